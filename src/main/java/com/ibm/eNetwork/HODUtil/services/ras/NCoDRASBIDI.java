package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;

/**
 * The NCoDRASBIDI object is similar to the NCoDRAS object
 * but provides logging and tracing of BIDI specific data.
 */

public class NCoDRASBIDI extends NCoDRAS
{
  // this is the normal create.
  public NCoDRASBIDI(String bundleName, String bundleUrl, String compID, Logger logger)
  {
  // call the superclass NCoDRAS constructor method
    super(bundleName, bundleUrl, compID, logger);
  }

  public void  traceEntry(String compID, String functionName, String data)
  {
  	// Throws NullPointerException on null data. Only data prefixed with "BIDI:" gets the compID
  	// tag and reordering.
  	if (data.startsWith("BIDI:")==true) 
  	{
  		compID = new String("BIDI:" + compID);
  		data = processBIDIData(data);
  	}
  	super.traceEntry(compID, functionName, data);
  }	
  
  public void traceExit(String compID, String functionName, String data)
  {
  	if (data.startsWith("BIDI:")==true) 
  	{
  		compID = new String("BIDI:" + compID);
  		data = processBIDIData(data);
  	}
  	super.traceExit(compID, functionName, data);
  }	  
  
  public boolean traceMessage(String traceMessage)
  {
	if(traceMessage.startsWith("BIDI:")==true)
	{
		// Twice the length plus one leaves room for the marks addLRMs may insert.
		char    line[] = new char [traceMessage.length()*2+1];
		traceMessage.getChars(0,traceMessage.length(),line,0);
		// The whole buffer, including unused trailing slots, becomes the new string.
		line = HODbidiOrder.addLRMs(line,0, traceMessage.length()); 
		traceMessage = new String(line);
    }
	return super.traceMessage(traceMessage);   

  }

  String processBIDIData(String data)
  {
  	//remove the "BIDI:" from the data
	data = data.substring(new String("BIDI:").length());                           
                                    
	//Access the bidiOrder method to process the data.
	char    line[] = new char [data.length()*2+1];
	data.getChars(0,data.length(),line,0);
	line = HODbidiOrder.addLRMs(line,0, data.length()); 
	return new String(line);

  }
  
}
