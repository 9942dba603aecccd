/*
 * Edits one user's authority to the object on a private copy (m_shown) and copies it back to that
 * UserPermission only in save. load builds the copy and picks the radio button, and initialize
 * enables or shows the controls and listens for changes to the button group. The framework then
 * moves values between the panel and the bean through the get/set pairs. Picking a system-defined
 * button overwrites the copy's specific authorities, and only the Custom button leaves the check
 * boxes editable.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.UserPermission;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Arrays;

/**
 * The data bean of the Customize Permissions panel (CustomizeAuthority): a user's or group's
 * authority to the object as a system-defined authority (Use, Change, All, Exclude), the
 * authorization list's (*PUBLIC of an object that has one) or its own object and data
 * authorities (Custom). OK gives the user that authority in the main panel's table, whose OK or
 * Apply writes it.
 */
public class CustomizeAuthorityDataBean implements DataBean, TaskSelectionListener
{
	/** The radio buttons of the system-defined authorities, and these authorities. */
	private static final String[] SYSTEM_DEFINED_BUTTONS = { "IDC_USE", "IDC_CHANGE", "IDC_ALL", "IDC_EXCLUDE" };
	/**
	 * Parallel to SYSTEM_DEFINED_BUTTONS: index i of one array matches index i of the other, so
	 * reordering only one of them breaks load and selectionChanged.
	 */
	private static final String[] SYSTEM_DEFINED = { "*USE", "*CHANGE", "*ALL", "*EXCLUDE" };
	/** The check boxes of the specific authorities, and these authorities. */
	private static final String[] CHECK_BOXES = { "IDC_OPERATIONAL", "IDC_MANAGEMENT", "IDC_EXISTENCE", "IDC_ALTER", "IDC_REFERENCE",
			"IDC_READ", "IDC_ADD", "IDC_UPDATE", "IDC_DELETE", "IDC_EXECUTE", "AutlMgmtCheckbox" };
	/**
	 * Parallel to CHECK_BOXES, entry by entry; the last entry, *AUTLMGT, belongs to the check box
	 * that is shown only for authorization lists.
	 */
	private static final String[] SPECIFIC = { "*OBJOPR", "*OBJMGT", "*OBJEXIST", "*OBJALTER", "*OBJREF",
			"*READ", "*ADD", "*UPD", "*DLT", "*EXECUTE", "*AUTLMGT" };

	private final PermissionsObject m_permissionsObject;
	private final UserPermission m_user;
	/** The authority as the panel shows it: the chosen radio button and the check boxes' authorities. */
	private String m_button;
	/**
	 * m_shown is null until load runs, so the check-box getters and setters need load to have been
	 * called first.
	 */
	private UserPermission m_shown;

	public CustomizeAuthorityDataBean(PermissionsObject permissionsObject, UserPermission user)
	{
		m_permissionsObject = permissionsObject;
		m_user = user;
	}

	/**
	 * Fills the panel with the user's authority: the authorization list's choice only for *PUBLIC
	 * of an object that has a list, its management only for a list itself.
	 */
	public UserTaskManager initialize(UserTaskManager utm)
	{
		utm.initializeDataBeans();
		// The From authorization list choice is offered only to *PUBLIC, and only when the object
		// names a list other than *NONE.
		utm.setEnabled("IDC_FROM_AUT_LIST", "*PUBLIC".equalsIgnoreCase(m_user.getUserID()) && !"*NONE".equalsIgnoreCase(m_permissionsObject.getAuthorizationList()));
		// The management check box is shown only when the object's type equals the type derived
		// from the AUTL extension.
		utm.setShown("AutlMgmtCheckbox", m_permissionsObject.getObjectType() == PermissionsObjectHelpers.getObjTypeFromExtension("AUTL"));
		// The check boxes are enabled from m_button, which load must already have set; while
		// m_button is null, every box stays disabled.
		enableCheckBoxes(utm);
		utm.addTaskSelectionListener(this, "PermissionsButtonGroup");
		return utm;
	}

	public void load()
	{
		// Starting from *EXCLUDE gives a copy with no authorities, and then each specific
		// authority of the user is copied onto it one by one.
		m_shown = new UserPermission(m_user.getUserID(), "*EXCLUDE");
		for (String authority : SPECIFIC)
			m_shown.setAuthority(authority, m_user.hasAuthority(authority));
		int i = Arrays.asList(SYSTEM_DEFINED).indexOf(m_user.getObjectAuthority());
		// Being from the list outranks everything else. Otherwise one of the four object
		// authorities picks its button by shared index (*CHANGE is index 1, so IDC_CHANGE), and
		// any other value picks IDC_CUSTOM.
		m_button = m_user.isFromAuthorizationList() ? "IDC_FROM_AUT_LIST" : i < 0 ? "IDC_CUSTOM" : SYSTEM_DEFINED_BUTTONS[i];
	}

	/** A system-defined authority chosen shows in the check boxes, which only Custom lets the user change. */
	public void selectionChanged(TaskSelectionEvent event)
	{
		UserTaskManager utm = (UserTaskManager) event.getSource();
		// storeElement pulls the newly chosen button into m_button, through
		// setPermissionsButtonGroupSelection, before m_button is read on the next line.
		utm.storeElement("PermissionsButtonGroup");
		int i = Arrays.asList(SYSTEM_DEFINED_BUTTONS).indexOf(m_button);
		if (i >= 0)
			m_shown.setObjectAuthority(SYSTEM_DEFINED[i]);
		// The refresh makes the check boxes show the copy's new authorities before their enabled
		// state is updated.
		utm.refreshAllElements();
		enableCheckBoxes(utm);
	}

	private void enableCheckBoxes(UserTaskManager utm)
	{
		for (String checkBox : CHECK_BOXES)
			utm.setEnabled(checkBox, "IDC_CUSTOM".equals(m_button));
	}

	/** Gives the user the authority chosen; the main panel's OK or Apply writes it. */
	public void save()
	{
		// Only the from-list flag and each specific authority are written to m_user; its object
		// authority is never set directly here.
		m_user.setFromAuthorizationList("IDC_FROM_AUT_LIST".equals(m_button));
		for (String authority : SPECIFIC)
			m_user.setAuthority(authority, m_shown.hasAuthority(authority));
	}

	public void verifyChanges()
	{
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	// ************************** panel values **************************

	public String getIDC_USER_GRP_NAME()						{ return CommonFunctions.getForDisplay(m_user.getUserID()); }
	/**
	 * The name is read-only on the panel, so any value passed back is dropped.
	 */
	public void setIDC_USER_GRP_NAME(String s)					{ }
	public String[] getPermissionsButtonGroupSelection()		{ return new String[] { m_button }; }
	/**
	 * Only the first selected button is kept; a null or empty selection leaves the current button
	 * in place.
	 */
	public void setPermissionsButtonGroupSelection(String[] s)	{ if (s != null && s.length > 0) m_button = s[0]; }

	/**
	 * Each check-box pair reads or writes one specific authority on m_shown, never on m_user, so
	 * nothing reaches the main table before save.
	 */
	public boolean isIDC_OPERATIONAL()				{ return m_shown.hasAuthority("*OBJOPR"); }
	public void setIDC_OPERATIONAL(boolean b)		{ m_shown.setAuthority("*OBJOPR", b); }
	public boolean isIDC_MANAGEMENT()				{ return m_shown.hasAuthority("*OBJMGT"); }
	public void setIDC_MANAGEMENT(boolean b)		{ m_shown.setAuthority("*OBJMGT", b); }
	public boolean isIDC_EXISTENCE()				{ return m_shown.hasAuthority("*OBJEXIST"); }
	public void setIDC_EXISTENCE(boolean b)			{ m_shown.setAuthority("*OBJEXIST", b); }
	public boolean isIDC_ALTER()					{ return m_shown.hasAuthority("*OBJALTER"); }
	public void setIDC_ALTER(boolean b)				{ m_shown.setAuthority("*OBJALTER", b); }
	public boolean isIDC_REFERENCE()				{ return m_shown.hasAuthority("*OBJREF"); }
	public void setIDC_REFERENCE(boolean b)			{ m_shown.setAuthority("*OBJREF", b); }
	public boolean isIDC_READ()						{ return m_shown.hasAuthority("*READ"); }
	public void setIDC_READ(boolean b)				{ m_shown.setAuthority("*READ", b); }
	public boolean isIDC_ADD()						{ return m_shown.hasAuthority("*ADD"); }
	public void setIDC_ADD(boolean b)				{ m_shown.setAuthority("*ADD", b); }
	public boolean isIDC_UPDATE()					{ return m_shown.hasAuthority("*UPD"); }
	public void setIDC_UPDATE(boolean b)			{ m_shown.setAuthority("*UPD", b); }
	public boolean isIDC_DELETE()					{ return m_shown.hasAuthority("*DLT"); }
	public void setIDC_DELETE(boolean b)			{ m_shown.setAuthority("*DLT", b); }
	public boolean isIDC_EXECUTE()					{ return m_shown.hasAuthority("*EXECUTE"); }
	public void setIDC_EXECUTE(boolean b)			{ m_shown.setAuthority("*EXECUTE", b); }
	public boolean isAutlMgmtCheckbox()				{ return m_shown.hasAuthority("*AUTLMGT"); }
	public void setAutlMgmtCheckbox(boolean b)		{ m_shown.setAuthority("*AUTLMGT", b); }
}
