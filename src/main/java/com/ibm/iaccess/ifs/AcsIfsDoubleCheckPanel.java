/*
 * Builds the body of a confirmation dialog: a prompt line, then read-only path groups chosen by
 * the action text, then a table listing each file. A delete action shows the source location. A
 * download action shows the source and the download destination. Any other action shows only the
 * download destination, which getDownloadLocation reads from AcsIfsProperties. A row counter
 * places each group so the table lands right after whichever groups were built. After construction
 * the owning dialog calls setTextColumns while measuring, reads the width from getPromptArea, and
 * finally calls setColumnWidths with its own width.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

@Copyright("Licensed Materials - Property of Example Corp.\n" + "5733-XJ1\n" + "(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class AcsIfsDoubleCheckPanel extends AcsJPanel {

  private static final long serialVersionUID = 1L;
  private AcsJLabel m_promptText;
  private AcsJLabel m_sourceText;
  private JScrollPane m_sourcePane;
  /**
   * The source and destination components start null and are built only when the action shows
   * them, so setTextColumns and invalidateTextFields check for null.
   */
  private AcsJTextArea m_sourcePath = null;
  private AcsJLabel m_destinationText;
  private JScrollPane m_destinationPane;
  private AcsJTextArea m_destinationPath = null;
  /**
   * Table of the files to confirm, each one wrapped as an AcsIfsPromptFile.
   */
  private AcsIfsTable<AcsIfsPromptFile> m_selectedTable;

  private final AcsIfsProperties m_props = AcsIfsProperties.getInstance(); // used for the download location

/**
 * Singular constructor.
 *
 * @param action the associated action with this dialog panel
 * @param location the location of the 'from' table
 * @param ifsFiles the list of promptable files whose state we want to interrogate
 */

public AcsIfsDoubleCheckPanel(String action, String location, List<AcsIfsFile> ifsFiles)
{
  initGUI(action, location, ifsFiles);
}

private void initGUI(String action, String location, List<AcsIfsFile> ifsFiles)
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
        // Columns 0 and 3 are 10-pixel margins and column 1 is 20 pixels. Column 2 has width 0 but
        // weight 1, so it takes all extra width, and every component spans columns 1 and 2. The
        // 7-pixel minimums on the first nine rows keep skipped rows as gaps, and the zero row
        // weights keep rows at their preferred heights.
        panelPromptLayout.columnWidths = new int[] {10, 20, 0, 10};
        panelPromptLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7};
        panelPromptLayout.columnWeights = new double[] {.00, .00, 1.0, .00};
        panelPromptLayout.rowWeights = new double[] {.00, .00, .00, .00, .00, .00, .00, .00, .00};
      }
      this.add(panelPrompt, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                                                   GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                                                   new Insets(0, 0, 0, 0), 0, 0));
      panelPrompt.setLayout(panelPromptLayout);

      m_promptText = new AcsJLabel();
      panelPrompt.add(m_promptText, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, 
                                                           GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                           new Insets(0, 0, 0, 0), 0, 0));
      // The action text is matched case-insensitively against the delete menu item's text to pick
      // the delete prompt; any other action gets the download prompt.
      if (action.equalsIgnoreCase(___2(AcsMriKeys_ifs.MENU_ITEM_DELETE)))
        m_promptText.setText(___2(AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT));
      else
        m_promptText.setText(___2(AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT));
      Font font = m_promptText.getFont();

      // Row 1 holds the prompt and row 2 stays blank, so every group starts at row 3. The row
      // counter then tracks the next free row, and the table goes wherever it ends.
      int row = 3;

      // Delete: source label at row 3, source path at row 4, table at row 6.
      if (action.equalsIgnoreCase(___2(AcsMriKeys_ifs.MENU_ITEM_DELETE)))
      {
        row = 3;
        {
        m_sourceText = new AcsJLabel();
        panelPrompt.add(m_sourceText, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                             GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                             new Insets(0, 0, 0, 0), 0, 0));
        m_sourceText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_SOURCE));
        row++;
        }
        {
        m_sourcePath = new AcsJTextArea(1, 1);
        m_sourcePane = new  JScrollPane(m_sourcePath);
        panelPrompt.add(m_sourcePane, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                             GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                             new Insets(0, 0, 0, 0), 0, 0));
        m_sourcePane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_sourcePane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        Border emptyBorder = BorderFactory.createLineBorder(panelPrompt.getBackground());
        m_sourcePane.setBorder(emptyBorder); // make it look like a prompt!
        // location is shown read-only, and a path wider than the area scrolls sideways.
        m_sourcePath.setText(AcsStringUtil.addLRM(location, true, true));
        m_sourcePath.setEditable(false);
        m_sourcePath.setBackground(panelPrompt.getBackground()); // make it look like a prompt!
        m_sourcePath.setCaretPosition(0); // show the start of the path
        m_sourcePath.setFont(font);
        row += 2; // leave a blank row before the next group
        }
      }

      else
      {
        // Download: source at rows 3 and 4, destination at rows 6 and 7, table at row 9.
        if (action.equalsIgnoreCase(___2(AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD)))
        {
          row = 3;
          {
          m_sourceText = new AcsJLabel();
          panelPrompt.add(m_sourceText, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                               GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                               new Insets(0, 0, 0, 0), 0, 0));
          m_sourceText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_SOURCE));
          row++;
          }
          {
          m_sourcePath = new AcsJTextArea(1, 1);
          m_sourcePane = new  JScrollPane(m_sourcePath);
          panelPrompt.add(m_sourcePane, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                               GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                               new Insets(0, 0, 0, 0), 0, 0));
          m_sourcePane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          m_sourcePane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
          Border emptyBorder = BorderFactory.createLineBorder(panelPrompt.getBackground());
          m_sourcePane.setBorder(emptyBorder); // make it look like a prompt!
          m_sourcePath.setText(AcsStringUtil.addLRM(location, true, true));
          m_sourcePath.setEditable(false);
          m_sourcePath.setBackground(panelPrompt.getBackground()); // make it look like a prompt!
          m_sourcePath.setCaretPosition(0); // show the start of the path
          m_sourcePath.setFont(font);
          row += 2; // leave a blank row before the next group
          }
          {
          m_destinationText = new AcsJLabel();
          panelPrompt.add(m_destinationText, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                               GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                               new Insets(0, 0, 0, 0), 0, 0));
          m_destinationText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION));
          row++;
          }
          {
          m_destinationPath = new AcsJTextArea(1, 1);
          m_destinationPane = new  JScrollPane(m_destinationPath);
          panelPrompt.add(m_destinationPane, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                               GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                               new Insets(0, 0, 0, 0), 0, 0));
          m_destinationPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          m_destinationPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
          Border emptyBorder = BorderFactory.createLineBorder(panelPrompt.getBackground());
          m_destinationPane.setBorder(emptyBorder); // make it look like a prompt!
          // The destination is the configured download location from getDownloadLocation, not a
          // path passed in.
          m_destinationPath.setText(AcsStringUtil.addLRM(getDownloadLocation(), true, true));
          m_destinationPath.setEditable(false);
          m_destinationPath.setBackground(panelPrompt.getBackground()); // make it look like a prompt!
          m_destinationPath.setCaretPosition(0); // show the start of the path
          m_destinationPath.setFont(font);
          row += 2; // leave a blank row before the next group
          }
        }

        else
        {
          // Any other action: only the destination group, at rows 3 and 4, with the table at row
          // 6; it also shows the download location.
          row = 3;
          {
          m_destinationText = new AcsJLabel();
          panelPrompt.add(m_destinationText, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                               GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                               new Insets(0, 0, 0, 0), 0, 0));
          m_destinationText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION));
          row++;
          }
          {
          m_destinationPath = new AcsJTextArea(1, 1);
          m_destinationPane = new  JScrollPane(m_destinationPath);
          panelPrompt.add(m_destinationPane, new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                               GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                               new Insets(0, 0, 0, 0), 0, 0));
          m_destinationPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          m_destinationPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
          Border emptyBorder = BorderFactory.createLineBorder(panelPrompt.getBackground());
          m_destinationPane.setBorder(emptyBorder); // make it look like a prompt!
          m_destinationPath.setText(AcsStringUtil.addLRM(getDownloadLocation(), true, true));
          m_destinationPath.setEditable(false);
          m_destinationPath.setBackground(panelPrompt.getBackground()); // make it look like a prompt!
          m_destinationPath.setCaretPosition(0); // show the start of the path
          m_destinationPath.setFont(font);
          row += 2; // leave a blank row before the next group
          }
        }
      }
      {
        // The starting widths of 40 and 200 are replaced through setColumnWidths once the dialog
        // knows its width.
        m_selectedTable = new AcsIfsTable<AcsIfsPromptFile>(AcsIfsPromptFile.getColumnNames());
        m_selectedTable.setColumnWidths(new int[] {40, 200});

        // Files are added in list order; a null list ends the build in the catch below.
        for (AcsIfsFile ifsFile : ifsFiles) // turn 'em into prompt files
        {
          AcsIfsPromptFile promptFile = new AcsIfsPromptFile(ifsFile);
          m_selectedTable.add(promptFile);
        }

        // Visible height is one row per file, up to five rows. With a 16-pixel row height, 3 files
        // give 48 pixels, 12 files give 80 and scroll, and an empty list gives 0.
        int HEIGHT_MAX = 5;
        int height = ifsFiles.size();
        if (height>HEIGHT_MAX)
          height = HEIGHT_MAX;
        height *= m_selectedTable.getRowHeight();
        m_selectedTable.setPreferredScrollableViewportSize(new Dimension(100, height)); // will be made wider
        m_selectedTable.setColumnAlignment(1, JLabel.LEFT);

        // Wrapped in a scroll pane so files beyond the five-row viewport can be scrolled to.
        panelPrompt.add(new JScrollPane(m_selectedTable), new GridBagConstraints(1, row, 2, 1, 0.0, 0.0, 
                                                             GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
                                                             new Insets(0, 0, 0, 0), 0, 0));
      }
    }
  } catch (Exception e) {
    // Any exception during layout is logged, not rethrown, so the constructor returns with
    // whatever components were built by then.
    AcsLogUtil.logSevere(e);
  }
}

/**
 * Maps the download location setting to a path: DESKTOP gives AcsDirectoryNames.DESKTOP and
 * USER_SPECIFIED gives the stored user path. Any other value falls back to Downloads under
 * user.home, for example /home/user/Downloads where the separator is '/'.
 */
private String getDownloadLocation()
{
  String downloadLocation = null;

  // Read from m_props on each call, so the shown path reflects the setting at the time the panel
  // is built.
  switch (m_props.getDownloadLocation()) {

    case DESKTOP: 
    downloadLocation = AcsDirectoryNames.DESKTOP;
    break;

    case USER_SPECIFIED: 
    downloadLocation = m_props.getDownloadUserSpecifiedLocation();
    break;

    default:
    downloadLocation = System.getProperty("user.home") + File.separator + "Downloads";
  }
  return downloadLocation;
}

/**
 * Changes only the path areas the action created: the dialog passes 0 to measure natural width and
 * 1 when capping the width.
 */
public void setTextColumns(int cols) {
  if (m_sourcePath!=null)
    m_sourcePath.setColumns(cols);
  if (m_destinationPath!=null)
    m_destinationPath.setColumns(cols);
}

/**
 * Marks only the existing path areas as needing layout; the caller still has to pack or validate.
 */
public void invalidateTextFields() {
  if (m_sourcePath!=null)
    m_sourcePath.invalidate();
  if (m_destinationPath!=null)
    m_destinationPath.invalidate();
}

/**
 * Fills the given dialog width: the first column stays 40 and the second gets the width minus 70.
 * The 40 in gap equals the inner grid's fixed 10, 20 and 10 columns. Example: a width of 600 gives
 * columns of 40 and 530.
 */
public void setColumnWidths(int width) {

  int gap = 10 + 20 + 10, spacing = gap + 30;
  m_selectedTable.setColumnWidths(new int[] {40, width - spacing});
}

/**
 * Exposes the prompt label so the dialog can measure its width before capping its own.
 */
public AcsJLabel getPromptArea() {
  return m_promptText;
}
}
