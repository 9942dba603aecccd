package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.util.TSRuntimeException;

/**
 * Base object containing input and output data for layout algorithms.
 */
public class LayoutData extends com.ralrotro.algorithm.Copyable implements Cloneable {

	/**
	 * Returns a shallow copy of this object.
	 */
	@Override
	public Object clone() {
		// Shallow copy: subclass fields such as lists, maps and graphs are shared between the
		// copy and this object. Copyable.clone handles the checked exception.
		return super.clone();
	}

}
