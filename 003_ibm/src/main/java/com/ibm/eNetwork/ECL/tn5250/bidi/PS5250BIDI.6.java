package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
  public boolean isScreenReversed = false;
  
  protected boolean cursorFlag = false;
  
  protected boolean isFieldReverse = false;
  
  protected boolean isRTLCursor = false;
  
  protected boolean isAutoShape = true;
  
  protected boolean isNLSLayer = false;
  
  protected boolean isWPModeOnFlag = false;
  
  static boolean enterAid = false;
  
  static boolean exitAid = false;
  
  static boolean isAIDNLSLayer = false;
  
  static boolean isAIDRTLCursor = false;
  
  protected int textType = 63670;
  
  protected int textOrientation = 63673;
  
  protected int numeralShape = 63669;
  
  protected int lamAlefString = 63621;
  
  private int roundTripFlag = 63619;
  
  static boolean ChangeBidiRLinRTL = true;
  
  private int UnicodeCursorSBA = 0;
  
  public int bdGetInsertCursor(int pos) {
    int cursor = pos;
    Field5250 field = this.fft.getField(pos);
    if (field != null) {
      if (!field.isByPassField()) {
        // Right-to-left field: the cursor and the NLS layer take the opposite of the screen
        // reversal.
        if (field.isBidiRightToLeftField() && (
          !field.isNumericOnlyField() || !field.isDigitsOnlyField() || 
          !field.isSignedNumericField())) {
          // At the field start the cursor goes to the start of the next row, capped at the field
          // end. For a start of 165 with 80 columns: (164/80)+1 = 3, so the cursor is min(end,
          // 240).
          if (field.getStartPos() == pos) {
            int por = (field.getStartPos() - 1) / GetSizeCols() + 1;
            int fromCol = por * GetSizeCols();
            cursor = bdMin(field.getEndPos(), fromCol);
          } 
          if (this.isScreenReversed) {
            this.isRTLCursor = false;
            this.isNLSLayer = false;
          } else {
            this.isRTLCursor = true;
            this.isNLSLayer = true;
          } 
        } else if (this.isScreenReversed) {
          if (field.isNumericOnlyField() || 
            field.isDigitsOnlyField() || field.isSignedNumericField()) {
            cursor = field.getEndPos();
            this.isRTLCursor = false;
            this.isNLSLayer = false;
          } else {
            this.isRTLCursor = true;
            this.isNLSLayer = true;
          } 
        } else {
          this.isRTLCursor = false;
          this.isNLSLayer = false;
        } 
        ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(72, this.isRTLCursor);
        ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(71, this.isNLSLayer);
        return cursor;
      } 
      // No field or a bypass field: the position and the BIDI flags are left unchanged.
      return pos;
    } 
    return pos;
  }
  
  protected void processNewline(int fromCol) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceEntry(this.className, "processNewline", 
          Integer.toString(fromCol)); 
    Field5250 field = null;
    int endPos, col, curEndPos = this.cursorSBA;
    // In right-to-left top-to-bottom mode the search starts at the beginning of row fromCol.
    // Otherwise both values start at the next row.
    if (this.screenRLTopBottom) {
      col = fromCol * this.Columns;
      endPos = (fromCol + 1) * this.Columns;
    } else {
      endPos = (fromCol + 1) * this.Columns;
      col = endPos;
    } 
    int rowStart = endPos;
    while (true) {
      // This keeps the cursor off the second half of a DBCS pair and off an SO character.
      if (IsDBCS2ndChar(endPos) || IsSOChar(endPos))
        endPos++; 
      field = this.fft.getField(endPos);
      if (field == null || field.isByPassField() || (
        endPos == field.getEndPos() && (
        IsSIChar(endPos) || IsDBCSChar(endPos)))) {
        // With no fields at all, endPos becomes -1 and the cursor stays where it was.
        if (this.fft.size() == 0) {
          endPos = -1;
        } else if (this.screenRLTopBottom) {
          endPos = this.fft.nextNonByPassInputFieldPos(col, true);
          Field5250 cField, pField;
          int elementNo = bdFindXField(endPos);
          pField = (Field5250)this.fft.elementAt(elementNo);
          cField = this.fft.getField(curEndPos);
          // When the current field fits on one row, the cursor goes to the start of the field
          // found at endPos.
          if (cField != null && pField != null && 
            cField.getEndPos() / this.Columns == cField.getStartPos() / this.Columns)
            endPos = pField.getStartPos(); 
        } else {
          endPos = this.fft.nextNonByPassInputFieldPos(endPos, true);
        } 
        if (endPos < 0) {
          endPos = this.cursorSBA;
          break;
        } 
        continue;
      } 
      if (field.isBidiRightToLeftField()) {
        int next = rowStart + this.Columns - 1;
        // The static flag is cleared only for this call and then restored, because it is shared by
        // all instances.
        ChangeBidiRLinRTL = false;
        endPos = bdSetCheckRL(endPos, false);
        ChangeBidiRLinRTL = true;
        // A multi-row RTL field is capped at the last column of the original target row.
        if (field.getStartPos() / this.Columns < field.getEndPos() / this.Columns)
          endPos = bdMin(next, endPos); 
      } 
      if (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) {
        int next = rowStart + this.Columns - 1;
        // In top-to-bottom mode the cap is the last column of the row holding endPos.
        if (this.screenRLTopBottom)
          next = endPos - endPos % this.Columns + this.Columns - 1; 
        endPos = bdSetCheckRL(endPos, false);
        endPos = bdMin(next, endPos);
        switchToLatinLayer();
      } 
      break;
    } 
    if (IsProtected(endPos)) {
      int nextfield = this.fft.nextNonByPassInputFieldPos(endPos);
      endPos = nextfield;
      if (isRTLScreen()) {
        int Datazone = nextfield + field.getLength() - 1;
        endPos = Datazone;
      } 
    } 
    this.cursorSBA = endPos;
    // The old position is passed so the mandatory-fill check applies to the field being left.
    moveCursorWithMandFillCheck(curEndPos, this.cursorSBA, true);
    // Reset must come before set: bdResetArabic clears the reversal and cursor flags, and
    // bdSetArabicRL then sets them again from the field under the cursor.
    if (!field.isNumericOnlyField() && !field.isDigitsOnlyField() && 
      !field.isSignedNumericField()) {
      bdResetArabic();
      bdSetArabicRL();
    } 
    this.keyProcessed = true;
  }
  
  protected void processAID(int keycode) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceEntry(this.className, "processAID", 
          "key=" + Integer.toHexString(keycode)); 
    try {
      if (this.screenHistory != null)
        this.screenHistory.runScreenCollection(); 
    } catch (Exception ex) {
      ex.printStackTrace();
    } 
    char[] rev_line = new char[133];
    // The field counts as reversed when the cursor direction and the screen direction disagree.
    if ((this.isRTLCursor && !isRTLScreen()) || (
      !this.isRTLCursor && isRTLScreen()))
      this.isFieldReverse = true; 
    if (keycode == 10 || keycode == 1019 || keycode == 1010 || keycode == 1011 || keycode == 1016 || keycode == 63726 || keycode == 63716) {
      this.isAutoShape = true;
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIShapeMode(0);
      if (DebugFlag.DEBUG && this.traceLevel >= 2)
        this.logRASObj.traceMessage("BIDIShapeMode = SHAPE_CONTEXT"); 
    } 
    if (DebugFlag.DEBUG && this.traceLevel >= 1)
      this.logRASObj.traceEntry(this.className, "processAID", "key=" + 
          Integer.toHexString(keycode)); 
    DS5250 mydS = (DS5250)this.aDS;
    // The keycode must be present in AIDKeyTBL. A missing key unboxes null and throws
    // NullPointerException.
    short AIDcode = (short)((Integer)AIDKeyTBL.get(new Integer(keycode))).intValue();
    // The system-request remap must come before the sysreq check below. Otherwise 241 would be
    // rejected with error 6.
    if (isSysreqMode() && AIDcode == 241)
      AIDcode = 4; 
    // In error-help mode no AID is sent. The shape reset and screen collection above have already
    // run by this point.
    if (getErrorHelpMode())
      return; 
    if (AIDcode == 243 && isErrorMode())
      AIDcode = 251; 
    // In system-request mode only AID 4 and 251 get through.
    if (isSysreqMode() && AIDcode != 4 && AIDcode != 251) {
      setErrorCode((short)6);
      return;
    } 
    if (AIDcode == 4 || AIDcode == 242 || AIDcode == 251) {
      // These flags are static, so they are shared by every session in the JVM.
      enterAid = true;
      if (this.isNLSLayer)
        isAIDNLSLayer = true; 
      if (this.isRTLCursor)
        isAIDRTLCursor = true; 
      int curPos = super.getCursorPosition();
      Field5250 field = this.fft.getField(curPos);
      if (field != null && !field.isFieldExitReqFlag() && 
        !this.isFieldReverse && (field.isByPassField() || 
          !field.isDigitsOnlyField() && 
          !field.isSignedNumericField() && 
          !field.isNumericOnlyField()))
        bdCheckScreenRL(false); 
      if (AIDcode == 4) {
        if (isRTLScreen()) {
          // Reverse the text at the end of the last row in place
          int i = 0;
          // Only the last row of a 24-row screen is handled. The scan runs leftward from its
          // second-to-last column and stops at the first NUL or at the row's second column. For
          // example, with 80 columns k starts at 1918 and l is 1841.
          int k = 24 * GetSizeCols() - 2;
          int l = 23 * GetSizeCols() + 1;
          while (this.TextPlane[k] != '\000' && k >= l) {
            i++;
            k--;
          } 
          for (k = 0; k < i; k++)
            rev_line[k] = Character.MIN_VALUE; 
          k = 24 * GetSizeCols() - 2;
          l = 0;
          int m;
          // rev_line receives the trailing run in reverse order. The run is at most Columns-2
          // characters long.
          for (m = 0; m < i; m++) {
            rev_line[l] = this.TextPlane[k];
            l++;
            k--;
          } 
          k = 24 * GetSizeCols() - 2;
          l = 23 * GetSizeCols() + 1;
          m = 0;
          // Each pass clears one cell from the right end and writes one reversed character from
          // the second column onward. If a row ends in "ABC" at 1916-1918, it becomes "CBA" at
          // 1841-1843, and 1916-1918 are set to NUL.
          for (int n = 0; n < i; n++) {
            this.TextPlane[k] = Character.MIN_VALUE;
            this.TextPlane[l] = rev_line[m];
            m++;
            l++;
            k--;
          } 
        } 
      } else if (AIDcode == 251) {
        setErrorHelpMode(true);
      } 
      setHiaid_outstanding(true);
    } else if (AIDcode != 61 && AIDcode != 248 && AIDcode != 243 && AIDcode != 189) {
      Field5250 field = this.fft.getField(this.cursorSBA);
      if (field != null) {
        if (!field.checkMandatoryFillField(this.cursorSBA)) {
          this.cursorSBA = field.getStartPos();
          setErrorCode((short)20);
          return;
        } 
        // A modified field of these kinds with no field exit pending must have the cursor at its
        // end on an RTL screen, or at its start otherwise. Any other position gives error 32.
        if ((field.isSignedNumericField() || field.isRightAdjustZeroFillField() || 
          field.isRightAdjustBlankFillField()) && field.isMDTField() && !field.isFieldExitReqFlag() && 
          !this.fieldExited && !field.isAutoEnterField() && ((field.getEndPos() != this.cursorSBA && 
          isRTLScreen()) || (field.getStartPos() != this.cursorSBA && !isRTLScreen()))) {
          setErrorCode((short)32);
          return;
        } 
        if (!field.checkModulusField(this.TextPlane)) {
          setErrorCode((short)21);
          this.cursorSBA = field.getStartPos();
          return;
        } 
        if (!performMandatoryEnterFieldCheck()) {
          setErrorCode((short)7);
          return;
        } 
      } 
    } 
    // After an enter-type AID, AID 60 or 51 moves the state from enterAid to exitAid.
    if ((!getHiaid_outstanding() || AIDcode == 243) && enterAid && (AIDcode == 60 || AIDcode == 51) && 
      enterAid) {
      exitAid = true;
      enterAid = false;
    } 
    mydS.sendAid(AIDcode, this.cursorSBA);
    setHiaid_outstanding(false);
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceExit(this.className, "processAID", 
          "aidcode=" + Integer.toHexString(AIDcode)); 
  }
  
  protected void processEraseInput() {
    super.processEraseInput();
    this.cursorFlag = false;
    bdResetArabic();
    bdSetArabicRL();
  }
  
  protected void processEndField(int fromCol) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceEntry(this.className, "processEndField", 
          Integer.toString(fromCol)); 
    Field5250 field = this.fft.getField(this.cursorSBA);
    int startPos;
    // Outside any field, the cursor jumps to the next input field, or the previous one in
    // top-to-bottom mode. Nothing happens when there is none.
    if (field == null || (this.cursorSBA == 0 && IsSIChar(this.cursorSBA) && (
      field.isDBCSOnlyField() || field.isDBCSEitherField()))) {
      if (this.screenRLTopBottom) {
        int pField = bdFindXField(this.fft.previousNonByPassInputFieldPos(this.cursorSBA));
        field = (Field5250)this.fft.elementAt(pField);
        startPos = field.getStartPos();
      } else {
        startPos = this.fft.nextNonByPassInputFieldPos(this.cursorSBA);
      } 
      if (startPos < 0)
        return; 
      field = this.fft.getField(startPos);
      int col = startPos / this.Columns;
      if (field.isContField()) {
        startPos = getEndPositionOfContField(col * this.Columns, field);
      } else if (field.isBidiRightToLeftField()) {
        startPos = getStartPosition(col * this.Columns, (col + 1) * this.Columns - 1, field);
      } else {
        startPos = field.getEndPosition(col * this.Columns, 
            (col + 1) * this.Columns - 1);
      } 
    } else {
      if (field.isContField()) {
        startPos = getEndPositionOfContField(fromCol * this.Columns, field);
      } else {
        if (field.isBidiRightToLeftField() && !this.isFieldReverse) {
          startPos = field.getEndPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1);
        } else if (field.isBidiRightToLeftField() && this.isFieldReverse) {
          int start_row = field.getStartPos() / this.Columns;
          int end_row = field.getEndPos() / this.Columns;
          if (start_row == end_row) {
            startPos = getStartPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1, field);
          } else {
            startPos = getStartPosition(start_row * this.Columns, (end_row + 1) * this.Columns - 1, field);
          } 
        } else if (!field.isBidiRightToLeftField() && !this.isFieldReverse) {
          startPos = field.getEndPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1);
        } else {
          startPos = getStartPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1, field);
        } 
        // Numeric fields ignore the choice above and follow only the screen direction.
        if ((field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) && isRTLScreen()) {
          startPos = getStartPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1, field);
        } else if ((field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) && !isRTLScreen()) {
          startPos = field.getEndPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1);
        } 
      } 
    } 
    if (this.DBCSsession) {
      // Step past an SI character unless it is at the field end or the last column. Step back from
      // a DBCS second byte so the cursor sits on the first byte.
      if (IsSIChar(startPos) && startPos != field.getEndPos() && startPos % this.Columns != this.Columns - 1) {
        startPos++;
      } else if (IsDBCS2ndChar(startPos)) {
        startPos--;
      } 
    } 
    // The logical position is kept before conversion to the visual index.
    if (isTaggedCCSIDFld(startPos)) {
      this.UnicodeCursorSBA = startPos;
      startPos = getVisualIndexFromLogicalIndex(startPos);
    } 
    setCursorPosition(startPos);
    this.keyProcessed = true;
  }
  
  /**
   * Returns the cell just before the first non-empty HostPlane character in [start, end). Only '@'
   * and NUL count as empty. If start itself holds data, start is returned, and if no data is
   * found, end is returned. For example, with '@' at 100-104 and 'X' at 105, the result is 104.
   */
  int getStartPosition(int start, int end, Field5250 field) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "getStartPosition", 
          String.valueOf(start) + " ," + end + " ," + field.toString()); 
    int startPos = start;
    int endPos = end;
    char[] checkPlane = this.HostPlane;
    int f_startpos = field.getStartPos();
    int f_endpos = field.getEndPos();
    // When start > end the field wraps past the end of the screen, so "outside" means strictly
    // between end and start. Out-of-field bounds are clamped to the field.
    if (f_startpos > f_endpos && (
      endPos < f_startpos && endPos > f_endpos)) {
      endPos = f_endpos;
    } else if (f_startpos <= f_endpos && (
      endPos < f_startpos || endPos > f_endpos)) {
      endPos = f_endpos;
    } 
    if (f_startpos > f_endpos && (
      startPos < f_startpos && startPos > f_endpos)) {
      startPos = f_startpos;
    } else if (f_startpos <= f_endpos && (
      startPos < f_startpos || startPos > f_endpos)) {
      startPos = f_startpos;
    } 
    for (int pos = startPos; pos != endPos; pos++) {
      if (checkPlane[pos] != '@' && checkPlane[pos] != Character.MIN_VALUE) {
        if (pos != startPos)
          pos--; 
        if (DebugFlag.DEBUG && this.traceLevel == 3)
          traceExit(this.className, "getStartPosition", String.valueOf(pos)); 
        return pos;
      } 
    } 
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceExit(this.className, "getStartPosition", String.valueOf(endPos)); 
    return endPos;
  }
  
  protected void bdResetArabic() {
    // Nothing is reset while WP mode is on.
    if (!this.isWPModeOnFlag) {
      this.isFieldReverse = false;
      this.isRTLCursor = false;
      // Layer 0 is used only on an RTL screen outside system-request mode.
      if (isRTLScreen() && !super.isSysreqMode()) {
        bdChangeLayer((short)0);
      } else {
        bdChangeLayer((short)1);
      } 
      this.isAutoShape = true;
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(72, this.isRTLCursor);
      // This is always 0 here, because isAutoShape was just set to true.
      int shapeMode = this.isAutoShape ? 0 : 1;
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIShapeMode(shapeMode);
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(71, this.isNLSLayer);
    } 
  }
  
  protected void bdSetArabicRL() {
    int CurPos = super.getCursorPosition();
    Field5250 field = this.fft.getField(CurPos);
    if (field != null) {
      if (field.isBidiRightToLeftField()) {
        bdCheckScreenRL(true);
      } else {
        bdCheckScreenRL(false);
      } 
      // Numeric fields always force the Latin layer and an LTR, non-reversed cursor, overriding
      // bdCheckScreenRL.
      if (field.isNumericOnlyField() || field.isDigitsOnlyField() || 
        field.isSignedNumericField()) {
        switchToLatinLayer();
        this.isRTLCursor = false;
        this.isFieldReverse = false;
        ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(72, this.isRTLCursor);
      } 
    } 
  }
  
  protected void setBidiRLTopBottom(boolean screenRLTopBottom) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "setBidiRLTopBottom", 
          String.valueOf(screenRLTopBottom)); 
    this.screenRLTopBottom = screenRLTopBottom;
    // OIA mode 70 is on exactly when top-to-bottom order differs from screen reversal.
    if (this.screenRLTopBottom != this.isScreenReversed) {
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(70, true);
    } else {
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(70, false);
    } 
  }
  
  /**
   * Scans every other field circularly, starting from pField+1. It returns the index of the
   * non-bypass field with the lowest start on pField's row, or pField if no such field starts
   * earlier. The field table must not be empty.
   */
  protected int bdFirstField(int pField) {
    Field5250 field = (Field5250)this.fft.elementAt(pField);
    int rowchange = field.getStartPos() / super.GetSizeCols();
    int startPos = -1;
    int firstField = field.getStartPos();
    int count = pField + 1;
    int lastPos = 0;
    while (count != pField) {
      if (count > this.fft.size() - 1)
        count = 0; 
      field = (Field5250)this.fft.elementAt(count);
      if (!field.isByPassField() && 
        field.getStartPos() / super.GetSizeCols() == rowchange && 
        firstField > field.getStartPos()) {
        firstField = field.getStartPos();
        startPos = count;
      } 
      if (count != pField)
        count++; 
    } 
    if (startPos == -1)
      startPos = pField; 
    return startPos;
  }
  
  protected int bdFindPField(int pos) {
    int fieldOrder = getFieldOrder(this.fft.getField(pos));
    int row = pos / super.GetSizeCols();
    int nextPos = this.fft.nextNonByPassInputFieldPos(pos + 1);
    Field5250 nextField = this.fft.getField(nextPos);
    int nextOrder = getFieldOrder(nextField);
    int pField;
    // If the next input field is on another row, this returns the leftmost field on the row of the
    // input field before this row's leftmost one.
    if (row != nextField.getStartPos() / super.GetSizeCols()) {
      int firstField = bdFirstField(fieldOrder);
      int startPos = ((Field5250)this.fft.elementAt(firstField)).getStartPos();
      int prevPos = this.fft.previousNonByPassInputFieldPos(startPos - 1);
      pField = bdFirstField(getFieldOrder(this.fft.getField(prevPos)));
    } else {
      pField = nextOrder;
    } 
    return pField;
  }
  
  public void setTextOrientation(int textOrientation) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      traceEntry(this.className, "setTextOrientation", 
          String.valueOf(textOrientation)); 
    this.textOrientation = textOrientation;
  }
  
  public void setRoundTrip(int roundTripFlag) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "setRoundTrip", 
          String.valueOf(roundTripFlag)); 
    this.roundTripFlag = roundTripFlag;
  }
  
  public void setTextType(int textType) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "setTextType", 
          String.valueOf(textType)); 
    this.textType = textType;
  }
  
  public void setLamAlef(int lamAlefString) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      traceEntry(this.className, "setLamAlef", 
          String.valueOf(lamAlefString)); 
    this.lamAlefString = lamAlefString;
  }
  
  public void setNumeralShape(int numeralShape) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      traceEntry(this.className, "setNumeralShape", 
          String.valueOf(numeralShape)); 
    this.numeralShape = numeralShape;
  }
  
  public HODbidiAttribute getBidiAttr(boolean tlefFieldRTL) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "getBidiAttr", 
          String.valueOf(tlefFieldRTL)); 
    long RevFormatedAttr = 0L;
    if (tlefFieldRTL)
      RevFormatedAttr = 65536L; 
    // Only the RTL bit varies, and the mask is fixed. In the trace, a zero round-trip bit means
    // ON.
    long formatedAttr = 0L | RevFormatedAttr;
    HODbidiAttribute bidiAttr = new HODbidiAttribute(16987135L, formatedAttr);
    if (DebugFlag.DEBUG && this.traceLevel >= 2) {
      String strMeg = this.className + ".getBidiAttr(): " + "TEXTTYPE = ";
      if (HODbidiAttribute.getAttribute(bidiAttr.formatedAttributes, 16777216L) == 0L) {
        strMeg = String.valueOf(strMeg) + "VISUAL ";
      } else {
        strMeg = String.valueOf(strMeg) + "LOGICAL ";
      } 
      strMeg = String.valueOf(strMeg) + " TEXT_ORIENTATION = ";
      if (HODbidiAttribute.getAttribute(bidiAttr.formatedAttributes, 196608L) == 0L) {
        strMeg = String.valueOf(strMeg) + "LTR ";
      } else {
        strMeg = String.valueOf(strMeg) + "RTL ";
      } 
      strMeg = String.valueOf(strMeg) + " ROUND_TRIP = ";
      if (HODbidiAttribute.getAttribute(bidiAttr.formatedAttributes, 1048576L) == 0L) {
        strMeg = String.valueOf(strMeg) + "ON ";
      } else {
        strMeg = String.valueOf(strMeg) + "OFF ";
      } 
      traceMessage(strMeg);
    } 
    return bidiAttr;
  }
}
