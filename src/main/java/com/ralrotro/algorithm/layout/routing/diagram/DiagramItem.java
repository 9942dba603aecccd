package com.ralrotro.algorithm.layout.routing.diagram;

/**
 * <code>DiagramItem</code> is the interface for diagram items.
 */
public interface DiagramItem {
	

    /**
     * The indicator that the current item represents a node.
     */
    int KIND_NODE = 0;
    
    /**
     * The indicator that the current item represents a graph.
     */
    int KIND_GRAPH = 1;
    
    /**
     * The indicator that the current item represents a connector.
     */
    int KIND_CONNECTOR = 2;
    
    
    /**
     * The indicator that the current item represents an edge.
     */
    int KIND_EDGE = 3;
    
    
    /**
     * First status of the current diagram item.
     */
    int STATUS_0 = 0;
    
    /**
     * Second status of the current diagram item.
     */
    int STATUS_1 = 1;
    
    /**
     * Third status of the current diagram item.
     */
    int STATUS_2 = 2;
    
    /**
     * Fourth status of the current diagram item.
     */
    int STATUS_3 = 3;
    
    /**
     * Fifth status of the current diagram item.
     */
    int STATUS_4 = 4;
    
    /**
     * Sixth status of the current diagram item.
     */
    int STATUS_5 = 5;


    /**
     * Attaches this diagram item to the specified diagram.
     * @param diagram the diagram to attach to
     */
    void attach(RoutingDiagram diagram);

    /**
     * Determines whether the current item is routable.
     * @return <code>true</code> if the current item is routable; 
     * <code>false</code> otherwise.
     */
    boolean isRoutable();

    /**
     * Determines whether the diagram item is visible.
     * @return <code>true</code> if the current item is visible; 
     * <code>false</code> otherwise.
     */
    boolean isVisible();

    /**
     * Determines whether the current diagram item is nested.
     * @return <code>true</code> if the current item is nested; 
     * <code>false</code> otherwise.
     */
    boolean isNested();

    /**
     * Gets the kind of this diagram item.
     * @return the integer code representing the type of this diagram
     *         item
     */
    int getKind();

    
    /**
     * Determines whether the current diagram item is locked or not.
     * @return <code>true</code> if the current diagram is locked; 
     * <code>false</code> otherwise.
     */
    boolean isLocked();

    
    /**
     * Determines whether the current diagram item can be floating or not.
     * @return <code>true</code> if the current diagram can be floating; 
     * <code>false</code> otherwise.
     */
    boolean isFloating();

}
