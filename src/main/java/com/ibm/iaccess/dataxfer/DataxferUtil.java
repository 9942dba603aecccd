package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.RsCellType;
import com.ibm.iaccess.dataxfer.DataxferConst.DtDecimalSep;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Assorted utility and helper methods used by different data-transfer classes.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public enum DataxferUtil implements AcsConstants {

	INSTANCE;

	/**
	 * Generates a <code>String</code> representing the time delta between
	 * <code>endDate</code> and <code>startDate</code> in the following format
	 * </p>
	 * <code>{00}{separator}{00}{separator}{00}
	 * hours   {sep} minutes {sep} seconds
	 * 
	 * 
	 * @param startDate previous date
	 * @param endDate   newer date
	 * @param separator the <code>String</code> to separate hours, minutes, and
	 *                  seconds
	 * @return a <code>String</code> representing the time delta between
	 *         <code>endDate</code> and <code>startDate</code> in the format above.
	 * 
	 */
	public static final String getTimeDelta(Date startDate, Date endDate,String separator) {
	    // Whole seconds, and the order of the dates does not matter because of abs. Example: 90061
	    // s gives "01:01:01" with separator ":".
	    final long delta = Math.abs(endDate.getTime() - startDate.getTime()) / 1000;
	    final long sec   = delta % 60;
	    final long min   = delta / 60 % 60;
	    // Whole days are dropped: 25 hours shows as "01".
	    final long hours = delta / 3600 % 24;
	    return String.format("%1$02d%4$s%2$02d%4$s%3$02d", hours, min, sec, separator);
	}
	
	/**
	 * Checks whether there is an extension on <code>fileName</code> and if there
	 * isn't, tacks on a <code>extension</code>.
	 * 
	 * @param fileName  the file name to examine
	 * @param extension the extension to tack on if there isn't one on
	 *                  <code>fileName</code>; this is assumed to not include the
	 *                  .!
	 * @return the file name with the extension on it
	 */
	public static String updateFileWithExtension(String fileName, String extension) {
		if (fileName == null)
			return fileName;
		// 1st, does the filename already have an extension?
		if (new java.io.File(fileName).getName().lastIndexOf(".") > 0)
			return fileName;
		// else, it is a valid file name with no extension - add it on.
		return fileName + '.' + extension;
	}  

	/**
	 * See if we can determine what type a file is based on the extension of the
	 * filename.
	 * 
	 * @param filename Filename from which to derive the type.
	 * @return type guessed from the filename, or TSV if the extension is not recognized.
	 *         If there's no filename or no extension, CSV is returned.
	 */
	public static DataxferConst.DtClientFileType guessAtFileTypeFromFilenameExtension(String filename) {
		// We're going to always return something.
		// Comma seems like a reasonable default till proven otherwise.
		DataxferConst.DtClientFileType type = DataxferConst.DtClientFileType.Csv;
		
		// A name that is null, empty or ends in a dot gives Csv, and so does one with no dot at
		// all. Any other unknown extension gives Tsv.
		if (null != filename && false == filename.isEmpty() && false == filename.endsWith(".")) {
			int index = filename.lastIndexOf('.');
			if (0 <= index) {
				// we found a dot - extract the extension
				String ext = filename.substring(index + 1);
				type = DataxferConst.DtClientFileType.Tsv;
				if (ext.equalsIgnoreCase("csv")) {
					type = DataxferConst.DtClientFileType.Csv;
				} else if (ext.equalsIgnoreCase("tsv")) {
					type = DataxferConst.DtClientFileType.Tsv;
				} else if (ext.equalsIgnoreCase("txt")) {
					type = DataxferConst.DtClientFileType.Tsv;
				} else if (ext.equalsIgnoreCase("xls")) {
					type = DataxferConst.DtClientFileType.Biff8;
				} else if (ext.equalsIgnoreCase("xlsx")) {
					type = DataxferConst.DtClientFileType.ExcelOoXml;
				} else if (ext.equalsIgnoreCase("ods")) {
					type = DataxferConst.DtClientFileType.Ods;
				} else if (ext.equalsIgnoreCase("dsr")) {
					type = DataxferConst.DtClientFileType.DosRandom;
				}
			}
		}
		return type;
	}  // end guessAtFileTypeFromFilenameExtension
	
	

	/**
	 * Convenience method which removes the quotes from {@code str} if it starts
	 * with and ends with quotes. Otherwise it simply uppercases it since that's
	 * the default.
	 * 
	 * @return {@code str} without surrounding quotes
	 */
	public static String removeQuotesOrUpperCase(String str) {
		String strRet = str;
		// A single-character str "\"" passes both tests, and substring(1, 0) then throws. A null
		// str throws NullPointerException.
		if (str.startsWith("\"") && str.endsWith("\""))
			strRet = str.substring(1, str.length() - 1);
		else
			strRet = str.toUpperCase(AcsEnvironment.getEnvironment().getLocale());

		return strRet;
	}

	public static String getCanonicalEncodingName(String encoding) {
		String encRet = encoding;
		try
		{
			// Illegal names throw IllegalCharsetNameException, which is not caught here. Only
			// unsupported charsets fall back to the input string.
			Charset charset = Charset.forName(encoding);
			encRet = charset.name();
		}
		catch(UnsupportedCharsetException e)
		{
			AcsLogUtil.logSevere(e);
		}

		return encRet;
	}
	
	/**
	 * Returns an alphabetic column name for spreadsheets (1 = A, 27 = AA, ...).
	 * 
	 * @param columnNumber The 1-based column number
	 * @return the alphabetic column name
	 */
	public static String getSpreadsheetColumnAlphabetic(int columnNumber) {

		String ret   = "";
		int columns  = columnNumber;
		// The last letter is worked out on the 0-based index. Example: 28 gives index 27, so the
		// last letter is 'B' and the remainder is 1.
		char endChar = (char)((columns-1)%26+'A');
		ret += Character.toString(endChar);
		int remainder = (columns-1)/26;
		while (remainder>0) {
			// Decrementing makes the letters 1-based (bijective base 26): remainder 1 becomes 'A',
			// so 28 gives "AB" and 27 gives "AA". Numbers below 1 give characters outside A to Z.
			remainder--;
			endChar = (char)((remainder%26)+'A');
			ret = Character.toString(endChar) + ret;
			remainder /= 26;
		}		
		return ret;
	} 
	
	/**
	 * Retrieve the number format that should be used in the upload/download panes.  This is the same as
	 * NumberFormat.getInstance(), except that it converts the Western digits to the localized ones.
	 * 
	 * @return The properly formatted number format object
	 */
	public static NumberFormat getNumberFormat() {
		NumberFormat nf = NumberFormat.getInstance();
		
		// Some locales use Western numbers with Arabic text.
		// Some locales use an entirely different set of numbers.
		// We have to retrieve the proper zero character from the locale and set the number format to use that zero
		// character as its base.
		if (nf instanceof DecimalFormat) {
			DecimalFormat df = (DecimalFormat)nf;
			DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
			// Only the zero digit is replaced; the formatter uses that digit and the nine that
			// follow it.
			dfs.setZeroDigit(AcsGuiUtils.getZeroDigitForLocale(Locale.getDefault()));
			df.setDecimalFormatSymbols(dfs);
		}
				
		return nf;
	}
	
	/**
	 * Checks for valid spreadsheet positions within the given upload attributes.  An exception is thrown if there is a problem.
	 * 
	 * @param attrs The upload attributes that we are checking
	 * @throws RsFile.DbException If a position is out of range
	 */
	public static void validateUploadPositions(DataxferUploadAttrs attrs) throws RsFile.DbException {

		// Impose limits on the Spreadsheet start and end values.   We need to compare these values against
		// the number of rows and columns that each file type can support.
		boolean useStartPos    = attrs.getClientInfoUseSpreadsheetStartPosition();
		boolean useEndPos      = attrs.getClientInfoUseSpreadsheetEndPosition();
		int spreadSheetStart    = attrs.getClientInfoSpreadsheetStart();
		int spreadSheetStartRow = attrs.getClientInfoSpreadsheetRowStart();
		int spreadSheetStartCol = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnStart());
		int spreadSheetEnd      = attrs.getClientInfoSpreadsheetEnd();
		int spreadSheetEndRow   = attrs.getClientInfoSpreadsheetRowEnd();
		int spreadSheetEndCol   = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnEnd());
		
		// Make sure the overall start position does not exceed the overall end position.
		if (useStartPos && useEndPos) {
			// Positions are compared as sheet first, then row and column. The row and column tests
			// apply only when both positions are on the same sheet.
			if ((spreadSheetStart > spreadSheetEnd) ||
			   ((spreadSheetStart == spreadSheetEnd) && 
			   (spreadSheetStartRow > spreadSheetEndRow)) ||
			   ((spreadSheetStart == spreadSheetEnd) && 
			   (spreadSheetStartCol > spreadSheetEndCol))) {
				throw RsFile.DbException.invalidSpreadsheetEndPosition();
			}
		}
		
		// Check the rest of the values, depending on the file type
		switch (attrs.getClientInfoClientFileType()) {
		
			case Biff8:
				// Limits for the xls format are 65,536 rows and 256 columns.
				if (useStartPos && (spreadSheetStartRow > 65536)) {
					throw RsFile.DbException.invalidSpreadsheetRowStart();
				}
				if (useEndPos && (spreadSheetEndRow > 65536)) {
					throw RsFile.DbException.invalidSpreadsheetRowEnd();
				}
				
				if (useStartPos && (spreadSheetStartCol > 256)) {
					throw RsFile.DbException.invalidSpreadsheetColStart();
				}
				if (useEndPos && (spreadSheetEndCol > 256)) {
					throw RsFile.DbException.invalidSpreadsheetColEnd();
				}
				
				break;
				
			case Ods:
			case ActiveCalcSpreadsheet:
				// Limits for Ods and ActiveCalcSpreadsheet are 1,048,576 rows and 1,024 columns.
				if (useStartPos && (spreadSheetStartRow > 1048576)) {
					throw RsFile.DbException.invalidSpreadsheetRowStart();
				}
				if (useEndPos && (spreadSheetEndRow > 1048576)) {
					throw RsFile.DbException.invalidSpreadsheetRowEnd();
				}
				
				if (useStartPos && (spreadSheetStartCol > 1024)) {
					throw RsFile.DbException.invalidSpreadsheetColStart();
				}
				if (useEndPos && (spreadSheetEndCol > 1024)) {
					throw RsFile.DbException.invalidSpreadsheetColEnd();
				}
				
				break;
				
			case ExcelOoXml:
			case ActiveExcelSpreadsheet:
				// Limits for xlsx and ActiveExcelSpreadsheet are 1,048,576 rows and 16,384
				// columns.
				if (useStartPos && (spreadSheetStartRow > 1048576)) {
					throw RsFile.DbException.invalidSpreadsheetRowStart();
				}
				if (useEndPos && (spreadSheetEndRow > 1048576)) {
					throw RsFile.DbException.invalidSpreadsheetRowEnd();
				}
				
				if (useStartPos && (spreadSheetStartCol > 16384)) {
					throw RsFile.DbException.invalidSpreadsheetColStart();
				}
				if (useEndPos && (spreadSheetEndCol > 16384)) {
					throw RsFile.DbException.invalidSpreadsheetColEnd();
				}
				break;

			// Other file types get only the start and end ordering check above.
			default:
				break;
		}
	}
	
	/**
	 * Retrieve the possible return type for the given formula String.  
	 * Right now, a String can only be numeric or characters.  But this may
	 * need more, in the future.
	 * 
	 * @param formula The formula whose return type we want to find
	 * @param dtbAttrs The DTB with the info about the decimal separator
	 * @return Numeric or characters
	 */
	public static RsCellType determineFormulaReturnType(String formula, DataxferUploadAttrs dtbAttrs) {
		
		// Go through the String and remove any "thousands-separators".  We will determine what this separator is
		// based on the decimal separator.
		String thousandsSeparator = (dtbAttrs.getOptionsDecimalSep().equals(DtDecimalSep.Period)) ?
				DtDecimalSep.Comma.getStringValue() : DtDecimalSep.Period.getStringValue();
		
		// Search the String for the thousands separator and get rid of these.
		if (formula.contains(thousandsSeparator)) {
			// Every occurrence is removed, not just the separators between digit groups. With
			// Period decimals, "1,234.5" becomes "1234.5".
			formula = formula.replaceAll(Pattern.quote(thousandsSeparator), "");
		}
		
		// See if we can make this number parse.  If so, it's numeric.  If not, it's character.
		try {
			// Double.parseDouble always expects a period decimal point, so a comma decimal
			// separator such as in "1,5" is turned into a period before parsing.
			Double.parseDouble(formula.replace(DtDecimalSep.Comma.getStringValue(), DtDecimalSep.Period.getStringValue())); 
		}
		catch(NumberFormatException nfe) {
			return RsCellType.Character;
		}
		
		return RsCellType.Numeric;
	}
	
	
} // end class DataxferUtil
