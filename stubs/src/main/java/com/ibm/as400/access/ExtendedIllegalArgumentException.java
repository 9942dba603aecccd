// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** An argument that is not valid: its name and why. */
public class ExtendedIllegalArgumentException extends IllegalArgumentException
{
  private static final long serialVersionUID = 1L;

  public static final int LENGTH_NOT_VALID = 1;
  public static final int PARAMETER_VALUE_NOT_VALID = 2;
  public static final int RANGE_NOT_VALID = 3;

  private final int m_rc;

  public ExtendedIllegalArgumentException(String argument, int returnCode)
  {
    super(argument + ": " + (returnCode == LENGTH_NOT_VALID ? "Length is not valid." //$NON-NLS-1$ //$NON-NLS-2$
        : returnCode == RANGE_NOT_VALID ? "Value is out of range." : "Parameter value is not valid.")); //$NON-NLS-1$ //$NON-NLS-2$
    m_rc = returnCode;
  }

  public int getReturnCode()
  {
    return m_rc;
  }
}
