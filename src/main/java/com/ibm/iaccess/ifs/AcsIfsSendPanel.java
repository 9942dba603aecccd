/*
 * Builds the send options as three titled sub-panels in a grid: the source system, directory and
 * file table, a table of destination systems, and three replace-mode radio buttons. The
 * constructor runs initGUI before initGUICustom because the latter enables or disables and selects
 * buttons that initGUI creates. The owning dialog calls setTextColumns and setColumnWidths while
 * it sizes itself, and on OK it reads sendTo and setReplacement. Any exception during layout is
 * logged and construction continues, so the fields created after the failure stay null.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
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
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class AcsIfsSendPanel extends AcsJPanel
{
  private static final long serialVersionUID = 1L;
  
  private AcsJLabel                          m_systemText;
  private AcsJTextArea                       m_systemName;
  private JScrollPane                          m_systemPane;
  private AcsJLabel                          m_srcDirText;
  private AcsJTextArea                       m_srcDirPath;
  private JScrollPane                          m_srcDirPane;
  private AcsJLabel                          m_tableText;
  private AcsIfsTable<AcsIfsPromptFile>      m_selectedTable;
  private AcsJLabel                          m_systemText2;
  private AcsIfsTable<AcsIfsSystem>          m_systemsTable;
  private JRadioButton                      m_replaceAll;
  private JRadioButton                      m_replaceNew;
  private JRadioButton                 	    m_replaceOld;
  /**
   * Grouping the three radio buttons makes exactly one selection stand at a time once
   * initGUICustom selects the first.
   */
  private final ButtonGroup                  m_buttonGroup = new ButtonGroup();
  
  public AcsIfsSendPanel(final String systemName, final String directory, final List<AcsIfsFile> files)
  {
    initGUI(systemName, directory, files);
    initGUICustom(directory);
  }
  private void initGUICustom(final String directory)
  {
	  // The prefix check uppercases the directory first, so "/qdls/docs" matches as well; in that
	  // case only the all-files mode stays usable.
	  if(directory.toUpperCase().startsWith("/QDLS"))
      {
		  m_replaceNew.setEnabled(false);
		  m_replaceOld.setEnabled(false);
      }
	  // Selected on every path, so setReplacement returns "*ALL" unless the user picks another
	  // button.
	  m_replaceAll.setSelected(true);
  }
  
  private void initGUI(final String systemName, final String directory, final List<AcsIfsFile> files)
  {
    try
	    {
	    	GridBagLayout thisLayout = new GridBagLayout();
				thisLayout.rowWeights = new double[]{0.1, 0.1, 0.1};
				thisLayout.rowHeights = new int[]{7, 7, 7};
				thisLayout.columnWeights = new double[]{0.1};
				thisLayout.columnWidths = new int[]{10};
			this.setLayout(thisLayout);
			final Font font;
	    	{
	    		JPanel jPanel_Source = new JPanel();
	    		GridBagLayout jPanel_SourceLayout = new GridBagLayout();
		    			jPanel_SourceLayout.columnWidths = new int[]{10, 20, 0, 10};
		    			jPanel_SourceLayout.rowHeights = new int[]{7, 7, 7, 7, 7, 7, 7, 7};
		    			jPanel_SourceLayout.columnWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		    			jPanel_SourceLayout.rowWeights = new double[]{0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.0};
		    	{
		    		add(jPanel_Source, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
		    				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
		    				new Insets(0, 0, 0, 0), 0, 0));
		    		jPanel_Source.setLayout(jPanel_SourceLayout);
		    		jPanel_Source.setBorder(AcsGuiUtils.getPaddedTitledBorder( ___2(AcsMriKeys_ifs.DIALOG_TITLE_SOURCE) ));
			    	{
			    		m_systemText = new AcsJLabel();
			    		jPanel_Source.add(m_systemText, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_systemText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM));
			    	}
			    	// The system label's font is captured once and applied to every later label
			    	// and text area so that they all match.
			    	font = m_systemText.getFont();
			    	{
			    		// A one-by-one text area is used in place of a label so that the value can
			    		// scroll horizontally inside its pane and be selected but not edited.
			    		m_systemName = new AcsJTextArea(1,1);
			    		{
				    	m_systemPane = new JScrollPane(m_systemName);
			    		jPanel_Source.add(m_systemPane, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_systemPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			    		// The scroll bar policies give one line of text that scrolls sideways
			    		// only; the line border in the panel's own colour hides the pane's edge.
			    		m_systemPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			    		m_systemPane.setBorder(BorderFactory.createLineBorder(jPanel_Source.getBackground()));
			    		}
			    		// The text shown is the result of AcsStringUtil.addLRM on the given name,
			    		// not the raw string.
			    		m_systemName.setText(AcsStringUtil.addLRM(systemName, true, true));
			    		m_systemName.setEditable(false);
			    		m_systemName.setBackground(jPanel_Source.getBackground());
			    		// Putting the caret at 0 keeps the start of the text in view when it is
			    		// wider than the pane.
			    		m_systemName.setCaretPosition(0);
			    		m_systemName.setFont(font);
			    	}
			    	{
			    		m_srcDirText = new AcsJLabel();
			    		jPanel_Source.add(m_srcDirText, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_srcDirText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY));
			    		m_srcDirText.setFont(font);
			    	}
			    	{
			    		m_srcDirPath = new AcsJTextArea(1,1);
			    		{
				    	m_srcDirPane = new JScrollPane(m_srcDirPath);
			    		jPanel_Source.add(m_srcDirPane, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_srcDirPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			    		m_srcDirPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			    		m_srcDirPane.setBorder(BorderFactory.createLineBorder(jPanel_Source.getBackground()));
			    		}
			    		m_srcDirPath.setText(AcsStringUtil.addLRM(directory, true, true));
			    		m_srcDirPath.setEditable(false);
			    		m_srcDirPath.setBackground(jPanel_Source.getBackground());
			    		m_srcDirPath.setCaretPosition(0);
			    		m_srcDirPath.setFont(font);
			    	}
			    	{
			    		m_tableText = new AcsJLabel();
			    		jPanel_Source.add(m_tableText, new GridBagConstraints(0, 6, 3, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_tableText.setText(___2(AcsMriKeys_ifs.DIALOG_LABEL_OBJECT));
			    		m_tableText.setFont(font);
			    	}
				{
					m_selectedTable = new AcsIfsTable<AcsIfsPromptFile>(AcsIfsPromptFile.getColumnNames());
					// These starting widths hold only until the dialog calls setColumnWidths with
					// its final width.
					m_selectedTable.setColumnWidths( new int[] { 40, 355 } );
					for ( final AcsIfsFile file : files )
					{
						m_selectedTable.add(new AcsIfsPromptFile(file));
					}
					// The visible height covers at most five rows: with 8 files and a row height
					// of 16 this gives 80 pixels and the rest scroll, while an empty list gives a
					// height of 0.
					final int tableHeight = Math.min(files.size(), 5) * m_selectedTable.getRowHeight();
					// The preferred scrollable size, not the table's own size, decides how tall
					// the wrapping JScrollPane asks to be.
					m_selectedTable.setPreferredScrollableViewportSize(new Dimension(m_selectedTable.getPreferredSize().width, tableHeight));
					m_selectedTable.setColumnAlignment(1, SwingConstants.LEFT);
					jPanel_Source.add(new JScrollPane(m_selectedTable), new GridBagConstraints(0, 7, 3, 1, 0.0, 0.0, 
							GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
							new Insets(0, 0, 0, 0), 0, 0));
				}
			}
	    	}
	    	{
	    		JPanel jPanel_Destination = new JPanel();
	    		GridBagLayout jPanel_DestinationLayout = new GridBagLayout();
		    			jPanel_DestinationLayout.columnWidths = new int[]{10, 20, 0, 10};
		    			jPanel_DestinationLayout.rowHeights = new int[]{7, 7};
		    			jPanel_DestinationLayout.columnWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		    			jPanel_DestinationLayout.rowWeights = new double[]{0.1, 0.1};
		    	{
		    		add(jPanel_Destination, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
		    				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
		    				new Insets(0, 0, 0, 0), 0, 0));
		    		jPanel_Destination.setLayout(jPanel_DestinationLayout);
		    		jPanel_Destination.setBorder(AcsGuiUtils.getPaddedTitledBorder( ___2(AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION) ));
			    	{
			    		m_systemText2 = new AcsJLabel();
			    		jPanel_Destination.add(m_systemText2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_systemText2.setText(___2(AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION));
			    		m_systemText2.setFont(font);
			    	}
				{
					m_systemsTable = new AcsIfsTable<AcsIfsSystem>(AcsIfsSystem.getColumnNames());
					m_systemsTable.setColumnWidths( new int[] { 395 } );
					// With a row sorter the user can reorder rows by clicking the header, so the
					// on-screen order can differ from the order rows were added.
					m_systemsTable.setAutoCreateRowSorter(true);
					// every configured system except the source one
					for ( final Iterator<?> iterator = AcsSystemConfig.getPersistentSystemList().iterator(); iterator.hasNext(); )
					{
						final AcsSystemConfig system = (AcsSystemConfig) iterator.next();
						// Systems without a host name are skipped, and the comparison with the
						// source name ignores case, so "HOST1" and "host1" count as the same
						// system.
						if(system.hasHostName() && !system.getHostName().equalsIgnoreCase(systemName))
						{
							m_systemsTable.add(new AcsIfsSystem(system));
						}
					}
					// The same five-row cap as the file table applies, but it is based on the
					// filtered row count, so having no other configured systems gives a height of
					// 0.
					final int tableHeight = Math.min(m_systemsTable.getRowCount(), 5) * m_systemsTable.getRowHeight();
					m_systemsTable.setPreferredScrollableViewportSize(new Dimension(m_systemsTable.getPreferredSize().width, tableHeight));
					m_systemsTable.setColumnAlignment(0, SwingConstants.LEFT);
					jPanel_Destination.add(new JScrollPane(m_systemsTable), new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, 
							GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
							new Insets(0, 0, 0, 0), 0, 0));
				}
			}
	    	}
	    	{
	    		JPanel jPanel_Replacement = new JPanel();
	    		GridBagLayout jPanel_ReplacementLayout = new GridBagLayout();
		    			jPanel_ReplacementLayout.columnWidths = new int[]{10, 20, 0, 10};
		    			jPanel_ReplacementLayout.rowHeights = new int[]{7, 7, 7, 7, 7};
		    			jPanel_ReplacementLayout.columnWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		    			jPanel_ReplacementLayout.rowWeights = new double[]{0.1, 0.1, 0.1, 0.1, 0.1};
		    	{
		    		add(jPanel_Replacement, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
		    				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
		    				new Insets(0, 0, 0, 0), 0, 0));
		    		jPanel_Replacement.setLayout(jPanel_ReplacementLayout);
		    		jPanel_Replacement.setBorder(AcsGuiUtils.getPaddedTitledBorder( ___2(AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS) ));
			    	{
			    		m_replaceAll = new JRadioButton();
			    		jPanel_Replacement.add(m_replaceAll, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_replaceAll.setText(___2(AcsMriKeys_ifs.SEND_PANEL_SEND_ALL));
			    		m_buttonGroup.add(m_replaceAll);
			    	}
			    	{
			    		m_replaceNew = new JRadioButton();
			    		jPanel_Replacement.add(m_replaceNew, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_replaceNew.setText(___2(AcsMriKeys_ifs.SEND_PANEL_SEND_NEW));
			    		m_buttonGroup.add(m_replaceNew);
			    	}
			    	{
			    		m_replaceOld = new JRadioButton();
			    		jPanel_Replacement.add(m_replaceOld, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, 
			    				GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, 
			    				new Insets(0, 0, 0, 0), 0, 0));
			    		m_replaceOld.setText(___2(AcsMriKeys_ifs.SEND_PANEL_SEND_OLD));
			    		m_buttonGroup.add(m_replaceOld);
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
   * The result is whatever rows are selected in the systems table when this is called; with
   * nothing selected the dialog gets whatever getSelectedItems returns for an empty selection.
   */
  public List<AcsIfsSystem> sendTo()
  {
    return m_systemsTable.getSelectedItems();
  }
  /**
   * Despite the name this only reads the radio buttons and maps them to a mode string, checking
   * new first, then old, and falling back to "*ALL".
   */
  public String setReplacement()
  {
    if (m_replaceNew.isSelected())
    {
      return "*NEW";
    }
    else if (m_replaceOld.isSelected())
    {
    	return "*OLD";
    }
    else
    {
      return "*ALL";
    }
  }
  
  /**
   * Zero columns lets each pane size to its full text, and a positive count narrows the preferred
   * width to that many columns so that long text scrolls.
   */
  public void setTextColumns(final int columns)
  {
    m_srcDirPath.setColumns(columns);
    m_systemName.setColumns(columns);
  }
  
  /**
   * The 110 pixels are taken off the parent width for the fixed first column and the surrounding
   * borders; for example, a 600-pixel dialog gives widths of 40 and 490.
   */
  public void setColumnWidths(final int parentWidth)
  {
    m_selectedTable.setColumnWidths( new int[] { 40, parentWidth - 110 } );
  }
  
}
