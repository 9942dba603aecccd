/*
 * Reads an OpenDocument spreadsheet by opening the client file as a zip and parsing its
 * content.xml with namespace awareness and DOCTYPE declarations refused. toWorkbook turns each
 * table element into one sheet of an in-memory XSSFWorkbook, which the POI superclass then reads.
 * Rows and cells with repeat counts are expanded into consecutive indexes, while empty repeats
 * only move the index. Cells with a value type become numbers, booleans or styled dates and times;
 * all other cells take the text of their paragraphs. Every lookup uses namespace URI plus local
 * name, so the document's prefixes do not matter.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class handles reading from an OpenDocument spreadsheet (.ods). The sheets of the
 * document's content.xml are copied into an in-memory workbook, which the POI reader then reads
 * like any other workbook; dates and times keep a date or time format.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferReaderODS extends DataxferReaderPOI
{
	/**
	 * Elements and attributes are matched by these URIs, never by prefix.
	 */
	private static final String NS_TABLE  = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
	private static final String NS_OFFICE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
	private static final String NS_TEXT   = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

	@Override
	protected Workbook getWorkbook(final File file) throws FileNotFoundException, IOException
	{
		// The client file is checked before the zip is opened, so a missing file raises
		// FileNotFoundException naming its path.
		if (!m_clientFile.exists()) {
			throw new FileNotFoundException(m_clientFile.getPath());
		}
		final Document doc;
		try (ZipFile zip = new ZipFile(m_clientFile)) {
			final ZipEntry content = zip.getEntry("content.xml");
			// A zip without content.xml is rejected with an IOException.
			if (null == content) {
				throw new IOException("Not an OpenDocument spreadsheet: " + m_clientFile);
			}
			final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			// With this feature set, a document containing a DOCTYPE fails to parse with a
			// SAXException, which the catch below turns into an IOException.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			try (InputStream in = zip.getInputStream(content)) {
				// The whole DOM is built before the zip closes, so nothing later reads from the
				// archive.
				doc = dbf.newDocumentBuilder().parse(in);
			}
		} catch (ParserConfigurationException | SAXException e) {
			// Parser setup and parse errors are wrapped so callers only deal with the declared
			// IOException.
			throw new IOException(e);
		}
		return toWorkbook(doc);
	}

	/** Copies the tables of an ODS content document into a workbook, one sheet per table. */
	static Workbook toWorkbook(Document doc)
	{
		// The two styles are created once here and shared by every date and time cell, rather than
		// adding a new style per cell.
		final XSSFWorkbook wb = new XSSFWorkbook();
		final CellStyle dateStyle = wb.createCellStyle();
		dateStyle.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));
		final CellStyle timeStyle = wb.createCellStyle();
		timeStyle.setDataFormat(wb.createDataFormat().getFormat("hh:mm:ss"));

		// This finds table elements at any depth, in document order.
		final NodeList tables = doc.getElementsByTagNameNS(NS_TABLE, "table");
		for (int t = 0; t < tables.getLength(); ++t) {
			final Element table = (Element) tables.item(t);
			final String name = table.getAttributeNS(NS_TABLE, "name");
			// An unnamed table takes its position as a name, e.g. the third table with no name
			// becomes Sheet3.
			final Sheet sheet = wb.createSheet(name.isEmpty() ? "Sheet" + (t + 1) : name);
			int rowIndex = 0;
			// Rows inside header-row, row and group wrappers are flattened into one sequence in
			// document order.
			for (Element rowEl : children(table, "table-row", "table-header-rows", "table-rows", "table-row-group")) {
				// Example: a row with data repeated 3 times at index 4 creates rows 4, 5 and 6; an
				// empty row repeated 1000 times creates none but moves the index from 4 to 1004.
				final int rowRepeat = repeat(rowEl, "number-rows-repeated");
				final boolean rowHasData = hasData(rowEl);
				for (int r = 0; r < rowRepeat; ++r) {
					if (rowHasData) {
						fillRow(sheet.createRow(rowIndex), rowEl, dateStyle, timeStyle);
					}
					++rowIndex;
					if (!rowHasData) {
						// trailing empty rows are often repeated up to the sheet's limit
						rowIndex += rowRepeat - 1;
						break;
					}
				}
			}
		}
		// A document with no tables still yields a workbook with one empty sheet.
		if (0 == wb.getNumberOfSheets()) {
			wb.createSheet("Sheet1");
		}
		return wb;
	}

	private static void fillRow(Row row, Element rowEl, CellStyle dateStyle, CellStyle timeStyle)
	{
		int col = 0;
		// Covered cells take their column positions too, so the cells after a merged area stay in
		// their own columns.
		for (Element cellEl : children(rowEl, "table-cell", "covered-table-cell")) {
			final int colRepeat = repeat(cellEl, "number-columns-repeated");
			final boolean cellHasData = hasData(cellEl);
			// An empty cell creates nothing, but its repeat count still moves the column, e.g.
			// three empty cells at column 2 make the next cell start at column 5.
			for (int c = 0; c < colRepeat && cellHasData; ++c) {
				setCell(row.createCell(col + c), cellEl, dateStyle, timeStyle);
			}
			col += colRepeat;
		}
	}

	private static void setCell(Cell cell, Element cellEl, CellStyle dateStyle, CellStyle timeStyle)
	{
		// An absent value-type attribute comes back as an empty string, which falls to the default
		// branch and is read as text.
		final String type = cellEl.getAttributeNS(NS_OFFICE, "value-type");
		try {
			switch (type) {
			case "float":
			case "percentage":
			case "currency":
				// Percentage and currency cells keep the plain number from office:value, without a
				// percent sign or currency symbol.
				cell.setCellValue(Double.parseDouble(cellEl.getAttributeNS(NS_OFFICE, "value")));
				return;
			case "boolean":
				// Only "true", in any case, gives true; any other value gives false.
				cell.setCellValue(Boolean.parseBoolean(cellEl.getAttributeNS(NS_OFFICE, "boolean-value")));
				return;
			case "date": {
				final String v = cellEl.getAttributeNS(NS_OFFICE, "date-value");
				// A plain year-month-day value is exactly 10 characters, so a longer value carries
				// a time part and is parsed as a date-time.
				cell.setCellValue(v.length() > 10 ? DateUtil.getExcelDate(LocalDateTime.parse(v))
				                                  : DateUtil.getExcelDate(LocalDate.parse(v)));
				cell.setCellStyle(dateStyle);
				return;
			}
			case "time": {
				// e.g. PT13H45M00S
				final java.time.Duration d = java.time.Duration.parse(cellEl.getAttributeNS(NS_OFFICE, "time-value"));
				// Whole seconds are taken modulo one day, so PT25H00M00S becomes one in the
				// morning and any fraction of a second is dropped.
				cell.setCellValue(DateUtil.convertTime(LocalTime.ofSecondOfDay(d.getSeconds() % 86400).toString()));
				cell.setCellStyle(timeStyle);
				return;
			}
			default:
				break;
			}
		} catch (NumberFormatException | DateTimeParseException e) {
			// a value attribute that does not parse is read as its text
		}
		// Reached for string cells, untyped cells, unknown types and values that failed to parse.
		cell.setCellValue(text(cellEl));
	}

	/** The text of the cell's paragraphs, one line each. */
	private static String text(Element cellEl)
	{
		// Each text paragraph found under the cell adds one line, separated by newlines; a cell
		// with no paragraphs gives an empty string.
		final StringBuilder sb = new StringBuilder();
		final NodeList ps = cellEl.getElementsByTagNameNS(NS_TEXT, "p");
		for (int i = 0; i < ps.getLength(); ++i) {
			if (i > 0) {
				sb.append('\n');
			}
			appendText(ps.item(i), sb);
		}
		return sb.toString();
	}

	/**
	 * Walks the children recursively: text nodes are copied, a text:s element adds its c count of
	 * spaces (1 when c is absent, e.g. c="3" adds three), a tab element adds a tab character, and
	 * any other element, such as a span, is searched for more text.
	 */
	private static void appendText(Node n, StringBuilder sb)
	{
		for (Node c = n.getFirstChild(); null != c; c = c.getNextSibling()) {
			if (Node.TEXT_NODE == c.getNodeType()) {
				sb.append(c.getNodeValue());
			} else if (Node.ELEMENT_NODE == c.getNodeType()) {
				if ("s".equals(c.getLocalName()) && NS_TEXT.equals(c.getNamespaceURI())) {
					final String cnt = ((Element) c).getAttributeNS(NS_TEXT, "c");
					for (int i = cnt.isEmpty() ? 1 : Integer.parseInt(cnt); i > 0; --i) {
						sb.append(' ');
					}
				} else if ("tab".equals(c.getLocalName())) {
					sb.append('\t');
				} else {
					appendText(c, sb);
				}
			}
		}
	}

	/**
	 * A row or cell counts as having data if it carries a value type itself, or if any descendant
	 * is a text paragraph, an office-namespace element, or a table cell with a value type.
	 */
	private static boolean hasData(Element el)
	{
		if (el.hasAttributeNS(NS_OFFICE, "value-type")) {
			return true;
		}
		if (el.getElementsByTagNameNS(NS_TEXT, "p").getLength() > 0) {
			return true;
		}
		return el.getElementsByTagNameNS(NS_OFFICE, "*").getLength() > 0
		    || hasValueTypeBelow(el);
	}

	private static boolean hasValueTypeBelow(Element el)
	{
		final NodeList cells = el.getElementsByTagNameNS(NS_TABLE, "table-cell");
		for (int i = 0; i < cells.getLength(); ++i) {
			if (((Element) cells.item(i)).hasAttributeNS(NS_OFFICE, "value-type")) {
				return true;
			}
		}
		return false;
	}

	private static int repeat(Element el, String attr)
	{
		// An absent, unparsable, zero or negative count is treated as 1, so every row and cell
		// takes at least one position.
		final String v = el.getAttributeNS(NS_TABLE, attr);
		try {
			return v.isEmpty() ? 1 : Math.max(1, Integer.parseInt(v));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/**
	 * The child elements in the table namespace named {@code name}; the groups named in
	 * {@code groups} are looked into.
	 */
	private static java.util.List<Element> children(Element parent, String name, String... groups)
	{
		final java.util.List<Element> out = new java.util.ArrayList<Element>();
		// Only element children in the table namespace are considered; anything else is skipped.
		for (Node c = parent.getFirstChild(); null != c; c = c.getNextSibling()) {
			if (Node.ELEMENT_NODE != c.getNodeType() || !NS_TABLE.equals(c.getNamespaceURI())) {
				continue;
			}
			if (name.equals(c.getLocalName())) {
				out.add((Element) c);
			} else {
				// A wrapper named in groups is searched recursively, so nested groups are
				// flattened in order and the caller never sees the wrapper itself.
				for (String g : groups) {
					if (g.equals(c.getLocalName())) {
						out.addAll(children((Element) c, name, groups));
					}
				}
			}
		}
		return out;
	}
}
