package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250 extends ECLPS {
  protected boolean DBCSsession = false;
  protected FFT5250 fft;
  private short byGridMerged = 0;
  private int upDBStart =  -1;
  private Extension5250Interface ex5250 = null;
  protected String className = this.getClass().getName();
  public boolean[] PushButtonGridPlane;

  public int processENPTUISelectionCursor(int position, FFT5250 fft,int adminBuild) {
    position = this.processSelectionCursorInHiLightField(position, fft, fft.getField(position));
    if ( ex5250 != null ) {
       position = ex5250.processENPTUISelectionCursor(position, fft, adminBuild);
    }
    return position;
  }

  /**
   * Makes the Highlight Field under the cursor the active one: restores the previous one's saved
   * attributes, saves and replaces the new field's attribute (and those of its continued
   * segments), and may hide the cursor. Returns the cursor position, which can move to the field
   * start.
   */
  private int processSelectionCursorInHiLightField(int curSBA, FFT5250 fft, Field5250 field) {
    Field5250 tmpField = null;
    Field5250 activeField = fft.getActiveHiLightField();
    if (field == null) {
      // no field at this position: check the previous field, then the next one,
      // for a Selection Field that hides the cursor
      if (curSBA > 0) tmpField = fft.getField(curSBA-1);
      if (tmpField == null) tmpField = fft.getField(curSBA+1);
      if (tmpField != null && tmpField.isHiLightField() && tmpField.isCursorInvisibleForHiLight()) {
        field = tmpField;
      }
    }
    if (field == null || !field.isHiLightField()) {
      if (activeField != null) {  // restore active Highlight Field attr
        restoreAttributesForHiLight(fft, activeField);
        fft.setActiveHiLightField(null);
        propagateAttribute();
      }
    } else if (activeField == null || activeField != field) {
      if (activeField != null) {
        restoreAttributesForHiLight(fft, activeField);
      }
      Vector contFieldChain = null;
      // Continued fields are always highlighted from their first segment so every segment is saved
      // and later restored together.
      if (field.isContField()) {
        field = field.get1stContField();
        contFieldChain = fft.getContFieldChain(field);
      }
      Field5250 newHLField = field;
      fft.setActiveHiLightField(newHLField);
      // change attribute for Highlight Field

      int startPos = field.getStartPos()-1;
      int attr = HostPlane[startPos];
      field.saveAttributeForHiLight( (short) attr);
      setAttributeToPlanes(field.getAttributeForHiLight(), startPos, field.isByPassField());

      // Index 0 of the chain is the first segment, already handled above; the later segments take
      // the first segment's highlight attribute.
      for (int i = 1; field.isContField() && i < contFieldChain.size(); i++) {
        Field5250 tmpf = (Field5250) contFieldChain.elementAt(i);
        startPos = tmpf.getStartPos()-1;
        attr = HostPlane[startPos];
        tmpf.saveAttributeForHiLight( (short) attr);
        setAttributeToPlanes(newHLField.getAttributeForHiLight(), startPos);
      }

      // if HiLightField has CURSOR_INVIS_FOR_HILIGHT attribute,
      // the cursor is hidden, its position saved, and it moves to the field start

      if (newHLField.isCursorInvisibleForHiLight()) {
        this.SetCursorVisible(false);
        // The cursor position is saved before moving to the field start so it can be put back
        // later.
        newHLField.saveCursorPosForHiLight(curSBA);
        curSBA = newHLField.getStartPos();
      }
      propagateAttribute();
    }
    return curSBA;
  }

  /**
   * Restores attributes in the same order they were saved, first segment then the rest of the
   * chain.
   */
  private void restoreAttributesForHiLight(FFT5250 fft, Field5250 activeField) {
    int startPos = activeField.getStartPos()-1;
    setAttributeToPlanes(activeField.restoreAttributeForHiLight(), startPos);

    if (activeField.isContField()) {
      Vector tmpContFieldChain = fft.getContFieldChain(activeField);
      for (int i = 1; i < tmpContFieldChain.size(); i++) {
        Field5250 tmpf = (Field5250) tmpContFieldChain.elementAt(i);
        startPos = tmpf.getStartPos()-1;
        setAttributeToPlanes(tmpf.restoreAttributeForHiLight(), startPos);
      }
    }
  }

  public void resetSlider() {
    if (ex5250 != null)
    {
      ex5250.resetSlider();
    }
  }

  @Override
  public boolean programmableMouseButtonExists() {
    if (ex5250 != null)
    {
      return ex5250.programmableMouseButtonExists();
    }
    else
    {
       return false;
    }
  }

  public void resetMarkerBox() {
    if (ex5250 != null)
    {
      ex5250.resetMarkerBox();
    }
  }

  public void sendQueuedProgrammableMouseAID() {
     if (ex5250 != null)
     {
        ex5250.sendQueuedProgrammableMouseAID();
     }
  }

// --- Mouse Event Methods ---
  public boolean processMouseClicked(int row, int col,int modifiers,int clickCount) throws ECLErr {
    boolean doneWithEvent = false;
    if (ex5250 != null) {
      doneWithEvent = ex5250.processMouseClicked(row,col,modifiers,clickCount);
    }
    return doneWithEvent;
  }


  public boolean processMousePressed(int row, int col,int modifiers) throws ECLErr{
    boolean doneWithEvent = false;

    if (ex5250 != null) {
        doneWithEvent = ex5250.processMousePressed(row,col,modifiers);
    }

    return doneWithEvent;
  }
  public boolean processMouseDragged(int row, int col,int modifiers,boolean firstDrag,boolean withinDragBox) throws ECLErr{
    boolean doneWithEvent = false;
    if (ex5250 != null) {
        doneWithEvent = ex5250.processMouseDragged(row,col,modifiers,firstDrag,withinDragBox);
    }
    return doneWithEvent;
  }
  public boolean processMouseReleased(int row, int col,int modifiers) throws ECLErr{
    boolean doneWithEvent = false;
    if (ex5250 != null) {
        doneWithEvent = ex5250.processMouseReleased(row,col,modifiers);
    }
    return doneWithEvent;
  }

  private int processKeysInSelectionField(int keylockStatus,boolean isTranslate, int position, Field5250 field) {
    if (ex5250 != null)
    {
      position = ex5250.processKeysInSelectionField(keylockStatus, isTranslate, position, field);
    }
    return position;
  }

  private int processCursorMoveInWindow(int curSBA, int keyID, boolean shiftDown) {
     if (ex5250 != null)
     {
        keyID = ex5250.processCursorMoveInWindow(curSBA, keyID, shiftDown, this);
     }
     return keyID;
  }

  public boolean isPositionAtBorderAttributes(int position) {
    boolean isAttr = false;
    isAttr = fft.isPositionAtBorderAttributes(position);
    return isAttr;
  }

//-------- Grid Plane  Methods  --------
  public void discardGridPlane() {
    // ACS sizes the planes from UpdatePlane, others from Size; the two planes must match in length
    // since they are indexed with the same positions.
    if(BaseEnvironment.isAcsPackage())
    {
      GridPlane = new char[UpdatePlane.length];
      PushButtonGridPlane = new boolean[UpdatePlane.length];
    }
    else
    {
      GridPlane = new char[Size];
      PushButtonGridPlane = new boolean[Size];
    }
    byGridMerged = 0;
  }


  public void setGridLine(short lines, int position) {
    if (GridPlane == null) {
      if(BaseEnvironment.isAcsPackage())
      {
        GridPlane = new char[UpdatePlane.length];
      }
      else
      {
        GridPlane = new char[Size];
      }
    }


    // A normal grid line drawn over a cell already holding grid bits stops that cell counting as a
    // push button line, so clearPushButtonGridLines will keep it.
    if (PushButtonGridPlane != null && PushButtonGridPlane[position] && (GridPlane != null)
       && (GridPlane[position] != '\0'))
    {
       PushButtonGridPlane[position]=false;
    }


    GridPlane[position] = (char) lines;
    UpdatePlane[position] = (char) (UpdatePlane[position] | 1);

    // Also mark the line above the current one for update.
    if (position >= Columns) {
      UpdatePlane[position - Columns] = (char) (UpdatePlane[position -
                                                Columns] | 1);
    }
  }

  public void setPushButtonGridLine(short lines, int position) {
    if (PushButtonGridPlane == null) {
      if(BaseEnvironment.isAcsPackage())
      {
        PushButtonGridPlane = new boolean[UpdatePlane.length];
      }
      else
      {
        PushButtonGridPlane = new boolean[Size];
      }
    }


    // A cell is marked as a push button line only when no other grid line was there, so clearing
    // the button never erases a host-drawn line.
    if ((GridPlane==null) || (GridPlane[position]=='\0'))
    {
       PushButtonGridPlane[position]=true;
    }


    if (GridPlane == null) {
      if(BaseEnvironment.isAcsPackage())
      {
        GridPlane = new char[UpdatePlane.length];
      }
      else
      {
        GridPlane = new char[Size];
      }
    }

    GridPlane[position] = (char) lines;
    UpdatePlane[position] = (char) (UpdatePlane[position] | 1);

    // Also mark the line above the current one for update.
    if (position >= Columns) {
      UpdatePlane[position - Columns] = (char) (UpdatePlane[position -
                                                Columns] | 1);
    }
  }

  public void clearGridLines(int startPos, int textWidth, int textHeight) {
    // Remove the grid line attr.
    if (GridPlane != null) {
      for (int y = 0; y < textHeight; y++) {
        for (int x = 0; x < textWidth; x++) {
          GridPlane[startPos + (y * Columns) + x] = (char) 0;
          if(PushButtonGridPlane != null) {
                  PushButtonGridPlane[startPos + (y * Columns) + x] = false;
          }
          UpdatePlane[startPos + (y * Columns) + x] = (char) (UpdatePlane[startPos +
              (y * Columns) + x] | 1);
        }
      }
    }
  }

  public void clearPushButtonGridLines(int startPos, int textWidth, int textHeight) {
    // Remove the push button grid line attr.
    if (PushButtonGridPlane != null && GridPlane != null) {
      for (int y = 0; y < textHeight; y++) {
        for (int x = 0; x < textWidth; x++) {
          if (PushButtonGridPlane[startPos + (y * Columns) + x])
          {
             GridPlane[startPos + (y * Columns) + x] =(char) 0;
             PushButtonGridPlane[startPos + (y * Columns) + x] = false;
             UpdatePlane[startPos + (y * Columns) + x] = (char) (UpdatePlane[startPos +(y * Columns) + x] | 1);

             //if last char of pushbutton, clear the underline bit of the next position
             if ((x+1 == textWidth) && ((startPos + (y * Columns) + x+1) < Size))
             {
                GridPlane[startPos + (y * Columns) + x+1] &= (char) 0xFFF7;
                UpdatePlane[startPos + (y * Columns) + x+1] = (char) (UpdatePlane[startPos + (y * Columns) + x+1] | 1);
             }
          }
        }
      }
    }
  }




  public void setUnderline(int position)
  {
    ExfieldPlane[position] = (char)(ExfieldPlane[position] | 0x20);
    UpdatePlane[position] = (char) 0x201;
  }

  @Override
  public void unlockKeyboard()
  {
      // With a DBCS update still pending, translation must run before the keyboard unlocks so the
      // screen is consistent when input resumes.
      if (DBCSsession && upDBStart != -1)
      {
         if (DebugFlag.DEBUG)
         {
             if (traceLevel >= 1)
                 logRASObj.traceMessage("unlockKeyboard() needs to call processTranslate()");
         }
         processTranslate();
      }

      super.unlockKeyboard();

      // Queued mouse AID keys are sent only after unlock, when the host can accept them.
      sendQueuedProgrammableMouseAID();
  }

  public boolean isMenuBarLineDrawn(int sbaPosition)
  {
    boolean bMenuBarLineDrawn = false;

    // A high byte of 0x11 in the host plane marks a menu bar line cell.
    if(( HostPlane[sbaPosition] & 0xff00) == 0x1100 )
    {
      bMenuBarLineDrawn = true;
    }
    else
    {
      bMenuBarLineDrawn = false;
    }

    return bMenuBarLineDrawn;
  }

  /**
   * Returns the attribute of the field containing the position, found by scanning back to the
   * nearest field start; 0x20 is returned when the position is out of range or no field start
   * precedes it.
   */
  public short getFieldAttributeAt(int sbaPosition)
  {
    short attr = 0x20; //default
    int startPosition = -1;
    if(sbaPosition >= 0 && sbaPosition < Size)
    {
      if (sbaPosition == 0 && FieldPlane[0] == '\0')
      {
        startPosition = 0;
      }
      else
      {
        //From current position to 0 th position
        for(int i= sbaPosition; i < Size && i >= 0; i--)
        {
          //Traversing backward, the first non-nil field defining position
          if(FieldPlane[i] != '\0')
          {
            startPosition = i;
            break;
          }
        }
      }
    }

    if(startPosition != -1)
    {
      attr = (short)HostPlane[startPosition];
    }

    return attr;
  }

  @Override
  protected boolean GetGraphicsOnPS()
  {
    return fft.isENPTUIConstructOnPS();
  }


  @Override
  protected boolean mouseClicked(int xPosition, int yPosition, int modifiers, int clickCount) throws ECLErr
  {

    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mouseClicked", "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers)
                         + " Click Count=" +
                         Integer.toHexString(clickCount));
    }

    //Compute row, col from top
    int row = getRow(yPosition);
    int col = getColumn(xPosition);

    //In ACS, use the font scaling sizes when they differ from the cell sizes
    if(BaseEnvironment.isAcsPackage())
    {
      if (ex5250 != null)
      {
         // Font scaling sizes replace cell sizes only when set and different, e.g. x 95 with fsx
         // 10 gives column 10.
         if ((fsx > 0) && (fsx != sx))
         {
            col = (xPosition / fsx) + 1;
            LogUtility.logInfo("Used "+fsx +" instead of "+sx +" for font scaling");
         }
         if ((fsy > 0) && (fsy != sy))
         {
            row = (yPosition / fsy) + 1;
            LogUtility.logInfo("Used "+fsy +" instead of "+sy +" for font scaling");
         }
      }

      //Start position checking in case of DBCS
      //If the double byte character was the second character, then decrement one
      //character from current col value.
      int startPos = ConvertRowColToPos(row, col);

      //Check for DBCS session or fullUnicode enabled
      //if length enforcement enabled, adjust col number accordingly
      if (isUnicodeFieldLengthEnforced(startPos-1))
      {
         if (IsDBCS2ndChar(startPos-1))
         {
            col--;
         }
      }
      else
      {
         if (DBCSsession || bFullUnicodeDSEnabled)
         {
            if (IsDBCS2ndChar(startPos-1))
            {
               col--;
            }
         }
      }
    }

    boolean doneWithEvent = processMouseClicked(row, col, modifiers, clickCount);
    // An ECLPSEvent is dispatched only when the handler consumed the click; the same pattern is
    // used for press, drag and release.
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mouseClicked",
                         "returnCode=" + returnCode);
    }
    return returnCode;
  }

  @Override
  protected boolean mousePressed(int xPosition, int yPosition, int modifiers)throws ECLErr{
    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mousePressed",
                         "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers));

    }
    boolean doneWithEvent = processMousePressed(getRow(yPosition), getColumn(xPosition),modifiers);
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mousePressed",
                         "returnCode=" + returnCode);
    }
    return returnCode;
  }

  @Override
  protected boolean mouseDragged(int xPosition, int yPosition,int modifiers,boolean firstDragEvent,boolean withinDragBox)throws ECLErr{
    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mouseDragged",
                         "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers)
                         + " First Drag Event=" + firstDragEvent + " Within Drag box="+ withinDragBox);

    }

    boolean doneWithEvent = processMouseDragged(getRow(yPosition), getColumn(xPosition), modifiers, firstDragEvent, withinDragBox);
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mouseDragged",
                         "returnCode=" + returnCode);
    }
    return returnCode;
  }
  @Override
  protected boolean mouseReleased(int xPosition, int yPosition,int modifiers)throws ECLErr{
    boolean returnCode = false; //Provide the default return value
    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceEntry(className, "mouseReleased",
                         "xPos=" + Integer.toHexString(xPosition) +
                         " yPos=" +
                         Integer.toHexString(yPosition)
                         + " Modifiers=" + Integer.toHexString(modifiers));
    }

    boolean doneWithEvent = processMouseReleased(getRow(yPosition), getColumn(xPosition), modifiers);
    if (!doneWithEvent) {
      returnCode = false;
    } else {
      returnCode = true;
      dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
      logRASObj.traceExit(className, "mouseReleased",
                         "returnCode=" + returnCode);
    }
    return returnCode;

  }

  // merge all continued fields and start at the earliest continued field position
  // in order to refill the spanned segments
  private boolean processCharWithDBCSOpenContField(Field5250 field) {
     int startPos = 0;
     int sumLen = 0;
     short len = 0;
     FFT5250 tfft = getFieldFormatTable();
     Vector chain = tfft.getContFieldChain(field);
     for (int k = 0; k < chain.size(); k++)
        sumLen += ((Field5250)chain.elementAt(k)).getLength();
     short [] orign = new short[sumLen];
     int oPos = 0;
     int cursorAt = -1;
     for (int k = 0; k < chain.size(); k++) {
        Field5250 f = (Field5250)chain.elementAt(k);
        len = f.getLength();
        startPos = f.getStartPos();
        for (int s = 0; s < len; s++) {
        orign[oPos + s] = (short)HostPlane[startPos + s];
             // Records the cursor's index in the merged buffer; stays -1 if the cursor is outside
             // the chain.
             if (startPos + s == cursorSBA)
                cursorAt = oPos + s;
        }
        oPos += len;
     }

     // SI/SO pairs between adjacent DBCS runs are merged; move the cursor back accordingly
     int r1 = mergeDBCSString(orign, cursorAt);
     // The cursor is walked back one position per removed byte, hopping from a segment's start to
     // the end of the previous segment so it never lands in the gap between continued segments.
     Field5250 lF = getContFieldSegmentFromSBA(chain, cursorSBA);
     for (; r1 > 0 && lF != null; r1--) {
        if (lF.getStartPos() == cursorSBA) {
           lF = tfft.getPreviousContFieldSegment(lF);
           if (lF != null)
              cursorSBA = lF.getEndPos();
        } else
           cursorSBA--;
     }

     // Finds the length of the meaningful data by dropping trailing zero cells, which include the
     // slots freed by the merge; an all-zero buffer gives origLen 0.
     int i = 0;
     for (i = orign.length - 1; i >= 0; i--)
        if (orign[i] != 0 )
           break;
     i++;
     int origLen = i;

     Field5250 f0 = (Field5250)chain.elementAt(0);
     startPos = f0.getStartPos();

     // fill the field segments so that none of them ends with hanging SO, if viable
     boolean bCheckCursor = checkWordsFitDBCSOpenContField(f0, orign, origLen, false);
     if (bCheckCursor) {
        eraseToEOF(startPos);
        checkWordsFitDBCSOpenContField(field, orign, origLen, true);
     }
     return bCheckCursor;
  }

  // Removes every SI directly followed by SO, joining adjacent DBCS runs.
  // Returns the number of positions removed before the cursor.
  int mergeDBCSString(short [] buff, int cursorAt) {
     int origLen = buff.length;
     int i, j;
     int rest = 0;
     boolean changed = true;
     while (changed) {
        changed = false;
        int so1 = -1;
        int si1 = -1;
        for (i = 0; i + 1 < origLen; i++) {
           // Scans for an SI (15) directly followed by SO (14); only the first pair is taken per
           // pass, and the outer loop repeats until a pass finds none, so pairs exposed by an
           // earlier shift are merged too.
           if (buff[i] == 15 && buff[i + 1] == 14) {
              changed = true;
              si1 = i;
              so1 = i + 1;
              break;
           }
        }
        if (si1 <= so1 && si1 != -1 && so1 != -1) {
           int DBCEnds = so1 - si1 + 1;
           // Only pairs lying wholly before the cursor shift it left; each merged pair counts two
           // positions toward the returned total, e.g. two pairs before the cursor return 4.
           if (so1 < cursorAt) {
              cursorAt -= DBCEnds;
              rest += DBCEnds;
           }
           // 1. remove the SI/SO pair
           for (j = si1; j < origLen - DBCEnds; j++)
              buff[j] = buff[j + DBCEnds];
           // 2. clear the freed positions at the end
           for (j = 0; j < DBCEnds; j++)
              buff[origLen - 1 - j] = 0;
        }
     }
     return rest;
  }

  private boolean checkWordsFitDBCSOpenContField(Field5250 field, short [] buff, int origLen, boolean bFill) {
     int sumL = 0;
     Vector chain = fft.getContFieldChain(field);
     for (int k = 0; k < chain.size(); k++)
        sumL += ((Field5250)chain.elementAt(k)).getLength();
     // If the segments together are shorter than the data, nothing is attempted and false is
     // returned.
     if (sumL >= origLen) {
        boolean bSOtoCont = false;
        int bPos = 0;
        for (int k = 0; k < chain.size(); k++) {
           Field5250 f = (Field5250)chain.elementAt(k);
           short len = f.getLength();
           int part = origLen > len ? (int) len : origLen;
           short [] a = new short[part];
           int oPos = f.getStartPos();
           int movedLen = 0;
           boolean anP = false;
           int s = 0;
           int fillLen = part;
           int sp = 0;
           // A segment that follows one closed early with SI must reopen the DBCS run with SO,
           // which takes one cell; when the data is shorter than the segment the buffer grows by
           // one instead of dropping a data cell.
           if (bSOtoCont) {
              // previous segment ended inside a DBCS run: start this one with SO
              anP = true;
              bSOtoCont = false;
              if (origLen >= len)
                 part--;
              else {
                 a = new short[part + 1];
                 fillLen++;
              }
              a[0] = 14; // init to SO
              sp = 1;
              if (oPos <= cursorSBA)
                 movedLen++;
           }
           for (int p = 0; p < part; p++) {
              if (buff[bPos + p] == 14) {
                 anP = true;
                 // An SO with three or fewer cells left cannot hold SO, one double-byte character
                 // and SI, so the segment is cut before the SO and it moves to the next segment.
                 if (part - p <= 3) {
                    part = p;
                    break;
                 }
                 a[p + sp] = buff[bPos + p];
              } else if (buff[bPos + p] == 15) {
                 anP = false;
                 bSOtoCont = false;
                 a[p + sp] = buff[bPos + p];
              } else if (anP) {
                 // s toggles on each byte inside a DBCS run, so s == 0 marks the second byte of a
                 // character, the only place a run may be closed without splitting a character.
                 s = (s == 0 ? 1 : 0);
                 a[p + sp] = buff[bPos + p];
                 if (s == 0) {
                    // With exactly three cells left after a full character, SI is written and a
                    // blank follows, and the run continues in the next segment; the cursor moves
                    // two if it lies past this point.
                    if (part - p == 3) {
                       if (buff[bPos + p + 1] != 15) {
                          a[p + 1 + sp] = 15;
                          a[p + 2 + sp] = 0;
                          part -= 2;
                          bSOtoCont = true;
                          if (oPos + p + 1 + sp <= cursorSBA)
                             movedLen += 2;
                          break;
                       }
                    } else if (part - p == 2 && buff[bPos + p + 1] != 15) {
                       a[p + 1 + sp] = 15;
                       part -= 1;
                       bSOtoCont = true;
                       if (oPos + p + 1 + sp <= cursorSBA)
                          movedLen += 1;
                       break;
                    }
                 }
              } else {
                 a[p + sp] = buff[bPos + p];
              }
           }
           // origLen and bPos track the unconsumed data; anything left after the last segment
           // means the text does not fit and false is returned.
           origLen -= part;
           bPos += part;
           if (bFill) {
              addChar(f.getStartPos(), a, fillLen);
              processTranslate();
              Field5250 tF = f;
              // After refill the cursor is advanced by the SO/SI cells inserted before it, jumping
              // from a segment's end to the next segment's start.
              for (; movedLen > 0; movedLen--) {
                 if (tF.getEndPos() == cursorSBA) {
                    Field5250 nextF = fft.getNextContFieldSegment(tF);
                    if (nextF != null) {
                       cursorSBA = nextF.getStartPos();
                       tF = nextF;
                    }
                 } else
                    cursorSBA++;
              }
           }
        }
        // Leftover data after all segments means the words did not fit.
        if (origLen > 0) {
           return false;
        }
        return true;
     }
     return false;
  }

}
