/*
 * Reads a spreadsheet workbook as a stream of typed cells for upload; a subclass opens the file as
 * a POI Workbook in getWorkbook. initReader must run first. It loads the workbook, turns the
 * optional one-based start and end positions into zero-based offsets, and picks the decimal
 * separator. iterator then creates a PoiCellIterator, which walks the selected sheets row by row
 * and, within each row, column by column, turning each POI cell into a DataxferFileCell that holds
 * a string. The iterator writes the outer fields m_fieldCnt, m_cellMax and m_cellCnt, which
 * getPercentProgress reads to report progress.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.base.rs.RsFile.RsCellType;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;

/**
 * A concrete subclass only has to open the file as a POI Workbook in getWorkbook; all cell reading
 * happens here.
 */
@Copyright
(
		  "Licensed Materials - Property of IBM\n"
			+ "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public abstract class DataxferReaderPOI extends DataxferReaderBase 
{

	// Cursor over the workbook's cells; the constructor places it on the first selected sheet and
	// its first row, so next can be called at once.
	@Copyright
	(
			  "Licensed Materials - Property of IBM\n"
				+ "5733-XJ1\n"
				+ "(C) Copyright IBM Corp. 2012, 2017.\n"
				+ "All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
	)
	public class PoiCellIterator implements DataxferFileCellIterator
	{
		private Sheet m_sheet;
		// Number of rows this sheet may yield, never less than 1.
		private int m_rowMax = 0;
		// Rows fetched so far on the current sheet, including the current one; it is both the row
		// budget counter and the offset of the next row to fetch.
		private int m_rowCnt = 0;
		// Next column to read in the current row, counted from m_sheetColStart.
		private int m_colCnt = 0;
		private Row m_row = null;
		// Set when the reader is closed as a row ends, so hasNext reports false from then on.
		private boolean m_cancelIterator = false;
		// Sheets loaded so far; it is 1 while on the first selected sheet, and the row start
		// offset applies only then.
		private int m_sheetIndex = 0;
		// False after advanceNextRow found no row, which makes next fetch the following row before
		// reading.
		private boolean m_isRowAdvanced = true;

		protected PoiCellIterator()
		{
		    advanceNextSheet();
		}

		@Override
		public final boolean advanceNextSheet()
		{
			boolean hasNext = false;
			
			// Sheets are taken in order from m_sheetStart; past the last sheet nothing changes and
			// false is returned.
			if(m_sheetStart + m_sheetIndex < m_workbook.getNumberOfSheets())
			{
			    //get the actual sheet
                m_sheet = m_workbook.getSheetAt(m_sheetStart + m_sheetIndex);
                //increment the index
                m_sheetIndex++;
                //calculate row numbers
                // rows from the start row (first sheet only) to the last row, counting the blank
                // rows between, which the sheet may not hold
                int physRowMax = m_sheet.getLastRowNum() + 1 - ((1 < m_sheetIndex) ? 0 : m_sheetRowStart);
                // wsRowMax stays 0 when neither position is used; the next step keeps it only when
                // it is positive and within physRowMax, else uses physRowMax, else 1. Example:
                // last row index 9 and start row 2 give physRowMax 8; end row 5 gives wsRowMax 4
                // and m_rowMax 4, while end row 20 gives 19, so m_rowMax falls back to 8.
                int wsRowMax = 0;
                //rowMax is first from start row to end row
                if(m_useSheetStartPos && m_useSheetEndPos)
                    wsRowMax = (m_sheetRowEnd - m_sheetRowStart + 1);
                //rowMax is first from 0 to end row
                else if(!m_useSheetStartPos && m_useSheetEndPos)
                    wsRowMax = m_sheetRowEnd + 1;
                //rowMax is first from start row to physRowMax
                else if(m_useSheetStartPos && !m_useSheetEndPos)
                    wsRowMax = physRowMax;
                
                //adjust maxRows if appropriate
                m_rowMax = (0 < wsRowMax && wsRowMax <= physRowMax) ? wsRowMax : (physRowMax > 0) ? physRowMax : 1;
                // Row and column counters restart for each sheet, while m_cellCnt keeps counting
                // across sheets.
                m_rowCnt = 0;
                m_colCnt = 0;
                //get the row
                hasNext = advanceRowStart();
                //calculate field count
                m_fieldCnt = null == m_row ? 1 : Math.max(1, m_row.getLastCellNum() - m_sheetColStart);
                //adjust field if appropriate
                if(m_useSheetStartPos && m_useSheetEndPos)
                    m_fieldCnt = (m_sheetColEnd - m_sheetColStart + 1);
                //field is from first to end
                else if(!m_useSheetStartPos && m_useSheetEndPos)
                    m_fieldCnt = (m_sheetColEnd + 1);
                //calc cell max
                m_cellMax = (m_rowMax * m_fieldCnt);
			}
			// True only when the sheet's first selected row exists; the counters are reset either
			// way.
			return hasNext;
		}
		
		@Override
		public boolean hasNext()
		{
		    // A cancelled iterator or a closed reader ends the walk whatever the counters say.
		    if(m_cancelIterator || isClosed())
		        return false;
		    // m_rowCnt already counts the row being read, so with m_rowMax 4 the walk ends once
		    // the fourth row's last cell moves m_rowCnt to 5; the product test also caps the cells
		    // at m_cellMax.
		    boolean hasNext = m_rowCnt <= m_rowMax && (m_rowCnt * (m_colCnt + 1)) <= m_cellMax;
		    if (!hasNext)
		        AcsLogUtil.logFine("File reader done. rowCnt=" + m_rowCnt + ", rowMax=" + m_rowMax + ", colCnt=" + m_colCnt
		                + ", cellMax=" + m_cellMax);
		    return hasNext;
		}

		@Override
		public DataxferFileCell next()
		{
			DataxferFileCell cellData = null;
			// Returns null when the walk is over or the row's fields are used up, so a null result
			// means no cell.
			if(hasNext() && m_colCnt < m_fieldCnt)
			{
				// A missing row left m_isRowAdvanced false, so the row after it is fetched before
				// column 0 is read; the missing row yields no cells but still uses one of
				// m_rowMax.
				if(!m_isRowAdvanced && 0 == m_colCnt)
					advanceNextRow();

				cellData = getNextData(m_sheetColStart + m_colCnt);
				cellData.setSheetNumber(m_workbook.getActiveSheetIndex() + 1);
				m_colCnt++;
				// After the last field the next row is fetched at once, so hasNext sees the new
				// m_rowCnt; a closed reader cancels instead of reading further.
				if(m_colCnt == m_fieldCnt)
				    if(isClosed())
				        m_cancelIterator = true;
				    else
				        advanceNextRow();
			}
			return cellData;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException("Function not supported, can not remove from file input stream");
		}

		private void advanceNextRow()
		{
			// Stays false when the sheet has no row at that index, which next checks before its
			// following read.
			m_isRowAdvanced = false;
			m_colCnt = 0;
			// m_rowCnt equals the rows already fetched, so it is the offset of the next row,
			// shifted by the start row only on the first sheet.
			m_row = m_sheet.getRow((1 < m_sheetIndex) ? m_rowCnt : m_rowCnt + m_sheetRowStart);
			if( m_row != null )
			{
				m_isRowAdvanced = true;
				// An end position keeps the sheet's width for every row; a row with no cell from
				// the start column on is read as one empty cell.
				if(!m_useSheetEndPos)
					m_fieldCnt = null == m_row ? 1 : Math.max(1, m_row.getLastCellNum() - m_sheetColStart);
				m_cellMax = Math.max(m_cellMax, m_rowMax * m_fieldCnt);   // grow the cell max if this row has more fields
			}
			m_rowCnt++;
		}

		private boolean advanceRowStart()
		{
			boolean rowExist = false;
			m_colCnt = 0;
			// Fetches the sheet's first selected row and counts it, leaving m_rowCnt at 1 to match
			// advanceNextRow's counting.
			m_row = m_sheet.getRow((1 < m_sheetIndex) ? 0 : m_sheetRowStart);
			if( m_row != null )
			    rowExist = true;
			m_rowCnt++;
			return rowExist;
		}
		
		/**
		 * read dynamically according to the current field type
		 * @param col	The column number
		 * @return A CellData object according to the current field type
		 */
		private DataxferFileCell getNextData(int col)
		{
			// m_rowCnt already includes this row, so the numbers are one-based: on the first sheet
			// with start row 2, the first row reports row 3, and the column is col plus 1.
			DataxferFileCell cellData = new DataxferFileCell((1 < m_sheetIndex) ? m_rowCnt : m_sheetRowStart + m_rowCnt, col + 1);
			// Under the RETURN_BLANK_AS_NULL policy set in initReader, getCell gives null for
			// blank as well as missing cells, so both become Undefined with null data.
			Cell cl = null == m_row ? null : m_row.getCell(col);
			String val = "";
			if(null == cl)
			{
				cellData.setCellType(RsCellType.Undefined);
				val = null;
			}
			else
			{
				CellType cellType = cl.getCellType();
				// A formula is read by its cached result type, so the value shown in the sheet is
				// uploaded; error and other results fall to BLANK.
				if(CellType.FORMULA == cellType)
				{
					switch (cl.getCachedFormulaResultType())
					{
					case NUMERIC:
						cellType = CellType.NUMERIC;
						break;
					case STRING:
						cellType = CellType.STRING;
						break;
					case BOOLEAN:
						cellType = CellType.BOOLEAN;
						break;
					default:
						//other formula results are treated as blank
						cellType = CellType.BLANK;
						break;
					}
				}
				switch (cellType)
				{
					case NUMERIC:
						boolean cont_process = false;
						// The cell style is checked only when the date/time conversion option is
						// on; otherwise every number is formatted as Numeric.
						if (m_attrs.getPropertiesConvSpreadsheetDateTime())
						{
							//If cell style is Date
							if (isDateType(cl))
							{
								// If getDateCellValue throws, the cell stays typed Date with null
								// data and the failure is logged.
								cont_process = true;
								cellData.setCellType(RsCellType.Date);
								Date date = null;
								try
								{
									date = cl.getDateCellValue(); // used for getting the time or date from a spreadsheet cell
									cellData.setDateValue(date);
								}
								catch (java.lang.NumberFormatException e)
								{
									// Exception occurs when Date/Time in the excel file does not match with Date/Time in IBMi
									AcsLogUtil.logInfo("Excel cell (" + (m_sheetRowStart + m_rowCnt) + ","
											+ (m_sheetColStart + col + 1) + ") doesn't match IBM i field");
									AcsLogUtil.logSevere(e);
								}
								catch (java.lang.IllegalArgumentException e1) // handle IllegalArgumentException thrown by getDateCellValue();
								{
									// Exception occurs when Date/Time in the excel file does not match with Date/Time in IBMi
									AcsLogUtil.logInfo("Excel cell (" + (m_sheetRowStart + m_rowCnt) + ","
											+ (m_sheetColStart + col + 1) + ") doesn't match IBM i field");
									AcsLogUtil.logSevere(e1);
								}
								val = (null == date) ? null : new SimpleDateFormat("yyyy-MM-dd", AcsConstants.LOC_US).format(date);
							}
							// Checked after the date test, so a style matching both lists ends as
							// Time.
							if (isTimeType(cl))
							{
								cont_process = true;
								cellData.setCellType(RsCellType.Time);
								Date date = null;
								try
								{
									date = cl.getDateCellValue(); // used for getting the time or date from a spreadsheet cell
									cellData.setDateValue(date);
								}
								catch (java.lang.NumberFormatException e)
								{
									// Exception occurs when Date/Time in the excel file does not match with Date/Time in IBMi
									AcsLogUtil.logInfo("Excel cell (" + (m_sheetRowStart + m_rowCnt) + ","
											+ (m_sheetColStart + col + 1) + ") doesn't match IBM i field");
									AcsLogUtil.logSevere(e);
								}
								catch (java.lang.IllegalArgumentException e1)
								{
									// Exception occurs when Date/Time in the excel file does not match with Date/Time in IBMi
									AcsLogUtil.logInfo("Excel cell (" + (m_sheetRowStart + m_rowCnt) + ","
											+ (m_sheetColStart + col + 1) + ") doesn't match IBM i field");
									AcsLogUtil.logSevere(e1);
								}
								val = (null == date) ? null : new SimpleDateFormat("HH:mm:ss", AcsConstants.LOC_US).format(date);
							}
						}
						if (!cont_process)
						{
							cellData.setCellType(RsCellType.Numeric);
							// Formats without grouping and with only a leading minus as sign, so
							// -1234.5 with a comma separator becomes -1234,5.
							DecimalFormat nf = new DecimalFormat();
							nf.setGroupingUsed(false);
							nf.setNegativePrefix("-");
							nf.setNegativeSuffix("");
							nf.setPositivePrefix("");
							nf.setPositiveSuffix("");
                                    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
							// Only the first character of the configured separator is used.
							symbols.setDecimalSeparator(m_decSep.getStringValue().charAt(0));
							nf.setDecimalFormatSymbols(symbols);
							double value = cl.getNumericCellValue();
							nf.setMaximumFractionDigits(getmaximumFractionDigits(15, value));
							val = nf.format(value);
						}
						break;
					case STRING:
						cellData.setCellType(RsCellType.Character);
						val = cl.getStringCellValue();
						break;
					case FORMULA:
					    try
					    {
					        //get formula value and set type as Formula
					        cellData.setCellType(RsCellType.Formula);
					        val = cl.getCellFormula();
					        break;
					    }
					    catch(Exception e)
					    {
					        AcsLogUtil.logWarning(e);
					        break;
					    }

					case BLANK:
						// Reached for formulas whose cached result is not numeric, string or
						// boolean; they upload as empty character data.
						cellData.setCellType(RsCellType.Character);
						val = "";
						break;
					case BOOLEAN:
						cellData.setCellType(RsCellType.Character);
						// Booleans upload as the text true or false.
						val = Boolean.toString(cl.getBooleanCellValue());
						break;
					// An error cell gets no cell type and keeps the empty string it started with.
					case ERROR:
				}
			}
			// Counts every cell handed out, missing ones included, for getPercentProgress.
			m_cellCnt++;
			cellData.setData(val);
			return cellData;
		}

		/*
		Gets the data format string of the Excel cell style and checks whether it is one of the known date formats.
		 */
		private boolean isDateType(Cell excel_cell) 
		{
			// Compares the exact style format string against a fixed list, so a format variant not
			// listed is uploaded as a number.
			String TemporalFormatstr = excel_cell.getCellStyle().getDataFormatString();
			return "m/d/yy".equals(TemporalFormatstr) || "m/d/yyyy".equals(TemporalFormatstr) || "d-mmm-yy".equals(TemporalFormatstr)
					|| "d-mmm".equals(TemporalFormatstr) || "mmm-yy".equals(TemporalFormatstr) || "m/d/yy h:mm".equals(TemporalFormatstr)
					|| "yyyy-mm-dd".equals(TemporalFormatstr) || "yyyy-mm-dd;@".equals(TemporalFormatstr) || "[$-F800]dddd, mmmm dd, yyyy".equals(TemporalFormatstr) || "m/d;@".equals(TemporalFormatstr) || "m/d/yy;@".equals(TemporalFormatstr)
					|| "mm/dd/yy;@".equals(TemporalFormatstr) || "[$-409]d-mmm;@".equals(TemporalFormatstr) || "[$-409]d-mmm-yy;@".equals(TemporalFormatstr) || "[$-409]dd-mmm-yy;@".equals(TemporalFormatstr)
					|| "[$-409]mmm-yy;@".equals(TemporalFormatstr) || "[$-409]mmmm-yy;@".equals(TemporalFormatstr) || "[$-409]mmmm d, yyyy;@".equals(TemporalFormatstr) || "[$-409]m/d/yy h:mm AM/PM;@".equals(TemporalFormatstr)
					|| "m/d/yy h:mm;@".equals(TemporalFormatstr) || "[$-409]mmmmm;@".equals(TemporalFormatstr) || "[$-409]mmmmm-yy;@".equals(TemporalFormatstr) || "m/d/yyyy;@".equals(TemporalFormatstr)
					|| "[$-409]d-mmm-yyyy;@".equals(TemporalFormatstr) || "mm/dd/yyyy".equals(TemporalFormatstr) || "mm/dd/yyyy;@".equals(TemporalFormatstr) || "mm/dd/yy".equals(TemporalFormatstr)
					|| "mm/dd/yy;@".equals(TemporalFormatstr) || "dd/mm/yyyy;@".equals(TemporalFormatstr) || "dd/mm/yyyy".equals(TemporalFormatstr) || "dd/mm/yy;@".equals(TemporalFormatstr)
					|| "yyyy/m/d;@".equals(TemporalFormatstr) || "yyyy/mm/dd;@".equals(TemporalFormatstr) ||"d.m.yyyy;@".equals(TemporalFormatstr) || "dd.mm.yy;@".equals(TemporalFormatstr)
					|| "dd.mm.yyyy".equals(TemporalFormatstr);
		}
		
		private boolean isTimeType(Cell excel_cell)  
		{
			// Same exact-match test for time formats; a match gives the cell the Time type.
			String TemporalFormatstr = excel_cell.getCellStyle().getDataFormatString();
			return "h:mm AM/PM".equals(TemporalFormatstr) || "h:mm:ss AM/PM".equals(TemporalFormatstr) || "h:mm".equals(TemporalFormatstr) || "h:mm:ss".equals(TemporalFormatstr)
				    		|| "[h]:mm:ss".equals(TemporalFormatstr) || "mm:ss.0".equals(TemporalFormatstr) || "mm:ss".equals(TemporalFormatstr) || "hh.mm.ss".equals(TemporalFormatstr)
						|| "h:mm;@".equals(TemporalFormatstr) || "[$-409]h:mm AM/PM;@".equals(TemporalFormatstr) || "h:mm:ss;@".equals(TemporalFormatstr) || "[$-409]h:mm:ss AM/PM;@".equals(TemporalFormatstr)
						|| "mm:ss.0;@".equals(TemporalFormatstr) || "[$-409]h:mm:ss AM/PM".equals(TemporalFormatstr) || "[h]:mm:ss;@".equals(TemporalFormatstr) || "[$-F400]h:mm:ss AM/PM".equals(TemporalFormatstr)
				    		|| "hh:mm:ss".equals(TemporalFormatstr);
		}
	}

	// Set by initReader; iterator and getNumberOfSheets need it loaded first.
	private Workbook m_workbook;
	// Fields per row on the current sheet, written by the iterator.
	private int m_fieldCnt = 0;
	// Cells handed out over the reader's life; a double, so the progress division is done in
	// floating point.
	private double m_cellCnt = 0;
	// Expected cell count for the current sheet; starting at 1 keeps getPercentProgress from
	// dividing by zero before iteration.
	private double m_cellMax = 1;
	private boolean m_useSheetStartPos = false;
	private boolean m_useSheetEndPos = false;
	// Zero-based offsets taken from the attributes; they stay 0 when the matching position option
	// is off.
	private int m_sheetStart = 0;
	private int m_sheetRowStart = 0;
	private int m_sheetRowEnd = 0;
	private int m_sheetColStart = 0;
	private int m_sheetColEnd = 0;
	private DataxferConst.DtDecimalSep m_decSep;

	protected abstract Workbook getWorkbook(File xlFile) throws FileNotFoundException, IOException;

	@Override
	public DataxferFileCellIterator iterator()
	{
		return new PoiCellIterator();
	}

	@Override
	public void initReader(Component gui, DataxferUploadAttrs attrs) throws DbException
	{
		super.initReader(gui, attrs);

		try
		{
			m_workbook = getWorkbook(m_clientFile);
		}
		catch(FileNotFoundException e)
		{
			// A missing file is reported with the client file name; other read and permission
			// failures become internal errors.
			throw DbException.fileNotExist(e, m_attrs.getClientInfoClientFile());
		}
		catch(IOException e)
		{
			throw DbException.internalError(e);
		}
		catch(SecurityException se)
		{
			throw DbException.internalError(se);
		}

		// Makes getCell return null for blank cells, which getNextData types as Undefined.
		m_workbook.setMissingCellPolicy(Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
        m_useSheetStartPos = attrs.getClientInfoUseSpreadsheetStartPosition();
        m_useSheetEndPos = attrs.getClientInfoUseSpreadsheetEndPosition();
        if (m_useSheetStartPos)
        {
            // The attributes are one-based, so a start sheet or row of 1 becomes offset 0; column
            // letters are turned into numbers by RsFile before the same shift.
            m_sheetStart = attrs.getClientInfoSpreadsheetStart() - 1;
            m_sheetRowStart = attrs.getClientInfoSpreadsheetRowStart() - 1;
            m_sheetColStart = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnStart()) - 1;
        }
        //the end values can be specified
        if (m_useSheetEndPos)
        {
            m_sheetRowEnd = attrs.getClientInfoSpreadsheetRowEnd() - 1;
            m_sheetColEnd = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnEnd()) - 1;
        }
        m_decSep = attrs.getOptionsDecimalSep();
	}

	@Override
	public boolean supportsColumnHeaders()
	{
		return true;
	}

	@Override
	public int getPercentProgress() throws DbException
	{
		// Example: 50 cells of 200 gives 25; because m_cellCnt keeps counting across sheets while
		// m_cellMax is per sheet, the result is capped at 100.
		int retVal = new BigDecimal((m_cellCnt / m_cellMax) * 100).intValue();
		if(100 < retVal)
			retVal = 100;
		return retVal;
	}

	public int getNumberOfSheets()
	{
		return m_workbook.getNumberOfSheets();
	}
}
