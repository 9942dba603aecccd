package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;

/**
 * The base input tailor for the generic layout algorithms that can be performed
 * by the layout service.
 * <p>
 * The input tailor is an object that provides layout-specific methods for
 * customizing each layout service. These input tailor methods allow you to
 * override the default layout algorithm behavior. Not all of the methods may be
 * applicable to every layout service.
 * <p>
 * This input tailor class contains methods for layout independent tailor
 * options.
 */
public class TSGeneralLayoutInputTailor extends TSBaseLayoutInputTailor {
    
    /**
     * The graph for which these options apply.
     */
    private TSDGraph graph;


    /**
     * Constructs an input tailor for the specified TSServiceInputData and
     * TSDGraph.
     *
     * @param inputData The TSServiceInputData to manipulate.
     * @param graph The graph for which these options apply.
     */
    public TSGeneralLayoutInputTailor(TSServiceInputData inputData, TSDGraph graph) {
        super(inputData);
        // The graph may be null, and the option methods then pass null as the target object.
        this.graph = graph;
    }
    
    
    /**
     * Constructs an input tailor for the specified TSServiceInputData object.
     * <p>
     * Be sure to set the {@link #setGraph graph} before using any methods that
     * use this graph object by calling the {@link #setGraph setGraph} method.
     *
     * @param inputData The TSServiceInputData to manipulate.
     */
    public TSGeneralLayoutInputTailor(TSServiceInputData inputData) {
        // The graph stays null until setGraph is called, so graph options set before that are
        // stored against null.
        super(inputData);
    }


    /**
     * Sets the option to detect disconnected components.
     * <p>
     * True if the disconnected components detection is to be done, false
     * otherwise.
     */
    public void setDetectComponents(boolean value) {
        getInputData().setOption(graph,
                "layout:all:graph:detectComponents", value);
    }
    
    
    /**
     * Returns the option to detect disconnected components. Returns true if the
     * detect disconnected components option is set, otherwise returns false.
     * 
     * @return the boolean value set for detecting the components
     */
    public boolean getDetectComponents() {
        return getLayoutHelper().getBooleanValue(getInputData(),
                graph, "layout:all:graph:detectComponents");
    }
    
    
    /**
     * Sets the aspect ratio of the components.
     */
    public void setComponentAspectRatio(double value) {
        getInputData().setOption(graph,
                "layout:all:graph:componentAspectRatio", value);
    }
    
    
    /**
     * Returns the aspect ratio of the components.
     * 
     * @return the aspect ratio of the components
     */
    public double getComponentAspectRatio() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                graph, "layout:all:graph:componentAspectRatio");
    }
    
    
    /**
     * Sets the constant spacing between the components detected.
     */
    public void setComponentConstantSpacing(double value) {
        getInputData().setOption(graph,
                "layout:all:graph:componentConstantSpacing", value);
    }
    
    
    /**
     * Returns the constant spacing between the components detected.
     * 
     * @return the constant spacing between components
     */
    public double getComponentConstantSpacing() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                graph, "layout:all:graph:componentConstantSpacing");
    }
    
    
    /**
     * Sets the proportional spacing between the components.
     * 
     * @param value
     */
    public void setComponentProportionalSpacing(double value) {
        getInputData().setOption(graph,
                "layout:all:graph:componentProportionalSpacing", value);
    }
    
    
    /**
     * Returns the proportional spacing between the components.
     * 
     * @return the proportional spacing between the components
     */
    public double getComponentProportionalSpacing() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                graph, "layout:all:graph:componentProportionalSpacing");
    }
    
    
    /**
     * Sets the option to compact the components in the incremental situations.
     * <p>
     * True if the compaction of components in incremental situation is to be
     * done.
     */
    public void setCompactComponentsInIncremental(boolean value) {
        getInputData().setOption(graph,
                "layout:all:graph:incrementalCompaction", value);
    }
    
    
    /**
     * Returns the option to compact the components in the incremental situation.
     * 
     * @return the boolean value for compacting the components in the
     *         incremental situation
     */
    public boolean getCompactComponentsInIncremental() {
        return getLayoutHelper().getBooleanValue(getInputData(),
                graph, "layout:all:graph:incrementalCompaction");
    }
    
    
    /**
     * Sets the option to detect disconnected nodes.
     * <p>
     * True if the detection of disconnected nodes is to be done.
     * 
     * @param value
     */
    public void setDetectDisconnectedNodes(boolean value) {
        getInputData().setOption(graph,
                "layout:all:graph:detectDisconnectedNodes", value);
    }
    
    
    /**
     * Returns the option to detect disconnected nodes.
     * 
     * @return the boolean value for detecting disconnected nodes
     */
    public boolean getDetectDisconnectedNodes() {
        return getLayoutHelper().getBooleanValue(getInputData(),
                graph, "layout:all:graph:detectDisconnectedNodes");
    }
    
    
    /**
     * Sets the constant spacing between the disconnected nodes.
     * 
     * @param value
     */
    public void setDisconnectedNodeConstantSpacing(double value) {
        getInputData().setOption(graph,
                "layout:all:graph:disconnectedNodesConstantSpacing", value);
    }
    
    
    /**
     * Returns the constant spacing between the disconnected nodes.
     * 
     * @return the constant spacing between the disconnected nodes
     */
    public double getDisconnectedNodeConstantSpacing() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                graph, "layout:all:graph:disconnectedNodesConstantSpacing");
    }
    
    
    /**
     * Sets the proportional spacing between the disconnected nodes.
     * 
     * @param value
     */
    public void setDisconnectedNodeProportionalSpacing(double value) {
        getInputData().setOption(graph,
                "layout:all:graph:disconnectedNodesProportionalSpacing", value);
    }
    
    
    /**
     * Returns the proportional spacing between the disconnected nodes.
     * 
     * @return the proportional spacing between the disconnected nodes
     */
    public double getDisconnectedNodeProportionalSpacing() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                graph, "layout:all:graph:disconnectedNodesProportionalSpacing");
    }
    
    
    /**
     * Sets the layout style for the layout service. An invalid value is
     * replaced by the default layout style.
     */
    public void setLayoutStyle(int style) {
        // An invalid style is replaced by the enumeration's default rather than raising an error.
        setValidEnumeration(graph, "layout:all:graph:layoutStyle", style);
    }
    
    
    /**
     * Returns the layout style for the layout service.
     * 
     * @return the layout style
     */
    public int getLayoutStyle() {
        return getValidEnumeration(graph, "layout:all:graph:layoutStyle");
    }
    
    
    /**
     * Sets the embedded option for the given node.
     */
    public void setEmbedded(TSDNode node, boolean value) {
        getInputData().setOption(node, "layout:all:node:embedded", value);
    }
    
    
    /**
     * Returns the embedded option for the given node.
     * 
     * @return true if the embedded option is set for this node, otherwise false
     */
    public boolean getEmbedded(TSDNode node) {
        return getLayoutHelper().getBooleanValue(getInputData(),
                node, "layout:all:node:embedded");
    }
    
    
    /**
     * Sets the embedded option for the given edge.
     */
    public void setEmbedded(TSDEdge edge, boolean value) {
        getInputData().setOption(edge, "layout:all:edge:embedded", value);
    }
    
    
    /**
     * Returns the embedded option for the edge.
     * 
     * @return the embedded option for the edge
     */
    public boolean getEmbedded(TSDEdge edge) {
        return getLayoutHelper().getBooleanValue(getInputData(),
                edge, "layout:all:edge:embedded");
    }
    
    
    /**
     * Sets the movable option for the connector.
     * 
     * @param value
     */
    public void setMovable(TSConnector connector, boolean value) {
        // The connector option uses an "all:all" key, unlike the "layout:all" keys used for graph
        // options.
        getInputData().setOption(connector, "all:all:connector:movable", value);
    }
    
    
    /**
     * Returns the movable option for the connector. Returns true if the
     * movable option is true for the connector, false otherwise.
     * 
     * @return true if the movable option is true for the connector
     */
    public boolean getMovable(TSConnector connector) {
        return getLayoutHelper().getBooleanValue(getInputData(),
                connector, "all:all:connector:movable");
    }


    /**
     * Get the graph for which these options apply.
     */
    public TSDGraph getGraph() {
        return graph;
    }


    /**
     * Sets the graph for which these options apply.
     */
    public void setGraph(TSDGraph graph) {
        this.graph = graph;
    }


    /**
     * Do nothing. Set by the specific layout style.
     */
    public void setAsCurrentLayoutStyle() {
    }


    /**
     * Sets the side of the source to which the edge attaches.
     */
    public void setSourceAttachmentSide(TSDEdge edge, int side) {
        // The side is stored boxed without validation against any enumeration.
        getInputData().setOption(edge, "all:all:edge:sourceAttachmentSide",
            new Integer(side));
    }


    /**
     * Gets the side of the source to which the edge attaches.
     */
    public int getSourceAttachmentSide(TSDEdge edge) {
        return getLayoutHelper().getIntValue(getInputData(), edge,
            "all:all:edge:sourceAttachmentSide");
    }


    /**
     * Sets the side of the target to which the edge attaches.
     */
    public void setTargetAttachmentSide(TSDEdge edge, int side) {
        getInputData().setOption(edge, "all:all:edge:targetAttachmentSide",
            new Integer(side));
    }


    /**
     * Gets the side of the target to which the edge attaches.
     */
    public int getTargetAttachmentSide(TSDEdge edge) {
        return getLayoutHelper().getIntValue(getInputData(), edge,
            "all:all:edge:targetAttachmentSide");
    }


    /**
     * Sets the attachment side of the node.
     */
    public void setAttachmentSide(TSDNode node, int side) {
        getInputData().setOption(node, "all:all:node:attachmentSide",
            new Integer(side));
    }


    /**
     * Gets the attachment side of the node.
     */
    public int getAttachmentSide(TSDNode node) {
        return getLayoutHelper().getIntValue(getInputData(), node,
            "all:all:node:attachmentSide");
    }
}
