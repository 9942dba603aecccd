/*
 * An IOException that carries a numeric exception type, a message ID and up to three string
 * parameters in place of a message text. Each longer constructor chains to the next shorter one,
 * so the parameters are appended in argument order and getParm(0..2) returns them by position.
 */
package com.ibm.eNetwork.HOD.common;

import java.io.IOException;
import java.util.Vector;

public class GenericHODException extends IOException {
    // Exception Types
    final static public int INFORMATIONAL = 0;
    final static public int ERROR = 1;

    private int exceptionType = INFORMATIONAL;
    private String messageID = "";
    /**
     * Holds the parameters in constructor order. A null argument is stored as an empty string, so
     * getParm never returns null.
     */
    private Vector parms = new Vector(3);

    public GenericHODException( int exceptionType, String messageID ) {
        this.exceptionType = exceptionType;
        this.messageID = messageID;
    }

    public GenericHODException( int exceptionType, String messageID, String parm1 ) {
        this( exceptionType, messageID );

        if( parm1 == null ) parm1 = "";
        parms.addElement( parm1 );
    }

    public GenericHODException( int exceptionType, String messageID, String parm1, String parm2 ) {
        this( exceptionType, messageID, parm1 );

        if( parm2 == null ) parm2 = "";
        parms.addElement( parm2 );
    }

    public GenericHODException( int exceptionType, String messageID, String parm1, String parm2, String parm3 ) {
        this( exceptionType, messageID, parm1, parm2 );

        if( parm3 == null ) parm3 = "";
        parms.addElement( parm3 );
    }

    public void setExceptionType( int exceptionType ) {
        this.exceptionType = exceptionType;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public String getMessageID() {
        return messageID;
    }

    public int getNumberOfParms() {
        return parms.size();
    }

    public String getParm( int i ) {
        String parm = "";
        // An index outside 0..size-1 yields an empty string rather than an exception; for example,
        // getParm(1) on a one-parameter exception returns "".
        if( i<parms.size() && i>=0 ) {
            parm = (String) parms.elementAt( i );
        }
        return parm;
    }
}
