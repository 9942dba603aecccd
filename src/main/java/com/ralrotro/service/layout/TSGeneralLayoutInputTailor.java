package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;

/**
 * Provides the methods by which to tailor input to the layout
 * services provided in the {@code com.ralrotro.service.layout} package.
 */
public class TSGeneralLayoutInputTailor extends TSBaseLayoutInputTailor
{


    /**
     * The graph to perform the layout on.
     */
    private TSDGraph graph;


    /**
     * Creates an object to control the layout process of the given graph.
     *
     * @param inputData the data container for the data assigned in this tailor.
     * @param graph the graph to perform the layout on.
     */
    public TSGeneralLayoutInputTailor(TSServiceInputData inputData, TSDGraph graph)
    {
        // The graph may be null when the single-argument constructor is used. The graph-keyed
        // options then need setGraph first.
        super(inputData);
        this.graph = graph;
    }


    /**
     * Creates the service input tailor for laying out a graph.
     *
     * @param inputData the data container for the data assigned in this tailor.
     */
    public TSGeneralLayoutInputTailor(TSServiceInputData inputData)
    {
        // The graph stays null until setGraph is called.
        super(inputData);
    }


    /**
     * Sets if components should be detected in this graph.
     *
     * @param b if components should be detected in this graph.
     */
    public void setDetectComponents(boolean b)
    {
        getInputData().setOption(
            graph, "layout:all:graph:detectComponents",
            b);
    }


    /**
     * Gets if components should be detected in this graph.
     *
     * @return if components should be detected in this graph.
     */
    public boolean getDetectComponents()
    {
        return getLayoutHelper().readBoolean(
            getInputData(), graph,
            "layout:all:graph:detectComponents");
    }


    /**
     * Sets the aspect ratio on the graph manager that owns this graph.
     *
     * @param componentAspect the desired aspect ratio.
     */
    public void setComponentAspectRatio(double componentAspect)
    {
        // The aspect ratio belongs to the graph manager, so it is delegated to a separate tailor
        // that shares this tailor's input data.
        TSLayoutInputTailor graphManagerInputTailor =
            new TSLayoutInputTailor(getInputData());
        // The cast assumes the graph's owner is a TSDGraphManager. With no graph set, getGraph
        // returns null and this call throws.
        graphManagerInputTailor.setGraphManager(
            (TSDGraphManager)getGraph().getOwner());
        graphManagerInputTailor.setAspectRatio(componentAspect);
    }


    /**
     * Gets the aspect ratio of the graph manager that owns this graph.
     *
     * @return the aspect ratio.
     */
    public double getComponentAspectRatio()
    {
        // The read uses the same owner lookup as the setter, so both act on one graph manager's
        // option.
        TSLayoutInputTailor graphManagerInputTailor =
            new TSLayoutInputTailor(getInputData());
        graphManagerInputTailor.setGraphManager(
            (TSDGraphManager)getGraph().getOwner());
        return graphManagerInputTailor.getAspectRatio();
    }


    /**
     * Sets the constant component spacing.
     *
     * @param componentConstantSpacing
     *        the value of the constant component spacing.
     */
    public void setComponentConstantSpacing(double componentConstantSpacing)
    {
        // A negative value throws error code 32. This is the base class check, which differs from
        // the circular tailor's private method of the same name.
        validateComponentConstantSpacing(componentConstantSpacing);
        
        getInputData().setOption(
            graph,
            "layout:all:graph:componentConstantSpacing",
            componentConstantSpacing);
    }


    /**
     * Gets the constant component spacing.
     *
     * @return the value of the constant component spacing.
     */
    public double getComponentConstantSpacing()
    {
        return getLayoutHelper().readDouble(
            getInputData(), graph,
            "layout:all:graph:componentConstantSpacing");
    }


    /**
     * Sets the proportional component spacing.
     *
     * @param componentProportionalSpacing
     *        the value of the proportional component spacing.
     */
    public void setComponentProportionalSpacing(double componentProportionalSpacing)
    {
        // Only values from 0 to 5 inclusive are accepted; for example, 5.5 throws error code 32.
        validateComponentProportionalSpacing(componentProportionalSpacing);
        
        getInputData().setOption(
            graph,
            "layout:all:graph:componentProportionalSpacing",
            componentProportionalSpacing);
    }


    /**
     * Gets the proportional component spacing.
     *
     * @return the value of the proportional component spacing.
     */
    public double getComponentProportionalSpacing()
    {
        return getLayoutHelper().readDouble(
            getInputData(), graph,
            "layout:all:graph:componentProportionalSpacing");
    }


    /**
     * Sets a value indicating whether or not to perform component compaction in
     * incremental layout.
     *
     * @param b a value indicating whether or not to perform
     *          incremental compaction.
     */
    public void setCompactComponentsInIncremental(boolean b)
    {
        getInputData().setOption(
            graph,
            "layout:all:graph:incrementalCompaction", b);
    }


    /**
     * Gets a value indicating whether or not to perform component compaction in
     * incremental layout.
     *
     * @return a value indicating whether or not to perform
     *         component compaction in incremental layout.
     */
    public boolean getCompactComponentsInIncremental()
    {
        return getLayoutHelper().readBoolean(
            getInputData(), graph,
            "layout:all:graph:incrementalCompaction");
    }


    /**
     * Sets if nodes with no connections should be detected in this graph.
     *
     * @param b if disconnected nodes should be detected in this graph.
     */
    public void setDetectDisconnectedNodes(boolean b)
    {
        getInputData().setOption(
            graph, "layout:all:graph:detectDisconnectedNodes",
            b);
    }


    /**
     * Gets if nodes with no connections should be detected in this graph.
     *
     * @return the value of the detect disconnected nodes option.
     * @see #setDetectDisconnectedNodes(boolean)
     */
    public boolean getDetectDisconnectedNodes()
    {
        return getLayoutHelper().readBoolean(
            getInputData(), graph,
            "layout:all:graph:detectDisconnectedNodes");
    }


    /**
     * Sets the constant spacing of the disconnected nodes in the graph.
     *
     * @param disconnectedNodeConstantSpacing
     *        the disconnectedNodeConstantSpacing value.
     */
    public void setDisconnectedNodeConstantSpacing(double disconnectedNodeConstantSpacing)
    {
        // A negative value throws error code 32 before anything is stored.
        validateDisconnectedNodeConstantSpacing(
            disconnectedNodeConstantSpacing);
        
        getInputData().setOption(
            graph,
            "layout:all:graph:disconnectedNodesConstantSpacing",
            disconnectedNodeConstantSpacing);
    }


    /**
     * Gets the constant spacing of the disconnected nodes in the graph.
     *
     * @return the constant spacing of the disconnected nodes in the graph.
     */
    public double getDisconnectedNodeConstantSpacing()
    {
        return getLayoutHelper().readDouble(
            getInputData(), graph,
            "layout:all:graph:disconnectedNodesConstantSpacing");
    }


    /**
     * Sets the proportional spacing of the disconnected nodes in the graph.
     *
     * @param disconnectedNodeProportionalSpacing
     *        the disconnectedNodeProportionalSpacing value.
     */
    public void setDisconnectedNodeProportionalSpacing(double disconnectedNodeProportionalSpacing)
    {
        // Only values from 0 to 5 inclusive are accepted, unlike the circular tailor's cluster
        // spacing check, which has no upper limit.
        validateDisconnectedNodeProportionalSpacing(
            disconnectedNodeProportionalSpacing);
        
        getInputData().setOption(
            graph,
            "layout:all:graph:disconnectedNodesProportionalSpacing",
            disconnectedNodeProportionalSpacing);
    }


    /**
     * Gets the proportional spacing of the disconnected nodes in the graph.
     *
     * @return the proportional spacing of the disconnected nodes in the graph.
     */
    public double getDisconnectedNodeProportionalSpacing()
    {
        return getLayoutHelper().readDouble(
            getInputData(), graph,
            "layout:all:graph:disconnectedNodesProportionalSpacing");
    }


    /**
     * Sets the layout style of the given graph.
     *
     * @param layoutStyle the layout style of the given graph.
     */
    public void setLayoutStyle(int layoutStyle)
    {
        // The style is checked only as an enumeration for this key; the circular subclass passes
        // 4.
        setValidEnumeration(
            graph, "layout:all:graph:layoutStyle",
            layoutStyle);
    }


    /**
     * Gets the layout style of the given graph.
     *
     * @return the layout style of the given graph.
     */
    public int getLayoutStyle()
    {
        return getValidEnumeration(
            graph, "layout:all:graph:layoutStyle");
    }


    /**
     * Sets the embedded option of the given node.
     *
     * @param node the node on which to set the option.
     * @param embedded the value of the embedded option.
     */
    public void setEmbedded(TSDNode node, boolean embedded)
    {
        // The node and edge embedded flags use separate keys, so setting one does not affect the
        // other.
        getInputData().setOption(
            node, "layout:all:node:embedded", embedded);
    }


    /**
     * Gets the embedded option of the given node.
     *
     * @param node the node from which to get the option.
     * @return the value of the embedded option.
     */
    public boolean getEmbedded(TSDNode node)
    {
        return getLayoutHelper().readBoolean(
            getInputData(), node, "layout:all:node:embedded");
    }


    /**
     * Sets the embedded option of the given edge.
     *
     * @param edge the edge on which to set the option.
     * @param embedded the value of the embedded option.
     */
    public void setEmbedded(TSDEdge edge, boolean embedded)
    {
        getInputData().setOption(
            edge, "layout:all:edge:embedded", embedded);
    }


    /**
     * Gets the embedded option of the given edge.
     *
     * @param edge the edge from which to get the option.
     * @return the value of the embedded option.
     */
    public boolean getEmbedded(TSDEdge edge)
    {
        return getLayoutHelper().readBoolean(
            getInputData(), edge, "layout:all:edge:embedded");
    }


    /**
     * Sets whether this connector is movable.
     *
     * @param connector the connector on which to set the option.
     * @param movable the movable status to set for this connector.
     */
    public void setMovable(TSConnector connector, boolean movable)
    {
        // This key sits under "all:all", not under the layout keys.
        getInputData().setOption(
            connector,
            "all:all:connector:movable", movable);
    }


    /**
     * Gets whether the movable flag is set for this connector. See
     * {@link #setMovable(TSConnector, boolean)} for more details.
     *
     * @param connector the connector from which to get the option.
     * @return true if this connector is movable, false otherwise.
     */
    public boolean getMovable(TSConnector connector)
    {
        return getLayoutHelper().readBoolean(
            getInputData(), connector,
            "all:all:connector:movable");
    }


    /**
     * Returns the graph on which to perform the layout.
     *
     * @return the graph on which to perform the layout.
     */
    public TSDGraph getGraph()
    {
        return graph;
    }


    /**
     * Sets the graph on which to perform the layout.
     *
     * @param g the graph on which to perform the layout.
     */
    public void setGraph(TSDGraph g)
    {
        // Every graph-keyed option set after this call goes to the new graph. Values already
        // stored stay on the old graph.
        graph = g;
    }


    /**
     * This method is used to set the current layout style.
     * Sub-classes of this input tailor may override this method to make it meaningful.
     */
    public void setAsCurrentLayoutStyle()
    {
    }


    /**
     * Sets the attachment side of the source end of the given graph edge.
     *
     * @param edge the reference to the given graph edge.
     * @param attachmentSide the required attachment side of the source end of the given
     *                       graph edge.
     */
    public void setSourceAttachmentSide(TSDEdge edge, int attachmentSide)
    {
        // Only integers from 1 to 15 are accepted; anything else throws error code 37.
        validateAttachmentSide(attachmentSide);
        getInputData().setOption(
            edge, "all:all:edge:sourceAttachmentSide",
            new Integer(attachmentSide));
    }


    /**
     * Gets the required attachment side of the source end of the given graph edge.
     *
     * @param edge the reference to the given graph edge.
     * @return the required attachment side of the source end of the given graph edge.
     */
    public int getSourceAttachmentSide(TSDEdge edge)
    {
        return getLayoutHelper().readInt(
            getInputData(), edge, "all:all:edge:sourceAttachmentSide");
    }


    /**
     * Sets the attachment side of the target end of the given graph edge.
     *
     * @param edge the reference to the given graph edge.
     * @param attachmentSide the required attachment side of the target end of the given
     *                       graph edge.
     */
    public void setTargetAttachmentSide(TSDEdge edge, int attachmentSide)
    {
        // Uses the same 1 to 15 range as the source side.
        validateAttachmentSide(attachmentSide);
        getInputData().setOption(
            edge, "all:all:edge:targetAttachmentSide",
            new Integer(attachmentSide));
    }


    /**
     * Gets the required attachment side of the target end of the given graph edge.
     *
     * @param edge the reference to the given graph edge.
     * @return the required attachment side of the target end of the given graph edge.
     */
    public int getTargetAttachmentSide(TSDEdge edge)
    {
        return getLayoutHelper().readInt(
            getInputData(), edge, "all:all:edge:targetAttachmentSide");
    }


    /**
     * Sets the attachment side of the given node.
     *
     * @param node the reference to a given graph node.
     * @param attachmentSide the required attachment side of the given node.
     */
    public void setAttachmentSide(TSDNode node, int attachmentSide)
    {
        // Uses the same 1 to 15 range as the edge ends.
        validateAttachmentSide(attachmentSide);
        getInputData().setOption(
            node, "all:all:node:attachmentSide",
            new Integer(attachmentSide));
    }


    /**
     * Gets the required attachment side of the given node.
     *
     * @param node the reference to a given graph node.
     * @return the required attachment side of the given node.
     */
    public int getAttachmentSide(TSDNode node)
    {
        return getLayoutHelper().readInt(
            getInputData(), node, "all:all:node:attachmentSide");
    }


    /**
     * Verifies if the disconnected node constant spacing is valid.
     *
     * @param disconnectedNodeConstantSpacing the value to be verified.
     */
    private void validateDisconnectedNodeConstantSpacing(double disconnectedNodeConstantSpacing)
    {
        // A negative value throws error code 32.
        if (disconnectedNodeConstantSpacing < 0 || disconnectedNodeConstantSpacing > Double.POSITIVE_INFINITY)
            throw new TSServiceException(
                32,
                "Invalid disconnected node spacing specified!");
    }


    /**
     * Verifies if the disconnected node proportional spacing is valid.
     *
     * @param disconnectedNodeProportionalSpacing the value to be verified.
     */
    private void validateDisconnectedNodeProportionalSpacing(double disconnectedNodeProportionalSpacing)
    {
        // The inclusive range is 0 to 5.
        if (disconnectedNodeProportionalSpacing < 0 || disconnectedNodeProportionalSpacing > 5)
            throw new TSServiceException(
                32,
                "Invalid disconnected node spacing specified!");
    }


    /**
     * Verifies if the component constant spacing value is valid.
     *
     * @param componentConstantSpacing the value to be verified.
     */
    private void validateComponentConstantSpacing(double componentConstantSpacing)
    {
        // A negative value throws error code 32.
        if (componentConstantSpacing < 0 || componentConstantSpacing > Double.POSITIVE_INFINITY)
            throw new TSServiceException(
                32,
                "Invalid component spacing specified!");
    }


    /**
     * Verifies if the component proportional spacing value is valid.
     *
     * @param componentProportionalSpacing the value to be verified.
     */
    private void validateComponentProportionalSpacing(double componentProportionalSpacing)
    {
        // The inclusive range is 0 to 5, the same as the disconnected node proportional spacing.
        if (componentProportionalSpacing < 0 || componentProportionalSpacing > 5)
            throw new TSServiceException(
                32,
                "Invalid component spacing specified!");
    }


    /**
     * Verifies if the attachment side is valid, that is one of 1 to 15.
     *
     * @param attachmentSide the attachment side to be verified.
     */
    private void validateAttachmentSide(int attachmentSide)
    {
        // Accepts exactly the integers 1 through 15; 0 and 16 both throw error code 37.
        if (attachmentSide != 1 &&
            attachmentSide != 2 &&
            attachmentSide != 3 &&
            attachmentSide != 4 &&
            attachmentSide != 5 &&
            attachmentSide != 6 &&
            attachmentSide != 7 &&
            attachmentSide != 8 &&
            attachmentSide != 9 &&
            attachmentSide != 10 &&
            attachmentSide != 11 &&
            attachmentSide != 12 &&
            attachmentSide != 13 &&
            attachmentSide != 14 &&
            attachmentSide != 15)
            throw new TSServiceException(
                37,
                "Invalid attachment side specified!");
    }
}
