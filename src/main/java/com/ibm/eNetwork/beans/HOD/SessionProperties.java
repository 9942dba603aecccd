/*
 * Builds the merged property list of the printer terminal from two other lists, once, when the
 * class is loaded.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * Property names of the session beans, shared by the bean infos and the launchers.
 */
public class SessionProperties
{
   /** The printer terminal's properties: the session's and the printer session's. */
   public static final String[] HostPrintTerminalProperties = join(Session.SessionProperties, HostPrintSession.HostPrintSessionProperties);

   private SessionProperties()
   {
   }

   /**
    * Keeps every entry of a, then appends those of b not yet present; for a {"x","y"} and b
    * {"y","z"} it gives {"x","y","z"}. Duplicates already inside a stay.
    */
   private static String[] join(String[] a, String[] b)
   {
      java.util.Vector v = new java.util.Vector();
      for (int i = 0; i < a.length; i++)
         v.addElement(a[i]);
      for (int i = 0; i < b.length; i++)
         if (!v.contains(b[i]))
            v.addElement(b[i]);
      String[] r = new String[v.size()];
      v.copyInto(r);
      return r;
   }
}
