/*
 * A screen recognition event whose event source is the screen description, with the presentation
 * space it was checked against kept beside it.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * A registered screen description matched the presentation space.
 */
public class ECLScreenRecoEvent extends ECLEvent
{
  private ECLPS ps;

  public ECLScreenRecoEvent(ECLScreenDesc desc, ECLPS ps)
  {
    super(desc);
    this.ps = ps;
  }

  public ECLScreenDesc GetScreenDesc()
  {
    // The cast always holds for events made by this constructor, because it passes desc as the
    // source.
    return (ECLScreenDesc)getSource();
  }

  public ECLPS GetPS()
  {
    return ps;
  }
}
