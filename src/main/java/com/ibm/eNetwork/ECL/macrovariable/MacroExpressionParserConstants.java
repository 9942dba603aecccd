/*
 * Token kind numbers of the macro expression grammar, with a printable image for each kind.
 * tokenImage is indexed by kind, so tokenImage[13] is "\"+\"". EOF is kind 0, and DEFAULT is
 * lexical state 0.
 */
package com.ibm.eNetwork.ECL.macrovariable;

/**
 * Token kinds of the macro expression grammar, as numbered by MacroExpressionParserTokenManager
 * (its jjstrLiteralImages): 3 end of line, 4-12 logical and comparison operators, 13-17
 * arithmetic operators, 18 "$", 32-35 "(", ")", ".", ","; the others are names, numbers and
 * quoted strings.
 */
public interface MacroExpressionParserConstants
{
  int EOF = 0;
  int DEFAULT = 0;

  String[] tokenImage = {
    "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"&&\"", "\"||\"",
    "\"!\"", "\"<\"", "\"<=\"", "\">\"", "\">=\"", "\"==\"",
    "\"!=\"", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"%\"",
    "\"$\"", "<TOKEN_19>", "<TOKEN_20>", "<TOKEN_21>", "<TOKEN_22>", "<TOKEN_23>",
    "<TOKEN_24>", "<TOKEN_25>", "<TOKEN_26>", "<TOKEN_27>", "<TOKEN_28>", "<TOKEN_29>",
    "<TOKEN_30>", "<TOKEN_31>", "\"(\"", "\")\"", "\".\"", "\",\""
  };
}
