/*
 * Wizard page that shows a discovered system's host name, address, serial number and partition as
 * read-only labels, and lets the user edit its subnet mask and first gateway. The serial,
 * partition, mask and gateway are read from the shared AcsOpconSystem once, when the page is
 * built. The host name and address are read each time aboutToDisplay runs. When Next is pressed,
 * validateConfig checks the two edited fields and writes the address, gateway and mask back into
 * that same system object. Any exception is shown in a message box and keeps the wizard on this
 * page. setWizardController must be called before aboutToDisplay, because that method uses the
 * controller.
 */
package com.ibm.iaccess.oc.discovery.createwiz;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsWizard;
import com.ibm.iaccess.base.gui.AcsWizardElement;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JTextField;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
class PanelSpecifics extends JPanel implements AcsWizardElement
{
  private static final long serialVersionUID = 1L;

  private static final String EMPTY_STR = ""; //$NON-NLS-1$

  /**
   * Filled in aboutToDisplay, not in initGUI, and read back by validateConfig to rebuild the
   * system's address.
   */
  private AcsJLabel m_textHostName;
  private JTextField m_textGateway;
  private JTextField m_textSubnet;
  private AcsJLabel m_textIP;
  /**
   * Shared system object: read while the page is built and shown, and changed in place by
   * validateConfig.
   */
  private final AcsOpconSystem m_sys;
  /**
   * Stays null until setWizardController runs, so calling aboutToDisplay before that throws a
   * NullPointerException.
   */
  private AcsWizard.WizardController m_wizController;

  /**
   * The whole layout is built here, so a_sys must already hold a non-null serial, because initGUI
   * calls trim on it.
   */
  public PanelSpecifics(AcsOpconSystem a_sys)
  {
    m_sys = a_sys;
    initGUI();
  }

  private static final String getResourceString(String a_messageKey)
  {
    return AcsResourceUtil.___2(a_messageKey);
  }

  private void initGUI()
  {
    {
      // The grid has 5 columns and 15 rows. Captions go in column 1 and values in column 2, on odd
      // rows 1 to 13. Column 1 has weight 1.0, so it takes most of any extra width.
      GridBagLayout thisLayout = new GridBagLayout();
      this.setPreferredSize(new java.awt.Dimension(400, 300));
      
      // Small weights on the outer rows and columns keep the content centered
      thisLayout.rowWeights = new double[] {0.1, 0.1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1};
      thisLayout.rowHeights = new int[] {7, 7, 3, 3, 3, 20, 3, 20, 3, 20, 3, 20, 3, 20, 7};
      thisLayout.columnWeights = new double[] {0.1, 1.0, 0.0, 0.1, 0.1};
      thisLayout.columnWidths = new int[] {7, 7, 7, 7, 20};
      this.setLayout(thisLayout);
    }
    {
      // Explain label
      AcsJLabel l_jLabel1 = new AcsJLabel();
      l_jLabel1.setWrap(true);
      // A gridwidth of 3 lets the wrapped explanation span columns 1 to 3 across the top row.
      GridBagConstraints jLabel1LC = new GridBagConstraints(
        1, 1, 3, 1, 0.0, 0.0, //
        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, //
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_jLabel1, jLabel1LC);
      l_jLabel1.setText(getResourceString(AcsMriKeys_oc.PANELDETAILS_EXPLAIN));
    }
    {
      // Service Name: label
      AcsJLabel l_Name = new AcsJLabel();
      GridBagConstraints jLabel2LC = new GridBagConstraints(
        1, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_Name, jLabel2LC);
      l_Name.setText(getResourceString(AcsMriKeys_oc.SERVICENAME_LABEL));
    }
    {
      // Service Address: label
      AcsJLabel l_IP = new AcsJLabel();
      GridBagConstraints jLabel3LC = new GridBagConstraints(
        1, 5, 1, 1, 0.0, 0.0,
        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_IP, jLabel3LC);
      l_IP.setText(getResourceString(AcsMriKeys_oc.SERVICEADDR_LABEL));
    }
    {
      // Service Netmask: label
      AcsJLabel l_subnet = new AcsJLabel();
      GridBagConstraints jLabel4LC = new GridBagConstraints(
        1, 7, 1, 1, 0.0, 0.0,
        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_subnet, jLabel4LC);
      l_subnet.setText(getResourceString(AcsMriKeys_oc.SERVICE_NETMASK_LABEL));
    }
    {
      // Service Gateway: label
      AcsJLabel l_gateway = new AcsJLabel();
      GridBagConstraints jLabel3LC = new GridBagConstraints(
        1, 9, 1, 1, 0.0, 0.0,
        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_gateway, jLabel3LC);
      l_gateway.setText(getResourceString(AcsMriKeys_oc.SERVICE_GATEWAY_LABEL));
    }
    {
      AcsJLabel l_SerialNum = new AcsJLabel();
      {
        GridBagConstraints jLabel4LC = new GridBagConstraints(
            1, 11, 1, 1, 0.0, 0.0,
            GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0);
        this.add(l_SerialNum, jLabel4LC);
        l_SerialNum.setText(getResourceString(AcsMriKeys_oc.SERIALNUM_LABEL));
      }
      AcsJLabel l_PartitionID = new AcsJLabel();
      {
        GridBagConstraints jLabel5LC = new GridBagConstraints(
          1, 13, 1, 1, 0.0, 0.0,
          GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
          new Insets(0, 0, 0, 0), 0, 0);

        this.add(l_PartitionID, jLabel5LC);
        l_PartitionID.setText(getResourceString(AcsMriKeys_oc.PARTITIONID_LABEL));
      }
    }
    {
      m_textHostName = new AcsJLabel();
      this.add(m_textHostName, new GridBagConstraints(
              2, 3, 1, 1, 0.0, 0.0,
              GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
    }
    {
      m_textIP = new AcsJLabel();
      this.add(m_textIP, new GridBagConstraints(
              2, 5, 1, 1, 0.0, 0.0,
              GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
    }
    {
      // text box Subnet value
      m_textSubnet = new JTextField();
      this.add(m_textSubnet, new GridBagConstraints(
              2, 7, 1, 1, 0.0, 0.0,
              GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
      // A null mask shows as an empty field, which validateConfig rejects until the user types
      // one.
      m_textSubnet.setText(null == m_sys.getMask() ? EMPTY_STR : m_sys.getMask()
        .getMostUserFriendlyAddress());
    }
    {
      // text 1st Gateway value
      m_textGateway = new JTextField();
      this.add(m_textGateway, new GridBagConstraints(
              2, 9, 1, 1, 0.0, 0.0,
              GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
      // Only the first router is shown. A null or zero-length router array leaves the field empty.
      m_textGateway.setText(null != m_sys.getRouter()
          && 0 < m_sys.getRouter().length ? m_sys.getRouter()[0]
          .getMostUserFriendlyAddress() : EMPTY_STR);
    }
    {
      // Serial number
      AcsJLabel l_jLabel6 = new AcsJLabel();
      GridBagConstraints jLabel6LC = new GridBagConstraints(
        2, 11, 1, 1, 0.0, 0.0,
        GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_jLabel6, jLabel6LC);
      // Trimmed so that padding around the serial does not show in the label.
      l_jLabel6.setText(m_sys.getSerial().trim());
    }
    {
      // Partition
      AcsJLabel l_jLabel7 = new AcsJLabel();
      GridBagConstraints jLabel7LC = new GridBagConstraints(
        2, 13, 1, 1, 0.0, 0.0,
        GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0);
      this.add(l_jLabel7, jLabel7LC);
      l_jLabel7.setText(Integer.toString(m_sys.getPartition()));
    }
  }
  
  /**
   * The host name and address are read here rather than at construction, so they match the
   * system's current address each time the page is shown.
   */
  public void aboutToDisplay()
  {
    m_textHostName.setText(m_sys.getIp().getHostName());
    m_textIP.setText(m_sys.getIp().getIPString());

    // enable the navigation buttons
    m_wizController.setNextEnabled(true);
    m_wizController.setBackEnabled(true);
  }

  /**
   * Next is allowed only if validateConfig completes. Any exception, checked or not, is shown
   * relative to the parent window, and false is returned to stay on this page.
   */
  public boolean nextClicked()
  {
    boolean result = true;
    try
    {
      validateConfig();
    }
    catch (Exception e)
    {
      AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(PanelSpecifics.this), e);
      result = false;
    }
    return result;
  }

  public boolean backClicked()
  {
    return true;
  }

  public boolean finishClicked()
  {
    return false;
  }

  public void cancelClicked()
  {
    //no-op
  }

  /**
   * Updates are applied to m_sys one after another. If the gateway or mask check throws, the host
   * name and address set in the first two steps stay on the system object.
   */
  private void validateConfig() throws IOException, AcsException
  {
    // This must run before setIp below, so that the value recorded comes from the address the
    // system had before the displayed text replaces it.
    m_sys.setStsHostName(m_sys.getIp().getMostAccurateAddress());
    
    // rebuild the IP/hostname from the displayed values
    m_sys.setIp(AcsInetAddress.getFromHostnameAndIP(m_textHostName.getText(), m_textIP.getText()));
    
    // gateway
    String l_gate = m_textGateway.getText().trim();
    // Text that is empty after trimming, such as "   ", gets the not-specified error. Otherwise
    // the text must parse as IPv4.
    if (!AcsStringUtil.isValidNonEmptyString(l_gate)) {
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_oc.MSG_GATEWAY_NOT_SPECIFIED));
    } else {
      // must be an IPv4 address
      try {
        // The parsed value is discarded. The call is used only for its BadIPAddressException,
        // which is rewrapped with the invalid-gateway message and keeps the original cause.
        AcsInetAddress.parseIPv4Address(l_gate);
      } catch(AcsInetAddress.BadIPAddressException bip) {
        throw new AcsException(bip, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_oc.MSG_GATEWAY_SPECIFIED_INVALID));
      }
    }
    // The address object is built from the typed text without a name lookup.
    m_sys.setRouter(AcsInetAddress.getFromHostnameOrIpNoLookup(l_gate)); 

    //subnet
    String l_mask = m_textSubnet.getText().trim();
    // The same two checks as for the gateway: first not blank, then parseable as IPv4, each with
    // its own subnet message.
    if (!AcsStringUtil.isValidNonEmptyString(l_mask)) {
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_oc.MSG_SUBNET_NOT_SPECIFIED));
    } else {
      // must be an IPv4 address
      try {
        AcsInetAddress.parseIPv4Address(l_mask);
      } catch(AcsInetAddress.BadIPAddressException bip) {
        throw new AcsException(bip, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_oc.MSG_SUBNET_SPECIFIED_INVALID));
      }
    }
    m_sys.setMask(AcsInetAddress.getFromHostnameOrIpNoLookup(l_mask));
  }

  /** {@inheritDoc} */
  public Component getDisplayableComponent()
  {
    return this;
  }

  /** {@inheritDoc} */
  public Collection<Component> getComponentsToTreatLikeNextButton()
  {
    // Only the two editable fields are handed to the wizard for Next-button handling; the
    // read-only labels are not.
    return Arrays.asList(new Component[]{m_textGateway, m_textSubnet});
  }

  /** {@inheritDoc} */
  public void setWizardController(AcsWizard.WizardController a_controller)
  {
    // Must be called before aboutToDisplay, which enables Next and Back through this controller.
    this.m_wizController = a_controller;
  }
}
