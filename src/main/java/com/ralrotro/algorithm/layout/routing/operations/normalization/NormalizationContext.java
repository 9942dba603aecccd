package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Internal class to store temporary data about the segments of one
 * direction type being processed.
 */
public class NormalizationContext {

    /**
     * Primary shapes
     */
    private List primaryShapes;

    /**
     * Secondary shapes
     */
    private List secondaryShapes;

    /**
     * Type of primary shapes
     */
    private Orientation type;
    
    /**
     * Constraint component of normalization context
     */
    private ConstraintList constraints;
    
    /**
     * Node ordering computed from the obstacle graph
     */
    private ArrayList ordering;
 
    /**
     * Constructs a normalization context for the specified scan line 
     * directional type with the given initial set of primary shapes 
     * and segments.
     * 
     * @param type               the directional orientation type
     * @param primaryShapes      the initial list of primary shapes
     * @param secondaryShapes    the initial list of secondary shapes
     */
    public NormalizationContext(Orientation type, 
                              List primaryShapes,
                              List secondaryShapes) {
        this.type = type;
        this.secondaryShapes = secondaryShapes;
        this.primaryShapes = primaryShapes;
        // The merge keeps the larger limit and separation for a repeated shape pair. 10 is only an
        // initial capacity.
        this.constraints = new ConstraintList(true, 10);
        // The result is not reassigned, so the sort acts on the list itself, which is the one the
        // caller passed in.
        ListSorter.sort(this.primaryShapes, OrientedSegment.orderComparator);
    }

    /**
     * Returns the list of secondary shapes.
     *
     * @return    list of secondary segments
     */
    public List getSecondaryShapes() {
        return secondaryShapes;
    }

    /**
     * Returns the list of the primary shapes, sorted on construction.
     *
     * @return    list of primary shapes.
     */
    public List getPrimaryShapes() {
        return primaryShapes;
    }

    /**
     * Returns the current operation type.
     *
     * @return    Current operation type.
     */
    public Orientation getType() {
        return type;
    }

   
    /**
     * The obstacle graph.
     */
    private ObstacleGraph obstacle;

    /**
     * Returns the current obstacle graph.
     *
     * @return Current obstacle graph
     */
    public ObstacleGraph getObstacle() {
        return obstacle;
    }

    /**
     * Sets the obstacle graph and computes the node ordering from it.
     *
     * @param obstacleGraph the obstacle graph
     */
    public void setObstacle(ObstacleGraph obstacleGraph) {
        this.obstacle = obstacleGraph;
        // The ordering is recomputed each time a graph is set. getOrdering returns null before the
        // first call.
        computeOrdering();
    }
    
    /**
     * Runs a topological sort on the obstacle graph and stores the
     * resulting node ordering.
     */
    private void computeOrdering() {
		// A fresh analyzer and adapter are built on every call, so nothing carries over between
		// graphs.
		AnalysisAlgorithm analyzer = new TopologicalSortAlgorithm();
		TopologicalSortInput model = new TopologicalSortInput(obstacle);
		TopologicalSortResult ordering = new TopologicalSortResult();

		/* Compute node sequence (topological order of the obstacle graph). */
		analyzer.setInput(model);
		analyzer.setOutput(ordering);
		analyzer.run();
		// The result is read back from the analyzer rather than taken from the object passed to
		// setOutput.
		ordering = (TopologicalSortResult) analyzer.getOutput();
		// The nodes are copied into a new list, so later changes to the sequence do not reach the
		// stored ordering.
		this.ordering = new ArrayList(ordering.getNodeList());
    }
    
    /**
     * Returns the scan sequence.
     * 
     * @return  the scan sequence
     */
    public ArrayList getOrdering() {
    	return ordering;
    }
    
    /**
     * Removes the shapes from the primary shapes and adds those of this
     * context's type to the secondary shapes.
     * 
     * @param shapesToRemove   list of shapes to move
     */
    public void transferShapes(List shapesToRemove) {
        int sizeBefore = primaryShapes.size() + secondaryShapes.size();
        // Removal uses equals. Shapes not in the primary list are ignored.
        primaryShapes.removeAll(shapesToRemove);
        OrientedSegment s;
        for (Iterator iter = shapesToRemove.iterator(); iter.hasNext();) {
                s = (OrientedSegment) iter.next();
                // Only shapes of this context's direction are added to the secondary list. Others
                // just leave the primary list.
                if (s.getRange() == type) {
                    secondaryShapes.add(s);
                }
        }
    }

	/**
	 * Add a constraint to the normalization context
	 * 
	 * @param cst  the constraint to add
	 */
	public void addConstraint(SeparationConstraint cst) {
		// A pair that is already present is widened in place rather than added a second time.
		constraints.mergeConstraint(cst);
	}
	
	/**
	 * Returns the constraints of this context.
	 * 
	 * @return  the constraint list
	 */
	public ConstraintList getConstraints() {
		return constraints;
	}

}
