/*
 * Most calls are forms of the presentation space's text reads, searches and writes with an added
 * rtl flag. The rest convert strings between logical and visual order, read and set BIDI options,
 * and report or set screen state.
 */
package com.ibm.eNetwork.ECL;

/**
 * What a presentation space of a bidirectional (Arabic, Hebrew) session offers beyond ECLPS:
 * logical/visual conversion, text type and orientation, Lam-Alef handling and the cursor in
 * right-to-left screens.
 */
public interface ECLPSBIDIServices
{
  public String ConvertLogicalToVisual(String str, boolean lines, boolean rtl);

  public String ConvertVisualToLogical(String str, boolean lines, boolean rtl);

  public String ExpandLamAlef(String text, int pos, boolean fromInit, boolean hsType1);

  /**
   * Text orientation and type are read as strings, and their setters, SetTextOrientation and
   * SetTextType, can throw ECLErr.
   */
  public String GetTextOrientation();

  public String GetTextType();

  public boolean IsNumericField(int pos);   // not in: PS3270BIDI.java

  /**
   * Takes a bidiAdjust flag besides the position and can throw ECLErr.
   */
  public void SetBIDICursorPos(int pos, boolean bidiAdjust) throws ECLErr;

  /**
   * Each SetString and SetText form takes rtl as its last argument, like the reads.
   */
  public void SetString(String str,boolean rtl) throws ECLErr;

  public void SetString(String str, int row, int offset, boolean rtl) throws ECLErr;

  public void SetTextOrientation(String Orientation) throws ECLErr;

  public void SetTextType(String Type) throws ECLErr;

  /**
   * The numeric and symmetric swap states have no setter in this interface.
   */
  public boolean getNumericSwap();

  public boolean getSymmetricSwap();

  public String handleArabicData(String sData);

  public boolean isRTLScreen();

  public void noticeRTLScreen(boolean rtlScreen);

  public void processFirstNumericField(int numericStartPos);

  public void setMacroBidiEnabled(boolean macroBidiEnabled);

  public void shapeMacro(boolean b);

  public void setNumericFromSC();

  public boolean isBoundary();

  public int GetString(char[] c, int offset, boolean rtl) throws ECLErr;

  public int GetString(char[] c, int row, int offset, int size, boolean rtl) throws ECLErr;

  public int GetString(char[] c, int row, int offset, int size, int neq, boolean rtl) throws ECLErr;

  public int GetScreen(char[] c, int offset, int size, boolean rtl) throws ECLErr;

  public int GetScreen(char[] c, int row, int offset, int size, int neq, boolean rtl) throws ECLErr;

  public int GetScreen(char[] c, int bufLen, int row, int col, int size, int neq, boolean rtl) throws ECLErr;

  public int SearchString(String str, int direction, boolean rtl) throws ECLErr;

  public int SearchString(String str, int offset, int direction, boolean rtl) throws ECLErr;

  public int SearchString(String str, int row, int offset, int direction, boolean rtl) throws ECLErr;

  public int SearchText(String str, int direction, boolean rtl) throws ECLErr;

  public int SearchText(String str, int offset, int direction, boolean rtl) throws ECLErr;

  public int SearchText(String str, int row, int offset, int direction, boolean rtl) throws ECLErr;

  public void SetText(String str, boolean rtl) throws ECLErr;

  public void SetText(String str, int offset, boolean rtl) throws ECLErr;

  public boolean isMacroBidiEnabled();

  /**
   * Numeral shape and Lam-Alef each have a string getter and setter; RTL Unicode has only a
   * setter.
   */
  public void SetNumeralShape(String status) throws ECLErr;

  public String GetNumeralShape();

  public void SetLamAlef(String status) throws ECLErr;

  public String GetLamAlef();

  public void SetRTLUnicode(String status) throws ECLErr;
}
