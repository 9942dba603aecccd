package com.ralrotro.algorithm.layout;

import java.util.Map;

/**
 * This class stores the output of a layout, including the node map and
 * the edge map.
 */
public class HierarchicalLayoutResult extends OrthogonalLayoutResult {
    /**
     * Both maps start null. The hierarchical branch sets only nodeMap and the circular branch only
     * edgeMap, so the other one stays null.
     */
    private Map nodeMap;
    private Map edgeMap;


    /**
     * Get the nodeMap.
     *
     * @return The node map.
     */

    public Map getNodeMap(){
        return nodeMap;
    }


    /**
     * Get the edge map.
     * @return The edge map.
     */
    public Map getEdgeMap(){
        return edgeMap;
    }

    /**
     * Set the node output.
     *
     */
    void setNodeMap(Map theMap){
        // The setters are package-private, so only this package can change the maps.
        this.nodeMap = theMap;
    }

    /**
     * Set the edge output.
     * @param theMap the edge map
     */
    void setEdgeMap(Map theMap){
        this.edgeMap = theMap;
    }

  
}
