/*
 * Builds a single-window Swing editor that hides items in a session profile's menu bar. Opening a
 * profile loads a Config, and two MenuBarConfig objects are built from it: one holds the edits,
 * the other is a saved baseline used to detect unsaved changes. The menu bar built from the edited
 * config is shown as four side-by-side lists, one per nesting depth. Drawing the selected cell of
 * a focused list fills the next list. Delete marks an item and its descendants as not visible and
 * removes it from the live menu bar. Save writes the config back and resets the baseline, and a
 * static instance keeps the window single.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.HODVersion;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Copyright("Licensed Materials - Property of Sample Vendor\n(C) Copyright Sample Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")

public class MenuBarConfigUI extends WindowAdapter implements ActionListener,
		ChangeListener, KeyListener {
  /**
   * Status text shown when no menu item is armed; stateChanged falls back to it.
   */
  private final static String NO_STATUS = " ";
  /**
   * Pixel height of every list row, applied in addList; halfCellHeight (10) is the row's vertical
   * middle, used by the renderer for separator lines and arrow placement.
   */
  private final static int fixedCellHeight = 20;
  /**
   * Extra width given to each list so the submenu arrow drawn by the renderer fits beside the
   * longest text.
   */
  private final static int widthForIcon = 20;
  private final static int halfCellHeight = fixedCellHeight / 2;
  /**
   * Indices into menu and menuWidth: LEVEL1 holds the bar's top-level menus, and each later level
   * holds items one nesting step deeper.
   */
  private final static int LEVEL1 = 0;
  private final static int LEVEL2 = 1;
  private final static int LEVEL3 = 2;
  private final static int LEVEL4 = 3;
  private final static int TOTAL_LEVELS = 4;
  /**
   * The one open window; showWindow creates it and shutdown clears it.
   */
  private static MenuBarConfigUI instance = null;
  private HFrame parent;
  private HLabel fileName;
  private File profile;
  private JList[] menu;
  /**
   * Per level, the list's preferred content width when filled with every possible item, plus
   * widthForIcon; -1 until addList measures it, and the renderer draws nothing extra while it is
   * not positive.
   */
  private int menuWidth[];
  private HTextField statusField;
  /**
   * Height shared by all four scroll panes, taken from the first list built, so every list has the
   * same height; -1 until set.
   */
  private int listHeight = -1;
  /**
   * Font handed to every renderer, fixed by the first addList call.
   */
  private Font font;
  private ComponentOrientation orientation;
  private HButton bDefault;
  private HButton bDelete;
  private Config config;
  /**
   * Edited configuration; compared against menuBarConfigNoChanges, which is rebuilt from the last
   * loaded or saved Config, to tell whether there are unsaved changes.
   */
  private MenuBarConfig menuBarConfig;
  private MenuBarConfig menuBarConfigNoChanges;
  /**
   * Rebuilt by refresh from menuBarConfig; menuBar is its JMenuBar, which updateList reads and
   * deleteMenuItem edits in place.
   */
  private SessionMenuBar sessionMenuBar;
  private JMenuBar menuBar;
  /**
   * Width a vertical scroll pane adds beyond its list, measured on the first level past LEVEL1;
   * separator lines are lengthened by it.
   */
  private int scrollBarWidth = -1;
  private HMenuItem save;
  private HMenuItem saveAs;
  /**
   * Checked means menu item key 166 is not allowed to be visible; saveSession and isOkToChangeUI
   * copy this into menuBarConfig, and refresh sets it from the config.
   */
  private JCheckBox toolbarMenu;

  /*
   * Private constructor
   */
  private MenuBarConfigUI() {
    // Orientation is read first because every component built below copies it; any failure is
    // logged, which can leave the window partly built.
    try {
      orientation = ComponentOrientation.getOrientation(Locale.getDefault());

      parent = new HFrame(AcsHod.getMessage("KEY_MENUBAR_CUSTOMIZATION_UTILITY"));
      parent.setJMenuBar(getMenuBar());
      parent.addWindowListener(this);

      InsetPanel topPage = new InsetPanel(10, 10, 10, 10);
      topPage.setComponentOrientation(orientation);
      topPage.setLayout(new BorderLayout(15, 0));
      topPage.add(new HLabel(AcsHod.getMessage("FileChooser.fileNameLabelText")),
              BorderLayout.LINE_START);
      fileName = new HLabel();
      topPage.add(fileName, BorderLayout.CENTER);

      InsetPanel bottomPage = new InsetPanel(0, 5, 10, 5);
      bottomPage.setComponentOrientation(orientation);
      bottomPage.setLayout(new BorderLayout(5, 5));

      InsetPanel checkBoxPanel = new InsetPanel(0, 0, 0, 0);
      checkBoxPanel.setComponentOrientation(orientation);
      checkBoxPanel.setLayout(new GridLayout(1, 1));
      toolbarMenu = addCheckBox(checkBoxPanel, "KEY_MENUBAR_TOOLBAR_MENU");
      bottomPage.add(checkBoxPanel, BorderLayout.CENTER);

      InsetPanel buttonPanel = new InsetPanel(0, 0, 0, 0);
      buttonPanel.setComponentOrientation(orientation);
      buttonPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));

      bDelete = addButton(buttonPanel, "KEY_DELETE", "KEY_DELETE");
      // Delete and Default stay disabled until refresh runs after a profile loads.
      bDelete.setEnabled(false);
      bDefault = addButton(buttonPanel, "KEY_DEFAULT_CAP", "KEY_DEFAULT_CAP");
      bDefault.setEnabled(false);
      addButton(buttonPanel, "KEY_EXIT", "KEY_EXIT");

      bottomPage.add(buttonPanel, BorderLayout.SOUTH);

      InsetPanel page = new InsetPanel(0, 0, 0, 0);
      page.setLayout(new BorderLayout());
      page.add(getListPanel(), BorderLayout.CENTER);
      page.add(bottomPage, BorderLayout.SOUTH);

      statusField = new HTextField(NO_STATUS);
      statusField.setEditable(false);
      statusField.setFocusable(false);
      statusField.setComponentOrientation(orientation);

      parent.setLayout(new BorderLayout());
      parent.add(topPage, BorderLayout.NORTH);
      parent.add(page, BorderLayout.CENTER);
      parent.add(statusField, BorderLayout.SOUTH);
      parent.setIconImage(AcsOnly.getTitleIcon().getImage());
      // Packing before centering lets the centering use the final size; the window is not
      // resizable, matching the fixed list sizes set in addList.
      parent.pack();
      AWTUtil.center(parent);
      parent.setResizable(false);
      parent.show();
    } catch (Throwable t) {
      LogUtility.logSevere(t);
    }
  }

  private JMenuBar getMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    menuBar.setComponentOrientation(orientation);
    menuBar.add(getFileMenu());
    menuBar.add(getHelpMenu());
    return menuBar;
  }

  private JMenu getFileMenu() {
    HMenu fileMenu = new HMenu(AcsHod.getMessage("KEY_FILE"), 'F');
    fileMenu.setComponentOrientation(orientation);
    fileMenu.setBackground(HSystemColor.control);

    addHMenuItem(fileMenu, "KEY_OPEN_OPTION",
            "KEY_MENUBAR_OPEN_HELP", 'O');
    save = addHMenuItem(fileMenu, "KEY_SAVE", "KEY_MENUBAR_SAVE_HELP", 'S');
    save.setEnabled(false);
    saveAs = addHMenuItem(fileMenu, "KEY_SAVE_AS_OPTION", "KEY_MENUBAR_SAVEAS_HELP", 'A');
    saveAs.setEnabled(false);
    fileMenu.addSeparator();
    addHMenuItem(fileMenu, "KEY_EXIT", "KEY_EXIT", 'X');

    return fileMenu;
  }

  private JMenu getHelpMenu() {
    HMenu helpMenu = new HMenu(AcsHod.getMessage("KEY_HELP"), 'H');
    helpMenu.setComponentOrientation(orientation);
    helpMenu.setBackground(HSystemColor.control);

    addHMenuItem(helpMenu, "KEY_HELP_CONTENTS",
            "KEY_HELP_CONTENTS", 'H');
    helpMenu.addSeparator();
    addHMenuItem(helpMenu, "KEY_ABOUT", "KEY_ABOUT", 'A');

    return helpMenu;
  }

  /**
   * The message key doubles as the action command that actionPerformed dispatches on, and the
   * change listener lets stateChanged show accessDesc in the status bar while the item is armed.
   */
  private HMenuItem addHMenuItem(JComponent parent, String name,
          String accessDesc, int accelerator) {
    HMenuItem item = new HMenuItem(AcsHod.getMessage(name), accelerator);
    item.setComponentOrientation(orientation);
    item.setAccessDesc(AcsHod.getMessage(accessDesc));
    item.addActionListener(this);
    item.setActionCommand(name);
    item.addChangeListener(this);

    parent.add(item);

    return item;
  }

  /**
   * Same scheme as addHMenuItem: the message key is the action command handled by actionPerformed.
   */
  private HButton addButton(Container parent, String name, String accessDesc) {
    HButton b = new HButton(AcsHod.getMessage(name));
    b.setAccessDesc(AcsHod.getMessage(accessDesc));
    b.setActionCommand(name);
    b.addActionListener(this);
    parent.add(b);

    return b;
  }

  private JCheckBox addCheckBox(Container parent, String name) {
    JCheckBox cb = new JCheckBox(AcsHod.getMessage(name), false);
    cb.getAccessibleContext().setAccessibleDescription(AcsHod.getMessage(name));
    cb.setActionCommand(name);
    cb.addActionListener(this);

    parent.add(cb);

    return cb;
  }

  private void setStatus(String newStatus) {
    // The null check covers menu items changing state before the constructor has created the
    // status field; setText runs only when the text differs.
    if ((statusField != null) && (!statusField.getText().equals(newStatus))) {
      statusField.setText(newStatus);
    }
  }

  /**
   * First call builds and shows the window; later calls only bring the existing frame to the
   * front.
   */
  protected static void showWindow() {
    if (instance == null)
      instance = new MenuBarConfigUI();
    else
      instance.parent.toFront();
  }

  protected static boolean isWindowShowing() {
    if (instance != null)
      return instance.parent.isVisible();
    return false;
  }

  /**
   * An uncustomized display menu bar is built so the result covers every item the level can hold,
   * whatever profile is loaded later.
   */
  private Vector<JMenuItem> getAllPossibleMenuElementsForLevel(int level) {

    // get the uncustomized menu bar to determine all levels
    DisplaySessionMenuBar dsmb = new DisplaySessionMenuBar();
    JMenuBar displayMenuBar = dsmb.getMenuBar();

    return getMenuElementsForLevel(displayMenuBar, null, level);
  }

  /**
   * LEVEL1 returns the bar's top menus; deeper levels recurse from each top menu, keeping only
   * children of selectedParent when it is non-null. Every bar element is cast to JMenu.
   */
  private Vector<JMenuItem> getMenuElementsForLevel(JMenuBar bar, JMenu selectedParent,
          int level) {
    Vector<JMenuItem> v = new Vector<JMenuItem>();

    for (MenuElement element : bar.getSubElements()) {
      if (level == LEVEL1)
        v.add((JMenu) element);
      else
        doRecursive(v, (JMenu) element, selectedParent, 1, level);
    }

    return v;
  }

  /**
   * currentLevel is the depth of currentMenu's own items, starting at 1 for a top menu. Example:
   * for level 2 under File, File's items sit at depth 1, recursion enters each submenu among them,
   * and that submenu's items are collected at depth 2. Plain items above the target depth are
   * skipped.
   */
  private void doRecursive(Vector<JMenuItem> v, JMenu currentMenu, JMenu selectedParent,
          int currentLevel, int level) {
    for (int i = 0; i < currentMenu.getItemCount(); i++) {
      JMenuItem nextItem = currentMenu.getItem(i);

      if (currentLevel != level) {
        if (nextItem != null && nextItem instanceof JMenu)
          doRecursive(v, (JMenu) nextItem, selectedParent, currentLevel + 1, level);
      } else {
        if (selectedParent == null || currentMenu.equals(selectedParent))
          v.add(nextItem);
      }
    }
  }

  /**
   * Cleared lists are made unfocusable so keyboard focus skips empty levels; updateList makes a
   * list focusable again when it gets items.
   */
  private void clearListsStartingAtThisLevel(int level) {
    for (int i = level; i < TOTAL_LEVELS; i++) {
      LogUtility.logFinest("Clearing level " + (i + 1));
      DefaultListModel model = (DefaultListModel) menu[i].getModel();
      model.clear();
      menu[i].setFocusable(false);
    }
  }

  /**
   * Fills the list at level with the children of newSelection (all top menus when it is null) and
   * clears every deeper list, because those showed children of the old selection. If there are no
   * children, this level is cleared too.
   */
  private void updateList(JMenu newSelection, int level) {
    LogUtility.logFinest("Updating level " + (level + 1));

    Vector<JMenuItem> v = getMenuElementsForLevel(menuBar, newSelection, level);

    if (v.size() > 0) {
      menu[level].setFocusable(true);
      DefaultListModel model = (DefaultListModel) menu[level].getModel();
      model.clear();
      for (JMenuItem mi : v) {
        model.addElement(mi);
      }
      // The model is reused across selections, so the view is scrolled back to the first row.
      menu[level].ensureIndexIsVisible(0);
      clearListsStartingAtThisLevel(level + 1);
    } else {
      clearListsStartingAtThisLevel(level);
    }
  }

  /**
   * Builds a titled, scrolled list and sizes it by briefly filling it with every possible item for
   * its level. The call order matters: the first call fixes font and listHeight, and the first
   * call past LEVEL1 fixes scrollBarWidth.
   */
  private JList addList(final InsetPanel page, final int level) {

    final JList list = new JList();

    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setLayoutOrientation(JList.VERTICAL);
    // Lists whose default font is under 12 points get a 12-point font of the same name and style;
    // otherwise the default is kept.
    if (font == null) {
      if (list.getFont().getSize() < 12)
        font = new Font(list.getFont().getName(), list.getFont().getStyle(), 12);
      else
        font = list.getFont();
    }
    list.setCellRenderer(new MenuBarRenderer(this, level));
    DefaultListModel model = new DefaultListModel();
    list.setModel(model);
    list.setSelectionModel(new DefaultListSelectionModel());
    list.addKeyListener(this);

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().setView(list);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    InsetPanel page2 = new InsetPanel(0, 0, 0, 0);
    page2.setLayout(new BorderLayout());
    InsetPanel flow = new InsetPanel(0, 0, 0, 0);
    flow.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
    flow.setComponentOrientation(orientation);
    HLabel title = new HLabel(AcsHod.getMessage("KEY_MENU_LEVEL", Integer.toString(level + 1)));
    title.setLabelFor(list);
    flow.add(title);
    page2.add(flow, BorderLayout.NORTH);

    page2.add(scrollPane, BorderLayout.CENTER);

    page.add(page2);

    // add all possible menu items just to size the list
    Vector<JMenuItem> possibleElementsForLevel = getAllPossibleMenuElementsForLevel(level);
    for (JMenuItem o : possibleElementsForLevel) {
      model.addElement(o);
    }

    list.setFixedCellHeight(fixedCellHeight);

    if (scrollBarWidth < 0 && level > LEVEL1)
      scrollBarWidth = scrollPane.getPreferredSize().width - list.getPreferredSize().width;

    menuWidth[level] = widthForIcon + list.getPreferredSize().width;
    Dimension d;
    // The first list's height is its full content plus the pane insets; later lists reuse that
    // height, so a deeper level with more items than level 1 scrolls.
    if (listHeight < 0) {
      d = list.getPreferredSize();
      Insets i = scrollPane.getInsets();
      d.width += i.left + i.right;
      d.height += i.top + i.bottom;
      listHeight = d.height;
    } else
      d = scrollPane.getPreferredSize();
    d.height = listHeight;
    // Width gains widthForIcon so the renderer's arrow has room.
    d.width += widthForIcon;
    scrollPane.setPreferredSize(d);

    // clear list
    model.clear();

    return list;
  }

  /**
   * Lays out the four lists in level order along the line; menuWidth starts at -1 for each level
   * before addList measures it.
   */
  private InsetPanel getListPanel() {
    InsetPanel page = new InsetPanel(0, 0, 0, 0);
    page.setComponentOrientation(orientation);
    page.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));

    menu = new JList[TOTAL_LEVELS];
    menuWidth = new int[TOTAL_LEVELS];
    for (int i = 0; i < TOTAL_LEVELS; i++) {
      menuWidth[i] = -1;
      menu[i] = addList(page, i);
    }

    return page;
  }

  /**
   * Unsaved edits are offered for saving first, and a cancelled save aborts the open. An
   * unreadable profile shows an error and leaves the current state untouched. Both configs come
   * from the same loaded Config, so a fresh load counts as unchanged.
   */
  private void loadSession() {
    File path;

    if (!isOkToChangeUI())
      return;

    path = CommonDialogs.getHodProfile(parent, SessionManager.getCurrentDirectory());
    if (path != null && path.exists()) {
      Config loaded = new SessionFileUserInterfaceImpl(path).loadSession();
      if (loaded == null) {
        CommonDialogs.showErrorMessage(parent, "KEY_INVALID_SESSION_PROFILE",
                path.getAbsolutePath());
        LogUtility.logConfig("Invalid session profile: " +
                path.getAbsolutePath());
        return;
      }
      profile = path;
      config = loaded;
      fileName.setText(profile.getAbsolutePath());
      menuBarConfigNoChanges = new MenuBarConfig(config);
      menuBarConfig = new MenuBarConfig(config);
      refresh();
    }
  }

  /**
   * Only the edited config is reset; the baseline stays, so the default layout counts as an
   * unsaved change whenever it differs from the profile.
   */
  private void setListsToDefault() {
    menuBarConfig = new MenuBarConfig();
    refresh();
    menu[LEVEL1].requestFocusInWindow();
  }

  /**
   * Needs a loaded config. The print session bar is chosen when the profile's "interface" Icon
   * property names the 5250 print icon; otherwise the display bar is used.
   */
  private void refresh() {
    if (config.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250"))
      sessionMenuBar = new PrintSessionMenuBar(menuBarConfig);
    else
      sessionMenuBar = new DisplaySessionMenuBar(menuBarConfig);
    menuBar = sessionMenuBar.getMenuBar();

    bDelete.setEnabled(true);
    // Default is useful only when the edited config has deleted items to restore.
    bDefault.setEnabled(menuBarConfig.getDeletedMenuCount() > 0);

    clearListsStartingAtThisLevel(LEVEL1);

    updateList((JMenu) null, LEVEL1);
    // The first top-level menu is selected; the renderer fills level 2 when this cell is drawn
    // selected with focus.
    menu[LEVEL1].setSelectedIndex(0);
    toolbarMenu.setSelected(!menuBarConfig.isMenuItemVisibilityAllowed(166));
  }

  // return true if session was successfully saved
  private boolean saveSessionAs(File oldFile) {
    File path;

    path = CommonDialogs.getWorkstationSaveFile(parent, oldFile);
    //save button enabled in action performed

    if (path == null)
      return false;

    if (path.exists())
      path.delete();

    profile = path;
    fileName.setText(profile.getAbsolutePath());
    saveSession();
    return true;
  }

  /**
   * Needs both config and profile set. The check box is folded in first, the edits are written to
   * config, and config is saved to profile. The baseline is rebuilt from the saved config, so
   * isOkToChangeUI stops prompting until the next edit.
   */
  private void saveSession() {

    menuBarConfig.setMenuItemVisibilityAllowed(166, !toolbarMenu.isSelected());
    menuBarConfig.updateConfig(config);
    new SessionFileUserInterfaceImpl(config, profile).saveSession();

    if (SessionManager.getInstance().isVisible()) {
      LogUtility.logConfig("Refreshing session manager after saving menu bar customization");
      SessionManager.getInstance().refreshConfiguredSessionsList(false);
    }

    menuBarConfigNoChanges = new MenuBarConfig(config);
  }

  /**
   * Returns -1 when the list is not one of the four level lists.
   */
  private int getLevelFromJList(JList list) {
    for (int i = 0; i < TOTAL_LEVELS; i++) {
      if (menu[i].equals(list))
        return i;
    }
    return -1;
  }

  /**
   * Marks the item, and for a menu every descendant, as not visible under the key sessionMenuBar
   * assigns to it; removing it from the live bar is left to deleteMenuItem.
   */
  private void recursiveDeleteMenuItem(JMenuItem current) {
    int key = sessionMenuBar.getMenuBarConfigKey(current);
    LogUtility.logConfig("Deleting menu item (" + key + ") " + current.getText());
    menuBarConfig.setMenuItemVisibilityAllowed(key, false);

    if (current instanceof JMenu) {
      // hide all children of the deleted menu as well
      JMenu jm = (JMenu) current;
      for (int i = 0; i < jm.getItemCount(); i++) {
        recursiveDeleteMenuItem(jm.getItem(i));
      }
    }
  }

  /**
   * Scans from the deepest level up, so the deepest non-empty list with a selection decides the
   * target. Example: with File selected on level 1 and Save on level 2, Save is deleted and File
   * stays. Only one item is deleted per call.
   */
  private void deleteMenuItem() {
    for (int i = TOTAL_LEVELS - 1; i >= 0; i--) {
      if (menu[i].getModel().getSize() > 0) {
        Object o = menu[i].getSelectedValue();

        if (o != null) {
          JMenuItem selectedItem = (JMenuItem) o;

          recursiveDeleteMenuItem(selectedItem);

          DefaultListModel model = (DefaultListModel) menu[i].getModel();
          int currentIndex = menu[i].getSelectedIndex();

          // A top-level menu is removed from the bar and level 1 is reloaded from it. A deeper
          // item is removed from the menu that invoked its popup and from this list's model, and
          // the lists below are cleared because they showed its children.
          if (i == LEVEL1) {
            Container component = selectedItem.getParent();
            component.remove(selectedItem);
            updateList((JMenu) null, LEVEL1);
          } else {
            JPopupMenu p1 = (JPopupMenu) selectedItem.getParent();
            JMenu p2 = (JMenu) p1.getInvoker();
            p2.remove(selectedItem);
            model.removeElement(selectedItem);
            clearListsStartingAtThisLevel(i + 1);
          }

          bDefault.setEnabled(true);

          // Keeps the selection at the same row, or at the new last row when the last one was
          // deleted: with three items and row 2 deleted, row 1 is selected.
          if (model.getSize() > 0) {
            if (currentIndex >= model.getSize()) {
              menu[i].setSelectedIndex(model.getSize() - 1);
            } else {
              menu[i].setSelectedIndex(currentIndex);
            }
          } else {
            // When a focused deeper list becomes empty, focus moves to its parent level.
            if (menu[i].hasFocus() && i != LEVEL1) {
              menu[i - 1].requestFocusInWindow();
            }
          }

          // if there's only one menu item allowed, user cannot use this option.
          bDelete.setEnabled(menu[LEVEL1].getModel().getSize() > 1 || menu[LEVEL2].getModel().getSize() != 0);

          return;
        }
      }
    }
  }

  /**
   * The check box is folded in first, so toggling it alone counts as a change. Answering yes saves
   * through the Save As dialog, and cancelling that dialog returns false so the caller aborts.
   * Answering no returns true and the edits are lost.
   */
  private boolean isOkToChangeUI() {
    if (menuBarConfig != null) {
      menuBarConfig.setMenuItemVisibilityAllowed(166, !toolbarMenu.isSelected());
      if (!menuBarConfig.equals(menuBarConfigNoChanges)) {
        if (CommonDialogs.isDialogAnswerYes(parent, "KEY_MENUBAR_CUSTOMIZATION_UTILITY",
                "KEY_MENUBAR_HAS_BEEN_CHANGED")) {
          if (!saveSessionAs(profile))
            return false;
        }
      }
    }
    return true;
  }

  /**
   * Stops without closing if the user cancels the save prompt; otherwise disposes the window,
   * clears instance and shuts down the session manager.
   */
  private void shutdown() {
    try {
      if (!isOkToChangeUI())
        return;

      parent.dispose();
      LogUtility.logConfig("Menu Bar Customization Utility is disposed.");
      MenuBarConfigUI.instance = null;
      SessionManager.getInstance().shutdown();

    } catch (Throwable t) {
      LogUtility.logSevere(t);
    }
    // Also reached after a logged failure, so showWindow will build a new window next time.
    instance = null;
  }

  @Override
  public void windowClosing(WindowEvent event) {
    shutdown();
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    try {
      Object o = event.getSource();

      if (o instanceof JMenuItem) {
        JMenuItem mi = (JMenuItem) o;
        setStatus(mi.getModel().isArmed() ? mi.getAccessibleContext().getAccessibleDescription() : NO_STATUS);
      }
    } catch (Throwable e) {
      LogUtility.logSevere(e);
    }
  }

  /**
   * One renderer per list, reused as the component for every cell: the flags set in
   * getListCellRendererComponent decide what the following paint adds, an arrow for menus or a
   * centre line for separators.
   */
  private class MenuBarRenderer extends JLabel implements ListCellRenderer {
    private Font font;
    private MenuBarConfigUI mbc;
    private int level;
    private boolean isMenu;
    private boolean isSeparator;
    /**
     * Arrow position, computed on the first menu paint and then reused for this renderer.
     */
    private int x = -1;
    private int y = -1;
    private Border dashed;
    private Border empty;

    public MenuBarRenderer(MenuBarConfigUI mbc, int level) {
      super();
      this.mbc = mbc;
      this.font = mbc.font;
      this.level = level;
      setComponentOrientation(mbc.orientation);
      dashed = new DashedBorder();
      empty = BorderFactory.createEmptyBorder();
    }

    @Override
    public void paint(Graphics g) {
      // Left to right, x puts the arrow at the measured content's trailing edge; right to left, it
      // stays 0. y centres the image in the 20-pixel row plus one, so an 8-pixel image gives y =
      // 7.
      if (isMenu && mbc.menuWidth[level] > 0) {
        super.paint(g);
        if (x < 0) {
          x = 0;
          if (this.getComponentOrientation().isLeftToRight())
            x = mbc.menuWidth[level] - AcsOnly.getMenuBarCustomizeArrow().getImage().getWidth(this);
          y = (halfCellHeight * 2 - AcsOnly.getMenuBarCustomizeArrow().getImage().getHeight(this)) / 2 + 1;
        }
        g.drawImage(AcsOnly.getMenuBarCustomizeArrow().getImage(), x, y, this);
      } else if (isSeparator && mbc.menuWidth[level] > 0) {
        super.paint(g);
        // The separator line runs at mid-row across the content width plus scrollBarWidth.
        g.drawLine(0, halfCellHeight, mbc.menuWidth[level] + scrollBarWidth, halfCellHeight);
      } else
        super.paint(g);
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
      try {
        if ((isSelected) && (cellHasFocus)) {
          int mylevel = getLevelFromJList(list);

          // value could either be a JMenu or a JMenuItem
          if (value instanceof JMenu)
            updateList((JMenu) value, mylevel + 1);
          else
            clearListsStartingAtThisLevel(mylevel + 1);
          // if there's only one menu item allowed, user cannot use this option.
          bDelete.setEnabled(mylevel != 0 || menu[LEVEL1].getModel().getSize() != 1);
        }
        String text = ((JMenuItem) value).getText();

        // Items titled "MENU_SEPARATOR" stand for separators and get blank text, with the line
        // drawn in paint; other text is padded with a space on each side.
        isSeparator = text.equals("MENU_SEPARATOR");
        if (isSeparator)
          setText(" ");
        else
          setText(" " + text + " ");
        setFont(font);
        setOpaque(true);

        isMenu = value instanceof JMenu;
        this.setHorizontalTextPosition(LEADING);
        this.setHorizontalAlignment(LEADING);

        // The dashed border marks the focused cell.
        if (cellHasFocus == true)
          setBorder(dashed);
        else
          setBorder(empty);

        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        } else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }
        return this;
      } catch (Throwable t) {
        // On any failure the error is logged and null is returned.
        LogUtility.logSevere(t);
      }
      return null;
    }
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getSource() instanceof JList) {
      int code = event.getKeyCode();
      if (code == KeyEvent.VK_DELETE && bDelete.isEnabled())
        deleteMenuItem();
      else if (code == KeyEvent.VK_S && event.isControlDown()) {
        saveSession();
      }
    }
  }

  @Override
  public void keyTyped(KeyEvent e) {
    //don't care
  }

  @Override
  public void keyReleased(KeyEvent e) {
    //don't care
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    try {
      String command = event.getActionCommand();

      if (command.equals("KEY_OPEN_OPTION")) {
        // Save and Save As are enabled once a profile has been loaded.
        loadSession();
        save.setEnabled(config != null);
        saveAs.setEnabled(config != null);
      } else if (command.equals("KEY_SAVE")) {
        saveSession();
      } else if (command.equals("KEY_SAVE_AS_OPTION")) {
        // No starting file is offered to the Save As dialog.
        saveSessionAs(null);
      } else if (command.equals("KEY_EXIT")) {
        shutdown();
      } else if (command.equals("KEY_HELP_CONTENTS")) {
        AcsHelp.displayHelp(8);
      } else if (command.equals("KEY_ABOUT")) {
        if (AcsHod.isACS())
          AcsHod.showAcsHodAboutDialog(parent, AcsHod.getMessage("KEY_MENUBAR_CUSTOMIZATION_UTILITY"));
        else
          HODVersion.showAboutDialog(SessionManager.getEnv());
      } else if (command.equals("KEY_DELETE")) {
        deleteMenuItem();
      } else if (command.equals("KEY_DEFAULT_CAP")) {
        setListsToDefault();
      }
    } catch (Throwable e) {
      LogUtility.logSevere(e);
    }
  }
}
