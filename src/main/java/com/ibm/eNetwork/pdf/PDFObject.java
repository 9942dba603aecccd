/*
 * Gives each PDF object an optional object and generation number and a way to write itself as an
 * indirect object; subclasses supply the body through toString.
 */
package com.ibm.eNetwork.pdf;

/**
 * Base of the PDF objects. An object with an object index (not 0) is an indirect object: it is
 * written once as "index generation obj ... endobj" and referred to elsewhere as
 * "index generation R"; an object without one is written in place. toString gives the
 * object's PDF syntax.
 */
abstract class PDFObject
{
  /**
   * Set only by the constructor that takes a PDF; it is null for objects built with the other
   * constructors.
   */
  protected PDF pdf;
  private int objectIndex;
  private int generationNumber;

  PDFObject()
  {
    this(0, 0);
  }

  PDFObject(PDF pdf)
  {
    this(0, 0);
    this.pdf = pdf;
  }

  PDFObject(int objectIndex)
  {
    this(objectIndex, 0);
  }

  PDFObject(int objectIndex, int generationNumber)
  {
    this.objectIndex = objectIndex;
    this.generationNumber = generationNumber;
  }

  int getObjectIndex()
  {
    return objectIndex;
  }

  void setObjectIndex(int objectIndex)
  {
    this.objectIndex = objectIndex;
  }

  int getGenerationNumber()
  {
    return generationNumber;
  }

  void setGenerationNumber(int generationNumber)
  {
    this.generationNumber = generationNumber;
  }

  /**
   * The object as an indirect object definition, in the bytes of the PDF file.
   */
  byte[] toIndirectObject()
  {
    // Lines end in CR LF, and the body sits between the obj line and the endobj line.
    return PDF.getBytes(objectIndex + " " + generationNumber + " obj" + "\r\n" +
                        toString() + "\r\n" + "endobj" + "\r\n");
  }

  public abstract String toString();
}
