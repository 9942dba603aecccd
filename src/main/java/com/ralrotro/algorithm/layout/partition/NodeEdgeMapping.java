package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the two-way links between an original graph, its partition graph and the per-group child
 * graphs. It maps partition nodes to child graphs, original nodes and edges to their copies, and
 * copies back to originals.
 */
public class NodeEdgeMapping {
    

    //Attributes
    private TSGraph rootGraph;
    private TSGraph partitionGraph;
    private TSGraphManager graphManager;
    
    
    /**
     * The node-graph maps and the original-copy maps are filled in pairs by the builder, so each
     * forward entry has a matching reverse entry.
     */
    private Map nodeToGraph=new HashMap();
    
    private Map graphToNode=new HashMap();
    
    private Map  originalToCopyNode=new HashMap();
    
    private Map  copyToOriginalNode=new HashMap();
    
    /**
     * Several copies can map to one original here, but a merged copy edge keeps only the last
     * original written to it.
     */
    private Map  copyToOriginalEdge=new HashMap();
    
    private Map  originalToCopyEdge=new HashMap();
    
    //Accessor Methods
    public TSGraph getRootGraph() {
        return rootGraph;
    }

    /**
     * @param rootGraph The rootGraph to set.
     */
    public void setRootGraph(TSGraph rootGraph) {
        this.rootGraph = rootGraph;
    }

    /**
     * @return Returns the partitionGraph.
     */
    public TSGraph getPartitionGraph() {
        return partitionGraph;
    }

    public TSGraphManager getGraphManager() {
        return graphManager;
    }
    
    /**
     * @param partitionGraph The partitionGraph to set.
     */
    void setPartitionGraph(TSGraph partitionGraph) {
        this.partitionGraph = partitionGraph;
    }

    /**
     * @param graphManager
     */
    void setGraphManager(TSGraphManager graphManager) {
        this.graphManager = graphManager;
    }

    //Find the copied node belong to the graph connected with it.
    public TSNode findConnectedNode(TSGraph graph){
        //if there is node connected to the graph, return that node
        //otherwise return null
        TSNode aNode=null;
        TSNode partitionNode=getNodeOfGraph(graph);
        Iterator edgeIter=partitionNode.inEdges().iterator();
        while(edgeIter.hasNext()&& aNode==null){
            //Select a node from the source
            TSEdge partitionEdge=(TSEdge)edgeIter.next();
            TSEdge edge=getOriginalEdge(partitionEdge);
            aNode=getCopiedNode(edge.getSourceNode());
            // Either end of the original edge may be the one inside this group, so the target end
            // is tried when the source end lies elsewhere.
            if (aNode.getOwnerGraph()!=graph)
                aNode=getCopiedNode(edge.getTargetNode());
        }
        edgeIter=partitionNode.outEdges().iterator();
        while(edgeIter.hasNext()&& aNode==null){
            //Select a node from the source
            TSEdge partitionEdge=(TSEdge)edgeIter.next();
            TSEdge edge=getOriginalEdge(partitionEdge);
            aNode=getCopiedNode(edge.getSourceNode());
            if (aNode.getOwnerGraph()!=graph)
                aNode=getCopiedNode(edge.getTargetNode());
        }
        // Any node found must belong to the requested group graph.
        TSSystem.tsAssert(aNode==null || aNode.getOwnerGraph()==graph);
        return aNode;
    }
    
    public TSGraph getGraphOfNode(TSNode node){
        return (TSGraph)nodeToGraph.get(node);
    }
    
    public void mapNodeToGraph(TSNode node,TSGraph graph){
        nodeToGraph.put(node,graph);    
    }
    
    /**
     * Returns null for a graph that was not created by the builder for a group.
     */
    public TSNode getNodeOfGraph(TSGraph graph){
        return (TSNode)graphToNode.get(graph);
    }
    
    public TSNode getCopiedNode(TSNode partitionNode){
        return (TSNode)originalToCopyNode.get(partitionNode);
    }
    
    public TSNode getOriginalNode(TSNode layoutNode){
        return (TSNode)copyToOriginalNode.get(layoutNode);
    }
    
    //layout graph represent a partition node in the partition graph
    public void mapGraphToNode(TSGraph layoutGraph,TSNode partitionNode){
        graphToNode.put(layoutGraph,partitionNode);
    }
    
    //This mapping copy the original node to the target copy node.
    public void mapOriginalToCopyNode(TSNode originalNode,TSNode targetNode){
        originalToCopyNode.put(originalNode,targetNode);
    }
    
    //For the layout graph, copy the node in the layout graph to the 
    //corresponding node in the original graph
    public void mapCopyToOriginalNode(TSNode targetNode,TSNode originNode){
        copyToOriginalNode.put(targetNode,originNode);
    }

    //Map the edge in the layout graph to the original edge
    public TSEdge getOriginalEdge(TSEdge layoutEdge){
        return (TSEdge)copyToOriginalEdge.get(layoutEdge);
    }
    
    public void mapCopyToOriginalEdge(TSEdge layoutEdge,TSEdge originEdge){
        copyToOriginalEdge.put(layoutEdge,originEdge);
    }

    //Map the edge in the original graph to the copied edge
    public TSEdge   getCopiedEdge(TSEdge partitionEdge){
        return (TSEdge)originalToCopyEdge.get(partitionEdge);
    }

    public void mapOriginalToCopyEdge(TSEdge originEdge,TSEdge partitionEdge){
        originalToCopyEdge.put(originEdge,partitionEdge);
    }

    
}
