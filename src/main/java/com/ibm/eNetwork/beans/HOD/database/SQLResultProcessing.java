/*
 * Takes the outcome of an SQL statement and sends it to a file or to a result dialog, or just
 * keeps it for the caller. The constructor only stores its settings; process() does the work. For
 * a SELECT, process() reads column titles, widths and row data from the HODDatabaseObject and may
 * apply BIDI layout conversion to them. It then either writes the ResultSet through a
 * format-specific writer or builds a SQLResultDialog. For other statements it only builds a dialog
 * showing the update count. Callers read the outcome afterwards through getSavedOutputFileName,
 * getTitle, getData or getResultDialog, or call showResults.
 */
package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.dba.DbaOptions;
import com.ibm.eNetwork.dba.util.HTMLTableTag;
import com.ibm.eNetwork.dba.util.HTMLWriter;
import com.ibm.eNetwork.dba.util.ResultSetWriter;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.eNetwork.dba.util.converterBIDI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Properties;

/***
* To process the result set.
*/

public class SQLResultProcessing
{

  // define output results from SQL type to
  public static final int RESULT_TO_HMLSQL = 0;
  /**
   * Output-type codes compared against outputType in process(); with RESULT_TO_HMLSQL, process()
   * only loads the title and data arrays for getTitle and getData.
   */
  public static final int RESULT_TO_FILE = 1;
  public static final int RESULT_TO_DISPLAY = 2;

  // Class Fields
  private ResultSet rs;
  /**
   * Compared against the SELECT, INSERT, DELETE and UPDATE codes of SQLResultDialog.
   */
  private int statementType;
  private HODDatabaseObject dbConnection;
  private Properties BIDIProperties;
  /**
   * One of the RESULT_TO_* codes above.
   */
  private int outputType;
  private String outFileName;
  private boolean outFileOverwrite;
  /**
   * Format code read by toOutfile_work when the format is not taken from the file extension; its
   * values match the TEXT to HTML strings below, as integers.
   */
  private int outFileType;
  /**
   * Passed to the dialog as its GUI mode, so it is expected to be SQLResultDialog.FROM_MACRO or
   * FROM_OTHERS.
   */
  private int resultRequester;
  private boolean holdOnDisplay;
  private HFrame myFrame;
  /**
   * Stays null unless the results were written to a file.
   */
  private String savedOutputFilename;
  /**
   * Set by the toOutfile* writers instead of throwing; toOutfile_work turns it into an
   * IOException.
   */
  private Exception outFileError;
  /**
   * Holds the "xmlencoding" property for XML output and HTML table settings for HTML output.
   */
  private Properties outputConverterProperties;

  /**
   * Filled from the connection only for SELECT statements; null otherwise.
   */
  private String[] title;
  private String[] titleWidth;
  private String[][] data;

  private Environment env;
  private SQLResultDialog dlgSQLResult;


  // distinguish the output-file format
  public static final String TEXT = "0";
  public static final String CSV = "1";
  public static final String WK1 = "2";
  public static final String BIFF3 = "3";
  public static final String BIFF4 = "4";
  public static final String XML = "5";
  public static final String HTML = "6";

  // Methods
  public SQLResultProcessing(ResultSet rs, int statementType, HODDatabaseObject dbConnection, Properties BIDIProperties,
                             int outputType, String outFileName, boolean outFileOverwrite, int outFileType,
                             int resultRequester, boolean holdOnDisplay, HFrame myFrame, Properties propConverter)
  {
    this.rs = rs;
    this.statementType = statementType;
    this.dbConnection = dbConnection;
    this.BIDIProperties = BIDIProperties;
    this.outputType = outputType;
    this.outFileName = outFileName;
    this.outFileOverwrite = outFileOverwrite;
    this.outFileType = outFileType;
    this.holdOnDisplay = holdOnDisplay;
    this.resultRequester = resultRequester;
    this.myFrame = myFrame;
    this.outputConverterProperties = propConverter;
    // Each instance creates its own Environment, used for dialog messages and by the writers.
    env = Environment.createEnvironment();
  }


  public void process() throws IOException
  {
    converterBIDI converter = null;

    // Only a SELECT has rows to convert, save or show; other statements can only report an update
    // count, and only on display.
    if (statementType == SQLResultDialog.SELECT)
    {
      title = dbConnection.getTitle();
      titleWidth = dbConnection.getTitleWidth();
      data = dbConnection.getData();

      // BIDI conversion is only used when the results are not written to a file
      if( BIDIProperties != null)
      if( getOutputtype() != RESULT_TO_FILE )
        converter = new converterBIDI(BIDIProperties);

      if (converter != null && data != null && data.length > 0)
      {
        for (int rows = 0; rows < data.length; rows++)
        {
          // Every row is walked with the column count of row 0, so rows are expected to all be the
          // same width.
          for (int cols = 0; cols < data[0].length; cols++)
          {
            //Convert strings, BIDI conversion
            String st = data[rows][cols];
            if (st != null)
            {
              // The converted value replaces the array cell in place, so getData later returns the
              // converted strings.
              st = new String(st);
              st = converter.convert_LayoutH2P(st);
            }
            data[rows][cols] = st;
          }
        }
      }

      // The negated overwrite flag becomes the append argument of FileOutputStream: overwrite
      // false appends to an existing file, overwrite true replaces it.
      if (getOutputtype() == RESULT_TO_FILE)
        savedOutputFilename = toOutfile(rs,
                                        getOutfilename(),
                                        ! getOverwrite(),
                                        false);

      else if (getOutputtype() == RESULT_TO_DISPLAY)
        selectStatementToDialog();

    }
    else
    {
      if (getOutputtype() == RESULT_TO_DISPLAY)
        notSelectStatementToDialog(statementType);
    }
  }

  // return the name of the file the results were saved into, null if not saved into a file
  public String getSavedOutputFileName()
  {
    return savedOutputFilename;
  }

  // return the result title
  public String[] getTitle()
  {
    return title;
  }

  // return the result rows
  public String[][] getData()
  {
    return data;
  }


  private int getOutputtype()
  {
    return outputType;
  }


  private int getOutfiletype()
  {
    return outFileType;
  }


  private String getOutfilename()
  {
    return outFileName;
  }


  private boolean getOverwrite()
  {
    return outFileOverwrite;
  }


  private boolean getHoldondisplay()
  {
    return holdOnDisplay;
  }

  private String toOutfile(ResultSet rs, String outFileName, boolean allowOverwrite, boolean typeCorrected) throws IOException
  {
    // if IE, do IE process
    if (Environment.getUseSecurityManager().equals("IE"))
      return toOutfile_IE(rs, outFileName, allowOverwrite, typeCorrected);
    // if NS, do NS process
    if (Environment.getUseSecurityManager().equals("NS"))
      return toOutfile_NS(rs, outFileName, allowOverwrite, typeCorrected);

    return toOutfile_work(rs, outFileName, allowOverwrite, typeCorrected);
  }


  private String toOutfile_IE(ResultSet rs, String outFileName, boolean allowOverwrite,
                                boolean typeCorrected) throws IOException
  {
    return "";
  }


  private String toOutfile_NS(ResultSet rs, String outFileName, boolean allowOverwrite,
                                boolean typeCorrected) throws IOException
  {
    return "";
  }


  /**
   * Makes sure the parent directory exists, picks the format, adds a matching extension, and
   * writes the file. It returns the final file name or throws an IOException.
   */
  private String toOutfile_work(ResultSet rs, String outFileName, boolean allowOverwrite,
                                boolean typeCorrected) throws IOException
  {
    int mode = 0;
    String output = outFileName;


    // Creates missing parent directories first, so the FileOutputStream below does not fail for a
    // new path.
    output = checkFileOutput(output);

    // With typeCorrected the format comes from the extension and is matched without regard to
    // case: "report.XLS" gives mode 4 (BIFF4) and an unknown extension gives text. Otherwise the
    // configured outFileType is used.
    if (typeCorrected)
    {
      if (outFileName.toLowerCase().endsWith(".csv"))
        mode = 1;
      else if (outFileName.toLowerCase().endsWith(".wk1"))
        mode = 2;
      else if (outFileName.toLowerCase().endsWith(".xls"))
        mode = 4;           // BIFF4
      else if (outFileName.toLowerCase().endsWith(".xml"))
        mode = 5;
      else if (outFileName.toLowerCase().endsWith(".htm") || outFileName.toLowerCase().endsWith(".html"))
        mode = 6;
      else
        mode = 0;
    }
    else
      mode = getOutfiletype(); //0 -- Text, 1 -- CSV, 2 -- WK1 3-Biff3 4-Biff4 5-xml, 6=Html

    // Cleared before writing so that an error left by an earlier call is not reported again.
    outFileError = null;
    switch (mode)
    {
      case 0:
        // Adds the extension without doubling the dot: "out" becomes "out.txt", "out." becomes
        // "out.txt", and "out.txt" is kept.
        if (output.toLowerCase().endsWith("."))
          output += "txt";
        else if (!output.toLowerCase().endsWith(".txt"))
          output += ".txt";

        toOutfileText(rs, output, allowOverwrite);

        break;

      case 1:
        if (output.toLowerCase().endsWith("."))
          output += "csv";
        else if (!output.toLowerCase().endsWith(".csv"))
          output += ".csv";
        toOutfileCSV(rs, output, allowOverwrite);
        break;


      case 2:
        if (output.toLowerCase().endsWith("."))
          output += "wk1";
        else if (!output.toLowerCase().endsWith(".wk1"))
          output += ".wk1";
        toOutfileWK1(rs, output, allowOverwrite);
        break;

      case 3:
        // BIFF3 and BIFF4 both use the .xls extension; only the writer conversion type differs.
        if (output.toLowerCase().endsWith("."))
          output += "xls";
        else if (!output.toLowerCase().endsWith(".xls"))
          output += ".xls";
        toOutfileBiff3(rs, output, allowOverwrite);
        break;
      case 4:                                       // BIFF4
        if (output.toLowerCase().endsWith("."))
          output += "xls";
        else if (!output.toLowerCase().endsWith(".xls"))
          output += ".xls";
        toOutfileBiff4(rs, output, allowOverwrite);
        break;

      case 5:
        if (output.toLowerCase().endsWith("."))
          output += "xml";
        else if (!output.toLowerCase().endsWith(".xml"))
          output += ".xml";
        toOutfileXML(rs, output, allowOverwrite);
        break;

      case 6:
        if (output.toLowerCase().endsWith("."))
          output += "html";
        else if (output.toLowerCase().endsWith(".html") || output.toLowerCase().endsWith(".htm"))
          ;
        else
          output += ".html";

        toOutfileHTML(rs, output, allowOverwrite);
        break;

      // An unknown mode writes nothing and returns the name with no extension added.
      default:
        break;
    }

    // Any exception caught by a writer is raised here as an IOException that carries its text.
    if (outFileError != null)
      throw new IOException(outFileError.toString());

    return output;
  }

  /**
  * To convert the result to a text file
  */
  private void toOutfileText(ResultSet rs, String outFileName, boolean allowOverwrite)
  {

    // The same pattern is used for every ResultSetWriter format: open the stream, attach BIDI
    // options with the connection URL when set, choose the conversion type, convert, close. Any
    // failure is kept in outFileError.
    try
    {
      // The second argument is FileOutputStream's append flag, so true adds to the end of an
      // existing file.
      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      ResultSetWriter writer = new ResultSetWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(5);    // text
      writer.convert();
      os.close();
    }
    catch (Exception e) { outFileError = e; }

  }


  /**
  * To convert the result to an Biff3 file
  */
  private void toOutfileBiff3(ResultSet rs, String outFileName, boolean allowOverwrite)
  {
    try
    {
      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      ResultSetWriter writer = new ResultSetWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(1);    // BIFF3
      writer.convert();
      os.close();
    }
    catch (Exception e) { outFileError = e; }
  }

  // Biff4 definition
  private void toOutfileBiff4(ResultSet rs, String outFileName, boolean allowOverwrite)
  {
    try
    {
      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      ResultSetWriter writer = new ResultSetWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(this.BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(2);    // BIFF4
      writer.convert();
      os.close();
    }
    catch (Exception e) { outFileError = e; }
  }


  /**
  * To convert the result to a CSV file
  */
  private void toOutfileCSV(ResultSet rs, String outFileName, boolean allowOverwrite)
  {
    try
    {
      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      ResultSetWriter writer = new ResultSetWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(3);    // CSV
      writer.convert();
      os.close();
    }
    catch (Exception e) { outFileError = e; }
   }


  /**
  * To convert the result to a XML file
  */
  private void toOutfileXML(ResultSet rs, String outFileName, boolean allowOverwrite)
  {
    // XMLConverter.encoding is a static field shared by every conversion, so the old value is
    // saved here and put back on both the success path and the failure path.
    String prevXMLEncoding = XMLConverter.encoding;
    try
    {
      // when there is no xmlencoding defined in the properties,
      // the current encoding is kept
      String xmlEnc = outputConverterProperties.getProperty("xmlencoding");
      // An empty or missing "xmlencoding" property leaves the current encoding in effect.
      if ((xmlEnc != null) && !xmlEnc.equals(""))
      {
        XMLConverter.encoding = xmlEnc;
      }
      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      ResultSetWriter writer = new ResultSetWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(8);    // XML
      writer.convert();
      os.close();
      XMLConverter.encoding = prevXMLEncoding;
    }
    catch (Exception e)
    {
      XMLConverter.encoding = prevXMLEncoding;
      outFileError = e;
    }
  }


  /**
  * To convert the result to a HTML file
  */
  private void toOutfileHTML(ResultSet rs, String outFileName, boolean allowOverwrite)
  {
    try
    {

      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      // HTML output uses HTMLWriter rather than ResultSetWriter so that a table tag can be
      // attached.
      HTMLWriter writer = new HTMLWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(6);    // HTML
      HTMLTableTag ht = null;
      // A custom HTMLTableTag is built only when converter properties are given; with an empty set
      // the writer's own table markup is used.
      if (!outputConverterProperties.isEmpty())
      {
        ht = new HTMLTableTag(env);
        ht.setProperties(outputConverterProperties);
        writer.setTableTag(ht);
      }
      writer.convert();
      os.close();
    }
    catch (Exception e) { outFileError = e; }

  }


  /**
  * To convert the result to a WK1 file
  */

  private void toOutfileWK1(ResultSet rs, String outFileName, boolean allowOverwrite)
  {
    try
    {

      FileOutputStream os = new FileOutputStream(outFileName, allowOverwrite);
      ResultSetWriter writer = new ResultSetWriter(rs, os, env);
      if (BIDIProperties != null)
        writer.setDbaOptions(new DbaOptions(BIDIProperties), this.dbConnection.getUrl());
      writer.setConversionType(7);    // WK1
      writer.convert();
      os.close();
    }
    catch (Exception e) { outFileError = e; }

  }


  // display SELECT results to a dialog
  private void selectStatementToDialog()
  {
    // Uses the table constructor, so the dialog shows the converted title and data arrays together
    // with the save and copy buttons.
    dlgSQLResult = new SQLResultDialog(myFrame, title, data, titleWidth, getHoldondisplay(), env,
                                       resultRequester, dbConnection);
  }


  // display NOT SELECT results to a dialog
  private void notSelectStatementToDialog(int stmtType)
  {
    // Uses the constructor that builds a text area, which buildNonSelectResults then fills with
    // the update count from the connection's statement.
    dlgSQLResult = new SQLResultDialog(myFrame, getHoldondisplay(), env, resultRequester, dbConnection);
    dlgSQLResult.buildNonSelectResults(stmtType);
  }


  // return the dialog
  public SQLResultDialog getResultDialog()
  {
    // Null unless process() ran with RESULT_TO_DISPLAY.
    return dlgSQLResult;
  }


  // show the dialog on screen
  public void showResults()
  {
    // Requires process() to have built the dialog first; pack() also resets a non-SELECT dialog to
    // its fixed size before centring it on myFrame.
    dlgSQLResult.pack();
    AWTUtil.center(dlgSQLResult, myFrame);
    dlgSQLResult.show();
  }


  /**
  * method to check if there a path to store the output-file if needed. If there is no there, create it.
  */
  private String checkFileOutput(String outFileName) throws IOException
  {
    // did we include a path name if so check to see if it exists
    File tmpFile = new File(outFileName);
    // check to see if there is also a path with the file name
    String path = tmpFile.getParent();
    // A bare file name has no parent, so nothing is checked and the name is used in the working
    // directory.
    if (path != null)
    {
      tmpFile = new File(path);
      if (tmpFile.exists())
      {
        boolean dirsMade = true;
        // if the "path" is really a file, try to create the directories
        if (tmpFile.isDirectory() == false)
          dirsMade = tmpFile.mkdirs();
        // If the directories cannot be created, an IOException carrying the requested file name is
        // thrown.
        if (!dirsMade)
          throw new IOException(outFileName);
      }
      else
      {
        // A missing parent path is created together with any missing ancestors; on failure an
        // IOException carrying the file name is thrown.
        boolean dirsMade = tmpFile.mkdirs();
        if (!dirsMade)
          throw new IOException(outFileName);
      }
    }
    // The name is returned unchanged; only the directories on disk may change.
    return outFileName;
  }

}
