/*
 * Base for layout analyses that run on a working graph held in a per-run context. prepareData
 * builds the context and, unless the graph is marked as copied, mirrors the input graph into a new
 * graph with node and edge links both ways. process then simplifies that graph: it adds reverse
 * edges, moves self loops aside, folds parallel edges into one representative, and removes
 * isolated nodes. restore undoes these steps in reverse order, and cleanUp drops the context.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LayoutAlgorithm extends AnalysisAlgorithm
{

	// ***************************************
	// Fields:
	// ***************************************
	
	private DisconnectedNodesResult context;
	boolean graphCopied;

	LayoutAlgorithm()
	{
		setGraphCopied( false);
	}


	public void setInput ( AnalysisData value )
	{
		super.setInput( value );
		
		if ( value instanceof AnalysisDataHolder )
		{
			((AnalysisDataHolder) value ).setDataSet( this );
		}
	}
	
	
	public void setOutput( AnalysisData value )
	{
		super.setOutput( value );
		
		if ( value instanceof AnalysisDataHolder )
		{
			((AnalysisDataHolder) value ).setDataSet( this );
		}
	}
	
	
	boolean isGraphCopied()
	{
		return graphCopied;
	}

	
	public void setGraphCopied( boolean value )
	{
		graphCopied = value;
	}

	
	protected void prepareData()
	{
		super.prepareData();
		
		// Subclasses must override createContext; the default returns null, so the calls below
		// would fail without an override.
		context = createContext();
		getContext().setDataSet( this );
		getContext().setGraph( ((AnalysisDataHolder)getInput()).getGraph() );
		getContext().removeData( getContext().getGraph() );
		
		// When the graph is marked as copied, no mirror is built and the steps below edit the
		// input graph itself.
		if ( ! isCopyReady() )
		{
			copyGraphToContext();
		}
	}


	void copyGraphToContext()
	{

		DisconnectedNodesResult context = getContext();
		// Nodes are copied first so that each edge below can look up its new endpoints through
		// getParentNode.
		TSGraph graph = ((GraphAnalysisInputBase)getInput()).getGraph();
		
		TSGraph newGraph = new TSGraph();

		context.getExtensions().add( graph );
		
		for ( TSNode newNode : (List<TSNode>) graph.nodes() )
		{
			TSNode node = newGraph.addNode();
	
			if ( TSSystem.getDebugLevel() == 3 )
			{
				node.setTag( ((TSGraphObject) newNode ).getTag() );
			}
			
			// Links run both ways: new node to input node, and input node to new node. Edges get
			// the same pairing below.
			context.setLinkNode( node, newNode );
			context.setParentNode( newNode, node );
		}
		
		
		for ( TSEdge secondaryEdge : (List<TSEdge>) graph.edges() )
		{
			TSNode secondaryEdgeNode1 = secondaryEdge.getSourceNode();
			TSNode secondaryEdgeNode2 = secondaryEdge.getTargetNode();
			TSEdge edge = newGraph.addEdge( context.getParentNode( secondaryEdgeNode1 ), context.getParentNode( secondaryEdgeNode2 ) );
			
			context.setSecondaryEdge( edge, secondaryEdge );
			context.setPrimaryEdge( secondaryEdge, edge );
		}

		
		context.removeData( graph );
		context.setGraph( newGraph );
	}


	protected void initResults()
	{
		process();
	}

	
	protected void process()
	{
		runSteps();
	}

	
	protected void finish() { }

	
	protected void restore()
	{
		restoreGraph();
	}

	
	boolean isBidirectional() 
	{
		return true;
	}

	
	TSGraph getGraph()
	{
		return getContext().getGraph();
	}
	
	
	DisconnectedNodesResult getContext() 
	{
		return context;
	}

	
	boolean isCopyReady() 
	{
		return isGraphCopied();
	}
	
	
	void runSteps()
	{
		// Always true here unless a subclass overrides isBidirectional. The order matters: self
		// loops must be cleared before nodes are tested for degree 0.
		if ( isBidirectional() )
		{
			addReverseEdges();
		}
		
		clearFields();
		collectParallelEdges();
		collectIsolatedNodes();
	}

	
	protected void addReverseEdges()
	{
		DisconnectedNodesResult context = getContext();
		
		// The loop walks a copy because it adds edges to the graph it iterates. Reverse edges
		// added here are not revisited.
		for( TSEdge edge: new ArrayList<TSEdge>( getGraph().edges() ) )
		{

			if ( edge.getSourceNode() == edge.getTargetNode() || context.isForward( edge ) )
			{
				continue;
			}

			TSEdge reverseEdge = getGraph().addEdge( edge.getTargetNode(), edge.getSourceNode() );
			// The new reverse edge is marked visited and not forward, and it shares the secondary
			// edge of its source edge. restoreGraph relies on the visited flag to delete it again.
			copyEdgeState( reverseEdge, edge );
		}
	}

	
	protected void copyEdgeState( TSEdge edge1, TSEdge edge2 )
	{
		DisconnectedNodesResult context = getContext();
		
		context.setVisited( edge1, true );
		context.setSecondaryEdge( edge1, context.getSecondaryEdge( edge2 ) );
		context.setForward( edge1, false );
	}
	
	
	void clearFields()
	{
		TSGraph graph = getGraph();
		DisconnectedNodesResult context = getContext();
		
		Iterator iterator = graph.edges().iterator();
		ObjectList list = new ObjectList();
		
		TSEdge edge;
		
		while( iterator.hasNext() )
		{
			edge = (TSEdge)iterator.next();
			
			// self loops are moved to their node's set
			if ( edge.getSourceNode() == edge.getTargetNode() )
			{
				// The loop is stored in its node's set so that restoreGraph can put it back. A
				// node whose only edges were self loops ends with degree 0 and is then taken out
				// by collectIsolatedNodes.
				context.getNodeSet( edge.getSourceNode() ).add( edge );
				list.add( edge );
			}
		}
		
		removeEdges( (List) list );
	}


	void collectParallelEdges()
	{
		List list = new ArrayList();
		
		Iterator iterator = new ArrayList<TSEdge>( getGraph().edges() ).iterator();
		TSEdge edge;
		
		while( iterator.hasNext() )
		{
			// Returns null for an edge already folded into another group or already owning one.
			// Example: edges e1, e2 and e3 all run A to B; e1 is reached first and collects e2 and
			// e3; these two return null later and are removed, while e1 stays.
			edge = collapseParallel( (TSEdge) iterator.next(), isBidirectional() );
			
			if ( edge != null )
			{
				ObjectList group = getContext().getPathEdges( edge );
				collectEdge( edge, group );
				
				list.addAll( group );
			}
		}
		
		removeEdges( list );
	}


	void collectEdge( TSEdge edge, List edgeList )
	{
	}

	
	void visitEdge( TSEdge edge )
	{
	}

	
	void collectIsolatedNodes()
	{
		TSGraph graph = getGraph();
		DisconnectedNodesResult context = getContext();
		
		Iterator iterator = graph.nodes().iterator();
		ObjectList list = context.getNodeList();
		TSNode node;
		
		while( iterator.hasNext() )
		{
			node = (TSNode) iterator.next();
			
			// Nodes are kept in the context's node list, which restoreGraph reads to put them
			// back.
			if ( node.degree() == 0 )
			{
				list.add( node );
			}
		}
	
		removeNodes( list );
	}


	protected void postProcess()
	{
		restore();
	}



	void restoreGraph()
	{
		TSGraph graph = getGraph();
		DisconnectedNodesResult context = getContext();
		
		Iterator iterator = context.getNodeList().iterator();
		TSNode node;
		
		// Nodes go back before edges because the stored self loops and folded edges need their
		// endpoints in the graph.
		while( iterator.hasNext() )
		{
			node = (TSNode) iterator.next();
			graph.insert( node );
		}
		
		iterator = graph.nodes().iterator();

		while( iterator.hasNext() )
		{
			
			Iterator edgeList = context.getNodeSet( (TSNode) iterator.next() ).iterator();
			
			while( edgeList.hasNext() )
			{
				TSEdge edge = (TSEdge) edgeList.next();
				graph.insert( edge );
			}
		}

		List list = new ArrayList();
		iterator = graph.edges().iterator();
		
		while( iterator.hasNext() )
		{
			list.addAll( context.getPathEdges( (TSEdge)iterator.next() ) );
		}

		iterator = list.iterator();
		TSEdge edge;
		
		while( iterator.hasNext() )
		{
			edge = (TSEdge) iterator.next();
			visitEdge( edge );
			graph.insert( edge );
		}

		// A copy is walked because edges are removed during the loop. This deletes the reverse
		// edges added by addReverseEdges.
		Iterator iter = new ArrayList<TSEdge>( graph.edges() ).iterator();
		
		while( iter.hasNext() )
		{
			edge = (TSEdge) iter.next();
			
			if ( context.isVisited( edge ) )
			{
				graph.remove( edge );
			}
		}
	}

	
	private void removeEdges( List list )
	{
		TSGraph graph = getGraph();
		Iterator iterator = list.iterator();
		
		while( iterator.hasNext() )
		{
			graph.remove( (TSEdge) iterator.next() );
		}
	}
	
	
	private void removeNodes( ObjectList list )
	{
		TSGraph graph = getGraph();
		Iterator iterator = list.iterator();
		TSNode node;
		
		while( iterator.hasNext() )
		{
			node = (TSNode) iterator.next();
			graph.remove( node );
		}
	}

	
	TSEdge collapseParallel( TSEdge edge, boolean bidirectional )
	{
		DisconnectedNodesResult context = getContext();
		
		TSEdge edge1 = null;

		// Only an edge that is neither selected nor already a group head starts a group. Edges in
		// that group are marked selected so they never start one.
		if ( ! context.isSelected( edge ) && ( context.getPathEdges( edge).isEmpty() ) )
		{
			edge1 = mapEdge( edge );
			ObjectList list = context.getPathEdges( edge1 );
			TSNode srcNode = edge.getSourceNode();
			TSNode tgtNode = edge.getTargetNode();
			
			for ( TSEdge outEdge : (List<TSEdge>) srcNode.outEdges() )
			{
				if (( outEdge != edge1 )&& ( outEdge.getTargetNode() == tgtNode))
				{
					context.setSelected( outEdge, true );
					list.add( outEdge );
				}
			}

			// In directed mode, edges running from target back to source also join the group.
			if ( ! bidirectional )
			{
				for ( TSEdge inEdge : (List<TSEdge>) srcNode.inEdges() )
				{
					if (( inEdge != edge1 )&& ( inEdge.getSourceNode() == tgtNode ))
					{
						context.setSelected( inEdge, true );
						list.add( inEdge );
					}
				}
			}
		}

		return edge1;
	}

	
	TSEdge mapEdge( TSEdge edge )
	{
		return edge;
	}

	
	DisconnectedNodesResult createContext() 
	{
		return null;
	}

	
	protected void cleanUp()
	{
		// Any Throwable raised while resetting is caught and ignored, so cleanUp never passes an
		// error on.
		try
		{
			getContext().setReturnCode( getContext().getReturnCode() );
			getContext().reset();

			context = null;
		}
		catch ( Throwable t )
		{
		}
	}

	
	/**
	 * Returns the first out-edge of srcNode that ends at tgtNode, or null if there is none.
	 */
	static TSEdge findEdge( TSNode srcNode, TSNode tgtNode )
	{
		TSEdge edge = null;

		Iterator outEdgesIter = srcNode.outEdges().iterator();
		TSEdge outEdge = null;
		
		while( edge == null && outEdgesIter.hasNext() )
		{
			outEdge = (TSEdge) outEdgesIter.next();
			
			if ( outEdge.getTargetNode() == tgtNode )
			{
				edge = outEdge;
			}
		}

		return edge;
	}

	
}
