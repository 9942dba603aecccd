/*
 * Holds poppad buttons in a grid sized to the maximum rows and columns. The add method records
 * each button by position so that getButton can look it up later.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

class HODCustomizePanel extends HPanel
{

	HODPoppadButton  myButtons[][] = new HODPoppadButton[HODPoppad.getMaxNumberOfRows()][HODPoppad.getMaxNumberOfCols()];


	void add(HODPoppadButton b, int row, int col)
	{
		super.add(b);
		myButtons[row][col] = b;
	}


	HODPoppadButton getButton(int row, int col)
	{
		return myButtons[row][col];
	}
}
