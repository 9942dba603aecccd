/*
 * Adds to the communication status whether the file transfer session runs over SSL and over SSH,
 * both fixed at construction. It also carries the cipher suite, which is set afterwards.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * Communication status of a file transfer session, telling also whether it runs over SSL or SSH.
 */
public class FTPCommEvent extends CommEvent
{
   private boolean ssl;
   private boolean ssh;
   private String cipherSuite = "";

   public FTPCommEvent(Object source, int commStatus, ECLErr err, boolean ssl, boolean ssh)
   {
      super(source, commStatus, err);
      this.ssl = ssl;
      this.ssh = ssh;
   }

   public boolean isSSL() { return ssl; }
   public boolean isSSH() { return ssh; }
   public String getCipherSuite() { return cipherSuite; }
   /**
    * Null is stored as empty text, so getCipherSuite never returns null.
    */
   public void setCipherSuite(String s) { cipherSuite = s == null ? "" : s; }
}
