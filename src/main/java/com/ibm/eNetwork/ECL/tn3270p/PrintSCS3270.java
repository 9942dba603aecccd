/*
 * Reuses the whole 5250 SCS interpreter for 3270 printing. It overrides only the four hooks that
 * locate and update the SCS buffer and its length in the presentation space.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.ECL.tn5250p.PrintSCS5250;

/**
 * Host print session data stream processing for SCS commands of 3270 LU 1 printer sessions:
 * LU 1 print data is the same SNA character string (SCS) as 5250 print data, buffered by
 * {@link PSNVT3270P} instead of PSNVT5250P.
 */
public class PrintSCS3270 extends PrintSCS5250
{
  public PrintSCS3270(ECLPS Ps, Printer pd1, PDT pdt, STE ste)
  {
    super(Ps, pd1, pdt, ste);
  }

  /**
   * The three accessors below cast without checking, so they need a space that this test accepts.
   */
  @Override
  protected boolean isSCSPresentationSpace(ECLPS p) { return p instanceof PSNVT3270P; }
  @Override
  protected int getSCSLength(ECLPS p) { return ((PSNVT3270P)p).getSCSLength(); }
  @Override
  protected byte[] getSCSBuffer(ECLPS p) { return ((PSNVT3270P)p).getSCSBuffer(); }
  @Override
  protected void setSCSLength(ECLPS p, int length) { ((PSNVT3270P)p).setSCSLength(length); }
}
