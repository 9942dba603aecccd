/*
 * Lets FileIOSupport move an object's whole content to and from storage as one string: putAsText
 * replaces the content and getAsText produces it.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * An object kept as text in a file: FileIOSupport reads the text into it and writes its text out.
 */
public interface FileIOInterface {

    /** Ends each line of the text (any of these characters ends a line when it is read). */
    String LINE_DELIMITER = "\r\n";

    void putAsText(String text);

    String getAsText();
}
