/*
 * Notebook look that replaces the NBOS2Look binding with a solid dark bar 14 pixels thick, set 8
 * pixels in from the edge. Both overrides fill the whole given length less one pixel.
 */
package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.Notebook;

import java.awt.Graphics;

public class NBBoundLook extends NBOS2Look
{
	private static String licenseText =
		"\r\n" +
		"\r\n" +
		"Licensed Materials - Property of Example Vendor.\r\n" +
		"(C) Copyright Example Vendor 1997\r\n" +
		"All Rights Reserved US Government Users Restricted Rights -\r\n" +
		"Use, duplication or disclosure\r\n" +
		"restricted by GSA ADP Schedule Contract\r\n" +
		"with Example Vendor.\r\n" +
		"\r\n";

	public NBBoundLook(Notebook parent)
	{
		super (parent);
	}

	protected void drawVerticalSpiral(Graphics graphics, int y, int height)
	{

		 graphics.setColor(HSystemColor.controlDkShadow);
		 // The bar covers x 8 to 21, from y to y + height - 2.
		 graphics.fillRect(8, y, 14, height-1);
	}

	protected void drawHorizontalSpiral(Graphics graphics, int x, int width)
	{ 
 
		graphics.setColor(HSystemColor.controlDkShadow);
		// Same bar turned sideways: y 8 to 21, from x to x + width - 2.
		graphics.fillRect(x, 8, width-1, 14);
	}
}
