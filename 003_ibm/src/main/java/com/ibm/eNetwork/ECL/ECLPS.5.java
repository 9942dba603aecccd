package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import java.awt.FontMetrics;

public class ECLPS implements ECLConstants {

  // Cursor position, 0-based
  public int cursorSBA = 0;
  public int Columns = 80;
  public int Size = 1920;
  public ECLSession session;
  public CodePage codepage;
  protected PSEventDispatcher dispatcher;
  public int sessiontype = 0;

  protected static boolean trace = false;
  protected String className = this.getClass().getName();

  // RAS logging
  public ECLLogInterface logRASObj = null;

  private GUIListener guiListener = null;
  protected boolean bUseAccentedCharacters = false;
  protected String codePageString = null;
  protected FontMetrics fm = null;

  // Flag that indicates whether full unicode display services are enabled.
  protected boolean bFullUnicodeDSEnabled = false;

  protected boolean DBCSsession = false;

  // Host plane
  public char HostPlane[];

  // Character attribute host plane
  public char CharAttrHostPlane[];

  // Text plane
  public char TextPlane[];

  // Color plane
  public char ColorPlane[];

  // ColorAttributes plane
  public char ColorAttributesPlane[];

  // Field attribute plane
  public char FieldPlane[];

  // Extended field attribute plane
  public char ExfieldPlane[];

  // DBCS Plane
  public char DBCSPlane[];

  // Update Plane
  public char UpdatePlane[];

  // History planes
  // Host plane
  public char historyHostPlane[];

  // Text plane
  public char historyTextPlane[];
  // DBCS Plane
  public char historyDBCSPlane[];

  protected boolean currentNotifyPSEventsOnOIAUnlockOnlySetting = false;

  public static int traceLevel;

  /**
   * Converts a 1-based row and column to a 0-based position.
   */
  protected int rowColToPos(int row, int col) {
    if (DebugFlag.DEBUG && traceLevel >= 3) {
      logRASObj.traceEntry(className, "rowColToPos", String.valueOf(row) + ", " + col);
      logRASObj.traceExit(className, "rowColToPos", String.valueOf(((row - 1) * Columns) + col - 1));
    }
    return (((row - 1) * Columns) + col - 1);
  }

  protected synchronized int copyRect(char buffer[], int top, int left, int bottom, int right, boolean bConditionalTabSpc) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "copyRect", String.valueOf(buffer) + ", " + buffer.length + ", " + top + ", "
          + left + ", " + bottom + ", " + right);
    }

    int i = 0;
    char c;
    int l;
    int tempTop, tempLeft, tRight, tBottom;
    tempTop = top;
    tBottom = bottom;
    tempLeft = left;
    tRight = right;
    if (tempTop > tBottom) {
      bottom = tempTop;
      top = tBottom;
    }
    if (tempLeft > tRight) {
      right = tempLeft;
      left = tRight;
    }

    int copyCursorWidth = right - left + 1;
    int copyCursorHeight = bottom - top + 1;

    if ((copyCursorWidth * copyCursorHeight) <= buffer.length) {
      for (int currentRow = top - 1; currentRow <= bottom - 1; currentRow++) {
        for (int currentCol = left - 1; currentCol <= right - 1; currentCol++) {
          l = currentRow * Columns + currentCol;

          c = getCharFromPlane(TextPlane, historyTextPlane, l);
          char hostChar = getCharFromPlane(HostPlane, historyHostPlane, l);
          if (sessiontype != 3) {
            /* If neither DBCS session nor full unicode support enabled */
            if (!DBCSsession && !bFullUnicodeDSEnabled) {
              if (c == 0) {
                // if EBCDIC-null
                c = 0x20; // use blank
              }
              else if (c == 28 && hostChar == 28)
              {
                c = '*';
              }
              else if (c == 30 && hostChar == 30)
              {
                c = ';';
              }
              if ((ExfieldPlane[l] & 8) != 8) {
                c = 0x20;
              }
              buffer[i++] = c;
            }
            else {
              switch (hostChar)
              {
                // if EBCDIC-null
                case 000:
                  // check if second byte
                  if (IsDBCS2ndChar(l) && (currentCol != 0))
                    continue;

                  c = 0x20;
                  break;
                case '\u000e':
                case '\u000f':

                  // SO/SI: blank or skip
                  if (bConditionalTabSpc) {
                    c = 0x20;
                    break;
                  }
                  else
                    continue;

                default:
                  /* if second byte, ignore it for now */
                  if (IsDBCS2ndChar(l)) {
                    // Do we have surrogate pair, so add the low surrogate
                    // to the returned text.
                    if (CodePage.isSurrogate(buffer[i - 1], c)) {
                      buffer[i++] = c;
                    }

                    /* skip to next */
                    continue;
                  }

                  /*
                   * if first byte and last col, skip it
                   */
                  if (IsDBCS1stChar(l) && (currentCol == right - 1)) {
                    continue;
                  }

                  if ((ExfieldPlane[l] & 8) != 8) {
                    c = 0x20;
                  }

                  break;
              }

              if (IsDBCS1stChar(l) && ((c == 0x20) || (c == 0))) {
                c = 0x3000; // UNICODE double byte space
              }

              buffer[i++] = c;
            }
          }
          else {
            if (c == 0) {
              // if EBCDIC-null
              c = 0x20; // use blank
            }
            if (DBCSsession || bFullUnicodeDSEnabled) {
              char cTmpDBCS = getCharFromPlane(DBCSPlane, historyDBCSPlane, l);
              if ((cTmpDBCS == 0x80)) // skip if second byte
              {
                continue;
              }
              else {
                // special case - 1st byte at end col of rect
                if ((cTmpDBCS == 0xc0) && (currentCol == right - 1)) {
                  continue;
                }
              }
            }
            buffer[i++] = c;
          }
        }

        if (currentRow < (bottom - 1))
          buffer[i++] = '\n';
      }

      buffer[i] = 0;
    }
    doForceLeading(buffer, i);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "copyRect", String.valueOf(i));
    }
    return i;
  }

  protected void clearRect(int top, int left, int bottom, int right) {}

  public synchronized void SetText(String s) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetText", s);
    }

    // cursor position is 0-based, text positions are 1-based
    SetText(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetText", "");
    }
  }

  public synchronized void BadgeReader(String s) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "BadgeReader", s);
    }

    BadgeReader(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "BadgeReader", "");
    }
  }

  public synchronized void MagStripeReader(String s) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "MagStripeReader", s);
    }

    MagStripeReader(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "MagStripeReader", "");
    }
  }

  /*
   * Places the data at the cursor position and sends the [OICR] key. Only accepted with the
   * matching feature key.
   */
  public synchronized void asisBadgeReader(String s, String s2) throws ECLErr {
    int pos;
    pos = cursorSBA + 1;
    // validate feature key
    System.out.println("asisBadgeReader method has been invoked - featureKey =" + s2);
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "asisBadgeReader", s + ", " + s2);
    }
    if (!"78478".equals(s2)) {
      System.out.println("asisBadgeReader method has been invoked with invalid featureKey =");
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    // validate pos
    if (pos > Size || pos < 1) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    // validate attributes of the preceding field attribute position
    if (12 != (FieldPlane[pos - 2] & 12)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    if (32 == (FieldPlane[pos - 2] & 32)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    // set supplied data and send the key
    SetText(s, (pos % Size));
    SendKeys("[OICR]");

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "asisBadgeReader", "");
    }
    return;
  }

  public synchronized void SetString(String s) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", s);
    }

    // use the cursor as first position
    SetString(s, cursorSBA + 1);

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", "");
    }
  }

  public synchronized void SetText(String s, int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetText", s + ", " + pos);
    }

    if (pos > Size || pos < 1) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(pos));
    }

    if (DBCSsession || bFullUnicodeDSEnabled) {
      StringBuffer sb = new StringBuffer();
      int buflen;
      int k;
      buflen = s.length();

      for (k = 0; k < buflen; k++) {
        // code page 290 shows the backslash as a yen sign
        if ((s.charAt(k) == '\\') && (codePageString.equalsIgnoreCase("290"))) {
          sb.append('\u00a5');
        }
        else {
          sb.append(s.charAt(k));
        }

        if ((k + 1) < buflen && CodePage.isSurrogate(s.charAt(k), s.charAt(k + 1))) {
          sb.append(s.charAt(k + 1));
          if ((k + 3) < buflen && CodePage.isSurrogate(s.charAt(k + 2), s.charAt(k + 3))) {
            k = k + 3;
          }
          else {
            k = k + 2;
          }
        }
        else {
          if (sessiontype == 3) {
            if (((PSVT) this).IsDBCSChar(s.charAt(k))) {
              k++;
            }
          }
          else {
            if (CodePage.IsDBCSChar(s.charAt(k), fm, codePageString, isUnicodeField(k + pos),
                                    bUseAccentedCharacters)) {
              k++;
            }
          }
        }
      }

      // Set string in PS
      setTextDBCS(new String(sb), pos - 1);

    }
    else {
      if (codepage.IsBIDIsession()) {
        setTextBIDI(s, pos);
      }
      else // not BIDI
      {
        int buffPos;// remaining length of text
        int mRows;// number of max Rows
        int mColumns;// number of max Columns
        int premRows;// start row
        int premColumns;// start column
        int vSize;// room left on the row

        // convert int to row, col values
        mRows = GetRows();// number of rows from 1 base
        mColumns = GetCols();
        premRows = ConvertPosToRow(pos);
        premColumns = ConvertPosToCol(pos);

        String sn = s;
        int buffPos2 = sn.length();

        buffPos = buffPos2;
        vSize = mColumns - premColumns + 1;

        if (buffPos <= vSize) {
          pasteRect(sn, premRows, premColumns, premRows, (premColumns + buffPos - 1));
        }
        else {
          int i = premRows;
          while ((buffPos > 0) && i <= mRows) {
            vSize = mColumns - premColumns + 1;
            if (buffPos > vSize) {
              pasteRect(sn, i, premColumns, i, mColumns);
              sn = sn.substring(vSize);
            }
            else {
              pasteRect(sn, i, premColumns, i, premColumns + buffPos - 1);

              sn = "";

            }
            i++;
            premColumns = 1;
            buffPos2 = sn.length();
            buffPos = buffPos2;
          }
        }
      }
    }

    if ((session.GetOIA().GetStatusFlagsEx() & 0x200L) == 512L) {
      session.GetOIA().clearDoNotEnter();
    }

    dispatcher.dispatchEvent(new ECLPSEvent(this));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetText", "");
    }

  }

  public synchronized void BadgeReader(String s, int sPos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "BadgeReader", s + ", " + sPos);
    }

    if ((sPos > Size) || (sPos < 1)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    if (32 == (getFA(sPos) & 32)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    SetText("A", sPos);

    // mark as labeled field
    TextPlane[sPos - 1] = 0;
    FieldPlane[sPos - 1] = (char) 205;
    FieldPlane[sPos - 1] |= 0x1000;
    ExfieldPlane[sPos - 1] = 0;
    CharAttrHostPlane[sPos - 1] = 0;
    ColorPlane[sPos - 1] = 0;
    ColorAttributesPlane[sPos - 1] = 0;
    UpdatePlane[sPos - 1] = 0x01;
    setFieldList();

    SetText(s, ((sPos + 1) % Size));

    // reset the field attribute
    FieldPlane[sPos - 1] = (char) 237;
    setFieldList();

    // send key to update widget
    SendKeys("[OICR]");

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "BadgeReader", "");
    }
  }

  public synchronized void MagStripeReader(String s, int sPos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "MagStripeReader", s + ", " + sPos);
    }

    if ((sPos > Size) || (sPos < 1)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    if (32 == (getFA(sPos) & 32)) {
      throw new ECLErr(className + ":6", "ECL0010", "\"pos\"", String.valueOf(sPos));
    }

    SetText("A", sPos);

    // mark as labeled field
    TextPlane[sPos - 1] = 0;
    FieldPlane[sPos - 1] = (char) 205;
    FieldPlane[sPos - 1] |= 0x1000;
    ExfieldPlane[sPos - 1] = 0;
    CharAttrHostPlane[sPos - 1] = 0;
    ColorPlane[sPos - 1] = 0;
    ColorAttributesPlane[sPos - 1] = 0;
    UpdatePlane[sPos - 1] = 0x01;
    setFieldList();
    SetText(s, ((sPos + 1) % Size));

    // reset the field attribute
    FieldPlane[sPos - 1] = (char) 237;
    setFieldList();

    // send key to update widget
    SendKeys("[MSR]");

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "MagStripeReader", "");
    }
  }

  protected void setFieldList() {

  }

  protected void setTextDBCS(String text, int pos) {
  }

  protected void setTextBIDI(String text, int pos) throws ECLErr {

  }

  public synchronized void SetString(String s, int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", s + ", " + pos);
    }
    // duplicate double-width chars if DBCS session or full unicode data enabled
    if (!DBCSsession && !bFullUnicodeDSEnabled) {
      SetText(s, pos);
    }
    else {
      int a, b;

      a = 0;
      b = s.length();
      StringBuffer forSetText = new StringBuffer();

      while (a < b) {
        forSetText.append(s.charAt(a));

        if ((a + 1) < b && CodePage.isSurrogate(s.charAt(a), s.charAt(a + 1))) {
          forSetText.append(s.charAt(a + 1));
          forSetText.append(s.charAt(a));
          forSetText.append(s.charAt(a + 1));
          a = a + 1;
        }
        else {
          if (sessiontype == 3) {
            if (((PSVT) this).IsDBCSChar(s.charAt(a))) {
              forSetText.append(s.charAt(a));
            }
          }
          else {
            if (CodePage.IsDBCSChar(s.charAt(a), fm, codePageString, isUnicodeField(pos + a),
                                    bUseAccentedCharacters)) {
              forSetText.append(s.charAt(a));
            }
          }
        }
        a++;
      }
      // Duplicated o/p now set
      SetText(new String(forSetText), pos);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetString", "");
    }
  }

  public synchronized void SetText(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetText", s + ", " + row + ", " + col);
    }

    SetText(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetText", "");
    }
  }

  public synchronized void BadgeReader(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "BadgeReader", s + ", " + row + ", " + col);
    }

    BadgeReader(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "BadgeReader", "");
    }
  }

  public synchronized void MagStripeReader(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "MagStripeReader", s + ", " + row + ", " + col);
    }

    MagStripeReader(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "MagStripeReader", "");
    }
  }

  public synchronized void SetString(String s, int row, int col) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "SetString", s + ", " + row + ", " + col);
    }

    SetString(s, ConvertRowColToPos(row, col));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "SetString", "");
    }
  }

  public synchronized int ConvertPosToRow(int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "ConvertPosToRow", String.valueOf(pos));
    }

    int r = 0;

    if (pos < 1 || pos > Size)
    {
      throw new ECLErr(className + ":7", "ECL0010", "1", String.valueOf(pos));
    }

    r = ((pos - 1) / Columns) + 1;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "ConvertPosToRow", String.valueOf(r));
    }
    return r;
  }

  public synchronized int ConvertPosToCol(int pos) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "ConvertPosToCol", String.valueOf(pos));
    }

    int c = 0;

    if (pos < 1 || pos > Size) {
      throw new ECLErr(className + ":8", "ECL0010", "1", String.valueOf(pos));
    }

    c = ((pos - 1) % Columns) + 1;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "ConvertPosToCol", String.valueOf(c));
    }
    return c;
  }

  public synchronized int ConvertRowColToPos(int arow, int acol) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "ConvertRowColToPos", String.valueOf(arow) + ", " + acol);
    }

    int p = 0;

    if (arow < 1 || arow > GetSizeRows()) {
      throw new ECLErr(className + ":9", "ECL0010", "\"row\"", String.valueOf(arow));
    }

    if (acol < 1 || acol > GetSizeCols()) {
      throw new ECLErr(className + ":10", "ECL0010", "\"col\"", String.valueOf(acol));
    }

    p = rowColToPos(arow, acol) + 1;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "ConvertRowColToPos", String.valueOf(p));
    }
    return p;
  }

  // used to run a macro
  void StartMacro(String s) throws ECLErr {

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "StartMacro", s);
    }

    if (guiListener == null) {
      throw new ECLErr(className + ":01", "ECL0001", "\"macro\"", s);
    }
    else {
      if ((s != "") && (s != null)) {
        try {
          guiListener.GUIEvent(new GUIEvent(this, "[startmacro]", s, true));
        }
        catch (Exception e) {
          throw new ECLErr(className + ":10", "ECL0010", "\"macro\"", s);
        }
      }
      else {
        throw new ECLErr(className + ":10", "ECL0010", "\"macro\"", s);
      }
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "StartMacro", String.valueOf(0));
    }
  }

  public void RegisterPSEvent(ECLPSNotify obj) throws ECLErr {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "RegisterPSEvent", obj.toString());
    }

    if (obj != null) {
      dispatcher.addListener(obj);
    }
    else {
      throw new ECLErr(className + ":11", "ECL0011", "1");
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "RegisterPSEvent", "");
    }
  }

  /**
   * Registers an ECLPSListener with the default event type.
   */
  public void RegisterPSEvent(ECLPSListener obj) {
    RegisterPSEvent(obj, 2);
  }

  /**
   * Registers an ECLPSListener to receive PS events of a given type.
   */
  public void RegisterPSEvent(ECLPSListener obj, int type) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "RegisterPSEvent", obj.toString());
    }

    if (obj != null) {
      dispatcher.addListener(obj, type);
    }
    else {
      throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0011", "\"listener\""));
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "RegisterPSEvent", "");
    }
  }

  /**
   * UnregisterPSEvent for ECLPSNotify type.
   */
  public void UnregisterPSEvent(ECLPSNotify obj) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "UnregisterPSEvent", obj.toString());
    }
    if (obj != null) {
      dispatcher.removeListener(obj);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "UnregisterPSEvent", "");
    }
  }

  /**
   * UnregisterPSEvent for ECLPSListener type with the default event type.
   */
  public void UnregisterPSEvent(ECLPSListener obj) {

    if (obj != null) {
      dispatcher.removeListener(obj, 2);
    }
  }

  /**
   * UnregisterPSEvent for ECLPSListener type with a specific event type.
   */
  public void UnregisterPSEvent(ECLPSListener obj, int type) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "UnregisterPSEvent", obj.toString());
    }
    if (obj != null) {
      dispatcher.removeListener(obj, type);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "UnregisterPSEvent", "");
    }
  }

  /**
   * Sets flag to notify PS events only on OIA unlock; returns the previous setting.
   */
  public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean shouldPSEventsBeNotifiedOnOIAUnlockOnly) {
    boolean prevSetting = this.currentNotifyPSEventsOnOIAUnlockOnlySetting;
    this.currentNotifyPSEventsOnOIAUnlockOnlySetting = shouldPSEventsBeNotifiedOnOIAUnlockOnly;
    dispatcher.setNotifyPSEventsOnOIAUnlockOnlySetting(shouldPSEventsBeNotifiedOnOIAUnlockOnly);
    return prevSetting;
  }

  /**
   * Accessor for notify on OIA unlock only flag.
   */
  public boolean isNotifyPSEventsOnOIAUnlockOnly() {
    return this.currentNotifyPSEventsOnOIAUnlockOnlySetting;
  }

  //
  // GUI Events
  //

  /**
   * register a GUI listener.
   * 
   */
  void addGUIListener(GUIListener l) {
    guiListener = l;
  }

  /**
   * unregister a GUI listener.
   * 
   */
  void removeGUIListener() {
    guiListener = null;
  }
}
