package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * This class is an extension attached to nodes
 * that are being searched. This class is the extension for
 * all nodes.
 * 
 */
class ReflexiveNodeExtension
		extends TSNodeAnalysisExtension {
	/**
	 * The copy and original fields both start as this node itself; the algorithm data can repoint
	 * them when a secondary graph copy exists.
	 */
	ReflexiveNodeExtension(TSNode n, TSAlgorithmData client)
	{
		super(n, client);
		initFields();
		copyNode = (TSNode) n;
		originalNode = (TSNode) n;
	}
	
	/**
	 * Init fields to default values.
	 */
	private void initFields()
	{
		// Runs before the constructor assigns the nodes, so those nulls are overwritten at once;
		// the list is always non-null.
		copyNode = null;
		originalNode = null;
		reflexiveEdgeList = new ObjectList();
	}
	
	/**
	 * Dump string for all attributes.
	 * 
	 * @return attributes dump.
	 */
	
	String getAttributeString()
	{
		String copyString = "";
		String originalNodeString = "";
		
		// Tag strings are read only for nodes that are set, so a cleared field prints as empty.
		if (copyNode != null)
		{
			copyString = ((TSGraphObject) copyNode).getTagString();
		}
		if (originalNode != null)
		{
			originalNodeString = ((TSGraphObject) originalNode).getTagString();
		}
		
		int rElistSize = 0;
		if (reflexiveEdgeList != null)
		{
			rElistSize = reflexiveEdgeList.size();
		}
		
		String attrList = super.getAttributeString();
		attrList += TSSystem.eol + "\treflexive edge list has " + rElistSize
				+ " elements" + TSSystem.eol;
		attrList += "\tcopyNode = " + copyString + TSSystem.eol;
		attrList += "\toriginalNode = " + originalNodeString;
		return attrList;
	}
	
	/**
	 * A copy of original node in secondary graph.
	 */
	TSNode copyNode;
	
	/**
	 * An original node that this copy is made from.
	 */
	TSNode originalNode;
	
	/**
	 * A linked list of reflexive edges corresponding to a node.
	 */
	ObjectList reflexiveEdgeList;
}
