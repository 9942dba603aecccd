package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Places the nodes of a weighted graph on a line by a conjugate-gradient style descent, then cuts
 * the sorted order at the point of lowest ratio cut to form two groups.
 */
public class OrderedLayout extends LayoutAlgorithm
{
    private NodeState[] nodes;

    int nodeCount;

    private double energy;
    private double bestEnergy;
    private double stepScale;
    private double stepSize;
    private double totalWeight;
    private double maxStep;
    
    public OrderedLayout()
    {
        init();
    }

    private void init()
    {
        bestEnergy = 0.0;
    }

    /**
     * Uses the same return codes as GraphPartitioner.validate, except that there is no node group
     * check.
     */
    protected int validate()
    {
        int ret_val = 0;
        AnalysisTarget analysisInput = getInput();
        AnalysisTarget analysisOutput = getOutput();
        if (analysisInput == null)
        {
            return 1;
        }
        else if (analysisOutput == null)
        {
            ret_val = 3;
        }

        
        WeightedGraph layoutInput =
            (WeightedGraph)analysisInput;
        TSGraph g = layoutInput.getGraph();

        int depth = layoutInput.getDepth();
        if (depth != 0 && depth != 1 && depth != 2)
        {
            return 22;
        }

        for (TSNode n : (List<TSNode>)g.nodes())
        {
            if (layoutInput.getNodeValue(n) < 0)
            {
                return 23;
            }
        }

        for (TSEdge e : (List<TSEdge>)g.edges())
        {
            if (layoutInput.getEdgeValue(e) < 0)
            {
                return 17;
            }
        }
        return ret_val;
    }

    protected void prepare()
    {
        ((LayoutResult)getOutput()).setEnergy(0.0);
    }

    protected void finish()
    {
    }

    protected void begin()
    {
    }
    protected void end()
    {
    }

    LayoutAnalysisContext createState()
    {
        return new LayoutAnalysisContext();
    }

    /**
     * Optimizes a 1-D layout of the input graph and splits its nodes into
     * two groups. The node positions, the energy and the groups are written
     * to the output.
     *
     * @return 0 on completion.
     */
    protected int compute()
    {
        OperationMonitor.checkInterrupt();
        WeightedGraph layoutInput =
            (WeightedGraph)getInput();

        TSGraph g = layoutInput.getGraph();
        int nodeCount = g.numberOfNodes();
        Map mapping = new HashMap();

        List l = g.nodes();

        nodes = new NodeState[nodeCount];
        NodeState ni;
        this.nodeCount = nodeCount;
        int j = 0;
        int count = 0;
        for (Iterator o = l.iterator(); o.hasNext();)
        {
            if (count <= 0)
            {
                OperationMonitor.checkInterrupt();
                count = 1000;
            }

            TSNode nd = (TSNode)o.next();
            ni = new NodeState();
            // The starting position is only used when the input is balanced. Otherwise
            // initializePositions replaces it with a random one.
            ni.weight = layoutInput.getNodeValue(nd);
            ni.position = layoutInput.getNodePosition(nd);
            mapping.put(nd, ni);
            nodes[j++] = ni;
            --count;
        }

        // This avoids a zero totalWeight, or a single heavy node, which would make the cut ratios
        // in findBestCut degenerate.
        checkSpread();

        List edges = g.edges();
        count = 0;
        for (Iterator ei = edges.iterator(); ei.hasNext();)
        {
            if (count <= 0)
            {
                OperationMonitor.checkInterrupt();
                count = 1000;
            }

            TSEdge e = (TSEdge)ei.next();
            NodeState src = (NodeState)mapping.get(e.getSourceNode());
            NodeState tgt = (NodeState)mapping.get(e.getTargetNode());
            double edgeWeight = layoutInput.getEdgeValue(e);

            // Self-loops are ignored because they add no force. Every other edge is stored in both
            // directions, so each end sees the other as a neighbour.
            if (src != tgt)
            {
                AdjacencyEntry entry = new AdjacencyEntry();
                entry.weight = edgeWeight;
                entry.target = tgt;
                src.neighbors.add(entry);

                entry = new AdjacencyEntry();
                entry.weight = edgeWeight;
                entry.target = src;
                tgt.neighbors.add(entry);
            }
            --count;
        }
        double energy = optimize();
        LayoutResult result =
            (LayoutResult)getOutput();
        List groups = new ArrayList(2);
        List firstGroup = new ArrayList();
        List secondGroup = new ArrayList();
        groups.add(firstGroup);
        groups.add(secondGroup);

        count = 0;
        // The groups are filled in the graph's node order, not the sorted order. Membership comes
        // from the inSecondGroup flags set by the last accepted cut.
        for (Iterator it = l.iterator(); it.hasNext();)
        {
            if (count <= 0)
            {
                OperationMonitor.checkInterrupt();
                count = 1000;
            }
            TSNode n = (TSNode)it.next();
            NodeState ns = (NodeState)mapping.get(n);
            result.setNodePosition(n, ns.position);
            if (ns.inSecondGroup)
            {
                secondGroup.add(n);
            }
            else
            {
                firstGroup.add(n);
            }
            --count;
        }

        result.setEnergy(energy);
        result.setGroups(groups);
        return 0;
    }

    /**
     * If fewer than two nodes have a weight above 0.0001, all weights are
     * set to 1.0.
     */
    private void checkSpread()
    {
        OperationMonitor.checkInterrupt();
        int cont = 0;
        // count the nodes with a non-negligible weight.
        for (int i = 0; i < nodeCount; ++i)
        {
            if (nodes[i].weight > 0.0001)
            {
                ++cont;
            }
        }

        // With zero or one weighted node, every cut would cost 0 or be undefined. Uniform weights
        // make the cut balance node counts instead.
        if (cont < 2)
        {
            for (int i = 0; i < nodeCount; ++i)
            {
                nodes[i].weight = 1.0;
            }
        }
    }

    /**
     * Optimizes a 1-D layout and splits the nodes into two groups. Returns
     * the best cut energy found.
     */
    private double optimize()
    {
        if (nodeCount == 0)
        {
            return 0.0;
        }
        if (nodeCount == 1)
        {
            // A single node always goes in the first group, and the second group is empty.
            nodes[0].inSecondGroup = false;
            return 0.0;
        }

        stepScale = 1.0;
        maxStep = 1.3;
        totalWeight = 0.0;

        // sum the weight of all n nodes
        for (int i = 0; i < nodeCount; ++i)
        {
            NodeState ni = nodes[i];
            totalWeight += ni.weight;
        }

        // initialize positions and reset the step directions
        initializePositions();
        for (int i = 0; i < nodeCount; ++i)
        {
            NodeState ni = nodes[i];
            ni.step = 0.0;
            ni.previousPosition = ni.position;
        }

        iterate();
        return bestEnergy;
    }

    /**
     * Does a single step of a conjugate gradient descent, starting with
     * the current configuration.
     */
    private void step()
    {
        OperationMonitor.checkInterrupt();
        smoothStep();

        // find conjugate gradient factor, with limiting cases
        double d1 = 0.0;
        double d2 = 0.0;
        for (int i = 0; i < nodeCount; ++i)
        {
            NodeState ni = nodes[i];
            d1 += ni.force * ni.step;
            d2 += ni.step * ni.step;
        }
        double gamma = 0.0;
        if (Math.abs(d2) > 0.01)
        {
            // gamma is the conjugate factor kept within [0, 0.99]. A raw value above 1.2 also
            // shrinks maxStep by 2%, which damps later factors.
            gamma = -maxStep * d1 / d2;
            if (gamma < 0.0)
            {
                gamma = 0.0;
            }
            if (gamma > 0.99)
            {
                if (gamma > 1.2)
                {
                    maxStep /= 1.02;
                }
                gamma = 0.99;
            }
        }

        // update directions and average the positions with the previous ones
        for (int i = 0; i < nodeCount; ++i)
        {
            NodeState ni = nodes[i];
            ni.step = ni.step * gamma + ni.force;

            // Positions are averaged with the last step's positions to damp oscillation. This runs
            // before the line search moves along the new direction.
            ni.position = (ni.position + ni.previousPosition) * 0.5;
            ni.previousPosition = ni.position;
        }
        lineSearchDirection();
    }

    /**
     * Iterate over the optimization step till energy is no longer decreasing.
     */
    private void iterate()
    {
        WeightedGraph layoutInput =
            (WeightedGraph)getInput();

        int ne = nodeCount;
        bestEnergy = 1.0e100;
        stepScale = 1.0;
        int iterationCount = 0;
        int idle = 0;
        boolean trying = false;
        // limit idle at an amount based on the nodecount
        int maxIdle = 30;
        // maxIdle is at most 30 and at most n/2 + 4. For example, 10 nodes gives 9. maxLoops is
        // then sqrt(n)*5 + 2*maxIdle, capped at 300 before the depth factor.
        if (maxIdle > ne / 2 + 4)
        {
            maxIdle = ne / 2 + 4;
        }

        int maxLoops = (int)(Math.sqrt(ne) * 5 + 2 * maxIdle);
        if (maxLoops > 300)
        {
            maxLoops = 300;
        }

        // Depth 2 searches three times longer. Depth 0 cuts the budgets to roughly a third or a
        // quarter, plus a small floor, so short runs still iterate.
        if (layoutInput.getDepth() == 2)
        {
            maxIdle *= 3;
            maxLoops *= 3;
        }
        else if (layoutInput.getDepth() == 0)
        {
            if (layoutInput.isBalanced())
            {
                maxIdle /= 3;
                maxIdle += 3;
                maxLoops /= 3;
                maxLoops += 2;
            }
            else
            {
                maxIdle /= 4;
                maxIdle += 3;
                maxLoops /= 2;
                maxLoops += 2;
            }
        }

        double oldEnergy = 0.0;
        while (iterationCount <= maxLoops)
        {
            step();
            ++iterationCount;

            if (energy < bestEnergy)
            {
                // near solution
                bestEnergy = energy;
                // Any improvement restarts the loop budget.
                iterationCount = 0;
                idle = 0;
                trying = false;
            }
            // A rise in energy also resets the count, so the loop runs on while energy keeps
            // rising. It ends only after maxLoops steps without improvement or rise, at two counts
            // per step.
            if (energy > oldEnergy)
            {
                // trying to get out of a hole
                iterationCount = 0;
                trying = true;
            }
            if (trying)
            {
                ++idle;
            }
            oldEnergy = energy;
            ++iterationCount;
            if (idle > maxIdle)
            {
                // getting nowhere
                idle = 0;
                // After too many idle steps the line-search step length shrinks by 1.3.
                stepScale /= 1.3;
                trying = false;
            }
        }
    }

    /**
     * Initializes the starting positions for the optimization process.
     * The positions are random unless the input is balanced, in which case
     * the given node positions are used.
     */
    private void initializePositions()
    {
        WeightedGraph layoutInput =
            (WeightedGraph)getInput();

        if (!layoutInput.isBalanced())
        {
            // The fixed seed makes the partition repeatable for the same input.
            Random randgen = new Random(1);
            double nc = nodeCount;
            // This is the reciprocal of the largest half-product n/2 * (n - n/2). For example, 4
            // nodes gives 1/4.
            double mx = 1.0 / ((nc / 2.0) * (nc - nc / 2.0));
            for (int i = 0; i < nodeCount; ++i)
            {
                nodes[i].position = randgen.nextDouble() * mx;
            }
        }
        gradientStep(); /* Initial position smoothing */
        // Centres the layout between the first and last sorted node, because gradientStep has just
        // sorted the array.
        double spacer =
            (nodes[0].position + nodes[nodeCount - 1].position)
                / 2.0;
        for (int i = 0; i < nodeCount; ++i)
        {
            nodes[i].position -= spacer;
        }
        gradientStep();
    }

    /**
     * Computes NodeState.force values from the neighbors: each neighbor
     * before the node subtracts its edge weight, every other neighbor adds it.
     */
    private void computeForces()
    {
        for (int ni = 0; ni < nodeCount; ni++)
        {
            NodeState ns = nodes[ni];
            double newval = 0.0;
            double nsPos = ns.position;
            for (int i = 0; i < ns.neighbors.size(); i++)
            {
                AdjacencyEntry ar = (AdjacencyEntry)ns.neighbors.get(i);
                if (ar.target.position < nsPos)
                {
                    newval -= ar.weight;
                }
                else
                {
                    newval += ar.weight;
                }
            }
            ns.force = newval;
        }
    }

    /**
     * Computes the "energy" total of the layout: for each pair of
     * consecutive nodes, the distance between them times the weight before
     * and the weight after the gap.
     *
     * Precondition: the nodes must be sorted by position.
     */
    private double evaluateEnergy()
    {
        double res = 0.0;
        double sni = 0.0;
        int i = 0;
        NodeState prev = nodes[i++];
        NodeState ni = null;
        while (i < nodeCount)
        {
            ni = nodes[i++];
            sni += prev.weight;
            // sni is the weight up to and including prev. Each gap costs its length times left
            // weight times right weight. For example, weights 1,1,1 with gaps 1 give 1·2 + 2·1 =
            // 4.
            res += (ni.position - prev.position) * sni * (totalWeight - sni);

            prev = ni;
        }
        return res;
    }

    /**
     * Computes and returns the minimum energy cut of the graph. If it is
     * better than the best energy so far, the nodes are assigned to the two
     * groups by this cut.
     */
    private double findBestCut()
    {
        double currentEnergy;
        double best = 1.0e100;
        double solutionEnergy = 0.0;
        double sni = 0.0;
        int minPos = 0;

        int i = 0;
        for (int ni = 0; ni < nodeCount; ni++)
        {
            NodeState ns = nodes[ni];
            double nsPos = ns.position;
            for (int j = 0; j < ns.neighbors.size(); j++)
            {
                AdjacencyEntry ar = (AdjacencyEntry)ns.neighbors.get(j);
                NodeState target = ar.target;

                // Neighbours at equal positions add nothing.
                if (target.position > nsPos)
                {
                    solutionEnergy += ar.weight;
                }
                else if (target.position < nsPos)
                {
                    solutionEnergy -= ar.weight;
                }
            }
            sni += ns.weight;
            currentEnergy = solutionEnergy;
            // This compares the cut weight against the weight product without dividing, but it
            // equals a ratio comparison only when the product is positive. A zero-weight prefix
            // gives a product of 0, which is never accepted.
            if (currentEnergy < best * sni * (totalWeight - sni))
            {
                best = currentEnergy / (sni * (totalWeight - sni));
                // minPos is the number of sorted nodes that stay in the first group.
                minPos = i + 1;
            }
            ++i;
        }

        // Groups are only reassigned for a cut that beats the best so far, so the output keeps the
        // best cut seen.
        if (best < bestEnergy)
        {
            NodeState ns;
            int cnt = 0;
            for (i = 0; i < nodeCount; ++i)
            {
                ns = nodes[i];
                if (cnt < minPos)
                {
                    ns.inSecondGroup = false;
                }
                else
                {
                    ns.inSecondGroup = true;
                }
                ++cnt;
            }
        }
        return best;
    }

    /**
     * Sorts the nodes, evaluates the best cut and moves the positions along
     * a gradient computed from the node weights.
     */
    private void gradientStep()
    {
        OperationMonitor.checkInterrupt();
        sortNodes();
        energy = findBestCut();
        double degree = 0.0;
        double wdeg;
        for (int i = 0; i < nodeCount; ++i)
        {
            NodeState nsi = nodes[i];
            wdeg = nsi.weight;
            // The force is the node weight times (weight before minus weight after), which pushes
            // the weight toward a balanced spread. degree is the cumulative weight before node i.
            nsi.force = wdeg * (-totalWeight + wdeg + 2.0 * degree);
            degree += wdeg;
        }
        double count = evaluateEnergy();
        NodeState prev;
        NodeState cur;
        double bet = 0.0;
        double weight = 0.0;

        int i = 0;
        prev = nodes[i++];
        cur = null;
        while (i < nodeCount)
        {
            cur = nodes[i++];
            weight += prev.weight;
            bet += (cur.force - prev.force) * weight * (totalWeight - weight);
            prev = cur;
        }
        double a = 1.0;
        if (Math.abs(bet) > 1.0e-20)
        {
            // The scale a is chosen so the step moves the spread energy toward 1. With bet near
            // zero the nodes move by the raw force.
            a = (1.0 - count) / (bet * 1.0);
        }

        for (int ni = 0; ni < nodeCount; ni++)
        {
            NodeState ns = nodes[ni];
            ns.position += ns.force * a;
        }
    }

    /**
     * Does a single step of a line search, using values in
     * NodeState.force.
     *
     * Precondition: NodeState.position is valid for all nodes, and the set
     * line direction exists in NodeState.force.
     */
    private void lineSearchForces()
    {
        double maxDx = 0.0;
        double minpos = nodes[0].position;
        double maxpos = minpos;
        int i;
        for (i = 0; i < nodeCount; i++)
        {
            NodeState nsi = nodes[i];
            double q = nsi.force;
            if (q > maxDx)
            {
                maxDx = q;
            }
            else if (-q > maxDx)
            {
                maxDx = -q;
            }

            if (nsi.position > maxpos)
            {
                maxpos = nsi.position;
            }
            if (nsi.position < minpos)
            {
                minpos = nsi.position;
            }
        }
        if (Math.abs(maxDx) < 1.0e-20)
        {
            return;
        }
        // The largest move is limited to one seventh of the current span, times stepScale. For
        // example, a span of 14 with a largest force of 2 gives a step of 1.
        stepSize = (maxpos - minpos) / maxDx / 7.0 * stepScale;
        if (Math.abs(stepSize) < 1.0e-20)
        {
            stepSize = 1.0;
        }
        for (i = 0; i < nodeCount; i++)
        {
            NodeState nsi = nodes[i];
            nsi.position += nsi.force * stepSize;
        }
    }

    /**
     * Does a single step of a line search, using values in
     * NodeState.step.
     *
     * Precondition: NodeState.position is valid for all nodes, and the set
     * line direction exists in NodeState.step.
     */
    private void lineSearchDirection()
    {
        double maxStep = 0.0;
        double minpos = nodes[0].position;
        double maxpos = minpos;
        int i;
        for (i = 0; i < nodeCount; i++)
        {
            NodeState nsi = nodes[i];
            double q = nsi.step;
            if (q > maxStep)
            {
                maxStep = q;
            }
            else if (-q > maxStep)
            {
                maxStep = -q;
            }

            if (nsi.position > maxpos)
            {
                maxpos = nsi.position;
            }
            if (nsi.position < minpos)
            {
                minpos = nsi.position;
            }
        }
        if (Math.abs(maxStep) < 1.0e-20)
        {
            return;
        }
        stepSize = (maxpos - minpos) / maxStep / 7.0 * stepScale;
        if (Math.abs(stepSize) < 1.0e-20)
        {
            stepSize = 1.0;
        }
        for (i = 0; i < nodeCount; i++)
        {
            NodeState ni = nodes[i];
            ni.position += ni.step * stepSize;
        }
    }

    /**
     * Computes the forces from the neighbors and does a single line search
     * along them.
     */
    private void refine()
    {

        computeForces();
        lineSearchForces();
    }

    /**
     * Computes a smoothed force for each node: the positions are refined and
     * gradient-stepped, the displacement divided by the step size is stored
     * in NodeState.force and the original positions are restored.
     */
    private void smoothStep()
    {
        for (int i = 0; i < nodeCount; ++i)
        {

            NodeState nsi = nodes[i];
            // Positions are restored below, so only the derived force direction leaves this
            // method.
            nsi.savedPosition = nsi.position;
        }
        refine();
        gradientStep();
        double a = 0.0;
        // An early return from the line search keeps the previous stepSize.
        if (stepSize >= 1.0e-20)
        {
            a = 1.0 / stepSize;
        }
        for (int i = 0; i < nodeCount; ++i)
        {
            NodeState nsi = nodes[i];
            nsi.force = (nsi.position - nsi.savedPosition) * a;
            nsi.position = nsi.savedPosition;
        }
    }

    /**
     * Sorts the nodes by increasing (real) position value.
     */
    private void sortNodes()
    {
        quickSort(0, nodeCount - 1);
        // Quick sort leaves short runs unsorted, and insertion sort finishes them in near-linear
        // time.
        insertionSort();
    }

    /**
     * Sorts the nodes between indices left and right by position using
     * the quick sort algorithm; ranges shorter than 11 are left for the
     * insertion sort.
     *
     * @param left First item in quick sort array.
     * @param right Last item in quick sort array.
     */
    private void quickSort(int left, int right)
    {
        // At least 11 elements are needed for the median-of-three guards. The scans then stop at
        // left and right-1, because those hold values ≤ and ≥ the pivot.
        if (left + 10 <= right)
        {
            double pivot = choosePivot(left, right);

            int i = left, j = right - 1;
            for (;;)
            {
                while (nodes[++i].position < pivot)
                {
                }

                while (nodes[--j].position > pivot)
                {
                }

                if (i < j)
                {
                    swap(i, j);
                }
                else
                {
                    break;
                }
            }
            swap(i, right - 1);
            quickSort(left, i - 1);
            quickSort(i + 1, right);
        }
    }

    /**
     * Return median of left, center, and right, ordering these three
     * elements and placing the pivot at position right-1.
     */
    private double choosePivot(int left, int right)
    {
        // After sorting, left ≤ pivot ≤ right act as sentinels for the scans in quickSort.
        int mid = (left + right) / 2;

        // sort first
        if (nodes[left].position > nodes[mid].position)
        {
            swap(left, mid);
        }
        if (nodes[left].position > nodes[right].position)
        {
            swap(left, right);
        }
        if (nodes[mid].position > nodes[right].position)
        {
            swap(mid, right);
        }
        // now place pivot at position right-1.
        swap(mid, right - 1);
        return nodes[right - 1].position;
    }

    /**
     * Swaps two elements in the node array.
     */
    private void swap(int i, int j)
    {
        NodeState temp = nodes[i];
        nodes[i] = nodes[j];
        nodes[j] = temp;
    }

    /**
     * Sorts nodes by increasing position value using insertion sort.
     */
    private void insertionSort()
    {
        for (int i = 1; i < nodeCount; i++)
        {
            NodeState tmp = nodes[i];
            int j = i;
            while (j >= 1 && nodes[j - 1].position > tmp.position)
            {
                nodes[j] = nodes[j - 1];
                --j;
            }
            nodes[j] = tmp;
        }
    }

}
