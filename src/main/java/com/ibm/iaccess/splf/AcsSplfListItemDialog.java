/*
 * Shows a titled dialog that lists AcsSplfListItem rows in a table the caller passes in, with a
 * text filter above the list and a replace check box below it. The constructor lays out the
 * widgets first. It then starts initTableAction on a new thread to fill the table, so the dialog
 * can open before the data arrives. Typing in the filter field replaces the row filter on the
 * TableRowSorter attached to the table. Pressing OK copies the table's selected items into
 * m_selectedItems and sets m_isOkPressed, and callers then read isOkPressed, isReplaceChecked and
 * getCommaDeliminatedList.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class AcsSplfListItemDialog extends AcsJDialog
{
    private static String getMriString(String key)
    {
        return ___2(key);
    }

    
    private static final long	serialVersionUID	= 1L;
    private AcsButtonPane		m_buttonPane;
    /**
     * Written by the OK action and read through isOkPressed; volatile so a read from another
     * thread sees the write.
     */
    private volatile boolean	m_isOkPressed	= false;
    private final AcsTable<AcsSplfListItem> m_list;
    private JCheckBox 			m_replace;
    private JTextFieldPlaceholder m_filter;
    /**
     * Filled only by the OK action with the selection at that moment, so later changes to the
     * table selection do not affect it.
     */
    private List<AcsSplfListItem> m_selectedItems = null;
    /**
     * Created in initGUI over the table's model and installed on the table; the key listener swaps
     * its row filter.
     */
    private TableRowSorter<TableModel> sorter;
    
    public AcsSplfListItemDialog(Component parent, AcsOutputQueueFrame acsOutputQueueFrame, AcsTable<AcsSplfListItem> list, Runnable initTableAction, String dialogTitle, String groupBoxTitle) {
    	super(parent);
    	m_list = list;
    	// initGUI must run first, because initGUICustom sets the OK action on m_buttonPane, which
    	// initGUI creates.
    	initGUI(groupBoxTitle);
    	initGUICustom(acsOutputQueueFrame, initTableAction, dialogTitle);
    }
    
    private void initGUICustom(AcsOutputQueueFrame acsOutputQueueFrame, Runnable initTableAction, String dialogTitle)
    {
    	setTitle(dialogTitle);
    	// The table is filled on its own thread rather than the event thread, so the constructor
    	// returns without waiting for the data.
    	Thread dataThread = new Thread(initTableAction);
    	dataThread.start();
        m_buttonPane.setOkApplyAction(new Runnable()
        {
        	
            @Override
            public void run()
            {   
            	m_selectedItems = m_list.getSelectedItems();
                m_isOkPressed = true;
            }
        });
        pack();
        // After pack the current size is the preferred size, so the dialog cannot be shrunk below
        // its packed layout.
        setMinimumSize(getSize()); 
    }
    
	/**
	 * Text field that paints a gray hint string over itself while it holds no text.
	 */
	protected class JTextFieldPlaceholder extends JTextField {
		
		private static final long serialVersionUID = 1L;
		
		public JTextFieldPlaceholder() {
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			if (getText().isEmpty()) {
				// Drawing goes through a copy of the graphics context, so the color, font and
				// translation do not leak into later painting; the copy is disposed when done.
				Graphics2D g2d = (Graphics2D) g.create();
				g2d.setColor(Color.gray);
				g2d.setFont(getFont());
				// In right-to-left layouts the hint is shifted to start near the right edge, 35
				// pixels in, plus the 7-pixel x offset.
				if (AcsGuiUtils.isRightToLeft())
					g2d.translate(this.getWidth()- 35, 0);
				g2d.drawString(getMriString(AcsMriKeys_splf.LIST_DIALOG_FILTER), 7, 18);
				g2d.dispose();
			}
		}
	}

    private class TableKeyListener extends KeyAdapter {
            @Override
            public void keyReleased(KeyEvent ke) {
            	// The typed text is uppercased with a US locale before matching, so a lowercase
            	// letter typed in the field only matches that letter in uppercase in column 0.
            	// RowFilter.regexFilter finds the pattern anywhere in the cell, so ABC also keeps
            	// a row whose column 0 is XABCY.
            	String filterText = m_filter.getText().toUpperCase(AcsConstants.LOC_US);
                
                if (filterText.length() == 0) {
                    // A null filter shows every row again.
                    sorter.setRowFilter(null);
                } else {
                    // The text is used as a regular expression against column 0 only. A character
                    // such as "(" makes an invalid pattern, and then the text is matched literally.
                    try {
                        sorter.setRowFilter(RowFilter.regexFilter(filterText, 0));
                    } catch (PatternSyntaxException e) {
                        sorter.setRowFilter(RowFilter.regexFilter(Pattern.quote(filterText), 0));
                    }
                }
            }
    }
    
    private void initGUI(String groupBoxTitle)
    {
        BorderLayout thisLayout = new BorderLayout(10, 10);
        getContentPane().setLayout(thisLayout);
        
        final JPanel aboutPanel = new JPanel();
        GridBagLayout aboutPanelLayout = new GridBagLayout();
        // Four columns: 10-pixel margins at both ends, a stretching column 1, and a 150-pixel
        // column 2 that holds the filter field, so the field sits at the right end above the list.
        aboutPanelLayout.columnWidths = new int[] { 10, 0, 150, 10 };
        aboutPanelLayout.rowHeights = new int[] { 7, 7, 7, 7, 7, 7 };
        aboutPanelLayout.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0 };
        aboutPanelLayout.rowWeights = new double[] { 0.0, 0.0, 0.3, 0.3, 0.0, 0.0 };
        aboutPanel.setLayout(aboutPanelLayout);
        aboutPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(groupBoxTitle));
        
        m_filter = new JTextFieldPlaceholder();
        m_filter.addKeyListener(new TableKeyListener());
        aboutPanel.add(m_filter, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
            GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        
        m_list.setColumnWidths(new int[] {200, 230});     
        final JScrollPane scrollPane = new JScrollPane(m_list);
        scrollPane.setOpaque(false);
        scrollPane.setPreferredSize(new Dimension(450, 200));
        aboutPanel.add(scrollPane, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0,
            GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        // The sorter wraps the model the table has at this point, and the filter works on rows of
        // that model.
        sorter = new TableRowSorter<TableModel>(m_list.getModel());
        m_list.setRowSorter(sorter);
        
       	m_replace = new JCheckBox();
       	m_replace.setText(getMriString(AcsMriKeys_splf.LIST_DIALOG_REPLACE));
		m_replace.setSelected(false);
		aboutPanel.add(m_replace, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0,
		            GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		
        getContentPane().add(aboutPanel, BorderLayout.CENTER);
        m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon) null);
        m_buttonPane.setBorder(new EmptyBorder(0,10,10,10));
    	getContentPane().add(m_buttonPane, BorderLayout.SOUTH);
    }
    
    public boolean isOkPressed()
    {
        return m_isOkPressed;
    }
    
    public boolean isReplaceChecked()
    {
    	return m_replace.isSelected();
    }
    
    /**
     * Joins the getItem text of each item captured at OK, so items A, B and C give "A, B, C"; an
     * empty selection gives an empty string.
     */
    public String getCommaDeliminatedList()
    {
    	StringBuilder commaDeliminatedList = new StringBuilder("");
        for(AcsSplfListItem item  : m_selectedItems)
        {
        	// The separator goes before every item but the first, so the result neither starts nor
        	// ends with a comma.
        	if(commaDeliminatedList.length() != 0)
        	{
        		commaDeliminatedList.append(", ");
        	}
        	
        	commaDeliminatedList.append(item.getItem());
        }
        return commaDeliminatedList.toString();
    }
}
