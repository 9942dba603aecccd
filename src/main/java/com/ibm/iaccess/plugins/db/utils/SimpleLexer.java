package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * <br>Scanner function in this Lexer:<ul>
 * <li>Parse char input appropriately for the following token types
 * <ul>
 *   <li>SQL_DELIMITED_NAME - double quoted identifier
 *   <li>SINGLE_QUOTED_DATA_LITERAL
 *   <li>SINGLE_LINE_COMMENT - started by two dashes, ended by a newline
 *   or end of row
 *   <li>MULTI_LINE_COMMENT
 *   <li>CL_CMD_PREFIX - used to pass a command to the CL; for example,
 *   with "CL:".
 *  <li>STATEMENT_SEPARATOR
 *  <li>WHITESPACE and NEWLINE, if requested in the options
 *  <li>OTHER - any other run of non-whitespace characters</ul></ul>
 *  The Lexer does not tokenize SQL keywords or other identifiers.
 * */
final public class SimpleLexer implements Runnable
{
   private final int READER_EOF = -1;  // when m_sqlReader.read() returns a -1, we have come to the end of the input.
  
   // Reader that provides the SQL statements:
   private Reader m_sqlReader;

   private final DBEnvironment m_env;
   private final LexerOptions m_options;
    
   // The tokenized SQL script is stored in this string builder, 1 token at a time:
   private StringBuilder m_emitStringBuilder; 
   
   // Each time read one token, emit() to tokenListener:
   private final LexerOptions.DBS_TokenListener m_tokenListener;
   
   // If an exception occurs, store the exception that was thrown:
   private Exception m_exception;
   
   // If this flag is set to true, we exit parsing before the next char is processed:
   private boolean m_bStopRequested;
   
   // All of the following constants are for different types of tokens:
   public static final int UNKNOWN = -1;
   public static final int SQL_DELIMITED_NAME = 100;
   public static final int SINGLE_QUOTED_DATA_LITERAL = 101;
   public static final int SINGLE_LINE_COMMENT = 102;
   public static final int MULTI_LINE_COMMENT = 103;
   public static final int CL_CMD_PREFIX = 104;
   public static final int KEYWORD_OR_ID = 105;
   public static final int STATEMENT_SEPARATOR = 106;
   public static final int WHITESPACE = 107;
  // White space is emitted as a separate token if the whitespace-is-a-token option is set:
   public static final int NEWLINE = 108;
   public static final int SINGLE_LINE_COMMENT_END = 109;
   public static final int MULTI_LINE_COMMENT_END = 110;
   public static final int OTHER = 198;  // for any char not matching any of the above rules (and for text within a comment)
   private static final int DISCARDED_TOKEN = 199;  // simply discard this token if emit() is called for it
   public static final int END_OF_TOKENS = 200;

   // Keep track of which type of token we are currently reading, string-literal, comment, etc:
   private int m_nTokenType = UNKNOWN;
   
   // Remember the previous token that was emit(), in order to handle certain lookbehind cases:
    private int m_nPreviousToken = UNKNOWN;
    
    // Store the previous token's value, so we can tell if it ended with a newline:
    private String m_sPreviousTokenValue;
   
   // m_nTokenizingCommentText is set to MULTI_LINE_COMMENT or SINGLE_LINE_COMMENT
   // if the tokenize-comment-text option is set to true:
   private int m_nTokenizingCommentText = UNKNOWN;

   // Indicates how many levels of nested multi-line comments deep we are:
   private int m_nCommentNestLevel = 0;

   
   /*
    * This reader pulls 1 column from a result set, and returns it as character data: */
   private class ResultSetReader extends Reader
   {
            /**
             * Special marker to indicate when a new row occurs: 
             */
         public static final char END_OF_ROW_PLACEHOLDER = '\uFFFF';
         
         private final ResultSet m_rs;
         
         // Save the current row of data for later reads:
         private String m_sCurrentRowData;
   
         // This is now the index to the next char to read from current row data:
         private int m_nCurrentRowDataOffset;
   
         // Store how many chars remaining within this particular record:
         private int m_nRowDataCharsRemaining;
                  
         // Indicate whether we need to add an end-of-row char after the current row's chars:
         boolean m_bUseEndOfRowIndicator;
         
         private StringBuilder m_endOfRowBuf;
         
         private boolean m_bConsumedAllResults;
         
         private final int STATEMENT_COLUMN_NUMBER; // column holding the SQL string, 1 by default
         private final int MARGIN_INDICATOR_COLUMN_NUMBER;  // value of 1 means row has stuff in margin, else 0 or -1 if not found
         private boolean m_bSomethingInMargin = false; // will be true if any row has previous stuff put in margin
         
         
         public ResultSetReader(ResultSet rs)
         {
            this(rs, 1, UNKNOWN);
         }
         
      public ResultSetReader(ResultSet rs, int nSQLColumn, int nMarginIndicatorColumn)
         {
            // The reader cannot work without a result set, so a null one fails here rather than on
            // the first read.
            if (rs==null) {throw new NullPointerException();}
            m_rs = rs;
            // Column numbers below 1 are invalid in JDBC, so anything other than a positive column
            // falls back to column 1.
            if (nSQLColumn > 0) STATEMENT_COLUMN_NUMBER = nSQLColumn;
            else STATEMENT_COLUMN_NUMBER = 1;  
            if (nMarginIndicatorColumn > 0)
            {
               MARGIN_INDICATOR_COLUMN_NUMBER = nMarginIndicatorColumn;
            }
            else MARGIN_INDICATOR_COLUMN_NUMBER = UNKNOWN;
                        
            // If client wants whitespace tokens, mark the end of each row:
            if (m_options.isWhitespaceIsAToken() ) {m_bUseEndOfRowIndicator = true;}
         }
         
         /**
          * Closes the underlying result set.
          */
         public void close() throws IOException
         {
            try
            {
               m_rs.close();
            }
            catch (SQLException ex)
            {
               Utils.logException("Error closing result set", ex);
            }
         }

         public int read(char[] cbuf, int off, int len) throws IOException
         {            
            if (m_bConsumedAllResults) return READER_EOF;
          
            int nCharsLeftToReturn = len;
            try
            {
               while (nCharsLeftToReturn > 0 && !m_bConsumedAllResults)
               {
                  // If we don't have anything in our current buffer and there are still rows left in result set:
                  if (m_sCurrentRowData == null)
                  {
                     // this will get the next row for us: 
                     getNextRow();
                     
                     // A row with SQL NULL or empty text produces nothing, so the loop moves on to
                     // the next row.
                     if (m_sCurrentRowData == null)
                     {
                        continue;  // get the next row
                     }
                     else if( m_bConsumedAllResults )
                     {
                        break;  // no rows left, end
                     }
                  }
                  
                  // If number of chars to return is less than or equal to number remaining in buffer:
                  if (nCharsLeftToReturn <= m_nRowDataCharsRemaining)
                  {
                     int nEndCharPos = m_nCurrentRowDataOffset + nCharsLeftToReturn;   
                     m_sCurrentRowData.getChars(m_nCurrentRowDataOffset, nEndCharPos, cbuf, off);
                     m_nCurrentRowDataOffset = nEndCharPos;  // index to next char to return when called again
                     m_nRowDataCharsRemaining -= nCharsLeftToReturn;
                     nCharsLeftToReturn = 0;
                     
                     // If we have no more chars left after copying the last char to the caller,
                     // drop the row so that the next read fetches another one:
                     if (m_nRowDataCharsRemaining <= 0)
                     {
                        m_sCurrentRowData = null;
                     }
                  }
                  else
                  {
                     int nEndCharPos = m_nCurrentRowDataOffset + m_nRowDataCharsRemaining;
                     m_sCurrentRowData.getChars(m_nCurrentRowDataOffset, nEndCharPos, cbuf, off);
                     m_sCurrentRowData = null; 
                     // The rest of the row is copied and the offset moved, so the next row's chars
                     // go right after it in the buffer.
                     off += m_nRowDataCharsRemaining;  // move pointer past chars already copied
                     nCharsLeftToReturn -= m_nRowDataCharsRemaining;
                  }
               }
            }
            catch (SQLException ex)
            {
               AcsLogUtil.logFine("Error reading from result set");
               throw new IOException(Utils.formatExceptionMessage(ex, m_env));
            }

            // Returns -1 only when called after all rows are used up. A call that reaches the end
            // partway returns the count copied, which may be 0.
            return len - nCharsLeftToReturn;
         }
         
        private void getNextRow() throws SQLException
         {
            if (!m_rs.next())
            {
               m_bConsumedAllResults = true;
            }
            else
            {
               m_nCurrentRowDataOffset = 0;
               m_nRowDataCharsRemaining = 0;
               m_sCurrentRowData = m_rs.getString(STATEMENT_COLUMN_NUMBER); 
               
               if (m_sCurrentRowData != null)
               {                  
                  if (m_bUseEndOfRowIndicator)
                  {
                     if (m_endOfRowBuf == null)
                     {
                        // The builder is reused across rows to avoid allocating a new one for
                        // every row. It is sized for the first row plus the marker.
                        m_endOfRowBuf = new StringBuilder(m_sCurrentRowData.length()+1);
                     }
                     else
                     {
                        m_endOfRowBuf.setLength(0);
                     }
                     m_endOfRowBuf.append(m_sCurrentRowData);
                     m_endOfRowBuf.append(END_OF_ROW_PLACEHOLDER);
                     m_sCurrentRowData = m_endOfRowBuf.toString();
                  }
                  
                  m_nRowDataCharsRemaining = m_sCurrentRowData.length();
                  if (m_nRowDataCharsRemaining <= 0) {m_sCurrentRowData = null;}
               } 
               
               if (MARGIN_INDICATOR_COLUMN_NUMBER > 0 && !m_bSomethingInMargin)
               {
                  // The flag is sticky: once any row reports 1 in the margin column, it stays
                  // true.
                  if (m_rs.getInt(MARGIN_INDICATOR_COLUMN_NUMBER) == 1)
                  {
                     m_bSomethingInMargin = true;
                  }
               }                    
            }
         }
   
         public boolean ready() {
            return !m_bConsumedAllResults;
         }
         
         public boolean isSomethingInMargin()
         {
            return m_bSomethingInMargin;
         }
      }
   
   /* Scanner is a subset of a lexical analyzer that has the responsibility for reading the input characters,
    * pruning information that is irrelevant (i.e. white space characters), and converting lexemes sequences
    * to tokens.
    * 
    * This scanner also has a "bucket" to track which characters it has read and emitted, since
    *  it is presumed that this lexer will be used to preview and identify SQL statements without
    *  interpreting the meaning of statements.
      */   
   private class Scanner
   {
      private static final int LOOKAHEAD_CHARS = 2;
      private final PushbackReader m_pbReader;
      private int m_nCurrentChar;
      
      char[] m_lookAheadBuf = new char[LOOKAHEAD_CHARS]; // peek ahead can read up to LOOKAHEAD_CHARS chars
      int m_nNumPeekChars;
      
      StringBuilder m_tokenValue = new StringBuilder(250);
      
      private boolean m_bMatched; // has the current character been added to the token value
      
      // used to track where certain characters occur in the current token value:
      private final int OUT_OF_BOUNDS = -1;
      
      private final boolean m_bCompressRowTrailingBlanks; // if true, scanner doesn't store spaces at end of each row
      int m_nFirstBlankPos = OUT_OF_BOUNDS; // keep track of first blank encountered when compressing row between EOR's
      
      private final boolean m_bAddNewlinesToRow;
      int m_nLastNewLinePos = OUT_OF_BOUNDS; // remember last position of newline char in token value
      
      private final boolean m_bStripCarriageReturns;
      
      public Scanner(Reader reader)
      {           
         m_bCompressRowTrailingBlanks = m_options.isCompressRowTrailingBlanks();
         m_bAddNewlinesToRow = m_options.isAddNewlinesToRow();
         m_bStripCarriageReturns = m_options.isStripCarriageReturns();
         
         // Allows up to 2 peeked chars to be pushed back into the reader:
         m_pbReader = new PushbackReader(reader, LOOKAHEAD_CHARS);
         
         // prime the pump with the first char to parse:
         read();
      }
   
      
      /**
      Returns the current char (from the last read)
      */
      public int getCurrentChar()
      { 
      	if (m_bMatched) { read(); }
         return m_nCurrentChar; 
      }
      
      private void read()
      {
         try
         {
            // Clearing the matched flag first means a later match() appends this new char, not the
            // one already taken into the token value.
            m_bMatched = false;
            
            // Peeked chars were consumed from the pushback reader, so they must be pushed back
            // before reading, or they would be skipped.
            if (m_nNumPeekChars > 0) // unread any chars we've peeked
            {
               m_pbReader.unread(m_lookAheadBuf, 0, m_nNumPeekChars);
               m_nNumPeekChars = 0;
            }
            
            m_nCurrentChar = m_pbReader.read();
            
            if (m_bStripCarriageReturns)
            {
              // Every carriage return in a run is skipped, so "\r\r\n" yields only the '\n'. An
              // EOF read here ends the loop, because -1 cast to char is not '\r'.
              while ((char)m_nCurrentChar == '\r')
              {
                 // Return next char, but don't match the carriage return:
                 m_nCurrentChar = m_pbReader.read();
              }
            }
         }
         catch (IOException e) 
         {
            Utils.logException("Error reading or unreading SQL script", e);
            // An I/O failure is turned into end of input, so tokenize() stops quietly instead of
            // raising the error.
            m_nCurrentChar = -1;
         }
      }
      
      // Peeking ahead is a easy way to parse lexemes. Up to LOOKAHEAD_CHARS chars are read ahead.
      private int peek() throws IOException
      {
         // Peeked chars are reused until read() pushes them back, so repeated peekFor calls on the
         // same char cost one read.
         if (m_nNumPeekChars <= 0)
         {
            m_nNumPeekChars = m_pbReader.read(m_lookAheadBuf, 0, LOOKAHEAD_CHARS);
         }
         return m_nNumPeekChars;
      }
   
      public boolean peekFor(char c) throws IOException
      {
         if( peek() < 1  || m_lookAheadBuf[0] != c ) { return false;}
         
         return true;
      }

      public boolean peekFor(char c0, char c1)
         throws IOException
      {
         if( peek() < 2  || m_lookAheadBuf[0] != c0 || m_lookAheadBuf[1] != c1 ) { return false;}
         
         return true;
      }

      public boolean peekFor(char c0, char c1, char c2) 
         throws IOException
      {
         // The look-ahead buffer holds only LOOKAHEAD_CHARS (2) chars, so peek() never returns 3
         // and this check is always false.
         if( peek() < 3  || m_lookAheadBuf[0] != c0 || m_lookAheadBuf[1] != c1 || m_lookAheadBuf[2] != c2 ) 
              { return false;}
         
         return true;
      }

      public boolean peekForCaseInsensitive(char c0, char c1) throws IOException
      {
         // Both peeked chars must be present and match, ignoring case.
         if( peek() < 2  || Character.toUpperCase(m_lookAheadBuf[0])  != Character.toUpperCase(c0)
                         || Character.toUpperCase(m_lookAheadBuf[1])  != Character.toUpperCase(c1) ) 
              { return false;}
         
         return true;
      }

      public boolean peekForCaseInsensitive(char c0, char c1, char c2) throws IOException
      {
         if( peek() < 3  || Character.toUpperCase(m_lookAheadBuf[0])  != Character.toUpperCase(c0)
                         || Character.toUpperCase(m_lookAheadBuf[1])  != Character.toUpperCase(c1) 
                         || Character.toUpperCase(m_lookAheadBuf[2])  != Character.toUpperCase(c2) )       
              { return false;}
         
         return true;
      }


      /**
       *  Indicate that the current char has matched the current token, 
       *  so that the next read moves ahead a character:   
       * @throws IOException If error occurs while scrolling peeked
       *                   characters (if any) out of the pushback reader into the
       *                   token value buffer  
       */
      public void match() throws IOException
      {  
         if (!m_bMatched)
         {
            m_tokenValue.append((char)m_nCurrentChar);
            m_bMatched = true;
         }
         else if (m_nNumPeekChars > 0) // if peek() was called on current token prior to match:
         {
            m_tokenValue.append((char)getCurrentChar());
            m_bMatched = true;
         }
         else
         {
            AcsLogUtil.logFine("Possible code error in DBS_SimpleLexer.Scanner.match()");
         }
         
         // If client has asked to compress blanks at end of row, remember where first
         // blank occurred in token value:
         if (m_bCompressRowTrailingBlanks || m_bAddNewlinesToRow)
         {
            // The first blank of a trailing run is remembered, and any non-blank resets it. For
            // "AB  " the position is 2, the index of the first of the two blanks.
            if ((char)m_nCurrentChar == ' ')
            {
               if (m_nFirstBlankPos == OUT_OF_BOUNDS)
               {
                  m_nFirstBlankPos = m_tokenValue.length() - 1;
               }
            }
            else
            {
               m_nFirstBlankPos = OUT_OF_BOUNDS;
            }
         }         
      }
   
      /**
       * Discard this char, also pull the next char into the "buffer"
       * 
       * @throws IOException
       */      
      public void discard() throws IOException
      {
         read();
      }
      
      public void processEndOfRow(boolean bNewEndOfRow) throws IOException
      {         
         if (m_bCompressRowTrailingBlanks)
         {
            // If the token is only blanks, it is cut to one blank. For "   " the position is 0, so
            // the length becomes 1.
            if (m_nFirstBlankPos == 0)
            {
               m_tokenValue.setLength(m_nFirstBlankPos+1);
            }
            else if (m_nFirstBlankPos > 0)
            {
               // If the blanks follow a newline already in the token, they are all dropped.
               // Otherwise one blank is kept, so "AB   " becomes "AB ".
               if (m_tokenValue.charAt(m_nFirstBlankPos-1) == '\n') // this usually happens if token is whitespace (i.e. blank)
               {
                  m_tokenValue.setLength(m_nFirstBlankPos);
               }
               else // otherwise, save the first blank encountered as a "trailing" blank preceding the new-line char:
               {
                  m_tokenValue.setLength(m_nFirstBlankPos+1);
               }
            }
         } 

         if (bNewEndOfRow)
         {
            m_tokenValue.append('\n');
            m_nFirstBlankPos = OUT_OF_BOUNDS;
         }
         else if (m_bAddNewlinesToRow 
                && (m_nFirstBlankPos == 0 || (m_nFirstBlankPos > 0 && m_tokenValue.charAt(m_nFirstBlankPos-1) != '\n')))
         {
            m_tokenValue.append('\n');
            m_nFirstBlankPos = OUT_OF_BOUNDS;
         }
      }
      
      /*
       * Returns the collected token value and clears it, or null if nothing was collected.
       */
      public String emit()
      {
         // Returns null when nothing was collected, so callers must treat an empty emit as null,
         // not as "".
         if (m_tokenValue.length() <= 0) return null;
         
         String sTokenToEmit = m_tokenValue.toString();
         m_tokenValue.setLength(0);
         // Blank and newline positions are indexes into the cleared buffer, so they must be reset
         // together with it.
         m_nFirstBlankPos = OUT_OF_BOUNDS;
         m_nLastNewLinePos = OUT_OF_BOUNDS;
         return sTokenToEmit;
      }
      
      /**
       * Check if the current token has any characters that have already been read, 
       * but have not been emited yet
       * @return <code>true</code> if token value length > 0
       */
      public boolean emitPending()
      {
         return (m_tokenValue.length() > 0);
      }
    
      /**
       * @return true if current char is EOF char
       */ 
      public boolean atEOF() { return m_nCurrentChar == READER_EOF; }
      
      /*
       * True if not at EOF
       */
      public boolean ready()
      {      
         return (m_nCurrentChar != READER_EOF);
      }

      public void close() throws IOException
      {
         m_pbReader.close();
      }
   } // end Scanner class

   /*
    * Use of the lexer should be as simple as calling the constructor with
    * a structure defining the lexer options, including the SQL source
    * (a string or a JDBC result set).  Call run() when using this lexer
    * inside a new thread.
    * 
    * 
    * @param options  See LexerOptions class for description of options.
    */
   public SimpleLexer(LexerOptions options, DBEnvironment env)
   {   
      m_env = env;
      
      // Create local copy, so data in options structure cannot be modified by another thread:
      m_options = (LexerOptions)options.clone();
      
      Object sqlSourceObj = options.getStatementSource();
      
      // Only ResultSet and String sources are handled. With any other source m_sqlReader stays
      // null, and tokenize() will fail when it builds the Scanner.
      if (sqlSourceObj instanceof ResultSet)
      {
         m_sqlReader = new ResultSetReader((ResultSet)sqlSourceObj, 
                     options.getResultSetColumnForSQL(), options.getResultSetMarginIndicatorColumn());
      }
      else if (sqlSourceObj instanceof String)
      {
         m_sqlReader = new StringReader((String)sqlSourceObj);
      }
      
    
      m_tokenListener = options.getTokenListener();
      
      if (m_options.getEmitOption().equals("EMIT_TOKENIZED_INPUT"))
      {
         // Nothing to set up for tokenized input
      }
      else if (m_options.getEmitOption().equals("EMIT_STRING"))
      {
         m_emitStringBuilder = new StringBuilder(250);
      }
      else if (m_options.getEmitOption().equals("EMIT_CUSTOM"))
      {
         // With custom emit, tokens reach the caller only through the listener, so one is
         // required.
         if (m_tokenListener == null) {throw new NullPointerException();}
      }
   }
  

   public void run()
   {
      tokenize();
   }
   
   
   public void tokenize()
   {
      // The Scanner reads the first char in its constructor, so this can already hit EOF or a read
      // error.
      Scanner input = new Scanner(new BufferedReader(m_sqlReader));
      try
      {
         int nNextChar = input.getCurrentChar();
         
         // Start or continue reading from input while valid chars exist and client
         // still needs more:
         while (nNextChar != READER_EOF && !m_bStopRequested) 
         {
            // While comment text is being tokenized, only OTHER and WHITESPACE tokens are
            // expected. Anything else is logged but not rejected.
            if (m_nTokenizingCommentText != UNKNOWN && m_nTokenType != UNKNOWN 
                  && m_nTokenType != OTHER && m_nTokenType != WHITESPACE)
            {
               // Should not see any other token type for comment:
               AcsLogUtil.logFine("Possible code problem - Invalid token type specified while tokenizing comments");
            }
            char c = (char)nNextChar;

            // The end-of-row marker appears only when the reader adds it, that is, for result-set
            // input with whitespace tokens enabled. The marker itself is always discarded and
            // never becomes token text.
            if (c == ResultSetReader.END_OF_ROW_PLACEHOLDER)
            {
               // Discarding here reads the next char right away, so the loop's getCurrentChar()
               // does not skip a char.
               input.discard();
               
               // The end of a row may terminate a single line comment:
               if (m_nTokenType == SINGLE_LINE_COMMENT && m_options.isSingleLineCommentTerminatedByEndOfRowAndNewLine())
               {
                  input.processEndOfRow(true); // strips trailing blanks (if specified) and adds a newline
                  emit(SINGLE_LINE_COMMENT, input);
               }
               else if (m_nTokenType == MULTI_LINE_COMMENT)
               {
                  input.processEndOfRow(false); // keep going, don't set end of row = true
               }
               else if (m_nTokenType == WHITESPACE)
               {
                  // Don't stack line breaks one on top of the other. Would occur if someone had
                  // a column position with blanks out to length of column, followed by a '\n':
                  if (m_nPreviousToken != UNKNOWN && m_sPreviousTokenValue.endsWith("\n"))
                  {
                     emit(DISCARDED_TOKEN, input);  // discard it
                  }
                  else
                  {
                     input.processEndOfRow(false);
                  }
               }
            }
            else if (m_nTokenType == UNKNOWN)
            {
               // If char is any white space (including blank, tab, carriage return, and newline):
               if (Character.isWhitespace(c)) 
               {
                  if (m_options.isWhitespaceIsAToken())
                  {
                     m_nTokenType = WHITESPACE;                     
                  }
                  else
                  {
                     input.discard();
                  }
               }
               // else if single-line comment text was not in progress and we have start of a multiline comment:
               else if (m_nTokenizingCommentText != SINGLE_LINE_COMMENT && c == '/' && input.peekFor('*'))
               {
                  m_nTokenType = MULTI_LINE_COMMENT;
                  input.match();
                  input.match();
                  
                  m_nCommentNestLevel++;
                  
                  // If client code is tokenizing the comment text itself, then we need to emit this
                  // separated out chunk:
                  if (m_options.isTokenizeCommentText())
                  {
                     m_nTokenizingCommentText = MULTI_LINE_COMMENT;
                     emit(MULTI_LINE_COMMENT, input);
                  }
               }
               // Text inside a comment that is being tokenized is always OTHER:
               else if (m_nTokenizingCommentText != UNKNOWN) 
               {
                  m_nTokenType = OTHER;
               }
               // else if we have the start of a single line comment (dash/dash):
               else if (c == '-' && input.peekFor('-'))
               {
                  m_nTokenType = SINGLE_LINE_COMMENT;
                  input.match();  input.match(); // '--'
                  
                  if (m_options.isTokenizeCommentText()) 
                  {
                     emit(SINGLE_LINE_COMMENT, input);
                     // The "--" is emitted before the tokenizing mode is set, because emit()
                     // clears the mode only for the *_END token types.
                     m_nTokenizingCommentText = SINGLE_LINE_COMMENT;                    
                  }
               }
               else if (Character.toUpperCase(c) == 'C' && input.peekForCaseInsensitive('L',':'))
               {
                  // Three matches take the 'C' and the two peeked chars "L:", so the token is the
                  // whole prefix. A match takes only the first peeked char, so the ':' is read in
                  // before the third match.
                  input.match(); input.match(); input.getCurrentChar(); input.match();
                  emit(CL_CMD_PREFIX, input);
               }
               else if (c == '\'')
               {
                  input.match();
                  m_nTokenType = SINGLE_QUOTED_DATA_LITERAL;
               }
               else if (c == '"')
               {
                  input.match();
                  m_nTokenType = SQL_DELIMITED_NAME;
               }
               else if (c == ';') 
               {
                  input.match();
                  emit(STATEMENT_SEPARATOR, input);
               }
               else  //  Keep reading until hit a different 'type of token', or hit eof
               {
                  m_nTokenType = OTHER;
               }
            }
            else if (m_nTokenType == SINGLE_LINE_COMMENT)
            {
               if (!checkForEndOfSingleLineComment(c, input))
               {
                  input.match();
               }
            }
            else if (m_nTokenType == MULTI_LINE_COMMENT) // collect all chars until find the end of the comment
            {    
               if (!checkForEndOfMultilineComment(c, input))
               {
                  input.match();
               }
            }
            else if (m_nTokenType == SINGLE_QUOTED_DATA_LITERAL)
            {
               input.match();
               if( c == '\'' ) // single quote token terminated by another single quote
               {
                  // A doubled quote stays inside the literal. For 'it''s' the two quotes become
                  // part of the token and scanning goes on to the last quote.
                  if (input.peekFor('\'')) // embedded single quote in data literal (to escape the single quote char)
                  { 
                     input.match();
                  }
                  else
                  {
                     emit(SINGLE_QUOTED_DATA_LITERAL, input);
                  }
               }
            }
            else if (m_nTokenType == SQL_DELIMITED_NAME)
            {
               input.match();
               if( c == '"' ) // double quote token terminated by another double quote
               {
                  if (input.peekFor('"')) // embedded double quote (to escape double quote char)
                  {
                     input.match();
                  }
                  else
                  {
                     emit(SQL_DELIMITED_NAME, input);
                  }
               }
            }
            // Stop accumulating text for OTHER token if char is white space or the end of
            // a tokenized multi-line comment:
            else if (m_nTokenType == OTHER) 
            {
               if (m_nTokenizingCommentText != MULTI_LINE_COMMENT || !checkForEndOfMultilineComment(c, input))
               {
                  if (Character.isWhitespace(c))
                  {
                     // The whitespace char is not matched here. It stays current and starts the
                     // next token once the state is back to UNKNOWN.
                     emit(OTHER, input);
                  }
                  else
                  {
                     input.match();
                  }
               }
            }
            // Inside tokenized single-line comment text, a newline ends the comment:
            else if (m_nTokenType == WHITESPACE
                  && (m_nTokenizingCommentText != SINGLE_LINE_COMMENT || !checkForEndOfSingleLineComment(c, input)))
            {
               if (c == '\n') // will be NewLine type of whitespace token
               {                     
                  // Always emit current whitespace token before the newline:
                  if (m_options.isNewlineIsAToken())
                  {
                     // Blanks collected before a newline go out as a separate WHITESPACE token, so
                     // the NEWLINE token holds only "\n".
                     if (input.emitPending())
                     {
                       emit(WHITESPACE, input);
                     }
                     
                     // Emit the newline as a NEWLINE token:
                     input.match();
                     emit(NEWLINE, input);
                  }
                  else // a generic WHITESPACE token also includes newlines
                  {
                     input.match();
                  }
               }
               else if (!Character.isWhitespace(c))
               {
                  // Emit the whitespace token that was just read:
                  emit(WHITESPACE, input);
               }
               else // char is not a newline, and it is one of the other whitespace chars (blank, tab)
               {
                  input.match();
               }
            }
            
            // Get next char from reader:
            nNextChar = input.getCurrentChar();
         }
         
         // Text still pending at end of input is emitted as OTHER whatever its real type, for
         // example an unclosed literal.
         if (input.emitPending()) 
         {
            emit(OTHER, input); 
         }
      }
      catch (Exception exc)
      {
         // The error is stored instead of thrown, so a caller running this on its own thread reads
         // it through getException().
         m_exception = exc;
      }
      finally
      {
         // END_OF_TOKENS is sent even after an error or a stop request, so a listener can always
         // find where the stream ends.
         if (m_tokenListener != null && m_options.emitEndOfTokens())
         {
            try
            {
               m_tokenListener.emit(END_OF_TOKENS,  "");
            }
            catch (Exception uex)
            {
               Utils.logException("Unexpected error from token listener for END_OF_TOKENS", uex);
            }
         }
         
         try
         {
            input.close();
         }
         catch (IOException e)
         {
            Utils.logException("Error closing scanner", e);
         }
      }
   }
   

   private boolean checkForEndOfMultilineComment(char c, Scanner input) throws IOException
   {
      // If we have found the end of a comment:
      if (c == '*' && input.peekFor('/')) 
      {
         m_nCommentNestLevel--;

         if (m_nCommentNestLevel <= 0)  // if we found the end of an outer comment:
         {
            if (!m_options.isTokenizeCommentText())
            {
               input.match();
               input.match();
               emit(MULTI_LINE_COMMENT, input);
            }
            else
            {
               if (input.emitPending())
               {
                 emit(m_nTokenType, input);
               }
               input.match(); input.match(); // '*/'
               emit(MULTI_LINE_COMMENT_END, input);
            }
         }
         else if (m_options.isTokenizeCommentText()) // we have found the end of an inner comment:
         {
            if (input.emitPending())
            {
              emit(m_nTokenType, input);
            }
            input.match(); input.match(); // '*/'
            emit(OTHER, input);
         }

         return true;
      }
      // Check if we have encountered the delimiter for an inner comment:
      else if (c == '/' && input.peekFor('*') )
      {
         m_nCommentNestLevel++;

         if (!m_options.isTokenizeCommentText())
         {
            input.match();
            input.match();
         }
         else
         {
            if (input.emitPending())
            {
              emit(m_nTokenType, input);
            }
            input.match();
            input.match(); // '/*'
            emit(OTHER, input);
         }

         return true;
      }
      
      return false;
   }
   

   private boolean checkForEndOfSingleLineComment(char c, Scanner input) throws IOException
   {
      // The newline is matched into the comment only when newlines are not separate tokens.
      // Otherwise it is emitted as NEWLINE below.
      if (c == '\n' || c == '\r') // we will keep carriage returns matched along with the newline
      {
         if (!m_options.isNewlineIsAToken())
         {
            input.match();
         }
         
         if (m_nTokenizingCommentText == UNKNOWN)
         {
            emit(SINGLE_LINE_COMMENT, input);
         }
         else if (m_nTokenizingCommentText == SINGLE_LINE_COMMENT)
         {
            if (input.emitPending())
            {
              emit(m_nTokenType, input);
            }
            emit(SINGLE_LINE_COMMENT_END, input);
         }
         
         // Emit the newline char as a newline token:
         if (m_options.isNewlineIsAToken())
         {
            input.match();
            emit(NEWLINE, input);
         }
         
         return true;
      }
      
      return false;
   }
   

   
   private void emit(int nEmitTokenType, Scanner input)
   {
      // Every emit, including a discarded one, returns the state machine to UNKNOWN, so the next
      // char starts a fresh token.
      m_nTokenType = UNKNOWN;
      
      if (nEmitTokenType == MULTI_LINE_COMMENT_END || nEmitTokenType == SINGLE_LINE_COMMENT_END)
      {
         m_nTokenizingCommentText = UNKNOWN;
      }
      
      String sEmitTokenValue = input.emit();
      if (sEmitTokenValue == null)
      {
         AcsLogUtil.logFine("Null token value for token: " + nEmitTokenType);
         sEmitTokenValue = "";
      }
      
      // A discarded token is cleared from the scanner but not recorded as the previous token, so
      // the look-behind state is unchanged.
      if (nEmitTokenType == DISCARDED_TOKEN)
      {
         return;
      }
      
      // Remember what this token was for the end-of-row whitespace handling:
      m_nPreviousToken = nEmitTokenType;
      
      // Remember this in case the next token is a whitespace token:
      m_sPreviousTokenValue = sEmitTokenValue;
      
      if (m_options.getEmitOption().equals("EMIT_TOKENIZED_INPUT"))
      {
         // Nothing is collected for tokenized input
      }
      else if (m_options.getEmitOption().equals("EMIT_STRING"))
      {
         m_emitStringBuilder.append(sEmitTokenValue);
      }
      
      // Notify the listener of this token:
      if (m_tokenListener != null)
      {
         try
         {
            // Listener failures are logged and swallowed, so one bad callback does not stop
            // tokenizing.
            m_tokenListener.emit(nEmitTokenType, sEmitTokenValue);
         }
         catch (Exception ex)
         {
            Utils.logException("Unexpected error in token listener", ex);
         }
      }

   }
   
   
   public void requestStop()
   {
      // The stop flag is checked only before each char, so the token in progress is emitted at the
      // end as OTHER if it is pending. The field is not volatile, so another thread may not see
      // the change right away.
      m_bStopRequested = true;
   }
   
   
   public String getResultString()
   {
      // A result exists only in EMIT_STRING mode. In every other mode this returns null.
      if (m_options.getEmitOption().equals("EMIT_STRING") 
            && m_emitStringBuilder != null)
      {
         return m_emitStringBuilder.toString();
      }
      else
      {
         return null;
      }
   }
   
   
   public Exception getException()
   {
      return m_exception;
   }
   
   
   public boolean isSomethingInMargin()
   {
      // Margin data is tracked only for result-set input. String input always reports false.
      if (m_sqlReader instanceof ResultSetReader)
      {
         ResultSetReader rsr = (ResultSetReader)m_sqlReader;
         return rsr.isSomethingInMargin();
      }
      
      return false;
   }
}
