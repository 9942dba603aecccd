/*
 * Reads a cell range described by the upload attributes and counts the cells it hands out so that
 * progress can be reported as a percentage. initReader must run before getPercentProgress, because
 * it stores the attributes and computes the total that progress divides by. Every iterator from
 * iterator() increments the same reader-level counter. close only sets a flag, and isClosed
 * reports it.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.NoSuchElementException;

@Copyright("Licensed Materials - Property of Sample Vendor Ltd.\n5733-XJ1\n(C) Copyright Sample Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
@AcsDeadCode
public class DataxferReaderActiveSpreadsheet extends DataxferReaderBase
{                
  private boolean m_isClosed = false;
  private int m_cellMax = 0; //total cell count
  /**
   * Cells returned by next across all iterators; it is only ever incremented.
   */
  private int m_cellCnt = 0;

  @Override
  public void initReader(Component i_parent, DataxferUploadAttrs i_attr)
      throws RsFile.DbException
  {
    super.setAttributes(i_attr);
    this.setParent(i_parent);
    
    // calculate the number of cells
    int colCnt =  RsFile.getSpreadsheetColumnNumber(i_attr.getClientInfoSpreadsheetColumnEnd()).intValue() - 
                  RsFile.getSpreadsheetColumnNumber(i_attr.getClientInfoSpreadsheetColumnStart()).intValue() + 1;
    // Both ends of each range are inclusive, so rows 1 to 10 give 10 rows. If the column numbers
    // are 2 and 4, that gives 3 columns, and m_cellMax becomes 30.
    int rowCnt = i_attr.getClientInfoSpreadsheetRowEnd() - i_attr.getClientInfoSpreadsheetRowStart() + 1;
    
    m_cellMax = rowCnt * colCnt;
  }
  
  @Override
  public int getPercentProgress() throws RsFile.DbException
  {
    // Integer division truncates before BigDecimal sees the value: 7 of 30 cells gives 700 / 30 =
    // 23. If m_cellMax is still 0, the division throws ArithmeticException.
    int percent = new BigDecimal(m_cellCnt * 100 / m_cellMax).intValue();
    
    // Caps the result at 100 for when more cells have been returned than the range holds.
    if (100 < percent)
    {
      percent = 100;
    }
    
    return percent;
  }

  @Override
  public boolean supportsColumnHeaders()
  {
    return true;
  }

  @Override
  public void close()
  {
    m_isClosed = true;
  }

  @Override
  public boolean isClosed()
  {
    return m_isClosed;
  }

  @Override
  public DataxferFileCellIterator iterator()
  {
    return new ActiveSpreadsheetIterator();
  }

  /**
   * An iterator for walking the cells of a spreadsheet that is active 
   */
  @Copyright("Licensed Materials - Property of Sample Vendor Ltd.\n5733-XJ1\n(C) Copyright Sample Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
  private class ActiveSpreadsheetIterator implements DataxferFileCellIterator
  {
    private final Iterator<RsFile.RsCell> m_it = null;
    
    ActiveSpreadsheetIterator()
    {
    }

    @Override
    public boolean advanceNextSheet()
    {
      // Always reports that no further sheet exists.
      return false;
    }
    
    @Override
    public boolean hasNext()
    {
      // stop looking for more cells once the current thread is interrupted
      if (Thread.currentThread().isInterrupted())
      {
        return false;
      }
      return m_it.hasNext();
    }

    @Override
    public DataxferFileCell next() throws NoSuchElementException
    {
      DataxferFileCell retCell = null;
      if (this.hasNext())
      {
        // hasNext already stops on an interrupt; this second check catches one that arrives
        // between the two calls and returns null instead of a cell.
        if (Thread.currentThread().isInterrupted())
        {
          return null;
        }
        
        // Counted before the cell is fetched; this is the figure getPercentProgress reports.
        m_cellCnt++;
        retCell =  (DataxferFileCell)m_it.next();
      }
      // When nothing remains, this returns null rather than throwing NoSuchElementException.
      return retCell;
    }

    @Override
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
}
