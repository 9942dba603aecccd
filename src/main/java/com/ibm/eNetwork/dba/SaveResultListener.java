/*
 * Lets the user pick a file, then runs the query again and writes its rows there through a
 * ResultSetWriter chosen by the file's extension. actionPerformed handles the dialog and shows any
 * failure in an error box. save does the work and always closes the query's statement afterwards.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.util.HTMLWriter;
import com.ibm.eNetwork.dba.util.ResultSetWriter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.ResultSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Saves the result of the query to a file the user picks; the kind of file follows its name
 * (.csv, .htm/.html, .xml, .wk1, .xls (Excel 4), otherwise text).
 */
public class SaveResultListener implements ActionListener
{
   private final SQLQueryIntf query;
   private final Environment env;
   private DbaOptions options;

   public SaveResultListener(SQLQueryIntf query, Environment env)
   {
      this.query = query;
      this.env = env;
   }

   /** The options of the macro that runs the query (bidirectional conversion). */
   public void setDbaOptionsFromMacro(DbaOptions options)
   {
      this.options = options;
   }

   public void actionPerformed(ActionEvent e)
   {
      JFileChooser fc = new JFileChooser();
      // Cancelling or closing the chooser returns without running the query.
      if (fc.showSaveDialog(query.getFrame()) != JFileChooser.APPROVE_OPTION)
         return;
      try {
         save(fc.getSelectedFile());
      } catch (Exception ex) {
         JOptionPane.showMessageDialog(query.getFrame(), ex.getMessage(), env.getMessage("dba", "SQL_WIZARD"), JOptionPane.ERROR_MESSAGE);
      }
   }

   /** Runs the query again and writes its rows to the file. */
   public void save(File file) throws Exception
   {
      // Lowercased so that names such as DATA.CSV or Report.HTML match the extension checks below.
      String name = file.getName().toLowerCase();
      ResultSet rs = query.execute(query.getSql(), query.getQueryTimeout(), 0);
      try (OutputStream os = new FileOutputStream(file)) {
         // HTMLWriter already sets its type to HTML in its constructor, which is why the chain
         // below never overrides it for .htm or .html.
         ResultSetWriter w = name.endsWith(".htm") || name.endsWith(".html") ? new HTMLWriter(rs, os, env) : new ResultSetWriter(rs, os, env);
         // Options must be set before convert, because the writer applies bidirectional conversion
         // only while it reads the rows.
         if (options != null)
            w.setDbaOptions(options, query.getServer());
         if (name.endsWith(".csv"))
            w.setConversionType(ResultSetWriter.CSV);
         else if (name.endsWith(".xml"))
            w.setConversionType(ResultSetWriter.XML);
         else if (name.endsWith(".wk1"))
            w.setConversionType(ResultSetWriter.WK1);
         else if (name.endsWith(".xls"))
            w.setConversionType(ResultSetWriter.BIFF4);
         else if (!(w instanceof HTMLWriter))
            w.setConversionType(ResultSetWriter.TEXT);
         w.convert();
      } finally {
         // Runs after the try-with-resources has closed the stream, and also when writing fails.
         query.closeStatement();
      }
   }
}
