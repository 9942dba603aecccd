package com.ralrotro.graph;

import com.ralrotro.util.ObjectList;

import java.io.Serializable;
import java.util.List;

/**
 * Contains Dynamic attributes of a Graph Object.
 *
 */
public class TSGraphObjectExtensions implements Serializable {
    private List analysisExtensions = null;

    /**
     * Default constructor.
     */
    public TSGraphObjectExtensions() {
        init();
    }

    /**
     * Constructor initialization.
     */
    private void init() {
        analysisExtensions = null;
        // initialize only when someone needs to add some ...
    }

    /**
     * Get the list of Dynamic Attributes that have been attached to this Graph
     * Obj.
     *
     * @return list of analysis extension objects.
     */
    public List getAnalysisExtensions() {
        if (analysisExtensions == null) {
            // The list is created lazily on first access, so calling this getter always allocates
            // one even when nothing is added.
            analysisExtensions = new ObjectList();
        }
        return analysisExtensions;
    }

    /**
     * Describes this object and the number of its extensions.
     *
     * @return string version of this object.
     */
    public String toString() {
        // Reads the field directly so that describing the object does not create the list.
        int count = (analysisExtensions == null) ? 0 : analysisExtensions.size();
        return getClass().getName() + " This object has " + count + " extensions.";
    }
}
