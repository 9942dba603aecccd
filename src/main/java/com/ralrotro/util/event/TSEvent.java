package com.ralrotro.util.event;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;

import java.io.Serializable;

/**
 * Represents an event that has occurred that an event manager can 
 *                             notify observers of.
 */
public abstract class TSEvent  implements Cloneable, Serializable
  {
    
 
// Defines that the event is of any type. All bits are set so that it
// matches any type in a bitwise AND.
public static final long ANY_CHANGE = -1;
  

							// Defines the type(s) of events that this event represents using bitwise
							// logical OR.
    private long type;

							// Holds the data for the event, which also indicates the source.
    private TSEventData data;

							// The context of the event manager when this event was fired.
							// Cannot be set by clients.
    private int context;

    //////////////////////////////// CONSTRUCTORS ////////////////////////////////

    TSEvent() {
    }

    /**
     * Constructs this <code>TSEvent</code> object with the specified data and type. The data is associated with this event object
     */
    public TSEvent( long type, TSEventData data ) { 
    	// The data is given this event as its owner, which TSEventData.getType and getContext
    	// depend on.
    	this.setType(type);
    	this.setData(data);
    }
    
    /**
     * Returns the type(s) of events that this event represents, combined
     * using bitwise logical OR.
     * @return the event type.
     */    
    public long getType()
    {
    	return type;
    }

    /**
     * Sets the type(s) of events that this event represents.
     * @param type the event type.
     */
    private void setType(long  type)
    {
    	this.type = type;
    	
    }

    /**
     * Returns the data of this event.
     * @return the event data.
     */    
    public TSEventData getData()
    {
    	return data;
    }

    /**
     * Sets the data of this event and makes this event its owner.
     * @param data the event data.
     */
    void setData(TSEventData  data)
    {
    	this.data = data;
    	if (data != null)
    		data.setEvent(this);
    }

    
    ////////////////////////////// ACCESSOR METHODS //////////////////////////////

    /**
     * Returns <code>true</code> if this is a group event.
     */
    public boolean isGroupEvent() {
        
       return (getData() instanceof TSGroupEventData);
    }

    /**
     * Returns the object that raised this event, or <code>null</code> if this event is a group event.
     */
    public Object getSource() {
        
        Object source = null;
        // A non-group event's data is assumed to be a TSSingleEventData; any other data type
        // causes a ClassCastException here.
        if (!isGroupEvent())
           source = ((TSSingleEventData)data).getSource();
           
        return source;
    }

    /**
     * Sets the context of this event.
     * @param context the context.
     */
    void setContext(int  context)
    {
    	this.context = context;
    
    }

    /**
     * Returns the context of this event.
     * @return the context.
     */    
    public int getContext()
    {
    	return context;
    }

    //////////////////////////// UTILITY METHODS ////////////////////////////////

    /**
     * Provide a string representation of the event's current state.
     *      
     * @return  a String description of the event.
     */
    public String toString() {
        
        return super.toString() + TSSystem.eol + 
               "\tcontext = " + getContext() + TSSystem.eol + 
               "\tdata = " + getData() + TSSystem.eol;
    }
    
    /**
     * Returns a copy of this event object.
     */
    public Object clone() {
        
        try {
            // super.clone makes a shallow copy that would share the data object. Cloning the data
            // and calling setData gives the copy its own data, owned by the copy.
            TSEvent clone = (TSEvent)super.clone();
            
            // Data must not be null here, or a NullPointerException is thrown; coalescing always
            // clones events.
            clone.setData((TSEventData)getData().clone());
            clone.setContext(getContext());
            clone.setType(getType());
            
            return clone;
            
        } catch (CloneNotSupportedException exception) {
            throw new TSRuntimeException("Clone not supported");
            
        }
    }
}
