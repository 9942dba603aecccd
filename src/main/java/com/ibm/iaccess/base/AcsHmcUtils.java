package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities.TelnetConstants;
import com.ibm.iaccess.base.AcsPortMapper.AcsPort;
import com.ibm.iaccess.base.AcsSystemConfig.SystemConsoleType;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsNoSuchAlgorithmException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import static com.ibm.iaccess.base.AcsBaseUtilities.indexOf;
import static com.ibm.iaccess.base.AcsBaseUtilities.ispattern;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Utilities related to HMC and targets that masquerade as HMC
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public enum AcsHmcUtils implements AcsConstants
{
    INSTANCE;

    @SuppressWarnings("nls")
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static enum TargetCapability
    {
        /**
         * Being an HMC served up by the 5250 proxy server
         */
        BEING_AN_HMC("ishmc"), //$NON-NLS-2$
        /**
         * Being a DST session served up by the 5250 proxy server
         */
        BEING_DST("isdst"), //$NON-NLS-2$
        /**
         * Target supports credless fastpath
         */
        CREDLESSFASTPATH("clfp"), //$NON-NLS-2$
        /**
         * Target supports remote session tokens
         */
        REMOTESESTOK("rmst"), //$NON-NLS-2$
        /**
         * HMC Session supports requesting the language to be used for a particular fastpath session
         */
        LANGINFASTPATH("lang"), //$NON-NLS-2$
        /**
         * HMC Session supports widescreen/132 column sessions
         */
        WIDESCREEN("wscr"), //$NON-NLS-2$
        /**
         * Session supports telnet NOOP
         */
        TELNETNOOP("noop"), ; //$NON-NLS-2$

        /**
         * The string used when the 5250 proxy server tells
         * us what it supports or what it is running as.
         */
        final String m_str;

        /**
         * Construct this enum variant with the string
         *
         * @param str
         */
        private TargetCapability(final String str)
        {
            m_str = str;
        }

        /**
         * Add to a set the capabilities matching the given strings
         *
         * @param dst
         *            The set to add to
         * @param friendlyNames
         *            Array of values we found querying target
         * @return the given set
         */
        public static Set<TargetCapability> getFromStrings(final Set<TargetCapability> dst, final String... friendlyNames)
        {
            // Matching is exact and case-sensitive against m_str. Unknown strings are ignored and
            // duplicates are harmless in a set. A null array makes Arrays.asList throw.
            final List<String> asList = Arrays.asList(friendlyNames);
            for (final TargetCapability tgtCap : TargetCapability.values())
            {
                if (asList.contains(tgtCap.m_str))
                {
                    dst.add(tgtCap);
                }
            }
            return dst;
        }
    }

    /**
     * This exception represents a problem reported by HMC validation functions.
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class HmcValidationException extends AcsException
    {
        private static final long serialVersionUID = 1L;

        /**
         * The reason the HMC could not be used as requested
         */
        @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
        public static enum Reasons
        {
            /**
             * The FSP from the config does not exist on HMC
             */
            HMC_FASTPATH_FSP_NOEXIST(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST), //
            /**
             * The LPAR/Partition from the config does not exist on the HMC
             */
            HMC_FASTPATH_LPAR_NOEXIST(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST), //
            /**
             * Use of HMC fastpath failed because the target is not an HMC
             */
            HMC_FASTPATH_NOT_AN_HMC(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC), //
            /**
             * Use of HMC fastpath failed because it's not enabled
             */
            HMC_FASTPATH_NOT_ENABLED(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED), //
            /**
             * The options for establishing the HMC fastpath session have not been set
             */
            HMC_OPTIONS_NOT_SET(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED), //
            ;

            /**
             * The message type of the HMC validation exception message
             */
            private AcsMessage.MESSAGETYPE m_msgType;

            /**
             * The mri key of the HMC validation exception message
             */
            private String m_mriKey;

            /**
             * Construct this enum variant with its message type and MRI key
             *
             * @param msgType
             *            The message type for the reason
             * @param mriKey
             *            The MRI key for the reason
             */
            private Reasons(final AcsMessage.MESSAGETYPE msgType, final String mriKey)
            {
                m_msgType = msgType;
                m_mriKey = mriKey;
            }

            /**
             * Gets a corresponding {@link AcsMessage} for the reason
             *
             * @return a corresponding {@link AcsMessage} for the reason
             */
            public AcsMessage getMessage()
            {
                // A new message is built on each call.
                return new AcsMessage(m_msgType, m_mriKey);
            }
        }

        /**
         * Construct the HMC validation exception with the reason.
         *
         * @param r
         *            The reason that HMC is not able to be used as requested.
         */
        public HmcValidationException(final Reasons r)
        {
            super(r.getMessage());
        }
    }

    /**
     * CWB decoding function
     *
     * @param mask
     *            decoding mask (the first 7 bytes are used)
     * @param key
     *            decoding key (the first 8 bytes are used)
     * @param message
     *            the data to decode in place
     * @return the decoded message array
     */
    private static final byte[] cwbDecode(final byte[] mask, final byte[] key, final byte[] message)
    {
        // No copy is made: the caller's array is overwritten, and the same array is returned.
        final byte[] retVal = message;
        for (int i = 0;i < retVal.length; i++)
        {
            // Each byte is XORed with mask[i % 7] and then key[i % 8] is subtracted, wrapping in
            // byte arithmetic. For example, byte 0x10 with mask byte 0x03 and key byte 0x05 gives
            // 0x13 and then 0x0E. The mask needs at least 7 bytes and the key at least 8, or
            // indexing throws ArrayIndexOutOfBoundsException.
            retVal[i] = (byte)((retVal[i] ^ (mask[i % 7]))-key[i % 8]);
        }
        return retVal;
    }

    /**
     * Request an HMC fastpath session token for the system/partition in the config.
     *
     * @param config
     *            The base {@link AcsSystemConfig} object through which we customize how we fastpath
     *            into fsp :: logical partition
     * @param overrideLang
     *            <pre>
     *             <ol>
     *             <li>If this value is null, the locale used for HMC fastpath is sent.</li>
     *             <li>If this value is empty, no language is sent.</li>
     *             <li>Otherwise this value is sent as the language.</li>
     *             </ol>
     *            </pre>
     *
     * @return The session token string, or an empty string if none was received.
     * @throws IOException
     * @throws HmcValidationException
     *             If the config object isn't setup properly for FastPath into the HMC
     */
    public static String fastpathForSystem(final AcsSystemConfig config, final String overrideLang)
    throws IOException,
    HmcValidationException
    {
        // Validation runs before any connection, so an incomplete config never opens a socket.
        // Neither a user nor the enabled flag is required here.
        validateHMCFastpathOpts(config, false, false);

        // 7000 ms is used both as the connect timeout and as the per-read timeout.
        final int timeout = 7000;
        Socket socket = null;
        final boolean connectSSL = (config.getSystemConsoleType() == AcsSystemConfig.SystemConsoleType.HMC_SSL);

        try
        {
            socket = connectSSL ? SSLSocketFactory.getDefault().createSocket() : new Socket();
            AcsBaseUtilities.bindIfNeededAndConnect(socket, config.getSystemServiceAddress(), AcsPort.HMC.getWellKnownPort(connectSSL), timeout);
            // Set after connecting, so every read below blocks at most 7 seconds. A timeout
            // surfaces as an IOException to the caller.
            socket.setSoTimeout(timeout);
            // The handshake is forced here so a TLS failure shows up before the first read.
            if (connectSSL)
            {
                ((SSLSocket)socket).startHandshake();
            }

            // Each protocol step is read with one read() of up to 500 bytes. A reply must arrive
            // in a single read to be recognized.
            final byte[] inBuf = new byte[500];
            int readLen = socket.getInputStream().read(inBuf);

            if (0 >= readLen)
            {
                return ""; //$NON-NLS-1$
            }

            socket.getOutputStream().write(TelnetConstants.WILLENVTERM);
            readLen = socket.getInputStream().read(inBuf);

            //pattern check on 'IAC SB SEND SB USER'
            if ((readLen < TelnetConstants.SBENVSENDUSER.length) || !ispattern(inBuf, 0, TelnetConstants.SBENVSENDUSER))
            {
                return ""; //$NON-NLS-1$
            }

            String hmcFPStr = (config.getHMCFastpathIsShared() ? "SHARED=" : "DEDICATED="); //$NON-NLS-1$ //$NON-NLS-2$
            // With type-model "1234-567", serial "ABC", partition 3 and shared set, this gives
            // "SYSTEM=1234-567*ABC,PARTITION=3,SHARED=". The LANG field, if any, is appended after
            // it.
            hmcFPStr = String.format("SYSTEM=%s," + "PARTITION=%d," + hmcFPStr, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                getFastpathFSPString(config), config.getHMCFastpathPartition());

            // A null override sends the fastpath locale. An empty override sends no LANG. Any
            // other value is sent trimmed.
            if (null == overrideLang)
            {
                //no override given, use the locale chosen for HMC fastpath
                hmcFPStr += (",LANG=" + getLocaleUsedForHMCFastpath()); //$NON-NLS-1$
            }
            else if (AcsStringUtil.isValidNonEmptyString(overrideLang))
            {
                hmcFPStr += (",LANG=" + overrideLang.trim()); //$NON-NLS-1$
            }

            //build the request: IS USER 'FASTPATH' VALUE <fpstr> IAC SE
            final AcsByteBuffer requestByteBuf = new AcsByteBuffer(
                TelnetConstants.SBENVISUSER.length + "FASTPATH".length() + 1 + hmcFPStr.length() + TelnetConstants.IAC_SE.length); //$NON-NLS-1$

            AcsLogUtil.logFine("Requesting a session token with fpstr '" + hmcFPStr + "'"); //$NON-NLS-1$ //$NON-NLS-2$

            requestByteBuf.put(TelnetConstants.SBENVISUSER);
            requestByteBuf.putStringAsAscii("FASTPATH").put((byte)1).putStringAsAscii(hmcFPStr); //$NON-NLS-1$
            requestByteBuf.put(TelnetConstants.IAC_SE);

            socket.getOutputStream().write(requestByteBuf.array());

            readLen = socket.getInputStream().read(inBuf);

            // The reply after TOK0 is a 2-byte length followed by that many ASCII bytes. readLen
            // is reused to hold that length.
            if (ispattern(inBuf, 0, TelnetConstants.TOK0))
            {
                //the token follows TOK0 as a length-prefixed ascii string
                final AcsByteBuffer tokenBuffer = new AcsByteBuffer(inBuf, TelnetConstants.TOK0.length, readLen - TelnetConstants.TOK0.length);
                readLen = tokenBuffer.getShort();
                final String token = "SESTOK="; //$NON-NLS-1$
                final String sestokfull = token + tokenBuffer.getStringFromAscii(readLen);
                AcsLogUtil.logFine("Got session token"); //$NON-NLS-1$
                return sestokfull;
            }
            // Any other reply means no token was granted, and the caller gets an empty string.
            return ""; //$NON-NLS-1$
        }
        finally
        {
            // Close errors are ignored so they cannot replace the returned value or an exception
            // already in flight.
            try
            {
                if (null != socket)
                {
                    socket.close();
                }
            }
            catch (final IOException ioex)
            {}
        }
    }

    /**
     * @return The FSP string (type model * serial) used in the HMC fastpath request
     */
    private static CharSequence getFastpathFSPString(final AcsSystemConfig config)
    {
        // For example, "1234-567" and serial "ABC" give "1234-567*ABC".
        return (config.getHMCFastpathFSPTypeModel() + "*" + config.getHMCFastpathFSPSerial()); //$NON-NLS-1$
    }

    /**
     * Return the set of the capabilities of the target we're connecting to.
     *
     * @param config
     *            The configuration object to figure out the capabilities for.
     *
     * @return The set of target capabilities
     */
    public static Set<TargetCapability> getTargetCapabilities(final AcsSystemConfig config)
    throws IOException
    {
        final String addr = config.getSystemServiceAddress();
        final AcsSystemConfig.SystemConsoleType conType = config.getSystemConsoleType();
        final boolean connectSSL = SystemConsoleType.HMC_SSL == conType;
        // The cache key is the address plus the SSL flag only. Every normal return below stores
        // its result, including an empty set, so later calls for that key never reconnect. An
        // IOException from connecting or from the identity exchange propagates and caches nothing.
        final Set<TargetCapability> cachedReturnValue = g_cachedCapabilities.get(addr, connectSSL);
        if (null != cachedReturnValue)
        {
            AcsLogUtil.logFine("Found cached capabilities for " + addr + "/" + connectSSL + ":" + " " + cachedReturnValue); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            return (cachedReturnValue);
        }

        final EnumSet<TargetCapability> targetCap = EnumSet.noneOf(TargetCapability.class);

        final int timeout = 7000;
        Socket socket = null;
        try
        {
            socket = connectSSL ? SSLSocketFactory.getDefault().createSocket() : new Socket();
            // HMC console types use the HMC port and all others use the DST port. The SSL flag
            // picks the secure or the plain well-known port.
            AcsBaseUtilities.bindIfNeededAndConnect(socket, addr, //
            (conType.isHmc() ? AcsPort.HMC : AcsPort.DST).getWellKnownPort(connectSSL), timeout);
            socket.setSoTimeout(timeout);

            if (connectSSL)
            {
                ((SSLSocket)socket).startHandshake();
            }

            final byte[] inBuf = new byte[500];
            int readLen = socket.getInputStream().read(inBuf);

            // A read of 0 or -1 (end of stream) means the target sent nothing, so no capability is
            // known.
            if (0 >= readLen)
            {
                return cacheTargetCap(addr, connectSSL, targetCap);
            }

            socket.getOutputStream().write(TelnetConstants.DOCWB);
            readLen = socket.getInputStream().read(inBuf); //think 'WILL CWB'
            // A short reply or a different pattern means the target does not speak this
            // negotiation.
            if ((TelnetConstants.WILLCWB.length > readLen) || !ispattern(inBuf, 0, TelnetConstants.WILLCWB))
            {
                return cacheTargetCap(addr, connectSSL, targetCap);
            }

            /*
             * Below, send the CWB seed with a random byte stream; the target answers with a hash
             * that tells whether it is DST or the HMC proxy
             */
            byte[] seedValue;
            try
            {
                seedValue = AcsBaseUtilities.generateRandomSeed();
            }
            catch (final AcsNoSuchAlgorithmException ghae)
            {
                AcsLogUtil.logSevere("***generate random seed: %s", ghae); //$NON-NLS-1$
                // The fallback still gives 8 bytes, which cwbDecode indexes as its key, so the
                // exchange can go on.
                seedValue = new byte[8];
            }
            //replace bytes that would break the telnet protocol
            for (int i = 0;
            i < seedValue.length;
            i++)
            {
                // A byte that needs telnet escaping, or 0xFF (-1 as a signed byte, the telnet IAC
                // value), would end or corrupt the subnegotiation. It is replaced with 'X' in
                // place, so the bytes sent and the later decoding key stay identical.
                if (AcsBaseUtilities.isByteOneOf(seedValue[i], TelnetConstants.NEEDS_ESC)
                || (-1 == seedValue[i]))
                {
                    seedValue[i] = 'X';
                }
            }
            final byte[] serverFeatureNegRequest =
            new AcsByteBufferDynamic(TelnetConstants.CWBSEED).put(seedValue).put(TelnetConstants.IAC_SE).getByteArray();
            socket.getOutputStream().write(serverFeatureNegRequest);

            readLen = socket.getInputStream().read(inBuf);

            if (ispattern(inBuf, 0, TelnetConstants.CWBHASH))
            {
                // Shifts the bytes after the CWBHASH prefix to the front of inBuf, so the decode
                // and the pattern checks start at index 0. cwbDecode runs over the whole 500-byte
                // buffer, but only the leading pattern bytes are compared.
                System.arraycopy(inBuf, TelnetConstants.CWBHASH.length, inBuf, 0, readLen - TelnetConstants.CWBHASH.length);
                // The key is seedValue after its escape replacement below, so it holds exactly the
                // bytes that were sent. The decoded value only matches if the key equals what the
                // target received.
                cwbDecode(TelnetConstants.MASK_SHARED_WITH_HMC_5250PROXY, seedValue, inBuf);
                // The HMC pattern is tested before the DST one. A decoded value matching neither
                // caches the empty set.
                if (ispattern(inBuf, 0, TelnetConstants.REAL_VALUE_SHARED_WITH_HMC_5250PROXY))
                {
                    targetCap.add(TargetCapability.BEING_AN_HMC);
                }
                else if (ispattern(inBuf, 0, TelnetConstants.REAL_VALUE_SHARED_WITH_DST))
                {
                    targetCap.add(TargetCapability.BEING_DST);
                }
                else
                {
                    return cacheTargetCap(addr, connectSSL, targetCap);
                }
            }
            else
            {
                return cacheTargetCap(addr, connectSSL, targetCap);
            }

            // Only the version query is guarded. A read timeout or other IOException here still
            // caches the HMC/DST identity found above.
            try
            {
                /*
                 * Below, ask the target for its version and supported functionality
                 */
                socket.getOutputStream().write(
                new AcsByteBufferDynamic(TelnetConstants.CWBSENDVER).put(TelnetConstants.IAC_SE).getByteArray());

                readLen = socket.getInputStream().read(inBuf);
                if (ispattern(inBuf, 0, TelnetConstants.CWBISVER))
                {
                    final int dataStartPos = TelnetConstants.CWBISVER.length;
                    final int endOfDataPos = indexOf(inBuf, dataStartPos, readLen, TelnetConstants.IAC_SE);
                    //if it's not found, just assume it's at the end of the array
                    final int numCharsInData = ((-1 == endOfDataPos) ? readLen : endOfDataPos) - dataStartPos;

                    //the comma separated capability string up to iac se
                    final AcsByteBuffer tokenBuffer = new AcsByteBuffer(inBuf, dataStartPos, numCharsInData);
                    final String rawBuf = tokenBuffer.getStringFromAscii(-1);
                    // Lowercasing with a fixed US locale keeps matching independent of the default
                    // locale. Entries are not trimmed. "ishmc,LANG,Wscr" adds LANGINFASTPATH and
                    // WIDESCREEN (BEING_AN_HMC is already present), but " lang" with a leading
                    // space matches nothing.
                    TargetCapability.getFromStrings(targetCap, rawBuf.toLowerCase(LOC_US).split(","))
                    ;//$NON-NLS-1$
                }
            }
            catch (final IOException ioex)
            {
                //the version response is optional
                return cacheTargetCap(addr, connectSSL, targetCap);
            }
            return cacheTargetCap(addr, connectSSL, targetCap);
        }
        finally
        {
            try
            {
                if (null != socket)
                {
                    socket.close();
                }
            }
            catch (final IOException ioex)
            {}
        }
    }

    /**
     * Cache a set of capabilities for an address and SSL setting.
     *
     * @param addr
     *            the address
     * @param connectSSL
     *            Whether the connection is an HMC_SSL one
     * @param targetCap
     *            The caps
     * @return the value we were given as a parameter
     */
    private static Set<TargetCapability> cacheTargetCap(final String addr, final boolean connectSSL, final Set<TargetCapability> targetCap)
    {
        AcsLogUtil.logFine("Caching capabilities for " + addr + "/" + connectSSL + ":" + " " + targetCap); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        g_cachedCapabilities.put(addr, connectSSL, targetCap);
        return targetCap;
    }

    /**
     * This keeps track of the capabilities we have found for a target (address and SSL setting)
     */
    private static AcsDblKeyHashMap<String, Boolean, Set<TargetCapability>> g_cachedCapabilities =
    new AcsDblKeyHashMap<String, Boolean, Set<TargetCapability>>();

    /**
     * Get the locale to use for HMC fastpath.
     *
     * @return The locale to use for HMC fastpath.
     * @see AcsHmcConnection#getLocaleUsedForRemoteCommands()
     */
    private static Locale getLocaleUsedForHMCFastpath()
    {
        return AcsHmcConnection.getLocaleUsedForRemoteCommands();
    }

    /**
     * Is the target at the other end of the connection an HMC.
     * 
     * @param config
     *            the system/pd config that we determine HMC-ness
     * @return whether the target is an HMC or not
     * @throws IOException
     */
    public static boolean isItHmc(final AcsSystemConfig config)
    throws IOException
    {
        // The first call per address and SSL setting probes the target. Later calls, including
        // isItDst, reuse the cached set.
        return getTargetCapabilities(config).contains(TargetCapability.BEING_AN_HMC);
    }

    /**
     * Is the target we're connecting to returning a 'Being Dst' indication
     * 
     * @param config
     *            the system/pd config that we determine Dst-ness
     * @return is the target is running DST or not
     * @throws IOException
     */
    public static boolean isItDst(final AcsSystemConfig config)
    throws IOException
    {
        return getTargetCapabilities(config).contains(TargetCapability.BEING_DST);
    }

    /**
     * Validate the system and profile config for HMC.
     *
     * @param sc
     *            The system/pd config to connect via with HMC fastpath
     * @param requireUserAndPass
     *            Whether or not to require a user for the check to pass
     * @param requireEnabled
     *            Whether or not the system must be marked as enabled in the system/pd config in
     *            order for the check to pass.
     * @throws HmcValidationException
     *             If the validation fails.
     */
    public static void validateHMCFastpathOpts(final AcsSystemConfig sc, final boolean requireUserAndPass, final boolean requireEnabled)
    throws HmcValidationException
    {
        // The FSP type-model, FSP and serial must all be non-empty and the partition must be above
        // 0. When no user is required, "," stands in the list so that slot always passes.
        if (
        AcsStringUtil.isAllValidNonEmptyStrings(sc.getHMCFastpathFSPTypeModel(), //
        sc.getHMCFastpathFSP(),
        sc.getHMCFastpathFSPSerial(),
        requireUserAndPass ? sc.getHMCFastpathUser() : ","
        ) && (sc.getHMCFastpathPartition() > 0))
        {
            // Options are checked first, so an incomplete LAN console config reports
            // HMC_OPTIONS_NOT_SET rather than NOT_AN_HMC.
            if (sc.getSystemConsoleType() == AcsSystemConfig.SystemConsoleType.LAN_CONSOLE)
            {
                throw new HmcValidationException(HmcValidationException.Reasons.HMC_FASTPATH_NOT_AN_HMC);
            }
            // The enabled flag is only enforced when requireEnabled is true.
            if (requireEnabled && !sc.getHMCFastpathIsEnabled())
            {
                throw new HmcValidationException(HmcValidationException.Reasons.HMC_FASTPATH_NOT_ENABLED);
            }
        }
        else
        {
            throw new HmcValidationException(HmcValidationException.Reasons.HMC_OPTIONS_NOT_SET);
        }
    }
}
