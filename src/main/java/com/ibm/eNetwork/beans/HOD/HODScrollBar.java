/*
 * A scroll bar ranging from 0 to historyRows plus visibleRows, with a thumb of visibleRows, so its
 * value is the first row in view. The largest value shows the live screen, and updateSize keeps
 * the view there if it already was.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;

/**
 * The scroll bar beside the screen of a session with history: it spans the history rows and
 * the screen, the thumb showing the rows in view; at the bottom the live screen is in view.
 */
public class HODScrollBar extends HScrollbar
{
   public HODScrollBar(int orientation, int value, int visible, int minimum, int maximum)
   {
      super(orientation);
      setValues(value, visible, minimum, maximum);
   }

   /** History rows kept, rows shown, rows per page. */
   public void updateSize(int historyRows, int visibleRows, int pageRows)
   {
      // Checked before setValues changes the range. For example, value 90, visible 24 and maximum
      // 114 is at the end; when history grows to 100 the maximum is 124, and setPSViewable moves
      // the value to 100.
      boolean atEnd = getValue() + getVisibleAmount() >= getMaximum();
      setValues(getValue(), visibleRows, 0, historyRows + visibleRows);
      // max keeps a zero or negative page size from giving a block increment below 1.
      setBlockIncrement(Math.max(1, pageRows));
      setUnitIncrement(1);
      if (atEnd)
         setPSViewable();
   }

   /** Scrolls to the live screen. */
   public void setPSViewable()
   {
      setValue(getMaximum() - getVisibleAmount());
   }

   /** The first row in view, counted from the oldest history row. */
   public int getPosition()
   {
      return getValue();
   }
}
