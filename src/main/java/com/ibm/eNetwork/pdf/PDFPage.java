/*
 * Assembles one page. The constructor builds the page dictionary, with a resource dictionary whose
 * Font entry is this page's fonts dictionary and a media box sized from the document in points.
 * Text, user-defined characters and grid lines all go to the page's single PDFTextStream. Font,
 * spacing, underline and reverse state live in the PDF object and are read and set through it.
 * Text and grid output first make sure a font is current, defaulting to 12-point Courier.
 */
package com.ibm.eNetwork.pdf;

/**
 * One page of the document: the page dictionary (parent, media box, font resources, contents)
 * and the text stream the page's content is written to.
 */
class PDFPage extends PDFDictionary
{
  private PDFTextStream textStream;
  /**
   * Collects the fonts that setFont uses on this page, keyed by resource name.
   */
  private PDFDictionary fonts = new PDFDictionary();

  PDFPage(PDF pdf)
  {
    super(pdf);
    put("Type", "Page");
    textStream = new PDFTextStream(pdf);
    PDFDictionary resources = new PDFDictionary();
    resources.put("Font", fonts);
    PDFArray procSet = new PDFArray();
    procSet.append(new String[] { "PDF", "Text", "ImageB" });
    resources.put("ProcSet", procSet);
    put("Resources", resources);
    put("MediaBox", new PDFArray(new PDFObject[] { new PDFNumeric(0), new PDFNumeric(0),
        new PDFNumeric(PDF.twips2points(pdf.getPageWidth())),
        new PDFNumeric(PDF.twips2points(pdf.getPageHeight())) }));
  }

  /** the resource name of the font with this number */
  static String getFontResourceName(int id)
  {
    return "F" + id;
  }

  void setParent(int objectIndex)
  {
    put("Parent", objectIndex);
  }

  void setContents(int objectIndex)
  {
    put("Contents", objectIndex);
  }

  PDFTextStream getTextStream()
  {
    return textStream;
  }

  StringBuffer getTextData()
  {
    return textStream.getTextData();
  }

  /**
   * Makes the named font current and records it in the page's resources.
   */
  void setFont(String faceName, int weight, int height, int fontSizeTwips)
  {
    // height is not used, and the font is always requested from the document with style 0.
    PDFFont font = pdf.setFont(faceName, weight, 0, fontSizeTwips);
    fonts.put(font.getResourceName(), font);
    textStream.setFont(new PDFName(font.getResourceName()), fontSizeTwips);
  }

  private void ensureFont()
  {
    // Falls back to Courier at weight 400 and 12 points, given in twips, when nothing has set a
    // font yet.
    if (pdf.getCurrentFont() == null)
      setFont(PDFFont.FONT_COURIER, 400, 6, PDF.points2twips(12));
  }

  void appendTextData(String text, String encoding)
  {
    ensureFont();
    textStream.appendTextData(text, encoding);
  }

  void appendTextData(String text, String encoding, int[] widths)
  {
    ensureFont();
    textStream.appendTextData(text, encoding, widths);
  }

  boolean moveTo(int x, int y)
  {
    return textStream.moveTo(x, y);
  }

  /** false when the next line no longer fits on the page */
  boolean sendNewLine()
  {
    return textStream.sendNewLine();
  }

  int getLineSpacing()
  {
    return pdf.getLineSpacing();
  }

  void setLineSpacing(int spacing)
  {
    pdf.setLineSpacing(spacing);
  }

  boolean isUnderlined()
  {
    return pdf.isUnderlined();
  }

  void setUnderlined(boolean underlined)
  {
    pdf.setUnderlined(underlined);
  }

  boolean isReversed()
  {
    return pdf.isReversed();
  }

  void setReversed(boolean reversed)
  {
    pdf.setReversed(reversed);
  }

  /**
   * Draws a user-defined character at the current position: the bytes are a square 1-bit
   * bitmap (rows of whole bytes, most significant bit left), drawn one cell high.
   */
  void drawUDC(byte[] buffer, int offset, int length)
  {
    // The bitmap is taken as square: a length of 32 gives side round(sqrt(256)) = 16, with 2 bytes
    // per row and 16 rows.
    int side = (int)Math.round(Math.sqrt(length * 8.0));
    if (side <= 0)
      return;
    int bytesPerRow = (side + 7) / 8;
    int rows = length / bytesPerRow;
    // Each pixel is a square cell of the line spacing divided by the rows, at least 1; a spacing
    // of 240 with 16 rows gives a cell of 15.
    int cell = Math.max(1, pdf.getLineSpacing() / Math.max(rows, 1));
    int x0 = textStream.xPos;
    int y0 = textStream.yPos;
    // Sets black fill with "0 g"; each set bit adds an re rectangle, and the final f fills them
    // all at once.
    StringBuffer sb = new StringBuffer("0 g\r\n");
    for (int r = 0; r < rows; r++) {
      for (int c = 0; c < side; c++) {
        // Columns count from the most significant bit, so column 9 is mask 0x40 of the row's
        // second byte.
        int bit = buffer[offset + r * bytesPerRow + c / 8] & (0x80 >> (c % 8));
        if (bit != 0)
          sb.append(textStream.convX(x0 + c * cell)).append(' ')
            .append(textStream.convY(y0 + (r + 1) * cell)).append(' ')
            .append(cell).append(' ').append(cell).append(" re\r\n");
      }
    }
    sb.append("f\r\n");
    textStream.appendTextData(sb.toString());
  }

  /**
   * Draws grid lines: each entry of gridData is one byte of line flags for one character cell
   * (0x01 under, 0x02 over, 0x04 left, 0x08 right), count cells from (startX, startY), cells
   * as wide as a character of the current font and textHeight high, in the colour argb.
   */
  void sendGridData(byte[] gridData, int count, int startX, int startY, int argb, int textHeight)
  {
    ensureFont();
    PDFFont font = pdf.getCurrentFont();
    // A cell is one character wide: a 240-twip Courier font gives 240 * 600 / 1000 = 144.
    int cellWidth = Math.max(1, font.getFontSize() * font.getDefaultWidth() / 1000);
    // Alpha is ignored; each colour channel is scaled to the range 0 to 1 for the RG stroke
    // colour.
    float r = ((argb >> 16) & 0xff) / 255f, g = ((argb >> 8) & 0xff) / 255f, b = (argb & 0xff) / 255f;
    StringBuffer sb = new StringBuffer();
    sb.append(r).append(' ').append(g).append(' ').append(b).append(" RG\r\n");
    sb.append(textStream.genLineWidth());
    for (int i = 0; i < count && i < gridData.length; i++) {
      // The byte is sign-extended, but only the low four bits are tested, so the sign does not
      // change the result.
      int flags = gridData[i];
      int x = startX + i * cellWidth;
      int top = startY, bottom = startY + textHeight;
      if ((flags & 0x01) != 0) line(sb, x, bottom, x + cellWidth, bottom);
      if ((flags & 0x02) != 0) line(sb, x, top, x + cellWidth, top);
      if ((flags & 0x04) != 0) line(sb, x, top, x, bottom);
      if ((flags & 0x08) != 0) line(sb, x + cellWidth, top, x + cellWidth, bottom);
    }
    // The stroke colour is set back to black after the lines.
    sb.append("0 0 0 RG\r\n");
    textStream.appendTextData(sb.toString());
  }

  private void line(StringBuffer sb, int x1, int y1, int x2, int y2)
  {
    sb.append(textStream.genMoveTo(x1, y1)).append(textStream.genLineTo(x2, y2)).append(textStream.genDrawLine());
  }
}
