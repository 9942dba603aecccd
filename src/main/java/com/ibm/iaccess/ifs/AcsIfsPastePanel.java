/*
 * Builds the body of the paste prompt in three rows: a message, a titled source section (system,
 * directory and a table of the chosen files), and a titled destination section (system and
 * directory). Names and paths sit in read-only one-row text areas inside scroll panes, given the
 * panel's colour for background and border. This makes them read like labels, yet they scroll
 * sideways when long. The owning dialog sizes itself through setTextColumns and getMessageArea,
 * then calls setColumnWidths with its final width. Any exception while building is logged, leaving
 * the panel as far as it got.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;

@Copyright
("Licensed Materials - Property of Example Vendor\n" + 
 "5733-XJ1\n" + 
 "(C) Copyright Example Vendor 2012, 2017.\n" + 
 "All Rights Reserved.\n" + 
 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsPastePanel extends AcsJPanel {
  
  private static final long serialVersionUID = 1L;
  // Source-side label and value pairs; each value area is wrapped in its scroll pane so long text
  // can scroll sideways.
  private AcsJLabel m_systemText;
  private AcsJTextArea m_systemName;
  private JScrollPane m_systemPane;
  private AcsJLabel m_srcDirText;
  private AcsJTextArea m_srcDirPath;
  private JScrollPane m_srcDirPane;
  private AcsJLabel m_tableText;
  private AcsIfsTable<AcsIfsPromptFile> m_selectedTable;
  // Destination-side counterparts of the source fields, built the same way.
  private AcsJLabel m_systemText2;
  private AcsJTextArea m_systemName2;
  private JScrollPane m_systemPane2;
  private AcsJLabel m_tgtDirText;
  private AcsJTextArea m_tgtDirPath;
  private JScrollPane m_tgtDirPane;
  // The prompt at the top; the dialog reads its width after the first pack to work out its narrow
  // width.
  private AcsJTextArea m_message;
  
  public AcsIfsPastePanel(String fromDir,
                          String fromSysName,
                          List<AcsIfsFile> fromFiles,
                          String toDir,
                          String toSysName) {
    initGUI(fromDir,
            fromSysName,
            fromFiles,
            toDir,
            toSysName);
  }

  private void initGUI(String fromDir,
                       String fromSysName,
                       List<AcsIfsFile> fromFiles,
                       String toDir,
                       String toSysName) {
    try {
      GridBagLayout thisLayout = new GridBagLayout();
      // Three rows, one per section: the prompt at gridy 0, the source at 1 and the destination at
      // 2, all in the single column.
      thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1};
      thisLayout.rowHeights = new int[] {7, 7, 7};
      thisLayout.columnWeights = new double[] {0.1};
      thisLayout.columnWidths = new int[] {10};
      setLayout(thisLayout);

      {
        JPanel paddingPanel = new JPanel();
        GridBagLayout paddingPanelLayout = new GridBagLayout();
        // Column 2 has weight 1.0 and takes all extra width; columns 0, 1 and 3 are fixed margins
        // of 10, 20 and 10 pixels.
        paddingPanelLayout.columnWidths = new int[] {10, 20, 0, 10};
        paddingPanelLayout.rowHeights = new int[] {7, 7};
        paddingPanelLayout.columnWeights = new double[] {0.0, 0.0, 1.0, 0.0};
        paddingPanelLayout.rowWeights = new double[] {0.1, 0.1};
        add(paddingPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        paddingPanel.setLayout(paddingPanelLayout);
        {
          m_message = new AcsJTextArea(1, 1);
          // Placed at cell (1,1) and spanning two columns, which leaves column 0 and row 0 empty
          // as a left and top margin.
          paddingPanel.add(m_message, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          // The border and background take the panel's colour so the read-only area looks like
          // plain text.
          m_message.setBorder(BorderFactory.createLineBorder(paddingPanel.getBackground()));
          m_message.setText(___2(AcsMriKeys_ifs.PASTE_PANEL_PROMPT));
          m_message.setEditable(false);
          m_message.setBackground(paddingPanel.getBackground());
        }
      }
      {
        JPanel sourcePanel = new JPanel();
        GridBagLayout sourcePanelLayout = new GridBagLayout();
        sourcePanelLayout.columnWidths = new int[] {10, 20, 0, 10};
        // Eight rows of at least 7 pixels each. Rows 2 and 5 get no component, so they stay as
        // gaps between the system, directory and table groups.
        sourcePanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7, 7};
        sourcePanelLayout.columnWeights = new double[] {0.0, 0.0, 1.0, 0.0};
        sourcePanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.0};
        add(sourcePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        sourcePanel.setLayout(sourcePanelLayout);
        sourcePanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_ifs.DIALOG_TITLE_SOURCE)));
        {
          m_systemText = new AcsJLabel();
          // Each source item starts at column 0 and spans three columns, covering the two left
          // margins and the stretching column but not the right margin.
          sourcePanel.add(m_systemText, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_systemText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM));
        }
        {
          m_systemName = new AcsJTextArea(1, 1);
          m_systemPane = new JScrollPane(m_systemName);
          sourcePanel.add(m_systemPane, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_systemPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          // The one-row area never gets a vertical scrollbar; a horizontal one appears only when
          // the text is wider than the pane.
          m_systemPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          m_systemPane.setBorder(BorderFactory.createLineBorder(sourcePanel.getBackground()));
          m_systemName.setText(AcsStringUtil.addLRM(fromSysName, true, true));
          m_systemName.setEditable(false);
          m_systemName.setBackground(sourcePanel.getBackground());
          // The caret at 0 keeps the start of the text in view rather than its end.
          m_systemName.setCaretPosition(0);
        }
        {
          m_srcDirText = new AcsJLabel();
          sourcePanel.add(m_srcDirText, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_srcDirText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY));
        }
        {
          m_srcDirPath = new AcsJTextArea(1, 1);
          m_srcDirPane = new JScrollPane(m_srcDirPath);
          sourcePanel.add(m_srcDirPane, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_srcDirPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          m_srcDirPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          m_srcDirPane.setBorder(BorderFactory.createLineBorder(sourcePanel.getBackground()));
          m_srcDirPath.setText(AcsStringUtil.addLRM(fromDir, true, true));
          m_srcDirPath.setEditable(false);
          m_srcDirPath.setBackground(sourcePanel.getBackground());
          m_srcDirPath.setCaretPosition(0);
        }
        {
          m_tableText = new AcsJLabel();
          sourcePanel.add(m_tableText, new GridBagConstraints(0, 6, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_tableText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_OBJECT));
        }
        {
          // Each file is wrapped in an AcsIfsPromptFile row. The first column is 40 wide and the
          // second 200, until setColumnWidths replaces the second.
          m_selectedTable = new AcsIfsTable<AcsIfsPromptFile>(AcsIfsPromptFile.getColumnNames());
          
          m_selectedTable.setColumnWidths(new int[] {40, 200});
          for (AcsIfsFile f : fromFiles) {
            AcsIfsPromptFile pf = new AcsIfsPromptFile(f);
            m_selectedTable.add(pf);
          }
          
          // The visible height shows at most five rows. With 16-pixel rows, 3 files give 48 and 12
          // files give 80, with the rest scrolling. An empty list gives 0, and a null list throws
          // and is logged.
          int tableHeight = Math.min(fromFiles.size(), 5) * m_selectedTable.getRowHeight();
          m_selectedTable.setPreferredScrollableViewportSize(new Dimension(100, tableHeight));
          m_selectedTable.setColumnAlignment(1, DefaultTableCellRenderer.LEFT);
          // The scroll pane lets rows beyond the visible height scroll and shows the column
          // headers.
          sourcePanel.add(new JScrollPane(m_selectedTable), new GridBagConstraints(0, 7, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
      }
      {
        JPanel targetPanel = new JPanel();
        GridBagLayout targetPanelLayout = new GridBagLayout();
        targetPanelLayout.columnWidths = new int[] {10, 20, 0, 10};
        // Five rows; row 2 has no component and stays a 7-pixel gap between the system and
        // directory groups.
        targetPanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7};
        targetPanelLayout.columnWeights = new double[] {0.0, 0.0, 1.0, 0.0};
        targetPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1};
        add(targetPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        targetPanel.setLayout(targetPanelLayout);
        targetPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION)));
        {
          m_systemText2 = new AcsJLabel();
          targetPanel.add(m_systemText2, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_systemText2.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM));
        }
        {
          m_systemName2 = new AcsJTextArea(1, 1);
          m_systemPane2 = new JScrollPane(m_systemName2);
          targetPanel.add(m_systemPane2, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_systemPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          m_systemPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          m_systemPane2.setBorder(BorderFactory.createLineBorder(targetPanel.getBackground()));
          // Same display rules as the source system name: passed through AcsStringUtil.addLRM,
          // read-only, panel background, caret at the start.
          m_systemName2.setText(AcsStringUtil.addLRM(toSysName, true, true));
          m_systemName2.setEditable(false);
          m_systemName2.setBackground(targetPanel.getBackground());
          m_systemName2.setCaretPosition(0);
        }
        {
          m_tgtDirText = new AcsJLabel();
          targetPanel.add(m_tgtDirText, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_tgtDirText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY));
        }
        {
          m_tgtDirPath = new AcsJTextArea(1, 1);
          m_tgtDirPane = new JScrollPane(m_tgtDirPath);
          targetPanel.add(m_tgtDirPane, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
          m_tgtDirPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          m_tgtDirPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
          m_tgtDirPane.setBorder(BorderFactory.createLineBorder(targetPanel.getBackground()));
          m_tgtDirPath.setText(AcsStringUtil.addLRM(toDir, true, true));
          m_tgtDirPath.setEditable(false);
          m_tgtDirPath.setBackground(targetPanel.getBackground());
          m_tgtDirPath.setCaretPosition(0);
        }
      }
      
      // Runs last because it sets fonts on components built above; if building failed earlier, it
      // is skipped.
      ensureSameFont();
    } catch (Exception e) {
      AcsLogUtil.logSevere(e);
    }
  }
  
  /* Every textarea gets the same number of columns, so their preferred
     sizes change together when the dialog sizes itself. */
  public void setTextColumns(int cols) {
    // The dialog passes 0 so each area's width follows its full text, and 1 to shrink the areas
    // back so long text scrolls instead.
    m_srcDirPath.setColumns(cols);
    m_systemName.setColumns(cols);
    m_tgtDirPath.setColumns(cols);
    m_systemName2.setColumns(cols);
    m_message.setColumns(cols);
  }
  
  public void setColumnWidths(int totalWidth) {
    // The first column stays 40 and the second takes the total less 110, e.g. a 600-wide dialog
    // gives 490.
    m_selectedTable.setColumnWidths(new int[] {40, totalWidth - 110});
  }
  
  public AcsJTextArea getMessageArea() {
    return m_message;
  }
  
  /**
   * Gives the labels and text areas the same font as the system label.
   */
  private void ensureSameFont() {
    // The source system label's font is the reference; it is read here, after every listed
    // component exists.
    Font font = m_systemText.getFont();
    m_message.setFont(font);
    m_systemName.setFont(font);
    m_srcDirText.setFont(font);
    m_srcDirPath.setFont(font);
    m_systemText2.setFont(font);
    m_systemName2.setFont(font);
    m_tgtDirText.setFont(font);
    m_tgtDirPath.setFont(font);
  }
}
