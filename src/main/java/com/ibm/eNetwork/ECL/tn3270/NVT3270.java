/*
 * Collects NVT output into one growing short array and hands it to the data stream as a single
 * record. Initialize starts the record, SendToDS adds text, and terminate closes it with a cursor
 * address and passes it on.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.NVT;

/**
 * Telnet for 3270 sessions. In NVT mode the host's ASCII text is written into the presentation
 * space as a 3270 Write record: Write command, a WCC that restores the keyboard, a Set Buffer
 * Address order for the cursor position and then the characters in EBCDIC.
 */
public class NVT3270 extends NVT
{
    private short[] nvtRecord = new short[0];
    private int nvtLength = 0;

    public NVT3270(String termType, ECLSession session, ECLPS ps, DataStream ds)
    {
        super(termType, session, ps, ds);
    }

    protected void NVT_initialize_outbound()
    {
        nvtLength = 0;
        append(new short[] { 0xF1, 0xC2 }, 0, 2);     // Write, WCC: restore keyboard
        setBufferAddress();
    }

    protected void NVT_terminate_outbound()
    {
        // Uses CursorPos as it stands at termination, so the record ends with the cursor where NVT
        // processing left it.
        setBufferAddress();
        if (nvtLength > 0)
            aDS.receive(nvtRecord, 0, nvtLength);
        nvtLength = 0;
    }

    protected void SendToDS(short[] s, int start, int length)
    {
        append(s, start, length);
    }

    /** Set Buffer Address order with a 14-bit address */
    private void setBufferAddress()
    {
        // Wraps at the screen size: on 24 x 80, cursor 1000 (0x3E8) gives bytes 0x03 and 0xE8, and
        // cursor 1920 wraps to 0.
        int addr = CursorPos % (base_rows * base_cols);
        append(new short[] { 0x11, (short)((addr >> 8) & 0x3F), (short)(addr & 0xFF) }, 0, 3);
    }

    private void append(short[] s, int start, int length)
    {
        if (nvtLength + length > nvtRecord.length) {
            // Grows to twice the size or to what is needed plus 64, whichever is larger; the first
            // append of 2 allocates 66.
            short[] bigger = new short[Math.max(nvtRecord.length * 2, nvtLength + length + 64)];
            System.arraycopy(nvtRecord, 0, bigger, 0, nvtLength);
            nvtRecord = bigger;
        }
        System.arraycopy(s, start, nvtRecord, nvtLength, length);
        nvtLength += length;
    }
}
