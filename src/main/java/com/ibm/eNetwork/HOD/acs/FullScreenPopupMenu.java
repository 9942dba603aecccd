package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.gui.HMenuItem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class FullScreenPopupMenu extends SessionMenuBar implements ActionListener {
	private JPopupMenu popup;// Popup menu
	private Component[] menuBarItems;

	/**
	 * Constructor
	 */
	protected FullScreenPopupMenu(SessionMenuBar menuBar) {
		super(menuBar);
	}

	/**
	 * Accessor method
	 */
	protected JPopupMenu getPopupMenu() {
		return popup;
	}

	/**
	 * Builds the full screen popup menu from the items of the session menu bar.
	 */
	@Override
	protected void init() {
		try {
			// Keeps the menu bar items so copied entries can be looked up by their shown text.
			menuBarItems = getMenuBar().getComponents();
			popup = new JPopupMenu();

			// Restore is the only item made here; actionPerformed checks its command before
			// anything else.
			JMenuItem jmi = addHMenuItem(null, "KEY_RESTORE", "KEY_RESTORE", KeyEvent.VK_R, 7373);
			jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.ALT_MASK)); // Alt+R
			popup.add(jmi);
			popup.addSeparator();

			JMenu subMenu = getEditMenu();// add the Edit menu in the popup
			popup.add(subMenu);
			subMenu = getWindowMenu();// add the Window menu in the popup
			popup.add(subMenu);
			popup.addSeparator();
			popup.add(copyMenuItem(null, "KEY_SAVE"));
			popup.add(copyMenuItem(null, "KEY_EXIT"));
		} catch (Throwable t) {
			LogUtility.logSevere(t);
		}
	}

	/**
	 * Create a new Edit menu.
	 */
	@Override
	protected JMenu getEditMenu() {
		JMenu menu = createJMenu("KEY_EDIT", KeyEvent.VK_E);

		copyMenuItem(menu, "KEY_UNDO");
		menu.addSeparator();

		copyMenuItem(menu, "KEY_CUT");
		copyMenuItem(menu, "KEY_COPY");
		menu.addSeparator();

		copyMenuItem(menu, "KEY_PASTE");
		copyMenuItem(menu, "KEY_PASTE_NEXT");
		copyMenuItem(menu, "KEY_CLEAR_FIELDS");
		menu.addSeparator();

		copyMenuItem(menu, "KEY_UNMARK");
		copyMenuItem(menu, "KEY_SELECT_ALL");
		return menu;
	}

	/**
	 * A null comp means a top-level call: the name is a message key turned into the shown text.
	 * Recursive calls pass the already-translated text.
	 */
	private JMenuItem getExistingMenuItem(String name, Component[] comp) {
		String menuItemName = name;
		Component[] menuComponent = comp;
		try {
			if (menuComponent == null) {
				menuItemName = AcsHod.getMessage(name);// get NLS menu item name given key
				menuComponent = menuBarItems;
			}

			for (int i = 0; i < menuComponent.length; i++) {
				if (menuComponent[i] instanceof JMenu) {// maybe a submenu
					JMenuItem jmi = getExistingMenuItem(menuItemName, ((JMenu) menuComponent[i]).getMenuComponents());// recursive call
					if (jmi != null)// if found, return
						return jmi;
				} else if (menuComponent[i] instanceof JMenuItem) {// maybe a menu item
					JMenuItem jmi = (JMenuItem) menuComponent[i];// cast
					if (jmi.getText().equals(menuItemName))// compare menu item names
						return jmi;// found one, so return it
				}
			}
		} catch (Throwable t) {
			LogUtility.logSevere(t);
		}
		// Only a failed top-level search is logged; misses inside submenus are expected.
		if (comp == null)// Warn that the JMenuItem "should" match
			LogUtility.logSevere("No JMenuItem match was found for " + name + " (" + menuItemName + ").");
		return null;
	}

	/**
	 * Create a new menu item for the Full Screen Menus given the reference menu item name.
	 *
	 * @param menu
	 *            the menu to add the copied item to, or null
	 * @param ItemName
	 *            the name of the menu item key, in Properties File Format, for example, "KEY_MY_MENU_ITEM"
	 * @return The found and copied menu item
	 */
	private JMenuItem copyMenuItem(JMenu menu, String ItemName) {
		// A missing item gives null; init then adds null to the popup.
		JMenuItem source = getExistingMenuItem(ItemName, null);

		if (source != null) {
			// A new item is built rather than reusing the source, because a Swing component can
			// belong to only one parent menu.
			HMenuItem target = new HMenuItem(source.getText(), source.getMnemonic()); // create a new HMenuItem
			target.setAccessDesc(source.getAccessibleContext().getAccessibleDescription());
			target.addActionListener(this);
			target.setActionCommand(source.getActionCommand());
			if (menu != null)
				menu.add(target);
			return target;
		}
		return null;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("KEY_RESTORE"))
			sessionUI.exitFullScreenMode();
		else {
			// The copy's text is matched again against the menu bar and the original item is
			// clicked, so its own listeners run.
			JMenuItem source = getExistingMenuItem(((JMenuItem) e.getSource()).getText(), menuBarItems);
			if (source != null)
				source.doClick();
		}
	}
}
