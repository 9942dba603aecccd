/*
 * Intercepts keys in NVT mode and sends them as raw bytes; outside NVT mode the 3270 handling
 * applies.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLSession;

/**
 * 3270 presentation space that can also run in NVT (line) mode: while the host has not
 * switched the connection to 3270 records, keys go straight to the host as ASCII.
 */
public class PSNVT3270 extends PS3270
{
   public PSNVT3270(ECLSession parentSession)
   {
      super(parentSession);
   }

   @Override
   protected boolean keyDown(int key, boolean isCharKey)
   {
      if (!NVTmode)
         return super.keyDown(key, isCharKey);

      byte[] temp = new byte[2];
      if (isCharKey)
      {
         temp[0] = (byte)(key & 0xff);
         aDS.send(temp, 1);
      }
      else if (key == 10)
      {
         // enter: CR followed by a NUL byte
         temp[0] = 13;
         // temp[1] is still 0 from array creation, which supplies the NUL.
         aDS.send(temp, 2);
      }
      else if (key == 8)
      {
         temp[0] = 8;
         aDS.send(temp, 1);
      }
      // Every NVT key counts as handled, including ones that send nothing.
      return true;
   }
}
