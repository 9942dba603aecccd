package com.ibm.eNetwork.pdf;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A PDF dictionary whose keys are names and whose values are PDFObjects.
 */
class PDFDictionary extends PDFObject {

	Dictionary entries;

	/**
	 * The default constructor
	 */
	PDFDictionary() {
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDictionary</i>.
	 * @param pdf the PDF document.
	 */
	PDFDictionary(PDF pdf) {
		super(pdf);
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDictionary</i>.
	 * @param objectIndex the PDF object index.
	 */
	PDFDictionary(final int objectIndex) {
		super(objectIndex);
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDictionary</i>.
	 * @param objectIndex the PDF object index.
	 * @param generation the PDF file generation.
	 */
	PDFDictionary(final int objectIndex, final int generation) {
		super(objectIndex, generation);
		init();
	}

	private void init() {
		// A Hashtable gives no key order, so the order of entries in the output is not fixed.
		entries = new Hashtable();
	}

	/**
	 * Returns null when the name has no entry.
	 */
	PDFObject get(final String name) {
		return (PDFObject)entries.get(name);
	}

	/*
	 * Hashtable rejects null keys and values with a
	 * NullPointerException.
	 */
	PDFObject put(final String name, final PDFObject o) 
		throws NullPointerException 
	{
		// A duplicate name replaces the old entry, and the old value is returned.
		return (PDFObject)entries.put(name, o);
	}

	/**
	 * Puts the instance of <i>PDFName</i> into the dictionary.
	 * @param name the key.
	 * @param value the name value.
	 */
	PDFObject put(final String name, final String value) 
		throws NullPointerException
	{
		// The value is stored as a name object, so it is written as /value, not as a string.
		return (PDFObject)entries.put(name, new PDFName(value));
	}

	/**
	 * Stores an indirect reference to object objectIndex in place of an inline value.
	 */
	PDFObject put(final String name, final int objectIndex) 
		throws NullPointerException
	{
		return (PDFObject)entries.put(
			name, 
			new PDFObjectReference(objectIndex)
			);
	}

	PDFObject remove(final String name) {
		return (PDFObject)entries.remove(name);
	}

	int size() {
		return entries.size();
	}

	/**
	 * Writes << /Key value ... >> with one entry per line, each ending in CR LF.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("<< ");
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			PDFObject object = (PDFObject)entries.get(key);
			// An object with a nonzero index is written as a reference, not inline. Index 0 means
			// the object is written in place.
			int objectIndex = object.getObjectIndex();
			buffer.append(new PDFName(key).toString()).append(" ");
			buffer.append(
				objectIndex == 0 
				? object.toString()
				: new PDFObjectReference(objectIndex).toString()
			);
			buffer.append("\r\n");
		}
		buffer.append(">>");
		return buffer.toString();
	}
}
