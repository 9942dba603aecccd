/*
 * Keeps the profiles as arrays of strings in a Vector: entry 0 is the name and entry i+1 is the
 * value of FIELDS[i]. The combo box lists the names, and the text fields show one profile at a
 * time. Before another profile is shown or the property is written, the fields are copied back
 * into the profile shown. setProperties parses the property into this list, and getProperties
 * writes it back into the same Properties object.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Edits the application profiles of the print screen collection. A profile (one of the
 * AppProfiles property, tab separated) tells how to recognize the application (a keyword at a
 * row and column), the top and bottom strings, the areas to print of the first and of the
 * following screens, the keys that page forward and back, and the timing. A box marked on the
 * terminal's screen fills in the keyword's place and text.
 */
public class DataPanelZipPrintCustomize extends DataPanel implements ScreenListener, ActionListener
{
   /** The fields of a profile after its name, in their order in the property. */
   private static final String[] FIELDS = { "kwRow", "kwCol", "kwString", "tsRow", "tsCol", "tsString", "bsRow", "bsCol",
      "bsString", "prfsFromRow", "prfsFromCol", "prfsToRow", "prfsToCol", "prrsFromRow", "prrsFromCol", "prrsToRow",
      "prrsToCol", "forwardKey", "backwardKey", "restore", "include", "recoLimit", "timeout", "pauseTime",
      "nextScreensTimeout", "screenPause" };

   private final JComboBox names = new JComboBox();
   private final Vector profiles = new Vector();
   private final DataText[] fields = new DataText[FIELDS.length];
   private Object bean;
   private Terminal terminal;
   private Properties properties = new Properties();
   /**
    * Index of the profile whose values are in the fields, -1 when none; keep writes to it.
    */
   private int shown = -1;

   public DataPanelZipPrintCustomize(Environment env)
   {
      super(env);
      for (int i = 0; i < FIELDS.length; i++) {
         // Names ending in Row or Col and the timing names are numeric: "timeout" and
         // "nextScreensTimeout" match "imeout", "screenPause" matches "ause", and "pauseTime" is
         // named; "kwString", "forwardKey", "restore" and "include" stay text.
         boolean numeric = FIELDS[i].endsWith("Row") || FIELDS[i].endsWith("Col") || FIELDS[i].equals("recoLimit")
                           || FIELDS[i].endsWith("imeout") || FIELDS[i].endsWith("ause") || FIELDS[i].equals("pauseTime");
         fields[i] = new DataText("KEY_ZP_" + FIELDS[i].toUpperCase(), FIELDS[i], numeric, env);
         addData(fields[i]);
      }
      insertDataFirst(new NameData(env));
      names.addActionListener(this);
   }

   /** The choice of the profile, as the first row of the panel. */
   private class NameData extends Data
   {
      NameData(Environment env)
      {
         super("KEY_ZP_APP_NAME", "", env);
      }

      public java.awt.Component getDataField() { return names; }
      public void setAccessDesc(String desc) { names.getAccessibleContext().setAccessibleDescription(desc); }
      public void setValue(String v) { names.setSelectedItem(v); }
      public String getValue() { Object o = names.getSelectedItem(); return o == null ? "" : o.toString(); }
      public String getPreviousValue() { return getValue(); }
      public void setDataFieldEnabled(boolean b) { names.setEnabled(b); }
   }

   public void setObject(Object zipPrintBean)
   {
      bean = zipPrintBean;
   }

   public void setTerminalBean(Terminal t)
   {
      terminal = t;
   }

   /** Reads the profiles of the AppProfiles property. */
   public void setProperties(Properties p)
   {
      properties = p == null ? new Properties() : p;
      profiles.removeAllElements();
      String all = properties.getProperty(ZipPrint.ZP_APP_PROFILES, "");
      // The EX delimiter is used when it appears anywhere in the property; otherwise profiles are
      // split at the EX2 delimiter.
      String sep = all.indexOf(ZipPrint.ZIPPRINT_APP_PROFILE_EX_DELIMITER) >= 0 ? ZipPrint.ZIPPRINT_APP_PROFILE_EX_DELIMITER
                   : ZipPrint.ZIPPRINT_APP_PROFILE_EX2_DELIMITER;
      int selected = 0;
      for (StringTokenizer st = new StringTokenizer(all, sep); st.hasMoreTokens();) {
         String prof = st.nextToken();
         // A profile starting with the marker is the one to select; its first character is dropped
         // before splitting. When several carry the marker, the last one wins.
         if (prof.startsWith(ZipPrint.ZIPPRINT_APP_PROFILE_LAST_SELECTED)) {
            prof = prof.substring(1);
            selected = profiles.size();
         }
         profiles.addElement(split(prof));
      }
      // Reset before refreshing so keep does not copy the fields of a former profile into the new
      // list.
      shown = -1;
      refreshNames(selected);
   }

   private static String[] split(String prof)
   {
      String[] r = new String[FIELDS.length + 1];
      int i = 0;
      // Tokens beyond FIELDS.length + 1 are dropped and missing ones become "", so every array has
      // the same length. For "A" followed by two values, r starts {"A", v1, v2} and the rest is
      // "".
      for (StringTokenizer st = new StringTokenizer(prof, ZipPrint.ZIPPRINT_APP_PROFILE_IN_DELIMITER); st.hasMoreTokens() && i < r.length;)
         r[i++] = st.nextToken();
      for (; i < r.length; i++)
         r[i] = "";
      return r;
   }

   private void refreshNames(int select)
   {
      // The listener is off while the items are replaced, so show does not run for each item
      // added.
      names.removeActionListener(this);
      names.removeAllItems();
      for (int i = 0; i < profiles.size(); i++)
         names.addItem(((String[]) profiles.elementAt(i))[0]);
      names.addActionListener(this);
      // Now that the listener is back, this selection may also run show through actionPerformed;
      // the show call below then keeps and shows the same profile again, which changes nothing.
      if (select >= 0 && select < profiles.size())
         names.setSelectedIndex(select);
      show(names.getSelectedIndex());
   }

   /** Keeps the fields of the profile shown, then shows the profile at index. */
   private void show(int index)
   {
      keep();
      shown = index;
      for (int i = 0; i < fields.length; i++)
         fields[i].setValue(index < 0 ? "" : ((String[]) profiles.elementAt(index))[i + 1]);
   }

   private void keep()
   {
      if (shown < 0 || shown >= profiles.size())
         return;
      String[] p = (String[]) profiles.elementAt(shown);
      for (int i = 0; i < fields.length; i++)
         p[i + 1] = fields[i].getValue();
   }

   public void actionPerformed(ActionEvent e)
   {
      show(names.getSelectedIndex());
   }

   /** The profiles as the AppProfiles property, the one shown marked as the last selected. */
   public Properties getProperties()
   {
      keep();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < profiles.size(); i++) {
         if (i > 0)
            sb.append(ZipPrint.ZIPPRINT_APP_PROFILE_EX_DELIMITER);
         if (i == shown)
            sb.append(ZipPrint.ZIPPRINT_APP_PROFILE_LAST_SELECTED);
         String[] p = (String[]) profiles.elementAt(i);
         for (int k = 0; k < p.length; k++) {
            if (k > 0)
               sb.append(ZipPrint.ZIPPRINT_APP_PROFILE_IN_DELIMITER);
            // Empty values are written as a single space because StringTokenizer skips empty
            // tokens, which would shift the later values into earlier fields when read back.
            sb.append(p[k].length() == 0 ? " " : p[k]);
         }
      }
      // The Properties object given to setProperties is changed in place and returned.
      properties.put(ZipPrint.ZP_APP_PROFILES, sb.toString());
      return properties;
   }

   /** A new profile of the name, shown for editing; an empty or existing name is not added. */
   public void createNewAppProfile(String name)
   {
      if (name == null || name.trim().length() == 0)
         return;
      for (int i = 0; i < profiles.size(); i++)
         if (((String[]) profiles.elementAt(i))[0].equals(name))
            return;
      // The fields go back into the shown profile before shown is reset, so edits to it survive.
      keep();
      String[] p = split(name);
      profiles.addElement(p);
      shown = -1;
      refreshNames(profiles.size() - 1);
   }

   public void deleteCurrentAppProfile()
   {
      int i = names.getSelectedIndex();
      if (i < 0)
         return;
      profiles.removeElementAt(i);
      // Reset so the fields of the deleted profile are not copied into the profile that moves into
      // its place.
      shown = -1;
      // With three profiles and the last one deleted, index 1 is selected; deleting the only one
      // gives -1, and the fields are cleared.
      refreshNames(Math.min(i, profiles.size() - 1));
   }

   // *** marking on the terminal

   /** The marked box gives the keyword's row, column and text. */
   public void boxSelected(ScreenEvent e)
   {
      Insets r = e.getArea();
      if (r == null)
         return;
      fields[0].setValue(String.valueOf(r.top));
      fields[1].setValue(String.valueOf(r.left));
      // No text is read when the terminal, its session or the ECL session is missing.
      ECLPS ps = terminal == null || terminal.getSession() == null || terminal.getSession().getECLSession() == null ? null
                 : terminal.getSession().getECLSession().GetPS();
      if (ps != null) {
         // Both ends count: a box from column 5 to column 9 reads 5 characters.
         int len = r.right - r.left + 1;
         char[] buf = new char[len + 1];
         // Row and column were set above, before the read, so a failed read leaves them set and
         // the text field unchanged.
         try {
            ps.GetString(buf, 0, r.top, r.left, len);
            fields[2].setValue(new String(buf, 0, len).trim());
         } catch (ECLErr ex) {
            // the place is kept without the text
         }
      }
   }

   public void boxUnSelected(ScreenEvent e)
   {
   }

   public void URLSelected(ScreenEvent e)
   {
   }
}
