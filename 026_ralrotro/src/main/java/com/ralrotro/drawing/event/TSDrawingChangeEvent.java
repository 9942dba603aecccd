package com.ralrotro.drawing.event;

import com.ralrotro.util.event.TSEvent;

/**
 * A drawing change event. This class captures
 * an event that has changed the look or layout of a drawing.
 *
 */
public class TSDrawingChangeEvent extends TSEvent {
    /**
     * The flag for a main display graph change.
     */
    public static final long MAIN_DISPLAY_GRAPH_CHANGED = 1L;    // 00000000000000000000000000000000000000000000000000000000000000000001

    /**
     * The flag for a label insertion.
     */
    public static final long LABEL_INSERTED = MAIN_DISPLAY_GRAPH_CHANGED << 1;    // 00000000000000000000000000000000000000000000000000000000000000000010

    /**
     * The flag for a bend insertion.
     */
    public static final long BEND_INSERTED = LABEL_INSERTED << 1;    // 00000000000000000000000000000000000000000000000000000000000000000100

    /**
     * The flag for a connector insertion.
     */
    public static final long CONNECTOR_INSERTED = BEND_INSERTED << 1;    // 00000000000000000000000000000000000000000000000000000000000000001000

    /**
     * The flag for a label removal, but not necessarily a deletion.
     */
    public static final long LABEL_REMOVED = CONNECTOR_INSERTED << 1;    // 00000000000000000000000000000000000000000000000000000000000000010000

    /**
     * The flag for a bend removal, but not necessarily a deletion.
     */
    public static final long BEND_REMOVED = LABEL_REMOVED << 1;    // 00000000000000000000000000000000000000000000000000000000000000100000

    /**
     * The flag for a connector removal, but not necessarily a deletion.
     */
    public static final long CONNECTOR_REMOVED = BEND_REMOVED << 1;    // 00000000000000000000000000000000000000000000000000000000000001000000

    /**
     * The flag for a label deletion.
     */
    public static final long LABEL_DISCARDED = CONNECTOR_REMOVED << 1;    // 00000000000000000000000000000000000000000000000000000000000010000000

    /**
     * The flag for a bend deletion.
     */
    public static final long BEND_DISCARDED = LABEL_DISCARDED << 1;    // 00000000000000000000000000000000000000000000000000000000000100000000

    /**
     * The flag for a connector deletion.
     */
    public static final long CONNECTOR_DISCARDED = BEND_DISCARDED << 1;    // 00000000000000000000000000000000000000000000000000000000001000000000

    /**
     * A label rename event.
     */
    public static final long LABEL_RENAMED = CONNECTOR_DISCARDED << 1;    // 00000000000000000000000000000000000000000000000000000000010000000000

    /**
     * A connector rename event.
     */
    public static final long CONNECTOR_RENAMED = LABEL_RENAMED << 1;    // 00000000000000000000000000000000000000000000000000000000100000000000

    /**
     * A node move event.
     */
    public static final long NODE_MOVED = CONNECTOR_RENAMED << 1;    // 00000000000000000000000000000000000000000000000000000001000000000000

    /**
     * A label move event.
     */
    public static final long LABEL_MOVED = NODE_MOVED << 1;    // 00000000000000000000000000000000000000000000000000000010000000000000

    /**
     * A bend move event.
     */
    public static final long BEND_MOVED = LABEL_MOVED << 1;    // 00000000000000000000000000000000000000000000000000000100000000000000

    /**
     * A connector move event.
     */
    public static final long CONNECTOR_MOVED = BEND_MOVED << 1;    // 00000000000000000000000000000000000000000000000000001000000000000000

    /**
     * A node resizing event.
     */
    public static final long NODE_RESIZED = CONNECTOR_MOVED << 1;    // 00000000000000000000000000000000000000000000000000010000000000000000

    /**
     * A label resizing event.
     */
    public static final long LABEL_RESIZED = NODE_RESIZED << 1;    // 00000000000000000000000000000000000000000000000000100000000000000000

    /**
     * A connector resizing event.
     */
    public static final long CONNECTOR_RESIZED = LABEL_RESIZED << 1;    // 00000000000000000000000000000000000000000000000001000000000000000000

    /**
     * A node shape change event.
     */
    public static final long NODE_SHAPE_CHANGED = CONNECTOR_RESIZED << 1;    // 00000000000000000000000000000000000000000000000010000000000000000000

    /**
     * A connector shape change event.
     */
    public static final long CONNECTOR_SHAPE_CHANGED = NODE_SHAPE_CHANGED << 1;    // 00000000000000000000000000000000000000000000000100000000000000000000

    /**
     * A edge end connector change event.
     */
    public static final long EDGE_ENDCONNECTOR_CHANGED = CONNECTOR_SHAPE_CHANGED << 1;    // 00000000000000000000000000000000000000000000001000000000000000000000

    /**
     * A margins change event.
     */
    public static final long MARGINS_CHANGED = EDGE_ENDCONNECTOR_CHANGED << 1;    // 00000000000000000000000000000000000000000000010000000000000000000000

    /**
     * A graph bounds change event.
     */
    public static final long GRAPH_BOUNDS_CHANGED = MARGINS_CHANGED << 1;    // 00000000000000000000000000000000000000000000100000000000000000000000

    /**
     * A global change event.
     */
    public static final long GLOBAL_CHANGE = GRAPH_BOUNDS_CHANGED << 1;    // 00000000000000000000000000000000000000000001000000000000000000000000

    /**
     * A flag for any inserted graph parts.
     */
    public static final long ANY_INSERTED = (LABEL_INSERTED | BEND_INSERTED) | CONNECTOR_INSERTED;

    /**
     * A flag for any removed graph parts.
     */
    public static final long ANY_REMOVED = (LABEL_REMOVED | BEND_REMOVED) | CONNECTOR_REMOVED;

    /**
     * A mask to determin whether the graph part was discarded.
     */
    public static final long ANY_DISCARDED = (LABEL_DISCARDED | BEND_DISCARDED) | CONNECTOR_DISCARDED;

    /**
     * A mask to determine whether the graph part was renamed.
     */
    public static final long ANY_RENAMED = LABEL_RENAMED | CONNECTOR_RENAMED;

    /**
     * A mask to determine whether the graph part was move.
     */
    public static final long ANY_MOVED = (NODE_MOVED | LABEL_MOVED) | (BEND_MOVED | CONNECTOR_MOVED);

    /**
     * A mask to determine whether the graph part was resized.
     */
    public static final long ANY_RESIZED = (NODE_RESIZED | LABEL_RESIZED) | (CONNECTOR_RESIZED | GRAPH_BOUNDS_CHANGED);

    /**
     * A mask for any node event.
     */
    public static final long ANY_NODE = (NODE_MOVED | NODE_RESIZED) | (NODE_SHAPE_CHANGED);

    /**
     * A mask for any edge event.
     */
    public static final long ANY_EDGE = EDGE_ENDCONNECTOR_CHANGED;

    /**
     * A mask for any label event.
     */
    public static final long ANY_LABEL = LABEL_INSERTED | LABEL_REMOVED | LABEL_DISCARDED | LABEL_RENAMED | LABEL_MOVED | LABEL_RESIZED;

    /**
     * A mask for any bend event.
     */
    public static final long ANY_BEND = (BEND_INSERTED | BEND_REMOVED) | BEND_DISCARDED | BEND_MOVED;

    /**
     * A mask for any connector event.
     */
    public static final long ANY_CONNECTOR = (CONNECTOR_INSERTED | CONNECTOR_REMOVED) | (CONNECTOR_DISCARDED | CONNECTOR_RENAMED | CONNECTOR_MOVED) | (CONNECTOR_RESIZED | CONNECTOR_SHAPE_CHANGED);

    /**
     * Create an event notification mask with the given data and target object.
     *
     * @param type   A mask to determine whether to notify a listener about this event.
     * @param data   A set of data that is associated with this event.
     */
    public TSDrawingChangeEvent(long type, TSDrawingChangeEventData data) {
        // Masks such as ANY_MOVED combine several flags, so a listener registered with one hears
        // every matching kind.
        super(type, data);
    }
}
