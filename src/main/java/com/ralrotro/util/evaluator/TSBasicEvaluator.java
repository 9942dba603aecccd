package com.ralrotro.util.evaluator;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.evaluator.syntaxtree.SyntaxNode;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Defines the evaluator class for built-in functions. It can handle the
 * following functions: <code>"toLowerCase"</code>, <code>"toUpperCase"</code>,
 * <code>"length"</code>, <code>"substring"</code>, <code>"formatDate"</code>,
 * <code>"split"</code>, <code>"if"</code>, <code>"indexOf"</code>,
 * or <code>"lastIndexOf"</code>.
 *
 * <p>
 * The <code>"if"</code> function accepts either 3 or 2 arguments. The first
 * argument must be a Boolean. If the first argument is <code>true</code>
 * then the second argument is evaluated and returned, otherwise the third
 * argument is evaluated and returned.
 *
 * <p>
 * With only two arguments, if the first argument is <code>true</code> then
 * the second argument is evaluated and returned, otherwise an empty string.
 *
 * <p>
 * Examples of using the other built-ins are shown below. Each line has
 * an expression together with the result text next to it:
 *
 * <pre>
 *   toLowerCase("ABC") abc
 *   toUpperCase("abc") ABC
 *   length("abcdef") 6
 *   substring("abcdef", 2, 3) c
 *   substring("abcde", 2) cde
 *   indexOf("abcdef", "c") 2
 *   formatDate($this.d, "yyyy-MM-dd") 1998-12-31
 *   formatDate($this.d, "yyyy") 1998
 *   formatDate($this.d, "MM") 12
 *   split("this:that:the other thing", ":", 1) that
 *   split("this:that:the other thing", ":", 2) the other thing
 * </pre>
 *
 */
public class TSBasicEvaluator
    implements Function
{

    public static final String TO_LOWER_CASE = "toLowerCase";
    public static final String TO_UPPER_CASE = "toUpperCase";
    public static final String LENGTH = "length";
    public static final String SUBSTRING = "substring";
    public static final String INDEX_OF = "indexOf";
    public static final String LAST_INDEX_OF = "lastIndexOf";
    public static final String FORMAT_DATE = "formatDate";
    public static final String SPLIT = "split";
    public static final String IF = "if";

    // ///////////////////////////////////////////////////////////////
    // EVALUATOR
    // ///////////////////////////////////////////////////////////////

    /**
     * Evaluates the built-in functions.
     *
     * @param t
     *            the function
     * @return the result of evaluating the function
     * @throws EvaluatorException
     *             thrown in case the object cannot be evaluated
     */

    @Override
    public Object evaluate(FunctionCall t)
        throws EvaluatorException
    {

        Object ret = null;

        String name = t.getName();

        TSAttributedObject obj = t.getObject();

        Object args[] = t.getArguments();

        // Unlike the arithmetic evaluator, null arguments are not rejected up front, so each
        // function deals with them on its own.
        if (obj == null || name == null)
            return null;

        if (IF.equals(name)) {
            if (args.length == 3) {
                // Only the branch chosen by the condition is evaluated, because the second and
                // third arguments arrive as unevaluated SyntaxNode objects. A null condition
                // throws a NullPointerException here.
                if (args[0].equals(Boolean.TRUE))
                    ret = ((SyntaxNode) args[1]).evaluate(obj, t
                        .getContext());
                else
                    ret = ((SyntaxNode) args[2]).evaluate(obj, t
                        .getContext());
            } else if (args.length == 2) {
                if (args[0].equals(Boolean.TRUE))
                    ret = ((SyntaxNode) args[1]).evaluate(obj, t
                        .getContext());
                else
                    ret = "";
            }
        }

        // This chain runs even after an 'if' result, but no name matches both, so the 'if' result
        // is kept.
        if (TO_LOWER_CASE.equals(name) && args.length == 1) {
            ret = FunctionRegistry.asString(args[0]).toLowerCase();
        } else if (TO_UPPER_CASE.equals(name) && args.length == 1) {
            ret = FunctionRegistry.asString(args[0]).toUpperCase();
        } else if (SUBSTRING.equals(name)
            && (args.length == 2 || args.length == 3)) {
            try {
                String s = FunctionRegistry.asString(args[0]);
                // substring uses zero-based start and exclusive end, so substring("abcdef", 2, 3)
                // gives "c". Out-of-range indices give null, not an exception.
                if (args.length == 2)
                    ret = s.substring(FunctionRegistry.asInt(args[1]));
                else
                    ret = s.substring(FunctionRegistry.asInt(args[1]),
                        FunctionRegistry.asInt(args[2]));
            } catch (EvaluatorException e) {
                // continue with returning null
                ret = null;
            } catch (StringIndexOutOfBoundsException e) {
                // continue with returning null
                ret = null;
            }
        } else if (LENGTH.equals(name) && args.length == 1) {
            ret = new Integer((FunctionRegistry.asString(args[0])).length());
        } else if (INDEX_OF.equals(name)
            && (args.length == 2 || args.length == 3)) {
            try {
                String s = FunctionRegistry.asString(args[0]);
                // A search string that is not found gives -1, not null.
                if (args.length == 2)
                    ret = new Integer(s.indexOf(FunctionRegistry
                        .asString(args[1])));
                else
                    ret = new Integer(s.indexOf(FunctionRegistry
                        .asString(args[1]), FunctionRegistry.asInt(args[2])));
            } catch (EvaluatorException e) {
                ret = null;
            }
        } else if (LAST_INDEX_OF.equals(name)
            && (args.length == 2 || args.length == 3)) {
            try {
                String s = FunctionRegistry.asString(args[0]);
                if (args.length == 2)
                    ret = new Integer(s.lastIndexOf(FunctionRegistry
                        .asString(args[1])));
                else
                    ret = new Integer(s.lastIndexOf(FunctionRegistry
                        .asString(args[1]), FunctionRegistry.asInt(args[2])));
            } catch (EvaluatorException e) {
                ret = null;
            }
        } else if (FORMAT_DATE.equals(name) && args.length == 2) {
            Date d = FunctionRegistry.asDate(args[0]);
            String format = FunctionRegistry.asString(args[1]);
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe
            // and the pattern changes per call.
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            FieldPosition fp = new FieldPosition(0);
            ret = formatter.format(d, new StringBuffer(), fp).toString();
        } else if (SPLIT.equals(name)
            && (args.length == 3)) {
            String s = FunctionRegistry.asString(args[0]);
            String delim = FunctionRegistry.asString(args[1]);
            int num = FunctionRegistry.asInt(args[2]);
            // The delimiter is a regular expression, so characters such as "." or "|" need
            // escaping to split literally.
            String array[] = s.split(delim);
            // A negative index is not rejected here and throws ArrayIndexOutOfBoundsException.
            if (array != null && num < array.length)
                ret = array[num];
            else
                ret = null;
        }

        return ret;
    }
}
