package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.ConverterFT037;
import com.ibm.eNetwork.HOD.common.ConverterInterface;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.intf.FileTransferIntf;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * File transfer bean.  Holds the file transfer settings as bean
 * properties and delegates the actual work to a dynamically loaded
 * file transfer implementation.
 */

public class FileTransfer extends HODPanelBean
	implements CommListener, FileTransferIntf
{
   static final long serialVersionUID = -8446304591307900141L;

   // public constants for properties names

   public static final String         MVS_PUT_TEXT = "MVSPutText";
   public static final String          MVS_PUT_BINARY = "MVSPutBinary";
   public static final String         MVS_GET_TEXT = "MVSGetText";
   public static final String         MVS_GET_BINARY = "MVSGetBinary";
   public static final String         MVS_DEFAULT_MODE = "MVSDefaultMode";
   public static final String         MVS_CLEAR = "MVSClear";
   public static final String         VM_PUT_TEXT = "VMPutText";
   public static final String         VM_PUT_BINARY = "VMPutBinary";
   public static final String         VM_GET_TEXT = "VMGetText";
   public static final String         VM_GET_BINARY = "VMGetBinary";
   public static final String         VM_DEFAULT_MODE = "VMDefaultMode";
   public static final String         VM_CLEAR = "VMClear";
   public static final String         CICS_PUT_TEXT = "CICSPutText";
   public static final String         CICS_PUT_BINARY = "CICSPutBinary";
   public static final String         CICS_GET_TEXT = "CICSGetText";
   public static final String         CICS_GET_BINARY = "CICSGetBinary";
   public static final String         CICS_DEFAULT_MODE = "CICSDefaultMode";
   public static final String          CICS_CLEAR = "CICSClear";
   public static final String         OS400_PUT_TEXT = "OS400PutText";
   public static final String         OS400_PUT_BINARY = "OS400PutBinary";
   public static final String         OS400_GET_TEXT = "OS400GetText";
   public static final String         OS400_GET_BINARY = "OS400GetBinary";
   public static final String         OS400_DEFAULT_MODE = "OS400DefaultMode";

   public static final	String	    OS400_XFER_DSTADDR = "OS400XferDstAddr";
   public static final	String	    OS400_PROXY_SERVER_ENABLED =
										"OS400ProxyServerEnabled";
   public static final	String	    OS400_PROXY_SERVER_DSTADDR =
										"OS400ProxyServerDstAddr";
   public static final	String	    OS400_PROXY_SERVER_DSTPORT =
										"OS400ProxyServerDstPort";
   public static final	String	    OS400_XFER_USERID = "OS400XferUserID";

   public static final String         HOST_TYPE = "hostType";
   public static final String	         CODE_PAGE = "codePage";
   public static final String         PC_CODE_PAGE = "PCCodePage";
   public static final String         TIMEOUT_VALUE = "timeoutValue";
   public static final String         MTU_SIZE = "MTUSize";
   public static final String         PAUSE = "pause";
   public static final String         BUTTON_TEXT_VISIBLE = "buttonTextVisible";
   public static final String         HOST_FILE_ORIENTATION = "hostFileOrientation";
   public static final String         PC_FILE_ORIENTATION = "PCFileOrientation";
   public static final String         PC_FILE_TYPE = "PCFileType";
   public static final String         LAM_ALEF_EXPANSION = "Lam_AlefExpansion";
   public static final String         LAM_ALEF_COMPRESSION = "Lam_AlefCompression";
   public static final String         SYM_SWAP = "Sym_Swap";
   public static final String         NUMERALS = "Numerals";
   public static final String         ROUND_TRIP = "Round_Trip";

   // public constants for property values
   public static final String         VM_CMS = "VM/CMS";
   public static final String         MVS_TSO = "MVS/TSO";
   public static final String         CICS = "CICS";
   public static final String         OS400 = "OS/400";

   // For default modes
   public static final String         TEXT = "text";
   public static final String         BINARY = "binary";

   // For Host file orientation
   public static final String         LEFT_TO_RIGHT = "LEFTTORIGHT";
   public static final String         RIGHT_TO_LEFT = "RIGHTTOLEFT";

   // For PC file type
   public static final String         VISUAL = "VISUAL";
   public static final String         IMPLICIT = "IMPLICIT";

   // For bidirectional text options
   public static final String         LAM_ALEF_EXPANSION_ON = "Lam_AlefExpansionOn";
   public static final String         LAM_ALEF_EXPANSION_OFF = "Lam_AlefExpansionOff";

   public static final String         LAM_ALEF_COMPRESSION_ON = "Lam_AlefCompressionOn";
   public static final String         LAM_ALEF_COMPRESSION_OFF = "Lam_AlefCompressionOff";

   public static final String         SYM_SWAP_ON = "Sym_SwapOn";
   public static final String         SYM_SWAP_OFF = "Sym_SwapOff";

   public static final String         NUMERALS_NOMINAL = "Numerals_Nominal";
   public static final String         NUMERALS_NATIONAL = "Numerals_National";
   public static final String         NUMERALS_CONTEXTUAL = "Numerals_Contextual";

   public static final String         ROUND_TRIP_ON = "Round_TripOn";
   public static final String         ROUND_TRIP_OFF = "Round_TripOff";

   /**
	 *	Single sign-on type property; defaults to ssoTypeNone.
	 */
   public static final String            SSO_TYPE = "ssoType";

   // Help IDs for the FileTransfer objects
   public static final int HID_FILE_TRANSFER = 0;
   public static final int HID_DEFAULTS = 1;
   public static final int HID_HID_LIST_EDITOR = 2;
   public static final int HID_SINGLE_TRANSFER = 3;
   public static final int HID_DEFAULTS_GENERAL = 4;
   public static final int HID_DEFAULTS_OS400 = 5;
   public static final int HID_DEFAULTS_MVSTSO = 6;
   public static final int HID_DEFAULTS_VMCMS = 7;
   public static final int HID_DEFAULTS_CICS = 8;
   public static final int HID_CLIPBOARD = 9;

   //Xfer direction types 
   public static final int XFER_DIRECTION_NONE = 0;
   public static final int XFER_DIRECTION_SEND_ONLY = 1;
   public static final int XFER_DIRECTION_RECV_ONLY = 2;
   public static final int XFER_DIRECTION_SENDANDRECV = 3;

/**
 * Property name for session security 
 */
public static final String SESSION_SECURITY_ENABLED = "secureconnect";

   private FTWorkIntf                  FTWork;

   private static final String         TRACE_NAME = "FileTransfer";

   // PC code pages for EBCDIC code page 037, also the fallback list
   private static final String[]      pcCodePageList037 = new ConverterFT037().listPCCodePage();
   /**
    * Create a new FileTransfer instance.
    */

   public FileTransfer()
   {
   }

   /**
    * Create a new FileTransfer instance
    * with initial properties specified.
    * @param p The initial properties
    */

   public FileTransfer(Properties p)
      throws PropertyVetoException
   {
      super(p);
   }

   /**
    * Clean up associated resources
    */

   public synchronized void dispose()
   {
     // The work object is disposed before the superclass so it can still reach this bean while
     // cleaning up.
     if (FTWork != null)
       FTWork.dispose();

     super.dispose();
   }

   protected void init()
   {
     try {
	  Object args[] = { this, properties };
	  Class partypes[] = { FileTransfer.class, Properties.class };
	  // The work class is loaded by name at run time, so this bean compiles and loads without it;
	  // its constructor must take exactly (FileTransfer, Properties) in that order or
	  // getConstructor fails.
	  Class ftwclass=Class.forName("com.ibm.eNetwork.beans.HOD.ft.FileTransferWork");
	  FTWork = (FTWorkIntf)ftwclass.getConstructor(partypes).newInstance(args);
       } catch (Exception e) {
            System.out.println("FileTransfer:init failed... " + e);
       }
    }

/**
 * Returns the default transfer mode for the given host type
 */    
  protected String getDefaultMode(String hostType)
  {
      String result=null;
	  if(FTWork!=null)
		  result=FTWork.getDefaultMode(hostType);
      return result;
  }

/**
 * Returns if session should be cleared
 */
  
  protected boolean getClearValue(String hostType)
  {
      boolean result=false;
	  if(FTWork!=null)
		  result=FTWork.getClearValue(hostType);
      return result;
  }

/**
 * Returns the command options for the given host type, mode and direction
 */    

  protected String getOptions(String hostType,
							  String xferMode,
							  String direction)
  {
	  String result=null;
	  if(FTWork!=null){
		  result=FTWork.getOptions(hostType,xferMode,direction);
	  }
	  return result;
  }

  public void setParentFrame(Frame f)
  {            
	 if(FTWork!=null)
		  FTWork.setParentFrame(f);
  }

  public void addNotify()
  {
    super.addNotify();
	// The parent frame is only known once the bean has a native peer, so it is handed to the work
	// object here and not in init.
	Frame f=AWTUtil.findParentFrame(this);
	if(f!= null){
		setParentFrame(f);
	}
  }
  
  
  public void setIOProvider(IOProvider io)
  {
    // A null provider is logged and not forwarded, so the current provider stays in place.
    if (io == null)
      logException("FT_03::setIOProvider(null)", new NullPointerException());
    else
      if(FTWork!=null)
		FTWork.setIOProvider(io);
  }

  protected IOProvider getIOProvider()
  {
	  IOProvider result=null;
	  if(FTWork!=null)
     result=FTWork.getIOProvider();

	  return result;
  }
  public void removeIOProvider(IOProvider io)
  {
	  if(FTWork!=null)
		 FTWork.removeIOProvider(io);
  }
  
  public void setProperties(Properties p)
    throws PropertyVetoException
  {
	 // Boolean.valueOf gives false when "barsOn" is absent, so the stripes setting is pushed to
	 // the work object on every call, even with no "barsOn" key.
	 if(FTWork!=null)
		FTWork.buttonBarSetStipes(Boolean.valueOf(p.getProperty("barsOn")));

	// A "barsOn" property switches the work object out of bean environment mode
	if (
	    (p.getProperty("barsOn") !=  null)

	    &&

	    (FTWork != null)
	   )
		
		FTWork.setBeanEnvironment(false);

    // The work object is updated before the superclass applies the new properties, so it sees the
    // bar settings first.
    super.setProperties(p);
  }

/**
	The type of host file transfer is done with.

 	@param s The new host type, one of "VM/CMS", "MVS/TSO", "CICS", or "OS/400"
 	@exception PropertyVetoException if the specified host type is not supported
  */
  
  public void setHostType(String s)
    throws PropertyVetoException
  {
    // The value is checked against the allowed host types before it reaches the work object, so a
    // rejected value throws before FTWork is told anything.
    setEnumProperty(HOST_TYPE, s, listHostTypes());

    if(FTWork!=null)
		FTWork.setHostType(s);
  }

/**
	Returns the current host type used for file transfer.

  */
  
  public String getHostType()
  {
    return getProperty(HOST_TYPE);
  }


  /**
  	Returns an enumeration of the available host types
  	for file transfer.

	@see #setHostType
  */

  public static Enumeration listHostTypes()
  {
    return hostTypesMap().elements();
  }


  /**
  	Returns the host types map.
  */

  protected static Properties hostTypesMap()
  {
    // A new map is built on every call; the keys are lookup keys and the values are the allowed
    // property values.
    Properties tmp = new Properties();

    tmp.put("KEY_MVS/TSO", MVS_TSO);
    tmp.put("KEY_VM/CMS", VM_CMS);
    tmp.put("KEY_CICS", CICS);
    tmp.put("KEY_OS400", OS400);

    return tmp;
  }

  //
  // File Transfer property accessors
  //

/**
	Sets the EBCDIC code page.  

 	@param s The new code page
  */

  public void setCodePage(String s)
    throws PropertyVetoException
  {
    // Validation uses the list for the current host type, so setHostType must come before
    // setCodePage when both change.
    setEnumProperty(CODE_PAGE, s, listCodePages());

    if(FTWork!=null)
		FTWork.setCodePage(s);
  }


/**
 	Returns the current code page.
  */

  public String getCodePage()
  {
    return getProperty(CODE_PAGE);
  }


/**
  	Returns an enumeration of the allowed EBCDIC code page values.
    Users may only edit allowed values -- they
	may not enter a new value on their own.

	@see #setCodePage
  */
  
  public Enumeration listCodePages()
  {
    // OS/400 hosts take their EBCDIC code pages from the "2" family, all others from the "1"
    // family, so changing the host type can make the current code page fall outside the allowed
    // list.
    if (getHostType().equals(OS400))
      return Session.listCodePages("2");  // OS400 EBCDIC code pages...
    else
      return Session.listCodePages("1");  // 3270 EBCDIC code pages...
  }

 
/**
	Sets the PC code page.

 	@param s The new PC code page
  */

  public void setPCCodePage(String s)
    throws PropertyVetoException
  {
    // The allowed PC code pages depend on the current EBCDIC code page, so set the code page
    // first.
    setEnumProperty(PC_CODE_PAGE, s, listPCCodePages());
  }


/**
	Returns the current PC code page.
  */

  public String getPCCodePage()
  {
    return getProperty(PC_CODE_PAGE);
  }


/**
	Returns an enumeration of the allowed PC code page values.
    Users may only edit allowed values -- they
	may not enter a new value on their own.

	@see #setPCCodePage
  */

  public Enumeration listPCCodePages()
  {
	  return listPCCodePages(getCodePage());
   }
  
  public static Enumeration listPCCodePages(String ebcdicCP)
  {
      Vector result=new Vector();
  
	  Object[] pcCodePageList;

	  // Both "037" and "37" are accepted after trimming, and they use the list built once when the
	  // class loads instead of loading a converter.
	  if (ebcdicCP.trim().equals("037") || ebcdicCP.trim().equals("37"))
	  {
	     pcCodePageList = pcCodePageList037;
	  }
	  else
	  {
         String codePage=ebcdicCP.trim();

		 try {
                // The converter class name is put together as the converters package, an optional
                // code page subpackage, then "ConverterFT" plus the code page; for example, with
                // no subpackage, code page "500" gives
                // com.ibm.eNetwork.HOD.converters.ConverterFT500.
                String cpc="com.ibm.eNetwork.HOD.converters.";
                String codePackage = CodePage.getCodepagePackage(codePage);
                if (codePackage != null)
                   cpc += codePackage+".";
                cpc += "ConverterFT";
                cpc += codePage;

                // Loading goes through the environment's applet class loader so converters can
                // come from the applet's code base; a missing class or a bad cast lands in the
                // catch below.
                ConverterInterface ftcp = (ConverterInterface) CachedClassLoader.newForName(Environment.createEnvironment().getApplet(), cpc).newInstance();
				pcCodePageList=ftcp.listPCCodePage();
			 }
		 catch (Exception ex)
			{
			 // fall back to the 037 list if no converter can be loaded
			 pcCodePageList=pcCodePageList037;
			}
	  }
	  
	  for (int i=0; i<pcCodePageList.length; i++)
		  result.addElement(pcCodePageList[i]);

	  return result.elements();
  }

/**
 	The maximum number of seconds to wait for a
	host response.  Default value is "30" seconds.

	@see #getTimeoutValue
  */

  public void setTimeoutValue(int i)
    throws PropertyVetoException
  {
    setIntegerProperty(TIMEOUT_VALUE, i);
  }


  public int getTimeoutValue()
  {
    return getIntegerProperty(TIMEOUT_VALUE);
  }


/**
	The largest chunk of data that will be transmitted at a time.
	The default value is 2500 unless an MTU size is set in the
	environment.

  */

  public void setMTUSize(int i)
    throws PropertyVetoException
  {
    setIntegerProperty(MTU_SIZE, i);
  }


  public int getMTUSize()
  {
    return getIntegerProperty(MTU_SIZE);
  }


/**
	The time, in milliseconds, that HOD pauses after requesting
	data from the host, before reading the response.  Default is 1500.
  */

  public void setPause(int i)
    throws PropertyVetoException
  {
    setIntegerProperty(PAUSE, i);
  }


  public int getPause()
  {
    return getIntegerProperty(PAUSE);
  }


/**
	Controls whether text is displayed on the button bar buttons
	or not.
  */

  public void setButtonTextVisible(boolean b)
    throws PropertyVetoException
  {
    setBooleanProperty(BUTTON_TEXT_VISIBLE, b);
    if(FTWork!=null)
		FTWork.setButtonTextVisible(b);
  }


  public boolean isButtonTextVisible()
  {
    return getBooleanProperty(BUTTON_TEXT_VISIBLE);
  }



//  Pre-defined option strings for various host types.
//	These values are used (internally) when executing a file transfer operation.

/**
	Command options used when doing a get to MVS/TSO.
  */

  public void setMVSGetText(String s)
    throws PropertyVetoException
  {
     setProperty(MVS_GET_TEXT, s);
  }


  public String getMVSGetText()
  {
    return getProperty(MVS_GET_TEXT);
  }


/**
	Command options used when doing a put to MVS/TSO.
  */

  public void setMVSPutText(String s)
    throws PropertyVetoException
  {
     setProperty(MVS_PUT_TEXT, s);
  }


  public String getMVSPutText()
  {
    return getProperty(MVS_PUT_TEXT);
  }


  /**
	Command options used when doing a binary get to MVS/TSO.
  */

  public void setMVSGetBinary(String s)
    throws PropertyVetoException
  {
     setProperty(MVS_GET_BINARY, s);
  }


  public String getMVSGetBinary()
  {
    return getProperty(MVS_GET_BINARY);
  }


/**
	Command options used when doing a binary put to MVS/TSO.
  */

  public void setMVSPutBinary(String s)
    throws PropertyVetoException
  {
     setProperty(MVS_PUT_BINARY, s);
  }


  public String getMVSPutBinary()
  {
    return getProperty(MVS_PUT_BINARY);
  }


/**
	The default operation mode (text or binary) for the
	Send Only and Receive Only dialogs for transfers to MVS/TSO hosts.

	@see #listMVSDefaultModes
	@see #getMVSDefaultMode
  */
  
  public void setMVSDefaultMode(String s)
    throws PropertyVetoException
  {
	  setEnumProperty(MVS_DEFAULT_MODE, s, listMVSDefaultModes());
  }


  public String getMVSDefaultMode()
  {
	  return getProperty(MVS_DEFAULT_MODE);
  }


  public static Enumeration listMVSDefaultModes()
  {
    return defaultModesMap().elements();
  }


  /**
  *  Returns the default modes map.
  */

  protected static Properties defaultModesMap()
  {
    // All four host types share this one map, so text and binary are the only allowed default
    // modes for each of them.
    Properties tmp = new Properties();

    tmp.put("KEY_TEXT", TEXT); // ASCII, text transfer
    tmp.put("KEY_BINARY", BINARY); // binary transfer

    return tmp;
  }


/**
	If this property is true, screen should be CLEARED when
	the FT session starts.  Default is false;
  */

  public void setMVSClear(boolean b)
    throws PropertyVetoException
  {
    setBooleanProperty(MVS_CLEAR, b);
  }


  public boolean isMVSClear()
  {
    return getBooleanProperty(MVS_CLEAR);
  }


/**
	Command options used when doing a get to VM/CMS.
  */

  public void setVMGetText(String s)
    throws PropertyVetoException
  {
     setProperty(VM_GET_TEXT, s);
  }


  public String getVMGetText()
  {
    return getProperty(VM_GET_TEXT);
  }


/**
	Command options used when doing a put to VM/CMS.
  */

  public void setVMPutText(String s)
    throws PropertyVetoException
  {
     setProperty(VM_PUT_TEXT, s);
  }


  public String getVMPutText()
  {
    return getProperty(VM_PUT_TEXT);
  }


  /**
	Command options used when doing a binary get to VM/CMS.
  */

  public void setVMGetBinary(String s)
    throws PropertyVetoException
  {
     setProperty(VM_GET_BINARY, s);
  }


  public String getVMGetBinary()
  {
    return getProperty(VM_GET_BINARY);
  }


/**
	Command options used when doing a binary put to VM/CMS.
  */

  public void setVMPutBinary(String s)
    throws PropertyVetoException
  {
     setProperty(VM_PUT_BINARY, s);
  }


  public String getVMPutBinary()
  {
    return getProperty(VM_PUT_BINARY);
  }


/**
	The default operation mode (text or binary) for the
	Send Only and Receive Only dialogs for transfers to VM/CMS hosts.

	@see #listVMDefaultModes
	@see #getVMDefaultMode
  */
  
  public void setVMDefaultMode(String s)
    throws PropertyVetoException
  {
      setEnumProperty(VM_DEFAULT_MODE, s, listVMDefaultModes());
  }


  public String getVMDefaultMode()
  {
	  return getProperty(VM_DEFAULT_MODE);
  }


  public static Enumeration listVMDefaultModes()
  {
    return defaultModesMap().elements();
  }

/**
	If this property is true, screen should be CLEARED when
	the FT session starts.  Default is true;
  */

  public void setVMClear(boolean b)
    throws PropertyVetoException
  {
    setBooleanProperty(VM_CLEAR, b);
  }


  public boolean isVMClear()
  {
    return getBooleanProperty(VM_CLEAR);
  }

/**
	Command options used when doing a get to CICS.
  */

  public void setCICSGetText(String s)
    throws PropertyVetoException
  {
     setProperty(CICS_GET_TEXT, s);
  }


  public String getCICSGetText()
  {
    return getProperty(CICS_GET_TEXT);
  }


/**
	Command options used when doing a put to CICS.
  */

  public void setCICSPutText(String s)
    throws PropertyVetoException
  {
     setProperty(CICS_PUT_TEXT, s);
  }


  public String getCICSPutText()
  {
    return getProperty(CICS_PUT_TEXT);
  }


  /**
	Command options used when doing a binary get to CICS.
  */

  public void setCICSGetBinary(String s)
    throws PropertyVetoException
  {
     setProperty(CICS_GET_BINARY, s);
  }


  public String getCICSGetBinary()
  {
    return getProperty(CICS_GET_BINARY);
  }


/**
	Command options used when doing a binary put to CICS.
  */

  public void setCICSPutBinary(String s)
    throws PropertyVetoException
  {
     setProperty(CICS_PUT_BINARY, s);
  }


  public String getCICSPutBinary()
  {
    return getProperty(CICS_PUT_BINARY);
  }


/**
	The default operation mode (text or binary) for the
	Send Only and Receive Only dialogs for transfers to CICS hosts.

	@see #listCICSDefaultModes
	@see #getCICSDefaultMode
  */
  
  public void setCICSDefaultMode(String s)
    throws PropertyVetoException
  {
	  setEnumProperty(CICS_DEFAULT_MODE, s, listCICSDefaultModes());
  }


  public String getCICSDefaultMode()
  {
    return getProperty(CICS_DEFAULT_MODE);
  }


  public static Enumeration listCICSDefaultModes()
  {
    return defaultModesMap().elements();
  }



/**
	If this property is true, screen should be CLEARED when
	the FT session starts.  Default is true;
  */

  public void setCICSClear(boolean b)
    throws PropertyVetoException
  {
    setBooleanProperty(CICS_CLEAR, b);
  }


  public boolean isCICSClear()
  {
    return getBooleanProperty(CICS_CLEAR);
  }



/**
	Command options used when doing a get to OS400.
  */

  public void setOS400GetText(String s)
    throws PropertyVetoException
  {
     setProperty(OS400_GET_TEXT, s);
  }


  public String getOS400GetText()
  {
    return getProperty(OS400_GET_TEXT);
  }


/**
	Command options used when doing a put to OS400.
  */

  public void setOS400PutText(String s)
    throws PropertyVetoException
  {
     setProperty(OS400_PUT_TEXT, s);
  }


  public String getOS400PutText()
  {
    return getProperty(OS400_PUT_TEXT);
  }


  /**
	Command options used when doing a binary get to OS400.
  */

  public void setOS400GetBinary(String s)
    throws PropertyVetoException
  {
     setProperty(OS400_GET_BINARY, s);
  }


  public String getOS400GetBinary()
  {
    return getProperty(OS400_GET_BINARY);
  }


/**
	Command options used when doing a binary put to OS400.
  */

  public void setOS400PutBinary(String s)
    throws PropertyVetoException
  {
     setProperty(OS400_PUT_BINARY, s);
  }


  public String getOS400PutBinary()
  {
    return getProperty(OS400_PUT_BINARY);
  }



/**
	The default operation mode (text or binary) for the
	Send Only and Receive Only dialogs for transfers to OS400 hosts.

	@see #listOS400DefaultModes
	@see #getOS400DefaultMode
  */
  
  public void setOS400DefaultMode(String s)
    throws PropertyVetoException
  {
	  setEnumProperty(OS400_DEFAULT_MODE, s, listOS400DefaultModes());
  }


  public String getOS400DefaultMode()
  {
    return getProperty(OS400_DEFAULT_MODE);
  }


  public static Enumeration listOS400DefaultModes()
  {
    return defaultModesMap().elements();
  }


	/**
	 *  The user ID used to access OS/400 file system.
	 */

	public String getOS400XferUserID()
	{
		return getProperty(OS400_XFER_USERID);
	}
	/**
	 *  Sets the user ID used to access OS/400 file system.
	 */

	public void setOS400XferUserID(String userId)
		throws PropertyVetoException
	{
		setProperty(OS400_XFER_USERID, userId);
	}


	/**
	 *  The destination host address for OS/400 file transfer.
	 */

	public String getOS400XferDstAddr()
	{
		return getProperty(OS400_XFER_DSTADDR);
	}


	/**
	 *  Sets the destination address for OS/400 file transfer.
	 */

	public void setOS400XferDstAddr(String addr)
		throws PropertyVetoException
	{
		setProperty(OS400_XFER_DSTADDR, addr);
	}


	/**
	 *  Whether the OS/400 proxy server is enabled.
	 */

	public boolean isOS400ProxyServerEnabled()
	{
		return getBooleanProperty(OS400_PROXY_SERVER_ENABLED);
	}


	/**
	 *  Sets whether the OS/400 proxy server is enabled.
	 */

	public void setOS400ProxyServerEnabled(boolean enabled)
		throws PropertyVetoException
	{
		setBooleanProperty(OS400_PROXY_SERVER_ENABLED, enabled);
	}


	/**
	 *  The destination host address for the OS/400 proxy server.
	 */

	public String getOS400ProxyServerDstAddr()
	{
		return getProperty(OS400_PROXY_SERVER_DSTADDR);
	}


	/**
	 *  Sets the destination address for the OS/400 proxy server.
	 */

	public void setOS400ProxyServerDstAddr(String addr)
		throws PropertyVetoException
	{
		setProperty(OS400_PROXY_SERVER_DSTADDR, addr);
	}


	/**
	 *  The destination port number for the OS/400 proxy server.
	 */

	public int getOS400ProxyServerDstPort()
	{
		return getIntegerProperty(OS400_PROXY_SERVER_DSTPORT);
	}


	/**
	 *  Sets the destination port number for the OS/400 proxy server.
	 */

	public void setOS400ProxyServerDstPort(int port)
		throws PropertyVetoException
	{
		setIntegerProperty(OS400_PROXY_SERVER_DSTPORT, port);
	}

/**
	The orientation of the host (EBCDIC) file, "LEFTTORIGHT" or "RIGHTTOLEFT".
 */


  public void setHostFileOrientation(String s)
    throws PropertyVetoException
  {
      setEnumProperty(HOST_FILE_ORIENTATION, s, listHostFileOrientations());
  }

  public String getHostFileOrientation()
  {
    return getProperty(HOST_FILE_ORIENTATION);
  }

  public static Enumeration listHostFileOrientations()
  {
      return HostFileOrientationsMap().elements();
  }
  
  static Properties HostFileOrientationsMap()
  {

        Properties tmp = new Properties();

        tmp.put("KEY_LEFT_TO_RIGHT", LEFT_TO_RIGHT);
        tmp.put("KEY_RIGHT_TO_LEFT", RIGHT_TO_LEFT);

        return tmp;

  }
          
/**
	The orientation of the PC file, "LEFTTORIGHT" or "RIGHTTOLEFT".
 */

  public void setPCFileOrientation(String s)
    throws PropertyVetoException
  {
       setEnumProperty(PC_FILE_ORIENTATION, s, listPCFileOrientations());
  }

  public String getPCFileOrientation()
  {
    return getProperty(PC_FILE_ORIENTATION);
  }

 public static Enumeration listPCFileOrientations()
  {
      return PCFileOrientationsMap().elements();
  }

  
  static Properties PCFileOrientationsMap()
  {
        Properties tmp = new Properties();

        tmp.put("KEY_LEFT_TO_RIGHT", LEFT_TO_RIGHT);
        tmp.put("KEY_RIGHT_TO_LEFT", RIGHT_TO_LEFT);

        return tmp;
  }
  
/**
	The PC file type, "IMPLICIT" or "VISUAL".
 */

  public void setPCFileType(String s)
    throws PropertyVetoException
  {
      setEnumProperty(PC_FILE_TYPE, s, listPCFileTypes());
  }

  public String getPCFileType()
  {
    return getProperty(PC_FILE_TYPE);
  }

public static Enumeration listPCFileTypes()
  {
      return PCFileTypesMap().elements();
  }
   static Properties PCFileTypesMap()
  {

        Properties tmp = new Properties();

        tmp.put("KEY_IMPLICIT", IMPLICIT);
        tmp.put("KEY_VISUAL", VISUAL);

        return tmp;
  }

  
/**
	Lam_Alef expansion setting.
 */

  public void setLam_AlefExpansion(String s)
    throws PropertyVetoException
  {
      setEnumProperty(LAM_ALEF_EXPANSION, s, listLam_AlefExpansion());
  }

  public String getLam_AlefExpansion()
  {
    return getProperty(LAM_ALEF_EXPANSION);
  }

  public static Enumeration listLam_AlefExpansion()
  {
    return Lam_AlefExpansionMap().elements();
  }

  static Properties Lam_AlefExpansionMap()
  {
        Properties tmp = new Properties();

        tmp.put("KEY_LAM_ALEF_EXPANSION_ON", LAM_ALEF_EXPANSION_ON);
        tmp.put("KEY_LAM_ALEF_EXPANSION_OFF", LAM_ALEF_EXPANSION_OFF);

        return tmp;
  }

/**
	Lam_Alef compression setting.
 */

  public void setLam_AlefCompression(String s)
    throws PropertyVetoException
  {
      setEnumProperty(LAM_ALEF_COMPRESSION, s, listLam_AlefCompression());
  }

  public String getLam_AlefCompression()
  {
    return getProperty(LAM_ALEF_COMPRESSION);
  }

public static Enumeration listLam_AlefCompression()
  {
    return Lam_AlefCompressionMap().elements();

  }

  static Properties Lam_AlefCompressionMap()
  {        Properties tmp = new Properties();

        tmp.put("KEY_LAM_ALEF_COMPRESSION_ON", LAM_ALEF_COMPRESSION_ON);
        tmp.put("KEY_LAM_ALEF_COMPRESSION_OFF", LAM_ALEF_COMPRESSION_OFF);

        return tmp;
  }

  
/**
	Symmetric character swap setting.
 */

  public void setSym_Swap(String s)
    throws PropertyVetoException
  {
       setEnumProperty(SYM_SWAP, s, listSym_Swap());
  }

  public String getSym_Swap()
  {
    return getProperty(SYM_SWAP);
  }

public static Enumeration listSym_Swap()
  {    return Sym_SwapMap().elements();
  }


  static Properties Sym_SwapMap()
  {        Properties tmp = new Properties();

        tmp.put("KEY_SYM_SWAP_ON", SYM_SWAP_ON);
        tmp.put("KEY_SYM_SWAP_OFF", SYM_SWAP_OFF);

        return tmp;
  }



/**
	Numerals shape: nominal, national or contextual.
 */

  public void setNumerals(String s)
    throws PropertyVetoException
  {
      setEnumProperty(NUMERALS, s, listNumerals());
  }

  public String getNumerals()
  {
    return getProperty(NUMERALS);
  }

  public static Enumeration listNumerals()
  {   return NumeralsMap().elements();
       
  }
    
  static Properties NumeralsMap()
  {
        Properties tmp = new Properties();

        tmp.put("KEY_NUMERALS_NOMINAL", NUMERALS_NOMINAL);
        tmp.put("KEY_NUMERALS_NATIONAL", NUMERALS_NATIONAL);
        tmp.put("KEY_NUMERALS_CONTEXTUAL", NUMERALS_CONTEXTUAL);

        return tmp;
  }

  
  
/**
	Round trip setting, on or off.
 */

  public void setRound_Trip(String s)
    throws PropertyVetoException
  {
        setEnumProperty(ROUND_TRIP, s, listRound_Trip());
  }

  public String getRound_Trip()
  {
    return getProperty(ROUND_TRIP);
  }


 public static Enumeration listRound_Trip()
  {
    return Round_TripMap().elements();
  }
 
 static Properties Round_TripMap()
  {
        Properties tmp = new Properties();

        // Unlike the other maps, these keys carry no "KEY_" prefix; anything that looks up these
        // keys must use them exactly as written.
        tmp.put("ROUND_TRIP_ON", ROUND_TRIP_ON);
        tmp.put("ROUND_TRIP_OFF", ROUND_TRIP_OFF);

        return tmp;
  }
     


/**
  * Retrieves the defined file transfer trace level
  */
	public int getFTTraceLevel()
	{
		// This returns the same trace level as getTraceLevel.
		return traceLevel;
	}

    public void traceMessageFT(String message)
	{
		traceMessage(message);
	}


  protected Properties initDefaults()
  {
    return defaults();
  }

  public static Properties defaults()
  {
     Properties d = new Properties();
     
     // The option strings are passed through as text and are not checked here; MVS options use no
     // opening parenthesis while the VM, CICS and OS/400 ones start with "(".
     d.put(MVS_PUT_TEXT, "ASCII CRLF RECFM(V) LRECL(133)");
     d.put(MVS_PUT_BINARY, "RECFM(V)");
     d.put(MVS_GET_TEXT, "ASCII CRLF");
     d.put(MVS_GET_BINARY, "");
     d.put(MVS_DEFAULT_MODE, TEXT);
     d.put(MVS_CLEAR, String.valueOf(false));

     d.put(VM_PUT_TEXT, "( ASCII CRLF RECFM V LRECL 133");
     d.put(VM_PUT_BINARY, "( RECFM V");
     d.put(VM_GET_TEXT, "( ASCII CRLF");
     d.put(VM_GET_BINARY, "(");
     d.put(VM_DEFAULT_MODE, TEXT);
     d.put(VM_CLEAR, String.valueOf(true));

     d.put(CICS_PUT_TEXT, "( ASCII CRLF");
     d.put(CICS_PUT_BINARY, "( BINARY NOCRLF");
     d.put(CICS_GET_TEXT, "( ASCII CRLF");
     d.put(CICS_GET_BINARY, "( BINARY NOCRLF");
     d.put(CICS_DEFAULT_MODE, BINARY);
     d.put(CICS_CLEAR, String.valueOf(true));

     d.put(OS400_PUT_TEXT, "( ASCII SRC CRLF LRECL(80)");
     d.put(OS400_PUT_BINARY, "( DTA LRECL(80)");
     d.put(OS400_GET_TEXT, "( ASCII CRLF");
     d.put(OS400_GET_BINARY, "( ");
     d.put(OS400_DEFAULT_MODE, TEXT);
     d.put(OS400_XFER_DSTADDR, "");
     d.put(OS400_XFER_USERID, "QUSER");

     d.put(OS400_PROXY_SERVER_ENABLED, String.valueOf(false));
     d.put(OS400_PROXY_SERVER_DSTADDR, "");
     // The port is stored as text like every other default and read back through
     // getIntegerProperty.
     d.put(OS400_PROXY_SERVER_DSTPORT, "3470");

     d.put(HOST_TYPE, MVS_TSO);

     // The EBCDIC default follows the locale and is always taken from the "1" family, which pairs
     // with the default host type MVS/TSO set just above.
     String ct = CodePage.getLocaleBasedCodePage("1");
     d.put(CODE_PAGE, ct);
     d.put("codePageKey", CodePage.getLocaleBasedCodePageKey("1"));
     // code page 1137 gets no PC code page default
     if (ct.equals("1137"))
      d.put(PC_CODE_PAGE, "");
     else
        d.put(PC_CODE_PAGE, (String) listPCCodePages(ct).nextElement());
     d.put(TIMEOUT_VALUE, "30");

     // Set the default MTU
     String mtu = Environment.createEnvironment().getMTUSize();
     if (mtu != null)
      d.put(MTU_SIZE, mtu);
     else
      d.put(MTU_SIZE, "2500");

     d.put(PAUSE, "1500");

     d.put(BUTTON_TEXT_VISIBLE, "true");

     // Bidirectional text options
     d.put(HOST_FILE_ORIENTATION, LEFT_TO_RIGHT);
     d.put(PC_FILE_ORIENTATION, LEFT_TO_RIGHT);
     d.put(PC_FILE_TYPE, IMPLICIT);
     d.put(LAM_ALEF_EXPANSION, LAM_ALEF_EXPANSION_ON);
     d.put(LAM_ALEF_COMPRESSION, LAM_ALEF_COMPRESSION_ON);
     d.put(SYM_SWAP, SYM_SWAP_ON);
     d.put(NUMERALS, NUMERALS_NOMINAL);
     d.put(ROUND_TRIP, ROUND_TRIP_ON);

	 // no single sign-on by default
	 d.put(SSO_TYPE, "ssoTypeNone"); 

     return d;
  }

  public String getTraceName()
  {
    return TRACE_NAME;
  }

  /**
    * Specifies the desired single sign on type for the FileTransfer bean to use
    */
   public void setSsoType(String type)
    throws PropertyVetoException
   {
      setProperty(SSO_TYPE, type);
   }

  /**
    * Returns the single sign on type used by the FileTransfer bean
    */
   public String getSsoType()
   {
     return getProperty(SSO_TYPE);
   }

	public void CommEvent(CommEvent e)
	{
		if(FTWork!=null)
			FTWork.CommEvent(e);
	}

    public void addActionListener(ActionListener l)
    {
		if(FTWork!=null)
			FTWork.addActionListener(l);
	}

	public void removeActionListener(ActionListener l)
	{
		if(FTWork!=null)
			FTWork.removeActionListener(l);
	}

    public void actionPerformed(ActionEvent e)
	{
		if(FTWork!=null)
			FTWork.actionPerformed(e);
	}

    /**
     * Trace listeners are neither stored nor forwarded, so adding one has no effect.
     */
    public void addTraceListener(TraceListener l)
	{
    }

	public void removeTraceListener(TraceListener l)
	{
	}

	public void addHelpListener(HelpListener l)
	{
		if(FTWork!=null)
			FTWork.addHelpListener(l);
	}

	public void removeHelpListener(HelpListener l)
	{
		if(FTWork!=null)
			FTWork.removeHelpListener(l);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only code page changes from another source are followed; skipping events from this bean
		// keeps its own setCodePage from feeding back into itself.
		if ((evt.getPropertyName().equals(CODE_PAGE)) && 
			(evt.getSource() != this))
		{
			// follow code page changes from other beans
			try {
			    setCodePage((String)evt.getNewValue());
			}
			catch (PropertyVetoException e){}
		}
	}

	public int getTraceLevel()
	{
		return traceLevel;
	}

	public void logException(String message, Exception e)
	{
		super.logException(message, e);
	}
 
	public void processFocusEvent(FocusEvent fe)
	{
		super.processFocusEvent(fe);
	}
	
    public void insertXfer(Macro m, int commandIndex,
						   String id,
						   String xferType,
						   String localFile,
						   boolean append,
						   int	 lrecl,
						   String translationTable,
						   String samename,
						   String mountPoint,
						   String pcs,
						   String numericFNames,
						   String timezone,
						   String gmt,
						   String gmtHost,
						   String abEndBackup,
						   int 	sNumberForSql
						   )
		throws MacroException
	{
		// The file transfer fields are passed to the macro in the same order as they come in; the
		// macro decides where commandIndex puts the command.
		m.insertXfer(commandIndex,
				id,
				xferType,
				localFile,
				append,
				lrecl,
				translationTable,
				samename,
				mountPoint,
				pcs,
				numericFNames,
				timezone,
				gmt,
				gmtHost,
				abEndBackup,
				sNumberForSql
			);
	}
	
    public void setMacroSession(Macro m, Object session)
		throws MacroException
	{
		m.setSession(session);
	}

	public int extractList(Properties fileTransferList,Vector v)
	{
		// 0 is returned when no work object is present.
		int ret=0;
		if(FTWork!=null)
		   ret=FTWork.extractList(fileTransferList,v);

		return ret;
	}

	public Vector extractOneDirection(Vector v,int direction)
	{
		Vector ret=null;
		if(FTWork!=null)
		   ret=FTWork.extractOneDirection(v,direction);

		return ret;
	}
							
	public Properties createTransferList(Vector v)
	{
		Properties ret=null;
		if(FTWork!=null)
		   ret=FTWork.createTransferList(v);

		return ret;
	}
    
	/**
	 * Set a credential blocking flag on the file transfer work object.
	 */
	public void setBlockCredentials(boolean blockCredentials)
	{
		if(FTWork!=null)
			FTWork.setBlockCredentials(blockCredentials);
	}

} // FileTransfer class
