/*
 * Size tab of the poppad configuration. It offers two numeric choices for rows and columns, from 1
 * up to HODPoppad's maximum row and column counts. A new selection in either choice is reported
 * straight to the owning PoppadCfgPanel through itemStateChanged.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CfgPanelSize extends CfgPanelBase implements ItemListener 
{

    private HChoice rowsChoice, colsChoice;

    CfgPanelSize(PoppadCfgPanel cfgPanel, String key)
    {
	super(cfgPanel, key);

	String msg = HODPoppad.getMessage("POPPAD_NUM_OF_ROWS_COLON");
	HLabel lbl1 = new HLabel(msg);
	lbl1.setAccessDesc(msg);
	rowsChoice = CfgPanelBase.createChoice(1,HODPoppad.getMaxNumberOfRows());
	rowsChoice.addItemListener(this);
	lbl1.createAssociation(rowsChoice);

	msg = HODPoppad.getMessage("POPPAD_NUM_OF_COLS_COLON");
	HLabel lbl2 = new HLabel(msg);
	lbl2.setAccessDesc(msg);
	colsChoice = CfgPanelBase.createChoice(1,HODPoppad.getMaxNumberOfCols());
	colsChoice.addItemListener(this);
	lbl2.createAssociation(colsChoice);


	// Blank labels above and below pad the two label-and-choice rows vertically.
	add(new HLabel(" "), 0,0);
	add(lbl1, 0,1,3,1);
	addx(rowsChoice);
	add(lbl2, 0,2,3,1);
	addx(colsChoice);

	addy(new HLabel(" "));
    }


    void setNumberOfRows(int n)
    {
	String s = Integer.toString(n);
	rowsChoice.select(s);
    }

    void setNumberOfCols(int n)
    {
	String s = Integer.toString(n);
	colsChoice.select(s);
    }


    /**
     * Parses the selected item's text; a missing or non-numeric item yields 1 through
     * convertToInt.
     */
    int getRowsAsInt()
    {
	return convertToInt((String)rowsChoice.getSelectedItem());
    }


    int getColsAsInt()
    {
	return convertToInt((String)colsChoice.getSelectedItem());
    }


    /**
    * Invoked when an item has been selected or deselected.  If the
    * state change is ItemEvent.SELECTED, examine the source and
    * process the appropriate event.
    * @param e the event to be processed
    */
    public void itemStateChanged(ItemEvent e)
    {
	// DESELECTED events are ignored, so each change notifies the config panel once, with the newly
	// selected value.
	if (e.getStateChange() == ItemEvent.SELECTED)
	{	    	
	    if (e.getSource() == rowsChoice)
		cfgPanel.numberOfRowsChanged(getRowsAsInt());
	    else if (e.getSource() == colsChoice)
		cfgPanel.numberOfColsChanged(getColsAsInt());
	}
    }

}
