/*
 * Shows a modal dialog for entering a PKCS#11 crypto module path, token label and password, and
 * saves the values on OK. The constructor builds the layout and fills the fields. Values come
 * first from the SSL interface's configured settings, then from the Config's Terminal properties
 * if no module was found there, and the password falls back to the token's own password. On OK,
 * saveAndHide writes the fields back to the token, the SSL interface and the Config, and composes
 * tokenName. Callers then read getAction and getTokenName once the dialog is hidden.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class HODSSLPKCS11SetupDialog
    extends HDialog
    implements WindowListener, ActionListener, KeyListener, TextListener, HelpSource,
    HODSSLPKCS11SetupDlgIntf
{

  private Frame parentFrame;
  private HODSSLIntf sslIntf;
  private Environment environment;

  private HPanel panelCenter;
  private HPanel panelSouth;
  private HButton okButton;
  private HButton cancelButton;
  private HButton helpButton;
  private HFileDialog fileDialog;

  private GridBagLayout gridBagLayout;
  private GridBagConstraints constraints;

  // labels and fields
  private MultiLineLabel instructionLabel;
  private HLabel moduleLabel;
  private HLabel labelLabel;
  private HLabel pwdLabel;
  private HTextField moduleField;
  private HButton browseButton;
  private HPasswordField pwdField;
  private HTextField labelField;

 
  /**
   * Set only by saveAndHide, so it stays empty until OK has been taken.
   */
  private String tokenName = "";   // ie. "module:label" or "module" or ""

  private HODSSLTokenIntf tokenIntf;

  private com.ibm.eNetwork.HOD.Config config;

  public final static int NONE_PRESSED = 0;
  public final static int OK_PRESSED = 1;
  public final static int CANCEL_PRESSED = 2;
  /**
   * Records which button last closed the dialog; closing the window hides it without changing this
   * value.
   */
  protected int buttonAction = NONE_PRESSED;

  private boolean initialized = false;

  private HelpListener helpListener;

  /**
  * @param frame The parent frame
  * @param sslIntf The ssl interface for this dialog
  *@param environment The environment for this dialog
  */
  public HODSSLPKCS11SetupDialog(Frame frame, HODSSLIntf sslIntf,
                                 Environment environment)
  {
    this(frame, sslIntf, environment, null);
  }

  public HODSSLPKCS11SetupDialog(Frame frame, HODSSLIntf sslIntf,
                                 Environment environment,
                                 com.ibm.eNetwork.HOD.Config config)
  {
    // The dialog is modal on the given frame.
    super(frame,true);
    this.parentFrame = frame;
    this.sslIntf = sslIntf;
    this.environment = environment;
    this.config = config;
    // The environment becomes the single help listener that fireHelpEvent notifies.
    addHelpListener(environment);

    setVisible(false);

    setSize(530,340);
    setResizable(false);
    
    setTitle(environment.getMessage("hod", "KEY_SSL_PKCS11_SETUP_TITLE"));
    this.setBackground(SystemColor.control);

    gridBagLayout = new GridBagLayout();
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    // The one constraints object is changed between components; GridBagLayout.setConstraints
    // stores a copy, so earlier components keep their own settings.
    constraints.insets = new Insets(10, 30, 00, 0);

    setLayout(new BorderLayout(10, 10));

    HPanel topPanel = new HPanel(new FlowLayout(FlowLayout.LEFT));
    this.instructionLabel = new MultiLineLabel(environment.getMessage("hod", "KEY_SSL_PKCS11_INSTR"), 400);
    topPanel.add(this.instructionLabel);
    add("North", topPanel);

    panelCenter = new HPanel();
    this.add("Center", panelCenter);

    panelSouth = new HPanel();
    this.add("South", panelSouth);

    /************************************************
    *
    *  Start  - Layout the center panel
    *
    ************************************************/

    panelCenter.setLayout(gridBagLayout);

    moduleLabel = new HLabel();
    moduleLabel.setText(environment.getMessage("hod", "KEY_SSL_PKCS11_MODULE"));
    gridBagLayout.setConstraints(moduleLabel, constraints);
    panelCenter.add(moduleLabel);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 30, 0, 5);
    moduleField = new HTextField(35);
    gridBagLayout.setConstraints(moduleField, constraints);
    panelCenter.add(moduleField);
    
    constraints.gridx = 1;
    constraints.gridy = 1;
    // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the Browse button ends row 1.
    constraints.gridwidth = 0;
    constraints.insets = new Insets(0, 15, 00, 30);
    browseButton = new HButton(environment.getMessage("hod", "KEY_SSL_PKCS11_BROWSE"));
    gridBagLayout.setConstraints(browseButton, constraints);
    panelCenter.add(browseButton);

    // The Browse button is only enabled on Linux
	if (!Environment.isLinux())
	{
    		browseButton.setEnabled(false);
	}

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(5, 30, 0, 15);
    labelLabel = new HLabel(environment.getMessage("hod", "KEY_SSL_PKCS11_LABEL"));
    gridBagLayout.setConstraints(labelLabel, constraints);
    panelCenter.add(labelLabel);

    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(5, 15, 0, 30);
    labelField = new HTextField(15);
    gridBagLayout.setConstraints(labelField, constraints);
    panelCenter.add(labelField);

    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(5, 30, 0, 15);
    pwdLabel = new HLabel(environment.getMessage("hod", "KEY_SSL_PKCS11_PWD"));
    gridBagLayout.setConstraints(pwdLabel, constraints);
    panelCenter.add(pwdLabel);

    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(5, 15, 0, 30);
    pwdField = new HPasswordField(17);
    pwdField.setEchoChar('*');
    gridBagLayout.setConstraints(pwdField, constraints);
    panelCenter.add(pwdField);

    moduleLabel.createAssociation(moduleField);
    labelLabel.createAssociation(labelField);
    pwdLabel.createAssociation(pwdField);

    /************************************************
    *
    *  End   - Layout the center panel
    *
    ************************************************/

    panelSouth.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
    panelSouth.add(okButton);

    cancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
    panelSouth.add(cancelButton);

    helpButton = new HButton(environment.getMessage("hod", "KEY_HELP"));
    panelSouth.add(helpButton);

    pack();

    // This replaces the fixed 530x340 size set earlier with the packed preferred size.
    setSize(getPreferredSize());

    // fill the panel (if there is config data)
    String theModule = "";
    String theLabel = "";
    String thePwd = "";
    // Values configured on the SSL interface take priority over the Config properties.
    if (sslIntf != null)
    {
      theModule = sslIntf.getConfiguredCryptoModule();
      theLabel = sslIntf.getConfiguredCryptoLabel();
      thePwd = sslIntf.getConfiguredCryptoPwd();
    }
    // The Config supplies all three values only when the SSL interface gave an empty module. A
    // label or password from the interface is discarded in that case.
    if (config != null && theModule.equals(""))
    {
      theModule = config.getProperty("Terminal", "SSLCRYPTOMODULE");
      theLabel = config.getProperty("Terminal", "SSLCRYPTOLABEL");
      thePwd = config.getProperty("Terminal", "SSLCRYPTOPWD");
    }
    // If no password is configured, use the token's password
    tokenIntf = null;
    if (sslIntf != null)
      tokenIntf = sslIntf.getHODSSLTokenIntf();
    if (tokenIntf != null && thePwd.equals(""))
    {
      thePwd = tokenIntf.getCryptoPwd();
    }
    moduleField.setText(theModule);
    labelField.setText(theLabel);
    pwdField.setText(thePwd);

    // Listeners are attached after the fields are filled, so the initial setText calls reach no
    // handler.
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);
    // The Browse button only listens on Linux, where it is enabled
    if (Environment.isLinux())
	browseButton.addActionListener(this);

    addWindowListener(this);

    toFront();
  }

  /**
   * Routes button clicks to their handlers. Any other source, such as a text field's Enter action
   * or a synthesized key event, is treated as OK.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();

    if (source == okButton)
    {
      buttonAction = OK_PRESSED;
      saveAndHide();
    }
    else if (source == cancelButton)
    {
      buttonAction = CANCEL_PRESSED;
      cancel();
    }
    else if (source == helpButton)
    {
      requestHelp();
    }
    else if (source == browseButton)
    {
      browseModule();
    }
    else   // default to OK_PRESSED if other actionEvent (textField entered, etc.)
    {
      buttonAction = OK_PRESSED;
      saveAndHide();
    }
  }

  /**
   * Pushes the field values to every available target. The token is updated only if the SSL
   * interface supplies one. The interface's configured values and the Config are updated
   * independently of each other.
   */
  private void saveAndHide()
  {
    String theModule = moduleField.getText();
    String theLabel = labelField.getText();
    String thePwd = pwdField.getText();
    tokenIntf = null;
    if (sslIntf != null)
      tokenIntf = sslIntf.getHODSSLTokenIntf();
    if (sslIntf != null)
    {
      if (tokenIntf != null)
      {
        tokenIntf.setCryptoModule(theModule);
        tokenIntf.setCryptoLabel(theLabel);
        tokenIntf.setCryptoPwd(thePwd);
      }
      sslIntf.setConfiguredCryptoModule(theModule);
      sslIntf.setConfiguredCryptoLabel(theLabel);
      sslIntf.setConfiguredCryptoPwd(thePwd);
    }
    if (config != null)
    {
      config.putProperty("Terminal", "SSLCRYPTOMODULE", theModule);
      config.putProperty("Terminal", "SSLCRYPTOLABEL", theLabel);
      config.putProperty("Terminal", "SSLCRYPTOPWD", thePwd);
    }
    
    // For example, module "/lib/p11.so" with label "tok1" gives "/lib/p11.so:tok1", while an empty
    // label gives just "/lib/p11.so".
    if (theLabel == null || theLabel.equals(""))
      tokenName = theModule;
    else
      tokenName = theModule + ":" + theLabel;

    setVisible(false);
  }

  /**
   * Hides the dialog without saving; the fields keep whatever was typed.
   */
  private void cancel()
  {
    setVisible(false);
  }

  private void requestHelp()
  {
    fireHelpEvent();
  }

  /**
   * Opens a load file dialog and copies the chosen path into the module field.
   */
  private void browseModule()
  {
    fileDialog = new HFileDialog(parentFrame);
          
    fileDialog.setMode(FileDialog.LOAD);
    fileDialog.setTitle(environment.getMessage("filex","KEY_FILE_OPEN"));
    fileDialog.show();

    String dir  = fileDialog.getDirectory();
    String file = fileDialog.getFile();

    // A cancelled file dialog returns nulls; they become empty strings so the concatenation below
    // does not yield "null".
    if (dir == null)
      dir = "";
    if (file == null)
      file = "";

    String sep = System.getProperty("file.separator");

    // Make sure the dir ends with the system's directory separator
    if (!dir.endsWith(sep))
      dir = dir + sep;

    // only set Module field if the user actually selected a file     
    if (!file.equals(""))
      moduleField.setText(dir + file);
  }

  /**
   * Returns NONE_PRESSED until OK or Cancel has been used, then the last one chosen.
   */
  public int getAction()
  {
    return buttonAction;
  }

  public String getTokenName()
  {
    return tokenName;
  }

  /**
   * The null checks guard these setters; the getters below assume the fields exist, which the
   * constructor always ensures.
   */
  public void setModule(String module)
  {
    if (moduleField != null)
      moduleField.setText(module);
  }

  public void setLabel(String label)
  {
    if (labelField != null)
      labelField.setText(label);
  }

  public void setPwd(String pwd)
  {
    if (pwdField != null)
      pwdField.setText(pwd);
  }

  public String getModule()
  {
    return moduleField.getText();
  }

  public String getLabel()
  {
    return labelField.getText();
  }

  public String getPwd()
  {
    return pwdField.getText();
  }

  /**
   * Delegates to the inherited show, which also satisfies HODSSLPKCS11SetupDlgIntf.
   */
  public void show()
  {
    super.show();
  }

  public void windowOpened(WindowEvent we)
  {
  }

  /**
   * Closing the window behaves like Cancel, but buttonAction keeps its previous value.
   */
  public void windowClosing(WindowEvent we)
  {
    cancel();
  }

  public void windowClosed(WindowEvent we)
  {
  }

  public void windowIconified(WindowEvent we)
  {
  }

  public void windowDeiconified(WindowEvent we)
  {
  }

  public void windowActivated(WindowEvent we)
  {
  }

  public void windowDeactivated(WindowEvent we)
  {
  }

  // KeyListener
  public void keyTyped(KeyEvent ev)
  {
  }

  /**
   * Enter is turned into an action event from the key's source component, which actionPerformed
   * treats as OK unless that source is one of the buttons.
   */
  public void keyPressed(KeyEvent ev)
  {
    if (ev.getKeyCode() == KeyEvent.VK_ENTER)
      actionPerformed(new ActionEvent(ev.getSource(), ActionEvent.ACTION_FIRST, ""));
  }

  public void keyReleased(KeyEvent ev)
  {
  }

  //  HelpSource
  public void addHelpListener(HelpListener l)
  {
    helpListener = l;
  }

  /**
   * Clears the listener only if it is the one currently registered; any other listener is ignored.
   */
  public void removeHelpListener(HelpListener l)
  {
    if (helpListener == l)
      helpListener = null;
  }

  public void fireHelpEvent()
  {
    if (helpListener != null)
    {
      helpListener.helpRequest(new HelpEvent(this,getHelpContext()));
    }
  }

  /**
   * Always reports help context 0.
   */
  public int getHelpContext()
  {
    int context = 0;
    return context;
  }

  // TextListener
  public void textValueChanged(TextEvent te) { }

  /**
   * Exposes this object as an HDialog for callers that only hold the interface.
   */
  public HDialog getDialog() {
    return this;
  }
}
