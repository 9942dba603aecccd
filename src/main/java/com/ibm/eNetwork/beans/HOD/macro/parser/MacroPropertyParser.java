package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.xml.b2b.hod.B2BNanoParserBase;

import java.util.Hashtable;
import java.util.Properties;

public class MacroPropertyParser extends  B2BNanoParserBase {
    
    //
    //  Members
    //
    Properties	properties;
    String	code;

   
    //
    //  Constructors
    //
    public  MacroPropertyParser( String macroSource )
    {
		super();

		this.properties  = new Properties();
		this.code      = "";

		// Was there any macro source?
		//
		if ( macroSource != null )
		{
		    // Make a local copy
		    //
		    this.code = macroSource;
		
			// Cut everything after the closing HAScript tag
			String lowCode = this.code.toLowerCase();
			// Matching is done on a lowercased copy so any casing of the closing tag is found, but
			// the cut is applied to the original text, which has the same length.
			int endHAIndex = lowCode.indexOf("</hascript>");
			if(endHAIndex >= 0) {
				this.code = this.code.substring(0, endHAIndex);
				// The closing tag is re-added in a fixed casing, so anything after it, such as
				// trailing text or a second script, is dropped.
				this.code = this.code + "</HAScript>";
			}


							
		
		}

	//
	// Send parse code
	//
	this.parse(this.code);
    }

    //
    //  Accessors
    //
    public  Properties	getMacroProperties( ) { return this.properties; }

    //
    //  Virtual Overrides
    //
    public   void        parse( String userXMLCode )
    { super.parse( userXMLCode ); }

 
	/**
	*  How to parse starting elements
	*/
    public   void        startElement( String elementType, Hashtable elementProperties )
    {
		// <HAScript>
		//
		if ( elementType.equalsIgnoreCase("HAScript") == true )
		{
	    		// Only the code and a few essential attributes
	    		// (name, description, author and creation date) are extracted.
	    		//
                	properties.put("code", this.code);
			// Missing attributes are stored as empty strings, so getProperty on these keys never
			// returns null after a HAScript element is seen.
			putPropertyValue( "name",		"macroName",		elementProperties );
			putPropertyValue( "description",	"macroDescription",	elementProperties );
			putPropertyValue( "author",		"macroAuthor",		elementProperties );
			putPropertyValue("creationdate",	"macroDate",		elementProperties );
	    
		}
    }

    
    void putPropertyValue( String attributeName, String propertyName, Hashtable elementProperties )
    {
		String value = null;

		value = (String)elementProperties.get(attributeName);
		if (value == null)
			value = "";
	
		this.properties.put(propertyName, value);
    }	
    


	/**
	*  How to parse terminating elements
	*/
    public   void        endElement( String elementType )
    {
    }
         
	
    /**
    *  Capture parsing warnings
    */
    public   void        warning( String text )
    {
	// macroName is null here if the warning comes before the HAScript element is parsed.
	System.out.println("MacroPropertyParser.warning():  Name=" + this.properties.getProperty("macroName") + ", Message=" + text );
    }
    
	/**
	*  Capture parsing errors
	*/
    public   void        error( String text )
    {
	System.out.println("MacroPropertyParser.error():  Name=" + this.properties.getProperty("macroName") + ", Message=" + text );
    }
		
	/**
	*  Capture fatal parsing errors
	*/
    public   void        fatalError	( String text )
    {
	System.out.println("MacroPropertyParser.fatalError():  Name=" + this.properties.getProperty("macroName") + ", Message=" + text );
    }
 

           
}
