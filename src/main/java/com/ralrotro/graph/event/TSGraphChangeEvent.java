package com.ralrotro.graph.event;

import com.ralrotro.util.event.TSEvent;

/**
 * This class represents events sent by graphs in the case of insertions,
 * removals or discards of graphs, nodes, or edges, the change of names
 * associated with them, the change of edge end nodes, the assignment of
 * child graphs and the change of attribute values.
 *
 * <p>
 * The event types are represented as bit masks that may be OR'ed
 * together to form a single event type.
 *
 * @see com.ralrotro.util.event.TSEvent
 */
public class TSGraphChangeEvent extends TSEvent
{

	// bitmasks for getting event type
	/**
	 * Indicates that a graph has been inserted.
	 */
	public static final long GRAPH_INSERTED = 0x1;
	
	/**
	 * Indicates that a node has been inserted.
	 */
	public static final long NODE_INSERTED = 0x2;
	
	/**
	 * Indicates that an edge has been inserted.
	 */
	public static final long EDGE_INSERTED = 0x4;
	
	/**
	 * Indicates that a graph has been removed.
	 */
	public static final long GRAPH_REMOVED = 0x8;
	
	/**
	 * Indicates that a node has been removed.
	 */
	public static final long NODE_REMOVED = 0x10;
	
	/**
	 * Indicates that an edge has been removed.
	 */
	public static final long EDGE_REMOVED = 0x20;

	/**
	 * Indicates that a graph has been discarded.
	 */
	public static final long GRAPH_DISCARDED = 0x40;
	
	/**
	 * Indicates that a node has been discarded.
	 */
	public static final long NODE_DISCARDED = 0x80;
	
	/**
	 * Indicates that an edge has been discarded.
	 */
	public static final long EDGE_DISCARDED = 0x100;
	
	/**
	 * Indicates that a graph has been renamed.
	 */
	public static final long GRAPH_RENAMED = 0x200;
	
	/**
	 * Indicates that a node has been renamed.
	 */
	public static final long NODE_RENAMED = 0x400;
	
	/**
	 * Indicates that an edge has been renamed.
	 */
	public static final long EDGE_RENAMED = 0x800;
	
	/**
	 * Indicates that an edge's end node has changed.
	 */
	public static final long EDGE_ENDNODE_CHANGED = 0x1000;
	
	/**
	 * Indicates that a node has a new child graph assigned.
	 */
	public static final long CHILD_GRAPH_ASSIGNED_TO_NODE = 0x2000;
	
	/**
	 * Indicates that an edge has a new child graph assigned.
	 */
	public static final long CHILD_GRAPH_ASSIGNED_TO_EDGE = 0x4000;
	
	/**
	 * Indicates that a node has had its child graph removed.
	 */
	public static final long CHILD_GRAPH_UNASSIGNED_FROM_NODE = 0x8000;
	
	/**
	 * Indicates that an edge has had its child graph removed.
	 */
	public static final long CHILD_GRAPH_UNASSIGNED_FROM_EDGE = 0x10000;
	
	/**
	 * Indicates that a graph's attribute values have changed.
	 */
	public static final long GRAPH_ATTRIBUTE_CHANGED = 0x20000;
	
	/**
	 * Indicates that a node's attribute values have changed.
	 */
	public static final long NODE_ATTRIBUTE_CHANGED = 0x40000;
	
	/**
	 * Indicates that an edge's attribute values have changed.
	 */
	public static final long EDGE_ATTRIBUTE_CHANGED = 0x80000;
	
	/**
	 * Each single-type constant is a distinct bit from 0x1 to 0x80000, so these unions can be
	 * tested with a bitwise AND; here 0x1 | 0x2 | 0x4 = 0x7.
	 */
	public static final long ANY_INSERTED = GRAPH_INSERTED | NODE_INSERTED | EDGE_INSERTED;
	
	/**
	 * 0x8 | 0x10 | 0x20 = 0x38.
	 */
	public static final long ANY_REMOVED = GRAPH_REMOVED | NODE_REMOVED | EDGE_REMOVED;
	
	/**
	 * 0x40 | 0x80 | 0x100 = 0x1C0; TSEventManager subscribes its discard listener with this mask.
	 */
	public static final long ANY_DISCARDED = GRAPH_DISCARDED | NODE_DISCARDED | EDGE_DISCARDED;
	
	/**
	 * 0x200 | 0x400 | 0x800 = 0xE00.
	 */
	public static final long ANY_RENAMED = GRAPH_RENAMED | NODE_RENAMED | EDGE_RENAMED;
	
	/**
	 * 0x2000 | 0x4000 = 0x6000.
	 */
	public static final long ANY_CHILD_GRAPH_ASSIGNED = CHILD_GRAPH_ASSIGNED_TO_NODE | 
														CHILD_GRAPH_ASSIGNED_TO_EDGE;
														
	/**
	 * 0x8000 | 0x10000 = 0x18000.
	 */
	public static final long ANY_CHILD_GRAPH_UNASSIGNED = CHILD_GRAPH_UNASSIGNED_FROM_NODE
														| CHILD_GRAPH_UNASSIGNED_FROM_EDGE;
														
	/**
	 * 0x20000 | 0x40000 | 0x80000 = 0xE0000.
	 */
	public static final long ANY_ATTRIBUTE_CHANGED = GRAPH_ATTRIBUTE_CHANGED
													| NODE_ATTRIBUTE_CHANGED
													| EDGE_ATTRIBUTE_CHANGED;
													
	/**
	 * Graphs have no end node or child graph bits, so this group covers five types.
	 */
	public static final long ANY_GRAPH = GRAPH_INSERTED | GRAPH_REMOVED | GRAPH_DISCARDED
											| GRAPH_RENAMED | GRAPH_ATTRIBUTE_CHANGED;
											
	/**
	 * The node group leaves out EDGE_ENDNODE_CHANGED.
	 */
	public static final long ANY_NODE = NODE_INSERTED | NODE_REMOVED | NODE_DISCARDED
											| NODE_RENAMED | CHILD_GRAPH_ASSIGNED_TO_NODE
											| CHILD_GRAPH_UNASSIGNED_FROM_NODE | NODE_ATTRIBUTE_CHANGED;
	
	/**
	 * Only the edge group holds EDGE_ENDNODE_CHANGED. A new type needs the next free bit,
	 * 0x100000, and must be added to the matching ANY_ masks, or mask-based listeners will not see
	 * it.
	 */
	public static final long ANY_EDGE = EDGE_INSERTED | EDGE_REMOVED | EDGE_DISCARDED 
											| EDGE_RENAMED | EDGE_ENDNODE_CHANGED 
											| CHILD_GRAPH_ASSIGNED_TO_EDGE 
											| CHILD_GRAPH_UNASSIGNED_FROM_EDGE 
											| EDGE_ATTRIBUTE_CHANGED;

	/**
	 * Initializes this graph change event.
	 *
	 * @param eventType Type of the event.
	 * @param data Data associated with the event, that describes which
	 *    graph object was involved in the change event.
	 */
	public TSGraphChangeEvent
	(
				long eventType,
				TSGraphChangeEventData data				
	) 
	{
		// The type is kept as a bit mask and may combine several of the constants above.
		super( eventType, data );
	}

	
}
