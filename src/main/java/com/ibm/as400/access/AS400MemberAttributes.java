package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;

/**
 * A class to retrieve the attributes of a member.
 * 
 * @see AS400DatabaseAccessHandler#describeMembers
 **/
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400MemberAttributes extends AS400Output
{

	/**
	 * Constructs an AS400MemberAttributes object. m_libName, m_filName and
	 * m_mbrName are not set by this constructor.
	 **/
	AS400MemberAttributes()
	{
		// All four string fields start as "", so a new object reports isEmpty() as true until a
		// setter stores a value.
		super();
	}

	/**
	 * Returns whether the AS400MemberAttributes object is empty.
	 *  
	 * @return True if the library name, file name, member name, and member 
	 *         description are empty; false otherwise.
	 **/
   public boolean isEmpty()
   {
		// The object is empty only when none of the four fields holds a valid non-empty string. A
		// single set field makes it non-empty.
		return !AcsStringUtil.isAnyValidNonEmptyStrings(m_libName,m_filName,m_mbrName, m_mbrDesc);   	
   }

	/**
	 * The name of the library where the file containing the 
	 * member is located.
	 * 
	 * @see AS400DatabaseAccessHandler#describeMembers
	 */
	private String m_libName = ""; //$NON-NLS-1$

	
	/**
	 * The name of the file containing the member.
	 * 
	 * @see AS400DatabaseAccessHandler#describeMembers
	 */
	private String m_filName = ""; //$NON-NLS-1$

	/**
	 * The name of the member.
	 * 
	 * @see AS400DatabaseAccessHandler#describeMembers
	 */
	private String m_mbrName = ""; //$NON-NLS-1$
		
	
	/*
	 * Member description.
	 */
	private String m_mbrDesc = ""; //$NON-NLS-1$
	
	/**
	 * Returns the library name of the file that contains the member.
	 * 
	 * @return The member's library name.
	 **/
	public String getLibraryName()
	{
		return m_libName;
	}

	/**
	 * The package-private setters store values as given, including null. Nothing here replaces
	 * null with "".
	 */
	void setLibraryName(String libName)
	{
		m_libName = libName;
	}

	/**
	 * Returns the file name of the file that contains the member.
	 * 
	 * @return The member's file name.
	 **/
	public String getFileName()
	{
		return m_filName;
	}
	
	void setFileName(String filName)
	{
		m_filName = filName;
	}

	/**
	 * Returns the member name.
	 * 
	 * @return The member name.
	 **/
	public String getMemberName()
	{
		return m_mbrName;
	}
	
	void setMemberName(String mbrName)
	{
		m_mbrName = mbrName;	
	}	


	/**
	 * Returns the member description.
	 * 
	 * @return The member description.
	 **/
	public String getMemberDesc() {
		return m_mbrDesc;
	}
	
	void setMemberDesc(String mbrDesc)
	{
		m_mbrDesc = mbrDesc;	
	}	

	
	
	/**
	 * Returns the value of the specified attribute.
	 * 
	 * @param infoMaskBit
	 *            One of the infoMaskBit attributes declared int the
	 *            AS400MemberInput class.
	 * @return The value of the requested attribute.
	 **/
	public Object getFieldValueByBit(int infoMaskBit)
	{
		Object returnObj = null;

		// Keys are the BIT_MBR_INFO_* IDs. Any other value, including 0, returns null.
		switch (infoMaskBit)
		{
			case AS400MemberInput.BIT_MBR_INFO_LIB:		
				returnObj = m_libName;
				break;
				
			case AS400MemberInput.BIT_MBR_INFO_FILE:		
				returnObj = m_filName;
				break;
	
			case AS400MemberInput.BIT_MBR_INFO_NAME:		
				returnObj = m_mbrName;
				break;

			case AS400MemberInput.BIT_MBR_INFO_DESC:		
				returnObj = m_mbrDesc;
				break;
	
			default:
				break;
		}

		return returnObj;
	}

	/**
	 * Returns the name of the specified attribute.
	 * 
	 * @param infoMaskBit One of the infoMaskBit attributes declared int the AS400MemberInput class.
	 * @return The name of the specified attribute.
	 **/
	public Object getAttributeNameByBit(int infoMaskBit)
	{
		// Always returns the same placeholder text, whatever bit is passed.
		String returnName = "<unimplemented>";		 //$NON-NLS-1$
		return returnName;
	}
	
	/**
	 * Returns the object converted to a string. The string contains only
	 * the member name.
	 *
	 * @return The member name.
	**/
	public String toString()
	{
		// Only the member name is shown. This can return null if setMemberName stored null.
		return m_mbrName;    

	}
	

	

	
}
