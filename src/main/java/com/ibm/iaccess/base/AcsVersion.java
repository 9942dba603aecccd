package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/**
 *  A dotted numeric version that compares element by element.
 *
 */
@Copyright(
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsVersion implements Comparable<AcsVersion>, AcsConstants {

  /**
   * Numeric elements of the version, in order
   */
  private final String[] m_versionElements;

  public AcsVersion(String version) {
    // Drops every character except digits and dots, so "v1.2-beta3" becomes "1.23"; an element
    // left empty by this later makes elementAtPosition throw NumberFormatException.
    String cleanedUpString = version.replaceAll("[^0-9\\.]", "");
    m_versionElements = cleanedUpString.split("\\.");
  }

  public int length() {
    return m_versionElements.length;
  }

  /**
   * Parses on every call; throws for an empty element and ArrayIndexOutOfBoundsException for an
   * index beyond length().
   */
  public Integer elementAtPosition(int index) {
    return Integer.valueOf(m_versionElements[index]);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < m_versionElements.length; i++) {
      sb.append(m_versionElements[i]);
      if (i != m_versionElements.length - 1) {
        sb.append(".");
      }
    }
    return sb.toString();
  }

  /**
   * Represents only the first two substrings separated by '.'.
   *
   * @return first two elements of the version separated by '.'
   */
  public String shortForm() {
    StringBuilder sb = new StringBuilder();
    // Requires at least two elements; a one-element version such as "8" throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 2; i++) {
      sb.append(m_versionElements[i]);
      if (i != 1) {
        sb.append(".");
      }
    }
    return sb.toString();
  }

  @Override
  public int compareTo(AcsVersion that) {
    int minLength = Math.min(this.length(), that.length());
    int compareValue = 0;

    // compare the elements while both versions have them
    for (int i = 0; i < minLength && 0 == compareValue; i++) {
      Integer thisElement = this.elementAtPosition(i);
      Integer thatElement = that.elementAtPosition(i);

      compareValue = thisElement.compareTo(thatElement);
    }

    // if we haven't found a difference and one is longer, consider
    // trailing 0's as equivalent
    if (0 == compareValue) {
      // if there aren't equal number of elements, keep comparing
      if (this.length() < that.length()) {
        for (int i = this.length(); i < that.length() && 0 == compareValue; i++) {
          Integer thisElement = 0;
          Integer thatElement = that.elementAtPosition(i);

          compareValue = thisElement.compareTo(thatElement);
        }
      } else if (this.length() > that.length()) {
        for (int i = that.length(); i < this.length() && 0 == compareValue; i++) {
          Integer thisElement = this.elementAtPosition(i);
          Integer thatElement = 0;

          compareValue = thisElement.compareTo(thatElement);
        }
      }
    }

    return compareValue;
  }

  @Override
  public boolean equals(Object obj) {
    return (this == obj)
        || ((obj instanceof AcsVersion) && (0 == this.compareTo((AcsVersion) obj)));
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashCode consistent with equals, because versions like "1.2" and
    // "1.2.0" compare equal despite different elements; the cost is that every instance shares one
    // hash bucket.
    return 41;
  }

}
