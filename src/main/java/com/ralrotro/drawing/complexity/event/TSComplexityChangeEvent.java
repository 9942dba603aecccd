package com.ralrotro.drawing.complexity.event;

import com.ralrotro.util.event.TSEvent;

/**
 * A complexity change event. This class captures
 * an event that has changed a drawing complexity.
 *
 */
public class TSComplexityChangeEvent extends TSEvent {
    /**
     * The flag for a node expansion complexity change.
     */
    public static final long NODE_EXPANDED = 1L;    // 0000 0000 0000 0000 0000 0000 0000 0001

    /**
     * The flag for a node collapse.
     */
    public static final long NODE_COLLAPSED = NODE_EXPANDED << 1;    // 0000 0000 0000 0000 0000 0000 0000 0010

    /**
     * The flag for the folding of a node.
     */
    public static final long NODE_FOLDED = NODE_COLLAPSED << 1;    // 0000 0000 0000 0000 0000 0000 0000 0100

    /**
     * The flag for a edge folding under a folded node.
     */
    public static final long EDGE_FOLDED = NODE_FOLDED << 1;    // 0000 0000 0000 0000 0000 0000 0000 1000

    /**
     * The flag for the unfolding of a node.
     */
    public static final long NODE_UNFOLDED = EDGE_FOLDED << 1;    // 0000 0000 0000 0000 0000 0000 0001 0000

    /**
     * The flag for a edge unfolding under an unfolded node.
     */
    public static final long EDGE_UNFOLDED = NODE_UNFOLDED << 1;    // 0000 0000 0000 0000 0000 0000 0010 0000

    /**
     * The flag for the hiding of a node.
     */
    public static final long NODE_HIDDEN = EDGE_UNFOLDED << 1;    // 0000 0000 0000 0000 0000 0000 0100 0000

    /**
     * The flag for a edge hiding under a hidden node.
     */
    public static final long EDGE_HIDDEN = NODE_HIDDEN << 1;    // 0000 0000 0000 0000 0000 0000 1000 0000

    /**
     * The flag for the unhiding of a node.
     */
    public static final long NODE_UNHIDDEN = EDGE_HIDDEN << 1;    // 0000 0000 0000 0000 0000 0001 0000 0000

    /**
     * The flag for a edge unhiding under an unhidden node.
     */
    public static final long EDGE_UNHIDDEN = NODE_UNHIDDEN << 1;    // 0000 0000 0000 0000 0000 0010 0000 0000

    /**
     * A flag for any of the fold events above.
     */
    public static final long ANY_FOLDED = NODE_FOLDED | EDGE_FOLDED;    // 0000 0000 0000 0000 0000 0000 0000 1100

    /**
     * A flag for any of the unfold events above.
     */
    public static final long ANY_UNFOLDED = NODE_UNFOLDED | EDGE_UNFOLDED;    // 0000 0000 0000 0000 0000 0000 0011 0000

    /**
     * A flag for any of the hide events above.
     */
    public static final long ANY_HIDDEN = NODE_HIDDEN | EDGE_HIDDEN;    // 0000 0000 0000 0000 0000 0000 1100 0000

    /**
     * A flag for any of the unhide events above.
     */
    public static final long ANY_UNHIDDEN = NODE_UNHIDDEN | EDGE_UNHIDDEN;    // 0000 0000 0000 0000 0000 0011 0000 0000

    /**
     * A mask for any type of node complexity event.
     */
    public static final long ANY_NODE = (NODE_EXPANDED | NODE_COLLAPSED) | (NODE_FOLDED | NODE_UNFOLDED) | (NODE_HIDDEN | NODE_UNHIDDEN);    // 0000 0000 0000 0000 0000 0001 0101 0111

    /**
     * A mask for any type of edge complexity event.
     */
    public static final long ANY_EDGE = (EDGE_FOLDED | EDGE_UNFOLDED) | (EDGE_HIDDEN | EDGE_UNHIDDEN);    // 0000 0000 0000 0000 0000 0010 1010 1000

    /**
     * Create an event notification mask with the given data and target object.
     *
     * @param type   A mask to determine whether to notify a listener about this event.
     * @param data   A set of data that is associated with this event.
     */
    public TSComplexityChangeEvent(long type, TSComplexityChangeEventData data) {
        // The type is a bit mask built from the flags above; a listener is notified when its
        // registered mask shares a bit with it. ANY_NODE and ANY_EDGE never overlap, so together
        // they cover all ten flags.
        super(type, data);
    }

}
