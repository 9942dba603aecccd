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

/**
 * The Include dialog bean for views; it holds the owner and definer filters and builds the SQL
 * filter text from the saved settings.
 */
public class ViewListInclude extends AuimlDataBean implements TaskActionListener
	{
	private static final String		DIALOG_NAME		= "Include_Views";
	private String					m_sOwner		= "";
	/**
	 * Empty until load() runs; the setters and reset read index 0, so load must come first.
	 */
	private ValueDescriptor[]		m_vdOwner		= new ValueDescriptor[0];
	private String					m_sDefiner	 	= "";
	private ValueDescriptor[]		m_vdDefiner	 	= new ValueDescriptor[0];

	private final DbListSettings m_settings;
	private final DbListBasicInclude m_basicInclude;
	private final Schema m_schema;
	
	private boolean					m_bChanged		= false;

	/**
	 * Default constructor
	 *
	 * @param env the environment
	 * @param schema the schema
	 */
	ViewListInclude(DBEnvironment env, Schema schema)
		{
		m_env = env;
		m_schema = schema;

		// The settings key is made from system, database, schema and "Views", so each schema keeps
		// its own filters.
		m_settings = new DbListSettings(
				 m_env.getSystemName() + "_" +
				 m_env.getDatabaseName() + "_" +
				 m_schema.getDisplayName() + "_" +
				 "Views");
		
		m_basicInclude = new DbListBasicInclude(m_env, m_settings);
		
		/** We support the name, system name and date altered attributes for this list **/
		m_basicInclude.setNameSupported(true);
		m_basicInclude.setSystemNameSupported(true);
		m_basicInclude.setDateAlteredSupported(true);
		}

	/**
	 * Invoke the dialog modally (doesn't return until the user exits the dialog)
	 *
	 * @param utm our UserTaskManager
	 * @return whether the user accepted or cancelled
	 */
	public boolean showDialog(UserTaskManager utm)
		{
		try
			{
			Properties properties = new Properties();
			properties.put("@Include_View_General.BROWSE_DEFINER_BTN", "CELL:2,2;INSETBOTTOM:15;");
			properties.put("@Include_View_General.BROWSE_OWNER_BTN", "CELL:2,1;");
			properties.put("@Include_View_General.DEFINER", "CELL:1,2;INSETBOTTOM:15;");
			properties.put("@Include_View_General.DEFINER.CAPTION", "CELL:0,2;INSETBOTTOM:15;");
			properties.put("@Include_View_General.OWNER", "CELL:1,1;");
			properties.put("@Include_View_General.OWNER.CAPTION", "CELL:0,1;");

			// Both beans are registered, so the framework reads and writes fields on the basic
			// include and on this bean.
			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", properties, DIALOG_NAME,
					new DataBean[] { m_basicInclude, this }, null, utm, getClass().getClassLoader());

			/** Set the caption (title) for the dialog **/
			m_utm.setCaptionText(DIALOG_NAME,
					MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"),
							MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
									m_schema.getDisplayName(),
									Utils.mri(AcsMriKeys_db.VIEWS))));

			m_utm.addCommitListener(this);
			m_utm.addTaskActionListener(this);
			m_basicInclude.setUTM(m_utm);

			/** Load our initial values from the settings object **/
			load();

			/** Load the decorators **/
			m_basicInclude.load();

			/** Initialize the name and date controls **/
			m_basicInclude.initializeNameControls("GENERAL");
			m_basicInclude.initializeDateControls("DATE");

			/** Hide the Help button **/
			m_utm.setShown("BUTTONS.HELP_BTN", false);
		
			/** Now show the dialog and wait for the user, then return if they hit OK **/
			m_bChanged = false;
			m_utm.invoke();
			}
		catch (Exception e)
			{
			new AuimlTaskMessage(e, m_env, utm).display();
			}

		return m_bChanged;
		}

	/**
	 * Handle the COMPLETE, RESET and BROWSE button events
	 *
	 * @param event
	 */
	public void actionPerformed(TaskActionEvent event)
		{
		String command = event.getActionCommand();
		if (command.equals("COMPLETE"))
			{
			m_bChanged = true;
			}
		else if (command.endsWith("RESET_BTN"))
			{
			// Reset puts back the localized "ALL" choice; save() turns it into "".
			m_sOwner = m_vdOwner[0].getTitle();
			m_sDefiner = m_vdDefiner[0].getTitle();
			
			m_basicInclude.resetToDefaults();
			
			m_utm.refreshAllElements();
			}
		/** Browse for owner(s) button was pressed **/
		else if (command.equals("GENERAL.BROWSE_OWNER_BTN"))
			{
			// An empty or null browse result leaves the current owner unchanged.
			String selected = m_basicInclude.browseUsers();

			if (AcsStringUtil.isValidNonEmptyString(selected))
				{
				m_sOwner = selected;

				/** Refresh the owner field to show the browsed owner(s) **/
				m_utm.refreshElement("GENERAL.OWNER");
				}
			}

		/** Browse for Definer(s) button was pressed **/
		else if (command.equals("GENERAL.BROWSE_DEFINER_BTN"))
			{
			String selected = m_basicInclude.browseUsers();

			if (AcsStringUtil.isValidNonEmptyString(selected))
				{
				m_sDefiner = selected;

				/** Refresh the definer field to show the browsed Definer(s) **/
				m_utm.refreshElement("GENERAL.DEFINER");
				}
			}
		}

	/**
	 * @return list of owners
	 */
	public ValueDescriptor[] getOwnerList()
		{
		return m_vdOwner;
		}

	/** bean setters and getters ******************************************************** */

	public void setOwner(String owner) throws IllegalUserDataException
		{
		/**
		 * Protect against the 'ALL' word, let that pass. Otherwise validate the
		 * owner list.
		 */
		m_sOwner = (m_vdOwner[0].getTitle().equalsIgnoreCase(owner.trim()) ? owner : m_basicInclude.validateUserIdList(owner));
		}

	public String getOwner()
		{
		return m_sOwner;
		}

	/**
	 * @return the List of Definers (should only ever be one!)
	 */
	public ValueDescriptor[] getDefinerList()
		{
		return m_vdDefiner;
		}

	public void setDefiner(String definer) throws IllegalUserDataException
		{
		/**
		 * Protect against the 'ALL' word, let that pass. Otherwise validate the
		 * definer list.
		 */
		m_sDefiner = definer.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? definer : m_basicInclude.validateUserIdList(definer);
		}

	public String getDefiner()
		{
		return m_sDefiner;
		}

	/** Our methods to load, and save the settings **/

	/** Load from settings object **/
	@Override
	public void load()
		{
		/**
		 * Set up owner combo choices. Stored forever with value='' title=ALL
		 */
		m_vdOwner = new ValueDescriptor[1];
		// The single choice, "ALL", stands for having no owner filter.
		m_vdOwner[0] = newValueDescriptor(Utils.mri("ALL"));

		/** Set up definer combo choices, same as above **/
		m_vdDefiner = new ValueDescriptor[1];
		m_vdDefiner[0] = newValueDescriptor(Utils.mri("ALL"));

		/** Pull values out of the settings object **/
		String owner = m_settings.getOwner();
		// An empty saved owner is shown as "ALL".
		m_sOwner = (AcsStringUtil.isNullOrEmptyString(owner) ? m_vdOwner[0].getTitle() : owner);

		String definer = m_settings.getDefiner();
		m_sDefiner = (AcsStringUtil.isNullOrEmptyString(definer) ? m_vdDefiner[0].getTitle() : definer);
		}

	/**
	 * Take the current dialog values and set them in the settings object
	 */
	@Override
	public void save()
		{
		/** Set owner. The swing dialog makes 'ALL' the '' **/
		m_settings.setOwner(m_sOwner.trim().equalsIgnoreCase(m_vdOwner[0].getTitle()) ? "" : m_sOwner);

		/** Set definer, 'ALL' becomes the zero length string **/
		m_settings.setDefiner(m_sDefiner.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? "" : m_sDefiner);

		/** Persist the settings **/
		m_settings.save();
		}

	/**
	 * Create a where clause expression to include in our view list query
	 *
	 * @return a string expression
	 */
	public String getWhereClauseExpression()
		{
		// Built from the saved settings, not the live dialog fields, so edits count only after
		// save().
		ArrayList<String> where_clauses = new ArrayList<>();
		
		/** Owner clause **/
		String expr = m_basicInclude.userIdListToSqlInList(m_settings.getOwner(), "CREATOR");
		if (AcsStringUtil.isValidNonEmptyString(expr))
			{
			where_clauses.add(expr);
			}

		/** Definer clause **/
		expr = m_basicInclude.userIdListToSqlInList(m_settings.getDefiner(), "DEFINER");
		if (AcsStringUtil.isValidNonEmptyString(expr))
			{
			where_clauses.add(expr);
			}
		
		/** Add in any name expression **/
		where_clauses.add(m_basicInclude.getNameWhereClauseExpression("NAME"));
		
		/** Add in any SysName expression **/
		where_clauses.add(m_basicInclude.getSystemNameWhereClauseExpression("SYS_TNAME"));
		
		/** Add in any Date Altered expression **/
		where_clauses.add(m_basicInclude.getDateAlteredWhereClauseExpression("ALTEREDTS"));
		
		StringBuilder builder = new StringBuilder(250);

		/** Now combine the expressions **/
		for (String clause : where_clauses)
			{
			if (AcsStringUtil.isValidNonEmptyString(clause))
				{
				if (builder.length() > 0)
					{
					// Each clause is expected to end with a space, since "AND " adds only a
					// trailing one.
					builder.append("AND ");
					}

				builder.append(clause);
				}
			}
		
		// An empty result means no filter, and ViewList then marks the list as unfiltered.
		return builder.toString();
		}
	}
