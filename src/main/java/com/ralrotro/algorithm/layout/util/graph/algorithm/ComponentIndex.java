/*
 * Maps each node to the position of its component in a list of node lists, and answers lookups
 * from a hash map. setComponents stores the list and rebuilds the map, so until it is called
 * getComponents returns null and every lookup fails.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComponentIndex extends LayoutData
{
    private List components;
    private Map nodeToComponent;

    public ComponentIndex()
    {
        components = null;
        nodeToComponent = new HashMap();
    }

    /**
     * Throws NullPointerException for a node that is in no component.
     */
    public int getComponentIndex(TSNode node)
    {
        return ((Integer)nodeToComponent.get(node)).intValue();
    }

    public List getComponents()
    {
        return components;
    }

    void setComponents(List list)
    {
        components = list;
        buildIndex();
    }

    private void buildIndex()
    {
        // A fresh map drops the nodes of any earlier list of components.
        nodeToComponent = new HashMap();
        // Ids follow list order: the first component gets 0, the next 1, and so on.
        Integer id = new Integer(0);
        Iterator componentIterator = components.iterator();
        for(; componentIterator.hasNext(); id = new Integer(id.intValue() + 1)){
            List nodes = (List)componentIterator.next();

            // A node listed in two components keeps the later id, since put overwrites.
            for(Iterator nodeIterator = nodes.iterator(); nodeIterator.hasNext();)
                nodeToComponent.put(nodeIterator.next(),id);

        }

    }
}
