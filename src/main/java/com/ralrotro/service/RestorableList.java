/*
 * Wraps a linked list so that a removed element can later be put back where it was. remove(Object)
 * records the element's index in a map keyed by the element, restore reinserts at that index or
 * appends, and removeForever drops the record. Bulk add, remove and retain throw
 * UnsupportedOperationException; all other list methods delegate to the inner list.
 */
package com.ralrotro.service;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A list that remembers the index of each removed element, so that the
 * element can later be restored at its former position.
 */
public class RestorableList implements List, Serializable{
	private List items = new LinkedList();
	/**
	 * Keyed by element through equals and hashCode; restore reads an entry but never deletes it,
	 * so hasRememberedIndex stays true afterwards.
	 */
	private Map removedIndices = new HashMap();
	
	public int size() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public boolean contains(Object o) {
		return items.contains(o);
	}

	public Iterator iterator() {
		return items.iterator();
	}

	public Object[] toArray() {
		return items.toArray();
	}

	public Object[] toArray(Object[] objects) {
		return items.toArray(objects);
	}

	public boolean add(Object o) {
		return items.add(o);
	}

	public boolean addAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(int i, Collection collection) {
		throw new UnsupportedOperationException();
	}

	public void add(int i, Object o) {
		items.add(i, o);
	}

	public boolean remove(Object o) {
		// indexOf and items.remove both act on the first equal element, so the recorded index is
		// the slot actually removed.
		int index = items.indexOf(o);
		if (index == -1) {
			return false;
		}
		else {
			removedIndices.put(o, new Integer(index));
			return items.remove(o);
		}	
	}
	
	public void restore(Object o) {
		Integer index = (Integer)removedIndices.get(o);
		if (index == null) {
			add(o);
		}
		else {
			// Clamped to the current size: an element removed at index 5 from a list that now
			// holds 3 items is inserted at 3, the end.
			add(Math.max(0, Math.min(items.size(), index.intValue())), o);
		}
	}
	
	public boolean removeForever(Object o) {
		removedIndices.remove(o);
		return items.remove(o);
	}
	
	public boolean hasRememberedIndex(Object o) {
		return removedIndices.get(o) != null;
	}

	public boolean containsAll(Collection collection) {
		return items.containsAll(collection);
	}

	public boolean removeAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Remembered indices are kept, so a later restore still uses them.
	 */
	public void clear() {
		items.clear();
	}

	public boolean equals(Object o) {
		return items.equals(o);
	}

	public int hashCode() {
		return items.hashCode();
	}

	public Object get(int i) {
		return items.get(i);
	}

	public Object set(int i, Object o) {
		return items.set(i, o);
	}

	/**
	 * Removing by position records no index.
	 */
	public Object remove(int i) {
		return items.remove(i);
	}

	public int indexOf(Object o) {
		return items.indexOf(o);
	}

	public int lastIndexOf(Object o) {
		return items.lastIndexOf(o);
	}

	public ListIterator listIterator() {
		return items.listIterator();
	}

	public ListIterator listIterator(int i) {
		return items.listIterator(i);
	}

	public List subList(int i, int i1) {
		return items.subList(i, i1);
	}
}
