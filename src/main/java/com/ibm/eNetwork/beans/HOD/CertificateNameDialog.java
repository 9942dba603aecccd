/*
 * A dialog with four text fields for certificate name parts: common name, email, organizational
 * unit and organization. On OK, the non-empty parts are joined into one distinguished-name string
 * and written into the DataText the caller passed in. Cancel and closing the window only hide the
 * dialog. show centres the dialog over its parent and keeps it on screen. Every label and the
 * title come from the "hod" message file through the Environment.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CertificateNameDialog extends HDialog
          implements WindowListener, ActionListener, KeyListener {

  private static final String MSG_FILE = "hod";

  private HFrame frame;

  private Environment env;

  /**
   * This is the caller's object, and it is the only output of the dialog. The caller reads it
   * after the dialog is hidden.
   */
  private DataText certName;

  private HPanel panel1;

  private HPanel panel2;

  private HLabel labCommonName;

  private HTextField txfCommonName;

  private HLabel labEmail;

  private HTextField txfEmail;

  private HLabel labOrganizationalUnit;

  private HTextField txfOrganizationalUnit;

  private HLabel labOrganization;

  private HTextField txfOrganization;

  private HButton buttonOK;

  private HButton buttonCancel;

  /**
   * CertificateNameDialog constructor.
   * 
   * @param f
   *                the owner frame
   */
  public CertificateNameDialog(HFrame f, Environment env, DataText dn) {

    super(f, true);

    this.frame = f;

    this.env = env;

    this.certName = dn;

    setVisible(false);

    setTitle(env.getMessage(MSG_FILE, "KEY_SSL_CHOOSE_CLIENT_CERTIFICATE")); //$NON-NLS-1$

    // This size is temporary, because the size is set again from the preferred size after pack.
    setSize(512, 256);

    setLayout(new BorderLayout(10, 10));

    panel1 = new HPanel();

    add("Center", panel1); //$NON-NLS-1$

    panel2 = new HPanel();

    add("South", panel2); //$NON-NLS-1$

    // The grid has rows 0 to 3. Each label sits in column 0, anchored right. Each field spans
    // columns 1 and 2 and stretches horizontally.
    GridBagLayout gridbag1 = new GridBagLayout();
    panel1.setLayout(gridbag1);
    panel1.setSize(575, 816);

    labCommonName = new HLabel();
    labCommonName.setText(env.getMessage(MSG_FILE, "KEY_SSL_CN") + " = "); //$NON-NLS-1$ //$NON-NLS-2$
    GridBagConstraints gbc_labCommonName = new GridBagConstraints();
    gbc_labCommonName.gridx = 0;
    gbc_labCommonName.gridy = 0;
    gbc_labCommonName.anchor = GridBagConstraints.EAST;
    gridbag1.setConstraints(labCommonName, gbc_labCommonName);
    panel1.add(labCommonName);
    txfCommonName = new HTextField(28);
    GridBagConstraints gbc_txfCommonName = new GridBagConstraints();
    gbc_txfCommonName.gridx = 1;
    gbc_txfCommonName.gridy = 0;
    gbc_txfCommonName.gridwidth = 2;
    gbc_txfCommonName.fill = GridBagConstraints.HORIZONTAL;
    gridbag1.setConstraints(txfCommonName, gbc_txfCommonName);
    panel1.add(txfCommonName);

    labEmail = new HLabel();
    labEmail.setText(env.getMessage(MSG_FILE, "KEY_SSL_EMAIL") + " = "); //$NON-NLS-1$ //$NON-NLS-2$
    GridBagConstraints gbc_labEmail = new GridBagConstraints();
    gbc_labEmail.gridx = 0;
    gbc_labEmail.gridy = 1;
    gbc_labEmail.anchor = GridBagConstraints.EAST;
    gridbag1.setConstraints(labEmail, gbc_labEmail);
    panel1.add(labEmail);
    txfEmail = new HTextField(28);
    GridBagConstraints gbc_txfEmail = new GridBagConstraints();
    gbc_txfEmail.gridx = 1;
    gbc_txfEmail.gridy = 1;
    gbc_txfEmail.gridwidth = 2;
    gbc_txfEmail.fill = GridBagConstraints.HORIZONTAL;
    gridbag1.setConstraints(txfEmail, gbc_txfEmail);
    panel1.add(txfEmail);

    labOrganizationalUnit = new HLabel();
    labOrganizationalUnit.setText(env.getMessage(MSG_FILE, "KEY_SSL_OU") //$NON-NLS-1$
              + " = "); //$NON-NLS-1$
    GridBagConstraints gbc_labOrganizationalUnit = new GridBagConstraints();
    gbc_labOrganizationalUnit.gridx = 0;
    gbc_labOrganizationalUnit.gridy = 2;
    gbc_labOrganizationalUnit.anchor = GridBagConstraints.EAST;
    gridbag1.setConstraints(labOrganizationalUnit,
              gbc_labOrganizationalUnit);
    panel1.add(labOrganizationalUnit);
    txfOrganizationalUnit = new HTextField(28);
    GridBagConstraints gbc_txfOrganizationalUnit = new GridBagConstraints();
    gbc_txfOrganizationalUnit.gridx = 1;
    gbc_txfOrganizationalUnit.gridy = 2;
    gbc_txfOrganizationalUnit.gridwidth = 2;
    gbc_txfOrganizationalUnit.fill = GridBagConstraints.HORIZONTAL;
    gridbag1.setConstraints(txfOrganizationalUnit,
              gbc_txfOrganizationalUnit);
    panel1.add(txfOrganizationalUnit);

    labOrganization = new HLabel();
    labOrganization.setText(env.getMessage(MSG_FILE, "KEY_SSL_O") + " = "); //$NON-NLS-1$ //$NON-NLS-2$
    GridBagConstraints gbc_labOrganization = new GridBagConstraints();
    gbc_labOrganization.gridx = 0;
    gbc_labOrganization.gridy = 3;
    gbc_labOrganization.anchor = GridBagConstraints.EAST;
    gridbag1.setConstraints(labOrganization, gbc_labOrganization);
    panel1.add(labOrganization);
    txfOrganization = new HTextField(28);
    GridBagConstraints gbc_txfOrganization = new GridBagConstraints();
    gbc_txfOrganization.gridx = 1;
    gbc_txfOrganization.gridy = 3;
    gbc_txfOrganization.gridwidth = 2;
    gbc_txfOrganization.fill = GridBagConstraints.HORIZONTAL;
    gridbag1.setConstraints(txfOrganization, gbc_txfOrganization);
    panel1.add(txfOrganization);

    panel2.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    buttonOK = new HButton(env.getMessage(MSG_FILE, "KEY_OK")); //$NON-NLS-1$

    panel2.add(buttonOK);

    buttonCancel = new HButton(env.getMessage(MSG_FILE, "KEY_CANCEL")); //$NON-NLS-1$

    panel2.add(buttonCancel);

    // The final size comes from the laid-out components, which replaces the 512 by 256 set
    // earlier.
    pack();

    setSize(getPreferredSize());

    // The listeners are attached only after every component exists, because the handlers use the
    // fields.
    buttonOK.addActionListener(this);
    buttonCancel.addActionListener(this);
    addWindowListener(this);

  }

  /**
   * Centres the dialog over its parent; getParent must not be null here.
   */
  public void show() {

    Rectangle abounds = getParent().getBounds();

    Dimension size = getSize();

    // For example, a parent at x=100 with width 800 and a dialog of width 400 gives
    // x=100+(800-400)/2=300.
    int x = abounds.x + (abounds.width - size.width) / 2;

    int y = abounds.y + (abounds.height - size.height) / 2;

    // A dialog wider than its parent near the screen edge would get a negative position. For
    // example, parent x=0, width 300, dialog 512 gives -106, so it is clamped to 0.
    if (x < 0)
      x = 0;

    if (y < 0)
      y = 0;

    setLocation(x, y);

    super.show();

  }

  // **************************************************
  // Action Listener
  // **************************************************
  public void actionPerformed(ActionEvent event) {

    Object source = event.getSource();

    if (source == buttonOK) {

      buttonOK_Action();

    } else if (source == buttonCancel) {

      buttonCancel_Action();

    } else {

      // Any other source runs OK. This includes the synthetic Enter event from keyPressed whose
      // source is a text field.
      buttonOK_Action();

    }

  }

  /**
   * Adds CN, EMAIL, OU and O in that order, skipping empty fields. Each value is wrapped in double
   * quotes, and the parts are separated by ", ". If CN is empty, the first part added gets a
   * leading space, which the trim removes.
   */
  private void buttonOK_Action() {

    boolean bFirst = true;

    String sDN = ""; //$NON-NLS-1$
    /* Extract the CN */
    {
      String value = txfCommonName.getText();

      if (value != null && !value.equals(""))
      //$NON-NLS-1$
      {

        bFirst = false;

        sDN += "CN=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

      }

    }

    /* Extract the EMAIL */
    {
      String value = txfEmail.getText();

      if (value != null && !value.equals(""))
      //$NON-NLS-1$
      {

        if (bFirst) {

          bFirst = false;

          sDN += " EMAIL=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

        } else
          sDN += ", EMAIL=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

      }

    }

    /* Extract the OU */
    {
      String value = txfOrganizationalUnit.getText();

      if (value != null && !value.equals(""))
      //$NON-NLS-1$
      {

        if (bFirst) {

          bFirst = false;

          // For example, CN and EMAIL empty, OU "Sales" and O "Org1" build ` OU="Sales",
          // O="Org1"`, which is stored as `OU="Sales", O="Org1"`.
          sDN += " OU=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

        } else
          sDN += ", OU=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

      }

    }

    /* Extract the O */
    {
      String value = txfOrganization.getText();

      if (value != null && !value.equals(""))
      //$NON-NLS-1$
      {

        if (bFirst) {

          bFirst = false;

          sDN += " O=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

        } else
          sDN += ", O=\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$

      }

    }

    // When all four fields are empty, an empty string is stored.
    certName.setValue(sDN.trim());

    setVisible(false);

  }

  /**
   * Hides the dialog without touching certName, so it keeps whatever value it had before.
   */
  private void buttonCancel_Action() {

    setVisible(false);

  }

  // **************************************************
  // Window Listener
  // **************************************************
  public void windowOpened(java.awt.event.WindowEvent e) {

  }

  public void windowClosing(java.awt.event.WindowEvent e) {

    // Closing the window behaves exactly like Cancel.
    buttonCancel_Action();

  }

  public void windowClosed(java.awt.event.WindowEvent e) {

  }

  public void windowIconified(java.awt.event.WindowEvent e) {

  }

  public void windowDeiconified(java.awt.event.WindowEvent e) {

  }

  public void windowActivated(java.awt.event.WindowEvent e) {

  }

  public void windowDeactivated(java.awt.event.WindowEvent e) {

  }

  // **************************************************
  // KeyListener
  // **************************************************
  public void keyTyped(java.awt.event.KeyEvent keyEvent) {
  }

  /**
   * When this listener is attached, Enter is turned into an action event from the focused
   * component. Enter on the Cancel button therefore cancels, and Enter anywhere else accepts.
   */
  public void keyPressed(java.awt.event.KeyEvent keyEvent) {

    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

      ActionEvent actionEvent = new ActionEvent(keyEvent.getSource(),
                ActionEvent.ACTION_PERFORMED, "");

      actionPerformed(actionEvent);

    }

  }

  public void keyReleased(java.awt.event.KeyEvent keyEvent) {

  }

}
