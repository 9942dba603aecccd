package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLBuiltInFunction;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatements;
import com.ibm.iaccess.Copyright;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Format a string as an SQL statement.
 *
 * @see SQLFormattingSettings
 */
@Copyright("Licensed Materials - Property of Sample Systems\n5733-XJ1\n(C) Copyright Sample Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems\n")
public class SQLFormatter {

    private SQLFormattingSettings formatting;

    private char getLastCharNotInComment(String text) {
        String original = text;
        // Only the text after the last newline is examined first; if it is empty once comments are
        // stripped, the search moves to the earlier lines.
        int newlinePosition = text.lastIndexOf('\n');
        // A newline at position 0 is not cut off, so that single leading line break stays in the
        // text that is stripped.
        if (newlinePosition > 0) text = text.substring(newlinePosition + 1);
        String strippedText = stripComments(text);

        if ((strippedText.length() == 0) && (newlinePosition > -1)) {
            return getLastCharNotInComment(original.substring(0, newlinePosition));
        }

        // Returns '\0' when no non-comment character exists in any line.
        if (strippedText.length() == 0) return '\0';

        return strippedText.charAt(strippedText.length() - 1);
    }

    private int getAndOrIndent(Vector<StringBuffer> bufferedChunks) {
        StringBuffer last = bufferedChunks.elementAt(bufferedChunks.size() - 1);
        // Searching from length-2 ignores a newline that is the chunk's final character, so only a
        // real line break inside the chunk counts.
        int newlinePosition = last.lastIndexOf("\n", last.length() - 2);
        boolean wrappedFromPrevious = false;
        // A chunk that itself wraps, or the only chunk, is measured from the start of its own last
        // line.
        if ((newlinePosition > -1) || (bufferedChunks.size() == 1)) {
            wrappedFromPrevious = true;
            last = new StringBuffer(last.substring(newlinePosition + 1));
        } else if (bufferedChunks.size() > 1) {
            String next = stripComments(stripLabel(bufferedChunks.elementAt(bufferedChunks.size() - 2).toString().trim()));
            String currentItem = stripComments(stripLabel(last.toString().trim()));
            // Setting 1 keeps AND/OR at line ends: this chunk counts as a continuation only when
            // it ends with AND/OR and the previous chunk does not.
            if ((formatting.getOnAndOr() == 1) &&
                (currentItem.toString().toUpperCase().endsWith(" AND") ||
                 currentItem.toString().toUpperCase().endsWith(" OR")) &&
                (!next.toString().toUpperCase().endsWith(" AND") &&
                 !next.toString().toUpperCase().endsWith(" OR"))) {
                wrappedFromPrevious = true;
            } else if ((formatting.getOnAndOr() == 2) &&
                       (!currentItem.toString().toUpperCase().startsWith("AND ") &&
                        !currentItem.toString().toUpperCase().startsWith("OR "))) {
                wrappedFromPrevious = true;
            }
        }

        int indentAmount = 0;
        if (formatting.getOnAndOr() == 1) {
            if (wrappedFromPrevious &&
                stripComments(last.toString()).trim().toUpperCase().startsWith("WHERE")) {
                // Aligns under the first condition after WHERE; the 6 skips "WHERE ". Example: "
                // WHERE A = 1" gives 2 + 6 = 8.
                indentAmount = last.toString().toUpperCase().indexOf("WHERE ") + 6;
            } else if (!wrappedFromPrevious) {
                indentAmount = last.indexOf(last.toString().trim());
            } else {
                // The value searched for is a space, not a comma; the indent goes to the space
                // before the last unquoted, uncommented space.
                int lastComma = lastIndexNotInCommentOrQuotes(last, ' ');
                if (lastComma > -1) {
                    indentAmount = last.lastIndexOf(" ", lastComma - 1);
                }
            }
        } else if (formatting.getOnAndOr() == 2) {
            if (wrappedFromPrevious &&
                stripComments(last.toString()).trim().toUpperCase().startsWith("WHERE ")) {
                indentAmount = last.toString().toUpperCase().indexOf("WHERE ") + 6;
            } else {
                int lastComma = lastIndexNotInCommentOrQuotes(last, ' ');
                if (wrappedFromPrevious) {
                    // Indents one past the last unquoted space; with none found this gives 0.
                    indentAmount = lastComma + 1;
                } else {
                    indentAmount = last.indexOf(last.toString().trim());
                }
            }
        }

        return indentAmount;
    }

    private int getBracketCount(String string) {
        int counter = 0;
        boolean inQuotes = false;
        boolean inDoubleQuotes = false;
        // Scans right to left, so the result is opening minus closing brackets outside quotes:
        // positive means unclosed '(' remain. Example: "f(a, (b" gives 2, "a)" gives -1, "x" gives
        // 0.
        for (int i = string.length() - 1; i > -1; i--) {
            // A single quote toggles string state only outside double quotes, and a double quote
            // only outside single quotes, so brackets inside either literal are not counted.
            if (!inDoubleQuotes && (string.charAt(i) == '\'')) {
                inQuotes = !inQuotes;
            } else if (!inQuotes && (string.charAt(i) == '\"')) {
                inDoubleQuotes = !inDoubleQuotes;
            } else if (!inQuotes && !inDoubleQuotes && (string.charAt(i) == '(')) {
                counter++;
            } else if (!inQuotes && !inDoubleQuotes && (string.charAt(i) == ')')) {
                counter--;
            }
        }
        return counter;
    }

    private SQLStatement getCorrectClause(SQLStatement word, ISQLItem match) {
        // Inside a nested statement, WHEN and ELSE are swapped for their nested forms; any other
        // word is returned unchanged.
        if (match instanceof SQLStatement && ((SQLStatement)match).isNested()) {
            if (word.isWhen()) {
                return SQLStatements.getNestedWhen();
            }
            if (word.isElse()) {
                return SQLStatements.getNestedElse();
            }
        }
        return word;
    }

    public int getFirstFormattedElement() {
        return 0;
    }

    private int getIndexOfStatement(String searchTarget, String substring) {
        // A one-word name is searched directly; a two-word name must have its second word as the
        // first token after the first word that is not an optional word for it.
        if (substring.indexOf(' ') == -1) return indexNotInQuotes(searchTarget, substring);
        int result = -1;
        int position = substring.indexOf(' ');
        if (position > -1) {
            String part1 = substring.substring(0, position);
            String part2 = substring.substring(position + 1);
            position = indexNotInQuotes(searchTarget, part1);
            if (position > -1) {
                StringTokenizer tokenizer = new StringTokenizer(searchTarget.substring(position + part1.length()).trim());
                String token = null;
                while (tokenizer.hasMoreTokens()) {
                    token = tokenizer.nextToken();
                    if (!SQLStatements.isOptionalWords(part1, token, true)) break;
                }
                if ((token != null) && token.equals(part2)) {
                    // Returns the position of the second word alone, not of the whole phrase.
                    return indexNotInQuotes(searchTarget, part2);
                }
            }
        }
        return result;
    }

    public int getLastFormattedElement() {
        return 0;
    }

    private int getListItemIndent(Vector<StringBuffer> bufferedChunks, StringBuffer chunkToAdd, ISQLItem wordMatch) {
        // Built-in functions that disallow splitting on commas get no list indent.
        if ((wordMatch instanceof SQLBuiltInFunction) && !wordMatch.isSplitOnCommasAllowed()) return 0;

        int bufferSize = bufferedChunks.size();
        // see if current line consists of just comment only
        StringBuffer priorItem;
        if ((bufferSize == 0) || (stripComments(chunkToAdd.toString().trim()).length() > 0)) {
            priorItem = chunkToAdd;
        } else {
            // The new chunk holds only a comment, so step back to the latest chunk with real text;
            // if all hold only comments the first chunk is used.
            int counter = bufferedChunks.size() - 1;
            do {
                priorItem = bufferedChunks.elementAt(counter--);
            } while ((stripComments(priorItem.toString().trim()).length() == 0) &&
                     (counter >= 0)); // skip chunks that hold only comments
        }
        // leave comments out of the indent calculation
        if (formatting.getCommentLocation() == 6) {
            StringBuffer newBuffer = new StringBuffer();
            newBuffer.append(stripComments(priorItem.toString()));
            priorItem = newBuffer;
        }

        int lastCommaIndex = lastIndexNotInCommentOrQuotes(priorItem, ',');
        int wordMatchIndex = -1;
        if (wordMatch != null) {
            wordMatchIndex = getIndexOfStatement(priorItem.toString().toUpperCase(), wordMatch.getName());
        }
        int lastChar = -1;
        if (lastCommaIndex > -1) {
            lastChar = lastIndexNotInCommentOrQuotes(priorItem, ' ', lastCommaIndex);
        } else {
            lastChar = lastIndexNotInCommentOrQuotes(priorItem, ' ');
        }

        if ((formatting.getOnComma() == 3) && (lastChar > -1)) {
            // Comma setting 3 measures from the first comma rather than the last.
            lastCommaIndex = indexNotInQuotes(priorItem.toString(), ",");
            // don't pick up comma included in function like values(1,2,3,4)
            if (getBracketCount(priorItem.toString()) == 0) {
                // advance to the first comma that is outside of brackets
                while ((lastCommaIndex > -1) && (getBracketCount(priorItem.substring(0, lastCommaIndex)) != 0)) {
                    int nextComma = indexNotInQuotes(priorItem.substring(lastCommaIndex + 1), ",");
                    if (nextComma == -1) break;
                    lastCommaIndex += nextComma + 1;
                }
            }
            if (lastCommaIndex > -1) {
                lastChar = lastIndexNotInCommentOrQuotes(priorItem, ' ', lastCommaIndex);
            } else {
                lastChar = lastIndexNotInCommentOrQuotes(priorItem, ' ');
            }
            if (lastCommaIndex > -1) {
                // Steps back over spaces until the text before the position has balanced brackets.
                while ((lastChar > -1) && (getBracketCount(priorItem.substring(0, lastChar)) != 0)) {
                    lastChar = lastIndexNotInCommentOrQuotes(priorItem, ' ', lastChar);
                }
                if ((lastChar > -1) && (priorItem.substring(0, lastChar).trim().length() == 0) &&
                    (priorItem.charAt(lastChar + 1) == '(')) {
                    lastChar++;
                }
            }
        }

        String firstWord = getStartingStatement(priorItem.toString());
        SQLStatement priorWord = SQLStatements.getKwd(firstWord);
        boolean bracketMissing = false;
        if ((priorWord == null) && (wordMatch != null) && (wordMatch instanceof SQLStatement) &&
            (wordMatchIndex > -1)) {
            priorWord = (SQLStatement)wordMatch;
        }
        int newlinePosition = priorItem.toString().lastIndexOf('\n', priorItem.length() - 2);
        boolean wrappedFromPrevious = false;
        // If the item already wraps, the indent is taken from its last space, and a trailing comma
        // before the break marks it as a list continuation.
        if (newlinePosition > -1) {
            String next = priorItem.substring(0, newlinePosition);
            lastChar = priorItem.lastIndexOf(" ");
            wrappedFromPrevious = next.endsWith(",");
            if (formatting.getCommentLocation() == 6) {
                wrappedFromPrevious = stripComments(priorItem.toString().trim()).endsWith(",");
            }
            // Reset so later code treats the item as one line.
            newlinePosition = -1;
        } else if (bufferSize > 1) { // if have more than 1 chunk
            if (formatting.getOnComma() == 1) {
                wrappedFromPrevious = bufferedChunks.elementAt(bufferSize - 2).toString().trim().endsWith(",")
                                      &&
                                      priorItem.toString().trim().endsWith(",");
            } else if (formatting.getOnComma() == 2) {
                int index = bufferSize - 1; // line index, index into bufferedChunks array
                wrappedFromPrevious = bufferedChunks.elementAt(index).toString().trim().startsWith(",");
                int bracketCount = getBracketCount(bufferedChunks.elementAt(index).toString());
                bracketMissing = bracketCount < 0;
                // walk back to the chunk that opens the unbalanced bracket
                while (bracketCount < 0) {
                    priorItem = bufferedChunks.elementAt(--index);
                    wrappedFromPrevious = priorItem.toString().trim().startsWith(",");
                    if (wrappedFromPrevious) {
                        lastChar = priorItem.indexOf(",") - 1;
                    }
                    bracketCount += getBracketCount(priorItem.toString());
                }
            }
        }

        // Marks an UPDATE whose item starts with SET, so continuation lines align with the
        // assignment target.
        boolean isInsert = (wordMatch != null) && wordMatch.getName().equals("UPDATE") &&
                           (priorItem.toString().toUpperCase().trim().startsWith("SET "));

        if (lastChar > -1) {
            String beforeLastChar = priorItem.substring(0, lastChar);
            // For "name =", the position moves back before the name so the indent starts at the
            // target.
            if (beforeLastChar.trim().endsWith(" =")) {
                lastChar = beforeLastChar.lastIndexOf(' ', beforeLastChar.length() - 3);
            }
            // assignments: align with the target in front of '='
            if ((wordMatch != null) && (wordMatch instanceof SQLStatement) &&
                (isInsert || ((SQLStatement)wordMatch).isGetDiagnosticsStatement())) {
                int equalPosition = priorItem.indexOf("=");
                if (equalPosition > -1) {
                    int start = equalPosition;
                    do {
                        start += 1;
                    } while (Character.isWhitespace(priorItem.charAt(start)));
                    int endPosition = priorItem.indexOf(" ", start);
                    String value;
                    if (endPosition > -1) {
                        value = priorItem.substring(start, endPosition);
                    } else {
                        value = priorItem.substring(start);
                    }
                    if (!value.equalsIgnoreCase("ALL")) {
                        do {
                            equalPosition -= 1;
                        } while (Character.isWhitespace(priorItem.charAt(equalPosition)));
                        // Aligns with the word in front of '='.
                        return priorItem.lastIndexOf(" ", equalPosition) + 1;
                    }
                    // A value of ALL indents 4 past where ALL starts, just past "ALL" and one
                    // character.
                    return start + 4;
                }
            }
        }

        SQLStatement curWord = null;
        if (wordMatch instanceof SQLStatement) {
            curWord = (SQLStatement)wordMatch;
        }
        boolean statementMatch = false;
        if ((curWord != null) && (priorWord != null) && curWord.getName().equals(priorWord.getName())) {
            statementMatch = true;
        }

        String upper = priorItem.toString().trim().toUpperCase();
        boolean startsWithFrom = upper.startsWith("FROM ");
        boolean startsWithOrderBy = upper.startsWith("ORDER BY ");
        boolean startsWithGroupBy = upper.startsWith("GROUP BY ");
        boolean startsWithValue = (curWord != null) && curWord.getName().equals("GET DESCRIPTOR") &&
                                  upper.startsWith("VALUE "); // get descriptor
        boolean isSetResult = ((curWord != null) && curWord.getName().equals("SET RESULT")); // set result set
        // SET RESULT counts as its own statement when not continuing a wrapped list.
        if (isSetResult && !statementMatch && !wrappedFromPrevious) statementMatch = true;
        if (statementMatch && (curWord == null)) curWord = priorWord;

        if (((curWord == null) || (!statementMatch && !wrappedFromPrevious)) && !startsWithFrom &&
            !startsWithValue && !startsWithOrderBy && !startsWithGroupBy) {
            if (bufferedChunks.size() > 1) {
                // indent is taken from the beginning of the item, not from the prior char
                if ((newlinePosition == -1) || (priorItem.charAt(newlinePosition - 1) == ',')) {
                    if ((curWord == null) || (!curWord.isBreakOnKwd(firstWord) &&
                                              !curWord.isStartMultiBreakOnWord(firstWord))) {
                        for (int i = 0; i < priorItem.length(); i++) {
                            if (!Character.isWhitespace(priorItem.charAt(i))) {
                                lastChar = i - 1; // then loop through to first nonwhitespace char
                                break;
                            }
                        }
                    }
                    // lastChar is at end of whitespace
                    if (priorItem.charAt(lastChar + 1) == '(') {
                        lastChar += 1;
                    }
                }

                // an unclosed opening parenthesis sets the indent
                int counter = 0;
                for (int i = priorItem.length() - 1; i >= 0; i--) {
                    if (priorItem.charAt(i) == ')') {
                        counter -= 1;
                    } else if (priorItem.charAt(i) == '(') {
                        counter += 1;
                    }
                    if (counter == 1) {
                        lastChar = i;
                        return lastChar + 1;
                    }
                }
                return lastChar + 1;
            }
            int counter = 0;
            if (lastChar == -1) {
                lastChar = 0;
            }
            for (int i = priorItem.length() - 1; i >= 0; i--) {
                if (priorItem.charAt(i) == ')') {
                    counter -= 1;
                } else if (priorItem.charAt(i) == '(') {
                    counter += 1;
                }
                if (counter == 1) {
                    lastChar = i;
                    break;
                }
            }
        } else {
            // lowest position searched for parentheses below
            int searchStart = 0;
            if ((!curWord.isSelectStatement() && !curWord.getName().equals("SET TRANSACTION")) || !statementMatch) {
                if (startsWithFrom) {
                    String substring = priorItem.toString().toUpperCase();
                    lastChar = substring.indexOf(' ', substring.indexOf("FROM "));
                    // searchStart points at FROM, so parentheses before the clause are not
                    // scanned.
                    searchStart = lastChar - 4;
                } else if (startsWithGroupBy) {
                    String substring = priorItem.toString().toUpperCase();
                    // The 8 skips "GROUP BY" so the space after the keyword is found; searchStart
                    // then returns to the keyword.
                    lastChar = substring.indexOf(' ', substring.indexOf("GROUP BY") + 8);
                    searchStart = lastChar - 8;
                } else if (startsWithOrderBy) {
                    String substring = priorItem.toString().toUpperCase();
                    lastChar = substring.indexOf(' ', substring.indexOf("ORDER BY") + 8);
                    searchStart = lastChar - 8;
                } else if (startsWithValue) {
                    int equalPosition = priorItem.indexOf("=");
                    if (equalPosition > 1) {
                        String substring = priorItem.toString().toUpperCase();
                        lastChar = substring.lastIndexOf(' ', equalPosition - 2);
                        searchStart = substring.indexOf("VALUE ");
                    }
                }
            } else {
                String substring = priorItem.toString().toUpperCase();
                int nameLength = curWord.getName().length();
                int position = substring.indexOf(' ', substring.indexOf(curWord.getName()) + nameLength);
                // Only a space found after the statement name sets the indent; otherwise lastChar
                // stays as computed earlier.
                if (position > nameLength) {
                    lastChar = position;
                    searchStart = lastChar - nameLength;
                }
                // If select with all or distinct, then indent more
                if (curWord.isSelectStatement()) {
                    if (substring.substring(lastChar + 1).toUpperCase().startsWith("ALL ")) {
                        lastChar += 4;
                        searchStart += 4;
                    } else if (substring.substring(lastChar + 1).toUpperCase().startsWith("DISTINCT ")) {
                        lastChar += 9;
                        searchStart += 9;
                    }
                }
            }
            boolean keywordMatched = false;
            if (!wrappedFromPrevious && statementMatch && (curWord != null) && !curWord.isBreakOnKwd(firstWord)
                && !curWord.isStartMultiBreakOnWord(firstWord)) {
                // The item matches the current statement without a break word, so the scan
                // restarts from the keyword in the latest chunk that has real text.
                if ((bufferSize != 0) && (stripComments(chunkToAdd.toString().trim()).length() == 0)) {
                    int counter = bufferedChunks.size() - 1;
                    do {
                        priorItem = bufferedChunks.elementAt(counter--);
                    } while (stripComments(priorItem.toString().trim()).length() == 0);
                } else {
                    priorItem = chunkToAdd;
                }
                keywordMatched = true;
                searchStart = wordMatchIndex;
            }
            boolean breakAfterParen = false;
            int counter = 0;
            // Parentheses are scanned unless comma setting 3 found balanced brackets, and never
            // when the leading-comma walk found a missing opening bracket.
            if (((formatting.getOnComma() != 3) ||
                 (getBracketCount(priorItem.substring(0, lastChar)) != 0) ||
                 ((lastCommaIndex > -1) && (lastCommaIndex > lastChar) &&
                  (getBracketCount(priorItem.substring(lastChar, lastCommaIndex)) != 0))) &&
                !bracketMissing) {
                // while an unmatched closing parenthesis remains, continue in the previous chunk
                do {
                    for (int i = priorItem.length() - 1; i >= searchStart && i > -1; i--) {
                        if (priorItem.charAt(i) == ')') {
                            // A ')' past lastChar that closes more than was opened means the
                            // indent should follow the closed group, at the next space with
                            // balanced brackets.
                            if (--counter < 0 && lastChar < i) {
                                breakAfterParen = true;
                            }
                        } else if (priorItem.charAt(i) == '(') {
                            counter += 1;
                        }

                        if (breakAfterParen && (priorItem.charAt(i) == ' ') && (counter == 0)) {
                            lastChar = i;
                            if (priorItem.charAt(i + 1) == '(') lastChar += 1;
                            breakAfterParen = false;
                        } else if (counter == 1) {
                            lastChar = i;
                            break;
                        }
                    }
                    // A ')' still unmatched means its '(' is in an earlier chunk, so the scan
                    // repeats there from its start.
                    if (counter == -1) {
                        bufferSize -= 1;
                        priorItem = bufferedChunks.elementAt(bufferSize - 1);
                        searchStart = 0;
                    }
                } while (counter == -1);
            } else if (((lastChar < priorItem.length() - 1) && (priorItem.charAt(lastChar + 1) == '(') &&
                        getBracketCount(priorItem.toString()) != 0)) {
                lastChar += 1;
            }
            if (keywordMatched && (counter == 1)) {
                newlinePosition = priorItem.toString().lastIndexOf('\n', priorItem.length() - 2); // Position of prior newline
                // make lastChar relative to the start of the last line
                if ((lastChar > newlinePosition) && (newlinePosition > -1)) {
                    // Makes lastChar relative to the start of the item's last line.
                    lastChar -= newlinePosition + 1;
                }
            }
            // A wrapped continuation outside any open parenthesis aligns with the item's first
            // non-blank character.
            if ((counter < 1) && wrappedFromPrevious && !statementMatch) {
                for (int i = 0; i < priorItem.length(); i++) {
                    if (!Character.isWhitespace(priorItem.charAt(i))) {
                        lastChar = i - 1;
                        break;
                    }
                }
            }
        }

        return lastChar + 1;
    }

    private int getOpenBracketLocation(String text) { // "(" last position in string of opening parenthesis
        int nBrackets = 0;
        int counter = -1;
        boolean inQuotes = false;
        boolean inDoubleQuotes = false;
        // Stops one short of the end, so a bracket in the final character is never counted or
        // recorded.
        for (int i = 0; i < text.length() - 1; i++) {
            if (!inDoubleQuotes && (text.charAt(i) == '\'')) {
                inQuotes = !inQuotes;
            } else if (!inQuotes && (text.charAt(i) == '\"')) {
                inDoubleQuotes = !inDoubleQuotes;
            } else if (!inQuotes && !inDoubleQuotes && (text.charAt(i) == '(')) {
                // Records the most recent '(' position; a later ')' resets it to -1, so the result
                // is the last '(' seen after the last ')', or -1. Example: "a(b)c(d e" gives 5.
                nBrackets++;
                counter = i;
            } else if (!inQuotes && !inDoubleQuotes && (text.charAt(i) == ')')) {
                nBrackets--;
                counter = -1;
            }
        }
        return counter;
    }

    private int getStarCommentStatus(String str) {
        int nFirstStar = indexNotInQuotes(str, "/*");
        // if indexNotInQuotes of /* -> then have start of comment
        if (nFirstStar > -1) {
            String sCommentEnd = str.substring(nFirstStar + 2);
            int nCommentEnd = sCommentEnd.indexOf("*/"); // if no close on line, then just return 1
            if (nCommentEnd > -1) {
                // Recurses on the text after the close, so several complete comments on one line
                // cancel out and the result reflects only what stays open or closes.
                return getStarCommentStatus(sCommentEnd.substring(nCommentEnd + 2));
            } else {
                // if didn't find */ on this line -> comment continues past this line
                return 1;
            }
        }
        int nFirstEnd = str.indexOf("*/");
        if (nFirstEnd > -1) {
            // if didn't find opening comment before close -> then comment must have
            // started on earlier line so return -1 to decrement the count
            // return -1 + any other closes on line
            return -1 + getStarCommentStatus(str.substring(nFirstEnd + 2));
        }
        // no comment on line, so return 0
        return 0;
    }

    private String getStartingStatement(String line) {
        return getStartingStatement(line, true);
    }

}
