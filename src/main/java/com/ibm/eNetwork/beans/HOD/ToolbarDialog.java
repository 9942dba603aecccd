/*
 * Runs a modal dialog that either adds new buttons to a session toolbar or edits one existing
 * toolbar button. A tree on the left lists button categories, and each category has a form in a
 * card pane on the right. The text, description, icon and add-button widgets for each category sit
 * at the same index in parallel arrays, and the category names in tabEditorTabs name both the tree
 * nodes and the cards. The constructor calls init, which calls toolbarPanel to build every form;
 * in edit mode the selected button's values are loaded first. The listener callbacks then route
 * user actions to processOK, which hands the entered values to ButtonBar and ButtonBarMgr and
 * saves them, while callers read the outcome flags once the dialog is hidden.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.ButtonBarMgr;
import com.ibm.eNetwork.HOD.FunctionDownloadMgr;
import com.ibm.eNetwork.HOD.KeyPanel;
import com.ibm.eNetwork.HOD.KeyRemapCurrentFile;
import com.ibm.eNetwork.HOD.RunnablePanel;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.macro.HODMacroManager;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.CustomFunctionDialog;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroListPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroPropertiesPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The dialog is its own listener for buttons, windows, macro list items, text fields and tree
 * selection, so each callback tells sources apart by comparing against the stored component
 * references.
 */
public class ToolbarDialog
  extends HDialog
  implements ActionListener, WindowListener, ItemListener, TextListener, FilenameFilter, HTreeListener, ToolbarDialogIntf
{
  private HButton closeButton;
  private HButton okButton;
  private HButton cancelButton;
  private HButton helpButton;
  private HelpListener helpListener;
  /**
   * Passed with every help event: 1 when the dialog edits an existing button, 0 when it adds
   * buttons; init sets it.
   */
  private int helpContext = 0;
  /**
   * Holds a reference to this same dialog, which windowClosing compares against the event source
   * to tell this window apart from the macro properties dialog.
   */
  private HDialog thisDialog;
  private Frame parentFrame;
  private Environment env;
  private String title;
  private RunnablePanel runnablePanel;
  private ButtonBarMgr buttonBarMgr;
  private HPanel tabsPanel;
  private com.ibm.eNetwork.beans.HOD.keyremap.Data data;
  /**
   * Localized category names, one per tab index from APPLET (0) to KEY (10); each is a separate
   * String instance, and tabs are matched by reference against these instances throughout the
   * class.
   */
  private String[] tabEditorTabs;
  /**
   * Button text fields, one per tab index; descripFd below holds the matching description fields,
   * and both are read when a button is added or edited.
   */
  private HTextField[] textFd;
  private HTextField[] descripFd;
  private HPanel appletTabP;
  private HPanel applicTabP;
  private HPanel urlTabP;
  private HPanel macroTabP;
  private HPanel menuTabP;
  private HPanel keystrTabP;
  private GridBagLayout gbLayout;
  private GridBagConstraints gbc;
  /**
   * The toolbar component the dialog was opened on, or null; in add mode a non-null value marks
   * where new buttons are inserted.
   */
  private Component currentComp;
  /**
   * Position of currentComp in the button bar, or -1 when there is none; the constructor sets it
   * once init has finished, and the addButton overloads use it to choose between appending and
   * inserting.
   */
  private int currentIndex = -1;
  private HODTheme theme;
  private HTextField classNameFd;
  private HTextField fileNameFd;
  private HTextField urlFd;
  private HTextField appletParamFd;
  private MacroPropertiesPanel pnlMacroProperties;
  private HDialog dlgProp;
  private HButton browseB;
  private ButtonBar bBar;
  /**
   * True only when a component was supplied and edit mode was requested; it switches the dialog to
   * OK/Cancel, disables the tree and replaces each tab's add button with a spacer.
   */
  private boolean isEditDialog = false;
  private HButton[] addButton;
  private HButton[] changeBtn;
  private HButton[] defaultBtn;
  private HButton customBtn;
  /**
   * The menu item button the user chose most recently on a menu tab; its theme id becomes the id
   * of the added button, and processOK clears it once the button is added.
   */
  private ImageButton prevIB = null;
  
  /**
   * These vectors hold the item buttons built for the File, Edit, View, Communication, Action and
   * Help tabs; an empty vector means that tab was left out of the tree.
   */
  private Vector fileIB;
  private Vector editIB;
  private Vector viewIB;
  private Vector commIB;
  private Vector actnIB;
  private Vector helpIB;
  private String extension;
  /**
   * Custom icon path per tab index; an empty string means the button keeps its default icon.
   * changeIcon fills it, setIconToDefault clears it, and processOK passes it on with the button.
   */
  private String[] imagePath;
  private ImageButton[] iconBtn;
  /**
   * The menu item button whose image backs the default icon on menu tabs; containsButton sets it
   * while loading an edited button, and actionPerformed sets it on each item click.
   */
  private ImageButton currMenuBtn;
  private KeyPanel keyRemap;
  private ToolbarFunctionPanel functionP;
  private boolean isSessionPanel = false;
  private HODRightPane rightPane = new HODRightPane();
  /**
   * Maps each tree node to the category name of its card, so nodeSelected can show the right form.
   */
  private Hashtable panelTable = new Hashtable();
  private HTreeNode node = null;
  private HTree tree;
  /**
   * Name of the visible category; it must be one of the tabEditorTabs instances, because
   * findTabIndex and processOK compare by reference.
   */
  private String showThis = "";
  /**
   * These values follow the index order of tabEditorTabs and of the per-tab arrays, and TOTAL
   * equals their length of 11.
   */
  public static final int APPLET = 0;
  public static final int APPTN = 1;
  public static final int URL = 2;
  public static final int MACRO = 3;
  public static final int FILE = 4;
  public static final int EDIT = 5;
  public static final int VIEW = 6;
  public static final int COMM = 7;
  public static final int ACTION = 8;
  public static final int HELP = 9;
  public static final int KEY = 10;
  public static final int TOTAL = 11;
  public static final int HID_ADD_BUTTON = 0;
  
  public static final int HID_EDIT_BUTTON = 1;
  
  /**
   * IN_USER equals the macro location 3 that the macro code checks for when it looks up user
   * macros.
   */
  private static final int IN_SESSION = 0;
  
  private static final int IN_USER = 3;
  
  private int selectedMacroLocation = 0;
  private MacroListPanel pnlMacroList = null;
  
  /**
   * Item counts for the first three rows of a menu tab's button panel; createMenuTab changes them
   * for the File and Edit tabs and sets them back to 5 afterwards.
   */
  private int FIRST_ROW_TOTAL = 5;
  private int SECOND_ROW_TOTAL = 5;
  private int THIRD_ROW_TOTAL = 5;
  /**
   * Outcome flags the caller reads after the dialog hides: canceled after Cancel or Close, oK
   * after OK, and savedWithOK only once an editButton overload has run.
   */
  private boolean canceled;
  private boolean oK;
  private boolean savedWithOK = false;
  /**
   * Cleared when the required functions could not be confirmed, which means the dialog has no
   * content and must not be shown.
   */
  private boolean launch = true;
  
  public ToolbarDialog(Environment environment, Frame frame, String title, RunnablePanel runnablePanel, ButtonBarMgr buttonBarMgr)
  {
    // Add mode with no target component: new buttons are appended to the end of the bar.
    this(environment, frame, title, runnablePanel, buttonBarMgr, null, false);
  }
  
  public ToolbarDialog(Environment environment, Frame frame, String title, RunnablePanel runnablePanel, ButtonBarMgr buttonBarMgr, Component currentComp, boolean editMode)
  {
    // Modal dialog owned by the given frame.
    super(frame, true);
    this.title = title;
    this.runnablePanel = runnablePanel;
    // Applet, macro and keystroke categories, along with the key remap lookup, exist only when the
    // runnable panel is a SessionPanel.
    if ((runnablePanel instanceof SessionPanel)) {
      isSessionPanel = true;
    }
    this.buttonBarMgr = buttonBarMgr;
    this.currentComp = currentComp;
    // Edit mode needs a component to edit; if none is given, the dialog falls back to add mode
    // even when editMode is true.
    if ((this.currentComp != null) && (editMode)) {
      isEditDialog = true;
    }
    setTitle(environment.nls(title));
    init(environment, frame);
    if (this.currentComp != null) {
      // Set only after init, so during toolbarPanel currentIndex is still -1 and the edit path
      // looks up the index itself.
      currentIndex = bBar.getIndexByComp(this.currentComp);
    }
  }
  
  private void init(Environment env, Frame parentFrame)
  {
    this.parentFrame = parentFrame;
    this.env = env;
    thisDialog = this;
    bBar = buttonBarMgr.getButtonBar();
    // Read before toolbarPanel runs, because the keystroke tab and the custom function button both
    // use keyRemap.
    if (isSessionPanel) {
      keyRemap = ((KeyPanel)((SessionPanel)runnablePanel).getKeyRemap());
    }
    theme = buttonBarMgr.getHODTheme();
    // A null result means the function download check failed; init then stops before any buttons
    // or layout are created, and isLaunchDialog returns false.
    tabsPanel = toolbarPanel();
    if (tabsPanel == null)
    {
      setLaunchDialog(false);
      return;
    }
    // The environment itself is registered as the one help listener, so the help button reaches it
    // through fireHelpEvent.
    addHelpListener(env);
    if (isEditDialog)
    {
      okButton = new HButton(env.nls("KEY_OK"));
      okButton.setAccessDesc(env.nls("KEY_TB_OK_DESC"));
      
      okButton.addActionListener(this);
      cancelButton = new HButton(env.nls("KEY_CANCEL"));
      cancelButton.setAccessDesc(env.nls("KEY_TB_CANCEL_DESC"));
      
      cancelButton.addActionListener(this);
    }
    else
    {
      closeButton = new HButton(env.nls("KEY_CLOSE"));
      closeButton.setAccessDesc(env.nls("KEY_TB_CLOSE_DESC"));
      closeButton.addActionListener(this);
    }
    helpButton = new HButton(env.nls("KEY_HELP"));
    helpButton.setAccessDesc(env.nls("KEY_HELP"));
    helpButton.addActionListener(this);
    
    HPanel buttonPanel = new HPanel();
    if (isEditDialog)
    {
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
      // Edit mode shows OK and Cancel and uses help context 1; add mode shows only Close, because
      // each tab carries its own add button.
      helpContext = 1;
    }
    else
    {
      buttonPanel.add(closeButton);
      helpContext = 0;
    }
    // The help button is added only when PkgCapability reports support for 105, but it is created
    // and wired either way.
    if (PkgCapability.hasSupport(105)) {
      buttonPanel.add(helpButton);
    }
    thisDialog.setBackground(HSystemColor.control);
    thisDialog.setLayout(new BorderLayout());
    thisDialog.addWindowListener(this);
    
    // The category tree and forms go above the row of dialog buttons.
    HSplitPane splitPane = new HSplitPane(0, tabsPanel, buttonPanel);
    
    thisDialog.add("Center", splitPane);
    thisDialog.setResizable(false);
    AWTUtil.center(thisDialog);
    // The outcome flags are cleared here, so reading them before any button is pressed gives
    // false.
    setOK(false);
    setCanceled(false);
    setSavedWithOK(false);
  }
  
  /**
   * Builds the tree and every category form, or returns null when the required functions cannot
   * run. Shared widgets are created first because the tab builders place them; the tabs are then
   * registered in display order, and in edit mode the edited button's category is preloaded and
   * locked.
   */
  private HPanel toolbarPanel()
  {
    HPanel panel = new HPanel();
    gbLayout = new GridBagLayout();
    gbc = new GridBagConstraints();
    // GridBagConstraints anchor 18 is NORTHWEST; gbc is shared by all tab builders, which change
    // anchor and insets and set them back.
    gbc.anchor = 18;
    gbc.weightx = 1.0D;gbc.weighty = 1.0D;
    
    classNameFd = new HTextField(40);
    classNameFd.setMinimumSize(classNameFd.getPreferredSize());
    classNameFd.addTextListener(this);
    fileNameFd = new HTextField(40);
    fileNameFd.setMinimumSize(fileNameFd.getPreferredSize());
    fileNameFd.addTextListener(this);
    urlFd = new HTextField(40);
    urlFd.setMinimumSize(urlFd.getPreferredSize());
    urlFd.addTextListener(this);
    appletParamFd = new HTextField(40);
    appletParamFd.setMinimumSize(appletParamFd.getPreferredSize());
    appletParamFd.addTextListener(this);
    
    browseB = new HButton(env.nls("KEY_BROWSE"));
    browseB.setAccessDesc(env.nls("KEY_TB_BROWSE_DESC"));
    
    browseB.addActionListener(this);
    
    // The download manager is used below to confirm that the functions the session categories need
    // can run before any tab is added.
    FunctionDownloadMgr downloadMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
    
    addButton = new HButton[11];
    for (int i = 0; i < 11; i++)
    {
      addButton[i] = new HButton(env.nls("KEY_TB_ADD"));
      addButton[i].setAccessDesc(env.nls("KEY_TB_ADD_DESC"));
      addButton[i].addActionListener(this);
      
      // Every add button starts disabled; textValueChanged, itemStateChanged and the menu item
      // clicks in actionPerformed enable them once there is something to add.
      addButton[i].setEnabled(false);
    }
    iconBtn = new ImageButton[11];
    imagePath = new String[11];
    for (int i = 0; i < 11; i++) {
      imagePath[i] = "";
    }
    changeBtn = new HButton[11];
    for (int i = 0; i < 11; i++)
    {
      changeBtn[i] = new HButton(env.nls("KEY_TB_CHANGE"));
      changeBtn[i].setAccessDesc(env.nls("KEY_TB_CHANGE_DESC"));
    }
    defaultBtn = new HButton[11];
    for (int i = 0; i < 11; i++)
    {
      defaultBtn[i] = new HButton(env.nls("KEY_TB_DEFAULT"));
      defaultBtn[i].setAccessDesc(env.nls("KEY_TB_DEFAULT_DESC"));
      // In add mode the icon buttons of menu tabs 4 to 9 stay disabled until a menu item is
      // picked, because their default icon comes from that item.
      if ((!isEditDialog) && (i >= 4) && (i < 10))
      {
        changeBtn[i].setEnabled(false);
        defaultBtn[i].setEnabled(false);
      }
    }
    customBtn = new HButton(env.nls("KEY_TB_CUSTOMFN"));
    customBtn.setAccessDesc(env.nls("KEY_TB_CUSTOMFN_DESC"));
    customBtn.addActionListener(this);
    
    textFd = new HTextField[11];
    descripFd = new HTextField[11];
    
    Dimension textSize = new Dimension(280, 19);
    Dimension descripSize = new Dimension(320, 19);
    for (int j = 0; j < 11; j++)
    {
      textFd[j] = new HTextField(35);
      descripFd[j] = new HTextField(40);
      textFd[j].setSize(textSize);
      descripFd[j].setSize(descripSize);
      textFd[j].setMinimumSize(textFd[j].getPreferredSize());
      descripFd[j].setMinimumSize(descripFd[j].getPreferredSize());
    }
    String rootTitle = new String(title);
    // The tree's preferred size is fixed at 150 by 100, so the split pane keeps the category list
    // narrow whatever the node labels are.
    tree = new HTree(this, rootTitle)
    {
      public Dimension getPreferredSize()
      {
        Dimension preferredSize = super.getPreferredSize();
        preferredSize.width = 150;preferredSize.height = 100;
        return preferredSize;
      }
    };
   
    // Each name is wrapped in a new String, so every tab gets a distinct instance that reference
    // comparisons can match.
    tabEditorTabs = new String[11];
    tabEditorTabs[0] = new String(env.nls("KEY_TB_APPLET"));
    tabEditorTabs[1] = new String(env.nls("KEY_TB_APPLICATION"));
    tabEditorTabs[2] = new String(env.nls("KEY_TB_URL"));
    tabEditorTabs[3] = new String(env.nls("KEY_TB_MACRO"));
    tabEditorTabs[4] = new String(env.nls("KEY_TB_FILE"));
    tabEditorTabs[5] = new String(env.nls("KEY_TB_EDIT"));
    tabEditorTabs[6] = new String(env.nls("KEY_TB_VIEW"));
    tabEditorTabs[7] = new String(env.nls("KEY_TB_COMMUNICATION"));
    tabEditorTabs[8] = new String(env.nls("KEY_TB_ACTION"));
    tabEditorTabs[9] = new String(env.nls("KEY_TB_HELP"));
    tabEditorTabs[10] = new String(env.nls("KEY_TB_KEYSTROKE"));
    // For session panels, function 9 (and 56, when supported) must be allowed to run; if
    // canRunFunctions or canRunFunction refuses, the whole dialog is abandoned by returning null.
    if (isSessionPanel)
    {
      if (PkgCapability.hasSupport(56))
      {
        Vector functions = new Vector(2);
        functions.addElement(new Integer(56));
        functions.addElement(new Integer(9));
        if (!downloadMgr.canRunFunctions(functions, true, parentFrame))
        {
          return null;
        }
      }
      else if (!downloadMgr.canRunFunction(9, true, parentFrame))
      {
        return null;
      }
    }
    // The applet tab, and the initial selection set from it, exist only for session panels with
    // support for 15 outside the Acs package; otherwise showThis stays empty.
    if ((isSessionPanel) && (PkgCapability.hasSupport(15)) && (!Environment.isAcsPackage()))
    {
      node = tree.addNode(null, tabEditorTabs[0]);
      panelTable.put(node, tabEditorTabs[0]);
      rightPane.add(tabEditorTabs[0], getAppletTab());
      showThis = tabEditorTabs[0];
    }
    node = tree.addNode(null, tabEditorTabs[1]);
    panelTable.put(node, tabEditorTabs[1]);
    rightPane.add(tabEditorTabs[1], getApplicTab());
    
    node = tree.addNode(null, tabEditorTabs[2]);
    panelTable.put(node, tabEditorTabs[2]);
    rightPane.add(tabEditorTabs[2], getUrlTab());
    if ((isSessionPanel) && (PkgCapability.hasSupport(56)))
    {
      node = tree.addNode(null, tabEditorTabs[3]);
      panelTable.put(node, tabEditorTabs[3]);
      rightPane.add(tabEditorTabs[3], getMacroTab());
    }
    // Each menu tab adds its own tree node, and only when its theme menu yields at least one
    // button.
    createMenuTab(4);
    createMenuTab(5);
    createMenuTab(6);
    createMenuTab(7);
    createMenuTab(8);
    createMenuTab(9);
    // The keystroke tab is added last so it stays at the bottom of the tree.
    if (isSessionPanel)
    {
      node = tree.addNode(null, tabEditorTabs[10]);
      panelTable.put(node, tabEditorTabs[10]);
      rightPane.add(tabEditorTabs[10], getKeystrokeTab());
    }
    panel.setLayout(new BorderLayout());
    HScrollPane scrollPane = new HScrollPane(tree, HScrollPane.SCROLLBARS_AS_NEEDED);
    
    panel.add("Center", new HSplitPane(1, scrollPane, rightPane));
    // In edit mode, getEditButtonTab fills the fields for the edited button and picks its tab; the
    // existing icon path is copied into imagePath so that OK keeps the icon unless the user
    // changes it.
    if (isEditDialog)
    {
      String editTab = getEditButtonTab(currentComp);
      
      showThis = editTab;
      int index = bBar.getIndexByComp(currentComp);
      if (index != -1) {
        imagePath[findTabIndex(editTab)] = bBar.getImagePath(index);
      }
    }
    // Shows the chosen card before the tree is finalized; with an empty name in add mode, no card
    // is picked here.
    rightPane.show(showThis);
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.done();
    // While editing, the tree points at the button's category and is disabled, so the user cannot
    // switch category.
    if (isEditDialog)
    {
      tree.setDefaultNode(panelTable, showThis);
      tree.setEnabled(false);
    }
    else
    {
      tree.setDefaultNode(panelTable, "");
    }
    tree.updateUI();
    return panel;
  }
  
  /**
   * Keystroke category: a function picker panel, an optional custom function button, and the
   * shared text, description and icon rows at index 10.
   */
  private HPanel getKeystrokeTab()
  {
    keystrTabP = new HPanel(gbLayout);
    // The panel receives this dialog, which lets it reach the key tab's add button and fields
    // through the ToolbarDialogIntf getters.
    functionP = new ToolbarFunctionPanel(env, keyRemap, this);
    
    gbc.anchor = 18;
    gbc.weightx = 1.0D;gbc.weighty = 1.0D;
    HLabel textLabel = new HLabel(env.nls("KEY_TB_TEXT_LABEL"));
    textLabel.setAccessDesc(env.nls("KEY_TB_TEXT_LABEL"));
    HLabel descripLabel = new HLabel(env.nls("KEY_TB_DESCRIP_LABEL"));
    descripLabel.setAccessDesc(env.nls("KEY_TB_DESCRIP_LABEL"));
    HLabel iconLabel = new HLabel(env.nls("KEY_TB_ICON"));
    iconLabel.setAccessDesc(env.nls("KEY_TB_ICONLABEL_DESC"));
    
    // Initial icon comes from theme item 135, the same key getEditButtonTab maps to this tab.
    HPanel iconPanel = getIconPanel((short)135, 10);
    
    textLabel.createAssociation(textFd[10]);
    descripLabel.createAssociation(descripFd[10]);
    iconLabel.createAssociation(iconPanel);
    // addComponent takes the row before the column, so every call here places one component per
    // row in column 0.
    addComponent(keystrTabP, functionP, gbLayout, gbc, 1, 0, 1, 1);
    // The custom function button appears only when support for 9 is present; actionPerformed
    // handles its clicks.
    if (PkgCapability.hasSupport(9)) {
      addComponent(keystrTabP, customBtn, gbLayout, gbc, 3, 0, 1, 1);
    }
    addComponent(keystrTabP, textLabel, gbLayout, gbc, 4, 0, 1, 1);
    addComponent(keystrTabP, textFd[10], gbLayout, gbc, 5, 0, 2, 1);
    addComponent(keystrTabP, descripLabel, gbLayout, gbc, 6, 0, 1, 1);
    addComponent(keystrTabP, descripFd[10], gbLayout, gbc, 7, 0, 2, 1);
    addComponent(keystrTabP, iconLabel, gbLayout, gbc, 8, 0, 1, 1);
    addComponent(keystrTabP, iconPanel, gbLayout, gbc, 9, 0, 1, 1);
    // The large top inset pushes the add button well below the fields; edit mode places a blank
    // spacer label with similar spacing so the layout height stays about the same.
    if (!isEditDialog)
    {
      gbc.insets = new Insets(120, 40, 20, 40);
      gbc.anchor = 10;
      addComponent(keystrTabP, addButton[10], gbLayout, gbc, 9, 0, 2, 1);
    }
    else
    {
      gbc.insets = new Insets(50, 35, 50, 35);
      
      HLabel spacerLabel = new HLabel(" ");
      
      addComponent(keystrTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
    }
    // Resets the shared insets so the next tab builder starts with zero padding.
    gbc.insets = new Insets(0, 0, 0, 0);
    
    return keystrTabP;
  }
  
  /**
   * Applet category: class name, parameters, text, description and icon, each label tied to its
   * field for accessibility.
   */
  private HPanel getAppletTab()
  {
    // Every tab panel uses the one shared GridBagLayout; it keeps constraints per component, so
    // panels do not clash.
    appletTabP = new HPanel(gbLayout);
    
    HLabel classLabel = new HLabel(env.nls("KEY_TB_ENTER_CLASS"));
    HLabel paramLabel = new HLabel(env.nls("KEY_TB_ENTER_PARAM"));
    paramLabel.setAccessDesc(env.nls("KEY_TB_ENTER_PARAM"));
    HLabel textLabel = new HLabel(env.nls("KEY_TB_TEXT_LABEL"));
    textLabel.setAccessDesc(env.nls("KEY_TB_TEXT_LABEL"));
    HLabel descripLabel = new HLabel(env.nls("KEY_TB_DESCRIP_LABEL"));
    descripLabel.setAccessDesc(env.nls("KEY_TB_DESCRIP_LABEL"));
    HLabel iconLabel = new HLabel(env.nls("KEY_TB_ICON"));
    iconLabel.setAccessDesc(env.nls("KEY_TB_ICONLABEL_DESC"));
    
    classLabel.setAccessDesc(env.nls("KEY_TB_ENTER_CLASS"));
    classLabel.createAssociation(classNameFd);
    
    // Theme item 126 supplies the starting icon, matching the key used for applet buttons in
    // getEditButtonTab.
    HPanel iconPanel = getIconPanel((short)126, 0);
    
    paramLabel.createAssociation(appletParamFd);
    
    textLabel.createAssociation(textFd[0]);
    descripLabel.createAssociation(descripFd[0]);
    iconLabel.createAssociation(iconPanel);
    gbc.anchor = 18;
    gbc.weightx = 1.0D;gbc.weighty = 1.0D;
    addComponent(appletTabP, classLabel, gbLayout, gbc, 1, 0, 1, 1);
    addComponent(appletTabP, classNameFd, gbLayout, gbc, 2, 0, 2, 1);
    addComponent(appletTabP, paramLabel, gbLayout, gbc, 3, 0, 1, 1);
    addComponent(appletTabP, appletParamFd, gbLayout, gbc, 4, 0, 2, 1);
    addComponent(appletTabP, textLabel, gbLayout, gbc, 5, 0, 1, 1);
    addComponent(appletTabP, textFd[0], gbLayout, gbc, 6, 0, 2, 1);
    addComponent(appletTabP, descripLabel, gbLayout, gbc, 7, 0, 1, 1);
    addComponent(appletTabP, descripFd[0], gbLayout, gbc, 8, 0, 2, 1);
    addComponent(appletTabP, iconLabel, gbLayout, gbc, 9, 0, 1, 1);
    addComponent(appletTabP, iconPanel, gbLayout, gbc, 10, 0, 1, 1);
    // Adding is possible only once textValueChanged sees a non-blank class name.
    if (!isEditDialog)
    {
      gbc.insets = new Insets(160, 40, 20, 40);
      gbc.anchor = 10;
      addComponent(appletTabP, addButton[0], gbLayout, gbc, 11, 0, 2, 1);
    }
    else
    {
      gbc.insets = new Insets(100, 35, 100, 35);
      HLabel spacerLabel = new HLabel(" ");
      addComponent(appletTabP, spacerLabel, gbLayout, gbc, 11, 0, 2, 1);
    }
    gbc.insets = new Insets(0, 0, 0, 0);
    return appletTabP;
  }
  
  /**
   * Application category: a file name with a Browse button on the same row, then text, description
   * and icon.
   */
  private HPanel getApplicTab()
  {
    applicTabP = new HPanel(gbLayout);
    
    HLabel fileLabel = new HLabel(env.nls("KEY_TB_ENTER_FILE"));
    fileLabel.setAccessDesc(env.nls("KEY_TB_ENTER_FILE"));
    HLabel textLabel = new HLabel(env.nls("KEY_TB_TEXT_LABEL"));
    textLabel.setAccessDesc(env.nls("KEY_TB_TEXT_LABEL"));
    HLabel descripLabel = new HLabel(env.nls("KEY_TB_DESCRIP_LABEL"));
    descripLabel.setAccessDesc(env.nls("KEY_TB_DESCRIP_LABEL"));
    HLabel iconLabel = new HLabel(env.nls("KEY_TB_ICON"));
    iconLabel.setAccessDesc(env.nls("KEY_TB_ICONLABEL_DESC"));
    
    fileLabel.createAssociation(fileNameFd);
    
    HPanel iconPanel = getIconPanel((short)120, 1);
    
    textLabel.createAssociation(textFd[1]);
    descripLabel.createAssociation(descripFd[1]);
    iconLabel.createAssociation(iconPanel);
    gbc.anchor = 18;
    
    addComponent(applicTabP, fileLabel, gbLayout, gbc, 1, 0, 1, 1);
    addComponent(applicTabP, fileNameFd, gbLayout, gbc, 2, 0, 1, 1);
    // Row 2, column 1 puts the Browse button to the right of the file name field.
    addComponent(applicTabP, browseB, gbLayout, gbc, 2, 1, 1, 1);
    addComponent(applicTabP, textLabel, gbLayout, gbc, 5, 0, 1, 1);
    addComponent(applicTabP, textFd[1], gbLayout, gbc, 6, 0, 1, 1);
    addComponent(applicTabP, descripLabel, gbLayout, gbc, 7, 0, 1, 1);
    addComponent(applicTabP, descripFd[1], gbLayout, gbc, 8, 0, 1, 1);
    addComponent(applicTabP, iconLabel, gbLayout, gbc, 9, 0, 1, 1);
    addComponent(applicTabP, iconPanel, gbLayout, gbc, 10, 0, 1, 1);
    if (!isEditDialog)
    {
      gbc.insets = new Insets(160, 40, 20, 40);
      gbc.anchor = 10;
      addComponent(applicTabP, addButton[1], gbLayout, gbc, 11, 0, 2, 1);
    }
    else
    {
      gbc.insets = new Insets(100, 35, 100, 35);
      HLabel spacerLabel = new HLabel(" ");
      addComponent(applicTabP, spacerLabel, gbLayout, gbc, 11, 0, 3, 1);
    }
    gbc.insets = new Insets(0, 0, 0, 0);
    return applicTabP;
  }
  
  private HPanel getUrlTab()
  {
    urlTabP = new HPanel(gbLayout);
    
    HLabel urlLabel = new HLabel(env.nls("KEY_TB_ENTER_URL"));
    urlLabel.setAccessDesc(env.nls("KEY_TB_ENTER_URL"));
    gbc.anchor = 18;
    
    HLabel textLabel = new HLabel(env.nls("KEY_TB_TEXT_LABEL"));
    textLabel.setAccessDesc(env.nls("KEY_TB_TEXT_LABEL"));
    HLabel descripLabel = new HLabel(env.nls("KEY_TB_DESCRIP_LABEL"));
    descripLabel.setAccessDesc(env.nls("KEY_TB_DESCRIP_LABEL"));
    HLabel iconLabel = new HLabel(env.nls("KEY_TB_ICON"));
    iconLabel.setAccessDesc(env.nls("KEY_TB_ICONLABEL_DESC"));
    
    urlLabel.createAssociation(urlFd);
    
    HPanel iconPanel = getIconPanel((short)119, 2);
    
    textLabel.createAssociation(textFd[2]);
    descripLabel.createAssociation(descripFd[2]);
    iconLabel.createAssociation(iconPanel);
    addComponent(urlTabP, urlLabel, gbLayout, gbc, 1, 0, 1, 1);
    addComponent(urlTabP, urlFd, gbLayout, gbc, 2, 0, 2, 1);
    addComponent(urlTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
    addComponent(urlTabP, textFd[2], gbLayout, gbc, 4, 0, 2, 1);
    addComponent(urlTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
    addComponent(urlTabP, descripFd[2], gbLayout, gbc, 6, 0, 2, 1);
    addComponent(urlTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
    addComponent(urlTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
    if (!isEditDialog)
    {
      gbc.insets = new Insets(160, 40, 20, 40);
      gbc.anchor = 10;
      addComponent(urlTabP, addButton[2], gbLayout, gbc, 9, 0, 2, 1);
    }
    else
    {
      gbc.insets = new Insets(100, 35, 100, 35);
      HLabel spacerLabel = new HLabel(" ");
      addComponent(urlTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
    }
    gbc.insets = new Insets(0, 0, 0, 0);
    return urlTabP;
  }
  
  /**
   * Macro category: a macro list panel followed by text, description and icon fields at index 3;
   * it is built only for session panels.
   */
  private HPanel getMacroTab()
  {
    macroTabP = new HPanel(gbLayout);
    gbc.anchor = 18;
    
    HLabel textLabel = new HLabel(env.nls("KEY_TB_TEXT_LABEL"));
    textLabel.setAccessDesc(env.nls("KEY_TB_TEXT_LABEL"));
    HLabel descripLabel = new HLabel(env.nls("KEY_TB_DESCRIP_LABEL"));
    descripLabel.setAccessDesc(env.nls("KEY_TB_DESCRIP_LABEL"));
    HLabel iconLabel = new HLabel(env.nls("KEY_TB_ICON"));
    iconLabel.setAccessDesc(env.nls("KEY_TB_ICONLABEL_DESC"));
    
    HPanel iconPanel = getIconPanel((short)127, 3);
    
    textLabel.createAssociation(textFd[3]);
    descripLabel.createAssociation(descripFd[3]);
    iconLabel.createAssociation(iconPanel);
    
    // Assumes a SessionPanel, which holds because toolbarPanel calls this only when isSessionPanel
    // is true.
    HODMacroManager hodMacroManager = (HODMacroManager)((SessionPanel)runnablePanel).getHODMacroManager();
    pnlMacroList = new MacroListPanel(this, parentFrame, null, MacroListPanel.TOOLBAR_MODE, (MacroManager)hodMacroManager.getMacroManager());
    
    // Starts at macro location 0 and preselects nothing; the add button is then enabled only if
    // the list still ends up with a selection.
    pnlMacroList.setSelectedMacroLocation(0);
    pnlMacroList.populateNpreselect(null);
    if (pnlMacroList.lstMacros.getSelectedIndex() != -1) {
      addButton[3].setEnabled(true);
    } else {
      addButton[3].setEnabled(false);
    }
    // Both the list and the panel report to itemStateChanged, which tells a macro selection apart
    // from a location change.
    pnlMacroList.lstMacros.addItemListener(this);
    pnlMacroList.addItemListener(this);
    addComponent(macroTabP, pnlMacroList, gbLayout, gbc, 2, 0, 1, 1);
    
    addComponent(macroTabP, textLabel, gbLayout, gbc, 5, 0, 1, 1);
    addComponent(macroTabP, textFd[3], gbLayout, gbc, 6, 0, 2, 1);
    addComponent(macroTabP, descripLabel, gbLayout, gbc, 7, 0, 1, 1);
    addComponent(macroTabP, descripFd[3], gbLayout, gbc, 8, 0, 2, 1);
    addComponent(macroTabP, iconLabel, gbLayout, gbc, 9, 0, 1, 1);
    addComponent(macroTabP, iconPanel, gbLayout, gbc, 10, 0, 1, 1);
    if (!isEditDialog)
    {
      gbc.insets = new Insets(20, 40, 10, 40);
      gbc.anchor = 10;
      addComponent(macroTabP, addButton[3], gbLayout, gbc, 11, 0, 2, 1);
    }
    else
    {
      gbc.insets = new Insets(15, 35, 10, 35);
      HLabel spacerLabel = new HLabel(" ");
      addComponent(macroTabP, spacerLabel, gbLayout, gbc, 11, 0, 3, 1);
    }
    gbc.insets = new Insets(0, 0, 0, 0);
    return macroTabP;
  }
  
  /**
   * Builds the card for menu category tabIndex (4 to 9) from that menu's theme items, adding it to
   * the tree and card pane only when at least one item button was made; empty menus leave no node
   * and no icon button for that index.
   */
  private void createMenuTab(int tabIndex)
  {
    // menuTabP is replaced on every call; once a card is added to rightPane the field refers only
    // to the latest one.
    menuTabP = new HPanel(gbLayout);
    HPanel buttonPanel = new HPanel();
    HLabel selectLabel = new HLabel(env.nls("KEY_TB_SELECT_LABEL"));
    selectLabel.setAccessDesc(env.nls("KEY_TB_SELECT_LABEL"));
    
    String selectText = env.nls("KEY_TB_SELECT_LABEL");
    
    HLabel textLabel = new HLabel(env.nls("KEY_TB_TEXT_LABEL"));
    textLabel.setAccessDesc(env.nls("KEY_TB_TEXT_LABEL"));
    HLabel descripLabel = new HLabel(env.nls("KEY_TB_DESCRIP_LABEL"));
    descripLabel.setAccessDesc(env.nls("KEY_TB_DESCRIP_LABEL"));
    HLabel iconLabel = new HLabel(env.nls("KEY_TB_ICON"));
    iconLabel.setAccessDesc(env.nls("KEY_TB_ICONLABEL_DESC"));
    
    selectLabel.createAssociation(buttonPanel);
    gbc.anchor = 18;
    // A 2 pixel bottom gap between rows of this card; the previous builder left gbc with a fresh
    // zero Insets, so this change does not reach earlier components.
    gbc.insets.bottom = 2;
    
    addComponent(menuTabP, selectLabel, gbLayout, gbc, 1, 0, 1, 1);
    ThemeItem[] items;
    HPanel iconPanel;
    // The six cases share the same pattern: choose the item source (the Acs variant when in the
    // Acs package), fill that menu's button vector, skip the tab if it is empty, then lay out the
    // fields at the tab's index.
    switch (tabIndex)
    {
    case 4: 
      if (BaseEnvironment.isAcsPackage()) {
        items = AcsTheme.getToolbarFileMenu(theme);
      } else {
        items = theme.getFileMenu();
      }
      fileIB = new Vector();
      try
      {
        // File puts six items in the first row and four in the second; for example, 12 items fill
        // row one with 0 to 5, row two with 6 to 9, and row three with 10 and 11.
        SECOND_ROW_TOTAL = 4;
        FIRST_ROW_TOTAL = 6;
        buttonPanel = getButtonPanel(items, fileIB, selectText);
        FIRST_ROW_TOTAL = 5;
        SECOND_ROW_TOTAL = 5;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // No buttons means nothing to pick, so the tab is left out of the tree altogether.
      if (fileIB.size() == 0) {
        break;
      }
      iconPanel = getIconPanel((short)-1, 4);
      
      textLabel.createAssociation(textFd[4]);
      descripLabel.createAssociation(descripFd[4]);
      iconLabel.createAssociation(iconPanel);
      
      addComponent(menuTabP, buttonPanel, gbLayout, gbc, 2, 0, 1, 1);
      addComponent(menuTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
      addComponent(menuTabP, textFd[4], gbLayout, gbc, 4, 0, 2, 1);
      addComponent(menuTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
      addComponent(menuTabP, descripFd[4], gbLayout, gbc, 6, 0, 2, 1);
      addComponent(menuTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
      addComponent(menuTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
      if (!isEditDialog)
      {
        gbc.insets = new Insets(180, 40, 20, 40);
        gbc.anchor = 10;
        addComponent(menuTabP, addButton[4], gbLayout, gbc, 9, 0, 2, 1);
      }
      else
      {
        gbc.insets = new Insets(130, 35, 80, 35);
        HLabel spacerLabel = new HLabel(" ");
        addComponent(menuTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
      }
      // The tree node is added only at this point, so a menu category appears in the tree only
      // when it has buttons.
      node = tree.addNode(null, tabEditorTabs[4]);
      panelTable.put(node, tabEditorTabs[4]);
      rightPane.add(tabEditorTabs[4], menuTabP);
      break;
    case 5: 
      if (BaseEnvironment.isAcsPackage()) {
        items = AcsTheme.getToolbarEditMenu(theme);
      } else {
        items = theme.getEditMenu();
      }
      editIB = new Vector();
      try
      {
        // Edit spreads its items six and six across the first two rows instead of five and five.
        FIRST_ROW_TOTAL = 6;
        SECOND_ROW_TOTAL = 6;
        buttonPanel = getButtonPanel(items, editIB, selectText);
        FIRST_ROW_TOTAL = 5;
        SECOND_ROW_TOTAL = 5;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (editIB.size() == 0) {
        break;
      }
      iconPanel = getIconPanel((short)-1, 5);
      
      textLabel.createAssociation(textFd[5]);
      descripLabel.createAssociation(descripFd[5]);
      iconLabel.createAssociation(iconPanel);
      
      addComponent(menuTabP, buttonPanel, gbLayout, gbc, 2, 0, 1, 1);
      addComponent(menuTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
      addComponent(menuTabP, textFd[5], gbLayout, gbc, 4, 0, 2, 1);
      addComponent(menuTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
      addComponent(menuTabP, descripFd[5], gbLayout, gbc, 6, 0, 2, 1);
      addComponent(menuTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
      addComponent(menuTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
      if (!isEditDialog)
      {
        gbc.insets = new Insets(105, 40, 20, 40);
        gbc.anchor = 10;
        addComponent(menuTabP, addButton[5], gbLayout, gbc, 9, 0, 2, 1);
      }
      else
      {
        gbc.insets = new Insets(70, 35, 80, 35);
        HLabel spacerLabel = new HLabel(" ");
        addComponent(menuTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
      }
      node = tree.addNode(null, tabEditorTabs[5]);
      panelTable.put(node, tabEditorTabs[5]);
      rightPane.add(tabEditorTabs[5], menuTabP);
      break;
    case 6: 
      if (BaseEnvironment.isAcsPackage()) {
        items = AcsTheme.getToolbarViewMenu(theme);
      } else {
        items = theme.getViewMenu();
      }
      viewIB = new Vector();
      try
      {
        buttonPanel = getButtonPanel(items, viewIB, selectText);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (viewIB.size() == 0) {
        break;
      }
      iconPanel = getIconPanel((short)-1, 6);
      
      textLabel.createAssociation(textFd[6]);
      descripLabel.createAssociation(descripFd[6]);
      iconLabel.createAssociation(iconPanel);
      
      addComponent(menuTabP, buttonPanel, gbLayout, gbc, 2, 0, 1, 1);
      addComponent(menuTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
      addComponent(menuTabP, textFd[6], gbLayout, gbc, 4, 0, 2, 1);
      addComponent(menuTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
      addComponent(menuTabP, descripFd[6], gbLayout, gbc, 6, 0, 2, 1);
      addComponent(menuTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
      addComponent(menuTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
      if (!isEditDialog)
      {
        gbc.insets = new Insets(180, 40, 20, 40);
        gbc.anchor = 10;
        addComponent(menuTabP, addButton[6], gbLayout, gbc, 9, 0, 2, 1);
      }
      else
      {
        gbc.insets = new Insets(130, 35, 80, 35);
        HLabel spacerLabel = new HLabel(" ");
        addComponent(menuTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
      }
      node = tree.addNode(null, tabEditorTabs[6]);
      panelTable.put(node, tabEditorTabs[6]);
      rightPane.add(tabEditorTabs[6], menuTabP);
      break;
    case 7: 
      if (BaseEnvironment.isAcsPackage()) {
        items = AcsTheme.getToolbarCommunicationMenu(theme);
      } else {
        items = theme.getCommMenu();
      }
      commIB = new Vector();
      try
      {
        buttonPanel = getButtonPanel(items, commIB, selectText);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (commIB.size() == 0) {
        break;
      }
      iconPanel = getIconPanel((short)-1, 7);
      
      textLabel.createAssociation(textFd[7]);
      descripLabel.createAssociation(descripFd[7]);
      iconLabel.createAssociation(iconPanel);
      
      addComponent(menuTabP, buttonPanel, gbLayout, gbc, 2, 0, 1, 1);
      addComponent(menuTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
      addComponent(menuTabP, textFd[7], gbLayout, gbc, 4, 0, 2, 1);
      addComponent(menuTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
      addComponent(menuTabP, descripFd[7], gbLayout, gbc, 6, 0, 2, 1);
      addComponent(menuTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
      addComponent(menuTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
      if (!isEditDialog)
      {
        gbc.insets = new Insets(180, 40, 20, 40);
        gbc.anchor = 10;
        addComponent(menuTabP, addButton[7], gbLayout, gbc, 9, 0, 2, 1);
      }
      else
      {
        gbc.insets = new Insets(130, 35, 80, 35);
        HLabel spacerLabel = new HLabel(" ");
        addComponent(menuTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
      }
      node = tree.addNode(null, tabEditorTabs[7]);
      panelTable.put(node, tabEditorTabs[7]);
      rightPane.add(tabEditorTabs[7], menuTabP);
      break;
    case 8: 
      if (BaseEnvironment.isAcsPackage()) {
        items = AcsTheme.getToolbarActionMenu(theme);
      } else {
        items = theme.getActionMenu();
      }
      actnIB = new Vector();
      try
      {
        buttonPanel = getButtonPanel(items, actnIB, selectText);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (actnIB.size() == 0) {
        break;
      }
      iconPanel = getIconPanel((short)-1, 8);
      
      textLabel.createAssociation(textFd[8]);
      descripLabel.createAssociation(descripFd[8]);
      iconLabel.createAssociation(iconPanel);
      
      addComponent(menuTabP, buttonPanel, gbLayout, gbc, 2, 0, 1, 1);
      addComponent(menuTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
      addComponent(menuTabP, textFd[8], gbLayout, gbc, 4, 0, 2, 1);
      addComponent(menuTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
      addComponent(menuTabP, descripFd[8], gbLayout, gbc, 6, 0, 2, 1);
      addComponent(menuTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
      addComponent(menuTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
      if (!isEditDialog)
      {
        gbc.insets = new Insets(110, 40, 20, 40);
        gbc.anchor = 10;
        addComponent(menuTabP, addButton[8], gbLayout, gbc, 9, 0, 2, 1);
      }
      else
      {
        gbc.insets = new Insets(70, 35, 80, 35);
        HLabel spacerLabel = new HLabel(" ");
        addComponent(menuTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
      }
      node = tree.addNode(null, tabEditorTabs[8]);
      panelTable.put(node, tabEditorTabs[8]);
      rightPane.add(tabEditorTabs[8], menuTabP);
      break;
    case 9: 
      // The help menu always comes from the theme and has no Acs-specific source.
      items = theme.getHelpMenu();
      helpIB = new Vector(5);
      try
      {
        buttonPanel = getButtonPanel(items, helpIB, selectText);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (helpIB.size() == 0) {
        break;
      }
      iconPanel = getIconPanel((short)-1, 9);
      
      textLabel.createAssociation(textFd[9]);
      descripLabel.createAssociation(descripFd[9]);
      iconLabel.createAssociation(iconPanel);
      
      addComponent(menuTabP, buttonPanel, gbLayout, gbc, 2, 0, 1, 1);
      addComponent(menuTabP, textLabel, gbLayout, gbc, 3, 0, 1, 1);
      addComponent(menuTabP, textFd[9], gbLayout, gbc, 4, 0, 2, 1);
      addComponent(menuTabP, descripLabel, gbLayout, gbc, 5, 0, 1, 1);
      addComponent(menuTabP, descripFd[9], gbLayout, gbc, 6, 0, 2, 1);
      addComponent(menuTabP, iconLabel, gbLayout, gbc, 7, 0, 1, 1);
      addComponent(menuTabP, iconPanel, gbLayout, gbc, 8, 0, 1, 1);
      if (!isEditDialog)
      {
        gbc.insets = new Insets(180, 40, 20, 40);
        gbc.anchor = 10;
        addComponent(menuTabP, addButton[9], gbLayout, gbc, 9, 0, 2, 1);
      }
      else
      {
        gbc.insets = new Insets(130, 35, 80, 35);
        HLabel spacerLabel = new HLabel(" ");
        addComponent(menuTabP, spacerLabel, gbLayout, gbc, 9, 0, 3, 1);
      }
      node = tree.addNode(null, tabEditorTabs[9]);
      panelTable.put(node, tabEditorTabs[9]);
      rightPane.add(tabEditorTabs[9], menuTabP);
    }
    // Resets insets after any case, including the skipped ones, so later builders start from zero
    // padding.
    gbc.insets = new Insets(0, 0, 0, 0);
  }
  
  /**
   * Delegates with a single space as the accessibility prefix.
   */
  private HPanel getButtonPanel(ThemeItem[] items, Vector buttons)
  {
    new HPanel();
    
    return getButtonPanel(items, buttons, " ");
  }
  
  /**
   * Lays out buttons for the item types 1 and 2 in up to four left-aligned rows, adds each button
   * to the buttons vector, and wires it to actionPerformed; the caller tells an empty menu from
   * the vector's size.
   */
  private HPanel getButtonPanel(ThemeItem[] items, Vector buttons, String accessPrefix)
  {
    // Style flags for ImageButton; 0x2 is OR-ed in before each button is created.
    int style = 16;
    
    Vector themeItems = new Vector();
    // Null entries are dropped first, so row positions count only the items that are present.
    for (int i = 0; i < items.length; i++) {
      if (items[i] != null) {
        themeItems.addElement(items[i]);
      }
    }
    
    // One column with as many rows as get added.
    HPanel panel = new HPanel(new GridLayout(0, 1));
    // FlowLayout with alignment 0 (LEFT), no horizontal gap and a 1 pixel vertical gap; the single
    // instance is shared by every row.
    FlowLayout rowLayout = new FlowLayout(0, 0, 1);
    HPanel firstRow = new HPanel(rowLayout);
    HPanel secondRow = new HPanel(rowLayout);
    
    HPanel thirdRow = null;HPanel fourthRow = null;
    
    // n counts every remaining item, including the types that make no button, so a skipped item
    // still uses up a row slot.
    for (int n = 0; n < themeItems.size(); n++) {
      switch (((ThemeItem)themeItems.elementAt(n)).type)
      {
      case 1: 
      case 2: 
        style |= 0x2;
        ImageButton button = new ImageButton(env.getImage(((ThemeItem)themeItems.elementAt(n)).imageName), ((ThemeItem)themeItems.elementAt(n)).label, null, ((ThemeItem)themeItems.elementAt(n)).help, null, style);
        
        button.showText(true);
        button.setFocusTraversable(true);
        button.setAccessName(accessPrefix + " " + ((ThemeItem)themeItems.elementAt(n)).label);
        button.setAccessDesc(((ThemeItem)themeItems.elementAt(n)).help);
        button.setThemeID(((ThemeItem)themeItems.elementAt(n)).id);
        // With the default 5, 5, 5: positions 0 to 4 go to row one, 5 to 9 to row two, 10 to 14 to
        // row three, and 15 onward to row four, which is created only when needed.
        if (n < FIRST_ROW_TOTAL)
        {
          firstRow.add(button);
        }
        else if ((n >= FIRST_ROW_TOTAL) && (n < FIRST_ROW_TOTAL + SECOND_ROW_TOTAL))
        {
          secondRow.add(button);
          // Because the layout is shared, this vertical gap change affects all rows of this panel.
          if (((ThemeItem)themeItems.elementAt(n)).id == 3) {
            rowLayout.setVgap(2);
          }
        }
        else if ((n >= FIRST_ROW_TOTAL + SECOND_ROW_TOTAL) && (n < FIRST_ROW_TOTAL + SECOND_ROW_TOTAL + THIRD_ROW_TOTAL))
        {
          if (thirdRow == null) {
            thirdRow = new HPanel(rowLayout);
          }
          thirdRow.add(button);
        }
        else
        {
          if (fourthRow == null) {
            fourthRow = new HPanel(rowLayout);
          }
          fourthRow.add(button);
        }
        // Kept in the caller's vector so findMenuTab can look buttons up by theme id later.
        buttons.addElement(button);
        button.addActionListener(this);
        break;
      default: 
        break;
      }
    }
    // The first and second rows are never null, so they are always added, even when empty; the
    // third and fourth exist only if items reached them.
    if (firstRow != null) {
      panel.add(firstRow);
    }
    if (secondRow != null) {
      panel.add(secondRow);
    }
    if (thirdRow != null) {
      panel.add(thirdRow);
    }
    if (fourthRow != null) {
      panel.add(fourthRow);
    }
    return panel;
  }
  
  /**
   * Builds the icon preview for one tab with its Change and Default buttons, and stores the
   * preview in iconBtn; only tabs that get built have a non-null iconBtn entry.
   */
  private HPanel getIconPanel(short themeId, int tabIndex)
  {
    HPanel panel = new HPanel();
    changeBtn[tabIndex].addActionListener(this);
    defaultBtn[tabIndex].addActionListener(this);
    // A theme id of -1 (used by menu tabs) shows noicon.gif until a menu item is picked; otherwise
    // the theme item's image is used.
    if (themeId != -1) {
      iconBtn[tabIndex] = new ImageButton(env.getImage(theme.getThemeItem(themeId).imageName), env.nls("KEY_TB_IMAGEICON"), null, env.nls("KEY_TB_IMAGEICON_DESC"), null, 1);
    } else {
      iconBtn[tabIndex] = new ImageButton(env.getImage("noicon.gif"), env.nls("KEY_TB_IMAGEICON"), null, env.nls("KEY_TB_IMAGEICON_DESC"), null, 1);
    }
    iconBtn[tabIndex].showText(false);
    HPanel buttonPanel = new HPanel();
    buttonPanel.add(changeBtn[tabIndex]);
    buttonPanel.add(defaultBtn[tabIndex]);
    panel.add(iconBtn[tabIndex]);
    panel.add(buttonPanel);
    return panel;
  }
  
  /**
   * Places a component at the given cell; note that the row comes before the column.
   * setConstraints stores a copy, so callers may keep changing the shared gbc object.
   */
  public void addComponent(HPanel panel, Component component, GridBagLayout layout, GridBagConstraints constraints, int gridy, int gridx, int gridwidth, int gridheight)
  {
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    layout.setConstraints(component, constraints);
    panel.add(component);
  }
  
  public String getCurrentTab()
  {
    return showThis;
  }
  
  /**
   * The name passed in must be a tabEditorTabs instance for the reference lookups in findTabIndex
   * and processOK to find it.
   */
  public void setSelectedTab(String showThis)
  {
    this.showThis = showThis;
  }
  
  /**
   * Fills the form for the button shown by component, based on the button's key, and returns the
   * matching category name, or an empty string when the key matches no category. component must be
   * an ImageButton that is present in the bar.
   */
  public String getEditButtonTab(Component component)
  {
    String tab = new String("");
    int index = bBar.getIndexByComp(component);
    // The key is the button's theme id: 126 applet, 120 application, 119 URL, 127 macro, 135
    // keystroke, and any other id is looked up among the menu buttons.
    short key = (short)bBar.getKey(index).intValue();
    String label = ((ImageButton)component).getLabel();
    String helpText = ((ImageButton)component).getHelpText();
    String iconPath = bBar.getImagePath(index);
    Image image = null;
    switch (key)
    {
    case 126: 
      tab = tabEditorTabs[0];
      textFd[0].setText(label);
      descripFd[0].setText(helpText);
      classNameFd.setText(bBar.getName(index));
      // A null or empty parameter clears the field, so a value shown earlier does not stay.
      if ((bBar.getParam(index) != null) && (!bBar.getParam(index).equals(""))) {
        appletParamFd.setText(bBar.getParam(index));
      } else {
        appletParamFd.setText("");
      }
      image = buttonBarMgr.getImage(iconPath);
      if (image != null) {
        iconBtn[0].changeImage(image);
      }
      break;
    case 120: 
      tab = tabEditorTabs[1];
      String fileName = bBar.getName(index);
      
      fileNameFd.setText(fileName);
      textFd[1].setText(label);
      descripFd[1].setText(helpText);
      image = buttonBarMgr.getImage(iconPath);
      if (image != null) {
        iconBtn[1].changeImage(image);
      }
      break;
    case 119: 
      tab = tabEditorTabs[2];
      urlFd.setText(bBar.getName(index));
      textFd[2].setText(label);
      descripFd[2].setText(helpText);
      image = buttonBarMgr.getImage(iconPath);
      if (image != null) {
        iconBtn[2].changeImage(image);
      }
      break;
    case 127: 
      tab = tabEditorTabs[3];
      String macroName = bBar.getName(index).trim();
      // The stored location is text, which is trimmed and parsed; a location of 3 means user
      // locations must be loaded before the list can preselect the macro.
      selectedMacroLocation = new Integer(bBar.getMacroLocation(index).trim()).intValue();
      if (selectedMacroLocation == 3)
      {
        HODMacroManager hodMacroManager = (HODMacroManager)((SessionPanel)runnablePanel).getHODMacroManager();
        
        hodMacroManager.findUserMacro(macroName);
        String[][] userLocs = ((MacroManager)hodMacroManager.getMacroManager()).getUserLocs();
        
        pnlMacroList.addUserLocs(userLocs);
      }
      pnlMacroList.setSelectedMacroLocation(selectedMacroLocation);
      pnlMacroList.populateNpreselect(macroName);
      // If preselection failed, the macro is no longer in the list; a warning is shown, but the
      // form is still filled.
      if (pnlMacroList.lstMacros.getSelectedIndex() == -1)
      {
        HODDialog dialog = new HODDialog(env.nls("KEY_MACRO_NOTFOUND_ERROR", macroName), parentFrame);
        
        HButton dialogOk = new HButton(env.nls("KEY_OK"));
        dialogOk.setAccessDesc(env.nls("KEY_OK_DESC"));
        
        dialog.addButton(dialogOk);
        dialog.setTitle(env.nls("KEY_WARNING"));
        dialog.pack();
        AWTUtil.center(dialog, this);
        dialog.show();
      }
      if ((bBar.getParam(index) != null) && (!bBar.getParam(index).equals(""))) {
        pnlMacroList.setParamField(bBar.getParam(index));
      } else {
        pnlMacroList.setParamField("");
      }
      textFd[3].setText(label);
      descripFd[3].setText(helpText);
      image = buttonBarMgr.getImage(iconPath);
      if (image != null) {
        iconBtn[3].changeImage(image);
      }
      break;
    case 135: 
      tab = tabEditorTabs[10];
      String functionName = bBar.getName(index);
      // When the function is no longer defined, the text and description are left blank and
      // ButtonBarMgr shows its deleted-function message.
      if (functionP.selectFunction(functionName))
      {
        textFd[10].setText(label);
        descripFd[10].setText(helpText);
      }
      else
      {
        buttonBarMgr.showFnDeletedMsg();
      }
      image = buttonBarMgr.getImage(iconPath);
      if (image != null) {
        iconBtn[10].changeImage(image);
      }
      break;
    default: 
      // findMenuTab also sets currMenuBtn to the matching item and disables that menu's items, so
      // the category cannot be changed while editing.
      int menuTab = findMenuTab(key);
      if (menuTab != -1)
      {
        tab = tabEditorTabs[menuTab];
        textFd[menuTab].setText(label);
        descripFd[menuTab].setText(helpText);
        // A blank stored path means the button uses its menu item's own image.
        if ((iconPath != null) && (!iconPath.trim().equals(""))) {
          image = buttonBarMgr.getImage(iconPath);
        } else {
          image = currMenuBtn.getImage();
        }
        if (image != null) {
          iconBtn[menuTab].changeImage(image);
        }
      }
      break;
    }
    return tab;
  }
  
  /**
   * Returns the menu tab index (4 to 9) that holds an item with this theme id, or -1. The search
   * stops at the first match, so only the vectors checked up to that point get their buttons
   * disabled.
   */
  private int findMenuTab(short themeId)
  {
    if (containsButton(fileIB, themeId)) {
      return 4;
    }
    if (containsButton(editIB, themeId)) {
      return 5;
    }
    if (containsButton(viewIB, themeId)) {
      return 6;
    }
    if (containsButton(commIB, themeId)) {
      return 7;
    }
    if (containsButton(actnIB, themeId)) {
      return 8;
    }
    if (containsButton(helpIB, themeId)) {
      return 9;
    }
    return -1;
  }
  
  /**
   * Reports whether any button in the vector has this theme id; every non-null button it checks is
   * disabled, and the matching one is marked with sticky state 2 and remembered in currMenuBtn,
   * the last match winning if there are several.
   */
  private boolean containsButton(Vector buttons, short themeId)
  {
    boolean found = false;
    for (int i = 0; i < buttons.size(); i++) {
      if (buttons.elementAt(i) != null)
      {
        if (((ImageButton)buttons.elementAt(i)).getThemeID() == themeId)
        {
          currMenuBtn = ((ImageButton)buttons.elementAt(i));
          currMenuBtn.setStickyState(2);
          found = true;
        }
        ((ImageButton)buttons.elementAt(i)).setEnabled(false);
      }
    }
    return found;
  }
  
  /**
   * The setters are private, so the outcome flags change only inside init and actionPerformed.
   */
  private void setCanceled(boolean canceled)
  {
    this.canceled = canceled;
  }
  
  public boolean isCanceled()
  {
    return canceled;
  }
  
  private void setOK(boolean oK)
  {
    this.oK = oK;
  }
  
  public boolean isOK()
  {
    return oK;
  }
  
  private void setSavedWithOK(boolean savedWithOK)
  {
    this.savedWithOK = savedWithOK;
  }
  
  public boolean isSavedWithOK()
  {
    return savedWithOK;
  }
  
  private void setLaunchDialog(boolean launch)
  {
    this.launch = launch;
  }
  
  /**
   * Callers check this before showing the dialog; it is false when toolbarPanel returned null.
   */
  public boolean isLaunchDialog()
  {
    return launch;
  }
  
  public Window getDialog()
  {
    return this;
  }
  
  /**
   * Nothing in this class enables the keystroke add button, so it is exposed here for whoever
   * watches the function selection.
   */
  public HButton getAddBtnOnKeyTab()
  {
    return addButton[10];
  }
  
  public HTextField getTextFdOnKeyTab()
  {
    return textFd[10];
  }
  
  public HTextField getDescripFdOnKeyTab()
  {
    return descripFd[10];
  }
  
  public Frame getParentFrame()
  {
    return parentFrame;
  }
  
  /**
   * Switches the card for a selected tree node; nodes that are not in panelTable are ignored.
   */
  public void nodeSelected(HTreeNode node)
  {
    if (node == null) {
      return;
    }
    String tab = (String)panelTable.get(node);
    if (tab != null)
    {
      setSelectedTab(tab);
      rightPane.show(tab);
    }
  }
  
  /**
   * Handles the macro list and its location selector; it runs only for session panels, because
   * these listeners exist only when the macro tab was built.
   */
  public void itemStateChanged(ItemEvent event)
  {
    MacroManager macroManager = (MacroManager)((HODMacroManager)((SessionPanel)runnablePanel).getHODMacroManager()).getMacroManager();
    if (event.getSource() == pnlMacroList.lstMacros)
    {
      String macroName = pnlMacroList.getSelectedMacroName();
      if ((macroName == null) || (macroName.equals(""))) {
        return;
      }
      Properties macro = null;
      // User macros (location 3) come from the panel's current user store; other locations are
      // asked of the macro manager.
      if (selectedMacroLocation == 3) {
        macro = pnlMacroList.getCurUserIOP().getMacro(macroName);
      } else {
        macro = macroManager.getMacro(macroName, selectedMacroLocation);
      }
      if (macro == null) {
        return;
      }
      // The macro's name and description become the default button text and tooltip, and the user
      // can still edit them.
      String name = (String)macro.get("macroName");
      String description = (String)macro.get("macroDescription");
      
      textFd[3].setText(name);
      descripFd[3].setText(description);
    }
    else if (event.getSource() == pnlMacroList)
    {
      textFd[3].setText("");
      descripFd[3].setText("");
      selectedMacroLocation = pnlMacroList.getSelectedMacroLocation();
    }
    // Runs for either source, so the add button always follows whether a macro is selected.
    if (pnlMacroList.lstMacros.getSelectedIndex() != -1) {
      addButton[3].setEnabled(true);
    } else {
      addButton[3].setEnabled(false);
    }
  }
  
  /**
   * Enables the applet, application and URL add buttons only while their required field holds
   * non-blank text; for example, "   " trims to empty and keeps the button disabled.
   */
  public void textValueChanged(TextEvent event)
  {
    Object source = event.getSource();
    if (source == classNameFd) {
      if (!classNameFd.getText().trim().equals("")) {
        addButton[0].setEnabled(true);
      } else {
        addButton[0].setEnabled(false);
      }
    }
    if (source == fileNameFd) {
      if (!fileNameFd.getText().trim().equals("")) {
        addButton[1].setEnabled(true);
      } else {
        addButton[1].setEnabled(false);
      }
    }
    if (source == urlFd) {
      if (!urlFd.getText().trim().equals("")) {
        addButton[2].setEnabled(true);
      } else {
        addButton[2].setEnabled(false);
      }
    }
  }
  
  /**
   * Main dispatcher: the first if/else handles menu item clicks or the custom function, cancel,
   * close and help buttons; the later checks for change, default, OK and add run on their own, and
   * the dialog hides only when hide was set.
   */
  public void actionPerformed(ActionEvent event)
  {
    boolean hide = false;
    Object source = event.getSource();
    if (source == browseB) {
      showBrowse();
    }
    // Only the theme item buttons built in getButtonPanel send ImageButton events here, because
    // the icon previews get no action listener.
    if ((source instanceof ImageButton))
    {
      currMenuBtn = ((ImageButton)source);
      // Sticky state 1 releases the previous item when another one is picked; clicking the same
      // item again sets state 2, so it stays selected.
      if ((prevIB != null) && (prevIB != (ImageButton)source)) {
        prevIB.setStickyState(1);
      }
      if (prevIB == (ImageButton)source) {
        prevIB.setStickyState(2);
      }
      prevIB = ((ImageButton)source);
      String currentTab = getCurrentTab();
      if (currentTab != null) {
        // Checks only the menu tabs 4 to 9: the current tab's form is filled from the clicked item
        // and its buttons are enabled, while every other menu tab is cleared and disabled. The
        // null checks cover menu tabs that were skipped.
        for (int i = 4; i < tabEditorTabs.length - 1; i++) {
          if (currentTab == tabEditorTabs[i])
          {
            textFd[i].setText(((ImageButton)source).getLabel());
            descripFd[i].setText(((ImageButton)source).getHelpText());
            iconBtn[i].changeImage(((ImageButton)source).getImage());
            addButton[i].setEnabled(true);
            changeBtn[i].setEnabled(true);
            defaultBtn[i].setEnabled(true);
          }
          else
          {
            if (textFd[i] != null) {
              textFd[i].setText("");
            }
            if (descripFd[i] != null) {
              descripFd[i].setText("");
            }
            if (iconBtn[i] != null) {
              iconBtn[i].changeImage(env.getImage("noicon.gif"));
            }
            if (changeBtn[i] != null) {
              changeBtn[i].setEnabled(false);
            }
            if (defaultBtn[i] != null) {
              defaultBtn[i].setEnabled(false);
            }
            if (addButton[i] != null) {
              addButton[i].setEnabled(false);
            }
          }
        }
      }
    }
    else
    {
      if (source == customBtn)
      {
        // Custom functions work on the key remap data; if there is none, the button does nothing.
        data = keyRemap.getData();
        if (data != null)
        {
          CustomFunctionDialog customFunctionDialog = new CustomFunctionDialog(parentFrame, env, data, null, this, true);
          
          customFunctionDialog.setBackground(HSystemColor.control);
          // Once the custom function dialog ends with OK, the remap properties are saved to the
          // current file and both the key remap and the function list are refreshed; a save error
          // shows a warning, but the refresh and the selection of the new function still happen.
          if (customFunctionDialog.isExitOK())
          {
            AWTUtil.setWaitCursor(this);
            KeyRemapCurrentFile currentFile = ((SessionPanel)runnablePanel).getKeyRemapCurrentFile();
            if (currentFile != null) {
              try
              {
                currentFile.saveContext(currentFile.getCurrentContext().getFileName(), keyRemap.getProperties());
              }
              catch (GenericHODException e)
              {
                String fileName = currentFile.getCurrentContext().getFileName();
                String message = env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", fileName);
                
                HODDialog errorDialog = new HODDialog(message, parentFrame);
                
                HButton dialogOk = new HButton(env.nls("KEY_OK"));
                dialogOk.setAccessDesc(env.nls("KEY_OK_DESC"));
                
                errorDialog.addButton(dialogOk);
                errorDialog.setTitle(env.nls("KEY_WARNING"));
                errorDialog.pack();
                AWTUtil.center(errorDialog, this);
                errorDialog.show();
              }
            }
            keyRemap.refresh();
            functionP.refresh();
            AWTUtil.setReadyCursor(this);
            
            String newFunction = customFunctionDialog.getCustomFuncEditor().getNewFunction();
            functionP.selectFunction(newFunction);
          }
        }
      }
      else if ((source == cancelButton) || (source == closeButton)) {
        // Cancel and Close both mark the dialog canceled, and unhooking the macro listeners stops
        // later list events from reaching a hidden dialog.
        setOK(false);
        setCanceled(true);
        hide = true;
        if (pnlMacroList != null)
        {
          pnlMacroList.lstMacros.removeItemListener(this);
          pnlMacroList.removeItemListener(this);
        }
      } else if (source == helpButton) {
        fireHelpEvent();
      }
    }
    // Change and Default act on the visible tab's index from findTabIndex.
    if (buttonClicked(source, changeBtn)) {
      changeIcon(findTabIndex(getCurrentTab()));
    }
    if (buttonClicked(source, defaultBtn)) {
      setIconToDefault(findTabIndex(getCurrentTab()));
    }
    if (source == okButton)
    {
      String currentTab = getCurrentTab();
      
      // Cleared first, so savedWithOK ends up true only if processOK reached an editButton
      // overload.
      setSavedWithOK(false);
      processOK(currentTab);
      setOK(true);
      setCanceled(false);
      hide = true;
    }
    // Adding keeps the dialog open so several buttons can be added in one session; the tab's add
    // button is disabled again by processOK.
    if (buttonClicked(source, addButton))
    {
      processOK(showThis);
      closeButton.requestFocus();
    }
    if (hide) {
      setVisible(false);
    }
  }
  
  /**
   * Checks the source by reference against all 11 slots of the array.
   */
  private boolean buttonClicked(Object source, HButton[] buttons)
  {
    for (int i = 0; i < 11; i++) {
      if (source == buttons[i]) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Asks the user for an image through ToolbarIconDialog; on OK with a non-empty path that
   * ButtonBarMgr can load, the preview and imagePath for the tab are updated.
   */
  private void changeIcon(int tabIndex)
  {
    ToolbarIconDialog iconDialog = new ToolbarIconDialog(env, parentFrame, "hod", "KEY_TB_ICONDLG", "KEY_TB_ICONINSTR", isEditDialog);
       
    iconDialog.pack();
    AWTUtil.center(iconDialog, parentFrame);
    iconDialog.show();
    if (iconDialog.isOK())
    {
      String path = iconDialog.getImagePath();
      if ((path != null) && (path.length() > 0))
      {
        Image image = buttonBarMgr.getImage(path);
        if (image != null)
        {
          iconBtn[tabIndex].changeImage(image);
          imagePath[tabIndex] = path;
        }
        else
        {
          // When the image cannot load, a non-modal error appears and the previous icon and path
          // stay in place.
          HODDialog errorDialog = new HODDialog(env.getMessage("hod", "KEY_TB_NOIMAGE"), parentFrame);
          
          errorDialog.setModal(false);
          
          errorDialog.addButton(new HButton(env.nls("KEY_OK")));
          errorDialog.pack();
          AWTUtil.center(errorDialog);
          errorDialog.show();
        }
      }
    }
  }
  
  /**
   * Lets the user pick an application file and puts the chosen path in the file name field.
   */
  private void showBrowse()
  {
    HFileDialog fileDialog = new HFileDialog(parentFrame, env.nls("KEY_BROWSE"), 0);
    
    fileDialog.pack();
    AWTUtil.center(fileDialog, parentFrame);
    fileDialog.show();
    String directory = fileDialog.getDirectory();
    String file = fileDialog.getFile();
    String path = null;
    // A null or empty file name, such as after a cancel, leaves the field as it was; otherwise the
    // directory and file name are joined with no separator added.
    if ((file != null) && (file.length() > 0))
    {
      if ((directory != null) && (directory.length() > 0)) {
        path = directory + file;
      } else {
        path = file;
      }
      fileNameFd.setText(path);
    }
  }
  
  /**
   * Puts back the tab's built-in icon: fixed images for the applet, application, URL, macro and
   * keystroke tabs, and for menu tabs the image of the item chosen last (currMenuBtn).
   */
  private void setIconToDefault(int tabIndex)
  {
    Image image = null;
    switch (tabIndex)
    {
    case 0: 
      image = env.getImage("runapplet.gif");
      break;
    case 1: 
      image = env.getImage("runnapp.gif");
      break;
    case 2: 
      image = env.getImage("urlicon.gif");
      break;
    case 3: 
      image = env.getImage("runmacro.gif");
      break;
    case 10: 
      image = env.getImage("keystroke.gif");
      break;
    default: 
      image = currMenuBtn.getImage();
    }
    // An empty path tells the button bar to use its default icon instead of a custom file.
    imagePath[tabIndex] = "";
    iconBtn[tabIndex].changeImage(image);
  }
  
  /**
   * FilenameFilter check: the name is lowercased before being matched against the extension
   * suffix, so the match ignores the file name's case.
   */
  public boolean accept(File dir, String name)
  {
    String lowerName = name.toLowerCase();
    return lowerName.endsWith(extension);
  }
  
  /**
   * Finds the index of a category name by reference, for example the instance at tabEditorTabs[3]
   * gives 3; null or an equal text from another instance gives -1.
   */
  private int findTabIndex(String tab)
  {
    if (tab != null) {
      for (int i = 0; i < tabEditorTabs.length; i++) {
        if (tab == tabEditorTabs[i]) {
          return i;
        }
      }
    }
    return -1;
  }
  
  /**
   * Commits the form of the given tab: in edit mode it updates currentComp, and in add mode it
   * creates a button when the tab's required input is there. Afterwards that tab's add button is
   * disabled until new input enables it again.
   */
  private void processOK(String tab)
  {
    if (tab != null) {
      for (int i = 0; i < tabEditorTabs.length; i++) {
        if (tab == tabEditorTabs[i])
        {
          switch (i)
          {
          // Applet: editing passes the class name and parameters; adding needs a non-blank class
          // name and clears both fields afterwards.
          case 0: 
            String className = classNameFd.getText();
            if (isEditDialog) {
              editButton(textFd[0], descripFd[0], className, appletParamFd.getText(), imagePath[0]);
              break;
            }
            if (!classNameFd.getText().trim().equals(""))
            {
              addButton((short)126, textFd[0], appletParamFd, descripFd[0], className, imagePath[0]);
              classNameFd.setText("");
              appletParamFd.setText("");
            }
            break;
          case 1: 
            String fileName = fileNameFd.getText();
            if (isEditDialog) {
              editButton(textFd[1], descripFd[1], fileName, imagePath[1]);
              break;
            }
            if (!fileNameFd.getText().trim().equals(""))
            {
              addButton((short)120, textFd[1], descripFd[1], fileName, imagePath[1]);
              fileNameFd.setText("");
            }
            break;
          case 2: 
            String url = urlFd.getText();
            if (isEditDialog) {
              editButton(textFd[2], descripFd[2], url, imagePath[2]);
              break;
            }
            if (!urlFd.getText().trim().equals(""))
            {
              addButton((short)119, textFd[2], descripFd[2], url, imagePath[2]);
              urlFd.setText("");
            }
            break;
          case 3: 
            // The location is read again from the panel, because the user may have changed it
            // since the last item event.
            selectedMacroLocation = pnlMacroList.getSelectedMacroLocation();
            String macroName = pnlMacroList.getSelectedMacroName();
            HODMacroManager hodMacroManager = (HODMacroManager)((SessionPanel)runnablePanel).getHODMacroManager();
            
            MacroManager macroManager = (MacroManager)hodMacroManager.getMacroManager();
            // The user locations are saved, and, for user location 3 with the manager also on
            // location 3, the chosen macro is made the selected one before the button is made; a
            // MacroException is only printed.
            pnlMacroList.saveUserLocs();
            if ((selectedMacroLocation == 3) && (macroManager.getMacroLocation() == 3) && (macroName != null) && (macroName != ""))
            {
              try
              {
                macroManager.setSelectedMacro(macroName, 3);
              }
              catch (MacroException e)
              {
                System.out.println("Exception: " + e);
                e.printStackTrace();
              }
            }
            String[][] userLocs = ((MacroManager)hodMacroManager.getMacroManager()).getUserLocs();
            pnlMacroList.addUserLocs(userLocs);
            // No button is created or changed without a macro name.
            if ((macroName != null) && (!macroName.equals("")))
            {
              if (isEditDialog) {
                editButton(textFd[3], descripFd[3], macroName, selectedMacroLocation, pnlMacroList.getParam(), imagePath[3]);
              } else {
                addButton((short)127, textFd[3], descripFd[3], macroName, selectedMacroLocation, pnlMacroList.getParam(), imagePath[3]);
              }
            }
            break;
          case 10: 
            // Keystroke buttons are added whatever the function selection is, and deselecting
            // afterwards resets the picker for the next add.
            String function = functionP.getSelectedFunction();
            if (isEditDialog) {
              editButton(textFd[10], descripFd[10], function, imagePath[10]);
              break;
            }
            addButton((short)135, textFd[10], descripFd[10], function, imagePath[10]);
            functionP.deselect();
            break;
          // Menu tabs store no name: editing changes only the text, description and icon, while
          // adding needs a picked item, whose theme id becomes the button's id, and then resets
          // the tab's selection and icon.
          default: 
            if (isEditDialog)
            {
              editButton(textFd[i], descripFd[i], "", imagePath[i]);
            }
            else if (prevIB != null)
            {
              addButton(prevIB.getThemeID(), textFd[i], descripFd[i], "", imagePath[i]);
              
              imagePath[i] = "";
              prevIB.setStickyState(1);
              prevIB = null;
              iconBtn[i].changeImage(env.getImage("noicon.gif"));
            }
            changeBtn[i].setEnabled(false);
            defaultBtn[i].setEnabled(false);
          }
          // Disabled after every commit on the matching tab, whatever branch ran.
          addButton[i].setEnabled(false);
        }
      }
    }
  }
  
  /**
   * Splits text into pieces of size characters, the last piece taking the rest; for example,
   * "abcdefg" with size 3 gives "abc", "def" and "g". size must be greater than zero for the loop
   * to move forward, and empty text gives an empty list.
   */
  public static ArrayList<String> getParts(String text, int size)
  {
    ArrayList parts = new ArrayList();
    int length = text.length();
    for (int j = 0; j < length; j += size) {
      parts.add(text.substring(j, Math.min(length, j + size)));
    }
    return parts;
  }
  
  /**
   * Gives the same pieces as getParts but sizes the list first; for "abcdefg" with size 3 the
   * capacity is (7 + 3 - 1) / 3 = 3, matching the three pieces.
   */
  public static ArrayList<String> splitEqually(String text, int size)
  {
    ArrayList parts = new ArrayList((text.length() + size - 1) / size);
    for (int i = 0; i < text.length(); i += size) {
      parts.add(text.substring(i, Math.min(text.length(), i + size)));
    }
    return parts;
  }
  
  /**
   * Creates a button from a theme id, text, description, name and icon path. Without an insertion
   * point it is appended through ButtonBarMgr; otherwise it is inserted at currentIndex and the
   * buttons reload. Either way the properties are saved and the text fields cleared.
   */
  private void addButton(short themeId, HTextField textField, HTextField descripField, String name, String iconPath)
  {
    // Only ImageButton and HLabel targets with a known index mark an insertion point; anything
    // else appends.
    if (((!(currentComp instanceof ImageButton)) && (!(currentComp instanceof HLabel))) || (currentIndex == -1))
    {
      ThemeItem item = buttonBarMgr.createThemeItem(themeId, textField.getText(), descripField.getText());
      // The last argument is true for non-admin users.
      buttonBarMgr.addComponent(item, name, iconPath, !env.isHODAdmin());
      buttonBarMgr.putProperties(this);
      bBar.updateSize();
    }
    else
    {
      // Inserting at the same currentIndex again puts each later addition in front of the one
      // added before.
      bBar.insertItem(themeId, textField.getText(), descripField.getText(), name, iconPath, currentIndex);
      
      buttonBarMgr.putProperties(this);
      buttonBarMgr.reloadButtons();
    }
    textField.setText("");
    descripField.setText("");
  }
  
  /**
   * Same as the overload above, but carries the applet parameter field, which is cleared as well.
   */
  private void addButton(short themeId, HTextField textField, HTextField paramField, HTextField descripField, String name, String iconPath)
  {
    if (((!(currentComp instanceof ImageButton)) && (!(currentComp instanceof HLabel))) || (currentIndex == -1))
    {
      ThemeItem item = buttonBarMgr.createThemeItem(themeId, textField.getText(), descripField.getText());
      buttonBarMgr.addComponent(item, name, paramField.getText(), iconPath, !env.isHODAdmin());
      
      buttonBarMgr.putProperties(this);
      bBar.updateSize();
    }
    else
    {
      bBar.insertItem(themeId, textField.getText(), descripField.getText(), name, paramField.getText(), iconPath, currentIndex);
      
      buttonBarMgr.putProperties(this);
      buttonBarMgr.reloadButtons();
    }
    textField.setText("");
    paramField.setText("");
    descripField.setText("");
  }
  
  /**
   * Macro variant that also passes the macro location and parameter; when macro split is enabled
   * it uses the split-aware add and reload calls.
   */
  private void addButton(short themeId, HTextField textField, HTextField descripField, String name, int location, String param, String iconPath)
  {
    if (((!(currentComp instanceof ImageButton)) && (!(currentComp instanceof HLabel))) || (currentIndex == -1))
    {
      ThemeItem item = buttonBarMgr.createThemeItem(themeId, textField.getText(), descripField.getText());
      if (env.isEnableMacroSplit()) {
        buttonBarMgr.addComponent(item, name, param, location, iconPath, !env.isHODAdmin(), true);
      } else {
        buttonBarMgr.addComponent(item, name, param, location, iconPath, !env.isHODAdmin());
      }
      buttonBarMgr.putProperties(this);
      bBar.updateSize();
    }
    else
    {
      bBar.insertItem(themeId, textField.getText(), descripField.getText(), name, location, param, iconPath, currentIndex);
      
      buttonBarMgr.putProperties(this);
      if (env.isEnableMacroSplit()) {
        buttonBarMgr.reloadButtonsForButtonSplit();
      } else {
        buttonBarMgr.reloadButtons();
      }
    }
    textField.setText("");
    descripField.setText("");
  }
  
  /**
   * Changes currentComp's text, description, name and icon in place, saves the properties, reloads
   * the buttons and sets savedWithOK.
   */
  private void editButton(HTextField textField, HTextField descripField, String name, String iconPath)
  {
    bBar.setButtonInfo(currentComp, textField.getText(), descripField.getText(), name, iconPath);
    
    buttonBarMgr.putProperties(this);
    buttonBarMgr.reloadButtons();
    setSavedWithOK(true);
  }
  
  /**
   * Same as above, with an extra parameter value for applet buttons.
   */
  private void editButton(HTextField textField, HTextField descripField, String name, String param, String iconPath)
  {
    bBar.setButtonInfo(currentComp, textField.getText(), descripField.getText(), name, param, iconPath);
    
    buttonBarMgr.putProperties(this);
    buttonBarMgr.reloadButtons();
    setSavedWithOK(true);
  }
  
  /**
   * Macro variant that also stores the macro location and parameter.
   */
  private void editButton(HTextField textField, HTextField descripField, String name, int location, String param, String iconPath)
  {
    bBar.setButtonInfo(currentComp, textField.getText(), descripField.getText(), name, location, param, iconPath);
    
    buttonBarMgr.putProperties(this);
    buttonBarMgr.reloadButtons();
    setSavedWithOK(true);
  }
  
  /**
   * Only one help listener is kept; adding another replaces it.
   */
  public void addHelpListener(HelpListener helpListener)
  {
    this.helpListener = helpListener;
  }
  
  /**
   * Clears the listener only if it is the registered one, so removing some other listener does
   * nothing.
   */
  public void removeHelpListener(HelpListener listener)
  {
    if (helpListener == listener) {
      helpListener = null;
    }
  }
  
  /**
   * Sends the current help context (1 for edit, 0 for add) to the registered listener, if any.
   */
  public void fireHelpEvent()
  {
    if (helpListener != null) {
      helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }
  }
  
  public int getHelpContext()
  {
    return helpContext;
  }
  
  public void windowOpened(WindowEvent event) {}
  
  /**
   * Closing this dialog hides it before disposal; closing the macro properties dialog unhooks the
   * listeners attached in TDExecutePopupCommand. In both cases the source window is then disposed.
   */
  public void windowClosing(WindowEvent event)
  {
    if (event.getSource() == thisDialog) {
      thisDialog.setVisible(false);
    } else if ((dlgProp != null) && (event.getSource() == dlgProp)) {
      dlgProp.removeWindowListener(this);
      pnlMacroProperties.btnOk.removeActionListener(this);
    }
    ((Window)event.getSource()).dispose();
  }
  
  public void windowClosed(WindowEvent event) {}
  
  public void windowIconified(WindowEvent event) {}
  
  public void windowDeiconified(WindowEvent event) {}
  
  public void windowActivated(WindowEvent event) {}
  
  public void windowDeactivated(WindowEvent event) {}
  
  /**
   * Centers a dialog from its preferred size; for example, a 1920 by 1080 screen and a 400 by 300
   * dialog give a location of (760, 390).
   */
  private void centerDlgOnScreen(HDialog dialog)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension preferredSize = dialog.getPreferredSize();
    
    int x = screenSize.width / 2 - preferredSize.width / 2;
    int y = screenSize.height / 2 - preferredSize.height / 2;
    
    dialog.setLocation(new Point(x, y));
  }
  
  /**
   * Runnable that opens a modal properties view for one macro when its command text equals the
   * localized KEY_PROPS_DESC string, ignoring case.
   */
  private class TDExecutePopupCommand
    implements Runnable
  {
    private String command;
    private int location = -1;
    private String name = null;
    private ToolbarDialog tb = null;
    
    TDExecutePopupCommand(ToolbarDialog tb, String command, int location, String name)
    {
      this.command = command;
      this.location = location;
      this.name = name;
      this.tb = tb;
    }
    
    public void run()
    {
      // Any other command text does nothing.
      if (command.equalsIgnoreCase(env.nls("KEY_PROPS_DESC")))
      {
        dlgProp = new HDialog(tb, env.nls("KEY_MACRO_PROPERTIES"), true);
        
        MacroManager macroManager = (MacroManager)((HODMacroManager)((SessionPanel)runnablePanel).getHODMacroManager()).getMacroManager();
        
        Properties macro = macroManager.getMacro(name, location);
        // A missing macro still opens the dialog, with empty name, description, author and date.
        if (macro == null) {
          pnlMacroProperties = new MacroPropertiesPanel(env, "", "", "", "", pnlMacroList.lstLoc.getSelectedItem());
        } else {
          pnlMacroProperties = new MacroPropertiesPanel(env, (String)macro.get("macroName"), (String)macro.get("macroDescription"), (String)macro.get("macroAuthor"), (String)macro.get("macroDate"), pnlMacroList.lstLoc.getSelectedItem());
        }
        dlgProp.add("Center", pnlMacroProperties);
        dlgProp.pack();
        AWTUtil.adjustSizeToTitle(dlgProp);
        dlgProp.setResizable(false);
        centerDlgOnScreen(dlgProp);
        
        // The outer dialog listens to the properties dialog, so windowClosing can remove these
        // same listeners when it closes.
        dlgProp.addWindowListener(tb);
        pnlMacroProperties.btnOk.addActionListener(tb);
        
        dlgProp.show();
      }
    }
  }
}
