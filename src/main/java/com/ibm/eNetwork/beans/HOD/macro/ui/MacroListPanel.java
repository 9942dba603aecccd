/*
 * Shows macro locations and the macros stored in them as two linked lists, and lets the user pick
 * a macro, view its properties, copy, cut, paste and delete macros, and add or remove extra user
 * macro folders. The constructor reads location support, paths and I/O providers from the
 * MacroManager, builds the widgets with initPanel, then loads a name Vector per location. Choosing
 * a location row sets selectedMacroLocation (0 session, 1 local, 2 server, 3 user) and refills the
 * macro list through populateNpreselect. Popup, Delete-key and list actions run in the inner
 * MLPExecutePopupCommand on a new thread, which edits the shared name Vectors and providers and
 * asks questions through message dialogs whose answers return in the delConfirm and pasteConfirm
 * fields.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroClipboard;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroLibraryIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Base panel to contain a list of macros.
 */
public class MacroListPanel extends InsetPanel implements ActionListener, ItemListener, MouseListener, WindowListener, KeyListener, HelpSource,
                                                          ItemSelectable
{


  /**
   * Source of the location flags, paths, providers, stored user locations and current macro name;
   * paste and delete also update the manager's macro info through it.
   */
  private MacroManager macroMgr;
  private NCoDMsgLoader nls;
  /**
   * Provider for location code 0, the macros held by the session itself.
   */
  private MacroIOProvider sessionIO;
  /**
   * Library providers for location codes 1 and 2, fetched in the constructor even when that
   * location is not supported.
   */
  private MacroLibraryIOProvider localIO;
  private MacroLibraryIOProvider serverIO;
  /**
   * Provider for the user location currently shown; getCurMacroNamesVec replaces it each time a
   * user location is listed, and the new-location branch of actionPerformed replaces it after a
   * location is added.
   */
  private MacroLibraryIOProvider userIO;
  private HPanel pnlMain;
  private HPanel pnlButtons;
  private HLabel lblLoc;
  private HLabel lblMacros;
  private HLabel lblParam;
  public HList lstLoc;
  public HList lstMacros;
  private HTextField tfParam;
  private HLabel lblInfo1;
  private HLabel lblInfo2;
  public HButton btnOk;
  public HButton btnCancel;
  /**
   * Rebuilt from scratch by showPopup on each right click or Shift+F10.
   */
  private HPopupMenu popup;
  /**
   * Properties dialog opened by doPopupProperties; both its OK button and its close box dispose
   * it.
   */
  private HDialog dlgProp;
  /**
   * Most recent message dialog; the Yes/No/OK handlers in actionPerformed and windowClosing
   * dispose whatever this field holds.
   */
  private HDialog dlgMessage;
  /**
   * Owner of the message and properties dialogs when BaseEnvironment reports Unix.
   */
  private HDialog dlgParent;
  private Frame frmParent = null;
  private MacroPropertiesPanel pnlMacroProperties;
  /**
   * Row index carried by the last ItemEvent from the macro list.
   */
  private int currIndex = -1;
  /**
   * Anchor row for Shift range selection; set by a plain click or a Ctrl click, and the range is
   * drawn from here to currIndex.
   */
  private int multiFromIndex = -1;
  /**
   * Set by mousePressed from the modifier keys of the last press on the macro list.
   */
  private boolean isMultipleMode = false;
  private boolean isShiftOn = false;//search for Shift key event
  private boolean isControlOn = false;//search for Control key event
  /**
   * Location code of the rows in the macro list; -1 means none, and populateNpreselect then does
   * nothing.
   */
  private int selectedMacroLocation = -1;
  /**
   * One of the mode constants below, assigned once in the constructor; POPPAD_MODE is never stored
   * because it is mapped to PLAY_MODE first.
   */
  private int MODE = -1;
  public static int SELECT_MODE = 0;
  public static int PLAY_MODE = 1;
  public static int POPPAD_MODE = 2;
  public static int SAVE_AS_MODE = 3;
  public static int RECORD_MODE = 4;
  public static int TOOLBAR_MODE = 5;
  /**
   * Help context swapped in only while the Help button of the new-location dialog fires its event.
   */
  private static int NEWLOC_HELP = 8;
  /**
   * Value of mouseLoc after a press on the location list; a popup Delete removes a location only
   * in that case.
   */
  private static int LOCATION_LIST = 1;
  // Whether to support any macro location other than the session:
  private boolean localSupport = false;
  /**
   * Can be switched off by initPanel for modes other than select, play and toolbar when the server
   * library is missing or is a web library.
   */
  private boolean serverSupport = false;
  private String localPath = null;
  private String serverPath = null;
  /**
   * One name Vector per location code; initMacroInfo refills them in place, and paste, cut and
   * delete add and remove names directly.
   */
  private Vector vecSessionMacroNames = null;
  private Vector vecLocalMacroNames = null;
  private Vector vecServerMacroNames = null;
  private Vector vecUserMacroNames = null;
  /**
   * Styles for showMessageDialog that choose which buttons the message dialog gets.
   */
  protected final int msgTypeSimple = 0;
  protected final int msgTypeDelConfirm = 1;
  protected final int msgTypePasteConfirm = 2;
  protected final int msgTypeNewloc = 3;
  /**
   * Answer to the last delete prompt: showMessageDialog resets it to -1 and only the Yes button
   * sets it to 1.
   */
  private int delConfirm = msgTypeSimple;
  /**
   * Answer to the last paste prompt: 1 Yes, -1 No, 2 Yes to all, -2 No to all, 0 when not asked.
   */
  private int pasteConfirm = msgTypeSimple;
  private java.util.Vector helpListeners;
  /**
   * Value sent in each HelpEvent; starts as the mode number.
   */
  private int helpContext = -1;
  private boolean helpBtnVis = false;
  private HButton btnHelp = null;

  // Information about user macro locations.
  // A maximum of 3 locations are allowed.
  private String[][] userLocs = new String[3][2];
  /**
   * Row of lstLoc holding the first user location; initPanel recomputes it from which fixed rows
   * are shown.
   */
  private int userLocIdx = 2; // before any user locations.
  /**
   * Widgets of the new-location dialog; getNewLocDialog creates new ones each time it runs.
   */
  private HButton btnDel;
  private HButton btnNew;
  private HButton btnBrowse;
  private HButton btn2ok;
  private HButton btn2cancel;
  private HButton btn2help;
  private HTextField txtLocName;
  private HTextField txtPath;
  private HDialog newLoc;

  /**
   * Listeners for item events.  These are notified when the
   * user changes the macro location selection.
   */
  private java.util.Vector itemListeners = new Vector();


  /**
   * Supplies the option that hides the "Current session" row and the lock on macro save locations.
   */
  private Environment env = null;
  /**
   * Time of the last popup or dialog action, used to drop a macro list action arriving within 500
   * ms; -1 when cleared.
   */
  private long lastActionTime = -1;
  /**
   * True when the panel was built in POPPAD_MODE; the only effect here is a shorter macro list.
   */
  private boolean calledFromPoppad = false;
  /**
   * LOCATION_LIST after a mouse press on the location list, otherwise -1.
   */
  private int mouseLoc = -1;

  /**
   * Does nothing.
   */
  public void init()
  {
  }

  /**
   * lstLoc row of the user location last chosen in itemStateChanged; -1 until a user location is
   * picked.
   */
  private int usrLocIndex = -1;

  /**
   * Create a MacroListPanel and initialize it.
   */
  public MacroListPanel(HDialog dlgParent,
                        Frame frmParent,
                        NCoDMsgLoader nls,
                        int mode,
                        MacroManager macroMgr)
  {

    this.dlgParent = dlgParent;
    this.frmParent = frmParent;
    this.nls=nls;
    // A null loader is replaced with the base message files, so later nls lookups have a loader.
    if (nls == null)
      this.nls = new NCoDMsgLoader("hod");  // get base files


    // mode = MacroListPanel.PLAY_MODE means the style includes parameter text box.
    if (mode==POPPAD_MODE)
    {
      calledFromPoppad=true;
      //Make it behave as the play mode as it's calling from Poppad
      mode=PLAY_MODE;
    }
    else calledFromPoppad=false;
    // MODE is fixed from here on; initPanel reads it to decide which widgets exist and are laid
    // out.
    this.MODE = mode;

    this.macroMgr = macroMgr;
    // Support flags and paths must be read before initPanel, which counts rows and builds labels
    // from them.
    localSupport = this.macroMgr.getMacroLocalSupport();
    localPath = this.macroMgr.getMacroLocalPath();
    serverSupport = this.macroMgr.getMacroServerSupport();
    serverPath = this.macroMgr.getMacroServerPath();

    // 0 = session, 1 = local, 2 = server location
    sessionIO = this.macroMgr.getMacroIOProvider(0);
    // Index arguments follow the location codes: 1 local, 2 server.
    localIO = this.macroMgr.getMacroLibraryIOProvider(1);
    serverIO = this.macroMgr.getMacroLibraryIOProvider(2);
    helpListeners = new Vector(0);

    // The help button is shown only when the manager enables help, though addHelpListener can
    // enable it later.
    helpBtnVis = this.macroMgr.isHelpEnabled();
    // The mode number doubles as the help context, e.g. 0 for SELECT_MODE.
    helpContext = MODE;

    env = Environment.createEnvironment();

    // initPanel must come first: it creates lstLoc, lstMacros and btnOk, which
    // setSelectedMacroLocation and populateNpreselect use.
    initPanel();

    initPopup();
    // A null argument makes the session names come from sessionIO.listMacros().
    initSessionMacroInfo(null);
    // Local names are loaded before the hidden-session branch below, because that branch may
    // select location 1 and fill the list from them.
    if (localSupport)
      initLocalMacroInfo();
    // Because we can now have a user macro directory the same as the
    // macro directory it's important to set the selected macro location before doing anything.
    if (env.isRemovecurrentSessionOption())
    {
      // setSelectedMacroLocation maps location 0 to 1 when the session row is hidden, so the list
      // never points at a missing row.
      setSelectedMacroLocation(macroMgr.getMacroLocation());
      populateNpreselect(macroMgr.getCurrentMacroName());
    }
    // Server names are loaded only after the preselection above, so preselecting the server
    // location here would find no names yet.
    if (serverSupport)
      initServerMacroInfo();
    // Reports manager-configured macro paths that do not exist, with their names in the message.
    if (this.macroMgr.printIfError())
    {
      showMessageDialog(this.nls.get("KEY_ERROR"),
                        this.nls.get("KEY_PATH_NOTFOUND", this.macroMgr.listOfNonExistantMacroLocations),
                        msgTypeSimple);
    }
  }


  /**
   * Poppad variant: runs the main constructor in POPPAD_MODE, so MODE is PLAY_MODE with a five-row
   * macro list. It then reloads session names from the manager's provider, reselects the manager's
   * location, macro and parameter string, drops the preferred list sizes, and hides OK, Cancel and
   * Help.
   */
  public MacroListPanel(HDialog dialog, Frame frame, NCoDMsgLoader loader, MacroManager manager)
  {
    // The MODE constant distinguishes these different constructors.
    this(dialog, frame, loader, POPPAD_MODE, manager);
    // Tuck on the macro list, locations, current macro name etc, that the macromanager already knows.
    initSessionMacroInfo(manager.getMacroIOProvider().listMacros());
    if (manager.getMacroLocalSupport())
      initLocalMacroInfo();
    if (manager.getMacroServerSupport())
      initServerMacroInfo();

    setSelectedMacroLocation(manager.getMacroLocation());
    populateNpreselect(manager.getCurrentMacroName());
    setParamField(manager.getParamString());

    // Null preferred sizes undo the fixed width set in initPanel, so the lists size themselves.
    lstLoc.setPreferredSize(null);
    lstMacros.setPreferredSize(null);

    btnOk.setVisible(false);
    btnCancel.setVisible(false);
    btnHelp.setVisible(false);

  }


  /**
   * Construct (but don't display) the panel for choosing a macro, choosing parameters,
   * and getting other options.
   */
  public void initPanel()
  {
    // ACS builds get a 5-pixel margin on the left, bottom and right; others get none.
    if (BaseEnvironment.isAcsPackage())
    {
      setInsets(0, 5,5, 5);
    }
    else
    {
      setInsets(0, 0, 0, 0);
    }
    lblLoc = new HLabel(nls.get("KEY_MACRO_LOCATION_W_COLON"));
    lblLoc.setAccessDesc(nls.get("KEY_MACRO_LOCATION_DESC"));

    // The number of locations will be:
    //  - 1 session
    //  - 1 local (if local support enabled)
    //  - 1 server (if server support enabled)
    //  - the user locations

    // Note that "Current session" might be removed.

    // The location of the current session is 0 or none.
    userLocIdx = 1;
    // Hiding "Current session" moves every later row up by one.
    if (env.isRemovecurrentSessionOption())
      userLocIdx --;
    // The index of the local macro location is 1.
    if (localSupport)
      userLocIdx ++;
    // Example: session row shown, local on, server on in SELECT_MODE gives userLocIdx 1 + 1 + 1 =
    // 3, so the first user location is row 3.
    if (serverSupport)
    {
      // Outside the play, select and toolbar modes a missing or web server library is shut off.
      if ((MODE == SELECT_MODE) || (MODE == PLAY_MODE) || (MODE == TOOLBAR_MODE) || ((serverIO != null) && (!serverIO.isWebLib())))
      {
        userLocIdx ++;
      }
      else
        serverSupport = false;
    }
    // Visible rows of the location list: the fixed locations, the user locations,
    // a free slot while fewer than 3 user locations exist, and one more row.
    int rows = userLocIdx;
    // Example: userLocIdx 3 with two stored user locations gives height 2, plus 1 because fewer
    // than 3 exist, so rows = 3 + 3 + 1 = 7.
    if (localSupport)
    {
      // User locations are reloaded from the manager's store before being counted and listed.
      macroMgr.loadUserLocs(); // Make sure I have the latest.
      userLocs = macroMgr.getUserLocs();
      int height = 0;
      // Counting stops at the first row with a null path, so at most three are counted and gaps
      // end the list.
      for (int i=0; i<3 && userLocs[i][0] != null; i++)
      {
        height++;
      }
      if (height < 3)
        height++;
      rows += height;
      rows++;
    }

    // The row count only sets how many rows are visible; items are added below.
    lstLoc = new HList(rows, false);
    // associate label
    lblLoc.createAssociation(lstLoc.getListObject());
    // Rows are added in the order session, local, server, users; this must match the userLocIdx
    // arithmetic above and the row mapping in setSelectedMacroLocation.
    if (!env.isRemovecurrentSessionOption())
      lstLoc.add(nls.get("KEY_CURRENT_SESSION"));
    if (localSupport)
    {
      lstLoc.add(nls.get("KEY_MACRO_LOCAL") + " ( " + localPath + " )");
    }
    if (serverSupport)
    {
      lstLoc.add(nls.get("KEY_MACRO_SERVER") + " ( " + serverPath + " )");
    }
    if (localSupport)
    {
      addUserLocs(userLocs);
    }
    // The panel listens for selection, mouse, action and key events on the location list;
    // removeListeners detaches the same four.
    lstLoc.addItemListener(this);
    lstLoc.addMouseListener(this);
    lstLoc.addActionListener(this);
    lstLoc.addKeyListener(this);



    lblMacros = new HLabel(nls.get("KEY_MACRO_CHOICE"));
    lblMacros.setAccessDesc(nls.get("KEY_MACRO_CHOICE_TEXT"));
    // The poppad shows five macro rows, other modes seven.
    if (this.calledFromPoppad)
      lstMacros = new HList(5, true);
    else
      lstMacros = new HList(7, true);
    // associate label
    lblMacros.createAssociation(lstMacros.getListObject());
    lstMacros.addItemListener(this);
    lstMacros.addMouseListener(this);
    // Outside ACS, a list action on a macro opens its properties in actionPerformed.
    if (!BaseEnvironment.isAcsPackage())
    {
      lstMacros.addActionListener(this);
    }
    lstMacros.addKeyListener(this);

    // This code shuts off focus for the list scroll bars if on JRE 1.4 or higher.
    if (HODJVMProperties.getMajorVersion()>=14)
    {
      // Looking setFocusable up by reflection means a runtime without it lands in the catch block,
      // which only prints a stack trace.
      try
      {
        Class[] argType = {boolean.class};
        Method method = getClass().getMethod("setFocusable", argType);
        if (method!=null)
        {
          Object[] arg = {new Boolean(false)};
          method.invoke(lstLoc.getVerticalScrollBar(),arg);
          method.invoke(lstLoc.getHorizontalScrollBar(),arg);
          method.invoke(lstMacros.getVerticalScrollBar(),arg);
          method.invoke(lstMacros.getHorizontalScrollBar(),arg);
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    lblParam = new HLabel(nls.get("KEY_PARAMS_OPTIONAL"));
    lblMacros.setAccessDesc(nls.get("KEY_PARAMS_OPTIONAL"));
    // Ten columns wide and empty; setParamField fills it and getParam reads it back.
    tfParam = new HTextField("", 10);
    tfParam.setAccessDesc(nls.get("KEY_PARAMS_OPTIONAL"));


    // Play and select modes each get two info lines, drawn one point larger than the manager's
    // font, the second in bold; other modes leave both labels null.
    if (MODE == PLAY_MODE)
    {
      lblInfo1 = new HLabel(nls.get("KEY_MACRO_OPTION1_LN1"));
      lblInfo2 = new HLabel(nls.get("KEY_MACRO_OPTION1_LN2"));
      lblInfo1.setAccessDesc(nls.get("KEY_MACRO_OPTION1_LN1"));
      lblInfo2.setAccessDesc(nls.get("KEY_MACRO_OPTION1_LN2"));
      lblInfo1.setFont(new Font(macroMgr.getFont().getName(),
                                macroMgr.getFont().getStyle(),
                                macroMgr.getFont().getSize() + 1));
      lblInfo2.setFont(new Font(macroMgr.getFont().getName(),
                                Font.BOLD,
                                macroMgr.getFont().getSize() + 1));
    }
    else if (MODE == SELECT_MODE)
    {
      lblInfo1 = new HLabel(nls.get("KEY_MACRO_OPTION2_LN1"));
      lblInfo2 = new HLabel(nls.get("KEY_MACRO_OPTION2_LN2"));
      lblInfo1.setAccessDesc(nls.get("KEY_MACRO_OPTION2_LN1_DESC"));
      lblInfo2.setAccessDesc(nls.get("KEY_MACRO_OPTION2_LN2_DESC"));
      lblInfo1.setFont(new Font(macroMgr.getFont().getName(),
                                macroMgr.getFont().getStyle(),
                                macroMgr.getFont().getSize() + 1));
      lblInfo2.setFont(new Font(macroMgr.getFont().getName(),
                                Font.BOLD,
                                macroMgr.getFont().getSize() + 1));
    }

    if (!BaseEnvironment.isAcsPackage())
    {
      // Width follows getPossibleWidth, minus 20 pixels, e.g. 280 when there are no info labels.
      lstLoc.setPreferredSize(new Dimension(getPossibleWidth() - 20, lstLoc.getPreferredSize().height));
    }

    // No listener is attached to OK or Cancel in this class, so the holder of the panel must act
    // on them.
    btnOk = new HButton(nls.get("KEY_OK"));
    btnCancel = new HButton(nls.get("KEY_CANCEL"));
    btnHelp = new HButton(nls.get("KEY_HELP"));
    btnHelp.addActionListener(this);

    btnNew = new HButton(nls.get("KEY_NEW_LOCATION"));
    btnNew.setAccessDesc(nls.get("KEY_NEW_LOCATION_DESC"));
    btnNew.addActionListener(this);

    // Any configured lock on save locations blocks adding new user locations.
    if (env.getLockMacroSaveLocations() != null)
    {
      btnNew.setEnabled(false);
    }
    btnDel = new HButton(nls.get("KEY_LOC_DELETE"));
    btnDel.setAccessDesc(nls.get("KEY_LOC_DELETE_DESC"));
    btnDel.addActionListener(this);
    // Delete stays disabled until a user location is selected.
    btnDel.setEnabled(false);

    HPanel locPanel = new HPanel(new BorderLayout());
    HPanel locButtonPanel = new HPanel();
    locButtonPanel.setLayout(new FlowLayout());
    locButtonPanel.add(btnDel);
    locButtonPanel.add(btnNew);

    locPanel.add(locButtonPanel, BorderLayout.EAST);

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    pnlMain = new HPanel();
    pnlMain.setLayout(gridBagLayout);

    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    Insets listInsets = new Insets(4, 4, 4, 4);
    gridBagConstraints.insets = listInsets;
    gridBagLayout.setConstraints(lblLoc, gridBagConstraints);
    pnlMain.add(lblLoc);
    gridBagLayout.setConstraints(lstLoc, gridBagConstraints);
    pnlMain.add(lstLoc);
    // The New/Delete location buttons appear only with local support, matching the user location
    // rows, which also exist only then.
    if (localSupport)
    {
      gridBagLayout.setConstraints(locPanel, gridBagConstraints);
      pnlMain.add(locPanel);
    }



    // Save-as and record modes show only the location part; the macro list and parameter field are
    // laid out only for play, select and toolbar.
    if ((MODE == PLAY_MODE) || (MODE == SELECT_MODE) || MODE == TOOLBAR_MODE)
    {
      gridBagLayout.setConstraints(lblMacros, gridBagConstraints);
      pnlMain.add(lblMacros);
      gridBagLayout.setConstraints(lstMacros, gridBagConstraints);
      pnlMain.add(lstMacros);
      gridBagLayout.setConstraints(lblParam, gridBagConstraints);
      pnlMain.add(lblParam);
      gridBagLayout.setConstraints(tfParam, gridBagConstraints);
      pnlMain.add(tfParam);
    }
    // The info labels exist only in play and select modes, so this condition must stay within
    // those two.
    if (!BaseEnvironment.isAcsPackage() && ((MODE == PLAY_MODE) || (MODE == SELECT_MODE)))
    {
      gridBagLayout.setConstraints(lblInfo1, gridBagConstraints);
      pnlMain.add(lblInfo1);
      gridBagLayout.setConstraints(lblInfo2, gridBagConstraints);
      pnlMain.add(lblInfo2);
    }

    pnlButtons = new HPanel();
    pnlButtons.setLayout(new FlowLayout());
    pnlButtons.add(btnOk);
    pnlButtons.add(btnCancel);
    if (helpBtnVis)
    {
      pnlButtons.add(btnHelp);
    }

    // Help listeners registered with the manager are copied here; addHelpListener enables the help
    // button for each one.
    Vector heys = macroMgr.getHelpListeners();
    if (heys != null && !heys.isEmpty())
    {
      for (int i=0; i<heys.size(); i++)
      {
        addHelpListener((HelpListener)heys.elementAt(i));
      }
    }
    setLayout(new BorderLayout());
    add(pnlMain, BorderLayout.CENTER);
    // Record and toolbar modes get no OK/Cancel/Help row.
    if ((MODE != RECORD_MODE) && (MODE != TOOLBAR_MODE))
    {
      add(pnlButtons, BorderLayout.SOUTH);
    }
  }


  /**
   * Construct the right-button menu for this panel
   */
  public void initPopup()
  {
    // The shared macro clipboard is created before any copy or paste menu can reach it.
    MacroClipboard.create();
    // Added as a child of the panel; items are added later by showPopup.
    popup = new HPopupMenu("Popup Menu");
    popup.addActionListener(this);
    add(popup);
  }


  /**
   * Fills and shows the popup for whichever list the event came from. On the macro list, select
   * mode adds Copy, Paste, Cut and Delete, and every mode adds Properties; on the location list,
   * select mode adds Paste and every mode adds Delete.
   */
  public void showPopup(MouseEvent _me)
  {
    popup.removeAll();

    // A web server library turns off Paste, Cut and Delete, since those would change the library.
    boolean clipboardAvailable = macroMgr.isWebServLib(selectedMacroLocation) ? false:true;// Disable Paste and Cut, if it is Web library

    if (lstMacros != null && _me.getSource() == lstMacros)
    {
      if (MODE == SELECT_MODE)
      {

        HMenuItem popupCopy = new HMenuItem(nls.get("KEY_COPY"));
        // Item state is set from the selection at the moment of the click, and the commands later
        // act on the names captured then.
        if (lstMacros.getSelectedIndexes().length==0)
          popupCopy.setEnabled(false);
        popup.add(popupCopy);

        HMenuItem popupPaste = new HMenuItem(nls.get("KEY_PASTE"));
        if (clipboardAvailable==false || MacroClipboard.isEmpty())
          popupPaste.setEnabled(false);
        popup.add(popupPaste);

        HMenuItem popupCut = new HMenuItem(nls.get("KEY_CUT"));
        if (clipboardAvailable==false||lstMacros.getSelectedIndexes().length == 0)
          popupCut.setEnabled(false);
        popup.add(popupCut);

        HMenuItem popupDelete = new HMenuItem(nls.get("KEY_DELETE"));
        if (clipboardAvailable==false || lstMacros.getSelectedIndexes().length == 0)
          popupDelete.setEnabled(false);
        popup.add(popupDelete);
      }

      HMenuItem popupProperties = new HMenuItem(nls.get("KEY_PROPS_DESC"));
      if (lstMacros.getSelectedIndexes().length == 0)
        popupProperties.setEnabled(false);
      popup.add(popupProperties);

      // The y offset is corrected by the list's last paint position before the menu is placed.
      popup.show(lstMacros, _me.getX(), _me.getY() - lstMacros.getLastPaintPosition().y);

    }
    else if (lstLoc != null && _me.getSource() == lstLoc)
    {

      if (MODE == SELECT_MODE)
      {
        HMenuItem popupPaste = new HMenuItem(nls.get("KEY_PASTE"));
        // check if clipboard is empty
        if (clipboardAvailable==false || MacroClipboard.isEmpty())
          popupPaste.setEnabled(false);
        popup.add(popupPaste);
      }

      HMenuItem popupDelete = new HMenuItem(nls.get("KEY_DELETE"));
      // Only user locations can be deleted.
      if (lstLoc.getSelectedIndex() < userLocIdx)
        popupDelete.setEnabled(false);
      // Enabled only when the selected row is at or below userLocIdx, i.e. a user location.
      popup.add(popupDelete);

      popup.show(lstLoc, _me.getX(), _me.getY() - lstLoc.getLastPaintPosition().y);
    }
  }

  /**
   * In the poppad this returns PLAY_MODE, because POPPAD_MODE is never stored.
   */
  public int getMode()
  {
    return MODE;
  }


  /**
   * Fills names with the macroName property of each Properties entry in macros and returns it. An
   * existing Vector is cleared and reused, so references held elsewhere see the new content; null
   * or empty macros yields an empty Vector. Example: entries named "a" and "b" give ["a", "b"].
   */
  private Vector initMacroInfo(Vector macros, Vector names)
  {
    if (macros != null && macros.size() > 0)
    {
      if (names == null)
        names = new Vector(macros.size());
      else
        names.removeAllElements();
      for (int a = 0; a < macros.size(); a++)
        names.addElement(((Properties)macros.elementAt(a)).getProperty("macroName"));
    }
    else
    {
      if (names == null)
        names = new Vector();
      else
        names.removeAllElements();
    }
    return names;
  }


  /**
   * A null argument lists macros from sessionIO; the poppad constructor passes the manager's list
   * instead.
   */
  public void initSessionMacroInfo(Vector macros)
  {
    if (macros == null)
      macros = sessionIO.listMacros();
    vecSessionMacroNames = initMacroInfo(macros, vecSessionMacroNames);
  }

  public void initLocalMacroInfo()
  {
    vecLocalMacroNames = initMacroInfo(localIO.listMacros(),vecLocalMacroNames);
  }

  public void initServerMacroInfo()
  {
    vecServerMacroNames = initMacroInfo(serverIO.listMacros(),vecServerMacroNames);
  }

  /**
   * userIO must already point at the wanted user location; getCurMacroNamesVec sets it just before
   * calling this.
   */
  public void initUserMacroInfo()
  {
    vecUserMacroNames = initMacroInfo(userIO.listMacros(),vecUserMacroNames);
  }


  /**
   * Tell the list which macro location is selected because of an action
   * This method is called for panels reacting to a ItemChanged event on the macro
   * location HList.
   *
   */

  public void setSelectedMacroLocation(int location)
  {
    // Selects the lstLoc row for a location code; codes other than 0 to 3 change the field but no
    // row.
    this.selectedMacroLocation = location;

    // With the session row hidden, location 0 is treated as local.
    if (env.isRemovecurrentSessionOption())
    {
      if (selectedMacroLocation == 0)
        selectedMacroLocation = 1;
    }

    // Example: session row shown and local on puts local at row 1 and server at row 2; with the
    // session row hidden, local is row 0 and server row 1.
    if (selectedMacroLocation == 0)
      lstLoc.select(0);
    else if (selectedMacroLocation == 1)
    {
      if (!env.isRemovecurrentSessionOption())
        lstLoc.select(1);
      else
        lstLoc.select(0);// locations do not include "Current Session".
    }
    else if (selectedMacroLocation == 2)
    {
      // This is the server location
      // It follows the "Current Session" row (if shown) and the local row (if local support is there).
      lstLoc.select((env.isRemovecurrentSessionOption() ? 0 : 1) + (localSupport ? 1 : 0));
    }
    else if (selectedMacroLocation == 3)
    {
      // Only the first user location can be chosen this way; the Delete button follows unless
      // locations are locked.
      lstLoc.select(userLocIdx);
      if (env.getLockMacroSaveLocations() == null)
        btnDel.setEnabled(true);
    }
  }


  /**
   * Populate the list with the appropriate files
   */
  public void populateNpreselect(String curr)
  {
    // Bail out if no location is selected.
    if (selectedMacroLocation == -1)
      return;


    // Save-as mode has no macro list, so OK is enabled at once and nothing is listed.
    if (MODE == SAVE_AS_MODE)
    {
      btnOk.setEnabled(true);
      return;
    }
    if (MODE == RECORD_MODE)
      return;

    lstMacros.removeAll();

    // The user location case also replaces userIO and relists its names as a side effect.
    Vector currMacroNamesVec = getCurMacroNamesVec();
    if (currMacroNamesVec == null)
      return;

    int size = currMacroNamesVec.size();
    // Names go through addAlpha instead of add.
    for (int i = 0; i < size; i++)
      lstMacros.addAlpha((String)currMacroNamesVec.elementAt(i));

    // Example: curr null with 4 names selects row 0; curr "x" with no row equal to "x" selects
    // nothing but still enables OK; curr null with no names disables OK and returns.
    if (!((curr == null || curr.equals("")) && (lstMacros.getItemCount() == 0)))
    {
      //This is for the situation where the selection has to go to one of members of the list.
      if ((curr == null || curr.equals("")) && lstMacros.getItemCount() > 0)
        lstMacros.select(0);
      else
      {
        int found;
        found = -1;
        int c = lstMacros.getItemCount();
        for (int i = 0; i < c; i++)
        {
          // Matching is exact and case-sensitive.
          if (curr.equals(lstMacros.getItem(i)))
          {
            found = i;
            break;
          }
        }
        if (found >= 0)
          lstMacros.select(found);
      }
    }
    else
    {
      btnOk.setEnabled(false);
      return;
    }


    if (lstMacros.getItemCount() > 0)
      btnOk.setEnabled(true);
    else
      btnOk.setEnabled(false);
    // For ACS, focus should land in the macro list.
      if ( BaseEnvironment.isAcsPackage()   &&   btnOk.isEnabled())
      {
        // Focus is requested later on the event thread, after the list is filled; any failure is
        // ignored.
        SwingUtilities.invokeLater(new Runnable()
        {

          public void run()
          {
            try
            {
              lstMacros.getListObject().requestFocusInWindow();
            }
            catch (Throwable t)
            {
            }
          }
        });
      }
  }


  /**
   * Leaves only row c selected in the macro list; c is kept even if it is not selected.
   */
  private void deselectAllExceptCurrent(int c)
  {
    int[] indexes = lstMacros.getSelectedIndexes();
    for (int i = 0; i < indexes.length; i++)
    {
      if (indexes[i] != c)
      {
        lstMacros.deselect(indexes[i]);
      }
    }
  }

  /**
   * Allow initializer to set parameter string value
   */
  public void setParamField(String p)
  {
    // Null becomes an empty string, so getParam never returns a value set from null.
    if (p == null)
      p = "";
    tfParam.setText(p);
  }

  /**
   * Width wide enough for the info labels, 300 if there are none.
   */
  public int getPossibleWidth()
  {
    // Example: info labels 250 and 320 pixels wide give 320; without both labels the result is
    // 300.
    int width = 300;

    if (lblInfo1 != null && lblInfo2 != null)
    {
      if (lblInfo1.getPreferredSize().width > lblInfo2.getPreferredSize().width)
        width = lblInfo1.getPreferredSize().width;
      else
        width = lblInfo2.getPreferredSize().width;
    }
    return width;
  }

  private void centerDlgOnScreen(HDialog dlg)
  {
    // Example: screen at x 0 and 1024 wide with a 300-wide dialog puts it at x 0 + (512 - 150) =
    // 362; y is worked out the same way.
    Rectangle screen = HUtilities.getScreenBounds(frmParent);
    Dimension d = screen.getSize();
    Dimension dSize = dlg.getPreferredSize();
    Point pos = new Point(screen.x + (d.width / 2 - dSize.width / 2), screen.y + (d.height / 2 - dSize.height / 2));
    dlg.setLocation(pos);

  }

  /**
   * Builds and shows a message dialog whose buttons match the style; each button's action command
   * routes its click back to actionPerformed. Callers read delConfirm or pasteConfirm right after
   * this returns, so the answer must be set by the time the call comes back.
   */
  private void showMessageDialog(String title, String msg, int style)
  {
    try
    {
      // Both answers are reset first, so closing the dialog by its close box counts as No for
      // delete and as not answered for paste.
      delConfirm = -1;
      pasteConfirm = msgTypeSimple;
      HPanel pnlMessage = new HPanel();
      pnlMessage.setLayout(new BorderLayout());
      pnlMessage.add(new HLabel(msg), BorderLayout.CENTER);
      HPanel pnlButtons = new HPanel();
      pnlButtons.setLayout(new FlowLayout());

      // The new-location style shows the same single OK; it differs only in the owner chosen
      // below.
      if (style==msgTypeSimple || style==msgTypeNewloc)
      {
        HButton hbtnOk = new HButton(nls.get("KEY_OK"));
        hbtnOk.setActionCommand("msgOK");
        hbtnOk.addActionListener(this);
        pnlButtons.add(hbtnOk);
      }
      else if (style==msgTypeDelConfirm)
      {
        HButton hbtnYes = new HButton(nls.get("KEY_YES"));
        hbtnYes.setActionCommand("msgYesDelConfirm");
        hbtnYes.addActionListener(this);
        pnlButtons.add(hbtnYes);
        HButton hbtnNo = new HButton(nls.get("KEY_NO"));
        hbtnNo.setActionCommand("msgNoDelConfirm");
        hbtnNo.addActionListener(this);
        pnlButtons.add(hbtnNo);
      }
      else if (style==msgTypePasteConfirm)
      {
        HButton hbtnYes = new HButton(nls.get("KEY_YES"));
        hbtnYes.setActionCommand("msgYesPasteConfirm");
        hbtnYes.addActionListener(this);
        pnlButtons.add(hbtnYes);
        HButton hbtnNo = new HButton(nls.get("KEY_NO"));
        hbtnNo.setActionCommand("msgNoPasteConfirm");
        hbtnNo.addActionListener(this);
        pnlButtons.add(hbtnNo);
        HButton btnYesAll = new HButton(nls.get("KEY_YES_ALL"));
        btnYesAll.setActionCommand("msgYesAllPasteConfirm");
        btnYesAll.addActionListener(this);
        pnlButtons.add(btnYesAll);
        HButton btnNoAll = new HButton(nls.get("KEY_NO_ALL"));
        btnNoAll.setActionCommand("msgNoAllPasteConfirm");
        btnNoAll.addActionListener(this);
        pnlButtons.add(btnNoAll);
      }

      pnlMessage.add(BorderLayout.SOUTH, pnlButtons);

      // On Unix the dialog is owned by the new-location dialog or dlgParent; elsewhere by
      // frmParent, or by a new HFrame when that is null.
      if (BaseEnvironment.isUnix())
      {
        if (style == msgTypeNewloc)
          dlgMessage = new HDialog(newLoc, title, true);
        else
          dlgMessage = new HDialog(dlgParent, title, true);
      }
      else
      {
        if (frmParent != null)
          dlgMessage = new HDialog(frmParent, title, true);
        else
          dlgMessage = new HDialog(new HFrame(), title, true);
      }

      // The window listener lets windowClosing dispose the dialog from its close box.
      dlgMessage.addWindowListener(this);

      dlgMessage.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 100;
      gbc.weighty = 100;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(5, 8, 5, 8);
      dlgMessage.add(pnlMessage, gbc);



      // The dialog is packed before it is centered, because centerDlgOnScreen uses its preferred
      // size.
      dlgMessage.pack();
      // Make the dialog wide enough for its title.
      AWTUtil.adjustSizeToTitle(dlgMessage);

      dlgMessage.setResizable(false);
      centerDlgOnScreen(dlgMessage);
      dlgMessage.show();
    }
    catch (Exception e)
    {
      // Any failure while building or showing the dialog is printed, and the caller goes on as if
      // the dialog had closed.
      System.out.println("Error in showMessageDialog: " + e);
      e.printStackTrace();
    }
  }


  /**
   * true clears the time to -1; false stamps the current time for the 500 ms guard in
   * actionPerformed.
   */
  protected synchronized void setLastActionTime(boolean clear)
  {
    if (clear)
    {
      lastActionTime = -1;
    }
    else
    {
      lastActionTime = System.currentTimeMillis();
    }
  }

  /**
   * Handle popup menu, list, button and dialog actions
   */
  public void actionPerformed(ActionEvent e)
  {
    // Sources are told apart by identity; dialog buttons that share no field with the panel are
    // matched by their action command in the last branch.
    Object src=e.getSource();
    String command;
    if (popup != null  &&  src == popup)
    {
      command = e.getActionCommand();

      if (command != null)
      {
        // Paste runs even with no macro selected, since it needs only the clipboard and location.
        if (command.equalsIgnoreCase(nls.get("KEY_PASTE")))
        {
          (new Thread(new MLPExecutePopupCommand(command, selectedMacroLocation, lstMacros.getSelectedItems()))).start();
        }
        // Delete from the location list box when right clicking on it or using the popup menu key
        else if (command.equalsIgnoreCase(nls.get("KEY_DELETE")) && mouseLoc == LOCATION_LIST)
        {
          // A popup Delete after a press on the location list removes the user location instead of
          // macros.
          deleteLocation();
        }
        else if (lstMacros.getSelectedIndexes().length != 0)
        {
          (new Thread(new MLPExecutePopupCommand(command, selectedMacroLocation, lstMacros.getSelectedItems()))).start();
        }

        // Stamping the time makes a macro-list action within the next 500 ms be dropped.
        setLastActionTime(false);
      }
    }
    else if (pnlMacroProperties != null && src == pnlMacroProperties.btnOk)
    {
      // Listeners are removed before disposal, so a later properties dialog does not find stale
      // ones.
      pnlMacroProperties.btnOk.removeActionListener(this);
      dlgProp.removeWindowListener(this);
      dlgProp.dispose();

      setLastActionTime(false);
    }
    else if (lstMacros != null && src == lstMacros)
    {
      // Prevent double events within half a second of the last action.
      if (lastActionTime > 0)
      {
        // Example: a popup action at time t followed by a list action at t + 300 ms is ignored; at
        // t + 600 ms it runs.
        if ((System.currentTimeMillis() - lastActionTime) < 500)
        {
          return;
        }
      }

      if (lstMacros.getSelectedIndexes().length == 1)
      {
        btnOk.setEnabled(true);
      }

      // A list action on selected macros opens the Properties dialog of the first selected name.
      if (lstMacros.getSelectedIndexes().length != 0)
        (new Thread(new MLPExecutePopupCommand(nls.get("KEY_PROPS_DESC"), selectedMacroLocation, lstMacros.getSelectedItems()))).start();

      // Clearing the time lets the next list action through at once.
      setLastActionTime(true);
    }
    else if (src == btnNew)
    {
      // The lines after show() read the dialog's text fields, so they rely on show() returning
      // only after the dialog is closed.
      getNewLocDialog().show();

      btn2ok.removeActionListener(this);
      btn2cancel.removeActionListener(this);
      btn2help.removeActionListener(this);
      btnBrowse.removeActionListener(this);
      newLoc.removeWindowListener(this);
      txtPath.removeKeyListener(this);
      txtLocName.removeKeyListener(this);

      // The widget fields stay set, so txtPath and txtLocName can still be read after the dialog
      // is gone.
      newLoc = null;

      String path = txtPath.getText().trim();
      String locName = txtLocName.getText().trim();
      // An empty path means the dialog was cancelled or closed, since Cancel and the close box
      // clear txtPath.
      if (!path.equals(""))
      {
        // The manager stores the new location and returns the updated table, which replaces the
        // rows from userLocIdx on.
        userLocs = macroMgr.newUserLoc(path, locName);
        addUserLocs(userLocs);
        this.selectedMacroLocation = 3;
        // The new location is selected as code 3, its provider fetched, and its macros listed
        // before item listeners hear of the change.
        userIO = macroMgr.getMacroLibraryIOProvider(3);
        populateNpreselect(null);
        notifyItemListeners();
        if (env.getLockMacroSaveLocations() == null)
          btnDel.setEnabled(true);
      }
    }
    else if (src == btnDel)
    {
      deleteLocation();
    }
    else if (src == btn2ok)
    {
      String path = txtPath.getText();
      // On a path that does not exist the dialog stays open behind an error message; only an
      // existing path closes it.
      if (!macroMgr.isExistingPath(path))
      {
        showMessageDialog(nls.get("KEY_ERROR"),
                          nls.get("KEY_PATH_NOTFOUND", path),
                          msgTypeNewloc);
      }
      else
        newLoc.dispose();
    }
    else if (src == btn2cancel)
    {
      // Clearing the path makes the btnNew branch treat the dialog as cancelled.
      txtPath.setText("");
      newLoc.dispose();
    }
    else if (src == btnBrowse)
    {
      HFileDialog fd = new HFileDialog(frmParent, nls.get("KEY_MACRO_LOCATION"));
      fd.setDirectoriesOnly();
      fd.show();
      String path = fd.getDirectory();
      String file = fd.getFile();
      if (path != null)
      {
        // The file name is appended to the directory unless the two are equal, ignoring case; OK
        // is enabled because a path is now present.
        if (!path.equalsIgnoreCase(file))
        {
          path += file;
        }
        txtPath.setText(path);
        btn2ok.setEnabled(true);
      }
      fd = null;
    }
    else
    {
      // Remaining sources are message-dialog buttons, found by action command, and the two Help
      // buttons.
      HButton hbtn=null;
      String dialogcmd = null;

      if (src instanceof HButton)
      {
        hbtn = (HButton)e.getSource();
      }
      if (hbtn != null)
      {
        dialogcmd = hbtn.getActionCommand();
        if (dialogcmd.equals("msgOK"))
        {
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();

          setLastActionTime(false);

        }
        else if (dialogcmd.equals("msgYesDelConfirm"))
        {
          // Only Yes sets delConfirm to 1; doPopupDelete and deleteLocation return on -1.
          delConfirm = 1;
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();
          setLastActionTime(false);
        }
        else if (dialogcmd.equals("msgNoDelConfirm"))
        {
          delConfirm = -1;
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();
          setLastActionTime(false);
        }
        else if (dialogcmd.equals("msgYesPasteConfirm"))
        {
          // Yes and Yes-to-all are positive and paste over the duplicate; No and No-to-all are
          // negative. The to-all values, 2 and -2, stop the prompt for later duplicates in the
          // same paste.
          pasteConfirm = 1;
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();
          setLastActionTime(false);
        }
        else if (dialogcmd.equals("msgNoPasteConfirm"))
        {
          pasteConfirm = -1;
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();
          setLastActionTime(false);
        }
        else if (dialogcmd.equals("msgYesAllPasteConfirm"))
        {
          pasteConfirm = 2;
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();
          setLastActionTime(false);
        }
        else if (dialogcmd.equals("msgNoAllPasteConfirm"))
        {
          pasteConfirm = -2;
          dlgMessage.removeWindowListener(this);
          dlgMessage.dispose();
          setLastActionTime(false);
        }
        else if (btnHelp != null && hbtn == btnHelp)
        {
          fireHelpEvent();
        }
        else if (btn2help != null && hbtn == btn2help)
        {
          // The new-location help context is used for this one event and the panel's own context
          // restored afterwards.
          int x = this.helpContext;
          this.helpContext = NEWLOC_HELP;
          fireHelpEvent();
          this.helpContext = x;
        }
      }
    }

  }



  /**
   * Return the macro name most recently selected
   */
  public String getSelectedMacroName()
  {
    // With several macros selected this follows lstMacros.getSelectedItem(); itemStateChanged
    // keeps OK enabled only when exactly one is selected.
    return lstMacros.getSelectedItem();
  }

  /**
   * Return the macro location most recently selected
   */
  public int getSelectedMacroLocation()
  {
    return selectedMacroLocation;
  }

  /**
   * Return the current parameter string
   */
  public String getParam()
  {
    return tfParam.getText();
  }

  /**
   * Detaches the panel from its lists, popup and Help button, and removes every help listener.
   */
  public void removeListeners()
  {
    if (lstLoc != null)
    {
      lstLoc.removeItemListener(this);
      lstLoc.removeMouseListener(this);
      lstLoc.removeActionListener(this);
      lstLoc.removeKeyListener(this);
    }

    if (lstMacros != null)
    {
      lstMacros.removeItemListener(this);
      lstMacros.removeMouseListener(this);
      lstMacros.removeActionListener(this);
      lstMacros.removeKeyListener(this);
    }
    if (popup != null)
      popup.removeActionListener(this);

    if (btnHelp != null)
    {
      btnHelp.removeActionListener(this);
    }

    if (helpListeners != null && !helpListeners.isEmpty())
    {
      // Help listeners are removed from the end, so removing one does not shift entries not yet
      // visited.
      for (int i=helpListeners.size()-1; i>=0; i--)
        removeHelpListener((HelpListener)helpListeners.elementAt(i));
    }
  }


  //Interface for item listener
  public void itemStateChanged(ItemEvent _ie)
  {

    Object src=_ie.getSource();
    if (src == lstMacros)
    {
      // The item of a list ItemEvent is the row index as an Integer.
      currIndex = ((Integer)_ie.getItem()).intValue();
      if (isMultipleMode)
      {
        // Example: anchor 2 and Shift on row 5 leaves 5 selected, then selects 2, 3 and 4; anchor
        // 6 and Shift on row 3 selects 6, 5 and 4.
        if (isShiftOn && this.multiFromIndex != currIndex)
        {
          //Handle multiple selection by arrow keys and changing selection before releasing the shift key
          if (this.multiFromIndex < currIndex)
          {
            deselectAllExceptCurrent(currIndex);
            for (int j = this.multiFromIndex; j < currIndex; j++)
            {
              lstMacros.select(j);
            }
          }
          else
          {
            deselectAllExceptCurrent(currIndex);
            for (int j = this.multiFromIndex; j > currIndex; j--)
            {
              lstMacros.select(j);
            }
          }
        }
        else if (isControlOn)
        {
          // A Ctrl click keeps earlier selections and moves the anchor to the clicked row.
          this.multiFromIndex = currIndex;
        }
      }
      else
      {
        // A plain click reduces the selection to the clicked row and makes it the new anchor.
        deselectAllExceptCurrent(currIndex);
        this.multiFromIndex = currIndex;
      }
      // OK needs exactly one macro; zero or several disable it.
      if (lstMacros.getSelectedIndexes().length == 1)
      {
        btnOk.setEnabled(true);
      }
      else
      {
        btnOk.setEnabled(false);
      }
    }
    else if (src == lstLoc)
    {
      // A location has been updated.
      String selLoc = lstLoc.getSelectedItem();

      // Delete is disabled first and enabled again below only for a user location.
      btnDel.setEnabled(false);

      if (selLoc != null)
      {
        // Rows are told apart by their label prefixes; anything not starting with the session,
        // local or server label is a user location.
        if (selLoc.startsWith(nls.get("KEY_CURRENT_SESSION")))
        {
          selectedMacroLocation = 0;
          populateNpreselect(null);
        }
        else if (selLoc.startsWith(nls.get("KEY_MACRO_LOCAL")))
        {
          selectedMacroLocation = 1;
          populateNpreselect(null);
        }
        else if (selLoc.startsWith(nls.get("KEY_MACRO_SERVER")))
        {
          selectedMacroLocation = 2;
          populateNpreselect(null);
        }
        else
        {
          if (env.getLockMacroSaveLocations() == null)
            btnDel.setEnabled(true);
          selectedMacroLocation = 3;
          // The row is remembered for getUserLocationIndex; getCurMacroNamesVec also uses the row
          // to choose the user path.
          usrLocIndex = lstLoc.getSelectedIndex();
          populateNpreselect(null);
        }
      }
      // Listeners hear of every location selection event, even when the selected item is null.
      notifyItemListeners();
    }
    // The parameter field is cleared after every item change in either list.
    setParamField("");
  }

  /** Get the user macro location that is curently selected.
   */
  public int getUserLocationIndex()
  {
    // Row in lstLoc, not an index into the user location table; subtract
    // getUserLocationTrackingIndex to get that.
    return usrLocIndex;
  }

  /** Get the list item number corresponding to the first user location.
   */
  public int getUserLocationTrackingIndex()
  {
    // Example: with session, local and server rows shown this is 3.
    return userLocIdx;
  }



  public void mouseClicked(MouseEvent me)
  {
  }


  public void mousePressed(MouseEvent me)
  {
    // mouseLoc is reset on each press, so a popup Delete later counts as a location delete only if
    // the latest press was on lstLoc.
    mouseLoc = -1;
    if (lstMacros != null && me.getSource() == lstMacros)
    {
      // Modifier state is read here on press, before the ItemEvent the same click produces reaches
      // itemStateChanged.
      if (me.isControlDown()  ||  me.isShiftDown())
      {

        isMultipleMode = true;
        if (me.isControlDown())
          isControlOn = true;
        else
          isControlOn = false;
        if (me.isShiftDown())
          isShiftOn = true;
        else
          isShiftOn = false;

      }
      else
      {
        isMultipleMode = false;
        isControlOn = false;
        isShiftOn = false;
      }
    }
    else if (lstLoc != null && me.getSource() == lstLoc)
    {
      mouseLoc = LOCATION_LIST;
    }
  }


  public void mouseReleased(MouseEvent me)
  {
    // The popup opens on the platform popup trigger or on a release whose only modifier is the
    // right button.
    if (me.isPopupTrigger() || me.getModifiers() == InputEvent.BUTTON3_MASK)
    {
      showPopup(me);
    }
  }

  public void mouseEntered(MouseEvent me)
  {


  }

  public void mouseExited(MouseEvent me)
  {
  }

  //Implementing WindowListener
  public void windowOpened(WindowEvent _e)
  {
  }

  /**
   * Closing a dialog by its close box disposes it the way its own buttons do.
   */
  public void windowClosing(WindowEvent _e)
  {
    Object src=_e.getSource();
    if (dlgProp != null && src == dlgProp)
    {
      dlgProp.removeWindowListener(this);
      pnlMacroProperties.btnOk.removeActionListener(this);
      dlgProp.dispose();
    }
    else if (dlgMessage != null && src == dlgMessage)
    {
      dlgMessage.removeWindowListener(this);
      dlgMessage.dispose();
    }
    else if ( newLoc != null && src == newLoc)
    {
      // An empty path makes the btnNew branch treat this close as cancel.
      txtPath.setText("");
      newLoc.dispose();
    }
  }

  public void windowClosed(WindowEvent _e)
  {
  }

  public void windowIconified(WindowEvent _e)
  {
  }

  public void windowDeiconified(WindowEvent _e)
  {
  }

  public void windowActivated(WindowEvent _e)
  {
  }

  public void windowDeactivated(WindowEvent _e)
  {

  }

  //Implementing key listener for Delete Key
  public void keyTyped(KeyEvent _ke)
  {
  }

  public void keyReleased(KeyEvent _ke)
  {
    //Enable the "ok" button upon keyReleased
    if (_ke.getSource() == txtPath)
    {
      // OK of the new-location dialog follows whether the path field holds any non-blank text.
      if (txtPath.getText().trim().length()>0)
      {
        btn2ok.setEnabled(true);
      }
      else
      {
        btn2ok.setEnabled(false);
      }
    }
  }

  public void keyPressed(KeyEvent _ke)
  {
    Object src=_ke.getSource();
    // Delete on the macro list starts a delete of the selected macros; with nothing selected
    // doPopupDelete finds no names and does nothing.
    if (_ke.getKeyCode() == KeyEvent.VK_DELETE)
    {
      if (lstMacros != null && src == lstMacros.getListObject())
        (new Thread(new MLPExecutePopupCommand(nls.get("KEY_DELETE"), selectedMacroLocation, lstMacros.getSelectedItems()))).start();
      else if (lstLoc != null && src == lstLoc.getListObject() && lstLoc.getSelectedIndex() >= userLocIdx)
      {
        // Delete on the location list acts only for user rows, at or after userLocIdx.
        deleteLocation();
      }

    }
    else if (_ke.getKeyCode() == KeyEvent.VK_F10 && _ke.isShiftDown())
    {
      // Shift+F10 opens the popup menu of the list box
      if (lstLoc != null && src == lstLoc.getListObject())
      {
        _ke.consume();
        // Shift+F10 builds a synthetic mouse event on the list so showPopup can place the menu as
        // for a click.
        showPopup(new MouseEvent(lstLoc,
                                 0,
                                 0,
                                 0,
                                 (int)lstLoc.getAlignmentX(),
                                 (int)lstLoc.getAlignmentY(),
                                 1,
                                 true));
      }
      else if (lstMacros != null &&
               src == lstMacros.getListObject())
      {
        _ke.consume();
        showPopup(new MouseEvent(lstMacros,
                                 0,
                                 0,
                                 0,
                                 (int)lstMacros.getAlignmentX(),
                                 (int)lstMacros.getAlignmentY(),
                                 1,
                                 true));
      }
    }
    else if (_ke.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // Enter presses the OK button of the new location dialog, or the main OK button for ACS.
      if ((src == txtPath || src == txtLocName) && btn2ok != null && btn2ok.isEnabled())
      {
        // Enter in either new-location text field acts as OK while OK is enabled, which also runs
        // the path check.
        ActionEvent ae = new ActionEvent(btn2ok, ActionEvent.ACTION_PERFORMED, "");
        btn2ok.sendActionPerformed(ae);
      }
      else
      {
        if (BaseEnvironment.isAcsPackage() && btnOk != null && btnOk.isEnabled())
        {
          ActionEvent ae = new ActionEvent(btnOk, ActionEvent.ACTION_PERFORMED, "");
          // In ACS, Enter elsewhere clicks the main OK button while it is enabled.
          btnOk.sendActionPerformed(ae);
        }
      }
    }
  }


  /**
   * Enable contextual help using a listener
   * @param hl an HelpListener object
   */
  public void addHelpListener(HelpListener hl)
  {
    // Null listeners are ignored; adding the first one enables the help button.
    if (hl == null)
    {
      return;
    }
    helpListeners.addElement(hl);
    if (!helpBtnVis)
    {
      helpBtnVis = true;
      btnHelp.setEnabled(helpBtnVis);
    }
  }

  /**
   * Disable contextual help using a listener
   * @param hl an HelpListener object
   */
  public void removeHelpListener(HelpListener hl)
  {
    // Removing the last listener disables the help button again.
    helpListeners.removeElement(hl);
    if (helpListeners.size() == 0)
    {
      helpBtnVis = false;
      btnHelp.setEnabled(helpBtnVis);
    }
  }

  /**
   * Fire a help request for all help listeners
   */
  public void fireHelpEvent()
  {

    // notify a local copy of the listeners
    try
    {
      // Listeners are called on a copy, so one that adds or removes listeners during the call does
      // not disturb the loop; calls run from last to first.
      Vector listeners = (Vector)helpListeners.clone();
      HelpEvent he = new HelpEvent(this, getHelpContext());
      for (int i=listeners.size()-1;  i>=0;  i--)
        ((HelpListener)(listeners.elementAt(i))).helpRequest(he);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Get the help context for this panel
   * @return int helpContext
   */
  public int getHelpContext()
  {
    // Equals the mode number unless changed for the new-location help.
    return helpContext;
  }


  /**
   * Runs one popup command on its own thread, so actionPerformed returns before the command's
   * dialogs appear. The command, location and names are captured at creation, so later selection
   * changes do not affect a running command.
   */
  private class MLPExecutePopupCommand implements Runnable
  {

    private String command;
    private int location=-1;
    private String[] names=null;


    MLPExecutePopupCommand(String _st, int _l, String[] _n)
    {
      command=_st;
      location=_l;
      names=_n;
    }

    public void run()
    {
      // Commands are matched against the localized menu labels, ignoring case; any other text does
      // nothing.
      if (command.equalsIgnoreCase(nls.get("KEY_PROPS_DESC")))
        doPopupProperties();
      else if (command.equalsIgnoreCase(nls.get("KEY_COPY")))
        doPopupCopy();
      else if (command.equalsIgnoreCase(nls.get("KEY_PASTE")))
        doPopupPaste();
      else if (command.equalsIgnoreCase(nls.get("KEY_CUT")))
        doPopupCut();
      else if (command.equalsIgnoreCase(nls.get("KEY_DELETE")))
        doPopupDelete();
    }


    private void doPopupProperties()
    {
      // The dialog owner follows the same Unix, frame or new-frame rule as showMessageDialog.
      if (BaseEnvironment.isUnix())
        dlgProp = new HDialog(dlgParent, nls.get("KEY_MACRO_PROPERTIES"), true);
      else
      {
        if (frmParent != null)
          dlgProp = new HDialog(frmParent, nls.get("KEY_MACRO_PROPERTIES"), true);
        else
          dlgProp = new HDialog(new HFrame(), nls.get("KEY_MACRO_PROPERTIES"), true);
      }

      Properties props=null;
      // Session macros keep their properties inside the macro code, so they are parsed out of the
      // code text; the library providers return properties directly.
      if (location == 0)
      {

        String str = (String)sessionIO.getMacro(names[0]).get("code");
        if (str == null)
          props = new Properties();
        MacroPropertyParser mpp = new MacroPropertyParser(str);
        props = mpp.getMacroProperties();

      }
      else if (location == 1)
      {
        props= localIO.getMacro(names[0]);
      }
      else if (location == 2)
      {
        props= serverIO.getMacro(names[0]);
      }
      else if (location == 3)
      {
        props= userIO.getMacro(names[0]);
      }

      // Missing properties show a dialog with empty fields; the location label always comes from
      // the selected lstLoc row.
      if (props == null)
        pnlMacroProperties=new MacroPropertiesPanel(nls, "", "", "", "", lstLoc.getSelectedItem());
      else
        pnlMacroProperties = new MacroPropertiesPanel(nls,
                             (String)props.get("macroName"),
                             (String)props.get("macroDescription"),
                             (String)props.get("macroAuthor"),
                             (String)props.get("macroDate"),
                             lstLoc.getSelectedItem());

      dlgProp.add(BorderLayout.CENTER, pnlMacroProperties);
      dlgProp.pack();
      AWTUtil.adjustSizeToTitle(dlgProp);
      dlgProp.setResizable(false);
      centerDlgOnScreen(dlgProp);
      // The listeners added here are removed by the OK branch of actionPerformed or by
      // windowClosing.
      dlgProp.addWindowListener(MacroListPanel.this);
      pnlMacroProperties.btnOk.addActionListener(MacroListPanel.this);
      dlgProp.show();
    }


    private void doPopupCopy()
    {
      // The clipboard is cleared first, so a copy replaces earlier contents instead of adding to
      // them.
      MacroClipboard.clear();
      Properties props=null;

      if (location == 0)
      {
        for (int i = 0; i < names.length; i++)
        {
          props = (Properties)sessionIO.getMacro(names[i]).clone();
          // Session macros get a file name built from their macro name, e.g. "logon" becomes
          // "logon.mac", so they can be pasted into a library.
          props.put("macroFilename", ((String)props.get("macroName")) + ".mac");
          MacroClipboard.copy(props);
        }

      }
      else
      {
        MacroLibraryIOProvider provider=null;
        if (location == 1)
          provider = localIO;
        else if (location == 2)
          provider = serverIO;
        else if (location == 3)
          provider = userIO;

        for (int i = 0; i < names.length; i++)
        {
          props = (Properties)provider.getMacro(names[i]).clone();
          // Library macros already have file names, so the selected list entry is used as the file
          // name.
          props.put("macroFilename", names[i]);
          MacroClipboard.copy(props);
        }

      }

    }


    private void doPopupPaste()
    {
      // The answer is reset for each paste, so a to-all answer from an earlier paste does not
      // carry over.
      pasteConfirm = msgTypeSimple;
      if (macroMgr.isWebServLib(location))
        return;

      String name;
      String code;
      if (location == 0)
      {
        // The location recorded by the last cut; deleteBeforePaste removes the source there, and a
        // value of -1 leaves it alone.
        int whereFrom=MacroClipboard.getCutLocation();
        Vector vec = MacroClipboard.paste();
        if (vec == null || vec.isEmpty())
          return;

        Properties props = null;
        name = "";
        code = "";



        for (int i = 0; i < vec.size(); i++)
        {

          props = (Properties)vec.elementAt(i);
          // Entries lacking a name, file name or code are skipped after a warning.
          if (!isMacroProperties(props)) // bad macro entry
          {
            showMessageDialog(nls.get("KEY_WARNING"),
                              nls.get("KEY_MACRO_PASTE_ERROR"),
                              0); //btnOk used
            continue;
          }

          name = (String)props.get("macroName");

          // The session checks duplicates by exact macro name; library locations below compare
          // file names ignoring case.
          if (vecSessionMacroNames.contains(name)) // rename
          {
            // Ask unless the user already answered for all macros.
            if (pasteConfirm != msgTypePasteConfirm && pasteConfirm != -msgTypePasteConfirm)
            {
              showMessageDialog(nls.get("KEY_WARNING") + " - " + name,
                                nls.get("KEY_MACRO_CONFIRM_RENAME"),
                                msgTypePasteConfirm);
            }
            // Positive answers replace: the cut source is removed first, then the old session
            // macro and its entries, then the new one is stored.
            if (pasteConfirm > 0)
            {
              deleteBeforePaste(props, whereFrom);
              sessionIO.removeMacro(name);
              vecSessionMacroNames.removeElement(name);
              macroMgr.removeFromMacroInfo(name);
              sessionIO.putMacro(props);
              vecSessionMacroNames.addElement(name);
              macroMgr.addToMacroInfo(props);
            }
          }
          else // just add it
          {
            // New names take the same remove-then-put path, so the name lists never hold the name
            // twice.
            deleteBeforePaste(props, whereFrom);
            sessionIO.removeMacro(name); // just to be sure..
            vecSessionMacroNames.removeElement(name);
            macroMgr.removeFromMacroInfo(name);
            sessionIO.putMacro(props);// is put into session vector
            vecSessionMacroNames.addElement(name);
            macroMgr.addToMacroInfo(props);
          }
        }
        // The last pasted entry is preselected; a skipped last entry still gives its name.
        if (props != null)
          populateNpreselect((String)props.get("macroName"));
      }
      else // paste macro in a LOCAL, SERVER or USER location
      {
        int whereFrom=MacroClipboard.getCutLocation();
        Vector vec = MacroClipboard.paste();
        if (vec == null || vec.isEmpty())
          return;

        Vector currLibArr = null;
        MacroLibraryIOProvider provider = null;
        // Location codes 1, 3 and 2 pick the local, user and server name lists and providers.
        if (location == 1)
        {
          currLibArr = vecLocalMacroNames;
          provider = localIO;
        }
        else if (location == 3)
        {
          currLibArr = vecUserMacroNames;
          provider = userIO;
        }
        else if (location == 2)
        {
          currLibArr = vecServerMacroNames;
          provider = serverIO;
        }
        Properties props = null;
        name = "";
        code = "";
        for (int i = 0; i < vec.size(); i++)
        {
          props = (Properties)vec.elementAt(i);
          if (!isMacroProperties(props)) // bad macro entry
          {
            showMessageDialog(nls.get("KEY_WARNING"),
                              nls.get("KEY_MACRO_PASTE_ERROR"),
                              msgTypeSimple); //btnOk used
            continue;
          }
          // Libraries are keyed by file name, so pasted session macros land under their "name.mac"
          // file name.
          name = (String)props.get("macroFilename");
          code = (String)props.get("code");
          if (stringInVector_CaseInsensitive(name, currLibArr))
          {
            // Ask unless the user already answered for all macros.
            if (pasteConfirm != msgTypePasteConfirm && pasteConfirm != -msgTypePasteConfirm)
            {
              showMessageDialog(nls.get("KEY_WARNING") + " - " + name,
                                nls.get("KEY_MACRO_CONFIRM_RENAME"),
                                msgTypePasteConfirm);
            }
            if (pasteConfirm > 0)
            {
              deleteBeforePaste(props, whereFrom);
              replaceMacro(name, code, currLibArr, provider);
            }
          }
          else // just add it
          {
            deleteBeforePaste(props, whereFrom);
            // A failed write shows an error but the name is still added to the list below unless
            // the provider's error flag is set.
            if (!provider.saveToFileWithRC(name, code))
            {
              String msg = env.getMessage("hod", "KEY_CANNOT_WRITE_FILE_ALERT_MESSAGE", props.getProperty("macroName"));
              showMessageDialog(nls.get("KEY_ERROR"), msg, msgTypeSimple);
            }
            // A provider error ends the whole paste; later entries are not written.
            if (provider.getErrorNReset())
            {
              showMessageDialog(nls.get("KEY_ERROR"), nls.get("ECL0147"), msgTypeSimple);
              return;
            }
            currLibArr.addElement(name);
          }
        }

        // The last clipboard entry is preselected only if it passed the validity check.
        if (isMacroProperties(props))
          populateNpreselect((String)props.get("macroFilename"));
      }

    }


    private void doPopupCut()
    {
      // Web libraries cannot be cut from; the user is told and nothing changes.
      if (macroMgr.isWebServLib(location)) //Can't cut from web
      {
        showMessageDialog(nls.get("KEY_INFORMATION"),
                          nls.get("KEY_MACRO_SERV_NO_CUT_MSG"),
                          msgTypeSimple); //btnOk used
        return;
      }
      MacroClipboard.clear();
      Properties props = null;

      if (location == 0)
      {
        for (int i = 0; i < names.length; i++)
        {
          // The manager's current macro is never cut; the other selected names go on.
          if (location == macroMgr.getMacroLocation() &&
              names[i].equals(macroMgr.getCurrentMacroName()))
          {
            showMessageDialog(nls.get("KEY_INFORMATION"),
                              nls.get("KEY_MACRO_CURR_NO_CUT_MSG"),
                              msgTypeSimple);
            continue;
          }
          props = (Properties)sessionIO.getMacro(names[i]).clone();
          props.put("macroFilename", ((String)props.get("macroName")) + ".mac");
          // The clipboard remembers the source location, so the paste can remove the originals.
          MacroClipboard.cut(props, location);
        }
      }
      else
      {
        MacroLibraryIOProvider provider = null;
        if (location == 1)
          provider = localIO;
        else if (location == 3)
          provider = userIO;
        else if (location == 2)
          provider = serverIO;
        for (int i = 0; i < names.length; i++)
        {
          if (location == macroMgr.getMacroLocation() &&
              names[i].equals(macroMgr.getCurrentMacroName()))
          {
            showMessageDialog(nls.get("KEY_INFORMATION"),
                              nls.get("KEY_MACRO_CURR_NO_CUT_MSG"),
                              msgTypeSimple);
            continue;
          }
          // Names in a library the manager reports as not writable are skipped with an error
          // message.
          if (!macroMgr.isWritable(provider.getLibraryPath()))
          {
            showMessageDialog(nls.get("KEY_ERROR"),
                              nls.get("KEY_MACRO_CURR_NO_CUT_MSG"),
                              msgTypeSimple);
            continue;
          }
          props = (Properties)provider.getMacro(names[i]).clone();
          props.put("macroFilename", names[i]);
          MacroClipboard.cut(props, location);
        }

      }
    }


    private void doPopupDelete()
    {
      // Web libraries are left unchanged without any message.
      if (macroMgr.isWebServLib(location))
      {
        return;
      }

      boolean deleted = true;

      // The only selected macro is the current one: nothing to delete.
      if ((location == macroMgr.getMacroLocation()) &&
          (names.length == 1) &&
          (names[0].equals(macroMgr.getCurrentMacroName())))
      {
        // A single selected current macro stops the delete before the confirmation prompt.
        showMessageDialog(nls.get("KEY_INFORMATION"),
                          nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"),
                          msgTypeSimple); //btnOk used
        return;
      }


      // One confirmation covers every selected name; No or closing the dialog stops the whole
      // batch.
      if (location == 0 && names.length > 0)
      {
        showMessageDialog(nls.get("KEY_WARNING"),
                          nls.get("KEY_MACRO_CONFIRM_DELETE"),
                          msgTypeDelConfirm);
        if (delConfirm == -1)
          return;

        deleted = true;

        for (int i = 0; i < names.length; i++)
        {
          if ((location == macroMgr.getMacroLocation()) &&
              names[i].equals(macroMgr.getCurrentMacroName()))
          {
            showMessageDialog(nls.get("KEY_INFORMATION"),
                              nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"),
                              msgTypeSimple); //btnOk used
            // The current macro is skipped; deleted turns false only when it was the only name.
            if (names.length == 1)
              deleted = false; // nothing was deleted
            continue;
          }
          // Each name is removed from the session, the local name list and the manager's macro
          // info.
          sessionIO.removeMacro(names[i]);
          vecSessionMacroNames.removeElement(names[i]);
          macroMgr.removeFromMacroInfo(names[i]);
        }
      }
      else if (names.length > 0)
      {
        showMessageDialog(nls.get("KEY_WARNING"),
                          nls.get("KEY_MACRO_CONFIRM_DELETE"),
                          msgTypeDelConfirm);
        if (delConfirm == -1)
          return;

        MacroLibraryIOProvider provider = null;
        Vector currLibArr = null;



        if (location == 1)
        {
          currLibArr = vecLocalMacroNames;
          provider = localIO;
        }
        else if (location == 3)
        {
          currLibArr = vecUserMacroNames;
          provider = userIO;
        }
        else if (location == 2)
        {
          currLibArr = vecServerMacroNames;
          provider = serverIO;
        }
        for (int i = 0; i < names.length; i++)
        {
          if ((location == macroMgr.getMacroLocation()) &&
              names[i].equals(macroMgr.getCurrentMacroName()))
          {
            showMessageDialog(nls.get("KEY_INFORMATION"),
                              nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"),
                              msgTypeSimple);
            if (names.length == 1)
              deleted = false;
            continue;
          }
          // Was a specific file removed successfully?
          if (!provider.removeMacroWithRC(names[i]))
          {
            // A failed file removal is reported, and the name is still taken off the list below.
            String msg = env.getMessage("hod", "KEY_MACRO_CURR_NO_DELETE_MSG", names[i]);
            showMessageDialog(nls.get("KEY_ERROR"), msg, msgTypeSimple); //btnOk used
          }
          currLibArr.removeElement(names[i]);
        }
      }
      // The list is refreshed with nothing preselected, unless the only name was the current
      // macro.
      if (names.length > 0)
      {
        if (deleted)
          populateNpreselect(null);
      }
    }


    /**
     * Removes a cut macro from its source location before a paste. loc -1 means the entries came
     * from a copy, so nothing is removed. The session is keyed by macroName and libraries by
     * macroFilename.
     */
    private void deleteBeforePaste(Properties props, int loc)
    {
      Vector currLibArr = null;
      if (loc == -1)
        return;
      String name;
      if (loc == 0)
        name = (String)props.get("macroName");
      else
        name = (String)props.get("macroFilename");
      // The manager's current macro is not removed from its source, so pasting it behaves like a
      // copy.
      if ((loc == macroMgr.getMacroLocation()) &&
          (name.equals(macroMgr.getCurrentMacroName())))
      {
        showMessageDialog(nls.get("KEY_INFORMATION"),
                          nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"),
                          msgTypeSimple); //btnOk used
        return;
      }

      MacroLibraryIOProvider provider=null;
      if (loc == 0)
      {
        sessionIO.removeMacro(name);
        vecSessionMacroNames.removeElement(name);
        macroMgr.removeFromMacroInfo(name);
      }
      else
      {
        if (loc == 1)
        {
          provider = localIO;
          currLibArr = vecLocalMacroNames;
        }
        else if (loc == 3)
        {
          provider = userIO;
          currLibArr = vecUserMacroNames;
        }
        else if (loc == 2)
        {
          provider = serverIO;
          currLibArr = vecServerMacroNames;
        }
        // The name is removed from both the provider and the name list of the source location.
        provider.removeMacro(name);
        currLibArr.removeElement(name);
      }
    }


    /**
     * True only when macroName, macroFilename and code are all present and non-empty; null
     * properties give false.
     */
    private boolean isMacroProperties(Properties props)
    {
      if (props == null)
        return false;
      String name = (String)props.get("macroName");
      String filename = (String)props.get("macroFilename");
      String code = (String)props.get("code");

      if (name == null || name.equals(""))
        return false;
      if (code == null || code.equals(""))
        return false;
      if (filename == null || filename.equals(""))
        return false;
      return true;
    }


    /**
     * Compares ignoring case; a null or empty string, or a null or empty Vector, gives false.
     */
    private boolean stringInVector_CaseInsensitive(String str, Vector vec)
    {
      boolean quit = false;
      boolean inarray = false;
      if (str == null || str.equals("") || vec == null || vec.isEmpty())
        return false;

      String temp = "";
      for (int i = 0; (i < vec.size() && !quit); i++)
      {
        temp = (String)vec.elementAt(i);
        if (temp.equalsIgnoreCase(str))
        {
          quit = true;
          inarray = true;
        }
      }
      return inarray;
    }


    /**
     * Overwrites a library macro whose name matches ignoring case. Example: an existing
     * "Logon.mac" is removed under that spelling and the new code saved as "logon.mac". Only the
     * first match is removed.
     */
    private void replaceMacro(String name, String code, Vector currLibArr, MacroLibraryIOProvider provider)
    {
      if (name == null || name.equals("") || currLibArr == null)
        return;

      String temp = "";
      for (int i = 0; i < currLibArr.size(); i++)
      {
        temp = (String)currLibArr.elementAt(i);
        if (temp.equalsIgnoreCase(name))
        {
          provider.removeMacro(temp);
          currLibArr.removeElementAt(i);
          break;
        }
      }

      if (!provider.saveToFileWithRC(name, code))
      {
        String msg = env.getMessage("hod", "KEY_CANNOT_WRITE_FILE_ALERT_MESSAGE", name);
        showMessageDialog(nls.get("KEY_ERROR"), msg, msgTypeSimple);
      }

      // The name is added back even when the write failed, so the list can hold a name with no
      // file.
      currLibArr.addElement(name);
    }
  }
  /**
   * Replaces the user rows of lstLoc with the given table. Rows from userLocIdx on are removed by
   * repeatedly removing that index, since each removal moves the next row up. At most three
   * entries are listed, stopping at the first null path.
   */
  public void addUserLocs(String[][] _uls)
  {
    int c=lstLoc.getItemCount();
    for (int i=userLocIdx; i<c; i++)
      lstLoc.remove (userLocIdx);
    String itemLabel = null;
    // Example: path "/m" with empty name shows "(/m)"; with name "Mine" it shows "Mine  (/m)". The
    // name must not be null, since its length is read.
    for (int i=0; i<3 && _uls[i][0] != null; i++)
    {
      // Show the path, preceded by the name if there is one.
      if (_uls[i][1].length() == 0)
        itemLabel =  "(" + _uls[i][0] + ")";
      else
        itemLabel =  _uls[i][1] + "  " + "(" + _uls[i][0] + ")";
      lstLoc.add(itemLabel);
    }
    // Select the first user location, except in record mode on the server location without server support.
    if ((RECORD_MODE != MODE || macroMgr.getMacroLocation() != 2 || serverSupport))
      lstLoc.select(userLocIdx);
  }

  /**
   * Builds a fresh new-location dialog each call and stores its widgets in the fields. OK starts
   * disabled and is enabled by typing a path (keyReleased) or by Browse.
   */
  private HDialog getNewLocDialog()
  {
    HLabel lblPath = new HLabel(nls.get("KEY_USER_LOCATION"));
    HLabel lblLoc = new HLabel(nls.get("KEY_USER_LOCATION_NAME"));
    txtPath = new HTextField(25);
    txtPath.addKeyListener(this);
    txtLocName = new HTextField(25);
    txtLocName.addKeyListener(this);
    HLabel space = new HLabel("");

    btnBrowse = new HButton(nls.get("KEY_BROWSE"));
    btnBrowse.setAccessDesc(nls.get("KEY_BROWSE_DESC"));
    btnBrowse.addActionListener(this);

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    HPanel pnlPath = new HPanel();
    pnlPath.setLayout(gridBagLayout);

    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
    gridBagConstraints.weightx = 1.0;
    gridBagLayout.setConstraints(lblPath, gridBagConstraints);
    pnlPath.add(lblPath);
    gridBagConstraints.gridwidth = 2;
    gridBagLayout.setConstraints(txtPath, gridBagConstraints);
    pnlPath.add(txtPath);
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout.setConstraints(btnBrowse, gridBagConstraints);
    pnlPath.add(btnBrowse);

    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout.setConstraints(space, gridBagConstraints);
    pnlPath.add(space);

    gridBagLayout.setConstraints(lblLoc, gridBagConstraints);
    pnlPath.add(lblLoc);
    gridBagConstraints.gridwidth = 2;
    gridBagLayout.setConstraints(txtLocName, gridBagConstraints);
    pnlPath.add(txtLocName);

    // Owned by frmParent, with the panel listening for its close box.
    newLoc = new HDialog(frmParent, nls.get("KEY_NEW_LOC"), true);
    newLoc.addWindowListener(this);
    newLoc.setLayout(new BorderLayout(0, 0));
    newLoc.setBackground(HSystemColor.control);
    newLoc.add(pnlPath, BorderLayout.NORTH);


    btn2ok = new HButton(nls.get("KEY_OK"));
    btn2ok.addActionListener(this);
    btn2ok.setEnabled(false);

    btn2cancel = new HButton(nls.get("KEY_CANCEL"));
    btn2cancel.addActionListener(this);


    btn2help = new HButton(nls.get("KEY_HELP"));
    btn2help.addActionListener(this);


    HPanel pnlSouth = new HPanel();
    pnlSouth.setLayout(new FlowLayout());
    pnlSouth.add(btn2ok);
    pnlSouth.add(btn2cancel);
    pnlSouth.add(btn2help);
    newLoc.add(pnlSouth, BorderLayout.SOUTH);

    newLoc.pack();
    AWTUtil.center(newLoc);

    // Focus is asked for the path field before the caller shows the dialog.
    txtPath.requestFocus();

    return newLoc;
  }


  /**
   * Returns the name list for selectedMacroLocation, or null when no location is selected. For a
   * user location it builds a new provider from the selected row and relists its macros on each
   * call.
   */
  public Vector getCurMacroNamesVec()
  {
    if (selectedMacroLocation == 0)
    {
      return vecSessionMacroNames;
    }
    else if (selectedMacroLocation == 1)
    {
      return vecLocalMacroNames;
    }
    else if (selectedMacroLocation == 2)
    {
      return vecServerMacroNames;
    }
    else if (selectedMacroLocation == 3)
    {
      // Example: selected row 4 with userLocIdx 3 gives index 1, the second stored user location.
      int index = lstLoc.getSelectedIndex() - userLocIdx;
      userIO = new MacroLibraryIOProvider(env,
                                          3,
                                          userLocs[index][0],
                                          true);
      if (  userIO  !=  null)
        initUserMacroInfo();
      return vecUserMacroNames;
    }
    return null;
  }

  /**
   * Exact, case-sensitive lookup in the names of the selected location.
   */
  public boolean fileExists(String fileName)
  {
    if (getCurMacroNamesVec().contains(fileName))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  /**
   * Sends the panel as source with the location code as an Integer item, to listeners in the order
   * they were added.
   */
  private void notifyItemListeners()
  {
    ItemEvent ie = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, new Integer(selectedMacroLocation), ItemEvent.SELECTED);
    for (int i = 0; i < itemListeners.size(); i++)
    {
      ((ItemListener)itemListeners.elementAt(i)).itemStateChanged(ie);
    }
  }


  // STUFF FOR THE ITEMSELECTABLE INTERFACE
  public void addItemListener(ItemListener il)
  {
    itemListeners.addElement(il);
  }

  public void removeItemListener(ItemListener il)
  {
    itemListeners.removeElement(il);
  }
  /**
   * No selected objects are reported through ItemSelectable; listeners get the location from the
   * event item.
   */
  public Object[] getSelectedObjects()
  {
    return null;
  }


  /**
   * Writes the user locations back through the manager, first reordering them by the selected row.
   */
  public void saveUserLocs()
  {
    int index = lstLoc.getSelectedIndex();
    // Example: userLocIdx 3 and selected row 5 give index 2, whose path and name go to mruShift
    // with 1.
    if (index > this.userLocIdx)
    {
      index -= this.userLocIdx;
      String path = userLocs[index][0];
      String name = userLocs[index][1];
      userLocs = macroMgr.mruShift(path, name, index -1);
    }
    macroMgr.writeUserLocs();
  }


/**
 Get the macro provider identified by the user selection, or null if no user location is selected.
*/
  public MacroLibraryIOProvider getCurUserIOP()
  {
    // Example: userLocIdx 3 and selected row 3 give a provider for userLocs[0]; rows above
    // userLocIdx give null.
    int index = lstLoc.getSelectedIndex();
    MacroLibraryIOProvider tmpProvider = null;
    if (index >= this.userLocIdx)
    {
      index -= this.userLocIdx;
      tmpProvider = new MacroLibraryIOProvider(env,
                                               3,
                                               userLocs[index][0],
                                               true);
      if (tmpProvider != null)
        return tmpProvider;
      return null;
    }
    return null;
  }


  /**
   * Asks first; only a Yes answer goes on to remove the selected user location.
   */
  private void deleteLocation()
  {
    showMessageDialog(nls.get("KEY_WARNING"),
                      nls.get("KEY_LOC_CONFIRM_DELETE"),
                      msgTypeDelConfirm);
    if (delConfirm == -1)
      return;

    // Example: selected row 4 with userLocIdx 3 deletes table entry 1.
    int index = lstLoc.getSelectedIndex();
    index -= this.userLocIdx;
    // The manager returns the updated table, which is then saved, the view bar cleared, and the
    // rows rebuilt.
    userLocs = macroMgr.delUserLoc(index);
    saveUserLocs();
    macroMgr.clearViewbar();

    addUserLocs(userLocs);
    // If any user location remains, the first is selected; otherwise the list falls back to row 0
    // and location code 0 and Delete is disabled.
    if ((userLocs[0][0]) != null)
    {
      lstLoc.select(userLocIdx);
    }
    else
    {
      selectedMacroLocation = 0;
      lstLoc.select (0);
      btnDel.setEnabled(false);
    }
    // The macro list and item listeners are refreshed for whichever location is now selected.
    populateNpreselect(null);
    notifyItemListeners();
  }

  /**
   * May be false even when the manager supports a server, since initPanel can switch it off for
   * some modes.
   */
  public boolean isServerSupport()
  {
    return serverSupport;
  }

} //endClass
