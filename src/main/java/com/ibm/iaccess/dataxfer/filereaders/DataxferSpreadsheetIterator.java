/*
 * Cell iterator over spreadsheet data with sheet navigation: advancing to the next sheet, or
 * moving to a sheet given row, column and sheet range arguments.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;

/**
 * This interface describes the functionality for accessing spreadsheet data from file readers.
 *	
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface DataxferSpreadsheetIterator extends DataxferFileCellIterator
{
  @Override
  boolean advanceNextSheet();

  boolean moveNextSheet(int row, int col, int sheetstart, int sheetend);
}
