package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.Set;

/**
 * Input settings for {@link com.ralrotro.algorithm.layout.ComponentDecomposer ComponentDecomposer},
 * containing the graph to process (mandatory) and a collection of options that
 * control the decomposition of components.
 */
public class DecompositionSettings extends LayoutData
{    
    /**
     * True keeps components apart. False makes ComponentDecomposer add a hub node, giving a single
     * component.
     */
    private boolean preserveVisited = true;
    /**
     * The setter accepts null, and ComponentDecomposer treats null as no connectors.
     */
    private Set fixedConnectors = Collections.EMPTY_SET;

    /**
     * Default constructor.
     */
    public DecompositionSettings()
    {
        
    }
    
    /**
     * Constuctor that takes the graph to decompose.
     * 
     * @param graph the input graph which is to be decomposed.
     */
    public DecompositionSettings(TSDGraph graph)
    {
        setGraph(graph);
    }
    
    /**
     * Specifies whether the components of the graph are kept apart
     * (<tt>true</tt>, the default) or joined through a hub node so that
     * the whole graph is handled as a single component (<tt>false</tt>).
     * 
     * @return <tt>true</tt> if the components are kept apart.
     */
    public boolean isPreserveVisited()
    {
        return preserveVisited;
    }

    /**
     * Read once at the start of ComponentDecomposer.doDecompose.
     */
    public void setPreserveVisited(boolean preserveVisited)
    {
        this.preserveVisited = preserveVisited;
    }
    
    /**
     * Set the connectors whose copies in the components are to be reported
     * as the selected connectors of the result.
     */
    public void setFixedConnectors(Set fixedConnectors)
    {
        this.fixedConnectors = fixedConnectors;
    }

    /**
     * Package-private, so only ComponentDecomposer and its package read it.
     */
    Set getFixedConnectors()
    {
        return fixedConnectors;
    }
}
