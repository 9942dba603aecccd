/*
 * Base of the poppad configuration tabs. Each tab keeps its owning PoppadCfgPanel and a label
 * looked up through HODPoppad.getMessage. Tabs also share a helper that parses choice text and a
 * factory for numeric choice lists.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.awt.HODGridBagPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HChoice;

import java.awt.Dimension;

abstract class CfgPanelBase extends HODGridBagPanel  
{

	private String label;

	PoppadCfgPanel cfgPanel;
	static Environment env = Environment.createEnvironment();


	CfgPanelBase(PoppadCfgPanel cfgPanel)
	{
		this.cfgPanel = cfgPanel;
	}

	CfgPanelBase(PoppadCfgPanel cfgPanel, String label)
	{
		this(cfgPanel);
		setLabel(HODPoppad.getMessage(label));
	}

	String getLabel()
	{
		return label;
	}

	void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * Falls back to 1 when the text is not a valid integer, so null or "abc" gives 1, while "3"
	 * gives 3.
	 */
	int convertToInt(String s)
	{
		int n = 1;
		try {
			n = Integer.valueOf(s).intValue();
		} catch (Exception e) {
		}
		return n;
	}


	/**
	 * Adds items min to max inclusive as text, so (1, 4) gives "1" to "4"; the preferred width is
	 * raised to at least 40.
	 */
	static HChoice createChoice(int min, int max)
	{
		HChoice c = new HChoice()
		{
			public Dimension getPreferredSize()
			{
				Dimension dim = super.getPreferredSize();
				if (dim.width < 40)
					dim.width = 40;
				return dim;
			}
		};

		for (int i = min; i <= max; i++ )
			c.addItem(String.valueOf(i));

		return c;
	}

}
