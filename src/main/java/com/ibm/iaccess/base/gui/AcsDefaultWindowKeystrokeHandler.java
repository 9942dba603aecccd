/*
 * Listens for key presses inside a container and turns a few keys into window actions. Ctrl+C
 * copies a plain-text dump of the container's whole component tree to the system clipboard, while
 * Escape, Enter, Backspace and Ctrl+F4 are passed to the container when it implements the matching
 * Acs...Keyable interface. getCopyText walks containers recursively, and getComponentCopyText
 * renders each component by type, handing lists, tables, trees and menus to their own helpers.
 * Events are ignored when already consumed, when they come from outside the container, while it is
 * hidden, or when they come from an excluded component.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsWeakHashSet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsDefaultWindowKeystrokeHandler implements ClipboardOwner, KeyListener, AcsConstants
{
  /**
   * keyPressed compares only the key code and tests whether the Ctrl bit appears in the event's
   * modifiers, so extra modifiers held down still match.
   */
  private static final KeyStroke KEYSTROKE_CTRL_C = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK);
  private static final KeyStroke KEYSTROKE_CTRL_F4 = KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_DOWN_MASK);
  private static final String NEW_LINE_STR = AcsFile.lineSeparator;
  
  /**
   * Null input or text that fails AcsStringUtil.isValidNonEmptyString after trimming leaves the
   * builder untouched; otherwise the trimmed text is appended, followed by a line separator if
   * requested.
   */
  private static StringBuilder appendIfValidString(StringBuilder builder, String str, boolean includeNewLine)
  {
    String trim = (null != str) ? str.trim() : null; 
    
    if(!AcsStringUtil.isValidNonEmptyString(trim))
      return builder;
    
    builder.append(trim);
    if(includeNewLine)
      builder.append(NEW_LINE_STR);
    
    return builder;
  }
  
  /**
   * Renders a single component without descending into its children. The branches are tested in
   * order, so JPasswordField is caught before the reflective getText fallback and appears as
   * asterisks of equal length: a six-character password becomes "******". A button labelled OK
   * gives "[ OK ]".
   */
  private static String getComponentCopyText(Component component)
  {
    if(null == component) return "";
    if(component instanceof JComboBox) return (((JComboBox) component).getSelectedItem()+"");
    if(component instanceof JButton)
    {
      String text = ((JButton)component).getText()+"";
      return (0 == text.length()) ? "" : "[ "+text+" ]";
    }
    if(component instanceof JPasswordField)
    {
      char[] chars = new char[ ((JPasswordField)component).getPassword().length ];
      Arrays.fill(chars, '*');
      return new String(chars);
    }
    if(component instanceof JTree)
    {
      String str = "----------------------- "+component.getClass().getName()+":"+component.getName()+" ---------------------------"+NEW_LINE_STR;
      str += treeToCopyText((JTree)component);
      str += NEW_LINE_STR+"-----------------------------------------------------------------"+NEW_LINE_STR;
      return str;
    }
    if(component instanceof JTable)
    {
      String str = "----------------------- "+component.getClass().getName()+":"+component.getName()+" ---------------------------"+NEW_LINE_STR;
      str += tableToCopyText((JTable)component);
      str += NEW_LINE_STR+"-----------------------------------------------------------------"+NEW_LINE_STR;
      return str;
    }
    if(component instanceof JList)
    {
      String str = "----------------------- "+component.getClass().getName()+":"+component.getName()+" ---------------------------"+NEW_LINE_STR;
      str += listToCopyText((JList)component);
      str += NEW_LINE_STR+"-----------------------------------------------------------------"+NEW_LINE_STR;
      return str;
    }
    // Dialogs and frames contribute only a title banner; their contents come from getCopyText
    // recursing over their children.
    if(component instanceof JDialog)
    {
      String str = "******************** "+((JDialog)component).getTitle()+" ********************"+NEW_LINE_STR;
      str += NEW_LINE_STR+"************************************************************"+NEW_LINE_STR;
      return str;
    }
    if(component instanceof JFrame)
    {
      String str = "******************** "+((JFrame)component).getTitle()+" ********************"+NEW_LINE_STR;
      str += NEW_LINE_STR+"************************************************************"+NEW_LINE_STR;
      return str;
    }
    if(component instanceof JMenu)
    {
      String str = NEW_LINE_STR+"************************************************************"+NEW_LINE_STR;
      str += menuToCopyText((JMenu)component, 0);
      str += NEW_LINE_STR+"************************************************************"+NEW_LINE_STR;
      return str;
    }
    else try
    {
      Method m = component.getClass().getMethod("getText");
      Object invoke = m.invoke(component);
      return (String)invoke;
    }
    catch (Exception e)
    {
      return null;
    }
  }
  
  /**
   * A DefaultListModel is read through a snapshot of its elements. Any other model is read from
   * index 0 upward until getElementAt throws a RuntimeException, which is logged at fine level and
   * ends the loop.
   */
  private static String listToCopyText(JList component)
  {
    StringBuilder sb = new StringBuilder();
    ListModel lm = component.getModel();
    if(lm instanceof DefaultListModel)
    {
      DefaultListModel dlm = (DefaultListModel)lm;
      List<?> list = Collections.list(dlm.elements());
      for (Object object : Collections.synchronizedList(list))
      {
        sb.append(object.toString());
        sb.append(AcsFile.lineSeparator);
      }
    }
    else
    {
      int i = 0;
      try
      {
        while(true)
        {
          Object elementAt = lm.getElementAt(i++);
          String string = elementAt.toString();
          sb.append(string+AcsFile.lineSeparator);
        }
      }
      catch (RuntimeException rte)
      {
        AcsLogUtil.logFine(rte);
      }
    }
    return sb.toString();
  }
  
  /**
   * Each nesting level i adds ":::" to the header. A top-level menu "File" therefore produces
   * ":MENU:::: File", and its item "Open" produces " :MENUITEM:::: " followed by "  -> Open".
   */
  private static String menuToCopyText(JMenu component, int i)
  {
    StringBuilder sb = new StringBuilder(":MENU:::");
    // Indent.
    for(int j = 0; j < i; j++) sb.append(":::");
    sb.append(": ");
    sb.append(component.getText());
    sb.append(NEW_LINE_STR);
    for (Component component2 : component.getMenuComponents())
    {
      sb.append(" :MENUITEM:::");
      sb.append(": ");
      // JMenu must be tested before JMenuItem because JMenu extends JMenuItem; submenus recurse
      // with depth i+1.
      if(component2 instanceof JMenu)
      {
        String cmpTxt = menuToCopyText((JMenu)component2, 1 + i);
        sb.append(cmpTxt);
      }
      else if(component2 instanceof JMenuItem)
      {
        JMenuItem jmi = (JMenuItem) component2;
        sb.append("  -> ").append(jmi.getText()).append(NEW_LINE_STR);
      }
      else if (component2 instanceof JSeparator)
      {
        sb.append("-------------").append(NEW_LINE_STR);
      }
      else
      {
        sb.append("  -> ").append(component2.toString()).append(NEW_LINE_STR);
      }
    }
    sb.append(NEW_LINE_STR);
    return sb.toString();
  }
  
  /**
   * Builds the dump depth-first in pre-order: first the component's own text, then the full text
   * of each child, skipping blank pieces and ending each piece with a line separator. Every Swing
   * JComponent is a Container, so most components take this branch.
   */
  public static String getCopyText(Component component)
  {
    if(component instanceof Container)
    {
      StringBuilder sb = new StringBuilder(128);
      Container container = (Container)component;
      appendIfValidString(sb, getComponentCopyText(component), true);
      for (Component child : container.getComponents())
      {
        appendIfValidString(sb, getCopyText(child), true);
      }
      return sb.toString();
    }
    else 
    {
      return getComponentCopyText(component);
    }
  }
  
  /**
   * Cells come from JTable.getValueAt using view row and column indices. Example with columns A
   * and B and a single row 1, 2: "A | B | 1 | 2 | " followed by a line separator.
   */
  private static String tableToCopyText(JTable component)
  {
    final StringBuilder sb = new StringBuilder(128);
    final int columnCount = component.getColumnCount();
    for (int i = 0; i < columnCount; i++)
    {
      sb.append(component.getColumnName(i)).append(" | ");
    }
    final int rowCount = component.getRowCount();
    for (int i = 0; i < rowCount; i++)
    {
      for (int j = 0; j < columnCount; j++)
      {
        sb.append(component.getValueAt(i, j)).append(" | ");
      }
      sb.append(NEW_LINE_STR);
    }
    return sb.toString();
  }
  
  /**
   * The arrow grows by "--" per depth level, so the root reads "--> root" and a child at depth 1
   * reads "----> child". Every node is included whether or not it is expanded in the tree view.
   */
  private static String treeNodeToCopyText(TreeNode component, int i)
  {
    StringBuilder sb = new StringBuilder("--");
    // Indent.
    for(int j = 0; j < i; j++) sb.append("--");
    sb.append("> ");
    appendIfValidString(sb, component.toString(), true);
    
    Enumeration<?> children = component.children();
    if(null != children)
    {
      List<?> list = Collections.list(children);
      for (Object object : list)
      {
        if(object instanceof TreeNode)
        {
          appendIfValidString(sb, treeNodeToCopyText((TreeNode)object, 1 + i), true);
        }
      }
    }
    return sb.toString();
  }
  
  /**
   * Only roots that implement TreeNode are rendered; any other model yields null, which the
   * caller's banner concatenation prints as text.
   */
  private static String treeToCopyText(JTree component)
  {
    Object root = component.getModel().getRoot();
    if(null != root && root instanceof TreeNode)
    {
      return treeNodeToCopyText((TreeNode)root, 0);
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Container whose descendants' key events are handled; it is also the receiver of the Keyable
   * callbacks.
   */
  private final Container m_container;
  /**
   * Components whose key events keyPressed ignores; filled by excludeComponent.
   */
  private final Set<Component> m_excludedComponents = new AcsWeakHashSet<Component>();
  
  AcsDefaultWindowKeystrokeHandler(Container container)
  {
    m_container = container;
  }
  
  /**
   * Windows whose class simple name begins with "RunSql" are skipped entirely. Otherwise the dump
   * is placed on the system clipboard with this object as owner, and lostOwnership does nothing.
   */
  private void copy()
  {
    Window parentWindow = AcsGuiUtils.getParentWindow(m_container);
    if(null != parentWindow && parentWindow.getClass().getSimpleName().startsWith("RunSql"))
    {
      return;
    }
    
    String copyText = getCopyText(m_container);
    StringSelection ss = new StringSelection(copyText);
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, this);
  }
  
  /**
   * Climbs the parent chain from child, counting child itself. The climb stops at the first Window
   * because a Window's parent is its owner, so components in a separate owned window are not
   * treated as children. A Window equal to parentOfParent still matches, because the equality test
   * runs before the stop.
   */
  private static boolean isComponentAChild(Component parentOfParent, Component child)
  {
    Component parent = child;
    while (null != parent)
    {
      if(parent == parentOfParent)
      {
        return true;
      }
      
      if(parent instanceof Window || null == (parent = parent.getParent()))
      {
        break;
      }
    }
    
    return false;
  }

  @Override
  public void lostOwnership(Clipboard clipboard, Transferable contents){}
  
  public void excludeComponent(Component... comps)
  {
    for (Component component : comps)
    {
      m_excludedComponents.add(component);
    }
  }

  @Override
  public void keyPressed(KeyEvent e)
  {
    // Consumed events were already handled elsewhere and must not trigger a second action.
    if(e.isConsumed())
    {
      return;
    }

    final Object source = e.getSource();
    if(!(source instanceof Component))
    {
      return;
    }

    final Component comp = ((Component) source);
    if(!isComponentAChild(m_container, comp))
    {
      return;
    }

    // Do not intercept any keystrokes if this container is not visible.
    if(!m_container.isVisible())
    {
      return;
    }
    
    // Do not intercept any keystrokes if the component was excluded
    if(m_excludedComponents.contains(source))
    {
      return;
    }
    
    // If there is a KEYSTROKE_CNTRL_C
    if(KEYSTROKE_CTRL_C.getKeyCode() == e.getKeyCode() && 0 != (KEYSTROKE_CTRL_C.getModifiers() & e.getModifiers()))
    {
      if(source instanceof JTextComponent)
      {
        // This method should never run if the focussed component is a JtextComponent.
        // JTextComponent sub-classes have their own copy & paste functionality
        return;
      }
      else
      {
        copy();
      }
    }
    else if(KeyEvent.VK_ESCAPE == e.getKeyCode())
    {
      // If the container lacks the matching interface, the key is simply ignored, and the same
      // applies to the branches below.
      if(m_container instanceof AcsEscapeKeyable)
      {
        AcsEscapeKeyable escKeyable = (AcsEscapeKeyable) m_container;
        escKeyable.executeEscapeKeyEvent(source);
      }
    }
    else if(KeyEvent.VK_ENTER == e.getKeyCode())
    {
      if(m_container instanceof AcsEnterKeyable)
      {
        AcsEnterKeyable enterKeyable = (AcsEnterKeyable) m_container;
        enterKeyable.executeEnterKeyEvent(source);
      }
    }
    else if(KeyEvent.VK_BACK_SPACE == e.getKeyCode())
    {
      if(m_container instanceof AcsBackspaceKeyable)
      {
        AcsBackspaceKeyable backspaceKeyable = (AcsBackspaceKeyable) m_container;
        backspaceKeyable.executeBackspaceKeyEvent(source);
      }
    }
    else if(KEYSTROKE_CTRL_F4.getKeyCode() == e.getKeyCode() && 0 != (KEYSTROKE_CTRL_F4.getModifiers() & e.getModifiers()))
    {
      if(m_container instanceof AcsCtrlF4Keyable)
      {
        AcsCtrlF4Keyable ctrlF4Keyable = (AcsCtrlF4Keyable) m_container;
        ctrlF4Keyable.executeCloseTabKeyEvent(source);
      }
    }
  }

  @Override
  public void keyReleased(KeyEvent e)
  {
    /* nothing */
  }

  @Override
  public void keyTyped(KeyEvent e)
  {
    /* nothing */
  }

}
