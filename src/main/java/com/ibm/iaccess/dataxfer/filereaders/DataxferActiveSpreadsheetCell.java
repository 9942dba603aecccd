/*
 * A spreadsheet cell that adds no state or behavior of its own; its only constructor passes the
 * sheet, row and column numbers straight to the three-argument DataxferFileCell constructor.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor Ltd.\n5733-XJ1\n(C) Copyright Sample Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
public class DataxferActiveSpreadsheetCell extends DataxferFileCell
{

  public DataxferActiveSpreadsheetCell(int i_sheetNum, int i_rowNum, int i_colNum)
  {
    super(i_sheetNum, i_rowNum, i_colNum);
  } 
}
