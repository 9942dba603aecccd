/*
 * Shows the schemas on the user's schema list rather than the result of a catalog query.
 * getResultSet fetches that list from SchemaListManager, copies each schema's names, owner,
 * creator and text into a read-only table model, and wraps the model as a result set.
 * showIncludeDialog opens the SelectSchemas dialog, and getDbObject maps a row index straight back
 * into the fetched list.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJTableResultSet;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;

import java.awt.Component;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class SchemaList extends AbstractList implements AbstractList.FilteredList
{
   /**
    * Filled by getResultSet. Row n of the table model is element n, which getDbObject relies on.
    */
   DbObjectList m_schemas = null;

   /**
    * Read-only, in-memory model with five fixed columns, built from m_schemas.
    */
   @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\n" +
         "All Rights Reserved.\nUS Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP Schedule " +
         "Contract with Example Corp.\n")
   private class SchemaTableModel extends AbstractTableModel
   {
      private static final long serialVersionUID = 1L;

      private final String[] columnNames = {
            Utils.mri(AcsMriKeys_db.COLUMN_NAME),
            Utils.mri(AcsMriKeys_db.COLUMN_SYSTEM_NAME),
            Utils.mri(AcsMriKeys_db.COLUMN_OWNER),
            Utils.mri(AcsMriKeys_db.COLUMN_CREATED_BY),
            Utils.mri(AcsMriKeys_db.COLUMN_TEXT)
            };
  
      /**
       * Each row array follows the columnNames order: name, system name, owner, creator and text.
       */
      private final ArrayList<Object[]> m_rows = new ArrayList<Object[]>();

      public SchemaTableModel() {}

      public int getColumnCount()
      {
         return columnNames.length;
      }

      public String getColumnName(int column)
      {
         return columnNames[column];
      }

      public int getRowCount()
      {
         return m_rows.size();
      }

      public boolean isCellEditable(int row, int column)
      {
         return false;
      }
  
      public Object getValueAt(int row, int column)
      {
         return m_rows.get(row)[column];
      }

      /**
       * Rebuilds the rows from m_schemas, so it must run after m_schemas is set; an empty list
       * gives zero rows.
       */
      public void loadDetails()
      {
         // Clear all list data.
         m_rows.clear();
     
         for(int index = 0; index < m_schemas.size(); index++)
         {
            Schema  schema  = (Schema)m_schemas.get(index);
            Object row[] = {schema.getDisplayName(), NameTools.toDisplay(schema.getSystemName()), schema.getOwner(),
            schema.getCreator(), schema.getText()};
            m_rows.add(row);
         }
         
      }

   }

   public SchemaList(DBEnvironment env)
   {
      super(env);
      m_actionHandler = new SchemaActions(env);
      m_stickyColumnsId = getClass().getCanonicalName();
      m_bSortSupported = false;
      m_bRefreshAffectsTree = true;
   }

   @Override
   public boolean showIncludeDialog(Component parent)
   {
	   // SelectSchemas is opened modal on a new task manager for the parent, and its result is
	   // returned unchanged.
	   AcsUserTaskManager utm = new AcsUserTaskManager(parent);
	   SelectSchemas select = new SelectSchemas(m_env, utm, true);
	   return select.show();
   }
   
   @Override
   public boolean isFiltered()
   {
	   return true;
   }
   
   protected ResultSet getResultSet() throws Exception
   {
      m_schemas = (new SchemaListManager(m_env)).getUsersSchemaList();
      SchemaTableModel ptm = new SchemaTableModel();
      ptm.loadDetails();
      return new AcsJTableResultSet(new JTable(ptm), Utils.mri(AcsMriKeys_db.SCHEMAS));
   }


   public DbObject getDbObject(int row)
   {
      // Null before the first load, or for a row past the end of the list.
      return (m_schemas!=null && row<m_schemas.size() ? m_schemas.get(row) : null);
   }

}
