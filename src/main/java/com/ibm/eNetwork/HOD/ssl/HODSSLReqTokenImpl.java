/*
 * Shows the token request dialog and reports whether it ended without a cancel. The dialog reports
 * a cancel by calling back into setDlgCancelClicked. reqToken reads the flag only after show
 * returns.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.Frame;

public class HODSSLReqTokenImpl
{
  // this instance can be used multiple times - cancelClicked is reset
  // on each reqToken() call

  private boolean cancelClicked;  // set by the ImplSRC dialog manager
  
  public HODSSLReqTokenImpl()
  {
  }

  // This is called by the ImplSRC dialog when the cancel button is pressed
  public void setDlgCancelClicked(boolean clicked)
  {
    cancelClicked = clicked;
  }

  /**
   * Synchronized so that two overlapping requests cannot reset or read each other's cancel flag.
   * Returns true unless the dialog set the flag during show.
   */
  public synchronized boolean reqToken(HODSSLIntf sslIntf, Environment environment, Frame parentFrame)
  {
    cancelClicked = false;
  
    // Show the request dialog; it calls setDlgCancelClicked(true) when
    // cancelled, so cancelClicked is checked once show() returns
    new HODSSLReqTokenImplSRC(this, parentFrame, sslIntf, environment).show();

    return !cancelClicked;
  }
}
