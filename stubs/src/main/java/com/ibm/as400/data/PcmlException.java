// Stand-in for the host client library's program call markup support (com.ibm.as400.data),
// written from its callers in this program (see ProgramCallDocument).
package com.ibm.as400.data;

/** A program call document could not be loaded, or a value of it was named or typed wrongly. */
public class PcmlException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PcmlException(String message)
    {
        super(message);
    }

    public PcmlException(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
