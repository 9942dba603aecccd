package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

/**
 * Dialog that lets the user extract the certificate of a token to a file.
 */

public class HODSSLReqTokenImplEC extends HDialog implements WindowListener, ActionListener, KeyListener, ItemListener,
    HelpSource {
  /** Parent frame, also used as owner of the message boxes */
  private Frame parentFrame;
  /** SSL interface passed in by the caller */
  private HODSSLIntf sslIntf;
  /** Certificate that gets written out */
  private HODSSLCertIntf certIntf;

  /** Environment used for messages and help */
  private Environment environment;

  /** Panel containing the dialog's input components */
  private HPanel statePanel;
  private HPanel buttonPanel;
  private HLabel certUrlLabel;
  private HLabel formatLabel;
  private LabelPanel formatPanel;
  private HTextField urlField;
  private HButton browseButton;
  private HButton okButton;
  private HButton cancelButton;
  private HButton helpButton;

  private HCheckboxGroup formatGroup;
  private HCheckbox emailCheckbox;
  private HCheckbox binaryCheckbox;

  /** Layout management system variables */
  private GridBagLayout gridBagLayout;
  private GridBagConstraints constraints;
  private Insets defaultInsets;

  /** Dialog for choosing the file */
  private HFileDialog fileDialog;

  private HelpListener helpListener;

  /**
   * Create the Extract token dialog box
   * 
   * @param parent
   *          the parent frame of this dialog
   * @param sslIntf
   *          the SSL interface
   * @param certIntf
   *          the certificate to extract
   * @param environment
   *          the environment
   */

  public HODSSLReqTokenImplEC(Frame parent, HODSSLIntf sslIntf, HODSSLCertIntf certIntf, Environment environment) {
    super(parent, true);
    this.parentFrame = parent;
    this.sslIntf = sslIntf;
    this.certIntf = certIntf;
    this.environment = environment;

    // Only one help listener is held; adding another replaces the environment.
    addHelpListener(environment);
    // Kept hidden while the components are built; callers show it through show().
    setVisible(false);
    setTitle(environment.getMessage("hod", "KEY_SSL_EXTRACT_CERTIFICATE"));
    setSize(512, 256);
    setLayout(new BorderLayout(10, 10));

    /** Create root panel and add it to this (dialog) */
    statePanel = new HPanel();
    this.add("Center", statePanel);
    /** Create button panel and add it to the dialog. */
    buttonPanel = new HPanel();
    this.add("South", buttonPanel);

    /** Layout manager setup */
    gridBagLayout = new GridBagLayout();
    // One constraints object is reused for every component, so addComponent must set every field
    // it relies on each time.
    constraints = new GridBagConstraints();
    defaultInsets = new Insets(10, 10, 10, 10);

    /** State panel setup */
    statePanel.setLayout(gridBagLayout);
    /** create certificate url string label */
    certUrlLabel = new HLabel(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_EXTRACT_CERTIFICATE_URL"), 2);
    addComponent(certUrlLabel, statePanel, 0, 0, 1, 1, 30.0, 10.0, 'W', 'H');

    /** create certificate url field */
    urlField = new HTextField(28);
    urlField.addKeyListener(this);
    /** Default file pattern for the email format */
    urlField.setText("*.arm");

    addComponent(urlField, statePanel, 1, 0, 2, 1, 20.0, 0.0, 'W', 'H');

    /** create browse button */
    browseButton = new HButton(environment.getMessage("hod", "KEY_SSL_BROWSE"));
    addComponent(browseButton, statePanel, 3, 0, 1, 1, 20.0, 0.0, 'W', 'H');

    /** Get certificate format label */
    formatLabel = new HLabel(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_EXTRACT_FORMAT"), 2);
    addComponent(formatLabel, statePanel, 0, 1, 1, 1, 30.0, 10.0, 'W', 'H');
    /** Label panel holding the format radio buttons */
    formatPanel = new LabelPanel();
    formatGroup = new HCheckboxGroup();
    /** Email format */
    emailCheckbox = new HCheckbox(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_EMAIL"), formatGroup, true);
    emailCheckbox.addKeyListener(this);
    formatPanel.add(emailCheckbox);
    /** Binary format */
    binaryCheckbox = new HCheckbox(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_BINARY"), formatGroup, false);
    formatPanel.add(binaryCheckbox);
    binaryCheckbox.addKeyListener(this);

    emailCheckbox.addItemListener(this);
    binaryCheckbox.addItemListener(this);

    addComponent(formatPanel, statePanel, 1, 1, 2, 1, 20.0, 0.0, 'W', 'N');

    /** Button panel setup */
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
    okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
    buttonPanel.add(okButton);
    cancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
    buttonPanel.add(cancelButton);
    helpButton = new HButton(environment.getMessage("hod", "KEY_HELP"));
    buttonPanel.add(helpButton);

    // pack, then sizing to the preferred size, overrides the 512x256 set earlier so the dialog
    // fits its translated labels.
    pack();
    setSize(getPreferredSize());

    browseButton.addActionListener(this);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    this.addWindowListener(this);
  }

  /**
   * This method is used to simplify the act of placing components into a
   * container, using the GridBagLayout of the state panel.
   * 
   * @param component
   *          The component to be placed
   * @param container
   *          The container to hold the component
   * @param gridx
   *          Horizontal position in grid in columns
   * @param gridy
   *          Vertical position in grid In rows
   * @param gridwidth
   *          Number of columns wide that the component occupies
   * @param gridheight
   *          Number of rows high that the component occupies
   * @param weightx
   *          Used to distribute excess horizontal space
   * @param weighty
   *          Used to distribute excess vertical space
   * @param anchor
   *          Place to anchor the component 'W' = West, 'E' = East,
   *          'C' = South-west, 'D' = North-west, anything else = West
   * @param fill
   *          'N' = No fill, anything else = Fill horizontal space
   */

  private void addComponent(Component component, Container container, int gridx, int gridy, int gridwidth,
      int gridheight, double weightx, double weighty, char anchor, char fill) {
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.weightx = weightx;
    constraints.weighty = weighty;

    // Unknown anchor codes fall back to WEST, the same as 'W'.
    if (anchor == 'W') {
      constraints.anchor = GridBagConstraints.WEST;
    } else if (anchor == 'E') {
      constraints.anchor = GridBagConstraints.EAST;
    } else if (anchor == 'C') {
      constraints.anchor = GridBagConstraints.SOUTHWEST;
    } else if (anchor == 'D') {
      constraints.anchor = GridBagConstraints.NORTHWEST;
    } else {
      constraints.anchor = GridBagConstraints.WEST;
    }

    // 'H' and every other code except 'N' both give horizontal fill.
    if (fill == 'N') {
      constraints.fill = GridBagConstraints.NONE;
    } else if (fill == 'H') {
      constraints.fill = GridBagConstraints.HORIZONTAL;
    } else {
      constraints.fill = GridBagConstraints.HORIZONTAL;
    }

    // All cells share one Insets instance; changing it would change every component's spacing.
    constraints.insets = defaultInsets;

    gridBagLayout.setConstraints(component, constraints);
    container.add(component);
  }

  /**
   * Centers the dialog over its parent, keeping it on screen, before showing it.
   */

  @Override
  public void show() {
    // *** Position yourself in the middle of your parent
    //
    Rectangle box = getParent().getBounds();
    Dimension size = getSize();

    // Example: a 800x600 parent at (100,50) and a 400x200 dialog give (300,250). Negative results
    // are clamped to 0 so the title bar stays reachable; the right and bottom edges are not
    // checked.
    int dialogX = box.x + (box.width - size.width) / 2;
    int dialogY = box.y + (box.height - size.height) / 2;

    if (dialogX < 0)
      dialogX = 0;
    if (dialogY < 0)
      dialogY = 0;

    this.setLocation(dialogX, dialogY);
    super.show();
  }

  /** Handle OK, Cancel, Help and Browse button click */
  public void actionPerformed(ActionEvent evt) {

    Object button = evt.getSource();

    if (button == okButton) {
      submit();
    } else if (button == cancelButton) {
      cancel();
    } else if (button == helpButton) {
      showHelp();
    } else if (button == browseButton) {
      browse();
    } else {
      // Any other source, such as a key-driven event from the field or checkboxes, is treated as
      // OK.
      submit();
    }
  }

  private void submit() {
    /** Get the url field */
    String url = urlField.getText().trim();
    // Only whitespace counts as empty; a wildcard pattern such as "*.arm" passes this check and
    // goes to write unchanged.
    if (url.equals("")) {
      HODSSLReqTokenImplMB mB = new HODSSLReqTokenImplMB(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_NEED_LOCATION_FOR_EXTRACT"), parentFrame, environment);
      mB.show();
    } else {
      // The format code passed to write is 1 for the email choice and 2 for binary; it is decided
      // before the try so the overwrite retry uses the same format.
      int certFormat;
      if (emailCheckbox.getState()) {
        certFormat = 1; // Email format
      } else {
        certFormat = 2; // binary
      }
      try {
        // write returns false on a plain failure and throws ECLErr on an error; the false flag
        // refuses to replace an existing file, so an existing target ends up in the catch below.
        if (certIntf.write(url, certFormat, false)) {
          HODSSLReqTokenImplMB mB = new HODSSLReqTokenImplMB(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_CERTIFICATE_EXTRACTED"), parentFrame, environment);
          mB.show();
          /** Close the dialog box on successful extraction */ 
          setVisible(false);
        } else {
          HODSSLReqTokenImplMB mB = new HODSSLReqTokenImplMB(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_CERTIFICATE_NOT_EXTRACTED"), parentFrame, environment);
          mB.show();
        }
      } catch (ECLErr ex) {
        /** Get the message from eclerr and convert to user message if possible */
        String msgText = HODSSLReqTokenImplSRC.getMsgText(ex);
        // Falls back to the generic "not extracted" text when the error maps to no user message,
        // so the box is never empty on this path.
        if (msgText == null || msgText.equals("")) {
          msgText = HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_CERTIFICATE_NOT_EXTRACTED");
        }
        int msgNum = ex.GetMsgNumber();
        // Message number 39 is taken as "file already exists": the user is asked to confirm, and
        // only a yes retries the write with overwrite set to true.
        if (msgNum == 39) {
          String ovrMsg = HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_OVERWRITE");
          HODSSLReqTokenImplYN yN = new HODSSLReqTokenImplYN(parentFrame, environment);
          if (yN.show(msgText + "  " + ovrMsg)) {
            try {
              // The dialog hides only when this retry returns true, and no success box is shown
              // on this path.
              if (certIntf.write(url, certFormat, true)) {
                /** Close the dialog box on successful extraction */
                setVisible(false);
              } else {
                HODSSLReqTokenImplMB mB = new HODSSLReqTokenImplMB(HODSSLReqTokenImplEC.this.environment.getMessage("hod", "KEY_SSL_CERTIFICATE_NOT_EXTRACTED"), parentFrame, environment);
                mB.show();
              }
            } catch (ECLErr ex2) {
              // Unlike the first failure, this text is not replaced by a default when null or
              // empty, so the box may show no message.
              String msgText2 = HODSSLReqTokenImplSRC.getMsgText(ex2);
              HODSSLReqTokenImplMB mB = new HODSSLReqTokenImplMB(msgText2, parentFrame, environment);
              mB.show();
            }
          }
        } else {
          HODSSLReqTokenImplMB mB = new HODSSLReqTokenImplMB(msgText, parentFrame, environment);
          mB.show();
        }
      }
    }
  }

  private void cancel() {
    // Clearing the field means a reopened dialog starts with an empty location rather than the
    // last path.
    urlField.setText("");
    setVisible(false);
  }

  private void showHelp() {
    fireHelpEvent();
  }

  private void browse() {

    fileDialog = new HFileDialog(parentFrame);
    // Mode 0 is the open-file mode of the file dialog.
    fileDialog.setMode(0);
    fileDialog.setTitle(environment.getMessage("filex", "KEY_FILE_OPEN"));
    //
    // start the dialog at the file and directory currently in the url field
    //
    File currentFile = new File(urlField.getText());
    // A name without a separator yields a null parent, so the file dialog gets a null directory in
    // that case.
    String fileName = currentFile.getName();
    String currentDirectory = currentFile.getParent();
    fileDialog.setFile(fileName);
    fileDialog.setDirectory(currentDirectory);
    fileDialog.show();

    String fDir = fileDialog.getDirectory();
    String fFile = fileDialog.getFile();

    // A cancelled file dialog returns a null file; the field is then left untouched.
    if (fDir == null) {
      fDir = "";
    }
    if (fFile == null) {
      fFile = "";
    }

    if (!fFile.equals("")) {
      // getDirectory is expected to end with a separator, as the two parts are joined directly.
      urlField.setText(fDir + fFile);
    }
  }

  public void itemStateChanged(ItemEvent e) {
    Object button = e.getSource();

    if (button == emailCheckbox) {
      // Switching format replaces whatever path the user typed with the default pattern for that
      // format, so a chosen file name is lost.
      urlField.setText("*.arm");
    } else if (button == binaryCheckbox) {
      urlField.setText("*.der");
    }
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    // Closing the window by its frame control behaves exactly like Cancel.
    cancel();
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  /** Key handling: Enter acts like an action on the focused component */
  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    int keyCode = e.getKeyCode();

    if (keyCode == KeyEvent.VK_ENTER) {
      // Enter on the text field or a format checkbox is sent as an action from that component,
      // which matches no button and so falls to submit(); Enter therefore means OK from those
      // fields.
      actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ""));
    }
  }

  public void keyReleased(KeyEvent e) {
  }

  /** Implement help listener interface with its methods */
  public void addHelpListener(HelpListener l) {
    helpListener = l;
  }

  public void removeHelpListener(HelpListener l) {
    // Only removes the listener currently held; any other argument is ignored.
    if (helpListener == l) {
      helpListener = null;
    }
  }

  public void fireHelpEvent() {
    if (helpListener != null) {
      helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }
  }

  /**
   * Always 0; this dialog has no panel-specific help topic.
   */
  public int getHelpContext() { // Return the help context for the current
    // panel
    return 0;
  }
}
