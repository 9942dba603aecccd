package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.sql.Statement;
import java.text.MessageFormat;

/**
 * Renames SQL objects
 */
public class Rename extends AuimlDataBean implements Constants, TaskActionListener
{		
	private static final String DIALOG_NAME = "Rename";  //$NON-NLS-1$

	private static final String SQL_NAME   = "SQL_NAME";

    private static final String SYSTEM_NAME= "SHORT_NAME";

    private static final String HELP_BTN = "HELP_BTN"; //$NON-NLS-1$
    
    private final UserTaskManager m_utmOfInvoker;

    // The object being renamed
    private DbObject m_dbObj;

    private ValueDescriptor[] m_vdSQLName;
    private ValueDescriptor[] m_vdSystemName;
		
    private SQLIdentifier m_sqlName;
    private SystemIdentifier m_systemName;

    private boolean m_bSQLNameChanged;
    private boolean m_bSystemNameChanged;
    private boolean m_bNewSQLNameAndSystemNameAreTheSame;
    private boolean m_bSQLNameIsAValidSystemName;
    private boolean m_bSuccess;
    private boolean m_bRenameCanceled = false;

    /**
     * Creates a Rename dialog
     * @param obj
     * @param env
     * @param utmOfInvoker
     */
    public <T extends DbObject & DbObject.Renamable> Rename(T obj, DBEnvironment env, UserTaskManager utmOfInvoker) {
        super();
        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_dbObj = obj;
    }

    public boolean show()
    {
    	
        try
        {
            String type = m_dbObj.getType();
            String iconPath = DbObject.getIconPath(type, m_dbObj);
            
            // A text index is renamed as a view
            if (m_dbObj instanceof OmniFindTextIndex)
            	m_dbObj = DbObjectFactory.createView(m_dbObj.getName(), m_dbObj.getSchema());
            
            // Fill in missing names from the system
            if (m_dbObj.getName() == null || m_dbObj.getSystemName() == null) m_dbObj.retrieveData(m_env); 
            
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME, new DataBean [] {this}, null, m_utmOfInvoker, getClass().getClassLoader()); //$NON-NLS-1$
            String objectName = m_dbObj.getQualifiedDisplayName(m_env);
            String systemName = m_env.getSystemAndDBForPanelTitle();
            
            String panelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_RENAME"), //$NON-NLS-1$
                    objectName,            
                    systemName); 
            
            m_utm.setCaptionText(DIALOG_NAME, panelTitle);
            m_utm.setCaptionImageSrc(DIALOG_NAME, iconPath); 
            
            m_utm.initializeDataBeans();
            
            if (m_dbObj instanceof Schema)
            {
            	// From V6R1 on, a schema whose SQL name differs from its system name keeps its SQL
            	// name fixed, and only the system name can be changed. Otherwise only the system
            	// name field is shown, with the plain name caption.
            	if (m_env.atVRMOrHigher(V6R1M0) && ! m_dbObj.getName().equals(m_dbObj.getSystemName()))
            	{
            		m_utm.setEnabled(SQL_NAME, false);
            	}
            	else
            	{
            		// Only the short name field is shown
            		m_utm.setCaptionText(SYSTEM_NAME, Utils.mri("NAME_CAPTION"));
            		m_utm.setShown(SQL_NAME, false);
            	}
            }
            
            m_utm.addCancelListener(this);
            m_utm.setShown(HELP_BTN, false);
            m_utm.invoke();
            
            return m_bSuccess;
        }
        catch (Exception e)
        {
        	// Without an invoker task manager, there is no dialog to show the error in, so a plain
        	// message is used.
        	if (m_utmOfInvoker == null)
        	{
        		AcsMsgUtil.msg(null, e);
        	}
        	else
        	{
				new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
        	}
			return false;
        }
    }

	
	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 */
	@Override
	public void actionPerformed(TaskActionEvent e) {
    	
    	if (e.getActionCommand().equals("CANCEL"))   { //$NON-NLS-1$
    		m_bRenameCanceled = true;
    	}
    	
	}
	
	public boolean wasRenameCanceled() {
		return m_bRenameCanceled;
	}

	/**
     * Method setSQLName.
     * @param value
     * @throws IllegalUserDataException
     */
    public void setSQLName(String value) throws IllegalUserDataException
    {
    	try
    	{
    		// This is reset first so a failed parse never leaves the flag from an earlier, valid
    		// value.
    		m_bSQLNameIsAValidSystemName = false;
			m_sqlName = NameFactory.createSQLIdentifier(value, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
			try	{
				// Just see if it's a valid system name...we may not need it
				NameFactory.createSystemIdentifier(value, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
				// This records whether the new SQL name could also be used as a system name;
				// verifyChanges and save depend on it.
				m_bSQLNameIsAValidSystemName = true;
			} catch (NameException ne)	{
				// Not a valid system name
			}
    	} 
    	catch (NameException ne) 
    	{
    		throw ne.toIllegalUserDataException();
    	}
    }

    /**
     * Method getSQLName.
     * @return String
     */
    public String getSQLName()
    {
        return identifierToDisplay(m_sqlName);
    }

    public ValueDescriptor[] getSQLNameList()
    {
        return m_vdSQLName;
    }

    /**
     * Method setSystemName.
     * @param systemName
     * @throws IllegalUserDataException
     */
    public void setSystemName(String systemName) throws IllegalUserDataException
    {
    	m_systemName = userInputToSystemIdentifier(systemName);	
    }

    /**
     * Method getSystemName.
     * @return String
     */
    
   public String getSystemName()
    {
        return identifierToDisplay(m_systemName);
    }
	
	public ValueDescriptor[] getSystemNameList()
	{
		return m_vdSystemName;
	}
		
	
	
	@Override
	public void verifyChanges() throws IllegalUserDataException
	{
		
		// These compare identifier objects, so the result depends on how those classes define
		// equals.
		m_bSQLNameChanged    = !m_dbObj.getName().equals(m_sqlName);
		m_bSystemNameChanged =  !m_dbObj.getSystemName().equals(m_systemName);
		m_bNewSQLNameAndSystemNameAreTheSame = m_systemName.equals(m_sqlName);
		
		// When the new SQL name is also a valid system name, a different system name is allowed
		// only if it matches the SQL name. If the system name is left unchanged, the user is asked
		// whether to sync it to the SQL name. Declining, or an explicit mismatch, keeps the panel
		// open.
		if (m_bSQLNameChanged && m_bSQLNameIsAValidSystemName)	{
		
			if (m_bSystemNameChanged && !m_bNewSQLNameAndSystemNameAreTheSame)   {
				throw new IllegalUserDataException(Utils.mri("SHORT_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SHORT_NAME")); //$NON-NLS-1$
			} else if  (!m_bNewSQLNameAndSystemNameAreTheSame)   {
				// Ask the user if we can use the SQL name as the new value of the system name
    			if (new AuimlTaskMessage(Utils.mri("SQL_NAME_IS_ALSO_SHORT_NAME_WARNING"), 4, 3, m_env, m_utm).display() == 3)   { //$NON-NLS-1$
    				// User is okay with the change so sync the SQL and system names
    				try	{
						m_systemName = NameFactory.convertToSystemIdentifier(m_sqlName);	
    				} catch	(NameException ne)   {
						throw ne.toIllegalUserDataException();
					}
    				// After syncing, save emits no separate SYSTEM NAME clause, because the new
    				// SQL name serves as both names.
    				m_bNewSQLNameAndSystemNameAreTheSame = true;
    				m_utm.refreshElement(SYSTEM_NAME);
    			} 
    			else
    			{
    				// User declined - stay on the panel
    				throw new IllegalUserDataException();
    			}		
			}
		}		
	}

	
	@Override
	public void save() {
	
		try {
			
			// Bail if the names did not change
			if (!m_bSQLNameChanged && !m_bSystemNameChanged) {
				return;
			}
			else if (m_dbObj instanceof Schema)   {

				// Issue RNMOBJ to change a schema name
				StringBuilder sb = new StringBuilder("RNMOBJ OBJ("); //$NON-NLS-1$
				// A schema is renamed as a library with a CL command, using system names only; the
				// SQL name is not used here.
				sb.append(m_dbObj.getSystemName().toClParameter());
				sb.append(") OBJTYPE(*LIB) NEWOBJ(" + m_systemName.toClParameter() + ")"); //$NON-NLS-1$ //$NON-NLS-2$

				AcsLogUtil.logFine("Renaming schema from " + m_dbObj.getSystemName().toDisplay() + " to " + 
						m_systemName.toDisplay());  //$NON-NLS-1$//$NON-NLS-2$
				
				m_bSuccess = Utils.runClCommandOnJdbcConnection(sb.toString(), m_env);
				
				// Keep the user schema list in step with the new name
				SchemaListManager slm = new SchemaListManager(m_env);
				// The new name is added to the user schema list before the old name is removed.
				slm.addToUserSchemaList(m_systemName); 
				slm.removeFromUserSchemaList(m_dbObj.getSystemName());
	
			}
			else
			{
				StringBuilder sb = new StringBuilder(250);
		        sb.append("RENAME "); //$NON-NLS-1$
		        if (m_dbObj.getType().equals("IX")) //$NON-NLS-1$
		             sb.append("INDEX ");                //$NON-NLS-1$
		    	else
		       	     sb.append("TABLE ");                //$NON-NLS-1$
		        
		        // Qualify with the schema's system name when the schema is known
		        SchemaListManager slm = new SchemaListManager(m_env);
		        Schema parent = slm.getSchema(m_dbObj.getSystemSchema());
		        // The parent's system name is used when the schema is known; otherwise the
		        // object's stored system schema is used.
		        sb.append(NameTools.formatObjectNameForSQL(m_dbObj.getName(), 
		        		(parent == null ? m_dbObj.getSystemSchema() : parent.getSystemName()), 
		        		m_env));
		        sb.append(" TO "); //$NON-NLS-1$
		        
	            // Have to see if SQL name is changed
	            if (m_bSQLNameChanged)   {
	            	// SQL name
	                sb.append(m_sqlName.toSqlObjectReference() + " "); //$NON-NLS-1$
	            }
	            
	            if (m_bSystemNameChanged)   {
	            	// Our system name is different from the SQL name
	            	if (!m_bNewSQLNameAndSystemNameAreTheSame)  {
		            	if (m_bSQLNameChanged)    sb.append("FOR "); //$NON-NLS-1$
		            	sb.append("SYSTEM NAME " + m_systemName.toSqlObjectReference()); //$NON-NLS-1$
	            	}
	            } else {
	            	// The new SQL name cannot serve as a system name, so keep the existing system name
	            	if (!m_bSQLNameIsAValidSystemName)   {
	            		// Use the old system name
	            		sb.append("FOR SYSTEM NAME " + m_dbObj.getSystemName().toSqlObjectReference());  //$NON-NLS-1$
	            	}
	            }
	            
		            AcsLogUtil.logFine("Rename statement: " + sb.toString());         //$NON-NLS-1$

		            Statement stmt = null;
		            try
		            {
		                stmt = m_env.getConnection().createStatement();
		                stmt.execute(sb.toString());
		                m_bSuccess = true;
		            }
		            finally
		            {
		                Utils.closeStmt(stmt);
		            }
	        	}
		} catch (Exception e) 	{
			new AuimlTaskMessage(e, m_env, m_utm).display();
			// The error has already been displayed, so an exception with a null message just keeps
			// the dialog open.
			throw new IllegalUserDataException(null);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#load()
	 */
	@Override
	public void load()
	{
		m_sqlName = m_dbObj.getName();
		m_vdSQLName = new ValueDescriptor[] {m_sqlName.toValueDescriptor("SQLNAME")};  //$NON-NLS-1$
        String iconPath = DbObject.getIconPath(m_dbObj.getType(), m_dbObj);
		m_vdSQLName[0].setImageSrc(iconPath);

		m_systemName = m_dbObj.getSystemName();
		m_vdSystemName = new ValueDescriptor[] {m_systemName.toValueDescriptor("SHORTNAME")}; //$NON-NLS-1$
		m_vdSystemName[0].setImageSrc(iconPath); 	
	}

	
	
}
