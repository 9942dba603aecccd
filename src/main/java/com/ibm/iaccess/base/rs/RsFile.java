/*
 * Collects what is needed to save the rows of a JDBC result set into a local file, together with
 * the exception, cell and range types that data transfer code shares. ClientFileType picks an
 * RsWriter for each kind of file. A writer's write reads the result set forward from its current
 * row and turns each column into a file value through RsWriter.value and the WriteAttrs options.
 * It stops early once close has been called from elsewhere. The text, HTML and ODS writers stream
 * straight to the file, while the spreadsheet writers fill a POI workbook through the cell methods
 * of RsWriterSpreadsheet and save it at the end.
 */
package com.ibm.iaccess.base.rs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFileFilter;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Writes the rows of a result set to a file on this computer: as text (comma or tab separated, or
 * in fixed columns), as an HTML table or as a spreadsheet (Excel or OpenDocument).
 */
@Copyright()
public class RsFile
{
  /**
   * Holds only static members and nested types, so no instances are made.
   */
  private RsFile()
  {
  }

  /**
   * Closes a result set and the statement it came from; failures are only logged.
   */
  public static void closeRSandStmt(ResultSet rs)
  {
    if (null == rs)
      return;
    // The statement is fetched before the result set is closed, since a closed result set may
    // refuse getStatement.
    Statement stmt = null;
    try
    {
      stmt = rs.getStatement();
    }
    catch (SQLException e)
    {
      AcsLogUtil.logFine(e);
    }
    // Each step catches its own failure, so a failed close of the result set still lets the
    // statement be closed.
    try
    {
      rs.close();
    }
    catch (SQLException e)
    {
      AcsLogUtil.logFine(e);
    }
    closeStmt(stmt);
  }

  /**
   * Closes a statement; failures are only logged.
   */
  public static void closeStmt(Statement stmt)
  {
    if (null == stmt)
      return;
    try
    {
      stmt.close();
    }
    catch (SQLException e)
    {
      AcsLogUtil.logFine(e);
    }
  }

  /**
   * True for the SQL types that hold numbers.
   */
  public static boolean isNumericType(int sqlType)
  {
    switch (sqlType)
    {
      case Types.BIGINT:
      case Types.DECIMAL:
      case Types.DOUBLE:
      case Types.FLOAT:
      case Types.INTEGER:
      case Types.NUMERIC:
      case Types.REAL:
      case Types.SMALLINT:
      case Types.TINYINT:
        return true;
      default:
        return false;
    }
  }

  /**
   * Long character and binary types count as LOBs too, so value leaves them empty unless LOB data
   * is allowed.
   */
  private static boolean isLobType(int sqlType)
  {
    switch (sqlType)
    {
      case Types.BLOB:
      case Types.CLOB:
      case Types.NCLOB:
      case Types.LONGVARBINARY:
      case Types.LONGVARCHAR:
      case Types.LONGNVARCHAR:
        return true;
      default:
        return false;
    }
  }

  /**
   * A failure while reading or writing a result set file or a data transfer request; the
   * factories give the message for each kind.
   */
  @Copyright()
  public static class DbException extends AcsException
  {
    private static final long serialVersionUID = 1L;

    public DbException(Throwable cause)
    {
      super(cause);
    }

    public DbException(AcsMessage msg)
    {
      super(msg);
    }

    public DbException(Throwable cause, AcsMessage msg)
    {
      super(cause, msg);
    }

    /**
     * Every DbException message built here is an error message; DbWarning builds warning messages
     * instead.
     */
    private static AcsMessage msg(String key, String... args)
    {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, key, args);
    }

    /**
     * Head of a singly linked list of further exceptions.
     */
    private DbException m_next = null;

    public static DbException createExceptionWithMessage(AcsMessage msg)
    {
      return new DbException(msg);
    }

    /**
     * Hangs a further exception onto this one (at the end of the chain), for a failure that
     * happened while handling this one.
     */
    public synchronized void setNextDbException(DbException next)
    {
      // Walks to the end of the chain by recursion, so after a.setNextDbException(b) and
      // a.setNextDbException(c) the chain is a, b, c. Each link takes its own lock as the call
      // passes through it.
      if (null == m_next)
        m_next = next;
      else
        m_next.setNextDbException(next);
    }

    public synchronized DbException getNextDbException()
    {
      return m_next;
    }

    public static DbException dataTooLongForField(Throwable cause, String row, String column, String field)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_DATA_TOO_LONG_FOR_FIELD, row, column, field));
    }

    public static DbException activeSpreadsheetEmptySelectionException()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_EMPTY_ACTIVE_SPREADSHEET_SELECTION));
    }

    public static DbException activeSpreadsheetNotAssociatedToDeviceException()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_NO_ASSOCIATED_ACTIVE_SPREADSHEET));
    }

    public static DbException activeSpreadsheetProtectedDataException()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_ACTIVE_SPREADSHEET_WITH_PROTECTED_DATA));
    }

    public static DbException busyExcelApplication()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_EXCEL_APPLICATION_BUSY));
    }

    public static DbException cannotMixSrcPFAndPF()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_CANNOT_MIX_SRCPF_PF));
    }

    public static DbException clientFileNoRecords(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_CLIENT_FILE_EMPTY));
    }

    public static DbException dataTypeNotSupported(String type)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_DATA_TYPE_NOT_SUPPORTED, type));
    }

    public static DbException databaseAccessConnect(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_DBCONNECTION_ERROR));
    }

    public static DbException databaseAccessException(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_SQL_ERROR));
    }

    public static DbException errorActiveSpreadsheetNotActive()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_ACTIVE_SPREADSHEET_NOT_FOUND));
    }

    public static DbException fdfInvalid(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF));
    }

    public static DbException fdfxFileNotExist(Throwable cause, String file)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_FDFX_FILE_NOT_FOUND, file));
    }

    public static DbException fieldRefFileInvalid(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_FRF_INCORRECT));
    }

    public static DbException fieldRefFileNotSourceFile()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_NOT_SOURCE_FILE));
    }

    public static DbException fileCreateFailed(Throwable cause, String file)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_FILE_CREATE_FAILED, file));
    }

    public static DbException fileCreateFailed(String file)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_FILE_CREATE_FAILED, file));
    }

    public static DbException fileIsADirectory(String file)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_FILE_IS_DIRECTORY, file));
    }

    public static DbException fileMissing(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_ENTER_CLIENT_FILE_NAME));
    }

    public static DbException fileNotExist(Throwable cause, String file)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_FILE_NOT_FOUND, file));
    }

    public static DbException fileOpenFailed(String file)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_FILE_OPEN_FAILED, file));
    }

    public static DbException fileReplaceFailed(String file)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_FILE_REPLACE_FAILED, file));
    }

    public static DbException fileTypeMissingInFDF()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_MISSING_FILE_TYPE));
    }

    public static DbException hostFileNotExist(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_HOST_LIB_FILE_DOES_NOT_EXIST));
    }

    public static DbException hostLibraryOrFileNotFound(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_HOST_LIBORFILE_NOT_FOUND));
    }

    public static DbException internalError(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_INTERNAL_ERROR));
    }

    public static DbException internalError(String detail)
    {
      // The detail is stored as extra information of the message, not as a message argument.
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INTERNAL_ERROR).setExtraInfo(detail));
    }

    public static DbException invalidCCSID()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_CCSID));
    }

    public static DbException invalidEncodingSpecified()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_ENCODING));
    }

    public static DbException invalidSpreadsheetColEnd()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_SPREADSHEET_ENDING_COL));
    }

    public static DbException invalidSpreadsheetColStart()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_SPREADSHEET_STARTING_COL));
    }

    public static DbException invalidSpreadsheetEndPosition()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_SPREADSHEET_END_POSITION));
    }

    public static DbException invalidSpreadsheetRowEnd()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_SPREADSHEET_ENDING_ROW));
    }

    public static DbException invalidSpreadsheetRowStart()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_SPREADSHEET_STARTING_ROW));
    }

    public static DbException invalidSpreadsheetStart()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_SPREADSHEET_STARTING_SHEET));
    }

    public static DbException invalidTabSelection()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_TRANSFER_INVALID_TAB));
    }

    public static DbException libraryMissing(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_HOST_LIBRARY_MISSING));
    }

    public static DbException libraryNotExist(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_LIB_NOT_EXIST));
    }

    public static DbException libraryNotExistInLibList()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_LIB_NOT_IN_LIBLIST));
    }

    public static DbException memberMissing(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_HOST_MEMBER_MISSING));
    }

    public static DbException memberNotAllowed()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_CANNOT_SPECIFY_MEMBER_NAME));
    }

    public static DbException memberNotCorrect(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_MEMBER));
    }

    public static DbException migrationInvalidOutputTargetDir()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_MIGRATION_INVALID_OUTPUT_DIR));
    }

    public static DbException migrationOutputDirMissing()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_MIGRATION_OUTPUT_DIR_MISSING));
    }

    public static DbException nativeMethodFailure(String method, int rc)
    {
      // The return code is turned into text so that it can be a message argument.
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_NATIVE_METHOD_FAILED, method, String.valueOf(rc)));
    }

    public static DbException needFDF(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_FDF_REQUIRED));
    }

    public static DbException outOfMemoryError()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_OUT_OF_MEMORY));
    }

    public static DbException parameterMarkerLabelInvalid()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_PARMAR_INVALID_LABEL));
    }

    public static DbException profileNotExist(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_REQUEST_NOT_FOUND));
    }

    public static DbException requestInvalidOrCorrupt()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_CORRUPTED_REQUEST));
    }

    public static DbException requestInvalidWithParamterMarkers()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_PARAMETER_MARKERS_NOT_ALLOWED));
    }

    public static DbException requestMissingParameterValues()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_MISSING_PARAMETER_VALUES));
    }

    public static DbException scanInvalidColumnHeader(Throwable cause, int row, int col)
    {
      // Row and column are turned into text to serve as message arguments.
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_SCAN_BAD_COL_HEADER, String.valueOf(row), String.valueOf(col)));
    }

    public static DbException scanMismatch(Throwable cause, int row, int col)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_SCAN_MISMATCH, String.valueOf(row), String.valueOf(col)));
    }

    public static DbException spreadsheetColumnMax(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_SPREADSHEET_MAX_COLS));
    }

    public static DbException spreadsheetRecordMax(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_SPREADSHEET_MAX_ROWS));
    }

    public static DbException systemNameMustBeSpecified(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_SYSNAME_MISSING));
    }

    public static DbException tooManyHostFiles()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_TOO_MANY_FILES));
    }

    public static DbException unableToCloseFile(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_UNABLE_TO_CLOSE_FILE));
    }

    public static DbException unsupportedDatabaseFieldType(String type)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_UNSUPPORTED_HOST_DATA_TYPE, type));
    }

    public static DbException unsupportedDeviceException(String device)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_UNSUPPORTED_DEVICE, device));
    }

    public static DbException unsupportedEncoding(Throwable cause)
    {
      return new DbException(cause, msg(AcsMriKeys_acsdataxfermsg.IDS_UNSUPPORTED_ENCODING));
    }

    public static DbException unsupportedOrInvalidFileType()
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_INVALID_FILE_TYPE));
    }

    public static DbException valueTooLarge(String value)
    {
      return new DbException(msg(AcsMriKeys_acsdataxfermsg.IDS_VALUE_TOO_LARGE, value));
    }

  }

  /**
   * Something in the data that the user is told about, without stopping the transfer; a kind of
   * DbException, so it can come from everything that reports those.
   */
  @Copyright()
  public static class DbWarning extends DbException
  {
    private static final long serialVersionUID = 1L;

    public DbWarning(AcsMessage msg)
    {
      super(msg);
    }

    private static DbWarning warning(String key, String... args)
    {
      return new DbWarning(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, key, args));
    }

    /** The warnings the database reported, one after the other. */
    public static DbWarning createDbSqlWarning(SQLWarning warning)
    {
      // Each warning in the chain becomes a line "SQLSTATE: message", and the lines are joined by
      // line ends. Two warnings with states 01000 and 01004 give two such lines; a null warning
      // gives an empty text.
      final StringBuilder sb = new StringBuilder();
      for (SQLWarning w = warning; null != w; w = w.getNextWarning())
      {
        if (0 != sb.length())
          sb.append('\n');
        sb.append(w.getSQLState()).append(": ").append(w.getMessage()); //$NON-NLS-1$
      }
      return warning(AcsMriKeys_acsdataxfermsg.IDS_SQL_WARNING, sb.toString());
    }

    public static DbWarning dataTruncationWarning(String value)
    {
      return warning(AcsMriKeys_acsdataxfermsg.IDS_DATA_TRUNCATED, value);
    }

    public static DbWarning tooManyDigits(String row, String column, String field)
    {
      return warning(AcsMriKeys_acsdataxfermsg.IDS_TOO_MANY_DIGITS, row, column, field);
    }
  }

  /**
   * What a spreadsheet cell holds.
   */
  public enum RsCellType { Character, Numeric, Date, Time, Formula, Undefined }

  /**
   * One cell of a spreadsheet or text file: row and column (from 1), the data as text and its
   * type. Cells sort by row, then column.
   */
  @Copyright()
  public static class RsCell implements Comparable<RsCell>
  {
    /**
     * Row and column count from 1 and never change, so a cell's place in a sorted set stays fixed.
     * Data and type can still be changed.
     */
    private final int m_row;
    private final int m_col;
    private String m_data;
    private RsCellType m_type;

    public RsCell(int row, int col)
    {
      this(row, col, null, RsCellType.Undefined);
    }

    public RsCell(int row, int col, String data, RsCellType type)
    {
      m_row = row;
      m_col = col;
      m_data = data;
      m_type = type;
    }

    public int getRowNumber()
    {
      return m_row;
    }

    public int getColumnNumber()
    {
      return m_col;
    }

    public String getData()
    {
      return m_data;
    }

    public void setData(String data)
    {
      m_data = data;
    }

    public RsCellType getCellType()
    {
      return m_type;
    }

    public void setCellType(RsCellType type)
    {
      m_type = type;
    }

    public boolean isTypeCharacter()
    {
      return RsCellType.Character == m_type;
    }

    public boolean isTypeNumeric()
    {
      return RsCellType.Numeric == m_type;
    }

    public boolean isTypeDate()
    {
      return RsCellType.Date == m_type;
    }

    public boolean isTypeTime()
    {
      return RsCellType.Time == m_type;
    }

    @Override
    public int compareTo(RsCell other)
    {
      // Row comes first, then column: (2, 9) sorts before (3, 1), and (3, 1) before (3, 2).
      return (m_row != other.m_row) ? Integer.compare(m_row, other.m_row) : Integer.compare(m_col, other.m_col);
    }

    @Override
    public boolean equals(Object o)
    {
      // Equality is by position only, matching compareTo, so two cells at the same place are equal
      // whatever their data.
      return (o instanceof RsCell) && 0 == compareTo((RsCell)o);
    }

    @Override
    public int hashCode()
    {
      // Uses the same fields as equals, so equal cells hash alike; (1, 2) gives 33.
      return 31 * m_row + m_col;
    }

    @Override
    public String toString()
    {
      return null == m_data ? "" : m_data; //$NON-NLS-1$
    }
  }

  /**
   * The cells of an open spreadsheet that a transfer works on: sheet, first and last row and
   * column (from 1), and the most rows a sheet takes.
   */
  @Copyright()
  public static class ActiveRange
  {
    /**
     * All fields count from 1, like those of RsCell.
     */
    public int m_sheet = 1;
    public int m_rowStart = 1;
    public int m_colStart = 1;
    public int m_rowEnd = 1;
    public int m_colEnd = 1;
    public int m_rowMax = 1048576;
  }

  /**
   * The number of a spreadsheet column given by its letters (A is 1, Z 26, AA 27) or by its
   * number; null when there is no text, and past every sheet's columns (Integer.MAX_VALUE) when
   * the text is neither, so that a sheet's column limit turns it down.
   */
  public static Integer getSpreadsheetColumnNumber(String column)
  {
    // Blank or null text means that no column was given.
    if (null == column || column.trim().isEmpty())
      return null;
    final String c = column.trim().toUpperCase(Locale.US);
    // Digits are taken as the column number itself, so "3" and "C" both give 3.
    if (c.matches("[0-9]+")) //$NON-NLS-1$
      return Integer.valueOf(c);
    int n = 0;
    for (char ch : c.toCharArray())
    {
      if (ch < 'A' || ch > 'Z')
        return Integer.MAX_VALUE;
      // Base 26 with no zero digit: "AB" is 26 * 1 + 2 = 28, and "ZZ" is 26 * 26 + 26 = 702. Any
      // character outside A to Z, as in "A1", gives Integer.MAX_VALUE.
      n = 26 * n + (ch - 'A' + 1);
    }
    return n;
  }

  /**
   * As getSpreadsheetColumnNumber, with 0 when there is no text.
   */
  public static int getSpreadsheetColumnNumberAs_int(String column)
  {
    final Integer n = getSpreadsheetColumnNumber(column);
    // The spreadsheet writer subtracts 1 from this, and its Math.max turns the resulting -1 into
    // the first column.
    return null == n ? 0 : n.intValue();
  }

  /**
   * True for the SQL types whose values can be too long to hold in memory at once.
   */
  public static boolean isLobLike(int sqlType)
  {
    // Also counts SQLXML, which isLobType leaves out, so value does not blank SQLXML columns when
    // LOB data is off.
    return isLobType(sqlType) || Types.BLOB == sqlType || Types.SQLXML == sqlType;
  }

  /**
   * Drops the zeros at the end of the fraction of a number written with the given decimal
   * separator, keeping one digit after it ("1.500" gives "1.5", "2.000" gives "2.0").
   */
  public static String stripZeros(String value, String decimalSep)
  {
    // Null text, a null separator or an empty separator leaves the value as it is.
    if (null == value || null == decimalSep || decimalSep.isEmpty())
      return value;
    // Only digits after the last occurrence of the separator are trimmed. With no separator, as in
    // "100", nothing is dropped.
    final int sep = value.lastIndexOf(decimalSep);
    if (-1 == sep)
      return value;
    int end = value.length();
    // The loop stops one character after the separator. For "1.500", end goes 5, 4, 3, leaving
    // "1.5"; for "2.000" it stops at "2.0".
    while (end > sep + decimalSep.length() + 1 && '0' == value.charAt(end - 1))
      --end;
    return value.substring(0, end);
  }

  /**
   * How many characters a value of a column takes in a text file.
   */
  public static int getTextualLength(String sqlTypeName, int sqlType, int scale, int precision, int displaySize,
                                     String encoding, String dateFormat, boolean dosRandom)
  {
    switch (sqlType)
    {
      case Types.DECIMAL:
      case Types.NUMERIC:
        // sign, digits and the decimal separator
        return precision + 1 + (scale > 0 ? 1 : 0);
      case Types.DATE:
        // MDY, DMY or YMD, with or without a leading asterisk and in any case, counts 8
        // characters. Every other format, including none, counts 10.
        return (null != dateFormat && dateFormat.toUpperCase(Locale.US).matches("\\*?(MDY|DMY|YMD)")) ? 8 : 10; //$NON-NLS-1$
      case Types.TIME:
        return 8;
      case Types.TIMESTAMP:
        // Counted as 20 plus the scale, never less than 20: scale 6 gives 26.
        return 20 + Math.max(0, scale);
      default:
        if (isNumericType(sqlType))
          return Math.max(displaySize, precision + 1);
        // Binary data is written as hex digits, two per byte.
        if (Types.BINARY == sqlType || Types.VARBINARY == sqlType)
          return 2 * Math.max(displaySize, precision);
        // Everything else takes the display size, and a negative size counts as 0.
        return Math.max(0, displaySize);
    }
  }

  /**
   * What to write and how.
   */
  @Copyright()
  public interface WriteAttrs
  {
    /**
     * Only the text writer adds to an existing file when isUpdateExisting is set. The HTML,
     * workbook and ODS writers always replace it.
     */
    File getFile();

    /** Whether LOB columns are written with their data (otherwise they stay empty). */
    boolean isLobDataOk();

    /** Whether an existing file is added to rather than replaced. */
    boolean isUpdateExisting();

    /**
     * Governs the headings of the HTML, ODS and workbook writers. Text files use
     * isEnableTextFileColumnHeadings instead.
     */
    boolean isEnableSpreadSheetHeadings();

    /** Whether spreadsheet headings are the column names (otherwise the column labels). */
    boolean isSpreadSheetHeadingsAreNames();

    boolean isEnableTextFileColumnHeadings();

    /** Whether text file headings are the column names (otherwise the column labels). */
    boolean isTextFileColumnHeadingsAreNames();

    /** The pattern that dates are written with. */
    String getDateFormatString();

    /** The pattern that times are written with. */
    String getTimeFormatString();

    /** Whether timestamps are written in ISO form (yyyy-MM-dd HH:mm:ss.SSSSSS). */
    boolean isSaveTimestampValueAsIso();

    /** What kind of request the attributes come from. */
    String getEyeCatcher();

    /** The host file the rows come from. */
    String getHostFile();

    /** The first spreadsheet row written (from 1). */
    int getSpreadsheetRowStart();

    /** The first spreadsheet column written, by its letters (or number). */
    String getSpreadsheetColumnStart();

    /** Whether the headings are written again at the top of each overflow sheet. */
    boolean isEnableSecondaryHeadings();

    /** Whether rows beyond the last row of a sheet go on to a new sheet (otherwise it fails). */
    boolean isEnableSpreadSheetOverflow();

    /** Whether DECFLOAT values are written as text. */
    boolean isStoreDecFloatAsChar();

    /** Whether the positions of characters that could not be translated are logged. */
    boolean isLogUntransCharPos();

    /** Whether the spaces at the end of character values are dropped. */
    boolean isTruncateTrailingSpaces();

    /** Whether numbers are padded to the column's width (see isPadNumericFieldsWithLeadingZeros). */
    boolean isPadNumericFields();

    /** Whether numbers are padded with zeros after the sign (otherwise with spaces in front). */
    boolean isPadNumericFieldsWithLeadingZeros();
  }

  /**
   * WriteAttrs with the usual choices: headings with the column labels, no LOB data, the file
   * replaced.
   */
  @Copyright()
  public static class DefaultWriteAttrs implements WriteAttrs
  {
    private final File m_file;

    public DefaultWriteAttrs(File file)
    {
      // Only the file varies; every other answer is fixed.
      m_file = file;
    }

    @Override
    public File getFile()
    {
      return m_file;
    }

    @Override
    public boolean isLobDataOk()
    {
      return false;
    }

    @Override
    public boolean isUpdateExisting()
    {
      return false;
    }

    @Override
    public boolean isEnableSpreadSheetHeadings()
    {
      return true;
    }

    @Override
    public boolean isSpreadSheetHeadingsAreNames()
    {
      return false;
    }

    @Override
    public boolean isEnableTextFileColumnHeadings()
    {
      // Text files get no headings by default, unlike spreadsheets.
      return false;
    }

    @Override
    public boolean isTextFileColumnHeadingsAreNames()
    {
      return false;
    }

    @Override
    public String getDateFormatString()
    {
      return "yyyy-MM-dd"; //$NON-NLS-1$
    }

    @Override
    public String getTimeFormatString()
    {
      return "HH:mm:ss"; //$NON-NLS-1$
    }

    @Override
    public boolean isSaveTimestampValueAsIso()
    {
      return true;
    }

    @Override
    public String getEyeCatcher()
    {
      return ""; //$NON-NLS-1$
    }

    @Override
    public String getHostFile()
    {
      return ""; //$NON-NLS-1$
    }

    @Override
    public int getSpreadsheetRowStart()
    {
      return 1;
    }

    @Override
    public String getSpreadsheetColumnStart()
    {
      return "A"; //$NON-NLS-1$
    }

    @Override
    public boolean isEnableSecondaryHeadings()
    {
      return false;
    }

    @Override
    public boolean isEnableSpreadSheetOverflow()
    {
      // Rows beyond a sheet's last row go on to a new sheet, without repeated headings, since
      // secondary headings are off.
      return true;
    }

    @Override
    public boolean isStoreDecFloatAsChar()
    {
      return false;
    }

    @Override
    public boolean isLogUntransCharPos()
    {
      return false;
    }

    @Override
    public boolean isTruncateTrailingSpaces()
    {
      return false;
    }

    @Override
    public boolean isPadNumericFields()
    {
      return false;
    }

    @Override
    public boolean isPadNumericFieldsWithLeadingZeros()
    {
      return false;
    }
  }

  /**
   * Writes a result set to a file, from the current row on.
   */
  @Copyright()
  public static abstract class RsWriter
  {
    /**
     * Volatile, so a close from another thread is seen by the writing thread before its next row.
     */
    private volatile boolean m_isClosed = false;

    /**
     * Writes the rows; onZos is set when the program runs on a host system.
     */
    public abstract void write(WriteAttrs attrs, ResultSet rs, boolean onZos) throws DbException, SQLException;

    /**
     * The file name extension (with the dot) of the files this writer makes.
     */
    public abstract String getFileExtension();

    /**
     * Stops a write in progress; the file then holds the rows written so far.
     */
    public void close()
    {
      // Only sets the flag. Writers test it before each row, so the current row is finished and
      // the file is still closed or saved in the usual way.
      m_isClosed = true;
    }

    /**
     * True once close was called.
     */
    public boolean isClosed()
    {
      return m_isClosed;
    }

    protected static String heading(ResultSetMetaData meta, int col, boolean names) throws SQLException
    {
      // Chooses between the column name and the column label, which differ when the query renames
      // a column with AS.
      return names ? meta.getColumnName(col) : meta.getColumnLabel(col);
    }

    /**
     * The value of a column as the writers show it: numbers as BigDecimal/Number (as text padded
     * to the column's width when asked), character values without their trailing spaces when
     * asked, dates as the connection writes them, times and timestamps as text in the chosen
     * format, LOBs as text only when allowed.
     */
    protected static Object value(WriteAttrs attrs, ResultSet rs, ResultSetMetaData meta, int col) throws SQLException
    {
      final int type = meta.getColumnType(col);
      // getObject is read for every column first, and the branches below decide by the Java class
      // of what it returns.
      final Object o = rs.getObject(col);
      if (null == o)
        return null;
      // The LOB test comes before the Clob and Blob branches, so with LOB data off those columns
      // are empty even though the value was fetched.
      if (isLobType(type) && !attrs.isLobDataOk())
        return null;
      if (o instanceof Clob)
        return ((Clob)o).getSubString(1, (int)Math.min(Integer.MAX_VALUE, ((Clob)o).length()));
      if (o instanceof Blob || o instanceof byte[])
      {
        // Binary values become two upper-case hex digits per byte: the bytes 0x0A and 0xFF give
        // "0AFF".
        final byte[] b = (o instanceof Blob) ? ((Blob)o).getBytes(1, (int)Math.min(Integer.MAX_VALUE, ((Blob)o).length())) : (byte[])o;
        final StringBuilder sb = new StringBuilder(2 * b.length);
        for (byte x : b)
          sb.append(String.format("%02X", x)); //$NON-NLS-1$
        return sb.toString();
      }
      if (o instanceof java.sql.Date)
        return rs.getString(col);
      if (o instanceof Time)
        return new SimpleDateFormat(attrs.getTimeFormatString(), Locale.US).format((Time)o);
      if (o instanceof Timestamp)
      {
        final Timestamp ts = (Timestamp)o;
        // The ISO form appends microseconds taken from the nanoseconds, so 123456789 ns gives
        // ".123456". Otherwise Timestamp.toString is used.
        return attrs.isSaveTimestampValueAsIso()
          ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(ts) + String.format(".%06d", ts.getNanos() / 1000) //$NON-NLS-1$ //$NON-NLS-2$
          : ts.toString();
      }
      // Padding turns the number into text, so the ODS writer then writes it as a string cell.
      // With display size 6, -42 becomes "-00042" with zeros, which go after the sign, or "   -42"
      // with spaces. A value that is already that wide is left alone.
      if (o instanceof Number && attrs.isPadNumericFields())
      {
        final boolean zeros = attrs.isPadNumericFieldsWithLeadingZeros();
        // toPlainString keeps a BigDecimal out of exponent notation, so 1E+3 is padded as 1000.
        final String s = (o instanceof java.math.BigDecimal) ? ((java.math.BigDecimal)o).toPlainString() : o.toString();
        final StringBuilder sb = new StringBuilder(s);
        while (sb.length() < meta.getColumnDisplaySize(col))
          sb.insert((zeros && s.startsWith("-")) ? 1 : 0, zeros ? '0' : ' '); //$NON-NLS-1$
        return sb.toString();
      }
      if (o instanceof Number)
        return o;
      if (o instanceof String && attrs.isTruncateTrailingSpaces())
        return ((String)o).replaceFirst(" +$", ""); //$NON-NLS-1$ //$NON-NLS-2$
      return o.toString();
    }
  }

  /**
   * The kinds of text file.
   */
  public enum TextFileTypes { Csv, Tsv, Text, DosRandom }

  /**
   * Writes text: separated by commas (values with commas, quotes or line ends in quotes) or
   * tabs, or in columns as wide as the column's display size.
   */
  @Copyright()
  public static class RsWriterText extends RsWriter
  {
    /**
     * Decides the quoting, the separator and the file extension, and for DosRandom the line end.
     */
    private final TextFileTypes m_type;

    public RsWriterText(TextFileTypes type)
    {
      m_type = type;
    }

    private String cell(Object v, ResultSetMetaData meta, int col) throws SQLException
    {
      final String s = null == v ? "" : String.valueOf(v); //$NON-NLS-1$
      switch (m_type)
      {
        case Csv:
          // Only values with a comma, quote or line end are quoted, with inner quotes doubled: a"b
          // becomes "a""b".
          return (s.contains(",") || s.contains("\"") || s.contains("\n") || s.contains("\r")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            ? '"' + s.replace("\"", "\"\"") + '"' : s; //$NON-NLS-1$ //$NON-NLS-2$
        case Tsv:
          // Tabs inside a value would split it into two columns, so they become spaces; no quoting
          // is done.
          return s.replace('\t', ' ');
        default:
          // Text and DosRandom pad each value to the wider of the display size and the column
          // name, even when the headings use labels. Non-null numbers are right-aligned, so 42 in
          // a width of 5 gives "   42"; text and nulls are padded after.
          final int width = Math.max(meta.getColumnDisplaySize(col), heading(meta, col, true).length());
          final StringBuilder sb = new StringBuilder(s);
          while (sb.length() < width)
          {
            if (null != v && isNumericType(meta.getColumnType(col)))
              sb.insert(0, ' ');
            else
              sb.append(' ');
          }
          return sb.toString();
      }
    }

    @Override
    public String getFileExtension()
    {
      switch (m_type)
      {
        case Csv: return ".csv"; //$NON-NLS-1$
        case Tsv: return ".tsv"; //$NON-NLS-1$
        default: return ".txt"; //$NON-NLS-1$
      }
    }

    private String separator()
    {
      switch (m_type)
      {
        case Csv: return ","; //$NON-NLS-1$
        case Tsv: return "\t"; //$NON-NLS-1$
        default: return " "; //$NON-NLS-1$
      }
    }

    @Override
    public void write(WriteAttrs attrs, ResultSet rs, boolean onZos) throws DbException
    {
      // DosRandom always ends lines with CR LF; the other kinds use the line end of the system
      // running the program.
      final String eol = (TextFileTypes.DosRandom == m_type) ? "\r\n" : System.lineSeparator(); //$NON-NLS-1$
      // With isUpdateExisting, the rows are added to the end of the file. Text is always written
      // as UTF-8.
      try (Writer w = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(attrs.getFile(), attrs.isUpdateExisting())), StandardCharsets.UTF_8))
      {
        final ResultSetMetaData meta = rs.getMetaData();
        final int cols = meta.getColumnCount();
        if (attrs.isEnableTextFileColumnHeadings())
        {
          for (int c = 1; c <= cols; ++c)
          {
            if (1 != c)
              w.write(separator());
            // Headings go through cell too, so they are quoted or padded like data.
            w.write(cell(heading(meta, c, attrs.isTextFileColumnHeadingsAreNames()), meta, c));
          }
          w.write(eol);
        }
        // Closing is checked before next is called, so a stop never moves the cursor past a row
        // that has not been written.
        while (!isClosed() && rs.next())
        {
          for (int c = 1; c <= cols; ++c)
          {
            if (1 != c)
              w.write(separator());
            w.write(cell(value(attrs, rs, meta, c), meta, c));
          }
          w.write(eol);
        }
      }
      catch (IOException | SQLException e)
      {
        // Any read or write failure ends the write, and the try block has already closed the file
        // by then.
        throw new DbException(e);
      }
    }
  }

  /**
   * Writes an HTML page with one table.
   */
  @Copyright()
  public static class RsWriterHtml extends RsWriter
  {
    @Override
    public String getFileExtension()
    {
      return ".html"; //$NON-NLS-1$
    }

    private static String esc(Object v)
    {
      // Escapes only &, < and >, which is enough for text inside table cells.
      return null == v ? "" : String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    }

    @Override
    public void write(WriteAttrs attrs, ResultSet rs, boolean onZos) throws DbException
    {
      try (Writer w = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(attrs.getFile())), StandardCharsets.UTF_8))
      {
        final ResultSetMetaData meta = rs.getMetaData();
        final int cols = meta.getColumnCount();
        w.write("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"></head><body><table border=\"1\">\n"); //$NON-NLS-1$
        // Headings follow the spreadsheet heading options, not the text file ones.
        if (attrs.isEnableSpreadSheetHeadings())
        {
          w.write("<tr>"); //$NON-NLS-1$
          for (int c = 1; c <= cols; ++c)
            w.write("<th>" + esc(heading(meta, c, attrs.isSpreadSheetHeadingsAreNames())) + "</th>"); //$NON-NLS-1$ //$NON-NLS-2$
          w.write("</tr>\n"); //$NON-NLS-1$
        }
        while (!isClosed() && rs.next())
        {
          w.write("<tr>"); //$NON-NLS-1$
          for (int c = 1; c <= cols; ++c)
            w.write("<td>" + esc(value(attrs, rs, meta, c)) + "</td>"); //$NON-NLS-1$ //$NON-NLS-2$
          w.write("</tr>\n"); //$NON-NLS-1$
        }
        w.write("</table></body></html>\n"); //$NON-NLS-1$
      }
      catch (IOException | SQLException e)
      {
        throw new DbException(e);
      }
    }
  }

  /**
   * Writes rows into spreadsheet cells through the cell methods of a subclass: the headings, then
   * one row per result set row, from the start row and column of the attributes. When a sheet is
   * full, the rows go on in a new sheet (with the headings again, when asked) if overflow is
   * allowed; otherwise the write fails.
   */
  @Copyright()
  public static abstract class RsWriterSpreadsheet extends RsWriter
  {
    /**
     * Called once, before any sheet is asked for, to set up what the cell methods write into.
     */
    protected abstract void prepareForData(WriteAttrs attrs) throws DbException;

    /** Starts a sheet to write to (called again for each overflow sheet). */
    protected abstract void getExistingOrNewSheet(WriteAttrs attrs) throws DbException;

    /** Continues in an existing sheet, rroffset rows down. */
    protected abstract void getExistingOrNewSheetForUpdate(String sheetName, int rroffset) throws DbException;

    /** The number of rows a sheet holds. */
    protected abstract int getMaxRowsInSheet();

    /**
     * ixR and ixC count from 0. When isNull is true, the value is null and is not written.
     */
    protected abstract void setCellDataString(int ixR, int ixC, String value, boolean isNull) throws DbException;

    protected abstract void setCellDataNumeric(int ixR, int ixC, Double value, boolean isNull) throws DbException;

    protected abstract void setCellDataDate(int ixR, int ixC, java.sql.Date value, boolean isNull) throws DbException;

    protected abstract void setCellDataTime(int ixR, int ixC, Time value, boolean isNull) throws DbException;

    /** Writes what was put into the sheets to the file. */
    protected abstract void saveFile() throws DbException;

    /** Writes the column headings into row r. */
    private void writeHeadings(WriteAttrs attrs, ResultSetMetaData meta, int r, int firstCol) throws DbException, SQLException
    {
      // Headings start at firstCol, the same column as the data.
      for (int c = 1; c <= meta.getColumnCount(); ++c)
        setCellDataString(r, firstCol + c - 1, heading(meta, c, attrs.isSpreadSheetHeadingsAreNames()), false);
    }

    @Override
    public void write(WriteAttrs attrs, ResultSet rs, boolean onZos) throws DbException, SQLException
    {
      // prepareForData must come first, because getExistingOrNewSheet needs the workbook it
      // creates.
      prepareForData(attrs);
      getExistingOrNewSheet(attrs);
      final ResultSetMetaData meta = rs.getMetaData();
      final int cols = meta.getColumnCount();
      // Rows and columns in the attributes count from 1, while the cell methods count from 0. Row
      // start 3 with column "C" gives r = 2 and firstCol = 2, and a blank column gives 0.
      final int firstRow = Math.max(0, attrs.getSpreadsheetRowStart() - 1);
      final int firstCol = Math.max(0, getSpreadsheetColumnNumberAs_int(attrs.getSpreadsheetColumnStart()) - 1);
      int r = firstRow;
      if (attrs.isEnableSpreadSheetHeadings())
      {
        writeHeadings(attrs, meta, r, firstCol);
        ++r;
      }
      while (!isClosed() && rs.next())
      {
        // The heading row counts towards the limit. An overflow sheet starts at row 0 rather than
        // at the configured start row, but keeps the same start column.
        if (r >= getMaxRowsInSheet())
        {
          if (!attrs.isEnableSpreadSheetOverflow())
            throw DbException.spreadsheetRecordMax(null);
          getExistingOrNewSheet(attrs);
          r = 0;
          if (attrs.isEnableSpreadSheetHeadings() && attrs.isEnableSecondaryHeadings())
          {
            writeHeadings(attrs, meta, r, firstCol);
            ++r;
          }
        }
        for (int c = 1; c <= cols; ++c)
        {
          final int ixC = firstCol + c - 1;
          final int type = meta.getColumnType(c);
          // With isStoreDecFloatAsChar set, a DECFLOAT column skips the numeric branch and is
          // written as text through value.
          final boolean decFloatAsChar = attrs.isStoreDecFloatAsChar() && String.valueOf(meta.getColumnTypeName(c)).toUpperCase(Locale.US).startsWith("DECFLOAT"); //$NON-NLS-1$
          if (isNumericType(type) && !decFloatAsChar)
          {
            final java.math.BigDecimal v = rs.getBigDecimal(c);
            // Numbers go in as the double nearest to the BigDecimal read from the column.
            setCellDataNumeric(r, ixC, null == v ? null : Double.valueOf(v.doubleValue()), null == v);
          }
          else if (Types.DATE == type)
          {
            final java.sql.Date v = rs.getDate(c);
            setCellDataDate(r, ixC, v, null == v);
          }
          else if (Types.TIME == type)
          {
            final Time v = rs.getTime(c);
            setCellDataTime(r, ixC, v, null == v);
          }
          else
          {
            final Object v = value(attrs, rs, meta, c);
            setCellDataString(r, ixC, null == v ? null : String.valueOf(v), null == v);
          }
        }
        ++r;
      }
      // Also runs after close has stopped the loop, so the rows written so far are saved.
      saveFile();
    }
  }

  /**
   * Writes an Excel workbook: the XML format (.xlsx), or the older binary format.
   */
  @Copyright()
  public static class RsWriterXLSX extends RsWriterSpreadsheet
  {
    /**
     * Created anew by prepareForData on each write, so a writer object serves one write at a time.
     */
    private Workbook m_wb;
    private Sheet m_sheet;
    /**
     * Kept for the date and time patterns and the file name, which the cell methods and saveFile
     * need.
     */
    private WriteAttrs m_attrs;

    @Override
    public String getFileExtension()
    {
      return ".xlsx"; //$NON-NLS-1$
    }

    protected Workbook createWorkbook()
    {
      // A streaming workbook keeps only the last 100 rows in memory and flushes older rows to
      // temporary files, so a large result set never has to fit in memory.
      return new SXSSFWorkbook(100);
    }

    @Override
    protected void prepareForData(WriteAttrs attrs) throws DbException
    {
      m_attrs = attrs;
      m_wb = createWorkbook();
    }

    @Override
    protected void getExistingOrNewSheet(WriteAttrs attrs) throws DbException
    {
      // Every call adds a new sheet with a generated name, so an overflow moves on to the next
      // sheet.
      m_sheet = m_wb.createSheet();
    }

    @Override
    protected void getExistingOrNewSheetForUpdate(String sheetName, int rroffset) throws DbException
    {
      final Sheet existing = m_wb.getSheet(sheetName);
      // Reuses the sheet with that name, or makes one if there is none.
      m_sheet = (null == existing) ? m_wb.createSheet(sheetName) : existing;
    }

    @Override
    protected int getMaxRowsInSheet()
    {
      // The workbook's format decides the limit: 1048576 rows for .xlsx and 65536 for .xls.
      return m_wb.getSpreadsheetVersion().getMaxRows();
    }

    private Cell cell(int ixR, int ixC)
    {
      Row row = m_sheet.getRow(ixR);
      if (null == row)
        row = m_sheet.createRow(ixR);
      // createCell replaces any cell already at that place.
      return row.createCell(ixC);
    }

    @Override
    protected void setCellDataString(int ixR, int ixC, String value, boolean isNull) throws DbException
    {
      // A null value leaves no cell at all, so the spreadsheet shows it as blank.
      if (!isNull)
        cell(ixR, ixC).setCellValue(value);
    }

    @Override
    protected void setCellDataNumeric(int ixR, int ixC, Double value, boolean isNull) throws DbException
    {
      if (!isNull)
        cell(ixR, ixC).setCellValue(value.doubleValue());
    }

    @Override
    protected void setCellDataDate(int ixR, int ixC, java.sql.Date value, boolean isNull) throws DbException
    {
      // Dates and times are stored as text in the chosen pattern, not as spreadsheet date values.
      if (!isNull)
        cell(ixR, ixC).setCellValue(new SimpleDateFormat(m_attrs.getDateFormatString(), Locale.US).format(value));
    }

    @Override
    protected void setCellDataTime(int ixR, int ixC, Time value, boolean isNull) throws DbException
    {
      if (!isNull)
        cell(ixR, ixC).setCellValue(new SimpleDateFormat(m_attrs.getTimeFormatString(), Locale.US).format(value));
    }

    @Override
    protected void saveFile() throws DbException
    {
      // The whole workbook is written in one go, and it always replaces the file.
      try (OutputStream out = new BufferedOutputStream(new FileOutputStream(m_attrs.getFile())))
      {
        m_wb.write(out);
      }
      catch (IOException e)
      {
        throw DbException.fileCreateFailed(e, m_attrs.getFile().getPath());
      }
      finally
      {
        try
        {
          // dispose removes the temporary files of a streaming workbook. It runs whether or not
          // writing succeeded, and a failure to close is only logged.
          if (m_wb instanceof SXSSFWorkbook)
            ((SXSSFWorkbook)m_wb).dispose();
          m_wb.close();
        }
        catch (IOException e)
        {
          AcsLogUtil.logFine(e);
        }
      }
    }
  }

  /**
   * Writes the older binary Excel format (.xls).
   */
  @Copyright()
  public static class RsWriterBIFF8 extends RsWriterXLSX
  {
    @Override
    public String getFileExtension()
    {
      return ".xls"; //$NON-NLS-1$
    }

    @Override
    protected Workbook createWorkbook()
    {
      // Only the workbook kind changes; with it change the extension and the row limit, while
      // everything else is inherited.
      return new HSSFWorkbook();
    }
  }

  /**
   * Writes an OpenDocument spreadsheet (.ods) with one table.
   */
  @Copyright()
  public static class RsWriterODS extends RsWriter
  {
    @Override
    public String getFileExtension()
    {
      return ".ods"; //$NON-NLS-1$
    }

    private static String esc(Object v)
    {
      // Also escapes double quotes, which matter inside attribute values.
      return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    }

    private static void cell(StringBuilder sb, Object v)
    {
      // A null gives an empty cell. A Number object gives a float cell whose value is the number's
      // toString. Everything else, including padded numbers, gives a string cell.
      if (null == v)
        sb.append("<table:table-cell/>"); //$NON-NLS-1$
      else if (v instanceof Number)
        sb.append("<table:table-cell office:value-type=\"float\" office:value=\"").append(v).append("\"><text:p>") //$NON-NLS-1$ //$NON-NLS-2$
          .append(v).append("</text:p></table:table-cell>"); //$NON-NLS-1$
      else
        sb.append("<table:table-cell office:value-type=\"string\"><text:p>").append(esc(v)).append("</text:p></table:table-cell>"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void write(WriteAttrs attrs, ResultSet rs, boolean onZos) throws DbException
    {
      try (ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(attrs.getFile()))))
      {
        // The mimetype entry comes first and is stored uncompressed, as the format requires.
        final byte[] mime = "application/vnd.oasis.opendocument.spreadsheet".getBytes(StandardCharsets.US_ASCII); //$NON-NLS-1$
        // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
        // refuses it.
        final ZipEntry mimeEntry = new ZipEntry("mimetype"); //$NON-NLS-1$
        mimeEntry.setMethod(ZipEntry.STORED);
        mimeEntry.setSize(mime.length);
        final CRC32 crc = new CRC32();
        crc.update(mime);
        mimeEntry.setCrc(crc.getValue());
        zip.putNextEntry(mimeEntry);
        zip.write(mime);
        zip.closeEntry();

        // The manifest names the package's media type and its single content part.
        zip.putNextEntry(new ZipEntry("META-INF/manifest.xml")); //$NON-NLS-1$
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
            + "<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\" manifest:version=\"1.2\">\n" //$NON-NLS-1$
            + " <manifest:file-entry manifest:full-path=\"/\" manifest:media-type=\"application/vnd.oasis.opendocument.spreadsheet\"/>\n" //$NON-NLS-1$
            + " <manifest:file-entry manifest:full-path=\"content.xml\" manifest:media-type=\"text/xml\"/>\n" //$NON-NLS-1$
            + "</manifest:manifest>\n").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
        zip.closeEntry();

        zip.putNextEntry(new ZipEntry("content.xml")); //$NON-NLS-1$
        // Not closed by itself, since that would close the zip stream; it is flushed before the
        // entry is closed instead.
        final Writer w = new OutputStreamWriter(zip, StandardCharsets.UTF_8);
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<office:document-content" //$NON-NLS-1$
            + " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\"" //$NON-NLS-1$
            + " xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\"" //$NON-NLS-1$
            + " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\" office:version=\"1.2\">" //$NON-NLS-1$
            + "<office:body><office:spreadsheet><table:table table:name=\"Sheet1\">\n"); //$NON-NLS-1$
        final ResultSetMetaData meta = rs.getMetaData();
        final int cols = meta.getColumnCount();
        // Headings follow the spreadsheet heading options. All rows go into one table, with no row
        // limit.
        if (attrs.isEnableSpreadSheetHeadings())
        {
          final StringBuilder sb = new StringBuilder("<table:table-row>"); //$NON-NLS-1$
          for (int c = 1; c <= cols; ++c)
            cell(sb, heading(meta, c, attrs.isSpreadSheetHeadingsAreNames()));
          w.write(sb.append("</table:table-row>\n").toString()); //$NON-NLS-1$
        }
        while (!isClosed() && rs.next())
        {
          final StringBuilder sb = new StringBuilder("<table:table-row>"); //$NON-NLS-1$
          for (int c = 1; c <= cols; ++c)
            cell(sb, value(attrs, rs, meta, c));
          w.write(sb.append("</table:table-row>\n").toString()); //$NON-NLS-1$
        }
        w.write("</table:table></office:spreadsheet></office:body></office:document-content>\n"); //$NON-NLS-1$
        // Without this flush, characters still buffered in the writer would be missing from the
        // entry when it is closed.
        w.flush();
        zip.closeEntry();
      }
      catch (IOException | SQLException e)
      {
        throw new DbException(e);
      }
    }
  }

  /**
   * The kinds of file a result set can be saved as.
   */
  public enum ClientFileType
  {
    Csv(AcsMriKeys_dataxferswing.DT_FILE_TYPE_CSV, ".csv"), //$NON-NLS-1$
    Tsv(AcsMriKeys_dataxferswing.DT_FILE_TYPE_TSV, ".tsv"), //$NON-NLS-1$
    Text(AcsMriKeys_dataxferswing.DT_FILE_TYPE_TEXT, ".txt"), //$NON-NLS-1$
    Html(AcsMriKeys_dataxferswing.DT_FILE_TYPE_HTML, ".html"), //$NON-NLS-1$
    Biff(AcsMriKeys_dataxferswing.DT_FILE_TYPE_BIFF8, ".xls"), //$NON-NLS-1$
    ExcelOoXml(AcsMriKeys_dataxferswing.DT_FILE_TYPE_XLSX, ".xlsx"), //$NON-NLS-1$
    Ods(AcsMriKeys_dataxferswing.DT_FILE_TYPE_ODS, ".ods"); //$NON-NLS-1$

    /**
     * Message key of the kind's display name, which toString turns into text.
     */
    private final String m_mriKey;
    private final String m_extension;

    private ClientFileType(String mriKey, String extension)
    {
      m_mriKey = mriKey;
      m_extension = extension;
    }

    /**
     * All the kinds that are written to a file.
     */
    public static ClientFileType[] valuesThatAreFiles()
    {
      // Every kind is written to a file, so this is simply all the values.
      return values();
    }

    public String getExtension()
    {
      return m_extension;
    }

    /**
     * The file name extensions (without the dot, lower case) that files of this kind have.
     */
    public String[] getValidExtensions()
    {
      // HTML files are accepted with either extension. Every other kind has one, the stored
      // extension without its dot.
      if (Html == this)
        return new String[] { "html", "htm" }; //$NON-NLS-1$ //$NON-NLS-2$
      return new String[] { m_extension.substring(1) };
    }

    public AcsFileFilter getFileFilter()
    {
      // Described by the display text from toString.
      return new AcsFileFilter(toString(), m_extension);
    }

    public RsWriter getWriter()
    {
      switch (this)
      {
        case Csv: return new RsWriterText(TextFileTypes.Csv);
        case Tsv: return new RsWriterText(TextFileTypes.Tsv);
        case Text: return new RsWriterText(TextFileTypes.Text);
        case Html: return new RsWriterHtml();
        case Biff: return new RsWriterBIFF8();
        case ExcelOoXml: return new RsWriterXLSX();
        // Ods is the only value left for the default branch.
        default: return new RsWriterODS();
      }
    }

    @Override
    public String toString()
    {
      return __.___2(m_mriKey);
    }
  }
}
