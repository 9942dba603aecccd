/*
 * Shared state for a labeling pass. It keeps graphs in first-added order without duplicates and
 * registers each with the routing pass once. It also maps each graph to its labeling settings and
 * tracks a set of selected graphs, plus the enabled and suppressed flags that
 * OrthogonalLabeler.execute checks.
 */
package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.labeling.GraphLabelingSettings;
import com.ralrotro.algorithm.layout.labeling.LabelingSettings;
import com.ralrotro.algorithm.layout.routing.RoutingPass;
import com.ralrotro.drawing.TSDGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelingState extends RoutingPass {

	private Set visitedGraphs;
	private List graphOrder;
	private Map labelingByGraph;
	private Set selectedGraphs;
	private boolean suppressed;
	/**
	 * Labeling starts enabled and not suppressed, and the constructor also marks the pass active.
	 */
	private boolean enabled = true;
    
	public LabelingState() {
        visitedGraphs = new HashSet();
        graphOrder = new ArrayList();
        labelingByGraph = new HashMap();
        setActive(true);
        selectedGraphs = new HashSet();
        suppressed = false;
    }

    /**
     * The value is read back through a cast to GraphLabelingSettings, so it must be an instance of
     * that type or getGraphLabeling throws ClassCastException.
     */
    public void setGraphLabeling(TSDGraph graph, LabelingSettings labeling) {
		labelingByGraph.put(graph, labeling);
	}
	
	public GraphLabelingSettings getGraphLabeling(TSDGraph graph) {
        return (GraphLabelingSettings) labelingByGraph.get(graph);
    }
	
	public void addGraph(TSDGraph graph) {
		// visitedGraphs guards against duplicates, so a graph enters graphOrder and is passed to
		// registerGraph only on its first add.
		if (!visitedGraphs.contains(graph)){
			graphOrder.add(graph);
			visitedGraphs.add(graph);
			registerGraph(graph);
		}
	}
	
	public void addGraphs(List graphs) {
		for (Iterator iter = graphs.iterator(); iter.hasNext();) {
			addGraph((TSDGraph) iter.next());
		}
	}

	public List getGraphs() {
		// Returns the internal list itself, so any change a caller makes alters the state's graph
		// order.
		return graphOrder;
	}
	
	public void addSelectedGraph(TSDGraph graph){
		// A selected graph is also added to the ordered graph list, so getGraphs always includes
		// the selected graphs.
		addGraph(graph);
		selectedGraphs.add(graph);
	}
	
	public Set getSelectedGraphs(){
		return selectedGraphs;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @param suppressed The suppressed to set.
	 */
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	/**
	 * @return Returns the suppressed.
	 */
	public boolean isSuppressed() {
		return suppressed;
	}
}
