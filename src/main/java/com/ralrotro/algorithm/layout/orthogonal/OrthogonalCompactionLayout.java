/*
 * Compacts the nodes of a graph by repeatedly solving a one-dimensional optimisation over node
 * centre X coordinates. run() makes two rounds, and every compactPass inside them is preceded by
 * one transposeAll call on that round's NodeTransposer. compactPass collects separation
 * constraints from four sources (the sweep, the constraint handler, overlap pairs from
 * ConstraintBuilder and edge sides) into a solver graph. It turns them into a LinearSystem with
 * targets, edge forces and a pull toward current positions, solves it and writes the results back
 * to the nodes. coordinateBias is set by run() before each pass and read by compactPass as the
 * weight of that pull.
 */
package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.solver.ConstraintApplier;
import com.ralrotro.algorithm.layout.solver.ConstraintSolver;
import com.ralrotro.algorithm.layout.solver.SolverEdge;
import com.ralrotro.algorithm.layout.solver.SolverNode;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;

import java.util.Iterator;
import java.util.List;

/**
 * This class performs passes of compaction in both directions on the nodes of a graph.
 * Each compaction pass is preceded by the generation of constraints that prevent nodes from 
 * overlapping in the current direction.
 * <br><br>
 * 
 *
 */
public class OrthogonalCompactionLayout extends RoutingBase 
{
    
    /** A constant that controls how strongly nodes are held at their current coordinates. */
    private double coordinateBias = 0.0;
    
    /**
     * The actual execution.
     * 
     * @exception CloneNotSupportedException if this object does not support cloning.
     */
    protected void run() throws CloneNotSupportedException 
    {
        // The input must be a ComponentInput, or the cast throws ClassCastException.
        ComponentInput compactionInput = (ComponentInput)getInput();
        TSDGraph graph = compactionInput.getGraph();
        // The two spacings swap roles between pass kinds: index-0 passes separate by vSpacing and
        // resist by hSpacing, and index-1 passes do the reverse.
        double hSpacing = compactionInput.getSpacingX();
        double vSpacing = compactionInput.getSpacingY();
        
        graph.updateBounds();
        
        // In the unconstrained index-0 pass, the pull toward current X coordinates has weight 1.0
        // in the first round and 0.0 in the second.
        for (int iCompact = 0; iCompact < 2; ++iCompact) {
            NodeTransposer transposer = new NodeTransposer(graph.nodes());
            
            // Constraint-honouring passes run only when a handler exists and holds at least one
            // constraint; they are non-initial, so the sweep separation is added after the
            // handler's constraints.
            if (compactionInput.getConstraintHandler() != null && compactionInput.getConstraintHandler().getConstraints().size() > 0) {
                // Every constraint is marked fulfilled before these passes, and the same reset is
                // repeated before the unconstrained passes below.
                compactionInput.getConstraintHandler().setAllFulfilled(true);
                // transposeAll is called twice in this block and twice below, so each round makes
                // an even number of calls.
                transposer.transposeAll();
                coordinateBias = 1.0;
                compactPass(vSpacing, hSpacing, 0, false);
                
                transposer.transposeAll();
                coordinateBias = 0.5;                
                compactPass(hSpacing, vSpacing, 1, false);
            }
            
            if (compactionInput.getConstraintHandler() != null) {
                compactionInput.getConstraintHandler().setAllFulfilled(true);
            }
            transposer.transposeAll();
            if (iCompact > 0) {
                coordinateBias = 0.0;
            }
            else {
                coordinateBias = 1.0;
            }
            compactPass(vSpacing, hSpacing, 0, true);
            
            transposer.transposeAll();
            coordinateBias = 0.0;
            compactPass(hSpacing, vSpacing, 1, true);
        }
        
        // Spacings are set only when the run finished without interruption; bounds are refreshed
        // either way.
        if (!isInterrupted()) {
            setSpacings(5.0, 5.0, 5.0, 5.0, 5.0, 5.0);
        }
        
        graph.updateBounds();
    }
    
    
    /**
     * Compact one direction.
     * 
     * @param separation the required separation between the nodes involved in the constraint.
     * @param resist the spacing of the other direction; scaled, it is the second value of the separation constraints.
     * @param index the index of the pass, handed to the constraint set.
     * @param initial <code>true</code> if this is an initial compaction; <code>false</code> otherwise.
     * @exception CloneNotSupportedException if this object does not support cloning.
     */
    void compactPass(double separation, double resist, final int index, boolean initial) throws CloneNotSupportedException 
    {
        ComponentInput compactionInput = (ComponentInput)getInput();
        TSGraph ssn = compactionInput.getGraph();
        
        ConstraintSolver solverGraph = new ConstraintSolver();
        solverGraph.setOriginPosition(5.0e-5);
        // resist is scaled by this ratio before sweepSeparate, so a resist of 8 passes 5.28.
        double topRatio = 0.66;

        // Initial passes add the sweep separation first, and non-initial ones add it after the
        // handler and overlap constraints; the flag changes nothing else in this method.
        if (initial) {
            ConstraintApplier.sweepSeparate(solverGraph, ssn.nodes(), separation, resist * topRatio);
        }
        
        // The pass index is passed through unchanged.
        ConstraintApplier.applyConstraints(solverGraph, compactionInput.getConstraintHandler(), index);
        
        if (compactionInput.isAvoidOverlaps()) {
            addOverlapConstraints(solverGraph);
        }
            
        if (!initial) {
            ConstraintApplier.sweepSeparate(solverGraph, ssn.nodes(), separation, resist * topRatio);
        }
        
        addEdgeSeparation(solverGraph, separation);
        
        // Make sure every node has a solver node
        for (Iterator nit = ssn.nodes().iterator(); nit.hasNext(); ) {
            TSDNode node = (TSDNode)nit.next();
            solverGraph.getVariable(node);
        }
            
        // This is the util ConstraintSolver, a LayoutAlgorithm, not the solver-package
        // ConstraintSolver that collects the constraints above.
        LayoutAlgorithm solver = new com.ralrotro.algorithm.layout.util.ConstraintSolver();
        // The count is read after every getVariable call, including those keyed by
        // SortableCoordinate objects from the overlap pairs, so the LinearSystem is sized for all
        // variables.
        int totalSize = solverGraph.getGraph().numberOfNodes();
        LinearSystem pds = new LinearSystem(totalSize);
        
        for (Iterator eit = solverGraph.getGraph().edges().iterator(); eit.hasNext(); ) {
            SolverEdge mappingEdge = (SolverEdge)eit.next();
            // Each solver edge becomes a lower bound between its two end variables, using the edge
            // weight as the bound.
            pds.addLowerBound(mappingEdge.getSourceNode(), mappingEdge.getTargetNode(), mappingEdge.getWeight());
        }
        
        for (Iterator ssnit = solverGraph.getGraph().nodes().iterator(); ssnit.hasNext(); ) {
            SolverNode ssnNode = (SolverNode)ssnit.next();
            // Each variable's target starts as its current solver position.
            pds.setTarget(ssnNode, ssnNode.getPosition());
        }
        
        double colResistance = coordinateBias;
        // Basic layout skips the edge forces and holds nodes with weight 1.0, overriding
        // coordinateBias.
        if (compactionInput.isBasicLayoutEnabled()) {
            colResistance = 1.0;
        } else {
            // Pairwise forces between the connection points of each edge, weighted by the inverse node distance
            for (Iterator eit = ssn.edges().iterator(); eit.hasNext(); ) {
                TSDEdge edge = (TSDEdge)eit.next();
                
                // lengthFactor = 10 / (|dx| + 0.1), clamped to [0.01, 300]. dx 0 gives 100, dx 9.9
                // gives 1, and dx 1999.9 gives 0.005, which is raised to 0.01. The 0.1 keeps the
                // divisor positive when centres coincide.
                double lengthFactor = 10.0 / (Math.abs(((TSDNode)edge.getSourceNode()).getLocalCenterX() - 
                ((TSDNode)edge.getTargetNode()).getLocalCenterX()) + 1.0 / 10.0);
                if (lengthFactor > 300.0) {
                    lengthFactor = 300.0;
                }
                if (lengthFactor < 1.0 / 100.0) {
                    lengthFactor = 1.0 / 100.0;
                }
                
                // Offsets of each connection point from its node centre along X; a positive value
                // lies at larger X.
                double srcOff = edge.getLocalSourceCenter().getX() - ((TSDNode)edge.getSourceNode()).getLocalCenterX();
                double trgOff = edge.getLocalTargetCenter().getX() - ((TSDNode)edge.getTargetNode()).getLocalCenterX();
                addPairwiseForce(pds, 
                    solverGraph.getVariable(edge.getSourceNode()).getNode(), srcOff, 
                    solverGraph.getVariable(edge.getTargetNode()).getNode(), trgOff, lengthFactor);
            }
        }
        
        for (Iterator nit = ssn.nodes().iterator(); nit.hasNext(); ) {
            TSDNode node = (TSDNode)nit.next();
            // Pulls each node toward its current centre X with weight colResistance.
            pds.addWeightedTarget(solverGraph.getVariable(node).getNode(), node.getLocalCenterX(), colResistance);
        }
        pds.setStrict(true);
        pds.setTolerance(1.0e-2);
    
        solver.setInput(pds);
        solver.run();
        
        // Assign mapped coordinates to nodes
        SolutionMap solution = (SolutionMap)solver.getOutput();
        for (Iterator nit = solverGraph.getGraph().nodes().iterator(); nit.hasNext(); ) {
            SolverNode ssnNode = (SolverNode)nit.next();
            // applyCenters runs only after every solver node holds its solved position.
            ssnNode.setPosition(solution.valueOf(ssnNode));
        }
        ConstraintApplier.applyCenters(solverGraph, ssn.nodes());
    }
    
    
    /**
     * Adds a coupling of weight w between the two variables, plus linear terms of ±2·w·(srcOffset
     * − trgOffset). These match the cross term of w·((xs+srcOffset) − (xt+trgOffset))². For
     * example, w 1 with offsets 5 and −5 gives +20 on the source and −20 on the target.
     */
    private void addPairwiseForce(LinearSystem pds, Object srcMapping, double srcOffset, Object trgMapping, double trgOffset, double weight) 
    {
        // Add the edge pair
        pds.addCoupling(srcMapping, trgMapping, weight);
        double force = 2.0 * weight * (srcOffset - trgOffset);
        pds.addLinear(srcMapping, force);
        pds.addLinear(trgMapping, -force);
    }
    
    
    /**
     * Runs ConstraintBuilder on the whole graph with horizontal set to true, matching
     * compactPass's use of X. Each returned pair becomes a minimum separation from the first
     * item's variable to the second's.
     */
    private void addOverlapConstraints(ConstraintSolver mappingGraph) throws CloneNotSupportedException 
    {
        ComponentInput compactionInput = (ComponentInput)getInput();
    
        double spacing = 0.02;
        
        Algorithm generator = new ConstraintBuilder();
        OrthogonalCompactionInput generatorInput = new OrthogonalCompactionInput();
        generatorInput.setGraph(compactionInput.getGraph());
        generatorInput.setHorizontal(true);
        generator.setInput(generatorInput);
        generator.execute();
        
        ConstraintSolution compactionOutput = (ConstraintSolution)generator.getOutput();
        for (Iterator cit = compactionOutput.getItems().iterator(); cit.hasNext(); ) {
            ConnectorUserData userData = (ConnectorUserData)cit.next();
            
            // Each pair gets 0.02 plus half the width of each member that is a node. A node of
            // width 10 paired with a coordinate gets 5.02, and two coordinates get 0.02.
            double nodeSpacing = spacing;
            
            if (userData.getFirst() instanceof TSDNode) {
                nodeSpacing += ((TSDNode)userData.getFirst()).getLocalWidth() / 2;
            }
            if (userData.getSecond() instanceof TSDNode) {
                nodeSpacing += ((TSDNode)userData.getSecond()).getLocalWidth() / 2;
            }
            
            mappingGraph.addMinSeparation(
                mappingGraph.getVariable(userData.getFirst()),
                mappingGraph.getVariable(userData.getSecond()), nodeSpacing);
        }
    }
    
    
    /**
     * Constrains only edges whose connection points sit on clearly different sides of their nodes,
     * and only when the nodes are already at least midDist apart, keeping the order they already
     * have.
     */
    private void addEdgeSeparation(ConstraintSolver mappingGraph, double minWidth) 
    {
        ComponentInput compactionInput = (ComponentInput)getInput();
        double spacing = 0.02;
        
        for (Iterator eit = compactionInput.getGraph().edges().iterator(); eit.hasNext(); ) {
            TSDEdge edge = (TSDEdge)eit.next();
            
            TSDNode source = (TSDNode)edge.getSourceNode();
            TSDNode target = (TSDNode)edge.getTargetNode();
            double srcOff = edge.getLocalSourceCenter().getX() - source.getLocalCenterX();
            double trgOff = edge.getLocalTargetCenter().getX() - target.getLocalCenterX();
            
            double diff = srcOff - trgOff;
            // prod is the difference of the two offsets measured in half-widths. srcOff 10 on
            // width 20 and trgOff −10 on width 20 give 2·(0.5+0.5) = 2; edges below 0.5 get no
            // constraint.
            double prod = (srcOff / source.getLocalWidth() - trgOff / target.getLocalWidth()) * 2.0;
            double width = (source.getLocalWidth() + target.getLocalWidth()) / 2;
            if (Math.abs(prod) >= 0.5) {
                // With both widths 20 and minWidth 8, midDist = 20 + 16 + 0.02 = 36.02.
                double midDist = width + (minWidth * 2.0 + spacing);
                double nodeDist = source.getLocalCenterX() - target.getLocalCenterX();
                
                // diff and nodeDist must agree. With diff 20 and centres 0 and 50, nodeDist −50 ≤
                // −36.02, so the source is kept at least 36.02 before the target. Pairs closer
                // than midDist get nothing.
                if ( (diff > 0) && (nodeDist <= -midDist)) {
                    mappingGraph.addMinSeparation(
                        mappingGraph.getVariable(source),
                        mappingGraph.getVariable(target), midDist);
                } else if ( (diff < 0) && (nodeDist >= midDist)) {
                    mappingGraph.addMinSeparation(
                        mappingGraph.getVariable(target),
                        mappingGraph.getVariable(source), midDist);
                }
            }
        }
    }
    
    
}
