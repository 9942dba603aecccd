package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * List of pairs of source and target <code>TSConnector</code> objects for a set of edges.
 * <br><br>
 * 
 *
 */
public class ConnectorPairs extends Copyable 
{
    /**
     * Both lists are kept as given; the two setters do not check that their lengths match.
     */
    private List sources;
    private List targets;
    
    
    /**
     * Returns the list of source <code>TSConnector</code> objects of edges.
     *
     * @return List the list of source <code>TSConnector</code> objects of edges.
     */
    public List getSources() {
        return sources;
    }
    
    
    /**
     * Sets the list of source <code>TSConnector</code> objects of edges.
     *
     * @param sources the list of source <code>TSConnector</code> objects.
     */
    public void setSources(List sources) {
        this.sources = sources;
    }
    
    
    /**
     * Returns the list of target <code>TSConnector</code> objects of edges.
     *
     * @return List the list of target <code>TSConnector</code> objects of edges.
     */
    public List getTargets() {
        return targets;
    }
    
    
    /**
     * Sets the list of target <code>TSConnector</code> objects of edges.
     *
     * @param targets the list of target <code>TSConnector</code> objects.
     */
    public void setTargets(List targets) {
        this.targets = targets;
    }
}
