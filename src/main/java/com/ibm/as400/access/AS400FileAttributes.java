package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

import java.nio.ByteBuffer;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

// Implements the conveyance of file attributes

public class AS400FileAttributes extends AS400Output {

    /* Public constructor  * Constructs the class with default field values */
    public AS400FileAttributes() {

        super();
    }

    /** * Returns the name of the parent library. * * @return The name of the library that contains the file */
    public String getLibraryName() {
        return m_libName;
    }

    /** * Returns the SQL name of the parent library. * * @return The SQL name of the library that contains the file */
    public String getSqlLibraryName() {
        return m_sqlLibName;
    }

    /** * Sets the name of the parent library. * * @param lib The name of the library that contains the file */
    void setLibraryName(String lib) {
        m_libName = lib;
    }

    /** * Sets the SQL name of the parent library. * * @param lib The SQL name of the library that contains the file */
    void setSqlLibraryName(String lib) {
        m_sqlLibName = lib;
    }

    /** * Returns the name of the file. * * @return The name of the file */
    public String getFileName() {

        return m_fileName;

    }

    /** * Returns the SQL name of the file. * * @return The SQL name of the file */
    public String getSqlFileName() {

        return m_sqlFileName;

    }

    /** * Sets the name of the file. * * @param file The name of the file */
    void setFileName(String file) {

        m_fileName = file;

    }

    /** * Sets the SQL name of the file. * * @param file The SQL name of the file */
    void setSqlFileName(String file) {

        m_sqlFileName = file;

    }

    /** * Retrieve remarks information about the file. * * @return The file's remarks */
    public String getFileRemarks() {

        return m_fileRemarks;

    }

    /** * Sets remarks information about the file. * * @param param The file's remarks */
    void setFileRemarks(String param) {

        m_fileRemarks = param;

    }

    /** * Retrieve a short result set descriptor associated with this file. * * @return An abbreviated description of the result set */
    public String getFileAttrType() {

        return m_fileAttrODBCType;

    }

    /** * Sets the descriptor that is associated with this file. * * @param file An abbreviated description of the result set */
    void setFileAttrType(String file) {

        m_fileAttrODBCType = file;

    }

    /** * Returns the type of the file. * * @return The file type, which can be D or S for Data and Source files
     * respectively. */
    public String getFileType() {

        return m_fileType;

    }

    /** * Sets the type of file. * * @param file The file type . Can be D or S */
    void setFileType(String file) {

        m_fileType = file;

    }

    /** * Returns the full description of the file. * * @return The full description or an empty string */
    public String getFileDesc() {

        return m_fileDesc;

    }

    /** * Sets the full description of the file. * * @param param The file description */
    void setFileDesc(String param) {

        m_fileDesc = param;

    }

    /** * Returns the number of columns/attributes of the file. * * @return The column count */
    public int getFileColCnt() {

        return m_fileColCnt;

    }

    /** * Sets the number of columns/attributes of the file. * * @param param The column count */
    void setFileColCnt(int param) {

        m_fileColCnt = param;

    }

    /** * Retrieves the authority that the current user account holds with respect to the API specified object. * * @return The authority to the object is a short and
     * is referred to as authority vector. */
    public short getFileAuthority() {

        return m_fileAuthority;

    }

    /** * Sets the authority level relative to this object. * * @param param The authority to the object is a short and is referred to as authority vector. */

    void setFileAuthority(byte[] param) {

        // An empty array leaves the previous authority unchanged. Only the first two bytes are
        // read, big-endian; an array of one byte throws BufferUnderflowException.
        if (param.length > 0)
            m_fileAuthority = ByteBuffer.wrap(param).getShort();
    }

    /** Returns whether the current user has OBJEXIST rights to this file. *
    @return true if the current user has OBJEXIST rights; false otherwise.
    **/

    public boolean hasObjectExistenceAuthority() {

        // A zero vector answers false to every authority check, including hasPrivateAuthority,
        // even though its private bit test alone would give true.
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_OBJECT_EXISTENCE);
        } else
            return false;
    }

    /** Returns whether the current user has OBJMGT rights to this file. *
    @return true if the current user has OBJMGT rights; false otherwise.
    **/

    public boolean hasObjectManagementAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_OBJECT_MANAGEMENT);
        } else
            return false;
    }

    /** Returns whether the current user has PTR rights to this file. *
    @return true if the current user has PTR rights; false otherwise.
    **/

    public boolean hasPointerAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_POINTER_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has SPCRTH rights to this file. *
    @return true if the current user has SPCRTH rights; false otherwise.
    **/

    public boolean hasSpaceAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_SPACE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has READ rights to this file. *
    @return true if the current user has READ rights; false otherwise.
    **/

    public boolean hasReadAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_READ_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has ADD rights to this file. *
    @return true if the current user has ADD rights; false otherwise.
    **/

    public boolean hasAddAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_ADD_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has DLT rights to this file. *
    @return true if the current user has DLT rights; false otherwise.
    **/

    public boolean hasDeleteAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_DELETE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has UPD rights to this file. *
    @return true if the current user has UPD rights; false otherwise.
    **/

    public boolean hasUpdateAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_UPDATE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has OWN rights to this file. *
    @return true if the current user has OWN rights; false otherwise.
    **/

    public boolean hasOwnershipAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_OWNERSHIP_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has XCLD rights to this file. *
    @return true if the current user has XCLD rights; false otherwise.
    **/

    public boolean hasExcludeAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_EXCLUDE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the file is secured by an authorization list. *
    @return true if the file is secured by an authorization list; false otherwise.
    **/

    public boolean hasAuthorizationList() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_AUTHORIZATION_LIST);
        } else
            return false;
    }

    /** Returns whether the current user has EXEC rights to this file. *
    @return true if the current user has EXEC rights; false otherwise.
    **/

    public boolean hasExecuteAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_EXECUTE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has ALTER rights to this file. *
    @return true if the current user has ALTER rights; false otherwise.
    **/

    public boolean hasAlterAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_ALTER_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has REF rights to this file. *
    @return true if the current user has REF rights; false otherwise.
    **/

    public boolean hasReferenceAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_REFERENCE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has PUBLIC rights to this file. *
    @return true if  the current user has PUBLIC rights; false otherwise.
    **/

    public boolean hasPublicAuthority() {
        if (m_fileAuthority != 0) {
            return 0 != (m_fileAuthority & BM_PUBLIC_PRIVATE_AUTHORITY);
        } else
            return false;
    }

    /** Returns whether the current user has PRIVATE rights to this file. *
    @return true if  the current user has PRIVATE rights; false otherwise.
    **/

    public boolean hasPrivateAuthority() {
        if (m_fileAuthority != 0) {
            // This is the inverse of hasPublicAuthority: a cleared bit 1 means private, but only
            // for a non-zero vector.
            return 0 == (m_fileAuthority & BM_PUBLIC_PRIVATE_AUTHORITY);
        } else
            return false;
    }

    /**Convenience methods to inspect the file type (data or source).
    **/

    public boolean isFileTypeData() {
        // Equality with "S" is used by both isFileTypeSource and isFileAttrSystemTable, but each
        // one tests a different field.
        return DB_DATA_FILE.equals(m_fileType);
    }

    public boolean isFileTypeSource() {
        return DB_SOURCE_FILE.equals(m_fileType);
    }

    /* The following methods compare the file attribute type against its one-letter codes.
     */

    public boolean isFileAttrTable() {
        return DB_FILE_ATTR_TABLE.equals(m_fileAttrODBCType);
    }

    public boolean isFileAttrView() {
        return DB_FILE_ATTR_VIEW.equals(m_fileAttrODBCType);
    }

    public boolean isFileAttrSystemTable() {
        return DB_FILE_ATTR_SYS_TABLE.equals(m_fileAttrODBCType);
    }

    public boolean isFileAttrMQT() {
        return DB_FILE_ATTR_MQT.equals(m_fileAttrODBCType);
    }

    public boolean isFileAttrAlias() {
        return DB_FILE_ATTR_ALIAS.equals(m_fileAttrODBCType);
    }

    /** * Returns the value of the output field specified by a set bit. * * @param bitIndex The specified bit. * * @return The field value, or null for an unknown bit. */
    @Override
    public Object getFieldValueByBit(int bitIndex) {

        Object selectedField = null;

        // Bits 1 to 8 map to file attributes; any other value returns null. The column count and
        // the authority are boxed as Integer and Short.
        switch (bitIndex) {

            case 1:
                selectedField = getLibraryName();
                break;

            case 2:
                selectedField = getFileRemarks();
                break;

            case 3:
                selectedField = getFileName();
                break;

            case 4:
                selectedField = getFileAttrType();
                break;

            case 5:
                selectedField = getFileType();
                break;

            case 6:
                selectedField = getFileDesc();
                break;

            case 7:
                selectedField = getFileColCnt();
                break;

            case 8:
                selectedField = getFileAuthority();
                break;
        }

        return selectedField;

    }

    /** * Returns the local name of the output field specified by a set bit. * * @param bitIndex The specified bit to get the name of. * * @return The name of the output field specified by the bit. */
    @Override
    public Object getAttributeNameByBit(int bitIndex) {

        // TODO the attribute names for this class are not yet implemented.
        return "<unimplemented>";
    }

    /** * toString --- convert this object to a descriptive string. * * @return string File information in string format */
    @Override
    public String toString() {
        // Prefers the SQL name and falls back to the system name when the SQL name is empty; a
        // null SQL name would throw here.
        return m_sqlFileName.isEmpty() ? m_fileName : m_sqlFileName;
    }

    // Codes for file attribute types and file types
    private static final String DB_FILE_ATTR_TABLE = "T";
    private static final String DB_FILE_ATTR_VIEW = "V";
    private static final String DB_FILE_ATTR_SYS_TABLE = "S";
    private static final String DB_FILE_ATTR_MQT = "M";
    private static final String DB_FILE_ATTR_ALIAS = "A";
    private static final String DB_DATA_FILE = "D";
    private static final String DB_SOURCE_FILE = "S";

    // Bit masks of the authority vector
    private final static short BM_OBJECT_EXISTENCE = -32768; /* 1000 0000 0000 0000 */
    private final static short BM_OBJECT_MANAGEMENT = 16384; /* 0100 0000 0000 0000 */
    private final static short BM_POINTER_AUTHORITY = 8192; /* 0010 0000 0000 0000 */
    private final static short BM_SPACE_AUTHORITY = 4096; /* 0001 0000 0000 0000 */
    private final static short BM_READ_AUTHORITY = 2048; /* 0000 1000 0000 0000 */
    private final static short BM_ADD_AUTHORITY = 1024; /* 0000 0100 0000 0000 */
    private final static short BM_DELETE_AUTHORITY = 512; /* 0000 0010 0000 0000 */
    private final static short BM_UPDATE_AUTHORITY = 256; /* 0000 0001 0000 0000 */
    private final static short BM_OWNERSHIP_AUTHORITY = 128; /* 0000 0000 1000 0000 */
    private final static short BM_EXCLUDE_AUTHORITY = 64; /* 0000 0000 0100 0000 */
    private final static short BM_AUTHORIZATION_LIST = 32; /* 0000 0000 0010 0000 */
    private final static short BM_EXECUTE_AUTHORITY = 16; /* 0000 0000 0001 0000 */
    private final static short BM_ALTER_AUTHORITY = 8; /* 0000 0000 0000 1000 */
    private final static short BM_REFERENCE_AUTHORITY = 4; /* 0000 0000 0000 0100 */
    /**
     * The lowest bit is not tested by any method.
     */
    private final static short BM_PUBLIC_PRIVATE_AUTHORITY = 2; /* 0000 0000 0000 0010 */

    // The system and SQL names of the library and file
    private String m_libName = "";
    private String m_sqlLibName = "";
    private String m_fileName = "";
    private String m_sqlFileName = "";

    private String m_fileRemarks = "";
    private String m_fileAttrODBCType = "";
    private String m_fileType = "";
    private String m_fileDesc = "";

    private int m_fileColCnt = 0;

    // The current user's authority vector for this file
    private short m_fileAuthority = 0;
}
