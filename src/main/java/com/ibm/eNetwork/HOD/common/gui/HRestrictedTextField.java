/*
 * Text field whose document cuts each insert down to the room left under maxLength.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that takes no more than a given number of characters (0: no limit).
 */
public class HRestrictedTextField extends HTextField {

	private int maxLength = 0;

	public HRestrictedTextField() {
		this("", 0);
	}

	public HRestrictedTextField(int columns) {
		this("", columns);
	}

	public HRestrictedTextField(String text, int columns) {
		super(text, columns);
		PlainDocument doc = new PlainDocument() {
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str == null)
					return;
				// Example: maxLength 5 with 3 characters held, inserting "abcd" keeps "ab"; a full
				// field keeps nothing.
				if (maxLength > 0 && getLength() + str.length() > maxLength)
					str = str.substring(0, Math.max(0, maxLength - getLength()));
				super.insertString(offs, str, a);
			}
		};
		// The super constructor put the text into the old document, so it is set again in this
		// one; the limit is still 0, so it is not cut.
		setDocument(doc);
		setText(text);
	}

	public void setMaxLength(int n) {
		maxLength = n;
	}

	public int getMaxLength() {
		return maxLength;
	}
}
