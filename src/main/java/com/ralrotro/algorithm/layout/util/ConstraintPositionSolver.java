package com.ralrotro.algorithm.layout.util;

import com.ralrotro.service.TSServiceException;

/**
 * This is an implementation of the solver for positon constraints.
 */
public class ConstraintPositionSolver {

    /**
     * The graph of the separation constraints between the nodes.
     */
    EdgeList minSepGraph;

    /**
     * The graph of the separation constraints between the blocks.
     */
    EdgeList maxSepGraph;

    /**
     * The graph of the pair terms of the objective function between the blocks.
     */
    EdgeList fixedGraph;

    /**
     * The number of nodes in the layout
     */
    int nodeCount;

    /**
     * The number of separation constraints.
     */
    int constraintCount;

    /**
     * The number of links to which the objective function is sensitive.
     */
    int pairCount;

    /**
     * These are positons of the nodes.
     */
    double[] positions;

    /**
     * 'from' and "to' indices of the separation constraintst.
     */
    int[] fromNode, toNode;

    /**
     * The magnitude of the separation
     */
    double[] separation;

    /**
     * The number of components of the separation constriants
     */
    int componentCount;

    /**
     * The component index of the nodes.
     */
    int[] component;

    /**
     * Queue. Used internally.
     */
    int[] queue;

    /**
     * 'from' and 'to' indices of the links to which the objective function is sensitive
     */
    int[] pairFirst, pairSecond;

    /**
     * The coef's of the objective function
     */
    double[] pairWeight;

    /**
     * The coef's of the objective function
     */
    double[] quadCoef;

    /**
     * The coef's of the objective function
     */
    double[] linCoef;

    /**
     * The weights of the pair terms between the blocks.
     */
    double[] multipliers;

    /**
     * The coef's of the objective function, sumed on blocks
     */
    double[] blockQuad;

    /**
     * The coef's of the objective function, sumed on blocks
     */
    double[] blockLin;

    /**
     * Block position. Used internally.
     */
    double[] blockPos;

    /**
     * The separation offsets of the constraints between the blocks.
     */
    double[] sepMultipliers;

    /**
     * The convergence tollerance
     */
    double convergenceTol;

    /**
     * The position tollerance. Used to require the strict inequalities.
     */
    double slackTol;

    /**
     * The coef's of the objective function lesser then this pecision ignored. Use to avoid the 0/0
     * problem.
     */
    double precision;

    /**
     * Flag indicating which blocks are in optimization queue. Used internally.
     */
    boolean[] queued;

    /**
     * Flag indicating which separation constraints are in fact tight. Used internally.
     */
    byte[] tight;

    /**
     * The buffer for summing the parallel pair weights.
     */
    double[] accum;

    /**
     * The gradiient.
     */
    double[] gradient;

    /**
     * Flags computed by the linear solver for each node.
     */
    byte[] colorFlag;

    /**
     * This is the parent block.
     */
    int[] parentBlock;

    /**
     * This is the parent block offset.
     */
    double[] blockOffset;

    /**
     * The helper that checks the tight constraints against the gradient.
     */
    ConstraintNetwork linearSolver;

    /**
     * Solves the problem and propagates the positions along the constraints before and after.
     *
     * @param nodeCount             IN: The number of variables.
     * @param pos                   INOUT: In: Initial positoins, OUT:Constrained positions.
     * @param linkCount             IN: The number of links sensitive to relaxation.
     * @param linkFirstIndex        IN: The first index (in pos array) of the first end of link.
     * @param linkSecondIndex       IN: The index (in pos array) of the second end of link.
     * @param linkWeight            IN: The weight of the link.
     * @param quad                  IN: The coef of the positon quadratic penalty.
     * @param lin                   IN: The coef of the positon linear penalty.
     * @param separationIndexCount  IN: The number of indices for separation constraints
     * @param separationFirstIndex  IN: The index (in pos array) of the first variable in inequality
     * @param separationSeparation  IN: The index (in pos array) of the second variable in inequality
     * @param separation            IN: The separation parameter in inequality constraint.
     * @param convergenceConstraint IN: The tolerance of the separation constraints.
     * @param precision             IN: The convergence tolerance of the block positions.
     */
    public void solve(int nodeCount,
                      double[] pos,
                      int linkCount,
                      int[] linkFirstIndex,
                      int[] linkSecondIndex,
                      double[] linkWeight,
                      double[] quad,
                      double[] lin,
                      int separationIndexCount,
                      int[] separationFirstIndex,
                      int[] separationSeparation,
                      double[] separation,
                      double convergenceConstraint,
                      double precision) {
        this.solveCore(nodeCount, pos, linkCount, linkFirstIndex, linkSecondIndex, linkWeight, quad,
                lin, separationIndexCount, separationFirstIndex, separationSeparation, separation,
                convergenceConstraint, precision, true);
    }

    /**
     * Solves the problem without propagating the positions along the constraints.
     *
     * @param nodeCount             IN: The number of variables.
     * @param pos                   INOUT: In: Initial positoins, OUT:Constrained positions.
     * @param linkCount             IN: The number of links sensitive to relaxation.
     * @param linkFirstIndex        IN: The first index (in pos array) of the first end of link.
     * @param linkSecondIndex       IN: The index (in pos array) of the second end of link.
     * @param linkWeight            IN: The weight of the link.
     * @param quad                  IN: The coef of the positon quadratic penalty.
     * @param lin                   IN: The coef of the positon linear penalty.
     * @param separationIndexCount  IN: The number of indices for separation constraints
     * @param separationFirstIndex  IN: The index (in pos array) of the first variable in inequality
     * @param separationSeparation  IN: The index (in pos array) of the second variable in inequality
     * @param separation            IN: The separation parameter in inequality constraint.
     * @param convergenceConstraint IN: The tolerance of the separation constraints.
     * @param precision             IN: The convergence tolerance of the block positions.
     */
    public void solveNoCheck(int nodeCount,
                             double[] pos,
                             int linkCount,
                             int[] linkFirstIndex,
                             int[] linkSecondIndex,
                             double[] linkWeight,
                             double[] quad,
                             double[] lin,
                             int separationIndexCount,
                             int[] separationFirstIndex,
                             int[] separationSeparation,
                             double[] separation,
                             double convergenceConstraint,
                             double precision) {
        this.solveCore(nodeCount, pos, linkCount, linkFirstIndex, linkSecondIndex, linkWeight, quad,
                lin, separationIndexCount, separationFirstIndex, separationSeparation, separation,
                convergenceConstraint, precision, false);
    }

    /**
     * Solves the problem with some nodes remapped on other nodes.
     *
     * @param nodeCount             IN: The number of variables.
     * @param pos                   INOUT: In: Initial positoins, OUT:Constrained positions.
     * @param linkCount             IN: The number of links sensitive to relaxation.
     * @param linkFirstIndex        IN: The first index (in pos array) of the first end of link.
     * @param linkSecondIndex       IN: The index (in pos array) of the second end of link.
     * @param linkWeight            IN: The weight of the link.
     * @param quad                  IN: The coef of the positon quadratic penalty.
     * @param lin                   IN: The coef of the positon linear penalty.
     * @param separationIndexCount  IN: The number of indices for separation constraints
     * @param separationFirstIndex  IN: The index (in pos array) of the first variable in inequality
     * @param separationSeparation  IN: The index (in pos array) of the second variable in inequality
     * @param separation            IN: The separation parameter in inequality constraint.
     * @param convergenceConstraint IN: The tolerance of the separation constraints.
     * @param precision             IN: The convergence tolerance of the block positions.
     * @param verify                IN: Do we want to propagate the positions along the constraints.
     * @param remap                 IN: <code>remap[i] &gt;= 0</code> implies that the i-th node is removed
     *                              and its position is taken from the node <code>remap[i]</code>.
     */
    public void solveRemapped(int nodeCount,
                              double[] pos,
                              int linkCount,
                              int[] linkFirstIndex,
                              int[] linkSecondIndex,
                              double[] linkWeight,
                              double[] quad,
                              double[] lin,
                              int separationIndexCount,
                              int[] separationFirstIndex,
                              int[] separationSeparation,
                              double[] separation,
                              double convergenceConstraint,
                              double precision,
                              boolean verify,
                              int[] remap) {
        // Nodes with remap[i] >= 0 are folded into their target before solving: their quadratic
        // and linear penalties move onto the target node and are zeroed, so the removed node no
        // longer pulls on the objective.
        if (remap != null) {
            for (int i = 0; i < nodeCount; i++) {
                int ii;
                if ((ii = remap[i]) >= 0) {
                    quad[ii] += quad[i];
                    lin[ii] += lin[i];
                    quad[i] = 0;
                    lin[i] = 0;
                }
            }
            // Link ends are redirected in place, so the caller's link arrays are changed on
            // return. A link whose two ends map to the same node becomes a self pair and only adds
            // to that node's block quadratic term.
            for (int p = 0; p < linkCount; p++) {
                int ii;
                if ((ii = remap[linkFirstIndex[p]]) >= 0) {
                    linkFirstIndex[p] = ii;
                }
                if ((ii = remap[linkSecondIndex[p]]) >= 0) {
                    linkSecondIndex[p] = ii;
                }
            }
            // The constraint arrays are compacted in place. Constraints whose ends collapse onto
            // one node are dropped, because a node cannot be separated from itself. Example: with
            // remap[3] = 1, a constraint (1, 3) is dropped while (0, 3) becomes (0, 1).
            int n = 0;
            for (int c = 0; c < separationIndexCount; c++) {
                int from = separationFirstIndex[c];
                int to = separationSeparation[c];
                int from1 = remap[separationFirstIndex[c]];
                if (from1 >= 0) {
                    from = from1;
                }
                int to1 = remap[separationSeparation[c]];
                if (to1 >= 0) {
                    to = to1;
                }
                if (from != to) {
                    separationFirstIndex[n] = from;
                    separationSeparation[n] = to;
                    separation[n] = separation[c];
                    n++;
                }
            }
            separationIndexCount = n;
        }

        this.solveCore(nodeCount, pos, linkCount, linkFirstIndex, linkSecondIndex, linkWeight, quad,
                lin, separationIndexCount, separationFirstIndex, separationSeparation, separation,
                convergenceConstraint, precision, verify);
        // Removed nodes get no position of their own from the solver, so each copies the solved
        // position of the node it was mapped to.
        if (remap != null) {
            for (int i = 0; i < nodeCount; i++) {
                int ii;
                if ((ii = remap[i]) >= 0) {
                    pos[i] = pos[ii];
                }
            }
        }
    }

    /**
     * This private method verifies the corectness of the input data.
     */
    private void verify(String who) {
        int c;
        for (c = 0; c < this.constraintCount; c++) {
            int from = this.fromNode[c];
            int to = this.toNode[c];
            // A constraint holds when pos[to] >= pos[from] + separation, with slackTol allowed as
            // a shortfall. This exception is also thrown when the caller's own input violates a
            // constraint and no propagation was asked for.
            if (this.positions[to] < this.positions[from] + this.separation[c] - this.slackTol) {
                double err = this.positions[from] + this.separation[c] - this.positions[to];
                throw new TSServiceException("Not correct " + who + " " + Double.toString(err));
            }
        }
        for (c = 0; c < this.nodeCount; c++) {
            // A quadratic coefficient below -precision would make the objective non-convex, and
            // the block minimum -lin/(2*quad) would then be a maximum.
            if (this.quadCoef[c] < -this.precision) {
                throw new TSServiceException("Not correct " + who + "precision");
            }
        }
    }

    /**
     * This method resolves the problem.
     *
     * @param nodeCount             IN: The number of variables.
     * @param pos                   INOUT: In: Initial positoins, OUT:Constrained positions.
     * @param linkCount             IN: The number of links sensitive to relaxation.
     * @param linkFirstIndex        IN: The first index (in pos array) of the first end of link.
     * @param linkSecondIndex       IN: The index (in pos array) of the second end of link.
     * @param linkWeight            IN: The weight of the link.
     * @param quad                  IN: The coef of the positon quadratic penalty.
     * @param lin                   IN: The coef of the positon linear penalty.
     * @param separationIndexCount  IN: The number of indices for separation constraints
     * @param separationFirstIndex  IN: The index (in pos array) of the first variable in inequality
     * @param separationSeparation  IN: The index (in pos array) of the second variable in inequality
     * @param separation            IN: The separation parameter in inequality constraint.
     * @param convergenceConstraint IN: The tolerance of the separation constraints.
     * @param precision             IN: The convergence tolerance of the block positions.
     * @param verify                IN: Do we want to propagate the positions along the constraints.
     */
    private void solveCore(int nodeCount,
                           double[] pos,
                           int linkCount,
                           int[] linkFirstIndex,
                           int[] linkSecondIndex,
                           double[] linkWeight,
                           double[] quad,
                           double[] lin,
                           int separationIndexCount,
                           int[] separationFirstIndex,
                           int[] separationSeparation,
                           double[] separation,
                           double convergenceConstraint,
                           double precision,
                           boolean verify) {
        if (nodeCount <= 0) {
            return;
        }
        // The parameter names cross over: precision becomes the convergence tolerance of block
        // moves, and convergenceConstraint becomes the constraint slack. The internal precision
        // used to drop tiny coefficients is fixed at 1E-4.
        this.convergenceTol = precision;
        this.slackTol = convergenceConstraint;
        this.precision = 1E-4;
        this.constraintCount = separationIndexCount;
        this.nodeCount = nodeCount;
        this.pairCount = linkCount;
        // Each constraint c occupies edge slots 2c (from to to) and 2c+1 (to to from). Code relies
        // on e >> 1 giving the constraint index and e & 1 giving the direction, so constraints
        // must be added in index order starting from an empty list.
        this.minSepGraph = new EdgeList(nodeCount, separationIndexCount * 2);
        this.maxSepGraph = new EdgeList(nodeCount, separationIndexCount * 2);
        this.fixedGraph = new EdgeList(nodeCount, linkCount * 2);

        for (int c = 0; c < this.constraintCount; c++) {
            this.minSepGraph.addUndirectedEdge(separationFirstIndex[c], separationSeparation[c]);
        }

        this.multipliers = new double[linkCount];
        this.blockQuad = new double[nodeCount];
        this.blockLin = new double[nodeCount];

        this.sepMultipliers = new double[this.constraintCount];
        this.blockPos = new double[nodeCount];
        this.queued = new boolean[nodeCount];
        this.tight = new byte[this.constraintCount];
        this.gradient = new double[nodeCount];
        this.colorFlag = new byte[nodeCount];
        this.accum = new double[nodeCount];
        // The queue has nodeCount + 1 slots so that the circular block queue in iterate can hold
        // every block at once without head and tail meeting.
        this.queue = new int[nodeCount + 1];
        this.parentBlock = new int[nodeCount];
        for (int b = 0; b < nodeCount; b++) {
            this.parentBlock[b] = -1;
        }
        this.blockOffset = new double[nodeCount];

        // These arrays are kept by reference, not copied. The solver reads the caller's
        // constraint, link and coefficient arrays and must not be run while the caller changes
        // them.
        this.fromNode = separationFirstIndex;
        this.toNode = separationSeparation;
        this.separation = separation;
        this.positions = new double[nodeCount];

        for (int p = 0; p < nodeCount; p++) {
            this.positions[p] = pos[p];
        }

        this.linearSolver = new ConstraintNetwork(nodeCount, nodeCount);

        this.pairFirst = linkFirstIndex;
        this.pairSecond = linkSecondIndex;
        this.pairWeight = linkWeight;
        this.quadCoef = quad;
        this.linCoef = lin;
        if (verify) {
            this.propagateBounds();
        }

        // Checked after the optional propagation, so with verify set the starting point is first
        // pushed toward feasibility. If propagation cannot satisfy every constraint, this throws.
        this.verify("input");

        this.component = new int[nodeCount];

        this.markTight();
        int iterCount = 0;
        // The loop runs at least once. It repeats only while solveGradient releases some tight
        // constraint, and stops after at most nodeCount + 1 passes even if releases continue.
        do {
            this.iterate();
            iterCount++;
        } while (iterCount <= this.nodeCount && this.solveGradient());

        if (verify) {
            this.propagateBounds();
        }

        for (int p = 0; p < nodeCount; p++) {
            pos[p] = this.positions[p];
        }
    }

    /**
     * This method computes the slack separation constraint positions. <code>result</code>. The
     * smalest pertubation damaging the original location are applied to resolve this conflicts.
     */
    public static final void spread(int count, double[] sep, double[] pos, double[] result) {
        double[] wei = new double[count];
        // all the weights are 1
        for (int c = 0; c < count; c++) {
            wei[c] = 1.0;
        }
        ConstraintPositionSolver.spreadWeighted(count, sep, pos, result, wei);
    }

    /**
     * This method computes the weighted slack separation constraint positions. <code>result</code>.
     * The smalest weigted pertubation damaging the original weighted location are applied to
     * resolve this conflicts.
     *
     * @param count  IN: The number of elements
     * @param sep    IN: The separations. The separation is abstraction of elemeents size.
     * @param pos    IN: The original positions.
     * @param result OUT: The optimal spread posisitions.
     * @param delta  INOUT: The weights. The elements of this array are destroyed on return.
     */
    public static final void spreadWeighted(int count,
                                            double[] sep,
                                            double[] pos,
                                            double[] result,
                                            double[] delta) {
        if (count == 0) {
            return;
        }
        int[] cluster = new int[count];
        int[] previous = new int[count];
        double[] separation = new double[count];
        double[] weightedPos = new double[count];
        for (int a = 0; a < count; a++) {
            weightedPos[a] = pos[a];
            separation[a] = sep[a];
            // Each element starts as its own cluster. cluster[a] is the next cluster head, or -1
            // at the end, and previous[a] is the prior head. weightedPos holds the weight times
            // the position.
            result[a] = weightedPos[a];
            weightedPos[a] *= delta[a];
            cluster[a] = a + 1;
            previous[a] = a - 1;
        }
        cluster[count - 1] = -1;
        int a = 0;

        while (cluster[a] >= 0) {
            int cb = cluster[a];
            // When two neighbouring clusters overlap they merge. The merged position is the
            // weighted mean of the members, with each later member shifted back by the width
            // already accumulated. Example with unit weights: positions 0 and 1 with separation 4
            // merge to (0 + (1 - 4)) / 2 = -1.5, which gives -1.5 and 2.5.
            if (result[a] + separation[a] > result[cb]) { // collapse the overlapping clusters
                delta[a] += delta[cb];
                weightedPos[a] += weightedPos[cb] - delta[cb] * separation[a];
                result[a] = weightedPos[a] / delta[a];
                separation[a] += separation[cb];
                int cbb = cluster[cb];
                cluster[a] = cbb;
                if (cbb >= 0) {
                    previous[cbb] = a;
                }
                // After a merge the cluster moves left and may now overlap its predecessor, so
                // scanning steps back one cluster instead of moving forward.
                if (previous[a] >= 0) {
                    a = previous[a];
                }
            } else {
                a = cb;
            }
        }

        int b;
        // Members inside each final cluster are laid out from the cluster head using the original
        // sep values, so they touch exactly.
        for (b = 0; b >= 0; b = cluster[b]) { // expansion
            int e = cluster[b];
            if (e < 0) {
                e = count;
            }
            for (int c = b + 1; c < e; c++) {
                result[c] = result[c - 1] + sep[c - 1];
            }
        }
    }

    /**
     * This method computes the slack separation constraint positions on a cycle.
     * <code>result</code>. The smalest pertubation damaging the original location are applied to
     * resolve this conflicts.
     */
    public static final void spreadCyclic(int count, double[] sep, double[] pos, double[] result) {
        double[] wei = new double[count];
        // all the weights are 1
        for (int c = 0; c < count; c++) {
            wei[c] = 1.0;
        }
        ConstraintPositionSolver.spreadCyclicWeighted(count, sep, pos, result, wei);
    }

    /**
     * This method computes the weighted slack separation constraint positions on a cycle.
     * <code>result</code>. The smalest weigted pertubation damaging the original weighted location
     * are applied to resolve this conflicts.
     *
     * @param count  IN: The number of elements
     * @param sep    IN: The separations. The separation is abstraction of elemeents size.
     * @param pos    IN: The original positions.
     * @param result OUT: The optimal spread posisitions.
     * @param delta  INOUT: The weights. The elements of this array are destroyed on return.
     */
    public static final void spreadCyclicWeighted(int count,
                                                  double[] sep,
                                                  double[] pos,
                                                  double[] result,
                                                  double[] delta) {
        if (count == 0) {
            return;
        }
        int[] cluster = new int[count];
        int[] previous = new int[count];
        double[] separation = new double[count];
        double[] weightedPos = new double[count];
        for (int a = 0; a < count; a++) {
            weightedPos[a] = pos[a];
            separation[a] = sep[a];
            result[a] = weightedPos[a];
            weightedPos[a] *= delta[a];
            cluster[a] = a + 1;
            previous[a] = a - 1;
        }
        // On the cycle the last element links back to the first. Scanning stops only after more
        // than count consecutive comparisons find no overlap, which means a full pass around the
        // ring made no change.
        cluster[count - 1] = 0;
        previous[0] = count - 1;
        int a = 0;
        int b;
        int ok = 0;
        while (ok <= count) {
            int cb = cluster[a];
            // A cyclic comparison uses raw positions, so the wrap from the last element back to
            // the first usually reports overlap unless the positions already account for the
            // period. If the total separation exceeds the span, merging could continue until one
            // cluster remains.
            if (result[a] + separation[a] > result[cb]) { // collapse the overlapping clusters
                delta[a] += delta[cb];
                weightedPos[a] += weightedPos[cb] - delta[cb] * separation[a];
                result[a] = weightedPos[a] / delta[a];
                separation[a] += separation[cb];
                int cbb = cluster[cb];
                cluster[a] = cbb;
                previous[cbb] = a;
                a = previous[a];
                ok = 0;
            } else {
                a = cb;
                ok++;
            }
        }

        // Expansion starts at whichever cluster head the scan ended on. Indices wrap modulo count,
        // and the walk stops after returning to that start head.
        for (b = a; ; ) { // expansion
            int e = cluster[b];
            int c = b;
            while (true) {
                int d = c;
                if (++c >= count) {
                    c -= count;
                }
                if (c == e) {
                    break;
                }
                result[c] = result[d] + sep[d];
            }
            if (e == a) {
                return;
            }
            b = e;
        }
    }

    /**
     * This method propagates the positions along the separation constraints. It fails when the
     * constraints form a cycle.
     */
    private void propagateBounds() {
        // Kahn-style topological pass over the constraint graph. The first pass uses edges in the
        // to-to-from direction (odd slots), counting for each node how many constraints start from
        // it.
        int[] scanned = new int[this.nodeCount];
        for (int c = 0; c < this.constraintCount; c++) {
            scanned[this.fromNode[c]]++;
        }

        int a = 0;
        int b = 0;
        int c;
        for (c = 0; c < this.nodeCount; c++) {
            if (scanned[c] == 0) {
                this.queue[b++] = c;
            }
        }
        while (a < b) {
            int i = this.queue[a++];
            for (int e = this.minSepGraph.firstEdge[i]; e >= 0; e = this.minSepGraph.nextEdge[e]) {
                if ((e & 1) != 1) {
                    continue;
                }
                int j = this.minSepGraph.edgeTarget[e];
                if (--scanned[j] == 0) {
                    this.queue[b++] = j;
                }
                // Going backward, each predecessor is pulled down to at most the successor's
                // position minus half the separation. Only non-negative separations are applied
                // here. The forward pass below then enforces the full separation.
                double d = this.separation[e >> 1] / 2;
                if (d >= 0 && this.positions[j] > this.positions[i] - d) {
                    this.positions[j] = this.positions[i] - d;
                }
            }
        }
        // A node whose count is still nonzero lies on a directed cycle of constraints, which
        // cannot be satisfied in general.
        for (c = 0; c < this.nodeCount; c++) {
            if (scanned[c] != 0) {
                throw new TSServiceException("Funcmin: graph not acyclic");
            }
        }

        for (c = 0; c < this.constraintCount; c++) {
            scanned[this.toNode[c]]++;
        }

        a = 0;
        b = 0;
        for (c = 0; c < this.nodeCount; c++) {
            if (scanned[c] == 0) {
                this.queue[b++] = c;
            }
        }

        while (a < b) {
            int i = this.queue[a++];
            for (int e = this.minSepGraph.firstEdge[i]; e >= 0; e = this.minSepGraph.nextEdge[e]) {
                if ((e & 1) != 0) {
                    continue;
                }
                int j = this.minSepGraph.edgeTarget[e];
                if (--scanned[j] == 0) {
                    this.queue[b++] = j;
                }
                // The forward pass in from-to-to order raises each target to from + separation, so
                // every constraint holds exactly once the pass finishes on an acyclic graph.
                double d = this.separation[e >> 1];
                if (this.positions[j] < this.positions[i] + d) {
                    this.positions[j] = this.positions[i] + d;
                }
            }
        }
    }

    /**
     * This method labels the component of the given node, connected by the tight constraints.
     */
    private void labelComponent(int node) {
        int stackTop = 1;
        this.queue[0] = node;
        this.component[node] = this.componentCount;

        while (stackTop > 0) {
            int from = this.queue[--stackTop];

            // This is a depth-first search over both edge directions, using queue as a stack. Only
            // tight constraints join nodes into one component.
            int d = this.minSepGraph.firstEdge[from];
            while (d >= 0) {
                int to = this.minSepGraph.edgeTarget[d];
                if (this.tight[d >> 1] != 0) {
                    if (this.component[to] < 0) {
                        this.component[to] = this.componentCount;
                        this.queue[stackTop++] = to;
                    } else {
                        // tight starts at 3, meaning both directions are unvisited. Reaching an
                        // already-labelled node through a tight edge masks the value down to this
                        // direction's bit, and reaching it from both sides drops it to 0. A
                        // constraint closing a cycle of tight edges is thereby released, which
                        // keeps each component a tree.
                        this.tight[d >> 1] &= (1 << ((d) & 1));
                    }
                }
                d = this.minSepGraph.nextEdge[d];
            }
        }
    }

    /**
     * This method creates a list of the connected component of graph
     */
    private void assignComponents() {
        this.componentCount = 0;
        int c;
        for (c = 0; c < this.constraintCount; c++) {
            if (this.tight[c] != 0) {
                this.tight[c] = 3;
            }
        }
        for (c = 0; c < this.nodeCount; c++) {
            this.component[c] = -1;
        }
        for (c = 0; c < this.nodeCount; c++) {
            if (this.component[c] < 0) {
                this.labelComponent(c);
                this.componentCount++;
            }
        }
    }

    /**
     * This method sums the parallel pair edges of a block and drops the negligible ones.
     */
    private void updateMultipliers(int m) {
        int e;
        for (e = this.fixedGraph.firstEdge[m]; e >= 0; e = this.fixedGraph.nextEdge[e]) {
            int node = this.fixedGraph.edgeTarget[e];
            // Pair weights to the same neighbour block are summed in accum. The second loop keeps
            // one surviving edge per neighbour with the total weight and unlinks the rest. accum
            // must be all zero between calls, which the reset below ensures.
            this.accum[node] += this.multipliers[e >> 1];
        }

        e = this.fixedGraph.firstEdge[m];
        int cd = -1;
        while (e >= 0) {
            int node = this.fixedGraph.edgeTarget[e];
            int cdd = e;
            e = this.fixedGraph.nextEdge[e];
            // Totals below precision are unlinked, which avoids a near 0/0 in optimizeBlock. The
            // neighbour's list still holds its reverse edge, with multiplier set to 0.
            if (Math.abs(this.accum[node]) >= this.precision) {
                this.multipliers[cdd >> 1] = this.accum[node];
                cd = cdd;
            } else {
                if (cd >= 0) {
                    this.fixedGraph.nextEdge[cd] = e;
                } else {
                    this.fixedGraph.firstEdge[m] = e;
                }
                this.multipliers[cdd >> 1] = 0;
            }
            this.accum[node] = 0;
        }
    }

    /**
     * Adds the pair term of the objective function to the blocks of its ends.
     */
    private void addPairTerm(int e) {
        int u = this.pairFirst[e];
        int v = this.pairSecond[e];
        int mu = this.component[u];
        int mv = this.component[v];
        double d = this.pairWeight[e];

        // Each block stores a displacement from its nodes' current positions. A pair term
        // d*x_u*x_v then contributes d*pos(v) to u's block linear term, and the reverse to v's.
        this.blockLin[mu] += d * this.positions[v];
        this.blockLin[mv] += d * this.positions[u];

        if (mu == mv) {
            this.blockQuad[mu] += d;
        } else {
            // Multiplier index = edge slot >> 1 before insertion, so the weight lines up with the
            // pair of slots the next addUndirectedEdge takes.
            this.multipliers[this.fixedGraph.edgeCount >> 1] = d;
            this.fixedGraph.addUndirectedEdge(mu, mv);
        }
    }

    /**
     * Adds the separation constraint between the blocks of its ends. Constraints inside a block
     * only reserve their edge slots.
     */
    private void addSepTerm(int e) {
        int u = this.fromNode[e];
        int v = this.toNode[e];
        int mu = this.component[u];
        int mv = this.component[v];
        if (mu == mv) {
            // The slots are reserved so that maxSepGraph slot indices stay equal to 2 * constraint
            // index. Code elsewhere reaches sepMultipliers by e >> 1.
            this.maxSepGraph.edgeCount += 2;
            return;
        }
        // This is the separation still required between the block displacements: disp(v) - disp(u)
        // >= d. Here d is at most 0 whenever the constraint is currently satisfied.
        double d = this.separation[e] + this.positions[u] - this.positions[v];

        this.sepMultipliers[this.maxSepGraph.edgeCount >> 1] = d;
        this.maxSepGraph.addUndirectedEdge(mu, mv);
    }

    /**
     * This is the support method for block merging.
     */
    private void mergeBlocks(int m, int mp) {
        // Block m is attached under mp at a fixed offset s, so disp(m) = disp(mp) + s.
        // Substituting into quad*x^2 + lin*x moves m's terms onto mp with an extra 2*s*quad.
        double s = this.blockPos[m] - this.blockPos[mp];
        this.blockOffset[m] = s;
        this.parentBlock[m] = mp;
        this.blockQuad[mp] += this.blockQuad[m];
        this.blockLin[mp] += this.blockLin[m] + 2 * s * this.blockQuad[m];

        int e = this.fixedGraph.firstEdge[mp];
        int ep = -1;

        while (e >= 0) {
            int mv = this.fixedGraph.edgeTarget[e];
            int epp = e;
            e = this.fixedGraph.nextEdge[e];
            // Pair edges between m and mp become an internal quadratic term of mp and are unlinked
            // from mp's list. Their reverse slots on m's side are skipped below because they
            // target mp.
            if (mv == m) {
                double d = this.multipliers[epp >> 1];
                this.blockQuad[mp] += d;
                this.blockLin[mp] += d * s;

                if (ep >= 0) {
                    this.fixedGraph.nextEdge[ep] = e;
                } else {
                    this.fixedGraph.firstEdge[mp] = e;
                }
            } else {
                ep = epp;
            }
        }

        e = this.fixedGraph.firstEdge[m];
        while (e >= 0) {
            int mv = this.fixedGraph.edgeTarget[e];
            int epp = this.fixedGraph.nextEdge[e];
            if (mv != mp) {
                // The remaining pair edges of m are moved onto mp, and their reverse slots are
                // retargeted to mp. Each neighbour's linear term gains weight * s from the offset.
                this.fixedGraph.nextEdge[e] = this.fixedGraph.firstEdge[mp];
                this.fixedGraph.firstEdge[mp] = e;
                this.fixedGraph.edgeTarget[e ^ 1] = mp;
                this.blockLin[mv] += this.multipliers[e >> 1] * s;
            }
            e = epp;
        }
        this.fixedGraph.firstEdge[m] = -1;
        e = this.maxSepGraph.firstEdge[mp];

        ep = -1;
        while (e >= 0) {
            int mv = this.maxSepGraph.edgeTarget[e];
            int epp = e;
            e = this.maxSepGraph.nextEdge[e];
            if (mv == m) {
                if (ep >= 0) {
                    this.maxSepGraph.nextEdge[ep] = e;
                } else {
                    this.maxSepGraph.firstEdge[mp] = e;
                }
            } else {
                ep = epp;
            }
        }

        e = this.maxSepGraph.firstEdge[m];
        while (e >= 0) {
            int mv = this.maxSepGraph.edgeTarget[e];
            int epp = this.maxSepGraph.nextEdge[e];

            if (mv != mp) {
                this.maxSepGraph.nextEdge[e] = this.maxSepGraph.firstEdge[mp];
                this.maxSepGraph.firstEdge[mp] = e;
                this.maxSepGraph.edgeTarget[e ^ 1] = mp;
                // The stored separation is rebased from m's displacement to mp's. The sign depends
                // on whether m was the constraint's from or to end.
                if ((e & 1) == 1) {
                    this.sepMultipliers[e >> 1] -= s;
                } else {
                    this.sepMultipliers[e >> 1] += s;
                }
            }
            e = epp;
        }
        this.maxSepGraph.firstEdge[m] = -1;
    }

    /**
     * This is the support method that does the coordinate descent.
     */
    private int optimizeBlock(int m) {
        double optPos;
        double sr = 0;
        int e = this.fixedGraph.firstEdge[m];
        while (e >= 0) {
            sr += this.multipliers[e >> 1] * this.blockPos[this.fixedGraph.edgeTarget[e]];
            e = this.fixedGraph.nextEdge[e];
        }

        // Below precision the block is treated as linear. It runs to ±1E20, where only a
        // separation constraint can stop it, and otherwise stays in place through the 1E18 check
        // below.
        if (this.blockQuad[m] < this.precision) {
            double ll = this.blockLin[m] + sr;

            if (Math.abs(ll) < this.precision) {
                return -1;
            }
            if (ll < 0) {
                optPos = 1E20;
            } else {
                optPos = -1E20;
            }
        } else {
            optPos = -(this.blockLin[m] + sr) / (this.blockQuad[m] * 2);
        }
        double oldPos = this.blockPos[m];
        int mv = -1;
        int epp = 0;
        e = this.maxSepGraph.firstEdge[m];

        while (e >= 0) {
            int j = this.maxSepGraph.edgeTarget[e];
            double s = this.sepMultipliers[e >> 1];
            if ((e & 1) == 1) {
                // The block is clamped to the nearest violated constraint. The last one found that
                // still violates the clamped position wins, and it becomes tight and merges the
                // block into that neighbour.
                if (this.blockPos[j] > optPos - s + this.slackTol) {
                    optPos = this.blockPos[j] + s;
                    mv = j;
                    epp = e;
                }
            } else if (this.blockPos[j] < optPos + s - this.slackTol) {
                optPos = this.blockPos[j] - s;
                mv = j;
                epp = e;
            }
            e = this.maxSepGraph.nextEdge[e];
        }

        if (Math.abs(optPos) > 1E18) {
            optPos = oldPos;
        }
        this.blockPos[m] = optPos;
        if (mv >= 0) {
            this.tight[epp >> 1] = 1;
            this.mergeBlocks(m, mv);
            return mv;
        }
        // A moved block returns itself so that it and its pair neighbours are queued again. A
        // block with no pair edges has nothing to change it, so it is not requeued.
        if (this.fixedGraph.firstEdge[m] >= 0 && !(Math.abs(oldPos - optPos) <= this.convergenceTol)) {
            return m;
        }
        return -1;
    }

    /**
     * This method performs one gauss-seidel iteration over all variables.
     */
    private void iterate() {
        this.assignComponents();

        int c;
        for (c = 0; c < this.componentCount; c++) {
            this.blockQuad[c] = 0; // gradient and hessian piecies for blocks
            this.blockLin[c] = 0;
            this.blockPos[c] = 0;
        } // block positions

        for (c = 0; c < this.nodeCount; c++) { // construct lin and quad terms
            this.blockQuad[this.component[c]] += this.quadCoef[c];
            this.blockLin[this.component[c]] += this.linCoef[c] + 2 * this.positions[c] * this.quadCoef[c];
        }

        this.fixedGraph.clear();
        for (c = 0; c < this.pairCount; c++) {
            this.addPairTerm(c);
        }
        for (c = 0; c < this.componentCount; c++) {
            this.updateMultipliers(c);
        }

        this.maxSepGraph.clear();
        for (int e = 0; e < this.constraintCount; e++) {
            this.addSepTerm(e);
        }

        int n1 = this.nodeCount + 1;
        int c1 = 0;
        int c2 = 0;

        for (c = 0; c < this.componentCount; c++) { // initialize the queue
            this.queue[c2++] = c;
            this.queued[c] = true;
        }

        while (c2 != c1) {
            int mi = this.queue[c1++];
            this.queued[mi] = false;
            // The queue is circular over nodeCount + 1 slots. queued[] keeps each block at most
            // once, so it never overflows.
            if (c1 >= n1) {
                c1 = 0;
            }

            int mj = this.optimizeBlock(mi);
            if (mj >= 0) {
                if (!this.queued[mj]) {
                    this.queue[c2++] = mj;
                    if (c2 >= n1) {
                        c2 = 0;
                    }
                    this.queued[mj] = true;
                }
                int e = this.fixedGraph.firstEdge[mj];
                while (e >= 0) {
                    int mk = this.fixedGraph.edgeTarget[e];
                    if (!this.queued[mk]) {
                        this.queue[c2++] = mk;
                        if (c2 >= n1) {
                            c2 = 0;
                        }
                        this.queued[mk] = true;
                    }
                    e = this.fixedGraph.nextEdge[e];
                }
            }
        }

        for (c = 0; c < this.nodeCount; c++) { // compute the real
            // positions
            int mc = this.component[c];
            int d = 0;
            // The merge chain is walked to its root, and absolute displacements are accumulated
            // back down. parentBlock is reset to -1 along the way so the next iteration starts
            // with no merges.
            while (this.parentBlock[mc] >= 0) {
                this.queue[d++] = mc;
                mc = this.parentBlock[mc];
            }
            double s = this.blockPos[mc];
            while (d > 0) {
                int md = this.queue[--d];
                s += this.blockOffset[md];
                this.blockPos[md] = s;
                this.parentBlock[md] = -1;
            }
            this.positions[c] += s;
        }
    }

    /**
     * This method marks the tight separation constraints.
     */
    private void markTight() {
        for (int e = 0; e < this.constraintCount; e++) {
            this.tight[e] = 0;
            // Constraints already at or within slackTol of their separation are treated as active
            // at the start.
            if (this.positions[this.toNode[e]] - this.positions[this.fromNode[e]] <= this.separation[e] + this.slackTol) {
                this.tight[e] = 1;
            }
        }
    }

    /**
     * This computes the gradient over the all variables and releases the tight constraints whose
     * ends the linear solver separates. Returns whether any constraint was released.
     */
    private boolean solveGradient() {
        for (int i = 0; i < this.nodeCount; i++) {
            // This is the negated gradient of quad*x^2 + lin*x + sum(weight*x_u*x_v) at the
            // current positions.
            this.gradient[i] = -2 * this.quadCoef[i] * this.positions[i] - this.linCoef[i];
        }

        for (int p = 0; p < this.pairCount; p++) {
            int u = this.pairFirst[p];
            int v = this.pairSecond[p];
            this.gradient[u] -= this.pairWeight[p] * this.positions[v];
            this.gradient[v] -= this.pairWeight[p] * this.positions[u];
        }

        this.linearSolver.clearValues();
        boolean flipped = false;

        for (int c = 0; c < this.constraintCount; c++) {
            if (this.tight[c] != 0) {
                this.linearSolver.addConstraint(this.fromNode[c], this.toNode[c]);
            }
        }

        this.linearSolver.setValues(this.gradient);
        this.linearSolver.toBytes(this.colorFlag);
        for (int c = 0; c < this.constraintCount; c++) {
            // Tight constraints whose ends the network assigns different flags are released. The
            // next iterate pass rebuilds components without them.
            if (this.tight[c] != 0 && this.colorFlag[this.fromNode[c]] != this.colorFlag[this.toNode[c]]) {
                this.tight[c] = 0;
                flipped = true;
            }
        }
        return flipped;
    }
}
