/*
 * Collects PDF objects in insertion order and renders them as a bracketed, space-separated PDF
 * array. The append overloads wrap Strings as PDFName objects and ints as PDFObjectReference
 * objects, so every stored entry is a PDFObject, and toString renders each one as the array is
 * written.
 */
package com.ibm.eNetwork.pdf;

import java.util.Vector;

// Implement PDF array.
class PDFArray extends PDFObject
{
  /**
   * Holds only PDFObject entries, because elementAt and toString cast every entry back to
   * PDFObject.
   */
  private Vector elements;

  PDFArray()
  {
    initElements();
  }

  PDFArray(int inObjectIndex)
  {
    super(inObjectIndex);
    // Each constructor must create the list before any append, since the field starts null.
    initElements();
  }

  PDFArray(int inObjectIndex, int inGenerationNumber)
  {
    super(inObjectIndex, inGenerationNumber);
    initElements();
  }

  PDFArray(PDFObject element)
  {
    this();
    append(element);
  }

  PDFArray(PDFObject[] elements)
  {
    this();
    append(elements);
  }

  private void initElements()
  {
    elements = new Vector();
  }

  void append(PDFObject element)
  {
    elements.addElement(element);
  }

  void append(PDFObject[] elements)
  {
    for (int i = 0; i < elements.length; i++)
    {
      append(elements[i]);
    }
  }

  /**
   * The string becomes a PDF name, not a string literal.
   */
  void append(String element)
  {
    elements.addElement(new PDFName(element));
  }

  void append(String[] elements)
  {
    for (int i = 0; i < elements.length; i++)
    {
      this.elements.addElement(new PDFName(elements[i]));
    }
  }

  /**
   * The int is taken as an object index and stored as a reference to it.
   */
  void append(int objectIndex)
  {
    elements.addElement(new PDFObjectReference(objectIndex));
  }

  void append( int[] objectIndexes )
  {
    for ( int i = 0; i < objectIndexes.length; ++i )
    {
      elements.addElement( new PDFObjectReference( objectIndexes[i] ) );
    }
  }

  int size()
  {
    return elements.size();
  }

  PDFObject elementAt(int index)
  {
    return (PDFObject)elements.elementAt(index);
  }

  /**
   * Elements with their own object index are written as references, not inline.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer("[");

    int numElements = elements.size();
    for (int i = 0; i < numElements; i++)
    {
      // An empty array writes just "[]".
      buffer.append((i == 0) ? "" : " ");
      PDFObject element = (PDFObject)elements.elementAt(i);
      int elementObjectIndex = element.getObjectIndex();
      // An object index of 0 marks an element that is written inline by its own toString.
      buffer.append((elementObjectIndex == 0)
                    ? element.toString()
                    : new PDFObjectReference(elementObjectIndex).toString());
    } // end for loop

    buffer.append("]");

    return buffer.toString();
  } // end toString
}
