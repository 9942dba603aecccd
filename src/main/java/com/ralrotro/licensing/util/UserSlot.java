package com.ralrotro.licensing.util;

import com.ralrotro.licensing.UserID;
import com.ralrotro.licensing.restriction.UnrestrictedFeatureRestriction;

import java.util.Date;

/**
 * A UserSlot represents a slot in the license that is associated with a user id.  Each slot is numbered and remembers the last time that it was used.
 */

public class UserSlot extends Slot
{
    /**
     * Never null-checked here; isEmpty, toString and compareTo all dereference it.
     */
    private UserID user;                        //user associated with this slot
    private static long accessTime = 0;

    public static final String EMPTY_USER_SLOT = "EMPTY_USER_SLOT";

    public static long initialTime = 0;
    public static long timeout2;

    /**
     * Constructs a UserSlot for the given slot number, user ID, unlockTime and last access time.
     * @param number  The slot index of this user slot.
     * @param user   A UserID for which this slot is to be associated.
     * @param unlockTime  The time at which this slot becomes unlocked.
     * @param lastAccess The last access time for this slot.
     */

    public UserSlot(int number, UserID user, long unlockTime, long lastAccess)
    {
        this.number = number;
        this.user = user;
        this.unlockTime = unlockTime;
        this.lastAccess = lastAccess;
    }

    //gets slot's user
    public Object getUser()
    {
        return user;
    }

    /**
     * Sets the user associated with this slot.
     * @param userID     The UserID to associate with this slot index.
     */
    public void setUser(UserID userID)
    {
        user = userID;
    }

    // overrides

    public boolean isEmpty()
    {
        // An unlocked slot counts as empty only when its user carries the EMPTY_USER_SLOT marker
        // name; a locked slot is never empty, whatever its user.
        return !isLocked() && user.getName().equals(EMPTY_USER_SLOT);
    }

    // overrides

    public String toHtml()
    {
        String html = "";

        // The branches are tested in order, so a locked slot is shown as locked even if its user
        // is the empty marker or the unrestricted user.
        if(isLocked())
        {
            html = new StringBuffer().append(html).
                append("<li>User name: <input disabled type = \"textfield\"" + "name = \"userSlot_").append(slotId).append(
              "\" value = \"").append(escapeHtml(user)).
                append("\"/>").append(" Cannot use this slot before: ").
                append(new Date(getUnlockTime())).
                append("</li>").
                toString();
        }
        else if(isEmpty())
        {
            // An empty slot renders an editable field with a blank value so a user name can be
            // typed in.
            html = new StringBuffer().append(html).
                append("<li>User name: <input type = \"textfield\"\t" +"name = \"userSlot_").append(slotId).
                append("\" value = \"").append("\"/>").
                append("</li>").
                toString();
        }
        else if(user.equals(UnrestrictedFeatureRestriction.UNRESTRICTED_USER))
        {
            html = new StringBuffer().append(html).
                append("<li>User name: <input disabled type = \"textfield\"\t" +
              "name = \"userSlot_").append(slotId).append("\" value = \"").
                append("Unrestricted!").append("\"/>").append("</li>").toString();
        }
        else
        {
            long lastAccess = this.getLastAccess();
            // NEVER_ACCESSED is a sentinel compared exactly, so it must not be replaced with a
            // real time.
            if(lastAccess == NEVER_ACCESSED)
            {
                html = new StringBuffer().append(html).
                    append("<li>User name: <input type = \"textfield\"\t" +"name = \"userSlot_").
                    append(slotId).append("\" value = \"").append(escapeHtml(user)).
                    append("\"/>").append("Never accessed").append("</li>").
                    toString();
            }
            else
            {
                html = new StringBuffer().append(html).
                    append("<li>User name: <input type = \"textfield\"\t" +"name = \"userSlot_").
                    append(slotId).append("\" value = \"").append(escapeHtml(user)).
                    append("\"/>").append(" Last accessed at ").
                    append(new Date(lastAccess)).append("</li>").toString();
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
        UserSlot.accessTime = accessTime;
    }

    /**
     * Returns a string that represents the value of this object. The string contains the following fields in this precise order: number, the corresponding user name (userID.toString()), and unlock time.
     * @return Returns a string representation of this UserSlot.
     */
    // overrides Object
    public String toString()
    {
        // Fields are joined with colons, so a user name that itself holds a colon makes the string
        // ambiguous to split.
        return new StringBuffer().append(number).append(":").append(user.
            toString()).append(":").append(unlockTime).toString();
    }

    /**
     * Compares this Slot with the specified object for order.  Slots are ordered based on the ordering of the UserID stored in the Slot.
     * Returns a negative integer, zero, or a positive integer as this Slot is less than, equal to, or greater than the specified object.
     * @param o The Object to be compared.
     * @return A negative integer, zero, or a positive integer as this Object is less than, equal to, or greater than the specified object.
     */
    // implements Comparable

    public int compareTo(Object o) 
    {
        int result = 0;
        // Anything that is not a UserSlot compares as equal (0), which breaks the symmetry a
        // sorter expects when mixed with other Slot types.
        if(o instanceof UserSlot)
        {
            UserSlot slot = (UserSlot) o;

            // Ordering is delegated wholly to UserID; the slot number and times play no part.
            result = ((UserID)this.getUser()).compareTo((UserID)slot.getUser());

        }

        return result;
    }
}
