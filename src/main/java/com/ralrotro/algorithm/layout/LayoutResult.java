/*
 * Carries two maps beside the inherited margins and labels: GeneralLayout fills the first with the
 * hierarchical node layers and the second with the circular node values.
 */
package com.ralrotro.algorithm.layout;

import java.util.Map;

public class LayoutResult extends GraphMarginResult 
{

    // Results. 
    private Map hierarchicalBypassOutput;

    private Map cyclicBypassOutput;

    public Map getFirstMap() {
        return hierarchicalBypassOutput;
    }

    public Map getSecondMap() {
        return cyclicBypassOutput;
    }

    /**
     * Package-private, so only classes in this package can fill either map.
     */
    void setFirstMap(Map hierarchicalBypassOutput) {
        this.hierarchicalBypassOutput = hierarchicalBypassOutput;
    }

    void setSecondMap(Map cyclicBypassOutput) {
        this.cyclicBypassOutput = cyclicBypassOutput;
    }
    
}
