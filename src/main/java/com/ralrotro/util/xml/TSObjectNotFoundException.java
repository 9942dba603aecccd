package com.ralrotro.util.xml;

/**
 * Ancillary XML class indicates a broken link during XML read.  When the XML
 * reader components are constructing objects from a stream or file, sometimes
 * they attempt to resolve a reference to an object using its ID.  This exception 
 * is thrown when an object with the reference ID could not be resolved and 
 * thus, acts as an error indicating a broken link.
 * 
 */
public class TSObjectNotFoundException extends RuntimeException {
    /**
     * The ID of the object that couldn't be found.
     */
    String missingID;


    /**
     * Constructor
     */
    public TSObjectNotFoundException(String missingID) {
        // The message embeds the ID as given, so a null ID reads as "Object with ID null not
        // found".
        super("Object with ID " + missingID + " not found");
        this.missingID = missingID;
    }


    /**
     * Gets the ID of the object that could not be found.
     * 
     * @return The ID of the object.
     */
    public String getMissingID() {
        return missingID;
    }
}
