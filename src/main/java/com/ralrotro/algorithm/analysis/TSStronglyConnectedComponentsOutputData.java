package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

import java.util.List;

/**
 * This class represents the output data objects for the
 * <CODE>TSStronglyConnectedComponentsAlgorithm</CODE>.
 * which is the result of <I>Strongly Connected Components Algorithm</I>.
 * The result consists of the list of components and
 * the list of edge lists for the components. The edge list at the
 * <I>i</I>-th location corresponds to the component location
 * <I>i</I>.
 * 
 */

public class TSStronglyConnectedComponentsOutputData
		extends TSAlgorithmOutputData {
	
	/**
	 * Return an instance of <CODE>TSNodeAnalysisExtension</CODE>
	 * to assist in supporting the algorithm computations.
	 * 
	 * @param node
	 *            the owner of the extension.
	 */
	TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode node)
	{
		// A DfsNodeExtension gives each output node an orderNumber field, which is used here to
		// hold the component number.
		return new DfsNodeExtension(node, this);
	}
	
	/**
	 * Gets the component number of the given node.
	 * The component number is derived from the
	 * order of the components (the first component is numbered 1 and so on).
	 * 
	 * @param node
	 *            the given node.
	 * @return the component number.
	 */
	
	public int getComponentNumber(TSNode node)
	{
		// Nodes never numbered read 0; the lookup attaches an extension on first access.
		return ((DfsNodeExtension) analysisExtension(node)).orderNumber;
	}
	
	/**
	 * Sets the component number.
	 * 
	 * @param node
	 *            the given node
	 * @param componentNumber
	 *            the new component number.
	 */
	
	void setComponentNumber(TSNode node, int componentNumber)
	{
		((DfsNodeExtension) analysisExtension(node)).orderNumber = componentNumber;
	}
	
	/**
	 * Returns component list. The component list is represented by
	 * a list of linked lists, each of which represents a component. 
	 * A component is the collection of linked <CODE>TSNode</CODE>
	 * instances that lie in the original graph.
	 * 
	 * @return a list of linked lists.
	 */
	
	public List getComponentList()
	{
		// These are the live lists; the algorithm clears and refills them on each run.
		return m_componentList;
	}
	
	/**
	 * Returns a list of edge lists represented by
	 * a list of linked lists, each of which represents the edges in a component. 
	 * A component is the collection of linked <CODE>TSNode</CODE>
	 * instances that lie in the original graph.
	 * 
	 * @return a list of linked lists.
	 */
	
	public List getEdgeComponentList()
	{
		return m_edgeComponentList;
	}
	
	/**
	 * Returns a string indicating all of
	 * the instance data of this algorithm.
	 * 
	 * @return java.lang.String
	 */
	
	protected String getAttributeString()
	{
		// Null checks cover a call made while field initialisation is still in progress.
		int componentListSize = 0;
		int edgeComponentListSize = 0;
		
		if (m_componentList != null)
		{
			componentListSize = m_componentList.size();
		}
		if (m_edgeComponentList != null)
		{
			edgeComponentListSize = m_edgeComponentList.size();
		}
		
		String attrList = "";
		attrList += "\tcomponent list has " + componentListSize + " components"
				+ TSSystem.eol;
		attrList += "\tedge component list has " + edgeComponentListSize
				+ " components";
		return attrList;
	}
	
	/**
	 * Component list as a list of <CODE>TSNode</CODE>
	 * instances that lie in original graph.
	 */
	private ObjectList m_componentList = new ObjectList();
	
	/**
	 * List of edge lists as a list of <CODE>TSEdge</CODE>
	 * instances that lie in original graph.
	 */
	private ObjectList m_edgeComponentList = new ObjectList();
}
