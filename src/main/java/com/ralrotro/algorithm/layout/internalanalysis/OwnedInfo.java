/*
 * Base record that links a graph object to the analysis data it belongs to. toString wraps
 * describeState in braces, and subclasses extend describeState.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.ExtensibleGraphObject;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

abstract class OwnedInfo {
    ExtensibleGraphObject owner;
    AnalysisData info;

    OwnedInfo( AnalysisData result ) {
        setInfo( result );
    }

    private void setInfo( AnalysisData result ) {
        info = result;
        owner = null;
    }

    public String toString() {
        return getClass().getName() + TSSystem.eol +
               '{' + TSSystem.eol +
               describeState() + TSSystem.eol +
               '}';
    }

    /**
     * Casts owner, so it needs a non-null owner that is a TSGraphObject.
     */
    String describeState() {
        return "\towner object: " + ( (TSGraphObject) owner ).getTagString();
    }
}
