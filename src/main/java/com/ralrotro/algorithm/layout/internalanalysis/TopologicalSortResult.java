package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains the information returned by the topological sort algorithm.
 *
 *
 */
public class TopologicalSortResult extends AbstractAnalysisResult {

    /**
	 * default constructor.
	 * 
	 */
    public TopologicalSortResult() {
		init();
	}

	/**
	 * initialize values.
	 * 
	 */
    private void init() {
		m_nodeList = new ObjectList();
		m_acyclic = true;
	}

    /**
     * result from the topological sort
     * 
     * @return boolean value representing whether the graph is acyclic
     */
    public boolean isAcyclic() {
		return m_acyclic;
	}

	/**
	 * order number of node in sorted order.
	 * 
	 * @param node
	 * @return order number, or 0 if the node has none
	 */
    public int getOrder(TSNode node) {
		// Nodes with no stored order, including every node after a cyclic run, report 0.
		int returnValue = 0;
		Integer temp = (Integer) (m_orderMap.get(node));
		if (temp != null) {
			returnValue = temp.intValue();
		}
		return returnValue;
	}

    /**
     * set the TSNode's order number, this is its order in the sorted list.
     * 
     * @param node
     * @param value
     */
    void setOrder(TSNode node, int value) {
		m_orderMap.put(node, new Integer(value));
	}

	/**
	 * set the acyclic flag
	 * 
	 * @param value
	 */
    void setAcyclic(boolean value) {
		m_acyclic = value;
	}

	/**
	 * list of nodes sorted in toplogical order.
	 * 
	 * @return sorted nodes
	 */
    public List getNodeList() {
		// The live list is returned; clearResults empties it.
		return m_nodeList;
	}

    /**
     * get rid of all saved values in preparation for new runs
     * 
     */
    void clearResults() {
		// Restores the state of a new result so a run starts from an empty list and map.
		m_acyclic = true;
		m_nodeList.clear();
		m_orderMap.clear();
	}

    /**
     * Description of values.
     * 
     * @return string values
     */
    protected String describe() {
		return (new StringBuffer()).append("\tnode list has ").append(
				m_nodeList != null ? m_nodeList.size() : 0).append(" nodes")
				.append(TSSystem.eol).append("\tacyclic = ").append(m_acyclic)
				.toString();
	}

    /**
     * false if a cycle is found during sort
     * 
     */
    private boolean m_acyclic;

	/**
	 * list of nodes in sorted order.
	 * 
	 */
    private ObjectList m_nodeList;

	/**
	 * Map used for storing order values of nodes.
	 * 
	 */
    private Map m_orderMap = new HashMap();
}
