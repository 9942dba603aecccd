/*
 * Shows the connected database's tables in a single-selection list and keeps the query's table in
 * step with the selection. refreshMainPanel reads the tables through JDBC metadata, filtered by
 * the query's schema and table types, and caches them in tables. Selecting a row calls back into
 * valueChanged, which writes the choice into the query.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistQuery;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The table tab of the file upload wizard: lists the tables of the connected database (schema
 * and table types as set on the query) as "SCHEMA.TABLE"; choosing one sets it as the query's
 * table.
 */
public class UploadTablesPanel extends JPanel implements ListSelectionListener
{
   private final SQLAssistPanel resource;
   private final Environment env;
   private final JList list = new JList();
   private Vector tables = new Vector();

   public UploadTablesPanel(SQLAssistPanel resource, Environment env, String title)
   {
      super(new BorderLayout());
      this.resource = resource;
      this.env = env;
      setName(title);
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.addListSelectionListener(this);
      add(new JScrollPane(list), BorderLayout.CENTER);
   }

   /**
    * Fills the list again. With reread the tables are read from the database again (nothing when
    * not connected); otherwise the list last read is shown.
    */
   public void refreshMainPanel(boolean reread)
   {
      if (reread) {
         try {
            tables = readTables();
         }
         catch (SQLException e) {
            // A failed read leaves an empty list rather than the previous one.
            tables = new Vector();
         }
      }
      list.setListData(tables);
      String current = resource.getQuery().getTable();
      // Reselects and scrolls to the query's current table when it is among the entries. This
      // fires valueChanged, which sets the same value again.
      if (current != null)
         list.setSelectedValue(current, true);
   }

   public Vector getTables()
   {
      return tables;
   }

   public String getSelectedTable()
   {
      return (String) list.getSelectedValue();
   }

   public void valueChanged(ListSelectionEvent e)
   {
      // Skips events while the selection is still changing, and the null value seen when
      // setListData clears the selection.
      if (!e.getValueIsAdjusting() && list.getSelectedValue() != null)
         resource.getQuery().setTable((String) list.getSelectedValue());
   }

   private Vector readTables() throws SQLException
   {
      Vector v = new Vector();
      Connection c = resource.getNotebook().getLogon().getConnection();
      // No connection yet means no tables, not an error.
      if (c == null)
         return v;
      SQLAssistQuery q = resource.getQuery();
      String schema = q.getSchema();
      // ";" is the wizard's mark for "no schema given"
      if (schema != null && (schema.length() == 0 || schema.equals(";")))
         schema = null;
      // The schema is a prefix pattern, so LIB matches LIB and LIBX alike. All table names match,
      // and no catalog narrows the search.
      ResultSet rs = c.getMetaData().getTables(null, schema == null ? null : schema + "%", "%", q.getTable_Type());
      try {
         while (rs.next()) {
            String s = rs.getString("TABLE_SCHEM");
            String t = rs.getString("TABLE_NAME");
            // Entries must keep this SCHEMA.TABLE form, because the selected string is passed
            // unchanged to setTable.
            v.addElement(s == null || s.length() == 0 ? t : s + "." + t);
         }
      }
      finally {
         rs.close();
      }
      return v;
   }
}
