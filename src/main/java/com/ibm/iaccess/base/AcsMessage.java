/*
 * A user-facing message identified by a resource key, with optional replacement text, extra info
 * and details; its MESSAGETYPE supplies a dialog title and a JOptionPane message-type constant.
 * The text is rebuilt on every toString (localized) or toEnglishString (English) call. The key is
 * resolved, escaped line breaks become real ones, replacement text is inserted, extra info is
 * appended, and a leading CWB becomes MSG. Setters return this for chaining, and equality and
 * hashing follow the localized text.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
public class AcsMessage extends AcsBaseUtilities
{
	/**
	 * Longest description, in characters, that still gets extra info on the same line; AcsLogEvent
	 * also caches formatted log text only up to this length plus 15.
	 */
	public static final int LINE_WRAP_CHARS = 132;
	
	/**
	 * Each title is looked up once, when the enum is initialized. SUCCESS_MESSAGE reuses the
	 * information title and icon, and both error types share the error ones.
	 */
	@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
	public enum MESSAGETYPE { INFORMATION_MESSAGE(___2(AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG), JOptionPane.INFORMATION_MESSAGE),
							  SUCCESS_MESSAGE(___2(AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG), JOptionPane.INFORMATION_MESSAGE),
							  QUESTION_MESSAGE(___2(AcsMriKeys_acsmsg.DLG_TITLE_INQMSG), JOptionPane.QUESTION_MESSAGE),
							  WARNING_MESSAGE(___2(AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG), JOptionPane.WARNING_MESSAGE),
							  ERROR_MESSAGE_NODUMP(___2(AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG), JOptionPane.ERROR_MESSAGE),
							  ERROR_MESSAGE(___2(AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG), JOptionPane.ERROR_MESSAGE);
		
		private final int m_jOptionPaneType;
		private final String m_dlgTitle;
		
		private MESSAGETYPE(String dlgTitle, int joptionPaneType)
		{
			m_dlgTitle = dlgTitle;
			m_jOptionPaneType = joptionPaneType;
		}
		
        public int getJOptionPaneType()
		{
			return m_jOptionPaneType;
		}
		
		public String getDialogTitle()
		{
			return m_dlgTitle;
		}
	}
	
	private String _eng ( String key )
	{
	    return AcsResourceUtil.getEnglishString(key);
	}
	
	private String m_extraInfo = null;
	private String m_details = null;
	private final Object[] m_replText;
	private boolean m_isDeterministic = true;
	protected MESSAGETYPE m_msgType;
	private final String m_nlsKey;
	private boolean m_alwaysOnTop = false;
	private static final String CWBPREFIX = "CWB";
	
	public AcsMessage(MESSAGETYPE msgType, String key)
	{
		m_nlsKey = key;
		m_replText = new String[] {};
		m_msgType = msgType;
	}
	
	public AcsMessage(MESSAGETYPE msgType, String mriKey, String... replText)
	{
		m_nlsKey = mriKey;
		m_replText = replText;
		m_msgType = msgType;
	}
	
	public AcsMessage setExtraInfo(String... extraInfo)
	{
		if (null == extraInfo)
		{
			return this;
		}
		
		m_extraInfo = "";
		
		for (int i = 0; i < extraInfo.length; i++)
		{
			if (null == extraInfo[i])
			{
				continue;
			}
			
			if ((0 != i) && ((extraInfo.length-1) != i))
			{
				m_extraInfo += ',';
			}
			
			m_extraInfo += extraInfo[i];
		}
		
		return this;
	}
	
	public AcsMessage setDetails(String details)
	{
		m_details = details;
		return this;
	}
	
	private String getCompleteDescription(boolean forceEnglish)
	{		
		// The regexes match a literal backslash followed by n or r, so resource text "A\nB"
		// written with a real backslash becomes two lines, and any literal \r is dropped.
		String completeDescription = (forceEnglish ? _eng(m_nlsKey) : ___2(m_nlsKey)).replaceAll("\\\\n", "\n").replaceAll("\\\\r", "");
		
		// Text with a {0} placeholder uses MessageFormat, e.g. "Cannot open {0}." with "a.txt"
		// gives "Cannot open a.txt."; other text goes through String.format only when replacement
		// text exists.
		if (completeDescription.contains("{0}"))
		{
			completeDescription = MessageFormat.format(completeDescription, m_replText);
		}
		else 
		{
			try
			{
				if (0 < m_replText.length)
				{
					completeDescription = String.format(completeDescription, m_replText);
				}
			}
			catch (Exception e)
			{
				// A format failure such as a mismatched specifier is logged at SEVERE, and the
				// description keeps its unformatted text.
				AcsLogUtil.logSevere(e);
			}
		}
		
		if (null != m_extraInfo)
		{
			// Extra info joins the same line when the result fits in LINE_WRAP_CHARS, e.g. 120
			// characters plus " (abc)" is 126. Otherwise it goes on a new line indented four
			// spaces.
			String temp = completeDescription + getExtraInfoString(false);
			
			if (temp.length() <= LINE_WRAP_CHARS)
			{
				completeDescription = temp;
			}
			else
			{
				completeDescription += getExtraInfoString(true);
			}
		}
		
		// replaceFirst takes a regex, but CWB has no special characters and the startsWith check
		// makes the first match the prefix, so "CWB1234 ..." becomes "MSG1234 ...".
		if (completeDescription.startsWith(CWBPREFIX)) {
            completeDescription = completeDescription.replaceFirst(CWBPREFIX, "MSG");
        }
		
		return completeDescription;
	}
	
	public String getExtraInfo()
	{
		return m_extraInfo;
	}
	
	public String getDetails()
	{
		return m_details;
	}
	
	private String getExtraInfoString(boolean addNewLineAndSpace)
	{
		// When AcsStringUtil.isValidNonEmptyString rejects the extra info, nothing is appended,
		// not even the space.
		if (!AcsStringUtil.isValidNonEmptyString(m_extraInfo))
		{
			return "";
		}
		else
		{
			return (addNewLineAndSpace ? "\n    " : " ") + "(" + m_extraInfo + ")";
		}
	}
	
	@Override
	public String toString()
	{
		return getCompleteDescription(false);
	}
	
	public String toEnglishString()
	{
		return getCompleteDescription(true);
	}
	
	public AcsMessage setDeterministic ( boolean deterministic ) {
	    m_isDeterministic = deterministic;
	    return this;
	}
	
	public boolean isDeterministic() {
	    return m_isDeterministic;
	}
	
	/**
	 * Returns the message type of this message (information, success, error, etc.)
	 * @return the message type
	 */
	public MESSAGETYPE getMessageType()
	{
	    return m_msgType;
	}
	
	public AcsMessage setMessageType(MESSAGETYPE msgType)
	{
	    m_msgType = msgType;
	    return this;
	}
	
	@Override
	public boolean equals ( Object thatObject ) {
	    // A null or non-AcsMessage argument fails the instanceof check and is not equal.
	    if ( !(thatObject instanceof AcsMessage) ) return false;
	    
	    // Two messages are equal when their localized texts are equal.
	    return ((AcsMessage)thatObject).toString().equals( toString() ); 
	}
	
	@Override
	public int hashCode() {
	    // Matches equals by hashing the same text. Since the setters change that text, a message's
	    // hash changes if it is altered after being put in a hash-based collection.
	    return toString().hashCode();
        }
	
	/**
	 * Should this dialog be set always-on-top?
	 * 
	 * @return - true if always-on-top
	 */
	public boolean isAlwaysOnTop()
	{
	    return m_alwaysOnTop;
	}
	
	/**
	 * Should this dialog be set always-on-top?
	 * 
	 * @param alwaysOnTop
	 * 
	 * @return - this object, for easy chaining
	 */
	public AcsMessage setAlwaysOnTop( boolean alwaysOnTop )
	{
	    m_alwaysOnTop = alwaysOnTop;
	    return this;
	}
}
