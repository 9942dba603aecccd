/*
 * Collects the orthogonal layout options of one graph as mutable fields: node and edge spacings,
 * two aspect ratio targets, sizing and incremental flags, a quality level, a collapsed flag with
 * extra x and y amounts, and four lists of routing data. The graph and constraint handler go to
 * NestedLayoutInput through the constructor. Every other value is read and written through plain
 * accessors with no checks, so callers set what they need after construction and read it back
 * during layout.
 */
package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.Collections;
import java.util.List;

/**
 * The orthogonal layout settings of one graph of a nested drawing; {@link OrthogonalLayoutSettings}
 * keeps one for each graph laid out together.
 */
public class OrthogonalGraphLayout extends NestedLayoutInput {

    /**
     * Node spacings default to 60 in both directions, five times the 12 used for the edge spacings
     * below.
     */
    private double horizontalNodeSpacing = 60.0;
    private double verticalNodeSpacing = 60.0;
    private double verticalEdgeSpacing = 12.0;
    private double horizontalEdgeSpacing = 12.0;
    /**
     * Both ratio fields start at 0.0 and change only through their setters.
     */
    private double aspectRatio = 0.0;
    private double strictAspectRatio = 0.0;
    private boolean keepNodeSizes = false;
    private boolean strictIncremental = false;
    private boolean useCombLabeling = false;
    /**
     * Stays at the int default of 0 until setQuality runs; collapsed, extraX and extraY likewise
     * start at false and 0.0.
     */
    private int quality;
    /**
     * True by default here, unlike ComponentInput, where the same flag starts false.
     */
    private boolean basicLayoutEnabled = true;
    private boolean collapsed;
    private double extraX;
    private double extraY;
    /**
     * The four lists start as the shared immutable Collections.EMPTY_LIST, so adding to one before
     * a setter installs a real list throws UnsupportedOperationException. The setters keep the
     * caller's reference rather than a copy, and the raw types leave element types unchecked.
     */
    private List routes = Collections.EMPTY_LIST;
    private List routeNodes = Collections.EMPTY_LIST;
    private List links = Collections.EMPTY_LIST;
    private List segments = Collections.EMPTY_LIST;

    /**
     * Passes both arguments straight to NestedLayoutInput; all other fields keep their declared
     * defaults.
     */
    public OrthogonalGraphLayout(TSDGraph graph, AbstractConstraintEventHandler constraintHandler) {
        super(graph, constraintHandler);
    }

    public double getHorizontalNodeSpacing() {
        return horizontalNodeSpacing;
    }

    public void setHorizontalNodeSpacing(double horizontalNodeSpacing) {
        this.horizontalNodeSpacing = horizontalNodeSpacing;
    }

    public double getVerticalNodeSpacing() {
        return verticalNodeSpacing;
    }

    public void setVerticalNodeSpacing(double verticalNodeSpacing) {
        this.verticalNodeSpacing = verticalNodeSpacing;
    }

    public double getVerticalEdgeSpacing() {
        return verticalEdgeSpacing;
    }

    public void setVerticalEdgeSpacing(double verticalEdgeSpacing) {
        this.verticalEdgeSpacing = verticalEdgeSpacing;
    }

    public double getHorizontalEdgeSpacing() {
        return horizontalEdgeSpacing;
    }

    public void setHorizontalEdgeSpacing(double horizontalEdgeSpacing) {
        this.horizontalEdgeSpacing = horizontalEdgeSpacing;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * The aspect ratio the drawing must keep even at the cost of a larger drawing (0 = none).
     */
    public double getStrictAspectRatio() {
        return strictAspectRatio;
    }

    public void setStrictAspectRatio(double strictAspectRatio) {
        this.strictAspectRatio = strictAspectRatio;
    }

    public boolean isKeepNodeSizes() {
        return keepNodeSizes;
    }

    public void setKeepNodeSizes(boolean keepNodeSizes) {
        this.keepNodeSizes = keepNodeSizes;
    }

    public boolean isStrictIncremental() {
        return strictIncremental;
    }

    public void setStrictIncremental(boolean strictIncremental) {
        this.strictIncremental = strictIncremental;
    }

    public boolean isUseCombLabeling() {
        return useCombLabeling;
    }

    public void setUseCombLabeling(boolean useCombLabeling) {
        this.useCombLabeling = useCombLabeling;
    }

    /**
     * The quality level of the layout, as the orthogonal layout tailor gives it.
     */
    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isBasicLayoutEnabled() {
        return basicLayoutEnabled;
    }

    public void setBasicLayoutEnabled(boolean basicLayoutEnabled) {
        this.basicLayoutEnabled = basicLayoutEnabled;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public double getExtraX() {
        return extraX;
    }

    public void setExtraX(double extraX) {
        this.extraX = extraX;
    }

    public double getExtraY() {
        return extraY;
    }

    public void setExtraY(double extraY) {
        this.extraY = extraY;
    }

    public List getRoutes() {
        return routes;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and later
     * getRoutes calls then return null.
     */
    public void setRoutes(List routes) {
        this.routes = routes;
    }

    public List getRouteNodes() {
        return routeNodes;
    }

    public void setRouteNodes(List routeNodes) {
        this.routeNodes = routeNodes;
    }

    public List getLinks() {
        return links;
    }

    public void setLinks(List links) {
        this.links = links;
    }

    public List getSegments() {
        return segments;
    }

    public void setSegments(List segments) {
        this.segments = segments;
    }
}
