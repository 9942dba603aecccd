package com.ralrotro.util.evaluator;

import com.ralrotro.util.TSAttributedObject;

/**
 * Supports the following evaluation functions : 'add', 'subtract', 'multiply',
 * 'divide', 'ceil', 'floor', 'abs', 'min', 'max', 'round' and 'random'.
 * 'random' takes no argument, 'ceil', 'floor', 'abs' and 'round' take one
 * argument, and the remaining functions take two arguments.
 * <p>
 * If any argument is null, the object or the function name is missing, or the
 * function is not known for the given number of arguments, the evaluator
 * returns null.
 * <p>
 * 'round' returns a <code>Long</code>. For 'add', 'subtract', 'multiply',
 * 'max' and 'min' the result is a <code>Long</code> when both arguments are
 * integers (an <code>Integer</code>, a <code>Long</code>, or a
 * <code>String</code> that parses as a long), and a <code>Double</code>
 * otherwise. All other functions return a <code>Double</code>.
 */
public class TSArithmeticFunctionEvaluator implements Function {

    /**
     * Add function
     */
    public static final String ADD = "add";

    /**
     * Subtract function
     */
    public static final String SUBTRACT = "subtract";

    /**
     * Multiply function
     */
    public static final String MULTIPLY = "multiply";

    /**
     * Divide function
     */
    public static final String DIVIDE = "divide";

    /**
     * Ceiling function
     */
    public static final String CEIL = "ceil";

    /**
     * Floor function
     */
    public static final String FLOOR = "floor";

    /**
     * |Abs| function
     */
    public static final String ABS = "abs";

    /**
     * Max function
     */
    public static final String MAX = "max";

    /**
     * Min function
     */
    public static final String MIN = "min";

    /**
     * round() function.
     */
    public static final String ROUND = "round";

    /**
     * Random value function.
     */
    public static final String RANDOM = "random";


    // ///////////////////////////////////////////////////////////////
    // EVALUATOR
	// ///////////////////////////////////////////////////////////////

	/**
     * Evaluates the given arithmetic function for the given attributed
     * object. Returns null if the function cannot be evaluated.
     *
     * @param t a <code>FunctionCall</code> that gives details of the
     * function to be invoked.
     * @return the result of the function
     * @throws EvaluatorException thrown in case the function could not
     * be invoked.
     */
    @Override
    public Object evaluate(FunctionCall t) throws EvaluatorException {
		Number ret = null;
		String name = t.getName();
        TSAttributedObject obj = t.getObject();
        Object args[] = t.getArguments();
        boolean isNull = false;
        // The loop stops at the first null argument, and any null argument makes the whole call
        // return null before a function name is tried.
        for (int i = 0; i < args.length && !isNull; i++) {
            if (args[i] == null) {
                isNull = true;
            }
        }
        if (!isNull && obj != null && name != null) {
			// Dispatch is by argument count first, so a known name called with the wrong number of
			// arguments falls through and returns null.
			if (args.length == 0) {
				if (RANDOM.equals(name)) {
                    ret = new Double(Math.random());
                }
            } else if (args.length == 1) {
                Double first = FunctionRegistry.asDouble(args[0]);
                if (first == null) {
                    ret = null;
                } else if (FLOOR.equals(name)) {
                    ret = new Double(Math.floor(first.doubleValue()));
                } else if (CEIL.equals(name)) {
                    ret = new Double(Math.ceil(first.doubleValue()));
                } else if (ABS.equals(name)) {
                    ret = new Double(Math.abs(first.doubleValue()));
                } else if (ROUND.equals(name)) {
                    // Math.round on a double returns a long, so 'round' always yields a Long,
                    // never a Double.
                    ret = new Long(Math.round(first.doubleValue()));
				}
            } else if (args.length == 2) {
                boolean useInteger = false;
				// As in the one-argument branch, an argument that asDouble maps to null
				// makes the call return null.
				Double first = FunctionRegistry.asDouble(args[0]);
                Double second = FunctionRegistry.asDouble(args[1]);
				if (first == null || second == null) {
                    ret = null;
                } else if (DIVIDE.equals(name)) {
                    // Division always stays a Double, even for two integers: divide(7, 2) gives
                    // 3.5, and a zero divisor yields Infinity or NaN rather than an exception.
                    ret = new Double(first.doubleValue() / second.doubleValue());
                } else {
                    // A String counts as an integer only when Long.parseLong accepts it, so "3"
                    // qualifies but "3.0" does not.
                    useInteger = (args[0] instanceof Integer || args[0] instanceof Long ||
                                  isNumericString(args[0])) &&
                                 (args[1] instanceof Integer || args[1] instanceof Long ||
                                  isNumericString(args[1]));
                    if (ADD.equals(name)) {
                        // The arithmetic is done in double even for integer inputs, so long values
                        // beyond 2^53 lose precision before the Long conversion.
                        ret = new Double(first.doubleValue() + second.doubleValue());
                    } else if (SUBTRACT.equals(name)) {
                        ret = new Double(first.doubleValue() - second.doubleValue());
                    } else if (MULTIPLY.equals(name)) {
                        ret = new Double(first.doubleValue() * second.doubleValue());
                    } else if (MAX.equals(name)) {
                        ret = new Double(Math.max(first.doubleValue(), second.doubleValue()));
                    } else if (MIN.equals(name)) {
                        ret = new Double(Math.min(first.doubleValue(), second.doubleValue()));
                    }
                    // return result as integer, if both arguments were integers.
                    if (ret != null) {
                        if (useInteger) {
                            // longValue truncates toward zero; for integer inputs the double
                            // result is already whole, e.g. add(2, 3) gives 5.0 and then 5L.
                            ret = new Long(ret.longValue());
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Checks if the given <code>Object</code> is a <code>String</code>
     * and that in turn can be parsed as a <code>long</code>.
     *
     * @param o an <code>Object</code> that may be <code>String</code>
     * @return true if the passed object is a <code>String</code> and
     *         it can be parsed as a <code>long</code>,
     *         <code>false</code> otherwise.
     */
    private boolean isNumericString(Object o) {
        boolean isnum = false;
        if (o instanceof String) {
            try {
                // The parsed value is discarded; the call only tests whether parsing succeeds.
                Long.parseLong((String) o);
                isnum = true;
            } catch (NumberFormatException exc) {
                isnum = false;
            }
        }
        return isnum;
    }

}
