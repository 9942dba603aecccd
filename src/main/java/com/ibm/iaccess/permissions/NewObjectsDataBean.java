/*
 * Reads a library's create authority by calling the QLIRLIBD program through a ProgramCallDocument
 * and maps that value onto one of six radio choices. save writes the choice back with a command
 * built from the bundle's COMMAND_CHGLIB pattern. CHOICES and VALUES share indexes, and the one
 * choice past the end of VALUES stands for an authorization list, whose name is kept in
 * m_authList. setUTM must be called before the panel appears so that setAuthList and the
 * Edit-button logic can refresh controls; verifyChanges refuses the list choice while no name is
 * given.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.Copyright;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * The data bean of the New Objects panel (ChangeNewObjectAuthority): the authority a library
 * gives the objects created in it (its create authority, CRTAUT), which may be an authorization
 * list.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NewObjectsDataBean implements DataBean
{
	private final PermissionsObject m_permissionsObject;
	/**
	 * m_utm stays null until setUTM is called; every method that touches controls checks it first.
	 */
	private UserTaskManager m_utm;
	private String m_authList = "";

	/** The panel's choices, in the order of their create authority values (VALUES). */
	private static final List<String> CHOICES = Arrays.asList("IDC_PUBLIC_SYSTEM_VALUE", "IDC_PUBLIC_USE", "IDC_PUBLIC_CHANGE", "IDC_PUBLIC_ALL",
			"IDC_PUBLIC_EXCLUDE", "IDC_PUBLIC_AUTLIST");
	private static final List<String> VALUES = Arrays.asList("*SYSVAL", "*USE", "*CHANGE", "*ALL", "*EXCLUDE");
	/**
	 * The choice defaults to the system value until load reads the library.
	 */
	private String m_choice = CHOICES.get(0);

	public NewObjectsDataBean(PermissionsObject permissionsObject)
	{
		m_permissionsObject = permissionsObject;
	}

	public void setUTM(UserTaskManager utm)
	{
		m_utm = utm;
	}

	public PermissionsObject getPermissionsObject()
	{
		return m_permissionsObject;
	}

	public String getAuthList()
	{
		return m_authList;
	}

	/** The list chosen (typed, or with Browse) is used for the new objects. */
	public void setAuthList(String authList)
	{
		m_authList = authList == null ? "" : authList;
		// Index VALUES.size(), which is 5, is IDC_PUBLIC_AUTLIST, so naming a list also switches
		// the radio choice to the list.
		m_choice = CHOICES.get(VALUES.size());
		if (m_utm != null)
			m_utm.refreshElement("AuthList");
	}

	/** The Edit button opens the chosen authorization list; there is none to open for (None). */
	public void disableEditButtonIfAuthListIsNone()
	{
		if (m_utm != null)
			m_utm.setEnabled("EditAuthListButton", !"*NONE".equalsIgnoreCase(CommonFunctions.getFromDisplay(m_authList)) && m_authList.length() > 0);
	}

	public String[] getDefaultAuthorityRadioButtonGroupSelection()
	{
		return new String[] { m_choice };
	}

	public void setDefaultAuthorityRadioButtonGroupSelection(String[] selection)
	{
		if (selection != null && selection.length > 0)
			m_choice = selection[0];
	}

	private String getLibrary()
	{
		String name = m_permissionsObject.getObjectName_Short();
		// The short name must contain a dot, since everything before the last dot is taken as the
		// library; for example, MYLIB.LIB gives MYLIB.
		return name.substring(0, name.lastIndexOf('.'));
	}

	/** Reads the library's create authority from its description (QLIRLIBD). */
	public void load()
	{
		// If the program call fails, the value stays *SYSVAL once the error has been shown.
		String value = VALUES.get(0);
		try
		{
			ProgramCallDocument pcd = new ProgramCallDocument(m_permissionsObject.getAS400Connection(), "com.ibm.iaccess.permissions.Permqlirlibd");
			pcd.setValue("qlirlibd.library", getLibrary());
			if (!pcd.callProgram("qlirlibd"))
				throw new AS400ProgramCallException(m_permissionsObject.getMRI("message_cmdheading"), pcd.getMessageList("qlirlibd"), "qlirlibd");
			// Trimming removes the padding around the returned field so that, for example, *USE
			// matches an entry of VALUES.
			value = ((String) pcd.getValue("qlirlibd.receiver.createAuthority")).trim();
		}
		catch (Exception e)
		{
			CommonFunctions.showMessage(e.getMessage(), m_permissionsObject.getMRI("IDS_PERMISSIONS"), null, 0);
		}
		// A value outside VALUES is taken as an authorization list name: MYLIST selects choice 5
		// and shows MYLIST, while *CHANGE selects choice 2 and clears the name.
		m_authList = VALUES.contains(value) ? "" : CommonFunctions.adjustCaps(value);
		m_choice = CHOICES.get(VALUES.contains(value) ? VALUES.indexOf(value) : VALUES.size());
		disableEditButtonIfAuthListIsNone();
	}

	/** Changes the library's create authority (CHGLIB CRTAUT); the host's refusal is the user's error. */
	public void save()
	{
		int i = CHOICES.indexOf(m_choice);
		// A choice index below 5 picks the matching special value; the list choice sends the name
		// upper-cased, unless it is quoted.
		String value = i < VALUES.size() ? VALUES.get(i) : CommonFunctions.toUpperCaseForSystemObject(m_authList);
		try
		{
			// The library and the value are passed as arguments 0 and 1 of the bundle's command
			// pattern.
			CommonFunctions.executeCommand(MessageFormat.format(m_permissionsObject.getMRI("COMMAND_CHGLIB"), getLibrary(), value),
					m_permissionsObject.getAS400Connection());
		}
		catch (Exception e)
		{
			// Any failure is rethrown as the same exception type that verifyChanges uses, carrying
			// the failure's message.
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	/** The authorization list to use must be named. */
	public void verifyChanges() throws IllegalUserDataException
	{
		if (CHOICES.indexOf(m_choice) == VALUES.size() && m_authList.trim().length() == 0)
		{
			IllegalUserDataException e = new IllegalUserDataException(m_permissionsObject.getMRI("AuthList_SelectOne"));
			// Marking AuthList as the failing element points the user at the empty list field.
			e.setFailingElement("AuthList");
			throw e;
		}
	}

	public Capabilities getCapabilities()
	{
		return null;
	}
}
