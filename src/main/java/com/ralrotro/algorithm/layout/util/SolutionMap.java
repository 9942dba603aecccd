package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Map;

/**
 * This class represents a solution map data class.
 * A SolutionMap represents the solution of a LinearSystem.
 */

public class SolutionMap extends LayoutData {
    private Map indexMap;
    private double[] values;

    public SolutionMap() {
    }

    /**
     * Returns the value in the solution for the specified object.
     *
     * @param o The object bound to the specified variable.
     */
    public final double valueOf(Object o) {
        // Throws if o was never registered in the system that produced this solution.
        int i = ((Integer) indexMap.get(o)).intValue();
        // Values are indexed by the same slots as the system's index map, including the anchor
        // slot in anchored systems.
        return values[i];
    }

    void setIndexMap(Map indexMap) {
        this.indexMap = indexMap;
    }

    void setValues(double[] values) {
        this.values = values;
    }
}
