package com.ralrotro.graph.event;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.event.TSSingleEventData;

/**
 * This class extends {@link com.ralrotro.util.event.TSSingleEventData TSSingleEventData}
 * and provides convenience methods
 * to access information about old and new owner graphs, old and new
 * names, end nodes, child graphs and attribute values.
 */
public class TSGraphChangeEventData
extends TSSingleEventData
{

	/**
	 * Creates a graph change event data object.
	 *
	 * @param source Source of the graph change event.
	 * @param oldObject Object removed (or deleted, etc.) to trigger event.
	 * @param newObject Object inserted or added to trigger event.
	 */
	public TSGraphChangeEventData
	(
		Object source,
		Object oldObject,
		Object newObject
	)
	{
		super( source, oldObject, newObject );
	}

	
	/**
	 * Returns the old owner graph (from which the source of this event was
	 * removed or discarded).
	 * @return <code>null</code> if, for example, the source was inserted.
	 */
	public TSGraph getOldOwnerGraph()
	{
		// A bitwise AND is used, so a combined type such as NODE_REMOVED | NODE_RENAMED still
		// matches; if the old object is not a graph, for example a graph manager, null is
		// returned.
		TSGraph graph = null;
		if( ( ( getType() & TSGraphChangeEvent.ANY_REMOVED ) != 0 
				|| ( getType() & TSGraphChangeEvent.ANY_DISCARDED ) != 0 ) && 
						oldObject instanceof TSGraph )
		{
			graph = ( TSGraph )oldObject;
		}
		return graph;		
	}
	
	/**
	 * Returns the new owner graph (to which the source of this event was
	 * added).
	 * @return <code>null</code> if, for example, the source was removed.
	 */
	public TSGraph getNewOwnerGraph()
	{
		// Only insertions have a new owner; for any other type, or a new object that is not a
		// graph, null is returned.
		TSGraph graph = null;
		if( ( getType() & TSGraphChangeEvent.ANY_INSERTED  ) != 0  && 
								newObject instanceof TSGraph )
		{
			graph = ( TSGraph )newObject;
		}
		return graph;
	}
	
	
	/**
	 * Returns the old owner graph manager (from which the source of this event was
	 * removed).
	 * @return <code>null</code> if, for example, the source was inserted.
	 */
	public TSGraphManager getOldOwnerGraphManager()
	{
		// Unlike the owner graph getters this compares for equality, so a type combining
		// GRAPH_REMOVED with other bits returns null.
		TSGraphManager manager = null;
		if( ( getType() == TSGraphChangeEvent.GRAPH_REMOVED  ||
				getType() == TSGraphChangeEvent.GRAPH_DISCARDED
				) && oldObject instanceof TSGraphManager )
		{
			manager = ( TSGraphManager )oldObject;
		}
		return manager;		
	}
	
	/**
	 * Returns the new owner graph manager (to which the source of this event was
	 * added).
	 * @return <code>null</code> if, for example, the source was removed.
	 */
	public TSGraphManager getNewOwnerGraphManager()
	{
		TSGraphManager manager = null;
		// Equality test: only a type of exactly GRAPH_INSERTED qualifies.
		if( getType() == TSGraphChangeEvent.GRAPH_INSERTED && newObject instanceof TSGraphManager )
		{
			manager = ( TSGraphManager )newObject;
		}
		return manager;
	}
	
	/**
	 * Returns the old name of the graph object from which this event was
	 * triggered, if the event was one of the renaming events.
	 * @return <code>null</code> if the event wasn't a renaming event.
	 */
	public Object getOldName()
	{
		Object o = null;
		// The old object is returned as it is, with no type check, for any of the three rename
		// bits.
		if( ( getType() & TSGraphChangeEvent.ANY_RENAMED ) != 0 )
		{
			o = oldObject;
		}
		return o;
	}
	
	/**
	 * Returns the new name of the graph object from which this event was
	 * triggered, if the event was one of the renaming events.
	 * @return <code>null</code> if the event wasn't a renaming event.
	 */
	public Object getNewName()
	{
		Object o = null;
		if( ( getType() & TSGraphChangeEvent.ANY_RENAMED ) != 0  )
		{
			o = newObject;
		}
		return o;
	}
	
	/**
	 * Gets the old end node of the edge that triggered the end node change
	 *<br>
	 * @return <code>null</code> if the event type is not EDGE_ENDNODE_CHANGED
	 */
	public TSNode getOldEndNode()
	{
		TSNode oldEnd = null;
		// Equality test: a type combining EDGE_ENDNODE_CHANGED with other bits returns null.
		if( getType() == TSGraphChangeEvent.EDGE_ENDNODE_CHANGED && oldObject instanceof TSNode )
		{
			oldEnd = ( TSNode )oldObject;
		}
		return oldEnd;
	}

	/**
	 * Gets the new end node of the edge that triggered the end node change
	 *<br>
	 * @return <code>null</code> if the event type is not EDGE_ENDNODE_CHANGED
	 */
	public TSNode getNewEndNode()
	{
		TSNode newEnd = null;
		if( getType() == TSGraphChangeEvent.EDGE_ENDNODE_CHANGED && newObject instanceof TSNode )
		{
			newEnd = ( TSNode )newObject;
		}
		return newEnd;		
	}
	
	/**
	 * Returns the old child graph of the edge or node that triggered the ASSIGNED/UNASSIGNED event.
	 *<br>
	 * @return <code>null</code> if the event was not a child graph assigned or unassigned event
	 */
	public TSGraph getOldChildGraph()
	{
		TSGraph graph = null;
		// Both assignment and unassignment events are accepted for the old child graph; the new
		// child graph accepts assignment only.
		if( ( ( getType() & TSGraphChangeEvent.ANY_CHILD_GRAPH_ASSIGNED ) != 0 
				|| ( getType() & TSGraphChangeEvent.ANY_CHILD_GRAPH_UNASSIGNED ) != 0 )
						&& oldObject instanceof TSGraph )
		{
			graph = ( TSGraph )oldObject;
		}
		return graph;
	}
	
	/**
	 * Returns the new child graph of the edge or node that triggered the ASSIGNED event.
	 *<br>
	 * @return <code>null</code> if the event was not a child graph assigned event
	 */
	public TSGraph getNewChildGraph()
	{
		TSGraph graph = null;
		// Unassignment events are excluded, so this returns null after a child graph is removed.
		if( ( getType() & TSGraphChangeEvent.ANY_CHILD_GRAPH_ASSIGNED ) != 0 && newObject instanceof TSGraph )
		{
			graph = ( TSGraph )newObject;
		}
		return graph;
	}
	
	/**
	 * Returns the name of the changed attribute (that triggered this event). 
	 *<br>
	 * @return <code>null</code> if the event was not an attribute change event
	 */
	public String getChangedAttributeName()
	{
		String name = null;
		// The name comes from the new pair only; the old pair is read only for the old value.
		if( ( getType() & TSGraphChangeEvent.ANY_ATTRIBUTE_CHANGED) != 0 && newObject instanceof TSNameValuePair )
		{
			name = ( ( TSNameValuePair )newObject ).getName();
		}
		return name;
	}
	
	/**
	 * Returns the new value of the changed attribute.
	 *<br>
	 * @return <code>null</code> if the event was not an attribute change event
	 */
	public Object getChangedAttributeValue()
	{
		Object value = null;
		if( ( getType() & TSGraphChangeEvent.ANY_ATTRIBUTE_CHANGED) != 0 && newObject instanceof TSNameValuePair )
		{
			value = ( ( TSNameValuePair )newObject ).getValue();
		}
		return value;
	}
	
	/**
	 * Returns the old value of the changed attribute.
	 *<br>
	 * @return <code>null</code> if the event was not an attribute change event
	 */
	public Object getOldAttributeValue()
	{
		Object value = null;
		// A stored value of null cannot be told apart from a non-attribute event.
		if( ( getType() & TSGraphChangeEvent.ANY_ATTRIBUTE_CHANGED) != 0 && oldObject instanceof TSNameValuePair )
		{
			value = ( ( TSNameValuePair )oldObject ).getValue();
		}
		return value;
	}

}
