/*
 * Wraps a RestrictedHTextField as a Data entry. Typing is screened by a DocumentFilter, and
 * getValue normalises numeric input. The filter, getValue and focusLost all read the numeric,
 * upperCase, maxLength, min, max and defaultValue settings, so those setters shape both what can
 * be typed and what is reported. setProperties loads a value and records it as previousValue.
 * focusLost then rewrites the field to the normalised value and fires a property change only when
 * that value differs from previousValue, advancing previousValue as it does.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.Environment;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.Properties;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.AbstractDocument;

/**
 * A text entry field of a DataPanel. A numeric field takes digits only and keeps its value
 * between min and max (when set), falling back to the default value when left empty. The change
 * of value is told to the property listeners when the field loses the focus.
 */
public class DataText extends Data implements FocusListener
{
   private RestrictedHTextField text;
   private boolean numeric;
   private boolean upperCase;
   /**
    * -1 means no limit; the filter applies the limit only for values of zero or more.
    */
   private int maxLength = -1;
   private String defaultValue;
   private String min;
   private String max;
   private String previousValue = "";

   public DataText(String aLabel, String aPropertyName, Environment e)
   {
      this(aLabel, aPropertyName, false, true, e, null);
   }

   public DataText(String aLabel, String aPropertyName, Environment e, String aBundle)
   {
      this(aLabel, aPropertyName, false, true, e, aBundle);
   }

   public DataText(String aLabel, String aPropertyName, boolean aNumeric, Environment e)
   {
      this(aLabel, aPropertyName, aNumeric, true, e, null);
   }

   public DataText(String aLabel, String aPropertyName, boolean aNumeric, Environment e, String aBundle)
   {
      this(aLabel, aPropertyName, aNumeric, true, e, aBundle);
   }

   public DataText(String aLabel, String aPropertyName, boolean aNumeric, boolean aUseMsgs, Environment e)
   {
      this(aLabel, aPropertyName, aNumeric, aUseMsgs, e, null);
   }

   public DataText(String aLabel, String aPropertyName, boolean aNumeric, boolean aUseMsgs, Environment e, String aBundle)
   {
      super(aLabel, aPropertyName, aUseMsgs, e, aBundle);
      numeric = aNumeric;
      text = new RestrictedHTextField();
      // Numeric fields get 6 columns, text fields 20.
      text.setColumns(numeric ? 6 : 20);
      ((AbstractDocument) text.getDocument()).setDocumentFilter(new Filter());
      text.addFocusListener(this);
      String lbl = getLabelField().getText();
      text.setAccessName(lbl);
      text.setAccessDesc(lbl);
   }

   /** Only digits for a numeric field, upper case when asked, no more than the maximum length. */
   private class Filter extends DocumentFilter
   {
      public void insertString(FilterBypass fb, int offs, String s, AttributeSet a) throws BadLocationException
      {
         // Insertion is treated as a replace of zero characters, so both paths share one set of
         // rules.
         replace(fb, offs, 0, s, a);
      }

      public void replace(FilterBypass fb, int offs, int len, String s, AttributeSet a) throws BadLocationException
      {
         // A null replacement skips the screening and is passed on as it is.
         if (s == null) {
            fb.replace(offs, len, s, a);
            return;
         }
         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // In a numeric field a minus sign survives only as the first character inserted at
            // offset 0, and only when min is set and starts with "-". For example, with min "-10",
            // "-5" is kept; with min "0", typing "-5" leaves "5".
            if (numeric && !Character.isDigit(c) && !(c == '-' && offs == 0 && i == 0 && min != null && min.startsWith("-")))
               continue;
            sb.append(upperCase ? Character.toUpperCase(c) : c);
         }
         if (maxLength >= 0) {
            // Room is the limit minus what remains once the replaced span is removed. For example,
            // with maxLength 8, a 6-character document and 2 characters replaced, 4 stay, so a
            // 6-character paste is cut to 4.
            int room = maxLength - (fb.getDocument().getLength() - len);
            if (room < sb.length())
               sb.setLength(Math.max(room, 0));
         }
         fb.replace(offs, len, sb.toString(), a);
      }
   }

   public Component getDataField()
   {
      return text;
   }

   public void setAccessDesc(String desc)
   {
      text.setAccessDesc(desc);
   }

   public void setAccessName(String name)
   {
      text.setAccessName(name);
   }

   public void setMaxLength(int length)
   {
      maxLength = length;
   }

   public void returnUpperCase()
   {
      // After upper case is turned on, the current text is rewritten through setValue, so the
      // filter converts what is already there.
      upperCase = true;
      setValue(text.getText());
   }

   public void setDefaultValue(String value)
   {
      defaultValue = value;
   }

   public void setMin(String value)
   {
      min = value;
   }

   public void setMax(String value)
   {
      max = value;
   }

   public void setProperties(Properties p)
   {
      String v = p.getProperty(getPropertyName());
      // A missing property becomes the default value, or an empty string, inside setValue.
      setValue(v);
      // previousValue takes the normalised value, so a later focusLost does not report a change
      // for a value that was only loaded.
      previousValue = getValue();
      super.setProperties(p);
   }

   public Properties getProperties()
   {
      properties.put(getPropertyName(), getValue());
      return super.getProperties();
   }

   public void setValue(String aValue)
   {
      if (aValue == null)
         aValue = defaultValue != null ? defaultValue : "";
      text.setText(aValue);
   }

   /**
    * The value entered; for a numeric field an empty or out of range entry gives the default,
    * the minimum or the maximum instead.
    */
   public String getValue()
   {
      String v = text.getText();
      if (upperCase)
         v = v.toUpperCase();
      if (!numeric)
         return v;
      v = v.trim();
      // An empty entry or a lone minus sign holds no number, so the default is returned when one
      // is set, otherwise the trimmed text.
      if (v.length() == 0 || v.equals("-"))
         return defaultValue != null ? defaultValue : v;
      try {
         // Parsing as long lets entries beyond int range still be compared with min and max. For
         // example, with min "1" and max "99", the entry "150" gives "99" and "007" gives "7". A
         // min or max that is not a number also lands in the catch.
         long n = Long.parseLong(v);
         if (min != null && n < Long.parseLong(min.trim()))
            return min.trim();
         if (max != null && n > Long.parseLong(max.trim()))
            return max.trim();
         return Long.toString(n);
      } catch (NumberFormatException e) {
         return defaultValue != null ? defaultValue : v;
      }
   }

   /** The value as a number, 0 when the field holds none. */
   public int getIntegerValue()
   {
      try {
         // A value beyond int range fails to parse here as well and gives 0.
         return Integer.parseInt(getValue().trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public String getPreviousValue()
   {
      return previousValue;
   }

   public void setDataFieldEnabled(boolean aEnabled)
   {
      text.setEnabled(aEnabled);
   }

   public void addKeyListener(KeyListener l)
   {
      super.addKeyListener(l);
      text.addKeyListener(l);
   }

   public void removeKeyListener(KeyListener l)
   {
      super.removeKeyListener(l);
      text.removeKeyListener(l);
   }

   public void focusGained(FocusEvent e)
   {
   }

   /** Shows the value as it will be used and tells the listeners when it changed. */
   public void focusLost(FocusEvent e)
   {
      String v = getValue();
      // The normalised value is written back only when it differs, which avoids a needless
      // document change.
      if (!v.equals(text.getText()))
         text.setText(v);
      if (!v.equals(previousValue)) {
         // previousValue is advanced before firing, so listeners called during the event already
         // see the new value from getPreviousValue.
         String old = previousValue;
         previousValue = v;
         changes.firePropertyChange(getPropertyName(), old, v);
      }
   }
}
