/*
 * A per-code width table covering codes first to last, all starting at the default width. setWidth
 * ignores codes outside the range, and getWidth returns the default for them. toString lists the
 * widths in brackets. When last is less than first, a message is printed and the array is left
 * null.
 */
package com.ibm.eNetwork.pdf;

class PDFWidths extends PDFArray
{
  private int first, last, defaultWidth;
  private int[] widths;

  PDFWidths(int first, int last, int defaultWidth)
  {
    initialize(first, last, defaultWidth);
  }
  
  private void initialize(int first, int last, int defaultWidth)
  {
    this.first = first;
    this.last = last;
    this.defaultWidth = defaultWidth;

    // Example: first 32, last 126 gives 95 entries, and code 65 reads widths[33].
    int size = last - first + 1;
    if (size > 0) {
      widths = new int[size];
      for (int i = 0; i < size; i++) {
        widths[i] = defaultWidth;
      }
    } else {
      System.out.println("PDFWidth: invalid index was specified.");
    }
  }

  void setWidth(int index, int width)
  {
    if (index >= first && index <= last) {
      widths[index - first] = width;
    }
  }

  int getWidth(int index)
  {
    return (index >= first && index <= last) ? widths[index - first] : defaultWidth;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    for (int i = 0, j = widths.length; i < j; i++) {
      sb.append((i == 0) ? "[" : " ").append(Integer.toString(widths[i]));
    }

    sb.append("]");

    return sb.toString();
  }
}
