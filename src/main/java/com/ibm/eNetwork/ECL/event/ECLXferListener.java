/*
 * Callbacks for file transfer progress events, for the stop of a transfer with its code, and for
 * transfer errors.
 */
package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLXfer;

/**
 * Listener for file transfer progress, end and errors.
 */
public interface ECLXferListener
{
  public void XferNotifyEvent(ECLXferEvent event);

  public void XferNotifyStop(ECLXfer xfer, int stopCode);

  public void XferNotifyError(ECLXfer xfer, ECLErr error);
}
