/*
 * Turns an Enter key press into an action event. When the dialog's focus owner is a JButton, the
 * listener gets an event whose source is that button and whose command is the button's action
 * command. Other keys are ignored.
 */
package com.ralrotro.application.swing.dialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

public class TSEButtonKeyListener extends KeyAdapter
{
  JDialog dialog;

  ActionListener actionListener;

  public TSEButtonKeyListener (JDialog dialog, ActionListener actionlistener)
  {
    this.dialog = dialog;
    this.actionListener = actionlistener;
  }

  /**
   * Handles key pressed event
   * 
   * param evt event
   */
  public void keyPressed (KeyEvent evt)
  {
    int keyCode = evt.getKeyCode ();

    if (keyCode == KeyEvent.VK_ENTER)
    {
      // This is null while the dialog lacks focus, so the instanceof test then fails and nothing
      // fires.
      Component c = dialog.getFocusOwner ();
      if (c instanceof JButton)
      {
        final JButton b = (JButton) c;
        actionListener.actionPerformed (new ActionEvent (b,
          ActionEvent.ACTION_PERFORMED, b.getActionCommand ()));
      }
    }
  }
}
