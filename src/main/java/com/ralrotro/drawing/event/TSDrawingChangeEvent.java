package com.ralrotro.drawing.event;

import com.ralrotro.util.event.TSEvent;

/**
 * Represents an event that occurs to a drawing and is generated when a drawing
 * changes.  Using pre-defined static masks, the event type can indicate
 * which specific drawing change occurred, such as a label insertion, label
 * rename, node moved, etc. See the constants in this class for a list of
 * types.
 *
 */
public class TSDrawingChangeEvent
  extends TSEvent {
  
  /** An event indicating that the main display graph has been set.  */
  public static final long MAIN_DISPLAY_GRAPH_CHANGED = 1;
  
  /** An event indicating that a label insertion in the drawing has occurred.  */
  public static final long LABEL_INSERTED = 2;
  
  /** An event indicating that a bend has been inserted into the drawing.  */
  public static final long BEND_INSERTED = 4;
  
  /** An event indicating that a connector has been inserted into the drawing.  */
  public static final long CONNECTOR_INSERTED = 8;

  /** An event indicating that a label has been removed from the drawing.  */
  public static final long LABEL_REMOVED = 16;

  /** An event indicating that a bend has been removed from the drawing.  */
  public static final long BEND_REMOVED = 32;

  /** An event indicating that the connector has been removed from the drawing.  */
  public static final long CONNECTOR_REMOVED = 64;

  /** An event indicating that a label has been discarded from the drawing.  */
  public static final long LABEL_DISCARDED = 128;

  /** An event indicating that a bend has been discarded from the drawing.  */
  public static final long BEND_DISCARDED = 256;

  /** An event indicating that a connector has been discarded from the drawing.  */
  public static final long CONNECTOR_DISCARDED = 512;

  /** An event indicating that a label has been renamed in the drawing.  */
  public static final long LABEL_RENAMED = 1024;

  /** An event indicating that a connector has been renamed in the drawing.  */
  public static final long CONNECTOR_RENAMED = 2048;

  /** An event indicating that a node has been moved in the drawing.  */
  public static final long NODE_MOVED = 4096;

  /** An event indicating that a label has been moved in the drawing.  */
  public static final long LABEL_MOVED = 8192;

  /** An event indicating that a bend has been moved in the drawing.  */
  public static final long BEND_MOVED = 16384;
  
  /** An event indicating that a connector has been moved in the drawing.  */
  public static final long CONNECTOR_MOVED = 32768;

  /** An event indicating that a node has been resized in the drawing.  */
  public static final long NODE_RESIZED = 65536;

  /** An event indicating that a label has been resized in the drawing.  */
  public static final long LABEL_RESIZED = 131072;

  /** An event indicating that a connector has been resized in the drawing.  */
  public static final long CONNECTOR_RESIZED = 262144;

  /** An event indicating that a node shape has changed in the drawing.  */
  public static final long NODE_SHAPE_CHANGED = 524288;
  
  /** An event indicating that a connector shape has changed in the drawing.  */
  public static final long CONNECTOR_SHAPE_CHANGED = 1048576;

  /** An event indicating that an edge's end connector has been changed in the drawing.  */
  public static final long EDGE_ENDCONNECTOR_CHANGED = 2097152;

  /** An event indicating that the margins have been changed.  */
  public static final long MARGINS_CHANGED = 4194304;

  /** An event indicating that the bounds of a graph have been changed.  */
  public static final long GRAPH_BOUNDS_CHANGED = 8388608;

  /** An event indicating a miscellaneous global change has occurred to the drawing. */
  public static final long GLOBAL_CHANGE = 16777216;
  
  /** An event indicating that a label's attribute has changed. */
  public static final long LABEL_ATTRIBUTE_CHANGED = 33554432;
 
  /** 
   * An event indicating that an attribute of a connector has changed.
   */
  public static final long CONNECTOR_ATTRIBUTE_CHANGED = 67108864;
  
  /** An event indicating that any part has been inserted into the drawing.  */
  public static final long ANY_INSERTED = BEND_INSERTED | CONNECTOR_INSERTED | LABEL_INSERTED;

  /** An event indicating that any part has been removed from the drawing.  */
  public static final long ANY_REMOVED = BEND_REMOVED | CONNECTOR_REMOVED | LABEL_REMOVED;
  
  /** An event indicating that any part has been discarded from the drawing.  */
  public static final long ANY_DISCARDED = BEND_DISCARDED | CONNECTOR_DISCARDED | LABEL_DISCARDED;
  
  /** An event indicating that any part has been renamed in the drawing.  */
  public static final long ANY_RENAMED = CONNECTOR_RENAMED | LABEL_RENAMED;
  
  /** An event indicating that any part has been moved in the drawing.  */
  public static final long ANY_MOVED =
    NODE_MOVED | BEND_MOVED | LABEL_MOVED | CONNECTOR_MOVED;
  
  /**
   * An event indicating that any part has been resized in the drawing
   * or that the graph bounds have changed.
   */
  public static final long ANY_RESIZED =
    NODE_RESIZED | CONNECTOR_RESIZED | LABEL_RESIZED | GRAPH_BOUNDS_CHANGED;
  
  /**
   * An event indicating that any attribute has changed in the
   * drawing.
   */
  public static final long ANY_ATTRIBUTE_CHANGED
    = LABEL_ATTRIBUTE_CHANGED | CONNECTOR_ATTRIBUTE_CHANGED;
  
  // masks by class - to allow say a user to listen for only connector bend
  // insertions and deletions.
  
  /** An event indicating that any node has changed in the drawing.  */
  public static final long ANY_NODE = 
    NODE_MOVED | NODE_RESIZED | NODE_SHAPE_CHANGED;
  
  /** An event indicating that any edge has changed in the drawing.  */
  public static final long ANY_EDGE = EDGE_ENDCONNECTOR_CHANGED;
  
  /**
   * An event indicating that any part of a label has changed in the
   * drawing.
   */
  public static final long ANY_LABEL =
    LABEL_ATTRIBUTE_CHANGED |
    LABEL_DISCARDED |
    LABEL_INSERTED |
    LABEL_MOVED |
    LABEL_REMOVED |
    LABEL_RENAMED |
    LABEL_RESIZED;
  
  /**
   * An event indicating that any part of a bend has changed in the
   * drawing.
   */
  public static final long ANY_BEND =
    BEND_DISCARDED |
    BEND_INSERTED |
    BEND_MOVED |
    BEND_REMOVED;
  
  /**
   * An event indicating that any part of a connector has changed in the
   * drawing.
   */
  public static final long ANY_CONNECTOR =
    CONNECTOR_ATTRIBUTE_CHANGED |
    CONNECTOR_DISCARDED |
    CONNECTOR_INSERTED |
    CONNECTOR_MOVED |
    CONNECTOR_REMOVED |
    CONNECTOR_RENAMED |
    CONNECTOR_RESIZED |
    CONNECTOR_SHAPE_CHANGED;
  
  /**
   * Allocates a <CODE>TSDrawingChangeEvent</CODE>.
   *
   * @param type the type of the event.
   * @param data the additional data to include in the event.
   */
  public TSDrawingChangeEvent(long type, TSDrawingChangeEventData data) {
    // Every type constant is a distinct power of two, from 1 up to 67108864 (2 to the 26th), so
    // types can be combined with | and tested with &. For example, ANY_DISCARDED is 128 | 256 |
    // 512 = 896, and a type of BEND_DISCARDED gives 896 & 256 = 256, which is non-zero. A new type
    // needs the next free bit, 134217728, and must be added by hand to each ANY_ group it belongs
    // to. These are constant expressions, so other classes compile their values in and must be
    // rebuilt after a change. Some getters in TSDrawingChangeEventData compare the type with ==
    // rather than &, so a type carrying more than one bit gets null from those.
    super(type, data);
  }
}
