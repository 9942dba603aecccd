package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

/**
 * A class of attributes of a record in the AS400RecordOutput
 * 
 * @see AS400DatabaseAccessHandler#describeFileRecord
 **/
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400RecordAttributes extends AS400Output
{
	// Field definitions.
	private String m_libName = "";

	/**
	 * Every field starts as "" or 0, and the setters below keep them non-null and non-negative.
	 */
	private String m_fileName = "";

	private String m_recFmtName = "";

	private int m_recLen = 0;

	private String m_recFmtDesc = "";

	/**
	 * Constructs an AS400RecordAttributes object.
	 **/
	public AS400RecordAttributes()
	{
	}

	/**
	 * Returns the record's library name of the file containing the record
	 * description.
	 * 
	 * @return The library name.
	 **/
	public String getLibraryName()
	{
		return m_libName;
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
	 * Returns the record name of this record description.
	 * 
	 * @return The record format.
	 **/
	public String getRecordFormat()
	{
		return m_recFmtName;
	}

	/**
	 * Returns the record format description.
	 * 
	 * @return The record format description.
	 **/
	public String getRecordFormatDescription()
	{
		return m_recFmtDesc;
	}

	/**
	 * Returns the total length of the record.
	 * 
	 * @return The total record length.
	 **/
	public int getRecordLength()
	{
		return m_recLen;
	}

	/**
	 * Returns the attribute name of specified attribute.
	 * 
	 * @param infoMaskBit The ID of the information to return.
	 * @return The attribute name of the requested attribute.
	 **/
	public Object getAttributeNameByBit(int infoMaskBit)
	{
		Object returnObj = null;

		// The keys are the BIT_RCD_INFO_* IDs. Any other value returns null.
		switch (infoMaskBit)
		{
			case AS400RecordInput.BIT_RCD_INFO_LIB:
				returnObj = "Library Name";
				break;

			case AS400RecordInput.BIT_RCD_INFO_FILE:
				returnObj = "File Name";
				break;

			case AS400RecordInput.BIT_RCD_INFO_FORMAT:
				returnObj = "Record Format";
				break;

			case AS400RecordInput.BIT_RCD_INFO_LENGTH:
				returnObj = "Record Length";
				break;

			case AS400RecordInput.BIT_RCD_INFO_DESC:
				returnObj = "Record Description";
				break;

			default:
				break;
		}

		return returnObj;
	}

	/**
	 * Returns the value of specified attribute.
	 * 
	 * @param infoMaskBit The ID of the information to return.
	 * @return The value of the requested attribute.
	 **/
	public Object getFieldValueByBit(int infoMaskBit)
	{
		Object returnObj = null;

		switch (infoMaskBit)
		{
			case AS400RecordInput.BIT_RCD_INFO_LIB:
				returnObj = getLibraryName();
				break;

			case AS400RecordInput.BIT_RCD_INFO_FILE:
				returnObj = getFileName();
				break;

			case AS400RecordInput.BIT_RCD_INFO_FORMAT:
				returnObj = getRecordFormat();
				break;

			case AS400RecordInput.BIT_RCD_INFO_LENGTH:
				// The int length is autoboxed to an Integer, so this is the only non-String value
				// returned.
				returnObj = getRecordLength();
				break;

			case AS400RecordInput.BIT_RCD_INFO_DESC:
				returnObj = getRecordFormatDescription();
				break;

			default:
				break;
		}

		return returnObj;
	}

	/**
	 * Returns the string representation of this object.
	 * 
	 * @return This method always returns "<unimplemented>".
	 **/
	public String toString()
	{
		// Always returns the same placeholder text, regardless of field values.
		return "<unimplemented>";

	}

	// /////////////////////////////////////////////////////////////////
	// Package-private set methods
	// ////////////////////////////////////////////////////////////////

	/**
	 * Set the input record's library name into this description object.
	 * 
	 * @param libName The input record's library name.
	 **/
	void setLibraryName(String libName)
	{
		// Null becomes "", so the getters never return null.
		m_libName = (libName != null ? libName : "");
	}

	/**
	 * Set the input record's file name into this description object.
	 * 
	 * @param fileName The input record's file name.
	 **/
	void setFileName(String fileName)
	{
		m_fileName = (fileName != null ? fileName : "");
	}

	/**
	 * Set the record format description place holder.
	 * 
	 * @param recordFormat The record format name.
	 **/
	void setRecordFormat(String recordFormat)
	{
		m_recFmtName = (recordFormat != null ? recordFormat : "");
	}

	/**
	 * Set the record description place holder.
	 * 
	 * @param description The record description.
	 **/
	void setRecordFormatDescription(String description)
	{
		m_recFmtDesc = (description != null ? description : "");
	}

	/**
	 * Set the record length place holder.
	 * 
	 * @param length The record length.
	 **/
	void setRecordFormatLength(int length)
							 {
		// Negative lengths are clamped to 0. For example, -5 is stored as 0 and 80 is stored as
		// 80.
		m_recLen = ((length >= 0) ? length : 0);
	}
}
