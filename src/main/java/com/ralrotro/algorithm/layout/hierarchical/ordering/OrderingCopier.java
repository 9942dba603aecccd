/*
 * Converts an ordering input's items into a NodeListResult. It rebuilds each layer record, node
 * sequence, node bucket and candidate list as a fresh object whose drawing-node lists are replaced
 * by the layered graph's matching LayeredNode objects. Scalar fields such as index, offset and
 * weight are copied unchanged.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.CandidateList;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.NodeSequence;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.drawing.TSDNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OrderingCopier extends LayoutAlgorithm {

    private LayeredGraph layeredGraph;

    protected void execute() {

        OrderingInput input = (OrderingInput) getInput();
        layeredGraph = input.getLayeredGraph();

        //copy ordering
        LinkedList orderedNodes = new LinkedList();
        for (Iterator i = input.getNodes().iterator(); i.hasNext();) {
            Object orderedNode = copyItem(i.next());
            if (orderedNode != null) {
                orderedNodes.add(orderedNode);
            }
        }
        NodeListResult result = new NodeListResult();
        result.setNodes(orderedNodes);
        setOutput(result);
    }


    /**
     * Items of any type other than the four handled are mapped to null, and execute drops them, so
     * they do not appear in the output list.
     */
    private Object copyItem(Object item) {

        Object copiedItem = null;

        if (item instanceof LayerRecord) {
            copiedItem = copyGroup((LayerRecord) item);
        } else if (item instanceof NodeSequence) {
            copiedItem = copyChain((NodeSequence) item);
        } else if (item instanceof NodeBucket) {
            copiedItem = copyBranch((NodeBucket) item);
        } else if (item instanceof CandidateList) {
            copiedItem = copyLeaf((CandidateList) item);
        }

        return copiedItem;
    }

    private Object copyGroup(LayerRecord original) {

        LayerRecord group = new LayerRecord();
        group.setItems(copyNodes(original.getItems()));
        group.setIndex(original.getIndex());
        return group;
    }

    private Object copyChain(NodeSequence original) {

        NodeSequence chain = new NodeSequence();
        chain.setNodes(copyNodes(original.getNodes()));
        chain.setOffset(original.getOffset());
        return chain;
    }

    private Object copyLeaf(CandidateList original) {

        CandidateList leaf = new CandidateList();
        leaf.setNodes(copyNodes(original.getNodes()));
        return leaf;
    }

    private Object copyBranch(NodeBucket original) {

        NodeBucket branch = new NodeBucket();
        branch.setTopNodes(copyNodes(original.getTopNodes()));
        branch.setBottomNodes(copyNodes(original.getBottomNodes()));
        branch.setWeight(original.getWeight());
        return branch;
    }

    /**
     * Every element is cast to TSDNode and replaced by layeredGraph.getNode for it, keeping list
     * order. The result is a new LinkedList, so the original list is left unchanged.
     */
    private List copyNodes(List nodes) {

        List copiedNodes = new LinkedList();
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode sourceNode = (TSDNode) i.next();
            LayeredNode targetNode = layeredGraph.getNode(sourceNode);
            copiedNodes.add(targetNode);
        }
        return copiedNodes;
    }

}
