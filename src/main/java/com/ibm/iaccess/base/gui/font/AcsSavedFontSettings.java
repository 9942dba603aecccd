/*
 * Stores a named font preference: family, size, bold, italic and a customized flag, kept as
 * key/value entries through the AcsAbstractSavable base class. Unset values fall back to a default
 * JLabel font captured when the class loads. get loads the instance saved under a key from the
 * environment's settings manager, or creates a new one. getSavedFontOrNull turns the stored values
 * into a Font only when the customized flag is set.
 */
package com.ibm.iaccess.base.gui.font;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;

import java.awt.Font;

import javax.swing.JLabel;

@Copyright("Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n")
public class AcsSavedFontSettings extends AcsAbstractSavable
{

	/**
	 * Entry keys under which the base class stores each value.
	 */
	private static String KEY_FONT_NAME  = "name";
	private static String KEY_FONT_SIZE  = "size";
	private static String KEY_IS_FONT_BOLD  = "bold";
	private static String KEY_IS_FONT_CUSTOMIZED  = "customized";
	private static String KEY_IS_FONT_ITALIC  = "italic";

	private String m_uniqueKey;
	/**
	 * Default JLabel font taken once at class load; null if creating the label throws.
	 */
	private static final Font g_fallback;
	static
	{
		Font f;
		try
		{
			f = new JLabel().getFont();
		}
		catch (Exception e)
		{
			f = null;
		}
		g_fallback = f;
	}

	/**
	 * No-argument constructor. Use the static factory method
	 * {@link AcsSavedFontSettings#get(String)} to retrieve instances of this class.
	 */
	public AcsSavedFontSettings()
	{
	}

	/**
	 * Not-found and any other lookup failure both give a new instance with the key; other failures
	 * are logged first.
	 */
	public static AcsSavedFontSettings get(String uniqueKey)
	{
		AcsSavedFontSettings fontSettings;
		try
		{
			fontSettings = (AcsSavedFontSettings) AcsEnvironment.getEnvironment().getSettingsManager().getSavable(AcsSavedFontSettings.class, uniqueKey);
		}
		catch (AcsSavableNotFoundException nfExc)
		{
			fontSettings = new AcsSavedFontSettings(uniqueKey);
		}
		catch (Exception e)
		{
			AcsLogUtil.logWarning(e);
			fontSettings = new AcsSavedFontSettings(uniqueKey);
		}
		return fontSettings;
	}

	/**
	 * No values are stored yet, so each getter returns its fallback until a setter runs.
	 */
	public AcsSavedFontSettings(String uniqueKey)
	{
		m_uniqueKey = uniqueKey;
	}

	@Override
	public void prepareForSave()
	{
	}

	public boolean getFontIsBold()
	{
		return super.getBooleanValue(KEY_IS_FONT_BOLD, g_fallback.isBold());
	}

	public boolean getFontIsItalic()
	{
		return super.getBooleanValue(KEY_IS_FONT_ITALIC, g_fallback.isItalic());
	}

	public String getFontName()
	{
		return super.getStringValue(KEY_FONT_NAME, g_fallback.getFamily());
	}

	public int getFontSize()
	{
		return super.getIntValue(KEY_FONT_SIZE, g_fallback.getSize());
	}

	public boolean getIsFontCustomized()
	{
		return super.getBooleanValue(KEY_IS_FONT_CUSTOMIZED, false);
	}

	@Override
	public String getUniqueKey()
	{
		return m_uniqueKey;
	}

	@Override
	public void restoreBegin()
	{
	}

	@Override
	public void restoreDone(String uniqueKey) throws AcsCorruptedSavableException
	{
		// An instance made by the no-argument constructor has no key, so restore supplies it here.
		m_uniqueKey = uniqueKey;
	}

	public void setFontIsBold(boolean value)
	{
		super.setBooleanValue(KEY_IS_FONT_BOLD, value);
	}

	public void setFontIsItalic(boolean value)
	{
		super.setBooleanValue(KEY_IS_FONT_ITALIC, value);
	}

	public void setFontName(String name)
	{
		super.setStringValue(KEY_FONT_NAME, name);
	}

	public void setFontSize(int size)
	{
		super.setIntValue(KEY_FONT_SIZE, size);
	}

	public void setIsFontCustomized(boolean value)
	{
		super.setBooleanValue(KEY_IS_FONT_CUSTOMIZED, value);
	}

	/**
	 * Returns null when customizing is off or the Font constructor throws. For example, stored
	 * values "Serif", 14, bold and not italic give Serif, style BOLD 1, size 14.
	 */
	public Font getSavedFontOrNull()
	{
		if (!getIsFontCustomized())
			return null;
		String font = getFontName();
		int size = getFontSize();
		int formatting = Font.PLAIN;
		if (getFontIsBold())
			formatting |= Font.BOLD;
		if (getFontIsItalic())
			formatting |= Font.ITALIC;
		try
		{
			return new Font(font, formatting, size);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
