package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation detail for the license manager.  License
 * information is cached using this data structure.
 * 
 */
@Copyright()
class LmLicenseCache extends ConcurrentHashMap<String, LmRequestElement>
{
    private static final long serialVersionUID = 1L;

    /**
     * True as soon as any cached element is valid; an empty cache gives false.
     */
    public boolean hasValidLicenses()
    {
        for (Map.Entry<String, LmRequestElement> entry : entrySet())
        {
            final LmRequestElement element = entry.getValue();
            if (element.isValid())
            {
                return true;
            }
        }
        return false;
    }
}
