package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;

/**
 * This algorithm finds the strongly connected components of a directed
 * graph using a depth-first search traversal.
 * A strongly connected component is a maximal set of nodes in which
 * each node is reachable from every other node.
 * <HR>
 * <I>This is a specialized version of
 * <CODE>TSDepthFirstSearchAlgorithm</CODE>.
 * </I>
 */
public class TSStronglyConnectedComponentsAlgorithm
		extends TSDepthFirstSearchAlgorithm {
	
	/**
	 * This algorithm finds strongly connected components.
	 */
	
	public TSStronglyConnectedComponentsAlgorithm()
	{
		// Validity rule: error 1 if input data is missing, 3 if output is missing, otherwise 0;
		// the graph is not checked.
		init();
	}
	
	/**
	 * Init data members.
	 */
	private void init()
	{
	}
	
	/**
	 * Checks the validity of the input and output data objects before
	 * running the algorithm.  Override this method in subclasses of
	 * <CODE>TSAlgorithm</CODE>.
	 * If successful, return 0,
	 * if an error occurs return an appropiate error code.
	 * 
	 * @return an error code, 0 if successful.
	 */
	
	protected int checkData()
	{
		int error_code = 0;
		TSAlgorithmData d = getInputData();
		TSAlgorithmData out = getOutputData();
		if (d == null)
		{
			// no input data
			error_code = 1;
		}
		else if (out == null)
		{
			// no output data
			error_code = 3;
		}
		return error_code;
	}
	
	/**
	 * Resets the output data to its initial state.
	 */
	
	protected void resetOutputData()
	{
		// Clears earlier results and sets every node of the associated graph to component 0, so a
		// rerun starts with no stale numbers.
		TSStronglyConnectedComponentsOutputData outputData = (TSStronglyConnectedComponentsOutputData) getOutputData();
		TSGraph g = (TSGraph) outputData.getAssociatedGraph();
		outputData.getComponentList().clear();
		outputData.getEdgeComponentList().clear();
		if (g != null)
		{
			for (Iterator i = g.nodes()
					.iterator(); i.hasNext();)
			{
				outputData.setComponentNumber((TSNode) i.next(), 0);
			}
		}
	}
	
	/**
	 * Parse the input data.
	 */
	
	protected void parseInputData()
	{
		// nothing to do in this implementation
		
	}
	
	/**
	 * Visit the given node after the node has been traversed.
	 * 
	 * @param node
	 *            the node about to be visited.
	 * @param sourceEdge
	 *            the edge from which we traverse,
	 *            or null if none.
	 */
	
	void visitNodeAfterTraverse(TSNode node, TSEdge sourceEdge)
	{
		// Tarjan-style bookkeeping. A node seen for the first time is pushed on both the node
		// stack and the root stack before the base class gives it a low number, because the base
		// sets it nonzero.
		ComponentSearchData data = (ComponentSearchData) getAnalysisData();
		
		// a node that is unvisited has low-number 0
		
		boolean unvisitedNode = (data.getLowNumber(node) == 0);
		
		if (unvisitedNode)
		{
			data.initFields2()
					.add(0, node); // Push node	
			data.getRootStack()
					.add(0, node); // Push root node 
			data.setInStack(node, true);
		}
		
		super.visitNodeAfterTraverse(node, sourceEdge);
		
		// On a revisit of a node still on the stack, roots whose low number is greater than this
		// node's are popped, since they share a cycle with it. Example: roots with low 5 and 3,
		// node low 3: only 5 is popped.
		if (!unvisitedNode)
		{
			if (data.isInStack(node))
			{
				// this node is not finished
				// so pop root stack		
				ObjectList rootStack = data.getRootStack();
				TSNode root = (TSNode) rootStack.get(0);
				int low = data.getLowNumber(node);
				
				// pop all decend nodes from root stack    
				while (root != null && data.getLowNumber(root) > low)
				{  // pop the root
					rootStack.remove(0);
					// next root
					root = (TSNode) rootStack.get(0);
				}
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
		return new ComponentSearchData();
	}
	
	/**
	 * Complete visit of the given node.
	 * 
	 * @param node
	 *            the node about to be visited.
	 * @param parentNode
	 *            the parent node,
	 *            or null if none.
	 */
	
	void completeNodeVisit(TSNode node, TSNode parentNode)
	{
		// The base finish runs first; a node closes a component only when it is the top root.
		super.completeNodeVisit(node, parentNode);
		
		ComponentSearchData data = (ComponentSearchData) getAnalysisData();
		ObjectList rootStack = data.getRootStack();
		TSNode root = null;
		if (rootStack.size() > 0)
		{
			root = (TSNode) rootStack.get(0);
		}
		if (node == root)
		{
			ObjectList stack = (ObjectList) data.initFields2();
			
			// Component numbers are internal and start wherever the data object starts; output
			// numbering is independent.
			int componentNumber = data.getNextComponentNumber2();
			data.setNextComponentNumber2(componentNumber + 1);
			
			ObjectList linkedList = new ObjectList();
			TSNode visitedNode = (TSNode) stack.remove(0);
			data.setInStack(visitedNode, false);
			linkedList.add(visitedNode);
			root = visitedNode;
			
			// Pops nodes until the root itself is removed, so the root is the last member of the
			// list. Example: stack c,b,a with root a gives the component [c,b,a].
			while (root != node)
			{
				visitedNode = (TSNode) stack.remove(0);
				data.setInStack(visitedNode, false);
				linkedList.add(visitedNode);
				root = visitedNode;
			}
			rootStack.remove(0);
			data.getComponentList()
					.add(linkedList);
		}
	}
	
	/**
	 * Generates the output data from the algorithm data.
	 */
	
	protected void generateOutputData()
	{
		// Output component numbers count up from 1 in discovery order, and the edge list at index
		// i belongs to component i.
		ComponentSearchData algorithmData = (ComponentSearchData) getAnalysisData();
		TSStronglyConnectedComponentsOutputData outputData = (TSStronglyConnectedComponentsOutputData) getOutputData();
		outputData.setAssociatedGraph(algorithmData.getOriginalGraph());
		
		// initialize output fields
		ObjectList componentList = (ObjectList) outputData.getComponentList();
		ObjectList edgeListList = (ObjectList) outputData.getEdgeComponentList();
		int componentCount = 0;
		
		// go through each component
		for (Iterator componentListIterator = algorithmData.getComponentList()
				.iterator(); componentListIterator.hasNext();)
		{
			componentCount++;
			// get the component
			ObjectList linkedList = (ObjectList) componentListIterator.next();
			
			// add nodes to output map
			ObjectList nodeList = new ObjectList();
			for (Iterator i = linkedList.iterator(); i.hasNext();)
			{
				TSNode n = (TSNode) i.next();
				TSNode n1 = algorithmData.getOriginalNode(n);
				nodeList.add(n1);
				outputData.setComponentNumber(n1, componentCount);
			}
			componentList.add(nodeList);
			// Multi-node components collect internal edges; a single node gets its self-loops or
			// an empty list, so both lists always stay the same length.
			if (linkedList.size() > 1)
			{
				// compute the edges in the component
				edgeListList.add(createEdgeList(linkedList));
			}
			else
			{
				// create empty edge list
				// but handle special case for reflexive edges
				handleReflexiveEdges(linkedList, edgeListList);
			}
			
		}
	}
	
	/**
	 * Creates a linked list of all edges in original graph for the
	 * given component <CODE>linkedList</CODE>.
	 * 
	 * @param linkedList
	 *            list of nodes for a given graph, it must
	 *            contain at least 2 nodes.
	 * @return list of <cODE>TSEdge</CODE> instances from original graph.
	 */
	private ObjectList createEdgeList(ObjectList linkedList)
	{
		// Reuses the finished flag as a temporary membership mark. The flag is set for the
		// component, used, then cleared, so any other reader of finished must not run in between.
		Iterator iter = linkedList.iterator();
		ComponentSearchData algorithmData = (ComponentSearchData) getAnalysisData();
		
		// iterate through list to check incidence list of each node
		ObjectList edgeList = new ObjectList();
		
		while (iter.hasNext())
		{
			TSNode n = (TSNode) iter.next();
			// mark node
			algorithmData.setFinished(n, true);
		}
		
		for (Iterator i = linkedList.iterator(); i.hasNext();)
		{
			TSNode m = (TSNode) i.next();
			for (TSEdge e : (List<TSEdge>) (List) m.outEdges())
			{
				TSNode opposite = e.getTargetNode();
				// Only edges whose target is in the same component are kept; parallel edges were
				// folded into one working edge and are expanded back here.
				if (algorithmData.isFinished(opposite))
				{
					// add working edge
					edgeList.add(algorithmData.getOriginalEdge(e));
					// return multi-edges
					for (Iterator j = algorithmData
							.getMultiEdges(e)
							.iterator(); j.hasNext();)
					{
						TSEdge e1 = (TSEdge) j.next();
						edgeList.add(algorithmData.getOriginalEdge(e1));
					}
				}
			}
			// also add reflexive edges
			for (Iterator j = algorithmData
					.getReflexiveEdges(m)
					.iterator(); j.hasNext();)
			{
				TSEdge e = (TSEdge) j.next();
				edgeList.add(algorithmData.getOriginalEdge(e));
			}
		}
		// reset flags to visited
		for (Iterator j = linkedList.iterator(); j.hasNext();)
		{
			TSNode m = (TSNode) j.next();
			algorithmData.setFinished(m, false);
		}
		return edgeList;
	}
	
	/**
	 * This method is called from
	 * <CODE>generateOutputData</CODE> when component
	 * has only one node. If the node is reflexive, then the
	 * edges arer returned in the <CODE>edgeListList</CODE>
	 * 
	 * @param linkedList
	 *            list of nodes forms a component.
	 * @param edgeListList
	 *            edge list, contains reflexive edges only.
	 */
	private void handleReflexiveEdges(ObjectList linkedList,
	        ObjectList edgeListList)
	{
		if (linkedList.size() == 1)
		{
			AnalysisData algorithmData = (ComponentSearchData) getAnalysisData();
			// Self-loops are kept apart from the working graph, so they are added from this
			// per-node list.
			ObjectList edgeList = algorithmData
					.getReflexiveEdges((TSNode) linkedList.get(0));
			if (edgeList.size() > 0)
			{
				Iterator iter = edgeList.iterator();
				ObjectList reflexiveList = new ObjectList();
				while (iter.hasNext())
				{
					reflexiveList.add(algorithmData
							.getOriginalEdge((TSEdge) iter.next()));
				}
				edgeListList.add(reflexiveList);
			}
			else
			{
				edgeListList.add(new ObjectList());
			}
		}
	}
	
	/**
	 * Indicates whether this algorithm treats the input graph as directed.
	 * Since this algorithm has to work in directed mode, we override this
	 * method to indicate that the algorithm is directed.
	 * 
	 * @return <B>true</B>.
	 */
	
	boolean isDirected()
	{
		return true;
	}
}
