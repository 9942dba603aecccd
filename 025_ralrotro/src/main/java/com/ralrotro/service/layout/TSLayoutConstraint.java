package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * Abstract superclass to all Layout-specific constraint objects.
 * Includes a constraint style flag and information about whether the
 * constraint is local or global.
 */

public abstract class TSLayoutConstraint extends TSConstraint {
    /*
     * The style at which the constraint is valid.
     */
    private int style = -1;
    /*
     * True if the constraint is local.
     */
    private boolean local = false;
    /**
     * Creates the basic features for all Layout constraint objects.
     *
     */
    public TSLayoutConstraint() {
        // The type is 0, and style stays -1, which getStyle reports as no style set.
        super(0);
    }
    /**
     * Creates the basic features for all Layout constraint objects.
     *
     * @param style       The Layout style where this constraint is valid,
     *                    one of the TSLayoutConstants.LAYOUT_STYLE_* constants.
     * @param type        The constraint type.
     */
    public TSLayoutConstraint(int style, int type) {
        super(type);
        // The style is expected to be a LAYOUT_STYLE_* constant (0 to 6). -1 remains the unset
        // marker.
        this.style = style;
    }
    /**
     * Sets a specific Layout style at which the constraint is valid.
     *
     * @param style      Use one of the TSLayoutConstants.LAYOUT_STYLE_*
     *                   constants.
     */
    public void setStyle(int style) {
        this.style = style;
    }
    /**
     * Returns a value indicating the Layout style at which the constraint is
     * valid.
     *
     * @return           One of the TSLayoutConstants.LAYOUT_STYLE_* constants,
     *                   or -1 if no style was set.
     */
    public int getStyle() {
        return style;
    }
    /**
     * Determines if the constraint is local.
     *
     * @return          True if the constraint is local. False if it is global.
     */
    public boolean isLocal() {
        return local;
    }
    /**
     * Sets the constraint as local or global.
     *
     * @param local  True for local constraints, false for global.
     */
    public void setLocal(boolean local) {
        this.local = local;
    }
    /**
     * Copies this constraint from another.
     *
     * @param c       The constraint used as a basis for copying.
     */
    protected void copy(TSConstraint c) {
        // The base class copies its own fields before the layout-specific ones are handled.
        super.copy(c);
        // The style is reset first, so copying from a constraint that is not a TSLayoutConstraint
        // leaves it unset instead of keeping this object's old style.
        style = -1;
        if (c instanceof TSLayoutConstraint) {
            style = ((TSLayoutConstraint)c).getStyle();
            local = ((TSLayoutConstraint)c).isLocal();
        }
    }
}
