/*
 * Callback that a certificate information dialog calls with its token when the user presses OK.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

/**
 * Hears the client certificate settings being changed in a certificate information dialog.
 */
public interface HODSSLReqTokenSCLIntf
{
  public void tokenSettingsChanged(HODSSLTokenIntf newTokenInfo);
}
