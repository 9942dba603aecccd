/*
 * Single init hook that hands an implementation its SessionFrame.
 */
package com.ibm.eNetwork.HOD;

public interface  HLLAppletInterface
{
    public void init(SessionFrame appletFrame);
}
