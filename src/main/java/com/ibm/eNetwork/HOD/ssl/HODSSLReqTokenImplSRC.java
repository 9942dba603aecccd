/*
 * Holds what is needed to show the client certificate dialog for one pending request. It marks
 * that request cancelled when the dialog ends with anything but OK. getMsgText gives the text of a
 * certificate handling error, or an empty string when there is none.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.Frame;

/**
 * Asks for the client certificate the server requested: shows the certificate settings dialog and
 * tells the request whether the user cancelled.
 */
public class HODSSLReqTokenImplSRC
{
  private HODSSLReqTokenImpl request;
  private Frame parent;
  private HODSSLIntf sslIntf;
  private Environment environment;

  public HODSSLReqTokenImplSRC(HODSSLReqTokenImpl request, Frame parent, HODSSLIntf sslIntf, Environment environment)
  {
    this.request = request;
    this.parent = parent;
    this.sslIntf = sslIntf;
    this.environment = environment;
  }

  /** Shows the settings dialog and waits for the answer. */
  public void show()
  {
    HODSSLReqTokenImplCC cc = new HODSSLReqTokenImplCC(parent, sslIntf,
        environment.getMessage("hod", "KEY_SSL_CLIENT_CERTIFICATE"), environment);
    // getAction is read as soon as show returns, so this relies on show returning only after the
    // user has answered.
    cc.show();
    // Any action other than OK_PRESSED counts as a cancel; OK leaves the request's flag untouched.
    if (cc.getAction() != HODSSLReqTokenImplCC.OK_PRESSED)
      request.setDlgCancelClicked(true);
  }

  /** The text of an error of the certificate handling. */
  public static String getMsgText(ECLErr e)
  {
    return (e == null) ? "" : e.GetMsgText();
  }
}
