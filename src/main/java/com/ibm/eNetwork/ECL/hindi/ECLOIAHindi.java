package com.ibm.eNetwork.ECL.hindi;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * ECLOIA manages the Operator Information Area for ECLPS.
 * This object holds the unsolicited OIA Events,
 * such as the user changing the input inhibit indicator.
 *
 * This class is only supported for displays.
 *
 */
public class ECLOIAHindi extends ECLOIA
{
   /**
    * Constructor for ECLOIAHindi
    * @param session the session this OIA belongs to
    */
   public ECLOIAHindi(ECLSession session)
   {
      super(session);
   }

   /**
    * Set a Hindi Mode to on/off
    * 
    * @param mode
    *           The mode to set; 71 is the Hindi indicator, any other
    *           mode is handled by ECLOIA
    * @param on
    *           <li>true turns the mode on <li>false turns the mode off
    */
   public synchronized void setHindiMode(final int mode, final boolean on)
   {
      // Only mode 71 is handled here; every other mode falls through to the base class unchanged.
      switch (mode)
        {
            case 71:
               // Hindi uses its own bit, 0x1000000, in the shared OIA state word.
               setStateHindi(0x1000000, on);
               break;
            default:
               super.setMode(mode, on);
               break;

        }
   }

   /**
    * Set the state of a flag and notify listeners
    * 
    * @param flag
    *           the state flag to change
    * @param enabled
    *           the new state
    */
   private void setStateHindi(final int flag, final boolean enabled)
   {
      // An event is dispatched only when the bit actually flips, so repeating the same setting
      // notifies no one.
      boolean isChange = false;

      if (((state & flag) != flag) && enabled)
        {
          isChange = true;
        }
      if (((state & flag) == flag) && !enabled)
        {
          isChange = true;
        }

      if (isChange)
        {
          // The old state is saved before the bit changes, so listeners can compare the before and
          // after values.
          previousState = state;
          if (enabled)
            {
               state |= flag;
            }
          else
            {
               state &= ~flag;
            }
          // Dispatched while the caller still holds this object's lock, because setHindiMode is
          // synchronized.
          dispatcher.dispatchEvent(new ECLOIAEvent(this, state, flag, null));
        }

   }
}
