/*
 * Builds the page content stream as text in a buffer. Construction writes a transformation that
 * scales coordinates by 0.05 and offsets them by the margins, so later operators use top-down twip
 * positions that convY flips. Callers set xPos and yPos with moveTo and sendNewLine, then append
 * text. genText turns a string into BT/Td/Tj/ET operators, adding a filled rectangle for reversed
 * text and a stroked line for underlined text. Only toString hands the buffer to setValue, so
 * compression and Length are computed at output time. Debug mode turns compression off and adds
 * comment lines for each string.
 */
package com.ibm.eNetwork.pdf;

import java.util.Locale;

class PDFTextStream extends PDFStream
{
  /**
   * The current text position in unflipped page units, with y growing downward.
   */
  int xPos, yPos;

  PDF pdf;

  /**
   * q_index1 is the position of the last "q" found in textData; q_index2 is the one where a
   * rectangle was last inserted. An equal pair means no new "q" has appeared since.
   */
  int q_index1 = 0;
  int q_index2 = 0;
  StringBuffer textData;

  PDFTextStream(PDF pdf)
  {
    super();
    this.pdf = pdf;

    textData = new StringBuffer(4096);
    init();
  }


  private void init()
  {
    appendPageMatrix();
    moveTo(0, 0);

    // Set here, after super() cleared it, so that toString's setValue sees it.
    deflate = pdf.isDebugMode() ? false : true;
  }

  void appendTextData(String string, String encoding, int[] widths)
  {
    // The widths argument is not used; text is placed at the current xPos and yPos.
    textData.append(genText(string, encoding, xPos, yPos));
  }

  void appendTextData(String string, String encoding)
  {
    textData.append(genText(string, encoding, xPos, yPos));
  }

  void appendTextData(String textData)
  {
    this.textData.append(textData);
  }

  void addCommentLine(String comment)
  {
    textData.append("% " + comment + "\r\n");
  }

  StringBuffer getTextData()
  {
    return textData;
  }

  public String toString()
  {
    // setValue runs on every call, so the Length and compression always match the current buffer.
    setValue(textData.toString());
	return super.toString();
  }

  String genText(String string, String encoding, int x, int y)
  {
    // Example: with y 0 and a line spacing of 240, the baseline is 240, so the first line sits one
    // line below the top.
    int calcY = y + pdf.getLineSpacing();
    int textLen = string.length();

    PDFString pdfString = new PDFString(string, encoding);

    // comment the text
    if (deflate == false) {
      StringBuffer comment = new StringBuffer();
      comment.append("genText: x=").append(x).append(" y=").append(calcY).append(" len=").append(textLen).append(" encoding=").append(encoding);
      addCommentLine(comment.toString());

      comment = new StringBuffer();
      comment.append("s=");
      for (int i = 0; i < textLen; i++) {
        if (i != 0) {
          comment.append(",");
        }

        // Each char is written as four hex digits; for example, 'A' becomes 0041.
        String hex = "000" + Integer.toHexString(string.charAt(i) & 0xffff);
        comment.append(hex.substring(hex.length() - 4));
      }
      addCommentLine(comment.toString());
    }

    // Display string with proper encoding
    String text = "";

    /*
       When the locale is TAIWAN and the text is a hex string, it is split
       into UDC and non-UDC substrings that are sent to the PDF separately.
    */

    if (pdf.currentLocale.equals(Locale.TAIWAN) && isHexString(pdfString.toString())) {
        String hexstr = pdfString.toString();
        text = buildHexText(hexstr, x, calcY);
    }
    else {
        // Example: x 100, convY 15600 and the string <0041> give "BT", then "100 15600 Td <0041>
        // Tj", then "ET".
        text = "BT\r\n" +
        convX(x) + " " + convY(calcY) + " Td " +
        pdfString +
        " Tj\r\n" +
        "ET\r\n";
    }


    if (pdf.isReversed()) {
      PDFFont font = pdf.getCurrentFont();
      // get font size
      int size = pdf.getFontSize();
      // get the string width
      int width = size * pdfString.getWidth(font) / 1000;
      // adjust a hight of the rectangle
      int height = size * font.getFontBBoxHeight() / 1000;

      // adjust a y value for rectangle
      int yy = calcY - size * font.getFontBBoxPosition() / 1000;

      q_index1 = textData.toString().lastIndexOf("q");
      // With no new "q" in the buffer, the rectangle goes in front of this text. It fills in the
      // current color, switches to white with 1 g, and switches back to black with 0 g after the
      // text.
      if ( q_index1 == -1 || q_index1 == q_index2) {
        text = "" + convX(x) + " " + convY(yy) + " " + width + " " + height + " re\r\n" +
            "f\r\n" +
            "1 g\r\n" +
            text +
            "0 g\r\n";
      }
      else {
        // insert a square into a stream
        String rect = "" + convX(x) + " " + convY(yy) + " " + width + " " + height + " re\r\n" +
            "f\r\n" +
            "1 g\r\n";
        // Otherwise the rectangle is placed in front of the last "q" already in textData, and only
        // the reset to black is added to the returned text.
        textData.insert(q_index1, rect);
        // get the next "q" position
        q_index1 = textData.toString().lastIndexOf("q");
        // The rectangle contains no "q", so this finds the same "q", now moved right; q_index2
        // remembers it so that the next call does not insert again there.
        q_index2 = q_index1;
        text += " 0 g\r\n";
      }
    }

    if (pdf.isUnderlined()) {
      PDFFont font = pdf.getCurrentFont();
      int size = pdf.getFontSize();

      // get the string width
      int width = size * pdfString.getWidth(font) / 1000;

      // adjust a y value for underline
      int yy = calcY - size * font.getUnderlinePosition() / 1000;

      // Draws the underline as a 5-unit stroked segment at the font's underline offset below the
      // baseline, as wide as the string.
      text += genLineWidth();
      text += genMoveTo(x, yy);
      text += genLineTo(x + width, yy);
      text += genDrawLine();
    }

    return text;
  }

  void setFont(PDFName fontName, int fontSize)
  {
    textData.append("BT\r\n" +
                    fontName + " " + fontSize + " Tf\r\n" +
                    "ET\r\n");
  }

  int convX(int x)
  {
    return x;
  }

  int convY(int y)
  {
    // Flips y; for example, a printable height of 15840 and a y of 240 give 15600.
    return pdf.getPrintableHeight() - y;
  }

  boolean moveTo(int x, int y)
  {
    xPos = x;
    yPos = y;
    return true;
  }

  boolean sendNewLine()
  {
    yPos += pdf.getLineSpacing();
    // Returns false once the new line would start below the printable height; yPos is still
    // advanced.
    return yPos <= pdf.getPrintableHeight();
  }

  String genLineWidth()
  {
    return "5 w\r\n";
  }

  String genMoveTo(int x, int y)
  {
    return "" + convX(x) + " " + convY(y) + " m\r\n";
  }

  String genLineTo(int x, int y)
  {
    return "" + convX(x) + " " + convY(y) + " l\r\n";
  }

  String genDrawLine()
  {
    return "S\r\n";
  }

  private void appendPageMatrix()
  {
    // A scale of 0.05 makes one unit equal 1/20 point, and the margins are translated into points.
    textData.append("0.05 0 0 0.05 " +
                    PDF.twips2points(pdf.getLeftMargins()) + " " +
                    PDF.twips2points(pdf.getBottomMargins()) + " cm\r\n");
  }

  private boolean isHexString(String str)
  {
      if (str != null && !str.equals("")) {
          int length = str.length();
          if ('<' == str.charAt(0) && '>' == str.charAt(length-1)) {
              // It requires delimiters and a whole number of 4-digit codes; for example,
              // <00410042> passes, while <> and <004> fail.
              if (length > 2 && ((length-2) % 4 == 0))
                  return true;
              else
                  return false;
          }
          else {
              return false;
          }
      }
      else {
          return false;
      }
  }

  /*
      It is used to build a hex text.
      Notice :Only build BIG-5 + UDC case.
  */
  private String buildHexText(String hexstr, int x, int y)
  {
      // firstly, it remove "<" and ">" from the string
      String str = hexstr.substring(1, hexstr.length()-1);
      // get the length of string
      int str_len = str.length();

      StringBuffer str_buf = new StringBuffer();
      StringBuffer half_str = null;
      StringBuffer udc_str = new StringBuffer();
      StringBuffer normal_str = new StringBuffer();

      // to indicate if its current state is in normal or udc state
      // 0 => normal state
      // 1 => non-UDC state
      // 2 => UDC state
      int state = 0;

      str_buf.append("BT\r\n").append(convX(x) + " " + convY(y) + " Td ");

      // Walks the hex digits four at a time and groups consecutive UDC or non-UDC codes into runs;
      // each run is flushed when the kind changes.
      for (int i = 0; i < str_len; i += 4) {
          half_str = null;
          half_str = new StringBuffer(str.substring(i, i+4));

          // Example: 0041e000 flushes <0041> with 0 Tr when e000 arrives. The final block then
          // writes <e000> with 3 Tr, which is invisible rendering.
          if (PDFUDC.isTaiwanUDC(half_str.toString())) {
              // Is UDC
              // push non-UDC into string
              if (1 == state) {
                  str_buf.append("0 Tr\r\n");
                  str_buf.append("<" + normal_str.toString() + "> Tj\r\n");
                  normal_str = new StringBuffer();
                  state = 0;
              }
              udc_str.append(half_str.toString());
              state = 2;
          }
          else {
              // it is not UDC
              // push UDC into string
              if (2 == state) {
                  str_buf.append("3 Tr\r\n");
                  str_buf.append("<" + udc_str.toString() + "> Tj\r\n");
                  udc_str = new StringBuffer();
                  state = 0;
              }           
              normal_str.append(half_str.toString());   
              state = 1;
          }

          // release the object (for Java Heap)
          half_str = null;
      }

      // Flushes the last open run, which the loop never writes itself.
      if (1 == state) {
          str_buf.append("0 Tr\r\n");
          str_buf.append("<" + normal_str.toString() + "> Tj\r\n");
      }
      else if (2 == state) {
          str_buf.append("3 Tr\r\n");
          str_buf.append("<" + udc_str.toString() + "> Tj\r\n");
      }

      str_buf.append("ET\r\n");

      // release the object (for Java Heap)
      state = 0;
      udc_str = null;
      normal_str = null;

      return str_buf.toString();
  }
}
