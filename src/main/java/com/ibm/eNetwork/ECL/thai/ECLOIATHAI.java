package com.ibm.eNetwork.ECL.thai;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

/**
*
* The <code>ECLOIA</code> class is a representation of the host keyboard's
* Operator Input Area.
*
* @see         ECLOIA
* @see         ECLOIAEvent
* @see         com.ibm.eNetwork.ECL.ECLSession

*/


public
class ECLOIATHAI extends ECLOIA
{

   /**
    * Create an instance of the openenvironment Operator Information Area class
    * @param s   The ECLSession that this interface is tied to
    */

   public
   ECLOIATHAI(ECLSession s)
   {
      super(s);
   }


   /**
    * Sets the Thai keyboard mode.
    *
    * @param keyboardTHAIMode Describes the thai keyboard mode state,
    *   used in connection with mode parm. Mode 71 switches the Thai
    *   logical mode bit; any other mode is passed on to setMode.
    *
    * @param b If b is true, the keyboardTHAIMode is set to ON.
    *    If b is false, it is set to OFF.
    *
    */
      synchronized public
      void
      setTHAIMode(int keyboardTHAIMode, boolean b)
      {
        switch(keyboardTHAIMode)
        {
           case 71:
              setModeBit(0x01000000, b);
              break;
           default:
              super.setMode(keyboardTHAIMode, b);
              break;
        }
      }

   /**
    * Called only from the synchronized setTHAIMode, so the read-modify-write of state runs under
    * the instance lock.
    */
   private void
   setModeBit(int mask, boolean b)
   {
      boolean update=false;

      // Acts only on a real change: setting a mask already fully set, or clearing one not fully
      // set, changes nothing and sends no event.
      if( ((state & mask) != mask && b) || ((state & mask) == mask && !b) )
         update = true;

      if(update) {
         // Recorded before the change so listeners can compare old and new state.
         previousState = state;
         if(b)
            state|= mask;
         else
            state&= ~mask;

         dispatcher.dispatchEvent(new ECLOIAEvent(this, state, mask, null) );
      }
   }
}
