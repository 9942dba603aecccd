package com.ralrotro.licensing.util;

import com.ralrotro.licensing.HostID;
import com.ralrotro.licensing.restriction.UnrestrictedHostRestriction;

import java.util.Date;

/**
 * A HostSlot represents a slot in the license that is associated with a host id.  Each slot is numbered and remembers the last time that it was used.
 */

public class HostSlot extends Slot
{
    public final static long MINUTE_MS = 60000;

    private HostID host;                        //host associated with this slot
    private static long accessTime = 0;

    public final static String EMPTY_HOST_SLOT = "EMPTY_HOST_SLOT";
    public static int count = 0;

    /**
     * Constructs a HostSlot for the given slot number, host ID, unlockTime and last access time.
     * @param number  The slot index of this host slot.
     * @param host   A HostID for which this slot is to be associated.
     * @param unlockTime  The time at which this slot becomes unlocked.
     * @param lastAccess The last access time for this slot.
     */

    public HostSlot(int number, HostID host, long unlockTime, long lastAccess)
    {
        this.number = number;
        this.host = host;
        this.unlockTime = unlockTime;
        this.lastAccess = lastAccess;
    }

    //gets slot's host
    public Object getHost()
    {
        return host;
    }

    /**
     * Sets the host associated with this slot.
     * @param hostID     The HostID to associate with this slot index.
     */
    public void setHost(HostID hostID)
    {
        host = hostID;
    }

    // overrides Slot

    public boolean isEmpty()
    {
        // An unlocked slot counts as empty only when its host id carries the EMPTY_HOST_SLOT
        // marker; a locked slot is never empty.
        return !isLocked() && host.getName().equals(EMPTY_HOST_SLOT);
    }

    // overrides Slot

    public String toHtml()
    {
        String html = "";
        // Branch order matters: locked wins over empty, and empty wins over the unrestricted
        // default host.
        if(isLocked())
        {
            html = new StringBuffer().append(html).
                append("<li>Host id: <input disabled type = \"textfield\"" +
                "name = \"hostSlot_").append(slotId).append("\" value = \"").
                append(escapeHtml(host)).append("\"/>").
                append(" Cannot use this slot before: ").
                append(new Date(getUnlockTime())).append("</li>").toString();
        }
        else if(isEmpty())
        {
            html = new StringBuffer().append(html).
                append("<li>Host id: <input type = \"textfield\"\t" +
                "name = \"hostSlot_").append(slotId).append("\" value = \"").
                append("\"/>").append("</li>").toString();
        }
        else if(host.equals(UnrestrictedHostRestriction.defaultHost))
        {
            html = new StringBuffer().append(html).
                append("<li>Host id: <input disabled type = \"textfield\"\t" +
                    "name = \"hostSlot_").append(slotId).append("\" value = \"").
                    append("Unrestricted!").append("\"/>").append("</li>").toString();
        }
        else
        {
            long lastAccess = this.getLastAccess();
            if(lastAccess == NEVER_ACCESSED)
            {
                html = new StringBuffer().append(html).
                    append("<li>Host id: <input type = \"textfield\"\t" +
                    "name = \"hostSlot_").append(slotId).append("\" value = \"").
                    append(escapeHtml(host)).append("\"/>").
                    append(" Never accessed").append("</li>").toString();
            }
            else
            {
                html = new StringBuffer().append(html).
                    append("<li>Host id: <input type = \"textfield\"\t" +
                        "name = \"hostSlot_").append(slotId).append("\" value = \"").
                        append(escapeHtml(host)).append("\"/>").
                        append(" Last accessed at ").append(new Date(lastAccess)).
                        append("</li>").toString();
            }
        }

        return html;
    }

    /**
     * Returns the access time.
     * @return Returns the accessTime.
     */
    public static long getAccessTime()
    {
        return accessTime;
    }

    /**
     * @param accessTime The accessTime to set.
     */
    public static void setAccessTime(long accessTime)
    {
        HostSlot.accessTime = accessTime;
    }

    /**
     * Returns a string that represents the value of this object. The string contains the following fields in this precise order: number, the corresponding host (host.toString()), unlock time, and last access time.
     * @return Returns a string representation of this HostSlot.
     */
    // overrides Object
    public String toString()
    {
        // Unlike UserSlot.toString, this also appends lastAccess, giving four colon-separated
        // fields.
        return new StringBuffer().append(number).append(":").append(host.
            toString()).append(":").append(unlockTime).append(":").append(lastAccess).
            toString();
    }

    /**
     * Compares this Slot with the specified object for order.  Slots are ordered based on the ordering of the HostID stored in the Slot.
     * Returns a negative integer, zero, or a positive integer as this Slot is less than, equal to, or greater than the specified object.
     * @param o The Object to be compared.
     * @return A negative integer, zero, or a positive integer as this Object is less than, equal to, or greater than the specified object.
     */
    // implements Comparable

    public int compareTo(Object o) 
    {
        int result = 0;
        // Any object that is not a HostSlot compares as equal (0).
        if(o instanceof HostSlot)
        {
            HostSlot hostSlot = (HostSlot) o;

            // Ordering follows HostID alone; slot number and times are ignored.
            result = ((HostID)this.getHost()).compareTo(hostSlot.getHost());

        }

        return result;
    }
}
