package com.ralrotro.util.xml;

import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Base class for all readers should use this base. You should not however use this
 * class directly, but a subclass. The main reading method should be read.
 */
public abstract class TSTopLevelXMLReader extends TSXMLReader implements ErrorHandler
{

    /**
     * Create a file reader. The pathname of the file must be set later.
     */
    public TSTopLevelXMLReader()
    {
    }

    /**
     * Create a file reader with a reader object.
     * @param reader
     * The reader for the XML file that is being read.
     */
    public TSTopLevelXMLReader(Reader reader)
    {
        this.reader = reader;
    }
    
    /**
     * Create a file reader with a file object.
     * @param file The file to read from.
     */
    public TSTopLevelXMLReader(File file)
    {
    	this.file = file;
    }

    /**
     * Create a file reader with the given path name, which can be relative or
     * absolute.
     * @param fileName
     * The name of the file that is to be read.
     */
    public TSTopLevelXMLReader(String fileName)
    {
    	file = new File(fileName);
    }
    
    /**
     * Create a file reader with URL. 
     * @param url The URL of the resource where the XML is.
     */
    public TSTopLevelXMLReader(URL url)
    {
    	this.url = url;
    }

    /**
     * Get the reader.
     * @return reader
     * The reader to get data from.
     */
    public Reader getReader()
    {
        return reader;
    }
    
    /**
     * Set the reader.
     * @param reader
     * The reader for the XML file that is being read.
     */
    public void setReader(Reader reader)
    {
        this.reader = reader;
    }

    /**
     * Set the file.
     * @param file
     * The File object for the XML file that is to be read.
     */
    public void setFile(File file)
    {
    	this.file = file;
    }
    
    /**
     * Get the file.
     * @return The File object for the XML file that is to be read.
     */
    public File getFile()
    {
    	return this.file;
    }
    

    /**
     * Set the path name of the file to be read, which can be relative or
     * absolute.
     * @param pathName
     * The name of the file that is to be read.
     */
    public void setFileName(String pathName) throws FileNotFoundException
    {
    	if(pathName == null){
    		setFile(null);
    	}
    	else
    	{
    		setFile(new File(pathName));
    	}
    }
    
    public URL getURL()
    {
    	return this.url;
    }
    
    public void setURL(URL url)
    {
    	this.url = url;
    }

    /**
     * Read an XML file.
     *
     * @return
     * Whether or not this read was successful with this reader
     *
     * @throws FileNotFoundException
     * @throws TSObjectNotFoundException 
     * @throws IOException
     * @throws TSLicenseRuntimeException 
     */
    public boolean read() throws FileNotFoundException, TSObjectNotFoundException, IOException,
                                 TSLicenseRuntimeException
    {
        boolean ok = false;
        
       // A child reader never parses on its own; it returns false, and its composite parent does
       // the parsing.
       if(this.getParent()==null){
	        try
	        {
	            
	            
	            InputStream inputStream;
	            Document    document      = null;
	            
	            Reader reader = getReader();
	            if(reader != null)
	            {
		            try{
		                
		            	// Parse errors from the supplied Reader are swallowed so the file or URL
		            	// fallbacks below get a chance.
		            	document = XMLDocumentHelper.parseDocument(this, reader);
		            }
		            catch(  org.xml.sax.SAXParseException e)
	            	{}
		            catch (  java.lang.reflect.InvocationTargetException e)
		            {}
                    catch (  java.io.CharConversionException e)
                    {}
	            }
	            
	            Reader reader2;
	            if (document == null)
	            {
	                if (getFile() != null)
	                {
		                try
		                {
		                    inputStream = openInputStream();   
		                    // An empty file is rejected up front; any IOException here, including
		                    // a missing file, is reported as an invalid file name.
		                    int bytesAvailable  = inputStream.available();
		                    
		                    inputStream.close();
		                    
		                    if(bytesAvailable==0){
		                    	throw new java.lang.IllegalArgumentException("The file is invalid. Verity that the file is a valid XML file.");
		                    }
		                }
		                catch(IOException e)
		                {
		                    throw new IOException("Invalid file name");
		                }
	                }
	                
	                //Parse as UTF-8
	                //
	                try{
	                    // Fallback order: plain UTF-8, plain UTF-16, gzip UTF-8, gzip UTF-16. Each
	                    // step is tried only while document is still null.
	                    reader2 = new BufferedReader( new InputStreamReader(openInputStream(), "UTF-8") );
	                    document = XMLDocumentHelper.parseDocument(this, reader2); 
	                }
		            catch(  org.xml.sax.SAXParseException e)
	            	{}
		            catch (  java.lang.reflect.InvocationTargetException e)
		            {}
                    catch (  java.io.CharConversionException e)
                    {}
	                catch(IOException e)
	                {
	    
	                }
	
	            }
	
	            if (document == null)
	            {
	                
	                //Try  UTF-16
	                //
	                try
	                {
	                    reader2 = new BufferedReader(new InputStreamReader(openInputStream(), "UTF-16") );
	                    // The extra true argument is passed only for the UTF-16 attempts.
	                    document = XMLDocumentHelper.parseDocument(this, reader2, true);  
	                }  
	                catch(  org.xml.sax.SAXParseException e)
	            	{}
                    catch (  java.lang.reflect.InvocationTargetException e)
                    {}
                    catch (  java.io.CharConversionException e)
                    {}
	                catch(IOException e)
	                {
	    
	                }
	            }
	            
	            //  Perhaps the file is gzipped.
	
	            if (document == null)
	            {
	                //Try UTF-8
	                try
	                {
	                    // A file that is not gzipped makes GZIPInputStream throw IOException,
	                    // which is swallowed here.
	                    reader2 = new BufferedReader(new InputStreamReader( new BufferedInputStream( new GZIPInputStream(openInputStream())), "UTF-8" ));
	                    document = XMLDocumentHelper.parseDocument(this, reader2); 
	                }
	                catch(  org.xml.sax.SAXParseException e)
	            	{}
                    catch (  java.lang.reflect.InvocationTargetException e)
                    {}
                    catch (  java.io.CharConversionException e)
                    {}
	                catch(IOException e)
	                {}
	            }
	
	            if (document == null)
	            {
	            	//Try UTF-16
	                try
	                {
	                	reader2 = new BufferedReader(new InputStreamReader( new BufferedInputStream( new GZIPInputStream(openInputStream())), "UTF-16" ));
	                    document = XMLDocumentHelper.parseDocument(this, reader2, true); 
	                }
	                catch(  org.xml.sax.SAXParseException e)
	            	{}
                    catch (  java.lang.reflect.InvocationTargetException e)
                    {}
                    catch (  java.io.CharConversionException e)
                    {}
	                catch(IOException e)
	                {}
	            }
	
	
	            if (document != null)
	            {
	                Element presentationParentElement = document.getDocumentElement();
	
	                // With a tag name set, reading starts at that element instead of the document
	                // root.
	                if (getTagName() != null)
	                {
	                    presentationParentElement =
	                        TSXMLUtilities.findElement(
	                            presentationParentElement,
	                            getTagName());
	                }
	
	                boolean versionMismatchPrinted =
	                    false;
	
	                String fileVersion = TSXMLUtilities.parseStringAttribute("version", presentationParentElement);
	
	                String readerVersion  = getVersion();
	
	                //print a message if an older reader read a newer file
	                if (fileVersion != null && readerVersion != null
	                    && fileVersion.compareTo(readerVersion) > 0
	                    && !versionMismatchPrinted)
	                {
	                    TSSystem.println(
	                        "Warning: this XML file was saved with newer software, problems are possible during loading",
	                        2);
	                    versionMismatchPrinted = true;
	                }
	
	                // A strict reader skips processing, and read returns false, when the file is
	                // newer than the reader.
	                if (!isStrict() || !versionMismatchPrinted)
	                {
	                    processDOMElement(presentationParentElement);
	                    ok = true; 
	                }
	            }
	        }
	        catch (TSObjectNotFoundException exception){
	            // A dangling reference is the only failure that comes out as a runtime exception;
	            // the other exceptions below leave read returning false.
	            TSRuntimeException e = new TSRuntimeException("Invalid reference to an object in XML");
				e.setOriginalException(exception);
				throw e;
	        }
	        catch( java.io.UnsupportedEncodingException e )
	        {}
	        catch( ClassNotFoundException e )
	        {}
	        catch( InstantiationException e )
	        {}
	        catch( IllegalAccessException e )
	        {}
	        catch( NoSuchMethodException e )
	        {}
	        catch (  org.xml.sax.SAXException e)
	        {}
       }

        return ok;
    }
    
    /**
     * Opens an InputStream to this file or URL.
     * @return Input stream to read from the file or URL.
     * @throws IOException If an I/O error occurs.
     */
    private InputStream openInputStream() throws IOException{
        // Throws an IOException when neither a file nor a URL is set.
        InputStream result = null;
		if( getFile() != null ){
        	result = new FileInputStream(getFile());
		}
        else if(getURL() != null){
        	result = getURL().openStream();
        }
        else {
        	throw new IOException("No file or URL to read from");
        }
        return result;
    }
    
    /**
     * Get the object table, create if not there.
     * @return The object table for this file reader.
     */
    public TSObjectTable getObjectTable()
    {
        if (objectTable == null)
        {
            objectTable = new TSObjectTable();
        }
        return objectTable;
    }
    
    /**
     * Set the object table.
     * @param objectTable
     * The object table for this reader.
     */
    public void setObjectTable(TSObjectTable objectTable)
    {
        this.objectTable = objectTable;
    }
    
    
    /**
     * @param reference
     * A reference object, ie something used in XML refID fields.
     * @param object
     * The object to place in the reader's object table.
     */
    public void setID(String reference, Object object)
    {
        // IDs always live in the topmost reader's table, so references resolve across sibling
        // readers.
        if (getParent() != null)
        {
            getParent().setID(reference, object);
        }
        else if (reference != null && object != null)
        {
            getObjectTable().setID(reference, object);
        }
    }

    /**
     * @param reference
     * A reference, ie something used in XML refID fields.
     * @return object
     * The object in the reader's object table.
     */
    public Object getObject(String reference)
    {
        if (getParent() != null)
        {
            return getParent().getObject(reference);
        }
        else if (reference != null)
        {
            return getObjectTable().getObject(reference);
        }
        else
        {
            return null;
        }
    }

    /**
     * Get the validating state, ie does this reader validate the file.
     * @return validating Whether the reader is validating or not.
     */
    public boolean isValidating()
    {
        return validating;
    }
    
    /**
     * Get the validating fully state.
     * @return Whether this reader should do a complete validation or not.
     */
    public boolean isValidatingFully()
    {
        return validatingFully;
    }
    
    /**
     * Set the validating state.
    * @param validating
     * Whether the reader is validating or not.
     */
    public void setValidating(boolean validating)
    {
        this.validating = validating;
    }
    
    /**
     * Set the validating fully state.
     * @param ValidatingFully
     * True if the reader should do a complete validation, false otherwise.
     */
    public void setValidatingFully(boolean ValidatingFully)
    {
        this.validatingFully = ValidatingFully;
    }
    
    /**
     * Error handling methods specified for the schema validator.
     * @param e
     * The SAX exception that occured.
     */
    public void error(SAXParseException e) throws SAXException
    {
        
            // This one schema message is tolerated; every other validation error aborts with a
            // runtime exception.
            if (e.getMessage().indexOf("cos-all-limited.1.2:  The minOccurs attribute") == -1) //special case: this schema message is tolerated
            {
            	TSRuntimeException exception = new TSRuntimeException(
            	                    "Error encountered during validation at line #" + e.getLineNumber()
            	                    + ", column #" + e.getColumnNumber() + ": " + e.getMessage());
            	exception.setOriginalException(e);
            	throw exception;
            }
        

    }

    /**
     * A fatal parsing error occurred, this stops all parsing.
     * @param e
     * The SAX exception that occured.
     */
    public void fatalError(SAXParseException e) throws SAXException
    {
    	TSRuntimeException exception = new TSRuntimeException(
    	        "Fatal error encountered during validation at line #" + e.getLineNumber()
    	        + ", column #" + e.getColumnNumber() + ": " + e.getMessage());
    	exception.setOriginalException(e);
    	throw exception; }

    /**
     * A validation warning.
     * @param e
     * The SAX exception that occured.
     */
    public void warning(SAXParseException e) throws SAXException
    {
        TSSystem.println(
            "Warning encountered during validation"
            + "at line #" + e.getLineNumber()
            + ", column #" + e.getColumnNumber()
            + ": " + e.getMessage(),
            2);
    }
    /**
     * Get the schema location that this reader will use to validate the
     * XML file.
     * @return The schema location for the xml file.
     */
    public String getSchemaLocation()
    {
        return schemaLocation;
    }
    
    /**
     * Set the schema location that the reader will use to validate
     * the XML file.
     * @param schemaLocation
     * The location of the schema relavant to this reader's XML primitives.
     */
    public void setSchemaLocation(String schemaLocation)
    {
        this.schemaLocation = schemaLocation;
    }

    /**
     * Sets the object into which the data is read.
     * @param argument
     * The object to read the data into.
     */
    protected abstract void setObjectToRead(Object argument);

    /**
     * An optional identifier, useful to carry out type verification
     */
    public String getIdentifier(){return null;}
    
    /**
     * Returns the version of this reader.
     */
    protected String getVersion(){return null;}

    /**
     * Returns the product name of this reader, null by default.
     */
    protected String getProductName(){return null;}

    /** 
     * Returns the product edition of this reader, null by default.
     */
    protected String getProductEdition(){return null;}

    /**
     * If true, files saved with a newer version are not processed.
     */
    public boolean isStrict()
    {
        return strict;
    }

    /**
     * Set the strict flag.  
     * If true then this reader blocks when it is trying to read a file with
     * newer configurations than itself.
     */
    public void setStrict(boolean strict)
    {
        this.strict = strict;
    }

    /**
     * Get the object table in parent if it exists
     * @return The object table in the parent.
     */
    public TSObjectTable getTopLevelObjectTable()
    {
        TSObjectTable objectTable = null;
        if( getParent() != null )
        {
        	// The cast assumes the parent is a TSTopLevelXMLReader.
        	objectTable = ((TSTopLevelXMLReader)getParent()).getTopLevelObjectTable(); 
        }
        else
        {
        	objectTable = getObjectTable();
        }
        
        return objectTable;
    }
    
    /**
     * URL of the resource to be loaded.
     */
    private URL url;

    /**
     * Reader of the XML file being processed.
     */
    private transient Reader reader = null;
    
    /**
     * XML file being processed.
     */
    File file;
    
    /**
     * This is a list of particular object, with individual unique names, that exist within this reader.
     */
    private TSObjectTable objectTable;
    
    /**
     * Is this reader validating.
     */
    private boolean validating;

    /**
     * If validating, whether to do a full validation.
     */
    private boolean validatingFully = true;

    /**
     * schema location for specified namespace.
     */
    String schemaLocation;
    
    /* 
     * Strict readers do not accept newer xml versions
     */
    boolean strict;
    
    

}
