package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

/**
 * A 3270 presentation space with bidi handling. Overloads with rw true pass text through
 * visual/logical conversion and RTL reversal. The hacl flag is on during those calls and reset to
 * false after them.
 */
public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {
  /**
   * This copies super.Columns once, when the instance is created, and hides the inherited field.
   * Every row and column calculation in this class uses this copy, so a later change to the
   * superclass value is not seen here.
   */
  int Columns = super.Columns;

  protected boolean isRTLAutoReverse = true;
  protected boolean isNumericSwapping = true;

  private boolean LatinToUnicode = false;
  private boolean UnicodeToLatin = false;
  protected int textType = 63670;
  protected int textOrientation = 63673;

  private int SearchString = 63619;
  private boolean SeenChar = false;
  private boolean SetBIDICursorPos = false;
  private boolean SetNumeralShape;
  private boolean SetString = false;
  private boolean SetText = false;
  private boolean SetTextType = false;

  boolean hacl_bidi = false;

  boolean noticeRTLScreen = false;

  /* GetString and GetScreen delegate to GetScreen which does the bidi work */

  public int GetString(char[] clp, int size, int rsba, int len, boolean rw) throws ECLErr {
    return GetScreen(clp, size, rsba, len, 1, rw);
  }

  public int GetString(char[] text, int size, int rsba, int col, int len, boolean rw) throws ECLErr {
    return GetScreen(text, size, rsba, col, len, 1, rw);
  }

  public int GetScreen(char[] clp, int size, int plane, boolean rw) throws ECLErr {
    return GetScreen(clp, size, 1, GetSize(), plane, rw);
  }

  public int GetScreen(char[] text, int size, int rsba, int col, int numrows, boolean rw)
      throws ECLErr {
    int copied = GetScreen(text, size, rsba, col, numrows);
    // The bidi conversion runs only for single-row reads. The GetString overloads always pass 1
    // for this reason.
    if (rw && numrows == 1) {
      if (noticeRTLScreen && isRTLScreen()) {
        // The last slot of text is left out here and set to 0 further down. The caller's array
        // must therefore be one char longer than the data.
        String s = ConvertRTL_ML(new String(text, 0, text.length - 1), rsba);
        char[] c = new char[s.length()];
        char[] d = s.toCharArray();
        if (getSymmetricSwap()) {
          if (SetNumeralShape)
            for (int i = 0; i < d.length; i++)
              d[i] = doSymSwap(d[i]);

        } // end if getSymmetricSwap

        System.arraycopy(d, 0, text, 0, d.length);
        text[text.length - 1] = (char) 0;
      } // end of if isRTL

      setHaclBidi(true);
      String logMsg = new String(text, 0, copied);
      if (textType == 63670) { // Have to convert the visual screen data to logical
        String nl = ConvertVisualToLogicalML(
            logMsg.toCharArray(),
            rsba,
            true,
            textOrientation == 63673);
        // copied is clamped to both size and text.length, so that getChars stays within the
        // caller's buffer. No terminator is written on this path.
        copied = nl.length();
        if (size < copied) copied = size;
        if (text.length < copied) copied = text.length;
        nl.getChars(0, copied, text, 0);
      } else if (textOrientation == 63672) { // Have to reverse the data before returning it
        String s = ConvertRTL_ML(new String(text, 0, copied), rsba);
        char[] c = new char[s.length()];
        char[] d = s.toCharArray();
        System.arraycopy(d, 0, text, 0, d.length);
        // This needs copied < text.length, i.e. one spare slot after the copied data.
        text[copied] = (char) 0;
      }
    }
    setHaclBidi(false);
    return copied;
  }

  public int GetScreen(char[] clp, int size, int rsba, int col, int len, int numrows, boolean rw)
      throws ECLErr {
    return GetScreen(clp, size, ConvertRowColToPos(rsba, col), len, numrows, rw);
  }

  @Override
  public void setHaclBidi(boolean s) {
    hacl_bidi = s;
  }

  @Override
  public boolean getHaclBidi() {
    return hacl_bidi;
  }

  public int SearchString(String str, int bidi, boolean rw) throws ECLErr {
    // With bidi equal to 2 the search starts at the last position, GetSize(); otherwise it starts
    // at position 1.
    if (bidi == 2) return SearchString(str, GetSize(), bidi, rw);
    else return SearchString(str, 1, bidi, rw);
  }

  public int SearchString(String str, int rsba, int bidi, boolean circular) throws ECLErr {
    int retval = 0;
    // The flag stays on while the base search runs. This lets the searchPlane override normalise
    // Arabic data only for rw searches.
    setHaclBidi(circular);
    if (!circular) retval = SearchString(str, rsba, bidi);
    else {
      // The search string is put into screen order before searching. With textType other than
      // 63670, orientation 63672 and an RTL screen, "AB" is reversed to "BA" and then back to
      // "AB".
      if (textType == 63670)
        str = ConvertLogicalToVisual(str, textOrientation == 63673, true);
      else if (textOrientation == 63672) {
        str = reverseString(str);
      }
      if (noticeRTLScreen && isRTLScreen()) {
        str = reverseString(str);
        if (getSymmetricSwap() && SetNumeralShape) {
          char[] c = new char[str.length()];
          char[] d = str.toCharArray();
          for (int i = 0; i < d.length; i++)
            d[i] = doSymSwap(d[i]);

          str = new String(d);
        } // end if getSymmetricSwap
      }
      retval = SearchString(str, rsba, bidi);
    } // end if bidi

    setHaclBidi(false);
    return retval;
  }

  public int SearchString(String str, int rsba, int col, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, ConvertRowColToPos(rsba, col), bidi, rw);
  }

  public int SearchText(String str, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, bidi, rw);
  }

  public int SearchText(String str, int size, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, size, bidi, rw);
  }

  public int SearchText(String str, int size, int rsba, int bidi, boolean rw) throws ECLErr {
    return SearchString(str, size, rsba, bidi, rw);
  }

  public void SetString(String text, boolean rw) throws ECLErr {
    // cursorSBA is zero-based, as the +1 row and column arithmetic in processDocTab shows.
    // Positions passed on are one-based.
    SetString(text, cursorSBA + 1, rw);
  }

  // called by SetString always, may be called by others
  public void SetText(String text, int rsba, boolean rw) throws ECLErr {
    // These initial values only matter on the non-rw path. That path switches to 63671/63673 for
    // super.SetText and then restores the caller's settings.
    int old_t_type = 63671;
    int old_to = 63673;
    if (!rw) {
      old_t_type = textType;
      old_to = textOrientation;
      setTextType(63671);
      setTextOrientation(63673);
    }
    else {
      setHaclBidi(true);
      if (isRTLScreen() && noticeRTLScreen) text =
          ConvertRTL_ML(text.toCharArray(), rsba); // reverse this back.
    } // end if rw
    super.SetText(text, rsba);
    if (!rw) {
      setTextType(old_t_type);
      setTextOrientation(old_to);
    }
    setHaclBidi(false);
  }

  @Override
  public synchronized void SetString(String text, int rsba) throws ECLErr {
    SetString(text, rsba, false);
  }

  @Override
  public synchronized void SetText(String text, int rsba) throws ECLErr {
    SetText(text, rsba, false);
  }

  public void SetString(String text, int rsba, int col, boolean rw) throws ECLErr {
    SetString(text, ConvertRowColToPos(rsba, col), rw);
  }

  public void SetText(String text, boolean rw) throws ECLErr {
    SetString(text, rw);
  }

  /**
   * This delegates to SetText(text, rsba, rw). That method must not call back into a SetString
   * overload, or the chain recurses.
   */
  public void SetString(String text, int rsba, boolean rw) throws ECLErr {
    SetText(text, rsba, rw);
  }

  public void SetText(String text, int rsba, int col, boolean rw) throws ECLErr {
    SetString(text, rsba, col, rw);
  }

  /** Handle special case for Arabic */
  @Override
  protected int searchPlane(char[] t, String str, int bidi, int startpos, int plane, boolean wrap) {
    // Both the screen copy and the search string are normalised the same way, so presentation
    // forms match their base letters.
    if (getCodePage().IsArabic() && getHaclBidi()) return super.searchPlane(
        handleArabicData(new String(t)).toCharArray(),
        handleArabicData(str),
        bidi,
        startpos,
        plane,
        wrap);
    else return super.searchPlane(t, str, bidi, startpos, plane, wrap);
  }

  /**
   * Converts Arabic presentation forms back to their base Unicode letters and
   * turns zero-width spaces into blanks, so that search strings and screen
   * data can be compared.
   */
  public String handleArabicData(String t) {
    HODbidiShape tShape = new HODbidiShape();
    HODbidiOrder tOrd = new HODbidiOrder();
    char[] k = t.toCharArray();
    char j;
    tOrd.ConvertFEto06(k);
    /* now replace any zero-width spaces with blanks */
    for (int i = 0; i < k.length; i++) {
      j = k[i];
      // The replacement is one for one and in place. The array length is unchanged, so positions
      // found in the normalised text still match the screen.
      if (j == (char) 0x200B) k[i] = (char) 0x20;
    }
    return new String(k);
  }

  public String CompressLamAlef(String chars) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.CompressLamAlef(c);
    return new String(c);
  }

  public String CompressLamAlef(String chars, int position, boolean d1) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.CompressLamAlef(c, position, d1);
    return new String(c);
  }

  public String ExpandLamAlef(String chars) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.ExpandLamAlef(c);
    return new String(c);
  }

  public String ExpandLamAlef(String chars, int position, boolean d1, boolean d2) {
    HODbidiShape myShape = new HODbidiShape();
    char[] c = chars.toCharArray();
    c = myShape.ExpandLamAlef(c, position, d1, d2);
    return new String(c);
  }

  public void noticeRTLScreen(boolean doit) {
    noticeRTLScreen = doit;
  }

  @Override
  public boolean processDocTab() {
    // The custom tab handling applies only when the screen or field is reversed.
    if (!isAutoReversed() && !isFieldReversed()) {
      return super.processDocTab();
    }

    boolean retval = false;
    // One-based cursor row and column. With Columns 80 and cursorSBA 165 this gives row 3, column
    // 6.
    int cRow = cursorSBA / Columns + 1;
    int cCol = (cursorSBA % Columns) + 1;
    boolean done = false;
    int tab = -1;
    boolean isTab = false;
    if (!isInEntryField(cursorSBA))
      isTab = true;
    else {
      tab = getNextTabStop(cCol, cRow);
      if (tab == -1)
        isTab = true;
      else {
        int oldRow = cRow;
        int toPos = -1;

        if (!isRTLScreen() && (cCol < entryAssist_endColumn) && (tab == entryAssist_endColumn))
          toPos = oldRow * Columns + tab;
        else if (isRTLScreen() && (cCol > entryAssist_startColumn) && (tab == entryAssist_startColumn))
          toPos = oldRow * Columns + tab;
        else if (!isRTLScreen() && (cCol > entryAssist_endColumn)) {
          cRow--;
          toPos = cRow * Columns + entryAssist_endColumn;
          tab = entryAssist_endColumn;
        }
        else if (isRTLScreen() && (cCol < entryAssist_startColumn)) {
          cRow--;
          toPos = cRow * Columns + entryAssist_startColumn;
          tab = entryAssist_startColumn;
        }
        else
          toPos = (cRow - 1) * Columns + (tab - 1);

        // If the destination lies outside an entry field, the normal tab key processing is used
        // instead.
        if (!isInEntryField(toPos)) {
          isTab = true;
          done = true;
        } // otherwise, type spaces until the destination column is reached

        // Spaces are typed one at a time while unlocked, and the cursor is re-read after each
        // pass. When tab is the entry end column (or the start column on an RTL screen), the loop
        // stops only when the column equals tab exactly.
        while (!done) {
          if (!locked) {
            if (!isRTLScreen()) {
              if ((cCol <= tab)
                  && ((tab != entryAssist_endColumn)
                  || (cCol >= tab)))
                done = true;
              else
                retval = inputSpace();

            } else // isRTL
            {
              if ((cCol >= tab)
                  && ((tab != entryAssist_startColumn)
                  || (cCol <= tab)))
                done = true;
              else
                retval = inputSpace();
            } // isRTL
          } // locked

          cCol = (cursorSBA % Columns) + 1;
          cRow = (cursorSBA / Columns) + 1;

        } // while

      } // else
    } // else !isTab
    if (isTab)
      retval = processTabKey();

    return retval;
  }

  @Override
  public int getNextTabStop(int col, int row) {
    int nextTab = -1;
    int tabs = tabstop.size();
    // -1 is returned only when no tab stops exist at all. Otherwise a miss falls back to an edge
    // of the entry area.
    if (tabs == 0)
      return -1;

    for (int i = 0; i < tabs; i++) {
      int t = ((Integer) tabstop.elementAt(i)).intValue();
      // In reversed, non-RTL mode the first stop in list order that lies left of col is taken.
      // Otherwise it is the first stop that lies right of col.
      if ((isAutoReversed() || isFieldReversed()) && !isRTLScreen())
        if (col > t) {
          nextTab = t;
          break;
        }
        else
          continue;

      if (col < t) {
        nextTab = t;
        break;
      } // if ( col < t)
    } // for

    if (nextTab == -1) // no tab stop found, wrap to the edge of the entry area
    {
      if ((isAutoReversed() || isFieldReversed()) && !isRTLScreen())
        nextTab = entryAssist_endColumn;
      else
        nextTab = entryAssist_startColumn;

    }

    return nextTab;
  }

  @Override
  public int pasteInDocMode(String data, int row, int col) throws ECLErr {
    int tempcursorSBA = cursorSBA;
    int upto0 = col;
    int rval = super.pasteInDocMode(data, row, col);
    if (rval > 0) {
      int r2, c2, end;
      int done = 1;
      r2 = (cursorSBA / Columns) + 1;
      c2 = (cursorSBA % Columns) + 1;
      // A cursor that ended above the start row is treated as ending on the last row at the entry
      // end column.
      if (r2 < row) {
        r2 = Rows;
        c2 = entryAssist_endColumn;
      }

      if (upto0 > entryAssist_endColumn) {
        if ((Columns - upto0) < data.length()) {
          done = 0;
          end = Columns - (upto0 - 1);
        } else
          end = data.length();
      } else if (c2 > entryAssist_endColumn || row != r2) end =
          entryAssist_endColumn - (upto0 - 1);
      else
        end = data.length();

      char[] r = new char[end + 1];
      for (int i = row; i <= r2; i++) {
        if (end > 0) {
          super.GetString(r, end, i, upto0, end);
          // Each pasted row is read back and pasted again as a rectangle, unless the field is
          // reversed.
          if (!isFieldReversed()) pasteRect(new String(r), i, upto0, Rows, Columns);
        }
        if (done == 0) {
          upto0 = 1;
          end = c2;
          done = (r2 == row + 1) ? 3 : 1;
        } else if (done == 3) end = c2 - upto0;
        else {
          upto0 = entryAssist_startColumn;
          end = entryAssist_endColumn - upto0 + 1;
        }

        r = new char[end + 1];
      }
    }
    // The cursor is put back where it was before the paste, whatever the rows above moved it to.
    cursorSBA = tempcursorSBA;
    return rval;
  }

  /**
   * This swaps the mirrored pairs < >, ( ), [ ] and { }. Any other char is returned unchanged.
   */
  char doSymSwap(char c) {
    switch(c) {
      case 0x3C:
        c = 0x3E;
        break;
      case 0x3E:
        c = 0x3C;
        break;
      case 0x28:
        c = 0x29;
        break;
      case 0x29:
        c = 0x28;
        break;
      case 0x5B:
        c = 0x5D;
        break;
      case 0x5D:
        c = 0x5B;
        break;
      case 0x7B:
        c = 0x7D;
        break;
      case 0x7D:
        c = 0x7B;
        break;
      default:
        break;
    }
    return c;
  }

  char doNumSwap(char c) {
    // This swaps Arabic-Indic and ASCII digits. For example 0x663 - 0x630 = 0x33 ('3'), and 0x37 +
    // 0x630 = 0x667. All other chars are unchanged.
    if (c >= 0x660 && c <= 0x669) c -= 0x630;
    else if (c >= 0x30 && c <= 0x39) c += 0x630;
    return c;
  }

  public void SetRTLUnicode(String name) throws ECLErr {
  }

  public String GetRTLUnicode() {
    return null;
  }

  protected void LatinToUnicode(char[] ca, String cpName) {
    if (cpName == null) return;
    byte[] ba = new byte[1];
    for (int i = 0; i < ca.length; i++) {
      // Only the low 8 bits are kept; 0x0141 becomes 0x41. If the charset is unsupported, the char
      // is left unchanged.
      ba[0] = (new Integer(ca[i])).byteValue();
      try {
        ca[i] = (new String(ba, 0, 1, cpName)).charAt(0);
      } catch (Exception e) {}
    }
  }

  protected void UnicodeToLatin(char[] ca, String cpName) {
    if (cpName == null) return;
    byte[] ba = new byte[ca.length];
    String str = new String(ca);
    try {
      ba = str.getBytes(cpName);
      for (int i = 0; i < ca.length; i++) {
        ca[i] = (char) (ba[i] - 0xFF00);
      }
    } catch (Exception e) {}
  }

  @Override
  public void setMacroRoundTrip(boolean b) {
    SeenChar = b;
  }

  @Override
  public void setMacroNoticeDisplayStatus(boolean b) {
    SetBIDICursorPos = b;
  }

  @Override
  public synchronized int SearchStringBIDI(String c, int pos) {
    char[] visMsg;
    boolean prio = true;
    boolean oldSymSwap;
    boolean oldNumSwap;
    int oldSearchS = SearchString;
    setHaclBidi(true);
    if (SeenChar) {
      setRoundTrip(63619);
    } else {
      setRoundTrip(63618);
    }
    // prio is false only when SetBIDICursorPos is set and the screen is RTL.
    prio = !(SetBIDICursorPos && isRTLScreen());
    String logvis = new String(
        ConvertLogicalToVisualML(c.toCharArray(), 0, true, prio));
    setHaclBidi(false);
    setRoundTrip(oldSearchS);
    if (SetNumeralShape && SetBIDICursorPos && isRTLScreen()) {
      oldSymSwap = getSymmetricSwap();
      oldNumSwap = getNumericSwap();
      if (oldSymSwap || oldNumSwap) {
        visMsg = new char[logvis.length()];
        logvis.getChars(0, logvis.length(), visMsg, 0);
        for (int i = 0; i < logvis.length(); i++) {
          if (oldSymSwap) visMsg[i] = doSymSwap(visMsg[i]);
          if (oldNumSwap) visMsg[i] = doNumSwap(visMsg[i]);

        } // end for
        logvis = new String(visMsg);
      }
    }
    return super.SearchString(logvis, pos);
  }

  @Override
  public synchronized int GetStringBIDI(char[] clp, int size, int rsba, int col) throws ECLErr {
    // res has one slot more than size. Only the first size chars are converted.
    char[] tmp = new char[size];
    String logMsg;
    boolean prio = true;
    boolean oldSymSwap;
    boolean oldNumSwap;
    int retval;
    char[] res = new char[size + 1];
    retval = GetString(res, size, rsba, col, false);
    System.arraycopy(res, 0, tmp, 0, size);
    int oldSearchS = SearchString;
    setHaclBidi(true);
    if (SeenChar) {
      setRoundTrip(63619);
    } else {
      setRoundTrip(63618);
    }
    prio = !(SetBIDICursorPos && isRTLScreen());
    if (SetBIDICursorPos && isRTLScreen() && SetNumeralShape) {
      oldSymSwap = getSymmetricSwap();
      oldNumSwap = getNumericSwap();
      if (oldSymSwap || oldNumSwap) for (int i = 0; i < tmp.length; i++) {
        if (oldSymSwap) tmp[i] = doSymSwap(tmp[i]);
        if (oldNumSwap) tmp[i] = doNumSwap(tmp[i]);

      } // end for
    }
    logMsg = new String(ConvertVisualToLogicalML(tmp, 0, prio, true));
    setHaclBidi(false);
    setRoundTrip(oldSearchS);
    // clp must hold at least size chars, and the converted text must be at least size long.
    System.arraycopy(logMsg.toCharArray(), 0, clp, 0, size);
    if (SetBIDICursorPos && isRTLScreen()) {
      int i = 0;
      while (i < size && clp[i] == 0x20)
        i++;
      String right = (new String(clp)).trim();
      while (i > 0) {
        right += " ";
        i--;
      }
      right.toCharArray();
    }
    return retval;
  }

  public boolean isMacroBidiEnabled() {
    return SetTextType;
  }

  public void setMacroBidiEnabled(boolean s) {
    SetTextType = s;
  }

  private boolean charAt = true;
  private boolean clearRect = true;

  @Override
  public void setAutoRevOnRTL(boolean onRTL) {
    // Calls that repeat the current value return early, so the saved value in clearRect is not
    // overwritten.
    if (charAt == onRTL) return;

    charAt = onRTL;
    // Turning the setting off saves isRTLAutoReverse in clearRect and forces it false. Turning it
    // back on restores the saved value.
    if (charAt) isRTLAutoReverse = clearRect;

    else {
      clearRect = isRTLAutoReverse;
      isRTLAutoReverse = false;
    }
  }

  @Override
  public boolean isAutoRevOnRTL() {
    return charAt;
  }

  public void SetAutoRevOnRTL(boolean onRTL) {
    setAutoRevOnRTL(onRTL);
  }

  public boolean GetAutoRevOnRTL() {
    return isAutoRevOnRTL();
  }

  class ArabicAutoPushingChars extends AutoPushingChars {
    @Override
    public boolean isActivationChar(char ch, int pos, boolean rtl) {
      switch(pos) {
        case 0:
          // In RTL mode, Latin letters and ASCII digits activate pushing at position 0.
          // Arabic-Indic digits also do when isNumericSwapping is set.
          return (rtl
              && (('0' <= ch
              && ch <= '9')
              || ('a' <= ch
              && ch <= 'z')
              || ('A' <= ch
              && ch <= 'Z') || (isNumericSwapping
              && '\u0660' <= ch
              && ch <= '\u0669')));

        case 1:
          return (rtl
              ? isArabicDigit(ch)
              : isArabicLetter(ch));
        default:
          return false;
      }
    }

    @Override
    public boolean isTerminationChar(char ch, int pos, boolean rtl) {
      switch(pos) {
        case 0:
          return (!rtl && (('0' <= ch
              && ch <= '9') || ('a' <= ch
              && ch <= 'z')
              || ('A' <= ch
              && ch <= 'Z')));

        case 1:
          // Pushing ends at the first char that is neither an Arabic digit nor numeric
          // punctuation.
          return (rtl
              && (!isArabicDigit(ch) && !isNumPunct(
                  ch)));
        default:
          return false;
      }
    }

    protected boolean isNumPunct(char ch) {
      // The non-short-circuit | gives the same result as || for these comparisons.
      return ch == '.' | ch == ',' | ch == '-' | ch == '+' | ch == ':';
    }

    private boolean isArabicDigit(char ch) {
      // When isNumericSwapping is set, ASCII digits count as Arabic digits as well.
      return ('\u0660' <= ch
          && ch <= '\u0669')
          || (isNumericSwapping
          && '0' <= ch
          && ch <= '9');
    }

    private boolean isArabicLetter(char ch) {
      return ('\uFE80' <= ch
          && ch <= '\uFEFC')
          || ('\u0621' <= ch
          && ch <= '\u0652')
          || ('\u066A' <= ch
          && ch <= '\u067F')
          || ch == '\u060C'
          || ch == '\u061B'
          || ch == '\u061F';
    }
  } // class ArabicAutoPushingChars

  class HebrewAutoPushingChars extends AutoPushingChars {
    @Override
    public boolean isActivationChar(char ch, int pos, boolean rtl) {
      switch(pos) {
        case 0:
          return (rtl
              && (ch != ' '));

        case 1:
          // In RTL mode only ASCII digits and uppercase A-Z activate pushing here. Lowercase
          // letters do not.
          return (rtl
              ? ('0' <= ch
              && ch <= '9')
              || ('A' <= ch
              && ch <= 'Z')
              : (ch != ' '));

        default:
          return false;
      }
    }

    @Override
    public boolean isTerminationChar(char ch, int pos, boolean rtl) {
      switch(pos) {
        case 0:
          return !rtl;

        case 1:
          // Pushing ends at any char other than an ASCII digit, uppercase A-Z or numeric
          // punctuation.
          return (rtl
              && ( ('0' > ch
              || ch > '9')
              && ('A' > ch
              || ch > 'Z')
              && !
              isNumPunct(ch)));

        default:
          return false;
      }
    }

    protected boolean isNumPunct(char ch) {
      return ch == '.' | ch == '/' | ch == '-' | ch == '+' | ch == '*';
    }
  } // class HebrewAutoPushingChars

  abstract class AutoPushingChars {
    public abstract boolean isActivationChar(char ch, int pos, boolean rtl);

    public abstract boolean isTerminationChar(char ch, int pos, boolean rtl);
  } // abstract AutoPushingChars
}
