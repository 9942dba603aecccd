/*
 * Reads and sets the display mode and converts cursor columns; unlike the Hindi and Lao services,
 * the column comes first.
 */
package com.ibm.eNetwork.ECL;

/**
 * What a presentation space of a Thai session offers: the display mode and the cursor column
 * and level with combining characters.
 */
public interface ECLPSTHAIServices
{
  public int GetNormalCursorCol(int col, int row);

  public int GetThaiCursorCol(int col, int row);

  public byte GetThaiCursorLevel(int col, int row);

  public int GetThaiDisplayMode();

  public void SetThaiDisplayMode(int mode) throws ECLErr;
}
