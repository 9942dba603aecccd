/*
 * Backs the Sensitivity Level panel: load reads the level from the PermissionsObject's Permission
 * into m_level. The radio group reads and writes m_level through the key in LEVELS whose index is
 * the level. save writes to the host only when m_level differs from the Permission's value.
 */
package com.ibm.iaccess.permissions;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;

/**
 * The data bean of the Sensitivity Level panel (ChangeSensitivityLevel): the sensitivity level of
 * a document or folder, chosen among its radio buttons. OK sets it on the host.
 */
public class SensitivityLevelDataBean implements DataBean
{
	/** The panel's choices, by level (none, personal, private, confidential). */
	private static final String[] LEVELS = { "IDC_SL_NONE", "IDC_SL_PERSONAL", "IDC_SL_PRIVATE", "IDC_SL_CONFIDENTIAL" };

	private final PermissionsObject m_permissionsObject;
	private int m_level;

	public SensitivityLevelDataBean(PermissionsObject permissionsObject)
	{
		m_permissionsObject = permissionsObject;
	}

	public void load()
	{
		// This reads the Permission that was fetched when the PermissionsObject was made; there is
		// no new host call here.
		m_level = m_permissionsObject.getPermission().getSensitivityLevel();
	}

	public void save()
	{
		// Comparing with the Permission skips the host call when nothing changed; when something
		// did change, setSensitivityLevel commits and undoes a refused change.
		if (m_level != m_permissionsObject.getPermission().getSensitivityLevel())
			m_permissionsObject.setSensitivityLevel(m_level);
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public String[] getSensitivityLevelRadioButtonGroupSelection()
	{
		// Level 2 selects IDC_SL_PRIVATE.
		return new String[] { LEVELS[m_level] };
	}

	public void setSensitivityLevelRadioButtonGroupSelection(String[] selection)
	{
		// A null or empty selection keeps the current level; otherwise the chosen key's index in
		// LEVELS becomes the level, so IDC_SL_PERSONAL gives 1.
		m_level = selection == null || selection.length == 0 ? m_level : java.util.Arrays.asList(LEVELS).indexOf(selection[0]);
	}
}
