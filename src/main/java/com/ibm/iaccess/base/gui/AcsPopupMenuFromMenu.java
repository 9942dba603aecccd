/*
 * Builds a popup menu that mirrors the children of a JMenu by creating new copies instead of
 * reusing the originals, since a Swing component can sit in only one container at a time. Each
 * copy keeps the original's text and mnemonic and, when fired, forwards the event to the
 * original's action listeners. Submenus are copied recursively, separators are replaced by fresh
 * ones, and any other component type is skipped.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsPopupMenuFromMenu extends JPopupMenu
{
    private static final long serialVersionUID = 1L;
    
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class MenuItemRipoff extends JMenuItem implements ActionListener
    {
        private static final long serialVersionUID = 1L;

        private final JMenuItem m_menuItem;

        /**
         * Wraps one original item; only its text and mnemonic are copied, and clicks are routed
         * back to it.
         */
        public MenuItemRipoff(JMenuItem menuItem)
        {
            super(menuItem.getText());
            m_menuItem = menuItem; 
            setMnemonic(menuItem.getMnemonic());
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            for (ActionListener actionListener : m_menuItem.getActionListeners())
            {
                // Listeners see the original item as the event source, so code that checks
                // getSource against the original still matches.
                actionEvent.setSource(m_menuItem);
                actionListener.actionPerformed(actionEvent);
            }
        }
    }
    
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class MenuRipoff extends JMenu implements ActionListener
    {
        private static final long serialVersionUID = 1L;

        private final JMenu m_menu;

        /**
         * Copies a submenu and, recursively, all of its children; no enabled-state filter applies
         * at this level.
         */
        public MenuRipoff(JMenu menu)
        {
            super(menu.getText());
            m_menu = menu; 
            setMnemonic(menu.getMnemonic());
            addActionListener(this);

            for (Component menuComponent : menu.getMenuComponents())
            {
                // JMenu is checked before JMenuItem because JMenu extends JMenuItem and would
                // otherwise be copied as a plain item with no children.
                if (menuComponent instanceof JMenu)
                {
                    add(new MenuRipoff((JMenu)menuComponent));
                }
                else if (menuComponent instanceof JMenuItem)
                {
                    add(new MenuItemRipoff((JMenuItem)menuComponent));
                }
                else if (menuComponent instanceof JSeparator)
                {
                    // A new separator is needed because adding the original would remove it from
                    // its own menu.
                    add(new JSeparator());
                }
            }
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            for (ActionListener actionListener : m_menu.getActionListeners())
            {
                // As with items, the source is reset to the original menu before each listener
                // runs.
                actionEvent.setSource(m_menu);
                actionListener.actionPerformed(actionEvent);
            }
        }
    }
    
    
    /**
     * All menu items, enabled or not, will be added to this popup menu.
     */
    public AcsPopupMenuFromMenu(JMenu menu)
    {
        addMenu(menu, true);
    }
    

    /**
     * Only the enabled menu items will be added to this popup menu; the flag is ignored.
     */
    public AcsPopupMenuFromMenu(JMenu menu, boolean disabledItems)
    {
        // With false, disabled top-level items are dropped, but disabled items inside submenus are
        // still copied.
        addMenu(menu, false);
    }


    private final void addMenu(JMenu menu, boolean disabledItems)
    {
        for (Component menuComponent : menu.getMenuComponents())
        {
            if (menuComponent instanceof JMenu)
            {
                add(new MenuRipoff((JMenu)menuComponent));
            }
            else if (menuComponent instanceof JMenuItem)
            {
                // The enabled state is read from the original item, not from the copy.
                if (disabledItems || menuComponent.isEnabled())
                {
                    add(new MenuItemRipoff((JMenuItem)menuComponent));
                }
            }
            else if (menuComponent instanceof JSeparator)
            {
                add(new JSeparator());
            }
        }
    }
    
}
