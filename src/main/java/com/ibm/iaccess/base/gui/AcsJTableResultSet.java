/*
 * Copies a Swing table's model into an in-memory CachedRowSet and exposes it through the JDBC
 * ResultSet interface, so code that reads result sets can display rows that never came from a
 * database. The public constructor passes the table model to rowsOf, which builds column metadata
 * with sqlType and hands newRows a CellSource that reads the model. Subclasses can skip the model:
 * they call newRows with their own metadata and source, then pass the rows to the protected
 * constructor. After construction every ResultSet method forwards to the one CachedRowSet in
 * m_rows, which owns the cursor and all row data.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A scrollable result set holding the rows of a table's model, so that lists built in memory can
 * be shown by the result set views. The title is given as the table name of every column.
 */
@Copyright()
public class AcsJTableResultSet implements ResultSet
{
  /**
   * The only state: every row, the cursor position, the warnings and the closed flag live here, so
   * all callers sharing this object share one cursor.
   */
  private final CachedRowSet m_rows;

  /**
   * Values are copied from the model at this moment, so rows added to or changed in the table
   * afterwards are never seen here. A null title becomes an empty table name, and a null table
   * fails with a NullPointerException when its model is read.
   */
  public AcsJTableResultSet(JTable table, String title) throws SQLException
  {
    this(rowsOf(table.getModel(), title));
  }

  /** Over rows already made, for result sets whose rows come from elsewhere. */
  protected AcsJTableResultSet(CachedRowSet rows)
  {
    // The rows are taken as given, with no check and no cursor move, so readers start wherever the
    // rows' cursor already is; newRows leaves it before the first row.
    m_rows = rows;
  }

  /** A value of the source, by 0-based row and 1-based column. */
  protected interface CellSource
  {
    /**
     * Returning null stores SQL NULL in that cell through updateNull; any other object goes to
     * updateObject as is, so the stored object is exactly what the source returned.
     */
    Object valueAt(int row, int column) throws SQLException;
  }

  /** Rows with the given columns holding the source's values, the cursor before the first. */
  protected static CachedRowSet newRows(RowSetMetaDataImpl meta, int rowCount, CellSource cells) throws SQLException
  {
    // The column count comes from the metadata, not from the source, so on every row the source is
    // asked for columns 1 through cols and must answer each of them.
    final int cols = meta.getColumnCount();
    // Each call gets a fresh, empty row set from the default factory, so no two result sets share
    // rows.
    final CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
    // The metadata is set before any insert because the insert row takes its column count from it.
    rows.setMetaData(meta);
    // When rowCount is zero the loop never runs, and an empty row set comes back that still has
    // full column metadata, so readers see the headers and next() returns false at once.
    for (int r = 0; r < rowCount; ++r)
    {
      // A row is inserted next to the cursor, so the cursor goes to the last row first to keep
      // the table's order.
      rows.last();
      // The updates below fill this staging row rather than any existing row; the row set
      // remembers the row the cursor was on.
      rows.moveToInsertRow();
      for (int c = 1; c <= cols; ++c)
      {
        // r is the source's 0-based row and c the 1-based JDBC column, so for a three-column
        // source row r is read as valueAt(r, 1), valueAt(r, 2) and valueAt(r, 3).
        final Object v = cells.valueAt(r, c);
        // Null goes through updateNull so that the cell reads back as SQL NULL and wasNull reports
        // true after a get on it.
        if (null == v)
          rows.updateNull(c);
        else
          rows.updateObject(c, v);
      }
      // An SQLException from any update or from this insert ends the whole build, so no partly
      // filled result set reaches the caller.
      rows.insertRow();
      // This leaves the insert row and returns to the remembered row, which the next turn's last()
      // moves from.
      rows.moveToCurrentRow();
    }
    // This ends before the first row, where a fresh JDBC result set starts, so a reader's first
    // next() lands on table row 0.
    rows.beforeFirst();
    return rows;
  }

  /**
   * Describes each model column in a RowSetMetaDataImpl, then fills the rows from the model
   * through newRows; the model is read only during this call.
   */
  private static CachedRowSet rowsOf(final TableModel model, String title) throws SQLException
  {
    final int cols = model.getColumnCount();
    final RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
    // setColumnCount must come first, because the per-column setters below index into the storage
    // it sizes and reject column numbers above it.
    meta.setColumnCount(cols);
    for (int c = 1; c <= cols; ++c)
    {
      // Model columns are 0-based and JDBC columns 1-based, hence c - 1; the model's name serves
      // as both name and label, so getColumnName and getColumnLabel agree.
      meta.setColumnName(c, model.getColumnName(c - 1));
      meta.setColumnLabel(c, model.getColumnName(c - 1));
      // The JDBC type is chosen from the model's declared column class, not from the values
      // actually present.
      meta.setColumnType(c, sqlType(model.getColumnClass(c - 1)));
      // Every column carries the same table name.
      meta.setTableName(c, null == title ? "" : title); //$NON-NLS-1$
      // All columns are marked nullable because any model cell may be null, and null cells are
      // stored as SQL NULL.
      meta.setNullable(c, ResultSetMetaData.columnNullable);
    }
    // The anonymous source reads the model cell by cell while newRows runs; it uses model and meta
    // from this method, so both are final.
    return newRows(meta, model.getRowCount(), new CellSource()
    {
      @Override
      public Object valueAt(int row, int column) throws SQLException
      {
        // column - 1 maps the JDBC column back to the model's 0-based index.
        final Object v = model.getValueAt(row, column - 1);
        // VARCHAR columns store the value's text. For example, a model column of class Object
        // holding Integer 42 maps to VARCHAR and stores "42", while a column of class Integer
        // keeps the Integer 42. Null stays null in both cases.
        return null != v && Types.VARCHAR == meta.getColumnType(column) ? v.toString() : v;
      }
    });
  }

  /**
   * Maps a column class to a JDBC type by exact class identity, so subclasses and primitive
   * classes fall through. Short.class gives INTEGER, Float.class gives DOUBLE and
   * java.util.Date.class gives TIMESTAMP, but java.sql.Date.class, int.class and String.class all
   * give VARCHAR.
   */
  private static int sqlType(Class<?> c)
  {
    // Byte and Short share INTEGER, but their cells still hold the Byte or Short objects
    // themselves, since only VARCHAR values are rewritten.
    if (Integer.class == c || Short.class == c || Byte.class == c)
      return Types.INTEGER;
    if (Long.class == c)
      return Types.BIGINT;
    if (Double.class == c || Float.class == c)
      return Types.DOUBLE;
    if (java.math.BigDecimal.class == c)
      return Types.DECIMAL;
    if (Boolean.class == c)
      return Types.BOOLEAN;
    if (java.sql.Timestamp.class == c || java.util.Date.class == c)
      return Types.TIMESTAMP;
    // The default also catches Object.class, which AbstractTableModel's getColumnClass returns
    // unless overridden; cells in such columns are turned into text by the cell source.
    return Types.VARCHAR;
  }

  /**
   * The rows come from no statement.
   */
  @Override
  public Statement getStatement() throws SQLException
  {
    // Code that walks back from a result set to its statement or connection gets null here and has
    // to handle it.
    return null;
  }

  /**
   * From here on every ResultSet method passes straight to m_rows with the same arguments. Row
   * positions are 1-based, so absolute(1) is table row 0 and absolute(-1) is the last table row.
   */
  @Override
  public boolean absolute(int p0) throws SQLException
  {
    return m_rows.absolute(p0);
  }

  @Override
  public void afterLast() throws SQLException
  {
    // Together with previous(), this lets a reader walk the rows from the end.
    m_rows.afterLast();
  }

  @Override
  public void beforeFirst() throws SQLException
  {
    // Returns the cursor to where newRows left it, so the rows can be read again from the start
    // any number of times.
    m_rows.beforeFirst();
  }

  @Override
  public void cancelRowUpdates() throws SQLException
  {
    // Only discards pending changes to the in-memory row; no update method ever touches the table
    // model.
    m_rows.cancelRowUpdates();
  }

  @Override
  public void clearWarnings() throws SQLException
  {
    m_rows.clearWarnings();
  }

  @Override
  public void close() throws SQLException
  {
    // Closing releases only the in-memory rows; no statement or connection sits behind them.
    m_rows.close();
  }

  @Override
  public void deleteRow() throws SQLException
  {
    // Removes the row from the cached copy only; the JTable keeps its row.
    m_rows.deleteRow();
  }

  @Override
  public int findColumn(java.lang.String p0) throws SQLException
  {
    // The names searched are the model's column names as set in rowsOf, or whatever names a
    // subclass put in its metadata.
    return m_rows.findColumn(p0);
  }

  @Override
  public boolean first() throws SQLException
  {
    // Returns false when the table had no rows.
    return m_rows.first();
  }

  @Override
  public java.sql.Array getArray(java.lang.String p0) throws SQLException
  {
    return m_rows.getArray(p0);
  }

  @Override
  public java.sql.Array getArray(int p0) throws SQLException
  {
    return m_rows.getArray(p0);
  }

  @Override
  public java.io.InputStream getAsciiStream(java.lang.String p0) throws SQLException
  {
    return m_rows.getAsciiStream(p0);
  }

  @Override
  public java.io.InputStream getAsciiStream(int p0) throws SQLException
  {
    return m_rows.getAsciiStream(p0);
  }

  @Override
  @Deprecated
  public java.math.BigDecimal getBigDecimal(java.lang.String p0, int p1) throws SQLException
  {
    // Marked deprecated to match the same method in ResultSet, which still has to be implemented.
    return m_rows.getBigDecimal(p0, p1);
  }

  @Override
  public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws SQLException
  {
    return m_rows.getBigDecimal(p0);
  }

  @Override
  @Deprecated
  public java.math.BigDecimal getBigDecimal(int p0, int p1) throws SQLException
  {
    return m_rows.getBigDecimal(p0, p1);
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int p0) throws SQLException
  {
    // A DECIMAL column, built from a BigDecimal model class, holds the model's BigDecimal objects
    // unchanged.
    return m_rows.getBigDecimal(p0);
  }

  @Override
  public java.io.InputStream getBinaryStream(java.lang.String p0) throws SQLException
  {
    return m_rows.getBinaryStream(p0);
  }

  @Override
  public java.io.InputStream getBinaryStream(int p0) throws SQLException
  {
    return m_rows.getBinaryStream(p0);
  }

  @Override
  public java.sql.Blob getBlob(java.lang.String p0) throws SQLException
  {
    return m_rows.getBlob(p0);
  }

  @Override
  public java.sql.Blob getBlob(int p0) throws SQLException
  {
    return m_rows.getBlob(p0);
  }

  @Override
  public boolean getBoolean(java.lang.String p0) throws SQLException
  {
    // BOOLEAN columns hold the model's Boolean objects, since only VARCHAR cells are rewritten by
    // the cell source.
    return m_rows.getBoolean(p0);
  }

  @Override
  public boolean getBoolean(int p0) throws SQLException
  {
    return m_rows.getBoolean(p0);
  }

  @Override
  public byte getByte(java.lang.String p0) throws SQLException
  {
    return m_rows.getByte(p0);
  }

  @Override
  public byte getByte(int p0) throws SQLException
  {
    return m_rows.getByte(p0);
  }

  @Override
  public byte[] getBytes(java.lang.String p0) throws SQLException
  {
    return m_rows.getBytes(p0);
  }

  @Override
  public byte[] getBytes(int p0) throws SQLException
  {
    return m_rows.getBytes(p0);
  }

  @Override
  public java.io.Reader getCharacterStream(java.lang.String p0) throws SQLException
  {
    return m_rows.getCharacterStream(p0);
  }

  @Override
  public java.io.Reader getCharacterStream(int p0) throws SQLException
  {
    return m_rows.getCharacterStream(p0);
  }

  @Override
  public java.sql.Clob getClob(java.lang.String p0) throws SQLException
  {
    return m_rows.getClob(p0);
  }

  @Override
  public java.sql.Clob getClob(int p0) throws SQLException
  {
    return m_rows.getClob(p0);
  }

  @Override
  public int getConcurrency() throws SQLException
  {
    // Reports the row set's own concurrency; this class never sets it.
    return m_rows.getConcurrency();
  }

  @Override
  public java.lang.String getCursorName() throws SQLException
  {
    return m_rows.getCursorName();
  }

  @Override
  public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws SQLException
  {
    return m_rows.getDate(p0, p1);
  }

  @Override
  public java.sql.Date getDate(java.lang.String p0) throws SQLException
  {
    return m_rows.getDate(p0);
  }

  @Override
  public java.sql.Date getDate(int p0, java.util.Calendar p1) throws SQLException
  {
    return m_rows.getDate(p0, p1);
  }

  @Override
  public java.sql.Date getDate(int p0) throws SQLException
  {
    // A TIMESTAMP column built from a java.util.Date model class holds the model's Date objects as
    // they were; turning them into java.sql.Date is left to the row set.
    return m_rows.getDate(p0);
  }

  @Override
  public double getDouble(java.lang.String p0) throws SQLException
  {
    return m_rows.getDouble(p0);
  }

  @Override
  public double getDouble(int p0) throws SQLException
  {
    // A Float model column is typed DOUBLE but still stores the Float objects, because only
    // VARCHAR cells are rewritten.
    return m_rows.getDouble(p0);
  }

  @Override
  public int getFetchDirection() throws SQLException
  {
    return m_rows.getFetchDirection();
  }

  @Override
  public int getFetchSize() throws SQLException
  {
    // All rows were already in memory when this object was built, so there is nothing left to
    // fetch, whatever size this reports.
    return m_rows.getFetchSize();
  }

  @Override
  public float getFloat(java.lang.String p0) throws SQLException
  {
    return m_rows.getFloat(p0);
  }

  @Override
  public float getFloat(int p0) throws SQLException
  {
    return m_rows.getFloat(p0);
  }

  @Override
  public int getHoldability() throws SQLException
  {
    return m_rows.getHoldability();
  }

  @Override
  public int getInt(java.lang.String p0) throws SQLException
  {
    return m_rows.getInt(p0);
  }

  @Override
  public int getInt(int p0) throws SQLException
  {
    // INTEGER columns hold Integer, Short or Byte objects taken straight from the model.
    return m_rows.getInt(p0);
  }

  @Override
  public long getLong(java.lang.String p0) throws SQLException
  {
    return m_rows.getLong(p0);
  }

  @Override
  public long getLong(int p0) throws SQLException
  {
    // BIGINT columns hold the model's Long objects.
    return m_rows.getLong(p0);
  }

  @Override
  public java.sql.ResultSetMetaData getMetaData() throws SQLException
  {
    // For a table this reports what rowsOf set up: the model's name as name and label, the type
    // from sqlType, the title as table name, and nullable. For a subclass it reports whatever
    // metadata came with its rows.
    return m_rows.getMetaData();
  }

  @Override
  public java.io.Reader getNCharacterStream(java.lang.String p0) throws SQLException
  {
    return m_rows.getNCharacterStream(p0);
  }

  @Override
  public java.io.Reader getNCharacterStream(int p0) throws SQLException
  {
    return m_rows.getNCharacterStream(p0);
  }

  @Override
  public java.sql.NClob getNClob(java.lang.String p0) throws SQLException
  {
    return m_rows.getNClob(p0);
  }

  @Override
  public java.sql.NClob getNClob(int p0) throws SQLException
  {
    return m_rows.getNClob(p0);
  }

  @Override
  public java.lang.String getNString(java.lang.String p0) throws SQLException
  {
    return m_rows.getNString(p0);
  }

  @Override
  public java.lang.String getNString(int p0) throws SQLException
  {
    return m_rows.getNString(p0);
  }

  @Override
  public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws SQLException
  {
    return m_rows.getObject(p0, p1);
  }

  @Override
  public java.lang.Object getObject(java.lang.String p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws SQLException
  {
    return m_rows.getObject(p0, p1);
  }

  @Override
  public java.lang.Object getObject(java.lang.String p0) throws SQLException
  {
    return m_rows.getObject(p0);
  }

  @Override
  public <T> T getObject(int p0, java.lang.Class<T> p1) throws SQLException
  {
    return m_rows.getObject(p0, p1);
  }

  @Override
  public java.lang.Object getObject(int p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws SQLException
  {
    return m_rows.getObject(p0, p1);
  }

  @Override
  public java.lang.Object getObject(int p0) throws SQLException
  {
    // Gives back the stored object: text for VARCHAR columns, the model's own object for other
    // columns, or null for a null cell.
    return m_rows.getObject(p0);
  }

  @Override
  public java.sql.Ref getRef(java.lang.String p0) throws SQLException
  {
    return m_rows.getRef(p0);
  }

  @Override
  public java.sql.Ref getRef(int p0) throws SQLException
  {
    return m_rows.getRef(p0);
  }

  @Override
  public int getRow() throws SQLException
  {
    // Returns 1 for table row 0, 2 for table row 1 and so on.
    return m_rows.getRow();
  }

  @Override
  public java.sql.RowId getRowId(java.lang.String p0) throws SQLException
  {
    return m_rows.getRowId(p0);
  }

  @Override
  public java.sql.RowId getRowId(int p0) throws SQLException
  {
    return m_rows.getRowId(p0);
  }

  @Override
  public java.sql.SQLXML getSQLXML(java.lang.String p0) throws SQLException
  {
    return m_rows.getSQLXML(p0);
  }

  @Override
  public java.sql.SQLXML getSQLXML(int p0) throws SQLException
  {
    return m_rows.getSQLXML(p0);
  }

  @Override
  public short getShort(java.lang.String p0) throws SQLException
  {
    return m_rows.getShort(p0);
  }

  @Override
  public short getShort(int p0) throws SQLException
  {
    return m_rows.getShort(p0);
  }

  @Override
  public java.lang.String getString(java.lang.String p0) throws SQLException
  {
    return m_rows.getString(p0);
  }

  @Override
  public java.lang.String getString(int p0) throws SQLException
  {
    // For VARCHAR columns this is the text made from the model value when the rows were built, so
    // later changes to that object's toString do not show here.
    return m_rows.getString(p0);
  }

  @Override
  public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws SQLException
  {
    return m_rows.getTime(p0, p1);
  }

  @Override
  public java.sql.Time getTime(java.lang.String p0) throws SQLException
  {
    return m_rows.getTime(p0);
  }

  @Override
  public java.sql.Time getTime(int p0, java.util.Calendar p1) throws SQLException
  {
    return m_rows.getTime(p0, p1);
  }

  @Override
  public java.sql.Time getTime(int p0) throws SQLException
  {
    return m_rows.getTime(p0);
  }

  @Override
  public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws SQLException
  {
    return m_rows.getTimestamp(p0, p1);
  }

  @Override
  public java.sql.Timestamp getTimestamp(java.lang.String p0) throws SQLException
  {
    return m_rows.getTimestamp(p0);
  }

  @Override
  public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws SQLException
  {
    return m_rows.getTimestamp(p0, p1);
  }

  @Override
  public java.sql.Timestamp getTimestamp(int p0) throws SQLException
  {
    // TIMESTAMP columns come from the Timestamp or java.util.Date model classes and hold those
    // objects as they were.
    return m_rows.getTimestamp(p0);
  }

  @Override
  public int getType() throws SQLException
  {
    // Reports the row set's own result set type; this class never sets it.
    return m_rows.getType();
  }

  @Override
  public java.net.URL getURL(java.lang.String p0) throws SQLException
  {
    return m_rows.getURL(p0);
  }

  @Override
  public java.net.URL getURL(int p0) throws SQLException
  {
    return m_rows.getURL(p0);
  }

  @Override
  @Deprecated
  public java.io.InputStream getUnicodeStream(java.lang.String p0) throws SQLException
  {
    // Deprecated to match ResultSet, and forwarded like the rest.
    return m_rows.getUnicodeStream(p0);
  }

  @Override
  @Deprecated
  public java.io.InputStream getUnicodeStream(int p0) throws SQLException
  {
    return m_rows.getUnicodeStream(p0);
  }

  @Override
  public java.sql.SQLWarning getWarnings() throws SQLException
  {
    // Any warnings come from the in-memory row set alone, since no database work happens behind
    // this object.
    return m_rows.getWarnings();
  }

  @Override
  public void insertRow() throws SQLException
  {
    // Adds a row to the cached copy only. With moveToInsertRow and moveToCurrentRow it follows the
    // same steps newRows uses while building.
    m_rows.insertRow();
  }

  @Override
  public boolean isAfterLast() throws SQLException
  {
    return m_rows.isAfterLast();
  }

  @Override
  public boolean isBeforeFirst() throws SQLException
  {
    return m_rows.isBeforeFirst();
  }

  @Override
  public boolean isClosed() throws SQLException
  {
    return m_rows.isClosed();
  }

  @Override
  public boolean isFirst() throws SQLException
  {
    return m_rows.isFirst();
  }

  @Override
  public boolean isLast() throws SQLException
  {
    return m_rows.isLast();
  }

  @Override
  public boolean isWrapperFor(java.lang.Class<?> p0) throws SQLException
  {
    // Both this and unwrap answer for m_rows; neither ever checks this wrapper's own class.
    return m_rows.isWrapperFor(p0);
  }

  @Override
  public boolean last() throws SQLException
  {
    // After construction this simply moves the reader's cursor to the final table row.
    return m_rows.last();
  }

  @Override
  public void moveToCurrentRow() throws SQLException
  {
    m_rows.moveToCurrentRow();
  }

  @Override
  public void moveToInsertRow() throws SQLException
  {
    m_rows.moveToInsertRow();
  }

  @Override
  public boolean next() throws SQLException
  {
    // In the usual reading loop each call starts from before the first row, moves one table row
    // down, and returns false after the last.
    return m_rows.next();
  }

  @Override
  public boolean previous() throws SQLException
  {
    return m_rows.previous();
  }

  @Override
  public void refreshRow() throws SQLException
  {
    // No link back to the table model exists, so the model is not read again.
    m_rows.refreshRow();
  }

  @Override
  public boolean relative(int p0) throws SQLException
  {
    return m_rows.relative(p0);
  }

  @Override
  public boolean rowDeleted() throws SQLException
  {
    return m_rows.rowDeleted();
  }

  @Override
  public boolean rowInserted() throws SQLException
  {
    return m_rows.rowInserted();
  }

  @Override
  public boolean rowUpdated() throws SQLException
  {
    return m_rows.rowUpdated();
  }

  @Override
  public void setFetchDirection(int p0) throws SQLException
  {
    m_rows.setFetchDirection(p0);
  }

  @Override
  public void setFetchSize(int p0) throws SQLException
  {
    m_rows.setFetchSize(p0);
  }

  @Override
  public <T> T unwrap(java.lang.Class<T> p0) throws SQLException
  {
    return m_rows.unwrap(p0);
  }

  @Override
  public void updateArray(java.lang.String p0, java.sql.Array p1) throws SQLException
  {
    // Every update method below writes to the cached rows only; nothing flows back into the JTable
    // or its model.
    m_rows.updateArray(p0, p1);
  }

  @Override
  public void updateArray(int p0, java.sql.Array p1) throws SQLException
  {
    m_rows.updateArray(p0, p1);
  }

  @Override
  public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws SQLException
  {
    m_rows.updateAsciiStream(p0, p1, p2);
  }

  @Override
  public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws SQLException
  {
    m_rows.updateAsciiStream(p0, p1, p2);
  }

  @Override
  public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1) throws SQLException
  {
    m_rows.updateAsciiStream(p0, p1);
  }

  @Override
  public void updateAsciiStream(int p0, java.io.InputStream p1, int p2) throws SQLException
  {
    m_rows.updateAsciiStream(p0, p1, p2);
  }

  @Override
  public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws SQLException
  {
    m_rows.updateAsciiStream(p0, p1, p2);
  }

  @Override
  public void updateAsciiStream(int p0, java.io.InputStream p1) throws SQLException
  {
    m_rows.updateAsciiStream(p0, p1);
  }

  @Override
  public void updateBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws SQLException
  {
    m_rows.updateBigDecimal(p0, p1);
  }

  @Override
  public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws SQLException
  {
    m_rows.updateBigDecimal(p0, p1);
  }

  @Override
  public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws SQLException
  {
    m_rows.updateBinaryStream(p0, p1, p2);
  }

  @Override
  public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws SQLException
  {
    m_rows.updateBinaryStream(p0, p1, p2);
  }

  @Override
  public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1) throws SQLException
  {
    m_rows.updateBinaryStream(p0, p1);
  }

  @Override
  public void updateBinaryStream(int p0, java.io.InputStream p1, int p2) throws SQLException
  {
    m_rows.updateBinaryStream(p0, p1, p2);
  }

  @Override
  public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws SQLException
  {
    m_rows.updateBinaryStream(p0, p1, p2);
  }

  @Override
  public void updateBinaryStream(int p0, java.io.InputStream p1) throws SQLException
  {
    m_rows.updateBinaryStream(p0, p1);
  }

  @Override
  public void updateBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws SQLException
  {
    m_rows.updateBlob(p0, p1, p2);
  }

  @Override
  public void updateBlob(java.lang.String p0, java.io.InputStream p1) throws SQLException
  {
    m_rows.updateBlob(p0, p1);
  }

  @Override
  public void updateBlob(java.lang.String p0, java.sql.Blob p1) throws SQLException
  {
    m_rows.updateBlob(p0, p1);
  }

  @Override
  public void updateBlob(int p0, java.io.InputStream p1, long p2) throws SQLException
  {
    m_rows.updateBlob(p0, p1, p2);
  }

  @Override
  public void updateBlob(int p0, java.io.InputStream p1) throws SQLException
  {
    m_rows.updateBlob(p0, p1);
  }

  @Override
  public void updateBlob(int p0, java.sql.Blob p1) throws SQLException
  {
    m_rows.updateBlob(p0, p1);
  }

  @Override
  public void updateBoolean(java.lang.String p0, boolean p1) throws SQLException
  {
    m_rows.updateBoolean(p0, p1);
  }

  @Override
  public void updateBoolean(int p0, boolean p1) throws SQLException
  {
    m_rows.updateBoolean(p0, p1);
  }

  @Override
  public void updateByte(java.lang.String p0, byte p1) throws SQLException
  {
    m_rows.updateByte(p0, p1);
  }

  @Override
  public void updateByte(int p0, byte p1) throws SQLException
  {
    m_rows.updateByte(p0, p1);
  }

  @Override
  public void updateBytes(java.lang.String p0, byte[] p1) throws SQLException
  {
    m_rows.updateBytes(p0, p1);
  }

  @Override
  public void updateBytes(int p0, byte[] p1) throws SQLException
  {
    m_rows.updateBytes(p0, p1);
  }

  @Override
  public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws SQLException
  {
    m_rows.updateCharacterStream(p0, p1, p2);
  }

  @Override
  public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateCharacterStream(p0, p1, p2);
  }

  @Override
  public void updateCharacterStream(java.lang.String p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateCharacterStream(p0, p1);
  }

  @Override
  public void updateCharacterStream(int p0, java.io.Reader p1, int p2) throws SQLException
  {
    m_rows.updateCharacterStream(p0, p1, p2);
  }

  @Override
  public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateCharacterStream(p0, p1, p2);
  }

  @Override
  public void updateCharacterStream(int p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateCharacterStream(p0, p1);
  }

  @Override
  public void updateClob(java.lang.String p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateClob(p0, p1, p2);
  }

  @Override
  public void updateClob(java.lang.String p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateClob(p0, p1);
  }

  @Override
  public void updateClob(java.lang.String p0, java.sql.Clob p1) throws SQLException
  {
    m_rows.updateClob(p0, p1);
  }

  @Override
  public void updateClob(int p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateClob(p0, p1, p2);
  }

  @Override
  public void updateClob(int p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateClob(p0, p1);
  }

  @Override
  public void updateClob(int p0, java.sql.Clob p1) throws SQLException
  {
    m_rows.updateClob(p0, p1);
  }

  @Override
  public void updateDate(java.lang.String p0, java.sql.Date p1) throws SQLException
  {
    m_rows.updateDate(p0, p1);
  }

  @Override
  public void updateDate(int p0, java.sql.Date p1) throws SQLException
  {
    m_rows.updateDate(p0, p1);
  }

  @Override
  public void updateDouble(java.lang.String p0, double p1) throws SQLException
  {
    m_rows.updateDouble(p0, p1);
  }

  @Override
  public void updateDouble(int p0, double p1) throws SQLException
  {
    m_rows.updateDouble(p0, p1);
  }

  @Override
  public void updateFloat(java.lang.String p0, float p1) throws SQLException
  {
    m_rows.updateFloat(p0, p1);
  }

  @Override
  public void updateFloat(int p0, float p1) throws SQLException
  {
    m_rows.updateFloat(p0, p1);
  }

  @Override
  public void updateInt(java.lang.String p0, int p1) throws SQLException
  {
    m_rows.updateInt(p0, p1);
  }

  @Override
  public void updateInt(int p0, int p1) throws SQLException
  {
    m_rows.updateInt(p0, p1);
  }

  @Override
  public void updateLong(java.lang.String p0, long p1) throws SQLException
  {
    m_rows.updateLong(p0, p1);
  }

  @Override
  public void updateLong(int p0, long p1) throws SQLException
  {
    m_rows.updateLong(p0, p1);
  }

  @Override
  public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateNCharacterStream(p0, p1, p2);
  }

  @Override
  public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateNCharacterStream(p0, p1);
  }

  @Override
  public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateNCharacterStream(p0, p1, p2);
  }

  @Override
  public void updateNCharacterStream(int p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateNCharacterStream(p0, p1);
  }

  @Override
  public void updateNClob(java.lang.String p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateNClob(p0, p1, p2);
  }

  @Override
  public void updateNClob(java.lang.String p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateNClob(p0, p1);
  }

  @Override
  public void updateNClob(java.lang.String p0, java.sql.NClob p1) throws SQLException
  {
    m_rows.updateNClob(p0, p1);
  }

  @Override
  public void updateNClob(int p0, java.io.Reader p1, long p2) throws SQLException
  {
    m_rows.updateNClob(p0, p1, p2);
  }

  @Override
  public void updateNClob(int p0, java.io.Reader p1) throws SQLException
  {
    m_rows.updateNClob(p0, p1);
  }

  @Override
  public void updateNClob(int p0, java.sql.NClob p1) throws SQLException
  {
    m_rows.updateNClob(p0, p1);
  }

  @Override
  public void updateNString(java.lang.String p0, java.lang.String p1) throws SQLException
  {
    m_rows.updateNString(p0, p1);
  }

  @Override
  public void updateNString(int p0, java.lang.String p1) throws SQLException
  {
    m_rows.updateNString(p0, p1);
  }

  @Override
  public void updateNull(java.lang.String p0) throws SQLException
  {
    // This is the same call newRows uses for null cells.
    m_rows.updateNull(p0);
  }

  @Override
  public void updateNull(int p0) throws SQLException
  {
    m_rows.updateNull(p0);
  }

  @Override
  public void updateObject(java.lang.String p0, java.lang.Object p1, int p2) throws SQLException
  {
    m_rows.updateObject(p0, p1, p2);
  }

  @Override
  public void updateObject(java.lang.String p0, java.lang.Object p1) throws SQLException
  {
    m_rows.updateObject(p0, p1);
  }

  @Override
  public void updateObject(int p0, java.lang.Object p1, int p2) throws SQLException
  {
    m_rows.updateObject(p0, p1, p2);
  }

  @Override
  public void updateObject(int p0, java.lang.Object p1) throws SQLException
  {
    // This is the same call newRows uses for each non-null cell.
    m_rows.updateObject(p0, p1);
  }

  @Override
  public void updateRef(java.lang.String p0, java.sql.Ref p1) throws SQLException
  {
    m_rows.updateRef(p0, p1);
  }

  @Override
  public void updateRef(int p0, java.sql.Ref p1) throws SQLException
  {
    m_rows.updateRef(p0, p1);
  }

  @Override
  public void updateRow() throws SQLException
  {
    // Commits pending column changes to the current cached row; the table model is unaffected.
    m_rows.updateRow();
  }

  @Override
  public void updateRowId(java.lang.String p0, java.sql.RowId p1) throws SQLException
  {
    m_rows.updateRowId(p0, p1);
  }

  @Override
  public void updateRowId(int p0, java.sql.RowId p1) throws SQLException
  {
    m_rows.updateRowId(p0, p1);
  }

  @Override
  public void updateSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws SQLException
  {
    m_rows.updateSQLXML(p0, p1);
  }

  @Override
  public void updateSQLXML(int p0, java.sql.SQLXML p1) throws SQLException
  {
    m_rows.updateSQLXML(p0, p1);
  }

  @Override
  public void updateShort(java.lang.String p0, short p1) throws SQLException
  {
    m_rows.updateShort(p0, p1);
  }

  @Override
  public void updateShort(int p0, short p1) throws SQLException
  {
    m_rows.updateShort(p0, p1);
  }

  @Override
  public void updateString(java.lang.String p0, java.lang.String p1) throws SQLException
  {
    m_rows.updateString(p0, p1);
  }

  @Override
  public void updateString(int p0, java.lang.String p1) throws SQLException
  {
    m_rows.updateString(p0, p1);
  }

  @Override
  public void updateTime(java.lang.String p0, java.sql.Time p1) throws SQLException
  {
    m_rows.updateTime(p0, p1);
  }

  @Override
  public void updateTime(int p0, java.sql.Time p1) throws SQLException
  {
    m_rows.updateTime(p0, p1);
  }

  @Override
  public void updateTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws SQLException
  {
    m_rows.updateTimestamp(p0, p1);
  }

  @Override
  public void updateTimestamp(int p0, java.sql.Timestamp p1) throws SQLException
  {
    m_rows.updateTimestamp(p0, p1);
  }

  @Override
  public boolean wasNull() throws SQLException
  {
    // Refers to the last getter forwarded to m_rows, so it has to be asked right after that call;
    // cells stored with updateNull read back as null.
    return m_rows.wasNull();
  }

}
