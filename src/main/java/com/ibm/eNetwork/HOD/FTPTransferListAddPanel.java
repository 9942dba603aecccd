/*
 * A modal dialog that collects one transfer-list row (a PC name, a host name and a transfer mode)
 * and writes it straight into the shared MultiColumnList. In add mode, OK appends the row; in edit
 * mode, it overwrites the row at rowIndex. In edit mode the constructor's buildUi call prefills
 * the fields from that row. Text changes enable OK only while both fields hold text. OK or Cancel
 * closes the dialog and records the outcome in result, which the owner reads through getState once
 * the window has closed. The mode column holds localized labels from the "ftp" messages, not fixed
 * keywords.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class FTPTransferListAddPanel extends HDialog implements ActionListener, TextListener
{
   private HFrame parent;
   private Environment env;
   /**
    * Either ADD_ENTRY or EDIT_ENTRY. It decides both the prefill in buildUi and whether OK appends
    * or replaces.
    */
   private int mode;
   private MultiColumnList list;
   /**
    * Only read in EDIT_ENTRY mode. Add callers pass 0, which is ignored.
    */
   private int rowIndex;

   private HelpListener helpListener;

   private HTextField nameField;
   private HTextField hostField;
   private HCheckboxGroup modeGroup;
   private HRadioButton autoButton;
   private HRadioButton binaryButton;
   private HRadioButton asciiButton;
   private HButton okButton;
   private HButton cancelButton;
   private HButton helpButton;

   /**
    * Starts at 0, the value of OK, until a button or setState sets it.
    */
   private int result;

   private HLabel modeLabel;

   /**
    * Outcome codes read via getState. CLOSED is never set here; an owner sets it through setState
    * when the window is closed from its frame.
    */
   public static final int OK = 0;
   public static final int CANCEL = 1;
   public static final int CLOSED = 2;

   /**
    * Values for oprMode. They are numbered apart from the outcome codes.
    */
   public static final int ADD_ENTRY = 3;
   public static final int EDIT_ENTRY = 4;

   public FTPTransferListAddPanel(Environment env, HFrame parent, MultiColumnList table, int row, int oprMode)
   {
      // Modal, so show() blocks the caller until this dialog is disposed.
      super(parent, true);
      this.parent = parent;
      this.env = env;
      mode = oprMode;
      list = table;
      rowIndex = row;
      buildUi();
   }

   private void buildUi()
   {
      HLabel nameLabel = new HLabel(env.getMessage("ftp", "FTPSCN_PCName"));
      HLabel hostLabel = new HLabel(env.getMessage("ftp", "FTPSCN_HostName"));
      modeLabel = new HLabel(env.getMessage("ftp", "TMODE_GetTransferMode"));

      // The Environment itself serves as the help listener, replacing any earlier one.
      addHelpListener(env);

      nameField = new HTextField(30);
      nameField.addTextListener(this);
      hostField = new HTextField(30);
      hostField.addTextListener(this);
      modeGroup = new HCheckboxGroup();
      // Auto is the initial choice. Edit mode may replace it below, and disableTransferMode may
      // force Binary.
      autoButton = new HRadioButton(env.getMessage("ftp", "MI_AUTO"), modeGroup, true);
      binaryButton = new HRadioButton(env.getMessage("ftp", "MI_BINARY"), modeGroup, false);
      asciiButton = new HRadioButton(env.getMessage("ftp", "MI_ASCII"), modeGroup, false);
      okButton = new HButton(env.getMessage("hod", "KEY_OK"));
      cancelButton = new HButton(env.getMessage("ftp", "PRDLG_CANCEL_TRANSFER"));
      helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));

      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      helpButton.addActionListener(this);

      HPanel modePanel = new HPanel();
      HPanel buttonPanel = new HPanel();
      HPanel namePanel = new HPanel();
      HPanel hostPanel = new HPanel();
      HPanel bottomPanel = new HPanel();
      HPanel topPanel = new HPanel();

      namePanel.setLayout(new BorderLayout());
      namePanel.add(nameLabel,BorderLayout.WEST);
      namePanel.add(nameField,BorderLayout.EAST);

      hostPanel.setLayout(new BorderLayout());
      hostPanel.add(hostLabel,BorderLayout.WEST);
      hostPanel.add(hostField,BorderLayout.EAST);

      modePanel.add(modeLabel);
      modePanel.add(autoButton);
      modePanel.add(binaryButton);
      modePanel.add(asciiButton);

      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
      buttonPanel.add(helpButton);

      bottomPanel.setLayout(new BorderLayout());
      bottomPanel.add(modePanel,BorderLayout.NORTH);
      bottomPanel.add(buttonPanel,BorderLayout.SOUTH);

      topPanel.setLayout(new BorderLayout());
      topPanel.add(namePanel,BorderLayout.NORTH);
      topPanel.add(hostPanel,BorderLayout.SOUTH);

      add(topPanel, BorderLayout.NORTH);
      add(bottomPanel, BorderLayout.SOUTH);

      // An existing row already has both fields, so OK starts enabled. The mode is matched by
      // comparing the stored label with the localized labels; a label matching none of them leaves
      // Auto selected.
      if(mode == FTPTransferListAddPanel.EDIT_ENTRY)
      {
          okButton.setEnabled(true);
          String[] row = list.getRow(rowIndex);
          setTitle(env.getMessage("ftp", "FTPSCN_EditFile"));
          nameField.setText(row[0]);
          hostField.setText(row[1]);
          if(row[2].equals(env.getMessage("ftp", "MI_ASCII")))
          {
              asciiButton.setState(true);
          }
          else if(row[2].equals(env.getMessage("ftp", "MI_AUTO")))
          {
              autoButton.setState(true);
          }
          else if(row[2].equals(env.getMessage("ftp", "MI_BINARY")))
          {
              binaryButton.setState(true);
          }
      }
      else
      {
          // Stays disabled until textValueChanged sees both fields non-empty.
          okButton.setEnabled(false);
          setTitle(env.getMessage("ftp", "FTPSCN_AddFile"));
      }

      // pack() runs before centering so AWTUtil.center works with the final size.
      pack();
      setResizable(false);
      AWTUtil.center(this, parent);
   }

   /**
    * Forces Binary and greys out the whole mode row. Callers invoke it after construction and
    * before show(), so it also overrides an edit-mode prefill.
    */
   public void disableTransferMode()
   {
      binaryButton.setState(true);
      modeLabel.setEnabled(false);
      autoButton.setEnabled(false);
      binaryButton.setEnabled(false);
      asciiButton.setEnabled(false);
   }

   public int getState()
   {
      return result;
   }

   public void setState(int state)
   {
      result = state;
   }

   public void textValueChanged(TextEvent e)
   {
      if(e.getSource() == nameField || e.getSource() == hostField)
      {
         // Only the length is tested, so a single space counts as filled.
         if(nameField.getText().length() > 0 && hostField.getText().length() > 0)
         {
            okButton.setEnabled(true);
         }
         else
         {
            okButton.setEnabled(false);
         }
      }
   }

   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource() == okButton)
      {
         // The column order name, host, mode must match the table built by the list editor.
         String row[] = new String[3];
         row[0] = nameField.getText();
         row[1] = hostField.getText();

         if(autoButton.getState() == true)
         {
            row[2] = env.getMessage("ftp", "MI_AUTO");
         }
         else if(binaryButton.getState() == true)
         {
            row[2] = env.getMessage("ftp", "MI_BINARY");
         }
         else if(asciiButton.getState() == true)
         {
            row[2] = env.getMessage("ftp", "MI_ASCII");
         }

         // The table is changed here, before the owner sees the result. The owner's windowClosed
         // copies the table back into its list when result is OK.
         if(mode == ADD_ENTRY) // add to table
         {
            list.addRow(row);
         }
         else // edit
         {
            list.replaceRow(row, rowIndex);
         }

         setVisible(false);
         dispose();

         // Set after dispose(). windowClosed is delivered through the event queue after this
         // handler returns, so the value is already in place when the owner reads it.
         result = FTPTransferListAddPanel.OK;
      }
      else if(e.getSource() == cancelButton)
      {
         setVisible(false);
         dispose();

         result = FTPTransferListAddPanel.CANCEL;
      }
      else if(e.getSource() == helpButton)
      {
         fireHelpEvent();
      }
   }

   /**
    * Holds a single listener; a later call replaces the earlier one.
    */
   public void addHelpListener(HelpListener l)
   {
      helpListener = l;
   }

   /**
    * Clears only when given the listener currently held.
    */
   public void removeHelpListener(HelpListener l)
   {
      if(helpListener == l)
      {
          helpListener = null;
      }
   }

   public void fireHelpEvent()
   {
      if(helpListener != null)
      {
         helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
      }
   }

   /**
    * Context 1 distinguishes this dialog from the list editor, which reports 0.
    */
   public int getHelpContext()
   {
      return 1;
   }
}
