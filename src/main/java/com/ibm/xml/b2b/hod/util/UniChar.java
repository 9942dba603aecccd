package com.ibm.xml.b2b.hod.util;

/**
 * This class provides various unicode <code>char</code> constants.
 */
public final class UniChar {

    // --------------------------------------------------------------------------- Constants

    /** Tab character - U+0009 */
    public static final char TAB             = 0x0009;
    /** Line feed character - U+000A */
    public static final char LINEFEED        = 0x000A;
    /** Carriage return character - U+000D*/
    public static final char RETURN          = 0x000D;
    /** Space character - U+0020 */
    public static final char SPACE           = 0x0020;
    /** Exclamation mark character - U+0021 */
    public static final char EXCLAMATION     = 0x0021;
    /** Double quotation mark character - U+0022 */
    public static final char DOUBLEQUOTE     = 0x0022;
    /** Number sign character - U+0023 */
    public static final char HASHMARK        = 0x0023;
    /** Percent sign character - U+0025 */
    public static final char PERCENTSIGN     = 0x0025;
    /** Ampersand character - U+0026 */
    public static final char AMPERSAND       = 0x0026;
    /** Apostrophe character - U+0027 */
    public static final char SINGLEQUOTE     = 0x0027;
    /** Opening parentheses character - U+0028 */
    public static final char OPENPAREN       = 0x0028;
    /** Closing parentheses character - U+0029 */
    public static final char CLOSEPAREN      = 0x0029;
    /** Asterisk character - U+002A */
    public static final char ASTERISK        = 0x002A;
    /** Plus sign character - U+002B */
    public static final char PLUSSIGN        = 0x002B;
    /** Comma character - U+002C */
    public static final char COMMA           = 0x002C;
    /** Hyphen/Minus character - U+002D */
    public static final char HYPHEN          = 0x002D;
    /** Period character - U+002E */
    public static final char PERIOD          = 0x002E;
    /** Forward slash character - U+002F */
    public static final char FORWARDSLASH    = 0x002F;
    /** Digit Zero character - U+0030 */
    public static final char DIGIT_0         = 0x0030;
    /** Digit One character - U+0031 */
    public static final char DIGIT_1         = 0x0031;
    /** Digit Two character - U+0032 */
    public static final char DIGIT_2         = 0x0032;
    /** Digit Three character - U+0033 */
    public static final char DIGIT_3         = 0x0033;
    /** Digit Four character - U+0034 */
    public static final char DIGIT_4         = 0x0034;
    /** Digit Five character - U+0035 */
    public static final char DIGIT_5         = 0x0035;
    /** Digit Six character - U+0036 */
    public static final char DIGIT_6         = 0x0036;
    /** Digit Seven character - U+0037 */
    public static final char DIGIT_7         = 0x0037;
    /** Digit Eight character - U+0038 */
    public static final char DIGIT_8         = 0x0038;
    /** Digit Nine character - U+0039 */
    public static final char DIGIT_9         = 0x0039;
    /** Colon Character - U+003A */
    public static final char COLON           = 0x003A;
    /** Semicolon character - U+003B */
    public static final char SEMICOLON       = 0x003B;
    /** Less Than character - U+003C */
    public static final char LESSTHAN        = 0x003C;
    /** Equal Sign character - U+003D */
    public static final char EQUALSIGN       = 0x003D;
    /** Greater Than character - U+003E */
    public static final char GREATERTHAN     = 0x003E;
    /** Question mark character - U+003F */
    public static final char QUESTIONMARK    = 0x003F;
    /** Latin capital letter A character - U+0041 */
    public static final char UPPERCASE_A     = 0x0041;
    /** Latin capital letter B character - U+0042 */
    public static final char UPPERCASE_B     = 0x0042;
    /** Latin capital letter C character - U+0043 */
    public static final char UPPERCASE_C     = 0x0043;
    /** Latin capital letter D character - U+0044 */
    public static final char UPPERCASE_D     = 0x0044;
    /** Latin capital letter E character - U+0045 */
    public static final char UPPERCASE_E     = 0x0045;
    /** Latin capital letter F character - U+0046 */
    public static final char UPPERCASE_F     = 0x0046;
    /** Latin capital letter G character - U+0047 */
    public static final char UPPERCASE_G     = 0x0047;
    /** Latin capital letter H character - U+0048 */
    public static final char UPPERCASE_H     = 0x0048;
    /** Latin capital letter I character - U+0049 */
    public static final char UPPERCASE_I     = 0x0049;
    /** Latin capital letter J character - U+004A */
    public static final char UPPERCASE_J     = 0x004A;
    /** Latin capital letter K character - U+004B */
    public static final char UPPERCASE_K     = 0x004B;
    /** Latin capital letter L character - U+004C */
    public static final char UPPERCASE_L     = 0x004C;
    /** Latin capital letter M character - U+004D */
    public static final char UPPERCASE_M     = 0x004D;
    /** Latin capital letter N character - U+004E */
    public static final char UPPERCASE_N     = 0x004E;
    /** Latin capital letter O character - U+004F */
    public static final char UPPERCASE_O     = 0x004F;
    /** Latin capital letter P character - U+0050 */
    public static final char UPPERCASE_P     = 0x0050;
    /** Latin capital letter Q character - U+0051 */
    public static final char UPPERCASE_Q     = 0x0051;
    /** Latin capital letter R character - U+0052 */
    public static final char UPPERCASE_R     = 0x0052;
    /** Latin capital letter S character - U+0053 */
    public static final char UPPERCASE_S     = 0x0053;
    /** Latin capital letter T character - U+0054 */
    public static final char UPPERCASE_T     = 0x0054;
    /** Latin capital letter U character - U+0055 */
    public static final char UPPERCASE_U     = 0x0055;
    /** Latin capital letter V character - U+0056 */
    public static final char UPPERCASE_V     = 0x0056;
    /** Latin capital letter W character - U+0057 */
    public static final char UPPERCASE_W     = 0x0057;
    /** Latin capital letter X character - U+0058 */
    public static final char UPPERCASE_X     = 0x0058;
    /** Latin capital letter Y character - U+0059 */
    public static final char UPPERCASE_Y     = 0x0059;
    /** Latin capital letter Z character - U+005A */
    public static final char UPPERCASE_Z     = 0x005A;
    /** Opening Square Bracket character - U+005B */
    public static final char OPENBRACKET     = 0x005B;
    /** Back slash character - U+005C */
    public static final char BACKSLASH       = 0x005C;
    /** Closing Square Bracket character - U+005D */
    public static final char CLOSEBRACKET    = 0x005D;
    /** Vertical Bar/Pipe character - U+007C */
    public static final char VERTICALBAR     = 0x007C;
    /** Latin small letter A character - U+0061 */
    public static final char LOWERCASE_A     = 0x0061;
    /** Latin small letter B character - U+0062 */
    public static final char LOWERCASE_B     = 0x0062;
    /** Latin small letter C character - U+0063 */
    public static final char LOWERCASE_C     = 0x0063;
    /** Latin small letter D character - U+0064 */
    public static final char LOWERCASE_D     = 0x0064;
    /** Latin small letter E character - U+0065 */
    public static final char LOWERCASE_E     = 0x0065;
    /** Latin small letter F character - U+0066 */
    public static final char LOWERCASE_F     = 0x0066;
    /** Latin small letter G character - U+0067 */
    public static final char LOWERCASE_G     = 0x0067;
    /** Latin small letter H character - U+0068 */
    public static final char LOWERCASE_H     = 0x0068;
    /** Latin small letter I character - U+0069 */
    public static final char LOWERCASE_I     = 0x0069;
    /** Latin small letter J character - U+006A */
    public static final char LOWERCASE_J     = 0x006A;
    /** Latin small letter K character - U+006B */
    public static final char LOWERCASE_K     = 0x006B;
    /** Latin small letter L character - U+006C */
    public static final char LOWERCASE_L     = 0x006C;
    /** Latin small letter M character - U+006D */
    public static final char LOWERCASE_M     = 0x006D;
    /** Latin small letter N character - U+006E */
    public static final char LOWERCASE_N     = 0x006E;
    /** Latin small letter O character - U+006F */
    public static final char LOWERCASE_O     = 0x006F;
    /** Latin small letter P character - U+0070 */
    public static final char LOWERCASE_P     = 0x0070;
    /** Latin small letter Q character - U+0071 */
    public static final char LOWERCASE_Q     = 0x0071;
    /** Latin small letter R character - U+0072 */
    public static final char LOWERCASE_R     = 0x0072;
    /** Latin small letter S character - U+0073 */
    public static final char LOWERCASE_S     = 0x0073;
    /** Latin small letter T character - U+0074 */
    public static final char LOWERCASE_T     = 0x0074;
    /** Latin small letter U character - U+0075 */
    public static final char LOWERCASE_U     = 0x0075;
    /** Latin small letter V character - U+0076 */
    public static final char LOWERCASE_V     = 0x0076;
    /** Latin small letter W character - U+0077 */
    public static final char LOWERCASE_W     = 0x0077;
    /** Latin small letter X character - U+0078 */
    public static final char LOWERCASE_X     = 0x0078;
    /** Latin small letter Y character - U+0079 */
    public static final char LOWERCASE_Y     = 0x0079;
    /** Latin small letter Z character - U+007A */
    public static final char LOWERCASE_Z     = 0x007A;

} // class UniChar
