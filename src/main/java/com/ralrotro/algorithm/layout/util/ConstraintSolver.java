package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.service.TSServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Computation of optimal layout under constraints.
 */

public class ConstraintSolver extends LayoutAlgorithm {

    /**
     * The parents of each node in the hierarchy.
     * 
     * <p>
     * This array is null if there are no explicit equality constraints.
     * </p>
     */
    private int[] parent;

    /**
     * Offsets from parent node in the hierarchy (<i>child - parent</i>).
     * 
     * <p>
     * This array is null if there are no explicit equality constraints.
     * </p>
     */
    private double[] offset;

    /**
     * The number of nodes in the graph.
     */
    protected int nodeCount;

    /**
     * Positions of the nodes.
     */
    protected double[] positions;

    /**
     * {@inheritDoc}
     */
    protected void execute() {

        // Input must be a LinearSystem; positions start from its targets and are overwritten in
        // place with the result.
        LinearSystem linearSystem = (LinearSystem) getInput();

        nodeCount = linearSystem.getCapacity();
        positions = linearSystem.getTargets();

        double[] linear = linearSystem.getLinear();
        double[] diagonal = linearSystem.getDiagonal();

        List quadraticTerms = linearSystem.getQuadraticTerms();
        int m = quadraticTerms.size();

        int[] from = new int[m];
        int[] to = new int[m];
        double[] sep = new double[m];

        int k = 0;
        for (Iterator iterator = quadraticTerms.iterator(); iterator.hasNext();) {
            LinearConstraint linearConstraint = (LinearConstraint) iterator
                .next();
            from[k] = linearConstraint.from;
            to[k] = linearConstraint.to;
            sep[k] = linearConstraint.value;
            k++;
        }

        List lowerBoundConstraints = linearSystem.getLowerBoundConstraints();
        List equalityConstraints = linearSystem.getEqualityConstraints();
        // Without an active system only the explicit equalities are collapsed.
        List equalitiesToProcess = equalityConstraints;

        // add pairs of opposing lower bounds as equalities
        if (linearSystem.isActive()) {
            equalitiesToProcess = mergeConstraints(equalityConstraints,
                lowerBoundConstraints);
        }

        int s = lowerBoundConstraints.size();
        int[] pairs = new int[s];
        int[] to2 = new int[s];
        double[] sep2 = new double[s];
        k = 0;
        for (Iterator iterator = lowerBoundConstraints.iterator(); iterator
            .hasNext();) {
            LinearConstraint linearConstraint = (LinearConstraint) iterator
                .next();
            pairs[k] = linearConstraint.from;
            to2[k] = linearConstraint.to;
            sep2[k] = linearConstraint.value;
            k++;
        }

        int equalityCount = equalitiesToProcess.size();
        if (equalityCount > 0) {

            // Allocated only when equalities exist; parent and offset stay null otherwise, so
            // later loops guard on equalityCount.
            parent = new int[nodeCount];
            offset = new double[nodeCount];

            // build a preliminary tree representation
            initEqualities(equalitiesToProcess);

            // move the coefficients of attached nodes onto their root nodes
            for (int i = 0; i < nodeCount; i++) {
                // After initEqualities every non-root points straight at its root, so one hop is
                // enough to move its terms.
                int i2k;
                if ((i2k = parent[i]) >= 0) {
                    diagonal[i2k] += diagonal[i];
                    // Substituting x_i = x_root + offset_i into d*x_i^2 + l*x_i adds d to the
                    // root's diagonal and l + 2*d*offset_i to its linear term.
                    linear[i2k] += linear[i] + 2 * diagonal[i] * offset[i];
                    diagonal[i] = 0;
                    linear[i] = 0;
                }
            }

            // remap quadratic terms to root nodes and move the offsets into
            // linear terms
            for (int l = 0; l < m; l++) {
                // Quadratic terms are rewritten onto roots; the cross product with a shifted end
                // leaves linear terms sep*offset on the other end.
                int i = from[l], j = to[l];
                double oi = 0, oj = 0;
                if (parent[i] >= 0) {
                    oi = offset[i];
                    i = parent[i];
                }
                if (parent[j] >= 0) {
                    oj = offset[j];
                    j = parent[j];
                }
                from[l] = i;
                to[l] = j;
                linear[i] += sep[l] * oj;
                linear[j] += sep[l] * oi;
            }

            // remap lower bounds to root nodes and remove those within one
            // root
            int kept = 0;
            for (int l = 0; l < s; l++) {
                int i = pairs[l];
                int j = to2[l];
                // A non-root is replaced by its root; the separation is adjusted by the offsets of
                // both original ends.
                if ((i = parent[pairs[l]]) < 0) {
                    i = pairs[l];
                }
                if ((j = parent[to2[l]]) < 0) {
                    j = to2[l];
                }
                // Bounds whose both ends share a root are fixed by the equalities and are dropped;
                // survivors are compacted to the front and s shrinks.
                if (i != j) {
                    sep2[kept] = sep2[l] + offset[pairs[l]] - offset[to2[l]];
                    pairs[kept] = i;
                    to2[kept] = j;
                    kept++;
                }
            }
            s = kept;
        }

        double toleranceX = linearSystem.getTolerance();
        double toleranceY = linearSystem.getTolerance();
        boolean isStrict = linearSystem.isStrict();

        ConstraintPositionSolver solver = new ConstraintPositionSolver();
        // Only the first s entries of pairs, to2 and sep2 are meaningful after compaction.
        solver.solveRemapped(this.nodeCount, positions, m, from, to, sep,
            diagonal, linear, s, pairs, to2, sep2, toleranceX, toleranceY,
            !isStrict, null);

        if (equalityCount > 0) {
            // Attached nodes were not solved for, so their positions are rebuilt from the root
            // plus offset.
            for (int i = 0; i < nodeCount; i++) {
                int i2k;
                if ((i2k = parent[i]) >= 0) {
                    positions[i] = positions[i2k] + offset[i];
                }
            }
        }
        SolutionMap solutionMap = new SolutionMap();

        solutionMap.setValues(positions);
        solutionMap.setIndexMap(linearSystem.getIndexMap());
        setOutput(solutionMap);
    }

    /**
     * Initialize the <i>parent</i> and <i>offset</i> arrays with a sparse
     * linear system by moving the separations on equality constraints into the
     * offsets and attaching one node as parent of the other.
     * 
     * <p>
     * Multiple constraints on the same pair may be given as long as they are
     * consistent.
     * </p>
     * 
     * @param equality
     *            A list of equality constraints.
     */
    private void initEqualities(List equality) {
        // -1 marks a root; every node starts as its own root.
        Arrays.fill(parent, -1);

        double tolerance = ((LinearSystem) getInput()).getTolerance();

        for (Iterator iterator = equality.iterator(); iterator.hasNext();) {
            LinearConstraint linearConstraint = (LinearConstraint) iterator
                .next();
            // Compressing also makes this node point directly at its root, so oy is its offset
            // from that root.
            double oy = compressOffset(linearConstraint.to);
            // roots of both ends of the constraint
            int raiz1 = findRoot(linearConstraint.to);
            int raiz2 = findRoot(linearConstraint.from);

            // Both ends already in one tree: the constraint must agree with existing offsets
            // within tolerance or the system is rejected.
            if (raiz2 == raiz1) {
                double ox = compressOffset(linearConstraint.from);

                if (Math.abs(linearConstraint.value + ox - oy) > tolerance) {
                    throw new TSServiceException(
                        "Funcmin: equalities cannot be satisfied "
                            + Math.abs(linearConstraint.value + ox
                                - oy));
                }
            } else {
                // Hangs the root of "to" under "from" so that to = from + separation holds; e.g.
                // separation 5 and oy 2 gives the root offset 3.
                parent[raiz1] = linearConstraint.from;
                offset[raiz1] = linearConstraint.value - oy;
            }
        }

        // compress paths to root nodes
        for (int i = 0; i < nodeCount; i++) {
            // Final pass leaves every node pointing directly at its root, which execute relies on.
            compressOffset(i);
        }
    }

    /**
     * Get the root of the current node in the hierarchy.
     * 
     * @param node
     *            The current node.
     * @return int Returns the root.
     */
    private int findRoot(int node) {
        // Terminates only if the parent links contain no cycle.
        while (parent[node] >= 0) {
            node = parent[node];
        }
        return node;
    }

    /**
     * Compress the offset.
     * 
     * @param node
     *            The current node.
     * @return double Returns the offset.
     */
    private double compressOffset(int node) {
        double sum;
        int y;
        // Sums offsets along the chain; e.g. offsets 2 and 3 on the path give 5 from the root.
        for (sum = 0, y = node; parent[y] >= 0; y = parent[y]) {
            sum += offset[y];
        }
        if (node != y) {
            parent[node] = y;
            offset[node] = sum;
        }
        return sum;
    }

    /**
     * Merge equality constraints.
     * 
     * @param equality
     *            A list of equality constraints.
     * @param lowerbounds
     *            A list of lower bound constraints.
     * @return List Returns a list of merged constraints.
     */
    private List mergeConstraints(List equality, List lowerbounds) {
        // A lower bound a->b of s together with b->a of -s pins the difference, so such pairs are
        // added as equalities.
        HashSet set = new HashSet();
        List v = new ArrayList(equality);
        for (Iterator iterator = lowerbounds.iterator(); iterator.hasNext();) {
            LinearConstraint linearConstraint = (LinearConstraint) iterator
                .next();
            ConstraintKey constraintKey = new ConstraintKey(
                linearConstraint.to, linearConstraint.from,
                -linearConstraint.value);
            // Only a lower bound seen after its opposite is added; the earlier one is already in
            // the set.
            if (set.contains(constraintKey)) {
                v.add(new LinearConstraint(linearConstraint.from,
                    linearConstraint.to, linearConstraint.value));
            }
            set.add(new ConstraintKey(linearConstraint));
        }
        return v;
    }

}
