/*
 * Backs both panels through one DataBean cycle chosen by m_primaryGroup. load lists the profiles
 * and sets the new name to the current one. verifyChanges checks the typed or chosen name. save
 * sets it on the object's Permission and commits it through the PermissionsObject together with an
 * undo step. The COW_ and CP_ getter and setter pairs read and write the same fields, so either
 * panel's controls drive the same state.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.Permission;
import com.ibm.as400.access.User;
import com.ibm.as400.access.UserList;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * The data bean of the Owner panel (ChangeOwner) and of the Primary Group panel
 * (ChangePrimaryGroup), which differ only in their controls' names: the object, its current owner
 * or primary group, the new one (chosen from the host's user or group profiles, or typed) and
 * whether the current one's permission is removed. OK makes the change on the host; a profile the
 * host refuses is the user's error.
 */
public class ChangeOwnerDataBean implements DataBean
{
	private final PermissionsObject m_permissionsObject;
	/** Whether the panel changes the primary group (else the owner). */
	private final boolean m_primaryGroup;

	private ValueDescriptor[] m_profiles = new ValueDescriptor[0];
	private String m_newName = "";
	private boolean m_revoke;

	public ChangeOwnerDataBean(PermissionsObject permissionsObject, boolean primaryGroup)
	{
		m_permissionsObject = permissionsObject;
		m_primaryGroup = primaryGroup;
	}

	/**
	 * Reads the current owner or group from the Permission on every call, in display form, so it
	 * reflects any change save has made.
	 */
	private String getCurrent()
	{
		Permission permission = m_permissionsObject.getPermission();
		return CommonFunctions.getForDisplay(m_primaryGroup ? permission.getPrimaryGroup() : permission.getOwner());
	}

	/** Lists the host's profiles (for a primary group its group profiles, after (None)). */
	public void load()
	{
		List<ValueDescriptor> profiles = new ArrayList<ValueDescriptor>();
		// The (None) entry is offered first and only for a primary group; its value is *NONE.
		if (m_primaryGroup)
			profiles.add(new ValueDescriptor("*NONE", CommonFunctions.getForDisplay("*NONE")));
		try
		{
			UserList list = new UserList(m_permissionsObject.getAS400Connection());
			// For a primary group only group profiles are listed.
			if (m_primaryGroup)
				list.setUserInfo("*GROUP");
			for (Enumeration<User> e = list.getUsers(); e.hasMoreElements();)
			{
				String name = e.nextElement().getName();
				profiles.add(new ValueDescriptor(name, name));
			}
		}
		catch (Exception e)
		{
			// Without the list a name can still be typed.
			AcsLogUtil.logInfo(e);
		}
		m_profiles = profiles.toArray(new ValueDescriptor[profiles.size()]);
		// The field starts at the current profile, so OK without a change sets the same name
		// again.
		m_newName = getCurrent();
		// The revoke box always starts cleared.
		m_revoke = false;
	}

	/** The new owner or primary group as the host takes it. */
	private String getNewName()
	{
		// A typed " qsecofr " is trimmed, converted from display form and upper-cased for the
		// host, giving QSECOFR if the display conversion leaves it unchanged.
		return CommonFunctions.toUpperCaseForSystemObject(CommonFunctions.getFromDisplay(m_newName.trim()));
	}

	/** A name is given, and the owner and the primary group stay two profiles. */
	public void verifyChanges() throws IllegalUserDataException
	{
		Permission permission = m_permissionsObject.getPermission();
		String message = null;
		// An empty name fails with the invalid-profile message for whichever panel is shown.
		if (getNewName().length() == 0)
			message = m_primaryGroup ? "IDS_ERROR_INVALID_GROUP_PROFILE" : "IDS_ERROR_INVALID_PROFILE";
		else if (getNewName().equals(m_primaryGroup ? permission.getOwner() : permission.getPrimaryGroup()))
			message = "IDS_ERROR_OwnerAndPrimaryGroupAreTheSame";
		if (message != null)
		{
			IllegalUserDataException ex = new IllegalUserDataException(m_permissionsObject.getMRI(message));
			// The error is attached to the profile field of the panel in use.
			ex.setFailingElement(m_primaryGroup ? "IDC_CP_PROFILES" : "IDC_COW_PROFILES");
			throw ex;
		}
	}

	/** Changes the owner or primary group on the host; when the host refuses, the object keeps its own. */
	public void save()
	{
		Permission permission = m_permissionsObject.getPermission();
		// The current name is captured in host form before the change, so the undo step can set it
		// back.
		String current = CommonFunctions.getFromDisplay(getCurrent());
		if (m_primaryGroup)
			permission.setPrimaryGroup(getNewName(), m_revoke);
		else
			permission.setOwner(getNewName(), m_revoke);
		// The lambda sets the captured name again with revoke false. It is passed to commit, which
		// decides whether and when it runs.
		m_permissionsObject.commit(() -> {
			if (m_primaryGroup)
				permission.setPrimaryGroup(current, false);
			else
				permission.setOwner(current, false);
		});
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	// ************************** panel values **************************

	public String getIDC_COW_ID()						{ return m_permissionsObject.getFullPathLong(); }
	/**
	 * The object fields are display-only, so their setters discard the value.
	 */
	public void setIDC_COW_ID(String s)					{ }
	public String getIDC_COW_TYPE()						{ return m_permissionsObject.getObjectTypeDescription(); }
	public void setIDC_COW_TYPE(String s)				{ }
	public String getIDC_COW_OWNER()					{ return getCurrent(); }
	public void setIDC_COW_OWNER(String s)				{ }
	public String getIDC_COW_PROFILES()					{ return m_newName; }
	/**
	 * Null becomes "", so getNewName can trim without a null check.
	 */
	public void setIDC_COW_PROFILES(String s)			{ m_newName = s == null ? "" : s; }
	public ValueDescriptor[] getIDC_COW_PROFILESList()	{ return m_profiles; }
	public boolean isIDC_REVOKE_AUTHORITY()				{ return m_revoke; }
	public void setIDC_REVOKE_AUTHORITY(boolean b)		{ m_revoke = b; }

	public String getIDC_CP_ID()						{ return getIDC_COW_ID(); }
	public void setIDC_CP_ID(String s)					{ }
	public String getIDC_CP_TYPE()						{ return getIDC_COW_TYPE(); }
	public void setIDC_CP_TYPE(String s)				{ }
	public String getIDC_PRIMARYGRP()					{ return getCurrent(); }
	public void setIDC_PRIMARYGRP(String s)				{ }
	public String getIDC_CP_PROFILES()					{ return m_newName; }
	/**
	 * Delegates so the CP_ field gets the same null handling.
	 */
	public void setIDC_CP_PROFILES(String s)			{ setIDC_COW_PROFILES(s); }
	public ValueDescriptor[] getIDC_CP_PROFILESList()	{ return m_profiles; }
	public boolean isIDC_CP_REVOKE_AUTHORITY()			{ return m_revoke; }
	public void setIDC_CP_REVOKE_AUTHORITY(boolean b)	{ m_revoke = b; }
}
