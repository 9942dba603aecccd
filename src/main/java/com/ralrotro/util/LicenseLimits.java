/*
 * Names the licence limits as plain strings and passes the checks on to db. MAX_LAYOUT_NODES is
 * copied from db.aq once, when this class is initialized, because db.aq is not final; a later
 * change to db.aq is not seen here. checkLimit returns db.e's result unchanged, and db.e as shown
 * returns 1 for every name, so every limit reads as not licensed.
 */
package com.ralrotro.util;

/**
 * The licensed limits that the layout service checks before it runs: each
 * limit is a feature of the licence registry.
 */
public class LicenseLimits {

    /** A full layout. */
    public static final String LAYOUT = "LAYOUT";

    /** An incremental layout. */
    public static final String INCREMENTAL_LAYOUT = "INCREMENTAL_LAYOUT";

    /** Layouts of graphs with more than MAX_LAYOUT_NODES nodes. */
    public static final String NODE_LIMIT = "NODE_LIMIT";

    /** The hierarchical layout style (either feature will do). */
    public static final String HIERARCHICAL_LAYOUT_PRIMARY = "HIERARCHICAL_LAYOUT_PRIMARY";

    /** The hierarchical layout style (either feature will do). */
    public static final String HIERARCHICAL_LAYOUT_SECONDARY = "HIERARCHICAL_LAYOUT_SECONDARY";

    /** The orthogonal layout style. */
    public static final String ORTHOGONAL_LAYOUT = "ORTHOGONAL_LAYOUT";

    /** The symmetric layout style. */
    public static final String SYMMETRIC_LAYOUT = "SYMMETRIC_LAYOUT";

    /** The circular layout style. */
    public static final String CIRCULAR_LAYOUT = "CIRCULAR_LAYOUT";

    /** Layout constraints. */
    public static final String CONSTRAINTS = "CONSTRAINTS";

    /** Labeling. */
    public static final String LABELING = "LABELING";

    /** Routing. */
    public static final String ROUTING = "ROUTING";

    /** The largest graph that a layout may handle without the NODE_LIMIT feature. */
    public static final int MAX_LAYOUT_NODES = db.aq;

    /**
     * Returns 0 if the limit is licensed, another value if not.
     */
    public static int checkLimit(String limit) {
        // The limit name itself is passed, unmapped, to db.e, which ignores its argument.
        return db.e(limit);
    }
}
