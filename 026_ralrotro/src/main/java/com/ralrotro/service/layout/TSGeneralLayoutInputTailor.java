package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

/**
 * A class that manages layout option values. It is used as the basis for
 * other layout tailor classes.
 */
public class TSGeneralLayoutInputTailor extends TSBaseLayoutInputTailor {

    /**
     * Option context for every graph-scoped option in this class; the one-argument constructor
     * leaves it null until setGraph is called, so graph options are then stored against null.
     */
    private TSDGraph contextGraph;

    /**
     * Creates a tailor that uses the given graph as the option context.
     * 
     * @param inputData
     *            The input data object to manage configuration.
     * @param graph
     *            This graph will be used as the option context.
     */
    public TSGeneralLayoutInputTailor(TSServiceInputData inputData,
            TSDGraph graph) {
        // The superclass must hold the input data before any option is written, since every
        // accessor reads it through getInputData().
        super(inputData);
        this.contextGraph = graph;
    }

    /**
     * Creates a tailor without a context graph.
     * 
     * @param inputData
     *            The input data object to manage configuration.
     */
    public TSGeneralLayoutInputTailor(TSServiceInputData inputData) {
        // contextGraph stays null here; graph-level setters and getters use null as the owner
        // until setGraph supplies a graph.
        super(inputData);
    }

    /**
     * Enables/disables the detection and layout of sub-components in a layout
     * graph.
     */
    public void setDetectComponents(boolean detectAndLayoutComponents) {
        // The comparison with true yields the same value as the argument, so the stored option is
        // exactly the boolean passed in.
        getInputData().setOption(contextGraph,
                "layout:all:graph:detectComponents",
                detectAndLayoutComponents == true);
    }

    /**
     * Returns true if the sub-components will be individually laid out.
     */
    public boolean getDetectComponents() {
        // The helper is cast to LayoutOptionHelper because the typed getters live there; a
        // different helper type would fail with a ClassCastException at this line.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), contextGraph,
                "layout:all:graph:detectComponents");
    }

    /**
     * Sets the desired ratio of width divided by height for the sub-component
     * layout.
     */
    public void setComponentAspectRatio(double aspectRatio) {
        // The value is stored without range checks, so zero or negative ratios reach the layout
        // unchanged.
        getInputData().setOption(contextGraph,
                "layout:all:graph:componentAspectRatio", aspectRatio);
    }

    /**
     * The desired ratio of width divided by height for the sub-component
     * layout.
     */
    public double getComponentAspectRatio() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), contextGraph,
                "layout:all:graph:componentAspectRatio");
    }

    /**
     * Sets the constant amount of spacing between sub-components.
     */
    public void setComponentConstantSpacing(double constantSpacing) {
        // Constant spacing is stored under its own key, separate from the proportional spacing key
        // below.
        getInputData().setOption(contextGraph,
                "layout:all:graph:componentConstantSpacing", constantSpacing);
    }

    /**
     * Returns the constant amount of spacing between sub-components.
     */
    public double getComponentConstantSpacing() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), contextGraph,
                "layout:all:graph:componentConstantSpacing");
    }

    /**
     * Sets the proportional amount of spacing between sub-components.
     */
    public void setComponentProportionalSpacing(double proportionalSpacing) {
        // Proportional spacing is a separate option from the constant spacing; setting one leaves
        // the other as it was.
        getInputData().setOption(contextGraph,
                "layout:all:graph:componentProportionalSpacing",
                proportionalSpacing);
    }

    /**
     * Returns the proportional amount of spacing between sub-components.
     */
    public double getComponentProportionalSpacing() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), contextGraph,
                "layout:all:graph:componentProportionalSpacing");
    }

    /**
     * Sets the compaction of sub-components for incremental layout.
     */
    public void setCompactComponentsInIncremental(boolean compactComponents) {
        // Affects only incremental layout, as the option name states; the value is stored as
        // given.
        getInputData().setOption(contextGraph,
                "layout:all:graph:incrementalCompaction", compactComponents == true);
    }

    /**
     * Returns true if the compaction of sub-components is active on an
     * incremental layout.
     */
    public boolean getCompactComponentsInIncremental() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), contextGraph,
                "layout:all:graph:incrementalCompaction");
    }

    /**
     * Sets whether disconnected nodes are detected and placed separately.
     */
    public void setDetectDisconnectedNodes(
            boolean detectAndPlaceDisconnectedNodes) {
        // Stored against the context graph, so changing the graph with setGraph afterwards does
        // not move this value.
        getInputData().setOption(contextGraph,
                "layout:all:graph:detectDisconnectedNodes",
                detectAndPlaceDisconnectedNodes == true);
    }

    /**
     * Returns true if disconnected nodes are detected and placed separately.
     */
    public boolean getDetectDisconnectedNodes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), contextGraph,
                "layout:all:graph:detectDisconnectedNodes");
    }

    /**
     * Sets the constant amount of spacing between disconnected nodes.
     */
    public void setDisconnectedNodeConstantSpacing(double constantSpacing) {
        getInputData().setOption(contextGraph,
                "layout:all:graph:disconnectedNodesConstantSpacing",
                constantSpacing);
    }

    /**
     * Returns the constant amount of spacing between disconnected nodes.
     */
    public double getDisconnectedNodeConstantSpacing() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), contextGraph,
                "layout:all:graph:disconnectedNodesConstantSpacing");
    }

    /**
     * Sets the proportional amount of spacing between disconnected nodes.
     */
    public void setDisconnectedNodeProportionalSpacing(
            double proportionalSpacing) {
        getInputData().setOption(contextGraph,
                "layout:all:graph:disconnectedNodesProportionalSpacing",
                proportionalSpacing);
    }

    /**
     * Returns the proportional amount of spacing between disconnected nodes.
     */
    public double getDisconnectedNodeProportionalSpacing() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), contextGraph,
                "layout:all:graph:disconnectedNodesProportionalSpacing");
    }

    /**
     * Sets the style of all purpose layout to perform.
     */
    public void setLayoutStyle(int layoutStyle) {
        // The integer is stored as given; subclasses call this from setAsCurrentLayoutStyle with
        // their own style number.
        getInputData().setOption(contextGraph, "layout:all:graph:layoutStyle",
                layoutStyle);
    }

    /**
     * Returns the layout style to perform.
     */
    public int getLayoutStyle() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), contextGraph,
                "layout:all:graph:layoutStyle");
    }

    /**
     * Sets whether a node acts as an embedded node.
     * 
     * @param embed
     *            sets whether a node acts as an embedded node.
     */
    public void setEmbedded(TSDNode node, boolean embed) {
        // Node-level option keyed on the node itself, so it does not depend on the context graph.
        getInputData().setOption(node, "layout:all:node:embedded", embed);
    }

    /**
     * Returns whether a node acts as an embedded node.
     */
    public boolean getEmbedded(TSDNode node) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), node,
                "layout:all:node:embedded");
    }

    /**
     * Sets whether an edge acts as an embedded edge.
     * 
     * @param embed
     *            sets whether a edge acts as an embedded edge.
     */
    public void setEmbedded(TSDEdge edge, boolean embed) {
        // Edge-level option under its own edge key, distinct from the node key of the same name.
        getInputData().setOption(edge, "layout:all:edge:embedded", embed);
    }

    /**
     * Returns whether an edge acts as an embedded edge.
     */
    public boolean getEmbedded(TSDEdge edge) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), edge,
                "layout:all:edge:embedded");
    }

    /**
     * Sets whether the connector may be moved by the layout.
     *
     * @param connector
     *            The connector to which this option value applies.
     * @param movable
     *            Whether or not this connector will be adjusted by the layout.
     */
    public void setMovable(TSConnector connector, boolean movable) {
        // This key uses the "all:all" prefix rather than "layout:all", so it is stored under a
        // different option namespace than the layout options above.
        getInputData().setOption(connector, "all:all:connector:movable",
                movable);
    }

    /**
     * Returns whether the connector may be moved by the layout.
     *
     * @param connector
     *            The connector to which this options value applies.
     */
    public boolean getMovable(TSConnector connector) {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), connector,
                "all:all:connector:movable");
    }

    /**
     * Returns the graph value that is used as the option context.
     * 
     * @return The context graph.
     */
    public TSDGraph getGraph() {
        // May be null when the one-argument constructor was used and setGraph was never called.
        return this.contextGraph;
    }

    /**
     * Sets the graph value that is used as the option context.
     * 
     * @param graph
     *            The value will be used as the option context.
     */
    public void setGraph(TSDGraph graph) {
        // Only options set or read after this call use the new graph; values already stored stay
        // attached to the previous graph.
        this.contextGraph = graph;
    }

    /**
     * Set the option for the layout input data object so that this layout is
     * performed whenever it is applied.
     */
    public void setAsCurrentLayoutStyle() {
    }

    /**
     * Sets the side of the source node to which the edge should attach.
     * @param edge the edge whose source node on which the side preference is
     * expressed.
     * @param side the side of the source node to which the edge should attach.
     */
    public void setSourceAttachmentSide(TSDEdge edge, int side){
        
        // The side is boxed explicitly as an Integer before being stored.
        getInputData().setOption(edge, "all:all:edge:sourceAttachmentSide", 
                new Integer(side));
    }
    
    /**
     * Gets the side of the source node to which the edge should attach.
     * @param edge the edge whose source node on which the side preference is
     * expressed.
     * @return the side of the source node to which the edge should attach.
     */
    public int getSourceAttachmentSide(TSDEdge edge){
        
        // Read as an integer, matching the boxed Integer written by the setter.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), edge, "all:all:edge:sourceAttachmentSide");
    }
    
    /**
     * Sets the side of the target node to which the edge should attach.
     * @param edge the edge whose target node on which the side preference is
     * expressed.
     * @param side the side of the target node to which the edge should attach.
     */
    public void setTargetAttachmentSide(TSDEdge edge, int side){
        
        // Stored against the edge under the target key, independent of the source attachment side.
        getInputData().setOption(edge, "all:all:edge:targetAttachmentSide", new Integer(side));
    }
    
    /**
     * Gets the side of the target node to which the edge should attach.
     * @param edge the edge whose target node on which the side preference is
     * expressed.
     * @return the side of the target node to which the edge should attach.
     */
    public int getTargetAttachmentSide(TSDEdge edge){

        // Source and target sides are separate keys, so each end of the edge keeps its own
        // preference.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), edge, 
                "all:all:edge:targetAttachmentSide");
    }
    
    /**
     * Sets preference option for attachment side. 
     * @param node the node whose attachment side preference is expressed.
     * @param side the attachment side of the node.
     */
    public void setAttachmentSide(TSDNode node, int side){
        
        // Node attachment side is kept per node, separately from the per-edge source and target
        // sides.
        getInputData().setOption(node, "all:all:node:attachmentSide", new Integer(side));
    }
    
    /**
     * Gets preference for attachment side.
     * @param node the node whose attachment side preference is expressed.
     * @return the attachment side of the node.
     */
    public int getAttachmentSide(TSDNode node){
        
        // Read with the same key the setter writes; changing either key alone would break the
        // round trip.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), node, 
                "all:all:node:attachmentSide");
    }
}
