package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTEventProxy;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Popup form of HODMenu, built from the same theme through HODMenu.buildMenu. HODMenu passes its
 * item and listener calls to this class once it exists.
 */
public class HODPopupMenuBar extends HODPopupMenu implements ItemListener
{
   static final String copyright =
           "Licensed Materials - Property of Examplesoft\n"
           +"5648-D70\n"
           +"(C)Copyright Examplesoft Inc. 1998, 2002 All Rights Reserved\n"
           +"US Government Users Restricted Rights - Use, duplication\n"
           +"or disclosure restricted by GSA ADP Schedule Contract with\n"
           +"Examplesoft Inc.\n\n";
   // Declare private fields

private Hashtable menuItems;
private HODTheme theme;

protected Vector functionListeners;

private boolean added = false;

private boolean enabled = true;

private AWTEventProxy eventProxy; 

protected Environment env = Environment.createEnvironment(); 

/**
 * menuName is passed on for the build but is not stored here.
 */
public HODPopupMenuBar(HODTheme theme, String menuName, Environment env)
{
    super();
    this.theme = theme;

	eventProxy = new AWTEventProxy(this);  
				
    functionListeners = new Vector(1);
   
    menuItems = new Hashtable();

    HODMenu.buildMenu(this, theme, menuName, env, menuItems, eventProxy);
}

public void enableMenuItem(short id, boolean status, String label)
{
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
			      ((HMenuItem)comp).setEnabled(status);
			      if (label != null)
			        ((HMenuItem)comp).setText(label);
				} 
    			else if (comp instanceof HCheckboxMenuItem) 
    			{
    				((HCheckboxMenuItem)comp).setEnabled(status);
    			}
    		}
		}
    }

/**
 * The call is skipped when the state equals the last applied one. Items whose ids are in exceptIDs
 * are left unchanged.
 */
public synchronized void setEnabled(boolean enabled, int[] exceptIDs)
{
	if (this.enabled == enabled)   return;

	Enumeration enumeration = menuItems.keys();
	Object comp;
    ThemeItem theme;
	
	while (enumeration.hasMoreElements()) 
	{
	    // This is separate from the parameter, which shares the field's name. It only marks
	    // whether the current item is excepted.
	    boolean enabled1 = true;

	    comp = enumeration.nextElement();
            if ( exceptIDs != null )
            {
               theme = (ThemeItem)menuItems.get(comp);
               for ( int i = 0; i < exceptIDs.length; i++ )
                   if ( theme.id == exceptIDs[i] ) 
                   {
                        enabled1 = false;
                        break;
                   }
            }
		  
            if ( enabled1 ) 
            {
    			if (comp instanceof HMenuItem) 
    			{
    				((HMenuItem)comp).setEnabled(enabled);
    			} 
    			else if (comp instanceof HCheckboxMenuItem) 
    			{
    				((HCheckboxMenuItem)comp).setEnabled(enabled);
    			}
            }
	}
	this.enabled = enabled;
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

//  Check menu item 
//
//		Set the check state of a selected menu item.
//
//		Parameters:
//				id  - The menu item id
//				status - The check status to set
//
//		Returns:
//			none
//
public void checkMenuItem(short id, boolean status) 
{

	Enumeration enumeration = menuItems.keys();
	Object comp;
	
	while (enumeration.hasMoreElements()) 
	{
		comp = enumeration.nextElement();
		// Stops at the first item with a matching id, whether or not that item is a checkbox.
		if (((ThemeItem)menuItems.get(comp)).id != id) continue;
		if (comp instanceof HCheckboxMenuItem) {
			((HCheckboxMenuItem)comp).setState(status);
		}
		break;
    		}
}

//	Check multiple menu items
//
//	 	Set the check state of a selected menu item and
//		uncheck other items within the list.
//
//		Parameters:
//				ids     - The array of menu item id's
//			  checkID - The item to be set checked
//				status  - The check status to set
//
//		Returns:
//			none
//
public void checkMultipleMenuItems(short[] ids, short checkID, boolean status)
{
	int length = ids.length;	
	Enumeration enumeration = menuItems.keys();
	Object keyobj;
	ThemeItem theme;

	// A single enumeration serves all outer iterations, so only the first pass visits any items.
	// Every matching item must be a checkbox for the cast.
	for (int i=0; i<length; i++)
	  {
	    while (enumeration.hasMoreElements()) 
	      {
		keyobj = enumeration.nextElement();
		theme = (ThemeItem)menuItems.get(keyobj);
		if (containsId(ids,theme.id))
		  {
		    if (theme.id == checkID)
		      ((HCheckboxMenuItem)keyobj).setState(status);
		    else
		      ((HCheckboxMenuItem)keyobj).setState(!status);
		  }
	      }
	  }
}

private static boolean containsId(short[] list, short id)
{
	for (int i=0; i<list.length; i++)
	{
	  if (list[i]==id)
		return true;
	}
	return false;
}
//	Get check status 
//
//		Return the check state of a selected menu item.
//
//		Parameters:
//				id  - The menu item id
//
//		Returns:
//			boolean - The check state of this item  
//
public boolean getCheckState(short id)
{
	Enumeration enumeration = menuItems.keys();
	Object comp;
	
	while (enumeration.hasMoreElements()) 
	{
		comp = enumeration.nextElement();
		if(((ThemeItem)menuItems.get(comp)).id == id)
		{
			if (comp instanceof HCheckboxMenuItem)
			  return((HCheckboxMenuItem)comp).getState();
		}
    	}
	return false;	
}

//	Get enable status 
//
//		Return the enable state of a selected menu item.
//
//		Parameters:
//				id  - The menu item id
//
//		Returns:
//			state - The enable state of this item  
//
public boolean getEnableState(short id)
{
    // Returns false for an unknown id. Otherwise returns the enabled state of the first item with
    // a matching id.
    Enumeration enumeration = menuItems.keys();
    Object comp;
    
    while (enumeration.hasMoreElements()) 
    {
		comp = enumeration.nextElement();
		if (((ThemeItem)menuItems.get(comp)).id == id)
		{
		  if (comp instanceof HMenuItem)
			return ((HMenuItem)comp).isEnabled();
		  else if (comp instanceof HCheckboxMenuItem)
			return ((HCheckboxMenuItem)comp).isEnabled();	
		}
    	}
    return false;
}

//  Add HODFunction listener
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
	// Listeners are notified from a copy, so they may register or unregister during the call, and
	// they are called last-added first.
	synchronized (this) 
	{ 	// copy listeners
		targets = (Vector)functionListeners.clone();
    }

    for (int i = targets.size()-1; i >= 0; i--) 
    {
    	FunctionListener target = (FunctionListener)targets.elementAt(i);
    	target.HODFunction(e);
    }
}

/**
 * The source must be one of the items in menuItems; any other source leaves theme null.
 */
public void actionPerformed(ActionEvent e)
{
    ThemeItem theme = (ThemeItem)menuItems.get(e.getSource());
    fireFunction(new FunctionEvent(this, FunctionEvent.BUTTON_ACTION, null, theme.id, false));
}

public void itemStateChanged(ItemEvent e)
{
    HCheckboxMenuItem item = (HCheckboxMenuItem)e.getSource();
    ThemeItem theme = (ThemeItem)menuItems.get(item);
    fireFunction(new FunctionEvent(this, FunctionEvent.BUTTON_ACTION, null, theme.id, item.getState()));
}
}
