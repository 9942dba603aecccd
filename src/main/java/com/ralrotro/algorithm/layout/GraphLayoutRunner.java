package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.AlgorithmRunner;
import com.ralrotro.algorithm.layout.util.ComponentLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.ComponentLayoutSettings;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/** 
 * A convenience class used to run a layout algorithm on a graph that could be 
 * disconnected and have separate components.  If the graph is disconnected, then
 * the graph is decomposed into its components and the algorithm is executed 
 * on each component.
 *               
 */
public class GraphLayoutRunner
{        
    //the graph to process
    private TSDGraph graph;   
    //the connected subgraphs, when the graph is processed for connectivity
    private List components;
    //the mapping from the original graph's entities to the component entities
    private Map nodeMapping;  
    
    //the bounds of the components
    private TSRect bounds[];
            
    //whether to split components, that is make unconnected chunks of the graph
    //handled separately (true) or treat the whole graph as a single connected 
    //component
    private boolean splitComponents = true;
            
    //properties used by the layout algorithms
    private double scale = 1;
    /**
     * These defaults apply unless a setter is called before applyLayout.
     */
    private double nodeGap = 20;
    private double edgeGapRatio = 0.3;
    private double edgeGap = 20;
    private double edgeTolerance = .1;
    private boolean compactNodes = true;
    private boolean alignNodes = true;
            
    /**
     * Passed as-is to the component layout settings.
     */
    private boolean pinnedLayout = false;
    
    /**
     * Stays null unless setFixedConnectors is called. The decomposer treats a null set as having
     * no connectors to collect.
     */
    private Set fixedConnectors = null;
    
    private Set resultConnectors = null;
         
    /**
     * Constructor.
     */
    public GraphLayoutRunner()
    {            
    }
                
    /**
     * Set the graph to process for its layout.
     * 
     * @param g The graph to process.
     */
    public void setGraph(TSDGraph g)
    {
        graph = g;
    }

    /**
     * Decomposes the graph into its components.  Before calling this
     * method, call setGraph to set the graph to process and call
     * any of the set methods for setting the options for 
     * configuring the layout.  This method does not apply the 
     * layout results; that is done when applyLayout is called.
     * 
     * @throws CloneNotSupportedException whenever an error occurs in 
     * using the algorithms.
     */
    public void runLayout() throws CloneNotSupportedException
    {               
        // setGraph must have been called first; the graph is read here. Subclasses can replace the
        // settings and the decomposer through createSettings and createDecomposer.
        DecompositionSettings s = createSettings(graph);
        // With false, the decomposer joins every node through a hub node, so the whole graph comes
        // back as one component.
        s.setPreserveVisited(splitComponents);
        // This replaces the settings' default empty set, including with null.
        s.setFixedConnectors(fixedConnectors);
        ComponentDecomposer cd = createDecomposer();       
        cd.setInput(s);
        cd.execute();    

        DecompositionResult result = (DecompositionResult)cd.getResult();
        
        components = result.getComponents();
        nodeMapping = result.getMapping();
        // These are copies in the component graphs, not the connectors passed to
        // setFixedConnectors.
        resultConnectors = result.getSelectedConnectors();
        
        //store a copy of the bounds of each component
        bounds = new TSRect[components.size()];
        
        // bounds[k] belongs to the k-th graph in components, in list order.
        int index = 0;
        for (Iterator i = components.iterator(); i.hasNext();)
        {
            TSDGraph clusteredGraph = (TSDGraph)i.next();
                                    
            //get a copy!
            bounds[index++] = new TSRect(clusteredGraph.getBounds());            
        }
        
    }
    
    /**
     * Get the list of components that were generated when this class
     * ran its internal algorithm as part of initialization.
     * 
     * @return the components of the graph.
     */
    public List getComponents()
    {
        return components;
    }
    
    /**
     * Get the copies of the fixed connectors in the components.
     * 
     * @return the connectors of the components that correspond to the fixed
     * connectors.
     */
    public Set getResultConnectors()
    {
        return resultConnectors;
    }
    
    /**
     * Set the connectors whose copies in the components are to be collected
     * as the result connectors.
     * 
     * @param fixedConnectors the connectors of the original graph.
     */
    public void setFixedConnectors(Set fixedConnectors)
    {
        this.fixedConnectors = fixedConnectors;
    }
    
    /**
     * Runs the component layout on the components found by runLayout and
     * applies the results to the original graph through the mapping between
     * the original graph and the components.
     */
    public void applyLayout() throws CloneNotSupportedException
    {
        //now position each one
       ComponentLayoutSettings s = new ComponentLayoutSettings();

       // runLayout must have run first. Components, bounds and nodeMapping are null until then.
       s.setGraph(graph);

       //process components
       s.setScale(0);
       // Example: scale 2 passes 0.5. A scale of 0 passes 0 instead of the Infinity that 1 / 0.0
       // would give.
       if (scale != 0)
       {
           s.setScale(1 / scale);
       }

       s.setAlignNodes(alignNodes);
       s.setNodeGap(nodeGap);
       s.setEdgeGapRatio(edgeGapRatio);
       s.setPinnedLayout(pinnedLayout);
       s.setCompactNodes(compactNodes);
       s.setEdgeGap(edgeGap);
       s.setEdgeTolerance(edgeTolerance);

       s.setBounds(bounds);
       s.setComponents(components);

       AlgorithmRunner alg = new ComponentLayoutAlgorithm();
       alg.setInput(s);
       alg.execute();

       //apply results
       MappingResult mappingResult = new MappingResult();
       mappingResult.setGraph(graph);
       mappingResult.setMapping(nodeMapping);
       AlgorithmRunner ar = new MappingApplier();
       ar.setInput(mappingResult);
       ar.execute();
        
    }
    
    /**
     *  Maps the original graph objects to the components generated
     *  when the layout takes place.  The objects in the input list
     *  need to be in the original graph:  the objects of this graph
     *  are mapped to the components that were generated to perform
     *  layout.
     *  
     *  @param original the list of original objects in the graph.
     *  @return the list of objects in the components that were 
     *  created for the layout (a component for each connected subgraph);
     *  objects without a mapping are left out.
     */
    public List mapObjects(List original)
    {
        // The output follows the input order and skips objects without a mapping, so it can be
        // shorter than the input.
        List mapped = new Vector();
                
        for (Iterator i = original.iterator(); i.hasNext();)
        {
            Object o = i.next();
            
            // The mapping holds both directions, so a component object passed in comes back as its
            // original.
            Object nm = nodeMapping.get(o);
            if (nm != null)
            {
                mapped.add(nm);
            }
        }
        
        return mapped;
    }
    
    /**
     * Returns null for an object with no mapping. Fails if runLayout has not been called, because
     * nodeMapping is then null.
     */
    public TSGraphObject mapObject(TSGraphObject original)
    {
        return (TSGraphObject)nodeMapping.get(original);
    }
    
    /**
     * Create the component decomposer: this allows for easier
     * overriding to use factory calls.
     * 
     * @return the component decomposer to use for removing components.
     */
    protected ComponentDecomposer createDecomposer() 
    {
        // runLayout calls this once per run.
        return new ComponentDecomposer();
    }
    
    /**
     * Create the settings used to by the component decomposer.
     * 
     * @param graph the graph to be decomposed.
     * 
     * @return the settings instance created.
     */
    protected DecompositionSettings createSettings(TSDGraph graph)
    {
        // runLayout calls this with the graph given to setGraph.
        return new DecompositionSettings(graph);
    }
    
    /**
     * Set splitting up of disconnected graphs into separate components.  Setting
     * this as true means that the graph will be split up into components.  If
     * this is set as false, then the entire graph is handled as one component, 
     * even if it is disconnected.
     * 
     * @param split true means to split components, false will process the entire
     * graph as if it were one component, whether it is or not.
     */
    public void setSplitComponents(boolean split)
    {
        splitComponents = split;
    }
    
    /**
     * Set the pinned layout option passed to the component layout.
     * 
     * @param pinned the pinned layout option.
     */
    public void setPinnedLayout(boolean pinned)
    {
        pinnedLayout = pinned;
    }
    
    /**
     * Set whether the component layout compacts the nodes.
     * 
     * @param compact true means to compact the graph.
     */
    public void setCompactNodes(boolean compact)
    {
        compactNodes = compact;
    }
    /**
     * Set whether the component layout aligns the nodes.
     * 
     * @param align true means to align nodes.
     */
    public void setAlignNodes(boolean align)
    {
        alignNodes = align;
    }    
    
    /**
     * Set the scaling factor to use for the algorithm.  The component layout
     * receives its reciprocal, or 0 when the scale is 0.
     * 
     * @param scale the factor for sizing the graph for the layout.
     */
    public void setScale(double scale)
    {
        this.scale = scale;
    }
    
    /**
     * Set the amount of gap to use around edges when laying out the components.
     * 
     * @param gap the gap around edges.
     */
    public void setEdgeGap(double gap)
    {
        this.edgeGap = gap;
    }
    
    
    /**
     * Set the edge tolerance to use when laying out the components.
     * 
     * @param tolerance the edge tolerance. 
     */
    public void setEdgeTolerance(double tolerance)
    {
        this.edgeTolerance = tolerance;
    }
    
    
    /**
     * Set the gap to use around nodes when laying out the components.
     * 
     * @param gap the gap around nodes.
     */
    public void setNodeGap(double gap)
    {
        this.nodeGap = gap;
    }
    
    /**
     * Set ratio of node gap to the edge gap used in the layout.
     * 
     * @param gap the ratio used for sizing the gap for the layout.
     */
    public void setEdgeGapRatio(double gap)
    {
        this.edgeGapRatio = gap;
    }
    
    /**
     * Obtain the original input graph.
     * 
     * @return the graph that was provided.
     */
    protected TSDGraph getGraph()
    {
        return graph;
    }
    
    /**
     * Obtain the node mapping generated when laying out the graphs.
     * @return the node mapping generated when laying out the graphs.
     */
    protected Map getNodeMapping()
    {
        return nodeMapping;
    }
    
}
