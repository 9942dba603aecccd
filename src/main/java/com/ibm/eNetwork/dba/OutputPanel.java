/*
 * A read-only text area in a scroll pane collects output lines; callers clear it before a run and
 * append one line per message. The panel's name is its tab title, and the resource, result tab and
 * environment are kept for callers to read back.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.sqlassist.SQLAssistPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The wizard's output tab: the messages of the statements run (row counts, errors). It is
 * registered with the notebook; getInsertBeforeTab holds the titles of the tabs it goes before.
 */
public class OutputPanel extends JPanel
{
   private final SQLAssistPanel resource;
   private final ResultTab resultTab;
   private final Environment env;
   private final String[] insertBeforeTab;
   private final JTextArea text = new JTextArea(10, 60);

   public OutputPanel(SQLAssistPanel resource, ResultTab resultTab, Environment env, String title, int[] slots)
   {
      super(new BorderLayout());
      this.resource = resource;
      this.resultTab = resultTab;
      this.env = env;
      setName(title);
      // Only the length of slots is used: the array starts with one null title per slot, and has
      // zero slots when slots is null.
      insertBeforeTab = new String[slots == null ? 0 : slots.length];
      text.setEditable(false);
      add(new JScrollPane(text), BorderLayout.CENTER);
   }

   public String[] getInsertBeforeTab()
   {
      return insertBeforeTab;
   }

   public ResultTab getResultTab()
   {
      return resultTab;
   }

   public SQLAssistPanel getResource()
   {
      return resource;
   }

   /** Adds one line of output. */
   public void append(String line)
   {
      // A null line still adds an empty line, so each call adds exactly one line break.
      text.append(line == null ? "" : line);
      text.append("\n");
   }

   public String getText()
   {
      return text.getText();
   }

   public void clear()
   {
      text.setText("");
   }
}
