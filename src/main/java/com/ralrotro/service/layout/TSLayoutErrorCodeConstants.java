package com.ralrotro.service.layout;

import com.ralrotro.service.TSServiceErrorCodeConstants;

/**
 * Error codes used by the layout services.
 */
public class TSLayoutErrorCodeConstants extends TSServiceErrorCodeConstants
{

    /**
     * Error flag signifying that no graph manager was associated with this service.
     */
    public static final int NO_GRAPH_MANAGER = 26;

    /**
     * Error flag signifying that there was no routing edge list.
     */
    public static final int NO_ROUTING_EDGE_LIST = 27;

    /**
     * Orientation is invalid for the current service;
     * see {@link TSLayoutConstants#ORIENTATION_VERTICAL} and
     * {@link TSLayoutConstants#ORIENTATION_HORIZONTAL}.
     */
    public static final int ORIENTATION_INVALID = 28;

    /**
     * Direction is invalid for the current service; see
     * {@link TSLayoutConstants#DIRECTION_LEFT_TO_RIGHT},
     * {@link TSLayoutConstants#DIRECTION_RIGHT_TO_LEFT},
     * {@link TSLayoutConstants#DIRECTION_BOTTOM_TO_TOP}, and
     * {@link TSLayoutConstants#DIRECTION_TOP_TO_BOTTOM}.
     */
    public static final int DIRECTION_INVALID = 29;

    /**
     * Alignment is invalid for the current service; see
     * {@link TSLayoutConstants#CENTER_ALIGNED},
     * {@link TSLayoutConstants#LEFT_ALIGNED},
     * {@link TSLayoutConstants#RIGHT_ALIGNED},
     * {@link TSLayoutConstants#TOP_ALIGNED}, and
     * {@link TSLayoutConstants#BOTTOM_ALIGNED}.
     */
    public static final int ALIGNMENT_INVALID = 30;
}
