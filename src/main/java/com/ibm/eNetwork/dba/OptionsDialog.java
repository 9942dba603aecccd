/*
 * Builds a dialog with four labelled fields, fills them from UserProperties at construction, and
 * writes them back when OK is pressed. The same object listens to both buttons, so actionPerformed
 * tells them apart by event source. Either button hides the dialog, but only OK changes and saves
 * the settings. The dialog is built once and reused: getDialog hands it to the caller who shows
 * it, and dispose releases it.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.DBAOptionsDlgIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The options of the data access functions: the database (JDBC URL and driver), the default
 * output format of saved results and the most rows shown. OK keeps them in the user's settings.
 */
public class OptionsDialog implements DBAOptionsDlgIntf, ActionListener
{
   /**
    * Choices of the output format combo box, in display order; the first, text, is also the
    * default.
    */
   static final String[] FORMATS = { "text", "csv", "html", "xml", "xls", "wk1" };

   private final Frame owner;
   private final UserProperties props;
   private final HDialog dialog;
   private final JTextField url = new JTextField(30);
   private final JTextField driver = new JTextField(30);
   private final JTextField maxRows = new JTextField(6);
   private final JComboBox format = new JComboBox(FORMATS);
   private final JButton ok;
   private final JButton cancel;

   public OptionsDialog(Frame owner, UserProperties props, Environment env)
   {
      this.owner = owner;
      this.props = props;
      dialog = new HDialog(owner, env.getMessage("dba", "OPTIONS"), true);
      HPanel fields = new HPanel();
      // Four rows of label and field, filled row by row in the order the components are added
      // below.
      fields.setLayout(new GridLayout(4, 2, 4, 4));
      fields.add(new HLabel(env.getMessage("dba", "DATABASE_URL")));
      fields.add(url);
      fields.add(new HLabel(env.getMessage("dba", "DRIVER")));
      fields.add(driver);
      fields.add(new HLabel(env.getMessage("dba", "OUTPUT_FORMAT")));
      fields.add(format);
      fields.add(new HLabel(env.getMessage("dba", "MAX_ROWS")));
      fields.add(maxRows);
      // Missing settings fall back to an empty URL, the default driver, text format and 100 rows.
      url.setText(props.getProperty(UserProperties.URL, ""));
      driver.setText(props.getProperty(UserProperties.DRIVER, UserProperties.DEFAULT_DRIVER));
      // A stored format that is not in FORMATS leaves the uneditable combo box on its current
      // item, text.
      format.setSelectedItem(props.getProperty(UserProperties.FORMAT, "text"));
      maxRows.setText(props.getProperty(UserProperties.MAX_ROWS, "100"));
      HPanel buttons = new HPanel();
      ok = new JButton(env.getMessage("hod", "KEY_OK"));
      cancel = new JButton(env.getMessage("hod", "KEY_CANCEL"));
      buttons.add(ok);
      buttons.add(cancel);
      ok.addActionListener(this);
      cancel.addActionListener(this);
      dialog.setLayout(new BorderLayout(4, 4));
      dialog.add(fields, BorderLayout.CENTER);
      dialog.add(buttons, BorderLayout.SOUTH);
      dialog.pack();
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == ok) {
         // Text fields are trimmed before saving, so surrounding spaces never reach the settings.
         props.setProperty(UserProperties.URL, url.getText().trim());
         props.setProperty(UserProperties.DRIVER, driver.getText().trim());
         props.setProperty(UserProperties.FORMAT, (String) format.getSelectedItem());
         try {
            // Values below 1 are raised to 1, so 0 or -5 saves 1 and 250 saves 250. Text such as
            // abc throws, which leaves MAX_ROWS as it was while the other fields are still saved.
            props.setProperty(UserProperties.MAX_ROWS, String.valueOf(Math.max(1, Integer.parseInt(maxRows.getText().trim()))));
         } catch (NumberFormatException ex) {
            // the number kept is the one before
         }
         // Saves once, after all four fields are set, including when the row count was rejected.
         props.save();
      }
      // Runs for both buttons, so Cancel only hides the dialog without touching the settings; the
      // fields keep whatever was typed.
      dialog.setVisible(false);
   }

   public HDialog getDialog()
   {
      return dialog;
   }

   public Component getItsOwner()
   {
      return owner;
   }

   public void dispose()
   {
      dialog.dispose();
   }
}
