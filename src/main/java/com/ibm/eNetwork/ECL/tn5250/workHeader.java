package com.ibm.eNetwork.ECL.tn5250;

/**
 * This class holds the header information in the 5250 data stream
 * Offset  0-1 is the Total Length
 * Offset  2-3 is SNA GDS type
 * Offset  4-5 is miscFlags
 * Offset  6-7 is reservedBytes
 * Offset  8-9 is the dslength
 * Offset 10-11 is flags (first EOR information is here)
 * Offset 12-13 is flags for the cmd-code
 * Offset 14-15 is the command code
 */

public class workHeader {

    public workHeader(){}
	
    /**
     * Offsets 0-1 are kept as separate high and low parts.
     */
    short totalLengthHigh;
    short totalLengthLow;

    short SNAGDSType1;
    short SNAGDSType2;

    public short miscFlags1;
    short miscFlags2;

    /**
     * Offsets 6-7 have no field; dslength holds offsets 8-9.
     */
    public short dslength;
    public short flags1;  //IgnoreTranslate=1;
    short flags2;  //IgnoreTranslate=1;
    public short Opcode;  //IgnoreTranslate=0;

}
