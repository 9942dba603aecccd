/*
 * Builds a menu bar from a theme's flat, level-tagged item array, then lets callers enable,
 * relabel, check and query items by theme id. The Hashtable filled during the build maps each
 * created component to its ThemeItem, and every id-based lookup scans it. Component events are
 * turned into FunctionEvents carrying the item's id and sent to the registered listeners. Once
 * createPopupMenuBar has run, most state-changing and query calls are passed to that popup
 * instead, so listeners and item state registered before that point stay on this bar.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTEventProxy;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HODMenu extends HMenuBar implements ActionListener, ItemListener 
{
    static final String copyright =
     "Licensed Materials - Property of Examplesoft\n"
        +"5648-D70\n"
        +"(C)Copyright Examplesoft Inc. 1998, 2006 All Rights Reserved\n"
        +"US Government Users Restricted Rights - Use, duplication\n"
        +"or disclosure restricted by GSA ADP Schedule Contract with\n"
        +"Examplesoft Inc.\n\n";
   // Declare private fields

    private Hashtable menuItems;
    private HODTheme theme;

    protected Vector functionListeners;

    /**
     * Set by addNotify, so it turns true only once the bar gains its native peer.
     */
    private boolean added = false;

    /**
     * Last state applied by the bulk setEnabled, used only to skip a repeated call; enableMenuItem
     * does not update it.
     */
    private boolean enabled = true;

    private AWTEventProxy eventProxy;
    
    private String name;
    
    /**
     * Stays null until createPopupMenuBar; once set, most methods below delegate to it.
     */
    private HODPopupMenuBar popupMenuBar;
    
    protected Environment env = Environment.createEnvironment();

    // Class constructor
    //
    //		Creates the theme menu bar, using the theme.
    //
    //		Parameters:
    //			theme		The theme bean object
    //			menuName	The menu name
    //			env			The environment
    //
    //		Returns:
    //			none
    //
    public HODMenu(HODTheme theme, String menuName, Environment env) 
    {
        super();
        this.theme = theme;
        this.name = menuName;

		// The proxy is built around this bar and is registered on every item that buildMenu
		// creates.
		eventProxy = new AWTEventProxy(this);  
					
        functionListeners = new Vector(1);
       
        menuItems = new Hashtable();

        // The env argument is used only for this build; createPopupMenuBar later passes the env
        // field instead.
        buildMenu(this, theme, menuName, env, menuItems, eventProxy);
    }
    
	public HODPopupMenu createPopupMenuBar()
	{
		// The popup is built only once; later calls return the same instance.
		if ( popupMenuBar == null )
			popupMenuBar = new HODPopupMenuBar(theme, name, env);

		return getPopupMenuBar();
	}

	public HODPopupMenu getPopupMenuBar()
	{
		return popupMenuBar;
	}
    
    static void buildMenu(Object owner, HODTheme theme, String menuName, Environment env, Hashtable menuItems,
        AWTEventProxy aWTEventProxy)
    {
    	// Items arrive as one flat array, and each item's level field gives its nesting depth.
    	ThemeItem[] themeItems = theme.getMenubar();
    	
    	addMenuItems(owner, themeItems, null /*menu*/, 0 /*index*/, 0 /*level*/,
    	    menuItems, aWTEventProxy);
    }

    /**
     * Walks themeItems from index and adds items to parent until an item's level drops below
     * lastLevel. It returns the index of the first item it did not consume, or the array length.
     * Example: [File submenu at level 0, Open at 1, Save at 1, Edit submenu at 0]. The top call
     * sees File and recurses with index 1 and lastLevel 1, adding Open and Save. Edit's level 0 is
     * below 1, so the recursion stops and returns 3, and the top call resumes at Edit.
     */
    private static int addMenuItems(Object owner, ThemeItem[] themeItems, HMenu parent, int index, 
    	int lastLevel, Hashtable menuItems, AWTEventProxy aWTEventProxy)
    {
	String label, help;
	// True while nothing has been added since the start or since the last separator, so leading
	// and doubled separators are skipped.
	boolean menuEmpty = true; 
	HMenu menu = null;
	ThemeItem item = null;
	
    	if (index >= themeItems.length)
    		return index;
    		
    	do 
    	{
	    	item = themeItems[index];
    		// Null entries are skipped, but index still advances.
    		if (item != null) 
    		{
   		   // A shallower item belongs to an enclosing menu, so this call stops and leaves index on
   		   // that item for the caller.
   		   if (item.level < lastLevel) {
   		   	break;
    		   }
    			if (item.labelLong != null)
    				label = item.labelLong;
    			else
    				label = item.label;
    			help = item.help;
    			switch(item.type){
    				// A mnemonic of -1 means the item is built without one.
    				case 1: // menu item
	    				int mnemonic = item.mnemonic;
					HMenuItem menuitem = null;
		        	if (mnemonic != -1) 
		   		{
		         			menuitem = new HMenuItem(label, mnemonic);
		       		}
		       		else 
		       		{
		         			menuitem = new HMenuItem(label);
		       		}
                                    
		       		// Plain and checkbox items are added straight to parent, so they are expected
		       		// inside a submenu rather than at the top level, where parent is null.
		       		parent.add(menuitem);
                    
		       		if (help != null)
		       		{
		           		menuitem.setAccessDesc(help);
		       		}

		       		menuitem.addActionListener(aWTEventProxy);
		       		menuItems.put(menuitem, item);
	    				menuEmpty = false;
    				break;
    				case 2: // checkbox menu item
		       		mnemonic = item.mnemonic;
					HCheckboxMenuItem checkboxItem = null;
		        	if (mnemonic != -1) 
		   		{
		         			checkboxItem = new HCheckboxMenuItem(label, mnemonic);
		       		}
		       		else 
		       		{
		         			checkboxItem = new HCheckboxMenuItem(label);
		       		}
                                    
		       		parent.add(checkboxItem);

		       		if (help != null)
		       		{
		           		checkboxItem.setAccessDesc(help);
		       		}

		       		checkboxItem.addItemListener(aWTEventProxy);
		       		menuItems.put(checkboxItem, item);

	    				menuEmpty = false;
    				break;
    				// menuEmpty is reset even when no separator is added, so a second separator in
    				// a row is never added.
    				case 3: // separator
		   		if ( (!menuEmpty) && (parent != null) && (parent.getItemCount() > 0) )
    					parent.addSeparator();
    					menuEmpty = true;
    				break;
    				case 4: // submenu
    					mnemonic = item.mnemonic;
					menu = null;

		   		if (mnemonic != -1) 
		   		{
		         			menu = new HMenu(label, mnemonic);
		       		}
		       		else 
		       		{
		         			menu = new HMenu(label);
		       		}

		       		if (help != null) 
		       		{
		           		menu.setAccessDesc(help);
		       		}
	     				       		
					// Recurse down the heirarchy to add the submenu
    					index = addMenuItems(owner, themeItems, menu, (index + 1), (lastLevel + 1), menuItems, aWTEventProxy) - 1;
    					menuEmpty = false;

					// A submenu with no items is dropped. Top-level submenus go on the owner,
					// which may be a popup menu or a menu bar.
					if (menu.getItemCount() > 0)
					{
			       			if (parent == null)
							{ 
								if ( owner instanceof HPopupMenu )
									((HPopupMenu)owner).add(menu);
								else if ( owner instanceof HMenuBar )
									((HMenuBar)owner).add(menu);
							}
		       				else 
		       				{
			     				parent.add(menu);
		       				}
					}

    					
    				break;
    			}
    			
		}
			
    	    index++;
    	} 
        while (index < themeItems.length);

        // remove trailing separator
    	if ( (menuEmpty) && (parent != null) && (parent.getItemCount() > 0) )
			parent.remove(parent.getItemCount() - 1);
    	
    	return index;
    }

    public void enableMenuItem( short id, boolean enable )
    {
    	enableMenuItem( id, enable, null );
    }
    
    /**
     * Changes every item whose id matches, not just the first. A non-null label is applied only to
     * plain menu items.
     */
    public void enableMenuItem( short id, boolean enable, String label )
    {	
		if ( popupMenuBar != null )
		{
			popupMenuBar.enableMenuItem(id, enable, label);
			return;
		}

	Enumeration enumeration = menuItems.keys();
	ThemeItem theme;
	Object comp;
    
	while (enumeration.hasMoreElements()) 
	{
		comp = enumeration.nextElement();
		theme = (ThemeItem)menuItems.get(comp);
	    if (theme.id == id) 
	    {
			if (comp instanceof HMenuItem)
			{
				((HMenuItem)comp).setEnabled(enable);
				if ( label != null )
					((HMenuItem)comp).setText(label);
			} else if (comp instanceof HCheckboxMenuItem) 
			{
				((HCheckboxMenuItem)comp).setEnabled(enable);
			}
	    }
	}
    }

    /**
     * Items whose ids are in exceptIDs are left as they are. Example: setEnabled(false, {5})
     * disables everything but id 5, and a later setEnabled(false, null) returns at once, so id 5
     * stays enabled.
     */
    public synchronized void setEnabled(boolean enable, int[] exceptIDs)
    {
		if ( popupMenuBar != null )
		{
			popupMenuBar.setEnabled(enable, exceptIDs);
			return;
		}

		if (enabled == enable)   
			return;

	Enumeration enumeration = menuItems.keys();
	Object comp;
        ThemeItem theme;
	
	while (enumeration.hasMoreElements()) 
	{
	    boolean enabled = true;

	    comp = enumeration.nextElement();
            if (exceptIDs != null)
            {
               theme = (ThemeItem)menuItems.get(comp);
               for (int i = 0; i < exceptIDs.length; i++)
                   if (theme.id == exceptIDs[i])
                   {
                        enabled = false;
                        break;
                   }
            }
        		  
            if (enabled) 
            {
    			if (comp instanceof HMenuItem) 
    			{
    				((HMenuItem)comp).setEnabled(enable);
    			} 
    			else if (comp instanceof HCheckboxMenuItem) 
    			{
    				((HCheckboxMenuItem)comp).setEnabled(enable);
    			}
            }
	}
	enabled = enable;
    }

    public boolean isAdded()
    {
	return added;
    }

    public void addNotify()
    {
	super.addNotify();
	added = true;
    }

    /**
     * Stops at the first item with the id, in table order, even when that item is not a checkbox.
     */
    public void checkMenuItem(short id, boolean status) 
    {
		if ( popupMenuBar != null )
		{
			popupMenuBar.checkMenuItem(id, status);
			return;
		}

		Enumeration enumeration = menuItems.keys();
		Object comp;
		while (enumeration.hasMoreElements()) 
		{
			comp = enumeration.nextElement();
			if (((ThemeItem)menuItems.get(comp)).id != id) continue;
			if (comp instanceof HCheckboxMenuItem) {
				((HCheckboxMenuItem)comp).setState(status);
			}
			break;
	    }
    }

    /**
     * Sets item ID to status and every other item whose id is in IDs to the opposite. For example,
     * IDs {1,2,3}, ID 2 and true check 2 and clear 1 and 3. The casts require every item whose id
     * is in IDs to be an HCheckboxMenuItem.
     */
    public void checkMultipleMenuItems(short[] IDs, short ID, boolean status)
    {
		if ( popupMenuBar != null )
		{
			popupMenuBar.checkMultipleMenuItems(IDs, ID, status);
			return;
		}

		int length = IDs.length;
		Enumeration enumeration = menuItems.keys();
		Object keyobj;
		ThemeItem theme;

		for (int i=0; i<length; i++)
		  {
		    while (enumeration.hasMoreElements()) 
		      {
			keyobj = enumeration.nextElement();
			theme = (ThemeItem)menuItems.get(keyobj);
			if (containsId(IDs,theme.id))
			  {
 			    if (theme.id == ID)
			      ((HCheckboxMenuItem)keyobj).setState(status);
			    else
			      ((HCheckboxMenuItem)keyobj).setState(!status);
			  }
		      }
		  }
    }

	private static boolean containsId(short[] list, short ID)
	{
		for (int i=0; i<list.length; i++)
		{
		  if (list[i]==ID)
			return true;
		}
		return false;
	}

    /**
     * Returns false when no checkbox item has the id.
     */
    public boolean getCheckState(short id)
    {
		if ( popupMenuBar != null )
			return popupMenuBar.getCheckState(id);

		Enumeration enumeration = menuItems.keys();
		Object comp;
		while (enumeration.hasMoreElements()) 
		{
			comp = enumeration.nextElement();
			if(((ThemeItem)menuItems.get(comp)).id == id)
				if (comp instanceof HCheckboxMenuItem)
					return((HCheckboxMenuItem)comp).getState();
		}
		return false;	
    }

    /**
     * Reads only this bar's own items, even after a popup has been created.
     */
    public String getMenuText(short id)
    {
	Object comp = findItem(id);
	if ( (comp != null) && (comp instanceof HMenuItem) )
		return ((HMenuItem)comp).getLabel();
	else
		return null;
    }

    public boolean getEnableState(short id)
    {
		if ( popupMenuBar != null )
			return popupMenuBar.getEnableState(id);

	Object comp = findItem(id);
    		if ( comp != null )
    		{
			if (comp instanceof HMenuItem)
			  return ((HMenuItem)comp).isEnabled();
			else if (comp instanceof HCheckboxMenuItem)
			  return ((HCheckboxMenuItem)comp).isEnabled();	
    		}
		return false;
    }

    /**
     * Returns the first matching component in table order, or null.
     */
    private Object findItem(short id)
    {
	Enumeration enumeration = menuItems.keys();
	Object comp;
	while (enumeration.hasMoreElements()) 
	{
	    comp = enumeration.nextElement();
	    if (((ThemeItem)menuItems.get(comp)).id == id)
	    	return comp;
	}
	return null;
    }

    //	Add HODFunction listener
    //
    //		Registers a class interested in captured HODFunction events.
    //
    //		Parameters:
    //			x 		The FunctionListener to be notified of 
    //				  HODFunction events.
    //
    //		Returns:
    //			none
    //
    public synchronized void addFunctionListener(FunctionListener x) 
    {
		if ( popupMenuBar != null )
		{
			popupMenuBar.addFunctionListener(x);
			return;
		}

		if (functionListeners.contains(x) == false)
			functionListeners.addElement(x);
    }

    // Remove captured HODFunction listener
    //
    //		Removes an interest in capturing HODFunction events.
    //
    //		Parameters:
    //			x		The FunctionListener to be notified of 
    //				  HODFunction events.
    //
    //		Returns:
    //			none
    //
    public synchronized void removeFunctionListener(FunctionListener x) 
    {
		if ( popupMenuBar != null )
		{
			popupMenuBar.removeFunctionListener(x);
			return;
		}

		functionListeners.removeElement(x);
    }

    // Fire captured HODFunction
    //
    //		Fires a captured HODFunction to all listeners.
    //
    //		Parameters:
    //			e 		The FunctionEvent to be fired.
    //
    //		Returns:
    //			none
    //
    public synchronized void fireFunction(FunctionEvent e) 
    {
		Vector targets;
		synchronized (this) 
		{ 	// copy listeners
			// Dispatch runs over a copy, so listeners may add or remove themselves during a
			// callback.
			targets = (Vector) functionListeners.clone();
		}

		// Listeners are called from the newest to the oldest.
		for (int i = targets.size()-1; i >= 0; i--) 
		{
	    	FunctionListener target = (FunctionListener) targets.elementAt(i);
	    	target.HODFunction(e);
		}
    }

    public void actionPerformed(ActionEvent e)
    {
	// Looks up the source component in menuItems, so events are expected only from items that
	// buildMenu registered.
	ThemeItem theme = (ThemeItem)menuItems.get(e.getSource());
	fireFunction(new FunctionEvent(this, FunctionEvent.BUTTON_ACTION, null, theme.id, false));
    }

    public void itemStateChanged(ItemEvent e)
    {
	HCheckboxMenuItem item = (HCheckboxMenuItem)e.getSource();
	ThemeItem theme = (ThemeItem)menuItems.get(item);
	// Passes the checkbox's new state with the item's id.
	fireFunction(new FunctionEvent(this, FunctionEvent.BUTTON_ACTION, null, theme.id, item.getState()));
    }

    public ThemeItem[] getMenubar() {
    	return theme.getMenubar();
    }
    
    /**
     * Returns the live component-to-ThemeItem table, not a copy.
     */
    public Hashtable getMsgKeys() {
    	return menuItems;
    }
}
