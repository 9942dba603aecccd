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
 * A collection of disjoint sets of objects. Each set with more than one
 * element is a List; a singleton set is identified by its own element.
 * Access to the set of an object is obtained through the object itself.
 * 
 */
public class EquivalenceSets
{
	/**
	 * Maps each element to the set that contains it, or to itself while it
	 * is a singleton.
	 */
	private Map elementToSet;
	
	/**
	 * The sets with more than one element.
	 */
	private List sets = new TSNoDuplicateList();

	/*
	 * All elements currently included in any sets.
	 */
	private List elements;


    public EquivalenceSets() {
        elementToSet = new HashMap();
        elements = new ArrayList();
    }
	

	/**
	 * Creates a new singleton set.
	 * 
	 * @param element An object in the new set.
	 */
	public void add(Object element) {
		// Adding an element that already belongs to a set does nothing, so a merged element is
		// never turned back into a singleton.
		if (!elementToSet.containsKey(element)) {
			elementToSet.put(element, element);
			elements.add(element);
		}
	}

	/**
	 * Calls {@link #add(Object)} or {@link #merge(List)} as appropriate.
	 * 
	 * @param group
	 *            The objects that will be added. They belong to the same group.
	 */
	public void addGroup(List group) {
		// check for singleton group
		if (group.size() == 1) {
			add(group.get(0));
		} else 
		
		if (group.size() > 0) {
			merge(group);
		}
	}

	/**
	 * Returns the set associated with an object.
	 * 
	 * @param element
	 *            Any object in the set being looked up.
	 * 
	 * @return The set of the provided object, the object itself if it is
	 *         a singleton, or <CODE>null</CODE> if it was never added.
	 */
	public Object getSet(Object element) {
		return elementToSet.get(element);
	}

	/**
	 * Tests whether two objects are in the same set, determining equivalence.
	 * 
	 * @param A
	 *            An elements of a set.
	 * @param B
	 *            Another elements of a set.
	 * 
	 * @return Whether the two elements belong to the same set.
	 */
	public boolean inSameSet(Object A, Object B) {
		Object setA = elementToSet.get(A);
		// Sets are compared by identity; an element that was never added is in no set, even when
		// compared with itself.
		return setA != null && setA == elementToSet.get(B);
	}

	/**
	 * Returns the list of sets. Each one is in turn a list with any number of elements.
	 * The returned structure is unmodifiable.
	 * 
	 * @see #getElements()
	 */
	public List getSets() {
		return Collections.unmodifiableList(sets);
	}

	/**
	 * Returns the full set of objects that are already included in any set.
	 * The returned structure is unmodifiable.
	 * 
	 * @see #getSets()
	 */
	public List getElements() {
		return Collections.unmodifiableList(elements);
	}

	/**
	 * Merges a group of elements {@link #add(Object) added} to the sets, to those
	 * added earlier.
	 * 
	 * @param group
	 *            The new set of objects.
	 */
	private final void merge(List group) {
		
		List describers = new ArrayList();

		// bigsub is main set of interest to which all others are
		// merged: the largest set among all those to which the
		// group overlaps.
		List bigsub = null;
		List singletons = new TSNoDuplicateList();
		Set found = new HashSet();
		for (Iterator i = group.iterator(); i.hasNext();) {
			Object element = i.next();
			Object desc = getSet(element);
			// A group element seen for the first time is registered as a singleton and then merged
			// like any other singleton.
			if (desc == null) {
				// element has not yet been added to a set.
				add(element);
				singletons.add(element);
			} else

			if (!desc.equals(element)) {
				// found description.
				if (!found.contains(desc)) {
					found.add(desc);
					describers.add(desc);
				}
				// The largest overlapping set absorbs the others, so the fewest elements have to
				// be remapped.
				if (bigsub == null || bigsub.size() < ((List) desc).size())
					bigsub = (List) desc;
			} else {
				// element is still a singleton set of its own.
				singletons.add(element);
			}
		}

		// merge the groups.
		if (bigsub != null) {
			// Merge any other sets that the ones in the group belonged to.
			for (int i = 0; i < describers.size(); i++) {
				List sub = (List) describers.get(i);
				if (sub == bigsub) {
					// skip larges set.
					continue;
				}
				// merge the given sub set with the bigsub one.
				bigsub.addAll(sub);

				// re-map all the elements in the merged set to their
				// new group, bigsub.
				for (int j = 0; j < sub.size(); j++) {
					Object element = sub.get(j);
					elementToSet.put(element, bigsub);
				}
				// remove the merged set
				sets.remove(sub);
			}
		} else {
			// create a list that identifies the given set
			bigsub = new IdentityList();
			sets.add(bigsub);
		}

		// now bigsub is the set we wish to add all singletons
		bigsub.addAll(singletons);

		// and for each of them to point to the master set.
		for (Iterator i = singletons.iterator(); i.hasNext();) {
			Object element = i.next();
			elementToSet.put(element, bigsub);
		}
	}
}
