package com.ralrotro.util.evaluator;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.List;

/**
 * Supports the following evaluation functions : 'or', 'and', 'not',
 * 'stringEquals', 'stringNotEquals', 'stringGreaterThan', 'stringLessThan',
 * 'stringNotGreaterThan', 'stringNotLessThan',
 * 'numberEquals', 'numberNotEquals', 'numberGreaterThan', 'numberLessThan',
 * 'numberNotGreaterThan', 'numberNotLessThan', 'isNull', 'isNotNull',
 * 'isIn', 'endsWith', 'startsWith', 'contains'.
 * These functions take the appropriate number of arguments to evaluate,
 * and return a boolean result. For eg. 'or' takes two arguments (operands).
 * 'not', 'isNull' and 'isNotNull' only take one argument.
 * In case the evaluation cannot be performed, the evaluator returns null.
 * Ordering comparisons of numbers or strings throw an
 * <code>EvaluatorException</code> when the operands cannot be compared.
 * <p>
 * The following illustrates how this evaluator works.
 *  <p>
 * <code>
 * Boolean b = evaluator.evaluate("or", true, false);
 * <br>
 * i.e b = true = true || false
 * <br>
 * Boolean b = evaluator.evaluate("and", true, false);
 * <br>
 * i.e b = false = true && false
 * <br>
 * Boolean b = evaluator.evaluate("not", true);
 * <br>
 * i.e b = false = !true
 * <br>
 * Boolean b = evaluator.evaluate("stringNotEquals", "abc", "xyz");
 * <br>
 * i.e b = true = !"abc".equals("xyz")
 * <br>
 * Boolean b = evaluator.evaluate("isNotNull", "abc");
 * <br>
 * i.e b = true = ("abc" != null)
 * <br>
 * Boolean b = evaluator.evaluate("isNull", "abc");
 * <br>
 * i.e b = false = ("abc" == null)
 * <br>
 * Boolean b = evaluator.evaluate("numberGreaterThan", 1, 2);
 * <br>
 * i.e b = false = (1 > 2)
 * <br>
 * Boolean b = evaluator.evaluate("startsWith", "abcxyz", "abc");
 * <br>
 * i.e b = true = ("abcxyz".startsWith("abc"))
 * <br>
 * Boolean b = evaluator.evaluate("endsWith", "abcxyz", "abc");
 * <br>
 * i.e b = false = ("abcxyz".endsWith("abc"))
 * <br>
 * Boolean b = evaluator.evaluate("contains", "This works", "works");
 * <br>
 * i.e b = true = ("This works".indexOf("works") != -1)
 * </code>
 */
public class TSComparisonEvaluator implements Function {

    /**
     * and function
     */
    public static final String AND = "and";

    /**
     * or function
     */
    public static final String OR = "or";

    /**
     * is null function
     */
    public static final String IS_NULL = "isNull";

    /**
     * is not null function
     */
    public static final String IS_NOT_NULL = "isNotNull";

    /**
     * starts with function
     */
    public static final String STARTS_WITH = "startsWith";

    /**
     * ends with function
     */
    public static final String ENDS_WITH = "endsWith";

    /**
     * contains function
     */
    public static final String CONTAINS = "contains";

    /** isIn function */
    public static final String IS_IN = "isIn";

    /**
     * String equals function
     */
    public static final String STRING_EQUALS = "stringEquals";

    /**
     * String not equals function
     */
    public static final String STRING_NOT_EQUALS = "stringNotEquals";

    /**
     * String less than function
     */
    public static final String STRING_LESS_THAN = "stringLessThan";

    /**
     * String greater than function
     */
    public static final String STRING_GREATER_THAN = "stringGreaterThan";

    /**
     * String not less than function
     */
    public static final String STRING_NOT_LESS_THAN = "stringNotLessThan";

    /**
     * String not greater than function
     */
    public static final String STRING_NOT_GREATER_THAN = "stringNotGreaterThan";

    /**
     * Number equals function
     */
    public static final String NUMBER_EQUALS = "numberEquals";

    /**
     * Number not equals function
     */
    public static final String NUMBER_NOT_EQUALS = "numberNotEquals";

    /**
     * Number less than function
     */
    public static final String NUMBER_LESS_THAN = "numberLessThan";

    /**
     * Number greater than function
     */
    public static final String NUMBER_GREATER_THAN = "numberGreaterThan";

    /**
     * Number not less than function
     */
    public static final String NUMBER_NOT_LESS_THAN = "numberNotLessThan";

    /**
     * Number not greater than function
     */
    public static final String NUMBER_NOT_GREATER_THAN = "numberNotGreaterThan";

    /**
     * Not function
     */
    private static final String NOT = "not";


    // ///////////////////////////////////////////////////////////////
    // EVALUATOR
    // ///////////////////////////////////////////////////////////////

    /**
     * Evaluates the given comparison function for the given attributed object.
     * Returns null if the function cannot be evaluated.
     *
     * @param t
     *            a <code>FunctionCall</code> that gives details of the
     *            function to be invoked.
     * @return the result of the function
     * @throws EvaluatorException
     *             thrown in case the function could not be invoked.
     */
    @Override
    public Object evaluate(FunctionCall t) throws EvaluatorException {
        Boolean ret = null;

        String name = t.getName();

        TSAttributedObject obj = t.getObject();

        Object args[] = t.getArguments();

        if (obj == null || name == null)
            return null;

        // Any NullPointerException raised inside, for example by a null item in an 'isIn' list,
        // becomes a null result instead of propagating.
        try {
            if (name.equals(AND) && args.length == 2) {
                // The && and || operators short-circuit, so the second argument is not converted
                // when the first already decides the result.
                ret = Boolean.valueOf(FunctionRegistry.asBoolean(args[0]) && FunctionRegistry.asBoolean(args[1]));
            }
            else if (name.equals(OR) && args.length == 2) {
                ret = Boolean.valueOf(FunctionRegistry.asBoolean(args[0]) || FunctionRegistry.asBoolean(args[1]));
            }
            else if (name.equals(NOT) && args.length == 1) {
                ret = Boolean.valueOf(!FunctionRegistry.asBoolean(args[0]));
            }
            else if (name.equals(IS_NULL) && args.length == 1) {
                // isNull and isNotNull test the raw argument, so only a real null counts, not an
                // empty string.
                ret = Boolean.valueOf(args[0] == null);
            }
            else if (name.equals(IS_NOT_NULL) && args.length == 1) {
                ret = Boolean.valueOf(args[0] != null);
            }
            else if (name.equals(IS_IN) && args.length == 2) {
                String lhs = FunctionRegistry.asString(args[0]);
                List rhs = FunctionRegistry.asList(args[1]);
                ret = Boolean.FALSE;
                // Membership is tested by comparing string forms, so a list holding the number 3
                // matches the string "3".
                for (Iterator i = rhs.iterator(); i.hasNext(); ) {
                    Object o = i.next();
                    if (TSSystem.equals(o.toString(), lhs)) {
                        ret = Boolean.TRUE;
                        break;
                    }
                }
            }
            else if (name.startsWith("number") && args.length == 2) {
                Double lhs, rhs;
                if (NUMBER_EQUALS.equals(name) ||
                    NUMBER_NOT_EQUALS.equals(name)) {
                    // For equality, an operand that fails to parse becomes null, so two unparsable
                    // operands compare equal while one parsable and one not compare unequal.
                    try {
                        lhs = FunctionRegistry.asDouble(args[0]);
                    } catch (NumberFormatException e) {
                        lhs = null;
                    }
                    try {
                        rhs = FunctionRegistry.asDouble(args[1]);
                    } catch (NumberFormatException e) {
                        rhs = null;
                    }
                }
                else {
                    // Ordering comparisons cannot go on without both numbers, so a parse failure
                    // is reported as an EvaluatorException.
                    try {
                        lhs = FunctionRegistry.asDouble(args[0]);
                        rhs = FunctionRegistry.asDouble(args[1]);
                    } catch (NumberFormatException e) {
                        throw new EvaluatorException(name +
                            " operation not possible between " + args[0] +
                            " and " + args[1]);
                    }
                }

                if (NUMBER_EQUALS.equals(name)) {
                    ret = Boolean.valueOf(numbersEqual(lhs, rhs));
                }
                else if (NUMBER_NOT_EQUALS.equals(name)) {
                    ret = Boolean.valueOf(!numbersEqual(lhs, rhs));
                }
                else if (NUMBER_GREATER_THAN.equals(name)) {
                    // If asDouble returns null for an operand, compareTo throws a
                    // NullPointerException, which the outer catch turns into a null result.
                    ret = Boolean.valueOf(lhs.compareTo(rhs) > 0);
                }
                else if (NUMBER_LESS_THAN.equals(name)) {
                    ret = Boolean.valueOf(lhs.compareTo(rhs) < 0);
                }
                else if (NUMBER_NOT_GREATER_THAN.equals(name)) {
                    ret = Boolean.valueOf(lhs.compareTo(rhs) <= 0);
                }
                else if (NUMBER_NOT_LESS_THAN.equals(name)) {
                    ret = Boolean.valueOf(lhs.compareTo(rhs) >= 0);
                }
            }
            else if (args.length == 2) {
                String lhs = FunctionRegistry.asString(args[0]);
                String rhs = FunctionRegistry.asString(args[1]);

                if (STRING_EQUALS.equals(name)) {
                    ret = Boolean.valueOf(TSSystem.equals(lhs, rhs));
                }
                else if (STRING_NOT_EQUALS.equals(name)) {
                    ret = Boolean.valueOf(!TSSystem.equals(lhs, rhs));
                }
                else if (STRING_GREATER_THAN.equals(name)) {
                    // The non-null check comes first, so the "lhs != null" test after it always
                    // holds and only guards the compareTo call.
                    requireNonNullOperands(name, lhs, rhs);
                    // compareTo orders strings by UTF-16 code unit, so "B" is less than "a" and
                    // case is not ignored.
                    ret = Boolean.valueOf(lhs != null && lhs.compareTo(rhs) > 0);
                }
                else if (STRING_LESS_THAN.equals(name)) {
                    requireNonNullOperands(name, lhs, rhs);
                    ret = Boolean.valueOf(lhs != null && lhs.compareTo(rhs) < 0);
                }
                else if (STRING_NOT_GREATER_THAN.equals(name)) {
                    requireNonNullOperands(name, lhs, rhs);
                    ret = Boolean.valueOf(lhs != null && lhs.compareTo(rhs) <= 0);
                }
                else if (STRING_NOT_LESS_THAN.equals(name)) {
                    requireNonNullOperands(name, lhs, rhs);
                    ret = Boolean.valueOf(lhs != null && lhs.compareTo(rhs) >= 0);
                }
                else if (STARTS_WITH.equals(name)) {
                    requireNonNullOperands(name, lhs, rhs);
                    ret = Boolean.valueOf(lhs != null && lhs.startsWith(rhs));
                }
                else if (ENDS_WITH.equals(name)) {
                    requireNonNullOperands(name, lhs, rhs);
                    ret = Boolean.valueOf(lhs != null && lhs.endsWith(rhs));
                }
                else if (CONTAINS.equals(name)) {
                    requireNonNullOperands(name, lhs, rhs);
                    // An empty search string is always found, so contains(x, "") is true.
                    ret = Boolean.valueOf(lhs != null && lhs.indexOf(rhs) != -1);
                }
            }
        }
        catch (NullPointerException exc) {
            ret = null;
        }

        return ret;
    }

    /**
     * Requires that the given operands are not null, otherwise throws exception with appropriate message text.
     * @param op the name of the operation
     * @param lhs the left hand side operand
     * @param rhs the right hand side operand
     * @throws EvaluatorException thrown if either operand is null
     */
    private void requireNonNullOperands(String op, Object lhs, Object rhs) throws EvaluatorException {
        if (lhs == null || rhs == null) {
            throw new EvaluatorException(op + " operation not possible between " + lhs + " and " + rhs);
        }
    }

    /**
     * Evaluates whether both numbers are equal. The numbers are equal if the
     * objects are both null, or if the two numbers compare equal.
     *
     * @param lhs
     *      the 1st number
     * @param rhs
     *      the 2nd number
     * @return <code>true</code> if both numbers are equal, <code>false</code>
     *          otherwise.
     */
    private boolean numbersEqual(Double lhs, Double rhs) {
        if (lhs == null && rhs == null) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        // Double.compareTo treats NaN as equal to itself and 0.0 as greater than -0.0, unlike the
        // == operator.
        return lhs.compareTo(rhs) == 0;
    }

}
