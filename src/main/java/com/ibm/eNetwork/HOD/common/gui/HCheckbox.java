/*
 * Gives JCheckBox the AWT Checkbox style of setState, getState and checkbox-group methods. It
 * suppresses item events caused by programmatic state changes through the fire flag, while
 * processItemEvent still forwards an event unconditionally. Focus requests go through
 * BaseEnvironment.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;

public class HCheckbox extends JCheckBox {

    /**
     * Cleared only while setState runs; every constructor calls setState, so it is true once
     * construction finishes.
     */
    boolean fire = false;
    HCheckboxGroup group = null;

	public HCheckbox() {
	    this.setState(false);
	}

	public HCheckbox(String labelStr) {
	    this(labelStr, false);
	}

    public HCheckbox(String labelStr, boolean state) {
		super(labelStr);
		this.setState(state);
	}

	/**
	 * group must be non-null because add is called on it; the same holds for setCheckboxGroup.
	 */
	public HCheckbox(String labelStr, boolean state, HCheckboxGroup group) {
		super(labelStr);
		this.setState(state);
		this.group = group;
		group.add(this);
	}

	public HCheckbox(String labelStr, HCheckboxGroup group, boolean state) {
		this(labelStr, state, group);
	}

	public void setState(boolean state) {
	   fire = false; // don't fire item events while setting the state
	   super.setSelected(state);
	   fire = true;
	}
	public boolean getState() { return(super.isSelected()); }

	/**
	 * Does not take this box out of any group it was added to earlier; g must be non-null.
	 */
	public void setCheckboxGroup(HCheckboxGroup g) {
	   group = g;
	   group.add(this);
	}

	public HCheckboxGroup getCheckboxGroup() {
	   return(group);
	}

	public void fireItemStateChanged(ItemEvent e) {
	    if (fire) super.fireItemStateChanged(e);
	}
	public void processItemEvent(ItemEvent e) { super.fireItemStateChanged(e); }

	public void setAccessDesc(String s) {
	   super.getAccessibleContext().setAccessibleDescription(s);
    }
    
	public void setAccessName(String s) {
		super.getAccessibleContext().setAccessibleName(s);
    }

	public void requestFocus() {
		BaseEnvironment.requestFocus(this);
	}

}
