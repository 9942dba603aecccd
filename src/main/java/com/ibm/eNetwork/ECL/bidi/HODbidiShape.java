/*
 * Converts Arabic text held in char arrays between nominal letters and presentation forms, and
 * between Lam-Alef ligatures and Lam plus Alef pairs, without changing the array length. shape
 * hands the whole array to ICU4J's ArabicShaping and copies the result back in place.
 * ExpandLamAlef and CompressLamAlef work on a StringBuilder copy of the first length cells and
 * return a new array of the original size. Expanding trades one ligature for one blank cell, and
 * compressing turns one freed cell into one blank. The static tests and the ALEF_FORMS and
 * LAM_ALEF tables, which share one index, tie the two directions together.
 */
package com.ibm.eNetwork.ECL.bidi;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Arabic shaping between the base letters and their presentation forms (initial, middle, final,
 * isolated), and the Lam-Alef ligatures: one cell on the host screen, two letters in the text.
 * The text keeps its length: a Lam-Alef that is expanded uses a blank cell, a pair that is
 * compressed leaves one. Shaping itself is ICU4J's.
 */
public class HODbidiShape
{
  private static final char SPACE = ' ';
  // isolated and final forms of Lam and of the Alef variants (madda, hamza above, hamza below, plain)
  private static final char LAM_INITIAL = '\uFEDF';
  private static final char LAM_MEDIAL = '\uFEE0';
  /**
   * Entry i here belongs with entry i of LAM_ALEF; each pair of entries is the isolated and final
   * form of one Alef variant, so an even index is isolated and an odd index is final.
   */
  private static final char[] ALEF_FORMS = { '\uFE81', '\uFE82', '\uFE83', '\uFE84', '\uFE87', '\uFE88',
                                             '\uFE8D', '\uFE8E' };
  // the ligature for each Alef variant: isolated, final
  private static final char[] LAM_ALEF = { '\uFEF5', '\uFEF6', '\uFEF7', '\uFEF8', '\uFEF9', '\uFEFA',
                                           '\uFEFB', '\uFEFC' };

  public HODbidiShape()
  {
  }

  /**
   * Shapes (TEXT_SHAPED) or unshapes (TEXT_NOMINAL) the text in place as the out attribute asks.
   */
  public void shape(HODbidiAttribute in, HODbidiAttribute out, char[] text)
  {
    if (text == null || text.length == 0)
      return;
    long want = out.getAttribute(HODbidiAttribute.TEXT_SHAPE);
    // LENGTH_FIXED_SPACES_NEAR asks ICU for output as long as the input, which is why result can
    // be sized to text.length.
    int options = (want == HODbidiAttribute.TEXT_NOMINAL ? ArabicShaping.LETTERS_UNSHAPE : ArabicShaping.LETTERS_SHAPE)
                  | ArabicShaping.LENGTH_FIXED_SPACES_NEAR;
    // Visual text is stored in display order, so ICU is told to read it as visual left-to-right
    // text when it picks joining forms.
    if (out.getAttribute(HODbidiAttribute.TEXTTYPE) == HODbidiAttribute.TEXT_VISUAL)
      options |= ArabicShaping.TEXT_DIRECTION_VISUAL_LTR;
    try {
      // Shaping goes into a separate buffer, so text is left untouched when ICU throws.
      char[] result = new char[text.length];
      int n = new ArabicShaping(options).shape(text, 0, text.length, result, 0, result.length);
      // Only the n cells ICU reports are copied back, never more than text holds.
      System.arraycopy(result, 0, text, 0, Math.min(n, text.length));
    } catch (ArabicShapingException e) {
      // text that cannot be shaped stays as it is
    }
  }

  public static boolean isLamFE(char c)
  {
    return c >= '\uFEDD' && c <= '\uFEE0';
  }

  /**
   * Linear search of the eight Alef forms; the nominal Alef letters return false.
   */
  public static boolean isAlefFE(char c)
  {
    for (int i = 0; i < ALEF_FORMS.length; i++)
      if (ALEF_FORMS[i] == c)
        return true;
    return false;
  }

  /**
   * The eight ligatures of LAM_ALEF have contiguous code points, so a range test covers them all.
   */
  public static boolean isLamAlefFE(char c)
  {
    return c >= '\uFEF5' && c <= '\uFEFC';
  }

  /**
   * The Lam-Alef ligature for an Alef presentation form (0 when c is none).
   */
  public static int LamAlefFE(char alef)
  {
    for (int i = 0; i < ALEF_FORMS.length; i++)
      if (ALEF_FORMS[i] == alef)
        return LAM_ALEF[i];
    return 0;
  }

  /**
   * The letters of the Seen family (Seen, Sheen, Sad, Dad), which need a tail cell at the end of
   * a word on the host screen.
   */
  public static boolean SeenChar(char c)
  {
    // A contiguous presentation-form range, plus the four nominal letters tested one by one.
    return (c >= '\uFEB1' && c <= '\uFEC0') || c == '\u0633' || c == '\u0634' || c == '\u0635' || c == '\u0636';
  }

  /** the final form of the Alef variant of a Lam-Alef ligature */
  private static char alefFor(char lamAlef)
  {
    return ALEF_FORMS[((lamAlef - '\uFEF5') / 2) * 2 + 1];
  }

  /**
   * The shorter overloads take the whole array or a given length and draw the blank from the end
   * of the text.
   */
  public char[] ExpandLamAlef(char[] text)
  {
    return ExpandLamAlef(text, text.length, false, false);
  }

  public char[] ExpandLamAlef(char[] text, int length)
  {
    return ExpandLamAlef(text, length, false, false);
  }

  public char[] ExpandLamAlef(char[] text, int length, boolean spaceAtStart)
  {
    return ExpandLamAlef(text, length, spaceAtStart, false);
  }

  /**
   * Each Lam-Alef ligature in the first length cells becomes Lam and Alef; the extra cell is a
   * blank taken from the end of the text (from the start with spaceAtStart), or, when
   * nearestSpace is set, the blank nearest to the ligature. A ligature with no blank to use
   * stays as it is.
   */
  public char[] ExpandLamAlef(char[] text, int length, boolean spaceAtStart, boolean nearestSpace)
  {
    // A length past the array is clamped; the cells beyond len are copied through unchanged at the
    // end.
    int len = Math.min(length, text.length);
    StringBuilder b = new StringBuilder(new String(text, 0, len));
    for (int i = 0; i < b.length(); i++) {
      char c = b.charAt(i);
      if (!isLamAlefFE(c))
        continue;
      // The blank is looked up before anything changes, so a ligature with no usable blank is
      // skipped whole.
      int blank = findBlank(b, i, spaceAtStart, nearestSpace);
      if (blank < 0)
        continue;
      // Removing the blank first keeps the builder at len cells once the Alef is inserted; a blank
      // left of the ligature shifts it one cell left, so i follows it.
      b.deleteCharAt(blank);
      if (blank < i)
        i--;
      // an isolated ligature becomes initial Lam + final Alef, a final one medial Lam + final Alef
      b.setCharAt(i, (c & 1) == 1 ? LAM_INITIAL : LAM_MEDIAL);
      b.insert(i + 1, alefFor(c));
      // Steps over the inserted Alef so it is not examined again.
      i++;
    }
    // The result always has text.length cells; when nothing expanded, it holds the same characters
    // as text.
    char[] out = new char[text.length];
    b.getChars(0, b.length(), out, 0);
    System.arraycopy(text, len, out, len, text.length - len);
    return out;
  }

  /**
   * Returns the index of a space to give up, or -1. With nearest, the distance d grows from 1 and
   * the cell right of at is tested before the left one, so with spaces at at-1 and at+1 the right
   * one wins. Otherwise only the first cell (fromStart) or the last cell qualifies, and only if it
   * is a space and is not at itself.
   */
  private static int findBlank(StringBuilder b, int at, boolean fromStart, boolean nearest)
  {
    if (nearest) {
      for (int d = 1; d < b.length(); d++) {
        if (at + d < b.length() && b.charAt(at + d) == SPACE)
          return at + d;
        if (at - d >= 0 && b.charAt(at - d) == SPACE)
          return at - d;
      }
      return -1;
    }
    if (fromStart)
      return b.length() > 0 && b.charAt(0) == SPACE && at != 0 ? 0 : -1;
    return b.length() > 0 && b.charAt(b.length() - 1) == SPACE && at != b.length() - 1 ? b.length() - 1 : -1;
  }

  /**
   * The shorter overloads take the whole array or a given length and put the freed blanks at the
   * end.
   */
  public char[] CompressLamAlef(char[] text)
  {
    return CompressLamAlef(text, text.length, false);
  }

  public char[] CompressLamAlef(char[] text, int length)
  {
    return CompressLamAlef(text, length, false);
  }

  /**
   * Each Lam followed by an Alef in the first length cells becomes one Lam-Alef ligature; the
   * freed cell becomes a blank at the end of the text (at the start with spaceAtStart).
   */
  public char[] CompressLamAlef(char[] text, int length, boolean spaceAtStart)
  {
    // A length past the array is clamped; the cells beyond len are copied through unchanged at the
    // end.
    int len = Math.min(length, text.length);
    StringBuilder b = new StringBuilder(new String(text, 0, len));
    int freed = 0;
    // The bound is read again on each pass because deleting the Alef shortens b; after a merge,
    // i++ moves past the new ligature, so a Lam is never paired twice.
    for (int i = 0; i + 1 < b.length(); i++) {
      char lam = b.charAt(i);
      char alef = b.charAt(i + 1);
      boolean lamForm = isLamFE(lam) || lam == '\u0644';
      // A presentation-form Alef finds its ligature in the table, and the switch maps the four
      // nominal Alef letters to their isolated ligature.
      int lig = LamAlefFE(alef);
      if (lig == 0) {
        switch (alef) {
          case '\u0622': lig = '\uFEF5'; break;
          case '\u0623': lig = '\uFEF7'; break;
          case '\u0625': lig = '\uFEF9'; break;
          case '\u0627': lig = '\uFEFB'; break;
          default: break;
        }
      }
      if (lamForm && lig != 0) {
        if (isLamFE(lam))
          lig = '\uFEF5' + ((lig - '\uFEF5') / 2) * 2 + (lam == LAM_MEDIAL || lam == '\uFEDE' ? 1 : 0);
        b.setCharAt(i, (char)lig);
        b.deleteCharAt(i + 1);
        freed++;
      }
    }
    // One blank per merge brings b back to len cells before it is copied out.
    for (int k = 0; k < freed; k++) {
      if (spaceAtStart)
        b.insert(0, SPACE);
      else
        b.append(SPACE);
    }
    char[] out = new char[text.length];
    b.getChars(0, b.length(), out, 0);
    System.arraycopy(text, len, out, len, text.length - len);
    return out;
  }
}
