/*
 * Shows an 80-column status line under a terminal screen, or under a print session built from a
 * Font alone. The text lives in oiaString, one character per column. insertString changes the text
 * and draw paints a column range into an off-screen image that myPaint copies to the component.
 * update(long,long,String) turns status and event bits into text at fixed columns, and
 * update(ECLPS) writes the page, row and column. The methods that touch the buffer or image lock
 * the AWT tree lock and then this, in that order. Mouse events are forwarded to the owning Screen.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.TabbedPane;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * The panel registers itself as its own mouse and motion listener, so it can forward pointer
 * events with the horizontal scroll offset added.
 */
public class ScreenOIA extends HPanel implements MouseListener, MouseMotionListener
{
   static final String copyright = "Licensed Materials - Property of Example\n" + "5648-D70\n" + "(C)Copyright Example Corp. 1996, 2005. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication\n"
         + "or disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Corp.\n\n";
  
   /**
    * Holds the column slice that draw is painting; convertOIAtoBidiFontCP reads and replaces it
    * while that draw call is running.
    */
   private String tempString = null;

   /**
    * One character per status column (0..79); every *_POS constant and literal column in update
    * indexes into this buffer.
    */
   protected StringBuffer oiaString;
   /**
    * Snapshot of the whole line, taken when the owner switches to 65536 and written back, then
    * nulled, when it switches to 262144; hostCtrlOiaSize is its length.
    */
   protected String saveOiaStatus;
   protected int hostCtrlOiaSize;
   /**
    * 0x40000 equals 262144, the value update sets on restore. While the owner is 65536, the
    * default status handling returns early and cursor updates are not written.
    */
   protected long oiaOwner = 0x40000L;
   protected Screen screen;
   protected Font font;
   private Font fontSaved;
   protected int width, height;
   /**
    * Cell width and line height in pixels; a column's x position is column * sx + xOffset.
    */
   protected int sx, sy;
   protected int ascent, descent, leading, dy;
   protected int xOffset = 0;
   static final int PADDING = 6;
   /**
    * The off-screen image is reallocated only when the needed size grows past these maxima, so a
    * shrink reuses the larger image.
    */
   private int imageWidth, imageHeight;
   private int maxImageWidthSoFar, maxImageHeightSoFar;
   protected boolean initialized = false;
   /**
    * When true, the next myPaint clears the image and redraws every field; setFont, setSize and
    * refreshScreen set it.
    */
   protected boolean resized = true;
   /**
    * True only for the Font constructor; such an instance has no Screen, so colour remapping, the
    * separator lines, Bidi conversion and insert-mode calls are skipped.
    */
   protected boolean hPrintSession = false;
   protected Graphics offOIA;
   private Image offimage;
   protected final static Color customBlue = new Color(120, 144, 240);
   private Color fg = customBlue;
   private Color bg = Color.black;
   private Color bgSaved = Color.black;
   private Color rowColColor = Color.white;
   private Color colorDoNotEnter = Color.white;
   private Color cWhite = Color.white;
   private Color cBlack = Color.black;
   private Color cRed = Color.red;
   private Color cBlue = Color.blue;
   private Color cYellow = Color.yellow;
   Toolkit toolkit = null;

   int currCursorPos;
   String rowStr, colStr, pageStr;

   int row, col;

   private int page;

   private int previousPage;

   /**
    * Together with previousPage, lets update(ECLPS) skip redrawing when neither the cursor offset
    * nor the page changed.
    */
   private int lastCursorPos = 0;

   protected RasterFont rf = null;
   protected String codePage;
   protected String sessType;
   protected ColorRemapModel model = null;

   /**
    * Last text received while the owner is 65536, kept as received before BIDI_process.
    */
   protected String HWOIAData = " ";

   private boolean showRowColumnIndicator = true;

   /**
    * Characters from columns 1 and 2 saved by fixOiaString; the value '0' means nothing is waiting
    * to be restored.
    */
   private char restoreOIA1 = '0';
   private char restoreOIA2 = '0';

   /**
    * Column layout: IME 30-37, caps lock 42-43, page 71-72, row 73-75, '/' at 76 and column 77-79;
    * for example, row 7 and column 5 show as " 07/005".
    */
   static final int IME_START_POS = 30;
   static final int IME_END_POS = 37;
   static final int CAPS_LOCK_START_POS = 42;
   static final int CAPS_LOCK_END_POS = 43;
   static final int NON_CURSOR_END_POS = 70;
   static final int CURSOR_START_POS = 71;
   static final int CURSOR_END_POS = 79;
   static final int CURSOR_PAGE_START_POS = 71;
   static final int CURSOR_PAGE_END_POS = 72;
   static final int CURSOR_ROW_START_POS = 73;
   static final int CURSOR_ROW_END_POS = 75;
   static final int CURSOR_DIVIDER_POS = 76;
   static final int CURSOR_COL_START_POS = 77;
   static final int CURSOR_COL_END_POS = 79;

   /**
    * Horizontal scroll in pixels: myPaint draws the image shifted left by this amount and mouse
    * handlers add it back to x.
    */
   protected int noUnits = 0;

   public ScreenOIA(Screen screen, String sType, String cPage) {
      this(screen, sType, cPage, null);
   }

   public ScreenOIA(Font font) {
      this(font, null);
   }

   /**
    * init runs before the listeners are added, so the Screen must be non-null here; init reads its
    * raster font, font and properties.
    */
   public ScreenOIA(Screen screen, String sType, String cPage, ColorRemapModel model)
   {
      sessType = sType;
      codePage = cPage;
      this.model = model;
      init(screen);
      hPrintSession = false;
      addMouseMotionListener(this);
      addMouseListener(this);
   }

   /**
    * The font is stored before init because init reaches setSize, which calls setFont(font) for
    * print sessions.
    */
   public ScreenOIA(Font font, ColorRemapModel model)
   {
      this.font = font;
      this.model = model;
      hPrintSession = true;
      screen = null;

      rf = null;
      init(screen);
   }

   protected void setColorRemapModel(ColorRemapModel model)
   {
      this.model = model;
   }

   /**
    * Resolves colours and the font, resets the buffer to blanks and sizes the component.
    * setColorArray runs first because it decides bg, which setBackground then uses.
    */
   public void init(Screen screen)
   {
      if (!hPrintSession)
         setColorArray();

      setBackground(bg);

      oiaString = new StringBuffer("                                                                                ");
      try {
         // getToolkit can throw AWTError; toolkit then stays null and draw skips the sync step.
         toolkit = getToolkit();
      } catch(AWTError e) {}

      this.screen = screen;

      if (!hPrintSession)
         rf = screen.getRasterFont();
      if (rf == null && !hPrintSession)
         font = screen.getFont();
      // setSize loads font metrics and sets width to 80; for print sessions getActSize later
      // multiplies width by sx to get pixels.
      setSize(80);
      // The field initialiser for mouseEnabled (false) runs before any constructor body, so this
      // assignment is the value that stays.
      mouseEnabled = true;

      if (!hPrintSession)
      {
         if ( BaseEnvironment.isAcsPackage() )
         {
            // Only in the ACS package does the rowColumnIndicator property decide whether columns
            // 71-79 are shown; an empty or missing property keeps the default true.
            String prop = screen.getProperty("rowColumnIndicator");
            if (prop!=null && prop.length() > 0)
            {
               showRowColumnIndicator = Boolean.parseBoolean(prop);
            }
         }
      }
   }

   /**
    * fixOiaString(false) must run while rf still holds the old raster font, because it only saves
    * and replaces columns 1 and 2 when rf is non-null; rf is cleared right after.
    */
   public void setFont(Font newFont)
   {
      resized = true;
      font = newFont;

      fixOiaString(false);
      rf = null;
      FontMetrics fm;
      
      // With font scaling active and an off-screen graphics present, metrics come from that
      // graphics so the cell size matches what draw paints; otherwise they come from the
      // component.
      if (screen != null && screen.ps != null && screen.ps.isFontScalingActive() 
      		&& offOIA != null) {
    	  fm = offOIA.getFontMetrics(font);
      }
      else {
    	  fm = getFontMetrics(font);
      }
      
      // The width of 'W' is used as the width of every column, so all positions are computed as
      // fixed cells.
      sx = fm.charWidth('W');
      sy = fm.getHeight();
      ascent = fm.getAscent();
      descent = fm.getDescent();
      leading = fm.getLeading();
      dy = descent + leading;

      super.setFont(newFont);
   }

   /**
    * An old-style raster font gets a separate status-line copy. If the current copy was made for
    * the status line and has the same cell size, the method returns without recomputing metrics;
    * otherwise only a copy made here is disposed before the new one is created.
    */
   public void setFont(RasterFont rf)
   {
      if (rf.isOldRasterFont())
      {
         if (this.rf != null && this.rf.isCreatedForOIA())
         {
            if (this.rf.width == rf.width && this.rf.height == rf.height)
               return;

            this.rf.dispose();
         }

         this.rf = RasterFont.createOIARasterFont(rf);
         // Without a status-line font file for this cell size the text font is used.
         if (this.rf == null)
            this.rf = rf;
         refreshScreen();
      }
      else
         this.rf = rf;

      // Puts back the column 1 and 2 characters saved when the previous Font-based call ran.
      fixOiaString(true);

      resized = true;
      sx = this.rf.getWidth();
      sy = this.rf.getHeight();
      ascent = this.rf.getAscent();
      descent = this.rf.getDescent();
      leading = this.rf.getLeading();
      dy = descent + leading;
   }

   /**
    * Preferred and minimum sizes both return the current size, so layout keeps the size chosen by
    * setSize.
    */
   public Dimension getPreferredSize()
   {
      return getSize();
   }

   public Dimension getMinimumSize()
   {
      return getSize();
   }

   /**
    * Reloads the font metrics first, because the height depends on sy; for example, sy = 16 gives
    * a height of 22 with PADDING 6.
    */
   public void setSize(int rightMost)
   {
      if (!hPrintSession)
      {
         if (screen.getRasterFont() == null)
            setFont(screen.getFont());
         else
            setFont(screen.getRasterFont());
      }
      else
         setFont(font);

      resized = true;

      width = rightMost;
      height = sy + PADDING;

      super.setSize(width, height);
      repaint();
   }

   /**
    * Locks in the same order (tree lock, then this) as the drawing methods, so no two of them take
    * the locks in opposite order.
    */
   public String getStatus()
   {
      synchronized (getTreeLock())
      {
         synchronized (this)
         {
            return oiaString.toString();
         }
      }
   }

   /**
    * end is not used: copying starts at start and stops when either text or the buffer runs out,
    * so a longer text writes past end. For example, "DOC" at 66 fills 66-68. A null text throws.
    */
   public void insertString(String text, int start, int end)
   {
      synchronized (getTreeLock())
      {
         synchronized (this)
         {
            int i = 0;

            for ( int j = start; i<text.length() && j<oiaString.length(); j++, i++ )
            {
               oiaString.setCharAt(j, text.charAt(i));
            }
         }
      }
   }

   protected void refreshScreen()
   {
      resized = true;
      repaint();
   }

   /**
    * A print session's pixel width is columns times cell width; a screen session takes the width
    * from the screen text area.
    */
   private Dimension getActSize()
   {
      return hPrintSession ? new Dimension(width * sx, height) : screen.screenText.getActualScreenSize();
   }

   /**
    * On a resize it rebuilds the image if it is missing, the font or background changed, or it
    * must grow. It then fills the visible area, draws the separator lines and redraws each field
    * from oiaString before copying the image out.
    */
   protected void myPaint(Graphics g)
   {
      synchronized(getTreeLock())
      {

         synchronized (this)
         {
            if (resized)
            {
               Dimension ds = getActSize();
               imageWidth = ds.width;
               imageHeight = getSize().height;
               if (offOIA == null || font != fontSaved || bg != bgSaved || imageWidth > maxImageWidthSoFar || imageHeight > maxImageHeightSoFar)
               {
                  if (imageWidth > maxImageWidthSoFar)
                     maxImageWidthSoFar = imageWidth;
                  if (imageHeight > maxImageHeightSoFar)
                     maxImageHeightSoFar = imageHeight;

                  if (offimage != null)
                     offimage.flush();
                  offimage = createImage(maxImageWidthSoFar, maxImageHeightSoFar);

                  offOIA = offimage.getGraphics();
                  offOIA.setColor(bg);
                  bgSaved = bg;
                  offOIA.setFont(font);
                  fontSaved = font;
               }
               offOIA.fillRect(0, 0, ds.width, ds.height);
               resized = false;
               // Set before the draw calls below because draw returns immediately while
               // initialized is false; text inserted earlier first appears here.
               initialized = true;
               if (hPrintSession == false)
                  drawLines();
               draw(0, 7, fg, bg);

               // Columns 8-16 use colorDoNotEnter, which the status cases of update switch between
               // white, yellow and red.
               draw(8, 16, colorDoNotEnter, bg);

               draw(17, 70, fg, bg);

               updateCapsLockString();
               updateIMEString();

               // Columns 71-79 are painted only when the indicator is enabled, so a hidden
               // indicator leaves that area as filled above.
               if (showRowColumnIndicator)
                  draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);
            }
            synchronized (offOIA)
            {
               // Shifting by -noUnits shows the part of the line scrolled into view.
               g.drawImage(offimage, -noUnits, 0, null);
            }
         }
      }
   }

   /**
    * Overridden so repaint requests go straight to myPaint without the default background clear,
    * because the image covers the whole area.
    */
   public void update(Graphics g)
   {
      synchronized(getTreeLock())
      {
         synchronized (this)
         {
         myPaint(g);
      }
   }
   }

   /**
    * Model indexes 0-4 supply blue, white, yellow, red and black; without a model the java.awt
    * defaults stay. Normal text is blue on black, the row/column field white, and columns 8-16
    * start red.
    */
   public void setColorArray()
   {
    
   if(model != null){
      cBlue = model.getOIAColor(0);
      cWhite = model.getOIAColor(1);
      cYellow = model.getOIAColor(2);
         cRed = model.getOIAColor(3);
         cBlack = model.getOIAColor(4);
      }

      fg = cBlue;
      bg = cBlack;
      rowColColor = cWhite;
      colorDoNotEnter = cRed;
   }

   public boolean isInitialized()
   {
      return initialized;
   }

   /**
    * Takes the inclusive range startpos..endpos. For example, draw(8, 16) takes 9 characters at x
    * = 8 * sx + xOffset with a width of 9 * sx. Screen sessions start at y0 = 4, below the lines
    * drawn at y 1 and 2.
    */
   protected final void draw(int startpos, int endpos, Color fgcolor, Color bgcolor)
   {
      synchronized(getTreeLock())
      {
         synchronized (this)
         {
         int y0 = hPrintSession ? 0 : 4;

         if (!initialized)
            return;
         
         tempString = oiaString.toString().substring(startpos, endpos + 1);
      
         int x = (startpos * sx) + xOffset;
         int y = ascent + y0;
         int wdth = (endpos - startpos + 1) * sx;

         // Covers calls made before the first resize paint; createImage returns null while the
         // component cannot display, and the method then gives up.
         if (offOIA == null) {
            Dimension ds = getActSize();
            offimage = createImage(ds.width, getSize().height);
            imageWidth = maxImageWidthSoFar = ds.width;
            imageHeight = maxImageHeightSoFar = getSize().height;
            if (offimage == null)
               return;
            offOIA = offimage.getGraphics();
         }

         synchronized (offOIA)
         {
            // A raster font fills its own cells; the Font path must fill the background itself,
            // since drawString paints only glyphs.
            if (rf != null)
               rf.drawString(tempString, x, y - ascent, bgcolor, fgcolor, true, offOIA);
            else
            {
               offOIA.setColor(bgcolor);
               offOIA.fillRect(x, y0, wdth, super.getSize().height);
               offOIA.setColor(fgcolor);

               // Rewrites tempString into the screen's Bidi font code points before it is drawn.
               if (!hPrintSession && screen.screenText.useBidiFontEncoding())
                  convertOIAtoBidiFontCP();

               offOIA.drawString(tempString, x, y);
            }

            // Without scrolling only the changed cells are repainted; when scrolled, x is in image
            // coordinates and no longer matches the component, so the whole panel is repainted.
            if (noUnits <= 0)
            {
               repaint(0, x, y0, wdth, sy);
            }
            else
            {
               repaint();
            }

            if (screen != null && screen.getMSAAFunnel() != null)
            {
               screen.getMSAAFunnel().doOIAUpdate(startpos, endpos, fgcolor, bgcolor, tempString);
            }

            // Outside the ACS package the toolkit is synced at once; inside it the sync is queued
            // on the Swing event thread.
            if (toolkit != null)
            {
               if(!BaseEnvironment.isAcsPackage())
               {
                  toolkit.sync();
               }
               else
               {
                  final Toolkit finalToolkit = toolkit;
                  SwingUtilities.invokeLater(new Runnable()
                  {
                     public void run()
                     {
                        finalToolkit.sync();
                     }
                  });
               }
            }
         }
      }
   }
   }


   /**
    * Draws two one-pixel lines in the foreground colour across the top; it relies on offOIA, which
    * only myPaint calls it after creating.
    */
   void drawLines()
   {
      synchronized(getTreeLock())
      {
         synchronized (this)
         {
         offOIA.setColor(fg);
         Dimension ds = getActSize();
         offOIA.drawLine(0, 1, ds.width, 1);
         offOIA.drawLine(0, 2, ds.width, 2);
      }
   }
   }

   /**
    * Dispatches on the int value of status. 32768 hides the line, 65536 takes ownership, 131072
    * writes owned text and 262144 restores. Any other value updates individual indicators, unless
    * the owner is 65536.
    */
   public void update(long status, long event_num, String succString)
   {
      synchronized(getTreeLock())
      {
         synchronized (this)
         {
         String prefix = "";

         // prefix is empty in both cases, so it adds nothing to any indicator text.
         if (isUseSpecialImage())
            prefix = "";

         switch (new Long(status).intValue())
         {
            case 32768:
               setVisible(false);
               return;

            case 65536:
               oiaOwner = 65536L;
               setVisible(true);
               saveOiaStatus = getStatus();
               hostCtrlOiaSize = saveOiaStatus.length();
               succString = new String(" ");
               // Pads " " with trailing blanks to the full line; with a size of 80 that is 80
               // spaces, which blank every column.
               String filledString = formatString(succString, hostCtrlOiaSize, 1);

               insertString(filledString, 0, hostCtrlOiaSize - 1);
               draw(0, hostCtrlOiaSize - 1, fg, bg);
               return;

            case 131072:
               if (oiaOwner == 65536L)
               {
                  
                  // Text longer than the saved line is cut to hostCtrlOiaSize - 1 characters. For
                  // example, size 80 with a 100-character text writes and draws 79 characters; a
                  // 10-character text draws 0-9.
                  int actualWidth = succString.length() - 1;

                  if (succString.length() > hostCtrlOiaSize)
                  {
                     succString = succString.substring(0, hostCtrlOiaSize - 1);
                     actualWidth = hostCtrlOiaSize - 1;
                  }

                  HWOIAData = succString;

                  insertString(BIDI_process(succString), 0, actualWidth);
                  draw(0, actualWidth, fg, bg);
               }
               return;

            case 262144:
               oiaOwner = 262144L;
               // The restore path only runs when a snapshot exists; it redraws columns 0-70, then
               // the caps-lock and IME fields, then re-inserts the last cursor strings before the
               // indicator.
               if (saveOiaStatus != null)
               {
                  insertString(saveOiaStatus, 0, hostCtrlOiaSize - 1);
                  int oiaEnd = 70;
                  draw(0, oiaEnd, fg, bg);

                  updateCapsLockString();
                  updateIMEString();

                  insertString(pageStr, CURSOR_PAGE_START_POS, CURSOR_PAGE_END_POS);
                  insertString(rowStr, CURSOR_ROW_START_POS, CURSOR_ROW_END_POS);
                  insertString(colStr, CURSOR_COL_START_POS, CURSOR_COL_END_POS);

                  if (showRowColumnIndicator)
                     draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);

                  saveOiaStatus = null;
                  init_current_state();
               }
               setVisible(true);
               return;

            default:
               if (oiaOwner == 65536L)
                  return;

               // event numbers with bits outside 0x7fe0 select an indicator from the status bits
               if ((event_num & (~0x7fe0)) != event_num)
               {
                  // The test above is true when event_num has a bit inside 0x7fe0. Event 0x20 goes
                  // here, while event 1 or 0x8000 goes to the event switch below. Only status
                  // values whose masked bits equal one case match; status 0x120 masks to 0x120,
                  // falls to default and, with bit 0x100 set, clears nothing.
                  switch (new Long(status).intValue() & 0x7fe0)
                  {
                     case 32:
                        colorDoNotEnter = cWhite;
                        if (!isUseSpecialImage())
                           insertString("", 8, 16);
                        else
                           insertString(prefix + "", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 64:
                        colorDoNotEnter = cWhite;
                        insertString(prefix + " SYSTEM ", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 128:

                        // Case 128 writes to columns 18-24 instead of the 8-16 field, and keeps
                        // the normal foreground colour.
                        if (!isUseSpecialImage())
                           insertString("COMM" + succString, 18, 24);
                        else
                           insertString("" + succString, 18, 24);
                        draw(18, 24, fg, bg);
                        break;
                     case 256:
                        colorDoNotEnter = cYellow;
                        insertString(prefix + " PROG" + succString, 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 512:
                        colorDoNotEnter = cRed;
                        if (!isUseSpecialImage())
                           insertString(prefix + "", 8, 16);
                        else
                           insertString(prefix + "", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 1024:
                        colorDoNotEnter = cRed;
                        insertString(prefix + "", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 2048:
                        colorDoNotEnter = cRed;
                        insertString(prefix + " ? +    ", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 4096:
                        colorDoNotEnter = cRed;
                        if (!isUseSpecialImage())
                           insertString(prefix + "", 8, 16);
                        else
                           insertString(prefix + "", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 8192:
                        colorDoNotEnter = cRed;
                        insertString(prefix + "", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     case 16384:
                        colorDoNotEnter = cRed;
                        insertString(prefix + "", 8, 16);
                        draw(8, 16, colorDoNotEnter, bg);
                        break;
                     default:
                        // Columns 8-24 are blanked only when status bit 0x100 is clear.
                        if ((status & 0x100L) == 0)
                        {
                           insertString("                 ", 8, 24);
                           draw(8, 24, fg, bg);
                        }
                        break;
                  }

               }
               else
               {
                  switch (new Long(event_num).intValue())
                  {
                     // The event number is truncated to int, so 0x80000000L becomes
                     // Integer.MIN_VALUE and matches this case.
                     case 0x80000000:
                        insertString(succString, 3, 3);
                        draw(0, 6, fg, bg);
                        break;
                     case 1:
                        insertString(succString, 0, 0);

                        draw(0, 6, fg, bg);
                        break;
                     case 2:
                        if (!isUseSpecialImage())
                           insertString("", 1, 1);
                        else
                           insertString("", 1, 1);

                        if (succString != null)
                        {
                           // The end passed here does not limit the write, because insertString
                           // copies the whole text from column 6 onward.
                           int p2end = 6;
                           if (succString.length() >= 2 && Character.isLetter(succString.charAt(1)))
                              p2end = 7;

                           insertString(succString, 6, p2end);
                        }
                        draw(0, 6, fg, bg);
                        break;
                     case 4:
                     case 8:
                     case 16:
                        if (isUseSpecialImage())
                        {
                           if (succString.charAt(0) == '*')
                           {
                              succString = "";
                           }
                           if (succString.charAt(0) == '?')
                           {
                              succString = "";
                           }
                           if (succString.charAt(0) == 'p')
                           {
                              succString = "";
                           }
                        }
                        insertString(succString, 2, 2);
                        draw(0, 6, fg, bg);
                        break;
                     // Column 51 and the screen's insert mode both follow status bit 0x8000; the
                     // screen call is skipped for print sessions.
                     case 32768:
                        int oiaposition = 51;
                        if ((status & 0x8000L) == 0x8000L)
                        {
                           if (!isUseSpecialImage())
                              insertString("^", oiaposition, oiaposition);
                           else
                              insertString("", oiaposition, oiaposition);

                           if (hPrintSession == false)
                              screen.screenText.setInsert(true);
                        }
                        else
                        {
                           insertString(" ", oiaposition, oiaposition);

                           if (hPrintSession == false)
                              screen.screenText.setInsert(false);
                        }
                        draw(oiaposition, oiaposition, fg, bg);
                        break;
                     case 131072:
                        if ((status & 0x20000L) == 0x20000L)
                           insertString("", 35, 37);
                        else
                           insertString("   ", 35, 37);

                        draw(35, 37, fg, bg);
                        break;
                     case 262144:
                        if ((status & 0x40000L) == 0x40000L)
                           insertString("", 53, 55);
                        else
                           insertString("   ", 53, 55);
                        draw(53, 55, fg, bg);
                        break;

                     // Only columns 25-26 are written, but 25-27 are drawn.
                     case 4194304:
                        if ((status & 0x400000L) == 0x400000L)
                           insertString("", 25, 26);
                        else
                           insertString("  ", 25, 26);

                        draw(25, 27, fg, bg);
                        break;

                     case 1073741824:
                        if (!isUseSpecialImage())
                           insertString("", 1, 1);
                        else
                           insertString("", 1, 1);

                        if (succString != null)
                        {
                           int p2end = 6;
                           if (succString.length() >= 2 && Character.isLetter(succString.charAt(1)))
                              p2end = 7;

                           insertString(succString, 6, p2end);
                        }
                        draw(0, 6, fg, bg);
                        break;

                     default:
                        break;
                  }
               }

               // document and check icons
               int doc_icon = 0, chk_icon = 0;
               // Bits 32 and 33 exist only in a long status; they decide the text in 66-68 and
               // column 70, which are written and drawn after either branch.
               if ((status & 0x100000000L) == 0x100000000L)
                  doc_icon = 1;

               if ((status & 0x200000000L) == 0x200000000L)
                  chk_icon = 1;

               if (doc_icon == 0)
               {
                  insertString("   ", 66, 68);
                  insertString(" ", 70, 70);
               }
               else
               {
                  insertString("DOC", 66, 68);
                  if (chk_icon == 1)
                  {
                     if (!isUseSpecialImage())
                        insertString("", 70, 70);
                     else
                        insertString("", 70, 70);
                  }
                  else
                     insertString(" ", 70, 70);
               }
               draw(66, 68, fg, bg);
               draw(70, 70, fg, bg);
            }
      }
   }
   }

   /**
    * Reads the cursor and page while holding the presentation space lock, then formats them
    * outside it. The line is only written while the owner is 262144; otherwise the strings are
    * kept for the restore in update.
    */
   public void update(ECLPS ps)
   {
      synchronized(ps)
      {
      currCursorPos = ps.GetCursorPos();
      row = ps.GetCursorRow();
      col = ps.GetCursorCol();

      page = ps.getCurrentPage();
      }

      if (lastCursorPos == currCursorPos && previousPage == page )
         return;

      // Page numbers are shown starting at 1 (page 0 shows "1"); a negative page shows two blanks.
      if (page < 0)
         pageStr = "  ";
      else
         pageStr = "" + Integer.toString(page + 1);

      // Rows up to 99 get a leading space plus two zero-padded digits, for example 7 gives " 07",
      // while 123 stays "123". Columns always get three digits, so 5 gives "005".
      if (row > 99)
         rowStr = formatString(String.valueOf(row), 3, 0);
      else
         rowStr = " " + formatString(String.valueOf(row), 2, 0);
      colStr = formatString(String.valueOf(col), 3, 0);
      if (oiaOwner == 262144L)
      {
         updateCapsLockString();
         updateIMEString();

         insertString(pageStr, CURSOR_PAGE_START_POS, CURSOR_PAGE_END_POS);
         insertString(rowStr, CURSOR_ROW_START_POS, CURSOR_ROW_END_POS);
         oiaString.setCharAt(CURSOR_DIVIDER_POS, '/');
         insertString(colStr, CURSOR_COL_START_POS, CURSOR_COL_END_POS);

         if (showRowColumnIndicator)
            draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);
      }

      // Recorded even when the owner is 65536, so the same position is not reformatted on the next
      // call.
      lastCursorPos = currCursorPos;
      
      previousPage = page;
   }

   /**
    * Returns false when the screen reports an explicitly set raster font; otherwise true exactly
    * when a raster font is in use here.
    */
   private boolean isUseSpecialImage()
   {

      if (screen != null)
      {
         if(screen.isSetRasterFont())
            return false;
      }  
         

      if (rf != null)
         return true;
      else
         return false;
   }

   /**
    * Equal length returns the input and a longer input is cut to size. A startPos of 0 left-pads
    * with '0' ("7", 3 gives "007"); any other value right-pads with spaces ("ab", 4 gives "ab  ").
    */
   private String formatString(String inputStr, int size, int startPos)
   {
      int counter;
      int inputSize = inputStr.length();
      StringBuffer result = new StringBuffer();

      if (inputSize == size)
         return inputStr.toString();

      if (inputSize > size)
         return inputStr.toString().substring(0, size);

      if (startPos == 0)
      {
         for (counter = size; inputSize < counter; counter--)
            result.append('0');
         result.append(inputStr);
      }
      else
      {
         result.append(inputStr);
         for (counter = size; inputSize < counter; counter--)
            result.append(' ');
      }

      return result.toString();
   }

   /**
    * Each handler adds noUnits to x so the Screen sees the position in unscrolled coordinates;
    * move and drag pass true as the second argument, the others false.
    */
   public void mousePressed(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
            evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, false);
      screen.unMark();
   }

   public void mouseReleased(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
             evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, false);
   }

   public void mouseClicked(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
             evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, false);
   }

   public void mouseMoved(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
             evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, true);
   }

   public void mouseDragged(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
             evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, true);
   }

   public void mouseEntered(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
             evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, false);
   }

   public void mouseExited(MouseEvent evt)
   {
      if (!mouseEnabled)
         return;

      if (noUnits > 0)
         evt = new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), 
            evt.getModifiers(), (evt.getX() + noUnits), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

      screen.refireMouseEvent(evt, false);
   }

   private boolean mouseEnabled = false;

   protected void setMouseEnabled(boolean bool)
   {
      mouseEnabled = bool;
   }

   /**
    * Reports that this panel manages its own focus traversal.
    */
   public boolean isManagingFocus()
   {
      return true;
   }

   /**
    * Maps null to a single space and returns other text unchanged.
    */
   public String BIDI_process(String instr)
   {
      if (instr == null)
         return " ";
      return instr;
   }

   /**
    * Empty; update calls it after restoring the saved line.
    */
   public void init_current_state()
   {
   }

   protected boolean checkGetModifyHODSctreen()
   {
      return false;
   }

   /**
    * For session type "1" it records the first index of U+25AC, U+2190 and U+2192 before
    * conversion. Afterwards it writes font code points 22, 27 and 26 at those indexes; later
    * occurrences keep the converted value.
    */
   private void convertOIAtoBidiFontCP()
   {
      int indexSquare = -1, indexLeftArrow =
               -1, indexRightArrow = -1;
      if (sessType.equals("1"))
      {
         indexSquare = tempString.indexOf(9644);
         indexLeftArrow = tempString.indexOf(8592);
         indexRightArrow = tempString.indexOf(8594);
      }
      char[] tempchar = new char[tempString.length()];
      tempString.getChars(0, (tempString.length()), tempchar, 0);

      tempchar = screen.screenText.convertToBidiFontCP(tempchar, 0, tempchar.length);

      // restore the square and arrow symbols as font code points
      if (sessType.equals("1"))
      {
         if (indexSquare > -1)
         {
            tempchar[indexSquare] = ((char) 22);
         }

         if (indexLeftArrow > -1)
         {
            tempchar[indexLeftArrow] = ((char) 27);
         }
         if (indexRightArrow > -1)
         {
            tempchar[indexRightArrow] = ((char) 26);
         }
      }

      tempString = new String(tempchar);
   }

   /**
    * With false and a raster font in use, it saves the characters in columns 1 and 2 when they
    * match a listed code and replaces them for the Font path. With true, it writes the saved
    * characters back and resets the markers to '0'.
    */
   private void fixOiaString(boolean RF)
   {
      if (!RF)
      {
         if (rf != null)
         {
            String status = getStatus();
            char c = status.charAt(1);
            restoreOIA1 = c;
            switch (c)
            {
               case 0x81:
                  insertString("", 1, 1);
                  break;
               case 0x82:
                  insertString("", 1, 1);
                  break;
               default:
                  restoreOIA1 = '0';
                  break;
            }

            c = status.charAt(2);
            restoreOIA2 = c;
            switch (c)
            {
               case 0x14:
                  insertString("?", 2, 2);
                  break;

               case 0x85:
                  insertString("*", 2, 2);
                  break;
               case 0x84:
                  insertString("", 2, 2);
                  break;

               default:
                  restoreOIA2 = '0';
                  break;
            }
         }
      }
      else
      {
         if (oiaString != null)
         {
            if (restoreOIA1 != '0')
            {
               insertString(Character.toString(restoreOIA1), 1, 1);
               restoreOIA1 = '0';
            }
            if (restoreOIA2 != '0')
            {
               insertString(Character.toString(restoreOIA2), 2, 2);
               restoreOIA2 = '0';
            }
         }
      }
   }

   /**
    * Works only in the ACS package, and not on a Mac while a tab drag is active. Platforms that
    * cannot report caps lock throw UnsupportedOperationException, which is ignored; anything else
    * is logged.
    */
   protected void updateCapsLockString()
   {
      try
      {
         if( !BaseEnvironment.isAcsPackage() )
            return;

         if( BaseEnvironment.isMac() && TabbedPane.isDragActive() )
            return;

         boolean isCapsLock = getToolkit().getLockingKeyState(java.awt.event.KeyEvent.VK_CAPS_LOCK);
         insertString(isCapsLock ? "" : " ", CAPS_LOCK_START_POS, CAPS_LOCK_END_POS);
         draw(42, 43, fg, bg);
      }
      catch(UnsupportedOperationException e)
      {
         return;
      }
      catch(Throwable t)
      {
         LogUtility.logWarning(t);
      }
   }

   /**
    * Hiding writes blanks over 71-79; showing re-inserts the last page, row and column strings.
    * Both then redraw the range so the change appears at once.
    */
   public void setRowColumnIndicatorVisible(boolean b)
   {
      showRowColumnIndicator = b;

      if (showRowColumnIndicator)
      {
         insertString(pageStr, CURSOR_PAGE_START_POS, 
            CURSOR_PAGE_END_POS);
         insertString(rowStr, CURSOR_ROW_START_POS, 
            CURSOR_ROW_END_POS);
         insertString(colStr, CURSOR_COL_START_POS, 
            CURSOR_COL_END_POS);
      }
      else
      {
         insertString("          ", CURSOR_START_POS, 
            CURSOR_END_POS);
      }

      draw(CURSOR_START_POS, CURSOR_END_POS, rowColColor, bg);
   }

   /**
    * Frees the image and its graphics; the raster font is disposed only when it was created for
    * the status line, since other fonts belong to the Screen.
    */
   public void cleanup()
   {
      if (offimage != null)
      {
         offimage.flush();
         offimage = null;
      }
      if (offOIA != null)
      {
         offOIA.dispose();
         offOIA = null;
      }
      if (rf != null && rf.isCreatedForOIA())
         rf.dispose();
   }
   /**
    * Needs the ACS package, a Screen and its screen text; a null IME text leaves columns 30-37
    * unchanged.
    */
   public void updateIMEString()
   {
      try
      {
         if( !BaseEnvironment.isAcsPackage() )
            return;
         if( screen == null || screen.getScreenText() == null )
            return;

         String ime_string = screen.getScreenText().getIMEText();
         if( ime_string != null )
         {
            insertString(ime_string, IME_START_POS, IME_END_POS);
            draw(IME_START_POS, IME_END_POS, fg, bg);
         }
      }
      catch(Throwable t)
      {
         LogUtility.logWarning(t);
      }
   }
}
