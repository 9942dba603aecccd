/*
 * Swing text field that reports every change of its text to AWT text listeners. One document
 * listener turns each insert, remove or attribute change into a TEXT_VALUE_CHANGED event passed
 * through processTextEvent. setDocument moves that listener from the old document to the new one,
 * so subclasses that swap documents keep the events; focus requests go through BaseEnvironment.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.AWTEventMulticaster;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

/**
 * Text field of the H widget set. Text listeners (the AWT kind) hear every change of the text.
 */
public class HTextField extends JTextField {

	/**
	 * Head of an AWTEventMulticaster chain, or null while no listener is registered.
	 */
	private TextListener textListener = null;

	/** Made in the constructor; setDocument moves it to a new document. */
	private DocumentListener docListener;

	public HTextField() {
		this("", 0);
	}

	public HTextField(int columns) {
		this("", columns);
	}

	public HTextField(String text) {
		this(text, 0);
	}

	public HTextField(String text, int columns) {
		super(text, columns);
		docListener = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { fireTextValueChanged(); }
			public void removeUpdate(DocumentEvent e) { fireTextValueChanged(); }
			public void changedUpdate(DocumentEvent e) { fireTextValueChanged(); }
		};
		getDocument().addDocumentListener(docListener);
	}

	public void setDocument(javax.swing.text.Document d) {
		javax.swing.text.Document old = getDocument();
		// docListener is still null when JTextField's constructor sets the first document, so that
		// document gets the listener in this class's constructor instead.
		if (old != null && docListener != null)
			old.removeDocumentListener(docListener);
		super.setDocument(d);
		if (d != null && docListener != null)
			d.addDocumentListener(docListener);
	}

	protected void fireTextValueChanged() {
		processTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
	}

	/** Hands the event to the text listeners, as AWT's TextComponent does. */
	protected void processTextEvent(TextEvent e) {
		// The chain is read into a local once, so a listener removed between the null test and the
		// call cannot leave a null to call.
		TextListener l = textListener;
		if (l != null)
			l.textValueChanged(e);
	}

	public synchronized void addTextListener(TextListener l) {
		textListener = AWTEventMulticaster.add(textListener, l);
	}

	public synchronized void removeTextListener(TextListener l) {
		textListener = AWTEventMulticaster.remove(textListener, l);
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}

	public void requestFocus() {
		BaseEnvironment.requestFocus(this);
	}
}
