package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.GraphComponentPacker;
import com.ralrotro.algorithm.layout.util.PackingOptions;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Splits a graph into its components and packs the components back into the
 * graph.
 */
public class LayoutDriver {
    /**
     * Graph to lay out.
     */
    private TSDGraph graph;

    /**
     * Components in the original graph.
     */
    private List components;

    /**
     * Mapping between the modified and original graphs.
     */
    private Map mapping;

    /**
     * Component bounds.
     */
    private TSRect[] componentBounds;

    /**
     * Enabled flag passed to the step.
     */
    private boolean enabled = true;

    /**
     * Scale used for the estimation of the size of the component bounds.
     */
    private double scale = 1.0;

    /**
     * Distance between components.
     */
    private double spacing = 20;

    /**
     * Distance between components, proportional to their size.
     */
    private double ratio = 0.3;

    /**
     * Distance around isolated nodes.
     */
    private double minSpacing = 20;

    /**
     * Distance around isolated nodes, proportional to their size.
     */
    private double tolerance = 0.1;

    /**
     * Flag to indicate whether the edges should be orthogonal/polylinear.
     */
    private boolean orthogonal = true;

    /**
     * Flag passed to the packing to allow merging components.
     */
    private boolean compactBoundaries = true;

    /**
     * Flag to indicate whether the packing should preserve the relative
     * positions within each component.
     */
    private boolean fixedPositions = false;

    /**
     * Set of objects to exclude from component splitting.
     */
    private Set excludedSet = null;

    /**
     * Set of objects representing the output of the component splitting.
     */
    private Set outputSet = null;


    /**
     * Sets the graph.
     * 
     * @param graph
     *            The graph to lay out.
     */
    public void setGraph(TSDGraph graph) {
        this.graph = graph;
    }


    /**
     * Run the component splitting step for the graph.
     */
    public void runLayout() {
        // run component splitting step
        ComponentLayoutStep step = createPreprocessor(graph);
        // The excluded set may be null if setExcludedSet was never called, and that null
        // overwrites the step's empty default.
        step.setEnabled(enabled);
        step.setExcludedItems(excludedSet);

        LayoutAlgorithm algo = createAlgorithm();
        algo.setInput(step);
        algo.run();

        // Assumes the builder's result is a SplitResult.
        SplitResult result = (SplitResult) algo.getOutput();
        // get components
        components = result.getComponents();
        mapping = result.getNodeMap();
        outputSet = result.getSelectedCopies();

        // compute component bounds
        componentBounds = new TSRect[components.size()];
        int index = 0;
        for (Iterator iter = components.iterator(); iter.hasNext();) {
            TSDGraph component = (TSDGraph) iter.next();
            componentBounds[index++] = new TSRect(component.getBounds());
        }
    }


    /**
     * Returns the list of components that were found.
     * 
     * @return The list of components found.
     */
    public List getComponents() {
        return components;
    }


    /**
     * Returns the set of objects representing the output of the component
     * splitting.
     * 
     * @return The output set.
     */
    public Set getOutputSet() {
        return outputSet;
    }


    /**
     * Sets the set of objects to exclude from processing.
     * 
     * @param set
     *            The excluded objects.
     */
    public void setExcludedSet(Set set) {
        excludedSet = set;
    }


    /**
     * Runs the component packing step. This method should only be run after
     * {@link #runLayout() runLayout()} is called.
     */
    public void runComponentLayout() {
        // Component Packing.
        PackingOptions options = new PackingOptions();
        options.setGraph(graph);
        // A scale of zero would divide by zero, so it stays 0 here; otherwise the inverse is used,
        // e.g. scale 2 gives 0.5.
        options.setScale(0);
        if (scale != 0.0) {
            options.setScale(1.0 / scale);
        }
        options.setMergeSingles(compactBoundaries);
        options.setSpacing(spacing);
        options.setMargin(ratio);
        options.setFixed(fixedPositions);
        options.setRefine(orthogonal);
        options.setSingleNodePadding(minSpacing);
        options.setSingleNodeMargin(tolerance);
        options.setRects(componentBounds);
        options.setGraphs(components);
        LayoutAlgorithm algo = new GraphComponentPacker();
        algo.setInput(options);
        algo.run();

        // Runs after packing so the packed positions are mapped back to the original graph.
        PositionData positions = new PositionData();
        positions.setGraph(graph);
        positions.setPositionMap(mapping);
        algo = new PositionApplier();
        algo.setInput(positions);
        algo.run();
    }


    /**
     * Map objects in the result graph to the original input graph.
     * 
     * @param cycleObjects
     *            Objects to map.
     * @return Result of the mapping.
     */
    public List mapObjects(List cycleObjects) {
        // Objects with no mapping are dropped, so the result can be shorter than the input.
        List objects = new Vector();
        for (Iterator iter3 = cycleObjects.iterator(); iter3.hasNext();) {
            Object object = mapping.get(iter3.next());
            if (object != null) {
                objects.add(object);
            }
        }
        return objects;
    }


    /**
     * Convenience accessor method to the mapping.
     * 
     * @param object
     *            Object to map.
     * @return The object mapped.
     */
    public TSGraphObject mapObject(TSGraphObject object) {
        // Fails if runLayout has not set the mapping; returns null for objects that have no
        // mapping.
        return (TSGraphObject) mapping.get(object);
    }


    /**
     * Subclasses may override this method to use a customized algorithm class
     * instead of the default class.
     * 
     * @return The graph object layout algorithm to use.
     */
    protected ComponentGraphBuilder createAlgorithm() {
        return new ComponentGraphBuilder();
    }


    /**
     * Subclasses may override this method to use a customized preprocessor.
     * 
     * @param graph
     *            Graph to use.
     * @return The layout step to use.
     */
    protected ComponentLayoutStep createPreprocessor(TSDGraph graph) {
        return new ComponentLayoutStep(graph);
    }


    /**
     * Sets whether component splitting should be enabled or not.
     * 
     * @param enable
     *            True to enable; false to disable.
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }


    /**
     * Sets whether relative positions of nodes and components should be
     * maintained.
     * 
     * @param fixed
     *            True to fix the positions; false otherwise.
     */
    public void setFixedPositions(boolean fixed) {
        fixedPositions = fixed;
    }


    /**
     * Sets the orthogonal flag passed to the component packing.
     * 
     * @param orthogonal
     *            True to enable; false to disable.
     */
    public void setOrthogonal(boolean orthogonal) {
        this.orthogonal = orthogonal;
    }


    /**
     * Sets whether the component packing may merge components.
     * 
     * @param merge
     *            True to enable; false to disable.
     */
    public void setCompactBoundaries(boolean merge) {
        compactBoundaries = merge;
    }


    /**
     * Sets the scale used in estimation of component sizes.
     * 
     * @param scale
     *            The scale.
     */
    public void setScale(double scale) {
        this.scale = scale;
    }


    /**
     * Sets a minimum spacing, in graph coordinate units, for isolated nodes.
     * 
     * @param min
     *            The minimum distance.
     */
    public void setMinSpacing(double min) {
        minSpacing = min;
    }


    /**
     * Sets a proportional amount of space, as a part of a node's size, to
     * add for isolated nodes in a graph.
     * 
     * @param tolerance
     *            The proportional amount.
     */
    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }


    /**
     * Sets a minimum spacing, in graph coordinate units, for adjacent
     * components.
     * 
     * @param spacing
     *            The minimum distance.
     */
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }


    /**
     * Sets a proportional amount of space, as a part of a component's
     * size, to add for adjacent components in a graph.
     * 
     * @param ratio
     *            The proportional amount.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }


    /**
     * Gets hold of the graph being laid out.
     * 
     * @return The TSDGraph.
     */
    protected TSDGraph getGraph() {
        return graph;
    }


    /**
     * Gets hold of the mapping.
     * 
     * @return The mapping.
     */
    protected Map getMapping() {
        return mapping;
    }

//End of class
}
