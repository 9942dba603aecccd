/*
 * Maps between presentation space columns and display columns for Lao text, where marks share the
 * cell of an earlier character. updateLaoPlane fills a column table for a range of positions.
 * GetLaoCursorCol and GetNormalCursorCol read the LaoPlane table in each direction. The display
 * mode comes from the session's LaoDisplayMode property.
 */
package com.ibm.eNetwork.ECL.tn5250.lao;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSLaoServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.lao.PSUpdateLao;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Presentation space of a 5250 Lao session. Lao vowels above and below a consonant and the tone
 * marks are written in positions of their own by the host and shown in the cell of the
 * character before them; the Lao plane holds the display column (1-based) of each position.
 * Display mode 1 shows every position in its own column.
 */
public class PS5250Lao extends PSNVT5250 implements ECLPSLaoServices
{
  private int LaoDisplayMode = 5;

  /** marks that can still join the current cell */
  private static final int ABOVE = 1, BELOW = 2, TONE = 4;

  public PS5250Lao(ECLSession session)
  {
    super(session);
    try {
      int mode = Integer.parseInt(this.session.getProperties().getProperty("LaoDisplayMode", "5").trim());
      // Values outside 1 to 5 keep the default 5; a non-numeric value is logged and also keeps 5.
      if (mode >= 1 && mode <= 5)
        LaoDisplayMode = mode;
    } catch (Exception e) {
      LogUtility.logWarning(e);
    }
  }

  public ECLPSLaoServices GetPSLaoServices()
  {
    return this;
  }

  public synchronized ECLPSUpdate GetScreen(int position, int length, int options, boolean all) throws ECLErr
  {
    int posEnd = position + length - 1;
    if (position > GetSize() || position < 1)
      throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(position));
    // length 0 passes, giving posEnd one before position.
    if (posEnd > GetSize() || length < 0)
      throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));
    return new PSUpdateLao(position, posEnd, (short)options, this);
  }

  public int getLaoDisplayMode()
  {
    return LaoDisplayMode;
  }

  /** the display column of the position at (col, row), both 1-based */
  public int GetLaoCursorCol(int col, int row)
  {
    if (LaoPlane == null)
      return col;
    // Example: row 2, column 5 on an 80-column screen reads index 84.
    return LaoPlane[(row - 1) * Columns + col - 1];
  }

  /** the presentation space column (1-based) shown at display column col of row */
  public int GetNormalCursorCol(int col, int row)
  {
    if (LaoPlane == null)
      return col;
    int start = (row - 1) * Columns, i = start;
    // Returns the first position whose display column reaches col, capped at the row's last
    // column. With row columns 1, 2, 2, 3, a request for 3 gives position 4.
    while (i < start + Columns - 1 && LaoPlane[i] < col)
      i++;
    return i - start + 1;
  }

  /**
   * Fills laoUpdate[offset ..] with the display columns of the positions begin..end (cpos: the
   * column of begin in its row). A field attribute starts again at its own column.
   */
  public static void updateLaoPlane(int[] laoUpdate, int offset, int mode, int begin, int end, int cols, int cpos,
                                    ECLPS ps, PSUpdateLao update)
  {
    int col = cpos;
    int open = 0;
    for (int pos = begin; pos <= end; pos++) {
      int index = pos - begin;
      // pos counts from 0, so pos % cols == 0 starts a new row and resets both the column and the
      // open marks.
      if (pos % cols == 0) {
        col = 0;
        open = 0;
      }
      if (mode == 1) {
        laoUpdate[offset + index] = pos % cols + 1;
        continue;
      }
      // A field attribute breaks any mark run and takes its own column, pos % cols + 1.
      if (update.getCharField(pos) != 0) {
        update.updateCharField(index);
        col = pos % cols;
        open = 0;
        laoUpdate[offset + index] = ++col;
        continue;
      }
      char c = update.getCharText(pos);
      int mark;
      switch (CodePage.getLaoCharType(c)) {
        case 1: mark = ABOVE; break;
        case 2: mark = BELOW; break;
        case 3:
        case 4: mark = TONE; break;
        default: mark = 0;
      }
      // Example: a consonant at column 3 opens all marks. An above vowel joins column 3 and closes
      // above, then a tone joins and closes above and tone. A second above vowel finds above
      // closed and moves to column 4.
      if (mark != 0 && (open & mark) != 0) {
        // joins the cell of the character before it
        open &= (mark == ABOVE) ? ~ABOVE : (mark == TONE) ? ~(ABOVE | TONE) : ~BELOW;
      } else {
        col++;
        // A mark with nothing open takes its own column and leaves nothing open behind it.
        open = (mark == 0) ? (ABOVE | BELOW | TONE) : 0;
      }
      laoUpdate[offset + index] = col;
    }
  }
}
