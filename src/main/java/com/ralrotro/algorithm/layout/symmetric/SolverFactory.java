/*
 * Builds a sparse matrix from edge deltaX values and node masses and factorizes it with a
 * CholeskySolver. solve copies the nodes, keeps only a spanning forest picked by bucketed edge
 * weight, and passes the copy to chooseClusterSize, which calls solveComponents under different
 * size limits. Each call cuts the forest into components, enters every forest edge plus, from the
 * other edges, at most one per pair of components not yet linked, adds diagonal terms and
 * factorizes. solver and solverMatrix hold the latest call's result, so the call order decides
 * what solve returns.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.util.equationsolver.CholeskySolver;
import com.ralrotro.algorithm.layout.util.equationsolver.MatrixEntry;
import com.ralrotro.algorithm.layout.util.equationsolver.SparseMatrix;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SolverFactory {
    /**
     * Two-way map from each source LeafNode to its copy node and from each copy node back.
     */
    private Map nodeMap;
    /**
     * Two-way map between spanning-forest edges and their copies; edges outside the forest are
     * absent.
     */
    private Map edgeMap;
    /**
     * Matrix row of each source node, equal to its position in the source node list.
     */
    private Map nodeIndex;
    /**
     * Per copy node: 0 once visited, later the rank stored when it finishes uncut.
     */
    private Map nodeRank;
    private Map componentIndex;
    private int componentCount;
    private int sizeLimit;
    private double minWeight;
    private double maxWeight;

    SparseMatrix solverMatrix;
    private CholeskySolver solver;
    private TSGraph sourceGraph;
    /**
     * Scales both targets of chooseClusterSize; the default 4 gives 2m and 4m.
     */
    private int samplingFactor = 4;

    public int getSamplingFactor() {
        return this.samplingFactor;
    }

    public void setSamplingFactor(int value) {
        this.samplingFactor = value;
    }

    /**
     * Needs at least one node, with every node a LeafNode and every edge a SymmetricEdge. The copy
     * is a forest over the same nodes.
     */
    CholeskySolver solve(TSGraph graph) {
        this.sourceGraph = graph;
        List tree = this.findSpanningTreeEdges();
        TSGraph copy = new TSGraphManager().addGraph();
        this.nodeMap = new HashMap();
        this.edgeMap = new HashMap();
        Iterator iter = graph.nodes().iterator();
        while (iter.hasNext()) {
            LeafNode n = (LeafNode) iter.next();
            TSNode cn = copy.addNode();
            this.nodeMap.put(n, cn);
            this.nodeMap.put(cn, n);
        }
        iter = tree.iterator();
        while (iter.hasNext()) {
            SymmetricEdge e = (SymmetricEdge) iter.next();
            LeafNode source = (LeafNode) e.getSourceNode();
            LeafNode target = (LeafNode) e.getTargetNode();
            TSEdge ce = copy.addEdge((TSNode) this.nodeMap.get(source),
                    (TSNode) this.nodeMap.get(target));
            this.edgeMap.put(e, ce);
            this.edgeMap.put(ce, e);
        }
        this.chooseClusterSize(copy);
        return this.solver;
    }

    /**
     * Returns one edge for each node reached from a root, forming a spanning forest. Nodes waiting
     * in higher weight buckets are expanded first, and each node keeps the edge that first reached
     * it.
     */
    private List findSpanningTreeEdges() {
        this.maxWeight = 0.0;
        this.minWeight = 1.0E100;
        double bestW = 0.0;
        LeafNode root = (LeafNode) this.sourceGraph.nodes().get(0);
        Iterator iter = this.sourceGraph.nodes().iterator();
        while (iter.hasNext()) {
            double w;
            LeafNode n = (LeafNode) iter.next();
            Iterator eiter = n.inOutEdgeIterator();
            while (eiter.hasNext()) {
                SymmetricEdge e = (SymmetricEdge) eiter.next();
                double w2 = e.deltaX;
                this.maxWeight = Math.max(this.maxWeight, w2);
                this.minWeight = Math.min(this.minWeight, w2);
            }
            w = 0.0;
            if (n.degree() > 0) {
                w = n.weight / (double) n.degree();
            }
            // Only a strictly larger weight per edge moves the root, so ties keep the earlier
            // node.
            if (!(w > bestW)) continue;
            bestW = w;
            root = n;
        }
        // With no edges the range becomes 0 to 1, keeping the bucket divisor nonzero.
        if (this.sourceGraph.numberOfEdges() == 0) {
            this.minWeight = 0.0;
            this.maxWeight = 1.0;
        }
        // For nonnegative weights this keeps the range width above zero even when all weights
        // match. For example, min 1 and max 5 become 1 to 15.01.
        this.maxWeight += 0.01 + this.minWeight * 10.0;
        ArrayList<SymmetricEdge> result = new ArrayList<SymmetricEdge>();
        LinkedList<LeafNode>[] nodeQueue = new LinkedList[10];
        for (int i = 0; i < 10; ++i) {
            nodeQueue[i] = new LinkedList<LeafNode>();
        }
        this.enqueueNode(nodeQueue, root, this.minWeight);
        HashSet processed = new HashSet();
        processed.add(root);
        int visited = 1;
        // This iterator persists across restarts, so unreached nodes become new roots in list
        // order.
        Iterator nodeIter = this.sourceGraph.nodes().iterator();
        TSNode node;
        while ((node = this.pollNextNode(nodeQueue)) != null) {
            --visited;
            Iterator eiter = node.inOutEdgeIterator();
            while (eiter.hasNext()) {
                LeafNode other;
                SymmetricEdge e = (SymmetricEdge) eiter.next();
                if (processed.contains(other = (LeafNode) e.getOtherNode(node))) continue;
                processed.add(other);
                this.enqueueNode(nodeQueue, other, e.deltaX);
                ++visited;
                result.add(e);
            }
            if (visited != 0) continue;
            // start a new tree from the next unreached node
            while (nodeIter.hasNext() && visited == 0) {
                LeafNode nextRoot;
                if (processed.contains(nextRoot = (LeafNode) nodeIter.next())) continue;
                processed.add(nextRoot);
                this.enqueueNode(nodeQueue, nextRoot, this.minWeight);
                ++visited;
            }
        }
        return result;
    }

    // takes the first node of the highest non-empty weight bucket
    private LeafNode pollNextNode(LinkedList[] nodeQueue) {
        LeafNode next = null;
        boolean found = false;
        for (int i = 9; i >= 0 && !found; --i) {
            if (nodeQueue[i].isEmpty()) continue;
            next = (LeafNode) nodeQueue[i].removeFirst();
            found = true;
        }
        return next;
    }

    // puts the node into one of ten buckets by its normalized weight
    private void enqueueNode(LinkedList[] nodeQueue, LeafNode next, double w) {
        // With min 1 and widened max 15.01, weight 5 gives 4 / 14.01 * 10 = 2.85, which is bucket
        // 2. The minimum lands in bucket 0.
        int i = Math.min((int) ((w - this.minWeight) / (this.maxWeight - this.minWeight) * 10.0), 9);
        nodeQueue[i].add(next);
    }

    // lowers the size limit while the solver result stays below the lower bound, then bisects
    private void chooseClusterSize(TSGraph graph) {
        int j;
        this.nodeIndex = new HashMap();
        int n = this.sourceGraph.numberOfNodes();
        int m = this.sourceGraph.numberOfEdges() / 2;
        int i = 0;
        Iterator iter = this.sourceGraph.nodes().iterator();
        while (iter.hasNext()) {
            LeafNode node = (LeafNode) iter.next();
            this.nodeIndex.put(node, new Integer(i));
            ++i;
        }
        // With 20 edges and the default factor, m is 10, the lower target S is 20 and the upper
        // target j is 40.
        int S = m * Math.max(1, this.samplingFactor / 2);
        j = m * this.samplingFactor;
        int a = n;
        int b = 0;
        // Integer division comes first: 50 nodes give sqrt(25) + 1 = 6.
        this.sizeLimit = (int) (Math.sqrt(n / 2) + 1.0);
        int count = this.solveComponents(graph, S);
        // From 6 the limits go to 3 then 1, since (int)(6 / 1.5) - 1 = 3 and (int)(3 / 1.5) - 1 =
        // 1.
        while (count < S && this.sizeLimit > 1) {
            a = this.sizeLimit;
            this.sizeLimit = (int) ((double) this.sizeLimit / 1.5) - 1;
            this.sizeLimit = Math.max(this.sizeLimit, 1);
            count = this.solveComponents(graph, S);
        }
        // A result at or below S is accepted, also when the limit has reached 1, keeping the
        // solver of that call.
        if (count <= S) {
            return;
        }
        // b is a limit whose result exceeds S, and a is the last limit below S, or n if the first
        // result already exceeded it. Probes between them use the upper target j.
        b = this.sizeLimit;
        boolean found = false;
        boolean fail = false;
        while (a - b >= 2 && !fail) {
            this.sizeLimit = (a + b) / 2;
            int count2 = this.solveComponents(graph, j);
            if (count2 < S) {
                a = this.sizeLimit;
                found = true;
                continue;
            }
            if (count2 > j) {
                b = this.sizeLimit;
                found = false;
                continue;
            }
            found = true;
            fail = true;
        }
        // If the last probe exceeded j or no probe ran, limit a is factorized again so solver
        // matches it. A result still above j throws.
        if (!found) {
            this.sizeLimit = a;
            count = this.solveComponents(graph, j);
            if (count > j) {
                throw new RuntimeException("fill");
            }
        }
    }

    /**
     * Rebuilds components and matrix for the current sizeLimit and returns what factorize gives
     * under limit. meta has one node per component and records linked component pairs.
     */
    private int solveComponents(TSGraph graph, int limit) {
        this.componentCount = 0;
        this.componentIndex = new HashMap();
        this.nodeRank = new HashMap();
        Iterator it = graph.nodes().iterator();
        while (it.hasNext()) {
            TSNode n = (TSNode) it.next();
            if (this.nodeRank.get(n) != null) continue;
            this.assignComponents(n);
            ++this.componentCount;
        }
        SparseMatrix a = new SparseMatrix(graph.numberOfNodes());
        TSNode[] cnode = new TSNode[this.componentCount];
        TSGraph meta = new TSGraph();
        for (int i = 0; i < this.componentCount; ++i) {
            cnode[i] = meta.addNode();
        }
        it = graph.edges().iterator();
        while (it.hasNext()) {
            TSEdge e = (TSEdge) it.next();
            TSNode n1 = e.getSourceNode();
            TSNode n2 = e.getTargetNode();
            int comp1 = (Integer) this.componentIndex.get(n1);
            int comp2 = (Integer) this.componentIndex.get(n2);
            if (comp1 != comp2) {
                meta.addEdge(cnode[comp1], cnode[comp2]);
            }
            SymmetricEdge se = (SymmetricEdge) this.edgeMap.get(e);
            a.addHalfEntry((Integer) this.nodeIndex.get(se.getSourceNode()), (Integer) this.nodeIndex.get(se.getTargetNode()), -se.deltaX);
        }
        Iterator diter = this.sourceGraph.edges().iterator();
        while (diter.hasNext()) {
            SymmetricEdge e = (SymmetricEdge) diter.next();
            LeafNode n1 = (LeafNode) e.getSourceNode();
            LeafNode n2 = (LeafNode) e.getTargetNode();
            TSNode tn1 = (TSNode) this.nodeMap.get(n1);
            TSNode tn2 = (TSNode) this.nodeMap.get(n2);
            int comp1 = (Integer) this.componentIndex.get(tn1);
            int comp2 = (Integer) this.componentIndex.get(tn2);
            // Edges inside one component are dropped, and an edge between components is added only
            // if its pair is not yet linked. Because forest edges were marked above, they are not
            // added twice.
            if (comp1 == comp2 || meta.hasUndirectedEdge(cnode[comp1], cnode[comp2])) continue;
            meta.addEdge(cnode[comp1], cnode[comp2]);
            a.addHalfEntry((Integer) this.nodeIndex.get(n1), (Integer) this.nodeIndex.get(n2), -e.deltaX);
        }
        this.addDiagonalDominance(a);
        this.solver = new CholeskySolver();
        int width = this.solver.factorize(graph.numberOfNodes(), a, limit);
        this.solverMatrix = a;
        return width;
    }

    /**
     * Seeds each diagonal with the node's mass in nodeIndex order. Then, for every stored entry of
     * each row, it passes the negated value plus the current diagonal to addHalfEntry on both
     * ends.
     */
    private void addDiagonalDominance(SparseMatrix result) {
        int i = 0;
        Iterator iter = this.sourceGraph.nodes().iterator();
        while (iter.hasNext()) {
            LeafNode n = (LeafNode) iter.next();
            result.addHalfEntry(i, i, n.mass);
            ++i;
        }
        i = 0;
        while (i < result.getSize()) {
            List adj = result.getAdjacency(i);
            int size = adj.size();
            for (int j = 0; j < size; ++j) {
                MatrixEntry e = (MatrixEntry) adj.get(j);
                int end = e.getColumn();
                double w = -e.getValue();
                result.addHalfEntry(i, i, w + result.getValue(i, i));
                result.addHalfEntry(end, end, w + result.getValue(end, end));
            }
            ++i;
        }
    }

    // iterative post-order traversal that cuts the tree into components bounded by sizeLimit
    private void assignComponents(TSNode root) {
        ArrayList<TSNode> stack = new ArrayList<TSNode>();
        stack.add(root);
        while (!stack.isEmpty()) {
            TSEdge e;
            int rank1;
            TSNode child;
            TSNode n = stack.get(stack.size() - 1);
            // First sight gives rank 0, marking the node visited, and leaves it under its
            // unvisited neighbors. When it is on top again, they have all finished.
            if (this.nodeRank.get(n) == null) {
                this.nodeRank.put(n, new Integer(0));
                Iterator iter = n.inOutEdgeIterator();
                while (iter.hasNext()) {
                    if (this.nodeRank.get(child = (e = (TSEdge) iter.next()).getOtherNode(n)) != null) continue;
                    stack.add(child);
                }
                continue;
            }
            stack.remove(stack.size() - 1);
            this.componentIndex.put(n, new Integer(this.componentCount));
            // rank1 and rank2 become the two largest neighbor ranks; the parent and cut children
            // still hold 0.
            rank1 = 0;
            int rank2 = 0;
            Iterator iter = n.inOutEdgeIterator();
            while (iter.hasNext()) {
                e = (TSEdge) iter.next();
                child = e.getOtherNode(n);
                int cr = (Integer) this.nodeRank.get((Object) child);
                if (cr <= rank1) {
                    rank2 = Math.max(rank2, cr);
                    continue;
                }
                rank2 = rank1;
                rank1 = cr;
            }
            // Example with sizeLimit 3: a leaf gets 0 + 0 + 1 = 1, and a node over one leaf gets 2
            // and keeps it. A node over two leaves reaches 3 and is cut.
            int totalRank = rank1 + rank2 + 1;
            if (totalRank >= this.sizeLimit) {
                // A cut ends the current component at this node and leaves its rank 0, so
                // ancestors ignore its subtree.
                ++this.componentCount;
                continue;
            }
            this.nodeRank.put(n, new Integer(totalRank));
        }
    }

}
