package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CfgPanelPads extends CfgPanelBase implements ItemListener 
{

    private HChoice padsChoice;

    CfgPanelPads(PoppadCfgPanel cfgPanel, String key)
    {
	super(cfgPanel, key);

	String msg = HODPoppad.getMessage("POPPAD_NUM_OF_PADS_COLON");

	HLabel lbl = new HLabel(msg);
	lbl.setAccessDesc(msg);

	// The range starts at 1, so zero pads cannot be chosen.
	padsChoice = CfgPanelBase.createChoice(1, HODPoppad.getSupportedNumberOfPads());
	padsChoice.addItemListener(this);
	lbl.createAssociation(padsChoice);

	add(new HLabel(" "), 0,0,3,1);
	add(lbl, 0,1,3,1);
	addx(padsChoice);

    }

    void setNumberOfPads(int n)
    {
	String s = Integer.toString(n);
	padsChoice.select(s);
	// Each call adds this listener again, so after repeated calls one selection notifies cfgPanel
	// several times.
	padsChoice.addItemListener(this);
    }

    int getPadsAsInt()
    {
	return convertToInt((String)padsChoice.getSelectedItem());
    }


    /**
    * Invoked when an item has been selected or deselected.  If the
    * state change is ItemEvent.SELECTED, notify the cfgpanel of the
    * new number of selected pads.
    * @param e the event to be processed
    */
    public void itemStateChanged(ItemEvent e)
    {
	// Only SELECTED events are forwarded, so a change sends one notification instead of a deselect
	// plus a select.
	if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() == padsChoice)
	    cfgPanel.numberOfPadsChanged(getPadsAsInt());
    }

}
