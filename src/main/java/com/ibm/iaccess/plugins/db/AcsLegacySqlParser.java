/*
 * Splits SQL script text into statements: parse walks the text, asks getStatementIncluding for the
 * statement at each position, and restarts at that statement's end offset. findNextDelimiter finds
 * each end by scanning for a semicolon outside quotes, comments and compound blocks, using
 * checkForKeyword and its validators to spot keywords by looking back from the current character.
 * These helpers report through the shared fields m_keyword, m_bInCLCommand and m_bDROPStatement,
 * which getStatementIncluding reads right after the scan. Each statement becomes a
 * DBS_StatementObject holding its raw text, offsets, a comment-free copy from
 * stripCommentsAndWhitespace, and a DROP flag.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits an SQL script into statements at their delimiting semicolons.
 */
@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsLegacySqlParser {
	
	static final long        serialVersionUID              = -5406314788243328447L;

    /**
     * Character constants compared against single characters read from the text; COMMA and
     * SEMICOLON are typed int but compare directly with char values.
     */
    private static final int COMMA                         = ',';

    private static final int SEMICOLON                     = ';';

    private static final int UNDERSCORE                    = '_';

    /**
     * Quote characters toggle literal state in both scanners; inside a literal, comment markers
     * and keywords are not interpreted.
     */
    private static final char SINGLE_QUOTE = '\'';

    private static final char DOUBLE_QUOTE = '"';

    /**
     * Tab, newline, carriage return and space are the only whitespace that
     * getCountToStartOfRealChars and isWhitespace recognize.
     */
    private static final char TAB = '\t';

    private static final char NEW_LINE = '\n';

    private static final char CARRIAGE_RETURN = '\r';

    private static final char SPACE = ' ';

    /**
     * Parentheses let the validators reject a for or repeat that is not a block opener.
     */
    private static final char LEFT_PARENTHESIS = '(';

    private static final char RIGHT_PARENTHESIS = ')';

    /**
     * Two-character comment markers matched against two-character windows of the text;
     * findNextDelimiter tests the window ending at the current position,
     * stripCommentsAndWhitespace the one starting there.
     */
    private static final String OPEN_COMMENT = "/*";

    private static final String CLOSE_COMMENT = "*/";

    private static final String SINGLE_COMMENT = "--";

    private static final String SPLAT_ALL      = "/*all";

    private static final String FORWARD_SLASH = "/";

    /**
     * Keywords are lower case because the text window is lowered before the endsWith checks or
     * compared with equalsIgnoreCase; begin, if, case, loop, while, repeat and the for forms raise
     * the compound block depth, and end lowers it.
     */
    private static final String BEGIN = "begin";

    private static final String IF = "if";

    /**
     * Prefix that switches a statement into CL command mode, in which keywords are no longer
     * looked for until the next semicolon.
     */
    private static final String CL_TAG = "cl:";

    private static final String REPEAT = "repeat";

    private static final String WHILE = "while";

    /**
     * A recognized from only steps the scan forward; it also stops the scan that follows an end
     * case.
     */
    private static final String FROM = "from";

    private static final String END = "end";

    private static final String LOOP = "loop";

    private static final String FOR = "for";

	private static final String CURSOR = "cursor";

	private static final String AS = "as";

    private static final String CASE = "case";

    private static final String DROP = "drop";

	/**
	 * value before a for, or column or system_time after it, makes validateTheForKeyword reject
	 * that for.
	 */
	private static final String VALUE = "value";

	private static final String COLUMN = "column";

    /**
     * row before a begin or end makes isTrueKeyword reject that begin or end.
     */
    private static final String ROW = "row";

    private static final String SYSTEM_TIME = "system_time";

    /**
     * Keyword last recognized by checkForKeyword, cleared at the start of each check;
     * findNextDelimiter reads it right after a successful check to decide how the block depth
     * changes.
     */
    private String m_keyword = null;

    private boolean m_bInCLCommand = false;

    /**
     * True when the current statement is drop followed by one of the listed object types; reset on
     * each findNextDelimiter call and copied into the statement object.
     */
    private boolean m_bDROPStatement = false;

    /**
     * Copy of the whole text as characters, refilled by getStatementIncluding when it is asked for
     * position 0 or when the copy is still empty.
     */
    private char m_dst[] = null;
	
    /**
     * Offset in the last input to stripCommentsAndWhitespace of its first non-whitespace character
     * outside comments, or -1 when that position was not requested or not found.
     */
    public int m_nFirstInterestingPositionInStatement = -1;
	/**
	 * Script text that every offset refers to; all reads go through getText and getLength.
	 */
	private String m_text;
	/**
	 * Statements collected by parse, in text order.
	 */
	private List<DBS_StatementObject> m_entries;

	/**
	 * Only stores the text; parse must run before getEntries returns anything.
	 */
	public AcsLegacySqlParser(String text) {
		m_text = text;
		m_entries = new ArrayList<DBS_StatementObject>();
	}
	
	/**
	 * Returns the live list, which parse appends to without clearing, so a second parse adds a
	 * second set of statements.
	 */
	public List<DBS_StatementObject> getEntries() {
		return m_entries;
	}

	/**
	 * Each pass starts where the previous statement ended, and because lower bound and position
	 * are equal, getStatementIncluding returns the statement that begins there. A statement of
	 * length 1, such as a lone semicolon, moves the position on but is not kept. Example: "a;;b;"
	 * gives "a;" ending at 2, ";" ending at 3 which is dropped, and "b;" ending at 5, so two
	 * entries.
	 */
	public void parse() throws AcsParseException
    {
        int nStartingPosition = 0;
        int nEndingPosition = 0;

        do {
            // Null means only whitespace remains before the end of the text.
            DBS_StatementObject sttmtObject = getStatementIncluding(nStartingPosition, nStartingPosition);

            if (sttmtObject != null)
            {
                if (sttmtObject.getStatementLength() > 1)
                {
                	m_entries.add(sttmtObject);
                }
                // The next search starts at this end offset, which lies just past the delimiting
                // semicolon or at the end of the text.
                nEndingPosition = sttmtObject.getEndingOffset();
            }
            else
            {
                // only whitespace is left
                break;
            }

            nStartingPosition = nEndingPosition;
        } while (nStartingPosition < getLength());
    }      
	
	/**
	 * Command-line entry that parses each named file and prints its name with the number of
	 * statements found; setting the VERBOSE environment variable prints parse error messages and
	 * the stack traces of other exceptions.
	 */
	static public void main(String args[]) {

		// A non-null override replaces the command-line arguments with that single path.
		String override = null;
		
		if (override != null) {
			String tmp[] = { override };
			args = tmp;
		}
			
		if (args.length == 0) {
			System.out.println(AcsLegacySqlParser.class.toString() + ": [list of files to parse...]");
			System.exit(0);
		}
		
		boolean verbose = System.getenv().get("VERBOSE") != null;
		
		for(String file : args) {
			
			String status = null;
			
			// A read failure marks the file skipped, a parse error failed and any other exception
			// FAILED; in every case the loop goes on to the next file.
			try {
				String contents = AcsFileUtils.fileToString(new File(file), null);
				AcsLegacySqlParser parser = new AcsLegacySqlParser(contents);
				parser.parse();
				
				List<DBS_StatementObject> entires = parser.getEntries();				
				System.out.println(file + ": " + entires.size());
				
			} catch (IOException e) {
				status = "skipped";
			} catch (AcsParseException e) {
				if (verbose)
					System.out.println(e.getMessage());
				status = "failed";
			} catch (Exception e) {
				if (verbose)
					e.printStackTrace();
				status = "FAILED";
			}
		}
	}

    /**
     * Returns the first statement at or after nPosition that ends after nLowerBound; one that ends
     * exactly at nLowerBound still counts unless its last character is a semicolon. The result
     * starts at its first non-whitespace character and ends just past the delimiter. Example: in
     * "select 1; select 2;" the call (9, 9) gets end 19 from findNextDelimiter, skips one leading
     * space and returns start 10 with length 9.
     */
    public DBS_StatementObject getStatementIncluding(int nLowerBound, int nPosition)
    {
        DBS_StatementObject stattmntObject = null;

        // Positions at or past the end have no statement.
        if (!(nPosition < getLength()))
        {
            return null;
        }

        if ((0 == nPosition) || (m_dst == null))
        {
            try
            {
                m_dst = getText(0, getLength()).toCharArray();
            }
            catch (BadLocationException e)
            {
                e.printStackTrace();
            }
        }

        // Each pass finds the end of one statement and either skips that statement or returns it.
        for (int i = nPosition; i < getLength(); i++)
        {
            int end = findNextDelimiter(i);

            // Skip statements that end before the lower bound, or exactly at it
            // with a terminating semicolon.
            if (nLowerBound >= end && (nLowerBound != end || getDocumentText(end - 1, 1).charAt(0) == ';'))
            {
                // Setting i to end - 1 makes the loop increment start the next pass exactly at
                // end.
                i = end - 1;
            }
            else
            {
                // Compute statement object
                int nTempStartOffset = i;

                // The length runs from the statement start through the delimiter, so a semicolon
                // is included.
                int nTextLength = end - nTempStartOffset;
                String strCommentlessCodeBlock = getDocumentText(nTempStartOffset, nTextLength);
                // check if we have starting white space

                int pos = getCountToStartOfRealChars(strCommentlessCodeBlock);
                // Leading whitespace is dropped from the raw text, and the offsets shift by the
                // same count so that start and length still match the text.
                String strUnstrippedStatement = strCommentlessCodeBlock.substring(pos);
                nTempStartOffset += pos;
                nTextLength -= pos;

                // Only whitespace up to the delimiter means no statement remains.
                if (nTextLength == 0)
                {
                    return null;
                }

                String strStrippedStatement = stripCommentsAndWhitespace(strUnstrippedStatement
                        .substring(0, nTextLength), m_bInCLCommand, true, false);

                // The ending offset equals end, which parse uses as its next start.
                stattmntObject = new DBS_StatementObject(strUnstrippedStatement, nTempStartOffset, nTempStartOffset
                        + nTextLength, nTextLength, strStrippedStatement, m_bDROPStatement);

                return stattmntObject;
            }
        }

        // Reached only when every statement found ends at or before the lower bound.
        return null;
    }

    /**
     * Use this method to get the first char (or beginning of the line) which is not whitespace such
     * as \t or " " or new lines etc.
     */
    private int getCountToStartOfRealChars(String instr)
    {
        // Only space, tab, LF and CR are skipped, so other whitespace such as a form feed counts
        // as a real character. A string made only of those four yields its own length; for "
        // \t\nx" the result is 3.
        int pos = 0;
        int maxLen = instr.length();

        while (pos < maxLen)
        {
            if (instr.charAt(pos) == TAB)
            {
                pos++;
                continue;
            }
            if (instr.charAt(pos) == NEW_LINE)
            {
                pos++;
                continue;
            }
            if (instr.charAt(pos) == CARRIAGE_RETURN)
            {
                pos++;
                continue;
            }
            if (instr.charAt(pos) == SPACE)
            {
                pos++;
                continue;
            }
            else
            {
                break;
            }
        }

        return pos;
    }

    /**
     * This method will remove comments from a source statement, then replace
     * all control characters (\t, \n, \r) with spaces. Next, all leading/trailing spaces will be
     * removed.
     */
    public String stripCommentsAndWhitespace(String in, boolean leaveSlashStarAlls, boolean collapseWhitespace,
            boolean findFirstInterestingPosition)
    {
        // nSegmentStartingObservation marks where the current run of code outside comments begins;
        // when a comment opens, the run up to it is appended to out, and inside a comment the mark
        // is pushed past each character.
        int nSegmentStartingObservation = 0;
        int checkPosition = nSegmentStartingObservation;

        int blockCommentCnt = 0;
        boolean bInSingleLineComment = false;
        boolean bInDoubleQuotes = false;
        boolean bInSingleQuotes = false;

        String out = "";
		// Matcher for the first non-whitespace character, built only when the first interesting
		// position is requested.
		Matcher matcher = findFirstInterestingPosition ? Pattern.compile("\\S").matcher("") : null;
        int firstInterestingPosition = -1;

        // The loop stops one short of the last character because each step may read a
        // two-character window; the final character is picked up by the tail append after the
        // loop.
        while (checkPosition < in.length() - 1)
        {
            if (blockCommentCnt > 0)
            {
                // We are looking for closing comment(s)
                if (in.substring(checkPosition, checkPosition + 2).equals(CLOSE_COMMENT))
                {
                    blockCommentCnt--;
                    checkPosition++;
                }
                else if (in.substring(checkPosition, checkPosition + 2).equals(OPEN_COMMENT))
                {
                    if (leaveSlashStarAlls && ((checkPosition + 4) < in.length())
                            && in.substring(checkPosition, checkPosition + 5).equalsIgnoreCase(SPLAT_ALL))
                    {
                        checkPosition++;
                        continue;
                    }

                    blockCommentCnt++;
                    checkPosition++;
                }
                // Everything through the current character is comment, so the next run of code
                // starts after it.
                nSegmentStartingObservation = checkPosition + 1;
            }
            else if (bInSingleLineComment)
            {
                // We are within a single line comment, so look for a
                // closing line break character
                if (in.charAt(checkPosition) == NEW_LINE)
                {
                    bInSingleLineComment = false;
                }
                // The newline that ends the comment is left out of the output as well.
                nSegmentStartingObservation = checkPosition + 1;
            }
            else if (bInDoubleQuotes)
            {
                // We are within double quotes, so just look for the ending
                // quotes
                if (in.charAt(checkPosition) == DOUBLE_QUOTE)
                {
                    // A doubled quote inside a literal closes it and at once reopens it, so
                    // escaped quotes need no special case.
                    bInDoubleQuotes = false;
                }
            }
            else if (bInSingleQuotes)
            {
                // we are in single quotes so just look for end of the quote
                if (in.charAt(checkPosition) == SINGLE_QUOTE)
                {
                    bInSingleQuotes = false;
                }
            }
            else
            { // we are not in a quagmire so let's start looking for this stuff
                // Outside comments and literals, a quote character only sets a state, so comment
                // markers inside string literals are kept as text.
                if (in.substring(checkPosition, checkPosition + 2).equals(OPEN_COMMENT))
                {
                    if (leaveSlashStarAlls && ((checkPosition + 4) < in.length())
                            && in.substring(checkPosition, checkPosition + 5).equalsIgnoreCase(SPLAT_ALL))
                    {
                        // do nothing
                    }
                    else
                    {
                        blockCommentCnt++;
                        if (checkPosition > nSegmentStartingObservation)
                        {
                            String segment = in.substring(nSegmentStartingObservation, checkPosition);
                            out += segment;

                            if (findFirstInterestingPosition && firstInterestingPosition == -1)
                                firstInterestingPosition = findFirstInterestingPositionInSegment(segment,
                                        nSegmentStartingObservation, matcher);
                        }

                        checkPosition++;
                        nSegmentStartingObservation = checkPosition + 1;
                    }
                }
                else if (in.substring(checkPosition, checkPosition + 2).equals(SINGLE_COMMENT))
                { // found start of a single line comment
                    bInSingleLineComment = true;

                    if (checkPosition > nSegmentStartingObservation)
                    {
                        String segment = in.substring(nSegmentStartingObservation, checkPosition);
                        out += segment;

                        if (findFirstInterestingPosition && firstInterestingPosition == -1)
                            firstInterestingPosition = findFirstInterestingPositionInSegment(segment,
                                    nSegmentStartingObservation, matcher);
                    }

                    // This start is overwritten on each later comment character, so nothing from
                    // "--" up to and including the newline is kept.
                    nSegmentStartingObservation = checkPosition + 1;
                }
                else if (in.charAt(checkPosition) == DOUBLE_QUOTE)
                {
                    bInDoubleQuotes = true;
                }
                else if (in.charAt(checkPosition) == SINGLE_QUOTE)
                {
                    bInSingleQuotes = true;
                }
            }
            checkPosition++;
        }

        if (checkPosition > nSegmentStartingObservation)
        {
            String segment = in.substring(nSegmentStartingObservation, checkPosition + 1);
            out += segment;

            if (findFirstInterestingPosition && firstInterestingPosition == -1)
                firstInterestingPosition = findFirstInterestingPositionInSegment(segment,
                        nSegmentStartingObservation, matcher);
        }

        String strFinal = "";
        if (collapseWhitespace)
        {
            // Each tab, newline and carriage return becomes one space; runs of spaces are not
            // merged.
            strFinal = out.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ').trim();
        }
        else
        {
            strFinal = out.trim();
        }

        // finally, if there's a trailing semi-colon, get rid of it.
        int totalChars = strFinal.length();

        // Only one trailing semicolon is removed, then any space before it.
        if (totalChars > 0 && strFinal.charAt(totalChars - 1) == SEMICOLON)
        {
            strFinal = strFinal.substring(0, totalChars - 1).trim();
        }

		// When findFirstInterestingPosition is false, this resets the field to -1.
		m_nFirstInterestingPositionInStatement = firstInterestingPosition;

        // Don't return the stripped version if the statement ended inside
        // a comment block.
        if (checkPosition == nSegmentStartingObservation && blockCommentCnt > 0)
        {
            // A script that ends inside an unclosed block comment, with nothing after the last
            // comment character, returns the input unchanged.
            System.err.println("Error: End of script reached without finding end of comment block ( */ ) while stripping out comments and whitespace.  "
                    + "Returning original statement.");
            strFinal = in;
        }

        return strFinal;
    }
	
	/**
	 * Returns offset plus the index of the first non-whitespace match in segment, or -1 when the
	 * segment is blank; callers pass the segment's start in the full input as offset.
	 */
	private static int findFirstInterestingPositionInSegment(String segment, int offset, Matcher matcher)
    {
        matcher.reset(segment);
        if (matcher.find())
            return offset + matcher.start();
        else
            return -1;
    }
	
    /**
     * Reflects only the most recent stripCommentsAndWhitespace call.
     */
    public int getFirstInterestingPositionInStatement()
    {
        return m_nFirstInterestingPositionInStatement;
    }

    /**
     * Returns the offset just past the semicolon that ends the statement starting at offset, or
     * the text length if there is none. It tracks quote state, comment depth and compound block
     * depth, and a semicolon counts only when all are clear. Example: for "begin x; end;" begin
     * raises the depth to 1, so the semicolon after x is passed over; end lowers it to 0, and the
     * final semicolon returns 13.
     */
    private int findNextDelimiter(int offset)
    {
        int position = offset;
        // docLength is the last index, not the length, so loops bounded by it stop on the final
        // character rather than past it.
        int docLength = getLength() - 1;
        boolean inSingleQuotes = false;
        boolean inDoubleQuotes = false;
        int nCompoundBlockCount = 0;
        int nCommentCount = 0;

        // Both flags describe only the statement being scanned, so each call clears them.
        m_bInCLCommand = false;
        m_bDROPStatement = false;

        while (position < getLength())
        {
            // strCheck holds the two characters ending at position, so a comment marker is
            // recognized on its second character.
            char chk = getDocumentText(position, 1).charAt(0);

            String strCheck = "";
            if (position > 0)
                strCheck = getDocumentText(position - 1, 2);

            // Fast path that steps over ordinary characters until one needs handling. The keyword
            // check looks back from position, so a keyword is found on its last letter, and it
            // sets m_keyword as a side effect; in a CL command, keywords are not checked.
            while (position < docLength && (chk != SEMICOLON)
                    && (chk != SINGLE_QUOTE) && (chk != DOUBLE_QUOTE)
                    && (!("--").equals(strCheck)) && (!("/*").equals(strCheck))
                    && (m_bInCLCommand ? true // if we're looking at a cl command, just keep going until we hit the next semi-colon.
                            : !checkForKeyword(position)))
            {
                position++;
                // Running off the end inside this loop makes the rest of the text part of this
                // statement.
                if (position == getLength())
                    return position;
                chk = getDocumentText(position, 1).charAt(0);
                strCheck = getDocumentText(position - 1, 2);
            }

            if (position == getLength())
                return position;

            if (chk == SEMICOLON)
            {
                // The step past the semicolon makes the returned offset include it in the
                // statement.
                position++;

                // Only a semicolon outside quotes, comments and compound
                // blocks ends the statement.
                if ((!inSingleQuotes) && (!inDoubleQuotes)
                        && (nCompoundBlockCount == 0) && (nCommentCount == 0))
                {
                    return position;
                }
            }
            else if (chk == SINGLE_QUOTE)
            {
                // A quote inside the other kind of quote, or inside a comment, is literal; a
                // doubled single quote toggles twice and leaves the state unchanged.
                if (!inDoubleQuotes && nCommentCount == 0)
                {
                    inSingleQuotes = !inSingleQuotes;
                }
                position++;
            }
            else if (chk == DOUBLE_QUOTE)
            {
                if (!inSingleQuotes && nCommentCount == 0)
                {
                    inDoubleQuotes = !inDoubleQuotes;
                }
                position++;
            }
            else if (strCheck.equals(SINGLE_COMMENT))
            {
                // Outside literals, a line comment is skipped up to its newline, which the step
                // after this block then passes.
                if (!inSingleQuotes && !inDoubleQuotes && nCommentCount == 0)
                {
                    while (position < docLength
                            && !(getDocumentText(position, 1).charAt(0) == NEW_LINE))
                    {
                        position++;
                    }
                }
                position++;
            }
            else if (strCheck.equals(OPEN_COMMENT))
            {
                if (!inSingleQuotes && !inDoubleQuotes)
                {
                    String strCheck2 = null;

                    if (m_bInCLCommand && ((position + 4) < docLength)
                            && (getDocumentText(position - 1, "/*all".length())
                                    .equalsIgnoreCase(SPLAT_ALL)))
                    {
                        position++;
                        continue;
                    }

                    nCommentCount++;
                    position++;
                    while (nCommentCount > 0 && position < docLength)
                    {
                        strCheck2 = getDocumentText(position - (("/*").length() - 1), (("/*").length()));
                        if (strCheck2.equals(OPEN_COMMENT))
                        {
                            if (!m_bInCLCommand
                                    || ((position + 4) >= docLength)
                                    || (!getDocumentText(position - 1, "/*all".length())
                                            .equalsIgnoreCase(SPLAT_ALL)))
                            {
                                nCommentCount++;
                            }
                        }
                        else
                        {
                            if (position >= 3)
                            {
                                strCheck2 = getDocumentText(position - (("*/").length() - 1), (("*/").length()));
                                if (strCheck2.equals(CLOSE_COMMENT))
                                {
                                    String quad = getDocumentText(position - (("*/").length() * 2 - 1), (("*/").length()));
                                    if (quad.equals(CLOSE_COMMENT) || !(getDocumentText(position - 2, FORWARD_SLASH.length()).equals(FORWARD_SLASH)))
                                    {
                                        nCommentCount--;
                                        position++;
                                    }
                                }
                            }
                        }
                        position++;
                    }
                    // A semicolon or quote right after the closing "*/" is examined again.
                    if (nCommentCount == 0)
                    {
                        char cAfter = getDocumentText(position - 1, 1).charAt(0);
                        if (cAfter == SEMICOLON || cAfter == SINGLE_QUOTE || cAfter == DOUBLE_QUOTE)
                        {
                            position--;
                        }
                    }
                    if (position == docLength && nCommentCount > 0)
                    {
                        System.err.println("Error: End of script reached without finding end of comment block ( */ ) while searching for next delimiter.");
                    }
                }
                else
                {
                    position++;
                }
            }
            else
            { // we found a keyword

                // If not in single or double quotes, and not in a
                // comment, let's look for compound blocks (begin/end blocks)
                if (m_keyword != null)
                {
                    // A keyword inside a literal or comment is only stepped over.
                    if (!inSingleQuotes && !inDoubleQuotes && nCommentCount == 0)
                    {
                        if (m_keyword.equals(CL_TAG))
                        {
                            // From here to the next semicolon the fast path checks no keywords, so
                            // a begin or end in a CL command leaves the depth unchanged.
                            m_bInCLCommand = true;
                            m_keyword = null;
                            position++;

                            continue;
                        }
                        else if (m_keyword.equalsIgnoreCase(DROP))
                        {
                            // Skips the whitespace after drop, then compares the next word,
                            // ignoring case, against the object type list; a match followed by
                            // whitespace marks the statement as a DROP and jumps past that word.
                            // For "drop table t;" the flag is set; for "drop x;" it stays false.
                            position++;
                            while (position < docLength && isWhitespace(position))
                            {
                                position++;
                            }

                            String[] saDBObjects = { "alias", "specific", "function",
                                    "routine", "procedure", "index", "package", "schema", "sequence",
                                    "table", "trigger", "type", "variable", "view",
                                    "xsrobject", "column", "primary", "unique", "foreign",
                                    "check", "constraint", "partitioning", "partition",
                                    "materialized", "query", "permission", "mask" };

                            for (String check : saDBObjects)
                            {
                                int checkLength = check.length();
                                // Each type must fit before the end of the text with one character
                                // to spare for the whitespace after it.
                                if (position + checkLength < getLength())
                                {
                                    if (getDocumentText(position, checkLength)
                                            .equalsIgnoreCase(check))
                                    {
                                        if (((position + checkLength + 1) < getLength())
                                                && isWhitespace(position + checkLength))
                                        {
                                            m_bDROPStatement = true;
                                            position += checkLength;

                                            break;
                                        }
                                    }
                                }
                            }
                            m_keyword = null;
                        }
                        else if (m_keyword.equalsIgnoreCase(FROM))
                        {
                            // from never changes the depth; stepping past it resumes the scan.
                            position++;
                            m_keyword = null;
                            continue;
                        }
                        else if (m_keyword.equalsIgnoreCase(END))
                        {
                            // Lowers the depth, then skips whitespace to see whether if, for,
                            // case, loop, while or repeat follows, as in "end if".
                            if (nCompoundBlockCount > 0)
                            {
                                nCompoundBlockCount--;
                                position++;
                                // loop through the syntactic garbage between end and for|if
                                while (position < docLength
                                        && (getDocumentText(position, 1).charAt(0) != SEMICOLON)
                                        && isWhitespace(position))
                                {
                                    position++;
                                }

                                // At a semicolon or at the last index, nothing is consumed here,
                                // and the outer loop handles that character on its next pass.
                                if (position >= docLength || (getDocumentText(position, 1).charAt(0) == SEMICOLON))
                                {
                                    // do nothing
                                }
                                else
                                {
                                    boolean bMatchedCompoundEnder = true;
                                    boolean bMatchedCase = false;

                                    // Each word must end before the last index; the first match
                                    // wins and its length is stepped past.
                                    if (position + IF.length() - 1 < docLength
                                            && getDocumentText(position, IF.length()).equalsIgnoreCase(IF))
                                    {
                                        position += IF.length();
                                    }
                                    else if (position + FOR.length() - 1 < docLength
                                            && getDocumentText(position, FOR.length()).equalsIgnoreCase(FOR))
                                    {
                                        position += FOR.length();
                                    }
                                    else if (position + CASE.length() - 1 < docLength
                                            && getDocumentText(position, CASE.length()).equalsIgnoreCase(CASE))
                                    {

                                        position += CASE.length();
                                        bMatchedCase = true;
                                    }
                                    else if (position + LOOP.length() - 1 < docLength
                                            && getDocumentText(position, LOOP.length()).equalsIgnoreCase(LOOP))
                                    {

                                        position += LOOP.length();

                                    }
                                    else if (position + WHILE.length() - 1 < docLength
                                            && getDocumentText(position, WHILE.length()).equalsIgnoreCase(WHILE))
                                    {

                                        position += WHILE.length();

                                    }
                                    else if (position + REPEAT.length() - 1 < docLength
                                            && getDocumentText(position, REPEAT.length()).equalsIgnoreCase(REPEAT))
                                    {

                                        position += REPEAT.length();

                                    }
                                    else
                                    {
                                        // An end followed by some other word leaves position on
                                        // that word, and the outer loop examines it.
                                        bMatchedCompoundEnder = false;
                                    }

                                    if (bMatchedCompoundEnder)
                                    {
                                        // After "end case", scanning stops at a semicolon, a comma
                                        // or a from keyword, since a case expression can sit
                                        // inside a select list.
                                        if (bMatchedCase)
                                        {
                                            // Scan forward to the next ';', ',' or "from" token
                                            while (position < docLength && getDocumentText(position, 1).charAt(0) != SEMICOLON && getDocumentText(position, 1).charAt(0) != COMMA && !(checkForKeyword(position) && m_keyword.equalsIgnoreCase(FROM)))
                                            {
                                                position++;
                                            }
                                        }
                                        else if (nCompoundBlockCount > 0)
                                        {
                                            // Scan forward to the next semi-colon while still inside a compound block.
                                            while (position < docLength && nCompoundBlockCount > 0 && getDocumentText(position, 1).charAt(0) != SEMICOLON)
                                            {
                                                // Inside an outer block, the rest of a closed inner
                                                // block up to its semicolon is skipped in one go.
                                                position++;
                                            }
                                        }

                                        // Steps past the character the scan stopped on, which may
                                        // be that semicolon or comma, then resumes the outer loop.
                                        position++;
                                        continue;
                                    }
                                }
                            }
                            else
                            { // an end without an open compound block is skipped
                                // An end with zero depth is stepped over and changes nothing.
                                position++;
                                continue;
                            }
                        }
                        else
                        {
                            // Any other recognized keyword opens a compound block: begin, case,
                            // if, loop, while, repeat, and the for forms reported as for, as or
                            // cursor.
                            nCompoundBlockCount++;
                            position++;
                            continue;
                        }
                    }
                    else
                    {
                        position++;
                        continue;
                    }
                }
                else if (position == docLength)
                {
                    // this means a none semicolon-terminated statement
                    // exists in the document so, return a statement as just the whole thing.
                    return ++position;
                }
            }
        }

        // Reached when an inner scan moves position past the end.
        return getLength();
    }

    /**
     * True for a space, tab, LF or CR at pos; false if the read fails.
     */
    private boolean isWhitespace(int pos)
    {
        char ret = 0;

        try
        {
            ret = getText(pos, 1).charAt(0);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
            return false;
        }

        return (ret == SPACE || ret == TAB || ret == NEW_LINE || ret == CARRIAGE_RETURN);
    }

    /**
     * Returns the text slice, or null after printing the trace if getText throws its checked
     * exception.
     */
    private String getDocumentText(int off, int len)
    {
        String ret = null;

        try
        {
            ret = getText(off, len);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
            return null;
        }

        return ret;
    }

    /**
     * Checks whether a keyword ends exactly at offset, looking backward, and names it in m_keyword
     * on success. The checks run in a fixed order and the first match decides: cl: near the start,
     * then drop, from and begin, then the six-character window tests.
     */
    private boolean checkForKeyword(int offset)
    {
        String endCheck = null;
        String dropCheck = null;

        m_keyword = null;

        // Don't worry, short-circuiting is in place.
        if (offset < 5 && offset >= 2
                && getDocumentText(offset - 2, (CL_TAG.length())).equalsIgnoreCase(CL_TAG))
        {
            // cl: counts only when it starts at index 0 to 2 of the text and is not preceded by a
            // letter, digit or underscore.
            if (offset > 2)
            {
                char c = getDocumentText(offset - 3, 1).charAt(0);
                if (Character.isLetterOrDigit(c) || (c == '_'))
                    return false;
            }

            m_keyword = CL_TAG;
            return true; // we have found a cl command
        }

        // check for drop
        if (offset >= 3
                && getDocumentText(offset - 3, DROP.length()).toLowerCase().endsWith(DROP))
        {
            // The four characters ending at offset must read drop; isTrueKeyword then checks the
            // characters on both sides.
            return validateKeyword(DROP, offset);
        }

        // check for BEGIN before end(.) check or end(.) may be found
        // before the fully formed begin at offset is even encountered
        if (offset >= 3
                && getDocumentText(offset - 3, FROM.length()).toLowerCase().endsWith(FROM))
        {
            return validateKeyword(FROM, offset);
        }
        else if (offset >= 4
                && getDocumentText(offset - 4, BEGIN.length()).toLowerCase().endsWith(BEGIN))
        {
            return validateKeyword(BEGIN, offset);
        }

        // The remaining tests need a six-character window, so no other keyword is recognized
        // before index 5.
        if (offset < 5)
        {
            return false;
        }

        // Six characters ending at offset cover the longest keyword, repeat; endsWith then tests
        // each shorter keyword against the same lowered window. Example: at the d of "x; end" the
        // window "x; end" ends with end.
        dropCheck = getDocumentText(offset - 5, REPEAT.length()).toLowerCase(Locale.ENGLISH);
        // remember, this keyword checker can cause short circuits so don't assume
        // execution to advance to line 2 after any successful checks.
        if (dropCheck.endsWith(CL_TAG))
        {
            // offset - 3 is the character before the c of cl:.
            char c = getDocumentText(offset - CL_TAG.length(), 1).charAt(0);

            if (Character.isLetterOrDigit(c) || (c == '_'))
                return false;

            m_keyword = CL_TAG;
            return true;
        }

        endCheck = getDocumentText(offset - 5, REPEAT.length()).toLowerCase(Locale.ENGLISH);
        if (endCheck.endsWith(BEGIN))
        {
            return validateKeyword(BEGIN, offset);
        }
        else if (endCheck.endsWith(CASE))
        {
            return validateKeyword(CASE, offset);
        }
        else if (endCheck.endsWith(IF))
        {
            return validateKeyword(IF, offset);
        }
        else if (endCheck.endsWith(LOOP))
        {
            return validateKeyword(LOOP, offset);
        }
        else if (endCheck.endsWith(REPEAT))
        {
            // Last true validation done here because we have to look forward
            // for an opening parenthesis.

            if (!validateKeyword(REPEAT, offset))
            {
                return false;
            }
            else
            { // let's see if there's an open parenthesis somewhere
                for (int pos = offset + 1; pos < getLength(); ++pos)
                {
                    char c = getDocumentText(pos, 1).charAt(0);

                    if (c == LEFT_PARENTHESIS)
                    {
                        // not a compound statement of interest
                        return false;
                    }

                    if (!Character.isWhitespace(c))
                    {
                        break;
                    }
                }
                return true;
            }
        }
        else if (endCheck.endsWith(WHILE))
        {
            return validateKeyword(WHILE, offset);
        }
        else if (endCheck.endsWith(END))
        {
            return validateKeyword(END, offset);
        }
        else if (endCheck.endsWith(FOR))
        {
            return validateTheForKeyword(offset);
        }

        return false;
    }

    /**
     * Decides whether a for opens a FOR loop block. It rejects next value for, a for whose
     * preceding word follows from, and for column or for system_time; it accepts a for right after
     * a semicolon, or one whose name is followed by as or cursor. Example: "begin for r as select"
     * yields as, while "next value for s" is rejected.
     */
    private boolean validateTheForKeyword(int offset)
    {
        // 1) look backward to see whether we have
        // found a case like ("from x for *")
        // or case like ("from value)" where an a "for" is
        // mistakenly detected.

        // making sure this token is valid "for"
        if (!isTrueKeyword(FOR, offset))
        {
            return false;
        }

        // move back to see whether we can find "value"
        int pos = (offset >= FOR.length() ? offset - FOR.length() : 0);
        // skip back over the white-space
        while (pos > 0 && isWhitespace(pos))
            pos--;

        // a "for" right after a semicolon starts a statement
        if (getDocumentText(pos, 1).charAt(0) == SEMICOLON)
        {
            // A for that directly follows a semicolon, apart from whitespace, is taken as a loop
            // without looking further.
            m_keyword = FOR;
            return true;
        }
        else if (!isTrueKeyword(VALUE, pos) || pos < VALUE.length() - 1
                || !getDocumentText(pos - VALUE.length() + 1, VALUE.length()).equalsIgnoreCase(VALUE))
        {
            // Steps back over the preceding word so that the word before it can be tested for
            // from, as in "from t for ...".
            while (pos > 0 && !isWhitespace(pos))
                pos--;

            if (!isTrueKeyword(FROM, pos - 1)
                    || !getDocumentText(pos - FROM.length(), FROM.length()).equalsIgnoreCase(FROM))
            {
                // No preceding "from", so the token after the name following
                // "for" must be "as" or "cursor"

                // 2) check that next token valid as, cursor
                int next = offset + 1; // ignore 'for'
                // next token is too close to end to check
                if (next >= getLength() - AS.length() - 1)
                {
                    // Leaves room for a two-letter token plus a character after it.
                    return false;
                }

                // if there is no white space, then it is not a keyword
                if (!isWhitespace(next))
                {
                    return false;
                }

                // find the next token
                int nextChk = skipOverCommentsAndWhitespace(next);

                //check if it is a COLUMN or SYSTEM_TIME keyword
                if (nextChk < getLength() - COLUMN.length() - 1 &&
                     getDocumentText(nextChk, COLUMN.length()).equalsIgnoreCase(COLUMN) &&
                     isWhitespace(nextChk + COLUMN.length()))
                {
                    return false;
                }
                
                if (nextChk < getLength() - SYSTEM_TIME.length() - 1 &&
                        getDocumentText(nextChk, SYSTEM_TIME.length()).equalsIgnoreCase(SYSTEM_TIME) &&
                        isWhitespace(nextChk + SYSTEM_TIME.length()))
                {
                   return false;
                }

                // A double-quoted name is skipped through its closing quote; a plain name runs to
                // the next whitespace.
                if (nextChk < getLength() - 2 &&
                        getDocumentText(nextChk, 1).charAt(0) == DOUBLE_QUOTE)
                {
                    // this is a quoted name
                    nextChk++;
                    while (nextChk < getLength() - 2 &&
                            getDocumentText(nextChk, 1).charAt(0) != DOUBLE_QUOTE)
                        nextChk++;
                    if (nextChk < getLength() - 2)
                        nextChk++; // fast forward past the final quote
                }
                else
                {
                    // fast forward past the name
                    while (nextChk < getLength() - 2 && !isWhitespace(nextChk))
                        nextChk++;
                }

                // check next again for possible white space and comments
                nextChk = skipOverCommentsAndWhitespace(nextChk);

                // after skipping the name, if we find an open or close paren, it is not a cursor name,
                // it is something else and we should not consider it valid
                char chk = getDocumentText(nextChk - 1, 1).charAt(0);
                // The character just before the token that follows the name must not be a
                // parenthesis.
                if ((chk == RIGHT_PARENTHESIS) || (chk == LEFT_PARENTHESIS))
                {
                    return false;
                }

                String checkStr = null;
                if (nextChk < getLength() - AS.length() - 1 &&
                        getDocumentText(nextChk, AS.length()).equalsIgnoreCase(AS))
                    checkStr = AS;

                if (nextChk < getLength() - CURSOR.length() - 1 &&
                        getDocumentText(nextChk, CURSOR.length()).equalsIgnoreCase(CURSOR))
                    checkStr = CURSOR;

                // "as" or "cursor" followed by white space makes this a valid "for"
                if ((checkStr != null) && isWhitespace(nextChk + checkStr.length()))
                {
                    // The stored keyword is as or cursor rather than for; findNextDelimiter treats
                    // either one as a block opener.
                    nextChk = nextChk + checkStr.length();
                    m_keyword = checkStr;
                    return true; // found valid for keyword
                }
            }
        }

        return false;
    }

    /**
     * Returns the index of the next token at or after nextChk, passing whitespace, line comments
     * and nested block comments; the scan normally stops at the last index at most.
     */
    private int skipOverCommentsAndWhitespace(int nextChk)
    {
        int docLength = getLength() - 1;

        while (nextChk < docLength)
        {
            // fast forward past any white space.
            while (nextChk < docLength && isWhitespace(nextChk))
                nextChk++;

            // reached the end of the document
            if (nextChk == docLength)
                return nextChk;

            String strCheck = getDocumentText(nextChk, 2);

            if (("--").equals(strCheck))
            {
                // fast forward past the comment
                nextChk = findEndOfLine(nextChk) + 1;
            }
            else if (("/*").equals(strCheck))
            {
                // fast forward past the comment
                int end = 1, skip = 2;
                nextChk += skip;
                while (nextChk < docLength && end > 0)
                {
                    strCheck = getDocumentText(nextChk, skip);
                    if (strCheck.equalsIgnoreCase(CLOSE_COMMENT))
                    {
                        // end comment, move position past ending comment delimiter.
                        --end;
                        nextChk += skip;
                    }
                    else if (strCheck.equalsIgnoreCase(OPEN_COMMENT))
                    {
                        // start of inner comment
                        ++end;
                        nextChk += skip;
                    }
                    else
                    {
                        // found something inside the comment, move to the next char
                        nextChk += 1;
                    }
                }
            }
            else
            {
                break; // found next token which we need to check
            }

        } // while nextChk < docLength

        return nextChk;
    }

    /**
     * Records chkKeyword in m_keyword only when isTrueKeyword accepts it.
     */
    private boolean validateKeyword(String chkKeyword, int checkPos)
    {
        if (isTrueKeyword(chkKeyword, checkPos))
        {
            m_keyword = chkKeyword;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * checkPos is the index of the keyword's last character. The keyword is rejected if a letter,
     * digit or underscore touches it on either side, if it is a begin or end preceded by the word
     * row, or if it is a repeat followed by '('. Example: in "x_end" the underscore rejects end,
     * and in "select row end" the row does.
     */
    private boolean isTrueKeyword(String chkKeyword, int checkPos)
    {
        // Characters we don't want to run in to at or after the begin.
        int chkBeginStartOffset = checkPos - chkKeyword.length();
        if (chkBeginStartOffset >= 0)
        {
            char ch = getDocumentText(chkBeginStartOffset, 1).charAt(0);

            if (Character.isLetterOrDigit(ch) || (ch == '_'))
                return false;
            
            // Ignoring begin/end if preceded by "row"
            // ex: "UPDATE ( SELECT ROW end from example3);"
            if (chkKeyword.equalsIgnoreCase(BEGIN) || chkKeyword.equalsIgnoreCase(END))
            {
                //skipping ahead any preceding whitespace
                while (chkBeginStartOffset > 0 && isWhitespace(chkBeginStartOffset))
                    chkBeginStartOffset--;

                // begChk is where row would start if it ended on the last non-whitespace character
                // before the keyword.
                int begChk = chkBeginStartOffset - ROW.length() + 1;

                if (begChk >= 0 && getDocumentText(begChk, ROW.length()).equalsIgnoreCase(ROW))
                {
                    // if 'row' is preceded by white space, reject
                    int rowChk = begChk - 1;
                    // A row at the very start of the text, or one not preceded by whitespace, does
                    // not cause a rejection.
                    if ((rowChk >= 0) && isWhitespace(rowChk))
                        return false;
                }
            }
        }

        // check next char to make sure it is not a name continuation
        int chkBeginEndOffset = checkPos + 1;
        if (chkBeginEndOffset < getLength()) // and only one char so we don't roll past the end of the buffer.
        {
            char ch = getDocumentText(chkBeginEndOffset, 1).charAt(0);

            if (Character.isLetterOrDigit(ch) || (ch == '_'))
                return false;

            // for anything other than "repeat", we are in good shape
            if (!chkKeyword.equals(REPEAT))
                return true;

            // "repeat" followed by an open parenthesis is a function call,
            // not a compound statement
            int nTokenIndex = checkPos + 1;
            while (nTokenIndex < getLength())
            {
                char c = getDocumentText(nTokenIndex, 1).charAt(0);
                if (c == LEFT_PARENTHESIS)
                {
                    // not a compound statement of interest, dont consider this an isKeyword
                    return false;
                }
                else if (!Character.isWhitespace(c))
                {
                    // found the next token without an open parenthesis
                    break;
                }
                ++nTokenIndex;
            }
            // it's good!
            return true;
        }

        // A keyword that ends on the last character has nothing after it to check.
        return true;
    }

    /**
     * This method can be used to find the end of a line.
     * 
     * @param nCurrentPosition
     *            current document position
     * @return position of the end of the line (used in determining next position in document)
     */
    private int findEndOfLine(int nCurrentPosition)
    {
        // Stops at the first CR or LF, so for a CRLF pair the result is the CR; with neither
        // present it returns the text length.
        int nCurrentPositionLoop = nCurrentPosition;

        while (nCurrentPositionLoop < getLength()
                && !(getDocumentText(nCurrentPositionLoop, 1).charAt(0) == CARRIAGE_RETURN || getDocumentText(
                        nCurrentPositionLoop, 1).charAt(0) == NEW_LINE))
        {
            nCurrentPositionLoop++;
        }

        return nCurrentPositionLoop;
    }

	/**
	 * Positions outside the text make String.substring throw StringIndexOutOfBoundsException.
	 */
	private String getText(int offset, int length) throws BadLocationException {
		return m_text.substring(offset, offset + length);
	}
	
	private int getLength() {
		return m_text.length();
	}
	
	/**
	 * Checked exception declared by getText and caught by getDocumentText, isWhitespace and
	 * getStatementIncluding.
	 */
	@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public class BadLocationException extends Exception {
		private static final long serialVersionUID = 1L;
	}
	
	/**
	 * Inner, non-static holder for one statement, so instances need an enclosing parser. Its
	 * offsets refer to the parser's text: start is the first non-whitespace character, and end
	 * lies just past the delimiter.
	 */
	@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public class DBS_StatementObject
    {
        /**
         * Raw text including comments and the trailing semicolon.
         */
        String m_unstrippedStatement = null;
        int m_startingOffset = 0;
        int m_endingOffset = 0;
        int m_statementLength = 0;
        /**
         * Comment-free text with whitespace control characters turned into spaces and without the
         * trailing semicolon.
         */
        String m_strippedStatement = null;
        private boolean m_bIsDROP = false;

        public DBS_StatementObject(String strUnstrippedSttmt, int nStartingOffset, int nEndingOffset,
                int nStatementLength, String strStrippedStatement, boolean bInDrop)
        {
            m_unstrippedStatement = strUnstrippedSttmt;
            m_startingOffset = nStartingOffset;
            m_endingOffset = nEndingOffset;
            // The statement length equals the ending offset minus the starting offset.
            m_statementLength = nStatementLength;
            m_strippedStatement = strStrippedStatement;
            m_bIsDROP = bInDrop;
        }

        public String getStatement()
        {
            return m_unstrippedStatement;
        }

        public int getStartingOffset()
        {
            return m_startingOffset;
        }

        public int getEndingOffset()
        {
            return m_endingOffset;
        }

        public int getStatementLength()
        {
            return m_statementLength;
        }

        /**
         * Replaces only the stripped text; the raw text and the offsets stay as parsed.
         */
        public void setStrippedStatement(String str)
        {
            m_strippedStatement = str;
        }

        public String getStrippedStatement()
        {
            return m_strippedStatement;
        }

        public boolean isDropStmt()
        {
        	return m_bIsDROP;
        }
    }	
}
