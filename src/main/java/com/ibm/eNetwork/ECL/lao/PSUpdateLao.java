/*
 * Builds a snapshot of a presentation space range for Lao display. init widens the range to whole
 * rows unless every position already has extended-field bit 0x40, then copies each selected plane,
 * taking history planes when history is active. refreshLaoUpdate hands LaoUpdate and this object
 * to PS5250Lao.updateLaoPlane. The public getChar and update methods work through the aPS,
 * bHistory and hiddenField state set before that call. The result goes into LaoPlane, and
 * getUpdate clears bit 0 of UpdatePlane over the range.
 */
package com.ibm.eNetwork.ECL.lao;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.tn5250.lao.PS5250Lao;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.common.CodePage;

@Copyright(value = "Licensed Materials - Property of Acme Systems\n" + "(C) Copyright Acme Systems Corp. 2011, 2017. All Rights Reserved.\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Corp.\n")
public class PSUpdateLao extends ECLPSUpdate
{
  /**
   * Read from the presentation space's Lao services in init and passed on to updateLaoPlane.
   */
  private int LaoDisplayMode;
  /**
   * Set by refreshLaoUpdate; the public accessors dereference it, so they need init to have run
   * with a positive Length first.
   */
  private ECLPS aPS = null;
  private boolean bHistory = false;
  private boolean hiddenField = false;

  /**
   * Unlike the other overloads, this passes getUpdate false explicitly.
   */
  public PSUpdateLao(short plane, boolean all, ECLPS ps)
  {
    super(plane, all, ps, false);
  }

  public PSUpdateLao(short plane, boolean all, ECLPS ps, boolean getUpdate)
  {
    super(plane, all, ps, getUpdate);
  }

  public PSUpdateLao(int begin, int end, short plane, ECLPS ps)
  {
    super(begin, end, plane, ps);
  }

  public PSUpdateLao(int begin, int end, short plane, ECLPS ps, boolean hiddenField)
  {
    super(begin, end, plane, ps, hiddenField);
  }

  public PSUpdateLao(short plane, ECLPS ps)
  {
    super(plane, ps);
  }

  public PSUpdateLao(short plane, ECLPS ps, boolean hiddenField)
  {
    super(plane, ps, hiddenField);
  }

  /**
   * Returns true only when every entry from start to end inclusive has bit 0x40 set; one entry
   * without it gives false, and an empty range with start greater than end gives true.
   */
  private boolean isBlinkField(char[] cArray, int start, int end)
  {
    int i;
    boolean rc = true;

    for (i = start; i <= end; i++)
    {
      if ((cArray[i] & 0x0040) == 0)
      {
        rc = false;
        break;
      }
    }

    return rc;
  }

  /**
   * length is the exclusive end index, not a count; init passes 0 and Length, so the whole array
   * is converted, while Unicode data streams are left unchanged.
   */
  private static void makeReadable(CodePage cp, char[] hostPlane, int pos, int length)
  {
    if (!cp.isUnicodeDataStream())
    {
      for (int k = pos; k < length; k++)
        hostPlane[k] = cp.ebc2asc(cp.uni2sb((short) hostPlane[k]));
    }
  }

  protected void init(short plane, boolean all, ECLPS ps, boolean getUpdate, boolean hiddenField)
  {
    cursorRow = ps.GetCursorRow();
    cursorColumn = ps.GetCursorCol();
    cursorLinear = ps.GetCursorPos();
    int cols = ps.GetCols();

    sessiontype = ps.getSessionType();
    LaoDisplayMode = ps.GetPSLaoServices().getLaoDisplayMode();

    if (all)
    {
      begin = 0;
      end = ps.GetSize() - 1;
    }
    else
    {
      // A range whose extended fields all carry bit 0x40 is kept exactly; otherwise it is widened
      // to whole rows, so with cols=80, begin=85 and end=100 become 80 and 159.
      if (!isBlinkField(ps.ExfieldPlane, begin, end))
      {
        begin = (begin / cols) * cols;
        end += (cols - (end % cols) - 1);
      }
    }
    // History planes are used only when history is enabled and the view position is negative; the
    // flag is stored so that the later accessors make the same choice.
    bHistory = (ps.isHistoryEnabled()) && (ps.getHistoryViewPos() < 0);

    Length = end - begin + 1;

    // With no positions, nothing is allocated, and LaoPlane and UpdatePlane are untouched.
    if (Length <= 0)
      return;

    if ((plane & 1) == 1)
    {
      TextUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, TextUpdate, ps.TextPlane, ps.historyTextPlane);
      else
        System.arraycopy(ps.TextPlane, begin, TextUpdate, 0, Length);

      makeReadable(ps.codepage, TextUpdate, 0, Length); // Convert the text to ASCII
    }
    if ((plane & 0x80) == 0x80)
    {
      HostUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, HostUpdate, ps.HostPlane, ps.historyHostPlane);
      else
        System.arraycopy(ps.HostPlane, begin, HostUpdate, 0, Length);
    }
    if ((plane & 2) == 2)
    {
      ColorUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, ColorUpdate, ps.ColorPlane, ps.historyColorPlane);
      else
        System.arraycopy(ps.ColorPlane, begin, ColorUpdate, 0, Length);
    }
    if ((plane & 0x200) == 0x200)
    {
      ColorAttributesUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, ColorAttributesUpdate, ps.ColorAttributesPlane, ps.historyColorAttributesPlane);
      else
        System.arraycopy(ps.ColorAttributesPlane, begin, ColorAttributesUpdate, 0, Length);
    }
    if ((plane & 0x10) == 0x10)
    {
      FieldUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, FieldUpdate, ps.FieldPlane, ps.historyFieldPlane);
      else
        System.arraycopy(ps.FieldPlane, begin, FieldUpdate, 0, Length);
    }
    if ((plane & 0x20) == 0x20)
    {
      ExfieldUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, ExfieldUpdate, ps.ExfieldPlane, ps.historyExfieldPlane);
      else
        System.arraycopy(ps.ExfieldPlane, begin, ExfieldUpdate, 0, Length);
    }
    if ((plane & 4) == 4 && ps.DBCSPlane != null)
    {
      DBCSUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, DBCSUpdate, ps.DBCSPlane, ps.historyDBCSPlane);
      else
        System.arraycopy(ps.DBCSPlane, begin, DBCSUpdate, 0, Length);
    }
    if ((plane & 8) == 8 && ps.GridPlane != null)
    {
      GridUpdate = new char[Length];
      if (bHistory)
        copyHistoryPlane(ps, GridUpdate, ps.GridPlane, ps.historyGridPlane);
      else
        System.arraycopy(ps.GridPlane, begin, GridUpdate, 0, Length);
    }

    // Runs after the plane copies because the callbacks edit TextUpdate, ColorUpdate and
    // ExfieldUpdate in place.
    refreshLaoUpdate(ps, cols, bHistory, hiddenField);

    if (ps.LaoPlane != null)
      System.arraycopy(LaoUpdate, 0, ps.LaoPlane, begin, Length);

    if (getUpdate)
    {
      for (int k = begin; k <= end; k++)
        ps.UpdatePlane[k] &= 0xFFFE;
    }
  }

  private void refreshLaoUpdate(ECLPS ps, int cols, boolean bHistory, boolean hiddenField)
  {
    LaoUpdate = new int[Length];

    // Column of the first position, which is 0 whenever the range was widened to whole rows.
    int cpos = begin % cols;

    this.hiddenField = hiddenField;
    aPS = ps;

    PS5250Lao.updateLaoPlane(LaoUpdate, 0, LaoDisplayMode, begin, end, cols, cpos, ps, this);
  }

  public char getCharText(int pos)
  {
    return getCharFromPlane(aPS, aPS.TextPlane, aPS.historyTextPlane, pos, bHistory);
  }

  public char getCharExField(int pos)
  {
    return getCharFromPlane(aPS, aPS.ExfieldPlane, aPS.historyExfieldPlane, pos, bHistory);
  }

  /**
   * In history mode this returns 0; otherwise it returns the live field plane entry.
   */
  public char getCharField(int pos)
  {
    return bHistory ? 0 : aPS.FieldPlane[pos];
  }

  /**
   * pos indexes the update arrays, which start at 0 for begin; the method clears color and keeps
   * the low five bits of the extended field.
   */
  public void updateCharField(int pos)
  {
    if (ColorUpdate != null)
      ColorUpdate[pos] = 0x00;
    if (ExfieldUpdate != null)
      ExfieldUpdate[pos] = (char) (ExfieldUpdate[pos] & 0x1F);
  }

  /**
   * index addresses TextUpdate, while getIdx addresses the presentation space; the empty-text
   * check reads the live TextPlane even in history mode.
   */
  public void updateCharText(int index, int getIdx)
  {
    if (TextUpdate != null)
    {
      // With a hidden field only empty text positions are blanked;
      // for session type 3 every position is blanked.
      if (sessiontype != 3)
      {
        if (!hiddenField || (aPS.TextPlane[getIdx] == 0))
          TextUpdate[index] = ' ';
      }
      else
        TextUpdate[index] = ' ';
    }
  }
}
