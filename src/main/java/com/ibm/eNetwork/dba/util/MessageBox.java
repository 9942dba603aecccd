/*
 * Builds a dialog that shows a single line of text, optionally with an OK button that disposes it.
 * The dialog is placed next to its parent when one is given.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A small message window: a title and a text, with an OK button when buttons is 1 (0 gives no
 * button, for a "please wait" message closed by the program). modal makes show() wait.
 */
public class MessageBox extends HDialog implements ActionListener
{
   public static final int NO_BUTTON = 0;
   public static final int OK = 1;

   public MessageBox(Frame parent, String title, String text, int buttons, boolean modal)
   {
      super(parent, title, modal);
      setLayout(new BorderLayout());
      HPanel p = new HPanel();
      p.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));
      p.add(new HLabel(text));
      add(p, BorderLayout.CENTER);
      // Any value other than OK gives no button, and the caller must then dispose the box itself.
      if (buttons == OK) {
         HPanel b = new HPanel();
         JButton ok = new JButton("OK");
         ok.addActionListener(this);
         b.add(ok);
         add(b, BorderLayout.SOUTH);
      }
      pack();
      // With no parent, the dialog keeps its default position.
      if (parent != null)
         setLocationRelativeTo(parent);
   }

   public void actionPerformed(ActionEvent e)
   {
      // The OK button is the only action source, so any action closes and releases the window.
      dispose();
   }
}
