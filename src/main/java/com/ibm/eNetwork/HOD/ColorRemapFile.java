/*
 * Reads a color remap file into a Properties table and writes the [ColorRemap] section of a Config
 * back to a file. importFile and exportFile choose an IE or Netscape permission path from
 * Environment.getUseSecurityManager(), then call readColorRemap or writeColorRemap. Those methods
 * share the reader, the line counter, status and colorConfig. readLine and the write path report
 * failures through fail, which closes the reader and always throws a GenericHODException.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Imports and exports the [ColorRemap] section of a color remap file.
 */
public class ColorRemapFile
{
  static final int FT_UNKNOWN = 0;
  static final int FT_PCOMM = 1;
  static final int FT_HOD40 = 2;
  /**
   * Exception type that fail passes to GenericHODException and that closeAndRethrow compares
   * against; either way, status is reset to 0.
   */
  static final int ERROR = 1;

  private String       fileName = null;
  Config          colorConfig = null;
  /**
   * Counts lines read by readLine; it is reset to zero before each read or write and is quoted in
   * syntax-error messages.
   */
  int             fileLineNumber = 0;
  private BufferedReader    reader = null;
  private int               status = 0;
  /**
   * Replaced with a fresh table each time readColorRemap opens the file, and returned to the
   * caller of importFile.
   */
  public Properties	     colorRemapProperties = null;


  ColorRemapFile(String fn, Config cf)
  {
    if (fn != null)
       fileName = fn;
    if (cf != null)
       colorConfig = cf;
  }

  ColorRemapFile(Config cf)
  {
    if (cf != null)
       colorConfig = cf;
  }

  /**
   * Only the exact value "IE" takes the PolicyEngine path; every other value goes to the Netscape
   * path, which asks for a privilege only when the value is "NS".
   */
  public Properties importFile() throws GenericHODException
  {
     String sm = Environment.getUseSecurityManager();
     if (sm.equals("IE"))
     {
        return importFileIE();
     }
     else
     {
        return importFileNetscape();
     }
  }

  private Properties importFileIE() throws GenericHODException 
  { 
     try 
     { 
        // Check for file I/O permission 
        PolicyEngine.assertPermission(PermissionID.FILEIO); 
     } 
     catch (Throwable e) 
     { 
        // Unable to gain read permission 
        System.out.println("Caught Exception: "+e); 
        e.printStackTrace(); 
        // A null result means permission could not be asserted and the file was never opened.
        return null;
     } 

     return readColorRemap();
  } 

  private Properties importFileNetscape() throws GenericHODException
  {
     Properties remapProp = null;
     try 
	 { 
     	if (Environment.getUseSecurityManager().equals("NS"))
      	{
      	  // Need to use Reflection so as not to create a dependency for Netscape
           Class privMgrClass = 
              Class.forName("netscape.security.PrivilegeManager"); 
        
           Class parm[] = new Class[1];
           parm[0] = "".getClass();
           // Looks up enablePrivilege(String) by reflection. The Class object is passed as the
           // invoke target, which Method.invoke ignores for a static method.
           Method consMethod = privMgrClass.getMethod("enablePrivilege",parm); 

           Object inParm[] = new Object[1];
           inParm[0] = "UniversalFileAccess";
           consMethod.invoke(privMgrClass,inParm); 
      	} 
	}
	catch (Throwable e) 
    { 
     // Unable to gain read permission 
	 System.out.println("Caught Exception: "+e); 
	 e.printStackTrace(); 
     return remapProp;
    } 
    
    return readColorRemap();
  }


  private Properties readColorRemap() throws GenericHODException 
  {
    String message;
    String key = "KEY_UNKNOWN";
    Hashtable mixes = new Hashtable();
     
    // colorConfig is replaced by an empty Config here, so a later export writes from this new
    // object, not from the one given to the constructor.
    colorConfig = new Config();

    status = 0;
    setFileLineNumber(0);

     try
     {
        key = "KEY_IMPEXP_BROWSER_PERM_READ";

        // Open file, may throw I/O exception
        key = "KEY_IMPEXP_CANT_READ";
        reader = new BufferedReader(new FileReader(fileName));
        colorRemapProperties = new Properties();
        message = readLine();
        if (message != null)
        {
           key = "KEY_IMPEXP_UNKNOWN_FT";
           // If the first line is not exactly "[ColorRemap]", no entries are read and an empty
           // Properties is returned, not null.
           if (!message.equals("[ColorRemap]"))
           {
              status = 0;
           }
           else
           {
         	 // The loop ends when readLine returns null at end of file; on that pass keyword still
         	 // holds its initial "" literal, so nothing is stored.
         	 while (message != null)
             {
               String nextLine;
               String keyword="";
               String value="";         
               nextLine = readLine();
               message = nextLine;
	
               if (nextLine != null)
               {
                  // The search starts at index 1, so a leading '=' is not taken as the separator.
                  // A line without '=' gives -1 and is skipped.
                  int index = nextLine.indexOf("=", 1);
                  if (index < 0)
                     continue;
                  keyword = nextLine.substring(0, index);                  
                  // Example: "Blue=255,0,0" gives index 4, keyword "Blue" and value "255,0,0",
                  // while "Red=" gives index 3, equal to length-1, so value stays "".
                  if (index < (nextLine.length()-1))
                  {
                     value = nextLine.substring(index+1);
                  }
               }

               if (keyword != "" && value != null)
               {
                  colorRemapProperties.put(keyword, value);
               }
			 }
		   }
		 }
      }
      catch (Exception e)
      {
        // Any Exception while opening or reading ends the import with null, with the stack trace
        // printed.
        e.printStackTrace();
        return null;
      }

      return colorRemapProperties;
   }


   public void exportFile() throws GenericHODException
   {
     String sm = Environment.getUseSecurityManager();
     if (sm.equals("IE"))
     {
        exportFileIE();
     }
     else
     {
        exportFileNetscape();
     }
   }

   private void exportFileIE() throws GenericHODException 
   {
      try 
      {
         //check for file i/o permission
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch (Throwable e) 
      {
         // Unable to gain write permission
         System.out.println("SessionFile: Caught Exception: "+e);
         e.printStackTrace();
      }
      // The write goes ahead even when the permission assertion failed; the failure is only
      // printed.
      writeColorRemap();
   } 
    
   private void exportFileNetscape() throws GenericHODException
   {
      try 
      {
		if (Environment.getUseSecurityManager().equals("NS"))
        {
		  // Need to use Reflection so as not to create a dependency for Netscape
	 	  Class privMgrClass = Class.forName("netscape.security.PrivilegeManager"); 
	             
		  Class parm[] = new Class[1];
		  parm[0] = "".getClass();
		  Method consMethod = privMgrClass.getMethod("enablePrivilege",parm); 
	            
		  Object inParm[] = new Object[1];
		  inParm[0] = "UniversalFileAccess";
		  consMethod.invoke(privMgrClass,inParm); 
		} 
      }
      catch (Throwable e) 
      {
	     // Unable to gain write permission
   	     System.out.println("SessionFile: Caught Exception: "+e);
		 e.printStackTrace();
      }
      writeColorRemap();
   }


   
   private void writeColorRemap() throws GenericHODException 
   {
      String key = "KEY_UNKNOWN";
      setFileLineNumber(0);

      try 
      {
         key = "KEY_IMPEXP_BROWSER_PERM_WRITE";

         // Create/open file - may cause I/O exception
         key = "KEY_IMPEXP_CANT_CREATE";
         // FileWriter creates the file or truncates an existing one before anything is written.
         BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));

         Config cf              = colorConfig;
           
         String sectionName;

         // 
         // Generate [ColorRemap] section
         //
         key = "KEY_IMPEXP_CANT_WRITE";
         sectionName = "ColorRemap";
         // The length sectionName.length()+2 covers the two brackets, so exactly "[ColorRemap]" is
         // written.
         writer.write('['+sectionName+']',0,sectionName.length()+2);
         writer.newLine();                              
         // Entries come from the ColorRemap section of colorConfig. The order comes from the
         // Properties key enumeration, which the code does not sort.
         Properties sp = cf.get(sectionName);       
         for (Enumeration e = sp.keys(); e.hasMoreElements(); ) 
         {
            String keyword = (String)e.nextElement();
            String val   = (String)sp.get(keyword);
            String s = keyword + '=' + val;
            // The length keyword.length()+val.length()+1 equals s.length(), so the whole
            // "keyword=value" line is written.
            writer.write(s,0,keyword.length()+val.length()+1);
            writer.newLine();
         }
         
	     writer.close();

      }
      catch (GenericHODException ex)
      {
         // Closes the shared reader and rethrows the same exception unchanged.
         closeAndRethrow(ex);
      }
      catch (Exception ex)
      {
         // key names the step that failed: KEY_IMPEXP_CANT_CREATE if the file could not be opened,
         // KEY_IMPEXP_CANT_WRITE once writing has started.
         fail(ERROR, key, ex);
      }
   }


   //
   // setFileLineNumber() / fileLineNumber()
   //

   private void setFileLineNumber(int lineNumber)
   {
      fileLineNumber = lineNumber;
   }



   private int fileLineNumber()
   {
      return fileLineNumber;
   }


   //
   // readLine() - read one line
   //

   private String readLine()
      throws GenericHODException
   {
      fileLineNumber += 1;

      String line = null;

      try
      {
         line = reader.readLine();
      }
      catch (Exception e)
      {
         // fail always throws, so a line is returned only when the read succeeds; at end of file
         // that line is null.
         fail(ERROR, "KEY_IMPEXP_CANT_READ", e);
      }

      return line;
   }
     

   private void closeAndRethrow(GenericHODException ex)
         throws GenericHODException
   {
      try
      {
         reader.close();
      }
      catch (Exception e2)
      { 
    	  e2.printStackTrace();
      }
      if (ex.getExceptionType() == ERROR)
         status = 0;
   
      throw ex;
   }

   private void fail(int exceptionType, String key, Exception e)
      throws GenericHODException
   {
      if (e != null)
      	e.printStackTrace();

      if (exceptionType == ERROR)
         status = 0;

      try
      {
         reader.close();
      }
      catch (Exception err)
      {
          // If closing the reader fails, the exception thrown below is raised to type ERROR,
          // whatever type was passed in.
          exceptionType = ERROR;
          status = 0;
      }
      // Only the syntax-error key carries the current line number as an extra message argument.
      if (key.equals("KEY_IMPEXP_SYNTAX_ERROR"))
      {
         throw (new GenericHODException(exceptionType, key, ""+fileLineNumber()));
      }
      else 
      {
         throw (new GenericHODException(exceptionType, key));
      }
   }

}
