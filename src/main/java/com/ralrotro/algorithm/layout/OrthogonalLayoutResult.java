package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Collections;
import java.util.List;

/**
 * This class stores the lists of nodes, edges, clusters, labels and ports
 * produced by a layout.
 */
public class OrthogonalLayoutResult extends LayoutData {
    /**
     * Every list starts as the shared immutable empty list. Getters never return null until a
     * setter stores null, and adding to a default list throws UnsupportedOperationException.
     */
    private List nodes = Collections.EMPTY_LIST;
    private List edges = Collections.EMPTY_LIST;
    private List clusters = Collections.EMPTY_LIST;
    private List labels = Collections.EMPTY_LIST;
    private List ports = Collections.EMPTY_LIST;


    /**
     * Sets the nodes.
     *
     * @param theNodes A <code>List</code> of nodes
     */
    public void setNodes(List theNodes) {
        // The caller's list is stored as given, without a copy, so later changes to it show here.
        // Null is accepted and replaces the empty default.
        this.nodes = theNodes;
    }


    /**
     * Gets the nodes.
     *
     * @return A <code>List</code> of nodes
     */
    public List getNodes() {
        return nodes;
    }


    /**
     * Sets the edges.
     *
     * @param theEdges A <code>List</code> of edges
     */
    public void setEdges(List theEdges) {
        this.edges = theEdges;
    }


    /**
     * Gets the edges.
     *
     * @return A <code>List</code> of edges
     */
    public List getEdges() {
        return edges;
    }


    /**
     * Sets the clusters.
     *
     * @param theClusters A <code>List</code> of clusters
     */
    public void setClusters(List theClusters) {
        this.clusters = theClusters;
    }


    /**
     * Gets the clusters.
     *
     * @return A <code>List</code> of clusters
     */
    public List getClusters() {
        return clusters;
    }


    /**
     * Sets the labels.
     *
     * @param theLabels A <code>List</code> of labels
     */
    public void setLabels(List theLabels) {
        this.labels = theLabels;
    }


    /**
     * Gets the labels
     *
     * @return A <code>List</code> of labels
     */
    public List getLabels() {
        return labels;
    }


    /**
     * Gets the ports.
     *
     * @return A <code>List</code> of ports.
     */
    public List getPorts() {
        return ports;
    }


    /**
     * Sets the ports.
     *
     * @param thePorts A <code>List</code> of ports
     */
    public void setPorts(List thePorts) {
        this.ports = thePorts;
    }
}
