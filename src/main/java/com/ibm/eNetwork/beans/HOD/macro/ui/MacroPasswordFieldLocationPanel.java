/*
 * Wizard page that records where the host password field is (row and column) and the password to
 * send there, and drives the wizard's Back and Next buttons from that input. initPanel places a
 * row/column grid beside a Current button, puts the password field below it and a wrapped prompt
 * above. It also registers this panel as text, key and action listener on the inputs. Row and
 * column cannot be typed into: the Current button copies the host cursor position from macro.eclPS
 * into them, or callers use setRow and setColumn. Text changes count only while the wizard's
 * current page is PW_FIELD_LOC, and Enter and Escape replay the wizard's Next and Back actions.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroPasswordFieldLocationPanel
   extends HPanel
   implements TextListener, ActionListener, KeyListener
{
   private String className = getClass().getName();
   private NCoDMsgLoader msgLoader;
   private Macro macro;


   private MacroExpressLogonWizard wizard;
   private MultiLineLabel PW_FIELD_LOC;
   private HTextField rowField;
   private HTextField columnField;
   private HPasswordField passwordField;
   private HButton currentButton;

   /**
    * Shared by every instance and rewritten by each addComponent call;
    * GridBagLayout.setConstraints stores a copy, so later edits do not move components already
    * added.
    */
   private static GridBagConstraints constraints = new GridBagConstraints();
   private static Insets insets = new Insets(2, 2, 2, 2);

   public MacroPasswordFieldLocationPanel(NCoDMsgLoader lang, Macro macro, MacroExpressLogonWizard wizardLogon)
   {
      msgLoader = lang;
      this.macro = macro;

      wizard = wizardLogon;
      initPanel();
   }


   public void init()
   {
      // construct this method only if GUI requires it.
   }


   void initPanel()
   {
      PW_FIELD_LOC = new MultiLineLabel(msgLoader.get("MACRO_ELF_PASSWORD_FIELD_LOC_TEXT"), 250);
      currentButton = new HButton(msgLoader.get("KEY_MACGUI_BTN_CURRENT"));

      rowField = new HTextField("", 2);
      // setColumns(4) replaces the column width of 2 given to the constructor.
      rowField.setColumns(4);
      columnField = new HTextField("", 2);
      columnField.setColumns(4);
      passwordField = new HPasswordField("", 8);

      // Cursor locaton panel - using gridbag layout
      GridBagLayout gridbag = new GridBagLayout();
      setLayout(gridbag);

      // host logon field location panel - using gridbag layout
      HPanel locationPanel = new HPanel(gridbag);

      // row
      addComponent(locationPanel, gridbag, new HLabel(msgLoader.get("KEY_MACRO_ROW")), 0,0,1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
      addComponent(locationPanel, gridbag, rowField, 1, 0, 1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

      // current button
      insets.left = 10;
      // The Current button spans both the row and column rows and fills that space. The left inset
      // is widened to 10 just above to set it apart from the fields, and is put back to 2 right
      // after because the Insets object is static and shared.
      addComponent(locationPanel, gridbag, currentButton, 2, 0, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
      insets.left = 2;

      // column
      addComponent(locationPanel, gridbag, new HLabel(msgLoader.get("KEY_MACRO_COL")), 0, 1, 1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
      addComponent(locationPanel, gridbag, columnField, 1, 1, 1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

      // password field
      addComponent(locationPanel, gridbag, new HLabel(msgLoader.get("KEY_MACRO_PASSWORD")), 0, 2, 1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
      // REMAINDER makes the password field the last cell in its row.
      addComponent(locationPanel, gridbag, passwordField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

      // Add to this panel
      setLayout(new BorderLayout());
      // The same GridBagLayout arranges locationPanel, while this panel itself ends up with
      // BorderLayout: prompt on top, fields at the bottom.
      add(PW_FIELD_LOC, BorderLayout.NORTH);
      add(locationPanel, BorderLayout.SOUTH);

      rowField.addKeyListener(this);
      rowField.addTextListener(this);
      columnField.addKeyListener(this);
      columnField.addTextListener(this);
      passwordField.addKeyListener(this);
      passwordField.addTextListener(this);
      // Masks typed characters with '*'; getPassword still returns the real text.
      passwordField.setEchoChar('*');

      // Users cannot type a position here; the Current button or setRow/setColumn fills these
      // fields.
      rowField.setEnabled(false);
      columnField.setEnabled(false);
      currentButton.addActionListener(this);

   }

   // In-line utility method to help with placing components.
   protected static void addComponent(HPanel container, GridBagLayout gridbag, Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor)
   {
      constraints.fill = fill;
      // Zero weights give no spare room to any cell, so each component keeps its preferred size.
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.insets = MacroPasswordFieldLocationPanel.insets;
      constraints.gridx = gridx;
      constraints.gridy = gridy;
      constraints.gridwidth = gridwidth;
      constraints.gridheight = gridheight;
      constraints.anchor = anchor;

      gridbag.setConstraints(c, constraints);
      container.add(c);
   }

   public void setRow(String rowNumber)
   {
      rowField.setText(rowNumber);
   }

   public String getRow()
   {
      return rowField.getText();
   }

   public void setColumn(String colNumber)
   {
      columnField.setText(colNumber);
   }

   public String getColumn()
   {
      return columnField.getText();
   }

   public void setPassword(String password)
   {
      passwordField.setText(password);
   }

   public String getPassword()
   {
      return passwordField.getText();
   }


   public void setFocus(boolean charMode)
   {
      // charMode true puts focus on the Current button, otherwise on the password field.
      if (charMode)
         currentButton.requestFocus();
      else
         passwordField.requestFocus();
   }

   /*
    * Method to implement TextListener interface
    *
    * @param evt The TextEvent Object
    * Enables the NEXT button when the password field is not empty.
    */
   public void textValueChanged(TextEvent evt)
   {
      int value = 0;
      // Events are ignored unless the wizard is showing this page, so edits made while another
      // page is current leave the buttons alone.
      if (wizard.currentPanel == MacroExpressLogonWizard.PW_FIELD_LOC)
      {
         boolean validValue = false;
         value =0;

         Object evtobj = evt.getSource();
         String evtobjClass = evtobj.getClass().getName();

         // Exact class-name checks: a source that is a subclass of these field types fails both
         // tests and is treated as foreign.
         if (evtobjClass.equals("com.ibm.eNetwork.HOD.common.gui.HTextField"))
         {
            if (((HTextField)evtobj == rowField) || ((HTextField)evtobj == columnField))
               validValue = true;
         }
         else if (evtobjClass.equals("com.ibm.eNetwork.HOD.common.gui.HPasswordField"))
         {
            if ((HPasswordField)evtobj == passwordField)
               validValue = true;
         }

         if (validValue == true)  // if event is from one of the fields
         {
            String pwNum = passwordField.getText();
            String rNum = rowField.getText();
            String cNum = columnField.getText();

            // Only the password decides. Typing "x" gives value 1, which disables Back and enables
            // Next; clearing it gives 0, which re-enables Back and disables Next. Empty row or
            // column never blocks Next.
            if ((pwNum != null) && (pwNum.length() != 0))
                value = 1;
         }

         // An event from any other source leaves value at 0 and so also disables Next.
         if (value != 0)
         {
            wizard.btnBack.setEnabled(false);
            wizard.btnNext.setEnabled(true);
         }
         else
         {
            wizard.btnBack.setEnabled(true);
            wizard.btnNext.setEnabled(false);
         }
      }
   }


   public void actionPerformed(ActionEvent evt)
   {
      Object src = evt.getSource();
      Object evtCurrentButton = null;

      if (src instanceof HButton)
      {
         evtCurrentButton = (HButton)evt.getSource();
         if (evtCurrentButton == currentButton)
         {
            // Row and column come from the host cursor position, converted to text.
            rowField.setText(String.valueOf(macro.eclPS.GetCursorRow()));
            columnField.setText(String.valueOf(macro.eclPS.GetCursorCol()));
            // Enables Next when a password is already present; with an empty password the buttons
            // are left as they are.
            if ((passwordField != null) && (getPassword().length() != 0))
            {
               wizard.btnBack.setEnabled(false);
               wizard.btnNext.setEnabled(true);
            }
         }
      }
   }

   public void keyTyped(KeyEvent evt)
   {
   }

   public void keyReleased(KeyEvent evt)
   {
   }

   public void keyPressed(KeyEvent evt)
   {
      if (evt.getKeyCode() == evt.VK_ENTER)
      {
         // Enter replays the wizard's Next action only while eBtnNext is enabled; the event names
         // btnNext as its source.
         if (wizard.eBtnNext.isEnabled())
            wizard.eBtnNext.processActionEvent(new ActionEvent(wizard.btnNext, ActionEvent.ACTION_PERFORMED,
                                               wizard.btnNext.getActionCommand()));
      }
      if (evt.getKeyCode() == evt.VK_ESCAPE)
      {
         // Escape likewise replays Back, but only when eBtnBack is enabled.
         if (wizard.eBtnBack.isEnabled())
            wizard.eBtnBack.processActionEvent(new ActionEvent(wizard.btnBack, ActionEvent.ACTION_PERFORMED,
                                               wizard.btnBack.getActionCommand()));
      }
      if (evt.getKeyCode() == evt.VK_TAB)
         ((Component)evt.getSource()).transferFocus();
      return;
   }

}
