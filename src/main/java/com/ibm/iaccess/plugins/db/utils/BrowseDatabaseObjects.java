package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;

/**
 * This BrowseDatabaseObjects class shows up as a dialog containing the Browse
 * Database Object DUMRI. When the user closes the dialog, the list of objects
 * the user selected (in either single or multiple selection tree) will be
 * returned to a caller.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class BrowseDatabaseObjects implements TaskActionListener, Constants {
	/**
	 * Used both as the panel name given to the task manager and as the element whose caption
	 * becomes the window title.
	 */
	private static final String DIALOG_NAME = "Browse_Database_Objects";
	private final DBEnvironment m_env;
	private UserTaskManager m_utm;
	private final UserTaskManager m_utmOfInvoker;
	private AuimlTreeBeanOptions m_treeBeanOptions = null;
	private AuimlTreeBean m_treeBean = null;
	private boolean m_bCallInfoProvided = false;
	private Class<?> m_classToCallOnAdd = null;
	private String m_methodToCallOnAdd = null;
	private Object m_instanceForMethodCall = null;
	private boolean m_bMultipleSelection = false;
	private boolean m_bCloseOnCommit = false;
	private DbObjectList m_selectedObjects = null;

	/**
	 * Constructor
	 * 
	 * @param DBEnvironment
	 *            env: If the tree bean is connected to data source, this must
	 *            not be null.
	 * @param UserTaskManager
	 *            utmOfInvoker: There must be a parent UTM for this dialog.
	 * @param AuimlTreeBeanOptions
	 *            treeBeanOptions: For users to change the base tree window
	 *            content.
	 * @param boolean
	 *            bMultipleSelection
	 * @param bCloseOnCommit:
	 *            whether closing panel after pressing commit button or not.
	 *            e.g. if closing on commit is needed on the list selection
	 *            caller, this is to be set true. On the other hand, if a caller
	 *            wants to use selection from a panel, and this needs to be used
	 *            individually for several calls, this is to be set to false.
	 */
	public BrowseDatabaseObjects(DBEnvironment env, UserTaskManager utmOfInvoker, AuimlTreeBeanOptions treeBeanOptions,
			boolean bMultipleSelection, boolean bCloseOnCommit) {
		m_env = env;
		m_utmOfInvoker = utmOfInvoker;
		m_treeBeanOptions = treeBeanOptions;
		m_bMultipleSelection = bMultipleSelection;
		m_bCloseOnCommit = bCloseOnCommit;
	}

	/**
	 * This defines a method call as the return action of selected data base
	 * objects. This is to let user define the action in which system should
	 * take after getting the selected data base objects.
	 * 
	 * @param classToCallOnAdd
	 *            The class to call upon adding objects
	 * @param methodToCallOnAddName:
	 *            The method name to call
	 * @param Object
	 *            instanceForMethodCall : If it is not static method defined in
	 *            classToCall, there must be a instance to establish the
	 *            connection
	 */
	public void setCallInformation(Class<?> classToCallOnAdd, String methodToCallOnAddName,
			Object instanceForMethodCall) {
		m_bCallInfoProvided = true;
		m_classToCallOnAdd = classToCallOnAdd;
		m_methodToCallOnAdd = methodToCallOnAddName;
		m_instanceForMethodCall = instanceForMethodCall;
	}

	/**
	 * To show this Browse Database Object Dialog. All data base tree contents
	 * loading are taken care of within the AuimlTreeBean, which are connected
	 * via a method call "userChangedSelection".
	 */
	public void show() {
		try {
			// The dialog and tree bean are built once and reused on later calls. Only the
			// selection is reset each time, because disposal on termination is turned off below.
			if (m_utm == null || m_treeBean == null) {
				// A multiple-selection tree needs no per-click callback, since the commit button
				// stays enabled. A single-selection tree calls back so the button can follow
				// whether the selected node is usable.
				if (m_bMultipleSelection) {
					m_treeBeanOptions.setOnSelectionCallAMethod(false);
				} else {
					m_treeBeanOptions.setOnSelectionCallAMethod(true);
					m_treeBeanOptions.setClassAndMethodToCallOnSelection(
							BrowseDatabaseObjects.class, "userChangedSelection", this);
				}
				m_treeBean = new AuimlTreeBean(m_env, m_treeBeanOptions,
						"BROWSE_TREE");
				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME,
						new DataBean[] { m_treeBean }, null, m_utmOfInvoker, this.getClass().getClassLoader());

				m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_BROWSE_DATABASE_OBJECTS"),
						m_env.getSystemAndDBForPanelTitle()));
				m_utm.addCommitListener(this);
				m_utm.addCancelListener(this);
				m_utm.addTaskActionListener(this);
				// The tree bean listens to the same task actions as this class. This lets it react
				// to refresh and other tree commands raised inside the dialog.
				m_utm.addTaskActionListener(m_treeBean);
				m_treeBean.setUTM(m_utm);
				m_treeBean.setEnvironment(m_env);
				// Data beans must be initialized before initializeControls sets attributes and
				// captions on their elements.
				m_utm.initializeDataBeans();
				initializeControls();
				// Keeps the panel alive after it closes so that show can invoke it again without
				// rebuilding.
				m_utm.setDisposeOnTermination(false);
			}
			// Every showing starts with an empty result list and no tree selection, whether the
			// panel is new or reused.
			resetSelection(true);
			m_utm.setShown("HELP_BTN", false);
			m_utm.invoke();
		} catch (Exception e) {
			new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
		}
	}

	/**
	 * This is to set up aesthetic attributes
	 */
	private void initializeControls() {
		String s = "";
		if (m_bMultipleSelection) {
			// Attribute 16 set to "MULTIPLE" switches the tree control to multiple selection.
			m_utm.setAttribute("BROWSE_TREE.TREE_CTRL", 16, "MULTIPLE");
			s = MessageFormat.format(Utils.mri("MAKE_MULTIPLE_SELECTIONS_AND_CLICK"),
					m_bCloseOnCommit ? Utils.mri("AUIML_OK_BUTTON") : Utils.mri("ADD"));
		} else {
			// In single selection the commit button starts disabled. userChangedSelection enables
			// it only for a non-schema object.
			m_utm.setEnabled("COMMIT_BTN", false);
			s = MessageFormat.format(Utils.mri("MAKE_SELECTION_AND_CLICK"),
					m_bCloseOnCommit ? Utils.mri("AUIML_OK_BUTTON") : Utils.mri("ADD"));
		}
		m_utm.setCaptionText("OBJECT_TREE_GRP", s);
		m_utm.setCaptionText("COMMIT_BTN", m_bCloseOnCommit ? Utils.mri("OK_BUTTON") : Utils.mri("ADD_BTN"));
		m_utm.setCaptionText("CLOSE_BTN", m_bCloseOnCommit ? Utils.mri("CANCEL_BUTTON") : Utils.mri("CLOSE_BUTTON"));
		m_utm.setShown("BROWSE_TREE.TREE_CTRL", true);
	}

	/*
	 * (non Javadoc)
	 * 
	 * @see
	 * com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework
	 * .TaskActionEvent)
	 */
	@Override
	public void actionPerformed(TaskActionEvent ev) {
		String commandString = ev.getActionCommand();
		if (commandString.equals("COMPLETE")) {
			try {
				// Schema nodes and nodes without a database object are skipped, so the list holds
				// only objects below schema level. A null selection adds nothing and does not
				// invoke the callback.
				NodeDescriptor[] nodeDescriptors = m_treeBean.getGenericTreeSelection();
				if (nodeDescriptors != null) {
					for (NodeDescriptor nd : nodeDescriptors) {
						AuimlTreeBeanNodeDescriptor ad = (AuimlTreeBeanNodeDescriptor) nd;
						DbObject dbobj = ad.getDatabaseObject();
						if (dbobj != null && !(dbobj instanceof Schema)) {
							m_selectedObjects.addElement(dbobj);
						}
					}
					if (m_bCallInfoProvided) {
						// Looked up by reflection as a public method named m_methodToCallOnAdd
						// that takes exactly one DbObjectList. The instance may be null only if
						// that method is static. Any failure is logged, not shown to the user.
						m_classToCallOnAdd.getMethod(m_methodToCallOnAdd, DbObjectList.class)
								.invoke(m_instanceForMethodCall, m_selectedObjects);
					}
				}
			} catch (Exception e) {
				Utils.logException("Browse database objects.action performed", e);
			}

			// stay in this dialog unless set to close on commit
			if (!m_bCloseOnCommit) {
				// The tree contents are kept and only the selection and result list are cleared,
				// so the tree is not refreshed here.
				resetSelection(false);
				throw new IllegalUserDataException();
			}
		} else if (commandString.equals("CANCEL")) {
			resetSelection(true);
		} else if (commandString.equals("BROWSE_TREE.REFRESH_BTN")) { // refresh
			resetSelection(true);
		}
	}

	/**
	 * For a single selection tree, this method is to be used upon a tree node
	 * is selected through child tree bean
	 * 
	 * @param selectedObj
	 *            an object represents selected data base node
	 */
	public void userChangedSelection(DbObject selectedObj) {
		if (!m_bMultipleSelection) {
			m_utm.setEnabled("COMMIT_BTN", (selectedObj != null && !(selectedObj instanceof Schema)));
		}
	}

	/**
	 * This is to reset selection information.
	 * 
	 * @param boolean
	 *            bReset: To reset tree selection content
	 */
	private void resetSelection(boolean bReset) {
		try {
			// A new list replaces the old one rather than clearing it, so a list already handed
			// out by getSelectedObjects or passed to the callback is left as it was.
			m_selectedObjects = new DbObjectList();
			m_treeBean.setGenericTreeSelection(null);
			if (bReset) {
				m_utm.refreshElement("BROWSE_TREE.TREE_CTRL");
			}
			if (!m_bMultipleSelection) {
				m_utm.setEnabled("COMMIT_BTN", false);
			}
		} catch (Exception e) {
			Utils.logException("Browse database objects.resetSelection", e);
		}
	}

	/**
	 * This is to provide a caller to get the selected objects from the panel
	 * 
	 * @return the selected objects
	 */
	public DbObjectList getSelectedObjects() {
		// After a cancel or refresh this holds an empty list. Before show has run it is null.
		return m_selectedObjects;
	}

	public void destroy() {
		AcsLogUtil.logFine("Cleanup: Destroying Browse Database Objects...");
		if (m_utm != null) {
			m_utm.dispose();
		}
		// The options and environment are kept, so calling show again rebuilds the panel from
		// them.
		m_treeBean = null; // let GC determine when it should be finalized.
	}
}
