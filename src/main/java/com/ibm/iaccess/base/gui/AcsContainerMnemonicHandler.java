/*
 * Sets up automatic mnemonics for a component tree and keeps them current. The constructor walks
 * the tree, attaching a shared MnemonicListener and a keystroke handler to each container. It then
 * runs the mnemonic assigner over the tree, and finally attaches a text-change listener to each
 * button. After that, the assigner runs again when a component is added or a button's text
 * changes. When the pedantic system property is set, it also runs when a menu is selected or
 * changes item state.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.TableCellRenderer;

/**
 * Determine which mnemonics are used, assign
 * unused ones.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsContainerMnemonicHandler implements AcsConstants {

    private final AcsDefaultWindowKeystrokeHandler m_keystrokeHandler;

    public AcsContainerMnemonicHandler(Container top) {
        // This must be assigned before the walk below, which registers it as a key listener on
        // each container.
        m_keystrokeHandler = new AcsDefaultWindowKeystrokeHandler(top);
        // m_containerListener is declared below the constructor but is already set here, because
        // field initializers run before the constructor body.
        addContainerListenerToAllChildren(top, m_containerListener);
        AcsContainerMnemonicAssigner.addAllMnemonics(top);
        // The text listeners are attached only after the first assignment pass.
        addPropertyListenerToAllChildren(top, m_containerListener);
    }

    /**
     * Reassigns mnemonics when components are added, menus are selected
     * or the text of a button changes.
     */
    private final MnemonicListener m_containerListener = new MnemonicListener();

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class MnemonicListener implements ContainerListener, MenuListener, ItemListener {
        /**
         * Ignores all properties except for text, whose change is
         * interpreted as a request to reset the assigned mnemonic.
         */
        private final PropertyChangeListener m_textChangedListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Button text changes only. Other properties registered on the same listener are
                // ignored.
                if (!evt.getPropertyName().equalsIgnoreCase("text")) {
                    return;
                }
                Object source = evt.getSource();
                Object oldValue = evt.getOldValue();
                // A null text is treated as empty, so toString never fails and a change between
                // null and "" does not count as a change.
                oldValue = (null == oldValue) ? "" : oldValue;
                Object newValue = evt.getNewValue();
                newValue = (null == newValue) ? "" : newValue;

                // The comparison ignores case, so "ok" to "OK" keeps the current mnemonic, while
                // "&File" to "F&ile" resets it.
                if ((source instanceof AbstractButton) && !(oldValue.toString().equalsIgnoreCase(newValue.toString()))) {
                    AcsLogUtil.logFine("Text has changed (so resetting mnemonic) for " + source);
                    AcsGuiUtils.removeMnemonicOnComponent((Component)source);
                    // Only the changed button and anything inside it are reprocessed, not the
                    // whole window.
                    AcsContainerMnemonicAssigner.addAllMnemonics((Component)source);
                }
            }
        };

        /**
         * The property is read once, when the listener is created. It defaults to false, which
         * turns the menu-driven passes off.
         */
        private final boolean m_isPedanticMenuMnemonics = Boolean.parseBoolean(System.getProperty("com.ibm.iaccess.mnemonics.pedantic", "false"));

        public void componentAdded(ContainerEvent ce) {
            // The source is the container that received the child, not the child itself, so that
            // container's whole subtree is walked again. The contains checks in both walks prevent
            // duplicate container and text listeners.
            Object src = ce.getSource();
            if (src instanceof Component) {
                addContainerListenerToAllChildren((Component)src, this);
                AcsContainerMnemonicAssigner.addAllMnemonics((Component)src);
                addPropertyListenerToAllChildren((Component)src, this);
                ((Component)src).applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
            }
        }

        /**
         * Removing a component leaves its listeners and its recorded mnemonic in place.
         */
        public void componentRemoved(ContainerEvent ce) { }

        public void menuSelected(MenuEvent e) {
            if (!m_isPedanticMenuMnemonics) return;
            Object source = e.getSource();
            AcsLogUtil.logFine("mnemonic processing(menuSelected) fired for " + source);
            if (source instanceof JMenu) {
                AcsContainerMnemonicAssigner.addAllMnemonics((JMenu)source);
            }
        }
        public void menuDeselected(MenuEvent e) { }
        public void menuCanceled(MenuEvent e) { }

        public void itemStateChanged(ItemEvent ie) {
            if (!m_isPedanticMenuMnemonics) return;
            Object source = ie.getSource();
            AcsLogUtil.logFine("mnemonic processing(itemStateChanged) fired for " + source);
            if (source instanceof JMenu) AcsContainerMnemonicAssigner.addAllMnemonics((JMenu)source);
        }
    }   // MnemonicListener

    /**
     * iterate through all children (recursively) and add a ContainerListener.
     * @param    root        component to start from
     * @param    listener    listener to add
     */
    private synchronized void addContainerListenerToAllChildren(Component root, MnemonicListener listener) {
        // Lists, tables and trees are not descended into, so their internal components get no
        // listeners.
        if (root instanceof Container &&
            !(root instanceof JList) &&
            !(root instanceof JTable) &&
            !(root instanceof JTree)) {
            Container rootContainer = (Container)root;
            List<?> containerListeners = Arrays.asList(rootContainer.getContainerListeners());
            // The key listener is added with the container listener, so a container that already
            // has the container listener is never given a second keystroke handler.
            if (!containerListeners.contains(listener)) {
                ((Container)root).addContainerListener(listener);
                ((Container)root).addKeyListener(m_keystrokeHandler);
            }
            // Children are visited even when this container was already set up, so components
            // added deeper in the tree are still reached.
            Component[] children = rootContainer.getComponents();
            for (Component child : children) {
                if (child instanceof TableCellRenderer)
                    continue;
                addContainerListenerToAllChildren(child, listener);
            }

            // menu items live in the popup menu, so walk them separately
            if (root instanceof JMenu) {
                // A JMenu's items sit in its popup menu and are not among getComponents, so they
                // are walked here.
                Component[] menuComponents = ((JMenu)root).getMenuComponents();
                for (Component child : menuComponents) {
                    addContainerListenerToAllChildren(child, listener);
                }
                ((JMenu)root).addMenuListener(listener);
                ((JMenu)root).addItemListener(listener);
            }
        }
    }   // addContainerListenerToAllChildren

    private void addPropertyListenerToAllChildren(Component root, MnemonicListener listener) {
        // Unlike the container walk, this one descends into JTree.
        if (root instanceof Container &&
            !(root instanceof JList) &&
            !(root instanceof JTable)) {

            if (root instanceof AbstractButton) {
                List<?> textListeners = Arrays.asList(((AbstractButton)root).getPropertyChangeListeners("text"));
                // The check is made against the listeners registered for "text", so walking the
                // same tree again does not stack text listeners on a button.
                if (!textListeners.contains(listener.m_textChangedListener)) {
                    root.addPropertyChangeListener("text", listener.m_textChangedListener);
                }
            }
            Component[] children = ((Container)root).getComponents();
            for (Component child : children) {
                if (child instanceof TableCellRenderer)
                    continue;

                addPropertyListenerToAllChildren(child, listener);
            }

            // menu items live in the popup menu, so walk them separately
            if (root instanceof JMenu) {
                Component[] menuComponents = ((JMenu)root).getMenuComponents();
                for (Component child : menuComponents) {
                    addPropertyListenerToAllChildren(child, listener);
                }
            }
        }
    }   // addPropertyListenerToAllChildren

}   // AcsContainerMnemonicHandler
