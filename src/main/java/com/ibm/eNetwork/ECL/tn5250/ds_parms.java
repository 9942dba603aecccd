package com.ibm.eNetwork.ECL.tn5250;

/**
 *  This class holds the data stream parms for the
 *    return data at EOR (end of record)
 */

class ds_parms
{

    /* length of the data stream parms */
    static short ds_parm_length;   
    /**
     * Static, so one set is shared by all sessions in the JVM.
     */
    static short[] ds_parm_bytes;  // the parm bytes

}
