/*
 * String keys for routing options under "routing:all:", scoped to graphManager or node. Fixed
 * position and fixed size each have a graphManager-level key (the GRAPH_ constants) and a
 * node-level key.
 */
package com.ralrotro.service.layout;

public class RoutingOptionKeys {
   public static final String EDGE_LIST = "routing:all:graphManager:edgeList";
   public static final String HORIZONTAL_NODE_SPACING = "routing:all:graphManager:horizontalSpacingBetweenNodes";
   public static final String VERTICAL_NODE_SPACING = "routing:all:graphManager:verticalSpacingBetweenNodes";
   public static final String HORIZONTAL_EDGE_SPACING = "routing:all:graphManager:horizontalSpacingBetweenEdges";
   public static final String VERTICAL_EDGE_SPACING = "routing:all:graphManager:verticalSpacingBetweenEdges";
   public static final String GRAPH_FIXED_POSITION = "routing:all:graphManager:fixedPosition";
   public static final String NODE_FIXED_POSITION = "routing:all:node:fixedPosition";
   public static final String GRAPH_FIXED_SIZE = "routing:all:graphManager:fixedSize";
   public static final String NODE_FIXED_SIZE = "routing:all:node:fixedSize";
}
