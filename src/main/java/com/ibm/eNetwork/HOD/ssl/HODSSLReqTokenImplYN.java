/*
 * Asks a modal yes/no question whose title is the client certificate text. Closing the dialog
 * without answering counts as no, because only YES_OPTION gives true.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Asks a yes/no question about the client certificate.
 */
public class HODSSLReqTokenImplYN
{
  private Frame parent;
  private Environment environment;

  public HODSSLReqTokenImplYN(Frame parent, Environment environment)
  {
    this.parent = parent;
    this.environment = environment;
  }

  /** True when the user answers yes. */
  public boolean show(String message)
  {
    return JOptionPane.showConfirmDialog(parent, message, environment.getMessage("hod", "KEY_SSL_CLIENT_CERTIFICATE"),
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
  }
}
