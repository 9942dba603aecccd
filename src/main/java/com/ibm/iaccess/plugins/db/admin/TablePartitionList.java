/*
 * Lists the partitions of one table from QSYS2 SYSPARTITIONSTAT and turns a selected row back into
 * a TablePartition tied to that table. getQuery builds the SELECT with localized column headings,
 * filters on the table's schema and name, and adds the list's ORDER BY. getDbObject relies on the
 * type column holding the localized range or hash text that the query writes. Actions on the rows
 * go through TablePartitionActions.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;

import java.sql.ResultSet;

public class TablePartitionList extends AbstractList
{
   private final Table m_table;
   
   /**
    * Index spaces differ: Query indexes the sort override, while Model indexes the values read
    * back from the result table.
    */
   private static final class Query
   {
      private static final int DATE_CREATED_COLUMN = 6;
   }
   
   private static final class Model
   {
      private static final int NAME_COLUMN = 0;
      private static final int NUMBER_COLUMN = 1;
      private static final int TYPE_COLUMN = 2;
   }
   
   public TablePartitionList(DBEnvironment env, Table table)
   {
      super(env);
      m_table = table;
      m_actionHandler = new TablePartitionActions(m_env);
      // The canonical class name keys the sticky column settings, so every partition list shares
      // one column layout.
      m_stickyColumnsId = this.getClass().getCanonicalName();
      // Sorting that column uses the raw CREATED value rather than the formatted date text.
      addSortOverride(Query.DATE_CREATED_COLUMN, "CREATED");
   }

   protected ResultSet getResultSet() throws Exception
   {
      return (m_env.getConnection().createStatement().executeQuery(getQuery()));
   }

   private String getQuery()
   {
     StringBuilder query = new StringBuilder(250); 
     query.append("SELECT ");
     addColumn(query, "TABPART", AcsMriKeys_db.COLUMN_NAME);
     addColumn(query, "PARTNBR", AcsMriKeys_db.NUMBER);
     StringBuilder ptype = new StringBuilder();
     // Maps H and R to localized hash and range names; any other code is shown as stored.
     ptype.append("CASE PARTTYPE WHEN 'H' THEN '" + Utils.mri(AcsMriKeys_db.HASH_PARTITION) + "'" + " ");
     ptype.append("WHEN 'R' THEN '" + Utils.mri(AcsMriKeys_db.RANGE_PARTITION) + "' ELSE PARTTYPE END");
     addColumn(query, ptype.toString(), AcsMriKeys_db.COLUMN_TYPE);
     addColumn(query, "PARTKEYS", AcsMriKeys_db.COLUMN_KEY_COLUMNS);
     StringBuilder pkc = new StringBuilder();
     // Hash partitions get an empty clause. For range, LOWVALUE 1 with LOWINCL Y and HIGHVALUE 100
     // with HIGHINCL N gives "STARTING FROM (1) INCLUSIVE ENDING AT (100) EXCLUSIVE".
     pkc.append("CASE PARTTYPE WHEN 'H' THEN '' ");
     pkc.append("WHEN 'R' THEN 'STARTING FROM (' || LOWVALUE || ') ' || ");
     pkc.append("CASE LOWINCL WHEN 'Y' THEN 'INCLUSIVE' ELSE 'EXCLUSIVE' END || ");
     pkc.append("' ENDING AT (' || HIGHVALUE ||  ') ' || ");
     pkc.append("CASE HIGHINCL WHEN 'Y' THEN 'INCLUSIVE' ELSE 'EXCLUSIVE' END END");
     addColumn(query, pkc.toString(), AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE);
     addColumn(query, formatDateTimeColumn("CREATED"), AcsMriKeys_db.COLUMN_DATE_CREATED, true);
     // The environment's separator joins QSYS2 and the view name.
     query.append("FROM QSYS2" + m_env.getSeparator() + "SYSPARTITIONSTAT ");
     query.append("WHERE ");
     try
     {
       query.append("TABSCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.TABLE_SCHEMA) + " AND ");
       query.append("TABNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.TABLE_NAME) + " ");
     }
     catch (NameException e)
     {
        AcsLogUtil.logSevere(e);
     }
     addOrderByClause(query);
     AcsLogUtil.logFine("Table Partition list query -> " + query.toString());
     return query.toString();
   }
  
   /**
    * Returns null when no result table is loaded or when the row's name cannot become a system
    * identifier.
    */
   public DbObject getDbObject(int row)
   {
      TablePartition partition = null;
      if (m_rsTable != null)
      {
         try
         {
            // A type cell equal to the localized range text becomes RANGEPARTITION; every other
            // value, including an unmapped raw code, becomes HASHPARTITION.
            partition = DbObjectFactory.createTablePartition(
               NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), 
               NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER), (String)m_rsTable.getModelValueAt(row, Model.NUMBER_COLUMN), 
               Utils.mri(AcsMriKeys_db.RANGE_PARTITION).equals(m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN)) ? "RANGEPARTITION" : "HASHPARTITION");
            // The partition takes its schema, system schema and table object from the listed
            // table, not from the row.
            partition.setSchema(m_table.getSchema());
            partition.setSystemSchema(m_table.getSystemSchema());
            partition.setTableObject(m_table);
         }
         catch (NameException ne)
         {
            AcsLogUtil.logInfo(ne);
         }
      }
      return partition;
   }
}
