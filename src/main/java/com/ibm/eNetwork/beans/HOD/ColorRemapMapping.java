/*
 * Holds one category and attribute pair with its color value; all fields are private and have no
 * setters. The no-argument constructor sets all three to -1.
 */
package com.ibm.eNetwork.beans.HOD;

public class ColorRemapMapping {
    private int category, attribute;
    private long color;

    public ColorRemapMapping() {
        category = attribute = -1;
        color = -1;
    }
    
    public ColorRemapMapping(int category, int attribute, long color) {
        this.category = category;    
        this.attribute = attribute;
        this.color = color;
    }
    
    public int getCategory() {
        return category;
    }
    
    public int getAttribute() {
        return attribute;
    }
    
    public long getColor() {
        return color;
    }
}
