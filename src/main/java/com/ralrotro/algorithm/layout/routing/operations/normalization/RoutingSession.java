package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the shapes and segments of a routing pass, split into a horizontal
 * and a vertical normalization context.
 */
public final class RoutingSession {

    /**
     * Context for the horizontal segments
     */
    private NormalizationContext firstSide;

    /**
     * Context for the vertical segments
     */
    private NormalizationContext secondSide;

    /**
     * List of shapes.
     */
    private final List shapes;

    /**
     * The direction-type of segments currently being processed
     */
    private Orientation currentType;

    Map groupMap;

    /**
     * Creates a new instance with specified shapes and segments.
     *
     * @param shapes  the list of shapes
     * @param segments the list of segments
     */
    public RoutingSession(List shapes, List segments) {
        // Segments must be assigned before buildSides runs, because buildSides reads both the
        // shapes and the segments.
        this.segments = segments;
        this.shapes = shapes;
        buildSides();
        // The type starts as null. Until setCurrentType is called, the "current" getters return
        // the vertical context and advanceType throws a NullPointerException.
        this.currentType = null;
    }

    /**
     * Splits the segments of the shapes and the given segments by direction
     * and creates the two contexts.
     */
    private void buildSides() {
        // The capacity assumes about two segments per shape. The lists grow past it if needed.
        List horizontalShapes = new ArrayList(shapes.size() * 2);
        List verticalShapes = new ArrayList(shapes.size() * 2);
        ShapeNode shape;
        for (Iterator i = shapes.iterator(); i.hasNext();) {
            shape = (ShapeNode) i.next();
            OrientedSegment s;
            for (Iterator i1 = shape.getSegments().iterator(); i1.hasNext();) {
        		s = (RoutingShape) i1.next();
        		// Every direction other than HORIZONTAL goes to the vertical side.
        		if (s.getRange() == Orientation.HORIZONTAL) {
                    horizontalShapes.add(s);
                } else {
                    verticalShapes.add(s);
                }
            }
        }
        // The capacity assumes about half the free segments per direction. An empty list gives 0,
        // which ArrayList accepts.
        List horizontalSegments = new ArrayList(segments.size() / 2);
        List verticalSegments = new ArrayList(segments.size() / 2);
        OrientedSegment s;
        for (Iterator i = segments.iterator(); i.hasNext();) {
            s = (RoutingShape) i.next();
            if (s.getRange() == Orientation.HORIZONTAL) {
                horizontalSegments.add(s);
            } else {
                verticalSegments.add(s);
            }
        }
        // The shapes' own segments become each context's primary list and the free segments its
        // secondary list. The constructor sorts the primary list.
        firstSide = new NormalizationContext(Orientation.HORIZONTAL,
                                        horizontalShapes, horizontalSegments);
        secondSide = new NormalizationContext(Orientation.VERTICAL, verticalShapes,
                               verticalSegments);
    }

    /**
     * Returns the group map.
     *
     * @return The group map.
     */
    public Map getGroupMap() {
        return groupMap;
    }

    /**
     * Returns a list of all shapes.
     *
     * @return List of all shapes.
     */
    public final List getShapes() {
        return shapes;
    }

    /**
     * Returns a list of the shapes currently being processed.
     *
     * @return List of current shapes
     */
    public final List getCurrentShapes() {
        List shapes;
        // A null current type selects the vertical context.
        if (currentType == Orientation.HORIZONTAL) {
            shapes = firstSide.getPrimaryShapes();
        }
        else {
            shapes = secondSide.getPrimaryShapes();
        }
        return shapes;
    }
    
    /**
     * Returns a list of shapes of the specified type.
     *
     * @param type the orientation type
     *
     * @return List of current shapes
     */
    public final List getShapesFor(Orientation type) {
        List shapes;
        if (type == Orientation.HORIZONTAL) {
            shapes = firstSide.getPrimaryShapes();
        }
        else {
            shapes = secondSide.getPrimaryShapes();
        }
        return shapes;
    }

    /**
     * Returns the context with the shapes and segments for the current
     * scanning direction.
     */
    public final NormalizationContext getCurrentSide() {
        NormalizationContext side;
        if (currentType == Orientation.HORIZONTAL) {
            side = firstSide;
        }
        else {
            side = secondSide;
        }
        return side;
    }

    /**
     * Returns the context with the shapes and segments for the specified
     * scanning direction.
     */
    public final NormalizationContext getSide(Orientation t) {
        NormalizationContext side;
        if (t == Orientation.HORIZONTAL) {
            side = firstSide;
        }
        else {
            side = secondSide;
        }
        return side;
    }

    /**
     * Returns the current scan line horizontal or vertical type
     *
     * @return the current scan line type
     */
    public Orientation getCurrentType() {
        return currentType;
    }

    /**
     * Sets a new type of processed segments: vertical by horizontal
     * and vice versa
     */
    public void advanceType() {
        // Throws a NullPointerException when no type has been set yet.
        currentType = currentType.getPerpendicular();
    }

    /**
     * Sets the current operation type.
     *
     * @param currentType Current operation type.
     */
    public void setCurrentType(Orientation currentType) {
        this.currentType = currentType;
    }

    /**
     * Read only by buildSides during construction.
     */
    private List segments;

    /**
     * Removes a set of shapes from the session.
     *
     * @param shapesToRemove The removed shapes.
     */
    public void removeShapes(List shapesToRemove) {
        // Cleans lists
        if (shapesToRemove.size() > 0) {
            // Each context drops the shapes from its primary list and moves only those of its own
            // direction into its secondary list.
            firstSide.transferShapes(shapesToRemove);
            secondSide.transferShapes(shapesToRemove);
            
            // Each group list loses the shapes as well, so the values of the group map must be
            // modifiable lists.
            for (Iterator iter = groupMap.values().iterator(); iter.hasNext();) {
                  List _shapes = (List) iter.next();
                  _shapes.removeAll(shapesToRemove);
            }
            
        }
    }
}
