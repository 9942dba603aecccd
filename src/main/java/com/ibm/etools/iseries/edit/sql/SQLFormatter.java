package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLBuiltInFunction;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLBuiltInFunctions;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLOperators;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLPredicates;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatements;
import com.ibm.etools.iseries.util.StringNL;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import java.util.Arrays;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class SQLFormatter {


	private static final int END_FOUND = 0;
	private static final int END_NOT_REACHED = 1;
	private static final int END_FOUND_NEW_START_REQUIRED = 3;
	private static final int END_FOUND_INCLUDE_LINE = 4;
	private static final int END_FOUND_FIND_MATCH_CTL_END = 5;
	private static final int END_NOT_REACHED_MATCH_CTL_END = 6;
	private static final char NEW_LINE_CHAR = '\n';
	private static final String NEW_LINE_STRING = "\n";
	private static final char SEMI_COLON_CHAR = ';';
	private static final String SEMI_COLON_STRING = ";";
	private static final char COMMA_CHAR = ',';
	private static final String COMMA_STRING = ",";
	private static final char BLANK_CHAR = ' ';
	private static final String BLANK_STRING = " ";
	private static final char SINGLE_QUOTE_CHAR = '\'';
	private static final char DOUBLE_QUOTE_CHAR = '"';
	private static final char OPEN_BRACKET_CHAR = '(';
	private static final String OPEN_BRACKET_STRING = "(";
	private static final char CLOSE_BRACKET_CHAR = ')';
	private static final String EXEC_SQL = "EXEC SQL";
	private static final String EXEC = "EXEC";
	private static final String SQL = "SQL";

	private boolean _isFormattingRequired;
	private SQLUpperCaseSettings uppercasing;
	private SQLFormattingSettings formatting;

	private int _stopElement = -1;
	private ISQLSignature _signature = null;
	int _startElement;
	int _endElement;
	int _initialIndent = 0;
	private boolean _isExecSQLFound = false;
	private boolean _inSQuotes = false;
	private boolean _inDQuotes = true;
	private boolean _scanForExecSQL = false;
	private final int _firstFormattedElement = 0;
	private final int _lastFormattedElement = 0;
	private final boolean _stopElementHit = false;
	private boolean _isFirstStatement = false;
	private boolean _endSQL;

	public SQLFormatter() {
	    
        uppercasing = new SQLUpperCaseSettings(0);
        formatting = new SQLFormattingSettings();
        _isFormattingRequired = false;
	}

    private String adjustForMultiBreakOn(StringBuffer buffer,
        StringBuffer temp)
    {
        // Only the text before the last blank in temp is searched for, so the trailing word of
        // temp is not required to be in buffer.
        String charsToCheck = temp.toString();
        int index = charsToCheck.lastIndexOf(BLANK_CHAR);
        
        if(index > -1){
            charsToCheck = charsToCheck.substring(0, index);
        }
        
        // Everything from the last occurrence of that text to the end of buffer is dropped.
        index = buffer.lastIndexOf(charsToCheck);
        if(index > -1){
            buffer.delete(index, buffer.length());
        }
        
        // A buffer left holding only whitespace is emptied completely.
        if(buffer.toString().trim().length() == 0){
            buffer.delete(0, buffer.length());
        }
        
        String returnString = temp.toString();
        // temp is always cleared, and its former contents are returned for re-emitting on the new
        // line.
        temp.delete(0, temp.length());
        return returnString;
    }

	
	private String buildStatement(Vector<StringBuffer> statementElements) {

		StringBuffer formattedSQLBuffer = new StringBuffer();

		for (int index = 0; index < statementElements.size(); index++) {
			formattedSQLBuffer.append(statementElements.elementAt(index));
		}


		return formattedSQLBuffer.toString();
	}

	//Used to allow exceptions to the breaking between statements
	private boolean checkIfStatementAllowed(SQLStatement lastMatchedStatement ,
			SQLStatement thisStatementFound) {
		
		boolean returnValue = true;
		
		// With either statement null, the break is always allowed.
		if (thisStatementFound != null && lastMatchedStatement != null){

			if (thisStatementFound
					.getName().equalsIgnoreCase(
							"WHEN") || thisStatementFound
					.getName().equalsIgnoreCase(
							"NESTEDWHEN")) {

				if (lastMatchedStatement
						.getName()
						.equalsIgnoreCase(
								"CREATE TRIGGER"))
				{
					// A WHEN inside CREATE TRIGGER belongs to the trigger and must not start a new
					// statement.
					returnValue = false;
				}
			}
			else if (thisStatementFound
					.getName().equalsIgnoreCase(
							"COMMIT")) {

				if (lastMatchedStatement
						.getName()
						.equalsIgnoreCase(
								"DECLARE GLOBAL"))
				{
					// COMMIT following DECLARE GLOBAL is treated as part of that declaration, not
					// as a new statement.
					returnValue = false;
				}
			}
		}
		
		
		return returnValue;
	}

	private String checkKeywordForLibl(String foundWhiteSpace, StringBuffer statementElement,
        ISQLItem item)
    {
        if(item instanceof SQLStatement){
            SQLStatement stat = (SQLStatement)item;
            
            
            if(stat.getName().equals("SET PATH")){
                //format library list *LIBL
                String temp = statementElement.toString();
                // Rejoins "* LIBL" into "*LIBL": trailing blanks and the '*' are removed from the
                // element, and the '*' goes back in front of the keyword.
                if(temp.trim().endsWith("*") && foundWhiteSpace.equalsIgnoreCase("LIBL")){
                

                    
                    // Ends at the first non-blank character, which the check above shows is the
                    // '*', so it cannot run past the start.
                    do{
                        
                        int length = statementElement.length();
                        int index = length-1;
                        
                        char lastChar = statementElement.charAt(index);
                        
                        if(Character.isWhitespace(lastChar)) {
                            statementElement.deleteCharAt(index);
                        }
                        else {
                            statementElement.deleteCharAt(index); //Delete * 
                            break;
                        }
                        
                    }while(true);
                    
                    return "*" + foundWhiteSpace;          
                    
                 }
            }
            
        }
        
        return foundWhiteSpace;
    }

	private String checkKeywordForSetOption(String foundWhiteSpace, StringBuffer statementElement,
        ISQLItem item)
    {
	    if(item instanceof SQLStatement){
            SQLStatement stat = (SQLStatement)item;
            if(stat.getName().equals("SET OPTION")){
                //Handle *PROD format kewords
                String temp = statementElement.toString();
                // Same rejoining as for *LIBL, but any keyword after a '*' is joined, for example
                // "* PROD" becomes "*PROD".
                if(temp.trim().endsWith("*")){
                

                    
                    do{
                        
                        int length = statementElement.length();
                        int index = length-1;
                        
                        char lastChar = statementElement.charAt(index);
                        
                        if(Character.isWhitespace(lastChar)) {
                            statementElement.deleteCharAt(index);
                        }
                        else {
                            statementElement.deleteCharAt(index); //Delete * 
                            break;
                        }
                        
                    }while(true);
                    
                    return "*" + foundWhiteSpace;          
                    
                 }
                
                // Remove the blanks around the last '/'
                else if(temp.trim().endsWith("/")){
                    int index = temp.lastIndexOf('/');
                    
                    if(index > -1){
                        
                        
                    
                        // Assumes the '/' is not the first character; a '/' at index 0 would make
                        // index-1 out of range.
                        if(Character.isWhitespace(statementElement.charAt(index-1))){
                            statementElement.deleteCharAt(index-1);
                            index--;
                        } 
                        // Checked against the current length, since the deletion above may have
                        // shortened the buffer.
                        if ((index < statementElement.length()-1) && (Character.isWhitespace(statementElement.charAt(index + 1)))){
                            statementElement.deleteCharAt(index + 1);
                        }
                    }
                }
                
            }
         }
        
        return foundWhiteSpace;
    }

    private int findBestBlankIndex(StringNL statement, boolean isCallStatement,
	        boolean skipScan)
	    {
		boolean inSQuote = false;
		boolean inDQuote = false;

		// With on-comma setting 3, only break at blanks that follow a comma
		boolean maintainStartTime = ((formatting.getOnComma() == 3)
				&& statement.toString().indexOf(COMMA_CHAR) > 0);
		boolean foundComma = false;
		int openBrackets = 0;
		int lastBlankIndex = -1;
		int firstWhiteSpace = -1;
		StringNL tempSQLStatement = statement;
		boolean openLastBlank = false;

		// Strip out comments, since they can sometimes
		// throw the brackets out of whack.
		tempSQLStatement = new StringNL(stripComments(
				tempSQLStatement.toString()), formatting.getCCSID());

		// With skipScan true nothing is scanned and the result is always -1.
		if (skipScan == false) {

			for (int index = 0; index < tempSQLStatement.length(); index++) {

				// Single quote section, only outside of double quotes
				if ((inDQuote == false)
						&& (tempSQLStatement.charAt(index) == SINGLE_QUOTE_CHAR)) {
					inSQuote = (inSQuote) ? false : true;
				}
				// Doublequote section
				else if ((inSQuote == false)
						&& tempSQLStatement.charAt(index) == DOUBLE_QUOTE_CHAR) {
					inDQuote = (inDQuote) ? false : true;
				}

				else if (inSQuote == false && inDQuote == false
						&& tempSQLStatement.charAt(index) == BLANK_CHAR) {
					// If there hasn't been a comma yet, ignore it
					if (foundComma || maintainStartTime == false) {
						lastBlankIndex = index;
					}

					if (openBrackets == 0) {
						firstWhiteSpace = index;
					}
				} 
				else if(inSQuote == false && inDQuote == false && 
				        tempSQLStatement.charAt(index) != BLANK_CHAR && maintainStartTime == true) 
				{
				    // Reset on every unquoted non-blank character, so it stays true only while
				    // blanks directly follow a comma.
				    foundComma = (tempSQLStatement.charAt(index) == COMMA_CHAR);
				    
					if ((inSQuote == false && inDQuote == false)
							&& tempSQLStatement.charAt(index) == OPEN_BRACKET_CHAR) {
						openBrackets++;
						// Records whether this bracket opened right after the last accepted blank,
						// for example "VALUES (" with the blank just before the bracket.
						openLastBlank = (lastBlankIndex + 1 == index);
					} 
					else if ((inSQuote == false && inDQuote == false)
							&& tempSQLStatement.charAt(index) == CLOSE_BRACKET_CHAR) {
						openBrackets--;

						// When the outermost group closes, the flag also becomes true if a comma
						// follows the closing bracket.
						if (openBrackets == 0) {
							if (openLastBlank == false
									&& !(index < tempSQLStatement.length() - 1 && tempSQLStatement
											.charAt(index + 1) == COMMA_CHAR)) {

								openLastBlank = false;
							} 
							else {
								openLastBlank = true;
							}
						}
					}

				}
			}
		}

		// If the bracket group opened right after a blank or is followed by a
		// comma, break at the last blank outside of brackets instead.
		if (maintainStartTime && openBrackets >= 0 && openLastBlank == true
				&& lastBlankIndex > firstWhiteSpace) {
			// Falls back to the last blank seen at bracket depth zero, so the break is not placed
			// inside the bracket group.
			lastBlankIndex = firstWhiteSpace;
		}

		// If the found white space was on the end of the last statement, ignore
		// this block
		if ((lastBlankIndex > -1)
				&& (isCallStatement || tempSQLStatement.toString().substring(0,
						lastBlankIndex + 1).trim().length() > 0))
			return lastBlankIndex;
		else
			return -1;
	}
	
	/**
	 * Find a label at the start of a line, that is the first word when it
	 * ends with a ':'.
	 * 
	 * @param currentLine
	 *            The line to search through
	 * @param foundVariable
	 *            If a label is found, it is appended to this buffer
	 */
	private void findLabel(String currentLine, StringBuffer foundVariable) {
	    
		int currentIndex = 0;
		StringBuffer variableFound = new StringBuffer();
		// Remove any white space from beginning of line
		while (currentIndex < currentLine.length()
				&& Character.isWhitespace(currentLine.charAt(currentIndex))) {
			currentIndex++;
		}

		// A label is returned only if a ':' appears before the first whitespace; the ':' itself is
		// not included.
		while (currentIndex < currentLine.length()
				&& !Character.isWhitespace(currentLine.charAt(currentIndex))) {
			if (currentLine.charAt(currentIndex) == ':') {
				foundVariable.append(variableFound);
				return;
			} else {
				variableFound.append(currentLine.charAt(currentIndex++));
			}
		}

	}
	
    /**
     * Scan backwards through a line, and find the label if it ends with a ':'.
     * 
     * @param currentLine The line to search through.
     * @param foundVariable If a label is found, the variable it is put into.
     * 
     */
    private void findLabel(StringBuffer currentLine, StringBuffer foundVariable)
    {

        if (currentLine.toString().trim().length() > 0)
        {
            // Reset the old variable so we can start adding to it
            foundVariable.delete(0, foundVariable.length());

            int index = currentLine.length() - 1;

            // Skip whitespace at end
            while (index > -1 && Character.isWhitespace(currentLine.charAt(index)))
            {
                index--;
            }
            
            //Check that the first non space character was a colon
            if (index >= 0 && currentLine.charAt(index) == ':')
            {
                
                while (index > -1
                    && !Character.isWhitespace(currentLine.charAt(index)))
                {
                    foundVariable.insert(0, currentLine.charAt(index));
                    index--;
                }
            
            
            }
            //If a label was found, remove it and what follows it from the line
            if(index < currentLine.length() -1 && foundVariable.length() > 0){
                
                // Syntax: delete(startIndex, endIndex)
                currentLine.delete(index+1, currentLine.length());
            }         
            
        }
    }

	/**
	 * Formats a SQL statement and checks that the result is logically the
	 * same as the input.
	 * 
	 * @param sqlStatement
	 *            A valid SQL Statement
	 * 
	 * @return String - The formatted SQL statement
	 */
	public String formatSQLStatement(String sqlStatement)
	{
	    //Add a blank to the end to match how the padded routine works
	    String testing = formatSQLStatement(sqlStatement +" ", false);
	    
	    //Make sure formatting did not change the statement
	    boolean areTheSame = FormatterVerifier.areLogicallyEqual(sqlStatement, testing);
	    // Second check: after lower-casing and removing all whitespace, the output must equal the
	    // input, so formatting may only add, remove or move whitespace and change letter case.
	    String testing2 =testing.toLowerCase().replaceAll("\\s", "");
	    String sqlStatement2 = sqlStatement.toLowerCase().replaceAll("\\s", "");	    
	    boolean areTheSame2 = testing2.equals(sqlStatement2);       
	    
	    // Third check repeats the whitespace and case comparison with comments stripped from both
	    // sides; all three checks must pass or the statement is rejected.
	    areTheSame = areTheSame && areTheSame2 && stripComments(testing).toLowerCase().replaceAll("\\s", "")
	            .equals(stripComments(sqlStatement).toLowerCase().replaceAll("\\s", ""));
	    
	    // A changed statement is never returned; the caller gets a RuntimeException carrying the
	    // before and after text.
	    if(areTheSame == false){    	        
	        
            String message = "SQL Formatter destroyed SQL STatement!! "  
                +  "     before: " +  sqlStatement  ;
            
            message = message + "     after: " + testing;
            throw new java.lang.RuntimeException(message);
	    }
	    
		return testing;
	}
	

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
						// A comma ends any statement keyword still being gathered, except among optional words.
						isStatementKwdFound = isStatementKwdFound && (ch != ',' || isOptionalWordAdded);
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
						isStatementKwdFound = isStatementKwdFound && (ch != ',' || pendingWords.length() > 0);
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

	/**
	 * Determines if the text ends in a comment.
	 * @param text - the text to check
	 * @return true or false if the text ends in a comment
	 */
	private boolean isEndsInComment(String text)
	{
		// Passing a range ending at column 0 makes every length check below reduce to
		// text.length() > 0, so any non-empty text that ends in a comment counts.
		return isEndsInComment(text, new LpexColumnRange(1, 0));
	}

	/**
	 * Determines if the text ends in a comment: a line comment, or a block
	 * comment that is not closed or that is closed at the end of the text.
	 * Comment characters inside quotes are ignored.
	 * @param text - the text to check
	 * @param range - the text must be longer than the end of this range
	 * @return true or false if the text ends in a comment
	 */
	private boolean isEndsInComment(String text, LpexColumnRange range)
	{
		boolean running = false;
		boolean movePointer = false;
		boolean foundPlus = false;
		boolean foundDash = false;
		boolean inTheComment = false;
		boolean foundStar = false;
		boolean inDQuotes = false;
		boolean inSQuotes = false;
		// Quote state is tracked per character so that comment markers inside string literals or
		// delimited identifiers are not treated as comments.
		for (int cnt = 0; cnt < text.length(); cnt++)
		{
			char currChar = text.charAt(cnt);
			if (!inDQuotes && currChar == '\'')
			{
				if (inSQuotes) inSQuotes = false;
				else inSQuotes = true;
			}
			else if (!inSQuotes && currChar == '"')
			{
				if (inDQuotes) inDQuotes = false;
				else inDQuotes = true;
			}
			else if (!(inDQuotes || inSQuotes || foundPlus || inTheComment || movePointer || foundDash))
			{
				if (currChar == '/')
				{
					movePointer = true;
				}
				else if (currChar == '+')
				{
					foundPlus = true;
				}
				else if (currChar == '-')
				{
					foundDash = true;
				}
			}
			else if (foundPlus)
			{
				if (currChar == '+')
				{
					// Two plus signs start a comment that runs to the end of the text, so the text
					// ends in a comment once the length passes the range end.
					return text.length() > (range.end) ? true : false;
				}
				// A single plus is not a comment, so the pending marker is dropped and scanning
				// goes on.
				foundPlus = false;
			}
			else if (foundDash)
			{
				if (currChar == '-')
				{
					return text.length() > (range.end) ? true : false;
				}
				foundDash = false;
			}
			else if (movePointer)
			{
				if (currChar == '/')
				{
					// A double slash comment runs to the end of the text.
					return text.length() > (range.end) ? true : false;
				}
				else if (currChar == '*')
				{
					inTheComment = true;
					movePointer = false;
				}
				else
				{
					movePointer = false;
				}
			}
			else if (inTheComment)
			{
				if (!foundStar && currChar == '*')
				{
					foundStar = true;
				}
				else if (foundStar && currChar == '/')
				{
					inTheComment = false;
					foundStar = false;
					if (text.length() == (cnt + 1) || text.substring(cnt + 1).trim().isEmpty())
					{
						return text.length() > (range.end) ? true : false;
					}
				}
			}
		}
		// A block comment still open at the end of the text also counts as ending in a comment.
		if (inTheComment)
		{
			running = text.length() > (range.end) ? true : false;
		}
		return running;
	}

	/**
	 * Determines if a block comment closes: the text ends with an asterisk
	 * and the ending character is a forward slash
	 * @param incomment - the text before the ending character
	 * @param endingChar - the ending character
	 * @return true or false based on if the comment is closing or not
	 */
	private boolean isEndStarComment(String incomment, char endingChar)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(incomment);
		return isEndStarComment(sb, endingChar);
	}

	/**
	 * Determines if a block comment closes: the text ends with an asterisk
	 * and the ending character is a forward slash
	 * @param comment - the text before the ending character
	 * @param endingChar - the ending character
	 * @return true or false based on if the comment is closing or not
	 */
	private boolean isEndStarComment(StringBuffer comment, char endingChar)
	{
		boolean isComment = false;
		if (null != comment)
		{
			int arrayLength = comment.length();
			// See if the comment block is closing
			isComment = ((arrayLength > 0) && (comment.charAt(arrayLength - 1) == '*') && (endingChar == '/'));
		}
		return isComment;
	}

	/**
	 * Determines if extra blanks may be put around the operator, based on
	 * what comes before it in the buffer.
	 * @param incoming - the text before the operator
	 * @param operand - the operator
	 * @return true or false based on if the extra blanks are allowed or not
	 */
	private boolean isExtraBlanksForOperatorsAllowed(StringBuffer incoming, char operand)
	{
		// An operator at the very start of the text gets no extra blanks.
		if (incoming.length() == 0) return false;
		if (operand == '*')
		{
			// An asterisk after a dot is a qualified select-all such as T.*, and after = it is not
			// multiplication, so neither is padded.
			if (incoming.charAt(incoming.length() - 1) == '.') return false;
			else if (incoming.toString().trim().endsWith("=")) return false;
		}
		else
		{
			int cnt1 = incoming.length() - 1;
			// See what character is before the operator
			while (cnt1 > -1 && Character.isWhitespace(incoming.charAt(cnt1)))
				cnt1--;
			if (cnt1 > -1)
			{
				char currChar = incoming.charAt(cnt1);
				// A sign after an opening parenthesis, a comma or another operator is unary, so it
				// stays attached to its operand.
				if (currChar == '(' || currChar == ',' || SQLOperators.isSQLOperator(currChar,
						formatting.getCCSID()))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Determines if the character completes a two-character comparison
	 * operator (^=, !=, =>, <>, <=, >=) with the last non-blank character of
	 * the buffer.
	 * @param buffer - the text before the character
	 * @param currChar - the current character
	 * @return true or false based on if such an operator is found or not
	 */
	private boolean isNEGTLTFound(StringBuffer buffer, char currChar)
	{
		// Only > and = can end such an operator
		if (currChar != '>' && currChar != '=')
		{
			return false;
		}
		// See what is before the operator.
		int cnt2 = buffer.length() - 1;
		// Skip blanks until we hit a character
		while (cnt2 > -1 && Character.isWhitespace(buffer.charAt(cnt2)))
			cnt2--;
		// Return false if we ran out.
		return	cnt2 < 0 ? false :
				(cnt2 > -1 && (
						buffer.charAt(cnt2) == '^' && currChar == '=' ||
						buffer.charAt(cnt2) == '!' && currChar == '=' ||
						buffer.charAt(cnt2) == '=' && currChar == '>' ||
						currChar == '>' && (buffer.charAt(cnt2) == '<') ||
						currChar == '=' && (buffer.charAt(cnt2) == '<' || buffer.charAt(cnt2) == '>')
				));
	}

	/**
	 * Determines if a COMMIT keyword is allowed at the start of the text.
	 * It is not allowed when the text starts with = or, in a create
	 * procedure, when the text starts with ON
	 * @param incoming - the text following the keyword
	 * @param currStatement - the current statement
	 * @return true or false based on if the keyword is allowed or not
	 */
	private boolean isCommitAllowed(String incoming, ISQLItem currStatement)
	{
		// See if the string starts with a =
		if (incoming.trim().startsWith("="))
		{
			return false;
		}

		// Inside a create procedure, COMMIT followed by ON is part of a clause such as COMMIT ON
		// RETURN and does not start a statement.
		if (currStatement instanceof SQLStatement && ((SQLStatement)currStatement).isCreateProcedure())
		{
			String toUse = stripComments(incoming);
			toUse = toUse.trim();
			int foundAt = toUse.indexOf(' ');
			// Text with no blank at all is not checked and the keyword is allowed.
			if (foundAt > -1)
			{
				return !toUse.substring(0, foundAt).equalsIgnoreCase("ON");
			}
		}
		return true;
	}

	/**
	 * Determines if a RETURN keyword is allowed. In a create procedure it is
	 * not allowed after COMMIT ON.
	 * @param buffer - the text before the keyword
	 * @param statement - the current statement
	 * @return true or false based on if the keyword is allowed or not
	 */
	private boolean isReturnAllowed(StringBuffer buffer, ISQLItem statement)
	{
		if (statement instanceof SQLStatement && ((SQLStatement)statement).isCreateProcedure())
		{
			String tempStr = stripComments(buffer.toString().trim()).toUpperCase();
			// Three characters are dropped to strip " ON", then the preceding word must be COMMIT,
			// either alone or after a blank.
			if (tempStr.endsWith(" ON"))
			{
				tempStr = tempStr.substring(0, (tempStr.length() - 3));
				// The length check of 7 makes sure there is something before " COMMIT"; the text
				// "COMMIT" alone has length 6 and is handled by the second test.
				if (tempStr.length() > 7 && tempStr.endsWith(" COMMIT") ||
					tempStr.length() == 6 && tempStr.equals("COMMIT"))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Determines if an END keyword is allowed. It is not allowed within an
	 * ELSE, IF or DO item.
	 * @param incoming - the text of the line
	 * @param statement - the current item
	 * @return true or false based on if the keyword is allowed or not
	 */
	private boolean isEndAllowed(String incoming, ISQLItem statement)
	{
		if (statement != null)
		{
			// The item name is compared case-sensitively against upper-case names.
			if (Arrays.asList(new String[] { "ELSE", "IF", "DO" }).contains(statement.getName()))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Determines if a SAVEPOINT keyword is allowed. In a create procedure it
	 * is not allowed after NEW or OLD.
	 * @param buffer - the text before the keyword
	 * @param statement - the current statement
	 * @return true or false based on if the keyword is allowed or not
	 */
	private boolean isSavepointAllowed(StringBuffer buffer, ISQLItem statement)
	{
		if (statement instanceof SQLStatement && ((SQLStatement)statement).isCreateProcedure())
		{
			// An empty or all-blank buffer leaves the index at -1, so nothing is found and the
			// keyword is allowed.
			int lastNonSpace = buffer.length() - 1;
			while (lastNonSpace > -1 && Character.isWhitespace(buffer.charAt(lastNonSpace)))
				lastNonSpace--;
			int idxFound = lastIndexNotInCommentOrQuotes(buffer, ' ', lastNonSpace);
			if (idxFound > -1)
			{
				// SAVEPOINT after NEW or OLD is a transition-variable reference in a trigger body,
				// not a savepoint statement.
				return !(buffer.substring(idxFound).trim().equalsIgnoreCase("NEW") ||
						 buffer.substring(idxFound).trim().equalsIgnoreCase("OLD"));
			}
		}
		return true;
	}

	/**
	 * This rather cumbersome method will append a statement into the output
	 * array. The statement may need to be split into multiple lines or may need
	 * to be refilled based on what's also on the current line etc.
	 * @param outputLines - the lines being output
	 * @param linesToAdd - a vector array of the lines to add
	 * @param currStatement - the statement being added or null if the
	 *        statement/clause being added is for some reason not currently in
	 *        the list of statements that are being processed
	 * @param fittingOnOneLine - whether the statement fits on one line
	 */
	private void insertStatement(Vector<StringBuffer> outputLines, Vector<StringBuffer> linesToAdd, ISQLItem currStatement, boolean fittingOnOneLine)
	{
		boolean isOneLineStatement = fittingOnOneLine;
		StringBuffer stringToAppend = new StringBuffer();
		StringBuffer bigComments = new StringBuffer();
		// Indentation of the comment lines that follow the statement
		int associatedComments = 0;
		int onePastLineLength = formatting.getLineLength();
		// A statement keeps its one-line form only if its setting asks for it, it still fits, and
		// either the caller says it fits or it does not break on keywords; clauses keep the
		// caller's value.
		if (currStatement instanceof SQLStatement && !((SQLStatement)currStatement).isClause())
		{
			isOneLineStatement = ((SQLStatement)currStatement).isKeepOnOneLine() &&
						(isOneLineStatement || !((SQLStatement)currStatement).getIsBreakOnKwd()) &&
						((SQLStatement)currStatement).isFitsOnOneLine();
		}

		// Comment location 4 pulls leading comment-only lines off the statement so they are output
		// before it.
		if (formatting.getCommentLocation() == 4)
		{				
			// find the big comments at the start of the lines
			boolean inTheBigComment = false;
			while (linesToAdd.size() > 0)
			{
				StringBuffer currLine = linesToAdd.firstElement();
				int newLineFoundAt = currLine.indexOf("\n");
				// A newline at index 0 ends the inner loop, so an empty first line is left in
				// place.
				while (newLineFoundAt > 0)
				{
					// Pull out the current line
					String tempStr = currLine.substring(0, newLineFoundAt + 1);
					if (stripComments(tempStr).trim().length() == 0)
					{
						bigComments.append(tempStr);
						currLine.delete(0, (newLineFoundAt + 1));
						if (tempStr.length() > 2 && inTheBigComment || tempStr.toString().trim().startsWith(
								"/*")
								&& tempStr.length() > 3)
						{
							int lastChar = (tempStr.length() - 2);
							char currChar = tempStr.charAt(lastChar);
							// inTheBigComment stays true while a block comment started on an
							// earlier line has not yet closed, so the lines in between are pulled
							// off too.
							inTheBigComment = !isEndStarComment(tempStr.substring(0, lastChar), currChar);
						}
						newLineFoundAt = currLine.indexOf("\n");
					}
					else
					{
						break;
					}
				}
				// A line with code outside comments ends the leading comment run, unless it is
				// still inside an open block comment.
				if (!inTheBigComment && stripComments(currLine.toString()).trim().length() > 0)
				{
					break;
				}
				else
				{
					bigComments.append(currLine);
					// Remove the element because we appended it onto the list
					linesToAdd.remove(currLine);
					if (currLine.length() > 2 && inTheBigComment || currLine.toString().trim().startsWith(
							"/*")
							&& currLine.length() > 3)
					{
						int theLocation = (currLine.length() - 2);
						char currChar = currLine.charAt(theLocation);
						// The last-but-one character is deleted from the buffer already appended
						// to bigComments; the deletion shows in bigComments too.
						currLine.delete(theLocation, (theLocation + 1));
						inTheBigComment = !isEndStarComment(currLine, currChar);
					}
				}
			}
		}
		else if (formatting.getCommentLocation() == 5)
		{
			// find the big comments at the end of the lines
			boolean inTheBigComment = false;
			while (linesToAdd.size() > 0)
			{
				StringBuffer lastOne = linesToAdd.lastElement();
				// The search starts before the final character so a trailing newline is not taken
				// as the split point.
				int newLineIndex = lastOne.lastIndexOf("\n", lastOne.length()-2);
				Vector<Integer> commentLengths = new Vector<Integer>();
				while (newLineIndex > -1)
				{
					// Pull out the current line
					String tempStr = lastOne.substring(newLineIndex + 1);
					if (stripComments(tempStr).trim().length() == 0)
					{
						bigComments.insert(0, tempStr);
						commentLengths.insertElementAt(tempStr.length(), 0);
						lastOne.delete((newLineIndex + 1), lastOne.length());
						if (tempStr.length() > 2 && inTheBigComment || tempStr.toString().trim().endsWith(
								"*/")
								&& tempStr.length() > 3)
						{
							// Determine if we're inside a big comment
							inTheBigComment = !tempStr.trim().startsWith("/*");
							// Save the location of the beginning of /*
							if (!inTheBigComment)
							{
								associatedComments = tempStr.indexOf("/*");
							}
						}
						newLineIndex = lastOne.lastIndexOf("\n", lastOne.length()-2);
					}
					else
					{
						if (tempStr.length() > 2 && inTheBigComment || tempStr.toString().trim().endsWith(
								"*/")
								&& tempStr.length() > 3)
						{
							// Determine if we're inside a big comment
							inTheBigComment = !tempStr.trim().startsWith("/*");
							// Save the location of the beginning of /*
							if (!inTheBigComment)
							{
								associatedComments = tempStr.indexOf("/*");
							}
						}
						if (inTheBigComment)
						{
							bigComments.insert(0, tempStr);
							commentLengths.insertElementAt(tempStr.length(), 0);
							lastOne.delete((newLineIndex + 1), lastOne.length());
							newLineIndex = lastOne.lastIndexOf("\n", lastOne.length()-2);
						}
						else
						{
							break;
						}
					}
				}
				if (lastOne.length() > 2 && inTheBigComment || lastOne.toString().trim().endsWith("*/") &&
						lastOne.length() > 3)
				{
					// Determine if we're inside a big comment
					inTheBigComment = !lastOne.toString().trim().startsWith("/*");
					// Save the location of the beginning of /*
					if (!inTheBigComment)
					{
						associatedComments = lastOne.indexOf("/*");
					}
				}
				if (!inTheBigComment && stripComments(lastOne.toString()).trim().length() > 0)
				{
					break;
				}
				bigComments.insert(0, lastOne);
				commentLengths.insertElementAt(lastOne.length(), 0);
				// Remove the element because we appended it onto the list
				linesToAdd.remove(lastOne);
				if (lastOne.length() > 2 && inTheBigComment || lastOne.toString().trim().endsWith("*/") &&
						lastOne.length() > 3)
				{
					// Determine if we're inside a big comment
					inTheBigComment = !lastOne.toString().trim().startsWith("/*");
				}
				// Fix the indentation
				Iterator<Integer> iter = commentLengths.iterator();
				int currLocation = 0;
				associatedComments = associatedComments + 2;
				while (iter.hasNext())
				{
					// currLocation walks the start of each pulled line within bigComments using
					// the saved line lengths.
					currLocation = currLocation + iter.next().intValue();
					if (currLocation < bigComments.length())
					{
						// See if we need to insert or remove some blanks
						int cnt = 0;
						while ((cnt < associatedComments) &&
								Character.isWhitespace(bigComments.charAt(currLocation + cnt)))
							cnt++;
						int cntStart = associatedComments - cnt;
						while (cnt < associatedComments)
							bigComments.insert((currLocation + cnt++), ' ');
						while (((cnt + currLocation) < bigComments.length()) &&
								Character.isWhitespace(bigComments.charAt(currLocation + cnt)))
							bigComments.deleteCharAt(currLocation + cnt);
						// The saved lengths are from before padding, so the offset is moved by the
						// number of blanks inserted.
						currLocation = currLocation + cntStart;
					}
				}
			}
		}
		else if (formatting.getCommentLocation() == 6)
		{
		}
		// Lines are only joined when the statement is allowed on one line.
		boolean doesItFit = isOneLineStatement;

		// Join the lines into one while they fit within the line length
		for (int cnt = 0; doesItFit && cnt < linesToAdd.size(); cnt++)
		{
			if (cnt == 0)
			{
				trimTrailingBlanks(linesToAdd.elementAt(cnt));
				stringToAppend.append(linesToAdd.elementAt(cnt));
			}
			else
			{
				String toAppend = linesToAdd.elementAt(cnt).toString().trim();
				if (formatting.getOnComma() == 2)
				{
					if (toAppend.startsWith(","))
					{
						// With comma setting 2 a line starting with a comma is pulled up to the
						// previous text, replacing the blank appended after it.
						stringToAppend.deleteCharAt(stringToAppend.length() - 1);
						toAppend = ", " + toAppend.substring(1).trim();
					}
				}
				stringToAppend.append(toAppend);
			}
			// The fit is measured in bytes for the configured CCSID, not in characters, since
			// double-byte text takes more room than its character count.
			doesItFit = (new StringNL(stringToAppend.toString(), formatting.getCCSID())).getByteLength() <= onePastLineLength;
			// Nothing more can be joined after text that ends in a comment
			if (doesItFit && cnt < linesToAdd.size() - 1 && isEndsInComment(stringToAppend.toString()))
			{
				doesItFit = false;
			}
			// A blank is appended after each line, so the next line is joined with one separating
			// blank.
			stringToAppend.append(' ');
		}

		if (formatting.getCommentLocation() == 4)
		{					
			// Leading comments are output before the statement, trailing ones after it.
			if (bigComments.length() > 0)
			{
				insertStatement(outputLines, bigComments, currStatement);
			}
		}
		if (doesItFit)
		{
			if (linesToAdd.size() > 0)
			{
				// The joined text is written into the first pending buffer rather than a new one,
				// and that buffer is then output.
				StringBuffer element = linesToAdd.firstElement();
				int linesToAddStringElements = element.length();
				element.delete(0, linesToAddStringElements);
				element.append(stringToAppend);
				stringToAppend = element;
			}
			insertStatement(outputLines, stringToAppend, currStatement);
		}
		else
		{
			for (int cnt = 0; cnt < linesToAdd.size(); cnt++)
			{
				insertStatement(outputLines, linesToAdd.elementAt(cnt), currStatement);
			}
			// A statement that did not fit is marked as not fitting, which the check above then
			// sees for its following lines.
			if (currStatement instanceof SQLStatement && !((SQLStatement)currStatement).isClause())
			{
				((SQLStatement)currStatement).setFitsOnOneLine(false);
			}
		}

		// This sets the flag back to the caller's value, overriding the false set just above.
		if (currStatement instanceof SQLStatement)
		{
			((SQLStatement)currStatement).setFitsOnOneLine(fittingOnOneLine);
		}
		
		if (formatting.getCommentLocation() == 5)
		{				
			if (bigComments.length() > 0)
			{
				insertStatement(outputLines, bigComments, currStatement);
			}
		}
		
		// Clear the pending lines because they have already been output
		linesToAdd.removeAllElements();
	}

	/**
	 * Determines if the line starts a new statement, based on the line and
	 * the previous line.
	 * @param lineText - the text of the line
	 * @param previousText - the text of the previous line
	 * @param isPrevLineEmpty - whether the previous line is empty
	 * @return true or false based on if the line starts a new statement or
	 *         not
	 */
	private boolean isStartLine(String lineText, String previousText, boolean isPrevLineEmpty)
	{
		// A null line never starts a statement.
		if(lineText == null){
			return false;
		}else{
			String originalText = new String(lineText);
			String incomingStatement = stripComments(lineText).trim();
			
			// A line ending in a semicolon ends a statement, so the next line starts one.
			if (incomingStatement.length() > 0 && incomingStatement.charAt(incomingStatement.length() - 1) == ';')
			{
				if (startsWithExecSQL(previousText.trim()))
				{
					// The previous line starts with EXEC SQL
					_isExecSQLFound = true;
					_isFirstStatement = true;
				}
				// Check the block comment on the line
				incomingStatement = originalText.trim();
				int endingComments = (indexNotInQuotes(incomingStatement, "/*"));
				// If a block comment opens on the line and does not close at its end, the
				// semicolon may sit inside that comment, so the line does not count as a start.
				if (endingComments > -1 && (incomingStatement.length() <= 3 ||
						!isEndStarComment(incomingStatement.substring(0, (incomingStatement.length() - 2)),
									incomingStatement.charAt(incomingStatement.length() - 1))))
				{
					return false;
				}
				return true;
			}
	
			int previousLength = previousText.length();
			incomingStatement = stripLabel(incomingStatement).trim();
			incomingStatement = stripComments(incomingStatement, false, true);
			previousText = stripComments(stripLabel(previousText).trim(), false, true).trim();
			// A line holding only EXEC SQL always starts a statement.
			if (isExecSQL(incomingStatement))
			{
				return true;
			}
			if (startsWithExecSQL(previousText))
			{
				// The previous line starts with EXEC SQL
				_isExecSQLFound = true;
				_isFirstStatement = true;
				return true;
			}
			// The previous line is not empty but holds only comments or labels
			return !isPrevLineEmpty && previousLength != 0 && previousText.length() == 0;
		}
	}

	/**
	 * Determines if the keyword is an AND or OR keyword to break on.
	 * @param currStatement - the keyword
	 * @param toCheck - the text before the keyword
	 * @return true or false based on if the keyword is an AND or OR keyword
	 *         to break on or not
	 */
	private boolean isAndOrKeyword(String currStatement, StringBuffer toCheck)
	{
		// Make sure we don't breakOnKwd the AND of a BETWEEN clause
		String incomingStatement = stripLabel(stripComments(toCheck.toString()));
		incomingStatement = incomingStatement.trim().toUpperCase();
		int newLineIndex = incomingStatement.lastIndexOf('\n');
		if (newLineIndex > -1)
		{
			incomingStatement = incomingStatement.substring(newLineIndex + 1).trim();
		}
		// AND only breaks when it is not the AND of a BETWEEN and the line is not a WITH ... USE
		// clause; OR always breaks.
		boolean hasBetweenClause = (currStatement.equalsIgnoreCase("AND") &&
				((!incomingStatement.startsWith("WITH ") || !incomingStatement.endsWith(" USE")) &&
				!hasBetweenClause(incomingStatement))) || currStatement.equalsIgnoreCase("OR");
		return hasBetweenClause;
	}

	/**
	 * 
	 * @param totalText - the text to check
	 * @param currIdx - the index to check at
	 * @return  true or false based if a comment begins at the provided currIdx
	 */
	private boolean isCommentStart(String totalText, int currIdx)
	{
		// The check stops two characters before the end, so a comment marker in the last two
		// characters is not found.
		if (currIdx < totalText.length() - 2)
		{
			char currChar = totalText.charAt(currIdx);
			char nextChar = totalText.charAt(currIdx + 1);
			boolean commentStart = (currChar == '/' && nextChar == '*') ||
					 (currChar == '/' && nextChar == '/') ||
					 (currChar == '+' && nextChar == '+') ||
					 (currChar == '-' && nextChar == '-');
			return commentStart;
		}
		return false;
	}

	/**
	 * Check if the line holds only an embedded SQL "EXEC SQL"
	 * @param newStuff - the text of the line
	 * @return true or false if the line holds only EXEC SQL
	 */
	private boolean isExecSQL(String newStuff)
	{
		boolean value = false;
		// Text with no blank never matches, so "EXEC" alone gives false.
		int firstSpace = newStuff.indexOf(' ');
		if (firstSpace > -1)
		{
			String executeStmt = newStuff.substring(0, firstSpace).toUpperCase();
			if (executeStmt.equals("EXEC"))
			{
				// See if next word is SQL
				newStuff = newStuff.substring(firstSpace + 1).trim();
				firstSpace = newStuff.indexOf(' ');
				if (firstSpace > -1)
				{
					executeStmt = newStuff.substring(0, firstSpace).toUpperCase();
					if (executeStmt.equals("SQL"))
					{
						// EXEC SQL followed by more text gives false; only text that is exactly
						// EXEC SQL gives true.
						value = false;
					}
				}
				else if (newStuff.equalsIgnoreCase("SQL"))
				{
					value = true;
				}
			}
		}
		return value;
	}

	/**
	 * Determines if lines are split on commas.
	 * @return true or false based on if formatting is required and the comma
	 *         setting splits on commas
	 */
	private boolean isSplitOnComma()
	{
		if (_isFormattingRequired)
		{
			int onComma = formatting.getOnComma();
			// Comma settings 1 and 2 split lines on commas; any other value does not.
			return (onComma == 1) ||
				(onComma == 2);
		}
		return false;
	}

	/**
	 * Determines how the line relates to the statement in progress.
	 * @param incoming - the text of the line
	 * @param statement - the statement in progress
	 * @param lastParsed - receives the last stop-at string checked
	 * @param execSQL - whether the line is within EXEC SQL
	 * @return the line rule code for the line
	 */
	private int isEndLine(String incoming, SQLStatement statement, StringBuffer lastParsed, boolean execSQL)
	{
		// EXEC SQL outside an EXEC SQL block gives 0.
		if (startsWithExecSQL(incoming))
		{
			if (!execSQL)
			{
				return 0;
			}
		}
		if (statement == null)
		{
			AcsLogUtil.logFine("SQLFormatter.isEndLine: statementKwd is blank lt=" + incoming);
			return 0;
		}
		else
		{
			if (statement.isEndStatement())
			{
				return 0;
			}
			boolean isControlStatement = _isExecSQLFound && statement.isStopOnControlStatement();
			Vector<String> tempVect = statement.getStopAtStrings();
			String statementKwd = incoming;
			boolean hasLabelInformation = false;
			// stripLabel shortens the text only when a label was present, so the changed length
			// shows a label.
			if ((statementKwd = stripLabel(statementKwd)).length() != incoming.length())
			{
				hasLabelInformation = true;
			}
			
			statementKwd = stripComments(statementKwd).trim().toUpperCase();
			if (execSQL)
			{
				statementKwd = stripExecSql(statementKwd);
			}
			// The statement that the line starts with
			SQLStatement lineStatement = SQLStatements.getKwd(getStartingStatement(statementKwd));
			if (hasLabelInformation)
			{
				// A line holding only a label gives 0 unless control statements are being stopped
				// on.
				if (statementKwd.length() == 0)
				{
					if (!isControlStatement)
					{
						return 0;
					}
				}
			}
			// For BEGIN DECLARE, the statement after it is checked instead.
			if (statement != null && lineStatement != null && lineStatement.getName().equals("BEGIN DECLARE"))
			{
				// See what the next statement is
				lineStatement = SQLStatements.getKwd(getStartingStatement(statementKwd, false));
			}
			if (statement != null && lineStatement != null)
			{
				if (lineStatement.isEndStatement())
				{
					if (statement.isBreakOnKwd("END"))
					{
						if (!statement.isBreakStyleAfter("END"))
						{
							return 0;
						}
					}
					else if (statement.isStopOnControlStatement())
					{
						if (statement.isBreakStyleAfter("*CONTROL"))
						{							
							return 4;
						}
						else
						{
							return 0;
						}
					}						
				}
				else if (lineStatement.hasEnd())
				{
					if (isControlStatement)
					{
						return 6;
					}
				}
			}
			for (int cnt = 0; cnt < tempVect.size(); cnt++)
			{
				String tempString = tempVect.elementAt(cnt);
				// A stop-at string of a lone newline ends the statement at the end of every line,
				// giving 4.
				if (tempString.equals("\n"))
				{
					return 4;
				}
				if (isControlStatement)
				{
					// Make sure the statement is allowed
					if (lineStatement != null && lineStatement.isControlStatement() && checkIfStatementAllowed(statement, lineStatement))
					{
						return 5;
					}
				}
				else if (lineStatement != null && !execSQL && (statement.isStopOnStatement() &&
								!lineStatement.isControlStatement() ||
								statement.isStopOnControlStatement() &&
								lineStatement.isControlStatement()) &&
								checkIfStatementAllowed(statement, lineStatement))
				{
					return 0;
				}
				
				lastParsed.delete(0, lastParsed.length());
				lastParsed.append(tempString);
				boolean stopAtAfter = statement.isStopAtAfter(tempString);
				statementKwd = stripLabel(statementKwd);
				statementKwd = stripComments(statementKwd).trim().toUpperCase();
				if (stopAtAfter)
				{
					int foundAt = -1;
					// Local copies of the quote state are used to find the stop-at string, so the
					// field state is only changed in the second pass below.
					boolean inSQuotes = _inSQuotes;
					boolean inDQuotes = _inDQuotes;
					for (int cnt2 = 0; cnt2 < statementKwd.length(); cnt2++)
					{
						if (!inDQuotes && statementKwd.charAt(cnt2) == '\'')
						{
							inSQuotes = !inSQuotes;
						}
						else if (!inSQuotes && statementKwd.charAt(cnt2) == '\"')
						{
							inDQuotes = !inDQuotes;
						}
						else if (!inDQuotes && !inSQuotes && // Okay not in quotes
								statementKwd.substring(cnt2).startsWith(tempString)) // The stopAtString starts there
						{
							foundAt = cnt2;
							break;
						}
					}
					int stopLength = tempString.length();
					// The quote state in the fields is carried across calls so a literal that
					// spans lines is still seen as open on the next line.
					for (int cnt2 = 0; cnt2 < statementKwd.length(); cnt2++)
					{
						if (!_inDQuotes && statementKwd.charAt(cnt2) == '\'')
						{
							_inSQuotes = !_inSQuotes;
						}
						else if (!_inSQuotes && statementKwd.charAt(cnt2) == '\"')
						{
							_inDQuotes = !_inDQuotes;
						}
					}
					// 1 means the stop string is not on this line, 3 that it is in the middle, 4
					// that it ends the line.
					if (foundAt == -1)
					{
						return 1;
					}
					else if (foundAt < (statementKwd.length() - stopLength))
					{
						return 3;
					}
					else if (foundAt == (statementKwd.length() - stopLength))
					{
						return 4;
					}
				}
				else if (statementKwd.startsWith(tempString) && !execSQL)
				{	
					return 0;
				}
				else if (indexNotInQuotes(statementKwd, tempString) > -1)
				{
					return 3;
				}
			}
			// An END line inside a control statement gives 4 when stopping on control statements
			// and 0 otherwise.
			if (statement != null && statement.isControlStatement() && lineStatement != null && lineStatement.isEndStatement())
			{
				if (isControlStatement)
				{
					return 4;
				}
				else
				{
					return 0;
				}
			}
			if (!execSQL && statement != null && lineStatement != null &&
					(statement.isStopOnControlStatement() && lineStatement.isControlStatement() ||
					statement.isStopOnStatement() && !lineStatement.isControlStatement()))
			{
				return 0;
			}
			return 1;
		}
	}

	/**
	 * Determines if the keyword matches the nested version of the statement.
	 * @param statement - the statement
	 * @param keyword - the keyword
	 * @return true if the statement is nested and is the nested ELSE or WHEN
	 *         matching the keyword
	 */
	private boolean isNestedVersion(SQLStatement statement, String keyword)
	{
		if (statement != null && statement.isNested())
		{
			// The names are compared case-sensitively with the upper-case nested names; the
			// keyword is compared ignoring case.
			return keyword.equalsIgnoreCase("ELSE") && statement.getName().equals("NESTEDELSE") ||
					keyword.equalsIgnoreCase("WHEN") && statement.getName().equals("NESTEDWHEN");
		}
		return false;
	}

	/**
	 * Determines if the word the statement needs after FOR follows in the
	 * text.
	 * @param statement - the statement
	 * @param text - the text
	 * @param startIdx - the index in the text to check from
	 * @return true or false based on if the needed word is found or not
	 */
	private boolean isNextWordAfterForFound(SQLStatement statement, String text, int startIdx)
	{
		if (statement.isNextWordAfterForNeeded())
		{
			// The statement's needed word is compared against upper-cased text, so it must be
			// stored in upper case to match.
			return text.substring(startIdx).trim().toUpperCase().startsWith(statement.getNextWordAfterForNeeded());
		}
		return false;
	}

	/**
	 * Determines if the text leaves a block comment open.
	 * @param text - the text to check
	 * @return true if a block comment is still open at the end of the text
	 */
	private boolean isStartStarComment(String text)
	{
		int openComments = 0;
		// The scan stops two characters short of the end, so a comment opened in the last two
		// characters is not counted.
		for (int cnt = 0; cnt < text.length() - 2; cnt++)
		{
			if (openComments == 0 && text.charAt(cnt) == '/' && text.charAt(cnt + 1) == '*')
			{
				openComments++;
				cnt++;
			}
			else if (openComments > 0 && text.charAt(cnt) == '*' && text.charAt(cnt + 1) == '/')
			{
				openComments--;
				cnt++;
			}
		}
		return openComments > 0;
	}

	/**
	 * Determines if the second buffer is to be used, based on the comment
	 * location, the comma setting and the last output line.
	 * @param outputLines - the lines being output
	 * @param linesToAdd - the lines still to add
	 * @return true or false based on if the second buffer is to be used or not
	 */
	private boolean isUseBuffer2(Vector<StringBuffer> outputLines, Vector<StringBuffer> linesToAdd)
	{
		// Only with comment location 6 and no pending lines does the last output line decide.
		if (linesToAdd.size() == 0 && formatting.getCommentLocation() == 6)
		{
			int lastLine = outputLines.size() - 1;
			try
			{
				// This throws when there are no output lines, which the catch turns into false.
				outputLines.elementAt(lastLine);
				// With comma setting 1 or 3, a last line ending in a comma means the second buffer
				// is not used; any other setting uses it.
				if (formatting.getOnComma() == 1)
				{
					return !stripComments(outputLines.elementAt(lastLine).toString()).trim().endsWith(",");
				}
				if (formatting.getOnComma() != 3)
				{
					return true;
				}
				return !stripComments(outputLines.elementAt(lastLine).toString()).trim().endsWith(",");
			}
			catch (Exception e)
			{
				// The last output line could not be checked
				return false;
			}
		}
		return true;
	}

	private int lastIndexNotInCommentOrQuotes(StringBuffer buffer, char searchChar)
	{
		// The search runs backward from the end of the whole buffer.
		return lastIndexNotInCommentOrQuotes(buffer, searchChar, buffer.length() - 1);
	}

	
/**
 * Returns the index of the last occurrence of a character that is not within quotes or within a comment and is
 * prior to an index.
 * @param item StringBuffer that contains quotes.
 * @param srhStr Character trying to find within item variable.
 * @param thruIndex Last index allowed to consider a match.
 * @return int Index of srhStr.  Returns -1 if not found.
 */
private int lastIndexNotInCommentOrQuotes(StringBuffer item, char srhStr, int thruIndex)
{
	// Only a match before thruIndex counts. Later matches are still scanned so that quote and
	// comment state stays right, but they are never returned.
	int ret = -1;
	boolean inComment = false;
	boolean inSingleQuotes = false;
	boolean inQuotes = false;
	
	for (int i=0; i < item.length(); i++)
	{
		char curChar = item.charAt(i);
		// A single quote only toggles outside double quotes, and the reverse holds too. This way
		// one kind of quote can sit inside the other.
		if ((!inComment) && (!inQuotes) && (curChar == '\''))
		{
			inSingleQuotes = (inSingleQuotes) ? false : true; 	// flip
		}
		else if ((!inComment) && (!inSingleQuotes) && (curChar == '"'))
		{
			inQuotes = (inQuotes) ? false : true; // flip
		}
		else if ((!inQuotes) && (!inSingleQuotes) && (!inComment) && (curChar == srhStr) && (i < thruIndex))
		{
			ret = i;
		}
		else if ((!inSingleQuotes) && (!inQuotes) && (i < item.length()-1) && // check for comments
				 (((curChar == '+') && (item.charAt(i+1) == '+')) ||
				  ((curChar == '-') && (item.charAt(i+1) == '-')) ||
				  ((curChar == '/') && (item.charAt(i+1) == '/'))))
		{
			int newIndex = item.indexOf("\n", i);
			if (newIndex > -1)
			{
				i = newIndex;
			}
			else
			{
				return ret; // eof
			}
		}
		else if ((!inSingleQuotes) && (!inQuotes) && (!inComment) && (i < item.length()-1) && // check for comments
				 ((curChar == '/') && (item.charAt(i+1) == '*')))
		{
			inComment = true; // open comment
			i++; 
		}
		else if ((!inSingleQuotes) && (!inQuotes) && (inComment) && (i < item.length()-1) && // check for comments
				 ((curChar == '*') && (item.charAt(i+1) == '/')))
		{
			inComment = false; // close comment
			i++; 
		}
	} // for
	return ret;
}

/* 
 * Return whether this line leaves a string literal open, i.e. the literal continues on the next line
 */
private boolean isLineConcatenation(StringBuffer item) 
{
	boolean inComment = false;
	boolean inSingleQuotes = false;
	boolean inQuotes = false;
	
	for (int i=0; i < item.length(); i++)
	{
		char curChar = item.charAt(i);
		if ((!inComment) && (!inQuotes) && (curChar == '\''))
		{
			inSingleQuotes = (inSingleQuotes) ? false : true; 	// flip
		}
		else if ((!inComment) && (!inSingleQuotes) && (curChar == '"'))
		{
			inQuotes = (inQuotes) ? false : true; // flip
		}
		else if ((!inSingleQuotes) && (!inQuotes) && (i < item.length()-1) && // check for comments
				 (((curChar == '+') && (item.charAt(i+1) == '+')) ||
				  ((curChar == '-') && (item.charAt(i+1) == '-')) ||
				  ((curChar == '/') && (item.charAt(i+1) == '/'))))
		{
			int newIndex = item.indexOf("\n", i);
			if (newIndex > -1)
			{
				i = newIndex;
			}
			else
			{
				return false; // eof
			}
		}
		else if ((!inSingleQuotes) && (!inQuotes) && (!inComment) && (i < item.length()-1) && // check for comments
				 ((curChar == '/') && (item.charAt(i+1) == '*')))
		{
			inComment = true; // open comment
			i++; 
		}
		else if ((!inSingleQuotes) && (!inQuotes) && (inComment) && (i < item.length()-1) && // check for comments
				 ((curChar == '*') && (item.charAt(i+1) == '/')))
		{
			inComment = false; // close comment
			i++; 
		}
	} // for	
	
	// True when a quote opened on this line is still open at the end. Quotes inside comments do
	// not count.
	return inSingleQuotes || inQuotes;
}

/**
 * Split a StringBuffer at optimal line length.  If the StringBuffer contains multiple 
 * hard coded end of line characters, it will break out the line.  If the StringBuffer does
 * not have a hard coded end of line character then the answer will only have one line 
 * appended to the answer.
 * @param answer StringBuffer holding the text; it is replaced by the split text.
 * @param statement The item this text belongs to.
 * @param answers An inventory of all the output strings so far.
 */
private void massageToLineLength(
	StringBuffer answer, 
	ISQLItem statement, 
	Vector<StringBuffer> answers) 
{
	// With no settings, formatting turned off, or an empty buffer, the text is left exactly as
	// given.
	if ((formatting == null)||
		(formatting.isIgnoreAllExceptForRange() == true)||
		(answer.length() <= 0)) // leave as is
	{
		return;
	}

	// check to see if already on multiple lines
	int index = answer.indexOf("\n");
	// The split only happens when text follows the first line break. A break that is the last or
	// next-to-last character leaves the buffer to be handled as a single line.
	if (index >= 0 && index < answer.length() - 2)
	{
		// The first line keeps its own line break. Each part is then fitted on its own, and the
		// results are joined again in order.
		StringBuffer firstLine = new StringBuffer(answer.substring(0,index+1));
		StringBuffer restOfLines = new StringBuffer(answer.substring(index+1));
		answer.delete(0,answer.length());
		massageToLineLength(firstLine,statement,answers);
		massageToLineLength(restOfLines,statement,answers);
		answer.append(firstLine);
		answer.append(restOfLines);
		return;
	}	
	else if (answer.length() == 0)
	{
		return;
	}
	else if ((answer.toString().trim().length() == 0))
	{
		// eg, all blanks
		answer.delete(0,answer.length());
		return;
	}
	else if (stripComments(answer.toString()).trim().length() == 0)
	{
		// eg, all comments
		return;
	}
	
	int lineLength = formatting.getLineLength();
	StringNL temp = new StringNL(answer.toString(), formatting.getCCSID());
	
	answer.delete(0,answer.length());
	
	// make initial indent based on the leading whitespace of the line;
	// the count ends one past the whitespace
	int initialIndent = 0; 
	StringBuffer spaces = new StringBuffer();
	// The index is left one past the last leading blank. For "  SELECT" it ends at 3 with two
	// spaces collected. The decrement further down corrects it to 2.
	while (Character.isWhitespace(temp.charAt(initialIndent++)))
	{
		spaces.append(' ');
	}
	
	// check for minimum
	int minimumIndent = initialIndent;
	if (statement instanceof SQLStatement)
	{
	    if (minimumIndent < ((SQLStatement)statement).getIndentLength())
	    {
		    minimumIndent = ((SQLStatement) statement).getIndentLength();
		    // The loop runs up to and including the statement indent. The continuation prefix
		    // therefore ends one longer than getIndentLength.
		    for (int i=spaces.length(); i<=minimumIndent; i++)
		    {
		    	spaces.append(' ');
		    }
	    }
	}

	
	// Continuation lines are padded out to at least the open bracket column, so wrapped text lines
	// up under the bracket.
	int openBracketLocation = getOpenBracketLocation(temp.toString());
	while (spaces.length() < openBracketLocation)
	{
		spaces.append(' ');
	}
	
	initialIndent--; // take off the extra 1 counted past the whitespace
	
	// The extra indent is added only when the line really overflows and the line is not already at
	// the max indent. The extra indent is capped so the total stays within getMaxIndent. For
	// example, with indent 4, max 10 and a current indent of 8, only 2 spaces are added.
	if (initialIndent < formatting.getMaxIndent() && temp.getByteLength() > lineLength + 1)
	{
		int actualIndent = Math.min(formatting.getIndent(), formatting.getMaxIndent() - initialIndent);
		for (int i=0; i<actualIndent; i++)
		{
			spaces.append(' ');
		}
		if (openBracketLocation > -1)
		{
			initialIndent = spaces.length();
		}
	}
	
	boolean inQuotes = false;
	boolean inSingleQuotes = false;
	boolean betterSpot = true;
	boolean debackup= false;
	boolean continueList = true;
	int backupChars = -1;
	
	// Line lengths are compared in bytes for the CCSID, not in characters. A line counts as too
	// long only when it is more than lineLength + 1 bytes.
	if (temp.getByteLength() > lineLength + 1) // really not fitting on one line
	{
		if (statement instanceof SQLStatement)
		{
			((SQLStatement)statement).setFitsOnOneLine(false);
		}
	}
	while (temp.getByteLength() > lineLength + 1)
	{
		// Breaks are searched only in the first lineLength - 2 characters, so the piece cut off
		// always fits.
		StringNL tempGuaranteedNoLongerThanLineLength = temp.substring(0, lineLength - 2);
		int breakLocation = findBestBlankIndex(tempGuaranteedNoLongerThanLineLength, betterSpot, debackup);
		debackup = false;
		// A break before the bracket column gives up the bracket alignment. The prefix then falls
		// back to the minimum indent.
		boolean beforeOpenBracket = openBracketLocation > -1 && breakLocation < openBracketLocation;
		
		// sounds crazy, but we want to make up to two runs - first for a good breaking spot (even if
		// not indented enough) and second for just taking the first blank after the max indent
		if (breakLocation > initialIndent || beforeOpenBracket)
		{
			if (beforeOpenBracket)
			{
				initialIndent = minimumIndent;
				if (initialIndent + 1 < spaces.length())
				{
					spaces.delete(initialIndent+1,spaces.length());
				}
				openBracketLocation = -1;
			}
			StringNL toAppend = temp.substring(0, breakLocation);
			String toAppendString = toAppend.toString();
			
			boolean alreadyInQuotes = inQuotes;
			boolean alreadyInSingleQuotes = inSingleQuotes;
			// loop to find whether the text ends inside quotes
			for (int i=0; i<toAppendString.length(); i++)
			{
				char c = toAppendString.charAt(i);
				if ((inSingleQuotes == false) && (c == '"'))
				{
					inQuotes = inQuotes ? false : true; // reverse toggle
				}
				else if ((inQuotes == false) && (c == '\''))
				{
					inSingleQuotes = inSingleQuotes ? false : true; // reverse toggle
				}
			}
			// The break lands inside the indent. If a lower-level search finds a later blank, the
			// quote state is restored and the search is redone once with debackup. A second retry
			// is prevented because debackup is cleared on the next pass.
			if  ((inSingleQuotes == false) &&
					(inQuotes == false) &&
					(breakLocation < spaces.length()) &&
					(debackup == false))
			{
				int lowerLevelLocation = findBestBlankIndex(tempGuaranteedNoLongerThanLineLength, false, true);
				if (lowerLevelLocation > breakLocation)
				{
					debackup = true;
					inQuotes = alreadyInQuotes;
					inSingleQuotes = alreadyInSingleQuotes;
					continue;
				}
			}
			answer.append(toAppendString);
			StringBuffer newLine = new StringBuffer();

			// On-comma mode 3 lines list items up under the first item. The column is computed
			// only once per call and is reused for the rest of the list. Once a line has no comma,
			// the list mode ends.
			if ((formatting.getOnComma() == 3) && (backupChars > -1 || 
					(continueList && 
					(indexNotInQuotes(stripComments(toAppendString),",") > -1
					|| indexNotInQuotes(stripComments(temp.substring(breakLocation+1).toString()),",") > -1))))
			{
				if (backupChars == -1)
				{
					backupChars = getListItemIndent(answers, answer, statement);
					initialIndent = backupChars;
				}
				insertIndent(backupChars,newLine);		
			}
			else 
			{
				newLine.append(spaces);
				continueList = false;
			}
			
			// No line break is inserted while a literal is open. The literal's text then runs
			// straight into the next piece.
			if (!(inQuotes || inSingleQuotes)) 
			{
				answer.append('\n');	
			}
			newLine.append(temp.substring(breakLocation+1).toString());
			temp = new StringNL(newLine.toString(), formatting.getCCSID());
			if (continueList == false)
			{
				initialIndent = spaces.length();
			}		
		}
		else 
		{
			// The first failure only turns off the search for a better spot and tries again. Only
			// the second failure forces a cut.
			if (betterSpot == true)
			{
				betterSpot = false; // found none
				continue; 
			}
			// no break past the indent: cut at the first blank after initialIndent instead
			int i=0;
			StringNL tempToUse = new StringNL("", formatting.getCCSID());
			boolean done = false;
			int firstCut = findBestBlankIndex(temp, false, debackup);
			if (firstCut > initialIndent)
			{
				// The loop walks back to the earliest blank still after initialIndent. The text is
				// cut there, and the rest becomes the next line.
				do 
				{
					int anotherCut = findBestBlankIndex(temp.substring(initialIndent, firstCut-1), false, debackup);
					if (anotherCut > -1)
					{
						firstCut = anotherCut+initialIndent;
					}
					else
					{
						done = true;
					}
				} while (done == false);
				
				tempToUse = temp.substring(firstCut);
				
				temp = new StringNL(temp.substring(0,firstCut).toString(), formatting.getCCSID());
			}
			// For an overlong piece, leading blanks are dropped one at a time.
			while (temp.getByteLength() > lineLength && Character.isWhitespace(temp.charAt(i)))
			{
				temp = temp.substring(i+1);
			}
			answer.append(temp.toString());
			if (tempToUse.length() > 0)
			{
				answer.append('\n');	
				// The blank at the cut is dropped, and the remainder gets the continuation prefix.
				temp = new StringNL(spaces.toString() + tempToUse.substring(1).toString(), formatting.getCCSID());
			}
			else
			{
				temp = new StringNL("", formatting.getCCSID());
			}
		}
	} 	
	// Whatever still fits is appended without a trailing line break.
	if (temp.getByteLength() > 0)
	{
		answer.append(temp.toString());	
	}
}

/**
 * Removes the last open bracket + any preceding whitespace, and returns whether the bracket
 * was truncated.
 * @param item StringBuffer that is at the left paren and is to be truncated.
 * @return boolean Indicates whether the bracket was truncated
 */
private boolean removeBracket(StringBuffer item)
{
	return removeBracket(item, false);
}

/**
 * Removes the last open bracket (optionally skipping whitespace after it) and the whitespace
 * before it, and returns whether the bracket was truncated.
 * @param item StringBuffer that is at the left paren and is to be truncated.
 * @param spaceOptional Whether whitespace may follow the bracket.
 * @return Indicates whether the bracket was truncated
 */
private boolean removeBracket(StringBuffer item, boolean spaceOptional)
{
	// remove the bracket and the whitespace before it
	int cutOffLocation = item.length()-1;
	// With spaceOptional, blanks after the bracket are skipped so that "( " is found too.
	if (spaceOptional == true)
	{
		while (cutOffLocation > -1 && Character.isWhitespace(item.charAt(cutOffLocation)))
		{
			cutOffLocation--;
		}
	}
	if ((cutOffLocation > -1) && (item.charAt(cutOffLocation) == '('))
	{
		item.deleteCharAt(cutOffLocation--); //remove the symbol
		
		// If only the bracket was in the buffer, nothing else is touched.
		if (item.toString().trim().length() == 0)
		{
			return true;
		}
		while ((cutOffLocation >= 0) && Character.isWhitespace(item.charAt(cutOffLocation)))
		{
			// Stop deleting blanks at one that follows an operator, so the operator keeps its
			// separating space.
			if (cutOffLocation > 0 && SQLOperators.isSQLOperator(item.charAt(cutOffLocation-1),formatting.getCCSID()))
			{
				return true; // spaces preceded an operator, so stop here rather than deleting the previous whitespace, too
			}
			item.deleteCharAt(cutOffLocation--);
		}
		// A single blank replaces the removed bracket and whitespace. The exception is on-comma
		// mode 2 when the buffer ends with a comma.
		if ((formatting.getOnComma() != 2) || item.charAt(item.length()-1) != ',')
		{
			item.append(' ');
		}
		return true;
	}	
	else
	{
		return false;
	}
}

/**
 * Removes the trailing word of a buffer and returns it.  If that word is not a statement
 * first keyword, the words before it are removed too, back to one that is.
 * @param item StringBuffer is the buffer to search
 * @return String is the deleted word
 */
private String removeFirstWord(StringBuffer item)
{
	if (item.length() > 0)
	{
		int i = item.length()-1;
		StringBuffer stuffToDelete = new StringBuffer();
		char curChar = item.charAt(i);
		boolean spaceDetected = false;
		// With formatting ignored, the buffer is not changed; only the word is collected, with its
		// trailing blanks. Otherwise the word and one blank after it are deleted from the buffer.
		boolean newMethodFormatting = formatting.isIgnoreAllExceptForRange(); 
		boolean oldMethodFormatting = (newMethodFormatting == false);  
		
		if (Character.isWhitespace(curChar))
		{
			spaceDetected = true;
			curChar = item.charAt(--i);
			
			if (newMethodFormatting) {
				while (Character.isWhitespace(curChar))
				{
					stuffToDelete.insert(0,curChar);
					curChar = item.charAt(--i);
				}
			}
		}
		while (i >= 0 && (Character.isWhitespace(curChar) == false))
		{
			if (spaceDetected)
			{
				if (oldMethodFormatting)
				{
					item.deleteCharAt(i+1);
				}
				spaceDetected = false; // reset after removing one space
			}
			
			if (oldMethodFormatting) {
				item.deleteCharAt(i);
			}
			stuffToDelete.insert(0,curChar);

			i--;
			if (i >= 0)
			{
				curChar = item.charAt(i);
			}
		}
		String answer = stuffToDelete.toString();
		if ((answer.trim().length() > 0) &&
			(oldMethodFormatting))
		{
			// for keywords made of several words, gather the words back to a statement first keyword
			if (SQLStatements.isStatementFirstKwd(answer))
			{
				return answer;
			}	
			answer = (removeFirstWord(item) + " " + answer);
		}
		
		return answer;
	}
	else
	{
		return "";
	}
}

/**
 * Remove the last item on the list and move the associated comments of the 
 * last list item to the next to the last list item in the list, or into the output.
 * @param items Vector is a listing of all items that have been parsed.  This item is the list that is being
 * removed from.
 * @param answer StringBuffer is a buffer that contains the current in progress output so far.
 * @param answers An inventory of all the output strings so far.
 * @param comments The comment buffers output so far.
 * @param nextItem An item in the list that is the next item.
 * @return ISQLItem Returns the removed item, or null if the list was empty.
 */
private ISQLItem removeLastItem(
	Vector<ISQLItem> items, 
	StringBuffer answer, 
	Vector<StringBuffer> answers, 		// must be passed in -- shared between several functions 
	Vector<StringBuffer> comments, 
	ISQLItem nextItem)
{
	return removeLastItem(items, answer, answers, comments, nextItem, false);
}

private ISQLItem removeLastItem(
	Vector<ISQLItem> items, 
	StringBuffer answer, 
	Vector<StringBuffer> answers, 		// must be passed in -- shared between several functions 
	Vector<StringBuffer> comments, 
	ISQLItem nextItem,
	boolean ignoreBottomComment)
{
	// the last item has to  be moved up in hierarchy since it is not being incorporated
	// , nor does it have a known successor so it will go unparsed
	// so if comments were located on the bottom, this will clash with the 
	// last items - move the commments
	int removeIndex = items.size()-1;
	if (removeIndex > -1)
	{
		ISQLItem removeItem = items.remove(removeIndex);
		ISQLItem nextToItem = null;
		boolean hasEnd = false;
		if (removeIndex > 0)
		{
			nextToItem = items.lastElement();
			// A built-in function stays with its parent. Its comments move to the item now last in
			// the list.
			if (removeItem instanceof SQLBuiltInFunction) // leave with parent
			{
				if (removeItem.getCommentBuffer() != null)
				{
					if (nextToItem.getCommentBuffer() != null)
					{
						nextToItem.getCommentBuffer().append('\n');
					}
					nextToItem.appendComment(removeItem.getCommentBuffer());
				}
				return removeItem;
			}
			else
			{
				hasEnd = nextToItem instanceof SQLStatement && ((SQLStatement)nextToItem).hasEnd();
			}
		}
		
		if (removeItem instanceof SQLBuiltInFunction) // leave with parent
		{
			return removeItem;
		}		
		// The removed item is nested under its predecessor only in one case. The predecessor must
		// be an open statement that allows this nesting and does not stop on statements.
		boolean insert = (hasEnd == false) && 
				(nextToItem instanceof SQLStatement) &&
				((SQLStatement)nextToItem).isNestedStatementAllowed((SQLStatement)removeItem) && 
				(((SQLStatement)nextToItem).isStopOnControlStatement() == false) && 
				(((SQLStatement)nextToItem).isStopOnStatement() == false);
		if ((removeIndex == 0) ||
			(insert == false))
		{
			// Comment location 4 moves comments to the top of the statements. Location 5 writes
			// them below the output, unless ignoreBottomComment is set.
			if (formatting.getCommentLocation() == 4)
			{
				if ((nextItem != null) && (nextItem instanceof SQLStatement))
				{
					insertCommentToTop((SQLStatement)nextItem);
				}
				insertCommentToTop((SQLStatement)removeItem);
			}
			else if (formatting.getCommentLocation() == 5 && !ignoreBottomComment)
			{
				// With no current output, the bottom comment goes into the last comment buffer, or
				// else into the last output buffer.
				if (answer.toString().trim().length() == 0)
				{
					if (comments.size() != 0)
					{
						answer = comments.elementAt(comments.size()-1);
					}
					else
					{
						answer = answers.elementAt(answers.size()-1);
					}
				}				
				int index = ((SQLStatement)removeItem).getIndentLength();
				if ((removeItem instanceof SQLStatement) &&
					(((SQLStatement)removeItem).isClause()))
				{
					// A clause is indented one level deeper than its statement, so its comment is
					// too.
					index = index + formatting.getIndent();
				}
				insertCommentToBottom(removeItem.getCommentBuffer(), answer, index, removeIndex == 0);
			}
			
			return removeItem;
		}
		else
		{
			if (nextToItem != null)
			{
				if ((formatting.getCommentLocation() == 4)
						&& (nextItem != null) && (nextItem instanceof SQLStatement))
				{
					insertCommentToTop((SQLStatement)nextItem);
				}
				boolean doesNotApply = false;
				String keyword = nextToItem.getName();
				// Comments are not carried into branch keywords such as WHEN, ELSE or UNTIL.
				if (keyword.equalsIgnoreCase("WHEN") ||
					keyword.equalsIgnoreCase("ELSEIF") ||
					keyword.equalsIgnoreCase("ELSE") ||
					keyword.equalsIgnoreCase("UNTIL") ||
					keyword.equalsIgnoreCase("NESTEDWHEN") ||
					keyword.equalsIgnoreCase("NESTEDELSE"))
				{
					doesNotApply = true;
				}
				if (removeItem.getCommentBuffer() != null &&  !doesNotApply) 
				{
					if ((nextToItem.getCommentBuffer() != null) &&
						(nextToItem.getCommentBuffer().toString().endsWith("\n") == false))
					{
						nextToItem.appendCommentChar('\n');
					}
					nextToItem.appendComment(removeItem.getCommentBuffer());
				}
				return removeItem;
			}
		}
	}
	return null;
}

/**
 * Moves the first word of value, with the blank after it, to answer (unless formatting
 * is ignored) and returns the rest of value.
 * @param answer StringBuffer to build an answer.
 * @param value String conditional clause value.
 * @return String The value without its first word.
 */
private String resetKwd(StringBuffer answer, String value)
{
	int nextBlank = value.indexOf(' ');
	boolean keepKeyword = (formatting.isIgnoreAllExceptForRange() == false);
	if (nextBlank >= 0)
	{
		if (keepKeyword)
		{
			// The keyword keeps its trailing blank. A value with no blank is returned whole and
			// nothing is appended.
			answer.append(value.substring(0, nextBlank+1));
		}
		value = value.substring(nextBlank+1);		
	}
	return value;
}

/**
 * Resets the stop element to -1
 */
public void resetStopElement()
{
	_stopElement = -1;
}

/**
 * Sets the SQLFormattingSettings
 */
public void setFormatting(SQLFormattingSettings formattingSettings)
{
	formatting = formattingSettings;
	// Work is needed when formatting is active or uppercasing is required. Either setter
	// recomputes this from both settings.
	_isFormattingRequired = (((formattingSettings != null) && 
							 (formattingSettings.isIgnoreAllExceptForRange() == false)) ||
							 ((uppercasing != null) &&
							 (uppercasing.isUpperCasingRequired())));
}

/**
 * Sets the initial indent
 */
public void setInitialIndent(int initialIndent)
{
	_initialIndent = initialIndent;
}

/**
 * Sets whether to scan for EXEC SQL if found in the statement
 * @param scanForExecSQL boolean
 */
public void setScanForExecSQL(boolean scanForExecSQL)
{
	_scanForExecSQL  = scanForExecSQL;
}

/**
 * Sets the Signature
 */
public void setSignature(ISQLSignature sig)
{
	_signature  = sig;
}

/**
 * Sets the index of the item where formatting stops
 */
public void setStopElement(int pos)
{
	_stopElement = pos;
}

/**
 * Sets the SQLUpperCasingSettings
 */
public void setUppercasing(SQLUpperCaseSettings uc)
{
	uppercasing = uc;
	_isFormattingRequired = (((formatting != null) && 
							 (formatting.isIgnoreAllExceptForRange() == false)) ||
							 ((uc != null) &&
							 (uc.isUpperCasingRequired())));
}

/*
 *  Parses the beginning of the buffer string to determine if it's "EXEC SQL" 
 */
private boolean startsWithExecSQL(String item) 
{
	// Stripping changes the length only when a leading "EXEC SQL" was present.
	return stripExecSql(item).length() != item.length();
}

/**
 *  Strips out comments from the item.  Returns the result
 */
private String stripComments(String item)
{
	return stripComments(item, false, false);
}

/**
 *  Strips out comments from the item.  Returns the result
 */
private String stripComments(String item, boolean avoidSQLComment, boolean atLineStart)
{
	// with atLineStart, a slash slash comment is only cut when nothing but blanks precede it
	int index = indexNotInQuotes(item, "//");
	
	if (index > 0 && (!atLineStart || item.substring(0,index).trim().length() == 0))
	{
		item = item.substring(0,index);
	}
	else if (index == 0)
	{
		item = "";
	}

	// same for the plus plus comment
	index = indexNotInQuotes(item, "++");
	
	if (index > 0 && (!atLineStart || item.substring(0,index).trim().length() == 0))
	{
		item = item.substring(0,index);
	}
	else if (index == 0)
	{
		item = "";
	}
	
	// same for the dash dash comment
	index = indexNotInQuotes(item, "--");
	if (index > 0 && (!atLineStart || item.substring(0,index).trim().length() == 0))
	{
		item = item.substring(0,index);
	}
	else if (index == 0)
	{
		item = "";
	}
	
	if (avoidSQLComment == false)
	{
		// we have to check for multiple comments on one line
		do
		{
			// slash-aster comments
			index = indexNotInQuotes(item, "/*");
			if (index > -1)
			{
				int endIndex = item.substring(index+2).indexOf("*/");
				if (endIndex > -1)
				{
					// cut it out
					item = item.substring(0,index) + item.substring(index+endIndex+4);
				}
				else
				{
					// this comment truncates it
					item = item.substring(0,index);
				}
			}
		} while (index > -1);
	}
	return item;
}

/**
 *  Strips out EXEC SQL from the item.  Returns the result
 */
private String stripExecSql(String item)
{
	// check whether this item begins with "EXEC"
	
	int i = indexNotInQuotes(item, " ");
	// Only a first word followed by a blank is checked. "EXEC SQL" alone returns an empty string.
	if (i > -1)
	{
		String firstWord = item.substring(0,i);
		if (firstWord.equalsIgnoreCase("EXEC")) // strip if so...
		{
			String postfixString = item.substring(i+1).trim();
			int postfixIndex = indexNotInQuotes(postfixString, " ");
			if (postfixIndex > -1)
			{
				String secondWord = postfixString.substring(0, postfixIndex);
				
				if (secondWord.equalsIgnoreCase("SQL"))
				{
					return postfixString.substring(postfixIndex+1);
				}
			}
			else if (postfixString.equalsIgnoreCase("SQL"))
			{
				return "";
			}
		}
	}
	return item;
}

/**
 *  Strips out a leading label (text followed by a colon) from the statement.  Returns the result
 */
private String stripLabel(String item)
{
	int posOfFirstText = -1;
	
	for (int i=0; i<item.length(); i++)
	{	
		// A colon before any text leaves the item unchanged. A colon ending the first word strips
		// everything up to the colon. A blank after the first word means there is no label.
		if (item.charAt(i) == ':')
		{
			if (posOfFirstText == -1)
			{
				return item; // truncated statement
			}
			else
			{
				item = item.substring(i+1);	
			}
		}
		else if ((posOfFirstText == -1) &&
				(Character.isWhitespace(item.charAt(i)) == false))
		{
			posOfFirstText = i;	
		}
		else if (posOfFirstText > -1 &&
				(Character.isWhitespace(item.charAt(i))))
		{
			return item;
		}
	}
	return item;
}

/**
 *  Trims leading blanks in a string and returns the result.
 *  Return the string if no leading blanks.
 */
private String trimLeadingBlanks(String curWord)
{
	int i=0;
	while (i<curWord.length() && Character.isWhitespace(curWord.charAt(i)))
	{
		i++;
	}
	
	return curWord.substring(i);
}

/**
 *  Trims trailing blanks in a string buffer
 */
private void trimTrailingBlanks(StringBuffer curWord)
{
	while (curWord.length()>0 && Character.isWhitespace(curWord.charAt(curWord.length()-1)))
	{
		curWord.deleteCharAt(curWord.length()-1);
	}
}

/**
 * Method that discerns whether to use the last item in the formatter by using heuristics
 * @param previousItem SQLItem is the previous item that is being tested to see if it should be used
 * @param nextToItem SQLItem is the nextToItem that is being tested to see if it is next to the previousItem
 * @return boolean indication.
 */  
private boolean useLastItem(ISQLItem previousItem, ISQLItem nextToItem)
{
	// accounts for three possible results:
	// 1. there are no items so nextToItem is null --> don't use next to item
	// 2. the previous item is missing or a built-in function --> don't use next to item
	// 3. next to item will be an item that may need to be merged --> use next to item
	if (previousItem == null || previousItem instanceof SQLBuiltInFunction)
	{
		return false;
	}
	else
	{
		if (nextToItem instanceof SQLStatement && ((SQLStatement)nextToItem).hasEnd())
		{
			if (previousItem instanceof SQLStatement && 
					((SQLStatement)previousItem).getIndentLength() < ((SQLStatement)nextToItem).getIndentLength())
			{
				return false;
			}
		}
		else if (nextToItem instanceof SQLStatement)
		{
			String keyword = ((SQLStatement) nextToItem).getName();
			
			if (keyword.equalsIgnoreCase("WHEN") ||
					keyword.equalsIgnoreCase("ELSE") ||
					keyword.equalsIgnoreCase("UNTIL") ||
					keyword.equalsIgnoreCase("NESTEDWHEN") ||
					keyword.equalsIgnoreCase("NESTEDELSE") ||
					(previousItem instanceof SQLStatement && ((SQLStatement)previousItem).isNestedCase()))
			{
				return false;
			}				
		}
		
		return nextToItem!= null;
	}
}

/**
 *  Method that looks for a left parenthesis at the end of the buffer and returns whether
 *  to break there: false when the word before the bracket is an SQL operator, true otherwise.
 */
private boolean wantToBreak(StringBuffer answer)
{
	// searches past the left paren
	int index = answer.length()-1;

	// is a break worth it
	if ((index > 0) && (answer.charAt(index) == '('))
	{
		index--;
		// The whitespace scan stops at index 0. The word before the bracket is taken back to the
		// preceding blank.
		while ((index > 0) && (Character.isWhitespace(answer.charAt(index))))
		{
			index--;
		}
		// find the word before the bracket
		String firstWord="";
		int i = answer.lastIndexOf(" ", index);
		if (i > -1)
		{
			firstWord = answer.substring(i+1,index+1);			
		}
		else
		{
			firstWord = answer.substring(0,index+1);
		}
		// No break is made when the bracket follows an operator.
		return SQLOperators.isSQLOperator(firstWord,formatting.getCCSID()) == false;
	}
	return true;
}

public SQLFormattingSettings getFormatting()
{
	return formatting;
}

public SQLUpperCaseSettings getUppercasing()
{
	return uppercasing;
}

}
