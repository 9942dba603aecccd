package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * An encapsulation of a range of InetAddress's.
 * 
 * <p>Example usage to iterate over all known addresses in a range:
 * <pre><code>
    AcsInetAddrRange range = new AcsInetAddrRange("169.254.1.1", "169.254.2.2");
    for (InetAddress pingAddr : range)
    {
        System.out.println(pingAddr);
    }
  </code></pre>
  </p>
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsInetAddrRange implements Iterable<InetAddress>, AcsConstants
{
    /**
     * An iterator over the range of addresses that this class instance has
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class AddrIter implements Iterator<InetAddress>
    {
        /**
         * The address that we are currently returning.
         */
        private volatile BigInteger m_cur;

        /**
         * Create an iterator with {@linkplain AcsInetAddrRange#m_startAddr} as the base address.
         */
        public AddrIter()
        {
            // Each iterator starts at the range start independently, so several can run at once.
            m_cur = m_startAddr;
        }

        /**
         * True or false, the base address that this iterator is serving up is within the
         * range of addresses that the {@link AcsInetAddrRange} is responsible for.
         */
        @Override
        public synchronized boolean hasNext()
        {
            return (m_cur.compareTo(m_endAddr) <= 0);
        }

        /**
         * Get the address from the range that this iterator currently holds as the
         * base address to be returning, and increment base address held state to
         * next address number.
         */
        @Override
        public synchronized InetAddress next()
        {
            // Returns the current address and then advances by one. Every number in the range is
            // produced, with no filtering.
            final InetAddress retAddr = fromNum(m_cur, m_isIPv6);
            m_cur = m_cur.add(BigInteger.ONE);
            return (retAddr);
        }

        /**
         * UnsupportedOperationException because removal is not supported.
         */
        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Gets an address corresponding to the given value
     *
     * @param val
     *            The value to convert into an address
     * @param v6
     *            true means to generate an IPv6 address
     * @return The address, using the last four (or sixteen) bytes of the given big integer
     */
    private static InetAddress fromNum(final BigInteger val, final boolean v6)
    {
        try
        {
            //get big endian byte array, adjust to proper size and convert "4 or 16 byte address" to InetAddress
            final byte[] fullBytes = val.toByteArray();
            final int neededSize = v6 ? 16 : 4;
            return (InetAddress.getByAddress(AcsBaseUtilities.adjustArraySize(
            fullBytes, Math.max(0, fullBytes.length - neededSize), neededSize)
            ));
        }
        catch (final UnknownHostException uhex)
        {
            // getByAddress only rejects a wrong length, and fromNum always passes 4 or 16 bytes.
            // Any such failure is rethrown unchecked.
            throw new RuntimeException(uhex);
        }
    }

    /**
     * Get a number that can represent the address non-ambiguously, from its big endian bytes.
     *
     * @param addr
     *            The address to convert
     * @return The value of the address.
     */
    private static BigInteger toNum(final InetAddress addr)
    {
        BigInteger retVal = BigInteger.ZERO;
        final byte[] rawAddr = addr.getAddress();
        for (final byte oct : rawAddr)
        {
            final BigInteger next = BigInteger.valueOf(0xFF & oct);
            retVal = retVal.shiftLeft(8).or(next);
        }
        return (retVal);
    }

    /**
     * Convenience member variable for knowing if we're IPV6.
     */
    private final boolean m_isIPv6;

    /**
     * The first address of the range, as a number.
     */
    private final BigInteger m_startAddr;

    /**
     * The last address of the range, as a number.
     */
    private final BigInteger m_endAddr;

    /**
     * Construct an address range from a known beginning and ending address
     *
     * @param beginAddr
     *            The first address.
     * @param endAddr
     *            The last address.
     * @exception IllegalArgumentException
     *                <pre>
     *                    1. If the two addresses aren't in the same family ( {@link InetAddress#getAddress()}.length must be same for both beginAddr/endAddr)
     *                    2. If endAddr is less than beginAddr
     *                </pre>
     */
    public AcsInetAddrRange(final InetAddress beginAddr, final InetAddress endAddr)
    {
        // The family is judged by raw address length only, 4 or 16 bytes.
        if (beginAddr.getAddress().length != endAddr.getAddress().length)
        {
            throw new IllegalArgumentException();
        }

        m_isIPv6 = (16 == beginAddr.getAddress().length);
        m_startAddr = toNum(beginAddr);
        m_endAddr = toNum(endAddr);

        // Equal start and end are allowed and give a single-address range.
        if (m_startAddr.compareTo(m_endAddr) > 0)
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Create an address range from known beginning and ending IP address strings.
     *
     * @param beginAddr
     *            The first address
     * @param endAddr
     *            The last address
     * @throws UnknownHostException
     *             if an address can't be converted
     * @exception IllegalArgumentException
     *                <pre>
     *                    1. If the two addresses aren't in the same family ( {@link InetAddress#getAddress()}.length must be same for both beginAddr/endAddr)
     *                    2. If endAddr is less than beginAddr
     *                </pre>
     * @see #AcsInetAddrRange(InetAddress, InetAddress)
     * @see #getBeginningAddr()
     * @see #getEndingAddr()
     */
    public AcsInetAddrRange(final String beginAddr, final String endAddr)
    throws UnknownHostException
    {
        this(AcsInetAddress.getFromIPAddr(beginAddr).toInetAddress(), AcsInetAddress.getFromIPAddr(endAddr).toInetAddress());
    }

    /**
     * Get an iterator over all possible values of an IP between <code>beginAddr</code> and <code>endAddr</code> (inclusive).
     */
    @Override
    public Iterator<InetAddress> iterator()
    {
        // A fresh iterator is returned on every call, so the range can be walked repeatedly.
        return (new AddrIter());
    }

    /**
     * Get the first {@link InetAddress} in this range.
     *
     * @return The first (smallest) address in this range
     */
    public InetAddress getBeginningAddr()
    {
        return (fromNum(m_startAddr, m_isIPv6));
    }

    /**
     * Get the last (largest) {@link InetAddress} in this range.
     *
     * @return The last (largest) address in this range
     */
    public InetAddress getEndingAddr()
    {
        return (fromNum(m_endAddr, m_isIPv6));
    }

    /**
     * Get a human-readable representation of this instance.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" ["); //$NON-NLS-1$
        sb.append(getBeginningAddr().getHostAddress());
        sb.append(" - "); //$NON-NLS-1$
        sb.append(getEndingAddr().getHostAddress());
        sb.append("]"); //$NON-NLS-1$
        return (sb.toString());
    }
}
