/*
 * Wraps one text field with input methods turned on. Pressing Enter in the field sends its text
 * through Screen.sendKeys as a SendKeyEvent whose source is this panel.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * The input line under the screen of a double byte (DBCS) session: text is composed here with
 * the input method and Enter sends it to the host at the cursor, as typed keys.
 */
public class DBCSInput extends HPanel implements ActionListener
{
   private final Screen screen;
   private final JTextField field = new JTextField();

   public DBCSInput(Screen screen)
   {
      this.screen = screen;
      setLayout(new BorderLayout());
      add(field, BorderLayout.CENTER);
      field.addActionListener(this);
      field.enableInputMethods(true);
   }

   /** Sends the text composed and empties the line. */
   public void actionPerformed(ActionEvent e)
   {
      String s = field.getText();
      // Empty text sends nothing.
      if (s.length() == 0)
         return;
      // The line is emptied before sending, so it is clear for the next entry whatever the send
      // does.
      field.setText("");
      // brackets are doubled: single ones start key names such as [enter]
      screen.sendKeys(new SendKeyEvent(this, s.replace("[", "[[").replace("]", "]]"), null));
   }

   public void setFocus()
   {
      field.requestFocus();
   }

   /** The width; the height is that of one line of text. */
   public void setSize(int width)
   {
      // Keeps the preferred height, so callers choose only the width.
      setSize(width, getPreferredSize().height);
   }
}
