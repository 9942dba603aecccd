/*
 * Shows mapping values in a scrolling grid of sixteen columns and asks the owning editor to change
 * a cell when it is double-clicked or gets Enter or Space. The table model, the row header list
 * and its renderer all read row count, cell text and row labels from the editor, so the editor
 * must answer those calls before construction. Selection is held to one cell: setStart moves it
 * and scrolls to it, and the getters read it back as the change index. Under the ACS package a
 * read-only status line sits below the table.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ScrollCanvas extends HPanel {
    /**
     * Default status text; clearStatus puts it back.
     */
    private static final String NO_SAVE_FILE = AcsHod.getMessage("KEY_UNTITLED");
    UDCMappingEditor parent;
    JTable           table;
    JScrollPane      scrollpane;
    int              charWidth;
    int              rowHeight;
    private HTextField statusField;

    /**
     * The container must be a UDCMappingEditor, or the cast throws ClassCastException.
     * BorderLayout is used under ACS to hold the status field at the bottom; otherwise a one-cell
     * grid lets the scroll pane fill the panel.
     */
    public ScrollCanvas(Container user_select) {
    super(BaseEnvironment.isAcsPackage() ? new BorderLayout() : new GridLayout(1, 0));
    parent = (com.ibm.eNetwork.ECL.util.dbcs.UDCMappingEditor) user_select;
    
    table = new JTable(new UDCTableModel()); 
    table.setShowHorizontalLines(false);
    table.setShowVerticalLines(false);
    table.setColumnSelectionAllowed(false);
    table.setRowSelectionAllowed(false);
    table.setCellSelectionEnabled(true);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Selects cell (0,0), so the editor must report at least one row, or JTable throws
    // IllegalArgumentException.
    resetCurrentValueIndex();
    // The font comes from the default renderer's component, so widths are measured in the font
    // that is actually drawn.
    Font nf = table.getCellRenderer(0,0).getTableCellRendererComponent(table,
    new String(),false,false,0,0).getFont();
    FontMetrics mFontmetrics = getToolkit().getFontMetrics(nf);
    // The width of 'W' is the unit for column widths; with an 8-pixel W a column is 48 pixels on
    // the listed Windows versions and 40 elsewhere.
    charWidth = mFontmetrics.charWidth('W');
    int fontHeight = mFontmetrics.getHeight();
    
    Enumeration e = table.getColumnModel().getColumns();
    // Each branch calls nextElement exactly once, so every column is set once.
    while (e.hasMoreElements()) {
            if( Environment.isWindows2003() || Environment.isWindowsNT() || Environment.isWindows2000orXP())
            ((TableColumn)e.nextElement()).setPreferredWidth(charWidth * 6);
            else
            ((TableColumn)e.nextElement()).setPreferredWidth(charWidth * 5);
    }
    
    // The list is used only for its row count; the renderer draws each label from its index, so
    // getElementAt can return null.
    JList rowHeader = new JList( new UDCTableRowHeaderModel());
    if( Environment.isWindows2003() || Environment.isWindowsNT() || Environment.isWindows2000orXP())
    rowHeader.setFixedCellWidth(charWidth * 6);
    else
    rowHeader.setFixedCellWidth(charWidth * 4);
        rowHeader.setCellRenderer(new UDCTableRowHeaderRenderer());
    
        scrollpane = new JScrollPane(table);
        scrollpane.setRowHeaderView(rowHeader);
        // The table's row height is read back and given to the header list, so labels stay aligned
        // with rows.
        if (Environment.isWindowsNT())
            table.setRowHeight(fontHeight+6);
        else
            table.setRowHeight(fontHeight+2);     
        rowHeight = table.getRowHeight();
        rowHeader.setFixedCellHeight(rowHeight);
    
    table.getTableHeader().setReorderingAllowed(false);
    // With auto-resize off the preferred widths stay fixed and the grid scrolls sideways instead
    // of shrinking.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
    if (BaseEnvironment.isAcsPackage()) {
            add(scrollpane, BorderLayout.CENTER);
            statusField = new HTextField(ScrollCanvas.NO_SAVE_FILE);
            statusField.setEditable(false);
            statusField.setFocusable(false);
            add(statusField, BorderLayout.SOUTH);
    } else {
            add(scrollpane);
    }
    
    table.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent e) {
                            processMouseClickedEvent(e);
                    }
    });
    
    table.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                    processKeyPressedEvent(e);
                    }
    });
    }

    public Dimension getPreferredSize() {    
    return new Dimension(570, 330);  
    }
    /**
     * x is the row and y is the column. Example: view x 0, width 400, charWidth 8; a cell at x 380
     * passes 400 - 40, so xpos becomes 380 - 400 + 40 = 20, which leaves five character widths of
     * the cell visible at the right edge.
     */
    public void setStart(int x, int y)
    {
    setHorizontalStart(y);
    setVerticalStart(x);
    
    // scroll the viewport so that the selected cell is visible
    Rectangle cell = table.getCellRect(x,y,true);

    int xpos = scrollpane.getViewport().getViewPosition().x;
    int xext = scrollpane.getViewport().getExtentSize().width;
    int yext = scrollpane.getViewport().getExtentSize().height;

    int nxpos = xpos + xext;
    int ypos = scrollpane.getViewport().getViewPosition().y;
    int nypos = ypos + yext;

    if (cell.x<xpos) { 
            xpos = cell.x;
    } else if (cell.x > (nxpos - charWidth * 5)) {
            xpos = cell.x - xext + charWidth * 5; 
    }

    // A cell above the view goes to the top; one whose top lies below the last full row is
    // scrolled so that row is last.
    if (cell.y<ypos) { 
            ypos = cell.y;
    } else if (cell.y>(nypos - rowHeight)) {
            ypos = cell.y - yext + rowHeight;
    }
    scrollpane.getViewport().setViewPosition(new Point(xpos,ypos));
    table.repaint();
    }


    public void setHorizontalStart(int y)
    {
    // Only negative indices are clamped; an index past the end makes JTable throw.
    if(y<0) y=0;
    table.setColumnSelectionInterval(y,y);
    }
    
    public void setVerticalStart(int x)
    {
    if(x<0) x=0;
    table.setRowSelectionInterval(x,x);
    }

    public void processMouseClickedEvent(java.awt.event.MouseEvent event) {
    // The first click has already moved the selection, so the dialog opens for the clicked cell.
    // Errors are printed, not passed on.
    if (event.getClickCount() == 2) {
            try {
                    parent.popChangeDialog(table.getSelectedRow(), table.getSelectedColumn());
            } catch(Exception ex) {
                    System.out.println(ex.toString());
            }
    }
    }
    
    public void processKeyPressedEvent(java.awt.event.KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_SPACE) {
            try {
                    parent.popChangeDialog(table.getSelectedRow(), table.getSelectedColumn());
            } catch (Exception ex) {
                    System.out.println(ex.toString());
            }
        // Consuming stops the table's own key bindings, so Enter does not also move the selection
        // down a row.
        event.consume();
    }
    }    
    
    /**
     * Row of the selected cell, or -1 if nothing is selected.
     */
    public int getChangeValueIndexX(){
        return table.getSelectedRow();
    }
        
    public int getChangeValueIndexY(){
        return table.getSelectedColumn();
    }
        
    public void resetCurrentValueIndex(){
        table.setColumnSelectionInterval(0,0);
        table.setRowSelectionInterval(0,0);
    }
    
    /**
     * Sixteen columns, one per low hex digit; one row per 16 codes of the parent's current view
     * (host or PC), so the table needs the parent's table before it is built.
     */
    class UDCTableModel extends AbstractTableModel {
            public int getColumnCount() { return 16; }
            public int getRowCount() { return parent.getUDCRowCount(); }
            /**
             * Headers read "-0" to "-F", the low hex digit of each column.
             */
            public String getColumnName(int col) { return "-"+Integer.toHexString(col).toUpperCase(); }
            public Object getValueAt(int row, int col) {
                
                      // An empty value is shown as "----"; a null value would throw here.
                      if(parent.getUDCValueByIndexS(row,col).equals("")) return "----";
                      else return parent.getUDCValueByIndexS(row,col);
            }
            public boolean isCellEditable(int row, int col) { return false; }
    }
    
    
   class UDCTableRowHeaderModel extends AbstractListModel {
       public int getSize()                { return table.getRowCount(); }
       public Object getElementAt(int index) {
            return null;
       } 
   }
    
    
       /**
        * Copies the column header's font, border and colours, so row labels look like column
        * headers.
        */
       class UDCTableRowHeaderRenderer extends JLabel implements ListCellRenderer {
        UDCTableRowHeaderRenderer() {
            JTableHeader header = table.getTableHeader();
            setFont(header.getFont());
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(parent.getUDCTableIndexS(index));
            return this;
        }
    }
    
    /**
     * Does nothing outside ACS, since the status field is only created there.
     */
    protected void setStatus(String s) {
        if (statusField != null)
            statusField.setText(s);
    }
    
    protected void clearStatus() {
        setStatus(NO_SAVE_FILE);
    }
    
}
