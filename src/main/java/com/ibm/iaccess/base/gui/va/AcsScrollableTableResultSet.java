/*
 * Copies the rows of a VaResultSetModel into an in-memory row set, so they can be read again in
 * any order. The column descriptions come from the model's own result set where there is one. The
 * static rowsOf builds the metadata and a CellSource that reads each cell back from the model. The
 * constructor hands the result to the superclass, then keeps the source result set's statement so
 * that getStatement can return it.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJTableResultSet;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;

/**
 * A scrollable result set over the rows that a result set table model holds in memory, with the
 * column descriptions and the statement of the model's own result set. It is used where the
 * model's result set can only be read forward or is already closed.
 */
@Copyright()
public class AcsScrollableTableResultSet extends AcsJTableResultSet
{
  /**
   * Null when the model had no result set.
   */
  private final Statement m_statement;

  public AcsScrollableTableResultSet(VaResultSetModel model) throws SQLException
  {
    // rowsOf is static because nothing of this object can be used before the superclass
    // constructor has run.
    super(rowsOf(model));
    final ResultSet source = model.getResultSet();
    m_statement = (null == source) ? null : source.getStatement();
  }

  private static CachedRowSet rowsOf(final VaResultSetModel model) throws SQLException
  {
    final ResultSet source = model.getResultSet();
    // Without a source result set, names and labels fall back to the model's column names, and
    // nullability is left unknown.
    final ResultSetMetaData srcMeta = (null == source) ? null : source.getMetaData();
    final int cols = model.getColumnCount();
    final RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
    meta.setColumnCount(cols);
    for (int c = 1; c <= cols; ++c)
    {
      // JDBC columns count from 1 and the model counts from 0, so row set column c is model column
      // c - 1.
      meta.setColumnName(c, null == srcMeta ? model.getColumnName(c - 1) : srcMeta.getColumnName(c));
      meta.setColumnLabel(c, null == srcMeta ? model.getColumnName(c - 1) : srcMeta.getColumnLabel(c));
      meta.setColumnType(c, model.getColumnType(c - 1));
      if (null != srcMeta)
      {
        meta.setColumnTypeName(c, srcMeta.getColumnTypeName(c));
        // RowSetMetaDataImpl refuses a negative precision, scale or display size with an
        // SQLException, so any negative value from the source is raised to 0.
        meta.setPrecision(c, Math.max(0, srcMeta.getPrecision(c)));
        meta.setScale(c, Math.max(0, srcMeta.getScale(c)));
        meta.setColumnDisplaySize(c, Math.max(0, srcMeta.getColumnDisplaySize(c)));
        meta.setNullable(c, srcMeta.isNullable(c));
        meta.setTableName(c, srcMeta.getTableName(c));
        meta.setSchemaName(c, srcMeta.getSchemaName(c));
      }
      else
      {
        meta.setNullable(c, ResultSetMetaData.columnNullableUnknown);
      }
    }
    return newRows(meta, model.getRowCount(), new CellSource()
    {
      @Override
      public Object valueAt(int row, int column)
      {
        // The row set asks for a 1-based column, so the model is read at column - 1. The row index
        // is passed through unchanged.
        return model.getValueAt(row, column - 1, false);
      }
    });
  }

  /**
   * The statement of the model's result set, so callers reach the same connection.
   */
  @Override
  public Statement getStatement() throws SQLException
  {
    return m_statement;
  }
}
