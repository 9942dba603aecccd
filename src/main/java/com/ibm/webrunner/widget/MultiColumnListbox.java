/*
 * Wraps a Swing JTable in a scroll pane and offers a listbox-style API for adding, replacing,
 * selecting, reading back and sorting rows of a DefaultTableModel subclass. A Vector of row keys
 * runs beside the model rows; only the single-row add, insert and remove methods keep it in step.
 * In image mode, column 0 holds a MixedColData that pairs text with an icon, and the accessors
 * unwrap or rewrap that cell. Selection changes reach ItemListenerAdapter, which turns them into
 * ItemEvents and ListboxEvents while the fire flag is true. Mouse events from the table and header
 * are rewrapped with the viewport offset and passed to the registered mouse listeners.
 */
package com.ibm.webrunner.widget;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Comparator;
import com.ibm.eNetwork.HOD.common.GenericQuickSorter;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.Sortable;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.ColumnTextField;
import com.ibm.webrunner.widget.event.ListboxEvent;
import com.ibm.webrunner.widget.event.ListboxListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Acts as its own MouseListener on the table and header, as an ItemSelectable whose item listeners
 * are kept by the adapter, and as a Sortable whose exchange method swaps two model rows for the
 * sorter.
 */
public class MultiColumnListbox extends javax.swing.JScrollPane implements ItemSelectable, Sortable,MouseListener
{
	private final static Cursor resizeCursor = new Cursor (Cursor.W_RESIZE_CURSOR);
	private final static Cursor defaultCursor = Cursor.getDefaultCursor ( );
	private final static Cursor waitCursor = new Cursor (Cursor.WAIT_CURSOR);
/**
 * Rows added without an explicit key get this null key, so getRowKey returns null for them.
 */
private final static Object defaultRowKey = null;
private java.util.Vector actionListeners = new java.util.Vector ( );
private java.util.Vector mouseListeners = new java.util.Vector ( );
	private java.util.Vector listboxListeners = new java.util.Vector ( );
	private boolean mouseFlag = false;
	JTable table;
	ItemListenerAdapter adapter;
	/**
	 * Snapshot of the displayed strings taken at the start of each sort; the sort values are
	 * copied from it.
	 */
	private String[][] cachedData;
	private GenericQuickSorter sorter;
  private Comparator comparator;
  private Comparator integerComparator = new IntegerComparator ( );
	private ImageObserver imageObserver = null;
	private MultiColumnListTableModel tableModel = new MultiColumnListTableModel ( );
	private	MultiColumnListSelectionModel selectionModel = new MultiColumnListSelectionModel ( );
	private  static final ImageIcon defaultIcon = new ImageIcon ( );
	private boolean active = true;
	/**
	 * Holds one key per model row by index; addRow, addRowAt, removeRowAt and removeAllRows change
	 * it, while methods that replace the whole data vector leave it as it is.
	 */
	private Vector rowKeys = new Vector (50, 25);
	/**
	 * Gets a single ListboxColumn in the constructor, and getColumnInfo always returns that
	 * element.
	 */
	Vector fColumnInfo = new Vector ( );
	/**
	 * Gates ItemListenerAdapter: it is false until the constructor finishes, and selectAllRows and
	 * deselectAllRows clear it so bulk selection changes send no item or listbox events.
	 */
	boolean fire = false;
	/**
	 * Set once any mouse listener was added with includeScrollbars and never cleared;
	 * removeMouseListener then also detaches listeners from both scrollbars.
	 */
	private boolean scrollBarListened = false;
	private boolean updateEnabled = true;
	/**
	 * No titles and no SQLAssistPanel, so the ColumnTextField renderer and editor are not
	 * installed, and the comparator is created on the first string sort.
	 */
	public MultiColumnListbox ( )
	{
		this (null, null, null);
	}
	public MultiColumnListbox (SQLAssistPanel panel)
	{
		this (null, null, panel);
	}
	/**
	 * The rows argument is ignored; the result is the same as the no-argument constructor.
	 */
	public MultiColumnListbox (int rows)
	{
		this (null, null, null);
	}
	public MultiColumnListbox (String[] titles)
	{
		this (titles, null, null);
	}
	/**
	 * The model and selection model must be set before titles are applied, because
	 * setColumnSelectionInterval works on the table's current columns. A null comparator makes
	 * sort create a case-insensitive StringComparator on first use.
	 */
	public MultiColumnListbox (String[] titles,
														 Comparator comparator,SQLAssistPanel panel)
	{
		table = new JTable ( );
		table.setModel (tableModel);
		table.setSelectionModel (selectionModel);
		if (titles != null)
		{
			tableModel.setColumnIdentifiers (titles);
			  // Selects every column, so getSelectedColumn returns 0 and adapter() has a valid
			  // column to read.
			  table.setColumnSelectionInterval (0, titles.length - 1);
		}
		super.getViewport ( ).setView (table);
		super.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		super.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		setMultipleSelections (false);
		adapter = new ItemListenerAdapter ( );
		table.addMouseListener (this);
		// The ItemListenerAdapter, not this class's own valueChanged method, is what receives
		// selection changes.
		table.getSelectionModel ( ).addListSelectionListener (adapter);
		table.getTableHeader ( ).addMouseListener (this);
		table.getTableHeader ( ).setReorderingAllowed (false);
		// Each renderer and editor is registered by cell class, so it applies to a column whose
		// row-0 value has that class (see getColumnClass).
		setCheckboxPanelCellRenderer ( );
			if (panel != null)
		setColumnTextFieldCellRenderer (panel);
		if (panel != null)
		setColumnTextFieldCellEditor (panel);
		this.comparator = comparator;
		fColumnInfo.addElement (new ListboxColumn ( ));
		// Set last so that selection changes made during construction are not forwarded to
		// listeners.
		fire = true;
	}
	
	public void addRow (Object [] rowData)
	{
		addRow (rowData, defaultRowKey);
	}
	/**
	 * @param rowData An array of data to be used to construct this row.
	 * @param key An object used as this row's key.
	 */
	public void addRow (Object [] rowData, Object key)
	{
		rowKeys.addElement (key);
		tableModel.addRow (rowData);
	}
	/**
	 * @param rowData An array of arrays of data to be used to construct these rows.
	 */
	public void addRows (Object [][] rowData)
	{
		for (int counter1 = 0; counter1 < rowData.length; counter1++)
		{
			addRow (rowData[counter1], defaultRowKey);
		}
	}
	/**
	 * @param rowData An array of arrays of data to be used to construct these rows.
	 * @param keys An array of Objects used as a key for the corresponding rowData.
	 */
	public void addRows (Object [][] rowData, Object[] keys)
	{
		Object tempKey;
		for (int counter1 = 0; counter1 < rowData.length; counter1++)
		{
			if (counter1 < keys.length) tempKey = keys[counter1];
			else tempKey = defaultRowKey;
			addRow (rowData[counter1], tempKey);
		}
	}
	/**
	 * @param	columnHeader the column header for this column.
	 */
	public void addColumn (Object columnHeader)
	{
		tableModel.addColumn (columnHeader);
	}
	/**
	 *	Adds several columns at one time.
	 */
	public void addColumns (Object [] columnHeaders)
	{
		for (int counter = 0; counter < columnHeaders.length; counter++)
		{
			addColumn (columnHeaders[counter]);
		}
		return;
	}
	/**
	 * Only has an effect in image mode. It updates the existing MixedColData in place and then
	 * calls setValueAt, so the model fires an update for the cell.
	 */
	public void setIconAt (int row, java.awt.Image image)
	{
		if (tableModel.usingImage)
		{
			ImageIcon objectAt = new ImageIcon (image);
			MixedColData col0Data = ((MixedColData)tableModel.getValueAt (row, 0));
			col0Data.icon = objectAt ;
							tableModel.setValueAt(col0Data,row,0);
		}
		return;
	}
	/**
	 * In image mode, the column-0 text is wrapped with the empty defaultIcon and the other cells
	 * are copied across. The key is inserted only when row is at most the key count; for 3 rows,
	 * addRowAt(x, 3) appends both the key and the row.
	 */
	public void addRowAt (String[] rowData, int row)
	{
		Object [] objectData = rowData;
		if (tableModel.usingImage)
		{
			objectData = new Object[rowData.length ];
			if (rowData.length > 1) System.arraycopy (rowData,1,objectData,1,rowData.length - 1);
			MixedColData col0Data = new MixedColData (rowData[0], defaultIcon);
			objectData[0] = col0Data;
		}
		if (row <= rowKeys.size ( )) rowKeys.insertElementAt (defaultRowKey, row);
		tableModel.insertRow (row, objectData);
	}
	/**
	 * The model row is removed first, so a bad index throws before the key list is touched, and
	 * the key is removed only when one exists at that index.
	 */
	public void removeRowAt (int row)
	{
		tableModel.removeRow (row);
		if (row < rowKeys.size ( )) rowKeys.removeElementAt (row);
	}
	/**
	 * Rows are removed one at a time from index 0, so the model fires a separate removal event for
	 * each row.
	 */
	public void removeAllRows ( )
	{
		int size = tableModel.getRowCount ( );
		rowKeys.removeAllElements ( );
		while (tableModel.getRowCount ( ) > 0)
		{
			tableModel.removeRow (0);
		}
	}
	public void removeAllColumns ( )
	{
	}
	/**
	 * Returns a new array holding the row's cell objects, or null for an out-of-range index. In
	 * image mode, element 0 is the MixedColData itself, not its text.
	 */
	public Object [] getRow (int rowIndex)
	{
		if (rowIndex < 0 ||
				rowIndex >= tableModel.getDataVector ( ).size( )) return null;
		Object [] returnValue = null;
		Vector rowVector = tableModel.getDataVector ( ).elementAt (rowIndex);
		int size = rowVector.size( );
		returnValue = new Object [size];
		for (int counter = 0; counter < size; counter++)
		{
			returnValue[counter] = rowVector.elementAt (counter);
		}
		return returnValue;
	}
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException when rowIndex has no key entry.
	 */
	public Object getRowKey  (int rowIndex)
	{
		return rowKeys.elementAt (rowIndex);
	}
	public void setMultipleSelections (boolean multiple)
	{
		if (multiple) table.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
	}
	public boolean isMultipleMode ( )
	{
		// Any mode other than SINGLE_SELECTION counts as multiple, including single-interval
		// selection.
		boolean returnValue = table.getSelectionModel ( ).getSelectionMode ( ) != ListSelectionModel.SINGLE_SELECTION;
		return returnValue;
	}
	public void selectRow (int row)
	{
		// Out-of-range rows are ignored. In single mode the selection is cleared first so the new
		// row replaces it; in multiple mode the row is added to the existing selection.
		if (row < 0 || row >= table.getRowCount ( )) return;
		if (((DefaultListSelectionModel)table.getSelectionModel ( )).getSelectionMode ( ) == DefaultListSelectionModel.SINGLE_SELECTION)
		table.getSelectionModel ( ).clearSelection ( );
		table.getSelectionModel ( ).addSelectionInterval (row, row); 
	}
	public void deselectRow (int row)
	{
		table.getSelectionModel ( ).removeSelectionInterval (row, row);
	}
	public int getRowCount ( )
	{
		return tableModel.getRowCount ( );
	}
	public int getColumnCount ( )
	{
		return tableModel.getColumnCount ( );
	}
	public ListboxColumn getColumnInfo (int position)
	{
		// The position argument is not used.
		ListboxColumn returnValue = (ListboxColumn)fColumnInfo.elementAt (0);
		return returnValue;
	}
	public String getColumnName (int columnIndex)
	{
		String returnValue = table.getColumnName (columnIndex);
		return returnValue ;
	}
	public int getNumSelected ( )
	{
			return table.getSelectedRowCount ( );
	}
	/**
	 * In image mode, editing column 0 changes only the text of the existing MixedColData and keeps
	 * its icon.
	 */
	public void changeData (String data, int i, int j)
	{
		Object newValue = data;
		if (tableModel.usingImage && j == 0)
		{
			MixedColData col0Data = (MixedColData)tableModel.getValueAt (i, 0);
			col0Data.text = data;
			newValue = col0Data;
		}
		tableModel.setValueAt (newValue, i, j);
	}
	public void showSelected ( )
	{
		System.out.println ("MultiColumnListbox:showSelected: Should be automatic internal to JTABLE");
		return;
	}
	public void selectAllRows ( )
	{
		fire = false;
		table.selectAll ( );
		fire = true;
	}
	public boolean isSelected (int index)
	{
		return table.isRowSelected (index);
	}
	public int getFocusRowIndex ( )
	{
		// JTable.getSelectedRow returns the lowest selected row index, or -1 when nothing is
		// selected; getSelectedIndex returns the same value.
		return table.getSelectedRow ( );
	}
	public int getSelectedIndex ( )
	{
		return table.getSelectedRow ( );
	}
	public Object [] getSelectedRow ( )
	{
		return getRow (table.getSelectedRow ( ));
	}
	public int [] getSelectedIndexes ( )
	{
		return table.getSelectedRows ( );
	}
	public Object [][] getSelectedRows ( )
	{
		Object [][] returnValue = null;
		int [] selectedIndexes = table.getSelectedRows ( );
		// With no selection the result is an empty 0 by 0 array, not null.
		if (selectedIndexes.length == 0) returnValue = new Object [0][0];
		else
		{
			int columnCount = getColumnCount ( );
			returnValue = new Object [selectedIndexes.length][columnCount];
			for (int counter = 0; counter < returnValue.length; counter++)
			{
				// Each preallocated inner array is replaced by the copy from getRow, so the rows
				// keep their model length.
				returnValue[counter] = getRow (selectedIndexes[counter]);
			}
		}
		return returnValue;
	}
	public void setUpdate (boolean update)
	{
		//Currently does nothing in this implementation.
	}
	public void deselectAllRows ( )
	{
		fire = false;
		table.clearSelection ( );
		fire = true;
	}
	/**
	 * In image mode, colData is the caller's own array, so its element 0 is replaced by the row's
	 * existing MixedColData carrying the new text and the old icon. The row is removed and then
	 * reinserted at the same index, and the row keys are not changed.
	 */
	public void replaceRow (Object [] rowData, int row)
	{
		MixedColData col0Data;
		Object [] colData = rowData;
		if (tableModel.usingImage)
		{
			if (rowData.length > 1) System.arraycopy (rowData,1,colData,1,rowData.length - 1);
			col0Data = ((MixedColData)tableModel.getValueAt (row, 0));
			col0Data.text = (String)rowData[0];
			colData[0] = col0Data;
		}
		tableModel.removeRow (row);
		tableModel.insertRow (row, colData);
	}
	/**
	 * @return    The currently displayed data.
	 */
	public String [][] getData ( )
	{
		String [][] returnValue;
		Vector data = tableModel.getDataVector ( );
		int columnCount = table.getColumnCount ( );
		int rowCount = table.getRowCount ( );
		returnValue = new String [rowCount][columnCount];
		for (int counter1 = 0; counter1 < rowCount; counter1++)
		{
			Vector row = (Vector)data.elementAt (counter1);
			for (int counter2 = 0; counter2 < table.getColumnCount ( ); counter2++)
			{
				if (counter2 == 0 && tableModel.usingImage)
				{
					MixedColData col0Data = (MixedColData)tableModel.getValueAt (counter1, 0);
					returnValue[counter1][counter2] = col0Data.text;
				}
				else returnValue [counter1][counter2] = (String)row.elementAt (counter2);
			}
		}
		return returnValue;
	}
	/**
	 * Used by setData to keep the current headers while the rows are replaced.
	 */
	private String[] getColumnNames ( )
	{
		int size = tableModel.getColumnCount ( );
		String [] returnValue = new String [size];
		for (int counter = 0; counter < returnValue.length; counter++)
		{
			returnValue[counter] = tableModel.getColumnName (counter);
		}
		return returnValue;
	}
	/**
	 * Replaces every row but keeps the headers; the image-mode flag and the row keys are not
	 * touched.
	 */
	public void setData (String[][] data)
	{
		tableModel.setDataVector (data,getColumnNames ( ));
	}
	/**
	 * Rebuilds through setTitleDataWidthsandIcons with no icons, so image mode is switched off and
	 * column 0 becomes the plain text that getData returned.
	 */
	public void setTitle (String[] columnNames)
	{
		setTitleAndData (columnNames, getData ( ));
	}
	/**
	 * @param title The title of the columns for this component.
	 * @param data  The data that is to be placed into the component.
	 */
	public void setTitleAndData (String[] title, String[][] data)
	{
		setTitleDataAndWidths (title, data, null);
	}
	public void setTitleDataAndWidths (String [] title1, String [][] data, String [] width1)
	{
		setTitleDataWidthsandIcons (title1, data, width1, null, null);
	}
	public void setTitleAndWidths (String [] title, String [] widths)
	{
		setTitleDataWidthsandIcons (title, getData ( ), widths, null, null);
	}
	/**
	 * Does nothing when title1 is null. Image mode is chosen only when data is non-empty and both
	 * icons and iObserver are given, and icons then needs an entry for every row. For title
	 * {"A","B"}, data {{"x","1"}} and icons {img}, the stored row is {MixedColData("x", icon of
	 * img), "1"}.
	 */
	public void setTitleDataWidthsandIcons (String [] title1, String [][] data, String [] width1,
																java.awt.Image [] icons, ImageObserver iObserver)
	{
		if (title1 == null) return;
		boolean usesImages = false;
			if (data != null && data.length > 0 && icons != null && iObserver != null) usesImages = true;
		Object [][] newData = data;
		// An empty data array is treated like null and becomes a 0 by 0 array below.
		if (data != null && data.length == 0) newData = null;
		if (usesImages)
		{
			newData = new Object [data.length][data[0].length];
			for (int counter = 0; counter < data.length; counter++)
			{
				ImageIcon objectAt = new ImageIcon (icons[counter]);
				newData[counter][0] = new MixedColData (data[counter][0], objectAt);
				// Copies cells 1 onward of each data row; column 0 was already wrapped.
				if (title1.length > 1) System.arraycopy (data[counter],1,newData[counter],1,data[counter].length - 1);
			}
		}
		if (newData == null) newData = new Object [0][0];
		// The flag is set before setDataVector, so anything that reacts to the model's change
		// event sees the new mode.
		tableModel.setUsingImage (usesImages);
		tableModel.setDataVector (newData, title1);
		// setDataVector rebuilds the table's columns, so widths are applied afterwards. Each width
		// is parsed with Integer.parseInt, and a non-numeric string throws NumberFormatException.
		if (width1 != null)
		{
			for (int counter = 0; counter < width1.length; counter++)
				table.getColumnModel().getColumn(counter).setPreferredWidth (Integer.parseInt(width1[counter]));
		}
	}
	/**
	 * Sorts as strings with sort order 0.
	 */
	public void sortDataByColumn (int column)
	{
		sort (0, column, false);
	}
	/**
	 * Swaps two row Vectors directly in the model's data vector, without firing model events; sort
	 * calls revalidate when it finishes. Each remove is followed by an insert at the same index,
	 * so the length stays fixed: with index1 1 and index2 3, slot 1 gets v2 and slot 3 gets v1.
	 */
	public void exchange (int index1, int index2)
	{
		Vector data = tableModel.getDataVector ( );
		Vector v1 = (Vector)data.elementAt (index1);
		Vector v2 = (Vector)data.elementAt (index2);
		data.removeElementAt (index1);
		data.insertElementAt (v2, index1);
		data.removeElementAt (index2);
		data.insertElementAt (v1, index2);
		isSelected (index1);
	}
	/**
	 * Adds back the viewport offsets that the mouse handlers subtracted, giving table coordinates
	 * again. A click at table y 130 with the view at y 100 is forwarded with y 30, and this method
	 * turns it back into 130 for rowAtPoint. Header events always give -1.
	 */
	public int getMouseEventRow (MouseEvent me)
	{
		int i = me.getX ( );
		int j = me.getY();
		if (me instanceof MultiColumnListMouseEvent)
		{
			i += ((MultiColumnListMouseEvent)me).x;
			j += ((MultiColumnListMouseEvent)me).y;
		}
		int returnValue = -1;
			//Hack for mouse events over Headers.
			if (me instanceof MultiColumnListMouseEvent && ((MultiColumnListMouseEvent)me).header)
			{
				returnValue = -1;
			}
			else returnValue = table.rowAtPoint (new Point (i, j));
			return  returnValue;
	}
	/**
	 * Unlike getMouseEventRow, this does not add the stored offsets back. Header events are
	 * resolved against the table header.
	 */
	public int getMouseEventColumn (MouseEvent me)
	{
		int columnLocation = 0;
		//Hack for mouse events over Headers.
			if (me instanceof MultiColumnListMouseEvent)
			{
				MultiColumnListMouseEvent mcme = (MultiColumnListMouseEvent)me;
				if (mcme.header)	{
					columnLocation = table.getTableHeader ( ).columnAtPoint (new Point (me.getX ( ), me.getY ( )));
				}
				else
					columnLocation = table.columnAtPoint (new Point (me.getX ( ), me.getY ( )));
			}
			else columnLocation = table.columnAtPoint (new Point (me.getX ( ), me.getY ( )));
		return columnLocation;
	}
	/**
	 * Action listeners are notified only of double-clicks on the table body; see mouseClicked.
	 */
	public void addActionListener (java.awt.event.ActionListener listener)
	{
		actionListeners.addElement (listener);
	}
	public void removeActionListener (java.awt.event.ActionListener listener)
	{
		actionListeners.removeElement (listener);
	}
	public void addItemListener (java.awt.event.ItemListener listener)
	{
		adapter.addItemListener (listener);
	}
	public void removeItemListener (java.awt.event.ItemListener listener)
	{
		adapter.removeItemListener (listener);
	}
	public void addListboxListener (ListboxListener listener)
	{
		listboxListeners.addElement (listener);
	}
	public void removeListboxListener (ListboxListener listener)
	{
		listboxListeners.removeElement (listener);
	}
	/**
	 * Sets the column that getSelectionColumn reports and that adapter() reads.
	 */
	public void setSelectionColumn (int column)
	{
		table.setColumnSelectionInterval (column, column);
	}
	/**
	 * Sets components used as cell renderers in the table.
	 */
	public void setCheckboxPanelCellRenderer ( )
	{
		table.setDefaultRenderer (HPanel.class,new CheckboxPanelCellRenderer ( ));
	}
	/**
	 * Sets components used as cell renderers in the table.
	 */
	public void setColumnTextFieldCellRenderer (SQLAssistPanel sqlAssistPanel)
	{
		// The SQLAssistPanel is passed to the ColumnTextField that the renderer itself extends.
		table.setDefaultRenderer (ColumnTextField.class,new ColumnTextFieldCellRenderer (sqlAssistPanel));
	}
	/**
	 * Sets components used as cell editor in the table.
	 */
	public void setColumnTextFieldCellEditor (SQLAssistPanel sqlAssistPanel)
	{
		// The sqlAssistPanel argument is not used by the editor.
		table.setDefaultEditor (ColumnTextField.class,new ColumnTextFieldCellEditor (new JTextField ( )));
	}
	public void autoSizeColumn (int column)
	{
	}
	public void setCaptionBarVisible (boolean visible)
	{
	}
	public void setSeparatorColor (java.awt.Color color)
	{
	}
	public void setCaptionBarBackground (java.awt.Color color)
	{
	}
	public void setCaptionBarForeground (java.awt.Color color)
	{
	}
	public void setSelectionBackground (java.awt.Color color)
	{
	}
	public void setSelectionForeground (java.awt.Color color)
	{
	}
	public void setBackground (java.awt.Color color)
	{
	}
	public void setForeground (java.awt.Color color)
	{
	}
	public void setContinuousDrag (boolean continuous)
	{
	}
	public void setVerticalScrollbarVisible (boolean visible)
	{
	}
	public void setHorizontalScrollbarVisible (boolean visible)
	{
	}
	public void setHorizontalSeparatorVisible (boolean visible)
	{
	}
	public void setVerticalSeparatorVisible (boolean visible)
	{
	}
	public void setRowHeight (int height)
	{
		table.setRowHeight (height);
	}
	/**
	 * index is a view column index; TableColumnModel.getColumn throws for an index past the last
	 * column.
	 */
	public void setWidth (int index, int width)
	{
		table.getColumnModel().getColumn( index ).setPreferredWidth( width ); 
	}
	/**
	 * Does nothing for null. Width i goes to column i, so the array must not be longer than the
	 * number of columns.
	 */
	public void setWidths (int [] widths)
	{
		if (widths != null)
		{
			for (int counter = 0; counter < widths.length; counter++)
			table.getColumnModel().getColumn (counter).setPreferredWidth (widths[counter]);
		}
	}
	/**
	 * Read only by isActive; setEnabled also updates it.
	 */
	public void setActive (boolean active)
	{
		this.active = active;
	}
	public boolean isActive ( )
	{
		return active;
	}
	public int getSelectionColumn ( )
	{
		return table.getSelectedColumn ( );
	}
	/**
	 * Returns the cells of the lowest selected row rather than one object per selected item, or
	 * null when nothing is selected.
	 */
	public Object[] getSelectedObjects ( )
	{
		int selectedRow = table.getSelectedRow ( );
		return (selectedRow == -1) ? null : getRow (selectedRow);
	}
	public void setVerticalScrollValue (int position)
	{
		super.getVerticalScrollBar ( ).setValue (position);
	}
	public int getVerticalScrollValue ( )
	{
		return super.getVerticalScrollBar ( ).getValue ( );
	}
	public void setHorizontalScrollValue (int position)
	{
		super.getHorizontalScrollBar ( ).setValue (position);
	}
	public int getHorizontalScrollValue ( )
	{
		return super.getHorizontalScrollBar ( ).getValue ( );
	}
	public void setGrid (boolean grid)
	{
		table.setShowGrid (grid);
	}
	public boolean isGrid ( )
	{
		// setGrid sets both horizontal and vertical lines, but only the vertical setting is
		// reported here.
		return table.getShowVerticalLines ( );
	}
	public void setEqualSizedColumns (boolean equal)
	{
		System.out.println ("setEqualSizedColumns: not implemented yet");
	}
	public void sort (int order, int column, boolean convertToNumbers)
	{
		// Does nothing when the table is empty. The chosen column's strings go to
		// GenericQuickSorter together with this object as the Sortable, and the table is
		// revalidated afterwards.
		cachedData = getData ( );

		if (cachedData != null && cachedData.length > 0)
		{
	    	  if (sorter == null) sorter = new GenericQuickSorter ( );
		String [] values = new String [cachedData.length];
		for (int counter = cachedData.length - 1; counter >= 0; counter--)
			values[counter] = cachedData[counter][column];
    	// A numeric sort uses the IntegerComparator. A string sort uses the stored comparator, or
    	// creates a case-insensitive StringComparator and keeps it in the field, so later sorts
    	// and getComparator see it.
    	if (convertToNumbers) sorter.setComparator (this.integerComparator);
    	else
    	{
	      if (comparator == null)
					{
  	        // This local variable hides the field until it is stored into this.comparator two
  	        // lines below.
  	        StringComparator comparator = new StringComparator ( );
  	        comparator.setIgnoreCase (true);
  	        this.comparator = comparator;
  	      }
  	      sorter.setComparator (this.comparator);
  		}
    	sorter.setSortOrder (order);
	  	try
		{
		sorter.sort (this, values);
		}
		catch (NumberFormatException e)
		{
			if (convertToNumbers)
			{
				System.out.println ("MultiColumnListbox:Could not sort column as numbers. Sorting as strings.");
				sort (order, column, false);
			}
		}
		table.revalidate ( );
		}
	}
	public void setComparator (Comparator comparator)
	{
		this.comparator = comparator;
	}
	public Comparator getComparator ( )
	{
		return comparator;
	}
	public void setOldFocusRow (int index)
	{
		System.out.println ("MultiColumnListbox:setOldFocusRow: not implemented yet ");
	}
	public void processItemEvent (java.awt.event.ItemEvent ie)
	{
		System.out.println ("MultiColumnListbox.processItemnEvent not implemented");
	}
	/**
	 * Adds a mouse listener that receives events from the table and its header,
	 * and optionally from the scrollbars as well.
	 */
	public void addMouseListener (MouseListener ml, boolean includeScrollbars)
	{
		mouseListeners.addElement (ml);
		if (includeScrollbars)
		{
			scrollBarListened = true;
			if (super.getVerticalScrollBar ( ) != null)
			super.getVerticalScrollBar ( ).addMouseListener (ml);
			if (super.getHorizontalScrollBar ( ) != null)
			super.getHorizontalScrollBar ( ).addMouseListener (ml);
		}
	}
/**
 * Overrides Component.removeMouseListener. It removes the listener from the forward list, from
 * this pane, and, once any listener was added with scrollbars, from both scrollbars; a listener
 * that is not registered is ignored.
 */
public void removeMouseListener (MouseListener ml)
{
	mouseListeners.removeElement (ml);
	super.removeMouseListener (ml);
			if (scrollBarListened)
		{
			if (super.getVerticalScrollBar ( ) != null)
			super.getVerticalScrollBar ( ).removeMouseListener (ml);
			if (super.getHorizontalScrollBar ( ) != null)
			super.getHorizontalScrollBar ( ).removeMouseListener (ml);
		}
}
/**
 * Enables or disables only the inner table and the active flag; the scroll pane's own enabled
 * state is not changed.
 */
public void setEnabled (boolean enabled)
	{
		table.setEnabled (enabled);
		setActive (enabled);
	}
	/**
	 * Wraps the event with this listbox as its source, marking it as a header event when the
	 * header produced it.
	 */
	private MultiColumnListMouseEvent actionPerformed (MouseEvent mouseEvent)
	{
		boolean fromHeader = mouseEvent.getSource ( ) == table.getTableHeader ( );
		return new MultiColumnListMouseEvent (this, fromHeader, mouseEvent);
	}
	public void mouseClicked (java.awt.event.MouseEvent mouseGeneratedEvent)
	{
		// Two or more clicks on the table body, but not the header, send an ActionEvent whose
		// command is the row index as text, such as "3", or "-1" below the last row. Every click
		// is then forwarded like the other mouse events.
		if (mouseGeneratedEvent.getClickCount ( ) >= 2 && mouseGeneratedEvent.getSource ( ) == table)
		{
			java.awt.event.ActionEvent ae = new java.awt.event.ActionEvent (this, java.awt.event.ActionEvent.ACTION_PERFORMED, String.valueOf (table.rowAtPoint (new Point (mouseGeneratedEvent.getX ( ), mouseGeneratedEvent.getY ( )))));
			for (int i = 0; i < actionListeners.size ( ); i++)
			{
				java.awt.event.ActionListener listener = (java.awt.event.ActionListener)actionListeners.elementAt (i);
				listener.actionPerformed (ae);
			}
		}
		MultiColumnListMouseEvent mouseEvent = actionPerformed (mouseGeneratedEvent);
		int xOffSet = (int)getViewport ( ).getViewPosition ( ).getX ( );
		int yOffSet = (int)getViewport ( ).getViewPosition ( ).getY ( );
		// Subtracting the view position makes the coordinates relative to the visible area; the
		// offsets are stored so getMouseEventRow can recover table coordinates.
		mouseEvent.translatePoint (-xOffSet,-yOffSet);
		mouseEvent.setXoffset (xOffSet);
		mouseEvent.setYoffset (yOffSet);
		for (int i = 0; i < mouseListeners.size ( ); i++)
		{	
			MouseListener listener = (MouseListener)mouseListeners.elementAt (i);
			listener.mouseClicked (mouseEvent);
		}
	}
	public void mouseEntered (java.awt.event.MouseEvent mouseGeneratedEvent)
	{
		// Uses the same wrapping and translation as mouseClicked, with no action event.
		MultiColumnListMouseEvent mouseEvent = actionPerformed (mouseGeneratedEvent);
		int xOffSet = (int)getViewport ( ).getViewPosition ( ).getX ( );
		int yOffSet = (int)getViewport ( ).getViewPosition ( ).getY ( );
		mouseEvent.translatePoint (-xOffSet,-yOffSet);
		mouseEvent.setXoffset (xOffSet);
		mouseEvent.setYoffset (yOffSet);
		for (int i = 0; i < mouseListeners.size ( ); i++)
		{	
			MouseListener listener = (MouseListener)mouseListeners.elementAt (i);
			listener.mouseEntered (mouseEvent);
		}
	}
	public void mouseExited (java.awt.event.MouseEvent mouseGeneratedEvent)
	{
		MultiColumnListMouseEvent mouseEvent = actionPerformed (mouseGeneratedEvent);
		int xOffSet = (int)getViewport ( ).getViewPosition ( ).getX ( );
		int yOffSet = (int)getViewport ( ).getViewPosition ( ).getY ( );
		mouseEvent.translatePoint (-xOffSet,-yOffSet);
		mouseEvent.setXoffset (xOffSet);
		mouseEvent.setYoffset (yOffSet);
		for (int i = 0; i < mouseListeners.size ( ); i++)
		{	
			MouseListener listener = (MouseListener)mouseListeners.elementAt (i);
			listener.mouseExited (mouseEvent);
		}
	}
	public void mousePressed (java.awt.event.MouseEvent mouseGeneratedEvent)
	{
		MultiColumnListMouseEvent mouseEvent = actionPerformed (mouseGeneratedEvent);
		int xOffSet = (int)getViewport ( ).getViewPosition ( ).getX ( );
		int yOffSet = (int)getViewport ( ).getViewPosition ( ).getY ( );
		mouseEvent.translatePoint (-xOffSet,-yOffSet);
		mouseEvent.setXoffset (xOffSet);
		mouseEvent.setYoffset (yOffSet);
		for (int i = 0; i < mouseListeners.size ( ); i++)
		{	
			MouseListener listener = (MouseListener)mouseListeners.elementAt (i);
			listener.mousePressed (mouseEvent);
		}
	}
	public void mouseReleased (java.awt.event.MouseEvent mouseGeneratedEvent)
	{
		MultiColumnListMouseEvent mouseEvent = actionPerformed (mouseGeneratedEvent);
		int xOffSet = (int)getViewport ( ).getViewPosition ( ).getX ( );
		int yOffSet = (int)getViewport ( ).getViewPosition ( ).getY ( );
		mouseEvent.translatePoint (-xOffSet,-yOffSet);
		mouseEvent.setXoffset (xOffSet);
		mouseEvent.setYoffset (yOffSet);
		for (int i = 0; i < mouseListeners.size ( ); i++)
		{	
			MouseListener listener = (MouseListener)mouseListeners.elementAt (i);
			listener.mouseReleased (mouseEvent);
		}
	}
	/**
	 * A demo: after its first two rows, one removal, four inserts and one more removal, it prints
	 * a row count of 4, then multiple mode as false and then true.
	 */
	public static void main (String [] args)
	{
		String [] columnNames = {"First Name",
			"Last Name",
			"Sport",
			"# of years",
			"Vegetarian",
		};
		JFrame frame = new JFrame ("Alex's Multi");
		MultiColumnListbox test = new MultiColumnListbox ( );
		test.addColumn (columnNames[0]);
		test.addColumn (columnNames[1]);
		test.addColumn (columnNames[2]);
		test.addColumn (columnNames[3]);
		test.addColumn (columnNames[4]);
		
		frame.getContentPane ( ).add (test);
		frame.pack ( );
		frame.show ( );

		String [] temp1 = {"alex",
		"mercer",
		"baseball",
		"45",
		"no"
		};

		test.addRow (temp1);
		String [] temp2 = {"dana",
		"lowe",
		"baseball",
		"35",
		"no"
		};
		String [] tempReplace = {"replace1","lastname","erasure","215","yes" };

		test.addRow (temp2);
		test.removeRowAt (0);
		test.addRowAt (temp1, 1);
		test.addRowAt (temp1, 2);
		test.addRowAt (temp1, 3);
		test.addRowAt (temp1, 4);
		test.removeRowAt (2);
		System.out.println ("getRowCount = " + test.getRowCount ( ));
		System.out.println ("isMultipleMode = " + test.isMultipleMode ( ));
		test.setMultipleSelections (true);
		System.out.println ("isMultipleMode = " + test.isMultipleMode ( ));
		test.selectRow (0);
		test.selectRow (1);
		test.deselectRow(0);
		test.changeData ("Jordan", 0, 0);
		test.replaceRow (tempReplace, 2);
		test.deselectAllRows ( );
		test.setSelectionColumn (3);
		System.out.println ("getSelectionColumn: = " + test.getSelectionColumn ( ));
		String [][] data = test.getData ( );
		test.setData (data);
		String [] newTitles = {"1","2","3","4"};
		test.addColumn ("new");
		test.setEnabled (false);
	}
	/**
	 * Refreshes the accessible name of the selected cell when the event's selection model is not
	 * empty.
	 */
	public void valueChanged (javax.swing.event.ListSelectionEvent lse)
	{
		if (!((ListSelectionModel)lse.getSource ( )).isSelectionEmpty ( ))
		{
			adapter ( );
		}
	}
	/**
	 * Returns early without both a selected row and a selected column. Otherwise it asks the
	 * cell's renderer for its component and sets that component's accessible name to the cell
	 * value's text.
	 */
	private void adapter ( )
	{
		int row = table.getSelectedRow ( );
		int col = table.getSelectedColumn ( );
		if (row < 0 || col < 0) return;
		String header = table.getColumnName (col);
		if (header != null && header != "")
		{
			Object ctf = table.getValueAt (row, col);
			TableCellRenderer tcr = table.getCellRenderer (row, col);
			Component c = tcr.getTableCellRendererComponent (table, ctf,
																					 true,
																					 true,
																					 row,
																					 col);
			c.getAccessibleContext ( ).setAccessibleName (ctf.toString ( ));
		}
	}
	/**
	 * Runs only when HODJVMProperties.getMajorVersion() is at least 14. It calls
	 * setFocusable(false) on the vertical scrollbar through reflection, and any exception is
	 * printed rather than thrown.
	 */
	public void noScrollbarsFocus ( )
	{
		if (HODJVMProperties.getMajorVersion ( ) >= 14)
		{
			try
			{
				Class [] params = new Class[1];
				params[0] = Boolean.TYPE;
				Class javaJScrollBar = Class.forName ("javax.swing.JScrollBar");
				Method setFocusable = javaJScrollBar.getMethod ("setFocusable", params);
				if (setFocusable != null)
				{
					Object [] args = new Object[1];
					args[0] = new Boolean (false);
					setFocusable.invoke (super.getVerticalScrollBar ( ),args);
				}
			}
			catch (Exception e) { e.printStackTrace ( ); }
		}
	}
	public void createAssociation (HLabel label)
	{
		// The label is associated with the inner table, not with this scroll pane.
		label.createAssociation (table);
	}
	/**
	 * The cell value is itself the component that gets drawn, so cells in a column using this
	 * renderer must hold HTextField instances.
	 */
	class ColumnTextFieldCellRenderer extends ColumnTextField implements TableCellRenderer
	{
		public ColumnTextFieldCellRenderer (SQLAssistPanel sqlAssistPanel)
		{
			super (sqlAssistPanel);
		}
		public Component getTableCellRendererComponent (JTable jTable,
																									Object object,
																									boolean isSelected,
																									boolean isFocus,
																									int row,
																									int column)
		{
			return (HTextField)object;

		}
	}
	class ColumnTextFieldCellEditor extends DefaultCellEditor
	{
				private ColumnTextField textField;
		public ColumnTextFieldCellEditor (JCheckBox checkBox)
		{
			super (checkBox);
		}
		public ColumnTextFieldCellEditor (JComboBox comboBox)
		{
			super (comboBox);
		}
		/**
		 * Only this constructor installs the custom delegate; the check box and combo box
		 * constructors keep DefaultCellEditor's defaults.
		 */
		public ColumnTextFieldCellEditor (JTextField editorComponent)
		{
			super (editorComponent);
			textField = new ColumnTextField (null);
			super.clickCountToStart = 1;
			this.editorComponent = editorComponent;
			// The second assignment is the one that stays, so editing starts on a double-click.
			this.clickCountToStart = 2;
				// setValue stores the cell's own ColumnTextField, and getCellEditorValue returns
				// that same object, so the value written back after editing is the component
				// itself.
				this.delegate = new EditorDelegate ( ) {
				public void setValue (Object value) {
				textField = (ColumnTextField)value;
		}
				public Object getCellEditorValue (	) {
				return textField;
		}
			};
			// The delegate listens to the ColumnTextField created in this constructor.
			this.textField.addActionListener (delegate);
		}
		public Component getTableCellEditorComponent (JTable table,
			Object value,
			boolean isSelected,
			int row,
			int column)
			{
				// The cell value is used as the editor component, so editing happens directly on
				// the object stored in the model.
				delegate.setValue (value);
				return (HTextField)value;
			}
		}
/**
	 * An inner class that represents the table cell model
	 * that will define indivual rows/columns.
	 */
	class MultiColumnListTableModel extends DefaultTableModel
	{
	/**
	 * Read by the outer class to decide whether column 0 holds MixedColData or plain text.
	 */
	boolean usingImage = false;
		MultiColumnListTableModel  ( ) {
			this (false);
		}
	MultiColumnListTableModel (boolean usingImage) {
			this.usingImage = usingImage;
		}
		void setUsingImage (boolean set) {
		usingImage = set;
		}
		/**
		 * Only cells whose value is a ColumnTextField can be edited.
		 */
		public boolean isCellEditable (int row, int column)
		{
			Object value = getValueAt (row, column);
		if (value instanceof ColumnTextField) return true;
		else return false;
		}
		/**
		 * JTable picks default renderers and editors by this class, so the value in row 0 decides
		 * it for the whole column. If row 0 of column 2 holds an HPanel, every cell in column 2
		 * uses CheckboxPanelCellRenderer; a null in row 0 gives Object.
		 */
		public Class getColumnClass (int column)
		{
			Object value1 = getValueAt (0,column);
			Class returnValue = null;
			try { returnValue = Class.forName ("java.lang.Object");  }
			catch (Exception e) { System.out.println (e); }
			if (value1 != null) returnValue = value1.getClass ( );
			return returnValue;
	  }
	}
	/**
	 * A selection model that ignores selection requests while the table is empty.
	 */
	class MultiColumnListSelectionModel extends javax.swing.DefaultListSelectionModel
	{
		/**
		 * Only this entry point checks for an empty table; the add and remove interval calls go
		 * straight to the superclass.
		 */
		public void setSelectionInterval (final int newIndex0, final int newIndex1)
		{
			if (table.getRowCount ( ) > 0) super.setSelectionInterval (newIndex0, newIndex1);
		}

	}
	class CheckboxPanelCellRenderer extends HPanel implements TableCellRenderer
	{
		public CheckboxPanelCellRenderer ( )
		{
			super ( );
		}
		public Component getTableCellRendererComponent (JTable jTable,
																									Object object,
																									boolean isSelected,
																									boolean isFocus,
																									int row,
																									int column)
		{
			return (HPanel)object;
		}
	}
	/**
	 * Turns list selection events into one ItemEvent per change for the item listeners and one
	 * ListboxEvent per index and listener for the listbox listeners.
	 */
	class ItemListenerAdapter implements ListSelectionListener
	{
		java.util.Vector itemListeners = new java.util.Vector ( );
		ItemListenerAdapter ( )
		{
			// The outer constructor registers this adapter with the selection model.
		}
		public void valueChanged (ListSelectionEvent lse)
		{
			// Events that are still adjusting are skipped, as are all events while fire is false.
			if (!lse.getValueIsAdjusting ( ) && fire)
			{
			int firstIndex = lse.getFirstIndex ( );
				int lastIndex = lse.getLastIndex ( );
				int stateChange = ItemEvent.DESELECTED;
				int changedIndex = -1;
    		int anchor = table.getSelectionModel ( ).getAnchorSelectionIndex ( );
    		int lead = table.getSelectionModel ( ).getLeadSelectionIndex ( );
				// The first selected index in the changed range is reported.
				for (int counter = firstIndex; counter <= lastIndex; counter++)
				{
				if (table.getSelectionModel ( ).isSelectedIndex (counter))
				{
					stateChange = ItemEvent.SELECTED;
  				changedIndex = counter;
					break;
				}
				}
				if (changedIndex == -1)
				{
				// With no selected index in the range, both branches give lastIndex, so
				// deselecting only row 3 reports DESELECTED with item 3.
				changedIndex = (table.getSelectionModel ( ).isSelectedIndex (firstIndex)) ? lastIndex:
  							lastIndex;
				}
				// The item is the row index boxed as an Integer, and the source is the listbox,
				// not the table.
				ItemEvent itemEvent = new ItemEvent (MultiColumnListbox.this,
																						 ItemEvent.ITEM_STATE_CHANGED,
																						 new Integer (changedIndex),
																						 stateChange) ;
				for (int i = 0; i < itemListeners.size ( ); i++)
				{
					ItemListener listener = (ItemListener)itemListeners.elementAt (i);
					listener.itemStateChanged (itemEvent);
				}
				ListboxEvent listboxEvent;
				// Every index in the range is reported, even when its state did not change: for
				// the range 2 to 5 with two listbox listeners, that is eight calls, with rows 2 to
				// 4 going to rowDeselected.
				for (int selectCounter = firstIndex; selectCounter <= lastIndex; selectCounter++)
				{
				for (int counter = 0; counter < listboxListeners.size ( ); counter++)
				{
				  // 2000 marks a selected row, 2001 a deselected one.
				  int tempID = (table.getSelectionModel ( ).isSelectedIndex (selectCounter)) ?
                                2000 : 2001;
			  listboxEvent = new ListboxEvent (MultiColumnListbox.this,
																								tempID,
																								selectCounter,
    																					 0,0,0);
					if (listboxEvent.getID ( ) == 2000)
					((ListboxListener)listboxListeners.elementAt (counter)).rowSelected (listboxEvent);
					else ((ListboxListener)listboxListeners.elementAt (counter)).rowDeselected (listboxEvent);
				}
				}
			}
		}
		/**
		 * Adds an ItemListener.
		 *
		 * @param  il The ItemListener to add.
		 */
		public void addItemListener (java.awt.event.ItemListener il)
		{
			itemListeners.addElement (il);
		}
		/**
		 * Removes an ItemListener.  If the Vector is empty this method
		 * has no effect.
		 * @param il The ItemListener to remove.
		 *
		 */
		public void removeItemListener (java.awt.event.ItemListener il)
		{
			itemListeners.removeElement (il);
		}


	}
	/**
	 * Column-0 cell in image mode; getData and changeData work on text, and setIconAt replaces
	 * icon.
	 */
	class  MixedColData
	{
		ImageIcon icon;
		String text;
		MixedColData (String text1, ImageIcon icon1)
		{
			icon = icon1;
			text = text1;
		}
	}
	/**
	 * Carries the header flag and the viewport offsets. Its x and y fields are separate from the
	 * event's own coordinates, so getX and getY still return the translated position.
	 */
	class MultiColumnListMouseEvent extends MouseEvent
	{
		boolean header = false;
		int x = 0;
		int y = 0;
		MultiColumnListMouseEvent (MultiColumnListbox componentSource,
															 boolean sentFromHeader, MouseEvent mouseEvent)
		{
			// The source is the listbox; the ID, time, modifiers, coordinates, click count and
			// popup flag are copied from the original event.
			super (componentSource, mouseEvent.getID ( ),mouseEvent.getWhen ( ),mouseEvent.getModifiers ( ),
						 mouseEvent.getX ( ),mouseEvent.getY ( ), mouseEvent.getClickCount ( ),
						 mouseEvent.isPopupTrigger ( ));
			header = sentFromHeader;
		}
		public void setXoffset (int i)
		{
			this.x = i;
		}
		public void setYoffset (int i)
		{
			this.y = i;
		}
	}
}
