/*
 * Per-node record that adds a counter, an order number and a parent to the copy and original links
 * it inherits. ComponentInfo reads and writes the order number through it.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

class CounterNodeInfo extends ReflexiveNodeInfo {
    int counter;
    int orderNumber;
    TSNode parentNode;

    CounterNodeInfo( TSNode tsNode, AnalysisDataHolder analysisResult ) {
        super( tsNode, analysisResult );
        reset();
    }

    /**
     * Private, so the constructor zeroes this class's fields without replacing the parent's own
     * private reset.
     */
    private void reset() {
        counter = 0;
        orderNumber = 0;
        parentNode = null;
    }

    /**
     * A null parent is printed as an empty tag.
     */
    String describeState() {
        String parentNodeTag = "";
        if ( parentNode != null ) {
            parentNodeTag = parentNode.getTagString();
        }
        return super.describeState() + TSSystem.eol +
               "\tcounter = " + counter + TSSystem.eol +
               "\torderNumber = " + orderNumber + TSSystem.eol +
               "\tparentNode = " + parentNodeTag;
    }
}
