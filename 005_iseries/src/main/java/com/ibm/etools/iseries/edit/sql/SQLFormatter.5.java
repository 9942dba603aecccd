package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.edit.sql.SQLStatements.ISQLItem;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLOperators;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement;
import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatements;
import com.ibm.etools.iseries.util.StringNL;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class SQLFormatter
{

	private SQLFormattingSettings formatting;
	private boolean _isFormattingRequired;
	private boolean _isExecSQLFound = false;
	private boolean _inSQuotes = false;
	private boolean _inDQuotes = true;
	private boolean _isFirstStatement = false;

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
			// The buffer must hold at least one non-blank character; an empty or all-blank buffer
			// runs the index below zero and throws.
			int lastNonSpace = buffer.length() - 1;
			while (Character.isWhitespace(buffer.charAt(lastNonSpace)))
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

}
