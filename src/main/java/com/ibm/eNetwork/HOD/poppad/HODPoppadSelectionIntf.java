/*
 * Lets the selection panel switch pads and read the current pad and config.
 */
package com.ibm.eNetwork.HOD.poppad;

public interface HODPoppadSelectionIntf 
{
   public void showPad(int i);
   public void showPad(int i, int x, int y);
   public int getPadSelected();
   public HODPoppadConfig getConfig();
}
