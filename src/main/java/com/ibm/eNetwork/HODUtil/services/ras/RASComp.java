/*
 * Holds a trace component's name, function name and level (0–3), and tracks observers in two
 * parallel vectors that pair keys with observers, plus a flat observerList used for notification.
 * setLevel stores a new level and, only when the value actually changes, calls notifyComponent.
 * notifyComponent copies the list under the lock and then calls each observer's update directly,
 * not through Observable.notifyObservers. Registration and removal are synchronized so that keys,
 * observers and observerList stay consistent with each other.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * RASComp defines the RAS component.  It holds the component name, the
 * function name and the current RAS level, and notifies its registered
 * observers when the level changes.
 */

public class RASComp extends java.util.Observable implements RASCompInterface,HODRASConstants
{
	private String name;				// defined name for this component
	private String funcName;		// long user friendly name for this component
	private int level = 0;			// current RAS level (what is traced)
	/**
	 * The key at index i belongs to the observer at index i, so both vectors must always be
	 * changed together at the same index.
	 */
	private java.util.Vector keys;									// used to keep track of observers
	private java.util.Vector observers;						  // one key + one observer = one vector both

/*
 * List of all registered observers, used instead of countObservers
 * when notifying.
 */
	private java.util.Vector observerList;

public RASComp( String RASCompName, String RASFuncName )
{
	name = RASCompName;
	funcName = RASFuncName;
	keys = new java.util.Vector(10);
	observers = new java.util.Vector(10);
	observerList = new java.util.Vector(10);	
}

public void notifyComponent()
{
	Observer o=null;
	Vector view;

	synchronized(this) { 
		// The loop below runs on this copy without holding the monitor, so observers may register
		// or unregister, even from inside update, while notification is in progress.
		view = (Vector)(observerList.clone());	// snapshot taken under the lock
	}	
	
	// The list is walked from last to first, and an observer equal to the one just notified is
	// skipped. For [A, B, B], B is notified once and then A; a non-adjacent repeat such as [A, B,
	// A] is notified twice.
	for(int x=view.size()-1; x>=0; x--) {		
		if (o!=(Observer)view.elementAt(x)) {		// skip consecutive duplicates
			((Observer)view.elementAt(x)).update((Observable)this,null);
			o=(Observer)view.elementAt(x);
		}
	}	
}


/**
 * Getter for name data.
 *
 * @returns String of the data.
 */
public String getName()
{
	return name;
}

/**
 * Getter for funcName data.
 *
 * @returns String of the data.
 */
public String getFuncName()
{
	return funcName;
}

/**
 * Getter for the level data.
 *
 * @returns RAS level (0-3).
 */

public int getLevel()
{
	return level;
}


/**
 * Setter for the RAS level.  Observers are notified only when the
 * new level differs from the current setting.
 *
 * @param 0-3 for RAS level
 * @returns boolean: true for successful level set (0-3), false if not set (fail)
 */

public boolean setLevel(int settingFromTrees)
{
	return( setLevelAndNotify( settingFromTrees, true ) );
}

/**
 * Setter for the RAS level.  This method does NOT notify observers
 * of the new settng.
 */

protected boolean setLevelNoNotify(int settingFromTrees)
{
	return( setLevelAndNotify( settingFromTrees, false ) );
}

/**
 * Private setter for the RAS level. 
 *
 * @param The new RAS level
 *		  The notification parameter.
 */
private boolean setLevelAndNotify(int settingFromTrees, boolean notify)
{
	// Values outside 0 through 3 return false and leave both the level and the observers
	// untouched.
	if( (settingFromTrees >= 0) && (settingFromTrees <= 3) ) {
		if( settingFromTrees != level ) {				// only change level if change is needed
			level = settingFromTrees;
			if (notify) notifyComponent();
		}
		return(true);
	}
	else {
		return(false);			// by default, do not change on fail
	}
}


protected synchronized void addKeyAndObserver(Object keyObj, Observer o)
{
	if ((null!=keyObj) && (null!=o)) {
		keys.addElement(keyObj);
		observers.addElement(o);
	}
	// An observer registered with a null key still goes into observerList and is notified, but it
	// has no key entry, so only a null-key delete removes it.
	if (null != o) { observerList.addElement(o); }
}

protected synchronized void deleteKeyAndObserver(Object keyObj, Observer o)
{
	if ((null!=keyObj) && (null!=o)) {
		int index = 0;
		// index is not advanced after a removal because the later elements shift down into that
		// slot; every pairing of this key with o is removed.
		while (-1!=(index=keys.indexOf(keyObj, index))) {
			if (observers.elementAt(index)==o) {
				// removeElement drops only the first matching entry, one per removed pair, so
				// duplicate registrations are undone one at a time.
				observerList.removeElement(o);
				observers.removeElementAt(index);				
				keys.removeElementAt(index);
			}
			else {
				index++;		// same key with another observer, keep searching
			}
		}
	}
	else if ((null==keyObj) && (null!=o)) {
		observerList.removeElement(o);
	}
}

protected synchronized void deleteObserversWithKey(Object keyObj)
{
	int index;
	Observer o;
	// Each pass searches again from the front and removes one pair, stopping when no entry has
	// this key.
	while (-1!=(index=keys.indexOf(keyObj))) {
		o=(Observer)observers.elementAt(index);
		observerList.removeElement(o);
		observers.removeElementAt(index);
		keys.removeElementAt(index);
	}
}

}
