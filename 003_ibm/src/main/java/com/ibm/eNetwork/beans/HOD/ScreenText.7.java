package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener
{
	private  boolean maxX = false;
	private  boolean maxY = false;
	protected Graphics offscreen;
	protected Color color_bg;
	public ECLPS ps;
	protected Screen screen;
	protected Component evtSrc;
	protected int cursorRow;
	protected int cursorCol;
	private int mouseCursor;
	private int currentMouseCursor;
	protected int screenWidth;
	protected int screenHeight;
	protected int sx;
	protected int sy;
	protected int i;
	protected int startDragX;
	protected int startDragY;
	protected int startBoxY = -1;
	protected int endBoxX;
	protected int endBoxY;
	protected int boxHeight;
	protected int boxSX;
	protected int boxSY;
	protected int startMarkX = -1;
	protected int startMarkY = -1;
	protected int startBoxX = -1;
	protected int boxWidth;
	protected int searchBoxX = -1;
	protected int searchBoxY = -1;
	protected int searchBoxW;
	protected int searchBoxH;
	protected boolean searchBox = false;
	protected int numberOfColumns;
	protected boolean dragging = false;
	protected boolean hourGlass = false;
	protected boolean mouseChanged = false;
	protected boolean dragBox = false;
	protected boolean doDrawBoxHandles = true;
	protected boolean trimLineWrapStyle = false;
	protected boolean trimBoxExpandDrag = false;
	protected boolean trimBoxSolid = false;
	protected boolean trimInverted = false;
	private boolean dragBoxMoved = false;
	// allow user defined cursors 	
	protected static boolean useUserDefinedCursor;
	private Point originalStartDrag = new Point();
	private Rectangle lastDragAdjustBounds = new Rectangle();
	private Rectangle lastBounds = new Rectangle();
	private int markBoxDirection = -1;	
	/**
	 * Snaps the current drag rectangle to whole character cells and makes it the active selection.
	 * The box is drawn in XOR mode, so the first drawDragBox erases the old outline and the last
	 * one draws the snapped box.
	 */
	protected void adjustDragBox(boolean completeDrag)
	{
		
		maxX = false;
		maxY = false;
		drawDragBox();
		if (!trimLineWrapStyle && !trimBoxExpandDrag)
		{
			startBoxX = relocatePoint(startBoxX, true, true, completeDrag);
			startBoxY = relocatePoint(startBoxY, false, true, completeDrag);
			endBoxX = relocatePoint(startBoxX + boxWidth, true, false, completeDrag);
			endBoxY = relocatePoint(startBoxY + boxHeight, false, false, completeDrag);
		}
		else
		{
			Point sp = getOuterPoint(true);
			Point ep = getOuterPoint(false);
			
			startBoxX = sp.x;
			startBoxY = sp.y;
			endBoxX   = ep.x;
			endBoxY   = ep.y;
			
			trimInverted = false;
		}
		// A zero-width box is widened by one cell. If it sits on the right edge, its start moves
		// back one cell instead, so the box stays on screen.
		if (endBoxX == startBoxX)
		{
			if (startBoxX == screenWidth)
			{
				startBoxX = screenWidth - sx;
			}
			else
			{
				endBoxX += sx;
			}
		}
		if (endBoxY == startBoxY)
		{
			if (startBoxY == screenHeight)
			{
				startBoxY = screenHeight - sy;
			}
			else
			{
				endBoxY += sy;
			}
		}
		// The end is pulled one pixel inside the canvas so the outline and handles stay visible.
		// getSelected adds that pixel back. Example: screenWidth 640 and sx 8 give endBoxX 639,
		// which is reported as column 80.
		if (endBoxX == screenWidth)
		{
			maxX = true;
			endBoxX--;
		}
		if (endBoxY == screenHeight)
		{
			maxY = true;
			endBoxY--;
		}
		boxWidth = endBoxX - startBoxX;
		boxHeight = endBoxY - startBoxY;

		// A value of (0,0) means no anchor has been recorded yet. A real anchor at the exact
		// top-left pixel is treated the same way.
		if (originalStartDrag.x==0
		&&  originalStartDrag.y==0)
		{
			 originalStartDrag.x = startDragX;
			 originalStartDrag.y = startDragY;
		}	 

		// If we're in a protected Unicode field, make sure we span the entire field.
		lastDragAdjustBounds.setBounds(startBoxX, startBoxY, boxWidth, boxHeight);
		
		if(adjustDragBoundsForProtectedUnicodeField())
		{
			startBoxX = lastDragAdjustBounds.x;
			startBoxY = lastDragAdjustBounds.y;
			boxWidth  = lastDragAdjustBounds.width;
			boxHeight = lastDragAdjustBounds.height;
			endBoxX = startBoxX+boxWidth;
		}	

		// The anchor is reset to the snapped top-left so a later resize or move starts from the
		// snapped box.
		startDragX = startBoxX;
		startDragY = startBoxY;
		boxSX = sx;
		boxSY = sy;
		drawDragBox();
		dragBox = true;
		dragging = false;
		repaint();
		dragBoxMoved = false;
	}
	/**
	 * Draws a 5x5 square centred on (x, y). hand is 2, so each side is 2 + 1 + 2 pixels.
	 */
	private void drawBoxHandle(int x, int y)
	{
		// The tree lock is always taken before this, in that order, to match drawDragBox and
		// handleDrag.
		synchronized (getTreeLock())
		{
			synchronized (this)
			{
				final int hand = 2;
				offscreen.fillRect(x - hand, y - hand, hand + 1 + hand, hand + 1 + hand);
			}
		}
	}
	/**
	 * Rounds the start corner down and the end corner up to cell boundaries. Example with sx 8:
	 * start x 13 becomes 8, and end x 23 (13 + 10) becomes 24. When trimInverted is set, the x
	 * values of the two corners are swapped.
	 */
	private Point getOuterPoint(boolean first)
	{
		if  (first)
		{
			int r = trimInverted
			?     (startBoxX + boxWidth)
			:      startBoxX;
			int rx = r -  r % sx;
			int ry = startBoxY - startBoxY % sy;
			return new Point(rx, ry);
		}
		else
		{
			int e = trimInverted
			?       startBoxX
			:      (startBoxX + boxWidth);
			
			int ee = e  % sx;
			ee = (ee == 0 ? ee : (sx -  ee));
			int rx = e + ee;
			
			e = (startBoxY + boxHeight);
			ee = e  % sy;
			ee = (ee == 0 ? ee : (sy -  ee));
			int ry = e + ee;
			
			return new Point(rx, ry);
		}
	}
	
	/**
	 * Returns false after any failure so drawDragBox falls back to the plain rectangle.
	 */
	private boolean drawAcsDragBox()
	{
		try
		{
			if (trimLineWrapStyle)
			{
				offscreen.setColor(Color.white);
				offscreen.setXORMode(color_bg);
				Point sp     = getOuterPoint(true);
				Point ep     = getOuterPoint(false);
				int   width  = ep.x - sp.x;
				int   height = ep.y - sp.y;
				// For a selection spanning several rows, the first row runs from the start column
				// to the right edge. Middle rows run full width, and the last row runs from column
				// 0 to the end column.
				if (height > sy)
				{
					for (int y = sp.y; y < ep.y; y += sy)
					{
						if (y == sp.y)
						{
							offscreen.fillRect(sp.x, sp.y, screenWidth - sp.x, sy);
						}
						else
						{
							if (y == ep.y - sy)
							{
								offscreen.fillRect(0, y, ep.x, sy);
							}
							else
							{
								offscreen.fillRect(0, y, screenWidth, sy);
							}
						}
					}
				}
				else
				{
					offscreen.fillRect(sp.x, sp.y, width, height);
				}
				offscreen.setPaintMode();
				return true;
			}
			else
			{
				Point sp     = trimBoxExpandDrag ?  getOuterPoint(true)  : new Point(startBoxX, startBoxY);
				Point ep     = trimBoxExpandDrag ?  getOuterPoint(false) : new Point(startBoxX + boxWidth, startBoxY + boxHeight);
				int   width  = ep.x - sp.x;
				int   height = ep.y - sp.y;
				offscreen.setXORMode(color_bg);
				if (trimBoxSolid)
				{
					offscreen.setColor(Color.white);
					offscreen.fillRect(sp.x, sp.y, width, height);
				}
				else
				{
					offscreen.setColor(Color.yellow);
					offscreen.drawRect(sp.x, sp.y, width, height);
				}
				if (doDrawBoxHandles)
				{
					drawBoxHandle(sp.x, sp.y);
					drawBoxHandle(sp.x, sp.y + height);
					drawBoxHandle(sp.x + width, sp.y);
					drawBoxHandle(sp.x + width, sp.y + height);
					
					drawBoxHandle(sp.x + width  / 2, sp.y);
					drawBoxHandle(sp.x, sp.y + height / 2);
					drawBoxHandle(sp.x + width , sp.y + height / 2); 
					drawBoxHandle(sp.x + width / 2, sp.y + height);  
				}
				offscreen.setPaintMode();
				return true;
			}
		}
		catch (Throwable ex)
		{
			LogUtility.logSevere(ex);
			return false;
		}
	}
	int yo = 0;
	private PrintScreenWork psWork;
	private Object Psce;
	/**
	 * Uses XOR mode, so calling it twice with the same bounds removes the box.
	 */
	protected void drawDragBox()
	{
		synchronized (getTreeLock())
		{
			synchronized (this)
			{
				if (BaseEnvironment.isAcsPackage())
				{
					if (drawAcsDragBox())
					{					
						return;
					}
				}
				offscreen.setColor(Color.yellow);
				offscreen.setXORMode(color_bg);
				offscreen.drawRect(startBoxX, startBoxY, boxWidth, boxHeight);
				if (doDrawBoxHandles)
				{
				  drawBoxHandle(startBoxX, startBoxY);
			      drawBoxHandle(startBoxX, startBoxY + boxHeight);
			      drawBoxHandle(startBoxX + boxWidth, startBoxY);
			      drawBoxHandle(startBoxX + boxWidth, startBoxY + boxHeight);
			      
			      drawBoxHandle(startBoxX + boxWidth  / 2, startBoxY);
			      drawBoxHandle(startBoxX, startBoxY + boxHeight / 2);
			      drawBoxHandle(startBoxX + boxWidth , startBoxY + boxHeight / 2); 
			      drawBoxHandle(startBoxX + boxWidth / 2, startBoxY + boxHeight);  
			      
				}
				offscreen.setPaintMode();
			}
		}
	}
	protected void handleDrag(int endDragX, int endDragY)
	{
		synchronized (getTreeLock())
		{
			synchronized (this)
			{
				// Only values past screenWidth are clamped. An end exactly at screenWidth is kept.
				if (endDragX > screenWidth)
				{
					endDragX = screenWidth - 1;
				}
				if (endDragX < 0)
				{
					endDragX = 0;
				}
				if (endDragY > screenHeight)
				{
					endDragY = screenHeight - 1;
				}
				if (endDragY < 0)
				{
					endDragY = 0;
				}
				// Erases the previous outline. Negative start values mean no box has been drawn
				// yet.
				if (startBoxX >= 0 && startBoxY >= 0)
				{
					drawDragBox();
				}
				// make sure the box relative to the beginning
				// of the drag
				if (endDragX < startDragX)
				{
					startBoxX = endDragX;
					boxWidth = startDragX - endDragX;
				}
				else
				{
					startBoxX = startDragX;
					boxWidth = endDragX - startDragX;
				}
				if (endDragY < startDragY)
				{
					startBoxY = endDragY;
					boxHeight = startDragY - endDragY;
				}
				else
				{
					startBoxY = startDragY;
					boxHeight = endDragY - startDragY;
				}
				trimInverted = false;
				if (trimLineWrapStyle)
				{
					// relay is the number of pixels from the box top to the next row boundary.
					// Example: sy 16 and startBoxY 20 give 12. A box no taller than that stays
					// within one row and is never inverted.
					int relay = sy - (startBoxY % sy);
					if (boxHeight <= relay)
					{
						// no action required
					}
					else
					{
						// direction
						if (endDragX < startDragX)
						{
							// inverted
							trimInverted = (endDragY >= startDragY);
						}
						else
						{
							// non-inverted
							trimInverted = (endDragY < startDragY);
						}
					}
				}
				drawDragBox();
				repaint();
			}
		}
	}
	
	/**
	 * Handles are hit within 5 pixels of a corner or edge. Corners are tested before edges. A
	 * point inside the box gives MOVE_CURSOR, and any other point gives the normal cursor.
	 */
	private int getBoxCursor(int x, int y)
	{
		if (doDrawBoxHandles)
		{
			if (x > endBoxX - 5 && x < endBoxX + 5)
			{
				if (y > startBoxY - 5 && y < startBoxY + 5)
				{
					// top right
					return Cursor.NE_RESIZE_CURSOR;
				}
				else
				{
					if (y > endBoxY - 5 && y < endBoxY + 5)
					{
						// bottom right
						return Cursor.SE_RESIZE_CURSOR;
					}
					else
					{
						if (y > startBoxY + 5 && y < endBoxY - 5)
						{
							// on edge 
							return Cursor.E_RESIZE_CURSOR;
						}
					}
				}
			}
			else
			{
				if (x > startBoxX - 5 && x < startBoxX + 5)
				{
					if (y > startBoxY - 5 && y < startBoxY + 5)
					{
						// top left
						return Cursor.NW_RESIZE_CURSOR;
					}
					else
					{
						if (y > endBoxY - 5 && y < endBoxY + 5)
						{
							// bottom left
							return Cursor.SW_RESIZE_CURSOR;
						}
						else
						{
							// on edge
							if (y > startBoxY + 5 && y < endBoxY - 5)
							{
								// on edge 
								return Cursor.W_RESIZE_CURSOR;
							}
						}
					}
				}
				else
				{
					if (x > startBoxX + 5 && x < endBoxX - 5)
					{
						if (y > startBoxY - 5 && y < startBoxY + 5)
						{
							// top edge
							return Cursor.N_RESIZE_CURSOR;
						}
						else
						// on edge
						{
							if (y > endBoxY - 5 && y < endBoxY + 5)
							{
								// bottom edge
								return Cursor.S_RESIZE_CURSOR;
							}
						}
					}
				}
			}
		}
		// inside the box
		if (x >= startBoxX && x <= endBoxX && y >= startBoxY && y <= endBoxY)
		{
			return Cursor.MOVE_CURSOR;
		}
		return currentMouseCursor;
	}
	private void checkDragBox()
	{
		checkDragBox(-1, -1, false);
	}
	/**
	 * Skipped in line-wrap style, where there are no resize handles. Calling with x < 0 or with
	 * mousePressed set restores the normal cursor.
	 */
	private void checkDragBox(int x, int y, boolean mousePressed)
	{
		if (trimLineWrapStyle)
		{
			return;
		}
		int saveMouseCursor = mouseCursor;
		if (x >= 0 && !mousePressed)
		{
			mouseCursor = getBoxCursor(x, y);
		}
		else
		{
			mouseCursor = currentMouseCursor;
		}
		if (saveMouseCursor != mouseCursor)
		{
			if (!useUserDefinedCursor)
			{
				screen.setCursor(Cursor.getPredefinedCursor(mouseCursor));
			}
			if (mouseCursor == currentMouseCursor)
			{
				mouseChanged = false;
			}
			else
			{
				mouseChanged = true;
			}
		}
	}
	/**
	 * For resize, the drag anchor is set to the corner or edge opposite the grabbed handle, and
	 * handleDrag then stretches from there. SE, E and S keep the top-left anchor set by
	 * adjustDragBox. MOVE stores the pointer position so moveDragBox can compute a step.
	 */
	private void setBoxCordinates(int x, int y)
	{
		switch (mouseCursor)
		{
		case Cursor.SW_RESIZE_CURSOR :
			startDragX = endBoxX;
			break;
		case Cursor.NW_RESIZE_CURSOR :
		case Cursor.N_RESIZE_CURSOR :
		case Cursor.W_RESIZE_CURSOR :
			startDragX = endBoxX;
			startDragY = endBoxY;
			break;
		case Cursor.NE_RESIZE_CURSOR :
			startDragY = endBoxY;
			break;
		case Cursor.MOVE_CURSOR :
			// move the box
			startDragX = x;
			startDragY = y;
			break;
		}
	}
	void moveDragBox(int x, int y)
	{
		lastBounds.setBounds(startBoxX, startBoxY, boxWidth, boxHeight);
		if (!trimBoxExpandDrag)
		{
			drawDragBox();
		}
		int xStep = x - startDragX;
		int yStep = y - startDragY;
		
		// make sure we did not go too far
		if (startBoxX + xStep < 0)
		{
			xStep = -startBoxX;
		}
		if (startBoxX + boxWidth + xStep + 1 > screenWidth)
		{
			xStep = screenWidth - (startBoxX + boxWidth + 1);
		}
		if (startBoxY + yStep < 0)
		{
			yStep = -startBoxY;
		}
		if (startBoxY + boxHeight + yStep + 1 > screenHeight)
		{
			yStep = screenHeight - (startBoxY + boxHeight + 1);
		}
		// In expand-drag mode the box moves only in whole cells. The drag origin advances by the
		// snapped amount only, so smaller movements add up. The old outline is erased only after
		// the early return, so the box stays visible when nothing moves.
		if (trimBoxExpandDrag)
		{
			if (Math.abs(xStep) < sx && Math.abs(yStep) < sy)
			{
				return;
			}
			drawDragBox();
			if (Math.abs(xStep) >= sx)
			{
				xStep = xStep -  xStep % sx;
				startBoxX += xStep;
				startDragX += xStep;
			}
			if (Math.abs(yStep) >= sy)
			{
				yStep = yStep -  yStep % sy;
				startBoxY += yStep;
				startDragY += yStep;
			}
		}
		else
		{
			startBoxX += xStep;
			startBoxY += yStep;
		}
		endBoxX = startBoxX + boxWidth;
		endBoxY = startBoxY + boxHeight;
		drawDragBox();
		repaint();
		if (!trimBoxExpandDrag)
		{
			startDragX += xStep;
			startDragY += yStep;
		}
		startMarkX = -1;
		dragBoxMoved = true;

		// Moves the shift-select anchor by the same amount the box actually moved.
		originalStartDrag.x += startBoxX - lastBounds.x;
		originalStartDrag.y += startBoxY - lastBounds.y;

	}
	/**
	 * direction: 0 up, 1 down, 2 left, 3 right, cnt cells. When shrinking would reach the mark
	 * start, the anchor flips to the opposite side and the box grows the other way. Without an
	 * existing box, marking starts as one cell at the host cursor.
	 */
	void markBox(int direction, int cnt)
	{
		int tX = endBoxX;
		int tY = endBoxY;
		int tWD = cnt * sx;
		int tHI = cnt * sy;
		if (dragBox)
		{
			if (startMarkX < 0)
			{
				startMarkX = startBoxX;
				startMarkY = startBoxY;
			}
			markBoxDirection = direction;
			switch (markBoxDirection)
			{
			case 0 :
				if (endBoxY - tHI <= startMarkY)
				{
					startDragY = endBoxY;
					
					tY = startBoxY - tHI;

				}
				else
				{
					tY = endBoxY - tHI;
				}
				break;
			case 1 :
				if (startBoxY < startMarkY)
				{
					startDragY = startMarkY + tHI;
					tY = startBoxY + tHI;
				}
				else
				{
					tY = endBoxY + tHI;
				}
				break;
			case 2 :
				if (endBoxX - tWD <= startMarkX)
				{
					startDragX = endBoxX;
					tX = startBoxX - tWD;
				}
				else
				{
					tX = endBoxX - tWD;
				}
				break;
			case 3 :
				if (startBoxX < startMarkX)
				{
					startDragX = startMarkX + tWD;
					tX = startBoxX + tWD;
				}
				else
				{
					tX = endBoxX + tWD;
				}
				break;
			default :
				break;
			}
		}
		else
		{
			startMarkX = getStartMarkX();
			// The host cursor row is 1-based, so row 1 maps to y 0.
			startMarkY = (ps.GetCursorRow() - 1)* sy;
			startDragX = startMarkX;
			startDragY = startMarkY;
			tX = startDragX + sx;
			tY = startDragY + sy;
		}
		handleDrag(tX, tY);
		adjustDragBox();
		funnelDragBoxUnMark();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	/**
	 * area holds 1-based inclusive rows and columns. Example: left 1 and right 80 with sx 8 give a
	 * width of 640.
	 */
	protected void markBox(Insets area)
	{
		int  wd = 0;
		int  hi = 0;
		wd = (area.right - area.left + 1) * sx;
		hi = (area.bottom - area.top + 1) * sy;
		if (dragBox)
		{
		}
		startMarkX = (area.left - 1) * sx;
		startMarkY = (area.top - 1)* sy;
		startDragX = startMarkX;
		startDragY = startMarkY;
		handleDrag(startDragX + wd, startDragY + hi);
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	
	protected boolean isDragBox()
	{
		return dragBox;
	}
	protected int getStartMarkX()
	{
		return (ps.GetCursorCol() - 1) * sx;
	}
	protected int getMousePosition(int row, int col)
	{
		// Gives a 0-based linear index. Example: with 80 columns, row 2 column 1 gives 80.
		return (row - 1) * numberOfColumns + col - 1;
	}
	protected int getHotspotCurrentCol(ECLPSUpdate upd, int x, int y)
	{
		return y % numberOfColumns;
	}
	void moveBox(int direction, int cnt)
	{
		int xStep = cnt * sx;
		int yStep = cnt * sy;
		int x = 0;
		int y = 0;
		if (dragBox)
		{
			switch (direction)
			{
			case 0 :
				x = startBoxX;
				y = startBoxY - yStep;
				moveDragBox(x, y);
				break;
			case 1 :
				x = startBoxX;
				y = startBoxY + yStep;
				moveDragBox(x, y);
				break;
			case 2 :
				x = startBoxX - xStep;
				y = startBoxY;
				moveDragBox(x, y);
				break;
			case 3 :
				x = startBoxX + xStep;
				y = startBoxY;
				moveDragBox(x, y);
				break;
			}
			adjustDragBox();
			funnelDragBoxUnMark();
			screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
		}
	}
	void selectAll()
	{
		if (dragBox)
		{
			drawDragBox();
		}
		startBoxY = 0;
		startBoxX = 0;
		startMarkY = 0;
		startMarkX = 0;
		boxWidth = screenWidth;
		boxHeight = screenHeight;
		drawDragBox();
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	/**
	 * The first argument is used as a 1-based row and the second as a 0-based column.
	 */
	void selectWord(int x, int y, int l)
	{
		if (dragBox)
		{
			drawDragBox();
		}
		startMarkY = startBoxY = (x - 1)* sy;
		startMarkX = startBoxX = y * sx;
		boxWidth = l * sx;
		boxHeight = sy;
		drawDragBox();
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	void selectRow(int x)
	{
		selectWord(x, 0, numberOfColumns);
	}
	void shiftSelect(int endDragX, int endDragY)
	{
		if (originalStartDrag.x==0
		&&  originalStartDrag.y==0)
		{
			// With no anchor yet, the selection anchors at the centre of the cursor cell. Example:
			// cursorCol 3 and sx 8 give 20.
			originalStartDrag.x = (cursorCol - 1) * sx  +  sx / 2;
			originalStartDrag.y = (cursorRow - 1) * sy  +  sy / 2;
		}
		startDragX = originalStartDrag.x;
		startDragY = originalStartDrag.y;
		startMarkX = startDragX;
		startMarkY = startDragY;
		// make sure the box relative to the beginning
		// of the drag
		if (endDragX < originalStartDrag.x)
		{		
			startBoxX = endDragX;
			boxWidth = originalStartDrag.x - endDragX;
		}
		else
		{
			startBoxX = originalStartDrag.x;
			boxWidth = endDragX - originalStartDrag.x;
		}
		if (endDragY < originalStartDrag.y)
		{
			startBoxY = endDragY;
			boxHeight = originalStartDrag.y - endDragY;
		}
		else
		{
			startBoxY = originalStartDrag.y;
			boxHeight = endDragY - originalStartDrag.y;
		}
		drawDragBox();
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	void setWaitCursor(boolean flag)
	{
		hourGlass = flag;
	}
	boolean getWaitCursor()
	{
		return hourGlass;
	}
	void unMark()
	{
		if (dragBox)
		{
			checkDragBox();
			clearDragBox(-1, -1, false);
			repaint();
		}
	}
	/**
	 * Converts 1-based inclusive Insets to pixels. A null box gives null.
	 */
	public Rectangle getSelectedBounds(Insets box)
	{
		if (box !=  null)
		{
			Rectangle r = new Rectangle();
			r.x = (box.left - 1) * sx;
			r.y = (box.top - 1) * sy;
			r.width = (box.right - box.left + 1) * sx;
			r.height = (box.bottom - box.top + 1) * sy;
			return r;
		}
		else
		{
			return null;
		}
	}
	Insets getSelected()
	{
		return getSelected(true);
	}
	public Insets getSelected(boolean b, boolean d)
	{
		return getSelected(b);
	}
	/**
	 * Returns 1-based top, left, bottom and right positions, with bottom and right inclusive. With
	 * no drag box, returns the search box if there is one, and otherwise null.
	 */
	public Insets getSelected(boolean toUnmark)
	{
		if (dragBox)
		{
			int eX = (endBoxX == screenWidth - 1 ? endBoxX + 1 : endBoxX);
			int eY = (endBoxY == screenHeight - 1 ? endBoxY + 1 : endBoxY);
			Insets sel = new Insets(
								startBoxY / sy + 1, 
								startBoxX / sx + 1,
								eY / sy,	
								eX / sx);
			if (toUnmark)
			{
				unMark();
			}
			return sel;
		}
		else
		{
			if (searchBox)
			{
				int eX = searchBoxX + searchBoxW;
				int eY = searchBoxY + searchBoxH;
				Insets sel = new Insets(
									searchBoxY / sy + 1, 
									searchBoxX / sx + 1,
									eY / sy,	
									eX / sx);
				return sel;
			}
			else
			{
				return null;
			}
		}
	}
}
