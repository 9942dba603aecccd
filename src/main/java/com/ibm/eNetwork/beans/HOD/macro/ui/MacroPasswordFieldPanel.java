/*
 * Wizard page asking a yes/no question about the host password field, shown as two radio buttons
 * in one group under a wrapped prompt. Neither button starts selected: isYes and isNo report the
 * choice, while setYes and setNo select one side and clear the other. When the owner sets
 * firstShowing, the first focus on the yes button is passed to the wizard's Next button. Enter,
 * Escape and Tab on either button drive Next, Back and focus traversal.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroPasswordFieldPanel
   extends HPanel
   implements FocusListener, KeyListener
{
   private String className = getClass().getName();
   private NCoDMsgLoader msgLoader;
   private MacroExpressLogonWizard wizard;
   private MultiLineLabel label;
   private HCheckboxGroup group;
   private HRadioButton yesButton;
   private HRadioButton noButton;
   private HPanel contentPanel;

   /**
    * Set by the owning code; focusGained clears it after moving focus once, so later visits to the
    * yes button keep focus.
    */
   public boolean firstShowing = false;


   public MacroPasswordFieldPanel(NCoDMsgLoader lang, MacroExpressLogonWizard wizardLogon)
   {
      msgLoader = lang;
      wizard = wizardLogon;
      initPanel();
   }


   public void init()
   {
      // construct this method only if GUI requires it.
   }

   void initPanel()
   {
      label = new MultiLineLabel(msgLoader.get("MACRO_ELF_PASSWORD_FIELD_TEXT"), 240);
      group = new HCheckboxGroup();
      // Both start unselected, so isYes and isNo both return false until a choice is made or a
      // setter runs.
      yesButton = new HRadioButton(msgLoader.get("KEY_YES"), group, false);
      noButton = new HRadioButton(msgLoader.get("KEY_NO"), group, false);
      HPanel yesNo = new HPanel();
      yesNo.add(yesButton);
      yesNo.add(noButton);

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraint = new GridBagConstraints();
      // Cursor locaton panel - using gridbag layout
      setLayout(gridbag);
      // Weights of 1.0 spread spare room across the cells; with fill NONE each component keeps its
      // own size inside its cell.
      constraint.weightx = 1.0;
      constraint.weighty = 1.0;
      constraint.fill = GridBagConstraints.NONE;

      // content panel - using gridbag layout
      contentPanel = new HPanel(gridbag);
      constraint.anchor = GridBagConstraints.CENTER;
      // REMAINDER ends the row, so the prompt and the button row stack vertically.
      constraint.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(label, constraint);
      contentPanel.add(label);

      constraint.anchor = GridBagConstraints.NORTH;
      constraint.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(yesNo, constraint);
      contentPanel.add(yesNo);

      // The gridbag now serves only contentPanel, which BorderLayout places in the center by
      // default.
      setLayout(new BorderLayout());
      add(contentPanel);

      yesButton.addKeyListener(this);
      noButton.addKeyListener(this);

      // Only the yes button reports focus, since focusGained acts on it alone.
      yesButton.addFocusListener(this);
   }


   public boolean isYes()
   {
      return (yesButton.getState());
   }

   public void setYes(boolean yes)
   {
      yesButton.setState(true);
      noButton.setState(false);
   }

   public boolean isNo()
   {
      return (noButton.getState());
   }

   public void setNo(boolean no)
   {
      noButton.setState(true);
      yesButton.setState(false);
   }

   public void focusGained(FocusEvent evt)
   {
      // Do this only when panel is 1st brought up.
      if (!firstShowing)
         return;

      Object evtObject = (HRadioButton)evt.getSource();
      if (evtObject == yesButton)
      {
         // Moves focus to the wizard's Next button and clears the flag so this happens only once
         // per arming.
         wizard.btnNext.requestFocus();
         firstShowing = false;
      }
   }

   public void focusLost(FocusEvent evt)
   {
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
         // Enter and Escape replay the wizard's Next and Back actions only when eBtnNext or
         // eBtnBack is enabled.
         if (wizard.eBtnNext.isEnabled())
            wizard.eBtnNext.processActionEvent(new ActionEvent(wizard.btnNext, ActionEvent.ACTION_PERFORMED,
                                               wizard.btnNext.getActionCommand()));
      }
      if (evt.getKeyCode() == evt.VK_ESCAPE)
      {
         if (wizard.eBtnBack.isEnabled())
            wizard.eBtnBack.processActionEvent(new ActionEvent(wizard.btnBack, ActionEvent.ACTION_PERFORMED,
                                               wizard.btnBack.getActionCommand()));
      }
      if (evt.getKeyCode() == evt.VK_TAB)
         ((Component)evt.getSource()).transferFocus();
      return;
   }
}
