/*
 * Splits and tokenizes flat condition strings one character at a time, treating a backslash as an
 * escape for the next character. splitArguments cuts an argument list at commas that are outside
 * parentheses. tokenize runs a state machine over the STATE_* codes and returns plain-text runs,
 * <name> and <<name>> attribute references, and $name(...) calls as separate tokens, throwing
 * EvaluatorException for misplaced or unclosed markers. Both leave the backslashes in their
 * output, and unescape removes them.
 */
package com.ralrotro.util.evaluator;

import java.util.LinkedList;
import java.util.List;

/**
 * Parses conditions based on flat-string input.
 *
 */
public class ConditionParser {

    /**
     * The '<' character.
     */
    static final char OPEN_ANGLE_CHAR = '<';

    /**
     * The '>' character.
     */
    static final char CLOSE_ANGLE_CHAR = '>';

    /**
     * The '$' character.
     */
    static final char DOLLAR_CHAR = '$';

    /**
     * The '(' character.
     */
    static final char OPEN_PAREN_CHAR = '(';

    /**
     * The ')' character.
     */
    static final char CLOSE_PAREN_CHAR = ')';

    /**
     * The escape character, '\\'.
     */
    private static final char ESCAPE_CHAR = '\\';

    /**
     * The comma character.
     */
    public static final char COMMA_CHAR = ',';

    /**
     * Tokenizer states: IDLE is between tokens, TOKEN is inside plain text, OPEN_ATTR follows one
     * '<', DOUBLE_OPEN_ATTR follows a second '<', CLOSE_ATTR follows the first '>' of a double
     * reference, FUNCTION follows '$', and FUNCTION_ARGS is inside the call's parentheses.
     */
    static final int STATE_IDLE = 0;

    static final int STATE_TOKEN = 1;

    static final int STATE_OPEN_ATTR = 2;

    static final int STATE_DOUBLE_OPEN_ATTR = 3;

    static final int STATE_CLOSE_ATTR = 4;

    static final int STATE_FUNCTION = 5;

    static final int STATE_FUNCTION_ARGS = 6;

    static final String CLOSE_PAREN_STRING = Character.toString(CLOSE_PAREN_CHAR);

    static final String OPEN_ANGLE_STRING = Character.toString(OPEN_ANGLE_CHAR);

    static final String CLOSE_ANGLE_STRING = Character.toString(CLOSE_ANGLE_CHAR);

    static final String DOUBLE_OPEN_ANGLE_STRING =
        new String(new char[] { OPEN_ANGLE_CHAR, OPEN_ANGLE_CHAR });

    static final String DOUBLE_CLOSE_ANGLE_STRING =
        new String(new char[] { CLOSE_ANGLE_CHAR, CLOSE_ANGLE_CHAR });

    public static final String CONDITION_PREFIX = "TS_CONDITION_";


    /**
     * Splits the given input string according to commas being the argument separators. The commas inside parentheses region are not
     * considered as argument separators.
     *
     * @param input
     *            a comma separated arguments.
     * @return an ordered list of argument strings.
     */
    static List splitArguments(String input) {
        List ret = new LinkedList();
        int len = input.length();
        // Empty input gives an empty list rather than a list holding one empty string.
        if (len <= 0) {
            return ret;
        }
        boolean escaped = false;
        // 0 means not inside parentheses.
        int parenLevel = 0;
        int pos = 0;
        int i;
        for (i = 0; i < len; i++) {
            char c = input.charAt(i);
            if (!escaped) {
                // Only commas at nesting level zero split, so "f(a,b),c" gives "f(a,b)" and "c",
                // because the comma at index 3 is at level 1.
                if (c == COMMA_CHAR && parenLevel == 0) {
                    ret.add(input.substring(pos, i));
                    pos = i + 1;
                }
                else if (c == OPEN_PAREN_CHAR) {
                    ++parenLevel;
                }
                else if (c == CLOSE_PAREN_CHAR) {
                    --parenLevel;
                }
            }
            // Only the character right after an unpaired backslash is escaped, and a second
            // backslash clears the flag. So "a\,b" stays whole with its backslash, while a comma
            // after a doubled backslash still splits.
            escaped = (c == ESCAPE_CHAR && !escaped);
        }

        // After the loop, i equals len and pos never exceeds it, so the last piece is always
        // added, and input "a," yields "a" and "".
        if (pos <= i) {
            ret.add(input.substring(pos));
        }

        return ret;
    }

    /**
     * Extracts the tokens.
     *
     * @param s
     *            the string to tokenize
     * @param pos
     *            the beginning of <code>s</code>, for constructing error messages
     * @return a list of tokens
     * @throws EvaluatorException
     *             thrown in case of any mal-formed data
     */
    static List tokenize(String s, int pos) throws EvaluatorException {
        // pos only shifts the locations in error messages, while tokenStartPos indexes into s.
        int state = STATE_IDLE, i, tokenStartPos = 0, parenLevel = 0;
        boolean escaped = false;
        List ret = new LinkedList();

        for (i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!escaped) {
                escaped = false;
                switch (c) {
                    // A '$' ends any plain-text run before starting a call, so "ab$f(x)" yields
                    // "ab" and "$f(x)". Inside arguments it is ignored.
                    case DOLLAR_CHAR:
                        if (state == STATE_IDLE) {
                            state = STATE_FUNCTION;
                            tokenStartPos = i;
                        }
                        else if (state == STATE_TOKEN) {
                            ret.add(s.substring(tokenStartPos, i));
                            state = STATE_FUNCTION;
                            tokenStartPos = i;
                        }
                        else if (state == STATE_FUNCTION_ARGS) {
                            // skip
                        }
                        else {
                            throw new EvaluatorException("\"$\" " +
                                "character is illegal at location " +
                                (pos + i));
                        }
                        break;
                    // Parentheses count nesting, so "$f(g(x))" closes only at the outer ')'. A '('
                    // anywhere other than after '$' or inside arguments is an error.
                    case OPEN_PAREN_CHAR:
                        if (state == STATE_FUNCTION) {
                            state = STATE_FUNCTION_ARGS;
                            parenLevel = 1;
                        }
                        else if (state == STATE_FUNCTION_ARGS) {
                            parenLevel++;
                        }
                        else {
                            throw new EvaluatorException("\"(\" " +
                                "character is illegal at location " +
                                (pos + i));
                        }
                        break;
                    // Outside call arguments, ')' is neither an error nor the start of a token.
                    case CLOSE_PAREN_CHAR:
                        if (state == STATE_FUNCTION_ARGS) {
                            if (--parenLevel == 0) {
                                // The call token runs from the '$' through the matching ')',
                                // inclusive.
                                ret.add(s.substring(tokenStartPos, i + 1));
                                state = STATE_IDLE;
                            }
                        }
                        break;
                    case OPEN_ANGLE_CHAR:
                        if (state == STATE_IDLE) {
                            state = STATE_OPEN_ATTR;
                            tokenStartPos = i;
                        }
                        else if (state == STATE_TOKEN) {
                            ret.add(s.substring(tokenStartPos, i));
                            state = STATE_OPEN_ATTR;
                            tokenStartPos = i;
                        }
                        else if (state == STATE_OPEN_ATTR) {
                            // A second '<' before any '>' switches to the double-angle form, even
                            // when other characters come between them.
                            state = STATE_DOUBLE_OPEN_ATTR;
                        }
                        else if (state == STATE_FUNCTION_ARGS) {
                            // skip
                        }
                        else {
                            throw new EvaluatorException("\"<\" " +
                                "character is illegal at location " +
                                (pos + i));
                        }
                        break;
                    case CLOSE_ANGLE_CHAR:
                        if (state == STATE_OPEN_ATTR) {
                            String attrName =
                                s.substring(tokenStartPos, i + 1);
                            // Length above 2 demands at least one character between the angles, so
                            // "<>" fails and "<x>" is kept. This error reports tokenStartPos
                            // without adding pos.
                            if (attrName.length() > 2) {
                                ret.add(attrName);
                                state = STATE_IDLE;
                            }
                            else {
                                throw new EvaluatorException("Empty " +
                                    "attribute name not allowed at location " +
                                    tokenStartPos);
                            }
                        }
                        else if (state == STATE_DOUBLE_OPEN_ATTR) {
                            // The first '>' of a double reference only changes state, and the
                            // token completes on the second.
                            state = STATE_CLOSE_ATTR;
                        }
                        else if (state == STATE_CLOSE_ATTR) {
                            String attrName =
                                s.substring(tokenStartPos, i + 1);
                            // Length above 4 rejects "<<>>" but keeps "<<x>>", which has length 5.
                            if (attrName.length() > 4) {
                                ret.add(attrName);
                                state = STATE_IDLE;
                            }
                            else {
                                throw new EvaluatorException("Empty " +
                                    "attribute name not allowed at location " +
                                    tokenStartPos);
                            }
                        }
                        else if (state == STATE_FUNCTION_ARGS) {
                            // skip
                        }
                        else {
                            throw new EvaluatorException("\">\" " +
                                "character is illegal at location " +
                                (pos + i));
                        }
                        break;
                    // Any other character, including commas and spaces, starts a plain token only
                    // from IDLE. In other states it simply becomes part of the current token.
                    default:
                        if (state == STATE_IDLE) {
                            tokenStartPos = i;
                            state = STATE_TOKEN;
                        }
                        break;
                }

            }
            // The flag is updated after the switch, so an escaped marker skips the switch entirely
            // and stays as ordinary text in the current token.
            escaped = (c == ESCAPE_CHAR && !escaped);
        }

        // At end of input, a pending plain token is flushed. An unfinished attribute or call
        // throws, reporting location pos plus the length of s.
        if (state == STATE_TOKEN) {
            ret.add(s.substring(tokenStartPos));
        }
        else if (state == STATE_OPEN_ATTR ||
            state == STATE_DOUBLE_OPEN_ATTR ||
            state == STATE_CLOSE_ATTR) {
            throw new EvaluatorException("\"<\" character at location " +
                (pos + i) + " is not closed");
        }
        else if (state == STATE_FUNCTION ||
            state == STATE_FUNCTION_ARGS) {
            throw new EvaluatorException("Function defined at location " +
                (pos + i) + " is not properly parameterized");
        }

        return ret;
    }

    /**
     * Removes the escape characters in the given string.
     *
     * @param s
     *            a string
     * @return a string whose escape characters (&quot;\&quot;) are removed.
     */
    public static String unescape(String s) {
        String ss = s;
        // Each backslash is dropped and the character after it kept. The search resumes past that
        // kept character, so a, backslash, backslash, b becomes a, backslash, b: the first
        // backslash at index 1 is removed, and the search from index 2 finds nothing more.
        int p1 = ss.indexOf(ESCAPE_CHAR);

        while (p1 != -1) {
            String sub1 = ss.substring(0, p1);
            String sub2 = ss.substring(p1 + 1);
            ss = sub1 + sub2;
            p1 = ss.indexOf(ESCAPE_CHAR, p1 + 1);
        }
        return ss;
    }

}
