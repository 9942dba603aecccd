/*
 * Reads a simple token-based text format from a Reader through a StreamTokenizer that
 * createTokenizer sets up. The typed getters each pull one token and check its type. On a mismatch
 * they throw an IOException built by newIOException that names the offending token and the line.
 * getLine, getText and parseAwayChar instead read characters straight from the same Reader,
 * bypassing the tokenizer; getLine and getText then bump lineNumberOffset so getLineNumber still
 * counts those lines. getDouble looks one token ahead through getExponent and relies on pushBack
 * to return a token that is not an exponent.
 */
package com.ralrotro.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * A base class tool for parsing data from a text stream.
 */
public class TSParser {

    private Reader reader;
    private StreamTokenizer tokenizer;

    /**
     * Counts lines consumed by getLine and getText, which the tokenizer's own counter never sees;
     * getLineNumber adds the two.
     */
    private int lineNumberOffset = 0;

    /** 
     * Constructs a Parser.
     */
    protected TSParser() {
    }
    
    /** 
     * Constructs a Parser with a given IO stream reader.
     *
     * @param reader The IO stream reader.
     */
    public TSParser(Reader reader) {
        super();
        if (reader == null) {
            throw new IllegalArgumentException("null reader");
        }
        this.reader = reader;
        // Because createTokenizer is protected and called from the constructor, an override of it
        // runs before the subclass's own field initialisers.
        createTokenizer();
    }

    /** 
     * Creates the tokenizer for the underlying reader.
     */
    protected void createTokenizer() {
        tokenizer = new StreamTokenizer(reader);
        // Every printable non-space ASCII character becomes a word character, so punctuation such
        // as {, } and , comes back as TT_WORD tokens and must be separated by whitespace: "{a" is
        // one word, not a bracket followed by a word. The calls below then override this for the
        // space, the colon and the double quote.
        tokenizer.wordChars(33, 126);
        tokenizer.whitespaceChars(' ', ' ');
        tokenizer.whitespaceChars(':', ':');
        tokenizer.quoteChar('\"');
        // Digits, '.' and '-' also start numbers, and the tokenizer tests for numbers before
        // words, so a token beginning with one of them is read as a number. The exponent part of
        // 1.5E3 is left behind as the word E3 for getExponent.
        tokenizer.parseNumbers();
        tokenizer.slashSlashComments(true);
        tokenizer.slashStarComments(true);
    }
    
    /** 
     * Returns a new {@link IOException} with the supplied error string.
     *
     * @param message The error message of the I/O exception.
     * @return The I/O exception.
     */
    protected IOException newIOException(String message) {
        // if tokenizer is null, just return regular IOException
        if (tokenizer != null) {
            // Collect the cause of the exception from existing token.
            String stok = null;
            // Word and quoted-string tokens carry their text in sval; for any other type,
            // including end of stream, the numeric field is reported.
            if (tokenizer.ttype == StreamTokenizer.TT_WORD ||
                    tokenizer.ttype == '\"') {
                stok = tokenizer.sval;
            } else {
                stok = String.valueOf(tokenizer.nval);
            }

            // Prepare the error message.
            message = "\"" + message + ", Got " + stok +
                    " \" at line " + getLineNumber();
        }
        // package in IOException and return
        return new IOException(message);
    }
    
    public void parseOpenBracket() throws IOException {
        // The bracket is matched as a whole word, so it must stand alone between whitespace.
        parseInputString("{");
    }
    
    public void parseComma() throws IOException {
        parseInputString(",");
    }
    
    public void parseCloseBracket() throws IOException {
        parseInputString("}");
    }
    
    /** 
     * Collects a <code>String</code> from the underlying
     * <code>Reader</code>.
     *
     * @return Collected <code>String</code>.
     * @exception java.io.IOException If there is a problem reading the string
     *                                from the underlying input stream.
     */
    public String getString() throws IOException {
        String val = null;

        tokenizer.nextToken();

        // Quoted strings are accepted as well as bare words, but numbers are not: an unquoted 42
        // fails here and has to be written as "42" to be read as text.
        if (tokenizer.ttype != StreamTokenizer.TT_WORD &&
                tokenizer.ttype != '\"') {
            throw newIOException("String Expected");
        } else {
            val = tokenizer.sval;
        }

        return val;
    }
    
    /** 
     * Collects an <code>int</code> from the underlying
     * <code>Reader</code>.
     *
     * @return Collected <code>int</code>.
     * @exception java.io.IOException If there is a problem reading the int from
     *                                the underlying input stream.
     */
    public int getInt() throws IOException {
        int i = 0;

        tokenizer.nextToken();

        if (tokenizer.ttype != StreamTokenizer.TT_NUMBER) {
            throw newIOException("int Expected");
        }

        // The cast truncates toward zero, so an input of 3.9 yields 3 without any error.
        i = (int) tokenizer.nval;

        return i;
    }
    
    /**
     * Collects a <code>boolean</code> from the underlying
     * <code>Reader</code>.
     *
     * @return Collected <code>boolean</code>.
     * @exception java.io.IOException If there is a problem reading the boolean
     *                                from the underlying input stream.
     */
    public boolean getBoolean() throws IOException {
        boolean b = false;

        tokenizer.nextToken();

        // Only bare words match. A quoted "true" has the quote type and is rejected, and the
        // comparison is case-sensitive.
        if (tokenizer.ttype != StreamTokenizer.TT_WORD) {
            throw newIOException("'true' or 'false' Expected");
        } else if (tokenizer.sval.equals("true")) {
            b = true;
        } else if (tokenizer.sval.equals("false")) {
            b = false;
        } else {
            throw newIOException("'true' or 'false' Expected");
        }

        return b;
    }
    
    /**
     * Collects a <code>double</code> from the underlying
     * <code>Reader</code>.
     *
     * @return Collected <code>double</code>.
     * @exception java.io.IOException If there is a problem reading the double
     *                                from the underlying input stream.
     */
    public double getDouble() throws IOException {
        double d = 0;

        tokenizer.nextToken();

        if (tokenizer.ttype != StreamTokenizer.TT_NUMBER) {
            throw newIOException("double Expected");
        }

        d = tokenizer.nval;

        // Looks at the next token for an exponent; if there is none, that token is pushed back so
        // the following read still sees it. Example: "1.5E3" gives 1.5 and then the word E3, so
        // the result is 1.5 * 10^3 = 1500.
        int exp = getExponent();

        // if the exponent is 0, then no exponent was specified, so don't
        // try to do any calculation!
        if (exp != 0) {
            d *= Math.pow(10, exp);
        }

        return d;
    }
    
    /** 
     * Collects an exponent from the underlying <code>Reader</code>.
     *
     * @return Collected exponent.
     * @exception java.io.IOException If there is a problem reading the int from
     *                                the underlying input stream.
     */
    public int getExponent() throws IOException {
        int exp = 0;

        tokenizer.nextToken();
        String s = null;

        // since StreamTokenizer does not handle the notion of an exponent 
        // well, we'll do it manually
        if (tokenizer.ttype != StreamTokenizer.TT_WORD) {
            tokenizer.pushBack();
        } else {
            s = tokenizer.sval;
            // Words are never empty, so charAt(0) is in range. A word "e-3" parses to -3, since
            // '-' is a word character and stays inside the word.
            if (s.charAt(0) == 'E' || s.charAt(0) == 'e') {
                // try to read it as an int
                try {
                    exp = Integer.parseInt(s.substring(1,s.length()));
                } catch (Exception e) {
                    // since the exponent could not be parsed as an integer
                    // it is most likely not an intended exponent, so push
                    // it back into the stream and plow forward!
                    exp = 0;
                    // A word such as Edge, or a lone E, fails to parse and is pushed back. It is
                    // left for the next read, and the exponent counts as none.
                    tokenizer.pushBack();
                }
            } else {
                tokenizer.pushBack();
            }
        }

        return exp;
    }
    
    /** 
     * Returns a safe string to write.
     *
     * @param text The text to format for safety.
     * @return The safe textual representation.
     */
    public static String toSafeString(String text) {
        // Escapes backslash, line feed and carriage return as two-character sequences so the text
        // fits on one line that getText can decode back. For example, a line break between a and b
        // becomes a, backslash, n, b.
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            switch (text.charAt(i)) {
                case '\\': {
                    buffer.append('\\');
                    buffer.append('\\');
                    break;
                }
                case '\n': {
                    buffer.append('\\');
                    buffer.append('n');
                    break;
                }
                case '\r': {
                    buffer.append('\\');
                    buffer.append('r');
                    break;
                }
                default: {
                    buffer.append(text.charAt(i));
                    break;
                }
            }
        }
        return buffer.toString();
    }

    
    /** 
     * Obtains text from the <code>Reader</code> until a new line character
     * is reached.
     * <p>
     * This method is useful for obtaining large blocks of text that may
     * contain characters not accessable through {@link #getLine},
     * {@link #getDouble},
     * or {@link #getInt}. See {@link #toSafeString} for a way
     * to format text in order to make it human-readable while only containing
     * safe characters.
     *
     * @see #toSafeString
     * @return The text.
     * @exception java.io.IOException If there is a problem reading the string
     *                                from the underlying input stream.
     */
    public String getText() throws IOException {
        StringBuffer buffer = new StringBuffer(80);
        char c;

        while (true) {
            // Reads straight from the Reader, not the tokenizer, so reading continues from
            // wherever the character stream currently stands.
            int read = reader.read();
            // stop at the end of the line or of the stream
            if (read == -1 || read == '\n' || read == '\r') break;
            c = (char) read;

            // Decodes backslash-n, backslash-r and double backslash as written by toSafeString.
            // Any other escaped character keeps its backslash, so backslash-t stays two
            // characters.
            if (c == '\\') {
                c = (char) reader.read();
                if (c == 'n') buffer.append('\n');
                else if (c == 'r') buffer.append('\r');
                else if (c == '\\') buffer.append('\\');
                else {
                    buffer.append('\\');
                    buffer.append(c);
                }
            }
            else buffer.append(c);
        }
        // Counted even when the stream ended without a line terminator.
        lineNumberOffset++;
        return buffer.toString();
    }
    
    /** 
     * Obtains a complete line from the <code>Reader</code>.
     * <p>
     * This method is useful for obtaining text that may contain characters not
     * accessable through {@link #getString}, {@link #getDouble},
     * or {@link #getInt}.
     *
     * @return The line of characters read from the input stream.
     * @exception java.io.IOException If there is a problem reading the string
     *                                from the underlying input stream.
     */
    public String getLine() throws IOException {
        StringBuffer buffer = new StringBuffer(80);
        char c;

        while (true) {
            // Reads raw characters with no escape decoding, ending at the first line feed,
            // carriage return or end of stream; the terminator is consumed and not returned.
            int read = reader.read();
            // stop at the end of the line or of the stream
            if (read == -1 || read == '\n' || read == '\r') {
                break;
            }
            c = (char) read;
            buffer.append(c);
        }
        lineNumberOffset++;
        return buffer.toString();
    }

    
    /**
     * Compares the <code>String</code> parsed from the underlying stream with
     * the input string.
     * <p>
     * Throws a file stream error if the parsed string is not the same as
     * <em>inputString</em>.
     *
     * @param inputString The string to compare the parsed string with.
     * @exception java.io.IOException If there is a problem reading the string
     *                                from the underlying input stream.
     */
    public void parseInputString(String inputString) throws IOException {
        String str = getString();

        // An exact, case-sensitive comparison; a quoted token with the same text also matches,
        // because getString accepts quoted strings.
        if (!str.equals(inputString)) {
            throw newIOException("'" + inputString + "'" + " Expected");
        }
    }
    
    /**
     * Parses an opening bracket "{" and moves the parser past the matching
     * closing bracket "}".
     * <p>
     * This method is used to recover from parsing errors or to skip data.
     * Nested blocks inside the block are skipped as well.
     *
     * @exception java.io.IOException If there is a problem reading p the bracket
     *                                from the underlying input stream.
     */
    public void parseAwayBlock()
    throws IOException
    {
        parseOpenBracket();
        parseAwayOpenBlock();
    }

    /** 
     * Moves the parser past the closing bracket that matches an already
     * parsed opening bracket, skipping any nested blocks.
     *
     * @exception java.io.IOException If there is a problem reading
     *                the bracket from the underlying input stream.
     */
    public void parseAwayOpenBlock()
    throws IOException
    {
        // Depth starts at 1 for the bracket already consumed. Example: after the first { in "{ a {
        // b } c }", the tokens move the depth through 1, 2, 2, 1, 1, 0, stopping on the last }.
        // Quoted braces have the quote type, not TT_WORD, so they are not counted.
        int open = 1;
        tokenizer.nextToken();

        while (true) {
            if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
                // Reaching end of stream ends the skip quietly, with no error for the unclosed
                // block.
                break;
            }
            if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
                // if the parser has found a closing bracket, then another
                // block has been closed
                if (tokenizer.sval.equals("}")) {
                    open--;
                    if (open == 0) {
                        break;
                    }
                } else if (tokenizer.sval.equals("{")) {
                    open++;
                }
            }

            tokenizer.nextToken();
        }
    }

    /**
     * Moves the parser to the next character in the input stream.
     */
    public void parseAwayChar() throws IOException {
        // The character is taken from the Reader directly and discarded; the tokenizer is not
        // consulted.
        reader.read();
    }

    /**
     * Sets the parser back to parse the previous token again.
     */
    public void pushBack()
    throws IOException
    {
        // StreamTokenizer keeps a single pushed-back token, so calling this twice still replays
        // only the current token.
        tokenizer.pushBack();
    }

    /** 
     * Reads name of the class of the object after the next reading, then
     * instantiate it and returns the object.
     *
     * @return Newly instantiated class after reading its name.
     * @exception java.io.IOException If there is a problem reading
     *                                the class name from the underlying input
     *                                stream or if the class can not be instantiated.
     */
    public Object getInstance() throws IOException {
        Object instance = null;
        String name = null;
        name = getString();
        try {
            // The named class needs an accessible no-argument constructor. Any failure, from a
            // missing class to an exception in the constructor, is reported as an IOException
            // naming the class.
            instance = Class.forName(name).newInstance();
        } catch (Exception e) {
            throw newIOException("Unable to Instantiate " + name);
        }
        return instance;
    }

    /**
     * Returns the reader for this IO stream.
     *
     * @return The reader.
     */
    public final Reader getReader() {
        return reader;
    }

    /** 
     * Returns the underlying tokenizer.
     *
     * @return The underlying tokenizer.
     */
    public final StreamTokenizer getTokenizer() {
        return tokenizer;
    }

    /** 
     * Return the current line number of the parser.
     *
     *@return the current line number.
     */
    public int getLineNumber() {
        return tokenizer.lineno() + lineNumberOffset;
    }


}
