/*
 * Holds the inputs that PartitionGraphBuilder reads: the source graph, its node groups, the target
 * graph and graph manager it fills, and the parallel-edge flag, which defaults to true.
 */
package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;

import java.util.List;

public class PartitionContext extends LayoutData {
    
    private TSGraph sourceGraph;
    
    private TSGraph targetGraph;
    
    /**
     * Each element is cast to a List of source-graph nodes, and the group sizes must add up to the
     * source graph's node count.
     */
    private List nodeGroups;
    
    private TSGraphManager graphManager;
    
    /**
     * When true, same-pair edges share one copy and self-loops get none; when false, every edge
     * gets its own copy.
     */
    private boolean mergeParallelEdges=true;
    
    
    public PartitionContext() {
        // Starts empty; the builder empties any non-null target graph and manager again before
        // filling them.
        targetGraph = new TSGraph();
        graphManager = new TSGraphManager();
    }
    
    public TSGraph getSourceGraph() {
        return sourceGraph;
    }
    
    /**
     * 
     * @param sourceGraph
     */
    public void setSourceGraph(TSGraph sourceGraph) {
        this.sourceGraph = sourceGraph;
    }
    
    public TSGraph getTargetGraph() {
        return targetGraph;
    }
    
    /**
     * 
     * @param targetGraph
     */
    public void setTargetGraph(TSGraph targetGraph) {
        this.targetGraph = targetGraph;
    }
    
    public TSGraphManager getGraphManager() {
        return graphManager;
    }
    
    /**
     * 
     * @param graphManager
     */
    public void setGraphManager(TSGraphManager graphManager) {
        this.graphManager = graphManager;
    }
    
    public List getNodeGroups() {
        return nodeGroups;
    }
    
    /**
     * 
     * @param nodes
     */
    public void setNodeGroups(List nodes) {
        nodeGroups = nodes;
    }
    
    /**
     * @return the mergeParallelEdges
     */
    public boolean isMergeParallelEdges() {
        return mergeParallelEdges;
    }
    
    /**
     * @param mergeParallelEdges the mergeParallelEdges to set
     */
    public void setMergeParallelEdges(boolean mergeParallelEdges) {
        this.mergeParallelEdges = mergeParallelEdges;
    }
    
}
