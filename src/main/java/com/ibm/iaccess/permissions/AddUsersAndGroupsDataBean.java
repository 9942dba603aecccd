/*
 * Backs the add-users panel through the DataBean cycle. load fills the column headers and the rows
 * of unauthorized profiles and clears the input. verifyChanges turns the typed or chosen names
 * into m_usersToAdd or throws. save passes that array on. Because save sends only what the last
 * successful verifyChanges stored, verifyChanges must run first. The panel framework reads and
 * writes the fields through the IDC_ getters and setters.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.User;
import com.ibm.as400.access.UserList;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * The data bean of the Add Users and Groups panel (AddUsersAndGroups): the users and groups typed
 * in its field, or else those chosen in its list of the host's user profiles that are not yet
 * authorized to the object. OK hands them to the main permissions panel.
 */
public class AddUsersAndGroupsDataBean implements DataBean
{
	private final PermissionsObject m_permissionsObject;
	private final PermissionsMainPanelDataBean m_mainDataBean;

	/**
	 * Everything starts empty so the getters return something before load runs.
	 */
	private String m_names = "";
	private ColumnDescriptor[] m_cdList = new ColumnDescriptor[0];
	private ItemDescriptor[][] m_idList = new ItemDescriptor[0][];
	private int[] m_listSelection = new int[0];
	private String[] m_usersToAdd = new String[0];

	public AddUsersAndGroupsDataBean(PermissionsObject permissionsObject, PermissionsMainPanelDataBean mainDataBean)
	{
		m_permissionsObject = permissionsObject;
		m_mainDataBean = mainDataBean;
	}

	/** Lists the host's user profiles that are not authorized to the object yet. */
	public void load()
	{
		// The column ids "Name" and "Description" match the order of the two items in each row.
		m_cdList = new ColumnDescriptor[] {
				new ColumnDescriptor("Name", m_permissionsObject.getMRI("IDS_HDG_USERGROUP")),
				new ColumnDescriptor("Description", m_permissionsObject.getMRI("IDS_HDG_DESCRIPTION")) };
		List<ItemDescriptor[]> rows = new ArrayList<ItemDescriptor[]>();
		try
		{
			UserList list = new UserList(m_permissionsObject.getAS400Connection());
			// i counts every profile, including skipped ones, so item ids follow the position in
			// the host list, not the row index. If the second profile (i = 1) is already
			// authorized, the third profile becomes row 1 with ids "user2" and "desc2".
			int i = 0;
			for (Enumeration<User> e = list.getUsers(); e.hasMoreElements(); i++)
			{
				User user = e.nextElement();
				// A profile that already has an entry in the object's permission is left out of
				// the list.
				if (m_permissionsObject.getPermission().getUserPermission(user.getName()) == null)
					rows.add(new ItemDescriptor[] {
							new ItemDescriptor("user" + i, user.getName()),
							new ItemDescriptor("desc" + i, user.getDescription()) });
			}
		}
		catch (Exception e)
		{
			// Without the list the names can still be typed.
			AcsLogUtil.logInfo(e);
		}
		// Rows collected before a failure are kept; if none were collected, the panel shows no
		// rows.
		m_idList = rows.toArray(new ItemDescriptor[rows.size()][]);
		// The typed names and the selection are cleared, so a reload never keeps row indexes into
		// an older list.
		m_names = "";
		m_listSelection = new int[0];
	}

	/** Takes the typed names (separated by commas or blanks), else the chosen ones; each must not be authorized yet. */
	public void verifyChanges() throws IllegalUserDataException
	{
		List<String> names = new ArrayList<String>();
		// Input "  qpgmr, bob  joe" gives three names. An all-blank field trims to "", which
		// splits into one empty piece that the length check drops.
		for (String name : m_names.trim().split("[,\\s]+"))
			if (name.length() > 0)
				names.add(CommonFunctions.toUpperCaseForSystemObject(CommonFunctions.getFromDisplay(name)));
		// Chosen rows count only when nothing is typed. Each name is the title of the row's first
		// item, taken without the display and case conversion applied to typed names.
		if (names.isEmpty())
			for (int row : m_listSelection)
				names.add(m_idList[row][0].getTitle());
		if (names.isEmpty())
		{
			IllegalUserDataException ex = new IllegalUserDataException(m_permissionsObject.getMRI("message_nouser"));
			ex.setFailingElement("IDC_SINGLE_UG");
			throw ex;
		}
		// Duplicates are not removed; each occurrence is checked and kept as given.
		for (String name : names)
			if (m_permissionsObject.getPermission().getUserPermission(name) != null)
			{
				IllegalUserDataException ex = new IllegalUserDataException(m_permissionsObject.getMRI("message_userOrGroupAlreadyAuthorized") + ": " + name);
				ex.setFailingElement("IDC_SINGLE_UG");
				throw ex;
			}
		// Set only when every check passes, so a failed verifyChanges leaves the previously
		// verified set in place.
		m_usersToAdd = names.toArray(new String[names.size()]);
	}

	/** Adds the users and groups to the main panel's table; the main panel's OK writes them. */
	public void save()
	{
		m_mainDataBean.addAuthorizedUsers(m_usersToAdd);
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	// ************************** panel values **************************

	public String getIDC_SINGLE_UG()						{ return m_names; }
	public void setIDC_SINGLE_UG(String names)				{ m_names = names == null ? "" : names; }

	public ColumnDescriptor[] getIDC_UNSEC_OBJECT_LISTRowStructure()	{ return m_cdList; }
	public int getIDC_UNSEC_OBJECT_LISTRowCount()						{ return m_idList.length; }
	public ItemDescriptor[] getIDC_UNSEC_OBJECT_LISTRowAt(int row)		{ return m_idList[row]; }
	public int[] getIDC_UNSEC_OBJECT_LISTSelection()					{ return m_listSelection; }
	public void setIDC_UNSEC_OBJECT_LISTSelection(int[] selection)		{ m_listSelection = selection; }
}
