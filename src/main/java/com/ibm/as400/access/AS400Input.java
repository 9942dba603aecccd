package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

/**
 * Subclasses keep only the mask here; each subclass supplies its own toString.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Vendor.\n")
// Base of the request input classes; holds the mask of information to return.
abstract class AS400Input implements AcsConstants
{
    // The bitmask of the information to return.
    private int m_infoToReturnMask = 0;

    public int getInfoToReturnMask()
    {
        return m_infoToReturnMask;
    }


    public void clearInfoToReturnMask()
    {
        m_infoToReturnMask = 0;
    }

    /**
     * Returns a string describing the input.
     * 
     * @return A description of the instance data.
     */
    @Override
    public abstract String toString();

    /**
      Sets the information to return, replacing any earlier request.
      Each value sets bit (32 - value) of the mask.
       
      @param requestedAttributes The attributes to get information about.
    **/
    public void setRequestedInformation(int... requestedAttributes)
    {
        // The mask is reset first, so calling with no arguments clears every request.
        m_infoToReturnMask = 0;
        for (int requestedIndex : requestedAttributes)
        {
            // Java masks the shift count to five bits. Index 1 sets the sign bit (1 << 31), and
            // index 0 or 32 both set bit 0, because 1 << 32 equals 1.
            m_infoToReturnMask |= (1 << (32 - requestedIndex));
        }
    }


    /**
     * Checks the current mask to find out if the specified attribute should
     * be returned.
     * 
     * @param requestedAttribute The attribute to check. 
     * @return {@code true} if the attribute is part of the mask; {@code false}
     * otherwise.
     */
    public boolean isInformationRequested(int requestedAttribute)
    {
        // Is this condition true when the bit for the requestedAttribute in the
        //   bit mask is on?
        return 0 != (m_infoToReturnMask & (1 << (32 - requestedAttribute)));
    }

    /**
     * Sets the mask directly; used by derived classes.
     * 
     * @param infoReturnMask The bits to return information for.
     */
    protected void setInfoReturnMask(int infoReturnMask)
    {
        // Stored as is, with no index mapping, so the caller passes a mask already built in the
        // (32 - index) layout.
        m_infoToReturnMask = infoReturnMask;
    }
}
