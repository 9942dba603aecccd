/*
 * Colour tab of the poppad configuration. A choice of ten element names picks which part of the
 * pad the shared JColorChooser edits. Each colour change in the chooser's selection model goes to
 * the owning PoppadCfgPanel for elements 0 to 5. The single-button elements 6 to 9 are not applied
 * here: other code tests for them with the isSingleButtons queries and reads the colour through
 * getColorSelected.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CfgPanelColor extends CfgPanelBase implements ChangeListener 
{


	private JColorChooser colorChooser = new JColorChooser();
	private ColorSelectionModel colorSelectionModel;
	private HChoice colorChoice;

	/**
	 * Order matters: a key's position is the choice index tested by stateChanged and isSelected,
	 * so inserting a key shifts every case that follows it.
	 */
	private static String [] elementKeys =
	{
		"POPPAD_WINDOW_BACKGROUND", //0
		"POPPAD_PAD_TEXT", //1
		"POPPAD_ALL_BUTTONS_FACE", //2
		"POPPAD_ALL_BUTTONS_HILIGHT", //3
		"POPPAD_ALL_BUTTONS_SHADOW", //4
		"POPPAD_ALL_BUTTONS_TEXT", //5
		"POPPAD_SINGLE_BUTTON_FACE", //6
		"POPPAD_SINGLE_BUTTON_HILIGHT", //7
		"POPPAD_SINGLE_BUTTON_SHADOW", //8
		"POPPAD_SINGLE_BUTTON_TEXT"	//9
	};


	CfgPanelColor(PoppadCfgPanel cfgPanel, String key)
	{
		super(cfgPanel, key);

		// Sets the chooser to the default button background before the listener is attached, so
		// this first colour never reaches stateChanged.
		resetColorChooser();
		colorChooser.setPreviewPanel(new HPanel());
		colorSelectionModel = colorChooser.getSelectionModel();
		colorSelectionModel.addChangeListener(this);

		colorChoice = new HChoice();
		int n = elementKeys.length;

		for (int i = 0; i < n; i++)
		{
			colorChoice.addItem(HODPoppad.getMessage(elementKeys[i]));
		}

		add(new HLabel(HODPoppad.getMessage("POPPAD_ELEMENTS_COLON")), 0,0, 1,1,0);
		addx(colorChoice,3,2);

		add(colorChooser, 0,1, 4,4);
	}

	private int selectedIndex()
	{
		return colorChoice.getSelectedIndex();
	}


	public void stateChanged(ChangeEvent e)
	{
		if (e.getSource() == colorSelectionModel)
		{
			Color c = colorSelectionModel.getSelectedColor();

			// Indexes 3 and 4 call the set-only methods, while 0, 1, 2 and 5 call the set-and-save
			// variants; any other index does nothing here.
			switch (selectedIndex())
			{
				case 0:
					cfgPanel.setAndSaveWindowBackground(c);
					break;
				case 1:
					cfgPanel.setAndSavePadTextForeground(c);
					break;
				case 2:
					cfgPanel.setAndSaveAllButtonsBackground(c);
					break;
				case 3:
					cfgPanel.setAllButtonsHighlight(c);
					break;
				case 4:
					cfgPanel.setAllButtonsShadow(c);
					break;
				case 5:
					cfgPanel.setAndSaveAllButtonsForeground(c);
					break;
			}
		}
	}

	Color getColorSelected()
	{
		return colorChooser.getColor();
	}


	private boolean isSelected(int n)
	{
		return selectedIndex() == n;
	}


	boolean isSingleButtonsFaceSelected()
	{
		return isSelected(6);
	}

	boolean isSingleButtonsHilghtSelected()
	{
		return isSelected(7);
	}

	boolean isSingleButtonsShadowSelected()
	{
		return isSelected(8);
	}

	boolean isSingleButtonsTextSelected()
	{
		return isSelected(9);
	}


	void resetColorChooser()
	{
		if (colorChooser != null)
		{
			colorChooser.setColor(HODPoppadButton.getDefaultButtonBackground());
		}
	}
}
