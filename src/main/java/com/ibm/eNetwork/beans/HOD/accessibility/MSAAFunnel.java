/*
 * Mirrors the drawn screen into plain arrays so a screen reader can ask for text, colors and
 * attributes instead of reading pixels. The drawing code calls doPSSizeChangeUpdate when the size
 * changes, which reallocates the cell arrays. It then brackets drawing with beginPSUpdate and
 * endPSUpdate and fills cells through doPSUpdate and doPSAttributeUpdate; the caret, drag box and
 * operator information text are set separately. Writers and most readers synchronize on the same
 * instance, so a reader sees no half-applied update call. Font metrics are static and therefore
 * shared by every instance.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;
import com.ibm.eNetwork.beans.HOD.ScreenText;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * Keeps what a screen reader needs of the screen, as the screen draws: the text of every cell
 * with its colors and attributes, the caret, the marked box, the operator information text and
 * the font in use. The screen reader support reads this model (getText, getCaret ...) instead of
 * the pixels. Handles of a native accessibility bridge are not used on this platform.
 */
public class MSAAFunnel
{
   /**
    * Static, so the font cached last by any screen is the one every instance reports.
    */
   private static String fontName;
   private static int fontStyle, fontSize, cellWidth, cellHeight, ascent, descent, leading;

   private final boolean enabled;
   private final Screen screen;
   private final ScreenText screenText;
   private final ScreenOIA screenOIA;
   private final ECLPS ps;

   /**
    * Cells are stored row by row: the cell at 1-based row r and column c sits at index (r - 1) *
    * cols + (c - 1).
    */
   private int rows, cols;
   private char[] text = new char[0];
   private int[] fg = new int[0];
   private int[] bg = new int[0];
   /**
    * A bit set per cell, built up by doPSAttributeUpdate and reset by clearPSAttribute.
    */
   private byte[] attr = new byte[0];
   private final Rectangle caret = new Rectangle();
   private int caretRow, caretCol;
   private Insets dragBox;
   private String oiaText = "";
   private boolean updating;

   public MSAAFunnel(boolean enabled, Screen screen, ScreenText screenText, ScreenOIA screenOIA, ECLPS ps)
   {
      this.enabled = enabled;
      this.screen = screen;
      this.screenText = screenText;
      this.screenOIA = screenOIA;
      this.ps = ps;
      // Without a presentation space the arrays stay empty, and every cell update is dropped until
      // doPSSizeChangeUpdate is called.
      if (ps != null)
         doPSSizeChangeUpdate(ps.GetSizeRows(), ps.GetSizeCols());
   }

   /** The font of the screens, for readers that ask before a screen is drawn. */
   public static void cachePSFontInformation(Screen screen, String name, int style, int size, int cw, int ch, int asc, int desc, int lead)
   {
      fontName = name;
      fontStyle = style;
      fontSize = size;
      cellWidth = cw;
      cellHeight = ch;
      ascent = asc;
      descent = desc;
      leading = lead;
   }

   public void updatePSFontInformation(String name, int style, int size, int cw, int ch, int asc, int desc, int lead)
   {
      // Writes the shared static fields, so all instances see the change.
      cachePSFontInformation(screen, name, style, size, cw, ch, asc, desc, lead);
   }

   public synchronized void doPSSizeChangeUpdate(int rows, int cols)
   {
      this.rows = rows;
      this.cols = cols;
      // A negative product is clamped to an empty grid, while 24 x 80 gives 1920 cells. Resizing
      // discards all text, colors and attributes and leaves blanks.
      int n = Math.max(0, rows * cols);
      text = new char[n];
      Arrays.fill(text, ' ');
      fg = new int[n];
      bg = new int[n];
      attr = new byte[n];
   }

   public synchronized void beginPSUpdate(int cw, int ch, int asc)
   {
      updating = true;
      // Overwrites the static metrics, so the last screen to begin drawing sets the cell size
      // shared by all instances.
      cellWidth = cw;
      cellHeight = ch;
      ascent = asc;
   }

   public synchronized void endPSUpdate()
   {
      updating = false;
      // Wakes any thread waiting on this instance's monitor once drawing is over.
      notifyAll();
   }

   /** Characters from data[offset..] drawn at presentation space position pos (0-based) in the colors. */
   public synchronized void doPSUpdate(char[] data, int pos, int length, Color foreground, Color background, int offset)
   {
      for (int i = 0; i < length; i++) {
         int p = pos + i;
         int d = offset + i;
         // The run stops at the first cell outside the grid or the first index outside data, so
         // the rest of an overlong run is dropped rather than wrapped.
         if (p < 0 || p >= text.length || d < 0 || d >= data.length)
            break;
         // NUL cells are stored as blanks, so getRowText yields spaces for them.
         text[p] = data[d] == 0 ? ' ' : data[d];
         // A missing color is stored as 0.
         fg[p] = foreground == null ? 0 : foreground.getRGB();
         bg[p] = background == null ? 0 : background.getRGB();
      }
   }

   /** An attribute (1 = foreground emphasis, 2 = background) of the cell, with its color. */
   public synchronized void doPSAttributeUpdate(int pos, byte attribute, Color color)
   {
      if (pos < 0 || pos >= attr.length)
         return;
      // Bits accumulate: updates with 1 and then 2 leave 3 until clearPSAttribute resets the cell.
      attr[pos] |= attribute;
      // Only exactly 2 goes to the background, where a null color sets it to 0. Any other value, 3
      // included, changes the foreground, and only when a color is given.
      if (attribute == 2)
         bg[pos] = color == null ? 0 : color.getRGB();
      else if (color != null)
         fg[pos] = color.getRGB();
   }

   public synchronized void clearPSAttribute(int pos)
   {
      if (pos >= 0 && pos < attr.length)
         attr[pos] = 0;
   }

   public synchronized void setCaret(int row, int col, int x, int y, int width, int height)
   {
      caretRow = row;
      caretCol = col;
      caret.setBounds(x, y, width, height);
   }

   public synchronized void markDragBox(Rectangle pixels, Insets box)
   {
      // The Insets object is kept as given, so getDragBox returns the caller's own object.
      dragBox = box;
   }

   public synchronized void unmarkDragBox()
   {
      dragBox = null;
   }

   /** The text of the operator information area between the two positions. */
   public synchronized void doOIAUpdate(int start, int end, Color foreground, Color background, String s)
   {
      StringBuilder sb = new StringBuilder(oiaText);
      // Pads with blanks up to end, so every index about to be written exists.
      while (sb.length() < end)
         sb.append(' ');
      String t = s == null ? "" : s;
      // Writes at most end - start chars and skips negative positions. With oiaText "", start 3,
      // end 6 and "ABCDEF", the result is three blanks followed by "ABC". Positions the new text
      // does not reach keep their old chars.
      for (int i = start; i < end && i - start < t.length(); i++)
         if (i >= 0)
            sb.setCharAt(i, t.charAt(i - start));
      oiaText = sb.toString();
   }

   public void disposeNativeHandles()
   {
   }

   // *** what a reader asks

   public boolean isEnabled() { return enabled; }

   /** The text of the row (1-based). */
   public synchronized String getRowText(int row)
   {
      // Rows outside 1..rows give empty text; before any size is set, that is every row.
      if (row < 1 || row > rows)
         return "";
      // Each row is exactly cols chars long: row 2 of an 80-column grid is cells 80 to 159.
      return new String(text, (row - 1) * cols, cols);
   }

   public synchronized String getText()
   {
      // Every row, including the last, ends in a newline; with no rows the result is empty.
      StringBuilder sb = new StringBuilder(text.length + rows);
      for (int r = 1; r <= rows; r++)
         sb.append(getRowText(r)).append('\n');
      return sb.toString();
   }

   public synchronized int getCaretRow() { return caretRow; }
   public synchronized int getCaretCol() { return caretCol; }
   /**
    * Returns a copy, so a caller cannot move the stored caret.
    */
   public synchronized Rectangle getCaret() { return new Rectangle(caret); }
   public synchronized Insets getDragBox() { return dragBox; }
   public synchronized String getOIAText() { return oiaText; }
   /**
    * Returns the static values from the last cachePSFontInformation call: null and 0 until one is
    * made.
    */
   public static String getFontName() { return fontName; }
   public static int getFontSize() { return fontSize; }
}
