/*
 * Converts a char array between two bidi layouts in place and keeps the position mapping of the
 * conversion. order picks one of three paths from the text types and orientations: implicit to
 * visual with ICU Bidi, visual to implicit with ICU inverse reordering, or a plain reversal when
 * only the visual storage direction changes. It then rebuilds both position maps and applies the
 * numeral form. The maps are instance state, so VisualFromLogical and LogicalFromVisual answer for
 * the latest order call, and calls from several threads would mix their maps.
 */
package com.ibm.eNetwork.ECL.bidi;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

/**
 * Reorders bidirectional (Arabic, Hebrew) text between the layouts described by two
 * HODbidiAttribute values: visual or implicit (logical) text, left-to-right or right-to-left
 * orientation, symmetric swapping and the form of the numerals. The text keeps its length and
 * is changed in place. The bidirectional algorithm is ICU4J's.
 */
public class HODbidiOrder
{
  /** left-to-right mark */
  public static final char LRM = '\u200E';
  /** right-to-left mark */
  public static final char RLM = '\u200F';

  /**
   * Indexed by 0-based logical position and holding the visual position; empty before the first
   * order call.
   */
  private int[] logicalToVisual = new int[0];
  private int[] visualToLogical = new int[0];

  public HODbidiOrder()
  {
  }

  /**
   * The visual position of a logical position in the text of the last {@link #order} call
   * (0-based); positions outside that text are returned unchanged.
   */
  public int VisualFromLogical(int logical)
  {
    // Example: after a plain reversal of 5 characters, VisualFromLogical(1) is 3, and 7, being out
    // of range, comes back as 7.
    return logical >= 0 && logical < logicalToVisual.length ? logicalToVisual[logical] : logical;
  }

  /** The logical position of a visual position in the text of the last {@link #order} call. */
  public int LogicalFromVisual(int visual)
  {
    return visual >= 0 && visual < visualToLogical.length ? visualToLogical[visual] : visual;
  }

  /**
   * Converts text from the layout in to the layout out.
   */
  public void order(HODbidiAttribute in, HODbidiAttribute out, char[] text)
  {
    // Null or empty text leaves the maps of the previous call in place.
    if (text == null || text.length == 0)
      return;
    boolean inImplicit = in.getAttribute(HODbidiAttribute.TEXTTYPE) == HODbidiAttribute.TEXT_IMPLICIT;
    boolean outImplicit = out.getAttribute(HODbidiAttribute.TEXTTYPE) == HODbidiAttribute.TEXT_IMPLICIT;
    boolean inRTL = isRTL(in, text);
    // Contextual orientations look at the text as it is now, in the input layout, for both in and
    // out.
    boolean outRTL = isRTL(out, text);
    // Only the output attribute decides mirroring of characters such as brackets, and only on the
    // two ICU paths; a plain reversal mirrors nothing.
    boolean swap = out.getAttribute(HODbidiAttribute.SYM_SWAP) == HODbidiAttribute.SWAPPING;

    String s = new String(text);
    int len = text.length;
    // inToOut[i] is where the character at input position i ends up. It stays the identity unless
    // a path below changes it, as for implicit to implicit.
    int[] inToOut = new int[len];
    for (int i = 0; i < len; i++)
      inToOut[i] = i;
    if (inImplicit && !outImplicit) {
      // logical -> visual, stored in the out orientation
      Bidi bidi = new Bidi(s, inRTL ? Bidi.RTL : Bidi.LTR);
      s = bidi.writeReordered(swap ? Bidi.DO_MIRRORING : 0);
      // getVisualIndex gives each logical index its position in the left-to-right visual string.
      for (int i = 0; i < len; i++)
        inToOut[i] = bidi.getVisualIndex(i);
      // RTL storage holds visual text right to left, so both the string and the map are reversed.
      // Example: with len 4, visual index 0 becomes 3.
      if (outRTL) {
        s = reverse(s);
        for (int i = 0; i < len; i++)
          inToOut[i] = len - 1 - inToOut[i];
      }
    } else if (!inImplicit && outImplicit) {
      // visual -> logical
      if (inRTL)
        s = reverse(s);
      // Input stored right to left has already been reversed to left-to-right visual order, the
      // order the inverse reordering expects.
      Bidi bidi = new Bidi();
      // Inverse mode treats s as visual text and yields the logical order that would display as s.
      bidi.setReorderingMode(Bidi.REORDER_INVERSE_LIKE_DIRECT);
      bidi.setPara(s, outRTL ? Bidi.RTL : Bidi.LTR, null);
      s = bidi.writeReordered(swap ? Bidi.DO_MIRRORING : 0);
      for (int i = 0; i < len; i++) {
        // i indexes the left-to-right visual string s, and getVisualIndex gives its place in the
        // logical result. src undoes the earlier reversal to name the original input position.
        // Example: with len 5 and inRTL, i = 0 is input position 4.
        int src = inRTL ? len - 1 - i : i;
        inToOut[src] = bidi.getVisualIndex(i);
      }
    } else if (!inImplicit && inRTL != outRTL) {
      // visual, other direction of storage
      s = reverse(s);
      for (int i = 0; i < len; i++)
        inToOut[i] = len - 1 - i;
    }
    // keep the position map of this call (a valid permutation only when the length is kept)
    logicalToVisual = new int[len];
    visualToLogical = new int[len];
    // For implicit input, input positions are logical, so inToOut is logicalToVisual and the other
    // map is its inverse. For visual input, inToOut is visualToLogical. An out-of-range target
    // falls back to the identity.
    for (int i = 0; i < len; i++) {
      int o = inToOut[i];
      if (o < 0 || o >= len)
        o = i;
      if (inImplicit) {
        logicalToVisual[i] = o;
        visualToLogical[o] = i;
      } else {
        visualToLogical[i] = o;
        logicalToVisual[o] = i;
      }
    }
    // Numerals are converted after the maps are built, because they change characters, not
    // positions.
    s = numerals(s, out.getAttribute(HODbidiAttribute.NUMERALS));
    // Only the first text.length characters are copied back, so the array keeps its length; a
    // shorter s leaves the tail of text unchanged.
    int n = Math.min(text.length, s.length());
    s.getChars(0, n, text, 0);
  }

  private static boolean isRTL(HODbidiAttribute a, char[] text)
  {
    long o = a.getAttribute(HODbidiAttribute.TEXT_ORIENTATION);
    if (o == HODbidiAttribute.ORIENTATION_RTL)
      return true;
    if (o == HODbidiAttribute.ORIENTATION_LTR)
      return false;
    // contextual: the first strong character decides, else the stated default
    for (int i = 0; i < text.length; i++) {
      byte d = Character.getDirectionality(text[i]);
      if (d == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
        return false;
      if (d == Character.DIRECTIONALITY_RIGHT_TO_LEFT || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
        return true;
    }
    // With no strong character, CONTEXT_RTL means right to left and anything else left to right.
    // Example: "123 !" with a contextual RTL default is RTL.
    return o == HODbidiAttribute.ORIENTATION_CONTEXT_RTL;
  }

  private static String reverse(String s)
  {
    return new StringBuilder(s).reverse().toString();
  }

  private static String numerals(String s, long form)
  {
    // NOMINAL maps Arabic-Indic digits U+0660 to U+0669 to ASCII; for example U+0663 becomes '3'.
    if (form == HODbidiAttribute.NUMERALS_NOMINAL) {
      StringBuilder b = new StringBuilder(s);
      for (int i = 0; i < b.length(); i++) {
        char c = b.charAt(i);
        if (c >= '\u0660' && c <= '\u0669')
          b.setCharAt(i, (char)(c - '\u0660' + '0'));
      }
      return b.toString();
    }
    // NATIONAL maps ASCII digits to Arabic-Indic; for example '7' becomes U+0667. Any other form
    // leaves digits as they are.
    if (form == HODbidiAttribute.NUMERALS_NATIONAL) {
      StringBuilder b = new StringBuilder(s);
      for (int i = 0; i < b.length(); i++) {
        char c = b.charAt(i);
        if (c >= '0' && c <= '9')
          b.setCharAt(i, (char)(c - '0' + '\u0660'));
      }
      return b.toString();
    }
    return s;
  }

  /**
   * Turns Arabic presentation forms (U+FE70-U+FEFF) back into the base letters of the Arabic
   * block, in place; a Lam-Alef ligature becomes Lam and Alef when a blank beside it can make
   * room.
   */
  public void ConvertFEto06(char[] text)
  {
    if (text == null || text.length == 0)
      return;
    try {
      // LENGTH_FIXED_SPACES_NEAR keeps the length by taking the room for a split Lam-Alef from an
      // adjacent blank.
      ArabicShaping unshape = new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE | ArabicShaping.LENGTH_FIXED_SPACES_NEAR);
      char[] out = new char[text.length];
      // n is the length of the result; the copy never exceeds text.length.
      int n = unshape.shape(text, 0, text.length, out, 0, out.length);
      System.arraycopy(out, 0, text, 0, Math.min(n, text.length));
    } catch (ArabicShapingException e) {
      // text that cannot be unshaped is left as it is
    }
  }

  /**
   * The text without directional marks (LRM, RLM, embedding and override controls).
   */
  public static String deleteMarkers(String text)
  {
    // An empty string gives an empty string.
    StringBuilder b = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (!isMarker(c))
        b.append(c);
    }
    return b.toString();
  }

  public static String deleteMarkers(char[] text)
  {
    return deleteMarkers(new String(text));
  }

  private static boolean isMarker(char c)
  {
    // The marks removed are LRM, RLM, the U+202A to U+202E embeddings and overrides, and the
    // U+2066 to U+2069 isolates.
    return c == LRM || c == RLM || (c >= '\u202A' && c <= '\u202E') || (c >= '\u2066' && c <= '\u2069');
  }

  /**
   * The characters text[start] to text[start + length - 1] with a left-to-right mark after each
   * neutral character that follows right-to-left text, so that they show in visual order in a
   * left-to-right component.
   */
  public static char[] addLRMs(char[] text, int start, int length)
  {
    return addLRMs(text, start, length, false);
  }

  /**
   * As addLRMs(text, start, length); with rtl the marks are right-to-left marks.
   */
  public static char[] addLRMs(char[] text, int start, int length, boolean rtl)
  {
    // Room for at most one mark per character.
    StringBuilder b = new StringBuilder(length * 2);
    char mark = rtl ? RLM : LRM;
    // Stops at the array end, so a length running past the end is cut short and a start past the
    // end gives an empty array.
    for (int i = start; i < start + length && i < text.length; i++) {
      char c = text[i];
      b.append(c);
      byte d = Character.getDirectionality(c);
      // Every character that is not strong L, R or AL gets a mark, digits and spaces included.
      // Example: "a1 " becomes a, 1, mark, space, mark.
      if (d != Character.DIRECTIONALITY_LEFT_TO_RIGHT && d != Character.DIRECTIONALITY_RIGHT_TO_LEFT
          && d != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
        b.append(mark);
    }
    char[] out = new char[b.length()];
    b.getChars(0, out.length, out, 0);
    return out;
  }

  /**
   * Trace text with every character outside printable ASCII written as \\uXXXX, so that the
   * order of bidirectional text is visible in a trace.
   */
  public static String traceMessageBIDI(String message)
  {
    if (message == null)
      return null;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < message.length(); i++) {
      char c = message.charAt(i);
      // Example: 'A' stays as it is, while U+05D0 or a tab (U+0009) becomes a backslash, the
      // letter u and four hex digits, 05D0 or 0009.
      if (c >= 0x20 && c < 0x7f)
        b.append(c);
      else
        b.append(String.format("\\u%04X", (int)c));
    }
    return b.toString();
  }
}
