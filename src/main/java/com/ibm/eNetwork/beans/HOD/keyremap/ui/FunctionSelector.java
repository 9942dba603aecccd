package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODCollator;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This thing shows all of the functions available to the user. It allows the user to choose all of
 * the keys running a particular function, or even what functions run from a certain key.
 * <p/>
 * The FunctionSelector is really a panel filled with a stack of multi-column lists that are picked
 * from a panel of choices.
 */
public class FunctionSelector extends HPanel implements ItemListener, ItemSelectable {
  private BaseEnvironment env;
  private Data data;

  private CardLayout cardLayout;
  private HPanel listsPanel;

  // The group selection panel is just a simple drop down menu of
  // all of the different function groups available. Choosing
  // a group from this menu brings a different function selection
  // list into view.
  private HChoice groupSelector;

  // Who is listening?
  private ItemListener itemListeners;

  // Selection information.
  private String currentFunction;

  // What list has been selected.
  private MultiColumnList currentList;

  // This is a mapping between the group names and the menu items.
  private Hashtable groups;

  // Keep track of the function text to actual functions so the SelectionEvent
  // can eventually send back the proper information.
  private Hashtable functionTextToFunction, keyTextToKey;

  // A mapping between groups and multi column lists.
  private Hashtable groupToMCL;

  // Used to determine the inital size of the list just once.
  private boolean currentListSizeSet;
  private int minListSize;

  public FunctionSelector(BaseEnvironment henv, Data hdata) {
    super();
    env = henv;
    data = hdata;

    // The selector choice of available function groups.
    groupSelector = new HChoice();
    groupSelector.addItemListener(this);
    HPanel selectPanel = new HPanel();
    BorderLayout borderLayout = new BorderLayout(0, 0);
    borderLayout.setHgap(20);
    selectPanel.setLayout(borderLayout);

    // Construct the label component here instead of just the text so
    // the automatic association mechanism can hook them up properly.
    HLabel groupLabel = new HLabel(henv.getMessage("keyremap", "KEY_CATEGORY"));
    groupLabel.setAccessDesc(henv.getMessage("keyremap", "KEY_CATEGORY_DESC"));

    // Put the groups panel together.
    selectPanel.add(groupLabel, BorderLayout.WEST);
    selectPanel.add(groupSelector, BorderLayout.CENTER);

    groupLabel.createAssociation(groupSelector);

    // The overall function selector panel.
    cardLayout = new CardLayout();
    listsPanel = new HPanel(cardLayout);
    listsPanel.setBackground(HSystemColor.control);

    setLayout(new BorderLayout(0, 10));
    add(selectPanel, BorderLayout.NORTH);
    add(listsPanel, BorderLayout.CENTER);

    // Set up listening and refresh the components.
    currentListSizeSet = false;
    minListSize = 11;
    refresh();
  }

  public Object[] getSelectedObjects() {
    return new Object[] { currentFunction };
  }

  public void selectFunction(String func) {
    String kfunc = data.getMapping(func);
    String group = data.getGroup(kfunc);
    String ggroup = env.getMessage("keyremap", group);

    // This will trigger an event so switch to the right category, but
    // it also needs to be selected in the list below.
    groupSelector.select(ggroup);
    // The select call does not raise an item event here, so the category switch is driven by hand;
    // without it the card and current list stay on the old group.
    itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_STATE_CHANGED,
        groupSelector.getHSelectedItem(), ItemEvent.SELECTED));

    // Select that special function line. Deselect the existing ones first.
    MultiColumnList mcl = (MultiColumnList) groupToMCL.get(group);
    mcl.deselectAll();
    String gfunc = env.getMessage("keyremap", Data.getText(func, env));
    String[][] mcldata = mcl.getData();
    for (int i = 0; i < mcldata.length; i++) {
      // Compare against the key text. This is language dependent.
      if (mcldata[i][1].equals(gfunc)) {
        mcl.select(i);
      }
    }
  }

  public String getSelectedFunction() {
    return currentFunction;
  }

  public String getSelectedKey() {
    String key = null;
    if (currentList != null && currentList.getSelectedIndex() != -1) {
      // Key text is the lookup key, so two keys whose labels read the same map to whichever was
      // stored last.
      key = (String) keyTextToKey.get((currentList.getSelectedRow())[1]);
    }
    return key;
  }

  public Vector getSelectedFunctionKeys() {
    // Check for null, because if they call the remove key button
    // when there is no selected function, then this call breaks.
    if (currentFunction == null) {
      // Null means no function is selected; callers must handle a null return rather than an empty
      // vector.
      return null;
    }

    // And now, return the selected function dict down to the list of keys.
    return getFunction(data.getGroup(currentFunction), currentFunction);
  }

  public void rebuildInformation() {
    // Setup the information from the initial map.
    groups = new Hashtable();
    Enumeration enumeration = data.functions();
    String func;

    // Before doing any work, ensure that the groups and functions get
    // added even if no keys get assigned to them.
    while (enumeration.hasMoreElements()) {
      func = (String) enumeration.nextElement();
      getFunction(data.getGroup(func), func);
    }

    // Now add each key to the function it is mapped to.
    enumeration = data.keys();
    while (enumeration.hasMoreElements()) {
      String key = (String) enumeration.nextElement();
      String function = data.getMapping(key);
      String group = data.getGroup(function);

      // If the group is not found, then this is probably a just a duplicate
      // key mapping that has been removed, so map it onto its replacement.
      if (group == null) {
        // The replacement is looked up from a fixed table; the remapped key is written back to the
        // data so later lookups find a real group.
        function = getFromRemovedDuplicates(function);
        if (function == null) {
          continue;
        }
        data.addMapping(key, function, 1);
        group = data.getGroup(function);
      }
      // If the function is not in the replacement table either, the key is skipped.
      getFunction(group, function).addElement(key);
    }

    // Always make sure that there is a "custom" category for the
    // user to jam their functions into.
    getGroup("custom");
  }

  /**
   * Refreshes the components in the selection panel based off of the information passed to the
   * system. This will attempt to maintain the current selected line, even across changes to either
   * of the information tables that could possibly change until a refresh.
   */
  protected void refresh() {
    // Remember the current selections and the scroll position so they can
    // be put back in place after the rebuild.
    int currentGroupIndex = -1;
    int currentLineIndex = -1;
    int horizontalScroll = -1;
    // Each read is guarded on its own because on the first call from the constructor the current
    // list is still null.
    try {
      currentGroupIndex = groupSelector.getSelectedIndex();
    } catch (Exception e) {
    }
    try {
      currentLineIndex = currentList.getSelectedIndex();
      // Despite the name, this holds the vertical scroll value and is restored to the vertical bar
      // below.
      horizontalScroll = currentList.getVerticalScrollValue();

    } catch (Exception e) {
    }

    // Now continue with the rebuild.
    groupToMCL = new Hashtable();
    functionTextToFunction = new Hashtable();
    keyTextToKey = new Hashtable();
    rebuildInformation();

    listsPanel.removeAll();
    groupSelector.removeAll();
    currentList = null;
    // Cleared here and set again by the forced group event below, which also sets the current
    // list.
    currentFunction = null;

    Enumeration enumeration = groups.keys();
    while (enumeration.hasMoreElements()) {
      createMultiColumnList((String) enumeration.nextElement());
    }

    // Restore the group selector if possible.
    if (currentGroupIndex != -1 && currentGroupIndex < groupSelector.getItemCount()) {
      groupSelector.select(currentGroupIndex);
    } else {
      groupSelector.select(0);
    }
    itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_STATE_CHANGED,
        groupSelector.getHSelectedItem(), ItemEvent.SELECTED));

    // Ensure the right size for the lists panel at startup.
    // Set the preferred size of lists = minListSize * one line.
    if (!currentListSizeSet && currentList != null) {
      // Sized once from the first list's row height; with 11 rows and a 20 pixel row the panel
      // asks for 400 by 220.
      listsPanel.setPreferredSize(new Dimension(400, currentList.getRowHeight() * minListSize));
      currentListSizeSet = true;
    }

    // And finally, select the proper line if there used to be one.
    // Generate a selection event in case a line was in fact selected.
    if (currentLineIndex != -1) {
      // Restores the index only, so if rows were added or removed before it, a different line may
      // end up selected.
      currentList.setVerticalScrollValue(horizontalScroll);
      currentList.select(currentLineIndex);
      if (itemListeners != null) {
        itemListeners.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
            currentFunction, ItemEvent.SELECTED));
      }
    }
  }

  public void updateAllLists() {
    String tfunc = currentFunction;
    MultiColumnList tlist = currentList;
    boolean resetList = false;

    Enumeration enumeration = groups.keys();
    while (enumeration.hasMoreElements()) {
      String group = (String) enumeration.nextElement();
      updateMultiColumnList(group, (MultiColumnList) groupToMCL.get(group));
    }

    if (tlist != currentList) {
      resetList = true;
      // Updating a list can replace the current selection through its events, so the saved list
      // and function are put back and listeners told again.
      currentList = tlist;
      currentFunction = tfunc;
    }

    // Fire the list shange for all the listeners if the two are different.
    if (currentList != null && resetList) {
      setCurrentList(currentList);
    }
  }

  public void updateCurrentList() {
    if (currentFunction != null && currentList != null) {
      updateMultiColumnList(data.getGroup(currentFunction), currentList);
      setCurrentList(currentList);
    }
  }

  public void updateCustomList() {
    MultiColumnList mcl = (MultiColumnList) groupToMCL.get("custom");

    // Check to see if there is anything missing we need to create.
    if (mcl == null) {
      createMultiColumnList("custom");
    }

    // Otherwise go get the updated values to show everyone.
    if (mcl != null) {
      updateMultiColumnList("custom", mcl);
    }
  }

  // Creates a new multi column list, makes the connections for the right
  // listeners and stores the list in its overall card layout.
  private void createMultiColumnList(String group) {

    // Create the function multi-column list.
    MultiColumnList mcl = new MultiColumnList();

    // Swap the Tahoma font for MS Sans Serif on Sun JVMs of platform 4,
    // and enlarge the font by two points.
    Font baseFont = mcl.getFont();
    String fontName = baseFont.getName();
    // Only applies to Sun JVMs reporting platform 4; all lists grow two points larger than their
    // default font.
    if (HODJVMProperties.getVendor().startsWith("Sun")) {
      if (HODJVMProperties.getPlatform() == 4) {
        if ("Tahoma".equals(fontName)) {
          fontName = "MS Sans Serif";
        }
      }
    }
    mcl.setFont(new Font(fontName, baseFont.getStyle(), (baseFont.getSize()) + 2));

    // Now listen for the selection events.
    mcl.addItemListener(this);

    // Update with all the group specific data.
    updateMultiColumnList(group, mcl);
    mcl.setGrid(true);
    mcl.setSelectionColumn(0);

    // Finish it of by storing this thing up in the mappings.
    groupToMCL.put(group, mcl);
    String glabel = env.getMessage("keyremap", group);
    groupSelector.add(glabel);
    listsPanel.add(mcl, glabel);
  }

  private void updateMultiColumnList(String group, MultiColumnList mcl) {
    // Get the title and data for the list.
    Hashtable groupDict = getGroup(group);

    // If we are doing the character keys, we want to retain list order
    // and use a different sort than the one for the other groups.
    boolean keepListOrder = ("char".equals(group));

    String data[][], title[];

    title = new String[2];
    title[0] = env.getMessage("keyremap", group);
    title[1] = env.getMessage("keyremap", "KEY_KEY");
    // Row count equals one row per key plus one per keyless function, so every row below is
    // filled.
    data = new String[countKeys(groupDict)][2];

    Vector keys;
    String function, keyText;
    int index = 0;

    // Check to see if there is a selection, and then save it for later
    // when the ultimate sort is done.
    int selectedIndex = mcl.getSelectedIndex();

    // Look at all of the core functions in the group and process
    // each of the different keys (or lack of thereof) assigned.
    Enumeration enumeration = groupDict.keys();
    while (enumeration.hasMoreElements()) {
      function = (String) enumeration.nextElement();
      keys = (Vector) groupDict.get(function);

      String functionText = this.data.getFunctionText(function, env);
      // Prefixed with the localized group title because the same function text can appear in more
      // than one group.
      functionTextToFunction.put(title[0] + functionText, function);

      if (keys.size() == 0) {
        data[index][0] = functionText;
        data[index][1] = "";
        index++;
      } else {
        // Go handle each of the individual keys.
        for (int i = 0; i < keys.size(); ++i) {
          // Get the key label.
          keyText = Data.getText((String) keys.elementAt(i), env);
          // This table is shared by every list and handed to the data, so later groups overwrite
          // earlier entries with the same text.
          keyTextToKey.put(keyText, keys.elementAt(i));

          // Create the line that will show up.
          data[index][0] = functionText;
          data[index][1] = keyText;
          index++;
        }
      }
    }

    // Store the mapping the data needs for later lookup from the SelectionEvent.
    this.data.setKeyToKeyText(keyTextToKey);

    // Get the scroll positions so they are not just thrown away.
    int vert = mcl.getVerticalScrollValue();
    int hor = mcl.getHorizontalScrollValue();

    // Set up the title and data right.
    if (HODCollator.isLocaleAvailable())
      mcl.setComparator(new HODCollator());

    mcl.setTitleAndData(title, data);
    if (keepListOrder == true) {
      mcl.sort(0, 0, true);
    } else {
      mcl.sortDataByColumn(0);
    }

    // Restore the selection after sorting.
    mcl.deselectAll();
    if (selectedIndex >= 0) {
      mcl.select(selectedIndex);
    }

    // Put the information back.
    mcl.setVerticalScrollValue(vert);
    mcl.setHorizontalScrollValue(hor);

    mcl.setAutoSizeColumnWidths();
  }

  // Count the rows needed: one per key, or one for a function without keys.
  private int countKeys(Hashtable dict) {
    int result = 0;
    Enumeration enum2 = dict.elements();
    while (enum2.hasMoreElements()) {
      // A function with no keys still needs one row, hence at least 1; for example, keys of sizes
      // 0, 2 and 1 give 4 rows.
      result += Math.max(((Vector) enum2.nextElement()).size(), 1);
    }
    return result;
  }

  private Hashtable getGroup(String group) {
    Hashtable groupDict;
    // Creates and stores the group on first use, so lookups never return null.
    if ((groupDict = (Hashtable) groups.get(group)) == null) {
      groupDict = new Hashtable();
      groups.put(group, groupDict);
    }
    return groupDict;
  }

  private Vector getFunction(String group, String function) {
    Hashtable groupDict = getGroup(group);
    Vector keys = (Vector) groupDict.get(function);

    // Creates and stores an empty vector on first use so callers can append keys directly.
    if (keys == null) {
      keys = new Vector();
      groupDict.put(function, keys);
    }

    return keys;
  }

  private void setCurrentList(MultiColumnList mcl) {
    currentList = mcl;
    String oldFunction = currentFunction;
    ItemEvent event;

    if (currentList.getSelectedIndex() == -1) {
      currentFunction = null;
      event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, oldFunction, ItemEvent.DESELECTED);
      if (itemListeners != null) {
        itemListeners.itemStateChanged(event);
      }
    } else {
      // Builds the same group title plus function text key that updateMultiColumnList stored.
      String index = groupSelector.getHSelectedItem() + currentList.getSelectedRow()[0];
      currentFunction = (String) functionTextToFunction.get(index);
      event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, currentFunction,
          ItemEvent.SELECTED);
      if (itemListeners != null) {
        itemListeners.itemStateChanged(event);
      }
    }

    // Must validate since the list must be resized for its scroll bar.
    AWTUtil.validateComponent(currentList);
  }

  public void addItemListener(ItemListener l) {
    itemListeners = AWTEventMulticaster.add(itemListeners, l);
  }

  public void removeItemListener(ItemListener l) {
    itemListeners = AWTEventMulticaster.remove(itemListeners, l);
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getSource() == groupSelector) {
      cardLayout.show(listsPanel, groupSelector.getHSelectedItem());
      // Uses the selector index as the card index, which holds only while cards are added in the
      // same order as selector items.
      setCurrentList((MultiColumnList) listsPanel.getComponent(groupSelector.getSelectedIndex()));
    } else {
      if (e.getSource() instanceof MultiColumnList) {
        setCurrentList((MultiColumnList) e.getSource());
      }
    }
  }

  public String getCategory() {
    return groupSelector.getHSelectedItem();
  }

  public void selectCategory(String cat) {
    String ggroup = env.getMessage("keyremap", cat);
    groupSelector.select(ggroup);
    itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_STATE_CHANGED,
        groupSelector.getHSelectedItem(), ItemEvent.SELECTED));
  }

  private String getFromRemovedDuplicates(String function) {
    // Maps a removed function name to the function code that now replaces it; unknown names return
    // null.
    Hashtable dict = new Hashtable();
    dict.put("[cut]", String.valueOf(5));
    dict.put("[copy]", String.valueOf(6));
    dict.put("[paste]", String.valueOf(7));
    dict.put("[undo]", String.valueOf(206));
    dict.put("[jump]", String.valueOf(1));
    dict.put("[print]", String.valueOf(35));
    dict.put("[textlogicaldisp]", String.valueOf(196));
    dict.put("[textvisualdisp]", String.valueOf(195));
    dict.put("[DisplayPoppad]", String.valueOf(213));

    return (String) dict.get(function);
  }

  /**
   * Processes key events from the key remap dialog when the key pressed does not resolve to one of
   * the functions associated with the keys and attempts to do something with it to help the use
   * along.
   *
   * @param e - The event that is currently being processed.
   */
  protected void keyNotAssignedFallback(KeyEvent e) {
    try {
      // This fallback only runs in the ACS package.
      if (!BaseEnvironment.isAcsPackage()) {
        return;
      }

      // Get the overall mapping of the key event we are currently dealing
      // with in the dialog.
      char fkey = e.getKeyChar();
      // Data is keyed by the typed character as a string.
      String sfkey = fkey + "";
      String action = data.getGroup(sfkey);

      // Only roll with this if it is a character based action that
      // has gotten this far. For the anything beyond that, just leave
      // it real alone...
      if (action != null && action.equals("char")) {
        // Now go lookup what the current text is for the function; the
        // function text is used to jump to the proper location.
        String functionText = data.getFunctionText(sfkey, env);
        MultiColumnList charsMCL = (MultiColumnList) groupToMCL.get("char");

        // Now try to find the text in the proper table.
        int location = -1;
        if (charsMCL != null) {
          String[][] mcldata = charsMCL.getData();
          for (int i = 0; i < mcldata.length; ++i) {
            if (mcldata[i][0] != null && functionText.equals(mcldata[i][0])) {
              location = i;
              // Setting the index to the length stops the loop at the first match.
              i = mcldata.length;
            }
          }
        }

        // Now go move yourself there.
        if (location >= 0) {
          groupSelector.select(env.getMessage("keyremap", "char"));
          itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_STATE_CHANGED,
              groupSelector.getHSelectedItem(), ItemEvent.SELECTED));
          charsMCL.deselectAll();
          charsMCL.select(location);
          charsMCL.scrollToSelectedRow();
        }
      }
    } catch (Throwable t) {
      // Any failure is logged and swallowed so a bad key event cannot break the dialog.
      LogUtility.logWarning(t);
    }
  }
}
