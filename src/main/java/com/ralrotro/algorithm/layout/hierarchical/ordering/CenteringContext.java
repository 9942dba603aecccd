/*
 * Adds nothing to LayeredLayoutContext; NodeCenteringAlgorithm casts its input to this type.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutContext;

public class CenteringContext extends LayeredLayoutContext {

}
