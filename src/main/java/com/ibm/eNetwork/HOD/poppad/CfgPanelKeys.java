/*
 * Keys tab of the poppad configuration. It embeds a ToolbarFunctionPanel built over the given
 * KeyPanel and serves as that panel's ToolbarDialogIntf host. It hands the function panel an add
 * button and two read-only text fields for the description and the button text. The dialog
 * callbacks report no dialog window and no OK state.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.KeyPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.ToolbarDialogIntf;
import com.ibm.eNetwork.beans.HOD.ToolbarFunctionPanel;

import java.awt.Window;

class CfgPanelKeys extends CfgPanelBase implements ToolbarDialogIntf
{

	private HButton addBtn;
	private HTextField descripField, textField;
	private ToolbarFunctionPanel functionPanel;

	CfgPanelKeys(PoppadCfgPanel cfgPanel, String key, KeyPanel kp)
	{
		super(cfgPanel, key);
		init(kp);
	}

	private void init(KeyPanel kp)
	{
		addBtn = new HButton();
		descripField = new HTextField(30);
		descripField.setEditable(false);
		textField = new HTextField(30);
		textField.setEditable(false);
		functionPanel = new ToolbarFunctionPanel(Environment.createEnvironment(), kp, this, true);

		add(functionPanel, 0,0,1,4,1.0,1.0, 2);

		addy(new HLabel(HODPoppad.getMessage("POPPAD_DESCRIPTION_COLON")));
		addy(descripField);
		addy(new HLabel(HODPoppad.getMessage("POPPAD_BUTTON_TEXT_COLON")));
		addy(textField);
	}

	public HButton getAddBtnOnKeyTab()
	{
		return addBtn;
	}

	public HTextField getTextFdOnKeyTab()
	{
		return textField;
	}

	public HTextField getDescripFdOnKeyTab()
	{
		return descripField;
	}

	public void pack() {}

	public Window getDialog()
	{
		return null;
	}

	public boolean isLaunchDialog()
	{
		return false;
	}

	public boolean isOK()
	{
		return false;
	}

	public boolean isSavedWithOK()
	{
		return false;
	}


	private boolean isAddEnabled()
	{
		return addBtn.isEnabled();
	}

	/**
	 * Returns the selected function only while the add button is enabled; that button is the one
	 * handed to the function panel through getAddBtnOnKeyTab. Otherwise it returns null, so a
	 * disabled button means nothing is chosen.
	 */
	String getFunctionSelected()
	{
		return isAddEnabled() && functionPanel != null ?
		functionPanel.getSelectedFunction() : null;
	}

	/**
	 * Unlike getFunctionSelected, this ignores the add button state and has no null check on the
	 * function panel.
	 */
	String getCustomizedFunctionName()
	{
		return functionPanel.getSelectedItem();
	}


}
