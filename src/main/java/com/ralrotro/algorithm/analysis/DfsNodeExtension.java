package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

/**
 * This class is an extension attached to nodes
 * that are being searched.
 * 
 */
class DfsNodeExtension
		extends ReflexiveNodeExtension {
	/**
	 * Basic constructor.
	 */
	
	DfsNodeExtension(TSNode n, TSPrivateAlgorithmData client)
	{
		// The order number starts at 0, which the output data reads as "no component".
		super(n, client);
		initFields();
	}
	
	/**
	 * Init all classes to default values.
	 */
	private void initFields()
	{
		counter = 0;
		orderNumber = 0;
		parentNode = (TSNode) null;
	}
	
	/**
	 * Dump string for all attributes.
	 * 
	 * @return attributes dump.
	 */
	
	String getAttributeString()
	{
		String parentNodeString = "";
		if (parentNode != null)
		{
			parentNodeString = ((TSGraphObject) parentNode).getTagString();
		}
		String attrList = super.getAttributeString();
		attrList += TSSystem.eol + "\tcounter = " + counter + TSSystem.eol;
		attrList += "\torderNumber = " + orderNumber + TSSystem.eol;
		attrList += "\tparentNode = " + parentNodeString;
		return attrList;
	}
	
	/**
	 * Counter value.
	 */
	int counter;
	
	/**
	 * Order number of the node.
	 */
	
	int orderNumber;
	
	/**
	 * The parent of this node in the traversal, or null if none.
	 */
	TSNode parentNode;
}
