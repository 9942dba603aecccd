package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Results of level assignment algorithms, which group
 *      graph nodes into ordered levels.
 */

public class LevelAssignment extends AnalysisData {
    private List levels;
    private Map levelMap;

    public List getLevels() {
        return levels;
    }

    void setLevels(List orderedLevels) {
        this.levels = orderedLevels;
    }

    /**
     * Valid only after assignLevels; a node not in any level causes a NullPointerException on
     * unboxing.
     */
    public int getLevel(TSNode node) {
        return ((Integer)levelMap.get(node)).intValue();
    }

    /**
     * Numbers the levels starting at 1 and maps each node to its level.
     */
    void assignLevels() {
        // Levels are numbered from 1 in list order; with three levels, nodes of the third get 3.
        int level = 1;
        levelMap = new HashMap();
        Iterator levelIter = levels.iterator();
        while (levelIter.hasNext()) {
            List list = (List)levelIter.next();
            Iterator nodeIter = list.iterator();
            while (nodeIter.hasNext()) {
                TSNode node = (TSNode)nodeIter.next();
                // If a node appears in two levels, the later level wins.
                levelMap.put(node, new Integer(level));
            }
            level++;
        }
    }

    /**
     * Checks whether the given constraint is fulfilled.
     * @param constraint The input constraint to be checked.
     * @return true if this input constraint is fulfilled, false otherwise.
     */
    public boolean checkConstraint(NodeGroupConstraint constraint) {
        return constraint.isFulfilled();
    }


    protected String describe() {
        int levelListSize = 0;
        if (levels != null) {
            levelListSize = levels.size();
        }
        // Reports the number of levels although the text says edges.
        String levelListString = "edge list has " + levelListSize + " elements";
        return levelListString;
    }
}
