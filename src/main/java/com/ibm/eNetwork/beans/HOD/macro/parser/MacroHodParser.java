/*
 * Turns a line-oriented macro script into a MacroScreens graph, recording problems instead of
 * throwing them. getScreens resets all state and seeds a start screen, then parse feeds each line
 * to parseLine. Header comment lines set properties on the screens collection. Descriptor lines
 * collect into a pending screen description until a ps.WaitForScreen line turns it into a new
 * screen linked after the previous one. Other lines become actions on the current screen; xfer.*
 * setting lines edit one shared transfer action that is appended only when a send or receive line
 * arrives. Errors from every stage collect in one MacroParseEvent stamped with the current line
 * counter.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class MacroHodParser {
   /**
    * Owning macro; it supplies the nls message strings and the exception log used throughout.
    */
   Macro mMacro;
   /**
    * Script text that parse reads one line at a time.
    */
   String mRawText;
   MacroScreens mMacroScreens;
   /**
    * Screen that new actions are added to; whichever screen is current after the last line becomes
    * the stop screen.
    */
   MacroScreen mCurrScreen;
   ECLScreenDesc mCurrScreenDesc;
   /**
    * Action list of mCurrScreen; it is swapped whenever a ps.WaitForScreen line starts a new
    * screen.
    */
   MacroActions mCurrActions;
   /**
    * Transfer action assembled across several xfer.* lines; it is added and replaced each time a
    * send or receive line is parsed.
    */
   MacroActionXfer mCurrXferAction;
   /**
    * Accumulated parse result; it stays null until the first error or parse stat is recorded.
    */
   MacroParseEvent mMPE;
   /**
    * Descriptors gathered since the last ps.WaitForScreen; the next screen created takes this
    * object as its description.
    */
   ECLScreenDesc mPendScreenDesc;
   /**
    * Pause set by xfer.pause; it is held until the next send or receive line and inserted just
    * before that transfer.
    */
   MacroActionPause mCurrPauseAction;
   boolean mXferPause;
   /**
    * One-based number of the line being parsed, copied onto every parse stat so messages point at
    * the right line.
    */
   int mLC;


   /**
    * Only stores the arguments; no parsing happens until getScreens is called.
    */
   public MacroHodParser (Macro m, String rawText)
   {
      try
      {
         mMacro = m;
         mRawText = rawText;
      }
      catch (Exception e)
      {
         mMacro.logExceptionEntry ("", e, 10);
      }
   }

   /**
    * Rebuilds all parser state on each call, so a second call parses the text again from scratch.
    * Per-line syntax problems are caught in parseLine and do not make this return null; only an
    * exception escaping parse does.
    */
   public MacroScreens getScreens()
   {
      try
      {
         mMacroScreens = new MacroScreens ();
         mCurrScreen = new MacroScreen ();
         mCurrScreen.setName (mMacroScreens.getUniqueName ());
         // The first screen exists before any line is read, so actions that come before the first
         // ps.WaitForScreen belong to it.
         mCurrScreen.setStartScreen (true);
         mCurrScreenDesc = mCurrScreen.getDescription ();
         mCurrActions = mCurrScreen.getActions ();
         mMacroScreens.add (mCurrScreen);
         // Descriptors that come before the first ps.WaitForScreen go into this pending
         // description, not into the start screen.
         mPendScreenDesc = new ECLScreenDesc ();
         mCurrXferAction = new MacroActionXfer ();
         parse ();
         // With no ps.WaitForScreen lines at all, the start screen is also the stop screen.
         mCurrScreen.setStopScreen (true);
      }
      catch (Exception e)
      {
         mMacro.logExceptionEntry ("", e, 10);
           return null;
      }
      return mMacroScreens;
   }

   /**
    * Null when parsing produced no errors and no parse stats.
    */
   public MacroParseEvent getError ()
   {
      return mMPE;
   }


   protected void parse () throws Exception
   {
      mLC = 0;
      BufferedReader in = new BufferedReader (new StringReader (mRawText));
      String line = in.readLine ();
      while (line != null)
      {
         mLC++;
         parseLine (line);
         line = in.readLine ();
      }
   }

   /**
    * The order of the checks matters: the specific header prefixes must be tested before the
    * generic "//" case, and descriptor detection before action parsing.
    */
   protected void parseLine (String line) throws Exception
   {
         try
         {
            line = line.trim ();
            if (line.startsWith ("//Name"))
            {
                 // Skips the six-character prefix plus one separator and drops the final
                 // character, e.g. "//Name(Logon)" gives "Logon".
                 mMacroScreens.setName (line.substring (7, line.length () - 1));
            }
            else if (line.startsWith ("//Description"))
            {
               mMacroScreens.setDescription (line.substring (14, line.length () - 1));
            }

            else if (line.startsWith ("//Timeout"))
            {
               // A non-numeric value makes parseInt throw, which the catch below reports as a
               // syntax error.
               mMacroScreens.setTimeout (Integer.parseInt (line.substring (10, line.length () - 1)));
            }

            else if (line.startsWith ("//Pause"))
            {
               mMacroScreens.setPauseTime (Integer.parseInt (line.substring (8, line.length () - 1)));
            }
            else if (line.startsWith ("//InitialPrompt"))
            {
               // Boolean.valueOf yields true only for "true" in any case; any other text gives
               // false.
               Boolean bool = Boolean.valueOf (line.substring (16, line.length () - 1));
               mMacroScreens.setInitialPrompt (bool);
            }
            else if (line.startsWith ("//DO-NOT-EDIT"))
            {
            }
            else if (line.startsWith ("//"))
            {
               // Drops "//" and one following character, e.g. "// logon step" appends "logon step"
               // to the current screen's comment.
               mCurrScreen.appendComment (line.substring (3, line.length ()));
            }
            else if (isDescLine (line))
            {
               parseHaclDesc (line);
            }
            else
            {
               parseHaclAction (line);
            }
         }
         catch (Exception e)
         {
            addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_MACRO_SYNTAX_ERR") + ": " + line);
         }
   }

   /**
    * screenDesc.Clear lines are excluded here, so they fall through to parseHaclAction, where no
    * prefix matches and they are ignored.
    */
   protected boolean isDescLine (String line) throws Exception
   {
           boolean descLine = false;
           if ((line.indexOf ("screenDesc.Clear") == -1) && ((line.indexOf ("screenDesc") != -1) || (line.indexOf ("ps.WaitForScreen") != -1)))
           {
              descLine = true;
           }
           return descLine;
   }

   /**
    * Lines with no recognized prefix produce no action and are ignored. xfer.* lines add their
    * actions inside parseXfer, so they return nothing here.
    */
   protected void parseHaclAction (String line)
   {
      MacroAction action = null;
      if (line.startsWith ("prompt"))
      {
         action = parsePrompt (line);
      }
      else if (line.startsWith ("waitForConnection"))
         action = parseWaitForConnection (line);
      else if (line.startsWith ("extract"))
      {
         action = parseExtract (line);
      }
      else if (line.startsWith ("ps.SendKeys"))
      {
         action = parseSendKeys (line);
      }
           else if (line.startsWith ("System.out.println"))
              action = parseTrace (line);
           else if (line.startsWith ("xfer."))
              parseXfer (line);
           if (action != null)
              mCurrActions.add (action);
   }

   protected void parseHaclDesc (String line)
   {
      // A ps.WaitForScreen line closes the pending description and starts a new screen; any other
      // descriptor line adds to the pending one.
      if (line.indexOf ("ps.WaitForScreen") != -1)
      {
         MacroScreen prevScreen = mCurrScreen;
         mCurrScreen = new MacroScreen ();
         mCurrScreen.setName (mMacroScreens.getUniqueName ());
         // The pending description takes the new screen's name and becomes its description, and a
         // fresh pending object is started, so later descriptor lines apply to the screen after
         // this one.
         mPendScreenDesc.SetName (mCurrScreen.getName ());
         mCurrScreen.setDescription (mPendScreenDesc);
         mPendScreenDesc = new ECLScreenDesc ();
         mCurrScreenDesc = mCurrScreen.getDescription ();
         mCurrActions = mCurrScreen.getActions ();
         if (prevScreen != null)
         {
            MacroNextScreens nextScreens = prevScreen.getNextScreens ();
            // For "ps.WaitForScreen(screenDesc,5000);" the tokens are ps.WaitForScreen, screenDesc
            // and 5000; the first two are skipped and 5000 becomes the timeout on the previous
            // screen's next-screen list.
            StringTokenizer st = new StringTokenizer (line, " (,);");
            getNextParm (st);
            getNextParm (st);
            String timeout = st.hasMoreTokens () ? getNextParm (st) : null;
            if (timeout != null)
            {
               try
               {
                  nextScreens.setTimeout (Integer.parseInt (timeout));
               }
               catch (NumberFormatException e)
               {
                  addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": ps.waitForScreen(ECLScreenDesc,int)");
               }
            }
            // Links the new screen as a successor of the screen that was current before this line.
            nextScreens.put (mCurrScreen);
         }
         mMacroScreens.add (mCurrScreen);
      }
      else
      {
         // parseDescriptor returns null when none of its known method names occurs in the line.
         mPendScreenDesc.AddDescriptor (parseDescriptor (line));
      }
   }

   /**
    * AddStringInRect must be tested before AddString because "screenDesc.AddString" is also a
    * substring of "screenDesc.AddStringInRect".
    */
   protected ECLScreenDescriptor parseDescriptor (String line)
   {
      ECLScreenDescriptor sd = null;
      if (line.indexOf ("oia.WaitForInput") != -1)
      {
         // This descriptor is created with no arguments taken from the line.
         sd = new ECLSDOIA ();
      }
      else if (line.indexOf ("screenDesc.AddAttrib") != -1)
      {
         sd = parseAttribDesc (line);
      }
      else if (line.indexOf ("screenDesc.AddCursorPos") != -1)
      {
         sd = parseCursorDesc (line);
      }
      else if (line.indexOf ("screenDesc.AddStringInRect") != -1)
      {
         sd = parseStringRectDesc (line);
      }
      else if (line.indexOf ("screenDesc.AddString") != -1)
      {
         sd = parseStringDesc (line);
      }
      else if (line.indexOf ("screenDesc.AddNumFields") != -1)
      {
         sd = parseNumFieldsDesc (line);
      }
      else if (line.indexOf ("screenDesc.AddNumInputFields") != -1)
      {
         sd = parseNumInputFieldsDesc (line);
      }
      else if (line.indexOf ("screenDesc.AddOIAInhibitStatus") != -1)
      {
         sd = parseOIADesc (line);
      }
      return sd;
   }

   /**
    * The first token (the method name) is skipped and the next four are taken as value, row, col
    * and plane. Too few tokens make getNextParm throw, which parseLine reports as a syntax error.
    * Create returns a Vector of messages that addParseStats records as errors.
    */
   protected ECLSDAttrib parseAttribDesc (String line)
   {
      ECLSDAttrib ed = new ECLSDAttrib ();
      StringTokenizer st = new StringTokenizer (line, " (,);");
      getNextParm (st);
      Hashtable args = new Hashtable ();
      args.put ("value", String.valueOf (getNextParm (st)));
      args.put ("row", getNextParm (st));
      args.put ("col", getNextParm (st));
      args.put ("plane", getNextParm (st));
      addParseStats (ed.Create (args));
      return ed;
   }

   /**
    * For "screenDesc.AddCursorPos(3, 10);" the tokens after the method name are 3 and 10, which
    * become row and col. Fewer than two tokens give an error, and the descriptor is returned
    * without Create being called; extra tokens are ignored.
    */
   protected ECLSDCursor parseCursorDesc (String line)
   {
      ECLSDCursor ed = new ECLSDCursor ();
      Hashtable args = new Hashtable ();
      StringTokenizer st = new StringTokenizer (line, "( ,);");
      st.nextToken ();
      if (st.countTokens () < 2)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddCursorPos(int,int)");
      }
      else
      {
         args.put ("row", st.nextToken ());
         args.put ("col", st.nextToken ());
         addParseStats (ed.Create (args));
      }
      return ed;
   }

   protected ECLSDString parseStringDesc (String line)
   {
      ECLSDString ed = new ECLSDString ();
      Hashtable args = new Hashtable ();
      // The value runs from the first quote to the last quote, so quotes inside it are kept.
      int start = line.indexOf ("\"");
      if (start == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddString(String,int,int,boolean)");
         return ed;
      }
      int end = line.lastIndexOf ("\"");
      if (end == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddString(String,int,int,boolean)");
         return ed;
      }
      String value = line.substring (start + 1, end);
      // end + 2 skips the closing quote and the comma after it. For
      // screenDesc.AddString("READY",1,1,true); the rest "1,1,true);" gives three tokens: row 1,
      // col 1, casesense true. A lone string gives zero tokens and only the value is set. If the
      // quote is the last character, substring throws and parseLine reports a syntax error.
      StringTokenizer st = new StringTokenizer (line.substring (end + 2, line.length ()), " ,);");
      int num_parms = st.countTokens ();
      args.put ("value", value);
      if (num_parms >= 2)
      {
         args.put ("row", getNextParm (st));
         args.put ("col", getNextParm (st));
      }
      // Casesense is read only when row and col are also present, that is, when exactly three
      // tokens follow the string.
      if (num_parms == 3)
         args.put ("casesense", getNextParm (st));
      addParseStats (ed.Create (args));
      return ed;
   }

   protected ECLSDString parseStringRectDesc (String line)
   {
      ECLSDString ed = new ECLSDString ();
      Hashtable args = new Hashtable ();
      int start = line.indexOf ("\"");
      if (start == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddStringInRect(String,int,int,int,intboolean)");
         return ed;
      }
      int end = line.lastIndexOf ("\"");
      if (end == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddStringInRect(String,int,int,int,intboolean)");
         return ed;
      }
      String value = line.substring (start + 1, end);
      StringTokenizer st = new StringTokenizer (line.substring (end + 2, line.length ()), " ,);");
      int num_parms = st.countTokens ();
      args.put ("value", value);
      // With fewer than four tokens after the string, these calls throw, and parseLine reports the
      // line as a syntax error.
      args.put ("row", getNextParm (st));
      args.put ("col", getNextParm (st));
      args.put ("erow", getNextParm (st));
      args.put ("ecol", getNextParm (st));
      // Four coordinates are always read, and casesense is added only when exactly five tokens
      // followed the string.
      if (num_parms == 5)
         args.put ("casesense", getNextParm (st));
      addParseStats (ed.Create (args));
      return ed;
   }

   /**
    * Skips the method name and uses the next token as the field count; if it is missing, an error
    * is recorded and the descriptor is returned without Create being called.
    */
   protected ECLSDFields parseNumFieldsDesc (String line)
   {
      ECLSDFields ed = new ECLSDFields ();
      Hashtable args = new Hashtable ();
      StringTokenizer st = new StringTokenizer (line, "( ,);");
      st.nextToken ();
      if (st.countTokens () < 1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddNumFields(int)");
      }
      else
      {
         args.put ("number", st.nextToken ());
         addParseStats (ed.Create (args));
      }
      return ed;
   }

   /**
    * Same token handling as parseNumFieldsDesc, but it builds an input-field count descriptor.
    */
   protected ECLSDInputFields parseNumInputFieldsDesc (String line)
   {
      ECLSDInputFields ed = new ECLSDInputFields ();
      Hashtable args = new Hashtable ();
      StringTokenizer st = new StringTokenizer (line, "( ,);");
      st.nextToken ();
      if (st.countTokens () < 1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddNumFields(int)");
      }
      else
      {
         args.put ("number", st.nextToken ());
         addParseStats (ed.Create (args));
      }
      return ed;
   }

   /**
    * The delimiters here omit the comma, so the whole argument text up to a space, parenthesis or
    * semicolon is passed as the status.
    */
   protected ECLSDOIA parseOIADesc (String line)
   {
      ECLSDOIA ed = new ECLSDOIA ();
      Hashtable args = new Hashtable ();
      StringTokenizer st = new StringTokenizer (line, "( );");
      st.nextToken ();
      if (st.countTokens () < 1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": screenDesc.AddOIAInhibitStatus(type)");
      }
      else
      {
         args.put ("status", st.nextToken ());
         addParseStats (ed.Create (args));
      }
      return ed;
   }

   /**
    * Row, col and len are the first three tokens after "prompt". The name and the default are then
    * found by scanning for quotes not preceded by a backslash. Backslashes are kept in the
    * extracted text, not removed.
    */
   private MacroActionPrompt parsePrompt (String line)
   {
      MacroActionPrompt prompt = new MacroActionPrompt ();
      prompt.setOwner (mMacro);
      Hashtable args = new Hashtable ();
      StringTokenizer st = new StringTokenizer (line, " (,);");
      getNextParm (st);

      args.put ("row", getNextParm (st));
      args.put ("col", getNextParm (st));
      args.put ("len", getNextParm (st));
      boolean done = false;
      int start = line.indexOf ("\"");
      int end = 0;
      int index = start + 1;
      int length = line.length ();
      // find the closing quote of the name, skipping escaped quotes
      while (!done)
      {
         // For "a\"b" the quote after the backslash is skipped by moving index past it, and the
         // scan stops at the final quote.
         end = line.indexOf ("\"", index);
         if (end != -1)
         {
            if (line.charAt (end - 1) != '\\')
            {
               if (index > length)
               {
                  addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": prompt(int,int,int,String,String,boolean)");
                  return prompt;
               }
               done = true;
            }
            else
               index = end + 1;
         }
         else
         {
            addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": prompt(int,int,int,String,String,boolean)");
            return prompt;
         }
      }
      args.put ("name", line.substring (start + 1, end));
      // The default's opening quote is the first quote after the name's closing quote.
      start = line.indexOf ("\"", end + 1);
      done = false;
      index = start + 1;
      while (!done)
      {
         end = line.indexOf ("\"", index);
         if (end != -1)
         {
            if (line.charAt (end - 1) != '\\')
            {
               if (index > length)
               {
                  addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": prompt(int,int,int,String,String,boolean)");
                  return prompt;
               }
               done = true;
            }
            else
               index = end + 1;
         }
         else
         {
            addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": prompt(int,int,int,String,String,boolean)");
            return prompt;
         }
      }
      args.put ("default", line.substring (start + 1, end));
      // Skipping the closing quote and one comma leaves the remaining arguments, whose first token
      // is the clearfield flag.
      String last = line.substring (end + 2, line.length ());
      st = new StringTokenizer (last, " ,);");
      args.put ("clearfield", getNextParm (st));
      // Encrypted is true exactly when a single quote appears anywhere after the closing quote of
      // the default value.
      int quote = line.lastIndexOf ("'");
      boolean encrypted = false;
      if (quote > end)
         encrypted = true;
      args.put ("encrypted", String.valueOf (encrypted));
      // Host-key translation is always set to false for prompts parsed here.
      args.put ("xlatehostkeys", "false");
      try
      {
         // Stats from setAttributes are merged into the parser's event. On MacroException the
         // prompt is still returned and added to the screen.
         MacroParseEvent me = prompt.setAttributes (args);
         addParseEvents (me);
      }
      catch (MacroException e)
      {
         mMacro.logExceptionEntry ("", e, 10);
      }
      return prompt;
   }

   private MacroActionCommWait parseWaitForConnection (String line)
   {
      MacroActionCommWait wait = new MacroActionCommWait ();
      wait.setOwner (mMacro);
      Hashtable args = new Hashtable ();
      StringTokenizer st = new StringTokenizer (line, " (,);");
      getNextParm (st);
      String value = getNextParm (st);
      // Drops the first 15 characters of the argument token; a token shorter than that throws, and
      // parseLine reports a syntax error.
      value = value.substring (15, value.length ());
      args.put ("value", value);
      // A timeout is read only when exactly one token remains after the value.
      if (st.countTokens () == 1)
        args.put ("timeout", getNextParm (st));
      try
      {
         MacroParseEvent me = wait.setAttributes (args);
         addParseEvents (me);
      }
      catch (MacroException e)
      {
         mMacro.logExceptionEntry ("", e, 10);
      }
      return wait;
   }

   private MacroActionExtract parseExtract (String line)
   {
      MacroActionExtract extract = new MacroActionExtract ();
      extract.setOwner (mMacro);
      Hashtable args = new Hashtable ();
      int start = line.indexOf ("\"");
      int end = line.lastIndexOf ("\"");
      if (start == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": extract(String,int,int,int,int)");
         return extract;
      }
      // Equal indexes mean the line holds a single quote, so there is no closed string.
      if (end == start)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": extract(String,int,int,int,int)");
         return extract;
      }
      // For extract("Name",1,1,1,10); the text after the closing quote and comma yields srow 1,
      // scol 1, erow 1, ecol 10. The quoted text itself is not added to args.
      StringTokenizer st = new StringTokenizer (line.substring (end + 2, line.length ()), " ,);");
      args.put ("srow", getNextParm (st, " ,);"));
      args.put ("scol", getNextParm (st));
      args.put ("erow", getNextParm (st));
      args.put ("ecol", getNextParm (st));
      try
      {
         MacroParseEvent me = extract.setAttributes (args);
         addParseEvents (me);
      }
      catch (MacroException e)
      {
         mMacro.logExceptionEntry ("", e, 10);
      }
      return extract;
   }

   private MacroActionInput parseSendKeys (String line)
   {
      MacroActionInput input = new MacroActionInput ();
      input.setOwner (mMacro);
      Hashtable args = new Hashtable ();
      int start = line.indexOf ("\"");
      int end = line.lastIndexOf ("\"");
      if (start == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": ps.SendKeys(String)");
         return input;
      }
      if (end == start)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": extract(String,int,int,int,int)");
         return input;
      }
      // The keys are the text between the first and last quotes. One trailing number is read as a
      // linear screen position, two numbers as row and col, and any other count sets no position.
      String keys = line.substring (start + 1, end);
      StringTokenizer st = new StringTokenizer (line.substring (end + 2, line.length ()), " ,);");
      int params = st.countTokens ();
      args.put ("value", keys);
      if (params == 1)
      {
         try
         {
            // a single position is a linear offset on an 80-column screen
            int cursor = Integer.valueOf (getNextParm (st)).intValue ();
            // Worked values: 81 gives col 1 and row 1 plus 1 = 2; 80 gives col 80 and row 1, with
            // no increment; 1 gives col 1 and row 0 plus 1 = 1.
            int col = (cursor - 1) % 80 + 1;
            int row = cursor / 80;
            if (col != 80)
               row++;
            args.put ("row", String.valueOf (row));
            args.put ("col", String.valueOf (col));
         }
         catch (NumberFormatException e)
         {
            addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": ps.SendKeys(String,int)");
            return input;
         }
      }
      else if (params == 2)
      {
         args.put ("row", getNextParm (st));
         args.put ("col", getNextParm (st));
      }
      try
      {
         // Stats from setAttributes are merged, and the input action is returned even if a
         // MacroException is logged.
         MacroParseEvent me = input.setAttributes (args);
         addParseEvents (me);
      }
      catch (MacroException e)
      {
         mMacro.logExceptionEntry ("", e, 10);
      }
      return input;
   }
   /**
    * Takes the text between the first and last quotes as the message and always uses the SYSOUT
    * trace type.
    */
   private MacroActionTrace parseTrace (String line)
   {
      MacroActionTrace trace = new MacroActionTrace ();
      trace.setOwner (mMacro);
      Hashtable args = new Hashtable ();
     int start = line.indexOf ("\"");
      int end = line.lastIndexOf ("\"");
      if (start == -1)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": System.out.println(String)");
         return trace;
      }
      if (end == start)
      {
         addError (mMacro.nls.get ("KEY_ERROR") + " -- " + mMacro.nls.get ("KEY_INVALID_PARM") + ": System.out.println(String)");
         return trace;
      }
      args.put ("value", line.substring (start + 1, end));
      args.put ("type", "SYSOUT");
      try
      {
         MacroParseEvent me = trace.setAttributes (args);
        addParseEvents (me);
      }
      catch (MacroException e)
      {
         mMacro.logExceptionEntry ("", e, 10);
      }
      return trace;
   }
   private void parseXfer (String line)
   {
      // A send or receive line completes the transfer built so far: a held pause is added first,
      // then the transfer. A fresh object then receives the settings for the next transfer, so
      // setting lines must come before the send or receive line they belong to.
      if (line.startsWith ("xfer.SendFile"))
      {
         parseSend (line);
         if (mXferPause)
         {
            mCurrActions.add (mCurrPauseAction);
            mXferPause = false;
         }
         mCurrActions.add (mCurrXferAction);
         mCurrXferAction = new MacroActionXfer ();
      }
      else if (line.startsWith ("xfer.ReceiveFile"))
      {
         parseReceive (line);
         if (mXferPause)
         {
            mCurrActions.add (mCurrPauseAction);
            mXferPause = false;
         }
         mCurrActions.add (mCurrXferAction);
         mCurrXferAction = new MacroActionXfer ();
      }
      // Separate from the chain above; send and receive lines match none of these prefixes.
      if (line.startsWith ("xfer.SetClear"))
         parseClear (line);
      else if (line.startsWith ("xfer.SetTimeout"))
         parseTimeout (line);
      else if (line.startsWith ("xfer.SetPCCodePage"))
         parsePcCodePage (line);
      else if (line.startsWith ("xfer.pause"))
         parsePause (line);
      else if (line.startsWith ("xfer.SetHostFileOrientation"))
         parseHostOrientation (line);
      else if (line.startsWith ("xfer.SetPCFileOrientation"))
         parsePcOrientation (line);
      else if (line.startsWith ("xfer.SetPCFileType"))
         parsePcFileType (line);
      else if (line.startsWith ("xfer.SetLam_AlefExpansion"))
         parseLamAlefExpansion (line);
      else if (line.startsWith ("xfer.SetLam_AlefCompression"))
         parseLamAlefCompression (line);
      else if (line.startsWith ("xfer.SetSym_Swap"))
         parseSymSwap (line);
      else if (line.startsWith ("xfer.SetNumerals"))
         parseNumerals (line);
      else if (line.startsWith ("xfer.SetRound_Trip"))
         parseRoundTrip (line);
   }

   private void parseSend (String line)
   {
      // The quote character is a delimiter, so quoted arguments come out without quotes. Tokens
      // after xfer.SendFile are the PC file, the host file and optional options, which default to
      // an empty string.
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setPCFile (getNextParm (st));
      mCurrXferAction.setHostFile (getNextParm (st));
      if (st.hasMoreTokens ())
         mCurrXferAction.setOptions (getNextParm (st));
      else
         mCurrXferAction.setOptions ("");

      // Send lines set direction 1; receive lines set 2.
      mCurrXferAction.setDirection (1);
   }

   private void parseReceive (String line)
   {
      // The argument order is the reverse of parseSend: host file first, then PC file.
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setHostFile (getNextParm (st));
      mCurrXferAction.setPCFile (getNextParm (st));
      if (st.hasMoreTokens ())
         mCurrXferAction.setOptions (getNextParm (st));
      else
         mCurrXferAction.setOptions ("");

      mCurrXferAction.setDirection (2);
   }

   private void parseClear (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      // Only "true" in any case gives true; anything else clears the flag.
      Boolean val = Boolean.valueOf (getNextParm (st));
      mCurrXferAction.setClear (val.booleanValue ());
   }

   private void parseTimeout (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      // A non-numeric timeout throws, and parseLine reports the line as a syntax error.
      mCurrXferAction.setTimeout (Integer.parseInt (getNextParm (st)));
   }

   private void parsePcCodePage (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setPCCodePage (getNextParm (st));
   }

   private void parsePause (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      // A second xfer.pause before the next send or receive replaces this one, so only the last
      // pause is inserted.
      mCurrPauseAction = new MacroActionPause (Long.parseLong (getNextParm (st)));
      mXferPause = true;
   }

   private void parseHostOrientation (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setHostOrientation (getNextParm (st));
   }

   private void parsePcOrientation (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setPCOrientation (getNextParm (st));
   }

   private void parsePcFileType (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setPCFileType (getNextParm (st));
   }

   private void parseLamAlefExpansion (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setLam_AlefExpansion (getNextParm (st));
   }

   private void parseLamAlefCompression (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setLam_AlefCompression (getNextParm (st));
   }

   private void parseSymSwap (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setSym_Swap (getNextParm (st));
   }

   private void parseNumerals (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setNumerals (getNextParm (st));
   }

   private void parseRoundTrip (String line)
   {
      StringTokenizer st = new StringTokenizer (line, "(\",);");
      st.nextToken ();
      mCurrXferAction.setRound_Trip (getNextParm (st));
   }


   /**
    * Creates the shared event on first use and marks it as having status. The detail text goes
    * into the stat's line text, while the stat message is always the nls KEY_MACRO string.
    */
   private void addError (String line)
   {
        if (mMPE == null)
           mMPE = new MacroParseEvent (mMacro);
        MacroParseStat mps = new MacroParseStat ();
        mps.setLineNum (mLC);
        mps.setLineText (line);
        mps.setSuccess (false);
        mps.setStatMessage (mMacro.nls.get ("KEY_MACRO"));
        mMPE.setStatus (true);
        mMPE.addParseStat (mps);
   }

   /**
    * Copies every stat from an action's own event into the shared event, stamping each with the
    * current line number, because the action does not know where in the script it came from.
    */
   private void addParseEvents (MacroParseEvent mpe)
   {
        if (mpe == null)
           return;
        if (mMPE == null)
         mMPE = new MacroParseEvent (mMacro);
        Enumeration e = mpe.parseStats ();
        while (e.hasMoreElements ())
        {
           MacroParseStat mps = (MacroParseStat) e.nextElement ();
           mps.setLineNum (mLC);
           mMPE.setStatus (true);           
           mMPE.addParseStat (mps);
        }
   }

   /**
    * Trims surrounding spaces left when the delimiter set omits spaces. If no tokens remain,
    * nextToken throws NoSuchElementException, which propagates to parseLine's catch.
    */
   protected String getNextParm (StringTokenizer st)
   {
         String parm = st.nextToken ().trim ();
         return parm;
   }

   protected String getNextParm (StringTokenizer st, String param)
   {
         // StringTokenizer.nextToken(String) changes the tokenizer's delimiter set for all later
         // calls as well, not just this one.
         String parm = st.nextToken (param).trim ();
         return parm;
   }

   /**
    * Each String in the Vector returned by a descriptor's Create becomes one failed parse stat; a
    * null or empty Vector records nothing.
    */
   private void addParseStats (Vector errors)
   {
      if (errors == null || errors.size () == 0)
         return;
      for (int i = 0; i < errors.size (); i++)
      {
         String line = (String) errors.elementAt (i);
         addError (line);
      }
   }
}
