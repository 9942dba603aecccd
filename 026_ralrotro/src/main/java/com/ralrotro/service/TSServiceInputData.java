package com.ralrotro.service;

import com.ralrotro.util.option.TSOptionData;
import com.ralrotro.util.option.OptionValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the option values passed to a service, grouped by their owner
 * and identified by their name.
 */
public class TSServiceInputData implements TSOptionData, Serializable 
{
    /**
     * Stores the storage object for the base data type of options,
     * as a map of owners to maps of Strings to Objects.
     */
    private Map map = new HashMap();
    
    ServiceDefinition serviceName;
    
    /**
     * Sets the option data with the given information as the key
     * in addition to the owner.
     */
    public void setOption(Object owner, String key, Object value) {
        // Options are stored two levels deep, first by owner and then by key; the inner map is
        // created on the first set.
        Map m = (Map) map.get(owner);
        
        if (m == null) 
        {
            m = new HashMap();
            map.put(owner, m);
        }
        
        m.put(key, value);
    }
    
    /**
     * Sets all the options given by the map for the given owner.  The map
     * maps option keys (Strings) to objects (values).
     */
    public void setOption(Object o, Map m) {
        // The caller's map is stored as is and replaces all options of that owner.
        map.put(o, m);
    }
    
    /**
     * Convenience method for setting the boolean value.
     */
    public void setOption(Object o, String key, boolean b) {
        setOption(o, key, new Boolean(b));
    }
    
    /**
     * Convenience method for setting the double value.
     */
    public void setOption(Object o, String key, double d) {
        setOption(o, key, new Double(d));
    }
    
    /**
     * Convenience method for setting the integer value.
     */
    public void setOption(Object o, String key, int i) {
        setOption(o, key, new Integer(i));
    }

    /**
     * Removes the option.  Does nothing if the owner doesn't have
     * any options set.
     */
    public void remove(Object owner, String key)
    {
        Map m = (Map)map.get(owner);
        
        if (m != null) {
            m.remove(key);
        }
    }
    
    /**
     * Removes the owner and all the options associated with the owner.
     */
    public void remove(Object owner)
    {
        map.remove(owner);
    }
    
    /**
     * Gets the map for all options for the given owner.
     */
    public Map getValues(Object owner) 
    {
        // Returns null when the owner has no options.
        return (Map)map.get(owner);
    }
    
    /**
     * Copies the service name and all option values of the given data
     * object into this data object. 
     */
    public void copyAllOptions(TSServiceInputData options)
    {
        setServiceName(options.getServiceName());
        List l = options.getAllValueList();

        // For each existing serviceName + option combination in original
        // data object, store all data
        for (Iterator i = l.iterator(); i.hasNext();) 
        {
            OptionValue info = (OptionValue)i.next();

            // The options are merged: existing keys are overwritten and other existing options are
            // kept.
            setOption(info.getOwner(), info.getKey(), info.getValue());
        }

    }

    /**
     * Gets the option value as an Object for the generic type support.
     */
    public Object getValue(Object owner, String key)
    {
        Object o = null;
        Map m = (Map)map.get(owner);
        
        if (m != null) {
            o = m.get(key);
        }
        
        return o;
    }
    
    
    /**
     * Convenience method for getting the boolean value using
     * the given key.
     */
    public boolean getValueAsBoolean(Object owner, String key) {
        boolean b = false; 
        // A missing value gives false; a value of another type throws ClassCastException.
        Boolean boo = (Boolean)getValue(owner, key);

        if (boo != null) {
            b = boo.booleanValue();
        }

        return b;
    }

    /**
     * Convenience method for getting the integer value using
     * the given key.
     */
    public int getValueAsInteger(Object owner, String key) 
    {
        int v = 0;
        // A missing value gives 0.
        Integer i = (Integer)getValue(owner, key);

        if (i != null) {
            v = i.intValue();
        }

        return v;
    }
    
    /**
     * Convenience method for getting the double value using
     * the given key.
     */
    public double getValueAsDouble(Object owner, String key) 
    {
        double v = 0;
        
        Double d = (Double)getValue(owner, key);
        
        if (d != null) {
            v = d.doubleValue();
        }

        return v;
    }
    
    /**
     * Convenience method for getting the String value using
     * the given key.
     */
    public String getValueAsString(Object owner, String key) 
    {
        return (String)getValue(owner, key);
    }
    
    /**
     * Gets the list containing all options and their values in
     * the data object.  The list Contains OptionValue.
     */
    public List getAllValueList()
    {
        // For each serviceName value, add all options
        List list = new ArrayList();

        // Each entry of the result pairs an owner with one key, flattening the two-level map.
        Set keys = map.entrySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();) 
        {
            Map.Entry e = (Map.Entry)iter.next();
            Object peer = e.getKey();
            
            Map values = (Map)e.getValue();
            Set keyValues = values.entrySet();
            for (Iterator i = keyValues.iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry)i.next();
                
                String key = (String)entry.getKey();
                Object value = entry.getValue();
                OptionValue info = new OptionValue(peer, key, value);
                list.add(info);
            }
        }

        return list;
    }
    
    /**
     * Returns the service name as an Object.
     */ 
    public Object getInternalServiceName()
    {
        return getServiceName();
    }
    
    /**
     * Sets the service name given as an Object.
     */
    public void setInternalServiceName(Object serviceName)
    {
        setServiceName((ServiceDefinition)serviceName);
    }
    
    /**
     * Gets the serviceName name.
     */
    public ServiceDefinition getServiceName()
    {
        return serviceName;
    }
    
    /**
     * Sets the serviceName name on this data object.
     */
    public void setServiceName(ServiceDefinition serviceName) 
    {
        this.serviceName = serviceName;
    }
    
    /**
     * Returns the internal map.
     */
    protected Map getMap()
    {
        return map;
    }
}
