/*
 * Swing label that accepts AWT Label alignment codes. setAlignment maps them onto Swing alignments
 * and getAlignment maps back. It also offers accessibility setters and labelFor associations,
 * which let screen readers and mnemonics reach a component or the first button of a group.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label of the H widget set. The alignment values are those of java.awt.Label (LEFT 0, CENTER 1,
 * RIGHT 2), mapped to Swing's. createAssociation makes this label the label of a component.
 */
public class HLabel extends JLabel {

	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	public HLabel() {
		super();
	}

	public HLabel(String text) {
		this(text, LEFT);
	}

	public HLabel(String text, int alignment) {
		super(text);
		setAlignment(alignment);
	}

	/** When useSuper is set the text is also the accessible description. */
	public HLabel(String text, boolean useSuper) {
		this(text, LEFT, useSuper);
	}

	public HLabel(String text, int alignment, boolean useSuper) {
		this(text, alignment);
		if (useSuper)
			setAccessDesc(text);
	}

	public HLabel(String text, Icon icon, int alignment) {
		// LEADING is replaced at once by setAlignment, so the alignment argument decides the final
		// placement.
		super(text, icon, SwingConstants.LEADING);
		setAlignment(alignment);
	}

	public void setAlignment(int alignment) {
		switch (alignment) {
		case CENTER:
			setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case RIGHT:
			setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		// Any code other than CENTER or RIGHT aligns left.
		default:
			setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	public int getAlignment() {
		switch (getHorizontalAlignment()) {
		case SwingConstants.CENTER:
			return CENTER;
		case SwingConstants.RIGHT:
			return RIGHT;
		// LEADING, TRAILING and any other Swing value report LEFT, so a label set directly to
		// TRAILING reads back as LEFT.
		default:
			return LEFT;
		}
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}

	public void createAssociation(Component c) {
		setLabelFor(c);
	}

	/** The label of a button group: associated with the group's first button. */
	public void createAssociation(HCheckboxGroup group) {
		java.util.Enumeration e = (group == null) ? null : group.getElements();
		// A null or empty group leaves the label without an association.
		if (e != null && e.hasMoreElements())
			setLabelFor((Component) e.nextElement());
	}
}
