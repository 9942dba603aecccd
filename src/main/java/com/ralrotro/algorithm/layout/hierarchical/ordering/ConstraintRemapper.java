package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.drawing.TSDNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Copies each ordering object so that it refers to LayeredNodes instead of drawing nodes, and
 * keeps a map from each copy back to its source.
 */
public class ConstraintRemapper
        extends Algorithm {

    /**
     * The layered graph.
     */
    private LayeredGraph layeredGraph;

    /**
     * @see Algorithm#run()
     */
    protected void run() {

        // Get initial data.
        OrderingInput input = (OrderingInput)getInput();
        layeredGraph = input.getLayeredGraph();

        // Remap positions to refer to layered nodes.
        List remapped = new LinkedList();
        Map mapping = new HashMap();
        for (Object constraint : input.getNodes()) {
            Object remappedConstraint = remapConstraint(constraint);
            // Objects of any other type are dropped from the output.
            if (remappedConstraint != null) {
                remapped.add(remappedConstraint);
                mapping.put(remappedConstraint, constraint);
            }
        }

        OrderingOutput output = new OrderingOutput();
        output.setItems(remapped);
        output.setMapping(mapping);

        // Finish.
        setOutput(output);

    }

    /**
     * Processes the specified constraint object and returns the
     * remapped constraint data.
     *
     * @param constraint The constraint to remap.
     * @return The remapped <code>constraint</code> or <code>null</code>
     *         if there is not a remapped equivalent to the source constraint.
     */
    private Object remapConstraint(Object constraint) {

        Object result = null;
        if (constraint instanceof LevelGroup) {
            result = remapAlignment((LevelGroup)constraint);
        } else if (constraint instanceof WeightedNodeGroup) {
            result = remapSequence((WeightedNodeGroup)constraint);
        } else if (constraint instanceof NodeAlignmentGroup) {
            result = remapSeparation((NodeAlignmentGroup)constraint);
        } else if (constraint instanceof NodeGroup) {
            result = remapGroup((NodeGroup)constraint);
        }

        return result;

    }

    /**
     * Remaps the specified alignment to layered nodes.
     *
     * @param level The original alignment referring to drawing nodes.
     * @return A copy referring to layered nodes.
     */
    private Object remapAlignment(LevelGroup level) {

        LevelGroup copy = new LevelGroup();
        copy.setNodes(remapNodes(level.getNodes()));
        copy.setLevel(level.getLevel());
        return copy;

    }

    /**
     * Remaps the specified sequence to layered nodes.
     *
     * @param weighted The original sequence referring to drawing nodes.
     * @return A copy referring to layered nodes.
     */
    private Object remapSequence(WeightedNodeGroup weighted) {

        WeightedNodeGroup copy = new WeightedNodeGroup();
        copy.setNodes(remapNodes(weighted.getNodes()));
        copy.setWeight(weighted.getWeight());
        return copy;

    }

    /**
     * Remaps the specified group to layered nodes.
     *
     * @param group The original group referring to drawing nodes.
     * @return A copy referring to layered nodes.
     */
    private Object remapGroup(NodeGroup group) {

        NodeGroup copy = new NodeGroup();
        copy.setNodes(remapNodes(group.getNodes()));
        copy.setFixed(group.isFixed());
        return copy;

    }

    /**
     * Remaps the specified separation to layered nodes.
     *
     * @param group The original separation referring to drawing nodes.
     * @return A copy referring to layered nodes.
     */
    private Object remapSeparation(NodeAlignmentGroup group) {

        NodeAlignmentGroup copy = new NodeAlignmentGroup();
        copy.setTopNodes(remapNodes(group.getTopNodes()));
        copy.setBottomNodes(remapNodes(group.getBottomNodes()));
        copy.setOffset(group.getOffset());
        return copy;

    }

    /**
     * Returns a remapped list of layered nodes.
     *
     * @param nodes The drawing nodes to remap.
     * @return The remapped list of layered nodes.
     */
    private List remapNodes(List nodes) {

        // Remap each node.
        List remapped = new LinkedList();
        for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
            // A node without a layered counterpart adds whatever getNode returns for it.
            remapped.add(layeredGraph.getNode((TSDNode)iterator.next()));
        }

        // Finished
        return remapped;

    }

}
