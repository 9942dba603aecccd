package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;

/**
 * Input tailor for the labeling service.
 */
public class TSLabelingInputTailor
extends TSGeneralOperationInputTailor
{


    /**
     * Creates a new input tailor for the given input data.
     *
     * @param inputData the data container for the data assigned in this tailor.
     */
    public TSLabelingInputTailor(TSServiceInputData inputData)
    {
        super(inputData);
    }

   
    /**
     * Specify the current operation to be label graph elements.
     */
    public void setAsCurrentOperation()
    {
        // Marks labeling as the current operation by storing 1002 under the operation key, which
        // getOperation reads back.
        getInputData().setOption(
            null,
            "all:all:none:operation",
            1002);
    }


    /**
     * Sets the fixed option for the label.
     *
     * @param label the label to set the option for.
     * @param b    <CODE>true</CODE> if the label should remain fixed during 
     *              labeling, <CODE>false</CODE> otherwise.
     */
    public void setFixed(TSLabel label, boolean b)
    {
        String optionName;
        // Any label that is neither a node label nor an edge label is treated as a connector
        // label.
        if (label instanceof TSNodeLabel)
            optionName = "labeling:all:nodeLabel:fixed";
        else if (label instanceof TSEdgeLabel)
            optionName = "labeling:all:edgeLabel:fixed";
        else
            optionName = "labeling:all:connectorLabel:fixed";

        getInputData().setOption(
            label, optionName, b);
    }


    /**
     * Returns the fixed option for the label.
     *
     * @param label the label to get the option for.
     * @return    <CODE>true</CODE> if the label should remain fixed during 
     *            labeling, <CODE>false</CODE> otherwise.
     */
    public boolean getFixed(TSLabel label)
    {
        String optionName;
        // The key is chosen the same way as in setFixed, so a set and a get on the same label use
        // the same key.
        if (label instanceof TSNodeLabel)
            optionName = "labeling:all:nodeLabel:fixed";
        else if (label instanceof TSEdgeLabel)
            optionName = "labeling:all:edgeLabel:fixed";
        else
            optionName = "labeling:all:connectorLabel:fixed";

        return getLayoutHelper().readBoolean(
            getInputData(), label, optionName);
    }    


    /**
     * Sets the orientation of the given connector label.
     *
     * @param label the connector label.
     * @param orientation the required orientation of the label: 0, 1 or 2.
     */
    public void setOrientation(TSConnectorLabel label, int orientation)
    {
        // Only 0, 1 and 2 are accepted; anything else throws error code 28.
        validateConnectorLabelOrientation(orientation);
        setValidEnumeration(
            label, "labeling:all:connectorLabel:orientation", orientation);
    }
    
    
    /**
     * Gets the orientation of the given connector label.
     *
     * @param label the connector label.
     * @return the orientation of the given connector label.
     * @see #setOrientation(TSConnectorLabel, int)
     */
    public int getOrientation(TSConnectorLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:connectorLabel:orientation");
    }
    
    
    /**
     * Sets the region associated with the given connector label.
     *
     * @param label the connector label.
     * @param region the enumerated region type, 0 through 5.
     */
    public void setRegion(TSConnectorLabel label, int region)
    {
        // Only 0 through 5 are accepted; anything else throws error code 34.
        validateConnectorLabelRegion(region);
        setValidEnumeration(
            label, "labeling:all:connectorLabel:region", region);
    }
    
    
    /**
     * Gets the region associated with the given connector label.
     *
     * @param label the connector label.
     * @return the region associated with the given connector label.
     * @see #setRegion(TSConnectorLabel, int)
     */
    public int getRegion(TSConnectorLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:connectorLabel:region");
    }
    
    
    /**
     * Sets the association of the given edge label.
     *
     * @param label the edge label.
     * @param association the enumerated association type, 0 through 3.
     */
    public void setAssociation(TSEdgeLabel label, int association)
    {
        // Only 0 through 3 are accepted; anything else throws error code 35.
        validateEdgeLabelAssociation(association);
        setValidEnumeration(
            label, "labeling:all:edgeLabel:association", association);
    }
    
    
    /**
     * Gets the association of the given edge label.
     *
     * @param label the edge label.
     * @return the association of the given edge label.
     * @see #setAssociation(TSEdgeLabel, int)
     */
    public int getAssociation(TSEdgeLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:edgeLabel:association");
    }
    
    
    /**
     * Sets the region associated with the given edge label.
     *
     * @param label the edge label.
     * @param region the enumerated region type, 0 through 5.
     */
    public void setRegion(TSEdgeLabel label, int region)
    {
        // Only 0 through 5 are accepted; anything else throws error code 34.
        validateEdgeLabelRegion(region);
        setValidEnumeration(label, "labeling:all:edgeLabel:region", region);
    }
    
    
    /**
     * Gets the region associated with the given edge label.
     *
     * @param label the edge label.
     * @return the region associated with the given edge label.
     * @see #setRegion(TSEdgeLabel, int)
     */
    public int getRegion(TSEdgeLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:edgeLabel:region");
    }
    
    
    /**
     * Sets the orientation of the given node label.
     *
     * @param label the node label.
     * @param orientation the enumerated orientation type: 0 or 1.
     */
    public void setOrientation(TSNodeLabel label, int orientation)
    {
        // Only 0 and 1 are accepted, which is narrower than the connector label orientation. Other
        // values throw error code 28.
        validateNodeLabelOrientation(orientation);
        setValidEnumeration(
            label, "labeling:all:nodeLabel:orientation", orientation);
    }
    
    
    /**
     * Gets the orientation of the given node label.
     *
     * @param label the node label.
     * @return the orientation of the given node label.
     * @see #setOrientation(TSNodeLabel, int)
     */
    public int getOrientation(TSNodeLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:nodeLabel:orientation");
    }
    
    
    /**
     * Sets the region associated with the given node label.
     *
     * @param label the node label.
     * @param region the enumerated region type, 0 through 5.
     */
    public void setRegion(TSNodeLabel label, int region)
    {
        // Only 0 through 5 are accepted; anything else throws error code 34.
        validateNodeLabelRegion(region);
        setValidEnumeration(
            label, "labeling:all:nodeLabel:region", region);
    }
    
    
    /**
     * Gets the region associated with the given node label.
     *
     * @param label the node label.
     * @return the region associated with the given node label.
     * @see #setRegion(TSNodeLabel, int)
     */
    public int getRegion(TSNodeLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:nodeLabel:region");
    }
    
    
    /**
     * Sets the location of the given node label.
     *
     * @param label the node label.
     * @param location the enumerated location, 0 through 5.
     */
    public void setLocation(TSNodeLabel label, int location)
    {
        // Only 0 through 5 are accepted; anything else throws error code 36.
        validateNodeLabelLocation(location);
        setValidEnumeration(
            label, "labeling:all:nodeLabel:location", location);
    }
    
    
    /**
     * Gets the location of the given node label.
     *
     * @param label the node label.
     * @return the location of the node label.
     * @see #setLocation(TSNodeLabel, int)
     */
    public int getLocation(TSNodeLabel label)
    {
        return getValidEnumeration(
            label, "labeling:all:nodeLabel:location");
    }
    
    
    /**
     * Verifies if the connector label orientation is valid: 0, 1 or 2.
     *
     * @param orientation the orientation to be verified.
     */
    private void validateConnectorLabelOrientation(int orientation)
    {
        // Shares error code 28 with the node label orientation check.
        if (orientation != 0 &&
            orientation != 1 &&
            orientation != 2)
            throw new TSServiceException(
                28,
                "Invalid connector label orientation specified!");
    }

    
    /**
     * Verifies if the connector label region is valid: 0 through 5.
     *
     * @param region to be verified.
     */
    private void validateConnectorLabelRegion(int region)
    {
        // The connector, edge and node region checks all accept 0 through 5 and throw error code
        // 34.
        if (region != 0 &&
            region != 1 &&
            region != 2 &&
            region != 3 &&
            region != 4 &&
            region != 5)
            throw new TSServiceException(
                34,
                "Invalid connector label region specified!");
    }
    

    /**
     * Verifies if the edge label association is valid: 0 through 3.
     *
     * @param association the association of the edge label to be verified.
     */
    private void validateEdgeLabelAssociation(int association)
    {
        if (association != 0 &&
            association != 1 &&
            association != 2 &&
            association != 3)
            throw new TSServiceException(
                35,
                "Invalid edge label association specified!");
    }
    

    /**
     * Verifies if the edge label region is valid: 0 through 5.
     *
     * @param region to be verified.
     */
    private void validateEdgeLabelRegion(int region)
    {
        if (region != 0 &&
            region != 1 &&
            region != 2 &&
            region != 3 &&
            region != 4 &&
            region != 5)
            throw new TSServiceException(
                34,
                "Invalid edge label region specified!");
    }
    

    /**
     * Verifies if the node label location is valid: 0 through 5.
     *
     * @param location to be verified.
     */
    private void validateNodeLabelLocation(int location)
    {
        if (location != 0 &&
            location != 1 &&
            location != 2 &&
            location != 3 &&
            location != 4 &&
            location != 5)
            throw new TSServiceException(
                36,
                "Invalid node label location specified!");
    }
    

    /**
     * Verifies if the node label orientation is valid: 0 or 1.
     *
     * @param orientation the orientation to be verified.
     */
    private void validateNodeLabelOrientation(int orientation)
    {
        // Accepts only 0 and 1.
        if (orientation != 0 &&
            orientation != 1)
            throw new TSServiceException(
                28,
                "Invalid node label orientation specified!");
    }
    
    
    /**
     * Verifies if the node label region is valid: 0 through 5.
     *
     * @param region to be verified.
     */
    private void validateNodeLabelRegion(int region)
    {
        if (region != 0 &&
            region != 1 &&
            region != 2 &&
            region != 3 &&
            region != 4 &&
            region != 5)
            throw new TSServiceException(
                34,
                "Invalid node label region specified!");
    }    
    
}
