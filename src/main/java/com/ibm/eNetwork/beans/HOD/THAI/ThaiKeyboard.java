/*
 * Holds the static tables for a Thai keyboard layout: a list of AWT virtual key codes and a
 * parallel four-level array giving the Roman and Thai characters for each code, with and without
 * Shift. The two arrays line up by index, so a key code found at position i in keyCodes() takes
 * its characters from row i of keyChars(). Both accessors return the arrays themselves, and
 * nothing in the class writes to them after static initialisation. A new key must be added to both
 * tables at the same position.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import java.awt.event.KeyEvent;

/**
 * Has only static members and package access, so it works as a pair of lookup tables with no
 * per-instance state.
 */
class ThaiKeyboard {
  final static String copyright = "Copyright IBM Corporation 1996, 2001. All rights reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n"; 

   /**
    * Each punctuation key appears under two codes: the _DUP value and the plain value. For these
    * keys the plain value equals the ASCII code of the character itself, for example 0x5B for '['.
    * Both codes are listed in KeyCodes and given identical rows in KeyChars, so a key event
    * carrying either one yields the same characters.
    */
   final static int VK_OPEN_BRACKET_DUP = 0xDB;
   final static int VK_OPEN_BRACKET     = 0x5B;
   final static int VK_CLOSE_BRACKET_DUP = 0xDD;
   final static int VK_CLOSE_BRACKET     = 0x5D;
   final static int VK_SEMICOLON_DUP = 0xBA;
   final static int VK_SEMICOLON     = 0x3B;
   /**
    * The quote key has only this single code, so it has one entry in KeyCodes and one row in
    * KeyChars, unlike the other punctuation keys, which have two.
    */
   final static int VK_QUOTE         = 0xDE;
   final static int VK_BACK_SLASH_DUP = 0xDC;
   final static int VK_BACK_SLASH     = 0x5C;
   final static int VK_COMMA_DUP = 0xBC;
   final static int VK_COMMA     = 0x2C;
   final static int VK_PERIOD_DUP = 0xBE;
   final static int VK_PERIOD     = 0x2E;
   final static int VK_SLASH_DUP = 0xBF;
   final static int VK_SLASH     = 0x2F;
   final static int VK_MINUS_DUP = 0xBD;
   final static int VK_MINUS = 0x2D;
   final static int VK_EQUALS_DUP = 0xBB;
   final static int VK_EQUALS  = 0x3D;

   /**
    * Roman characters of the punctuation keys. This group holds the unshifted characters and the
    * next group holds their shifted partners. KeyChars refers to a few of them, such as CHAR_COMMA
    * and CHAR_PLUS, where a Thai position produces an ASCII character.
    */
   final static char CHAR_OPEN_BRACKET      = '[';
   final static char CHAR_CLOSE_BRACKET     = ']';
   final static char CHAR_SEMICOLON         = ';';
   final static char CHAR_QUOTE             = '\'';
   final static char CHAR_BACK_SLASH        = '\\';
   final static char CHAR_COMMA             = ',';
   final static char CHAR_PERIOD            = '.';
   final static char CHAR_SLASH             = '/';
   final static char CHAR_MINUS             = '-';
   final static char CHAR_EQUALS            = '=';

   final static char CHAR_LEFT_CURLY_BRACKET  = '{';
   final static char CHAR_RIGHT_CURLY_BRACKET = '}';
   final static char CHAR_COLON               = ':';
   final static char CHAR_QUOTATION_MARK      = '"';
   final static char CHAR_VERTICAL_LINE       = '|';
   final static char CHAR_LESS_THAN_SIGN      = '<';
   final static char CHAR_GREATER_THAN_SIGN   = '>';
   final static char CHAR_QUESTION_MARK       = '?';
   final static char CHAR_UNDERSCORE          = '_';
   final static char CHAR_PLUS                = '+';

   final static char CHAR_THAI_BO_BAIMAI           = 0x0E1A;
   final static char CHAR_THAI_LO_LING             = 0x0E25;
   final static char CHAR_THAI_WO_WAEN             = 0x0E27;
   final static char CHAR_THAI_NGO_NGU             = 0x0E07;
   final static char CHAR_THAI_KHO_KHUAT           = 0x0E03;
   final static char CHAR_THAI_MO_MA               = 0x0E21;
   final static char CHAR_THAI_SARA_AI_MAIMUAN     = 0x0E43;
   final static char CHAR_THAI_FO_FA               = 0x0E1D;
   final static char CHAR_THAI_KHO_KHAI            = 0x0E02;
   final static char CHAR_THAI_CHO_CHANG           = 0x0E0A;
   final static char CHAR_THAI_THO_THAN            = 0x0E10;
   final static char CHAR_THAI_SO_SO               = 0x0E0B;
   final static char CHAR_THAI_KHO_KHON            = 0x0E05;
   final static char CHAR_THAI_THO_PHUTHAO         = 0x0E12;
   final static char CHAR_THAI_LO_CHULA            = 0x0E2C;
   final static char CHAR_THAI_LU                  = 0x0E26;

   final static char CHAR_THAI_DIGIT_8             = 0x0E58;
   final static char CHAR_THAI_DIGIT_9             = 0x0E59;


   /**
    * Holds 55 codes in a fixed order: the letters A to Z at indices 0 to 25, the digits 0 to 9 at
    * 26 to 35, and the punctuation codes at 36 to 54, with the _DUP code before the plain one in
    * each pair. The position is the only link to KeyChars. Inserting, removing or reordering an
    * entry without the matching change there makes lookups return another key's characters, or go
    * past the end of KeyChars.
    */
   private static final int KeyCodes[] = {
       KeyEvent.VK_A,
       KeyEvent.VK_B,
       KeyEvent.VK_C,
       KeyEvent.VK_D,
       KeyEvent.VK_E,
       KeyEvent.VK_F,
       KeyEvent.VK_G,
       KeyEvent.VK_H,
       KeyEvent.VK_I,
       KeyEvent.VK_J,
       KeyEvent.VK_K,
       KeyEvent.VK_L,
       KeyEvent.VK_M,
       KeyEvent.VK_N,
       KeyEvent.VK_O,
       KeyEvent.VK_P,
       KeyEvent.VK_Q,
       KeyEvent.VK_R,
       KeyEvent.VK_S,
       KeyEvent.VK_T,
       KeyEvent.VK_U,
       KeyEvent.VK_V,
       KeyEvent.VK_W,
       KeyEvent.VK_X,
       KeyEvent.VK_Y,
       KeyEvent.VK_Z,
       KeyEvent.VK_0,
       KeyEvent.VK_1,
       KeyEvent.VK_2,
       KeyEvent.VK_3,
       KeyEvent.VK_4,
       KeyEvent.VK_5,
       KeyEvent.VK_6,
       KeyEvent.VK_7,
       KeyEvent.VK_8,
       KeyEvent.VK_9,
       VK_OPEN_BRACKET_DUP,
       VK_OPEN_BRACKET,
       VK_CLOSE_BRACKET_DUP,
       VK_CLOSE_BRACKET,
       VK_SEMICOLON_DUP,
       VK_SEMICOLON,
       VK_QUOTE,
       VK_BACK_SLASH_DUP,
       VK_BACK_SLASH,
       VK_COMMA_DUP,
       VK_COMMA,
       VK_PERIOD_DUP,
       VK_PERIOD,
       VK_SLASH_DUP,
       VK_SLASH,
       VK_MINUS_DUP,
       VK_MINUS,
       VK_EQUALS_DUP,
       VK_EQUALS,
   };

   private static final char[][][][]
   KeyChars ={
       // [keycode][normal, shift-reversed][Roman, Thai][unshifted, shifted]

       //unshift  shifted  <-----Thai----->
       // a         A       ................ฟ
       {{{'a', 'A'},{'\u0e1f', '\u0e24'}}, {{'A', 'a'},{'\u0e24', '\u0e1f'}}},
       // b         B       ................ิ
       {{{'b', 'B'},{'\u0e34', '\u0e3a'}}, {{'B', 'b'},{'\u0e3a', '\u0e34'}}},
       // c         C       ................แ
       {{{'c', 'C'},{'\u0e41', '\u0e09'}}, {{'C', 'c'},{'\u0e09', '\u0e41'}}},
       // d         D       ................ก
       {{{'d', 'D'},{'\u0e01', '\u0e0f'}}, {{'D', 'd'},{'\u0e0f', '\u0e01'}}},
       // e         E       ................ำ
       {{{'e', 'E'},{'\u0e33', '\u0e0e'}}, {{'E', 'e'},{'\u0e0e', '\u0e33'}}},
       // f         F       ................ด
       {{{'f', 'F'},{'\u0e14', '\u0e42'}}, {{'F', 'f'},{'\u0e42', '\u0e14'}}},
       // g         G       ................เ
       {{{'g', 'G'},{'\u0e40', '\u0e0c'}}, {{'G', 'g'},{'\u0e0c', '\u0e40'}}},
       // h         H       ................้
       {{{'h', 'H'},{'\u0e49', '\u0e47'}}, {{'H', 'h'},{'\u0e47', '\u0e49'}}},
       // i         I       ................ร
       {{{'i', 'I'},{'\u0e23', '\u0e13'}}, {{'I', 'i'},{'\u0e13', '\u0e23'}}},
       // j         J       ................่
       {{{'j', 'J'},{'\u0e48', '\u0e4b'}}, {{'J', 'j'},{'\u0e4b', '\u0e48'}}},
       // k         K       ................า
       {{{'k', 'K'},{'\u0e32', '\u0e29'}}, {{'K', 'k'},{'\u0e29', '\u0e32'}}},
       // l         L       ................ส
       {{{'l', 'L'},{'\u0e2a', '\u0e28'}}, {{'L', 'l'},{'\u0e28', '\u0e2a'}}},
       // m         M       ................ท
       {{{'m', 'M'},{'\u0e17', '?'}}, {{'M', 'm'},{'?', '\u0e17'}}},
       // n         N       ................ื
       {{{'n', 'N'},{'\u0e37', '\u0e4c'}}, {{'N', 'n'},{'\u0e4c', '\u0e37'}}},
       // o         O       ................น
       {{{'o', 'O'},{'\u0e19', '\u0e2f'}}, {{'O', 'o'},{'\u0e2f', '\u0e19'}}},
       // p         P       ................ย
       {{{'p', 'P'},{'\u0e22', '\u0e0d'}}, {{'P', 'p'},{'\u0e0d', '\u0e22'}}},
       // q         Q       ................ๆ
       {{{'q', 'Q'},{'\u0e46', '\u0e50'}}, {{'Q', 'q'},{'\u0e50', '\u0e46'}}},
       // r         R       ................พ
       {{{'r', 'R'},{'\u0e1e', '\u0e11'}}, {{'R', 'r'},{'\u0e11', '\u0e1e'}}},
       // s         S       ................ห
       {{{'s', 'S'},{'\u0e2b', '\u0e06'}}, {{'S', 's'},{'\u0e06', '\u0e2b'}}},
       // t         T       ................ะ
       {{{'t', 'T'},{'\u0e30', '\u0e18'}}, {{'T', 't'},{'\u0e18', '\u0e30'}}},
       // u         U       ................ี
       {{{'u', 'U'},{'\u0e35', '\u0e4a'}}, {{'U', 'u'},{'\u0e4a', '\u0e35'}}},
       // v         V       ................อ
       {{{'v', 'V'},{'\u0e2d', '\u0e2e'}}, {{'V', 'v'},{'\u0e2e', '\u0e2d'}}},
       // w         W       ................ไ
       {{{'w', 'W'},{'\u0e44', CHAR_QUOTATION_MARK}}, {{'W', 'w'},{CHAR_QUOTATION_MARK, '\u0e44'}}},
       // x         X       ................ป
       {{{'x', 'X'},{'\u0e1b', ')'}}, {{'X', 'x'},{')', '\u0e1b'}}},
       // y         Y       ................ั
       {{{'y', 'Y'},{'\u0e31', '\u0e4d'}}, {{'Y', 'y'},{'\u0e4d', '\u0e31'}}},
       // z         Z       ................ผ
       {{{'z', 'Z'},{'\u0e1c', '('}}, {{'Z', 'z'},{'(', '\u0e1c'}}},
       // 0         )       ................จ
       {{{'0', ')'},{'\u0e08', '\u0e57'}}, {{')', '0'},{'\u0e57', '\u0e08'}}},
       // 1         !       ................ๅ
       {{{'1', '!'},{'\u0e45', CHAR_PLUS}}, {{'!', '1'},{CHAR_PLUS, '\u0e45'}}},
       // 2         @       ................/
       {{{'2', '@'},{CHAR_SLASH, '\u0e51'}}, {{'@', '2'},{'\u0e51', CHAR_SLASH}}},
       // 3         #       ................-
       {{{'3', '#'},{CHAR_MINUS, '\u0e52'}}, {{'#', '3'},{'\u0e52', CHAR_MINUS}}},
       // 4         $       ................ภ
       {{{'4', '$'},{'\u0e20', '\u0e53'}}, {{'$', '4'},{'\u0e53', '\u0e20'}}},
       // 5         %       ................ถ
       {{{'5', '%'},{'\u0e16', '\u0e54'}}, {{'%', '5'},{'\u0e54', '\u0e16'}}},
       // 6         ^       ................ุ
       {{{'6', '^'},{'\u0e38', '\u0e39'}}, {{'^', '6'},{'\u0e39', '\u0e38'}}},
       // 7         &       ................ึ
       {{{'7', '&'},{'\u0e36', '\u0e3f'}}, {{'&', '7'},{'\u0e3f', '\u0e36'}}},
       // 8         *       ................ค
       {{{'8', '*'},{'\u0e04', '\u0e55'}}, {{'*', '8'},{'\u0e55', '\u0e04'}}},
       // 9         (       ................ต
       {{{'9', '('},{'\u0e15', '\u0e56'}}, {{'(', '9'},{'\u0e56', '\u0e15'}}},
       // [         {       ................บ
       {{{'[', '{'},{CHAR_THAI_BO_BAIMAI, '\u0e10'}}, {{'{', '['},{'\u0e10', '\u0e1a'}}},
       // ^[        {       ................บ
       {{{'[', '{'},{CHAR_THAI_BO_BAIMAI, '\u0e10'}}, {{'{', '['},{'\u0e10', '\u0e1a'}}},
       // ]         }       ................ล
       {{{']', '}'},{CHAR_THAI_LO_LING, CHAR_COMMA}}, {{'}', ']'},{CHAR_COMMA, '\u0e25'}}},
       // ^]        }       ................ล
       {{{']', '}'},{CHAR_THAI_LO_LING, CHAR_COMMA}}, {{'}', ']'},{CHAR_COMMA, '\u0e25'}}},
       // ;         :       ................ว
       {{{';', ':'},{CHAR_THAI_WO_WAEN, '\u0e0b'}}, {{':', ';'},{'\u0e0b', '\u0e27'}}},
       // ^;        :       ................ว
       {{{';', ':'},{CHAR_THAI_WO_WAEN, '\u0e0b'}}, {{':', ';'},{'\u0e0b', '\u0e27'}}},
       // '         "       ................ง
       {{{'\'', '"'},{CHAR_THAI_NGO_NGU, '.'}}, {{'"', '\''},{'.', '\u0e07'}}},
       // \         |       ................ฃ   ฅ
       {{{'\\', '|'},{CHAR_THAI_KHO_KHUAT, '\u0e05'}}, {{'|', '\\'},{'\u0e05', '\u0e03'}}},
       // ^\        |       ................ฃ   ฅ
       {{{'\\', '|'},{CHAR_THAI_KHO_KHUAT, '\u0e05'}}, {{'|', '\\'},{'\u0e05', '\u0e03'}}},
       // ,         <       ................ม
       {{{',', '<'},{CHAR_THAI_MO_MA, '\u0e12'}}, {{'<', ','},{'\u0e12', '\u0e21'}}},
       // ^,        <       ................ม
       {{{',', '<'},{CHAR_THAI_MO_MA, '\u0e12'}}, {{'<', ','},{'\u0e12', '\u0e21'}}},
       // .         >       ................ใ
       {{{'.', '>'},{CHAR_THAI_SARA_AI_MAIMUAN, '\u0e2c'}}, {{'>', '.'},{'\u0e2c', '\u0e43'}}},
       // ^.        >       ................ใ
       {{{'.', '>'},{CHAR_THAI_SARA_AI_MAIMUAN, '\u0e2c'}}, {{'>', '.'},{'\u0e2c', '\u0e43'}}},
       ///         ?       ................ฝ   ฦ
       {{{'/', '?'},{CHAR_THAI_FO_FA, '\u0e26'}}, {{'?', '/'},{'\u0e26', '\u0e1d'}}},
       // ^/        ?       ................ฝ   ฦ
       {{{'/', '?'},{CHAR_THAI_FO_FA, '\u0e26'}}, {{'?', '/'},{'\u0e26', '\u0e1d'}}},
       // -         _       ................ข   ๘
       {{{'-', '_'},{'\u0e02', '\u0e58'}}, {{'_', '-'},{'\u0e58', '\u0e02'}}},
       // ^-        _       ................ข   ๘
       {{{'-', '_'},{'\u0e02', '\u0e58'}}, {{'_', '-'},{'\u0e58', '\u0e02'}}},
       // =         +       ................ช   ๙
       {{{'=', '+'},{CHAR_THAI_CHO_CHANG, '\u0e59'}}, {{'+', '='},{'\u0e59', '\u0e0a'}}},
       // ^=        +       ................ช   ๙
       {{{'=', '+'},{CHAR_THAI_CHO_CHANG, '\u0e59'}}, {{'+', '='},{'\u0e59', '\u0e0a'}}},
   };

   /**
    * Return the key codes
    */
   static int[] keyCodes()
   {
      // Returns the array itself, not a copy, so every caller shares one instance and must not
      // modify it. The index at which a code is found here is the first index to use in
      // keyChars().
      return KeyCodes;
   }

   /**
    * Return the key characters
    */
   static char[][][][] keyChars()
   {
      // Returns the shared four-level array directly, not a copy. Its first index must come from
      // the matching position in keyCodes(), and each of the three inner indices must be 0 or 1,
      // or an ArrayIndexOutOfBoundsException follows.
      return KeyChars;
   }

}
