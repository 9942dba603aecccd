/*
 * Backs the sequence definition dialog, used both to view or alter an existing sequence and to
 * create a new one when the object given is a Schema. show() refreshes a copy of the sequence,
 * wraps its identity attributes in a SequenceIdentityAttributesBean, builds the UserTaskManager
 * with both beans, loads the panel values and registers listeners before invoking the dialog.
 * load() must run after m_utm exists, because it marks fields read-only and shows or hides the
 * precision control. User edits are gathered into m_sequenceWithUpdates, a new Sequence object
 * whose script is displayed by Show SQL and executed on Complete.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.SequenceIdentityAttributes;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.SequenceIdentityAttributesBean;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;

@Copyright("Licensed Materials - Property of IBM\n" //$NON-NLS-1$
         + "5733-XJ1\n" //$NON-NLS-1$
		 + "(C) Copyright IBM Corp. 2012, 2017.\n" //$NON-NLS-1$
         + "All Rights Reserved.\n" //$NON-NLS-1$
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
public class SequenceDefinition extends AuimlDataBean 
implements TaskActionListener, TaskNotifyCompleteListener, DataTypeConstants 
{
    // Member Vars
    private static final String DIALOG_NAME =  "DBF_Sequence_Object_Definition"; //$NON-NLS-1$
    /**
     * Task manager of the caller: owner of a modal dialog, the target for errors raised before
     * this dialog exists, and the list refreshed after a successful commit.
     */
    private UserTaskManager m_utmOfInvoker = null;
    /**
     * A Sequence when editing or a Schema when creating; show() replaces a Sequence with a
     * refreshed clone.
     */
    private DbObject m_dbObj = null;
    private SequenceIdentityAttributesBean  m_siab = null;
    private boolean m_bModal = false;
    /**
     * Holds the data type title to select; setDataTypeControl resets it to the first offered type.
     */
    private String m_sSequenceDataType; // Initially null or the value to select
    private ValueDescriptor[] m_vdSequenceDataType;
    private ValueDescriptor[] m_vdSequenceSchema;
    private double m_dSequenceDataTypePrecision;
    private String m_sSequenceText;
    /**
     * Set by load(): true unless m_dbObj is a Sequence, and it decides whether verifyChanges
     * copies the name and schema.
     */
    private boolean m_bCreateMode = false;
    private SQLIdentifier m_sequenceName = null;
    private SQLIdentifier m_sequenceSchema = null;
    /**
     * Collects the panel values; for an existing sequence it also carries the original as its
     * clone baseline.
     */
    private Sequence m_sequenceWithUpdates = null;

    
    /**
     * Constructor for Sequence definition panel
     * @param env
     * @param utm
     */
    public SequenceDefinition(DBEnvironment env, UserTaskManager utm, DbObject dbObj, boolean bModal)
    {
        m_env = env;
        m_utmOfInvoker = utm;
        m_dbObj =  dbObj;
        m_bModal = bModal;
    }
    
    /**
	 * <b><em>show</em></b>
	 * <p>
	 * This method is used to populate the panel initial values, register the task listeners and invoke the panel
	 */	
	public void show()
	{
	    try 
	    {
            // Get Sequence Identitiy Attributes.  Its needed to construct the SequenceIdentityAttributesBean
            SequenceIdentityAttributes sia = null;
            if (m_dbObj instanceof Sequence )
            {
        	    // Works on a clone so retrieveData fills the copy rather than the object the
        	    // caller passed in; when m_dbObj is neither a Sequence nor a Schema, sia stays
        	    // null.
        	    m_dbObj = (Sequence)(m_dbObj.clone());
                ((Sequence) m_dbObj).retrieveData(m_env); 
            	sia = ((Sequence) m_dbObj).getSequenceIdentityObject();
            }
            else if (m_dbObj instanceof Schema)
            	sia = new SequenceIdentityAttributes("SEQUENCE");

            // Construct the SequenceIdentityAttributesBean
	        m_siab =  new SequenceIdentityAttributesBean(sia, "SEQUENCE_TYPE_CONTROLS", "SEQUENCE", m_dbObj instanceof Sequence ? DbObject.State.EXISTING : DbObject.State.CREATE);//$NON-NLS-2$ 

	        // Construct the User Task Manager
	        if (m_bModal) 
	        {
                // Modal mode passes the invoker's task manager as owner; the non-modal branch
                // below passes null instead.
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, 
                                            new DataBean[] { this, m_siab }, 
                                            null, m_utmOfInvoker, this.getClass().getClassLoader());
	        }
	        else
	        {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, 
                                            new DataBean[] { this, m_siab }, 
                                            null, null, this.getClass().getClassLoader());
	        }

	        // Set up the title and icon
            String dbTitle = m_dbObj instanceof Sequence ?
            		MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), m_dbObj.getQualifiedDisplayName(m_env), 
                                    m_env.getSystemAndDBForPanelTitle())
                                    : MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_SEQUENCE"), m_env.getSystemAndDBForPanelTitle()); 
            // Title names the sequence and system when editing, or only the system for a new
            // sequence; the caption icon is the SEQUENCE icon in both cases.
            m_utm.setCaptionText(DIALOG_NAME, dbTitle);

            m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("SEQUENCE", null));
            
            // Do rest of the initialization
            m_siab.setUTM(m_utm);
            m_siab.setEnvironment(m_env);

            // This bean is loaded before the attributes bean, after m_utm and the environment are
            // set on m_siab.
            load();
            m_siab.load();
       
            // Add listeners
            m_utm.setNotifyComplete("SEQUENCE_TYPE_CONTROLS.STEP_VALUE", true);
            // Step-value changes go to the attributes bean, while data type changes come here to
            // toggle the precision field.
            m_utm.addTaskNotifyCompleteListener(m_siab, "SEQUENCE_TYPE_CONTROLS.STEP_VALUE");
            m_utm.addTaskNotifyCompleteListener(this, "DATA_TYPE");
            // The schema listener is only needed when creating, since load() makes the schema
            // field read-only for an existing sequence.
            if (!(m_dbObj instanceof Sequence ))
            {	
            	m_utm.setNotifyComplete("SEQUENCE_SCHEMA", true); //$NON-NLS-1$
            	m_utm.addTaskNotifyCompleteListener(this, "SEQUENCE_SCHEMA");
            }
            
            m_utm.addTaskActionListener(this);
            m_utm.addCommitListener(this);

            // Invoke the dialog
            m_utm.setShown("HELP_BTN", false);
            // Any failure during setup, including building the task manager, is reported against
            // the invoker's task manager because this dialog's one may not exist yet.
            m_utm.invoke();
        }
        catch (Exception e1 ) 
        {
            AuimlTaskMessage atm = new AuimlTaskMessage(e1, m_env, m_utmOfInvoker);
            atm.display();
        }
	}
	
    public void actionPerformed(TaskActionEvent tae)
    {       
    	String ae = tae.getActionCommand();           
    	// Stores the name field into the bean before either command is handled.
    	m_utm.storeElement("SEQUENCE_NAME");

        if (ae.equals("COMPLETE"))
        {
            Script scriptBuffer = m_sequenceWithUpdates.getScript(m_env);           
        	
            try 
            {
                // A script that reports false is treated like an exception: the message is shown
                // and IllegalUserDataException is thrown to the task framework.
                if (!scriptBuffer.execute(true)) 
                    throw new IllegalUserDataException();
            }
            catch (Exception e)
            {
                new AuimlTaskMessage(e, m_env, m_utm).display();
                throw new IllegalUserDataException();
            }

            // Update the list with the new or altered sequence
        	if (scriptBuffer.size() > 0)
        	{
        		// The message key depends on the first statement: action code 800 selects
        		// OBJECT_CREATED, any other code OBJECT_CHANGED; an empty script skips the
        		// refresh.
        		String msg = MessageFormat.format(Utils.mri((scriptBuffer.get(0).getAction()==800) ? "OBJECT_CREATED" : "OBJECT_CHANGED"), m_sequenceWithUpdates.getQualifiedDisplayName(m_env));
        		refreshParent(m_utmOfInvoker, msg);
        	}
        }
        else if (ae.equals("SHOW_SQL_BTN")) 
        {
            // All fields are stored first so the setters have run before verifyChanges copies
            // them; when the script's show returns false, a no-SQL message is displayed instead.
            m_utm.storeAllElements();
            try 
            {
                verifyChanges(); 
                // This saves type attributes that are changed
                m_siab.save();   
                if (!m_sequenceWithUpdates.getScript(m_env).show(getSwingContainer()))
                {
                    AuimlTaskMessage atm = new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm);  
                    atm.display();
                }
            }
            catch (Exception e1)
            {
                AuimlTaskMessage atm = new AuimlTaskMessage(e1, m_env, m_utm);  
                atm.display();
            }
        }
    }

    public String getSequenceName()
    {
      // Returns an empty string while no name is set, as in create mode before the user types one.
      return (m_sequenceName == null) ? "" : m_sequenceName.toDisplay(); //$NON-NLS-1$
    }

    public void setSequenceName(String sequenceName) throws IllegalUserDataException
    {
      try
      {
        // The name may be an SQL identifier or system generated, while setSequenceSchema below
        // requires a plain SQL identifier; a NameException becomes IllegalUserDataException so the
        // framework rejects the input.
        m_sequenceName = NameFactory.createSQLIdentifierOrSystemGenerated(sequenceName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
      }
      catch (NameException e)
      {
        throw e.toIllegalUserDataException();
      }
    }

    public String getSequenceSchema() 
    {
	      return (m_sequenceSchema == null) ? "" : m_sequenceSchema.toDisplay(); //$NON-NLS-1$
    }

    public void setSequenceSchema(String sequenceSchema) throws IllegalUserDataException 
    {
      try
      {
        m_sequenceSchema = NameFactory.createSQLIdentifier(sequenceSchema, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
      }
      catch (NameException e)
      {
        throw e.toIllegalUserDataException();
      }
    }
    
    public ValueDescriptor[] getSequenceSchemaList()
    {
        return m_vdSequenceSchema;
    }

    public double getSequenceDataTypePrecision() 
    {
        return m_dSequenceDataTypePrecision;
    }

    public void setSequenceDataTypePrecision(double sequenceDataTypePrecision) throws IllegalUserDataException 
    {
        m_dSequenceDataTypePrecision = sequenceDataTypePrecision;
    }

    public String getSequenceText() 
    {
        return m_sSequenceText;
    }

    public void setSequenceText(String sequenceText) throws IllegalUserDataException 
    {
        // Text is passed through Utils.validateTextOrComment before it is kept.
        m_sSequenceText = Utils.validateTextOrComment(sequenceText, 50, m_env);
    }

    public String getSequenceDataType() 
    {
        return m_sSequenceDataType;
    }

    public void setSequenceDataType(String sequenceDataType) throws IllegalUserDataException 
    {
        m_sSequenceDataType = sequenceDataType;
    }

    public ValueDescriptor[] getSequenceDataTypeList()
    {
        return m_vdSequenceDataType;
    }
    
    /**
     * After all the data is entered this will do the final verification
     * 
     * @throws IllegalUserDataException
     */
    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        try
        {
        	// Name and schema are copied only when creating; for an existing sequence they were
        	// fixed in load().
        	if (m_bCreateMode) 
        	{	m_sequenceWithUpdates.setSchema(m_sequenceSchema);
        		m_sequenceWithUpdates.setName(m_sequenceName);
        	}
        	
        	m_sequenceWithUpdates.setSequenceIdentityObject(m_siab.getSequenceIdentityObject());
        	
        	m_sequenceWithUpdates.setText(getSequenceText());
        	m_sequenceWithUpdates.setDataType(getSequenceDataType());
        	// Precision is truncated to a whole number and sent as a string, so 5.0 becomes "5"
        	// and 7.9 becomes "7"; any failure is rethrown as IllegalUserDataException carrying
        	// the original message.
        	m_sequenceWithUpdates.setDataTypePrecision ((new Integer(new Double(getSequenceDataTypePrecision()).intValue())).toString());
        }
        catch (Exception e) 
        {
            throw new IllegalUserDataException(e.getMessage());
        }
    }
    
    /**
     * Populates the panel values from the database object
     */
    @Override
    public void load()
    {

        // Defaults for a new sequence: precision 5, empty text and create mode.
        m_dSequenceDataTypePrecision = 5;
    	m_sSequenceText = "";
    	m_bCreateMode = true;

    	// update panel to reflect the dbObject
    	if (m_dbObj instanceof Sequence)
    	{
    		m_bCreateMode = false;
    		Sequence seq = (Sequence) m_dbObj;

    		m_sequenceName = seq.getName();
    		Schema schema = null; 
    		try 
    		{
    		    // A schema lookup failure is only logged; schema stays null and the data type list
    		    // is then built without an ASP.
    		    SchemaListManager slm = new SchemaListManager(m_env);   
    		    schema = slm.getSchema(seq.getSystemSchema());
    		}
    		catch (Exception e)
    		{
    		    Utils.logException("Failed to get schema object", e);
    		}
            setDataTypeControl(schema);
            
            m_vdSequenceSchema = dbObjectsToValueDescriptors(true, schema);
    		m_sequenceSchema = seq.getSchema();
        	m_sSequenceDataType = seq.getDisplayDataType(m_env);
        	m_dSequenceDataTypePrecision = new Double(seq.getDataTypePrecision());
    		m_sSequenceText = seq.getText();
            // Name and schema cannot be changed for an existing sequence.
            m_utm.setReadOnly("SEQUENCE_NAME", true);
            m_utm.setReadOnly("SEQUENCE_SCHEMA", true);
    	}
    	else if (m_dbObj instanceof Schema)
    	{
    		try
    		{
    			// If the schema list cannot be read, the list is empty and the error is logged.
    			m_vdSequenceSchema = schemaListToValueDescriptors(m_env, (SystemIdentifier)null);
    		}
    		catch (Exception e)
    		{
    			m_vdSequenceSchema = new ValueDescriptor[0];
    			Utils.logException("Could not retrieve schema list", e);
    		}
    		
			// The selected schema is the one the dialog was opened from.
			m_sequenceSchema = m_dbObj.getName();
   	   	    setDataTypeControl((Schema)m_dbObj);
    	}
    	
  	    // In create mode m_sequenceName is still null here; verifyChanges sets the typed name
  	    // later.
  	    m_sequenceWithUpdates = DbObjectFactory.createSequence(m_sequenceName, m_sequenceSchema);
  	    if (!m_bCreateMode)
  	    {
  	    	// Gives the baseline its own copy of the identity attributes, separate from the object
  	    	// m_siab was built from.
  	    	m_sequenceWithUpdates.setClone((Sequence)m_dbObj);
  	    	m_sequenceWithUpdates.setSystemName(m_dbObj.getSystemName());
  	    	m_sequenceWithUpdates.setSystemSchema(m_dbObj.getSystemSchema());
  	    	SequenceIdentityAttributes sia = (SequenceIdentityAttributes)(((Sequence) m_dbObj).getSequenceIdentityObject()).clone(); 
  	    	m_sequenceWithUpdates.getClone().setSequenceIdentityObject(sia);
  	    }
  	    
  	    // Make Correct Controls Visible for Sequence Object
  	    manageSequenceControls(m_sSequenceDataType);
    }
    
    public void setDataTypeControl(Schema schema)
    {
	   	    // Offers five types: SMALLINT, INTEGER, BIGINT, DECIMAL and NUMERIC.
	   	    ArrayList<String> dataTypes = new ArrayList<String>();
	   		dataTypes.add("SMALLINT");
	   		dataTypes.add("INTEGER");
	   		dataTypes.add("BIGINT");
	   		dataTypes.add("DECIMAL");
	   		dataTypes.add("NUMERIC");

	   	    m_vdSequenceDataType = dataTypesToValueDescriptors(getEnvironment(), schema == null ? null : String.valueOf(schema.getAsp()), true, false, dataTypes,  null);
	   	    // Selects the first descriptor's title, or an empty string when no types are returned.
	   	    m_sSequenceDataType = m_vdSequenceDataType != null && m_vdSequenceDataType.length > 0 ? m_vdSequenceDataType[0].getTitle() : "";
    }

    public void taskCompleted(TaskNotifyCompleteEvent tnce)
    {
    	if (tnce.getElementName().equals("DATA_TYPE"))
    	{
    		manageSequenceControls(tnce.getValue());
    	}
    	else if (tnce.getElementName().equals("SEQUENCE_SCHEMA"))
    	{
    		// The schema chosen by the user is looked up among the descriptors built in load(),
    		// the type list is rebuilt for it and redrawn, and the controls follow the new default
    		// type.
    		Schema schema = (Schema)getUserObjectFromDescriptorList(m_vdSequenceSchema, tnce.getValue());
  	   	    setDataTypeControl(schema);
  	   	    m_utm.refreshElement("DATA_TYPE");
  	   	    manageSequenceControls(m_sSequenceDataType);
    	}
    	else
    	{
    	    // Element names with no branch here are only logged.
    	    AcsLogUtil.logFine("A listener was added to " + tnce.getElementName() + " but isn't handled in taskCompleted().");
    	}
    }

    public void manageSequenceControls(String value)
    {
    	// PRECISION is shown only for the exact strings NUMERIC and DECIMAL; "INTEGER" hides it.
    	m_utm.setShown("PRECISION", (value.equals("NUMERIC") || value.equals("DECIMAL")));
    }
}
