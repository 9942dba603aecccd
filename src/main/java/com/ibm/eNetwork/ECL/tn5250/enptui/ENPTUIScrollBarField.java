package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class ENPTUIScrollBarField extends ENPTUIConstruct {
  
  private byte flags = 0;
  private int totalSize = 0;
  private int rowsAbove = 0; // just save the sent data from host
  private int sliderPos = 0;                  // measured from top of scroll bar
  private int orgSliderPos = 0;
  private byte barSize = 0;
  private int sliderSize = 0;
  private boolean bVertical = true;           // default to vertical scroll bar
  private int actualSize = 0;                 // used to aid in the calculation for the slider position/size
  private short[] scrollIncrement = new short[4];

  private final static byte ScrollBarType = (byte)0x80;
  private final static byte MoveCursor = (byte)0x40;
  private final static byte FieldMDT = (byte)0x01;
  
  protected final static int ScrollInd = 3; // fixed position on screen of "Indicators" on Slider/Bar

  public ENPTUIScrollBarField(int p, int n, short[] s, int c, int ds, ENPTUI5250 enpbase)
      throws Extension5250Exception {
    super(p, n, s, c, ds, enpbase);

    int currentCounter = n;                     // use for calculating remaining lengths
    if (checkMajorLength(c)) {
      type = 5;
      ++n; --c;
      flags = (byte)s[n];
      if(((byte)(flags&(~0x7f))) == ScrollBarType) bVertical = false;
      n+=2; c-=2;
      totalSize = ((int)s[n]<<24 | (int)s[n+1]<<16 | (int)s[n+2]<<8 | (int)s[n+3]);
      n+=4; c-=4;
      rowsAbove = ((int)s[n]<<24 | (int)s[n+1]<<16 | (int)s[n+2]<<8 | (int)s[n+3]);
      n+=4; c-=4;
      byte rows = (byte)s[n];
      if ((flags&FieldMDT) == FieldMDT) fieldMDT = true;
      
      if (DebugFlag.DEBUG) {
        out("...Flag byte = " + Integer.toHexString(s[++currentCounter]));
        out("...Total Scrollable Rows/Columns = " + totalSize);
        out("...Available Rows above Slider Position = " + rowsAbove);
        out("...Number of Screen Rows/Columns = " + rows);
      }
      init(p, totalSize, rowsAbove, rows, ds);
      if(!isInScreen()) sense_code = 268763410L;
      else processMinorStructures(n, s, c);
    } else {
      sense_code = 268763411L;
    }
    
    if (sense_code!=0) {
      throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
    }
      
  }

  public ENPTUIScrollBarField(int p, int n, int n1, byte c, int ds, ENPTUI5250 enpbase)
    throws Extension5250Exception {
      super(p, n, n1, c, ds, enpbase);
      init(p, n, n1, c, ds);
      if (sense_code!=0) {
        throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
      }
  }

  // shared sizing of the scroll bar and slider for both constructors
  private void init(int p, int n, int n1, byte c, int ds) throws Extension5250Exception{
    // set the total size of the scroll bar aperture
    totalSize = n; type = 5;
    // save the rows above data value sent from the host
    rowsAbove = n1;
    // set the barSize
    barSize = c;
    if (totalSize <= 0) {                       // the aperture must hold at least one row/column
      sense_code = 268763411L;
      return;
    }
    actualSize = barSize;                       // start with no arrows on bar and subtract what needed later
    // set the slider Size and Position
    // determine orientation of scroll bar/slider so can properly size the bar/slider
    // vertical or horizontal scroll bar
    int numOfArrows = 0;
    if (bVertical) {
      if (barSize > 4) { // need room for inverted Up/Down Arrows
        actualSize = actualSize - 2;  // room for up/down arrows on ends
      }
    } else {        // Horizontal scroll bar
      numOfArrows = 2;
      if (barSize < 7) {
        actualSize = actualSize - 2;  // room for left/right arrows on ends
      } else {
        actualSize = actualSize - 4;  // 2 room for left/right arrows on ends next to slider
                                      // 2 room for Left End and Right End "Precede Scroll Line"
      }
    }
    sliderSize = ((barSize-numOfArrows) * actualSize) / totalSize;
    if (sliderSize == 0) sliderSize = 1;
    if (n1==0) sliderPos = 0;                  // reset slider to start
    else {
      sliderPos = (n1 * actualSize)/totalSize;
      if (sliderPos==0) sliderPos = 1;
    }
    sliderPos = sliderPos + 1;
    if (bVertical && (barSize + n1 == totalSize)) sliderSize = barSize-sliderPos-1;
    else if (sliderPos + sliderSize > actualSize && (n1 + barSize) < totalSize) {
      if (sliderSize > 1) --sliderSize;
      else --sliderPos;
    }

    // Set the size and the bounds of the scroll bar. The bounds show the
    // actual screen area of the scroll bar and are checked to make sure
    // it fits on the screen.

    int width = 0, height = 0;
    if (bVertical) { width = 1; height = barSize; }
    else { width = barSize - 2; height = 1; }
    setSize(width, height);
    int x = p%screenCols, y = p/screenCols;
    if (bVertical) { width = 3; height = barSize; }
    else { width = barSize; height = 1; }
    setBounds(x, y, width, height);
  }

  protected void processMinorStructures(int n, short[] s, int c) throws Extension5250Exception {
    ++n; --c;
    while (c>0 && sense_code==0L) {
      if (DebugFlag.DEBUG) out(".....Minor Length = " + Integer.toHexString(s[n]));
      int length = s[n];
      ++n; --c;
      // check the data stream
      switch (s[n]) {
        default:
          n+=(length-1);
          c-=(length-1);
      }
    }
  }

  protected void draw(PS5250 ps) {
    int p=getTopPosition(), top = p;
    if (bVertical) {
      // first row, col 2 is the Slider Indicator column
      setBorderAttributes(ps, p, (short)0x22, getBounds().height, false);
      p++;
      // draw the up arrow at the top of the bar
      setBarChar(ps, p, (short)0x01c1); // inverted a solid up arrow
      p++;
      // draw in the remaining space of the SCR_INF
      setBorderAttributes(ps, p, (short)0x20, getBounds().height, true);
      // draw the bar
      p = top + screenCols + 1;                    // col 2 of next row
      setVerticalShaft(ps, p, (short)0x1a7a, getBounds().height - 2); // a solid vertical character
      // draw the Slider
      p = top+screenCols*sliderPos + 1;
      setVerticalShaft(ps, p, (short)0x195c, sliderSize); // a grey solid vertical character
      // draw the down arrow at the bottom of the bar
      p = top+screenCols*(barSize-1)+1;
      setBarChar(ps, p, (short)0x02e5); // inverted white solid down arrow
    } else {          // draw a horizontal scroll bar
      setBorderAttributes(ps, p, (short)0x22, getBounds().height, false);
      p++;
      setBarChar(ps, p, (short)0x034c); // inverted a solid left arrow row 1 col 2
      p++;
      // draw the bar
      setHorizontalShaft(ps, p, (short)0x1B60, getSize().width - 2);
      // draw the Slider
      p = top + sliderPos + 1;
      setHorizontalShaft(ps, p, (short)0x1D5C, sliderSize);
      // draw the right arrow at the end of the bar
      p = top + barSize-2;
      setBarChar(ps, p, (short)0x056e); // inverted a solid right arrow
      p++;
      setBorderAttributes(ps, p, (short)0x20, getBounds().height, false);
    }
  }

  private void setBorderAttributes(PS5250 ps, int p, short s, int i, boolean blank) {
    for (int j=0; j<i; j++) {
      int k = p + j*screenCols;
      if (!blank || !ps.isPositionAtBorderAttributes(k))
        ps.setAttributeToPlanes(s, k); // a scroll indicator border
    }
  }

  private void setBarChar(PS5250 ps, int p, short s) {
    short[] buffer = new short[1];
    buffer[0] = s;
    if (type == 0) buffer[0] &= 0xff;
    ps.addChar(p, buffer, 1);
  }

  private void setVerticalShaft(PS5250 ps, int p, short s, int i) {
    int j;
    short[] buffer = new short[1];
    buffer[0] = s;
    for (j=0; j<i; j++) {
      if (type == 0) buffer[0] &= 0xff;
      ps.addChar(p+j*screenCols, buffer, 1);
    }
  }

  private void setHorizontalShaft(PS5250 ps, int p, short s, int i) {
    int j;
    short[] buffer = new short[i];
    for (j=0; j<i; j++) {
      buffer[j] = s;
      if (type == 0) buffer[j] &= 0xff;
    }
    ps.addChar(p, buffer, i);
  }

  protected boolean checkMajorLength(int c) {
    boolean b = true;
    if (c<= 11) b = false;
    return b;
  }

  boolean equals(ENPTUIConstruct c) {
    boolean eq = false;
    ENPTUIScrollBarField s = (ENPTUIScrollBarField)c;
    if (sba==s.getSBA() && totalSize==s.getScrollBarTotalSize() &&
        bVertical==s.isVerticalScrollBar())
      eq = true;
    return eq;
  }

  // Used by GUI to get the size of the Scroll Bar/Slider (in rows or columns)
  int getScrollBarTotalSize() {
    return totalSize;
  }

  // used by the Presentation Space to determine top/down or right/left counts
  int getScrollBarSize() {
    if (!isVerticalScrollBar()) {
      if (barSize >= 7) return (barSize - 2);
    }

    return barSize;
  }

  // used by the presentation space to determine the slider's screen position
  int getScrollBarSliderPosition() {
    return rowsAbove;
  }

  // used by the GUI to determine the ScrollBar orientation to determine the
  // correct type of mouse to set.  Also used by the Presentation Space and
  // ScrollBar Field to determine which scroll bar the slider resides in so
  // the size and location can be determined
  boolean isVerticalScrollBar() {
    return bVertical;
  }

  // used by presentation space to determine if the cursor can be moved to the
  // scroll bar field or not
  boolean isOkayToMoveCursor() {
    boolean b = false;
    if ( ((byte)(flags&MoveCursor)) == MoveCursor) b = true;
    return b;
  }

  // used to inc/decrement the rowCounter when manually draging the slider and
  // then it sends the lines above or left counts.  This also can be used by
  // pushing on the arrows or area between slider and arrows to get next line
  // or column regardless of the scroll bar orientation as they maintain a
  // correct rowCounter
  void setScrollIncrement(int n) {
    if (n==0) {
      if (bVertical) n = barSize;
      else n = barSize - 2;
    }
    scrollIncrement[0] = (byte)(n>>24);
    scrollIncrement[1] = (byte)(n>>16);
    scrollIncrement[2] = (byte)(n>>8);
    scrollIncrement[3] = (byte)n;
  }

  // sends the pane bits from the scroll bar's orientation and the scroll
  // increment. (rowCounter)
  short[] getScrollIncrement() {
    return scrollIncrement;
  }

  //Used by Presenation Space to determine if we are already at the top or not
  boolean isAlreadyAtTop() {
    if (rowsAbove == 0) return true;
    else return false;
  }

  //Used by Presentation Space to determine if we are already at the bottom or not
  boolean isAlreadyAtBottom() {
    if (bVertical) {
      if (rowsAbove+barSize == totalSize) return true;
      else return false;
    } else {
      if (rowsAbove + (barSize-2) == totalSize) return true;
      else return false;
    }
  }

  // Used by this Field to determine if we are at the top of the scroll bar.
  boolean isSliderAtTop() {
    if (sliderPos == 1) return true;
    else return false;
  }

  // Used by this Field to determine if we are at the bottom of the scroll bar.
  boolean isSliderAtBottom() {
    boolean bottom = false;
    int topPos = getTopPosition(), lastPos = getLastPosition();
    if (bVertical) {
      int topPosRow = topPos / screenCols, lastPosRow = lastPos / screenCols;
      if (topPosRow + sliderPos + sliderSize == lastPosRow) bottom = true;
    } else {
      if ( (topPos + sliderPos + sliderSize) == (lastPos-2) ) bottom = true;
    }

    return bottom;
  }

  // Used by Presentation Space to save the starting position
  void startDraggingSlider() {
    orgSliderPos = sliderPos;
  }
  
  // These methods are used when manually dragging the slider.  As the slider is dragged
  // it is redrawn each time.  When the mouse buttons are released, then a host command
  // is generated to set the scroll bar scroll increment values to the correct line or
  // column counts and then display the correct record associated with the line or column
  // position.  These methods are really only used by the MouseEvent to manually drag the
  // Slider within the Scroll Bar Aperture.
  void moveSlider(int p) {
    int topPos = getTopPosition(), lastPos = getLastPosition();
    if (bVertical) {
      int pRow = p/screenCols, topPosRow = topPos / screenCols, lastPosRow = lastPos / screenCols;
      sliderPos = pRow - topPosRow;
      if (sliderPos<1) sliderPos = 1;
      else if (topPosRow+sliderPos+sliderSize>lastPosRow) sliderPos = lastPosRow - sliderSize - topPosRow;
    } else {
      int pCol = p%screenCols, topPosCol = topPos % screenCols;
      sliderPos = pCol - (topPosCol+1);
      if (sliderPos<1) sliderPos = 1;
      else if ( (topPos + sliderPos + sliderSize) > (lastPos-2) )
        sliderPos = ((lastPos-2) - sliderSize) - topPos;
    }
  }

  void resetDraggingSlider() {
    sliderPos = 1;                              // set to top of scroll bar
  }
  
  int stopDraggingSlider() {
    int which = 1;                               // default - shouldn't return this
    if (orgSliderPos == sliderPos) which = 4;    // means no change
    else {
      // need to find out what the new rows/columns above should be
      int rowsAbove = (sliderPos * totalSize) / actualSize;

      // need to calculate scrollIncrement and AIDCode to tell which direction we are going.
      if (sliderPos < orgSliderPos) {
        if (isSliderAtTop()) rowsAbove = 0;
        int scrollIncrementSize = this.rowsAbove - rowsAbove;
        setScrollIncrement(scrollIncrementSize);

        // set the AID Code
        if (bVertical) which = 0;
        else which = 2;
      } else { // draging down or end
        if (bVertical) {
                                                // don't give rowsAbove higher than column count of last row
          if (isSliderAtBottom()) rowsAbove = totalSize-barSize;
          int scrollIncrementSize = rowsAbove - this.rowsAbove;
          setScrollIncrement(scrollIncrementSize);
          // set the AID Code
          
          which = 1;

        } else { // horizontal
          // don't give a rowsAbove higher than the Right Row Offset
          if (isSliderAtBottom()) rowsAbove = totalSize-(barSize-2);
          int scrollIncrementSize = rowsAbove - this.rowsAbove;
          setScrollIncrement(scrollIncrementSize);
          
          which = 3;
        }
        
      }
    }
    return which;
  }

  // Used by Presentation Space to find out where the slider is on the scroll bar
  // need to return the offset on the screen of the slider
  int getSliderPosition() {
    int p = getTopPosition(), pos = 0;
    if (bVertical) pos = p + (sliderPos * screenCols) + 1;
    else pos = p + sliderPos + 1;
    return pos;
  }

  // Used by Presentation Space or ScrollBarField to figure out where the mouse is
  // clicked and determine what should be looked for to remove the scroll bar
  // and slider.
  int getWhereClickedOnScrollBar(int p) {
    int whereClicked = 0;
    if (!checkInBounds(p)) return whereClicked;
    int topPos = getTopPosition(), lastPos = getLastPosition();
    if (bVertical) {
      int pCol = p%screenCols, topPosCol = topPos%screenCols;
      if (pCol == topPosCol+1) {                        // maybe in bar
        int pRow = p/screenCols, topPosRow = topPos / screenCols, lastPosRow = lastPos / screenCols;
        if (pRow == topPosRow) whereClicked = 1;          // on the top arrow
        else if (pRow == lastPosRow) whereClicked = 2;    // on the bottom arrow
        else if (pRow > topPosRow && pRow < topPosRow+sliderPos)
          whereClicked = 5;   // between the top arrow and the slider
        else if (pRow >= topPosRow+sliderPos+sliderSize && pRow < lastPosRow)
          whereClicked = 6;   // between the slider and the bottom arrow
        else whereClicked = 9;
      }
    } else {
      if (p>topPos && p<lastPos) {
        if (p == topPos+1) whereClicked = 3;              // on the left arrow
        else if (p == lastPos-1) whereClicked = 4;        // on the right arrow
        else if (p > topPos && p < topPos+sliderPos)
          whereClicked = 8;   // between the left arrow and the slider
        else if (p > topPos+sliderPos+sliderSize && p < lastPos)
          whereClicked = 7;   // between the slider and the right arrow
        else whereClicked = 10;
      }
    }
    return whereClicked;
  }

  // Not Needed
  protected void clear(PS5250 ps) {
  }
    
} // ENPTUIScrollBarField
