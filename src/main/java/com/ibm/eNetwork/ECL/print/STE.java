package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270p.PSNVT3270P;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.acs.AcsJavaPrintService;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

public class STE implements PDTConstants, ResourceListener
{
  private boolean isExistingFile = false;
  public GDIProcessing gdiProc;
  private int sesstype;
  private CommPortIdentifier cpi;
  private ParallelPort par_port;
  private OutputStream file_out;
  private BufferedOutputStream buf_out;
  private int counter;
  private PrtMonitor             prtMon = null;
  private Vector listeners;
  private final String RSRC_FILE = "File:";
  private static final String universal_file_access = "UniversalFileAccess";
  private static final String universal_exec_access = "UniversalExecAccess";

  private int          lu_type;
  protected PDT        pdt;
  Printer              pd;
  private boolean      bWindows_Spooler_Mode;
  protected boolean    bGDI_Print_Mode;
  protected boolean    use_adobe_pdf;
  protected boolean                use_win_prt;
  protected Properties             config;
  private Properties               config_saved;
  protected boolean                use_pdt;
  private String                   session_name;
  private String                   output_file_name;
  private String                   current_file_name;  /* current output file name */
  private String                   external_command_name; /* name of command to exec */
  protected boolean                print_to_disk;
  private boolean                  separate_file;
  private boolean                  view_file_in_browser;

  protected static boolean         trace = false;
  protected String                 className = this.getClass().getName();;
  protected ECLLogInterface        logRASObj = null;
  protected static int             traceLevel = 0;

  public static void setTraceLevel( int level)
  {
    if( DebugFlag.DEBUG)
    {
       traceLevel = level;
       trace = false;

       if( traceLevel >= 1)
         trace = true;
    }
  }

  public boolean isUseAdobePDF() {return use_adobe_pdf;}
  public boolean isUseWinPrt()   {return use_win_prt;}
  public boolean isUsePDT()      {return use_pdt;}
  public boolean isPrintToDisk() {return print_to_disk;}

  public int getPageCounter()
  {
    int result = -1;

    if( gdiProc != null && sesstype == 5  && bGDI_Print_Mode)
      result = gdiProc.getPageCounter();
    return( result );
  }

  public void updateProperties( Properties newConfig, Printer pcl, PDT newPdt)
  {
    pd = pcl;
    pdt    = newPdt;
    config = newConfig;

    session_name = config.getProperty( "SESSION_NAME" );
    initSTE();
  }

  public STE( Properties properties, Printer pcl, PDT newPdt)
  {
    pd = pcl;
    pdt = newPdt;
    config = properties;

    session_name = config.getProperty( "SESSION_NAME" );
    initSTE();
  }

  public STE( Properties properties, String session)
  {
    config = properties;
    session_name = session;
    initSTE();
  }

    /* Constructs a STE object from the Printer object
     */
  public STE( Printer pcl)
  {
    pd = pcl;
    config = pd.getProperties();
    pdt    = pd.getPDT();

    session_name = config.getProperty( "SESSION_NAME" );
    initSTE();
  }

  private void initSTE()
  {
    readConfig();
    // Printer destinations get a port identifier; in spooler mode the name is prefixed with "|",
    // while disk output keeps its own listener list instead.
    if( !print_to_disk)
      cpi = CommPortIdentifier.getPortIdentifier( bWindows_Spooler_Mode ?
                                                  "|" + output_file_name :
                                                  output_file_name);
    else
      listeners = new Vector();

    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
      gdiProc = GDIProcessing.createInstance( config, pdt);

    if( DebugFlag.DEBUG)
    {
      logRASObj = ECLTrace.CreateLog( "Host Access Class Library",
                                      ECLSession.SESSION_TRACE_PRINTER,
                                      session_name );
    }
  }

    /* Get current output file name
     */
  String getCurrentFileName() { return(current_file_name); }
  String getCurrentDestination()
  {
     return( print_to_disk && separate_file && current_file_name != null && external_command_name != null ?
             current_file_name + " | "+external_command_name :
             current_file_name);
  }

    /* This method adds the specified CommPortOwnershipListener to the set of listeners
     */
  void addCommPortOwnershipListener(CommPortOwnershipListener newListener)
  {
    if( cpi != null)
      cpi.addPortOwnershipListener( newListener);
    if( print_to_disk)
      listeners.addElement( newListener);
  }

    /* This method removes the specific CommPortOwnershipListener from the set of listeners
     */
  void removeCommPortOwnershipListener(CommPortOwnershipListener oldListener)
  {
    if( cpi != null)
      cpi.removePortOwnershipListener( oldListener);
    if( print_to_disk)
      listeners.removeElement( oldListener);
  }

  private synchronized FileOutputStream getFileOutputStream()
                            throws IOException, PortInUseException
  {
    char separatorChar = File.separatorChar;
    /* If the file name path contains any directory components,
       create the directories if they do not exist
     */
    current_file_name = output_file_name;
    int endIdx = current_file_name.lastIndexOf(separatorChar);
    if (endIdx != -1)
    {
      String dirName = current_file_name.substring(0, endIdx);
      File f = new File(dirName);
      if (!f.exists())
      {
        try
        {
          f.mkdirs();
        }
        catch (Exception e)
        {
          if( DebugFlag.DEBUG && trace)
            logRASObj.logException( className, e);
        }
      }
    }
    /* If separate file names wanted, we must try output file names with the
     * '*' in 'output_file_name' replaced by "000", "001", "002",...,
     * until no file with that name exists.  Then, create a FileOutputStream
     * on the last named file.
     * Otherwise, simply create a FileOutputStream on the 'output_file_name'
     */
    if( separate_file)
    {
      String        unique;

      // Probe names until one does not exist; with "job.*" this tries job.000, job.001 and so on,
      // creating the first free one.
      do
      {
        unique  = getCounterString();
        current_file_name = replaceParameterByString( output_file_name, "*", unique);
      }
      while( new File(current_file_name).exists());
      // Append mode is harmless here because the chosen name was just found not to exist.
      return( new FileOutputStream( current_file_name, true));
    }
    else
    {
      /* Serialize file I/O to the same file.
       */
      if( !ResourceCtrl.lock(RSRC_FILE+output_file_name,this))
        throw new PortInUseException(output_file_name);

      // Records whether the file existed before opening, so a Unicode byte-order mark is written
      // only at the start of a new file.
      if (new File(current_file_name).exists())
  {
  isExistingFile = true;
  }
      else
  {
  isExistingFile = false;
  }

      try {return( new FileOutputStream( current_file_name, true));}
      catch( IOException ex)  // could not get a FileOutputStream
      {
        // The lock must be released when the stream cannot be opened, otherwise the file name
        // stays locked and later jobs get PortInUseException.
        ResourceCtrl.unlock(RSRC_FILE+output_file_name);
        throw ex;
      }
    }
  }

  @Override
  public boolean resourceEvent( String sName, int nStatus)
  {
    // Only the single-shared-file case takes the ResourceCtrl lock, so only then do listeners hear
    // of an ownership change.
    if( print_to_disk && !separate_file)
    {
      // Iterates over a copy so a listener may remove itself from the list during the callback
      // without disturbing the loop.
      Vector tmp_list = (Vector)listeners.clone();
      for( int i=0; i<tmp_list.size(); ++i)
      {
        CommPortOwnershipListener cport = (CommPortOwnershipListener)tmp_list.elementAt( i);
        cport.ownershipChange( 2);
      }
    }
    return(false);
  }



    /* This method is used to create and open a CommPort object associated with the
     * printer specified.  This method first checks whether the config properties
     * and the structure definition have been changed.  If so, they are read in again.
     * The necessary CommPort object is created.
     */
  boolean openPrinter() throws PortInUseException, IOException
  {
    // Properties and PDT are reread from the Printer on every job so changes made between jobs
    // take effect.
    config = pd.getProperties();
    pdt = pd.getPDT();
    pdt.setProperties(config);

    // re-create gdi object for this printer job
    if( gdiProc != null)
       gdiProc = GDIProcessing.createInstance( config, pd.getPDT());

    // read configuration information if necessary
    if( isPrinterConfigUpdated())
      initSTE();

    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
    {
      gdiProc.openPrinter();
      current_file_name = gdiProc.getCurrentFileName();
      return true;
    }
    else
      if( ECLSession.getUseSecurityManager().equals( "IE") )
        return openPrinter_LocalPrint_IE();
      else
        return openPrinter_LocalPrint_other();
  }

  boolean openPrinter_LocalPrint_IE()
    throws PortInUseException, IOException
  {
    try
    {
      PermissionID permid = PermissionID.FILEIO;
      PolicyEngine.assertPermission( permid);
    }
    catch( Throwable t)
    {
      System.out.println( "Caught Exception: " + t);
    }
    return openPrinter_LocalPrint_work();
  }

  boolean openPrinter_LocalPrint_other()
    throws PortInUseException, IOException
  {
    try
    {
      if( ECLSession.getUseSecurityManager().equals( "NS") )
      {
        /* Using java.lang.reflect to call Netscape Navigator's
         * PrivilegeManager.enablePrivilege("UniversalXXXAccess")
         * Where XXX is File or Exec.
         */
        Class                 clazz;
        Method                method;
        Object[]              objArray = new Object[1];
        Class[]               strings =  new Class[1];
        clazz = Class.forName( "netscape.security.PrivilegeManager");
        strings[0] = "".getClass();   // type is java.lang.String
        method = clazz.getMethod( "enablePrivilege", strings);
        objArray[0] = universal_file_access;
        method.invoke( clazz, objArray);
      }
    }
    catch (Throwable t)
    {
      System.out.println( "Caught Exception: " + t);
    }
    return openPrinter_LocalPrint_work();
  }

  boolean openPrinter_LocalPrint_work()
    throws PortInUseException, IOException
  {
    try
    {
      buf_out = null;

      if( output_file_name != null)
      {
        if( print_to_disk)
        {
          file_out = getFileOutputStream();
          /* Use Buffered Output Stream to reduce the number of writes.
           * Use explicit buffer size.
           */
          buf_out = new BufferedOutputStream( file_out, 4096);

          // Appending to an existing file must not insert a second 0xFE 0xFF mark into the middle
          // of its contents.
          if(pdt.isUnicode && !isExistingFile)
      {
      sendData(new byte[]{(byte)0xFE, (byte)0xFF});
      }

        }
        else
        {
          /* This creates a CommPort object which represents the communications
           * port specified.  We can then use this object to make a communications
           * connection, get I/O Streams from the port, etc.
           */
          par_port =
            (ParallelPort) cpi.openPort( config.getProperty("SESSION_LABEL") +
                                         " - " + config.getProperty( "SESSION_NAME"),
                                         0);

          file_out = null;
          /* If running in the ACS package, get the OutputStream from the
           * AcsJavaPrintService.
           */
          if( BaseEnvironment.isAcsPackage())
          {
            file_out = AcsJavaPrintService.getPrinterOutputStream( config);
          }
          /* If not ACS or if AcsJavaPrintService failed to getOutputStream,
           * get it from the port.
           */
          if( file_out == null)
          {
            file_out = par_port.getOutputStream();
          }
          /* Use Buffered Output Stream to reduce the number of writes.
           * Use explicit buffer size of 4096.
           */
          buf_out = new BufferedOutputStream( file_out, 4096);

          // Create PrtMonitor to timeout if necessary
          String serialPortName = cpi.getName().toUpperCase();
          String intervTime = config.getProperty("intervTime");
          int timeout = 0;
          byte[] timeoutBytes = pdt.getCmd(260);

          // Timeout source order: the intervTime property, then the first byte of PDT command 260,
          // then 10 seconds; a zero value turns the monitor off.
          if( intervTime != null)
          {
            timeout = Integer.parseInt( intervTime);
          }
          else
          {
            if( timeoutBytes != null)
            {
              timeout = (timeoutBytes[0] & 0xFF);
            }
            else
            {
              timeout = Integer.parseInt( "10");
            }
          }
          /* Minimum interval time is 10 seconds.
          */
          if( timeout < 10 && timeout > 0)
            timeout = 10;
          // If there is a valid printer connection, and timeout period exists...
          if( buf_out != null && timeout > 0)
          {
            // The monitor is created only for spooler output or ports named like LPT followed by
            // one character, e.g. "LPT1".
            if( (bWindows_Spooler_Mode ||
                 serialPortName.substring( 0,serialPortName.length()-1).endsWith( "LPT")))
              prtMon = new PrtMonitor( timeout*1000, true,
                                       Environment.createEnvironment(),
                                       serialPortName);
          }
        }
      }
    }
    catch (IOException ex)
    {
      if( DebugFlag.DEBUG && traceLevel >= 2)
        logRASObj.traceMessage( className + "." + "openPrinter " +
                                "Exception -- opening printer stream, " + ex);

      // The port is closed on failure so a later openPrinter can open it again.
      if( par_port != null)
      {
        par_port.closePort();
        par_port = null;
      }
      throw ex;
    }
    catch( PortInUseException ex)
    {
      if( DebugFlag.DEBUG && traceLevel >= 2)
        logRASObj.traceMessage( className + "." + "openPrinter " +
                                "PortInUseException -- opening printer stream, " + ex);
      throw ex;
    }
    return(buf_out != null);
  }

    /* This method is used to close an open CommPort object (and associated
     * Stream objects).  Note ... the data output stream is flushed to ensure
     * that buffered data is written, then the object is closed.
     */
  boolean closePrinter() throws IOException
  {
     return closePrinter( false);
  }

  /* This method is used to close an open CommPort object (and associated
   * Stream objects).  Note ... the data output stream is flushed to ensure
   * that buffered data is written, then the object is closed.
   */
  boolean closePrinter( boolean bCancel)
       throws IOException
  {
    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
    {
      gdiProc.closePrinter( bCancel);
      return true;
    }
    else
    {
      IOException ioe = null;

      // Nothing was opened when buf_out is null, so closing is a no-op that still returns true.
      if (buf_out != null)
      {
        /* The I/O Streams must be closed before the CommPort Object so
         * that unwritten data being buffered is flushed to the CommPort
         * object before it is destroyed.
         */
        try
        {
          // The monitor runs only around the flush, which may block on a stalled printer.
          if( prtMon != null)
            prtMon.start();
          buf_out.flush();
          if( prtMon != null)
            prtMon.stop();
        }
        catch (IOException ex)
        {
          if( DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceMessage( className + "." + "closePrinter " +
                                    "IOException -- buffer flush, " + ex);
          ioe = ex;
        }

        // The underlying stream is closed even when flush failed; the last IOException seen is
        // rethrown after cleanup.
        try
        {
          file_out.close();
        }
        catch (IOException ex)
        {
          if( DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceMessage( className + "." + "closePrinter " +
                                    "IOException -- file close, " + ex);
          ioe = ex;
        }
        // Stop print monitor -- print is done.
        if( prtMon != null)
        {
          prtMon.stop();
          prtMon.dispose();
          prtMon = null;
        }

        // Releases the lock taken in getFileOutputStream for the shared output file.
        if( print_to_disk && !separate_file)
          ResourceCtrl.unlock(RSRC_FILE+output_file_name);

        /* If canceling the print job while printing to separate files,
         * delete the file.
         */
        if( bCancel)
        {
          if( print_to_disk && separate_file)
            new File(current_file_name).delete();

          /* Make the counter go back so the next separate file will have same
           * number as deleted file.
           */
          counter--;
        }
        /* If printing to view in browser
         */
        else if( view_file_in_browser)
        {
          try
          {
            Environment e = Environment.createEnvironment();
            String s = "file:" + current_file_name;
            URL url = new URL( s);
            e.showDocument( url,"_blank");
          }
          catch( Exception ex)
          {
            System.out.println( ex);
          }
        }
        buf_out = null;
        file_out = null;
        // Runs after the streams are closed so the command sees the complete file.
        invokeExternalCommand();
        if (par_port != null)
        {
          par_port.closePort(); /* Close the CommPort.          */
          par_port = null;
        }
      }
      if( ioe != null)
        throw ioe;
      return(true);
    }
  }

     // Send a command table entry, through the GDI interface when in GDI mode
  public boolean sendTableEntry( int cmd)
       throws IOException
  {
    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
    {
      // Command 5 also refreshes the LU type and the host data for GDI; printerLUType must then be
      // a numeric property.
      if( cmd == 5)
      {
        lu_type =
          Integer.parseInt( (String)config.get( "printerLUType"));

        gdiProc.setPhd3270gdi( pd.getPrintHostData());
      }

      gdiProc.sendGDIEntry( cmd);
      // In GDI mode page numbers are only advanced here, when a command changes the page counter.
      if( gdiProc.getPageCounterChanged() && pd != null &&
          pd.getPS() instanceof PSNVT3270P )
      {
        PSNVT3270P svm = (PSNVT3270P)pd.getPS();

        if( svm != null)
          svm.showPageNumber();
      }
    }
    else
    {
      byte b[] = pdt.getCmd( cmd);

      if( b != null)
        return( sendData( b));
    }
    return( true);
  }

    /* This method is used to force a buffer flush.
     */
  public boolean flush() throws IOException
  {
    boolean bResult = false;

    try
    {
      if( buf_out != null)
      {
        if( prtMon != null)
          prtMon.start();

        buf_out.flush();

        if( prtMon != null)
          prtMon.stop();

        bResult = true;
      }
    }
    catch( IOException ex)
    {
      if( DebugFlag.DEBUG && traceLevel >= 2)
        logRASObj.traceMessage( className + "." + "flush " +
                                "IOException -- flushing buffer contents, " + ex);
      // Forget about any unwritten data on any error
      closePrinter();
      throw ex;
    }
    return( bResult);
  }

    /* Utility function that uses the specified attribute in the User Resource
     * part of the Printer Description Table to send the data
     * 1 -> send the first byte of the byte array
     * 2 -> send the first two bytes of the byte array
     * 3 -> send the first two bytes of the byte array in reverse order
     * 5 -> send the length of the byte array as a 2 byte number,
     *      high part first, followed by the data
     * 6 -> send the length of the byte array as a 2 byte number,
     *      low part first, followed by the data
     * 7 -> send the length of the byte array as a 4 byte number,
     *      high part first, followed by the data
     * 8 -> send the length of the byte array as a 4 byte number,
     *      low part first, followed by the data
     * 9 -> convert the integer value of the byte array to a string and
     *      send the string data
     * any other value -> send the byte array
     *
     * Nothing is sent if the command does not exist.
     */
  boolean sendDataWithType( int base, byte bytes)
    throws IOException
  {
    return( sendDataWithType( base, new byte[]{bytes}));
  }

  boolean sendDataWithType( int base, short nbytes)
    throws IOException
  {
    return( sendDataWithType( base, new byte[]{(byte)((nbytes & 0xFF00) >> 8),
                                               (byte) (nbytes & 0x00FF)}));
  }

  boolean sendDataWithType( int base, byte[] bytes)
    throws IOException
  {
    // Commands missing from the PDT are treated as successfully sent with nothing written.
    if( pdt.getCmd( base) == null)
      return(true);
    boolean bResult = true;

    // Only the low byte of the attribute selects the format.
    switch( ((short) pdt.getCmdAttributes( base)) & 0xFF)
    {
    case 0x01:
      // Formats 1 to 3 assume bytes has at least one or two elements; shorter arrays throw.
      if( bytes != null)
        bResult = sendData( bytes[0]);
      break;
    case 0x02:
      if( bytes != null)
 bResult = sendData( bytes, 0, 2);
      break;
    case 0x03:
      if( bytes != null)
      {
        byte b[] = new byte[2];
        b[0] = bytes[1];
        b[1] = bytes[0];
        bResult = sendData( b);
      }
      break;
    /* The length-prefixed attributes send a zero length
     * when there is no byte array.
     */
    case 0x05:
      if( bytes != null)
      {
        byte b[] = new byte[2];
        // Length prefix high byte first; a 300-byte array gives 0x01 0x2C.
        b[0] = (byte) ((bytes.length & 0x0000FF00) >> 8);
        b[1] = (byte) (bytes.length & 0x000000FF);
        bResult = sendData( b);
        if( bResult)
          bResult = sendData( bytes);
        break;
      }
      bytes = new byte[] {0, 0};
      bResult = sendData( bytes);
      break;
    case 0x06:
      if( bytes != null)
      {
        byte b[] = new byte[2];
        // Length prefix low byte first; a 300-byte array gives 0x2C 0x01.
        b[0] = (byte) (bytes.length & 0x000000FF);
        b[1] = (byte) ((bytes.length & 0x0000FF00) >> 8);
        bResult = sendData( b);
        if( bResult)
          bResult = sendData( bytes);
        break;
      }
      bytes = new byte[] {0, 0};
      bResult = sendData( bytes);
      break;
    case 0x07:
      if( bytes != null)
      {
        byte b[] = new byte[4];
        b[0] = (byte) ((bytes.length & 0xFF000000) >> 24);
        b[1] = (byte) ((bytes.length & 0x00FF0000) >> 16);
        b[2] = (byte) ((bytes.length & 0x0000FF00) >> 8);
        b[3] = (byte) (bytes.length & 0x000000FF);
        bResult = sendData( b);
        if( bResult)
          bResult = sendData( bytes);
        break;
      }
      bytes = new byte[] {0, 0, 0, 0};
      bResult = sendData( bytes);
      break;
    /*
     * Send the length of the byte array as a 4 byte number, low part first,
     * or a zero length when there is no byte array.
     */
    case 0x08:
      if( bytes != null)
      {
        byte b[] = new byte[4];
        b[0] = (byte) (bytes.length & 0x000000FF);
        b[1] = (byte) ((bytes.length & 0x0000FF00) >> 8);
        b[2] = (byte) ((bytes.length & 0x00FF0000) >> 16);
        b[3] = (byte) ((bytes.length & 0xFF000000) >> 24);
        bResult = sendData( b);
        if( bResult)
          bResult = sendData( bytes);
        break;
      }
      bytes = new byte[] {0, 0, 0, 0};
      bResult = sendData( bytes);
      break;
    case 0x09:
    /*
     * Convert the specified bytes to a numeric value and send the chars
     * that build it. Depending on how many bytes passed in, we build
     * the corresponding integer numeric value.
     */
     if (bytes != null)
     {
       // Lengths other than 1, 2 or 4 send "0"; bytes are unsigned, so {0x01, 0x2C} sends "300".
       int numValue = 0;
       if (bytes.length == 4)
       {
         numValue = ((bytes[0] & 0xff) << 24) +
                    ((bytes[1] & 0xff) << 16) +
                    ((bytes[2] & 0xff) << 8) +
                     (bytes[3] & 0xff);
       }
       else if (bytes.length == 2)
       {
         numValue = ((bytes[0] & 0xff) << 8) +
                     (bytes[1] & 0xff);  /* H, L */
       }
       else if (bytes.length == 1)
       {
         numValue = (bytes[0] & 0xff);
       }
       /*
        * Convert the value to a byte array and write it out
        */
       bResult =
         sendData( Printer.getBytesFromString( Integer.toString( numValue)));
     }
     break;
  default:
      if( bytes != null) bResult = sendData( bytes);
      break;
    }
    return( bResult);
  }

    /* Common GUI Language Implementation.
     * This method is called ONLY to process a valid command table entry with
     * the corresponding data which is set by the data consumer.
     * The PDT User Resource Attribute defines how the input data is handled.
     * The control_info and/or the input data could be used depending on the
     * attribute value.
     *
     * Note: see sendDataWithType() above for description of Attribute values
     */
  public boolean sendCommandWithData( int base, int final_cmd, byte bytes)
    throws IOException
  {
    return( sendCommandWithData( base, final_cmd, new byte[]{bytes}));
  }

    /* Common GUI Language Implementation.
     * This method is called ONLY to process a valid command table entry with
     * the corresponding data which is set by the data consumer.
     * The PDT User Resource Attribute defines how the input data is handled.
     * The control_info and/or the input data could be used depending on the
     * attribute value.
     *
     * Note: see sendDataWithType() above for description of Attribute values
     */
  public boolean sendCommandWithData( int base, int final_cmd, short nbytes)
    throws IOException
  {
    return( sendCommandWithData( base, final_cmd,
                                 new byte[]{(byte)((nbytes & 0xFF00) >> 8),
                                            (byte) (nbytes & 0x00FF)}));
  }

    /* Common GUI Language Implementation.
     * This method is called ONLY to process a valid command table entry with
     * the corresponding data which is set by the data consumer.
     * The PDT User Resource Attribute defines how the input data is handled.
     * The control_info and/or the input data could be used depending on the
     * attribute value.
     *
     * Note: see sendDataWithType() above for description of Attribute values
     */
  public boolean sendCommandWithData( int base, int final_cmd, byte[] bytes)
    throws IOException
  {
    /* If the command does not exist, there is nothing to send.
     */
    if( pdt.getCmd( base) == null)
      return(true);
    // Order matters: command prefix, then the formatted data, then the closing command, stopping
    // at the first failure.
    boolean bResult = sendTableEntry( base); // send control_info bytes
    if( bResult) bResult = sendDataWithType( base, bytes);
    if( bResult) bResult = sendTableEntry( final_cmd);
    return( bResult);
  }

    /* Common GUI Language Implementation.
     * Writes a byte array to the appropriate output stream.
     * This method is called ONLY to process a command which does not
     * require any further information from the PDT.
     */
  public boolean sendData( byte[] bytes)
    throws IOException
  {
    // In GDI mode raw writes are discarded and reported as sent.
    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
      return true;
    else if (bytes == null)
      return(false);
    else
      return( sendData( bytes, 0, bytes.length));
  }

    /* Common GUI Language Implementation.
     * Writes a byte to the appropriate output stream.
     * This method is called ONLY to process a command which does not
     * require any further information from the PDT.
     */
  public boolean sendData( byte byte_data)
    throws IOException
  {
    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
      return true;
    else
      return( sendData( new byte[]{byte_data}));
  }

    /* Common GUI Language Implementation.
     * Writes the elements of a byte array starting at offset to the appropriate
     * output stream.
     * This method is called ONLY to process a command which does not
     * require any further information from the PDT.
     */
  public boolean sendData( byte[] bytes, int start_offset)
    throws IOException
  {
    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
       return true;
    else if (bytes == null)
       return(false);
    else
       return( sendData( bytes, start_offset, bytes.length - start_offset));
  }

    /* This method can also write data to the appropriate output destination
     * indepedent of any information necessary from the PDT.
     *
     * Common GUI Language Implementation calls this method to
     * accomplish the 'backdoor' writes to the output stream.
     */
  public boolean sendData( byte[] bytedata, int offset, int length)
    throws IOException
  {
    boolean bResult = false;

    if( (sesstype == 5 || sesstype == 1) && bGDI_Print_Mode)
      return gdiProc.sendData( bytedata, offset, length);
    else
    {
      try
      {
        // Out-of-range, empty or unopened writes return false and are not written; the
        // three-argument form writes through to GDI in GDI mode.
        if (bytedata != null && length > 0 && offset+length <= bytedata.length &&
            buf_out != null)
        {
          if( prtMon != null)
            prtMon.start();

          buf_out.write( bytedata, offset, length);

          if( prtMon != null)
            prtMon.stop();

          bResult = true;
        }
      }
      catch( IOException ex)
      {
        if( DebugFlag.DEBUG && traceLevel >= 2)
          logRASObj.traceMessage( className + "." + "sendData " +
                                  "IOException -- write buffer to printer, " + ex);
        // A failed write closes the printer before the exception propagates.
        closePrinter();
        throw ex;
      }
    }
    return( bResult);
  }

    /* Look for specified property name in Properties list.
     * Return the property value neatly converted to boolean.
     */
  private boolean getBooleanProperty( String prop)
  {
    return config.getProperty( prop, "").equals( "true");
  }

    /* Extract external command contained in separate_file file name.
     * The command is delimited by a '|' immediately following file name.
     */
  private void getExternalCommandName()
  {
    if( print_to_disk && separate_file)
    {
      // The command follows the first '|' in the name, e.g. "out.* | lpr $<" gives file "out.*"
      // and command "lpr $<".
      int i = output_file_name.indexOf( '|');

      if( i == -1)
        external_command_name = null;
      else
      {
        external_command_name = output_file_name.substring( i+1).trim();
        output_file_name = output_file_name.substring( 0, i).trim();
        if( external_command_name.length() == 0)
          external_command_name = null;
      }
    }
  }

    /* After the spooler file has been closed, we'll execute
     * the user-defined command specified in the printer properties.
     * The user-defined command specifies that the file name
     * must be => represented by $<.
     */
  private void invokeExternalCommand()
  {
    if( external_command_name == null)
      return;
    if( Environment.getUseSecurityManager().equals( "IE"))
      invokeExternalCommand_IE();
    else
      invokeExternalCommand_other();
  }

  private void invokeExternalCommand_IE()
  {
    try
    {
      PermissionID permid = PermissionID.EXEC;
      PolicyEngine.assertPermission( permid);
    }
    catch( Throwable t)
    {
      System.out.println( "Caught Exception: " + t);
    }
    invokeExternalCommand_work();
  }

  private void invokeExternalCommand_other()
  {
    try
    {
      if( Environment.getUseSecurityManager().equals( "NS"))
      {
        /* Using java.lang.reflect to call Netscape Navigator's
         * PrivilegeManager.enablePrivilege("UniversalExecAccess")
         */
        Class                 clazz;
        Method                method;
        Object[]              objArray = new Object[1];
        Class[]               strings =  new Class[1];
        clazz = Class.forName( "netscape.security.PrivilegeManager");
        strings[0] = "".getClass();   // type is java.lang.String
        method = clazz.getMethod( "enablePrivilege", strings);
        objArray[0] = universal_exec_access;
        method.invoke( clazz, objArray);
      }
    }
    catch (Throwable t)
    {
      System.out.println( "Caught Exception: " + t);
    }
    invokeExternalCommand_work();
  }

  private void invokeExternalCommand_work()
  {
    // Every "$<" in the command is replaced with the name of the file just closed.
    String commandname =
      replaceParameterByString( external_command_name, "$<",
                                current_file_name);
    try
    {
      /* Execute command as a separate process.
       */
      Runtime runtime = Runtime.getRuntime();
      // The command string is split into arguments by Runtime.exec; failures are only traced.
      runtime.exec( commandname);
    }
    catch( Exception cmderr)
    {
      if( DebugFlag.DEBUG && traceLevel >= 2)
        logRASObj.traceMessage( className + "." + "invokeExternalCommand " +
                                "Exception -- execute an external command:" +
                                "\"" + commandname + "\" " + cmderr);
    }
  }

    /*
     * Read various printer emulator properties from the config Properties into
     * data members. Determine whether printing to Windows GDI API.
     */
  private void readConfig()
  {
    // printDestination "true" means a printer; any other value or an absent property means
    // printing to a file.
    print_to_disk = !getBooleanProperty( "printDestination");
    current_file_name = output_file_name =
      config.getProperty( print_to_disk ? "printFileName" : "printerName", "");

    /* Fall back to a default file name.
     */
    if( output_file_name == null ||
        output_file_name.length() == 0)
    {
      output_file_name = "default.prn";
    }

    // Relative file names are placed under the environment's temporary I/O directory.
    if( print_to_disk && !Environment.isAbsolute( output_file_name))
    {
      Environment env = Environment.createEnvironment();
      output_file_name = env.getIOTmpDir() + output_file_name;
    }

    // SESSION_TYPE must be present and numeric, otherwise parseInt throws and construction fails.
    sesstype = Integer.parseInt( config.getProperty("SESSION_TYPE"));

    /* Windows printer properties are valid in a Windows environment only
     * and are never used for session type 3.
     */
    boolean is_Win = Environment.isWindows();
    String sUseWindowsPrinter = config.getProperty( "useWindowsPrinter");
    String sUsePDT = config.getProperty( "usePDT");
    String sUseWindowsDefaultPrinter = config.getProperty("useWindowsDefaultPrinter");
    String sWindowsPrinterName = config.getProperty("windowsPrinterName");

    // Windows printing defaults to on when useWindowsPrinter is absent, but is never used off
    // Windows or for session type 3.
    use_win_prt = is_Win && sesstype != 3 &&
         (sUseWindowsPrinter == null ||
          Boolean.valueOf( sUseWindowsPrinter).booleanValue());

    use_pdt = sUsePDT != null &&
                        Boolean.valueOf( sUsePDT).booleanValue();

    // Spooler mode and GDI mode are mutually exclusive: session types 5 and 1 print through GDI
    // unless a PDT is requested, every other type goes through the spooler.
    bWindows_Spooler_Mode = use_win_prt &&
         (use_pdt ||
          sesstype != 5 && sesstype != 1);
    bGDI_Print_Mode = use_win_prt && !use_pdt &&
                              (sesstype == 5 || sesstype == 1);

    if( use_win_prt)
    {
      // An empty name is used unless useWindowsDefaultPrinter is explicitly false and a printer
      // name is given.
      current_file_name =
        output_file_name =
          sUseWindowsDefaultPrinter != null &&
          !Boolean.valueOf( sUseWindowsDefaultPrinter).booleanValue() &&
          sWindowsPrinterName != null ?
             sWindowsPrinterName : "";
      // Windows printing always overrides printing to disk, so separate files and browser viewing
      // are then off too.
      print_to_disk = false;
    }

    external_command_name = null;           // initializer

    // getExternalCommandName must run before the '*' check so the "| command" part is stripped and
    // not treated as part of the file name.
    separate_file = getBooleanProperty( "separateFiles") && print_to_disk;
    if( separate_file)
    {
      getExternalCommandName();
      // A separate-file name without '*' gets ".*" added, so "out" becomes "out.000", "out.001"
      // and so on.
      if( output_file_name.indexOf( '*') == -1)
        output_file_name = output_file_name + ".*";
    }

    if (Environment.isMac())
    {
      output_file_name = output_file_name + ".txt";
    }

    counter = 0;

    String use_adobe_pdf_prop = config.getProperty( "useAdobePDF");

    /* Check the condition of printing to disk with Adobe PDF is used.
     */
    if( !use_win_prt && print_to_disk &&
        Boolean.valueOf( use_adobe_pdf_prop).booleanValue())
    {
      /* Adobe PDF output goes through GDI.
       */
      print_to_disk = false;
      bGDI_Print_Mode = true;
      use_adobe_pdf = true;
    }

    view_file_in_browser = !use_win_prt && print_to_disk && separate_file &&
                           Boolean.valueOf( config.getProperty( "viewJobInBrowser")).booleanValue();

    // Snapshot used by isPrinterConfigUpdated to detect later changes that require initSTE to run
    // again.
    config_saved = (Properties)config.clone();
  }

  private boolean isPropertyUpdated( String propertyName)
  {
    if( config_saved != null && config != null)
    {
      String old_val = config_saved.getProperty( propertyName);
      String new_val = config.getProperty( propertyName);

      // A property counts as changed when it appears, disappears or changes value; config_saved is
      // null before readConfig.
      return( old_val == null ? new_val != null : !old_val.equals( new_val));
    }
    return(false);
  }

  private boolean isPrinterConfigUpdated()
  {
    return( isPropertyUpdated( "printDestination") ||
            isPropertyUpdated( "printerName") ||
            isPropertyUpdated( "printFileName") ||
            isPropertyUpdated( "separateFiles") ||
            isPropertyUpdated( "useWindowsPrinter") ||
            isPropertyUpdated( "windowsPrinterName") ||
            isPropertyUpdated( "useWindowsDefaultPrinter") ||
            isPropertyUpdated( "useAdobePDF") ||
            isPropertyUpdated( "viewJobInBrowser") ||
            isPropertyUpdated( "separateFiles") ||
            isPropertyUpdated( "PDTFile") ||
            isPropertyUpdated( "usePDT"));
  }

  /* Special handling for counter in file name.
   * Returns the counter padded to at least three digits, then increments it.
   */
  private String getCounterString()
  {
    String prefix = "00";
    String suffix = prefix + counter;

    int numchars = suffix.length();
    // Keeps the last three digits of "00"+counter, padding to three digits; counter 7 gives "007",
    // 42 gives "042", 123 gives "123", and from 1000 on the offset stays 2, so 1234 gives "1234"
    // and 12345 gives "12345".
    int offset = numchars >= 5 ? 2 : numchars - 3;
    suffix = suffix.substring( offset);
    // Incrementing here means every probe in the separate-file loop consumes a number, so existing
    // files are skipped and the counter ends one past the file actually created.
    counter++;
    return suffix;
  }

  /* Replace every occurrence of 'param' in 'source' by 'value'.
   */
  private String replaceParameterByString( String source, String param, String value)
  {
    // Returns source unchanged when param does not occur; otherwise every non-overlapping
    // occurrence is replaced left to right, e.g. source "a*b*", "*", "007" gives "a007b007".
    int first = source.indexOf( param);

    if( first == -1)
      return source;

    int length = source.length();
    String result = source.substring( 0, first) + value;
    int pos;
    int next;

    for( pos = first + param.length();
         pos < length && (next = source.indexOf( param, pos)) != -1;
         pos = next + param.length())
    {
      result = result + source.substring( pos, next) + value;
    }
    // Appends whatever follows the last occurrence; if the source ends with param, pos equals
    // length and nothing is added.
    if( pos < length)
      result = result + source.substring( pos);
    return result;
  }
}
