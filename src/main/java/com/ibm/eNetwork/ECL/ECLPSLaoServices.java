/*
 * Reports the display mode and converts cursor columns, taking row then column like the Hindi
 * services.
 */
package com.ibm.eNetwork.ECL;

/**
 * What a presentation space of a Lao session offers: the display mode and the cursor column
 * with combining characters.
 */
public interface ECLPSLaoServices
{
  public int getLaoDisplayMode();

  public int GetLaoCursorCol(int row, int column);

  public int GetNormalCursorCol(int row, int column);
}
