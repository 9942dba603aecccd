package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.util.StringNL;
import java.util.Vector;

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
	

}
