package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * A class derived from TraversedEdgeExtension specifically to hold edge type.
 */
class TypedEdgeExtension extends TraversedEdgeExtension {
    /**
     * The type of the edge
     */
    int edgeType;


    /**
     * Creates an instance of <code>TypedEdgeExtension</code> that is attached
     * to a <code>TSEdge</code> object and belongs to a
     * <code>TSPrivateAlgorithmData</code> object.
     * 
     * @param edge The edge to which the <code>TypedEdgeExtension</code>
     *     belongs.
     * @param data The algorithm data to which the
     *     <code>TypedEdgeExtension</code> belongs.
     */
    TypedEdgeExtension(TSEdge edge, TSPrivateAlgorithmData data) {
        super(edge, data);

        // The superclass constructors run first, so the traversal and analysis defaults are set
        // before the edge type is initialised.
        initFields();
    }

    private void initFields() {
        // A new edge starts with type 0 until an algorithm assigns its type.
        edgeType = 0;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    String getAttributeString() {
        return super.getAttributeString() + TSSystem.eol
               + "\tedge type = " + edgeType;
    }
}
