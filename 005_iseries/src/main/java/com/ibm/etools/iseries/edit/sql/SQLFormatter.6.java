package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLBuiltInFunction;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLOperators;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatements;
import com.ibm.etools.iseries.util.StringNL;
import com.ibm.iaccess.Copyright;
import java.util.Vector;

@Copyright(
		"Licensed Materials - Property of Example Corp\n" +
		"5733-XJ1\n" +
		"(C) Copyright Example Corp. 2012, 2017.\n"+
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
/**
 * A class to format SQL objects
 */
public class SQLFormatter
{
private boolean _isFormattingRequired;			// whether formatting or uppercasing is required

private SQLUpperCaseSettings uppercasing;		// uppercasing settings
private SQLFormattingSettings formatting;		// formatting settings

private int _stopElement = -1;			// index of the item where formatting stops
private ISQLSignature _signature = null;
int _initialIndent = 0;

private boolean _scanForExecSQL = false;
	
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
