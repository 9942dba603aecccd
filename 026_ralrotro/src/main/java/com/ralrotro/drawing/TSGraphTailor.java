package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;

/**
 * The <code>TSGraphTailor</code> class acts as a behavior aggregate
 * class of an owner <code>TSDGraph</code> object. It deals with the
 * tailoring of a graph, i.e. computing the margins.
 * 
 */
public class TSGraphTailor extends TSObject
{
	/**
	 * Current margins are used for layout. Public setters also overwrite the matching original
	 * margin, while the Internal setters change only the current margin, so the original values
	 * keep the last explicitly set margins.
	 */
	double				leftMargin;

	double				rightMargin;

	double				topMargin;

	double				bottomMargin;

	double				originalRightMargin;

	double				originalLeftMargin;

	double				originalTopMargin;

	double				originalBottomMargin;

	/**
	 * These nested-view spacings have no original copies, and their setters fire the same
	 * margins-changed event as the margins.
	 */
	double				leftNestedViewSpacing;

	double				rightNestedViewSpacing;

	double				topNestedViewSpacing;

	double				bottomNestedViewSpacing;

	/**
	 * This may be null. While it is null, no change events are fired.
	 */
	TSDGraph	graphOwner;

	/**
	 * Builds without an owner.
	 */
	protected TSGraphTailor()
	{
		this(null);
	}

	/**
	 * Builds with a specific owner.
	 */
	protected TSGraphTailor(TSDGraph graph)
	{
		// init runs before the owner is set, so assigning the default values fires no events.
		init();
		if (graph != null)
		{
			setOwner(graph);
		}
	}

	private void init()
	{
		leftMargin = 0.0;
		rightMargin = 0.0;
		topMargin = 0.0;
		bottomMargin = 0.0;

		// All four margins, current and original, start at MARGIN_SPACING, which is 20.
		setMargin(MARGIN_SPACING);

		leftNestedViewSpacing = 0.0;
		rightNestedViewSpacing = 0.0;
		topNestedViewSpacing = 0.0;
		bottomNestedViewSpacing = 0.0;

		// All four nested-view spacings start at NESTED_VIEW_SPACING, which is 10.
		setNestedViewSpacing(NESTED_VIEW_SPACING);
	}

	/**
	 * The spacing between the extents of the graph drawing and its right,
	 * left, top, and bottom margins.
	 */
	public static final double	MARGIN_SPACING	= 20.0;

	/**
	 * Sets the right, left, top and bottom margins to the given value.
	 * @param value the new spacing between the graph drawing bounding
	 * rectangle and the restricted area margin.
	 */
	public void setMargin(double value)
	{
		// Each side setter may fire its own event, so one call can produce up to four margin
		// events, one per side whose value changed.
		setLeftMargin(value);
		setRightMargin(value);
		setTopMargin(value);
		setBottomMargin(value);

		setOriginalLeftMargin(value);
		setOriginalRightMargin(value);
		setOriginalTopMargin(value);
		setOriginalBottomMargin(value);
	}

	/**
	 * Returns the margin between the bounding rectangle of the graph
	 * drawing and the bottom of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @return
	 */
	public double getBottomMargin()
	{
		return bottomMargin;
	}

	/**
	 * Sets the bottom margin of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @param value the new spacing between the graph drawing bounding
	 * rectangle and the restricted area margin.
	 */
	public void setBottomMargin(double value)
	{
		// The original bottom margin is updated too, so a later internal change can be compared
		// against this value.
		double oldValue = bottomMargin;
		bottomMargin = value;
		setOriginalBottomMargin(value);
		fireMarginsChangedEvent(oldValue, bottomMargin);
	}

	/**
	 * Returns the margin between the bounding rectangle of the graph
	 * drawing and the left of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @return
	 */
	public double getLeftMargin()
	{
		return leftMargin;
	}

	/**
	 * Sets the left margin of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @param value the new spacing between the graph drawing bounding
	 * rectangle and the restricted area margin.
	 */
	public void setLeftMargin(double value)
	{
		// The original left margin is updated along with the current one.
		double oldValue = leftMargin;
		leftMargin = value;
		setOriginalLeftMargin(value);
		fireMarginsChangedEvent(oldValue, leftMargin);
	}

	/**
	 * Returns the margin between the bounding rectangle of the graph
	 * drawing and the right of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @return
	 */
	public double getRightMargin()
	{
		return rightMargin;
	}

	/**
	 * Sets the right margin of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @param value the new spacing between the graph drawing bounding
	 * rectangle and the restricted area margin.
	 */
	public void setRightMargin(double value)
	{
		// The original right margin is updated along with the current one.
		double oldValue = rightMargin;
		rightMargin = value;
		setOriginalRightMargin(value);
		fireMarginsChangedEvent(oldValue, rightMargin);
	}

	/**
	 * Returns the margin between the bounding rectangle of the graph
	 * drawing and the top of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @return
	 */
	public double getTopMargin()
	{
		return topMargin;
	}

	/**
	 * Sets the top margin of the outer rectangle representing the outer
	 * limit of the drawing space.
	 * @param value the new spacing between the graph drawing bounding
	 * rectangle and the top of the graph's bounds.
	 */
	public void setTopMargin(double value)
	{
		// The original top margin is updated along with the current one.
		double oldValue = topMargin;
		topMargin = value;
		setOriginalTopMargin(value);
		fireMarginsChangedEvent(oldValue, topMargin);
	}

	public double getOriginalBottomMargin()
	{
		return originalBottomMargin;
	}

	public void setOriginalBottomMargin(double originalBottomMargin)
	{
		this.originalBottomMargin = originalBottomMargin;
	}

	public double getOriginalLeftMargin()
	{
		return originalLeftMargin;
	}

	public void setOriginalLeftMargin(double originalLeftMargin)
	{
		this.originalLeftMargin = originalLeftMargin;
	}

	public double getOriginalRightMargin()
	{
		return originalRightMargin;
	}

	public void setOriginalRightMargin(double originalRightMargin)
	{
		this.originalRightMargin = originalRightMargin;
	}

	public double getOriginalTopMargin()
	{
		return originalTopMargin;
	}

	public void setOriginalTopMargin(double originalTopMargin)
	{
		this.originalTopMargin = originalTopMargin;
	}

	/**
     * The spacing hint to leave between the graph drawing and the nested
     * subgraph at the left, top, right, or bottom during layout.
     */
    public static final double NESTED_VIEW_SPACING = 10.0;

    /**
     * Sets the left, top, right, and bottom spacing between nested view drawings
     * to the given value.
     *
     * @param value the spacing value to use.
     * @see #getLeftNestedViewSpacing()
     * @see #getRightNestedViewSpacing()
     * @see #getTopNestedViewSpacing()
     * @see #getBottomNestedViewSpacing()
     */
    public void setNestedViewSpacing(double value)
    {
        // Each side fires separately, and only when its value changes.
        setLeftNestedViewSpacing(value);
        setRightNestedViewSpacing(value);
        setTopNestedViewSpacing(value);
        setBottomNestedViewSpacing(value);
    }

    /**
     * Returns the spacing hint to leave between the graph drawing and the
     * nested subgraph at the bottom during layout.
     *
     * @return such spacing value.
     * @see #setBottomNestedViewSpacing(double)
     */
    public double getBottomNestedViewSpacing() {
        return bottomNestedViewSpacing;
    }

    /**
     * Sets the spacing hint to leave between the graph drawing and the
     * nested subgraph at the bottom during layout.
     *
     * @param value the spacing value to use.
     * @see #getBottomNestedViewSpacing()
     */
    public void setBottomNestedViewSpacing(double value) {
        double oldValue = this.bottomNestedViewSpacing;
        this.bottomNestedViewSpacing = value;
        fireMarginsChangedEvent(oldValue, this.bottomNestedViewSpacing);
    }

    /**
     * Returns the spacing hint to leave between the graph drawing and the
     * nested subgraph at the left during layout.
     *
     * @return the spacing value.
     * @see #setLeftNestedViewSpacing(double)
     */
    public double getLeftNestedViewSpacing() {
        return leftNestedViewSpacing;
    }

    /**
     * Sets the spacing hint to leave between the graph drawing and the
     * nested subgraph at the left during layout.
     *
     * @param value the new spacing value.
     * @see #getLeftNestedViewSpacing()
     */
    public void setLeftNestedViewSpacing(double value) {
        double oldValue = this.leftNestedViewSpacing;
        this.leftNestedViewSpacing = value;
        fireMarginsChangedEvent(oldValue, this.leftNestedViewSpacing);
    }

    /**
     * Returns the spacing hint to leave between the graph drawing and the
     * nested subgraph at the right during layout.
     *
     * @return the spacing value.
     * @see #setRightNestedViewSpacing(double)
     */
    public double getRightNestedViewSpacing() {
        return rightNestedViewSpacing;
    }

    /**
     * Sets the spacing hint to leave between the graph drawing and the nested
     * subgraph at the right during layout.
     *
     * @param value the spacing value to use.
     * @see #getRightNestedViewSpacing()
     */
    public void setRightNestedViewSpacing(double value) {
        double oldValue = this.rightNestedViewSpacing;
        this.rightNestedViewSpacing = value;
        fireMarginsChangedEvent(oldValue, this.rightNestedViewSpacing);
    }

    /**
     * Returns the spacing hint to leave between the graph drawing and
     * the nested subgraph at the top during layout.
     *
     * @return the spacing value.
     * @see #setTopNestedViewSpacing(double)
     */
    public double getTopNestedViewSpacing() {
        return topNestedViewSpacing;
    }

    /**
     * Sets the spacing hint to leave between the graph drawing and the
     * nested subgraph at the top during layout.
     *
     * @param value the spacing value.
     * @see #getTopNestedViewSpacing()
     */
    public void setTopNestedViewSpacing(double value) {
        double oldValue = this.topNestedViewSpacing;
        this.topNestedViewSpacing = value;
        fireMarginsChangedEvent(oldValue, this.topNestedViewSpacing);
    }

	/**
	 * Clones <code>this</code>.
	 * @return a duplicate of <code>this</code> object.
	 */
	public Object clone()
	{
		TSGraphTailor clone = (TSGraphTailor) super.clone();

		// init resets the clone's values and copy then overwrites every margin and spacing with
		// this object's values.
		clone.init();
		clone.copy(this);

		return clone;
	}

	/**
	 * Makes <code>this</code> a copy of the specified object ignoring the
	 * depth flag.
	 * @param that the specified object to copy - needs to be a
	 * <code>TSGraphTailor</code>.
	 * @param depthFlag indicates whether a deep copy is performed.
	 */
	public void copy(Object that, boolean depthFlag)
	{
		// The depth flag is ignored and the owner is not copied. A non-tailor argument throws
		// ClassCastException, and a null argument fails with NullPointerException when getClass is
		// called.
		if (that instanceof TSGraphTailor)
		{
			TSGraphTailor tagTailor = (TSGraphTailor) that;

			// Fields are assigned directly, so copying fires no change events, even when an owner
			// is set.
			leftMargin = tagTailor.leftMargin;
			rightMargin = tagTailor.rightMargin;
			bottomMargin = tagTailor.bottomMargin;
			topMargin = tagTailor.topMargin;

			leftNestedViewSpacing = tagTailor.leftNestedViewSpacing;
			rightNestedViewSpacing = tagTailor.rightNestedViewSpacing;
			bottomNestedViewSpacing = tagTailor.bottomNestedViewSpacing;
			topNestedViewSpacing = tagTailor.topNestedViewSpacing;

			setOriginalLeftMargin(tagTailor.getOriginalLeftMargin());
			setOriginalRightMargin(tagTailor.getOriginalRightMargin());
			setOriginalTopMargin(tagTailor.getOriginalTopMargin());
			setOriginalBottomMargin(tagTailor.getOriginalBottomMargin());
		}
		else
		{
			throw new ClassCastException(that.getClass().getName());
		}
	}

	// Internal methods that do not update the original margin values.

	/**
	 * Internal.
	 */
	public void setLeftMarginInternal(double value)
	{
		// The original margin is not updated, so getOriginalLeftMargin still returns the last
		// value set through a public setter.
		double oldValue = leftMargin;
		leftMargin = value;
		fireMarginsChangedEvent(oldValue, leftMargin);
	}

	/**
	 * Internal.
	 */
	public void setRightMarginInternal(double value)
	{
		// The original right margin is left unchanged.
		double oldValue = rightMargin;
		rightMargin = value;
		fireMarginsChangedEvent(oldValue, rightMargin);
	}

	/**
	 * Internal.
	 */
	public void setBottomMarginInternal(double value)
	{
		// The original bottom margin is left unchanged.
		double oldValue = bottomMargin;
		bottomMargin = value;
		fireMarginsChangedEvent(oldValue, bottomMargin);
	}

	/**
	 * Internal.
	 */
	public void setTopMarginInternal(double value)
	{
		// The original top margin is left unchanged.
		double oldValue = topMargin;
		topMargin = value;
		fireMarginsChangedEvent(oldValue, topMargin);
	}

	/**
	 * Returns the string representation of useful attributes.
	 */
	protected String getAttributeString()
	{
		// Only current margins and spacings are listed, not the original margins.
		return "\trightMargin = " + getRightMargin() + TSSystem.eol + "\tleftMargin = " + getLeftMargin()
				+ TSSystem.eol + "\ttopMargin = " + getTopMargin() + TSSystem.eol + "\tbottomMargin = "
				+ getBottomMargin() + TSSystem.eol + "\tleftNestedViewSpacing = " + getLeftNestedViewSpacing()
				+ TSSystem.eol + "\trightNestedViewSpacing = " + getRightNestedViewSpacing() + TSSystem.eol
				+ "\ttopNestedViewSpacing = " + getTopNestedViewSpacing() + TSSystem.eol
				+ "\tbottomNestedViewSpacing = " + getBottomNestedViewSpacing();
	}

	// Owner.

	/**
	 * Sets the owner of <code>this</code>.
	 * @param graph the new owner of <code>this</code>.
	 */
	void setOwner(TSDGraph graph)
	{
		graphOwner = graph;
	}

	/**
	 * Returns the <code>graph</code> that owns <code>this</code>.
	 * @return
	 */
	public TSDGraph getOwner()
	{
		return graphOwner;
	}

	// Commands.
	
	/**
	 * Fires a margins changed drawing change event on the owner graph when
	 * the value has changed.
	 */
	protected void fireMarginsChangedEvent(double oldValue, double newValue)
	{
		// Events fire only with an owner and a changed value. Because NaN never equals itself,
		// setting NaN fires an event every time.
		if (graphOwner != null && oldValue != newValue)
		{
			graphOwner.fireEvent(new TSDrawingChangeEvent(4194304L,
					new TSDrawingChangeEventData(graphOwner, new Double(oldValue), new Double(newValue))));
		}
	}

}
