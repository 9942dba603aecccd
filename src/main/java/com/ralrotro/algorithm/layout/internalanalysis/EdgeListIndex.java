/*
 * Holds a list of node groups and maps each node to the 1-based position of the group that
 * contains it. setEdgeList must be followed by buildIndex before getIndex is used.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdgeListIndex extends AbstractAnalysisResult {

    private List edgeList;

    private Map indexMap;

    public List getEdgeList() {
        return edgeList;
    }

    void setEdgeList(List edgeList) {
        this.edgeList = edgeList;
    }

    public int getIndex(TSNode node) {
        // A node absent from the index makes the unboxing throw a NullPointerException.
        return ((Integer) indexMap.get(node)).intValue();
    }

    void buildIndex() {
        int index = 1;
        indexMap = new HashMap();
        for (Iterator i = edgeList.iterator(); i.hasNext(); ) {
            List list = (List) i.next();
            for (Iterator j = list.iterator(); j.hasNext(); ) {
                TSNode node = (TSNode) j.next();
                // A node listed in several groups keeps the position of the last one; for [[a, b],
                // [c]], a and b map to 1 and c maps to 2.
                indexMap.put(node, new Integer(index));
            }
            index++;
        }
    }

    public boolean isSatisfied(NodeGroupConstraint constraint) {
        return constraint.isFulfilled();
    }

    protected String describe() {
        int size = 0;
        if (edgeList != null) {
            size = edgeList.size();
        }
        return new StringBuffer().append("edge list has "). append(size). append(" elements").toString();
    }

}
