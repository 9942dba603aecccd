package com.ibm.eNetwork.pdf;

class PDFCatalog extends PDFDictionary
{
  PDF     pdf;
  PDFPages pages;

  // Constructor.
  PDFCatalog(PDF inPDF)
  {
    pdf = inPDF;
    setType();
  } // end Constructor

  // Set type of object.
  private void setType()
  {
    put("Type", "Catalog");
  } // end method setType

  // Set root node of page tree.
  void setPages(int objectIndex)
  {
    put("Pages", objectIndex);
  } // end method setPages

  // Set root node of outline tree.
  void setOutlines(int objectIndex)
  {
    put("Outlines", objectIndex);
  } // end method setOutlines

  // Get pages object for catalog.
  PDFPages createPages()
  {
    if (pages != null)
    {
      return(pages);
    } // end if pages already set

    // Created once per catalog and reused on later calls.
    pages = new PDFPages(pdf);

    return pages;
  } // end method createPages
}
