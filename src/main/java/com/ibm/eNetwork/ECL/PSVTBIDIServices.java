/*
 * Declares the bidirectional services a VT presentation space supplies: text conversion and
 * reports of its display state as strings.
 */
package com.ibm.eNetwork.ECL;

/**
 * What a VT presentation space of a bidirectional session offers: logical/visual conversion,
 * the text type shown ("VISUAL_DISP" or "LOGICAL_DISP"), the cursor direction
 * ("CURSOR_LEFTTORIGHT" or "CURSOR_RIGHTTOLEFT") and conversion of 7-bit Hebrew.
 */
public interface PSVTBIDIServices
{
  public String ConvertLogicalToVisual(String str, boolean lines, boolean rtl);

  public String GetTextTypeDisp();

  public String GetCursorDirection();

  public String ConvertHebrew7bit(String str);
}
