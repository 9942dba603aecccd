package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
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
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;

/**
 * Modal dialog listing the client's trusted root entries from sslIntf, one per line. OK or closing
 * the window hides it.
 */
public class HODSSLReqTokenImplCT extends HDialog implements WindowListener, ActionListener,
    ItemListener {
  private Frame parentFrame;
  private ECLSession session;
  private HODSSLIntf sslIntf;
  private Environment environment;
  private HPanel contentPanel, buttonPanel, textPanel, textAreaPanel;
  private HButton okButton;
  private GridBagLayout gridBagLayout;
  private GridBagConstraints constraints;
  private HTextArea trustTextArea;
  private Insets padding;
  private String trustEntries[];

  public HODSSLReqTokenImplCT(Frame frame, HODSSLIntf sslIntf, Environment environment) {
    super(frame, true);

    // Set the default fields
    this.parentFrame = frame;
    this.sslIntf = sslIntf;
    this.environment = environment;
    session = null;

    // Initialize the class
    initialize();
  }

  private void initialize() {
    // Get the Client Trusted Roots
    trustEntries = sslIntf.getClientTrust();

    // Set the frame properties
    setVisible(false);
    setSize(530, 340);
    setResizable(true);
    setTitle(environment.getMessage("hod", "KEY_SSL_CLIENT_TRUST"));
    setBackground(SystemColor.control);

    // Create the grid bag layout
    gridBagLayout = new GridBagLayout();

    // Create the grid bag constraints
    constraints = new GridBagConstraints();

    // Set the padding of components on the frame
    padding = new Insets(10, 10, 10, 10);

    // Set the frame properties
    setLayout(new BorderLayout(10, 10));

    // Create the content panel
    contentPanel = new HPanel();
    add("Center", contentPanel);

    // Create the button panel
    buttonPanel = new HPanel();
    add("South", buttonPanel);

    // Set the layout of the content panel
    contentPanel.setLayout(new BorderLayout(5, 5));

    // Create the text panel
    textPanel = new HPanel();
    contentPanel.add("Center", textPanel);

    // Set the layout of the button panel
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

    // Create the OK button
    okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
    okButton.setAccessDesc(environment.getMessage("hod", "KEY_OK_DESC"));
    buttonPanel.add(okButton);

    // Set the layout of the text panel
    textPanel.setLayout(new BorderLayout(5, 5));

    // Create the text area panel
    textAreaPanel = new HPanel();
    textPanel.add("Center", textAreaPanel);

    // Set the layout of the text area panel
    textAreaPanel.setLayout(gridBagLayout);

    // Create the information text area
    trustTextArea = new HTextArea(20, 80);
    trustTextArea.setAccessName(environment.getMessage("hod",
        "KEY_SSL_CLIENT_TRUST_TEXTAREA"));
    trustTextArea.setAccessDesc(environment.getMessage("hod",
        "KEY_SSL_CLIENT_TRUST_TEXTAREA_DESC"));

    // Entries are joined with newlines, with no trailing newline. A null array leaves the text
    // area empty.
    boolean first = true;

    if (trustEntries != null)
      for (int index = 0; index < trustEntries.length; index++) {
        if (first == false) {
          // Append a newline
          trustTextArea.append("\n");
        } else
          first = false;

        // Append the entry
        trustTextArea.append(trustEntries[index]);
      }


    // With a 1.4 or later JVM, keep the vertical and horizontal
    // scrollbars of the text area out of the tab group.
    if (HODJVMProperties.getMajorVersion() >= 14) {
      try {
        // The setFocusable method of java.awt.Component exists starting in 1.4
        Class paramClass[] = new Class[1];
        paramClass[0] = Boolean.TYPE;
        // setFocusable is a public method of java.awt.Component, so the Method found on this
        // dialog's class can also be invoked on the scroll bars. Looking it up reflectively avoids
        // a direct call to a method absent before 1.4.
        Method setFocusableMethod = this.getClass().getMethod("setFocusable", paramClass);
        if (setFocusableMethod != null) {
          Object[] paramObjects = new Object[1];
          paramObjects[0] = new Boolean(false);
          setFocusableMethod.invoke(trustTextArea.getVerticalScrollBar(), paramObjects);
          setFocusableMethod.invoke(trustTextArea.getHorizontalScrollBar(), paramObjects);
        }
      } catch (Exception e) {
        // A reflection failure is only printed. The scroll bars then stay in the tab order and the
        // dialog still opens.
        e.printStackTrace();
      }
    }

    // As the only component in its panel, with fill B (BOTH) and nonzero weights, the text area
    // takes all extra space when the dialog is resized.
    addComponent(trustTextArea, textAreaPanel, 0, 0, 1, 1, 10.0, 10.0, 'D', 'B');

    // Pack and set the size of the frame
    pack();
    setSize(getPreferredSize());

    // Add listeners
    okButton.addActionListener(this);
    addWindowListener(this);

    // Set the properties of the text area
    trustTextArea.setCaretPosition(0);
    // The caret was moved to 0 after filling the text so the view opens at the first entry.
    // Editing is then turned off so the list can be read but not changed.
    trustTextArea.setEditable(false);
  }

  /**
   * Uses the same codes as the helper in the password dialog, plus B for BOTH. It also adds 5 px
   * of internal padding (ipadx) to each component's minimum width, and that value stays set on the
   * shared constraints.
   */
  private void addComponent(Component component, Container panel, int x, int y, int width,
      int height, double widthWeight, double heightWeight, char anchor, char fill) {
    constraints.gridx = x;
    constraints.gridy = y;
    constraints.gridwidth = width;
    constraints.gridheight = height;
    constraints.weightx = widthWeight;
    constraints.weighty = heightWeight;

    switch (anchor) {
    case 'W':
      constraints.anchor = GridBagConstraints.WEST;
      break;
    case 'E':
      constraints.anchor = GridBagConstraints.EAST;
      break;
    case 'C':
      constraints.anchor = GridBagConstraints.SOUTHWEST;
      break;
    case 'D':
      constraints.anchor = GridBagConstraints.NORTHWEST;
      break;
    default:
      constraints.anchor = GridBagConstraints.WEST;
    }

    switch (fill) {
    case 'N':
      constraints.fill = GridBagConstraints.NONE;
      break;
    case 'H':
      constraints.fill = GridBagConstraints.HORIZONTAL;
      break;
    case 'B':
      constraints.fill = GridBagConstraints.BOTH;
      break;
    default:
      constraints.fill = GridBagConstraints.HORIZONTAL;
    }

    constraints.insets = padding;
    constraints.ipadx = 5;
    gridBagLayout.setConstraints(component, constraints);
    panel.add(component);
  }

  // Handle the events generated
  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent.getSource() == okButton)
      hideDialog();
  }

  private void hideDialog() {
    setVisible(false);
  }

  public void itemStateChanged(ItemEvent itemEvent) {
    itemEvent.getSource();
  }

  /**
   * Centres over the parent and clamps negative coordinates to 0, since a dialog larger than its
   * parent would otherwise start off screen. Focus is then requested for the dialog.
   */
  public void show() {
    // Center the dialog over its parent
    Rectangle frameBounds = getParent().getBounds();
    Dimension frameSize = getSize();
    int x = frameBounds.x + ((frameBounds.width - frameSize.width) / 2);
    int y = frameBounds.y + ((frameBounds.height - frameSize.height) / 2);
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    setLocation(x, y);
    super.show();
    this.requestFocus();
  }

  public void windowOpened(WindowEvent windowEvent) {
  }

  public void windowClosing(WindowEvent windowEvent) {
    // Hides without disposing, so the dialog can be shown again.
    setVisible(false);
  }

  public void windowClosed(WindowEvent windowEvent) {
  }

  public void windowIconified(WindowEvent windowEvent) {
  }

  public void windowDeiconified(WindowEvent windowEvent) {
  }

  public void windowActivated(WindowEvent windowEvent) {
  }

  public void windowDeactivated(WindowEvent windowEvent) {
  }
}
