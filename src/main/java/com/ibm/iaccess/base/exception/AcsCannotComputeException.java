/*
 * Signals that a value depending on the host could not be derived, and carries the failure that
 * prevented it as its cause.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;

/**
 * A value that needs the host could not be worked out, for example because no connection could be
 * made.
 */
@Copyright()
public class AcsCannotComputeException extends AcsException
{
  private static final long serialVersionUID = 1L;

  public AcsCannotComputeException(Throwable cause)
  {
    super(cause);
  }
}
