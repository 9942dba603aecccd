package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;

/**
 * A class defining the input available for a library. Use this class to specify
 * parameters for retrieving the library information.
 * 
 * @see AS400LibraryOutput
 * 
 * @see com.ibm.as400.access.AS400DatabaseException
 * @see com.ibm.as400.access.AS400DatabaseAccessHandler
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public final class AS400LibraryInput extends AS400Input {

	/**
	 * ID for the library name attribute. See method {@link #setInfoReturnMask}.
	 */
	public static final int BIT_LIB_INFO_NAME = 1;
	
	/**
	 * ID for the library owner attribute. See method {@link #setInfoReturnMask}.
	 */
	public static final int BIT_LIB_INFO_OWNER = 2;
	
	/**
	 * ID for the library description attribute. See method {@link #setInfoReturnMask}.
	 */
	public static final int BIT_LIB_INFO_DESC = 3;	
	
	/**
	 * ID for no search pattern check. Use this ID to override the default
	 * search behavior and stop any library search pattern characters
	 * from having an effect.  For example, using search pattern characters 
	 * allows searching for libraries that start with a specific set of characters
	 * such as in mytest*.
	 */
	public static final int LIB_NO_SEARCH_PATTERN_CHECK = 0;
	
	/**
	 * ID for search pattern check. Use this ID to allow the
	 * object to obey search pattern characters.
	 */
	public static final int LIB_SEARCH_PATTERN_CHECK = 1;

	/**
	 * Stays null only until a constructor runs. The String constructor replaces null or empty with
	 * *USRLIBL; setLibraryName stores null as given.
	 */
	private String m_libName = null;
	private int m_searchPattern = 0;
		 
	/**
	 * Constructs an AS400LibraryInput object for the *USRLIBL library.
	 **/
	public AS400LibraryInput()
	{
		// The default constructor targets *USRLIBL. Its search pattern ID is set separately on the
		// next lines.
		super();
		m_libName = "*USRLIBL";
		// This value is neither LIB_NO_SEARCH_PATTERN_CHECK nor LIB_SEARCH_PATTERN_CHECK. It is
		// kept as stored, and getSearchPatternId returns it unchanged.
		m_searchPattern = 240;
	}

	/**
	 * Copy constructor. Constructs an AS400LibraryInput object with a copy of the
	 * individual values of the referenced library input.
	 *
	 * @param libDescriptionInput The other library input object.
	 **/
	public AS400LibraryInput(AS400LibraryInput libDescriptionInput)
	{
      // The copy goes through the public setters, so the name, pattern ID and info mask are copied
      // field by field. The two objects then change independently, though they share the same
      // String references.
      setLibraryName(libDescriptionInput.getLibraryName());
      setSearchPatternId(libDescriptionInput.getSearchPatternId());
      setInfoReturnMask(libDescriptionInput.getInfoToReturnMask());         
	}
	
	/**
	 * Constructs an AS400LibraryInput with the specified parameters.
	 *
	 * @param libName - Name of the library for a file search. <br>
	 * If the library name is not set (that is, null/empty), the default library is set to *USRLIBL.
	 **/
	public AS400LibraryInput(String libName)
	{
		super();
		// A null or empty name falls back to *USRLIBL, the same library the no-argument
		// constructor uses.
		m_libName = AcsStringUtil.validOrDefault(libName, "*USRLIBL");
		m_searchPattern = LIB_NO_SEARCH_PATTERN_CHECK;		
	}

	/**
	 * Sets the ID of the type of search patterns that should be checked.
	 * @param searchPatternId - The ID of the type of search patterns that should be checked. 
	 * @see #getSearchPatternId
	 **/
	public void setSearchPatternId(int searchPatternId)
	{
		// No range check is done, so any int is stored. Callers are expected to pass one of the
		// LIB_* pattern IDs.
		m_searchPattern = searchPatternId;
	}

	/**
	 * Returns the ID of the type of search patterns that should be checked.
	 * @return The ID of the type of search patterns that should be checked.
	 * @see #setSearchPatternId
	 **/
	public int getSearchPatternId()
	{
		return m_searchPattern;
	}
	
	/**
	 * Returns the library name for the library information search.
	 * @return The name of the library.
	 * @see #setLibraryName
	 **/
	public String getLibraryName()
	{
		return m_libName;
	}

	/**
	 * Sets the library name for the file search.
	 * @param libName - The library name.
	 * @see #getLibraryName
	 **/
	public void setLibraryName(String libName)
	{
		m_libName = libName;
	}

	/**
	 * Returns the object converted to a string.	
	 * @return A string representation of this object.
	**/
	public String toString()
	{	  
		// Only the library name is included. A null name prints as "null" because of string
		// concatenation.
		String elem = "";
		elem += m_libName;	    
		return elem;
	}
	

}
