/*
 * Splits a graph into components with a two-stack search built on ConstrainedTraversal's
 * depth-first order. On a node's first visit, onNodeVisited pushes it onto a node stack and a root
 * stack. Reaching a node that is still marked pops roots with larger low numbers. When assignOrder
 * finishes the node at the top of the root stack, that node and everything pushed above it form
 * one component. finish maps the components to output nodes, numbers each output node with its
 * component's 1-based index, and builds one edge list per component.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;

public class ComponentOrderTraversal extends ConstrainedTraversal {
    public ComponentOrderTraversal() {
        initialize();
    }

    private void initialize() {
    }

    /**
     * Returns 1 when input is missing and 3 when output is missing. Unlike the parent class, it
     * performs no start-node check.
     */
    protected int validate() {
        int errorCode = 0;
        AnalysisData analysisInput = getInput();
        AnalysisData analysisOutput = getOutput();
        if ( analysisInput == null ) {
            errorCode = 1;
        } else if ( analysisOutput == null ) {
            errorCode = 3;
        }

        return errorCode;
    }

    /**
     * Empties both output lists and sets every node's order number to 0 before a run.
     */
    protected void reset() {
        ComponentInfo componentOutput = (ComponentInfo) getOutput();
        TSGraph tsGraph = componentOutput.getGraph();
        ( componentOutput.getComponents() ).clear();
        ( componentOutput.getEdgeComponents() ).clear();
        if ( tsGraph != null ) {
            List nodeList = tsGraph.nodes();
            for ( Iterator itr = nodeList.iterator(); itr.hasNext();) {
                TSNode tsNode = (TSNode) itr.next();
                componentOutput.setOrderNumber( tsNode, 0 );
            }
        }
    }

    protected void buildIndex() {
    }

    /**
     * The pushes happen before super.onNodeVisited because the parent may call assignOrder at once
     * for a node with no untraversed out edges, and assignOrder must then find the node on top of
     * both stacks.
     */
    void onNodeVisited( TSNode tsNode, TSEdge tsEdge ) {
        ComponentSearchState componentSearchState = (ComponentSearchState) getContext();
        int dfsNumber = 1;
        if ( componentSearchState.getLowNumber( tsNode ) != 0 ) {
            dfsNumber = 0;
        }

        if ( dfsNumber != 0 ) {
            ObjectList tsNodeList = componentSearchState.init();
            tsNodeList.add( 0, tsNode );
            ObjectList rootStack = componentSearchState.getRootStack();
            rootStack.add( 0, tsNode );
            componentSearchState.setMarked( tsNode, true );
        }

        super.onNodeVisited( tsNode, tsEdge );
        // A revisit of a node that is still marked, meaning still on the node stack, merges
        // everything above it. For a path a(1) to b(2) to c(3) with an edge back to a, the root
        // stack [c, b, a] drops c and b because 3 > 1 and 2 > 1, which leaves a as the root.
        if ( dfsNumber == 0 &&
             componentSearchState.isMarked( tsNode ) ) {
            ObjectList rootStack = componentSearchState.getRootStack();
            TSNode topRoot = (TSNode) rootStack.get( 0 );
            int dfsNumber2 = componentSearchState.getLowNumber( tsNode );
            while ( ( topRoot != null ) &&
                    ( componentSearchState.getLowNumber( topRoot ) > dfsNumber2 ) ) {
                rootStack.remove( 0 );
                topRoot = (TSNode) rootStack.get( 0 );
            }
        }
    }

    DisconnectedNodesResult createContext() {
        return new ComponentSearchState();
    }

    /**
     * Runs when the search finishes a node. Only a node that is still the top root closes a
     * component; any other node stays on the node stack for an enclosing root.
     */
    void assignOrder( TSNode tsNode, TSNode tsNode2 ) {
        super.assignOrder( tsNode, tsNode2 );
        ComponentSearchState componentSearchState = (ComponentSearchState) getContext();
        ObjectList rootStack = componentSearchState.getRootStack();
        TSNode topRoot = null;
        if ( rootStack.size() > 0 ) {
            topRoot = (TSNode) rootStack.get( 0 );
        }
        if ( tsNode == topRoot ) {
            // create a new component...
            ObjectList tsNodeList = componentSearchState.init();
            int componentNumber = componentSearchState.getNextComponentNumber();
            ObjectList newComponent = new ObjectList();
            componentSearchState.setNextComponentNumber( componentNumber + 1 );
            TSNode vertexNode = (TSNode) tsNodeList.remove( 0 );
            componentSearchState.setMarked( vertexNode, false );
            newComponent.add( vertexNode );

            // Pops and unmarks nodes until the finishing node itself is removed, so the component
            // holds that node plus everything pushed after it.
            while ( vertexNode != tsNode ) {
                vertexNode = (TSNode) tsNodeList.remove( 0 );
                componentSearchState.setMarked( vertexNode, false );
                newComponent.add( vertexNode );
            }
            rootStack.remove( 0 );
            ObjectList componentList = componentSearchState.getComponentList();
            componentList.add( newComponent );
        }
    }

    /**
     * Components are numbered from 1 in the order they were closed. Every component holds at least
     * one node, so each pass adds exactly one edge list, and edgeComponents stays index-aligned
     * with components.
     */
    protected void finish() {
        ComponentSearchState componentSearchState = (ComponentSearchState) getContext();
        ComponentInfo componentOutput = (ComponentInfo) getOutput();
        componentOutput.setStatus( componentSearchState.getStatus() );
        ObjectList components = (ObjectList) componentOutput.getComponents();
        ObjectList edgeComponents = (ObjectList) componentOutput.getEdgeComponents();
        int index = 0;
        for ( Iterator itrComp = componentSearchState.getComponentList().iterator(); itrComp.hasNext();) {
            ObjectList singleComponent = (ObjectList) itrComp.next();
            index++;
            ObjectList newComponent = new ObjectList();
            for ( Iterator itr = singleComponent.iterator(); itr.hasNext();) {
                TSNode oldNode = (TSNode) itr.next();
                TSNode newNode = componentSearchState.getLinkNode( oldNode );
                newComponent.add( newNode );
                componentOutput.setOrderNumber( newNode, index );
            }
            components.add( newComponent );
            if ( singleComponent.size() > 1 ) {
                ObjectList newEdgeList = removeNodes( singleComponent );
                edgeComponents.add( newEdgeList );
            } else {
                addComponentEdges( singleComponent, edgeComponents );
            }
        }
    }

    /**
     * Temporarily sets the root flag on each member. It then collects the secondary edges of out
     * edges whose target is a member, the secondary edges of their path edges, and those of each
     * node's getNodeSet edges. It clears the flags before returning, so the flag is set only
     * during this call.
     */
    private ObjectList removeNodes( ObjectList component ) {
        Iterator itr = component.iterator();
        ComponentSearchState searchState = (ComponentSearchState) getContext();
        ObjectList newEdges = new ObjectList();
        while ( itr.hasNext() ) {
            TSNode tsNode = (TSNode) itr.next();
            searchState.setRoot( tsNode, true );
        }
        itr = component.iterator();
        while ( itr.hasNext() ) {
            TSNode tsNode = (TSNode) itr.next();
            Iterator itr2 = tsNode.outEdges().iterator();
            while ( itr2.hasNext() ) {
                TSEdge tsEdge = (TSEdge) itr2.next();
                if ( searchState.isRoot( tsEdge.getTargetNode() ) ) {
                    newEdges.add( searchState.getSecondaryEdge( tsEdge ) );
                    Iterator itr3 = searchState.getPathEdges( tsEdge ).iterator();
                    while ( itr3.hasNext() ) {
                        TSEdge tsEdge2 = (TSEdge) itr3.next();
                        newEdges.add( searchState.getSecondaryEdge( tsEdge2 ) );
                    }
                }
            }
            itr2 = ( searchState.getNodeSet( tsNode ) ).iterator();
            while ( itr2.hasNext() ) {
                TSEdge tsEdge = (TSEdge) itr2.next();
                newEdges.add( searchState.getSecondaryEdge( tsEdge ) );
            }
        }
        itr = component.iterator();
        while ( itr.hasNext() ) {
            TSNode tsNode = (TSNode) itr.next();
            searchState.setRoot( tsNode, false );
        }
        return newEdges;
    }

    /**
     * A single-node component contributes the secondary edges of its getNodeSet list, or an empty
     * list, so that the alignment with components is kept.
     */
    private void addComponentEdges( ObjectList component, ObjectList edgeComponents ) {
        if ( component.size() == 1 ) {
            ComponentSearchState searchState = (ComponentSearchState) getContext();
            ObjectList singleSelfEdges = searchState.getNodeSet( (TSNode) component.get( 0 ) );
            if ( singleSelfEdges.size() > 0 ) {
                Iterator itr = singleSelfEdges.iterator();
                ObjectList newEdgeList = new ObjectList();
                while ( itr.hasNext() ) {
                    TSEdge tsEdge = (TSEdge) itr.next();
                    newEdgeList.add( searchState.getSecondaryEdge( tsEdge ) );
                }
                edgeComponents.add( newEdgeList );
            } else {
                edgeComponents.add( new ObjectList() );  // an empty component
            }
        }
    }

    /**
     * Returning true stops runSteps from adding reversed edges, so components follow the edge
     * directions as given.
     */
    boolean isBidirectional() {
        return true;
    }
}
