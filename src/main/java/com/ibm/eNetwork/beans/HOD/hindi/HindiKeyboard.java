/*
 * Holds the static key tables for the Hindi keyboard: an array of AWT virtual key codes and a
 * parallel four-level array of the characters each key produces. The two arrays are matched only
 * by index, so entry i of the character table belongs to key code i. KeyMapHindi reads both once
 * through keyCodes and keyChars and builds a map from key code to that key's character block. Each
 * block holds a Latin and a national layer, unshifted and shifted, each with a Caps-Lock-off and a
 * Caps-Lock-on character.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import java.awt.event.KeyEvent;

/**
 * All members are static and the class keeps no state beyond its two constant tables, so both
 * accessors are called on the class rather than on an instance.
 */
class HindiKeyboard
{
  static final String copyright = "Copyright Example Software Ltd 1996, 2001. All rights reserved.\n"
    + "U.S. Government Users Restricted Rights - Use, duplication\n"
    + "or disclosure restricted by GSA ADP Schedule Contract with\n"
    + "Example Software Ltd.\n\n";

  /**
   * Virtual key codes in the order that fixes each key's row in keyschar: the 26 letters A to Z,
   * the digits 0 to 9, then eleven punctuation keys from open bracket to back quote, 47 codes in
   * all. Adding, removing or reordering a code here without the same change in keyschar moves
   * every later key onto the wrong characters, because the arrays are joined only by position. The
   * trailing comma after VK_BACK_QUOTE is allowed by Java and adds no element.
   */
  private static final int keysmap[] = {
    KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_C, KeyEvent.VK_D, KeyEvent.VK_E,
    KeyEvent.VK_F, KeyEvent.VK_G, KeyEvent.VK_H, KeyEvent.VK_I, KeyEvent.VK_J,
    KeyEvent.VK_K, KeyEvent.VK_L, KeyEvent.VK_M, KeyEvent.VK_N, KeyEvent.VK_O,
    KeyEvent.VK_P, KeyEvent.VK_Q, KeyEvent.VK_R, KeyEvent.VK_S, KeyEvent.VK_T,
    KeyEvent.VK_U, KeyEvent.VK_V, KeyEvent.VK_W, KeyEvent.VK_X, KeyEvent.VK_Y,
    KeyEvent.VK_Z,

    KeyEvent.VK_0, KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3, KeyEvent.VK_4,
    KeyEvent.VK_5, KeyEvent.VK_6, KeyEvent.VK_7, KeyEvent.VK_8, KeyEvent.VK_9,

    KeyEvent.VK_OPEN_BRACKET, KeyEvent.VK_CLOSE_BRACKET, KeyEvent.VK_SEMICOLON,
    KeyEvent.VK_QUOTE, KeyEvent.VK_BACK_SLASH, KeyEvent.VK_COMMA,
    KeyEvent.VK_PERIOD, KeyEvent.VK_SLASH, KeyEvent.VK_MINUS,
    KeyEvent.VK_EQUALS, KeyEvent.VK_BACK_QUOTE,
  };

  // per key: [shift][layer][0 = char, 1 = char with caps lock]
  private static final char keyschar[][][][] = {{{{'a','A'},           //a A
                                             {'\u094b','\u0913'}},
                                            {{'A','a'},
                                             {'\u0913','\u094b'}}},
                                           {{{'b','B'},          //b B
                                             {'\u0935','\u0934'}},
                                            {{'B','b'},
                                             {'\u0934','\u0935'}}},
                                           {{{'c','C'},          //c C
                                             {'\u092e','\u0923'}},
                                            {{'C','c'},
                                             {'\u0923','\u092e'}}},
                                           {{{'d','D'},          //d D
                                             {'\u094d','\u0905'}},
                                            {{'D','d'},
                                             {'\u0905','\u094d'}}},
                                           {{{'e','E'},          //e E
                                             {'\u093e','\u0906'}},
                                            {{'E','e'},
                                             {'\u0906','\u093e'}}},
                                           {{{'f','F'},          //f F
                                             {'\u093f','\u0907'}},
                                            {{'F','f'},
                                             {'\u0907','\u093f'}}},
                                           {{{'g','G'},          //g G
                                             {'\u0941','\u0909'}},
                                            {{'G','g'},
                                             {'\u0909','\u0941'}}},
                                           {{{'h','H'},          //h H
                                             {'\u092a','\u092b'}},
                                            {{'H','h'},
                                             {'\u092b','\u092a'}}},
                                           {{{'i','I'},          //i I
                                             {'\u0917','\u0918'}},
                                            {{'I','i'},
                                             {'\u0918','\u0917'}}},
                                           {{{'j','J'},          //j J
                                             {'\u0930','\u0931'}},
                                            {{'J','j'},
                                             {'\u0931','\u0930'}}},
                                           {{{'k','K'},          //k K
                                             {'\u0915','\u0916'}},
                                            {{'K','k'},
                                             {'\u0916','\u0915'}}},
                                           {{{'l','L'},          //l L
                                             {'\u0924','\u0925'}},
                                            {{'L','l'},
                                             {'\u0925','\u0924'}}},
                                           {{{'m','M'},          //m M
                                             {'\u0938','\u0936'}},
                                            {{'M','m'},
                                             {'\u0936','\u0938'}}},
                                           {{{'n','N'},          //n N
                                             {'\u0932','\u0933'}},
                                            {{'N','n'},
                                             {'\u0933','\u0932'}}},
                                           {{{'o','O'},          //o O
                                             {'\u0926','\u0927'}},
                                            {{'O','o'},
                                             {'\u0927','\u0926'}}},
                                           {{{'p','P'},          //p P
                                             {'\u091c','\u091d'}},
                                            {{'P','p'},
                                             {'\u091d','\u091c'}}},
                                           {{{'q','Q'},          //q Q
                                             {'\u094c','\u0914'}},
                                            {{'Q','q'},
                                             {'\u0914','\u094c'}}},
                                           {{{'r','R'},          //r R
                                             {'\u0940','\u0908'}},
                                            {{'R','r'},
                                             {'\u0908','\u0940'}}},
                                           {{{'s','S'},          //s S
                                             {'\u0947','\u090f'}},
                                            {{'S','s'},
                                             {'\u090f','\u0947'}}},
                                           {{{'t','T'},          //t T
                                             {'\u0942','\u090a'}},
                                            {{'T','t'},
                                             {'\u090a','\u0942'}}},
                                           {{{'u','U'},          //u U
                                             {'\u0939','\u0919'}},
                                            {{'U','u'},
                                             {'\u0919','\u0939'}}},
                                           {{{'v','V'},          //v V
                                             {'\u0928','\u0929'}},
                                            {{'V','v'},
                                             {'\u0929','\u0928'}}},
                                           {{{'w','W'},          //w W
                                             {'\u0948','\u0910'}},
                                            {{'W','w'},
                                             {'\u0910','\u0948'}}},
                                           {{{'x','X'},          //x X
                                             {'\u0902','\u0901'}},
                                            {{'X','x'},
                                             {'\u0901','\u0902'}}},
                                           {{{'y','Y'},          //y Y
                                             {'\u092c','\u092d'}},
                                            {{'Y','y'},
                                             {'\u092d','\u092c'}}},
                                           {{{'z','Z'},          //z Z
                                             {'\u0946','\u090e'}},
                                            {{'Z','z'},
                                             {'\u090e','\u0946'}}},
                                           {{{'0',')'},          //0)
                                             {'\u0966',')'}},
                                            {{')','0'},
                                             {')','\u0966'}}},
                                           {{{'1','!'},          //1!
                                             {'\u0967','\u090d'}},
                                            {{'!','1'},
                                             {'\u090d','\u0967'}}},
                                           {{{'2','@'},          //2@
                                             {'\u0968','\u0945'}},
                                            {{'@','2'},
                                             {'\u0945','\u0968'}}},
                                           {{{'3','#'},          //3#
                                             {'\u0969','\uE9C4'}},
                                            {{'#','3'},
                                             {'\uE9C4','\u0969'}}},
                                           {{{'4','$'},          //4$
                                             {'\u096a','\uE9C0'}},
                                            {{'$','4'},
                                             {'\uE9C0','\u096a'}}},
                                           {{{'5','%'},          //5%
                                             {'\u096b','\uEB01'}},
                                            {{'%','5'},
                                             {'\uEB01','\u096b'}}},
                                           {{{'6','^'},          //6^
                                             {'\u096c','\uE9E4'}},
                                            {{'^','6'},
                                             {'\uE9E4','\u096c'}}},
                                           {{{'7','&'},          //7&
                                             {'\u096d','\uEB00'}},
                                            {{'&','7'},
                                             {'\uEB00','\u096d'}}},
                                           {{{'8','*'},          //8*
                                             {'\u096e','\uE9F6'}},
                                            {{'*','8'},
                                             {'\uE9F6','\u096e'}}},
                                           {{{'9','('},          //9(
                                             {'\u096f','('}},
                                            {{'(','9'},
                                             {'(','\u096f'}}},
                                           {{{'[','{'},          //[{
                                             {'\u0921','\u0922'}},
                                            {{'{','['},
                                             {'\u0922','\u0921'}}},
                                           {{{']','}'},          //]}
                                             {'\u093c','\u091e'}},
                                            {{'}',']'},
                                             {'\u091e','\u093c'}}},
                                           {{{';',':'},          //;:
                                             {'\u091a','\u091b'}},
                                            {{':',';'},
                                             {'\u091b','\u091a'}}},
                                           {{{'\'','"'},         //'"
                                             {'\u091f','\u0920'}},
                                            {{'"','\''},
                                             {'\u0920','\u091f'}}},
                                           {{{'\\','|'},         //\|
                                             {'\u0949','\u0911'}},
                                            {{'|','\\'},
                                             {'\u0911','\u0949'}}},
                                           {{{',','<'},          //,<
                                             {',','\u0937'}},
                                            {{'<',','},
                                             {'\u0937',','}}},
                                           {{{'.','>'},          //.>
                                             {'.','\u0964'}},
                                            {{'>','.'},
                                             {'\u0964','.'}}},
                                           {{{'/','?'},          ///?
                                             {'\u092f','\u095f'}},
                                            {{'?','/'},
                                             {'\u095f','\u092f'}}},
                                           {{{'-','_'},          //-_
                                             {'-','\u0903'}},
                                            {{'_','-'},
                                             {'\u0903','-'}}},
                                           {{{'=','+'},          //=+
                                             {'\u0943','\u090b'}},
                                            {{'+','='},
                                             {'\u090b','\u0943'}}},
                                           {{{'`','~'},          //`~
                                             {'\u094a','\u0912'}},
                                            {{'~','`'},
                                             {'\u0912','\u094a'}}}
  };

  /**
   * Returns the key codes whose indices line up with keyChars. Each character block in keyschar is
   * indexed [shift][layer][caps]: shift 0 means no Shift and 1 means Shift, layer 0 is Latin and 1
   * is national, and caps 0 is what the key gives with Caps Lock off while caps 1 is what it gives
   * with Caps Lock on. In every block the shifted row is the unshifted row with its two columns
   * swapped, so Shift and Caps Lock cancel each other.
   */
  static int[] keyCodes()
  {
    // Returns the shared static array itself, not a copy, so any write into it changes the table
    // for every later reader. KeyMapHindi only reads it. Its length of 47 sets how many entries
    // initKeyboardTable puts into the key map.
    return keysmap;
  }

  /**
   * Example for the A key at index 0: keyschar[0][0][0] is {'a','A'}, so unshifted Latin gives 'a'
   * with Caps Lock off and 'A' with it on, while keyschar[0][1][0] is {'A','a'}. In the national
   * layer most keys map to characters from the Devanagari block U+0900 to U+097F. A few national
   * entries keep Latin punctuation, such as ')' on shifted 0 and ',' on the unshifted comma key.
   * Shifted digits 3 to 8 use values from the Unicode private use area.
   */
  static char[][][][] keyChars()
  {
    // Returns the shared four-level array without copying. KeyMapHindi emits only column 0 of a
    // row. It compares the event's character against columns 0 and 1 of both layers to infer the
    // Caps Lock state, so a character that appears in both a column 0 and a column 1 of one shift
    // row leaves that inference undecided.
    return keyschar;
  }
}
