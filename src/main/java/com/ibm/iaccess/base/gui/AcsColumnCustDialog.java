/*
 * Shows a dialog that edits the order, width and visibility of the columns of another table's
 * AcsStickyColumnModel. The edits go into a working copy, a list of InMemColumnInfo made once from
 * the model's descriptors, and the dialog's own table shows that list through ColumnListModel. The
 * buttons, the width field and mouse presses on the visibility column all go to one AListener,
 * which changes the list under its lock and then repaints. Nothing reaches the target table until
 * the OK/Apply action calls commit, which writes widths, visibility and the new order back, saves
 * the sticky column info and repaints the target.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsColumnCustDialog extends AcsJDialog
{
	private static final long 	  serialVersionUID = 1L;
	
	/**
	 * These widgets are created in initGUI and wired up in initGUICustom, so they are null until
	 * initGUI has run.
	 */
	private AcsButtonPane		m_buttonPane;
	private JButton             m_buttonHide;
	private AcsValidatingTextField<Long> m_textWidth;
	private JButton             m_buttonShow;
	private JButton             m_buttonDown;
	private JButton             m_buttonUp;
	private AcsJTable           m_colTable;
	private JButton             m_buttonResetOrder;
	private JButton             m_buttonBottom;
	private JButton             m_buttonTop;
	
	/**
	 * Working copy of the target's columns. Element i is row i of m_colTable, and the list order
	 * is the column order that commit applies. The list also serves as the lock shared by commit
	 * and the AListener handlers.
	 */
	private final LinkedList<InMemColumnInfo> m_inMemColumnList;
	/**
	 * Source of the descriptors copied at construction, and the model that commit writes
	 * visibility and order into.
	 */
	private final AcsStickyColumnModel        m_targetModel;
    private final AcsJTable                   m_targetTable;
    /**
     * A single listener serves every button, the width document and the table's mouse events, so
     * its m_isProcessingMove flag covers all of them.
     */
    private final AListener                   m_listener;
	
	public AcsColumnCustDialog(AcsJTable targetTable, AcsStickyColumnModel targetModel)
	{
		super(AcsGuiUtils.getParentWindow(targetTable));
		m_listener = new AListener();
		m_targetTable = targetTable;
		m_targetModel = targetModel;
		m_inMemColumnList = new LinkedList<InMemColumnInfo>();
		// The rows start in the order returned by getAllColumns, and each row holds a snapshot of
		// that descriptor's title, preferred width and visibility.
		for (AcsStickyColumnModel.ColumnDescriptor colDescriptor: targetModel.getAllColumns())
		{
			m_inMemColumnList.add(new InMemColumnInfo(colDescriptor));
		}
		
		// initGUI must come first, because initGUICustom attaches listeners to the widgets that
		// initGUI creates.
		initGUI();
		initGUICustom();
	}
	
	private void initGUICustom()
	{
		setTitle(__.___2(AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS));
		
		// With auto-resize off, widths in the dialog's own table are not stretched to fill the
		// viewport.
		m_colTable.setAutoResizeMode(AcsJTable.AUTO_RESIZE_OFF);
		m_colTable.setStickyColumnsId(AcsColumnCustDialog.class.getSimpleName() + "columnTable");

		
		m_colTable.setRowSelectionAllowed(true);
		// Keeps the controls in step with the selection. No rows disables Hide, Show, Up, Down and
		// the width field. One row enables them and loads that row's width. Several rows enable
		// the buttons but clear and disable the width field, because one value cannot stand for
		// several widths. Top, Bottom and the default-order button are never touched here.
		m_colTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
		    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				int[] selRows = m_colTable.getSelectedRows();
				if (0 == selRows.length)
				{
					//no selection
					m_buttonHide.setEnabled(false);
					m_buttonShow.setEnabled(false);
					m_buttonUp.setEnabled(false);
					m_buttonDown.setEnabled(false);
					// Clearing the text fires the document listener, but changedUpdate returns at
					// once when no row is selected.
					m_textWidth.setText("");
					m_textWidth.setEnabled(false);
				}
				else if (1 == selRows.length)
				{
					//one selection
					m_buttonHide.setEnabled(true);
					m_buttonShow.setEnabled(true);
					m_buttonUp.setEnabled(true);
					m_buttonDown.setEnabled(true);
					// Model column 1 holds the width, and converting it to a view index keeps this
					// read correct if the user has dragged the dialog's own columns. The setText
					// fires changedUpdate, which writes the same value back to the selected row
					// unless a move is in progress.
					m_textWidth.setText(""+m_colTable.getValueAt(selRows[0],
							m_colTable.convertColumnIndexToView(1)));
					m_textWidth.setEnabled(true);
				}
				else
				{
					//multi selection
					m_buttonHide.setEnabled(true);
					m_buttonShow.setEnabled(true);
					m_buttonUp.setEnabled(true);
					m_buttonDown.setEnabled(true);
					m_textWidth.setText("");
					m_textWidth.setEnabled(false);
				}
			}
		});
		
		m_colTable.clearSelection();
			
		// Every edit path feeds the one shared listener: the width text, all seven buttons and
		// mouse presses on the table.
		m_textWidth.getDocument().addDocumentListener(m_listener);
		m_buttonHide.addActionListener(m_listener);
		m_buttonShow.addActionListener(m_listener);
		m_buttonUp.addActionListener(m_listener);
		m_buttonDown.addActionListener(m_listener);
		m_buttonTop.addActionListener(m_listener);
		m_buttonBottom.addActionListener(m_listener);
		m_buttonResetOrder.addActionListener(m_listener);
		m_colTable.addMouseListener(m_listener);
		
		// Only this action copies the working list into the target. Until it runs, the target
		// table and model are left unchanged.
		m_buttonPane.setOkApplyAction(new Runnable()
		{  
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@Override
            public void run()
            {
				AcsColumnCustDialog.this.commit();
            }
		});
		
		// The fixed width of 283 is applied only when no sticky column info exists for this table,
		// so a saved layout takes precedence.
		if (!m_colTable.isStickyColumnInfoPresent())
		{
		    //No saved column info, so apply default widths.
            m_colTable.setColumnWidths(283);
		}		
	}
	
	/**
	 * Applies the working copy to the target. Each row's preferred width is set directly on its
	 * TableColumn and its visibility is set by model index. The order array holds the model index
	 * found at each list position. For example, a list ordered as model columns 1, 0, 2 yields {1,
	 * 0, 2} for setNewColumnOrder.
	 */
	private void commit()
	{
		int[] dataIndexToVisIndex;
		// Holding the list lock keeps the array size and contents consistent with a list that the
		// AListener handlers also reorder under the same lock.
		synchronized(m_inMemColumnList)
		{
			dataIndexToVisIndex = new int[m_inMemColumnList.size()];
			for (int i=0;i<m_inMemColumnList.size();i++)
			{
				InMemColumnInfo inMemColInfo = m_inMemColumnList.get(i);
				dataIndexToVisIndex[i] = inMemColInfo.m_realColum.getColumn().getModelIndex();
				inMemColInfo.m_realColum.getColumn().setPreferredWidth(inMemColInfo.m_width);
				m_targetModel.setColumnVisibleByDataModelIndex(dataIndexToVisIndex[i], inMemColInfo.isVisible());
			}
		}
		// Reordering happens after the loop has set every width and visibility, and outside the
		// lock, because it needs only the finished array.
		m_targetModel.setNewColumnOrder(dataIndexToVisIndex); 	
		// A failure to save settings is logged as a warning and not rethrown, so the new layout
		// still applies to the target for this session and the repaint below still runs.
		try
        {
            m_targetTable.saveStickyColumnsInfo(true, true);
        }
        catch (AcsSettingsManagerException e)
        {
            AcsLogUtil.logWarning(e);
        }
		AcsGuiUtils.offThreadRepaint(m_targetTable);
	}
	
	private void initGUI()
	{
		// Layout: the button pane goes SOUTH, an empty panel goes NORTH, and CENTER holds the
		// column table in a scroll pane with a column of controls to its EAST.
		BorderLayout thisLayout = new BorderLayout();
		this.getContentPane().setLayout(thisLayout);

		m_buttonPane = new AcsButtonPane(true, true, true, (AcsHelpIcon)null);
		getContentPane().add(m_buttonPane, BorderLayout.SOUTH);
		
		
		// This panel gets no children, so it only occupies the NORTH slot.
		JPanel aboutPanel1 = new JPanel();
		{
			BorderLayout aboutPanel1Layout = new BorderLayout();
			aboutPanel1.setLayout(aboutPanel1Layout);

			getContentPane().add(aboutPanel1, BorderLayout.NORTH);
		}
		JPanel aboutPanel2 = new JPanel();
		{
			BorderLayout aboutPanel2Layout = new BorderLayout();
			aboutPanel2.setLayout(aboutPanel2Layout);
			getContentPane().add(aboutPanel2, BorderLayout.CENTER);
			{
				JScrollPane scroll = new JScrollPane();
			    m_colTable = new AcsJTable();
			    scroll.setViewportView(m_colTable);
			    // The model reads m_inMemColumnList directly and has no listener support, so
			    // changes to the list appear only when the table is repainted.
			    m_colTable.setModel(new ColumnListModel());
			
				aboutPanel2.add(scroll, BorderLayout.CENTER);
				{
					JPanel theAboutPanel2 = new JPanel();
					aboutPanel2.add(theAboutPanel2, BorderLayout.EAST);
					GridBagLayout theAboutPanel2Layout = new GridBagLayout();
					// The grid has three columns, and only the middle one, which holds every
					// control, takes extra width. The outer columns carry the separators' ends.
					// There are 27 fixed-height spacer rows. Only the last row has weight, so all
					// extra height collects below the controls and they stay at the top.
					theAboutPanel2Layout.columnWidths = new int[] {7, 7, 7};
					theAboutPanel2Layout.rowHeights = new int[] {7, 7, 7, 7, 6, 7, 3, 6, 7, 7, 7, 3, 7, 3, 6, 3, 3, 6, 6, 3, 20, 3, 6, 6, 7, 7, 7};
					theAboutPanel2Layout.columnWeights = new double[] {0.0, 1.0, 0.0};
					theAboutPanel2Layout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
					theAboutPanel2.setLayout(theAboutPanel2Layout);
					{
						m_buttonUp = new JButton();
						// Grid rows in use: Up 1, Down 3, Top 5, Bottom 8, separator 10, default
						// order 12, separator 14, Show 17, Hide 20, separator 22, label 24, width
						// field 25. The unused rows serve as gaps.
						theAboutPanel2.add(m_buttonUp, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonUp.setText(__.___2(AcsMriKeys_acsmsg.MOVE_UP));
					}
					{
						m_buttonDown = new JButton();
						theAboutPanel2.add(m_buttonDown, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonDown.setText(__.___2(AcsMriKeys_acsmsg.MOVE_DOWN));
					}
					{
						m_buttonHide = new JButton();
						theAboutPanel2.add(m_buttonHide, new GridBagConstraints(1, 20, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonHide.setText(__.___2(AcsMriKeys_acsmsg.HIDE));
					}
					{
						m_buttonShow = new JButton();
						theAboutPanel2.add(m_buttonShow, new GridBagConstraints(1, 17, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonShow.setText(__.___2(AcsMriKeys_acsmsg.SHOW));
					}
					{
						JLabel theJLabel1 = new JLabel();
						theAboutPanel2.add(theJLabel1, new GridBagConstraints(1, 24, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
						theJLabel1.setText(__.___2(AcsMriKeys_acsmsg.WIDTH_IN_PIXELS));
					}
					{
						// The field is built with a validator limited to 10000. changedUpdate
						// ignores text for which getDataOrNull returns null, so the row keeps its
						// previous width.
						m_textWidth = new AcsValidatingTextField<Long>(new AcsValidatingTextField.LimitedPositiveNumericValidator(10000L));
						theAboutPanel2.add(m_textWidth, new GridBagConstraints(1, 25, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					}
					{
						JSeparator theJSeparator1 = new JSeparator();
						// Separators span all three grid columns, gridwidth 3 from column 0, so
						// they run the full width of the control panel.
						theAboutPanel2.add(theJSeparator1, new GridBagConstraints(0, 22, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					}
					{
						m_buttonTop = new JButton();
						theAboutPanel2.add(m_buttonTop, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonTop.setText(__.___2(AcsMriKeys_acsmsg.TOP));
					}
					{
						m_buttonBottom = new JButton();
						theAboutPanel2.add(m_buttonBottom, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonBottom.setText(__.___2(AcsMriKeys_acsmsg.BOTTOM));
					}
					{
						m_buttonResetOrder = new JButton();
						theAboutPanel2.add(m_buttonResetOrder, new GridBagConstraints(1, 12, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						m_buttonResetOrder.setText(__.___2(AcsMriKeys_acsmsg.DEFAULT_ORDER));
					}
					{
						JSeparator jSeparator2 = new JSeparator();
						theAboutPanel2.add(jSeparator2, new GridBagConstraints(0, 10, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					}
					{
						JSeparator jSeparator3 = new JSeparator();
						theAboutPanel2.add(jSeparator3, new GridBagConstraints(0, 14, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					}
				}
			}
		}
		// Sets the initial dialog size to 582 by 390 pixels.
		this.setSize(582, 390);
	}
	
	/**
	 * Read-only view over m_inMemColumnList with three columns: title, width and a visibility
	 * checkbox. Each value is read live from the list, and the row count follows the list size.
	 * Because listener registration does nothing, the JTable is never told about changes, and the
	 * handlers repaint it instead.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ColumnListModel implements TableModel
	{

		
		/**
		 * Returns the number of rows in the model. A
		 * <code>JTable</code> uses this method to determine how many rows it
		 * should display. This method should be quick, as it
		 * is call by <code>JTable</code> quite frequently.
		 *
		 * @return the number of rows in the model
		 * @see #getColumnCount
		 */
		@Override
		public int getRowCount()
		{
			// Moves only reorder the list and never change its size, so a repaint is enough to
			// show them.
			return m_inMemColumnList.size();
		}

		/**
		 * Returns the number of columns in the model. A
		 * <code>JTable</code> uses this method to determine how many columns it
		 * should create and display by default.
		 *
		 * @return the number of columns in the model
		 * @see #getRowCount
		 */
		@Override
		public int getColumnCount()
		{
			// The three model columns are fixed: 0 is the title, 1 is the width and 2 is
			// visibility. mousePressed and the selection listener depend on these indexes.
			return 3;
		}

		/**
		 * Returns the name of the column at <code>columnIndex</code>.  This is used
		 * to initialize the table's column header name.  Note: this name does
		 * not need to be unique; two columns in a table can have the same name.
		 *
		 * @param columnIndex	the index of the column
		 * @return  the name of the column
		 */
		@Override
		public String getColumnName(int columnIndex)
		{
			switch (columnIndex)
			{
			case 0:
				return __.___2(AcsMriKeys_acsmsg.COLUMN);
			case 1:
				return __.___2(AcsMriKeys_acsmsg.WIDTH);
			default:
				return __.___2(AcsMriKeys_acsmsg.VISIBLE);
			}
		}

		/**
		 * Returns the most specific superclass for all the cell values
		 * in the column.  This is used by the <code>JTable</code> to set up a 
		 * default renderer and editor for the column.
		 *
		 * @param columnIndex  the index of the column
		 * @return the common ancestor class of the object values in the model
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
			case 0:
				return String.class;
			case 1:
				// The width column reports int.class, while getValueAt returns the int boxed as an
				// Integer.
				return int.class;
			default:
				return JCheckBox.class;
			}
		}

		/**
		 * Returns true if the cell at <code>rowIndex</code> and
		 * <code>columnIndex</code>
		 * is editable.  Otherwise, <code>setValueAt</code> on the cell will not
		 * change the value of that cell.
		 *
		 * @param	rowIndex	the row whose value to be queried
		 * @param	columnIndex	the column whose value to be queried
		 * @return	true if the cell is editable
		 * @see #setValueAt
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// No cell is editable. Visibility toggles come from AListener.mousePressed and widths
			// from the text field, never from in-table editing.
			return false;
		}

		/**
		 * Returns the value for the cell at <code>columnIndex</code> and
		 * <code>rowIndex</code>.
		 *
		 * @param	rowIndex	the row whose value is to be queried
		 * @param	columnIndex 	the column whose value is to be queried
		 * @return	the value Object at the specified cell
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			InMemColumnInfo inMemColInfo = m_inMemColumnList.get(rowIndex);
			switch (columnIndex)
			{
			case 0:
				return ""+inMemColInfo.getTitle();
			case 1:
				return inMemColInfo.getWidth();
			default:
			{
			    // A new checkbox is built on every call, centered, with its state taken from the
			    // working visibility, so it always reflects the list after a repaint.
			    JCheckBox jCheckBox = new JCheckBox("", inMemColInfo.isVisible());
			    jCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			    return jCheckBox;
			}
			}
		}

		/**
		 * Sets the value in the cell at <code>columnIndex</code> and
		 * <code>rowIndex</code> to <code>aValue</code>.
		 *
		 * @param	aValue 		the new value; this can be null
		 * @param	rowIndex	the row whose value is to be changed
		 * @param	columnIndex 	the column whose value is to be changed
		 * @see #getValueAt
		 * @see #isCellEditable
		 */
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
		}

		/**
		 * Adds a listener to the list that is notified each time a change
		 * to the data model occurs.
		 *
		 * @param	l		the TableModelListener
		 */
		@Override
		public void addTableModelListener(TableModelListener l)
		{
		}

		/**
		 * Removes a listener from the list that is notified each time a
		 * change to the data model occurs.
		 *
		 * @param	l		the TableModelListener
		 */
		@Override
		public void removeTableModelListener(TableModelListener l)
		{
		}
	}
	
    
    
    /**
     * Holds the editable per-column state while the dialog is open. m_realColum is kept so that
     * commit can reach the real TableColumn and model index, and so that the default-order sort
     * can compare model indexes.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class InMemColumnInfo
	{
		private final AcsStickyColumnModel.ColumnDescriptor m_realColum;
		private String  m_title;
		private int     m_width;
		private boolean m_isVisible;

		public InMemColumnInfo(AcsStickyColumnModel.ColumnDescriptor columnDescriptor)
		{
			m_realColum = columnDescriptor;
			// The header value is converted with string concatenation, so a null header becomes
			// the text "null".
			m_title = ""+columnDescriptor.getColumn().getHeaderValue();
			// Starts from the column's preferred width, which commit later overwrites with
			// m_width.
			m_width = columnDescriptor.getColumn().getPreferredWidth();
			m_isVisible = columnDescriptor.isVisible();
		}
		
		protected String getTitle()
        {
            return m_title;
        }
		
        protected void setTitle(String title)
        {
            m_title = title;
        }
        
        protected int getWidth()
        {
            return m_width;
        }
        
        protected void setWidth(int width)
        {
            m_width = width;
        }
        
        protected boolean isVisible()
        {
            return m_isVisible;
        }
        
        protected void setVisible(boolean isVisible)
        {
            m_isVisible = isVisible;
        }
    }
    
    
    
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class AListener implements ActionListener, DocumentListener, MouseListener
    {
        
        /**
         * True while a move handler runs. Rebuilding the selection fires valueChanged, which
         * rewrites the width field. Without this flag, changedUpdate would copy that text into the
         * row selected at that moment.
         */
        private boolean m_isProcessingMove;
        
        /* DocumentListener */
        
        @Override
        public void insertUpdate(DocumentEvent e)
        {
            // Insertions and removals are handled like any other change, so typing or deleting
            // re-parses the whole field.
            changedUpdate(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            changedUpdate(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
            // Width text set as a side effect of a move is ignored, which avoids writing one row's
            // width into another.
            if (m_isProcessingMove)
            {
                return;
            }
            synchronized (m_inMemColumnList)
            {
                // Only the first selected row is used. The selection listener disables the field
                // when more than one row is selected.
                int selRow = m_colTable.getSelectedRow();
                if (-1 == selRow)
                {
                    return;
                }
                InMemColumnInfo inMemColInfo = m_inMemColumnList.get(selRow);
                Long width = m_textWidth.getDataOrNull();
                if (null == width)
                {
                    return;
                }
                // Only the working copy changes here. The real column's preferred width is set
                // later by commit.
                inMemColInfo.setWidth(width.intValue());
                AcsGuiUtils.offThreadRepaint(m_colTable);
            }
        }

        /* ActionListener */
        @Override
        public void actionPerformed(ActionEvent event)
        {
            try
            {
                synchronized (m_inMemColumnList)
                {

                    Object source = event.getSource();
                    // Hide and Show change visibility for every selected row and leave the order
                    // and selection as they are.
                    if (m_buttonHide == source)
                    {
                        for (int row : m_colTable.getSelectedRows())
                        {
                            InMemColumnInfo inMemColInfo = m_inMemColumnList.get(row);
                            inMemColInfo.setVisible(false);
                        }
                    }
                    else if (m_buttonShow == source)
                    {
                        for (int row : m_colTable.getSelectedRows())
                        {
                            InMemColumnInfo inMemColInfo = m_inMemColumnList.get(row);
                            inMemColInfo.setVisible(true);
                        }
                    }
                    else if (m_buttonUp == source)
                    {
                        // Each selected row moves up one place, but never above lastPos, so
                        // adjacent selected rows keep their order and rows already at the top stay
                        // put. With rows 0, 1 and 3 selected: 0 goes to max(0,-1)=0, 1 goes to
                        // max(1,0)=1, and 3 goes to max(2,2)=2. The new selection is 0, 1, 2.
                        this.m_isProcessingMove = true;

                        int lastPos = 0;
                        int i = 0;
                        int[] origSelection = m_colTable.getSelectedRows();
                        if (0 == origSelection.length)
                        {
                            // The flag is already set, but the finally block still clears it. The
                            // repaint after the try is skipped on this early return.
                            return;
                        }
                        int[] newSelection = new int[origSelection.length];
                        for (int row : m_colTable.getSelectedRows())
                        {
                            InMemColumnInfo inMemColInfo = m_inMemColumnList.remove(row);
                            //keep the moved rows from passing each other
                            int newPlace = Math.max(lastPos, row - 1);
                            m_inMemColumnList.add(newPlace, inMemColInfo);
                            lastPos = newPlace + 1;
                            newSelection[i++] = newPlace;
                        }
                        // Adding each new index back fires selection events. With
                        // m_isProcessingMove set, the width text they produce is not written into
                        // any row.
                        m_colTable.getSelectionModel().clearSelection();
                        for (int newSel : newSelection)
                        {
                            m_colTable.getSelectionModel().addSelectionInterval(newSel, newSel);
                        }
                    }
                    else if (m_buttonDown == source)
                    {
                        this.m_isProcessingMove = true;

                        // Mirrors Up, walking the selection from the bottom and capping each new
                        // place at lastPos. With 5 rows and 2 and 4 selected: 4 goes to
                        // min(4,5)=4, then 2 goes to min(3,3)=3. The new selection is 3, 4.
                        int lastPos = m_inMemColumnList.size() - 1;
                        int[] origSelection = m_colTable.getSelectedRows();
                        if (0 == origSelection.length)
                        {
                            return;
                        }
                        int[] newSelection = new int[origSelection.length];
                        for (int j = origSelection.length - 1; j >= 0; j--)
                        {
                            InMemColumnInfo inMemColInfo = m_inMemColumnList.remove(origSelection[j]);
                            //keep the moved rows from passing each other
                            int newPlace = Math.min(lastPos, 1 + origSelection[j]);
                            m_inMemColumnList.add(newPlace, inMemColInfo);
                            lastPos = newPlace - 1;
                            newSelection[j] = newPlace;
                        }
                        m_colTable.getSelectionModel().clearSelection();
                        for (int newSel : newSelection)
                        {
                            m_colTable.getSelectionModel().addSelectionInterval(newSel, newSel);
                        }
                    }
                    else if (m_buttonTop == source)
                    {
                        this.m_isProcessingMove = true;

                        // Rows are removed in descending order so the indexes still to be removed
                        // stay valid. With A to E and rows 1 and 3 selected, selected becomes [D,
                        // B]. Adding D first and then B to the front gives B D A C E, which keeps
                        // their relative order.
                        Integer[] origSelection  = m_colTable.getSelectedRowsInDescendingOrder();
                        if (0 == origSelection.length)
                        {
                            return;
                        }
                        LinkedList<InMemColumnInfo> selected = new LinkedList<InMemColumnInfo>();
                        for (Integer origRow : origSelection)
                        {
                            InMemColumnInfo inMemColInfo = m_inMemColumnList.remove(origRow.intValue());
                            selected.addLast(inMemColInfo);
                        }
                        for (InMemColumnInfo inMemColInfo : selected)
                        {
                            m_inMemColumnList.addFirst(inMemColInfo);
                        }
                        m_colTable.getSelectionModel().clearSelection();
                        // The moved rows now fill positions 0 through count-1, so a single
                        // interval selects them.
                        m_colTable.getSelectionModel().addSelectionInterval(0, origSelection.length-1);
                    }
                    else if (m_buttonBottom == source)
                    {
                        this.m_isProcessingMove = true;

                        // Rows are removed in descending order, and addFirst puts them back in
                        // ascending order. With A to E and rows 1 and 3 selected, selected becomes
                        // [B, D], and appending gives A C B E… more precisely A C E B D, with B
                        // and D kept in their original order at the end.
                        Integer[] origSelection  = m_colTable.getSelectedRowsInDescendingOrder();
                        if (0 == origSelection.length)
                        {
                            return;
                        }
                        LinkedList<InMemColumnInfo> selected = new LinkedList<InMemColumnInfo>();
                        for (Integer origRow : origSelection)
                        {
                            InMemColumnInfo inMemColInfo = m_inMemColumnList.remove(origRow.intValue());
                            selected.addFirst(inMemColInfo);
                        }
                        for (InMemColumnInfo inMemColInfo : selected)
                        {
                            m_inMemColumnList.addLast(inMemColInfo);
                        }
                        m_colTable.getSelectionModel().clearSelection();
                        // The moved block fills the last count positions. With 5 rows and 2 moved,
                        // rows 3 to 4 are selected.
                        m_colTable.getSelectionModel().addSelectionInterval(m_inMemColumnList.size()-origSelection.length, m_inMemColumnList.size()-1);
                    }
                    else if (m_buttonResetOrder == source)
                    {
                        // Restores model-index order by sorting. Collections.sort is stable, and
                        // each row keeps its working width and visibility. Only the order is
                        // reset.
                        this.m_isProcessingMove = true;

                        Collections.sort(m_inMemColumnList, new Comparator<InMemColumnInfo>()
                        {
                            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                            /* Comparator */
                            @Override
                            public int compare(InMemColumnInfo o1, InMemColumnInfo o2)
                            {
                                return Integer.valueOf(o1.m_realColum.getColumn()
                                        .getModelIndex()).compareTo(o2.m_realColum.getColumn().getModelIndex());
                            }
                        });
                        // The selection is cleared because the previously selected indexes no
                        // longer point at the same columns after the sort.
                        m_colTable.getSelectionModel().clearSelection();
                    }
                }
            }
            finally
            {
                // Clears the flag on every path, including the early returns for an empty
                // selection.
                this.m_isProcessingMove = false;
            }
            // Runs only when the handler did not return early, and repaints the dialog table to
            // show the list changes.
            AcsGuiUtils.offThreadRepaint(m_colTable);
        }

        /* MouseListener */
		@Override
        public void mouseClicked(MouseEvent e) { }

		@Override
        public void mousePressed(MouseEvent e)
        {
			// Mouse presses, not clicks, toggle visibility. The column is resolved to its model
			// index, so the check still works if the dialog's columns have been reordered. A press
			// outside any column gives -1, which fails the check.
			int colUnderMouse = m_colTable.columnAtPoint(e.getPoint());
			// only clicks in the visibility column toggle
			if (2 != m_colTable.convertColumnIndexToModel(colUnderMouse))
			{
			    return;
			}
			
			int rowUnderMouse = m_colTable.rowAtPoint(e.getPoint());
			// A press below the last row gives -1 and is ignored.
			if (0 > rowUnderMouse)
			{
			    return;
			}
			
		    InMemColumnInfo inMemColInfo = m_inMemColumnList.get(rowUnderMouse);
            // Flips only the row under the pointer, whatever else is selected, and only in the
            // working copy until commit.
            inMemColInfo.setVisible(!inMemColInfo.isVisible());
            AcsGuiUtils.offThreadRepaint(m_colTable);		    
        }

		
		@Override
        public void mouseReleased(MouseEvent e) { }

		@Override
        public void mouseEntered(MouseEvent e) { }

		@Override
        public void mouseExited(MouseEvent e)  { }
    }
}
