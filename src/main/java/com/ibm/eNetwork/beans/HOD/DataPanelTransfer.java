/*
 * Builds the data panel of one file transfer dialog from four Data entries added in a fixed order:
 * two file-name fields, ordered by direction, then a transfer-mode choice and an options button.
 * Each file-name field keeps its text in the inherited properties under its property name. It
 * reads that text back in setProperties and remembers the value each setValue replaced. panelMode
 * and sendToHost are only stored here and handed back by the getters.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The fields of one file transfer: the PC file and the host file (the source first: the PC file
 * when sending to the host), the transfer mode (text or binary) and the button that opens the
 * options. panelMode is the kind of dialog (the file transfer bean's dialog modes).
 */
public class DataPanelTransfer extends DataPanel
{
   /** A file name entered in a text field with a browse button. */
   private static class DataFileName extends Data
   {
      private final FileInputTextField field;
      /**
       * The value displaced by the latest setValue; it starts empty, so getPreviousValue never
       * returns null before the first set.
       */
      private String previous = "";

      DataFileName(String label, String prop, Environment env)
      {
         super(label, prop, env);
         field = new FileInputTextField(env.getMessage("hod", "KEY_BROWSE"));
      }

      public Component getDataField() { return field; }
      public void setAccessDesc(String desc) { field.getTextField().setAccessDesc(desc); }
      /**
       * The old text is captured before the field is written, so previous always holds the value
       * just replaced; a null argument clears the field.
       */
      public void setValue(String v) { previous = getValue(); field.setText(v == null ? "" : v); }
      public String getValue() { return field.getText(); }
      public String getPreviousValue() { return previous; }
      public void setDataFieldEnabled(boolean b) { field.setEnabled(b); }

      public void addKeyListener(KeyListener l)
      {
         super.addKeyListener(l);
         field.getTextField().addKeyListener(l);
      }

      public void setProperties(Properties p)
      {
         // The field is set before the superclass call, so whatever that call does sees the new
         // value.
         setValue(p.getProperty(getPropertyName()));
         super.setProperties(p);
      }

      public Properties getProperties()
      {
         // The current text is written into the inherited properties before they are returned, so
         // the result matches what is on screen.
         properties.put(getPropertyName(), getValue());
         return super.getProperties();
      }
   }

   private final int panelMode;
   private final boolean sendToHost;

   public DataPanelTransfer(Environment env, int panelMode, boolean sendToHost)
   {
      super(env);
      this.panelMode = panelMode;
      this.sendToHost = sendToHost;
      DataFileName pc = new DataFileName("KEY_PC_FILE", "PCfileName", env);
      DataFileName host = new DataFileName("KEY_HOST_FILE", "hostFileName", env);
      // The source field comes first: with sendToHost true the PC field precedes the host field,
      // otherwise the host field leads.
      if (sendToHost) {
         addData(pc);
         addData(host);
      } else {
         addData(host);
         addData(pc);
      }
      // Each key and value of defaultModesMap is copied into a fresh Properties, and that table is
      // what the mode choice receives.
      Properties modes = new Properties();
      for (Enumeration e = FileTransfer.defaultModesMap().propertyNames(); e.hasMoreElements();) {
         String k = (String) e.nextElement();
         modes.put(k, FileTransfer.defaultModesMap().getProperty(k));
      }
      addData(new DataChoice("KEY_TRANSFER_TYPE", "mode", modes, false, false, env));
      addData(new DataButton(env.getMessage("hod", "KEY_OPTIONS"), "optionsButton", env));
   }

   public int getPanelMode()
   {
      return panelMode;
   }

   public boolean isSendToHost()
   {
      return sendToHost;
   }
}
