/*
 * Declares what a 5250 extension handler must provide to its caller: processing Write Structured
 * Field orders, keeping ENPTUI windows, selection fields, choice texts, scroll bars, push buttons
 * and programmable mouse buttons, reacting to mouse events, and reporting each window's position,
 * size, title and footer. Interface methods are implicitly public, so the abstract modifier on
 * each declaration changes nothing. Only processWSFOrder declares Extension5250Exception, and only
 * the four mouse handlers declare ECLErr. The other methods declare no checked exceptions.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.awt.Dimension;
import java.util.Vector;

public interface Extension5250Interface
{

   /*
    *  Process a Write Structured Field order
    *  with the specified address and data.
    *
    *  Parameters:
    *     address  Address of the data
    *     data     Data of the WSF order
    *     len      Length of the data
    *
    *  Returns:  0  if ok, otherwise an error code.
    */

   abstract int processWSFOrder( int address, short[] data, int len)
              throws Extension5250Exception;

   /**
    * Clearing and removing all ENPTUI constructs are declared as two separate operations; each
    * implementation defines how they differ.
    */
   abstract void clearENPTUIConstructs();
   abstract void removeAllENPTUIConstructs();
   abstract boolean isENPTUIWindowOnPS();

   abstract boolean isPositionAtBorderAttributes(int position);

   /***
     *  User can use any text selection keys on other ENPTUI field.
     *  User can also use mouse/cursor to select a choice text in other choice field.
     *  So we need to process such circumstance.
     */
   abstract void unrestrictWindowCursor();

   abstract boolean checkInBounds(int posx, int posy);

   /**
    * Receives the cursor position, whether the key was a tab, and the raw key value for the given
    * selection field; the meaning of the int result is left to the implementation.
    */
   abstract int processKeysInSelectionField(int position, boolean isTab, int keyValue, Field5250 field);
   abstract int processENPTUISelectionCursor(int key_aid, FFT5250 fft, int ffti);
   abstract int processCursorMoveInWindow(int window_index, int homePos, boolean handleDown, PS5250 ps);
   abstract int backtabToChoiceText(Field5250 field, int choiceTextRow);
   abstract int tabToChoiceText(Field5250 field, int choiceTextRow);
   abstract int newlineToChoiceText(Field5250 field, int choiceTextRow);
   abstract int getLastChoiceTextPosition(Field5250 field);

   abstract int moveCursorToNextInputPosition(Field5250 field, int choiceTextRow);
   abstract int moveCursorToPreviousInputPosition(Field5250 field, int choiceTextRow);
   abstract void restorePS(PS5250 ps);
   abstract void deselectAllChoiceTexts();
   abstract void processEraseInputKey(PS5250 ps, int insertRow); 

   /**
    * Returns the contents as a short array for the given aid, the same element type that
    * processWSFOrder receives.
    */
   abstract short[] getENPTUIFieldContents(int aid);
   abstract void resetSlider();
   abstract int  setENPTUIFieldContent(Field5250 field);
   abstract void drawPushButtons();
   abstract boolean programmableMouseButtonExists();
   abstract void resetMarkerBox();
   abstract void sendQueuedProgrammableMouseAID();
   abstract short[] getPMBInboundData();
   abstract void clearProgrammableMouseButton();

   /**
    * Each mouse handler returns a boolean and may throw ECLErr; the dragged variant also receives
    * the shift and ctrl state, and only the clicked variant receives a click count.
    */
   abstract boolean processMouseClicked(int x, int y, int mouseButton, int clickCount) throws ECLErr;
   abstract boolean processMousePressed(int x, int y, int mouseButton) throws ECLErr;
   abstract boolean processMouseDragged(int x, int y, int mouseButton, boolean shiftPress, boolean ctrlPress) throws ECLErr;
   abstract boolean processMouseReleased(int x, int y, int mouseButton) throws ECLErr;

   abstract void setTraceInfo(ECLLogInterface trace, int session_number);
   abstract void mergeGridBuffer();
   /**
    * The programmable mouse button event list is passed as a raw Vector, so its element type is
    * not checked at compile time.
    */
   abstract void setPMBEventList(Vector PMBEventList);
   abstract Vector getPMBEventList();

   abstract boolean isENPTUIFieldOnPS();
   /**
    * Every per-window query below takes a window index, and getNumberOfENPTUIWindow gives the
    * count of windows those queries cover.
    */
   abstract int  getNumberOfENPTUIWindow();
   abstract int  getENPTUIWindowPosition(int windowIndex);
   abstract Dimension  getENPTUIWindowSize(int windowIndex);
   abstract int  getENPTUIWindowTitlePosition(int windowIndex);
   abstract int  getENPTUIWindowFooterPosition(int windowIndex);
   abstract boolean isENPTUIWindowPullDown(int windowIndex);

   abstract String  getENPTUIWindowTitle(int windowIndex);
   abstract String  getENPTUIWindowFooter(int windowIndex);

   /**
    * Takes a window index and a field together and returns a boolean.
    */
   abstract boolean setENPTUIScrollBarIncrements(int windowIndex, Field5250 field);

   abstract void processENPTUITextForDBCSSession();
   
   abstract int  getENPTUIWindowTitleSize(int windowIndex);
   abstract int  getENPTUIWindowFooterSize(int windowIndex);
}
