/*
 * Obtains Kerberos service tickets through a native gettkt call and presents them through the
 * GSS-API manager interface, in place of a Java GSS mechanism. The static initializer loads the
 * acsnative library and makes a test call. Any failure is kept in m_loadExc, which makes isUsable
 * false and makes the constructor throw. Callers build names and credentials with createName and
 * createCredential, then build a context with createContext. The context's single initSecContext
 * call splits the target name at '@', builds a service principal and returns the native ticket.
 * Most other GSS operations throw a GSSException wrapping UnsupportedOperationException, and
 * setAsAS400ManagerIfNeeded registers an instance with AS400 once, guarded by a static flag.
 */
package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;

import org.ietf.jgss.ChannelBinding;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsGSSManager extends GSSManager implements AcsConstants
{
	/**
	 * Kerberos v5 mechanism OID, returned by the context's getMech, the credential's getMechs, the
	 * name's getStringNameType and the manager's getMechs.
	 */
	public static final String KRB5_MECH = "1.2.840.113554.1.2.2";

	/**
	 * Initiator-only context bound to a target name. It reports itself established from the start,
	 * offers no confidentiality, integrity or replay protection, and returns the raw native ticket
	 * from initSecContext.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class AcsGSSContext implements GSSContext
	{
		private final GSSName m_gssName;

		public AcsGSSContext(GSSName name)
		{
			m_gssName = name;
		}

		/**
		 * Takes the target from the credential's name, so a context created from a credential aims
		 * at whatever name that credential carries.
		 */
		public AcsGSSContext(GSSCredential credential) throws GSSException
		{
			this(credential.getName());
		}

		public byte[] acceptSecContext(byte[] inToken, int offset, int len) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void acceptSecContext(InputStream inStream, OutputStream outStream) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		/**
		 * Nothing to release, since the context holds only the name.
		 */
		public void dispose() throws GSSException
		{
			;
		}

		public byte[] export() throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public boolean getAnonymityState()
		{
			return false;
		}

		public boolean getConfState()
		{
			return false;
		}

		public boolean getCredDelegState()
		{
			return false;
		}

		public GSSCredential getDelegCred() throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public boolean getIntegState()
		{
			return false;
		}

		/**
		 * Integer.MAX_VALUE is GSSContext.INDEFINITE_LIFETIME, so callers see a context that never
		 * expires.
		 */
		public int getLifetime()
		{
			return Integer.MAX_VALUE;
		}

		public Oid getMech() throws GSSException
		{
			return new Oid(KRB5_MECH);
		}

		public byte[] getMIC(byte[] message, int msgOffset, int msgLen, MessageProp msgProp) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void getMIC(InputStream message, OutputStream MIC, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public boolean getMutualAuthState()
		{
			return false;
		}

		public boolean getReplayDetState()
		{
			return false;
		}

		public boolean getSequenceDetState()
		{
			return false;
		}

		public GSSName getSrcName() throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public GSSName getTargName() throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public int getWrapSizeLimit(int qop, boolean confReq, int maxTokSize) throws GSSException
		{
			return Integer.MAX_VALUE;
		}

		/**
		 * Ignores the input token because one call produces the whole output. isEstablished
		 * already returns true, so a standard initiator loop that checks it ends after this call.
		 */
		public byte[] initSecContext(byte[] inToken, int offset, int len) throws GSSException
		{
			try
			{
				// Expects "service@host". For "svc@host" the principal becomes "svc/" followed by
				// the FQDN that AcsUtilities resolves for "host". A name without '@' makes
				// nameSplit[1] throw ArrayIndexOutOfBoundsException, which the catch below turns
				// into a GSSException.
				String[] nameSplit = m_gssName.toString().split("@");
				String servHost = AcsUtilities.getFQDN(nameSplit[1]);
				AcsLogUtil info = new AcsLogUtil();
				// The last argument is the buffer size in bytes: a configured 8 KB gives 1024 * 8
				// = 8192. The fresh AcsLogUtil instance is handed to the native code.
				byte[] ticket = AcsGSSManager.gettkt(1, nameSplit[0] + '/' + servHost, info, false, 1024
						* AcsProperties.getProperties().getKerberosBufferSizeInKB());
				AcsLogUtil.logFine("Got service ticket!! Ticketlen= " + ticket.length);
				return ticket;
			}
			catch (Exception e)
			{
				// Every failure, including a GSSException from the native call, is logged and
				// rethrown; getGSSExceptionCausedBy passes a GSSException through without wrapping
				// it again.
				AcsLogUtil.logWarning(e);
				throw AcsGSSManager.getGSSExceptionCausedBy(e);
			}
		}

		public int initSecContext(InputStream inStream, OutputStream outStream) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		/**
		 * Always true, since the context never needs a second token round.
		 */
		public boolean isEstablished()
		{
			return true;
		}

		public boolean isInitiator() throws GSSException
		{
			return true;
		}

		public boolean isProtReady()
		{
			return true;
		}

		public boolean isTransferable() throws GSSException
		{
			return false;
		}

		public void requestAnonymity(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestConf(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestCredDeleg(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestInteg(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestLifetime(int lifetime) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestMutualAuth(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestReplayDet(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void requestSequenceDet(boolean state) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void setChannelBinding(ChannelBinding cb) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public byte[] unwrap(byte[] inBuf, int offset, int len, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void unwrap(InputStream inStream, OutputStream outStream, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void verifyMIC(byte[] inMsg, int msgOffset, int msgLen, byte[] inMIC, int MICOffset, int MICLen, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void verifyMIC(InputStream message, InputStream MIC, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public byte[] wrap(byte[] inBuf, int offset, int len, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void wrap(InputStream inStream, OutputStream outStream, MessageProp prop) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}
	};

	/**
	 * Credential that only records a name. It reports the Kerberos mechanism, unlimited lifetimes
	 * and initiator usage, and cannot be extended with add.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class AcsGSSCredential implements GSSCredential
	{
		private final GSSName m_gssName;

		public AcsGSSCredential(GSSName name)
		{
			m_gssName = name;
		}

		public void add(GSSName name, int initLifetime, int acceptLifetime, Oid mech, int usage) throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public void dispose() throws GSSException
		{
			;
		}

		public Oid[] getMechs() throws GSSException
		{
			return new Oid[] { new Oid(KRB5_MECH) };
		}

		public GSSName getName() throws GSSException
		{
			return m_gssName;
		}

		public GSSName getName(Oid mech) throws GSSException
		{
			return getName();
		}

		public int getRemainingAcceptLifetime(Oid mech) throws GSSException
		{
			return Integer.MAX_VALUE;
		}

		public int getRemainingInitLifetime(Oid mech) throws GSSException
		{
			return Integer.MAX_VALUE;
		}

		public int getRemainingLifetime() throws GSSException
		{
			return Integer.MAX_VALUE;
		}

		/**
		 * 1 is GSSCredential.INITIATE_ONLY, so every credential here can only start contexts.
		 */
		public int getUsage() throws GSSException
		{
			return 1;
		}

		public int getUsage(Oid mech) throws GSSException
		{
			return getUsage();
		}
	}

	/**
	 * Name backed by a plain string. Comparison and toString use that string, and canonicalize
	 * returns the same object.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class AcsGSSName implements GSSName
	{
		private final String m_name;

		public AcsGSSName(String name)
		{
			// Input that isValidNonEmptyString rejects is replaced by a fixed placeholder name.
			m_name = AcsStringUtil.isValidNonEmptyString(name) ? name : "<default_unspecified>";
		}

		public GSSName canonicalize(Oid mech) throws GSSException
		{
			return this;
		}

		public boolean equals(GSSName another) throws GSSException
		{
			// Only another AcsGSSName can match, so a name from another GSS implementation
			// compares unequal even when its text is the same.
			if (another instanceof AcsGSSName == false)
			{
				return false;
			}

			return toString().equals(another.toString());
		}

		public byte[] export() throws GSSException
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}

		public Oid getStringNameType() throws GSSException
		{
			return new Oid(KRB5_MECH);
		}

		public boolean isAnonymous()
		{
			return false;
		}

		public boolean isMN()
		{
			return false;
		}

		public String toString()
		{
			return m_name;
		}
	}

	/**
	 * Static, so registration with AS400 happens once for the class, whichever instance calls
	 * setAsAS400ManagerIfNeeded first. Volatile, so other threads see the flag once it is set.
	 */
	private static volatile boolean m_isAS400MgrSet = false;
	/**
	 * Null when the native library loaded and the test call succeeded; otherwise holds the
	 * failure, which isUsable and the constructor check.
	 */
	private static final Throwable m_loadExc;

	static
	{
		Throwable nativeException;
		try
		{
			// Off Windows the native path is not attempted, and an exception is thrown at once.
			if (!AcsUtilities.isWindows())
			{
				throw new AcsNativeCodeLoader.AcsUnableToLoadNativeException();
			}
			AcsNativeCodeLoader nativeCodeLoader = new AcsNativeCodeLoader("acsnative");
			nativeCodeLoader.load();
			// Make a test call to the native method:
			// This will throw an exception if the services needed are not available for whatever reason
			gettkt(0, "", new AcsLogUtil(), false, 0);
			nativeException = null;
		}
		catch (Exception e)
		{
			// On Windows a load failure is logged as severe; on other platforms it is expected and
			// logged only at fine level.
			if (AcsUtilities.isWindows())
			{
				AcsLogUtil.logSevere(e);
			}
			else {
				AcsLogUtil.logFine(e);
			}
			nativeException = e;
		}
		catch (UnsatisfiedLinkError e)
		{
			// UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. It
			// arises when the library or its gettkt entry point cannot be linked.
			AcsLogUtil.logSevere(e);
			nativeException = e;
		}
		// Assigned once, after the try, so the final field is definitely set on every path that
		// completes.
		m_loadExc = nativeException;
	}

	/**
	 * Passes an existing GSSException through unchanged so it is never wrapped twice. Anything
	 * else becomes a GSSException with major code FAILURE, whose cause is the original throwable.
	 */
	public static GSSException getGSSExceptionCausedBy(Throwable e)
	{
		if (e instanceof GSSException)
		{
			return (GSSException) e;
		}

		GSSException exc = new GSSException(GSSException.FAILURE);
		exc.initCause(e);
		return exc;
	}

	/**
	 * Implemented in the acsnative library that the static initializer loads. Returns the ticket
	 * bytes or throws GSSException, and its last argument is a buffer size in bytes.
	 */
	static native byte[] gettkt(int val, String princip, AcsLogUtil info, boolean weakAllowed, int M) throws GSSException;

	public static boolean isUsable()
	{
		return null == m_loadExc;
	}

	/**
	 * Refuses to build a manager in two cases: when native loading failed, rethrowing that failure
	 * as a GSSException, or when, on Windows, the properties select Kerberos Windows JGSS mode.
	 */
	public AcsGSSManager() throws GSSException
	{
		if (null != m_loadExc)
		{
			throw getGSSExceptionCausedBy(m_loadExc);
		}

		if (AcsUtilities.isWindows() && AcsProperties.getProperties().isKerberosWindowsJGSSMode())
		{
			throw getGSSExceptionCausedBy(new UnsupportedOperationException());
		}
	}

	/**
	 * Provider registration is ignored; only the native path is used.
	 */
	public void addProviderAtEnd(Provider provider, Oid mechSpi) throws GSSException
	{
		;
	}

	public void addProviderAtFront(Provider provider, Oid mechSpi) throws GSSException
	{
		;
	}

	public GSSContext createContext(byte[] interProcessToken) throws GSSException
	{
		throw getGSSExceptionCausedBy(new UnsupportedOperationException());
	}

	public GSSContext createContext(GSSCredential credential) throws GSSException
	{
		return new AcsGSSContext(credential);
	}

	/**
	 * Mechanism, credential and lifetime are ignored; only the peer name is kept as the target.
	 */
	public GSSContext createContext(GSSName peer, Oid mech, GSSCredential credential, int lifetime) throws GSSException
	{
		return new AcsGSSContext(peer);
	}

	public GSSCredential createCredential(GSSName name, int lifetime, Oid mech, int usage) throws GSSException
	{
		return new AcsGSSCredential(name);
	}

	public GSSCredential createCredential(GSSName name, int lifetime, Oid[] mechs, int usage) throws GSSException
	{
		return new AcsGSSCredential(name);
	}

	/**
	 * Default credential named from an empty string; the usage argument is ignored.
	 */
	public GSSCredential createCredential(int usage) throws GSSException
	{
		return new AcsGSSCredential(new AcsGSSName(""));
	}

	public GSSName createName(byte[] name, Oid nameType) throws GSSException
	{
		throw getGSSExceptionCausedBy(new UnsupportedOperationException());
	}

	public GSSName createName(byte[] name, Oid nameType, Oid mech) throws GSSException
	{
		throw getGSSExceptionCausedBy(new UnsupportedOperationException());
	}

	/**
	 * Name type is ignored, and every string name becomes an AcsGSSName.
	 */
	public GSSName createName(String name, Oid nameType) throws GSSException
	{
		return new AcsGSSName(name);
	}

	public GSSName createName(String name, Oid nameType, Oid mech) throws GSSException
	{
		return new AcsGSSName(name);
	}

	public Oid[] getMechs()
	{
		try
		{
			return new Oid[] { new Oid(KRB5_MECH) };
		}
		catch (GSSException e)
		{
			// Reached only if the OID string failed to parse; callers then get an empty array
			// instead of an exception.
			AcsLogUtil.logSevere(e);
			return new Oid[] {};
		}
	}

	public Oid[] getMechsForName(Oid nameType)
	{
		return getMechs();
	}

	public Oid[] getNamesForMech(Oid mech) throws GSSException
	{
		throw getGSSExceptionCausedBy(new UnsupportedOperationException());
	}

	void setAsAS400ManagerIfNeeded() throws AcsException
	{
		if (m_isAS400MgrSet)
		{
			return;
		}

		// The flag is set only after setGSSManager returns, so a call that throws leaves
		// registration to a later call.
		AS400.setGSSManager(this);
		m_isAS400MgrSet = true;
	}
}
