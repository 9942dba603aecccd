/*
 * Carries one remap request: the model it targets, a mapped-type value and a Vector of
 * ColorRemapMapping entries that is created lazily. ColorRemap.update builds one request, adds a
 * single mapping and passes it to the model's remap.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class ColorRemapData {

    private long mappedType;
    private Vector mappings = null;
    private ColorRemapModel model;
    
    public ColorRemapData(ColorRemapModel model, long mappedType, Vector mappings) {
    
        this.model = model;
        this.mappedType = mappedType;
        this.mappings = mappings;
    }
    
    /**
     * Leaves mappings null; the first addMapping creates the Vector, so getMappings returns null
     * until then.
     */
    public ColorRemapData(ColorRemapModel model, long mappedType) {
        this(model, mappedType, null);
    }
    
    public long getMappedType() {
        return mappedType;
    }
    
    public Vector getMappings() {
        return mappings;
    }
    
    public ColorRemapModel getModel() {
        return model;
    }
    
    public void addMapping(int category, int attribute, long color) {
        if (mappings == null)
        {
            mappings = new Vector();
        }
        mappings.addElement(new ColorRemapMapping(category, attribute, color));
    }      

}
