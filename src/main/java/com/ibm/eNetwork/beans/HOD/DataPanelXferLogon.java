/*
 * Lays out a logon panel under a BorderLayout, with user and password fields in a two-by-two grid
 * and two status lines below. The getters and setters pass text straight to the Swing fields and
 * turn null into an empty string. For a secure panel, setupJSSE asks the runtime for its default
 * SSL context and writes any failure message into the first status line.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.net.ssl.SSLContext;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The logon asked for before a file transfer: user and password, with two status lines that
 * tell where the transfer connects (through which proxy). On a secure connection the TLS
 * support of the Java runtime is used.
 */
public class DataPanelXferLogon extends DataPanel
{
   private final boolean secure;
   private final JTextField user = new JTextField(16);
   private final JPasswordField password = new JPasswordField(16);
   private final HLabel status1 = new HLabel("");
   private final HLabel status2 = new HLabel("");

   public DataPanelXferLogon(Environment env, Boolean secure)
   {
      super(env);
      // A null Boolean counts as not secure.
      this.secure = secure != null && secure.booleanValue();
      setLayout(new BorderLayout(4, 4));
      com.ibm.eNetwork.HOD.common.gui.HPanel fields = new com.ibm.eNetwork.HOD.common.gui.HPanel();
      fields.setLayout(new GridLayout(2, 2, 4, 4));
      fields.add(new HLabel(env.getMessage("hod", "KEY_USERID")));
      fields.add(user);
      fields.add(new HLabel(env.getMessage("hod", "KEY_PASSWORD")));
      fields.add(password);
      add(fields, BorderLayout.CENTER);
      com.ibm.eNetwork.HOD.common.gui.HPanel st = new com.ibm.eNetwork.HOD.common.gui.HPanel();
      st.setLayout(new GridLayout(2, 1));
      st.add(status1);
      st.add(status2);
      add(st, BorderLayout.SOUTH);
   }

   /**
    * The listener goes on the panel and on both text fields, so keys typed inside either field
    * also reach it.
    */
   public void addKeyListener(java.awt.event.KeyListener l)
   {
      super.addKeyListener(l);
      user.addKeyListener(l);
      password.addKeyListener(l);
   }

   public String getUser() { return user.getText(); }
   public void setUser(String s) { user.setText(s == null ? "" : s); }
   /**
    * JPasswordField hands back a char array, which is turned into a String here.
    */
   public String getPassword() { return new String(password.getPassword()); }
   public void setPassword(String s) { password.setText(s == null ? "" : s); }
   public void setStatusLine1(String s) { status1.setText(s == null ? "" : s); }
   public void setStatusLine2(String s) { status2.setText(s == null ? "" : s); }

   public boolean isSecure()
   {
      return secure;
   }

   /** For a secure transfer, checks that the runtime's TLS support can be used; a failure is shown in the status. */
   public void setupJSSE()
   {
      if (!secure)
         return;
      try {
         // Only whether this call succeeds matters; the returned context is discarded. A failure's
         // message may be null, which setStatusLine1 shows as empty text.
         SSLContext.getDefault();
      } catch (Exception e) {
         setStatusLine1(e.getMessage());
      }
   }
}
