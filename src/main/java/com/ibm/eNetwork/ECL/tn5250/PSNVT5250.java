/*
 * Extends PS5250 so that, while the inherited NVTmode flag is set, key presses go straight to aDS
 * as raw bytes instead of through 5250 field handling. When the flag is clear, every key goes to
 * the parent's keyDown.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLSession;

public class PSNVT5250 extends PS5250
{

   public PSNVT5250(ECLSession parentSession)
   {
      super(parentSession);
   }

   @Override
   protected boolean keyDown(int key, boolean isCharKey)
   {
      boolean result = true;
      // Three bytes are allocated but at most two are sent, and unset bytes stay zero.
      byte[] temp = new byte[3];

      if (NVTmode)
      {
         if (isCharKey)
         {
            // The cast keeps only the low eight bits of the key code, so each character key sends
            // exactly one byte.
            temp[0] = (byte)key;
            temp[0] &= 0x00ff;
            aDS.send(temp, 1);
         }
         else
         {
            switch (key)
            {
            case 10: // enter
               {
                  //  send CR followed by a null byte
                  temp[0] = 10;
                  temp[0] = 13;
                  // Sends two bytes: the first holds 13 and the second is still zero from the
                  // array's creation.
                  aDS.send(temp, 2);
                  break;
               }
            case 8: // backspace
               {
                  //  send backspace
                  temp[0] = 8;
                  aDS.send(temp, 1);
                  break;
               }
            case 63662: // print keys
            case 63664:
               {
                  processHostPrintKeys(key);
                  break;
               }
            // Other non-character keys send nothing, and result stays true.
            default:
               {
                  break;
               }
            }

         }
      }
      else
         result = super.keyDown(key, isCharKey);

      return result;
   }

}
