package com.ibm.eNetwork.HOD.acs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * The <B>DetailsView</B> contains the JTable to display details about the session files.
 */
@Copyright(Copyright.COPYRIGHT)
public class DetailsView {
  private static final int DETAIL_FILE_NAME = 0;
  private static final int DETAIL_TYPE = 1;
  private static final int DETAIL_SESSION_TYPE = 2;
  private static final int DETAIL_SESSION_NAME = 3;
  private static final int DETAIL_HOST_NAME = 4;
  private static final int DETAIL_PROTOCOL = 5;
  private static final int DETAIL_DATE_MODIFIED = 6;
  private static final int DETAIL_COUNT = 7;
  private DetailsTableModel dtm;
  private JTable table;
  private String[] columnNames;
  /**
   * Both the table model and the lookups share this vector, which the caller supplies. The model
   * reads it directly, so any change made to it from outside must be followed by a table event.
   */
  private Vector<SessionIcon> files;
  private String columnWidth;
  
  protected DetailsView(Vector<SessionIcon> files, String columnWidthPreference) {
    try {
      this.files = files;
      columnWidth = columnWidthPreference;
      dtm = new DetailsTableModel();
      
      table = new JTable(dtm);
      // The column names must be set before assignColumnModel(), because that method builds one
      // column for each name.
      assignColumnNames();
      // Create the column model (defines column properties for the table.)
      assignColumnModel();
      
      // Stop the user from selecting individual table cells
      table.setColumnSelectionAllowed(false);
      table.setRowSelectionAllowed(true);
      
      // Give the table a row sorter for its data model
      table.setRowSorter(new TableRowSorter<DetailsTableModel>(dtm));
      
      // Keep the assigned column model
      table.setAutoCreateColumnsFromModel(false);
      
      // Turn off automatic column resizing
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      
      // Change the look of the Table.
      table.setShowGrid(false);
      table.setIntercellSpacing(new Dimension(0, 0));
      
      // Add a cell renderer for Strings
      table.setDefaultRenderer(String.class, new DefaultTableCellRenderer());
      
      // Only select one column at a time
      table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      
      table.setFillsViewportHeight(true);
      
      if (table.getTableHeader() != null)
        table.getTableHeader().setReorderingAllowed(false);
      
      // Autosize column widths if that is the user's preference
      if (columnWidth.equals("autoSize"))
        setAutoSizeColumnWidths();
      
      // Allow traversal between tables on the screen
      ActionMap actionMap = SwingUtilities.getUIActionMap(table);
      // With these actions removed and traversal keys reset to the defaults, Tab and Shift+Tab
      // move focus out of the table instead of moving between cells.
      actionMap.remove("selectNextRowCell");
      actionMap.remove("selectPreviousRowCell");
      actionMap.remove("selectNextColumnCell");
      actionMap.remove("selectPreviousColumnCell");
      table.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
      table.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
    } catch (Throwable t) {
      LogUtility.logSevere(t);
    }
  }
  
  protected JTable getTable() {
    return table;
  }
  
  /**
   * Returns the SessionIcon located at the current index.
   * @param index Row index of the session icon.
   * @return SessionIcon located at the index.
   */
  protected SessionIcon getSessionIcon(int index) {
    // The index is a model index, not a view index. When the table is sorted, convert the row
    // first with convertRowIndexToModel.
    return files.elementAt(index);
  }
  
  /**
   * Returns the SessionIcon for the File provided.
   * @param file File corresponding to session icon to find.
   * @return SessionIcon corresponding to the File.
   */
  protected SessionIcon getSessionIcon(File file) {
    // Move through the vector looking for a match
    for (int index = 0; index < files.size(); index++) {
      // Returns the first match, or null if no icon has this file. A null file in the vector would
      // throw here.
      if (files.elementAt(index).getFile().equals(file))
        return files.elementAt(index);
    }
    
    return null;
  }
  
  /**
   * Add the given SessionIcon to the end of the table.
   * @param sessIcon SessionIcon to be added to the table.
   */
  protected void addSessionIcon(SessionIcon sessIcon) {
    dtm.addRow(sessIcon);
  }
  
  /**
   * Removes the given session icon from the details table.
   * @param sessionIcon SessionIcon to be removed from the table.
   */
  protected void removeSessionIcon(SessionIcon sessionIcon) {
    dtm.removeRow(sessionIcon);
  }
  
  /**
   * Returns a list of all selected files.
   * @return List of all selected session files.
   */
  protected List<File> getSelectedFiles() {
    List<File> list = new ArrayList<File>();
    
    int[] rows = table.getSelectedRows();
    for (int x = 0; x < rows.length; x++) {
      // Selected rows are view indices; the icons are stored in model order
      list.add(getSessionIcon(table.convertRowIndexToModel(rows[x])).getFile());
    }
    
    return list;
  }
  
  private void assignColumnNames() {
    columnNames = new String[DetailsView.DETAIL_COUNT];
    columnNames[DetailsView.DETAIL_DATE_MODIFIED] = AcsHod.getMessage("KEY_DATE_MODIFIED");
    columnNames[DetailsView.DETAIL_FILE_NAME] = AcsHod.getMessage("KEY_FILE_NAME");
    columnNames[DetailsView.DETAIL_HOST_NAME] = AcsHod.getMessage("KEY_CREDENTIALS_HOST");
    columnNames[DetailsView.DETAIL_PROTOCOL] = AcsHod.getMessage("KEY_PROTOCOL");
    columnNames[DetailsView.DETAIL_SESSION_NAME] = AcsHod.getMessage("KEY_SESSION_NAME");
    columnNames[DetailsView.DETAIL_SESSION_TYPE] = AcsHod.getMessage("KEY_SESSION_TYPE");
    columnNames[DetailsView.DETAIL_TYPE] = AcsHod.getMessage("KEY_MACGUI_LBL_TYPE");
  }
  
  /**
   * Returns the default column width of the requested column in the DetailsView.
   * @param column Requested column.
   * @return Default width of requested column.
   */
  private int getDefaultColumnWidth(int column) {
    switch (column) {
      case DetailsView.DETAIL_FILE_NAME:
        return 125;
      case DetailsView.DETAIL_TYPE:
        return 40;
      case DetailsView.DETAIL_SESSION_TYPE:
        return 80;
      case DetailsView.DETAIL_SESSION_NAME:
        return 90;
      case DetailsView.DETAIL_HOST_NAME:
        return 90;
      case DetailsView.DETAIL_PROTOCOL:
        return 70;
      case DetailsView.DETAIL_DATE_MODIFIED:
        // Widths are in pixels. The date column gets the most space.
        return 220;
      default: // Should never get here, but just in case
        return 10;
    }
  }
  
  private void assignColumnModel() {
    // Create and set the column model
    TableColumnModel columnModel = new DefaultTableColumnModel();
    for (int x = 0; x < columnNames.length; x++) {
      // Create column information
      TableColumn column = new TableColumn(x);
      column.setHeaderValue(columnNames[x]);
      
      // Set up a default width
      if (columnWidth.equals("default"))
        column.setPreferredWidth(getDefaultColumnWidth(x));
      
      // Add column to the column model
      columnModel.addColumn(column);
    }
    
    table.setColumnModel(columnModel);
  }
  
  /**
   * Make the column widths fit the values they contain.
   */
  private void setAutoSizeColumnWidths() {
    TableColumnModel columnModel = table.getColumnModel();
    boolean success = true;
    
    // Scan all columns
    TableCellRenderer headerRenderer = null;
    if (table.getTableHeader() != null)
      headerRenderer = table.getTableHeader().getDefaultRenderer();
    for (int column = 0; column < columnModel.getColumnCount(); column++) {
      TableColumn thisColumn = columnModel.getColumn(column);
      /*
       * Ignore the fact that the columns may have been re-arranged in the view.
       * Note: column is the view index. convert to model index:
       */
      int modelColumn = thisColumn.getModelIndex();
      // Each column width is the widest of the header and all of its cells, plus 10 pixels; a
      // widest cell of 80 gives 90.
      int maxWidth = 0;
      
      // First calculate the width of the column header
      TableCellRenderer rend = thisColumn.getHeaderRenderer();
      if (rend == null)
        rend = headerRenderer;
      if (rend != null) {
        // Ask for the header renderer component
        Component c = rend.getTableCellRendererComponent(table, thisColumn.getHeaderValue(), false, false, -1, column);
        
        // Record maximum width
        maxWidth = c.getPreferredSize().width;
      }
      
      // Now go through the list of SessionIcons and find the widest one
      TableModel TableModelModel = table.getModel();
      for (int row = 0; row < TableModelModel.getRowCount(); row++) {
        // The row and column are passed as view coordinates to the renderer but as model
        // coordinates to getValueAt. This only matches while the rows are unsorted and the columns
        // have not been reordered.
        rend = table.getCellRenderer(row, column);
        if (rend == null)
          rend = headerRenderer;
        if (rend != null) {
          Component c = rend.getTableCellRendererComponent(table, TableModelModel.getValueAt(row, modelColumn), false,
              false, row, column);
          
          // Record cell width if greater then current maxWidth
          maxWidth = Math.max(maxWidth, c.getPreferredSize().width);
        }
      }
      
      // Set the computed width on the column
      if (maxWidth > 0)
        // But add a few pixels to the column width to reduce the clipping
        thisColumn.setPreferredWidth(maxWidth + 10);
      else
        success = false;
    }
    
    // Only print the warning if the autosize actually failed.
    if (!success)
      LogUtility.logWarning("Failure to auto-size the column width.");
  }
  
  /**
   * Custom implementation of the TableModel.
   */
  @Copyright(Copyright.COPYRIGHT)
  class DetailsTableModel extends AbstractTableModel {
    
    /**
     * Add a row to the end of the table.
     * @param sessionIcon Icon to be added.
     */
    public void addRow(final SessionIcon sessionIcon) {
      // indexOf returns the first occurrence, so if the same icon is added twice the event reports
      // the wrong row.
      files.addElement(sessionIcon);
      int indexOfSessionIcon = files.indexOf(sessionIcon);
      fireTableRowsInserted(indexOfSessionIcon, indexOfSessionIcon);
    }
    
    /**
     * Removes the specified SessionIcon from the table.
     * @param sessionIcon Icon to be removed.
     */
    public void removeRow(SessionIcon sessionIcon) {
      for (int index = 0; index < files.size(); index++) {
        if (files.elementAt(index).equals(sessionIcon)) {
          // After removing an element, index still moves forward, so a duplicate right after the
          // removed one is skipped.
          files.removeElementAt(index);
          fireTableRowsDeleted(index, index);
        }
      }
    }
    
    @Override
    public int getRowCount() {
      return files.size();
    }
    
    @Override
    public int getColumnCount() {
      return DetailsView.DETAIL_COUNT;
    }
    
    @Override
    public Object getValueAt(int row, int column) {
      Object value = null;
      
      SessionIcon si = files.elementAt(row);
      
      switch (column) {
        case DETAIL_FILE_NAME:
          // Columns outside the seven defined here return null.
          value = si.getNameWithoutExtension();
          break;
        case DETAIL_TYPE:
          value = si.getExtension();
          break;
        case DETAIL_SESSION_TYPE:
          value = si.getSessionType();
          break;
        case DETAIL_SESSION_NAME:
          value = si.getSessionName();
          break;
        case DETAIL_HOST_NAME:
          value = si.getHostName();
          break;
        case DETAIL_PROTOCOL:
          value = si.getProtocol();
          break;
        case DETAIL_DATE_MODIFIED:
          value = si.getLastModified();
          break;
      }
      
      return value;
    }
  }
  
}
