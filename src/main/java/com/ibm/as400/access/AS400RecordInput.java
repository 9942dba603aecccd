package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

/**
 * A class defining the input available for a record. Use this class to
 * specify input parameters for retrieving information about a record.
 * 
 * @see com.ibm.as400.access.AS400DatabaseException
 * @see AS400RecordOutput
 **/
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400RecordInput extends AS400Input
{

	/**
	 * ID for the library name of the record.
	 * See method {@link #setInfoReturnMask}.
	 **/
	public static final int BIT_RCD_INFO_LIB = 1;

	/**
	 * ID for the file name of the record.
	 * See method {@link #setInfoReturnMask}.
	 **/
	public static final int BIT_RCD_INFO_FILE = 2;

	/**
	 * ID for the file format of the record.
	 * See method {@link #setInfoReturnMask}.
	 **/
	public static final int BIT_RCD_INFO_FORMAT = 3;

	/**
	 * ID for the file length of the record.
	 * See method {@link #setInfoReturnMask}.
	 **/
	public static final int BIT_RCD_INFO_LENGTH = 4;

	/**
	 * ID for the field format description of the record.
	 * See method {@link #setInfoReturnMask}.
	 **/
	public static final int BIT_RCD_INFO_DESC = 5;

	/**
	 * ID for no search pattern check. Use this ID to override the default
	 * search behavior and stop any record search pattern characters
	 * from having an effect.  For example, using search pattern characters 
	 * allows searching for members that start with a specific set of characters
	 * such as in mytest*.
	 */
	public static final int RCD_NO_SEARCH_PATTERN_CHECK = 0;
	
	/**
	 * ID for search pattern check. Use this ID to allow the
	 * object to obey search pattern characters.
	 */
	public static final int RCD_SEARCH_PATTERN_CHECK = 1;

	
	/**
	 * Retrieved or updated record library name.
	 * 
	 * @see #setLibraryName
	 * @see AS400DatabaseAccessHandler#updateRecord
	 * @see AS400DatabaseAccessHandler#describeFileRecord
	 **/
	private String m_libName = "";

	/**
	 * Retrieved or updated record file name.
	 * 
	 * @see #setFileName
	 * @see AS400DatabaseAccessHandler#describeFileRecord
	 * @see AS400DatabaseAccessHandler#updateRecord
	 **/
	private String m_fileName = "";

	/**
	 * The search pattern ID for the record search.
	 * 
	 * @see #setSearchPattern
	 * @see AS400DatabaseAccessHandler#describeFileRecords
	 * @see AS400DatabaseAccessHandler#updateRecord
	 **/
	private int m_searchPattern = RCD_NO_SEARCH_PATTERN_CHECK;

	
	/**
	 * Constructs a AS400RecordInput with the specified library and file
	 * names.
	 * 
	 * @param libName The name of the library for the record. <br>
	 * If the library name is not set (that is, null/empty), the library name is an empty string.
	 * @param fileName The name of the file for the record. <br>
	 * If the file name is not set (that is, null/empty), the file name is an empty string.
	 **/
	public AS400RecordInput(String libName, String fileName)
	{
		super();
		// Null or empty names leave the field initialiser's "" in place.
		if (libName != null && !libName.isEmpty()) {
			m_libName = libName;
		}

		if (fileName != null && !fileName.isEmpty()) {
			m_fileName = fileName;
		}
	}

	/**
	 * Copy constructor. Constructs an AS400RecordInput object with a copy of the
	 * individual values of the referenced record input.
	 *
	 * @param recordInput The other record input object.
	 **/
	public AS400RecordInput(AS400RecordInput recordInput)
	{
      // The copy goes through the setters, which turn null into "". The search pattern and mask
      // are copied as given.
      setFileName(recordInput.getFileName());
      setLibraryName(recordInput.getLibraryName());
      setSearchPattern(recordInput.getSearchPattern());
      setInfoReturnMask(recordInput.getInfoToReturnMask());         
	}
	
	/**
	 * Returns the record's library name of the file that contains the record
	 * description.
	 * 
	 * @return The library name.
	 **/
	public String getLibraryName()
	{
		return m_libName;
	}

	/**
	 * Sets the record's library name of the file that contains the record
	 * description.
	 * 
	 * @param libraryName The library name.
	 * @see #getLibraryName
	 **/
	public void setLibraryName(String libraryName)
	{
		// Null is stored as "". An empty string is stored as given.
		if (libraryName != null) {
			m_libName = libraryName;
		}
		else {
			m_libName =  "";

		}
	}

	/**
	 * Returns the record's file name for the record description.
	 * 
	 * @return The file name.
	 **/
	public String getFileName()
	{
		return m_fileName;
	}

	/**
	 * Sets the record's file name for the record description.
	 * 
	 * @param fileName The file name.
	 * @see #getFileName
	 **/
	public void setFileName(String fileName)
	{
		if (fileName != null) {
			m_fileName = fileName;
		}
		else {
			m_fileName =  "";

		}
	}

	/**
	 * Returns type of search pattern checking that should be performed.
	 * 
	 * @return The type of search pattern checking.
	 **/
	public int getSearchPattern()
	{
		return m_searchPattern;
	}

	/**
	 * Sets type of search pattern checking that should be performed.
	 * 
	 * @param searchPatternId The type of search pattern checking. 
	 * <br>Valid values are:<br>
	 * RCD_NO_SEARCH_PATTERN_CHECK, RCD_SEARCH_PATTERN_CHECK <br> Default is RCD_NO_SEARCH_PATTERN_CHECK.
	 * @see #getSearchPattern
	 **/
	public void setSearchPattern(int searchPatternId)
	{
		// No range check is done. Values other than the two RCD_* IDs are stored unchanged.
		m_searchPattern = searchPatternId;
	}

	/**
	 * Returns the string representation of this object.
	 * 
	 * @return The string representation of this object.
	 **/
	public String toString()
	{
		String elem = "";

		// Produces library/file form. For example, "LIB1" and "FILE1" give "LIB1/FILE1", and two
		// empty names give "/".
		elem += m_libName;
		elem += "/";
		elem += m_fileName;
		return elem;
	}
	


}
