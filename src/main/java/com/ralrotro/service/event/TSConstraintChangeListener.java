package com.ralrotro.service.event;

import java.util.EventListener;

/**
 * Notifies listeners that a constraint associated with an
 * <tt>{@link com.ralrotro.service.TSObjectWithConstraints TSObjectWithConstraints}</tt> has changed.
 *
 */
public interface TSConstraintChangeListener extends EventListener {


    /**
     * Invoked when a constraint associated with an
     * <tt>{@link com.ralrotro.service.TSObjectWithConstraints TSObjectWithConstraints}</tt> has
     * been inserted, removed, or changed.
     *
     */
    public void constraintChanged(TSConstraintChangeEvent evt);

}
