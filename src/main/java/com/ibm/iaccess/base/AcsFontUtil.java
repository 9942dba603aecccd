/*
 * Registers TrueType fonts from the locations listed in the fonts property with the local graphics
 * environment, and lists installed font families that render at fixed width. The one enum constant
 * holds no state; every method is static.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsProperties;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsFontUtil implements AcsConstants
{
	INSTANCE; // enforces singleton pattern

	/**
	 * Both strings are six characters, one narrow-glyph and one wide-glyph; their widths are equal
	 * only when every glyph has the same width.
	 */
	public static boolean isFontFixedWidth(Font font) {
		FontMetrics fontMetrics = new Canvas().getFontMetrics(font);

		return fontMetrics.stringWidth("il!.,i") == fontMetrics.stringWidth("ABC123");
	}

	public static void registerSideLoadedFonts() {
		GraphicsEnvironment localGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		for (Font font : getSideLoadedFonts()) {
			// The result is logged, not acted on, so a font that fails to register leaves the
			// others in place.
			boolean registerFont = localGraphicsEnvironment.registerFont(font);
			AcsLogUtil.logFine("Registered side-loaded font '" + font + "'. success=" + registerFont);
		}
	}

	private static List<Font> getSideLoadedFonts() {
		List<Font> fonts = new LinkedList<Font>();
		AcsProperties properties = AcsProperties.getProperties();

		// The property is split on ';', and blank entries are skipped; a location that cannot
		// become a URL is logged and skipped.
		for (String fontProviderLocation : properties.getFonts().split(";")) {
			if (!AcsStringUtil.isValidNonEmptyString(fontProviderLocation)) {
				continue;
			}

			URL locationURL;
			try {
				locationURL = AcsEnvironment.getURLForConfigString(fontProviderLocation);
			} catch (Exception exc) {
				AcsLogUtil.logWarning(exc);
				continue;
			}

			try {
				AcsFile file = new AcsFile(locationURL.toURI());

				// A file gives one font and a directory gives every ".ttf" file inside it; a
				// location that does not exist adds nothing.
				if (file.exists()) {
					if (file.isFile()) {
						fonts.add(Font.createFont(Font.TRUETYPE_FONT, file));

					} else if (file.isDirectory()) {
						AcsFile[] fontFiles = file.listFilesEndingWithLiteral(".ttf", false);
						for (AcsFile fontFile : fontFiles) {
							fonts.add(Font.createFont(Font.TRUETYPE_FONT, fontFile));
						}
					}
				}

			} catch (IllegalArgumentException ia) {
				AcsLogUtil.logFine(ia);
				// Reached when building a file from the URL throws IllegalArgumentException;
				// errors here are only logged.
				try { // last attempt: read the font straight from the URL
					fonts.add(Font.createFont(Font.TRUETYPE_FONT, locationURL.openStream()));

				} catch (Exception exc) {
					AcsLogUtil.logWarning(exc);
				}

			} catch (Exception exc) {
				AcsLogUtil.logWarning(exc);
			}
		}

		return fonts;
	}

	public static String[] getAllFixedWidthFonts() {
		List<String> fonts = new ArrayList<String>();

		GraphicsEnvironment graphicsEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		for (String sysFamilies : graphicsEnv.getAvailableFontFamilyNames()) {
			// Only the family is tested; size 12 merely supplies metrics for the width check.
			Font font = new Font(sysFamilies, Font.PLAIN, 12); // size here is irrelevant

			if (AcsFontUtil.isFontFixedWidth(font)) {
				fonts.add(sysFamilies);
			}
		}

		return fonts.toArray(new String[0]);
	}
}
