/*
 * Opens the client file as an Apache POI XSSFWorkbook for the POI-based reader it extends; only
 * the workbook factory is overridden here.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This class handles reading from an XLSX workbook through Apache POI.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\n"+
			"All Rights Reserved.\n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
@AcsDeadCode
public class DataxferReaderXLSX  extends DataxferReaderPOI
{ 
	/**
	 * Opening and parsing errors are not caught here; they reach the caller as the declared
	 * exceptions.
	 */
	@Override
	protected Workbook getWorkbook(File file) throws FileNotFoundException, IOException
	{
		// The stream is opened on m_clientFile, not on the file argument, so a missing file
		// surfaces as FileNotFoundException from the FileInputStream constructor.
		return new XSSFWorkbook(new FileInputStream(m_clientFile));
	}
}
