package com.ralrotro.licensing.util;

import java.io.Serializable;

/**
 * A NamedKey instance is used as a key for hash set maps.  Its hash code, equality and ordering are based on its name, which is also its textual representation.
 *
 */

public class NamedKey
  implements Comparable<Object>, Serializable
{

    /**
     * The name of this instance.
     */
    private String name;

    /**
     * Creates an instance of this class.
     * @param name The name to assign to this instance.
     */
    public NamedKey(
        String name)
    {
        // A null name is stored, but equals, hashCode and compareTo then throw a
        // NullPointerException.
        this.name = name;
    }

    /**
     * If we implement subclasses with the same name, we'll need to modify this.
     * overrides Object.
     */
    public boolean equals(
        Object other)
    {
        if(this == other)
        {
            return true;
        }

        if(!(other instanceof NamedKey))
        {
            return false;
        }

        NamedKey that = (NamedKey) other;

        // Equality rests only on the name, matching hashCode so equal keys hash alike.
        return this.name.equals(that.name);
    }

    /**
     * Returns the name of the instance.
     * @return The name of the instance.
     */
    public String getName()
    {
        return name;
    }

    /**
     * overrides Object
     */
    public int hashCode()
    {
        // Must stay consistent with equals; both use the name alone.
        return this.name.hashCode();
    }

    /**
     * Gets a String representation of this instance.  overrides Object.
     */
    public final String toString()
    {
        // Final, so subclasses cannot change the textual form away from the name.
        return name;
    }

    /**
     * Compares this Key with the specified object according to the the ordering used for sorting.
     * Returns a negative integer, zero, or a positive integer as this Object is less than, equal to, or greater than the specified object.
     * @param o the Object to be compared.
     * @return a negative integer, zero, or a positive integer as this Object is less than, equal to, or greater than the specified object.
     */
    // implements Comparable

    public int compareTo(Object o) 
    {
        int result = 0;
        // A non-NamedKey compares as equal (0) even though equals returns false for it.
        if(o instanceof NamedKey)
        {
            NamedKey namedKey = (NamedKey) o;

            result = this.getName().compareTo(namedKey.getName());

        }

        return result;
    }
}
