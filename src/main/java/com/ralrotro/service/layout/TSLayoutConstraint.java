package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * Base class for constraints that apply to a layout style.
 */
abstract public class TSLayoutConstraint extends TSConstraint
{
    /**
     * -1 marks a style not yet chosen. The no-argument constructor leaves it at -1, and copy()
     * resets it to -1 when the source is not a layout constraint.
     */
    private int style = -1;
    // by default is global
    private boolean local = false;

    /**
     * Creates a constraint with invalid style and type;
     */
    public TSLayoutConstraint()
    {
        // Type 0 together with style -1 gives a constraint whose type and style are both unset
        // until read() or the setters fill them in.
        super(0);
    }

    /**
     * Creates a constraint with the specified style and type.
     */
    public TSLayoutConstraint(int style, int type)
    {
        super(type);
        this.style = style;
    }

    /**
     * Sets the type of layout to which this constraint applies.
     */
    public void setStyle(int style)
    {
        this.style = style;
    }

    /**
     * Gets the type of layout to which this constraint applies.
     */
    public int getStyle()
    {
        return style;
    }

    public void read(TSGraphObjectTable table, TSParser parser)
         throws IOException
    {
        // The base fields are parsed first, so the "style" token must follow them in the input.
        // Validity is computed only after the style is set, because checkValidity may depend on
        // it.
        super.read(table,parser);
        parser.parseInputString("style");
        setStyle(parser.getInt());
        setValid(checkValidity());
    }
    
    
    /**
     * Returns whether or not this constraint is local; that is, whether or not
     * it is applicable only to the single subgraph defined by one cluster node,
     * or to the whole graph.
     *
     * @return Whether this constraint is local.
     */
    public boolean isLocal() {
        return local;
    }
    
    
    /**
     * Sets whether or not this constraint is local; that is, whether or not
     * it is applicable only to the single subgraph defined by one cluster node,
     * or to the whole graph.
     *
     * @param isLocal Whether this constraint is local.
     */
    public void setLocal(boolean isLocal) {
        this.local = isLocal;
    }
    
    
    /**
     * Makes a generic copy of the specified TSConstraint.
     */
    protected void copy(TSConstraint c) {
        super.copy(c);
        // Style is cleared before the type check, so copying from a constraint of another kind
        // leaves style at -1. In that case local keeps its current value and is not reset.
        this.style = -1;
        if (c instanceof TSLayoutConstraint) {
            this.style = ((TSLayoutConstraint)c).getStyle();
            this.local = ((TSLayoutConstraint)c).isLocal();
        }
    }
}
