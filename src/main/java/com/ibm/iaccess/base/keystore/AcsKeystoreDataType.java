/*
 * Lists the two certificate encodings a keystore can read or write, each carrying a localized
 * label returned by toString and a file filter for its usual extensions.
 */
package com.ibm.iaccess.base.keystore;

import com.ibm.iaccess.base.AcsFileFilter;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

public enum AcsKeystoreDataType
{
	BASE_64_ASCII(__.___2(AcsMriKeys_acsmsg.LABEL_BASE64ASCII), new AcsFileFilter(__.___2(AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII), ".cer", ".crt", ".arm")),
	/**
	 * Shares .cer and .crt with BASE_64_ASCII, so only .der singles out this encoding.
	 */
	BINARY_DER(__.___2(AcsMriKeys_acsmsg.LABEL_BINARYDERDATA), new AcsFileFilter(__.___2(AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA), ".cer", ".crt", ".der"));

	private final String m_mriString;
	private final AcsFileFilter m_fileFilter;

	private AcsKeystoreDataType(String mriString, AcsFileFilter fileFilter)
	{
		m_mriString = mriString;
		m_fileFilter = fileFilter;
	}

	public AcsFileFilter getFileFilter()
	{
		return m_fileFilter;
	}

	@Override
	public String toString()
	{
		return m_mriString;
	}

}
