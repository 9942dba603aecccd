package com.ralrotro.licensing.util;

/**
 * An abstract class that represents a slot in a license.  Each slot has an unlock time and a last access time.
 */
public abstract class Slot
  implements Comparable<Object>
{
    public static long defaultTimeout;
    /**
     * Sentinel near Long.MIN_VALUE marking a slot that was never used.
     */
    public static final long NEVER_ACCESSED = -9223372036854775807L;
    /**
     * Copied once when the class initialises, so assigning defaultTimeout later has no effect; use
     * setTimeout instead.
     */
    private static long timeout = defaultTimeout;

    int number;                                         //slot id
    long unlockTime;                               //time at which slot becomes unlocked
    long lastAccess;                              //last access time
    String slotId;

    /**
     * Returns the time when the slot becomes unlocked if it is currently locked.
     * @return Returns the unlock time.
     */

    public long getUnlockTime()
    {
        return unlockTime;
    }

    /**
     * @param unlockTime The unlockTime to set.
     */
    public void setUnlockTime(long unlockTime)
    {
        this.unlockTime = unlockTime;
    }

    /**
     * Returns the most recent access time of a slot.
     * @return The most recent access time of a slot.
     */
    public long getLastAccess()
    {
        return lastAccess;
    }

    /**
     * Sets the last access time for this slot.
     * @param lastAccess  The most recent access time for this slot.
     */
    public void setLastAccess(long lastAccess)
    {
        this.lastAccess = lastAccess;
    }

    /**
     * Returns the index of this slot.
     * @return The index of this slot.
     */

    public int getNumber()
    {
        return number;
    }

    /**
     * Returns true if this slot is currently locked, false otherwise. A slot is locked if the unlock time has not yet occurred.
     * @return True if this slot is currently locked, false otherwise. A slot is locked if the unlock time has not yet occurred.
     */
    public boolean isLocked()
    {
        // Compared against the wall clock on every call, so the result can change between two
        // calls with no change to the slot.
        return System.currentTimeMillis() < getUnlockTime();
    }

    /**
     * Returns true if this slot has timed out and false otherwise.  A slot has timed out when the last access time plus the current timeout is in the past and the slot is not empty.
     * @return true if this slot has timed out and false otherwise.
     */

    public boolean isExpired()
    {
        // With lastAccess at NEVER_ACCESSED, adding the timeout stays far below the current time,
        // so a never-used, non-empty slot reports as expired; a very large timeout can overflow
        // past Long.MAX_VALUE into a negative value.
        long expiry = (getLastAccess() + timeout);

        // Empty slots are never expired, whatever their access time.
        return !isEmpty() && expiry < System.currentTimeMillis();
    }

    /**
     * Returns true if this slot is empty, false otherwise.  A slot is considered empty if it is not locked and is not associated with a valid user or host.
     * @return True if this slot is empty, false otherwise.  A slot is considered empty if it is not locked and is not associated with a valid user or host.
     */

    public abstract boolean isEmpty();

    /**
     * Returns the HTML code for this slot (for printing out an XML report).
     * @return The HTML code for this slot (for printing out an XML report).
     */
    public abstract String toHtml();

    public void setSlotId(String id) 
    {
        slotId = id;
    }

    /**
     * @return Returns the timeout.
     */
    public static long getTimeout()
    {
        return timeout;
    }

    /**
     * @param timeout The timeout to set.
     */
    public static void setTimeout(long timeout)
    {
        Slot.timeout = timeout;
    }

    /**
     * Escapes the characters that are special inside an HTML attribute value.
     * @param value The value to escape.
     * @return The escaped text of the value.
     */
    static String escapeHtml(Object value)
    {
        // String.valueOf turns a null into the text "null" rather than throwing.
        String text = String.valueOf(value);
        // The ampersand must be replaced first; doing it later would re-escape the ampersands of
        // the entities already inserted.
        return text.replace("&", "&amp;").replace("<", "&lt;").
            replace(">", "&gt;").replace("\"", "&quot;");
    }
}
