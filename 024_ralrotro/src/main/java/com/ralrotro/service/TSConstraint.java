package com.ralrotro.service;

import com.ralrotro.service.event.TSConstraintChangeEvent;
import com.ralrotro.service.event.TSConstraintChangeEventData;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSChildEventSource;

import java.io.Serializable;

/**
 * This is the base class for constraints. 
 * It provides some functionality that is common to most constraints. See 
 * the specific constraint types for detailed constraint definitions and information.
 * <p>
 * Several operations for constraints require knowledge of the constraint 
 * manager. For example, when the priority of a constraint is changed, this 
 * event must be propagated to the manager, which then generates an event to 
 * notify users about it this change. The constraint manager is therefore 
 * associated with the <code>TSConstraint</code> object using the 
 * <code>setConstraintManager(AbstractConstraintEventHandler)</code> method; it 
 * is set when the constraint is added to the manager.
 */
public abstract class TSConstraint
    implements 
        TSHasPriorityConstraint,
        Cloneable,
        TSChildEventSource,
        Serializable
{

    /**
     * Represents the constraint manager for this constraint. 
     */
    private AbstractConstraintEventHandler constraintManager = null;

    /**
     * Denotes if the constraint has been fulfilled or not.
     */
    private boolean fulfilled = false;

    /**
     * Denotes if the constraint has been specified in a valid way or not. 
     * Note that this specifies the data defining the constraint, and does 
     * not indicate if the constraint is has been fulfilled yet.
     */
    private boolean valid = false;

    /**
     * The priority value of the constraint.
     */
    private int priority = 0;
    
    /**
     * The name of this constraint.
     */
    private String name = null;

    /**
     * Used as a basis for generating constraint IDs.
     */
    private static int idCounter = 1;

    // -----------------------------------------------------------------------
    //  Constructors
    // -----------------------------------------------------------------------

    /**
     * Constructs an empty constraint object.
     */
    public TSConstraint()
    {
        this( 0 );
    }

    /**
     * Constructs an empty constraint object with the specified priority value.
     * 
     * @param priority the priority value associated this constraint.
     */
    public TSConstraint( int priority )
    {
        // There is no range check here or in setPriority. Callers must keep the non-negative rule
        // stated for getPriority.
        this.priority = priority;
    }

    // -----------------------------------------------------------------------
    //  Queries
    // -----------------------------------------------------------------------

    /**
     * Indicates whether this constraint has been fulfilled or not.
     * 
     * @return <code>true</code> if this constraint has been 
     * fulfilled; <code>false</code> otherwise.
     */
    public boolean isFulfilled()
    {
        return fulfilled;
    }


    /**
     * Sets the "fulfilled" status for this object.
     * 
     * @param v <code>true</code> if this constraint has been 
     * fulfilled; <code>false</code> if not.
     */
    public void setFulfilled( boolean v )
    {
        // Sets the flag directly, with no validity check and no event. Clearing on invalidation
        // happens in setValid.
        fulfilled = v;
    }


    /**
     * Indicates whether this constraint has been created using 
     * valid data or not.
     * 
     * @return <code>true</code> if this constraint has valid 
     * data assigned to it; <code>false</code> otherwise.
     */
    public boolean isValid()
    {
        return valid;
    }
    
    

    /**
     * Returns the priority value of the constraint. This must always be 
     * a value no less than zero (0). The greater the value, the greater 
     * importance/precedence that the constraint has with respect to the 
     * others.
     * 
     * @return the priority value of the constraint.
     */
    public int getPriority()
    {
        return priority;
    }
    
    

    /**
     * Sets the priority value of the constraint to the value specified. See 
     * <code>getPriority()</code> for details on its use and affect.
     * 
     * @param p the priority value of the constraint; the value <b>must</b> 
     * be 0 or greater.
     */
    public void setPriority( int p )
    {
        int oldPriority = priority;
        priority = p;
        
        // Propagate the changed event, if any.
        if ( oldPriority != priority ) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Returns the name assigned to this constraint. By default, there is no 
     * name, so this method will return <code>null</code> unless it was set using 
     * the <code>setName(String)</code> method.
     * 
     * @return the name of this constraint.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of this constraint.
     * 
     * @param name setting for this attribute.
     */
    public void setName( String name )
    {
        String oldName = this.name;
        this.name = name;
        
        // Propagate the changed event, if any.
        if ( !TSSystem.equals( oldName, name) ) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Sets the constraint manager for this constraint.
     */
    public void setConstraintManager(AbstractConstraintEventHandler manager)
    {
        // addConstraint sets this and removeConstraint clears it. While it is null,
        // fireConstraintChangedEvent does nothing.
        constraintManager = manager;
    }

    /**
     * Returns the constraint manager for this constraint.
     */
    public AbstractConstraintEventHandler getConstraintManager()
    {
        return constraintManager;
    }

    /**
     * Creates a copy of this constraint object.
     */
    public Object clone()
    {
        TSConstraint newConstraint = null;
        try {
            // Object.clone copies every field, including the manager reference. copy then resets
            // the state flags.
            newConstraint = (TSConstraint)super.clone();

            newConstraint.copy(this);
            // copy left valid and fulfilled false, so validity is recomputed for the clone;
            // fulfilled stays false.
            newConstraint.setValid( newConstraint.checkValidity() );
        }
        catch ( CloneNotSupportedException e ) {
            // do nothing
        }
        // Null only if super.clone throws. Because this class implements Cloneable, Object.clone
        // does not throw here.
        return newConstraint;
    }
    
    // -----------------------------------------------------------------------
    //  Abstract methods (subclass must override)
    // -----------------------------------------------------------------------
    
    /**
     * Checks the validity of this constraint. A constraint is valid 
     * if it is properly constructed.
     * 
     * @return <code>true</code> if this constraint has valid data 
     * and is properly constructed; <code>false</code> otherwise.
     */
    public abstract boolean checkValidity();

    /**
     * Creates a constraint of the same class type, but with 
     * all nodes specified in the original constraint copied 
     * over.
     */
    public abstract TSConstraint cloneWithAttributes();
    

    // -----------------------------------------------------------------------
    //  Implementation only
    // -----------------------------------------------------------------------

    /**
     * Sets the validity of this constraint.
     * 
     * @param v <code>true</code> if this constraint has been specified 
     * using valid data; <code>false</code> otherwise.
     */
    public void setValid( boolean v )
    {
        valid = v;
        
        // If this constraint has been fulfilled and then becomes invalid, 
        // then downgrade its fulfilled status since it is no longer satisfied.
        if ( isFulfilled() && !isValid() ) {
            // Fulfilled is only ever cleared here, never set. A constraint that becomes valid
            // again stays unfulfilled until setFulfilled(true).
            setFulfilled( false );
        }
    }

    /**
     * Copies the specified constraint into this constraint object.
     */
    protected void copy( TSConstraint const1 )
    {
        // State flags are deliberately not copied: a copy starts unfulfilled and invalid until its
        // validity is rechecked.
        fulfilled = false;
        valid     = false;
        priority = const1.getPriority();
        // A null source name leaves this constraint's name as it was rather than clearing it.
        if ( const1.getName() != null) {
            name = new String(const1.getName());
        }
    }

    /**
     * Returns the next constraint ID to use.
     */
    public static int nextID()
    {
        // Returns the value, then increments it: the first call gives 1, the next 2. The counter
        // is static, so one sequence is shared by every constraint.
        int id = idCounter;
        ++idCounter;
        return id;
    }


    // ---------------------------------------------------------------------
    //  Event source implementations
    // ---------------------------------------------------------------------

    /**
     * Returns the constraint manager for this constraint.
     */
    public Object getParentEventSource()
    {
        // Events from this constraint go up to its manager. Null while the constraint belongs to
        // no manager.
        return constraintManager;
    }

    /**
     * Fires a constraint changed event and calls <code>checkValidity()</code>.
     */
    public void fireConstraintChangedEvent()
    {
        // Both the manager and its event manager must exist; otherwise neither revalidation nor
        // the event happens.
        if ( getConstraintManager() != null && 
             getConstraintManager().getEventManager() != null ) {
            // Validity is refreshed before the event fires, so listeners see the updated valid and
            // fulfilled state.
            setValid(checkValidity());
            // event type 4: constraint modified
            getConstraintManager().getEventManager().fireEvent(
                new TSConstraintChangeEvent(
                    4L,
                    new TSConstraintChangeEventData( this, null, null ) ) );
        }
    }

}
