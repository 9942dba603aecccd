package com.ralrotro.drawing.event;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.event.TSSingleEventData;

/**
 * A drawing change event data set. This class captures
 * an event that has changed the look or layout of a drawing.
 *
 */
public class TSDrawingChangeEventData extends TSSingleEventData {
    /**
     * Create an event data set for a given object source, the old stored object
     * and the new stored object.
     *
     * @param source    The object that released this event.
     * @param oldObject The old object.
     * @param newObject The new object.
     */
    public TSDrawingChangeEventData(Object source, Object oldObject, Object newObject) {
        super(source, oldObject, newObject);
    }

    /**
     * Get the old node that owns the drawing object.
     *
     * @return The old node that owns the removed object.
     */
    public TSNode getOldOwnerNode() {
        // Null is returned unless the type has a removal or discard bit and the old object is a
        // node.
        TSNode owner = null;
        // check for removals and discards
        if ((getType() & (TSDrawingChangeEvent.LABEL_REMOVED | TSDrawingChangeEvent.BEND_REMOVED | TSDrawingChangeEvent.CONNECTOR_REMOVED)) != 0 || (getType() & (TSDrawingChangeEvent.LABEL_DISCARDED | TSDrawingChangeEvent.BEND_DISCARDED | TSDrawingChangeEvent.CONNECTOR_DISCARDED)) != 0) {
            // check the node
            if (oldObject instanceof TSNode) {
                owner = (TSNode) oldObject;
            }
        }
        return owner;
    }

    /**
     * Get the new node that owns the drawing object.
     *
     * @return The new node that owns the inserted object.
     */
    public TSNode getNewOwnerNode() {
        // Only insertion types carry a new owner; any other type returns null.
        TSNode owner = null;
        // check for insertions
        if ((getType() & (TSDrawingChangeEvent.LABEL_INSERTED | TSDrawingChangeEvent.BEND_INSERTED | TSDrawingChangeEvent.CONNECTOR_INSERTED)) != 0) {
            // check the node
            if (newObject instanceof TSNode) {
                owner = (TSNode) newObject;
            }
        }
        return owner;
    }

    /**
     * Get the old edge that owns the drawing object.
     *
     * @return The old edge that owns the removed object.
     */
    public TSEdge getOldOwnerEdge() {
        // An edge owner is returned only for removals or discards with an edge as the old object.
        TSEdge owner = null;
        // check for removals and discards
        if ((getType() & (TSDrawingChangeEvent.LABEL_REMOVED | TSDrawingChangeEvent.BEND_REMOVED | TSDrawingChangeEvent.CONNECTOR_REMOVED)) != 0 || (getType() & (TSDrawingChangeEvent.LABEL_DISCARDED | TSDrawingChangeEvent.BEND_DISCARDED | TSDrawingChangeEvent.CONNECTOR_DISCARDED)) != 0) {
            // check the edge
            if (oldObject instanceof TSEdge) {
                owner = (TSEdge) oldObject;
            }
        }
        return owner;
    }

    /**
     * Get the new edge that owns the drawing object.
     *
     * @return The new edge that owns the inserted object.
     */
    public TSEdge getNewOwnerEdge() {
        // The new object is an edge only for insertions onto an edge; otherwise null.
        TSEdge owner = null;
        // check for insertions
        if ((getType() & (TSDrawingChangeEvent.LABEL_INSERTED | TSDrawingChangeEvent.BEND_INSERTED | TSDrawingChangeEvent.CONNECTOR_INSERTED)) != 0) {
            // check the edge
            if (newObject instanceof TSEdge) {
                owner = (TSEdge) newObject;
            }
        }
        return owner;
    }

    /**
     * Get the old connector that owns the drawing object.
     *
     * @return The old connector that owns the removed object.
     */
    public TSConnector getOldOwnerConnector() {
        // A connector can own removed labels, so the old object may be a connector here.
        TSConnector owner = null;
        // check for removals and discards
        if ((getType() & (TSDrawingChangeEvent.LABEL_REMOVED | TSDrawingChangeEvent.BEND_REMOVED | TSDrawingChangeEvent.CONNECTOR_REMOVED)) != 0 || (getType() & (TSDrawingChangeEvent.LABEL_DISCARDED | TSDrawingChangeEvent.BEND_DISCARDED | TSDrawingChangeEvent.CONNECTOR_DISCARDED)) != 0) {
            // check the connector
            if (oldObject instanceof TSConnector) {
                owner = (TSConnector) oldObject;
            }
        }
        return owner;
    }

    /**
     * Get the new connector that owns the drawing object.
     *
     * @return The new connector that owns the inserted object.
     */
    public TSConnector getNewOwnerConnector() {
        // Null unless the type is an insertion and the new object is a connector.
        TSConnector owner = null;
        // check for insertions
        if ((getType() & (TSDrawingChangeEvent.LABEL_INSERTED | TSDrawingChangeEvent.BEND_INSERTED | TSDrawingChangeEvent.CONNECTOR_INSERTED)) != 0) {
            // check the connector
            if (newObject instanceof TSConnector) {
                owner = (TSConnector) newObject;
            }
        }
        return owner;
    }

    /**
     * A name change event has occurred. This is the old name of the event which,
     * in the case of labels, can get obtained from the old label.
     *
     * @return The old renamed name. This can be null, such as during an insert.
     */
    public Object getOldName() {
        // For renames the old and new objects hold the names themselves rather than owners.
        Object name = null;
        if ((getType() & (TSDrawingChangeEvent.LABEL_RENAMED | TSDrawingChangeEvent.CONNECTOR_RENAMED)) != 0) {
            name = oldObject;
        }
        return name;
    }

    /**
     * A name change event has occurred. This is the new name of the event which,
     * in the case of labels, can get obtained from the new label.
     *
     * @return The new renamed name. This can be null, such as during a delete.
     */
    public Object getNewName() {
        // Any type other than a label or connector rename yields null.
        Object name = null;
        if ((getType() & (TSDrawingChangeEvent.LABEL_RENAMED | TSDrawingChangeEvent.CONNECTOR_RENAMED)) != 0) {
            name = newObject;
        }
        return name;
    }

    /**
     * Get the old connector that was updated in the edge end connector change.
     *
     * @return The old end connector that was updated for this source object.
     */
    public TSConnector getOldEndConnector() {
        // This compares the type for equality, so a type with any other bit also set returns null.
        TSConnector oldEnd = null;
        if (getType() == TSDrawingChangeEvent.EDGE_ENDCONNECTOR_CHANGED) {
            if (oldObject instanceof TSConnector) {
                oldEnd = (TSConnector) oldObject;
            }
        }
        return oldEnd;
    }

    /**
     * Get the new connector that was updated in the edge end connector change.
     *
     * @return The new end connector that was updated for this source object.
     */
    public TSConnector getNewEndConnector() {
        // An exact match on the type is required, unlike the mask tests used for moves.
        TSConnector newEnd = null;
        if (getType() == TSDrawingChangeEvent.EDGE_ENDCONNECTOR_CHANGED) {
            if (newObject instanceof TSConnector) {
                newEnd = (TSConnector) newObject;
            }
        }
        return newEnd;
    }

    /**
     * Get the old display graph.
     *
     * @return The old main display graph.
     */
    public TSGraph getOldMainDisplayGraph() {
        // Only an exact MAIN_DISPLAY_GRAPH_CHANGED type yields a graph; combined types give null.
        TSGraph graph = null;
        // check the type
        if (getType() == TSDrawingChangeEvent.MAIN_DISPLAY_GRAPH_CHANGED) {
            // check the graph
            if (oldObject instanceof TSGraph) {
                graph = (TSGraph) oldObject;
            }
        }
        return graph;
    }

    /**
     * Get the new display graph.
     *
     * @return The new main display graph.
     */
    public TSGraph getNewMainDisplayGraph() {
        // The new graph is returned only for an exact type match and a graph object.
        TSGraph graph = null;
        // check the type
        if (getType() == TSDrawingChangeEvent.MAIN_DISPLAY_GRAPH_CHANGED) {
            // check the graph
            if (newObject instanceof TSGraph) {
                graph = (TSGraph) newObject;
            }
        }
        return graph;
    }

    /**
     * Get the old shape that owns the drawing object.
     *
     * @return The old shape that owns the removed object.
     */
    public TSShape getOldShape() {
        // Both the object's class and an exact shape change type are checked; either failing gives
        // null.
        TSShape owner = null;
        // check for a shape
        if ((oldObject instanceof TSShape) && (getType() == TSDrawingChangeEvent.NODE_SHAPE_CHANGED || getType() == TSDrawingChangeEvent.CONNECTOR_SHAPE_CHANGED)) {
            owner = (TSShape) oldObject;
        }
        return owner;
    }

    /**
     * Get the new shape that owns the drawing object.
     *
     * @return The new shape that owns the inserted object.
     */
    public TSShape getNewShape() {
        // A combined type mask never matches here, since the test is equality.
        TSShape owner = null;
        // check for a new shape
        if ((newObject instanceof TSShape) && (getType() == TSDrawingChangeEvent.NODE_SHAPE_CHANGED || getType() == TSDrawingChangeEvent.CONNECTOR_SHAPE_CHANGED)) {
            owner = (TSShape) newObject;
        }
        return owner;
    }

    /**
     * Get the old center point of the move event.
     *
     * @return The old center of the displace event.
     */
    public TSConstPoint getOldCenter() {
        // Move events store bounding rectangles, so the center is computed from the old rectangle.
        TSConstPoint point = null;
        // check for valid move events
        if ((getType() & (TSDrawingChangeEvent.NODE_MOVED | TSDrawingChangeEvent.LABEL_MOVED | TSDrawingChangeEvent.BEND_MOVED | TSDrawingChangeEvent.CONNECTOR_MOVED)) != 0) {
            // check the rectangle
            if (oldObject instanceof TSConstRect) {
                point = ((TSConstRect) oldObject).getCenter();
            }
        }
        return point;
    }

    /**
     * Get the new center point of the move event.
     *
     * @return The new center of the displace event.
     */
    public TSConstPoint getNewCenter() {
        // Null is returned when the new object is not a rectangle, even for a move type.
        TSConstPoint point = null;
        // check for valid move events
        if ((getType() & (TSDrawingChangeEvent.NODE_MOVED | TSDrawingChangeEvent.LABEL_MOVED | TSDrawingChangeEvent.BEND_MOVED | TSDrawingChangeEvent.CONNECTOR_MOVED)) != 0) {
            // check the rectangle
            if (newObject instanceof TSConstRect) {
                point = ((TSConstRect) newObject).getCenter();
            }
        }
        return point;
    }

    /**
     * Get the old size of the resize event.
     *
     * @return The old size of the displace event.
     */
    public TSConstSize getOldSize() {
        // Resize events store rectangles; GRAPH_BOUNDS_CHANGED counts as a resize here, as in
        // ANY_RESIZED.
        TSConstSize size = null;
        // check for valid resize events
        if ((getType() & (TSDrawingChangeEvent.NODE_RESIZED | TSDrawingChangeEvent.LABEL_RESIZED | TSDrawingChangeEvent.CONNECTOR_RESIZED | TSDrawingChangeEvent.GRAPH_BOUNDS_CHANGED)) != 0) {
            // check the rectangle
            if (oldObject instanceof TSConstRect) {
                size = ((TSConstRect) oldObject).getSize();
            }
        }
        return size;
    }

    /**
     * Get the new size point of the resize event.
     *
     * @return The new size point of the displace event.
     */
    public TSConstSize getNewSize() {
        // The size is read from the new rectangle only for resize types.
        TSConstSize size = null;
        // check for valid resize events
        if ((getType() & (TSDrawingChangeEvent.NODE_RESIZED | TSDrawingChangeEvent.LABEL_RESIZED | TSDrawingChangeEvent.CONNECTOR_RESIZED | TSDrawingChangeEvent.GRAPH_BOUNDS_CHANGED)) != 0) {
            // check the rectangle
            if (newObject instanceof TSConstRect) {
                size = ((TSConstRect) newObject).getSize();
            }
        }
        return size;
    }

    /**
     * Get the old bounds of the object.
     *
     * @return The old bounds of the object.
     */
    public TSConstRect getOldBounds() {
        // Both move and resize types keep rectangles, so bounds are available for either.
        TSConstRect bounds = null;
        // check for valid move and resize events
        if (((getType() & (TSDrawingChangeEvent.NODE_RESIZED | TSDrawingChangeEvent.LABEL_RESIZED | TSDrawingChangeEvent.CONNECTOR_RESIZED | TSDrawingChangeEvent.GRAPH_BOUNDS_CHANGED)) != 0) || (getType() & (TSDrawingChangeEvent.NODE_MOVED | TSDrawingChangeEvent.LABEL_MOVED | TSDrawingChangeEvent.BEND_MOVED | TSDrawingChangeEvent.CONNECTOR_MOVED)) != 0) {
            // check the rectangle
            if (oldObject instanceof TSConstRect) {
                bounds = (TSConstRect) oldObject;
            }
        }
        return bounds;
    }

    /**
     * Get the new bounds of the object.
     *
     * @return The new bounds of the object.
     */
    public TSConstRect getNewBounds() {
        // Returns the stored rectangle itself for move or resize types, otherwise null.
        TSConstRect bounds = null;
        // check for valid move and resize events
        if (((getType() & (TSDrawingChangeEvent.NODE_RESIZED | TSDrawingChangeEvent.LABEL_RESIZED | TSDrawingChangeEvent.CONNECTOR_RESIZED | TSDrawingChangeEvent.GRAPH_BOUNDS_CHANGED)) != 0) || (getType() & (TSDrawingChangeEvent.NODE_MOVED | TSDrawingChangeEvent.LABEL_MOVED | TSDrawingChangeEvent.BEND_MOVED | TSDrawingChangeEvent.CONNECTOR_MOVED)) != 0) {
            // check the rectangle
            if (newObject instanceof TSConstRect) {
                bounds = (TSConstRect) newObject;
            }
        }
        return bounds;
    }
}
