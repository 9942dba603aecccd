package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class provides the backing for the dialog which lets you set list filtering parameters
 * for the index list.
 */
public class IndexListInclude extends AuimlDataBean implements TaskActionListener
{
	/**
	 * The name of the dialog.
	 */
	private static final String DIALOG_NAME = "Include_Indexes";

	/**
	 * Constructor.
	 *
	 * @param  env    The environment.
	 * @param  schema The schema that this list applies to.
	 */
	IndexListInclude(DBEnvironment env, Schema schema)
	{
		m_env = env;
		m_schema = schema;

		// The settings key combines the system, database, schema and "Indexes", so each schema on
		// each system keeps its own saved filter.
		m_settings = new DbListSettings(m_env.getSystemName() + '_' + m_env.getDatabaseName() + '_' + m_schema.getDisplayName() + '_' +
										"Indexes");

		m_basicInclude = new DbListBasicInclude(m_env, m_settings);

		// These flags enable the name, system-name and date filters that getWhereClauseExpression
		// later asks the basic include for.
		m_basicInclude.setNameSupported(true);
		m_basicInclude.setSystemNameSupported(true);
		m_basicInclude.setDateCreatedSupported(true);
		m_basicInclude.setDateUsedSupported(true);
		m_basicInclude.setDateQueryUsedSupported(true);
		m_basicInclude.setDateStatisticsUsedSupported(true);
	}

	/**
	 * Show the 'Include' dialog for this list.
	 *
	 * @param    utmParent Parent UTM for this dialog
	 *
	 * @return   boolean Indicator as to whether or not the user performed a commit action
	 */
	public boolean showDialog(UserTaskManager utmParent)
	{
		try
		{
			// A new task manager is built on each call, so the dialog listeners are registered
			// again for each showing.
			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME,
										new DataBean[] { m_basicInclude, this }, null, utmParent, getClass().getClassLoader());

			m_utm.setCaptionText(DIALOG_NAME,
								 MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"),
													  MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
																		   m_schema.getDisplayName(),
																		   Utils.mri(AcsMriKeys_db.INDEXES))));

			m_utm.addCommitListener(this);
			m_utm.addTaskActionListener(this);

			m_basicInclude.setUTM(m_utm);

			// This list's own owner data is loaded before the shared basic include, and both are
			// loaded before their controls are initialised.
			load();
			m_basicInclude.load();

			m_basicInclude.initializeNameControls("GENERAL");
			m_basicInclude.initializeDateControls("DATE");

			m_utm.setShown("BUTTONS.HELP_BTN", false);

			// The flag is cleared just before the blocking invoke, so only a COMPLETE action
			// during this showing makes the method return true.
			m_bChanged = false;

			m_utm.invoke();
		}
		catch (Exception e)
		{
			// Any failure is shown to the user, and the method then returns the current value of
			// m_bChanged.
			new AuimlTaskMessage(e, m_env, utmParent).display();
		}

		return m_bChanged;
	}

	/**
	 * Handles the task actions of the dialog.
	 */
	@Override
	public void actionPerformed(TaskActionEvent tae)
	{
		final String sButton = tae.getActionCommand();

		if (sButton.equals("COMPLETE"))
		{
			m_bChanged = true;
		}
		else if (sButton.endsWith("RESET_BTN"))
		{
			// Reset returns the owner to the 'all' entry along with the basic defaults, then
			// redraws every control.
			m_sOwner = m_vdOwner[0].getTitle();
			m_basicInclude.resetToDefaults();

			m_utm.refreshAllElements();
		}
		else if (sButton.equals("GENERAL.BROWSE_OWNER_BTN"))
		{
			final String sUserIds = m_basicInclude.browseUsers();

			// An empty browse result, such as a cancelled browse, leaves the current owner
			// unchanged.
			if (AcsStringUtil.isValidNonEmptyString(sUserIds))
			{
				m_sOwner = sUserIds;

				m_utm.refreshElement("GENERAL.OWNER");
			}
		}
	}

	/**
	 * Returns a valueDescriptor array containing the owner list.
	 *
	 * @return    ValueDescriptor[] owner list in ValueDescriptor format
	 */
	public ValueDescriptor[] getOwnerList()
	{
		return m_vdOwner;
	}

	/**
	 * Select the specified owner in the combo box.
	 *
	 * @param    sOwner  String The selected owner
	 *
	 * @throws   IllegalUserDataException If the owner is not valid
	 */
	public void setOwner(String sOwner) throws IllegalUserDataException
	{
		// The 'all' entry is kept as typed and is not validated. Any other text must pass the
		// user-ID list validation.
		m_sOwner =
			m_vdOwner[0].getTitle().equalsIgnoreCase(sOwner.trim()) // the 'all' entry is not a real user, it represents no filtering
			? sOwner
			: m_basicInclude.validateUserIdList(sOwner);
	}

	/**
	 * Return the owner
	 *
	 * @return   String the owner, or a list of owners
	 */
	public String getOwner()
	{
		return m_sOwner;
	}

	/**
	 * This method is called when the user wants the view to be populated with the user's previous
	 * selections.
	 */
	@Override
    public void load()
	{
		// The owner list always holds exactly one entry, the translated 'all' title. Index 0 is
		// read in several places and relies on this.
		m_vdOwner = new ValueDescriptor[1];
		m_vdOwner[0] = newValueDescriptor(Utils.mri("ALL"));
		m_sOwner = m_vdOwner[0].getTitle();

		final String sOwner = m_settings.getOwner();

		// override the above default setting only if the settings object has valid data in it.

		m_sOwner = AcsStringUtil.isNullOrEmptyString(sOwner) ? m_vdOwner[0].getTitle() : sOwner;
	}

	/**
	 * This method is called when the user wants to save his options.
	 */
	@Override
    public void save()
	{
		// The 'all' entry is saved as an empty string, which load reads back as 'all'.
		m_settings.setOwner(m_sOwner.trim().equalsIgnoreCase(m_vdOwner[0].getTitle()) ? "" : m_sOwner);

		m_settings.save();
	}

	/**
	 * Return the where clause expression related to the selections made on this dialog.
	 *
	 * @return String The expression to be added to the where clause of the query
	 */
	public String getWhereClauseExpression()
	{
		final StringBuilder sbClauseExpression = new StringBuilder(250);

		final ArrayList lExpressions = new ArrayList();

		// The owner filter is built from the saved settings, not from m_sOwner, so the filter
		// changes only after save.
		final String sOwnerList = m_basicInclude.userIdListToSqlInList(m_settings.getOwner(), "IX.INDEX_OWNER");

		if (AcsStringUtil.isValidNonEmptyString(sOwnerList))
		{
			lExpressions.add(sOwnerList);
		}

		lExpressions.add(m_basicInclude.getNameWhereClauseExpression("IX.INDEX_NAME"));

		lExpressions.add(m_basicInclude.getSystemNameWhereClauseExpression("IX.SYSTEM_INDEX_NAME"));

		lExpressions.add(m_basicInclude.getDateCreatedWhereClauseExpression("INDEX_CREATE_TIMESTAMP"));

		lExpressions.add(m_basicInclude.getDateUsedWhereClauseExpression("LAST_USED_TIMESTAMP"));

		lExpressions.add(m_basicInclude.getDateQueryUsedWhereClauseExpression("LAST_QUERY_USE"));

		lExpressions.add(m_basicInclude.getDateStatisticsUsedWhereClauseExpression("LAST_STATISTICS_USE"));

		// Empty or null expressions are skipped, and "AND " goes only between kept ones. With no
		// filters set, the result is an empty string and the list is unfiltered.
		for (Iterator iter = lExpressions.iterator(); iter.hasNext(); /* increment inside */)
		{
			final String expression = (String)iter.next();

			if (AcsStringUtil.isValidNonEmptyString(expression))
			{
				if (sbClauseExpression.length() > 0)
				{
					sbClauseExpression.append("AND ");
				}

				sbClauseExpression.append(expression);
			}
		}

		return sbClauseExpression.toString();
	}

	// ---------------------------------------------------------------------------------------------------
	// instance data
	// ---------------------------------------------------------------------------------------------------

	private final Schema m_schema;

	private final DbListSettings m_settings;
	private final DbListBasicInclude m_basicInclude;

	private String m_sOwner = ""; // the owner, or a list of owners
	private ValueDescriptor m_vdOwner[] = new ValueDescriptor[0];

	private boolean m_bChanged = false;
}
