package com.ibm.eNetwork.pdf;

/**
 * The document information dictionary, with creator, producer and creation date filled in.
 */
class PDFDocumentInformation extends PDFDictionary {

	/**
	 * The default constructor. 
	 */
	PDFDocumentInformation() {
		// This is the dictionary's own private init. The superclass constructor has already
		// created the entries table, so put can be used here.
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDocumentInformation</i>.
	 * @param objectIndex the PDF object index.
	 */
	PDFDocumentInformation(final int objectIndex) {
		super(objectIndex);
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDocumentInformation</i>.
	 * @param objectIndex the PDF object index.
	 * @param generation the PDF file generation.
	 */
	PDFDocumentInformation(final int objectIndex, int generation) {
		super(objectIndex, generation);
		init();
	}

	private void init() {
		// Stored as string objects, so they are written as PDF strings and not as names.
		put("Creator", new PDFString("Sample Terminal Suite"));
		put("Producer", new PDFString("Sample Terminal Suite"));
		// The creation date is the time this dictionary is built.
		put("CreationDate", new PDFDate());
	}

	/**
	 * Creates the document information dictionary.
	 * @param objectIndex the PDF object index.
	 */
	static PDFDocumentInformation getDocumentInformation(
		final int objectIndex
	)
	{
		// Creates a new dictionary each time it is called, and each one gets its own creation
		// date.
		return new PDFDocumentInformation(objectIndex);
	}
}
