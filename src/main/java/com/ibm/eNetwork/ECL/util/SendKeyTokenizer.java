/*
 * Walks a SendKeys string from a cursor and returns one key per call. nextTokenNoAid takes the
 * same walk but breaks AID-key mnemonics back into plain characters. remainder shows what is left,
 * and setSendKeyString resets the cursor.
 */
package com.ibm.eNetwork.ECL.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Splits a SendKeys string into keys: each plain character is one token, a mnemonic in square
 * brackets ("[enter]", "[pf3]", "[tab]") is one token with its brackets, "[[" stands for a
 * literal "[" and "]]" for a literal "]". A "[" with no closing bracket is taken as a plain
 * character.
 */
public class SendKeyTokenizer
{
  /** mnemonics of keys that send an attention identifier to the host */
  private static final Set AID_KEYS = new HashSet();

  /**
   * Fills the set with lower-case mnemonics, including [pf1] to [pf24].
   */
  static
  {
    String[] aids = { "[enter]", "[enterreset]", "[clear]", "[sysreq]", "[attn]", "[help]",
                      "[pa1]", "[pa2]", "[pa3]", "[pageup]", "[pagedn]", "[rollup]", "[rolldown]",
                      "[printhost]", "[test]", "[fldext]", "[field+]", "[field-]" };
    for (int i = 0; i < aids.length; i++)
      AID_KEYS.add(aids[i]);
    for (int i = 1; i <= 24; i++)
      AID_KEYS.add("[pf" + i + "]");
  }

  private String keys = "";
  private int pos = 0;

  public SendKeyTokenizer()
  {
  }

  public SendKeyTokenizer(String keys)
  {
    setSendKeyString(keys);
  }

  public void setSendKeyString(String keys)
  {
    // A null string acts as empty, so hasMoreTokens is false at once.
    this.keys = keys == null ? "" : keys;
    pos = 0;
  }

  public boolean hasMoreTokens()
  {
    return pos < keys.length();
  }

  /**
   * The next key, or null when none is left.
   */
  public String nextToken()
  {
    if (!hasMoreTokens())
      return null;
    char c = keys.charAt(pos);
    if (c == '[') {
      if (pos + 1 < keys.length() && keys.charAt(pos + 1) == '[') {
        pos += 2;
        return "[";
      }
      int close = keys.indexOf(']', pos + 1);
      // At least one character must sit between the brackets, so "[]" and an unclosed "[" fall
      // through and return "[" alone. For "[pf3]x", close is 4, the token is "[pf3]" and pos moves
      // to 5.
      if (close > pos + 1) {
        String token = keys.substring(pos, close + 1);
        pos = close + 1;
        return token;
      }
    } else if (c == ']' && pos + 1 < keys.length() && keys.charAt(pos + 1) == ']') {
      // Only a doubled "]" is collapsed; a lone "]" falls through as a plain character.
      pos += 2;
      return "]";
    }
    // Any other character, and a "[" that is never closed, moves the cursor by one.
    pos++;
    return String.valueOf(c);
  }

  /**
   * Like nextToken, but a mnemonic of an AID key is not taken as a key: its characters come
   * back one at a time as text.
   */
  public String nextTokenNoAid()
  {
    int start = pos;
    String token = nextToken();
    // Compared in lower case, so "[ENTER]" counts; one-character tokens, including the "[" from
    // "[[", never match.
    if (token != null && token.length() > 1 && AID_KEYS.contains(token.toLowerCase())) {
      // Rewinds to just after the "[", so "[enter]" then comes back as "[", "e", "n" and so on,
      // ending with "]".
      pos = start + 1;
      return token.substring(0, 1);
    }
    return token;
  }

  /**
   * The part of the string not yet returned, "" when all is used.
   */
  public String remainder()
  {
    return keys.substring(pos);
  }
}
