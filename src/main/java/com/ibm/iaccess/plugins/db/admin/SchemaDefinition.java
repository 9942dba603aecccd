/*
 * Backs the new-schema dialog. It holds the entered name, text, disk pool and options, builds
 * either a CREATE SCHEMA statement or a CRTLIB command, and runs it when the user completes the
 * dialog. show creates the UserTaskManager, calls load to fill defaults and disk-pool choices, and
 * registers itself for task and commit events. actionPerformed executes the script from getScript
 * on COMPLETE, optionally adding the schema to the user's schema list, and displays the same
 * script for the Show SQL button. save derives the system name that getScript relies on.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

/**
 * 
 * Dataset for the create schema panel, "DBF_Create_Schema".
 */
public class SchemaDefinition extends AuimlDataBean 
							  implements TaskActionListener 
{
	private static final String 	DIALOG_NAME = "DBF_Create_Schema";			//$NON-NLS-1$

	/**
	 * Highest numbered system disk pool offered, so pools 1 through 32 appear in the choice list.
	 */
	private static final int		SYSTEM_ASP_LIMIT = 32;
	
	//--------- Element names for dataentry fields. ------
	private static final String NAME = "NAME";	//$NON-NLS-1$

	//--------- Element names for buttons. ------	
	private static final String		SHOW_SQL_BTN = "SHOW_SQL_BUTTON";		//$NON-NLS-1$
	private static final String		HELP_BTN     = "HELP_BTN";				//$NON-NLS-1$
	
	//--------- Element names for radio buttons & combo boxes. ------	
	private static final String IASP_CHOICE = "IASP_Choice";	//$NON-NLS-1$
	
	//--------- Backing data for dataentry fields. ------
	private SQLIdentifier 			m_name = null;
	/**
	 * Set by save, and left null when the name has no system form and an SQL schema is being
	 * created.
	 */
	private SystemIdentifier		m_systemName = null;
	private String					m_sText;
	private boolean					m_bCreateAsStdLibrary;
	private boolean					m_bAddToSchemaList;
	private String					m_sDiskPool;
	private ValueDescriptor[] 		m_vdDiskPool;
	
	//--------- Dialog state. ------
	private UserTaskManager         m_utmOfInvoker = null;	// invoking panel	
	private boolean                 m_bModal = false;
	/**
	 * Turns true only after the creation script succeeds; show returns it and getSchema checks it.
	 */
	private boolean                 m_bSchemaCreated = false;

	private Schema 					m_createdSchema = null;

	public SchemaDefinition (DBEnvironment env, UserTaskManager firstPanel, boolean modal) {
		this (env, firstPanel, modal, null);

	}
	/**
	 * Constructor
	 * Set modality of owning UserTaskManager
	 * 
	 * @param env - DbEnvironment
	 * @param firstPanel - AcsUserTaskManager of first panel created
	 * @param modal - boolean as to whether this is being invoked modal
	 * @param name - schema name to display
	 */	
    public SchemaDefinition (DBEnvironment env, UserTaskManager firstPanel, boolean modal, SQLIdentifier name) {
		
		super ();
		m_env = env;
		m_utmOfInvoker = firstPanel;
		m_bModal = modal;
		m_name = name;
	}
	
	/**
	 * Show dialog
	 * 
	 * @return whether the schema was created
	 */
	public boolean show()
	{
		try
			{
			
			// In modal mode the invoking panel is passed as the owner, otherwise the dialog gets
			// none.
			if (m_bModal)
				{
				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
										null, DIALOG_NAME, 
										new DataBean[] {this}, null, 
										m_utmOfInvoker, 
										getClass().getClassLoader());
				}
			else
				{
				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
						null, DIALOG_NAME, 
						new DataBean[] {this}, null, 
						null, 
						getClass().getClassLoader());
				}
			
			String sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_SCHEMA"), m_env.getSystemAndDBForPanelTitle());	
			m_utm.setCaptionText(DIALOG_NAME, sTitle);
			m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("SCHEMA", null)); //$NON-NLS-1$
			load();
	
			m_utm.addTaskActionListener (this);
			m_utm.addCommitListener (this);
			
			m_utm.setShown(HELP_BTN, false);
	
			m_utm.invoke();
			}
		catch (Exception e)
			{
            // Any failure while building or showing the dialog is reported against the invoking
            // panel instead of being thrown.
            AuimlTaskMessage tm = new AuimlTaskMessage(e, m_env, m_utmOfInvoker);
            tm.display();
			} 
		return m_bSchemaCreated;
	}
	
	/**
	 * TaskActionListener interface
	 * Handle events from the dialog
	 * 
	 * @param e - TaskActionEvent
	 */
	public void actionPerformed(TaskActionEvent e)
	{
		String sActionCommand = e.getActionCommand();
		
		/* Validate dataentry field candidates. Give invalid ones focus. */

        m_utm.storeElement(NAME);
        
    	// The name field is stored just before this so m_name reflects the current entry. The
    	// schema object is then built from that name and whatever system name the last save left.
    	if ( sActionCommand.equals ("COMPLETE") ) //$NON-NLS-1$
    		{
    		m_createdSchema = DbObjectFactory.createSchema(m_name, m_systemName);
    		try {
				Script script = getScript(false);
				// A failed execution becomes an IllegalUserDataException, so the catch below shows
				// the error and rethrows, leaving m_bSchemaCreated false.
				if (script.execute(true) == false) {
    				throw new IllegalUserDataException();
				}
				// System name was not known beforehand, so look it up and set the text separately.
				if ((getText().trim().length() > 0) && (m_createdSchema.getSystemName() == null)) {
					m_createdSchema.retrieveData(m_env);
					buildChangeTextOperation(m_createdSchema.getSystemName()).execute();
				}
    		} catch (Exception ex) {
                AuimlTaskMessage tm = new AuimlTaskMessage(ex, m_env, m_utm);
                tm.display();
                throw new IllegalUserDataException();
            }
            m_bSchemaCreated = true;
            
            // A failure to add the schema to the list is only reported; the schema stays created
            // and m_bSchemaCreated stays true.
            if (m_bAddToSchemaList) {
            	try {
            		if (m_createdSchema.getSystemName() == null) {
            			m_createdSchema.retrieveData(m_env);
            		}
            		new SchemaListManager(m_env).addToUserSchemaList(m_createdSchema.getSystemName());
            		refreshParent(m_utmOfInvoker);
            	} catch (Exception ex) {
            		AuimlTaskMessage tm = new AuimlTaskMessage(ex, m_env, m_utm);
            		tm.display();
            	}   
            }
    		} 
    	else if ( sActionCommand.equals (SHOW_SQL_BTN) ) 
    		{
			// Storing every field and running save gives the displayed script the current system
			// name. With forDisplay set, the CHGLIB step appears even when no system name exists.
			m_utm.storeAllElements();
    		try
    			{
				save();
				Script script = getScript(true);
				script.show(getSwingContainer());
    			} catch (Exception ex) {
				AuimlTaskMessage tm = new AuimlTaskMessage(ex, m_env, m_utm);
				tm.display();
    			}
    		}
	}

	public boolean isNewObjectASchema() {
		return m_bCreateAsStdLibrary == false;
	}
	
	public Schema getSchema() {		
		return m_bSchemaCreated ? m_createdSchema : null;
	}
		
	public String getName () { return m_name == null ? "" : m_name.toDisplay(); } //$NON-NLS-1$
	/**
	 * NameFactory validates the entry, and a NameException is turned into the
	 * IllegalUserDataException expected from setters.
	 */
	public void setName (String name) throws IllegalUserDataException {
		try {
			m_name = NameFactory.createSQLIdentifier(name, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
			// validation occurs in above
		} catch (NameException e) {
			throw e.toIllegalUserDataException();
		}
	}

	public void setDiskPool (String diskpool) throws IllegalUserDataException
	{
		m_sDiskPool = diskpool;
	}
	
	public String getDiskPool () { return m_sDiskPool; }
	public ValueDescriptor[] getDiskPoolList () { return m_vdDiskPool; }
	
	public boolean isAddToSchemaList () { return m_bAddToSchemaList; }
	public void setAddToSchemaList (boolean b) { m_bAddToSchemaList = b; }

	public boolean isCreateAsStdLibrary () { return m_bCreateAsStdLibrary; }
	
	public void setCreateAsStdLibrary (boolean b) throws IllegalUserDataException
	{
		m_bCreateAsStdLibrary = b;
	}
	
	public String getText () { return m_sText; }
	
	public void setText (String text) throws IllegalUserDataException
	{
		m_sText = Utils.validateTextOrComment(text, 50, m_env);
	}
	
	@Override
	public void save ()
	{
		try {
			// A name with no valid system form is tolerated for CREATE SCHEMA, leaving
			// m_systemName null, but rejected for CRTLIB, which needs it in LIB().
			m_systemName = NameFactory.convertToSystemIdentifier(m_name);
		} catch (NameException e) {
			// be ok if may create a schema later, possibly
			m_systemName = null;
			if (m_bCreateAsStdLibrary) {
				throw e.toIllegalUserDataException();
			}
		}
	}
	
	@Override
	public void load ()
	{
		// Defaults are no text, an SQL schema rather than a library, and add to schema list on.
		// loadDiskPoolChoices then selects the first pool entry.
		m_sText = "";
		m_bCreateAsStdLibrary = false;
		m_sDiskPool = "";
		
        m_bAddToSchemaList = true;
				
		loadDiskPoolChoices();
	}
	
	private void loadDiskPoolChoices ()
	{
		int iSystemASP = SYSTEM_ASP_LIMIT;
		int i0 = 0;
		String primaryIASP = m_env.getDatabaseLocationName();
		
		// An IASP location (not null, empty or *LOCAL) adds one slot and sets the offset i0 to 1,
		// keeping slot 0 for the disk-pool-group choice.
		if (primaryIASP != null && 
			primaryIASP .equalsIgnoreCase("*LOCAL") == false && //$NON-NLS-1$
			primaryIASP.equals("") == false) { //$NON-NLS-1$
			iSystemASP++;
			i0 = 1;
		}
		
		m_vdDiskPool = new ValueDescriptor[iSystemASP];
		if (m_env.isSysbase() == false) {
			m_vdDiskPool[0] = new ValueDescriptor(IASP_CHOICE, MessageFormat.format(Utils.mri("DISK_POOL_GROUP"), primaryIASP)); //$NON-NLS-1$
		}
		m_vdDiskPool[i0] = new ValueDescriptor("1", Utils.mri("SYSTEM_DISK_POOL")); //$NON-NLS-1$ //$NON-NLS-2$
		// Pool i goes to slot i-(1-i0). With i0 = 1, pool 1 is slot 1 and pool 32 is slot 32, in
		// 33 slots. With i0 = 0, pool 1 is slot 0 and pool 32 is slot 31, in 32 slots.
		for (int i=2; i<=SYSTEM_ASP_LIMIT; i++) {
			m_vdDiskPool[i-(1-i0)] = new ValueDescriptor(String.valueOf(i), MessageFormat.format(Utils.mri("DISK_POOL_NUMBER"), String.valueOf(i)));  //$NON-NLS-1$
		}
		setDiskPool(m_vdDiskPool[0].getName());
	}
	
	/**
	 * Get the script for the operation
	 * 
	 * @param forDisplay - boolean; if the script to display
	 * 
	 * @return The operation
	 */
	public Script getScript(boolean forDisplay)
	{
		Script script = new Script();
		// Reads the pool from the current UI selection rather than from m_sDiskPool, and uses only
		// the first selected element.
		ValueDescriptor[] vdPool = getUTM().getSelectedElements ("DISKPOOL"); //$NON-NLS-1$
		String             sPool = vdPool [0].getName();

		StringBuilder sbCommand = new StringBuilder (250);
		
		// Create as SQL
		if (m_bCreateAsStdLibrary == false) {
			sbCommand.append ("CREATE SCHEMA " + m_name.toSqlObjectReference() + " IN ASP "); //$NON-NLS-1$ //$NON-NLS-2$
			// The disk-pool-group choice becomes the database location name; any other choice is
			// written as its pool number.
			if (sPool.equals (IASP_CHOICE)) {
				sbCommand.append (m_env.getDatabaseLocationName());
			}
			else {
				sbCommand.append (sPool);
			}
			final String desc = MessageFormat.format(Utils.mri("CREATING_SCHEMA"), getName());
			script.addElement(new ScriptOperation(100, 0, sbCommand.toString(), true, desc, m_env));
			// Text becomes a separate CHGLIB step only when there is text and either a system name
			// is known or the script is only for display.
			if (getText().trim().length() > 0 && (m_systemName != null || forDisplay)) {
				script.addElement(buildChangeTextOperation(m_systemName));
			}
		}
		else { // Create as CL
			// Relies on save having set m_systemName, which save insists on when creating a
			// library.
			sbCommand.append ("CRTLIB LIB(" + m_systemName.toClParameter() + ") ASP("); //$NON-NLS-1$ //$NON-NLS-2$
			if (sPool.equals (IASP_CHOICE)) {
				sbCommand.append ("*ASPDEV) ASPDEV(" + m_env.getDatabaseLocationName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else {
				sbCommand.append (sPool + ")"); //$NON-NLS-1$
			}
			// For CRTLIB the trimmed, escaped text goes into the same command, so no second step
			// is needed.
			if (getText().trim().length() > 0) {
				sbCommand.append (" TEXT('" + Utils.formatLiteralValueForCommand(getText().trim()) + "'" + ")"); //$NON-NLS-1$
			}
			final String desc = MessageFormat.format(Utils.mri("CREATING_LIBRARY"), getName());
			script.addElement(new ScriptOperation(99, 1, sbCommand.toString(), true, desc, m_env));
		}
		return script;
	}
	
	public ScriptOperation buildChangeTextOperation(SystemIdentifier sysName)
	{
		StringBuilder sbCommand = new StringBuilder (250);
		// Without a system name, LIB() gets the display name; this is the case when Show SQL
		// builds the script for a name that has no system form.
		sbCommand.append ("CHGLIB LIB(" + (sysName == null ? getName() : sysName.toClParameter())); //$NON-NLS-1$
		sbCommand.append (") TEXT('" + Utils.formatLiteralValueForCommand(getText().trim()));  //$NON-NLS-1$
		sbCommand.append ("')"); //$NON-NLS-1$
		
		final String desc = MessageFormat.format(Utils.mri("SETTING_LABEL_TEXT_FOR"), getName()); //$NON-NLS-1$
		return new ScriptOperation(150, 1, sbCommand.toString(), true, desc, m_env);
	}

}
