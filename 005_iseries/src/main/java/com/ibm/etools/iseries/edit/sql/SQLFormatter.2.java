package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLBuiltInFunction;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLBuiltInFunctions;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLOperators;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLPredicates;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatements;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import java.util.Vector;

/**
 * A utility class used for formatting sql.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class SQLFormatter {

	private boolean	_isFormattingRequired;
	private SQLUpperCaseSettings uppercasing;
	private SQLFormattingSettings formatting;
	int _initialIndent;
	private boolean _isExecSQLFound;
	private boolean	_isFirstStatement;

	private String formatSQLStatement(String sql, boolean isSingleLine) {
		AcsLogUtil.logFine("Formatting statement = \n" + sql + "<="); //$NON-NLS-1$ //$NON-NLS-2$
		AcsLogUtil.logFine("Uppercasing settings => " + uppercasing); //$NON-NLS-1$
		AcsLogUtil.logFine("Formatting settings => " + formatting); //$NON-NLS-1$
		if (_isFormattingRequired) {
			StringBuffer line = new StringBuffer();
			StringBuffer pendingComment = new StringBuffer();
			StringBuffer pendingWords = new StringBuffer();
			StringBuffer multiWord = new StringBuffer();	
			Vector lines = new Vector();
			Vector subLines = new Vector();		
			// When only a range is to be formatted, words are copied through as written, though
			// keyword uppercasing still applies.
			boolean isFormattingOn = !formatting.isIgnoreAllExceptForRange();
			int startIndex = 0;
			boolean isDoubleQuote = false;
			boolean inSingleQuote = false;
			boolean isComment = false;
			boolean isStarComment = false;
			boolean isSQLClauseFound = false;
			boolean inListItem = false;
			boolean isAndOr = false;
			boolean isStatementKwdFound = false;
			boolean isStatementFound = false;
			// If an EXEC SQL prefix was already found by the caller, this flag starts false so the
			// leading EXEC keyword is not treated as the start of a new clause.
			boolean isExecSQLClause = !_isExecSQLFound;
			boolean isListIndented = false;
			boolean isNeedsTrim = false;
			// The most recently closed item; comments that trail a closed statement are attached
			// here rather than to the current item.
			ISQLItem previousItem = null;
			String savedStatementKwd = ""; //$NON-NLS-1$
			boolean isSpaceAdded = false;
			String checkKeywordUpper = ""; //$NON-NLS-1$
			boolean isBreakAfterThisTime = false;
			boolean isStartOfLine = true;
			// Stack of open statements and built-in functions; the last element is the innermost
			// open construct and normally equals currentItem.
			Vector items = new Vector();
			ISQLItem currentItem = null;
			int stmtLength = sql.length();
			int ccsid = formatting.getCCSID();
			boolean isInitialIndentSet = false;
			// A zero indent means the caller gave no base indent, so it is taken from the leading
			// whitespace of the statement and reset at the end of this call. For example, "
			// SELECT" gives an indent of 3.
			if (_initialIndent == 0) {
				for (int i = 0; i < stmtLength; i++) {
					if (Character.isWhitespace(sql.charAt(i))) {
						_initialIndent++;
					} else {
						break;
					}
				}
				isInitialIndentSet = true;
			}
			// The loop variable is moved back and the text is edited in place in several branches,
			// so stmtLength must be kept in step with sql whenever a character is inserted.
			for (int nextWhitespacePosition = 0; nextWhitespacePosition < stmtLength; nextWhitespacePosition++) {
				char ch = sql.charAt(nextWhitespacePosition);
				// A word ends here only outside quotes and comments. A ';' ends a word only when
				// no word is pending, and a comment start like "--" must not be read as an
				// operator.
				if (!isDoubleQuote && !inSingleQuote && !isComment && (nextWhitespacePosition == stmtLength - 1 || Character.isWhitespace(ch)
						|| ch == ')' || ch == ',' || (ch == ';' && startIndex >= nextWhitespacePosition)
						|| (SQLOperators.isSQLOperator(ch, ccsid) && !isCommentStart(sql, nextWhitespacePosition))
						|| (nextWhitespacePosition < stmtLength - 1 && SQLOperators.isStartChar(ch, ccsid) && SQLOperators.isSQLOperator(""+ch+sql.charAt(nextWhitespacePosition+1), ccsid)) //$NON-NLS-1$
						)) {
					if(startIndex < nextWhitespacePosition) {	
						boolean isClosingParen = false;
						// startIndex < nextWhitespacePosition guarantees nextWhitespacePosition >=
						// 1, so reading the previous character cannot go out of range.
						boolean isSemiColonBefore = sql.charAt(nextWhitespacePosition - 1) == ';' ? true : false;
						
						if (ch == ')') {
							isClosingParen = true;
						}
						
						String checkKeyword;
						// A word that ends in ';' is looked up without the semicolon, so the
						// keyword tables match it; the semicolon is handled further down.
						if (isSemiColonBefore) {
							checkKeyword = sql.substring(startIndex, nextWhitespacePosition - 1);
							if (isSQLClauseFound) {
								isSQLClauseFound = false;
							}
						} else {
							checkKeyword = sql.substring(startIndex, nextWhitespacePosition);
						}
						
						boolean bracketRemoved = false;
						boolean wordAdded = false;
						boolean optionalWordSkipped = false;
						boolean isOptionalWordAdded = false;
						// Statement keywords can span several words, as in "CREATE TABLE". The
						// first word is remembered, and the next word is joined to it to test for
						// a two-word keyword.
						if (!isStatementKwdFound) {
							isStatementKwdFound = SQLStatements.isStatementFirstKwd(checkKeyword);
							if (isStatementKwdFound) {
								savedStatementKwd = checkKeyword;
							}
							else savedStatementKwd = ""; //$NON-NLS-1$
						} else {
							// The first word was already written to the line, so it is taken back
							// off and retried together with the current word.
							String removedKeyword = removeFirstWord(line);
							if(!isFormattingOn) {
								removedKeyword = savedStatementKwd;
							}
							String nextKeyword = removedKeyword + ' ' + checkKeyword;
							String keyword = checkKeyword;
							// Optional words may only be treated as unique when nothing is pending
							// or the pending text ends in a comma.
							boolean isUniq = pendingWords.length() == 0 || pendingWords.charAt(pendingWords.length()-1) == ',';
							if (pendingWords.length() > 0) {
								keyword = pendingWords.toString() + ' ' + keyword;
							}
							// Optional words in the middle of a keyword are held in pendingWords
							// until the keyword is complete. Once complete, they are put back by
							// insertOptionalKeywords.
							if ((SQLStatements.isOptionalWords(removedKeyword, keyword, isUniq)
									|| SQLStatements.isStartOfOptionalWords(removedKeyword, keyword))
									&& !SQLStatements.isStatementKwd(nextKeyword)) {
								optionalWordSkipped = !SQLStatements.isOptionalWords(removedKeyword, checkKeyword, false);
								isOptionalWordAdded = true;
								if (isFormattingOn) {
									line.append(removedKeyword);
								}
							} else {
								isStatementKwdFound = false;
								checkKeyword = removedKeyword + ' ' + checkKeyword;
								wordAdded = true;
							}
						}
						
						// check whether each keyword should be treated as a sql or statement keyword
						SQLStatement item = SQLStatements.getKwd(checkKeyword, true);
						if (item != null && item.isClause()) {
							item = getCorrectClause(item, currentItem);
						}
						if (item != null && item.isCaseStatement()) {
							item.setIsNestedCase(currentItem instanceof SQLStatement && !((SQLStatement)currentItem).hasEnd() && 
									!SQLStatements.isNestedControlStatementAllowed((SQLStatement)currentItem));
						}
						// FOR is only a statement when the enclosing item accepts it as nested and
						// the word after it does not mark it as part of another clause.
						if (item != null && item.isForStatement() && items.size() > 0) {
							ISQLItem tempItem = (ISQLItem)items.elementAt(items.size() - 1);
							if (tempItem instanceof SQLStatement && (!((SQLStatement)tempItem).isNestedStatementAllowed(item) || isNextWordAfterForFound((SQLStatement)tempItem, sql, nextWhitespacePosition))) {											
								item = null;
							}
						}
						if (item != null && line.toString().trim().length() > 0 && !item.isStatementAllowed(line, currentItem)) {
							item = null;
						}
						if (item != null && item.isSavepoint() && !isSavepointAllowed(line, currentItem)) {
							item = null;
						}
						// COMMIT and END look at the rest of the source text after this word to
						// decide whether they begin or close a statement.
						if (item != null && item.isCommit() && nextWhitespacePosition < sql.length() && !isCommitAllowed(sql.substring(nextWhitespacePosition + 1).trim(), currentItem)) {
							item = null;
						}
						if (item != null && item.getName().equals("END") //$NON-NLS-1$
								&& nextWhitespacePosition < sql.length() && !isEndAllowed(sql.substring(nextWhitespacePosition + 1).trim(), currentItem)) {
							item = null;
						}
						if (item != null && item.isReturn() && !isReturnAllowed(line, currentItem)) {
							item = null; 
						}					
						if (item != null && item.isBeginStatement() && items.size() > 0) {
							isStatementKwdFound = false;
						}
						// A two-word keyword replaces the single-word item that was pushed one
						// word earlier. Its comment moves to the new top item, or to
						// pendingComment when the stack becomes empty.
						if (isStatementFound && wordAdded && item != null && !item.isEndStatement()) {
							ISQLItem removedItem = (ISQLItem) items.remove(items.size() - 1);
							if (items.size() > 0) {
								currentItem = (ISQLItem) items.elementAt(items.size() - 1);
								currentItem.appendComment(removedItem.getCommentBuffer());
							} else {
								currentItem = null;
								if(removedItem.getCommentBuffer() != null) 
									pendingComment.append(removedItem.getCommentBuffer());
							}
							isStatementKwdFound = false;	
						}
						if (!isOptionalWordAdded) {
							isStatementFound = isStatementKwdFound && item != null;
						}
						// Some keywords count only when the optional words between their parts
						// match, so they are rejected when the pending words are not enough.
						if (SQLStatements.isIntermediateWordsRequired(item) && 
							!SQLStatements.isIntermediateWordsSufficient(item, pendingWords.toString())) {
							item = null;
						}
						
						// if the current item has specific statements specified and the passed statement is not in the list, then keyword is null
						if (currentItem instanceof SQLStatement && !checkIfStatementAllowed((SQLStatement) currentItem, item)) {
							item = null;
						} else if (item == null) {
							checkKeyword = resetKwd(line, checkKeyword);
						}
						checkKeyword = checkKeywordForSetOption(checkKeyword, line, currentItem);
						checkKeyword = checkKeywordForLibl(checkKeyword, line, currentItem);
						// Keywords and built-in functions get keyword casing and everything else
						// gets identifier casing. A one-letter word counts as a keyword only in
						// the listed contexts, such as the argument of LANGUAGE, STRIP or TRIM.
						if (uppercasing.isUpperCasingRequired()) {
							if ((!isExecSQLClause && checkKeyword.equalsIgnoreCase("EXEC")) || //$NON-NLS-1$
								item != null ||
								(SQLStatements.isStatementKwd(checkKeyword) &&
								 (checkKeyword.length() > 1 || (currentItem instanceof SQLStatement && checkKeywordUpper.equals("LANGUAGE")))) || //$NON-NLS-1$
									(isStatementKwdFound && !optionalWordSkipped) ||
								SQLStatements.isStatementControlKwd(checkKeyword) || SQLStatements.isOption(currentItem, checkKeyword) ||
								(SQLBuiltInFunctions.isBIFKwd(checkKeyword) && 
								 (currentItem instanceof SQLBuiltInFunction && (checkKeyword.length() > 1  || ((SQLBuiltInFunction)currentItem).getName().equals("STRIP")  //$NON-NLS-1$
									||((SQLBuiltInFunction)currentItem).getName().equals("TRIM")) || checkKeyword.length() > 1)) //$NON-NLS-1$
								 || SQLPredicates.isSQLPredicateKwd(checkKeyword)) {
								checkKeyword = uppercasing.uppercaseKeywordOrBif(checkKeyword);
							} else if (!checkKeyword.equalsIgnoreCase("EXEC") || isExecSQLClause) { //$NON-NLS-1$
								checkKeyword = uppercasing.uppercaseIndentifier(checkKeyword);
							}
						}
						// Saved for the next word; the LANGUAGE check above needs the previous
						// word in uppercase.
						checkKeywordUpper = checkKeyword.toUpperCase();
						
						if (wordAdded && pendingWords.length() > 0) {
							checkKeyword = insertOptionalKeywords(checkKeyword, pendingWords);
						}
						// Optional words are buffered here instead of written out, and the word is
						// cleared so nothing is appended this pass.
						if (isOptionalWordAdded && isFormattingOn) {
							if (pendingWords.length() > 0) {
								pendingWords.append(' ');
							}
							pendingWords.append(checkKeyword);
							checkKeyword = ""; //$NON-NLS-1$
						}
						StringBuffer label = new StringBuffer();
						boolean isNestedDone = false;
						
						if (isFormattingOn) {
							// The first output of a top-level statement starts at the base indent.
							if (items.size() == 0 && line.length() == 0) {
								insertIndent(_initialIndent, line);
							}
							
							// if the item is a sql keyword 
							if (item != null ) {
								if (items.size() == 0) {
									if (pendingComment.length() > 0) {
										item.appendComment(pendingComment);
									}
									// A top-level statement that follows an open parenthesis
									// indents one column past it. A statement with a label is
									// shifted by the label width plus one space.
									if (line.length() > 0 && line.charAt(line.length() - 1) == '(') {
										item.setIndentLength(_initialIndent + 1);
									} else {
										findLabel(line, label);
										if (label.length() > 0) {
											item.setIndentLength(_initialIndent + label.length() + 1);
											item.setLabelLength(label.length() + 1);
										} else {
											item.setIndentLength(_initialIndent);
										}
									}
								}
							}
						}
						
						// An END-type keyword unwinds the stack down to the statement it closes. A
						// CASE reached first stops the unwinding: a nested CASE closes, and an
						// outer one is pushed back because the END belongs to it.
						if (item != null && item.isEndStatement() && (!isStatementKwdFound || 
								(currentItem instanceof SQLStatement && (((SQLStatement) currentItem).isBeginStatement() || 
								 SQLStatement.isInCaseStatement(items) || ((SQLStatement) currentItem).isClause() && ((SQLStatement) currentItem).isNested())))) {
							int size = items.size() - 1;
							boolean okToInsertStatement = true;
							ISQLItem savedItem = currentItem;
							if (line.toString().trim().length() != 0 && ! line.toString().endsWith("\n") && isFormattingOn) { //$NON-NLS-1$
								line.append('\n');						
							}
							// i stops at 1, so the bottom item is never popped here, and
							// items.elementAt(i - 1) always exists.
							for (int i = size; i > 0; i--) {
								ISQLItem lastItem = (ISQLItem) items.elementAt(i);
								previousItem = removeLastItem(items, line, lines, subLines, previousItem);
								
								if (item != null && lastItem instanceof SQLStatement && ((SQLStatement) lastItem).isMatchingEnd(item)) {								
									// When CASE lines are not broken, the END of a CASE indents
									// one level past the CASE. Otherwise it lines up with the
									// opening keyword.
									if (((SQLStatement) lastItem).isCaseStatement() && !formatting.getOnCase()) {
										item.setIndentLength(((SQLStatement) lastItem).getIndentLength() + formatting.getIndent());
									} else {
										item.setIndentLength(((SQLStatement) lastItem).getIndentLength());
									}
									currentItem = (ISQLItem) items.elementAt(i - 1);
									isNestedDone = true;
									break;
								}
								if (lastItem instanceof SQLStatement && ((SQLStatement) lastItem).isCaseStatement()) {
									if (((SQLStatement) lastItem).isNestedCase()) {
										currentItem = (ISQLItem) items.elementAt(i - 1);
										isNestedDone = true;
										item.setIndentLength(((SQLStatement) lastItem).getIndentLength());
										isStatementKwdFound = false;
									} else {
										currentItem = lastItem;
										items.add(lastItem);
										okToInsertStatement = false;
									}
									break;
								}
								if (lastItem instanceof SQLStatement && ((SQLStatement) lastItem).isBeginStatement()) {
									currentItem = (ISQLItem) items.elementAt(i - 1);
									isNestedDone = true;
									item.setIndentLength(((SQLStatement) lastItem).getIndentLength());
									break;
								}
							}

							if (okToInsertStatement) {
								// END is not kept as the previous item, so a trailing comment goes
								// to the construct it closed and not to the END itself.
								if (!item.getName().equals("END")) { //$NON-NLS-1$
									previousItem = item;					
								}
								if (currentItem instanceof SQLStatement && ((SQLStatement) currentItem).isSelectStatement()) {
									isSQLClauseFound = true;
								}
								// size > -1 means the stack was not empty when the END was seen,
								// so there is a statement to flush.
								if (isFormattingOn && item != null && size > - 1) {
									// subLines holds lines kept together for a statement meant to
									// fit on one line. They are flushed into lines first, and then
									// the stack's top item is flushed.
									if (subLines.size() > 0) {
										insertStatement(subLines, line, currentItem);
										insertStatement(lines, subLines, savedItem);
									} else {
										insertStatement(lines, line, currentItem);
									}
									line = new StringBuffer();
								}
							}
						}
						
						if (currentItem != null) {
							boolean breakOnMulti = false;
							// Break keywords made of several words, such as "ORDER BY", are built
							// up in multiWord. When the prefix stops matching, the buffer restarts
							// from the current word.
							if (currentItem instanceof SQLStatement && ((((SQLStatement) currentItem).isFirstMultiBreakOnWord(checkKeyword) && 
								((SQLStatement) currentItem).getBracketLevel() == 0) || multiWord.length() > 0)) {
								boolean isEmpty = multiWord.length() == 0;	
								if (!isEmpty) {
									multiWord.append(' ');
								}
								multiWord.append(checkKeyword);
								String sqlKwd = multiWord.toString();
								breakOnMulti = ((SQLStatement) currentItem).isBreakOnKwd(sqlKwd);
								if (!breakOnMulti && !((SQLStatement) currentItem).isStartMultiBreakOnWord(multiWord.toString())) {
									multiWord.delete(0, multiWord.length());
									if (!isEmpty) {
										multiWord.append(checkKeyword);
										breakOnMulti = ((SQLStatement) currentItem).isBreakOnKwd(multiWord.toString());
									}
								}
							}
							
							// if the next word is the first word we are breaking on
							if (isFormattingOn) {
								if (currentItem instanceof SQLStatement) {
									// A break after a keyword is decided on one word and carried
									// out on the next. The current word ends the line, and the
									// following line indents one level deeper.
									if (isBreakAfterThisTime) {
										line.append(checkKeyword);
										if (((SQLStatement) currentItem).isKeepOnOneLine()) {
											insertStatement(subLines, line, currentItem);
										} else {
											insertStatement(lines, line, currentItem);
										}
										line = new StringBuffer();
										insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
										checkKeyword = ""; //$NON-NLS-1$
										isBreakAfterThisTime = false;
									} else {
										isBreakAfterThisTime = ((SQLStatement) currentItem).isBreakOnWordAfter(checkKeyword);
									}
								} else {
									isBreakAfterThisTime = false;
								}
							}
							
							boolean isControlStmt = item != null && item.isControlStatement();
							// index points at the item below the current one, so a nested
							// statement or select word can take its breaks from the enclosing
							// item.
							int index = items.size() - 2;
							boolean isNestedFirstOnLine = index > -1 && items.elementAt(index) instanceof SQLStatement && ((SQLStatement) items.elementAt(index)).isNestedStatementAllowed(item) && currentItem.getBracketLevel() == 0 
									&& ((SQLStatement) items.elementAt(index)).getBracketLevel() == 0;
							boolean isWantToBreak = item != null && currentItem != null && currentItem instanceof SQLStatement && wantToBreak(line) && 
								(((SQLStatement) currentItem).isControlStatement() || (((SQLStatement) currentItem).isNestedStatementAllowed(item) && !inAsSubclause(line, item)));
							boolean isFirstWordInSelect = false;
							if (currentItem != null && currentItem instanceof SQLStatement && ((SQLStatement) currentItem).isSelectStatement() 
									&& !((SQLStatement) currentItem).isBreakOnKwd(checkKeyword)) {
								isFirstWordInSelect = index > -1 && items.elementAt(index) instanceof SQLStatement && ((SQLStatement) items.elementAt(index)).getBracketLevel() == 0 && 
										((SQLStatement)items.elementAt(index)).isBreakOnKwd(checkKeyword);
							}
							
							if (!inListItem)
								isListIndented = false;	
							if ((currentItem instanceof SQLStatement && isFormattingOn) && ((((SQLStatement)currentItem).isBreakOnKwd(checkKeyword) && ((SQLStatement)currentItem).getBracketLevel() == 0)
									|| breakOnMulti ||
								(item != null && item.isEndStatement()) || isNestedFirstOnLine || isWantToBreak || isFirstWordInSelect)) {
								// Comment location 5 moves comments below the statement. Before
								// breaking, the comment for the current statement is written after
								// its last line.
								if (formatting.getCommentLocation() == 5 && (isWantToBreak || isControlStmt)) {
								   boolean isNestedStmt = !(currentItem instanceof SQLStatement && (((SQLStatement)currentItem).hasEnd() || ((SQLStatement)currentItem).isClause()))
										   && currentItem instanceof SQLStatement && item != null && ((SQLStatement)currentItem).isNestedStatementAllowed(item)
										   && !((SQLStatement) currentItem).isStopOnControlStatement() && !((SQLStatement) currentItem).isStopOnStatement();
								   boolean isNestedCaseStmt = previousItem instanceof SQLStatement && 
								   ((SQLStatement) previousItem).isNestedCase() && item != null && item.isEndStatement();
								   if (!isNestedStmt && !isNestedCaseStmt) {
								      int indentLen = ((SQLStatement) currentItem).getIndentLength();
								      // Statements with END and top-level clauses place their
								      // trailing comment one indent level to the left.
								      if (((SQLStatement) currentItem).hasEnd() || (((SQLStatement) currentItem).isClause() && !(((SQLStatement) currentItem).isNested()))) {
								         indentLen -= formatting.getIndent();
								      }
								      boolean atStartOfStmt = (_isExecSQLFound && items.size() == 1);
								      // If the current line is empty, the previous line is
								      // reopened and its newline removed, so the comment is added
								      // to that line.
								      if (line.toString().length() == 0) {
								    	 if (subLines.size() > 0) {
								    	    line = (StringBuffer) subLines.lastElement();
								    	    subLines.remove(line);
								    	 } else {
								    		line = (StringBuffer) lines.lastElement();
									        lines.remove(line);
								    	 }
								    	 line.deleteCharAt(line.length()-1);
								      }
								      insertCommentToBottom(currentItem.getCommentBuffer(), line, indentLen, atStartOfStmt);
								   }								   
								}
								if (isControlStmt) {
									findLabel(line, label);
								}
								if (breakOnMulti ||	(((SQLStatement) currentItem).isBreakOnKwd(checkKeyword) && ((SQLStatement) currentItem).getBracketLevel() == 0)){
									((SQLStatement) currentItem).setIsBreakOnKwd(checkKeyword);
								}
								// For statements meant to fit on one line, finished parts go to
								// subLines rather than straight into lines.
								if (((SQLStatement) currentItem).isKeepOnOneLine()) {
									if (item != null && item.isNestedCase()) {
										// don't do anything
									} else {
										if (isNestedDone || (item != null && line.length() > 0)) {
											if (line.toString().trim().length() > 0 && !bracketRemoved && !breakOnMulti) {
												if (subLines.size() > 0) {
													insertStatement(subLines, line, currentItem);
													insertStatement(lines, subLines, currentItem);
												} else {
													insertStatement(lines, line, currentItem);
												}
												line = new StringBuffer();
											}
										} else 	if (line.toString().trim().length() > 0) {										
											trimTrailingBlanks(line);
										}
										if (breakOnMulti) {		
											if (line.toString().trim().startsWith(multiWord.toString())) {
												if (line.toString().trim().length() > 0 && !bracketRemoved) {
													if (subLines.size() > 0) {
														insertStatement(subLines, line, currentItem);
														insertStatement(lines, subLines, currentItem);
													} else {
														insertStatement(lines, line, currentItem);
													}
													line = new StringBuffer();
												}
												checkKeyword = adjustForMultiBreakOn(line, multiWord);
											} else {
												checkKeyword = adjustForMultiBreakOn(line, multiWord);
												if (line.toString().trim().length() > 0 && !bracketRemoved) {
													if (subLines.size() > 0) {											
														insertStatement(subLines, line, currentItem);
														insertStatement(lines, subLines, currentItem);
													} else {
														insertStatement(lines, line, currentItem);
													}
													line = new StringBuffer();
												}
											}
										} else if (!((SQLStatement) currentItem).isBreakStyleAfter(checkKeyword) || line.toString().trim().length() <= 0) {
											insertStatement(subLines, line, currentItem);										
											line = new StringBuffer();										
										} else {		
											if (line.charAt(line.length()-1) != ' ') {
												line.append(' ');									
											}
											line.append(checkKeyword);									
										}
									}
								} else if (item != null && item.isCaseStatement()){
									// don't do anything									
								} else if (isNestedDone || (item != null && line.length() > 0)) {
									if (breakOnMulti) {
										checkKeyword = adjustForMultiBreakOn(line, multiWord);
									}
									// An opening parenthesis left at the end of the line is taken
									// off and written at the start of the next line.
									bracketRemoved = removeBracket(line);
									if (line.toString().trim().length() > 0 && !bracketRemoved) {
										if (subLines.size() > 0) {
											insertStatement(subLines, line, currentItem);
											insertStatement(lines, subLines, currentItem);
										} else {
											insertStatement(lines, line, currentItem);
										}
										line = new StringBuffer();
									}
								} else {
									// The line is closed before the break keyword. With
									// break-style-after, the keyword stays on the end of that
									// line.
									if (line.length() > 0 && !isFirstWordInSelect) {
										trimTrailingBlanks(line);
										if (breakOnMulti) {
											checkKeyword = adjustForMultiBreakOn(line, multiWord);
										}
										if (((SQLStatement) currentItem).isBreakStyleAfter(checkKeyword)) {
											line.append(' ');									
											line.append(checkKeyword);
										}
										line.append('\n');									
										if (subLines.size() == 0) {
											insertStatement(lines, line, currentItem);
										} else {
											insertStatement(subLines, line, currentItem);
										}
										line = new StringBuffer();
									}
								}
								// A select keyword that belongs to the enclosing statement, such
								// as FROM in a subselect, closes the inner item first.
								if (isFirstWordInSelect) {
									previousItem = removeLastItem(items, line, lines, subLines, previousItem);
									ISQLItem lastItem = (ISQLItem) items.elementAt(items.size() - 1);
									isStatementKwdFound = false;
									if (lastItem instanceof SQLStatement) {
										currentItem = (SQLStatement) lastItem;
									} else {
										currentItem = null;
									}
									if (isFormattingOn) {	
										if (((SQLStatement) currentItem).isBreakStyleAfter(checkKeyword)) {
											line.append(checkKeyword);				
											line.append('\n');
										}										
										if (subLines.size() > 0) {
											insertStatement(subLines, line, currentItem);
											insertStatement(lines, subLines, currentItem);
										} else
											insertStatement(lines, line, currentItem);
										line = new StringBuffer();									
									}
								}
								if (isFormattingOn) {
									if (currentItem instanceof SQLStatement && (item == null || !item.isNestedCase()) && (((SQLStatement) currentItem).isBreakOnKwd(checkKeyword) || breakOnMulti || isControlStmt)) {
										// END keywords take the indent already set while
										// unwinding. Other breaks indent by the break depth times
										// the indent step, added to the statement indent. For
										// example, depth 1 with a step of 2 and a base of 4 gives
										// 6.
										int indent = 0;
										if ((item != null && item.isEndStatement())) {
											indent = item.getIndentLength();
										} else {										
											indent = ((SQLStatement) currentItem).getBreakIndent(checkKeyword) 
												* formatting.getIndent() + ((SQLStatement) currentItem).getIndentLength();	
											if (item != null) {
												// With a label, the labelled statement indents past
												// the label and one space. The line is cleared
												// because the label is written again below.
												if (label.length() > 0) {
													item.setIndentLength(indent + label.length() + 1);
													item.setLabelLength(label.length());
													if (line.length() > 0) {
														line.delete(0, line.length());
													}
												} else if (!item.isNestedCase()) {
													item.setIndentLength(indent);
												}
											}
										} 
										if (!isControlStmt || line.length() <= 0) {
											if (isNeedsTrim) {
												trimTrailingBlanks(line);
											}											
											insertIndent(indent, line);
											isNeedsTrim = false;
										}
									} else if (items.size() > 0 && (item == null || !item.isNestedCase())) {
										// Unless this is a nested or select-level break, the
										// indent comes from the top of the stack rather than the
										// enclosing item.
										if (!isNestedFirstOnLine && !isFirstWordInSelect || isWantToBreak) {
											index = items.size() - 1;
										}
										int indent = ((SQLStatement) items.elementAt(index)).getBreakIndent(checkKeyword)
											* formatting.getIndent() + ((SQLStatement) items.elementAt(index)).getIndentLength();
										if (((SQLStatement) currentItem).isControlStatement()) {
											indent = ((SQLStatement) currentItem).getIndentLength() + formatting.getIndent();
										} else if (inListItem) {
											indent = getListItemIndent(lines, line, currentItem);
											isListIndented = true;
										}

										boolean isSpaceNeeded = line.length() > 0 && line.toString().trim().length() == 0;
										// Comma style 1 puts commas at the end of lines. After
										// such a line, the new item keeps its place on the current
										// line instead of getting a fresh indent.
										boolean isComma = formatting.getOnComma() == 1 && ((subLines.size() > 0 && 
												((StringBuffer) subLines.lastElement()).toString().trim().endsWith(",")) ||  //$NON-NLS-1$
											(lines.size() > 0 && ((StringBuffer) lines.lastElement()).toString().trim().endsWith(",")));  //$NON-NLS-1$
										
										if (!isComma) {
											if (isSpaceNeeded && !bracketRemoved) {
												line.delete(0, line.length());
											}
											if (item != null)  {
												if (bracketRemoved) {
													item.setIndentLength(line.length() + 1);
													indent = 0;
												} else {
													item.setIndentLength(indent);
												}
											}								
											insertIndent(indent, line);
										} else {
											if (isSpaceNeeded) {
												line.append(' ');
											}									
											item.setIndentLength(line.length() + 1);
										}
										if (bracketRemoved) {
											line.append('(');
										}
									} else if (item != null && item.isCaseStatement() && !item.isNestedCase()) {									
										item.setIndentLength(line.length());
									}
								}
							} else if (item != null) {
								boolean isInAsSubclause = inAsSubclause(line, item);
								if (isInAsSubclause || !wantToBreak(line)) {
									if (isInAsSubclause && currentItem instanceof SQLStatement) {
										((SQLStatement)currentItem).setFitsOnOneLine(false);
									}
									// A nested item beyond the maximum indent starts a new line
									// one step deeper than the current line's leading whitespace.
									if (line.length() > formatting.getMaxIndent() && isFormattingOn ) {
										bracketRemoved = removeBracket(line);
										insertStatement(subLines, line, currentItem);
										int charIndex = 0;
										while (Character.isWhitespace(line.charAt(charIndex))) {
											charIndex++;
										}
										int indent = charIndex + formatting.getIndent();							
										line = new StringBuffer();
										insertIndent(indent, line);
										if (bracketRemoved) {
											indent++;
											line.append('(');
										}
										item.setIndentLength(indent);										
									} else {
										// The new item's indent is the current column, counted
										// from the last newline in the buffer.
										bracketRemoved = line.length() > 0 && line.charAt(line.length() - 1) == '(';
										int lastNewLine = line.lastIndexOf("\n"); //$NON-NLS-1$
										int length = line.length();
										if (lastNewLine != -1) {
											length -= (lastNewLine + 1); 
										}
										item.setIndentLength(length);			
									}
								} else {
									if (!isStatementKwdFound || !isStatementFound) {
										item = null;
									}
								}
							}
						}
						
						boolean isEndStmtNested = item != null && item.isClause() && !item.isNested() && currentItem instanceof SQLStatement && ((SQLStatement) currentItem).isClause();
						// Some keywords, and a top-level clause seen inside another clause, close
						// the innermost statement. The loop then goes back one character so this
						// word is processed again under the enclosing item.
						if (currentItem != null && currentItem instanceof SQLStatement && (((SQLStatement) currentItem).isStopAtIndentString(checkKeyword) || isEndStmtNested)) {
							int size = items.size() - 1;
							ISQLItem saveLast = previousItem;
							if (size > -1 && (item == null || ((SQLStatement) items.elementAt(size)).isNestedStatementAllowed(item))) {	
								SQLStatement currStmt = (SQLStatement) items.elementAt(size);
								if (!currStmt.hasEnd() && (!currStmt.isClause() || currStmt.isNested()) || isEndStmtNested) {	
									previousItem = removeLastItem(items, line, lines, subLines, previousItem);
									size--;
									if (isEndStmtNested) {
										previousItem = saveLast;
									}
								}
								boolean isEmptyLine = line.toString().trim().length() == 0;
								if (isFormattingOn) {
									if (subLines.size() > 0) { 
										if (!isEmptyLine) {
											insertStatement(subLines, line, currentItem);
										}
										insertStatement(lines, subLines, previousItem);
										line = new StringBuffer();
									} else if (!isEmptyLine && !currStmt.isStopAtAfter(checkKeyword)) {
										insertStatement(lines, line, currentItem);
										line = new StringBuffer();
									}
								}
								isStatementKwdFound = false;
								if (size > -1 && !currStmt.hasEnd()) {
									currentItem = (ISQLItem) items.elementAt(size);
									if (isEndStmtNested && item != null) {
										if (((SQLStatement) currentItem).isCaseStatement()) {
											item.setIndentLength(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent());
										} else {
											item.setIndentLength(((SQLStatement) currentItem).getIndentLength());
										}
									}
								}
								if (!currStmt.isStopAtAfter(checkKeyword)) {								
									// Moving the index back by one and continuing makes the loop
									// look at the same word-ending character again.
									nextWhitespacePosition--;
									continue;
								}
								if (currentItem instanceof SQLStatement && isEmptyLine && !((SQLStatement) currentItem).isBreakOnKwd(checkKeyword)) {
									line = new StringBuffer();
									insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
								}	
							}
							if (subLines.size() > 0 && isFormattingOn) {
								insertStatement(lines, subLines, currentItem);
							}							
						}
						
						if (item != null) {
							if (item.isSelectStatement()) {
								isSQLClauseFound = true;
							}
							if (isFormattingOn) {
								// With CASE breaks on, a CASE that follows other text on the line
								// goes on a new line. A parenthesis before a nested CASE moves
								// down with it.
								if (item != null && item.isCaseStatement() && formatting.getOnCase()) {
									boolean onlyBlanksFound = true;
									StringBuffer tempBuffer = line;
									if (line.length() == 0) {
										if (subLines.size() > 0) {											
											line = (StringBuffer) subLines.elementAt(subLines.size() - 1);
										} else {
											line = (StringBuffer) lines.elementAt(lines.size() - 1);
										}
									}
									boolean containsParen = false;
									for (int i = tempBuffer.length() - 1; i >= 0 && onlyBlanksFound; i--) {
										char pendingChar = tempBuffer.charAt(i);
										if (pendingChar == '\n' || (isSQLClauseFound && pendingChar == ',' && formatting.getOnComma() == 2)) {
											break;
										}
										if (!Character.isWhitespace(pendingChar)) {
											onlyBlanksFound = false;
											if (pendingChar == '(' && item.isNestedCase()) {
												tempBuffer.delete(i, tempBuffer.length());
												containsParen = true;					
											}
										}
									}
									if (!onlyBlanksFound) {
										int indent = formatting.getIndent();
										boolean isListItem = false;
										if (subLines.size() > 0) {
											if (subLines.size() > 1) {
												indent = 0;
											}
											insertStatement(subLines, line, currentItem);
											insertStatement(lines, subLines, currentItem);
										} else {
											insertStatement(lines, line, currentItem);
											// line.length() - 2 skips the newline added when the
											// line was flushed, so it tests whether the line ended
											// in a comma.
											if ((formatting.getOnComma() == 1 || formatting.getOnComma() == 3) && line.charAt(line.length() - 2) == ',') {
												indent = getListItemIndent(lines, line, currentItem);
												isListItem = true;
											}
										}
										line = new StringBuffer();
										if (currentItem != null && currentItem instanceof SQLStatement && items.size() > 0) {
											int charIndex = 0;
											int newIndent;
											if (item.isNestedCase()) {
												if (isListItem) {
													newIndent = indent;
												} else {
													StringBuffer tempLine = (StringBuffer) lines.lastElement();
													// Only the last physical line of the flushed buffer
													// sets the nested CASE indent. Searching from length
													// - 2 skips its final newline.
													int lastIndex = tempLine.lastIndexOf("\n", tempLine.length() - 2); //$NON-NLS-1$
													if (lastIndex > -1) {
														String phrase = tempLine.substring(lastIndex + 1);
														tempLine = new StringBuffer();
														tempLine.append(phrase);
														indent = 0;														
													}
													int maxlen = formatting.getMaxIndent() - indent;
													// The count of leading whitespace is capped at the
													// maximum indent minus the base, so deep nesting
													// cannot push past the maximum.
													while (charIndex < tempLine.length() && Character.isWhitespace(tempLine.charAt(charIndex)) && charIndex < maxlen) {
														charIndex++;
													}
													newIndent = charIndex + indent;
												}
												insertIndent(newIndent, line);
												if (containsParen) {
													line.append('(');
													newIndent++;
													newIndent += formatting.getIndent();
													insertIndent(formatting.getIndent(), line);
												}
											} else {
												newIndent = ((SQLStatement) items.elementAt(items.size() - 1)).getIndentLength() + formatting.getIndent();
												insertIndent(newIndent, line);
											}
											item.setIndentLength(newIndent);
										}
									} else if (line.length() == 0) {
										if (isSQLClauseFound && currentItem instanceof SQLStatement) {
											int indent = ((SQLStatement) currentItem).getIndentLength() + formatting.getIndent();
											insertIndent(indent, line);
											item.setIndentLength(indent);
										}
									} else if (formatting.getOnComma() == 2 && line.toString().trim().startsWith(",") && item.isNestedCase()) { //$NON-NLS-1$
										trimTrailingBlanks(line);
										item.setIndentLength(getListItemIndent(lines, line, currentItem) + 1);										
									} else if (formatting.getOnComma() == 1 && inListItem && item.isNestedCase()) {
										line = tempBuffer;
									}									
								} else if (item != null && item.isCaseStatement()) {
									if (item.isNestedCase() && !formatting.getOnCase()) {
										StringBuffer tempBuffer = line;
										int index = 0;
										if (tempBuffer.length() == 0) {
											if (subLines.size() > 0) {
												tempBuffer = (StringBuffer) subLines.lastElement();
											} else {
												tempBuffer = (StringBuffer) lines.lastElement();
											}
										}
										int maxlen = formatting.getMaxIndent() - formatting.getIndent();
										while (index < tempBuffer.length() && Character.isWhitespace(tempBuffer.charAt(index)) && index < maxlen) {
											index++;
										}											
										item.setIndentLength(index);
									} else {
										if (items.size() > 0) {
											item.setIndentLength(((SQLStatement) items.elementAt(items.size() - 1)).getIndentLength() + formatting.getIndent());
										}
										if (formatting.getOnComma() == 2 && inListItem && !isListIndented) {
											trimTrailingBlanks(line);
											item.setIndentLength(getListItemIndent(lines, line, currentItem) + 1);
										}
										if (line.toString().trim().length() == 0) {
											line = new StringBuffer();
											insertIndent(item.getIndentLength(), line);
										}
									}
								}
							}
							if (currentItem != null && currentItem instanceof SQLStatement && (!item.isEndStatement())) {
								// A keyword that the current statement does not allow as nested is
								// not pushed and is treated as plain text.
								if (!((SQLStatement) currentItem).isNestedStatementAllowed(item)) {
									items.remove(item);
									item = null;
									isStatementKwdFound = false;
								}
								if (((SQLStatement) currentItem).isBreakOnKwd(checkKeyword)) {
									if (isFormattingOn) {
										int indent = ((SQLStatement) currentItem).getIndentLength() + ((SQLStatement) currentItem).getBreakIndent(checkKeyword) * formatting.getIndent();
										insertStatement(lines, line, currentItem);
										line = new StringBuffer();
										insertIndent(indent, line);
									}
									if (item != null && (!item.getName().equalsIgnoreCase(checkKeyword) && !isNestedVersion(item, checkKeyword) || 
											!((SQLStatement) currentItem).isNestedStatementAllowed(item))) {
										item = null;
									}
								} else if (isFormattingOn && item != null &&  !inAsSubclause(line, item) && !item.isNestedCase()) {
									if (subLines.size() > 0) {
										if (!bracketRemoved) {
											if (line.toString().trim().length() > 0) {									
												bracketRemoved = removeBracket(line);										
											} else {
												bracketRemoved = removeBracket((StringBuffer) subLines.elementAt(subLines.size() - 1), true);
												if (item != null && bracketRemoved) {
													item.setIndentLength(item.getIndentLength() + 1);
												}
											}
											if (bracketRemoved) {
												insertIndent(formatting.getIndent(), line);
												item.setIndentLength(item.getIndentLength() + formatting.getIndent());
												line.append('('); 
											}
										}
										insertStatement(lines, subLines, currentItem, false);
									}
									if (line.toString().trim().length() > 0 && !bracketRemoved) {
										insertStatement(lines, line, currentItem);
										line = new StringBuffer();
										insertIndent(item.getIndentLength(), line);
									}
								}
							}
							
							// Only keywords that open a construct are pushed. END keywords only
							// close, so they never go on the stack.
							if (item != null && !item.isEndStatement()) {
								items.add(item);
								if (pendingComment.length() > 0) {
									item.appendComment(pendingComment);
									pendingComment = new StringBuffer();
								}
								if (currentItem instanceof SQLStatement) {
									((SQLStatement)currentItem).setFitsOnOneLine(false);
								}
								currentItem = item;
								// The first statement opened after an END flushes the comments of
								// the closed statement when comments are placed on top.
								if (previousItem instanceof SQLStatement && ((SQLStatement) previousItem).isEndStatement()) {
									if (formatting.getCommentLocation() == 4) {
										insertCommentToTop((SQLStatement) previousItem);
									}
									previousItem = null;
								}	
							} else if (item != null && !item.getName().equals("END")) { //$NON-NLS-1$
								previousItem = item;
							}
							// The label saved earlier is written back before the keyword, on its
							// own line position.
							if (label.length() > 0 && isFormattingOn) {
								if (line.toString().trim().length() > 0) {
									line.append('\n');
								}
								line.append(label);
								line.append(' ');
							}
						}	
						// After a comma-split list item, the next word is indented to line up with
						// the list column.
						if (isFormattingOn && inListItem && !isListIndented) {						
							if (line.length() > 0 && line.toString().trim().length() == 0) {
								line.delete(0, line.length());
							}
							int indent = 0;
							if (currentItem instanceof SQLStatement && ((SQLStatement) currentItem).isKeepOnOneLine() 
									&& isUseBuffer2(lines, subLines)) {
								indent = getListItemIndent(subLines, line, currentItem);
							} else {
								if (subLines.size() > 0) {
									handleAsClause(line, subLines, currentItem);
								} else {
									handleAsClause(line, lines, currentItem);
								}
								if (subLines.size() == 0) {
									indent = getListItemIndent(lines, line, currentItem);
								} else {
									indent = getListItemIndent(subLines, line, currentItem);
								}
							}
							if (item != null) {
								item.setIndentLength(indent);
							}
							insertIndent(indent, line);						
						}
	
						isListIndented = false;
						isAndOr = false;
						if (isAndOrKeyword(checkKeyword, line)) {
							isAndOr = currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isUseAndOrPreference() ? true : false;
						}			
						// Comma style 1 puts AND/OR at the end of the previous line. An empty
						// indent line is dropped and the previous line is reopened.
						if (isAndOr && isNeedsTrim && line.toString().trim().length() == 0) {
							if (subLines.size() > 0) { 
								line = (StringBuffer) subLines.lastElement();
								subLines.remove(line);
							} else {
								line = (StringBuffer) lines.lastElement();
								lines.remove(line);
							}
							if (line.charAt(line.length() - 1) == '\n') {
								line.delete(line.length() - 1, line.length());
							}
							int lastPos = line.length() - 1;
							if (line.charAt(lastPos) != ' ') {
								line.append(' ');
							}
							isNeedsTrim = false;
						}
						if (isAndOr && formatting.getOnAndOr() == 2) {
							trimTrailingBlanks(line);
							Vector temp = lines;
							if (subLines.size() > 0) { 
								temp = subLines;
							}
							insertStatement(temp, line, currentItem);
							line = new StringBuffer();
							insertIndent(getAndOrIndent(temp), line);
						}

						if (item != null && formatting.getCommentLocation() == 4) {
							item.setStartingBuffer(line);
						}			
						
						if (currentItem instanceof SQLStatement && ((SQLStatement) currentItem).isBreakOnKwd(checkKeyword) && ((SQLStatement) currentItem).isBreakStyleAfter(checkKeyword) && isFormattingOn) {								
					    	// don't do anything	
					    } else {						    	
					    	// With formatting off, only the part after the first space of a joined
					    	// keyword is written, because the first word is already on the line.
					    	int i = checkKeyword.indexOf(' ');
					    	if (!isFormattingOn && i != -1) {
					    		line.append(checkKeyword.substring(i + 1));
					    	} else {
					    		line.append(checkKeyword);
							}
							isNeedsTrim = false;
					    }
						
						// A line that holds only a label does not take the pending comment, which
						// waits for the labelled statement.
						boolean labelFound = line.toString().trim().length() > 0 && stripLabel(line.toString().trim()).length() == 0;
						if (item != null && pendingComment.length() > 0 && !item.getName().equals("END")) { //$NON-NLS-1$
							item.appendComment(pendingComment);
						} else if (item == null && pendingComment.length() > 0 && !labelFound && currentItem != null) {
							currentItem.appendComment(pendingComment);
						}						

						// Here the word ended with ';', so the statement is closed. Pending
						// optional words are written out before the semicolon.
						if (isSemiColonBefore) {
							if (pendingWords.length() > 0 && isFormattingOn) {
								if (line.charAt(line.length() - 1) != ' ') {
									line.append(' ');
								}
								line.append(pendingWords);
								pendingWords.delete(0, pendingWords.length());
								isStatementKwdFound = false;
							}
							if (isFormattingOn) {							
								// A semicolon after an empty line is attached to the end of the
								// previous stored line instead of standing alone.
								if (line.toString().trim().length() == 0) {							
									if (subLines.size() > 0) {
										StringBuffer front = (StringBuffer) subLines.elementAt(subLines.size() - 1);
										insertStatement(lines, subLines, currentItem);
										line = new StringBuffer();
										if (front.toString().endsWith("\n")) { //$NON-NLS-1$
											front.deleteCharAt(front.length() - 1);
										}
										front.append(';');	
										front.append('\n');
									} else {
										StringBuffer front = (StringBuffer) lines.elementAt(lines.size() - 1);
										if (front.toString().endsWith("\n")) { //$NON-NLS-1$
											front.deleteCharAt(front.length() - 1);
										}
										front.append(';');	
										front.append('\n');
									}
								} else {
									line.append(';');	
									if (subLines.size() > 0) {
										insertStatement(subLines, line, currentItem);
										insertStatement(lines, subLines, currentItem);
									} else {
										insertStatement(lines, line, currentItem);
									}
									line = new StringBuffer();
								}						
							} else {
								line.append(';');
								line.append(ch);	
							}
							// Closing at ';' pops the finished statement and any enclosing
							// non-control statements that only held it. Control statements stay
							// open until their END.
							if ((item == null || !item.isEndStatement()) && (item != null 
									|| !(previousItem instanceof SQLStatement) || !((SQLStatement) previousItem).isEndStatement())) {
								ISQLItem parent;
								do {									
									if (items.size() > 0) {
										previousItem = removeLastItem(items, line, lines, subLines, previousItem);
									}
									parent = currentItem;
									if (items.size() > 0) {
										currentItem = (ISQLItem) items.elementAt(items.size() - 1);
									} else {
										currentItem = null;
									}								
								} while (parent instanceof SQLStatement && currentItem instanceof SQLStatement && !((SQLStatement) currentItem).isControlStatement() 
										&& ((SQLStatement) currentItem).isNestedStatementAllowed((SQLStatement)parent));								
							}	
							if (previousItem instanceof SQLStatement && ((SQLStatement) previousItem).isEndStatement() && 
									formatting.getCommentLocation() == 4 && previousItem instanceof SQLStatement) {
								insertCommentToTop((SQLStatement)previousItem);
							}
							// If more text follows, the next line starts at the enclosing
							// statement's indent, plus one step inside a statement with an END.
							if (isFormattingOn && currentItem instanceof SQLStatement && nextWhitespacePosition < stmtLength - 1) {								
								insertIndent(((SQLStatement) currentItem).getIndentLength(), line);
								if (((SQLStatement) currentItem).hasEnd()) {
									insertIndent(formatting.getIndent(), line);
								}
							}
						} else if (isClosingParen) {
							line.append(')');
							isStatementKwdFound = false;
							if (currentItem != null && currentItem.getBracketLevel() == 0) {
								isNeedsTrim = false;
								int index = items.size() - 1;
								// A lone top-level SELECT is not popped by its closing
								// parenthesis.
								if (index != 0 || !(currentItem instanceof SQLStatement) || !((SQLStatement)currentItem).isSelectStatement()) {
									do {
										previousItem = removeLastItem(items, line, lines, subLines, previousItem);
										if (index > 0) {
											currentItem = (ISQLItem) items.elementAt(index - 1);
										}
										index--;
									} while (index > 0 && currentItem.getBracketLevel() == 0);
									currentItem.decreaseBracketLevel();
								}
								if (isFormattingOn) {
									if (subLines.size() > 0) {	
										insertStatement(subLines, line, currentItem);
										insertStatement(lines, subLines, currentItem);
									} else {
										insertStatement(lines, line, currentItem);
									}
									line = new StringBuffer();
								}
								if (currentItem instanceof SQLStatement && isFormattingOn) {
									insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
									isNeedsTrim = true;
								}
							} else if (currentItem != null) {
								currentItem.decreaseBracketLevel();
								if ((currentItem instanceof SQLBuiltInFunction) && currentItem.getBracketLevel() == 0) {
									int index = items.size() - 1;
									previousItem = removeLastItem(items, line, lines, subLines, previousItem);
									if (index > 0) {
										currentItem = (ISQLItem) items.elementAt(index - 1);
									}
								} else if (currentItem instanceof SQLStatement && isFormattingOn && 
										currentItem.getBracketLevel() == 0 && ((SQLStatement) currentItem).isBreakOnKwd(")")) { //$NON-NLS-1$
									if (subLines.size() > 0) {	
										insertStatement(subLines, line, currentItem);
									} else {
										insertStatement(lines, line, currentItem);
									}
									line = new StringBuffer();
									if (currentItem instanceof SQLStatement) {
										insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
										isNeedsTrim = true;
									}
								}
							}
						}
						
						// This flag only lasts for the word right after EXEC SQL, so it is cleared
						// here and set again below only when the prefix is complete.
						isExecSQLClause = false;
						if (!isExecSQLClause && checkKeyword.equalsIgnoreCase("SQL")) { //$NON-NLS-1$
							// An EXEC SQL prefix goes on its own line, and the embedded statement
							// is indented one step deeper from there on.
							if (line.toString().trim().toUpperCase().indexOf("EXEC SQL") == 0) {							 //$NON-NLS-1$
								if (isFormattingOn) {
									if (uppercasing.isKeywordUpperCasingRequired()) {
										line.delete(0, line.length());
										insertIndent(_initialIndent, line);
										line.append(uppercasing.uppercaseKeywordOrBif("EXEC") + ' ' + uppercasing.uppercaseKeywordOrBif("SQL")); //$NON-NLS-1$ //$NON-NLS-2$
									}
									insertStatement(lines, line, currentItem);
									line = new StringBuffer();
									_initialIndent += formatting.getIndent();
									isExecSQLClause = true;
								} else {
									int index = line.toString().toUpperCase().lastIndexOf("EXEC"); //$NON-NLS-1$
									if (index > -1) {
										String temp = line.substring(index, index + 4);
										line.delete(index, index + 4);
										line.insert(index, uppercasing.uppercaseKeywordOrBif(temp));
									}
								}
							} else if (!isFormattingOn && uppercasing.isUpperCasingRequired()) {
								// With formatting off, the EXEC before this SQL is found by
								// skipping back over whitespace and is uppercased where it stands.
								int len = line.length() - 4;
								while (len > -1 && Character.isWhitespace(line.charAt(len))) {
									len--;
								}
								len++;
								if (len - 4 > 0 && line.substring(len - 4, len).equalsIgnoreCase("EXEC")) { //$NON-NLS-1$
									line.replace(len - 4, len, uppercasing.uppercaseKeywordOrBif("EXEC")); //$NON-NLS-1$
								}
							}				
						}
						if (isAndOr && formatting.getOnAndOr() == 1) {
							if (subLines.size() > 0) {													
								insertStatement(subLines, line, currentItem);
								line = new StringBuffer();
								insertIndent(getAndOrIndent(subLines), line);
							} else {								
								insertStatement(lines, line, currentItem);
								line = new StringBuffer();
								insertIndent(getAndOrIndent(lines), line);
							}
						}						
						inListItem = false;
						// Commas split lists only at bracket depth 0 or 1 of the current item.
						// Commas deeper inside parentheses stay on the line.
						if (ch == ',' && isSplitOnComma() && currentItem != null && currentItem.isSplitOnCommasAllowed() && 
								currentItem.getBracketLevel() <= 1) {
							isStatementKwdFound = false;
							// Comma style 2 puts the comma at the start of the next line, and
							// style 1 puts it at the end of the current line.
							if (formatting.getOnComma() == 2) {
								if (subLines.size() > 0 || (currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isKeepOnOneLine())) {
									insertStatement(subLines, line, currentItem);	
									line = new StringBuffer();	
									insertIndent(getListItemIndent(subLines, line, currentItem), line);
								} else {
									if (subLines.size() > 0) {										
										insertStatement(lines, subLines, currentItem);	
									}
									insertStatement(lines, line, currentItem);	
									line = new StringBuffer();	
									insertIndent(getListItemIndent(lines, line, currentItem), line);
								}
							}							
							line.append(ch);	
							if (formatting.getOnComma() == 1) {
								if (currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isKeepOnOneLine() 
										&& isUseBuffer2(lines, subLines)) {
									insertStatement(subLines, line, currentItem);
								} else {	
									if (subLines.size() > 0) {									
										insertStatement(lines, subLines, currentItem);	
									}
									insertStatement(lines, line, currentItem);	
								}
								line = new StringBuffer();		
								inListItem = true;				
							}
						} else if (ch == ',' && formatting.getOnComma() == 3 && pendingWords.length() == 0) {
							line.append(ch);
							line.append(' ');							
						} else if (!isClosingParen && !isSemiColonBefore) {
							if (isFormattingOn && ch != ' ') {
								boolean isBlankAllowed = isExtraBlanksForOperatorsAllowed(line, ch) && (currentItem == null || 
										currentItem instanceof SQLBuiltInFunction || ((SQLStatement) currentItem).allowsBlanksWithOperator(ch)); 
								if (SQLOperators.isSQLOperator(ch, ccsid)) {
									if (isBlankAllowed && line.charAt(line.length() -1 ) != ' ') {
										line.append(' ');
									}
									line.append(ch);
									if (isBlankAllowed) {
										line.append(' ');
									}
								} else if (nextWhitespacePosition < stmtLength - 1 && SQLOperators.isStartChar(ch, ccsid) 
										&& SQLOperators.isSQLOperator(""+ch+sql.charAt(nextWhitespacePosition+1), ccsid)) { //$NON-NLS-1$
									if (line.charAt(line.length() - 1) != ' ') {
										line.append(' ');
									}
									line.append(ch);
									line.append(sql.charAt(nextWhitespacePosition + 1));									
									line.append(' ');
									nextWhitespacePosition++;
								} else {
									// Word-ending characters other than a comma, except at the end
									// of input, are written as a single space.
									if (nextWhitespacePosition < stmtLength - 1 && ch != ',') {
										ch = ' ';
									} else {
										// A comma between optional words stays in pendingWords, so
										// the keyword can still be completed.
										if (ch == ',' && isOptionalWordAdded) {
											pendingWords.append(ch);
											startIndex = nextWhitespacePosition + 1;
											continue;
										}
										if (ch == ',' && currentItem instanceof SQLBuiltInFunction) {
											line.append(ch);
											line.append(' ');
											startIndex = nextWhitespacePosition + 1;
											continue;
										}
									}
									if (!isExecSQLClause && line.toString().trim().length() > 0) {
										line.append(ch);
									}
								}
							} else if (!isExecSQLClause && line.toString().trim().length() > 0 && !isSpaceAdded) {							
								line.append(ch);							
							}
						}
						isSpaceAdded = false;						
						startIndex = nextWhitespacePosition + 1;
					} else {
						// Here no word ends, or there is no word text before this character.
						// Punctuation in this position is handled one character at a time.
						startIndex++;
						if(!isFormattingOn) {
							line.append(ch);
						} else {
							int len = line.length();
							if (!Character.isWhitespace(ch)) {
								if (ch == ')') {
									boolean isBuiltInFunction = currentItem instanceof SQLBuiltInFunction;
									int ipos = line.length() - 1;
									// A ')' that follows an indented empty line goes back onto the
									// previous line.
									if (isNeedsTrim && line.toString().trim().length() == 0) {
										if (subLines.size() > 0) { 
											int j = subLines.size() - 1;
											if (j > -1) {
												line = (StringBuffer) subLines.elementAt(j);
												subLines.remove(j);
											}
										} else {
											int j = lines.size() - 1;
											if (j > -1) {
												line = (StringBuffer) lines.elementAt(j);
												lines.remove(j);
											}
										}
										int j = line.length() - 1;
										if (j > -1) {
											line.deleteCharAt(j);
											ipos = line.length() - 1;
										}
									}
									isNeedsTrim = false;
									if (isFormattingOn && ipos > 0 && line.charAt(ipos) == ' ') {
										line.deleteCharAt(ipos);
									}
									line.append(ch);
									if (currentItem != null && currentItem.getBracketLevel() == 0) {
										int index = items.size() - 1;
										previousItem = removeLastItem(items, line, lines, subLines, previousItem, true);
										if (index > 0) {
											currentItem = (ISQLItem) items.elementAt(index - 1);
											currentItem.decreaseBracketLevel();
										}
									} else if (currentItem != null) {
										currentItem.decreaseBracketLevel();
										if ((currentItem instanceof SQLBuiltInFunction) && currentItem.getBracketLevel() == 0) {
											int index = items.size() - 1;
											previousItem = removeLastItem(items, line, lines, subLines, previousItem);
											if (index > 0) {
												currentItem = (ISQLItem) items.elementAt(index - 1);
											}
										}
									}
									if (!isBuiltInFunction && line.length() > 0) {
										if (subLines.size() > 0) {	
											insertStatement(subLines, line, currentItem);
											insertStatement(lines, subLines, currentItem);
										} else {
											insertStatement(lines, line, currentItem);
										}
										line = new StringBuffer();
										if (currentItem instanceof SQLStatement) {
											insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
											isNeedsTrim = true;
										}
									}
								} else if (currentItem != null && currentItem.isSplitOnCommasAllowed() && 
										ch == ',' && isSplitOnComma() && currentItem.getBracketLevel() <= 1) {									
									inListItem = false;
									if (formatting.getOnComma() == 1) {
										if (line.toString().trim().length() == 0) {
											if (subLines.size() > 0) {
												StringBuffer tempBuffer = (StringBuffer) subLines.elementAt(subLines.size() - 1);
												tempBuffer.insert(tempBuffer.length() - 1, ',');
												line = new StringBuffer();
												insertIndent(getListItemIndent(subLines, line, currentItem), line);
											} else if (lines.size() > 0) {
												StringBuffer tempBuffer = (StringBuffer) lines.elementAt(lines.size() - 1);
												tempBuffer.insert(tempBuffer.length() - 1, ',');
												line = new StringBuffer();
												insertIndent(getListItemIndent(lines, line, currentItem), line);
											} else {
												line.append(',');
											}
										} else {
											trimTrailingBlanks(line);
											line.append(ch);								
											if (currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isKeepOnOneLine() 
													&& isUseBuffer2(lines, subLines)) {
												insertStatement(subLines, line, currentItem);
												line = new StringBuffer();
												insertIndent(getListItemIndent(subLines, line, currentItem), line);
											} else {		
												insertStatement(lines, line, currentItem);	
												line = new StringBuffer();
												insertIndent(getListItemIndent(lines, line, currentItem), line);
											}
										}
										inListItem = true;
										isListIndented = true;
									} else if (formatting.getOnComma() == 2) {
										if (currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isKeepOnOneLine()) {
											if (!isNeedsTrim) {
												insertStatement(subLines, line, currentItem);	
												line = new StringBuffer();										
												insertIndent(getListItemIndent(subLines, line, currentItem), line);
											} else if (line.toString().trim().length() == 0) {
												line.delete(0, line.length());
												insertIndent(getListItemIndent(lines, line, currentItem), line);	
											}
										} else {
											if (subLines.size() > 0) {									
												insertStatement(lines, subLines, currentItem);	
											}
											insertStatement(lines, line, currentItem);	
											line = new StringBuffer();	
											insertIndent(getListItemIndent(lines, line, currentItem), line);											
										}
										line.append(ch);
										startIndex = nextWhitespacePosition + 1;									
										isStatementKwdFound = false;
										inListItem = false;
									}									
								} else if (SQLOperators.isSQLOperator(ch, ccsid)) {
									// Negated comparison operators are written without a space
									// inside them.
									boolean isNeg = isNEGTLTFound(line, ch);
									boolean isBlankAllowed = isExtraBlanksForOperatorsAllowed(line, ch);
									if (!isNeg && isBlankAllowed && line.length() > 0 && line.charAt(line.length() - 1) != ' ' && 
										line.charAt(line.length() - 1) != '(') {
										line.append(' ');
									} else if (isNeg && line.length() > 0 && line.charAt(line.length() - 1) == ' ') {
										line.deleteCharAt(line.length() - 1);
									}
									line.append(ch);
									if (isBlankAllowed || isNeg) {
										line.append(' ');
									}
								} else if (ch == ',' && (currentItem instanceof SQLBuiltInFunction || formatting.getOnComma() == 3)) {
									if (!isNeedsTrim) {
										if (line.toString().trim().length() == 0) {
											Vector temp;
											if (subLines.size() > 0) {
												temp = subLines;
											} else {
												temp = lines;
											}
											StringBuffer front = (StringBuffer) temp.lastElement();
											if (front.charAt(front.length() - 1) == '\n') {
												front.deleteCharAt(front.length() - 1);
											}
											if (front.charAt(front.length() - 1) != ' ') {
												front.append(' ');
											}
											front.append(ch);
											front.append('\n');
										} else {
											while(line.length() > 0 && Character.isWhitespace(line.charAt(line.length() - 1))) {
												line.deleteCharAt(line.length() - 1);
											}
											line.append(ch);
											line.append(' ');
										}
									} else {
										// When isNeedsTrim is set, the line just flushed is
										// reopened and the comma is placed after its last
										// non-whitespace character.
										if (subLines.size() > 0) { 
											line = (StringBuffer) subLines.lastElement();
											subLines.remove(line);
										} else {
											line = (StringBuffer) lines.lastElement();
											lines.remove(line);
										}
										int j = line.length() - 1;	
										while (Character.isWhitespace(line.charAt(j))) {
											if (line.charAt(j) == '\n') {
												line.deleteCharAt(j);
											}
											j--;
										}
										line.insert(j + 1, ch);																	
										line.insert(j + 2, ' ');
										isNeedsTrim = false;
									}
								} else if (ch == ';') {
									if (isFormattingOn) {
										isStatementKwdFound = false;
										if (line.toString().trim().length() == 0) {
											if (subLines.size() > 0) {
												StringBuffer front = (StringBuffer) subLines.elementAt(subLines.size() - 1);
												
												// If the previous line ends in a comment, the
												// semicolon cannot be added to it without becoming
												// part of the comment, so it goes on its own line.
												if (isEndsInComment(front.toString())) {													
													if (line.length() == 0 && currentItem instanceof SQLStatement) {
														insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
													}
													line.append(ch);
													line.append('\n');
													insertStatement(lines, subLines, currentItem);
													insertStatement(lines, line, currentItem);
													line = new StringBuffer();
												} else {
													insertStatement(lines, subLines, currentItem);
													line = new StringBuffer();
													if (front.toString().endsWith("\n")) { //$NON-NLS-1$
														front.deleteCharAt(front.length() - 1);
													}
													front.append(';');	
													front.append('\n');
												}
											} else {
												StringBuffer front = (StringBuffer) lines.elementAt(lines.size() - 1);
												if (isEndsInComment(front.toString())) {
													if (line.length() == 0 && currentItem instanceof SQLStatement) {
														insertIndent(((SQLStatement) currentItem).getIndentLength() + formatting.getIndent(), line);
													}
													line.append(ch);
													line.append('\n');
													insertStatement(lines, line, currentItem);
													line = new StringBuffer();		
												} else {
													if (front.toString().endsWith("\n")) { //$NON-NLS-1$
														front.deleteCharAt(front.length() - 1);
													}
													front.append(';');	
													front.append('\n');
												}											
											}
											line.delete(0, line.length());
										} else {
											if (pendingWords.length() > 0) {
												line.append(pendingWords);
												pendingWords = new StringBuffer();
											}
											line.append(';');
											if (subLines.size() > 0) {
												insertStatement(subLines, line, currentItem);
												insertStatement(lines, subLines, currentItem);
											} else {
												insertStatement(lines, line, currentItem);
											}
											line = new StringBuffer();
										}						
									} else {
										line.append(ch);
									}
									if (currentItem instanceof SQLStatement && !((SQLStatement)currentItem).isEndStatement()) {
										ISQLItem parent;
										do {																												
											if (items.size() > 0) {
												previousItem = removeLastItem(items, line, lines, subLines, previousItem);
											}
											parent = currentItem;
											if (items.size() > 0) {
												currentItem = (ISQLItem) items.elementAt(items.size() - 1);
											} else {
												currentItem = null;
											}								
										} while (parent instanceof SQLStatement && currentItem instanceof SQLStatement && !((SQLStatement) currentItem).isControlStatement() 
												&& ((SQLStatement) currentItem).isNestedStatementAllowed((SQLStatement)parent));
									}
									if (isFormattingOn && currentItem instanceof SQLStatement && nextWhitespacePosition < stmtLength - 1) {								
										insertIndent(((SQLStatement) currentItem).getIndentLength(), line);
										if (((SQLStatement) currentItem).hasEnd()) {
											insertIndent(formatting.getIndent(), line);
										}
									}
									startIndex = nextWhitespacePosition + 1;
								} else {
									line.append(ch);
								}
							} else {
								if (len > 0 && !Character.isWhitespace(line.charAt(len - 1))
										&& line.charAt(len-1) != '(') {
									if (formatting.getOnComma() != 2 || !line.toString().trim().equalsIgnoreCase(",")) { //$NON-NLS-1$
										line.append(' ');
									}
								}
							}
						}
					}					
				} else if (!isComment && !inSingleQuote && ch == '"') {
					if (startIndex < nextWhitespacePosition) {						
						line.append(sql.substring(startIndex, nextWhitespacePosition));
						startIndex = nextWhitespacePosition;				
					}
					line.append(ch);
					startIndex++;				
					isDoubleQuote = isDoubleQuote ? false : true;						
				} else if (!isComment && !isDoubleQuote && ch == '\'') { 
					if (inListItem && !inSingleQuote && !isListIndented) {
						if (subLines.size() > 0) {
							insertIndent(getListItemIndent(subLines, line, currentItem), line);
						} else {
							insertIndent(getListItemIndent(lines, line, currentItem), line);
						}
					}				
					inListItem = isListIndented = false;
					
					if (!inSingleQuote) {
						if (pendingWords.length() > 0) {
							line.append(pendingWords);
							line.append(' ');
							pendingWords = new StringBuffer();
						}
					}
					if (startIndex < nextWhitespacePosition) {
						String temp = sql.substring(startIndex, nextWhitespacePosition);
						boolean isOp = !inSingleQuote && SQLOperators.isSQLOperator(temp, ccsid);
						if (!inSingleQuote && line.charAt(line.length() - 1) != ' ') {
							int i = line.lastIndexOf(" "); //$NON-NLS-1$
							if (i > -1) {
								temp = line.substring(i + 1) + temp;
								isOp = SQLOperators.isSQLOperator(temp, ccsid);
							}
						}
						if (isOp && line.charAt(line.length() - temp.length()) != ' ') {
							line.append(' ');
						}
						line.append(sql.substring(startIndex, nextWhitespacePosition));
						if (isOp) {
							line.append(' ');
						}
						startIndex = nextWhitespacePosition;
					}
					startIndex++;
					line.append(ch);	
					inSingleQuote = inSingleQuote ? false : true;									
				} else if (!isComment && !isDoubleQuote && !inSingleQuote && ch == '(') {
					isStatementKwdFound = false;
					isSpaceAdded = false;					
					if (pendingWords.length() > 0) {
						line.append(pendingWords);
						line.append(' ');
						pendingWords = new StringBuffer();
					}
					if (currentItem != null) {
						currentItem.increaseBracketLevel();
					}	
					boolean isIndentAdded = false;
					if (line.length() == 0 && inListItem && isSplitOnComma()) {	
						if (subLines.size() > 0) {
							insertIndent(getListItemIndent(subLines, line, currentItem), line);
						} else {
							insertIndent(getListItemIndent(lines, line, currentItem), line);
						}	
						inListItem = false;
						isIndentAdded = true;
					}
					// Any space between a function name and its parenthesis is removed: startIndex
					// moves back to the name so it is written again against the "(".
					if (getLastCharNotInComment(sql.substring(0, nextWhitespacePosition)) == ' ' && isFormattingOn && line.length() > 0) {
						String str = line.substring(0, line.length() - 1);						
						int i = str.lastIndexOf(' ');
						if (i > -1) {
							str = line.substring(i + 1, line.length()).trim().toUpperCase();	
						
							if (str.length() > 0 && str.charAt(0) == ',') {
								str = str.substring(1);
								i++;
							}							
							int index = str.indexOf('(');
							if (index > -1) {
								str = str.substring(index + 1);
								i = i + index + 1;
							}
							
							if ((SQLStatements.isStatementKwd(str) || SQLStatements.isStatementControlKwd(str)) 
								&&  !SQLBuiltInFunctions.isBIF(str)) {
								line.append(ch);
								startIndex = nextWhitespacePosition + 1;
								continue;
							}
							if (str.endsWith(",")) { //$NON-NLS-1$
								line.append(ch);
								startIndex = nextWhitespacePosition + 1;
								continue;
							}
							if (SQLOperators.isSQLOperator(str, ccsid) || str.equals("(")) { //$NON-NLS-1$
								line.append(ch);
								startIndex = nextWhitespacePosition + 1;
								continue;
							}
							String tempStr = sql.toUpperCase(); 
							// The name is found again in the uppercased source, moving startIndex
							// back so the substring below takes the whole word.
							startIndex = tempStr.lastIndexOf(str, nextWhitespacePosition);
							if (!isAndOr && (line.toString().trim().length() > 0 || inListItem || isIndentAdded
									|| line.toString().trim().length() == 0 && currentItem instanceof SQLStatement
									&& line.toString().length() > ((SQLStatement) currentItem).getIndentLength() + formatting.getIndent())) {								
								line.delete(i + 1, line.length());
							}
						}						
					} else if (sql.charAt(nextWhitespacePosition - 1) == ' ' && !isFormattingOn) {
						int i = line.length() - 1;
						while (Character.isWhitespace(line.charAt(i))) {
							i--;
						}
						int j = line.lastIndexOf(" ", i) + 1; //$NON-NLS-1$
						while (!Character.isLetter(j) && j > i) {
							j++;
						}
						i++;
						String str = line.substring(j, i);
						if (SQLBuiltInFunctions.isBIF(str)) {
							line.replace(j, i, uppercasing.uppercaseKeywordOrBif(str));
						}
					}
					if (startIndex < nextWhitespacePosition && startIndex >= 0) {					
						String temp = sql.substring(startIndex, nextWhitespacePosition);
						temp = stripComments(temp).trim();
						boolean isValidClause = SQLBuiltInFunctions.isValidClause(temp, currentItem);
						// A statement keyword or WHEN right before "(" is separated by adding a
						// space to the source and rescanning, so it is handled as a word. The
						// bracket level is raised again on the second pass, so it is lowered here.
						if (isValidClause && (SQLStatements.isStatementKwd(temp) || temp.equalsIgnoreCase("WHEN"))) { //$NON-NLS-1$
							isSpaceAdded = !isFormattingOn;
							sql = sql.substring(0, nextWhitespacePosition) + ' ' + sql.substring(nextWhitespacePosition);	
							nextWhitespacePosition--;
							stmtLength++;
							if (currentItem != null) {
								currentItem.decreaseBracketLevel();
							}
							continue;
						} else if (SQLBuiltInFunctions.isBIF(temp) || SQLBuiltInFunctions.isAsSubqueryClause(temp)
								|| isValidClause || SQLStatements.isStatementKwd(temp)
								|| SQLBuiltInFunctions.isPrimaryKeyColumnConstraint(line, temp)) {
							if (isValidClause && isFormattingOn && currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isBreakOnKwd(temp)) {
								if (((SQLStatement)currentItem).isKeepOnOneLine()) {
									insertStatement(subLines, line, currentItem);
								} else {
									insertStatement(lines, line, currentItem);
								}
								line = new StringBuffer();
								insertIndent(((SQLStatement)currentItem).getBreakIndent(temp) * formatting.getIndent() + ((SQLStatement)currentItem).getIndentLength(), line);
							}
							line.append(uppercasing.uppercaseKeywordOrBif(temp));
						} else {
							line.append(uppercasing.uppercaseIndentifier(temp));
						}
						// A built-in function is pushed with its own bracket level of 1, and the
						// enclosing item's level is lowered back because the function now owns the
						// parenthesis.
						SQLBuiltInFunction previous = SQLBuiltInFunctions.getBIF(temp);
						if(previous != null) {
							items.add(previous);
							previous.increaseBracketLevel();
							if (currentItem != null) {
								currentItem.decreaseBracketLevel();
							}
							currentItem = previous;
							if (formatting.getCommentLocation() == 4) {
								currentItem.setStartingBuffer(line);
							}
						}
						if (SQLBuiltInFunctions.isAsSubqueryClause(temp) || isValidClause) {
							line.append(' ');
						}
						startIndex = nextWhitespacePosition + 1;
					} else {
						startIndex++;
					}
					if (currentItem != null && isFormattingOn && currentItem instanceof SQLStatement && ((SQLStatement)currentItem).isBreakOnKwd("(") && //$NON-NLS-1$
							((SQLStatement)currentItem).getBracketLevel() == 1) {
						int indent = ((SQLStatement)currentItem).getIndentLength() + ((SQLStatement)currentItem).getBreakIndent("(") * formatting.getIndent(); //$NON-NLS-1$
						line.append('\n');
						insertIndent(indent, line);
					}
					if (isFormattingOn) {
						if (currentItem == null) {
							insertIndent(_initialIndent, line);
						}
						if (line.length() > 0 && line.charAt(line.length() - 1) == '\'') {
							line.append(' ');
						}
					}
					line.append(ch);
				} else if (!isComment && !isDoubleQuote && !inSingleQuote && nextWhitespacePosition < stmtLength-1
						&& ((ch == '/' && sql.charAt(nextWhitespacePosition+1) == '/') || //$NON-NLS-1$
						(ch == '-' && sql.charAt(nextWhitespacePosition+1) == '-') || //$NON-NLS-1$
						(ch == '+' && sql.charAt(nextWhitespacePosition+1) == '+') || //$NON-NLS-1$
						(ch == '/' && sql.charAt(nextWhitespacePosition+1) == '*'))) { //$NON-NLS-1$
					if(startIndex < nextWhitespacePosition) {
						sql = sql.substring(0, nextWhitespacePosition) + ' ' + sql.substring(nextWhitespacePosition);
						nextWhitespacePosition--;
						stmtLength++;
						isSpaceAdded = true;						
						continue;
					}
					isComment = true;
					isStarComment = (ch == '/' && sql.charAt(nextWhitespacePosition + 1) == '*') ? true : false;
					// Except for location 6, which keeps comments where they are, comment text is
					// gathered in pendingComment and placed later.
					if(isFormattingOn && formatting.getCommentLocation() != 6) {
						pendingComment.append(ch);
					} else {
						if(formatting.getCommentLocation() == 6) {
							if (!isStartOfLine) {
								if (line.toString().trim().length() == 0) {
									if (subLines.size() > 0) {
										line = (StringBuffer) subLines.lastElement();
										subLines.remove(line);
									} else {
										line = (StringBuffer) lines.lastElement();
										lines.remove(line);
									}
									if (line.charAt(line.length() - 1) == '\n') {
										line.deleteCharAt(line.length() - 1);
										line.append(' ');
									}
								}
							} else {
								// Location 6 keeps the comment's source column. A comment on a
								// line of its own is padded to the column it had in the input.
								int position = nextWhitespacePosition;
								int indIndex = sql.lastIndexOf("\n" , nextWhitespacePosition); //$NON-NLS-1$
								if (indIndex > -1) {
									position = position - (indIndex + 1);
								}											
								indIndex = line.toString().lastIndexOf("\n"); //$NON-NLS-1$
								if (indIndex == -1 || indIndex < line.length()) {
									if (indIndex == -1 && line.toString().trim().length() != 0) {
										line.append('\n');
										if (subLines.size() > 0) {
											insertStatement(subLines, line, currentItem);
										} else {
											insertStatement(lines, line, currentItem);
										}
										line = new StringBuffer();
										indIndex = 0;
									}
									while (line.length() - indIndex <= position) {
										line.append(' ');
									}
									if (line.toString().trim().length() == 0) {
										if (indIndex == -1) {
											indIndex = 0;
										}
										while (line.length() - indIndex > position) {
											line.deleteCharAt(0);
										}
									}
								}
							}
						}
						line.append(ch);
					}
				} else if(isComment) {
					// A line comment ends at a newline. Where it goes depends on the comment
					// location setting: 4 puts it on top, 6 keeps it in place, and anything else
					// puts it at the bottom.
					if(isFormattingOn && ch == '\n' && !isStarComment) {
						if (formatting.getCommentLocation() == 4) {
							boolean labelFound = line.toString().trim().length() > 0 && stripLabel(line.toString().trim()).length() == 0;
							pendingComment.append(ch);
							if (!isStartOfLine && !labelFound && useLastItem(previousItem, currentItem)) {
								previousItem.appendComment(pendingComment);
							} else if (!isStartOfLine && currentItem != null && !labelFound) {
								currentItem.appendComment(pendingComment);
							}
						} else if (formatting.getCommentLocation() == 6) {
							int index = line.indexOf("\n"); //$NON-NLS-1$
							boolean indentAvailable = (index > -1);
							line.append(ch);
							if (currentItem instanceof SQLStatement) {
								int indent = 0;
								if (!indentAvailable) {
									Vector list;
									if (subLines.size() > 0) { 
										list = subLines;
									} else {
										list = lines;
									}
									if (inListItem || (formatting.getOnComma() == 3 && indexNotInQuotes(stripComments(((StringBuffer) list.lastElement()).toString()), ",") > -1)) { //$NON-NLS-1$
										indent = getListItemIndent(list, line, currentItem);
										inListItem = false;
										isListIndented = false;										
									} 
								}
								if (subLines.size() > 0) { 
									subLines.add(line);
								} else {
									insertStatement(lines, line, currentItem);
								}
								if (!inListItem && (formatting.getOnComma() != 3 || indexNotInQuotes(stripComments(line.toString()), ",") <= -1)) { //$NON-NLS-1$
									if (indent > 0) {
										line = new StringBuffer();
										insertIndent(indent, line);
									} else {
										line = new StringBuffer();
										insertIndent(((SQLStatement)currentItem).getIndentLength() + formatting.getIndent(), line);
									}
								} else {
									line = new StringBuffer();
									if (subLines.size() > 0) {
										insertIndent(getListItemIndent(subLines, line, currentItem), line);
									} else {
										insertIndent(getListItemIndent(lines, line, currentItem), line);
									}
									inListItem = false;
									isListIndented = false;
								}
							} else {
								lines.add(line);
								line = new StringBuffer();
							}							
						} else {
							pendingComment.append(ch);
							boolean labelFound = line.toString().trim().length() > 0 && stripLabel(line.toString().trim()).length() == 0;
							if (!labelFound && useLastItem(previousItem, currentItem)) {
								insertCommentToBottom(pendingComment, line, ((SQLStatement) previousItem).getIndentLength(), false);
							} else if (currentItem != null && !labelFound) {
								currentItem.appendComment(pendingComment);
								pendingComment = new StringBuffer();
							}
						}
						isComment = false;
						startIndex = nextWhitespacePosition + 1;
					} else if(isStarComment && ((isFormattingOn && isEndStarComment(pendingComment, ch)) || 
							isEndStarComment(line, ch))) {
						if (isFormattingOn) {
							if (formatting.getCommentLocation() == 4) {
								pendingComment.append(ch);
								pendingComment.append('\n');								
								boolean labelFound = line.toString().trim().length() > 0 && stripLabel(line.toString().trim()).length() == 0;
								if (!isStartOfLine && !labelFound && useLastItem(previousItem, currentItem)) {						
									previousItem.appendComment(pendingComment);		
								} else if (!isStartOfLine && currentItem != null && !labelFound) {
									currentItem.appendComment(pendingComment);
								}
							} else if (formatting.getCommentLocation() == 6) {
								line.append(ch);
								if (currentItem instanceof SQLStatement) {
									subLines.add(line);
									insertStatement(lines, subLines, currentItem);
									if (inListItem || (formatting.getOnComma() == 3 && indexNotInQuotes(stripComments(line.toString()), ",") > -1)) { //$NON-NLS-1$
										line = new StringBuffer();
										insertIndent(getListItemIndent(lines, line, currentItem), line);
										isListIndented = true;
									} else if (isUseBuffer2(lines, subLines)) {
										line = new StringBuffer();
										insertIndent(((SQLStatement)currentItem).getIndentLength() + formatting.getIndent(), line);
									} else {
										line = new StringBuffer();
										insertIndent(getListItemIndent(lines, line, currentItem), line);
										isListIndented = true;
									}							
								} else {
									line.append('\n');
									lines.add(line);
									line = new StringBuffer();
								}								
							} else {
								pendingComment.append(ch);
								pendingComment.append('\n');
								boolean labelFound = line.toString().trim().length() > 0 && stripLabel(line.toString().trim()).length() == 0;
								if (!labelFound && useLastItem(previousItem, currentItem)) {
									insertCommentToBottom(pendingComment, line, ((SQLStatement) previousItem).getIndentLength(), false);
								} else if (currentItem != null && !labelFound) {
									currentItem.appendComment(pendingComment);
									pendingComment = new StringBuffer();
								}
							}
						} else {
							line.append(ch);
						}
						startIndex = nextWhitespacePosition + 1;
						isComment = false;
						isStarComment = false;
					} else if(isStarComment && currentItem == null && isEndStarComment(pendingComment, ch)) {
						if(isFormattingOn) {						
							pendingComment.append(ch);
							if(formatting.getCommentLocation() == 6) {
								line.append(pendingComment);
								pendingComment = new StringBuffer();
							} else {
								pendingComment.append('\n');
							}
						} else {
							line.append(ch);
						}
						startIndex = nextWhitespacePosition + 1;
						isComment = false;
						isStarComment = false;
					} else if(!isFormattingOn || (isFormattingOn && formatting.getCommentLocation() == 6)) {
						if(ch == '\n' && !isStarComment) {
								isComment = false;
								startIndex = nextWhitespacePosition + 1;
						}
						line.append(ch);
					} else {
						pendingComment.append(ch);
					}
				}
				// The start of a line is tracked across leading whitespace and comments, so
				// comment placement knows if the comment began a line.
				isStartOfLine = sql.charAt(nextWhitespacePosition) == '\n' && !isComment ||
								isStartOfLine && (Character.isWhitespace(sql.charAt(nextWhitespacePosition)) || isComment);
			}

			// An unclosed quote at the end of input copies the rest of the text unchanged.
			if(startIndex < sql.length() && (inSingleQuote || isDoubleQuote)) {
				line.append(sql.substring(startIndex));
			}
			
			if (line != null && line.toString().trim().length() > 0 ) {
				if (subLines.size() > 0) {
					insertStatement(subLines, line, currentItem);
					insertStatement(lines, subLines, currentItem);
				} else {
					insertStatement(lines, line, currentItem);
				}
			} else {
				if (subLines.size() > 0) {
					insertStatement(lines, subLines, currentItem);	
				}
			}
			// Comments still held by the innermost open statement are flushed based on the comment
			// location setting.
			if (currentItem instanceof SQLStatement) {
				if (formatting.getCommentLocation() == 4) {
					if (isStarComment) {						 
						if (line.length() == 0) {							
							line = (StringBuffer) lines.lastElement();
						}
						int i = line.length() - 1;
						if (line.charAt(i) == '\n') {
							// The final newline is swapped for a space, so the block comment is
							// inserted before the end of the line.
							line.insert(i++, ' ');
							line.deleteCharAt(i);
						}
						line.insert(i, pendingComment);
					} else {					
						currentItem.appendComment(pendingComment);
						int level = ((SQLStatement) currentItem).getIndentLength();
						if (((SQLStatement) currentItem).getLabelLength() > 0) {
							level -= (((SQLStatement) currentItem).getLabelLength() - 1);
						}
						insertCommentToTop(currentItem.getCommentBuffer(), currentItem.getStartingBuffer(), 
								currentItem.getStartingBufferPosition(), level);
					}
				} else if (formatting.getCommentLocation() == 5) {
					currentItem.appendComment(pendingComment);
					int level = ((SQLStatement) currentItem).getIndentLength();
					line = (StringBuffer) lines.elementAt(lines.size() - 1);
					insertCommentToBottom(currentItem.getCommentBuffer(), line, level, true);
				}			
				pendingComment.delete(0, pendingComment.length());
			}
			int index;

			if (pendingComment.length() > 0) {
				if (previousItem != null) {
					if (formatting.getCommentLocation() == 4) {
						if (isStarComment) {						 
							if (line.length() == 0) {							
								line = (StringBuffer) lines.lastElement();
							}
							int i = line.length() - 1;
							if (line.charAt(i) == '\n') {
								line.insert(i++, ' ');
								line.deleteCharAt(i);
							}
							line.insert(i, pendingComment);
						} else {					
							index = 0;
							if (previousItem instanceof SQLStatement) {
								index = ((SQLStatement) previousItem).getIndentLength();
							}							
							insertCommentToTop(pendingComment, previousItem.getStartingBuffer(), previousItem.getStartingBufferPosition(), index);
						}
					} else if (formatting.getCommentLocation() == 5) {
						index = 0;
						if (previousItem instanceof SQLStatement) {
							index = ((SQLStatement) previousItem).getIndentLength();
						}
						insertCommentToBottom(pendingComment, (StringBuffer) lines.elementAt(lines.size() - 1), index, _isFirstStatement);						
					}
				} else {				
					index = lines.size() - 1;
					if (index > -1) {						
						StringBuffer front = (StringBuffer) lines.elementAt(index);
						index = front.length() - 1;
						if (_isExecSQLFound && lines.size() == 1) {
							StringBuffer temp = new StringBuffer();
							insertIndent(_initialIndent, temp);
							temp.append(pendingComment);
							pendingComment = temp;
						} else {
							while (Character.isWhitespace(front.charAt(index))) {
								front.deleteCharAt(index--);
							}
							front.append(' ');
						}
						front.append(pendingComment);
						if (!front.toString().endsWith("\n")) { //$NON-NLS-1$
							front.append('\n');
						}
					} else {						
						insertComment(lines, pendingComment);
					}
				}
			} else if (previousItem instanceof SQLStatement) {
				if (formatting.getCommentLocation() == 4) {
					insertCommentToTop((SQLStatement)previousItem);
				} else if (formatting.getCommentLocation() == 5) {
					index = 0;
					if (previousItem instanceof SQLStatement) {
						index = ((SQLStatement) previousItem).getIndentLength();
					}
					StringBuffer front = (StringBuffer) lines.elementAt(lines.size() - 1);
					insertCommentToBottom(((SQLStatement) previousItem).getCommentBuffer(), front, index, true);
				} 
			}
			
			if (formatting.getCommentLocation() == 4) {
				index = items.size() - 1;
				while(index > -1) {
					if (items.elementAt(index) instanceof SQLStatement) {
						insertCommentToTop((SQLStatement)items.elementAt(index));
					}
					index--;
				}
			}
			
			// An indent taken from this statement's own leading whitespace does not carry over to
			// the next call.
			if (isInitialIndentSet) {
				_initialIndent = 0;
			}
			String formattedStatement =  buildStatement(lines);
			AcsLogUtil.logFine("Formatted statement = \n" + formattedStatement); //$NON-NLS-1$
			return formattedStatement;
		}
		AcsLogUtil.logFine("Formatted statement = \n" + sql); //$NON-NLS-1$
		return sql;
	}

}
