package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.DecompositionAlgorithm;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/** 
 * An algorithm for decomposing a graph into its components.  Currently, the
 * decomposition recognizes connected components of a graph.
 * <p>
 * Defines the methods to use for performing the component decomposition.
 */
public class ComponentDecomposer extends DecompositionAlgorithm
{
    
    //internal members for processing   
    private TSGraph copiedGraph;
    /**
     * Maps original nodes to copied nodes and back, and copied edges to original edges. The hub
     * node and its edges have no entries, which is why lookups here check for null.
     */
    private Map copyToOriginal;    
    /**
     * Holds the settings' preserveVisited. When false, addHubNode adds a hub node.
     */
    private boolean connectComponents;

    private List componentGraphs;
    private Map copyMapping;
    private List componentNodes;
    private List componentEdges;
    private Set selectedConnectors = null;
    /**
     * Replaced with a new set by each call to decompose, so each run collects only its own copies.
     */
    private Set copiedSelectedConnectors = new HashSet();
    
    /**
     * Constructor for creating the component decomposer.  
     */
    public ComponentDecomposer()
    {
          
    }
    
    
    /**
     * Decomposes the graph of the settings into the separate connected
     * graphs that are found within it, and stores the components, the
     * mapping and the copied selected connectors in the result.
     */
    protected void doDecompose() 
    {
        // Fills the result with the component graphs, the two-way copy mapping and the copied
        // selected connectors.
        DecompositionSettings settings = (DecompositionSettings)getSettings();
        TSDGraph g = settings.getGraph();
        
        // Both fields must be set before decompose: addHubNode reads connectComponents, and
        // copyNode reads selectedConnectors.
        this.connectComponents = settings.isPreserveVisited();
        this.selectedConnectors = settings.getFixedConnectors();
                
        // build a copy of the initial graph since we are interested
        // in only the number of components and their members.
        // use a TSGraph, where isolated nodes and edges should be fine.
        decompose(g);
        
        DecompositionResult result = new DecompositionResult();
        
        result.setMapping(copyMapping);
        result.setComponents(componentGraphs);
        result.setSelectedConnectors(copiedSelectedConnectors);
        
        setResult(result);
    }
    
    private void decompose(TSDGraph graph)
    {
        // decomposed graph components
        componentGraphs = new Vector();
        // Gets two-way entries for every node, connector, connector label, node label, edge and
        // edge label copied into a component.
        copyMapping = new HashMap();
        copiedSelectedConnectors = new HashSet();
        
        copyToTSGraph(graph);

        //reset flags for the nodes and edges of the graph
        copiedGraph.setAllNodesVisited(false);
        copiedGraph.setAllEdgesTraversed(false);

        //get the object manager: the graph manager
        TSGraphManager manager = LayoutUtils.graphManager();
        
        // find each connected component
        for (Iterator iter =
            copiedGraph.nodes().iterator(); iter.hasNext();)
        {
            TSNode v = (TSNode)iter.next();
            // Nodes reached by an earlier search are skipped, so each node ends up in exactly one
            // component.
            if (!v.isVisited())
            {                
                // collect the top component starting at this node
                collectComponent(v);
                // Empty only when the search reached no original node. For an empty input with a
                // hub, the hub alone is found and no graph is created, giving zero components.
                if (!componentNodes.isEmpty())               
                {
                    //copy the nodes and edges into a new graph
                    TSDGraph newGraph = (TSDGraph)manager.addGraph();
                    newGraph.setGeometryChangeNotified(false);
                    componentGraphs.add(newGraph);
                                    
                    //add each node
                    for (Iterator i = componentNodes.iterator(); i.hasNext();)
                    {
                        TSDNode origNode = (TSDNode)i.next();
                        
                        copyNode(newGraph, origNode);
                    }
                         
                    //add each edge, which must be done after the nodes
                    for (Iterator i = componentEdges.iterator(); i.hasNext();)
                    {
                        TSDEdge origEdge = (TSDEdge)i.next();
                        
                        copyEdge(newGraph, origEdge);
                    }
                }
                
            }            
        }        
    }
    
    /**
     * Creates a copy of the graph based on base TSGraph objects, used for
     * the breadth first search when looking for components.  The resulting
     * graph is stored locally so that it can be used for further processing.
     * A map between the original graph objects and the graph objects created
     * in the TSGraph is also stored.
     * 
     * @param graph the original input graph to base the decomposition on.
     */
    protected void copyToTSGraph(TSDGraph graph)
    {             
        copiedGraph = new TSGraph();
        copyToOriginal = new HashMap();    
        
        //add each node
        for (Iterator i = graph.nodes().iterator(); i.hasNext();)
        {
            TSDNode origNode = (TSDNode)i.next();
            
            TSNode cn = copiedGraph.addNode();
            // One map holds both directions; original and copied nodes are distinct objects, so
            // the keys do not collide.
            copyToOriginal.put(origNode, cn);
            copyToOriginal.put(cn, origNode);
        }
             
        //add each edge, which must be done after the nodes; store each in a map
        for (Iterator i = graph.edges().iterator(); i.hasNext();)
        {
            TSDEdge origEdge = (TSDEdge)i.next();
            
            // Works only because every node was added above. An edge to a node outside
            // graph.nodes() would get a null endpoint here.
            TSNode src = (TSNode)copyToOriginal.get(origEdge.getSourceNode());
            TSNode tar = (TSNode)copyToOriginal.get(origEdge.getTargetNode());
            
            TSEdge ce = copiedGraph.addEdge(src, tar);
            
            copyToOriginal.put(ce, origEdge);
        }
                
        // Added last, so the hub can be joined to every node already copied.
        addHubNode(graph);
    }
    
    /**
     * Adds a hub node joined to every other node when the components are
     * not to be kept apart, so that the whole graph forms one component.
     * @param graph the original input graph
     */
    protected void addHubNode(TSDGraph graph)
    {
        //add hub node to connect all components
        if (!connectComponents)
        {
            // Hub edges get no entry in copyToOriginal, so they never reach componentEdges.
            TSNode hub = copiedGraph.addNode();
            for (Iterator i = copiedGraph.nodes().iterator(); i.hasNext();)
            {
                TSNode node = (TSNode)i.next();
                if (node != hub)
                {
                    copiedGraph.addEdge(hub, node);
                }
            }                
        }    
    }
    
    /**
     * Collect a graph component starting from a node.  This is a breadth first
     * search of the nodes of the graph, following edges in both directions.
     * This uses the copiedGraph.
     * 
     * @param startNode the top most node in the newly formed graph component
     */
    private void collectComponent(TSNode startNode)

    {
        // Breadth-first search over the copied graph. The traversed flag records each edge once,
        // even a self-loop that appears in both inEdges and outEdges.
        LinkedList queue = new LinkedList();
        componentNodes = new Vector();
        componentEdges = new Vector();
        
        queue.add(startNode);
        startNode.setVisited(true);
        
        while (!queue.isEmpty()) 
        {
            TSNode v = (TSNode)queue.getFirst();
            queue.removeFirst();

            // process neighbours
            for (Iterator iter =
                v.inEdges().iterator(); iter.hasNext();)
            {
                TSEdge e = (TSEdge)iter.next();                
                if (!e.isTraversed())
                {
                    e.setTraversed(true);
                    
                    TSNode n = e.getSourceNode();
                    // Only a self-loop has v as its source here. In that case the target is v as
                    // well, and it is already visited.
                    if (n == v)
                    {
                        n = e.getTargetNode();
                    }
                    
                    // Null for hub edges, which are followed for connectivity but not copied.
                    TSDEdge oe = (TSDEdge)copyToOriginal.get(e);
                    if (oe != null)
                    {
                        componentEdges.add(oe);
                    }
                    
                    if (!n.isVisited())
                    {
                        n.setVisited(true);
                        queue.add(n);
                    }
                }
            }

            for (Iterator iter = v.outEdges().iterator(); iter.hasNext(); )
            {
                TSEdge e = (TSEdge)iter.next();
                if (!e.isTraversed())
                {
                    e.setTraversed(true);
                    
                    TSNode n = e.getSourceNode();
                    if (n == v)
                    {
                        n = e.getTargetNode();
                    }
                    
                    TSDEdge oe = (TSDEdge)copyToOriginal.get(e);
                    if (oe != null)
                    {
                        componentEdges.add(oe);
                    }
                    
                    if (!n.isVisited())
                    {
                        n.setVisited(true);
                        queue.add(n);
                    }
                }
            }
                
            // Nodes are recorded as they leave the queue, so componentNodes is in breadth-first
            // order. The hub has no original and is left out.
            Object o = copyToOriginal.get(v);
            if (o != null)
            {
                componentNodes.add(o);
            }
        }
    }

    /**
     * Both endpoints must already be in copyMapping. This holds because both ends of an edge fall
     * in the same component and its nodes are copied first.
     */
    private void copyEdge(TSGraph newGraph, TSDEdge edge)
    {
        TSDEdge newEdge = (TSDEdge)newGraph.addEdge((TSDNode)copyMapping.get(edge.getSourceNode()), 
                (TSDNode)copyMapping.get(edge.getTargetNode()));
        
        copyMapping.put(edge, newEdge);
        copyMapping.put(newEdge, edge);

        copyEdgeDetails(edge, newEdge);        
    }

    //copy the node details: its shape, connectors, size, position and labels; edges are copied separately
    private void copyNode(TSGraph newGraph, TSDNode origNode)
    {
        TSDNode newNode = (TSDNode)newGraph.addNode();
        copyMapping.put(origNode, newNode);
        copyMapping.put(newNode, origNode);
       
        newNode.setShape(origNode.getShape());
        
        //connectors
        for (Iterator j = origNode.connectors().iterator(); j.hasNext();)
        {
            TSConnector origConn = (TSConnector)j.next();
            
            TSConnector newConn = newNode.addConnector();
            
            copyMapping.put(origConn, newConn);
            copyMapping.put(newConn, origConn);
            
            newConn.setShape(origConn.getShape());
            
            newConn.setLocalSize(origConn.getLocalSize());
            newConn.setLocalConstantXOffset(origConn.getLocalConstantXOffset());
            newConn.setLocalConstantYOffset(origConn.getLocalConstantYOffset());
            newConn.setProportionalXOffset(origConn.getProportionalXOffset());
            newConn.setProportionalYOffset(origConn.getProportionalYOffset());
            
            //connector labels
            for (Iterator k = origConn.labels().iterator(); k.hasNext();)
            {
                TSConnectorLabel origCL = (TSConnectorLabel)k.next();
                
                TSConnectorLabel newLabel = newConn.addLabel();
                
                copyMapping.put(origCL, newLabel);
                copyMapping.put(newLabel, origCL);
                
                newLabel.setLocalSize(origCL.getLocalSize());
                newLabel.setLocalOffset(origCL.getProportionalOffsetX(), origCL.getProportionalOffsetY(),
                        origCL.getLocalConstantOffsetX(), origCL.getLocalConstantOffsetY());
            }
            
            // Membership is tested on the original connector; the copy is what gets collected.
            if (selectedConnectors != null && selectedConnectors.contains(origConn))
            {
                copiedSelectedConnectors.add(newConn);
            }
        }
        
        //position, size        
        newNode.setLocalWidthInternal(origNode.getLocalWidth());
        newNode.setLocalHeightInternal(origNode.getLocalHeight());
        
        
        if (origNode.isExpanded())
        {
            newNode.setSize(origNode.getSize());
        }
        else
        {
            newNode.setSizeInternal(origNode.getSize());
            newNode.setOriginalSize(origNode.getOriginalSize());
        }
                    
        newNode.setLocalCenterX(origNode.getLocalCenterX());
        newNode.setLocalCenterY(origNode.getLocalCenterY());
                
        //node labels
        for (Iterator j = origNode.labels().iterator(); j.hasNext();)
        {
            TSNodeLabel origLabel = (TSNodeLabel)j.next();
                
            TSNodeLabel newLabel = newNode.addLabel();
                
            copyMapping.put(origLabel, newLabel);
            copyMapping.put(newLabel, origLabel);
            
            newLabel.setLocalSize(origLabel.getLocalSize());
            newLabel.setLocalOffset(origLabel.getProportionalOffsetX(), origLabel.getProportionalOffsetY(),
                    origLabel.getLocalConstantOffsetX(), origLabel.getLocalConstantOffsetY());
        }
    }

    private void copyEdgeDetails(TSDEdge edge, TSDEdge newEdge)
    {

        // An edge without a connector passes null to HashMap.get, which returns null, so the copy
        // also has no connector.
        newEdge.setSourceConnector((TSConnector)copyMapping.get(edge.getSourceConnector()));
        newEdge.setTargetConnector((TSConnector)copyMapping.get(edge.getTargetConnector()));
        
        newEdge.setSourceClipping(edge.getSourceClipping());
        newEdge.setTargetClipping(edge.getTargetClipping());
                
        //clone the edge's path nodes
        int pathIndex = 0;
        // Walks the bends from the source side, appending each one before the target segment, so
        // the copy keeps their order. Example: two bends give two path nodes, in order from source
        // to target.
        int pathCount = edge.numberOfPathNodes();
        
        TSGNode node = (TSGNode)edge.getSourceEdge().getTargetNode();
        while (pathIndex < pathCount)
        {
            pathIndex++;
            TSConstPoint locPoint = node.getLocalCenter();

            newEdge.addLocalPathNode(newEdge.getTargetEdge(), locPoint);
            node = (TSGNode)node.outEdge().getTargetNode();
        }
        
        //edge labels
        for (Iterator e = edge.labels().iterator(); e.hasNext();)
        {
            TSEdgeLabel origLabel = (TSEdgeLabel)e.next();
            
            TSEdgeLabel newLabel = newEdge.addLabel();
            
            copyMapping.put(origLabel, newLabel);
            copyMapping.put(newLabel, origLabel);
            
            newLabel.setLocalSize(origLabel.getLocalSize());
            newLabel.setDistanceFromSource(origLabel.getDistanceFromSource());
            newLabel.setLocalOffset(origLabel.getLocalOffsetX(), origLabel.getLocalOffsetY());
        }        
    }
    
    /**
     * Obtains the copy of the input graph maintained by the algorithm.
     * 
     * @return the copy of the input graph, with a hub node added if the
     * components are not to be kept apart.
     */
    public TSGraph getCopiedGraph()
    {
        // Null until doDecompose has run. Includes the hub node when components are joined.
        return copiedGraph;
    }    

    /**
     * Returns the map used to create the copied graph in this instance.
     * It maps the original nodes to the copied nodes and back, and the
     * copied edges to the original edges.
     * 
     * @return the map between the original input graph and the copied graph.
     */
    public Map getCopyToOriginal()
    {
        // Null until doDecompose has run.
        return copyToOriginal;
    }

}
