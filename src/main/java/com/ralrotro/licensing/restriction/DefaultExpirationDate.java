package com.ralrotro.licensing.restriction;

import java.util.Date;

/**
 * An ExpirationDate for which once a date has been set the date cannot be changed.
 */
public final class DefaultExpirationDate implements ExpirationDate {
    private Date date;

    public DefaultExpirationDate(Date date) {
        this.date = date;
    }

    public boolean isExpired() {
        Date now = new Date();
        // A null date counts as already expired. Because after() is strict, the exact instant of
        // the date is not yet expired.
        return (date == null || now.after(date));
    }

    /**
     * Accessor for date field.
     * @return Date
     */
    public Date getDate() {
        return date;
    }

    /*
     * @see Object#toString()
     */
    public final String toString() {
        return "" + date.getTime();
    }
}
