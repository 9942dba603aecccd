/*
 * Attaches one KeyListener to every component of a container tree and keeps it attached as the
 * tree changes. A shared container listener is registered on each container in the tree, so every
 * child added later, with its whole subtree, gets the key listener too. A weak set records the
 * components already handled, so walking a component twice does not register the listener twice.
 * The class is itself a KeyListener that forwards each event to the wrapped listener.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsWeakHashSet;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

/**
 * Provide keyboard support for all elements of a Container hierarchy.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsContainerKeyListener implements KeyListener
{
    private final KeyListener m_keyListener;
    private final CListener m_containerListener;
    /**
     * Weak references, so components that are dropped from the UI can still be garbage-collected.
     */
    private final AcsWeakHashSet<Component> m_initializedComponents = new AcsWeakHashSet<Component>();

    public AcsContainerKeyListener(KeyListener l, Container c)
    {
        m_keyListener = l;
        // The container listener goes on the root before the walk. initComponentIfNeeded checks
        // for it, so the root does not get it a second time.
        c.addContainerListener(m_containerListener = new CListener());
        initComponentAndChildren(c);
    }

    private final void initComponentAndChildren(Component c)
    {
        initComponentIfNeeded(c);
        if (c instanceof Container) {
            Component[] children = ((Container)c).getComponents();
            for (Component child : children) { initComponentAndChildren(child); }
        }
    }

    private void initComponentIfNeeded(Component c)
    {
        // AWT accepts the same listener more than once and would then deliver each key event more
        // than once. This set prevents that.
        if (!m_initializedComponents.contains(c)) {
            c.addKeyListener(m_keyListener);
            if (c instanceof Container) {
                Container container = (Container)c;
                // An existing registration is checked for because the root already received the
                // container listener in the constructor.
                if (!Arrays.asList(container.getContainerListeners()).contains(m_containerListener)) {
                    container.addContainerListener(m_containerListener);
                }
            }
            m_initializedComponents.add(c);
        }
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class CListener implements ContainerListener
    {
        @Override
        public void componentAdded(ContainerEvent e) {
            // The whole added subtree is walked, so a panel added with its children already inside
            // is fully covered.
            initComponentAndChildren(e.getChild());
        }

        @Override
        public void componentRemoved(ContainerEvent e) {
            // The child leaves the initialized set, so if it is added again the key listener is
            // reattached.
            e.getChild().removeKeyListener(AcsContainerKeyListener.this.m_keyListener);
            m_initializedComponents.remove(e.getChild());
        }
    }

    @Override
    public void keyTyped(KeyEvent e) { m_keyListener.keyTyped(e); }

    @Override
    public void keyPressed(KeyEvent e) { m_keyListener.keyPressed(e); }

    @Override
    public void keyReleased(KeyEvent e) { m_keyListener.keyReleased(e); }
}   // AcsContainerKeyListener
