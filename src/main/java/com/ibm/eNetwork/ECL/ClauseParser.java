/*
 * Parses a token stream into a Clause tree of Descriptor ids by recursive descent. one_line
 * expects a clause followed by a terminating token. clause builds a Clause on a shared stack from
 * unary operands joined by and/or tokens. unary reads an optional negation. evaluable reads either
 * a numbered descriptor or a bracketed sub-clause. All lookahead and token state is static, so one
 * instance is reached through getClauseParser, and each expression is fed in through ReInit before
 * one_line runs. The instance keeps the last Clause and its largest descriptor id.
 */
package com.ibm.eNetwork.ECL;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

public class ClauseParser implements ClauseParserConstants {
  /**
   * Each call to clause() pushes one Clause here and pops it on return, so nested sub-clauses are
   * finished innermost first.
   */
  static ClauseStack stack = new ClauseStack();
  /**
   * This is a running maximum over the parse in progress; it is reset to -1 after every parse so
   * the next one starts fresh.
   */
  private static int max = -1;	// the largest descriptor id
  private Clause clause = null;
  private int biggestID = -1;
  private static ClauseParser clauseParser = null;
  /**
   * Once any public constructor has run, a second construction throws Error, which is why callers
   * use getClauseParser.
   */
  private static boolean jj_initialized_once = false;
  public static ClauseParserTokenManager token_source;
  static ASCII_CharStream jj_input_stream;
  public static Token token;
  public static Token jj_nt;
  /**
   * Holds the kind of the next token, or -1 when it has not been looked up yet; jj_ntk() fills it
   * in.
   */
  private static int jj_ntk;
  /**
   * Counts consumed tokens; jj_la1 stores this value at each choice point that found no match, for
   * error reporting.
   */
  private static int jj_gen;

  public static synchronized ClauseParser getClauseParser() throws ParseException {
    if (clauseParser == null) {
      clauseParser = new ClauseParser();
    }

    return clauseParser;
  }

// We dummy up a backing stream so that we can re-initialize the parser.

  private ClauseParser() throws ParseException {
    this("\n");
  }

  private ClauseParser(String cmd) throws ParseException {
    // cmd must not be empty, since charAt(length-1) needs a character; a newline is appended when
    // missing so the text always ends with one.
    this(new StringReader((cmd.charAt(cmd.length()-1) == '\n') ?
    				cmd : cmd + '\n'));

    // The largest id is copied into the instance and max is cleared, so the static counter does
    // not leak into the next parse.
    clause = one_line();
    biggestID = max;
    max = -1;
  }

  public synchronized Clause getClause() {
    return clause;
  }

  public synchronized void setClause(String cmd) throws ParseException {
      ReInit(new StringReader((cmd.charAt(cmd.length()-1) == '\n') ?
    				cmd : cmd + '\n'));

      // reset these since ReInit() assumes we were created new

      max = -1;
      // Cleared before parsing, so if one_line throws, getBiggestID reports -1 while getClause
      // still returns the previous clause.
      biggestID = -1;

      clause = one_line();
      biggestID = max;
      max = -1;
  }

// caller passes in 1-element arrays, which we fill in with the parsed
// clause and the biggest descriptor id.  This is the only way we can
// return 2 things.

  public synchronized void setClause(String cmd, Clause[] clause, int[] cIds)
  			throws ParseException {
      ReInit(new StringReader((cmd.charAt(cmd.length()-1) == '\n') ?
    				cmd : cmd + '\n'));

      // reset these since ReInit() assumes we were created new

      max = -1;
      biggestID = -1;

      this.clause = one_line();
      biggestID = max;

      // Both arrays must have at least one element; they receive the same values as getClause and
      // getBiggestID would.
      clause[0] = this.clause;
      cIds[0] = biggestID;

      max = -1;
  }

  public synchronized String toString() {
    return clause.toString();
  }

  public synchronized int getBiggestID() {
    return biggestID;
  }

  public static void main(String[] args) throws ParseException {
    // This uses the InputStream constructor, so it throws Error if the singleton was already
    // created; the loop ends only when a ParseException is rethrown.
    ClauseParser parser = new ClauseParser(System.in);
    while (true) {
      System.out.println("Enter Expression: ");
      System.out.flush();
      try {
        Clause clause = one_line();
        parser.biggestID = max;
        max = -1;
        if (clause != null) {
          String s;
          s = clause.toString();
          System.out.println( s );
        } else {
          System.out.println("Bad clause");
        }
      } catch (ParseException e) {
        System.out.println("Exiting.");
        throw e;
      }
    }
  }

  static final public Clause one_line() throws ParseException {
    Clause result = null;
    // Kinds 7, 8 and 10 are exactly the tokens unary accepts, so they start a clause. A lone kind
    // 4 or end of input (kind 0) returns null.
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 10:
    case 7:
    case 8:{
      result = clause();
      jj_consume_token(4);
      break;
      }
    case 4:{
      jj_consume_token(4);
      break;
      }
    case 0:{
      jj_consume_token(0);
      break;
      }
    default:
      jj_la1[0] = jj_gen;
      // No token has kind -1, so this call always throws the detailed ParseException from
      // generateParseException.
      jj_consume_token(-1);
      throw new ParseException();
    }
return(result);
  }

  static final public Clause clause() throws ParseException {
  Evaluable evaluable;
    Clause result = null;
  boolean isAnd = true;

// create a clause and push it on the stack

    stack.push(new Clause());

    // The first operand always goes into the and list, so "a or b and c" yields ands [a, c] and
    // ors [b], which means (a and c) or b rather than left-to-right order.
    evaluable = unary();
((Clause)stack.top()).addAnd(evaluable);
    label_1:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 5:
      case 6:{
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 5:{
          jj_consume_token(5);
      isAnd = true;
          break;
          }
        case 6:{
          jj_consume_token(6);
      isAnd = false;
          break;
          }
        default:
          jj_la1[2] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        evaluable = unary();
      if (isAnd) {
        ((Clause)stack.top()).addAnd(evaluable);
      } else {
        ((Clause)stack.top()).addOr(evaluable);
      }
        break;
        }
      default:
        jj_la1[1] = jj_gen;
        // Any token other than kinds 5 or 6 ends the operand list and is left for the caller.
        break label_1;
      }
    }
      // This pops the Clause pushed on entry, since every nested call has already popped its own.
      Object obj = stack.pop();
      result = (Clause) obj;
    return( result );
  }

  static final public Evaluable unary() throws ParseException {
  Evaluable evaluable;
  boolean negateIt = false;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 7:{
      jj_consume_token(7);
                                // After kind 7 only kinds 8 or 10 may follow, so two negations in
                                // a row are rejected.
                                negateIt = true;
      evaluable = evaluable();
      break;
      }
    case 8:
    case 10:{
      evaluable = evaluable();
      break;
      }
    default:
      jj_la1[3] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
// This is called on every path, so an operand without kind 7 has its negation cleared.
evaluable.setNot(negateIt);
    return( evaluable );
  }

  static final public Evaluable evaluable() throws ParseException {
  Clause clause;
              Evaluable result = null;
  Token t;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 8:{
      t = jj_consume_token(8);
                int id = Integer.parseInt(t.image);
      // Ids must be positive. For example, ids 3, 7 and 2 leave max at 7.
      if (id > 0) {
	if (max < id) {
	  max = id;
	}
      } else {
	throw new ParseException("invalid element id " + id);
      }
      result = new Descriptor(id);
      return( result );
      }
    case 10:{
      jj_consume_token(10);
      clause = clause();
      // Kind 11 must close the sub-clause that kind 10 opened, or parsing throws.
      jj_consume_token(11);
result = clause;
      return( result );
      }
    default:
      jj_la1[4] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  public ClauseParser(InputStream stream) {
    if (jj_initialized_once) {
      System.out.println("ERROR: Second call to constructor of static parser.  You must");
      System.out.println("       either use ReInit() or set the JavaCC option STATIC to false");
      System.out.println("       during parser generation.");
      throw new Error();
    }
    jj_initialized_once = true;
    jj_input_stream = new ASCII_CharStream(stream, 1, 1);
    token_source = new ClauseParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    // Setting every entry to -1 ensures that no choice point matches jj_gen 0 in
    // generateParseException.
    for (int i = 0; i < 5; i++) jj_la1[i] = -1;
  }

  static public void ReInit(InputStream stream) {
    // This reuses the stream object created by the InputStream or Reader constructor, so one of
    // those must have run first.
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 5; i++) jj_la1[i] = -1;
  }

  public ClauseParser(Reader stream) {
    if (jj_initialized_once) {
      System.out.println("ERROR: Second call to constructor of static parser.  You must");
      System.out.println("       either use ReInit() or set the JavaCC option STATIC to false");
      System.out.println("       during parser generation.");
      throw new Error();
    }
    jj_initialized_once = true;
    jj_input_stream = new ASCII_CharStream(stream, 1, 1);
    token_source = new ClauseParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 5; i++) jj_la1[i] = -1;
  }

  static public void ReInit(Reader stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 5; i++) jj_la1[i] = -1;
  }

  public ClauseParser(ClauseParserTokenManager tm) {
    if (jj_initialized_once) {
      System.out.println("ERROR: Second call to constructor of static parser.  You must");
      System.out.println("       either use ReInit() or set the JavaCC option STATIC to false");
      System.out.println("       during parser generation.");
      throw new Error();
    }
    jj_initialized_once = true;
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 5; i++) jj_la1[i] = -1;
  }

  public void ReInit(ClauseParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 5; i++) jj_la1[i] = -1;
  }

  /**
   * On a match, the lookahead is invalidated and jj_gen is advanced. On a mismatch, the previous
   * token is restored and the expected kind is recorded for the error.
   */
  static final private Token jj_consume_token(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  static final public Token getNextToken() {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  /**
   * Peeks index tokens ahead without consuming them, fetching and linking new tokens as needed;
   * index 0 returns the current token.
   */
  static final public Token getToken(int index) {
    Token t = token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  static final private int jj_ntk() {
    if ((jj_nt=token.next) == null)
      return (jj_ntk = (token.next=token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  static private Vector jj_expentries = new Vector();
  static private int[] jj_expentry;
  static private int jj_kind = -1;
  static final private int[] jj_la1 = new int[5];
  /**
   * Each mask lists the kinds accepted at one choice point, bit j for kind j; for example, 0x580
   * sets bits 7, 8 and 10, matching unary's cases.
   */
  static final private int[] jj_la1_0 = {0x591,0x60,0x60,0x580,0x500,};
  static final public ParseException generateParseException() {
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[12];
    for (int i = 0; i < 12; i++) {
      la1tokens[i] = false;
    }
    // This marks the kind that jj_consume_token last expected and then clears it so it is reported
    // only once.
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      jj_kind = -1;
    }
    for (int i = 0; i < 5; i++) {
      // Only choice points that failed at the current token position add their expected kinds.
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 12; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[])jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  static final public void enable_tracing() {
  }

  static final public void disable_tracing() {
  }

}
