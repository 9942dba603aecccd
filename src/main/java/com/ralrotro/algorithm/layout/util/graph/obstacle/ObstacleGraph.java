/*
 * Graph holding one ObstacleGraphNode per input object, made in the constructor and looked up by
 * object through a hash map.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObstacleGraph extends TSGraph {
    private Map nodesByObject = new HashMap();


    public ObstacleGraph(Collection objects) {
        Iterator objectsIter = objects.iterator();
        ObstacleGraphNode node;
        while (objectsIter.hasNext()) {
            // The cast holds only if addNode makes its node through newNode below.
            node = (ObstacleGraphNode) addNode();
            node
                    .setObject(objectsIter.next());
            // An object equal to an earlier one replaces that one's map entry.
            nodesByObject.put(node.getObject(), node);
        }
    }


    public ObstacleGraphNode getNode(Object object) {
        return (ObstacleGraphNode) nodesByObject.get(object);
    }


    protected TSNode newNode() {
        return new ObstacleGraphNode();
    }

}
