package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.GUIException;
import com.ibm.eNetwork.ECL.MacroTracer;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Object to represent an Input Action.
 * @see MacroAction
 */
public class MacroActionInput extends MacroAction
{
   private MacroEvaluableIntf mXlateAid;
   private MacroEvaluableIntf mMoveCursor;
   private MacroEvaluableIntf mText;
   private MacroEvaluableIntf mCol;
   private MacroEvaluableIntf mRow;
   private boolean mEncrypt;
   /**
    * Text as shown and saved by format(); kept as the encrypted form whenever mEncrypt is set, so
    * it can differ from mText's raw string.
    */
   private String formatString;
   /**
    * Static, so every instance shares the value last read from whichever session ran execute()
    * most recently.
    */
   private static String sendAidKeys;

   /**
    * Default constructor with empty text and default settings.
    */
   public MacroActionInput()
   {
      super();
      // Blank host id means "use the macro's original session" in execute().
      mHostid = createEvaluable("", 0);
      mXlateAid = new MacroValueBoolean(true);
      mMoveCursor = new MacroValueBoolean(true);
      mText = new MacroValueString("");
      formatString = "";
      mCol = new MacroValueInteger(0);
      mRow = new MacroValueInteger(0);
      mEncrypt = false;
      // Set by every constructor, so format() may write a hostid attribute for any input action
      // that has one.
      multiSessionAction = true;

   }

   /**
    * Constructor to place the text at the current cursor position
    * @param txt - the text which will be placed at the current cursor position.
    * @param xlate - true if Aid keys in text are to be translated.
    * @param move - true if the cursor should be move beyond the text once
    * it has been placed in the screen.
    * @param ps - handle of the ECLPS with which this action is enclosed.
    */
   public MacroActionInput(String txt, boolean xlate, boolean move, ECLPS ps)
   {
      super();
      mHostid = createEvaluable("", 0);
      mXlateAid = new MacroValueBoolean(xlate);
      mMoveCursor = new MacroValueBoolean(move);
      // Bracketed control names like "[Ctrl-A]" are turned into real control characters before
      // storage.
      mText = createEvaluable(mapString2Ctrl(txt), 0);
      formatString = mText.toRawString();
      mPS = ps;
      mCol = new MacroValueInteger(0);
      mRow = new MacroValueInteger(0);
      mEncrypt = false;
      multiSessionAction = true;

   }


   /**
    * Constructor to place the text
    * at the current cursor position, using specific Session's ps
    * @param hostid - the name of session required for actions like input
    * @param txt - the text which will be placed at the current cursor position.
    * @param xlate - true if Aid keys in text are to be translated.
    * @param move - true if the cursor should be move beyond the text once
    * it has been placed in the screen.
    * @param ps - handle of the ECLPS with which this action is enclosed.
    */
   public MacroActionInput(String hostid, String txt, boolean xlate, boolean move, ECLPS ps)
   {
      super();
      if(hostid != null)
         mHostid = createEvaluable(hostid, 0);
      else
         mHostid = createEvaluable("", 0);
      mXlateAid = new MacroValueBoolean(xlate);
      mMoveCursor = new MacroValueBoolean(move);
      mText = createEvaluable(mapString2Ctrl(txt), 0);
      formatString = mText.toRawString();
      mPS = ps;
      mCol = new MacroValueInteger(0);
      mRow = new MacroValueInteger(0);
      mEncrypt = false;
      multiSessionAction = true;

   }



   /**
    * Constructor to place the text at
    * the specified postition in the ps.
    * @param txt - the text which will be placed at the specified row/col
    * @param row - the screen row at which txt will be placed.
    * @param col - the screen column at which txt will be placed
    * @param xlate - true if AID keys in txt are to be translated.
    * @param move - true if the cursor should be moved to the end of txt.
    * @param ps - the handle of the ECLPS which encloses this action.
    */
   public MacroActionInput(String txt, int row, int col, boolean xlate, boolean move, ECLPS ps)
   {
      super();
      mHostid = createEvaluable("", 0);
      mXlateAid = new MacroValueBoolean(xlate);
	  mMoveCursor = new MacroValueBoolean(move);
      mText = createEvaluable(mapString2Ctrl(txt), 0);
      formatString = mText.toRawString();
      mCol = new MacroValueInteger(col);
      mRow = new MacroValueInteger(row);
      mPS = ps;
      mEncrypt = false;
      multiSessionAction = true;
   }



   /**
    * Constructor to place the text at
    * the specified postition in the ps, using specific Session's ps
    * @param hostid - the name of session required for actions like input
    * @param txt - the text which will be placed at the specified row/col
    * @param row - the screen row at which txt will be placed.
    * @param col - the screen column at which txt will be placed
    * @param xlate - true if AID keys in txt are to be translated.
    * @param move - true if the cursor should be moved to the end of txt.
    * @param ps - the handle of the ECLPS which encloses this action.
    */
   public MacroActionInput(String hostid, String txt, int row, int col, boolean xlate, boolean move, ECLPS ps)
   {
      super();
       if(hostid != null)
         mHostid = createEvaluable(hostid, 0);
      else
         mHostid = createEvaluable("", 0);
      mXlateAid = new MacroValueBoolean(xlate);
      mMoveCursor = new MacroValueBoolean(move);
      mText = createEvaluable(mapString2Ctrl(txt), 0);
      formatString = mText.toRawString();
      mCol = new MacroValueInteger(col);
      mRow = new MacroValueInteger(row);
      mPS = ps;
      mEncrypt = false;
      multiSessionAction = true;
   }



   /**
    * Gets the row of this action
    * @return the row as an integer
    */
   public int getRow()
   {
      return mRow.toInteger();
   }



   /**
    * Gets the row of this action in raw format.  Used during a macro save
    * so that the variable for a row input can be saved.
    * @return the row as a raw string
    */
   public String getRowRaw()
   {
      return mRow.toRawString();
   }



   /**
    * Gets the row of this action as an evaluable.
    * @return the row as an evaluable
    */
   public MacroEvaluableIntf getRowEval()
   {
      return mRow;
   }



   /**
    * Sets the row of this action
    * @param row the new row
    */
   public void setRow(int row)
   {
      mRow = new MacroValueInteger(row);
   }



   /**
    * Sets the row of this action if there is
    * a string containing a value or variable.
    * @param row the String value to set the row
    */
   public void setRow(String row)
   {
      // Type code 1 is the one used for the integer row and column; a non-numeric string may still
      // be stored and only fail at toInteger().
      mRow = createEvaluable(row, 1);
   }

   /**
    * Sets the row of this action using
    * an evaluable
    * @param row the evaluable to set the row
    */
   public void setRow(MacroEvaluableIntf row)
   {
      mRow = row;
   }



   /**
    * Gets the column of this action.
    * @return the column a an integer
    */
   public int getCol()
   {
      return mCol.toInteger();
   }



   /**
    * Gets the column of this action in raw format.  Used during a macro save
    * so that the variable for a column input can be saved.
    * @return the column as a raw string
    */
   public String getColRaw()
   {
      return mCol.toRawString();
   }


   /**
    * Gets the column of this action as an evaluable.
    * @return the column as an evaluable
    */
   public MacroEvaluableIntf getColEval()
   {
      return mCol;
   }



   /**
    * Sets the column of this action
    * @param col the new column value
    */
   public void setCol(int col)
   {
      mCol = new MacroValueInteger(col);
   }



   /**
    * Sets the column of this action using a string
    * containing a value or variable.
    * @param col the column as a String.
    */
   public void setCol(String col)
   {
      mCol = createEvaluable(col, 1);
   }


   /**
    * Sets the column of this action using an
    * evaluable.
    * @param col the column as an evaluable
    */
   public void setCol(MacroEvaluableIntf col)
   {
      mCol = col;
   }


   /**
    * Gets the text of this action.  This is the formatted
    * string in which ctrl-? will be "[Ctrl-?]"
    * @return the string representation of the text of the action
    */
   public String getText()
   {
      return mapCtrl2String(mText.toStr());
   }



   /**
    * Gets the text of the action in raw format.  This is the
    * string that was set by the user with variable coding in it.
    * Used during a macro save so that the text isn't changed in
    * any way.
    * @return the text as a String
    */
   public String getTextRaw()
   {
      return mText.toRawString();
   }


   /**
    * Gets the text of this action as an evaluable.
    * @return the text as an evaluable
    */
   public MacroEvaluableIntf getTextEval()
   {
      return mText;
   }



   /**
    * Sets the text of this action
    * @param txt the text value to set it to.
    */
   public void setText(String txt)
   {
      // Decrypting first lets the same setter take plain or encrypted text; the stored evaluable
      // always holds the plain form.
      mText = createEvaluable(mapString2Ctrl(PasswordCipher.decrypt(txt)), 0);
      // formatString must be refreshed with mText, otherwise format() would write stale text.
      if(mEncrypt)
         formatString = PasswordCipher.encrypt(mText.toRawString());
      else
         formatString = mText.toRawString();
   }



   /**
    * Sets the text of this action using an
    * evaluable
    * @param txt the text as an evaluable
    */
   public void setText(MacroEvaluableIntf txt)
   {
      mText = txt;
      if(mEncrypt)
        formatString = PasswordCipher.encrypt(mText.toRawString());
      else
         formatString = mText.toRawString();
   }



   /**
    * Returns whether the cursor should be moved after
    * the text is put in the ps.
    * @return whether the cursor should be moved
    */
   public boolean isMoveCursor()
   {
      return mMoveCursor.toBoolean();
   }



   /**
    * Gets whether the cursor should be moved in raw format.  Used
    * during a macro save so that the variable for the move cursor
    * input can be saved.
    * @return the raw format of moveCursor
    */
   public String isMoveCursorRaw()
   {
      return mMoveCursor.toRawString();
   }


   /**
    * Gets whether the cursor should be moved as an evaluable.
    * @return the moveCursor as an evaluable
    */
   public MacroEvaluableIntf isMoveCursorEval()
   {
      return mMoveCursor;
   }



   /**
    * Sets whether the cursor should be moved.
    * @param move whether the cursor should be moved
    */
   public void setMoveCursor(boolean move)
   {
      mMoveCursor = new MacroValueBoolean(move);
   }



   /**
    * Sets whether the cursor should be moved if there is a variable.
    * @param move the string to be set into moveCursor
    */
   public void setMoveCursor(String move)
   {
      // Type code 3 is the one used for both boolean settings, here and in
      // setTranslateHostKeys(String).
      mMoveCursor = createEvaluable(move, 3);
   }

   /**
    * Sets whether the cursor should be moved using an evaluable.
    * @param move the moveCursor evaluable
    */
   public void setMoveCursor(MacroEvaluableIntf move)
   {
      mMoveCursor = move;
   }

   /**
    * Sets whether the AID keys in the text
    * should be translated before placing the
    * text in the ps.
    * @param xlateAid whether the AID Keys should be translated
    */
   public void setTranslateHostKeys(boolean xlateAid)
   {
      mXlateAid = new MacroValueBoolean(xlateAid);
   }

   /**
    * Sets whether the AID keys in the text
    * should be translated before placing the
    * text in the ps and xlateAid is a string with variables.
    * @param xlateAid the string to be set.
    */
   public void setTranslateHostKeys(String xlateAid)
   {
      mXlateAid = createEvaluable(xlateAid, 3);
   }

   /**
    * Sets whether the AID keys in the text
    * should be translated before placing the
    * text in the ps using an evaluable.
    * @param xlateAid the AidKeys Evaluable
    */
   public void setTranslateHostKeys(MacroEvaluableIntf xlateAid)
   {
      mXlateAid = xlateAid;
   }


   /**
    * Returns whether the AID keys in the text
    * should be translated before placing the
    * text in the ps.
    * @returns whether the AID keys should be translated
    */
   public boolean isTranslateHostKeys()
   {
      return mXlateAid.toBoolean();
   }

   /**
    * Returns whether the AID keys in the text
    * should be translated before placing the
    * text in the ps. It's used during the macro save feature to
    * keep the original string, including variables in it.
    * @returns whether the AID keys should be translated
    */
   public String isTranslateHostKeysRaw()
   {
      return mXlateAid.toRawString();
   }


   /**
    * Returns whether the AID keys in the text
    * should be translated before placing the
    * text in the ps as an evaluable.
    * @returns whether the AID keys should be translated
    */
   public MacroEvaluableIntf isTranslateHostKeysEval()
   {
      return mXlateAid;
   }

   /**
    * Places text into the ps.
    * @param macro - the handle of the macro object which this action
    * is an integral part of.
    * @param ps - the presentation space to write into
    * @param txt - the text to place
    * @param row - the screen row, 0 for the cursor position, negative counts from the bottom
    * @param col - the screen column, 0 for the cursor position, negative counts from the right
    * @param xlate - true if AID keys in txt are to be translated
    * @param move - true if the cursor should be moved past the text
    */
   protected static void placeText(Macro macro, ECLPS ps, String txt, int row, int col, boolean xlate, boolean move)
   {
      if(macro!=null)
      {
      	  if (macro.id!=-1) {
      	  	  ECLSession.macroTracer.macroTracerMessage(1, macro.id, (new Date()).toString(), " MacroActionInput.placeText", "HOD_MACRO_TRACER_ENTERING_TEXT", new Object[]{txt});
          }
      }

      boolean bPos = false;
      // Both coordinates must be non-zero; row 5 with col 0 still writes at the cursor.
      if((row != 0) && (col != 0))
         bPos = true;

      ECLPSBIDIServices bidiServices = ps.GetPSBIDIServices();
      if(bidiServices != null)
          bidiServices.shapeMacro(true);

      // This conversion runs after bPos is set, so a negative position still counts as explicit.
      if((row < 0) || (col < 0))
      {
         int sRow = ps.GetSizeRows();
         int sCol = ps.GetSizeCols();
         if(row < 0)
            row = sRow + row + 1;
         if(col < 0)
            col = sCol + col + 1;
      }

      try
      {
         // Without AID translation, the text is written as plain characters instead of being sent
         // as keystrokes.
         if(xlate == false)
         {
            if((bidiServices != null))
            {
               if(macro!=null)
               {
               	   if (macro.id!=-1) {
                   	   ECLSession.macroTracer.macroTracerMessage(2, macro.id, (new Date()).toString(), " MacroActionInput.placeText", "HOD_MACRO_TRACER_BIDI_TEXT_ After L2V conversion", txt);
               	   }
               }
               // BIDI sessions store text in visual order, so the logical string is reordered
               // before it is written.
               txt = bidiServices.ConvertLogicalToVisual(txt, true, true);
               if(macro!=null)
               {
               	   if (macro.id!=-1) {
                   	   ECLSession.macroTracer.macroTracerMessage(2, macro.id, (new Date()).toString(), " MacroActionInput.placeText", "HOD_MACRO_TRACER_BIDI_TEXT_ After L2V conversion", txt);
               	   }
               }

            }
            // The session property switches to SendKeysNoAid; in that branch the cursor is not
            // moved here even when move is true.
            if((sendAidKeys != null) && (sendAidKeys.equalsIgnoreCase("true")))
            {
               if(bPos)
                  ps.SendKeysNoAid(txt, row, col, xlate);
               else
                  ps.SendKeysNoAid(txt, xlate);
            }
            else
            {
               if(bPos)
               {
                  if(bidiServices != null)
                  {
                     // The BIDI cursor is placed first, so the following SetString starts from the
                     // requested position.
                     bidiServices.SetBIDICursorPos(ps.ConvertRowColToPos(row, col), false);
                     bidiServices.SetString(txt, row, col, true);
                  }
                  else
                  {
                     ps.SetString(txt, row, col);
                  }
               }
               else
               {
                  if(bidiServices != null)
                     bidiServices.SetString(txt, true);
                  else
                     ps.SetString(txt);
               }
               // SetString leaves the cursor where it was; the caller wants it past the text, so
               // it is moved here.
               if(move == true)
               {
                  // to check if its Arabic Session
                  boolean arabicSession = false;

                  // The start position is taken after the write; for an explicit row/col it is
                  // that cell, otherwise the cursor position, which SetString did not change.
                  int pos = 0;
                  if(bPos)
                     pos = ps.ConvertRowColToPos(row, col);
                  else
                     pos = ps.GetCursorPos();

                  if(bidiServices != null)
                  {
                     // right-to-left if the OIA direction flags disagree (or agree for a 5250 RLTB screen)
                     ECLOIA oia = ps.session.GetOIA();
                     boolean isrtl = false;
                     if(ps.getSessionType() == 2)
                     {
                        isrtl = ((PS5250BIDI)ps).isCHECKRLTB();
                     }
                     // Bits 0x2000000 and 0x800000 of the OIA status flags are compared; a
                     // mismatch means right-to-left, and for a 5250 RLTB screen a match does.
                     if(((!isrtl) && ((((oia.GetStatusFlags() & 0x2000000) == 0x2000000) == true)
                                      != (((oia.GetStatusFlags() & 0x800000) == 0x800000) == true)))
                        || ((isrtl) && ((((oia.GetStatusFlags() & 0x2000000) == 0x2000000) == true)
                                        == (((oia.GetStatusFlags() & 0x800000) == 0x800000) == true))))
                     {
                        arabicSession = true;
                     }
                  }

                  if(arabicSession)
                  {
                     // In a right-to-left session the text grows toward lower positions, so the
                     // cursor moves back by the text length.
                     ps.SetCursorPos(pos - txt.length());
                  }
                  else
                     ps.SetCursorPos(pos + txt.length());
               }
            }
         }
         else
         {
            // The loop resends only the part left after a GUI key token, so each pass may take a
            // shorter string.
            String tmpTxt = new String(txt);
            boolean done = false;
            String retVal = null;
            while(done == false)
            {
               try
               {
                  // Set before sending, so a clean send or an unhandled error ends the loop; only
                  // a remaining token tail keeps it going.
                  done = true;
                  if(retVal != null)
                     tmpTxt = retVal;
                  if(bPos)
                     ps.SendKeys(tmpTxt, row, col);
                  else
                     ps.SendKeys(tmpTxt);
               }
               catch(ECLErr e)
               {
                  retVal = null;
                  if(e instanceof GUIException)
                  {
                     // A GUI-only key is passed to the terminal of the macro's own session; for
                     // another session it goes to that host's active terminal.
                     if((macro.mTerm != null) && (macro.ORIGINAL_HOSTID.equals(ps.GetParent().GetHostid())))
                     {
                        macro.mTerm.GUIEvent(new GUIEvent(macro, ((GUIException)e).GetToken()));
                        // A null remainder means the token was the last part of the text, so there
                        // is nothing left to resend.
                        retVal = ((GUIException)e).GetTokenRemainder();
                        if(retVal != null)
                           done = false;
                     }
                     else if((ActiveSessionManager.getActiveTerminal(ps.GetParent().GetHostid())) != null
                             && (!macro.ORIGINAL_HOSTID.equals(ps.GetParent().GetHostid())))
                     {
                         ActiveSessionManager.getActiveTerminal(ps.GetParent().GetHostid()).GUIEvent(new GUIEvent(macro, ((GUIException)e).GetToken()));
                         retVal = ((GUIException)e).GetTokenRemainder();
                        if(retVal != null)
                           done = false;
                     }
                     else
                     {
                        // With no terminal to take the GUI key, the error is logged and the rest
                        // of the text is dropped.
                        String msg = "MacroActionInput.placeText(): " + macro.nls.get("KEY_M_INTERAL_ERR") + txt;
                        macro.logExceptionEntry(msg, e, 8);
                     }                           
                 }
                 else
                 {
                    String msg = "MacroActionInput.placeText(): " + macro.nls.get("KEY_M_INTERAL_ERR") + txt;
                    macro.logExceptionEntry(msg, e, 8);
                 }
               }
            }
         }
      }
      catch(Exception e)
      {
         // This handler uses macro with no null check, so failures outside the inner handler
         // require a non-null macro.
         String msg = "MacroActionInput.placeText(): " + macro.nls.get("KEY_M_INTERAL_ERR");
         macro.logExceptionEntry(msg, e, 8);
      }

      if(bidiServices != null)
          bidiServices.shapeMacro(false);
   }

   /**
    * Call the placeText method with the current values in the variables of this action.
    */
   public void execute()
   {
      // Values are resolved now, so a variable's current value is used rather than its value at
      // parse time.
      String input = mapString2Ctrl(mText.toStr(classLoader));
      int x = mRow.toInteger();
      int y = mCol.toInteger();
      boolean xlateAid = mXlateAid.toBoolean();
      boolean moveCursor = mMoveCursor.toBoolean();
      ECLPS eps = null;

      String currentHostid = null;
      // An empty or all-blank host id falls back to the macro's original session.
      if(mHostid != null && (!mHostid.toStr().trim().equals("")))
         currentHostid = mHostid.toStr();
      else
         currentHostid = mMacro.ORIGINAL_HOSTID;

      // get the active session for currentHostid
      mECLSession = ActiveSessionManager.getActiveSession(currentHostid);

      if(mECLSession != null)
      {
         // Read for each run, since placeText consults the static copy.
         sendAidKeys = mECLSession.getProperties().getProperty("SESSION_USE_SEND_KEYS_FOR_AID_KEYS");
         mPS = mECLSession.GetPS();
         // An encrypted value is never typed into a field that would show it on screen; "*****" is
         // sent instead. Lookup errors are only printed and the real value is still sent.
         if(mEncrypt)
         {
            try
            {
               if(mPS != null)
               {
                  ECLFieldList list = mPS.GetFieldList();
                  if(list != null)
                  {
                     int fPos = mPS.GetCursorPos();
                     if((x != 0) && (y != 0))
                        fPos = mPS.ConvertRowColToPos((x < 0) ? mPS.GetSizeRows() + x + 1 : x,
                                                      (y < 0) ? mPS.GetSizeCols() + y + 1 : y);
                     ECLField f = list.FindField(fPos);
                     if(f != null)
                     {
                        if(f.IsDisplay())
                        {
                           input = "*****";
                           if(mMacro.traceLevel >= 2)
                              mMacro.traceMessage("Attempted to Enter Password in a Displayable Field!!!");
                        }
                     }
                  }
               }
            }
            catch(Exception e)
            {
               e.printStackTrace();
            }

         }
         placeText(mMacro, mPS, input, x, y, xlateAid, moveCursor);
      }
      else
      {
         // With no active session the macro stops and reports an error naming the host id.
         mMacro.stop();
         mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", currentHostid, mMacro.nls.get("KEY_MACGUI_CHC_NEW_INPUT_NAME")),
                                                10, 8);
      }
   }



   /**
    * Formats the action into an equivalent jsl representation.
    * @param indent the number of levels to indent the ouput
    * @param verbose whether to include each of the attributes without a default value in the output
    * @see MacroAction
    */
   public String format(int indent, boolean verbose)
   {
         String output = "<input ";
         if(((mText != null) && (mText.toRawString().length() != 0))
            || (verbose == true))
            output += "value=\""
                      + mapCtrl2String(escapeChars(formatString)) + "\" ";
         if((!mRow.toRawString().equals("0")) || (verbose == true))
            output += "row=\"" + mRow.toRawString() + "\" ";
         if((!mCol.toRawString().equals("0")) || (verbose == true))
            output += "col=\"" + mCol.toRawString() + "\" ";
         if((!mMoveCursor.toRawString().equals("true"))
            || (verbose == true))
            output += "movecursor=\"" + mMoveCursor.toRawString() + "\" ";
         if((!mXlateAid.toRawString().equals("true"))
            || (verbose == true))
            output += "xlatehostkeys=\"" + mXlateAid.toRawString() + "\" ";
         if((mEncrypt == true)
            || (verbose == true))
            output += "encrypted=\"" + mEncrypt + "\" ";
         if((multiSessionAction == true) && (mHostid != null && mHostid.toStr().length()!=0))
            output += "hostid=\"" + mHostid.toRawString() + "\" ";
         output += "/>";
         return output;
   }



   /**
    * Sets the attributes of the object from a hashtable of attribute-value pairs.
    * <li>Row -- the screen row on which the string will be written</li>
    * <li>Col -- the screen column on which the string will be written</li>
    * <li>MoveCursor -- whether the cursor should be moved to the end of the string</li>
    * <li>xlateHostKeys -- whether the Aid Keys should be translated</li>
    * <li>Value -- the string to be written to the Host Presentation Space</li>
    * <li>Encrypted -- whether the value of the input is encrypted</li>
    * <li>Hostid -- the session to write to</li>
    *
    * @param attrs a Hashtable with the key-value pair for each attribute and its setting
    * @see MacroAction
    * @exception MacroException
    */
   public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException
   {
      String value = null;
      String errValue = null;

      errValue = (String)attrs.get("encrypted");
      if(errValue != null)
      {
         if(errValue.equalsIgnoreCase("true") || errValue.equalsIgnoreCase("false"))
         {
            // Only accepted after an explicit true/false check; any other text leaves mEncrypt
            // unchanged.
            mEncrypt = (new Boolean(errValue)).booleanValue();
         }
         else
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <input> -> encrypted -> "
                     + nls.get("KEY_MP_TFE"));
      }

      value = (String)attrs.get("value");
      if(value == null)
      {
         // A missing value is still recorded as an error, but the text is cleared so later calls
         // have a non-null evaluable.
         mText = new MacroValueString("");
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <input> -> value");
      }
      else
      {
         if(mEncrypt)
            value = PasswordCipher.decrypt(value);
         try
         {
            mText = createEvaluable(mapString2Ctrl(value), 0);
            formatString = mText.toRawString();
            // The stored text is plain and formatString is encrypted again, so saving gives back
            // the encrypted attribute.
            if(mEncrypt)
               formatString = PasswordCipher.encrypt(formatString);
         }
         catch(VariableException ve)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <input> -> value -> "
                     + ve.getMessage());
         }
      }

      errValue = (String)attrs.get("row");
      if(errValue != null)
      {
         try
         {
            mRow = createEvaluable(errValue, 1);
            // Variables cannot be checked until run time, so only literal rows are test-converted
            // here.
            if(!mRow.isDynamic())
            {
               try
               {
                  mRow.toInteger();
               }
               catch(Exception e)
               {
                  setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <input> -> row -> "
                           + nls.get("KEY_MP_HOD_NFE"));
               }
            }
         }
         catch(VariableException ve)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <input> -> row -> "
                     + ve.getMessage());
         }

      }

      errValue = (String)attrs.get("col");
      if(errValue != null)
      {
         try
         {
            mCol = createEvaluable(errValue, 1);
            if(!mCol.isDynamic())
            {
               try
               {
                  mCol.toInteger();
               }
               catch(Exception e)
               {
                  setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <input> -> col -> "
                           + nls.get("KEY_MP_HOD_NFE"));
               }
            }
         }
         catch(VariableException ve)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <input> -> col -> "
                     + ve.getMessage());
         }
      }

      errValue = (String)attrs.get("xlatehostkeys");
      if(errValue != null)
      {
         try
         {
            mXlateAid = createEvaluable(errValue, 3);
            if(!mXlateAid.isDynamic())
            {
               String t = mXlateAid.toStr();
               if(t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false"))
                  ;
               else
                  setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <input> -> xlatehostkeys -> "
                           + nls.get("KEY_MP_TFE"));
            }
         }
         catch(VariableException ve)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <input> -> xlatehostkeys -> "
                     + ve.getMessage());
         }
      }

      errValue = (String)attrs.get("movecursor");
      if(errValue != null)
      {
         try
         {
            mMoveCursor = createEvaluable(errValue, 3);
            if(!mMoveCursor.isDynamic())
            {
               String t = mMoveCursor.toStr();
               if(t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false"))
                  ;
               else
                  setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <input> -> movecursor -> "
                           + nls.get("KEY_MP_TFE"));
            }
         }
         catch(VariableException ve)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <input> -> movecursor -> "
                     + ve.getMessage());
         }
      }

      value = (String)attrs.get("hostid");
      if(value == null)
         mHostid = new MacroValueString("");
      else
      {
         try
         {
            mHostid = createEvaluable(value, 0);
         }
         catch(VariableException ve)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <input> -> hostid -> "
                     + ve.getMessage());
         }
      }
      return mPE;

   }

   boolean equals(MacroActionInput inputAction, PrintWriter out)
   {
      return super.equals(inputAction, out);
   }

   /**
    * Installs the string represenations of the variables back into the
    * object and re-evaluates the equivalent original variables.
    * This method should only be called AFTER all variable definitions
    * have been seen.
    * @see MacroAction
    */
   public void associateAttributes()
   {
      String val1 = getRowRaw();
      setRow(val1);
      String val1a = getColRaw();
      setCol(val1a);
      String val2 = getTextRaw();
      // setText decrypts and re-encrypts as needed, so formatString stays in step with mEncrypt.
      setText(val2);
      String val3 = isMoveCursorRaw();
      setMoveCursor(val3);
      String val4 = isTranslateHostKeysRaw();
      setTranslateHostKeys(val4);
      String host = getHostidRaw();
      setHostid(host);
   }



   /**
    * Convert any complex variable evaluables from their
    * unevaluated states into equivalent MACROs so that
    * the reference value will be picked up if it changes
    * during the course of the execution of the macro.
    * @see Macro
    */
   public void convertForVariables()
   {
      // Only text and host id are rewritten; row, column and flags keep their evaluables.
      mText = new MacroValueString(MacroVariables.doConvertForVars(mText.toStr()));
      formatString = mText.toRawString();
      if(mEncrypt)
         formatString = PasswordCipher.encrypt(formatString);
      if (mHostid != null)
          mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
   }



   /**
    * @see MacroAction
    */
   public Object clone()
   {
       MacroActionInput mai = base_clone();
       mai.setVariables(macVars, chainedVars);
       mai.smartVars = smartVars;
       mai.setRow(mRow);
       mai.setCol(mCol);
       // setText runs before setEncrypted, which then encrypts formatString only if it still
       // equals the raw text, so it is not encrypted twice.
       mai.setText(mText);
       mai.setMoveCursor(mMoveCursor);
       mai.setTranslateHostKeys(mXlateAid);
       mai.setEncrypted(mEncrypt);
       mai.setHostid(mHostid);
       return mai;
   }

   /**
    * @see MacroAction
    */
   public Object mClone(MacroVariables varHash, Vector mc)
   {
       MacroActionInput mai = base_clone();
       mai.setVariables(varHash, mc);
       mai.smartVars = new Vector();
       mai.setRow((MacroEvaluableIntf) mRow.mClone(varHash, mc, mai.smartVars));
       mai.setCol((MacroEvaluableIntf) mCol.mClone(varHash, mc, mai.smartVars));
       mai.setText((MacroEvaluableIntf) mText.mClone(varHash, mc, mai.smartVars));
       mai.setMoveCursor((MacroEvaluableIntf) mMoveCursor.mClone(varHash, mc, mai.smartVars));
       mai.setTranslateHostKeys((MacroEvaluableIntf) mXlateAid.mClone(varHash, mc, mai.smartVars));
       mai.setEncrypted(mEncrypt);
       mai.setHostid((MacroEvaluableIntf) mHostid.mClone(varHash, mc, mai.smartVars));
       return mai;
   }

   private MacroActionInput base_clone()
   {
      MacroActionInput mai = new MacroActionInput();
      mai.setLineNum(mLineNum);
      mai.setRuntimeListeners(mRuntimeListeners);
      mai.setECLSession(mECLSession);
      mai.setOwner(mMacro);
      if(macComments != null)
         mai.setComments((MacroComments) macComments.clone());
      return mai;
   }


   public boolean isEncrypted()
   {
      return mEncrypt;
   }

   /**
    * Encrypts only while formatString still equals the plain raw text, so repeated calls do not
    * encrypt it again. Clearing the flag leaves formatString as it is.
    */
   public void setEncrypted(boolean value)
   {
      mEncrypt = value;
      if(mEncrypt && mText != null)
         if(mText.toRawString().equals(formatString))
            formatString = PasswordCipher.encrypt(formatString);
   }

   public String getDisplayString()
   {
      return formatString;
   }


   /**
    * Inverse of mapString2Ctrl for characters 0x01 to 0x1A. Null gives "", and any other
    * character, including 0x00, passes through unchanged.
    */
   public static String mapCtrl2String(String txt)
   {
      String v = new String("");

      if(txt == null)
         return v;

      char c;
      for(int i = 0; i < txt.length(); i++)
      {
         c = txt.charAt(i);
         switch(c)
         {
             case (char) 0x01:
                v += "[Ctrl-A]";
                break;
             case (char) 0x02:
                v += "[Ctrl-B]";
                break;
             case (char) 0x03:
                v += "[Ctrl-C]";
                break;
             case (char) 0x04:
                v += "[Ctrl-D]";
                break;
             case (char) 0x05:
                v += "[Ctrl-E]";
                break;
             case (char) 0x06:
                v += "[Ctrl-F]";
                break;
             case (char) 0x07:
                v += "[Ctrl-G]";
                break;
             case (char) 0x08:
                v += "[Ctrl-H]";
                break;
             case (char) 0x09:
                v += "[Ctrl-I]";
                break;
             case (char) 0x0a:
                v += "[Ctrl-J]";
                break;
             case (char) 0x0b:
                v += "[Ctrl-K]";
                break;
             case (char) 0x0c:
                v += "[Ctrl-L]";
                break;
             case (char) 0x0d:
                v += "[Ctrl-M]";
                break;
             case (char) 0x0e:
                v += "[Ctrl-N]";
                break;
             case (char) 0x0f:
                v += "[Ctrl-O]";
                break;
             case (char) 0x10:
                v += "[Ctrl-P]";
                break;
             case (char) 0x11:
                v += "[Ctrl-Q]";
                break;
             case (char) 0x12:
                v += "[Ctrl-R]";
                break;
             case (char) 0x13:
                v += "[Ctrl-S]";
                break;
             case (char) 0x14:
                v += "[Ctrl-T]";
                break;
             case (char) 0x15:
                v += "[Ctrl-U]";
                break;
             case (char) 0x16:
                v += "[Ctrl-V]";
                break;
             case (char) 0x17:
                v += "[Ctrl-W]";
                break;
             case (char) 0x18:
                v += "[Ctrl-X]";
                break;
             case (char) 0x19:
                v += "[Ctrl-Y]";
                break;
             case (char) 0x1a:
                v += "[Ctrl-Z]";
                break;
             default:
                v += c;
                break;
         }
      }
      return v;
   }

   /**
    * Case-insensitive: "[ctrl-a]" and "[CTRL-A]" both become 0x01. Null comes back as null. A "["
    * that does not begin a full 8-character tag is kept as text.
    */
   public static String mapString2Ctrl(String txt)
   {
      String v = new String("");

      char c;
      if(txt == null)
         return txt;

      // Fast path: with no "ctrl-" anywhere, the input string itself is returned unchanged.
      int i = txt.toLowerCase().indexOf("ctrl-");
      if(i == -1)
         return txt;

      int len = txt.length();
      for(i = 0; i < len; i++)
      {
         c = txt.charAt(i);
         if(c == '[')
         {
            // The check keeps substring inside the string; a "[" near the end is copied as is.
            if(i + 8 <= len)
            {
               String d = txt.substring(i, i + 8).toLowerCase();
               if(d.equals("[ctrl-a]"))
               {
                  // Skips the rest of the 8-character tag, and the loop's i++ moves past its "]".
                  i += 7;
                  v += (char) 0x01;
               }
               else if(d.equals("[ctrl-b]"))
               {
                  i += 7;
                  v += (char) 0x02;
               }
               else if(d.equals("[ctrl-c]"))
               {
                  i += 7;
                  v += (char) 0x03;
               }
               else if(d.equals("[ctrl-d]"))
               {
                  i += 7;
                  v += (char) 0x04;
               }
               else if(d.equals("[ctrl-e]"))
               {
                  i += 7;
                  v += (char) 0x05;
               }
               else if(d.equals("[ctrl-f]"))
               {
                  i += 7;
                  v += (char) 0x06;
               }
               else if(d.equals("[ctrl-g]"))
               {
                  i += 7;
                  v += (char) 0x07;
               }
               else if(d.equals("[ctrl-h]"))
               {
                  i += 7;
                  v += (char) 0x08;
               }
               else if(d.equals("[ctrl-i]"))
               {
                  i += 7;
                  v += (char) 0x09;
               }
               else if(d.equals("[ctrl-j]"))
               {
                  i += 7;
                  v += (char) 0x0a;
               }
               else if(d.equals("[ctrl-k]"))
               {
                  i += 7;
                  v += (char) 0x0b;
               }
               else if(d.equals("[ctrl-l]"))
               {
                  i += 7;
                  v += (char) 0x0c;
               }
               else if(d.equals("[ctrl-m]"))
               {
                  i += 7;
                  v += (char) 0x0d;
               }
               else if(d.equals("[ctrl-n]"))
               {
                  i += 7;
                  v += (char) 0x0e;
               }
               else if(d.equals("[ctrl-o]"))
               {
                  i += 7;
                  v += (char) 0x0f;
               }
               else if(d.equals("[ctrl-p]"))
               {
                  i += 7;
                  v += (char) 0x10;
               }
               else if(d.equals("[ctrl-q]"))
               {
                  i += 7;
                  v += (char) 0x11;
               }
               else if(d.equals("[ctrl-r]"))
               {
                  i += 7;
                  v += (char) 0x12;
               }
               else if(d.equals("[ctrl-s]"))
               {
                  i += 7;
                  v += (char) 0x13;
               }
               else if(d.equals("[ctrl-t]"))
               {
                  i += 7;
                  v += (char) 0x14;
               }
               else if(d.equals("[ctrl-u]"))
               {
                  i += 7;
                  v += (char) 0x15;
               }
               else if(d.equals("[ctrl-v]"))
               {
                  i += 7;
                  v += (char) 0x16;
               }
               else if(d.equals("[ctrl-w]"))
               {
                  i += 7;
                  v += (char) 0x17;
               }
               else if(d.equals("[ctrl-x]"))
               {
                  i += 7;
                  v += (char) 0x18;
               }
               else if(d.equals("[ctrl-y]"))
               {
                  i += 7;
                  v += (char) 0x19;
               }
               else if(d.equals("[ctrl-z]"))
               {
                  i += 7;
                  v += (char) 0x1a;
               }
               else
                  v += c;
            }
            else
               v += c;
         }
         else
            v += c;
      }
      return v;
   }
}
