package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

/**
 * This class contains methods for creating exceptions for when there is a problem with the command line.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public final class AcsCommandLineException extends AcsCustomUnwrappingException
{
    private static final long serialVersionUID = -7546583565257453069L;

    /**
     * Enum describing the reason for the problem with the command line.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public static enum Reason
    {
        /**
         * The command line syntax is not correct.
         */
        INVALID_SYNTAX,

        /**
         * A required command line option was not specified.
         */
        REQUIRED_OPT_NOT_SPECIFIED,

        /**
         * A command line option was specified that is not allowed.
         */
        DISALLOWED_OPT_SPECIFIED,

        /**
         * Two command line options were specified that are mutually exclusive (one cannot be specified if the other is specified).
         */
        MUTUALLY_EXCLUSIVE_OPTS_SPECIFIED,

        /**
         * The value specified for a command line option is not valid.
         */
        BAD_VALUE_FOR_KEY,

        /**
         * One of the command line options specified would result in a restricted function call being made.
         */
        RESTRICTED_FUNC,

        /**
         * A required command line option was not specified, and it is not known which one of several it
         * should have been.
         */
        REQUIRED_OPT_NOT_SPECIFIED_ONE_OF_THESE
    };

    private final Reason m_reason;
    private final String[] m_replText;
    private String[] m_extraInfo;

    /**
     * Private constructor.  Use the static getXXXException() methods in this class to create exceptions instead of
     * calling this directly.
     *
     * @param reason The reason for the exception.
     * @param replText Replacement text for the user message, if applicable.
     */
    private AcsCommandLineException(Reason reason, String... replText)
    {
        // The enum name becomes the plain exception message, so the detail text is present even
        // when customUnwrap is never called.
        super(reason.toString());
        // The array is stored as passed, not copied; with no replacement arguments it is an empty
        // array, never null.
        m_replText = replText;
        m_reason = reason;
    }

    /**
     * Method to get an instance of this exception for syntax error.
     *
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getInvalidSyntaxException()
    {
        return new AcsCommandLineException(Reason.INVALID_SYNTAX);
    }

    /**
     * Method to get an instance of this exception for syntax error.
     *
     * @param extraInfo Extra information about the error, if applicable.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getInvalidSyntaxException(String extraInfo)
    {
        // Extra info goes into m_extraInfo rather than m_replText, so it is attached to the
        // message as extra detail and not substituted into the message text.
        return new AcsCommandLineException(Reason.INVALID_SYNTAX).setExtraInfo(extraInfo);
    }

    /**
     * Method to get an instance of this exception for a missing required option.
     *
     * @param optName The name of the option that was not specified.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getMissingReqdException(String optName)
    {
        return new AcsCommandLineException(Reason.REQUIRED_OPT_NOT_SPECIFIED, optName);
    }

    /**
     * Method to get an instance of this exception for one of a set of required options not specified.
     *
     * @param optNames The names of the options that must be specified.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getMissingOneOfTheseException(String... optNames)
    {
        // The option names are joined into one string and passed as a single extra-info entry.
        return new AcsCommandLineException(Reason.REQUIRED_OPT_NOT_SPECIFIED_ONE_OF_THESE).setExtraInfo(AcsStringUtil.stringArrayToString(optNames));
    }

    /**
     * Method to get an instance of this exception for a missing option.
     *
     * @param extraInfo Extra information about the error, such as the name of the option that was not specified.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getSomethingMissingException(String extraInfo)
    {
        // This reuses the one-of-these reason, so the user sees the same message as
        // getMissingOneOfTheseException, with the caller's text as the extra detail.
        return new AcsCommandLineException(Reason.REQUIRED_OPT_NOT_SPECIFIED_ONE_OF_THESE).setExtraInfo(extraInfo);
    }

    /**
     * Method to get an instance of this exception for a disallowed option specified.
     *
     * @param optName The name of the disallowed option that was specified.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getDisallowedOptException(String optName)
    {
        return new AcsCommandLineException(Reason.DISALLOWED_OPT_SPECIFIED, optName);
    }

    /**
     * Method to get an indstance of this exception for a bad option value specified.
     *
     * @param key The name of the option.
     * @param value The value that is not allowed for that option.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getBadValueException(String key, String value)
    {
        // The order of key and value sets the order of the replacement text in the bad-value
        // message.
        return new AcsCommandLineException(Reason.BAD_VALUE_FOR_KEY, key, value);
    }

    /**
     * Method to get an instance of this exception for mutually exclusive options specified.
     *
     * @param optName1 The name of the first option specified.
     * @param optName2 The name of the second (mutually exclusive) option specified.
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getMutuallyExclusiveException(String optName1, String optName2)
    {
        // Both option names are passed as replacement text, in the order they are given here.
        return new AcsCommandLineException(Reason.MUTUALLY_EXCLUSIVE_OPTS_SPECIFIED, optName1, optName2);
    }

    /**
     * Method to get an instance of this exception for when an option was specified that would result in a restricted function call being made.
     *
     * @return An instance of this exception.
     */
    public static AcsCommandLineException getRestrictedFunctionException()
    {
        return new AcsCommandLineException(Reason.RESTRICTED_FUNC);
    }

    /**
     * Method to set additional info about the exception (e.g. about what specifically is missing).
     *
     * @param extraInfo Extra information about the error, if applicable.
     * @return This exception for chaining calls.
     */
    public AcsCommandLineException setExtraInfo(String... extraInfo)
    {
        // This replaces any earlier extra info rather than appending to it; m_extraInfo stays null
        // unless this is called.
        m_extraInfo = extraInfo;
        return this;
    }

    /**
     * This always returns exactly one error message, built from the reason's message key, the
     * replacement text and any extra info.
     */
    public AcsMessage[] customUnwrap()
    {
        AcsMessage[] msgs = { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, getMriKey(),
                m_replText).setExtraInfo(m_extraInfo) };

        return msgs;
    }

    private String getMriKey()
    {
        String key;

        // Each reason maps to one message key; INVALID_SYNTAX and any reason not listed fall to
        // the default bad-syntax key, so a new enum constant needs its own case here to get a
        // different message.
        switch (m_reason)
        {
            case DISALLOWED_OPT_SPECIFIED :
                key = AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG;
                break;

            case REQUIRED_OPT_NOT_SPECIFIED :
                key = AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG;
                break;

            case REQUIRED_OPT_NOT_SPECIFIED_ONE_OF_THESE:
                key = AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE;
                break;

            case MUTUALLY_EXCLUSIVE_OPTS_SPECIFIED :
                key = AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS;
                break;

            case BAD_VALUE_FOR_KEY :
                key = AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE;
                break;

            case RESTRICTED_FUNC :
                key = AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC;
                break;

            default :
                key = AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX;
                break;
        }

        return key;
    }

    /**
     * Method to get the return code (i.e. the reason enum) for this exception.
     *
     * @return The return code.
     */
    public Reason getRc()
    {
        // The reason doubles as the return code, so renaming or reordering the enum constants
        // changes what callers see.
        return m_reason;
    }
}
