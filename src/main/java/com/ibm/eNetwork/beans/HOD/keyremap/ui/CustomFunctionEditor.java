/*
 * Shows the custom functions held in CustomFunctionData as a sorted list and lets the user add,
 * edit or delete them. Each entry is the function's display text, and entries that are not
 * editable carry a " *" marker and turn on an explanatory status line. The Add, Edit and Delete
 * buttons open dialogs and, once confirmed, change functionData, refresh the list and call
 * notifyChanged. After every refresh or selection change, addItemListener re-derives which buttons
 * are enabled. As an Observer, update rebuilds the list unless the notification came from the
 * editor.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODCollator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class CustomFunctionEditor extends HPanel implements ActionListener, ItemListener, Observer
{
   private KeyboardRemapEditor editor;
   private BaseEnvironment env;
   private HDialog           parentDialog;
   private Data              keyData;
   private CustomFunctionData functionData;
   private HList             functionList;
   private HButton           addButton, deleteButton, editButton;
   private HLabel            statusLabel;
   private QuickSorter       sorter;

   private String staticFunctionMessage = "";

   /**
    * Marker appended to the display text of non-editable functions; addItemListener strips it off
    * again before looking the text up.
    */
   protected static final String defaultFunctionString = " *"; 

   // Data of the last function added or edited.
   private String newFunction = "";

   public CustomFunctionEditor(BaseEnvironment env, HDialog parentDialog, Data keyData,
                               CustomFunctionData functionData, KeyboardRemapEditor editor)
   {
      super();
      this.env = env;
      this.parentDialog = parentDialog;
      this.keyData = keyData;
      this.functionData = functionData;
      this.editor = editor;

      // Explains the marker and is shown only while at least one non-editable function is listed.
      staticFunctionMessage = env.getMessage("keyremap", "KEY_STATIC_FUNCTION_MESSAGE");
      LabelPanel lp = new LabelPanel(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_LABEL"));
      lp.setLayout(new BorderLayout());

      functionList = new HList(11);
      functionList.setAccessName(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_LABEL"));
      functionList.setAccessDesc(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_LABEL"));
      functionList.addItemListener(this);
      lp.add(functionList, BorderLayout.CENTER);

      HPanel southPanel = new HPanel();
      southPanel.setLayout(new BorderLayout());

      statusLabel = new HLabel(staticFunctionMessage);
      southPanel.add(statusLabel, BorderLayout.NORTH);

      HPanel buttonPanel = new HPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

      addButton = new HButton(env.getMessage("keyremap", "KEY_ADD"));
      addButton.setAccessDesc(env.getMessage("keyremap", "KEY_ADD_DESC"));
      addButton.addActionListener(this);
      buttonPanel.add(addButton);

      deleteButton = new HButton(env.getMessage("keyremap", "KEY_DELETE"));
      deleteButton.setAccessDesc(env.getMessage("keyremap", "KEY_DELETE_DESC"));
      deleteButton.addActionListener(this);
      // Only Delete starts disabled here, but the addElement call at the end of the constructor
      // sets both Delete and Edit from the current selection.
      deleteButton.setEnabled(false);
      buttonPanel.add(deleteButton);

      editButton = new HButton(env.getMessage("keyremap", "KEY_EDIT"));
      editButton.setAccessDesc(env.getMessage("keyremap", "KEY_EDIT_DESC"));
      editButton.addActionListener(this);
      buttonPanel.add(editButton);

      southPanel.add(buttonPanel, BorderLayout.SOUTH);
      lp.add(southPanel, BorderLayout.SOUTH);

      setLayout(new BorderLayout());
      add(lp, BorderLayout.CENTER);

      sorter = new QuickSorter();
      // Uses the locale collator when one is available, and otherwise a case-insensitive string
      // comparison, so "beta" and "Alpha" sort as Alpha, beta either way.
      if (HODCollator.isLocaleAvailable())
         sorter.setComparator(new HODCollator());
      else
      {
         StringComparator comparator = new StringComparator();
         comparator.setIgnoreCase(true);
         sorter.setComparator(comparator);
      }

      sorter.setSortOrder(0);
      // Must come last, because it fills functionList and sets statusLabel and the buttons, which
      // all have to exist first.
      addElement();
   }

   /**
    * Clears the list and refills it from functionData.functions(), mapping each function to its
    * display text, then sorts and shows the result.
    */
   private void addElement() 
   {
      boolean containsStatic = false;
      Vector functions = new Vector();
      int count = 0;
      AWTUtil.setWaitCursor(this);
      functionList.removeAll();
      for (Enumeration e = functionData.functions(); e.hasMoreElements();)
      {
         String func = (String)e.nextElement();
         String name = functionData.getFunctionText(func, env);
         // Non-editable functions get the marker and switch on the status message below.
         if (!functionData.isFunctionEditable(func))
         {
            name += defaultFunctionString;
            containsStatic = true;
         }
         functions.addElement(name);
      }
      count = functions.size();
      if (count > 0) 
      {
         String[] destArray = new String[count];
         functions.copyInto(destArray);
         // Sorting is skipped for a single entry since there is nothing to order.
         if (count > 1)
         {                    
            sorter.sort(destArray);
         }
         for (int i=0; i<count; ++i) 
         {
            functionList.add(destArray[i]);
         }
      }      

      if (containsStatic)
         statusLabel.setText(staticFunctionMessage);
      else
         statusLabel.setText("");
      // The list was just rebuilt, so the button states are recomputed to match whatever is now
      // selected.
      addItemListener();
      AWTUtil.setReadyCursor(this);
      addButton.requestFocus();
   }

   /**
    * Enables Delete and Edit together only when the selected text maps back through
    * getFunctionFromMRIKey to an editable function; an empty list, no selection, unknown text or a
    * predefined function disables both.
    */
   private void addItemListener()
   {
      if (functionList.getItemCount() == 0) 
      {
         deleteButton.setEnabled(false);
         editButton.setEnabled(false);
      }
      else if (functionList.getSelectedIndex() != -1) 
      {
         String selected = functionList.getSelectedItem();
         // For example, a selected entry "Copy *" is looked up as "Copy".
         if (selected.endsWith(defaultFunctionString))
            selected = selected.substring(0, selected.length() - defaultFunctionString.length());

         //
         // Disable the delete and edit buttons if this function is predefined.
         //
         String name = functionData.getFunctionFromMRIKey(selected);
         if (name == null || !functionData.isFunctionEditable(name))
         {
            deleteButton.setEnabled(false);
            editButton.setEnabled(false);
         }
         else
         {
            deleteButton.setEnabled(true);
            editButton.setEnabled(true);
         }
      }
      else
      {
         deleteButton.setEnabled(false);
         editButton.setEnabled(false);
      }
   }

   public void actionPerformed(ActionEvent ae) 
   {
      String selected;
      String name;
      String data;
      if (ae.getSource() == deleteButton)
      {
         CustomFunctionVerifyDialog d = new CustomFunctionVerifyDialog(env, env.getMessage("keyremap", "KEY_DELETE_QUESTION"), parentDialog);
         d.setVisible(true);
         if (d.isOK())
         {
            selected = functionList.getSelectedItem();
            // Delete is enabled only for editable entries, which never carry the marker, so the
            // selected text is looked up as it is.
            name = functionData.getFunctionFromMRIKey(selected);

            functionData.removeFunction(name, 0);
            // The index is read before removal so a neighbour can be selected: deleting index 4 of
            // 5 items leaves 4, and min(4, 3) = 3 selects the new last item, while deleting index
            // 1 selects the item that moved up into slot 1.
            int selectedIndex = functionList.getSelectedIndex();
            functionList.remove(selected);
            int newItemToSelect = Math.min(selectedIndex, functionList.getItemCount()-1);
            functionList.select(newItemToSelect);
            // Observers are told only after both the data and the visible list have changed.
            functionData.notifyChanged(functionData);
         }
         addItemListener();   // This sorts out the status of the delete and edit buttons.
         if (deleteButton.isEnabled())
            deleteButton.requestFocus();
         else
            addButton.requestFocus();
      }
      else if (ae.getSource() == addButton) 
      {
         String title = env.getMessage("keyremap", "KEY_ADD_CUSTOM_FUNCTION_TITLE");
         name = "";
         data = "";
         // Opens with a blank name and data; isExitOK is read straight after construction, so the
         // dialog has already finished by then.
         CustomFunctionEditDialog edit = new CustomFunctionEditDialog(parentDialog, env, keyData, functionData, title, name, data);
         if (edit.isExitOK()) 
         {
            name = edit.getName();
            data = edit.getData();
            // Stores the new function with the current code-page flags, remembers its data for
            // getNewFunction, then rebuilds the sorted list before notifying observers.
            functionData.addFunction(data, functionData.getCodePageFlags(), "custom", name, 0);

            append(data);

            addElement();
            functionData.notifyChanged(functionData);
         }
         else
            addItemListener();   // This sorts out the status of the delete and edit buttons.
         addButton.requestFocus();
      }
      else if (ae.getSource() == editButton) 
      {
         String title = env.getMessage("keyremap", "KEY_EDIT");

         // functionKey is the displayed text and functionValue is the internal function it maps
         // to.
         String functionKey = functionList.getSelectedItem();
         String functionValue = functionData.getFunctionFromMRIKey(functionKey);
         functionData.getFunctionMRIKey(functionValue);
         // Drops the first five characters, the length of "__cf_", so the dialog is given the bare
         // name.
         name = functionData.getFunctionFromMRIKey(functionKey).substring("__cf_".length());

         CustomFunctionEditDialog1 edit = new CustomFunctionEditDialog1(parentDialog, env, keyData, functionData, title, functionKey, name);
         if (edit.isExitOK()) 
         {
            name = edit.getName();
            data = edit.getData();
            // Nothing is replaced unless the name or the data actually changed.
            if (!name.equals(functionKey) || !data.equals(functionValue))
            {
               String key = null;
               boolean mappingsFound = false;
               String func = functionData.getFunctionFromMRIKey(functionKey);
               Vector mappings = new Vector();

               // Keys mapped to the old function are collected before it is removed, so they can
               // be pointed at the replacement afterwards.
               Enumeration keyMappings = keyData.keys();
               while (keyMappings.hasMoreElements())
               {
                  String aKey = (String) keyMappings.nextElement();
                  Object aMapping = keyData.getMapping(aKey);
                  if (aMapping.equals(func))
                  {
                     // a mapping is found for saved function. We have to preserve
                     // this mapping in the edited function.
                     mappings.addElement(aKey);
                     mappingsFound = true;     
                  }
               }

               // The old function and its list entry go first, then the new function is added
               // under the edited name and data.
               functionData.removeFunction(func, 0);
               functionList.remove(functionList.getSelectedItem());
               functionData.addFunction(data, functionData.getCodePageFlags(), "custom", name, 0);

               // have to add the key mappings which we found for the currently 
               // edited Function
               if (mappingsFound)  
               {
                  for (Enumeration e = mappings.elements();e.hasMoreElements();)
                  {
                     key = (String)e.nextElement();
                     // Each collected key is re-mapped to the new function's data string.
                     functionData.addMapping(key, data, 0);
                  }
               }

               append(data);

               functionData.notifyChanged(functionData);
               // Rebuilding re-sorts the list so the renamed entry lands in its proper place.
               addElement();
            }
         }
         else
            addItemListener();   // This sorts out the status of the delete and edit buttons.
         editButton.requestFocus();
      }
   }

   // Remembers the newly added or edited function so it can be fetched with getNewFunction().
   private void append(String name)
   {
      newFunction = name;   
   }

   /**
    * Returns the data string of the last function added or edited here, or "" if there has been
    * none yet.
    */
   public String getNewFunction()
   {
      return newFunction;
   }

   public void editorRequestFocus()
   {
      addButton.requestFocus();
   }

   /**
    * Any change of selection re-evaluates the Delete and Edit buttons.
    */
   public void itemStateChanged(ItemEvent ie) 
   {
      addItemListener();
   }

   public void update(Observable obs, Object obj)
   {
      // Don't need to refresh if it was the editor that sent the update.
      if (obj != editor)
      {
         // Changes from other sources rebuild the list and the button states from functionData.
         addElement();
      }
   }
}
