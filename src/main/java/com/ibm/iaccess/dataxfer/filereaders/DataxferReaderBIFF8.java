/*
 * Supplies DataxferReaderPOI with a workbook built by POI's HSSF classes, which handle the binary
 * BIFF8 .xls format. The remaining cell reading is inherited.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

@Copyright("Licensed Materials - Property of Sample Vendor Ltd.\n5733-XJ1\n(C) Copyright Sample Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
public class DataxferReaderBIFF8 extends DataxferReaderPOI
{
  @Override
  protected Workbook getWorkbook(final File i_clientFile) throws FileNotFoundException, IOException
  {
    // The stream is opened on the inherited m_clientFile field. The HSSFWorkbook constructor
    // parses the whole stream, so a missing file raises FileNotFoundException here.
    return new HSSFWorkbook(new FileInputStream(m_clientFile));
  }
}
