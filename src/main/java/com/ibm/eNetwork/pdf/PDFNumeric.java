/*
 * Holds a number and writes it in PDF syntax, as an integer whenever the value is whole.
 */
package com.ibm.eNetwork.pdf;

/**
 * A PDF number, integer or real.
 */
class PDFNumeric extends PDFObject
{
  private double value;
  private boolean integer;

  PDFNumeric(int value)
  {
    this.value = value;
    this.integer = true;
  }

  PDFNumeric(double value)
  {
    this.value = value;
    this.integer = false;
  }

  /**
   * Truncates toward zero, so 2.7 gives 2.
   */
  int intValue()
  {
    return (int)value;
  }

  public String toString()
  {
    // Whole reals also print without a decimal point: 12.0 gives 12. Other values round to five
    // decimals and lose trailing zeros, so 1.234567 gives 1.23457 and 2.5 stays 2.5.
    if (integer || value == Math.rint(value))
      return String.valueOf((long)value);
    // PDF readers do not accept exponents; five decimals are plenty for page coordinates
    String s = new java.math.BigDecimal(value).setScale(5, java.math.RoundingMode.HALF_UP)
                 .stripTrailingZeros().toPlainString();
    return s;
  }
}
