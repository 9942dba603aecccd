package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.DepthFirstSearch;
import com.ralrotro.algorithm.layout.internalanalysis.DepthFirstSearchInput;
import com.ralrotro.algorithm.layout.internalanalysis.NodeEdgeIndex;
import com.ralrotro.drawing.RelativeOffset;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This algorithm reverses the direction of any edge whose source node
 * comes after its target node in a depth first ordering of the drawing,
 * runs the nested algorithm, and then restores the reversed edges.
 *
 * <table border=1 width=400><tr><td>
 * <b>Input Type:</b>
 * com.ralrotro.algorithm.layout.util.LayoutContext</td></tr></table>
 * <table border=1 width=400><tr><td>
 * <b>Guarantees:</b></td></tr><tr><td>
 * While the nested algorithm executes, every edge in the given graph
 * points from a lower to a higher depth first index.
 * </td></tr></table>
 *
 */
public class EdgeReverser
    extends RoutingBase
{
    //##################################################################
    // Data
    //##################################################################

    /**
     * The input of the nested algorithm.
     */
    private NestedLayoutInput layoutContext;

    /**
     * Maps each node to an index in its component.
     */
    private Map indexByNode = new HashMap();


    //##################################################################
    // Public Methods
    //##################################################################

    /**
     * Reverses the direction of any edge whose source node comes after
     * its target node, executes the nested algorithm and then restores
     * the reversed edges.
     */
    protected void performLayout()
        throws CloneNotSupportedException
    {
        //
        // Initialize.
        //
        LayoutContext context = (LayoutContext)getInput();
        TSDGraph graph = context.getGraph();
        Algorithm algorithm = context.getAlgorithm();
        // The nested algorithm's input is kept so that reverseEdge can swap the pin indices stored
        // on it.
        layoutContext = (NestedLayoutInput)algorithm.getInput();

        //
        // Generate an index for each node in the current drawing.
        //
        assignLayers(graph, context.getRootNode());

        //
        // Find all reversed arcs.
        //
        List reversedEdges = collectReversedEdges(graph);

        //
        // Execute specified algorithm.
        //
        layoutContext.setGraph(graph);
        // Reversed edges stay reversed while the nested algorithm runs, so it sees each edge going
        // from a lower to a higher index.
        algorithm.execute();

        //
        // Restore reversed edges.
        //
        for (Iterator it = reversedEdges.iterator(); it.hasNext();)
        {
            TSDEdge currentEdge = (TSDEdge)it.next();
            // Reversing again restores the original direction, clipping and pins, together with
            // any bends the nested algorithm set.
            reverseEdge(currentEdge);
        }
    }

    void assignLayers(
        TSDGraph graph,
        TSDNode rootNode
    )
    {
        AnalysisAlgorithm cs = new ConnectedComponentsAlgorithm();

        ConnectedComponentsInput g = new ConnectedComponentsInput(graph);

        cs.setInput(g);
        ConnectedComponentsResult componentCollector =
            new ConnectedComponentsResult();
        cs.setOutput(componentCollector);
        cs.run();

        // Compute the connected components of our graph.
        List componentList = componentCollector.getComponents();
        for (Iterator itor = componentList.iterator(); itor.hasNext();)
        {
            TSDNode hotRootNode;

            List component =
                (List)itor.next();

            // The root node is the prescribed root node; otherwise
            // use the node of maximal degree in the component.
            //
            if ((rootNode != null) && component.contains(rootNode))
            {
                hotRootNode = rootNode;
            }
            else
            {
                // In a component without the given root, the first node with the highest degree
                // wins ties.
                hotRootNode = findMaxDegreeNode(component);
            }

            AnalysisAlgorithm dol = new DepthFirstSearch();

            // Set up to do a depth first ordering of the nodes.
            DepthFirstSearchInput dolInput =
                new DepthFirstSearchInput(graph);
            NodeEdgeIndex dolOutput =
                new NodeEdgeIndex();

            dolInput.setRoots(java.util.Collections.singletonList(hotRootNode));
            // the components are found without regard to edge direction
            dolInput.setUndirected(true);

            dol.setInput(dolInput);
            dol.setOutput(dolOutput);
            dol.run();

            // get the nodes in the component, and assign them
            // indexes according to the index in in the output map of the
            // depth first ordering
            for (Iterator cit = component.iterator(); cit.hasNext();)
            {
                TSDNode node = (TSDNode)cit.next();
                setIndex(node,
                    dolOutput.getNodeIndex(node));
            }
        }
    }

    /**
     * Store the given node-index pair.
     *
     *
     * @param node the node
     * @param index the index of the node
     */
    void setIndex(TSDNode node, int index)
    {
        indexByNode.put(node, new Integer(index));
    }

    /**
     * Get the index corresponding to the given node.
     *
     *
     * @param node the node
     * @return the stored index of the node
     */
    int getIndex(TSNode node)
    {
        // This throws if the node was never indexed, for example a node added after assignLayers.
        return ((Integer)indexByNode.get(node)).intValue();
    }

    TSDNode findMaxDegreeNode(List componentList)
    {
        int maxDegree = -1;
        TSDNode maxNode = null;
        for (Iterator itor = componentList.iterator(); itor.hasNext();)
        {
            TSDNode node = (TSDNode)itor.next();
            if (node.degree() > maxDegree)
            {
                maxNode = node;
                maxDegree = node.degree();
            }
        }
        return maxNode;
    }

    /**
     * Find, reverse and store all reversed edges - those whose source
     * node has a greater index than their target node.
     *
     *
     * @param graph the graph to search
     * @return the reversed edges
     */
    List collectReversedEdges(TSDGraph graph)
    {
        List reversedEdges = new LinkedList();

        //
        // Search for reversed edges - backward cycle edges.
        //
        for (Iterator it = graph.edges().iterator(); it.hasNext();)
        {
            TSDEdge currentEdge = (TSDEdge)it.next();

            TSNode currentSource =
                currentEdge.getSourceNode();
            TSNode currentTarget =
                currentEdge.getTargetNode();

            //
            // Store any reversed edges.
            //
            if (getIndex(currentSource) > getIndex(currentTarget))
            {
                reverseEdge(currentEdge);
                reversedEdges.add(currentEdge);
            }
        }

        return reversedEdges;
    }

    /**
     * Reverse the direction of the given edge.
     *
     *
     * @param targetEdge the edge to reverse
     */
    void reverseEdge(TSDEdge targetEdge)
    {
        // Reverse the direction of the edge and
        // update the edge styles.
        //
        TSConnector edgeSourceConnector =
            targetEdge.getSourceConnector();
        TSConnector edgeTargetConnector =
            targetEdge.getTargetConnector();

        TSDNode sourceNode =
            (TSDNode)targetEdge.getSourceNode();
        TSDNode targetNode =
            (TSDNode)targetEdge.getTargetNode();

        //
        // add all of the existing edge information
        // including bend points and clipping.
        //
        List bendPoints = targetEdge.bendPoints();
        // The bend list is reversed so that the route still runs from the new source to the new
        // target.
        Collections.reverse(bendPoints);

        // The clippings are copied before the retargeting, which could change the edge's current
        // clipping.
        RelativeOffset oldSourceClippingTS =
            new RelativeOffset(targetEdge.getSourceClipping());
        RelativeOffset oldTargetClippingTS =
            new RelativeOffset(targetEdge.getTargetClipping());

        // retarget edges
        //
        targetEdge.setSourceNode(targetNode);
        targetEdge.setTargetNode(sourceNode);
        targetEdge.setSourceConnector(edgeTargetConnector);
        targetEdge.setTargetConnector(edgeSourceConnector);

        // Rerouting comes after the endpoints and connectors are swapped, so the reversed bends
        // match the new ends.
        targetEdge.reroute(bendPoints);

        //
        // restore clipping information
        //
        targetEdge.setSourceClipping(
            oldTargetClippingTS);
        targetEdge.setTargetClipping(
            oldSourceClippingTS);

        // The incoming and outgoing pin indices are swapped so that each pin stays on the same
        // physical end.
        int oldIncomingEdgePinIndex =
            layoutContext.getTargetSideOf(targetEdge);
        layoutContext.setTargetSide(targetEdge,
            layoutContext.getSourceSideOf(
            targetEdge));
        layoutContext.setSourceSide(targetEdge, oldIncomingEdgePinIndex);
    }
}
