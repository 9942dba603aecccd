/*
 * Holds one macro screen and turns it to and from its XML form: setAttributes and
 * setRecoLimitAttributes take the parsed attributes of the screen and recolimit elements, and
 * format writes the same elements back. The entry, exit and transient flags and the pause are kept
 * as evaluable values. createEvaluable builds each one as a literal or, when the variable set uses
 * variables, as a parsed expression whose smart variables are gathered in smartVars. setOwner,
 * setVariables and associateWithMacro push the owner and variable set down to the actions and next
 * screens, and the attributes must be parsed again through associateAttributes after the variable
 * set changes. Parse problems never throw; setError gathers them in one MacroParseEvent, which the
 * parse methods return.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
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
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One screen of a macro: the description that recognizes the host screen, the actions played
 * when it is recognized and the screens that may come next. A start (entry) screen begins the
 * macro, a stop (exit) screen ends it, a transient screen may turn up at any time and is handled
 * without being a next screen. The recognition limit stops a loop: after the screen was
 * recognized that many times in a row the macro goes to the screen named by recoGoto (or ends).
 * Attributes may be expressions over the macro variables when the macro uses variables.
 */
public class MacroScreen implements Serializable, MacroParsable, HODConstants
{
   /**
    * The screen's name; setName also hands it to the description so the two stay equal, and
    * removeNextScreen finds entries by it.
    */
   private String mName;
   private ECLScreenDesc mDesc;
   private MacroActions mActions;
   /**
    * Screens that may follow this one; mClone starts a copy with an empty set and carries over
    * only the timeout.
    */
   private MacroNextScreens mNextScreens;
   /**
    * Number given to the constructor and returned by getObject; the default constructor passes 0.
    */
   private int mObject;

   /**
    * Held as evaluable values rather than booleans and ints, so each can be either a literal or an
    * expression over the macro variables; the constructor starts the three flags at "false" and
    * the pause at "-1".
    */
   private MacroEvaluableIntf mEntry;
   private MacroEvaluableIntf mExit;
   private MacroEvaluableIntf mTransient;
   private MacroEvaluableIntf mPause;
   /**
    * Recognition limit and the screen named for it; while the limit is 0 (its initial value)
    * format writes no recolimit element.
    */
   private int mRecoLimit;
   private String mRecoGoto;
   private int mRecoIncrement;
   private boolean mLoopEventFired;

   /**
    * Comment lines joined by newlines; it stays null until the first appendComment, so getComments
    * and format can tell "no comment" apart from an empty one.
    */
   private StringBuffer mComments;
   /**
    * Not serialized, so after deserialization it is null until setOwner runs again; setError hands
    * whatever owner is set at that moment to the new parse event.
    */
   private transient Macro mMacro;
   /**
    * Variable set the attribute expressions are parsed against; it starts as a fresh set of its
    * own and is replaced by setVariables, associateWithMacro or mClone.
    */
   private MacroVariables macVars = new MacroVariables();
   /**
    * Chained variables passed to the expression parser together with macVars; null unless
    * setVariables or mClone supplied some.
    */
   private Vector chainedVars;
   /**
    * Smart variables met while parsing attributes, each kept once; associateWithMacro re-binds
    * these to a new variable set instead of parsing the attributes again.
    */
   protected Vector smartVars;
   /**
    * Collects parse errors; null until setError first runs, so the parse methods return null for a
    * screen without errors.
    */
   protected MacroParseEvent mPE;
   /**
    * Message loader used only to build the text of parse errors.
    */
   private NCoDMsgLoader nls;

   public MacroScreen()
   {
      // An empty name, fresh description, actions and next screens, and object 0.
      this("", new ECLScreenDesc(), new MacroActions(), new MacroNextScreens(), 0);
   }

   public MacroScreen(String name, ECLScreenDesc desc, MacroActions actions, MacroNextScreens nextScreens, int object)
   {
      // The loader is made before any attribute can fail to parse, because createEvaluable and
      // setError read it.
      nls = new NCoDMsgLoader("hod");
      mName = name;
      mDesc = desc;
      mActions = actions;
      mNextScreens = nextScreens;
      mObject = object;
      mEntry = new MacroValueString("false");
      mExit = new MacroValueString("false");
      mTransient = new MacroValueString("false");
      // "-1" as a type 1 value is the pause that getPauseTime returns as -1 and that format leaves
      // out of the XML.
      mPause = MacroExpressionParser.createValue("-1", 1);
   }

   public String getName() { return mName; }
   /**
    * The description gets the new name too, so the name stays the same in both places; a null
    * description only skips that step.
    */
   public void setName(String name) { mName = name; if (mDesc != null) mDesc.SetName(name); }
   public ECLScreenDesc getDescription() { return mDesc; }
   public void setDescription(ECLScreenDesc desc) { mDesc = desc; }
   public MacroActions getActions() { return mActions; }
   public void setActions(MacroActions actions) { mActions = actions; }
   public MacroNextScreens getNextScreens() { return mNextScreens; }
   public void setNextScreens(MacroNextScreens n) { mNextScreens = n; }
   public int getObject() { return mObject; }

   public void addAction(MacroAction action)
   {
      mActions.add(action);
   }

   public void addNextScreen(MacroScreen screen)
   {
      // Adds the screen to the following set; removeNextScreen takes entries out again by name.
      mNextScreens.put(screen);
   }

   public void removeNextScreen(MacroScreen screen)
   {
      // A null screen is ignored; otherwise the entry is removed by name, so any entry with the
      // same name goes, not only this object.
      if (screen != null)
         mNextScreens.remove(screen.getName());
   }

   // *** flags; each may be a variable expression

   public boolean isStartScreen() { return toBoolean(mEntry); }
   /**
    * The boolean form stores the literal "true" or "false" and is never parsed; the string form
    * goes through createEvaluable, so it becomes an expression when the macro uses variables.
    */
   public void setStartScreen(boolean b) { mEntry = new MacroValueString(String.valueOf(b)); }
   public void setStartScreen(String s) { mEntry = createEvaluable(s, 3); }
   /**
    * The text as it was written (an expression rather than its value); format writes these raw
    * forms back.
    */
   public String isStartScreenRaw() { return mEntry.toRawString(); }

   public boolean isStopScreen() { return toBoolean(mExit); }
   public void setStopScreen(boolean b) { mExit = new MacroValueString(String.valueOf(b)); }
   public void setStopScreen(String s) { mExit = createEvaluable(s, 3); }
   public String isStopScreenRaw() { return mExit.toRawString(); }

   public boolean isTransient() { return toBoolean(mTransient); }
   public void setTransient(boolean b) { mTransient = new MacroValueString(String.valueOf(b)); }
   public void setTransient(String s) { mTransient = createEvaluable(s, 3); }
   public String isTransientRaw() { return mTransient.toRawString(); }

   /**
    * A dynamic value is evaluated each time; a literal is true only when its trimmed text is
    * "true" in any case, so " TRUE " gives true, while "yes" or "1" give false, and a null value
    * gives false.
    */
   private static boolean toBoolean(MacroEvaluableIntf e)
   {
      if (e == null)
         return false;
      if (e.isDynamic())
         return e.toBoolean();
      return "true".equalsIgnoreCase(e.toRawString().trim());
   }

   /** Pause after each action of this screen in milliseconds; -1 means the macro's pause time. */
   public int getPauseTime()
   {
      // A pause that cannot be read as a number, for example one written as text in the XML,
      // counts as -1, the macro's own pause time.
      try {
         return mPause.toInteger();
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   public void setPauseTime(int ms) { mPause = MacroExpressionParser.createValue(String.valueOf(ms), 1); }
   public String getPauseTimeRaw() { return mPause.toRawString(); }

   public int getRecoLimit() { return mRecoLimit; }
   public void setRecoLimit(int limit) { mRecoLimit = limit; }
   public String getRecoGoto() { return mRecoGoto; }
   public void setRecoGoto(String name) { mRecoGoto = name; }
   public int getRecoIncrement() { return mRecoIncrement; }
   public void setRecoIncrement(int n) { mRecoIncrement = n; }
   public boolean isLoopEventFired() { return mLoopEventFired; }
   public void setLoopEventFired(boolean b) { mLoopEventFired = b; }

   public void appendComment(String line)
   {
      // The first line starts the buffer, and each later line is preceded by a newline: appending
      // "a" and then "b" gives "a\nb", with no newline at the end.
      if (mComments == null)
         mComments = new StringBuffer();
      else
         mComments.append('\n');
      mComments.append(line);
   }

   public String getComments()
   {
      return mComments == null ? null : mComments.toString();
   }

   // *** owner and variables

   public void setOwner(Macro m)
   {
      // A null owner is ignored and the current owner stays; otherwise the macro is handed down,
      // so the actions and next screens report to the same owner as this screen.
      if (m == null)
         return;
      mMacro = m;
      if (mActions != null)
         mActions.setOwner(m);
      if (mNextScreens != null)
         mNextScreens.setOwner(m);
   }

   public void setVariables(MacroVariables vars)
   {
      // Passing null clears any chained variables set earlier.
      setVariables(vars, null);
   }

   public void setVariables(MacroVariables vars, Vector cvars)
   {
      // Only stores the sets and hands them down; unlike associateWithMacro it does not parse the
      // flags or the pause again.
      macVars = vars;
      chainedVars = cvars;
      if (mActions != null)
         mActions.setVariables(vars, cvars);
      if (mNextScreens != null)
         mNextScreens.setVariables(vars, cvars);
   }

   /** Moves the screen, its actions and next screens to the macro's variable set. */
   public void associateWithMacro(MacroVariables newVars)
   {
      // Same set object: nothing to do, and the actions and next screens are left untouched too.
      if (macVars == newVars)
         return;
      // Read before macVars is replaced; only when the old set already used variables can
      // smartVars exist, and re-binding them is enough.
      boolean exprs = macVars.isUseVars();
      macVars = newVars;
      // With no user variables in the new set the attributes stay as they are; the actions and
      // next screens are moved in either case.
      if (newVars.hasUserVariables()) {
         if (exprs && smartVars != null) {
            for (int i = 0; i < smartVars.size(); i++)
               ((SmartMacroVariable) smartVars.elementAt(i)).associate(macVars);
         } else {
            associateAttributes();
         }
      }
      if (mActions != null)
         mActions.associateWithMacro(newVars);
      if (mNextScreens != null)
         mNextScreens.associateWithMacro(newVars);
   }

   public void associateAttributes()
   {
      // Each attribute is parsed again from its raw text against the current macVars, so macVars
      // must be set first; a flag whose raw text is empty or '' turns into "false".
      mEntry = createEvaluable(mEntry.toRawString(), 3);
      mExit = createEvaluable(mExit.toRawString(), 3);
      mTransient = createEvaluable(mTransient.toRawString(), 3);
      mPause = createEvaluable(mPause.toRawString(), 1);
   }

   /** After the macro was switched to use variables, the attributes are parsed as expressions. */
   public void convertForVariables()
   {
      // Only the actions are converted along with the attributes; the next screens are not touched
      // here.
      associateAttributes();
      if (mActions != null)
         mActions.convertForVariables();
   }

   private MacroEvaluableIntf createEvaluable(String exp, int type)
   {
      // Empty input: type 3 (used for the flags) gives "false", and any other type (the pause uses
      // 1) gives an empty string; so entryscreen="" reads as false.
      if (exp == null || exp.equals("") || exp.trim().equals("''"))
         return type == 3 ? new MacroValueString("false") : new MacroValueString("");
      // Expressions are parsed only when the variable set uses variables; otherwise the text
      // becomes a plain value of the given type.
      if (macVars.isUseVars()) {
         try {
            MacroExpressionParser ep = new MacroExpressionParser(macVars, exp, type, chainedVars);
            MacroEvaluableIntf e = ep.createEvaluable();
            // Smart variables from this parse are merged into smartVars, skipping any that
            // contains (by equals) already finds, so parsing the same attribute twice adds
            // nothing.
            if (ep.getSmartVars() != null) {
               if (smartVars == null)
                  smartVars = new Vector();
               for (int i = 0; i < ep.getSmartVars().size(); i++)
                  if (!smartVars.contains(ep.getSmartVars().elementAt(i)))
                     smartVars.addElement(ep.getSmartVars().elementAt(i));
            }
            return e;
         } catch (VariableException v) {
            // A bad expression is recorded as a parse error and its text is kept as a literal
            // string, so parsing goes on and format writes the text back unchanged.
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <screen> -> " + v.getMessage());
            return new MacroValueString(exp);
         }
      }
      return MacroExpressionParser.createValue(exp, type);
   }

   // *** copying

   /** A copy of this screen (description, actions and next screen timeout) using the given variables. */
   public MacroScreen mClone(MacroVariables vars, Vector cVars)
   {
      // The description is cloned and the actions are copied with the given variables, but the
      // next screens start empty; only their timeout is carried over further down.
      MacroScreen s = new MacroScreen(mName, mDesc == null ? null : (ECLScreenDesc) mDesc.clone(),
                                      mActions == null ? null : (MacroActions) mActions.mClone(vars, cVars),
                                      new MacroNextScreens(), mObject);
      s.macVars = vars;
      s.chainedVars = cVars;
      // At first the copy shares the attribute objects with this screen; when the copy uses
      // variables, associateAttributes replaces them with objects parsed against vars.
      s.mEntry = mEntry;
      s.mExit = mExit;
      s.mTransient = mTransient;
      s.mPause = mPause;
      s.mRecoLimit = mRecoLimit;
      s.mRecoGoto = mRecoGoto;
      // The owner is copied by reference, although it is not serialized.
      s.mMacro = mMacro;
      if (mComments != null)
         s.mComments = new StringBuffer(mComments.toString());
      // The raw timeout is copied, so a timeout written as an expression stays an expression.
      s.getNextScreens().setTimeout(mNextScreens.getTimeoutRaw());
      if (s.macVars.isUseVars())
         s.associateAttributes();
      return s;
   }

   // *** MacroParsable

   /**
    * The attributes of the screen element: name, entryscreen, exitscreen, transient, pause.
    */
   public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException
   {
      // A missing or empty name is an error, but parsing carries on with the other attributes and
      // the screen keeps its previous name.
      String v = (String) attrs.get("name");
      if (v == null || v.length() == 0)
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <screen> -> name");
      else
         setName(v);
      v = (String) attrs.get("entryscreen");
      // Missing attributes keep their current values, which for a new screen are "false" for the
      // flags and "-1" for the pause.
      if (v != null)
         mEntry = createEvaluable(v, 3);
      v = (String) attrs.get("exitscreen");
      if (v != null)
         mExit = createEvaluable(v, 3);
      v = (String) attrs.get("transient");
      if (v != null)
         mTransient = createEvaluable(v, 3);
      v = (String) attrs.get("pause");
      if (v != null) {
         mPause = createEvaluable(v, 1);
         // A dynamic pause can only be checked when it runs; a literal is tried at once, and when
         // it is not a number an error is recorded while the value is kept, so getPauseTime gives
         // -1 for it later.
         if (!mPause.isDynamic()) {
            try {
               mPause.toInteger();
            } catch (NumberFormatException e) {
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <screen> -> pause -> " + nls.get("KEY_MP_HOD_NFE"));
            }
         }
      }
      // Null when this screen recorded no error.
      return mPE;
   }

   /** The recolimit element: value (times in a row) and goto (screen to go to then). */
   public MacroParseEvent setRecoLimitAttributes(Hashtable attrs)
   {
      // The value is trimmed before parsing, so " 5 " gives 5; "five" records an error and the
      // limit keeps its previous value.
      String v = (String) attrs.get("value");
      try {
         if (v != null)
            mRecoLimit = Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <recolimit> -> value -> " + nls.get("KEY_MP_HOD_NFE"));
      }
      // The goto is replaced even when the attribute is missing, which leaves null, and format
      // then writes no goto.
      mRecoGoto = (String) attrs.get("goto");
      return mPE;
   }

   public String format(int indent, boolean isJava)
   {
      // Builds the text in memory; the indent and isJava arguments are only passed on to the
      // descriptors and the actions, and the next screens are always formatted with true in their
      // place.
      StringWriter sw = new StringWriter();
      PrintWriter out = new PrintWriter(sw);
      // Any comment is written before the screen element, with its text escaped.
      if (mComments != null)
         out.println("    <comment>" + MacroAction.escapeChars(mComments.toString()) + "</comment>");
      String pause = mPause.toRawString();
      // The name is escaped but the flags are written raw; a pause of "-1" is left out, so reading
      // the output back leaves the default "-1".
      out.println("    <screen name=\"" + MacroAction.escapeChars(mName) + "\" entryscreen=\"" + mEntry.toRawString()
                  + "\" exitscreen=\"" + mExit.toRawString() + "\" transient=\"" + mTransient.toRawString() + "\""
                  + ("-1".equals(pause) ? "" : " pause=\"" + pause + "\"") + ">");
      out.println("        <description>");
      if (mDesc != null) {
         for (Enumeration e = mDesc.GetDescriptors().elements(); e.hasMoreElements();)
            out.println("            " + ((com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor) e.nextElement()).Format(indent, isJava));
      }
      out.println("        </description>");
      out.println(mActions.format(indent, isJava));
      out.println(mNextScreens.format(indent, true));
      // Written only for a positive limit, with the goto only when it is non-empty: a limit of 3
      // with goto "Menu" gives <recolimit value="3" goto="Menu" />.
      if (mRecoLimit > 0)
         out.println("        <recolimit value=\"" + mRecoLimit + "\""
                     + (mRecoGoto != null && mRecoGoto.length() > 0 ? " goto=\"" + MacroAction.escapeChars(mRecoGoto) + "\"" : "") + " />");
      out.print("    </screen>");
      out.close();
      return sw.toString();
   }

   public void setError(String msg)
   {
      // The event is made at the first error and reused afterwards, so all errors of this screen
      // end up in one event.
      if (mPE == null)
         mPE = new MacroParseEvent(mMacro);
      // Each error becomes its own failed status line holding the message text, and the event's
      // status is set to true.
      MacroParseStat ps = new MacroParseStat();
      ps.setLineText(msg);
      ps.setSuccess(false);
      ps.setStatMessage(nls.get("KEY_MACRO"));
      mPE.setStatus(true);
      mPE.addParseStat(ps);
   }

   public String toString()
   {
      // The name alone, so lists and messages show a screen by its name.
      return mName;
   }
}
