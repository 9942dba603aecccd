package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * Extends ECLOIA with the Bidi-specific OIA modes.
 */
public class ECLOIABIDI extends ECLOIA
{
  /**
   * Only the numeric shape bit of state follows this value; it starts at 0, so setting shape mode
   * 0 first changes nothing and sends no event.
   */
  private int shapeMode;
  private boolean dispatchEvent = false;

  public ECLOIABIDI(ECLSession sess)
  {
    super(sess);

    dispatchEvent = false;
     // When the session's unicodeDataStreamEnabled property is "true" (the default if it is
     // unset), setStateBit dispatches an event on every call, even if the bit does not change.
     if (sess.getProperties().getProperty("unicodeDataStreamEnabled",
                                             new String("true"))
           .equalsIgnoreCase("true"))
    {
      dispatchEvent = true;
    }
  }

  /**
   * Sets or clears the OIA state bit of a Bidi mode; any other mode is
   * passed on to setMode.
   */
  public synchronized void setBIDIMode(int mode, boolean b)
  {
    switch (mode)
    {
      case 70:
        setStateBit(0x00800000, b);
        break;
      case 71:
        setStateBit(0x01000000, b);
        break;
      case 72:
        setStateBit(0x02000000, b);
        break;
      case 73:
        setStateBit(0x04000000, b);
        break;
      case 74:
        setStateBit(0x08000000, b);
        break;
      case 75:
        setStateBit(0x10000000, b);
        break;
      case 76:
        setStateBit(0x20000000, b);
        break;
      case 77:
        setStateBit(0x40000000, b);
        break;
      case 78:
        setStateBit(0x40000000, b);
        break;
      case 79:
        setStateBit(0x02000000, b);
        break;
      default:
        super.setMode(mode, b); // pick off the common modes
        break;
    }
  }

  /**
   * Sets the shape mode. Shape mode 0 sets the numeric shape bit of the
   * state, any other shape mode clears it.
   */
  public synchronized void setBIDIShapeMode(int newShapeMode)
  {
    // An event is dispatched only when the shape mode actually changes.
    if((newShapeMode != shapeMode)) {
      previousState = state;
      shapeMode = newShapeMode;
      if(shapeMode == 0)
      {
         state |= 0x20000000L;
      }else {
         state &= ~0x20000000L;
      }

      dispatcher.dispatchEvent(new ECLOIAEvent(this, state, 
              0x20000000L, new String(new char[]{(char)shapeMode})));
    }
  }

  /**
   * Sets or clears a state bit and dispatches an OIA event when the bit
   * changes, or always when the unicode data stream is enabled.
   * 
   * @param bit
   * @param set
   */
  private void setStateBit(int bit, boolean set)
  {
    boolean changed = false;
    // The bit counts as changed when it is off and is being set, or on and is being cleared.
    if(((state & bit) != bit && set)
            || (((state & bit) == bit) && !set)) {
      changed = true;
    }

    if(dispatchEvent) {
      changed = true;
    }
    if(changed) {
      // previousState is taken before state changes so that listeners can compare the old and new
      // states.
      previousState = state;

      if(set) {
        state |= bit;
      }else {
        state &= ~bit;
      }

      dispatcher.dispatchEvent(new ECLOIAEvent(this, state, bit, null));
    }
  }

}
