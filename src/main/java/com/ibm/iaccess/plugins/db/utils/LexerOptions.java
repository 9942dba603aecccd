/*
 * Holds the settings a lexer reads before it tokenizes SQL: where the statement text comes from (a
 * ResultSet or a String), how tokens are emitted, and flags for whitespace, newlines, comments and
 * row handling. Each constructor first records the source and emit option through init, and only
 * then applies column numbers and flags. The row-related setters take effect only when the source
 * is a ResultSet, and turning any of them on also makes whitespace a token. Whitespace tokens can
 * therefore be switched on as a side effect, but only setWhitespaceIsAToken(false) switches them
 * off again.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.plugins.db.Utils;

import java.sql.ResultSet;

/**
 * Specification of options for how the lexer works.
 */
public class LexerOptions implements Cloneable
{
    /**
     * Holds either the ResultSet or the String passed to a constructor. The row setters test it
     * with instanceof ResultSet to decide whether they apply.
     */
    private Object  m_statementSource;
    
    /**
     * Stays EMIT_TOKENS unless init receives one of the three known option strings; any other
     * string is ignored without an error.
     */
    private String  m_emitOption = EMIT_TOKENS;
    
    public static final String EMIT_TOKENS = "EMIT_TOKENIZED_INPUT";   // Token values as strings
    public static final String EMIT_STRING  = "EMIT_STRING";           // One string - result SQL statement
    public static final String EMIT_CUSTOM = "EMIT_CUSTOM";            // Tokens sent to registered listener
    
    // Custom listener of tokens -- from the lexer
    public interface DBS_TokenListener
    {
        public void emit(int tokenType, String value);
    }
    
    /**
     * No constructor sets this, so it is null until registerTokenListener is called.
     */
    DBS_TokenListener m_tokenListener;
    
    private boolean     m_bWhitespaceIsAToken;
    private boolean     m_bNewlineIsAToken;
    
    /**
     * -1 means no column was given. Constructors replace it only with a positive value, so 0 or a
     * negative argument keeps -1.
     */
    private int         m_nResultSetColumnForSQL = -1;
    
    /**
     * Uses the same -1 sentinel as the SQL column and is set only when the constructor argument is
     * positive.
     */
    private int         m_nResultSetMarginIndicatorColumn = -1;
    
    private boolean     m_bCompressRowTrailingBlanks;
    private boolean     m_bAddNewlinesToRow;
    private boolean     m_bSingleLineCommentTerminatedByEndOfRowAndNewLine;
    private boolean     m_bStripCarriageReturns;
    
    private boolean     m_bTokenizeCommentText;
    
    private boolean     m_bEmitEndOfTokens;
    
    public LexerOptions(ResultSet rs, int nResultSetColumnForSQL, String emitOption)
    {
        // init must run first because it may turn on whitespace tokens for EMIT_STRING. A null
        // emitOption throws NullPointerException inside init, because the equals call is made on
        // it.
        init(rs, emitOption);
        if (nResultSetColumnForSQL > 0)
            m_nResultSetColumnForSQL = nResultSetColumnForSQL;
    }
    
    public LexerOptions(ResultSet rs, int nResultSetColumnForSQL, int resultSetMarginIndicatorColumn, String emitOption)
    {
        // Chaining keeps the same order: source and emit option first, then the SQL column, then
        // the margin column. For example, a margin argument of 0 leaves that column at -1.
        this(rs, nResultSetColumnForSQL, emitOption);
        if (resultSetMarginIndicatorColumn > 0)
            m_nResultSetMarginIndicatorColumn = resultSetMarginIndicatorColumn;
    }
    
    /**
     * This version is used with result sets.  It has common options for a query editor.
     * 
     * Specialized options include column number, skipping/ignoring anything from the
     * indicator column, etc.
     * 
     */
    public LexerOptions(ResultSet rs, int nResultSetColumnForSQL, boolean isEncodedWithQPlateformCCSID)
    {
        // Because the source here is a ResultSet, the row setters below take effect. Newlines are
        // added per row only when the data is not encoded with that CCSID; for example, passing
        // false gives setAddNewlinesToRow(true).
        this(rs, nResultSetColumnForSQL, EMIT_STRING);
        setWhitespaceIsAToken(true);
        setCompressRowTrailingBlanks(true);
        setAddNewlinesToRow(isEncodedWithQPlateformCCSID == false);
        setStripCarriageReturns(true);
        setSingleLineCommentTerminatedByEndOfRowAndNewLine(true);
    }
    
    public LexerOptions(String sql, String emitOption)
    {
        init(sql, emitOption);
    }
    
    private void init(Object statementSource, String emitOption)
    {
        m_statementSource = statementSource;
        // EMIT_CUSTOM and EMIT_TOKENS are stored directly, and EMIT_STRING is stored and also
        // turns on whitespace tokens. Any other value leaves the EMIT_TOKENS default.
        if ((emitOption.equals(EMIT_CUSTOM) == false) && (emitOption.equals(EMIT_TOKENS) == false))
        {
            if (emitOption.equals(EMIT_STRING) == true)
            {
                //  If the emit option is a string, then you probably want whitespace included.
                //  We'll make that the default, but users can still override it if they don't want it.
                m_emitOption = emitOption;
                setWhitespaceIsAToken(true);
            }
        }
        else
            m_emitOption = emitOption;        
    }
    
    public boolean isCompressRowTrailingBlanks()
    {
        return m_bCompressRowTrailingBlanks;
    }
    
    public void setCompressRowTrailingBlanks(boolean compressRowTrailingBlanks)
    {
        // With a String source the call is ignored and the flag stays false. Passing false never
        // clears whitespace tokens that were already on.
        if (m_statementSource instanceof ResultSet)
        {
            this.m_bCompressRowTrailingBlanks = compressRowTrailingBlanks;
            if (compressRowTrailingBlanks == true)
                setWhitespaceIsAToken(true);
        }
    }
    
    public boolean isAddNewlinesToRow()
    {
        return m_bAddNewlinesToRow;
    }
    
    /**
     * Whether or not the lexer should pretend that the data
     * has a newline at the end of each segment (row), if
     * the data is a result set.
     *
     *@param addNewlines Whether or not to add newlines.
     */
    public void setAddNewlinesToRow(boolean addNewlines)
    {
        // This is ignored for a String source, just like the other row options, and a true value
        // also forces whitespace tokens on.
        if (m_statementSource instanceof ResultSet)
        {
            this.m_bAddNewlinesToRow = addNewlines;
            if (addNewlines == true)
                setWhitespaceIsAToken(true);
        }
    }
        
    
    public boolean isSingleLineCommentTerminatedByEndOfRowAndNewLine()
    {
        return m_bSingleLineCommentTerminatedByEndOfRowAndNewLine;
    }
    
    /**
     * Whether or not the lexer should treat an "\n" as 
     * a comment terminator for single-line comments with
     * "--" as the comment introducer.
     *
     *@param endSingleLineCommentsAtNewline
     */
    public void setSingleLineCommentTerminatedByEndOfRowAndNewLine(boolean endSingleLineCommentsAtNewline)
    {
        // This applies only to ResultSet sources. Turning it on forces whitespace tokens, so the
        // newline that ends a row stays visible to the lexer.
        if (m_statementSource instanceof ResultSet)
        {
            this.m_bSingleLineCommentTerminatedByEndOfRowAndNewLine = endSingleLineCommentsAtNewline;
            if (endSingleLineCommentsAtNewline == true)
                setWhitespaceIsAToken(true);
        }
    }
    
    public boolean isStripCarriageReturns()
    {
        return m_bStripCarriageReturns;
    }
    
    /**
     * Whether or not the lexer should consider "\r" to 
     * be a part of whitespace (e.g. never output it as
     * part of whitespace, if any)
     *
     *@param stripCarriageReturns
     */
    public void setStripCarriageReturns(boolean stripCarriageReturns)
    {
        // Unlike the row options, this applies whatever the source type is.
        this.m_bStripCarriageReturns = stripCarriageReturns;
        if (stripCarriageReturns == true)
            setWhitespaceIsAToken(true);
    }
    
    public boolean isWhitespaceIsAToken()
    {
        return m_bWhitespaceIsAToken;
    }
    
    public void setNewLineIsAToken(boolean bNewlineIsAToken)
    {
        m_bNewlineIsAToken = bNewlineIsAToken;
    }
    
    public boolean isNewlineIsAToken()
    {
        return m_bNewlineIsAToken;
    }
    
    public void setWhitespaceIsAToken(boolean whitespaceIsAToken)
    {
        // This is the only way to clear whitespace tokens once a constructor or setter has turned
        // them on, so call it after those if whitespace must be excluded.
        this.m_bWhitespaceIsAToken = whitespaceIsAToken;
    }
    
    public void registerTokenListener(DBS_TokenListener listener)
    {
        m_tokenListener = listener;        
    }
    
    public DBS_TokenListener getTokenListener()
    {
        return m_tokenListener;        
    }
    
    public boolean emitEndOfTokens()
    {
        return m_bEmitEndOfTokens;
    }
    
    public void setEmitEndOfTokens(boolean emitEndOfTokens)
    {
        this.m_bEmitEndOfTokens = emitEndOfTokens;
    }
    
    public Object getStatementSource()
    {
        return m_statementSource;
    }
    
    public String getEmitOption()
    {
        return m_emitOption;
    }
    
    public int getResultSetColumnForSQL()
    {
        return m_nResultSetColumnForSQL;
    }
    
    public int getResultSetMarginIndicatorColumn()
    {
        return m_nResultSetMarginIndicatorColumn;
    }
    
    /**
     * Whether or not the lexer should break up comments into tokens 
     * @param bTokenizeCommentText
     */
    public void setTokenizeCommentText(boolean bTokenizeCommentText)
    {
        this.m_bTokenizeCommentText = bTokenizeCommentText;
    }
    
    public boolean isTokenizeCommentText()
    {
        return this.m_bTokenizeCommentText;
    }

    @Override
    public Object clone()
    {
        try
        {
            // Object.clone makes a shallow copy, so the clone shares the same statement source and
            // token listener objects while the primitive fields are copied.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            Utils.logException(this.getClass().getCanonicalName(), e);
        }
        // Reached only after the catch has logged the exception; the caller then receives null.
        return null;
    }
    
}
