package com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection;

import com.ralrotro.util.TSNoDuplicateList;
import com.ralrotro.util.TSSystem;

import java.util.List;

/**
 * Represents a group of segments in a segment Graph.
 * 
 */
public class SegmentGroup
{
	
	/**
	 * The bundle rank.
	 */
	private int rank;
	
	/**
	 * The position of bundle defined by the order of bundle creation.
	 */
	private int position;
	
	/**
	 * list of nodes contained in the Group.
	 */
	private List nodes = new TSNoDuplicateList();


	/**
	 * Instantiates a new Group.
	 * 
	 * @param rank the rank
	 */
	SegmentGroup(int rank)
	{
		this.rank = rank;
	}


	/**
	 * Adds node to the Group. Does not add it if the Group already contains the node.
	 * 
	 * @param node1 the node1
	 * @return true, if successful
	 */
	public boolean addNode(SegmentNode node1)
	{
		// Duplicates are refused, so re-adding a node during a merge leaves nodeCount unchanged.
		return nodes.add(node1);
	}

	/**
	 * Removes a node from the list of nodes. Asserts that the Group contains the node.
	 * 
	 * @param node1 the node1
	 */
	public void removeNode(SegmentNode node1)
	{
		TSSystem.tsAssert(nodes.contains(node1));
		nodes.remove(node1);
	}


	/**
	 * Returns the list of nodes in the Group.
	 * 
	 * @return the nodes
	 */
	public List getNodes()
	{
		return nodes;
	}


	/**
	 * Returns the number of nodes in among which the segments in the Group are distributed.
	 * 
	 * @return the node count
	 */
	public int nodeCount()
	{
		// This is the sort key of the graph's group set; change it only while the group is out of
		// that set.
		return nodes.size();
	}


	/**
	 * Gets the position of a Group specifying rank corresponding to the order of creation.
	 * 
	 * @return the position
	 */
	public int getPosition()
	{
		return position;
	}


	/**
	 * Sets the position.
	 * 
	 * @param i the new position
	 */
	public void setPosition(int i)
	{
		position = i;
	}
}
