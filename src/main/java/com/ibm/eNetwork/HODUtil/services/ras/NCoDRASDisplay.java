package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * This is the interface to a class responsible for displaying the server RAS-GUI.
 *
 */
public interface NCoDRASDisplay
{  
  public void show();
  public void hide();
  public void update();
  public void saveToLocalFile(String filename);
  /**
   * NCoDRASAdmin.setGUIStatus forwards its value here unchanged.
   */
  public void setStatus(double date);
}
