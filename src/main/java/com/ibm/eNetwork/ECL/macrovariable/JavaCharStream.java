package com.ibm.eNetwork.ECL.macrovariable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A character stream that is assumed to contain only ASCII characters
 * (with java-like unicode escape processing).
 */

public final class JavaCharStream {
    public static final boolean staticFlag = false;

    /**
     * Current length of charBuffer, lineNumbers and columnNumbers; realign grows it by 2048.
     */
    int bufsize;

    /**
     * Index at which readChar must stop and call updateAvailable before writing, so new characters
     * never overwrite the current token starting at tokenBegin.
     */
    int available;

    /**
     * Index in charBuffer of the first character of the current token; GetImage, getBeginLine and
     * getBeginColumn read from here.
     */
    int tokenBegin;

    /**
     * Index of the character most recently delivered; -1 before the first read of a token started
     * from scratch.
     */
    public int bufpos = -1;

    private int[] lineNumbers;

    private int[] columnNumbers;

    private int column = 0;

    private int line = 1;

    private boolean afterNewline = false;

    private boolean afterCarriageReturn = false;

    private Reader inputReader;

    /**
     * Raw input chunk filled by fillBuffer; nextChar walks it with readIndex up to filled.
     */
    private char[] buffer;

    /**
     * Circular store of delivered characters, kept so backup can replay them and GetImage can
     * rebuild the token text.
     */
    private char[] charBuffer;

    private int filled = 0;

    private int readIndex = -1;

    /**
     * Number of characters pushed back by backup that readChar and BeginToken must replay from
     * charBuffer before reading new input.
     */
    private int backupCount = 0;

    /**
     * Returns 0 to 15 for one hex digit in either case; any other character throws IOException,
     * which readChar turns into an Error for a malformed escape.
     */
    static final int hexValue(char c) throws IOException {
        switch (c) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'A':
            case 'a':
                return 10;
            case 'B':
            case 'b':
                return 11;
            case 'C':
            case 'c':
                return 12;
            case 'D':
            case 'd':
                return 13;
            case 'E':
            case 'e':
                return 14;
            case 'F':
            case 'f':
                return 15;
        }
        // Invalid code
        throw new IOException();
    }

    /**
     * Grows the three parallel arrays by 2048 and moves the current token to index 0. With the
     * flag set the token has wrapped, so the part from tokenBegin to the old end is copied first
     * and indexes 0 to bufpos-1 follow it, keeping the token contiguous. Example: bufsize 4096,
     * tokenBegin 4000 and bufpos 100 copy 96 then 100 characters, and bufpos becomes 196. Without
     * the flag only tokenBegin to the end is kept, and bufpos shifts down by tokenBegin.
     */
    private final void realign(boolean isSlineecial) {
        char[] newchars = new char[bufsize + 2048];
        int[] newlines = new int[bufsize + 2048];
        int[] newcolumns = new int[bufsize + 2048];
        try {
            if (isSlineecial) {
                System.arraycopy(charBuffer, tokenBegin, newchars, 0, bufsize - tokenBegin);
                System.arraycopy(charBuffer, 0, newchars, bufsize - tokenBegin, bufpos);
                charBuffer = newchars;
                System.arraycopy(lineNumbers, tokenBegin, newlines, 0, bufsize - tokenBegin);
                System.arraycopy(lineNumbers, 0, newlines, bufsize - tokenBegin, bufpos);
                lineNumbers = newlines;
                System.arraycopy(columnNumbers, tokenBegin, newcolumns, 0, bufsize - tokenBegin);
                System.arraycopy(columnNumbers, 0, newcolumns, bufsize - tokenBegin, bufpos);
                columnNumbers = newcolumns;
                bufpos += (bufsize - tokenBegin);
            } else {
                System.arraycopy(charBuffer, tokenBegin, newchars, 0, bufsize - tokenBegin);
                charBuffer = newchars;
                System.arraycopy(lineNumbers, tokenBegin, newlines, 0, bufsize - tokenBegin);
                lineNumbers = newlines;
                System.arraycopy(columnNumbers, tokenBegin, newcolumns, 0, bufsize - tokenBegin);
                columnNumbers = newcolumns;
                bufpos -= tokenBegin;
            }
        } catch (Throwable t) {
            throw new Error(t.getMessage());
        }

        // The whole new length becomes writable, and tokenBegin is reset because the token now
        // starts at index 0.
        available = (bufsize += 2048);
        tokenBegin = 0;
    }

    /**
     * Appends as much input as fits after filled in the 4096-character chunk. Once the chunk is
     * full, reading restarts at index 0, with filled and readIndex reset together.
     */
    private final void fillBuffer() throws IOException {
        if (filled == 4096) {
            filled = 0;
            readIndex = 0;
        }

        try {
            int i;

            // End of input closes the reader and is reported as an IOException, which the catch
            // below handles the same way as a read error.
            if ((i = inputReader.read(buffer, filled, 4096 - filled)) == -1) {
                inputReader.close();
                throw new IOException();
            } else
                filled += i;
        } catch (IOException e) {
            // The slot readChar reserved at bufpos is given back by stepping bufpos back one;
            // backup(0) only wraps a negative index to the array end. When bufpos is 0, that slot
            // is given the current line and column instead, and the exception always reaches the
            // caller.
            if (bufpos != 0) {
                --bufpos;
                backup(0);
            } else {
                lineNumbers[bufpos] = line;
                columnNumbers[bufpos] = column;
            }
            throw e;
        }

    }

    /**
     * Advances readIndex into the raw chunk, refilling when it passes the data read so far.
     */
    private final char nextChar() throws IOException {
        if (++readIndex >= filled)
            fillBuffer();

        return buffer[readIndex];
    }

    /**
     * Starts a new token at the next character. A pending backup is replayed from charBuffer, and
     * that slot becomes the token start. Otherwise the circular buffer is reset, so the token
     * begins at index 0 and earlier characters can no longer be replayed.
     */
    public final char BeginToken() throws IOException {
        if (backupCount > 0) {
            backupCount--;
            if (++bufpos == bufsize)
                bufpos = 0;

            tokenBegin = bufpos;

            return charBuffer[bufpos];
        }

        tokenBegin = 0;
        bufpos = -1;

        return readChar();
    }

    /**
     * Called when bufpos reaches available, to decide where new characters may go without
     * overwriting the token. At the array end, writing wraps to 0 when tokenBegin leaves more than
     * 2048 free slots before it, and otherwise the buffer grows. Example: bufsize 4096 and
     * tokenBegin 3000 wrap bufpos to 0 with available 3000. After a wrap, a gap of at least 2048
     * up to tokenBegin is used, and a smaller gap grows the buffer and rejoins the wrapped token.
     */
    private final void updateAvailable() {
        if (available == bufsize) {
            if (tokenBegin > 2048) {
                bufpos = 0;
                available = tokenBegin;
            } else
                realign(false);
        } else if (available > tokenBegin)
            available = bufsize;
        else if ((tokenBegin - available) < 2048)
            realign(true);
        else
            available = tokenBegin;
    }

    /**
     * Advances the position for character c and stores it at bufpos. A line break takes effect on
     * the character after \n or \r, so the break character itself keeps the old line. \r followed
     * by \n counts as one break because the \n only sets afterNewline again.
     */
    private final void updateColumn(char c) {
        column++;

        if (afterNewline) {
            afterNewline = false;
            column = 1;
            line += 1;
        } else if (afterCarriageReturn) {
            afterCarriageReturn = false;

            // a CR followed by LF counts as a single line break
            if (c == '\n') {
                afterNewline = true;
            } else {
                column = 1;
                line += 1;
            }
        }

        switch (c) {
            case '\r':
                afterCarriageReturn = true;
                break;
            case '\n':
                afterNewline = true;
                break;
            case '\t':
                // Moves to the next tab stop of width 8: a tab after column 2 lands on column 8,
                // and a tab after column 8 lands on 16.
                column--;
                column += (8 - (column & 07));
                break;
            default:
                break;
        }

        lineNumbers[bufpos] = line;
        columnNumbers[bufpos] = column;
    }

    public final char readChar() throws IOException {
        if (backupCount > 0) {
            backupCount--;
            if (++bufpos == bufsize)
                bufpos = 0;

            return charBuffer[bufpos];
        }

        // Reaching the limit lets updateAvailable wrap or grow the buffer before this slot is
        // written.
        if (++bufpos == available)
            updateAvailable();

        charBuffer[bufpos] = nextChar();

        if (charBuffer[bufpos] == '\\') {
            updateColumn(charBuffer[bufpos]);

            int backSlashCnt = 1;

            for(;;) { // Read all the backslashes
                if (++bufpos == available)
                    updateAvailable();

                try {
                    if ((charBuffer[bufpos] = nextChar()) != '\\') {
                        updateColumn(charBuffer[bufpos]);
                        // found a non-backslash char.
                        if ((charBuffer[bufpos] != 'u') || ((backSlashCnt & 1) != 1)) {
                            backup(backSlashCnt);

                            return '\\';
                        }

                        // bufpos steps back onto the last backslash so the decoded character
                        // overwrites it.
                        if (--bufpos < 0)
                            bufpos = bufsize - 1;

                        break;
                    }

                    updateColumn(charBuffer[bufpos]);
                    backSlashCnt++;
                } catch (IOException e) {
                    if (backSlashCnt > 1) {
                        backup(backSlashCnt - 1);
                    }

                    return '\\';
                }
            }

            // Here, we have seen an odd number of backslash's followed by a 'u'
            char c;

            try {
                while ((c = nextChar()) == 'u')
                    column++;

                charBuffer[bufpos] = c = (char) (hexValue(c) << 12
                        | hexValue(nextChar()) << 8
                        | hexValue(nextChar()) << 4 
                        | hexValue(nextChar()));
                column += 4;
            } catch (IOException e) {
                // A bad hex digit or end of input inside the escape cannot be recovered from and
                // stops tokenizing with an Error.
                throw new Error("Invalid escape character at line " + line 
			+ " column " + column + ".");
            }

            // A run of 2k+1 backslashes delivers 2k plain backslashes before the decoded character
            // through backup. Example: three backslashes then u0041 give a backslash, a backslash,
            // then A.
            if (backSlashCnt == 1)
                return c;
            else {
                backup(backSlashCnt - 1);

                return '\\';
            }
        } else {
            updateColumn(charBuffer[bufpos]);

            return charBuffer[bufpos];
        }
    }

    /**
     * getColumn and getEndColumn both report the last delivered character, while the getBegin
     * methods report the token's first character.
     */
    public final int getColumn() {
        return columnNumbers[bufpos];
    }

    public final int getLine() {
        return lineNumbers[bufpos];
    }

    public final int getEndColumn() {
        return columnNumbers[bufpos];
    }

    public final int getEndLine() {
        return lineNumbers[bufpos];
    }

    public final int getBeginColumn() {
        return columnNumbers[tokenBegin];
    }

    public final int getBeginLine() {
        return lineNumbers[tokenBegin];
    }

    /**
     * Pushes back amount characters by moving bufpos back, wrapping around the circular buffer;
     * readChar then replays them from charBuffer before reading more input.
     */
    public final void backup(int amount) {
        backupCount += amount;
        if ((bufpos -= amount) < 0)
            bufpos += bufsize;
    }

    /**
     * The column is stored minus one because updateColumn increments before recording, so the
     * first character gets startcolumn.
     */
    public JavaCharStream(Reader dstream, int startline, int startcolumn, int buffersize) {
        inputReader = dstream;
        line = startline;
        column = startcolumn - 1;

        this.bufsize = available = buffersize;

        charBuffer = new char[buffersize];
        lineNumbers = new int[buffersize];
        columnNumbers = new int[buffersize];

        buffer = new char[4096];
    }

    public JavaCharStream(Reader dstream, int startline, int startcolumn) {
        this(dstream, startline, startcolumn, 4096);
    }

    public JavaCharStream(Reader dstream) {
        this(dstream, 1, 1, 4096);
    }

    /**
     * Reuses the arrays when the size matches. All read positions and pending backups are cleared
     * so nothing from the previous input is replayed.
     */
    public void ReInit(Reader dstream, int startline, int startcolumn, int buffersize) {
        inputReader = dstream;
        line = startline;
        column = startcolumn - 1;

        // First always check if character buffers must be re-created
        if ((charBuffer == null) || (buffersize != charBuffer.length)) {
            this.bufsize = available = buffersize;
            charBuffer = new char[buffersize];
            lineNumbers = new int[buffersize];
            columnNumbers = new int[buffersize];
            buffer = new char[4096];
        }

        afterCarriageReturn = false;
        afterNewline = false;
        filled = 0;
        backupCount = 0;
        bufpos = -1;
        readIndex = -1;
        tokenBegin = 0;
    }

    public void ReInit(Reader dstream, int startline, int startcolumn) {
        ReInit(dstream, startline, startcolumn, 4096);
    }

    public void ReInit(Reader dstream) {
        ReInit(dstream, 1, 1, 4096);
    }

    /**
     * The byte stream is decoded by an InputStreamReader with the platform default charset.
     */
    public JavaCharStream(InputStream dstream, int startline, int startcolumn, int buffersize) {
        this(new InputStreamReader(dstream), startline, startcolumn, 4096);
    }

    public JavaCharStream(InputStream dstream, int startline, int startcolumn) {
        this(dstream, startline, startcolumn, 4096);
    }

    public JavaCharStream(InputStream dstream) {
        this(dstream, 1, 1, 4096);
    }

    public void ReInit(InputStream dstream, int startline, int startcolumn, int buffersize) {
        ReInit(new InputStreamReader(dstream), startline, startcolumn, 4096);
    }

    public void ReInit(InputStream dstream, int startline, int startcolumn) {
        ReInit(dstream, startline, startcolumn, 4096);
    }

    public void ReInit(InputStream dstream) {
        ReInit(dstream, 1, 1, 4096);
    }

    /**
     * Token text runs from tokenBegin to bufpos inclusive; when bufpos has wrapped below
     * tokenBegin, the array tail and head are joined.
     */
    public final String GetImage() {
        if (bufpos >= tokenBegin)
            return new String(charBuffer, tokenBegin, bufpos - tokenBegin + 1);
        else
            return new String(charBuffer, tokenBegin, bufsize - tokenBegin) + new String(charBuffer, 0, bufpos + 1);
    }

    /**
     * Returns the last len delivered characters ending at bufpos, taking the earlier part from the
     * array end when they wrap. Example: bufsize 4096, bufpos 1 and len 4 copy indexes 4094 and
     * 4095, then 0 and 1.
     */
    public final char[] GetSuffix(int len) {
        char[] ret = new char[len];

        if ((bufpos + 1) >= len)
            System.arraycopy(charBuffer, bufpos - len + 1, ret, 0, len);
        else {
            System.arraycopy(charBuffer, bufsize - (len - bufpos - 1), ret, 0, len - bufpos - 1);
            System.arraycopy(charBuffer, 0, ret, len - bufpos - 1, bufpos + 1);
        }

        return ret;
    }

    /**
     * Releases all arrays, so the stream cannot be read again until ReInit creates new ones.
     */
    public void Done() {
        buffer = null;
        charBuffer = null;
        lineNumbers = null;
        columnNumbers = null;
    }

    /**
     * Method to adjust line and column numbers for the start of a token.
     */
    public void adjustBeginLineColumn(int newLine, int newCol) {
        // Renumbers the current token, including pending backed-up characters, so it starts at
        // newLine and newCol. The running line and column then continue from the last slot
        // touched.
        int start = tokenBegin;
        int len;

        if (bufpos >= tokenBegin) {
            len = bufpos - tokenBegin + backupCount + 1;
        } else {
            len = bufsize - tokenBegin + bufpos + 1 + backupCount;
        }

        int i = 0, j = 0, k = 0;
        int nextColDiff = 0, columnDiff = 0;

        // Walks consecutive slots modulo bufsize while they share a line, keeping column spacing:
        // original columns 5, 6 and 7 with newCol 1 become 1, 2 and 3.
        while ((i < len) && (lineNumbers[j = start % bufsize] == lineNumbers[k = ++start % bufsize])) {
            lineNumbers[j] = newLine;
            nextColDiff = columnDiff + columnNumbers[k] - columnNumbers[j];
            columnNumbers[j] = newCol + columnDiff;
            columnDiff = nextColDiff;
            i++;
        }

        // From the first line change on, only line numbers are rewritten, and newLine rises by one
        // after each slot whose successor is on a different line.
        if (i < len) {
            lineNumbers[j] = newLine++;
            columnNumbers[j] = newCol + columnDiff;

            while (i++ < len) {
                if (lineNumbers[j = start % bufsize] != lineNumbers[++start % bufsize])
                    lineNumbers[j] = newLine++;
                else
                    lineNumbers[j] = newLine;
            }
        }

        line = lineNumbers[j];
        column = columnNumbers[j];
    }

}
