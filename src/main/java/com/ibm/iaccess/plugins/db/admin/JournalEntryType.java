/*
 * Immutable holder of a journal entry type's code, type and description, with getHintText building
 * tooltip text from the type and description.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.Utils;

import java.text.MessageFormat;

class JournalEntryType
{
	private final String code;
	private final String entryType;
	private final String description;

	public JournalEntryType(String code, String entryType, String description)
	{
		super();
		this.code = code;
		this.entryType = entryType;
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
	 * @return the entryType
	 */
	public String getEntryType()
	{
		return entryType;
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
		// The entry type fills the first placeholder of the generic title message and the
		// description fills the second.
		return MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), entryType, description); //$NON-NLS-1$
	}
}
