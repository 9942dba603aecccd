package com.ralrotro.application.swing.dialog;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class TSDoubleField.
 * <p>
 * Allows entry of numbers, including negative and decimal. The input field can
 * be configured to accept a specified range of sign and decimal precision.
 * </p>
 */
public class TSDoubleField extends TSUnsignedDoubleField
{

  /**
   * constructor
   *
   *
   * @param columns
   *                the maximum number of columns to show
   */
  public TSDoubleField(int columns)
  {
    this(null, columns);
  }

  /**
   * constructor specifying the field's initial value
   *
   *
   * @param value
   *                the field's initial value
   * @param columns
   *                the maximum number of columns to show
   */
  public TSDoubleField(String value, int columns)
  {
    super(value, columns);
    // The superclass range is replaced by an unbounded one, so any sign is accepted.
    minimum = Double.NEGATIVE_INFINITY;
    maximum = Double.POSITIVE_INFINITY;
    // The document stores its own copy of the range, which the setters below must keep in step
    // with the field.
    setDocument(new RangeDocument(minimum, maximum));
    if (value != null) setText(value);
  }

  /**
   * constructor specifying the range of values to be accepted
   *
   *
   * @param columns
   *                the maximum number of columns to show
   * @param minimum
   *                the smallest acceptable value for the field
   * @param maximum
   *                the largest acceptable value for the field
   */
  public TSDoubleField(int columns, double minimum, double maximum)
  {
    this(null, columns, minimum, maximum);
  }

  /**
   * constructor specifying the range of values to be accepted
   *
   *
   * @param value
   *                the field's initial value
   * @param columns
   *                the maximum number of columns to show
   * @param minimum
   *                the smallest acceptable value for the field
   * @param maximum
   *                the largest acceptable value for the field
   */
  public TSDoubleField(String value, int columns, double minimum, double maximum)
  {
    this(value, columns, minimum, maximum, Integer.MAX_VALUE);
  }

  /**
   * constructor specifying the range of values to be accepted
   *
   *
   * @param value
   *                the field's initial value
   * @param columns
   *                the maximum number of columns to show
   * @param minimum
   *                the smallest acceptable value for the field
   * @param maximum
   *                the largest acceptable value for the field
   * @param maxFractionDigits
   *                the maximum number of digits to the right of the decimal
   */
  public TSDoubleField(String value, int columns, double minimum, double maximum, int maxFractionDigits)
  {
    super(value, columns, minimum, maximum);
    // The document is installed before the range and precision are applied, because
    // setMaxAfterDecimal casts the current document to RangeDocument.
    setDocument(new RangeDocument(minimum, maximum));
    this.minimum = minimum;
    this.maximum = maximum;
    if (value != null) setText(value);
    setMaxAfterDecimal(maxFractionDigits);
  }

  /**
   * Sets the minimum value for the field.
   *
   *
   * @param min
   *                the smallest acceptable value for the field
   */
  public void setMinimum(double min)
  {
    minimum = min;
    ensureValidValue();
    ((RangeDocument) getDocument()).minimum = min;
    ((RangeDocument) getDocument()).updateSign();
  }

  /**
   * Sets the maximum value for the field.
   *
   *
   * @param max
   *                the largest acceptable value for the field
   */
  public void setMaximum(double max)
  {
    maximum = max;
    ((RangeDocument) getDocument()).maximum = max;
    ensureValidValue();
    ((RangeDocument) getDocument()).updateSign();
  }

  /**
   * Sets the maximum number of digits allowed to the right of the decimal.
   *
   *
   * @param fractionDigits
   *                the maximum number of digits to the right of the decimal
   */
  public void setMaxAfterDecimal(int fractionDigits)
  {
    // The cast fails if the superclass constructor calls this before a RangeDocument is installed,
    // and that failure is ignored.
    try
    {
      ((RangeDocument) getDocument()).maxAfterDecimal = fractionDigits;
      ensureValidValue();
    }
    catch (Exception ex)
    {
      // was not initialized
    }
  }

  /**
   * Defines the document which enforces the field's requirements.
   */
  class RangeDocument extends PlainDocument
  {

    double minimum;

    double maximum;

    boolean beforeDecimal;

    int sign;

    int maxAfterDecimal = Integer.MAX_VALUE;

    final int POSITIVE = 1;

    final int NEGATIVE = -1;

    final int ZERO = 0;

    /**
     * constructor specifying the range of values to be accepted
     *
     *
     * @param minimum
     *                the smallest acceptable value
     * @param maximum
     *                the largest acceptable value
     */
    public RangeDocument(double minimum, double maximum)
    {
      super();
      beforeDecimal = true;
      this.maximum = maximum;
      this.minimum = minimum;
      updateSign();
    }

    /**
     * Updates the sign given the value of the document.
     */
    public void updateSign()
    {
      // Sign decides what may be typed at offset 0: POSITIVE forbids a leading minus, NEGATIVE
      // requires one, ZERO allows either. For example, a range of -5 to 10 gives ZERO.
      if (minimum >= 0)
      {
        sign = POSITIVE;
      }
      else
      {
        if (maximum < 0)
        {
          sign = NEGATIVE;
        }
        else
        {
          sign = ZERO;
        }
      }

    }

    /**
     * Inserts a string into the document at the given offset.
     *
     *
     * @param offset
     *                the offset
     * @param str
     *                the string to insert
     * @param attrSet
     *                collection of attributes to add to the string
     * @exception BadLocationException
     *                    if the offset given is not the position of a character
     */
    public void insertString(int offset, String str, AttributeSet attrSet) throws BadLocationException
    {
      if (str == null)
      {
        return;
      }

      // When the text holds no point, a point is allowed again, for instance after the user
      // deletes it.
      if (getText(0, getLength()).indexOf('.') == -1)
      {
        beforeDecimal = true;
      }

      char strChar[] = str.toCharArray();
      char validChar[] = new char[strChar.length];
      int validCharIndex = 0;

      // Each character is checked at the offset where it lands, after the characters accepted so
      // far.
      for (int i = 0; i < validChar.length; i++)
      {
        if (isValidChar(strChar[i], offset + validCharIndex))
        {
          validChar[validCharIndex++] = strChar[i];

          // After each accepted digit the resulting text is rebuilt to count the fraction digits.
          // With maxAfterDecimal 2 and text "1.25", typing another digit at the end yields three
          // fraction digits, so that digit is dropped.
          if (strChar[i] != '.')
          {
            char temp[] = new char[validCharIndex];
            for (int j = 0; j < temp.length; j++)
            {
              temp[j] = validChar[j];
            }

            String text = getText(0, offset);
            String text2 = getText(offset, getLength() - offset);
            String composite = new StringBuffer().append(text).append(String.copyValueOf(temp)).append(text2).toString();
            int decimalPosition = composite.indexOf('.');

            if (decimalPosition != -1)
            {
              if (composite.substring(decimalPosition + 1).length() > maxAfterDecimal)
              {
                // The rejected character is removed by moving the index back, and the blank
                // written there is overwritten or cut off when the string is built.
                validChar[validCharIndex - 1] = ' ';
                validCharIndex--;
              }
            }
          }

        }
      } // for

      super.insertString(offset, (new String(validChar, 0, validCharIndex)), attrSet);

    } // insertString

    /**
     * Determines whether character is valid for the field.
     *
     *
     * @param key
     *                the character to check
     * @param offset
     *                the offset at which the character is inserted
     *
     * @return whether the character may be inserted
     */
    private boolean isValidChar(char key, int offset)
    {
      boolean valid = false;

      // In an empty document a point is always allowed.
      if (getLength() == 0)
      {
        beforeDecimal = true;
      }

      if (offset == 0)
      {
        // Only offset 0 is checked for a minus, and a minus elsewhere falls through and is
        // rejected because it is neither a digit nor a point.
        if ((sign == POSITIVE) && (key == '-'))
        {
          valid = false;
        }
        else if ((sign == NEGATIVE) && (key != '-'))
        {
          return false;
        }
        else if (key == '-')
        {
          valid = true;
        }
      }

      // A comma is accepted as a digit grouping character and is not counted as a decimal point.
      if (Character.isDigit(key) || (key == ','))
      {
        valid = true;
      }
      else if (beforeDecimal && (key == '.'))
      {
        // Accepting a point clears the flag, so only one point is allowed until the text loses its
        // point.
        beforeDecimal = false;
        valid = true;
      }
      return valid;
    }

  }
}
