/*
 * Builds the color remapping editor: a tree of categories and their attributes, plus a card pane
 * with one DataPanelColorChoice per tree node. buildTree reads the ColorRemapModel to create the
 * nodes and panels. It fills each attribute panel with colors from ColorRemapWork and registers
 * this object as that panel's color bar listener. Selecting a node shows the matching panel, and
 * for an attribute node it also pushes the current colors into that panel. Attribute panels are
 * found again by name, which is the property name followed by the category index. dpCC_Objs holds
 * every panel so that setObject, setData, setProperties and getProperties reach each one.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;
import com.ibm.eNetwork.beans.HOD.ColorRemapAttribute;
import com.ibm.eNetwork.beans.HOD.ColorRemapCategory;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.ColorRemapModelVT;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JSplitPane;

public class DataPanelColorRemap extends DataPanel implements HTreeListener, ColorBarListener
{
  /**
   * Node types stored in each ColorNode; nodeSelected uses them to tell a category click from an
   * attribute click.
   */
  private final int CATEGORY = 0;
  private final int ATTRIBUTE = 1;
  /**
   * Every category panel gets this name. getRightPanel never matches it, because the names it
   * looks for end in a category-index digit.
   */
  private final String COLOR = "EMPTY";
  private HODRightPane rightPane = new HODRightPane();
  /**
   * Maps each tree node to its label; nodeSelected uses it for category nodes, and setSelectedNode
   * is handed it to find a node by label.
   */
  private Hashtable panelTable = new Hashtable();
  private HTreeNode node = null;
  private HTreeNode childNode = null;
  private HTree tree;
  private DataPanelColorChoice dpColorChoice;
  private Vector dpCC_Objs;
  private String label;
  /**
   * Holds the first category's label, which is selected and shown once construction ends; it stays
   * empty when the model has no categories.
   */
  private String showThis = "";
  private String treeTitle;
  private ColorRemapWork colorRemap;
  private ColorRemapModel model;
  private Color fgColor;
  private Color bgColor;
  /**
   * Index the selected category and attribute; getRightPanel, setColors and setActFieldAttr all
   * read them.
   */
  private int currentCat;
  private int currentAttr;

  public DataPanelColorRemap(ColorRemapWork c, ColorRemapModel m, Environment e)
  {
    super(e, false);

    colorRemap = c;
    model = m;

    dpCC_Objs = new Vector();

    setLayout(new BorderLayout());

    treeTitle= e.getMessage("clrmp","KEY_CLRMAP_TREE_TITLE");
    tree = new HTree(this, treeTitle)
    {
      public Dimension getPreferredSize()
      {
        return super.getPreferredSize();
      }
    };

    dpCC_Objs.removeAllElements();

    // The tree, rightPane and dpCC_Objs must exist before this runs, and done() later selects the
    // showThis label that it sets.
    buildTree(model);

    HScrollPane scrollPane = new HScrollPane(tree, HScrollPane.SCROLLBARS_AS_NEEDED);

    HSplitPane hSplitPane = new HSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane, rightPane);

    this.add(hSplitPane, "Center");

// JDK 1.4 version
    if (HODJVMProperties.getMajorVersion() >= 14)
    {
      // setFocusable is looked up on this class but declared on java.awt.Component, so the same
      // Method can be invoked on both scroll bars to take them out of focus traversal. Any failure
      // is printed, and construction carries on.
      try
      {
        Class<?>[] paramType1 = new Class[1];
        paramType1[0] = boolean.class;

        Class<?> thisClass = this.getClass();
        Method setFocuableMethod = thisClass.getMethod("setFocusable", paramType1);
        if (setFocuableMethod != null)
        {
          Object[] args1 = new Object[1];

          args1[0] = new Boolean(false);
          setFocuableMethod.invoke(scrollPane.getVerticalScrollBar(), args1);
          setFocuableMethod.invoke(scrollPane.getHorizontalScrollBar(), args1);
        }
      }
      catch (Exception e1)
      {
        e1.printStackTrace();
      }
    }

    // Runs after buildTree so the node for showThis exists; the right pane then shows the same
    // label.
    done();
    rightPane.show(showThis);
  }

  /**
   * For each category, adds a top-level node and an "EMPTY" panel shown under the category label.
   * For each attribute of that category, it then adds a child node and a panel. The fields label,
   * node, childNode and dpColorChoice are overwritten on every pass and end up holding the last
   * items created.
   */
  private void buildTree(ColorRemapModel m)
  {
    HTreeNode next = null;
    HTreeNode child = null;
    boolean firstOne = true;
    int i;
    int j;

    for (i = 0; i < m.getCategories().length; i++)
    {
      label = m.getCategories()[i].getName();
      node = new ColorNode(label, CATEGORY, i);
      tree.addNode(null, node);
      panelTable.put(node, label);
      if (firstOne)
      {
        showThis = label;
        firstOne = false;
      }
      dpColorChoice = new DataPanelColorChoice(env, COLOR);
      rightPane.add(label, dpColorChoice);
      dpCC_Objs.addElement(dpColorChoice);

      ColorRemapAttribute ca[] = m.getCategories()[i].getAttributes();
      String catName = m.getCategories()[i].getName();

      for (j = 0; j < ca.length; j++)
      {
        label = ca[j].getName();
        childNode = new ColorNode(label, ATTRIBUTE, j);
        tree.addNode(node, childNode);
        panelTable.put(childNode, label);
        boolean isActField = false;
        boolean isHiliteActive = false;
        String pName = ca[j].getPropertyName();
        if (pName.equals("actF"))
        {
          isActField = true;
          isHiliteActive = m.isHiliteEnabled();
        }

        // For example, property "actF" in category 2 gives the panel name "actF2", the same
        // pattern getRightPanel rebuilds.
        String name = pName + i;

        Color[] colors = colorRemap.getColors(i, j);
        boolean[] res = getFgBgState(i, j);
        // A color that getFgBgState marks as not applying is replaced by null before it reaches
        // the panel.
        if (!res[0])
          colors[0] = null;
        if (!res[1])
          colors[1] = null;

        boolean usesScreenBgColor = colorRemap.usesScreenBgColor(i, j);

        // The VT category whose name matches the localized KEY_CLRMAP_VT_AA text gets both colors
        // with the fifth argument true and the screen-background, active-field and hilite flags
        // false. The cRC and cCS attributes get only a foreground color, and every other attribute
        // gets both colors.
        if ((m instanceof ColorRemapModelVT) && env.getMessage("clrmp", "KEY_CLRMAP_VT_AA").equals(catName))
        {
          dpColorChoice = new DataPanelColorChoice(env, name, colors[0], colors[1], true, false, false, false);
        }
        else if (pName.equals("cRC") || pName.equals("cCS"))
        {
          dpColorChoice = new DataPanelColorChoice(env, name, colors[0], null, false, usesScreenBgColor, isActField, isHiliteActive);
        }
        else
        {
          dpColorChoice = new DataPanelColorChoice(env, name, colors[0], colors[1], false, usesScreenBgColor, isActField, isHiliteActive);
        }
        
        if (isActField)
        {
          String tabStop = env.getMessage("clrmp", "KEY_CLRMAP_ACTFIELD_HDG");
          // Active-field panels are added with an extra heading string taken from
          // KEY_CLRMAP_ACTFIELD_HDG.
          rightPane.add(name, label, dpColorChoice, tabStop);
        }
        else
        {
          rightPane.add(name, label, dpColorChoice);
        }
        dpCC_Objs.addElement(dpColorChoice);
        dpColorChoice.addColorBarListener(this);
      }
    }
  } // End Of buildTree()

  public void resetFocus()
  {
    setNodeSelection(0, 0);
    tree.requestFocus();
  }

  public void resetNodeSelection()
  {
    setNodeSelection(0, 0);
  }

  /**
   * Splits the packed element value into foreground and background RGB triples with fromRGB, then
   * pushes them and the getBGColor screen background into the attribute's panel. currentCat and
   * currentAttr are set first because getRightPanel finds the panel from them. Both indices must
   * name an existing category and attribute.
   */
  public void setNodeSelection(int nCat, int nAttr)
  {
    long elemValue = colorRemap.getElementValue(nCat, nAttr);
    int[][] rgb = new int[2][3];
    rgb[0] = ColorRemapWork.fromRGB(true, elemValue);
    rgb[1] = ColorRemapWork.fromRGB(false, elemValue);
    currentCat = nCat;
    currentAttr = nAttr;
    Color bgColor = colorRemap.getBGColor(nCat, nAttr);
    setColors(new Color(rgb[0][0], rgb[0][1], rgb[0][2]), new Color(rgb[1][0], rgb[1][1], rgb[1][2]), bgColor);
    setActFieldAttr();
    currentAttr = nAttr;
    // The category must be selected before the attribute, because setCurrentAttr reads currentCat
    // to find the attribute list and its parent name.
    setCurrentCat(nCat);
    setCurrentAttr(nAttr);
  }

  public void update(Object o)
  {
    colorRemap.update(o);
  }

  public int getCurrentCat()
  {
    return currentCat;
  }

  public int getCurrentAttr()
  {
    return currentAttr;
  }

  public void setCurrentCat(int category)
  {
    currentCat = category;
    ColorRemapCategory c = model.getCategories()[category];
    tree.setSelectedNode(panelTable, c.getName());
    showCurrentPanel();
  }

  public void setCurrentAttr(int attribute)
  {
    currentAttr = attribute;
    ColorRemapAttribute a[] = model.getCategories()[currentCat].getAttributes();
    tree.setSelectedNode(panelTable, a[attribute].getName(), model.getCategories()[currentCat].getName());
    showCurrentPanel();
  }

  public void showCurrentPanel()
  {
  }

  public Color getFgColor()
  {
    return fgColor;
  }

  public Color getBgColor()
  {
    return bgColor;
  }

  public void setColors(int[] fg, int[] bg)
  {
    setColors(new Color(fg[0], fg[1], fg[2]), new Color(bg[0], bg[1], bg[2]));
  }

  public void setColors(Color fg, Color bg)
  {
    // With two colors, the background also serves as the screen background.
    setColors(fg, bg, bg);
  }

  /**
   * Does nothing when no panel matches the current indices; the panel's separate screen background
   * color always comes from colorRemap.
   */
  public void setColors(Color fg, Color bg, Color sBG)
  {
    DataPanelColorChoice rPanel = getRightPanel();
    if (rPanel != null)
    {
      rPanel.setFgColor(fg);
      rPanel.setBgColor(bg, sBG);
      rPanel.setScreenBgColor(colorRemap.getScreenBgColor());
    }
  }

  /**
   * Searches dpCC_Objs one panel at a time for the name built from the current indices, and
   * returns null when nothing matches.
   */
  public DataPanelColorChoice getRightPanel()
  {
    String name = null;
    ColorRemapAttribute a[] = model.getCategories()[currentCat].getAttributes();

    name = a[currentAttr].getPropertyName() + currentCat;

    for (int i = 0; i < dpCC_Objs.size(); i++)
    {
      if (dpCC_Objs.elementAt(i) != null)
      {
        if (((DataPanelColorChoice) dpCC_Objs.elementAt(i)).getName().equals(name))
        {
          return (DataPanelColorChoice) dpCC_Objs.elementAt(i);
        }
      }
    }

    return null;
  }

  public long getElementValue(int cat, int attr)
  {
    return colorRemap.getElementValue(cat, attr);
  }

  public void setObject(Object obj)
  {
    int i;

    for (i = 0; i < dpCC_Objs.size(); i++)
    {
      if (dpCC_Objs.elementAt(i) != null)
      {
        ((DataPanelColorChoice) dpCC_Objs.elementAt(i)).setObject(obj);
      }
    }
  }

  public void setData() throws PropertyVetoException
  {
    int i;

    for (i = 0; i < dpCC_Objs.size(); i++)
    {
      if (dpCC_Objs.elementAt(i) != null)
      {
        ((DataPanelColorChoice) dpCC_Objs.elementAt(i)).setData();
      }
    }
  }

  public void setProperties(Properties props)
  {
    // properties is the inherited field; every panel receives the same Properties object.
    properties = props;

    int i;
    for (i = 0; i < dpCC_Objs.size(); i++)
    {
      if (dpCC_Objs.elementAt(i) != null)
      {
        ((DataPanelColorChoice) dpCC_Objs.elementAt(i)).setProperties(props);
      }
    }
  }

  public Properties getProperties()
  {
    // Calls getProperties on each panel and ignores what it returns, then hands back the stored
    // Properties object.
    int i;
    for (i = 0; i < dpCC_Objs.size(); i++)
    {
      if (dpCC_Objs.elementAt(i) != null)
      {
        ((DataPanelColorChoice) dpCC_Objs.elementAt(i)).getProperties();
      }
    }
    return properties;
  }

// HTreeListener  implementation
  public void nodeSelected(HTreeNode node)
  {
    // For an attribute node, updates the current indices, shows its panel and loads its colors;
    // for a category node, only shows the panel stored under its label.
    String name = null;
    if (node == null)
      return;

    ColorNode aNode = (ColorNode) node;

    if (((ColorNode) node).getType() == ATTRIBUTE)
    {
      // An attribute node's parent is its category node, so the parent's index is the category
      // index.
      currentCat = ((ColorNode) node.getParent()).getIndex();
      currentAttr = ((ColorNode) node).getIndex();

      name = getRightPanel().getName();
      if (name != null)
      {
        rightPane.show(name);
      }

      Color[] colors = colorRemap.getColors(currentCat, currentAttr);
      Color screenBgColor = null;
      // A black background falls back to getBGColor for the screen background. Any other
      // background color is used as the screen background as well.
      if(colors[1].equals(Color.black))
      {
        screenBgColor = colorRemap.getBGColor(currentCat, currentAttr);
      }
      else
      {
        screenBgColor = colors[1];
      }
      setColors(colors[0], colors[1], screenBgColor);
      setActFieldAttr();
    }
    else
    {
      name = (String) panelTable.get(aNode);
      if (name != null)
      {
        rightPane.show(name);
      }
    }
  }

  /**
   * Expects buildTree to have run; it hides the root, selects the showThis label and expands every
   * node.
   */
  public void done()
  {
    tree.done();
    tree.setRootVisible(false);
    tree.setSelectedNode(panelTable, showThis);
    tree.setShowsRootHandles(true);
    tree.expandAll();
    tree.updateUI();
  }
  
  // Returns whether the foreground and background colors apply to the given attribute
  private boolean[] getFgBgState(int cat, int attr)
  {
    boolean fg = true;
    boolean bg = true;

    int attrType = model.getOiaAttributeType(cat, attr);
    int[] sBG = model.getCategoryAndAttribute("sBG");

    // OIA attribute type 1 drops the background and type 2 drops the foreground. Otherwise,
    // category 2 of a 3270 model has no background, so a type-0 attribute there gives {true,
    // false}.
    if (attrType == 1)
    {
      bg = false;
    }
    else if (attrType == 2)
    {
      fg = false;
    }
    else if(model instanceof ColorRemapModel3270 && cat == 2)
    {
        bg = false;
    }

    // The attribute the model reports for "sBG" never takes a foreground, whatever its type.
    if(cat == sBG[0] && attr == sBG[1])
    {
      fg = false;
    }
    
    boolean[] state =
    {
    fg, bg};
    return state;
  }

  /**
   * Only a panel flagged as an active-field attribute receives the model's hilite setting.
   */
  public void setActFieldAttr()
  {
    DataPanelColorChoice rPanel = getRightPanel();
    if (rPanel != null)
    {
      if (rPanel.isActFieldAttr())
      {
        rPanel.setHilite(model.isHiliteEnabled());
      }
    }
  }
}
