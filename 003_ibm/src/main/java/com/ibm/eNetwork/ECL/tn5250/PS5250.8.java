package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250
  extends ECLPS
{
  private int MsgLinePos = -1;
  private int saveMsgLineIndex = -1;
  protected String className = getClass().getName();
  private Save5250[] saveScreen = new Save5250[10];
  protected int homePos = 0;
  protected boolean fieldExited = false;
  protected boolean DBCSsession = false;
  protected boolean keyProcessed = false;
  protected FFT5250 fft;
  private boolean bENPTUI = false;
  private Extension5250Interface ex5250 = null;
  
  void saveMsgLinePosition(int msgLinePos0, int msgLinePosn, boolean sys_mode, short type)
  {
    this.MsgLinePos = msgLinePos0;
    this.currSBA = this.MsgLinePos;
    int startPos = this.currSBA;
    // The slot index is kept so restoreMsgLinePosition can find this save again; sysreq mode uses
    // type 3 and other callers use type 2, and both save only the message line.
    this.saveMsgLineIndex = saveScreenInfo(type, (short)0, sys_mode ? 3 : 2);
    // Blanks every plane across the message line and sets UpdatePlane to 1, so the cleared cells
    // are redrawn even though their content is now zero.
    for (int i = startPos; i < msgLinePosn; i++)
    {
      this.HostPlane[i] = 0;
      this.TextPlane[i] = 0;
      this.FieldPlane[i] = 0;
      this.ExfieldPlane[i] = 0;
      this.ColorPlane[i] = 0;
      this.ColorAttributesPlane[i] = 0;
      this.UpdatePlane[i] = 1;
      // DBCS and NLS planes are used only in DBCS or full-Unicode sessions, and the grid plane may
      // be absent, so each one is cleared only when present.
      if ((this.DBCSsession) || (this.bFullUnicodeDSEnabled))
      {
        this.DBCSPlane[i] = 0;
        this.NLSPlane[i] = 0;
      }
      if (this.GridPlane != null) {
        this.GridPlane[i] = 0;
      }
    }
  }
  
  // Types 1 and 3 save the whole screen state including the field table; other types save only the message line.
  int saveScreenInfo(short pendingRead, short pendingAID, int type)
  {
    int idx = 0;
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceEntry(this.className, "saveScreenInfo", "type =" + type);
    }
    // Finds the first free slot; at most 10 saves can be outstanding, and a full table returns -1
    // instead of overwriting an existing entry.
    while ((idx < 10) && (this.saveScreen[idx] != null)) {
      idx++;
    }
    if (idx < 10) {
      if ((type != 1) && (type != 3)) {
        this.saveScreen[idx] = new Save5250(this, this.homePos, this.MsgLinePos, this.Columns, pendingRead);
      } else {
        this.saveScreen[idx] = new Save5250(this, this.fft, this.cursorSBA, this.homePos, this.insertMode, isKeyboardLocked(), pendingRead, pendingAID);
        // A full save hands the current field table to the saved entry, so a fresh, empty table is
        // started for the screen that follows; restore puts the saved table back.
        this.fft = new FFT5250(this);
      }
    } else {
      idx = -1;
    }
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceExit(this.className, "saveScreenInfo", "index=" + idx + " " + (idx >= 0 ? this.saveScreen[idx].toString() : ""));
    }
    return idx;
  }
  
  void restoreSavedScreen(int index)
  {
    restoreScreenInfo(index, 1);
  }
  
  void restoreMsgLinePosition(boolean sys_mode)
  {
    if (this.MsgLinePos != -1)
    {
      restoreScreenInfo(this.saveMsgLineIndex, sys_mode ? 3 : 2);
      
      // Resetting both markers to -1 makes a second call a no-op, so the same slot is never
      // restored twice.
      this.MsgLinePos = -1;
      this.saveMsgLineIndex = -1;
      ((DS5250)this.aDS).clearContention();
    }
  }
  
  void restoreScreenInfo(int index, int type)
  {
    int arrayStart = 0;
    int arrayEnd = this.Size;
    DS5250 lDS = (DS5250)this.aDS;
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceEntry(this.className, "restoreScreenInfo", "index=" + index + " type =" + type);
    }
    // An index of -1 comes from a failed save when all 10 slots were full.
    if ((index < 10) && (index != -1))
    {
      // Type 2 restores only the planes starting at the message line, passing Columns as the end
      // of the range.
      if (type == 2)
      {
        arrayStart = this.MsgLinePos;
        arrayEnd = this.Columns;
      }
      this.saveScreen[index].restoreSavedPlanes(this, arrayStart, arrayEnd);
      
      this.homePos = this.saveScreen[index].restoreSavedHomePos();
      // Only types 1 and 3 saved the field table, cursor, insert mode and keyboard state, so only
      // they restore them; type 2 keeps whatever is current.
      if ((type == 1) || (type == 3))
      {
        this.fft = this.saveScreen[index].restoreSavedFFT();
        this.cursorSBA = this.saveScreen[index].restoreSavedCursorSBA();
        this.insertMode = this.saveScreen[index].restoreSavedInsertMode();
        if (this.saveScreen[index].restoreSavedKeyboardLocked()) {
          lockKeyboard(8);
        } else {
          unlockKeyboard();
        }
        this.session.GetOIA().setMode(18, this.insertMode);
        // Pending read and AID come back only for a full type 1 restore; a type 3 sysreq restore
        // leaves them as they are.
        if (type == 1)
        {
          int lpendAid = this.saveScreen[index].restoreSavedPendingAID();
          int lpendRead = this.saveScreen[index].restoreSavedPendingRead();
          
          lDS.setPendingReadAndAID((short)lpendRead, (short)lpendAid);
        }
      }
      if (type == 2)
      {
        int lpendRead = this.saveScreen[index].restoreSavedPendingRead();
        // A pending read is restored only when the saved value is 66; any other saved value leaves
        // the current data stream state untouched.
        if (lpendRead == 66)
        {
          LogUtility.logInfo("Restoring pendingRead to true");
          lDS.setPendingReadAndAID((short)lpendRead, (short)0);
        }
        else
        {
          LogUtility.logInfo("Leaving pendingRead alone");
        }
      }
      // Releasing the slot lets saveScreenInfo hand it out again.
      this.saveScreen[index] = null;
    }
    else
    {
      System.out.println("restoreMsgLinePosition : fatal error");
    }
    if ((DebugFlag.DEBUG) && (this.traceLevel >= 1)) {
      this.logRASObj.traceExit(this.className, "restoreScreenInfo", " ");
    }
  }
  
  public int getMsgLinePos()
  {
    return this.MsgLinePos;
  }
  
  public int processCursorMoveEx(int aid)
  {
    processCursorMove(aid);
    return this.cursorSBA;
  }
  
  protected void processCursorMove(int aid)
  {
    int orig_cursorSBA = this.cursorSBA;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    // Cursor-left after a field exit inside a field only clears the field-exit flag and does not
    // move the cursor.
    if ((aid == 1006) && (origfld != null) && (this.fieldExited))
    {
      this.fieldExited = false;
    }
    else
    {
      // While a highlighted field hides the cursor, left and right jump two positions past the
      // field bounds and wrap around the screen. For example, with Size 1920 and a field starting
      // at 1, left gives 1 - 2 = -1, which becomes 1920 - 1 - 1 = 1918.
      Field5250 hiLightField = this.fft.getActiveHiLightField();
      if ((hiLightField != null) && (hiLightField.isCursorInvisibleForHiLight()))
      {
        if (aid == 1006)
        {
          this.cursorSBA = (hiLightField.getStartPos() - 2);
          if (this.cursorSBA < 0) {
            this.cursorSBA = (this.Size - 1 + this.cursorSBA);
          }
        }
        else if (aid == 1007)
        {
          this.cursorSBA = (hiLightField.getEndPos() + 2);
          if (this.cursorSBA > this.Size - 1) {
            this.cursorSBA -= this.Size - 1;
          }
        }
        else
        {
          // For up and down keys, the cursor moves one row from the last visible position that was
          // recorded before highlighting.
          int visiblePos = hiLightField.restoreCursorPosForHiLight();
          if (aid == 1004) {
            visiblePos -= this.Columns;
          } else {
            visiblePos += this.Columns;
          }
          this.cursorSBA = visiblePos;
        }
        this.keyProcessed = true;
      }
      else if (moveCursor(aid))
      {
        // Leaving a field by up or down, or by left from its first cell or right from its last
        // cell, marks that field as needing field-exit handling.
        if ((origfld != null) && ((aid == 1004) || (aid == 1005)))
        {
          origfld.setFieldExitReqFlag(true);
        }
        else if ((origfld != null) && (aid == 1006) && (orig_cursorSBA == origfld.getStartPos()))
        {
          origfld.setFieldExitReqFlag(true);
        }
        else if ((origfld != null) && (aid == 1007) && (orig_cursorSBA == origfld.getEndPos()))
        {
          origfld.setFieldExitReqFlag(true);
        }
        if (moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true)) {
          this.keyProcessed = true;
        }
      }
    }
  }
  
  public int processTabEx()
  {
    processTab();
    return this.cursorSBA;
  }
  
  protected void processTab()
  {
    int orig_cursorSBA = this.cursorSBA;
    
    int nTempSBA = this.cursorSBA;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    int nextPos = this.fft.nextNonByPassInputFieldPos(nTempSBA);
    if (nextPos != -1) {
      this.cursorSBA = nextPos;
    } else {
      this.cursorSBA = getHomePos();
    }
    Field5250 dstfld = this.fft.getField(this.cursorSBA);
    // When the target is an ENPTUI selection field, the extension places the cursor on the choice
    // text rather than the field start.
    if ((dstfld != null) && (dstfld.isENPTUISelectionField()) && (this.ex5250 != null)) {
      this.cursorSBA = this.ex5250.tabToChoiceText(dstfld, this.cursorSBA);
    }
    moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true);
    this.keyProcessed = true;
    if (origfld != null) {
      origfld.setFieldExitReqFlag(true);
    }
  }
  
  protected void processBackspace()
  {
    int tmpSBApos = this.cursorSBA;
    int row = 0;int col = 0;
    boolean invalid = false;
    if (tmpSBApos > 0) {
      // Backspace steps back two cells over the second half of a double-byte character, so the
      // cursor never lands inside one.
      if (isUnicodeFieldLengthEnforced(tmpSBApos))
      {
        if (IsDBCS2ndChar(tmpSBApos - 1)) {
          tmpSBApos -= 2;
        } else {
          tmpSBApos--;
        }
      }
      else if (this.DBCSsession) {
        if ((IsSOSIChar(tmpSBApos)) && (IsSOSIChar(tmpSBApos - 1))) {
          tmpSBApos--;
        } else if (IsDBCSChar(tmpSBApos - 1)) {
          tmpSBApos -= 2;
        } else if (IsSOSIChar(tmpSBApos - 1)) {
          // A lone shift character before the cursor with no partner cannot be backspaced over;
          // error 101 is raised instead.
          if ((tmpSBApos - 1 > 0) && (IsSOSIChar(tmpSBApos - 2))) {
            tmpSBApos -= 2;
          } else {
            invalid = true;
            setErrorCode((short)101);
          }
        } else {
          tmpSBApos--;
        }
      } else {
        tmpSBApos--;
      }
    } else {
      invalid = true;
      setErrorCode((short)5);
    }
    if (!invalid)
    {
      Field5250 backspfld = this.fft.getField(this.cursorSBA);
      // At the start of a continued-field segment, backspace moves to the end of the previous
      // segment in the chain.
      if ((backspfld != null) && (backspfld.isContField()) && (backspfld.getStartPos() == this.cursorSBA))
      {
        backspfld = this.fft.getPreviousContFieldSegment(backspfld);
        if (backspfld != null) {
          tmpSBApos = backspfld.getEndPos();
        }
      }
      // Row and column are computed from the position after the target; a conversion failure
      // leaves 0.
      try
      {
        row = ConvertPosToRow(tmpSBApos + 1);
      }
      catch (Exception e) {}
      try
      {
        col = ConvertPosToCol(tmpSBApos + 1);
      }
      catch (Exception e) {}
      int oldSBA = this.cursorSBA;
      this.cursorSBA = tmpSBApos;
      // If the delete is refused, the cursor goes back to where it was.
      if (processDeleteChar(this.cursorSBA, row, col)) {
        this.keyProcessed = true;
      } else {
        this.cursorSBA = oldSBA;
      }
    }
  }
  
  protected void processSysreq()
  {
    short[] too_long = new short[1];
    too_long[0] = 0;
    // Entering sysreq saves the message line, then adds one input field on that line with Columns
    // - 2 as its length, and makes its first input position the home position.
    if (!this.sysreq_mode)
    {
      this.sysreq_mode = true;
      saveCurrentSBA();
      int status_line_row = ((DS5250)this.aDS).getMsgLineNumber();
      int firstPos = (status_line_row - 1) * this.Columns;
      int lastPos = firstPos + this.Columns;
      saveMsgLinePosition(firstPos, lastPos, true);
      addFieldToFFT((short)16384, too_long, 0, (short)52, (short)(this.Columns - 2));
      propagateAttribute();
      unlockKeyboard();
      this.cursorSBA = this.fft.nextNonByPassInputFieldPos(0);
      this.homePos = this.cursorSBA;
      restoreCurrentSBA();
      this.keyProcessed = true;
    }
  }
  
  protected void processHome()
  {
    int tmpSBA = this.cursorSBA;
    Field5250 cursorfld = this.fft.getField(this.cursorSBA);
    // Pressing Home when the cursor is already at home is sent as an AID instead of moving the
    // cursor.
    if (this.cursorSBA == getHomePos()) {
      processAID(1000);
    } else {
      this.cursorSBA = getHomePos();
      // In DBCS sessions the cursor steps past a shift-out character so it lands on data.
      if ((this.DBCSsession) && (IsSOChar(this.cursorSBA))) {
        this.cursorSBA += 1;
      }
      moveCursorWithMandFillCheck(tmpSBA, this.cursorSBA, true);
      this.keyProcessed = true;
      if (cursorfld != null) {
        cursorfld.setFieldExitReqFlag(true);
      }
    }
  }
  
  protected void processEraseInput()
  {
    clearNonbypassFields(true);
    if ((this.bENPTUI) && (this.fft.isENPTUIConstructOnPS()) && (this.ex5250 != null)) {
      this.ex5250.processEraseInputKey(this, this.cursorSBA);
    }
    this.cursorSBA = getHomePos();
    if ((this.DBCSsession) && (IsSOChar(this.cursorSBA))) {
      this.cursorSBA += 1;
    }
    this.keyProcessed = true;
  }
  
  public int processBacktabEx()
  {
    processBacktab();
    return this.cursorSBA;
  }
  
  protected void processBacktab()
  {
    int prevPos = 0;
    int orig_cursorSBA = this.cursorSBA;
    int tmpSBA = this.cursorSBA;
    if ((this.DBCSsession) && (IsSOChar(tmpSBA - 1))) {
      tmpSBA--;
    }
    prevPos = this.fft.previousNonByPassInputFieldPos(tmpSBA - 1);
    if (prevPos != -1) {
      this.cursorSBA = prevPos;
    }
    Field5250 dstfld = this.fft.getField(this.cursorSBA);
    if ((dstfld != null) && (dstfld.isENPTUISelectionField())) {
      if (this.ex5250 != null) {
        this.cursorSBA = this.ex5250.backtabToChoiceText(dstfld, this.cursorSBA);
      }
    }
    moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true);
    this.keyProcessed = true;
    if (dstfld != null) {
      dstfld.setFieldExitReqFlag(true);
    }
  }
  
  @Override
  public void processCharacterAdvance()
  {
    this.keyProcessed = false;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    if ((origfld != null) && (origfld.getEndPos() != this.cursorSBA))
    {
      processCursorMove(1007);
    }
    else
    {
      int dstPos = this.fft.nextNonByPassInputFieldPos(this.cursorSBA);
      // Only a non-negative position counts, because -1 means there is no next input field.
      boolean sfiCondition = dstPos >= 0;
      if (sfiCondition)
      {
        Field5250 dstfld = this.fft.getField(dstPos);
        if (dstfld != null)
        {
          this.cursorSBA = dstfld.getStartPos();
          // The start position + 1 is passed as the origin so the mandatory-fill check sees a move
          // into the field.
          if (moveCursorWithMandFillCheck(this.cursorSBA + 1, this.cursorSBA, true))
          {
            this.keyProcessed = true;
            dstfld.setFieldExitReqFlag(true);
          }
        }
      }
    }
    if (this.keyProcessed) {
      this.dispatcher.dispatchEvent(new ECLPSEvent(this));
    }
  }
  
  @Override
  public void processCharacterBackspace()
  {
    this.keyProcessed = false;
    Field5250 origfld = this.fft.getField(this.cursorSBA);
    if ((origfld != null) && (origfld.getStartPos() != this.cursorSBA))
    {
      processCursorMove(1006);
    }
    else
    {
      int dstPos = this.fft.previousNonByPassInputFieldPos(this.cursorSBA - 1);
      boolean sfiCondition = dstPos >= 0;
      if (sfiCondition)
      {
        Field5250 dstfld = this.fft.getField(dstPos);
        if (dstfld != null)
        {
          this.cursorSBA = dstfld.getEndPos();
          if (moveCursorWithMandFillCheck(this.cursorSBA + 1, this.cursorSBA, true))
          {
            this.keyProcessed = true;
            dstfld.setFieldExitReqFlag(true);
          }
        }
      }
    }
    if (this.keyProcessed) {
      this.dispatcher.dispatchEvent(new ECLPSEvent(this));
    }
  }
  
  protected void processNewline(int load)
  {
    Field5250 dstfld = null;
    int dst_line = load + 1;
    int dstp = dst_line * this.Columns;
    int orig_cursorSBA = this.cursorSBA;
    // Scans forward from the first cell of the row after load for an input field whose cell there
    // is usable; if none is found the cursor stays where it is.
    for (;;)
    {
      if ((IsDBCS2ndChar(dstp)) || (IsSOChar(dstp))) {
        dstp++;
      }
      dstfld = this.fft.getField(dstp);
      // A field's last cell is rejected when it holds a shift-in character or a DBCS character.
      if ((dstfld != null) && (!dstfld.isByPassField()) && ((dstp != dstfld.getEndPos()) || ((!IsSIChar(dstp)) && (!IsDBCSChar(dstp))))) {
        break;
      }
      dstp = this.fft.nextNonByPassInputFieldPos(dstp, true);
      if (dstp < 0)
      {
        dstp = this.cursorSBA;
        break;
      }
    }
    this.cursorSBA = dstp;
    dstfld = this.fft.getField(this.cursorSBA);
    if (dstfld.isENPTUISelectionField()) {
      if (this.ex5250 != null) {
        this.cursorSBA = this.ex5250.newlineToChoiceText(dstfld, this.cursorSBA);
      }
    }
    moveCursorWithMandFillCheck(orig_cursorSBA, this.cursorSBA, true);
    this.keyProcessed = true;
    dstfld.setFieldExitReqFlag(true);
  }
  
  protected void processReset()
  {
    super.reset();
    clearErrorMode();
    clearSysreqMode();
    clearErrorDuringSysreqMode();
    this.keyProcessed = true;
  }
  
  protected void processDupFM(int aid)
  {
    int tmpSBApos = this.cursorSBA;
    boolean AttenKey = false;
    
    Field5250 keyfld = this.fft.getField(this.cursorSBA);
    int startPos = this.cursorSBA;
    if (keyfld != null)
    {
      int fldStart = keyfld.getStartPos();
      int fldEnd = keyfld.getEndPos();
      if (keyfld.isDBCSOpenField())
      {
        startPos = fldStart;
        if (IsSOChar(fldStart)) {
          fldStart++;
        }
      }
      // Error 25 is raised when the field does not allow dup or field mark, or when the cursor is
      // not at the data start of a DBCS open field.
      if (!keyfld.isDupFieldMarkEnableField()) {
        setErrorCode((short)25);
      } else if ((keyfld.isDBCSOpenField()) && (tmpSBApos != fldStart)) {
        setErrorCode((short)25);
      } else {
        if ((!keyfld.isDBCSOnlyField()) && (!keyfld.isDBCSPureField()) && (!keyfld.isEitherFieldDBCSOn()))
        {
          // A field mark writes one character and advances; going past the field end triggers
          // auto-advance like a field exit.
          if (aid == 63698)
          {
            putSBChar(startPos, '\036');
            this.cursorSBA += 1;
            if (this.cursorSBA > fldEnd) {
              AttenKey = true;
            }
          }
          else
          {
            // Dup fills every remaining cell, following the whole continued-field chain when there
            // is one.
            if (keyfld.isContField())
            {
              int spos = startPos;
              int epos = keyfld.getEndPos();
              Vector contFields = this.fft.getContFieldChain(keyfld);
              int fldidx = contFields.indexOf(keyfld);
              for (;;)
              {
                for (int i = spos; i < epos + 1; i++) {
                  putSBChar(i, '\034');
                }
                fldidx++;
                if (fldidx == contFields.size()) {
                  break;
                }
                Field5250 contfld = (Field5250)contFields.elementAt(fldidx);
                spos = contfld.getStartPos();
                epos = contfld.getEndPos();
              }
            }
            else
            {
              while (!keyfld.isOutOfField(startPos))
              {
                putSBChar(startPos, '\034');
                startPos++;
              }
            }
            AttenKey = true;
          }
        }
        else
        {
          // DBCS-capable fields go through inputChar, which returns how many cells the character
          // took, so the cursor advances by that count.
          int eUDF1Code;
          if (aid == 63698)
          {
            eUDF1Code = inputChar(keyfld, '✞');
            this.cursorSBA += eUDF1Code;
            if (this.cursorSBA > fldEnd) {
              AttenKey = true;
            }
          }
          else
          {
            if (keyfld.isContField())
            {
              int fldidx = 0;
              Vector contFields = this.fft.getContFieldChain(keyfld);
              fldidx = contFields.indexOf(keyfld);
              Field5250 contfld = keyfld;
              for (;;)
              {
                if (!contfld.isOutOfField(this.cursorSBA))
                {
                  eUDF1Code = inputChar(keyfld, '✜');
                  this.cursorSBA += eUDF1Code;
                }
                else
                {
                  fldidx++;
                  if (fldidx == contFields.size()) {
                    break;
                  }
                  contfld = (Field5250)contFields.elementAt(fldidx);
                }
              }
            }
            else
            {
              while (!keyfld.isOutOfField(this.cursorSBA))
              {
                eUDF1Code = inputChar(keyfld, '✜');
                this.cursorSBA += eUDF1Code;
              }
            }
            AttenKey = true;
          }
        }
        setMDT(keyfld);
        if (AttenKey)
        {
          this.cursorSBA = this.fft.nextNonByPassInputFieldPos(this.cursorSBA);
          keyfld.setFieldExitReqFlag(true);
        }
        // If the cursor did not move after the dup or field mark and the field is auto-enter, the
        // screen is submitted.
        if ((moveCursorWithMandFillCheck(tmpSBApos, this.cursorSBA, true) == false) && (keyfld.isAutoEnterField()))
        {
          processAID(10);
        }
        this.keyProcessed = true;
      }
    }
    else
    {
      setErrorCode((short)5);
    }
  }
}
