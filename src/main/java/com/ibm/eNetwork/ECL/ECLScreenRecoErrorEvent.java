/*
 * Carries the ECLErr raised while a screen description was being evaluated, alongside the
 * description and presentation space that the parent event keeps.
 */
package com.ibm.eNetwork.ECL;

/**
 * Screen recognition failed for a screen description.
 */
public class ECLScreenRecoErrorEvent extends ECLScreenRecoEvent
{
  private ECLErr error;

  public ECLScreenRecoErrorEvent(ECLScreenDesc desc, ECLPS ps, ECLErr error)
  {
    super(desc, ps);
    this.error = error;
  }

  public ECLErr GetError()
  {
    return error;
  }
}
