/*
 * Dialog panel for choosing a macro by name from a list and confirming with OK, Cancel or an
 * optional Help button. OK is enabled only while something is selected: select, itemStateChanged
 * and removeAll keep it in step with the list. Enter, an action event from the list, Escape and
 * closing the host window are all turned into action events on the buttons through
 * EventButton.processActionEvent. Listeners attached to btnOK and btnCancel therefore handle
 * keyboard, list and window input the same way. Help is added only when capability 105 is
 * supported, and starts hidden.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class MacroPlayPanel
   extends HPanel
   implements KeyListener, WindowListener,
   ItemListener, ActionListener
{

   private String className = getClass().getName();
   private HLabel nameLabel;
   private EventButton okButton;
   private EventButton cancelButton;
   private EventButton helpButton;
   /**
    * Public aliases of the EventButton fields so callers can attach listeners; each refers to the
    * same object as its private counterpart.
    */
   public HButton btnOK;
   public HButton btnCancel;
   public HButton btnHelp;
   private HList list;

   private NCoDMsgLoader msgLoader;


   public MacroPlayPanel(NCoDMsgLoader rLoader)
   {
      msgLoader = rLoader;
      initPanel();
   }


   public void init()
   {
      // construct this method only if GUI requires it.
   }


   void initPanel()
   {
      nameLabel = new HLabel(msgLoader.get("KEY_MACRO_NAME"));
      list = new HList(5, false);

      cancelButton = new EventButton(msgLoader.get("KEY_CANCEL"));
      helpButton = new EventButton(msgLoader.get("KEY_HELP"));
      okButton = new EventButton(msgLoader.get("KEY_OK"));

      cancelButton.setAccessDesc(msgLoader.get("KEY_CANCEL"));
      helpButton.setAccessDesc(msgLoader.get("KEY_HELP"));
      okButton.setAccessDesc(msgLoader.get("KEY_OK"));
      nameLabel.setAccessDesc(msgLoader.get("KEY_MACRO_NAME"));
      list.setAccessName(msgLoader.get("KEY_MACRO_NAME"));
      list.setAccessDesc(msgLoader.get("KEY_MACRO_NAME"));

      btnCancel = cancelButton;
      btnHelp = helpButton;
      btnOK = okButton;

      // OK stays disabled until an item is selected.
      okButton.setEnabled(false);
      // Hides Help; without capability 105 the call does nothing and the button is never added.
      showHelp(false); //hide the help button

      HPanel p0 = new HPanel(new BorderLayout(0, 0));
      p0.add(nameLabel, BorderLayout.NORTH);
      p0.add(list, BorderLayout.CENTER);

      HPanel p1 = new HPanel();
      p1.add(btnOK);
      p1.add(btnCancel);
      // 105: help capability
      if (PkgCapability.hasSupport(105))
      {
         p1.add(btnHelp);
      }

      setLayout(new BorderLayout());
      add(p0, BorderLayout.CENTER);
      add(p1, BorderLayout.SOUTH);

      list.addKeyListener(this);
      list.addItemListener(this);
      list.addActionListener(this);
   }


   /**
    * Needed for windowClosing to act as Cancel; without this registration, closing the window
    * sends no action.
    */
   public void setWindow(Window win)
   {
      win.addWindowListener(this);
   }


   public void removeAll()
   {
      // Overrides Container.removeAll to clear the list's entries rather than this panel's
      // children, and disables OK since nothing is selected any more.
      list.removeAll();
      okButton.setEnabled(false);
   }


   public void add(String item)
   {
      list.addAlpha(item);
   }


   public String getSelected()
   {
      return list.getSelectedItem();
   }


   public void select(int index)
   {
      // Indexes past the end are ignored: with 3 items, select(3) changes nothing and leaves OK as
      // it was.
      if (list.getItemCount() > index)
      {
         list.select(index);
         okButton.setEnabled(true);
      }
   }


   public boolean select(String name)
   {
      // The first exact, case-sensitive match is selected; with no match it returns false and the
      // selection is untouched.
      for (int i = 0; i < list.getItemCount(); i++)
      {
         String s = list.getItem(i);
         if (s.equals(name))
         {
            select(i);
            return true;
         }
      }
      return false;
   }


   public void showHelp(boolean value)
   {
      if (PkgCapability.hasSupport(105))
      {
         btnHelp.setVisible(value);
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
         if (okButton.isEnabled())
            okButton.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED,
                                        btnOK.getActionCommand()));

      }
      // Escape fires Cancel without checking whether it is enabled.
      if (evt.getKeyCode() == evt.VK_ESCAPE)
         cancelButton.processActionEvent(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED,
                                         btnOK.getActionCommand()));
      if (evt.getKeyCode() == evt.VK_TAB)
         ((Component)evt.getSource()).transferFocus();
      return;
   }


   public void windowClosing(WindowEvent evt)
   {
      // Closing the window reports a Cancel action to the button's listeners.
      cancelButton.processActionEvent(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED,
                                      btnOK.getActionCommand()));
   }


   public void windowOpened(WindowEvent evt)
   {
   }


   public void windowClosed(WindowEvent evt)
   {
   }


   public void windowIconified(WindowEvent evt)
   {
   }


   public void windowDeiconified(WindowEvent evt)
   {
   }


   public void windowActivated(WindowEvent evt)
   {
   }


   public void windowDeactivated(WindowEvent evt)
   {
   }


   public void itemStateChanged(ItemEvent evt)
   {
      if (evt.getSource() == list)
      {
         // -1 means nothing is selected.
         if (list.getSelectedIndex() == -1)
         {
            okButton.setEnabled(false);
         }
         else
         {
            okButton.setEnabled(true);
         }
      }
   }


   public void actionPerformed(ActionEvent evt)
   {
      // An action event from the list counts as pressing OK.
      if (evt.getSource() == list)
      {
         okButton.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED,
                                     btnOK.getActionCommand()));
      }
   }


   public Dimension getPreferredSize()
   {
      // Preferred size is pinned to the minimum size, so a packed dialog is as small as its layout
      // allows.
      Dimension retVal = getMinimumSize();
      return retVal;
   }


   /**
    * Button whose processActionEvent is public, so the panel can deliver synthetic actions to its
    * listeners, and which fires its own action when Enter is pressed on it.
    */
   public class EventButton
      extends HButton
      implements KeyListener
   {

      public void processActionEvent(ActionEvent e)
      {
         // Button.processActionEvent passes the event to each registered ActionListener.
         super.processActionEvent(e);
      }

      public EventButton(String ml)
      {
         super(ml);
         addKeyListener(this);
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
            processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                               this.getActionCommand()));
      }
   }
}
