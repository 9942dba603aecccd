package com.ralrotro.licensing.restriction;

import java.util.Date;

/**
 * An expiration criterion based on a date.
 */
public interface ExpirationDate {
    /**
     * Derived classes, implement this to return true only when a specific expiration criteria has been met.
     */
    public abstract boolean isExpired();

    /**
     * Accessor for date field.
     * @return Date
     */
    public Date getDate();

}
