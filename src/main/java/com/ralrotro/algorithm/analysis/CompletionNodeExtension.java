package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

/**
 * This class is an extension attached to nodes
 * that are being searched.
 * 
 */
class CompletionNodeExtension
		extends DfsNodeExtension {
	/**
	 * Basic constructor.
	 */
	
	CompletionNodeExtension(TSNode n, TSPrivateAlgorithmData client)
	{
		super(n, client);
		initFields();
	}
	
	/**
	 * Initialize the all fields to default values.
	 */
	private void initFields()
	{
		// Zero is the starting value for both counters.
		completionNumber = 0;
		firedNumber = 0;
	}
	
	/**
	 * Dump string for all attributes.
	 * 
	 * @return attributes dump.
	 */
	
	String getAttributeString()
	{
		String attrList = super.getAttributeString();
		attrList += TSSystem.eol + "\tcompletion number = " + completionNumber
				+ TSSystem.eol;
		attrList += "\tfiredNumber = " + firedNumber;
		return attrList;
	}
	
	/**
	 * Firing number of the node.
	 */
	int firedNumber;
	
	/**
	 * The completion number of a node.  This is the number in the
	 * order at which the node has been finished.
	 */
	
	int completionNumber;
}
