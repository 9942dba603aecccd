package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;

import java.awt.Component;

/**
 * Shorthand utilities for sending messages. Use these methods if you do not
 * need to do any other message processing yourself.
 * 
 * @see AcsEnvironment
 */
@SuppressWarnings("javadoc")
@Copyright("Licensed Materials - Property of Examplecorp\n5733-XJ1\n(C) Copyright Examplecorp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.\n")
public class AcsMsgUtil {

	/**
	 * Send a message to the {@link AcsEnvironment}'s {@link AcsMessageHandler}.
	 * @param parent
	 *            component the message belongs to; may be <code>null</code>. 
	 * @param msgs
	 */
	public static void msg(Component parent, AcsMessage... msgs) {
		// Delivery and display are left entirely to the current environment's message handler.
		// This method adds nothing of its own.
		AcsEnvironment.getEnvironment().handleMessage(parent, msgs);
	}


	/**
	 * Send an inquiry message to the
	 * {@link AcsEnvironment}'s {@link AcsMessageHandler}.
	 * 
	 * @param parent
	 *            component the message belongs to; may be <code>null</code>. 
	 * @param aim
	 * @return
	 */
	public static AcsInquiryMessage.InquiryChoice inqmsg(Component parent, AcsInquiryMessage aim) {
		// Returns whatever choice the environment's handler reports for the inquiry.
		return AcsEnvironment.getEnvironment().handleMessage(parent, aim);
	}
	
	/** 
	 * An error message: {@link AcsMessage.MESSAGETYPE#ERROR_MESSAGE}
	 * @param parent
	 * @param message
	 * @see #inqmsg(Component, AcsInquiryMessage)
	 */
	public static void errorMsg(Component parent, String message) { 
	    // The text is wrapped unchanged as a single error-type message.
	    AcsEnvironment.getEnvironment().handleMessage(parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, message));  
		
	}

	/**
	 * Send the message(s) contained by the exception; other throwables are
	 * wrapped in an {@link AcsException} first.
	 * @param parent component the message belongs to; may be <code>null</code>. 
	 * @param throwable any error thrown.
	 */
	public static void msg(Component parent, Throwable throwable) {
		// An AcsException is passed through as is, so its own messages are kept. Any other
		// throwable is wrapped, so every error reaches the handler by the same path.
		AcsException aex = (throwable instanceof AcsException ? (AcsException) throwable : new AcsException(throwable));

		AcsEnvironment.getEnvironment().handleMessagesFromException(parent, aex);
	}

	/**
	 * Prompt user with a question that is answered with text.
	 * @param parent component the message belongs to; may be <code>null</code>. 
	 * @param prompt
	 *            some question for the user.
	 * @param required
	 * 			  whether the question has to be answered.
	 * @param choices
	 *            possible answers.
	 * @return answer given by the user.
	 * @throws AcsUserCanceledException
	 * @throws AcsCouldNotAllocateConsoleException 
	 */
	public static String txtInqMsg(Component parent, String prompt, boolean required, String... choices) throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException{
		// A cancel or console-allocation failure raised by the handler propagates to the caller.
		return AcsEnvironment.getEnvironment().handleMessage(parent, new AcsTextInquiryMessage(prompt, required, choices));
	}

	/**
	 * Prompt user with a question that is answered with text, offering a
	 * default answer.
	 * 
	 * @param parent component the message belongs to; may be <code>null</code>. 
	 * @param prompt
	 *            some question for the user.
	 * @param defaultAnswer 
	 * 			  answer preset for the user.
	 * @param required
	 * 			  whether the question has to be answered.
	 * @param choices
	 *            possible answers.
	 * @return answer given by the user.
	 * @throws AcsUserCanceledException 
	 * @throws AcsCouldNotAllocateConsoleException 
	 */
	public static String txtInqMsg(
	                               Component parent, 
	                               String prompt, 
	                               String defaultAnswer, 
	                               boolean required, 
	                               String... choices) throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException {
		// The default answer is set on the new message before it is handed to the handler.
		return AcsEnvironment.getEnvironment()
		        .handleMessage(parent, new AcsTextInquiryMessage(prompt, required, choices).setDefaultAnswer(defaultAnswer));
	}

}
