package com.ibm.xml.b2b.hod;

import com.ibm.xml.b2b.hod.scan.DocumentEntityState;
import com.ibm.xml.b2b.hod.scan.DocumentEventHandler;
import com.ibm.xml.b2b.hod.scan.DocumentImplementationHandler;
import com.ibm.xml.b2b.hod.scan.ExternalEntityHandler;
import com.ibm.xml.b2b.hod.scan.ExternalEntityState;
import com.ibm.xml.b2b.hod.scan.utf16.UTF16WFCDocumentScanner;
import com.ibm.xml.b2b.hod.scan.utf16.UTF16WFCExternalEntityScanner;
import com.ibm.xml.b2b.hod.util.EncodingSupport;
import com.ibm.xml.b2b.hod.util.ErrorMessageProvider;
import com.ibm.xml.b2b.hod.util.ErrorReporter;
import com.ibm.xml.b2b.hod.util.QName;
import com.ibm.xml.b2b.hod.util.XMLName;
import com.ibm.xml.b2b.hod.util.XMLString;
import com.ibm.xml.b2b.hod.util.entity.ParsedEntity;

import java.util.Hashtable;

/**
 * Abstract base class for B2B nano parsers.
 * 
 */
public abstract class B2BNanoParserBase extends ParsedEntity implements ErrorReporter, DocumentEventHandler, DocumentImplementationHandler, ExternalEntityHandler {
	
	/** The scanner support. */
	ScannerSupport mScannerSupport = new ScannerSupport();
	
	/** The external entity state. */
	ExternalEntityState mExternalEntityState = new ExternalEntityState();
	
	/** The provider for error messages. */
	ErrorMessageProvider mErrMsgProvider;

	/** Character data. */
	StringBuffer mCharData;
	
	/** If <code>true</code>, save the current character data. */
	boolean mSaveChars;
	
	/** The width in chars of the current character: 1 or 2. */
	private int charWidth;
	
	/**
	 * Construct a B2BNanoParserBase. 
	 */
	protected B2BNanoParserBase()
	{
	}
	
	/**
	 * Parse the given input. 
	 *
	 * @param text the text to parse.
	 */
	public void parse(String text)
	{
		chars = text.toCharArray();
		// Normalize any line breaks.
		int newEndOffset = normalizeLineBreaks(chars, 0, chars.length);
		if( newEndOffset == chars.length ) {
			char[] ary = new char[newEndOffset+1];
			System.arraycopy(chars, 0, ary, 0, newEndOffset);
			chars = ary;
		}
		// Terminate the array with a null character.
		chars[newEndOffset] = '\u0000';
		setValues(chars, 0, newEndOffset);
		str = new String(chars, 0, newEndOffset);
		mSaveChars = false;
		mScannerSupport.reset(true);
		boolean ok = UTF16WFCExternalEntityScanner.scanXMLDecl(this, mScannerSupport, mExternalEntityState, this);
		if( ok ) {
			UTF16WFCDocumentScanner.scanDocument(this, this, mScannerSupport, this);
		}
	}
	
	/**
	 * Normalize the line breaks in the buffer in place: CR and CRLF
	 * both become LF.
	 * 
	 * @param ch A character raw buffer.
	 * @param start The start position in the buffer.
	 * @param end The end position in the buffer.
	 * @return the new end position
	 */
	int normalizeLineBreaks(char[] ch, int start, int end) {

		boolean seenCarriageReturn = false;

		// Index into input buffer.
		int src = start;

		// Index into output buffer.
		int dest = start;

		while (src < end) {

			char ch1 = ch[src];

			if (seenCarriageReturn) {

				// Reset flag.
				seenCarriageReturn = false;

				// If CRLF, skip the LF
				if (ch1 == '\n') {

					// Advance buffer pointer
					src++;

					continue;
				}
			}

			// If linebreak, replace CR with LF
			if (ch1 == '\r') {

				// Set flag.
				seenCarriageReturn = true;

				// Output as LF.
				ch1 = '\n';
			}

			// Advance buffer pointers.
			ch[dest++] = ch1;
			src++;
		}

		return dest;
	}
	
	/**
	 * Get the number of line breaks before the current offset.
	 * 
	 */
	protected int getLineNumber() {
		int start = 0;
		int end = offset;
		int count = 0;
		for( int j=start; j<end; j++ ) {
			if( chars[j] == '\n' )
				count++;
		}
		return count;
	}
	
	/* Methods implemented for the ErrorReporter interface. */
	
	/**
	 * Report a warning. The error code and the arguments are used to
	 * construct the message passed to {@link #warning(String)}.
	 * 
	 * @param uri URI of the error class (spec).
	 * @param code the error code.
	 * @param args arguments to the error.
	 */
	public void reportWarning(String uri, int code, Object[] args) {

		if (mErrMsgProvider == null) {
			mErrMsgProvider = new ErrorMessageProvider("com.ibm.xml.b2b.hod.util.msg.DocumentEntityMessagesBundle");
		}
	
		warning(mErrMsgProvider.createMessage(null, code, args));
	}

	/**
	 * Report a recoverable error through {@link #error(String)}. 
	 *
	 * @param uri URI of the error class (spec).
	 * @param code The error code.
	 * @param args Arguments to the error.
	 */
	public void reportRecoverableError(String uri, int code, Object[] args) {
		if (mErrMsgProvider == null) {
			mErrMsgProvider = new ErrorMessageProvider("com.ibm.xml.b2b.hod.util.msg.DocumentEntityMessagesBundle");
		}
	
		error(mErrMsgProvider.createMessage(null, code, args));
	}

	/**
	 * Report a fatal error through {@link #fatalError(String)}. 
	 *
	 * @param uri URI of the error class (spec).
	 * @param code The error code.
	 * @param args Arguments to the error.
	 */
	public void reportFatalError(String uri, int code, Object[] args) {
		if (mErrMsgProvider == null) {
			mErrMsgProvider = new ErrorMessageProvider("com.ibm.xml.b2b.hod.util.msg.DocumentEntityMessagesBundle");
		}
	     
		fatalError(mErrMsgProvider.createMessage(null, code, args));
	}
	
	/**
	 * Emit a warning message.
	 * 
	 * @param msg a warning message.
	 */
	protected abstract void warning(String msg);
	
	/**
	 * Emit a error message.
	 * 
	 * @param msg an error message.
	 */
	protected abstract void error(String msg);
	
	/**
	 * Emit a fatal error message.
	 * 
	 * @param msg fatal error message.
	 */
	protected abstract void fatalError(String msg);
	
	/* Methods implemented for the DocumentEventHandler interface. */
	
	/**
	 * Process the XMLDecl, which may be either a TextDecl or an XMLDecl.
	 */
	public void xmlDeclEvent() {
	}
	
	/**
	 * Process the TextDecl, which may be either a TextDecl or an XMLDecl.
	 */
	public void textDeclEvent() {
	}
	
	/**
	 * Start an element.
	 * @param elementName the element name.
	 * @param attrs the attributes.
	 */
	protected abstract void startElement(String elementName, Hashtable attrs);
	
	/**
	 * End an element.
	 * @param elementName the element name.
	 */
	protected abstract void endElement(String elementName);
	
	/**
	 * Process the current element's start (and end, if empty).
	 * @param isEmpty stag is an empty element.
	 */
	public void startElementEvent(boolean isEmpty) {
		XMLString name = mScannerSupport.currentElement;
		String nameStr = str.substring(name.offset, name.endOffset);
		startElement(nameStr, mScannerSupport.mAttrs);
		if (isEmpty) {
			endElement(nameStr);
		}
	}
	
	/**
	 * Process the current element's end tag.
	 */
	public void endElementEvent() {
		XMLString name = mScannerSupport.currentElement;
		String nameStr = str.substring(name.offset, name.endOffset);
		endElement(nameStr);
	}
	
	/**
	 * Process character data.
	 *
	 * @param str the character data string.
	 */
	public void characters(XMLString str) {
		if( !mSaveChars )
			return;
		
		char[] output = str.chars;
		int offset = str.offset;
		int len = (str.endOffset - offset);
		mCharData.append(output, offset, len);
	}
	
	/**
	 * Process single character data.
	 *
	 * @param ch the character.
	 * @param isEscaped <code>true</code> if character is escaped.
	 */
	public void character(int ch, boolean isEscaped) {
		if( !mSaveChars )
			return;
	
		mCharData.appendCodePoint(ch);
	}
	
	/**
	 * Start saving character data.
	 */
	protected void startSavingCharacters() {
		if( mCharData == null ) {
			mCharData = new StringBuffer();
		}
		else {
			mCharData.setLength(0); // reset
		}
		mSaveChars = true;
	}
	
	/**
	 * Finish saving character data.
	 *
	 * @return the string corresponding to the characters saved.
	 */
	protected String finishSavingCharacters() {
		if( !mSaveChars ) {
			return null;
		}
		mSaveChars = false;
		String s = mCharData.toString();
		
		return s;		
	}
	
	/**
	 * Process processing instruction.
	 *
	 * @param targetName the target name of the PI.
	 * @param data the data portion of the PI.
	 */
	public void processingInstruction(XMLName targetName, XMLString data) {
	}
	
	/* Methods implemented for the DocumentImplementationHandler interface. */
	
	public void comment(XMLString commentText) {
	}
	
	public boolean entityReferenceInContent(XMLName name) {
		int ch = mScannerSupport.checkPredefinedEntities(name);
		if (ch != -1) {
			character(ch, true);
			return true;
		}
		mScannerSupport.undeclaredEntityInContent(name);
		return false;
	}

	public boolean entityReferenceInAttValue(XMLName name) {
		int ch = mScannerSupport.checkPredefinedEntities(name);
		if (ch != -1) {
			mScannerSupport.attributeValueCharacter(ch, true);
			return true;
		}
		mScannerSupport.undeclaredEntityInAttValue(name);
		return false;
	}
	
	// Methods needed for the scanner to work //
	// The nano parser supports no DocType

	public boolean scanDoctypeDecl(ParsedEntity entity) 
	{
		return false;
	}
	
	/* 
	 * There is no external subset for the nano variant of the parser.
	 */
	public boolean scanExternalSubset() 
	{
		return false;
	}
	
	public void startCDATA() 
	{
		// not needed
	}
	
	public void endCDATA() 
	{
		// not needed
	}
	
	/*** ParsedEntity methods. ***/

	public void setValues(byte[] bytes, int position, int length, EncodingSupport enc) {
		// Not used
	}

	public void release() 
	{
	}
	
	public void getContent(XMLString xs) 
	{
		xs.setValues(this);
	}
	
	// Returns the code point at the current offset.
	public int decodeInvalidCharacter() {
		return readCodePoint();
	}

	// Skips the code point at the current offset; false at the end of input.
	public boolean skipValidCharacter() {
		if (offset == endOffset)
			return false;
		readCodePoint();
		offset += charWidth;
		return true;
	}
	
	public boolean skipInitialNameCharacter() {
		return skipValidCharacter();
	}

	public boolean skipNameCharacter() {
		return skipValidCharacter();
	}
	
	// Reads the code point at the current offset, combining a surrogate pair,
	// and records its width in charWidth.
	private int readCodePoint() {
		if (offset == endOffset)
			throw new RuntimeException("read past end of input");
		int ch = chars[offset];
		charWidth = 1;
		if (ch >= 0xD800 && ch < 0xDC00) {
			if (offset + 1 == endOffset)
				throw new RuntimeException("read past end of input (surrogate pair)");
			char ch2 = chars[offset+1];
			if (ch2 >= 0xDC00 && ch2 < 0xE000) {
				ch = 0x10000 + ((ch - 0xD800) << 10) + (ch2 - 0xDC00);
				charWidth = 2;
			}
		}
		return ch;
	}
	
	/**
	 * Scanner support for the nano parser: keeps the element stack, collects
	 * the attributes of a tag and reports scanner errors.
	 */
	final class ScannerSupport extends DocumentEntityState {
		
		/** The element stack. */
		QName[] mElementStack = new QName[32];
		
		/** The attribute name. */
		String mAttrName;
		
		/** The table of attributes for a given tag. */
		Hashtable mAttrs;
		
		/** The attribute value. */
		StringBuffer mAttValue = new StringBuffer();
		
		/** Reusable string for error parameters. */
		XMLString mErrorString = new XMLString();
		
		/** Error arguments. */
		String[] mErrorArgs = new String[8];
		
		/** Error argument array count. */
		int mErrorArgsCount;
		
		/**
		 * Construct the scanner support.
		 */
		ScannerSupport() {
		}
		
		// start elements
		
		public void createQNameSymbols(QName qname) {
			// not needed
		}
		
		public void processElementType() {
			// set up attributes
			mAttrName = null;
			mAttrs = new Hashtable();
		    currentElement = elementType;
		}
		
		public void processAttributeName(QName qname, boolean nsAware) {
			//set up attribute name; attribute value
			if( mAttrName != null ) {
				append();
			}
			currentAttribute = qname;
			mAttrName = B2BNanoParserBase.this.str.substring(qname.offset, qname.endOffset);
			mAttValue.setLength(0);
		}
		
		public void attributeValueCharacters(XMLString str, boolean noEntities) {
			char[] output = str.chars;
			int offset = str.offset;
			int len = (str.endOffset - offset);
			mAttValue.append(output, offset, len);
		}
		
		public void attributeValueCharacter(int ch, boolean noEntities) {
			mAttValue.appendCodePoint(ch);
		}
		
		public void endOfSpecifiedAttributes() {
			if( mAttrName != null ) {
				append();
				mAttrName = null;
			}
		}
		
		/** Append attribute to table. */
		private void append() {
			String attValueStr = mAttValue.toString();
			mAttrs.put(mAttrName, attValueStr);
		}
		
		public void pushElement() {
			if (elementDepth == mElementStack.length) {
				growElements();
			}
			// create new entry, if necessary
			elementType = mElementStack[elementDepth];
			if( elementType == null ) {
				elementType = new QName();
			}
			// push entry onto stack
			mElementStack[elementDepth++] = currentElement;
		}
		
		public QName popElement() {
			currentElement = mElementStack[--elementDepth];
			return currentElement;
		}
		
		/** Grows the size of the stack for elements. */
		protected void growElements() {
			QName[] newarray = new QName[elementDepth << 1];
			System.arraycopy(mElementStack, 0, newarray, 0, elementDepth);
			mElementStack = newarray;
		}
		
		// end elements
		
		// start namespaces
		
		public void endNamespacesScope() {
			// not needed
		}
		
		// end namespaces
		
		// start scanning
		
		// In nameCharMap bit 1 marks a name start char, bit 2 a name char
		// and the value 4 the colon. The result is the type of the char
		// that ended the name shifted right by 2, or 0 if there is no name.
		public int scanQName(ParsedEntity source, QName qname) {
			final byte[] CHARTRANS = nameCharMap;
			final char[] chars = source.chars;
			int offset = source.offset;
			final int startOffset = offset;
			int colonOffset = -1;
			char c = chars[offset];
			if (c < 0x80) {
				if ((CHARTRANS[c] & 1) == 0) {
					return 0;
				}
				offset++;
			} else if (source.skipInitialNameCharacter())
				offset = source.offset;
			else
				return 0;
			byte ct;
			while (true) {
				c = chars[offset];
				if (c < 0x80) {
					ct = CHARTRANS[c];
					if ((ct & 2) != 0) {
						offset++;
						continue;
					}
					if (ct != 4 || colonOffset != -1) {
						break;
					}
					colonOffset = offset++;
				} else {
					source.offset = offset;
					if (source.skipNameCharacter())
						offset = source.offset;
					else {
						ct = 8;
						break;
					}
				}
			}
			qname.setValues(chars, startOffset, offset);
			source.offset = offset;
			return ct >> 2;
		}

		public int scanName(ParsedEntity source, XMLName xmlname) {
			final byte[] CHARTRANS = nameCharMap;
			final char[] chars = source.chars;
			int offset = source.offset;
			final int startOffset = offset;
			char c = chars[offset];
			if (c < 0x80) {
				if ((CHARTRANS[c] & 1) == 0) {
					return 0;
				}
				offset++;
			} else if (source.skipInitialNameCharacter())
				offset = source.offset;
			else
				return 0;
			byte ct;
			while (true) {
				c = chars[offset];
				if (c < 0x80) {
					ct = CHARTRANS[c];
					if ((ct & 2) != 0) {
						offset++;
						continue;
					}
					break;
				} else {
					source.offset = offset;
					if (source.skipNameCharacter())
						offset = source.offset;
					else {
						ct = 8;
						break;
					}
				}
			}
			xmlname.setValues(chars, startOffset, offset);
			source.offset = offset;
			return ct >> 2;	
		}

		public boolean scanComment(ParsedEntity source, XMLString qname) {
			final byte[] CONTENT = contentMap;
			final char[] chars = source.chars;
			int offset = source.offset;
			final int startOffset = offset;
			char c = chars[offset];
			while (true) {
				if (c == '-' && chars[offset + 1] == '-') {
					if (chars[offset + 2] == '>') {
						qname.setValues(chars, startOffset, offset);
						source.offset = offset + 3;
						return true;
					}
					// "--" inside a comment
					this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 28);
					return false;
				}
				if (c < 0x80) {
					switch (CONTENT[c]) {
						case 1:
						case 2:
						case 3:
						case 4:
							offset++;
							c = chars[offset];
							continue;
						case 5:
							// the terminating null character
							if (offset == source.endOffset) {
								this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 29);
								return false;
							}
							break;
						default:
							break;
					}
					source.offset = offset;
					setInvalidCharParameter(0, source);
					this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 22);
					return false;
				}
				source.offset = offset;
				if (!source.skipValidCharacter()) {
					setInvalidCharParameter(0, source);
					this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 22);
					return false;
				}
				offset = source.offset;
				c = chars[offset];
			}
		}
				
		public boolean scanPITarget(ParsedEntity source, XMLName name) {
			final char[] chars = source.chars;
			int kind = scanName(source, name);
			if (kind == 5) {
				String target = name.toString();
				if (target.equalsIgnoreCase("xml")) {
					this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 33);
					return false;
				}
				
				// Skip the whitespace after the target.
				int offset = source.offset;
				char c;
				do {
					c = chars[++offset];
				} while (c == ' ' || c == '\n' || c == '\t');
				source.offset = offset;
				
				return true;
			} else if (kind == 2) {
				int offset = source.offset;
				if (chars[offset] == '?' && chars[offset + 1] == '>') {
					String target = name.toString();
					if (target.equalsIgnoreCase("xml")) {
						this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 33);
						return false;
					}
					return true;
				}
			} else if (kind == 0) {
				this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 30);
				return false;
			}
			this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 31);
			return false;
		}
		
		
		public boolean scanPIData(ParsedEntity source, XMLString qname) {
			final byte[] CONTENT = contentMap;
			final char[] chars = source.chars;
			int offset = source.offset;
			final int startOffset = offset;
			char c = chars[offset];
			while (true) {
				if (c == '?' && chars[offset + 1] == '>') {
					qname.setValues(chars, startOffset, offset);
					source.offset = offset + 2;
					return true;
				}
				if (c < 0x80) {
					switch (CONTENT[c]) {
						case 1:
						case 2:
						case 3:
						case 4:
							offset++;
							c = chars[offset];
							continue;
						case 5:
							// the terminating null character
							if (offset == source.endOffset) {
								this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 32);
								return false;
							}
							break;
						default:
							break;
					}
					source.offset = offset;
					setInvalidCharParameter(0, source);
					this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 23);
					return false;
				}
				source.offset = offset;
				if (!source.skipValidCharacter()) {
					setInvalidCharParameter(0, source);
					this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 23);
					return false;
				}
				offset = source.offset;
				c = chars[offset];
			}
		}
		
		public int scanCharacterReference(ParsedEntity source) {
			final char[] chars = source.chars;
			int offset = source.offset;
			int startOffset = offset;
			int code = 0;
			boolean overflowCodePoint = false; // has the char value overflowed the codepoint value?
			char c = chars[offset];
			
			if (c == 'x') {
				c = chars[++offset];
				// at least one hex digit is required
				if (c >= '0' && c <= '9') {
					code = c - '0';
				} else if (c >= 'a' && c <= 'f') {
					code = c - 'a' + 10;
				} else if (c >= 'A' && c <= 'F') {
					code = c - 'A' + 10;
				} else {
					reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 36);
					return -1;
				}
				// loop while hex digits
				while (true) {
					c = chars[++offset];
					if (c == ';') {
						offset++;
						break;
					}
					int digit;
					if (c >= '0' && c <= '9') {
						digit = c - '0';
					} else if (c >= 'a' && c <= 'f') {
						digit = c - 'a' + 10;
					} else if (c >= 'A' && c <= 'F') {
						digit = c - 'A' + 10;
					} else {
						reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 37);
						return -1;
					}
					code = (code << 4) + digit;
 
					if (code > 0x10FFFF) { 
						overflowCodePoint = true;
						code = 0;
					}
				}
			} else if (c >= '0' && c <= '9') {
				code = c - '0';
				// loop while decimal digits
				while (true) {
					c = chars[++offset];
					if (c == ';') {
						offset++;
						break;
					}
					if (c < '0' || c > '9') {
						reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 37);
						return -1;
					}
					code = (code * 10) + (c - '0');
					if (code > 0x10FFFF) { 
						overflowCodePoint = true;
						code = 0;
					}
				}
			} else {
				reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 35);
				return -1;
			}
			
			if( ! overflowCodePoint ) {
				boolean isInvalid = false;
				if( code < 0xD800 ) {
					if( code < 0x20 && code != 0xA && code != 0x9 && code != 0xD ) {
						isInvalid = true;
					}
				}
				else {
					if( code < 0xE000 ) {
						isInvalid = true;
					}
					else {
						if(( code >= 0xFFFE && code < 0x10000 ) || code >= 0x110000 ) {
							isInvalid = true;
						}
					}
				}
				if( ! isInvalid ) {
					source.offset = offset;
					return code;
				}
			}

			mErrorString.setValues(chars, startOffset, offset);
			setParameter(0, mErrorString);

			reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 38);
			return -1;
		}

		/**
		 * Un-declared entity reference in content.
		 *
		 * @param name
		 */
		public void undeclaredEntityInContent(XMLName name) {
			reportUndeclaredEntity(name);
		}

		/**
		 * Un-declared entity reference in an attribute value.
		 *
		 * @param name
		 */
		public void undeclaredEntityInAttValue(XMLName name) {
			reportUndeclaredEntity(name);		
		}
		
		/**
		 * Report an un-declared entity.
		 * @param name
		 */
		private void reportUndeclaredEntity(XMLName name) {
			B2BNanoParserBase.this.reportFatalError("http://www.w3.org/TR/2000/REC-xml-20001006#NT-document", 47, new String[] {name.toString()});
		}
		
		/**
		 * Check whether the name is one of the predefined entities.
		 *
		 * @param name
		 * @return the character of the entity, or -1
		 */
		public final int checkPredefinedEntities(XMLName name) {
			int r = -1;
		
			final char[] chars = name.chars;
			int offset = name.offset;
			final int len = name.endOffset - offset;
			int summ = chars[offset] + len;
			// Choose according to the sum of the initial char and the length.
			switch (summ) {
				case 100:
					// amp (3 chars) 100
					if( chars[offset] == 'a' && chars[offset+1] == 'm' && chars[offset+2] == 'p') {
						r = 38;
					}
					break;
				case 101:
					// apos (4 chars) 101
					if( chars[offset] == 'a' && chars[offset+1] == 'p' && chars[offset+2] == 'o' && chars[offset+3] == 's') {
						r = 39;
					}
					break;
				case 105:
					// gt (2 chars) 105
					if( chars[offset] == 'g' && chars[offset+1] == 't' ) {
						r = 62;
					}
					break;
				case 110:
					// lt (2 chars) 110
					if( chars[offset] == 'l' && chars[offset+1] == 't' ) {
						r = 60;
					}
					break;
				case 117:
					// quot (4 chars) 117
					if( chars[offset] == 'q' && chars[offset+1] == 'u' && chars[offset+2] == 'o' && chars[offset+3] == 't') {
						r = 34;
					}
					break;
				default:
					break;
			}
			return r;
		}
		
		// end support //
		
		// start error support //

		/**
		 * Add the specified parameter for error message<code>paramIndex</code>.
		 * @param paramIndex  Index of parameter to report. The index starts at zero.
		 * @param param       XMLString containing parameter value.
		 */
	    public void setParameter(int paramIndex, XMLString param) {
		    // Remember the string; parameters will be put together later.
		    mErrorArgs[paramIndex] = param.toString(); 
		    // Remember the maximum element that will be needed.
		    if( paramIndex >= mErrorArgsCount ) {
		        mErrorArgsCount = paramIndex + 1;
		    }
	    }
		    
	    /**
	     * Create an illegal character parameter.
	     * 
	     * @param paramIndex  Index of parameter to report. The index starts at zero.
	     * @param entity      The entity that contains the invalid character.
	     */
	    public void setInvalidCharParameter(int paramIndex, ParsedEntity entity) {
	    	// Scan the character, and place its hex representation.
	    	int ch = entity.decodeInvalidCharacter();
	    	String hexCode = Integer.toHexString(ch);
		    // Remember the string; parameters will be put together later.
		    mErrorArgs[paramIndex] = hexCode;
		    // Remember the maximum element that will be needed.
		    if( paramIndex >= mErrorArgsCount ) {
		        mErrorArgsCount = paramIndex + 1;
		    }
	    }
	    
	    /**
	     * Report a fatal error. The parameters are prestored in
	     * mErrorArgs.
	     *
	     * @param uri URI of the error class (spec).
	     * @param error Error code.
	     *
	     */
	    public void reportFatalError(String uri, int error) {
	    	String[] args;
	    	if( mErrorArgsCount == 0 ) {
	    		args = null;
	    	}
	    	else {
	    		args = mErrorArgs;
	    		mErrorArgsCount = 0;
	    	}
	    	B2BNanoParserBase.this.reportFatalError(uri, error, args);
	    }
	    
	    // end error support //

	} // final class ScannerSupport 

} // class B2BNanoParserBase
