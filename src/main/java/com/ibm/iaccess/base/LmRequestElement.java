package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.LicenseException;
import com.ibm.as400.access.ProductLicense;
import com.ibm.as400.access.SecureAS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsAS400SecurityException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsLmException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds a product license obtained for a connection. It has a timeout
 * that is activated when it is not in use. A user is responsible for
 * calling releaseLicense to make it available for timeout.
 * 
 */
@Copyright()
class LmRequestElement implements AcsConstants
{
    private final String m_hostName;
    /**
     * Volatile because the timer thread clears it while other threads read it.
     */
    private volatile ProductLicense m_license;
    private volatile boolean m_isValid = true;
    private Timer m_timer;
    private int m_useCount;
    private boolean m_isNoMax;
    private AS400 m_as400;
    
    /**
     * Timer task that releases the license and invalidates the entry
     * @see TimerTask
     */
    @Copyright()
    private class TimerPopper extends TimerTask
    {
        /** (non-Javadoc)
         * @see java.util.TimerTask#run()
         */
        @Override
        public synchronized void run()
        {
            // The task runs on the timer thread; setValid releases the license before the
            // reference is dropped.
            cancelTimer();
            setValid(false);
            m_license = null;
        }
    }
    
    /**
     * Increment count of reasons to keep license alive
     */
    private synchronized void incrementUseCount()
    {
        // Any pending timeout is cancelled so the license cannot expire while it is in use.
        cancelTimer();
    	++m_useCount;
    }
    /**
     * Decrement count of reasons to keep license alive.
     * Once it goes to zero, start the timer again
     */
    private synchronized void decrementUseCount()
    {
    	--m_useCount;
    	if (0 == m_useCount)
    	{
            // Only the drop to exactly zero starts the timeout; extra releases below zero start no
            // new timer.
            resetTimer();
    	}
    	else if (0 > m_useCount)
    	{
    	    m_useCount = 0;	// Invalid value shouldn't occur. Just being safe.
    	}
    }
    
    /**
     * Constructor
     * @param connectionName
     * @param as400
     */
    public LmRequestElement(String connectionName, AS400 as400)
    {
        m_useCount = 0;
        m_isNoMax = false;
        m_hostName = connectionName;
        m_timer = new Timer(true);
        m_as400 = as400;
        // A new entry stays invalid until refreshLicense succeeds.
        m_isValid = false;
    }

    /**
     * @return the AS400
     */
    public AS400 getAS400()
    {
        return m_as400;
    }
    /**
     * @return the connection name
     */
    public String getHostName()
    {
        return m_hostName;
    }

    
    /**
     * Get the product license from the object.
     * @see #releaseLicense
     * @return the product license
     */
    public synchronized ProductLicense getLicense()
    {
        return m_license;
    }
    
    /**
     * Some method is done using the object; make it timeout if nobody else
     * is using it
     */
    public void releaseLicense()
    {
        decrementUseCount();
    }
    
    /**
     * Get the version, release and modification of the system
     * 
     * @param as400 - AS400 object
     * @return vrm in VnRnMn string format
     * @throws AS400SecurityException
     * @throws IOException
     */
    private String getVRM(AS400 as400) throws AS400SecurityException, IOException
    {
        StringBuilder sb = new StringBuilder().append("V").append(as400.getVersion())
                                              .append("R").append(as400.getRelease())
                                              .append("M").append(as400.getModification());
        return sb.toString();
    }
    /**
     * @return whether the entry holds a valid license
     */
    public boolean isValid()
    {
        return m_isValid;
    }
    
    /**
     * Get a product license.
     * Upon successful completion, the object usage will have 
     * been incremented when usage is requested
     * Do not use the object if the function does not return success
     * @return true for success, throw exception otherwise
     */
    public synchronized boolean refreshLicense() throws AcsAS400SecurityException, AcsException
    {
        // If it is in use, just increment and return
        if (1 <= m_useCount)
        {
            incrementUseCount();
            return true;
        }
        boolean needsDisconnect = false;
        try
        {
            // Read before any host call so that a central-service connection opened here is closed
            // in finally, while one the caller already had stays open.
            needsDisconnect = !m_as400.isConnected(AS400.CENTRAL); 
            // The result is discarded; the call fails early on security or I/O problems before a
            // license is requested.
            getVRM(m_as400);
            // Request a license.
            ProductLicense license = new ProductLicense(m_as400, "5733XJ1", "5050", null); // throws exception
            if (m_as400 instanceof SecureAS400)
            {
                // A secure system is copied so the license request goes over a secure connection
                // as well.
                license.setSystem(new SecureAS400(m_as400));
            }
            license.request();         // throws exception
            
            // A usage limit of zero or less is taken to mean no maximum.
            if (0 >= license.getUsageLimit())
            {
               m_isNoMax = true;
            }
            incrementUseCount();
            m_isValid = true;
            m_license = license;
            return null != license;
        }
        catch (AS400SecurityException ex)
        {
            throw new AcsAS400SecurityException(ex, m_as400.getUserId(), m_as400.getSystemName());
        }
        catch (LicenseException ex)    // for LM
        {
            throw new AcsLmException(ex);
        }
        catch (Exception ex)
        {
            AcsLogUtil.logSevere(ex);
            throw new AcsException(ex);
        }
        finally
        {
            if (needsDisconnect)
            {
                m_as400.disconnectService(AS400.CENTRAL);
            }
        }
    }

    /**
     * Restart the timeout for this entry. When the timeout occurs,
     * the license is released and the entry is marked invalid.
     */
    public void resetTimer()
    {
        cancelTimer();

        // A cancelled Timer cannot be reused, so a fresh daemon timer is created each time.
        m_timer = new Timer(true);

        try
        {
            // The configured cache time is in seconds (600 by default), so 600 gives a 600000 ms
            // delay.
            m_timer.schedule(new TimerPopper(), 1000*AcsGlobalConfig.getGlobalConfig().getLmCacheTime(600));
        }
        catch (java.lang.IllegalStateException ex)
        {
            AcsLogUtil.logWarning(ex);
        }
    }

    /**
     * Cancel the timer for this entry.
     */
    public void cancelTimer()
    {
        try
        {
            
            m_timer.cancel();
            m_timer.purge();
        }
        catch (IllegalStateException ex)
        {
            AcsLogUtil.logWarning(ex);
        }
    }
    
    /**
     * Set the valid flag. Set this to true when user assurance
     * can be made that the entry can be re-used.
     * If false, the use count is reset and the license is released.
     * @param isValid
     */
    public synchronized void setValid(boolean isValid)
    {
        m_isValid = isValid;
        if (!isValid)
        {
            // Invalidating clears all uses at once; a release failure is only logged.
            m_useCount = 0;
            try
            {
                if (null != m_license)
                {
                    m_license.release();
                }
            }
            catch (Exception ex)
            {
                AcsLogUtil.logWarning(ex);
            }
        }
    }
    
    /**
     * Getter for usage count
     * @return useCount
     */
    public synchronized int getUseCount()
    {
        return m_useCount;
    }
    
    /**
     * @return whether the license has no usage limit
     */
    public boolean isNomax()
    {
        return m_isNoMax;
    }
    
    /**
     * Set the AS400 object, replacing the old object.
     * @param as400
     */
    public void setAS400(AS400 as400)
    {
        m_as400 = as400;
    }
}
