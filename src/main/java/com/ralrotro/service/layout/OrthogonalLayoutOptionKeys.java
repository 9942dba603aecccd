/*
 * String keys for orthogonal layout options, built as "layout:orthogonal:", then a scope, then the
 * option name. The class holds constants only and neither reads nor checks the values stored under
 * these keys.
 */
package com.ralrotro.service.layout;

public class OrthogonalLayoutOptionKeys {
   public static final String ASPECT_RATIO = "layout:orthogonal:graph:aspectRatio";
   public static final String HORIZONTAL_NODE_SPACING = "layout:orthogonal:graph:horizontalSpacingBetweenNodes";
   public static final String VERTICAL_NODE_SPACING = "layout:orthogonal:graph:verticalSpacingBetweenNodes";
   public static final String HORIZONTAL_EDGE_SPACING = "layout:orthogonal:graph:horizontalSpacingBetweenEdges";
   public static final String VERTICAL_EDGE_SPACING = "layout:orthogonal:graph:verticalSpacingBetweenEdges";
   public static final String KEEP_NODE_SIZES = "layout:orthogonal:graph:keepNodeSizes";
   public static final String STRICT_INCREMENTAL = "layout:orthogonal:graph:strictIncremental";
   public static final String USE_COMB_LABELING = "layout:orthogonal:graph:useCombLabeling";
   public static final String QUALITY = "layout:orthogonal:graph:quality";
   /**
    * Unlike the other keys here, this one uses the graphManager scope rather than graph.
    */
   public static final String BUNDLE_OPPOSITE_MULTI_EDGES = "layout:orthogonal:graphManager:bundleOppositeMultiEdges";
}
