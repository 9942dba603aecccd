/*
 * Drives a Windows print job through native HODSpoolerMode calls that share one printer handle.
 * The constructor loads the native code, opens the printer and starts the document, so a newly
 * built object already has an open job. Each writeSpool ends the previous page and starts a new
 * one, and closeSpool ends the last page, the document and then the handle. Every native call that
 * returns 0 throws IOException.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.HODSpoolerMode;
import com.ibm.eNetwork.HOD.jni.JNILoader;

import java.io.IOException;

public class WindowsSpooler {
	private int nativePrinterHandle;
	private Object hodspoolermode;
	private String spoolTitle;
	private String printerName;
	private boolean pageStarted;

	WindowsSpooler(String pn, String gt) throws IOException {
		
        spoolTitle = gt;
        // Native libraries are loaded before the wrapper is created; a load failure is only
        // printed.
        loadNativeCode();
        hodspoolermode = createWrapperObject();
        // The handle is stored before startDoc, which reads it.
        nativePrinterHandle = openPrinter(pn);
        startDoc( );
        

	}

	private void loadNativeCode()
    {
         try {
                 new JNILoader( Environment.createEnvironment() ).loadFiles( 3 );
         } catch (Exception e) {
              System.out.println(e.toString());
         }                  

    }

	private Object createWrapperObject()
   	{
            return( new HODSpoolerMode());
       
   	}

	public void writeSpool(byte[] buffer) throws IOException{

		// spoolTitle is read only by startDoc, which the constructor already called, so this
		// default does not rename the started document.
		if(spoolTitle==null)
		{
			setTitle("WindowsSpooling");
		}

		// Each call ends the page left open by the previous call, so every buffer passed here
		// prints on its own page.
		if(pageStarted)
		{
			endPage();
			pageStarted=false;
		}

		startPage();
		pageStarted=true;

		sendData(buffer);

	}

	/**
	 * The page must end before the document, and the document before the handle is closed.
	 */
	public void closeSpool() throws IOException {

		endPage();

		endDoc ();
		
		closePrinter();
	}
	 public void setTitle (String title){
	
			
		this.spoolTitle=title;
	}
	public void setPrinter(String printer){

		this.printerName=printer;
	}

	int openPrinter( String strPrinter ) throws IOException{

		 int nHandle = ((HODSpoolerMode)hodspoolermode).openNativePrinter( strPrinter );
		 
		 if(nHandle==0)
            	
		 	throw (new IOException("WindowsSpooler.openPrinter failed with rc=0"));
		 return nHandle;
	}

	int startDoc( ) throws IOException{

		int nRC1 = ((HODSpoolerMode)hodspoolermode).startNativeDoc( nativePrinterHandle, spoolTitle );
		 if(nRC1==0)
             	
			throw (new IOException("WindowsSpooler.startDoc failed with rc=0"));
		 return nRC1;
	 }

	int startPage( ) throws IOException{

		 int nRC1 = ((HODSpoolerMode)hodspoolermode).startNativePage( nativePrinterHandle );
		 if(nRC1==0)
             	
			throw (new IOException("WindowsSpooler.startPage failed with rc=0"));
		 return nRC1;
	 }

	int sendData( byte[] buffData) throws IOException{

		int nRC1 = ((HODSpoolerMode)hodspoolermode).sendNativeData( nativePrinterHandle, buffData );
		if(nRC1==0)
             	
			throw (new IOException("WindowsSpooler.sendData failed with rc=0"));
		return nRC1;
	 }

	int endDoc( ) throws IOException{

		int nRC1 = ((HODSpoolerMode)hodspoolermode).endNativeDoc( nativePrinterHandle );
		 if(nRC1==0)
             	
			throw (new IOException("WindowsSpooler.endDoc failed with rc=0"));
		 return nRC1;
	 }

	int endPage( ) throws IOException{

		int nRC1 = ((HODSpoolerMode)hodspoolermode).endNativePage( nativePrinterHandle );
		if(nRC1==0)
             	
			throw (new IOException("WindowsSpooler.endPage failed with rc=0"));
		return nRC1;
   	}

	int closePrinter( ) throws IOException{

		int nRC1 = ((HODSpoolerMode)hodspoolermode).closeNativePrinter( nativePrinterHandle );
		if(nRC1==0)
            	
			throw (new IOException("WindowsSpooler.closePrinter failed with rc=0"));
		return nRC1;
	 }
	
}
