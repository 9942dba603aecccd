package com.ralrotro.algorithm.layout.routing.constraints;

import java.util.Collections;
import java.util.List;

/**
 * This class provides access to an indexed node list 
 */
public class IndexedNodeList
{
	/**
	 * Returns the node list.
	 */
	public List getNodeList()
	{
		return nodeList;
	}

	/**
	 * Sets the node list.
	 *
	 * @param nodeList A list of data nodes.
	 */
	public void setNodeList( List nodeList )
	{
		this.nodeList = nodeList;
	}

	/**
	 * Returns the index.
	 */
	public int getIndex()
	{
		return index;
	}

	/**
	 * Sets the index.
	 *
	 * @param value The index value.
	 */
	public void setIndex( int value )
	{
		this.index = value;
	}

	// Member variables begin here 

	private List nodeList = Collections.EMPTY_LIST;
	private int index = 0;
}
