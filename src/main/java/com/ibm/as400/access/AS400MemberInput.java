package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;

/**
 * A class defining the input available for a member. Use this
 * class to specify input parameters for retrieving information about
 * a member.
 * 
 * @see com.ibm.as400.access.AS400DatabaseException
 * @see AS400MemberOutput
 * 
 **/
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400MemberInput extends AS400Input {
	/**
	 * ID for the member library name attribute.
	 * See method {@link #setInfoReturnMask}.
	 * */
	public static final int BIT_MBR_INFO_LIB = 1;
	
	/**
	 * ID for the member file name attribute.
	 * See method {@link #setInfoReturnMask}.
	 * */
	public static final int BIT_MBR_INFO_FILE = 2;
	
	/**
	 * ID for the member name attribute.
	 * See method {@link #setInfoReturnMask}.
	 * */
	public static final int BIT_MBR_INFO_NAME = 3;
	
	/**
	 * ID for the member description attribute.
	 * See method {@link #setInfoReturnMask}.
	 * */
	public static final int BIT_MBR_INFO_DESC = 4;
	
	/**
	 * Defaults to false, both through Java field defaults and through the three-string
	 * constructor.
	 */
	private boolean m_libSearchPatternIndicator;

	private boolean m_fileSearchPatternIndicator;
	/**
	 * Returns if the library name of the librarySearchPattern should be checked.
	 * 
	 * @return <tt>true</tt> if search pattern should be checked; 
	 *               <tt>false</tt>  other wise. This defaults to false.
	 *               
	 * @see #setLibSearchPatternIndicator
	 **/
	public boolean getLibSearchPatternIndicator() {
		return m_libSearchPatternIndicator;
	}

	/**
	 * Sets whether the library name of the librarySearchPattern should be checked.
	 * @param libSearchPatternIndicator The search pattern indicator.
	 * 
	 * @see #getLibSearchPatternIndicator
	 **/
	public void setLibSearchPatternIndicator(boolean libSearchPatternIndicator)
	{
		m_libSearchPatternIndicator = libSearchPatternIndicator;
	}


	/**
	 * Returns if the file name search pattern should be checked.
	 * 
	 * @return <tt>true</tt> if search pattern should be checked; 
	 *               <tt>false</tt>  otherwise. This defaults to false.
	 *               
	 * @see #setFileSearchPatternIndicator
	 **/
	public boolean getFileSearchPatternIndicator() {
		return m_fileSearchPatternIndicator;
	}

	/**
	 * Sets whether the file name search pattern should be checked.
	 * @param fileSearchPatternIndicator The file name in the member search pattern should be checked.
	 * 
	 * @see #getFileSearchPatternIndicator
	 **/
	public void setFileSearchPatternIndicator(boolean fileSearchPatternIndicator)
	{
		m_fileSearchPatternIndicator = fileSearchPatternIndicator;
	}

	/**
	 * Copy constructor. Constructs an AS400MemberInput object with a copy of the
	 * individual values of the referenced member input.
	 *
	 * @param memberInput The other member input object.
	 **/
	public AS400MemberInput(AS400MemberInput memberInput)
	{
      // The chained setters store values unchanged, so null fields in the source stay null in the
      // copy.
      setFileName(memberInput.getFileName());
      setLibraryName(memberInput.getLibraryName());
      setMemberDesc(memberInput.getMemberDescription());
      setMemberName(memberInput.getMemberName());        
      setInfoReturnMask(memberInput.getInfoToReturnMask());         
		// Both pattern flags are read directly from the other object's fields, since this class
		// has no copy setter that covers both.
		m_fileSearchPatternIndicator = memberInput.m_fileSearchPatternIndicator;
		m_libSearchPatternIndicator = memberInput.m_libSearchPatternIndicator;
	}
	
	/**
	 * Constructs an AS400MemberInput with the specified parameters.
	 *
	 * @param libName The name of the library for a file search. <br>
	 * If the library name is not set (that is, null/empty), the
	 * library name is set to an empty string.
	 * 
	 * @param fileName The name of the file that contains the members for the search, retrieval and clear
	 * methods. <br>
	 * If the file name is not set (that is, null/empty) it is set to an empty string.
	 *
	 * @param memberName The member name for a member search or retrieve. <br>
	 * If the member name is not set (that is, null/empty) it is set to an empty string.
	 **/
	public AS400MemberInput(String libName, String fileName, String memberName)
	{
		// Null or empty names are normalised to an empty string, which is the state the class
		// javadoc describes.
		m_libName = AcsStringUtil.validOrEmpty(libName);
		m_filName = AcsStringUtil.validOrEmpty(fileName);
		m_mbrName = AcsStringUtil.validOrEmpty(memberName);	
		// The description search criteria start as null rather than "". Callers of
		// getMemberDescription must handle null.
		m_mbrDesc = null;	
		m_libSearchPatternIndicator = false;
		m_fileSearchPatternIndicator = false;
	}
	
	/**
	 * The library that contains the member.
	 * @see #setLibraryName
	 * @see AS400DatabaseAccessHandler#describeMembers
	 **/
	private String m_libName;		
	
	/**
	 * The file name that contains the member.
	 * @see #setFileName
	 * @see AS400DatabaseAccessHandler#describeMembers
	 */
	private String m_filName;
	

	/**
	 * The name of the member.
	 * @see #setMemberName
	 * @see AS400DatabaseAccessHandler#describeMembers
	 */
	private String m_mbrName;
		
	/**
	 * The description of the member. The member search criteria.
	 * @see #setMemberDesc
	 * @see AS400DatabaseAccessHandler#describeMembers
	 */
	private String m_mbrDesc;
	
	
	/**
	 * Returns the library name of the file that contains the member.
	 * @return The member's library name.
	**/
	public String getLibraryName()
	{
		return m_libName;	    
	}

	/**
	 * Sets the library name of the file that contains the member.
	 * @param libraryName	The member's library name.
	 * @see #getLibraryName
	**/
	public final AS400MemberInput setLibraryName(String libraryName)
	{
		// No normalisation is done here, unlike in the constructor: null is stored as given. The
		// method returns this so calls can be chained.
		m_libName = libraryName;	 
		return this;
	}
	
	/**
	 * Returns the file name of the file that contains the members.
	 * @return The file name.
	**/
	public String getFileName()
	{
		return m_filName;	    
	}
	
	/**
	 * Sets the file name of the file that contains the members.
	 * @param	fileName The file name.
	 * @see #getFileName
	**/
	public final AS400MemberInput setFileName(String fileName)
	{
		m_filName = fileName;	 
		return this;
	}
		
	/**
	 * Returns the member name to search for or retrieve.
	 * @return The member name.
	**/
	public String getMemberName()
	{
		return m_mbrName;	    
	}
	
	/**
	 * Sets the member name.
	 * @param	memberName The member name.
	 * @see #getMemberName
	**/
	public final AS400MemberInput setMemberName(String memberName) {
		m_mbrName = memberName;
		return this;
	}
	
	/**
	 * Sets the member description.
	 * @param	memberDesc The member description.
	 * @see #getMemberDescription
	**/
	public final AS400MemberInput setMemberDesc(String memberDesc) {
		m_mbrDesc = memberDesc;
		return this;
	}
	
	/**
	 * Returns the member description  search criteria.
	 * @return The member's description search criteria of the object. 
	**/
	public String getMemberDescription() {
		return m_mbrDesc;
	}
	
	/**
	 * Returns the object converted to a string.
	 * @return Always null.
	**/
	public String toString() {
		// Always returns null, so concatenating this object into a string yields "null".
		return null;
	}
	

}
