package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.ExtensibleGraphObject;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * Output data for disconnected nodes analysis
 * 
 *
 */
class DisconnectedNodesResult extends AnalysisDataHolder {

	/**
	 * Default constructor.
	 * 
	 */
	DisconnectedNodesResult() {
		// Sets up the node list and a return code of 0; the graph and subgraph start null.
		super();
		init();
		setGraph((TSGraph) null);
		m_subgraph = null;
	}

	/**
	 * initialize the algorithm data
	 */
	private void init() {
		m_nodeList = new ObjectList();
		m_returnCode = 0;
	}

	/**
	 * Creates the data holder attached to every node.
	 * 
	 */
	NodeOwnerInfo createNodeData(TSNode node) {
		// Per-node data holds the copy node, the original node and a node set.
		return new ReflexiveNodeInfo(node, this);
	}

	/**
	 * Creates the data holder attached to every edge.
	 * 
	 */
	EdgeRecord createEdgeData(TSEdge edge) {
		// Per-edge data holds the copy edge, the original edge, flags and a list of path edges.
		return new MultiEdgeRecord(edge, this);
	}

	/**
	 * Gets the copy edge for the specified edge.
	 * 
	 * @param edge
	 * @return the copy edge.
	 */
	TSEdge getPrimaryEdge(TSEdge edge) {
	    // Any edge getter called on an edge with no record adds a new record to it through
	    // getData.
	    return ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).copyEdge;
	}

	/**
	 * Set a copy edge for the original edge.
	 * @param edge_o original edge
	 * @param edge_c copy edge
	 */
	void setPrimaryEdge(TSEdge edge_o, TSEdge edge_c) {
	    ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge_o)).copyEdge = edge_c;
	}

	/**
	 * Gets the original edge stored for an edge.
	 * 
	 * @param edge the edge
	 * @return the original edge of <CODE>edge</CODE>
	 */
	TSEdge getSecondaryEdge(TSEdge edge)
	{
	    return ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).originalEdge;
	}
	
	/**
	 * Set an original edge for a copy edge.
	 * 
	 * @param copyEdge copy edge
	 * @param originalEdge original edge
	 */
	void setSecondaryEdge(TSEdge copyEdge, TSEdge originalEdge)
	{
	    ((MultiEdgeRecord) getData((ExtensibleGraphObject) copyEdge)).originalEdge = originalEdge;
	}
	
	/**
	 * Gets the copy node for a node.
	 * 
	 * @param node original node in the graph.
	 * @return the copy node
	 */
	TSNode getParentNode(TSNode node) {
	    // Reads the copyNode field, although the method is named getParentNode.
	    return ((ReflexiveNodeInfo) getData((ExtensibleGraphObject) node)).copyNode;
	}

	/**
	 * Sets a copy node for an original node.
	 * 
	 * @param node original node.
	 * @param copy copy node.
	 */
	void setParentNode(TSNode node, TSNode copy) {
	    ((ReflexiveNodeInfo) getData((ExtensibleGraphObject) node)).copyNode = copy;
	}

	/**
	 * Gets the original node for an copy node.
	 * 
	 * @param node copy node.
	 * @return the original node.
	 */
	TSNode getLinkNode(TSNode node) {
	    // Reads the originalNode field, although the method is named getLinkNode.
	    return ((ReflexiveNodeInfo) getData((ExtensibleGraphObject) node)).originalNode;
	}

	/**
	 * Sets the original node for an copy node.
	 * 
	 * @param copy copy node.
	 * @param data original node.
	 */
	void setLinkNode(TSNode copy, TSNode data) {
	    ((ReflexiveNodeInfo) getData((ExtensibleGraphObject) copy)).originalNode = data;
	}

	
	/**
	 * Checks if a directional edge
	 * @param edge an edge
	 * @return <CODE>true</CODE> if the edge is directional,
	 *         or else <CODE>false</CODE>
	 */
	boolean isForward(TSEdge edge)
	{
		// True means the edge is one-way, false means it runs both ways.
		return ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).directed;
	}

	/**
	 * Sets the directional flag of an edge
	 * @param edge an edge
	 * @param directed flag of direction. If it is
	 *         <CODE>true</CODE>, then the edge is directional,
	 *         otherwise it is bi-directional
	 */
	void setForward(TSEdge edge, boolean directed)
	{
		((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).directed = directed;
	}
	
	/**
	 * Checks if an edge is visited
	 * @param edge an edge
	 * @return true if the edge is visited, otherwise false
	 */
	boolean isVisited(TSEdge edge)
	{
		// The visited mark is kept in the record's dummy field.
		return ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).dummy;
	}

	/**
	 * Marks if an edge is visited
	 * @param edge the edge visited
	 * @param flag The <CODE>flag</CODE> can be
	 * <CODE>true</CODE> or <CODE>false</CODE>
	 */
	void setVisited(TSEdge edge, boolean flag)
	{
		((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).dummy = flag;
	}

	/**
	 * Checks if an edge has been selected.
	 * @param edge an edge
	 * @return <CODE>true</CODE> if the edge has been selected,
	 *         otherwise <CODE>false</CODE>
	 */
	boolean isSelected(TSEdge edge)
	{
		// The selected mark is kept in the record's removedAsMultiEdge field.
		return ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).removedAsMultiEdge;
	}

	/**
	 * Marks an edge if it has been selected.
	 * @param edge the edge selected
	 * @param flag The <CODE>flag</CODE> indicates
	 *             if an edge has been selected
	 */
	void setSelected(TSEdge edge, boolean flag)
	{
		((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).removedAsMultiEdge = flag;
	}

	/**
	 * Gets the node set stored for a node
	 * 
	 * @return the set stored for the node
	 */
	ObjectList getNodeSet(TSNode node)
	{
	    // Returns the node's reflexiveEdges list as it is held in the record.
	    return ((ReflexiveNodeInfo) getData((ExtensibleGraphObject) node)).reflexiveEdges;
	}

	/**
	 * Return the subgraph.
	 * 
	 * @return the subgraph
	 */
	TSGraph getSubgraph()
	{
	    return m_subgraph;
	}

	/**
	 * Set the subgraph
	 * 
	 * @param g the subgraph
	 */
	void setSubgraph(TSGraph g)
	{
	    m_subgraph = g;
	}

	/**
	 * Get the list of path edges stored for an edge.
	 * 
	 * @return the list of edges stored for the edge.
	 */
	ObjectList getPathEdges(TSEdge edge)
	{
	    // Returns the edge's multiEdgeList as it is held in the record.
	    return ((MultiEdgeRecord) getData((ExtensibleGraphObject) edge)).multiEdgeList;
	}

	/**
	 * Get the node list
	 * 
	 * @return the list of nodes to be output.
	 */
	ObjectList getNodeList()
	{
		return m_nodeList;
	}

    /**
	 * get the return code for this operation
	 * 
	 * @return return code for error message
	 */
	int getReturnCode() {
		return m_returnCode;
	}

	/**
	 * set the return code value for this operation
	 * 
	 * @param returnCode
	 */
	void setReturnCode(int returnCode) {
		m_returnCode = returnCode;
	}
	
    /**
     * Describes the size of the node list and the return code.
     * 
     * @return A description of the result.
     */
    protected String describe() {
		// Gives two lines: the size of the node list (0 if the list is null) and the return code.
		return (new StringBuffer()).append("\tdisconnected node list has ")
				.append(m_nodeList != null ? m_nodeList.size() : 0)
				.append(" nodes").append(TSSystem.eol).append(
						"\treturn code = ").append(m_returnCode).toString();
	}

	/**
	 * list of disconnected nodes in the graph.
	 * 
	 */
	private ObjectList m_nodeList;


	/**
	 * the subgraph
	 */
	private TSGraph m_subgraph;
	
    /** 
     * code telling success or failure of algorithm
     */
    private int m_returnCode;
}
