/*
 * Lays out one column of five rows: a destination label, the read-only current directory, a
 * prompt, the file browse widget and the replace check box. The caller reads the chosen file and
 * the check box state back through getFile and isReplaceChecked once the dialog is done; the panel
 * itself does nothing with them.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.gui.AcsBrowseFileWidget;
import javax.swing.JCheckBox;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Main panel of the upload dialog: the PC file to upload into the current directory, and
 * whether an existing file of that name is replaced.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsUploadPanel extends AcsJPanel
{
   private static final long serialVersionUID = 1L;

   private final AcsJTextArea m_destination = new AcsJTextArea(1, 1);
   private final AcsBrowseFileWidget m_file = new AcsBrowseFileWidget();
   /**
    * Starts unchecked, so isReplaceChecked returns false unless the user ticks it.
    */
   private final JCheckBox m_replace = new JCheckBox(___2(AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING));

   public AcsIfsUploadPanel(String currentDirectory)
   {
      setLayout(new GridBagLayout());
      Insets in = new Insets(3, 10, 3, 10);
      add(new AcsJLabel(___2(AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION)), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, in, 0, 0));
      m_destination.setText(currentDirectory);
      m_destination.setEditable(false);
      // Matching the panel background makes the non-editable text area look like a label, while
      // its path can still be selected.
      m_destination.setBackground(getBackground());
      add(m_destination, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, in, 0, 0));
      add(new AcsJLabel(___2(AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE)), new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, in, 0, 0));
      add(m_file, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, in, 0, 0));
      add(m_replace, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, in, 0, 0));
   }

   public AcsFile getFile()
   {
      // Returns whatever file the browse widget holds at the time of the call.
      return m_file.getFile();
   }

   public boolean isReplaceChecked()
   {
      return m_replace.isSelected();
   }

   /** 0 lets the path size to its content, 1 lets it wrap to the width it is given. */
   public void setTextColumns(int cols)
   {
      m_destination.setColumns(cols);
      // Any non-zero count turns wrapping on; 0 turns it off.
      m_destination.setLineWrap(0 != cols);
   }

   public void focusRequest()
   {
      // Puts the caret in the widget's file name field so the user can type a path at once.
      m_file.getTextFileNameField().requestFocusInWindow();
   }
}
