package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

/** * This class provides the input data for field information. */
public class AS400FieldInput extends AS400Input {

    /**
     * The bit numbers are not contiguous (4 and 13 are skipped), and they must stay in step with
     * the switch cases in AS400FieldAttributes.
     */
    public static final int BIT_FLD_INFO_LIB = 1;
    public static final int BIT_FLD_INFO_REMARKS = 2;
    public static final int BIT_FLD_INFO_FILE = 3;
    public static final int BIT_FLD_INFO_NAME = 5;
    public static final int BIT_FLD_INFO_DESC = 6;
    public static final int BIT_FLD_INFO_TYPE = 7;
    public static final int BIT_FLD_INFO_LEN = 8;
    public static final int BIT_FLD_INFO_NULL = 9;
    public static final int BIT_FLD_INFO_RADIX = 10;
    public static final int BIT_FLD_INFO_PREC = 11;
    public static final int BIT_FLD_INFO_SCALE = 12;
    public static final int BIT_FLD_INFO_CCSID = 14;
    public static final int BIT_FLD_INFO_ORDPOS = 15;

    // Determines whether or which pattern matching to apply to a valid field name
    public static final int FIELD_NO_SEARCH_PATTERN_CHECK = 0;
    /**
     * setSearchPattern stores its argument unchecked, so callers must pass one of these two
     * values.
     */
    public static final int FIELD_SEARCH_PATTERN_CHECK = 1;

    // Determines the ordering of the result set
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    enum fieldInfoOrderEnum {
        /** Ordered according to IBM i defaults (i.e. ORDER BY TABLE_LIB, TABLE_NAME, ORDINAL_POSISTION) */
        defaultColumnOrdering,

        /** Ordered as required by ODBC */
        odbcColumnOrdering,

        /** Ordered as required for privilege column information */
        odbcColumnPrivilegeOrdering
    }

    /** Constructs an AS400FieldInput object with the specified library, file and field names and no search pattern check.  *  */
    public AS400FieldInput(String libraryName, String fileName, String fieldName) {

        m_libName = libraryName;
        m_filName = fileName;
        m_fldName = fieldName;
        m_searchPattern = FIELD_NO_SEARCH_PATTERN_CHECK;
        // SQL field names are returned by default only through this constructor; the copy
        // constructor copies the flag from its source.
        m_returnSqlFieldNames = true;

    }

    /** Constructs an AS400FieldInput object with the specified input data.  * It copies the data one level deep.  */
    public AS400FieldInput(AS400FieldInput input) {

        // Set the file name, libraryName, field name, search type and return mask
        setFileName(input.getFileName());
        // Copies references one level deep. m_returnSqlFieldNames is copied from the source.
        setLibraryName(input.getLibraryName());
        setReturnSqlFieldNames(input.getReturnSqlFieldNames());
        setFieldName(input.getFieldName());
        setSearchPattern(input.getSearchPattern());
        // The return mask comes from the AS400Input base class.
        setInfoReturnMask(input.getInfoToReturnMask());

    }

    /** * Returns the library name. * * @return The library name. */
    public String getLibraryName() {
        return m_libName;
    }

    /** * Sets the library name. * * @param libraryName The library name. */
    public void setLibraryName(String libraryName) {

        m_libName = libraryName;

    }

    /** * Returns the file name. * * @return The file name. */
    public String getFileName() {
        return m_filName;
    }

    /** Sets the file name. * * @param fileName The file name. */
    public void setFileName(String fileName) {

        m_filName = fileName;

    }

    /** * Returns the search type that should be applied to the filter value. * * @return The search type that should be applied to the filter value */

    public int getSearchPattern() {

        return m_searchPattern;
    }

    /** * Sets the search pattern that should be applied to the filter value. The search type must be valid. * * @param searchPattern The search type that should be applied to
     * the filter value */

    public void setSearchPattern(int searchPattern) {

        m_searchPattern = searchPattern;

    }

    /** * Sets the field name. * * @param fieldName The field name. */
    public void setFieldName(String fieldName) {

        m_fldName = fieldName;

    }

    /** * Returns the field name. * * @return The field name. */
    public String getFieldName() {
        return m_fldName;
    }

    /** * Returns whether SQL field names are to be returned. * * @return true if SQL field names are returned */
    public boolean getReturnSqlFieldNames() {

        return m_returnSqlFieldNames;

    }

    /** * Sets whether SQL field names are to be returned. * * @param param true to return SQL field names */
    public void setReturnSqlFieldNames(boolean param) {

        m_returnSqlFieldNames = param;
    }

    /** * toString --- convert this object to a descriptive string * * @return string Field information in string format */
    @Override
    public String toString() {
        // Null parts print as "null", for example "null/FILE#FLD".
        return ("" + m_libName + "/" + m_filName + "#" + m_fldName);
    }

    private String m_libName;
    private String m_filName;
    private String m_fldName;
    private int m_searchPattern;
    private boolean m_returnSqlFieldNames;

}
