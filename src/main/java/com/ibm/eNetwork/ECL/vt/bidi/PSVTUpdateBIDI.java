/*
 * Abstract update of a presentation space range that adds three static position maps. Each map
 * starts as an empty array, so a reader gets length 0 and never null.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;

/**
 * A presentation space update of an Arabic or Hebrew VT session, with the position maps of the
 * last reordering that the BiDi screen classes read.
 * <p>
 * VT emulation is not part of this rebuild (see {@link PSVTBIDI}); nothing creates these
 * updates, and the maps stay empty.
 */
public abstract class PSVTUpdateBIDI extends ECLPSUpdate {

	private static final long serialVersionUID = 1L;

	/** Logical position of each visual position, and the reverse, of the last reordered line. */
	public static int[] visToLog = new int[0];
	/**
	 * The maps are static: one set for the whole JVM, shared by every update of every session.
	 */
	public static int[] logToVis = new int[0];
	/** Embedding level of each position (1 = right to left). */
	public static int[] A_Level = new int[0];

	/**
	 * Passes start, end, plane and ps unchanged to ECLPSUpdate.
	 */
	protected PSVTUpdateBIDI(int start, int end, short plane, ECLPS ps) {
		super(start, end, plane, ps);
	}
}
