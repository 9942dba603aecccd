package com.ralrotro.algorithm.layout.routing.diagram;

/**
 * Common contract for shapes placed in a RoutingDiagram.
 */
public interface DiagramElement
{

    /** The type value for nodes. */
    public static final int TYPE_NODE = 0;
    /** The type value for connectors.*/
    public static final int TYPE_CONNECTOR = 1;
    /** The type value for edges.*/
    public static final int TYPE_EDGE = 2;
    /** The type value for graphs.*/
    public static final int TYPE_GRAPH = 3;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_TOP = 4;
    /**
     * Levels range from LEVEL_NONE (0) to LEVEL_MAX (5); getLevel is documented to stay within
     * this range.
     */
    public static final int LEVEL_MAX = 5;

    /**
     * Indicates that the element has been appended to a RoutingDiagram.
     */
    public abstract void attach(RoutingDiagram aDiagram);


    /**
     * Shapes that are not anchored are attached to the diagram once the diagram is built.
     */
    public abstract boolean isAnchored();

    /**
     * Return true if this shape is to be fixed by the layout algorithm.
     */
    public abstract boolean isFixed();

    /**
     * Indicates whether the shape and all its nested or containing parents were
     * routed at the time this shape was created .
     */
    public abstract boolean isRouted();


    /**
     * Returns the rendering priority level of this element. 0 - lowest, 5 -
     * highest (and most important).
     */
    public abstract int getLevel();

    /**
     * Return true if this shape can be moved by the layout algorithms.
     */
    public abstract boolean isMovable();

    /**
     * Return true if this shape can be resized by the layout algorithms.
     */
    public abstract boolean isResizable();

}//DiagramElement
