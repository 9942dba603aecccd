package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.text.MessageFormat;

/**************************************************************************************
The data bean for all of the health center pages.
 **************************************************************************************/
@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener
{
	/**
	 * Only the overview starts as needing retrieval, so it is loaded on first display. The other
	 * tabs are marked only after their preferences change.
	 */
	private boolean m_bNeedToRetrieveOverview = true;
	private boolean m_bNeedToRetrieveSizeLimits = false;
	private boolean m_bNeedToRetrieveDesignLimits = false;
	private boolean m_bNeedToRetrieveActivity = false;
	private boolean m_bNeedToRetrieveSystemLimits = false;

	
	private String m_activeTab = "";

	/** **************************************** */
	/** SYSTEM LIMITS TAB */

	private void changeSystemLimitPreferences()
	{
		// Must be set before the dialog opens, because the commit listener uses m_activeTab to
		// decide which tab receives the new values.
		m_activeTab = "DBF_HealthCenter_SystemLimits_Tab";

		// Only the first selected setting is used, so an empty selection array throws here.
		String settingGroupSelection = getSystemLimitsSettingsGroupSelection()[0];
		if (settingGroupSelection.equals("DBF_HealthCenter_SystemLimits_Tab.FilterRadioButton"))
		{
			DateFilter dateFilter = new DateFilter();
			dateFilter.filterOption = getSystemLimitDateFiltering();
			dateFilter.beforeDate = getSystemLimitRecordedBeforeDate();
			dateFilter.afterDate = getSystemLimitRecordedAfterDate();
			dateFilter.betweenAfterDate = getSystemLimitRecordedBetweenAfterDate();
			dateFilter.betweenBeforeDate = getSystemLimitRecordedBetweenBeforeDate();

			// Double.parseDouble throws NumberFormatException on a non-numeric object count. This
			// call sits outside the try in changePreferenceDialog, so the dialog is never opened
			// in that case.
			changePreferenceDialog(getSystemLimitsSchemaName(), "", Double.parseDouble(getSystemLimitsNumberOfObjects()), dateFilter);
		}
		// The flag is set to true only by the commit listener's system limits branch, so the tab
		// is refreshed only after OK was pressed for this tab.
		if (m_bNeedToRetrieveSystemLimits)
		{
			m_utm.setEnabled("DBF_HealthCenter_SystemLimits_Tab.REFRESH_BTN", true);
			m_utm.refreshElement("DBF_HealthCenter_SystemLimits_Tab.REFRESH_BTN");

			refreshSystemLimitsTab(settingGroupSelection);
		}

	}

	private void changePreferenceDialog(String sSchemaName, String sObjectName, double dNumberOfObjects, DateFilter dateFilter)
	{
		try
		{
			UserTaskManager changeLimitsPreferenceManager = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, "DBF_HealthCenter_Limits_Preferences", new DataBean[] { this }, null, m_utm,
					getClass().getClassLoader() //
			);
			changeLimitsPreferenceManager.setCaptionText("DBF_HealthCenter_Limits_Preferences", MessageFormat.format(Utils.mri("PANEL_TITLE_HEALTH_CENTER_LIMIT_PREFERENCES"), m_env.getSystemAndDBForPanelTitle()));
			changeLimitsPreferenceManager.setCaptionImageSrc("DBF_HealthCenter_Limits_Preferences", "mrm_resources/icons/databasehealthcenter16.gif");
			changeLimitsPreferenceManager.addCommitListener(new TaskActionListener()
			{
				public void actionPerformed(TaskActionEvent taskActionEvent)
				{
					//if the ok button was pressed
					if (taskActionEvent.getActionCommand().equals("COMPLETE") && taskActionEvent.getElementName().equals("CHANGE_LIMIT_OK_BTN"))
					{
						//update the appropriate fields on the active tab
						if (m_activeTab.equals("DBF_HealthCenter_Overview_Tab"))
						{
							setOverviewSchemaName(getChangeSchemaComboBox());
							m_utm.refreshElement("DBF_HealthCenter_Overview_Tab.OverviewSchemaName");
							// Marks the overview for re-retrieval so the new schema takes effect.
							m_bNeedToRetrieveOverview = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_Activity_Tab"))
						{
							setActivitySchemaName(getChangeSchemaComboBox());
							setActivityObjectName(getChangeObjectComboBox());
							// The count is parsed as a double and truncated to a whole number for
							// display, so "25.0" becomes "25" and "12.7" becomes "12". A
							// non-numeric value throws inside the listener.
							setActivityNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());
							refreshControls("DBF_HealthCenter_Activity_Tab.ActivitySchemaName",//
									"DBF_HealthCenter_Activity_Tab.ActivityObjectName",//
									"DBF_HealthCenter_Activity_Tab.ActivityNumberOfObjects");
							m_bNeedToRetrieveActivity = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_SizeLimits_Tab"))
						{
							setSizeLimitSchemaName(getChangeSchemaComboBox());
							setSizeLimitObjectName(getChangeObjectComboBox());
							setSizeLimitNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());
							refreshControls("DBF_HealthCenter_SizeLimits_Tab.SizeLimitSchemaName",//
									"DBF_HealthCenter_SizeLimits_Tab.SizeLimitObjectName",//
									"DBF_HealthCenter_SizeLimits_Tab.SizeLimitNumberOfObjects");
							m_bNeedToRetrieveSizeLimits = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_DesignLimits_Tab"))
						{
							setDesignLimitSchemaName(getChangeSchemaComboBox());
							setDesignLimitObjectName(getChangeObjectComboBox());
							setDesignLimitNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());
							refreshControls("DBF_HealthCenter_DesignLimits_Tab.DesignLimitSchemaName",//
									"DBF_HealthCenter_DesignLimits_Tab.DesignLimitObjectName",//
									"DBF_HealthCenter_DesignLimits_Tab.DesignLimitNumberOfObjects");
							m_bNeedToRetrieveDesignLimits = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
						{
							setSystemLimitsSchemaName(getChangeSchemaComboBox());
							setSystemLimitsNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());

							// date filtering: 0 = none, 1 = before, 2 = after, 3 = between
							String dateRecordedSelection = getPreferencesDateRecordedSelection()[0];
							if (dateRecordedSelection.equals("BEFORE_DATE_RECORDED_CHOICE"))
							{
								setSystemLimitDateFiltering(1);
								setSystemLimitRecordedBeforeDate(getPreferencesRecordedBeforeDate());
							}
							else if (dateRecordedSelection.equals("AFTER_DATE_RECORDED_CHOICE"))
							{
								setSystemLimitDateFiltering(2);
								setSystemLimitRecordedAfterDate(getPreferencesRecordedAfterDate());
							}
							else if (dateRecordedSelection.equals("BETWEEN_DATE_RECORDED_CHOICE"))
							{
								setSystemLimitDateFiltering(3);
								// Between stores both bounds. The other choices update only their
								// own date and leave earlier stored dates unchanged.
								setSystemLimitRecordedBetweenBeforeDate(getPreferencesRecordedBetweenBeforeDate());
								setSystemLimitRecordedBetweenAfterDate(getPreferencesRecordedBetweenAfterDate());
							}
							else
							{
								// Any selection other than the three recognized choices turns date
								// filtering off.
								setSystemLimitDateFiltering(0);
							}
							refreshControls("DBF_HealthCenter_SystemLimits_Tab.SystemLimitsSchemaName",//
									"DBF_HealthCenter_SystemLimits_Tab.SystemLimitsNumberOfObjects",//
									"DBF_HealthCenter_SystemLimits_Tab.SystemLimitsDateRecorded");
							m_bNeedToRetrieveSystemLimits = true;
						}
					}
				}
			});

			//Populate the change limit dialog.
			initializeChangeAnalysisSettingsDialog(sSchemaName, sObjectName, dNumberOfObjects, dateFilter);

			// With no object name, the object and count fields are hidden. An empty string still
			// shows them.
			if (sObjectName == null)
			{
				changeLimitsPreferenceManager.setShown("Object", false);
				changeLimitsPreferenceManager.setShown("NUMBEROFOBJECTS", false);
			}
			// On the system limits tab this overrides the block above. The object field stays
			// hidden, while the number-of-objects field and the date-recorded group are shown.
			if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
			{
				changeLimitsPreferenceManager.setShown("Object", false);
				changeLimitsPreferenceManager.setShown("NUMBEROFOBJECTS", true);
				changeLimitsPreferenceManager.setShown("DATE_RECORDED_GRP", true);
			}
			// Button3 is hidden for every tab.
			changeLimitsPreferenceManager.setShown("Button3", false);
			changeLimitsPreferenceManager.invoke();
		}
		catch (Exception e)
		{
			// Any failure while building or showing the dialog is reported to the user as a
			// message instead of propagating.
			new AuimlTaskMessage(e, m_env, m_utm).display();
		}

	}
}
