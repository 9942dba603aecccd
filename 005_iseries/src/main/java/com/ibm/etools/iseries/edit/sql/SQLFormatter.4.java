package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatements;
import com.ibm.iaccess.Copyright;
import java.util.Vector;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLFormatter
{
    private SQLFormattingSettings formatting;
    int _initialIndent = 0;

    /**
     * Returns the leading keyword or keywords of the given statement in upper case.
     * @param stm statement text
     * @param stripLabels true to also look for the following keywords of a multiword statement
     * @return the leading keywords in upper case
     */
    private String getStartingStatement(String stm, boolean stripLabels) {
        String firstKwd = "";
        // Labels, comments and the EXEC SQL prefix are removed before looking for the first blank,
        // so "L1: EXEC SQL SELECT ..." yields SELECT rather than the label.
        String stmdata = stripExecSql(stripComments(stripLabel(stm.trim()))).trim();
        int indexSpace = indexNotInQuotes(stmdata, " ");
        // A blank found only at position 0 cannot occur after trim, so 0 here means no blank: the
        // whole remaining text is taken as the keyword.
        if (indexSpace > 0) {
            firstKwd = stmdata.substring(0, indexSpace);
        } else {
            firstKwd = stmdata.trim();
        }
        if (firstKwd.endsWith(";")) {
            firstKwd = firstKwd.substring(0, firstKwd.length() - 1);
        }
        // Leading parentheses are dropped so a statement such as "((SELECT" still yields SELECT.
        while (firstKwd.startsWith("(")) {
            firstKwd = firstKwd.substring(1);
        }
        // Second keywords are only looked for when a blank was found; a single word statement ends
        // here.
        if (stripLabels && indexSpace > 0) {
            if (SQLStatements.isStatementFirstKwd(firstKwd)) {
                boolean isBegin = firstKwd.equalsIgnoreCase("BEGIN");
                // For BEGIN the recursive call does not strip further, so only one word follows
                // it; other statements may pick up their own multiword tails.
                String secondKwd = getStartingStatement(stmdata.substring(indexSpace + 1), isBegin ? false : true);
                String orignalSecondKwd = secondKwd;
                String fullKwd = firstKwd + ' ' + secondKwd;
                // Keeps extending the candidate while the combined words are not a known keyword
                // and the second part is still a valid or partial optional-word sequence.
                while (SQLStatements.getKwd(fullKwd) == null) {
                    // if this is a valid first or second word then allow spaces between each part of the clause
                    if (SQLStatements.isOptionalWords(firstKwd, orignalSecondKwd, true) ||
                            SQLStatements.isStartOfOptionalWords(firstKwd, orignalSecondKwd)) {
                        // generate a set of keywords to check for the next optional word in the clause, only keep
                        // track of the valid keywords, first we can check the full kwds
                        indexSpace = stmdata.indexOf(" ", indexSpace + 1);
                        // Ran out of words on the line; the loop has nothing more to combine.
                        if (indexSpace == -1) {
                            break;
                        }
                        secondKwd = getStartingStatement(stmdata.substring(indexSpace + 1));
                        // need to handle the case where there is assignment '=' in the string
                        int indexEqual = secondKwd.indexOf("=");
                        if (indexEqual > -1) {
                            secondKwd = secondKwd.substring(0, indexEqual);
                        }
                        if (SQLStatements.isOptionalWords(firstKwd, orignalSecondKwd, false)) {
                            String combinedKwd = firstKwd + ' ' + secondKwd;
                        }
                        // now check the next kwd
                        if (SQLStatements.isOptionalWords(firstKwd, secondKwd, false)) {
                            // Only accepted optional words are added to the running sequence; an
                            // unrecognised word replaces the tail in fullKwd but not in
                            // orignalSecondKwd.
                            orignalSecondKwd = orignalSecondKwd + ' ' + secondKwd;
                            fullKwd = firstKwd + ' ' + secondKwd;
                        } else {
                            fullKwd = firstKwd + ' ' + secondKwd;
                        }
                        if (indexEqual > -1) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // For an optional clause that is not itself a start keyword, the word after the
                // clause is taken as the trailing keyword instead.
                if (SQLStatements.isOptionalWords(firstKwd, orignalSecondKwd, true) &&
                        !SQLStatements.isStartKwd(fullKwd) &&
                        !SQLStatements.isStartKwd(firstKwd)) {
                    // an optional clause keyword which is not a start keyword
                    secondKwd = stmdata.substring(indexSpace + 1);
                    indexSpace = indexNotInQuotes(secondKwd, " ");
                    if (indexSpace > -1) {
                        // check for a third word
                        secondKwd = getStartingStatement(secondKwd.substring(indexSpace + 1));
                    } else {
                        // for case where we have "drop index" and "index" is the last word on line
                        secondKwd = "";
                    }
                } else {
                    // When no multiword keyword matched, the second word is dropped so only the
                    // first keyword is returned.
                    if (SQLStatements.getKwd(firstKwd + ' ' + secondKwd) == null) {
                        // check for multiword keyword, there was no match so no second word has been added
                        secondKwd = "";
                    }
                }
                if (secondKwd.trim().length() > 0) {
                    // should we verify it is trailing keyword
                    firstKwd += ' ' + secondKwd;
                }

            }
        }
        // The result is always upper case, so callers can compare it without a case-insensitive
        // match.
        return firstKwd.toUpperCase();
    }

    /**
     * Given a line of text which contains an SQL comment, strip off the comment and return the
     * text. Note the slash star and corresponding star slash is assumed to be at the beginning and
     * end of the line and on the same line.
     * @param str Line of text, should start with /* and end with *\/
     * @return the text following the comment with comments stripped
     */
    private String stripStarComment(String str) {
        // Only text after the first star slash is kept; with no closing marker the whole line is
        // passed on to stripComments.
        int indexofStarSlash = str.indexOf("*/");
        if (indexofStarSlash > -1) {
            return stripComments(str.substring(indexofStarSlash + 2));
        }
        return stripComments(str);
    }

    /**
     * Looks for an AS clause at the end of a select statement clause. No action is taken for it.
     */
    private void handleAsClause(
        StringBuffer Clause,
        Vector<StringBuffer> sqlstring,
        ISQLItem stmt) {
        if (stmt instanceof SQLStatement && ((SQLStatement) stmt).isSelectStatement()) {
            // select statements
            StringBuffer clause = Clause;
            if (clause.toString().trim().length() == 0) {
                // we had AS at the end of the buffer, get the last part of the select statement
                clause = sqlstring.lastElement();
            }
            if (clause.lastIndexOf(" AS ") > -1) {
                // nothing is done for the AS clause
            }
        }
    }

    private boolean hasBetweenClause(String stm)
    {
        // where col between x and y limit 2
        boolean b = false;
        // Checks whether the second-to-last word is BETWEEN, e.g. "where col between x" gives
        // "between" from "where col between" after dropping "x".
        int index = stm.lastIndexOf(' ');
        if (index > -1) {
            String sub = stm.substring(0, index);
            index = sub.lastIndexOf(' ');
            if (index > -1) {
                // The comparison ignores case, and a statement with fewer than three words never
                // matches.
                if (sub.substring(index).trim().equalsIgnoreCase("BETWEEN")) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Checks whether a select statement clause ends in an AS subclause.
     * @param clause clause text
     * @param stmt statement the clause belongs to
     * @return true if the clause ends with AS
     */
    private boolean inAsSubclause(StringBuffer clause, SQLStatement stmt)
    {
        boolean isASsubclause = false;
        if (stmt.isSelectStatement()) {
            // check for AS at end of clause
            String clausestr = clause.toString().trim().toUpperCase();
            // A trailing "(" is removed so "SELECT ... AS (" is still seen as ending in AS.
            if (clausestr.endsWith("(")) {
                clausestr = clausestr.substring(0, clausestr.length() - 1);
            }
            // The search starts two characters from the end so that an AS occupying the last two
            // characters is found. AS must begin the clause or follow whitespace, so a word such
            // as ALIAS does not count; the text after AS is not checked.
            int indexAS = clausestr.lastIndexOf("AS", clausestr.length() - 2);
            if (indexAS > -1) {
                if (indexAS == 0
                    || Character.isWhitespace(clausestr.charAt(indexAS - 1))) {
                    isASsubclause = true;
                }
            }
        }
        return isASsubclause;
    }

    /**
     * Returns -1 for a null or empty string, so callers never hit the quote scanner with nothing
     * to scan.
     */
    private int indexNotInQuotes(String str, String key)
    {
        int index = -1;
        if (str != null && str.length() > 0) {
            index = indexNotInQuote(str, key);
        }
        return index;
    }

    /**
     * check if string contains <code>key</code> and that key does not appear in single or double quotes.
     * @param str String of sql, usually a select statement
     * @param key Key word to look for.
     * @return index of the key outside of quotes, or -1 if not found
     */
    public static int indexNotInQuote(String str, String key)
    {
        int index = -1;
        boolean inSingleQuotes = false;
        boolean inDoubleQuotes = false;
        // A quote character toggles its state only when not inside the other kind of quote, so an
        // apostrophe inside a double-quoted identifier does not open a string. The key is matched
        // only while both flags are false.
        for (int i = 0; i < str.length(); i++) {
            // No escape handling is done here; a doubled '' simply toggles twice and leaves the
            // state as before, which works out the same as an escaped quote.
            if (!inDoubleQuotes && str.charAt(i) == '\'') {
                // toggle single quotes
                inSingleQuotes = !inSingleQuotes;
            } else if (!inSingleQuotes && str.charAt(i) == '\"') {
                // toggle double quotes
                inDoubleQuotes = !inDoubleQuotes;
            } else if (!inSingleQuotes && !inDoubleQuotes && str.substring(i).startsWith(key)) {
                index = i;
                break;
            }
        }
        return index;

    }

    /**
     * Insert a comment into the vector of formatted sql lines.
     * @param sqlstring formatted sql lines
     * @param comment comment text, empty at the end of the call
     */
    private void insertComment(Vector<StringBuffer> sqlstring, StringBuffer comment) {
        // find if any spaces at end of string and where the indent should be before inserting the
        // comment build up all the comment pieces into a vector which can be used to add the
        // pieces into the sql statement buffer
        int indent = 0;
        if (sqlstring.size() == 0) {
            // no statements yet
            indent = _initialIndent;
        } else {
            // Empty trailing entries are skipped backwards to find the last clause that has text,
            // to copy its indent.
            StringBuffer clause = sqlstring.elementAt(sqlstring.size() - 1);
            int stmnum = sqlstring.size() - 2;
            while (clause.length() == 0 && stmnum > -1) {
                clause = sqlstring.elementAt(stmnum);
                stmnum--;
            }
            // The search starts before a final newline so the indent is measured on the last real
            // line, not past the terminator.
            int index = clause.lastIndexOf("\n", clause.length() - 2);
            if (index > -1) {
                while (Character.isWhitespace(clause.charAt(++index))) {
                    indent++;
                }
            } else {
                while (Character.isWhitespace(clause.charAt(indent))) {
                    indent++;
                }
            }
            // A comment right after a bare EXEC SQL line gets one extra indent step.
            if (clause.toString().trim().equalsIgnoreCase("EXEC SQL")) {
                // if this is a comment and previous line was a exec sql then indent
                for (int i = 0; i < formatting.getIndent(); i++) {
                    indent++;
                }
            }
        }
        // The indent is capped at the maximum, as everywhere else in this formatter.
        indent = Math.min(indent, formatting.getMaxIndent());
        Vector<StringBuffer> commentlines = new Vector<StringBuffer>();
        // A comment that is not a slash star block gets a newline so the split loop below always
        // sees a complete line. The first two characters are read directly, so the buffer needs at
        // least two characters.
        if (comment.charAt(0) != '/' || comment.charAt(1) != '*') {
            // only add ending line if the comment does not start with slash star
            comment.append('\n');
        }
        boolean incomment = false;
        int index = 0;
        int commentindent = 0;
        // Splits the comment into lines, removing each one from the buffer; the buffer is empty
        // when the loop ends.
        do {
            index = comment.indexOf("\n");
            String str = comment.toString();
            if (index > -1) {
                // remove the part of the string up to the /n
                str = str.substring(0, index + 1);
                comment.delete(0, index + 1);
            } else {
                comment.delete(0, comment.length());
            }
            if (incomment == false && str.trim().startsWith("/*")) {
                incomment = true;
            }
            if (incomment) {
                if (str.trim().endsWith("*/")) {
                    // done with the comment
                    incomment = false;
                }
            }
            StringBuffer sb = new StringBuffer();
            // if middle of comment indent by two extra spaces
            if (commentindent > 0) {
                insertIndent(commentindent, sb);
            } else {
                insertIndent(indent, sb);
            }
            sb.append(str.toString().trim());
            sb.append('\n');
            commentlines.add(sb);
            if (!incomment) {
                commentindent = 0;
            } else {
                // inside a comment set indent amount by two
                commentindent = indent + 2;
            }
        } while (comment.length() != 0);
        // now insert the comment and its line breaks
        if (commentlines.size() > 1) {
            insertStatement(sqlstring, commentlines, null);
        } else {
            sqlstring.add(commentlines.elementAt(0));
        }
    }

    /**
     * Insert a comment directly following the given sql string.
     * @param comment comment buffer, will be modified during call and will be empty at the end.
     * @param sql
     * @param isComment true if this comment is part of the sql statement
     */
    private void insertCommentToBottom(StringBuffer comment, StringBuffer sql, int indentLength,
        boolean isComment) {
        if (comment != null && comment.length() > 0) {
            int index = -1;
            int insertindex = sql.length();
            // check for new lines in sql sql string. We won't need to add a new line
            boolean addnewline = false;
            // A newline is needed only when the sql has text and does not already end with one.
            if (sql.toString().trim().length() != 0) {
                if (sql.length() > 0 && sql.charAt(sql.length() - 1) != '\n') {
                    addnewline = true;
                }
            }
            boolean afterSemicolon = false;
            boolean skipdelete = false;
            if (isComment) {
                // handle case where we have a comment which is in the middle of a sql string but
                // starts at the beginning of the line prior to that containing it's original
                // sql. We only have a single line comment
                if (comment.charAt(comment.length() - 1) == '\n') {
                    index = comment.lastIndexOf("\n", comment.length() - 2);
                } else {
                    index = comment.lastIndexOf("\n");
                }
                int lineLength = insertindex;
                int sqlIndex = sql.lastIndexOf("\n", sql.length() - 2);
                String lastSqlLine = "";
                if (sqlIndex > -1) {
                    lastSqlLine = sql.substring(sqlIndex + 1).trim();
                    lineLength -= sqlIndex;
                } else {
                    lastSqlLine = sql.toString().trim();
                }
                // When the last sql line has text after its semicolon and ends in a comment, that
                // trailing part is moved into the comment. The sql is then cut back to end at the
                // semicolon plus a newline.
                if (isEndsInComment(lastSqlLine) && stripComments(lastSqlLine).trim().endsWith(";")) {
                    StringBuffer lastSqlLineBuf = new StringBuffer();
                    lastSqlLineBuf.append(lastSqlLine);
                    int semiColonIndex = lastIndexNotInCommentOrQuotes(lastSqlLineBuf, ';');
                    String lastSqlLinePartTwo =
                        lastSqlLine.substring(semiColonIndex + 1).trim();
                    if (!lastSqlLinePartTwo.endsWith("\n")) {
                        lastSqlLinePartTwo += "\n";
                    }
                    comment.insert(0, lastSqlLinePartTwo);
                    // now delete line from sql string after semi colon
                    lastSqlLine = lastSqlLine.substring(0, semiColonIndex + 1);
                    sql.delete(sql.indexOf(lastSqlLinePartTwo), sql.length());
                    int lastindex = sql.length() - 1;
                    while (Character.isWhitespace(sql.charAt(lastindex))) {
                        sql.deleteCharAt(lastindex--);
                    }
                    sql.append('\n');
                    // remove last new line and treat all but last newline as clause
                    lineLength = sql.length();
                    insertindex = lineLength - 1;
                    addnewline = true;
                }
                // A line holding only ";" suppresses the separating space and newline logic below.
                skipdelete = (lastSqlLine.equals(";"));
                // A single-line comment that fits within the line length is placed on the same
                // line as the sql rather than below it.
                if (index == -1
                    && skipdelete == false
                    && lineLength + comment.length() < formatting.getLineLength()
                    && comment.lastIndexOf("\n", comment.length() - 2) == -1) {
                    addnewline = false;
                    if (sql.charAt(sql.length() - 1) != '\n') {
                        sql.append('\n');
                        insertindex++;
                    } else if (sql.length() > 0 && sql.charAt(sql.length() - 2) == ';') {
                        insertindex--;
                        sql.insert(insertindex++, ' ');
                    } else if (sql.toString().endsWith("\n")) {
                        sql.deleteCharAt(sql.length() - 1);
                        insertindex = sql.length();
                        addnewline = true;
                        isComment = false;
                    } else {
                        addnewline = true;
                        isComment = false;
                    }
                } else {
                    // back up over trailing whitespace to check for a semicolon
                    insertindex--;
                    while (insertindex > -1 && Character.isWhitespace(sql.charAt(insertindex))) {
                        insertindex--;
                    }
                    if (insertindex == -1 || sql.charAt(insertindex) != ';') {
                        insertindex = sql.length();
                    } else {
                        afterSemicolon = true;
                    }
                    // A multiline or overlong comment forces its own line, and a trailing newline
                    // is removed first so the inserted one does not double it.
                    if (index > -1 || lineLength + comment.length() >= formatting.getLineLength()
                        || comment.lastIndexOf("\n", comment.length() - 2) != -1) {
                        if (insertindex == sql.length() && sql.charAt(insertindex - 1) == '\n') {
                            sql.deleteCharAt(--insertindex);
                        }
                        addnewline = true;
                        isComment = false;
                    }
                    if (afterSemicolon && !skipdelete && !addnewline) {
                        if (sql.charAt(sql.length() - 1) != ' ') {
                            sql.insert(insertindex++, ' ');
                        }
                    }
                }
            }
            index = -1;
            if (addnewline) {
                sql.insert(insertindex++, '\n');
                // A comment on its own line is indented one step beyond the statement.
                indentLength += this.formatting.getIndent();
            } else {
                if (sql.length() > 0 && sql.charAt(sql.length() - 1) != ' '
                    && sql.charAt(sql.length() - 1) != '\n') {
                    // no semicolon
                    if (skipdelete == false) {
                        sql.insert(insertindex++, ' ');
                    }
                }
            }
            // Pads with spaces up to the indent column when the comment stays on the same line.
            while (addnewline == false && insertindex < indentLength) {
                sql.insert(insertindex++, ' ');
            }
            boolean firstLine = sql.toString().trim().length() != 0;
            boolean incomment = false;
            // Each comment line is inserted in order at insertindex, which advances past it so the
            // lines keep their order. Lines inside a block comment get two extra spaces.
            while ((index = comment.indexOf("\n")) > -1) {
                StringBuffer insertbuffer = new StringBuffer();
                if (index > 0) {
                    if (firstLine && isComment == false) {
                        insertIndent(indentLength, insertbuffer);
                    } else {
                        isComment = false;
                    }
                    if (incomment) {
                        insertbuffer.append(' ');
                        insertbuffer.append(' ');
                    }
                    insertbuffer.append(comment.substring(0, index + 1).trim());
                    insertbuffer.append('\n');
                    if (!incomment && insertbuffer.toString().trim().startsWith("/*")) {
                        incomment = true;
                    }
                    if (incomment) {
                        if (insertbuffer.toString().trim().endsWith("*/")) {
                            // done with the comment
                            incomment = false;
                        }
                    }
                    sql.insert(insertindex, insertbuffer);
                }
                // This is computed before the delete, so it records whether the line just handled
                // ended in a newline.
                firstLine = comment.indexOf("\n") > -1;
                comment.delete(0, index + 1);
                // move past the inserted line
                insertindex += insertbuffer.length();
            } // while more comments lines
            // A remainder without a newline is inserted trimmed, so the indent added above it is
            // lost by the trim.
            if (comment.length() > 0) {
                if (firstLine) {
                    insertIndent(indentLength, comment);
                }
                comment.append('\n');
                sql.insert(insertindex, comment.toString().trim());
                comment.delete(0, comment.length());
            }
            if (afterSemicolon) {
                // indent the text that follows the semicolon
                while (indentLength-- > 0) {
                    sql.insert(insertindex, ' ');
                }
            }
            // remove extra whitespaces in case clause is zero length
            index = sql.length() - 1;
            // Collapses repeated trailing newlines left behind when the clause was empty.
            while (index > 0 && sql.charAt(index) == '\n' && sql.charAt(index - 1) == '\n') {
                sql.deleteCharAt(index--);
            }
        }
    }

    /**
     * Insert the comment of the statement above its starting position.
     * @param stmt statement holding the comment
     */
    private void insertCommentToTop(SQLStatement stmt) {
        // The indent removes the label length so the comment lines up with the statement text
        // rather than its label.
        insertCommentToTop(stmt.getCommentBuffer(), stmt.getStartingBuffer(), stmt
            .getStartingBufferPosition(), stmt.getIndentLength() - stmt.getLabelLength());

    }

    /**
     * Insert a comment on the lines above the given position in the sql string.
     * @param comment comment buffer, will be modified during call and will be empty at the end.
     * @param sql
     * @param position position in sql buffer to insert comment
     * @param indentLength amount to indent comment
     */
    private void insertCommentToTop(StringBuffer comment, StringBuffer sql, int position,
        int indentLength) {
        // A null comment, or one that is only whitespace, leaves the sql untouched.
        if (comment == null || comment.toString().trim().length() <= 0) {
            return;
        }
        // find the start of the line holding the position
        int index = sql.lastIndexOf("\n", position);
        if (index > -1) {
            // - insert comment after it
            position = index + 1;
        } else if (position > 0 && sql.substring(0, position).trim().length() == 0) {
            // no other text in the buffer so place the comment at the top
            position = 0;
        }
        // A buffer starting with "(" is indented one column less for the comment.
        if (sql.toString().trim().startsWith("(")) {
            // if starts with beginning of where clause then indent 1 position less
            indentLength--;
        }
        boolean incomment = false;
        // Lines are inserted in order at a moving position; empty lines are dropped. The buffer is
        // emptied by the end.
        while ((index = comment.indexOf("\n")) > -1) {
            StringBuffer insertbuffer = new StringBuffer();
            if (index > 0) {
                insertIndent(indentLength, insertbuffer);
                if (incomment) {
                    insertbuffer.append(' ');
                    insertbuffer.append(' ');
                }
                insertbuffer.append(comment.substring(0, index + 1).trim());
                insertbuffer.append('\n');
                if (!incomment && insertbuffer.toString().trim().startsWith("/*")) {
                    incomment = true;
                }
                if (incomment) {
                    if (insertbuffer.toString().trim().endsWith("*/")) {
                        // done with the comment
                        incomment = false;
                    }
                }
                sql.insert(position, insertbuffer);
            }
            comment.delete(0, index + 1);
            // move past the inserted line
            position += insertbuffer.length();
        } // while more comments lines
        if (comment.length() > 0) {
            StringBuffer insertbuffer = new StringBuffer();
            insertIndent(indentLength, insertbuffer);
            if (incomment) {
                insertbuffer.append(' ');
                insertbuffer.append(' ');
            }
            insertbuffer.append(comment.toString().trim());
            insertbuffer.append('\n');
            sql.insert(position, insertbuffer);
            comment.delete(0, comment.length());
        }
    }

    /**
     * Insert spaces at the start of the last line of the buffer, up to the maximum indent.
     * @param indent number of spaces
     * @param linebreaks buffer to indent
     */
    private void insertIndent(int indent, StringBuffer linebreaks)
    {
        // Spaces go at the start of the last line of the buffer, or at index 0 when there is no
        // newline.
        int index = linebreaks.lastIndexOf("\n");
        if (index == -1) {
            index = 0;
        } else {
            index++;
        }
        // Never inserts more than the maximum indent, whatever indent is asked for.
        for (int i = 0; i < indent && i < formatting.getMaxIndent(); i++) {
            linebreaks.insert(index, ' ');
        }
    }

    /**
     * Insert the optional keywords in clause into word.
     * @param word current command
     * @param clause optional keywords, empty at the end of the call
     * @return the command with the optional keywords
     */
    private String insertOptionalKeywords(String word, StringBuffer clause)
    {
        // e.g. FETCH INFORMATION <result-set-1> where word = INFORMATION and clause = <result-set-1>
        // word is the current command, which can have optional keywords
        // clause holds the optional keywords; they are put after the first word of word, or
        // appended when word has no space past its second character
        // clause is empty when we are done
        String str = word;
        int index = word.indexOf(' ');
        // A space at index 0 or 1 is not treated as a word break; then the clause is just
        // appended. For example "FETCH NEXT" with clause "X" becomes "FETCH X NEXT".
        if (index > 1) { // only set if we found a space
            StringBuffer newword = new StringBuffer();
            // add first word and optional keyword
            newword.append(word.substring(0, index + 1));
            newword.append(clause);
            newword.append(' ');
            newword.append(word.substring(index + 1));
            str = newword.toString();
        } else {
            str = word + ' ' + clause;
        }
        // The clause is emptied so the caller cannot apply the same optional keywords twice.
        clause.delete(0, clause.length());
        return str.toString();
    }

    /**
     * Insert a statement into the sql clause buffer
     * @param sqlstring Vector of formatted sql lines.
     * @param vector Current clause being formatted
     * @param stmnt SQL item used to get formatting options
     */
    private void insertStatement(Vector<StringBuffer> sqlstring, StringBuffer vector,ISQLItem stmnt) {
        // Trailing blanks are removed before the newline check, so "abc  " becomes "abc\n". An
        // all-blank clause is not added.
        trimTrailingBlanks(vector);
        int length = vector.length();
        if (length > 0) {
            // make sure the statement ends with a newline
            if (length > 0) {
                if (vector.charAt(length - 1) != '\n') {
                    vector.append('\n');
                }
            }
            // Lines are fitted to the line length before the clause is stored.
            massageToLineLength(vector,stmnt,sqlstring);
            sqlstring.add(vector);
        }
    }

    /**
     * Insert a statement into the sql clause buffer
     * @param sqlstring Vector of formatted sql lines.
     * @param vector Vector of StringBuffers to indent
     * @param stmnt SQLStatement object used to get formatting options
     */
    private void insertStatement(Vector<StringBuffer> sqlstring,Vector<StringBuffer> vector,ISQLItem stmnt) {
        insertStatement(sqlstring, vector,stmnt,true);
    }

}
