/*
 * Contract for the file-type list dialog: load and read a comma-separated list, show it, then
 * check OK.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HDialog;

public interface FTPDefineAsciiTypesIntf
	{
	public HDialog getDialog();
	public void setAsciiTypes(String list);
	public String getAsciiTypes();
	public void pack();
	public void show();
	public boolean isOK();
 }
