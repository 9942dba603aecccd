package com.ibm.iaccess.permissions;

import com.ibm.as400.access.UserPermission;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

/**
 *
 *	This class represents the dataBean for the Authorization List panel.
**/
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AuthListDataBean implements DataBean
{

	private String m_sObjectName;
	private String m_sTypeName;

	private String m_oldAuthList;
	private String m_newAuthList;

	private PermissionsObject m_permissionsObject;
	private UserTaskManager m_authListUTM;
	private UserTaskManager m_mainUTM;



	//  ************************ CONSTRUCTOR **************************

		/**
		 * Constructs the dataBean for the Authorization List panel.
		**/
		public AuthListDataBean(PermissionsObject permissionsObject, UserTaskManager mainPanel)
		{
			m_permissionsObject = permissionsObject;
			m_mainUTM = mainPanel;
		}

	// ************************** UTM REQUIRED METHODS **************************

		/**
		*  Sets the UTM of the authorization list panel, used to show messages
		*		and to enable or disable its buttons.
		**/
		public void setAuthListUTM(UserTaskManager authListUTM)
		{
			m_authListUTM = authListUTM;
		}
		/**
		*  Sets the UTM of the main permissions panel, which is refreshed on save.
		**/
		public void setMainPermissionsPanelUTM(UserTaskManager mainUTM)
		{
			m_mainUTM = mainUTM;
		}
		public String getObjectName()
		{
			return m_sObjectName;
		}

		public String getTypeName()
		{
			return m_sTypeName;
		}

		public String getAuthList()
		{
			return m_newAuthList;
		}

		public void setObjectName(String objectName)
		{
		}

		public void setTypeName(String typeName)
		{
		}

		public void setAuthList(String authList)
		{
			m_newAuthList = authList;
		}

		/* Called when this Panel is initially shown. */
		public void load()
		{
			m_sObjectName = m_permissionsObject.getObjectName_Short();
			m_sTypeName = m_permissionsObject.getObjectTypeDescription();

			// The stored value is the display form, so getFromDisplay must be applied before
			// comparing it with system special values such as *NONE.
			m_oldAuthList = CommonFunctions.getForDisplay(CommonFunctions.adjustCaps(m_permissionsObject.getAuthorizationList()));
			// Both start equal; only the browse panel's save changes the new value, through
			// setAuthList.
			m_newAuthList = m_oldAuthList;

		}

		/* Called when the user accepts the panel. Stores the new authorization list. */
		public void save()
		{
			// The list is set before the *PUBLIC check below, so the table refresh at the end
			// shows both changes together.
			m_permissionsObject.setAuthorizationList(m_newAuthList);

			/* If "From authorization list" was selected and the new auth list has been changed to be
			/* *NONE, then disallow Public authority of "From authorization list" and display a message. */
			UserPermission publicUserPermission = m_permissionsObject.getPermission().getUserPermission("*PUBLIC");
			// The comparison uses the system form of the name, so a translated or recapitalized
			// *NONE still matches.
			boolean setAuthNone = "*NONE".equalsIgnoreCase(CommonFunctions.getFromDisplay(m_newAuthList));
			if (publicUserPermission != null && publicUserPermission.isFromAuthorizationList() && setAuthNone)
			{
				AcsLogUtil.logFine("Authorization list was set to *NONE, and the Public authority was set to 'From AUTL' -- " +
				        "Displaying message to user and setting Public authority to *EXCLUDE...");
				// A *PUBLIC entry taken from the list cannot stand once no list is set, so the
				// flag is cleared whether or not a message can be shown.
				publicUserPermission.setFromAuthorizationList(false);

				// The message needs an owner panel; without the panel's manager the change is made
				// silently.
				if (m_authListUTM != null)
				{
					String sMessageText = m_permissionsObject.getMRI("IDS_INFO_PublicAuthChanged");
					String sOKbutton = m_permissionsObject.getMRI("message.button1");
					TaskMessage authWarning = new TaskMessage(m_authListUTM, sMessageText, sMessageText, 2, new String[] { sOKbutton }, sOKbutton);
					authWarning.invoke();
				}
			}

			// refresh the table since since the *PUBLIC authority may have changed
			PermissionsMainPanelDataBean panelData = (PermissionsMainPanelDataBean)m_mainUTM.getDataObjects()[0];
			panelData.retrieveTableData();
			m_mainUTM.refreshAllElements();
		}

		/**
		*	   Hook to verify changes made by user.
		**/
		public void verifyChanges()
		{
		}

	// ************************** End of UTM REQUIRED METHODS **************************

		public Capabilities getCapabilities()
		{
			return null;
		}

	/**
	*  Enables the Edit Auth List button only when an authorization list other than *NONE is set.
	*  This method is run after the browse Auth List panel has set the new auth list.
	**/
	public void disableEditButtonIfAuthListIsNone()
	{
		String none_txt = m_permissionsObject.getMRI("IDS_SPECIAL_VAL_NONE");

		// Compares against the translated *NONE text, the form put in row 0 by the browse table,
		// and also disables the button for a null or empty name.
		boolean isEnabled = !none_txt.equals(m_newAuthList) && m_newAuthList != null && !m_newAuthList.equals("");
		// Throws NullPointerException if setAuthListUTM was never called.
		m_authListUTM.setEnabled("EditAuthListButton", isEnabled);
	}

	// ******************************* Accessor Methods *******************************


	public PermissionsObject getPermissionsObject()
	{
		return m_permissionsObject;
	}

}  // End of AuthListDataBean class
