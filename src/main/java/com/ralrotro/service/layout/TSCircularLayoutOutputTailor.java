package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceOutputData;

/**
 * This output tailor is an utility class that allows the user to conveniently interface with
 * objects that can be accessed with the help of the TSLayoutService.  It is highly
 * preferable to use this utility class than to explicitly set or get options on any
 * objects when the operations involved are tailored to the TSLayoutService.
 * It is tailored to the circular layout style.
 *
 */
public class TSCircularLayoutOutputTailor
    extends TSBaseLayoutOutputTailor
{


    /**
     * Constructs the utility object using the given output data.
     *
     * @param data the data
     *
     */
    public TSCircularLayoutOutputTailor(TSServiceOutputData data)
    {
        // The data is stored by the base tailor, and cluster numbers are read from and written to
        // it.
        super(data);
    }


    /**
     * Gets the cluster number for a node
     *
     * @param node the node whose cluster number is returned
     * @return the cluster number for a node
     *
     */
    public int getClusterNumber(TSDNode node)
    {
        // The cluster number is held as an integer value under a node-level key in the output
        // data.
        return getOutputData().getValueAsInteger(node, "layout:circular:node:clusterNumber");
    }


    /**
     * Sets the cluster number for a node
     *
     * @param node the node whose cluster number is set
     * @param clusterNumber The cluster number
     *
     */
    public void setClusterNumber(TSDNode node, int clusterNumber)
    {
        // Writing a cluster number replaces any number stored earlier for that node.
        getOutputData().setValue(node, "layout:circular:node:clusterNumber", clusterNumber);
    }
}
