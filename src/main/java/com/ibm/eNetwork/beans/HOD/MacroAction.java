package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base class for all macro actions
 *
 * Subclasses of MacroAction override execute() and may optionally
 * override halt().
 *
 */

public abstract class MacroAction implements Serializable, MacroParsable, HODConstants {

   protected static final int NOT_KEYWORD = -9999;

   public final static int ACTION_BOX_SELECT   = 1;
   public final static int ACTION_COMM_WAIT    = 2;
   public final static int ACTION_EXTRACT      = 4;
   public final static int ACTION_IF           = 8;
   public final static int ACTION_INPUT        = 16;
   public final static int ACTION_MESSAGE      = 32;
   public final static int ACTION_MOUSE_CLICK  = 64;
   public final static int ACTION_PAUSE        = 128;
   public final static int ACTION_PERFORM      = 256;
   public final static int ACTION_PLAY_MACRO   = 512;
   public final static int ACTION_PRINT_END    = 1024;
   public final static int ACTION_PRINT_EXTRACT= 2048;
   public final static int ACTION_PRINT_START  = 4096;
   public final static int ACTION_PROMPT       = 8192;
   public final static int ACTION_RUN_PROGRAM  = 16384;
   public final static int ACTION_TRACE        = 32768;
   public final static int ACTION_VAR_UPDATE   = 65536;
   public final static int ACTION_XFER         = 131072;
   public final static int ACTION_SQL_QUERY    = 262144;
   public final static int ACTION_FILE_UPLOAD  = 524288;

   /**
    * Each action constant is a distinct power of two, so sets of actions can be combined and
    * tested with bitwise OR and AND. This mask has all twenty bits set.
    */
   public final static int ALLOWED_HOD_ACTIONS = ACTION_BOX_SELECT | ACTION_COMM_WAIT |
                                                 ACTION_EXTRACT | ACTION_IF |
                                                 ACTION_INPUT | ACTION_MESSAGE |
                                                 ACTION_MOUSE_CLICK | ACTION_PAUSE |
                                                 ACTION_PERFORM | ACTION_PLAY_MACRO |
                                                 ACTION_PRINT_END | ACTION_PRINT_EXTRACT |
                                                 ACTION_PRINT_START | ACTION_PROMPT |
                                                 ACTION_RUN_PROGRAM | ACTION_TRACE |
                                                 ACTION_VAR_UPDATE | ACTION_XFER |
                                                 ACTION_SQL_QUERY | ACTION_FILE_UPLOAD;

   /**
    * This is a mutable static field, so a change affects every action in the JVM. It starts equal
    * to the full allowed mask.
    */
   public static int ALLOWABLE_ACTIONS         = ALLOWED_HOD_ACTIONS;

   public static boolean HIDE_HOSTID = false;
   public static boolean RESTRICT_SQL_ACTION_TO_HML_VARIABLE = false;

   protected int mLineNum = -1;
   protected Macro mMacro;
   protected MacroVariables macVars;
   protected Vector chainedVars;
   protected ECLSession mECLSession;
   protected ECLPS mPS;
   protected Vector mRuntimeListeners;
   protected NCoDMsgLoader nls;
   protected MacroParseEvent mPE;
   protected Vector smartVars;
   protected MacroComments macComments;
   protected ClassLoader classLoader;

   protected MacroEvaluableIntf mHostid;
   protected boolean multiSessionAction = false;

   /**
    * Constructor
    *
    */
   protected MacroAction () {
      nls = new NCoDMsgLoader("hod");
      macVars = new MacroVariables();
      // The hostid starts as an empty string value, so getHostid never dereferences null unless
      // setHostid(MacroEvaluableIntf) is given null.
      mHostid = new MacroValueString("");
      multiSessionAction = false;
   }

   /**
    * Runs the action; does nothing unless overridden.
    */
   public void execute() {
   }

   /**
    * Stops the action; does nothing unless overridden.
    */
   public void halt() {
   }

   /**
    * Setup method that needs to be performed before the macro is executed.
    *
    * @param macro - Pointer to the macro to which this macro action is attached too
    * @see Macro
    */

   public void setOwner(Macro macro) {
     // A null macro is ignored and the previous owner is kept.
     if (macro != null)
        mMacro = macro;
   }

   /**
    * Setup method that needs to be performed before the macro is executed.
    *
    * @see com.ibm.eNetwork.ECL.macrovariable.MacroComments
    */
   public void setComments(MacroComments macComments) {
      this.macComments = macComments;
   }
   public boolean hasComments() {
     return (macComments != null);
   }
   public MacroComments getComments() {
      return macComments;
   }
   public void addComments(MacroComments macComments) {
      // The first set of comments is stored by reference; later ones are merged into that same
      // object, so the caller's first MacroComments instance is mutated.
      if(this.macComments == null)
         this.macComments = macComments;
      else
         this.macComments.addComments(macComments);
   }

   /**
    * Setup method that needs to be performed before the macro is executed.
    *
    * @param macVars - The MacroVariables object that holds information
    *                  regarding to the MacroVariables
    * @see MacroVariables
    */
   public void setVariables (MacroVariables macVars) {
      setVariables (macVars, null);
   }

   /**
    * A null chainedVars is allowed; the one-argument overload passes null.
    */
   public void setVariables (MacroVariables macVars, Vector chainedVars) {

      this.macVars = macVars;
      this.chainedVars = chainedVars;
   }

   /**
    * Subclasses need to redefine this method
    *
    * @return null
    */
   public Object clone() {
      return null;
   }

   /**
    * Clones the current MacroAction using the given variables.
    * Subclasses need to redefine this method.
    *
    * @return null
    */
   public Object mClone(MacroVariables mv, Vector cv) {
      return null;
   }

   /**
    * Sets the listener vector used by the action at runtime.
    * A null vector is ignored.
    *
    * @param runtimeListeners
    */
   public void setRuntimeListeners(Vector runtimeListeners) {
      if(runtimeListeners != null)
         mRuntimeListeners = runtimeListeners;
   }

   /**
    * Set the ECL Session object to be used. This must
    * be set prior to execute being called.
    *
    * @param ecl
    * @see ECLSession
    */
   public void setECLSession(ECLSession ecl) {
      // A null session is ignored; the session and its presentation space are always updated
      // together.
      if (ecl != null) {
         mECLSession = ecl;
         mPS = ecl.GetPS();
      }
   }

   /**
    * Flag to indicate if the action is a multi-session action.
    * The default value is false.
    */
   public boolean isMultiSessionAction() {
     return multiSessionAction;
   }
   public String getHostid() {
     return mHostid.toStr();
   }
   public String getHostidRaw() {
      return mHostid.toRawString();
   }
   public MacroEvaluableIntf getHostidEval() {
     return mHostid;
   }
   public void setHostid(String hostid) {
      // The mode is 0, and the hostid is parsed with the variables present at call time, so
      // setVariables should come first.
      mHostid = createEvaluable(hostid,0);
   }
   public void setHostid(MacroEvaluableIntf hostid) {
     this.mHostid = hostid;
   }

   /**
    * Subclasses should override this
    *
    */
   public String format(int macroVersion, boolean all) {
      return "unknown action";
   }

   /**
    * Format the comments by calling the format() method of MacroComments.
    * Returns null if there are no comments.
    */
   public String formatComments(int macroVersion, String indent){
      if (macComments == null )
         return null;
      else
         return macComments.format(macroVersion, indent);
   }
   public MacroParseEvent setAttributes(Hashtable table) throws MacroException {
      return mPE;
   }

   public void setError(String errorMsg) {

      // The parse event is created lazily on the first error, and later errors are appended to the
      // same event. mMacro must already be set through setOwner, because it is used both here and
      // for the message lookup below.
      if (mPE == null) {
         mPE = new MacroParseEvent(mMacro);
      }
      MacroParseStat pStat = new MacroParseStat();
      pStat.setLineText(errorMsg);
      pStat.setSuccess(false);
      pStat.setStatMessage(mMacro.nls.get("KEY_MACRO"));
      // The event status is set to true whenever a failed parse stat is added.
      mPE.setStatus(true);
      mPE.addParseStat(pStat);
   }
   /**
    * Returns true if the formatted version of this action is equivalent
    * a the action passed in
    *
    *@param other    The action to be compared with
    */
   public boolean isFormatEqual(MacroAction other) {
      // Equality means identical format(0, true) output, so two actions whose formats differ only
      // in whitespace or attribute order compare unequal.
      if (other == null)
         return false;
      else
         return format(0, true).equals(other.format(0, true));
   }

   /** Compare two actions and output error messages if they are not the same
    *
    * Used for internal debugging only, not translated
    *
    *@param  other     The action to compare with
    *@param  prints    A PrintWriter object to a File, or e.g. System.out
    */
   protected boolean equals(MacroAction other, PrintWriter prints) {

      // Unlike isFormatEqual, this does not check for null, so other and prints must both be
      // non-null.
      boolean eq = format(0, true).equals(other.format(0, true));

      if (eq == false) {
        prints.write("Comparison Failed \n" +
          this.format(0, true) + '\n' +
          other.format(0, true));
      }

      return eq;
   }

   /**
    * Set the line number where the command
    * associated with the action appears
    */
   protected void setLineNum(int lineNum) {
      mLineNum = lineNum;
   }

   /**
    * Get the line number where the command
    * associated with the action appears
    * in a macro
    */
   protected int getLineNum() {
      return mLineNum;
   }

   /**
    * Escape possible symbols
    *
    * @param data The input string to be changed
    */
   public static String escapeChars(String data) {
     if(data==null)
       return data;
     String buf = "";
     String data1;
     String data2=data;
     int fAmps = data.indexOf("&");
     int fLess = data.indexOf("<");
     int fGreat =  data.indexOf(">");
     int fQuot =  data.indexOf("\"");
     int fApos =  data.indexOf("'");
     // When none of the five characters occurs, the input string object itself is returned
     // unchanged, with no copy made.
     if(fAmps ==-1 && fLess==-1 && fGreat==-1 &&
         fQuot==-1 && fApos==-1)
       return data;
     if (fAmps > -1) {
       data1 = substituteToken(data2,  "&", "&amp;");
       data2 = data1;
     }
     // Replacement order matters: '&' is escaped first so the '&' that starts each entity added
     // later is not escaped a second time. For example, "<a&b>" becomes "&lt;a&amp;b&gt;";
     // swapping the order would yield "&amp;lt;" for the '<'.
     if (fLess > -1) {
       data1 = substituteToken(data2,  "<", "&lt;");
       data2 = data1;
     }
     if (fGreat > -1) {
       data1 = substituteToken(data2,  ">", "&gt;");
       data2 = data1;
     }
     if (fQuot > -1) {
       data1 = substituteToken(data2,  "\"", "&quot;");
       data2 = data1;
     }
     if (fApos > -1) {
       data1 = substituteToken(data2,  "'", "&apos;");
       data2 = data1;
     }
     return data2;
   }

   /**
    * Find specified tokens in a string and substitute them
    *
    *@return  the string with substitution
    *@param  data  The string to operate on
    *@param  tok   The Token to find, e.g. "&"
    *@param  subs  The substution for the token, e.g. "&amp;"
    */
   public static String substituteToken(String data, String tok, String subs) {
     // The tokenizer is given the token as a delimiter set, so a multi-character tok matches each
     // of its characters separately, not the whole string. The escape callers pass only single
     // characters. The "true" flag returns each delimiter as its own token, which lets the loop
     // swap it for subs.
     StringTokenizer tokens = new StringTokenizer (data, tok, true);
     StringBuffer buf = new StringBuffer();
     String tmp;
     // Consecutive delimiters each arrive as separate one-character tokens, so "&&" becomes
     // "&amp;&amp;". An empty data string gives no tokens and yields "".
     while (tokens.hasMoreElements()) {
       tmp = (String)tokens.nextElement();
       if (tmp.equals(tok)) {
         buf = buf.append(subs);
       } else {
         buf = buf.append(tmp);
       }
     }
     return buf.toString();
   }

   protected MacroEvaluableIntf createEvaluable (String strExp, int mode) {
     // Null, empty, and a bare pair of single quotes (surrounding spaces allowed) all become an
     // empty string value; the parser is never run on them.
     if ((strExp == null) || strExp.equals("") || strExp.trim().equals("''")) {
       return new MacroValueString("");
     }
     else {
         // With variables enabled, the expression is parsed against the current variables and
         // chained variables, and any smart variables it references are recorded. This lets
         // associateWithMacro re-bind them later. Without variables, the text is turned directly
         // into a value.
         if (macVars.isUseVars()) {
           MacroExpressionParser parser = new MacroExpressionParser (macVars, strExp, mode, chainedVars);
           MacroEvaluableIntf intf = parser.createEvaluable();
           updateSmartVars(parser.getSmartVars());
           return intf;
         }
         else {
           return MacroExpressionParser.createValue(strExp, mode);
         }
       }
     }

   /**
    * Merges vec into smartVars, skipping elements already present (by equals), so repeated
    * createEvaluable calls never add duplicates. A null vec leaves smartVars untouched, and
    * smartVars stays null until the first non-null vec.
    */
   protected void updateSmartVars(Vector vec) {
     if (vec == null) {
       return;
     }
     if (smartVars == null) {
       smartVars = new Vector();
     }
     for (int i = 0; i < vec.size(); i++) {
       Object obj = vec.elementAt(i);
       if (!smartVars.contains(obj)) {
         smartVars.addElement(obj);
       }
     }
   }

   /**
    * Uses the variables from macroVariables or associates the attributes of the macroAction
    * with the variables of the macroVariables, if the 2 differ
    */
    public void associateWithMacro(MacroVariables macroVariables) {
      // Nothing happens when the same MacroVariables object is already in use, or when the new one
      // has no user variables. macroVariables must be non-null, because hasUserVariables is called
      // on it first.
      if ((macVars != macroVariables) && (macroVariables.hasUserVariables())) {
      if (macVars.isUseVars()) {
         // In variable mode, the recorded smart variables are re-pointed to the new variable set
         // rather than re-parsing attributes. Every smartVars element is cast to
         // SmartMacroVariable.
         macVars = macroVariables;
         if (smartVars != null) {
            for ( int i = 0; i < smartVars.size(); i++ ) {
              ((SmartMacroVariable)smartVars.elementAt(i)).associate(macVars);
            }
         }
        }
        else {
          // In fixed-value mode, there are no smart variables to re-bind, so the subclass
          // re-evaluates its attributes against the new variables instead.
          macVars = macroVariables;
          associateAttributes();
        }
      }
    }
    /**
     * Assigns the attributes of the current action to the current
     * variable values; does nothing unless overridden.
     */
    public void associateAttributes(){}

    /**
     * Updates the action to use variables instead of fixed values;
     * does nothing unless overridden.
     */
     public void convertForVariables() {}

	void setCustomClassLoader(ClassLoader cLoader) {
		classLoader = cLoader;
	}

}
