/*
 * Table whose tooltip shows the text of the cell under the mouse. Moving to another cell first
 * hides the old tooltip by returning null once; the following call reads the new cell's value.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsTable;

import java.awt.Point;
import java.awt.event.MouseEvent;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsTable<T extends AcsTable.AcsTableDisplayable>
extends AcsTable<T>
{
	private static final long serialVersionUID = 1L;

	public AcsIfsTable(String ... columnNames)
	{
		super(columnNames);
	}

	/**
	 * Tooltip and cell from the previous call; -1 means no cell yet.
	 */
	private String curToolTip = null;
	private int    curCol     = -1;
	private int    curRow     = -1;

	@Override
	public String getToolTipText(MouseEvent e)
	{
		Point p = e.getPoint();

		int row = rowAtPoint(p);    // Locate the cell under the event location
	    int col = columnAtPoint(p);

	    if ((row != curRow) || (col != curCol))
	    {
	        curRow = row;
	        curCol = col;
	        if (curToolTip != null)
	        {
	        	// curToolTip keeps its old value here; the next call on the same cell finds no
	        	// change and reads the value.
	        	return null;  // value changed - clear old tooltip
	        }
	    }

	    try
	    {
	    	// Outside the table, row or column is -1 and getValueAt throws; that, or a null value,
	    	// gives no tooltip.
	    	curToolTip = getValueAt(row, col).toString();
	    }
	    catch (RuntimeException ex)
	    {
	    	curToolTip = null;
	    }

	    return curToolTip;
	}
}
