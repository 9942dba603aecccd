/*
 * Refers to another indirect object by its number and generation.
 */
package com.ibm.eNetwork.pdf;

/**
 * A reference to an indirect object: "index generation R".
 */
class PDFObjectReference extends PDFObject
{
  private int referencedIndex;
  private int referencedGeneration;

  PDFObjectReference(int objectIndex)
  {
    this(objectIndex, 0);
  }

  /**
   * Stores the referenced numbers in its own fields. The object's own index stays 0, so a
   * reference is always written in place.
   */
  PDFObjectReference(int objectIndex, int generation)
  {
    this.referencedIndex = objectIndex;
    this.referencedGeneration = generation;
  }

  public String toString()
  {
    return referencedIndex + " " + referencedGeneration + " R";
  }
}
