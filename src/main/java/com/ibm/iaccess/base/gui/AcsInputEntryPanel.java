/*
 * Builds a single-column form in which every row is its own FlowLayout panel holding a component,
 * usually preceded by a label, and stacked in a GridLayout whose row count grows by one per added
 * row. Each add method creates a row panel through getInnerPanel, fills it, then appends it with
 * addRowToGrid. m_innerPanels keeps every row ever added in that order, while hideRow and
 * showHiddenRow move panels out of and back into the main panel and record the hidden ones in
 * m_hiddenPanels. getPanel should be called after the rows are added, because it aligns label and
 * field sizes across all two-component rows before returning the container.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsInputEntryPanel implements AcsConstants
{
  /**
   * True until the first row is placed; the grid is created with one row already, so only later
   * rows need to grow it.
   */
  private boolean                         firstEntry = true;
  /**
   * Every row panel in creation order, hidden ones included, so indexes into this list count
   * hidden rows while positions in mainPanel do not.
   */
  private final List<JPanel>              m_innerPanels;
  /**
   * Rows currently removed from mainPanel; every entry here is also still in m_innerPanels.
   */
  private final List<JPanel>              m_hiddenPanels;
  private final JPanel                    mainPanel;
  private final GridLayout                layout;
  /**
   * Minimum preferred width for the second column, applied by setUniformPreferredSizes and changed
   * through setMinimumColumnTwoWidth.
   */
  private       int                       columnTwoWidth = 130;
  /**
   * Vertical gap read when a row panel is created, so setVerticalGap only affects rows added
   * afterwards.
   */
  private       int                       m_vgap = 5;
  public AcsInputEntryPanel()
  {
    m_innerPanels = new ArrayList<JPanel>();
    m_hiddenPanels= new ArrayList<JPanel>();
    layout = new GridLayout(1,1);
    mainPanel = new AcsJPanel(layout);
  }
  
  /**
   * Returns the component after the label, or the only component when the row holds one:
   * getComponent(1) then throws IndexOutOfBoundsException and control falls through to
   * getComponent(0). Out-of-range rows give null, and the row index counts hidden rows.
   */
  public Component getComponentAtRow(int row)
  {
    if (row >= 0 && row < m_innerPanels.size())
      try
      {
        return m_innerPanels.get(row).getComponent(1);
      }
      catch (IndexOutOfBoundsException idb) {}
    else return null;
    
    return m_innerPanels.get(row).getComponent(0);
  }
  
  /**
   * Returns the position of the row holding comp among visible rows, because each hidden row seen
   * so far, including the matching one, lowers the result by one. For example, with rows 0 to 2
   * and row 1 hidden, a component in row 2 gives 1. Returns -1 when nothing matches or an
   * exception is logged.
   */
  public int getRowForComponent(Component comp)
  {
    try
    {
      JPanel p;
      int offset = 0;
      for (int i=0; i < m_innerPanels.size(); i++)
      {
        p = m_innerPanels.get(i);
        
        if (m_hiddenPanels.contains(p))
          offset--;
        
        for (int j=0; j < p.getComponentCount(); j++)
        {
          if (p.getComponent(j).equals(comp))
            return i+offset;
        }
      }
    }
    catch (Exception e) { AcsLogUtil.logInfo(e); }
    
    return -1;
  }
  
  public JPanel getRow(int row)
  {
    if (row < 0 || row >= m_innerPanels.size())
      return null;
    return m_innerPanels.get(row);
  }
  
  /**
   * The label is linked to the button with setLabelFor, which lets assistive tools and the label's
   * mnemonic reach the button.
   */
  public JButton addJButtonRow(String labelText, String buttonText)
  {
    JPanel inner = getInnerPanel();
    JLabel label = (JLabel) inner.add(getLabel(labelText, null));
    JButton button = new JButton(AcsResourceUtil.___2(buttonText));

    label.setLabelFor(button);
    AcsCommon.setBackground(button);

    inner.add(button);
    addRowToGrid(inner);
    
    return button;
  }
  
  /**
   * A check box forms a one-component row, so setUniformPreferredSizes leaves it at its own size.
   */
  public JCheckBox addJCheckBoxRow(String text)
  {
    JPanel inner = getInnerPanel();
    JCheckBox button = new JCheckBox(AcsResourceUtil.___2(text));

    AcsCommon.setBackground(button);
    inner.add(button);
    addRowToGrid(inner);
    
    return button;
  }
  
  /**
   * Each value is passed through AcsResourceUtil.___2 before it goes into the combo box, keeping
   * the given order.
   */
  public AcsJComboBox addJComboBoxRow(String labelText, String... values)
  {
    JPanel       inner  = getInnerPanel();
    JLabel       label  = (JLabel) inner.add(getLabel(labelText, null));
    List<String> strs   = new ArrayList<String>();
    for (int i=0; i < values.length; i++)
      strs.add(AcsResourceUtil.___2(values[i]));
    
    AcsJComboBox combo = new AcsJComboBox(strs.toArray());
    label.setLabelFor(combo);
    inner.add(combo);
    addRowToGrid(inner);
    
    return combo;
  }
  
  public void addJComponentRow(JComponent component)
  {
    JPanel inner = getInnerPanel();
    
    inner.add(component);
    addRowToGrid(inner);
  }
  
  public void addJComponentRow(String labelText, JComponent component)
  {
    JPanel inner = getInnerPanel();
    JLabel label = (JLabel) inner.add(getLabel(labelText, null));
    
    label.setLabelFor(component);
    inner.add(component);
    addRowToGrid(inner);
  }

  /**
   * Two components without a label still form a two-component row, so they are sized together with
   * the label and field columns.
   */
  public void addJComponentRow(JComponent component1, JComponent component2)
  {
    JPanel inner = getInnerPanel();
    
    inner.add(component1);
    inner.add(component2);
    
    addRowToGrid(inner);
  }
  
  /**
   * The radio is added to bgroup so that only one button in that group can be selected at a time;
   * bgroup must not be null.
   */
  public JRadioButton addJRadioButtonRow(ButtonGroup bgroup, String text)
  {
    JPanel       inner = getInnerPanel();
    JRadioButton radio = new JRadioButton(AcsResourceUtil.___2(text));

    AcsCommon.setBackground(radio);
    bgroup.add(radio);
    inner.add(radio);
    addRowToGrid(inner);
    
    return radio;
  }

  public JTextField addJTextFieldRow(String labelText)
  {
    return addJTextFieldRow(labelText,null);
  }

  public JTextField addJTextFieldRow(String labelText, String tip)
  {
    return addJTextFieldRow(labelText,tip,"",true);
  }

  /**
   * The text and editable state are applied after the row is added; enabled false leaves the field
   * visible but read-only. A null or empty tip gives neither the label nor the field a tooltip.
   */
  public JTextField addJTextFieldRow(String labelText, String tip, String text, boolean enabled)
  {
    JPanel     inner  = getInnerPanel();
    JLabel     label  = (JLabel) inner.add(getLabel(labelText, tip));
    JTextField tField = getTextField(tip);

    label.setLabelFor(tField);
    inner.add(tField);
    addRowToGrid(inner);
    tField.setText(text);
    tField.setEditable(enabled);
    
    return tField;
  }

  /**
   * Matches only the component in the second slot of a row and returns the first slot when it is a
   * JLabel; hidden rows are searched too. Returns null otherwise.
   */
  public JLabel getJLabelByComponent(JComponent component)
  {
    try
    {
      for (int i=0; i < m_innerPanels.size(); i++)
      {
        if(m_innerPanels.get(i).getComponentCount() > 1 &&
           m_innerPanels.get(i).getComponent(1).equals(component))
        {
          Component label = m_innerPanels.get(i).getComponent(0);

          if (label instanceof JLabel)
            return (JLabel)label;
        }
      }
    }
    catch (Exception e) { AcsLogUtil.logInfo(e); }

    return null;
  }

  /**
   * Removes the first row containing component from the main panel and returns its index in the
   * full row list, which counts hidden rows; returns -1 when not found. The grid's row count is
   * not reduced.
   */
  public int hideRow(JComponent component)
  {
    try
    {
      JPanel p;

      for (int i=0; i < m_innerPanels.size(); i++)
      {
        p = m_innerPanels.get(i);

        for (int j=0; j < p.getComponentCount(); j++)
        {
          if (p.getComponent(j).equals(component))
          {
            m_hiddenPanels.add(p);
            mainPanel.remove(p);
            mainPanel.validate();
            return i;
          }
        }
      }
    }
    catch (Throwable t) { AcsLogUtil.logSevere(t); }

    return -1;
  }

  /**
   * index is a position in mainPanel, not in the full row list. The panel is inserted before it is
   * dropped from the hidden list, so if add throws for an out-of-range index, the row stays hidden
   * and false is returned.
   */
  public boolean showHiddenRow(JComponent component, int index)
  {
    try
    {
      JPanel p;

      for (int i=0; i < m_hiddenPanels.size(); i++)
      {
        p = m_hiddenPanels.get(i);

        for (int j=0; j < p.getComponentCount(); j++)
        {
          if (p.getComponent(j).equals(component))
          {
            mainPanel.add(p,index);
            m_hiddenPanels.remove(i);
            mainPanel.validate();
            return true;
          }
        }
      }
    }
    catch (Throwable t) { AcsLogUtil.logSevere(t); }

    return false;
  }

  /**
   * Walks every component below mainPanel; hidden rows are not attached to it, so they keep their
   * current state.
   */
  public void setChildrenEnabled(boolean enabled)
  {
    recursiveChildrenEnable(mainPanel.getComponents(), enabled);
  }
  
  public void setMinimumColumnTwoWidth(int minWidth)
  {
    if (minWidth >= 0)
      columnTwoWidth = minWidth;
  }

  /**
   * Recomputes the shared column sizes on every call, so rows added later are aligned the next
   * time this is called.
   */
  public JPanel getPanel()
  {
    setUniformPreferredSizes();
    return mainPanel;
  }
  
  /**
   * GridLayout(1,1) already holds one row, so the first call only clears firstEntry; after three
   * rows have been added the layout has 3 rows.
   */
  private void addRowToGrid(JPanel innerPanel)
  {
    if (firstEntry)
      firstEntry = false;
    else
      layout.setRows(layout.getRows()+1);

    mainPanel.add(innerPanel);
  }
  
  /**
   * Registers the panel in m_innerPanels before any component is added to it; rows are
   * leading-aligned with a 10-pixel horizontal gap.
   */
  private JPanel getInnerPanel()
  {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, m_vgap));
    m_innerPanels.add(panel);
    return panel;
  }

  private JLabel getLabel(String text, String tip)
  {
    JLabel label = new JLabel(AcsResourceUtil.___2(text));
    
    if (tip != null && tip.length() > 0)
      label.setToolTipText(AcsResourceUtil.___2(tip));
    
    return label;
  }

  /**
   * Returns this so calls can be chained, e.g. new AcsInputEntryPanel().setVerticalGap(2).
   */
  public AcsInputEntryPanel setVerticalGap(int vGap)
  { m_vgap = vGap;
    return this;
  }

  private JTextField getTextField(String tip)
  {
    JTextField tField = new JTextField();
    
    if (tip != null && tip.length() > 0)
      tField.setToolTipText(AcsResourceUtil.___2(tip));
    
    return tField;
  }
  
  /**
   * Gives every two-component row the same label size and field size, so the columns line up. The
   * largest width and the largest height are kept separately. For example, 80x20 followed by 60x25
   * gives 80x25.
   */
  private void setUniformPreferredSizes()
  {
    Dimension dim0 = new Dimension(0,0);
    Dimension dim1 = new Dimension(0,0);
    Dimension tmpDim;
    
    // Rows with one or with more than two components are skipped here; hidden rows still take
    // part.
    for (int i=0; i < m_innerPanels.size(); i++)
    {
      if (m_innerPanels.get(i).getComponentCount() == 2)
      {
        tmpDim = m_innerPanels.get(i).getComponent(0).getPreferredSize();
        if (tmpDim.width > dim0.width || tmpDim.height > dim0.height)
          dim0.setSize(Math.max(dim0.width, tmpDim.width), Math.max(dim0.height, tmpDim.height));
        
        tmpDim = m_innerPanels.get(i).getComponent(1).getPreferredSize();
        if (tmpDim.width > dim1.width || tmpDim.height > dim1.height)
          dim1.setSize(Math.max(dim1.width, tmpDim.width), Math.max(dim1.height, tmpDim.height));
      }
    }
    
    // Column two is widened to at least columnTwoWidth; with the default 130, a widest field of
    // 100 becomes 130 wide while keeping its height.
    if (dim1.width < columnTwoWidth)
      dim1.setSize(columnTwoWidth, dim1.height);
    
    for (int i=0; i < m_innerPanels.size(); i++)
    {
      if (m_innerPanels.get(i).getComponentCount() == 2)
      {
        m_innerPanels.get(i).getComponent(0).setPreferredSize(dim0);
        m_innerPanels.get(i).getComponent(1).setPreferredSize(dim1);
      }
    }
  }
  
  /**
   * Enables or disables each non-null component, then recurses into its children, since every AWT
   * and Swing component here is a Container, so nested panels and their contents are reached too.
   */
  private void recursiveChildrenEnable(Component[] comps, boolean enabled)
  {
    if (comps != null)
    {
      for (int i=0; i < comps.length; i++)
      {
        if (comps[i] != null)
        {
          comps[i].setEnabled(enabled);
          if (comps[i] instanceof Container)
          {
            recursiveChildrenEnable(((Container)comps[i]).getComponents(), enabled);
          }
        }
      }
    }
  }
}
