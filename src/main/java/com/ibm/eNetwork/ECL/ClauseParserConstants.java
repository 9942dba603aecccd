/*
 * Token kind numbers for the clause token manager; tokenImage gives each kind's printable form,
 * indexed by kind.
 */
package com.ibm.eNetwork.ECL;

/**
 * Token kinds of the clause grammar ("1 and (2 or !3)").
 */
public interface ClauseParserConstants
{
  int EOF = 0;
  int EOL = 4;
  int AND = 5;
  int OR = 6;
  int NOT = 7;
  int NUMBER = 8;
  int DIGIT = 9;
  int LPAREN = 10;
  int RPAREN = 11;

  int DEFAULT = 0;

  /**
   * Entries 1 to 3 stand for the skipped blank, tab and carriage return, which have no kind
   * constant.
   */
  String[] tokenImage = {
    "<EOF>", "\" \"", "\"\\t\"", "\"\\r\"", "\"\\n\"", "\"and\"", "\"or\"", "\"!\"",
    "<NUMBER>", "<DIGIT>", "\"(\"", "\")\"",
  };
}
