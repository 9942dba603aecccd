/*
 * Builds the FontDescriptor dictionary of an embedded font from the metrics of its PDFFont;
 * setFontFile then points it at the font program object.
 */
package com.ibm.eNetwork.pdf;

/**
 * The font descriptor of an embedded font: name, flags, box and metrics, and the font file.
 */
class PDFFontDescriptor extends PDFDictionary
{
  PDFFontDescriptor(PDFFont font)
  {
    put("Type", "FontDescriptor");
    put("FontName", font.getFontName());
    // 32 = non-symbolic; 1 = fixed pitch for the Courier-like fonts
    put("Flags", new PDFNumeric(font.getDefaultWidth() == 600 ? 33 : 32));
    int depth = font.getFontBBoxPosition();
    int height = font.getFontBBoxHeight();
    // The box spans from -depth to height - depth. Courier's 1055 and 250 give [0 -250 1000 805],
    // and Ascent and Descent repeat those bounds.
    put("FontBBox", new PDFArray(new PDFObject[] { new PDFNumeric(0), new PDFNumeric(-depth),
        new PDFNumeric(1000), new PDFNumeric(height - depth) }));
    put("ItalicAngle", new PDFNumeric(0));
    put("Ascent", new PDFNumeric(height - depth));
    put("Descent", new PDFNumeric(-depth));
    put("CapHeight", new PDFNumeric(700));
    // Weights of 700 and above get the thicker stem.
    put("StemV", new PDFNumeric(font.getWeight() >= 700 ? 120 : 80));
  }

  void setFontFile(int objectIndex)
  {
    put("FontFile", objectIndex);
  }
}
