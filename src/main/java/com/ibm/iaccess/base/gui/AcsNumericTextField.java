/*
 * Restricts a Swing text field to unsigned whole numbers no larger than a bound fixed at
 * construction. The constructor installs a document filter that works out the full text each
 * insert or replace would leave. The edit goes through only when isAcceptable passes that text;
 * otherwise the document is left as it was and the toolkit beeps.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes only digits, up to a largest value.
 */
@Copyright()
public class AcsNumericTextField extends JTextField
{
  private static final long serialVersionUID = 1L;

  /**
   * The largest value accepted. With a negative bound, only the empty text passes.
   */
  private final long m_max;

  public AcsNumericTextField(long max)
  {
    m_max = max;
    ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter()
    {
      @Override
      public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
      {
        // An insert is a replace of zero characters, so both kinds of edit go through the same
        // check.
        replace(fb, offset, 0, text, attr);
      }

      @Override
      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
      {
        final String current = fb.getDocument().getText(0, fb.getDocument().getLength());
        // Builds the text as it would be after the edit: inserting "5" at offset 1 of "12" gives
        // "152". A null replacement counts as deleting the range.
        final String result = current.substring(0, offset) + (null == text ? "" : text) + current.substring(offset + length); //$NON-NLS-1$
        if (isAcceptable(result))
          super.replace(fb, offset, length, text, attrs);
        else
          getToolkit().beep();
      }
    });
  }

  private boolean isAcceptable(String text)
  {
    // Empty text passes so that the user can clear the field.
    if (text.isEmpty())
      return true;
    // A limit of 18 digits keeps parseLong in range, because every 18-digit number is below
    // Long.MAX_VALUE. Signs, spaces and longer entries are turned down. With a bound of 255, "256"
    // fails and "0255" passes.
    if (!text.matches("[0-9]{1,18}")) //$NON-NLS-1$
      return false;
    return Long.parseLong(text) <= m_max;
  }

  public long getMax()
  {
    return m_max;
  }
}
