package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * This class is an extension attached to edges that are directed
 * in the search.
 * 
 */
class DirectedEdgeExtension
		extends TSEdgeAnalysisExtension {
	/**
	 * Basic constructor.
	 */
	
	DirectedEdgeExtension(TSEdge e, TSPrivateAlgorithmData client)
	{
		// The directed flag starts true; copyEdgeProperties sets it false for reverse edges.
		super(e, client);
		initDirected();
	}
	
	/**
	 * Init directed flag to default.
	 */
	private void initDirected()
	{
		directed = true;
	}
	
	/**
	 * Dump string for all attributes.
	 * 
	 * @return attributes dump.
	 */
	
	String getAttributeString()
	{
		String attrList = super.getAttributeString();
		attrList += TSSystem.eol + "\tdirected = " + directed;
		return attrList;
	}
	
	/**
	 * Is edge directed.
	 */
	boolean directed;
}
