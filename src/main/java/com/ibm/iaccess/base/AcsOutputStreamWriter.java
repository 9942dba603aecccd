/*
 * Wraps a byte stream in a character writer that counts every byte reaching the underlying stream,
 * starts each new line with the text on top of a prefix stack, can rewrite hard line endings to a
 * chosen separator, and can emit a byte order mark once. All text writes go through
 * writeData(String), which keeps m_endedWithLF from one call to the next so the prefix is written
 * only at the start of a line. The counting stream m_out sits beneath the OutputStreamWriter, so
 * bytesWritten only sees bytes the writer has already pushed down to it. close closes the chain
 * and then, if a file was set, retags it with the encoder's charset.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.regex.Matcher;

@Copyright("Licensed Materials - Property of IBM\n" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsOutputStreamWriter extends Writer implements AcsConstants
{
    /**
     * Second encoder for the same charset, used only by canEncode, writeData and bytelen to test
     * or measure text, never to produce output; each use ends with reset so no state carries into
     * the next check.
     */
    private CharsetEncoder m_encoder = null;
    /**
     * Only the top entry is ever written; lower entries are restored as callers pop.
     */
    private final Stack<String> m_linePrefixStack = new Stack<String>();

    private boolean m_normalizeLineEndings = false;
    private OutputStreamWriter m_osw = null;
    private AcsLineSeparator m_lineEnding = AcsLineSeparator.DEFAULT;
    
    // used to manage line endings
    private volatile boolean m_endedWithLF = true;
    
    /**
     * Null means no file is retagged on close.
     */
    private File m_chgIBMiCCSIDTagOnClose = null;
    
    private final OutputStream m_out;
    /**
     * Updated only by m_out; as an int it wraps negative past Integer.MAX_VALUE bytes.
     */
    private int m_bytesWritten = 0;
    
    /**
     * Set on the first write while auto BOM is on, whether or not a BOM was actually emitted, so
     * the check runs at most once.
     */
    private boolean m_isBomWritten = false;
    private boolean m_isAutoBOM = false;
    
    public AcsOutputStreamWriter(OutputStream out)
    {
        this(out, Charset.defaultCharset());
    }
    
    public AcsOutputStreamWriter(OutputStream out, Charset cset)
    {
        super();

        // use an intercept stream for the OS stream writer so we can maintain
        // a byte count
        m_out = new OutputStream()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                                   "5733-XJ1\n" +
                                                   "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                                   "All Rights Reserved.\n" +
                                                   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            
            public void write(int b) throws IOException
            {
                ++m_bytesWritten;
                out.write(b);
            }

            public void write(byte[] b) throws IOException
            {
                m_bytesWritten += b.length;
                out.write(b);
            }

            public void write(byte[] b, int off, int len) throws IOException
            {
                m_bytesWritten += len;
                out.write(b, off, len);
            }

            public void close() throws IOException
            {
                out.close();
            }
        };

        // Output is encoded by m_osw into m_out, never straight into out, so every byte passes
        // through the counter.
        m_osw = new OutputStreamWriter(m_out, cset);
        m_encoder = cset.newEncoder();
    }

    public AcsOutputStreamWriter(OutputStream out, String encoding) throws UnsupportedEncodingException
    {
        this(out, Charset.forName(encoding));
    }

    public AcsOutputStreamWriter clearLinePrefixText()
    {
        m_linePrefixStack.clear();
        return this;
    }

    /**
     * Leaves exactly one prefix on the stack, so a later pop returns to no prefix.
     */
    public void clearLinePrefixTextAndPush(String prefix)
    {
        clearLinePrefixText();
        pushLinePrefixText(prefix);
    }

    /**
     * Optionally specify a file to be 'fixed up' with the IBMi ccsid tag setting for the
     * stream charset to match the converted data written.
     * @param f the file  
     * @return this writer
     */
    public AcsOutputStreamWriter setFileToChangeIBMiCCSIDTagOnClose(File f)
    {
        m_chgIBMiCCSIDTagOnClose = f;
        return this;
    }
    
    /**
     * Turn on/off the auto-writing of the BOM when writing.  The BOM is only written once and if 
     * the data starts with the BOM already, it is not written again.
     * @param autoBom true to auto write the BOM
     */
    public AcsOutputStreamWriter setAutoBOM(boolean autoBom)
    {
    	m_isAutoBOM = autoBom;
    	return this;
    }
    
    public void close() throws IOException
    {
        try
        {
            m_osw.close();
        }
        finally
        {
            // see if we have to fix the ccsid tag
            if (null != m_chgIBMiCCSIDTagOnClose)
            {
                AcsUtilities.changeFileCCSIDTagForIBMi(m_chgIBMiCCSIDTagOnClose, m_encoder.charset());
            }
        }
    }

    public void flush() throws IOException
    {
        m_osw.flush();
    }

    /**
     * An empty stack yields "", so writes with no prefix pushed add nothing.
     */
    private String getCurrentLinePrefix()
    {
        try
        {
            return m_linePrefixStack.isEmpty() ? "" : m_linePrefixStack.peek();
        }
        catch (EmptyStackException e)
        {
            return "";
        }
    }

    public boolean isNormalizeLineEndings()
    {
        return m_normalizeLineEndings;
    }

    /**
     * Stack.pop throws EmptyStackException when nothing was pushed.
     */
    public AcsOutputStreamWriter popLinePrefixText()
    {
        m_linePrefixStack.pop();
        return this;
    }

    /**
     * Builds on the current top rather than replacing it: with "  " on top, pushing "> " makes "
     * > " current, and popping restores "  ".
     */
    public AcsOutputStreamWriter pushAppendLinePrefixText(String text)
    {
        pushLinePrefixText(getCurrentLinePrefix() + text);
        return this;
    }

    public AcsOutputStreamWriter pushLinePrefixText(String text)
    {
        m_linePrefixStack.push(text);
        return this;
    }

    public AcsOutputStreamWriter setNormalizeLineEndings(boolean newNormalizeLineEndings)
    {
        m_normalizeLineEndings = newNormalizeLineEndings;
        return this;
    }

    /**
     * Specify the line endings to apply to hard line endings in the data.  The line ending is
     * not used if {@link #setNormalizeLineEndings(boolean)} is not true.
     * @param lineEndings the line ending to use for normalization purposes.
     * @see #setNormalizeLineEndings(boolean) 
     */
    public void setLineEndingsForNormalization(AcsLineSeparator lineEndings)
    {
        m_lineEnding = lineEndings;
    }

    public void write(char[] cbuf) throws IOException
    {
        writeData(cbuf);
    }

    public void write(char[] cbuf, int off, int len) throws IOException
    {
        writeData(cbuf, off, len);
    }

    public void write(String str) throws IOException
    {
        writeData(str);
    }

    public void write(String str, int off, int len) throws IOException
    {
        writeData(str, off, len);
    }

    /**
     * Each blank line goes through writeData, so it still receives the current prefix; zero or
     * negative counts write nothing.
     */
    public AcsOutputStreamWriter writeBlankLines(int lines) throws IOException
    {
        for (int i = 0; i < lines; ++i)
        {
            writeln();
        }
        return this;
    }

    public boolean writeData(char[] cbuf) throws IOException
    {
        return writeData(cbuf, 0, cbuf.length);
    }

    /**
     * Char input is turned into a String so all forms share the String path; bad off or len are
     * rejected by the String constructor.
     */
    public boolean writeData(char[] cbuf, int off, int len) throws IOException
    {
        return writeData(new String(cbuf, off, len));
    }

    /**
     * Returns whether the encoder can represent the text, but writes it either way. With prefix ">
     * ", normalization on and input "a\nb\n": the prefix is written if the last chunk ended a
     * line, the trailing terminator is stripped to give "a\nb", inner endings are replaced by the
     * separator plus "> " so "b" is prefixed too, and the separator is appended because a
     * terminator was present. With normalization off the original string is written unchanged, so
     * lines inside it get no prefix.
     */
    public synchronized boolean writeData(String str) throws IOException
    {
        String linePrefix = getCurrentLinePrefix();

        if (m_endedWithLF)
        {
            m_osw.write(linePrefix);
        }
        
        Matcher m = AcsStringUtil.trailingLineTerminatorMatcher(str);
        boolean lineTerminatorIsPresent = m.find();
        // Only the first match of the trailing-terminator matcher is removed, and only so it can
        // be re-added as the chosen separator.
        String toWrite = lineTerminatorIsPresent ? m.replaceFirst("") : str;
        toWrite = m_normalizeLineEndings ? 
                        AcsStringUtil.normalizeLineEndings(toWrite, m_lineEnding + linePrefix) + 
                          (lineTerminatorIsPresent ? m_lineEnding : "") : 
                        str;
              
        // Checked before any leading U+FEFF is removed, so that character is part of what is
        // tested.
        boolean encodeOK = m_encoder.canEncode(toWrite);
        m_encoder.reset();
        
        // see about writing a BOM
        if (m_isAutoBOM && !m_isBomWritten)
        {
        	if (AcsCcsidUtils.charsetToCCSID(m_encoder.charset()) == 1208)
        	{
        		m_out.write(UTF8_BOM);
        	}
        	m_isBomWritten = true;
        	if (!toWrite.isEmpty() && (toWrite.charAt(0) == '\uFEFF'))
        	{
        		toWrite = toWrite.substring(1);
        	}
        }
        
        m_osw.write(toWrite);

        // Decides whether the next writeData starts with the prefix.
        m_endedWithLF = lineTerminatorIsPresent;

        return encodeOK;
    }

    /**
     * Synchronized because the shared encoder is stateful and is reset after each check.
     */
    public synchronized boolean canEncode(String str)
    {
    	boolean result = m_encoder.canEncode(str);
    	m_encoder.reset();
    	return result;
    }
    
    /**
     * Writes raw text with no prefix or line-ending rewrite and leaves m_endedWithLF unchanged, so
     * it does not move the writer to a new line; it shares the same one-time BOM handling as
     * writeData.
     */
    public synchronized void simpleWrite(String str) throws IOException
    {
        // see about writing a BOM
        if (m_isAutoBOM && !m_isBomWritten)
        {
        	if (AcsCcsidUtils.charsetToCCSID(m_encoder.charset()) == 1208)
        	{
        		m_out.write(UTF8_BOM);
        	}
        	m_isBomWritten = true;
        	if (!str.isEmpty() && (str.charAt(0) == '\uFEFF'))
        	{
        		str = str.substring(1);
        	}
        }
        
        m_osw.write(str);
    }
    
    /**
     * Encodes the whole string with m_encoder to count its bytes, e.g. a string of two accented
     * letters gives 4 under a two-bytes-per-letter encoding; on an encoding failure it falls back
     * to the char count. A BOM is never included.
     */
    public synchronized int bytelen(String src)
    {
    	int result = 0;
    	try
    	{
    		ByteBuffer bb = m_encoder.encode(CharBuffer.wrap(src));
    		result = bb.limit();
    	}
    	catch (CharacterCodingException e)
    	{
    		result = src.length();
    	}
    	finally
    	{
    		m_encoder.reset();
    	}
    	return result;
    }
    
    public synchronized int bytesWritten()
    {
    	return m_bytesWritten;
    }
    
    /**
     * Goes through a char array, then a String, ending in writeData(String).
     */
    public boolean writeData(String str, int off, int len) throws IOException
    {
        return writeData(str.toCharArray(), off, len);
    }
    
    /**
     * The added "\n" is the trailing terminator writeData strips and re-adds, so the next write
     * begins with the prefix.
     */
    public AcsOutputStreamWriter writeln(String s) throws IOException
    {
        writeData(s + "\n");
        return this;
    }

    public AcsOutputStreamWriter writeln() throws IOException
    {
        writeData("\n");
        return this;
    }
}
