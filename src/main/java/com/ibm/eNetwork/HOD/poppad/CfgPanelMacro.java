/*
 * Macro tab of the poppad configuration. It shows a MacroListPanel over the session's macro
 * manager and passes the chosen macro's name, parameter and location to the owning panel. The list
 * is built only when the manager is a concrete MacroManager. Otherwise a message is printed and
 * the tab stays empty.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroListPanel;

import java.awt.Frame;

class CfgPanelMacro extends CfgPanelBase
{

	private MacroListPanel macroListPanel;

	CfgPanelMacro(PoppadCfgPanel cfgPanel, String key, HDialog parent,
		Frame parentFrame, NCoDMsgLoader viewMsgLoader, MacroIntf macroIntf)
	{
		super(cfgPanel, key);
		init(parent, parentFrame, viewMsgLoader, macroIntf);
	}

	private void init(HDialog parent, Frame parentFrame,
		NCoDMsgLoader viewMsgLoader, MacroIntf macroIntf)
	{
		MacroManagerIntf macroMgr = macroIntf.getMacroManager();

		if(macroMgr instanceof MacroManager){
			MacroManager manager = (MacroManager)macroMgr;
			macroListPanel = new MacroListPanel(parent, parentFrame,
				viewMsgLoader, manager);
			add(macroListPanel, 0,0,1,4,1.0,1.0, 2);
		} else
			System.out.println("macroMgr is not an instance of MacroManager.");
	}

	/**
	 * When no list was built, the getters below return null, or -1 for the location, so callers
	 * must expect these values.
	 */
	private boolean hasMacroList()
	{
		return macroListPanel != null;
	}

	String getMacroSelected()
	{
		return hasMacroList() ? macroListPanel.getSelectedMacroName() : null;
	}

	String getMacroParameter()
	{
		return hasMacroList() ? macroListPanel.getParam() : null;
	}

	int getMacroLocation()
	{
		return hasMacroList() ? macroListPanel.getSelectedMacroLocation() : -1;
	}

	void saveUserLocs()
	{
		macroListPanel.saveUserLocs();
	}

}
