/*
 * Checks macro expressions and conditional clauses over a MacroVariables set that is rebuilt
 * before each test with $count$ as the integer 5 and $name$ as the string 'abc'. It also covers
 * saving variables and rejecting an unknown name. Clauses read variables only after setVariables
 * has bound them, so later updates change the outcome.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import org.junit.Before;
import org.junit.Test;

/** Macro expressions and conditions over macro variables. */
public class MacroExpressionParserIT
{
  private MacroVariables vars;

  @Before
  public void variables() throws Exception
  {
    vars = new MacroVariables();
    vars.createVariable("$count$", "integer", "5");
    vars.createVariable("$name$", "string", "'abc'");
    // Variables are created first and then initialized. Tests that add a variable repeat this
    // call.
    vars.initializeVariables(null, null, null);
  }

  @Test
  public void expressionWithVariablesIsEvaluated() throws Exception
  {
    // With $count$ equal to 5, the expression gives 5 * 2 + 1 = 11.
    MacroExpressionParser p = new MacroExpressionParser(vars, "$count$ * 2 + 1", 1);
    assertEquals(11, p.createEvaluable().getValue().toInteger());
  }

  @Test
  public void conditionFollowsTheVariables() throws Exception
  {
    // The parser starts with an empty expression, and the condition is given separately through
    // setClause.
    MacroExpressionParser p = new MacroExpressionParser(vars, "", 3);
    p.setClause("$count$ > 3 && $name$ == 'abc'");
    ConditionalClause clause = p.getClause();
    // The clause must be bound to the variables before it can be evaluated.
    clause.setVariables(vars, null);
    assertTrue(clause.evaluate());

    ((MacroValueIntf) vars.get("$count$")).update(new MacroValueInteger(2));
    // With $count$ now 2, "2 > 3" is false, so the same clause object evaluates to false.
    assertFalse(clause.evaluate());
  }

  @Test
  public void clonedConditionKeepsItsNegation() throws Exception
  {
    MacroExpressionParser p = new MacroExpressionParser(vars, "", 3);
    p.setClause("!$count$ > 3");
    // The clone is the clause being evaluated. With $count$ at 5 it must still give false, so the
    // leading negation has to be copied with it.
    ConditionalClause clause = (ConditionalClause) p.getClause().clone();
    clause.setVariables(vars, null);
    assertFalse(clause.evaluate());
  }

  @Test
  public void notEqualToNullHoldsForAValue() throws Exception
  {
    MacroExpressionParser p = new MacroExpressionParser(vars, "", 3);
    p.setClause("$name$ != null");
    ConditionalClause clause = p.getClause();
    clause.setVariables(vars, null);
    assertTrue(clause.evaluate());
  }

  @Test
  public void savedVariablesKeepTheirInitialValues() throws Exception
  {
    // A variable added after the first initialization needs another initializeVariables call.
    vars.createVariable("$flag$", "boolean", "true");
    vars.initializeVariables(null, null, null);
    ((MacroValueIntf) vars.get("$count$")).update(new MacroValueInteger(0));
    String saved = vars.format(0, false);
    assertTrue(saved, saved.contains("name=\"$flag$\" type=\"boolean\" value=\"true\""));
    assertTrue(saved, saved.contains("name=\"$count$\" type=\"integer\" value=\"5\""));
  }

  @Test(expected = VariableException.class)
  public void unknownVariableIsAnError() throws Exception
  {
    // An initial value that refers to an undefined variable fails as soon as the variable is
    // created.
    vars.createVariable("$x$", "integer", "$nosuch$ + 1");
  }
}
