package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A TraversalPolicy implementation in which the list of components to traverse is supplied at construction time.
 *
 * Keep in mind that even though disabled components are not selected, by traversal, they are still in the list
 * of components, so as to allow them to be enabled later and then traversed to.
 **/
@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsTraversalPolicy extends FocusTraversalPolicy
{
    private final List<Component> m_list;

    /**
     * Rebuilt on every call so components enabled or disabled since construction are counted;
     * order follows the supplied list.
     */
    private List<Component> getEnabledList()
    {
        List<Component> list = new LinkedList<Component>();
        for (Component comp : m_list)
        {
        	// First, its gotta be enabled
        	boolean oneUp = comp.isEnabled();
        	
        	// Second, it must not be a JPanel, unless it is an AcsJLabel, and it must be focusable
            if (oneUp && ((!(comp instanceof JPanel)) || (comp instanceof AcsJLabel)))
            {
            	oneUp = comp.isFocusable();
            	if (oneUp)
                    list.add(comp);
            }
        }
        return list;
    }

    /**
     * @param list The list to use in traversing components
     **/
    public AcsTraversalPolicy(List<Component> list)
    {
        super();
        m_list = list;
        // Throws IndexOutOfBoundsException for an empty list, so an unusable policy fails when
        // created rather than at first traversal.
        m_list.get(0); // fails early on an empty list
    }

    /**
     * @param abv The list of components to traverse
     **/
    public AcsTraversalPolicy(Component... abv)
    {
        super();
        // The list is fixed-size over the given array, so elements can be replaced through the
        // array but none added.
        m_list = Arrays.asList(abv);
        m_list.get(0); // fails early on an empty list
    }

    /**
     * @param container Unused
     * @param current The current component
     * @return Component The next component in the traversal
     **/
    @Override
    public Component getComponentAfter(Container container, Component current)
    {
        List<Component> list = getEnabledList();
        // The last occurrence is used, so a component listed twice moves on from its later
        // position.
        int index = list.lastIndexOf(current);
        // From the last entry, or from a component not in the enabled list, traversal wraps to the
        // first component.
        if (-1 != index && list.size()!= 1 + index)
            return list.get(1 + index);
        return getFirstComponent(container);
    }

    /**
     * @param container Unused
     * @param current The current component
     * @return Component The previous component in the traversal
     **/
    @Override
    public Component getComponentBefore(Container container, Component current)
    {
        List<Component> list = getEnabledList();
        int index = list.lastIndexOf(current);
        // From the first entry, or from an unknown component, traversal wraps to the last
        // component.
        if (-1 != index && 0 != index)
            return list.get(-1 + index);
        return getLastComponent(container);
    }
	
    /**
     * @param container Unused
     * @return Component The default component in this traversal (the "first" one)
     **/
    @Override
	public Component getDefaultComponent(Container container)
    {
        return getFirstComponent(container);
    }

    /**
     * @param container Unused
     * @return Component The "first" component, or null
     **/
    @Override
    public Component getFirstComponent(Container container)
    {
        List<Component> list = getEnabledList();
        // An empty enabled list yields null rather than an exception.
        try { return list.get(0); } catch (RuntimeException e) { return null; }
    }

    /**
     * @param container Unused
     * @return Component The "last" component in this traversal, or null
     **/
    @Override
    public Component getLastComponent(Container container)
    {
        List<Component> list = getEnabledList();
        // With no enabled components the index is -1, which throws and is turned into null.
        try { return list.get(list.size()-1); } catch (RuntimeException e) { return null; }
    }
}
