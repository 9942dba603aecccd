/*
 * Dialog that defines a new function result column or shows an existing one. One constructor
 * creates a fresh parameter of type "R" defaulted to CHARACTER of length 1 in create mode; the
 * other wraps an existing Parameter and may make it read-only. show builds a task manager over a
 * DataTypeBean and this bean, loads both, invokes the panel and returns whether the user completed
 * it. On COMPLETE in create mode the column is added to the routine's function as a return value,
 * and save copies the name and type back into the parameter.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Parameter;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.DataTypeBean;
import com.ibm.iaccess.plugins.db.utils.DataTypeInfo;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Properties;

/**
 *
 * A definition dialog for a function result column.
 *
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class FunctionResultColumnDefinition extends AuimlDataBean implements TaskActionListener {

	protected static final String DIALOG_NAME= "DBF_Function_Result_Column_Definition";

	//Controls and data providers for each
	protected static final String NAME= "COLUMN_NAME";

	protected static final String DATA_TYPE_CONTROLS_DP= "DATA_TYPE_DP";

	protected static final String DATA_TYPE_CONTROLS = "DATA_TYPE_CONTROLS";

	protected static final String DATA_TYPE = DATA_TYPE_CONTROLS + "." + "DATA_TYPE";

	protected static final String OK_BTN= "OK_BTN";

	protected static final String CANCEL_BTN= "CANCEL_BTN";

	/**
	 * Task manager of the calling panel; the dialog's task manager is created as its child and
	 * errors in show are reported against it.
	 */
	UserTaskManager		m_utmOfInvoker				=null;
	private SQLIdentifier m_name = null;

	private DataTypeBean m_dataTypeBean = null;

	/**
	 * Create mode adds the column to the function on completion; edit mode only changes the given
	 * parameter through save.
	 */
	boolean m_bCreateMode = true;
	boolean m_bAllowChanges = true;
	/**
	 * Set on COMPLETE and returned by show.
	 */
	boolean m_bUserClickedOK = false;

	RoutineBean m_routineBean = null;
	Parameter m_returnColumn = null;

	public FunctionResultColumnDefinition(RoutineBean routineBean,
			DBEnvironment env, UserTaskManager utmOfInvoker) {
		initialize(routineBean, env, utmOfInvoker);
		m_returnColumn = new Parameter();
		m_returnColumn.setType("R");
		m_returnColumn.getDataTypeAttributes().setDataType("CHARACTER");
		m_returnColumn.getDataTypeAttributes().setLength(1);
	}
	public FunctionResultColumnDefinition(Parameter p, RoutineBean routineBean, boolean allowChanges,
			DBEnvironment env, UserTaskManager utmOfInvoker) {
		initialize(routineBean, env, utmOfInvoker);
		m_returnColumn = p;
		m_bAllowChanges = allowChanges;
		m_bCreateMode = false;
	}

	/**
	 * Common initialization.
	 * @param routineBean
	 * @param env
	 * @param utmOfInvoker
	 */
	private void initialize(RoutineBean routineBean,
			DBEnvironment env, UserTaskManager utmOfInvoker) {
		m_routineBean = routineBean;
		m_env = env;
		m_utmOfInvoker = utmOfInvoker;
	}

	public boolean show() {
		try{
			Schema s = m_routineBean.getSchemaObject();
			// The ASP is passed as a string, "0" when the routine has no schema object.
			String sAsp = String.valueOf(s == null ? 0 : s.getAsp());

			m_dataTypeBean = new DataTypeBean(m_returnColumn
					.getDataTypeAttributes(), DATA_TYPE_CONTROLS,
					"PARAMETER", sAsp);

			Properties p = new Properties();
			p.put("@" + DIALOG_NAME+".BUTTON_GRP", "ANCHOR:" + "EAST");

			// The new task manager uses the mri bundle for all MRI
			// This is a single panel UTM created as a child of the invoking panel

			m_utm= new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", p, DIALOG_NAME, new DataBean[] {m_dataTypeBean, this}, null, m_utmOfInvoker, this.getClass().getClassLoader());

			String sTitle;

			// Create mode titles the panel with only the system and database; otherwise the
			// column's display name is included as well.
			if (m_bCreateMode)
			{
				sTitle = MessageFormat.format(Utils
						.mri("PANEL_TITLE_NEW_COLUMN"), m_env.getSystemAndDBForPanelTitle());
			}
			else
			{
				sTitle = MessageFormat.format(Utils
						.mri("PANEL_TITLE_FOR_DEFINITION"), m_returnColumn
						.getDisplayName(), m_env.getSystemAndDBForPanelTitle());
			}

			m_utm.setCaptionText(DIALOG_NAME, sTitle);

			m_dataTypeBean.setUTM(m_utm);
			m_dataTypeBean.setEnvironment(m_env);
			// Both beans are loaded and all listeners registered before invoke, so the panel opens
			// with the column's current values.
			m_dataTypeBean.load();

			load();

			m_utm.addTaskActionListener(this);
			m_utm.addCommitListener(this);
			// Data type completion notifications are wired only when edits are allowed.
			if (m_bAllowChanges) {
				m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, DATA_TYPE);
			}
			initializeControls();
			m_utm.invoke();

		}catch(Exception e){
			AuimlTaskMessage messager = new AuimlTaskMessage(e, m_env,m_utmOfInvoker);
			messager.display();
		}
		return m_bUserClickedOK;
	}

	private void initializeControls() {
		if (!m_bAllowChanges) {
			m_utm.setReadOnly(NAME, true);
			m_dataTypeBean.setAllControlsReadOnly();
		}
	}

	public void actionPerformed(TaskActionEvent tae) {
		// Only the COMPLETE command counts; the routine is cast to Function, so the bean must hold
		// a function.
		if (tae.getActionCommand().equals("COMPLETE")) {
			m_bUserClickedOK = true;
			if (m_bCreateMode) {
				((Function) m_routineBean.getRoutine()).addReturnValue(m_returnColumn, m_env);
			}
		}
	}

	public String[] getNameSuggestionList(String sEnteredText) {

		return 	null;

	}

	public void setName(String name) throws IllegalUserDataException {
		// Empty or null input clears the name; otherwise userInputToSQLIdentifier may throw
		// IllegalUserDataException, which leaves the old name and skips the refresh.
		if (AcsStringUtil.isNullOrEmptyString(name)) {
			m_name= null;
		}else{
			m_name = userInputToSQLIdentifier(name);
		}
		m_utm.refreshElement(NAME);
	}

	public String getName() {
		return identifierToDisplay(m_name);
	}

	@Override
	public void load() {
		m_name = m_returnColumn.getName();
	}

	@Override
	public void save() {
		// The type is rebuilt from the DataTypeBean's current state, so changes on the data type
		// controls are kept only through this call.
		m_returnColumn.setName(m_name);
		m_returnColumn.setTypeObject(
				(new DataTypeInfo(m_dataTypeBean)).getTypeObject());
	}
}
