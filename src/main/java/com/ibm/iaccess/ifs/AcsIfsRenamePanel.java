/*
 * Builds the body of the rename dialog. A label sits above a read-only, borderless text area
 * showing the file's current canonical path, and a second label sits above an editable field
 * prefilled with the same path. The dialog calls setTextColumns while sizing itself,
 * highlightObjectName to preselect the name part, and getNewPath to read the edited text.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.IFSFile;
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
import javax.swing.ScrollPaneConstants;

/**
 * Main panel of the rename dialog.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsRenamePanel extends AcsJPanel
{
  private static final long serialVersionUID = 1L;

  // GUI Elements
  private AcsJLabel m_sourceText;
  private JScrollPane m_sourcePane;
  private AcsJTextArea m_sourcePath;
  private AcsJLabel m_destinationText;
  private AcsLTRTextField m_destinationPath;

  /**
   * Creates the panel for the given file.
   */
  public AcsIfsRenamePanel(IFSFile file)
  {
    initGUI(file);
  }

  /**
   * initGUI() builds and initializes the graphical interface.
   */
  private void initGUI(IFSFile file)
  {
    try
    {
      {
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        // The outer grid has a single cell that holds the option panel.
        gridBagLayout2.rowWeights = new double[] {0.1, 0.1};
        gridBagLayout2.rowHeights = new int[] {7, 7};
        gridBagLayout2.columnWeights = new double[] {0.1};
        gridBagLayout2.columnWidths = new int[] {10};
        this.setLayout(gridBagLayout2);
        {
          JPanel OptionPanel = new JPanel();
          GridBagLayout OptionPanelLayout = new GridBagLayout();
          // The option panel grid has four columns: 10-pixel margins at columns 0 and 3, and
          // column 2 with weight 1.0 to take extra width. Every component spans columns 1 and 2.
          // Rows 1, 2, 4 and 5 are used, leaving rows 0 and 3 as 7-pixel spacers.
          OptionPanelLayout.columnWidths = new int[] {10, 20, 0, 10};
          OptionPanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7};
          OptionPanelLayout.columnWeights = new double[] {0.0, 0.0, 1.0, 0.0};
          OptionPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
          this.add(OptionPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          OptionPanel.setLayout(OptionPanelLayout);
          {
            // If getCanonicalPath throws, the catch below logs the exception and the remaining
            // components are not created.
            String currentPath = file.getCanonicalPath();

            {
              m_sourceText = new AcsJLabel();
              OptionPanel.add(m_sourceText, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
              m_sourceText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_SOURCE));

              // Reusing the label's font makes the path area, the destination label and the field
              // match the source label.
              Font font = m_sourceText.getFont();

              m_sourcePath = new AcsJTextArea(1,1);
              m_sourcePane = new JScrollPane(m_sourcePath);
              OptionPanel.add(m_sourcePane, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
              // The path is shown on one line, so a path wider than the pane scrolls sideways and
              // never grows vertically.
              m_sourcePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
              m_sourcePane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
              m_sourcePane.setBorder(BorderFactory.createLineBorder(OptionPanel.getBackground()));
              // Only the displayed copy goes through addLRM. The destination field gets the
              // unmodified currentPath, so getNewPath returns text without whatever addLRM
              // inserts.
              String sourcePath = AcsStringUtil.addLRM(currentPath, true, true);
              m_sourcePath.setText(sourcePath);
              m_sourcePath.setEditable(false);
              m_sourcePath.setBackground(OptionPanel.getBackground());
              // Moving the caret to 0 keeps the start of a long path in view.
              m_sourcePath.setCaretPosition(0);
              m_sourcePath.setFont(font);

              m_destinationText = new AcsJLabel();
              OptionPanel.add(m_destinationText, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
              m_destinationText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION));
              m_destinationText.setFont(font);

              m_destinationPath = new AcsLTRTextField(1);
              OptionPanel.add(m_destinationPath, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
              m_destinationPath.setText(currentPath);
              m_destinationPath.setFont(font);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
    }
  }

  /**
   * Selects the name after the last slash, up to but not including the last dot. For
   * "/home/u/report.txt", namestart is 8 and end is 14, so "report" is selected. For
   * "/home/u/.profile", the dot is at 8, which is not past namestart, so the whole ".profile" is
   * selected. A path with no dot, or whose only dot is in a folder such as "/a.b/c", is selected
   * to the end.
   */
  public void highlightObjectName()
  {
    String text = m_destinationPath.getText();
    int namestart = text.lastIndexOf("/") + 1;
    // setCaretPosition anchors the caret at the name start, and moveCaretPosition then extends the
    // selection from there to end.
    m_destinationPath.requestFocusInWindow();
    m_destinationPath.setCaretPosition(namestart);
    int end = text.lastIndexOf(".");
    // a leading dot (hidden file) is part of the name, not an extension
    if( end == -1 || end <= namestart )
    {
      end = text.length();
    }
    m_destinationPath.moveCaretPosition(end);
  }

  public String getNewPath()
  {
    return m_destinationPath.getText();
  }

  /**
   * Applies the same column count to both the source area and the destination field, because the
   * dialog's width measurement depends on both.
   */
  public void setTextColumns(int cols)
  {
    m_sourcePath.setColumns(cols);
    m_destinationPath.setColumns(cols);
  }

}
