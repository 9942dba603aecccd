/*
 * Feeds scripts to AcsSimpleSqlParser and checks the ParseEntry list it yields. Semicolons inside
 * string literals and comments must not split statements, and a line starting with CL: must become
 * a CL entry. A BEGIN ... END body must keep its inner semicolons, and an END with no open block
 * must throw AcsParseException.
 */
package com.ibm.iaccess.plugins.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.iaccess.plugins.db.AcsSqlParser.ParseEntry;

import java.util.List;

import org.junit.Test;

/** The SQL parser of Run SQL Scripts splitting a script into its statements. */
public class AcsSqlParserIT
{
  /**
   * parse must run before getEntries; the false second argument is passed as it stands.
   */
  private static List<ParseEntry> parse(String script) throws AcsParseException
  {
    final AcsSimpleSqlParser parser = new AcsSimpleSqlParser(script, false);
    parser.parse();
    return parser.getEntries();
  }

  @Test
  public void scriptIsSplitAtSemicolonsOutsideQuotesAndComments() throws Exception
  {
    final List<ParseEntry> entries = parse(
        "CREATE TABLE T1 (A INT, B VARCHAR(10));\n"
      + "-- a comment; with a semicolon\n"
      + "INSERT INTO T1 VALUES (1, 'x;y');\n"
      + "/* another; comment */ SELECT * FROM T1;\n"
      + "CL: CHGJOB INQMSGRPY(*DFT);\n");
    // Five lines give four entries: the comment line is not an entry of its own, and the block
    // comment stays in front of SELECT.
    assertEquals(4, entries.size());
    assertEquals("CREATE TABLE T1 (A INT, B VARCHAR(10))", entries.get(0).getBareStatement().trim());
    assertEquals("INSERT INTO T1 VALUES (1, 'x;y')", entries.get(1).getBareStatement().trim());
    assertEquals("SELECT * FROM T1", entries.get(2).getBareStatement().trim());
    assertTrue(entries.get(2).isSql());
    assertTrue(entries.get(3).isCl());
    assertFalse(entries.get(3).isSql());
  }

  @Test
  public void compoundStatementStaysWhole() throws Exception
  {
    final List<ParseEntry> entries = parse(
        "CREATE PROCEDURE P1 () LANGUAGE SQL BEGIN\n"
      + "  IF 1 = 1 THEN INSERT INTO T1 VALUES (2, 'b'); END IF;\n"
      + "END;\n"
      + "CALL P1;");
    assertEquals(2, entries.size());
    // The entry ends with END IF; END, so the inner semicolon stays inside and only the one after
    // END separates statements.
    assertTrue(entries.get(0).getBareStatement().trim().endsWith("END IF; END"));
    assertEquals("CALL P1", entries.get(1).getBareStatement().trim());
  }

  @Test(expected = AcsParseException.class)
  public void endWithoutBlockIsAParseError() throws Exception
  {
    parse("SELECT * FROM T1;\nEND;");
  }
}
