package com.ralrotro.util.event;

import java.io.Serializable;

/**
 * Event manager that answers its state queries by asking a delegate
 * <code>TSBaseEventManager</code>.
 * Most of the methods are overridden from the
 * <code>TSBaseEventManager</code> and simply return the delegate
 * manager value.
 */
public abstract class DelegatingEventManager extends TSBaseEventManager
        implements Serializable {

    /**
     * Every query below dereferences this field, so setDelegate must be called with a non-null
     * manager before any of them is used.
     */
    private TSBaseEventManager delegate;

    /**
     * Sets the delegate of this manager.
     * @param delegate the delegate of this manager.
     */
    public void setDelegate(TSBaseEventManager delegate) {
        this.delegate = delegate;
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    public int getContext() {
        return delegate.getContext();
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    public boolean isCoalesce() {
        return delegate.isCoalesce();
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    public boolean isCoalescingDisabled() {
        return delegate.isCoalescingDisabled();
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    public boolean isCoalescingPreservesOrder() {
        return delegate.isCoalescingPreservesOrder();
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    public boolean isFiringEvents() {
        return delegate.isFiringEvents();
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    public boolean isFiringVetoableEvents() {
        return delegate.isFiringVetoableEvents();
    }

    /**
     * Overriden to return the value returned by the delegate.
     */
    @Override
    boolean isIdle() {
        return delegate.isIdle();
    }

    /**
     * Always returns <code>true</code>.
     */
    public boolean shouldFire(Object eventType, Object dataSource,
            Object function) {
        // Ignores all three arguments, so this manager never filters events by type, source or
        // function.
        return true;
    }

    /**
     * Returns the delegate of this manager.
     */
    public TSBaseEventManager getDelegate() {
        return delegate;
    }
}
