/*
 * Lists the column masks of one schema by querying QSYS2.SYSCONTROLS for rows of control type 'M',
 * and turns a selected row back into a ColumnMask object. The constructor wires in the mask action
 * handler and maps the two formatted date columns to their raw timestamp columns for sorting.
 * getResultSet runs the text built by getQuery on the environment's connection, and getDbObject
 * reads the resulting table model by the zero-based positions in Model, which follow the SELECT
 * order.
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
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;

import java.sql.ResultSet;

public class ColumnMaskList extends AbstractSchemaScopedList
{
   private static final class Model
   {
      /**
       * Zero-based model positions matching the SELECT list: NAME is 0, TBSCHEMA 1, TBNAME 2, and
       * the trimmed LABEL text 8, after COLNAME, ENABLE, CREATOR and the two dates.
       */
      private static final int NAME_COLUMN = 0, TABLE_SCHEMA_COLUMN = 1, TABLE_NAME_COLUMN = 2, TEXT_COLUMN = 8;
   }

   private static final class Query
   {
      /**
       * Positions of the two date columns counted from one, not from zero: CREATEDTS is the
       * seventh selected column and ALTERDTS the eighth.
       */
      private static final int DATE_CREATED_COLUMN = 7, LAST_ALTERED_COLUMN = 8;
   }

   public ColumnMaskList(DBEnvironment env, Schema parent)
   {
      super(env, parent);
      m_actionHandler = new ColumnMaskActions(m_env);
      m_stickyColumnsId = this.getClass().getCanonicalName();
      // Sorting on these columns orders by the raw timestamps rather than by the formatted text
      // the list displays.
      addSortOverride(Query.DATE_CREATED_COLUMN, "CREATEDTS"); //$NON-NLS-1$
      addSortOverride(Query.LAST_ALTERED_COLUMN, "ALTERDTS"); //$NON-NLS-1$
   }

   @Override
   protected ResultSet getResultSet() throws Exception
   {
      return m_env.getConnection().createStatement().executeQuery(getQuery());
   }

   private String getQuery()
   {
      StringBuilder query = new StringBuilder(250);

      query.append("SELECT ");
      addDelimitedNameColumn(query, "NAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
      addDelimitedNameColumn(query, "TBSCHEMA", "Table Schema"); //$NON-NLS-1$
      addDelimitedNameColumn(query, "TBNAME", AcsMriKeys_db.TABLE_NAME); //$NON-NLS-1$
      addDelimitedNameColumn(query, "COLNAME", AcsMriKeys_db.COLUMN_COLUMN_NAME); //$NON-NLS-1$
      addYesNoColumn(query, "ENABLE", true, AcsMriKeys_db.ENABLED); //$NON-NLS-1$
      addColumn(query, "CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
      addColumn(query, formatDateTimeColumn("CREATEDTS"), AcsMriKeys_db.COLUMN_DATE_CREATED); //$NON-NLS-1$
      addColumn(query, formatDateTimeColumn("ALTERDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED); //$NON-NLS-1$
      addColumn(query, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$
      query.append("FROM QSYS2" + m_env.getSeparator() + "SYSCONTROLS ");
      query.append("WHERE ");
      // If the schema name can't be made into an SQL literal, the error is logged and the schema
      // predicate is left out, so only the CONTROL_TYPE filter remains.
      try
      {
         query.append("SCHEMA = " +
                      getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) +
                      " AND ");
      }
      catch(NameException e)
      {
         AcsLogUtil.logSevere(e);
      }
      query.append("CONTROL_TYPE = 'M' ");
      addOrderByClause(query);
      AcsLogUtil.logFine("Column Mask list query -> " + query.toString());
      return query.toString();
   }

   @Override
   public DbObject getDbObject(int selectedRow)
   {
      ColumnMask currentItem = null;
      // Returns null when no result table has been loaded or when a name from the row can't be
      // parsed.
      if(m_rsTable != null)
      {
         try
         {
            SQLIdentifier name = NameFactory.createSQLIdentifier( (String)m_rsTable.getModelValueAt(selectedRow,  Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
            SQLIdentifier rcdSchema = NameFactory.createSQLIdentifier( (String)m_rsTable.getModelValueAt(selectedRow,  Model.TABLE_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
            SQLIdentifier rcdName = NameFactory.createSQLIdentifier( (String)m_rsTable.getModelValueAt(selectedRow,  Model.TABLE_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
            // The mask belongs to the listed schema, which the query filters on, but the table it
            // masks may be in another schema, so that schema is taken from the row.
            currentItem = DbObjectFactory.createColumnMask(name, m_schema.getName(), null, m_schema.getSystemName());
            currentItem.setTableSchema(rcdSchema);
            currentItem.setTableName(rcdName);
            String text = (String)m_rsTable.getModelValueAt(selectedRow, Model.TEXT_COLUMN);
            currentItem.setText(text);
            currentItem.setAsp(m_schema.getAsp());
         }
         catch(NameException e)
         {
            AcsLogUtil.logInfo(e);
         }
      }
      return currentItem;
   }
}
