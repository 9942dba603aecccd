package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.Comparator;
import com.ibm.eNetwork.HOD.common.gui.HMultiColumnList;

/**
 * This class provides a multicolumn list of data, built on
 * HMultiColumnList.
 */
public class MultiColumnList extends HMultiColumnList
{
	/**
	 * Thin subclass; each constructor only passes its arguments on to HMultiColumnList.
	 */
	public MultiColumnList()
	{
	} // end public MultiColumnList()

	public MultiColumnList(String[] titles)
	{
		super(titles);
	} // end public MultiColumnList(String[] titles)

	public MultiColumnList(int columns)
	{
		super(columns);
	} // end public MultiColumnList(int columns)

	public MultiColumnList(String[] titles,Comparator c)
	{
		super(titles, c);
	} // end public MultiColumnList(String[] titles,Comparator c)
} // end public class MultiColumnList extends HMultiColumnList
