/*
 * Abstract base for upload readers that walk a data source cell by cell and work out a server
 * column layout (type, length, precision, scale, CCSID) for each column. initReader stores the
 * parent component and upload attributes before scanning. Subclasses supply iterator() and
 * getPercentProgress(). scanData pulls cells from that iterator, grows the caller's
 * AS400FieldAttributes list to one entry per column counted from the first column, and feeds
 * progress to a ScanProgressMonitor. A cell that contradicts its column's established type either
 * retypes the column to the chosen character type or throws, depending on a system property. The
 * CloseIndicator flag lets another thread stop the scan, and scanData sets it itself when it
 * finishes.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.base.rs.RsFile.RsCellType;
import com.ibm.iaccess.dataxfer.DataxferConst.DtDecimalSep;
import com.ibm.iaccess.dataxfer.DataxferConst.DttCharDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttNumericDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttSendExtraSheets;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferFDFFile;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * This base class exists to generalize functionality between readers to enable
 * handling different file types. Child classes supply the cell iterator and the
 * progress; scanData derives the column attributes from the cells.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public abstract class DataxferReaderBase implements AcsConstants
{
	protected static final int SIZE_64K = 65536;
	protected static final int SIZE_32K = 32768;

	protected BufferedReader	m_reader = null;	// Stream reader of data.
	protected DataxferUploadAttrs	m_attrs = null;
	protected AcsFile			m_clientFile = null;// PC data file
	/**
	 * Filled by initReader from the client file's length.
	 */
	protected	double		m_fileSize = 0;			// i.e. length of raw byte file on PC side

	/**
	 * scanData polls this flag before reading each cell and sets it through close() in its finally
	 * block.
	 */
	protected CloseIndicator		m_close = new CloseIndicator();	// flag used to allow the worker thread
	// to detect a close.

	// ------------------------------------------------------------------------
	public abstract DataxferFileCellIterator iterator();
	/**
	 * scanData calls this before each cell and hands the value straight to its
	 * ScanProgressMonitor.
	 */
	public abstract int getPercentProgress() throws DbException;
	// ------------------------------------------------------------------------
	public void close() { m_close.setClosing(true); }
	public boolean isClosed() { return m_close.isClosing(); }
	public boolean supportsColumnHeaders() { return false; }

	private Component	m_parent;			// Parent component

	protected Component getParent()
	{
	  return m_parent;
	}

	protected void setParent(Component c)
	{
	  this.m_parent = c;
	}//End setParent

	/**
	 * Returns a file description built from the length and name of the third field.
	 **/
	public DataxferFDFFile getSourcePhysicalFileDescFile(List<AS400FieldAttributes> fieldAttributes)
	{
		// fieldAttributes.get(2) throws IndexOutOfBoundsException when the list holds fewer than
		// three fields, and every other entry is ignored.
		DataxferFDFFile descFile = new DataxferFDFFile();
		AS400FieldAttributes fldAttrib = fieldAttributes.get(2);
		descFile.addFieldForSourcePhysicalFile(fldAttrib.getFieldLen(),fldAttrib.getFieldName());
		return descFile;
	}
	/**
	 * Initializes scanning/parsing of upload data.
	 *
	 */
	public synchronized void initReader(Component parent, DataxferUploadAttrs attrs) throws DbException
	{
		m_parent = parent;
		m_clientFile = DataxferClientEnv.getDataxferDataFile(attrs);
		m_fileSize = m_clientFile.length();

		try
		{
			// The existence check comes before the zero-length check, so a missing file reports
			// file-not-exist rather than no records.
			if (!m_clientFile.exists())
				throw RsFile.DbException.fileNotExist(new java.io.FileNotFoundException(m_clientFile.toString()),attrs.getClientInfoClientFile());
			if (0 == m_clientFile.length())
				throw RsFile.DbException.clientFileNoRecords(null);
		}
		catch (SecurityException e)
		{
		                                             // A SecurityException from probing the file is
		                                             // reported as an internal error rather than
		                                             // propagated as is.
		                                             throw RsFile.DbException.internalError(e);
		}
		// The attributes are stored only after both checks pass, so a throw leaves the previous
		// m_attrs in place.
		m_attrs = attrs;
	}

	// ------------------------------------------------------------------------
	// Keeps track of the longest value seen so far in each column.
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private class ColumnsLengthKeeper
	{
		/**
		 * Indexed by the cell's own column number, not offset by the first column; slots for
		 * columns never seen stay null.
		 */
		private final Vector<Integer> m_v = new Vector<Integer>(10);
		// -------------------------------------------------
		public void setMinLen (int col, int len)
		{
			// setSize pads with nulls so set(col) cannot go out of range, and it never shrinks:
			// with size 2, column 4 grows the vector to 5 with slots 2 and 3 null.
			m_v.setSize (Math.max(1+col, m_v.size()));
			m_v.set (col, Math.max(len, getMaxLen(col)));
		}
		// -------------------------------------------------
		public int getMaxLen (int col)
		{
			// Null gap slots and columns past the end both read as 0.
			try { Integer len = m_v.get (col); return (len == null) ? 0 : len.intValue(); }
			catch (IndexOutOfBoundsException e) { return 0; }
		}
		// -------------------------------------------------
		public void update (DataxferFileCell cell)
		{
			Date date = cell.getDateValue();
			if (cell.isTypeDate() && null != date)
			{
		        // A date cell is sized by its long date-time text in the default locale, not by
		        // its raw data.
		        String sDate = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.LONG,java.text.DateFormat.LONG).format(date);
				setMinLen (cell.getColumnNumber(), sDate.length());
			}
			else if (null != cell.getData())
				setMinLen (cell.getColumnNumber(), cell.getData().length());
		}
	}
	// end ---------------------------------------------------------------------
	/**
	 * This routine goes through the entire file and determines the column widths
	 * and their respective data types, filling in the given list<AS400FieldAttributes>.
	 */
	public synchronized void scanData(List<AS400FieldAttributes> fieldAttributes, ScanProgressMonitor pm) throws DbException
	{
		try
		{
			// The scan options come from one shared instance, not from this reader's attributes.
			DataxferUploadAttrs.ScanOptions scanOptions = DataxferUploadAttrs.ScanOptions.INSTANCE;
			boolean sheetAdvanced = false;			// Advanced past initial sheet?
			// Only the SendAll setting lets the outer loop move past the first sheet.
			boolean sendAllSheets =  (m_attrs.getClientInfoSpreadsheetSendExtraSheets() == DttSendExtraSheets.SendAll);
			// With the defaults, column 1 maps to list index 0; with firstCol 3, a cell in column
			// 5 maps to index 2.
			int firstCol = 1;
			int colHdrRow = 1;

			if (m_attrs.getClientInfoClientFileType().isFileTypeSpreadsheet() &&
				m_attrs.getClientInfoUseSpreadsheetStartPosition())
			{
				firstCol = RsFile.getSpreadsheetColumnNumber(m_attrs.getClientInfoSpreadsheetColumnStart()).intValue();
				colHdrRow = m_attrs.getClientInfoSpreadsheetRowStart();
			}
			final ColumnsLengthKeeper clk = new ColumnsLengthKeeper();
			final DataxferFileCellIterator it = iterator();			// From the inheriting class
			while(true)
			{
				while (it.hasNext())
				{
					// Set when this cell contradicts its column's established type; the cell then
					// only updates the length and skips type inference.
					boolean logicallyHardenedOutOfTheCharacterWorld = false;					
					pm.setPercentProgress(getPercentProgress());
					// Returning here still runs the finally block, so the monitor gets 100 even on
					// a cancelled scan.
					if (isClosed())
						return;
					final DataxferFileCell cell = it.next();
					if (null == cell)				// Happens at EOF when adding to a dataq of a parser
						{ break;	}
					// The length keeper is updated before the header check, so header text also
					// counts toward the longest length used on fallback.
					clk.update(cell);
					AS400FieldAttributes fa = null;
					// Make sure field attributes for this column have been accounted for
					if ((cell.getColumnNumber() - firstCol) >= fieldAttributes.size())
					{
						for (int i = fieldAttributes.size();
							i <= (cell.getColumnNumber() - firstCol);
							i++)
						{

							fa = new AS400FieldAttributes();
							fieldAttributes.add(i,fa);
							fa.setFieldPosition(i + 1);												// 1s-based
						}
					}
					else
						fa = fieldAttributes.get(cell.getColumnNumber() - firstCol);

					// Place column headers into field's respective name field
					if (scanOptions.isFirstRowColHeaders() && cell.getRowNumber() == colHdrRow)
					{
						if (!cell.isTypeCharacter())
							{throw RsFile.DbException.scanInvalidColumnHeader(null, cell.getRowNumber(),cell.getColumnNumber());}
						fa.setFieldName(cell.toString());							// Assign the field name
						continue;
					}

					final DttCharDataTypes charType = scanOptions.getCharType();
					final DttNumericDataTypes numType = scanOptions.getNumType();
					RsCellType cellType = cell.getCellType();

					// Empty cells still get a column entry above but add no type information.
					if (null == cell.getData())
						continue;

					// ----------------------------------------------------
					//  Flesh out the Field Attributes entry with any new information
		            if (RsCellType.Formula == cellType)
		            {
		               	// A formula cell is typed by what its data evaluates to, so it passes
		               	// through the same checks as a plain cell.
		               	cellType = DataxferUtil.determineFormulaReturnType(cell.getData(), m_attrs);
		            }

		        	// validate that the current data value matches up with the pre-designated type for that column
					if (!fa.getFieldType().isEmpty())
			   		{
			   			switch(cellType)
				   		{
				   			case Character:
				   				if (DttCharDataTypes.SystemDeterminesType.equals(charType))
				   				{ // Text values of INF or NaN keep a floating point column numeric
				   				// For a system-determined character type, a text cell in a
				   				// floating point or numeric column is accepted only if it parses
				   				// to infinity or NaN after INF, -INF and the sNaN or NaN spellings
				   				// are mapped to Java's; "INF" becomes "Infinity" and is skipped,
				   				// while "12" or "abc" falls back.
				   				if (AcsBaseUtilities.isOneOf(DttNumericDataTypes.parse(fa.getFieldType(), DttNumericDataTypes.NONE), DttNumericDataTypes.Numeric,
				   								       				     DttNumericDataTypes.Decfloat,
				   								     				     DttNumericDataTypes.Double,
				   								     				     DttNumericDataTypes.Real)) 
				   					{
				   					try {
				   						String doubleValue = cell.getData();
				   						if(doubleValue.equals("-INF")) {
				   							doubleValue = "-Infinity";
				   						}else if(doubleValue.equals("INF")) {
				   							doubleValue = "Infinity";
				   						}
				   						else if (AcsBaseUtilities.isOneOf(doubleValue,"sNaN", "-sNaN", "NaN", "-NaN")) {
											doubleValue = "NaN";
										}
				   						final Double doubval = Double.parseDouble(doubleValue);
										if (!doubval.isInfinite() && !doubval.isNaN())
										{
											logicallyHardenedOutOfTheCharacterWorld = true;
		   						  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
										}
										else
										{
											continue;
										}
	   								}
	   								catch (NumberFormatException nfe)
	   								{
	   									AcsLogUtil.logInfo(nfe);
										logicallyHardenedOutOfTheCharacterWorld = true;
	   						  			fallbackToStringTypeOrThrowException(nfe, charType, fa, cell, clk);	
	   								}
	   							} 
	   							// check iff we didn't already mismatch above
	   							else if (!fa.getFieldType().equals(DttCharDataTypes.Char.getStringValue()))
				   				{
				   				logicallyHardenedOutOfTheCharacterWorld = true;
				   		  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
				   				}
				   					break;
				   				}
				   				else if (   !fa.getFieldType().equals(charType.getStringValue())
				   					     && !fa.getFieldType().equals(DttCharDataTypes.Char.getStringValue()))
				   				{
				   					logicallyHardenedOutOfTheCharacterWorld = true;
				   		  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
				   				}
				   				break;
				   			case Date:
				   				// A date cell fits only a column already typed Date, and a time
				   				// cell only a Time column below.
				   				if (!fa.getFieldType().equals(DttCharDataTypes.Date.getStringValue()))
				   				{
				   					logicallyHardenedOutOfTheCharacterWorld = true;
				   		  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
				   				}
				   				break;
				   			case Time:
				   				if (!fa.getFieldType().equals(DttCharDataTypes.Time.getStringValue()))
				   				{
				   					logicallyHardenedOutOfTheCharacterWorld = true;
				   		  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
				   				}
				   				break;
				   			case Numeric:
				   				// With a system-determined numeric type, a number fits a Numeric
				   				// or Graphic column; an explicit numeric type requires an exact
				   				// match.
				   				if (numType.equals(DttNumericDataTypes.SystemDeterminesType)) //Account for user specified graphic type for some numeric values.
				   				{
				   					if (		((!fa.getFieldType().equals(DttNumericDataTypes.Numeric.getStringValue()))) 
				   						&& 		((!fa.getFieldType().equals(DttCharDataTypes.Graphic.getStringValue())))) 
				   					{
				   						logicallyHardenedOutOfTheCharacterWorld = true;
				   			  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
				   					}
				   				}
				   				else if (!fa.getFieldType().equals(numType.getStringValue()))
				   				{
				   					logicallyHardenedOutOfTheCharacterWorld = true;
				   		  			fallbackToStringTypeOrThrowException(null, charType, fa, cell, clk);	
				   				}
				   				break;
				   			// Other cell types are not checked against the column.
				   			default:
				   				break;
				   	   	}		   			
			   		}

					if (logicallyHardenedOutOfTheCharacterWorld)
					{
						// Reaching here means the column was retyped, so only its length is
						// refreshed to the longest value seen and inference is skipped to keep
						// that type.
						fa.setFieldLen(clk.getMaxLen(cell.getColumnNumber()));
						continue;
					}
					// First typed cell of the column, or one consistent with its type: set or
					// refine the type and size.
					switch(cellType)
					{
						case Date:
							fa.setFieldType(DttCharDataTypes.Date.getStringValue());
							break;
						case Time:
							fa.setFieldType(DttCharDataTypes.Time.getStringValue());
							break;
						case Character:
							// Without a chosen character type the column is plain Char and its
							// CCSID is left untouched.
							if (null == charType)
								{ fa.setFieldType(DttCharDataTypes.Char.getStringValue()); }
							else switch (charType)
							{
							case Unicode:
							case SystemDeterminesType:
								fa.setFieldType(DttCharDataTypes.Char.getStringValue());
								fa.setFieldCcsid(1208);									// With ccsid of unicode
								break;
							case Decfloat:
							case Date:
							case Time:
							case Timestamp:
								fa.setFieldType(charType.getStringValue());
								break;
							case Char:
							case Datalink:
							case Graphic:
							case Varchar:
							case VarGraphic:
								fa.setFieldType(charType.getStringValue());
								// When the system default CCSID is selected, the field's CCSID is
								// left as it was.
								if (!scanOptions.isCharCcsidSysDefault())			// User selected a CCSID
									{ fa.setFieldCcsid(scanOptions.getCharCcsid()); }
								break;
							default:
								break;
							}

		   					// Length only grows, so the column ends sized to its longest text.
		   					if (null != cell.toString())
		   					{
								if (fa.getFieldLen() < cell.toString().length())// Longer val, use it
									fa.setFieldLen(cell.toString().length());
		   					}
		   					break;
						case Numeric:
							if (null == numType)
								{ fa.setFieldType(DttNumericDataTypes.Numeric.getStringValue()); }
							else // What type and ccsid should we use?
								switch(numType)
							{
								case Decfloat:
								case Bigint:
								case Decimal:
								case Double:
								case Integer:
								case Real:
								case Smallint:
									fa.setFieldType(numType.getStringValue());
								break;

								case Numeric: fa.setFieldType(DttNumericDataTypes.Numeric.getStringValue()); break;
								case SystemDeterminesType:			// Don't overwrite the user's choice of a Graphic type
									if (!fa.getFieldType().equals(DttCharDataTypes.Graphic.getStringValue()))
									{
										fa.setFieldType(DttNumericDataTypes.Numeric.getStringValue());
									}
									break;
								default:								// Formula should ALWAYS be preceeded by a case right before this switch
									break;
							}
		   					// Strip trailing fractional zeros before sizing precision and scale.
		   					String data = m_attrs.getOptionsDecimalSep().getStringValue();
		   					String strippedData = RsFile.stripZeros(cell.toString(), data);		// Remove extra zeros AFTER the decimal
		   					String trailingZero = data + "0";
		   					// If the text still ends in the separator followed by 0, everything
		   					// from the first separator on is cut, so "12.0" with a period becomes
		   					// "12".
		   					if (strippedData.endsWith(trailingZero))						// Remove extra decimal if all numbers were zeroes
		   						strippedData = strippedData.substring(0, strippedData.indexOf(data));
		   					int dataLength = 0;

		   					// Grouping marks are dropped: with a period separator, "1,234.5"
		   					// becomes "1234.5".
		   					String oppString = m_attrs.getOptionsDecimalSep().equals(DtDecimalSep.Period) ? DtDecimalSep.Comma.getStringValue() :
		   																								 	DtDecimalSep.Period.getStringValue();
		   					if (strippedData.contains(oppString))
		   						strippedData = strippedData.replaceAll(Pattern.quote(oppString), "");
		   					// At this point the length still counts any minus sign and the
		   					// separator, which is what the field length gets.
		   					dataLength = strippedData.length();

		   					// A leading minus sign doesn't count as a digit.
		   					int maxDigits = 17;
		   			    	if (fa.getFieldLen() < dataLength)
		   			    	{
		   			    		fa.setFieldLen(dataLength);
		   			    	}
		   			    	if (strippedData.startsWith("-")) {dataLength--;}
		   			    	// Precision minus scale, the integer digits already recorded for this
		   			    	// column.
		   			    	int leadingZeroes = fa.getFieldPrecision() - fa.getFieldScale();
		   			    	if (strippedData.contains(data)) // contains decimal separator
		   			    	{
		   						// Integer digits exclude the minus sign; for ".5" the separator
		   						// stands in for a leading 0, so it counts as one integer digit and
		   						// is not subtracted from the length.
		   						int digitsBeforeDecimalSep = ((strippedData.startsWith("-")) ? (strippedData.indexOf(data)-1) : (strippedData.indexOf(data)));
				   				if (digitsBeforeDecimalSep == 0) {
				   					digitsBeforeDecimalSep = 1;
				   				}else dataLength--;
				   				// Traced for "-12.345": length 7, minus 6 for the sign, 5 for the
				   				// separator; 2 integer and 3 fraction digits. If the column
				   				// already had precision 4 and scale 1, the result is precision 6,
				   				// scale 3.
				   				int dataFractionLength = dataLength - digitsBeforeDecimalSep;
				   				int dataNumbersLength = dataLength - dataFractionLength;
				   				int maxNumbers = dataNumbersLength;
				   				if (leadingZeroes > maxNumbers) {maxNumbers  = leadingZeroes;}
				   				int maxFraction = dataFractionLength;
				   				if (dataFractionLength > fa.getFieldScale()) {maxFraction = dataFractionLength;}
				   				else {maxFraction = fa.getFieldScale();}
				   				int precision = maxNumbers + maxFraction;
				   				// Make AS400Atts fit within the confines of the AS400 max precision value.
				   				if (precision <= maxDigits) {
				   					fa.setFieldPrecision(precision);
				   					fa.setFieldScale(maxFraction);
				   				}else {
				   					fa.setFieldPrecision(maxDigits);
				   					fa.setFieldScale(maxDigits - maxNumbers);
					   			}
		   			    	}
		   			    	else         // integer type data.
		   			    	{
		   			    		// An integer only widens the column when it has more digits than
		   			    		// are recorded before the scale; "12345" in a column with
		   			    		// precision 5, scale 2 gives precision 7, scale 2.
		   			    		if (dataLength > leadingZeroes) {
		   			    			int precision = dataLength + fa.getFieldScale();
		   			    			if (precision <= maxDigits) {
		   			    				fa.setFieldPrecision(precision);
		   			    			}else {
		   			    				fa.setFieldPrecision(maxDigits);
		   			    				fa.setFieldScale(maxDigits - dataLength);
		   			    			}
		   			    		}
		   			    	}
			   		}//end switch
				}//end inner loop
				// The outer loop repeats for the next sheet only when all sheets are sent and the
				// iterator can advance.
				if (!sendAllSheets || !it.advanceNextSheet())
					break;
			}

			// Fill in defaults if no data for a given column. Require that fields have at least 1 in length.
			final String charTypeStr = DttCharDataTypes.Char.getStringValue();
			// Columns that saw no typed data, such as header-only or empty columns, default to
			// Char, CCSID 1208, length 1, and any Char column still of length 0 gets length 1.
			for (AS400FieldAttributes fa : fieldAttributes)
			{
				if (fa.getFieldType().isEmpty())
				{
					fa.setFieldType(charTypeStr);
					fa.setFieldCcsid(1208);
					fa.setFieldLen(1);
				}
				if (fa.getFieldType().equals(charTypeStr) && 0 == fa.getFieldLen())
					fa.setFieldLen(1);
			}
		}
		finally		// Always close the reader and report completion
		{
			// Runs on normal end, early return and exception alike, leaving the reader marked
			// closed.
			close();
			pm.setPercentProgress(100);
		}
	}
	private void fallbackToStringTypeOrThrowException(Exception e, DttCharDataTypes charType, AS400FieldAttributes fa,
			DataxferFileCell cell, ColumnsLengthKeeper clk) throws DbException
	{
		// Boolean.getBoolean reads a JVM system property; when it is true a mismatch throws with
		// the cell's row and column instead of retyping the column.
		if (Boolean.getBoolean("com.ibm.iaccess.DTScanCharNoFallback"))
		{
			throw RsFile.DbException.scanMismatch(e, cell.getRowNumber(), cell.getColumnNumber());
		}
		else
		{
			fa.setFieldType(charType.getStringValue());
			// The retyped column takes the longest value seen so far in it, dates measured in
			// their long text form.
			fa.setFieldLen(clk.getMaxLen(cell.getColumnNumber()));
		}
	}
	// ---------------------------------------------------------------------------------
	protected void setAttributes(DataxferUploadAttrs attrs) { m_attrs = attrs; }
	// ---------------------------------------------------------------------------------
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public interface ScanProgressMonitor { public void setPercentProgress(int p); }

	// ------------------------------------------------------------------------------------
	/**
	 * Class to keep track of close() signal for the worker thread.
	 */
	// ------------------------------------------------------------------------------------
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	protected static class CloseIndicator
	{
	  /**
	   * volatile together with the synchronized accessors makes a close from another thread
	   * visible to the scanning loop.
	   */
	  private volatile boolean m_closing = false;
	  public synchronized void setClosing(boolean flag) 	{ m_closing = flag; }
	  public synchronized boolean isClosing() { return m_closing; }
	}
	/**Helper method for scanning.**/
	public static int getmaximumFractionDigits(int dataLength, double currentVal)
	{
	  // Integer digits come from log10 of the truncated integer part, with 0 counted as one digit:
	  // length 6 and 123.45 give 6 - 3 = 3.
	  int integer = Math.abs((int)currentVal);
	  int mfdValue =  dataLength - ((0 == integer) ? 1 : (((int)Math.log10(integer) + 1)));
	  // A result of zero or less, as with length 2 and 123.0, becomes 1.
	  if (mfdValue <= 0) {mfdValue = 1;} // At least one fraction digit
	  
	  return mfdValue;
    }

}
