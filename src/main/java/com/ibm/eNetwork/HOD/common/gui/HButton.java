/*
 * Extends JButton with a plain DefaultButtonModel, public hooks that fire action events directly,
 * accessibility setters, and focus requests routed through BaseEnvironment. Item events raised
 * while setEnabled runs are swallowed by the fire flag.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;

public class HButton extends JButton {

	/**
	 * Cleared only while setEnabled runs; both base constructors call setEnabled(true), so it is
	 * true once construction ends.
	 */
	boolean fire = false;

	public HButton() {
	   super();
	   super.setModel(new DefaultButtonModel());
	   this.setEnabled(true);
	}

	public HButton(String name) {
	    super(name);
	    super.setModel(new DefaultButtonModel());
	    this.setEnabled(true);
	}

	/**
	 * When useSuper is true, the label text also becomes the accessible description.
	 */
	public HButton(String name, boolean useSuper) {
	    this(name);
	    if (useSuper) setAccessDesc(name);
	}

	public void processActionEvent(ActionEvent e) { super.fireActionPerformed(e); }
	public void setEnabled(boolean b) {
		fire = false;
		super.setEnabled(b);
		fire = true;
	}
	public void fireItemStateChanged(ItemEvent e) {
	    if (fire) super.fireItemStateChanged(e);
	}

	public void setAccessName(String s) {
	  super.getAccessibleContext().setAccessibleName(s);
    }
	public void setAccessDesc(String s) {
	   super.getAccessibleContext().setAccessibleDescription(s);
    }
        public void sendActionPerformed(ActionEvent e) { super.fireActionPerformed(e); }

	public void requestFocus() {
		BaseEnvironment.requestFocus(this);
	}
	
}
