package com.ralrotro.service;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.event.TSConstraintChangeEvent;
import com.ralrotro.service.event.TSConstraintChangeEventData;
import com.ralrotro.util.TSParser;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSChildEventSource;

import java.io.IOException;
import java.io.Serializable;

/**
 * The API for the constraint.  The class is abstract and contains non-abstract
 * framework code to handle basics for consistency.  It also defines the abstract API
 * for implementable methods.
 * <p>
 * A constraint is an art of encoding requirements.  Each constraint may
 * have one ordering, ranking, or priority.  This indicates how to prioritize
 * constraints.
 * <p>
 * Specific link {@link com.ralrotro.service.AbstractConstraintEventHandler}  to manage
 * all such constraints for a sub-graph or an entire graph.
 *
 * @see com.ralrotro.service.AbstractConstraintEventHandler
 */
public abstract class TSConstraint implements TSHasPriorityConstraint, Cloneable, TSChildEventSource, Serializable 
{
    /**
     * The class that manages this constraint.  This is the manager for
     * the constraints of a subgraph or an entire graph.
     */
    private AbstractConstraintEventHandler constraintManager = null;

    /**
     * Provide an internal utility for determining whether the constraints are
     * fulfilled.
     */
    private boolean fulfilled = false;

    /**
     * Determines whether the current constraint defined by the subclass
     * is valid.  The check is invoked when setting specific constraint data.
     */
    private boolean valid = false;

    /**
     * The value defines the priority order for this constraint.
     */
    private int priority = 0;

    /** The user-readable name of the constraint */
    private String name = null;
    
    // id counter
    private static int nextID = 1;
    
    /**
     * Constructor
     */
    public TSConstraint()
    {
        // The default priority is 0.
        this(0);
    }
    
    /**
     * Constructor
     */
    public TSConstraint(int p)
    {
        priority = p;
    }

    /**
     * Checks whether the constraint was fulfilled.
     * @return <Code>true</Code> if the constraint is fulfilled, 
     * <Code>false</Code> otherwise.
     */
    public boolean isFulfilled()
    {
        return fulfilled;
    }

    /**
     * @param newValue the new value for fulfilled
     */
    public void setFulfilled(boolean newValue)
    {
        fulfilled = newValue;
    }
    
    /**
     * Determines whether the current constraint with the subclass defined
     * by the specifics is valid. 
     * @return <Code>true</Code> if the specifics are valid, <Code>false</Code> otherwise.
     */
    public boolean isValid() 
    {
        return valid;
    }
    
    /**
     * Returns the priority order value for this constraint.
     */
    public int getPriority() {
        return priority;
    }
    
    /**
     * Sets the priority order value for this constraint.
     * Fires a change event if the new priority is different from
     * the original.
     */
    public void setPriority(int p) {
        int old = priority;
        
        priority = p;
        
        // Setting an equal priority fires no event.
        if (old != p) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Returns the name of the constraint.  This is the name
     * of the property for displaying.
     * @return the name of the constraint.
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Sets the user-readable name of the constraint.  The default value is
     * null.  Fires a change event if the name changes.
     */
    public void setName(String str)
    {
        String old = name;
        
        name = str;
        
        // Uses a null-tolerant comparison, so changing between null and null fires no event.
        if (!TSSystem.equals(old, str)) {
            fireConstraintChangedEvent();
        }
    }
        
    /**
     * Sets the constraint manager containing this constraint.
     * @param cm the new value of the constraint manager
     */
    public void setConstraintManager(AbstractConstraintEventHandler cm)
    {
        constraintManager = cm;
    }
    
    /**
     * Returns the constraint manager containing this constraint.
     */
    public AbstractConstraintEventHandler getConstraintManager()
    {
        return constraintManager;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object clone()
    {
        TSConstraint constraint = null;
        
        try 
        {
            // The shallow copy shares the manager reference; copy() then resets the state flags
            // and copies priority and name.
            constraint = (TSConstraint)super.clone();
            constraint.copy(this);
            // Validity is recomputed for the clone rather than copied from the original.
            constraint.setValid(constraint.checkValidity());
        } 
        catch (CloneNotSupportedException ex) 
        {
            // cannot happen, this class implements Cloneable
        }
        
        return constraint;
    }
    
    /**
     * This method reads the constraint data from the parser: an optional
     * text name followed by the priority.
     * @param table the graph object table for this graph
     * @param parser the TSParser from which to get the constraint data.
     */
    public void read(TSGraphObjectTable table, TSParser parser)
        throws IOException
    {
        // The name block is optional; when it is absent the token is pushed back so it can be read
        // as "priority".
        if (parser.getString().equals("text")) 
        {
            String s = parser.getText().trim();
            
            // The literal text "null" means no name, so the name is left unchanged.
            if (!"null".equals(s)) {
                setName(s); 
            }
        } 
        else 
        {
            parser.pushBack();
        }
        
        parser.parseInputString("priority");
        setPriority(parser.getInt());
    }
    
    /**
     * Determines whether the constraint is valid.
     * @return <Code>true</Code> if the constraint is valid, 
     * <Code>false</Code> otherwise.
     */
    abstract public boolean checkValidity();

    /**
     * Returns a copy of this constraint together with its attributes.
     * @return the new constraint.
     */
    public abstract TSConstraint cloneWithAttributes();

    /**
     * Sets the valid status of the constraint based on the value given.
     * An invalid constraint is no longer fulfilled.
     */
    public void setValid(boolean newValue) 
    {
        valid = newValue;
        
        // Marking the constraint invalid also clears its fulfilled state; marking it valid never
        // sets fulfilled.
        if (isFulfilled() && !isValid()) 
        {
            setFulfilled(false);
        }
    }
    
    /**
     * Copies the members from another object.
     */
    protected void copy(TSConstraint constraint) 
    {
        // A copy starts unfulfilled and invalid; clone() recomputes validity afterwards.
        fulfilled = false;
        valid = false;
        priority = constraint.getPriority();
        
        if(constraint.getName() != null) {
            name = new String(constraint.getName());
        }
    }

    /**
     * Get next constraint unique ID.
     */
    public static int nextID() {
        // A plain static counter with no synchronization, shared by all constraints.
        return nextID++;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getParentEventSource()
    {
        return constraintManager; 
    }

    /**
     * Fires an event that the constraint has changed in some way.
     */
    public void fireConstraintChangedEvent()
    {
        // Without a manager or event manager, nothing happens, and validity is not refreshed
        // either.
        if (getConstraintManager() != null && getConstraintManager().getEventManager() != null) 
        {
            setValid(checkValidity());
            ((TSBaseEventManager)getConstraintManager().getEventManager()).fireEvent(
                new TSConstraintChangeEvent(
                    4L, 
                        new TSConstraintChangeEventData(
                            this, null, null)));
        }
    }
}
