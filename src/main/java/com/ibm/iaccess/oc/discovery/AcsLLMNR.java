/*
 * Looks up a configured name by LLMNR and passes every IPv4 address in the answers to the
 * discovery manager's TCP scan. doDiscover runs the work on a daemon thread and always ends with
 * doneListening, whether the name is unset, the query fails or the answers run out. query builds
 * one DNS-format question, sends it once, and collects answers until the socket has been quiet for
 * WAIT_MS. answers and skipName parse each reply against the query id.
 */
package com.ibm.iaccess.oc.discovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsInetAddrRange;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Finds consoles by Link-Local Multicast Name Resolution (RFC 4795): asks the link for the
 * addresses of the name in the setting com.ibm.iaccess.oc.llmnr.name (nothing is asked when it is
 * not set) and scans each answering address for a console like the TCP range scan does, so the
 * consoles reach the discovery manager's listeners. The query goes to
 * com.ibm.iaccess.oc.llmnr.address (default the LLMNR group) port com.ibm.iaccess.oc.llmnr.port
 * (default 5355).
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsLLMNR
{
    /**
     * This is the receive timeout for each packet, not a total limit: every answer restarts the
     * two seconds, so collection ends only after two quiet seconds.
     */
    private static final int WAIT_MS = 2000;

    private AcsLLMNR()
    {
    }

    /** Starts the query in the background; the listener is told doneListening when it ends. */
    public static void doDiscover(final AcsDiscoveryManager.DiscoveryListener listener)
    {
        // The setting is read on every call, so changing it takes effect on the next discovery.
        final String name = System.getProperty("com.ibm.iaccess.oc.llmnr.name"); //$NON-NLS-1$
        if (null == name || name.trim().isEmpty())
        {
            // The listener is still told that listening is done, so a caller waiting for it does
            // not wait forever.
            if (null != listener) listener.doneListening();
            return;
        }
        new AcsDaemonThread("LLMNR-") //$NON-NLS-1$
        {
            @Override
            public void run()
            {
                try
                {
                    // Each address is scanned as a range of one, from the address to itself.
                    for (InetAddress a : query(name.trim()))
                        AcsDiscoveryManager.getInstance().tcpDiscover(new AcsInetAddrRange(a.getHostAddress(), a.getHostAddress()));
                }
                catch (Exception e)
                {
                    AcsLogUtil.logFine(e);
                }
                finally
                {
                    // Runs after success or failure alike, and on the daemon thread, not the
                    // caller's thread.
                    if (null != listener) listener.doneListening();
                }
            }
        }.start();
    }

    /** The IPv4 addresses answered for the name. */
    static Set<InetAddress> query(String name) throws Exception
    {
        // The low 16 bits of nanoTime serve as the query id. answers drops any reply that does not
        // echo it.
        final int id = (int) (System.nanoTime() & 0xffff);
        final ByteArrayOutputStream q = new ByteArrayOutputStream();
        // The id is written high byte first. write(int) keeps only the low 8 bits of each value.
        q.write(id >> 8); q.write(id);
        q.write(0); q.write(0);          // flags: standard query
        q.write(0); q.write(1);          // one question
        // Six zero bytes: the answer, authority and additional counts, two bytes each.
        q.write(new byte[6]);            // no answers, authority, additional
        // Each dot-separated label is written as a length byte followed by its ASCII bytes. For
        // example, "sts.local" becomes 3 s t s 5 l o c a l, and the 0 written next ends the name.
        for (String label : name.split("\\.")) //$NON-NLS-1$
        {
            final byte[] b = label.getBytes(StandardCharsets.US_ASCII);
            q.write(b.length);
            q.write(b);
        }
        q.write(0);
        q.write(0); q.write(1);          // type A
        q.write(0); q.write(1);          // class IN
        final byte[] req = q.toByteArray();
        final Set<InetAddress> found = new LinkedHashSet<InetAddress>();
        try (MulticastSocket s = new MulticastSocket())
        {
            s.setSoTimeout(WAIT_MS);
            s.send(new DatagramPacket(req, req.length, InetAddress.getByName(System.getProperty("com.ibm.iaccess.oc.llmnr.address", "224.0.0.252")), //$NON-NLS-1$ //$NON-NLS-2$
                    Integer.getInteger("com.ibm.iaccess.oc.llmnr.port", 5355))); //$NON-NLS-1$
            // One buffer is reused for every packet. That works because answers reads it
            // completely before the next receive. Longer datagrams are cut to 1500 bytes.
            final byte[] buf = new byte[1500];
            while (true)
            {
                final DatagramPacket p = new DatagramPacket(buf, buf.length);
                try
                {
                    s.receive(p);
                }
                catch (SocketTimeoutException e)
                {
                    // The timeout is the normal way out and returns everything gathered, possibly
                    // nothing.
                    return found;
                }
                found.addAll(answers(buf, p.getLength(), id));
            }
        }
    }

    private static Set<InetAddress> answers(byte[] d, int len, int id) throws Exception
    {
        final Set<InetAddress> ret = new LinkedHashSet<InetAddress>();
        // Rejects replies shorter than the 12-byte header, replies whose id differs from ours, and
        // packets with the QR bit (0x80 of byte 2) clear, which are queries and not responses.
        if (len < 12 || id != (((d[0] & 0xff) << 8) | (d[1] & 0xff)) || 0 == (d[2] & 0x80))
            return ret;
        // qd is the number of questions and an the number of answer records, both big-endian.
        final int qd = ((d[4] & 0xff) << 8) | (d[5] & 0xff), an = ((d[6] & 0xff) << 8) | (d[7] & 0xff);
        int i = 12;
        // Each question is a name followed by 4 bytes of type and class.
        for (int n = 0; n < qd; ++n) i = skipName(d, i) + 4;
        for (int n = 0; n < an && i < len; ++n)
        {
            i = skipName(d, i);
            // After a record's name come type (2 bytes), class (2), TTL (4) and data length (2),
            // so the data length sits at offsets 8 and 9 and the data starts 10 bytes on.
            final int type = ((d[i] & 0xff) << 8) | (d[i + 1] & 0xff);
            final int rdlen = ((d[i + 8] & 0xff) << 8) | (d[i + 9] & 0xff);
            i += 10;
            // Only type A records with exactly 4 data bytes inside the received length give an
            // address. Other record types are skipped by their data length.
            if (1 == type && 4 == rdlen && i + 4 <= len)
                ret.add(InetAddress.getByAddress(new byte[] { d[i], d[i + 1], d[i + 2], d[i + 3] }));
            i += rdlen;
        }
        return ret;
    }

    private static int skipName(byte[] d, int i)
    {
        while (0 != d[i])
        {
            // A byte with the top two bits set starts a 2-byte compression pointer, which ends the
            // name.
            if (0xc0 == (d[i] & 0xc0)) return i + 2;
            // Otherwise the byte is a label length. For example, at index 12 the bytes 3 s t s 0
            // move i to 16, and the loop returns 17.
            i += 1 + (d[i] & 0xff);
        }
        return i + 1;
    }
}
