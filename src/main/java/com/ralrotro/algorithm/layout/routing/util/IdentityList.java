package com.ralrotro.algorithm.layout.routing.util;

import java.util.ArrayList;

/**
 * An ArrayList that uses referential identity instead of content equality,
 * so that two distinct instances are never equal. It keeps the order of
 * insertion.
 * 
 */
public class IdentityList extends ArrayList
{
	/**
	 * Each instance's hash code is determined entirely by this member.
	 */
	Object identityLock = new Object();

	/**
	 * Tests for reference equality instead of implied equality.
	 */
	public boolean equals(Object in) {
		// The list contents are ignored, so a set keeps its identity while elements are added to
		// it.
		return in == this;
	}

	/**
	 * Hash code method. Returns the hashcode of a dummy object owned by
	 * this instance.
	 */
	public int hashCode() {
		// The hash code of a private object is stable while the list changes, unlike ArrayList's
		// content-based hash.
		return identityLock.hashCode();
	}

}
