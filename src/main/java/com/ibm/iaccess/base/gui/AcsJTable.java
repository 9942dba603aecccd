package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDblKeyHashMap;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.va.VaResultSetModel;
import com.ibm.icu.text.Collator;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultRowSorter;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Base table class with shaded rows, font zooming, sorting and sticky column support.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsJTable extends JTable implements KeyListener, FocusListener, AcsConstants
{

  /**
   * Looks up a resource string.
   */
  protected static final String ___2(String s) {
    return AcsResourceUtil.___2(s);
  }

  /**
   * This class allows the use of icons in a color coded table.
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
             "5733-XJ1\n" +
             "(C) Copyright IBM Corp. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  protected class ShaderRenderer implements TableCellRenderer {

    private final Map<Integer, Integer> m_maxWidthsForColumns = new HashMap<Integer, Integer>();
        
    public AcsDblKeyHashMap<Integer, Integer, Integer> m_rowHeights;
    
    private final DefaultTableCellRenderer m_default = new DefaultTableCellRenderer();
    
    protected ShaderRenderer() {
      m_rowHeights = new AcsDblKeyHashMap<Integer, Integer, Integer>();
      AcsJTable.this.putClientProperty("html.disable", Boolean.TRUE);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column) {

      Component c = getTableCellRendererComponentHelper(
              table, value, isSelected, hasFocus, row, column);
      // The widest rendering seen so far is kept per view column, plus 4 pixels; the stored widths
      // only grow.
      int currentWidth = getMaxWidthForColumn(column);
      int candidateWidth = Math.max(c.getSize().width, c.getPreferredSize().width) + 4;
      if (candidateWidth > currentWidth) {
        m_maxWidthsForColumns.put(column, candidateWidth);
      }
      c.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());

      return c;
    }
    
    private int getMaxWidthForColumn(int column) {
      Integer x = m_maxWidthsForColumns.get(column);
      return (null == x) ? 0 : x;
    }
    
    @SuppressWarnings("boxing")
    public Component getTableCellRendererComponentHelper(JTable table, Object value, 
                                                         boolean isSelected, boolean hasFocus, 
                                                         int row, int column) {
      
      Color color;
      boolean shaded = false;
        
      // Odd view rows that are not selected get the darkened background, giving alternate shading;
      // selected rows always keep the selection colour.
      boolean rowInfo = (row % 2 != 0) && (!isSelected);
      
      // Save a default renderer to get proper cell background.
      Component defaultComp = new DefaultTableCellRenderer().
      getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      shaded = rowInfo;
      
      // The shared default renderer only supplies the plain background colour; shading darkens
      // this colour and side borders are drawn in it.
      Color origColor = m_default.getTableCellRendererComponent(
          table, value, isSelected, hasFocus, row, column).getBackground();
      color = origColor;
      Component c;
      // The cast assumes the value itself is the Icon; the label is made fresh each time and
      // shaded only on odd rows.
      if (defaultComp instanceof Icon || value instanceof Icon) {
        c = new JLabel((Icon) value);
        if (shaded) {
          return alterComponent(c, color, true);
        }else {
          return c;
        }
      }else if (value instanceof JComboBox) {
        return (JComboBox) value;
      }else if (value instanceof JComponent) {
        c = (Component) value;
        // Component values are painted directly, so they receive the normal cell background and
        // the side borders that keep adjacent component cells apart.
        c.setBackground(defaultComp.getBackground());
        ((JComponent)c).setOpaque(true);
        ((JComponent)c).setBorder(new SideBorder(color));
        if (shaded) {
          return alterComponent(c, color, true);
        }else{
          return c;
        }
      }else if (value instanceof Component) {
        c = (Component) value;
        c.setBackground(defaultComp.getBackground());
        if (shaded) {
          return alterComponent(c, color, true);
        }else{
          return c;
        }
      } else {
        // Header rows are matched by view row number and only for String values; they are drawn
        // bold in white on dark gray unless selected.
        if ((!m_headerRows.isEmpty()) && (m_headerRows.contains(row)) && (value instanceof String)) {
          final JLabel label = (JLabel) defaultComp;
          
          if (isSelected) {
            alterComponent(label, color, false);
          }else{
            label.setForeground(Color.WHITE);
            label.setBackground(Color.DARK_GRAY);
          }
          label.setFont(label.getFont().deriveFont(Font.BOLD));
          return defaultComp;
        }else if (m_multiLineRows.contains(row) && (value instanceof String)) {
          JTextArea area = new JTextArea();
          area.setText(""+value);
          area.setWrapStyleWord(true);
          area.setLineWrap(true);
          area.setForeground(defaultComp.getForeground());
          area.setBackground(defaultComp.getBackground());
          area.setFont(defaultComp.getFont());
          area.setBorder(((JComponent)defaultComp).getBorder());
          
          c = area;
        }else{
          c = defaultComp;
        }

        // If we have a column alignment override for the model column index that the column index
        // that was passed in maps to, apply it (only labels support it)
        Integer colAlignOverride = m_alignmentOverrides.get(convertColumnIndexToModel(column));
        if ((null != colAlignOverride) && (c instanceof JLabel)) {
          JLabel ojsl = (JLabel) c;
          ojsl.setHorizontalAlignment(colAlignOverride);
        }
        
        // deal with custom icons
        if ((c instanceof JLabel) && (0 == column)) {
          Icon icon = AcsJTable.this.m_customIcons.get(row);
          if (null != icon) {
            ((JLabel)c).setIcon(icon);
          }
        }
        
      }
      
      if (shaded) {
        c = alterComponent(c, color, false);
      }
      
      return c;
    }
    
    @Copyright("Licensed Materials - Property of IBM\n" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class SideBorder implements Border {
      
      private final Color m_color;
      
      public SideBorder(Color color) {
        m_color = color;
      }
      /**
       * Only the left and right edges are drawn, matching the one-pixel left and right insets; top
       * and bottom have no inset.
       */
      public void paintBorder(Component c, Graphics g, int x, int y, 
          int width, int height) {
        g.setColor(m_color);
        g.drawLine(x, y, x, y+height);
        g.drawLine(x+width, y, x+width, y+height);        
      }
      public Insets getBorderInsets(Component c) {
        return new Insets(0, 1, 0, 1);
      }
      public boolean isBorderOpaque() {
        return true;
      }
      
    }
    
    /**
     * Opaque must be set on labels and check boxes or the darkened background would not be
     * painted.
     */
    private Component alterComponent(Component c, Color color, boolean simpleBorder) {
      
      c.setBackground(AcsGuiUtils.getDarkenedColor(color));
      if (c instanceof JLabel) {
        ((JLabel)c).setOpaque(true);
      }
      if (c instanceof JCheckBox) {
        ((JCheckBox)c).setOpaque(true);
      }
      
      if (c instanceof JComponent) {
        ((JComponent)c).setBorder(new SideBorder(color));
      }
      return c;
    }
    
  }

  // font size keystrokes
  private static final KeyStroke KEYSTROKE_CTRL_EQUALS      = KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_MINUS       = KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_KP_MINUS    = KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, KeyEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_PLUS        = KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, KeyEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_KP_PLUS     = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, KeyEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_ZERO        = KeyStroke.getKeyStroke(KeyEvent.VK_0, KeyEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_KP_ZERO     = KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, KeyEvent.CTRL_MASK);
    
  private Font m_initialFont                 = null;   // the font before the first size change, restored by ctrl+0
  private static final long serialVersionUID = 1L;    
    
  
  private boolean headerHadPreviousFocus        = false;        // latch: the table header had focus before the table gained it
  
    
  private int m_rowHeightDifferential            = 0;            // how big is the fudge?
  private boolean m_rowHeightDifferentialCalced  = false;        // has it been calced?
  
  protected final TableCellRenderer m_shaderRenderer              = new ShaderRenderer();
         
  //Overridden methods
  
  
  @Override
  public TableCellRenderer getDefaultRenderer(Class columnClass) {
    // Every column class, including Boolean and Number, uses the shading renderer, so the standard
    // check box and number renderers are never used.
    return m_shaderRenderer;
  }

  /**
   * Returns the proper default cell editor, based upon the type of the table row.
   * @param type The Class of the column.
   * @return The TableCellEditor for which to use for this table.
   */
  @SuppressWarnings("rawtypes")
  public TableCellEditor getDefaultEditor(Class type) {
    // Only column classes that are components get the custom editor; all others use the table's
    // standard editors.
    if (!JComponent.class.isAssignableFrom(type)) {
      return super.getDefaultEditor(type);
    }
    @Copyright("Licensed Materials - Property of IBM\n" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class ComponentCellEditor extends DefaultCellEditor {

      private static final long serialVersionUID = 1L;

      /**
       * Constructor
       */
      public ComponentCellEditor() {
        super(new JTextField());
      }

      /**
       * Uses the model value itself as the editor when it is a component.
       */
      @Override
      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The editor returns the model's own component when the cell holds one, so editing happens
        // in the stored component; other values fall back to a text field.
        Object defaultComp = table.getModel().getValueAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
        return (defaultComp instanceof Component) ? (Component)defaultComp : super.getTableCellEditorComponent(table, value, isSelected, row, column);
      }
    }
    return new ComponentCellEditor();
  }


  /**
   * Does common initialization and basic setup.
   */
  private void commonInit() {
    setAutoResizeMode(AUTO_RESIZE_OFF);
    addKeyListener(this);                      // for things like ctrl+plus/minus
    setShowGrid(false);
    addFocusListener(this);                    // for the focus indicator logic
    
    // The sticky column model is installed on every constructor that calls commonInit; the sticky
    // column methods below throw UnsupportedOperationException when another model is in use.
    setColumnModel(new AcsStickyColumnModel(this));

    if (null != getTableHeader()) {
      getTableHeader().addFocusListener(this);
      getTableHeader().getDefaultRenderer();

      MouseMotionAdapter columnDragScrollListener = new MouseMotionAdapter() {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
            "";
        
        @Override
        public void mouseDragged(MouseEvent e) {
          Rectangle oldRect = AcsJTable.this.getVisibleRect();
          Rectangle r = new Rectangle(e.getX(),(int) oldRect.getMinY(), 1, 1);
          AcsJTable.this.scrollRectToVisible(r);
        }
      };

      getTableHeader().addMouseMotionListener(columnDragScrollListener);
    }

    // get the UI action map and remove the cell-by-cell selection actions
    ActionMap actions = SwingUtilities.getUIActionMap(this);
    actions.remove("selectNextRowCell");
    actions.remove("selectPreviousRowCell");
    actions.remove("selectNextColumnCell");
    actions.remove("selectPreviousColumnCell");
    
    // Passing null restores the inherited traversal keys, so Tab moves focus out of the table
    // instead of between cells.
    setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
    setFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

    // LTR or RTL
    applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
  }
  
  /**
   * Constructor defining creation of the JTable with some default values and several listeners added            
   */
  public AcsJTable() {
    super();
    commonInit();
  }

  /**
   * Constructor defining creation of the JTable with some default values and several listeners added
   *
  * @param tableModel 
  *            The table model that defines the columns
   */
  public AcsJTable(final TableModel tableModel) {
    super(tableModel);
    commonInit();
  }

  


  /**
   * Constructor
   * 
   * @param numRows
   *          The number of rows in the table
   * @param numColumns
   *          The number of columns in the table     
   */
  public AcsJTable(int numRows, int numColumns) {
    // This constructor and the one with a selection model skip commonInit, so those tables have no
    // shading keys, sticky column model or focus handling.
    super(numRows, numColumns);
  }

  /**
   * Constructor
   * 
   * @param rowData
   *          Two dimensional array describing table data (matrix style handled)
   * @param columnNames
   *          The desired column names
   */
  public AcsJTable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
  }

 
  /**
   * Constructor defining creation of the JTable with some default values and several listeners added
   * 
   * @param tableModel
   *          The table model that defines the columns
   * @param tableColumnModel
   *          The column model that specifies the column information 
   */
  public AcsJTable(TableModel tableModel, TableColumnModel tableColumnModel) {
    super(tableModel, tableColumnModel);
    commonInit();
  }

  /**
   * Constructor
   * 
   * @param tableModel
   *          The table model that defines the columns
   * @param tableColumnModel
   *          The table column model that specifies the columns
   * @param listSelectionModel
   *          The ListSelectionModel that is used (Multi-Interval, SingeInterval, etc.) 
   */
  public AcsJTable(TableModel tableModel, TableColumnModel tableColumnModel, ListSelectionModel listSelectionModel) {
    super(tableModel, tableColumnModel, listSelectionModel);
  }

  /**
   * Column alignment overrides.  Key is the model column index.  Value is the desired alignment.
   */
  protected final Map<Integer, Integer> m_alignmentOverrides      = new Hashtable<Integer, Integer>();

  /**
   * Helper method to set alignment override for a single column
   * 
   * @param column
   *          The column index.
   * @param value
   *          The desired text alignment. These values are defined as SwingConstants.LEFT, SwingConstants.CENTER, and
   *          SwingConstants.RIGHT.
   */
  public void setColumnAlignment(int column, int value) {
    m_alignmentOverrides.put(column, value);
  }

  /**
   * Used to add special icons for rows (row number is the key). These are shown in the first column by ShaderRenderer.
   */
  protected final Map<Integer, Icon> m_customIcons     = new HashMap<Integer, Icon>();

  
  /**
   * Used by ctrl+plus, ctrl+minus and ctrl+0 (change font size)
   */
  
  private void changeFont(int delta) {
    
    // calculate the fudge factor needed to deal with height of bold texts exceeding the height of 
    // the font. if you do not fudge, the bold text clips.
    if (!m_rowHeightDifferentialCalced) {
      // The gap between the font height and the row height is measured once, from the original
      // font, and reused for every later size; a 15 pixel font on a 16 pixel row keeps one extra
      // pixel at every zoom level. getGraphics() needs the table to be displayable here.
      FontMetrics ont = getGraphics().getFontMetrics();
      int fh = ont.getHeight();          // font  height
      m_rowHeightDifferential = getRowHeight() - fh;
      m_rowHeightDifferentialCalced = true;
    }
    
    Font onf = getFont();              // old (original) font
    // Only the very first font is stored, so ctrl+0 always returns to the size seen before any
    // zoom, however many steps were taken.
    if (null == m_initialFont) {
      m_initialFont = onf;
    }
    
     
    // The size is clamped to at least 1 so repeated ctrl+minus cannot produce a zero or negative
    // font size.
    Font nwf = new Font(onf.getName(), onf.getStyle(), Math.max(1, delta + onf.getSize()));    // new font
    FontMetrics nmet = getGraphics().getFontMetrics(nwf);   // new metrics
    // setFont is overridden and also triggers resizeColumnsBasedOnData, so the widths computed
    // below for an AcsTable.AcsTableModel are applied after that pass and replace its result.
    setFont(nwf);
    int newRowHeight = nmet.getHeight() + m_rowHeightDifferential;
    setRowHeight(Math.max(newRowHeight, 1));                // never let it go to zero
    
    // recompute the column widths from the longest values and the headers
    TableModel mdl = getModel();
    
    if (mdl instanceof AcsTable.AcsTableModel) {
      AcsTable.AcsTableModel m = (AcsTable.AcsTableModel) mdl;
      Canvas c = new Canvas();
      FontMetrics onm = c.getFontMetrics(getFont());  // new metrics
      
      int cols = getColumnCount();
      
      // The model's width array is changed in place and then applied; a column without a longest
      // string keeps its stored width.
      int[] cwa = m.getColumnWidthArray();          // current widths
      String[] sa = m.getLongestArray();            // longest strings
      
      // first pass, the strings
      for (int i = 0; i < cols; ++i) {
        // Each string width gets 4 pixels of slack so text does not touch the cell edge.
        if (null != sa[i]) {
          int slen = onm.stringWidth(sa[i]);
          cwa[i] = slen + 4;
        }
      }
            
      // second pass: marry up to the headers
      for (int i = 0; i < cols; ++i) {
        Object headerValue = getColumnModel().getColumn(i).getHeaderValue();
        String invalue = (null == headerValue) ? null : headerValue.toString();
        if (null == invalue) {
          invalue = getColumnName(i);
        }
        TableCellRenderer invr = getTableHeader().getDefaultRenderer();
        Component invc = invr.getTableCellRendererComponent(this, invalue, true, true, -1, i);
        // Header width gets 8 pixels beyond its preferred size, and the header wins when wider
        // than the data; a 60 pixel header over 40 pixel data gives 68.
        int invw = invc.getPreferredSize().width + 8;               // a little more than the preferred size
        cwa[i] = Math.max(cwa[i], invw);
      }
      
      setColumnWidths(cwa);     // reset the columns
    }
   
    
  }
  
  
  /**
   * [Override] Setup the current row sorter on the table, if there is one
   */
  @SuppressWarnings("unchecked")
  public void setRowSorter(RowSorter<? extends TableModel> sorter) {
    super.setRowSorter(sorter);
    try{
      // The base setter runs first, so a null or non-default sorter is still installed;
      // comparators and the initial sort key apply only to a DefaultRowSorter.
      if (sorter == null || !(sorter instanceof DefaultRowSorter)){
        return;
      }
      TableComparator c = new TableComparator();
      DefaultRowSorter rowSorter = (DefaultRowSorter)sorter;

      // Comparators are set per current view column count; columns added later keep the sorter's
      // default comparator.
      for (int i = 0; i < getColumnCount(); ++i) {
        rowSorter.setComparator(i, c);
      }
      
      List<RowSorter.SortKey> initialSortKeys = new ArrayList<RowSorter.SortKey>();
      // The initial sort column and order are applied every time a sorter is set, which sorts on
      // column 0 ascending unless changed beforehand.
      initialSortKeys.add(new RowSorter.SortKey(m_initialSortedColumn, m_initialSortOrder));
      sorter.setSortKeys(initialSortKeys);

      rowSorter.sort();
    } catch (Exception e){
      AcsLogUtil.logSevere(e);
    }
  }
  
  /**
   * Comparator used to make sure the column sorting operates using Comparable objects that got inserted into
   * the table model or in the case of String or String-like values, I18N friendly comparisons for display values
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
             "5733-XJ1\n" +
             "(C) Copyright IBM Corp. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class TableComparator implements Comparator<Object> {
    private final Collator m_ibm;
    public TableComparator() {
      m_ibm = Collator.getInstance(AcsEnvironment.getEnvironment().getLocale());
      // IDENTICAL strength with canonical decomposition makes strings that differ only in accents
      // or case distinct yet still ordered by locale rules.
      m_ibm.setStrength(Collator.IDENTICAL);
      m_ibm.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
    }
    

    /**
     * Compares two cell values: nulls and "-" first, then dates, numbers and finally locale-aware text.
     */
    public int compare(Object o1, Object o2) {
      // simple tests for null objects
      if (null == o1 && null == o2) {
        return 0;           
      }else if (null == o1) {
        return -1;
      }else if (null == o2) {
        return 1;
      }

      // check for the objects being the same
      if (o1.equals(o2)) {
        return 0;  
      // the "-" placeholder sorts first
      } else if ("-".equals(o1)) {
        return -1;
      }else if ("-".equals(o2)) {
        return 1;
        
      }else if (o1 instanceof java.util.Date && o2 instanceof java.util.Date) {
        java.util.Date d1 = (java.util.Date) o1;
        java.util.Date d2 = (java.util.Date) o2;           
        return d1.compareTo(d2);
      }else {
        try {
          // compare numerically when both values are numbers
          Double d1 = Double.valueOf(o1.toString());
          Double d2 = Double.valueOf(o2.toString());
          return d1.compareTo(d2);
        }catch (NumberFormatException e) {
          return m_ibm.compare(o1.toString(), o2.toString());
        }
      }
    }
    
  } 
  
  private boolean isCtrlMinus(KeyEvent e) {
    // The modifier test only needs the ctrl bit to be present, so ctrl+shift+minus or
    // ctrl+alt+minus also count.
    return (KEYSTROKE_CTRL_MINUS.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_MINUS.getModifiers() & e.getModifiers()))) ||
           (KEYSTROKE_CTRL_KP_MINUS.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_KP_MINUS.getModifiers() & e.getModifiers()))); 
  }
  
  private boolean isCtrlPlus(KeyEvent e) {
    // Ctrl+ may also arrive as Ctrl+[shift+]=
    return (KEYSTROKE_CTRL_PLUS.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_PLUS.getModifiers() & e.getModifiers()))) ||
           (KEYSTROKE_CTRL_EQUALS.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_EQUALS.getModifiers() & e.getModifiers()))) ||
           (KEYSTROKE_CTRL_KP_PLUS.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_KP_PLUS.getModifiers() & e.getModifiers()))); 
  }
  
  private boolean isCtrlZero(KeyEvent e) {
    return (KEYSTROKE_CTRL_ZERO.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_ZERO.getModifiers() & e.getModifiers()))) ||
           (KEYSTROKE_CTRL_KP_ZERO.getKeyCode() == e.getKeyCode() && (0 != (KEYSTROKE_CTRL_KP_ZERO.getModifiers() & e.getModifiers()))); 
  }
  
  // KeyListener
  
  /**
   * Called on keypress in the table; handles the font size keys and passes the rest to the parent key listener.
   */   
  public void keyPressed(KeyEvent e) {
    
    if (isCtrlMinus(e)) {
      changeFont(-1);
      e.consume();                     // so the table does not do something weird with it
    }else if (isCtrlPlus(e)) {
      changeFont(1);
      e.consume();
    }else if (isCtrlZero(e)) {                // use the stashed initial font
      // Ctrl+0 does nothing before the first zoom, since no initial font exists yet; when it
      // exists the font is reset and changeFont(0) recomputes row height and column widths at that
      // size.
      if (null != m_initialFont) {
        setFont(m_initialFont);
        // A delta of 0 keeps the restored size but still reapplies the row height and column
        // widths.
        changeFont(0);
        e.consume();
      }
    }
    
    // if we have not dealt with it, there are others who are listening
    if (!e.isConsumed()) {
      KeyListener listener = AcsGuiUtils.getParentKeyListener(this);
      if (null != listener) {
        listener.keyPressed(e);
      }
    }

  }
  
  public void keyReleased(KeyEvent e) {
    // not much use for these 
  }
  
  public void keyTyped(KeyEvent e) {
    // not much use for these 
  }  
  
  /**
   * Desc:  Used to change column widths for the table to something other than the default width.  Note that 
   *      if the provided number of integers is different than the number of tables columns it will just works
   *      with what is there.
   * @param values The widths of the table's columns
   */
  public void setColumnWidths(final int... values) {
    int index = 0;
    TableColumnModel cma = getColumnModel();                    // column model accessor
    try {
      for (int num : values) {
        cma.getColumn(index).setPreferredWidth(num);
        cma.getColumn(index).setWidth(num);
        index++;
      }
    }catch (IndexOutOfBoundsException e) {
      AcsLogUtil.logWarning(e);    // column is not there
    }
  }
  
  /**
   * Is the cell of the provided row and column displayable in the view port?
   * @param row The row of the cell
   * @param col The column of the row
   * @return true if the cell of the provided row and column is displayable in the view port 
   */
  public boolean isCellVisible(final int row, final int col) {
    Container c = getParent();
    if ((null != c) && c instanceof JViewport) {
      JViewport v = (JViewport) c;
      Rectangle cellRect = getCellRect(row, col, true);
      // A cell counts as visible when either its top-left or its bottom-right corner lies in the
      // viewport, so a partly shown cell is visible; without a viewport parent it is never
      // visible.
      boolean c1 = v.getViewRect().contains(new Point((int)cellRect.getMinX(), (int)cellRect.getMinY()));
      boolean c2 = v.getViewRect().contains(new Point((int)cellRect.getMaxX(), (int)cellRect.getMaxY()));
      return c1 || c2;
    }else {
      return false;
    }
  }


// FocusListener
  
  /**
   * check for focus gained by the table. if the control is empty, they won't be able to nav using the arrow keys since there is no focus indicator
   * (different from having the keyboard entry focus)
   * 
   * A populated table without a selection selects the first cell. An empty table hands focus to its header, unless
   * the header just had focus, in which case focus moves on to the next component so it does not bounce back and forth.
   */
  public void focusGained(FocusEvent e) {
    // if gainer is the table
    if (e.getSource().equals(this)) {
      // if control is populated
      if (getRowCount() > 0) {
        // if no row elem is selected
        if (getSelectedRow() < 0) {
          AcsLogUtil.logConfig("Ensuring visual focus indicator in table (populated)");
                     
          changeSelection(0, 0, false, false);     // has focus, needs indication
        }
      }else if (getRowCount() == 0) {                 //  empty, grab focus from header if necessary
        if (null != getTableHeader()) {
          AcsLogUtil.logConfig("Ensuring visual focus indicator in table (unpopulated)");
          // The latch prevents focus from bouncing between an empty table and its header; it is
          // cleared so the next entry hands focus to the header again.
          if (headerHadPreviousFocus) {
            headerHadPreviousFocus = false;                       // for the next go round
            KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
          }else{
            getTableHeader().requestFocusInWindow();          
          }
        }
      }
    }
     
  }
  
  /**
   * Remembers when the table header loses focus.
   */
  public void focusLost(FocusEvent e) {
    // The table and its header share this listener; only the header losing focus sets the latch.
    if (e.getSource() instanceof JTableHeader) {
      headerHadPreviousFocus = true;
    }
    
  }

  /**
   * Sets the column headers to the preferred widths
   */
  public void resizeColumnsBasedOnColumnHeaders() {
    setAutoResizeMode(AUTO_RESIZE_OFF);
    
    // do headers first
    int columnCount = getColumnCount();
    int[] newWidths = new int[columnCount];
    for (int i = 0; i < getColumnModel().getColumnCount(); ++i) {
      Object value = getColumnModel().getColumn(i).getHeaderValue();
      if (null == value) {
        value = getColumnName(i);
      }
      
      TableCellRenderer invr = getColumnModel().getColumn(i).getHeaderRenderer();
      if (null == invr) {
        invr = getTableHeader().getDefaultRenderer();
      }
      // Sortable headers report a width that allows for wrapping, plus 10 pixels for the sort
      // indicator; other renderers get their preferred width plus 8.
      if (invr instanceof AcsSortColumnHeaderRenderer) { // SORTABLE
        AcsSortColumnHeaderRenderer acr = (AcsSortColumnHeaderRenderer)invr;
        int colWidth = acr.getWrappedPreferredWidth(getFont(), value);
        colWidth += 10;
        newWidths[i] = Math.max(newWidths[i], colWidth);
      } else { // NOT SORTABLE
        Component invc = invr.getTableCellRendererComponent(this, value, true, true, -1, i);
        int invw = invc.getPreferredSize().width + 8;
        newWidths[i] = Math.max(newWidths[i], invw);
      }
    }    
    setColumnWidths(newWidths);
  }

  /**
   * Set the column widths for the table based upon the data in the table. 
   */
  public void resizeColumnsBasedOnData() {
    resizeColumnsBasedOnData(10, Integer.MAX_VALUE);
  }


  /**
   * Set the column widths for the table based upon the data in the table.
   * @param minWidth The minimum width of the columns
   * @param mxWidth The maximum width of the columns
   */
  public void resizeColumnsBasedOnData(int minWidth, int mxWidth) {
    resizeColumnsBasedOnData(minWidth, mxWidth, 10, 0);
  }


  /**
   * Get a value from the table. If this is a VA table model that has been possibly truncated, get the untruncated
   * version that is in memory only.
   * @param row The row number.
   * @param col The column number.
   * @return The value from the table at the given row and column.
   */
  public Object getValueAtIfInMemory(int row, int col) {
    TableModel mdl = getModel();
    if (mdl instanceof VaResultSetModel) {
      VaResultSetModel mdlc = (VaResultSetModel) mdl;
      return mdlc.getValueAtForDisplayIfInMemory(convertRowIndexToModel(row), convertColumnIndexToModel(col));
    }
    return mdl.getValueAt(convertRowIndexToModel(row), convertColumnIndexToModel(col));
  }


  /**
   * Set the column widths for the table based upon the data in the table.
   * @param minWidth The minimum width of the columns
   * @param maxWidth The maximum width of the columns
   * @param padding The padding added to each column (so the columns aren't flush with each other).
   * @param headerPadding Extra header padding (currently unused)
   */
  public void resizeColumnsBasedOnData(int minWidth, int maxWidth, int padding, final int headerPadding) {
    // Widths are indexed by view column, and getValueAtIfInMemory converts both indexes to model
    // ones.
    int[] newWidths = new int[getColumnCount()];
    Canvas c = new Canvas();
    FontMetrics onm = c.getFontMetrics(getFont());

    try {
      int numRows = getRowCount();
      int numCols = getColumnCount();
      for (int i = 0; i < numRows; ++i) {
        for (int j = 0; j < numCols; ++j) {
          Object value = getValueAtIfInMemory(i, j);
          int length = 0;
          if (null != value) {
            if (value instanceof Component) {
              length = padding + ((Component) value).getPreferredSize().width;
            } else if (value instanceof Icon) {
              Icon icon = (Icon) value;
              length = padding + icon.getIconWidth();            
            } else {
              // Text cells get 4 pixels on top of the padding; components and icons get only the
              // padding.
              length = 4 + padding + onm.stringWidth(value.toString());
            }          
            // A width is only raised and clamped to the min and max range; a column whose cells
            // are all null stays at zero until the header pass.
            if (newWidths[j] < length) {
              newWidths[j] = Math.max(minWidth, Math.min(maxWidth, length));
            }
          }
        }
      }

      // do headers second
      for (int i = 0; i < getColumnModel().getColumnCount(); ++i) {
        Object value = getColumnModel().getColumn(i).getHeaderValue();
        if (null == value) {
          value = getColumnName(i);
        }

        TableCellRenderer invr = getColumnModel().getColumn(i).getHeaderRenderer();
        if (null == invr) {
          invr = getTableHeader().getDefaultRenderer();
        }
        if (invr instanceof AcsSortColumnHeaderRenderer) { // SORTABLE
          AcsSortColumnHeaderRenderer acr = (AcsSortColumnHeaderRenderer) invr;
          int colWidth = acr.getWrappedPreferredWidth(getFont(), value);
          colWidth += 10;
          newWidths[i] = Math.max(newWidths[i], colWidth);
        } else { // NOT SORTABLE
          Component invc = invr.getTableCellRendererComponent(this, value, true, true, -1, i);
          int invw = invc.getPreferredSize().width + 8;
          newWidths[i] = Math.max(newWidths[i], invw);
        }
      }
    } catch (Exception e) {
      AcsLogUtil.logFine(e.toString());
    } 

    setAutoResizeMode(AUTO_RESIZE_OFF);
    try {
      // The widths are applied on the event thread, and this call waits for them to be set.
      AcsGuiUtils.runSynchronouslyOnEDT(new Runnable() {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
            "";
        
        public void run() {
          setColumnWidths(newWidths);
        }
      });
    } catch (InterruptedException e) {
      AcsLogUtil.logFine(e.toString());
    }
  }

  /**
   * Get the column widths of the table
   * 
   * @return The column widths of the table
   */
  public int[] getColumnWidths() {
    int[] retval = new int[getColumnCount()];

    TableColumnModel cma = getColumnModel(); // column model accessor
    for (int i = 0; i < retval.length; ++i) {
      retval[i] = cma.getColumn(i).getWidth();
    }

    return retval;
  }

  /**
   * Helper to set sortability via a boolean
   * 
   * @param value True if the table is sortable, false otherwise.
   */
  public void setSortable(boolean value) {
    setRowSorter(value ? new TableRowSorter(getModel()) : null);
  }

  /**
   * A number that can be formatted and compare for sorting.
   * 
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
             "5733-XJ1\n" +
             "(C) Copyright IBM Corp. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  static public class FormattedNumber extends Number implements Comparable<FormattedNumber>
  {
    private static final long serialVersionUID = 1L;
    private final Number m_num;
    private final String m_formatted;
    
    /**
     * Constructor
     * @param num The number
     * @param str The string to be displayed.
     */
    public FormattedNumber(Number num, String str)
    {
      m_formatted = str;
      m_num = num;
    }
    
    /**
     * @see java.lang.Number#intValue()
     */
    public int intValue() {
      return m_num.intValue();
    }

    /**
     * @see java.lang.Number#longValue()
     */
    public long longValue() {
      return m_num.longValue();
    }

    /**
     * @see java.lang.Number#floatValue()
     */
    public float floatValue() {
      return m_num.floatValue();
    }

    /**
     * @see java.lang.Number#doubleValue()
     */
    public double doubleValue() {
      return m_num.doubleValue();
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
      return m_formatted;
    }

    /**
     * @see java.lang.Comparable#compareTo
     */
    @SuppressWarnings("unchecked")
    public int compareTo(FormattedNumber o) {
      // Numbers are compared by their own ordering when possible; mixed types that throw fall back
      // to comparing their text, so the sort never fails.
      if (m_num instanceof Comparable) {
        try {
          return ((Comparable)m_num).compareTo(o.m_num);
        }catch (Exception e1) {
          // a broken Comparable must not break the sort
        }
      }
      
      return ("" + m_num).compareTo("" + o.m_num);
    } 
  }

  /**
   * Defines the id that the table columns rearrangement etc is keyed on.
   * @param stickyId The ID to define.
   */
  public void setStickyColumnsId(final String stickyId) {
    AcsStickyColumnModel cma;               // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    }catch (ClassCastException e) {
      throw new UnsupportedOperationException("Column model does not support this.", e);
    }
    
    cma.setStickyId(stickyId);
    AcsGuiUtils.offThreadRepaint(this);
  }
  
  /**
   * Save the state for the table. That is, the column ordering, widths, and sorting rules (if any) are saved
   * @param ignoreNonVisibleColumns True if non visible columns are to be ignored, false if they are to be saved.
   * @param forceSave Normally, the properties are only saved when there is a material change in them. Setting this true causes them to be written.
   * @throws AcsSettingsManagerException Thrown if there is a problem saving the properties.
   */
  public void saveStickyColumnsInfo(boolean ignoreNonVisibleColumns, boolean forceSave) throws AcsSettingsManagerException {
    AcsStickyColumnModel cma; // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    } catch (ClassCastException e) {
      throw new UnsupportedOperationException("Column model does not support this.", e);
    }

    cma.saveStickyData(ignoreNonVisibleColumns, forceSave);
  }
  
  /**
   * Gets the currently used sticky ID for the table
   * @return The sticky ID for the table.
   */
  public String getStickyColumnsId() {
    AcsStickyColumnModel cma;               // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    }catch (ClassCastException e) {
      throw new UnsupportedOperationException("Column model does not support this.", e);
    }
    
    return cma.getStickyId();
  }
  
  /**
   * Can be used to change the visibility for a column, addressed by its index in the underlying data model.
   * 
   * @param col The column in the model.
   * @param item Whether the column will be shown.     
   */
  public void setColumnVisibleByDataModelIndex(final int col, boolean item) {
    AcsStickyColumnModel cma;                 // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    }catch (ClassCastException e) {
      throw new UnsupportedOperationException("Column model does not support this.", e);
    }
    cma.setColumnVisibleByDataModelIndex(col, item);    
    AcsGuiUtils.offThreadRepaint(this);
  }
  
  /**
   * Apply the sticky column info for the current sticky ID.
   */
  public void applyStickyColumnInfo() {
    AcsStickyColumnModel cma;                     // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    }catch (ClassCastException e) {
      throw new UnsupportedOperationException("Column model does not support this.", e);
    }
    cma.applyStickyId();
    AcsGuiUtils.offThreadRepaint(this);
  }
  
  /**
   * Can be used to find out if sticky info is going to be used with this table
   * 
   * @return true if there is sticky column info for the table and false otherwise
   */
  public boolean isStickyColumnInfoPresent() {
    AcsStickyColumnModel cma;                       // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    }catch (ClassCastException e) {
      return false;
    }
    return cma.isStickyDataPresent();
  }
  
  
  /**
   * Bring up the column enablement and arrangement dialog
   */
  public void showCustomizeColumnsDialog() {
    AcsStickyColumnModel cma;               // columns model accessor
    try {
      cma = (AcsStickyColumnModel) getColumnModel();
    }catch (ClassCastException e) {
      throw new UnsupportedOperationException("Column model does not support this.", e);
    }
    new AcsColumnCustDialog(this, cma).setVisible(true);
    AcsGuiUtils.offThreadRepaint(this);
  }
  
  /**
   * Returns the selected rows in ascending order.
   * @see javax.swing.JTable#getSelectedRows
   */
  public int[] getSelectedRows() {
    int[] ia = super.getSelectedRows();
    // Selected view rows are returned ascending regardless of how they were selected.
    Arrays.sort(ia);
    return ia;  
  }
  
  /**
   * Helper to get rows in descending order.
   * @return The rows that are selected in the table in descending order.
   */
  public Integer[] getSelectedRowsInDescendingOrder() {
    // Descending order lets callers delete rows one by one without shifting indexes still to be
    // processed.
    int[] raw = super.getSelectedRows();
    List<Integer> lst = new ArrayList<Integer>(raw.length);
    for (int cur : raw) {
      lst.add(cur);
    }
    Integer[] inrs = lst.toArray(new Integer[raw.length]);            // put into array
    Arrays.sort(inrs, Collections.reverseOrder());                    // sort downward
    return inrs;
  }
  
  // Helpers for setting colored header rows support
  
  
  protected List<Integer> m_headerRows  = Arrays.asList(new Integer[]{});
  
  /**
   * Helper for making a group of rows be used to bound columns as a header.
   * @param rows The row numbers to use for the headers.
   */
  public void setHeaderRows(Integer...rows) {
    // A null argument resets to an empty list, so the renderer never sees null.
    if (null == rows) {
      m_headerRows = Arrays.asList(new Integer[]{});
    } else {
      m_headerRows = Arrays.asList(rows);
    }
  }
 
  /**
   * Place a particular icon next to the value of a row. 
   * @param icon The icon to place.
   * @param rows The integer row number to place it at.
   */
  public void setRowIcon(Icon icon, Integer... rows) {
    for (Integer i : rows) {
      m_customIcons.put(i, icon);
    }
  }
  
  /**
   * Clear the set row icons.
   */
  public void clearRowIcons() {
    m_customIcons.clear();
  }
  
  /**
   * Clears the expanded rows and row icons, then sets the new model.
   * (The fields may still be null when called from the JTable constructor.)
   * @param model The model to use
   */
  public void setModel(TableModel model) {
    // JTable's constructor calls setModel before these fields are initialised, so they may still
    // be null here.
    if (null != m_multiLineRows) {
      m_multiLineRows.clear();
    }
    if (null != m_customIcons) {
      m_customIcons.clear();
    }
    super.setModel(model);
  }
    
  /**
   * True if the multi-line workings should be enabled
   */
  public boolean m_isMultilineEnabled = false;
  
  /**
   * Rows that are expanded for word wrap
   */
  protected final Set<Integer> m_multiLineRows    = new HashSet<Integer>();
  
  /**
   * Expand the row height for a single row so that all of the text fits neatly into the line,
   * after resetting the previously expanded rows.
   * 
   * @param rowNum The row number to work on
   * @param state the next state for the row. true it is expanded, false it is not
   * @param maxHeight The maximum allowable row height
   * @return true if the row's needed height exceeds the maximum allowable height
   */
  public boolean expandRowHeightForWordWrap(int rowNum, boolean state, int maxHeight) {
    
    // first clean up the old expansions if they are present
    // but first grab the list of rows to expand  
    Integer[] expandedRows = m_multiLineRows.toArray(new Integer[]{});
    
    // clear the list so the old rows are measured unwrapped
    m_multiLineRows.clear();
    // Every previously expanded row is re-measured at its unwrapped height, so only one row stays
    // expanded after this call; expanding row 7 while row 3 is expanded collapses row 3.
    for (Integer cur : expandedRows) {
      // calc the max row height
      int maxRowHeight = 5;   
      // Now, loop through the columns and set the height
      for (int col = 0; col < getColumnCount(); col++) {
        // The row height depends on the column width, so any column
        // change needs to force an update to this expansion
        Component comp = m_shaderRenderer.getTableCellRendererComponent(this,
            getValueAt(cur, col), true, true, cur, col);
        // Must expand because the preferred size is based off a default column size
        comp.setSize(getColumnModel().getColumn(col).getWidth(), 5);

        // Now check height is not larger than current max
        Dimension dmPrefSize = comp.getPreferredSize( );
        int rowHeight = dmPrefSize.height;
        // if greater, set it
        maxRowHeight = Math.max(maxRowHeight, rowHeight);       
      } // end for columns
      setRowHeight(cur, Math.min(maxHeight, maxRowHeight));
    } 
    // that should have cleaned up all of the pre-existing rows, now add the row that was passed
    // clear the list to account for the current state instructions
    m_multiLineRows.clear();
    // The target row is added to the set before measuring, so the renderer returns a wrapping
    // JTextArea for its String cells and the measured height includes every wrapped line.
    if (state) {
      m_multiLineRows.add(rowNum);
    }
    // now calculate the required height
    // calc the max row height
    int maxRowHeight = 5;   
    // Now, loop through the columns and set the height
    for (int col = 0; col < getColumnCount(); col++) {
      
      // The row height depends on the column width, so any column
      // change needs to force an update to this expansion
      Component comp = m_shaderRenderer.getTableCellRendererComponent(this,
          getValueAt(rowNum, col), true, true, rowNum, col);
      // Must expand because the preferred size is based off a default column size
      comp.setSize(getColumnModel().getColumn(col).getWidth(), 5);

      Dimension dmPrefSize = comp.getPreferredSize( );
      int rowHeight = dmPrefSize.height;
      // if greater, set it
      maxRowHeight = Math.max(maxRowHeight, rowHeight);       
    } // end for columns

    // does the row need more than the allowed height?
    boolean didExceed = maxRowHeight > maxHeight;

    // set the height for this row now and then we are out of here
    setRowHeight(rowNum, Math.min(maxHeight, maxRowHeight));
    return didExceed;

  } 

  /**
   * Helper to get rows that are expanded
   * @return The rows that have been expanded by any means.
   */  
  public Integer[] getExpandedRows() {
    return m_multiLineRows.toArray(new Integer[]{});
  }
  
  /**
   * Toggle a row with word wrap. If the needed height exceeds the max
   * allowable height, then it will be scroll-able.
   * @param rowNum The row number to work on
   * @param maxAlloable The maximum allowable row height
   * @return true if the row's needed height exceeds the maximum allowable height 
   */
  public boolean toggleRowHeightForWordWrap(int rowNum, int maxAlloable) {

    boolean rightAnswer = false;
    // The current state is read before the call because expandRowHeightForWordWrap clears the set;
    // an expanded row is collapsed and any other row is expanded.
    boolean state = m_multiLineRows.contains(rowNum);

    rightAnswer =  expandRowHeightForWordWrap(rowNum, !state, maxAlloable);
    
    return rightAnswer;
  }
  
    /**
     * Toggle a row with word wrap.
     * @param rowNum The row number to work on
     */
    public void toggleRowHeightForWordWrap(int rowNum)
    {
      toggleRowHeightForWordWrap(rowNum, Integer.MAX_VALUE);
    }

  private volatile boolean m_isSortableCols = true;
  public void setColumnsExpectedToBeSortable(boolean isSortable) {
    m_isSortableCols = isSortable;
    // Every current column gets a fresh header renderer; columns added later do not.
    for (Iterator iter = Collections.list(getColumnModel().getColumns()).iterator(); iter.hasNext();)
    {
      TableColumn col = (TableColumn)iter.next();
      col.setHeaderRenderer(new AcsSortColumnHeaderRenderer(isSortable ? AcsSortColumnHeaderRenderer.SortBehavior.SORT_UNSPECIFIED : AcsSortColumnHeaderRenderer.SortBehavior.SORT_NEVER));
    }
  }  
  public boolean isColumnsExpectedToBeSortable()  { return m_isSortableCols;  }
    
  /**
   * Columns are resized only when the font really changes; a first font or an equal font causes no
   * resize.
   */
  public void setFont(Font font) {
    Font oldFont = getFont();
    super.setFont(font);                               
    if (null != oldFont && (null == font || !font.equals(oldFont)))
    {                                                       // only resize when the font actually changed
      try {    
        AcsGuiUtils.runSynchronouslyOnEDT(new Runnable() {
          public static final String COPYRIGHT =
              "Licensed Materials - Property of IBM\n" +
              "5733-XJ1\n" +
              "(C) Copyright IBM Corp. 2012, 2017.\n" +
              "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
              "";

          // Font changes size columns from data between 50 and 750 pixels with 10 pixels of
          // padding.
          public void run() {  resizeColumnsBasedOnData(50, 750, 10, 16); }});
      }catch (InterruptedException e) {
        AcsLogUtil.logSevere(e);
      }
    }
  }

  
  /**
   * Column width changes alter how text wraps, so every expanded row is re-expanded at its new
   * height; a copy of the set is taken because each expand call clears and refills it.
   */
  public void fireColumnMarginChangedFromModel() {
    if (m_multiLineRows.isEmpty()) {
      return;
    }
    
    // keep track of which rows are expanded
    final Integer[] rows = m_multiLineRows.toArray(new Integer[]{});
    
    // loop and expand them again for the new column widths
    for (Integer eachRow : rows) {
      expandRowHeightForWordWrap(eachRow, true, Integer.MAX_VALUE);
    }
  }

  private int m_initialSortedColumn = 0;           // sort key applied whenever a row sorter is set
  private SortOrder m_initialSortOrder = SortOrder.ASCENDING;
  
  public void setInitialSortColumn(int sortColumn) {
    m_initialSortedColumn = sortColumn;
  }

  public void setInitialSortOrder(SortOrder SO) {
    m_initialSortOrder = SO;
  }


}
