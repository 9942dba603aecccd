/*
 * Callbacks for a screen description: on a match with a presentation space, on a stop, and on an
 * error.
 */
package com.ibm.eNetwork.ECL;

/**
 * Listener for screen recognition: told when a registered screen description matches.
 */
public interface ECLRecoNotify
{
  public void NotifyEvent(ECLPS ps, ECLScreenDesc desc);

  /**
   * The stop callback gets only the description and no presentation space.
   */
  public void NotifyStop(ECLScreenDesc desc, int reason);

  public void NotifyError(ECLPS ps, ECLScreenDesc desc, ECLErr error);
}
