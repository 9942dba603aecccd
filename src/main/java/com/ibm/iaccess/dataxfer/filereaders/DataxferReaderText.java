package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferFDFFile;
import com.ibm.iaccess.dataxfer.app.DataxferFieldDef;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\n"+
			"All Rights Reserved.\n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
/**
 * This class handles reading from the various text file types.
 * Determine an appropriate iterator type based on the file type,
 * then return the iterator for that file type.
 * 
 */
public class DataxferReaderText extends DataxferReaderBase
{
	// Set in constructor
	private final RsFile.TextFileTypes m_fileType;
	private double m_numBytesRead = 0;
	private final StringBuilder m_buffer;
	private Charset m_fileCharset = null;
	private FileChannel m_fChannel = null; 
	
	private List<DataxferFieldDef> m_fldList;
	
	private FileInputStream m_fis;
	private byte[] m_bytes;
	
	private static final char[] TABCHRS = {' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '};
	private static final int DOSEOF = 0x1A;				//  26 decimal
	
	public DataxferReaderText(RsFile.TextFileTypes fileType)
	{
		m_fileType = fileType;
		m_buffer = new StringBuilder( 32768 );
	}
	
	/**
	 * Real file reader implementations can call this to set its field list if
	 * it has already been determined.
	 */
	public void setFieldList( List<DataxferFieldDef> flist )
	{
		m_fldList = flist;
	}
	
	@Override
	/**
	 * First initializes the base class, then re-opens the file as a text
	 * stream with the detected encoding and sets up the field list.
	 */
	public synchronized void initReader(Component parent
										, DataxferUploadAttrs attrs) throws DbException
	{		
		super.initReader(parent, attrs);

		// Re-open as a text stream
		try
		{
			// Get a Java FileEncoding to open the file with
			String fileEncoding = m_attrs.getClientInfoFileEncoding();
			AcsLogUtil.logInfo("FileEncoding from request: " + fileEncoding);

			// Read the BOM header (if any) to set the expected file encoding
			int rtn = 0;
			// Counts characters to skip from the reader, not bytes; only a UTF-8 BOM sets it,
			// because the decoder keeps a UTF-8 BOM as one U+FEFF char, while the UTF-16 decoder
			// consumes its own BOM.
			int bomHeaderByteNum = 0;
			FileInputStream stream = new FileInputStream(m_clientFile);
			byte[] bomHdr = {0,0,0};
			try
			{
				// A file shorter than three bytes returns fewer bytes, or -1 when empty; rtn below
				// 2 skips all BOM checks and keeps the requested encoding.
				rtn = stream.read(bomHdr, 0, 3);
			}
			catch (IOException e) { /* Should not happen */ }
			try
			{
				stream.close();
			}
			catch (IOException e) { /* Should not happen */ }
			// Both UTF-16 byte orders map to "UTF-16", whose decoder reads the BOM to pick big or
			// little endian.
			if (2 <= rtn) {
				if ((bomHdr[0] == (byte) 0xfe)
					&& (bomHdr[1]  == (byte) 0xff)) {
					// This is Unicode big endian - set the file encoding to 
					// the expected value if necessary
					if (!"UTF-16".equals(fileEncoding)) {
						fileEncoding = "UTF-16";
						AcsLogUtil.logInfo("The file contains a UTF-16BE BOM, so the encoding has been changed.");
					}
				} else if ((bomHdr[0] == (byte) 0xff)
						&& (bomHdr[1]  == (byte) 0xfe)) {
					// This is Unicode little endian - set the file encoding to 
					// the expected value if necessary
					if (!"UTF-16".equals(fileEncoding)) {
						fileEncoding = "UTF-16";
						AcsLogUtil.logInfo("The file contains a UTF-16LE BOM, so the encoding has been changed.");
					}
				} else if ((rtn >= 3)
						   && (bomHdr[0] == (byte) 0xef)
						   && (bomHdr[1]  == (byte) 0xbb)
						   && (bomHdr[2]  == (byte) 0xbf)) {
					// This is UTF-8 with a byte order mark; the encoding is adjusted
					// and the byte order mark is skipped when reading the file.
					if (!"UTF-8".equals(fileEncoding)) {
						fileEncoding = "UTF-8";
						AcsLogUtil.logInfo("The file contains a UTF-8 BOM, so the encoding has been changed to UTF-8 and the BOM will be handled separately.");
					}
					bomHeaderByteNum = 1; // skip one character
				}
			}
			
			// Take the encoding from the fdfx file description
			if ("UseFileDescription".equals(fileEncoding))
			{
				// Reading the encoding from the fdfx file is only allowed when an FDF is in use;
				// otherwise the encoding value is rejected.
				if (!m_attrs.getClientInfoUseOrSaveFdf())
				{
					throw DbException.invalidEncodingSpecified();
				}

				DataxferFDFFile fdf = new DataxferFDFFile( DataxferClientEnv.getDataxferFdfxFile(m_attrs) );
				String fileEnc = fdf.load().getKeyValue(DataxferConst.FdfSection.DataTransferFileDescription, DataxferConst.FdfDataTransferFileDescriptionSection.FdfClientFileEncoding);
				// An invalid or missing encoding entry in the fdfx file falls back to UTF-8.
				fileEncoding = AcsStringUtil.validOrDefault(fileEnc, "UTF-8");
				AcsLogUtil.logInfo("The file encoding is read from the fdfx as: '" + fileEnc + "', using " + fileEncoding);
				
			}
			
			// "UTF-8-BOM" is not a charset name Java accepts, so it is mapped to plain UTF-8; the
			// BOM itself was handled above.
			if ("UTF-8-BOM".equals(fileEncoding))
			{
				fileEncoding = "UTF-8";
			}

			// Open the file with the desired encoding and update the base class reference
			// as well; this change is not saved in the attributes.
			m_fis = new FileInputStream(m_clientFile);
			// The channel position tracks the bytes read by the buffered reader, so it runs ahead
			// of the characters handed out; it is only used for progress at end of data.
			m_fChannel = m_fis.getChannel(); 
			// An unknown charset name throws IllegalArgumentException here, which the last catch
			// turns into an internal error.
			m_fileCharset = Charset.forName(fileEncoding);
			m_reader = new BufferedReader(new InputStreamReader(m_fis, fileEncoding));	
			// Starting size of the scratch buffer for fixed-length records; it grows to the
			// largest field length when needed.
			m_bytes = new byte[100];
			if (0 != bomHeaderByteNum) m_reader.skip(bomHeaderByteNum);				// skip 'bom' header for UTF-8
			
			// FDF options
			if (null == m_fldList)
			{
				switch (m_fileType)
				{
					case Text:
						if (m_attrs.getOrigin() == DataxferConst.AttrOrigin.Cwbtf_Create)
						{
							// A single character field holds the whole line
							DataxferFieldDef fld = new DataxferFieldDef("F1", /*desc*/null, DataxferConst.FdfFieldType.Ascii, 32766, 0);
							m_fldList = new ArrayList<>();
							m_fldList.add(fld);
						} else {
							try 
							{
								DataxferFDFFile fdf = new DataxferFDFFile( DataxferClientEnv.getDataxferFdfxFile(m_attrs) );
								m_fldList = fdf.load().getFields();
							} 
							catch (FileNotFoundException e) 
							{
								throw DbException.fdfxFileNotExist(e, attrs.getClientInfoFdfFile());
							}
						}
						
						break;
					case Csv: break;
					case Tsv: break;
					case DosRandom: break;
					default: break;
				}
			}	
		}
		catch (FileNotFoundException e)
		{
			throw DbException.fileNotExist(e, attrs.getClientInfoClientFile());
		}
		catch (UnsupportedEncodingException e) 
		{
			throw DbException.unsupportedEncoding(e);
		} 
		catch (IOException e) 
		{
			throw DbException.internalError(e);
		} 
		catch (IllegalArgumentException e) 
		{
			DbException closeExc = DbException.internalError(e);
			
			if (null != m_reader)
			{
				try
				{
					m_reader.close();
					m_reader = null;
				} 
				catch (IOException e1) 
				{
					closeExc.setNextDbException(DbException.internalError(e1));
				}
			}
			
			throw closeExc;
		}
	}
	
	@Override
	public int getPercentProgress() throws DbException
	{
		// Ratio of bytes counted so far to file size, capped at 100, because the channel position
		// can include read-ahead buffering.
		int rtn = new BigDecimal((m_numBytesRead / m_fileSize) * 100d).intValue();
		if (100 < rtn) {
			rtn = 100;
		}
		return rtn;
	}
	
	@Override
	public DataxferFileCellIterator iterator()
	{
		if (RsFile.TextFileTypes.DosRandom == m_fileType) 
		{
			return new DosRCellIterator();	// fixed sized fields per record
		}
		return new CsvCellIterator();		// delimited and plain text files
	}
	
	@Override
	public void close()
	{
		super.close();
		
		if (null != m_reader)
		{
			try 
			{
				m_reader.close();
				m_reader = null;
			} 
			catch (IOException e) 
			{
				DbException ex = DbException.unableToCloseFile(e);
				AcsLogUtil.logSevere(ex);
				AcsMsgUtil.msg(getParent(), ex);
			}
		}
	}

	/*
	 * Internal
	 */

	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\n"+
		"All Rights Reserved.\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private class CsvCellIterator implements DataxferFileCellIterator
	{
		/**
		 * Holds one character of lookahead (-1 at end of stream) so quote escapes, CRLF pairs and
		 * EOF can be seen before they are consumed.
		 */
		private int m_cached;					// cached next
		private int m_fieldIndex; 
		private int m_row; 
		/**
		 * Set when the last cell ended at a line break; the next call to next() then starts a new
		 * row at field 1.
		 */
		private boolean m_endRec; 
		private int m_cellByteLen;

		private final boolean m_preserveTabs;
				
		// constructor....
		public CsvCellIterator()
		{		
			try 
			{
				// Fills the lookahead before the first cell; a read error marks the stream as at
				// its end.
				readAhead();
			} catch (IOException e) {
				AcsLogUtil.logWarning(e);
				m_cached = -1;
			}
			m_fieldIndex = 0; 
			m_row = 1; 
			m_endRec = false;
			m_cellByteLen = 0;
			m_preserveTabs = m_attrs.getPropertiesConvPreserveTabs();
		}
		
		/**
		 * Is the next character DOS EOF (^Z) or -1 (end of stream) ?
		 */
		private boolean isEOF() 
		{
			return DOSEOF == m_cached || -1 == m_cached;
		}
		
		/**
		 * Is the next character \n?  
		 */
		private boolean isNextCharLF() 
		{
			return '\n' == m_cached;
		}
		
		/**
		 * Is the next character a double quote?
		 */
		private boolean isNextCharDQuote() 
		{
			return '"' == m_cached;
		}
		
		/**
		 * This deals with the 2 possible types of EOF.
		 * The caller needs to know if EOF has been reached so that we
		 * can stop reading and prepare the last column.
		 */
		public boolean hasNext() 
		{
			try 
			{
				// Wrap up a last row when the underlying resource has been released
				if (m_endRec && isClosed())	// closed by recordset etc.
				{			
					if (null != m_reader)
					{
						m_reader.close();	
						m_reader = null;		// invalidate, everything is processed
					}
					return false;
				}
				
				if (null == m_reader)	// the reader may already have been released, e.g. after an abort
				{
					return false;
				}

				// peek at the cached next character
				if (!isEOF()) return true;
				
				// update the progress from the real file position
				m_numBytesRead = m_fChannel.position();

				return false;
			} catch (IOException e) {
				
				try {
					m_numBytesRead = m_fChannel.position();
				} catch (IOException e1) {
					AcsLogUtil.logSevere(new DbException(e1));
				}
				
				try 
				{
					if (null != m_reader)
					{
						m_reader.close();
						m_reader = null;	// invalidate
					}
				} catch (IOException e1) {
					AcsLogUtil.logSevere(new DbException(e1));
				}
			}
			return false;
		}
		
		/**
		 * Returns the next cell; a new row is started after the end of a record.
		 * Cells are separated by commas (CSV) or tabs, and may be enclosed in
		 * quotation marks; quotes inside a quoted value are escaped by a preceding quote, "".
		 */
		public synchronized DataxferFileCell next() 
		{
			DataxferFileCell cell = null;
			try
			{		
				if (!hasNext())
				{				
					return null;
				}
				else
				{
					m_buffer.setLength(0);		// wipe clean for next cell
				// A new row starts only after a line break; delimiters only advance the field
				// index.
				if (m_endRec) 				// catches the first field
					{
						m_row++; 
						m_fieldIndex = 0; 
					}
				return getNextData( ++m_fieldIndex );
				}
			} 
			catch (IOException e)
			{
			}
			return cell;
		}
		
		public boolean advanceNextSheet() 
		{
			return false;
		}
		
		public void remove() 
		{
			throw new UnsupportedOperationException("Function not supported, cannot remove from file input stream");
		}
		
		// ----------------------------------------------------------------------------------

		private int readAhead() throws IOException 
		{
			int r = m_cached;
			m_cached = m_reader.read();
			return r;
		}
		private int readOne() throws IOException 
		{
			int c = readAhead();
			// 'read' does not return the byte in the external character set!!!
			
			// Correctly adapt the number of real bytes depending on path and character set
			CharBuffer cbuf = CharBuffer.allocate(2).put((char) c);		// we have just read one
			cbuf.flip();
			int bytes = m_fileCharset.encode(cbuf).limit();			
			m_cellByteLen += bytes;
			m_numBytesRead += bytes;
			return c;
		}
		private int cachedOrRead() throws IOException 
		{
			int c = readOne();
			// Folds CRLF into one line break: after a CR, a following LF is consumed and returned
			// instead.
			if ('\r' != c) return c;
			// else
			if (isNextCharLF()) 	// iff!
			{
				c = readOne();
				return c;
			}
			return c;
		}
	
		private DataxferFileCell getNextData(int index) throws IOException 
		{
			char c;
			int a, qutDepth, qutCount;
			boolean quotedCell = false;		// cell content started with a quote
			qutDepth = 0; qutCount = 0;
			DataxferFileCell currCell = new DataxferFileCell(m_row, index);
			m_endRec = false;
			m_cellByteLen = 0;
			DataxferFieldDef fld = null;		// file field definition is only used for a few characteristics (db2 expects numeric/character)
			
			if (null != m_fldList)
			{
				// Cells beyond the defined fields get no definition and are treated as undefined
				// type.
				if (index <= m_fldList.size()) fld = m_fldList.get(index - 1);  
			}
			while ((a = cachedOrRead()) != -1)
			{
				c = (char) a;
				if ('\r' == c || '\n' == c)
				{
					// end of the record; the next call starts a new row
					m_endRec = true;
					break;
				} 
				else if (  (',' == c && RsFile.TextFileTypes.Csv == m_fileType && 0 == qutDepth)			// if data item contains a comma, data item must be surrounded by double quotes
						|| 
						  ('\t' == c && ( RsFile.TextFileTypes.Tsv == m_fileType 
								  		|| ( RsFile.TextFileTypes.Csv == m_fileType && 0 == qutDepth ) 
								 		)																// if data item contains a tab, data item must be surrounded by double quotes
				  	   ) )
				{			
					break;
				}
				else if ('"' == c && RsFile.TextFileTypes.Csv == m_fileType)	// if data item has a double quote it must be escaped with another double quote
				{
					qutCount++;
					// quote un-escaping
					final boolean endQuote = 2 == qutCount && !isNextCharDQuote();		// need to peek the next char  ('"','"',','/r,'\n',-1)
					// A quote with nothing yet in the buffer opens a quoted cell, or, as "" ,
					// gives an empty value.
					if (0 == m_buffer.length() && 3 > qutCount) 
					{
						if (endQuote)	// empty quoted content
						{
							qutDepth = 0; qutCount = 0; quotedCell = false;
							continue;
						}
						qutDepth = 1; quotedCell = true;
						continue;
					}
					// Third quote of an escaped pair: one quote is kept and the count drops back
					// to one open quote.
					if (3 == qutCount) 
					{	// an escaped quote, keep one of them
						qutCount = 1;
					} else {
						if (endQuote)	
						{
							qutDepth = 0;						
						}
						continue;	
					}
				}
				
				// Unless tabs are preserved, a tab is expanded to the next multiple of 8 columns
				// but not past the field length; e.g. 3 chars in the buffer give 5 spaces.
				if ('\t' == c && !m_preserveTabs)
				{
					int tabFill = 1;
					// expand tabs (alignment) to the field length
					if (null != fld)
					{
						tabFill = Math.min(TABCHRS.length - (m_buffer.length() % TABCHRS.length), fld.getFieldLen() - m_cellByteLen);
					}
					m_buffer.append(TABCHRS, 0, tabFill);
					// The tab was already counted as one byte in readOne, so only the extra fill
					// bytes are added.
					m_cellByteLen += tabFill - 1;
				} else {
					m_buffer.append(c);					// allowing non printables to pass
				} 
				
				
				
				/*
				 * Text files are organized fixed length columns per row, the last column may however
				 * be too small (fld.getFieldLen()) since there is no delimiter and no newline.
				 */
				if (RsFile.TextFileTypes.Text == m_fileType && index < m_fldList.size())
				{

					if(m_cellByteLen >= fld.getFieldLen())
					{
						break;
					}
				}
			}

			switch (m_fileType)
			{
				case Text:
					/*
					 * Numeric fields are trimmed, other fields only lose
					 * their trailing blanks.
					 */
					if (null != fld && fld.getFieldType().isNumeric() ) { 
						currCell.setData(m_buffer.toString().trim());
					} else {	
						currCell.setData(AcsStringUtil.removeTrailingBlanks(m_buffer.toString()));
					}
					break;
				case Csv:		// + Tsv
				case Tsv:
					currCell.setData(m_buffer.toString());
					break;
				default:
					break;
			}

			// Unquoted cells without a character field definition are checked for numeric content
			if (!quotedCell && (null == fld || fld.getFieldType().isNumeric()))
			{
				String cell = currCell.toString().trim();
				if ( cell.isEmpty() )
				{
					currCell.setCellType(RsFile.RsCellType.Undefined);
					currCell.setData(null);
				} 
				else 
				{
					// Numeric detection follows the configured decimal separator.
					if (m_attrs.getOptionsDecimalSep().isNumeric(cell))
					{
						currCell.setCellType(RsFile.RsCellType.Numeric);
						currCell.setData(cell);
					} else {
						currCell.setCellType(RsFile.RsCellType.Character);
					}
				}
			} else {	
				currCell.setCellType(RsFile.RsCellType.Character);
			}
			
			return currCell;
		}
	}
	
	
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\n"+
			"All Rights Reserved.\n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private class DosRCellIterator implements DataxferFileCellIterator
	{
		private int m_fieldIndex = 0;
		private int m_row = 1;
		
		public DosRCellIterator(){
			
		}

		/* (non-Javadoc)
		 * @see com.ibm.iaccess.dataxfer.filereaders.DataxferFileCellIterator#hasNext()
		 */
		public boolean hasNext() {
			try {
				// Release the reader once the file has been closed
				if (isClosed())	// closed by recordset etc.
				{			
					if (null != m_reader)
					{
						m_reader.close();	
						m_reader = null;		// invalidate, everything is processed
					}
					return false;
				}
				
				if (null == m_reader)	// the reader may already have been released, e.g. after an abort
				{
					return false;
				}

				if (!m_reader.ready()) return false;

			} catch (IOException e) {
				try 
				{
					if (null != m_reader)
					{
						m_reader.close();
						m_reader = null;	// invalidate
					}
				} catch (IOException e1) {
					AcsLogUtil.logSevere(new DbException(e1));
				}
				return false;
			}
			return true;
		}

		/* (non-Javadoc)
		 * @see com.ibm.iaccess.dataxfer.filereaders.DataxferFileCellIterator#next()
		 */
		public synchronized DataxferFileCell next() {
			DataxferFileCell cell = null;
			try
			{		
				if (!hasNext())
				{				
					return null;
				}
				else
				{
					m_buffer.setLength(0);		// wipe clean for next cell
					// Each record holds exactly one cell per defined field, so the row advances
					// after the last field.
					if ( m_fieldIndex == m_fldList.size())
					{				
						m_row++; 
						m_fieldIndex = 0; 
					}
					return getNextData( ++m_fieldIndex );
				}
			} 
			catch (IOException e)
			{
			}
			return cell;
		}

		/* (non-Javadoc)
		 * @see com.ibm.iaccess.dataxfer.filereaders.DataxferFileCellIterator#advanceNextSheet()
		 */
		public boolean advanceNextSheet() {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.ibm.iaccess.dataxfer.filereaders.DataxferFileCellIterator#remove()
		 */
		public void remove() {
			throw new UnsupportedOperationException("Function not supported, cannot remove from file input stream");

		}
		
		private DataxferFileCell getNextData(int index) throws IOException 
		{
			DataxferFileCell currCell = new DataxferFileCell(m_row, index);

			DataxferFieldDef fld = m_fldList.get(index - 1);
			int flen = fld.getFieldLen();
			// The buffer is only grown, never shrunk, and is reused across fields.
			if(flen > m_bytes.length){
				m_bytes = new byte[flen];
			}
			int num;
			try {
				// Reads raw bytes from the stream directly, not through the text reader, so the
				// record layout is taken as bytes.
				num = m_fis.read(m_bytes, 0, flen);
				// A short or empty read ends the iteration and releases the reader; a short read
				// is still parsed with the bytes it got.
				if(num <= 0) {
					m_reader.close();
					m_reader = null;
					return null;
				}
				m_numBytesRead += num;
			} catch (IOException e) {
				m_reader.close();
				m_reader = null;
				return null;
			}
			
			// Handle types conversions here
			DataxferConst.FdfFieldType fieldType = fld.getFieldType();
			if (DataxferConst.FdfFieldType.Zoned == fieldType)
			{
				int scale = fld.getFieldScale();
				currCell.setData(parseZoned(m_bytes, num, scale));
				currCell.setCellType(RsFile.RsCellType.Numeric);
			}
			else if (DataxferConst.FdfFieldType.Packed == fieldType)
			{
				int scale = fld.getFieldScale();
				currCell.setData(parsePacked(m_bytes, num, scale));
				currCell.setCellType(RsFile.RsCellType.Numeric);
			}
			else if (DataxferConst.FdfFieldType.Binary == fieldType)
			{
				/*
				 * Binary integers are little endian
				 */
				currCell.setData("" + new AcsByteBuffer(m_bytes, num).setLittleEndian(true).getSizedInt());
				currCell.setCellType(RsFile.RsCellType.Numeric);
			}
			else		// character data
			{
				// String conversions here
				for (int j = 0; j < num; j++) {
					// Each byte is taken as one char in the range 0 to 255,
					// not decoded by the file charset.
					char c = (char)(m_bytes[j] & 0xff);
					m_buffer.append(c);					// allowing non printables to pass
				}
				String text = m_buffer.toString();
				if (text.trim().equals("")) {
					currCell.setData(null);
				}
				else
				{
					if (DataxferConst.FdfFieldType.Hex== fieldType)
					{
						byte[] ebcdic = new byte[num];
						for (int i = 0; i < num; i++) 
						{
							ebcdic[i] = m_bytes[i];
						}
						currCell.setData(AcsBaseUtilities.getStringFromEbcdicBytes(ebcdic));
					}
					else
					{
						currCell.setData(AcsStringUtil.removeTrailingBlanks(text));
					}
				}
				
				currCell.setCellType(RsFile.RsCellType.Character);
			}	
			return currCell;
		}
		
		
		/**
		 * Packed decimal: two digits per byte, the last byte holds one digit and the sign nibble;
		 * sign 0xB (11) means negative. E.g. bytes 0x12 0x3B with scale 1 give -12.3.
		 */
		public String parsePacked(byte[] bytes, int num, int scale){
			
			BigDecimal result = BigDecimal.ZERO;
			BigDecimal TEN = BigDecimal.TEN;
			
			for(int i = 0; i < num; i++){
				int value = bytes[i] & 0xff;
				if(i == num - 1){
					BigDecimal temp = new BigDecimal( value >> 4 );
					result = result.multiply(TEN).add(temp);
					if( (value & 0x0f) == 11) {
						result = result.negate();
					}
				} else {
					BigDecimal temp = new BigDecimal( value >> 4 );
					BigDecimal temp2 = result.multiply(TEN).add(temp);
					temp = new BigDecimal( value & 0x0f );
					result = temp2.multiply(TEN).add(temp);
				}
			}
			
			if(scale > 0){
				double divide = Math.pow(10, scale);
				// Divides by 10^scale; a power of ten divides exactly, so no rounding mode is
				// needed.
				result = result.divide( new BigDecimal(divide) );
			}

			return result.toPlainString();
		}
		
		/**
		 * Zoned decimal: the low nibble of each byte is a digit and the high nibble of the last
		 * byte is the sign, with 0xB meaning negative. E.g. 0xF1 0xB2 with scale 0 gives -12.
		 */
		public String parseZoned(byte[] bytes, int num, int scale){
		
			BigDecimal result = BigDecimal.ZERO;
			BigDecimal TEN = BigDecimal.TEN;
			
			for(int i = 0; i < num; i++){
				int value = bytes[i] & 0x0f;
				BigDecimal temp = new BigDecimal( value );
				result = result.multiply(TEN).add(temp);
				if(i == num - 1){
					if( ((bytes[i] & 0xff) >> 4) == 11) {
						result = result.negate();
					}
				}
			}
			
			if(scale > 0){
				double divide = Math.pow(10, scale);
				result = result.divide( new BigDecimal(divide) );
			}

			return result.toPlainString();
		}
		
	}


}
