/*
 * ImageIcon subclass with only an Image constructor.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Image icon of the H widget set.
 */
public class HImageIcon extends ImageIcon {

	public HImageIcon(Image image) {
		super(image);
	}
}
