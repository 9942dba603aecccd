package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceOutputData;

import java.util.List;

/**
 * The layout output tailor extracts from the layout service's output data
 * the layout specific results.  By using the methods found in the layout
 * output tailor, layout-specific information is retrieved from the outputted
 * results of the service.
 */
public class TSLayoutOutputTailor extends TSBaseLayoutOutputTailor
{
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Constructor
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Constructs the output tailor from the given output data.
     *
     * @param outputData the data to traverse
     */
    public TSLayoutOutputTailor(TSServiceOutputData outputData)
    {
        super(outputData);
    }


    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Graph Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets the bottom margin of the given graph.
     *
     * @param graph        the graph to access
     * @param bottomMargin the new bottom margin value
     */
    public void setBottomGraphMargin(TSDGraph graph, double bottomMargin)
    {
        // Margins are stored per graph in the output data under separate keys for each side.
        getOutputData().setValue(graph, "all:all:graph:bottomMargin", bottomMargin);
    }

    /**
     * Gets the bottom margin for the given graph.
     *
     * @param graph the graph to access
     * @return the bottom margin for the graph
     */
    public double getBottomGraphMargin(TSDGraph graph)
    {
        // Read with getValueAsDouble, so the conversion to double is left to the output data.
        return getOutputData().getValueAsDouble(graph, "all:all:graph:bottomMargin");
    }

    /**
     * Sets the top margin of the given graph.
     *
     * @param graph      the graph to access
     * @param topMargin the new top margin value
     */
    public void setTopGraphMargin(TSDGraph graph, double topMargin)
    {
        getOutputData().setValue(graph, "all:all:graph:topMargin", topMargin);
    }

    /**
     * Gets the top margin for the given graph.
     *
     * @param graph the graph to access
     * @return the top margin for the graph
     */
    public double getTopGraphMargin(TSDGraph graph)
    {
        return getOutputData().getValueAsDouble(graph, "all:all:graph:topMargin");
    }

    /**
     * Sets the left margin of the given graph.
     *
     * @param graph      the graph to access
     * @param leftMargin the new left margin value
     */
    public void setLeftGraphMargin(TSDGraph graph, double leftMargin)
    {
        getOutputData().setValue(graph, "all:all:graph:leftMargin", leftMargin);
    }

    /**
     * Gets the left margin for the given graph.
     *
     * @param graph the graph to access
     * @return the left margin for the graph
     */
    public double getLeftGraphMargin(TSDGraph graph)
    {
        return getOutputData().getValueAsDouble(graph, "all:all:graph:leftMargin");
    }

    /**
     * Sets the right margin of the given graph.
     *
     * @param graph      the graph to access
     * @param rightMargin the new right margin value
     */
    public void setRightGraphMargin(TSDGraph graph, double rightMargin)
    {
        getOutputData().setValue(graph, "all:all:graph:rightMargin", rightMargin);
    }

    /**
     * Gets the right margin for the given graph.
     *
     * @param graph the graph to access
     * @return the right margin for the graph
     */
    public double getRightGraphMargin(TSDGraph graph)
    {
        return getOutputData().getValueAsDouble(graph, "all:all:graph:rightMargin");
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Node Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets the new center of the given node.
     *
     * @param node   the node to access
     * @param center the node's new center
     */
    public void setCenter(TSDNode node, TSConstPoint center)
    {
        // Node, connector and label centers use distinct keys, so these setCenter overloads never
        // overwrite one another.
        getOutputData().setValue(node, "all:all:node:center", center);
    }

    /**
     * Gets the center of the given node.
     *
     * @param node the node to access
     * @return the node's center
     */
    public TSConstPoint getCenter(TSDNode node)
    {
        // The cast requires that the stored center is a TSConstPoint. A value of another type
        // stored under this key throws here.
        return (TSConstPoint)getOutputData().getValue(node, "all:all:node:center");
    }

    /**
     * Sets the size of the given node.
     *
     * @param node the node to modify
     * @param size the new size
     */
    public void setSize(TSDNode node, TSConstSize size)
    {
        // Size is kept under its own key, separate from the center, so the two are set and read
        // independently.
        getOutputData().setValue(node, "all:all:node:size", size);
    }

    /**
     * Gets the size of the node.
     *
     * @param node the node to access
     * @return the node's size
     */
    public TSConstSize getSize(TSDNode node)
    {
        // The cast requires that a TSConstSize was stored under the size key.
        return (TSConstSize)getOutputData().getValue(node, "all:all:node:size");
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Connector Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets a new center for the given connector.
     *
     * @param connector the connector whose center is to be modifed
     * @param center    the new center
     */
    public void setCenter(TSConnector connector, TSConstPoint center)
    {
        // Connector centers are keyed on the connector itself, not on the node that owns it.
        getOutputData().setValue(connector, "all:all:connector:center", center);
    }

    /**
     * Gets the center of the given connector.
     *
     * @param connector the connector to access
     * @return the connector's center
     */
    public TSConstPoint getCenter(TSConnector connector)
    {
        return (TSConstPoint)getOutputData().getValue(connector, "all:all:connector:center");
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Edge Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets the new source clipping point for the given edge.
     *
     * @param edge               the edge to be modified
     * @param sourceClippingPoint the new source clipping point
     */
    public void setSourceClippingPoint(TSDEdge edge, TSConstPoint sourceClippingPoint)
    {
        // The clipping point and its calculated flag are separate entries, so setting one does not
        // change the other.
        getOutputData().setValue(edge, "all:all:edge:sourceClippingPoint", sourceClippingPoint);
    }

    /**
     * Gets the clipping point associated with the source of the given edge.
     *
     * @param edge the edge whose source clipping point is to be returned
     * @return the source clipping point
     */
    public TSConstPoint getSourceClippingPoint(TSDEdge edge)
    {
        return (TSConstPoint)getOutputData().getValue(edge, "all:all:edge:sourceClippingPoint");
    }

    /**
     * Sets whether the source clipping point for the edge has been
     * calculated or not.
     *
     * @param edge        the edge to be modified
     * @param calculated the new value
     */
    public void setCalculatedSourceClippingPoint(TSDEdge edge, boolean calculated)
    {
        // Only records the flag; it does not compute or change the clipping point.
        getOutputData().setValue(edge, "all:all:edge:calculatedSourceClippingPoint", calculated);
    }

    /**
     * Indicates whether or not the source clipping point has been calculated.
     *
     * @param edge the edge to access
     * @return <code>true</code> if the source clipping point has been calculated,
     * and <code>false</code> otherwise
     */
    public boolean isCalculatedSourceClippingPoint(TSDEdge edge)
    {
        // Read as a boolean from the output data.
        return getOutputData().getValueAsBoolean(edge, "all:all:edge:calculatedSourceClippingPoint");
    }

    /**
     * Sets the new target clipping point for the given edge.
     *
     * @param edge               the edge to be modified
     * @param targetClippingPoint the new target clipping point
     */
    public void setTargetClippingPoint(TSDEdge edge, TSConstPoint targetClippingPoint)
    {
        // The target-side entries mirror the source-side keys.
        getOutputData().setValue(edge, "all:all:edge:targetClippingPoint", targetClippingPoint);
    }

    /**
     * Gets the clipping point associated with the target of the given edge.
     *
     * @param edge the edge whose target clipping point is to be returned
     * @return the target clipping point
     */
    public TSConstPoint getTargetClippingPoint(TSDEdge edge)
    {
        return (TSConstPoint)getOutputData().getValue(edge, "all:all:edge:targetClippingPoint");
    }

    /**
     * Sets whether the target clipping point for the edge has been calculated
     * or not.
     *
     * @param edge        the edge to be modified
     * @param calculated the new value
     */
    public void setCalculatedTargetClippingPoint(TSDEdge edge, boolean calculated)
    {
        getOutputData().setValue(edge, "all:all:edge:calculatedTargetClippingPoint", calculated);
    }

    /**
     * Indicates whether or not the target clipping point has been calculated.
     *
     * @param edge the edge to access
     * @return <code>true</code> if the target clipping point has been calculated,
     * and <code>false</code> otherwise
     */
    public boolean isCalculatedTargetClippingPoint(TSDEdge edge)
    {
        return getOutputData().getValueAsBoolean(edge, "all:all:edge:calculatedTargetClippingPoint");
    }

    /**
     * Assigns a list of bend points for the given edge.  Edges can contain
     * bend points (spline control points) in order to specify routing.
     *
     * @param edge          the edge whose bends are to be assigned
     * @param list          the list of TSConstPoint used as the edge's bend points
     */
    public void setBendPoints(TSDEdge edge, List list)
    {
        // The list is stored as passed. Its elements are expected to be TSConstPoint, but nothing
        // here checks them.
        getOutputData().setValue(edge, "all:all:edge:bendList", list);
    }

    /**
     * Returns the contained list of bend points in the given edge.  Edges may
     * contain a list of bend points (spline control points) in order to
     * specify routing.
     *
     * @param edge the edge whose bends are to be returned
     * @return the <code>List</code> of points used
     * as the edge's bend points
     */
    public List getBendPoints(TSDEdge edge)
    {
        // Returns whatever List was stored under bendList, cast without checking its elements.
        return (List)getOutputData().getValue(edge, "all:all:edge:bendList");
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Label Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets the new center of the given label.
     *
     * @param label  the label to be modified
     * @param center the new center
     */
    public void setCenter(TSLabel label, TSConstPoint center)
    {
        // Label centers use the label key, so they do not clash with node or connector centers.
        getOutputData().setValue(label, "all:all:label:center", center);
    }

    /**
     * Gets the center of the given label.
     *
     * @param label the label to access
     * @return the label's center
     */
    public TSConstPoint getCenter(TSLabel label)
    {
        return (TSConstPoint)getOutputData().getValue(label, "all:all:label:center");
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Constraint Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets the indicator of a constraint as being fulfilled or not.
     *
     * @param constraint the constraint to be modified
     * @param fulfilled the new value
     */
    public void setFulfilled(TSConstraint constraint, boolean fulfilled)
    {
        // Fulfilment is written to the output data under the layout constraint key, not onto the
        // constraint object.
        getOutputData().setValue(constraint, "layout:all:constraint:fulfilled", fulfilled);
    }

    /**
     * Indicates whether the given constraint is fulfilled or not.
     *
     * @param constraint the constraint to access
     * @return <code>true</code> if the constraint has been fulfilled,
     * and <code>false</code> otherwise
     */
    public boolean getFulfilled(TSConstraint constraint)
    {
        // Reads back the flag stored by setFulfilled.
        return getOutputData().getValueAsBoolean(constraint, "layout:all:constraint:fulfilled");
    }
}
