/*
 * Streams one worksheet of an XLSX workbook through a SAX parser on its own thread and turns each
 * cell into a DataxferFileCell that it puts on a shared queue. The constructor builds a
 * namespace-aware parser whose content handler is XssfSheetHandler, a subclass of POI's
 * XSSFSheetXMLHandler, and run() drives the parse. For each c element, startElement creates the
 * current cell from its attributes and characters() collects its raw stored text. POI then calls
 * SheetContentHandler.cell with the formatted value, which settles the cell's final type and data
 * and queues it. The outer fields m_dxCell and m_interrupt are shared by both inner handlers, and
 * the close indicator or an interrupted put stops the parse at the next element end.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLinkedBlockingDeque;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.Component;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.eventusermodel.XSSFSheetXMLHandler;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This implementation of the Runnable interface parses an XLSX sheet and puts
 * its cells on a queue.
 */
@Copyright(
    "Licensed Materials - Property of Sample Vendor\n" + "5733-XJ1\n" + "(C) Copyright Sample Vendor 2012, 2017.\n"
        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n"
)
public class DataxferXlsxEventHandler implements Runnable, AcsConstants
{

	/**
	 * Patterns tried in order by isDateType against a styled cell's formatted text; any pattern
	 * whose parse succeeds marks the cell as a Date.
	 */
	private static final String[] DATE_FORMATS = { "M/d/yy", "M/d/yyyy", "d-MMM-yy", "d-MMM", "MMM-yy", "M/d/yy h:mm", "yyyy-MM-dd",
			"dddd, MMMM dd, yyyy", "M/d", "M/d/yy", "MM/dd/yy", "d-MMM", "d-MMM-yy", "dd-MMM-yy", "MMM-yy", "MMMM-yy", "MMMM d, yyyy",
			"M/d/yy h:mm a", "MMMMM", "MMMMM-yy", "M/d/yyyy", "d-MMM-yyyy", "MM/dd/yyyy", "MM/dd/yy", "dd/MM/yyyy", "dd/MM/yy",
			"yyyy/M/d", "yyyy/MM/dd" };

	/**
	 * Patterns tried by isTimeType, which runs only after every date pattern has failed, so text
	 * matching both lists is classed as a date.
	 */
	private static final String[] TIME_FORMATS = { "h:mm a", "h:mm:ss a", "h:mm", "h:mm:ss", "[h]:mm:ss", "mm:ss.0", "mm:ss",
			"hh.mm.ss", "h:mm", "h:mm a", "h:mm:ss", "h:mm:ss a", "hh:mm:ss" };
	private final XMLReader m_reader;
	private final AcsLinkedBlockingDeque<DataxferFileCell> m_queue;
	private final InputSource m_inputSrc;
	/**
	 * The cell being built. startElement replaces it at each c element, characters() appends to it
	 * and cell() finishes and queues it, so only one cell is in progress at a time.
	 */
	private DataxferFileCell m_dxCell = null;
	private final DataxferReaderBase.CloseIndicator m_close;
	/**
	 * Set by cell() when a queue put is interrupted; endElement then aborts the parse, and run()
	 * skips donePutting.
	 */
	private boolean m_interrupt = false;
	private final Component m_parent;
	private final DataxferUploadAttrs m_attrs;

	public DataxferXlsxEventHandler(Component parentPanel, DataxferUploadAttrs attrs, OPCPackage opcPackage, XSSFReader xssfReader,
			AcsLinkedBlockingDeque<DataxferFileCell> queue, InputSource inputSrc, DataxferReaderBase.CloseIndicator closeIndicatorp)
			throws RsFile.DbException
	{
		m_parent = parentPanel;
		m_attrs = attrs;
		try
		{
			// The formatter POI uses for formattedValue follows the environment locale; its
			// default number format keeps up to 34 fraction digits so unstyled numbers are not
			// rounded before cell() compares them with the raw value.
			HSSFDataFormatter formatter = new HSSFDataFormatter(AcsEnvironment.getEnvironment().getLocale());
			NumberFormat defaultNumFormat = NumberFormat.getNumberInstance(AcsEnvironment.getEnvironment().getLocale());
			defaultNumFormat.setMaximumFractionDigits(34);
			formatter.setDefaultNumberFormat(defaultNumFormat);

			// Read the SharedStringsTable file
			m_close = closeIndicatorp;
			// POI's sheet handler takes only elements of the spreadsheet namespace, so the parser
			// has to report namespaces.
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// Any document type declaration in the sheet XML makes the parse fail.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			m_reader = factory.newSAXParser().getXMLReader();
			// The shared strings are read from the package here so POI can resolve string-table
			// indexes into text before it calls cell().
			XssfSheetHandler dxHandler = new XssfSheetHandler(xssfReader.getStylesTable(), new ReadOnlySharedStringsTable(opcPackage),
					formatter, false);
			m_reader.setContentHandler(dxHandler);
			m_inputSrc = inputSrc;
		}
		catch (SAXException e)
		{
			throw RsFile.DbException.internalError(e);
		}
		catch (InvalidFormatException e)
		{
			throw RsFile.DbException.internalError(e);
		}
		catch (IOException e)
		{
			throw RsFile.DbException.internalError(e);
		}
		catch (ParserConfigurationException e)
		{
			throw RsFile.DbException.internalError(e);
		}
		m_queue = queue;
	}
	
	
	/**
	 * Start the 'parsing' in a separate thread.
	 */
	public void run()
	{
		try
		{
			// Blocks until the whole sheet is read or a handler throws; every queued cell is put
			// from this thread.
			m_reader.parse(m_inputSrc);
		}
		catch (DataxferReaderXlsxEvent.CancelExcelParseException e)
		{
			//This user cancelled the upload
			AcsLogUtil.logInfo(e.toString());
		}
		catch (SAXException e)
		{
			AcsMsgUtil.msg(m_parent, e);
		}
		catch (IOException e)
		{
			AcsMsgUtil.msg(m_parent, e);
		}
		finally
		{
			try
			{
				if (!m_interrupt)
				{
					// Tells the consumer no more cells will come; skipped after an interrupted put
					// because the queue was not reached then either.
					m_queue.donePutting();
				}
			}
			catch (InterruptedException e)
			{
				// Clears the thread's interrupted flag before trying donePutting once more, so the
				// consumer still gets the end signal.
				Thread.interrupted(); // clear out the interrupted flag
				AcsLogUtil.logSevere(e);
				try
				{
					m_queue.donePutting();
				}
				catch (InterruptedException ee)
				{
					Thread.interrupted(); // clear out the interrupted flag
					AcsLogUtil.logSevere(e);
				}
			}	
			
			try
			{
				// The byte stream is closed on every path, including cancel and parse errors.
				m_inputSrc.getByteStream().close();
			}
			catch (IOException e)
			{
				AcsLogUtil.logSevere(e);
			}
		}
		
	}

	@Copyright(
		        "Licensed Materials - Property of Sample Vendor\n" + "5733-XJ1\n" + "(C) Copyright Sample Vendor 2012, 2017.\n"
		        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or " +
		            "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n"
	)
	private class XssfSheetHandler extends XSSFSheetXMLHandler
	{
		XssfSheetHandler(StylesTable styles, ReadOnlySharedStringsTable strings, DataFormatter dataFormatter, boolean formulas)
		{
			// Passing false asks POI for cached formula results rather than formula text, so
			// formula cells reach cell() with their computed values.
			super(styles, strings, new SheetContentHandler(), dataFormatter, formulas);
		}

		/**
		 * SpreadsheetML element and attribute names: c is a cell, r its reference such as "C7", t
		 * its type, s its style index, and f a formula.
		 */
		private static final String ELEMENT_CELL = "c";
		private static final String ATTR_CELL_REFERENCE = "r";
		private static final String ATTR_CELL_TYPE = "t";
		private static final String ATTR_CELL_STYLE = "s";
		private static final String CELL_TYPE_STRING = "s";
		private static final String CELL_TYPE_INLINE_STR = "inlineStr";
		private static final String CELL_TYPE_BOOLEAN = "b";
		private static final String ELEMENT_FORMULA = "f";
		private boolean m_insideCell = false;

		@Override
		public void endElement(String uri, String localName, String name) throws SAXException
		{
			{
				// POI's own handling runs first, which is where cell() is called for a finished c
				// element, so the current cell is queued before any cancel check.
				super.endElement(uri, localName, name);

				if (name.equals(ELEMENT_CELL))
				{
					m_insideCell = false;
				}
				// Checked at every element end, so a cancel or a failed put stops the parse within
				// one element.
				if (m_close.isClosing() || m_interrupt)
				{ // stop
					// parsing
					// the spreadsheet because they user cancelled the import.
					AcsLogUtil.logInfo("Canceling the XLSX event handler thread.");
					throw DataxferReaderXlsxEvent.CANCEL_PARSE;
				}
			}											
		}

		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
		{
			if (name.equals(ELEMENT_CELL))
			{
				m_insideCell = true;

				// Get the cell reference and column number.
				// For cells that have no content there will be no calls to
				// character(). So we have to parse out the cell reference here
				// so we
				// can fill the gaps and get the DataxferFileCell column number
				// to
				// deal with any non-empty cells that may come after an empty
				// cell.
				String cellRef = attributes.getValue(ATTR_CELL_REFERENCE);
				// For a reference such as "C7", startAt is 1, giving column 3 from "C" and row 7
				// from "7"; if the reference has no digits or no letters, row or column stays 0
				// and a log line is written.
				int startAt = getFirstDigitIndex(cellRef);
				int row = 0;
				int col = 0;
				if (startAt >= 0)
				{
					col = getColumn(cellRef.substring(0, startAt));
					if (startAt < cellRef.length())
					{
						row = Integer.parseInt(cellRef.substring(startAt));
					}
					else
					{
						AcsLogUtil.logInfo("cellref: " + cellRef);
					}
				}
				else
				{
					AcsLogUtil.logInfo("cellref: " + cellRef);
				}

				m_dxCell = new DataxferFileCell(row, col);
				String cellType = attributes.getValue(ATTR_CELL_TYPE);
				// With no t attribute the stored value is a number; a style attribute is recorded
				// because only styled numbers can show as dates, times or rounded decimals in
				// cell().
				if (null == cellType)
				{
					m_dxCell.setCellType(RsFile.RsCellType.Numeric);
					if (null != attributes.getValue(ATTR_CELL_STYLE))
						m_dxCell.setHasStyle(true);
				}
				else if (AcsBaseUtilities.isOneOf(cellType, new String[] { CELL_TYPE_STRING, CELL_TYPE_BOOLEAN, CELL_TYPE_INLINE_STR }))
				{
					// Shared, inline and boolean cells are treated as text, so characters() never
					// collects their raw text and cell() copies POI's formatted value unchanged.
					m_dxCell.setCellType(RsFile.RsCellType.Character);
				}
				else
				{
					// assume numeric if the cell type isn't listed
					m_dxCell.setCellType(RsFile.RsCellType.Numeric);
					if (null != attributes.getValue(ATTR_CELL_STYLE))
						m_dxCell.setHasStyle(true);
				}

			}
			else if (name.equals(ELEMENT_FORMULA))
			{
				// Marks the current cell as a formula; this relies on the f element appearing
				// inside a c element, after m_dxCell has been set.
				m_dxCell.setCellType(RsFile.RsCellType.Formula);
			}

			// The superclass must see every element, because it tracks the value text and calls
			// cell() on its own.
			super.startElement(uri, localName, name, attributes);
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{

			super.characters(ch, start, length);
			// Only numeric cells collect raw text, because cell() parses that text as a double and
			// compares it with the formatted value.
			if (m_dxCell != null && m_dxCell.isTypeNumeric() && m_insideCell)
			// this method gets called more than once so we accumulate all the data
			{
				// SAX may split one value across several calls, so the pieces are joined; for
				// example "12" then "3.5" gives "123.5".
				if (length > 0)
					m_dxCell.setData(null == m_dxCell.getData() ? new String(ch, start, length)
					                                            : m_dxCell.getData().concat(new String(ch, start, length)));
				else
					m_dxCell.setData("");
			}
		}

		/**
		 * Figures out the column.
		 * 
		 * @param column
		 *            The part of the cell reference that is (hopefully) the
		 *            column
		 * @return The column
		 */
		private int getColumn(String column)
		{
			int retval = 0;
			if ("AH".equals(column))
				retval = 0;
			{
				// Reads the letters as base 26 with A=1, so "C" gives 3 and "AB" gives 1*26+2=28;
				// the column numbers are therefore 1-based.
				for (char ch : column.toCharArray())
				{
					retval = retval * 26 + (ch - 'A' + 1);
				}
			}
			return Math.abs(retval);
		}

		/**
		 * Gets the index of the first digit in the string. Errs on the side of
		 * safety by searching backwards from the end of the string and returning
		 * the index of the last available digit that it finds.
		 * 
		 * @param cellRef
		 *            - The string to parse
		 * @return The index of the first digit, or -1 if there are none
		 */
		private int getFirstDigitIndex(String cellRef)
		{
			// Scans from the end, and every digit found overwrites retval, so the lowest digit
			// index wins; for "AB12" the result is 2.
			int lastIndex = cellRef.length() - 1;
			int retval = -1;

			char[] chars = cellRef.toCharArray();
			for (int ii = lastIndex; ii >= 0; --ii)
			{
				if (Character.isDigit(chars[ii]))
					retval = ii;
			}

			return retval;
		}

	}

	@Copyright(
		        "Licensed Materials - Property of Sample Vendor\n" + "5733-XJ1\n" + "(C) Copyright Sample Vendor 2012, 2017.\n"
		        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or " +
		            "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n"
	)
	private class SheetContentHandler implements XSSFSheetXMLHandler.SheetContentsHandler
	{
		private final NumberFormat m_numFmt = NumberFormat.getNumberInstance(AcsEnvironment.getEnvironment().getLocale());

		protected SheetContentHandler()
		{
			// Grouping is off so output has no thousands separators, for example "1234.5" and not
			// "1,234.5", while the locale's decimal separator is kept.
			m_numFmt.setGroupingUsed(false);
		}

		public void startRow(int rowNum)
		{

		}

		public void endRow(int rowNum)
		{

		}

		public void cell(String cellReference, String formattedValue, XSSFComment comment)
		{

			if (m_dxCell.isTypeNumeric())
			{
				boolean resultExact = false;
				// Raw text is the value as stored in the sheet; resultExact is true when the
				// formatted text parses to the same double, meaning the style did not change it.
				double resultNum = Double.parseDouble(m_dxCell.getData());

				try
				{
					resultExact = Double.parseDouble(formattedValue) == resultNum;
				}
				catch (NumberFormatException e)
				{
					// expected from above method call if its a date/time result.
				}

				// A styled value whose display differs from the stored number is tested as a date,
				// then a time, and otherwise rounded to the fraction digits shown. For example,
				// stored 3.14159 shown as "3.14" keeps the fraction length fractionLength reports
				// for "3.14".
				if (m_dxCell.hasStyle() && !resultExact)
				{
					if (isDateType(formattedValue))
					{
						m_dxCell.setCellType(RsFile.RsCellType.Date);
						// Converts the stored serial number using the 1900 date system, since
						// false is passed for the 1904 option.
						Date date = DateUtil.getJavaDate(resultNum, false);
						m_dxCell.setDateValue(date);
					}
					else if (isTimeType(formattedValue))
					{
						m_dxCell.setCellType(RsFile.RsCellType.Time);
						Date date = DateUtil.getJavaDate(resultNum, false);
						m_dxCell.setDateValue(date);
					}
					else
					{
						// if formattedValue is exponential, fractionLength() could be as
						//  large as the exponent (e.g. 1.2345678E+34 would give 34 decimal
						//  places), so a reasonable maximum is used instead.
						DataxferConst.DtDecimalSep dtDecSeparator = m_attrs.getOptionsDecimalSep();
						// For exponential display the fraction length is computed from the number
						// with a cap of 15 instead of being read from the text.
						int maxFractDigits = dtDecSeparator.isExponential(formattedValue) ?  DataxferReaderBase.getmaximumFractionDigits(15, resultNum) : dtDecSeparator.fractionLength(formattedValue);
						m_numFmt.setMaximumFractionDigits(maxFractDigits);
						m_dxCell.setData(m_numFmt.format(resultNum));
					}
				}
				else
				{
					// Unstyled numbers, or styled ones shown unchanged, get a fraction digit count
					// computed from the value with a limit of 15.
					int maxFractDigits = DataxferReaderBase.getmaximumFractionDigits(15, resultNum);
					m_numFmt.setMaximumFractionDigits(maxFractDigits);
					m_dxCell.setData(m_numFmt.format(resultNum));
				}
			}
			else
				m_dxCell.setData(formattedValue);
			try
			{
				// Blocks while the queue is full; an interrupt here sets m_interrupt, and the cell
				// is not queued.
				m_queue.put(m_dxCell);
			}
			catch (InterruptedException e)
			{
				AcsLogUtil.logSevere(e);
				m_interrupt = true;
			}

		}

		public void headerFooter(String text, boolean bln, String string)
		{
			// header/footer text is ignored
		}

		private boolean isDateType(String formattedValue)
		{
			// Each pattern is applied to one SimpleDateFormat; parse(String) needs only a leading
			// match, not the whole text, to succeed.
			SimpleDateFormat sdf = new SimpleDateFormat();

			for (String format : DATE_FORMATS)
			{
				try
				{
					sdf.applyPattern(format);
					sdf.parse(formattedValue);
					return true;
				}
				catch (IllegalArgumentException e)
				{
					// A pattern that applyPattern rejects is logged and skipped, and the next
					// pattern is tried.
					AcsLogUtil.logSevere(e);
				}
				catch (ParseException e)
				{
					// this is expected to throw...just try the next format.
				}
			}

			return false;
		}

		private boolean isTimeType(String formattedValue)
		{
			SimpleDateFormat sdf = new SimpleDateFormat();

			for (String format : TIME_FORMATS)
			{
				try
				{
					// Same leading-match test as isDateType, over the time patterns.
					sdf.applyPattern(format);
					sdf.parse(formattedValue);
					return true;
				}
				catch (IllegalArgumentException e)
				{
					AcsLogUtil.logSevere(e);
				}
				catch (ParseException e)
				{
					// this is expected to throw...just try the next format.
				}
			}
			return false;
		}

	}

}
