package com.ralrotro.algorithm;

import com.ralrotro.util.TSRuntimeException;

/**
 * This class provides a generic clone method for algorithm classes.
 *
 */
public class Copyable implements Cloneable {

    //#################################################################################################
    // Clone method.
    //#################################################################################################


    /**
     * Clones this <code>Copyable</code> object.
     *
     * @return A clone of this object.
     */
    public Object clone() {
        Object object = null;

        try {

            // Object.clone makes a shallow field-by-field copy, so fields that refer to other
            // objects stay shared between this object and the clone.
            object = super.clone();

        } catch (CloneNotSupportedException ce) {

            // This class implements Cloneable, so the exception cannot come from Object.clone; it
            // is turned into an unchecked exception to keep the signature free of checked
            // exceptions.
            throw new TSRuntimeException("Clone not supported");

        }

        return object;
    }


}
