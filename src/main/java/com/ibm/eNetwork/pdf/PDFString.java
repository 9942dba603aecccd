/*
 * Turns Java strings into PDF string objects. With one argument, the text is escaped into a
 * parenthesised literal. With an encoding, the text is converted to bytes and written as a hex
 * string in angle brackets. The byte array built during encoding is kept, so getWidth can later
 * add up glyph widths from a font's PDFWidths. For MS874, the bytes are also remapped through a
 * character-class pass to the glyph positions of a Thai font. length() reports the character count
 * of the input, less one when a leading U+FFFE mark is removed.
 */
package com.ibm.eNetwork.pdf;

import java.io.UnsupportedEncodingException;

class PDFString extends PDFObject
{
  /**
   * The escaped literal text, or the hex digits, without the surrounding delimiters.
   */
  private String value;
  private int length;
  private boolean hex;
  /**
   * Set only by encodeValue; getWidth needs a prior setValue(String, String), because the literal
   * path never fills it.
   */
  private byte[] bytes;

  // character class of each code from 0xa1 to 0xff
  private static final byte[] thaiClassTable =
  {
   0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x03, 0x03, 0x02,
   0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x01, 0x00,
   0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
   0x04, 0x00, 0x00, 0x04, 0x04, 0x04, 0x04, 0x05, 0x05, 0x05, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
   0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x06, 0x06, 0x06, 0x06, 0x06, 0x04, 0x00, 0x00, 0x00,
   0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
  };


  PDFString()
  {
    super();
  }

  PDFString(int objectNumber)
  {
    super(objectNumber);
  }

  PDFString(int objectNumber, int generation)
  {
    super(objectNumber, generation);
  }

  PDFString(String value)
  {
    super();
    setValue(value);
  }

  PDFString(String value, String encoding)
  {
    super();
    setValue(value, encoding);
  }

  public String toString()
  {
    return hex ? "<" + value + ">" : "(" + value + ")";
  }

  void setValue(String string)
  {
    // Records the input length before escaping, so added backslashes do not change length().
    length = string.length();
    value = escapeString(string);
    hex = false;
  }

  void setValue(String string, String encoding)
  {
    length = string.length();
    value = encodeValue(string, encoding);
    hex = true;
  }

  int length()
  {
    return length;
  }

  void mappingThaiFontGlyph()
  {
	  int prevClass = 0;	//previous character class

	  // split each SARA AM (0xd3) into NIKHAHIT (0xed) and SARA AA (0xd2);
	  // a preceding tone mark is moved behind the NIKHAHIT
	  
	  int newLength = bytes.length;
	  // First pass only counts the 0xd3 bytes, so the new array can be sized exactly; for example,
	  // two of them in 5 bytes give 7.
	  for (int i=0 ; i < bytes.length; i++) {
		  if (bytes[i] == (byte)0xd3) {
			  newLength++;
		  }
	  }
	  if(newLength > bytes.length){
		  byte[] temp = new byte[newLength];
		  int i1 = 0;		  
		  for (int i=0 ; i < bytes.length; i++, i1++) {
		        if (bytes[i] == (byte)0xd3) {
		            // Example: input 0xe8,0xd3 gives temp 0xed,0xe8,0xd2. The tone mark already
		            // copied is moved one slot right, and NIKHAHIT takes its place.
		            if (i1>0 && temp[i1-1] >= (byte)0xe8 && temp[i1-1] <= (byte)0xec) {
		                temp[i1] = temp[i1-1];
		                temp[i1-1] = (byte)0xed;
		                i1++;
		            }
		            else
		                temp[i1++] = (byte) 0xed;
		            
		            // i1 now points past the inserted 0xed, and the loop's i1++ then moves past
		            // this 0xd2, so each 0xd3 takes two output slots.
		            temp[i1] = (byte) 0xd2;
		        }
		        else
		            temp[i1] = bytes[i];
		  }
		  bytes =  temp;
	  }

    // Map the Thai characters to the glyph positions of the False Thai font.
	  for(int i = 0 ; i < bytes.length; i++) {
		  int currentValue = 0;
		  currentValue =  bytes[i] & 0xff;

		  // prevClass holds the class of the previous byte and steers how the next class 4, 5 or 6
		  // byte is remapped; any byte below 0xa1 resets it to 0.
		  if (currentValue >= 0xa1)  {
			  switch (thaiClassTable[currentValue - 0xa1]) {
			  case 0x00:	// CLASS 0
				  prevClass = 0;
				  break;

			  case 0x01:	// CLASS 1
				  prevClass = 1;
				  break;

			  case 0x02:	// CLASS 2
				  prevClass = 2;
				  break;

			  case 0x03:	// CLASS 3
				  prevClass = 3;
				  break;

			  case 0x04:  // CLASS 4: map the corresponding code in the False Thai font. 	
				  if (prevClass == 1) {		// to map the tone marker and above vowels
					  if ( bytes[i] == (byte)0xd1)
						  bytes[i] = (byte)0x98;
					  else if (bytes[i] == (byte)0xe7)
						  bytes[i] = (byte)0x9a;
					  else if (bytes[i] == (byte)0xed)
						  bytes[i] = (byte)0x99;
					  else if (bytes[i] == (byte)0xd4 || bytes[i] == (byte)0xd5 || bytes[i] == (byte)0xd6 || bytes[i] == (byte)0xd7)
						  bytes[i] = (byte)(currentValue - 0x53);

					  // Only a remapped class 4 byte sets prevClass to 4, which class 6 tests for;
					  // an unmapped one sets 5, which no case tests.
					  prevClass = 4;
				  }
				  else
					  prevClass = 5;
				  break;

			  case 0x05:	// CLASS 5: map the corresponding code in the False Thai font.
				  // Class 5 rewrites the byte before it instead of itself when that byte was class
				  // 2. Class 5 and class 6 leave prevClass unchanged.
				  if (prevClass == 2) { // to map the preceding character
					  if(bytes[i-1] == (byte)0xad)
						  bytes[i-1] = (byte)0x90;
					  if(bytes[i-1] == (byte)0xb0)
						  bytes[i-1] = (byte)0x80;
				  }
				  else if (prevClass == 3) {	// to map the current character
					  bytes[i] = (byte)(currentValue + 0x04);
				  }
				  break;

			  case 0x06:	// CLASS 6: map the corresponding code in the False Thai font.
				  // The shift depends on the context: for example, 0xe8 becomes 0x8b after class
				  // 0, 0x86 after class 1 and 0x9b after class 4.
				  if (prevClass == 0)
					  bytes[i] = (byte)(currentValue - 0x5d); 
				  if (prevClass == 1)
					  bytes[i] = (byte)(currentValue - 0x62); 
				  if (prevClass == 4)
					  bytes[i] = (byte)(currentValue - 0x4d); 

				  break;
			  default:
				  ;
			  }
		  }
		  else {
			  prevClass = 0 ;
		  }
	  }
  }

  private String encodeValue(String string, String encoding)
  {
    // checks if it is a Unicode string
    bytes = null;

    // Without a leading U+FFFE, each char is cut to its low byte and the encoding argument is
    // ignored.
    if (string.charAt(0) != '\ufffe') {
      bytes = new byte[string.length()];
      for (int i = 0; i < bytes.length; i++) {
        bytes[i] = (byte)(string.charAt(i) & 0xff);
      }
    }
    else {
      // this string has the Unicode mark
      length--;

      // The mark is dropped before conversion, and length was reduced by one above to match.
      string = string.substring(1);

      // Replace char 0x9f with char(blank)
      if (string.indexOf(0x9f) != -1) {
        string = replaceAllOf(string, "\u009f", " ");
      }

      if ("MS874".equals(encoding)) {
        bytes = new byte[string.length()];

        for (int i = 0; i < bytes.length; i++) {
          char ch = string.charAt(i);

          if (ch >= 0x0e00 && ch <= 0x0e7f) {
            // The Thai block maps linearly; for example, U+0E01 becomes 0xa1 and U+0E3F becomes
            // 0xdf.
            bytes[i] = (byte)(0xa0 + (ch - 0x0e00));
            continue;
          }

          // characters outside the Thai block that have an MS874 code
          switch (ch) {
          case 0x201c: // LEFT DOUBLE QUOTATION
            bytes[i] = (byte)0x93;
            break;

          case 0x201d: // RIGHT DOUBLE QUOTATION
            bytes[i] = (byte)0x94;
            break;

          case 0x2018: // LEFT SINGLE QUOTATION
            bytes[i] = (byte)0x91;
            break;

          case 0x2019: // RIGHT SINGLE QUOTATION
            bytes[i] = (byte)0x92;
            break;

          case 0x2013: // EN DASH
            bytes[i] = (byte)0x96;
            break;

          case 0x2014: // EM DASH
            bytes[i] = (byte)0x97;
            break;

          case 0x2022: // BULLET
            bytes[i] = (byte)0x95;
            break;

          case 0x2026: // HORIZONTAL ELLIPSIS
            bytes[i] = (byte)0x85;
            break;

          case 0x20ac: // EURO SIGN
            bytes[i] = (byte)0x80;
            break;

          default:
            // Any other char keeps only its low byte, so for example U+0041 becomes 0x41.
            bytes[i] = (byte)(ch & 0xff);
            break;
          }
        }

        //
        // If the string needs to use MS874 false Thai code page,
        //      then convert it here!
        //
        mappingThaiFontGlyph();
      }
      else {
        try {
          // If the encoding name is not supported, bytes stays null and the method returns null.
          bytes = string.getBytes(encoding);
          // Java's UnicodeBig encoder writes the FE FF byte-order mark first; it is removed so
          // that only the character bytes reach the hex string.
          if ("UnicodeBig".equals(encoding)) {
            // discard the Unicode byte mark
            if (bytes.length >= 2 &&
                bytes[0] == (byte)0xfe &&
                bytes[1] == (byte)0xff) {
              byte[] tmp = new byte[bytes.length - 2];
              System.arraycopy(bytes, 2, tmp, 0, tmp.length);
              bytes = tmp;
            }
          }
        }
        catch (UnsupportedEncodingException e) {
          // may be the string is non-Unicode
        }
      }
    }

    if (bytes == null)
      return null;

    int length = bytes.length;
    StringBuffer sbReturn = new StringBuffer();
    for (int i = 0; i < length; i++) {
      // The zero is prepended and the last two digits are kept, so every byte becomes exactly two
      // lowercase hex digits; for example, 0x0a becomes "0a".
      String hex = "0" + Integer.toHexString(bytes[i] & 0xff);
      sbReturn.append(hex.substring(hex.length() - 2));
    }
    return sbReturn.toString();
  }

  private String escapeString(String string)
  {
    if (string.indexOf('\\') != -1) {
      // Example: a\( becomes a\\\(. Had parentheses been escaped first, their new backslashes
      // would have been doubled here.
      string = replaceAllOf(string, "\\", "\\\\");  // must be first escape!!
    }

    if (string.indexOf('\n') != -1) {
      string = replaceAllOf(string, "\n", "\\n");
    }

    if (string.indexOf('\r') != -1) {
      string = replaceAllOf(string, "\r", "\\r");
    }

    if (string.indexOf('\t') != -1) {
      string = replaceAllOf(string, "\t", "\\t");
    }

    if (string.indexOf('\b') != -1) {
      string = replaceAllOf(string, "\b", "\\b");
    }

    if (string.indexOf('\f') != -1) {
      string = replaceAllOf(string, "\f", "\\f");
    }

    if (string.indexOf('(') != -1) {
      string = replaceAllOf(string, "(", "\\(");
    }

    if (string.indexOf(')') != -1) {
      string = replaceAllOf(string, ")", "\\)");
    }

    return string;
  }

  private String replaceAllOf(String string, String pattern, String substitute)
  {
    // Scans left to right without rescanning the inserted text, so a substitute that contains the
    // pattern does not cause a loop; an absent pattern returns the input itself.
    int i = string.indexOf(pattern);
    if (i == -1)
      return string;

    int length = string.length();

    StringBuffer sbReturn = new StringBuffer(string.substring(0, i)).append(substitute);
    i += pattern.length();

    while (i < length) {
      int j = string.indexOf(pattern, i);
      if (j == -1)
        break;

      sbReturn.append(string.substring(i, j)).append(substitute);
      i = j + pattern.length();
    }
    // Copies the tail after the last match, if there is one.
    if (i < length)
      sbReturn.append(string.substring(i));

    return sbReturn.toString();
  }

  int getWidth(PDFFont font)
  {
    int width = 0;

    // get default width
    int defaultWidth = font.getDefaultWidth();

    int byteCnt = bytes.length;

    PDFWidths widths = font.getWidths();

    String fontName = font.getFontName();

    if (fontName.equals(PDFFont.FONT_KOZMINPRO) ||
        fontName.equals(PDFFont.FONT_MSUNGSTD) ||
        fontName.equals(PDFFont.FONT_STSONGSTD) ||
        fontName.equals(PDFFont.FONT_HYSMYEONGJOSTD)) {

      // These fonts take two bytes per character, high byte first.
      for (int i = 0; i < byteCnt; i +=2) {
        if (bytes[i] == 0x00) {
          // A zero high byte indexes the width table by the low byte.
          width += widths.getWidth(bytes[i + 1] & 0xff);
        }
        else {
          int val = ( (bytes[i]<<8) & 0xff00) |
              (bytes[i + 1]&0xff);
          // Codes 0xff61 to 0xffde count one width of entry 0; all other two-byte codes count it
          // twice.
          if (val > 0xff60 && val < 0xffdf) {
            width += widths.getWidth(0x00);
          }
          else {
            width += widths.getWidth(0x00) * 2;
          }
        }
      }
    }
    else {
      // for standard type1 fonts
      for (int i = 0; i < byteCnt; i++) {
        // The widths are in font units; callers scale them by size / 1000.
        width += widths.getWidth(bytes[i] & 0xff);
      }
    }
    return width;
  }
}
