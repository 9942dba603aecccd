/*
 * Holds one host object for the permissions panels: the connection, the object's path, a type
 * number worked out from that path, and the host's Permission for the object, which the
 * constructor reads at once. Panels read the authorities through getPermission. Each setter
 * changes the Permission in memory and then calls commit, which writes the change to the host and,
 * if the host refuses it, restores the old value before raising a user error. setDatabaseInfo may
 * replace the type, title name and long path the constructor derived, so it has to run before a
 * panel reads them.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.Permission;
import com.ibm.iaccess.Copyright;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;

/**
 * The object whose permissions the panels show: its path on the host, type and the host's
 * Permission for it.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class PermissionsObject
{
	private final AS400 m_as400;
	private final String m_path;
	/**
	 * The panel task manager; it stays null until setUTM is called.
	 */
	private UserTaskManager m_utm;
	private Permission m_permission;
	/**
	 * Type number in the numbering of PermissionsObjectHelpers, set by the constructor and
	 * replaceable through setDatabaseInfo.
	 */
	private int m_objectType;
	/**
	 * Name that starts every panel title: the last part of the path, unless setDatabaseInfo
	 * replaces it.
	 */
	private String m_nameForTitle;
	private String m_fullPathLong;
	private String m_iasp;
	private String m_iaspName;
	private String m_primaryIaspName;

	public PermissionsObject(AS400 as400, String path) throws Exception
	{
		m_as400 = as400;
		m_path = path;
		m_nameForTitle = CommonFunctions.getLastObjectWithExtension(path);
		m_fullPathLong = path;
		String name = m_nameForTitle;
		// The type comes from the extension after the last dot, so ORDERS.FILE gives FILE and
		// therefore 46. A name with no dot, or one whose extension is not in the table (readme.txt
		// gives TXT), gives 0.
		int dot = name.lastIndexOf('.');
		m_objectType = dot < 0 ? 0
				: PermissionsObjectHelpers.getObjTypeFromExtension(name.substring(dot + 1));
		// For those names the host decides, through an IFSFile call: a directory gets the DIR
		// number and anything else gets the STMF number.
		if (m_objectType == 0)
			m_objectType = PermissionsObjectHelpers.getObjTypeFromExtension(new IFSFile(m_as400, path).isDirectory() ? "DIR" : "STMF");
		// The Permission is built here, so the authorities are read once, when the object is made;
		// later changes reach the host only through commit.
		m_permission = new Permission(m_as400, m_path);
	}

	public void setUTM(UserTaskManager utm)
	{
		m_utm = utm;
	}

	public UserTaskManager getUTM()
	{
		return m_utm;
	}

	/** Details the database constructor of PermissionsDialog gives. */
	public void setDatabaseInfo(String iasp, int objectType, String nameForTitle, String fullPathLong, String iaspName, String primaryIaspName)
	{
		m_iasp = iasp;
		m_objectType = objectType;
		m_nameForTitle = nameForTitle;
		m_fullPathLong = fullPathLong;
		m_iaspName = iaspName;
		m_primaryIaspName = primaryIaspName;
	}

	public AS400 getAS400Connection()
	{
		return m_as400;
	}

	public String getPath()
	{
		return m_path;
	}

	public String getFullPathLong()
	{
		return m_fullPathLong;
	}

	public int getObjectType()
	{
		return m_objectType;
	}

	/** The host's authorities of the object, read when the object was made. */
	public Permission getPermission()
	{
		return m_permission;
	}

	public String getAuthorizationList()
	{
		return getPermission().getAuthorizationList();
	}

	/** Sets the object's authorization list on the host; the host's refusal is the user's error. */
	public void setAuthorizationList(String authorizationList)
	{
		final String old = getPermission().getAuthorizationList();
		// The old value was captured before this change so the undo can put it back. The new name
		// is taken from its display form and upper-cased as a system object name before it is set.
		getPermission().setAuthorizationList(CommonFunctions.toUpperCaseForSystemObject(CommonFunctions.getFromDisplay(authorizationList)));
		commit(() -> getPermission().setAuthorizationList(old));
	}

	/** Sets the sensitivity level of a document or folder on the host (see hasSensitivityLevel). */
	public void setSensitivityLevel(int level)
	{
		final int old = getPermission().getSensitivityLevel();
		getPermission().setSensitivityLevel(level);
		commit(() -> getPermission().setSensitivityLevel(old));
	}

	/** Writes a change to the host; one the host refuses is undone and is the user's error. */
	void commit(Runnable undo)
	{
		try
		{
			getPermission().commit();
		}
		catch (Exception e)
		{
			// The undo runs before the throw so the in-memory Permission matches the host again;
			// the panel then gets the host's message text as an IllegalUserDataException.
			undo.run();
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	/** Whether the object is of the host object type (LIB, AUTL, ...). */
	public boolean isOfType(String type)
	{
		return m_objectType == PermissionsObjectHelpers.getObjTypeFromExtension(type);
	}

	/** Only documents and folders (in /QDLS) have a sensitivity level. */
	public boolean hasSensitivityLevel()
	{
		// Upper-casing with Locale.US makes the test ignore case, so /qdls/a counts; /QDLS alone,
		// without the trailing slash, does not.
		return m_path.toUpperCase(java.util.Locale.US).startsWith("/QDLS/");
	}

	/** The object's short name with its type extension, for example ORDERS.FILE. */
	public String getObjectName_Short()
	{
		return CommonFunctions.getLastObjectWithExtension(m_path);
	}

	/** The text of the object's type, for example "File". */
	public String getObjectTypeDescription()
	{
		// Type 46 gives the key IDS_AS400_TYPE_FILE, and type 2 gives IDS_AS400_TYPE_LIB.
		return getMRI("IDS_AS400_TYPE_" + PermissionsObjectHelpers.getExtensionFromObjType(m_objectType));
	}

	public String getMRI(String key)
	{
		return CommonFunctions.getMRI(key);
	}

	/** The title of a panel: the object's name and the panel's own title. */
	public String getPanelTitle(String panelName, String extra)
	{
		String title = getMRI(panelName + ".TEXT");
		// With nameForTitle ORDERS.FILE, a panel text T and extra null, the result is "ORDERS.FILE
		// T". A non-null extra is added after one more blank.
		return MessageFormat.format("{0} {1}{2}", m_nameForTitle, title, extra == null ? "" : " " + extra);
	}
}
