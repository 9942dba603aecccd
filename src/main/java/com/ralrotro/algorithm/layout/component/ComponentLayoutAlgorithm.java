/*
 * Runs another layout once per connected component and then packs the components, keeping the
 * caller's inputs reusable: the graph held by the layout's input and by the grid's input is
 * swapped for each run and put back afterwards. Components are found by union-find over the
 * graph's own edges. The partitioner's mapping ties each node of the reduced graph to its
 * component copy and each copied edge to its original. Geometry reaches the source graph only
 * through the state saver at the end.
 */
package com.ralrotro.algorithm.layout.component;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.partition.GraphCopyMapping;
import com.ralrotro.algorithm.layout.partition.GraphPartitioner;
import com.ralrotro.algorithm.layout.partition.GraphStateSaver;
import com.ralrotro.algorithm.layout.partition.PartitionData;
import com.ralrotro.algorithm.layout.partition.PartitionState;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out a graph component by component: each connected component is copied into a graph of
 * its own (GraphPartitioner), laid out there with the layout algorithm of the input, and the
 * components are then placed with the grid algorithm of the input (one node per component, of
 * the component's size) before the geometry is copied back. Subclasses see each copy before
 * (collectSelection) and after (transferResults) its layout.
 */
public class ComponentLayoutAlgorithm extends RoutingBase {

    protected void performLayout() throws CloneNotSupportedException {
        ComponentLayoutInput input = (ComponentLayoutInput) getInput();
        TSDGraph graph = getGraph();

        // An empty or missing graph returns at once, before any copy graphs or managers are made.
        if (graph == null || graph.numberOfNodes() == 0) {
            return;
        }

        RoutingBase layout = input.getLayoutAlgorithm();
        NestedLayoutInput layoutInput = (NestedLayoutInput) layout.getInput();
        // Kept so the layout's input can be pointed back at its own graph once all components are
        // done.
        TSDGraph layoutGraph = layoutInput.getGraph();

        TSDGraph reducedGraph = EdgeLayoutHelper.addLayoutGraph(EdgeLayoutHelper.createLayoutManager());

        PartitionData data = new PartitionData();
        data.setNodeGroups(findComponents(graph));
        data.setSourceGraph(graph);
        data.setTargetGraph(reducedGraph);
        data.setTargetManager(EdgeLayoutHelper.createLayoutManager());
        data.setLabelHelper(layoutInput.getLabelingInput());

        PartitionState state = new PartitionState();
        Algorithm partitioner = new GraphPartitioner();
        partitioner.setInput(data);
        partitioner.setOutput(state);
        partitioner.execute();

        GraphCopyMapping mapping = state.getMapper();
        GraphStateSaver saver = new GraphStateSaver(mapping);
        saver.suspendUpdates();

        for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();) {
            // Interrupts are checked only here, once before each component, and never during a
            // component's layout run.
            OperationMonitor.checkInterrupt();

            TSDNode node = (TSDNode) i.next();
            TSDGraph component = (TSDGraph) mapping.getGraphForNode(node);

            saver.saveGraph(component);

            // Attachment sides are given for the original edges; the layout sees the copies.
            for (Iterator j = component.edges().iterator(); j.hasNext();) {
                TSDEdge copy = (TSDEdge) j.next();
                TSDEdge original = (TSDEdge) mapping.getOriginalEdge(copy);
                layoutInput.setSourceSide(copy, input.getSourceSideOf(original));
                layoutInput.setTargetSide(copy, input.getTargetSideOf(original));
            }

            collectSelection(component, mapping);

            // The same layout object and input serve every component; only the graph is swapped.
            // All other settings, including the side masks written for earlier copies, carry over
            // from one component to the next.
            layoutInput.setGraph(component);
            layout.execute();
            transferResults(component, mapping, layout.getOutput());

            component.updateBounds();
            // The component's node in the reduced graph takes the size and center of the laid-out
            // copy, so the grid packs components by their actual extent.
            node.setSize(component.getLocalSize());
            node.setLocalCenter(component.getLocalCenter());
        }

        layoutInput.setGraph(layoutGraph);

        RoutingBase grid = input.getGridLayoutAlgorithm();

        // With one component there is nothing to pack, so the grid is skipped; a null grid leaves
        // each component where its own layout put it.
        if (grid != null && reducedGraph.numberOfNodes() > 1) {
            NestedLayoutInput gridInput = (NestedLayoutInput) grid.getInput();
            TSDGraph gridGraph = gridInput.getGraph();

            reducedGraph.updateBounds();
            gridInput.setGraph(reducedGraph);
            grid.execute();
            gridInput.setGraph(gridGraph);

            for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();) {
                TSDNode node = (TSDNode) i.next();
                TSDGraph component = (TSDGraph) mapping.getGraphForNode(node);
                // Each component copy is moved to the center the grid chose for its node.
                component.setLocalCenter(node.getLocalCenter());
            }
        }

        for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            // This runs whether or not the grid ran, so the geometry of every component is copied
            // back.
            saver.restoreGeometry((TSDGraph) mapping.getGraphForNode(node));
        }

        graph.updateBounds();
    }

    /**
     * Called for each component copy before it is laid out; does nothing by default.
     */
    protected void collectSelection(TSDGraph graph, GraphCopyMapping copy) {
    }

    /**
     * Called for each component copy after its layout with the output of the layout algorithm;
     * does nothing by default.
     */
    protected void transferResults(TSDGraph graph, GraphCopyMapping copy, Copyable results) {
    }

    /**
     * The connected components of the graph, each a list of its nodes, in node order.
     */
    private List findComponents(TSDGraph graph) {
        // Union-find over the nodes: each node starts as its own parent, and each edge joins the
        // roots of its two ends.
        Map parent = new HashMap();

        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            Object node = i.next();
            parent.put(node, node);
        }

        for (Iterator i = graph.edges().iterator(); i.hasNext();) {
            TSDEdge edge = (TSDEdge) i.next();
            Object a = findRoot(parent, edge.getSourceNode());
            Object b = findRoot(parent, edge.getTargetNode());

            if (a != b) {
                // The source root is linked under the target root. With edges A-B and then B-C, A
                // points to B and then B points to C, so all three share root C.
                parent.put(a, b);
            }
        }

        // Components appear in the order in which graph order first meets each one, and nodes keep
        // graph order within each. For example, nodes A, B, C with one edge A-C give [[A, C],
        // [B]].
        Map components = new LinkedHashMap();

        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            Object node = i.next();
            Object root = findRoot(parent, node);
            List component = (List) components.get(root);

            if (component == null) {
                component = new ArrayList();
                components.put(root, component);
            }
            component.add(node);
        }

        return new ArrayList(components.values());
    }

    private Object findRoot(Map parent, Object node) {
        Object root = node;

        // Follows parents until it reaches a node that is its own parent, which is the root.
        while (parent.get(root) != root) {
            root = parent.get(root);
        }
        // Path compression.
        while (node != root) {
            // Each node on the walked path is pointed straight at the root, so later lookups take
            // one step; with A to B to C, both A and B end up pointing at C.
            Object next = parent.get(node);
            parent.put(node, root);
            node = next;
        }

        return root;
    }
}
