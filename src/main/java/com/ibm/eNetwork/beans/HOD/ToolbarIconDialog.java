/*
 * Builds a modal dialog with a path field, a Browse button that opens a file chooser for image
 * files, and OK and Cancel buttons. The caller shows it, then reads isOK and getImagePath once it
 * closes.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for the picture of a tool bar button: a path typed or picked from the files.
 */
public class ToolbarIconDialog extends HDialog implements ActionListener
{
   private final JTextField path = new JTextField(30);
   private final JButton browse;
   private final JButton ok;
   private final JButton cancel;
   /**
    * Stays false unless the dialog was closed with OK.
    */
   private boolean isOK;

   public ToolbarIconDialog(Environment env, Frame frame, String bundle, String titleKey, String instructionKey, boolean editMode)
   {
      super(frame, env.getMessage(bundle, titleKey), true);
      setLayout(new BorderLayout(4, 4));
      add(new HLabel(env.getMessage(bundle, instructionKey)), BorderLayout.NORTH);
      HPanel p = new HPanel();
      p.add(path);
      browse = new JButton(env.getMessage("hod", "KEY_BROWSE"));
      p.add(browse);
      add(p, BorderLayout.CENTER);
      HPanel b = new HPanel();
      ok = new JButton(env.getMessage("hod", "KEY_OK"));
      cancel = new JButton(env.getMessage("hod", "KEY_CANCEL"));
      b.add(ok);
      b.add(cancel);
      add(b, BorderLayout.SOUTH);
      browse.addActionListener(this);
      ok.addActionListener(this);
      cancel.addActionListener(this);
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == browse) {
         JFileChooser fc = new JFileChooser();
         // Only gif, png and jpg or jpeg files are offered; the chosen file's path replaces the
         // field's text, and a cancelled chooser leaves the field as it was.
         fc.setFileFilter(new FileNameExtensionFilter("gif, png, jpg", "gif", "png", "jpg", "jpeg"));
         if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            path.setText(fc.getSelectedFile().getPath());
      } else {
         // Any button other than Browse closes the dialog; only OK marks it accepted, so Cancel
         // leaves isOK false.
         isOK = e.getSource() == ok;
         dispose();
      }
   }

   public boolean isOK()
   {
      return isOK;
   }

   public String getImagePath()
   {
      // Surrounding spaces are dropped; an empty field gives an empty string, even after OK.
      return path.getText().trim();
   }
}
