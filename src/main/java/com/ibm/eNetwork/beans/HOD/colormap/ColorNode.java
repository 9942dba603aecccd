package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.gui.HTreeNode;

/**
This is used in a Tree to represent Color Map categories and color entries.

<code>ColorNode</code> is used to construct the color map tree to display the color categories and entries.
The node can be as a category node or terminal entry node.

@see ColorMap
*/
public class ColorNode extends HTreeNode
{
	/** Node type -- the node represents a category */
	public static final int CATEGORY = 0;

	/** Node type -- the node represents an attribute */
	public static final int ATTRIBUTE = 1;

	/** The node type */
	private int type;

	/** The index for the attribute */
	private int index;

	/**
	 * Constructor
	 * @param s The node name
	 * @param type The node type -- CATEGORY, ATTRIBUTE
	 * @param index The index for the attribute node
	 */
	public ColorNode( String s, int type, int index )
	{
		// type is not checked against CATEGORY or ATTRIBUTE, and index is kept as given.
		super(s);
		this.type = type;
		this.index = index;
	}

	/**
	 * Get the node type.
	 * @return The node type -- CATEGORY, ATTRIBUTE
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Get the index.
	 * @return The index associated with this node
	 */
	public int getIndex()
	{
		return index;
	}

}
