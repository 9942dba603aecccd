/*
 * A modal dialog for choosing or naming a file transfer list, taken either from an in-memory
 * vector of configured lists or from files with a given extension in the session directory or in
 * up to three user-added directories. Callers set the extension and the configured-list vector,
 * call showText to pick select mode or name-entry mode, show the dialog, then read getState,
 * getSelectedFTLName and getSelectedIndex once it hides. The location committed by the last OK
 * (lastSelected) decides which directory later loads, saves and deletes use. User directories live
 * in the locations array, are mirrored into the location list after two fixed entries, and are
 * persisted into a Config as Properties.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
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
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

/**
 * Acts as its own listener for every control, including those of the nested new-location dialog,
 * so each handler branches on the event source.
 */
public class FileTransferListSelector extends com.ibm.eNetwork.HOD.common.gui.HDialog implements ActionListener, ItemListener, WindowListener, KeyListener, MouseListener
{
  private String className = this.getClass().getName();
  /**
   * 0 is select-existing mode with the name field hidden; 1 is name-entry mode, where OK creates
   * or overwrites a list. Set only by showText.
   */
  private int listMode = 0;
  /**
   * setConfigFTLs stores the caller's Vector object itself, so names added on OK and removed by
   * deleteCurrentFTL change the caller's vector too.
   */
  private Vector ftlConfigs;
  private String fileExt;
  private String sessionDir;
  /**
   * Each row holds a directory path, which ends in a separator when added through the new-location
   * dialog, and its display name. Filled rows are packed from index 0, and the first null path
   * marks the end.
   */
  private String locations[][] = new String[MAX_LOCATIONS][2];
  private HButton browseButton = null;
  /**
   * Location-list index of the first user directory. Index 0 is the configured lists and index 1
   * the session directory, so list index n maps to locations[n - 2].
   */
  private int locOffset = 2;
  public static final int OKNEW = 1;
  public static final int OKEXIST = 2;
  public static final int CANCEL = 3;
  /**
   * One of OKNEW, OKEXIST or CANCEL, set just before the dialog hides and read through getState.
   */
  private int exitState;
  private int listRows;
  /**
   * When set by showText, OK first asks to confirm deleting the highlighted list, and the dialog
   * stays open if the user refuses.
   */
  private boolean promptDelete = false;
  private HButton dialogOk;
  private HButton okLocButton;
  private HButton cancelLocButton;
  private HButton helpLocButton;
  private HButton dialogCancel;
  private HButton newLocButton;
  private HButton deleteLocButton;
  /**
   * 0 for the main dialog and NEW_LOC_HELP for the new-location dialog; passed as the id in the
   * HelpEvent.
   */
  private int helpControl = 0;
  public static final int LOC_SESSION = 0;
  private HFrame owner;
  /**
   * Location-list index committed by the last OK or by setConfigFTLs. Unlike the live selection,
   * this value picks the directory for file loads, saves and deletes.
   */
  private int lastSelected = 0;
  /**
   * Result of the last OK. deleteCurrentFTL resets this index and selectedFTLName to the first
   * remaining entry, or to -1 and "".
   */
  private int selectedFTLIndex;
  private String selectedFTLName = "";
  private HelpListener helpListener;
  private Config config;
  private HDialog newLocDialog;
  private HLabel nameLabel;
  private HList locList;
  private HList ftlList;
  private HTextField nameField;
  private HTextField locNameField;
  private HTextField locField;
  public HButton btnOk;
  private HButton cancelButton;
  private HButton helpButton;
  private static int NEW_LOC_HELP = 1;
  private static int MAX_LOCATIONS = 3;
  /**
   * SESSION_FTL_KEY holds the locations when the extension is ".srl"; DIR_FTL_KEY holds them
   * otherwise.
   */
  private static String SESSION_FTL_KEY = "ULOCS_FTP";
  private static String DIR_FTL_KEY = "ULOCS_FT";
  private HPopupMenu popupMenu;
  private Environment env = null;

  /**
   * Builds the whole component tree at once. The transfer-list contents stay empty until
   * setConfigFTLs or showText fill them.
   */
  public FileTransferListSelector(Environment _env, Config _config, HFrame owner1)
  {
    super(owner1, true);
    owner = owner1;
    env = _env;
    config = _config;
    // Directory behind location-list index 1, and also the directory file loads and saves use when
    // index 0 is committed.
    sessionDir = env.getConfigObjectDir();
    initDialog();
  }

  public void init()
  {
  }

  private void initDialog()
  {
    dialogOk = new HButton(env.getMessage("hod", "KEY_OK"));
    dialogCancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
    if (env.isDebug(32768L))
    {
      System.out.println("FileTransferListSelector initializing");
    }
    helpListener = env;
    HLabel locLabel_ = new HLabel(env.getMessage("hod", "KEY_FTL_LOCATION"));
    locLabel_.setAccessDesc(env.getMessage("hod", "KEY_FTL_LOCATION_DESC"));
    // showLocs gates the session-directory entry, the user directories and their buttons. With it
    // off, the location list holds only the configured-lists entry.
    boolean showLocs = PkgCapability.hasSupport(160);
    listRows = 1;
    if (showLocs)
    {
      // 1 row, or 1 + 2 + MAX_LOCATIONS = 6 rows when locations are supported.
      listRows += 2 + MAX_LOCATIONS;
    }
    locList = new HList(listRows, false);
    locLabel_.createAssociation(locList.getListObject());
    locList.add(env.getMessage("hod", "KEY_CURRENT_SESSION"));
    locList.setPreferredSize(new Dimension(275, locList.getPreferredSize().height));
    if (showLocs)
    {
      locList.add(env.getMessage("hod", "KEY_MACRO_LOCAL") + "  (" + this.sessionDir + ")");
    }
    // Starts on the configured lists, which matches the initial lastSelected of 0.
    locList.select(0);
    locList.addItemListener(this);
    locList.addKeyListener(this);
    locList.addMouseListener(this);
    HLabel label = new HLabel(env.getMessage("hod", "KEY_FTL_NAME_LIST"));
    ftlList = new HList(10, false);
    ftlList.setAccessDesc(env.getMessage("hod", "KEY_FTL_NAME_LIST_DESC"));
    label.createAssociation(ftlList.getListObject());
    ftlList.addItemListener(this);
    nameLabel = new HLabel(env.getMessage("hod", "KEY_NAME"));
    nameField = new HTextField(25);
    nameField.setAccessDesc(env.getMessage("hod", "KEY_FTL_NAME_DESC"));
    nameField.addKeyListener(this);
    // Take the list scroll bars out of the focus cycle where setFocusable exists
    if (HODJVMProperties.getMajorVersion() >= 14)
    {
      try
      {
        // setFocusable is looked up on this dialog's class, which inherits it from Component, so
        // the same Method can be invoked on the scroll bars. Any reflection failure is only
        // printed, and the layout continues.
        Class args[] = { Boolean.TYPE };
        Method m = getClass().getMethod("setFocusable", args);
        if (m != null)
        {
          Object margs[] = new Object[1]; margs[0] = new Boolean(false);
          m.invoke(locList.getVerticalScrollBar(), margs);
          m.invoke(locList.getHorizontalScrollBar(), margs);
          m.invoke(ftlList.getVerticalScrollBar(), margs);
          m.invoke(ftlList.getHorizontalScrollBar(), margs);
        }
      }
      catch (Exception ex1) 	{
        ex1.printStackTrace();
      }
    }

    btnOk = new HButton(env.getMessage("hod", "KEY_OK"));
    btnOk.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
    btnOk.addActionListener(this);
    cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
    cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
    cancelButton.addActionListener(this);
    helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
    helpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
    helpButton.addActionListener(this);
    newLocButton = new HButton(env.getMessage("hod", "KEY_NEW_LOCATION"));
    newLocButton.setAccessDesc(env.getMessage("hod", "KEY_NEW_LOCATION_DESC"));
    newLocButton.addActionListener(this);
    deleteLocButton = new HButton(env.getMessage("hod", "KEY_LOC_DELETE"));
    deleteLocButton.setAccessDesc(env.getMessage("hod", "KEY_LOC_DELETE_DESC"));
    deleteLocButton.addActionListener(this);
    // Starts disabled because the initial selection is index 0; updateButtons enables it only for
    // user directories.
    deleteLocButton.setEnabled(false);
    HPanel locSubPanel = new HPanel(new BorderLayout());
    HPanel locButPanel = new HPanel();
    locButPanel.setLayout(new FlowLayout());
    locButPanel.add(deleteLocButton);
    locButPanel.add(newLocButton);
    locSubPanel.add(locButPanel, "East");
    HCanvas canvas = new HCanvas();
    canvas.setSize(100, 15);

    // A single popup is reused; showPopup clears and refills it on each right-click.
    popupMenu = new HPopupMenu("Popup Menu");
    popupMenu.addActionListener(this);
    add(popupMenu);

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    HPanel mainPanel = new HPanel();
    mainPanel.setLayout(gridbag);
    // A gridwidth of 0 is GridBagConstraints.REMAINDER and a fill of 2 is HORIZONTAL, so each
    // component takes a full row stretched to the panel width.
    c.gridwidth = 0;
    c.fill = 2;
    c.insets = new Insets(4, 4, 4, 4);
    c.weightx = 1.0D;
    gridbag.setConstraints(locLabel_, c);
    mainPanel.add(locLabel_);
    gridbag.setConstraints(locList, c);
    mainPanel.add(locList);
    if (showLocs)
    {
      gridbag.setConstraints(locSubPanel, c);
      mainPanel.add(locSubPanel);
    }
    gridbag.setConstraints(label, c);
    mainPanel.add(label);
    gridbag.setConstraints(ftlList, c);
    mainPanel.add(ftlList);
    // The name label spans two cells and the field then finishes the row, putting both on one
    // line.
    c.gridwidth = 2;
    gridbag.setConstraints(nameLabel, c);
    mainPanel.add(nameLabel);
    c.gridwidth = 0;
    gridbag.setConstraints(nameField, c);
    mainPanel.add(nameField);
    HPanel buttonPanel = new HPanel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(btnOk);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);
    setLayout(new BorderLayout(0, 0));
    setBackground(HSystemColor.control);
    HPanel jp = new HPanel(new BorderLayout());
    jp.add(mainPanel, "Center");
    jp.add(buttonPanel, "South");
    jp.add(canvas, "North");
    add(jp, "Center");
    add(canvas, "South");
    addWindowListener(this);
    setResizable(false);
  }

  public void actionPerformed(ActionEvent evt)
  {
    Object src = evt.getSource();
    // The command is compared with the same localized text that showPopup uses to create the
    // Delete item.
    if (this.popupMenu != null && src == this.popupMenu)
    {
      String cmd = evt.getActionCommand();
      if ((cmd != null) && (cmd.equalsIgnoreCase(env.getMessage("hod", "KEY_DELETE"))))
      {
        confirmDeleteLoc();
      }
    }
    else if (src == browseButton)
    {
      // Browse fills the path field from a directory-only chooser and enables OK. A null
      // directory, as when the chooser is cancelled, leaves the field alone.
      HFileDialog fd = new HFileDialog(this.owner, env.getMessage("hod", "KEY_FTL_LOCATION_DESC"));
      fd.setDirectoriesOnly();
      fd.show();
      String directory = fd.getDirectory();
      String filename = fd.getFile();
      if (directory != null)
      {
        this.locField.setText(directory + filename);
        this.okLocButton.setEnabled(true);
      }
      fd = null;
    }
    else if (src == newLocButton)
    {
      // show() blocks until the modal new-location dialog is closed by its OK, its Cancel or its
      // window close, so the code below runs once the user is done. The dialog's listeners are
      // then detached.
      buildNewLocDialog().show();
      this.okLocButton.removeActionListener(this);
      this.cancelLocButton.removeActionListener(this);
      this.helpLocButton.removeActionListener(this);
      this.browseButton.removeActionListener(this);
      this.locField.removeKeyListener(this);
      this.locNameField.removeKeyListener(this);
      this.newLocDialog.removeWindowListener(this);
      this.newLocDialog = null;

      // Cancel and window close both clear locField, so an empty path here means nothing is to be
      // added.
      String newLoc = this.locField.getText().trim();
      if (newLoc.equals("")) {
        return;
      }
      // oldStr is the separator the platform does not use. For example, on Windows "C:/ftl/lists"
      // becomes "C:\ftl\lists"; elsewhere backslashes become slashes.
      String oldStr = "\\";
      int loc = -1;
      int pass1 = -5;
      if (File.separator.equals("\\")) {
        oldStr = "/";
      }
      // Replace the foreign separator with the platform one
      while ((loc = newLoc.indexOf(oldStr)) > -1) {
        newLoc = newLoc.substring(0, loc) + File.separator + newLoc.substring(loc + 1, newLoc.length());
      }
      // A path naming an existing file is reduced to its parent directory. The trailing separator
      // lets later code build file paths directly as dirName + ftlName.
      File newLocDir = new File(newLoc);
      if (newLocDir.isFile()) {
        newLoc = newLocDir.getParent();
      }
      else {
        newLoc = newLocDir.getPath();
      }
      if (!newLoc.endsWith(File.separator)) {
        newLoc = newLoc + File.separator;
      }
      // Looks for the same directory already in the array, ignoring case. A hit at row i sets
      // pass1 to i - 1, so insertLocation shifts only the rows above it and overwrites the old
      // copy instead of duplicating it. The value -5 marks "not found".
      for (int i = 0; i < MAX_LOCATIONS; i++) {
        if (this.locations[i][0] == null)
        {
          break;
        }
        if (locations[i][0].equalsIgnoreCase(newLoc))
        {
          pass1 = i - 1;
          break;
        }
      }

      // When the directory is not found, pass1 is the number of user directories minus 1, so every
      // row shifts down. With A,B,C this gives 5 - 2 - 1 = 2, which insertLocation caps to 1,
      // leaving new,A,B; C drops off.
      if (pass1 == -5) {
        pass1 = this.locList.getItemCount() - this.locOffset - 1;
      }

      insertLocation(newLoc, this.locNameField.getText().trim(), pass1);
      // pack resizes the dialog for the changed list. updateButtons then refills the transfer
      // lists from the new location, which is now selected at index locOffset.
      pack();
      updateButtons();
    } else if (src == this.deleteLocButton) {
      confirmDeleteLoc();
    } else if (src == this.okLocButton)
    {
      // Only an existing path closes the new-location dialog. Otherwise an error names the path
      // and the dialog stays open for correction.
      HODDialog msg = null;
      String tmp = null;
      String dirLoc = this.locField.getText();
      File dirFile = new File(dirLoc);
      if (!dirFile.exists())
      {
        msg = new HODDialog(env.getMessage("hod", "KEY_PATH_NOTFOUND", dirLoc), this.owner);
        msg.setTitle(env.getMessage("hod", "KEY_ERROR"));
        msg.addButton(new HButton("OK"));
        msg.pack();
        AWTUtil.adjustSizeToTitle(msg);
        AWTUtil.center(msg);
        msg.setVisible(true);
      }
      else
      {
        this.newLocDialog.setVisible(false);
        this.newLocDialog.dispose();
      }
    } else if (src == this.cancelLocButton)
    {
      // Clearing the field tells the newLocButton branch, once show() returns, to add nothing.
      this.locField.setText("");
      this.newLocDialog.dispose();
    }
    else if (src == this.btnOk)
    {
      // If the user refuses the confirmation, the method returns with the dialog still open and
      // nothing saved.
      if (this.promptDelete)
      {
        HODDialog msg = new HODDialog(env.getMessage("hod", "KEY_FTL_DELETE_CONFIRM", this.ftlList.getSelectedItem()), this.owner);
        msg.setTitle(env.getMessage("hod", "KEY_TB_CONFIRMTITLE"));
        msg.addButton(this.dialogOk, 1);
        msg.addButton(this.dialogCancel);
        msg.pack();
        AWTUtil.adjustSizeToTitle(msg);
        AWTUtil.center(msg);
        msg.setVisible(true);
        if (msg.getExitCode() != 1)
        {
          return;
        }
      }
      // A newly chosen user directory is moved to the front of the array, so the most recently
      // used comes first. For example, picking list index 4 gives zeroLoc 2, and
      // insertLocation(..., 1) turns A,B,C into C,A,B with lastSelected set to 2. Index 2 is
      // already first, and the fixed entries need no reordering.
      int selectedLocation = this.locList.getSelectedIndex();
      if (selectedLocation != this.lastSelected)
      {
        if (selectedLocation > this.locOffset)
        {
          int zeroLoc = selectedLocation - this.locOffset;
          insertLocation(this.locations[zeroLoc][0], this.locations[zeroLoc][1], zeroLoc - 1);
          this.lastSelected = this.locOffset;
        }
        else
        {
          this.lastSelected = selectedLocation;
        }
      }
      // The possibly reordered locations are written into the Config on every OK, in either mode.
      saveLocations();
      if (this.listMode != 0)
      {
        this.selectedFTLName = this.nameField.getText().trim();
        if (this.lastSelected == 0) {
          if (this.selectedFTLName.toLowerCase().endsWith(this.fileExt)) {
            this.selectedFTLName = this.selectedFTLName.substring(0, this.selectedFTLName.length() - this.fileExt.length());
            this.nameField.setText(this.selectedFTLName);
          }
        }
        else if (!this.selectedFTLName.toLowerCase().endsWith(this.fileExt)) {
          this.selectedFTLName += this.fileExt;
          this.nameField.setText(this.selectedFTLName);
        }

        // An exact, case-sensitive match means the list already exists: the user must confirm the
        // overwrite and the state is OKEXIST. Cancelling keeps the dialog open.
        int ftlLoc = -1;
        for (int i = 0; i < this.ftlList.getItemCount(); i++)
        {
          if (this.ftlList.getItem(i).equals(this.selectedFTLName))
          {
            ftlLoc = i;
            break;
          }
        }
        if (ftlLoc != -1)
        {
          this.selectedFTLIndex = ftlLoc;
          HODDialog msg = new HODDialog(env.getMessage("hod", "KEY_FTL_OVERWRITE_CONFIRM", this.selectedFTLName), this.owner);
          msg.setTitle(env.getMessage("hod", "KEY_FTL_OVERWRITE_TITLE"));
          msg.addButton(this.dialogOk, 1);
          msg.addButton(this.dialogCancel);
          msg.pack();
          AWTUtil.adjustSizeToTitle(msg);
          AWTUtil.center(msg);
          msg.setVisible(true);
          if (msg.getExitCode() != 1)
          {
            return;
          }
          this.exitState = 2;
        }
        else
        {
          // A new name is appended to the list and, for configured lists, to the shared vector.
          // Nothing is written to disk in this method.
          this.ftlList.add(this.selectedFTLName);
          this.selectedFTLIndex = (this.ftlList.getItemCount() - 1);
          if (this.lastSelected == 0)
          {
            this.ftlConfigs.addElement(this.selectedFTLName);
          }
          this.exitState = 1;
        }

        this.nameField.setText("");

        setVisible(false);
        return;
      }
      // Select mode reports the highlighted entry as the result.
      this.selectedFTLIndex = this.ftlList.getSelectedIndex();
      this.selectedFTLName = this.ftlList.getSelectedItem();
      this.exitState = 2;
      this.nameField.setText("");
      setVisible(false);
    }
    else if (src == this.cancelButton)
    {
      // Cancel leaves the selection fields from the previous OK unchanged.
      this.exitState = 3;
      this.nameField.setText("");
      setVisible(false);
    }
    else if (src == this.helpButton)
    {
      this.helpControl = 0;
      fireHelpEvent();
    }
    else if (src == this.helpLocButton)
    {
      this.helpControl = NEW_LOC_HELP;
      fireHelpEvent();
    }
  }

  public void itemStateChanged(ItemEvent evt)
  {
    if (evt.getSource() == this.ftlList)
    {
      // In name-entry mode, clicking an entry copies its name, so OK will overwrite that list.
      if (this.listMode == 1)
      {
        this.nameField.setText(this.ftlList.getSelectedItem());
        this.btnOk.setEnabled(true);
      }
    }
    else if (evt.getSource() == this.locList)
    {
      // Changing the location refills the transfer lists immediately, but lastSelected changes
      // only on OK.
      updateButtons();
    }
  }

  public void windowOpened(WindowEvent e)
  {
  }

  public boolean isWritable(String DataDir)
  {
    // DataDir must end in a separator, because the probe name is appended directly. The method
    // creates a child directory named "tempDirrr", checks canWrite on it and deletes it. If mkdir
    // fails the probe does not exist and canWrite returns false; any exception also gives false.
    String tmpPath = DataDir.concat(new String("tempDirrr"));

    File dirTest = new File(tmpPath);
    try
    {
      dirTest.mkdir();
      boolean canWrite = dirTest.canWrite();
      dirTest.delete();
      return canWrite;
    }
    catch (SecurityException e) {
      return false;
    } catch (Exception e1) {
    }
    return false;
  }

  public void windowClosing(WindowEvent e)
  {
    // Closing either window acts like that window's Cancel button.
    if (e.getSource() == this)
    {
      this.exitState = 3;
      this.nameField.setText("");
      setVisible(false);
    }
    else if (e.getSource() == this.newLocDialog)
    {
      this.locField.setText("");
      this.newLocDialog.dispose();
    }
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowActivated(WindowEvent e)
  {
  }

  public void windowDeactivated(WindowEvent e)
  {
  }

  public void keyTyped(KeyEvent evt)
  {
  }

  public void keyReleased(KeyEvent evt)
  {
    Object src = evt.getSource();
    int code = evt.getKeyCode();
    if (src == this.nameField)
    {
      if (this.listMode == 1)
      {
        String name = this.nameField.getText().trim();
        // A name must be non-blank and must not begin with ".", so a bare extension such as ".srl"
        // cannot be submitted.
        if ((name.length() > 0) && (!name.startsWith(".")))
        {
          this.btnOk.setEnabled(true);
        }
        else
        {
          this.btnOk.setEnabled(false);
        }
      }
    }
    else if (src == this.locField)
    {
      if (this.locField.getText().trim().length() > 0)
      {
        this.okLocButton.setEnabled(true);
      }
      else
      {
        this.okLocButton.setEnabled(false);
      }
    }
  }

  public void keyPressed(KeyEvent evt)
  {
    Object src = evt.getSource();
    int code = evt.getKeyCode();
    // 10 is the Enter key code. In either new-location field it acts like clicking that dialog's
    // OK, but only while the button is enabled.
    if (code == 10)
    {
      if (((src == this.locField) || (src == this.locNameField)) && 
        (this.okLocButton != null) && (this.okLocButton.isEnabled()))
      {
        ActionEvent event = new ActionEvent(this.okLocButton, 1001, "");
        this.okLocButton.sendActionPerformed(event);
      }
    }
    else if ((code == 127) && (this.locList != null) &&
      (src == this.locList.getListObject()) &&
      (this.locList.getSelectedIndex() >= this.locOffset))
    {
      // 127 is the Delete key code. It reaches here only for user directories (index at or above
      // locOffset), and the deletion still needs confirmation.
      confirmDeleteLoc();
    }
  }

  public void mouseClicked(MouseEvent evt)
  {
  }

  public void mousePressed(MouseEvent evt)
  {
  }

  public void mouseReleased(MouseEvent evt)
  {
    // A modifiers value of 4 is InputEvent.BUTTON3_MASK, so a right-button release opens the menu
    // even when isPopupTrigger is false here.
    if ((evt.isPopupTrigger()) || (evt.getModifiers() == 4))
      showPopup(evt);
  }

  public void mouseEntered(MouseEvent evt)
  {
  }

  public void mouseExited(MouseEvent evt)
  {
  }

  /**
   * Sends the id held in helpControl to the Environment registered as help listener in initDialog.
   */
  public void fireHelpEvent()
  {
    HelpEvent eHelp = new HelpEvent(this, this.helpControl);
    if (this.helpListener != null)
      this.helpListener.helpRequest(new HelpEvent(this, this.helpControl));
  }

  /**
   * Replaces the list with the matching files in dir. A missing or unreadable dir yields an empty
   * list.
   */
  private void fillFromDirectory(String dir)
  {
    this.ftlList.removeAll();
    Vector ftls = listFiles(dir);
    for (int i = 0; i < ftls.size(); i++)
      this.ftlList.add((String)ftls.elementAt(i));
  }

  /**
   * Requires setConfigFTLs to have run. Names are listed in vector order, so list index equals
   * vector index, which deleteCurrentFTL relies on.
   */
  private void fillFromConfigs()
  {
    this.ftlList.removeAll();
    for (int i = 0; i < this.ftlConfigs.size(); i++)
      this.ftlList.add((String)this.ftlConfigs.elementAt(i));
  }

  /**
   * When the vector is non-empty, lastSelected is also reset to 0, so the next showText shows the
   * configured lists.
   */
  public void setConfigFTLs(Vector s)
  {
    this.ftlConfigs = s;
    fillFromConfigs();
    if (this.ftlConfigs.size() > 0)
    {
      this.ftlList.select(0);
      this.selectedFTLIndex = 0;
      this.lastSelected = 0;
    }
  }

  public Properties getFileFTLProps(String ftlName) {
    return loadFTLProps(ftlName);
  }

  /**
   * Reads the named file from the directory of the last committed location; indexes 0 and 1 both
   * resolve to sessionDir. A missing or unreadable file is only printed, and an empty or partly
   * filled Properties is returned.
   */
  private Properties loadFTLProps(String ftlName)
  {
    Object fout = null;
    String dirName = null;
    if (this.lastSelected >= this.locOffset)
      dirName = this.locations[(this.lastSelected - this.locOffset)][0];
    else {
      dirName = this.sessionDir;
    }
    Object fin = null;
    Properties ftld = new Properties();
    try
    {
      ftld.load(new FileInputStream(dirName + ftlName));
      if (env.isDebug(32768L))
        ftld.list(System.out);
    }
    catch (Exception ex) {
      System.out.println("Exception: " + ex);
    }
    return ftld;
  }

  public void putFileFTLProps(Properties c, String fileName) {
    saveFTLProps(c, fileName);
  }

  /**
   * Picks the directory the same way loadFTLProps does. An unwritable directory shows an error,
   * the write below still runs, and any exception from it is ignored.
   */
  private void saveFTLProps(Properties c, String fileName)
  {
    Object ftlOut = null;
    String dirName = null;
    if (this.lastSelected >= this.locOffset)
      dirName = this.locations[(this.lastSelected - this.locOffset)][0];
    else
      dirName = this.sessionDir;
    if (!isWritable(dirName))
    {
      HODDialog msg = new HODDialog(env.getMessage("hod", "ECL0147", dirName), this.owner);
      msg.setTitle(env.getMessage("hod", "KEY_ERROR"));
      msg.addButton(new HButton("OK"));
      msg.pack();
      AWTUtil.adjustSizeToTitle(msg);
      AWTUtil.center(msg);
      msg.setVisible(true);
    }
    try
    {
      FileOutputStream ftlOut1 = new FileOutputStream(dirName + fileName);
      c.save(ftlOut1, null);
      ftlOut1.close();
    }
    catch (Exception ex)
    {
    }
  }

  private void deleteFTL(String ftlName, String dirName)
  {
    deleteFTLFile(ftlName, dirName);
  }

  /**
   * A failed delete is only reported on the console; deleteCurrentFTL has already removed the
   * entry from the list.
   */
  private void deleteFTLFile(String ftlName, String dirName) {
    try {
      File delFile = new File(dirName + ftlName);
      boolean result = delFile.delete();
      if (!result)
        System.out.println("Delete of transfer list file failed: " + delFile.getPath());
      else if (env.isDebug(32768L))
      {
        System.out.println("Deleted transfer list file: " + delFile.getPath());
      }
    } catch (Exception ex) {
      System.out.println("Exception: " + ex);
    } }

  /**
   * The extension is compared against lowered file names, and ".srl" also selects the session
   * config key for locations.
   */
  public void setFileExt(String ext) {
    this.fileExt = ext;
  }

  /**
   * Returns the live selection, which may differ from the committed lastSelected until OK.
   */
  public int getSelectedLoc()
  {
    return this.locList.getSelectedIndex();
  }

  public String getSelectedFTLName()
  {
    return this.selectedFTLName;
  }

  public int getSelectedIndex()
  {
    return this.selectedFTLIndex;
  }

  public void showText(boolean nameFlag)
  {
    showText(nameFlag, -1, false);
  }

  public void showText(boolean nameFlag, int selectedFTL)
  {
    showText(nameFlag, selectedFTL, false);
  }

  /**
   * Prepares the dialog but does not show it. nameFlag picks name-entry mode (1) or select mode
   * (0); selectedFTL preselects that index in name-entry mode, with -1 meaning none; promptDel
   * arms the delete confirmation on OK.
   */
  public void showText(boolean nameFlag, int selectedFTL, boolean promptDel)
  {
    if (env.isDebug(32768L))
    {
      System.out.println("FileTransferListSelector, showText entered, showName: " + nameFlag + ", ftlIndex: " + selectedFTL + ", promptDel: " + promptDel);
      System.out.println("...lastSelectedLoc: " + this.lastSelected);
      System.out.println("...lastSelectedName: " + this.selectedFTLName);
    }
    this.promptDelete = promptDel;
    int count = -1;
    boolean showLocs = PkgCapability.hasSupport(160);
    if (showLocs)
    {
      // Locations are reloaded from the Config each time, which replaces any in-memory rows added
      // since the last OK.
      loadLocations();
      refreshLocList();
    }
    // For configured lists, the vector is relisted only when the visible location differs;
    // otherwise the current list contents are reused.
    if (this.lastSelected == 0)
    {
      if (this.locList.getSelectedIndex() != 0)
      {
        fillFromConfigs();
        this.locList.select(0);
      }
      count = this.ftlList.getItemCount();
    }
    else if (this.lastSelected > 0)
    {
      // For directories, the list is rebuilt from disk and the previous name is found again. If
      // the name is gone the index falls back to 0, or to -1 when the directory has no matching
      // files.
      String dirName = null;
      if (this.lastSelected >= this.locOffset)
        dirName = this.locations[(this.lastSelected - this.locOffset)][0];
      else
        dirName = this.sessionDir;
      fillFromDirectory(dirName);
      this.locList.select(this.lastSelected);
      count = this.ftlList.getItemCount();
      if (count != 0)
      {
        this.selectedFTLIndex = 0;
        for (int i = 0; i < count; i++)
        {
          if (this.ftlList.getItem(i).equals(this.selectedFTLName))
          {
            this.selectedFTLIndex = i;
            break;
          }
        }
      }
      else {
        this.selectedFTLIndex = -1;
      }

    }

    if (nameFlag)
    {
      this.listMode = 1;
      this.nameField.setVisible(true);
      this.nameLabel.setVisible(true);
      // In name-entry mode, a preselected index fills in the name and enables OK. Otherwise any
      // highlight is cleared and OK waits for typed text via keyReleased.
      if (count > 0)
      {
        int existSel = this.ftlList.getSelectedIndex();
        if (selectedFTL != -1)
        {
          this.ftlList.select(selectedFTL);
          this.nameField.setText(this.ftlList.getSelectedItem());
          this.btnOk.setEnabled(true);
        }
        else
        {
          if (existSel != -1)
          {
            this.ftlList.deselect(existSel);
          }
          this.btnOk.setEnabled(false);
        }
      }
      else
      {
        this.btnOk.setEnabled(false);
      }
      this.nameField.requestFocus();
    }
    else
    {
      this.listMode = 0;
      this.nameField.setVisible(false);
      this.nameLabel.setVisible(false);
      // Select mode highlights and scrolls to the remembered index, and OK needs at least one
      // entry.
      if (count > 0)
      {
        this.ftlList.select(this.selectedFTLIndex);
        this.ftlList.makeVisible(this.selectedFTLIndex);
        this.btnOk.setEnabled(true);
        this.btnOk.requestFocus();
      }
      else
      {
        this.btnOk.setEnabled(false);
      }
    }
  }

  /**
   * Removes the list chosen at the last OK. If the user has browsed to another location since
   * then, the list is first rebuilt from the committed location so that indexes and names refer to
   * it.
   */
  public void deleteCurrentFTL()
  {
    if (this.locList.getSelectedIndex() != this.lastSelected)
    {
      if (this.lastSelected == 0)
        fillFromConfigs();
      else if (this.lastSelected >= this.locOffset)
      {
        int zloc = this.lastSelected - this.locOffset;
        fillFromDirectory(this.locations[zloc][0]);
      }
      else
      {
        fillFromDirectory(this.sessionDir);
      }
    }
    // Directory entries are found by name; configured ones are removed by index, since list and
    // vector indexes line up.
    if (this.lastSelected != 0)
    {
      for (int i = 0; i < this.ftlList.getItemCount(); i++)
      {
        if (this.ftlList.getItem(i).equals(this.selectedFTLName))
        {
          this.ftlList.remove(i);
          break;
        }
      }
    }
    else {
      this.ftlList.remove(this.selectedFTLIndex);
    }
    // Configured lists are only dropped from the shared vector, while directory lists lose their
    // file.
    if (this.lastSelected == 0)
    {
      String configDefID = (String)this.ftlConfigs.elementAt(this.selectedFTLIndex);
      this.ftlConfigs.removeElementAt(this.selectedFTLIndex);
    }
    else
    {
      String dirName = null;
      if (this.lastSelected >= this.locOffset)
        dirName = this.locations[(this.lastSelected - this.locOffset)][0];
      else
        dirName = this.sessionDir;
      deleteFTL(this.selectedFTLName, dirName);
    }

    // The selection falls back to the first remaining entry, or to -1 and "" when none remain.
    if (this.ftlList.getItemCount() > 0)
    {
      this.selectedFTLIndex = 0;
      this.selectedFTLName = this.ftlList.getItem(0);
    }
    else
    {
      this.selectedFTLIndex = -1;
      this.selectedFTLName = "";
    }
  }

  public int getState()
  {
    return this.exitState;
  }

  /**
   * Dispatches on the security manager name from Environment: "IE" asserts file access through
   * PolicyEngine, and all other names go through listFilesOther. Both paths return an empty Vector
   * when file access cannot be confirmed.
   */
  private Vector listFiles(String dirName) {
    if (Environment.getUseSecurityManager().equals("IE"))
      return listFilesIE(dirName);
    return listFilesOther(dirName);
  }

  private Vector listFilesIE(String dirName) {
    try {
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      // Readability of the current directory is the check that file access was granted.
      File assertTest = new File("." + File.separator);
      if (!assertTest.canRead())
        throw new Exception("");
    }
    catch (Exception ex) {
      System.out.println("Exception in list_IE, asserting Permissions: " + ex);
      ex.printStackTrace(); return new Vector(1);
    }
    return listFilesIn(dirName);
  }

  private Vector listFilesOther(String dirName)
  {
    try
    {
      // For "NS", the PrivilegeManager class is reached by reflection, so that class is needed
      // only on this path.
      if (Environment.getUseSecurityManager().equals("NS")) {
        Class pmc = Class.forName("netscape.security.PrivilegeManager");
        Class[] args = new Class[1];
        args[0] = "".getClass();
        Method m = pmc.getMethod("enablePrivilege", args);
        Object[] margs = new Object[1];
        margs[0] = "UniversalFileAccess";
        m.invoke(pmc, margs);
      }

      File assertTest = new File("." + File.separator);
      // Tries the absolute form of the current directory before giving up.
      if (!assertTest.canRead()) {
        File baseDir = new File(assertTest.getAbsolutePath());
        if (!baseDir.canRead())
          throw new Exception("");
      }
    }
    catch (Exception ex)
    {
      System.out.println("Exception in list_other trying to assert Permissions: " + ex);
      ex.printStackTrace();
      return new Vector(1);
    }

    return listFilesIn(dirName);
  }

  private Vector listFilesIn(String dirName) {
    Object fList = null;
    File fDir = new File(dirName);
    String[] fList1 = fDir.list();
    // list() returns null when dirName is not a readable directory, and that case gives an empty
    // result.
    if (fList1 == null)
    {
      return new Vector(1);
    }
    Vector v = new Vector(fList1.length);
    for (int i = 0; i < fList1.length; i++) {
      if (fList1[i].toLowerCase().endsWith(this.fileExt)) {
        v.addElement(fList1[i]);
      }
    }

    return v;
  }

  public void setFocus() {
    this.nameField.requestFocus();
  }

  /**
   * Runs the dialog alone in a bare frame with no Config. showText is never called, so the
   * transfer list stays empty.
   */
  public static void main(String[] args) {
    HFrame testF = new HFrame("test");

    FileTransferListSelector ulf = new FileTransferListSelector(Environment.createEnvironment(), null, testF);
    ulf.setFileExt(".srl");
    ulf.pack();
    ulf.show();
  }

  /**
   * Runs on every location change. It enables Delete only for user directories and refills the
   * transfer lists from the selected location.
   */
  private void updateButtons()
  {
    this.deleteLocButton.setEnabled(false);
    int selectedLocation = this.locList.getSelectedIndex();
    if (selectedLocation == 0)
    {
      fillFromConfigs();
    }
    else
    {
      if (selectedLocation >= this.locOffset)
      {
        int zeroLoc = selectedLocation - this.locOffset;
        this.deleteLocButton.setEnabled(true);
        fillFromDirectory(this.locations[zeroLoc][0]);
      }
      else
      {
        fillFromDirectory(this.sessionDir);
      }
    }
    // Select mode preselects the first entry; name-entry mode enables OK from the typed name by
    // the same rule as keyReleased.
    if (this.listMode == 0)
    {
      if (this.ftlList.getItemCount() > 0)
      {
        this.ftlList.select(0);
        this.btnOk.setEnabled(true);
      }
      else
      {
        this.btnOk.setEnabled(false);
      }
    }
    else
    {
      String text = this.nameField.getText().trim();
      if ((text.length() > 0) && (!text.startsWith(".")))
      {
        this.btnOk.setEnabled(true);
      }
      else
        this.btnOk.setEnabled(false);
    }
  }

  /**
   * Builds a fresh modal dialog each time and stores its fields and buttons in instance fields,
   * which actionPerformed reads after show() returns and then detaches. OK starts disabled until
   * the path field has text or Browse fills it.
   */
  private HDialog buildNewLocDialog()
  {
    HLabel dirLabel = new HLabel(env.getMessage("hod", "KEY_USER_LOCATION"));

    HLabel nameLabel = new HLabel(env.getMessage("hod", "KEY_USER_LOCATION_NAME"));
    this.locField = new HTextField(25);
    this.locNameField = new HTextField(25);
    this.locField.addKeyListener(this);
    this.locNameField.addKeyListener(this);

    HLabel locLabel = new HLabel("");
    this.browseButton = new HButton(env.getMessage("hod", "KEY_BROWSE"));
    this.browseButton.setAccessDesc(env.getMessage("hod", "KEY_BROWSE_DESC"));
    this.browseButton.addActionListener(this);

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    HPanel mainPanel = new HPanel();
    mainPanel.setLayout(gridbag);
    c.gridwidth = 0;
    c.fill = 2;
    c.insets = new Insets(4, 4, 4, 4);
    c.weightx = 1.0D;
    gridbag.setConstraints(dirLabel, c);
    mainPanel.add(dirLabel);
    // The path field and the Browse button share a row, and an empty label spaces that row from
    // the name row.
    c.gridwidth = 2;
    gridbag.setConstraints(this.locField, c);
    mainPanel.add(this.locField);
    c.gridwidth = 0;
    gridbag.setConstraints(this.browseButton, c);
    mainPanel.add(this.browseButton);
    c.gridwidth = 0;
    gridbag.setConstraints(locLabel, c);
    mainPanel.add(locLabel);

    gridbag.setConstraints(nameLabel, c);
    mainPanel.add(nameLabel);
    c.gridwidth = 2;
    gridbag.setConstraints(this.locNameField, c);
    mainPanel.add(this.locNameField);

    this.newLocDialog = new HDialog(this.owner, env.getMessage("hod", "KEY_NEW_LOC"), true);
    this.newLocDialog.addWindowListener(this);
    this.newLocDialog.setLayout(new BorderLayout(0, 0));
    this.newLocDialog.setBackground(HSystemColor.control);
    this.newLocDialog.add(mainPanel, "North");
    this.okLocButton = new HButton(env.getMessage("hod", "KEY_OK"));
    this.okLocButton.addActionListener(this);
    this.okLocButton.setEnabled(false);
    this.cancelLocButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
    this.cancelLocButton.addActionListener(this);
    this.helpLocButton = new HButton(env.getMessage("hod", "KEY_HELP"));
    this.helpLocButton.addActionListener(this);
    HPanel buttonPanel = new HPanel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(this.okLocButton);
    buttonPanel.add(this.cancelLocButton);
    buttonPanel.add(this.helpLocButton);

    this.newLocDialog.add(buttonPanel, "South");
    this.newLocDialog.pack();
    AWTUtil.center(this.newLocDialog);
    this.locField.requestFocus();
    return this.newLocDialog;
  }

  /**
   * Shifts rows 0..loc down by one, overwriting row loc + 1, then puts the new row at 0. loc is
   * capped at MAX_LOCATIONS - 2 = 1, so the shift stays inside the array; a loc of -1 just
   * replaces row 0. The user part of the list is then rebuilt and the new first entry selected.
   */
  private void insertLocation(String newLoc, String newName, int loc) {
    if (loc > MAX_LOCATIONS - 2)
      loc = MAX_LOCATIONS - 2;
    for (int i = loc; i >= 0; i--) {
      this.locations[(i + 1)][0] = this.locations[i][0];
      this.locations[(i + 1)][1] = this.locations[i][1];
    }
    this.locations[0][0] = newLoc;
    this.locations[0][1] = newName;

    int count = this.locList.getItemCount();
    for (int i = this.locOffset; i < count; i++) {
      this.locList.remove(this.locOffset);
    }
    refreshLocList();
    this.locList.select(this.locOffset);
  }

  private void refreshLocList() {
    int count = this.locList.getItemCount();
    // Removing at locOffset repeatedly deletes all trailing items, because each removal shifts the
    // rest up.
    for (int i = this.locOffset; i < count; i++) {
      this.locList.remove(this.locOffset);
    }
    for (int i = 0; i < MAX_LOCATIONS; i++) {
      if (this.locations[i][0] == null)
        break;
      String text;
      // A row with a blank name shows only "(path)"; a named row shows "name  (path)".
      if (this.locations[i][1].length() == 0)
        text = "(" + this.locations[i][0] + ")";
      else {
        text = this.locations[i][1] + "  (" + this.locations[i][0] + ")";
      }
      this.locList.add(text);
    }
  }

  /**
   * Stores each row as "ftlLoc" + i = path + ";;" + name. For ".srl", the rows go to the session
   * config named by FTPTerminal/DisplaySessionName when that name is non-empty, otherwise to
   * this.config; other extensions use DIR_FTL_KEY in this.config.
   */
  private void saveLocations()
  {
    Properties p = new Properties();
    for (int i = 0; i < MAX_LOCATIONS; i++) {
      if (this.locations[i][0] == null)
        break;
      p.put("ftlLoc" + i, this.locations[i][0] + ";;" + this.locations[i][1]);
    }

    if (p.size() > 0) {
      if (this.fileExt.equals(".srl"))
      {
        Config cc = this.config;
        String displaySessionName = this.config.getProperty("FTPTerminal", "DisplaySessionName");
        if (!displaySessionName.equals("")) {
          cc = env.getConfigByName(displaySessionName);
        }
        cc.put(SESSION_FTL_KEY, p);
      }
      else {
        this.config.put(DIR_FTL_KEY, p);
      }
    }
  }

  /**
   * Replaces the array, then rebuilds it from the Config. With no extension set, the array stays
   * empty. Reading stops at the first missing key or at a value without ";;". For example,
   * "/data/ftl/;;Shared" gives path "/data/ftl/" and name "Shared".
   */
  private void loadLocations() {
    this.locations = new String[5][2];
    int loc = 0;
    if (this.fileExt == null) {
      return;
    }
    Properties Locs;
    if (this.fileExt.equals(".srl")) {
      Config cc = this.config;
      String displaySessionName = this.config.getProperty("FTPTerminal", "DisplaySessionName");
      if (!displaySessionName.equals(""))
        cc = env.getConfigByName(displaySessionName);
      Locs = cc.get(SESSION_FTL_KEY);
    }
    else {
      Locs = this.config.get(DIR_FTL_KEY);
    }
    for (int i = 0; (i < Locs.size()) && (i < MAX_LOCATIONS); i++) {
      String value = (String)Locs.get("ftlLoc" + i);
      if (value == null)
        break;
      int sepi = -1;
      if ((sepi = value.indexOf(";;")) == -1)
        break;
      this.locations[i][0] = value.substring(0, sepi);
      this.locations[i][1] = value.substring(sepi + 2);
    }
  }

  /**
   * Removes the highlighted user directory after confirmation. This changes only the array; no
   * files are touched, and the Config is updated only at the next OK. Afterwards the first
   * remaining user directory is selected, or the configured lists when none remain.
   */
  private void confirmDeleteLoc()
  {
    HODDialog dialog = new HODDialog(env.getMessage("hod", "KEY_LOC_CONFIRM_DELETE"), this.owner);
    dialog.setTitle(env.getMessage("hod", "KEY_WARNING"));
    dialog.addButton(this.dialogOk, 1);
    dialog.addButton(this.dialogCancel);
    dialog.pack();
    AWTUtil.center(dialog);
    dialog.setVisible(true);
    if (dialog.getExitCode() != 1)
    {
      return;
    }
    int selectedLoc = this.locList.getSelectedIndex();
    // Subtracting locOffset maps a list index to an array row; for example, list index 3 becomes
    // row 1.
    removeLocation(selectedLoc - this.locOffset);
    refreshLocList();
    if (this.locations[0][0] != null)
      this.locList.select(this.locOffset);
    else
    {
      this.locList.select(0);
      this.deleteLocButton.setEnabled(false);
    }
    updateButtons();
  }

  /**
   * Shifts the rows after loc up by one and clears the last row, keeping the rows packed. For
   * example, removing row 0 from A,B,C leaves B,C,null.
   */
  private void removeLocation(int loc) {
    for (int i = loc; i <= MAX_LOCATIONS - 2; i++) {
      this.locations[i][0] = this.locations[(i + 1)][0];
      this.locations[i][1] = this.locations[(i + 1)][1];
    }
    this.locations[(MAX_LOCATIONS - 1)][0] = null;
    this.locations[(MAX_LOCATIONS - 1)][1] = null;
  }

  /**
   * Rebuilds the menu with a single Delete item, disabled on the two fixed entries. The y
   * coordinate is adjusted by the list's last paint position.
   */
  public void showPopup(MouseEvent evt)
  {
    this.popupMenu.removeAll();
    if ((this.locList != null) && (evt.getSource() == this.locList))
    {
      HMenuItem item = new HMenuItem(env.getMessage("hod", "KEY_DELETE"));
      if (this.locList.getSelectedIndex() < this.locOffset)
      {
        item.setEnabled(false);
      }
      this.popupMenu.add(item);
      this.popupMenu.show(this.locList, evt.getX(), evt.getY() - this.locList.getLastPaintPosition().y);
    }
  }
}
