/*
 * Splits a JavaCharStream into tokens for macro expressions: fixed operator and punctuation
 * strings, letter-case-insensitive keyword spellings, and a set of pattern-based kinds such as
 * quoted runs and numeric forms. getNextToken starts each token and calls jjMoveStringLiteralDfa0.
 * That method and the jjMoveStringLiteralDfa1 to 15 chain follow the fixed strings one character
 * at a time, then always pass control to jjMoveNfa. jjMoveNfa runs the pattern automaton from the
 * token start and keeps the longer match, or the lower kind number on a tie. All stages share
 * curChar, jjmatchedKind and jjmatchedPos as fields, so each stage sees what the previous one
 * recorded. A stream must be supplied through a constructor or ReInit before getNextToken is
 * called.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.Token;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Kind numbers index jjstrLiteralImages and jjtoToken; Integer.MAX_VALUE in jjmatchedKind means
 * nothing has matched yet for the current token.
 */
public class MacroExpressionParserTokenManager implements MacroExpressionParserConstants {
   public PrintStream debugStream = System.out;
   /**
    * Bit table tested by jjCanMove for characters whose high byte is non-zero.
    */
   static final long[] jjbitVec0;
   /**
    * Bit table tested by jjCanMove for characters 128 to 255, whose high byte is zero.
    */
   static final long[] jjbitVec2;
   /**
    * Flat list of NFA state numbers; jjAddStates and jjCheckNAddStates take an inclusive index
    * range into it, so indices 7 to 9 give states 4, 5 and 7.
    */
   static final int[] jjnextStates;
   /**
    * Fixed token text indexed by kind; null entries mean the text is taken from the stream
    * instead, and index 0 is the end-of-input kind.
    */
   public static final String[] jjstrLiteralImages;
   /**
    * Only one lexical state exists, which is why SwitchTo accepts nothing but 0.
    */
   public static final String[] lexStateNames;
   /**
    * One bit per kind, word kind >> 6, bit kind & 63; getNextToken returns a token only when the
    * matched kind's bit is set here.
    */
   static final long[] jjtoToken;
   static final long[] jjtoSkip;
   private JavaCharStream inputStream;
   /**
    * Holds, for each of the 30 NFA states, the round in which it was last queued, so jjCheckNAdd
    * adds a state at most once per character.
    */
   private final int[] stateRounds;
   /**
    * Two halves of 30 slots used alternately: the states for the current character are read from
    * one half while the next character's states are written into the other.
    */
   private final int[] stateSet;
   /**
    * Last character read; each stage reads it after the previous stage has advanced the stream.
    */
   protected char curChar;
   int curLexState;
   int defaultLexState;
   /**
    * Write index into stateSet for states queued for the next character.
    */
   int jjnewStateCnt;
   /**
    * Round counter compared against stateRounds; it increases by one for each character the NFA
    * consumes.
    */
   int jjround;
   /**
    * Offset from the token start of the last character of the best match so far, so a match of
    * length n has jjmatchedPos n - 1.
    */
   int jjmatchedPos;
   int jjmatchedKind;

   public void setDebugStream(PrintStream ds) {
      this.debugStream = ds;
   }

   /**
    * Chooses candidates from the token's first character. A character that is a complete token by
    * itself records its kind at position 0 at once. Characters that may begin a longer fixed
    * string pass a mask with bit k set for each candidate kind k, for example '<' records kind 7
    * and passes 256 = 1 << 8 so a following '=' can give kind 8. The upper- and lower-case letter
    * cases pass identical masks, which makes the keyword spellings case-insensitive.
    */
   private final int jjMoveStringLiteralDfa0() {
      switch (this.curChar) {
         case '\n':
            this.jjmatchedKind = 3;
            // Even a one-character match goes through the NFA, which can replace it with a longer
            // pattern match; '.' records kind 34 here, but the NFA's start state also follows '.'
            // into states 13 and 17.
            return this.jjMoveNfa(1, 0);
         case '!':
            this.jjmatchedKind = 6;
            return this.jjMoveStringLiteralDfa1(4096L);
         case '$':
            this.jjmatchedKind = 18;
            return this.jjMoveNfa(1, 0);
         case '%':
            this.jjmatchedKind = 17;
            return this.jjMoveNfa(1, 0);
         case '&':
            // A lone '&' records no kind, so it only becomes a token if the next character
            // completes kind 4 or the NFA matches it.
            return this.jjMoveStringLiteralDfa1(16L);
         case '(':
            this.jjmatchedKind = 32;
            return this.jjMoveNfa(1, 0);
         case ')':
            this.jjmatchedKind = 33;
            return this.jjMoveNfa(1, 0);
         case '*':
            this.jjmatchedKind = 15;
            return this.jjMoveNfa(1, 0);
         case '+':
            this.jjmatchedKind = 13;
            return this.jjMoveNfa(1, 0);
         case ',':
            this.jjmatchedKind = 35;
            return this.jjMoveNfa(1, 0);
         case '-':
            this.jjmatchedKind = 14;
            return this.jjMoveNfa(1, 0);
         case '.':
            this.jjmatchedKind = 34;
            return this.jjMoveNfa(1, 0);
         case '/':
            this.jjmatchedKind = 16;
            return this.jjMoveNfa(1, 0);
         case '<':
            this.jjmatchedKind = 7;
            return this.jjMoveStringLiteralDfa1(256L);
         case '=':
            return this.jjMoveStringLiteralDfa1(2048L);
         case '>':
            this.jjmatchedKind = 9;
            return this.jjMoveStringLiteralDfa1(1024L);
         case 'F':
            return this.jjMoveStringLiteralDfa1(1048576L);
         case 'M':
            return this.jjMoveStringLiteralDfa1(8388608L);
         case 'N':
            // 6291456 is bits 21 and 22, so after N both the N-U-L-L path (kind 21) and the N-E-W
            // path (kind 22) stay open.
            return this.jjMoveStringLiteralDfa1(6291456L);
         case 'T':
            return this.jjMoveStringLiteralDfa1(524288L);
         case 'f':
            return this.jjMoveStringLiteralDfa1(1048576L);
         case 'm':
            return this.jjMoveStringLiteralDfa1(8388608L);
         case 'n':
            return this.jjMoveStringLiteralDfa1(6291456L);
         case 't':
            return this.jjMoveStringLiteralDfa1(524288L);
         case '|':
            return this.jjMoveStringLiteralDfa1(32L);
         default:
            // Characters with no fixed string start go straight to the NFA with nothing recorded.
            return this.jjMoveNfa(1, 0);
      }
   }

   /**
    * Reads the second character and either records a two-character kind at position 1 or narrows
    * the keyword candidates. Every path ends in jjMoveNfa with the number of characters already
    * examined, so the pattern automaton always gets its chance.
    */
   private final int jjMoveStringLiteralDfa1(long active0) {
      try {
         this.curChar = this.inputStream.readChar();
      } catch (IOException e) {
         // End of input after one character: whatever the first character recorded is handed to
         // the NFA with position 0.
         return this.jjMoveNfa(1, 0);
      }

      switch (this.curChar) {
         case '&':
            if ((active0 & 16L) != 0L) {
               this.jjmatchedKind = 4;
               this.jjmatchedPos = 1;
            }
            break;
         case '=':
            // The tests run in order and the first candidate bit wins; only one of these bits can
            // be present, because each comes from a different first character.
            if ((active0 & 256L) != 0L) {
               this.jjmatchedKind = 8;
               this.jjmatchedPos = 1;
            } else if ((active0 & 1024L) != 0L) {
               this.jjmatchedKind = 10;
               this.jjmatchedPos = 1;
            } else if ((active0 & 2048L) != 0L) {
               this.jjmatchedKind = 11;
               this.jjmatchedPos = 1;
            } else if ((active0 & 4096L) != 0L) {
               this.jjmatchedKind = 12;
               this.jjmatchedPos = 1;
            }
            break;
         case 'A':
            // 9437184 is bits 20 and 23; the next stage ANDs it with the first character's mask,
            // so "FA" keeps kind 20, while "NA" leaves no bit and falls through to the NFA.
            return this.jjMoveStringLiteralDfa2(active0, 9437184L);
         case 'E':
            return this.jjMoveStringLiteralDfa2(active0, 4194304L);
         case 'R':
            return this.jjMoveStringLiteralDfa2(active0, 524288L);
         case 'U':
            return this.jjMoveStringLiteralDfa2(active0, 2097152L);
         case 'a':
            return this.jjMoveStringLiteralDfa2(active0, 9437184L);
         case 'e':
            return this.jjMoveStringLiteralDfa2(active0, 4194304L);
         case 'r':
            return this.jjMoveStringLiteralDfa2(active0, 524288L);
         case 'u':
            return this.jjMoveStringLiteralDfa2(active0, 2097152L);
         case '|':
            if ((active0 & 32L) != 0L) {
               this.jjmatchedKind = 5;
               this.jjmatchedPos = 1;
            }
      }

      // Reached when the second character completed a kind or matched no candidate; position 1
      // tells jjMoveNfa how far the literal scan read.
      return this.jjMoveNfa(1, 1);
   }

   /**
    * Each of the following stages keeps only the candidates present in both masks, reads one more
    * character, and either records a kind or descends further. An empty intersection stops the
    * literal scan at once, before any further character is read.
    */
   private final int jjMoveStringLiteralDfa2(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 1);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 1);
         }

         switch (this.curChar) {
            case 'C':
               return this.jjMoveStringLiteralDfa3(active0, 8388608L);
            case 'L':
               return this.jjMoveStringLiteralDfa3(active0, 3145728L);
            case 'U':
               return this.jjMoveStringLiteralDfa3(active0, 524288L);
            case 'W':
               // N-E-W completes kind 22 at position 2; the NFA still runs afterwards and can win
               // with a longer match.
               if ((active0 & 4194304L) != 0L) {
                  this.jjmatchedKind = 22;
                  this.jjmatchedPos = 2;
               }
               break;
            case 'c':
               return this.jjMoveStringLiteralDfa3(active0, 8388608L);
            case 'l':
               return this.jjMoveStringLiteralDfa3(active0, 3145728L);
            case 'u':
               return this.jjMoveStringLiteralDfa3(active0, 524288L);
            case 'w':
               if ((active0 & 4194304L) != 0L) {
                  this.jjmatchedKind = 22;
                  this.jjmatchedPos = 2;
               }
         }

         return this.jjMoveNfa(1, 2);
      }
   }

   /**
    * Fourth character: E ends T-R-U-E (kind 19), L ends N-U-L-L (kind 21), and R or S keep the
    * kind 23 or kind 20 paths alive.
    */
   private final int jjMoveStringLiteralDfa3(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 2);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 2);
         }

         switch (this.curChar) {
            case 'E':
               if ((active0 & 524288L) != 0L) {
                  this.jjmatchedKind = 19;
                  this.jjmatchedPos = 3;
               }
               break;
            case 'L':
               if ((active0 & 2097152L) != 0L) {
                  this.jjmatchedKind = 21;
                  this.jjmatchedPos = 3;
               }
               break;
            case 'R':
               return this.jjMoveStringLiteralDfa4(active0, 8388608L);
            case 'S':
               return this.jjMoveStringLiteralDfa4(active0, 1048576L);
            case 'e':
               if ((active0 & 524288L) != 0L) {
                  this.jjmatchedKind = 19;
                  this.jjmatchedPos = 3;
               }
               break;
            case 'l':
               if ((active0 & 2097152L) != 0L) {
                  this.jjmatchedKind = 21;
                  this.jjmatchedPos = 3;
               }
               break;
            case 'r':
               return this.jjMoveStringLiteralDfa4(active0, 8388608L);
            case 's':
               return this.jjMoveStringLiteralDfa4(active0, 1048576L);
         }

         return this.jjMoveNfa(1, 3);
      }
   }

   /**
    * Fifth character: E ends F-A-L-S-E as kind 20 at position 4; only O keeps the long kind 23
    * spelling going.
    */
   private final int jjMoveStringLiteralDfa4(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 3);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 3);
         }

         switch (this.curChar) {
            case 'E':
               if ((active0 & 1048576L) != 0L) {
                  this.jjmatchedKind = 20;
                  this.jjmatchedPos = 4;
               }
               break;
            case 'O':
               return this.jjMoveStringLiteralDfa5(active0, 8388608L);
            case 'e':
               if ((active0 & 1048576L) != 0L) {
                  this.jjmatchedKind = 20;
                  this.jjmatchedPos = 4;
               }
               break;
            case 'o':
               return this.jjMoveStringLiteralDfa5(active0, 8388608L);
         }

         return this.jjMoveNfa(1, 4);
      }
   }

   /**
    * From here to the last stage only kind 23 is still a candidate, so every stage simply checks
    * one fixed letter in either case.
    */
   private final int jjMoveStringLiteralDfa5(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 4);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 4);
         }

         switch (this.curChar) {
            case 'E':
               return this.jjMoveStringLiteralDfa6(active0, 8388608L);
            case 'e':
               return this.jjMoveStringLiteralDfa6(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 5);
         }
      }
   }

   /**
    * Seventh letter of the kind 23 spelling; any other character ends the literal scan with
    * nothing recorded for it.
    */
   private final int jjMoveStringLiteralDfa6(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 5);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 5);
         }

         switch (this.curChar) {
            case 'N':
               return this.jjMoveStringLiteralDfa7(active0, 8388608L);
            case 'n':
               return this.jjMoveStringLiteralDfa7(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 6);
         }
      }
   }

   private final int jjMoveStringLiteralDfa7(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 6);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 6);
         }

         switch (this.curChar) {
            case 'V':
               return this.jjMoveStringLiteralDfa8(active0, 8388608L);
            case 'v':
               return this.jjMoveStringLiteralDfa8(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 7);
         }
      }
   }

   private final int jjMoveStringLiteralDfa8(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 7);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 7);
         }

         switch (this.curChar) {
            case 'I':
               return this.jjMoveStringLiteralDfa9(active0, 8388608L);
            case 'i':
               return this.jjMoveStringLiteralDfa9(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 8);
         }
      }
   }

   private final int jjMoveStringLiteralDfa9(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 8);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 8);
         }

         switch (this.curChar) {
            case 'R':
               return this.jjMoveStringLiteralDfa10(active0, 8388608L);
            case 'r':
               return this.jjMoveStringLiteralDfa10(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 9);
         }
      }
   }

   /**
    * Eleventh letter of the kind 23 spelling; a stop at any earlier stage leaves jjmatchedKind
    * unchanged, since no prefix of that spelling is itself a kind.
    */
   private final int jjMoveStringLiteralDfa10(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 9);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 9);
         }

         switch (this.curChar) {
            case 'O':
               return this.jjMoveStringLiteralDfa11(active0, 8388608L);
            case 'o':
               return this.jjMoveStringLiteralDfa11(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 10);
         }
      }
   }

   private final int jjMoveStringLiteralDfa11(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 10);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 10);
         }

         switch (this.curChar) {
            case 'N':
               return this.jjMoveStringLiteralDfa12(active0, 8388608L);
            case 'n':
               return this.jjMoveStringLiteralDfa12(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 11);
         }
      }
   }

   private final int jjMoveStringLiteralDfa12(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 11);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 11);
         }

         switch (this.curChar) {
            case 'M':
               return this.jjMoveStringLiteralDfa13(active0, 8388608L);
            case 'm':
               return this.jjMoveStringLiteralDfa13(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 12);
         }
      }
   }

   private final int jjMoveStringLiteralDfa13(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 12);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 12);
         }

         switch (this.curChar) {
            case 'E':
               return this.jjMoveStringLiteralDfa14(active0, 8388608L);
            case 'e':
               return this.jjMoveStringLiteralDfa14(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 13);
         }
      }
   }

   private final int jjMoveStringLiteralDfa14(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 13);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 13);
         }

         switch (this.curChar) {
            case 'N':
               return this.jjMoveStringLiteralDfa15(active0, 8388608L);
            case 'n':
               return this.jjMoveStringLiteralDfa15(active0, 8388608L);
            default:
               return this.jjMoveNfa(1, 14);
         }
      }
   }

   /**
    * Sixteenth and last letter; a match records kind 23 at position 15, the whole
    * sixteen-character word M-A-C-R-O-E-N-V-I-R-O-N-M-E-N-T in any letter case.
    */
   private final int jjMoveStringLiteralDfa15(long old0, long active0) {
      if ((active0 &= old0) == 0L) {
         return this.jjMoveNfa(1, 14);
      } else {
         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            return this.jjMoveNfa(1, 14);
         }

         switch (this.curChar) {
            case 'T':
               if ((active0 & 8388608L) != 0L) {
                  this.jjmatchedKind = 23;
                  this.jjmatchedPos = 15;
               }
               break;
            case 't':
               if ((active0 & 8388608L) != 0L) {
                  this.jjmatchedKind = 23;
                  this.jjmatchedPos = 15;
               }
         }

         return this.jjMoveNfa(1, 15);
      }
   }

   /**
    * Queues a state for the next character unless it was already queued in this round, which keeps
    * duplicates out of stateSet.
    */
   private final void jjCheckNAdd(int state) {
      if (this.stateRounds[state] != this.jjround) {
         this.stateSet[this.jjnewStateCnt++] = state;
         this.stateRounds[state] = this.jjround;
      }
   }

   /**
    * Copies an inclusive range of jjnextStates without the round check, so a state already queued
    * can be queued again.
    */
   private final void jjAddStates(int start, int end) {
      do {
         this.stateSet[this.jjnewStateCnt++] = jjnextStates[start];
      } while (start++ != end);
   }

   private final void jjCheckNAddTwoStates(int state1, int state2) {
      this.jjCheckNAdd(state1);
      this.jjCheckNAdd(state2);
   }

   /**
    * Like jjAddStates but with the duplicate check, for instance the range 0 to 6 queues states
    * 19, 20, 23, 24, 26, 27 and 29.
    */
   private final void jjCheckNAddStates(int start, int end) {
      do {
         this.jjCheckNAdd(jjnextStates[start]);
      } while (start++ != end);
   }

   // Runs the NFA from the given start state and keeps the longer of the NFA match and the literal match.
   private final int jjMoveNfa(int startState, int curPos) {
      // The literal stage's result is saved so it can be compared with, or restored over, the
      // NFA's result at the end.
      int strKind = this.jjmatchedKind;
      int strPos = this.jjmatchedPos;
      int seenUpto;
      // The literal stage read curPos + 1 characters; backing up that many and reading one
      // restarts the scan at the token's first character.
      this.inputStream.backup(seenUpto = curPos + 1);

      try {
         this.curChar = this.inputStream.readChar();
      } catch (IOException e) {
         throw new Error("Internal Error");
      }

      // curPos now counts NFA characters from the token start, so NFA positions and literal
      // positions are directly comparable.
      curPos = 0;
      int startsAt = 0;
      // The first character's states are read from slots 0 and up, so newly reached states are
      // written from slot 30.
      this.jjnewStateCnt = 30;
      int i = 1;
      this.stateSet[0] = startState;
      int kind = Integer.MAX_VALUE;

      while(true) {
         // Resetting before the counter overflows keeps stale stateRounds entries from matching a
         // future round.
         if (++this.jjround == Integer.MAX_VALUE) {
            this.resetRounds();
         }

         // Characters below 64 map to one bit of a 64-bit mask, so each transition is a single AND
         // against a character-class constant.
         if (this.curChar < '@') {
            long l = 1L << this.curChar;
            do {
               // Every queued state is visited from the top of its half down to startsAt; kind
               // keeps the smallest kind number reached, so at equal length the lower kind wins.
               switch (this.stateSet[--i]) {
                  case 0:
                     if ((4294976000L & l) != 0L) {
                        if (kind > 1) {
                           kind = 1;
                        }

                        this.jjCheckNAdd(0);
                     }
                     break;
                  case 1:
                     // The same mask starts kind 26 (through states 19 to 29) and kind 28 (through
                     // state 2); when both match the same text the lower kind 26 is kept.
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 26) {
                           kind = 26;
                        }

                        this.jjCheckNAddStates(0, 6);
                     } else if ((4294976000L & l) != 0L) {
                        if (kind > 1) {
                           kind = 1;
                        }

                        this.jjCheckNAdd(0);
                     } else if (this.curChar == '.') {
                        this.jjCheckNAddTwoStates(13, 17);
                     } else if (this.curChar == '\'') {
                        this.jjCheckNAddStates(7, 9);
                     }

                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 28) {
                           kind = 28;
                        }

                        this.jjCheckNAdd(2);
                     }
                     break;
                  case 2:
                     if ((287984085547089920L & l) != 0L) {
                        if (kind > 28) {
                           kind = 28;
                        }

                        this.jjCheckNAdd(2);
                     }
                     break;
                  case 3:
                  case 6:
                     if (this.curChar == '\'') {
                        this.jjCheckNAddStates(7, 9);
                     }
                     break;
                  case 4:
                     if ((-549755823105L & l) != 0L) {
                        this.jjCheckNAddStates(7, 9);
                     }
                     break;
                  case 7:
                     // A closing quote reached from the body gives kind 31.
                     if (this.curChar == '\'' && kind > 31) {
                        kind = 31;
                     }
                     break;
                  case 8:
                     if ((71776119061217280L & l) != 0L) {
                        this.jjCheckNAddStates(10, 13);
                     }
                     break;
                  case 9:
                     if ((71776119061217280L & l) != 0L) {
                        this.jjCheckNAddStates(7, 9);
                     }
                     break;
                  case 10:
                     if ((4222124650659840L & l) != 0L) {
                        // Queued directly, without the round check.
                        this.stateSet[this.jjnewStateCnt++] = 11;
                     }
                     break;
                  case 11:
                     if ((71776119061217280L & l) != 0L) {
                        this.jjCheckNAdd(9);
                     }
                     break;
                  case 12:
                     if (this.curChar == '.') {
                        this.jjCheckNAddTwoStates(13, 17);
                     }
                     break;
                  case 13:
                     if ((287948901175001088L & l) != 0L) {
                        this.jjCheckNAddTwoStates(13, 14);
                     }
                     break;
                  case 15:
                     if ((43980465111040L & l) != 0L) {
                        this.jjCheckNAdd(16);
                     }
                     break;
                  case 16:
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 24) {
                           kind = 24;
                        }

                        this.jjCheckNAdd(16);
                     }
                     break;
                  case 17:
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 24) {
                           kind = 24;
                        }

                        this.jjCheckNAdd(17);
                     }
                     break;
                  case 18:
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 26) {
                           kind = 26;
                        }

                        this.jjCheckNAddStates(0, 6);
                     }
                     break;
                  case 19:
                     if ((287948901175001088L & l) != 0L) {
                        this.jjCheckNAddTwoStates(19, 20);
                     }
                     break;
                  case 21:
                     if ((43980465111040L & l) != 0L) {
                        this.jjCheckNAdd(22);
                     }
                     break;
                  case 22:
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 24) {
                           kind = 24;
                        }

                        this.jjCheckNAdd(22);
                     }
                     break;
                  case 23:
                     if ((287948901175001088L & l) != 0L) {
                        this.jjCheckNAddTwoStates(23, 24);
                     }
                     break;
                  case 24:
                     if (this.curChar == '.') {
                        this.jjCheckNAdd(25);
                     }
                     break;
                  case 25:
                     if ((287948901175001088L & l) != 0L) {
                        this.jjCheckNAddTwoStates(25, 14);
                     }
                     break;
                  case 26:
                     if ((287948901175001088L & l) != 0L) {
                        this.jjCheckNAddTwoStates(26, 27);
                     }
                     break;
                  case 27:
                     if (this.curChar == '.') {
                        this.jjCheckNAdd(28);
                     }
                     break;
                  case 28:
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 24) {
                           kind = 24;
                        }

                        this.jjCheckNAdd(28);
                     }
                     break;
                  case 29:
                     if ((287948901175001088L & l) != 0L) {
                        if (kind > 26) {
                           kind = 26;
                        }

                        this.jjCheckNAdd(29);
                     }
                     break;
                  default:
                     break;
               }
            } while(i != startsAt);
         } else if (this.curChar < 128) {
            // Characters 64 to 127 use bit curChar & 63 against a second set of masks for the same
            // states.
            long l = 1L << (this.curChar & 63);
            do {
               switch (this.stateSet[--i]) {
                  case 1:
                  case 2:
                     if ((576460745995190270L & l) != 0L) {
                        if (kind > 28) {
                           kind = 28;
                        }

                        this.jjCheckNAdd(2);
                     }
                     break;
                  case 4:
                     if ((-268435457L & l) != 0L) {
                        this.jjCheckNAddStates(7, 9);
                     }
                     break;
                  case 5:
                     if (this.curChar == '\\') {
                        // A backslash queues states 6, 8 and 10; from state 6 a quote or another
                        // backslash returns to the body states 4, 5 and 7.
                        this.jjAddStates(14, 16);
                     }
                     break;
                  case 6:
                     if (this.curChar == '\\') {
                        this.jjCheckNAddStates(7, 9);
                     }
                     break;
                  case 14:
                     // State 14 leads on to states 15 and 16, and state 20 to 21 and 22, the
                     // chains that end in kind 24.
                     if ((137438953504L & l) != 0L) {
                        this.jjAddStates(17, 18);
                     }
                     break;
                  case 20:
                     if ((137438953504L & l) != 0L) {
                        this.jjAddStates(19, 20);
                     }
                     break;
                  default:
                     break;
               }
            } while(i != startsAt);
         } else {
            // Characters from 128 up are split into a high byte and a low byte so jjCanMove can
            // test them against the two bit tables; only state 4 accepts them.
            int hiByte = this.curChar >> 8;
            int i1 = hiByte >> 6;
            long l1 = 1L << (hiByte & 63);
            int i2 = (this.curChar & 255) >> 6;
            long l2 = 1L << (this.curChar & 63);
            do {
               switch (this.stateSet[--i]) {
                  case 4:
                     if (jjCanMove(hiByte, i1, i2, l1, l2)) {
                        this.jjAddStates(7, 9);
                     }
                     break;
                  default:
                     break;
               }
            } while(i != startsAt);
         }

         // A kind reached on this character becomes the best match, with the current position,
         // because a later character can only lengthen it.
         if (kind != Integer.MAX_VALUE) {
            this.jjmatchedKind = kind;
            this.jjmatchedPos = curPos;
            kind = Integer.MAX_VALUE;
         }

         ++curPos;
         i = this.jjnewStateCnt;
         // Swaps the halves: the states just written become the next ones read, and the write
         // index moves to the other half. If no state was written, i equals the new startsAt and
         // the loop ends.
         startsAt = 30 - (this.jjnewStateCnt = startsAt);
         if (i == startsAt) {
            break;
         }

         try {
            this.curChar = this.inputStream.readChar();
         } catch (IOException e) {
            // End of input simply ends the NFA run; what has matched so far stands.
            break;
         }
      }

      // A strictly longer NFA match wins outright, and curPos is the number of characters
      // consumed.
      if (this.jjmatchedPos > strPos) {
         return curPos;
      }

      // If the NFA stopped before the point the literal scan had reached, the missing characters
      // are read again so the stream sits at the larger count. Example: the literal scan matched
      // at position 1 after reading 2 characters, and the NFA stops after 1, so curPos 1, seenUpto
      // 2, one character is re-read and 2 is returned.
      int toRet = Math.max(curPos, seenUpto);
      if (curPos < toRet) {
         for(int remaining = toRet - Math.min(curPos, seenUpto); remaining-- > 0; ) {
            try {
               this.curChar = this.inputStream.readChar();
            } catch (IOException e) {
               throw new Error("Internal Error : Please send a bug report.");
            }
         }
      }

      // A longer literal match is restored. At equal length the lower kind number wins, so literal
      // kind 19 at position 3 beats NFA kind 28 at position 3.
      if (this.jjmatchedPos < strPos) {
         this.jjmatchedKind = strKind;
         this.jjmatchedPos = strPos;
      } else if (this.jjmatchedPos == strPos && this.jjmatchedKind > strKind) {
         this.jjmatchedKind = strKind;
      }

      // The caller backs up any characters past jjmatchedPos, so returning more than the match
      // length is expected.
      return toRet;
   }

   /**
    * Tests whether a character above 127 belongs to the class used by state 4; high byte 0 selects
    * jjbitVec2 by low-byte word i2, anything else selects jjbitVec0 by high-byte word i1.
    */
   private static final boolean jjCanMove(int hiByte, int i1, int i2, long l1, long l2) {
      switch (hiByte) {
         case 0:
            return (jjbitVec2[i2] & l2) != 0L;
         default:
            if ((jjbitVec0[i1] & l1) != 0L) {
               return true;
            }

            return false;
      }
   }

   public MacroExpressionParserTokenManager(JavaCharStream stream) {
      this.curLexState = 0;
      this.defaultLexState = 0;
      // Sized to the NFA's 30 states; stateSet holds two halves of 30.
      this.stateRounds = new int[30];
      this.stateSet = new int[60];
      this.inputStream = stream;
   }

   /**
    * Throws MacroExpressionTokenMgrError for any lexical state other than 0.
    */
   public MacroExpressionParserTokenManager(JavaCharStream stream, int lexState) {
      this(stream);
      this.SwitchTo(lexState);
   }

   /**
    * Restores the starting values so a new stream can be scanned with the same object.
    */
   public void ReInit(JavaCharStream stream) {
      this.jjnewStateCnt = 0;
      this.jjmatchedPos = 0;
      this.curLexState = this.defaultLexState;
      this.inputStream = stream;
      // The round counter is restarted and every stateRounds entry is cleared, so no state from
      // the previous stream counts as already queued.
      this.resetRounds();
   }

   private final void resetRounds() {
      // One above Integer.MIN_VALUE, so the first increment gives a round that differs from every
      // cleared entry.
      this.jjround = -2147483647;

      // Stores Integer.MIN_VALUE in each of the 30 entries, working from the last index down.
      for(int i = 30; i-- > 0; this.stateRounds[i] = Integer.MIN_VALUE) {
      }

   }

   public void ReInit(JavaCharStream stream, int lexState) {
      this.ReInit(stream);
      this.SwitchTo(lexState);
   }

   /**
    * The bounds test admits only 0; any other value throws with error code 2 and leaves
    * curLexState unchanged.
    */
   public void SwitchTo(int lexState) {
      if (lexState <= 0 && lexState >= 0) {
         this.curLexState = lexState;
      } else {
         throw new MacroExpressionTokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
      }
   }

   /**
    * Builds a Token for the current match: the fixed image when the kind has one, otherwise the
    * text the stream has marked since BeginToken, plus its start and end positions.
    */
   private final Token jjFillToken() {
      Token token = Token.newToken(this.jjmatchedKind);
      token.kind = this.jjmatchedKind;
      String image = jjstrLiteralImages[this.jjmatchedKind];
      token.image = image == null ? this.inputStream.GetImage() : image;
      token.beginLine = this.inputStream.getBeginLine();
      token.beginColumn = this.inputStream.getBeginColumn();
      token.endLine = this.inputStream.getEndLine();
      token.endColumn = this.inputStream.getEndColumn();
      return token;
   }

   /**
    * Returns the next token whose kind is set in jjtoToken; matches of other kinds are dropped and
    * scanning resumes right after them. At end of input it returns a kind 0 token, and when no
    * kind matches it throws MacroExpressionTokenMgrError.
    */
   public final Token getNextToken() {
      int curPos = 0;
      Token matchedToken = null;

      while(true) {
         try {
            // BeginToken marks the token start, so later GetImage and position calls cover only
            // this token.
            this.curChar = this.inputStream.BeginToken();
         } catch (IOException e) {
            // End of input before any character gives a token of kind 0, whose image is the empty
            // string from jjstrLiteralImages.
            this.jjmatchedKind = 0;
            matchedToken = this.jjFillToken();
            return matchedToken;
         }

         // Clearing the match first lets the check below tell whether any stage recorded a kind.
         this.jjmatchedKind = Integer.MAX_VALUE;
         this.jjmatchedPos = 0;
         curPos = this.jjMoveStringLiteralDfa0();
         if (this.jjmatchedKind == Integer.MAX_VALUE) {
            int errorLine = this.inputStream.getEndLine();
            int errorColumn = this.inputStream.getEndColumn();
            String errorAfter = null;
            boolean eofSeen = false;

            // Reads one character ahead only to find out whether end of input follows; the backup
            // undoes that read.
            try {
               this.inputStream.readChar();
               this.inputStream.backup(1);
            } catch (IOException e) {
               eofSeen = true;
               // At end of input the error position moves one column past the last character, or
               // to column 0 of the next line after a line break.
               errorAfter = curPos <= 1 ? "" : this.inputStream.GetImage();
               if (this.curChar != '\n' && this.curChar != '\r') {
                  ++errorColumn;
               } else {
                  ++errorLine;
                  errorColumn = 0;
               }
            }

            if (!eofSeen) {
               this.inputStream.backup(1);
               errorAfter = curPos <= 1 ? "" : this.inputStream.GetImage();
            }

            // Error code 0 marks a character that starts no token; the message details come from
            // the arguments built above.
            throw new MacroExpressionTokenMgrError(eofSeen, this.curLexState, errorLine, errorColumn, errorAfter, this.curChar, 0);
         }

         // Puts back the characters read beyond the match, so the next token starts right after
         // jjmatchedPos. Example: 5 characters read and a match ending at position 2 backs up 2.
         if (this.jjmatchedPos + 1 < curPos) {
            this.inputStream.backup(curPos - this.jjmatchedPos - 1);
         }

         if ((jjtoToken[this.jjmatchedKind >> 6] & 1L << (this.jjmatchedKind & 63)) != 0L) {
            matchedToken = this.jjFillToken();
            return matchedToken;
         }
      }
   }

   static {
      // Bit tables read only by jjCanMove.
      jjbitVec0 = new long[]{-2L, -1L, -1L, -1L};
      jjbitVec2 = new long[]{0L, 0L, -1L, -1L};
      // Indexed in ranges by jjAddStates and jjCheckNAddStates, for example 17 and 18 give states
      // 15 and 16.
      jjnextStates = new int[]{19, 20, 23, 24, 26, 27, 29, 4, 5, 7, 4, 5, 9, 7, 6, 8, 10, 15, 16, 21, 22};
      // Position in the array is the kind number, so "<=" is kind 8 and "," is kind 35.
      jjstrLiteralImages = new String[]{"", null, null, "\n", "&&", "||", "!", "<", "<=", ">", ">=", "==", "!=", "+", "-", "*", "/", "%", "$", null, null, null, null, null, null, null, null, null, null, null, null, null, "(", ")", ".", ","};
      lexStateNames = new String[]{"DEFAULT"};
      jjtoToken = new long[]{66941091833L};
      jjtoSkip = new long[]{2L};
   }
}
