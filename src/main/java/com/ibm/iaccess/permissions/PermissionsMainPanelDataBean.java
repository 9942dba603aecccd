/*
 * Backs the main permissions panel. loadData and retrieveTableData copy the object's Permission
 * into display fields and a three-column table of name, authority and from-list, and
 * actionPerformed opens child panels over this one. The rows of m_idTable follow the order of
 * getUserPermissions, and both applyAuthorities and selectedUsers rely on that order to match
 * cells and selections to users. Edited authority cells stay in the table until storeElement and
 * applyAuthorities copy them into the Permission, and save then commits the Permission to the
 * host. Buttons that rebuild the table apply the cells first so that edits are not lost.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.Permission;
import com.ibm.as400.access.UserPermission;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The data bean of the main permissions panel (PermissionsMainPanel): the object, its owner,
 * primary group and authorization list, and a table of the users and groups authorized to it
 * with their authority.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class PermissionsMainPanelDataBean implements DataBean, TaskActionListener
{
	/** The authorities a user's cell of the table offers. */
	private static final String[] AUTHORITIES = { "*ALL", "*CHANGE", "*USE", "*EXCLUDE" };

	private final PermissionsObject m_permissionsObject;
	private UserTaskManager m_parentUTM;
	/**
	 * m_mainUTM must be set before actionPerformed or selectedUsers runs, because both use it
	 * without a null check.
	 */
	private UserTaskManager m_mainUTM;

	private String m_objectPath = "";
	private String m_objectType = "";
	private String m_owner = "";
	private String m_primaryGroup = "";
	private String m_authList = "";
	private String m_authoritiesView = "";
	/**
	 * Only one view, BASIC, is ever offered, and loadData fills it in.
	 */
	private ValueDescriptor[] m_vdAuthoritiesView = new ValueDescriptor[0];
	private ColumnDescriptor[] m_cdTable = new ColumnDescriptor[0];
	private ItemDescriptor[][] m_idTable = new ItemDescriptor[0][];
	/**
	 * Holds the selected row indexes, set by the framework when the table element is stored.
	 */
	private int[] m_tableSelection = new int[0];

	public PermissionsMainPanelDataBean(PermissionsObject permissionsObject)
	{
		m_permissionsObject = permissionsObject;
	}

	public void setParentUTM(UserTaskManager parentUTM)
	{
		m_parentUTM = parentUTM;
	}

	public void setPermissionsMainPanelUTM(UserTaskManager mainUTM)
	{
		m_mainUTM = mainUTM;
		// The panel's buttons (Add...) come to actionPerformed.
		m_mainUTM.addTaskActionListener(this);
		// New Objects is a library's, Secured Objects an authorization list's (which no list
		// secures) and Sensitivity Level a document's or folder's.
		boolean authList = m_permissionsObject.isOfType("AUTL");
		m_mainUTM.setShown("AuthListButton", !authList);
		m_mainUTM.setShown("SecuredObjectsButton", authList);
		m_mainUTM.setShown("NewObjectsButton", m_permissionsObject.isOfType("LIB"));
		m_mainUTM.setShown("SensitivityLevelButton", m_permissionsObject.hasSensitivityLevel());
	}

	public PermissionsObject getPermissionsObject()
	{
		return m_permissionsObject;
	}

	/** Reads the object's permissions from the host and fills the panel's values. */
	public void loadData() throws Exception
	{
		// Nothing here catches exceptions, so a failure in reading the object's permissions
		// reaches the caller of loadData.
		m_objectPath = m_permissionsObject.getFullPathLong();
		m_objectType = m_permissionsObject.getObjectTypeDescription();
		m_vdAuthoritiesView = new ValueDescriptor[] { new ValueDescriptor("BASIC", m_permissionsObject.getMRI("Column_BasicAuthority")) };
		m_authoritiesView = "BASIC";
		retrieveTableData();
	}

	/** Reads the owner, primary group, authorization list and the users' authorities again. */
	public void retrieveTableData()
	{
		Permission permission = m_permissionsObject.getPermission();
		m_owner = permission.getOwner();
		m_primaryGroup = CommonFunctions.getForDisplay(permission.getPrimaryGroup());
		m_authList = CommonFunctions.getForDisplay(permission.getAuthorizationList());
		ColumnDescriptor authority = new ColumnDescriptor("BasicAuthority", m_permissionsObject.getMRI("Column_BasicAuthority"));
		// A user's authority is changed by choosing another in its cell.
		authority.setReadOnly(false);
		authority.setEnumeratedValues(AUTHORITIES);
		m_cdTable = new ColumnDescriptor[] {
				new ColumnDescriptor("Name", m_permissionsObject.getMRI("Column_Name")),
				authority,
				new ColumnDescriptor("FromAutl", m_permissionsObject.getMRI("Column_FromAutl")) };
		List<ItemDescriptor[]> rows = new ArrayList<ItemDescriptor[]>();
		int i = 0;
		// Row i gets the item keys name+i, auth+i and autl+i (name0, auth0 and autl0 for the first
		// user), so keys stay unique across rows.
		for (Enumeration<UserPermission> e = permission.getUserPermissions(); e.hasMoreElements(); i++)
		{
			UserPermission up = e.nextElement();
			rows.add(new ItemDescriptor[] {
					new ItemDescriptor("name" + i, CommonFunctions.getForDisplay(up.getUserID())),
					new ItemDescriptor("auth" + i, up.getObjectAuthority()),
					new ItemDescriptor("autl" + i, up.isFromAuthorizationList() ? m_permissionsObject.getMRI("Column_FromAutl") : "") });
		}
		// The table is replaced wholesale, so cell edits not yet applied to the Permission are
		// lost; callers store and apply them first.
		m_idTable = rows.toArray(new ItemDescriptor[rows.size()][]);
		// Elements are refreshed only once the panel has been invoked.
		if (m_mainUTM != null && m_mainUTM.isInvoked())
			m_mainUTM.refreshAllElements();
	}

	/**
	 * Add... opens the Add Users and Groups panel, Remove takes the selected users and groups off
	 * the table, Customize... opens the selected user's Customize Permissions panel (OK or Apply
	 * writes these), Owner, Primary Group, Authorization List, New Objects, Secured Objects and
	 * Sensitivity Level open their panels, which change the object on the host, and Apply saves;
	 * the other buttons are logged.
	 */
	public void actionPerformed(TaskActionEvent event)
	{
		AcsLogUtil.logFine("PermissionsMainPanelDataBean: " + event.getActionCommand());
		if ("AddButton".equals(event.getActionCommand()))
		{
			// The authorities chosen so far stay when the table is read again with the added users.
			m_mainUTM.storeElement("PermissionsTable");
			// Passing this lets the Add panel's data bean call back into this one with the chosen
			// names.
			AddUsersAndGroupsDataBean addDataBean = new AddUsersAndGroupsDataBean(m_permissionsObject, this);
			UserTaskManager addUTM = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.PermissionsPanels", null, "AddUsersAndGroups",
					new DataBean[] { addDataBean }, m_mainUTM.getLocale(), m_mainUTM, getClass().getClassLoader());
			// load runs before invoke so that the panel opens with its data already in place.
			addDataBean.load();
			addUTM.setCaptionText("AddUsersAndGroups", m_permissionsObject.getPanelTitle("AddUsersAndGroups", null));
			// As on the main panel, the help button is hidden.
			addUTM.setShown("9_6", false);
			addUTM.invoke();
		}
		else if ("AuthListButton".equals(event.getActionCommand()))
		{
			// The list is set on the host at once, with the authorities chosen so far.
			m_mainUTM.storeElement("PermissionsTable");
			// applyAuthorities copies the stored cell values into the Permission before the list
			// panel works on it.
			applyAuthorities();
			AuthListDataBean authListDataBean = new AuthListDataBean(m_permissionsObject, m_mainUTM);
			UserTaskManager authListUTM = panel("ChangeAuthList", authListDataBean, "IDC_HELP", m_permissionsObject.getPanelTitle("ChangeAuthList", null));
			authListDataBean.setAuthListUTM(authListUTM);
			authListUTM.addTaskActionListener(new AuthListPanelButtonHandler());
			authListDataBean.load();
			authListDataBean.disableEditButtonIfAuthListIsNone();
			authListUTM.invoke();
		}
		else if ("NewObjectsButton".equals(event.getActionCommand()))
		{
			NewObjectsDataBean newObjectsDataBean = new NewObjectsDataBean(m_permissionsObject);
			UserTaskManager newObjectsUTM = panel("ChangeNewObjectAuthority", newObjectsDataBean, "9_4", m_permissionsObject.getPanelTitle("ChangeNewObjectAuthority", null));
			// setUTM comes before invoke so that the data bean can refresh the list field and
			// enable the Edit button.
			newObjectsDataBean.setUTM(newObjectsUTM);
			newObjectsUTM.addTaskActionListener(new AuthListPanelButtonHandler());
			newObjectsUTM.invoke();
		}
		else if ("SecuredObjectsButton".equals(event.getActionCommand()))
		{
			String name = m_permissionsObject.getObjectName_Short();
			// The title gets the list's name without its extension, for example MYLIST from
			// MYLIST.AUTL, so the short name must contain a dot.
			panel("SecuredObjects", new SecuredObjectsDataBean(m_permissionsObject), "9_15",
					String.format(m_permissionsObject.getMRI("SecuredObjects.TEXT"), name.substring(0, name.lastIndexOf('.')))).invoke();
		}
		else if ("SensitivityLevelButton".equals(event.getActionCommand()))
		{
			panel("ChangeSensitivityLevel", new SensitivityLevelDataBean(m_permissionsObject), "9_14",
					String.format(m_permissionsObject.getMRI("IDS_TITL_SENSITIVITY_LEVEL"), m_permissionsObject.getObjectName_Short())).invoke();
		}
		else if ("ApplyButton".equals(event.getActionCommand()))
		{
			// Apply writes the authorities as OK does, and the panel stays open.
			m_mainUTM.storeElement("PermissionsTable");
			try
			{
				// save applies the cells and commits them; any failure is shown here rather than
				// thrown out of the listener.
				save();
			}
			catch (IllegalUserDataException e)
			{
				CommonFunctions.showMessage(e.getMessage(), m_permissionsObject.getMRI("IDS_PERMISSIONS"), null, 0);
			}
		}
		else if ("RemoveButton".equals(event.getActionCommand()))
		{
			// *PUBLIC is never removed, and each attempt to remove it shows its own message; the
			// other selected users are removed from the Permission.
			for (UserPermission up : selectedUsers())
				if ("*PUBLIC".equalsIgnoreCase(up.getUserID()))
					CommonFunctions.showMessage(m_permissionsObject.getMRI("IDS_ERROR_NOREMOVEPUBLIC"), m_permissionsObject.getMRI("IDS_PERMISSIONS"), null, 0);
				else
					m_permissionsObject.getPermission().removeAuthorizedUser(up.getUserID());
			// The table is rebuilt so that removed rows disappear; the removals reach the host
			// only when save commits.
			retrieveTableData();
		}
		else if ("OwnerButton".equals(event.getActionCommand()) || "PrimaryGroupButton".equals(event.getActionCommand()))
		{
			// The change is made on the host at once; the authorities the table shows are written with it.
			boolean primaryGroup = "PrimaryGroupButton".equals(event.getActionCommand());
			String panel = primaryGroup ? "ChangePrimaryGroup" : "ChangeOwner";
			m_mainUTM.storeElement("PermissionsTable");
			applyAuthorities();
			// The table is read again after invoke, so it shows the owner or primary group as the
			// host now has it.
			panel(panel, new ChangeOwnerDataBean(m_permissionsObject, primaryGroup), primaryGroup ? "9_3" : "9_2", m_permissionsObject.getPanelTitle(panel, null)).invoke();
			retrieveTableData();
		}
		else if ("CustomizeButton".equals(event.getActionCommand()))
		{
			List<UserPermission> selected = selectedUsers();
			// selectedUsers has already shown a message when no row is selected.
			if (selected.isEmpty())
				return;
			// Only the first selected user is customized; its UserPermission is the one the data
			// bean's save changes.
			CustomizeAuthorityDataBean customizeDataBean = new CustomizeAuthorityDataBean(m_permissionsObject, selected.get(0));
			String title = m_permissionsObject.getPanelTitle("CustomizeAuthority", null) + CommonFunctions.getForDisplay(selected.get(0).getUserID());
			// initialize returns the UserTaskManager it was given, so the panel is invoked only
			// after the bean has set up its controls.
			customizeDataBean.initialize(panel("CustomizeAuthority", customizeDataBean, "9_7", title)).invoke();
			// The table is rebuilt so that the row shows the authority Customize may have changed.
			retrieveTableData();
		}
	}

	/** The users and groups of the table's selected rows, with the authorities their cells show; a message when there are none. */
	private List<UserPermission> selectedUsers()
	{
		// Storing the table first brings in the current selection and cell values, and applying
		// them keeps the edits that the caller's rebuild would otherwise drop.
		m_mainUTM.storeElement("PermissionsTable");
		applyAuthorities();
		List<UserPermission> users = Collections.list(m_permissionsObject.getPermission().getUserPermissions());
		List<UserPermission> selected = new ArrayList<UserPermission>();
		// A row index past the last user is skipped, for example a selection left over after a
		// removal.
		for (int row : m_tableSelection)
			if (row < users.size())
				selected.add(users.get(row));
		if (selected.isEmpty())
			CommonFunctions.showMessage(m_permissionsObject.getMRI("message_notableitem"), m_permissionsObject.getMRI("IDS_PERMISSIONS"), null, 0);
		return selected;
	}

	/** A panel of the permissions bundle over this one, with the data bean, its title and without its help button. */
	private UserTaskManager panel(String panel, DataBean dataBean, String helpButton, String title)
	{
		// The help button's ID differs from panel to panel, which is why the caller passes it in.
		UserTaskManager utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.PermissionsPanels", null, panel,
				new DataBean[] { dataBean }, m_mainUTM.getLocale(), m_mainUTM, getClass().getClassLoader());
		utm.setCaptionText(panel, title);
		utm.setShown(helpButton, false);
		return utm;
	}

	/** Authorizes the users and groups (the Add Users and Groups panel's choice) and shows them in the table. */
	public void addAuthorizedUsers(String[] names)
	{
		// Cells are applied before the users are added, so edits survive the table rebuild at the
		// end.
		applyAuthorities();
		for (String name : names)
			m_permissionsObject.getPermission().addAuthorizedUser(name);
		retrieveTableData();
	}

	/** Gives each user the authority its cell of the table shows. */
	private void applyAuthorities()
	{
		int i = 0;
		// Users and rows are walked together, stopping at the shorter of the two; row i must be
		// user i, with column 1 holding the authority cell.
		for (Enumeration<UserPermission> e = m_permissionsObject.getPermission().getUserPermissions(); e.hasMoreElements() && i < m_idTable.length; i++)
		{
			UserPermission up = e.nextElement();
			String authority = m_idTable[i][1].getTitle();
			// The authority is set only when it changed, so an unedited user keeps its individual
			// authorities exactly as they are.
			if (!authority.equals(up.getObjectAuthority()))
				up.setObjectAuthority(authority);
		}
	}

	public void load()
	{
	}

	/** Writes the authorities of the table, with the added users and groups, to the host. */
	public void save()
	{
		applyAuthorities();
		try
		{
			// commit writes the additions, removals and authority changes made to the Permission
			// to the host.
			m_permissionsObject.getPermission().commit();
		}
		catch (Exception e)
		{
			// The failure is rethrown with its message; the Apply button catches it and shows it.
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	// ************************** panel values **************************

	public String getObjectPathTextField()				{ return m_objectPath; }
	/**
	 * The text fields are read-only on the panel, so their setters drop whatever value is passed
	 * back.
	 */
	public void setObjectPathTextField(String s)		{ }
	public String getObjectTypeTextField()				{ return m_objectType; }
	public void setObjectTypeTextField(String s)		{ }
	public String getOwnerTextField()					{ return m_owner; }
	public void setOwnerTextField(String s)				{ }
	public String getPrimaryGroupTextField()			{ return m_primaryGroup; }
	public void setPrimaryGroupTextField(String s)		{ }
	public String getAuthListTextField()				{ return m_authList; }
	public void setAuthListTextField(String s)			{ }
	public String getAuthoritiesViewComboBox()			{ return m_authoritiesView; }
	public void setAuthoritiesViewComboBox(String s)	{ m_authoritiesView = s; }
	public ValueDescriptor[] getAuthoritiesViewComboBoxList() { return m_vdAuthoritiesView; }

	public ColumnDescriptor[] getPermissionsTableRowStructure()	{ return m_cdTable; }
	public int getPermissionsTableRowCount()						{ return m_idTable.length; }
	/**
	 * row must be below getPermissionsTableRowCount, otherwise the array access throws.
	 */
	public ItemDescriptor[] getPermissionsTableRowAt(int row)	{ return m_idTable[row]; }
	public int[] getPermissionsTableSelection()					{ return m_tableSelection; }
	public void setPermissionsTableSelection(int[] selection)	{ m_tableSelection = selection; }
}
