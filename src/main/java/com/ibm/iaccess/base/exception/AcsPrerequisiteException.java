/*
 * Signals that a required precondition for an operation is not met, and always carries the
 * prerequisite-not-met error message, with or without a cause. Each of the four nested subclasses
 * names one particular unmet condition. None of them declares a constructor, so each gets only the
 * implicit no-argument one. That constructor calls the no-argument constructor here, so every
 * subclass instance carries the same message and no cause. Catching the outer type covers all
 * four, and callers can tell them apart only by their type.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsPrerequisiteException extends AcsException
{
	private static final long serialVersionUID = -3281494598937498542L;

	/**
	 * Used when no underlying exception triggered the check, for example a platform test that
	 * simply returned false.
	 */
	public AcsPrerequisiteException()
	{
		super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET));
	}

	/**
	 * Same message as the no-argument form, with the original exception kept as the cause.
	 */
	public AcsPrerequisiteException(Throwable throwable)
	{
		super(throwable, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET));
	}

	
////////////////////////////////////////  Subclasses ////////////////////////////////////////////////////////////////////////
	
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class AcsNotAuthorizedToSetClientRestrictions extends AcsPrerequisiteException
	{private static final long serialVersionUID = 1;}

	/**
	 * Each subclass adds only a serial version id; its type is the whole of the extra information
	 * it carries.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class AcsWindowsNotKerberosJGSSMode extends AcsPrerequisiteException
	{private static final long serialVersionUID = 1;}

	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class AcsNotWindows extends AcsPrerequisiteException
	{private static final long serialVersionUID = 1;}

	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class AcsNotFromBinaryLauncher extends AcsPrerequisiteException
	{private static final long serialVersionUID = 1;}
}
