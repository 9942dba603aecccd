/*
 * Abstract presentation space for right-to-left VT sessions. It holds the layout objects and flags
 * that the BiDi screen classes read and set directly as public fields, and it declares the
 * position, marker, cursor and mode operations that a subclass must supply. Every instance creates
 * its own attribute, ordering and shaping objects at construction, so these are never null and are
 * not shared between sessions.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.vt.PSVT;

/**
 * The presentation space of an Arabic or Hebrew VT session, as the BiDi screen classes use it.
 * <p>
 * VT emulation is not part of this rebuild: this class only declares the layout state and the
 * operations those screens call; no implementation exists, so no VT BiDi session can be
 * created ({@link ECLSession} reports session type 3 as not available).
 */
public abstract class PSVTBIDI extends PSVT {

	/** Layout of the host text and of the text shown. */
	public HODbidiAttribute HODbidi = new HODbidiAttribute();
	public HODbidiAttribute HODbidi2 = new HODbidiAttribute();
	/**
	 * The ordering and shaping helpers belong to this presentation space; callers reach them
	 * through the fields rather than creating their own.
	 */
	public HODbidiOrder bdOrder = new HODbidiOrder();
	public HODbidiShape bdShape = new HODbidiShape();
	/** Text attributes are shown (smart ordering is then not applied). */
	public boolean isShowTextAttrOn;
	/** The page changed: the whole screen must be drawn again. */
	public boolean updatePageChange;

	/**
	 * Marks for "start of Arabic language" and "start of Latin language" in VT text; the original
	 * values are not in the sources, the Unicode RLM and LRM marks are used.
	 */
	public static final char VT_SAL = '\u200F';
	/**
	 * VT_SAL is the RIGHT-TO-LEFT MARK and VT_SLL the LEFT-TO-RIGHT MARK. Both are zero-width
	 * characters, and IsDBCSChar counts each as one cell because neither falls in its ranges.
	 */
	public static final char VT_SLL = '\u200E';

	/**
	 * Protected, so only a subclass can build one; the session goes unchanged to ECLPS.
	 */
	protected PSVTBIDI(ECLSession session) {
		super(session);
	}

	/** The screen column of a presentation space position. */
	public abstract int ConvertPosToCol(int pos);

	/** The text of a row with direction markers added where attributes split it. */
	public abstract char[] addMarkers(char[] text, int rowOffset);

	/** The text without the markers added by {@link #addMarkers(char[], int)}. */
	public abstract char[] removeMarkers(char[] text);

	/** True when the row text contains attributed (field) text. */
	public abstract boolean isAttributedText(int length, int rowOffset);

	public abstract int recalculateLogPos(int pos);

	public abstract int recalculateVisPos(int pos);

	public abstract int getMaxCol();

	public abstract int getMaxRow();

	/** True when the next update redraws the whole screen. */
	public abstract boolean isUpdateAllScreen();

	/** The visual column of a logical column of the cursor row. */
	public abstract int visualFromLogical(int logical);

	/** Moves the cursor (row and column from 1) as the screen shows it. */
	public abstract void setCursor(int row, int col, boolean visual);

	public abstract boolean isSmartOrderingOn();

	public abstract boolean isRTLScreen();

	public abstract boolean isRTLCursor();

	public abstract boolean isVisualTextMode();

	/** 7 or 8 (bit mode of Hebrew text). */
	public abstract int get78bitMode();

	/** The keyboard layer (1 = national). */
	public abstract int getLayer();

	public abstract int convScreenToHebrew7Bit(short c);

	public abstract int convScreenFromHebrew7Bit(short c);
}
