package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;

/**
 * Exception that occurs indicating an internal (programmer) error.
 * It should not be presented to end-users.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class InternalNameException extends NameException
{
  private static final long serialVersionUID = 1L;

  /** Construct an exception with the given message */
  protected InternalNameException (String message)
  {
    super(message);
    // Internal errors are flagged so formatMessage falls back to the generic unknown-naming-error
    // text instead of this message.
    this.m_bCanShowToUser = false;
  }
  
  protected InternalNameException (String message, String badName)
  {
    this(message);
    this.m_badName = badName;
  }

  protected InternalNameException (String message, String[] params)
  {
    // The params array is ignored; only the message is kept.
    this(message);
  }
  
  protected InternalNameException (Exception e)
  {
  	// The throwable-based constructor keeps the default m_bCanShowToUser value of true.
  	super(e);
  }


}
