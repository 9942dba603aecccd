/*
 * Event handed to CardStateListener, carrying two sets of reader names that CardStateThread
 * computes as differences between two polls.
 */
package com.ibm.eNetwork.HOD.acs.smartcard;

import java.util.EventObject;
import java.util.Set;

/**
 * Smart cards were put into or taken out of readers: the readers whose card was taken out and
 * those whose card was put in.
 */
public class CardStateEvent extends EventObject {

    /**
     * Names of readers whose card was taken out; each element is cast to String when matched.
     */
    private Set removed;
    private Set added;

    public CardStateEvent(Object source, Set removed, Set added) {
        super(source);
        this.removed = removed;
        this.added = added;
    }

    /** True when the card of the named reader (or the card of that name) was taken out. */
    public boolean isRemovalChange(String name) {
        if (name == null)
            return false;
        // Matches without regard to case, either the whole name or any reader name containing it;
        // for example, "reader" matches "USB Reader 0".
        for (Object r : removed)
            if (name.equalsIgnoreCase((String) r) || ((String) r).toLowerCase().indexOf(name.toLowerCase()) >= 0)
                return true;
        return false;
    }

    public Set getRemoved() {
        return removed;
    }

    public Set getAdded() {
        return added;
    }
}
