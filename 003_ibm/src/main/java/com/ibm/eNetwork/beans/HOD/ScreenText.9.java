package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Canvas over the presentation space that turns mouse input into selection boxes and hotspot
 * presses. Mouse handling does nothing until mouseEnabled is set.
 */
public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener  {

    public ECLPS ps;
    protected Screen screen;
    protected Component evtSrc;
    protected int i;

    /**
      * Variables used to keep track of the click and shift+click behavior
      */
    protected int startBoxX = -1;
    protected int startBoxY = -1;
    protected int startDragX;
    protected int startDragY;
    protected int startMarkX = -1;

    protected int boxHeight;
    protected int boxWidth;
    protected boolean searchBox = false;

    /**
      * Determinines the number of columns to be displayed.
      */
    protected int numberOfColumns;

    protected boolean justGotFocus = true;
    protected boolean dragging = false;
    protected boolean sliderDragged = false;
    protected boolean firstDragEvent = true;
    protected boolean mouseChanged = false;
    protected boolean mouseDown = false;
    protected boolean mouseEnter = false;
    protected boolean dragBox = false;

    // whether the drag box has been moved
    private boolean dragBoxMoved = false;

    protected int activeHotSpot = -1;
    protected int currentShowURLsMode = 1;
    protected boolean doURLHighlight = false ;
    protected char[] isHotspot ;
    protected char[] isUnderLineHotspot ;
    private boolean WILLALWAYSBEFALSE = false;
    protected boolean hotspotDown = false;
    protected boolean underlineHotspotDown = false;
    protected int pressedHotSpot = -1;

    protected int currentShowPFnnMode = 0;
    protected int currentShowFnnMode = 0;
    protected int currentShowFPnnMode = 0;
    protected int currentShownnMode = 0;
    protected int currentShowMacroMode = 0;


    protected int noXUnits = 0;
    protected int noYUnits = 0;


    private Rectangle lastBounds = new Rectangle();

    private boolean mouseEnabled = false;

  /**
    * This method runs whenever the mouse is pressed.
    */
  public void mousePressed(MouseEvent evt) {
    if (mouseEnabled == false) return;
    setFocusFlag(false);
    int startDragX, startDragY;

    // Shifts the event by noXUnits and noYUnits before anything reads it, so refired listeners and
    // the row and column math see the offset position. The event is rebuilt rather than changed
    // because its coordinates are set when it is constructed.
    if ((noXUnits > 0) || (noYUnits > 0)) {
      evt = new MouseEvent((Component) evt.getSource(),
                           evt.getID(),
                           evt.getWhen(),
                           evt.getModifiers(),
                           (evt.getX() + noXUnits),
                           (evt.getY() + noYUnits),
                           evt.getClickCount(),
                           evt.isPopupTrigger());
    }

    // Refired before the dragging and mouseEnter checks, so listeners receive every enabled press
    // even when no selection work follows.
    screen.refireMouseEvent(evt,false);

    startDragX = evt.getX();
    startDragY = evt.getY();

    evt.consume();

    if (dragging) {
      return;
    } else {
      if (mouseEnter == false) {
          return;
      }
    }

    mouseDown = true;
    lastBounds.setBounds(0, 0, 0, 0);

    // With mouseChanged a drag begins on the press itself, and lastBounds records the box it
    // starts from.
    if (mouseChanged) {
      // Start a dragging operation right away.

      setBoxCordinates(startDragX, startDragY);
      dragging = true;

      lastBounds.setBounds(startBoxX, startBoxY, boxWidth, boxHeight);
      return;
    }

    if (!(dragBox || searchBox)) {
      startMarkX = -1;
      // The fields take the press point only here; on the other paths the local copies are used
      // and the stored drag start is kept.
      this.startDragX = startDragX;
      this.startDragY = startDragY;
      boxHeight = 0;
      boxWidth = 0;
      if (activeHotSpot != -1 && (currentShowURLsMode == 1 || currentShowURLsMode == 2 || currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) && ps != null) {
        Point pt = getRowCol(evt.getX(), evt.getY());
        int pos = getMousePosition(pt.y,pt.x);
        // On right-to-left screens the position is reversed so it indexes the hotspot arrays in
        // their own order.
        if (ps.isRTLScreen()) {
          pos = reversePosition(pos);
        }
        // flag bits: 0x04 hotspot, 0x10 pressed, 0x02 continues on an adjacent row, 0x01 that row is below
        if (4 == (isHotspot[pos] & 4)) {
          int upperX = findHotspotStart(pos);
          int lowerX = findHotspotEnd(pos);
          int refreshStart = upperX;
          int refreshEnd = lowerX;

          // Bit 0x10 is set across the whole run so the refresh draws it as pressed.
          for (int j = upperX; j <= lowerX; j++)
            isHotspot[j] |= 0x10;
                  // When the run continues on an adjacent row, the same columns one row away are
                  // marked too, and the refresh range is widened to cover both. For example, with
                  // 80 columns, a run at 100..110 that continues below also marks 180..190 and
                  // refreshes 100..190.
                  if (2 == (isHotspot[pos] & 2)) {
                    if (WILLALWAYSBEFALSE)
                      System.out.println("false");
            int upperX9500, lowerX9500;
            if (1 == (isHotspot[pos] & 1)) {
              upperX9500 = upperX + numberOfColumns;
              lowerX9500 = lowerX + numberOfColumns;
            } else {
              upperX9500 = upperX - numberOfColumns;
              lowerX9500 = lowerX - numberOfColumns;
            }

            if (upperX9500 < refreshStart)
              refreshStart = upperX9500;
            if (lowerX9500 > refreshEnd)
              refreshEnd = lowerX9500;

            for (int j = upperX9500; j <= lowerX9500; j++)
              isHotspot[j] |= 0x10;
          }
          // doURLHighlight is true only while this refresh runs.
          doURLHighlight = true;
          refreshScreen(refreshStart, refreshEnd);
          hotspotDown = true;
          // Kept so the release clears the same run even if the pointer has moved off it.
          pressedHotSpot = activeHotSpot;
          doURLHighlight = false;
        } else if (4 == (isUnderLineHotspot[pos] & 4)) {
          int upperX = findUnderLineHotspotStart(pos);
          int lowerX = findUnderLineHotspotEnd(pos);
          int refreshStart = upperX;
          int refreshEnd = lowerX;

          for (int j = upperX; j <= lowerX; j++)
            isUnderLineHotspot[j] |= 0x10;
                  if (2 == (isUnderLineHotspot[pos] & 2)) {
                    if (WILLALWAYSBEFALSE)
                      System.out.println("false");
            int upperX9500, lowerX9500;
            if (1 == (isUnderLineHotspot[pos] & 1)) {
              upperX9500 = upperX + numberOfColumns;
              lowerX9500 = lowerX + numberOfColumns;
            } else {
              upperX9500 = upperX - numberOfColumns;
              lowerX9500 = lowerX - numberOfColumns;
            }

            if (upperX9500 < refreshStart)
              refreshStart = upperX9500;
            if (lowerX9500 > refreshEnd)
              refreshEnd = lowerX9500;

            for (int j = upperX9500; j <= lowerX9500; j++)
              isUnderLineHotspot[j] |= 0x10;
          }
          doURLHighlight = true;
          refreshScreen(refreshStart, refreshEnd);
          underlineHotspotDown = true;
          pressedHotSpot = activeHotSpot;
          doURLHighlight = false;
        }
      }
    } else if (HODJVMProperties.getMajorVersion() >= 14) {
      try {
        Class mouseEventClass = Class.forName("java.awt.event.MouseEvent");
        Method meth = mouseEventClass.getMethod("getButton", (Class[]) null);
        if (meth != null) {
          Field fld = mouseEventClass.getField("BUTTON1");
          if (fld != null) {
            Object res = meth.invoke(evt, (Object[]) null);
            int leftButton = fld.getInt(mouseEventClass);
            if (res != null && ((Integer)res).intValue() == leftButton) {
              clearDragBox(startDragX, startDragY, evt.isShiftDown());
              clearSearchBox(startDragX, startDragY);
              if (evt.isShiftDown()) {
                shiftSelect(startDragX, startDragY);
              }
            }
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      // On older runtimes the drag box is cleared for any button.
      clearDragBox(startDragX, startDragY, evt.isShiftDown());
    }
    return;
  }

  /**
    * This method runs when the mouse click is released.
    */
  public void mouseReleased(MouseEvent evt) {
    if (mouseEnabled == false) return;
    Point pt;
    int pos;
    boolean isHotspotOrUnderLine = false;

    if ((noXUnits > 0) || (noYUnits > 0)) {
        evt = new MouseEvent((Component) evt.getSource(),
                            evt.getID(),
                            evt.getWhen(),
                            evt.getModifiers(),
                            (evt.getX() + noXUnits),
                            (evt.getY() + noYUnits),
                            evt.getClickCount(),
                            evt.isPopupTrigger());
    }

    try {
      // A slider drag ends here and skips all selection and hotspot handling. firstDragEvent is
      // reset on every path so the next drag starts fresh.
      if (sliderDragged) {
        SessionAccessor.mouseReleased(this.ps, evt.getX(), evt.getY(), evt.getModifiers());
        sliderDragged = false;
        firstDragEvent = true;
        return;
      }
    } catch (Exception ex) {
      firstDragEvent = true;
      return;
    }
    firstDragEvent = true;

    if (dragging) {
      // The box is settled before the event is fired, so listeners and auto-copy see the final
      // selection.
      adjustDragBox(dragBoxMoved);
      adjustOriginalStartDrag();
      funnelDragBoxChange();
      checkDragBox(evt.getX(), evt.getY(), evt.isShiftDown());

      screen.fireScreenEvent(new ScreenEvent
                (evtSrc, 0, getSelected(false)));

      screen.doAutoCopy();
    }

          if ((hotspotDown || underlineHotspotDown) && (currentShowURLsMode == 1 || currentShowURLsMode == 2 || currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) && ps != null) {
            // Starts from the position saved on press, not from where the button was released.
            int upperX = pressedHotSpot;
            int refreshStart = upperX;
            int lowerX = 0;

            if (hotspotDown) {
              lowerX = findHotspotEnd(pressedHotSpot);
            } else if (underlineHotspotDown) {
              lowerX = findUnderLineHotspotEnd(pressedHotSpot);
            }

            int refreshEnd = lowerX;
            // clear the pressed bit (0x10)
            if (hotspotDown) {
                // Masking with 0xffef clears only bit 0x10 and keeps the other flag bits of each
                // char.
                for (int pos1 = upperX; pos1 <= lowerX; pos1++)
                    isHotspot[pos1] &= 0xffef;
            } else {
                for (int pos1 = upperX; pos1 <= lowerX; pos1++)
                    isUnderLineHotspot[pos1] &= 0xffef;
            }
            // The adjacent-row run marked on press is cleared the same way.
            if (2 == (isHotspot[upperX] & 2)) {
                if (WILLALWAYSBEFALSE)
                    System.out.println("false");
                int upperX9500, lowerX9500;

                if (1 == (isHotspot[upperX] & 1)) {
                    upperX9500 = upperX + numberOfColumns;
                    lowerX9500 = lowerX + numberOfColumns;
                } else {
                    upperX9500 = upperX - numberOfColumns;
                    lowerX9500 = lowerX - numberOfColumns;
                }
                if (upperX9500 < refreshStart)
                    refreshStart = upperX9500;
                if (lowerX9500 > refreshEnd)
                    refreshEnd = lowerX9500;

                for (int pos1 = upperX9500; pos1 <= lowerX9500; pos1++)
                    isHotspot[pos1] &= 0xffef;
            } else if (2 == (isUnderLineHotspot[upperX] & 2)) {
                if (WILLALWAYSBEFALSE)
                    System.out.println("false");
                int upperX9500, lowerX9500;
                if (1 == (isUnderLineHotspot[upperX] & 1)) {
                    upperX9500 = upperX + numberOfColumns;
                    lowerX9500 = lowerX + numberOfColumns;
                } else {
                    upperX9500 = upperX - numberOfColumns;
                    lowerX9500 = lowerX - numberOfColumns;
                }
                if (upperX9500 < refreshStart)
                    refreshStart = upperX9500;
                if (lowerX9500 > refreshEnd)
                    refreshEnd = lowerX9500;
                for (int pos1 = upperX9500; pos1 <= lowerX9500; pos1++)
                    isUnderLineHotspot[pos1] &= 0xffef;
            }
            doURLHighlight = true;
            refreshScreen(refreshStart, refreshEnd);
            doURLHighlight = false;
            hotspotDown = false;
            underlineHotspotDown = false;
            pressedHotSpot = -1;
          }

    pt = getRowCol(evt.getX(), evt.getY());
    pos = getMousePosition(pt.y,pt.x);
    // Bit 0x20 marks a position as part of a hotspot.
    if (pos >= 0 && ((pos < isHotspot.length) || (pos < isUnderLineHotspot.length))) {
      if (0x20 == (isHotspot[pos] & 0x20)) {
         isHotspotOrUnderLine = true;
      } else if (0x20 == (isUnderLineHotspot[pos] & 0x20)) {
         isHotspotOrUnderLine = true;
      }
    }


    // A release that only gave the canvas focus is not passed on, unless it lands on a hotspot.
    if (justGotFocus == false || isHotspotOrUnderLine) {
      screen.refireMouseEvent(evt,false);
    }

     // Focus is requested only for a release that follows a press handled here, and never for a
     // popup trigger.
     if (mouseDown && (evt.isPopupTrigger()==false)) {
       requestFocus();
     }

     // Only in mouseChanged mode is the release kept from other listeners.
     if (mouseChanged) {
       evt.consume();
     }
     setFocusFlag(false);
     return;
  }

}
