package com.ralrotro.util;

/**
 * This class extends the RuntimeException class by allowing the
 * creation of exceptions derived from this class to specify
 * an error code in the constructor.
 */
public class TSRuntimeException extends RuntimeException
{

    /**
     * Standard constructor.
     */
    public TSRuntimeException()
    {
        super();
    }


    /**
     * Constructor that takes in a message for the exception.
     */
    public TSRuntimeException(String s)
    {
        super(s);
    }


    /**
     * Constructor that takes in an error code for the exception.
     * 
     * @param errCode
     *            The user defined code for this Exception.
     */
    public TSRuntimeException(int errCode)
    {
        super();
        errorCode = errCode;
    }


    /**
     * Constructor that takes in an error code and a message for the exception.
     * 
     * @param errCode
     *            The user defined code for this Exception.
     * @param message
     *            The user defined message for this Exception.
     */
    public TSRuntimeException(int errCode, String message)
    {
        // The message constructor is reused, then the code is set. Without this the default
        // errorCode is 0.
        this(message);
        errorCode = errCode;
    }


    /**
     * Retrieve the current error code of this exception.
     * 
     * @return The error code of this exception. 
     */
    public int getErrorCode()
    {
        return errorCode;
    }


    /**
     * Set the current error code of this exception.
     * 
     * @param id
     *            A new error code for this exception.
     */
    public void setErrorCode(int id)
    {
        errorCode = id;
    }


    /**
     * Sets the original exception that caused this exceptions.
     * @param ex the original exception.
     */
    public void setOriginalException(Exception ex)
    {
        originalException = ex;
    }


    /**
     * Returns the original exception that caused this exception.
     * @return The original exception of this object.
     */
    public Exception getOriginalException()
    {
        // This is independent of getCause(); the exception set here is not passed to the
        // RuntimeException chain.
        return originalException;
    }

    /**
     * The error code associated with this exception.
     */
    private int errorCode;
    /**
     * The original exception which caused this exception.
     */
    Exception originalException;
}
