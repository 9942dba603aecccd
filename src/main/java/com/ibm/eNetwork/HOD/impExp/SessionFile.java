/*
 * Reads and writes session files made of bracketed section names, each followed by key=value
 * lines. Export writes a fixed header and then every section and property of the Config supplied
 * by the user interface. Import reads the header to choose HOD or PCOMM format and parses the
 * sections into a Hashtable of Properties. It then loads a mapper class by name to turn that table
 * into the Config that getConfig returns. The reader, line counter and file type are instance
 * fields shared by the parser, getLine and handleError, and every handleError path ends by
 * throwing GenericHODException.
 */
package com.ibm.eNetwork.HOD.impExp;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManagerConfig;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.icons.config.TerminalIconConfig;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class SessionFile
{
	
  /**
   * File type codes; 0 is also the initial value of fileType, and the check after parsing treats
   * it as "no format detected".
   */
  static final int FT_UNKNOWN = 0;
  static final int FT_PCOMM  = 1; // file is in PCOMM format
  static final int  FT_HOD40  = 2; // current version
  /**
   * A HOD value that starts with the begin tag but lacks the end tag is extended across following
   * lines until the end tag appears.
   */
  static final String BEGIN_HASCRIPT_TAG = "<HASCRIPT";
  static final String END_HASCRIPT_TAG   = "</HASCRIPT>";
  
  /**
   * Exception types passed to GenericHODException; ERROR also resets fileType to FT_UNKNOWN in
   * handleError.
   */
  static final int INFORMATIONAL   = 0;
  static final int ERROR   = 1;

 private SessionFileUserInterface sessDialog=null;

 private final static String VERNAME="[Host On-Demand Session File]";
 private final static String VERNUM="[4.00]";
 /**
  * Evaluates to "[Host On-Demand Session File][4.00]", which is written as the first line on
  * export and compared exactly on import.
  */
 private final static String HOD_HEADER=VERNAME+VERNUM;
 private final static String PCOMM_HEADER="[Profile]";
 private final static int TRACE_MINIMUM=1;
 private final static int TRACE_NORMAL=2;
 private final static int TRACE_MAXIMUM=3;
 private int fileType=0;
 /**
  * Section name (trimmed, and uppercased for PCOMM) mapped to the Properties parsed under that
  * section; rebuilt on each import.
  */
 private Hashtable hashTable=null;
 private Config config=null;
 private TraceProvider traceProvider=null;
 private boolean insideHASCRIPT=false;
 /**
  * Reader shared by getLine and handleError, so an error can close the file from anywhere in the
  * parse.
  */
 private BufferedReader br;
 /**
  * CTOR.  Base ctor.
  */
 public SessionFile(SessionFileUserInterface s,TraceProvider t)
    {
    sessDialog=s;
    traceProvider = t;
    }
 
 
 public void exportFile() throws GenericHODException
 {
     // The security manager kind selects how file permission is requested; both paths then run the
     // same export work.
     if(Environment.getUseSecurityManager().equals("IE"))
         exportFile_IE();
     else
         exportFile_other();
 }

 private void exportFile_IE() throws GenericHODException
 {
    try {
	    // A failure to get permission is only printed, and the export is still attempted.
	    PolicyEngine.assertPermission(PermissionID.FILEIO);
    } catch (Throwable e)
    {    
      System.out.println("SessionFile: Caught Exception: "+e);
        e.printStackTrace();
    }
    
    exportFile_work();
 }

 private void exportFile_other() throws GenericHODException
 {
    try {
        	if(Environment.getUseSecurityManager().equals("NS"))
        	{
        		// Reached through reflection, so the browser privilege class is needed only when
        		// the manager is "NS".
        		Class pmC = Class.forName("netscape.security.PrivilegeManager");
        		Method m=pmC.getMethod("enablePrivilege", new Class[]{"".getClass()});
        		m.invoke(pmC,new Object[]{"UniversalFileAccess"});
        	}
    } catch (Throwable e)
    {    
      System.out.println("SessionFile: Caught Exception: "+e);
        e.printStackTrace();
    }
    
    exportFile_work();
 }

 private void exportFile_work() throws GenericHODException
 {
  // keyname is updated before each stage so that a generic exception reports the stage that
  // failed.
  String keyname = "KEY_UNKNOWN";
  setFileLineNumber(0);
  try
    {
   	BufferedWriter br;
	String table = "KEY_IMPEXP_BROWSER_PERM_WRITE";
	keyname = "KEY_IMPEXP_CANT_CREATE";
	if(BaseEnvironment.isAcsPackage())
	{
		// The ACS package always writes UTF-8; otherwise FileWriter uses the platform default
		// encoding.
		br = new BufferedWriter(new OutputStreamWriter(
			new FileOutputStream(sessDialog.getFilename()), Charset.forName("UTF-8")));
	}
	else
	{
		br = new BufferedWriter(new FileWriter(sessDialog.getFilename()));
	}

    Config ss = sessDialog.getConfig();

    keyname = "KEY_IMPEXP_CANT_WRITE";
    // write the leader
    br.write(HOD_HEADER,0,HOD_HEADER.length());
    br.newLine();

    // Write all the stuff
    for(Enumeration p = ss.keys();p.hasMoreElements(); )
      {
      String pname = (String) p.nextElement();
      // The length adds 2 for the brackets, e.g. "Telnet" becomes "[Telnet]", 8 characters.
      br.write("["+pname+"]",0,pname.length()+2);
      br.newLine();

      if (DebugFlag.DEBUG)
        if ( traceProvider != null )
          traceProvider.traceMessage(TRACE_MAXIMUM,this,"p: "+pname);

      // Get the list of properties for this section
      Properties lst = ss.get(pname);

      for(Enumeration k = lst.keys(); k.hasMoreElements(); )
        {
        String kname = (String)k.nextElement();
        String kvalue = (String)lst.get(kname);

        if (DebugFlag.DEBUG)
          if ( traceProvider != null )
            traceProvider.traceMessage(TRACE_MAXIMUM,this,"k: "+kname+" = "+kvalue);

        // The length adds 1 for the '=', e.g. "host" and "abc" write "host=abc", 8 characters.
        br.write(kname+"="+kvalue,0,kname.length()+kvalue.length()+1);
        br.newLine();
        }
      }
    // Closing flushes the buffered text; it is only reached when every write succeeded.
    br.close();
    }
  catch (GenericHODException e)
    {
    handleError(e);
    }
  catch (Exception e)
    {
   	// Any other failure is logged and rethrown as an ERROR carrying the current stage key.
   	LogUtility.logWarning(e);
	handleError(ERROR,keyname,e);
    }
  }

 public int getFileType()
  {
  return this.fileType;
  }

 public void importFile() throws GenericHODException
 {
     if(Environment.getUseSecurityManager().equals("IE"))
         importFile_IE();
     else
         importFile_other();
 }

 private void importFile_IE() throws GenericHODException
 {
    try {
	    PolicyEngine.assertPermission(PermissionID.FILEIO);
    } catch (Throwable e)
    {    
      System.out.println("Caught Exception: "+e);
        e.printStackTrace();
    }

    importFile_work();
 }

 private void importFile_other() throws GenericHODException
 {
      try {
        	if(Environment.getUseSecurityManager().equals("NS"))
        	{
        		Class pmC = Class.forName("netscape.security.PrivilegeManager");
        		Method m=pmC.getMethod("enablePrivilege", new Class[]{"".getClass()});
        		m.invoke(pmC,new Object[]{"UniversalFileAccess"});
        	}
    } catch (Throwable e)
    {    
      System.out.println("Caught Exception: "+e);
        e.printStackTrace();
    }
    
    importFile_work();
 }

 private void importFile_work() throws GenericHODException
  {
  String line;
  String filename=sessDialog.getFilename();
  String keyname = "KEY_UNKNOWN";

	String lookahead = null;
	boolean lastLookahead = true;

  hashTable = new Hashtable();
  config = new Config();
  fileType=0;

  if (DebugFlag.DEBUG)
    if ( traceProvider != null )
      traceProvider.traceMessage(TRACE_NORMAL,this,"Importing file "+filename);

  setFileLineNumber(0);
  try
    {
	String table = "KEY_IMPEXP_BROWSER_PERM_READ";
	keyname = "KEY_IMPEXP_CANT_READ";
    br=getBufferedReader(filename);
    // An empty file leaves fileType at 0, so the check after parsing reports an unknown file type.
    if ((line=getLine()) != null)
      {
      keyname = "KEY_IMPEXP_UNKNOWN_FT";
      // Any first line other than the HOD header is treated as PCOMM, so the switch always takes
      // the shared case.
      if (line.equals(HOD_HEADER))
        fileType = FT_HOD40;
    	else if (line.equals(PCOMM_HEADER))
 		   fileType = FT_PCOMM;
	   else
	fileType = FT_PCOMM;
      switch (fileType)
        {
        case FT_HOD40 :
        case FT_PCOMM :
          {
          boolean firstLine = true;
		insideHASCRIPT=false;
          if (DebugFlag.DEBUG)
            if ( traceProvider != null )
              traceProvider.traceMessage(TRACE_NORMAL,this,"File type "
                                         +((fileType == FT_HOD40) ? "HOD40" : "PCOMM")
                                         +"detected.");
          Properties props=null;
          // For HOD the header line is skipped. For PCOMM the first line is parsed as the first
          // section header.
          if (fileType == FT_HOD40)
          	line=getLine();
          while (line != null)
            {
            if (line.length() != 0)
              {
              keyname = "KEY_IMPEXP_SYNTAX_ERROR";
              if (line.charAt(0) == '[')
                {
                // The first and last characters are dropped, e.g. "[Telnet]" gives "Telnet". A
                // repeated section name replaces the earlier Properties in the table.
                String key=line.substring(1,line.length()-1);
                if (fileType == FT_PCOMM)
                  key = key.toUpperCase();
                props=new Properties();
                if (DebugFlag.DEBUG)
                  if ( traceProvider != null )
                    traceProvider.traceMessage(TRACE_MAXIMUM,this,"Keyname='"+key+"'");
                hashTable.put(key.trim(),props);
                firstLine = false;
                }
              else
		{
		//first line should not be name=value
		if(firstLine == false)
		  {
		  String key= new String();
		  String value=null;
		  // The search starts at index 1, so a leading '=' is part of the key. For "a=b=c" the key
		  // is "a" and the value is "b=c".
		  int eqlsIndex = line.indexOf("=",1);
		  
		  // In ACS a line without '=' is skipped. Elsewhere substring with -1 throws, and the
		  // generic catch reports it as a syntax error with the line number.
		  if (BaseEnvironment.isAcsPackage() && (eqlsIndex == -1))
		     {
		     LogUtility.logInfo("Skipping invalid syntax for >"+line+"<");
		     // continue bypasses the lookahead handling at the end of the loop, because the next
		     // line has already been read here.
		     line = getLine();
		     continue;
		     }
		  
		  key=line.substring(0,eqlsIndex);
		  if (fileType == FT_PCOMM)
		    key = key.toUpperCase();
		  
		  // A trailing '=' (e.g. "host=") gives an empty value rather than a substring past the
		  // end.
		  if (eqlsIndex < line.length() - 1)
		    {
			value= line.substring(eqlsIndex+1);
			// A line after AppProfiles with no '=' that is not a section header is a continuation
			// and is joined with a tab. If
			// it was not a continuation, it is kept in lookahead and handled as the next line.
			if (key.equalsIgnoreCase("AppProfiles"))
				{
				// One extra line is read. If it has no '=' after position 0 and is not a section
				// header, it is appended with a tab and marked consumed. Otherwise it is kept to
				// be parsed next. At most one continuation line is joined.
				lookahead = getLine();
				if ( lookahead != null && lookahead.indexOf("=",1) == -1 && !lookahead.startsWith("["))
					{
					lastLookahead = false;
					value += '\t' + lookahead;
					}
				}
            // Lines are appended with "\n" until the accumulated value contains the end tag or the
            // file ends. Each getLine call advances the line counter.
            if(fileType == FT_HOD40
        		&& value.trim().toUpperCase().startsWith(BEGIN_HASCRIPT_TAG) 
        		&& value.trim().toUpperCase().lastIndexOf(END_HASCRIPT_TAG) == -1
        		)
        	{
        		insideHASCRIPT = true;
        		String nextline = getLine();
        		while ( nextline != null && insideHASCRIPT )
        		{
        			value += "\n"+nextline;
        			if (value.trim().toUpperCase().lastIndexOf(END_HASCRIPT_TAG) != -1){
        				insideHASCRIPT = false;
        			}
        			else{
        				nextline = getLine();
        			}
        		}
        	}		
		    }
			else
				value="";

          // A stored archive location that SessionManagerConfig cannot read and write is replaced
          // by the default location.
          if (key.equals("screenHistoryArchiveLocation"))
            {
            if (!SessionManagerConfig.canWriteRead(value))
              value = com.ibm.eNetwork.HOD.icons.config.TerminalIconConfig.TOGGLE_SCREEN_HISTORY_ARCHIVE_LOCATION_DEFAULT;
            }

          // A repeated key within a section keeps the last value.
          props.put(key,value);
		  }
		else
		 {
		 // handleError always throws, so the parse stops at the first misplaced line.
		 handleError(ERROR,keyname);
		 }
		 firstLine = false;
		}
              
		}
		// If the lookahead line was joined as a continuation, a fresh line is read. Otherwise the
		// lookahead itself becomes the next line to parse. Either way it is cleared before the
		// next pass.
		if( lookahead != null)
		{
			if(lastLookahead == false){
				line = getLine();
				lastLookahead = true;
			}else{
				line = lookahead;
			}
			
			lookahead = null;
			
		}else{
              line = getLine();
		}
            }

          break;
          }

        default :
          {
          if (DebugFlag.DEBUG)
            if ( traceProvider != null )
              traceProvider.traceMessage(TRACE_MINIMUM,this,"Unknown filetype");
          handleError(ERROR,"KEY_IMPEXP_UNKNOWN_FT");
          break;
          }
        }
      }
    br.close();
    // The counter is reset so errors raised during mapping are not tied to a file line.
    setFileLineNumber(0);

    if (fileType    != 0)
      {
      config      = new Config();
      String sClass   = null;

      if (fileType == FT_HOD40)
        {
        sClass = "com.ibm.eNetwork.HOD.impExp.HODMapper";

        if (DebugFlag.DEBUG)
          if ( traceProvider != null )
            traceProvider.traceMessage(TRACE_NORMAL,this,"Parsing HOD40 File");
        }
      else if (fileType == FT_PCOMM)
        {
        sClass = "com.ibm.eNetwork.HOD.impExp.PCOMMMapper";

        if (DebugFlag.DEBUG)
          if ( traceProvider != null )
            traceProvider.traceMessage(TRACE_NORMAL,this,"Parsing PCOMM File");
        }

      // The mapper is created by class name with its no-argument constructor. Its file name, table
      // and trace provider must be set before map() runs, and its Config is read afterwards. A
      // load failure reaches the generic catch with the last stage key.
      Mapper m = (Mapper)Class.forName(sClass).newInstance();

      m.setFilename(filename);
      m.setHashTable(hashTable);
      m.setTraceProvider(traceProvider);
      m.map();

      if (DebugFlag.DEBUG)
        if ( traceProvider != null )
          traceProvider.traceMessage(TRACE_NORMAL,this,"import complete.");
      config=m.getConfig();
      }
    else
      {
      if (DebugFlag.DEBUG)
        if ( traceProvider != null )
          traceProvider.traceMessage(TRACE_MINIMUM,this,"Unknown filetype");
      handleError(ERROR,"KEY_IMPEXP_UNKNOWN_FT");
      }
    }
  catch (GenericHODException e)
    {
    handleError(e);
    }
  catch (Exception e)
    {
   	LogUtility.logWarning(e);
	handleError(ERROR,keyname,e);
    }
  }

 public Config getConfig()
  {
  return config;
  }

 /**
  * Closes the reader, ignoring failures, resets the type on ERROR and rethrows the same exception.
  */
 private void handleError(GenericHODException e) throws GenericHODException
  {
  try
    {
    br.close();
    }
  catch (Exception ee)
    { }
  if (e.getExceptionType() == ERROR)
    fileType = FT_UNKNOWN;
  throw e;
  }

 private void handleError(int exceptionType,String msg)throws GenericHODException
 {
  handleError(exceptionType,msg,null);
 }

 /**
  * Always throws. A close failure upgrades the type to ERROR. Only syntax errors carry the current
  * line number as an extra argument.
  */
 private void handleError(int exceptionType,String msg,Exception ee)throws GenericHODException
  {
  if (DebugFlag.DEBUG)
    if ( traceProvider != null )
      traceProvider.traceMessage(TRACE_MINIMUM,this,msg+"Error at  Line: "+ fileLineNumber);
  if (ee != null)
    if (DebugFlag.DEBUG)
      if ( traceProvider != null )
        traceProvider.traceMessage(TRACE_MINIMUM,this,"Caught exception: "+ee);

  if (exceptionType == ERROR)
    fileType = FT_UNKNOWN;

  try
    {
    br.close();
    }
  catch (Exception e)
    {
    // Something bad is happening here....
    exceptionType = ERROR;
    fileType = FT_UNKNOWN;
    if (DebugFlag.DEBUG)
      if ( traceProvider != null )
        traceProvider.traceMessage(TRACE_NORMAL,this,"SessionFile Could not close file.");
    }
  if (msg.equals("KEY_IMPEXP_SYNTAX_ERROR"))
    throw new GenericHODException(exceptionType,msg,""+getFileLineNumber());
  else
    throw new GenericHODException(exceptionType,msg);
  }
  private int fileLineNumber=0;

  private void setFileLineNumber(int i)
  {
  fileLineNumber=i;
  }

  int getFileLineNumber()
  {
  return fileLineNumber;
  }

 /**
  * The counter is incremented before reading, so it holds the 1-based number of the line just
  * returned. At end of file it is one past the last line. Read failures become
  * KEY_IMPEXP_CANT_READ errors.
  */
 private String getLine()throws GenericHODException
   {
   String line=null;
   fileLineNumber++;
   try
     {
     line= br.readLine();
     }
   catch (Exception e)
     {
     handleError(ERROR,"KEY_IMPEXP_CANT_READ",e);
     }
   return line;
   }
   
   // In the ACS package the encoding is taken from the byte order mark, defaulting to UTF-8
   private static BufferedReader getBufferedReader(String filename) throws FileNotFoundException 
   {
   	// The byte order marks checked are EF BB BF (UTF-8), FE FF (UTF-16BE), FF FE 00 00 (UTF-32LE),
   	// FF FE (UTF-16LE) and 00 00 FE FF (UTF-32BE). On a match, the returned reader starts right
   	// after the mark.
   	if(BaseEnvironment.isAcsPackage())
   	{
   		try {
   			FileInputStream fis = new FileInputStream(filename);
   			if( fis != null)
   			{
   				int b = fis.read();
   				if( b == 0xef){
   					if(fis.read() == 0xbb
   						&& fis.read() == 0xbf
   						)
   					{
   						LogUtility.logInfo("Using UTF-8 to read "+filename);
   						return new BufferedReader(new InputStreamReader(
   								fis, Charset.forName("UTF-8")));
   					}
   				}
   				else if( b == 0xfe){
   					if(fis.read() == 0xff)
   					{
   						LogUtility.logInfo("Using UTF-16BE to read "+filename);
   						return new BufferedReader(new InputStreamReader(
   								fis, Charset.forName("UTF-16BE")));
   						
   					}
   				}
   				else if( b == 0xff){
   					if(fis.read() == 0xfe)
   					{
   						if(fis.read() == 0x00 && fis.read() == 0x00)
						{
							LogUtility.logInfo("Using UTF-32LE to read "+filename);
							return new BufferedReader(new InputStreamReader(
								fis, Charset.forName("UTF-32LE")));
						}
						else
						{
							// The two bytes after FF FE were consumed by the UTF-32 check but
							// belong to the text, so the file is reopened and only the two mark
							// bytes are skipped.
							fis.close();
							//reset the file stream
							fis = new FileInputStream(filename);
							fis.read();
							fis.read();
							LogUtility.logInfo("Using UTF-16LE to read "+filename);
							return new BufferedReader(new InputStreamReader(
								fis, Charset.forName("UTF-16LE")));
						}
						
   					}
   				}
   				else if( b == 0){
   					if(fis.read() == 0x00 && fis.read() == 0xfe
   						&& fis.read() == 0xff)
   					{
   						LogUtility.logInfo("Using UTF-32BE to read "+filename);
   						return new BufferedReader(new InputStreamReader(
   								fis, Charset.forName("UTF-32BE")));
   					}
   				}   				
   				// No mark matched, so this stream has consumed leading bytes and is closed.
   				fis.close();
   			}
   		}
   		catch (Throwable t)
   		{
   			// Any failure during detection is logged and falls through to the UTF-8 default.
   			LogUtility.logWarning(t);
   		}
   		// A fresh stream is opened so the bytes read during detection are decoded as text.
   		return new BufferedReader(new InputStreamReader(new FileInputStream(filename),
   			Charset.forName("UTF-8")));
   	}
   	else
   		return new BufferedReader(new FileReader(filename));
   }
}
