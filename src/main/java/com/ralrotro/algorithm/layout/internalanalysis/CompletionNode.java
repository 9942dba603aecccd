/*
 * Adds completion and fired counters to CounterNodeInfo, both zeroed when built, and appends them
 * to the inherited state description on tab-indented lines.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

class CompletionNode extends CounterNodeInfo {

    // Completion number, starting from 0
    int completionNumber;

    // Fired number, starting from 0
    int firedNumber;

    // Constructor
    CompletionNode(final TSNode parentNode, final AnalysisDataHolder store) {
        super(parentNode, store);
        reset();
    }

    /**
     * Private, so it runs only from this constructor, after the superclass constructor has
     * finished.
     */
    private void reset() {
        completionNumber = 0;
        firedNumber = 0;
    }

    // For state description
    String describeState() {
        return super.describeState() + TSSystem.eol +
               "\tcompletion number = " + completionNumber +
               TSSystem.eol + "\tfiredNumber = " + firedNumber;
    }
}
