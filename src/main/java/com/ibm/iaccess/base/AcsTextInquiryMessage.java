package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright

/**
 * Describes a text inquiry message, regardless of UI toolkit.
 *
 **/
public class AcsTextInquiryMessage implements AcsConstants {
    /**
     * Key into the MRI bundle; the replacement texts fill its parameters when an AcsMessage is
     * built from it.
     */
    private final String m_questionMriKey; // the key to the MRI text.
	private final boolean m_isPw;
    private final String[] m_replText;  // text replacement parameters
	private boolean m_alwaysOnTop = false;
	private String m_defaultAnswer = ""; //$NON-NLS-1$
	private String m_overriddenTitle = null;
	private AcsMessage.MESSAGETYPE m_overriddenIcon = null;

    /**
     * Create an inquiry message.
	 * Question may have parameters enabling it to parameterize the mri text that comes from the MRI bundle.
	 * @param questionMriKey - a key into the MRI bundle
	 * @param mriReplText - list of parameters
	 * @param isPw - is the input a password
	 *
     **/
	public AcsTextInquiryMessage(String questionMriKey,boolean isPw,String... mriReplText) {
		m_isPw = isPw;
		m_questionMriKey = questionMriKey;
		m_replText = mriReplText;
	}

	/**
	 * Set the default answer (optional)
	 */
	public AcsTextInquiryMessage setDefaultAnswer(String pDefault) {
		// A null default becomes the empty string, so getDefaultAnswer never returns null.
		m_defaultAnswer = (null==pDefault ? "" :pDefault); //$NON-NLS-1$
		
		return this;
	}

    /**
     * Get the key of the question text in the MRI bundle.
		@return the key to the MRI text.
     **/
	public String getQuestionMriKey() {
		return m_questionMriKey;
	}

	public boolean isPw() {
		return m_isPw;
	}


    /**
     * Return a string describing this text message. Good for tracing.
     **/
    public String toString() {
        // A new AcsMessage is built on every call; the text is not cached.
        return new AcsMessage(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE,m_questionMriKey,m_replText).toString();
    }

	public String toEnglishString() {
        return new AcsMessage(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE,m_questionMriKey,m_replText).toEnglishString();
	}

	public static AcsInquiryMessage.InquiryChoice[] getChoices() {
		// A text inquiry always offers exactly OK and CANCEL, whatever the message.
		return new AcsInquiryMessage.InquiryChoice[] {AcsInquiryMessage.InquiryChoice.OK, AcsInquiryMessage.InquiryChoice.CANCEL};
	}
	/** Convenience method */
	public AcsTextInquiryMessage setAlwaysOnTop(boolean val) {
		m_alwaysOnTop = val;
		return this;
	}
	/** show window always on top of all other windows */	
	public boolean isAlwaysOnTop() {
		return m_alwaysOnTop;
	}
	
	public String getDefaultAnswer() {
		return m_defaultAnswer;
	}

	/** Convenience method */
	public AcsTextInquiryMessage setOverriddenTitle(String title) {
		// Null, the initial value, means no override is applied to the title.
		m_overriddenTitle = title;
		return this;
	}

	public String getOverriddenTitle() {
		return m_overriddenTitle;
	}

	/** Convenience method */
	public AcsTextInquiryMessage setOverriddenIconType(AcsMessage.MESSAGETYPE icon) {
		// Null, the initial value, means no override is applied to the icon.
		m_overriddenIcon = icon;
		return this;
	}

	public AcsMessage.MESSAGETYPE getOverriddenIconType() {
		return m_overriddenIcon;
	}
}
