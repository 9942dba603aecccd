package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.service.TSServiceInputData;

/**
 * The Layout input tailor for labeling (Automatic Labeling) operations.
 */
public class TSLabelingInputTailor extends TSGeneralOperationInputTailor {
    /**
     * Constructs an instance.
     *
     * @param inputData the input data object that will be modified using the methods
     *                of this class.
     */
    public TSLabelingInputTailor(TSServiceInputData inputData) {
        // Unlike the hierarchical tailor, this one takes no graph. Each option below is keyed on
        // the label passed to its method.
        super(inputData);
    }


    /**
     * Set to the current operation.
     */
    
    public void setAsCurrentOperation() {
        // The owner is null, so the operation option is not tied to any graph or label.
        // OPERATION_LABELING is 1002.
        getInputData().setOption(null, "all:all:none:operation", TSLayoutConstants.OPERATION_LABELING);
    }

    /**
     * Sets the fixed property of the label. Labels that are neither node nor edge labels
     * are treated as connector labels.
     *
     * @param label A <i>TSLabel</i> instance.
     * @param fixed A <i>boolean</i> value indicating whether or not the label is fixed.
     * @see  #getFixed
     */
    public void setFixed(TSLabel label, boolean fixed) {
        String prefix;

        // Node labels are tested first, then edge labels. Any other TSLabel, and also a null
        // label, fails both tests and falls through to the connector-label key.
        if (label instanceof TSNodeLabel) {
            prefix = "labeling:all:nodeLabel:fixed";
        } else if (label instanceof TSEdgeLabel) {
            prefix = "labeling:all:edgeLabel:fixed";
        } else {
            prefix = "labeling:all:connectorLabel:fixed";
        }
        // The option is stored on the label itself, so each label keeps its own fixed flag.
        getInputData().setOption(label, prefix, fixed);
    }

    /**
     * Returns the fixed property of the label.
     *
     * @param label A <i>TSLabel</i> instance.
     * @return A <i>boolean</i> value.
     * @see  #setFixed
     */

    public boolean getFixed(TSLabel label) {
        String prefix;

        // This must follow the same three-way branch as setFixed. If the two differ, a label is
        // read under a different key than it was written.
        if (label instanceof TSNodeLabel) {
            prefix = "labeling:all:nodeLabel:fixed";
        } else if (label instanceof TSEdgeLabel) {
            prefix = "labeling:all:edgeLabel:fixed";
        } else {
            prefix = "labeling:all:connectorLabel:fixed";
        }
        return getLayoutHelper().a(getInputData(), label, prefix);
    }

    /**
     * Sets the orientation of a connector label.
     *
     * @param label An instance of TSConnectorLabel
     * @param orientation The orientation of the label.
     * The following constants are allowable:
     * <p/>
     * CONNECTOR_LABEL_ORIENTATION_INSIDE
     * CONNECTOR_LABEL_ORIENTATION_OUTSIDE
     * CONNECTOR_LABEL_ORIENTATION_ANY
     * @see #getOrientation
     */
    public void setOrientation(TSConnectorLabel label, int orientation) {
        // Expects a CONNECTOR_LABEL_ORIENTATION_* value from 0 to 2. Unlike node labels, connector
        // labels also allow ANY (2).
        String prefix = "labeling:all:connectorLabel:orientation";

        setValidEnumeration(label, prefix, orientation);
    }


    /**
     * Returns the orientation.
     *
     * @param label instance of TSConnectorLabel
     * @return The orientation.
     * @see #setOrientation
     */
    public int getOrientation(TSConnectorLabel label) {
        String prefix = "labeling:all:connectorLabel:orientation";

        return getValidEnumeration(label, prefix);
    }


    /**
     * Sets the region where the connector label will be placed.
     *
     * @param label An instance of TSConnectorLabel
     * @param region The region.
     * The following constants are allowable:
     * <p/>
     * CONNECTOR_LABEL_REGION_ABOVE
     * CONNECTOR_LABEL_REGION_BELOW
     * CONNECTOR_LABEL_REGION_LEFT
     * CONNECTOR_LABEL_REGION_RIGHT
     * CONNECTOR_LABEL_REGION_OVER
     * CONNECTOR_LABEL_REGION_ANY
     * @see #getRegion
     */
    public void setRegion(TSConnectorLabel label, int region) {
        // Connector region numbers differ from edge region numbers: here OVER is 4 and ANY is 5,
        // while for edge labels ANY is 4 and OVER is 5. An EDGE_LABEL_REGION_* constant passed
        // here takes the other meaning.
        String prefix = "labeling:all:connectorLabel:region";

        setValidEnumeration(label, prefix, region);
    }


    /**
     * Returns the region where the connector label will be placed.
     *
     * @param label An instance of TSConnectorLabel
     * @return The region.
     * @see #setRegion
     */
    public int getRegion(TSConnectorLabel label) {
        String prefix = "labeling:all:connectorLabel:region";

        return getValidEnumeration(label, prefix);
    }


    /**
     * Sets the location on which the edge label will be placed.
     *
     * @param label An instance of TSEdgeLabel.
     * @param association The location.
     * The following constants are allowable:
     * <p/>
     * EDGE_LABEL_ASSOCIATION_SOURCE
     * EDGE_LABEL_ASSOCIATION_CENTER
     * EDGE_LABEL_ASSOCIATION_TARGET
     * EDGE_LABEL_ASSOCIATION_ANY
     * @see #getAssociation
     */
    public void setAssociation(TSEdgeLabel label, int association) {
        // Expects an EDGE_LABEL_ASSOCIATION_* value: SOURCE 0, CENTER 1, TARGET 2, ANY 3.
        String prefix = "labeling:all:edgeLabel:association";

        setValidEnumeration(label, prefix, association);
    }


    /**
     * Retrieves the edge label location association.
     *
     * @param label An instance of TSEdgeLabel
     * @return The label association.
     * @see #setAssociation
     */
    public int getAssociation(TSEdgeLabel label) {
        String prefix = "labeling:all:edgeLabel:association";

        return getValidEnumeration(label, prefix);
    }


    /**
     * Sets the region on which the edge label will be placed.
     *
     * @param label An instance of TSEdgeLabel.
     * @param region The region.
     * The following edge region constants are allowable:
     * <p/>
     * EDGE_LABEL_REGION_ABOVE,
     * EDGE_LABEL_REGION_BELOW,
     * EDGE_LABEL_REGION_LEFT,
     * EDGE_LABEL_REGION_RIGHT,
     * EDGE_LABEL_REGION_ANY,
     * EDGE_LABEL_REGION_OVER.
     * @see #getRegion
     */
    public void setRegion(TSEdgeLabel label, int region) {
        // The overload is chosen by the static type of label. A variable typed only as TSLabel
        // matches none of the setRegion overloads and does not compile.
        String prefix = "labeling:all:edgeLabel:region";

        setValidEnumeration(label, prefix, region);
    }


    /**
     * Returns the region over which the edge label will be placed.
     *
     * @param label An instance of TSEdgeLabel.
     * @return The region.
     * @see #setRegion
     */
    public int getRegion(TSEdgeLabel label) {
        String prefix = "labeling:all:edgeLabel:region";

        return getValidEnumeration(label, prefix);
    }


    /**
     * Sets the orientation of the Label relative to the node.
     *
     * @param label An instance of TSNodeLabel.
     * @param orientation A <i>int</i> value.
     * The following labelOrientation constants are allowable:
     * <p/>
     * NODE_LABEL_ORIENTATION_INSIDE,
     * NODE_LABEL_ORIENTATION_OUTSIDE
     * @see #getOrientation
     */
    public void setOrientation(TSNodeLabel label, int orientation) {
        // Expects NODE_LABEL_ORIENTATION_INSIDE (0) or NODE_LABEL_ORIENTATION_OUTSIDE (1). Node
        // labels have no ANY orientation.
        String prefix = "labeling:all:nodeLabel:orientation";

        setValidEnumeration(label, prefix, orientation);
    }


    /**
     * Returns the orientation of the Label relative to the node.
     *
     * @param label An instance of TSNodeLabel.
     * @return The nodelabel orientation.
     * @see #setOrientation
     */
    public int getOrientation(TSNodeLabel label) {
        String prefix = "labeling:all:nodeLabel:orientation";

        return getValidEnumeration(label, prefix);
    }


    /**
     * Sets the region of the label text relative to the node.
     *
     * @param label An instance of TSNodeLabel.
     * @param region A <i>int</i> value.
     * The following nodelabel region constants are allowable:
     * <p/>
     * NODE_LABEL_REGION_ABOVE,
     * NODE_LABEL_REGION_BELOW,
     * NODE_LABEL_REGION_LEFT,
     * NODE_LABEL_REGION_RIGHT,
     * NODE_LABEL_REGION_ANY
     * NODE_LABEL_REGION_CENTER
     * @see #getRegion
     */
    public void setRegion(TSNodeLabel label, int region) {
        // Node regions share the edge region numbers from ABOVE through ANY (0 to 4). Value 5 is
        // CENTER here but OVER for edge labels.
        String prefix = "labeling:all:nodeLabel:region";

        setValidEnumeration(label, prefix, region);
    }


    /**
     * Retrieves the node label region.
     *
     * @param label An instance of TSNodeLabel.
     * @return The nodelabel region.
     * @see #setRegion
     */
    public int getRegion(TSNodeLabel label) {
        String prefix = "labeling:all:nodeLabel:region";

        return getValidEnumeration(label, prefix);
    }


    /**
     * Sets the location of the label relative to the node.
     *
     * @param label An instance of TSNodeLabel.
     * @param location A <i>int</i> value.
     * The following nodelabel location constants are allowable:
     * <p/>
     * NODE_LABEL_LOCATION_TOP,
     * NODE_LABEL_LOCATION_BOTTOM,
     * NODE_LABEL_LOCATION_LEFT,
     * NODE_LABEL_LOCATION_RIGHT,
     * NODE_LABEL_LOCATION_ANY,
     * NODE_LABEL_LOCATION_CENTER
     * @see #getLocation
     */
    public void setLocation(TSNodeLabel label, int location) {
        // NODE_LABEL_LOCATION_* values are not in declaration order: TOP 0, CENTER 1, BOTTOM 2,
        // ANY 3, LEFT 4, RIGHT 5. Pass the named constant, not a computed index.
        String prefix = "labeling:all:nodeLabel:location";

        setValidEnumeration(label, prefix, location);
    }


    /**
     * Returns the node label location.
     *
     * @param label An instance of TSNodeLabel.
     * @return The nodelabel location.
     * @see #setLocation
     */
    public int getLocation(TSNodeLabel label) {
        String prefix = "labeling:all:nodeLabel:location";

        return getValidEnumeration(label, prefix);
    }

}
