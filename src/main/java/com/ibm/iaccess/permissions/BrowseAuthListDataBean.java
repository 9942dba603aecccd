package com.ibm.iaccess.permissions;

import com.ibm.iaccess.Copyright;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;

/**
*
*	This class represents the dataBean for the "Authorization List" table of the Browse
*		Authorization List panel.
**/

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class BrowseAuthListDataBean implements DataBean
{

	private PermissionsObject m_permissionsObject;
	private UserTaskManager   m_parentUTM;

	// The selected authorization list's name.
	private String m_authListSelected;

	// Data for the auth list table
	private ColumnDescriptor m_columnsCD[];
	private ItemDescriptor m_cellsID[][];

	private int m_selectedRows[];

	// true when the parent panel is the authorization list panel
	private boolean m_bIsFromAuthListPanel = false;

	//  ************************ CONSTRUCTOR **************************

		/**
		 * Constructs the dataBean for the Browse Authorization List task.
		**/
		public BrowseAuthListDataBean(PermissionsObject permissionsObject,
	                                  UserTaskManager parentUTM)
		{
			m_permissionsObject = permissionsObject;
			m_parentUTM         = parentUTM;
		}

	// ************************** UTM REQUIRED METHODS **************************
		/* Called when this Panel is initially shown. */
		public void load()
		{
			loadTableData();

			// set the one selected row if there is a row to select.
			if (m_cellsID.length > 0)
			{
				m_selectedRows = new int[1];
				m_selectedRows[0] = 0;
			}
			else
			{
				m_selectedRows = new int[0];
			}
		}

		/**
		*  Returns true if there are no auth lists to select, or if we're from
		*  auth list panel and there is only one auth list in the list, false otherwise.
		**/
		public boolean areNoAuthLists()
		{
			// A lone row from the authorization list panel is only *NONE, so there is nothing real
			// to choose.
			return (m_cellsID == null || m_cellsID.length == 0 ||
					(m_bIsFromAuthListPanel && m_cellsID.length == 1));
		}

		/**
		*	   Hook to verify changes made by user.
		*	   Stores the selected authorization list, or fails if none is selected.
		**/
		public void verifyChanges() throws IllegalUserDataException
		{
			if (m_selectedRows == null || m_selectedRows.length == 0)
			{
				String text = m_permissionsObject.getMRI("AuthList_SelectOne");
				throw new IllegalUserDataException(text);
			}
			// Only the first selected row is used; its first cell's title is the displayed name,
			// possibly with adjusted capitalization.
			m_authListSelected = m_cellsID[m_selectedRows[0]][0].getTitle();

		}

		/* Called when the user accepts the panel. Passes the selection to the parent panel. */
		public void save()
		{
			UserTaskManager mainUTM = m_parentUTM;

			// get the parent panel's data bean and set its authList with the selection.
			DataBean dataObject = (DataBean)mainUTM.getDataObjects()[0];
			if (dataObject instanceof AuthListDataBean)
			{
				AuthListDataBean authListDataBean = (AuthListDataBean)dataObject;
				authListDataBean.setAuthList(m_authListSelected);
				authListDataBean.disableEditButtonIfAuthListIsNone();
			}
			else
			{
				NewObjectsDataBean newObjectsDataBean = (NewObjectsDataBean)dataObject;
				newObjectsDataBean.setAuthList(m_authListSelected);
				newObjectsDataBean.disableEditButtonIfAuthListIsNone();
			}

			m_parentUTM.refreshAllElements();
		}

	// ************************** End of UTM REQUIRED METHODS **************************

		public Capabilities getCapabilities()
		{
			return null;
		}

	//  ************************ Authorization List Table Methods **************************

		/* Fills the table cells with the authorization lists of the system.  */
		private void loadTableData()
		{
			AuthorizationList list[] = CommonFunctions.getAuthorizationLists(m_permissionsObject.getAS400Connection(),
			                                                                 m_permissionsObject);
			String none_txt = null;
			DataBean dataObject = (DataBean)m_parentUTM.getDataObjects()[0];
			int i= 0;
			// A null result from the system is treated as an empty list.
			int s = (list == null ? 0 : list.length);

			m_bIsFromAuthListPanel = dataObject instanceof AuthListDataBean;
			// We want to add the NONE as one of the auth lists if this was triggered from the auth list panel.
			if (m_bIsFromAuthListPanel == true)
			{
				// Put the NONE and an empty Desc in the first row.
				none_txt = m_permissionsObject.getMRI("IDS_SPECIAL_VAL_NONE");

				// One extra row holds *NONE, so each list's row is its index plus one.
				m_cellsID = new ItemDescriptor[s+1][2];
				m_cellsID[0][0] = new ItemDescriptor("AUTH_NONE", none_txt);
				m_cellsID[0][1] = new ItemDescriptor("", "");

				for (i = 0; i < s; i++)
				{
					// adjust the capitalization of the name for display
					String nameForDisplay = CommonFunctions.adjustCaps(list[i].getName());
					m_cellsID[i+1][0] = new ItemDescriptor("AuthList_" + i, nameForDisplay);
					m_cellsID[i+1][1] = new ItemDescriptor("Desc_"     + i, list[i].getDesc());
				}
			}
			else    // We will NOT want to include the NONE in this list.
			{
				m_cellsID = new ItemDescriptor[s][2];
				for (i = 0; i < s; i++)
				{
					// adjust the capitalization of the name for display
					String nameForDisplay = CommonFunctions.adjustCaps(list[i].getName());
					m_cellsID[i][0] = new ItemDescriptor("AuthList_" + i, nameForDisplay);
					m_cellsID[i][1] = new ItemDescriptor("Desc_"     + i, list[i].getDesc());
				}
			}
		}


		// ************************ DataBean interface methods   **************************

		/**
		 * Returns an array describing the columns of the auth list table.
		 */
		public ColumnDescriptor[] getAuthListTableRowStructure()
		{
			return m_columnsCD;
		}


		/**
		 * Returns the auth list table's status:
		 * 1 when not loaded, 3 when loaded.
		 *
		 * @return  the adapter's status.
		 */
		public int getAuthListTableRowStatus()
		{
			if (m_cellsID == null)
			{
				return 1;
			}
			return 3;
		}

		/**
		 * Retrieves cells for one row of the auth list table.
		 * @param rowIndex the index of the requested row
		 * @return Metadata for the cells in the requested row
		 */
		public ItemDescriptor[] getAuthListTableRowAt(int rowIndex)
		{
			if (m_cellsID == null || m_cellsID.length == 0)
			{
				return new ItemDescriptor[0];
			}

			// No bounds check; an index past the row count throws ArrayIndexOutOfBoundsException.
			return m_cellsID[rowIndex];
		}

		/**
		 * Retrieves the number of rows for the auth list table.
		 *
		 * @return the current number of rows.
		 */
		public int getAuthListTableRowCount()
		{
			if (m_cellsID == null)
			{
				return 0;
			}
			return m_cellsID.length;
		}

		/**
		 * Rows of the auth list table are not editable; does nothing.
		 *
		 * @param index the index of the table row to be set.
		 * @param cellsID the new ItemDescriptor array for the requested row.
		 */
		public void setAuthListTableRowAt(int index, ItemDescriptor cellsID[])
		{
		}

		/**
		 * Retrieves the auth list table's selected rows.
		 * @return the selected rows
		 */
		public int[] getAuthListTableSelection()
		{
			return m_selectedRows;
		}

		/**
		 * Updates the auth list table's selection.
		 *
		 * @param selection the indices of the newly selected rows.
		 *                  An empty array means deselect.
		 */
		public void setAuthListTableSelection(int[] selection)
		{
			String stringizedSelectionIndices = "";
			for (int i = 0; i < selection.length; i++)
			{
				stringizedSelectionIndices = stringizedSelectionIndices + selection[i] + " ";
			}

			// The array is kept as passed, not copied; verifyChanges reads its first entry.
			m_selectedRows = selection;

		}

}  // End of BrowseAuthListDataBean class
