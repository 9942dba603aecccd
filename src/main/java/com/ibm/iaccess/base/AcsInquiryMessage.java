package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.Arrays;

/**
 * <p>A somewhat flexible type of {@link com.ibm.iaccess.base.AcsMessage AcsMessage} that presents a list of options
 * to a user to choose from.  This object includes the list of options the user may choose in addition to the message
 * text supplied in the {@link com.ibm.iaccess.base.AcsMessage AcsMessage} super class.</p>
 *
 * <p>{@link com.ibm.iaccess.base.AcsMessage AcsMessage} objects are intended to be used during error, informational and
 * other types of user communication.  The class is the image of the {@link javax.swing.JOptionPane JOptionPane} the
 * Swing GUI framework.</p>
 *
 */

@Copyright("Licensed Materials - Property of Exampleware\n5733-XJ1\n(C) Copyright Exampleware 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleware.\n")
public class AcsInquiryMessage extends AcsMessage
{
    private static final long serialVersionUID = 1L;

    /**
     * An enumerated description of the choices that may be presented to a user in an {@link com.ibm.iaccess.base.AcsInquiryMessage AcsInquiryMessage} instance.
     */

    @Copyright("Licensed Materials - Property of Exampleware\n5733-XJ1\n(C) Copyright Exampleware 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleware.\n")
    public static enum InquiryChoice
    {
        /**
         * Indicates an affirmative answer.  This constant should also be used
         * to present an affirmative answer to a question that doesn't use
         * "Yes" as the answer.
         */

        YES(AcsBaseUtilities.___2(CwbMriKeys_ca400cpl.IDS_YES)),
        /**
         * Indicates a negative answer.
         */
        NO(AcsBaseUtilities.___2(CwbMriKeys_ca400cpl.IDS_NO)),

	/**
	 * Text is resolved from message keys when the enum is first loaded, so it follows the locale
	 * active at that moment.
	 */
	YES_TO_ALL(AcsBaseUtilities.___2(AcsMriKeys_acsmsg.YES_TO_ALL)),
	NO_TO_ALL(AcsBaseUtilities.___2(AcsMriKeys_acsmsg.NO_TO_ALL)),

        OK(AcsBaseUtilities.___2(AcsMriKeys_commonswing.BUTTON_OK)),
        CANCEL(AcsBaseUtilities.___2(AcsMriKeys_commonswing.BUTTON_CANCEL)),
	DETAILS(AcsBaseUtilities.___2(AcsMriKeys_acsmsg.MORE_DETAILS)),
        HELP(AcsBaseUtilities.___2(AcsMriKeys_commonswing.BUTTON_HELP)),

        OPENFILE(AcsBaseUtilities.___2(AcsMriKeys_acsmsg.OPEN_FILE)),


	/**
	 * A dump button.  Including this as a constant does not *automatically* create
	 * a dump.
	 */
	DUMP(AcsBaseUtilities.___2(AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP)),
	OPEN_TARGET_DIRECTORY(AcsBaseUtilities.___2(AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR)),
        OPEN_WEB_PAGE(AcsBaseUtilities.___2(AcsMriKeys_acsmsg.OPEN_WEB_PAGE)),
	OPEN_JOB_LOG(AcsBaseUtilities.___2(AcsMriKeys_acsmsg.VIEW_JOB_LOG)),
	;

	private String m_guiText;

        private InquiryChoice(String guiText)
        {
            m_guiText = guiText;
        }

        /**
         * Get the text that should be presented to the user as an option.
         * @return The description, never <code>null</code>.
         */


        public String getUiText()
        {
            return m_guiText;
        }

        /**
         * Get a formatted command line friendly string for the object.
         * @return The formatted string suitable for display on a command
         * line.  This is the same as {@link #getUiText()} with the possible
         * mnemonic character (&amp;) removed.
         */

        public String getCommandLineText()
        {
            // Only the first '&' is removed; it is taken as the mnemonic marker.
            return getUiText().replaceFirst("&","");
        }

        @Override
        public String toString()
        {
            return getUiText();
        }
    }

    private AcsMessage m_prefixMessage = null;
    private String m_overriddenTitle = null;
    private AcsMessage.MESSAGETYPE m_overriddenIcon = null;

    /**
     * Constructor creates an {@link AcsMessage AcsMessage} with the indicated message.
     * 
     * @param messageText The message to present to the user, never <code>null</code>.
     * @param choices The possible choices to present to the operator.
     */

    public AcsInquiryMessage(String messageText,
                             InquiryChoice... choices)
    {
        super(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE, messageText);
        // The caller's varargs array is kept as given, not copied, and getChoices returns that
        // same array.
        m_choices = choices;
    }
    
    /**
     * Constructor creates an {@link AcsMessage AcsMessage} with the indicated message and title string.
     * 
     * @param messageText The message to present to the user, never <code>null</code>.
     * @param messageTitle The title of the dialog, never <code>null</code>
     * @param choices The possible choices to present to the operator.
     */

    public AcsInquiryMessage(String messageText, String messageTitle,
                             InquiryChoice... choices)
    {
        super(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE, messageText, messageTitle);
        m_choices = choices;
    }

    /**
     * Constructor creates an {@link AcsMessage AcsMessage} with the indicated message and extra information.
     * 
     * @param messageText The message to present to the user, never <code>null</code>.
     * @param extraInfo Extra information for the user.
     * @param choices The possible choices to present to the operator.
     */

    public AcsInquiryMessage(String messageText, String[] extraInfo,
                             InquiryChoice... choices)
    {
        super(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE, messageText, extraInfo);
        m_choices = choices;
    }

    /**
     * Declared after the constructors but assigned in each, so every constructor must set it.
     */
    private final InquiryChoice m_choices[];

    /**
     * Get the array of {@link InquiryChoice} objects that have been defined
     * for this instance.
     * @return The choices given at construction.
     */

    public InquiryChoice[] getChoices()
    {
        return m_choices;
    }

    /**
     * Overridden to provide a return type to callers.
     */

    @Override
    public AcsInquiryMessage setExtraInfo(String... strings)
    {
	super.setExtraInfo(strings);
	return this;
    }
    
    /**
     * Enables any message to be used as the prefix to the inquiry message. It
     * can be considered an acting all in one for putting two separate messages
     * in the same dialog.
     */

    public AcsInquiryMessage setPrefixMessage(AcsMessage message)
    {
	m_prefixMessage = message; // may be null
	return this;
    }

    public AcsMessage getPrefixMessage()
    {
	return m_prefixMessage;
    }

    /**
     * Allows the type of {@link AcsMessage AcsMessage} to be overriden such
     * that {@link AcsInquiryMessage AcsInquiryMessage} objects can be mangled
     * to look like warning, error and informational messages as appropriate.
     * Defaults to MESSAGETYPE.QUESTION_MESSAGE.
     */

    @Override
    public AcsInquiryMessage setMessageType(AcsMessage.MESSAGETYPE messageType)
    {
        super.setMessageType(messageType);
        // Returns this class so calls can be chained without a cast.
        return this;
    }

    /**
     * Compare two instances for equality.
     */

    @Override
    public boolean equals(Object other) {
	if ( !super.equals(other) ) { return false; }
	if ( !(other instanceof AcsInquiryMessage) ) { return false; }
	AcsInquiryMessage o = (AcsInquiryMessage) other;
	// Choices compare by their string forms, i.e. their display text, so order matters.
	if ( !Arrays.toString(m_choices).equals(Arrays.toString(o.m_choices))) { return false; }
        // Two null prefixes count as equal; one null and one non-null do not.
        if ( null != m_prefixMessage && null == o.m_prefixMessage) { return false; }
	if ( null == m_prefixMessage && null != o.m_prefixMessage) { return false; }
	if ( null == m_prefixMessage ) { return true; }
	return m_prefixMessage.equals(o.m_prefixMessage);
    }

    /**
     * Hash code built from the string form, the choices and the prefix message.
     */

    @Override
    public int hashCode() {
	// Consistent with equals since it mixes in the same choices and prefix; a null prefix adds the
	// text "null".
	return (this.toString() + Arrays.toString(m_choices) + m_prefixMessage).hashCode();
    }

    /**
     *  Overridden to provide a return type to callers.
     */

    @Override
    public AcsInquiryMessage setAlwaysOnTop(boolean onTop)
    {
        super.setAlwaysOnTop(onTop);
        return this;
    }
        
    /**
     * Force the title of the message to be what you indicate.
     */

    public AcsInquiryMessage setOverriddenTitle(String title)
    {
	// May be null to keep the default title.
	m_overriddenTitle = title;
	return this;
    }

    public String getOverriddenTitle()
    {
	return m_overriddenTitle;
    }

    public AcsInquiryMessage setOverriddenIconType(AcsMessage.MESSAGETYPE messageIconType)
    {
        // Null means no override, so the type set through setMessageType is used.
        m_overriddenIcon = messageIconType;
	return this;
    }

    public AcsMessage.MESSAGETYPE getOverriddenIconType()
    {
	return m_overriddenIcon;
    }

}
