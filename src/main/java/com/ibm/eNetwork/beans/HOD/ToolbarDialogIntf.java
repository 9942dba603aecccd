/*
 * Declares what callers need from a toolbar dialog: sizing, packing and showing it, its Window,
 * whether it is a launch dialog, whether it closed with OK, and the add button and text fields on
 * its key tab.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.Window;

/**
 * 	This interface defines the methods a toolbar dialog class implements.
 *
*/
public interface ToolbarDialogIntf
{

	public void setSize(int width, int height);

	public void pack();

	public Window getDialog();

	public boolean isLaunchDialog();

	public void show();

	public boolean isOK();

	public boolean isSavedWithOK();

    public HButton getAddBtnOnKeyTab();
    public HTextField getTextFdOnKeyTab();
    public HTextField getDescripFdOnKeyTab();
	
}
