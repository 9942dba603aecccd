/*
 * Shows plan node attributes in a table whose one renderer tints cells changed by the last refresh
 * and highlights the first search match in each cell. The search text and ignore-case flag live in
 * the SearchRenderer and are set through setPattern. Rendering a cell calls highlightSearchWord,
 * which records each matching row in rowsWithHighlights. scrollToNextSearchHit renders every cell
 * to fill that list, then moves one recorded row per call; resetHighlightsCollection is what
 * starts the stepping over, since setPattern does not clear the list. Highlighting and
 * countSearchHits both use getMatcher, which compiles the search text as a regular expression.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
public class VeAttributesTable extends AcsJTable
{
  private static final long serialVersionUID = 1L;

  /**
   * One renderer instance serves every column, returned by both getDefaultRenderer overloads, so
   * its text field and pattern state are shared by all cells.
   */
  private final TableCellRenderer m_shaderRenderer = new SearchRenderer();
  final VisualExplain m_ve;

  /**
   * Rows in the order their first hit was recorded, whether while painting or during the scan in
   * scrollToNextSearchHit; the contains check keeps each row once.
   */
  private ArrayList<Integer> rowsWithHighlights = new ArrayList<Integer>();
  /**
   * Index into rowsWithHighlights of the row last scrolled to; -1 means none yet, so the next step
   * goes to index 0.
   */
  private int highlightIterator = -1;
  

  
  public VeAttributesTable(VisualExplain ve)
  {
    m_ve = ve;
    // Boolean.getBoolean reads a JVM system property, so the Dialog font is used only when the
    // program runs with that property set to true; style and size come from the current font.
    if (Boolean.getBoolean("com.ibm.iaccess.VEDialogFont")) //$NON-NLS-1$
    {
      Font dialogFont = new Font("Dialog", getFont().getStyle(), getFont().getSize()); //$NON-NLS-1$
      setFont(dialogFont);
    }
  }
  
  public ArrayList<Integer> getRowsWithHighlights()
  {
    return rowsWithHighlights;
  }
  
  public Component highlightIfRefreshedData(Component c, VeNodeAttribute attrib, Color color)
  {
    if (m_ve.wasUpdatedByLastRefresh(attrib))
    {
      c.setBackground(color);
    }
    return c;
  }
  
  public void resetHighlightsCollection()
  {
    highlightIterator = -1;
    rowsWithHighlights = new ArrayList<Integer>();
  }
  
  
  @Override
  public TableCellRenderer getDefaultRenderer(Class columnClass)
  {
    return m_shaderRenderer;
  }

  
  public SearchRenderer getDefaultRenderer()
  {
    return (SearchRenderer)m_shaderRenderer;
  }
  
  
  public Component highlightSearchWord(Component component, VeDiagramPanel.AttributesTableModel model, int row, boolean selected)
  {
    Color color = Color.GREEN;
    
    if(selected)
    {
      color = color.darker();
    }
    
    if(component instanceof JLabel){
      // When pattern equals prev, as setPattern leaves it when only the ignore-case flag changed,
      // the label is returned as is with no search highlight.
      if(getDefaultRenderer().pattern != null &&
              getDefaultRenderer().pattern.equals(getDefaultRenderer().prev)){
        return component;
      }
      // A JLabel cannot show highlights, so its text, colours, font and border are copied into the
      // shared text field, which is returned in its place; highlights left from the previous cell
      // are cleared first.
      Highlighter highlighter = getDefaultRenderer().field.getHighlighter();
      highlighter.removeAllHighlights();
      String text = ((JLabel)component).getText();
      Color bg = ((JLabel)component).getBackground();
      Color fg = ((JLabel)component).getForeground();
      Font font = ((JLabel)component).getFont();
      Border border = ((JLabel)component).getBorder();
      getDefaultRenderer().field.setText(text);
      getDefaultRenderer().field.setFont(font);
      getDefaultRenderer().field.setBackground(bg);
      getDefaultRenderer().field.setForeground(fg);
      getDefaultRenderer().field.setBorder(border);
      getDefaultRenderer().field.setSelectedTextColor(Color.red);
      Matcher matcher = this.getMatcher(text);
      if(matcher == null)
      {
        return getDefaultRenderer().field;
      }
      // find runs once, so only the first match in a cell is highlighted: for text "cost cost" and
      // pattern "cost", only offsets 0 to 4 are painted.
      if(matcher.find())
      {
        int start = matcher.start();
        int end = matcher.end();
        try 
        {
          highlighter.addHighlight(start, end, new DefaultHighlighter.DefaultHighlightPainter(color));
          if (!rowsWithHighlights.contains(row))
          {
            rowsWithHighlights.add(row);
          }
        } 
        catch (BadLocationException ex)
        {
          AcsLogUtil.logFine(ex);
          ex.printStackTrace();
        }
      }
      return getDefaultRenderer().field;
    }
    else if(component instanceof JTextComponent)
    {
      if(getDefaultRenderer().pattern != null &&
              getDefaultRenderer().pattern.equals(getDefaultRenderer().prev)){       
        return component;
      }
      Matcher matcher = this.getMatcher(((JTextComponent) component).getText());
      if(matcher == null)
      {
        return component;
      }
      if(matcher.find())
      {
        int start = matcher.start();
        int end = matcher.end();
        try
        {
          ((JTextArea) component).getHighlighter().addHighlight(start, end, new DefaultHighlighter.DefaultHighlightPainter(color));
          if (!rowsWithHighlights.contains(row))
          {
            rowsWithHighlights.add(row);
          }
        }
        catch (BadLocationException ex)
        {
          ex.printStackTrace();
          AcsLogUtil.logFine(ex);
        }
      }
    }
    return component;
  }
  
  
  /**
   * Counts cells, not matches: a cell holding the pattern twice adds one. Each model value is cast
   * to String, so the model must hold strings or null; null cells give no matcher and are skipped.
   */
  public int countSearchHits()
  {
    int searchHits = 0;
    int rowCount = this.getModel().getRowCount();
    int columnCount = this.getModel().getColumnCount();
    for(int row = 0; row < rowCount; row++)
    {
      for(int column = 0; column < columnCount; column++)
      {
        String text = (String)this.getModel().getValueAt(row, column);
        Matcher matcher = this.getMatcher(text);
        if(matcher != null && matcher.find())
        {
          searchHits++;
        }
      }
    }
    
    return searchHits;
  }
  
  /**
   * Returns null for null text or a null or empty pattern. The pattern is compiled as a regular
   * expression, so characters such as '.' or '(' act as regex syntax, and an invalid pattern
   * also returns null.
   */
  private Matcher getMatcher(String text)
  {
    if(text != null && getDefaultRenderer().pattern != null && !getDefaultRenderer().pattern.isEmpty())
    {
      if(getDefaultRenderer().isIgnoreCase)
      {
        // The lower-cased pattern is written back into the renderer: after an ignore-case search
        // for "Cost" the stored pattern is "cost", so a later setPattern("Cost", true) counts as a
        // change.
        getDefaultRenderer().pattern = getDefaultRenderer().pattern.toLowerCase();
        text = text.toLowerCase();
      }
      Pattern pattern;
      try
      {
        pattern = Pattern.compile(getDefaultRenderer().pattern);
      }
      catch (PatternSyntaxException ex)
      {
        AcsLogUtil.logFine(ex);
        return null;
      }
      return pattern.matcher(text);
    }
    return null;    
  }
  
  @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  class SearchRenderer extends ShaderRenderer implements TableCellRenderer
  { 
    private final Color REFRESH_COLOR = VeConstants.HIGHLIGHT_REFRESH_COLOR;
    /**
     * One field is reused for every JLabel cell; this works because a JTable paints each renderer
     * component before asking for the next.
     */
    private final JTextField field = new JTextField();
    private String pattern = "";
    private String prev;
    private boolean isIgnoreCase = false;
    /**
     * The pattern is compared by value, so an equal string held in a different object does not
     * count as a change and leaves prev as it was.
     */
    public void setPattern(String pattern, boolean ignore)
    {
      if(!(pattern == null ? this.pattern == null : pattern.equals(this.pattern)) || (ignore != this.isIgnoreCase))
      {
        this.prev = this.pattern;
        this.pattern = pattern;
        this.isIgnoreCase = ignore;
      }
    }    
    
    public SearchRenderer()
    {
      super();
  
            
      field.setOpaque(true);
      field.setBorder(BorderFactory.createEmptyBorder());
      field.setForeground(Color.BLACK);
      field.setBackground(Color.WHITE);
      field.setEditable(false);
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
      // The base shading comes first, then the refresh tint, then the search highlight, so a found
      // word is painted over a refreshed background.
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
      
      final VeDiagramPanel.AttributesTableModel model = (VeDiagramPanel.AttributesTableModel)table.getModel();
      VeNodeAttribute tempAttributeItem = model.getVeTableItemDescriptor(row);
      
      component = highlightIfRefreshedData(component, tempAttributeItem, REFRESH_COLOR);
      return highlightSearchWord(component, (VeDiagramPanel.AttributesTableModel)table.getModel(), row, isSelected);
    }
  }

  public boolean scrollToNextSearchHit()
  {
    // Every cell is rendered without being painted so that highlightSearchWord records rows that
    // are not on screen.
    for (int i = 0; i < this.getRowCount(); i++)
    {
      for (int j = 0; j < this.getColumnCount(); j++)
      {
        Object value = this.getValueAt(i, j);
        m_shaderRenderer.getTableCellRendererComponent(this, value, false, false, i, j);
      }    
    }
    ArrayList<Integer> list = this.getRowsWithHighlights();
    if (list.size() == 0)
    {
      return false;
    }
    
    // Stepping stops at the end instead of wrapping: with recorded rows 2, 5 and 9, three calls
    // select those rows and the fourth returns false until resetHighlightsCollection sets the
    // index back to -1.
    int index = highlightIterator + 1;
    if (index >= list.size())
    {
      return false;
    }
    
    int row = list.get(index);
    highlightIterator = index;
    this.scrollRectToVisible(new Rectangle(this.getCellRect(row, 0, true)));
    this.setRowSelectionInterval(row, row);
    return true;
  }

  }
