/*
 * Reads an .xlsx workbook for upload as a stream of cells, one sheet at a time. initReader opens
 * the package read-only and parses the workbook part to record each sheet in order. It then reads
 * only the dimension element of every sheet, to learn its first row, row count and last column.
 * XlsxCellIterator starts one parser thread per sheet that fills a queue of cells, and trims what
 * it hands out to the configured start and end sheet, row and column. The dimension counts drive
 * getPercentProgress, and close shuts the package and interrupts a parser thread that is waiting
 * on its queue.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLinkedBlockingDeque;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the sheets of a .xlsx workbook.
 * <p>This reader uses the XSSF (XML SpreadSheet Format) event API to parse
 * .xlsx files.
 *		This class is dependent on apache-poi api.	
 * </p>
 *
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferReaderXlsxEvent extends DataxferReaderBase
{
  /**
   * Single shared instance thrown from InitHandler to stop a sheet parse once its dimension
   * element is read; initReader catches it per sheet, so the rest of the rows are never read
   * there.
   */
  protected static final CancelExcelParseException CANCEL_PARSE = new CancelExcelParseException();
  private static final String ELEMENT_SHEET = "sheet";
  private static final String ATTR_REFERENCE_ID = "r:id";
  private static final String ATTR_SHEET_ID = "sheetId";
  private static final String ELEMENT_DIMENSION = "dimension";
  private static final String ATTR_REFERENCE = "ref";
  private XSSFReader m_xssfreader = null;
  private OPCPackage m_pkg = null;
  private int m_sheetCnt = 0;
  /**
   * Sheet metadata keyed by the sheet's relationship id; insertion order follows the sheet
   * elements of the workbook part, which is the order the iterator walks the sheets.
   */
  private final Map<String, SheetMetaData> m_metadataList = new LinkedHashMap<String, SheetMetaData>();
  // used for progress bar
  private int m_fieldCnt = 0;
  private double m_cellMax = 1.0; // avoids division by zero
  /**
   * Cells taken from the queue so far; divided by m_cellMax it gives the progress percentage.
   */
  private double m_cellCnt = 0;
  /**
   * Parser thread of the current sheet, replaced each time advanceNextSheet starts a new one.
   */
  private Thread m_xlsxEvtHandler = null;
  private boolean m_useSheetStartPos = false;
  private boolean m_useSheetEndPos = false;
  // update progress bar based on this
  private boolean m_sendExtraSheets = false;
  /**
   * Start and end sheet numbers are compared against the iterator's sheet index, which is 1 once
   * the first sheet has been advanced to; they stay 0 when the matching position option is off.
   */
  private int m_sheetStart = 0;
  private int m_sheetEnd = 0;
  private int m_sheetRowStart = 0; // 1 based
  private int m_sheetRowEnd = 0;
  private int m_sheetColStart = 0; // 1 based
  private int m_sheetColEnd = 0;

  @Override
  public void initReader(Component parent, DataxferUploadAttrs attrs) throws RsFile.DbException
  {
	    
    super.initReader(parent, attrs);
    try
    {     
      m_useSheetStartPos = attrs.getClientInfoUseSpreadsheetStartPosition();
      m_useSheetEndPos = attrs.getClientInfoUseSpreadsheetEndPosition();
      // Extra sheets count as still to come only for SendAll; otherwise hasNext marks progress
      // complete as soon as the current sheet runs dry.
      m_sendExtraSheets = attrs.getClientInfoSpreadsheetSendExtraSheets() == DataxferConst.DttSendExtraSheets.SendAll;
      if (m_useSheetStartPos)
      {
        m_sheetStart = attrs.getClientInfoSpreadsheetStart();
        m_sheetRowStart = attrs.getClientInfoSpreadsheetRowStart();
        m_sheetColStart = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnStart());
      }
      if (m_useSheetEndPos)
      {
        m_sheetEnd = attrs.getClientInfoSpreadsheetEnd();
        m_sheetRowEnd = attrs.getClientInfoSpreadsheetRowEnd();
        m_sheetColEnd = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnEnd());
      }
      // Opened read-only and kept open for the parser threads; close releases it.
      m_pkg = OPCPackage.open(m_clientFile.getAbsolutePath(), PackageAccess.READ);     
      m_xssfreader = new XSSFReader( this.m_pkg );
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // External general and parameter entities and external DTD loading are turned off, so the
      // workbook XML is parsed without fetching outside resources.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      SAXParser saxParser = factory.newSAXParser();

      // used for sheet metadata
      XMLReader initReader = saxParser.getXMLReader();
      // The same InitHandler serves the workbook part and every sheet part, so its sheet key list
      // and dimension index carry across all the parses below.
      initReader.setContentHandler(new InitHandler());
      // The workbook part holds sheet elements but no dimension element, so this parse records
      // every sheet and runs to the end without the cancel exception.
      initReader.parse(new InputSource(m_xssfreader.getWorkbookData()));
      // read the dimension element of every sheet
      Iterator<InputStream> sheetsData = m_xssfreader.getSheetsData();
      InputStream sheetData;
      InputSource sheetSource;
      while (sheetsData.hasNext())
      {
        sheetData = sheetsData.next();
        sheetSource = new InputSource(sheetData);
        // used for dimension element
        try
        {
          // Each sheet parse stops by throwing CANCEL_PARSE at its dimension element; the i-th
          // dimension read is paired with the i-th recorded sheet, so sheet streams must come in
          // the same order as the workbook's sheet elements.
          initReader.parse(sheetSource);
        }
        catch (CancelExcelParseException e)
        {
          AcsLogUtil.logInfo(e.toString());
        }
        // Closed inside the loop because each stream is only needed up to its dimension element.
        sheetData.close();
      }
    }
    catch (InvalidFormatException e)
    {
      throw RsFile.DbException.internalError(e);
    }
    catch (IOException e)
    {
      throw RsFile.DbException.internalError(e);
    }
    catch (OpenXML4JException e)
    {
      throw RsFile.DbException.internalError(e);
    }     
    catch (SAXException e)
    {
      throw RsFile.DbException.internalError(e);
    }
    catch (ParserConfigurationException e)
    {
      throw RsFile.DbException.internalError(e);
    } 

    
  }

  
  @Override
  public boolean supportsColumnHeaders()
  {
	  
    return true;
  }

  
  @Override
  public int getPercentProgress() throws RsFile.DbException
  {
	 
	    

    int rc = 0;
    // Example: 250 cells read of 1000 gives 25. If m_cellMax is 0 (a sheet with no rows or
    // columns), 0/0 is NaN and 0 is returned; a positive count over 0 is Infinity, whose intValue
    // is clamped to 100 below.
    Double doubleResult = (m_cellCnt / m_cellMax) * 100.0;
    if (!doubleResult.isNaN())
    {
      rc = doubleResult.intValue();
      if (100 < rc) rc = 100;
    }
   
    return (rc);
  }

  
  @Override
  public DataxferFileCellIterator iterator()
  {
	  
	    

    // Each call builds a fresh iterator whose constructor immediately starts a parser thread for
    // the first sheet to upload.
    return new XlsxCellIterator();
  }

  public int getNumberOfSheets()
  {
	 
    // Count of sheet elements found in the workbook part during initReader.
    return (m_sheetCnt);
  }

  /**
   * This call does the work of closing down the XlsxReader thread. It needs to be able to interrupt the
   * thread instead of waiting.
   * @see com.ibm.iaccess.dataxfer.filereaders.DataxferReaderBase#close()
   */
  @Override
  public void close()
  {
	 
    super.close();
    try
    {
      // A failure to close the package is only logged, so the thread check below still runs.
      m_pkg.close();
    }
    catch (IOException ioe)
    {
      AcsLogUtil.logSevere(ioe);
    }
    if (null != m_xlsxEvtHandler)
    {
      if (m_xlsxEvtHandler.getState() == Thread.State.WAITING)
      {
        // At this state only the waiting is done in the BlockingQueue and can be interrupted.
        // Other states are Blocked on File.IO or Blocked join() on the supervisor thread i.e.the DataxferXfer thread.
        // So we dont need to cancel it on a busy thread or a File IO and kill the reader because it
        // will be cleaned up on exit.
        m_xlsxEvtHandler.interrupt();
      }
    }
  }

  /**
   * Iterates over the cells of the sheets, which a parser thread pushes into a queue.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public class XlsxCellIterator implements DataxferFileCellIterator
  {
    /**
     * 1-based number of the sheet whose parser was last started; incremented after each start, so
     * it also counts sheets advanced past.
     */
    private int m_sheetIndex = 0;
    private int m_rowMax = 0;
    /**
     * Sheet keys copied in workbook order so sheets can be picked by position.
     */
    private final String[] m_metadataKeyArray;
    private boolean m_isInitialized = false;
    private AcsLinkedBlockingDeque<DataxferFileCell> m_queue = null;
    private Iterator<DataxferFileCell> m_it = null;
    private int m_curRowNum = 0;
    private int m_curColNum = 0;
    /**
     * Latches true at the first cell at or past the start row and column; isCellStart never resets
     * it.
     */
    private boolean m_isSheetStarted = false;

    public XlsxCellIterator()
    {
      
      m_metadataKeyArray = new String[m_metadataList.size()];
      m_metadataList.keySet().toArray(m_metadataKeyArray);
      // this will apply to the first sheet
      if (0 < m_sheetStart)
      {
        // With a start sheet of 3, three advances run over the first three keys and leave
        // m_sheetIndex at 3, so the third sheet's thread is current; a start of 0 advances once,
        // to sheet 1.
        for (int i = 0; i < m_sheetStart; i++)
        {
          advanceNextSheet();
        }
      }
      else
      {
        advanceNextSheet();
      }

    }

    /**
     * Advance to a new sheet. A still running parser thread of the previous sheet is interrupted,
     * and a new parser thread is started that queues up the cells of the next sheet. If there
     * are no more sheets, we're done.
     * 
     */
    @Override
    public final boolean advanceNextSheet()    
    {
    	
      if (isClosed()) return (false); // canceled

      // The previous parser thread is interrupted only while it is alive and its queue still holds
      // cells, which stops it producing for a sheet being left behind.
      if (null != m_xlsxEvtHandler && m_xlsxEvtHandler.isAlive())
      {
        if (null != m_it && m_it.hasNext())
        {
          m_xlsxEvtHandler.interrupt();
        }
     }

      // Each sheet gets its own queue, created with a capacity argument of 500, and the iterator
      // reads it through m_it; the old queue is dropped.
      m_queue = new AcsLinkedBlockingDeque<DataxferFileCell>(500);
      m_it = m_queue.iterator();
      m_isInitialized = true; //true always except for last sheet
      
      if (m_sheetIndex < m_metadataKeyArray.length)
      {
        SheetMetaData smd = m_metadataList.get(m_metadataKeyArray[m_sheetIndex]);
        
        m_rowMax = smd.getRowCount();
        // Example: with start column D (4) and a sheet whose last column is J (10), 10 - 4 + 1 = 7
        // fields; without a start position all 10 columns count.
        m_fieldCnt = m_useSheetStartPos ? smd.getColumnEnd() - m_sheetColStart + 1 : smd.getColumnEnd();
        // With an end position the progress total is end row times field count, e.g. end row 40
        // with 7 fields gives 280.
        m_cellMax = m_useSheetEndPos ? m_sheetRowEnd * m_fieldCnt : m_rowMax*m_fieldCnt;
        // get sheet input for queue
        InputSource sheetSource = null;
        try
        {     
          sheetSource = new InputSource(m_xssfreader.getSheet(m_metadataKeyArray[m_sheetIndex]));
          //Set up an event handler and an event thread to push cells into m_queue
          m_xlsxEvtHandler = new AcsThread(new DataxferXlsxEventHandler(getParent(), m_attrs,
              m_pkg, m_xssfreader,m_queue,sheetSource,m_close),
              "ParseSheetThread" + (m_sheetIndex + 1));
          // From here the thread pushes this sheet's cells into m_queue while next reads them.
          m_xlsxEvtHandler.start();
          m_isInitialized = true;

        }
        catch (InvalidFormatException e)
        {
        	
          RsFile.DbException dbe = RsFile.DbException.internalError(e);
          AcsLogUtil.logSevere(dbe);
          AcsMsgUtil.msg(getParent(), dbe);
          // A failed sheet leaves m_isInitialized false, so hasNext returns false and next returns
          // null until another advance succeeds.
          m_isInitialized = false; 

        }
        catch (IOException e)
        {
          
          AcsMsgUtil.msg(getParent(), e);
          m_isInitialized = false; 
        }
        catch (RsFile.DbException e)
        {
          
          AcsLogUtil.logSevere(e);
          AcsMsgUtil.msg(getParent(), e);
          m_isInitialized = false; 
        }
        
        // Advances even after a failure, so the next call moves on to the following sheet.
        m_sheetIndex++;
      }
      else
      {
        
        // all sheets have been processed to completion
        // no current sheet to process so finish up
        // upload has finished
        m_isInitialized = false;
      }

      return (m_isInitialized);
    }

    /**
     * Determine if there is another cell available on the current sheet.
     * 
     */
    @Override
    synchronized public boolean hasNext()
    {
      if (!m_isInitialized)
      {
        return (false);
      }
      // to catch errors before hasNext or next
      if (isEnd())
      {
        // Setting the total to the count read makes getPercentProgress report 100.
        m_cellMax = m_cellCnt;
        return (false);
      }
      boolean hasNext = m_it.hasNext();
      if (!hasNext && !m_sendExtraSheets)
      {
        // no more spreadsheets uploading so set 100%
        m_cellMax = m_cellCnt;
      }
      return hasNext;
    }

    /**
     * Get the next sheetindex, row row number, column number and data.
     * 
     */
    @Override
    synchronized public DataxferFileCell next() throws NoSuchElementException
    {
      // to catch errors before hasNext
      DataxferFileCell cell = null;
      if (!m_isInitialized)
      {
        return cell;
      }
      // On the start sheet, cells before the start row and column are read and dropped, returning
      // null if the sheet runs out first; other sheets skip the loop because their index never
      // equals m_sheetStart.
      cell = nextCell();
      // start columns
      while (m_sheetStart == m_sheetIndex && !isCellStart(cell))
      {
        if (!hasNext()) return null;
        cell = nextCell();
      }
      // isEnd uses the row and column of the cell just taken, so a cell past the end position is
      // consumed but not returned.
      if (isEnd())
      {
        // there could be data in this column/row
        return null;
      }
      int colNumber = cell.getColumnNumber();
      int colMax = 16384; // maximum number of columns in a .xlsx sheet
      // With both positions set the limit works out to m_sheetColEnd; with only an end position
      // its column is the limit; otherwise the .xlsx column limit applies.
      if (m_useSheetStartPos && m_useSheetEndPos)
      {
        colMax = m_sheetColStart + m_sheetColEnd - m_sheetColStart;
      }
      else if (!m_useSheetStartPos && m_useSheetEndPos)
      {
        colMax = m_sheetColEnd;
      }
      // Cells outside the column range are dropped and the next one is tried by recursion;
      // m_sheetColStart is 0 without a start position, so only the upper bound applies then.
      if (colNumber > colMax || colNumber < m_sheetColStart)
      {
        return hasNext() ? next() : null;
      }
      
      m_curColNum++;
      return cell;
    }
   
    
    @Override
    public void remove()
    {
      throw new UnsupportedOperationException("Function not supported, can not remove from file input stream");
    }

    /** Reads the next cell, with its sheet, row and column, and counts it. */
    private DataxferFileCell nextCell()
    {
      // Takes the queued cell and stamps it with the 1-based sheet index; its row and column are
      // kept for isEnd.
      DataxferFileCell cell = m_it.next();
      if (null != cell)
      {
        cell.setSheetNumber(m_sheetIndex);
        m_curRowNum = cell.getRowNumber();
        m_curColNum = cell.getColumnNumber();
      }
      // Counted even when the cell is null, so progress moves on every read.
      m_cellCnt++;
      return cell;
    }

    /**
     * Start uploading data from a particular row and column. (IE 2, D)
     * <p>
     * Note that row and column numbers start at 1, the way humans expect.
     */
    private boolean isCellStart(DataxferFileCell cell)
    {
      // Example with start 2, D: a cell at row 2 column C does not start the sheet, row 2 column D
      // does; a later cell at row 3 column A still passes here and is left to the column filter in
      // next.
      if (m_useSheetStartPos && !m_isSheetStarted)
      {
        if (m_sheetRowStart <= cell.getRowNumber())
          if (m_sheetColStart <= cell.getColumnNumber()) m_isSheetStarted = true;
      }
      return m_isSheetStarted;
    }

    /**
     * Finish uploading data at a particular row and column. (IE 4, C)
     * <p>
     * Note that row and column numbers start at 1, the way humans expect.
     */
    private boolean isEnd()
    {
      boolean rc = false;
      if (m_useSheetEndPos)
      {
       
       if(m_sheetRowEnd <= m_curRowNum) {
    	  
       }
        // True only on the end sheet. With end 4, C: row 5 ends, row 4 column D ends, row 4 column
        // C does not.
        rc = m_sheetEnd == m_sheetIndex && //
            (m_sheetRowEnd < m_curRowNum || //
                m_sheetRowEnd <= m_curRowNum && m_sheetColEnd < m_curColNum);
        
      }
      return rc;
    }
  }

  /**
   * SAX handler for initReader: records each sheet element of the workbook part into
   * m_metadataList and, on a sheet part, fills that sheet's metadata from its dimension element
   * and then cancels the parse.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class InitHandler extends DefaultHandler
  {
    /**
     * Position in m_keyList of the sheet whose dimension was read last; -1 before the first.
     */
    private int m_index = -1;
    private final List<String> m_keyList = new ArrayList<String>();

    /**
     * Reads through all the sheet information and store the information.
     * 
     */
    @Override
    public void startElement(String str1, String str2, String elementName, Attributes attributes) throws SAXException
    {
      if (elementName.equals(ELEMENT_SHEET))
      {
        String sheetRid = attributes.getValue(ATTR_REFERENCE_ID);
        String sheetId = attributes.getValue(ATTR_SHEET_ID);
        // A repeated relationship id replaces the earlier map entry but still adds another key to
        // m_keyList and to the count.
        m_metadataList.put(sheetRid, new SheetMetaData(sheetId));
        m_keyList.add(sheetRid);
        m_sheetCnt++;
         
      }
      else if (elementName.equals(ELEMENT_DIMENSION))
      {
        // change array index after each dimension
        SheetMetaData smd = m_metadataList.get(m_keyList.get(++m_index));
        // value = A1:B3
        // or A1:AMJ1048576
        String ref = attributes.getValue(ATTR_REFERENCE);
        String startCol = "";
        String startRow = "";
        int endIdx = ref.indexOf(':');
        // A1
        String startRef = 0 <= endIdx ? ref.substring(0, endIdx) : ref;
        if (!startRef.isEmpty())
        {
          // The row is the text from the first digit on; only the row is taken from the start
          // reference, so the start column is not stored.
          int digitIdx = getFirstDigitIndex(startRef);
          startRow = startRef.substring(digitIdx);
          smd.setRowStart(Integer.parseInt(startRow));

          // Example A1:B3: row start 1, end row 3, row count 3, last column 2. Example C5:E9: row
          // start 5, end row 9 - 4 = 5 rows, last column 5.
          if (0 < endIdx && endIdx < ref.length())
          {
            // B3 or AMJ1048576
            String endRef = ref.substring(endIdx + 1);
            digitIdx = getFirstDigitIndex(endRef);
            String endCol = endRef.substring(0, digitIdx);
            int endRow = Integer.parseInt(endRef.substring(digitIdx));
            // set actual rows from dimension
            if (endRow > smd.getRowStart()) 
            {
              endRow = endRow - (smd.getRowStart() - 1);
            }
            smd.setRowCount(endRow);
            smd.setColumnEnd(getColumn(endCol));

          }
          else
          {
            // A dimension without a range, such as A1, gives a row count equal to its row number.
            smd.setRowCount(smd.getRowStart());
          }
        }
        AcsLogUtil.logInfo("Canceling the init handler after the dimension element for sheetID: " + smd.getSheetId()); 
        // Stops the parse of this sheet part; the rows after the dimension are not read.
        throw CANCEL_PARSE;
      }
    }

    /**
     * Calculates the index of n base for the given letter.
     * 
     * @param col - letter(column) in the spreadsheet to return the index of
     */
    private int getColumn(String col) 
    {     
      int index = 0;
      for (char x : col.toCharArray())
      {
        // Base-26 letters with A as 1: AMJ gives 1, then 13 + 1 * 26 = 39, then 10 + 39 * 26 =
        // 1024.
        index = x - 'A' + 1 + index * 26; 
      }
      return Math.abs(index);
    }

    /**
     * Calculates the index of the first digit in the string representing an Excel cell position.
     * 
     * @param s - representing excel cell position
     */
    private int getFirstDigitIndex(String s) 
    { 
      // Scans from the end to the start, so the last match kept is the leftmost digit; -1 when
      // there is none. For AMJ1048576 it returns 3.
      int index = s.length()-1;
      int digitIdx = -1;
      char chars[] = s.toCharArray();
      for (int i = index; i >= 0; i--)
      {    
        if(Character.isDigit(chars[i]))  
        {        
          digitIdx = i;
        } 
      }
      return digitIdx;
    }
  }

  /**
   * Per-sheet facts from the dimension element: first row, row count counted from it, and last
   * column number, all 0 until set.
   */
  private static @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") class SheetMetaData
  {
    private int m_colEnd = 0;
    private int m_rowStart = 0;
    private int m_rows = 0;
    private final String m_sheetId;

    protected SheetMetaData(String sheetId)
    {
      super();
      m_sheetId = sheetId;
    }

    protected int getRowStart()
    {
      return m_rowStart;
    }

    protected void setRowStart(int rowStart)
    {
      m_rowStart = rowStart;
    }

    protected int getColumnEnd()
    {
      return m_colEnd;
    }

    protected void setColumnEnd(int colEnd)
    {
      m_colEnd = colEnd;
    }

    protected int getRowCount()
    {
      return m_rows;
    }

    protected void setRowCount(int rows)
    {
      m_rows = rows;
    }

    protected String getSheetId()
    {
      return m_sheetId;
    }
  }

  /**
   * Subclass of SAXException so it can be thrown out of a handler callback and caught apart from
   * real parse errors.
   */
  protected static @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") class CancelExcelParseException extends SAXException
  {
    private static final long serialVersionUID = 1L;

    CancelExcelParseException()
    {
      super();
    }
  }
}
