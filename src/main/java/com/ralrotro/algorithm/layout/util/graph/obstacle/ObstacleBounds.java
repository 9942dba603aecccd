/*
 * Supplies the low and high end of each object's extent.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

public interface ObstacleBounds {

    double getLow(Object object);


    double getHigh(Object object);

}
