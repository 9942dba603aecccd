/*
 * Checks SQLFormatter output with the settings Run SQL Scripts starts with: keywords in uppercase,
 * an indent of 4 and a line length of 100. The tests cover clause breaks, splitting after commas,
 * compound-statement indentation, quoted text and identifier casing. Each test strips the spaces
 * before line ends so that trailing blanks never affect a comparison.
 */
package com.ibm.etools.iseries.edit.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The SQL formatter of Run SQL Scripts, with the settings Run SQL Scripts starts with. */
public class SQLFormatterIT
{
  /**
   * onComma is passed as the first formatting setting; 6 keeps a list on one line, while 1 splits
   * it after each comma.
   */
  private static SQLFormatter formatter(int onComma)
  {
    final SQLFormatter f = new SQLFormatter();
    final SQLFormattingSettings format = new SQLFormattingSettings(onComma, 6, true, 6, true, 65535);
    format.setIndent(4);
    format.setLineLength(100);
    // Keywords are uppercased and identifiers are left as written, so "mylib.t1" and "t2" keep
    // their lowercase form.
    f.setUppercasing(new SQLUpperCaseSettings(SQLUpperCaseSettings.UPPER, SQLUpperCaseSettings.IGNORE));
    f.setFormatting(format);
    return f;
  }

  @Test
  public void selectIsBrokenAtItsClausesAndKeywordsAreUppercased()
  {
    assertEquals("SELECT a, b, COUNT(*)\n"
               + "FROM mylib.t1 t\n"
               + "    JOIN t2\n"
               + "    ON t.a = t2.a\n"
               + "WHERE a > 5 AND b LIKE 'x%'\n"
               + "GROUP BY a, b\n"
               + "ORDER BY a DESC\n",
        formatter(6).formatSQLStatement(
            "select a, b, count(*) from mylib.t1 t join t2 on t.a = t2.a where a > 5 and b like 'x%' group by a, b order by a desc").replaceAll(" +\n", "\n"));
  }

  @Test
  public void listsAreSplitAfterCommasWhenAsked()
  {
    // With splitting after commas, the second assignment moves to its own line, indented by 4
    // under SET.
    assertEquals("UPDATE t1\n"
               + "SET a = 1,\n"
               + "    b = 2\n"
               + "WHERE c = 3\n",
        formatter(1).formatSQLStatement("update t1 set a = 1, b = 2 where c = 3").replaceAll(" +\n", "\n"));
  }

  @Test
  public void compoundStatementBodiesAreIndented()
  {
    final String expected = "BEGIN\n"
                          + "    IF x = 0 THEN\n"
                          + "        SET x = 1;\n"
                          + "    ELSE\n"
                          + "        SET x = 2;\n"
                          + "    END IF;\n";
    // Each nesting level adds 4 spaces, so SET inside IF is at 8.
    final String formatted = formatter(6).formatSQLStatement("begin if x = 0 then set x = 1; else set x = 2; end if; end")
        .replaceAll(" +\n", "\n");
    // Only the beginning of the output is compared, up to the length of the expected text.
    // Whatever follows END IF is not checked.
    assertEquals(expected, formatted.substring(0, Math.min(expected.length(), formatted.length())));
  }

  @Test
  public void quotedTextIsLeftAsItIs()
  {
    // The keywords inside the string literal must stay lowercase, and the literal must not be
    // broken across lines.
    final String formatted = formatter(6).formatSQLStatement("insert into t1 values (1, 'select from where')");
    assertEquals("INSERT INTO t1\nVALUES (1, 'select from where')\n", formatted.replaceAll(" +\n", "\n"));
  }

  @Test
  public void procedureWhoseBodyIsASavepointIsFormatted()
  {
    assertEquals("CREATE PROCEDURE p()\n    SAVEPOINT s1\n",
        formatter(6).formatSQLStatement("create procedure p() savepoint s1").replaceAll(" +\n", "\n"));
  }

  @Test
  public void caseInAFunctionsArgumentsKeepsItsCasingWithLowercaseIdentifiers()
  {
    final SQLFormatter f = formatter(6);
    // With identifiers set to LOWER, A and X become lowercase while the quoted 'X' and 'ABC' stay
    // unchanged, even inside the CASE within COALESCE.
    f.setUppercasing(new SQLUpperCaseSettings(SQLUpperCaseSettings.UPPER, SQLUpperCaseSettings.LOWER));
    assertEquals("SELECT COALESCE(CASE WHEN a = 1 THEN 'X' END, 'ABC')\nFROM x;\n",
        f.formatSQLStatement("SELECT COALESCE(CASE WHEN A = 1 THEN 'X' END, 'ABC') FROM X;").replaceAll(" +\n", "\n"));
  }
}
