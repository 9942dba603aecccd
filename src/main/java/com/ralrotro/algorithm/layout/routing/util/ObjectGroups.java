/*
 * Keeps disjoint groups of objects: groupOf maps each registered object either to itself, while it
 * stands alone, or to the IdentityList of its group, and members records each registered object
 * once in the order first added. addGroup joins its arguments into one group, merging any existing
 * groups they touch, so mergeGroups rewrites shared group lists in place. getGroups and getMembers
 * return unmodifiable views.
 */
package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.util.TSNoDuplicateList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used to associate related objects in groups.
 *
 */
public class ObjectGroups
{
	private Map groupOf;
	private List groups = new TSNoDuplicateList();
	private List members;
	
	public ObjectGroups()
	{
		groupOf = new HashMap();
		members = new ArrayList();
	}
	
	public void addMember(Object inObj)
	{
		if (!groupOf.containsKey(inObj))
		{
			groupOf.put(inObj, inObj);
			members.add(inObj);
		}
	}
	
	public void addGroup(List inObjs)
	{
		// A one-element list only registers that object as standing alone; an empty list changes
		// nothing.
		if (inObjs.size() == 1)
		{
			addMember(inObjs.get(0));
		}
		else if (inObjs.size() > 0)
		{
			mergeGroups(inObjs);		
		}
	}
	
    private final void mergeGroups(List inSegments)
    {
        // Combine groups that are present
        List theGroups = new ArrayList();

        TSNoDuplicateList theNew = new TSNoDuplicateList();
        
        Set theMergingSet = new HashSet();
    	List theMainGroup = null;
        for (Iterator segIter = inSegments.iterator();
        segIter.hasNext();)
        {
            Object theMember = segIter.next();
    
            Object theGroup = getGroup(theMember);
            
            // Null means unregistered and the member itself means standing alone; both are
            // collected as new and joined to the main group at the end.
            if (theGroup == null || theGroup == theMember)
            {
                addMember(theMember);
                theNew.add(theMember);
            }
            else if (theGroup != theMember)
            {
                // Build set of other affected groups for combination later. 
                // Uses identity.
                if (!theMergingSet.contains(theGroup))
                {
                    // Each touched group is collected once; IdentityList equality and hash go by
                    // identity, so groups with equal contents stay distinct.
                    theMergingSet.add(theGroup);
                    theGroups.add(theGroup);            
                }
                
                // Save main group with the greatest number of segments
                if (theMainGroup == null
                    || theMainGroup.size() < ((List)theGroup).size())
                {
                    // The largest touched group is kept so the fewest members need remapping: with
                    // groups {a,b} and {c,d,e}, addGroup of [a, c, f] keeps {c,d,e}, moves a and b
                    // into it, drops {a,b} and then adds f.
                    theMainGroup = (List)theGroup;
                }
            }
        }
        
        // Combine adjacent groups with main group
        if (theMainGroup != null)
        {
            for (int i = 0; i < theGroups.size(); ++i)
            {
                List theGroup = (List)theGroups.get(i);
                if (theGroup != theMainGroup)
                {
                    theMainGroup.addAll(theGroup);
                    for (int j = 0; j < theGroup.size(); ++j)
                    {
                        Object theJSeg = theGroup.get(j);
                        groupOf.put(theJSeg, theMainGroup);
                    }
                    // No longer need old group
                    this.groups.remove(theGroup);
                }                    
            }
        }
        else
        {
            // Need to make a new group
            theMainGroup = new IdentityList();
            // No input object was in a group list, so a fresh IdentityList is registered to hold
            // them all.
            groups.add(theMainGroup);
        }
        
        // Add in all new segments to the main group
        theMainGroup.addAll(theNew);
        for (Iterator newIter = theNew.iterator();
             newIter.hasNext();)
        {
            Object theNewObj = newIter.next();
            groupOf.put(theNewObj, theMainGroup);
        }        
    }
    
	public Object getGroup(Object inObj)
	{
		return groupOf.get(inObj);
	}
	
	public boolean inSameGroup(Object inA, Object inB)
	{
		Object a = groupOf.get(inA);
		// An unregistered first object is never in a group; two standing-alone objects match only
		// when they are the same object.
		return(a != null ? a == groupOf.get(inB) : false);
	}
	
	public List getGroups()
	{
		return Collections.unmodifiableList(groups);
	}
	
	public List getMembers()
	{
		return Collections.unmodifiableList(members);
	}
}
