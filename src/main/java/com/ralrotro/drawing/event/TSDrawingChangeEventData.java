package com.ralrotro.drawing.event;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.event.TSSingleEventData;

/**
 * Holds single data about the drawing that changed as part of a
 * change event.
 *
 * @see TSSingleEventData
 * @see TSDrawingChangeEvent
 *
 */
public class TSDrawingChangeEventData extends TSSingleEventData {
  
  /**
   * Allocates a <CODE>TSDrawingChangeEventData</CODE> object.
   *
   * @param source the source of a change event for a drawing.
   * @param oldObject old data object associated with changing of the event.
   * @param newObject new data object associated with changing of the event.
   * @see TSVetoableDrawingChangeListener#drawingChanging(TSDrawingChangeEvent)
   * @see TSDrawingChangeListener#drawingChanged(TSDrawingChangeEvent)
   */
  public TSDrawingChangeEventData(
      final Object source,
      final Object oldObject,
      final Object newObject) {
    
    // The meaning of oldObject and newObject depends on the type. They hold the owner node, edge
    // or connector for insert, remove and discard, and names for renames. They hold TSConstRect
    // bounds for moves and resizes, TSShape for shape changes and TSNameValuePair for attribute
    // changes. They hold TSGraph for the main display graph and TSConnector for an edge end
    // connector change. Each getter checks both the type and the object's class and returns null
    // on any mismatch.
    super(source, oldObject, newObject);
  }
  
  /**
   * Gets the old owner node of the part in the event data.
   *
   * @return the old owner node if the part is removed or
   * discarded from the node, if any of those events are fired, else
   * <CODE>null</CODE>.
   */
  public TSNode getOldOwnerNode() {
    
    // Removal and discard both carry the former owner in oldObject. The three getOldOwner methods
    // differ only in the class tested, so at most one of them is non-null for one event. An insert
    // event gives null here even when oldObject is a node.
    TSNode result = null;
    
    // check to see that the drawing change event type is at least removal
    // or discard.
    if (((getType() & TSDrawingChangeEvent.ANY_REMOVED) != 0L) ||
        ((getType() & TSDrawingChangeEvent.ANY_DISCARDED) != 0L)) {
      if (oldObject instanceof TSNode) {
        result = (TSNode) oldObject;
      }
    }
    
    // return the old owner node
    return result;
  }
  
  /**
   * Gets the new owner node of the part in the event data.
   *
   * @return the new owner node if the part is inserted into the node, if
   * any of those events are fired, else <CODE>null</CODE>.
   */
  public TSNode getNewOwnerNode() {
    
    // Only insertions carry an owner in newObject. The test uses &, so a type that mixes an insert
    // bit with other bits still passes.
    TSNode result = null;
    
    // check to see that the drawing change event type is at least insertion.
    if ((getType() & TSDrawingChangeEvent.ANY_INSERTED) != 0L) {
      if (newObject instanceof TSNode) {
        result = (TSNode) newObject;
      }
    }
    
    // return the new owner node
    return result;
  }
  
  /**
   * Gets the old owner edge of the part in the event data.
   *
   * @return the old owner edge if the part is removed or
   * discarded from the edge, if any of those events are fired, else
   * <CODE>null</CODE>.
   */
  public TSEdge getOldOwnerEdge() {
    
    // Same rule as getOldOwnerNode, for an edge owner.
    TSEdge result = null;
    
    // check to see that the drawing change event type is at least removal
    // or discard.
    if (((getType() & TSDrawingChangeEvent.ANY_REMOVED) != 0L) ||
        ((getType() & TSDrawingChangeEvent.ANY_DISCARDED) != 0L)) {
      if (oldObject instanceof TSEdge) {
        result = (TSEdge) oldObject;
      }
    }
    
    // return the old owner edge
    return result;
  }
  
  /**
   * Gets the new owner edge of the part in the event data.
   *
   * @return the new owner edge if the part is inserted into the edge, if
   * any of those events are fired, else <CODE>null</CODE>.
   */
  public TSEdge getNewOwnerEdge() {
    
    // Same rule as getNewOwnerNode, for an edge owner.
    TSEdge result = null;
    
    // check to see that the drawing change event type is at least insertion.
    if ((getType() & TSDrawingChangeEvent.ANY_INSERTED) != 0L) {
      if (newObject instanceof TSEdge) {
        result = (TSEdge) newObject;
      }
    }
    
    // return the new owner edge
    return result;
  }
  
  /**
   * Gets the old owner connector of the part in the event
   * data.
   *
   * @return the old owner connector if the part is
   * removed or discarded from the connector, if any of those events are fired,
   * else <CODE>null</CODE>.
   */
  public TSConnector getOldOwnerConnector() {
    
    // Same rule as getOldOwnerNode, for a connector owner.
    TSConnector result = null;
    
    // check to see that the drawing change event type is at least removal
    // or discard.
    if (((getType() & TSDrawingChangeEvent.ANY_REMOVED) != 0L) ||
        ((getType() & TSDrawingChangeEvent.ANY_DISCARDED) != 0L)) {
      if (oldObject instanceof TSConnector) {
        result = (TSConnector) oldObject;
      }
    }
    
    // return the old owner connector
    return result;
  }
  
  /**
   * Gets the new owner connector of the part in the event
   * data.
   *
   * @return the new owner connector if the part is inserted into the connector,
   * if any of those events are fired, else <CODE>null</CODE>.
   */
  public TSConnector getNewOwnerConnector() {
    
    // Same rule as getNewOwnerNode, for a connector owner.
    TSConnector result = null;
    
    // check to see that the drawing change event type is at least insertion.
    if ((getType() & TSDrawingChangeEvent.ANY_INSERTED) != 0L) {
      if (newObject instanceof TSConnector) {
        result = (TSConnector) newObject;
      }
    }
    
    // return the new owner connector
    return result;
  }
  
  /**
   * Gets the old name of the label or connector associated with the rename
   * event.
   *
   * @return the old name if <CODE>LABEL_RENAMED</CODE> or
   * <CODE>CONNECTOR_RENAMED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public Object getOldName() {
    
    Object result = null;
    
    // Unlike the other getters, the value is returned without a class check, so it may be of any
    // type or null.
    if ((getType() & TSDrawingChangeEvent.ANY_RENAMED) != 0L) {
      result = oldObject;
    }
    
    return result;
  }
  
  /**
   * Gets the new name of the label or connector associated with
   * the rename event.
   *
   * @return the new name if <CODE>LABEL_RENAMED</CODE> or
   * <CODE>CONNECTOR_RENAMED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public Object getNewName() {
    
    // Same as getOldName, reading newObject without a class check.
    Object result = null;
    
    if ((getType() & TSDrawingChangeEvent.ANY_RENAMED) != 0L) {
      result = newObject;
    }
    
    return result;
  }
  
  /**
   * Gets the old connector for the edge on which the connector has changed.
   *
   * @return the old connector if <CODE>EDGE_ENDCONNECTOR_CHANGED</CODE> event is
   * fired, else <CODE>null</CODE>.
   */
  public TSConnector getOldEndConnector() {
    
    // This is an exact match, not a mask test. A type that also carries other bits, such as
    // EDGE_ENDCONNECTOR_CHANGED | NODE_MOVED, gives null.
    TSConnector result = null;
    
    // check to see that the drawing change event type is end connector
    // changed.
    if (getType() == TSDrawingChangeEvent.EDGE_ENDCONNECTOR_CHANGED) {
      if (oldObject instanceof TSConnector) {
        result = (TSConnector) oldObject;
      }
    }
    
    // return the old end connector
    return result;
  }
  
  /**
   * Gets the new connector for the edge on which the connector has changed.
   *
   * @return the new connector if <CODE>EDGE_ENDCONNECTOR_CHANGED</CODE> event is
   * fired, else <CODE>null</CODE>.
   */
  public TSConnector getNewEndConnector() {
    
    // Same exact-match rule as getOldEndConnector.
    TSConnector result = null;
    
    // check to see that the drawing change event type is end connector
    // changed.
    if (getType() == TSDrawingChangeEvent.EDGE_ENDCONNECTOR_CHANGED) {
      if (newObject instanceof TSConnector) {
        result = (TSConnector) newObject;
      }
    }
    
    // return the new end connector
    return result;
  }
  
  /**
   * Gets the old main display graph on which the property of the drawing has
   * changed.
   *
   * @return the old main display graph if
   * <CODE>MAIN_DISPLAY_GRAPH_CHANGED</CODE> event is fired,
   * else <CODE>null</CODE>.
   */
  public TSGraph getOldMainDisplayGraph() {
    
    // This is an exact match on MAIN_DISPLAY_GRAPH_CHANGED, which is 1, so any combined type gives
    // null.
    TSGraph result = null;
    
    // check to see that the drawing change event type is main display graph
    // changed.
    if (getType() == TSDrawingChangeEvent.MAIN_DISPLAY_GRAPH_CHANGED) {
      if (oldObject instanceof TSGraph) {
        result = (TSGraph) oldObject;
      }
    }
    
    // return the old main display graph
    return result;
  }
  
  /**
   * Gets the new main display graph on which the property of the drawing has
   * changed.
   *
   * @return the new main display graph if
   * <CODE>MAIN_DISPLAY_GRAPH_CHANGED</CODE> event is fired,
   * else <CODE>null</CODE>.
   */
  public TSGraph getNewMainDisplayGraph() {
    
    // Same exact-match rule as getOldMainDisplayGraph.
    TSGraph result = null;
    
    // check to see that the drawing change event type is main display graph
    // changed
    if (getType() == TSDrawingChangeEvent.MAIN_DISPLAY_GRAPH_CHANGED) {
      if (newObject instanceof TSGraph) {
        result = (TSGraph) newObject;
      }
    }
    
    // return the new main display graph
    return result;
  }
  
  /**
   * Gets the old shape of the object associated with the node or connector
   * shape changed event.
   *
   * @return the old shape if <CODE>NODE_SHAPE_CHANGED</CODE> or
   * <CODE>CONNECTOR_SHAPE_CHANGED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public TSShape getOldShape() {
    
    // Both shape types are matched exactly, so a type holding both NODE_SHAPE_CHANGED and
    // CONNECTOR_SHAPE_CHANGED gives null.
    TSShape result = null;
    
    // check to see that the object is a shape and that the drawing change
    // event type is either node or connector shape changed.
    if (oldObject instanceof TSShape &&
        (getType() == TSDrawingChangeEvent.NODE_SHAPE_CHANGED ||
         (getType() == TSDrawingChangeEvent.CONNECTOR_SHAPE_CHANGED))) {
      result = (TSShape) oldObject;
    }
    
    // return the old shape
    return result;
  }
  
  /**
   * Gets the new shape of the object associated with the node or connector
   * shape changed event.
   *
   * @return the new shape if <CODE>NODE_SHAPE_CHANGED</CODE> or
   * <CODE>CONNECTOR_SHAPE_CHANGED</CODE> event is fired, else
   * <CODE>null</CODE>.
   */
  public TSShape getNewShape() {
    
    TSShape result = null;
    
    // check to see that the object is a shape and that the drawing change
    // event type is either node or connector shape changed.
    if (newObject instanceof TSShape &&
        (getType() == TSDrawingChangeEvent.NODE_SHAPE_CHANGED ||
         getType() == TSDrawingChangeEvent.CONNECTOR_SHAPE_CHANGED)) {
      result = (TSShape) newObject;
    }
    
    // return the new shape
    return result;
  }
  
  /**
   * Gets the old center point of the object in the event data.
   *
   * @return the old center point if <CODE>NODE_MOVED</CODE>,
   * <CODE>BEND_MOVED</CODE>, <CODE>LABEL_MOVED</CODE> or
   * <CODE>CONNECTOR_MOVED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public TSConstPoint getOldCenter() {
    
    // Moves store whole bounds rather than points, and the center is computed from the rectangle
    // on each call.
    TSConstPoint result = null;
    
    // check to see that the drawing change event type is at least node,
    // bend, label or connector movement.
    if ((getType() & TSDrawingChangeEvent.ANY_MOVED) != 0L) {
      // check to see that the event data objects are rectangles
      if (oldObject instanceof TSConstRect) {
        result = ((TSConstRect)oldObject).getCenter();
      }
    }
    
    // return the old center of the moved object
    return result;
  }
  
  /**
   * Gets the new center point of the object in the event data.
   *
   * @return the new center point if <CODE>NODE_MOVED</CODE>,
   * <CODE>BEND_MOVED</CODE>, <CODE>LABEL_MOVED</CODE> or
   * <CODE>CONNECTOR_MOVED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public TSConstPoint getNewCenter() {
    
    TSConstPoint result = null;
    
    // check to see that the drawing change event type is at least
    // node, bend, label or connector movement.
    if ((getType() & TSDrawingChangeEvent.ANY_MOVED) != 0L) {
      // check to see that the event data objects are rectangles
      if (newObject instanceof TSConstRect) {
        result = ((TSConstRect)newObject).getCenter();
      }
    }
    
    // return the new center of the moved object
    return result;
  }
  
  /**
   * Gets the old size of the object in the event data.
   *
   * @return the old size if <CODE>NODE_RESIZED</CODE>,
   * <CODE>CONNECTOR_RESIZED</CODE>, <CODE>LABEL_RESIZED</CODE> or
   * <CODE>GRAPH_BOUNDS_CHANGED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public TSConstSize getOldSize() {

    // ANY_RESIZED includes GRAPH_BOUNDS_CHANGED, so a graph bounds change also yields a size taken
    // from the stored rectangle.
    TSConstSize result = null;

    // check to see that the drawing change event type is at least
    // node, connector, label or graph bounds resizing.
    if ((getType() & TSDrawingChangeEvent.ANY_RESIZED) != 0L) {
      // check to see that the event data objects are rectangles
      if (oldObject instanceof TSConstRect) {
        result = ((TSConstRect) oldObject).getSize();
      }
    }

    // return the old size of the object
    return result;
  }

  /**
   * Gets the new size of the object in the event data.
   *
   * @return the new size if <CODE>NODE_RESIZED</CODE>,
   * <CODE>CONNECTOR_RESIZED</CODE>, <CODE>LABEL_RESIZED</CODE> or
   * <CODE>GRAPH_BOUNDS_CHANGED</CODE> event is fired, else <CODE>null</CODE>.
   */
  public TSConstSize getNewSize() {

    TSConstSize result = null;

    // check to see that the drawing change event type is at least
    // node, connector, label or graph bounds resizing.
    if ((getType() & TSDrawingChangeEvent.ANY_RESIZED) != 0L) {
      // check to see that the event data objects are rectangles
      if (newObject instanceof TSConstRect) {
        result = ((TSConstRect) newObject).getSize();
      }
    }

    // return the new size of the object
    return result;
  }
  
  /**
   * Gets the old bounding rectangle of the object in the event data.
   *
   * @return the old bounding rectangle if any resize, graph bounds change
   * or move event is fired, else <CODE>null</CODE>.
   */
  public TSConstRect getOldBounds() {
    
    // Both move and resize types are accepted. The stored rectangle itself is returned, so it is
    // the same object that getOldCenter and getOldSize read.
    TSConstRect result = null;
    
    // check to see that the drawing change event type is at least
    // size or center change.
    if (((getType() & TSDrawingChangeEvent.ANY_RESIZED) != 0L) ||
        ((getType() & TSDrawingChangeEvent.ANY_MOVED) != 0L)) {
      // check to see that the event data objects are rectangles
      if (oldObject instanceof TSConstRect) {
        result = ((TSConstRect) oldObject);
      }
    }
    
    // return the old bounds of the object
    return result;
  }
  
  /**
   * Gets the new bounding rectangle of the object in the event data.
   *
   * @return the new bounding rectangle if any resize, graph bounds change
   * or move event is fired, else <CODE>null</CODE>.
   */
  public TSConstRect getNewBounds() {
    
    // Same rule as getOldBounds, reading newObject.
    TSConstRect result = null;
    
    // check to see that the drawing change event type is at least
    // size or center change.
    if (((getType() & TSDrawingChangeEvent.ANY_RESIZED) != 0L) ||
        ((getType() & TSDrawingChangeEvent.ANY_MOVED) != 0L)) {
      // check to see that the event data objects are rectangles
      if (newObject instanceof TSConstRect) {
        result = ((TSConstRect) newObject);
      }
    }
    
    // return the new bounds of the object
    return result;
  }
  
  /**
   * Gets the name of the attribute that has
   * changed.
   *
   * @return name of the attribute that has changed when
   * <CODE>LABEL_ATTRIBUTE_CHANGED</CODE> or
   * <CODE>CONNECTOR_ATTRIBUTE_CHANGED</CODE> is fired;
   * else <CODE>null</CODE>.
   */
  public String getChangedAttributeName() {
    
    // The attribute name is read from newObject only; the name in oldObject's pair is never
    // consulted.
    String result = null;
    
    // check to see if the event is any type of attribute changed and
    // the new object is an instance of TSNameValuePair
    if ((getType() & TSDrawingChangeEvent.ANY_ATTRIBUTE_CHANGED) != 0L) {
      if (newObject instanceof TSNameValuePair) {
        // get the name
        result = ((TSNameValuePair)newObject).getName();
      }
    }
    
    // return name of the property
    return result;
  }
  
  /**
   * Gets the value of the property that has changed.
   *
   * @return the value of the property if <CODE>LABEL_ATTRIBUTE_CHANGED</CODE> or
   * <CODE>CONNECTOR_ATTRIBUTE_CHANGED</CODE> is fired, else <CODE>null</CODE>.
   */
  public Object getChangedAttributeValue() {
    
    // A null result does not tell an attribute whose new value is null apart from an event of
    // another type.
    Object result = null;
    
    // check to see if the event is any type of attribute changed and
    // the new object is an instance of TSNameValuePair
    if ((getType() & TSDrawingChangeEvent.ANY_ATTRIBUTE_CHANGED) != 0L) {
      if (newObject instanceof TSNameValuePair) {
        // get the value
        result = ((TSNameValuePair)newObject).getValue();
      }
    }

    // return the value of the property
    return result;
  }

  /**
   * Gets the old value of the attribute that has changed.
   *
   * @return the old value of the property if
   * <CODE>LABEL_ATTRIBUTE_CHANGED</CODE> or
   * <CODE>CONNECTOR_ATTRIBUTE_CHANGED</CODE> is fired, else
   * <CODE>null</CODE>.
   */
  public Object getOldAttributeValue() {
    
    // The old value comes from the pair in oldObject. If only newObject holds a pair, this gives
    // null while getChangedAttributeName still returns the name.
    Object result = null;
    
    // check to see if the event is any type of attribute changed and
    // the old object is an instance of TSNameValuePair
    if ((getType() & TSDrawingChangeEvent.ANY_ATTRIBUTE_CHANGED) != 0L) {
      if (oldObject instanceof TSNameValuePair) {
        // get the value 
        result = ((TSNameValuePair)oldObject).getValue();
      }
    }
    return result;
  }
}
