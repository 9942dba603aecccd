package com.ralrotro.service;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.OptionValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains implementation of a one of TSServiceData
 * data object.  Basically, associates a set of option values with the Service
 * that potentially sets these values.  There is one set of options
 * for peer.
 */
public class TSServiceOutputData implements Serializable 
{
    /**
     * Stores the storage object for the base data type of options,
     * as a map of OptionKeys to Objects.
     */
    private Map map = new HashMap();
    
    /**
     * Package-visible, like its input-data counterpart.
     */
    ServiceDefinition serviceName;
        
    /*  
     * Scratch OptionKey that can be used whenever the map must 
     * operate on non-stored entries, thus minimizing the
     * number of allocations.  Make sure you only use this to 
     * call the map's methods such as put, get, remove  and 
     * never use it as the key to a map entry as it is a hack 
     * and modifications to it affect other objects   
     */
    OptionKey key = new OptionKey(null, null);
    
    /**
     * Gets the value for the given peer and key.
     */
    public Object getValue(Object target, String key) {
        // The scratch key is reused for lookups only; it is never stored, because storing it would
        // let later lookups change a key already in the map.
        this.key.setTarget(target);
        this.key.setName(key);

        Object o = map.get(this.key);
        
        return o;
    }
    
    /**
     * Gets the value for the given peer and key as an boolean.
     */
    public boolean getValueAsBoolean(Object target, String key) {
        boolean result = false;
        Object temp = getValue(target, key);
        
        // A value of another type gives the default instead of throwing, unlike the input data.
        if (temp instanceof Boolean) {
            result = ((Boolean)temp).booleanValue();
        }

        return result;
    }
    
    /**
     * Gets the value for the given peer and key as an integer.
     */
    public int getValueAsInteger(Object target, String key) {
        int result = 0;
        Object temp = getValue(target, key);
        
        if (temp instanceof Integer) {
            result = ((Integer)temp).intValue();
        }

        return result;
    }
    
    /**
     * Gets the value for the given peer and key as an double.
     */
    public double getValueAsDouble(Object target, String key) {
        double result = 0.0;
        Object temp = getValue(target, key);
        
        if (temp instanceof Double) {
            result =  ((Double)temp).doubleValue();
        }

        return result; 
    }
    
    /**
     * Gets the list of options and their values in this data object.
     * Returns a list of OptionValue.
     */
    public List getAllValueList() {
        List list = new ArrayList();
        Set keys = map.entrySet();

        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            Map.Entry e = (Map.Entry)iter.next();
            OptionKey fo = (OptionKey)e.getKey();

            OptionValue info = new OptionValue(
                fo.getTarget(fo), 
                fo.getName(fo), 
                e.getValue());

                list.add(info);
        }

        return list;
    } 
    
    /**
     * Sets the option data with the given information as the key
     * in addition to the peer.
     */
    public void setValue(Object target, String key, Object value) {
        // A null key is rejected because the key's hashCode and equals dereference the name.
        TSSystem.tsAssert(key != null);
                
        // A fresh key is stored so that stored keys never change.
        map.put(new OptionKey(target, key), value);
    }
    
    /**
     * Convenience method for setting the double value.
     */
    public void setValue(Object target, String key, double d) {
        setValue(target, key, new Double(d));
    }
    
    /**
     * Convenience method for setting the integer value.
     */
    public void setValue(Object target, String key, int i) {
        setValue(target, key, new Integer(i));
    }
    
    /**
     * Convenience method for setting the boolean value.
     */
    public void setValue(Object target, String key, boolean b) {
        setValue(target, key, new Boolean(b));
    }
    
    /**
     * Reset to the original state.
     */
    public void reset() {
        // Clears only the values; the service name is kept.
        map = new HashMap();
    }
    
    /**
     * Returns the underlying serviceDefinition for this output.
     * @return serviceName
     */
    public ServiceDefinition getServiceName()
    {
        return serviceName;
    }

    /**
     * Sets the underlying serviceDefinition for this output.
     * @param serviceName The serviceName to set
     */
    public void setServiceName(ServiceDefinition serviceName)
    {
        this.serviceName = serviceName;
    }
    
    /** 
     * Hash object for this data object.  It essentially
     * used "flat" key-value pairs to store the options
     * for peers. 
     */ 
    class OptionKey implements Serializable {
        private Object target;
        private String name;
        
        OptionKey(Object target, String name) {
            this.target = target;
            this.name = name;
        }

       public int hashCode() {
            int h = 0;
            
            // A null target is allowed and hashes by the name alone.
            if (target == null) {
                h = name.hashCode();
            }
            else {
                h = target.hashCode() ^ name.hashCode();
            }
            
            return h; 
        }
        
        /**
         * Two keys are equal when both the target (null-tolerant) and the name match.
         */
        public final boolean equals(Object o) {
            boolean result = false;
            
            if (o instanceof OptionKey) {
                OptionKey fo = (OptionKey)o;
                result = 
                    TSSystem.equals(this.target, fo.target) && 
                        name.equals(fo.name);
            }
                   
            return result;
        }
        
        /**
         * For temporary key use.
         */
        public void setTarget(Object target) {
            this.target = target;
        }
        
        /**
         * For temporary key use.
         */
        public void setName(String name) {
            this.name = name;
        }
     
        Object getTarget(OptionKey fo) {
            return fo.target;
        }

        String getName(OptionKey fo) {
            return fo.name;
        }
    }
}
