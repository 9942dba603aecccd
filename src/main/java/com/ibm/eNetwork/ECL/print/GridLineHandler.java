/*
 * Tracks field grid-line attributes for a print job. setGridAttribute splits a four-bit attribute
 * into left-edge, horizontal and right-edge masks. reset, or a new attribute after the field was
 * drawn, first copies the right-edge mask into SA_LastGrid, so the previous field's closing edge
 * can still be drawn. The flags are shared state that a subclass's setSAGridInfo and drawSAGrid
 * read and clear. Here those two methods do nothing and isLowerGrid always returns false.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class GridLineHandler implements PDTConstants
{
	byte SA_LeftGrid;
	byte SA_HorizontalGrid;
	byte SA_RightGrid;
	byte SA_LastGrid;
	
	boolean	bSA_GridDefined;
	boolean bSA_ClearGridInfo;
	boolean	bSA_GridDrawed;
	boolean bSA_DrawLastGrid;
	boolean	bGridExist;
	/**
	 * Horizontal position in twips. At 1 it converts to 0 pels at any DPI below 1440, so by
	 * default the subclass sends no move-back.
	 */
	int		originalTwipsPos = 1;
	int		SA_grid_pointer;
	
	short SA_GridValue = 0;
	STEDB	ste;
	PDT		pdt;
	PrintHostData	prtJob;
	
	final static byte UPPER_LEFT_GRID = 0x01;
	final static byte UPPER_RIGHT_GRID = 0x02;
	final static byte UPPER_GRID = (UPPER_LEFT_GRID | UPPER_RIGHT_GRID);
	final static byte LOWER_LEFT_GRID = 0x04;
	final static byte LOWER_RIGHT_GRID = 0x08;
	final static byte LOWER_GRID = (LOWER_LEFT_GRID | LOWER_RIGHT_GRID);
	final static byte CENTER_GRID = 0x10;
	final static byte LEFT_GRID = 0x20;
	final static byte RIGHT_GRID = 0x40;
	
	public final static short ATTR_GRID_LEFT   = 0x0008;
	public final static short ATTR_GRID_UPPER  = 0x0004;
	public final static short ATTR_GRID_RIGHT  = 0x0002;
	public final static short ATTR_GRID_LOWER  = 0x0001;
	
	static final int BLANK = 0x40;

	public GridLineHandler( STEDB ste, PDT pdt, PrintHostData prtJob )
	{
		this.ste = ste;
		this.pdt = pdt;
		this.prtJob = prtJob;
	}
	public void reset()
	{
		SA_GridValue = 0;
		// SA_LastGrid must take SA_RightGrid before the masks are cleared on the next line, or the
		// previous field's right edge is lost.
		SA_LastGrid = SA_RightGrid;
		SA_LeftGrid = SA_HorizontalGrid = SA_RightGrid = 0;
		bSA_GridDrawed = false;
		bSA_DrawLastGrid = true;
		bSA_ClearGridInfo = true;
	}
	public void initialize()
	{
		SA_GridValue = 0;
		SA_LeftGrid = SA_HorizontalGrid = SA_RightGrid = SA_LastGrid = 0;
		bSA_DrawLastGrid = bSA_ClearGridInfo = bGridExist = bSA_GridDefined = false;
		bSA_GridDrawed = false;
		SA_grid_pointer = 0;
	}

	public void setGridAttribute( short value )
	{
		boolean f = false;
	  SA_GridValue = value;

    if ( bSA_GridDrawed ) {
      SA_LastGrid = SA_RightGrid;
      bSA_DrawLastGrid = true;
      bSA_ClearGridInfo = true;
      bSA_GridDrawed = false;
    }

    SA_LeftGrid = SA_HorizontalGrid = SA_RightGrid = 0;

    // Example: value 0x000C (left and upper) gives SA_LeftGrid 0x12, SA_HorizontalGrid 0x03 and
    // SA_RightGrid 0x01.
    if (	( value & 0x0008 ) != 0 ) {
			SA_LeftGrid |= CENTER_GRID;
			bSA_GridDefined = true;
			f = true;
    }
    if ( ( value & 0x0002 ) != 0 ) {
			SA_RightGrid |= CENTER_GRID;
			bSA_GridDefined = true;
			f = true;
    }

    if (	( value & 0x0004 ) != 0 ) {
			SA_LeftGrid |= UPPER_RIGHT_GRID;
			SA_HorizontalGrid |= UPPER_GRID;
			SA_RightGrid |= UPPER_LEFT_GRID;
			bSA_GridDefined = true;
			f = true;
    }

    if (	( value & 0x0001 ) != 0 ) {
			SA_LeftGrid |= LOWER_RIGHT_GRID;
			SA_HorizontalGrid |= LOWER_GRID;
			SA_RightGrid |= LOWER_LEFT_GRID;
			bSA_GridDefined = true;
			f = true;
    }
    // With no bit set, f stays false and the flags keep what the drawn-grid branch above left;
    // bSA_GridDefined also keeps its earlier value.
    if ( f ) {
			bSA_GridDrawed = false;
			bSA_ClearGridInfo = false;
			return;
    }
	}
	public short getGridAttribute( )
	{
	  return SA_GridValue;
	}

	public void ignoreLastGrid()
	{
		bSA_DrawLastGrid = false;
	}
	public void setSAGridInfo()
	{
	}
	/**
	 * Marks the grid as drawn without recording any positions, so the next setGridAttribute treats
	 * the field as finished.
	 */
	public void fakeSetSAGridInfo()
	{
    bSA_GridDrawed = true;
	}
	
	public void drawSAGrid() throws IOException
	{
	}
	public void setOriginalPos( int pos )
	{
		originalTwipsPos = pos;
	}
	public int getOriginalPos( )
	{
		return originalTwipsPos;
	}
	public boolean isGridDrawed()
	{
		return bSA_GridDrawed;
	}
	public boolean isGridDefined()
	{
		return bSA_GridDefined;
	}
	public boolean isGridExist()
	{
		return bGridExist;
	}
	public boolean isLowerGrid()
	{
		return false;
	}
}
