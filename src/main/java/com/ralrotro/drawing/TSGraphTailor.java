package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;

/**
 * This class embodies the behavior of a graph tailor.  A graph tailor holds
 * the space left around the borders of a graph as margins, and between the
 * contents and any nested graph that might be contained within the graph.
 */
public class TSGraphTailor
        extends TSObject {

    /**
     * @hidden
     *
     * Specifies the default margin (top, left, bottom, right) that is applied to the graph.
     */
    public static final double MARGIN_SPACING = 20.0;

    /**
     * @hidden
     */
    public static double NESTED_VIEW_SPACING = 6.0;

    /**
     * @hidden
     * The value of the right margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double rightMargin;

    /**
     * @hidden
     * The value of the left margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double leftMargin;

    /**
     * @hidden
     * The value of the upper margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double topMargin;

    /**
     * @hidden
     * The value of the lower margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double bottomMargin;

    /**
     * @hidden
     * The original value of the right margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double originalRightMargin;

    /**
     * @hidden
     * The original value of the left margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double originalLeftMargin;

    /**
     * @hidden
     * The original value of the upper margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double originalTopMargin;

    /**
     * @hidden
     * The original value of the lower margin. This value is
     * defaulted to the value provided in <em>MARGIN_SPACING</em>.
     */
    double originalBottomMargin;

    /**
     * @hidden
     */
    double leftNestedViewSpacing;

    /**
     * @hidden
     */
    double rightNestedViewSpacing;

    /**
     * @hidden
     */
    double topNestedViewSpacing;

    /**
     * @hidden
     */
    double bottomNestedViewSpacing;

    /**
     * @hidden
     */
    double originalLeftNestedViewSpacing;

    /**
     * @hidden
     */
    double originalRightNestedViewSpacing;

    /**
     * @hidden
     */
    double originalTopNestedViewSpacing;

    /**
     * @hidden
     */
    double originalBottomNestedViewSpacing;

    /**
     * The graph that owns this tailor.
     */
    TSDGraph owner;


    /**
     * Constructs a graph tailor.
     *
     */
    protected TSGraphTailor() {
        // Builds a tailor with no owner, so no margin events fire until setOwner is called.
        this( null );
    }


    /**
     * Constructs a graph tailor and sets its owner to the given graph.
     *
     * @param graph The graph that owns this tailor.
     */
    protected TSGraphTailor( TSDGraph graph ) {
        // Defaults are set before the owner is attached. fireMarginsChangedEvent needs a non-null
        // owner, so building the defaults fires no events.
        initialize();
        if ( graph != null ) {
            setOwner( graph );
        }
    }


    /**
     * Initializes the graph tailor.
     *
     */
    private void initialize() {

        // The current margins are zeroed first, so each side's change inside setMargin is measured
        // from 0.
        leftMargin = 0;
        rightMargin = 0;
        topMargin = 0;
        bottomMargin = 0;
        setMargin( MARGIN_SPACING );

        leftNestedViewSpacing = 0;
        rightNestedViewSpacing = 0;
        topNestedViewSpacing = 0;
        bottomNestedViewSpacing = 0;

        // The originals are zeroed here because the nested setters skip both current and original
        // when the value equals the current one. Without this, a NESTED_VIEW_SPACING of 0 would
        // leave the originals at whatever they held before, for example the source's values during
        // clone.
        originalLeftNestedViewSpacing = 0;
        originalRightNestedViewSpacing = 0;
        originalTopNestedViewSpacing = 0;
        originalBottomNestedViewSpacing = 0;
        // NESTED_VIEW_SPACING is a mutable static read at this point. Changing it only affects
        // tailors created or cloned afterward.
        setNestedViewSpacing( NESTED_VIEW_SPACING );
    }


    /**
    * Sets the spacing outside the graph (on the edges).
    */
    public void setMargin( double aMargin ) {
        // Each per-side setter already records the original, so the calls below store the same
        // value again.
        setLeftMargin( aMargin );
        setRightMargin( aMargin );
        setTopMargin( aMargin );
        setBottomMargin( aMargin );

        setOriginalLeftMargin( aMargin );
        setOriginalRightMargin( aMargin );
        setOriginalTopMargin( aMargin );
        setOriginalBottomMargin( aMargin );
    }


    /**
    * Returns the spacing besides the lower side of the graph.
    */
    public double getBottomMargin() {
        return bottomMargin;
    }


    /**
    * Sets the spacing besides the lower side of the graph.
    */
    public void setBottomMargin( double aBottomMargin ) {
        // There is no equality guard, so the original is always updated. The event still fires
        // only when the value actually changes.
        double oldMargin = bottomMargin;
        bottomMargin = aBottomMargin;

        // The public setter records the requested value as the original. The Internal variant
        // changes only the current margin.
        setOriginalBottomMargin( aBottomMargin );

        fireMarginsChangedEvent( oldMargin, bottomMargin );
    }


    /**
    * Returns the spacing besides the left side of the graph.
    */
    public double getLeftMargin() {
        return leftMargin;
    }


    /**
    * Sets the spacing besides the left side of the graph.
    */
    public void setLeftMargin( double aLeftMargin ) {
        // Same pattern as setBottomMargin: current, then original, then event.
        double oldMargin = leftMargin;
        leftMargin = aLeftMargin;

        setOriginalLeftMargin( aLeftMargin );

        fireMarginsChangedEvent( oldMargin, leftMargin );
    }


    /**
    * Returns the spacing besides the right side of the graph.
    */
    public double getRightMargin() {
        return rightMargin;
    }


    /**
    * Sets the spacing besides the right side of the graph.
    */
    public void setRightMargin( double aRightMargin ) {
        double oldMargin = rightMargin;
        rightMargin = aRightMargin;

        setOriginalRightMargin( aRightMargin );

        fireMarginsChangedEvent( oldMargin, rightMargin );
    }


    /**
    * Returns the spacing besides the upper side of the graph.
    */
    public double getTopMargin() {
        return topMargin;
    }


    /**
    * Sets the spacing beside the upper side of the graph.
    */
    public void setTopMargin( double aTopMargin ) {
        double oldMargin = topMargin;
        topMargin = aTopMargin;

        setOriginalTopMargin( aTopMargin );

        fireMarginsChangedEvent( oldMargin, topMargin );
    }


    /**
     * @hidden
     */
    public double getOriginalBottomMargin() {
        return originalBottomMargin;
    }


    /**
     * @hidden
     */
    public void setOriginalBottomMargin( double originalBottomMargin ) {
        this.originalBottomMargin = originalBottomMargin;
    }


    /**
     * @hidden
     */
    public double getOriginalLeftMargin() {
        return originalLeftMargin;
    }


    /**
     * @hidden
     */
    public void setOriginalLeftMargin( double originalLeftMargin ) {
        this.originalLeftMargin = originalLeftMargin;
    }


    /**
     * @hidden
     */
    public double getOriginalRightMargin() {
        return originalRightMargin;
    }


    /**
     * @hidden
     */
    public void setOriginalRightMargin( double originalRightMargin ) {
        this.originalRightMargin = originalRightMargin;
    }


    /**
     * @hidden
     */
    public double getOriginalTopMargin() {
        return originalTopMargin;
    }


    /**
     * @hidden
     */
    public void setOriginalTopMargin( double originalTopMargin ) {
        this.originalTopMargin = originalTopMargin;
    }


    /**
    * Sets the spacing between a parent's contents and a nested graph.
    */
    public void setNestedViewSpacing( double aSpacing ) {
        setLeftNestedViewSpacing( aSpacing );
        setRightNestedViewSpacing( aSpacing );
        setTopNestedViewSpacing( aSpacing );
        setBottomNestedViewSpacing( aSpacing );
    }


    /**
    * Return the spacing between a parent's contents and a nested graph.
    */
    public double getBottomNestedViewSpacing() {
        return bottomNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setBottomNestedViewSpacing( double spacing ) {
        // An equal value changes nothing. Neither current nor original is written, and no event
        // fires.
        if ( spacing != getBottomNestedViewSpacing() ) {
            setBottomNestedViewSpacingInternal( spacing );
            setOriginalBottomNestedViewSpacing( spacing );
        }
    }


    /**
     * @hidden
     */
    public void setBottomNestedViewSpacingInternal( double bottomNestedViewSpacing ) {
        // Changes only the current spacing. The original keeps the value last set through the
        // public setter.
        double oldBottomNestedViewSpacing = this.bottomNestedViewSpacing;
        this.bottomNestedViewSpacing = bottomNestedViewSpacing;
        fireMarginsChangedEvent( oldBottomNestedViewSpacing, this.bottomNestedViewSpacing );
    }


    /**
    * Return the spacing between a parent's contents and a nested graph.
    */
    public double getLeftNestedViewSpacing() {
        return leftNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setLeftNestedViewSpacing( double spacing ) {
        // Same guard as setBottomNestedViewSpacing.
        if ( spacing != getLeftNestedViewSpacing() ) {
            setLeftNestedViewSpacingInternal( spacing );
            setOriginalLeftNestedViewSpacing( spacing );
        }
    }


    /**
     * @hidden
     */
    public void setLeftNestedViewSpacingInternal( double leftNestedViewSpacing ) {
        double oldLeftNestedViewSpacing = this.leftNestedViewSpacing;
        this.leftNestedViewSpacing = leftNestedViewSpacing;
        fireMarginsChangedEvent( oldLeftNestedViewSpacing, this.leftNestedViewSpacing );
    }


    /**
    * Return the spacing between a parent's contents and a nested graph.
    */
    public double getRightNestedViewSpacing() {
        return rightNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setRightNestedViewSpacing( double spacing ) {
        if ( spacing != getRightNestedViewSpacing() ) {
            setRightNestedViewSpacingInternal( spacing );
            setOriginalRightNestedViewSpacing( spacing );
        }
    }


    /**
     * @hidden
     */
    public void setRightNestedViewSpacingInternal( double rightNestedViewSpacing ) {
        double oldRightNestedViewSpacing = this.rightNestedViewSpacing;
        this.rightNestedViewSpacing = rightNestedViewSpacing;
        fireMarginsChangedEvent( oldRightNestedViewSpacing, this.rightNestedViewSpacing );
    }


    /**
    * Return the spacing between a parent's contents and a nested graph.
    */
    public double getTopNestedViewSpacing() {
        return topNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setTopNestedViewSpacing( double spacing ) {
        if ( spacing != getTopNestedViewSpacing() ) {
            setTopNestedViewSpacingInternal( spacing );
            setOriginalTopNestedViewSpacing( spacing );
        }
    }


    /**
     * @hidden
     */
    public void setTopNestedViewSpacingInternal( double topNestedViewSpacing ) {
        double oldTopNestedViewSpacing = this.topNestedViewSpacing;
        this.topNestedViewSpacing = topNestedViewSpacing;
        fireMarginsChangedEvent( oldTopNestedViewSpacing, this.topNestedViewSpacing );
    }


    /**
     * @hidden
     */
    public double getOriginalBottomNestedViewSpacing() {
        return originalBottomNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setOriginalBottomNestedViewSpacing( double originalBottomNestedViewSpacing ) {
        this.originalBottomNestedViewSpacing = originalBottomNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public double getOriginalLeftNestedViewSpacing() {
        return originalLeftNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setOriginalLeftNestedViewSpacing( double originalLeftNestedViewSpacing ) {
        this.originalLeftNestedViewSpacing = originalLeftNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public double getOriginalRightNestedViewSpacing() {
        return originalRightNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setOriginalRightNestedViewSpacing( double originalRightNestedViewSpacing ) {
        this.originalRightNestedViewSpacing = originalRightNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public double getOriginalTopNestedViewSpacing() {
        return originalTopNestedViewSpacing;
    }


    /**
     * @hidden
     */
    public void setOriginalTopNestedViewSpacing( double originalTopNestedViewSpacing ) {
        this.originalTopNestedViewSpacing = originalTopNestedViewSpacing;
    }


    /**
     * Makes a copy of this graph tailor.
     *
     * @return A copy of this graph tailor.
     */
    public Object clone() {
        // The copy is first reset by initialize and then overwritten from this tailor by copy.
        TSGraphTailor copy = (TSGraphTailor) super.clone();
        copy.initialize();
        copy.copy( this );
        return copy;
    }


    /**
     * Makes a copy of the given object and sets the properties of this
     *  object to match it.
     *
     * @param obj The object being copied.
     * @param deep Indicates whether the copy should be deep or shallow.
     */
    public void copy( Object obj, boolean deep ) {
        // A null obj fails the instanceof test, so getClass then throws NullPointerException
        // instead of ClassCastException.
        if ( !( obj instanceof TSGraphTailor ) ) {
            throw new ClassCastException( obj.getClass().getName() );
        }
        TSGraphTailor graphTailor = (TSGraphTailor) obj;

        // Fields are assigned directly, so no margin-changed events fire on this tailor's owner.
        // The deep flag is never read.
        leftMargin = graphTailor.leftMargin;
        rightMargin = graphTailor.rightMargin;
        bottomMargin = graphTailor.bottomMargin;
        topMargin = graphTailor.topMargin;

        leftNestedViewSpacing = graphTailor.leftNestedViewSpacing;
        rightNestedViewSpacing = graphTailor.rightNestedViewSpacing;
        bottomNestedViewSpacing = graphTailor.bottomNestedViewSpacing;
        topNestedViewSpacing = graphTailor.topNestedViewSpacing;

        // The nested-view originals are copied as well, so later equal-value guards compare
        // against the source's state.
        originalLeftNestedViewSpacing = graphTailor.originalLeftNestedViewSpacing;
        originalRightNestedViewSpacing = graphTailor.originalRightNestedViewSpacing;
        originalBottomNestedViewSpacing = graphTailor.originalBottomNestedViewSpacing;
        originalTopNestedViewSpacing = graphTailor.originalTopNestedViewSpacing;

        // Original margins go through setters that only store the value and fire nothing.
        setOriginalLeftMargin( graphTailor.getOriginalLeftMargin() );
        setOriginalRightMargin( graphTailor.getOriginalRightMargin() );
        setOriginalTopMargin( graphTailor.getOriginalTopMargin() );
        setOriginalBottomMargin( graphTailor.getOriginalBottomMargin() );
    }


    /**
     * @hidden
     */
    public void setLeftMarginInternal( double leftMargin ) {
        // Changes only the current margin. The original stays as last set through setLeftMargin or
        // setMargin.
        double oldLeftMargin = this.leftMargin;
        this.leftMargin = leftMargin;
        fireMarginsChangedEvent( oldLeftMargin, this.leftMargin );
    }


    /**
     * @hidden
     */
    public void setRightMarginInternal( double rightMargin ) {
        double oldRightMargin = this.rightMargin;
        this.rightMargin = rightMargin;
        fireMarginsChangedEvent( oldRightMargin, this.rightMargin );
    }


    /**
     * @hidden
     */
    public void setBottomMarginInternal( double bottomMargin ) {
        double oldBottomMargin = this.bottomMargin;
        this.bottomMargin = bottomMargin;
        fireMarginsChangedEvent( oldBottomMargin, this.bottomMargin );
    }


    /**
     * @hidden
     */
    public void setTopMarginInternal( double topMargin ) {
        double oldTopMargin = this.topMargin;
        this.topMargin = topMargin;
        fireMarginsChangedEvent( oldTopMargin, this.topMargin );
    }


    /**
     * Returns a string representation of the attributes of this object for debugging use.
     */
    protected String getAttributeString() {
        return "\t" + "rightMargin = " + getRightMargin() + TSSystem.eol + "\t" + "leftMargin = " +
                getLeftMargin() + TSSystem.eol + "\t" + "topMargin = " + getTopMargin() +
                TSSystem.eol + "\t" + "bottomMargin = " + getBottomMargin() + TSSystem.eol + "\t" +
                "leftNestedViewSpacing = " + getLeftNestedViewSpacing() + TSSystem.eol + "\t" +
                "rightNestedViewSpacing = " + getRightNestedViewSpacing() + TSSystem.eol + "\t" +
                "topNestedViewSpacing = " + getTopNestedViewSpacing() + TSSystem.eol + "\t" +
                "bottomNestedViewSpacing = " + getBottomNestedViewSpacing();
    }


    /**
     * @hidden
     */
    void setOwner( TSDGraph owner ) {
        // Attaching an owner fires no event for the margins already held.
        this.owner = owner;
    }


    /**
     * Returns the graph that owns this object.
     *
     * @return The graph that owns this object.
     * @see #setOwner(com.ralrotro.drawing.TSDGraph)
     */
    public TSDGraph getOwner() {
        // Null when the tailor was built without a graph.
        return owner;
    }


    /**
     * @hidden
     */
    protected void fireMarginsChangedEvent( double oldValue, double newValue ) {
        // Fires only with an owner and a changed value. NaN never equals itself, so a NaN value
        // fires on every call. The event data carries the owner and both values as Double.
        if ( owner != null && oldValue != newValue ) {
            owner.fireEvent( new TSDrawingChangeEvent( 4194304L,
                    new TSDrawingChangeEventData( owner, new Double( oldValue ),
                    new Double( newValue ) ) ) );
        }
    }
}
