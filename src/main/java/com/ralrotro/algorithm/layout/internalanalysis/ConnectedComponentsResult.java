package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.List;

/**
 * The results from connected components analysis
 *
 *
 */
public class ConnectedComponentsResult extends AbstractAnalysisResult {

    /**
     * creates the component data attached to every node.
     * 
     */
    NodeOwnerInfo createNodeData(TSNode node) {
		// Each node's component number is kept in the orderNumber field of its per-node record.
		return new CounterNodeInfo(node, this);
	}

    /**
     * get the node's orderNumber, this is its component number.
     * 
     * @param node
     * @return component number
     */
    public int getComponent(TSNode node) {
		// Reading a node that has no record yet creates one through getData.
		return ((CounterNodeInfo) getData(node)).orderNumber;
	}

    /**
     * set the node's orderNumber, this is its component number.
     * 
     * @param node
     *            value
     */
    void setComponent(TSNode node, int value) {
		((CounterNodeInfo) getData(node)).orderNumber = value;
	}

    /**
     * list of components, each with a list of nodes. Warning. This is an actual
     * list, so it needs to be copied.
     * 
     * @return list of components.
     */
    public List getComponents() {
		// The live list is returned; reset clears it on the next run.
		return m_components;
	}

    /**
     * string description of connected components.
     * 
     * @return connected components text
     */
    protected String describe() {
		return (new StringBuffer()).append("\tcomponent list has ")
				.append(m_components != null ? m_components.size() : 0)
				.append(" components").toString();
	}

    /** list of components, each a list of nodes. */
    private ObjectList m_components;

	/** 
     * Default constructor.
     */
    public ConnectedComponentsResult() {
		m_components = new ObjectList();
	}
}
