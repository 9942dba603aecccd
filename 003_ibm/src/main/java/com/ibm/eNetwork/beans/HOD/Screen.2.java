package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

public class Screen extends HODPanelBean 
   implements ECLConstants,
              HODConstants,
	      SendKeyListener,
	      ColorRemapListener,
	      BlinkRemapListener,
	      PSListener,
	      OIAListener,
              ECLPSGraphicsListener,
	      GUIListener
{
  private String className = getClass().getName();

  protected ScreenText screenText;
 
  
  protected Environment env = Environment.createEnvironment();

  ECLPS ps;
  Clipboard clipboard;
  StringSelection contents;
  private SelfListener selfListener;


/**
* Paste data from the system clipboard into the Presentation Space.
* It will not use the data as a table layout.
*/
public void pasteFromClipboard() {
  pasteFromClipboard(false);
  // On JVM major version 14 and above the flag records that a clipboard action just ran.
  if (HODJVMProperties.getMajorVersion() >= 14) {
     justPerformedClipboardAction = true;
  }
}


/**
 * Paste data from the system clipboard into the Presentation Space.
 * If flag is true, use the data as a table layout; if false, do not.
 */
public void pasteFromClipboard(boolean tableSpecial) {
  if(setSystemClipboard(env.nls("KEY_PASTE"))) {
    pasteData(tableSpecial);
  }
}

/**
 * Paste data from the system clipboard into the Presentation Space.
 * Use the data as a table layout if tableSpecial is true; CaretPos is
 * passed on to the paste.
 */
public void pasteFromClipboard(boolean tableSpecial, boolean CaretPos) {
  if(setSystemClipboard(env.nls("KEY_PASTE"))) {
    pasteData(tableSpecial, CaretPos);
  }
}




private Insets GlobalCoord;

/**
 * Return true if successive calls to paste will yield the next lines in the clipboard.
 */
public boolean isMorePasteDataAvailable() {
  // -1 means no more clipboard lines are waiting to be pasted.
  return (pasteNextIndex >= 0);
}


/**
 * The index in clipBoardBuffer to do the next paste
 */
private int pasteNextIndex = -1;

/**
 ** The clipboard action in progress (0 for copy as table, 2 for cut), -1 when none.
 **/

private int	boxUnselectedFor	= -1;

private boolean justPerformedClipboardAction = false;

private int	undoState	= 0;
private Insets	undoInsets	= null;
private String undoClipboardContents = null;
public void copyToClipboardAsTable(boolean ignoreName) {
  boxUnselectedFor = 0;
  boolean trimRectRemain = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();

  boolean trimLineWrap = BaseEnvironment.isAcsPackage() && getBooleanProperty("trimLineWrapStyle");
  if (trimLineWrap)
  {
	// Copy as Table is not supported for Trim: Line wrap style
	LogUtility.logConfig("Copy as Table is not supported for Trim: Line wrap style");
	return;
  }

  // When trimRectRemain is false the selection is taken away here, so undoInsets keeps it for undo
  // to redraw. When true the box stays and nothing is saved.
  Insets insets = screenText.getSelected(!trimRectRemain);	// When trim remain option isn't set, no undo rectangle is kept for Trim

  if (insets == null) {	// if no rectangle found, either ring the bell or use the whole screen
	undoInsets = null;
  	boolean copyOnlyIfTrimmed = Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue();
  	if (copyOnlyIfTrimmed) {
      		ringBell();
      		boxUnselectedFor = -1;
      		return;
  	}
	// Insets are (top, left, bottom, right) in 1-based screen positions, so this covers every row
	// and column.
	insets = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
  }
  else {
	if( trimRectRemain ) {
		undoInsets = null;
	}
	else {
		undoInsets = insets;
	}
  }

  String title = env.nls("KEY_COPY_TABLE");
  if (setSystemClipboard(title)) {
    GlobalCoord = insets;
    copyDataTable(insets,ignoreName);
  }
  // undoState 1 makes undo restore the saved clipboard text rather than undo the Presentation
  // Space. It is set even when the clipboard could not be opened.
  undoState = 1;
  boxUnselectedFor = -1;
  if (HODJVMProperties.getMajorVersion() >= 14) {
     justPerformedClipboardAction = true;
  }
}


/**
*  Cuts the marked section of the Presentation Space (or the whole screen
*  when nothing is marked) to the system clipboard.
*/
public void cutToClipboard() {

    // Marks a cut in progress. It is set back to -1 on every return below.
    boxUnselectedFor = 2;
    boolean trimRectRemain = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();

    boolean trimLineWrap = BaseEnvironment.isAcsPackage() && getBooleanProperty("trimLineWrapStyle");
    if (trimLineWrap)
    {
	//Cut Trim RectLine Wrap
	trimRectRemain = true;
    }

    Insets insets = screenText.getSelected(!trimRectRemain);	// When trim remain option isn't set, no undo rectangle is kept for Trim

  if (insets == null) {	// if no rectangle found, either ring the bell or use the whole screen
	undoInsets = null;
  	boolean copyOnlyIfTrimmed = Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue();
  	if (copyOnlyIfTrimmed) {
      		boxUnselectedFor = -1;
      		ringBell();
      		return;
  	}
	insets = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
  }
  else {
	if( trimRectRemain ) {
		undoInsets = null;
	}
	else {
		undoInsets = insets;
	}
  }

  String title = env.nls("KEY_CUT");
  if (setSystemClipboard(title)) {
	if (trimLineWrap)
	{
		copyDataByTrimLineWrap(insets,false,true);
	}
	else
	{
	    copyData(insets, false);
	    // The clear runs only after the copy, so the cleared text is already on the clipboard.
	    clearData(insets);
	}
  }
  boxUnselectedFor = -1;
}




/**
*  Undoes the last cut, copy or paste.
*/
public void undoLastCutCopyPaste() {
  Insets selectedRect = screenText.getSelected(false);
  boolean restoreSelect = true;
  if (selectedRect == null)
    restoreSelect = false;

  boolean trimRectRemain = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();

  // Copy as table left the Presentation Space untouched, so only the clipboard is restored. Any
  // other state is undone in the Presentation Space.
  if (undoState == 1) {
	if (undoClipboardContents != null) {
		char [] text = undoClipboardContents.toCharArray();
		int tlen = text.length;
		if (Environment.getUseSecurityManager().equals("IE")) {
  			copyData_IE(false, text, tlen);
		}
		else {
  			copyData_other(false, text, tlen);
		}
	}
  }
  else {
    SessionAccessor.performUndo(screenText.ps);
  }

  if (!trimRectRemain) {
	// A box that is still marked is removed. Otherwise the box saved by the last edit is drawn
	// back.
	if (restoreSelect) {
	  unMark();
	}
	else if (undoInsets != null) {
	  drawBox(undoInsets);
	}
  }
}




/**
 * Clears the current Trim Rectangle (Box) within the Screen.
 * If no trim rectangle is set, the whole screen is cleared.
 */
public void clearTrimRect() {
  Insets insets = screenText.getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
  // Holds the cleared box for undo, or null when the whole screen is cleared.
  undoInsets = insets;
  if (insets == null) {
	insets = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
  }
  clearData(insets);
}



protected void copyData(Insets insets, boolean ignoreName) {
  int r = insets.bottom - insets.top + 1;		// number of rows selected
  int c = insets.right - insets.left + 1;		// number of columns selected
  // Room for r rows of c chars, each with a newline, plus one more. For 3 rows x 10 columns that
  // asks for 3*11+1 = 34 chars, sized through getClipboardBufferSize.
  int rectsize = screenText.getClipboardBufferSize( r * (c + 1) + 1 );
  char []    text = new char[rectsize];
  int		tlen;

  try {
    tlen = SessionAccessor.copyRect(screenText.ps, text, insets.top, insets.left, insets.bottom, insets.right, Boolean.valueOf(getProperty("CopySOSIAsSpace")).booleanValue());
    if (tlen > 0) {
      if (Environment.getUseSecurityManager().equals("IE")) {
  	copyData_IE(ignoreName, text, tlen);
      }
      else {
  	copyData_other(ignoreName, text, tlen);
      }
    }
  }
  catch (Exception e)
  {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyDataByTrimLineWrap(Insets insets, boolean ignoreName, boolean isCut) {
try {
	// if top.y != bottom.y, copy row by row, each row but the last followed by a newline
	int n = 0;
	if (insets.bottom - insets.top > 0) {
		Point top = new Point(insets.left, insets.top);
		Point bottom = new Point(insets.right, insets.bottom);

		// Calculate rect size
		int rectsize = screenText.numberOfRows;	// numberOfRows: for newline characters

		for (int i = top.y; i <= bottom.y; i++) {
			if (i == top.y) {
				rectsize += (screenText.numberOfColumns - top.x);
			} else {
				if (i == bottom.y) {
					rectsize += bottom.x;
				} else {
					rectsize += screenText.numberOfColumns;
				}
			}
		}

		// Worked size for a 24x80 screen with top=(10,2) and bottom=(5,4): 24 + (80-10) + 80 + 5 =
		// 179 chars. The numberOfRows term leaves room for one newline per row.
		char[] clipBoardBuffer = new char[screenText.getClipboardBufferSize(rectsize)];
		char[] tmpBuffer = new char[screenText.getClipboardBufferSize(screenText.numberOfColumns + 2)];
		boolean CopySOSIAsSpace = getBooleanProperty("CopySOSIAsSpace");
		int totalLength = 0;

		// Directly copy data to clipBoardBuffer
		for (int i = top.y; i <= bottom.y; i++) {
			if (i == top.y) {
				n = SessionAccessor.copyRect(screenText.ps, tmpBuffer, i, top.x, i, (screenText.numberOfColumns), CopySOSIAsSpace); // first row
				LogUtility.logConfig("First row: n = " + n);
				if (n > 0) {
					System.arraycopy(tmpBuffer, 0, clipBoardBuffer, 0, n);
					totalLength += n;
					// Every row but the last gets a newline, so the pasted text keeps the wrapped
					// line breaks without a trailing one.
					clipBoardBuffer[totalLength++] = 0x000A;	// new line
				}
			} else {
				if (i == bottom.y) {
					n = SessionAccessor.copyRect(screenText.ps, tmpBuffer, i, 1, i, (bottom.x), CopySOSIAsSpace); // last row
					LogUtility.logConfig("Last row: n = " + n);
					if (n > 0) {
						System.arraycopy(tmpBuffer, 0, clipBoardBuffer, totalLength, n);
						totalLength += n;
					}
				} else {
					n = SessionAccessor.copyRect(screenText.ps, tmpBuffer, i, 1, i, (screenText.numberOfColumns), CopySOSIAsSpace); // middle row
					LogUtility.logConfig("Middle row: n = " + n);
					if (n > 0) {
						System.arraycopy(tmpBuffer, 0, clipBoardBuffer, totalLength, n);
						totalLength += n;
						clipBoardBuffer[totalLength++] = 0x000A;	// new line
					}
				}
			}
		}
		if (totalLength > 0) {
			LogUtility.logConfig((isCut ? "Cut" : "Copied") + " characters length = " + totalLength);
			copyData_other(ignoreName, clipBoardBuffer, totalLength);

			if (isCut) {
				SessionAccessor.clearRect(screenText.ps, insets.top, insets.left, insets.bottom, insets.right);
			}
		}
	} else {
		// A single-row selection needs no wrapping. It reuses the rectangle copy, and a cut clears
		// only that one row.
		copyData(insets, ignoreName);
		if (isCut) {
			SessionAccessor.clearRect(screenText.ps, insets.top, insets.left, insets.top, insets.right);
		}
	}
} catch (Throwable e) {
	LogUtility.logSevere(e);
}
}


private void copyData_IE(boolean ignoreName, char [] text, int tlen)
{
  try {
    // Under the IE security manager, UI permission must be asserted before the clipboard can be
    // reached.
    com.ms.security.PolicyEngine.assertPermission(
         com.ms.security.PermissionID.UI);
    copyData_work(ignoreName, text, tlen);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyData_other(boolean ignoreName, char [] text, int tlen)
{
  try {
    copyData_work(ignoreName, text, tlen);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}

private void copyData_work(boolean ignoreName, char [] text, int tlen)
{
  try {
    String prevClip = getClipboardData(ignoreName);
    String newClip =  new String(text,0,tlen);
    // With ignoreName the new text is appended to the current clipboard text after a newline. An
    // empty clipboard yields text starting with "\n".
    if (ignoreName) {
      if (prevClip == null) {
        prevClip = "";
      }
      newClip = prevClip + "\n" + newClip;
    }
    contents = new StringSelection(newClip);
    clipboard.setContents(contents,selfListener);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}

private boolean calledByCopyFieldsMenuItem = false;

public void setCalledByCopyFieldsMenuItem(boolean newb) {
  calledByCopyFieldsMenuItem = newb;
}
public boolean isCalledByCopyFieldsMenuItem() {
   return calledByCopyFieldsMenuItem;
}

// false when the position holds a field attribute that is not displayable
private boolean isFieldDisplayable(int curPos, int curAttr) {
  boolean displayable = true;
  // Only field attribute positions can be hidden; all other positions count as displayable.
  if(ps.IsFA(curPos)) {
      char fieldAttr = ps.FieldPlane[curPos];
      if(screenText.isFieldDisplayable(fieldAttr, curAttr)) {
         displayable = true;
      } else {
         displayable = false;
      }
  }

  return displayable;
}


/**
 * Gives a string of spaces of the same length, so field layout is kept while its content is not
 * shown.
 */
private String handlePasswordData (String data) {
    int    j;
    char[] blankSpaces;
    String retVal;

    j = data.length();
    blankSpaces = new char[j];

    while (j > 0) {
      j--;
      blankSpaces[j] = 0x20;
    }

    retVal = new String(blankSpaces);

    return retVal;
}

private String getFieldString(ECLField field)
{
  // A field whose start equals its end holds no text, so it yields the empty string.
  if (field.GetStart() == field.GetEnd())
  {
    return "";
  }

  return field.getString();
}


/**
 *  Copies the given rectangle of the Presentation Space to the System
 *  Clipboard as a table.
 */

protected void copyDataTable(Insets insets,boolean dontDeleteLastSelect) {
 int rectsize, tlen, r, c;
 char []    text = null;

  r = insets.bottom - insets.top + 1;		// number of rows selected
  c = insets.right - insets.left + 1;		// number of columns selected
  rectsize = screenText.getClipboardBufferSize( r * (c + 1) + 1 );
  text = new char[rectsize];

  try {
    boolean is_ACS_package = BaseEnvironment.isAcsPackage();


	// The table flag must be on while copyRect runs so the rectangle is copied in table layout. It
	// is switched off right after so later plain copies are not affected.
	screenText.ps.SetCopyAsTable(true);
	tlen = SessionAccessor.copyRect(screenText.ps, text, insets.top, insets.left, insets.bottom, insets.right, is_ACS_package);
    screenText.ps.SetCopyAsTable(false);	// Clear the flag since it is no longer needed

    if (tlen > 0)
    {
      boolean trimmed = (screenText.ps.GetPSTHAIServices() != null) || (screenText.ps.GetPSLaoServices() != null) || (screenText.ps.GetPSVietnamServices() != null);
      if (trimmed && r > 0)
      {
		// With Thai, Lao or Vietnamese services the copied rows may be wider than the selection
		int correctionC = (tlen / r) - 1;	// r is the number of rows.
		// One is subtracted because of the newline character at the end of each row.
		if (c < correctionC)
		{
			c = correctionC;
		}
      }
      if (Environment.getUseSecurityManager().equals("IE")) {
  	copyDataTable_IE(text, tlen,r,c,dontDeleteLastSelect);
      }
      else {
  	copyDataTable_other(text, tlen,r,c,dontDeleteLastSelect);
      }
    }
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyDataTable_IE(char [] text, int tlen,int row,int col,boolean dontDeleteLastSelect)
{
  try {
    com.ms.security.PolicyEngine.assertPermission(
         com.ms.security.PermissionID.UI);
    copyDataTable_work(text, tlen,row,col,dontDeleteLastSelect);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyDataTable_other(char [] text, int tlen,int row,int col,boolean dontDeleteLastSelect)
{
  try {
    copyDataTable_work(text, tlen,row,col,dontDeleteLastSelect);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private int getCurrentFieldAttibuteLength(int curPos) {
    int currentFldLen=0;
    int temp=-1;
    try {
      // Only session type 1 gets a length. Any other type, or an exception, returns 0.
      if(screenText.ps.getSessionType()==1) {
        temp = ps.getNextFieldPos(curPos);
        currentFldLen = temp - curPos;
      }
    } catch (Exception e) {
       System.out.println("Exception caught in getCurrentFieldAttribute Position");
    }
    return currentFldLen;
}

/**
 * Returns the first index among the first number entries that holds value, or -1. number must not
 * exceed the array length.
 */
public int just_search(int[] array, int number, int value) {
    int search = -1;
    int i;
    for(i=0; i<number; i++) {
      if(array[i]==value) {
        search = i;
        break;
      }
    }
    return search;
}

/**
 * Strips trailing spaces only. An empty or all-space string returns as "" and other whitespace is
 * kept.
 */
public static String rtrim(String s)
{
  for (
      int i = s.length()-1;
      i >= 0 && s.charAt(i) == ' ';
      i--
      )
  s = s.substring(0, i);
  return s;
}

/**
 * In-place quicksort of the inclusive range lo0..hi0 with the middle element as pivot. Both bounds
 * must be valid indexes.
 */
private void sortIntArray(int[] array,int lo0, int hi0) {
    int lo = lo0;
    int hi = hi0;
    int mid;

    mid = array[ ( lo0 + hi0 ) / 2 ];
    while( lo <= hi ) {
      while( array[lo] < mid ) {
        ++lo;
      }
      while( array[hi] > mid ) {
        --hi;
      }
      if( lo <= hi ) {
        exchange( array, lo, hi );
        ++lo;
        --hi;
      }
    }
    if( lo0 < hi ){
     sortIntArray( array, lo0, hi );
    }

    if( lo < hi0 ){
     sortIntArray( array, lo, hi0 );
    }
}

private void exchange(int[] array,int i, int j) {
    int t;
    t=array[i];
    array[i]=array[j];
    array[j]=t;
}

private String addTabAndText(String currentString, String newText)
{
    // Text is reordered for copying before the tab is added, so the separator itself is never
    // moved.
    newText = screenText.ps.copying_reorder(newText);

    return currentString + "\t" + newText;
}
}
