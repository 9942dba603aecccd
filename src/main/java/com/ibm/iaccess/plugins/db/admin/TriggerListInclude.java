/*
 * Keeps the include criteria for a schema's trigger list and turns them into a SQL predicate. The
 * criteria are stored under a settings key made from the system, database, schema display name and
 * "Triggers". showDialog loads the combo values and current choices, lets DbListBasicInclude
 * handle the name and date-created controls, and runs the dialog, while actionPerformed handles
 * completion, reset and user browsing. save writes the dialog fields back to the settings, but
 * getWhereClauseExpression reads only the saved settings, so unsaved edits never reach the query.
 */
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
import java.util.Properties;

public class TriggerListInclude extends AuimlDataBean implements TaskActionListener
{
	private static final String DIALOG_NAME = "Include_Triggers"; //$NON-NLS-1$

	// trigger types
	private static final int TYPE_ANY = 0;
	/**
	 * These values are both positions in m_vdType and the type numbers kept in the settings: load
	 * indexes by the stored value and save stores the index.
	 */
	private static final int TYPE_SQL = 1;
	private static final int TYPE_EXTERNAL = 2;
	
	private final Schema m_schema;
	private final DbListSettings m_settings;
	private final DbListBasicInclude m_basicInclude;

	private boolean m_bChanged = false;
	
	/**
	 * Dialog fields hold descriptor titles, or a user list for the definer; the descriptor arrays
	 * stay empty until load fills them.
	 */
	private String m_sType = ""; //$NON-NLS-1$
	private ValueDescriptor[] m_vdType = new ValueDescriptor[0];

	private String m_sDefiner = ""; //$NON-NLS-1$
	private ValueDescriptor[] m_vdDefiner = new ValueDescriptor[0];

	/**
	 * Create the Trigger include dialog
	 * 
	 * @param env
	 *            Connected database environment
	 * @param schema
	 *            Limit settings to this schema
	 */
	TriggerListInclude(DBEnvironment env, Schema schema)
	{
		m_env = env;
		m_schema = schema;
		// One settings entry per system, database and schema, so each schema's trigger list keeps
		// its own include criteria.
		m_settings = new DbListSettings(m_env.getSystemName() + "_" + m_env.getDatabaseName() + "_"  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				+ m_schema.getDisplayName() + "_" + "Triggers"); //$NON-NLS-1$ //$NON-NLS-2$
		m_basicInclude = new DbListBasicInclude(m_env, m_settings);
		m_basicInclude.setNameSupported(true);
		m_basicInclude.setDateCreatedSupported(true);
	}

	/**
	 * Display the include dialog box
	 * 
	 * @param utm
	 *            UTM for dialog box parent
	 * @return true iff there were changes saved for this include dialog box
	 */
	public boolean showDialog(UserTaskManager utm)
	{
		try
		{
			Properties relativeWidthProperties = new Properties();
			relativeWidthProperties.put("@Include_Trigger_General.TYPE", "OPTIMUM-LENGTH:25;"); //$NON-NLS-1$ //$NON-NLS-2$

			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", //$NON-NLS-1$
					relativeWidthProperties, DIALOG_NAME, new DataBean[] { m_basicInclude, this }, null, utm, this.getClass().getClassLoader());
			
			m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"), //$NON-NLS-1$
					MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), m_schema.getDisplayName(), //$NON-NLS-1$
					Utils.mri(AcsMriKeys_db.TRIGGERS))));
			m_utm.addCommitListener(this);
			m_utm.addTaskActionListener(this);
			m_basicInclude.setUTM(m_utm);
			
			// This bean's descriptors and values are loaded before the basic include and before
			// the controls are initialized, so the controls see populated lists.
			load();
			m_basicInclude.load();

			// definer controls
			m_utm.setShown("GENERAL.DEFINER", true); //$NON-NLS-1$
			m_utm.setShown("GENERAL.BROWSE_USER_BTN", true); //$NON-NLS-1$
			m_basicInclude.initializeNameControls("GENERAL"); //$NON-NLS-1$
			m_basicInclude.initializeDateControls("DATE"); //$NON-NLS-1$
			m_utm.setShown("BUTTONS.HELP_BTN", false); //$NON-NLS-1$

			// no changes to save yet ...
			m_bChanged = false;
			
			// show the dialog ...
			m_utm.invoke();
		}
		catch (Exception e)
		{
			new AuimlTaskMessage(e, m_env, utm).display();
		}
		return m_bChanged;
	}

	public void actionPerformed(TaskActionEvent tae)
	{
		String actionCommand = tae.getActionCommand();
		// COMPLETE only marks the result as changed; this handler does not itself call save.
		if (actionCommand.equals("COMPLETE")) //$NON-NLS-1$
		{
			m_bChanged = true;
		}
		else if (actionCommand.endsWith("RESET_BTN")) //$NON-NLS-1$
		{
			m_sType = m_vdType[TYPE_ANY].getTitle();
			m_sDefiner = m_vdDefiner[0].getTitle();
			m_basicInclude.resetToDefaults();
			m_utm.refreshAllElements();
		}
		else if (actionCommand.equals("GENERAL.BROWSE_USER_BTN")) //$NON-NLS-1$
		{
			String userid = m_basicInclude.browseUsers();
			// An empty result, such as a cancelled browse, keeps the current definer.
			if (AcsStringUtil.isValidNonEmptyString(userid))
			{
				m_sDefiner = userid;
				m_utm.refreshElement("GENERAL.DEFINER"); //$NON-NLS-1$
			}
		}
	}

	public ValueDescriptor[] getTypeList()
	{
		return m_vdType;
	}

	public void setType(String type) throws IllegalUserDataException
	{
		m_sType = type;
	}

	public String getType()
	{
		return m_sType;
	}

	public ValueDescriptor[] getDefinerList()
	{
		return m_vdDefiner;
	}

	public void setDefiner(String user) throws IllegalUserDataException
	{
		// The All title, compared trimmed and case-insensitively, is kept as typed; any other text
		// goes through validateUserIdList. This needs load to have run so that m_vdDefiner[0]
		// exists.
		String validUser = user.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? user : m_basicInclude.validateUserIdList(user);
		m_sDefiner = validUser;
	}

	public String getDefiner()
	{
		return m_sDefiner;
	}

	/**
	 * Rebuilds the descriptors on each call. The stored type is used directly as an index, so it
	 * must be 0 to 2, and an empty stored definer shows as All.
	 */
	public void load()
	{
		// type combo box
		m_vdType = new ValueDescriptor[3];
		m_vdType[TYPE_ANY] = newValueDescriptor(Utils.mri("ALL")); //$NON-NLS-1$
		m_vdType[TYPE_SQL] = newValueDescriptor(Utils.mri("SQL")); //$NON-NLS-1$
		m_vdType[TYPE_EXTERNAL] = newValueDescriptor(Utils.mri("EXTERNAL")); //$NON-NLS-1$

		// user id combo box
		m_vdDefiner = new ValueDescriptor[1];
		m_vdDefiner[0] = newValueDescriptor(Utils.mri("ALL")); //$NON-NLS-1$

		m_sType = m_vdType[m_settings.getType()].getTitle();
		String value = m_settings.getDefiner();
		m_sDefiner = AcsStringUtil.isNullOrEmptyString(value) ? m_vdDefiner[0].getTitle() : value;
	}

	public void save()
	{
		// type settings
		for (int i = 0; i < m_vdType.length; ++i)
		{
			if (m_sType.equals(m_vdType[i].getTitle()))
			{
				m_settings.setType(i);
				break;
			}
		}
		
		// Definer
		m_settings.setDefiner(m_sDefiner.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? "" : m_sDefiner); //$NON-NLS-1$

		// save the settings
		m_settings.save();
	}

	public String getWhereClauseExpression()
	{
		ArrayList<String> andClauseAry = new ArrayList<String>();

		// add where clause for trigger type
		switch (m_settings.getType())
		{
		case TYPE_SQL:
			andClauseAry.add("SQL_PATH IS NOT NULL "); //$NON-NLS-1$
			break;
		case TYPE_EXTERNAL:
			andClauseAry.add("SQL_PATH IS NULL "); //$NON-NLS-1$
			break;
		}

		// add where clause for definer
		String definerClause = m_basicInclude.userIdListToSqlInList(m_settings.getDefiner(), "DEFINER");  //$NON-NLS-1$
		if (AcsStringUtil.isValidNonEmptyString(definerClause))
		{
			andClauseAry.add(definerClause);
		}
		
		// add where clause for trigger name
		andClauseAry.add(m_basicInclude.getNameWhereClauseExpression("TRIGNAME")); //$NON-NLS-1$

		// add where clause for date created
		andClauseAry.add(m_basicInclude.getDateCreatedWhereClauseExpression("CREATE_DTS")); //$NON-NLS-1$ 
		
		// Empty predicates are skipped and the rest are joined with AND. For example, type SQL
		// with no other criteria gives just "SQL_PATH IS NOT NULL ", and no criteria at all gives
		// an empty string, which TriggerList treats as unfiltered.
		StringBuilder builder = new StringBuilder(250);
		for (String predicate : andClauseAry)
		{
			if (AcsStringUtil.isValidNonEmptyString(predicate))
			{
				if (builder.length() > 0)
				{
					builder.append("AND "); //$NON-NLS-1$
				}
				builder.append(predicate);
			}
		}
				
		return builder.toString();
	}

}
