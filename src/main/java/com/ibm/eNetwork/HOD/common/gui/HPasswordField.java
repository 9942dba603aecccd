/*
 * Password field that reports every change of its document to AWT text listeners: a document
 * listener added in the constructor turns each insert, remove or attribute change into one
 * TEXT_VALUE_CHANGED event for the listener chain.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.AWTEventMulticaster;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Password field of the H widget set; text listeners hear every change.
 */
public class HPasswordField extends JPasswordField {

	/**
	 * Head of an AWTEventMulticaster chain, or null while no listener is registered.
	 */
	private TextListener textListener;

	public HPasswordField() {
		this("", 0);
	}

	public HPasswordField(int columns) {
		this("", columns);
	}

	public HPasswordField(String text, int columns) {
		super(text, columns);
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { changed(); }
			public void removeUpdate(DocumentEvent e) { changed(); }
			public void changedUpdate(DocumentEvent e) { changed(); }
		});
	}

	private void changed() {
		// The chain is read into a local once, so a listener removed between the null test and the
		// call cannot leave a null to call.
		TextListener l = textListener;
		if (l != null)
			l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
	}

	public synchronized void addTextListener(TextListener l) {
		textListener = AWTEventMulticaster.add(textListener, l);
	}

	public synchronized void removeTextListener(TextListener l) {
		textListener = AWTEventMulticaster.remove(textListener, l);
	}

	public String getText() {
		return new String(getPassword());
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}
}
