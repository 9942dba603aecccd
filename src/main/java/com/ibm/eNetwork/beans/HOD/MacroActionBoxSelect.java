/*
 * Runs a macro step that marks or clears a rectangular selection on the screen of a host session.
 * The four corner positions and the type are held as evaluable values, which can be literal text
 * or variable expressions resolved when the step runs. setAttributes fills them from parsed
 * element attributes, format writes them back as a boxselection element, and execute resolves them
 * against the active session's presentation space and drives the terminal's drawBox calls. The
 * numeric mType and the evaluable type are kept as a pair; -9999 in mType means the type is an
 * expression read only in getType.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;
import java.util.Vector;

public class MacroActionBoxSelect extends MacroAction implements ECLConstants
{
   /**
    * Numeric type codes; str2Type returns -9999 instead when text is neither word, and getType
    * uses that value to decide whether to evaluate the type expression.
    */
   public static final int SELECT = 1;
   public static final int DESELECT = 2;

   private MacroEvaluableIntf mSRow;
   private MacroEvaluableIntf mSCol;
   private MacroEvaluableIntf mERow;
   private MacroEvaluableIntf mECol;
   /**
    * Holds SELECT, DESELECT or -9999; when -9999 the real type comes from evaluating the type
    * field at run time.
    */
   private int mType;
   private MacroEvaluableIntf type;
   /**
    * Set through setTerminal; execute swaps in the active session's terminal while drawing and
    * puts this value back afterwards.
    */
   private Terminal mTerminal;

   /**
    * Defaults span from (1,1) to (-1,-1), which execute resolves to the last row and column, so
    * the default box covers the whole screen.
    */
   public MacroActionBoxSelect()
   {
      super();
      mSRow = new MacroValueInteger(1);
      mSCol = new MacroValueInteger(1);
      mERow = new MacroValueInteger(-1);
      mECol = new MacroValueInteger(-1);
      mType = SELECT;
      type = new MacroValueString("SELECT");
      // Lets format emit the hostid attribute.
      this.multiSessionAction = true;
   }

   public MacroActionBoxSelect(int sRow, int sCol, int eRow, int eCol, int type)
   {
      super();
      mSRow = new MacroValueInteger(sRow);
      mSCol = new MacroValueInteger(sCol);
      mERow = new MacroValueInteger(eRow);
      mECol = new MacroValueInteger(eCol);
      mType = type;
      this.type = new MacroValueString(type2String(mType));
      this.multiSessionAction = true;
   }

   /**
    * When hostId is null, no host id is assigned here, and execute then falls back to the macro's
    * original host id if mHostid is null or blank.
    */
   public MacroActionBoxSelect(String hostId, int sRow, int sCol, int eRow,
     int eCol, int type) {
	   
	   super();
	   if (hostId!=null)	   
		   mHostid = createEvaluable(hostId, 0);
	   
      mSRow = new MacroValueInteger(sRow);
      mSCol = new MacroValueInteger(sCol);
      mERow = new MacroValueInteger(eRow);
      mECol = new MacroValueInteger(eCol);
      mType = type;
      this.type = new MacroValueString(type2String(mType));
      this.multiSessionAction = true;
    }   
   
   /**
    * Draws the box selection on the terminal of the active session. If an
    * exception occurs it writes the error to the error log.
    */
   public void execute()
   {
      try
      {
         // Expressions are evaluated here, before the session lookup; a failure in any of them is
         // caught by the handler at the end and logged.
         int sRow = mSRow.toInteger();
         int sCol = mSCol.toInteger();
         int eRow = mERow.toInteger();
         int eCol = mECol.toInteger();
         int type = getType();
         String hostId;
         // A missing or blank host id means the session the macro started on.
         if(mHostid == null || mHostid.toStr().trim().equals(""))
         	hostId = mMacro.ORIGINAL_HOSTID;
         else hostId = mHostid.toStr();
         
         mECLSession = ActiveSessionManager.getActiveSession(hostId);
         // Without an active session the whole macro is stopped, not just this step, and an error
         // event is fired.
         if(mECLSession == null) {
         	 mMacro.stop();
         	 mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", hostId, mMacro.nls.get("KEY_MACGUI_CHC_NEW_BOX_NAME")), 10, 8);
         	 return;
         }
         
         mPS = mECLSession.GetPS();
         // No presentation space ends the step without any error.
         if(mPS == null) return;
         
         // negative positions count back from the end of the screen
         if(sRow<0 || sCol<0 || eRow<0 || eCol<0) {
            int rows = mPS.GetSizeRows(); // total rows
            int cols = mPS.GetSizeCols(); // total columns
            if(sRow < 0) sRow  = rows + sRow + 1;
            if(sCol < 0) sCol  = cols + sCol+1;
            if(eRow < 0) eRow  = rows + eRow+1;
            if(eCol < 0) eCol  = cols + eCol+1;
         }
         
         // The previous terminal is saved so the value from setTerminal is restored afterwards; an
         // exception in between skips the restore.
         Terminal ta = mTerminal;
         mTerminal = ActiveSessionManager.getActiveTerminal(hostId);
         if(mTerminal != null) {
        	 // Any earlier selection is cleared first; for DESELECT, or an unresolved type, this
        	 // is the whole effect.
        	 mTerminal.unMark();
        	 if (type == SELECT){
        		 // The cursor is placed at the start corner first, since each drawBox call extends
        		 // the selection from there.
        		 mPS.SetCursorPos(sRow, sCol); //place cursor at start position
        		 // Runs eRow - sRow + 1 times, so rows 3 to 5 give three calls; an end row above
        		 // the start row gives none.
        		 for(int i = 0; i <= (eRow - sRow); i++) { // for each row
        			 mTerminal.drawBox(1); // highlight END of row
        		 }
        		 // Runs eCol - sCol times, so columns 10 to 20 give ten calls, one fewer than the
        		 // row loop's rule would give.
        		 for(int i = 0; i < (eCol - sCol); i++) { // for each column
        			 // A right-to-left screen that is not a PSVTBIDI presentation space uses
        			 // drawBox(2) rather than 3.
        			 if (mPS.isRTLScreen() && !Tools.isInstanceOf(mPS, "com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI"))
        				 mTerminal.drawBox(2); 
        			 else
        				 mTerminal.drawBox(3); // highlight END of column
        		 }
        	 } 
         }
         mTerminal = ta;
      }
      catch(Exception e)
      {
         mMacro.logExceptionEntry("MacroActionBoxSelect.execute(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"), e, 8);
      }
   }

   /**
    * Gets the starting row index of the area to be highlighted.
    *
    * @return      the starting row index
    */
   public int getSRow()
   {
      // Evaluates the value now; the Raw getters return the unevaluated text used by format and
      // associateAttributes.
      return mSRow.toInteger();
   }

   public String getSRowRaw()
   {
      return mSRow.toRawString();
   }

   /**
    * Sets the starting row index of the area to be highlighted.
    *
    * @param sRow     the starting row index
    */
   public void setSRow(int sRow)
   {
      mSRow = new MacroValueInteger(sRow);
   }

   public void setSRow(String value)
   {
      mSRow = createEvaluable(value, 1);
   }

   public void setSRow(MacroEvaluableIntf eval)
   {
      mSRow = eval;
   }

   /**
    * Gets the starting column index of the area to be highlighted.
    *
    * @return      the starting colum index
    */
   public int getSCol()
   {
      return mSCol.toInteger();
   }

   public String getSColRaw()
   {
      return mSCol.toRawString();
   }

   /**
    * Sets the starting column index of the area to be highlighted.
    *
    * @param sCol     the starting colum index
    */
   public void setSCol(int sCol)
   {
      mSCol = new MacroValueInteger(sCol);
   }

   public void setSCol(MacroEvaluableIntf eval)
   {
      mSCol = eval;
   }

   public void setSCol(String value)
   {
      mSCol = createEvaluable(value, 1);
   }

   /**
    * Gets the ending row index of the area to be highlighted.
    *
    * @return      the ending row index
    */
   public int getERow()
   {
      return mERow.toInteger();
   }

   public String getERowRaw()
   {
      return mERow.toRawString();
   }

   /**
    * Sets the ending row index of the area to be highlighted.
    *
    * @param eRow     the ending row index
    */
   public void setERow(int eRow)
   {
      mERow = new MacroValueInteger(eRow);
   }

   public void setERow(MacroEvaluableIntf eval)
   {
      mERow = eval;
   }

   public void setERow(String value)
   {
      mERow = createEvaluable(value, 1);
   }

   /**
    * Gets the ending column index of the area to be highlighted.
    *
    * @return      the ending column index
    */
   public int getECol()
   {
      return mECol.toInteger();
   }

   public String getEColRaw()
   {
      return mECol.toRawString();
   }

   /**
    * Sets the ending column index of the area to be highlighted.
    *
    * @param eCol     the ending column index
    */
   public void setECol(int eCol)
   {
      mECol = new MacroValueInteger(eCol);
   }

   public void setECol(MacroEvaluableIntf eval)
   {
      mECol = eval;
   }

   public void setECol(String value)
   {
      mECol = createEvaluable(value, 1);
   }

   /**
    * Sets the Terminal object that draws the highlight.
    *
    * @param value     the Terminal object
    */
   public void setTerminal(Terminal value)
   {
      mTerminal = value;
   }

   /**
    * Gets the box type.
    *
    * @return      an integer representing the box type
    */
   public int getType()
   {
      // A literal type is returned as stored. For an expression, the text is evaluated now and
      // matched ignoring case; text that is neither word leaves -9999, which execute treats as no
      // selection.
      int t = mType;
      if(mType == -9999){
         String f = type.toStr();
         if(f.equalsIgnoreCase("SELECT"))
            t = SELECT;
         else if(f.equalsIgnoreCase("DESELECT"))
            t = DESELECT;
      }
      return t;
   }

   public String getTypeRaw(){
      return type.toRawString();
   }

   /**
    * Sets the type (see static variable declarations above).
    *
    * @param type     the box type
    */
   public void setType(int type)
   {
      // The string form is derived from the code, so any value other than DESELECT is written as
      // "SELECT" while mType keeps the given number.
      mType = type;
      this.type = new MacroValueString(type2String(mType));
   }

   public void setType(MacroEvaluableIntf eval)
   {
      // Replaces only the evaluable; mType is left as it was, so callers setting both must call
      // setType(int) first.
      type = eval;
   }

   /**
    * Literal words are stored upper-cased with a matching mType; anything else becomes an
    * expression and mType becomes -9999.
    */
   public void setType(String formatString)
   {
      mType = str2Type(formatString);
      if(mType != -9999)
         type = new MacroValueString(formatString.toUpperCase());
      else
         type = createEvaluable(formatString, 0);
   }

   public static String type2String(int intType){
      String f = "SELECT";
      if(intType == DESELECT)
         f = "DESELECT";
      return f;
   }

   /**
    * Unlike str2Type, every text other than DESELECT maps to SELECT; strType must not be null.
    */
   public static int string2Type(String strType){
      int f = SELECT;
      if(strType.equalsIgnoreCase("DESELECT"))
         f = DESELECT;
      return f;
   }

   // returns -9999 when the string is neither SELECT nor DESELECT
   public static int str2Type(String strType){
      int f = -9999;
      if(strType.equalsIgnoreCase("SELECT"))
         f = SELECT;
      else if(strType.equalsIgnoreCase("DESELECT"))
         f = DESELECT;
      return f;
   }

   /**
    * Coordinates are skipped when the raw type text is exactly "DESELECT", and a coordinate whose
    * raw text is "0" is skipped unless full is set. Example: type SELECT, rows 1 to 24, scol 0,
    * ecol 80, full false gives <boxselection type="SELECT" srow="1" erow="24" ecol="80" />.
    */
   public String format(int spaces, boolean full){
      String ret = "<boxselection ";
      String tmpType = type.toRawString();
      ret += "type=\"" + tmpType + "\" ";
      if(!tmpType.equals("DESELECT")){
         if(!mSRow.toRawString().equals("0") || full) ret += "srow=\"" + mSRow.toRawString() + "\" ";
         if(!mSCol.toRawString().equals("0") || full) ret += "scol=\"" + mSCol.toRawString() + "\" ";
         if(!mERow.toRawString().equals("0") || full) ret += "erow=\"" + mERow.toRawString() + "\" ";
         if(!mECol.toRawString().equals("0") || full) ret += "ecol=\"" + mECol.toRawString() + "\" ";
      }
      // The host id is written only when it evaluates to non-empty text, and then its raw text is
      // written.
      if(multiSessionAction && mHostid!=null && mHostid.toStr().length() != 0)
         ret += "hostid=\"" + mHostid.toRawString() + "\" ";
      ret += "/>";
      return ret;
   }

   public MacroParseEvent setAttributes(Hashtable attributes)
   throws MacroException
   {
      // This local String shadows the type field and is reused for each attribute read below; the
      // field is reached through this.type.
      String type = (String)attributes.get("type");
      if(type != null){
         mType = str2Type(type);
         // Same split as setType(String): a literal word sets both members, otherwise the text is
         // parsed as an expression.
         if(mType != -9999)
            this.type = new MacroValueString(type.toUpperCase());
         else{
            try{
               this.type = createEvaluable(type, 0);
            }
            catch(VariableException ve){
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <boxselection> -> type -> " + ve.getMessage());
            }
         }
      }
      // Coordinates are required only when the type is not DESELECT, compared ignoring case here.
      if(!this.type.toRawString().equalsIgnoreCase("DESELECT")){
         // Each coordinate gets the same checks: missing gives a required-parameter error, a bad
         // expression gives an invalid-expression error, and a non-dynamic value that fails
         // integer conversion gives a number error. Dynamic values are checked only when execute
         // runs.
         type = (String)attributes.get("srow");
         if(type != null){
            try{
               mSRow = createEvaluable(type, 1);
               if(!mSRow.isDynamic()){
                  try{
                     mSRow.toInteger();
                  }
                  catch(NumberFormatException nfe){
                     setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <boxselection> -> srow -> " + nls.get("KEY_MP_HOD_NFE"));
                  }
               }
            }
            catch(VariableException ve){
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <boxselection> -> srow -> " + ve.getMessage());
            }
         }
         else{
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <boxselection> -> srow");
         }
         type = (String)attributes.get("scol");
         if(type != null){
            try{
               mSCol = createEvaluable(type, 1);
               if(!mSCol.isDynamic()){
                  try{
                     mSCol.toInteger();
                  }
                  catch(NumberFormatException nfe){
                     setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <boxselection> -> scol -> " + nls.get("KEY_MP_HOD_NFE"));
                  }
               }
            }
            catch(VariableException ve){
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <boxselection> -> scol -> " + ve.getMessage());
            }
         }
         else{
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <boxselection> -> scol");
         }
         type = (String)attributes.get("erow");
         if(type != null){
            try{
               mERow = createEvaluable(type, 1);
               if(!mERow.isDynamic()){
                  try{
                     mERow.toInteger();
                  }
                  catch(NumberFormatException nfe){
                     setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <boxselection> -> erow -> " + nls.get("KEY_MP_HOD_NFE"));
                  }
               }
            }
            catch(VariableException ve){
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <boxselection> -> erow -> " + ve.getMessage());
            }
         }
         else{
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <boxselection> -> erow");
         }
         type = (String)attributes.get("ecol");
         if(type != null){
            try{
               mECol = createEvaluable(type, 1);
               if(!mECol.isDynamic()){
                  try{
                     mECol.toInteger();
                  }
                  catch(NumberFormatException nfe){
                     setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <boxselection> -> ecol -> " + nls.get("KEY_MP_HOD_NFE"));
                  }
               }
            }
            catch(VariableException ve){
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <boxselection> -> ecol -> " + ve.getMessage());
            }
         }
         else{
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <boxselection> -> ecol");
         }
      }

      String hostid = (String)attributes.get("hostid");
      // An absent hostid becomes an empty string, so execute uses the original host id and format
      // omits the attribute.
      if(hostid == null){
          mHostid = new MacroValueString("");
      }
      else{
          try{
              mHostid = createEvaluable(hostid, 0);
          }
          catch(VariableException ve){
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <boxselect> -> hostid -> " + ve.getMessage());
          }
      }

      // Returns the inherited parse event mPE.
      return mPE;
   }


   /**
    * Re-parses each member from its raw text through the String setters; setType(String) also
    * recomputes mType.
    */
   public void associateAttributes(){
      setSRow(getSRowRaw());
      setSCol(getSColRaw());
      setERow(getERowRaw());
      setECol(getEColRaw());
      setType(getTypeRaw());
      setHostid(getHostidRaw());
   }
   
   public void convertForVariables(){
      // Replaces the host id with a plain string built from its current evaluated text after
      // MacroVariables.doConvertForVars, so it is no longer an expression.
      if (mHostid != null) mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
   }
   
   /**
    * Shallow copy: the clone shares the original's evaluable objects, variable sets and smartVars
    * vector.
    */
   public Object clone()
   {
      MacroActionBoxSelect a = base_clone();
      a.setVariables(macVars,chainedVars);
      
      a.smartVars = smartVars;
      a.setSRow(mSRow); 
      a.setSCol(mSCol); 
      a.setERow(mERow); 
      a.setECol(mECol); 
      // Must stay before setType(type), since setType(int) rebuilds the type string and would
      // replace an expression.
      a.setType(mType); 
      a.setType(type); 
      a.setHostid(mHostid); 
      return a;
   }

   // deep clone whose values are bound to the given variables
   public Object mClone(MacroVariables inUserVars, Vector inChainedVars)
   {
      MacroActionBoxSelect a = base_clone();
      a.setVariables( inUserVars, inChainedVars );

      a.smartVars = new Vector();
      a.setSRow( (MacroEvaluableIntf) mSRow.mClone(inUserVars, inChainedVars, a.smartVars) );
      a.setSCol( (MacroEvaluableIntf) mSCol.mClone(inUserVars, inChainedVars, a.smartVars) );
      a.setERow( (MacroEvaluableIntf) mERow.mClone(inUserVars, inChainedVars, a.smartVars) );
      a.setECol( (MacroEvaluableIntf) mECol.mClone(inUserVars, inChainedVars, a.smartVars) );
      a.setType( mType ); 
      a.setType( (MacroEvaluableIntf) type.mClone(inUserVars, inChainedVars, a.smartVars) );
      if (mHostid != null)
         a.setHostid( (MacroEvaluableIntf) mHostid.mClone(inUserVars, inChainedVars, a.smartVars) );
      return a;
   }

   /**
    * Starts from the default constructor and copies the line number, listeners, session and owner;
    * comments are cloned, while mTerminal is not carried over.
    */
   private MacroActionBoxSelect base_clone()
   {
      MacroActionBoxSelect a = new MacroActionBoxSelect();
      a.setLineNum(mLineNum);
      a.setRuntimeListeners(mRuntimeListeners);
      a.setECLSession(mECLSession);
      a.setOwner(mMacro);

      if (macComments != null)
         a.setComments((MacroComments)macComments.clone());

      return a;
   }
}
