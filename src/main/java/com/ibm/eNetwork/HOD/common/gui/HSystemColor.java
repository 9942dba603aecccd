/*
 * Thirteen shared colours that start as the AWT SystemColor values. retrieveColorsFromUIDefaults
 * replaces each with the Color that the given defaults table, or the UIManager when the table is
 * null, holds under the same name. A missing key, or one holding something other than a Color,
 * keeps the current value, so a second call changes only the colours the new table has.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * The colours the widgets paint with. They start as the AWT system colours and can be taken from
 * a look and feel's defaults.
 */
public class HSystemColor {

	/**
	 * Public and mutable: readers see whatever the last retrieve set.
	 */
	public static Color activeCaption = SystemColor.activeCaption;
	public static Color control = SystemColor.control;
	public static Color controlDkShadow = SystemColor.controlDkShadow;
	public static Color controlHighlight = SystemColor.controlHighlight;
	public static Color controlLtHighlight = SystemColor.controlLtHighlight;
	public static Color controlShadow = SystemColor.controlShadow;
	public static Color controlText = SystemColor.controlText;
	public static Color textHighlight = SystemColor.textHighlight;
	public static Color textHighlightText = SystemColor.textHighlightText;
	public static Color textInactiveText = SystemColor.textInactiveText;
	public static Color textText = SystemColor.textText;
	public static Color window = SystemColor.window;
	public static Color windowText = SystemColor.windowText;

	/** Takes every colour the table holds under its look-and-feel key. */
	public static void retrieveColorsFromUIDefaults(UIDefaults table) {
		activeCaption = pick(table, "activeCaption", activeCaption);
		control = pick(table, "control", control);
		controlDkShadow = pick(table, "controlDkShadow", controlDkShadow);
		controlHighlight = pick(table, "controlHighlight", controlHighlight);
		controlLtHighlight = pick(table, "controlLtHighlight", controlLtHighlight);
		controlShadow = pick(table, "controlShadow", controlShadow);
		controlText = pick(table, "controlText", controlText);
		textHighlight = pick(table, "textHighlight", textHighlight);
		textHighlightText = pick(table, "textHighlightText", textHighlightText);
		textInactiveText = pick(table, "textInactiveText", textInactiveText);
		textText = pick(table, "textText", textText);
		window = pick(table, "window", window);
		windowText = pick(table, "windowText", windowText);
	}

	private static Color pick(UIDefaults table, String key, Color old) {
		// Example: with a null table and a look and feel whose "control" entry is a Color, control
		// becomes that Color; an absent "window" entry leaves window as before.
		Object o = (table != null) ? table.get(key) : UIManager.get(key);
		return (o instanceof Color) ? (Color) o : old;
	}
}
