/*
 * An image icon that swaps between a busy image and a stopped image. Both images are loaded once
 * when the class initializes and are shared by all instances. Swapping only changes the image, so
 * a component showing the icon must repaint to show the change.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Image;

import javax.swing.ImageIcon;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsBusyIcon extends ImageIcon {
	private static final long serialVersionUID = 1L;

	private static final Image m_stoppedImage = com.ibm.iaccess.base.AcsJarAccessor.getIconFromMrmResourcesIcons("ping_canceled.gif").getImage();
	private static final Image m_goingImage = com.ibm.iaccess.base.AcsJarAccessor.getAcsBusyIcon().getImage();

	public  AcsBusyIcon()
	{
		this(true);
	}
	
	/**
	 * The no-argument constructor starts in the busy state.
	 */
	public AcsBusyIcon(boolean going)
	{
		super(going ? m_goingImage : m_stoppedImage);
	}

	/**
	 * Returns this, so an icon can be started in the same expression that uses it.
	 */
	public  AcsBusyIcon startAnimation()
	{
		super.setImage(m_goingImage);
		return this;
	}

	public void stopAnimation()
	{
		super.setImage(m_stoppedImage);
	}

}
