package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**This class gives the index of components to the nodes.
 *
 *
 */
public class ComponentIndex extends LayoutData
{
    /** List of components. */
    private List components = null;

    /** Map from node to the index. */
    private Map nodeToIndex = new HashMap();

    //==========================================================
    // get/settor methods
    //==========================================================

    /**This method returns the index of the given node.
     *
     * @param node The node.
     * @return the index of the node.
     */
    public int getIndex(TSNode node)
    {
        // Throws NullPointerException for a node not in any component, or before setComponents has
        // been called.
        return ((Integer)nodeToIndex.get(node)).intValue();
    }


    /**This method returns the two dimensional list.
     * The first dimensional index corresponds to the component
     * number.
     *
     * @return the list of list.
     */
    public List getComponents()
    {
        return this.components;
    }


    /** Sets the given components, i.e. two dimensional list.
     *
     * @param components Given components, i.e. two dimensional list.
     */
    void setComponents(List components)
    {
        this.components = components;

        // The index is rebuilt from scratch each time; the lists are referenced, not copied, so
        // later edits to them are not reflected.
        buildIndex();
    }


    // ==========================================================================================
    // Private methods
    // ==========================================================================================

    /**This method builds index for node with respect to the components.
     *
     */
    private void buildIndex()
    {
        nodeToIndex = new HashMap();
        Integer index = new Integer(0);

        for (Iterator iter = components.iterator(); iter.hasNext();)
        {
            List list = (List)iter.next();

            for (Iterator iter2 = list.iterator(); iter2.hasNext();)
            {
                Object node = iter2.next();

                // Index equals the component's position in the outer list; a node listed twice
                // keeps the later index.
                nodeToIndex.put(node, index);
            }

            index = new Integer(index.intValue() + 1);
        }
    }
}
