package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

/**
 * This class is an extension attached to nodes
 * that are being searched.
 * 
 */
class NodeVisitState
		extends CompletionNodeExtension {
	/**
	 * Basic constructor.
	 */
	
	NodeVisitState(TSNode n, AnalysisData client)
	{
		// Both flags start false for every new node extension.
		super(n, client);
		initFields();
	}
	
	/**
	 * Init fields to default values.
	 */
	private void initFields()
	{
		inUnfinished = false;
		touched = false;
	}
	
	/**
	 * Dump string for all attributes.
	 * 
	 * @return attributes dump.
	 */
	
	String getAttributeString()
	{
		String attrList = super.getAttributeString();
		attrList += TSSystem.eol + "\tinUnfinished = " + inUnfinished
				+ TSSystem.eol;
		attrList += "\ttouched = " + touched;
		return attrList;
	}
	
	/**
	 * Is node in unfinished list.
	 */
	boolean inUnfinished;
	
	/**
	 * Is node touched.
	 */
	boolean touched;
}
