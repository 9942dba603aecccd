/*
 * Base panel for one page of the system dialog; the dialog loads each tab with setTabInformation,
 * checks validateTabFields before leaving it, writes it back with saveTabChanges and calls
 * requestTabFocus when resetting.
 */
package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsInsetPanel;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public abstract class AcsTab extends AcsInsetPanel
{	
    private static final long serialVersionUID = 1L;
    
	public AcsTab()
	{
		super();
	}

	public AcsTab(final int top, final int left, final int bottom, final int right)
	{
    	super(top, left, bottom, right);
	}
	
	/* ***************************************************************
	 * UNIQUE TAB INTERFACE METHODS.  SUBCLASS MUST IMPLEMENT THESE.
	 * *************************************************************** */
	protected abstract void setTabInformation(AcsSystemConfig sysConfig);
	
	/**
	 * Returning false stops the dialog's save, and tabs after this one are not written.
	 */
	protected abstract boolean saveTabChanges(AcsSystemConfig sysConfig);
	
	protected abstract void requestTabFocus();

	/**
	 * Returning false keeps this tab as the validation baseline on the next tab change.
	 */
	protected abstract boolean validateTabFields();
}
