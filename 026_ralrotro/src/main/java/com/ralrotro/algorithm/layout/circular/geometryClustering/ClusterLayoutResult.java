package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * LayoutData implementation for storing the results of geometry clustering.
 */
public class ClusterLayoutResult extends LayoutData {
    //the clusters, each represented by a list of nodes
    private List groups;

    //a map of nodes to their group index.
    private Map indexByNode;

    //the radius of the smallest circle enclosing each cluster.
    private List distances;

    //an estimate of the center location for each cluster.
    private List centers;

    /**
     * Package-private constructor. Will be created internally by the geometry
     * clustering algorithm.
     */
    ClusterLayoutResult() {
        resetGroups();
    }

    /**
     * Resets the list of groups to their initial, or empty, state.
     */
    private void resetGroups() {
        groups = null;
    }

    /**
     * Retrieves the groups calculated in this geometry clustering operation.
     * 
     * @return List of clustering groups calculated by this geometry clustering
     * operation.
     */
    public List getGroups() {
        return groups;
    }

    /**
     * Sets the groups for this geometry clustering operation.
     * 
     * @param groups The list of groups to set for this clustering operation.
     */
    void setGroups(List groups) {
        this.groups = groups;
    }

    /**
     * Retrieves the index of the cluster to which this node belongs.
     * 
     * @param node The node whose cluster index is to be retrieved.
     * @return The index of the cluster containing the specified node.
     */
    public int getGroupIndex(TSNode node) {
        // Throws NullPointerException for a node that is in no group or before buildIndex has run.
        return ((Integer) indexByNode.get(node)).intValue();
    }

    /**
     * Builds the index for this clustering result.
     */
    void buildIndex() {
        // Indices start at 1, so getDistance and getCenter subtract one before accessing their
        // lists.
        int counter = 1;
        indexByNode = new HashMap();
        //the groups represent the appropriate groupings of nodes.
        for (Iterator it = groups.iterator(); it.hasNext(); ) {
            List group = (List) it.next();
            for (Iterator it2 = group.iterator(); it2.hasNext(); ) {
                TSNode node = (TSNode) it2.next();
                //each node is indexed such that it returns the index of the group
                //to which it belongs.
                indexByNode.put(node, new Integer(counter));
            }
            counter++;
        }
    }

    /**
     * Returns a string description of this clustering result.
     */
    protected String describe() {
        int size = 0;
        if (groups != null) {
            size = groups.size();
        }
        return "edge list has " + size + " elements";
    }

    /**
     * Retrieves the radius of the smallest circle enclosing the specified
     * cluster.
     * 
     * @param idx The index of the cluster whose radius we wish to determine.
     * @return The radius of the circle enclosing the specified cluster.
     */
    public double getDistance(int idx) {
        // idx is the 1-based group index from getGroupIndex.
        return ((Double) distances.get(idx - 1)).doubleValue();
    }

    /**
     * Retrieves the estimated center for the specified cluster.
     * 
     * @param idx The index of the cluster whose center location is to be
     * retrieved.
     * @return The estimated center for the specified cluster.
     */
    public TSConstPoint getCenter(int idx) {
        // The center returned is the point stored by the clusterer, not a copy.
        return (TSConstPoint) centers.get(idx - 1);
    }

    /**
     * Sets the centers for this clustering operation.
     * 
     * @param centers A list of estimated cluster locations, represented by TSPoint
     * objects
     */
    void setCenters(List centers) {
        this.centers = centers;
    }

    /**
     * Sets the distances for this clustering operation
     * 
     * @param distances A list of floating point values, each representing the
     * radius of the circle enclosing the respective cluster.
     */
    void setDistances(List distances) {
        this.distances = distances;
    }

}
