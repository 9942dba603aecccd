package com.ibm.eNetwork.HOD.awt;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Keeps one Object per row in objectRows, parallel to the rows of the list; every row change must
 * also change this array at the same index.
 */
public class MultiColumnListWithObjects extends MultiColumnList
{
	Object[] objectRows = new Object[0];

	public MultiColumnListWithObjects(int colCount)
	{
		super(colCount);
      objectRows = new Object[0];
	} // end public MultiColumnListWithObjects(int colCount)

	public MultiColumnListWithObjects(String[] names)
	{
		super(names);
      objectRows = new Object[0];
	} // end public MultiColumnListWithObjects(String[] names)

	public void addRow(String[] names)
	{
		addRow(names, null);
	} // end public void addRow(String[] names)

	public void addRow(String[] names, Object o)
	{
		addRowAt(names, objectRows.length, o);
	} // end public void addRow(String[] names, Object o)

	public void addRowAt(String[] names, int indent)
	{
		addRowAt(names, indent, null);
	} // end public void addRowAt(String[] names, int indent)

	public void addRowAt(String[] names, int indent, Object o)
	{
		// The index may equal the row count, which appends; any other out-of-range index is
		// ignored for both the objects and the rows.
		if ((indent < 0) || (indent > objectRows.length)) return;

		// Copies into an array one longer, leaving slot indent for the new object. Example: rows
		// A,B inserted at 1 with X gives A,X,B.
		Object[] newObjects = new Object[objectRows.length+1];
      for (int i=0;i<indent;i++)
			newObjects[i] = objectRows[i];
		newObjects[indent] = o;
      for (int i=indent;i<objectRows.length;i++)
			newObjects[i+1] = objectRows[i];
		objectRows = newObjects;

		super.addRowAt(names, indent);
	} // end public void addRowAt(String[] names, int indent, Object o)

	public void removeRowAt(int index)
	{
		// An invalid index changes nothing, so an empty list ignores every remove.
		if ((index < 0) || (index > objectRows.length-1)) return;

		Object[] newObjects = new Object[objectRows.length-1];
      for (int i=0;i<index;i++)
      	newObjects[i] = objectRows[i];

      for (int i=index;i<newObjects.length;i++)
      	newObjects[i] = objectRows[i+1];
		objectRows = newObjects;

		super.removeRowAt(index);
	} // end public void removeRowAt(int index)

	public Object getObjectAt(int i)
	{
		// No bounds check, so an invalid index throws ArrayIndexOutOfBoundsException, unlike
		// setObjectAt.
		return objectRows[i];
	} // end public Object getObjectAt(int i)

	public void setObjectAt(int i, Object o)
	{
		if ((i >= 0) && (i < objectRows.length))
		{
			objectRows[i] = o;
		} // end if
	} // end public void setObjectAt(int i, Object o)

	public void replaceRow(String[] names,int index)
	{
		replaceRow(names, index, null);
	} // end public void replaceRow(String[] names,int index)

	public void replaceRow(String[] names,int index,Object o)
	{
		// The array is written before the rows, so an invalid index throws before the list is
		// touched.
		objectRows[index] = o;
		super.replaceRow(names,index);
	} // end public void replaceRow(String[] names,int index,Object o)

	public void setTitleDataAndWidths(String[] titles,String[][] data,String[] widths, Object[] objects)
	{
		// The given array is used as is; its length should match data so row indexes line up.
		objectRows = objects;
		super.setTitleDataAndWidths(titles,data,widths);
	} // end public void setTitleDataAndWidths(String[] titles,String[][] data,String[] widths, Object[] objects)

	public void setTitleDataAndWidths(String[] titles,String[][] data,String[] widths, Object[] objects, Image[] images, ImageObserver observer)
	{
		objectRows = objects;
		super.setTitleDataWidthsandIcons(titles,data,widths,images,observer);
	} // end public void setTitleDataAndWidths( ...

	public void setTitleDataAndWidths(String[] titles,String[][] data,String[] widths)
	{
		setTitleDataWidthsandIcons(titles,data,widths,null,null);
	} // end public void setTitleDataAndWidths(String[] titles,String[][] data,String[] widths)

	public void setTitleDataWidthsandIcons(String[] titles,String[][] data,
										   String[] widths,Image[] icons,
										   ImageObserver observer)
	{
		// Replacing all data drops every stored object; each row starts with a null object.
		objectRows = new Object[data.length];
		for (int i=data.length-1;i>=0;i--)
		{
			objectRows[i] = null;
		} // end for
		super.setTitleDataWidthsandIcons(titles,data,widths,icons,observer);
	} // end public void setTitleDataWidthsandIcons( ...

	public void exchange(int first, int second)
	{
		Object tempObject = objectRows[first];
		objectRows[first] = objectRows[second];
		objectRows[second] = tempObject;
		// Swaps objects and rows together so each object stays with its row.
		super.exchange(first,second);
	} // end public void exchange(int first, int second)
} // end public class MultiColumnListWithObjects extends MultiColumnList
