package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsStringUtil;

/**
Holds the input parameters for create file operations: library, file,
description and authority.
**/
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Vendor.\n")
public class AS400FileCreateInputBase
extends AS400Input
{
    // Enum representing authority to apply to the new file.
    @Copyright("Licensed Materials - Property of Sample Vendor\n" +
               "5733-XJ1\n" +
               "(C) Copyright Sample Vendor 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - " +
               "Use, duplication or disclosure restricted " +
               "by GSA ADP Schedule Contract with Sample Vendor.\n")
    public enum AuthorityEnum
    {
        ALL,
        CHANGE,
        EXCLUDE,
        LIBCRTAUT,
        SAME,
        USE;

        /**
         * Returns the command-line form of the value, the name prefixed
         * with '*', for example "*ALL".
         */
        @Override public String toString()
        {
            switch (this)
            {
            case ALL:       return "*ALL";
            case CHANGE:    return "*CHANGE";
            case EXCLUDE:   return "*EXCLUDE";
            case LIBCRTAUT: return "*LIBCRTAUT";
            case SAME:      return "*SAME";
            case USE:       return "*USE";
            // Only reached by constants added without a case above; it keeps the '*' plus
            // upper-case name form.
            default:        return "*" + name().toUpperCase(AcsConstants.LOC_US);
            }
        }
    }; // end-of AuthorityEnum


    // Length-prefixed EBCDIC command-line forms of the authority values.
    private static final byte[] ID_NDB_ALLAUTH        =
        { 0x00, 0x04, 0x5c, (byte) 0xc1, (byte) 0xd3, (byte) 0xd3 }; // *ALL
    private static final byte[] ID_NDB_CHGAUTH        =
        { 0x00, 0x07, 0x5c, (byte) 0xc3, (byte) 0xc8, (byte) 0xc1, (byte) 0xd5, (byte) 0xc7, (byte) 0xc5 }; // *CHANGE
    private static final byte[] ID_NDB_EXCAUTH        =
        { 0x00, 0x08, 0x5c, (byte) 0xc5, (byte) 0xe7, (byte) 0xc3, (byte) 0xd3, (byte) 0xe4, (byte) 0xc4, (byte) 0xc5 }; // *EXCLUDE
    private static final byte[] ID_NDB_LIBCRTAUTH     =
        { 0x00, 0x0a, 0x5c, (byte) 0xd3, (byte) 0xc9, (byte) 0xc2, (byte) 0xc3, (byte) 0xd9, (byte) 0xe3, (byte) 0xc1, (byte) 0xe4, (byte) 0xe3 }; // *LIBCRTAUT
    private static final byte[] ID_NDB_SAMEAUTH       =
        { 0x00, 0x05, 0x5c, (byte) 0xe2, (byte) 0xc1, (byte) 0xd4, (byte) 0xc5 }; // *SAME
    private static final byte[] ID_NDB_USEAUTH        =
        { 0x00, 0x04, 0x5c, (byte) 0xe4, (byte) 0xe2, (byte) 0xc5 }; // *USE


    // The authority to be applied to the file being created.
    private AuthorityEnum m_auth;

    // The file description.
    private String m_filDesc = null;

    // The file name.
    private String m_filName;

    // The library description and name.
    private String m_libDesc;
    private String m_libName;


    /**
      Parameterized copy constructor.
      
      @param copyData The object from which to copy the data from.
    **/
    public AS400FileCreateInputBase(AS400FileCreateInputBase copyData)
    {
        // Copies the references only; the copy then shares the same String and enum instances,
        // which are immutable.
        m_auth    = copyData.m_auth;
        m_filDesc = copyData.m_filDesc;
        m_filName = copyData.m_filName;
        m_libDesc = copyData.m_libDesc;
        m_libName = copyData.m_libName;
    }


    /**
      Parameterized constructor; specifies the library and file name.

      @param libName The library name.
      @param fileName The name of the file.
    **/
    public AS400FileCreateInputBase(String libName, String fileName)
    {
        // Names pass through AcsStringUtil.validOrEmpty here, but the setters below store whatever
        // they are given.
        m_libName = AcsStringUtil.validOrEmpty(libName);
        m_filName = AcsStringUtil.validOrEmpty(fileName);
    }


    /**
     * Stays null until setAuthority is called, because neither constructor assigns it.
     */
    public AuthorityEnum getAuth()
    {
        return m_auth;
    }


    /**
     * Returns the length-prefixed EBCDIC command-line form of the authority.
     * For an unknown value, an empty byte array is returned.
     * 
     * @return The authority bytes.
     * @see com.ibm.as400.access.AS400FileCreateInputBase.AuthorityEnum
     */
    protected final byte[] getAuthorityByteID() {
        // m_auth must be set first, because a switch on a null enum throws NullPointerException.
        // The shared static arrays are returned as they are, so callers must not modify them.
        switch (m_auth) {
        case ALL:
            return ID_NDB_ALLAUTH;
        case CHANGE:
            return ID_NDB_CHGAUTH;
        case EXCLUDE:
            return ID_NDB_EXCAUTH;
        case LIBCRTAUT:
            return ID_NDB_LIBCRTAUTH;
        case SAME:
            return ID_NDB_SAMEAUTH;
        case USE:
            return ID_NDB_USEAUTH;
        // Unreachable while every AuthorityEnum constant has a case; it only covers constants
        // added later without a matching array.
        default:
            return new byte[0];
        }
    } // end-of getAuthorityByteID


    public String getFileDesc()
    {
        return m_filDesc;
    }


    public String getFileName()
    {
        return m_filName;
    }


    public String getLibraryName()
    {
        return m_libName;
    }


    public void setAuthority(AuthorityEnum authority)
    {
        m_auth = authority;
    }


    /**
      Sets the file description.
      
      @param fileDesc The file description.
    **/
    public void setFileDesc(String fileDesc)
    {
        m_filDesc = fileDesc;
    }


    public void setFileName(String fileName)
    {
        m_filName = fileName;
    }


    public void setLibraryName(String libName)
    {
        m_libName = libName;
    }


    // Returns the name as library and file only.
    @Override
    public String toString()
    {
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        return "" + m_libName + "/" + m_filName;
    }
}
