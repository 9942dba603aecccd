package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

/**
 * Sets up the input data object to run the labeling operation, without
 * running it.
 */
public class TSLabelingInputTailor extends TSGeneralOperationInputTailor {

    /**
     * Creates the input tailor on top of the input data object.
     * 
     * @param inputData
     *            The input data object to setup.
     */
    public TSLabelingInputTailor(TSServiceInputData inputData) {
        // The superclass constructor loads any graph manager already stored in the input data.
        super(inputData);
    }

    /**
     * Set the option for the labeling input data object so that the operation
     * is performed whenever it is applied.
     */
    public void setAsCurrentOperation() {
        // 1002 selects the labeling operation
        getInputData().setOption(null, "all:all:none:operation",
                1002);
    }

    /**
     * Defines whether the label placement is fixed.
     */
    public void setFixed(TSLabel label, boolean flag) {
        // The key depends on the label's runtime type; any label that is neither a node nor an
        // edge label falls to the connector key.
        String key = "";
        if (label instanceof TSNodeLabel) {
            key = "labeling:all:nodeLabel:fixed";
        } else if (label instanceof TSEdgeLabel) {
            key = "labeling:all:edgeLabel:fixed";
        } else {
            // A label of any other subtype also lands here, so it is stored under the connector
            // label key.
            key = "labeling:all:connectorLabel:fixed";
        }

        // Stored against the label, so each label keeps its own fixed flag.
        getInputData().setOption(label, key, flag);
    }

    /**
     * Returns whether the label placement is fixed.
     */
    public boolean getFixed(TSLabel label) {
        // Must choose the key exactly as setFixed does, or a stored value is read from the wrong
        // key.
        String key = "";
        if (label instanceof TSNodeLabel) {
            key = "labeling:all:nodeLabel:fixed";
        } else if (label instanceof TSEdgeLabel) {
            key = "labeling:all:edgeLabel:fixed";
        } else {
            key = "labeling:all:connectorLabel:fixed";
        }

        // Reads against the label, not the graph manager context.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), label, key);
    }

    /**
     * Defines the orientation of the connector label.
     */
    public void setOrientation(TSConnectorLabel label, int orientation) {
        // Connector, edge and node label options use separate keys even where the setter has the
        // same name.
        getInputData().setOption(label,
                "labeling:all:connectorLabel:orientation",
                orientation);
    }

    /**
     * Returns the orientation of the connector label.
     */
    public int getOrientation(TSConnectorLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:connectorLabel:orientation");
    }

    /**
     * Sets the region in which to place the connector label.
     */
    public void setRegion(TSConnectorLabel label, int region) {
        // This overload is chosen by the static type of the argument, so a connector label passed
        // as another type reaches a different key.
        getInputData().setOption(label, "labeling:all:connectorLabel:region",
                region);
    }

    /**
     * Returns the region in which to place the connector label.
     */
    public int getRegion(TSConnectorLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:connectorLabel:region");
    }

    /**
     * Sets the association of the edge label.
     */
    public void setAssociation(TSEdgeLabel label, int association) {
        // Edge label association is stored per label without range checks.
        getInputData().setOption(label,
                "labeling:all:edgeLabel:association",
                association);
    }

    /**
     * Returns the association of the edge label.
     */
    public int getAssociation(TSEdgeLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:edgeLabel:association");
    }

    /**
     * Sets the region in which to place the edge label.
     */
    public void setRegion(TSEdgeLabel label, int region) {
        getInputData().setOption(label, "labeling:all:edgeLabel:region",
                region);
    }

    /**
     * Returns the region in which to place the edge label.
     */
    public int getRegion(TSEdgeLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:edgeLabel:region");
    }

    /**
     * Defines the orientation of the node label.
     */
    public void setOrientation(TSNodeLabel label, int orientation) {
        // Node label orientation shares no key with the connector label orientation.
        getInputData().setOption(label,
                "labeling:all:nodeLabel:orientation", orientation);
    }

    /**
     * Returns the orientation of the node label.
     */
    public int getOrientation(TSNodeLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:nodeLabel:orientation");
    }

    /**
     * Sets the region in which to place the node label.
     */
    public void setRegion(TSNodeLabel label, int region) {
        getInputData().setOption(label, "labeling:all:nodeLabel:region",
                region);
    }

    /**
     * Returns the region in which to place the node label.
     */
    public int getRegion(TSNodeLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:nodeLabel:region");
    }

    /**
     * Sets the location of the node label within its region.
     */
    public void setLocation(TSNodeLabel label, int location) {
        // Location within the region is a separate option from the region itself.
        getInputData().setOption(label, "labeling:all:nodeLabel:location",
                location);
    }

    /**
     * Returns the location of the node label within its region.
     */
    public int getLocation(TSNodeLabel label) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), label,
                "labeling:all:nodeLabel:location");
    }

}
