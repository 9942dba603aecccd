/*
 * A LayoutManager2 that forwards every call to one FormLayout built from column and row spec
 * strings. Containers therefore lay out exactly as they would with the FormLayout itself. Because
 * it only forwards, the constraints given to add must be ones FormLayout accepts, such as the
 * CellConstraints the dialogs here pass.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * The form layout of the data transfer screens: columns and rows given as encoded specs, e.g.
 * "max(p;10px), max(p;20dlu):grow"; components are added with CellConstraints. The layout work
 * is done by a jgoodies FormLayout, which can't be subclassed.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferFormLayout implements LayoutManager2, Serializable {
  private static final long serialVersionUID = 1L;

  private final FormLayout m_layout;

  /**
   * FormLayout parses the strings. For example, "max(p;10px)" is the larger of the preferred size
   * and 10 pixels, and ":grow" lets a column or row take extra space.
   */
  public DataxferFormLayout(String columnSpecs, String rowSpecs) {
    m_layout = new FormLayout(columnSpecs, rowSpecs);
  }

  /**
   * Both add forms are forwarded, so components are tracked whichever add overload the container
   * calls.
   */
  @Override public void addLayoutComponent(String name, Component comp) { m_layout.addLayoutComponent(name, comp); }
  @Override public void addLayoutComponent(Component comp, Object constraints) { m_layout.addLayoutComponent(comp, constraints); }
  @Override public void removeLayoutComponent(Component comp) { m_layout.removeLayoutComponent(comp); }
  @Override public Dimension preferredLayoutSize(Container parent) { return m_layout.preferredLayoutSize(parent); }
  @Override public Dimension minimumLayoutSize(Container parent) { return m_layout.minimumLayoutSize(parent); }
  @Override public Dimension maximumLayoutSize(Container target) { return m_layout.maximumLayoutSize(target); }
  @Override public float getLayoutAlignmentX(Container target) { return m_layout.getLayoutAlignmentX(target); }
  @Override public float getLayoutAlignmentY(Container target) { return m_layout.getLayoutAlignmentY(target); }
  /**
   * Forwarded so FormLayout can drop any sizes it has worked out once the container's contents
   * change.
   */
  @Override public void invalidateLayout(Container target) { m_layout.invalidateLayout(target); }
  @Override public void layoutContainer(Container parent) { m_layout.layoutContainer(parent); }
}
