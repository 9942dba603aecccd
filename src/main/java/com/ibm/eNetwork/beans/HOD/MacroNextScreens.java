package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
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
 * MacroNextScreens is a collection of one or more MacroScreen nextscreen objects.
 */

public class MacroNextScreens implements Serializable, MacroParsable, HODConstants {

   // Contains MacroScreen objects
   private Vector mNextScreens = new Vector(0);
   /**
    * Comments to print before each next screen, keyed by screen name. remove() and
    * changeScreenNameForComments() move entries so that they stay attached to a screen still in
    * the list.
    */
   private Hashtable mNextScreensComments;
   private MacroComments startComments;
   private MacroComments endComments;

   // The amount of time the system should wait after the current screen is recognized
   // before attempting to recognize a nextscreen.
   private MacroEvaluableIntf mTimeout;

   private NCoDMsgLoader nls;

   protected MacroParseEvent mPE;
   private Macro mMacro;

   /**
    * Starts as a fresh MacroVariables so that put() and createEvaluable() have something to use
    * before setVariables() or associateWithMacro() supplies the macro's own set.
    */
   private MacroVariables macVars = new MacroVariables();
   private Vector chainedVars;
   /**
    * Smart variables collected while parsing the timeout. associateWithMacro() re-points them when
    * the variable set changes.
    */
   protected Vector smartVars;

   public MacroNextScreens() {
      nls = new NCoDMsgLoader("hod");
      // The default timeout is a static 0.
      mTimeout = new MacroValueInteger(0);
   }

   /**
    * Removes all valid next screen elements.
    */
   public void clear() {  
      mNextScreens.removeAllElements();
   } 

   /**
    * @return true if a MacroScreen element being searched for is 
    * contained in the MacroNextScreens collection.
    * @param screenName The name of the MacroScreen which the a
    * user wants to see if contained in the MacroNextScreens.
    */
   public boolean containsName(String screenName) {
      boolean ans = false;
      if ( screenName != null ) {
         for ( int i=0; i< mNextScreens.size(); i++ ) {
            // Compares by name, so a different MacroScreen object with the same name also counts
            // as contained.
            if (screenName.equals( ((MacroScreen)mNextScreens.elementAt(i)).getName() ) ) {
               ans = true;
               break;
            }
         }
      }
      return ans;
   }

   /**
    * @return true if a MacroScreen element being searched for is 
    * contained in the MacroNextScreens collection.
    * @param value The MacroScreen which a user wants to see if contained in the
    * MacroNextScreens.
    */
   public boolean containsNextScreen(MacroScreen value) {
      boolean ans = false;
      // Search by object reference
      int ndx = mNextScreens.indexOf(value);
      if (ndx != -1) {
         ans = true;
      }
      return ans;
   }

   /**
    * @return MacroScreen element in MacroNextScreens with the given name.
    * @param search MacroScreen element which client seeks from MacroNextScreens.
    */
   public MacroScreen get(String search) {
      MacroScreen ms = null;
      MacroScreen found = null;
      for (int i=0; i<mNextScreens.size(); i++) {
         ms = (MacroScreen)mNextScreens.elementAt(i);
         // A null search throws NullPointerException. No match returns null.
         if (search.equals(ms.getName()) ) {
            found = ms;
            break;
         }
      }
      return found;
   } 

   /**
    * @return true if MacroNextScreens contains no elements.
    */
   public boolean isEmpty() {
      return mNextScreens.isEmpty();
   }

   /**
    * @param ms MacroScreen to be added to MacroNextScreens.  Any
    * other MacroScreen with the same name is replaced by the presently
    * associated MacroScreen.
    * @return MacroScreen previously associated with the key, or <code>null</code> if there
    * was no mapping for the key.
    */
   public MacroScreen put(MacroScreen ms) {
      // The screen is tied to this collection's variables before it is stored, so that later
      // associateWithMacro() calls reach every stored screen.
      ms.associateWithMacro(macVars);
      String name = ms.getName(); 
      MacroScreen ans = null;
      MacroScreen msCurrent = null;
      for (int i=0; i<mNextScreens.size(); i++) {
         msCurrent = (MacroScreen)mNextScreens.elementAt(i);
         // Replacing a screen with the same name keeps its position, so the output order and the
         // name-keyed comments stay as they were. A screen whose name is null throws
         // NullPointerException here once the list is not empty.
         if (name.equals(msCurrent.getName()) ) {
            mNextScreens.setElementAt(ms,i);
            ans  = msCurrent;
            break;
         }
      }	      
      if (ans == null) {
         mNextScreens.addElement(ms);
      }
      return ans;
   }

   /**
    * Removes the MacroScreen object for the given key from the MacroNextScreens
    *
    * @param name The name of the MacroScreen object to be removed from 
    * the collection.
    *
    * @return MacroScreen which was removed or null if the given key had 
    * no mapping in MacroNextScreens.
    */
   public MacroScreen remove(String name) {
      int i = 0;
      MacroScreen ms = null;
      while (i < mNextScreens.size()) {
         ms = (MacroScreen)mNextScreens.elementAt(i);
         if (name.equals(ms.getName()) ) {
            // Comments written before a removed screen are handed to the screen that follows it.
            // For the last screen they go to the end comments, so format() still prints them in
            // about the same place.
            if (mNextScreensComments != null) {
               if (i < mNextScreens.size()-1) {
                  MacroScreen msNext = (MacroScreen)mNextScreens.elementAt(i+1);
                  String nextScreenName = msNext.getName();
                  changeScreenNameForComments(name,nextScreenName);
               }
               else {
                  // Get associated comments for this screen and add to end comments
                  MacroComments comments = (MacroComments)mNextScreensComments.get(name);
                  if (comments != null) {
                     mNextScreensComments.remove(name);
                     addEndComments(comments);
                  }
               }
            }
            // Removes the first element equal to ms. This is the element found at index i unless
            // an earlier element is equal to it.
            mNextScreens.removeElement(ms);
            break;
         }
         else {
            i++;
         }
      }
      return ms;
   }

   /**
    * @return the number of MacroElements in the MacroNextScreens.
    */
   public int size() {
      return mNextScreens.size();
   }

   /**
    * @return an enumeration  containing the MacroScreen elements in MacroNextScreens.
    */
   public Enumeration nextScreens() {
      return mNextScreens.elements();
   }

   /**
    * @return the amount of time the system should wait after the current screen is 
    * recognized before attempting to recognize a nextscreen.
    */
   public int getTimeout() { 
      return mTimeout.toInteger(); 
   }

   /**
    * The unevaluated timeout text, e.g. a variable expression. format() writes this form so that
    * expressions survive being saved again.
    */
   public String getTimeoutRaw() {
      return mTimeout.toRawString();
   }

   /**
    * @param timeout The amount of time the system should wait after the current screen is 
    * recognized before attempting to recognize a nextscreen.
    */   
   public void setTimeout(int timeout) {
       mTimeout = new MacroValueInteger(timeout);
   }

   /**
    * @param timeout The amount of time the system should wait after the current screen is 
    * recognized before attempting to recognize a nextscreen.
    */   
   public void setTimeout(String timeout) {
      // Type 1 is passed to the expression parser as the value type. The same type is used when
      // the timeout attribute is parsed.
      mTimeout = createEvaluable(timeout, 1);
   }

   public void setTimeout(MacroEvaluableIntf timeout) {
      mTimeout = timeout;
   }

   // MacroParsable methods

   /**
    * format()
    * Formats current information to MacroML and returns as String
    * @param int the indent
    */
   public String format(int indent, boolean formatComments) {
      StringWriter s0 = new StringWriter();
      PrintWriter s = new PrintWriter(s0);
      if (startComments != null) {
         s.println(startComments.format(indent,"        "));      
      }
      s.println( "        <nextscreens timeout=\""+mTimeout.toRawString()+ "\" >");
      Enumeration e = mNextScreens.elements();
      MacroScreen ms;
      while (e.hasMoreElements()) {
         ms = (MacroScreen)e.nextElement();
         if (mNextScreensComments != null) {
            String screenName = ms.getName();
            MacroComments comments = (MacroComments)mNextScreensComments.get(screenName);
            if (comments != null) {
               s.println(comments.format(indent,"            "));   
            }
         }
         s.println("            <nextscreen name=\"" + ms.getName()+"\" />");
      }
      if (endComments != null) {
         s.println(endComments.format(indent,"        "));      
      }
      s.print("        </nextscreens>");
      s.close();
      return s0.toString();
   }

   /**
    * setAttributes()
    * Sets nextscreens attributes and sets the MacroParseEvent
    * @param Hashtable contains the attributes for the nextscreen comment
    *	name/value pair.
    */
   public MacroParseEvent setAttributes( Hashtable attributes)
                throws MacroException {

      String timeoutAttribute = (String)attributes.get("timeout");

      if ( timeoutAttribute != null ) {
         try {
            mTimeout = createEvaluable(timeoutAttribute, 1);
            // Only a static timeout can be checked for a number while parsing. A dynamic one is
            // evaluated later, when it is read through getTimeout().
            if ( !mTimeout.isDynamic() ) {
               try {
                  mTimeout.toInteger();
               }
               catch (NumberFormatException n) {  
                  // An invalid value is reported through the parse event, not thrown. mTimeout
                  // keeps the unparseable evaluable.
                  setError(nls.get("KEY_ERROR")
                     +" -- "+nls.get("KEY_INVALID_PARM")+": "+"<nextscreens> -> timeout -> "
                     +nls.get("KEY_MP_HOD_NFE"));
               }
            }
         }
         catch (VariableException v) {
            setError(nls.get("KEY_ERROR")
               +" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": "+"<nextscreens> -> timeout -> "
               + v.getMessage() );
         }
      }
      // This is null when no error has ever been recorded. The event is shared and collects errors
      // across calls.
      return mPE;
   }
   
   public void setError(String value) {
      if (mPE == null) {
         // The event is created lazily, so all errors from this object collect in one event.
         mPE = new MacroParseEvent(mMacro);
      }
      MacroParseStat ps = new MacroParseStat();
      ps.setLineText(value);
      ps.setSuccess(false);
      // setOwner() must have been called with a non-null Macro first, or this line throws
      // NullPointerException.
      ps.setStatMessage(mMacro.nls.get("KEY_MACRO"));
      mPE.setStatus(true);
      mPE.addParseStat(ps);
   }
   
   /**
    * Set the Macro as the owner
    * @param Macro the parent Macro
    */
   public void setOwner(Macro m) {
      // A null owner is ignored, so any earlier owner stays set.
      if (m != null) {
         mMacro = m;
      }   
   }

   /**
    * Set the macro variables for this object.
    */
   public void setVariables(MacroVariables vars) {
      setVariables(vars,null);   
   }

   public void setVariables(MacroVariables vars,Vector cvars) {
      macVars = vars;
      chainedVars = cvars;
   }

   private MacroEvaluableIntf createEvaluable(String pExp, int pType) 
   {      
      MacroEvaluableIntf evaluable = null;
 
      // Assume non-dynamic string evaluable (i.e., static string)
      // Illegal expressions will be caught when toString or '=' method is invoked
      // Can not catch when client calls toString or toInteger because 
      // caught MacroParser exceptions thrown in createEvaluable() method 
      // will not be thrown to client.
      if (pExp == null || pExp.equals("") || pExp.trim().equals("''")) {
         evaluable = new MacroValueString("");
      } 
      else {
         // The expression parser runs only when variables are in use. Otherwise the text becomes a
         // plain typed value, and nothing is added to smartVars.
         if (macVars.isUseVars()) {
            MacroExpressionParser ep = new MacroExpressionParser(macVars, pExp, pType, chainedVars);
            evaluable = ep.createEvaluable();
            updateSmartVars(ep.getSmartVars());
         }
         else {
            // create an evaluable value object based on the type
            evaluable = MacroExpressionParser.createValue(pExp,pType);
         } 
      }
      return evaluable;
   }

   private void updateSmartVars(Vector someVars) {
     
      // assume the list is ok as long as we have one
      if (someVars == null) {
         return;
      }

      // create our list
      if (smartVars == null) {
         smartVars = new Vector();
      }
         
      // now make this list match
      for (int i = 0; i < someVars.size(); i++) {
         Object var = someVars.elementAt(i);
         // Keeps smartVars free of duplicates, so re-parsing the timeout repeatedly does not grow
         // the list.
         if (!smartVars.contains(var)) {
            smartVars.addElement(var);
         }
      }
   }

   public void associateWithMacro(MacroVariables newVars) {
      // Note: This method may be called more than once per recording session.  As a result
      // the code checks to see if the application data set(s) were previously associated
      // with this object to minimize the number of remappings required.

      if  ( macVars != newVars ) {
         if (newVars.hasUserVariables()) {
            if (macVars.isUseVars()) {
               // The timeout is already an expression tree here, so re-pointing its smart
               // variables at the new set is enough.
               macVars = newVars;
               if (smartVars != null) {
                  for (int i = 0; i < smartVars.size(); i++) {
                     ((SmartMacroVariable)smartVars.elementAt(i)).associate(macVars);
                  }
               }
            }
            else {
               macVars = newVars;
               // Attributes of form name = "$var1" will not be updated without call to associateAttributes().          
               associateAttributes();
            }
            // Every next screen is moved to the same variable set as this collection.
            if (mNextScreens != null) {
               for (int i=0; i < mNextScreens.size(); i++) {
                  ((MacroScreen)mNextScreens.elementAt(i)).associateWithMacro(macVars);
               }
            }
         }
      }
   }
   
   public void associateAttributes() {
      setTimeout(getTimeoutRaw());
   }

   public void setStartComments(MacroComments value) {
      startComments = value;
   }    

   public void setEndComments(MacroComments value) {
      endComments = value;
   }

   public void addEndComments(MacroComments value) {
      if (endComments == null) {
         endComments = value;
      }
      else {
         endComments.addComments(value);
      }
   }

   public void setScreenComments(MacroComments value,String screenName) {
      if (mNextScreensComments == null) {
         mNextScreensComments = new Hashtable();
      }
      // Replaces any comments already stored for this name. Hashtable rejects a null name or value
      // with NullPointerException.
      mNextScreensComments.put(screenName,value);
   }

   public void changeScreenNameForComments(String oldName,String newName) {
     
      if (mNextScreensComments != null) {
         // Get associated comments (if any).
         MacroComments comments = (MacroComments)mNextScreensComments.get(oldName);
         if (comments != null) {
            // Remove comments for current name
            mNextScreensComments.remove(oldName);
            // Add comments for new name
            MacroComments newNameComments = (MacroComments)mNextScreensComments.get(newName);
            // If the target name already has comments, the moved comments are appended to them
            // rather than overwriting them.
            if ( newNameComments != null) {
               newNameComments.addComments(comments);
               mNextScreensComments.put(newName,newNameComments);
            }
            else {
               mNextScreensComments.put(newName,comments);
            }
         }
      }
   }

   @Override
   public Object clone() {
      // The copy starts with no next screens. The variable set, chained variables and smartVars
      // vector are shared with this object, not copied.
      MacroNextScreens newVersion = new MacroNextScreens();

      // Copy over the timeout field
      newVersion.setTimeout(mTimeout);
      newVersion.macVars = macVars;
      newVersion.chainedVars = chainedVars;
      newVersion.smartVars = smartVars;

      // Copy over startComments
      if ( startComments != null) {
         // Start and end comments are cloned, but the per-screen comment objects below are shared
         // between the two instances.
         newVersion.startComments = (MacroComments)startComments.clone();
      }
      
      // Copy over endComments
      if ( endComments != null) {
         newVersion.endComments = (MacroComments)endComments.clone();
      }

      // Copy over screen comments
      if ( mNextScreensComments != null) {
         newVersion.mNextScreensComments = new Hashtable();
         Enumeration e = mNextScreensComments.keys();
         while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            MacroComments comments = (MacroComments)mNextScreensComments.get(key);
            newVersion.mNextScreensComments.put(key,comments);
         }
      }

      return newVersion;

   }           

   // Clone against the given variables, resolving the timeout evaluable
   public Object mClone(MacroVariables vars,Vector cVars) {
   
      MacroNextScreens newVersion = new MacroNextScreens();

      // now clone all the smart vars
      newVersion.smartVars = new Vector();

      // Copy over the timeout field
      MacroEvaluableIntf evaluable = (MacroEvaluableIntf)mTimeout.mClone(vars,cVars,newVersion.smartVars);
      newVersion.setTimeout(evaluable);
      // The copy is bound to the given variables, and has no next screens.
      newVersion.macVars = vars;
      newVersion.chainedVars = cVars;

      // Copy over startComments
      if ( startComments != null) {
         newVersion.startComments = (MacroComments)startComments.clone();
      }
      
      // Copy over endComments
      if ( endComments != null) {
         newVersion.endComments = (MacroComments)endComments.clone();
      }

       // Copy over screen comments
      if ( mNextScreensComments != null) {
         newVersion.mNextScreensComments = new Hashtable();
         Enumeration e = mNextScreensComments.keys();
         while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            MacroComments comments = (MacroComments)mNextScreensComments.get(key);
            newVersion.mNextScreensComments.put(key,comments);
         }
      }

      return newVersion;
   }        
}
