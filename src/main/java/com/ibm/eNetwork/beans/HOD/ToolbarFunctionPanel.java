/*
 * Builds a category combo box over a list of functions drawn from the key remap data, and keeps
 * the list in step with the chosen category. A change of category or a call to refresh rebuilds
 * the list through fill. A pick in the list feeds the owning dialog's Add button and text fields.
 * The list model holds display texts while the functions Vector holds the function names at the
 * same indices, so a list index turns back into a name.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.KeyPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The functions a tool bar or pop-up keypad button can run, by category (the key remap's
 * function groups): picking one shows its text in the dialog's fields and enables its Add button.
 */
public class ToolbarFunctionPanel extends HPanel implements ListSelectionListener, java.awt.event.ActionListener
{
   private final Environment env;
   private final KeyPanel keyRemap;
   private final ToolbarDialogIntf dialog;
   private final JComboBox groups = new JComboBox();
   private final DefaultListModel model = new DefaultListModel();
   private final JList list = new JList(model);
   /**
    * Parallel to model: entry i is the name of the function whose text is row i of the list.
    */
   private final Vector functions = new Vector();

   public ToolbarFunctionPanel(Environment env, KeyPanel keyRemap, ToolbarDialogIntf dialog)
   {
      this(env, keyRemap, dialog, false);
   }

   public ToolbarFunctionPanel(Environment env, KeyPanel keyRemap, ToolbarDialogIntf dialog, boolean keysTab)
   {
      this.env = env;
      this.keyRemap = keyRemap;
      this.dialog = dialog;
      setLayout(new BorderLayout(4, 4));
      add(groups, BorderLayout.NORTH);
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.addListSelectionListener(this);
      add(new JScrollPane(list), BorderLayout.CENTER);
      groups.addActionListener(this);
      refresh();
   }

   private Data data()
   {
      return keyRemap.getData();
   }

   /** Lists the categories and the functions again (after functions were added). */
   public void refresh()
   {
      Object g = groups.getSelectedItem();
      // The listener is off while the items are replaced, so removing and adding items does not
      // run fill once per item; fill runs once at the end.
      groups.removeActionListener(this);
      groups.removeAllItems();
      Vector v = new Vector();
      for (Enumeration e = data().groups(); e.hasMoreElements();)
         v.addElement(e.nextElement());
      Collections.sort(v);
      for (int i = 0; i < v.size(); i++)
         groups.addItem(v.elementAt(i));
      // The earlier category is picked again if it is still there; otherwise the combo box keeps
      // whatever it selected when the first item went in.
      if (g != null)
         groups.setSelectedItem(g);
      groups.addActionListener(this);
      fill();
   }

   private void fill()
   {
      Object g = groups.getSelectedItem();
      model.clear();
      functions.removeAllElements();
      Vector v = new Vector();
      for (Enumeration e = data().functions(); e.hasMoreElements();) {
         String f = (String) e.nextElement();
         // With no category selected, for example when there are none, every function is listed.
         if (g == null || g.equals(data().getGroup(f)))
            v.addElement(f);
      }
      // Sorted by function name, so the list order follows the names, not the texts shown.
      Collections.sort(v);
      for (int i = 0; i < v.size(); i++) {
         String f = (String) v.elementAt(i);
         functions.addElement(f);
         model.addElement(data().getFunctionText(f, env));
      }
   }

   public void actionPerformed(java.awt.event.ActionEvent e)
   {
      fill();
   }

   public void valueChanged(ListSelectionEvent e)
   {
      // Ignores the intermediate events of a drag so the dialog updates once per pick.
      if (e.getValueIsAdjusting())
         return;
      String f = getSelectedFunction();
      // A cleared selection, as after deselect, disables the Add button but leaves the text fields
      // as they were.
      if (dialog.getAddBtnOnKeyTab() != null)
         dialog.getAddBtnOnKeyTab().setEnabled(f != null);
      if (f != null) {
         if (dialog.getTextFdOnKeyTab() != null)
            dialog.getTextFdOnKeyTab().setText(getSelectedItem());
         if (dialog.getDescripFdOnKeyTab() != null)
            dialog.getDescripFdOnKeyTab().setText(getSelectedItem());
      }
   }

   /** The function picked (for example "[pf1]"), null when none. */
   public String getSelectedFunction()
   {
      int i = list.getSelectedIndex();
      return i < 0 ? null : (String) functions.elementAt(i);
   }

   /** The text shown for the function picked. */
   public String getSelectedItem()
   {
      Object o = list.getSelectedValue();
      return o == null ? null : o.toString();
   }

   /** Picks the function, in its category; false when there is no such function. */
   public boolean selectFunction(String function)
   {
      String g = data().getGroup(function);
      if (g == null)
         return false;
      // fill runs directly so functions holds this category's entries before the index is looked
      // up; if the category is not among the items, the old list stays and the lookup fails.
      groups.setSelectedItem(g);
      fill();
      int i = functions.indexOf(function);
      if (i < 0)
         return false;
      list.setSelectedIndex(i);
      list.ensureIndexIsVisible(i);
      return true;
   }

   public void deselect()
   {
      list.clearSelection();
   }
}
