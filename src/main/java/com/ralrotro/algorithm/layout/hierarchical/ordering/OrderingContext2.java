/*
 * Empty LayeredLayoutData subtype; HierarchicalCenterAligner casts its input to it.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutData;

public class OrderingContext2 extends LayeredLayoutData
{
}
