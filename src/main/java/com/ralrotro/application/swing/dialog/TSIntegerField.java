package com.ralrotro.application.swing.dialog;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class TSIntegerField.
 * <p>
 * Allows entry of integers up to a specified range, including both positive and
 * negative integers.
 * </p>
  */
public class TSIntegerField extends TSUnsignedIntegerField {

  /**
   * constructor
   *
   * @param columns the maximum number of columns to show
   */
  public TSIntegerField(int columns, int min, int max) {
    this(null, columns, min, max);
  }

  /**
   * constructor
   *
   * @param initValue the field's initial value
   * @param columns   the maximum number of columns to show
   */
  public TSIntegerField(String initValue, int columns, int min, int max) {
    super(initValue, columns, min, max);
    // The document is replaced after the superclass constructor, so the initial value is set
    // again once the range is known.
    setDocument(new RangeDocument(min, max));
    this.hasMin = true;
    this.minimum = min;
    this.maximum = max;
    if (initValue != null) setText(initValue);
  }

  /**
   * Sets the minimum accepted value of the input.
   *
   * @param min the smallest acceptable value for the field
   */
  public void setMinimum(int min) {
    this.minimum = min;
    // ensureValidValue runs before the document learns the new minimum, whereas setMaximum updates
    // the document first.
    ensureValidValue();
    ((RangeDocument) getDocument()).minimum = min;
    ((RangeDocument) getDocument()).updateSign();
  }

  /**
   * Sets the maximum accepted value of the input.
   *
   * @param max the largest acceptable value for the field
   */
  public void setMaximum(int max) {
    this.maximum = max;
    ((RangeDocument) getDocument()).maximum = max;
    ensureValidValue();
    ((RangeDocument) getDocument()).updateSign();
  }

  /**
   * Defines the document which contains enforces the field's requirements.
   */
  class RangeDocument extends PlainDocument {

    int maximum;

    int minimum;

    int sign;

    final int POSITIVE = 1;
    final int NEGATIVE = -1;
    final int ZERO = 0;

    /**
     * constructor specifying the range of values to be accepted
     *
     * @param min the smallest acceptable value
     * @param max the largest acceptable value
     */
    public RangeDocument(int min, int max) {
      super();
      minimum = min;
      maximum = max;
      updateSign();
    }

    /**
     * Updates the sign given the value of the document.
     */
    public void updateSign() {
      // The same sign rule as the double field: with min -3 and max 7 the sign is ZERO, so a
      // leading minus is optional.
      if (minimum >= 0)
        sign = POSITIVE;
      else if (maximum < 0)
        sign = NEGATIVE;
      else
        sign = ZERO;
    }

    /**
     * Inserts a string into the document at the given offset.
     *
     * @param offset  the offset
     * @param str     the string to insert
     * @param attrSet collection of attributes to add to the string
     * @exception javax.swing.text.BadLocationException if the offset given is not the position of a character
     */
    public void insertString(int offset, String str, AttributeSet attrSet) throws BadLocationException {
      if (str == null) {
        return;
      }

      char strChar[] = str.toCharArray();
      char validChar[] = new char[strChar.length];
      int validCharIndex = 0;

      // No range check is made while typing. Only the sign at offset 0 and the allowed characters
      // are enforced here.
      for (int i = 0; i < validChar.length; i++) {
        if (isValidChar(strChar[i], offset + validCharIndex)) {
          validChar[validCharIndex++] = strChar[i];
        }
      } // for
      super.insertString(offset, (new String(validChar, 0, validCharIndex)), attrSet);

    } // insertString

    /**
     * Determines whether character is valid for the field.
     * <p/>
     *
     * @param key    the character to check
     * @param offset the offset at which the character is inserted
     * @return whether the character may be inserted
     */
    private boolean isValidChar(char key, int offset) {
      boolean valid = false;
      if (offset == 0) {
        if (sign == POSITIVE && key == '-') {
          valid = false;
        } else if (sign == NEGATIVE && key != '-') {
          return false;
        } else if (key == '-') {
          valid = true;
        }
      }
      // A comma is accepted as a grouping character, and a minus that is not at offset 0 is always
      // rejected.
      if (Character.isDigit(key) || key == ',') {
        valid = true;
      }
      return valid;
    }
  }
}
