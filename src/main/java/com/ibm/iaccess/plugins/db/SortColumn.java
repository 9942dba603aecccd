package com.ibm.iaccess.plugins.db;

public class SortColumn
{
	private final int index;
	private final boolean bAscending; // else descending

	/**
	 * SortColumn provides access to a column number and its sort ordering
	 */
	public SortColumn()
	{
		// Column numbers start at 1, as in SQL ORDER BY positions, so the default sorts on the
		// first column, ascending.
		index = 1;
		bAscending = true;
	}

	public SortColumn(int index, boolean bAscending)
	{
		this.index = index;
		this.bAscending = bAscending;
	}

	public int getIndex()
	{
		return index;
	}

	public boolean isAscending()
	{
		return bAscending;
	}
}
