package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.routing.RoutingContext2;

/**
 * An interface implemented by the parts of the diagram.
 */
public interface DiagramObject {
	/**
	 * Kinds are returned by getKind().
	 */
	public static final int KIND_NODE = 0;
	public static final int KIND_CONNECTOR = 1;
	public static final int KIND_GRAPH = 2;
	public static final int KIND_EDGE = 3;
	
	/**
	 * Plain integer constants 0 to 5, given here with no use shown.
	 */
	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
    /**
     * Draws the object in the diagram.
     *
     * @param context current routing context.
     * @param diagram routing diagram in which the object will be added.
     */
    public void draw(RoutingContext2 context, RoutingDiagram diagram);
    /**
     * Whether or not this object represents a connector.
     *
     * @return its corresponding boolean value.
     */
    public boolean isConnector();
    /**
     * Whether or not this object represents a nested graph.
     *
     * @return its corresponding boolean value.
     */
    public boolean isNestedGraph();
    /**
     * Gets the kind of object this is.
     *
     * @return object kind.
     */
    public int getKind();
    /**
     * Whether or not this object is fixed.
     *
     * @return its corresponding boolean value.
     */
    public boolean isFixed();
    /**
     * Whether or not this object represents a special object which has a different
     * behavior.
     *
     * @return its corresponding boolean value.
     */
    public boolean isSpecial();
    
    
    /**
    * Whether or not this is a leaf object.
    * @return its corresponding boolean value.
    */
    public boolean isLeaf();
}
