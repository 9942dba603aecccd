/*
 * Callbacks for presentation space changes, for the end of notification with a reason code, and
 * for errors.
 */
package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;

/**
 * Listener for presentation space events carrying the kind of change and the changed range.
 */
public interface ECLPSListener
{
  public void PSNotifyEvent(ECLPSEvent event);

  public void PSNotifyStop(ECLPS ps, int reason);

  public void PSNotifyError(ECLPS ps, ECLErr error);
}
