package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsLaunchLocator;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.HashMap;
import java.util.Map;

/**
 * This abstract class is an interface that can be used to the
 * LM server subsystem.
 * 
 */
@Copyright()
abstract class LmSpi implements AcsConstants
{
	/**
	 * Class to hold lm state
	 */
	public static abstract class LmWorkerBase implements AcsConstants
	{
		abstract void killLmServerSpi();
	    /**
	     * Get keydata to use for password encoding and decoding
	     * @return compressed bidi string containing keydata
	     */
	    abstract String getPwKeyDataSpi();
	    abstract LmReply.ReplyCode startLmServerSpi();
	    abstract LmReply.ReplyCode pingServerSpi();
		
		/**
		 * @return the LM port
		 */
		abstract int getPortSpi();
		
		/**
		 * @param port
		 */
		abstract void setPortSpi(int port);
	}
	
	/**
	 * Structure to track current requests to other servers so duplicates
	 * can be avoided
	 */
	private static final LmLicenseCache m_hashRequests = new LmLicenseCache();
	
    public static class LmServerNotReachableException extends AcsException
    {
        private static final long serialVersionUID = 1L;
        /**
         * Constructor that sets the exception message to "Internal Error"
         */
        public LmServerNotReachableException()
        {
            super( new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR));
        }
    };

	/**
	 * This routine uses the cached map of held licenses to return a 
	 * map describing which licenses a process has in use.
	 * 
	 * @throws AcsException
	 * @return map of connection name to use count
	 */
	static Map<String, Integer> getHeldLicenses() throws AcsException
	{
		Map<String, Integer> ret = new HashMap<String, Integer>();
       	// The cache is concurrent, so iterating while other threads add entries does not throw.
       	for (LmRequestElement element : m_hashRequests.values())
		{
       	  	if (element.isValid())
       		{
       	  		ret.put(element.getHostName(), element.getUseCount());
       		}
		}
		return ret;
	}

	/**
	 * @param sc
	 * @param as400
	 * @return true for the loopback address or when the license has no usage limit
	 * @throws AcsException
	 */
	static boolean getLicense(AcsSystemConfig sc, AS400 as400) throws AcsException
	{
		// Connections to the loopback address never go through license management.
		if (AcsBaseUtilities.getLoopbackAddress().getHostAddress().equalsIgnoreCase(sc.getHostName()))
		{
			return true;  // loopback always gets product licenses
		}
		String connectionName = sc.getConnectionString();
		LmRequestElement element = null;
		// If the element is hanging around, just hold it
		if (null != (element = (LmRequestElement)m_hashRequests.get(connectionName)))
		{
			AcsLogUtil.logFine("Cached request"); //$NON-NLS-1$
			try
			{
			    // A cached entry is reused with the caller's current connection object.
			    element.setAS400(as400);
				element.refreshLicense();
			}
			catch (AcsException ex)
			{
				throw ex;
			}
		}
		else
		{
		      AS400 as = as400;
		      // Without a connection, one is opened ignoring password expiry, so an expired
		      // password does not block the license request.
		      if (null == as400)
		      {
				    try
				    {
				        as = sc.setIgnorePasswordExpiry(true).getAS400Connection(null, true);
				    }
				    catch (AcsException ex)
				    {
				        throw ex;
				    }
		      }
			element = new LmRequestElement(connectionName, as);
			try
			{
				if (element.refreshLicense())
				{
		        	// The entry is cached only after a successful request; a failed one throws and
		        	// is not kept.
		        	m_hashRequests.put(connectionName, element);
		        }
			}
			catch (AcsException ex)
			{
				throw ex;
			}
		       							
			if (!element.isValid())
			{
				throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR, "")); //$NON-NLS-1$
			}
		}
		// A successful request returns whether the license has no usage limit, not just true.
		return element.isNomax();
	}

	/**
	 * @return keydata for password encoding and decoding
	 */
	static String getPwKeyData()
	{
	    return m_lmSpi.getPwKeyDataSpi();
	}
	
	/**
	 * m_inProcess and m_lmSpi are set once in the static initializer, where the worker choice is
	 * fixed for the life of the class.
	 */
	static final private boolean m_inProcess;
	static
	{
		/*
		 * Run in process when launched by web start, when the launch property
		 * asks for it, or when the system property is "true".
		 */
		boolean inProcess = (AcsLaunchLocator.LocationType.WEBSTART == AcsLaunchLocator.getLocator().getLocationType() ||
		        AcsProperties.getProperties().isLmInProcess());
		// The system property can only turn in-process on; it never turns off the other two
		// sources.
		inProcess |= Boolean.parseBoolean(System.getProperty("com.ibm.iaccess.lm.inprocess", "false"));  //$NON-NLS-1$//$NON-NLS-2$
		AcsLogUtil.logInfo("In-process LM? " + inProcess); //$NON-NLS-1$
		m_inProcess = inProcess;
		m_lmSpi =  (inProcess ? new LmInprocess() : new LmSpi_HybridImpl1());
	}
	
	/**
	 * @return whether license management runs in process
	 */
	public static boolean isInProcess()
	{
	    return m_inProcess;
	}
	
	private static final LmWorkerBase m_lmSpi;

	/**
	 * Ask the LM server to stop
	 */
	static void killLmServer()
	{
	    m_lmSpi.killLmServerSpi();
	}
	
	/**
	 * Ping the LM server
	 */
    static LmReply.ReplyCode pingServer()
    {
        return m_lmSpi.pingServerSpi();
    }


	/**
	 * @param sc
	 */
	static LmReply.ReplyCode releaseLicenseNoException(AcsSystemConfig sc)
	{
	    if (AcsBaseUtilities.getLoopbackAddress().getHostAddress().equalsIgnoreCase(sc.getHostName()))
	    {
	        return LmReply.ReplyCode.SUCCESS;
	    }
		LmRequestElement element = null;
		String connectionName = sc.getConnectionString();
		if (null != (element = (LmRequestElement)m_hashRequests.get(connectionName)))
		{
		    // Only decrements the use count; the license itself is released when the timeout
		    // fires.
		    element.releaseLicense();
		}
		return LmReply.ReplyCode.SUCCESS;
	}

	/**
	 * Ask the LM server to start
	 */
	static LmReply.ReplyCode startLmServer()
	{
	    return m_lmSpi.startLmServerSpi();
	}

	/**
	 * @return the LM port
	 */
	public static int getPort()
	{
	    return m_lmSpi.getPortSpi();
	}
	
	/**
	 * @param port
	 */
	public static void setPort(int port)
	{
	    m_lmSpi.setPortSpi(port);
	}
	
	static class LmInprocess extends LmWorkerBase
	{
		@Override
		public void killLmServerSpi()
		{
		}

		@Override
		public LmReply.ReplyCode pingServerSpi()
		{
		    return LmReply.ReplyCode.SUCCESS;
		}
		

	    @Override
		public String getPwKeyDataSpi()
		{
			return LmCommonUtil.getKeyData();
		}


		@Override
		LmReply.ReplyCode startLmServerSpi()
		{
		    return LmReply.ReplyCode.SUCCESS;
		}

		@Override
		int getPortSpi()
		{
			// An in-process worker has no server port, so any fixed value is returned.
			return 42;	// always some integer - doesn't really matter
		}

		@Override
		void setPortSpi(int port)
		{
			// don't need to do anything
		}
	}
	
}
