/*
 * Wraps a failure caused by an unavailable algorithm and keeps that algorithm's name, so
 * customUnwrap can report it as one structured error message. The cause goes to the superclass,
 * and the name stays in this class's own field.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsNoSuchAlgorithmException extends AcsCustomUnwrappingException
{
	public AcsNoSuchAlgorithmException(Throwable throwable, String missingAlgorithm)
	{
		super(throwable);
		m_missingAlgorithm = missingAlgorithm;
	}

	@Override
	public AcsMessage[] customUnwrap() {
        // Returns a one-element array built fresh on each call; the stored name is attached with
        // setExtraInfo rather than passed as a message argument.
        return new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM).setExtraInfo(m_missingAlgorithm) };
	}
	
	private static final long serialVersionUID = 1;
	private final String m_missingAlgorithm;
}
