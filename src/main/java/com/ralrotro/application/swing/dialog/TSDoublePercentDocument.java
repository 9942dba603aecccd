package com.ralrotro.application.swing.dialog;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A <code>Document</code> that allows digits, a decimal point and a
 * trailing "%", limited to a maximum value.
 */
public class TSDoublePercentDocument extends PlainDocument
{
  /** the largest value allowed */
  double maxValue;

  boolean beforeDecimal = true;

  boolean beforePercent = true;

  int percentPos = -1;

  /**
   * Create a new <code>TSDoublePercentDocument</code>
   *
   * param maxValue the largest value allowed
   */
  public TSDoublePercentDocument (double maxValue)
  {
    super ();
    this.maxValue = maxValue;
  }

  /**
   * Inserts a string into the document at the given offset. This will only
   * insert digits, "." and "%" into the document.
   * 
   *
   * param offs the offset
   * param str the string to insert
   * param a the attributeSet to add
   * exception BadLocationException if the offset is not a position of a
   * character.
   */
  public void insertString (int offs, String str, AttributeSet a) throws BadLocationException
  {
    if (str == null)
      return;
    // The percent and decimal states follow the text already present.
    percentPos = getText (0, getLength ()).indexOf ('%');
    beforePercent = percentPos == -1;
    beforeDecimal = getText (0, getLength ()).indexOf ('.') == -1;

    char strChar[] = str.toCharArray ();
    char validChar[] = new char[strChar.length];
    int validCharIndex = 0;

    for (int i = 0; i < validChar.length; i++)
    {
      if (checkValid (strChar[i], offs))
      {
        validChar[validCharIndex++] = strChar[i];

        if (strChar[i] == '%')
        {
          // Records where the percent sign lands. Later digits are accepted only at or before this
          // position.
          percentPos = offs + i;

        }

        if (strChar[i] == '.')
        {
          // A point inserted ahead of the percent sign moves it one place right.
          percentPos = percentPos + 1;
        }
        else // strChar[i]!='.'
        {
        if (strChar[i] != '%')
        {

          // determin exact value of the string
          char temp[] = new char[validCharIndex];
          for (int j = 0; j < temp.length; j++)
          {
            temp[j] = validChar[j];
          }

          String text = getText (0, offs);
          String text2 = getText (offs, getLength () - offs);
          String composite = new StringBuffer ().append (text)
              .append (String.copyValueOf (temp)).append (text2)
              .toString ().trim ();

          // This assumes the percent sign, if any, is the last character. A percent sign in the
          // middle makes the parse throw a NumberFormatException.
          double currentValue;

          // doc:
          // this is assuming that the pattern is dd.dd% which means
          // no % inserted in the middle
          if (beforePercent)
            currentValue = Double.valueOf (composite).doubleValue ();
          else
          {
            currentValue = Double.valueOf (
              composite.substring (0, composite.length () - 1)).doubleValue ();
          }

          // Digits that would push the value above maxValue are dropped. With maxValue 100 and
          // text "10", typing "1" gives 101, so the digit is rejected.
          if (currentValue > this.maxValue)
          {
            validChar[validCharIndex - 1] = ' ';
            validCharIndex--;
          }
          else
          {
            if (!beforePercent)
            {
              // An accepted digit before the percent sign moves it one place right.
              percentPos = percentPos + 1;

            }
          }
        }
        }
        // end else strChar[i]!='.'

      } // if checkValid

    } // for

    super.insertString (offs, new String (validChar, 0, validCharIndex), a);
  }

  /**
   * Checks validity of char
   * 
   * param a char 
   */
  private boolean checkValid (char a, int pos)
  {
    boolean ret = false;

    if (getLength () == 0)
    {
      beforeDecimal = true;
    }
    if (Character.isDigit (a) && (beforePercent || pos <= percentPos))
    {
      ret = true;
    }
    else
    {
      if (beforeDecimal && a == '.')
      {
        beforeDecimal = false;
        ret = (beforePercent || pos <= percentPos) ? true : false;

      }
    }
    // Only one percent sign is accepted, and only at the end of the text. The flag is cleared even
    // when the character itself is rejected.
    if (a == '%')
    {
      ret = (beforePercent && pos == getLength ()) ? true : false;
      beforePercent = false;

    }

    return ret;
  }

}
