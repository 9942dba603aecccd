/*
 * Root class that makes subclasses cloneable and serializable. It supplies a shallow clone, a copy
 * hook that does nothing by default, and a toString that frames the text returned by the abstract
 * getAttributeString.
 */
package com.ralrotro.util;

import java.io.Serializable;

/**
 * The superclass of the library's objects.
 */
public abstract class TSObject implements Cloneable, Serializable {
    
    /**
     * Creates a copy of this object.
     * @return The copy of this object.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Because this class implements Cloneable, Object.clone does not throw here; the catch
            // exists only because the exception is checked, and it maps that exception to an
            // error.
            throw new InternalError(e.getMessage());
        }
    }
    
    /**
     * Copies object data from another object to this object.
     * <p>
     * This method is equivalent to calling copy(object, false).
     *
     * @param object The object to use when copying.
     *
     */
    public void copy(Object object) {
        copy(object, false);
    }
    
    /**
     * Copies object data from another object to this object. The base
     * implementation copies nothing.
     *
     * @param object The object to use when copying.
     *
     * @param useClone Set to <code>true</code> if cloning the object should be
     *                     attempted while copying the object.
     */
    public void copy(Object object, boolean useClone) {}
    
    /**
     * Provides a string representation of this object.
     *
     * @return the String corresponding to this object.
     */
    public String toString() {
        // The left operand is already a String, so '{' and '}' are appended as characters rather
        // than added as their numeric codes.
        return getClass().getName() + TSSystem.eol +
                '{' + TSSystem.eol +
                getAttributeString() + TSSystem.eol +
                '}';
    }
    
    /**
     * Provides a string representation of attributes specific to this TSObject.
     */
    protected abstract String getAttributeString();
}
