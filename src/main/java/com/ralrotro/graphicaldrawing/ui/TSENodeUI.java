package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.complexity.TSEHidingManager;
import com.ralrotro.util.TSProperty;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Iterator;
import java.util.List;

/**
 * Instances of this class provide the user interface capabilities to the
 * interactive drawing of nodes in a Tom Sawyer Graphical Drawing. Thematic
 * elements that are responsible for parts of a node user interface should be
 * derived from this class.
 */
public abstract class TSENodeUI extends TSERectangularUI {

    // default colors
    public static final TSEColor DEFAULT_CHILD_GRAPH_EXPAND_MARK_COLOR = new TSEColor(new Color(160, 160, 164));
    public static final TSEColor DEFAULT_CHILD_GRAPH_COLLAPSE_MARK_COLOR = new TSEColor(new Color(100,100,100));
    public static final TSEColor DEFAULT_HIDE_MARK_COLOR = new TSEColor(new Color(0,0,0));

    public static final TSEFont DEFAULT_HIGHLIGHT_BADGE_FONT = new TSEFont(new Font("Dialog", Font.PLAIN, 12));
    public static final TSEColor DEFAULT_HIGHLIGHT_BADGE_FOREGROUND_COLOR = TSEColor.black;
    public static final TSEColor DEFAULT_HIGHLIGHT_BADGE_BACKGROUND_COLOR = new TSEColor(new Color(207,207,207));
    public static final TSEColor DEFAULT_CONSTRAINT_BADGE_COLOR = DEFAULT_HIGHLIGHT_BADGE_BACKGROUND_COLOR;

    /**
     * A back reference to the node that owns this UI.
     */
    private TSENode ownerNode;

    /**
     * Resets the values of the data fields to their default values.
     */
	public void reset() {
		// Badge colors and font are restored after the superclass reset, since that reset does not
		// know these fields.
		super.reset();
        setHighlightBadgeForegroundColor(DEFAULT_HIGHLIGHT_BADGE_FOREGROUND_COLOR);
        setHighlightBadgeBackgroundColor(DEFAULT_HIGHLIGHT_BADGE_BACKGROUND_COLOR);
        setHighlightBadgeFont(DEFAULT_HIGHLIGHT_BADGE_FONT);
	}

    /**
     * Returns the node that owns this UI.
     */
    public TSEObject getOwner() {
        return ownerNode;
    }
    
    /**
     * Returns the node that owns this UI.
     */
    public TSENode getOwnerNode() {
        return ownerNode;
    }

	/**
	 * Sets the owner of this UI and updates the owner's text and the hide
	 * mark.
	 */
    public void setOwner(TSENode owner){
    	// The owner is stored before the checks below, so passing null detaches the UI without
    	// touching the old node.
    	this.ownerNode = owner;
	    if (ownerNode != null) {
		       /*
		        * set the text property of the node
		        * if not set by original ui, or tag has not been set
		        */
		       if (getDefaultText() != null) {
		           // The default text becomes the tag only when the node has neither a tag nor an
		           // original UI, so an existing tag is never overwritten.
		           if (ownerNode.getTag() == null && ownerNode.getOriginalUI() == null) {
		               ownerNode.setTag(getDefaultText());
		           }
		       }

		       // This runs after the tag may have been set above, so the text handler is told
		       // about the node's current text.
		       onTextChanged(ownerNode.getText());

		       /*
		        * Update the hide mark.
		        */
		       updateHideMark();
	    }
    }

    /**
     * Nullifies the owner node.
     */
    protected void nullifyOwner(){
    	ownerNode = null;
    }

    /**
     * Copies the settings of the given node UI into this UI.
     */
    public void copy(TSEObjectUI uiToCopy) {
        // The superclass state is copied first. The cast below throws ClassCastException if the UI
        // to copy is not a node UI.
        super.copy(uiToCopy);

        // Zero equals CHECKMARK_BADGE, so a copied UI starts out with the checkmark badge.
        highlightBadgeType = 0; // the highlight badge is not copied

        TSENodeUI nodeUI = (TSENodeUI)uiToCopy;

        drawChildGraphMark = nodeUI.drawChildGraphMark;
        drawHideMark = nodeUI.drawHideMark;
        internalDrawHideMark = nodeUI.internalDrawHideMark;

        // The color and font references are shared with the source UI, not duplicated.
        highlightBadgeForegroundColor = nodeUI.highlightBadgeForegroundColor;
        highlightBadgeBackgroundColor = nodeUI.highlightBadgeBackgroundColor;
        highlightBadgeFont = nodeUI.highlightBadgeFont;
    }  
    
    /**
     * Draws visual cues like the child graph mark, the hide mark and the
     * highlight badge.
     */
    public void drawVisualCues(TSEGraphics graphics) {
    	// draw the child graph mark on top of drawing, but only if the user wants it drawn
		if (getOwnerNode().hasChildGraph()){
		    drawChildGraphMark(graphics);
		}
	
		// draw the hide mark on top of drawing, but only if the user wants it  drawn
		if (hasHideMark()){
		    drawHideMark(graphics);
		}

        drawHighlightBadge(graphics);
    }
    
    /**
     * Draws the visual indicator for nodes that are constraint sources. This
     * is the same as the highlight badge.
     */
    public void drawConstraintBadge(TSEGraphics graphics) {
    	drawHighlightBadge(graphics);
    }

    /**
     * Draws the highlight badge.
     */
    public void drawHighlightBadge(TSEGraphics graphics) {
        if (getOwnerNode().isHighlighted()){
            Shape oldClip = graphics.getClip();
		    TSBaseTransform transform = graphics.getTSTransform();
		    // The badge is anchored at the node's top-left corner in device coordinates.
		    int x = transform.xToDevice(getOwnerNode().getLocalLeft());
		    int y = transform.yToDevice(getOwnerNode().getLocalTop());
    		    
		    int minimumDeviceDimension = 12;
    		    
		    // The square root makes the badge grow more slowly than the zoom. At a scale of 4 the
		    // factor is 2, so the 12-pixel checkmark box becomes 24 pixels.
		    double scale = Math.sqrt(transform.getScaleX());
    		    
            // store old graphics parameters
	        Color oldColor = graphics.getColor();
	        Stroke oldStroke = graphics.getStroke();    		    
    		        
	        graphics.setColor(getHighlightBadgeBackgroundColor().getColor());
    		        
		    // The field is compared against CHECKMARK_BADGE. Any other value is drawn as its
		    // decimal number.
		    if (highlightBadgeType == CHECKMARK_BADGE) {
    		    
		        int checkmarkWidth = (int)(minimumDeviceDimension*scale);
		        int checkmarkHeight = (int)(minimumDeviceDimension*scale);
    		        
		        // Clipping to the node bounds keeps the badge from spilling past a node smaller
		        // than the badge. The old clip is restored at the end.
		        graphics.clipRect(getBounds());
					
				// draw the background box
		        graphics.fillRect(x, y, checkmarkWidth, checkmarkHeight);
    		    
		        // draw the checkmark
		        graphics.setColor(getHighlightBadgeForegroundColor().getColor());
		        graphics.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		        // At scale 1 the box is 12 by 12 and the checkmark runs through (1,6), (4,11) and
		        // (11,1), relative to the corner.
		        graphics.drawLine(x+1, y+checkmarkHeight/2, x+checkmarkWidth/3, y+checkmarkHeight-1);
		        graphics.drawLine(x+checkmarkWidth/3, y+checkmarkHeight-1, x+checkmarkWidth-1, y+1);
		    } else {
		        Font oldFont = graphics.getFont();
		        Font badgeFont = getHighlightBadgeFont().getScaledFont(scale);
		        String badge = String.valueOf(highlightBadgeType);
		        graphics.setFont(badgeFont);
		        
		        TSConstSize size = new TSEFont(badgeFont).getSizeToFitText(badge);
		        // Text width plus 4 leaves 2 pixels on each side, matching the x+2 start of the
		        // text below.
		        int badgeWidth = (int)size.getWidth()+4;
		        int badgeHeight = (int)size.getHeight();
		        graphics.clipRect(getBounds());
		        
				// draw the background box
		        graphics.fillRect(x, y, badgeWidth, badgeHeight);
		        
		        // draw the badge text
		        graphics.setColor(getHighlightBadgeForegroundColor().getColor());
		        // The baseline sits one pixel above the bottom of the background box.
		        graphics.drawString(badge, x+2, y+badgeHeight-1);
		        
		        graphics.setFont(oldFont);
		    }
    		        
            // restore graphics state
	        graphics.setColor(oldColor);
	        // The stroke changes only in the checkmark branch, but restoring it on both paths is
	        // harmless.
	        graphics.setStroke(oldStroke);
            // The clip is restored last, after all badge drawing is done.
            graphics.setClip(oldClip);
        }    	
    }

    public void setConstraintBadge(int badge) {
        setHighlightBadge(badge);
    }

    public void setHighlightBadge(int highlightBadgeType) {
        this.highlightBadgeType = highlightBadgeType;
    }

    public int getHighlightBadge() {
        return highlightBadgeType;
    }

    public TSEColor getHighlightBadgeForegroundColor() {
        return highlightBadgeForegroundColor;
    }

    public void setHighlightBadgeForegroundColor(TSEColor highlightBadgeForegroundColor) {
        this.highlightBadgeForegroundColor = highlightBadgeForegroundColor;
    }

    public TSEColor getHighlightBadgeBackgroundColor() {
        return highlightBadgeBackgroundColor;
    }

    public void setHighlightBadgeBackgroundColor(TSEColor highlightBadgeBackgroundColor) {
        this.highlightBadgeBackgroundColor = highlightBadgeBackgroundColor;
    }

    public TSEFont getHighlightBadgeFont() {
        return highlightBadgeFont;
    }

    public void setHighlightBadgeFont(TSEFont highlightBadgeFont) {
        this.highlightBadgeFont = highlightBadgeFont;
    }

    /**
     * Returns the invalid region of this node, using the canvas transform of
     * the main display graph's graph manager.
     */
    public TSConstRect getInvalidRegion() {
        // The cast requires the owner graph to be a TSDGraph. Both transforms come from the main
        // display graph, so all nodes are measured in one coordinate space.
        TSDGraph graph = (TSDGraph)getOwnerNode().getOwnerGraph();
        return getInvalidRegion(
            ((TSEGraphManager)graph.getMainDisplayGraph().getOwnerGraphManager()).getCanvasTransform(), //transform
            graph.getLocalToMainDisplayGraphTransform());
    }

    /**
     * Returns a rectangle that includes this node's bounding rectangle and,
     * if requested, the bounding rectangles of the node's connectors and
     * labels.
     *
     * @param    transform    TSTransform object used to calculate the affected
     * region.
     * @param    expTransform TSExpTransform object used to calculate the
     * affected region.
     * @param    fullRegion    If <code>true</code> returns the full region
     * around this node. Otherwise, only returns the bounding rectangle of this
     * node UI.
     * @return TSConstRect object that includes this node's bounding rectangle
     * and, for the full region, the bounding rectangles of the node's
     * connectors and labels.
     */
    public TSConstRect getInvalidRegion(
        TSTransform transform,
        TSExpTransform expTransform,
        boolean fullRegion) {
        // The superclass rectangle is copied so the merges below do not modify it.
        TSRect region = new TSRect(super.getInvalidRegion(transform, expTransform));            

        if (fullRegion){
            // merge the invalid regions of the labels and connectors
            TSEConnector connector;
            TSENodeLabel label;
            Iterator iter;
            if (getOwnerNode().numberOfConnectors()>0){
                iter = getOwnerNode().connectors().iterator();
                region = new TSRect(region);
                while (iter.hasNext()){
                    connector = (TSEConnector)iter.next();
                    if (connector.getUI() != null){
                        // Connector regions are requested in full, so each connector's own extras
                        // are included as well.
                        region.merge(connector.getConnectorUI().getInvalidRegion(transform, expTransform, true));
                    }
                }            
            }
            if (getOwnerNode().numberOfLabels()>0){
                iter = getOwnerNode().labels().iterator();                 
                region = new TSRect(region);

                while (iter.hasNext()){
                    label = (TSENodeLabel)iter.next();
                    // Labels and connectors without a UI have no region and are skipped.
                    if (label.getUI() != null){
                        region.merge(label.getUI().getInvalidRegion(transform, expTransform));
                    } 
                }
            }
        }
        return region;
    }

    /**
     * With a device size of 15 by 15 pixels, drawMark gives margins x1 = y1 = 3, offsets x2 = y2 =
     * 6 and bars 3 pixels thick. The horizontal bar spans 9 pixels, centered in the mark.
     */
    private static final int MARK_SIZE = 15; // in tree coordinates for drawing
    private static final int MARK_GAP = 3; // in tree coordinates for drawing

    /**
     * Utility function to draw the dual-colored marks used for the
     * hidden mark and the child graph mark.
     */
    private void drawMark(TSEGraphics graphics, TSEColor mainFillColor, TSEColor secondFillColor, TSRect drawArea, boolean drawVertSep) 
    {    
        // save the clip
        Shape oldClip = graphics.getClip();

        // clip to the node's bounds
        graphics.clipRect(getOwnerNode().getLocalBounds());
                                                       
        TSBaseTransform transform = graphics.getTSTransform();

        int widthDevice = transform.widthToDevice(drawArea.getWidth());
        int heightDevice = transform.heightToDevice(drawArea.getHeight());
        
        // margin between the mark border and the ends of the bars
        int x1 = widthDevice/5;
        int y1 = heightDevice/5;
        
        // offset of the bars from the mark border
        int x2 = widthDevice*2/5;
        int y2 = heightDevice*2/5;
        
        // thickness of the bars
        int xEnd2 = widthDevice-x2*2;
        int yEnd2 = heightDevice-y2*2;
        
        // get actual x,y coordinates
        int x = transform.xToDevice(drawArea.getLeft());
        int y = transform.yToDevice(drawArea.getTop());
        
        // The main color fills the whole square, and the bars are then painted over it in the
        // second color.
        graphics.setColor(mainFillColor);

        // fill the bounding rectangle with the main fill color
        graphics.fillRect(x, y, widthDevice, heightDevice);
        
        graphics.setColor(secondFillColor);
        graphics.fillRect(x+x1, y+y2, widthDevice-x1*2, yEnd2);
        
        // A value of true draws only the horizontal bar, a minus sign. A value of false adds the
        // vertical bar, making a plus sign.
        if (!drawVertSep) // then fill the vertical separator
            graphics.fillRect(x+x2, y+y1, xEnd2, heightDevice-y1*2);
            
        // restore the clip
        graphics.setClip(oldClip);     
    }

    /**
     * Whether a child graph mark (+/-) is drawn on the node. A child graph mark
     * appears on a node if the node has a child graph or is expanded and the
     * drawChildGraphMark flag is <code>true</code>.
     * @return <code>true</code> if a child graph mark (+/-) is drawn on this
     * node; <code>false</code> otherwise.
     */
    public boolean hasChildGraphMark() {
        // The flag gates both cases. A node that has no child graph but is expanded still reports
        // a mark.
        return getOwnerNode().hasChildGraph() && drawChildGraphMark
            || getOwnerNode().isExpanded() && drawChildGraphMark;
    }

    /**
     * Sets whether to draw a child graph mark (+/-) on this node.
     * @param flag   Whether to draw a child graph mark (+/-) on this node.
     */
    public void setDrawChildGraphMark(boolean flag) {
        drawChildGraphMark = flag;
    }

    /**
     * Gets the local bounds of the child graph mark in the node's local
     * coordinate system.
     * @return The local bounding rectangle in local coordinates.
     */
    public TSRect getLocalChildGraphMarkBounds(){
        TSConstRect localBounds = getOwnerNode().getLocalBounds();
        TSRect localDrawArea = new TSRect();
        localDrawArea.setLeft(localBounds.getLeft() + MARK_GAP);
        // Local y grows upward, so moving down from the top subtracts. For a node with left 0 and
        // top 100, the mark spans left 3 to right 18 and top 97 to bottom 82.
        localDrawArea.setTop(localBounds.getTop() - MARK_GAP);
        localDrawArea.setRight(localDrawArea.getLeft() + MARK_SIZE);
        localDrawArea.setBottom(localDrawArea.getTop() - MARK_SIZE);
        return localDrawArea;     
    }

    /**
     * Gets the bounds of the child graph mark, which is dependent on how the
     * parent graph is embedded in the main display graph.
     * @return The bounding rectangle in main display graph coordinates.
     */
    public TSRect getChildGraphMarkBounds() {
        TSRect drawArea = getLocalChildGraphMarkBounds();

        // transform the local bounds from the parent graph coordinate system
        // to main display graph coordinate system        
        TSExpTransform transform =
            ((TSDGraph)getOwnerNode().getOwnerGraph())
                .getLocalToMainDisplayGraphTransform();
        if (transform != null) {
            // The rectangle is transformed in place. With no transform, the local bounds are
            // returned unchanged.
            transform.transformRect(drawArea, drawArea);
        }
        return drawArea;
    }

    /**
     * Draws the child graph mark (+/-) that indicates whether the node's child
     * graph(s) are visible. An expanded node shows a minus sign, a collapsed
     * node a plus sign.
     */
    public void drawChildGraphMark(TSEGraphics graphics) {
        // The user flag is checked here because drawVisualCues calls this for any node with a
        // child graph.
        if (drawChildGraphMark){  
            if (getOwnerNode().isExpanded()) {
                // An expanded node gets the darker square with a minus sign. A collapsed node gets
                // the lighter square with a plus sign.
                drawMark(graphics, DEFAULT_CHILD_GRAPH_COLLAPSE_MARK_COLOR, TSEColor.white, getLocalChildGraphMarkBounds(), true);
            } else  { // collapsed
                drawMark(graphics, DEFAULT_CHILD_GRAPH_EXPAND_MARK_COLOR, TSEColor.white, getLocalChildGraphMarkBounds(), false);
            }
        }
    }
    
    /**
     * Whether a hide mark is drawn on this node. A hide mark appears on a node
     * if the node is not hidden itself, has a hidden neighbor or hidden
     * incident edge, and the drawHideMark flag is <code>true</code>.
     */
    public boolean hasHideMark() {
        // Both the user flag and the flag computed from topology must be set.
        return drawHideMark && internalDrawHideMark;
    }

    /**
     * Gets whether to draw a hide mark on this node.
     * @return <code>true</code> if a hide mark is drawn on this node;
     * <code>false</code> otherwise.
     */
    public boolean getDrawHideMark() {
        return drawHideMark;
    }

    /**
     * Sets whether to draw a hide mark on this node.
     * @param flag   Whether to draw a hide mark on this node.
     */
    public void setDrawHideMark(boolean flag) {
        drawHideMark = flag;
        // The mark is recomputed only when it is switched on. When it is off, hasHideMark is false
        // whatever the cached topology flag says.
        if (drawHideMark){ 
            updateHideMark();
        }
    }
    
    /**
     * Update the hide mark.
     */
    public void updateHideMark(){
        TSENode owner = getOwnerNode();
        // The hiding manager is looked up from the graph manager, so a node with no owner or no
        // graph manager is skipped. In that case internalDrawHideMark keeps its previous value.
        if (drawHideMark && owner!=null && owner.isOwned() && owner.getOwnerGraph().getOwnerGraphManager()!=null) {
            TSEHidingManager hidingManager = (TSEHidingManager)TSHidingManager.getManager((TSEGraphManager)owner.getOwnerGraph().getOwnerGraphManager());
            // A hidden node never shows the mark, even if its neighbors are hidden.
            internalDrawHideMark = !TSHidingManager.isHidden(owner) 
                            && (hidingManager.hasHiddenNeighbors(owner, 1L)
                            || hidingManager.hasHiddenIncidentEdges(owner));
        }
    }    

    /**
     * Gets the local bounds of the hide mark in the node's local coordinate
     * system.
     * @return The local bounding rectangle in local coordinates.
     */
    public TSRect getLocalHideMarkBounds() {
        TSConstRect localBounds = getOwnerNode().getLocalBounds();
        TSRect localDrawArea = new TSRect();
        localDrawArea.setRight(localBounds.getRight() - MARK_GAP);
        // The hide mark mirrors the child graph mark, placed in the top-right corner: its right
        // edge is 3 units inside the node's right edge.
        localDrawArea.setTop(localBounds.getTop() - MARK_GAP);
        localDrawArea.setLeft(localDrawArea.getRight() - MARK_SIZE);
        localDrawArea.setBottom(localDrawArea.getTop() - MARK_SIZE);
        return localDrawArea;  
    }

    /**
     * Returns the bounds of the hide mark, which is dependent on how the parent
     * graph is embedded in the main display graph.
     * @return The bounding rectangle in main display graph coordinates.
     */
    public TSRect getHideMarkBounds() {
        TSRect drawArea = getLocalHideMarkBounds();

        // transform the local bounds from the parent graph coordinate system to
        // main display graph coordinate system        
        TSExpTransform transform =
            ((TSDGraph)getOwnerNode().getOwnerGraph())
                .getLocalToMainDisplayGraphTransform();
        if (transform != null) {
            transform.transformRect(drawArea, drawArea);
        }
        return drawArea;
    }

    /**
     * Draws the hide mark that indicates that at least one edge or neighboring
     * node is hidden in relation to this node.
     */
    public void drawHideMark(TSEGraphics graphics) {
        if (hasHideMark()){
            drawMark(graphics, DEFAULT_HIDE_MARK_COLOR,  TSEColor.white, getLocalHideMarkBounds(), false);
        }
    }
        
    /**
     * Performs actions necessary when adding UI object into the scene.
     */
    public void onOwnerInserted(){
        // Inserting or removing a node changes which neighbors and edges are hidden, so the mark
        // is recomputed.
        updateHideMark();
    }
        
    /**
     * Performs actions necessary when removing UI object from the scene.
     */
    public void onOwnerRemoved(){
        updateHideMark();
    }
        
    /**
     * Returns the list of node-specific properties.
     * @return A TSProperty list of node-specific properties.
     */
    public List getProperties(){
        List properties = super.getProperties();
        properties.add(new TSProperty(DRAW_CHILD_GRAPH_MARK, new Boolean(drawChildGraphMark)));
        return properties;
    }
        
    /**
     * Sets a property of the object.
     * @param property  The property to set.
     */
    public void setProperty(TSProperty property) {
        Object oldValue;
        if (DRAW_CHILD_GRAPH_MARK.equals(property.getName())){
            oldValue = new Boolean(drawChildGraphMark);
            // The value is parsed from its string form, so both Boolean values and the strings
            // "true" or "false" work. Any other text becomes false.
            drawChildGraphMark =
                Boolean.valueOf(property.getValue().toString()).booleanValue();
            firePropertyChangedEvent(
                DRAW_CHILD_GRAPH_MARK,
                oldValue,
                new Boolean(drawChildGraphMark));                    
        } else if (DRAW_HIDE_MARK.equals(property.getName())){
            oldValue = new Boolean(drawHideMark);
            // Only the flag is changed here; the cached hide-mark state is not recomputed.
            drawHideMark = Boolean.valueOf(property.getValue().toString()).booleanValue();
            firePropertyChangedEvent(DRAW_HIDE_MARK, oldValue, new Boolean(drawHideMark));                    
        } else {
            super.setProperty(property);
        }
    }
            
    /**
     * Returns the list of node-specific properties which have been changed by
     * the user.
     * @return A TSProperty list of node-specific properties which changed by
     * the user.
     */
    public List getChangedProperties(){
        List properties = super.getChangedProperties();

        // Both flags default to true, so only a false value counts as a change.
        if (!drawChildGraphMark){
            properties.add(new TSProperty(DRAW_CHILD_GRAPH_MARK, Boolean.FALSE));
        }

        if (!drawHideMark){
            properties.add(new TSProperty(DRAW_HIDE_MARK, Boolean.FALSE));
        }
        
        return properties;
    }

    /**
     * Whether the child graph mark is drawn on this node.
     */
    boolean drawChildGraphMark = true;

    /**
     * Whether the hide mark is drawn on this node.
     */
    boolean drawHideMark = true;
    
    /**
     * Whether an hide mark is drawn on this node, uses topology not user drawHideMark flag.
     */
    boolean internalDrawHideMark = false;
    
    /**
     * The hightlight badge.
     */
    int highlightBadgeType;
    /**
     * A highlightBadgeType equal to this value draws a checkmark. Any other value is drawn as a
     * number.
     */
    public static int CHECKMARK_BADGE = 0;
    
    /**
     * The foreground color for the hightlight badge.
     */
    private TSEColor highlightBadgeForegroundColor;

    /**
     * The background color for the hightlight badge.
     */
    private TSEColor highlightBadgeBackgroundColor;

    /**
     * The font for the highlight badge.
     */
    private TSEFont highlightBadgeFont;
       
    /**
     * The key for the child graph mark property.
     */
    public static final String DRAW_CHILD_GRAPH_MARK = "childGraphMark";

    /**
     * The key for the hide mark property.
     */
    public static final String DRAW_HIDE_MARK = "hideMark";

}
