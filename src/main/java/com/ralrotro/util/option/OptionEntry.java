/*
 * Holds one owner, option name and value, set once in the constructor and only read afterwards,
 * since no method reassigns the fields.
 */
package com.ralrotro.util.option;

import java.io.Serializable;

/**
 * Records an option entry.
 */
public class OptionEntry implements Serializable {

    private Object owner;
    private String name;
    private Object value;
    
    /**
     * Stores the three arguments as given, without null checks.
     */
    public OptionEntry(Object owner, String name, Object value) {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    public Object getOwner() {
        return owner;
    }

    
    public String getName() {
        return name;
    }

    
    public Object getValue() {
        return value;
    }
}
