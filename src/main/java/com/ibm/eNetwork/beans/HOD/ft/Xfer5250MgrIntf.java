/*
 * Declares a session manager contract: separator access and a login step that returns an opaque
 * session object.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;

public interface Xfer5250MgrIntf 
{
   public   char   getSeparatorChar();
   public   String getSeparator();
   public Object initLogin(Object session, String id, String password, String host, String pgroup, int allowSessionSharing) throws ECLErr;

}
