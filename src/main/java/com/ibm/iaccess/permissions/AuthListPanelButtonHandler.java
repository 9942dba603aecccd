package com.ibm.iaccess.permissions;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

/**
*	Is an ActionEventListener of this panel.  Handles the clicking of
*	the Browse... or the Edit... button on the authorization list panel.
**/
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AuthListPanelButtonHandler implements TaskActionListener
{

	// *******************  Constants ****************************

		/** Constants for the names of the handled buttons. **/

		private class Buttons
		{
			public static final String BROWSE = "BrowseAuthListsButton";
			public static final String EDIT   = "EditAuthListButton";
		}

	// *********************** Methods ****************************

		/** Handles a button press anywhere on the panel.  **/

		public void actionPerformed(TaskActionEvent event)
		{
			String elementname = event.getElementName();

			// Any element other than the Browse button is treated as the Edit button.
			if (Buttons.BROWSE.equals(elementname))
			{
				showBrowsePanel(event);
			}
			else // Edit auth list button
			{
				showPermissionsForAuthList(event);
			}
		}

		/**
		*	Shows the "Browse Authorization Lists" panel.
		**/
		private void showBrowsePanel(TaskActionEvent event)
		{
			try
			{
				 /* get dataObjects from the original panel **/
				UserTaskManager originalUTM = (UserTaskManager)event.getSource();
				Object dataObjects[] = originalUTM.getDataObjects();
				// The panel's first data object is either an AuthListDataBean or a
				// NewObjectsDataBean; any other type fails the cast below and is only logged.
				DataBean dataBean = (DataBean)dataObjects[0];

				/* set up the new broswe auth list panel. */
				String newTaskID = "BrowseAuthorizationLists";
				PermissionsObject permissionsObject = null;

				if (dataBean instanceof AuthListDataBean)
				{
					permissionsObject = ((AuthListDataBean)dataBean).getPermissionsObject();
				}
				else
				{
					permissionsObject = ((NewObjectsDataBean)dataBean).getPermissionsObject();
				}

				BrowseAuthListDataBean newDataBean = new BrowseAuthListDataBean(permissionsObject, originalUTM);

				// create the new panel.
				UserTaskManager newUTM = new UserTaskManager(
				    "com.ibm.iaccess.mri.reused.bundles.PermissionsPanels",
					null,
				    newTaskID,
					new DataBean[]{newDataBean},
					originalUTM.getLocale(),
				    originalUTM,
				    getClass().getClassLoader());
				// The table must be loaded before areNoAuthLists is asked, since that check reads
				// the loaded rows.
				newDataBean.load();
				newUTM.setCaptionText(newTaskID, permissionsObject.getPanelTitle(newTaskID, null));

				// Hide the third button.
				newUTM.setShown("Button3", false);

				// If there are no authorization lists to select, don't show the panel
				if (newDataBean.areNoAuthLists()==true)
				{
					String message = permissionsObject.getMRI("AuthList_NoneToSelect");
					TaskMessage msg = new TaskMessage(originalUTM, message, 1);
					msg.invoke();
				}
				else	// We HAVE some authlists.  Invoke the panel.
				{
					newUTM.invoke();
				}
			}
			catch (Exception e)
			{
				 AcsLogUtil.logSevere("AuthListPanelButtonHandler.showBrowsePanel() - ERROR showing the Browse Authorization Lists panel!!!!");
				 AcsLogUtil.logSevere(e);
			}
		}

		/**
		*	Shows the permissions for the authorization list set on the panel.
		**/
		private void showPermissionsForAuthList(TaskActionEvent event)
		{
			try
			{
				 /* get dataObjects from the original panel **/
				UserTaskManager originalUTM = (UserTaskManager)event.getSource();
				Object dataObjects[] = originalUTM.getDataObjects();

				DataBean dataBean = (DataBean)dataObjects[0];
				PermissionsObject permissionsObject = null;
				String authList = null;

				if (dataBean instanceof AuthListDataBean)
				{
					 AuthListDataBean bean = (AuthListDataBean)dataBean;
					permissionsObject = bean.getPermissionsObject();
					authList = bean.getAuthList();;
				}
				else // instanceof NewObjectsDataBean
				{
					NewObjectsDataBean bean = (NewObjectsDataBean)dataBean;

					permissionsObject = bean.getPermissionsObject();
					authList = bean.getAuthList();
				}

				/* open the permissions dialog for the authorization list object. */

				String objectName = "/QSYS.LIB/" + CommonFunctions.toUpperCaseForSystemObject(authList) + ".AUTL";

				// The dialog is created for its side effects; no reference is kept.
				new PermissionsDialog(objectName, permissionsObject.getAS400Connection(), originalUTM, false);
			}
			catch (Exception e)
			{
				 AcsLogUtil.logSevere("AuthListPanelButtonHandler.showPermissionsForAuthList() - ERROR showing the main permissions panel!!!!");
				 AcsLogUtil.logSevere(e);
			}
		}

}  // End of AuthListPanelButtonHandler class
