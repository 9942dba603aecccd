package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSFindChildParent;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;

import java.util.List;

/**
 * Implements a depth first traversal searching for children or parents of a start node.
 * This class is a helper class for finding the children or parents of a node along
 * viewable edges. See the super class for more information.
 *<p>
 * When traversing the edges, while finding viewable children or parents, we test only 
 * on 'incoming' and 'outgoing' edges (and also on 'disconnected' edges), and, if
 * requested, on intergraph edges.
 */
public class ViewableChildParentFinder extends TSFindChildParent
{
    /**
     * Constructor.
     *
     * @param startNode The node from which the search starts
     * @param potentialAncestors list of nodes passed to the super class
     * @param parentEdgeList list of edges passed to the super class
     * @param flag find flag
     * @param levelCount number of levels to search.
     * @param useViewableClusterSet flag passed to the super class.
     */
    public ViewableChildParentFinder(TSNode startNode, List potentialAncestors,
									 List parentEdgeList, long flag, int levelCount, boolean useViewableClusterSet)
    {
        super(startNode, potentialAncestors, parentEdgeList, flag, levelCount, useViewableClusterSet);
    }


   /**
     * Searches for the parents and/or children from the supplied node.
     * This method is called recursively contingent on the supplied
     * <code>levelCount</code>.
     *
     * @param inEdge Edge that was traversed to reach inNode.
     * @param inNode Node reached by traversing inEdge.
     * @param levelCount Number of levels that should be searched.
     */
    protected void find(TSEdge inEdge, TSNode inNode, long levelCount)
    {
        // a levelCount of -2 is never decremented, so the search
        // is not limited by levels
        if ((levelCount >= 0) || (levelCount == -2))
        {
            // A node is collected only on its first visit, but the edge used to reach it is
            // collected on every arrival.
            if (!inNode.isVisited())
            {
                // set the node as visited
                inNode.setVisited(true);

                // add the node
                collectNode(inNode);
            }

            // add the edge
            collectEdge(inEdge);

            // decrement the level count.
            if (levelCount != -2)
            {
                // Entering a node uses one level; its neighbours are searched with the reduced
                // count.
                --levelCount;
            }
        }

        // Checked again after the decrement. A node entered with levelCount 0 is collected, but
        // its edges are not followed.
        if ((levelCount >= 0) || (levelCount == -2))
        {
            if (findChildren)
            {
                TSDEdge edge;

                for (TSDEdge o : (List<TSDEdge>) inNode.outEdges())
                {
                    edge = o;
                    traverseEdge(inNode, edge, true, levelCount);
                }

                // Disconnected edges are scanned for both children and parents; traverseEdge keeps
                // only those whose source side, for the given direction, is this node.
                for (TSDEdge o : (List<TSDEdge>) inNode.disconnectedEdges())
                {
                    edge = o;
                    traverseEdge(inNode, edge, true, levelCount);
                }
            }

            if (findParents)
            {
                TSDEdge edge;

                for (TSDEdge o : (List<TSDEdge>) inNode.inEdges())
                {
                    edge = o;
                    traverseEdge(inNode, edge, false, levelCount);
                }

                for (TSDEdge o : (List<TSDEdge>) inNode.disconnectedEdges())
                {
                    edge = o;
                    traverseEdge(inNode, edge, false, levelCount);
                }
            }

            // follow the intergraph edges incident to this node
            if (traverseIntergraph)
            {
                // intergraph edges are looked up in the start node's graph manager
                TSGraphManager mgr = startNode.getOwnerGraphManager();

                // Every intergraph edge of the start node's manager is scanned for each visited
                // node, keeping only those with this node at the matching end.
                if (mgr != null && mgr.queryIntergraph() != null)
                {
                    for (TSDEdge edge : (List<TSDEdge>) mgr.intergraphEdges())
                    {
                        if (findChildren && edge.getSourceNode() == inNode)
                        {
                            traverseEdge(inNode, edge, true, levelCount);
                        }
                        if (findParents && edge.getTargetNode() == inNode)
                        {
                            traverseEdge(inNode, edge, false, levelCount);
                        }
                    }
                }
            }
        }
    }


    /**
     * Traverses the given edge from the current node.
     *
     * @param current Node from which the edge was traversed.
     * @param edge Edge traversed from the current node.
     * @param downstream Direction of traversal.
     * @param levelCount Number of levels left in the search.
     */
    protected void traverseEdge(TSNode current, TSDEdge edge, boolean downstream, long levelCount)
    {
        TSNode source;
        TSNode target;

        // For parents, source and target are swapped so the same tests serve both directions.
        if (downstream)
        {
            source = edge.getSourceNode();
            target = edge.getTargetNode();
        }
        else
        {
            source = edge.getTargetNode();
            target = edge.getSourceNode();
        }

	// only viewable edges are traversed
	if (target != null && TSHidingManager.isEdgeViewable(edge) && source == current)
	{
	    // an already visited node in an unlimited search only adds the edge
	    if (target.isVisited() && levelCount == -2)
	    {
	        // In an unlimited search an already visited node only adds the edge, which stops
	        // endless recursion around cycles. Limited searches may re-enter visited nodes, but
	        // the level count bounds them.
	        collectEdge(edge);
	    }
	    else
	    {
	        find(edge, target, levelCount);
	    }
	}
    }
}
