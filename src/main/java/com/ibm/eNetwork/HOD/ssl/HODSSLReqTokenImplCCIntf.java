/*
 * Contract for a dialog that takes a Config, shows itself and reports its closing action.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.gui.HDialog;

public interface HODSSLReqTokenImplCCIntf
{
  public void setConfig(Config config);
  public HDialog getDialog();
  public void show();
  public int getAction();
}
