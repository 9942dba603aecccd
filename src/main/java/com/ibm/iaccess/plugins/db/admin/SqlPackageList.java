/*
 * Lists the SQL packages of one schema by querying the QSYS2 SYSPACKAGE catalog and turns a
 * selected row back into an SQLPackage object. getQuery builds the SELECT restricted to the
 * schema's COLLID, and getResultSet runs it on a new statement. getDbObject later reads rows from
 * m_rsTable by model column index, so the column order in getQuery and the indexes in Model must
 * stay in step.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlPackageList extends AbstractSchemaScopedList
{
  // Pseudo-enum for the query columns specific to SqlPackageList
  private static final class Query
  {
    /**
     * Counting the SELECT list from one, the eighth column is the formatted TIMESTAMP, which the
     * constructor passes to addSortOverride together with the raw TIMESTAMP column name.
     */
    private static final int DATE_CREATED_COLUMN = 8;
  }

  // Pseudo-enum for the columns specific to SqlPackageList
  private static final class Model
  {
    /**
     * These indexes count from zero over the nine selected columns: 0 is the delimited NAME, 1 the
     * system name and 8 the trimmed LABEL text.
     */
    private static final int NAME_COLUMN = 0;
    private static final int SYSTEM_NAME_COLUMN = 1;
    private static final int TEXT_COLUMN = 8;
  }

  public SqlPackageList(DBEnvironment env, Schema schema)
  {
    super(env, schema);
    m_actionHandler = new SqlPackageActions(m_env);
    m_stickyColumnsId = this.getClass().getCanonicalName();
    
    addSortOverride(Query.DATE_CREATED_COLUMN, "TIMESTAMP");
  }

  @Override
  protected ResultSet getResultSet() throws SQLException, Exception
  {
    Statement stmt = m_env.getConnection().createStatement();
    return stmt.executeQuery(getQuery());
  }
    
  private String getQuery()
  {
    StringBuilder sb = new StringBuilder(250);
    sb.append("SELECT ");
    
    addDelimitedNameColumn(sb, "NAME", AcsMriKeys_db.COLUMN_NAME);
    // Takes ten characters of REMARKS starting at position 181. When that slice equals the empty
    // string, NULLIF turns it into null and COALESCE falls back to SYS_NAME.
    addColumn(sb, "COALESCE(NULLIF(CAST(SUBSTRING(REMARKS FROM 181 FOR 10) AS CHAR(10)), ''), SYS_NAME)", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
    {
      StringBuilder program = new StringBuilder(250);
      // Shows LIBRARY and PROGNAME joined by the environment's separator only when both are
      // non-empty; otherwise the column is an empty string.
      program.append("CASE WHEN LENGTH(LIBRARY) > 0 AND LENGTH(PROGNAME) > 0 ");
      program.append("THEN LIBRARY || '" + m_env.getSeparator() + "' || PROGNAME ELSE '' END");
      addColumn(sb, program.toString(), AcsMriKeys_db.PROGRAM);
    }
    addColumn(sb, "RDB", AcsMriKeys_db.COLUMN_PROGRAM_LOCATION);
    addColumn(sb, "CASE WHEN LENGTH(QUALIFIER) > 0 THEN " + delimitName("QUALIFIER") + " ELSE '' END", AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA);
    addColumn(sb, "OWNER", AcsMriKeys_db.COLUMN_OWNER);
    addColumn(sb, "CREATOR", AcsMriKeys_db.COLUMN_CREATED_BY);
    addColumn(sb, formatDateTimeColumn("TIMESTAMP"), AcsMriKeys_db.COLUMN_DATE_CREATED);
    addColumn(sb, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
    
    sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSPACKAGE ");
    sb.append("WHERE ");
    try
    {
      // The schema name is rendered as a SQL literal. If that conversion throws, the error is
      // logged and the COLLID condition is left out of the query text.
      sb.append("COLLID = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_SCHEMA) + " ");
    }
    catch (NameException e)
    {
      AcsLogUtil.logSevere(e);
    }
    
    addOrderByClause(sb);
    AcsLogUtil.logFine("SQL Package list query -> " + sb.toString());
    return sb.toString();
  }

  @Override
  public DbObject getDbObject(int index)
  {
    SQLPackage sqlp = null;
    if (m_rsTable != null)
    {
      try
      {
        // Returns null when no result table is loaded or when either name cannot be parsed. The
        // schema, system schema and ASP come from the list's schema rather than from the row.
        SQLIdentifier name = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(index, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier systemName = NameFactory.createSystemIdentifier((String) m_rsTable.getModelValueAt(index, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
        sqlp = DbObjectFactory.createSQLPackage(name, m_schema.getName(), systemName, m_schema.getSystemName());
        sqlp.setText((String) m_rsTable.getModelValueAt(index, Model.TEXT_COLUMN));
        sqlp.setAsp(m_schema.getAsp());
      }
      catch (NameException e)
      {
        AcsLogUtil.logInfo(e);
      }
    }
    
    return sqlp;
  }
}
