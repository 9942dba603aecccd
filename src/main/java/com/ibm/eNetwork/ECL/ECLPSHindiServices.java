/*
 * Converts cursor columns between the form with combining characters and the normal one, taking
 * row then column.
 */
package com.ibm.eNetwork.ECL;

/**
 * What a presentation space of a Hindi session offers: the cursor column and level with
 * combining characters.
 */
public interface ECLPSHindiServices
{
  public int GetHindiCursorCol(int row, int column);

  public byte GetHindiCursorLevel(int row, int column);

  public int GetNormalCursorCol(int row, int column);
}
