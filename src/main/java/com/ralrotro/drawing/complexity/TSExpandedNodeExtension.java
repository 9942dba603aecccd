package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;

/**
 * Stores a node's size, original size and shape from before expansion, so a collapse can restore
 * them.
 */
public class TSExpandedNodeExtension extends TSObject
{
	 /**
	 * The owner of this extension
	 */
	private TSGraphObject owner; // either graph manager or a node

	/**
	 * The pre-expand size
	 */
	private TSSize preExpandSize;
	private TSSize preExpandOriginalSize;
	TSShape preExpandShape;
	
	 /**
	 * Constructor
	 *
	 * @param ownerNode the expanded node
	 * @param ownerGraphManager the owner graph manager
	 */
	public TSExpandedNodeExtension(TSDNode ownerNode,TSDGraphManager ownerGraphManager)
	{
		// The owner is the node when one is given, and otherwise the graph manager.
		if (ownerNode != null)
			owner = ownerNode;
		else
			owner = ownerGraphManager;

        // Without a node the size fields stay null, and the setters and exchangeContents would
        // then throw on copy.
        if (ownerNode != null)
        {
		    preExpandSize = new TSSize();
		    preExpandSize.copy(ownerNode.getLocalSize());
		    preExpandOriginalSize = new TSSize();
		    preExpandOriginalSize.copy(ownerNode.getLocalOriginalSize());
			preExpandShape = ownerNode.getShape();
	 	}
	}
	
	/**
	 * Initialization method
	 */
	public void init()
	{
		owner = null;
	}
	/**
	 * Get the pre-expand size.
	 */
	public TSSize getPreExpandSize()
	{
		return preExpandSize;
	}
	/**
	 * Get the pre-expand original size.
	 */
	public TSSize getPreExpandOriginalSize()
	{
		return preExpandOriginalSize;
	}
	public void setPreExpandOriginalSize(TSSize size)
	{
		if (size != null)
			this.preExpandOriginalSize.copy(size);
	}
	public void setPreExpandSize(TSSize size)
	{
		if (size != null)
			this.preExpandSize.copy(size);
	}

	/**
	 * Get the expanded node.
	 */

	public TSDNode getExpandedNode()
	{
		TSDNode result = null;

		if ((owner != null) && (owner instanceof TSDNode))
			result = (TSDNode)owner;

		return result;
	}

	 /**
	 * Get the owner graph manager of this object.
	 */

	public TSDGraphManager getOwnerGraphManager()
	{
		TSDGraphManager result;

		if ((owner != null) && (owner instanceof TSDGraphManager))
			result = (TSDGraphManager)owner;
		else
			if ((getExpandedNode() != null) && (getExpandedNode().getOwner() != null))
				result = (TSDGraphManager)(getExpandedNode().getOwner().
															getOwner());
			else
				result = null;

		return result;
	}
	/**
     * Exchange contents between the actual node and the values in the extension.
     * Pre-expand size, original size and shape are exchanged.
     * @param swap if false, the node's contents are stored in the extension;
     * if true, they are restored to the node from the extension.
     */

	public void exchangeContents(boolean swap)
	{
		TSDNode expandedNode = getExpandedNode();

    	if(expandedNode != null)
  		{

			if (!swap)
            {
				preExpandSize.copy(expandedNode.getLocalSize());
				preExpandOriginalSize.copy(expandedNode.getLocalOriginalSize());
				
				preExpandShape = expandedNode.getShape();
				// Events are muted while the shape changes and then set back to their earlier
				// state, so listeners see no interim change.
				boolean firingEvents = expandedNode.getOwnerGraph().isFiringEvents();
				expandedNode.getOwnerGraph().setFireEvents(false);
				expandedNode.setShape(null);
				expandedNode.getOwnerGraph().setFireEvents(firingEvents);
			}	

            if(swap)
            {
				// Copies the saved sizes first, so the node does not share the extension's size
				// objects.
				TSConstSize tempGeom = new TSSize(preExpandSize);
				TSConstSize tempGeomOriginal = new TSSize(preExpandOriginalSize);
				expandedNode.setLocalSizeInternal(tempGeom.getWidth(),tempGeom.getHeight());
				expandedNode.setLocalOriginalSize(tempGeomOriginal.getWidth(),tempGeomOriginal.getHeight());
				boolean firingEvents = expandedNode.getOwnerGraph().isFiringEvents();
				expandedNode.getOwnerGraph().setFireEvents(false);
				expandedNode.setShape(this.getPreExpandShape());
				expandedNode.getOwnerGraph().setFireEvents(firingEvents);
            }

        }    
	}

	/**
	 * Get old shape
	 */
	public TSShape getPreExpandShape()
	{
		return preExpandShape;
	}
	/**
	 * Set the old shape.
	 */
	public void setPreExpandShape(TSShape s)
	{
		preExpandShape = s;
	}

	/**
	 * Copy method.
	 *
	 * @param sourceObject the object to copy
	 */
	public void copy(Object sourceObject)
	{
		// Only the sizes are copied; the saved shape and the owner are left as they are.
		TSExpandedNodeExtension source = (TSExpandedNodeExtension)sourceObject;
		setPreExpandOriginalSize(source.getPreExpandOriginalSize());
		setPreExpandSize(source.getPreExpandSize());
	}
	protected String getAttributeString()
	{
		return  "\tpreExpandSize = " +
				getPreExpandSize() + TSSystem.eol +
				"\tpreExpandOriginalSize = " +
				getPreExpandOriginalSize();

	}
}
