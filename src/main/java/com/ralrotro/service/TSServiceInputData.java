package com.ralrotro.service;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.TSOptionData;
import com.ralrotro.util.option.OptionEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The <code>TSServiceInputData</code> class encapsulates the input to the
 * <code>TSService</code> interface. It maps each option owner to a map of
 * option names and their values.
 */
public class TSServiceInputData
    implements
        TSOptionData,
        Serializable
{
    /**
     * This map has the owner of the options as key and a map of option
     * names to option values as value.
     */
    private Map options = new HashMap();

    /**
     * The id of the service for which this data is for.
     */
    ServiceBase serviceName;

    /**
     * Constructor.
     */
    public TSServiceInputData()
    {
        super();
    }

    /**
     * Sets the value of the option (specified by <code>owner</code> and
     * <code>name</code>) to be <code>value</code>.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option
     * @param value option value data
     */
    public void setOption( Object owner, String name, Object value )
    {
        // Two-level map: owner, then option name. Any object, including null, can be an owner,
        // since HashMap accepts a null key.
        Map m = ( Map )options.get( owner );
        if ( m == null ) { // if no option for this owner yet
            m = new HashMap();
            options.put( owner, m );
        }
        // Overwrites any earlier value for the same owner and name.
        m.put( name, value );

    }

    /**
     * Sets the option values corresponding to the specified owner of the
     * options.
     *
     * @param owner   object to which the option refers to.
     * @param options set of options to be specified for this owner.
     */
    public void setOption( Object owner, Map options )
    {
        // Stores the caller's map itself and drops that owner's earlier options. Later setOption
        // calls for this owner write into the caller's map, and the caller's own changes show
        // here. Its keys must be Strings for getAllValueList.
        this.options.put(owner,options);
    }

    /**
     * Creates a Boolean option entry object and delegates to
     * <code>setOption(Object,String,Object)</code> to set the option.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option
     * @param value boolean option value
     * @see #setOption(Object,String,Object)
     */
    public void setOption(
        Object owner,
        String name,
        boolean value )
    {
        setOption( owner, name, TSSystem.valueOf( value ) );
    }

    /**
     * Creates a Double option entry object and delegates to
     * <code>setOption(Object,String,Object)</code> to set the option.
     *
     * @param owner represents the name of the object to which the option refers.
     * @param name  name of the option.
     * @param value double option value.
     * @see #setOption(Object,String,Object)
     */
    public void setOption(
        Object owner,
        String name,
        double value )
    {
        // Stored as a Double. getValueAsInteger cannot read it, but getValueAsDouble can also read
        // an Integer stored by the int overload.
        setOption( owner, name, new Double( value ) );
    }

    /**
     * Creates an Integer option entry object and delegates to
     * <code>setOption(Object,String,Object)</code> to set the option.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option
     * @param value integer option value
     * @see #setOption(Object,String,Object)
     */
    public void setOption(
        Object owner,
        String name,
        int value )
    {
        setOption( owner, name, new Integer( value ) );
    }

    /**
     * Removes an option entry from the data.
     *
     * @param owner represents the name of the object to which the option refers
     * @param name  name of the option to remove
     */
    public void remove( Object owner, String name )
    {
        Map m = ( Map )options.get( owner );
        if ( m != null ) {
            // An unknown owner is ignored. The owner's inner map stays even after its last option
            // is removed.
            m.remove( name );
        }
    }

    /**
     * Removes all options of the specified owner.
     *
     * @param owner
     *            object
     */
    public void remove( Object owner )
    {
        options.remove( owner );
    }

    /**
     * Returns options for the specified owner
     *
     * @param owner
     *            object
     */
    public Map getValues( Object owner )
    {
        // Null for an unknown owner. Otherwise this is the live inner map, so changes to it change
        // this data.
        return ( Map )options.get( owner );
    }

    /**
     * Puts the service name and all the options found in the specified data
     * in this data.
     *
     * @param inputData the data to copy from
     */
    public void copyAllOptions( TSServiceInputData inputData )
    {
        // The source's service name is taken over even when it is null.
        setServiceName( inputData.getServiceName() );

        // Merges rather than replaces: options already here stay, and any matching owner and name
        // pair is overwritten with the source's value.
        Iterator it = inputData.getAllValueList().iterator();
        while( it.hasNext() ) {
            OptionEntry entry = ( OptionEntry )it.next();
            setOption( entry.getOwner(), entry.getName(), entry.getValue() );
        }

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
        Object ret_val = null;
        Map m = ( Map )options.get( owner );
        if ( m != null ) {
            ret_val = m.get( name );
        }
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
        // Only a missing entry gives the default. A value of another type throws
        // ClassCastException.
        Boolean b = ( Boolean )getValue( owner, name );
        if ( b != null ) {
            ret_val = b.booleanValue();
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
        // As with the boolean getter, a non-Integer value throws ClassCastException.
        Integer i = ( Integer )getValue( owner, name );
        if ( i != null ) {
            ret_val = i.intValue();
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
        // Accepts an Integer too, widened to double. Any other type, or a missing entry, gives
        // 0.0.
        if ( v instanceof Double ) {
            ret_val = ( ( Double )v ).doubleValue();
        }
        else if ( v instanceof Integer ) {
            ret_val = ( ( Integer )v ).intValue();
        }
        return ret_val;
    }

    /**
     * Looks for the option specified by the (<code>owner</code>,
     * <code>name</code>) pair and returns the string value for the option if
     * found. Returns <code>null</code> if the entry is not found.
     *
     * @param owner represents the name of the object to which the option refers.
     * @param name  name of the option for which the value is to be obtained.
     * @return the specified option's value, or <code>null</code> if not found.
     */
    public String getValueAsString( Object owner, String name )
    {
        // A value that is not a String throws ClassCastException.
        return ( String )getValue( owner, name );
    }

    /**
     * Returns all the options in this container.
     *
     * @return list of all the values.
     */
    public List getAllValueList()
    {
        // Builds a fresh list on each call; its order follows HashMap iteration and is not
        // defined.
        List values = new ArrayList();
        Iterator top_it = options.entrySet().iterator();
        while( top_it.hasNext() ) {
            Map.Entry top_entry = ( Map.Entry )top_it.next();
            Object owner = top_entry.getKey();

            Map m = ( Map )top_entry.getValue();

            Iterator it = m.entrySet().iterator();
            while ( it.hasNext() ) {
                Map.Entry me = ( Map.Entry )it.next();
                // Fails with ClassCastException if an inner map set through setOption(Object, Map)
                // has non-String keys.
                String key = ( String )me.getKey();
                Object value = me.getValue();

                OptionEntry entry = new OptionEntry( owner, key, value );
                values.add( entry );
            }
        }
        return values;
    }

    /**
     * Implementation of the <code>TSOptionData</code> interface method.
     *
     * @return The name of the service.
     */
    public Object getInternalServiceName()
    {
        return getServiceName();
    }

    /**
     * Implementation of the <code>TSOptionData</code> interface method.
     * Sets the name of the service for this data.
     *
     * @param serviceName Name of the service.
     */
    public void setInternalServiceName( Object serviceName )
    {
        // Anything other than a ServiceBase or null throws ClassCastException.
        setServiceName( ( ServiceBase )serviceName );
    }

    /**
     * Returns the name of the service for this data.
     */
    public ServiceBase getServiceName()
    {
        return serviceName;
    }

    /**
     * Protected to allow subclasses to access it. This could be used to get
     * the raw data.
     */
    protected Map getMap()
    {
        // Returns the live map, not a copy.
        return options;
    }


    /**
     * @param serviceName id of the service for which this data is meant.
     */
    public void setServiceName( ServiceBase serviceName )
    {
        this.serviceName = serviceName;
    }
}
