/*
 * Setters for justification, color and font, shared by the tooltip elements that
 * DbuMultiLineToolTipUI styles from markup tags.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface DbuLineElement
{
	/**
	 * These must stay in ascending order, because DbuLine rejects any value outside LEFT..RIGHT.
	 */
	static final int LEFT = 0;
	static final int CENTER = 1;
	static final int RIGHT = 2;

	/**
	 * @param j					Justification
	 */
	public void setJustification(int j);
	/**
	 * 
	 * @return					Justification
	 */
	public int getJustification();

	/**
	 * @param c					Color
	 */
	public void setColor(Color c);
	/**
	 * 
	 * @return					Color
	 */
	public Color getColor();

	/**
	 * @param font				Font
	 * @param metrics			Font metrics
	 */
	public void setFont(Font font, FontMetrics metrics);
}
