/*
 * Splits a script into statements at semicolons, scanning the lowercased text one character at a
 * time while tracking single and double quotes, line comments, nested block comments and a stack
 * of compound-block keywords, so that semicolons inside BEGIN...END, loops, IF and CASE do not end
 * a statement. Each statement is judged to be SQL or a command introduced by "cl:" from its first
 * three non-blank characters. It is stored as a ParseEntry with its original text, its trimmed
 * bounds and a bare form rebuilt from cut points, which are contiguous segments recorded whenever
 * the quote or comment state changes. parse resets all scan state and must run before getEntries
 * has anything to return; block-structure errors raise AcsParseException carrying the index, row
 * and column. main runs the parser over files and compares the entry count with a count declared
 * at the very start of each file.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.EnumSet;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSimpleSqlParser implements AcsSqlParser
{
    /**
     * Comment markers are compared with nextTwoChars, the character before the current index plus
     * the current one, so each marker is recognised while the scan stands on its second character.
     */
    private static final String SINGLE_COMMENT = "--";
    private static final String OPEN_COMMENT = "/*";
    private static final String CLOSE_COMMENT = "*/";

    /**
     * Original-case text; entry text and bare text are cut from it with the same offsets used on
     * m_lower, so output keeps the caller's casing.
     */
    private final String m_text;
    /**
     * Lowercased copy used for every keyword, token and delimiter test, which lets keyword values
     * be written in lowercase.
     */
    private final String m_lower;

    /**
     * Enables debug output, selects TracingStack in place of PeekableStack, and dumps each entry
     * as it is added.
     */
    private boolean m_debug;
    /**
     * Block keywords open in the current statement; a semicolon outside quotes and comments ends
     * the statement only when this stack is empty, after first discarding a FOR left on top.
     */
    Stack<Keyword> m_blockStack;
    /**
     * Segments of the current statement, each typed as quoted, unquoted or comment; they follow
     * one another without gaps and are cleared after every entry.
     */
    List<CutPoint> m_cutPoints;
    List<ParseEntry> m_entries;
    /**
     * Set when "cl:" is found before the statement has been judged SQL; while set, keyword
     * handling and block comment markers are ignored, and the entry's last constructor argument
     * becomes false.
     */
    boolean m_inCLCommand;
    /**
     * Set when a keyword is handled outside a CL command or when three non-blank characters have
     * been counted; afterwards "cl:" can no longer turn the statement into a command.
     */
    boolean m_inSqlStatement;
    int m_blockCommentCount;

    /**
     * Lexical state of the scan; cut point types are derived from it, so it has to be read before
     * it is changed.
     */
    ParseState m_state;

    /**
     * Start offset of the statement being collected; moved to one past each semicolon that ends a
     * statement.
     */
    int m_statementBeginIndex;
    int m_endIndex;

    /**
     * Offset of the character being examined; seek can move it forward over characters that then
     * receive no handling.
     */
    int m_currentIndex;
    /**
     * 1-based row and column of m_currentIndex for error reports; a newline sets the column to 0
     * and the loop's increment makes the next character column 1.
     */
    int m_rowNumber;
    int m_colNumber;
    /**
     * Start of the open segment that has not yet been recorded as a cut point.
     */
    int m_cutBeginIndex;
    /**
     * Non-blank, non-comment characters counted at the start of a statement before it is judged;
     * reaching 3, the length of "cl:", marks it as SQL.
     */
    int m_checkIndex;


    /**
     * Only prepares the text copies and the list capacity; no scanning happens until parse is
     * called.
     */
    public AcsSimpleSqlParser(String text, boolean debug)
    {
        m_text = text;
        m_lower = text.toLowerCase();

        m_debug = debug;

        // The semicolon count only sets the initial capacity of m_entries; it can exceed the
        // number of entries, since semicolons inside quotes, comments or blocks do not end
        // statements.
        int semiCount = 0;
        for (int i = 0; i < m_lower.length(); ++i)
        {
            if (m_lower.charAt(i) == ';')
            {
                ++semiCount;
            }
        }
        m_entries = new ArrayList<ParseEntry>(semiCount);
        m_cutPoints = new ArrayList<CutPoint>(); // Use the default size.
        m_endIndex = m_lower.length();
    }

    /**
     * Shorthand that passes a stack offset of 1 to debug(Object, int).
     */
    void debug(Object o)
    {
        debug(o, 1);
    }

    /**
     * Does nothing unless m_debug is set; when AcsBaseUtilities.isRunningInternal() is true it
     * prints the message with a method name and line taken from the current stack trace, otherwise
     * it logs at fine level.
     */
    void debug(Object o, int stackIncr)
    {
        if (m_debug)
        {
            if (AcsBaseUtilities.isRunningInternal())
            {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                stackIncr += 3;
                // An offset past the last frame falls back to the bottom frame instead of failing.
                StackTraceElement sTrace = stackIncr >= stackTrace.length ? stackTrace[stackTrace.length-1] : stackTrace[stackIncr];
                System.out.println(o.toString() + " from: " + sTrace.getMethodName() + " on line " + sTrace.getLineNumber());
            }
            else
            {
                AcsLogUtil.logFine(o);
            }
        }
    }

    /**
     * Like debug, but appends the scan offset, row and column, and does no stack lookup.
     */
    void debugAt(Object o)
    {
        if (m_debug)
        {
            String message = String.format("%s at %d (%d, %d)", o.toString(), m_currentIndex, m_rowNumber, m_colNumber);
            if (AcsBaseUtilities.isRunningInternal())
            {
                System.out.println(message);
            }
            else
            {
                AcsLogUtil.logFine(message);
            }
        }
    }

    /**
     * Returns a read-only view of the live list, so it is empty before parse runs, and a later
     * parse, which clears and refills m_entries, changes what an earlier returned list shows.
     */
    @Override
    public List<ParseEntry> getEntries()
    {
        return Collections.unmodifiableList(m_entries);
    }

    /**
     * One forward pass over m_lower; each character is tested in the order semicolon, quotes,
     * newline, comment markers, then keyword ends and statement classification. All scan state is
     * reset first, so parse can be run again on the same text.
     */
    @Override
    public void parse() throws AcsParseException
    {
        // Initialize State
        m_state = ParseState.ANY_STATE;
        m_blockCommentCount = 0;
        m_inCLCommand = false;
        m_inSqlStatement = false;
        m_statementBeginIndex = 0;
        m_cutBeginIndex = 0;
        m_rowNumber = 1;
        m_colNumber = 1;
        m_checkIndex = 0;
        // Both stack classes return null from peek on an empty stack instead of throwing, which
        // the END handling relies on when it peeks right after popping.
        m_blockStack = m_debug ? new TracingStack<Keyword>() : new PeekableStack<Keyword>();
        m_cutPoints.clear();
        m_entries.clear();

        m_currentIndex = m_statementBeginIndex;
        while(m_currentIndex < m_endIndex)
        {
            // Both strings come from m_lower; at index 0 twoStr is empty, so no comment marker can
            // match there.
            final String chStr = nextChar(m_lower, m_currentIndex);
            final String twoStr = nextTwoChars(m_lower, m_currentIndex);
            if (chStr.equals(";"))
            {
                debugAt("Found a semicolon");
                if (m_state == ParseState.ANY_STATE)
                {
                    debugAt(m_blockStack);
                    // A FOR on top at a semicolon comes from a clause such as "select * from t for
                    // update;", so it is dropped and the statement can end; inside a loop body DO
                    // sits above FOR, so the FOR stays.
                    if (!m_blockStack.empty() && m_blockStack.peek() == Keyword.FOR)
                    {
                        m_blockStack.pop();
                    }
                    // Any other open block keeps the semicolon inside the statement, as in a BEGIN
                    // ... END body.
                    if (m_blockStack.empty())
                    {
                        addParseEntry();
                    }
                }
            }
            else if (chStr.equals("'") && m_state.canToggleState(ParseState.SINGLE_QUOTE))
            {
                // Opening a quote cuts before the mark and closing cuts after it, so both marks
                // fall inside the QUOTED_TEXT segment; the cut comes before the toggle because
                // addCutPoint types the segment from the current state.
                addCutPoint((m_state == ParseState.ANY_STATE) ? m_currentIndex : m_currentIndex + 1);
                m_state = m_state.toggleState(ParseState.SINGLE_QUOTE);
            }
            else if (chStr.equals("\"") && m_state.canToggleState(ParseState.DOUBLE_QUOTE))
            {
                addCutPoint((m_state == ParseState.ANY_STATE) ? m_currentIndex : m_currentIndex + 1);
                m_state = m_state.toggleState(ParseState.DOUBLE_QUOTE);
            }
            else if (chStr.equals("\n"))
            {
                ++m_rowNumber;
                m_colNumber = 0;
                if (m_state == ParseState.LINE_COMMENT)
                {
                    // The newline goes into the comment segment and so vanishes from the bare
                    // text: "select 1 --x\nfrom t" becomes "select 1 from t".
                    addCutPoint(m_currentIndex + 1);
                    m_state = ParseState.ANY_STATE;
                }
            }
            else if (twoStr.equals(SINGLE_COMMENT) && m_state.canEnterState(ParseState.LINE_COMMENT))
            {
                // In a run such as "---" the scan is already inside the comment, so no second cut
                // is made; the cut at m_currentIndex - 1 ends the preceding segment just before
                // the first dash.
                if (m_state != ParseState.LINE_COMMENT)
                {
                    addCutPoint(m_currentIndex - 1);
                }
                m_state = ParseState.LINE_COMMENT;

                // The first dash was counted as a non-blank character on the previous step;
                // undoing that stops a leading comment from pushing an unjudged statement towards
                // SQL.
                if (!m_inSqlStatement && !m_inCLCommand && m_checkIndex > 0) { --m_checkIndex; }
            }
            else if (twoStr.equals(OPEN_COMMENT) && m_state.canEnterState(ParseState.BLOCK_COMMENT) && !m_inCLCommand)
            {
                if (m_state != ParseState.BLOCK_COMMENT)
                {
                    addCutPoint(m_currentIndex - 1);
                }
                m_state = ParseState.BLOCK_COMMENT;
                if (!m_inSqlStatement && !m_inCLCommand && m_checkIndex > 0) { --m_checkIndex; }
                ++m_blockCommentCount;
            }
            else if (twoStr.equals(CLOSE_COMMENT) && m_state.canLeaveState(ParseState.BLOCK_COMMENT) && !m_inCLCommand)
            {
                --m_blockCommentCount;
                if (m_blockCommentCount == 0)
                {
                    addCutPoint(m_currentIndex + 1);
                    m_state = ParseState.ANY_STATE;
                }
            }
            else
            {
                Keyword keyword;
                // A keyword is detected when its last letter is at the current index, so each word
                // is judged once its end is reached; in quotes or comments the match is found but
                // not acted on.
                if (!m_inCLCommand && (keyword = checkForKeyword(m_lower, m_currentIndex)) != null)
                {
                    if (m_state == ParseState.ANY_STATE)
                    {
                        String token = tokenAt(m_currentIndex);
                        // isValidKeyword tests the whole token, so words that merely end in a
                        // keyword, such as "append" for END, are rejected.
                        if (keyword.isValidKeyword(token))
                        {
                            debugAt("Found " + keyword + " (" + token + ")");
                            // prevTokenIndex gives the blank before the current word and tokenAt
                            // there yields the word before it, so in "select 1 as begin" the
                            // "begin" is an alias and opens no block. ROW is exempt so that "as
                            // row begin" still reaches the ROW case.
                            int prevIndex = prevTokenIndex(m_lower, m_currentIndex);
                            // Breaking out of this block skips marking the statement as SQL
                            keywordCheck:
                            if (prevIndex < 0 || !tokenAt(prevIndex).equals("as")
                                || keyword == Keyword.ROW)
                            {
                                switch (keyword)
                                {
                                    case CL_TAG:
                                    {
                                        // A "cl:" appearing after the statement has been judged
                                        // SQL is left as text.
                                        if (!m_inSqlStatement)
                                        {
                                            debug("Setting on inCLCommand");
                                            // Start checking for a SQL statement
                                            m_checkIndex = 0;
                                            m_inCLCommand = true;
                                        }
                                        break;
                                    }

                                    // Each of these opens a block that a later END closes; nothing
                                    // after the opening word is checked here.
                                    case BEGIN:
                                    case DO:
                                    case IF:
                                    case REPEAT:
                                    case WHILE:
                                    case LOOP:
                                    case CASE:
                                    case VALUE:
                                    case COLUMN:
                                    case SYSTEM_TIME:
                                    {
                                        m_blockStack.push(keyword);
                                        break;
                                    }

                                    case FOR:
                                    {
                                        // Start of the keyword word, e.g. "for" ending at index 10
                                        // starts at 8; nextTokenIndex from there finds the word
                                        // that follows.
                                        int index = m_currentIndex - keyword.value().length() + 1;
                                        index = nextTokenIndex(m_lower, index);
                                        String completeToken = tokenAt(index);
                                        // "for bit data" is a column attribute, so nothing is
                                        // pushed and the statement is not marked as SQL by this
                                        // word.
                                        if (completeToken != null && completeToken.equals("bit"))
                                        {
                                            break keywordCheck;
                                        }
                                        // For "for each row" in a trigger header, the scan seeks
                                        // past "row" so ROW is never examined, and nothing is
                                        // pushed.
                                        if (completeToken != null && completeToken.equals("each"))
                                        {
                                            index = nextTokenIndex(m_lower, index);
                                            completeToken = tokenAt(index);
                                            if (completeToken != null && completeToken.equals("row"))
                                            {
                                                seek(index + completeToken.length());
                                                break keywordCheck;
                                            }
                                        }
                                        // FOR is pushed unless FOR is already on top, so the
                                        // second FOR in "for v as c cursor for select ..." does
                                        // not add another level.
                                        if (!m_blockStack.empty())
                                        {
                                            if (m_blockStack.peek() != Keyword.FOR)
                                            {
                                                m_blockStack.push(keyword);
                                            }
                                            break;
                                        }
                                        m_blockStack.push(keyword);
                                        break;
                                    }

                                    // Closes the innermost block, then inspects the words after
                                    // END to reach the statement's semicolon or to reject a
                                    // missing or wrong ending. An END with nothing open is an
                                    // error.
                                    case END:
                                    {
                                        if (m_blockStack.empty())
                                        {
                                            throw new AcsParseException(__.___2(AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK), m_currentIndex, m_rowNumber, m_colNumber);
                                        }
                                        debug(m_blockStack);
                                        Keyword blockType = m_blockStack.pop();

                                        // DO is pushed above its FOR or WHILE, so one END closes
                                        // both, and the loop keyword is the one checked against
                                        // the ending type.
                                        if (blockType == Keyword.DO)
                                        {
                                            if (m_blockStack.empty())
                                            {
                                                throw new AcsParseException(__.___2(AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK), m_currentIndex, m_rowNumber, m_colNumber);
                                            }
                                            blockType = m_blockStack.pop();
                                        }
                                        int index = m_currentIndex;
                                        int len = keyword.value().length();

                                        // "end;" carries no ending type: loops must be closed as
                                        // "end while;" and so on, while other blocks such as
                                        // BEGIN, IF or CASE accept it.
                                        if (token.contains(";"))
                                        {
                                            if (blockType.requiresEndingType())
                                            {
                                                token = token.substring(token.indexOf(";"));
                                                debug("blockType = " + blockType);
                                                debug(blockType.value());
                                                debug("text is '" + m_lower.substring(Math.max(0, m_currentIndex - 20), m_currentIndex + 1) + "'");
                                                throw new AcsParseException(String.format(__.___2(AcsMriKeys_db.UNEXPECTED_TOKEN), token, blockType.value()), m_currentIndex, m_rowNumber, m_colNumber);
                                            }
                                            // seek makes the semicolon the next character
                                            // examined, so the semicolon branch can end the
                                            // statement if the stack is now empty.
                                            seek(m_lower.indexOf(";", index));
                                            break keywordCheck;
                                        }

                                        // A CASE block ended by a token with trailing characters, e.g. "end)"
                                        if (blockType == Keyword.CASE && !token.endsWith(Keyword.END.value()))
                                        {
                                            break keywordCheck;
                                        }

                                        // m_currentIndex - len + 1 is the first letter of END;
                                        // from there the following word is found, e.g. "if" in
                                        // "end if;".
                                        index = nextTokenIndex(m_lower, m_currentIndex - len + 1);
                                        token = tokenAt(index);

                                        if (token == null)
                                        {
                                            // A final top-level END with no semicolon at the end
                                            // of input is accepted; an END reaching the end of
                                            // input in any other situation is an error.
                                            if (blockType == Keyword.BEGIN && m_blockStack.empty())
                                            {
                                                break keywordCheck;
                                            }
                                            throw new AcsParseException(__.___2(AcsMriKeys_db.UNEXPECTED_END_OF_INPUT), m_currentIndex, m_rowNumber, m_colNumber);
                                        }

                                        // peek can return null here, because both stack classes
                                        // return null when empty.
                                        Keyword topKeyword = m_blockStack.peek();
                                        // When an inner CASE closes inside an outer CASE, the scan
                                        // resumes at the following word without checking it,
                                        // leaving the outer CASE open.
                                        if (blockType == Keyword.CASE && topKeyword == Keyword.CASE)
                                        {
                                            seek(index);
                                            break keywordCheck;
                                        }

                                        if (blockType.canHaveEndingType())
                                        {
                                            // For a token such as "while;" the semicolon is
                                            // stripped to compare the bare word, and semiParen
                                            // records that it was there.
                                            boolean semiParen = token.contains(";");
                                            int tokenEnd = semiParen ? token.length() - 1 : token.length();
                                            String tokenSub = token.substring(0, tokenEnd);
                                            if (blockType == Keyword.CASE)
                                            {
                                                // The same for a trailing comma, as in "end case,"
                                                // inside a select list.
                                                boolean colCase = token.contains(",");
                                                int colEnd = colCase ? token.length() - 1 : token.length();
                                                String colSub = token.substring(0, colEnd);

                                                // "end as x" names a result column, so the alias
                                                // word replaces the token being checked; a quoted
                                                // alias is left to the quote branch by seeking to
                                                // it.
                                                if (token.equals("as"))
                                                {
                                                    // Check to see if it might be a result column name
                                                    index = nextTokenIndex(m_lower, index);
                                                    token = tokenAt(index);
                                                    if (token.startsWith("\""))
                                                    {
                                                        // Do not consume a result column name that's quoted.
                                                        seek(index);
                                                        break keywordCheck;
                                                    }
                                                    tokenEnd = token.endsWith(";") ? token.length() - 1 : token.length();
                                                    tokenSub = token.substring(0, tokenEnd);
                                                    colCase = token.endsWith(",");
                                                    colEnd = colCase ? token.length() - 1 : token.length();
                                                    colSub = token.substring(0, colEnd);
                                                }

                                                // If the checked word is "case", index moves just
                                                // past it, so a following comma or semicolon is
                                                // examined next; otherwise the scan resumes at the
                                                // word itself. Either way CASE never reaches the
                                                // label checks below.
                                                if (colCase && Keyword.CASE.value().equals(colSub))
                                                {
                                                    index += colEnd;
                                                }
                                                else if (Keyword.CASE.value().equals(tokenSub))
                                                {
                                                    index += tokenEnd;
                                                }
                                                seek(index);
                                                break keywordCheck;
                                            }

                                            // A WHILE closed by "end while" matches; closed by
                                            // "end loop" it does not, and it throws because WHILE
                                            // requires its ending type.
                                            boolean matched = blockType.value().equals(tokenSub);

                                            if (blockType.requiresEndingType() && !matched)
                                            {
                                                debug("blockType = " + blockType);
                                                debug(blockType.value());
                                                debug(tokenSub);
                                                debug("text is '" + m_lower.substring(Math.max(0, m_currentIndex - 20), m_currentIndex + 1) + "'");
                                                throw new AcsParseException(String.format(__.___2(AcsMriKeys_db.UNEXPECTED_TOKEN), tokenSub, blockType.value()), m_currentIndex, m_rowNumber, m_colNumber);
                                            }

                                            // After a matching type the scan moves on: to an
                                            // attached semicolon, as in "while;", or otherwise to
                                            // the next word, which may be a label or ";".
                                            if (matched)
                                            {
                                                if (semiParen)
                                                {
                                                    index += tokenEnd;
                                                    token = token.substring(tokenEnd);
                                                }
                                                else
                                                {
                                                    index = nextTokenIndex(m_lower, index);
                                                    token = tokenAt(index);
                                                    if (token == null)
                                                    {
                                                        debug(m_blockStack);
                                                        throw new AcsParseException(__.___2(AcsMriKeys_db.UNEXPECTED_END_OF_INPUT), m_currentIndex, m_rowNumber, m_colNumber);
                                                    }
                                                }
                                            }
                                        }

                                        // From here token is the word after END, or after its
                                        // matched type; a semicolon in it ends the handling of
                                        // this END.
                                        if (token.contains(";"))
                                        {
                                            seek(index + token.indexOf(";"));
                                            break keywordCheck;
                                        }
                                        // One further word is read, so "end lbl ;" ends at the
                                        // separate ";".
                                        index = nextTokenIndex(m_lower, index);
                                        String nextToken = tokenAt(index);
                                        if (nextToken == null)
                                        {
                                            if (blockType == Keyword.BEGIN && m_blockStack.empty())
                                            {
                                                break keywordCheck;
                                            }
                                            throw new AcsParseException(__.___2(AcsMriKeys_db.UNEXPECTED_END_OF_INPUT), m_currentIndex, m_rowNumber, m_colNumber);
                                        }
                                        if (nextToken.contains(";"))
                                        {
                                            seek(index + nextToken.indexOf(";"));
                                            break keywordCheck;
                                        }

                                        // Blocks that cannot carry a label and need a semicolon
                                        // reject a second word, so "end if x" raises
                                        // UNEXPECTED_LABEL.
                                        if (!blockType.canHaveEndingLabel() && blockType.requiresSemicolon())
                                        {
                                            throw new AcsParseException(String.format(__.___2(AcsMriKeys_db.UNEXPECTED_LABEL), blockType.value()), m_currentIndex, m_rowNumber, m_colNumber);
                                        }
                                        if (nextToken.endsWith(";"))
                                        {
                                            seek(m_lower.indexOf(";", m_currentIndex));
                                            break keywordCheck;
                                        }
                                        // Blocks that may carry a label get one more word; if that
                                        // word does not end in a semicolon either, a missing
                                        // semicolon is reported below.
                                        index = nextTokenIndex(m_lower, index);
                                        nextToken = tokenAt(index);
                                        if (nextToken == null)
                                        {
                                            if (blockType == Keyword.BEGIN && m_blockStack.empty())
                                            {
                                                break keywordCheck;
                                            }
                                            throw new AcsParseException(__.___2(AcsMriKeys_db.UNEXPECTED_END_OF_INPUT), m_currentIndex, m_rowNumber, m_colNumber);
                                        }
                                        if (nextToken.endsWith(";"))
                                        {
                                            seek(m_lower.indexOf(";", m_currentIndex));
                                            break keywordCheck;
                                        }

                                        if (blockType.requiresSemicolon())
                                        {
                                            debug(blockType);
                                            throw new AcsParseException(__.___2(AcsMriKeys_db.EXPECTED_SEMICOLON), m_currentIndex, m_rowNumber, m_colNumber);
                                        }
                                        break;
                                    }

                                    // Handles "row begin" and "row end" in column definitions such
                                    // as "generated always as row begin"; the BEGIN or END is
                                    // skipped by seeking past it, so it neither opens nor closes a
                                    // block.
                                    case ROW:
                                    {
                                        int index = m_currentIndex - keyword.value().length() + 1;
                                        index = nextTokenIndex(m_lower, index);
                                        String completeToken = tokenAt(index);
                                        if (completeToken == null)
                                        {
                                            break keywordCheck;
                                        }
                                        // The END form is tried first, then BEGIN; any other
                                        // following word leaves ROW as an ordinary keyword.
                                        Keyword rowType = Keyword.END.isValidKeyword(completeToken) ? Keyword.END : Keyword.BEGIN.isValidKeyword(completeToken) ? Keyword.BEGIN : null;
                                        if (rowType != null)
                                        {
                                            int len = rowType.value().length();
                                            seek(index + len);
                                            break keywordCheck;
                                        }
                                        break;
                                    }

                                    default:
                                    {
                                        break;
                                    }
                                }

                                // Any handled keyword outside a CL command settles the statement
                                // as SQL, so a later "cl:" is ignored; paths that break out of
                                // keywordCheck leave the judgement open.
                                if (!m_inCLCommand)
                                {
                                    m_inSqlStatement = true;
                                    m_checkIndex = 0;
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Counting applies only while the statement is unjudged and outside comments;
                    // a character that completes a keyword word is not counted here.
                    if (m_inSqlStatement || m_inCLCommand || m_state == ParseState.LINE_COMMENT || m_state == ParseState.BLOCK_COMMENT)
                    {
                        // Do nothing
                    }
                    else
                    {
                        if (!isWhiteSpace(chStr, 0, 1))
                        {
                            ++m_checkIndex;
                            debug("ci = " + m_checkIndex + ", r=" + m_rowNumber + ", c=" + m_colNumber + ", v=" + chStr);
                            // With "cl:" first, the colon is caught as CL_TAG before the count
                            // reaches 3: in "  cl:call x" blanks are skipped, 'c' and 'l' make 2,
                            // and ':' sets the CL flag. Text such as "sel" reaches 3 first and is
                            // judged SQL.
                            if (m_checkIndex >= Keyword.CL_TAG.value().length())
                            {
                                debug("Setting on inSqlStatement");
                                m_inSqlStatement = true;
                                m_checkIndex = 0;
                            }
                        }
                    }
                }
            }
            ++m_currentIndex;
            ++m_colNumber;
        }

        // Collects text after the last ending semicolon; when the text ends exactly in such a
        // semicolon the offsets are equal and nothing is added, e.g. "select 1;" ends with both at
        // 9.
        if (m_currentIndex != m_statementBeginIndex)
        {
            addParseEntry();
        }
    }

    /**
     * Moves the scan so that destIndex is the next character the main loop examines, the loop's
     * own increment supplying the last step, and updates row and column at each newline passed.
     * Skipped characters get no quote, comment or keyword handling; a target at or before the
     * current position leaves it unmoved, and targets past the text are clamped.
     */
    private void seek(int destIndex)
    {
        int localIndex = Math.min(destIndex, m_endIndex) - 1;
        int r = m_rowNumber;
        int c = m_colNumber;
        int i = m_currentIndex;
        char newline = "\n".charAt(0);
        while(m_currentIndex < localIndex)
        {
            ++m_currentIndex;
            ++m_colNumber;
            if (m_lower.charAt(m_currentIndex) == newline)
            {
                ++m_rowNumber;
                m_colNumber = 0;
            }
        }
        debug("Seeked to '" + nextChar(m_lower, m_currentIndex) + "' (" + (m_currentIndex + 1) + "," + m_rowNumber + "," + (m_colNumber + 1) + ") from (" + i + "," + r + "," + c + ")");
    }

    /**
     * Closes the current statement at m_currentIndex, which is the semicolon or the end of text,
     * so the semicolon itself is in neither text nor bare text. A statement whose bare text is
     * empty, such as blanks or comments alone, produces no entry but still resets the statement
     * state.
     */
    private void addParseEntry()
    {
        addCutPoint(m_currentIndex);
        String text = m_text.substring(m_statementBeginIndex, m_currentIndex);
        BareStatement bs = generateBareStatement();
        String bareText = bs.getStatement();
        int bareTextBegin = bs.getBegin();
        if (bareText.length() > 0)
        {
            int begin = 0, end = text.length();
            // Trims whitespace from both ends of the original text to get the trimmed bounds,
            // which are then made absolute by adding m_statementBeginIndex.
            while (begin < end) { if (!isWhiteSpace(text.substring(begin,begin+1))) break;else begin++; }
            while (end-1 > begin) { if (!isWhiteSpace(text.substring(end-1,end))) break;else end--; }
            // For a CL command the first three characters, the length of "cl:", are removed from
            // the bare text, and its begin offset moves past the first "cl:" found.
            if (m_inCLCommand)
            {
                int len2 = Keyword.CL_TAG.value().length();
                bareTextBegin += bareText.toLowerCase().indexOf(Keyword.CL_TAG.value()) + len2;
                bareText = bareText.substring(len2).trim();
            }
            // Arguments: original text, bare text, raw begin and end offsets, the same range with
            // surrounding whitespace trimmed, the bare text's begin, and !m_inCLCommand.
            ParseEntry pEntry = new ParseEntry(text, bareText, m_statementBeginIndex, m_currentIndex, m_statementBeginIndex
                                                               + begin, m_statementBeginIndex + end, bareTextBegin, !m_inCLCommand);
            if (m_debug)
            {
                debug(pEntry.dump());
            }
            m_entries.add(pEntry);
        }
        // The next statement starts just after the semicolon, and everything describing the
        // finished statement is cleared.
        m_cutBeginIndex = m_statementBeginIndex = m_currentIndex + 1;
        m_inCLCommand = false;
        m_inSqlStatement = false;
        m_checkIndex = 0;
        m_cutPoints.clear();
    }

    /**
     * Pairs the bare text with the offset in m_text of its first non-blank character, or -1 when
     * no non-comment segment produced text.
     */
    private class BareStatement
    {
        private final String statement;
        private final int begin;

        public BareStatement(String bareStatement, int begin)
        {
            statement = bareStatement;
            this.begin = begin;
        }

        public String getStatement()
        {
            return statement;
        }

        public int getBegin()
        {
            return begin;
        }
    }

    private BareStatement generateBareStatement()
    {
        String bareText = "";
        int bareTextBegin = -1;
        for (CutPoint cp : m_cutPoints)
        {
            switch (cp.type) {
                case COMMENT:
                    break;
                case UNQOUTED_TEXT:
                    bareText += m_text.substring(cp.begin, cp.end).replaceAll("\\s+", " ");
                    break;
                default:
                    bareText += m_text.substring(cp.begin, cp.end);
                    break;
            }
            // The begin offset is taken from the first non-comment segment after which the text is
            // non-empty, then moved past leading whitespace.
            if (AcsStringUtil.isValidNonEmptyString(bareText) && bareTextBegin == -1 && cp.type != CutPointType.COMMENT)
            {
                bareTextBegin = cp.begin;
                while (bareTextBegin < m_text.length() && isWhiteSpace(m_text, bareTextBegin, bareTextBegin + 1))
                {
                    ++bareTextBegin;
                }

            }
        }
        return new BareStatement(bareText.trim(), bareTextBegin);
    }

    /**
     * Tries the keywords in declaration order and returns the first whose text ends at _index,
     * ignoring case, or null when none does.
     */
    private Keyword checkForKeyword(String _text, int _index)
    {
        for (Keyword k : EnumSet.allOf(Keyword.class))
        {
            if (isTokenEndingAtIndex(_text, k.value(), _index))
            {
                return k;
            }
        }
        return null;
    }

    private boolean isTokenEndingAtIndex(String str, String token, int index)
    {
        if (token == null)
        {
            return false;
        }
        // When the keyword would start before offset 0, regionMatches returns false, so a partial
        // keyword at the start of the text cannot match.
        return str.regionMatches(true, index - token.length() + 1, token, 0, token.length());
    }

    private final Pattern m_wsPattern = Pattern.compile("\\s");

    /**
     * True only for a string that is exactly one whitespace character; empty or longer strings
     * give false.
     */
    private boolean isWhiteSpace(String str)
    {
        return m_wsPattern.matcher(str).matches();
    }

    private boolean isWhiteSpace(String _text, int begin, int index)
    {
        return isWhiteSpace(_text.substring(begin, index));
    }

    /*
     * Returns the token found in m_lower intersecting the character at passed in index.
     */
    private String tokenAt(int _index)
    {
        return tokenAt(m_lower, _index);
    }

    /**
     * The token runs back to the nearest blank or semicolon and forward to the nearest blank or
     * through the first semicolon, which is kept: in "x end;y" index 2 gives "end;". At a blank it
     * returns the word, if any, ending just before it, which prevTokenIndex relies on; past the
     * text it returns null.
     */
    private String tokenAt(String _text, int _index)
    {
        int begin = 0;
        int end   = 0;

        if (_index >= _text.length())
        {
            return null;
        }
        try
        {
            CutPoint lastCutPoint = (m_cutPoints.size() > 0) ? m_cutPoints.get(m_cutPoints.size() - 1) : null;

            for (begin = _index - 1; begin >= 0; --begin)
            {
                String chStr = nextChar(_text, begin);
                if (isWhiteSpace(chStr) || chStr.equals(";") )
                      break;

                if (lastCutPoint != null && CutPointType.COMMENT.equals(lastCutPoint.type))
                {
                    if (begin < lastCutPoint.end)
                        break;
                }
            }

            for (end = _index; end < _text.length(); ++end)
            {
                String chStr = nextChar(_text, end);
                if (isWhiteSpace(chStr) ) break;
                if (chStr.equals(";"))
                {
                    ++end;
                    break;
                }
            }

            return _text.substring(begin + 1, end);
        }
        catch (StringIndexOutOfBoundsException ex)
        {
            debug("index = " + _index + ", len = " + _text.length() + ", start = " + begin + ", end = " + end);
            throw(ex);
        }
    }

    /**
     * Returns the offset of the first character of the token after the one at startingIndex. When
     * that token reaches the end it returns the text length, so the following tokenAt gives null;
     * for "end;x" it returns the offset right after the semicolon, since no blank separates the
     * two.
     */
    private int nextTokenIndex(String _text, int startingIndex)
    {
        String currToken = tokenAt(_text, startingIndex);
        // Check to see if we're already at the end
        if ((startingIndex + currToken.length()) == _text.length())
        {
            return _text.length();
        }
        if (currToken.endsWith(";") && !isWhiteSpace(nextChar(_text, startingIndex + currToken.length()) ))
        {
            return startingIndex + currToken.length();
        }

        // Otherwise the rest of the current word is skipped, then blanks, stopping at the last
        // character at the latest.
        int goodIdx = startingIndex += 1;
        while (goodIdx < _text.length() && !isWhiteSpace(_text, goodIdx, (goodIdx + 1) ) )
        {
            ++goodIdx;
        }

        while (goodIdx < _text.length() - 1 && isWhiteSpace(_text, goodIdx, (goodIdx + 1) ) )
        {
            ++goodIdx;
        }
        return goodIdx;
    }

    /**
     * Returns the offset of the blank just before the word containing startingIndex, 0 if the scan
     * reaches the start, or -1 when startingIndex is below 1. In "x as begin" from index 9 it
     * returns 4, and tokenAt(4) is "as".
     */
    private int prevTokenIndex(String _text, int startingIndex)
    {
        if (startingIndex < 1)
        {
            return -1;
        }

        int goodIdx = startingIndex -= 1;
        while (goodIdx > 0 && !isWhiteSpace(_text, goodIdx, (goodIdx + 1) ) )
        {
            --goodIdx;
        }
        return goodIdx;
    }

    /**
     * One-character string at _index, or null when _index is outside the text.
     */
    private String nextChar(String _text, int _index)
    {
        try
        {
            return _text.substring(_index, _index + 1);
        }
        catch (StringIndexOutOfBoundsException ex)
        {
            debug("nextChar: _index = " + _index + ", _str.length(): " + _text.length());
            return null;
        }
    }

    /**
     * The character before _index together with the one at it; empty at index 0 and null past the
     * end.
     */
    private String nextTwoChars(String _text, int _index)
    {
        try
        {
            return (_index > 0) ? _text.substring(_index - 1, _index + 1) : "";
        }
        catch (StringIndexOutOfBoundsException ex)
        {
            debug("nextTwoChars: _index = " + _index + ", _str.length(): " + _text.length());
            return null;
        }
    }

    private void addCutPoint(int index)
    {
        if (m_cutBeginIndex == index )
        {
            return;
        }

        // The type reflects the state the segment was scanned in, so callers record the cut before
        // switching state.
        CutPointType type = (m_state == ParseState.DOUBLE_QUOTE || m_state == ParseState.SINGLE_QUOTE)
                                ? CutPointType.QUOTED_TEXT
                                : ((m_state == ParseState.BLOCK_COMMENT || m_state == ParseState.LINE_COMMENT)
                                    ? CutPointType.COMMENT
                                    : CutPointType.UNQOUTED_TEXT);
        m_cutPoints.add(new CutPoint(type, m_cutBeginIndex, index));
        m_cutBeginIndex = index;
    }

    /**
     * Stack whose peek returns null instead of throwing EmptyStackException, so parse can peek
     * without testing for emptiness first.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class PeekableStack<T> extends Stack<T>
    {
        private static final long serialVersionUID = -8963084068309482048L;

        @Override
        public synchronized T peek()
        {
            T result = null;
            try
            {
                result = super.peek();
            }
            catch (EmptyStackException e)
            {
            }
            return result;
        }
    }

    /**
     * Debug variant of PeekableStack that also reports each push, pop and peek together with the
     * whole stack contents.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class TracingStack<T> extends Stack<T>
    {
        private static final long serialVersionUID = -5971784074593115861L;

        @Override
        public synchronized T pop()
        {
            T result = super.pop();
            debug("popping " + result, 1);
            debug(this, 1);
            return result;
        }

        @Override
        public T push(T object)
        {
            debug("pushing " + object, 1);
            T result = super.push(object);
            debug(this, 1);
            return result;
        }

        @Override
        public synchronized T peek()
        {
            T result = null;
            try
            {
                result = super.peek();
            }
            catch (EmptyStackException e)
            {
                // An empty stack is tolerated: dump the call stack and return null
                for (StackTraceElement elem : Thread.currentThread().getStackTrace())
                {
                    System.out.println(elem.getClassName() + "." + elem.getMethodName() + " on " + elem.getLineNumber());
                }
                debug("stack was empty, returning null instead");
            }
            // Frame 3 is two calls above this peek; a peek made while TracingStack.pop is running
            // finds "pop" there and is not reported, since pop reports itself.
            String callingMethodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            // Peeks made from pop are not traced
            if (!callingMethodName.equals("pop"))
            {
                debug("peeking " + result, 1);
                debug(this, 1);
            }
            return result;
        }
    }

    /**
     * Lexical states of the scan; the rules below keep quotes from starting inside comments and
     * comments from starting inside quotes.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private enum ParseState
    {
        ANY_STATE,
        LINE_COMMENT,
        BLOCK_COMMENT,
        SINGLE_QUOTE,
        DOUBLE_QUOTE;

        boolean canEnterState(ParseState newState)
        {
            switch (this)
            {
            case ANY_STATE:
                return true;

            /*
             * Allow entering a comment state if this same state, or ANY_STATE
             */
            case LINE_COMMENT:
            case BLOCK_COMMENT:
                return (this == newState || newState == ANY_STATE);

            default:
                return false;
            }
        }

        /**
         * Leaving is allowed only from the named state itself.
         */
        boolean canLeaveState(ParseState newState)
        {
            return this == newState;
        }

        /**
         * Quotes toggle only from ANY_STATE or from the same quote kind, so in 'say "hi"' the
         * double quotes are plain text.
         */
        boolean canToggleState(ParseState newState)
        {
            switch (newState)
            {
            case SINGLE_QUOTE:
            case DOUBLE_QUOTE:
                return (this == newState) || (this == ANY_STATE);

            default:
                return false;
            }
        }

        /**
         * Any state other than ANY_STATE toggles back to ANY_STATE.
         */
        ParseState toggleState(ParseState newState)
        {
            return (this == ANY_STATE) ? newState : ParseState.ANY_STATE;
        }
    }

    /**
     * Words that affect statement splitting; value gives the lowercase text matched against
     * m_lower, and the predicates decide what may follow END for each block type.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private enum Keyword
    {
        BEGIN,
        END,
        IF,
        CL_TAG,
        REPEAT,
        WHILE,
        FROM,
        LOOP,
        FOR,
        DO,
        CASE,
        VALUE,
        COLUMN,
        ROW,
        SYSTEM_TIME;

        public String value()
        {
            switch (this)
            {
            case IF :
                return "if";
            case VALUE :
                return "value";
            case COLUMN :
                return "column";
            case SYSTEM_TIME :
                return "system_time";
            case ROW :
                return "row";
            case REPEAT :
                return "repeat";
            case WHILE :
                return "while";
            case FROM :
                return "from";
            case FOR :
                return "for";
            case BEGIN :
                return "begin";
            case END :
                return "end";
            case DO :
                return "do";
            case CASE :
                return "case";
            case LOOP :
                return "loop";
            case CL_TAG :
                return "cl:";
            default  :
                return null;
            }
        }

        /**
         * Matches "case" alone or preceded by text ending in a bracket, comma or operator
         * character, optionally followed by "(" and more: "(case", "=case" and "case(" match,
         * "showcase" does not.
         */
        private static Pattern casePattern = Pattern.compile("(.*[(,=/*-+<>%])?case([(].*)?");
        /**
         * Judges the whole token around a keyword's end; null gives false, and COLUMN, VALUE,
         * SYSTEM_TIME and FROM are not accepted here.
         */
        public boolean isValidKeyword(String _token)
        {
            if (_token == null)
            {
                return false;
            }
            String token = _token.trim();

            switch (this)
            {
            case REPEAT :
            case LOOP :
            case BEGIN :
            case DO :
            case FOR :
            case ROW :
                // Accepts the bare word, the word followed by a semicolon, or a labelled form such
                // as "lbl:begin".
                return (token.equals(value())) || (token.startsWith(value() + ";"))
                    || (token.endsWith(":" + value()));
            case WHILE :
            case IF :
                // IF and WHILE may also be followed directly by a parenthesis, as in "if(x>1)".
                return (token.equals(value())) || (token.startsWith(value() + ";"))
                    || (token.startsWith(value() + "("))
                    || (token.endsWith(":" + value()));
            case COLUMN:
            case VALUE:
            case SYSTEM_TIME:
            case FROM:
                 return false;
            case CASE:
                 return casePattern.matcher(token).matches();
            case END : {
                // Token "end", optionally preceded by text ending in ')' and
                // optionally followed by ';', ')', ',', '/', '*' or '+' and more text
                return endPattern.matcher(token).matches();
            }
            case CL_TAG :
                // The CL tag is accepted at the start of a token such as "cl:call".
                return token.startsWith(value()) || token.endsWith(";" + value());
            default :
                return false;
            }
        }
        /**
         * "end;", "end)", "x)end" and "end,y" match; "append" and "endx" do not.
         */
        static private final Pattern endPattern = Pattern.compile("(.*[)])?end([;),/*-+].*)?");

        /**
         * Blocks that may carry a label after END.
         */
        public boolean canHaveEndingLabel()
        {
            switch (this)
            {
            case WHILE :
            case FOR :
            case LOOP :
            case BEGIN :
            case REPEAT :
                return true;
            default :
                return false;
            }
        }

        /**
         * Blocks whose END may be followed by their own keyword, as in "end while".
         */
        public boolean canHaveEndingType()
        {
            switch (this)
            {
            case WHILE :
            case FOR :
            case LOOP :
            case REPEAT :
            case CASE :
                return true;
            default :
                return false;
            }
        }

        /**
         * Blocks that must repeat their keyword after END, so "end;" alone closing a WHILE is an
         * error.
         */
        public boolean requiresEndingType()
        {
            switch (this)
            {
            case WHILE :
            case FOR :
            case LOOP :
            case REPEAT :
                return true;
            default :
                return false;
            }
        }

        /**
         * Only CASE is exempt from needing a semicolon after its END.
         */
        public boolean requiresSemicolon()
        {
            switch (this)
            {
            case CASE :
                return false;
            default :
                return true;
            }
        }

    }

    /**
     * Segment classes used for bare text: comments are dropped, unquoted text has whitespace
     * collapsed, quoted text is kept as it is.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public enum CutPointType { QUOTED_TEXT, UNQOUTED_TEXT, COMMENT }

    /**
     * Half-open range [begin, end) of m_text together with its class.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class CutPoint
    {
        public CutPointType type;
        public int begin;
        public int end;

        public CutPoint(CutPointType _type, int _begin, int _end)
        {
            type = _type;
            begin = _begin;
            end = _end;
        }

        @Override
        public String toString()
        {
            return "[  " + type + " " + begin + " " + end + " ]";
        }
    }

    /**
     * Command-line check: each argument is a file parsed on its own; a file passes when parsing
     * succeeds and, if it starts with "-- RSS STATEMENT COUNT = n", when exactly n entries result.
     * Failures are listed one per line and a success percentage is printed last.
     */
    public static void main(String[] args)
    {
        String singleFile = null;

        args = singleFile != null ? new String[]{singleFile} : args;

        int successes = 0;
        int numFiles = args.length;
        // With no arguments a usage line is printed and the program exits, so numFiles is positive
        // in the percentage below.
        if (numFiles == 0)
        {
            System.out.println(AcsSimpleSqlParser.class.toString() + ": [list of files to parse...]");
            System.exit(0);
        }
        // Any value of the VERBOSE environment variable turns on parser debugging, listing of
        // parsed entries and printing of exceptions.
        boolean print = (System.getenv().get("VERBOSE") != null);

        // matches() requires the count line at the very start of the file; (?s) lets the trailing
        // .* span the rest of the file.
        final Pattern pattern = Pattern.compile("(?s)-- RSS STATEMENT COUNT = (\\d+).*");
        for (String inFileStr : args)
        {
            String result = null;
            try
            {
                File inFile = new File(inFileStr);
                String fileAsStr = AcsFileUtils.fileToString(inFile, null);
                AcsSimpleSqlParser athParser = new AcsSimpleSqlParser(fileAsStr, print);
                athParser.parse();
                List<ParseEntry> entries = athParser.getEntries();
                Matcher matcher = pattern.matcher(fileAsStr);
                if (matcher.matches())
                {
                    int parsedCount = entries.size();
                    int expectCount = Integer.parseInt(matcher.group(1));
                    if (expectCount == parsedCount)
                    {
                        ++successes;
                        continue;
                    }
                    else
                    {
                        result = String.format("(%d/%d) failed", parsedCount, expectCount);
                        if (print)
                        {
                            int ii = 0;
                            for (ParseEntry entry : entries)
                            {
                                // Each entry's bare statement is shown cut to 50 characters.
                                System.out.printf("%d: %.50s\n", ++ii, entry.getBareStatement());
                            }
                        }
                    }
                }
                else
                {
                    // A file without the count line passes whenever parse does not throw.
                    ++successes;
                    continue;
                }
            }
            catch (IOException ex)
            {
                // An unreadable file is reported as skipped and counts against the success rate.
                result = "skipped";
            }
            catch (AcsParseException exc)
            {
                if (print) System.out.println(exc.getMessage());
                result = "failed";
            }
            catch ( Exception ex)
            {
                if (print) ex.printStackTrace();
                result = "FAILED";
            }
            System.out.println(String.format("%-100s%20s", inFileStr, result));
        }
        // Integer division rounds down, so 2 of 3 prints 66%.
        System.out.println(successes + " out of " + numFiles + " files parsed successfully: " +
                (successes * 100 / numFiles) + "%");
    }
}
