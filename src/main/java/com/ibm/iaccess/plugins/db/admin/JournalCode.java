/*
 * Holds a journal code and its description as a fixed pair, and builds tooltip text by passing the
 * code as argument 0 and the description as argument 1 of a shared message pattern.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.Utils;

import java.text.MessageFormat;

/**
 * An immutable journal code made of the code and its description.
 */
class JournalCode
{
	private final String code;
	private final String description;

	/**
	 * Neither value is checked, so a null is kept as given.
	 */
	public JournalCode(String code, String description)
	{
		super();
		this.code = code;
		this.description = description;
	}

	/**
	 * @return the code
	 */
	public String getCode()
	{
		return code;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return The appropriate tooltip text
	 */
	public String getHintText()
	{
		// The hint is the code and description inserted into the generic title message.
		return MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), code, description); //$NON-NLS-1$
	}
}
