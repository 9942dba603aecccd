/*
 * Backs a panel that edits the start, increment, minimum, maximum, cache, restart, cycle and order
 * settings of a sequence or identity column. load copies values from a SequenceIdentityAttributes
 * object into the bean's fields, and save copies them back; neither call reaches the server. The
 * GUI reads and writes the fields through the getters and setters, and the setters reject bad
 * numbers with IllegalUserDataException. When the step value changes, taskCompleted calls
 * manageIdentityValuesAndChoices. That method picks which minimum and maximum choices are offered
 * from the sign of the step, and it hides or locks fields by object type and create mode.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.SequenceIdentityAttributes;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

/**
 * Data bean for the sequence / identity attributes panel.
 * 
 */
@Copyright("Licensed Materials - Property of Acme Ltd\n5733-XJ1\n(C) Copyright Acme Ltd 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd\n")
public class SequenceIdentityAttributesBean extends AuimlDataBean implements TaskNotifyCompleteListener
{
    private String m_sStepValue    = null;
    private String m_sStartValue   = null;

    private String m_sMinimumValue   = null;
    /**
     * Choice lists offered beside the free-text minimum, maximum and cache values. The matching
     * setter passes each list to verifyIntegerOrValueDescriptor.
     */
    private ValueDescriptor[] m_vdMinimumValue   = null;

    private String m_sMaximumValue   = null;
    private ValueDescriptor[] m_vdMaximumValue   = null;

    private String m_sCacheValue   = null;
    private ValueDescriptor[] m_vdCacheValue   = null;

    private boolean m_bRestartWithValue             = false;
    private String m_sRestartValue                  = null;

    private String m_sSequenceMaxAssignedValue        = null;

    private boolean m_bCycleValues                  = false;
    private boolean m_bGenerateValuesInOrder        = false;

    /**
     * Prefix added to every GUI element name: the container name plus a dot, or the empty string
     * when no container is given.
     */
    private String                  m_containerName = null;
    private String                  m_objectType = null;
    private boolean          m_bCreateMode   = false;
   
    /**
     * Holds the attributes that load reads from and save writes to, so it must be set before
     * either is called.
     */
    private SequenceIdentityAttributes m_seqIdentity = null;

	/**
	 * Only the CREATE state turns on create mode; any other state, null included, is treated as
	 * editing an existing object.
	 */
	public SequenceIdentityAttributesBean(SequenceIdentityAttributes seqIdentity, String containerName, String objectType, DbObject.State state)
	{
	    m_seqIdentity = seqIdentity;
	    m_containerName = containerName == null ? "" : containerName + ".";
	    m_objectType = objectType;
	    m_bCreateMode = state == DbObject.State.CREATE;
	}
	
	public void setSequenceIdentityObject(SequenceIdentityAttributes seqIdentity)
	{
	    m_seqIdentity = seqIdentity;
	}	
	
    public SequenceIdentityAttributes getSequenceIdentityObject()
    {
        return m_seqIdentity;
    }
    
    public String getStepValue()
    {
        return m_sStepValue;
    }
    
    public String[] getStepValueSuggestionList(String curText)
    {
        return null;
    }
    
    /**
     * The number is parsed only to validate it and is then discarded; the text itself is stored.
     * For example, "12" and "-3" are accepted, while "1.5", "" and null raise
     * NumberFormatException and are reported as INVALID_NUMBER.
     */
    public void setStepValue(String value) throws IllegalUserDataException
    {
        try 
        {
            Long stepVal = new Long(value); // Nothing is done with this value.  It just has to be a long.
        }
        catch (NumberFormatException ex)
        {
            throw new IllegalUserDataException(
                    MessageFormat.format(Utils.mri("INVALID_NUMBER"), value));
        }        
        m_sStepValue = value;
    }    

    public String getStartValue()
    {
        return m_sStartValue;
    }
    
    public String[] getStartValueSuggestionList(String curText)
    {
        return null;
    }
    
    public void setStartValue(String value) throws IllegalUserDataException
    {
        try 
        {
            Long startVal = new Long(value); // Nothing is done with this value.  It just has to be a long.
        }
        catch (NumberFormatException ex)
        {
            throw new IllegalUserDataException(
                    MessageFormat.format(Utils.mri("INVALID_NUMBER"), value));
        }
        
        m_sStartValue = value;
    }        

    public String getMinimumValue()
    {
        return m_sMinimumValue;
    }
    
    /**
     * The check is given the current minimum list, so a label from that list can be accepted as
     * well as a number. manageIdentityValuesAndChoices therefore sets the list before it calls
     * this setter.
     */
    public void setMinimumValue(String value) throws IllegalUserDataException
    {
        AuimlDataBean.verifyIntegerOrValueDescriptor(
                value, m_vdMinimumValue, m_env);

        m_sMinimumValue = value;
    }

    public ValueDescriptor[] getMinimumValueList()
    {
        return m_vdMinimumValue;
    }
    
    public void setMinimumValueList(ValueDescriptor[] value)
    {
        m_vdMinimumValue = value;
    }

    public String getMaximumValue()
    {
        return m_sMaximumValue;
    }

    public void setMaximumValue(String value) throws IllegalUserDataException
    {
        AuimlDataBean.verifyIntegerOrValueDescriptor(
                value, m_vdMaximumValue, m_env);

        m_sMaximumValue = value;
    }    
    
    public ValueDescriptor[] getMaximumValueList()
    {
        return m_vdMaximumValue;
    }
    
    public void setMaximumValueList(ValueDescriptor[] value)
    {
        m_vdMaximumValue = value;
    }    

    public String getCacheValue()
    {
        return m_sCacheValue;
    }
    
    /**
     * If the helper returns a number, it must be at least 2: "1" is rejected with a range message
     * of 2 to Integer.MAX_VALUE, and "2" is stored. If the helper returns null, the range check is
     * skipped and the text is stored as is.
     */
    public void setCacheValue(String value) throws IllegalUserDataException
    {
        Integer cacheVal = AuimlDataBean.verifyIntegerOrValueDescriptor(
                value, m_vdCacheValue, m_env);

        if (cacheVal != null)
        {
            if (cacheVal.intValue() < 2)
                throw new IllegalUserDataException (MessageFormat.format(
                        Utils.mri("VALUE_OUTSIDE_OF_RANGE"), value, "2", Integer.valueOf(Integer.MAX_VALUE)));
        }
        
        m_sCacheValue = value;
    }

    public ValueDescriptor[] getCacheValueList()
    {
        return m_vdCacheValue;
    }    
    
    
    
    public boolean isRestartWithValue()
    {
        return m_bRestartWithValue;
    }
    
    public void setRestartWithValue(boolean value) throws IllegalUserDataException
    {
        m_bRestartWithValue = value;
    }
    
    public String getRestartValue()
    {
        return m_sRestartValue;
    }
    
    public String[] getRestartValueSuggestionList(String curText)
    {
        return null;
    }
    
    /**
     * Validated like the start value. The restart value is not checked against the restart check
     * box here.
     */
    public void setRestartValue(String value) throws IllegalUserDataException
    {
        try 
        {
            Long restVal = new Long(value);            
        }
        catch (NumberFormatException ex)
        {
            throw new IllegalUserDataException(
                    MessageFormat.format(Utils.mri("INVALID_NUMBER"), value));
        }
        
        m_sRestartValue = value;
    }        
        
    public String getSequenceMaxAssignedValue()
    {
        return m_sSequenceMaxAssignedValue;
    }
    
    public String[] getSequenceMaxAssignedValueSuggestionList(String curText)
    {
        return null;
    }    
    
    /**
     * Stored without validation; save never writes this value back.
     */
    public void setSequenceMaxAssignedValue(String sequence) throws IllegalUserDataException
    {
        m_sSequenceMaxAssignedValue = sequence;
    } 
    
    public boolean isCycleValues()
    {
        return m_bCycleValues;
    }
    
    public void setCycleValues(boolean value) throws IllegalUserDataException
    {
        m_bCycleValues = value;
    }    
        
        
    public boolean isGenerateValuesInOrder()
    {
        return m_bGenerateValuesInOrder;
    }
    
    public void setGenerateValuesInOrder(boolean value) throws IllegalUserDataException
    {
        m_bGenerateValuesInOrder = value;
    }  
        
    /**
     * Persist data in the m_seqIdentity object (but not down in the iSeries)
     *
     */
    @Override
    public void save()
    {
        m_seqIdentity.setStart(getStartValue());        
        m_seqIdentity.setIncrement(getStepValue());
        
        m_seqIdentity.setMinimum(getMinimumValue());
        
        m_seqIdentity.setMaximum(getMaximumValue());
        m_seqIdentity.setCycle(isCycleValues());
        m_seqIdentity.setCache(getCacheValue());
        m_seqIdentity.setRestart(isRestartWithValue());
        m_seqIdentity.setRestartValue(getRestartValue());        
        m_seqIdentity.setOrder(isGenerateValuesInOrder());                
    }
    
    /**
     * Retrieve data from the m_seqIdentity object (data not reloaded
     * from the iSeries)
     *
     */
    @Override
    public void load()
    {
        m_sStepValue = m_seqIdentity.getIncrement();
        m_sStartValue = m_seqIdentity.getStart();
        m_sMinimumValue = m_seqIdentity.getMinimum();
        m_vdMinimumValue = new ValueDescriptor[0];
        m_sMaximumValue = m_seqIdentity.getMaximum();
        m_vdMaximumValue = new ValueDescriptor[0];
        
        // A stored cache of "0" is shown as the NO_CACHING label, which is also the only entry in
        // the cache choice list, so the setter can accept that label back.
        if (m_seqIdentity.getCache().equals("0"))
            m_sCacheValue = Utils.mri("NO_CACHING");
        else
            m_sCacheValue = m_seqIdentity.getCache();
        
        m_vdCacheValue = new ValueDescriptor[] {newValueDescriptor(Utils.mri("NO_CACHING"))};
        
        m_bCycleValues = m_seqIdentity.getCycle();
        m_bRestartWithValue = m_seqIdentity.getRestart();
        m_sRestartValue = m_seqIdentity.getRestartValue();
        m_sSequenceMaxAssignedValue = m_seqIdentity.getMaxAssigned();
        m_bGenerateValuesInOrder = m_seqIdentity.getOrder();
        
        manageIdentityValuesAndChoices(m_sStepValue);
    }    

    /**
     * The event's element name is compared with the prefixed STEP_VALUE name, for example
     * "C.STEP_VALUE" when the container is "C".
     */
    public void taskCompleted(TaskNotifyCompleteEvent event)
    {
       // Called when a watched GUI element has finished its task
       if (event.getElementName().equals(m_containerName + "STEP_VALUE"))
       {
           try
           {
               // Stores every element first so the bean's fields are up to date before the choices
               // are rebuilt. A failure is only logged, and the rebuild still runs.
               m_utm.storeAllElements();
           }
           catch (Exception e)
           {
               AcsLogUtil.logFine("Exception in taskCompleted: " + e.getMessage());
           }
           
           // Uses the value carried by the event rather than m_sStepValue.
           manageIdentityValuesAndChoices(event.getValue());
       }
       else
       {
           AcsLogUtil.logFine("A listener was added to " + event.getElementName() + " but isn't handled in taskCompleted().");
       }
    }    

    /**
     * Control the min/max boxes, the restart fields and the Maximum assigned value
     * 
     * @param value the step value
     */    
    private void manageIdentityValuesAndChoices(String value)
    {
        // Clears both lists and refreshes the two elements, so the old choices disappear before
        // the new ones are built.
        setMinimumValueList(null);
        setMaximumValueList(null);
        
        m_utm.refreshElement(m_containerName + "MINIMUM_VALUE");
        m_utm.refreshElement(m_containerName + "MAXIMUM_VALUE");
        
        try
        {
            // A missing or blank step counts as 0 and takes the non-negative branch.
            if (value == null || value.trim().equals(""))
                value = "0";
            
            // Any text Integer.valueOf rejects goes to the catch below, which leaves both lists
            // null and the current values unchanged.
            int iStep = Integer.valueOf(value).intValue();         
            
            // With a negative step, values run downward. The minimum defaults to the data type's
            // minimum and the maximum to the start value; for a step of -1, a blank minimum
            // becomes MINIMUM_VALUE_FOR_DATA_TYPE and a blank maximum becomes USE_START_VALUE. A
            // value is replaced only when it is blank or holds the label that belongs to the
            // opposite direction, so a typed number is kept.
            if (iStep < 0)
            {
                this.setMinimumValueList(new ValueDescriptor[]{newValueDescriptor(Utils.mri("MINIMUM_VALUE_FOR_DATA_TYPE"))});
                if (getMinimumValue().equals("") || getMinimumValue().equals(Utils.mri("USE_START_VALUE")))
                    this.setMinimumValue(Utils.mri("MINIMUM_VALUE_FOR_DATA_TYPE"));
                
                this.setMaximumValueList(new ValueDescriptor[]{newValueDescriptor(Utils.mri("USE_START_VALUE"))});
                if (getMaximumValue().equals("") || getMaximumValue().equals(Utils.mri("MAXIMUM_VALUE_FOR_DATA_TYPE")))
                    this.setMaximumValue(Utils.mri("USE_START_VALUE"));
            }
            else
            {
                // With a zero or positive step, the defaults swap: for a step of 5, a blank or
                // MINIMUM_VALUE_FOR_DATA_TYPE minimum becomes USE_START_VALUE, and the maximum
                // becomes MAXIMUM_VALUE_FOR_DATA_TYPE. Each list is set before its setter runs so
                // that validation accepts the new label.
                this.setMinimumValueList(new ValueDescriptor[]{newValueDescriptor(Utils.mri("USE_START_VALUE"))});
                if (getMinimumValue().equals("") || getMinimumValue().equals(Utils.mri("MINIMUM_VALUE_FOR_DATA_TYPE")))
                    this.setMinimumValue(Utils.mri("USE_START_VALUE"));
                this.setMaximumValueList(new ValueDescriptor[]{newValueDescriptor(Utils.mri("MAXIMUM_VALUE_FOR_DATA_TYPE"))});
                if (getMaximumValue().equals("") || getMaximumValue().equals(Utils.mri("USE_START_VALUE")))
                    this.setMaximumValue(Utils.mri("MAXIMUM_VALUE_FOR_DATA_TYPE"));
            }
            
        }
        catch (NumberFormatException nfe)
        {
            // If for some reason this started an exception we just won't do anything
        }
        
        // Refreshes a second time so the panel shows the rebuilt lists and any replaced defaults.
        m_utm.refreshElement(m_containerName + "MINIMUM_VALUE");
        m_utm.refreshElement(m_containerName + "MAXIMUM_VALUE");
        
        // The maximum assigned value is shown only for the object type "SEQUENCE".
        if (!m_objectType.equals("SEQUENCE"))
            m_utm.setShown(m_containerName + "MAXIMUM_ASSIGNED_VALUE", false);
        
        // On create there is nothing to restart and nothing assigned yet, so these fields are
        // hidden.
        if (m_bCreateMode)  // remove stuff not needed on CREATE
        {
            m_utm.setShown(m_containerName + "RESTART_VALUE_CHECK_BOX", false);
            m_utm.setShown(m_containerName + "RESTART_VALUE", false);
            m_utm.setShown(m_containerName + "MAXIMUM_ASSIGNED_VALUE", false);
        }
        else
        {            
        	// For an existing object, the start value and the maximum assigned value can be read
        	// but not edited.
        	m_utm.setReadOnly(m_containerName + "START_VALUE", true);
        	m_utm.setReadOnly(m_containerName + "MAXIMUM_ASSIGNED_VALUE", true);            
        }
    }
    
}
