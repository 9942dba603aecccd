/*
 * Builds the font dictionary for a CIDFontType2 font in the PDF output. Every constructor ends by
 * calling init, so the subtype is set for any object index. The static factory getPDFCIDFont does
 * the main work. It derives a half-width value from pitch, resolution and point size, then fills
 * in BaseFont, the CIDSystemInfo sub-dictionary, the default width DW and the width array W. Only
 * four known font names get per-range widths.
 */
package com.ibm.eNetwork.pdf;

class PDFCIDFont extends PDFFont
{
  PDFCIDFont()
  {
    init();
  }

  PDFCIDFont(int inObjectIndex)
  {
    super(inObjectIndex);
    init();
  }

  PDFCIDFont(int inObjectIndex, int inGenerationNumber)
  {
    super(inObjectIndex, inGenerationNumber);
    init();
  }

  /**
   * Runs last in each constructor, after the superclass constructor has finished.
   */
  void init()
  {
    put("Subtype", "CIDFontType2");
  }

  /**
   * Stores the descriptor's object index under FontDescriptor; getPDFCIDFont does not set this
   * key, so the caller must.
   */
  void setFontDescriptor(int objectIndex)
  {
    put("FontDescriptor", objectIndex);
  }

  static PDFCIDFont getPDFCIDFont( String fontName,
                                   String cidRegistry,
                                   String cidOrdering,
                                   int    cidSupplement,
                                   int    pitch,
                                   int    weight,
                                   int    resolution,
                                   int    fontPointSize )
  {
    // widths are given in one thousand unit of size fontPointSize
    int doubleByteEm = fontPointSize;
    // Rescales only when all three inputs are nonzero, which keeps the division below from
    // dividing by zero. It also skips the case where pitch*resolution*fontPointSize equals
    // 1000*INTERNAL_PEL, since the formula would then just return fontPointSize.
    if (pitch != 0 && resolution != 0 && fontPointSize != 0 &&
		1000 * PDF.INTERNAL_PEL != pitch * resolution * fontPointSize )
      {
	  // fontPointSize cancels out, leaving 1000*INTERNAL_PEL/(pitch*resolution). Multiplying first
	  // means the integer division truncates only once, at the end; for example, pitch 10 and
	  // resolution 100 give INTERNAL_PEL.
	  doubleByteEm = doubleByteEm * PDF.INTERNAL_PEL * 1000 / (pitch*resolution*fontPointSize);
      }
      
    PDFCIDFont dictionary = new PDFCIDFont();
    dictionary.put("BaseFont", fontName);

    // CIDSystemInfo dictionary.
    PDFDictionary cidDictionary = new PDFDictionary();
    cidDictionary.put("Registry",   new PDFString(cidRegistry));
    cidDictionary.put("Ordering",   new PDFString(cidOrdering));
    // Registry and Ordering are written as strings and Supplement as a number, the types a PDF
    // CIDSystemInfo dictionary expects.
    cidDictionary.put("Supplement", new PDFNumeric(cidSupplement));
    dictionary.put("CIDSystemInfo", cidDictionary);

    // Default character width
    dictionary.put("DW", new PDFNumeric(2*doubleByteEm));

    // character width definition: ranges of CIDs with half width
    PDFArray widthArray = new PDFArray();

    // Each group of three appends a first CID, a last CID and one width, so every CID in that
    // range is drawn at doubleByteEm, half the DW default that all other CIDs take. fontName must
    // not be null, since equals is called on it.
    if (fontName.equals(PDFFont.FONT_KOZMINPRO))
    {
       widthArray.append(new PDFNumeric(1));
       widthArray.append(new PDFNumeric(632));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(8718));
       widthArray.append(new PDFNumeric(9275));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(9354));
       widthArray.append(new PDFNumeric(9354));
       widthArray.append(new PDFNumeric(doubleByteEm));
    } // end if font koz
    else if (fontName.equals(PDFFont.FONT_MSUNGSTD))
    {
       // The ranges need not be in ascending order; each triple stands on its own.
       widthArray.append(new PDFNumeric(13648));
       widthArray.append(new PDFNumeric(13742));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(1));
       widthArray.append(new PDFNumeric(98));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(17408));
       widthArray.append(new PDFNumeric(17601));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(17603));
       widthArray.append(new PDFNumeric(17605));
       widthArray.append(new PDFNumeric(doubleByteEm));
    } // end if Msung
    else if (fontName.equals(PDFFont.FONT_STSONGSTD))
    {
       widthArray.append(new PDFNumeric(814));
       widthArray.append(new PDFNumeric(907));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(7716));
       widthArray.append(new PDFNumeric(7716));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(22226));
       widthArray.append(new PDFNumeric(22352));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(22357));
       widthArray.append(new PDFNumeric(22357));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(1));
       widthArray.append(new PDFNumeric(95));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(7712));
       widthArray.append(new PDFNumeric(7715));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(22127));
       widthArray.append(new PDFNumeric(22225));
       widthArray.append(new PDFNumeric(doubleByteEm));
    } // end if Stsong
    else if (fontName.equals(PDFFont.FONT_HYSMYEONGJOSTD))
    {
       widthArray.append(new PDFNumeric(8094));
       widthArray.append(new PDFNumeric(8190));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(18255));
       widthArray.append(new PDFNumeric(18351));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(1));
       widthArray.append(new PDFNumeric(100));
       widthArray.append(new PDFNumeric(doubleByteEm));
       widthArray.append(new PDFNumeric(18155));
       widthArray.append(new PDFNumeric(18254));
       widthArray.append(new PDFNumeric(doubleByteEm));
    } // end if hysmyeongjostd
    // Any other font name leaves W empty, so every CID falls back to DW.
    dictionary.put("W", widthArray);

    return dictionary;
  } // end method getPDFCIDFont

  /**
   * Each of these three queries returns false for this class.
   */
  boolean needCIDFont()
  {
    return false;
  }

  boolean needFontFile()
  {
    return false;
  }

  boolean needFontDescriptor()
  {
    return false;
  }
}
