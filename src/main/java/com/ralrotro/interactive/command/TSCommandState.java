/*
 * A command state whose identity is its name alone, so equal names mean equal states and equal
 * hash codes.
 */
package com.ralrotro.interactive.command;

import java.io.Serializable;

/**
 * The state of a command (created, done, undone, finalized). States are
 * compared with equals, which compares their names.
 */
public class TSCommandState implements Serializable {

    private final String name;

    public TSCommandState(String name) {
        this.name = name;
    }

    public boolean equals(Object object) {
        // Any two instances with the same name are equal, including one read back through
        // serialization.
        return object instanceof TSCommandState &&
            name.equals(((TSCommandState) object).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
