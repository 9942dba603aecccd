package com.ralrotro.graphicaldrawing.property;

import java.util.List;

/**
 * An object whose properties the inspector shows and edits: graph objects and their UIs.
 */
public interface TSEInspectable {

    /**
     * Adds the IDs of the inspectable properties of this object to the list.
     */
    void getInspectorPropertyIDs(List inspectorIDs);

    /**
     * Returns the value of the property with the given ID, or null if this object has none.
     */
    TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID propertyID);

    /**
     * Sets the property with the given ID; returns 0 when this object did not handle it.
     */
    int setInspectorProperty(TSEInspectorPropertyID propertyID, TSEInspectorProperty property);
}
