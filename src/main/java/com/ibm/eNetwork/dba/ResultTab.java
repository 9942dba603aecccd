/*
 * Displays query results in a read-only table backed by a DefaultTableModel, with two save buttons
 * that stay disabled until a listener is attached. showResults replaces the whole model from a
 * ResultSet, clear empties it, and getRowCount and getValueAt read it back. The listener setters
 * swap each button's action listener, so at most one of each is attached.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.database.ui.SaveSqlListener;
import com.ibm.sqlassist.SQLAssistPanel;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The wizard's results tab: a table with the rows of the last query run, and buttons to save the
 * statement and the results. It is registered with the wizard's notebook; getInsertAfterTab holds
 * the titles of the tabs it goes after (one slot per entry of the array given at construction).
 */
public class ResultTab extends JPanel
{
   private final SQLAssistPanel resource;
   private final Environment env;
   private final String[] insertAfterTab;
   /**
    * Cells never accept edits, so the table always shows the data as fetched.
    */
   private final DefaultTableModel model = new DefaultTableModel() {
      public boolean isCellEditable(int row, int column) { return false; }
   };
   private final JTable table = new JTable(model);
   private final JButton saveSqlButton;
   private final JButton saveResultButton;
   private SaveSqlListener saveSqlListener;
   private SaveResultListener saveResultListener;

   public ResultTab(SQLAssistPanel resource, Environment env, String title, int[] slots)
   {
      super(new BorderLayout());
      this.resource = resource;
      this.env = env;
      setName(title);
      // Holds one null title per entry of slots, or none when slots is null; the slot values
      // themselves are not read.
      insertAfterTab = new String[slots == null ? 0 : slots.length];
      add(new JScrollPane(table), BorderLayout.CENTER);
      saveSqlButton = new JButton(message("SAVE_SQL", "Save SQL"));
      saveResultButton = new JButton(message("SAVE_RESULTS", "Save results"));
      saveSqlButton.setEnabled(false);
      saveResultButton.setEnabled(false);
      JPanel buttons = new JPanel();
      buttons.add(saveSqlButton);
      buttons.add(saveResultButton);
      add(buttons, BorderLayout.SOUTH);
   }

   public String[] getInsertAfterTab()
   {
      return insertAfterTab;
   }

   public SQLAssistPanel getResource()
   {
      return resource;
   }

   public void setSaveSQLListener(SaveSqlListener l)
   {
      // Removing the old listener first keeps the button from firing both the old and the new one.
      if (saveSqlListener != null)
         saveSqlButton.removeActionListener(saveSqlListener);
      saveSqlListener = l;
      if (l != null)
         saveSqlButton.addActionListener(l);
      // A null listener disables the button, so it cannot be pressed when nothing would handle it.
      saveSqlButton.setEnabled(l != null);
   }

   public void setSaveResultListener(SaveResultListener l)
   {
      if (saveResultListener != null)
         saveResultButton.removeActionListener(saveResultListener);
      saveResultListener = l;
      if (l != null)
         saveResultButton.addActionListener(l);
      saveResultButton.setEnabled(l != null);
   }

   /**
    * Shows the rows of a result set (at most maxRows of them when maxRows > 0) and returns how
    * many were shown. The result set is read but not closed.
    */
   public int showResults(ResultSet rs, int maxRows) throws SQLException
   {
      ResultSetMetaData md = rs.getMetaData();
      int cols = md.getColumnCount();
      Vector names = new Vector(cols);
      // JDBC columns are 1-based; the labels, which reflect AS aliases, become the table headers.
      for (int i = 1; i <= cols; i++)
         names.addElement(md.getColumnLabel(i));
      Vector rows = new Vector();
      // The limit is tested before rs.next(), so no row past it is fetched. With maxRows 100 and
      // 250 rows, 100 are read and the cursor stops there; a maxRows of 0 or less reads to the
      // end.
      while ((maxRows <= 0 || rows.size() < maxRows) && rs.next()) {
         Vector row = new Vector(cols);
         for (int i = 1; i <= cols; i++) {
            Object o = rs.getObject(i);
            // SQL NULL shows as an empty cell, and every other value as its toString text.
            row.addElement(o == null ? "" : o.toString());
         }
         rows.addElement(row);
      }
      // Replaces columns and rows together, so a narrower new result leaves no old columns behind.
      model.setDataVector(rows, names);
      return rows.size();
   }

   public void clear()
   {
      model.setDataVector(new Vector(), new Vector());
   }

   public int getRowCount()
   {
      return model.getRowCount();
   }

   public Object getValueAt(int row, int column)
   {
      return model.getValueAt(row, column);
   }

   private String message(String key, String fallback)
   {
      String s = env == null ? null : env.getMessage("dba", key);
      // With no environment, or a null or empty message from it, the English fallback is used.
      return (s == null || s.length() == 0) ? fallback : s;
   }
}
