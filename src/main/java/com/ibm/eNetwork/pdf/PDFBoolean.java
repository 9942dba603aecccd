/*
 * Wraps one boolean as a PDF object whose text form is Java's "true" or "false"; TRUE and FALSE
 * are shared instances that set their value through setValue.
 */
package com.ibm.eNetwork.pdf;

class PDFBoolean extends PDFObject
{
  static PDFBoolean TRUE = new PDFBoolean(true);
  static PDFBoolean FALSE = new PDFBoolean(false);

  private boolean value;

  PDFBoolean()
  {
  }

  PDFBoolean(int inObjectIndex)
  {
    super(inObjectIndex);
  }

  PDFBoolean(int inObjectIndex, int inGenerationNumber)
  {
    super(inObjectIndex, inGenerationNumber);
  }

  PDFBoolean(boolean value)
  {
    setValue(value);
  }

  public String toString()
  {
    return ""+value;
  }

  void setValue(boolean value)
  {
    this.value = value;
  }
}
