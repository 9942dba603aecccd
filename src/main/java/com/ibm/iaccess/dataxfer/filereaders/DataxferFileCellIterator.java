/*
 * Declares an iterator over file cells for the readers: the usual hasNext and next pair plus
 * advanceNextSheet, which returns a boolean. remove is inherited from Iterator.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;

import java.util.Iterator;
import java.util.NoSuchElementException;

@Copyright("Licensed Materials - Property of Sample Vendor Ltd.\n5733-XJ1\n(C) Copyright Sample Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
public interface DataxferFileCellIterator extends Iterator<DataxferFileCell>
{
  /**
   * In the active-spreadsheet reader this always returns false.
   */
  public boolean advanceNextSheet();
  
  @Override
  public boolean hasNext();

  public DataxferFileCell next() throws NoSuchElementException;
}
