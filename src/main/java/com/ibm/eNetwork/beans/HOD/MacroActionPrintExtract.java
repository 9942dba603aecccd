/*
 * Sends a rectangle of a host session's screen, or the whole screen, to the owning macro's printer
 * driver, and can store the driver's integer return code in a macro variable. setAttributes turns
 * the tag's attributes into evaluables that may be static values or variable expressions, and
 * reports bad input through setError. format writes the same values back out as tag text. execute
 * finds the session from hostid, passes its BIDI screen flags to the driver's properties, prints,
 * and then updates the assigntovar variable. clone and mClone both start from base_clone; mClone
 * also rebinds every evaluable to a new pair of variable tables.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A class which represents the &lt;print action="extract"&gt; tag
 */

public class MacroActionPrintExtract extends MacroAction
{
    //
    // internal constants
    //
    private final String PRINTER_EXTRACT_TAG = "print action=\"extract\"";
    /**
     * Tag text used as the start of format output and inside the attribute error messages built by
     * formatSetAttributesErrorMsg.
     */
    private final String THIS_ACTION_TAG = PRINTER_EXTRACT_TAG;
    private final String ON_TAB_TAG = "actions";
    /**
     * Parent element name shown before the action tag in error message paths, e.g. "<actions> ->
     * <print action=...> -> srow".
     */
    private String THIS_ON_TAB_TAG = ON_TAB_TAG;

    /**
     * Evaluable for the optional name attribute; it starts as an empty string and is replaced by
     * setAttributes, setName or mClone.
     */
    private MacroEvaluableIntf mName;
    /**
     * Name of the variable that receives the print return code. An empty string means no
     * assignment; isAssignToVar and format call equals on it, so it must not be null.
     */
    private String mAssToVar;
    /**
     * Smart variable bound to mAssToVar by setResponseVar, from the local table, a chained table,
     * or unlinked.
     */
    private SmartMacroVariable mVar;

    //
    // attributes for <print action="extract">
    //
    private final String NAME_PARM = "name";
    private final String ASSIGN_TO_VAR_PARM = "assigntovar";
    /**
     * Region bounds. Each is either a fixed integer or an expression that is resolved by toInteger
     * only when execute runs.
     */
    private MacroEvaluableIntf mSRow;
    private MacroEvaluableIntf mSCol;
    private MacroEvaluableIntf mERow;
    private MacroEvaluableIntf mECol;

    /**
    * Constructor
    */
   public MacroActionPrintExtract()
   {
      // Defaults of 1,1,-1,-1 are exactly the combination that execute treats as "print the whole
      // screen".
      mName = new MacroValueString("");
      mAssToVar = new String("");
      mSRow = new MacroValueInteger(1);
      mSCol = new MacroValueInteger(1);
      mERow = new MacroValueInteger(-1);
      mECol = new MacroValueInteger(-1);
      // Allows format to emit a hostid attribute.
      multiSessionAction = true;
   }

    /**
    * Constructor
    */
   public MacroActionPrintExtract(int _sRow, int _sCol, int _eRow, int _eCol)
   {
      mName = new MacroValueString("");
      mAssToVar = new String("");
      mSRow = new MacroValueInteger(_sRow);
      mSCol = new MacroValueInteger(_sCol);
      mERow = new MacroValueInteger(_eRow);
      mECol = new MacroValueInteger(_eCol);
      multiSessionAction = true;
   }

    /**
    * Constructor
    */
   public MacroActionPrintExtract(String _hostid, int _sRow, int _sCol, int _eRow, int _eCol)
   {
      // A null host id leaves mHostid as inherited; a value is parsed as a string evaluable, type
      // code 0.
      if (_hostid != null) {
         mHostid = createEvaluable(_hostid, 0);
      }
      mName = new MacroValueString("");
      mAssToVar = new String("");
      mSRow = new MacroValueInteger(_sRow);
      mSCol = new MacroValueInteger(_sCol);
      mERow = new MacroValueInteger(_eRow);
      mECol = new MacroValueInteger(_eCol);
      multiSessionAction = true;
   }

    /**
    * Execute the Action
    */
   @Override
public void execute()
   {
      // Stays -1 if there is no printer driver or if writePrinter throws, and that -1 is what
      // reaches the assigntovar variable.
      int returnCode = -1;

      // With no driver, printing is skipped but the return code is still recorded below.
      MacroPrinterDriver pd = getMacroPrinterDriver();
      if (pd != null) {
         String sid = null;
         // A missing or blank host id falls back to the macro's original host id, e.g. hostid=""
         // or "  " uses ORIGINAL_HOSTID.
         if (mHostid == null || mHostid.toStr().trim().equals("")) {
             sid = mMacro.ORIGINAL_HOSTID;
         } else {
             sid = mHostid.toStr();
         }
         mECLSession = ActiveSessionManager.getActiveSession(sid);
         // With no active session the macro is stopped and an error event is fired; the method
         // returns before the return code is recorded.
         if (mECLSession == null) {
            mMacro.stop();
            mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", sid,
                      mMacro.nls.get("KEY_MACGUI_CHC_NEW_PRINT_EXTRACT_NAME")),
                      10, 8);
            return;
         }
         // The presentation space is needed for region printing and for reading BIDI settings.
         mPS = mECLSession.GetPS();

         //to make sure extract action print RTL data and BIDI options correctly when set to RTL.
         ECLPSBIDIServices psBidi = mPS.GetPSBIDIServices();
         // The BIDI flags are refreshed only when the driver's PrintCustomProfile property is not
         // "true", compared without regard to case.
         if(psBidi != null) {
            // to set the BIDI print on the attributes of the screen.

            // Only refresh the values when no custom profile is set.
            if(!pd.getProperties().getProperty("PrintCustomProfile", "false").equalsIgnoreCase("true")) {

                // Removes PrintCustomProfile and writes the screen's RTL, symmetric swap and
                // numeric swap flags as "true"/"false" strings, then hands the properties back to
                // the driver.
                Properties tempProperties = pd.getProperties();
                tempProperties.remove("PrintCustomProfile");
                tempProperties.put("RTLFile", new Boolean(psBidi.isRTLScreen()).toString());
                tempProperties.put("SymmetricSwap", new Boolean(psBidi.getSymmetricSwap()).toString());
                tempProperties.put("NumericSwap", new Boolean(psBidi.getNumericSwap()).toString());
                pd.setProperties(tempProperties);
            }
         }

         //now print the data.
         try //to print...
         {
            // All four bounds are evaluated here. Example: 1,1,-1,-1 calls writePrinter(null) for
            // the full screen; 2,1,-1,-1 prints a region from row 2, column 1 through the driver's
            // handling of -1.
            if (mSRow.toInteger()==1 && mSCol.toInteger()==1 && mERow.toInteger()==-1 && mECol.toInteger()==-1) {
               returnCode = pd.writePrinter(null);
            } else {
               returnCode = pd.writePrinter(mPS, mSRow.toInteger(), mSCol.toInteger(), mERow.toInteger(), mECol.toInteger());
            }

         } catch (Exception ie) {
            // Any print exception is only logged, so the macro goes on and the return code keeps
            // its last value.
            ie.printStackTrace();
         }
      }

      // Reached after a normal print, after a print exception, and when there is no driver.
      updateAssignToVarWithReturnCode(returnCode);
   }

   /**
    * Update assign to var, if any, with return code
    */
   private void updateAssignToVarWithReturnCode(int rc) {
      // Only a variable in the local macVars table is updated; a name that exists only in a
      // chained table, or nowhere, is left alone.
      if (isAssignToVar()) {
         if (mAssToVar != null && !mAssToVar.equals("")) {
            if (macVars!=null && macVars.containsKey(mAssToVar))
            {
               // use var in local table
               MacroValueIntf lmv = (MacroValueIntf)macVars.get(getAssignToVar());
               if (lmv != null)
               {
                  // The stored value must already be an integer variable; any other type raises
                  // VariableException naming the variable.
                  if (lmv instanceof MacroValueInteger) {
                     lmv.update(new MacroValueInteger(rc));
                  } else {
                     throw new VariableException(" MacroActionPrintExtract.execute() : "+
                         nls.get("MACRO_VAR_INVALID_TYPE") + " : " +
                         mAssToVar);
                  }
               }
            }
         }
      }
   }

   /**
    * Get a String representation of the Action
    */
   @Override
public String format(int level, boolean offset)
   {
      // Builds a self-closing tag. Each coordinate is written unless its raw text is "0", or
      // whenever offset is true, so the defaults 1 and -1 always appear.
      String tag = "<"+THIS_ACTION_TAG+" ";

      if (!mSRow.toRawString().equals("0") || offset)
         tag += ("srow" + "=\"" + mSRow.toRawString() + "\" ");

      if (!mSCol.toRawString().equals("0") || offset)
         tag += ("scol" + "=\"" + mSCol.toRawString() + "\" ");

      if (!mERow.toRawString().equals("0") || offset)
         tag += ("erow" + "=\"" + mERow.toRawString() + "\" ");

      if (!mECol.toRawString().equals("0") || offset)
         tag += ("ecol" + "=\"" + mECol.toRawString() + "\" ");

      // assigntovar is written only when set, unless offset forces it.
      if (!mAssToVar.equals("") || offset)
         tag += (ASSIGN_TO_VAR_PARM + "=\"" + mAssToVar + "\" ");

      // hostid is written in raw (unevaluated) form, and only if it evaluates to a non-empty
      // string.
      if (multiSessionAction && mHostid != null && mHostid.toStr().length()!=0)
         tag += ("hostid" + "=\"" + mHostid.toRawString() + "\" ");

      tag += ("/>");

      return(tag);
   }

    /**
    * For setting the ATTRIBUTES at execution time.
    */
   @Override
public void associateAttributes()
   {
      // Re-applies every attribute from its raw text, so expressions are parsed again and the
      // result variable is bound again against the variable tables current at execution time.
      setSRow(getSRowRaw());
      setSCol(getSColRaw());
      setERow(getERowRaw());
      setECol(getEColRaw());
      setName(getNameRaw());
      setAssignToVar(this.getAssignToVar());
      setHostid(getHostidRaw());
   }

   /**
    * Formatting the Runtime Error Msg in the correct order
    */
   protected String formatSetAttributesErrorMsg(String parm, String msg, Exception mre, String msg2) {
       // Result shape: "<KEY_ERROR> -- <msg>: <actions> -> <print action=...> -> parm -> ", then
       // the exception message if mre is given, then the translated msg2 if given.
       String tmp = nls.get("KEY_ERROR") + " -- " +
           nls.get(msg) + ": " + "<" + THIS_ON_TAB_TAG + ">" + " -> " +
           "<" + THIS_ACTION_TAG + ">" + " -> " +
           parm + " -> ";
       if (mre!=null)
           tmp += mre.getMessage();
       if (msg2!=null)
           tmp += (" " + nls.get(msg2));
       return tmp;
   }

   /**
    * Create the guts for each integer attribute
    */
   protected MacroEvaluableIntf setIntegerEvaluableAttribute(Hashtable _att, String parm) {
       // Returns null when the attribute is missing or its expression fails to parse, so the
       // caller keeps its current value; each failure is also reported through setError.
       MacroEvaluableIntf tmpMV = null;
       MacroException mre = null;
       String tmp = "";

       // get raw name value
       String parmVal = (String) _att.get(parm);
       if (parmVal!=null) {
           try {
               // determine static or dynamic
               tmpMV = createEvaluable(parmVal, 1);
               // Only static values are checked for being numbers now; dynamic expressions are
               // resolved later by toInteger.
               if (!tmpMV.isDynamic()) {
                   // Integrity check
                   try {
                       tmpMV.toInteger();
                   } catch (NumberFormatException nfe) {
                       // mre is always null here, so no exception text goes into this message,
                       // only the KEY_MP_HOD_NFE suffix.
                       tmp = formatSetAttributesErrorMsg (parm, "KEY_INVALID_PARM", mre, "KEY_MP_HOD_NFE");
                       setError(tmp);
                   }
               }
           } catch (VariableException mve) {
               tmp = formatSetAttributesErrorMsg (parm, "MACRO_VAR_INVALID_EXPRESSION", mve, null);
               setError(tmp);
           }

       } else {  // required parm
           // The coordinates are required; a missing one is reported as KEY_REQ_PARM.
           tmp = formatSetAttributesErrorMsg (parm, "KEY_REQ_PARM", mre, null);
           setError(tmp);
       }
       return tmpMV;
   }

   /**
    * Create the guts for each string attribute
    */
   protected MacroEvaluableIntf setStringEvaluableAttribute(Hashtable _att, String parm) {
       MacroEvaluableIntf tmpMV = null;
       String tmp = "";

       // get raw name value
       String parmVal = (String) _att.get(parm);
       // Optional string attributes never return null on absence, only on a parse failure.
       if (parmVal==null) {
           // this is an optional parameter, so allow assignment to "" when null
           tmpMV = new MacroValueString("");
       } else {
           try {
               // determine static or dynamic
               tmpMV = createEvaluable(parmVal, 0);
           } catch (VariableException mve) {
               tmp = formatSetAttributesErrorMsg (parm, "MACRO_VAR_INVALID_EXPRESSION", mve, null);
               setError(tmp);
           }
       }
       return tmpMV;
   }

   /**
    * Set the attributes for this Action
    */
   @Override
public MacroParseEvent setAttributes(Hashtable _att) throws MacroException
   {
      // mre is never assigned, so messages built with it carry no exception text.
      MacroException mre = null;
      String tmp = "";
      MacroEvaluableIntf tmpMV = null;
      String theParm = NAME_PARM;

      //
      // for <print action=\"extract\">
      // set "name" attribute
      // case: optional
      // default: ""
      // type: string
      // range: n/a
      //

      tmpMV = setStringEvaluableAttribute(_att, theParm);
      // A null result means the attribute was bad or missing; the previous value, such as the
      // constructor default, is kept.
      if (tmpMV!=null) {
          mName = tmpMV;
          tmpMV = null;
      }


      //
      // for <print action=\"extract\">
      // set "srow" attribute
      // case: required
      // type: integer, static or dynamic
      // range: n/a
      //
      theParm = "srow";
      tmpMV = setIntegerEvaluableAttribute(_att, theParm);
      if (tmpMV!=null) {
          mSRow = tmpMV;
          tmpMV = null;
      }


      //
      // for <print action=\"extract\">
      // set "scol" attribute
      // case: required
      // type: integer, static or dynamic
      // range: n/a
      //
      theParm = "scol";
      tmpMV = setIntegerEvaluableAttribute(_att, theParm);
      if (tmpMV!=null) {
          mSCol = tmpMV;
          tmpMV = null;
      }


      //
      // for <print action=\"extract\">
      // set "erow" attribute
      // case: required
      // type: integer, static or dynamic
      // range: n/a
      //
      theParm = "erow";
      tmpMV = setIntegerEvaluableAttribute(_att, theParm);
      if (tmpMV!=null) {
          mERow = tmpMV;
          tmpMV = null;
      }


      //
      // for <print action=\"extract\">
      // set "ecol" attribute
      // case: required
      // type: integer, static or dynamic
      // range: n/a
      //
      theParm = "ecol";
      tmpMV = setIntegerEvaluableAttribute(_att, theParm);
      if (tmpMV!=null) {
          mECol = tmpMV;
          tmpMV = null;
      }


      // get assigntovar if there is one
      theParm = ASSIGN_TO_VAR_PARM;
      // assigntovar is optional; an empty value means no result variable.
      String parmVal = (String) _att.get(theParm);
      if (parmVal==null) {
          mAssToVar = new String("");
      } else {
          mAssToVar = new String(parmVal);
          // verify that the name is a valid variable name
          if (!mAssToVar.equals("")) {
              // A valid name binds mVar at once. An invalid name is still stored in mAssToVar, and
              // the error goes only through setError.
              if (MacroVariables.isValidName(parmVal)) {
                  setResponseVar();
              } else {
                  tmp = formatSetAttributesErrorMsg (theParm, "MACRO_VAR_INVALID_NAME", mre, null);
                  setError(tmp);
              }
          }
      }



      // get hostid if there is one
      theParm = "hostid";
      parmVal = (String) _att.get(theParm);
      if (parmVal==null) {
          // An absent hostid becomes an empty string evaluable, which execute treats as the
          // original host.
          mHostid = new MacroValueString("");
      } else {
          // The hostid error message is built inline in the same format that
          // formatSetAttributesErrorMsg produces.
          try {
             mHostid = createEvaluable(parmVal, 0);
          } catch (VariableException mve) {
             tmp = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": " +
                 "<" + THIS_ON_TAB_TAG + ">" + " -> " +
                 "<" + THIS_ACTION_TAG + ">" + " -> " +
                 theParm + " -> ";
             tmp += mve.getMessage();
             setError(tmp);
          }
      }


      // Attribute errors are passed on through setError; this method does not throw them.
      return mPE;
   }

   /**
    * Determine if two Actions are equal.
    */
   boolean equals(MacroActionPrintExtract other, PrintWriter testFile)
   {
      // No fields of this class are compared beyond what the superclass compares.
      return super.equals(other, testFile);
   }

   /**
    * Convert the fields for Actions that allow variables into Static Variables
    */
   @Override
public void convertForVariables()
   {
      // Only name and hostid are converted for variables; the coordinate evaluables and
      // assigntovar are left unchanged.
      mName = new MacroValueString(MacroVariables.doConvertForVars(mName.toStr()));
      if (mHostid != null)
         mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
   }

   /**
    * Clone this Action
    */
   @Override
public Object clone()
   {
      //
      // clone all fields
      //

      MacroActionPrintExtract newAction = base_clone();
      // The clone shares the original's variable tables, its smartVars vector and its evaluable
      // objects by reference.
      newAction.setVariables(macVars, chainedVars);
      newAction.smartVars = smartVars;

      newAction.setName(mName);
      newAction.mAssToVar = mAssToVar;

      newAction.setSRow(mSRow);
      newAction.setSCol(mSCol);
      newAction.setERow(mERow);
      newAction.setECol(mECol);
      newAction.setHostid(mHostid);

      return(newAction);
   }

   /**
    * Clone this Action. This is for the get and set variable situation.
    */
   @Override
public Object mClone(MacroVariables vars, Vector vars2)
   {
      //
      // clone all fields
      //

      MacroActionPrintExtract newAction = base_clone();
      // A fresh smartVars vector is filled as each evaluable is cloned against vars and vars2.
      newAction.setVariables(vars, vars2);
      newAction.smartVars = new Vector();
      newAction.mAssToVar = mAssToVar;

      // The result variable is cloned only if setResponseVar has already bound one.
      if (mVar!=null)
         newAction.mVar = (SmartMacroVariable) mVar.mClone(vars, vars2, newAction.smartVars);

      newAction.mName = (MacroEvaluableIntf) mName.mClone(vars, vars2, newAction.smartVars);
      newAction.setSRow((MacroEvaluableIntf) mSRow.mClone(vars, vars2, newAction.smartVars));
      newAction.setSCol((MacroEvaluableIntf) mSCol.mClone(vars, vars2, newAction.smartVars));
      newAction.setERow((MacroEvaluableIntf) mERow.mClone(vars, vars2, newAction.smartVars));
      newAction.setECol((MacroEvaluableIntf) mECol.mClone(vars, vars2, newAction.smartVars));
      // Host id is cloned only when present; otherwise the new action keeps its constructor state.
      if (mHostid != null)
         newAction.setHostid((MacroEvaluableIntf) mHostid.mClone(vars, vars2, newAction.smartVars));

      return(newAction);
   }

   /**
    * Base clone
    */
   private MacroActionPrintExtract base_clone()
   {
      // Starts from the no-argument constructor defaults, then copies line number, listeners,
      // session and owner macro, plus a clone of any comments.
      MacroActionPrintExtract newAction = new MacroActionPrintExtract();

      newAction.setLineNum(mLineNum);
      newAction.setRuntimeListeners(mRuntimeListeners);
      newAction.setECLSession(mECLSession);
      newAction.setOwner(mMacro);
      if (macComments!=null)
         newAction.setComments((MacroComments)macComments.clone());
      return(newAction);
   }

   //--------------------------------------------------------------------------------------

   /**
    * Get name.
    */
   public String getName()
   {
      String tmpName = null;
      // Returns the evaluated name, or null if mName is null; getNameRaw returns "" in that case.
      if (mName!=null)
         tmpName = mName.toStr();
      return(tmpName);
   }

   /**
    * Get name raw.
    */
   public String getNameRaw()
   {
      String tmpName = "";
      if (mName!=null)
         tmpName = mName.toRawString();
      return(tmpName);
   }

   /**
    * Set name.
    */
   public void setName(String name)
   {
      // Type code 0 is used for string attributes and 1 for integer attributes throughout this
      // class.
      mName = createEvaluable(name,0);
   }

   /**
    * Set name.
    */
   public void setName(MacroEvaluableIntf name)
   {
      mName = name;
   }


   /**
    * Get srow.
    */
   public int getSRow()
   {
      // Evaluates the start row now; a static value that is not a number can throw
      // NumberFormatException, the same exception setIntegerEvaluableAttribute catches.
      int tmpRow = 0;
      tmpRow = (mSRow.toInteger());
      return(tmpRow);
   }

   /**
    * Get srow raw.
    */
   public String getSRowRaw()
   {
      String tmpRow = "";
      tmpRow = mSRow.toRawString();
      return(tmpRow);
   }

   /**
    * Set srow.
    */
   public void setSRow(int row)
   {
      mSRow = new MacroValueInteger(row);
   }

   /**
    * Set srow.
    */
   public void setSRow(String row)
   {
      // Accepts either a literal or a variable expression, parsed as an integer evaluable.
      mSRow = createEvaluable(row,1);
   }

   /**
    * Set srow.
    */
   public void setSRow(MacroEvaluableIntf row)
   {
      // Stores the evaluable as given, with no copy and no check.
      mSRow = row;
   }


   /**
    * Get scol.
    */
   public int getSCol()
   {
      // Evaluates the start column when called, like getSRow.
      int tmpCol = 0;
      tmpCol = (mSCol.toInteger());
      return(tmpCol);
   }

   /**
    * Get scol raw.
    */
   public String getSColRaw()
   {
      String tmpCol = "";
      tmpCol = mSCol.toRawString();
      return(tmpCol);
   }

   /**
    * Set scol.
    */
   public void setSCol(int col)
   {
      mSCol = new MacroValueInteger(col);
   }

   /**
    * Set scol.
    */
   public void setSCol(String col)
   {
      mSCol = createEvaluable(col,1);
   }

   /**
    * Set scol.
    */
   public void setSCol(MacroEvaluableIntf col)
   {
      mSCol = col;
   }


   /**
    * Get erow.
    */
   public int getERow()
   {
      // A value of -1 here, together with defaults in the other bounds, selects whole-screen
      // printing in execute.
      int tmpRow = 0;
      tmpRow = (mERow.toInteger());
      return(tmpRow);
   }

   /**
    * Get erow raw.
    */
   public String getERowRaw()
   {
      String tmpRow = "";
      tmpRow = mERow.toRawString();
      return(tmpRow);
   }

   /**
    * Set erow.
    */
   public void setERow(int row)
   {
      mERow = new MacroValueInteger(row);
   }

   /**
    * Set erow.
    */
   public void setERow(String row)
   {
      mERow = createEvaluable(row,1);
   }

   /**
    * Set erow.
    */
   public void setERow(MacroEvaluableIntf row)
   {
      mERow = row;
   }


   /**
    * Get ecol.
    */
   public int getECol()
   {
      // Evaluated on each call, so a dynamic expression can give different results over time.
      int tmpCol = 0;
      tmpCol = (mECol.toInteger());
      return(tmpCol);
   }

   /**
    * Get ecol raw.
    */
   public String getEColRaw()
   {
      String tmpCol = "";
      tmpCol = mECol.toRawString();
      return(tmpCol);
   }

   /**
    * Set ecol.
    */
   public void setECol(int col)
   {
      mECol = new MacroValueInteger(col);
   }

   /**
    * Set ecol.
    */
   public void setECol(String col)
   {
      mECol = createEvaluable(col, 1);
   }

   /**
    * Set ecol.
    */
   public void setECol(MacroEvaluableIntf col)
   {
      mECol = col;
   }

   /**
    * Get assigntovar
    */
   public String getAssignToVar()
   {
      return(mAssToVar);
   }

   /**
    * Do we assign to var
    */
   public boolean isAssignToVar()
   {
      // True for any non-empty name, even one that failed validation.
      if (!mAssToVar.equals(""))
         return(true);
      else
         return(false);
   }

   /**
    * Set assigntovar
    */
   public void setAssignToVar(String var)
   {
      // The name is stored even if invalid; only a non-empty valid name rebinds mVar. A null
      // argument fails on the String copy.
      mAssToVar = new String(var);
      if (!mAssToVar.equals("") && MacroVariables.isValidName(mAssToVar))
         setResponseVar();
   }

   /**
    * Set response variable
    */
   private void setResponseVar()
   {
      // Lookup order is the local table first, then each chained table in vector order (first
      // match wins), and last an unlinked variable created under that name.
      boolean found = false;

      // check the local table
      if (macVars!=null && macVars.containsKey(mAssToVar))
      {
         mVar = new SmartMacroVariable((MacroValueIntf)(macVars.get(mAssToVar)));
      }
      else
      {
         // check any chained tables
         if (chainedVars!=null)
         {
            int sz = chainedVars.size();
            for (int ii=0; ii<sz; ii++)
            {
               MacroVariables tmpVars = (MacroVariables)chainedVars.elementAt(ii);
               if (tmpVars!=null)
                  if (tmpVars.containsKey(mAssToVar))
                  {
                     mVar = new SmartMacroVariable((MacroValueIntf)tmpVars.get(mAssToVar));
                     found = true;
                     break;
                  }
            }
         }
         if (!found)
         {
            // not in any table, create an unlinked smart var
            mVar = new SmartMacroVariable(mAssToVar);
         }
      }
      // The bound variable is registered through updateSmartVars so that it is tracked with this
      // action's other smart variables.
      Vector tmp = new Vector();
      tmp.addElement(mVar);
      updateSmartVars(tmp);
   }

   /**
    * Get Macro Print Driver
    */
   protected MacroPrinterDriver getMacroPrinterDriver()
   {
      // Returns null when the action has no owner macro; execute then skips printing and records
      // -1.
      if (mMacro == null)
         return null;
      return mMacro.getMacroPrinterDriver();
   }

}
