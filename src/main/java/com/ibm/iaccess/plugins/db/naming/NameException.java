/*
 * Checked exception for naming errors that holds a message key, the offending name and optional
 * length bounds, and turns them into text for UI or ACS exceptions. formatMessage tries the keyed
 * text first, then a stored message, then a generic naming error.
 */
package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.IllegalUserDataException;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NameException extends Exception implements Constants
{
  private static final long serialVersionUID = 1L;
  protected String m_messageID;
  protected String m_message;
  protected String m_badName;
  protected boolean m_bCanShowToUser = true;
  protected Integer m_minLength;
  protected Integer m_maxLength;

  /** Construct an exception with no relevant message */
  public NameException ()
  {
  	// With no message the exception is marked not showable, so formatMessage falls back to the
  	// generic text.
  	m_bCanShowToUser = false; 
  }

  /** Construct an exception with the given mriMessageKey */
  public NameException (String mriMessageKey)
  {
    // A null key is looked up as "" rather than passed on as null.
    super(Utils.mri(mriMessageKey == null ? "" : mriMessageKey));
    m_messageID = mriMessageKey;
  }

  public NameException (String mriMessageKey, String badName)
  {
    super(Utils.mri(mriMessageKey == null ? "" : mriMessageKey) + "(" + badName + ")");
    m_messageID = mriMessageKey;
    this.m_badName = badName;
  }

  public NameException (String mriMessageKey, String badName, int minLengthInclusive, int maxLengthInclusive)
  {
    this(Utils.mri(mriMessageKey == null ? "" : mriMessageKey), badName);
    // The bounds are boxed so formatMessage can pass them as format arguments; the other
    // constructors leave them null.
    this.m_minLength = new Integer(minLengthInclusive);
    this.m_maxLength = new Integer(maxLengthInclusive);
  }

  public NameException (Exception e)
  {
  	super(e);
  	m_message = getMessage();	// preserve this non-constant message from the parent constructor
  }

  protected void setBadName (String badName)
  {
  	m_badName = badName;
  }

  public String getBadName()
  {
  	return m_badName;
  }

  public IllegalUserDataException toIllegalUserDataException()
  { 
    return new IllegalUserDataException(formatMessage());
  }

  public AcsException toAcsException()
  {
    return new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, formatMessage()));
  }

  private String formatMessage()
  {
    String result = null;
    // Subclasses that clear m_bCanShowToUser, such as InternalNameException, skip straight to the
    // generic text.
    if (m_bCanShowToUser == true)
    {
      if (m_messageID != null)
      {
        result = Utils.mri(m_messageID);

        // The keyed text is formatted only when a bad name exists, with the name, minimum and
        // maximum as the three arguments.
        if (result != null && m_badName != null)
          result = String.format(result, m_badName, m_minLength, m_maxLength);
      }

      if (result == null && m_message != null)
        result = m_message;
    }

    // Falls back to the generic unknown-error text, using the variant that includes the bad name
    // when one was recorded.
    if (result == null)
    {
      if (m_badName == null)
        result = Utils.mri(AcsMriKeys_db.UNKNOWN_NAMING_ERROR);
      else
        result = Utils.mri(AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME, m_badName);
    }

    return result;
  }
}
