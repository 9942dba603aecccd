/*
 * Holds the parameters of a file list request: library and file name, a file attribute, a file
 * type, a field ordering, a search pattern flag, two SQL name flags and the inherited mask of
 * information to return. Each attribute, type and ordering choice is stored as its enum ordinal
 * plus one, so the paired setters and isFileAttr methods must both go through the same enum. The
 * first constructor fills every choice with its "all" or default value, and the copy constructor
 * duplicates each field, including the inherited mask.
 */
package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;

/**
 * Input parameters for file list requests: library and file name, file
 * attribute, file type, field ordering and search pattern.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Vendor.\n")
public class AS400FileInput extends AS400Input
{
    /**
     * Kept apart from the BIT_FILE_INFO values; it is not passed through the bit shifting in
     * setRequestedInformation.
     */
    public static final int
        BM_FILE_RETURN_OPTIONS        = 0x8;

    /**
     * Positions for setRequestedInformation and isInformationRequested, which set bit (32 -
     * value), so BIT_FILE_INFO_LIB (1) maps to 1 << 31, the sign bit, and BIT_FILE_INFO_AUTH (8)
     * maps to 1 << 24.
     */
    public static final int
        BIT_FILE_INFO_LIB        = 1,
        BIT_FILE_INFO_REMARKS    = 2,
        BIT_FILE_INFO_NAME       = 3,
        BIT_FILE_INFO_ATTRIB     = 4,
        BIT_FILE_INFO_TYPE       = 5,
        BIT_FILE_INFO_DESC       = 6,
        BIT_FILE_INFO_COL_CNT    = 7,
        BIT_FILE_INFO_AUTH       = 8;

    /**
     * Values for setSearchPattern; the constructor starts with FILE_NO_SEARCH_PATTERN_CHECK.
     */
    public static final int
        FILE_NO_SEARCH_PATTERN_CHECK = 0,
        FILE_SEARCH_PATTERN_CHECK    = 1;

    /**
     * Offset added to each enum ordinal so that every stored code starts at 1 rather than 0.
     */
    private static final int
        ONE = 1;

    @Copyright("Licensed Materials - Property of Sample Vendor\n" +
               "5733-XJ1\n" +
               "(C) Copyright Sample Vendor 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - " +
               "Use, duplication or disclosure restricted " +
               "by GSA ADP Schedule Contract with Sample Vendor.\n")
    static enum FileAttr
    {
        /**
         * The order of these constants fixes the stored codes, so inserting or reordering one
         * changes the value of every later constant, for example TABLES is ordinal 3 and is stored
         * as 4.
         */
        ALL_FILES,
        PHYSICAL_FILES,
        LOGICAL_FILES,
        TABLES,
        VIEWS,
        SYSTEM_TABLES,
        TABLES_AND_VIEWS,
        TABLES_AND_SYSTEM_TABLES,
        VIEWS_AND_SYSTEM_TABLES,
        ALIAS_FILES,
    }

    @Copyright("Licensed Materials - Property of Sample Vendor\n" +
               "5733-XJ1\n" +
               "(C) Copyright Sample Vendor 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - " +
               "Use, duplication or disclosure restricted " +
               "by GSA ADP Schedule Contract with Sample Vendor.\n")
    static enum FileType
    {
        ALL_FILE_TYPES,
        SOURCE_FILES,
        DATA_FILES,
    }

    @Copyright("Licensed Materials - Property of Sample Vendor\n" +
               "5733-XJ1\n" +
               "(C) Copyright Sample Vendor 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - " +
               "Use, duplication or disclosure restricted " +
               "by GSA ADP Schedule Contract with Sample Vendor.\n")
    static enum FieldOrder
    {
        DEFAULT_COL_ORDERING,
        ODBC_COL_ORDERING,
        ODBC_COL_Privilege_ORDERING
    }

    private String  m_libName = null;
    private String  m_filName = null;
    /**
     * These hold codes of ordinal + ONE; zero is only the field default before the constructor's
     * setters run.
     */
    private int     m_fileAttr       = 0;
    private int     m_fileType       = 0;
    private int     m_fieldOrdering  = 0;
    private int     m_searchPattern  = 0;
    /**
     * Plain flags that are stored as given and copied; none of the shown code reads them.
     */
    private boolean m_returnSqlFileNames;
    private boolean m_returnSqlLibName;

    /**
     * Constructs the input for the specified library and file, selecting all
     * file attributes and types, the default field ordering, no requested
     * information and no search pattern check.
     * 
     * @param libraryName the library name
     * @param fileName the file name
     */
    public AS400FileInput(String libraryName, String fileName)
    {
        // Only this constructor passes the names through validOrEmpty; the setters and the copy
        // constructor store them unchanged.
        m_libName = AcsStringUtil.validOrEmpty(libraryName);
        m_filName = AcsStringUtil.validOrEmpty(fileName);

        // These setters are final, so a subclass cannot change what the constructor stores here.
        setAllFilesAttr();
        setAllFilesType();
        setDefaultFieldOrdering();

        // Clears the inherited mask, so no information is requested until setRequestedInformation
        // is called.
        clearInfoToReturnMask();
        m_searchPattern      = FILE_NO_SEARCH_PATTERN_CHECK;
        m_returnSqlFileNames = false;
        m_returnSqlLibName   = false;
    }

    /**
     * Parameterized copy constructor.
     * @param copyData The details to duplicate.
     */
    public AS400FileInput(AS400FileInput copyData)
    {
        // Copies the mask word through setInfoReturnMask rather than rebuilding it, so every bit
        // of the source is kept as is.
        setFileName    ( copyData.getFileName()        );
        setLibraryName ( copyData.getLibraryName()     );
        setSearchPattern( copyData.getSearchPattern()    );
        setInfoReturnMask( copyData.getInfoToReturnMask() );

        // Raw codes are copied directly because no setter takes a code; the named setters each
        // pick a single fixed value.
        m_fileAttr        = copyData.getFileAttr();
        m_fileType        = copyData.getFileType();
        m_fieldOrdering   = copyData.getFieldOrdering();
        m_returnSqlFileNames = copyData.isReturnSqlFileNames();
        m_returnSqlLibName   = copyData.isReturnSqlLibName();
    }

    public String getLibraryName()
    {
        return m_libName;
    }

    public final void setLibraryName(String libName)
    {
        m_libName = libName;
    }

    public String getFileName()
    {
        return m_filName;
    }

    public final void setFileName(String filName)
    {
        m_filName = filName;
    }

    //--------------------------------------------------------------------------
    /**
     * No file description is kept, so this is always empty.
     * 
     * @return An empty string.
     */
    public String getFileDescription()
    {
        // No description field exists, so a non-null empty string is returned for every instance.
        return "";
    }

    public int getFileAttr()
    {
        return m_fileAttr;
    }


    public boolean isReturnSqlLibName()
    {
        return m_returnSqlLibName;
    }


    public boolean isReturnSqlFileNames()
    {
        return m_returnSqlFileNames;
    }


    public void setReturnSqlFileNames(boolean returnSqlFileNames)
    {
        m_returnSqlFileNames = returnSqlFileNames;
    }


    public void setReturnSqlLibName(boolean returnSqlLibName)
    {
        m_returnSqlLibName = returnSqlLibName;
    }


    public final void setAllFilesAttr()
    {
        // ALL_FILES is ordinal 0, giving code 1.
        m_fileAttr = FileAttr.ALL_FILES.ordinal() + ONE;
    }

    public void setPhysicalFileAttr()
    {
        m_fileAttr = FileAttr.PHYSICAL_FILES.ordinal() + ONE;
    }

    public void setLogicalFileAttr()
    {
        m_fileAttr = FileAttr.LOGICAL_FILES.ordinal() + ONE;
    }

    public void setTablesAttr()
    {
        m_fileAttr = FileAttr.TABLES.ordinal() + ONE;
    }

    public void setViewsAttr()
    {
        m_fileAttr = FileAttr.VIEWS.ordinal() + ONE;
    }

    public void setSystemTablesAttr()
    {
        m_fileAttr = FileAttr.SYSTEM_TABLES.ordinal() + ONE;
    }

    public void setTablesAndViewsAttr()
    {
        m_fileAttr = FileAttr.TABLES_AND_VIEWS.ordinal() + ONE;
    }

    public void setTablesAndSystemTablesAttr()
    {
        m_fileAttr = FileAttr.TABLES_AND_SYSTEM_TABLES.ordinal() + ONE;
    }

    public void setViewsAndSystemTableAttr()
    {
        m_fileAttr = FileAttr.VIEWS_AND_SYSTEM_TABLES.ordinal() + ONE;
    }

    public void setAliasFileAttr()
    {
        // ALIAS_FILES is the last constant, ordinal 9, giving code 10.
        m_fileAttr = FileAttr.ALIAS_FILES.ordinal() + ONE;
    }


    public int getFileType()
    {
        return m_fileType;
    }


    public final void setAllFilesType()
    {
        // Type codes run from 1 for all types to 3 for data files.
        m_fileType = FileType.ALL_FILE_TYPES.ordinal() + ONE;
    }

    public void setSourceFilesType()
    {
        m_fileType = FileType.SOURCE_FILES.ordinal() + ONE;
    }

    public void setDataFilesType()
    {
        m_fileType = FileType.DATA_FILES.ordinal() + ONE;
    }


    public int getFieldOrdering()
    {
        return m_fieldOrdering;
    }

    public final void setDefaultFieldOrdering()
    {
        // Ordering codes run from 1 for the default ordering to 3 for the ODBC privilege ordering.
        m_fieldOrdering = FieldOrder.DEFAULT_COL_ORDERING.ordinal() + ONE;
    }

    public void setODBCColumnOrdering()
    {
        m_fieldOrdering = FieldOrder.ODBC_COL_ORDERING.ordinal() + ONE;
    }

    public void setODBCColumnPrivilegeOrdering()
    {
        m_fieldOrdering = FieldOrder.ODBC_COL_Privilege_ORDERING.ordinal() + ONE;
    }


    public int getSearchPattern()
    {
        return m_searchPattern;
    }

    /**
     * Stores any int without checking it against the FILE_..._CHECK values.
     */
    public final void setSearchPattern(int searchPattern)
    {
        m_searchPattern = searchPattern;
    }

    public boolean isFileAttrAllFiles()
    {
        // Each test rebuilds the code the matching setter stores, so at most one isFileAttr method
        // is true for a given code.
        return m_fileAttr == FileAttr.ALL_FILES.ordinal() + ONE;
    }

    public boolean isFileAttrPhysicalFiles()
    {
        return m_fileAttr == FileAttr.PHYSICAL_FILES.ordinal() + ONE;
    }

    public boolean isFileAttrLogicalFiles()
    {
        return m_fileAttr == FileAttr.LOGICAL_FILES.ordinal() + ONE;
    }

    public boolean isFileAttrTables()
    {
        return m_fileAttr == FileAttr.TABLES.ordinal() + ONE;
    }

    public boolean isFileAttrViews()
    {
        return m_fileAttr == FileAttr.VIEWS.ordinal() + ONE;
    }

    public boolean isFileAttrSystemTables()
    {
        return m_fileAttr == FileAttr.SYSTEM_TABLES.ordinal() + ONE;
    }

    public boolean isFileAttrTablesAndViews()
    {
        return m_fileAttr == FileAttr.TABLES_AND_VIEWS.ordinal() + ONE;
    }

    public boolean isFileAttrTablesAndSystemTables()
    {
        return m_fileAttr == FileAttr.TABLES_AND_SYSTEM_TABLES.ordinal() + ONE;
    }

    public boolean isFileAttrViewsAndSystemTables()
    {
        return m_fileAttr == FileAttr.VIEWS_AND_SYSTEM_TABLES.ordinal() + ONE;
    }


    public boolean isFileAttrAliasFiles()
    {
        return m_fileAttr == FileAttr.ALIAS_FILES.ordinal() + ONE;
    }

    /**
     * Returns the library and file name separated by '/'.
     * 
     * @return The qualified file name.
     */
    @Override
    public String toString()
    {
        // Concatenation turns a null name into the text "null", which only a setter can store, for
        // example library QGPL and file MYFILE give "QGPL/MYFILE".
        return "" + m_libName + "/" + m_filName;
    }
}
