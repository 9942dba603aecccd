package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

/** * This class implements the input parameter data to a file creation call. */
public class AS400FileCreateInput extends AS400FileCreateInputBase {

    /** Constructs an AS400FileCreateInput object with the specified library name and file name.  * @param library The object's library name.  * @param fileName The file name.  */ 
    public AS400FileCreateInput(String library, String fileName) {
        super(library, fileName);

    }

    /** Constructs an AS400FileCreateInput object with the specified data.  * Copies into the new object, the same data as exists within the other.  * This one level constructor only copies one level deep and does not include a deep copy.  * * @param other The object to construct from.  */
    public AS400FileCreateInput(AS400FileCreateInput other) {
        // The base class copies the library and file names; this constructor copies only the
        // reference fields it adds.
        super(other);

        m_copyData = other.m_copyData;
        m_refLibName = other.m_refLibName;
        m_refFilName = other.m_refFilName;

    }

    /** Sets the file to define the new file from, and whether to copy its data. Null names become empty. */
    public void setFileReference(String tSchema, String tName, boolean doCopyData) {

        // Null becomes "", so the getters never return null after this call.
        m_refLibName = AcsStringUtil.validOrEmpty(tSchema);
        m_refFilName = AcsStringUtil.validOrEmpty(tName);
        m_copyData = doCopyData;
    }

    /** Provides the name of the schema whose file holds the meta data. */
    public String getReferenceLibraryName() {
        return m_refLibName;
    }

    /** Provides the name of the File from whose meta data to define the new file with. */
    public String getReferenceFileName() {
        return m_refFilName;
    }

    /** Whether to copy the data or not from the file referenced.  */
    public boolean doCopyData() {
        return m_copyData;
    }

    // The name of the library or schema to copy the file description from.
    private String m_refLibName = "";

    // The name of the file to copy the file description from.
    private String m_refFilName = "";

    // Determines whether to copy the data from the referenced file. Default does not.
    private boolean m_copyData = false;

}
