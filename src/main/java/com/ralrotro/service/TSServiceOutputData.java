package com.ralrotro.service;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.OptionEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The <code>TSServiceOutputData</code> class encapsulates the output from the
 * <code>TSService</code> interface. It is a map with a key, which is the
 * combination of the name of the object to which the value refers and the
 * name of the output option, and the value associated with it.
 */

public class TSServiceOutputData
    implements Serializable
{
    /**
     * The map for all the option values. The key is the combination of the
     * name of the object to which the value refers and the name of the
     * option.
     */
    private Map values = new HashMap();

    /**
     * The name fo the service for which this data is.
     */
    ServiceBase serviceName;

    /**
     * Reusable key for lookups.
     */
    LookupKey lookupKey = new LookupKey( null, null );

    /**
     * Constructor.
     */
    public TSServiceOutputData()
    {
        super();
    }

    /**
     * Looks for the option specified by the (<code>owner</code>,
     * <code>name</code>) pair. <code>null</code> is returned if the entry
     * is not found.
     *
     * @param owner represents the name of the object to which the option refers.
     * @param name  name of the option for which the value is to be obtained.
     * @return the specified option's value or <code>null</code> if the
     * specified option is not found.
     */
    public Object getValue( Object owner, String name )
    {
        // One shared key is reused for every lookup instead of allocating a new one. getValue
        // calls on one instance must therefore not overlap. The key keeps referring to the last
        // owner looked up.
        lookupKey.setObject(owner);
        lookupKey.setName(name);

        // Matches stored keys because LookupKey equality depends only on owner and name, not on
        // identity.
        Object ret_val = values.get( lookupKey );
        return ret_val;
    }
    /**
     * Looks for the option specified by the (<code>owner</code>,
     * <code>name</code>) pair and returns the Boolean value for the option if
     * found. Returns <code>false</code> if the entry is not found.
     *
     * @param owner represents the name of the object to which the option refers.
     * @param name  name of the option for which the value is to be obtained.
     * @return the specified option's value, or <code>false</code> if not found.
     */
    public boolean getValueAsBoolean( Object owner, String name )
    {
        boolean ret_val = false;
        Object v = getValue( owner, name );
        // A missing entry and a value of the wrong type both give false; unlike
        // TSServiceInputData, there is no cast exception.
        if ( v instanceof Boolean ) {
            ret_val = (( Boolean )v ).booleanValue();
        }
        return ret_val;
    }

    /**
     * Looks for the option specified by the (<code>owner</code>,
     * <code>name</code>) pair and returns the integer value for the option if
     * found. Returns 0 if the entry is not found.
     *
     * @param owner represents the name of the object to which the option refers.
     * @param name  name of the option for which the value is to be obtained.
     * @return the specified option's value, or zero if not found.
     */
    public int getValueAsInteger( Object owner, String name )
    {
        int ret_val = 0;
        Object v = getValue( owner, name );
        if ( v instanceof Integer ) {
            ret_val = (( Integer )v ).intValue();
        }
        return ret_val;
    }

    /**
     * Looks for the option specified by the (<code>owner</code>,
     * <code>name</code>) pair and returns the double value for the option if
     * found. Returns 0.0 if the entry is not found.
     *
     * @param owner represents the name of the object to which the option refers.
     * @param name  name of the option for which the value is to be obtained.
     * @return the specified option's value, or 0.0 if not found.
     */
    public double getValueAsDouble( Object owner, String name )
    {
        double ret_val = 0;
        Object v = getValue( owner, name );
        // Only Double is read. An Integer stored through the int overload of setValue reads as 0.0
        // here.
        if ( v instanceof Double) {
            ret_val = (( Double )v ).doubleValue();
        }
        return ret_val;
    }

    /**
     * Returns all values in this data.
     *
     * @return list of OptionEntry objects.
     */
    public List getAllValueList()
    {
        // Builds a fresh list on each call; its order follows the HashMap and is not defined.
        List options = new ArrayList();
        Iterator it = values.entrySet().iterator();
        while ( it.hasNext() ) {
            Map.Entry me = ( Map.Entry )it.next();
            LookupKey key = ( LookupKey )me.getKey();
            Object value = me.getValue();

            OptionEntry entry =
                new OptionEntry(
                    key.object,
                    key.name,
                    value );
            options.add( entry );
        }
        return options;
    }

    /**
     * Sets the option value for the property specified by the
     * <code>owner</code>/<code>name</code> pair.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option for which the value is to be obtained
     * @param value Value of the option.
     */
    public void setValue( Object owner, String name, Object value ) {
        // Each entry gets its own new key. Storing the shared lookup key would let the next
        // getValue change a key already in the map and lose the entry. name must not be null,
        // because LookupKey.hashCode calls name.hashCode().
        values.put( new LookupKey( owner, name ), value );
    }

    /**
     * Sets the option value for the property specified by the
     * <code>owner</code>/<code>name</code> pair.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option for which the value is to be obtained
     * @param value Value of the option.
     */
    public void setValue( Object owner, String name, double value ) {
        setValue( owner, name, new Double( value ));
    }

    /**
     * Sets the option value for the property specified by the
     * <code>owner</code>/<code>name</code> pair.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option for which the value is to be obtained
     * @param value Value of the option.
     */
    public void setValue( Object owner, String name, int value ) {
        setValue( owner, name, new Integer( value) );
    }

    /**
     * Sets the option value for the property specified by the
     * <code>owner</code>/<code>name</code> pair.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option for which the value is to be obtained
     * @param value Value of the option.
     */
    public void setValue( Object owner, String name, boolean value ) {
        setValue( owner, name, TSSystem.valueOf( value ));
    }

    /**
     * Removes ALL values from this output data.
     */
    public void reset()
    {
        // Swaps in a new map rather than clearing the old one; serviceName is kept.
        values = new HashMap();
    }

    /**
     * Returns the name of the service
     */
    public ServiceBase getServiceName() {
        return serviceName;
    }

    /**
     * @param serviceName name of the service for which this data is meant.
     */
    public void setServiceName( ServiceBase serviceName ) {
        this.serviceName = serviceName;
    }


    /**
     * Utility class used to look up object in LUT.
     *
     */
    class LookupKey
        implements Serializable
    {
        /**
         * Inner, non-static class: each key holds a reference to its TSServiceOutputData, and that
         * object is serialized with it.
         */
        private Object object;
        private String name;

        /**
         * Constructor.
         */
        LookupKey( Object object, String name )
        {
            this.object = object;
            this.name = name;
        }

        /**
         * Hash key method.
         */
        public int hashCode()
        {
            int ret_val = 0;
            if ( object == null ) {
                // A null owner hashes by name alone. name itself must be non-null here and in
                // equals.
                ret_val = name.hashCode();
            }
            else {
                // XOR of both hashes: an owner hashing to 5 and a name hashing to 3 give 6.
                ret_val = object.hashCode() ^ name.hashCode();
            }
            return ret_val;
        }

        /**
         * Two keys are equal if both their objects and their names are equal.
         */
        public final boolean equals( Object key )
        {
            boolean ret_val = false;
            if ( key instanceof LookupKey ) {
                LookupKey k = ( LookupKey )key;
                // The owner goes through TSSystem.equals and the name through String.equals.
                // Because equals is final, subclasses cannot break the match with hashCode.
                ret_val = TSSystem.equals( object, k.object ) &&
                    name.equals( k.name );
            }
            return ret_val;
        }

        /**
         * Sets the object to which the value refers.
         */
        public void setObject( Object object )
        {
            this.object = object;
        }

        /**
         * Sets the name of the option.
         */
        public void setName( String name )
        {
            this.name = name;
        }
    }
}
