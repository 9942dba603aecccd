package com.ibm.iaccess.permissions;

import com.ibm.iaccess.Copyright;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

/**
 * The data bean of the New Objects panel (ChangeNewObjectAuthority): the authority a library
 * gives the objects created in it, which may be an authorization list.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NewObjectsDataBean implements DataBean
{
	private final PermissionsObject m_permissionsObject;
	private UserTaskManager m_utm;
	private String m_authList = "";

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

	public void setAuthList(String authList)
	{
		m_authList = authList == null ? "" : authList;
		if (m_utm != null)
			m_utm.refreshElement("AuthList");
	}

	/** The Edit button opens the chosen authorization list; there is none to open for (None). */
	public void disableEditButtonIfAuthListIsNone()
	{
		if (m_utm != null)
			m_utm.setEnabled("EditAuthListButton", !"*NONE".equalsIgnoreCase(CommonFunctions.getFromDisplay(m_authList)) && m_authList.length() > 0);
	}

	public void load()
	{
	}

	public void save()
	{
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	public Capabilities getCapabilities()
	{
		return null;
	}
}
