package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSGraph;

/**
 * This class represents the input data objects for the
 * <CODE>TSStronglyConnectedComponentsAlgorithm</CODE>.
 * 
 */
public class TSStronglyConnectedComponentsInputData
		extends TSAlgorithmInputData {
	
	/**
	 * Basic constructor.
	 * 
	 * @param graph
	 *            The graph for which the strongly connected components are
	 *            determined.
	 */
	
	public TSStronglyConnectedComponentsInputData(TSGraph graph)
	{
		// The graph passed in is the one the analysis runs on; no other input is held.
		super(graph);
		init();
	}
	
	/**
	 * Init data members.
	 */
	private void init()
	{
	}
	
	/**
	 * Returns a string indicating all of
	 * the instance data of this algorithm.
	 * 
	 * @return java.lang.String
	 */
	
	protected String getAttributeString()
	{
		// No input attributes beyond the graph, so the dump is empty.
		String attrList = "";
		attrList += "";
		return attrList;
	}
}
