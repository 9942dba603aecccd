package com.ralrotro.util.preference;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.XMLDocumentHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 <p>
 * Base preference description class.
 * </p>
 */
public class AbstractPreferenceDescription {
    
    /**
     <p>
     * Description.
     */
    protected String description;
    
    /**
     <p>
     * Name.
     */
    protected String name;
    
    /**
     <p>
     * Parent.
     */
    protected String parent;
    
    /**
     <p>
     * File path.
     */
    protected String filePath;
    
    /**
     <p>
     * Initializes the object with the filepath and loads the preference file.
     */
    public AbstractPreferenceDescription(String filePath) {
        // load() is overridable and runs before subclass fields are initialized, so an override
        // must not depend on its own field state.
        this.filePath = filePath;
        load();
    }

    /**
     <p>
     * Returns the description of the object.
     */
    public String getDescription() {
        return description;
    }
    
    /**
     <p>
     * Returns the name of the object.
     */
    public String getName() {
        return name;
    }
    
    /**
     <p>
     * Returns the path.
     */
    public String getFilePath() {
        return filePath;
    }
    
    /**
     <p>
     * Gets the parent.
     */
    public String getParent() {
        return parent;
    }
    
    /**
     <p>
     * Loads the XML file for the preferences of the current object.
     */
    protected void load() {
        try {
            Document doc = XMLDocumentHelper.loadDocument(filePath, false, false);
            Element root = doc.getDocumentElement();
            description = readText(root);
            name = root.getAttribute("name");
            parent = root.getAttribute("parent");
    	} 
    	catch (Exception e) {
    		// Errors are only printed here, leaving fields null; PreferenceDescription overrides
    		// this to throw instead.
    		TSSystem.println("Exception occured while reading preference description.", 
                    2);
    		TSSystem.printException(e, 2);
    	}
    }
    
    /**
     <p>
     * Utility method for reading text from an element.
     */
    String readText(Element element) {
	// Requires the element's first child to be a text node, or the cast throws.
	return ((Text) element.getFirstChild()).getData();
    }
}
