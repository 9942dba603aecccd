package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contracts each node group of the source graph into one node of the target graph. Each group's
 * nodes are copied into a child graph of the manager, and edges are recorded both ways in a
 * NodeEdgeMapping.
 */
public class PartitionGraphBuilder extends LayoutAlgorithm  {
    
    /**
     * Verify the number of nodes defined in the graph matches
     * the number of nodes defined in the node groups.
     */
    void verifyNodeCount(){
        PartitionContext graphData=(PartitionContext)getInputData();
        List   nodeGroups=graphData.getNodeGroups();
        TSGraph graph=graphData.getSourceGraph();
        // Sums the group sizes. For example, groups of 3 and 2 nodes must match a graph with 5
        // nodes.
        int i=0;
        for(Iterator iter=nodeGroups.iterator();iter.hasNext();){
            i+=((List)iter.next()).size();
        }
        TSSystem.tsAssert(i==graph.numberOfNodes());
    }
    
    /**
     * Contract the nodes into partition nodes
     */
    protected void execute(){
        //verify the nodes
        verifyNodeCount();
        
        PartitionContext graphData=(PartitionContext)getInputData();
        PartitionMappingState algoData=(PartitionMappingState)getOutputData();
        TSGraph graph=graphData.getSourceGraph();
        List   nodeGroups=graphData.getNodeGroups();
        TSGraph targetGraph=graphData.getTargetGraph();
        TSGraphManager newManager=graphData.getGraphManager();
        
        //Create the container for node edge mapping
        NodeEdgeMapping mapping=new NodeEdgeMapping();
        // The mapping records the target graph and manager after they are checked for null, so
        // a replaced null is what it holds.
        algoData.setMapping(mapping);
        mapping.setRootGraph(graph);
        
        if (targetGraph==null){
            targetGraph=new TSGraph();
        } else{
            // An existing target graph and manager are emptied, so nodes and graphs from an
            // earlier build never remain.
            targetGraph.emptyTopology();
        }
        if (newManager==null){
            newManager=new TSGraphManager();
        } else{
            newManager.emptyTopology();
        }
        mapping.setPartitionGraph(targetGraph);
        mapping.setGraphManager(newManager);
        //if the graph has no node at all, just return the empty
        //graph and graph manager
        if (graph.numberOfNodes()==0)
            return;
        
        //build the node to group mapping
        Map nodeToGroup = new HashMap();

        //Use the object hash code to implement the mapping information.
        for(Iterator groupIter=nodeGroups.iterator();groupIter.hasNext();){
            //Create a empty node in the target graph.
            TSNode newNode=targetGraph.addNode();
            //Create a empty graph in the graph manager for the new node.
            TSGraph newGraph=newManager.addGraph();
            mapping.mapGraphToNode(newGraph,newNode);
            mapping.mapNodeToGraph(newNode,newGraph);
            // A node listed in more than one group ends up mapped to the last of them.
            for(Iterator nodeIter=((List)groupIter.next()).iterator();nodeIter.hasNext();){
                nodeToGroup.put(nodeIter.next(),newGraph);
            }
        }

        //copy the nodes of the original graph into the new graph
        for(Iterator nodeIter=graph.nodes().iterator();nodeIter.hasNext();){
            TSNode originalNode=(TSNode)nodeIter.next();
            // Every source node must appear in some group; otherwise the lookup gives null and the
            // next line fails.
            TSGraph targetGroup=(TSGraph)nodeToGroup.get(originalNode);
            TSNode   newNode=targetGroup.addNode();
            
            mapping.mapOriginalToCopyNode(originalNode,newNode);
            mapping.mapCopyToOriginalNode(newNode,originalNode);
        }
         
        //Copy the edges into the graph 
        for(Iterator iter=graph.edges().iterator();iter.hasNext();){
            TSEdge originalEdge=(TSEdge)iter.next();
            TSNode sourceNode=originalEdge.getSourceNode();
            TSNode targetNode=originalEdge.getTargetNode();
            //Fetch the copied nodes for the source and 
            //target of this edge
            sourceNode=mapping.getCopiedNode(sourceNode);
            targetNode=mapping.getCopiedNode(targetNode);
            TSGraph sourceGraph=sourceNode.getOwnerGraph();
            TSGraph targetGraph2=targetNode.getOwnerGraph();
            // Both ends fall in the same group, so the edge is copied inside that group's child
            // graph.
            if (sourceGraph==targetGraph2){
                if (!graphData.isMergeParallelEdges()){
                    TSEdge newEdge=sourceGraph.addEdge(sourceNode,targetNode);
                    mapping.mapOriginalToCopyEdge(originalEdge,newEdge);
                    mapping.mapCopyToOriginalEdge(newEdge,originalEdge);
                } else {
                    // When merging, self-loops are not copied, and such an original edge gets no
                    // entry in the mapping.
                    if (sourceNode==targetNode)
                        continue;
                    List edges=sourceGraph.buildEdgeList(sourceNode,targetNode,true);
                    
                    TSEdge newEdge;
                    // An edge that already exists between the two nodes is reused. Several
                    // original edges then map to one copy, and the reverse map keeps only the last
                    // original.
                    if (edges.size()>0){
                        //Use the first non-self-loop edge as the new edge.
                        newEdge=(TSEdge)edges.get(0);
                    } else {
                        newEdge=sourceGraph.addEdge(sourceNode,targetNode);
                    }
                    
                    mapping.mapOriginalToCopyEdge(originalEdge,newEdge);
                    mapping.mapCopyToOriginalEdge(newEdge,originalEdge);
                }
            } else {
                // The ends fall in different groups, so the edge joins the two partition nodes
                // that stand for those groups in the target graph.
                sourceNode=mapping.getNodeOfGraph(sourceGraph);
                targetNode=mapping.getNodeOfGraph(targetGraph2);
                if (!graphData.isMergeParallelEdges()){
                    TSEdge newEdge=targetGraph.addEdge(sourceNode,targetNode);
                    mapping.mapOriginalToCopyEdge(originalEdge,newEdge);
                    mapping.mapCopyToOriginalEdge(newEdge,originalEdge);
                } else {
                   // Both ends map to the same partition node here, so with merging on, no loop
                   // edge is made.
                   if (sourceNode==targetNode)
                        continue;
                   List edges=targetGraph.buildEdgeList(sourceNode,targetNode,true);
                   TSEdge newEdge;
                   if (edges.size()>0)
                       newEdge=(TSEdge)edges.get(0);
                   else
                       newEdge=targetGraph.addEdge(sourceNode,targetNode);
                   mapping.mapOriginalToCopyEdge(originalEdge,newEdge);
                   mapping.mapCopyToOriginalEdge(newEdge,originalEdge);
                }                
            }
            
        }
    }
    
}
