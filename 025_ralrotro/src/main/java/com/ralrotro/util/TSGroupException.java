package com.ralrotro.util;

import java.util.List;

/**
 * An exception that can be used to represent a group of related exceptions.
 */
public class TSGroupException extends TSRuntimeException
{
    /**
     * Constructs an exception without a detail message.
     */
    public TSGroupException()
    {
        super();
    }
    
    /**
     * Constructs an exception with the specified detail message.
     * @param message The detail message.         
     */
    public TSGroupException(String message)
    {
        super(message);
    }
    
    /**
     * Returns whether the exception has a group of exceptions associated with it.
     */
    public boolean hasAdditionalExceptions()
    {
        // This is true after any add, even if only a null original exception was added.
        return (additionalExceptions == null ? false : true);
    }
    
    /**
     * Returns the group of additional exceptions associated with this one. 
     */
    public List getAdditionalExceptions()
    {
        return additionalExceptions;
    }
    
    /**
     * Appends an exception to the list of those contained by this
     * group exception.
     * @param throwable The exception to add to the group.
     */
    public void addAdditionalException(Exception throwable)
    {
        if (additionalExceptions == null)
        {
            // The list is created on first use, so getAdditionalExceptions() returns null until
            // something has been added.
            additionalExceptions = new DoublyLinkedList();
        }
        
        additionalExceptions.add(throwable);
    }
    
    /** 
     * Adds the contents of the specified group exception to this one.
     * @param _groupException The group exception whose contents will be appended
     * to this exception.
     */
    public void addGroupException(TSGroupException _groupException)
    {
        if (additionalExceptions == null)
        {
            additionalExceptions = new DoublyLinkedList();
        }
        
        // The other group's original exception is added even when it is null. That group's own
        // additional exceptions follow it, in the same order.
        additionalExceptions.add(_groupException.getOriginalException());
        if (_groupException.hasAdditionalExceptions())
        {
            additionalExceptions.addAll(_groupException.getAdditionalExceptions());
        }
    }
    
    protected List additionalExceptions = null;
    
}
