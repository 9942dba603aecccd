/*
 * Builds a dialog of URL, user, password, statement or table, and file fields. On the run button
 * it either receives or sends through one JDBC connection that is kept between runs. connect opens
 * the connection on first use and reopens it when the URL or user text changes; closeAll and
 * dispose release it. After a successful run the URL is saved back into the user properties, and
 * the user too unless credentials are blocked. Any exception only shows its message in the status
 * line.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.XferDataDlgIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.dba.util.HTMLWriter;
import com.ibm.eNetwork.dba.util.ResultSetWriter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Transfers data between the host database and a PC file. Receiving runs an SQL statement and
 * writes its rows to the file (the kind of file follows its name). Sending reads a comma
 * separated file (a first line of column names) and inserts each line into the table, the
 * values passed as statement parameters.
 */
public class XferDataDlg implements XferDataDlgIntf, ActionListener
{
   private final UserProperties props;
   private final Environment env;
   private final boolean send;
   private final HDialog dialog;
   private final JTextField url = new JTextField(30);
   private final JTextField user = new JTextField(12);
   private final JPasswordField password = new JPasswordField(12);
   private final JTextField hostPart = new JTextField(30);
   private final JTextField file = new JTextField(30);
   private final HLabel status = new HLabel(" ");
   private final JButton run;
   private final JButton close;
   private Connection connection;
   /**
    * URL and user of the open connection, compared in connect to decide whether the connection can
    * be reused.
    */
   private String connectedUrl;
   private String connectedUser;
   private boolean blockCredentials;

   public XferDataDlg(UserProperties props, Environment env, boolean modal, boolean send)
   {
      this.props = props;
      this.env = env;
      this.send = send;
      // The same dialog serves both directions. send picks the title, the label of the host field
      // and the run button text.
      dialog = new HDialog((java.awt.Frame) null, env.getMessage("dba", send ? "SEND_DATA" : "RECEIVE_DATA"), modal);
      HPanel fields = new HPanel();
      fields.setLayout(new GridLayout(5, 2, 4, 4));
      fields.add(new HLabel(env.getMessage("dba", "DATABASE_URL")));
      fields.add(url);
      fields.add(new HLabel(env.getMessage("hod", "KEY_USERID")));
      fields.add(user);
      fields.add(new HLabel(env.getMessage("hod", "KEY_PASSWORD")));
      fields.add(password);
      fields.add(new HLabel(env.getMessage("dba", send ? "TABLE" : "SQL_STATEMENT")));
      fields.add(hostPart);
      fields.add(new HLabel(env.getMessage("dba", "PC_FILE")));
      fields.add(file);
      // Prefilled from the saved settings. This code never puts the password into the settings, so
      // that field starts empty.
      url.setText(props.getProperty(UserProperties.URL, ""));
      user.setText(props.getProperty(UserProperties.USER, ""));
      HPanel buttons = new HPanel();
      run = new JButton(env.getMessage("dba", send ? "SEND" : "RECEIVE"));
      close = new JButton(env.getMessage("hod", "KEY_CLOSE"));
      buttons.add(run);
      buttons.add(close);
      run.addActionListener(this);
      close.addActionListener(this);
      dialog.setLayout(new BorderLayout(4, 4));
      dialog.add(fields, BorderLayout.CENTER);
      HPanel south = new HPanel();
      south.setLayout(new BorderLayout());
      south.add(status, BorderLayout.NORTH);
      south.add(buttons, BorderLayout.SOUTH);
      dialog.add(south, BorderLayout.SOUTH);
      dialog.pack();
   }

   public Dialog getDialog()
   {
      return dialog;
   }

   public void show()
   {
      dialog.setVisible(true);
   }

   public void dispose()
   {
      closeAll();
      dialog.dispose();
   }

   /** Closes the database connection. */
   public void closeAll()
   {
      if (connection != null) {
         try {
            connection.close();
         } catch (Exception e) {
            // already closed
         }
         // Cleared even when close failed, so the next connect opens a new connection.
         connection = null;
      }
   }

   /** With blocked credentials the user and password are asked every time and never kept. */
   public void setBlockCredentials(boolean block)
   {
      blockCredentials = block;
      // Only the user field is cleared; the password field keeps its text.
      if (block)
         user.setText("");
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == close) {
         // Only hides the dialog. The connection stays open for the next run until closeAll or
         // dispose.
         dialog.setVisible(false);
         return;
      }
      try {
         int rows = send ? sendFile() : receiveFile();
         status.setText(env.getMessage("dba", "ROWS_TRANSFERRED") + " " + rows);
         // Reached only when the transfer succeeded, so a failed run saves nothing.
         props.setProperty(UserProperties.URL, url.getText().trim());
         if (!blockCredentials)
            props.setProperty(UserProperties.USER, user.getText().trim());
         props.save();
      } catch (Exception ex) {
         status.setText(ex.getMessage());
      }
   }

   private Connection connect() throws Exception
   {
      // Only URL and user are compared. The password is read only when a new connection is opened.
      if (connection != null && (!url.getText().trim().equals(connectedUrl) || !user.getText().trim().equals(connectedUser)))
         closeAll();
      // Also reopens a connection that reports itself closed.
      if (connection == null || connection.isClosed()) {
         String drv = props.getProperty(UserProperties.DRIVER, UserProperties.DEFAULT_DRIVER);
         // Loading the driver class lets it register with DriverManager before getConnection. The
         // driver name comes from the settings, with DEFAULT_DRIVER used when none is set.
         Class.forName(drv);
         connection = DriverManager.getConnection(url.getText().trim(), user.getText().trim(), new String(password.getPassword()));
         connectedUrl = url.getText().trim();
         connectedUser = user.getText().trim();
      }
      return connection;
   }

   /** Runs the statement and writes the rows to the file; the number of rows written. */
   int receiveFile() throws Exception
   {
      File f = new File(file.getText().trim());
      String name = f.getName().toLowerCase();
      // Statement, result set and stream close in reverse order at the end of this block, so the
      // file is complete before countLines reads it.
      try (Statement st = connect().createStatement(); ResultSet rs = st.executeQuery(hostPart.getText().trim());
           OutputStream os = new FileOutputStream(f)) {
         ResultSetWriter w = name.endsWith(".htm") || name.endsWith(".html") ? new HTMLWriter(rs, os, env) : new ResultSetWriter(rs, os, env);
         if (name.endsWith(".csv"))
            w.setConversionType(ResultSetWriter.CSV);
         else if (name.endsWith(".xml"))
            w.setConversionType(ResultSetWriter.XML);
         else if (name.endsWith(".xls"))
            w.setConversionType(ResultSetWriter.BIFF4);
         else if (name.endsWith(".wk1"))
            w.setConversionType(ResultSetWriter.WK1);
         else if (!(w instanceof HTMLWriter))
            w.setConversionType(ResultSetWriter.TEXT);
         w.convert();
      }
      // The count is of lines in the written file, so it includes the header line, and for text
      // output the dash line as well. For example, a CSV of 10 rows gives 11.
      return countLines(f);
   }

   private static int countLines(File f) throws Exception
   {
      int n = 0;
      // Reads with the platform's default charset; only the line breaks matter here.
      try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {
         while (r.readLine() != null)
            n++;
      }
      return n;
   }

   /** Inserts the lines of the comma separated file into the table; the number of rows inserted. */
   int sendFile() throws Exception
   {
      String table = hostPart.getText().trim();
      // The table name goes straight into the SQL text, since names cannot be statement
      // parameters. It is therefore limited to letters, digits, _ $ # @, dots and quotes.
      if (!table.matches("[A-Za-z0-9_$#@.\"]+"))
         throw new IllegalArgumentException(table);
      try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file.getText().trim()), "UTF-8"))) {
         String header = r.readLine();
         // An empty file inserts nothing and never opens a connection.
         if (header == null)
            return 0;
         List cols = parse(header);
         StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append(" (");
         StringBuilder marks = new StringBuilder();
         for (int i = 0; i < cols.size(); i++) {
            String c = ((String) cols.get(i)).trim();
            // Column names from the header also go into the SQL text, with the same characters
            // allowed except the dot.
            if (!c.matches("[A-Za-z0-9_$#@\"]+"))
               throw new IllegalArgumentException(c);
            sql.append(i > 0 ? ", " : "").append(c);
            marks.append(i > 0 ? ", ?" : "?");
         }
         // For a header ID,NAME and table T this gives INSERT INTO T (ID, NAME) VALUES (?, ?).
         sql.append(") VALUES (").append(marks).append(')');
         int n = 0;
         try (PreparedStatement ps = connect().prepareStatement(sql.toString())) {
            for (String line; (line = r.readLine()) != null;) {
               // Blank lines are skipped and are not counted.
               if (line.length() == 0)
                  continue;
               List v = parse(line);
               for (int i = 0; i < cols.size(); i++)
                  ps.setString(i + 1, i < v.size() ? (String) v.get(i) : null);
               // Adds the update count each line reports; the statement runs once per line.
               n += ps.executeUpdate();
            }
         }
         return n;
      }
   }

   /** The values of a comma separated line ("" quotes a value holding commas; an empty value is null). */
   static List parse(String line)
   {
      List out = new ArrayList();
      StringBuilder cur = new StringBuilder();
      // quoted is true between an opening and a closing quote. any records that the current value
      // had quotes, so "" gives an empty string rather than null.
      boolean quoted = false, any = false;
      for (int i = 0; i < line.length(); i++) {
         char c = line.charAt(i);
         if (quoted) {
            // Inside quotes, a doubled quote stands for one quote character.
            if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
               cur.append('"');
               i++;
            } else if (c == '"') {
               quoted = false;
            } else {
               cur.append(c);
            }
         } else if (c == '"') {
            quoted = true;
            any = true;
         } else if (c == ',') {
            out.add(cur.length() == 0 && !any ? null : cur.toString());
            cur.setLength(0);
            any = false;
         } else {
            cur.append(c);
         }
      }
      // The last value is added after the loop, so a line ending in a comma gives a trailing null.
      // For example, a,"b,""c""", gives a, then b,"c", then null.
      out.add(cur.length() == 0 && !any ? null : cur.toString());
      return out;
   }
}
