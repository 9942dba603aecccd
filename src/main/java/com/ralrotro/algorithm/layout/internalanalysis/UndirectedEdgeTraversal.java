/*
 * Holds the search options for a graph: a global undirected flag, an optional start node, a
 * reversed flag and a per-edge flag. The global undirected flag is stored inverted as directed and
 * defaults to directed. The per-edge flag lives in a DirectedEdgeRecord created for each edge.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.ExtensibleGraphObject;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

public class UndirectedEdgeTraversal extends GraphAnalysisInputBase {
    private boolean directed;
    private TSNode startNode;
    private boolean reversed = false;

    public UndirectedEdgeTraversal( TSGraph tsGraph ) {
        super( tsGraph );
        initFields();
    }

    private void initFields() {
        directed = true;
        startNode = null;
    }

    /**
     * Creating a DirectedEdgeRecord here is what lets setEdgeFlag and getEdgeFlag cast the edge
     * data.
     */
    EdgeRecord createEdgeData( TSEdge tsEdge ) {
        return new DirectedEdgeRecord( tsEdge, this );
    }

    boolean supportsUndirected() {
        return true;
    }

    public boolean isUndirected() {
        return ( !directed );
    }

    public void setUndirected( boolean undirected ) {
        directed = !undirected;
    }

    boolean resetFields() {
        return true;
    }

    public TSNode getStartNode() {
        return startNode;
    }

    public void setStartNode( TSNode startNode ) {
        this.startNode = startNode;
    }

    boolean supportsEdgeFlag() {
        return true;
    }

    /**
     * The record stores the opposite of the flag, so true marks the edge undirected.
     */
    public void setEdgeFlag( TSEdge tsEdge, boolean undirectedFlag ) {
        ( (DirectedEdgeRecord) getData( (ExtensibleGraphObject) tsEdge ) ).directed = !undirectedFlag;
    }

    /**
     * Returns true when the edge was marked undirected.
     */
    public boolean getEdgeFlag( TSEdge tsEdge ) {
        return !( (DirectedEdgeRecord) getData( (ExtensibleGraphObject) tsEdge ) ).directed;
    }

    boolean isReversed() {
        return reversed;
    }  // --  UndirectedEdgeTraversal.isReversed()

    public void setReversed( boolean reversedFlag ) {
        this.reversed = reversedFlag;
    }  // --  UndirectedEdgeTraversal.setReversed()

    /**
     * Prints the undirected value by negating directed, and prints an empty tag when there is no
     * start node.
     */
    protected String describe() {
        String startNodeTag = "";
        if ( startNode != null ) {
            startNodeTag = startNode.getTagString();
        }

        return "\t undirected = " + !directed + TSSystem.eol +
               "\t reversed = " + reversed + TSSystem.eol +
               "\tstart node = " + startNodeTag;
    }
}  // --  UndirectedEdgeTraversal
