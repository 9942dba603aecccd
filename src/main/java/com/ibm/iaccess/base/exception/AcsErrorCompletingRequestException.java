package com.ibm.iaccess.base.exception;

import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;

/**
 * Custom unwrapper for ErrorCompletingRequestException. The reason this
 * exception doesn't work well is that it's often empty, so we want to force
 * adding extra info so the user knows what is going on. Also, it has a field
 * that indicates more specifically another exception. Therefore, we use the
 * return code to determine what message we should give the user.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsErrorCompletingRequestException extends AcsCustomUnwrappingException
{
    private static final long serialVersionUID = 1L;
    private final ErrorCompletingRequestException m_exc;
    private final String m_uid;

    /**
     * Constructs this object. Specify the ErrorCompletingRequestException that was thrown.
     * 
     * @param e the ErrorCompletingRequestException to be wrapped.
     * @param uid If known, the User ID who is trying to sign on, to be included in the messages text
     *      when a more human-readable error is displayed. Optional - can be null.
     */
    public AcsErrorCompletingRequestException(ErrorCompletingRequestException e, String uid)
    {
        // The wrapped exception's localized text becomes this exception's message, so logs and
        // plain message display still show it.
        super(e.getLocalizedMessage());
        m_exc = e;
        // String concatenation turns a null uid into the text "null", so m_uid is never null when
        // it is later used as replacement text.
        m_uid = "" + uid;
    }

    /**
     * Given an ErrorCompletingRequestException, find the return code inside
     * it and use that to return a AcsMessage that the user will understand
     * what happened.
     * 
     * @param exc The ErrorCompletingRequestException that was caught and now needs 
     *      to be reported.
     * @param uid The user ID associated with the connection.
     * @return An AcsMessage describing the problem.
     */
    private static AcsMessage getAcsMessage(ErrorCompletingRequestException exc,
            String uid)
    {
        AcsMessage retval = null;

        // The message is chosen by the server's return code, not by the exception text, which may
        // be empty.
        int retcode = exc.getReturnCode();
        AcsLogUtil.logInfo("Return code for " + exc + " is " + retcode);
        AcsLogUtil.logInfo("Message  is " + exc.getMessage());

        /*
         * The codes that the server returns are not very specific, so use the most
         * appropriate message.
         */
        switch (retcode)
        {
            // Every known code passes the uid and the numeric return code as replacement text, for
            // example "" + 2 gives "2".
            case 2: // Error in user specified exit program
                retval = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
                        AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR,
                        uid, "" + retcode);
                break;
            case 4: // The exit program denied the request
                retval = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, 
                        CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_DENIED_REQUEST,
                        uid, "" + retcode);
                break;
            // Codes 3, 6, 7 and 8 all share one exit-program error message, and only the return
            // code in the text tells them apart.
            case 3: // The exit program must return a valid response for the
                    // request
            case 6: // The exit program encountered an error
            case 7: // Could not load or call the user specified exit program
            case 8: // The user exit program tried to break out of an active
                    // system program transfer
                retval = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
                        CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_ERROR, uid, ""
                                + retcode);
                break;
            // Unknown codes fall back to a generic function-failed message that carries the
            // exception's localized text as extra info, because that text is the only detail left.
            default:
                // If we don't understand the return code, just use the exception message
                retval = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
                                AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED)
                                .setExtraInfo(exc.getLocalizedMessage());
        }
        return retval;
    }

    /**
     * Do custom translation for an ErrorCompletingRequestException. The reason
     * this exception doesn't work well is that it's often empty, so we want to
     * force adding extra info so the user knows what is going on. Also, it has
     * a field that indicates more specifically another exception. Therefore, we
     * use the return code to determine what message we should give the user.
     * 
     * @return An AcsMessage describing the problem.
     */
    public AcsMessage[] customUnwrap()
    {
        // A fresh array is built on every call, so callers may change it without affecting later
        // calls.
        AcsMessage[] acsMsgs = new AcsMessage[1];

        acsMsgs[0] = getAcsMessage(m_exc, m_uid);

        return acsMsgs;
    }
}
