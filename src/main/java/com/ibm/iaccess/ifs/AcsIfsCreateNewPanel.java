/*
 * Lays out a read-only view of the destination path and an editable field for the new directory's
 * name, all in a grid inside one inner panel. The owning dialog drives it after construction. It
 * calls setTextColumns and invalidate while it measures and caps its width, calls focusRequest to
 * put the cursor in the name field, and calls getDirectoryName to get what was typed.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.base.gui.AcsLTRTextField;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

@Copyright("Licensed Materials - Property of Example Corp.\n" + "5733-XJ1\n" + "(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class AcsIfsCreateNewPanel extends AcsJPanel {

  private static final long serialVersionUID = 1L;
  private AcsJLabel m_destinationText;
  private AcsJTextArea m_destinationPath;
  private JScrollPane m_destinationPane;
  private AcsJLabel m_nameText;
  private AcsLTRTextField m_newName;

/**
 * Singular constructor.
 *
 * @param destinationDirectory the prospective destination directory for the new directory
 */

public AcsIfsCreateNewPanel(String destinationDirectory)
{
  initGUI(destinationDirectory);
}

private void initGUI(String destinationDirectory)
{
  try {
    GridBagLayout thisLayout = new GridBagLayout();
    {
      // The outer grid uses only cell (0,0), and the inner prompt panel fills it.
      thisLayout.rowWeights = new double[] {0.1, 0.1};
      thisLayout.rowHeights = new int[] {7, 7};
      thisLayout.columnWeights = new double[] {0.1};
      thisLayout.columnWidths = new int[] {10};
    }
    this.setLayout(thisLayout);
    {
      JPanel panelPrompt = new JPanel();
      GridBagLayout panelPromptLayout = new GridBagLayout();
      {
        // In the inner grid, columns 0 and 3 are fixed 10-pixel margins, columns 1 and 2 share
        // extra width equally, and every component spans both. Rows 0 to 5 have a 7-pixel minimum,
        // so the unused rows 0 and 3 show as gaps.
        panelPromptLayout.columnWidths = new int[] {10, 100, 100, 10};
        panelPromptLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7};
        panelPromptLayout.columnWeights = new double[] {.00, 1.0, 1.0, .00};
        panelPromptLayout.rowWeights = new double[] {.10, .10, .10, .10, .10, .10};
      }
      this.add(panelPrompt, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      panelPrompt.setLayout(panelPromptLayout);

      m_destinationText = new AcsJLabel();
      // Rows in use: 1 holds the destination label, 2 the destination path, 4 the name label and 5
      // the name field.
      panelPrompt.add(m_destinationText, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, 
                                                                GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, 
                                                                new Insets(0, 0, 0, 0), 0, 0));
      m_destinationText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION));
      // The label font is copied to the path area and the name label, so the read-only path does
      // not use the text area's own font.
      Font font = m_destinationText.getFont();

      {
        m_destinationPath = new AcsJTextArea(1, 1);
        m_destinationPane = new  JScrollPane(m_destinationPath);
        panelPrompt.add(m_destinationPane, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, 
                                                                  GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                                  new Insets(0, 0, 0, 0), 0, 0));
        m_destinationPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The path is one line only, with no vertical bar; a path wider than the visible area
        // scrolls sideways.
        m_destinationPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        Border emptyBorder = BorderFactory.createLineBorder(panelPrompt.getBackground());
        m_destinationPane.setBorder(emptyBorder); // make it look like a prompt!
        // The path text goes through AcsStringUtil.addLRM before display and cannot be edited, so
        // the name field is the panel's only input.
        m_destinationPath.setText(AcsStringUtil.addLRM(destinationDirectory, true, true));
        m_destinationPath.setEditable(false);
        m_destinationPath.setBackground(panelPrompt.getBackground()); // make it look like a prompt!
        m_destinationPath.setCaretPosition(0); // show the start of the path
        m_destinationPath.setFont(font);
      }
      {
        m_nameText = new  AcsJLabel();
        panelPrompt.add(m_nameText, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, 
                                                           GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, 
                                                           new Insets(0, 0, 0, 0), 0, 0));
        m_nameText.setText(___2(AcsMriKeys_ifs.CRTDIR_PANEL_NAME));
        m_nameText.setFont(font);
      }
      {
        // Built with 1 column; the dialog later sets 0 or 1 columns through setTextColumns.
        m_newName = new AcsLTRTextField(1);
        panelPrompt.add(m_newName, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0, 
                                                          GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, 
                                                          new Insets(0, 0, 0, 0), 0, 0));
      }
    }
  } catch (Exception e) {
    AcsLogUtil.logSevere(e);
  }
}

public String getDirectoryName()
{
  // Returns the text exactly as typed, with no trimming or checking, and it may be empty.
  return m_newName.getText();
}

/**
 * Applies the same column count to both text components: the dialog passes 0 to measure natural
 * width and 1 when it must cap the width, then invalidates and packs.
 */
public void setTextColumns(int cols) {
  m_destinationPath.setColumns(cols);
  m_newName.setColumns(cols);
}

public void focusRequest()
{
 // requestFocusInWindow may fail if the window cannot take focus yet, and its result is ignored.
 m_newName.requestFocusInWindow();
}

}
