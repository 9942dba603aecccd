package com.ibm.eNetwork.pdf;

/**
 * The root of the page tree: the pages of the document in order (Kids) and their count.
 */
class PDFPages extends PDFDictionary
{
  private PDFArray kids = new PDFArray();

  PDFPages(PDF pdf)
  {
    super(pdf);
    put("Type", "Pages");
  }

  /**
   * A new page at the end of the document.
   */
  PDFPage createPage()
  {
    PDFPage page = new PDFPage(pdf);
    kids.append(page);
    return page;
  }

  PDFArray getKids()
  {
    return kids;
  }

  public String toString()
  {
    put("Kids", kids);
    put("Count", new PDFNumeric(kids.size()));
    return super.toString();
  }
}
