/*
 * Builds the font dictionary of one font and answers the questions asked when that font is written
 * out. createFont chooses Type0 with a Unicode CMap for the four CJK names and Type1 for the rest,
 * swapping in the bold face at weight 700 and above. Callers then ask needEncoding, needCIDFont,
 * needFontDescriptor and needFontFile. They hand object indices back through setEncoding,
 * setDescendantFont and setFontDescriptor. The static helpers map languages, pitches and bold
 * requests to font names and sizes.
 */
package com.ibm.eNetwork.pdf;

/**
 * A font resource of the document. The standard Type 1 fonts (Courier, Helvetica, Times) are
 * used with WinAnsiEncoding plus the differences of the document's code page; the CJK fonts are
 * Type 0 fonts over a CID font with a Unicode CMap. Metrics are in thousandths of the font size;
 * the size is kept in the document's units (twips).
 */
class PDFFont extends PDFDictionary
{
  static final String FONT_COURIER = "Courier";
  static final String FONT_COURIER_BOLD = "Courier-Bold";
  static final String FONT_HELVETICA = "Helvetica";
  static final String FONT_HELVETICA_BOLD = "Helvetica-Bold";
  static final String FONT_TIMES = "Times-Roman";
  static final String FONT_TIMES_BOLD = "Times-Bold";
  static final String FONT_KOZMINPRO = "KozMinPro-Regular-Acro";
  static final String FONT_MSUNGSTD = "MSungStd-Light-Acro";
  static final String FONT_STSONGSTD = "STSongStd-Light-Acro";
  static final String FONT_HYSMYEONGJOSTD = "HYSMyeongJoStd-Medium-Acro";
  static final String FONT_SHALOM = "Shalom";
  static final String FONT_CUMBERLAND = "Cumberland";

  private String resourceName;
  private String fontName;
  private String encoding;
  private int weight;
  private int style;
  private int fontSize;
  private PDFWidths widths;

  PDFFont()
  {
  }

  PDFFont(int objectIndex)
  {
    super(objectIndex);
  }

  PDFFont(int objectIndex, int generation)
  {
    super(objectIndex, generation);
  }

  static PDFFont createFont(String resourceName, String fontName, String encoding, int weight,
                            int style, int fontSize)
  {
    PDFFont f = new PDFFont();
    f.resourceName = resourceName;
    // The bold swap happens before isCJK and the metrics look at fontName, so Courier at weight
    // 700 is measured as Courier-Bold; names without a bold face keep their name.
    f.fontName = weight >= 700 ? getBoldFontName(fontName) : fontName;
    f.encoding = encoding;
    f.weight = weight;
    f.style = style;
    f.fontSize = fontSize;
    f.put("Type", "Font");
    f.put("Name", resourceName);
    if (f.isCJK()) {
      f.put("Subtype", "Type0");
      f.put("BaseFont", f.fontName);
      // CJK fonts always get a CMap name here, and their widths default to 500 for codes 0 to 255.
      f.put("Encoding", f.cmap());
      f.widths = new PDFWidths(0, 255, 500);
    } else {
      f.put("Subtype", "Type1");
      f.put("BaseFont", f.fontName);
      f.widths = new PDFWidths(0, 255, f.getDefaultWidth());
      // When needEncoding is true, the Encoding entry is left for setEncoding to fill with an
      // object index.
      if (!f.needEncoding())
        f.put("Encoding", "WinAnsiEncoding");
    }
    return f;
  }

  private boolean isCJK()
  {
    return FONT_KOZMINPRO.equals(fontName) || FONT_MSUNGSTD.equals(fontName)
        || FONT_STSONGSTD.equals(fontName) || FONT_HYSMYEONGJOSTD.equals(fontName);
  }

  private String cmap()
  {
    if (FONT_KOZMINPRO.equals(fontName)) return "UniJIS-UCS2-H";
    if (FONT_MSUNGSTD.equals(fontName)) return "UniCNS-UCS2-H";
    if (FONT_STSONGSTD.equals(fontName)) return "UniGB-UCS2-H";
    return "UniKS-UCS2-H";
  }

  /** the bold face of a standard font; other names are returned as they are */
  static String getBoldFontName(String name)
  {
    if (FONT_COURIER.equals(name)) return FONT_COURIER_BOLD;
    if (FONT_HELVETICA.equals(name)) return FONT_HELVETICA_BOLD;
    if (FONT_TIMES.equals(name)) return FONT_TIMES_BOLD;
    return name;
  }

  /**
   * The font size in points for a character pitch (characters per inch) and line density (lines
   * per inch): a Courier character is 0.6 em wide, a line is one em high.
   */
  static int calculatePoints(int charsPerInch, int linesPerInch)
  {
    // Pitch takes precedence over line density. 10 characters per inch gives 120 / 10 = 12 points
    // and 15 gives 8; 6 lines per inch gives 72 / 6 = 12. Results are at least 1, and when neither
    // value is positive the size is 12.
    if (charsPerInch > 0)
      return Math.max(1, 120 / charsPerInch);
    if (linesPerInch > 0)
      return Math.max(1, 72 / linesPerInch);
    return 12;
  }

  /** the font to print a language with when no font is configured */
  static String getDefaultFont(String language)
  {
    // The whole string is compared, so a value such as ja_JP falls through to Courier.
    if ("ja".equals(language)) return FONT_KOZMINPRO;
    if ("ko".equals(language)) return FONT_HYSMYEONGJOSTD;
    if ("zh".equals(language)) return FONT_STSONGSTD;
    return FONT_COURIER;
  }

  String getFontName()
  {
    return fontName;
  }

  String getResourceName()
  {
    return resourceName;
  }

  int getFontSize()
  {
    return fontSize;
  }

  int getDefaultWidth()
  {
    if (isCJK()) return 500;
    // Widths are in thousandths of the size: 600 for Courier and its bold face, 556 for Helvetica
    // names, and 500 for anything else.
    if (fontName.startsWith("Courier")) return 600;
    if (fontName.startsWith("Helvetica")) return 556;
    return 500;
  }

  PDFWidths getWidths()
  {
    return widths;
  }

  /** height of the font box, in thousandths of the size */
  int getFontBBoxHeight()
  {
    // Height and depth are used together: the font descriptor's Ascent is height minus depth, so
    // Courier gives 1055 - 250 = 805.
    return isCJK() ? 1000 : (fontName.startsWith("Courier") ? 1055 : 1100);
  }

  /** depth of the font box below the base line, in thousandths of the size */
  int getFontBBoxPosition()
  {
    return isCJK() ? 120 : (fontName.startsWith("Courier") ? 250 : 220);
  }

  /** distance of the underline below the base line, in thousandths of the size */
  int getUnderlinePosition()
  {
    return 100;
  }

  boolean needCIDFont()
  {
    return isCJK();
  }

  PDFCIDFont getCIDFont()
  {
    // The ordering follows the CMap chosen in cmap(); Korea1 uses supplement 2 and the other
    // orderings use 4.
    String ordering = FONT_KOZMINPRO.equals(fontName) ? "Japan1"
                    : FONT_MSUNGSTD.equals(fontName) ? "CNS1"
                    : FONT_STSONGSTD.equals(fontName) ? "GB1" : "Korea1";
    int supplement = "Korea1".equals(ordering) ? 2 : 4;
    return PDFCIDFont.getPDFCIDFont(fontName, "Adobe", ordering, supplement, 0, weight, 0, fontSize);
  }

  /**
   * A non-standard font is embedded when its font program is there to embed (resource
   * /fonts/NAME.pfb beside the classes).
   */
  boolean needFontFile()
  {
    // CJK and standard faces are never embedded. Other fonts are embedded only when their resource
    // exists; otherwise no font file or descriptor is requested.
    return !isCJK() && !isStandard() && PDFFontFileStream.exists(fontName);
  }

  boolean needFontDescriptor()
  {
    // A descriptor is requested exactly when a font file is embedded.
    return needFontFile();
  }

  private boolean isStandard()
  {
    return fontName.startsWith("Courier") || fontName.startsWith("Helvetica") || fontName.startsWith("Times");
  }

  PDFFontFileStream getFontFileStream(PDF pdf)
  {
    // Pitch and slant are always passed as 0.
    return pdf.getFontFileStream(fontName, style, weight, 0, 0);
  }

  /** Type 1 fonts use an encoding object when the document's code page differs from WinAnsi */
  boolean needEncoding()
  {
    // Cp1252 is the WinAnsi code page itself, and a null encoding is treated the same way, so both
    // keep the plain WinAnsiEncoding name.
    return !isCJK() && encoding != null && !"Cp1252".equals(encoding);
  }

  void setEncoding(int objectIndex)
  {
    put("Encoding", objectIndex);
  }

  void setFontDescriptor(int objectIndex)
  {
    put("FontDescriptor", objectIndex);
  }

  void setDescendantFont(int objectIndex)
  {
    // DescendantFonts must be an array even when it holds one font, so the index is wrapped in
    // one.
    PDFArray a = new PDFArray();
    a.append(objectIndex);
    put("DescendantFonts", a);
  }

  int getWeight()
  {
    return weight;
  }

  int getStyle()
  {
    return style;
  }
}
