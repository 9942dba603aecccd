/*
 * Keeps what a printer driver needs from its session: the ECL session, its type as a string, an LU
 * type, and printer properties that start as an empty set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import java.util.Properties;

/**
 * Base of the printer drivers: the session printed for, its type and LU type, and the printer
 * properties in use.
 */
public class PrinterDriverBase
{
   protected ECLSession session;
   protected String sessionType;
   protected int sessionLUtype;
   protected Properties properties = new Properties();

   public PrinterDriverBase(ECLSession session)
   {
      this.session = session;
      // A null session leaves sessionType null; this constructor never sets sessionLUtype, so it
      // starts at 0.
      if (session != null)
         sessionType = String.valueOf(session.getSessionType());
   }
}
