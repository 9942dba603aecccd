package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This abstract class represents the common features for traversal algorithms.
 * 
 */
abstract class TSTraversalAlgorithm
		extends AnalysisAlgorithm {
	protected TSTraversalAlgorithm()
	{
	}
	
	/**
	 * Initialize algorithm before the traversal.
	 */
	protected void initialize()
	{
		super.initialize();
		
		// Resets all traversal state so a second run starts fresh; the order numbers start at 1
		// because low number 0 means unvisited.
		TraversalData data = (TraversalData) getAnalysisData();
		data.getTraversedEdges()
				.clear();
		data.getUntraversedEdges()
				.clear();
		data.initFields()
				.clear();
		data.getVisitedNodes()
				.clear();
		data.getUnvisitedNodes()
				.clear();
		data.setTraversalOrderNumber(1);
	}
	
	/**
	 * Parse the input data.
	 */
	protected void parseInputData()
	{
		// nothing to do
		
	}
	
	/**
	 * The body of the algorithm.
	 * This method is used by the algorithm to implement the main
	 * functionality. Each instance of the algorithm must override this method.
	 * 
	 * @return the error code, 0 for successful.
	 */
	
	protected int algorithmBody()
	{
		// Each edge visits the source, marks the edge, then visits the target; the order is needed
		// because subclasses push the node in visitNodeAfterTraverse.
		TSEdge currentEdge = getNextEdge();
		
		// traverse edges while there are any left
		while (currentEdge != null)
		{
			if (isCopyTags())
			{
				System.out.println("Now we traverse edge "
						+ ((TSGraphObject) currentEdge.getSourceNode())
								.getTagString()
						+ ", "
						+ ((TSGraphObject) currentEdge.getTargetNode())
								.getTagString());
			}
			// visit source node of the edge
			visitNodeBeforeTraverse(currentEdge.getSourceNode(), currentEdge);
			// traverse edge
			privateTraverseEdge(currentEdge);
			// visit target node of the edge
			visitNodeAfterTraverse(currentEdge.getTargetNode(), currentEdge);
			// get next available start edge if any
			currentEdge = getNextEdge();
		}
		
		// visit the disconnected nodes
		TraversalData data = (TraversalData) getAnalysisData();
		// With a fixed start node only its reachable part is visited; otherwise isolated nodes
		// with no edges are visited here.
		if (data.getStartNode() == null)
		{
			for (Iterator i = data.getDisconnectedNodes()
					.iterator(); i.hasNext();)
			{
				TSNode node = (TSNode) i.next();
				visitNodeBeforeTraverse(node, null);
				visitNodeAfterTraverse(node, null);
			}
		}
		return data.getReturnCode();
	}
	
	/**
	 * Generate the output data.
	 */
	protected void generateOutputData()
	{
	}
	
	/**
	 * Obtain next start edge for the traversal..
	 * 
	 * @return Next available start edge or null if all edges are traversed.
	 */
	TSEdge getNextEdge()
	{
		// The edge on top of initFields is the next edge to follow; when it is empty a new root is
		// started, which refills it through visitNodeAfterTraverse.
		TSEdge startEdge = null;
		TraversalData data = (TraversalData) getAnalysisData();
		ObjectList initAList = data.initFields();
		if (initAList.size() > 0)
		{
			startEdge = (TSEdge) initAList.get(0);
		}
		else
		{
			// try to get start from dfs start node data
			TSNode n = findStartNode();
			if (n != null)
			{
				visitNodeAfterTraverse(n, null); // pick 0 low for start node
				//now try to get init list
				initAList = data.initFields();
			}
			// When no start node gives an edge, the source of any untraversed edge becomes a new
			// root.
			if (initAList.size() == 0)
			{
				// no start node, try to find start edge outside traversal
				TSEdge untraversedEdge = findStartEdge();
				if (untraversedEdge != null)
				{
					// pick 0 low for start node
					visitNodeAfterTraverse(untraversedEdge.getSourceNode(), null);
					// now try to get init list
					initAList = data.initFields();
				}
			}
			// finally, return dfs tree first edge
			if (initAList.size() > 0)
			{
				startEdge = (TSEdge) initAList.get(0);
			}
		}
		return startEdge;
	}
	
	/**
	 * Get next start node
	 * 
	 * @return Next start node or null if no start node
	 */
	
	TSNode findStartNode()
	{
		// With a given start node only that node is tried, and only while it is unvisited (low 0),
		// so the traversal runs from it at most once.
		int minIncoming = Integer.MAX_VALUE;
		int minOutgoing = Integer.MAX_VALUE;
		boolean findIn = false;
		TSNode start = null;
		
		TraversalData data = (TraversalData) getAnalysisData();
		
		TSNode dfsNode = data.getStartNode();
		if (dfsNode != null)
		{
			// dfs start node is given
			
			// only if it has not been visited yet
			if (data.getLowNumber(dfsNode) == 0)
			{
				// return it
				start = dfsNode;
			}
		}
		else
		{
			// pick the node with min in-degree; stop early at in-degree 0
			// for directed graphs, or at in-degree 1 otherwise
			boolean directedPick = !data.isWasMadeDirected();
			
			Iterator iter = data.getUnvisitedNodes()
					.iterator();
			// iterate to find min incoming degree node
			while (iter.hasNext() && !findIn)
			{
				TSNode node = (TSNode) iter.next();
				
				if (directedPick)
				{
					// looking for node with zero in-degree
					if (node.inDegree() < minIncoming)
					{
						minIncoming = node.inDegree();
						start = node;
						if (node.inDegree() == 0)
						{
							findIn = true;
						}
					}
				}
				else
				{
					// looking for node with in-degree one
					if (node.inDegree() < minOutgoing)
					{
						minOutgoing = node.inDegree();
						start = node;
						if (node.inDegree() == 1)
						{
							findIn = true;
						}
					}
				}
			}
		}
		return start;
	}
	
	/**
	 * Get Start edge.
	 * 
	 * @return Start edge or null if no start edge found
	 */
	
	TSEdge findStartEdge()
	{
		TraversalData data = (TraversalData) getAnalysisData();
		// A given start node means no other roots are opened.
		if (data.getStartNode() != null)
		{
			// dfs start node is given
			return null;
		}
		TSEdge te = null;
		// find start edge.
		if (data.getUntraversedEdges()
				.size() > 0)
		{
			te = (TSEdge) data.getUntraversedEdges()
					.get(0);
		}
		return te;
	}
	
	/**
	 * Indicates that edge is traversed.
	 * 
	 * @param currentEdge
	 *            the traversed edge.
	 */
	
	void privateTraverseEdge(TSEdge currentEdge)
	{
		// we save edge and remove it from untraversedList
		TraversalData data = (TraversalData) getAnalysisData();
		//set edge search state to visited
		data.setTraversed(currentEdge, true);
		// get traversed list
		ObjectList traversedEdgeList = data.getTraversedEdges();
		// Moves the edge from the untraversed to the traversed list so findStartEdge never returns
		// it again.
		data.getUntraversedEdges()
				.remove(currentEdge);
		traversedEdgeList.add(currentEdge);
	}
	
	/**
	 * Visit the given node before the node is traversed.
	 * 
	 * @param n
	 *            the node about to be visited.
	 * @param te
	 *            the edge from which we traverse
	 */
	
	void visitNodeBeforeTraverse(TSNode n, TSEdge te)
	{
		//nothing to do
	}
	
	/**
	 * Visit the given node after the node has been traversed.
	 * 
	 * @param n
	 *            the node about to be visited.
	 * @param te
	 *            the edge from which we traverse,
	 *            or null if none.
	 */
	
	void visitNodeAfterTraverse(TSNode n, TSEdge te)
	{
		TraversalData data = (TraversalData) getAnalysisData();
		
		// if low is 0 we never visited this node
		boolean unvisitedNode = (data.getLowNumber(n) == 0);
		
		// The first visit assigns the next order number, so low numbers are 1,2,3 in visiting
		// order and 0 stays free to mean unvisited.
		if (unvisitedNode)
		{
			//visiting the other non-visited node which is not a child of other
			//visited node (likely this is root or disconnected node)
			data.setLowNumber(n, data.getTraversalOrderNumber());
			data.setTraversalOrderNumber(data.getTraversalOrderNumber() + 1);
			data.getUnvisitedNodes()
					.remove(n);
			data.getVisitedNodes()
					.add(n);
			TSNode parent = null;
			if (te != null)
			{
				parent = te.getSourceNode();
			}
			data.setParentNode(n, parent);
		}
	}
	
	/**
	 * Indicates whether this algorithm treats the input graph as directed.
	 * Subclasses must override this method, and return true if the graph
	 * is to be traversed as directed, and false otherwise.
	 * 
	 * @return <B>true</B> if the graph is to be traversed as directed,
	 *         <B>false</B> otherwise.
	 */
	
	boolean isDirected()
	{
		return ((TraversalData) getAnalysisData()).isDirected();
	}
	
	/**
	 * Preprocess the working graph.
	 */
	
	void privatePreprocessGraph()
	{
		super.privatePreprocessGraph();
		
		TraversalData aData = (TraversalData) getAnalysisData();
		// Undirected input is doubled with reverse edges marked as dummy, so the traversal can
		// treat it as directed.
		if (!isDirected())
		{
			// if the graph is not directed we add reverse edges
			// to get a graph double the size
			addReverseEdges();
			aData.setWasMadeDirected(true);
		}
		
		// set all edges and nodes to unvisited
		TSGraph g = getWorkingGraph();
		// Filled after the reverse edges are added, so those edges are traversable too.
		aData.getUntraversedEdges()
				.addAll(g.edges());
		aData.getUnvisitedNodes()
				.addAll(g.nodes());
	}
	
	/**
	 * Postprocess the working graph.
	 */
	
	void privatePostprocessGraph()
	{
		super.privatePostprocessGraph();
		
		TraversalData aData = (TraversalData) getAnalysisData();
		// The reverse edges must be removed after the run, or the working graph keeps doubled
		// edges.
		if (!isDirected())
		{
			// if the graph was not directed we added reverse edges
			// so now we must remove them and return the graph to
			// its original state
			aData.setWasMadeDirected(false);
			removeReverseEdges();
		}
	}
	
	/**
	 * Add a reverse edge for each existing edge to make new bi-directed graph.
	 */
	private void addReverseEdges()
	{
		// Iterates over a snapshot, because adding edges while iterating the live list would also
		// reverse the new edges.
		ArrayList edgesToReverse = new ArrayList(getWorkingGraph()
				.edges());
		for (Iterator edgeIter = edgesToReverse.iterator(); edgeIter.hasNext();)
		{
			TSEdge currentWorkingEdge = (TSEdge) edgeIter.next();
			TSEdge reversedWorkingEdge = getWorkingGraph().addEdge(
			        currentWorkingEdge.getTargetNode(),
			        currentWorkingEdge.getSourceNode());
			((TraversalData) getAnalysisData()).setDummyReversedEdge(
			        reversedWorkingEdge, true);
			
			copyEdgeProperties(reversedWorkingEdge, currentWorkingEdge);
		}
	}
	
	/**
	 * Copy edge properties from source working edge
	 * @param targetWorkingEdge target working edge
	 * @param sourceWorkingEdge source working edge
	 */
	void copyEdgeProperties(TSEdge targetWorkingEdge,
	        TSEdge sourceWorkingEdge)
	{
		// map the target edge to the same original edge as the source
		AnalysisData data = getAnalysisData();
		// A reverse edge reports the same original edge, so results map back to one user edge.
		data.setOriginalEdge(targetWorkingEdge,
		        data.getOriginalEdge(sourceWorkingEdge));
		// by default the edge is marked as undirected
		data.setDirected(targetWorkingEdge, false);
	}
	
	/**
	 * Remove all the reversed edges.
	 */
	private void removeReverseEdges()
	{
		TSGraph g = getWorkingGraph();
		TraversalData data = (TraversalData) getAnalysisData();
		
		// Snapshot taken because edges are removed during the loop.
		ArrayList edgesToRemove = new ArrayList(g.edges());
		for (Iterator edgeIter = edgesToRemove.iterator(); edgeIter.hasNext();)
		{
			TSEdge currentWorkingEdge = (TSEdge) edgeIter.next();
			if (data.isDummyReversedEdge(currentWorkingEdge))
			{
				// we remove only reversed edges that were created
				// in addReverseEdges() method
				g.remove(currentWorkingEdge);
			}
		}
	}
	
	/**
	 * Create an instance of
	 * <CODE>AnalysisData</CODE> that represents the
	 * internal data structures of the algorithm.
	 */
	AnalysisData newInternalData()
	{
		return new TraversalData();
	}
}
