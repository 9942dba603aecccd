/*
 * Extends a row-and-column cell with a sheet number, an optional Date value and a style flag.
 * Cells order first by sheet and then by the parent's compareTo. Both equals and hashCode build on
 * that ordering, so two cells on the same sheet that the parent ranks equal are equal whatever
 * their dates or styles. cloneCell gives a copy that shares no mutable Date with the source.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.rs.RsFile;

import java.util.Date;

@Copyright("Licensed Materials - Property of Sample Vendor Ltd.\n5733-XJ1\n(C) Copyright Sample Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
public class  DataxferFileCell extends RsFile.RsCell
{
   
  private int m_sheetNum;

  private boolean m_hasStyle = false; 

  private Date m_dateVal = null;
  
  /**
   * The two-argument form always places the cell on sheet 0.
   */
  DataxferFileCell(int i_rowNum, int i_colNum)
  {
    super(i_rowNum, i_colNum);
    m_sheetNum = 0;
  }
  
  DataxferFileCell(int i_sheetNum, int i_rowNum, int i_colNum)
  {
    super(i_rowNum, i_colNum);
    m_sheetNum = i_sheetNum;
  }

  public int getSheetNumber()
  {
    return m_sheetNum;
  }

  protected void setSheetNumber(int i_sheetNum)
  {
    m_sheetNum = i_sheetNum;
  }

  public Date getDateValue() 
  {
    return m_dateVal; 
  }
  
  public void setDateValue(Date i_dateVal) 
  {
    m_dateVal = i_dateVal; 
  }
  
  public boolean hasStyle()
  {
    return m_hasStyle;
  }
  
  protected void setHasStyle(boolean i_hasStyle)
  {
    m_hasStyle = i_hasStyle;
  }
  
  public int compareTo(DataxferFileCell i_otherCell)
  {
    // The sheet difference decides first: a cell on sheet 2 against one on sheet 5 gives -3, so
    // the sheet-2 cell sorts earlier, and the row and column comparison runs only when the sheets
    // match.
    int diff = m_sheetNum - i_otherCell.getSheetNumber();
    
    return (0 == diff) ? super.compareTo(i_otherCell) : diff;
  }
  
  /**
   * An internal behavior method does not attempt to evaluate equals based on the cell value.
   */
  @Override
  public final boolean equals(Object i_obj)
  {
    if (i_obj == this)
    {
      return true;
    }
    if (i_obj == null)
    {
      return false;
    }
    if (! (i_obj instanceof DataxferFileCell))
    {
      return false;
    }
    // Equality follows compareTo, meaning the same sheet plus a parent comparison of zero; the
    // date and style fields are never consulted.
    return ((DataxferFileCell)i_obj).compareTo(this) == 0;
  }
  
  @Override
  public int  hashCode()
  {
    // The hash leaves out style and date, which equals ignores, so equal cells hash alike.
    return new AcsBaseUtilities.AcsHashish
        (new Object[] { super.hashCode(), m_sheetNum }).get();
  }
  
  protected DataxferFileCell cloneCell()
  {
    DataxferFileCell newCell = new DataxferFileCell(getSheetNumber(), getRowNumber(), getColumnNumber());
    newCell.setData(getData());
    newCell.setCellType(getCellType());
    
    // Date is mutable, so it is cloned; sharing one instance would let a change to one cell's date
    // show up in the copy.
    newCell.m_dateVal = (null == m_dateVal ? null : (Date)m_dateVal.clone());
    newCell.m_hasStyle = m_hasStyle;
    newCell.m_sheetNum = m_sheetNum;
    
    return newCell; 
  }
}
