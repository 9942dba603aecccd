/*
 * Static pass-throughs from terminal code to package-level ECLPS and ECLSession methods. Every
 * call that changes the screen (clearRect and all the paste methods) first saves the whole
 * presentation space through undoable. performUndo then puts back the screen as it was before the
 * latest such change. copyRect only reads, so it saves nothing.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Lets the terminal beans reach presentation space functions that are not part of the public
 * presentation space interface: mouse handling, rectangle copy and paste, undo, host graphics.
 */
public class SessionAccessor
{
  /**
   * No instances; all members are static.
   */
  private SessionAccessor()
  {
  }

  public static CodePage getCodePage(ECLSession session)
  {
    return session.getCodePage();
  }

  public static boolean GetGraphicsOnPS(ECLPS ps)
  {
    return ps.GetGraphicsOnPS();
  }

  public static boolean programmableMouseButtonExists(ECLPS ps)
  {
    return ps.programmableMouseButtonExists();
  }

  public static boolean canCursorMoveByMouse(ECLPS ps, int x, int y)
  {
    return ps.canCursorMoveByMouse(x, y);
  }

  public static boolean mouseClicked(ECLPS ps, int x, int y, int button, int clicks) throws ECLErr
  {
    return ps.mouseClicked(x, y, button, clicks);
  }

  public static boolean mousePressed(ECLPS ps, int x, int y, int button) throws ECLErr
  {
    return ps.mousePressed(x, y, button);
  }

  public static boolean mouseReleased(ECLPS ps, int x, int y, int button) throws ECLErr
  {
    return ps.mouseReleased(x, y, button);
  }

  public static boolean mouseDragged(ECLPS ps, int x, int y, int button, boolean fieldExit, boolean fieldRight)
    throws ECLErr
  {
    return ps.mouseDragged(x, y, button, fieldExit, fieldRight);
  }

  public static void setCharacterSize(ECLPS ps, int sx, int sy)
  {
    ps.setCharacterSize(sx, sy);
  }

  public static void removeGUIListener(ECLPS ps)
  {
    ps.removeGUIListener();
  }

  public static void clearRect(ECLPS ps, int top, int left, int bottom, int right)
  {
    // The snapshot is taken before the clear, so an undo brings back the cleared text.
    undoable(ps).clearRect(top, left, bottom, right);
  }

  public static int copyRect(ECLPS ps, char[] buffer, int top, int left, int bottom, int right,
                             boolean conditionalTabSpace)
  {
    // A copy leaves the screen as it is, so no undo snapshot is taken.
    return ps.copyRect(buffer, top, left, bottom, right, conditionalTabSpace);
  }

  public static int pasteRect(ECLPS ps, String data) throws ECLErr
  {
    // Returns the count that ECLPS.pasteRect gives. The snapshot is already taken when the paste
    // throws ECLErr.
    return undoable(ps).pasteRect(data);
  }

  public static int pasteRect(ECLPS ps, String data, boolean vtDest) throws ECLErr
  {
    return undoable(ps).pasteRect(data, vtDest);
  }

  public static int pasteRect(ECLPS ps, String data, int startRow, int startCol, int endRow, int endCol)
    throws ECLErr
  {
    return undoable(ps).pasteRect(data, startRow, startCol, endRow, endCol);
  }

  public static int pasteRect(ECLPS ps, String data, int startRow, int startCol, int endRow, int endCol,
                              boolean vtDest) throws ECLErr
  {
    return undoable(ps).pasteRect(data, startRow, startCol, endRow, endCol, vtDest);
  }

  /**
   * Document-mode paste at a row and column; it saves a snapshot like the other pastes.
   */
  public static int pasteInDocMode(ECLPS ps, String text, int row, int col) throws ECLErr
  {
    return undoable(ps).pasteInDocMode(text, row, col);
  }

  public static int pasteLineWrap(ECLPS ps, String text, int startRow, int startCol, int endRow, int endCol)
  {
    // Wrapping paste within the given rectangle, also saved for undo first.
    return undoable(ps).pasteLineWrap(text, startRow, startCol, endRow, endCol);
  }

  public static int pasteLineWrap(ECLPS ps, String text, int startRow, int startCol, int endRow, int endCol,
                                  boolean pasteOption)
  {
    return undoable(ps).pasteLineWrap(text, startRow, startCol, endRow, endCol, pasteOption);
  }

  /** Keeps the screen as it is before a paste or clear, for performUndo to put back. */
  private static ECLPS undoable(ECLPS ps)
  {
    // Rows and columns start at 1, so (1,1) to (GetSizeRows(), GetSizeCols()) covers the whole
    // screen. Example: a 24x80 screen is saved from (1,1) to (24,80).
    ps.createUndoPlanes(1, 1, ps.GetSizeRows(), ps.GetSizeCols());
    return ps;
  }

  public static void performUndo(ECLPS ps)
  {
    // Puts back the screen saved by the last undoable call.
    ps.doUndo();
  }
}
