/*
 * Lets callers show the PKCS#11 setup dialog and read which action closed it.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.gui.HDialog;

public interface HODSSLPKCS11SetupDlgIntf
{
  public HDialog getDialog();
  public void show();
  public int getAction();
}
