/*
 * Builds a file-transfer panel that wraps a DataPanelTransfer and connects its local file field,
 * host file field, mode choice and options button to several dialogs: a local file dialog, a host
 * browse dialog loaded by reflection, an options dialog, and a clipboard dialog that lists
 * clipboard lines. When one file name is filled in, generateDefaultFileNames derives the
 * partner-side name and transfer mode with per-host-type translators. filesSelected then tells the
 * single registered ActionListener whether both names are non-blank. Options typed by the user are
 * kept in savedOptions, keyed by mode plus direction, and merged into getProperties. Name
 * generation, the options dialog and property reads need the FileTransfer from setObject, and
 * setParentFrame enables the buttons that lead to dialogs.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Acts as key, action, component, window and focus listener for its own fields and buttons and for
 * every dialog it creates, so each handler tells the cases apart by comparing the event source
 * with the stored components.
 */
public class DataPanelFileTransfer
  extends DataPanel
  implements KeyListener, ActionListener, ComponentListener, WindowListener, FocusListener
{
  /**
   * Property key for the transfer options string; setProperties reads it and getProperties always
   * writes it.
   */
  public static final String OPTIONS = "options";

  /**
   * Direction value for a receiving panel; this and SEND are the only values the constructor puts
   * into direction.
   */
  public static final String RECEIVE = "RECEIVE";

  public static final String SEND = "SEND";

  /**
   * Property key that setProperties overwrites with this panel's direction before handing the
   * properties to the inner panel.
   */
  public static final String DIRECTION = "direction";

  /**
   * Inner panel that builds and lays out the fields; the constructor pulls its option button, both
   * file fields and the mode choice out by key and attaches this panel's listeners to them.
   */
  private DataPanelTransfer dataPanelTransfer;

  private HButton localFileBrowseButton;

  /**
   * Button shown through the card panel beside the host file field; this class enables and
   * disables it but attaches no action listener, so opening the host browse dialog is left to
   * whoever gets it from getHostBrowseButton.
   */
  public HButton hostFileBrowseDialog;

  private HButton optionsButton;

  /**
   * Like the host browse button, this lives on a card of comboPanel and gets no action listener
   * here; callers obtain it through getClipboardButton.
   */
  private HButton clipboardButton;

  private HButton optionsDialogOkButton;

  private HButton optionsDialogCancelButton;

  private HTextField optionsDialogTextField;

  private FileInputTextField localFile;

  private FileInputTextField hostFile;

  private HTextField localFileTextField;

  private HTextField hostFileTextField;

  private HFrame parentFrame;

  /**
   * Either "SEND" or "RECEIVE", fixed in the constructor; it is appended to a mode value to form
   * savedOptions keys, so mode "text" on a sending panel gives the key "textSEND".
   */
  private String direction;

  /**
   * Path prefix reused when a partner name is generated: a host path while sending, a local
   * directory while receiving; null or empty means no prefix.
   */
  private String savedTargetPath;

  /**
   * Mode choice of the inner panel; generated names set it, and its current value selects which
   * saved options apply.
   */
  private DataChoice dpftMode;

  private HFileDialog localFileDialog;

  private HDialog optionsDialog;

  private HDialog localFileDialogProxy;

  /**
   * Directory last returned by a local file dialog, used as the dialog's start directory when the
   * local field is empty.
   */
  private String directory;

  /**
   * Single listener slot; addActionListener replaces whatever was there, and fireActionEvent calls
   * it directly.
   */
  private ActionListener actionListener;

  /**
   * True for a sending panel; it decides which field the user fills first and which side's name is
   * generated from it.
   */
  private boolean sendToHost;

  /**
   * Enabled states saved by disableGUI(true) and put back by disableGUI(false); the fields below
   * serve the same purpose.
   */
  private boolean localFileBrowseButtonState;

  private boolean hostFileBrowseDialogState;

  private boolean dpftModeState;

  private boolean clipboardButtonState;

  private boolean optionsButtonState;

  private boolean localFileState;

  private boolean hostFileState;

  private FileTransfer fileTransfer;

  /**
   * Options text per mode and direction, keyed as mode value plus direction; an entry exists only
   * after the options dialog's OK or setProperties has supplied one.
   */
  private Hashtable savedOptions;

  private Object host; // 5250 host handed to the host browse dialog
  
  private Xfer5250Intf xfer5250FileDialog; // 5250 host browse dialog

  private Environment env_;

  /**
   * Separator between library and file in the library-qualified host name form, read by
   * generatePCFNameOS400, getPathFromHostPathAndFName and the fallback target path;
   * set5250Separator keeps it in step with the char form.
   */
  private String as400Separator = "/";

  private char as400SeparatorChar = '/';

  /**
   * Card layout of comboPanel, which shows exactly one of a blank canvas, the host browse button
   * or the clipboard button in the east slot of the host file field.
   */
  private CardLayout cardLayout;

  private HPanel comboPanel;

  /**
   * Directory typed in the clipboard dialog, ending in the file separator unless empty;
   * setSavedTargetPath falls back to it during a clipboard paste.
   */
  String defaultClipboardDirectory; 

  private HDialog clipboardDialog;

  private HTextField clipboardDefaultDirectory;

  /**
   * Multi-select list of clipboard lines, rebuilt by fillClipboardList each time the dialog is
   * shown.
   */
  private HList clipboardTextArea;

  private HPanel clipboardDefaultDirectoryPanel;

  private HPanel clipboardButtonPanel;

  private HPanel backgroundClipboardButtonPanel;

  private HPanel clipboardPanel;

  private HPanel clipboardTextFieldButtonPanel;

  private HLabel clipboardTextFieldLabel;

  private HButton okForClipboardButtonPanel;

  private HButton cancelForClipboardButtonPanel;

  /**
   * Created by buildClipboardGUI with no listener attached here, and null until that method runs;
   * callers reach it with getClipboardHelpButton.
   */
  private HButton helpForClipboardButtonPanel;

  private boolean clipBoardPasteActive; // set when 'paste' button pressed in clipboard dialog

  /**
   * Set by the clipboard OK handler to whether any line was selected and cleared by Cancel; read
   * through isClipBoardListAvailable.
   */
  private boolean clipBoardListAvailable;

  /**
   * Clipboard line currently being turned into names; while a paste is active,
   * generateDefaultFileNames reads it instead of the host field.
   */
  private String hostFileNameFromClipboard;
  
  /**
   * File separator captured by buildClipboardGUI and appended to the typed clipboard directory.
   */
  private String clipboardFileSeparator;

  /**
   * sendToHost fixes the direction and decides which partner field gets the focus listener; the
   * dialog buttons start disabled until setParentFrame supplies a frame.
   */
  public DataPanelFileTransfer(Environment env_, int panelMode, boolean sendToHost)
  {
    super(env_);
    this.env_ = env_;
    this.sendToHost = sendToHost;
    savedOptions = new Hashtable();
    if (sendToHost)
      direction = "SEND";
    else
      direction = "RECEIVE";

    hostFileBrowseDialog = new HButton(env_.getMessage("filex", "KEY_BROWSE_DIALOG"));
    hostFileBrowseDialog.setEnabled(false);
    clipboardButton = new HButton(env_.getMessage("filex", "KEY_CLIPBOARD_DIALOG"));
    clipboardButton.setEnabled(false);
    cardLayout = new CardLayout();
    comboPanel = new HPanel(cardLayout);
    comboPanel.add("Canvas", new HCanvas());
    comboPanel.add("BrowseButton", hostFileBrowseDialog);
    comboPanel.add("ClipboardButton", clipboardButton); 
    // The card panel's preferred size is taken before the local browse button is sized, so the
    // buttons beside both fields come out the same size.
    Dimension prefSize = comboPanel.getPreferredSize();
    clipBoardPasteActive = false;
    clipBoardListAvailable = false;
    dataPanelTransfer = new DataPanelTransfer(env_, panelMode, sendToHost);
    
    // The inner panel owns these components; each cast fails with a ClassCastException if its key
    // maps to another field type.
    optionsButton = (HButton) dataPanelTransfer.getDataObject("optionsButton").getDataField();
    optionsButton.addActionListener(this);
    optionsButton.addKeyListener(this);
    optionsButton.setEnabled(true);
    
    localFile = (FileInputTextField) dataPanelTransfer.getDataObject("PCfileName").getDataField();
    localFileTextField = localFile.getTextField();
    localFileTextField.addKeyListener(this);
    
    localFileBrowseButton = localFile.getButton();
    localFileBrowseButton.setPreferredSize(prefSize);
    
    
    // With the field's own button listener removed, a click on the local browse button is handled
    // by actionPerformed below.
    localFile.removeButtonActionListener();
    localFileBrowseButton.addActionListener(this);
    localFileBrowseButton.addKeyListener(this);
    localFileBrowseButton.setEnabled(false);

    hostFile = (FileInputTextField) dataPanelTransfer.getDataObject("hostFileName").getDataField();
    hostFileTextField = hostFile.getTextField();
    hostFileTextField.addKeyListener(this);
    // The host field's own button is replaced by the card panel that holds the host browse and
    // clipboard buttons.
    hostFile.removeButton();
    hostFile.add(comboPanel, BorderLayout.EAST);

    dpftMode = (DataChoice) dataPanelTransfer.getDataObject("mode");

    // Focus on the partner field triggers generateDefaultFileNames. When sending, entering the
    // host field fills it from the local name; when receiving, entering the local field fills it
    // from the host name.
    if (sendToHost)
      hostFileTextField.addFocusListener(this);
    else
      localFileTextField.addFocusListener(this);
	    
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, dataPanelTransfer);
    
  }
  
  
  
  /**
   * Each dialog opened here is parented to this frame, so the four dialog buttons are enabled only
   * while a frame is set and are disabled again by passing null.
   */
  public void setParentFrame(HFrame parentFrame)
  {
    this.parentFrame = parentFrame;
    localFileBrowseButton.setEnabled(parentFrame != null);
    optionsButton.setEnabled(parentFrame != null);
    hostFileBrowseDialog.setEnabled(parentFrame != null);
    clipboardButton.setEnabled(parentFrame != null);
  }

  /**
   * The object must be a FileTransfer; it supplies the host type, default modes and default
   * options that the name generators, options dialog and getProperties read, so those paths need
   * this call first.
   */
  public void setObject(Object o)
  {
    fileTransfer = (FileTransfer) o;
    dataPanelTransfer.setObject(o);
  }

  public void set5250Host(Object o)
  {
    host = o;
  }

  /**
   * Both forms must name the same character, because the parsers use the char while the fallback
   * target path uses the String.
   */
  public void set5250Separator(String as400Separator, char as400SeparatorChar)
  {
    this.as400Separator = as400Separator;
    this.as400SeparatorChar = as400SeparatorChar;
  }

  /**
   * Focus starts in the field the user fills first: the local name when sending, the host name
   * when receiving; validate lays the field out before the request.
   */
  public void getFocus()
  {
    if (sendToHost)
    {
      localFileTextField.validate();
      localFileTextField.requestFocus();
    }
    else
    {
      hostFileTextField.validate();
      hostFileTextField.requestFocus();
    }
  }

  /**
   * Replaces all saved options with at most one entry, for the given mode. For example, mode
   * "text" and options "X" on a receiving panel leave savedOptions mapping "textRECEIVE" to "X";
   * with no mode given, the FileTransfer default for the host type is used. The caller's
   * Properties object is modified and gains direction and mode.
   */
  public void setProperties(Properties properties)
  {
    savedOptions = new Hashtable();
    String mode = properties.getProperty("mode");
    if (mode == null)
      mode = fileTransfer.getDefaultMode(fileTransfer.getHostType());
      
    String options = properties.getProperty("options");
    if (options != null)
      savedOptions.put(mode + direction, options);
    properties.put("direction", direction);
    properties.put("mode", mode);
    dataPanelTransfer.setProperties(properties);
    super.setProperties(properties);
  }

  /**
   * Options come from savedOptions when one is stored for the inner panel's mode and this
   * direction; otherwise they come from the FileTransfer default for the host type, the mode
   * choice's value and the direction.
   */
  public Properties getProperties()
  {
    Properties p = dataPanelTransfer.getProperties();
    if (savedOptions.get(p.get("mode") + direction) != null)
      p.put("options", savedOptions.get(p.get("mode") + direction));
    else
      p.put("options", fileTransfer.getOptions(fileTransfer.getHostType(), dpftMode.getValue(), direction));
    return p;
  }

  public Data getDataObject(String key)
  {
    return dataPanelTransfer.getDataObject(key);
  }

  public HButton getClipboardButton()
  {
    return clipboardButton;
  }
  
  public HButton getClipboardHelpButton()
  {
    return helpForClipboardButtonPanel;
  }
    
  public HButton getHostBrowseButton()
  {
    return hostFileBrowseDialog;
  }
  
  /**
   * Hiding shows the blank canvas card, so it also hides the clipboard button if that card was
   * showing.
   */
  public void SetHostBrowseButtonVisible (boolean makeVisible)
  {
  	if (makeVisible == true)
  		cardLayout.show(comboPanel,"BrowseButton");
  	else
  		cardLayout.show(comboPanel,"Canvas");
  		
  	hostFileBrowseDialog.setVisible(makeVisible);
  }

  /**
   * Hiding shows the blank canvas card, so it also hides the host browse button if that card was
   * showing.
   */
  public void SetClipBoardButtonVisible (boolean makeVisible)
  {
  	if (makeVisible == true)
  		cardLayout.show (comboPanel,"ClipboardButton");
  	else
  		cardLayout.show(comboPanel,"Canvas"); 	
  		
  	clipboardButton.setVisible(makeVisible);
  }

  public void addActionListener(ActionListener l)
  {
    actionListener = l;
  }

  /**
   * Clears the slot only when l is the registered listener; any other argument is ignored.
   */
  public void removeActionListener(ActionListener l)
  {
    if (actionListener == l)
      actionListener = null;
  }

  /**
   * The command string is "true" when filesSelected found both names set and "false" otherwise; a
   * listener must be registered before any path reaches here.
   */
  public void fireActionEvent(boolean success)
  {
    actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(success)));
  }
  
  /**
   * At most one host browse dialog exists at a time, so a call while one is open does nothing. The
   * dialog class is loaded by reflection through a constructor taking the environment, frame, host
   * object, current host name and direction flag. Any failure is printed and leaves the field
   * null, so a later call can try again. The window and component listeners make closing or hiding
   * the dialog run hostFileBrowseDialogClosed.
   */
  public void showHostBrowseDialog()
  {

    if (xfer5250FileDialog == null)
    {
      try
      {
        String startValue = hostFile.getText();
        Boolean send =  new Boolean(sendToHost);       
        Object objectParams[] = new Object[] { env, parentFrame, host, startValue, send };
        Class classParams[] = new Class[] { Environment.class, HFrame.class, Object.class, java.lang.String.class, java.lang.Boolean.class };
        xfer5250FileDialog =  (Xfer5250Intf)  Class.forName("com.ibm.eNetwork.beans.HOD.ft.ft5250.Xfer5250FileDialog").getConstructor(classParams).newInstance(objectParams);
        xfer5250FileDialog.addWindowListener(this);
        xfer5250FileDialog.addComponentListener(this);
        xfer5250FileDialog.pack();
        AWTUtil.center(xfer5250FileDialog.getDialog());
        xfer5250FileDialog.show();
      }
      catch (Exception e)
      {
        System.out.println("DataPanelFileTransfer::showHostBrowseDialog=> "+e);
      }
    }
  }

  /**
   * Synchronized and null-checked because windowClosing, windowClosed and componentHidden can all
   * call it for the same dialog; once the first call clears the field, the rest do nothing. A
   * chosen file replaces the host name, defaults are generated and the listener is told the
   * result.
   */
  private synchronized void hostFileBrowseDialogClosed()
  {
    if (xfer5250FileDialog != null)
    {
      String file = xfer5250FileDialog.getSelectedFile();
      if (file != null)
      {
        hostFile.setText(file);
        generateDefaultFileNames();
        filesSelected();
      }
      xfer5250FileDialog.dispose();
      xfer5250FileDialog = null;
    }
  }

  /**
   * With stp true, the path comes from the field the user fills first. When sending it is the host
   * name's path, so "LIB/FILE(M)" gives "LIB/" in the library-qualified form. When receiving it is
   * the local directory, so "/home/u/a.txt" gives "/home/u/" with '/' as separator; a bare file
   * name gives the clipboard directory during a paste and null otherwise. With stp false the path
   * is cleared.
   */
  public void setSavedTargetPath(boolean stp)
  {
    if (stp)
    {
      if (sendToHost)
        savedTargetPath = getPathFromHostPathAndFName(hostFile.getText(), fileTransfer.getHostType());
      else
      {
        String localFText = localFile.getText();
        String[] localFParts = new String[3];
        parsePCPathFName(localFText, localFParts);
        if (localFParts[0] == null)
        {
          if (clipBoardPasteActive)
          {
            savedTargetPath = new String (defaultClipboardDirectory).trim();
            
          }
          else
          {
            savedTargetPath = null;
          }  
        }
        else
          savedTargetPath = new String(localFParts[0]).trim();
      }

    }
      
    else
      savedTargetPath = null;
  }

  /**
   * Calls must alternate, because disabling saves each control's enabled state and enabling
   * restores exactly those states. Two disables in a row would save the already-disabled states,
   * and the next enable would leave everything disabled.
   */
  public void disableGUI(boolean disable)
  {
    if (disable)
    {
      localFileBrowseButtonState = localFileBrowseButton.isEnabled();
      localFileBrowseButton.setEnabled(false);
      hostFileBrowseDialogState = hostFileBrowseDialog.isEnabled();
      hostFileBrowseDialog.setEnabled(false);
      optionsButtonState = optionsButton.isEnabled();
      optionsButton.setEnabled(false);
      clipboardButtonState = clipboardButton.isEnabled();
      clipboardButton.setEnabled(false);
      localFileState = localFile.isEnabled();
      localFile.setEnabled(false);
      hostFileState = hostFile.isEnabled();
      hostFile.setEnabled(false);
      dpftModeState = dpftMode.isEnabled();
      dpftMode.setEnabled(false);
    }
    else
    {
      localFileBrowseButton.setEnabled(localFileBrowseButtonState);
      hostFileBrowseDialog.setEnabled(hostFileBrowseDialogState);
      optionsButton.setEnabled(optionsButtonState);
      clipboardButton.setEnabled(clipboardButtonState);
      localFile.setEnabled(localFileState);
      hostFile.setEnabled(hostFileState);
      dpftMode.setEnabled(dpftModeState);
    }
  }

  /**
   * The local browse check is a separate if; the options and clipboard buttons form one else-if
   * chain after it.
   */
  public void actionPerformed(ActionEvent ev)
  {
    if (ev.getSource() == localFileBrowseButton)
    {
      // When receiving, the local name is generated from the host name first, so the save dialog
      // starts at that suggestion.
      if (!sendToHost)
        generateDefaultFileNames();
        
      // The button stays disabled while the modal dialog is open and is enabled again after the
      // result is handled.
      localFileBrowseButton.setEnabled(false);

      String dir = null;
      String file = null;
      String tempText = localFile.getText().trim();
      
      // A trailing file separator or colon marks the text as a directory, for example "/tmp/" or
      // "C:", and the dialog opens there. Other text is offered as the file name, and empty text
      // reuses the last chosen directory.
      if (tempText != null && tempText.length() > 0)
      {

        String termChar = tempText.substring(tempText.length() - 1);
        if (termChar.equals(System.getProperty("file.separator")) || termChar.equals(":"))
          dir = tempText;
        else
          file = tempText;
      }
      else if (directory != null)
        dir = directory;

      String fileTemp;
      
      String useFChooser;
   
      // HFileDialog is used only when the FTJFileChooser parameter is "true", ignoring case and
      // surrounding blanks; otherwise the AWT dialog is used. Both kinds load when sending and
      // save when receiving.
      if ((useFChooser = env.getParameter("FTJFileChooser")) != null && useFChooser.trim().equalsIgnoreCase("true"))
      {
        if (sendToHost)
          localFileDialog = new HFileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SEND"), FileDialog.LOAD);
        else
          localFileDialog = new HFileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SAVE"), FileDialog.SAVE);
        if (dir != null)
          localFileDialog.setDirectory(dir);
        else if (file != null)
          localFileDialog.setFile(file);
        localFileDialog.pack();
        localFileDialog.show();
        directory = localFileDialog.getDirectory();
        fileTemp = localFileDialog.getFile();
        localFileDialog = null;
      }
      else
      {
        FileDialog localFileDialogProxy  = null;
        if (sendToHost)
          localFileDialogProxy = new FileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SEND"), FileDialog.LOAD);
        else
          localFileDialogProxy = new FileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SAVE"), FileDialog.SAVE);
        if (dir != null)
          localFileDialogProxy.setDirectory(dir);
        else if (file != null)
          localFileDialogProxy.setFile(file);
        localFileDialogProxy.pack();
        localFileDialogProxy.show();
        // For the AWT dialog, getFile returns null when the user cancels; the focus choice below
        // and the final check depend on that.
        directory = localFileDialogProxy.getDirectory();
        fileTemp = localFileDialogProxy.getFile();
        // When sending, focus goes to the host file field if a file was chosen,
        // otherwise back to the local file field. When receiving, focus moves
        // on from the host file browse button.
        if (sendToHost) {
            if (fileTemp != null)
                hostFileTextField.requestFocus();
            else
                localFileTextField.requestFocus();
        }
        else
            hostFileBrowseDialog.transferFocus();
      }
      // The field is set only when both parts came back, and the two are joined directly: "/tmp/"
      // and "a.txt" give "/tmp/a.txt". The partner name is then generated and the listener is
      // told.
      if ((directory != null) && (fileTemp != null))
      {
        localFile.setText(directory + fileTemp);
        generateDefaultFileNames();
        filesSelected();
      }
      localFileBrowseButton.setEnabled(true);
    }
    if (ev.getSource() == optionsButton)
    {
      // A new modal options dialog is built on every click, so its text field and its OK and
      // Cancel buttons are replaced each time.
      optionsDialog = new HDialog(parentFrame, true);
      optionsDialog.setBackground(HSystemColor.control);
      optionsDialog.addWindowListener(this);
      optionsDialog.setTitle(env.getMessage("filex", "KEY_TRANSFER_OPTIONS"));
      HCanvas temp = new HCanvas();
      temp.setSize(300, 10);
      temp.setBackground(HSystemColor.control);
      optionsDialog.add(BorderLayout.NORTH, temp);
      optionsDialogTextField = new HTextField();
      // The field is prefilled with the options saved for the current mode and direction, or else
      // with the FileTransfer default for them.
      String savedOpt = (String) savedOptions.get(dpftMode.getValue() + direction);
      if (savedOpt == null)
        savedOpt = fileTransfer.getOptions(fileTransfer.getHostType(), dpftMode.getValue(), direction);
      optionsDialogTextField.setText(savedOpt);
      optionsDialogTextField.setAccessName(env.getMessage("filex", "KEY_TRANSFER_OPTIONS"));
      optionsDialogTextField.setAccessDesc(env.getMessage("filex", "KEY_TRANSFER_OPTIONS")); // same as name
      optionsDialog.add(BorderLayout.CENTER, optionsDialogTextField);
      HPanel panel = new HPanel();
      optionsDialogOkButton = new HButton(env.getMessage("hod", "KEY_OK"));
      optionsDialogOkButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      optionsDialogCancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
      optionsDialogCancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
      optionsDialogOkButton.addActionListener(this);
      optionsDialogCancelButton.addActionListener(this);
      optionsDialogOkButton.addKeyListener(this);
      optionsDialogCancelButton.addKeyListener(this);
      panel.add(optionsDialogOkButton);
      panel.add(optionsDialogCancelButton);
      optionsDialog.add(BorderLayout.SOUTH, panel);
      optionsDialog.pack();
      AWTUtil.center(optionsDialog);
      optionsDialog.show();
    }
    else if (ev.getSource() == optionsDialogOkButton)
    {
      // Stored under the mode selected now; choosing another mode later shows and returns that
      // mode's own options.
      savedOptions.put(dpftMode.getValue() + direction, optionsDialogTextField.getText());
      optionsDialog.dispose();
      processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED)); // the panel regains focus once the dialog is gone
    }
    else if (ev.getSource() == optionsDialogCancelButton)
    {
      optionsDialog.dispose();
      processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED)); // the panel regains focus once the dialog is gone
    }
    else if (ev.getSource() == okForClipboardButtonPanel)
    {
      // The flag is raised only while names are generated from the selected lines, so
      // generateDefaultFileNames and setSavedTargetPath take their clipboard branches; it is
      // lowered before the dialog goes away.
      clipBoardPasteActive = true; 
      buildPCFileListFromSelectedClipboardEntries();
      clipBoardPasteActive = false; 
      
      clipboardDialog.dispose();
    }
    else if (ev.getSource() == cancelForClipboardButtonPanel)
    {
      // After Cancel, no selection is reported as available and no paste is in progress.
      clipBoardListAvailable = false;
      clipBoardPasteActive = false;
      clipboardDialog.dispose();
    }
    
  }

    public void windowOpened(WindowEvent e)
    {
    }

    /**
     * When a dialog is closed from its title bar, the host browse dialog goes through
     * hostFileBrowseDialogClosed so its selection is still read before disposal. The options and
     * clipboard dialogs are simply disposed, and their text is not applied.
     */
    public void windowClosing(WindowEvent e)
    {
      if ((Window) e.getSource() == xfer5250FileDialog)
      {
        hostFileBrowseDialogClosed();
      }
      else if ((Window) e.getSource() == optionsDialog)
      {
        optionsDialog.dispose();
      }
      else if ((Window) e.getSource() == clipboardDialog)
      {
        clipboardDialog.dispose();
      }
    }

     /**
      * Also reached after the dispose done by hostFileBrowseDialogClosed; by then the field is
      * null, so nothing runs twice.
      */
     public void windowClosed(WindowEvent e)
    {
      if ((Window) e.getSource() == xfer5250FileDialog)
        hostFileBrowseDialogClosed();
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

    public void componentResized(ComponentEvent e)
    {
    }

    public void componentMoved(ComponentEvent e)
    {
    }

    public void componentShown(ComponentEvent e)
    {
    }

    /**
     * Hiding the host browse dialog counts as closing it, so its selection is taken up the same
     * way.
     */
    public void componentHidden(ComponentEvent e)
    {
      if ((Window) e.getSource() == xfer5250FileDialog)
      {
        hostFileBrowseDialogClosed();
      }
    }

    /**
     * Reports true only when both names are non-blank after trimming; for example, local "a.txt"
     * with host "  " reports false. It runs after every key release and every generated name, so
     * the listener sees each change.
     */
    public void filesSelected()
    {
      String localFileName = localFile.getText();
      String hostFileName = hostFile.getText();
      if (localFileName != null && hostFileName != null)
      {
        if (!localFileName.trim().equals("") && !hostFileName.trim().equals(""))
        {
          fireActionEvent(true);
        }
        else
          fireActionEvent(false);
      }
      else
        fireActionEvent(false);
    }

  public void keyTyped(KeyEvent e)
  {
  }
  
  /**
   * Enter on a button or dialog button produces the same action as a click; Enter in a text field
   * does nothing here.
   */
  public void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      if (e.getSource() == localFileBrowseButton)
      {
        actionPerformed(new ActionEvent(localFileBrowseButton, ActionEvent.ACTION_PERFORMED, ""));
      }
      else if (e.getSource() == optionsButton)
      {
        actionPerformed(new ActionEvent(optionsButton, ActionEvent.ACTION_PERFORMED, ""));
      }
      else if (e.getSource() == optionsDialogOkButton)
      {
        actionPerformed(new ActionEvent(optionsDialogOkButton, ActionEvent.ACTION_PERFORMED, ""));
      }
      else if (e.getSource() == optionsDialogCancelButton)
      {
        actionPerformed(new ActionEvent(optionsDialogCancelButton, ActionEvent.ACTION_PERFORMED, ""));
      }
      else if (e.getSource() == okForClipboardButtonPanel)
      {
        actionPerformed(new ActionEvent(okForClipboardButtonPanel, ActionEvent.ACTION_PERFORMED, ""));
      }
      else if (e.getSource() == cancelForClipboardButtonPanel)
      {
        actionPerformed(new ActionEvent(cancelForClipboardButtonPanel, ActionEvent.ACTION_PERFORMED, ""));
      }
    }
  }
  
  /**
   * Every key release in a listened field or button re-checks both names, so the listener follows
   * the fields as the user types.
   */
  public void keyReleased(KeyEvent e)
  {
    filesSelected();
  }

  /**
   * Registered only on the partner field, so entering it fills that field from the other one if it
   * is still empty.
   */
  public void focusGained(FocusEvent e)
  {
    generateDefaultFileNames();
  }

  /**
   * Fills the partner field from the field the user fills first and sets the mode choice from the
   * generated name. A partner name that is already non-blank is never overwritten, except that a
   * clipboard paste always replaces both fields.
   */
  public void generateDefaultFileNames()
  {
    String hostFDefaultName = hostFile.getText();
    String localFDefaultName = localFile.getText();

    if (sendToHost)
    {
      // When sending, nothing happens until the local name has text, and a host name already typed
      // is kept.
      if (localFDefaultName != null && localFDefaultName.trim().length() != 0)
      {
        if (hostFDefaultName != null && hostFDefaultName.trim().length() != 0)
        {
          return;
        }
        String[] hostFParts = new String[3];
        // The host name is regenerated in the saved target path. On OS/400 a missing path
        // falls back to an explicit default library.
        if (fileTransfer.getHostType().equals("OS/400") && (savedTargetPath == null || savedTargetPath.length() <= 0))
          savedTargetPath = "QGPL" + as400Separator; // As a fallback, we always regen with a complete path
        // hostFParts receives the host name and a mode. For example, local "/home/u/report.txt"
        // with target path "LIB/" on the library-qualified host type gives "LIB/text(report)" with
        // mode "text".
        generateHostFName(localFDefaultName, fileTransfer.getHostType(), savedTargetPath, hostFParts);
        if (hostFParts[0] != null)
        {
          hostFile.setText(hostFParts[0]);
          dpftMode.setValue(hostFParts[1]);
          filesSelected();
        }
      }

      return;
    }
    else /* rec from host */
    {
      // During a paste the clipboard line becomes the host name and the local name counts as
      // empty, so a fresh local name is generated for each line.
      if (clipBoardPasteActive)
      {
        hostFDefaultName = hostFileNameFromClipboard;
        hostFile.setText(hostFDefaultName);
        localFDefaultName = ""; 
     }
      
      if (hostFDefaultName != null && hostFDefaultName.trim().length() != 0)
      {
        if (localFDefaultName != null && localFDefaultName.trim().length() != 0)
        {
         return;
        }
        String[] localFParts = new String[3];
        // Host types not matched here leave the parts null, so no local name is set.
        if (fileTransfer.getHostType().equals("OS/400"))
          generatePCFNameOS400(hostFDefaultName, localFParts);
        else if (fileTransfer.getHostType().equals("MVS/TSO"))
          generatePCFNameMVS(hostFDefaultName, localFParts);
        else if (fileTransfer.getHostType().equals("VM/CMS"))
          generatePCFNameVM(hostFDefaultName, localFParts);
        else if (fileTransfer.getHostType().equals("CICS"))
          generatePCFNameCICS(hostFDefaultName, localFParts);
        // localFParts[1] is the PC file name and [2] the mode; [0], the host-side prefix, is not
        // used here.
        if (localFParts[1] != null)
        {
          // During a paste this sets savedTargetPath to the clipboard directory, or to the
          // directory of the previous line's generated local name, which is the same directory.
          // For example, directory "/tmp/" and line "TEXT(NOTES)" on the generatePCFNameOS400 host
          // type give "/tmp/NOTES.txt" with mode "text".
          if (clipBoardPasteActive)  /* get default path from clipboard dialog */
           setSavedTargetPath(true);
            
          if (savedTargetPath != null && savedTargetPath.length() > 0)
            localFile.setText(savedTargetPath + localFParts[1]);
          else
            localFile.setText(localFParts[1]);
          dpftMode.setValue(localFParts[2]);
          filesSelected();
        }
      }
      return;
    }
  }

  public void focusLost(FocusEvent e)
  {
  }

  ////////////////////////
  //
  // File-name Translators
  // Used to automatically generate the default partner-side file
  // name from the user-provided file name.
  //
  ////////////////////////
  private void parsePCPathFName(String pcPathFile, String[] fileParts)
  {

    // Splits at the last file separator, or at the first colon when there is none, and
    // fileParts[0] keeps the separator. With '/', "/a/b.txt" gives "/a/" and "b.txt", "b.txt"
    // gives null and "b.txt", and "/a/" gives "/a/" and an empty name, not null. With '\',
    // "C:b.txt" gives "C:" and "b.txt". Only the first two slots are written.
    fileParts[0] = null;
    fileParts[1] = null;
    if (pcPathFile == null || pcPathFile.length() <= 0)
      return;

    int ind = pcPathFile.lastIndexOf(System.getProperty("file.separator"));
    if (ind < 0)
    {
      // A drive alone, as in "D:", also counts as a qualified name.
      ind = pcPathFile.indexOf(":");
      if (ind < 0)
      {
        fileParts[1] = new String(pcPathFile);
        return;
      }
    }
    fileParts[0] = pcPathFile.substring(0, ind + 1);
    if (pcPathFile.length() <= ind - 1)
      return;
    fileParts[1] = pcPathFile.substring(ind + 1);
  }

  private void parsePCFName(String pcFile, String[] fileParts)
  {

    // Splits at the last dot into base and type: "a.b.txt" gives "a.b" and "txt", "readme" gives
    // "readme" and null, ".profile" gives null and "profile", and "a." gives "a" and null.
    fileParts[0] = null;
    fileParts[1] = null;
    if (pcFile == null || pcFile.length() <= 0)
      return;

    int ind = pcFile.lastIndexOf(".");

    if (ind < 0)
    {
      if (pcFile.length() >= 1)
        fileParts[0] = pcFile;
      return;
    }
    else
    {
      if (ind == 0)
      {
        if (pcFile.length() >= 1)
          fileParts[1] = pcFile.substring(1);
        return;
      }
      fileParts[0] = pcFile.substring(0, ind);
    }

    if (ind + 1 >= pcFile.length())
      return;
    fileParts[1] = pcFile.substring(ind + 1);
  }

  // Given an on-host file-name, we produce a good
  // default PC-side file name.
  private void generatePCFNameOS400(String hostFile, String[] pcFile)
  {

    // Expects an optional library prefix ending in the separator, then TYPE(MEMBER). It fills [0]
    // with the prefix, [1] with member.extension and [2] with the mode, which defaults to
    // "binary". For example, "MYLIB/QRPGSRC(PAYROLL)" gives "MYLIB/", "PAYROLL.rpg" and "text". A
    // malformed name leaves [1] null, so the caller sets nothing.
    pcFile[0] = null;
    pcFile[1] = null;
    pcFile[2] = "binary";
    if (hostFile == null || hostFile.length() <= 0)
      return;

    int ind = hostFile.indexOf(as400SeparatorChar);
    if (ind != hostFile.lastIndexOf(as400SeparatorChar))
      // two or more separators are present, this has to fail
      return;
    String tempFile = null;
    if (ind >= 0)
    {
      pcFile[0] = hostFile.substring(0, ind + 1);
      if (ind + 1 >= hostFile.length())
        return;
      tempFile = hostFile.substring(ind + 1);
    }
    else
      tempFile = new String(hostFile);

    int firstPren = tempFile.indexOf("(");
    int lastPren = tempFile.indexOf(")");

    if (firstPren < 0 || lastPren < 0
      || firstPren != tempFile.lastIndexOf("(")
      || lastPren != tempFile.lastIndexOf(")")
      || firstPren >= tempFile.lastIndexOf(")")
      || lastPren + 1 != tempFile.length())
      // Either "(" or ")" not present, or too many present,
      //   or ")" comes before "(",
      //   or ")" isn't at the end.
      return;

    // "(NAME)" with no type gives "NAME" with no extension and binary mode.
    if (firstPren == 0)
    {
      pcFile[1] = tempFile.substring(1, lastPren);
      return;
    }
    if (firstPren + 1 >= lastPren)
      // empty parentheses
      return;
    String baseName = tempFile.substring(firstPren + 1, lastPren);
    String typeName = tempFile.substring(0, firstPren);

    // Type comparisons ignore case. Replacement extensions are lowercase, while a kept type keeps
    // its original case, so "Doc" stays "Doc" with mode text. A trailing bin is cut off, so
    // "EXEBIN(TOOL)" gives "TOOL.EXE".
    String ext = typeName;

    if (ext != null)
    {
      if (ext.toUpperCase().equals("TEXT"))
      {
        // We substitute "txt" for "TEXT"
        ext = "txt";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("BIN"))
      {
        // BIN is kept as is
      }
      else if (ext.toUpperCase().equals("DOC"))
      {
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("QRPGSRC"))
      {
        ext = "rpg";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("QDDSSRC"))
      {
        ext = "dds";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("QCLSRC"))
      {
        ext = "cl";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("QCMDSRC"))
      {
        ext = "cmd";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("QCSRC"))
      {
        ext = "c";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("QPNLSRC"))
      {
        ext = "pnl";
        pcFile[2] = "text";
      }
      else if (ext.length() > 3 && ext.substring(ext.length() - 3).toUpperCase().equals("BIN"))
      {
        // drop a trailing 'bin' from the type
        ext = ext.substring(0, ext.length() - 3);
      }
    }

    if (baseName == null && ext == null)
    {
      pcFile[1] = ".";
      return;
    }
    if (ext == null)
    {
      pcFile[1] = baseName + ".";
      return;
    }
    pcFile[1] = baseName + "." + ext;
  }

  // Given an on-host file-name, we produce a good
  // default PC-side file name.
  // FOO.BAR -> FOO.BAR
  // .BAR -> .BAR
  private void generatePCFNameMVS(String hostFile, String[] pcFile)
  {

    // The path runs up to the second-to-last dot, or up to the last dot before "("; it goes in [0]
    // and is skipped together with its dot. "USER.DATA.TEXT" gives "USER" and "DATA.txt", and
    // "USER.TEXT(NOTES)" gives "USER" and "NOTES.txt", both in text mode. "DATA.BIN" has no path
    // and gives "DATA.BIN" in binary mode, and "DATA" alone gives nothing.
    pcFile[0] = null;
    pcFile[1] = null;
    pcFile[2] = "binary";
    if (hostFile == null)
      return;
    hostFile = hostFile.trim();
    if (hostFile.length() <= 0)
      return;

    pcFile[0] = getPathFromHostPathAndFName(hostFile, "MVS/TSO");

    // Scanning for the member starts after the path, if there is one.
    String hostFileMbrNoPath = null;
    if (pcFile[0] == null)
      hostFileMbrNoPath = hostFile.substring(0);
    else
    {
      // skip the path and the period after it
      if (hostFile.length() <= pcFile[0].length())
        return;
      hostFileMbrNoPath = hostFile.substring(pcFile[0].length() + 1);
    }

    String baseName;
    String typeName;
    int firstPren = hostFileMbrNoPath.indexOf("(");
    if (firstPren >= 0)
    { /* we have (MBR) */

      int lastPren = hostFileMbrNoPath.indexOf(")");

      if (firstPren < 0 || lastPren < 0
        || firstPren != hostFileMbrNoPath.lastIndexOf("(")
        || lastPren != hostFileMbrNoPath.lastIndexOf(")")
        || firstPren >= hostFileMbrNoPath.lastIndexOf(")")
        || lastPren + 1 != hostFileMbrNoPath.length())
        // Either "(" or ")" not present, or too many present,
        //   or ")" comes before "(",
        //   or ")" isn't at the end.
        return;
      if (firstPren == 0)
      {
        pcFile[1] = hostFileMbrNoPath.substring(1, lastPren);
        return;
      }
      if (firstPren + 1 >= lastPren)
        // empty parentheses
        return;
      baseName = hostFileMbrNoPath.substring(firstPren + 1, lastPren);
      typeName = hostFileMbrNoPath.substring(0, firstPren);
    }
    else
    { /* . sep form */

      /* remove single quotes -- '...' form if this is the case */
      if (hostFile.startsWith("'") && hostFile.endsWith("'"))
      {
        // Quotes around the whole name are stripped from the member part, so "'USER.DATA.TEXT'"
        // yields the same PC name as the unquoted form; the path in [0] keeps its leading quote.
        if (hostFileMbrNoPath.startsWith("'"))
          hostFileMbrNoPath = hostFileMbrNoPath.substring(1);
        if (hostFileMbrNoPath.endsWith("'"))
          hostFileMbrNoPath = hostFileMbrNoPath.substring(0,
            hostFileMbrNoPath.length() - 1);
      }

      int ind = hostFileMbrNoPath.indexOf(".");

      if (ind < 0)
      {
        // no dot at all: the name is not qualified enough to derive a PC name
        return;
      }
      else
      {
        if (ind == 0)
        {
          // leading dot: no base name, only a type
          baseName = null;
          if (hostFileMbrNoPath.length() > 1)
            typeName = hostFileMbrNoPath.substring(1);
          else
            typeName = null;
        }
        else
        {
          // we have BLAH.type
          baseName = hostFileMbrNoPath.substring(0, ind);
          if (hostFileMbrNoPath.length() > ind + 1)
            typeName = hostFileMbrNoPath.substring(ind + 1);
          else
            typeName = null;
        }
      }
    }

    String ext = typeName;

    if (ext != null)
    {
      if (ext.toUpperCase().equals("TEXT"))
      {
        // We substitute "txt" for "TEXT"
        ext = "txt";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("BIN"))
      {
        // BIN is kept as is
      }
      else if (ext.toUpperCase().equals("DOC"))
      {
        pcFile[2] = "text";
      }
      else if (ext.length() > 3 && ext.substring(ext.length() - 3).toUpperCase().equals("BIN"))
      {
        // drop a trailing 'bin' from the type
        ext = ext.substring(0, ext.length() - 3);
      }
    }

    if (baseName == null && ext == null)
    {
      pcFile[1] = ".";
      return;
    }
    // baseName is null only after a leading dot, so ".TEXT" gives ".txt".
    if (baseName == null)
    {
      if (ext == null)
      {
        pcFile[1] = ".";
        return;
      }
      pcFile[1] = "." + ext;
      return;
    }
    if (ext == null)
    {
      pcFile[1] = baseName + ".";
      return;
    }
    pcFile[1] = baseName + "." + ext;
  }

  // Given an on-host file-name, we produce a good
  // default PC-side file name.
  private void generatePCFNameVM(String hostFile, String[] pcFile)
  {

    // Expects a blank-separated name, type and optional mode token. "PROFILE EXEC A" gives [0] "A"
    // and [1] "PROFILE.EXEC", and "NOTES TEXT A1" gives "NOTES.txt" in text mode. The mode
    // defaults to the current mode choice rather than binary. A single token is copied unchanged,
    // and with four or more tokens [0] stays null.
    pcFile[0] = null;
    pcFile[1] = null;
    pcFile[2] = dpftMode.getValue();

    /* fname fext fmode */

    String baseName = null;
    String typeName = null;
    String theModeSpace = null;

    if (hostFile == null || hostFile.length() <= 0)
      return;

    hostFile = new String(hostFile).trim();

    int ind = hostFile.indexOf(" ");

    if (ind < 0)
    {
      // this has only a base name, so the best we can do here
      // is just dupe it over.
      pcFile[1] = hostFile;
      return;
    }

    baseName = hostFile.substring(0, ind);
    theModeSpace = hostFile.substring(ind + 1).trim();

    int ind2 = theModeSpace.indexOf(" ");

    if (ind2 < 0)
    {
      // no further space: the rest is the type
      typeName = theModeSpace;
    }
    else
    {
      typeName = theModeSpace.substring(0, ind2);
      String typeSpaceMode = theModeSpace.substring(ind2 + 1);
      if (typeSpaceMode != null)
      {
        typeSpaceMode = typeSpaceMode.trim();
        if (typeSpaceMode.indexOf(" ") < 0)
        {
          // a single remaining token is taken as the file mode
          pcFile[0] = typeSpaceMode.trim();
        }
      }
    }

    String ext = typeName;

    if (ext != null)
    {
      if (ext.toUpperCase().equals("TEXT"))
      {
        // We substitute "txt" for "TEXT"
        ext = "txt";
        pcFile[2] = "text";
      }
      else if (ext.toUpperCase().equals("BIN"))
      {
        // BIN is kept as is
      }
      else if (ext.toUpperCase().equals("DOC"))
      {
        pcFile[2] = "text";
      }
      else if (ext.length() > 3 && ext.substring(ext.length() - 3).toUpperCase().equals("BIN"))
      {
        // drop a trailing 'bin' from the type
        ext = ext.substring(0, ext.length() - 3);
      }
    }

    if (ext == null)
    {
      pcFile[1] = baseName + ".";
      return;
    }
    pcFile[1] = baseName + "." + ext;
  }

  // Given an on-host file-name, we produce a good
  // default PC-side file name.
  // CICS has no notion of types, so "bin" is appended to the host name.
  private void generatePCFNameCICS(String hostFile, String[] pcFile)
  {

    // Example: "PAYROLL" gives "PAYROLLbin", with no dot added, in binary mode.
    pcFile[0] = null;
    pcFile[1] = null;
    pcFile[2] = "binary";
    if (hostFile == null || hostFile.length() <= 0)
      return;

    pcFile[1] = hostFile + "bin";
  }

  /**
   * Shortens a local path for display. A name over 24 characters becomes "...." plus its last 20.
   * Otherwise, when more than four characters separate the first and last separators, the middle
   * becomes "...". With '/', "/home/user/docs/a.txt" gives "/.../a.txt", while "C:\a\b.txt" with
   * '\' is returned unchanged.
   */
  public String getShortPCPathFname(String fullPC)
  {
    String truePath = null;
    String trueFile = null;
    String parts[] = new String[2];
    parsePCPathFName(fullPC, parts);
    truePath = parts[0];
    trueFile = parts[1];

    if (trueFile.length() > 24)
      return "...." + trueFile.substring(trueFile.length() - 20);

    String theSep = System.getProperty("file.separator");
    int firstPathSep = fullPC.indexOf(theSep);
    int lastPathSep = fullPC.lastIndexOf(theSep);

    if (firstPathSep < 0 ||
      lastPathSep <= 0 ||
      lastPathSep <= firstPathSep + 4 /* + 4 for ".../" */ )
    {
      return new String(fullPC);
    }

    else
    {
      // keep the first path component and the file name
      return fullPC.substring(0, firstPathSep + 1) + "..." + fullPC.substring(lastPathSep);
    }
  }

  /**
   * Given a PC-side file-name, we produce a good
   * default host-side file name.  This also handles the issues
   * of targetPath on a per-host basis.
   */
  private void generateHostFName(String phpcFile, String hostT, String targetPath, String[] hostFile)
  {
    // Splits the local name into base and type, trims them to host limits, then builds the host
    // name in hostFile[0] and the mode in hostFile[1], which stays "binary" unless a text type is
    // found. targetPath supplies any host-side prefix or suffix. Host types not matched below
    // leave [0] null.
    hostFile[0] = null;
    hostFile[1] = "binary";

    String fname = null;

    String[] tempPCFileParts;
    tempPCFileParts = new String[2];
    parsePCPathFName(phpcFile, tempPCFileParts);
    if (tempPCFileParts[0] != null)
      phpcFile = new String(tempPCFileParts[0]);
    if (tempPCFileParts[1] != null)
      fname = new String(tempPCFileParts[1]);

    String fileBase = null;
    String fileType = null;

    String pcFNameParts[] = null;

    pcFNameParts = new String[2];
    parsePCFName(fname, pcFNameParts);
    /* Now we do a string crunch across them */
    trimAndTruncatePCfileName(pcFNameParts, hostT);

    if (pcFNameParts[0] != null)
      fileBase = new String(pcFNameParts[0]);
    if (pcFNameParts[1] != null)
      fileType = new String(pcFNameParts[1]);

    // Builds "name type " and adds the target as the mode. For example, "/tmp/my report.txt" with
    // target "A" gives base "myreport" and type "txt", producing "myreport text  A" in text mode.
    // A "jpg" type becomes "jpgbin" and a missing type becomes "bin". Nothing is produced without
    // a base name.
    if (hostT.equals("VM/CMS"))
    {
      if (fileBase != null)
      {
        String tempFName = fileBase + " ";
        if (fileType == null)
          tempFName += "bin" + " ";
        else if (fileType.toUpperCase().equals("BIN"))
          tempFName += fileType + " ";
        else if (fileType.toUpperCase().equals("DOC"))
        {
          tempFName += fileType + " ";
          hostFile[1] = "text";
        }
        else if (fileType.toUpperCase().equals("TXT"))
        {
          tempFName += "text" + " ";
          hostFile[1] = "text";
        }
        else if (fileType.toUpperCase().equals("EXE"))
          tempFName += "exebin" + " ";
        else if (fileType.toUpperCase().equals("COM"))
          tempFName += "combin" + " ";
        else
          tempFName += fileType + "bin" + " ";

        /* 
         * a non-empty targetPath is appended at the end
         */
        if (targetPath != null && targetPath.trim().length() > 0)
          tempFName += " " + targetPath.trim();

        hostFile[0] = tempFName;
      }
      return;
    }
    else if (hostT.equals("MVS/TSO"))
    {
      // This host type builds PATH.TYPE(BASE) when a target path is set and BASE.TYPE otherwise;
      // types not listed get "bin" appended. "data.csv" with target "USER" gives
      // "USER.csvbin(data)", and without a target gives "data.csvbin". "notes.txt" gives type
      // "text" in text mode.
      String aFileType = null;
      if (fileType == null)
        aFileType = "bin";
      else if (fileType.toUpperCase().equals("TXT"))
      {
        aFileType = "text";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("BIN"))
      {
        aFileType = fileType;
      }
      else if (fileType.toUpperCase().equals("DOC"))
      {
        aFileType = fileType;
        hostFile[1] = "text";
      }
      else
      {
        aFileType = fileType + "bin";
      }
      String tempFName = null;

      if (targetPath != null && targetPath.length() > 0)
      {
        if (fileBase == null)
        {
          // no base name: the member is left empty
          tempFName = targetPath + "." + aFileType + "()";
        }
        else
        {
          tempFName = targetPath + "." + aFileType + "(" + fileBase + ")";
        }
      }
      else
      {
        tempFName = fileBase + "." + aFileType;
      }

      hostFile[0] = tempFName;
      return;
    }
    else if (hostT.equals("CICS"))
    {
      // This host type drops the type, using it only to pick text mode for txt or doc, and puts
      // the trimmed target path in front of the base. "payroll.txt" with no target gives "payroll"
      // in text mode.
      if (fileType != null && (fileType.toUpperCase().equals("TXT")
        || fileType.toUpperCase().equals("DOC")))
        hostFile[1] = "text";

      if (fileBase != null)
      {
        String tempFName = fileBase;

        /*
         * a non-empty targetPath is put in front of the name
         */
        if (targetPath != null && targetPath.trim().length() > 0)
          tempFName = targetPath.trim() + tempFName;

        hostFile[0] = tempFName;
      }
      return;
    }
    else if (hostT.equals("OS/400"))
    {
      /* file type followed by the member in parens */

      String aFileType = null;
      // This host type maps the listed types to fixed names, such as "rpg" to "qrpgsrc" in text
      // mode, and builds TYPE(BASE) with any non-null target path in front. "report.txt" with
      // target "LIB/" gives "LIB/text(report)".
      if (fileType == null)
        aFileType = "bin";
      else if (fileType.toUpperCase().equals("TXT"))
      {
        aFileType = "text";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("BIN"))
      {
        aFileType = fileType;
      }
      else if (fileType.toUpperCase().equals("DOC"))
      {
        aFileType = fileType;
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("RPG"))
      {
        aFileType = "qrpgsrc";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("DDS"))
      {
        aFileType = "qddssrc";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("CL"))
      {
        aFileType = "qclsrc";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("CMD"))
      {
        aFileType = "qcmdsrc";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("C"))
      {
        aFileType = "qcsrc";
        hostFile[1] = "text";
      }
      else if (fileType.toUpperCase().equals("PNL"))
      {
        aFileType = "qpnlsrc";
        hostFile[1] = "text";
      }
      else
      {
        aFileType = fileType + "bin";
      }
      String tempFName = null;

      if (fileBase == null)
      {
        // no base name: the member is left empty
        tempFName = aFileType + "()";
      }
      else
      {
        tempFName = aFileType + "(" + fileBase + ")";
      }

      if (targetPath != null)
      {
        tempFName = targetPath + tempFName;
      }

      hostFile[0] = tempFName;
      return;
    }
    return;
  }

  /**
   * Given a host-side path and file name and a host type,
   * we isolate the path portion.
   */
  private String getPathFromHostPathAndFName(String hostPath, String hostType)
  {
    // Returns the path part of a host name, or null when it has none. In the library-qualified
    // form it is the text up to and including the only separator, so "LIB/FILE(M)" gives "LIB/".
    // In the blank-separated form it is everything after the second token, so "PROFILE EXEC A"
    // gives "A". The remaining host type and unmatched types give null.
    String baseRes = null;
    if (hostPath != null && hostPath.trim().length() > 0)
    {
      hostPath = hostPath.trim();

      if (hostType.equals("OS/400"))
      {
        int ind = hostPath.indexOf(as400SeparatorChar);
        if (ind != hostPath.lastIndexOf(as400SeparatorChar))
          // two or more separators are present, this has to fail
          return null;
        if (ind >= 0)
          baseRes = hostPath.substring(0, ind + 1).trim();
        return baseRes;
      }

      else if (hostType.equals("MVS/TSO"))
      {
        // Holds the position of the last dot, despite its name.
        int firstDot = hostPath.lastIndexOf(".");
        if (firstDot < 0) /* no dot or we're given MBR() and no path */
        {
          return null;
        }
        if (hostPath.indexOf("(") > 0) /* we've got MBR() in path */
        {
          if (firstDot >= hostPath.indexOf("(")) /* i.e. we're inside parens -- not path form*/
            return null;
          baseRes = hostPath.substring(0, firstDot).trim();
          return baseRes;
        }
        if (firstDot == hostPath.indexOf(".")) /* only one dot -- no path */
        {
          return null;
        }
        // Without parentheses, the path ends at the second-to-last dot, so "A.B.C.D" gives "A.B".
        String Temp = hostPath.substring(0, firstDot);
        int endFirstPart = Temp.lastIndexOf(".");
        return hostPath.substring(0, endFirstPart).trim();
      }

      else if (hostType.equals("VM/CMS"))
      {
        int fName1, fName2;
        String temp = hostPath.trim();
        fName1 = temp.indexOf(" ");
        if (fName1 < 0) /* only one part */
        {
          return null;
        }
        temp = temp.substring(fName1).trim();
        if (temp.length() == 0) /* only one part */
        {
          return null;
        }
        fName2 = temp.indexOf(" ");
        if (fName2 < 0) /* only two parts */
        {
          return null;
        }
        temp = temp.substring(fName2).trim();
        if (temp.length() == 0) /* only two parts */
        {
          return null;
        }
        return temp.trim();
      }

      else if (hostType.equals("CICS"))
      {
        return null; /* The path is part of the name!  Don't treat it as seperate */
      }
    }
    return null;
  }

  private void trimAndTruncatePCfileName(String[] pcParts, String hostType)
  {
    // Applies host name limits in place. For every host type the type loses blanks and tabs and is
    // cut to 5 characters, so "config" gives "confi". For two host types the base loses dots,
    // blanks and tabs and is cut to 8, so "my.long name" gives "mylongna". For the dotted host
    // type blanks and tabs are removed, each dot-separated part is cut to 8 and empty parts are
    // dropped, so "a..verylongname" gives "a.verylong".
    String wFName;
    StringTokenizer allParts;

    wFName = "";

    if (hostType.equals("VM/CMS"))
    {
      if (pcParts[0] != null)
      {
        allParts = new StringTokenizer(pcParts[0], ". \t");
        while (allParts.hasMoreTokens())
          wFName += allParts.nextToken();
        if (wFName.length() > 8)
          pcParts[0] = wFName.substring(0, 8);
        else
          pcParts[0] = wFName;
      }
    }

    if (hostType.equals("MVS/TSO"))
    {
      if (pcParts[0] != null)
      {
        allParts = new StringTokenizer(pcParts[0], " \t");
        while (allParts.hasMoreTokens())
          wFName += allParts.nextToken();
        // Each '.'-separated qualifier is truncated to 8 characters on its own.
        java.lang.String aFile;
        allParts = new StringTokenizer(wFName, ".");
        wFName = "";
        while (allParts.hasMoreTokens())
        {
          aFile = allParts.nextToken();
          if (wFName.length() > 0)
            wFName += ".";
          if (aFile.length() > 8)
            wFName += aFile.substring(0, 8);
          else
            wFName += aFile;
        }
        pcParts[0] = wFName;
      }
    }

    if (hostType.equals("CICS"))
    {
      if (pcParts[0] != null)
      {
        allParts = new StringTokenizer(pcParts[0], ". \t");
        while (allParts.hasMoreTokens())
          wFName += allParts.nextToken();

        if (wFName.length() > 8)
          pcParts[0] = wFName.substring(0, 8);
        else
          pcParts[0] = wFName;
      }
    }

    if (pcParts[1] != null)
    {
      allParts = new StringTokenizer(pcParts[1], " \t");
      wFName = "";
      while (allParts.hasMoreTokens())
        wFName += allParts.nextToken();

      if (wFName.length() > 5)
        pcParts[1] = wFName.substring(0, 5);
      else
        pcParts[1] = wFName;
    }
  }

  ////////////////////////////
  ///// CLIPBOARD DIALOG
  ///////////////////////////
public void showClipboardDialog()
  {
	// buildClipboardGUI must run first because it creates the dialog. Each call clears both file
	// fields, rebuilds the list from the current clipboard and shows the modal dialog.
	fillClipboardList();  
    
    clipboardDialog.pack();
    AWTUtil.center(clipboardDialog);
    clipboardDialog.show();
  }

  /* builds initial GUI for the clipboard dialog */
  public void buildClipboardGUI()
  {
    // The default directory starts from the user directory property; on Windows it is cut back to
    // its parent, so "C:\Users\me\app" gives "C:\Users\me". A non-empty savedTargetPath overrides
    // it. Each call builds a new dialog, and only OK and Cancel get listeners here.
    clipboardTextFieldLabel = new HLabel (env.getMessage("filex","KEY_DEFAULT_CLIPBOARD_DIRECTORY"));
    String defaultText = Environment.getUserDirProperty();
    clipboardFileSeparator = System.getProperty("file.separator");
    if (defaultText == null)
      defaultText="";
    
    
    if (Environment.isWindows())
    {
        int sepIndex = defaultText.lastIndexOf(clipboardFileSeparator);
        if (sepIndex >= 0)
          defaultText = defaultText.substring(0,sepIndex);
                
    }
    
    if (savedTargetPath != null  && !savedTargetPath.equals(""))
      defaultText  = savedTargetPath;
      
   
     clipboardDefaultDirectory = new HTextField(defaultText);
    clipboardTextFieldButtonPanel = new HPanel(new BorderLayout());
    clipboardTextFieldButtonPanel.setLayout(new BorderLayout());
    clipboardDialog = new HDialog(parentFrame,true);
    clipboardDialog.setLayout(new BorderLayout());
    clipboardDialog.setBackground(HSystemColor.control);
    clipboardDialog.addWindowListener(this);
    clipboardDialog.setTitle(env.getMessage("filex","KEY_CLIPBOARD_DIALOG_TITLE"));
    HCanvas temp = new HCanvas();
    
    
    clipboardButtonPanel = new HPanel(new FlowLayout());
    clipboardDefaultDirectoryPanel = new HPanel(new BorderLayout());
    okForClipboardButtonPanel = new HButton(env.getMessage("hod", "KEY_OK"));
    cancelForClipboardButtonPanel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
    helpForClipboardButtonPanel = new HButton(env.getMessage("hod","KEY_HELP"));
    okForClipboardButtonPanel.addActionListener(this);
    cancelForClipboardButtonPanel.addActionListener(this);
    okForClipboardButtonPanel.addKeyListener(this);
    cancelForClipboardButtonPanel.addKeyListener(this);
    
    
    clipboardButtonPanel.add(okForClipboardButtonPanel);
    clipboardButtonPanel.add(cancelForClipboardButtonPanel);
    clipboardButtonPanel.add(helpForClipboardButtonPanel);
    clipboardDefaultDirectoryPanel.add(BorderLayout.NORTH,clipboardTextFieldLabel);
    clipboardDefaultDirectoryPanel.add(BorderLayout.SOUTH,clipboardDefaultDirectory);
    clipboardTextFieldButtonPanel.add(BorderLayout.CENTER,clipboardDefaultDirectoryPanel);
    clipboardTextFieldButtonPanel.add(BorderLayout.SOUTH, clipboardButtonPanel);

    
    clipboardDialog.setSize(clipboardDialog.getPreferredSize());
     clipboardDialog.add(BorderLayout.SOUTH,clipboardTextFieldButtonPanel);
    clipboardDialog.add(BorderLayout.EAST,temp);
    clipboardDialog.add(BorderLayout.WEST,temp);
  }
  
  /* fill in list of clipboard elements */
  private void fillClipboardList()
  {
    /* empty out the fullpath filename text fields before showing clipboard (otherwise if the user cleard out clipboard data, the full path name of the last entry filter down to it */
    
    localFile.setText("");
    hostFile.setText("");
  
    // Visible rows are clamped to 5 through 20, but every line is still added, so 3 lines show 5
    // rows and 30 lines show 20 rows holding all 30.
    int maxListlen = 20; /* display max of clipboard rows */
    int minListLen = 5; /* display min of clipboard rows */
    // The previous list is removed so that repeated showings do not stack lists in the dialog.
    if (clipboardTextArea != null) {
    	clipboardDialog.remove(clipboardTextArea);
    }
    // Consecutive newlines produce no empty entries, because StringTokenizer skips empty tokens.
    StringTokenizer clipBoardList = new StringTokenizer (getSystemClipboardData(),"\n",false);
    int listlen = clipBoardList.countTokens();

    if (listlen > maxListlen) listlen = maxListlen; /* truncate at 20 max */
    else
      if (listlen < minListLen) listlen = minListLen;
    
    /* this method builds the selection list for the clipboard dialog */
    clipboardTextArea = new HList(listlen,true);

    while (clipBoardList.hasMoreTokens())
    {
      clipboardTextArea.addItem(clipBoardList.nextToken());
    }

    // Check if there any items to select and if so auto-select the first one
    if (clipboardTextArea.getItemCount() != 0)
        clipboardTextArea.select(0);

    clipboardTextArea.setFont(new Font("Monospaced",Font.PLAIN,12));
    clipboardTextArea.setSize(clipboardTextArea.getPreferredSize());
    clipboardDialog.add(BorderLayout.CENTER,clipboardTextArea);
  }

  /**
   * The privilege step is chosen by the security-manager setting, but both paths end in
   * getSystemClipboardData_work.
   */
  private String getSystemClipboardData()
  {
    String retVal = "";
    // The following is based on method differences
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      retVal=getSystemClipboardData_IE();
    }
    else
    {
      retVal=getSystemClipboardData_other();
    }

    return retVal;
  }

  /**
   * Asserts the UI permission first; a failure is ignored and the read is tried anyway.
   */
  private String getSystemClipboardData_IE()
  {
    try { 
      PolicyEngine.assertPermission(PermissionID.UI); 
      } 
    catch (Exception e)
    { 
    }
    return getSystemClipboardData_work();
  }
   
  /**
   * For one security-manager setting, a clipboard privilege is requested through reflection; any
   * failure, including a missing class, is ignored and the read is tried anyway.
   */
  private String getSystemClipboardData_other()
  {
    try { 
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class privManager = Class.forName("netscape.security.PrivilegeManager");
        Class classParams[] = new Class[] { "".getClass() };
        Method privManagerGet = privManager.getMethod("enablePrivilege", classParams);
        Object objectParams[] = new Object[] { "UniversalSystemClipboardAccess" };
        privManagerGet.invoke(privManager, objectParams);
      }
    } 
    catch (Exception e)
    { 
    }
    return getSystemClipboardData_work();
  }
   
  /**
   * Reads the clipboard as plain text. A null Transferable, a non-text flavor or an I/O error each
   * give "", which fillClipboardList shows as an empty list.
   */
  private String getSystemClipboardData_work()
  {
    String theData = "";
    Object requestor = new Object();
    Clipboard cb = getToolkit().getSystemClipboard();
    Transferable contents = cb.getContents(requestor);
    
    try {

      theData = (String)contents.getTransferData(DataFlavor.stringFlavor);
            
  } catch (NullPointerException ee) {
      theData = "";
  } catch (UnsupportedFlavorException ee) {
      theData = "";
  } catch (IOException ee) {
      theData = "";
  }  
    return theData;
  }
   
  /**
   * For each selected line, in list order, the line becomes the host name, and
   * generateDefaultFileNames fills the local name and mode and fires the listener with both names.
   * The listener must therefore act on each pair during its own event, because both fields are
   * cleared afterwards.
   */
  private void buildPCFileListFromSelectedClipboardEntries()
  {
    if (clipboardTextArea == null)
    return;  /* don't do anything if there's no list */

    defaultClipboardDirectory = clipboardDefaultDirectory.getText(); /* defaultClipboardDirectory now has the value typed in the clipboard text field */
    
    // Appends the separator unless the text is empty or already ends with it, so "/tmp" gives
    // "/tmp/".
    if (defaultClipboardDirectory  != null && !defaultClipboardDirectory.endsWith(clipboardFileSeparator) && (! defaultClipboardDirectory.equals("")))
    {
      defaultClipboardDirectory += clipboardFileSeparator;
    }
    
    int[] selectedEntries = clipboardTextArea.getSelectedIndexes();
    String fileNamePath;
    clipBoardListAvailable =  selectedEntries.length > 0;
    for (int i = 0; i < selectedEntries.length;i++)
      {
        fileNamePath = clipboardTextArea.getItem(selectedEntries[i]);
        
        hostFileNameFromClipboard = fileNamePath;
        generateDefaultFileNames();
      }
    hostFile.setText("");
    localFile.setText("");
    clipBoardPasteActive = false;
 
  }

  /**
   * True after the clipboard OK with at least one line selected, until Cancel clears it.
   */
  public boolean isClipBoardListAvailable()
  {   
    return clipBoardListAvailable;
  }
  
  /**
   * True only while the clipboard OK handler is generating names, so a listener called from
   * filesSelected at that time can tell a clipboard entry from a typed one.
   */
  public boolean isClipBoardPasteActive()
  {
    return clipBoardPasteActive;
  }
  
}
