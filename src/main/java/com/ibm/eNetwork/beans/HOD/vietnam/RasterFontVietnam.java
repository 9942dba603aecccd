package com.ibm.eNetwork.beans.HOD.vietnam;

import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.beans.HOD.RasterFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

@Copyright("Licensed Materials - Property of IBM\n" +
	   "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
	   "US Government Users Restricted Rights - Use, duplication or " +
	   "disclosure restricted by GSA ADP Schedule Contract with IBM " +
	   "Corp.\n")

public class RasterFontVietnam extends RasterFont
{
	// Unicode --> ASCII table
	private final static char UNICODE[] = {  };

	private final static char ASCII[] = {  };

	// Raster font used for composed Vietnamese characters
	private RasterFont composedRF = null;

	// Holds the composed character index passed to the composed raster font
	private char[] composed = new char[1];

	/**
	 * Utility method that determines if the given character is
	 * an ASCII vowel for use in a Vietnamese word.
	 *
	 * @param ch character to be tested
	 * @returns true if the character is a vowel
	 */
	private boolean isASCIIVowel(char ch) {

		if ( (ch == 0x41) || (ch == 0x61)
		||   (ch == 0x45) || (ch == 0x65)
		||   (ch == 0x49) || (ch == 0x69)
		||   (ch == 0x4f) || (ch == 0x6f)
		||   (ch == 0x55) || (ch == 0x75)
		||   (ch == 0x59) || (ch == 0x79)
		|| (ch == '\u00c2' || ch == '\u00e2')
		|| (ch == '\u00c3' || ch == '\u00e3')
		|| (ch == '\u00ca' || ch == '\u00ea')
		|| (ch == '\u00d4' || ch == '\u00f4')
		|| (ch == '\u00d5' || ch == '\u00f5')
		|| (ch == '\u00dd' || ch == '\u00fd')
			){
			return true;
		} else {
		    return false;
		}
	}

	/**
	 * Utility method that determines if the given character is
	 * an ASCII diacritic for use in a Vietnamese word.
	 *
	 * @param ch character to be tested
	 * @returns true if the character is a diacritic
	 */
	private boolean isASCIIDiacritic(char ch) {

		if ( (ch == 0xCC) || (ch == 0xEC)
		|| (ch == 0xDE)
		|| (ch == 0xD2) || (ch == 0xF2) ) {
			return true;
		} else {
		    return false;
		}
	}

	/**
	 * Utility method that maps the vowel and diacritic pairing
	 * into a single value for lookup in the composed raster font.
	 *
	 * @param vowel The vowel in the passed string
	 * @param diacritic The diacritic in the passed string
	 * @returns char array holding the single composed index
	 */
    private char[] getComposedIndex(char vowel, char diacritic)
    {
        // Diacritics fall into the order: Grave, Dot Below, Acute, Breve Below, and Ring Above
        int dOffset = getComposedDiacriticOffset(diacritic);

        int index = 63;

        switch(vowel){
            case 0x41: index = 128; break; // A
            case 0x61: index = 158; break; // a

            case 0x45: index = 133; break; // E
            case 0x65: index = 163; break; // e

            case 0x49: index = 138; break; // I
            case 0x69: index = 168; break; // i

            case 0x4f: index = 143; break; // O
            case 0x6f: index = 173; break; // o

            case 0x55: index = 148; break; // U
            case 0x75: index = 178; break; // u

            case 0x59: index = 153; break; // Y
            case 0x79: index = 183; break; // y

            case '\u00c2': index = 188; break; // CIRC_A_UPPER (Â)
            case '\u00e2': index = 218; break; // CIRC_A_LOWER (â)

            case '\u00c3': index = 193; break; // TILD_A_UPPER (Ã)
            case '\u00e3': index = 223; break; // TILD_A_LOWER (ã)

            case '\u00ca': index = 198; break; // CIRC_E_UPPER (Ê)
            case '\u00ea': index = 228; break; // CIRC_E_LOWER (ê)

            case '\u00d4': index = 203; break; // CIRC_O_UPPER (Ô)
            case '\u00f4': index = 233; break; // CIRC_O_LOWER (ô)

            case '\u00d5': index = 208; break; // TILD_O_UPPER (Õ)
            case '\u00f5': index = 238; break; // TILD_O_LOWER (õ)

            case '\u00dd': index = 213; break; // ACUT_Y_UPPER (Ý)
            case '\u00fd': index = 243; break; // ACUT_Y_LOWER (ý)
        }

	    composed[0] = (char) (index + dOffset);
        return composed;
    }

    /**
     * Utility method that returns the offset of the diacritic if its
     * available in sequence after the appropriate vowel in the intermediate
     * composed Vietnamese raster font.
     *
     * @param        diacritic
     * @returns      integer offset for diacritic in the composed raster font
     */
    private int getComposedDiacriticOffset(char diacritic) {

        int offset = 0;

        switch(diacritic) {
            case 0xCC: offset = 0; break; // Grave
            case 0xD2: offset = 1; break; // Dot_BELOW
            case 0xDE: offset = 2; break; // Acute
            case 0xEC: offset = 3; break; // Breve Below
            case 0xF2: offset = 4; break; // Ring Above
        }
        return offset;
    }

	/**
	 * Sets the Component in use by this Raster Font.
	 * @param comp The component that is utilizing the Raster Font.
	 */
	public void setComponent(Component comp) {
		super.setComponent(comp);

	    	// Read in the raster font for the composed Vietnamese glyphs
	    	// from the pcsviet font file
	    	composedRF = RasterFont.createRasterFont(getNameFNT(RasterFontVietnam.this, "pcsviet"), this.component, -1);

	}

	/**
	 * dispose() method for this Raster Font.
	 */

	public void dispose() {
		super.dispose();
	    	composedRF.dispose();
		composedRF = null;

	}

	/**
	 * convertCharacters()
	 * Here's where we adjust the array of
	 * characters coming in to a more
	 * easily displayed value
	 *
	 * @param	array of chars
	 */

	protected void convertCharacters(char []symbols, int offset, int length)
	{

		// Run through the list of characters to provide the ASCII equivalent
		// for display from the raster font.

		int endPos = offset + length;
		for (int pos = offset; pos < endPos; pos++) {

			if (symbols[pos] > 255) {
				// Need to map the unicode character to the corresponding
				// ASCII equivalent for use with raster font drawing
				for (int i=0; i<UNICODE.length; i++) {
					if (UNICODE[i]==symbols[pos]) {
						symbols[pos] = ASCII[i];
						break;
					}
				}
			}

		}

	}




	/**
	 * This method all is responsible for drawing
	 * a char array, the purpose of it is to allow
	 * one image to be handling the drawing of
	 * characters from the char array instead of
	 * constantly calling drawImage.  Vowel and diacritic
	 * pairs are drawn as one composed character.
	 *
	 * @parms	char array
	 * @parms	offset in char array
	 * @parms	length to draw
	 * @parms	x begin position
	 * @parms	y begin position
	 * @parms	forground color
	 * @parms	background color
	 * @parms	fill background boolean
	 * @graphics	Graphics Object
	 */

	public void drawChars(char[] symbols, int offset, int length, int x, int y, Color fg, Color bg, boolean fillBackground, java.awt.Graphics graphics)
	{

		// First try for a translucent image.
		Image img = null;
		// We know we need to use the fontImages hash table when speaking to the UNIX JVM or when
		// we need to paint a background color (using both colors in one call).
		// We cannot use the fontImages hash table with the NT JVM when we "don't" need to paint
		// a background as it uses offscreen images.
		if (!fillBackground && !isUNIX)
		{
			img = (Image) transImages.get(bg);
		}
		else
		{
			Hashtable colorTable = (Hashtable) fontImages.get(fg);
			if (colorTable != null)
		 	 	img = (Image) colorTable.get(bg);
		}

		if (img == null)
		{
			// Couldn't find it. Makes a new one.
			img = makeColorImage(bg, fg, fillBackground);
		}

		// Here's where I'll convert attributes like underline and crossout
		// into their corresponding characters
		convertLineDrawCharacters(symbols, offset, length);

		// Here's where I'll convert the unicode to the corresponding
		// ASCII equivalent.  This is provided so we can display the
		// vowel/diacritic pairs.
		convertCharacters(symbols, offset, length);

		// Color used to fill the background
		if (fillBackground)
		graphics.setColor(fg);

		int bg_height = height;
		int limit = offset + length;


		for (int xIndex = offset; xIndex < limit; xIndex++)
		{
			char index = symbols[xIndex];
			// Sometimes characters are sent that extend beyond the
			// natural range of the fonts char-array.  If this happens,
			// we need to simply paint a question mark as an indication
			// that the font isn't displaying the correct glyph.
			if (index > 255){
				// Apparently we encountered a unicode value
				// that can't be mapped to the ASCII equivalent
				index = 0x3F;
			}

			if (index == 32) {
				// This is a run of spacer characters
				int spCount = 1;
				int blCount = 0;

	  			while ((xIndex + spCount < limit) && (symbols[xIndex + spCount] == 32)){
					spCount += 1;
				}

				// Paint a space for each spacer character
				blCount = width * spCount;

				if (fillBackground)
					graphics.fillRect(x, y, blCount, bg_height);

				// Adjust the position of the x variable to move.  Adjust the
				// length of the spacer string
				x += blCount;

				// If the next character in the char array is a diacritic, it
				// takes the place of the last spacer
				if ((xIndex + spCount < limit) && isASCIIDiacritic(symbols[xIndex + spCount])) {
					x -= width;
				}

				// Skip the rest of the spacer run
				xIndex += spCount-1;
			} else if (xIndex < (limit-1)){

				if ( isASCIIVowel(symbols[xIndex]) && isASCIIDiacritic(symbols[xIndex+1])  ) {

					// The character is a vowel and the next is a diacritic.
					// Pair these into a composed character and display the
					// composed character at the current (x,y) position.
	                    composedRF.drawChars(getComposedIndex(symbols[xIndex],symbols[xIndex+1]), 0, 1, x, y, fg, bg, fillBackground, graphics);

	                    // Increment the position of the character
						x += width;

						// Skip the next character since we've already
						// drawn this composed character
						xIndex++;

				} else {

					// Non-diacritic and non-vowel case (as usual):
					graphics.drawImage(img,
															x, y,
															x+width, y+height,
															0, index * height,
															width, index * height + height,
															null);

				// Adjust the position of the x variable to move.
				x += width;
				}

			} else {

				// This is the last character displayed; simply
				// display the character and adjust x.

				graphics.drawImage(img,
					x, y,
					x+width, y+height,
					0, index * height,
					width, index * height+ height,
					null);

				// Adjust the position of the x variable to move.
				x += width;
			}
		}
	}

}
