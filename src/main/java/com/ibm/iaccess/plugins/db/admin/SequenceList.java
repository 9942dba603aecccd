/*
 * Lists the sequences of one schema from the QSYS2 SYSSEQUENCES catalog and turns a table row back
 * into a Sequence object for the actions in SequenceActions. getQuery builds a fixed select list,
 * filters on the schema and lets the superclass append the ORDER BY. The date and maximum-value
 * columns are displayed as formatted text, so sort overrides map them back to the raw catalog
 * columns. getDbObject reads the name, system name and text from the table model by model index
 * and fills the schema from the list's own Schema.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Sequence;

import java.sql.ResultSet;

public class SequenceList extends AbstractSchemaScopedList
{
  /**
   * Positions counted from 1 in the select list of getQuery: SEQNAME 1, SYSSNAME 2, DEFINER 3,
   * CREATEDTS 4, ALTEREDTS 5, MAXASNVAL 6.
   */
  private static final class Query
  {
    private static final int DATE_CREATED_COLUMN = 4;
    private static final int LAST_ALTERED_COLUMN = 5;
    private static final int MAX_ASSIGNED_COLUMN = 6;
  }
  
  /**
   * Indexes counted from 0 in the table model, so the LABEL column, seventh in the query, is 6
   * here.
   */
  private static final class Model
  {
    private static final int NAME_COLUMN = 0;
    private static final int SYSTEM_NAME_COLUMN = 1;
    private static final int TEXT_COLUMN = 6;
  }
  
  public SequenceList(DBEnvironment env, Schema schema)
  {
    super(env, schema);
    m_actionHandler = new SequenceActions(m_env);
    // Column layout preferences are keyed by this class's canonical name.
    m_stickyColumnsId = getClass().getCanonicalName();
    
    // Sorting on these positions uses the raw timestamp and value columns instead of their
    // formatted text.
    addSortOverride(Query.DATE_CREATED_COLUMN, "CREATEDTS"); //$NON-NLS-1$
    addSortOverride(Query.LAST_ALTERED_COLUMN, "ALTEREDTS"); //$NON-NLS-1$
    addSortOverride(Query.MAX_ASSIGNED_COLUMN, "MAXASNVAL"); //$NON-NLS-1$
  }

  @Override
  protected ResultSet getResultSet() throws Exception
  {
    return m_env.getConnection().createStatement().executeQuery(getQuery());
  }

  @SuppressWarnings("boxing")
  private String getQuery()
  {
    StringBuilder sb = new StringBuilder(250);
    sb.append("SELECT "); //$NON-NLS-1$
    
    addDelimitedNameColumn(sb, "SEQNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
    addColumn(sb, "SYSSNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);	//$NON-NLS-1$
    addColumn(sb, "DEFINER", AcsMriKeys_db.COLUMN_DEFINER); //$NON-NLS-1$
    addColumn(sb, formatDateTimeColumn("CREATEDTS"), AcsMriKeys_db.COLUMN_DATE_CREATED); //$NON-NLS-1$
    addColumn(sb, formatDateTimeColumn("ALTEREDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED); //$NON-NLS-1$
    
    StringBuilder maxAssignedValue = new StringBuilder(250);
    maxAssignedValue.append("CASE "); //$NON-NLS-1$
    // The NOT_ASSIGNED text is embedded as an SQL literal with each single quote doubled, so a
    // translation like isn't becomes 'isn''t' and does not end the literal early.
    maxAssignedValue.append("WHEN MAXASNVAL IS NULL THEN '" + Utils.mri(AcsMriKeys_db.NOT_ASSIGNED).replace("'", "''") + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    // The value is cast to VARCHAR(100) so both CASE branches give character results.
    maxAssignedValue.append("ELSE CAST(MAXASNVAL AS VARCHAR(100)) END"); //$NON-NLS-1$
    addColumn(sb, maxAssignedValue.toString(), AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE);
    // A null LABEL shows as an empty string; other labels are trimmed.
    addColumn(sb, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$
    // columns will be in the order specified here  
    sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSSEQUENCES "); //$NON-NLS-1$ //$NON-NLS-2$
    sb.append("WHERE "); //$NON-NLS-1$
    try
    {
      // The schema name is written as a string literal for the SEQSCHEMA comparison; a
      // NameException is only logged.
      sb.append("SEQSCHEMA" + " = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA) + " "); //$NON-NLS-2$ //$NON-NLS-1$
    }
    catch (NameException ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    
    // add ORDER BY as needed
    addOrderByClause(sb);
    AcsLogUtil.logFine("Sequence list query -> " + sb.toString()); //$NON-NLS-1$
    return sb.toString();
  }
  
  /**
   *  Note that the column positions in the returned ResultSet are fixed by the above query and NOT by the column order in the model.
   */
  @Override
  public DbObject getDbObject(int row)
  {
    Sequence obj = null;
    // Returns null when no table is loaded or a name from the row cannot be converted; the
    // NameException is logged at info level.
    if (m_rsTable != null)
    {
      try
      {
        SQLIdentifier sequenceName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN),NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        SystemIdentifier systemName = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN),NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
        // Schema name and system schema come from m_schema, not from the row, since every row
        // belongs to that schema.
        obj = DbObjectFactory.createSequence(sequenceName, m_schema.getName(), systemName, m_schema.getSystemName());
        obj.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
        obj.setAsp(m_schema.getAsp());
      }
      catch (NameException ex)
      {
        AcsLogUtil.logInfo(ex);
      }
    }
    return obj;
  }
}
