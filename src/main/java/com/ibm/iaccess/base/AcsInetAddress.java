package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.Normalizer;
import java.util.LinkedList;
import java.util.List;

/**
*<p>A representation of an Internet address made of an optional hostname and an optional IP address string.
* This class is <i>roughly</i> equivalent to {@link java.net.InetAddress InetAddress}, but does not force
* DNS lookups.</p>
* 
* <p>Although this class lacks feature parity with {@link java.net.InetAddress InetAddress} some methods exhibit 
* similar behavior to their {@link java.net.InetAddress InetAddress} counterparts:</p>
* <ul>
* <li>{@link #getAddressBytes() getAddressBytes()} = {@link java.net.InetAddress#getAddress() InetAddress.getAddress()}</li>
* <li>{@link #getHostName() getHostName()} = {@link java.net.InetAddress#getHostName() InetAddress.getHostName()}</li>
* <li>{@link #getIPString() getIPString()} = {@link java.net.InetAddress#getHostAddress() InetAddress.getHostAddress()}</li>
* </ul>
* 
*/
@Copyright("Licensed Materials - Property of Exampleware\n5733-XJ1\n(C) Copyright Exampleware 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleware.\n")
public class AcsInetAddress implements AcsConstants
{


    /**
     * Thrown when using certain methods in this class if the
     * expected IP Address is actually not an IP Address.
     *
     */
    
    @Copyright("Licensed Materials - Property of Exampleware\n5733-XJ1\n(C) Copyright Exampleware 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleware.\n")
    public static class BadIPAddressException extends Exception 
    {
        private static final long serialVersionUID = 1L;

    	public BadIPAddressException() 
    	{
    		super();
    	}

        /**
         * Constructor wrapping an {@link java.lang.Exception Exception} object.
         * 
         * @param anException The wrapped Exception object.
         */

        public BadIPAddressException(Exception anException) 
        {
            super(anException);
        }
    }

    /**
     * Resolved once in the static block below and left null when the JDK-internal class or method
     * is missing or blocked, so the parse methods fall back to their own parsing.
     */
    private static final Method m_ipAddressUtilParse4;
    private static final Method m_ipAddressUtilParse6;

    
    static {
    	Method parse4 = null;
    	Method parse6 = null;
    	try
    	{
			// Loaded by reflection so the class still loads on runtimes that don't expose this
			// internal class; any failure is only logged at fine level.
			Class<?> ipAddressUtilClazz = Class.forName("sun.net.util.IPAddressUtil");
			parse4 = ipAddressUtilClazz.getMethod("textToNumericFormatV4", String.class);
			parse6 = ipAddressUtilClazz.getMethod("textToNumericFormatV6", String.class);
		} catch (ClassNotFoundException e) {
			AcsLogUtil.logFine(e);
		} catch (SecurityException e) {
			AcsLogUtil.logFine(e);
		} catch (NoSuchMethodException e) {
			AcsLogUtil.logFine(e);
		} finally {
			// Assigned in finally so both final fields are always set, to the found methods or to
			// null, whatever exception occurred.
			m_ipAddressUtilParse4 = parse4;
			m_ipAddressUtilParse6 = parse6;
		}
    }


    /**
     * Get the list of domain name servers from <code>sun.net.dns.ResolverConfiguration</code>.
     * 
     * @return the list of domain name servers, empty if they cannot be determined
     */
    

    public static List<String> getDnsServers()
    {
		// Stays empty rather than null when the resolver class can't be reached, since every
		// exception is caught and logged.
		final List<String> rv = new LinkedList<String>();
		try {
			final String className = "sun.net.dns.ResolverConfiguration";
			final AcsReflectionUtil.MethodInvoker m = AcsReflectionUtil.getMethod(className, "open");
			final Object resolverConfig = m.invoke(null);
			final AcsReflectionUtil.MethodInvoker m2 = AcsReflectionUtil.getMethod(className, "nameservers");
			final List<?> domains = (List<?>)m2.invoke(resolverConfig);
			for (Object domain : domains) {
				rv.add(domain.toString());
			}
		} catch (Exception e) {
			AcsLogUtil.logFine(e);
		}
		AcsLogUtil.logFine("DNS Servers resolved to be: " + rv);
        return rv;
    }


    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} from a hostname only.
     * @param hostName The hostname, never <code>null</code>.
     * @return An {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}, never <code>null</code>.
     */

    public static AcsInetAddress getFromHostname(String hostName)
    {
        // The trailing '/' makes the private parser take the whole input as the hostname with no
        // address, e.g. "host" becomes "host/".
        return new AcsInetAddress(hostName + '/');        
    }

    
    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} from a hostname and an IP address.
     * @param hostName The hostname, never <code>null</code>.
     * @param addrStr An IP address in dotted quad or "::"-colon form,
     * never <code>null</code>.
     * @return An {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}, never <code>null</code>.
     */

    public static AcsInetAddress getFromHostnameAndIP(String hostName,
                                                      String addrStr)
    {
        return new AcsInetAddress(hostName, addrStr);
    }



    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} from an IP address
     * or hostname without any DNS lookup.
     */

    public static AcsInetAddress getFromHostnameOrIpNoLookup(String addrOrHostname) 
    {
        // first try IPv6,
    	// then try IPv4,
    	// finally try hostname just in case it is a hostname
     	try 
 	    {
     		// IPv6 is tried first because the IPv4 fallback parser accepts a bare number, so "1"
     		// would otherwise never reach the hostname branch. Any exception, including a null
     		// input, falls through to the next attempt.
     		return getFromIPAddrBytes(parseIPv6Address(addrOrHostname));
 	    } 
     	catch (Exception notIPv6)  
 	    {
     		// not IPv6, maybe it's IPv4
            try 
        	{
        	    return getFromIPAddrBytes(parseIPv4Address(addrOrHostname));
        	} 
            catch (Exception notIPv4) 
        	{   
            	// not IPv4 either, it better be a hostname
            	return getFromHostname(addrOrHostname);
        	}
 	    }
    }



    /**
    *<p>Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
    * from a hostname or IP address.
    * DNS lookup will happen if necessary, through
    * {@link java.net.InetAddress#getByName(String) InetAddress.getByName}.</p>
    * 
     * @param hostOrAddr A hostname or IP address, never <code>null</code>.
     * @return A new {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}, never <code>null</code>.
     * @throws UnknownHostException When the specific hostname cannot be resolved.
     */

    public static AcsInetAddress getFromHostnameOrIpWithPossibleLookup(String hostOrAddr) 
        throws UnknownHostException
    {
        // InetAddress.toString() yields "host/addr", or "/addr" for a literal, which the private
        // parser splits back into its two parts.
        return new AcsInetAddress(InetAddress.getByName(hostOrAddr).toString());
    }
    

    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
     * from an {@link java.net.InetAddress InetAddress} instance.  The {@link #toString() toString} output
     * will be equivalent.
     * 
     * @param inetAddr An {@link java.net.InetAddress InetAddress} object, never <code>null</code>.
     * @return a new instance built from the provided {@link java.net.InetAddress InetAddress},
     * never <code>null</code>.
     */

    public static AcsInetAddress getFromInetAddress(InetAddress inetAddr)
    {
        return new AcsInetAddress(inetAddr.toString());
    }


    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
     * from an IP address string only.  That is, an IP address <i>without</i> 
     * a hostname.
     * 
     * @param addrStr An IP address in four parts like "1.2.3.4" or a colon
     * separated string like "1:2:3:4", never <code>null</code>.
     * @return a new {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}, never <code>null</code>.
     */


    public static AcsInetAddress getFromIPAddr(String addrStr)
    {
        // A leading '/' leaves the hostname empty, so the instance holds only an address.
        return new AcsInetAddress('/' + addrStr);
    }



    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} from an IP address contained
     * in a four or sixteen byte array.  The returned object will have no hostname.
     * 
     * @param addrBytes The four or sixteen bytes representing the IP address, never <code>null</code>.
     * @return a new instance of an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}, never
     * <code>null</code>.
     * @throws UnknownHostException if addrBytes.length != 4 or 16
     */

    public static AcsInetAddress getFromIPAddrBytes(byte[] addrBytes) 
        throws UnknownHostException 
    {
        return new AcsInetAddress(InetAddress.getByAddress(addrBytes).toString());
    }


    /**
     * Constructs an appropriate {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} from the
     * output of {@link com.ibm.iaccess.base.AcsInetAddress#toString AcsInetAddress.toString}.
     * @param toStringFormatted an instance that will likely have been
     * generated by the {@link #toString() toString} method of this class, 
     * never <code>null</code>
     * @return The new instance, never <code>null</code>.
     */

    public static AcsInetAddress getFromToStringFormattedString(String toStringFormatted)
    {
        return new AcsInetAddress(toStringFormatted);
    }



    /**
     * Get an array of {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} objects built from a source of
     * bytes, interpreted as a sequence of "bytes" bound to four
     * byte IP addresses.
     * 
     * @param addrBytes An array of bytes where every 4 bytes is
     * interpreted as a dotted-quad IPv4 address, may be <code>null</code>.
     * @return An array of {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} objects, never
     * <code>null</code>.
     */

    public static AcsInetAddress[] getIPv4AddrsFromBytes(byte[] addrBytes)
    {
        if ( null == addrBytes ) 
	    {
	        return new AcsInetAddress[0];
	    }
        else if ( 0 == addrBytes.length ) 
	    {
	        return new AcsInetAddress[0];
	    }

    	// Integer division drops a trailing partial group, e.g. 10 bytes gives 2 addresses and the
    	// last 2 bytes are ignored.
    	AcsInetAddress[] rtn = new AcsInetAddress[addrBytes.length / 4];
    	
    	// One buffer is reused for every group; this works only because getFromIPAddrBytes turns
    	// the bytes into a string straight away.
    	byte[] toParse = new byte[4];
    	
        for ( int i = 0 ; i < rtn.length ; ++i )
    	{
    		System.arraycopy(addrBytes, 4*i, toParse, 0, toParse.length);
    		try {
    			// When the call fails, the slot stays null, so the array may hold null entries.
    			rtn[i] = AcsInetAddress.getFromIPAddrBytes(toParse);
    		} catch (UnknownHostException uhe) {
    			// Don't bother to do anything as null will simply be returned
    			// for the unknown addresses
    		}
    	}

    	return rtn;
    }




    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
     * representing the localhost value returned by {@link AcsBaseUtilities#getLocalHost()}.
     * @return A new instance, never <code>null</code>.
     */

    public static AcsInetAddress getLocalHostAsAcsInetAddress()
    {
    	AcsInetAddress aia = new AcsInetAddress(AcsBaseUtilities.getLocalHost().toString());
    	AcsLogUtil.logFine("Localhost was determined to be: " + aia);
        return aia;
    }

    /**
     * Get an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
     * representing the localhost value returned by {@link AcsBaseUtilities#getLocalHostWithLoopbackAddr()}.
     * @return A new instance, never <code>null</code>.
     */

    public static AcsInetAddress getLocalHostWithLoopbackAddrAsAcsInetAddress()
    {
        return new AcsInetAddress(AcsBaseUtilities.getLocalHostWithLoopbackAddr().toString());
    }



    /**
    * Contruct an {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} from the loopback address.
    * 
     * @return An instance built from the loopback address, never <code>null</code>.
     */

    public static AcsInetAddress getLoopbackAddressAsAcsInetAddress()
    {
        return new AcsInetAddress(AcsBaseUtilities.getLoopbackAddress().toString());
    }

    
    /**
     * Get our own domain.
     * @return The first known domain, or <code>null</code> if none is known.
     */
    public static String getMyDomain() {
    	String domain = null;
    	// The host's own domain is put first when known, so it becomes the answer here.
    	List<String> allDomains = getMyDomains(true);
		if (!allDomains.isEmpty()) {
			domain = allDomains.get(0);
		}
        return domain;
    }
    
    /**
     * Get the known domains: optionally the domain of the local host name, followed by
     * the DNS search list, without duplicates.
     * @param alsoIncludeHostDomain true to include the domain of the local canonical host name.
     * @return List of domains, potentially empty.
     */
    public static List<String> getMyDomains(boolean alsoIncludeHostDomain) {
		final List<String> rv = new LinkedList<String>();
		if (alsoIncludeHostDomain) {
			String domain = null;
			final String localhost = AcsBaseUtilities.getLocalHost().getCanonicalHostName();
			int index = localhost.indexOf('.');
			// An index of 0 (a leading '.') or -1 (no dot) leaves the domain null.
			if (0 < index) {
				domain = localhost.substring(index+1);
			}
			if ((null != domain) && (!domain.isEmpty())) {
				try {
					AcsInetAddress.parseAddress(domain);
				} catch (BadIPAddressException bai) {
					// not an IP address, so it is taken as a domain.  If parsing succeeds
					// the canonical host name was an IP address and has no domain.
					rv.add(domain.replaceFirst("^\\.", ""));
				}
			}
		}
        try {
			final String className = "sun.net.dns.ResolverConfiguration";
			final Class<?> resolverConfig = Class.forName(className);
			final Method m = resolverConfig.getMethod("open");
			// Unlike the other resolver lookups in this class, this one calls setAccessible on the
			// open method.
			m.setAccessible(true);
			final Object instance = m.invoke(null);
			final Method m2 = resolverConfig.getMethod("searchlist");
			final List<?> domains = (List<?>)m2.invoke(instance);
			for (Object entry : domains) {
				// A leading dot is removed before the duplicate check, so ".example" and "example"
				// count as one entry.
				String domain = entry.toString().replaceFirst("^\\.", "");
				if (!rv.contains(domain)) {
					rv.add(domain);
				}
			}
        } catch (Exception e) {
        	AcsLogUtil.logFine(e);
        }
        AcsLogUtil.logFine("domain list resolved to: " + rv);
        return rv;
    }

	
	
	/**
	 * Tries to obtain a list of known name servers from operating system.  These may have IPs or hostnames and must
	 * be resolved by name services to be used.
	 * @return List of known name servers, potentially empty, without duplicates.
	 */
	
	public static List<String> getKnownNameServers() {
		List<String> servers = new LinkedList<String>();
		try {
			final String className = "sun.net.dns.ResolverConfiguration";
			final Class<?> resolverConfig = Class.forName(className);
			final Method m = resolverConfig.getMethod("open");
			final Object instance = m.invoke(null);
			final Method m2 = resolverConfig.getMethod("nameservers");
			final List<?> oses = (List<?>)m2.invoke(instance);
			for(Object entry: oses) {
				String os = entry.toString();
				// LinkedList.contains is linear, which is fine for the few entries a resolver
				// lists.
				if (!servers.contains(os)) {
					servers.add(os);
				}
			}
        } catch (Exception e) {
        	AcsLogUtil.logFine(e);
        }
        return servers;
	}
	
	
	
    /**
     * Test if the provided <code>addr</code> is an IPv4 string, e.g. "127.0.0.1".
     * @param addr An IPv4 address to test, never <code>null</code>.
     * @return true, if <code>addr</code> parses as an IPv4 address.
     */

     public static boolean isIPv4LiteralAddress(String addr)
     {
     	try {
     		parseIPv4Address(addr);
     		return true;
     	} catch (BadIPAddressException bai) {
     		return false;
     	}
     }

     
     /**
      * Test if the provided <code>addr</code> is an IPv6 string, e.g. "::1".
      * @param addr An IPv6 address to test, never <code>null</code>.
      * @return true, if <code>addr</code> parses as an IPv6 address.
      */

         public static boolean isIPv6LiteralAddress(String addr)
         {
         	try {
         		parseIPv6Address(addr);
         		return true;
         	} catch (BadIPAddressException bai) {
         		return false;
         	}
         }

     
         /**
          * Test if the provided <code>addr</code> is an IP string, e.g. "::1" or "127.0.0.1".
          * @param addr An IP address to test, never <code>null</code>.
          * @return true, if <code>addr</code> parses as an IP address.
          */
     public static boolean isLiteralAddress(String addr)
     {
     	try {
			parseAddress(addr);
			return true;
		} catch (BadIPAddressException bai) {
			return false;
		}
     }
     
	 
	
	  
	  /**
	   * Parses <code>addr</code> as an IPv6 address, falling back to IPv4 parsing.
	   * 
	   * @param addr The address to parse as a string, never <code>null</code>.
	   * @return The address bytes, never <code>null</code>.
	   * @throws BadIPAddressException If <code>addr</code> fails IP parsing.
	   */

	public static final byte[] parseAddress(String addr) 
	        throws BadIPAddressException 
	{
		try {
		    return parseIPv6Address(addr);
		} catch ( BadIPAddressException none ) {
			// When both parsers fail, only the IPv4 exception reaches the caller.
			return parseIPv4Address(addr);
		}
	}
	
	
	/**
	 * Tokenizes an IPv4 address building an array of 4 bytes from the string.
	 * 
	 * @PLATFORMSPECIFICMETHOD
	 * @param addr The IP address to resolve to bytes, never null.
	 * @return The address bytes, never <code>null</code>.
	 * @throws BadIPAddressException If <code>addr</code> fails IP parsing.
	 */

	public static final byte[] parseIPv4Address(String addr) 
	        throws BadIPAddressException 
	{
		// check for empty string
		if (null == addr) {
			throw new BadIPAddressException(new NullPointerException());
		}
		if (0 == addr.length()) {
			throw new BadIPAddressException();
		}
		
		// normalize in order to handle Japanese wide characters and similar issues
		addr = AcsInetAddress.normalize(addr);
	
		
		// If available, delegate this work to sun.net.util.IPAddressUtil
		if (null != m_ipAddressUtilParse4) {
		    try {
		    	// A null result means the JDK parser rejected the text. Reflection errors are only
		    	// logged and fall through to the local parser below.
		    	Object o = m_ipAddressUtilParse4.invoke(null, addr);
		    	byte[] rv = (byte[])o;
		    	if (null == rv) {
		    		throw new BadIPAddressException();
		    	}
		    	return rv;
		    } catch (IllegalArgumentException e) {
		    	AcsLogUtil.logSevere(e);
		    } catch (IllegalAccessException e) {
		    	AcsLogUtil.logSevere(e);
		    } catch (InvocationTargetException e) {
		    	AcsLogUtil.logSevere(e);
		    }
		}
		
		
		try {
		    String[] _octets = addr.split("\\.");
			
		    // The IPv6 test must run before the single-number branch: "::1" has no '.' and would
		    // otherwise go to Long.parseLong.
		    if (-1 != addr.indexOf(':')) { // IPv6
				throw new BadIPAddressException();
		    } else if (-1 == addr.indexOf('.')) { // no '.', treat as atomic number
		    	byte[] rv = new byte[4];
		    	// A dotless number is taken as the whole 32-bit value; the low four bytes of the
		    	// 8-byte long are kept, e.g. "16909060" gives 1.2.3.4.
		    	byte[] all = AcsBaseUtilities.longToBytes(Long.parseLong(addr));
		    	System.arraycopy(all, 4, rv, 0, 4);
		    	return rv;
		    }

		    LinkedList<Integer> octets = new LinkedList<Integer>();
		    for (int i = 0; i < _octets.length; ++i) {
		    	String octet = _octets[i].trim();
		    	// After adding -1 for an empty part, Integer.decode("") throws, so an empty octet
		    	// still fails as a whole.
		    	if (octet.length() == 0) { // may be ...::x
		    		octets.add(-1);
		    	}
		    	// Integer.decode also accepts hex ("0x7f") and octal ("010" is 8) octets.
		    	int value = Integer.decode(octet).intValue();
		    	if ((0 > value) || (256 <= value)) {
		    		throw new BadIPAddressException();
		    	}
		    	octets.add(value);
		    }

		    byte[] rv = new byte[4];
		    // Three parts put the last one in the final byte, e.g. "10.1.5" becomes 10.1.0.5.
		    if (3 == octets.size()) {
		    	if (addr.endsWith(".")) {
		    		// a trailing '.' is not allowed
					throw new BadIPAddressException();
				}
		    	if ('.' == addr.charAt(0)) {
		    		// may not dive in to add between the first two segments
					throw new BadIPAddressException();
				}
		    	// special case for x.y.z -> x.y.0.z
		    	int last = octets.removeLast().intValue();
		    	octets.add(0);
		    	octets.add(last);
		    }

		    // branches used: 0/0:-:-, 0:0/0:-, 0:0/0, and 0:0:0/0
		    for (int i = 0, j = 3; (!octets.isEmpty() && (i < 2) && (j > 1)) ; ++i, --j) {
		    	if (-1 != octets.getLast().intValue()) {
		    		rv[j] = (byte) (octets.removeLast().intValue() & 0xff);
		    	}
		    	if (octets.isEmpty()) {
		    		break;
		    	}
		    	if (-1 != octets.getFirst().intValue()) {
	    			rv[i] = (byte) (octets.removeFirst().intValue() & 0xff);
		    	}
		    }
		    if (!octets.isEmpty()) {
		    	throw new BadIPAddressException();
		    }
			return rv;
		} catch (Exception e) {
	   		throw new BadIPAddressException(e);
	    }
	}
	
	
	// prefix of an IPv4-mapped IPv6 address (::ffff:a.b.c.d)
 	private static final byte[] IPV4MAPPEDPREFIX = {	
 		0, 0, 0, 0,
 		0, 0, 0, 0,
 		0, 0, (byte)0xff, (byte)0xff,
 	};


	/**
	 * Tokenizes an IPv6 address building an array of 16 bytes from the string.
	 * An IPv4-mapped address is returned as its 4 IPv4 bytes.
	 * 
	 * @PLATFORMSPECIFICMETHOD
	 * @param addr The IP address to parse, never null.
	 * @return The address bytes, never <code>null</code>.
	 * @throws BadIPAddressException If <code>addr</code> fails IP parsing.
	 */

	public static final byte[] parseIPv6Address(String addr) 
	        throws BadIPAddressException 
	{
		// check for empty or null string
		if (null == addr) {
			throw new BadIPAddressException(new NullPointerException());
		}
		if (0 == addr.length()) {
			throw new BadIPAddressException();
		}
		
		// normalize in order to handle Japanese wide characters and similar issues
		addr = AcsInetAddress.normalize(addr);
		
		// If available, delegate this work to sun.net.util.IPAddressUtil
		if (null != m_ipAddressUtilParse6) {
		    try {
		    	Object o = m_ipAddressUtilParse6.invoke(null, addr);
		    	byte[] rv = (byte[])o;
		    	if (null == rv) {
		    		throw new BadIPAddressException();
		    	}
		    	return rv;
		    } catch (IllegalArgumentException e) {
		    	AcsLogUtil.logSevere(e);
		    } catch (IllegalAccessException e) {
		    	AcsLogUtil.logSevere(e);
		    } catch (InvocationTargetException e) {
		    	AcsLogUtil.logSevere(e);
		    }
		}
		
		
		// A trailing ':' is allowed only when the address also starts with one, as in "::".
		if (addr.endsWith(":")) {
			if (':' != addr.charAt(0)) {
				throw new BadIPAddressException();
			}
		}

		if (':' == addr.charAt(0))
		{
			if (!addr.startsWith("::")) {
				throw new BadIPAddressException();
			}
		}
		
		if (-1 == addr.indexOf(':')) { // IPv4
			throw new BadIPAddressException();
		}
		
	    // Only hex digits, ':' and '.' may appear, with an optional numeric scope "%n" at the end.
	    if (!addr.matches("[0-9a-fA-F:.]+%?[0-9]*")) {
			throw new BadIPAddressException();
	    }

	    // there must be fewer than 8 colons
	    int countColons = 0;
	    for (char c : addr.toCharArray()) {
	    	if (c == ':') {
	    		countColons += 1;
	    	}
	    }
		// With 8 or more colons there are at least 9 groups, which cannot fit in 16 bytes.
		if (8 <= countColons) {
			throw new BadIPAddressException();
		}
	    
	    LinkedList<Integer> segments = new LinkedList<Integer>();
	 	// strip any scope id
	    addr = addr.replaceAll("%.*", "");
	    String[] _segments = addr.split(":");
	    boolean doHandleEmbeddedIPv4 = false;
	    for (String segment : _segments) {
	    	if (doHandleEmbeddedIPv4) {
	    		throw new BadIPAddressException(); // should only get one per string
	    	}
	    	if (0 == segment.length()) {
	    		segments.add(-1);
	    	} else {
	    		try {
	    			// The "0" prefix lets an empty-looking group parse and makes a leading '-' or
	    			// '+' fail, since "0-1" is not a number.
	    			int value = Integer.parseInt("0" + segment, 16);
	    			// be sure that value isn't > 0x0FFFF
					if (0xFFFF < value) {
						throw new BadIPAddressException();
					}
		    		segments.add(value);
	    		} catch (NumberFormatException nfe) {
		    		// an embedded IPv4 address as the last segment, e.g. ::ffff:1.2.3.4
		    		if (segment.contains(".")) {
		    			doHandleEmbeddedIPv4 = true;
		    			byte[] bytes = AcsInetAddress.parseIPv4Address(segment);
		    			int last32bits = ((bytes[1] & 0x0ff) | ((bytes[0] & 0x0ff) << 8));
		    			segments.add(Integer.valueOf(last32bits));
		    			last32bits = ((bytes[3] & 0x0ff) | ((bytes[2] & 0x0ff) << 8));
		    			segments.add(Integer.valueOf(last32bits));
		    		} else {
		    			throw new BadIPAddressException(nfe);
		    		}
	    		}
	    	}
	    }

	    int[] rv = new int[8];
	    // branches used: 0/0:-:-, 0:0/0:-, 0:0/0, 0:0:0/0
	    for (int i = 0, j = 7; (!segments.isEmpty() && (i < 4) && (j > 3)) ; ++i, --j) {
	    	if (-1 != segments.getLast().intValue()) {
	    		rv[j] = segments.removeLast().intValue();
	    	}
	    	if (segments.isEmpty()) {
	    		break;
	    	}
	    	if (-1 != segments.getFirst().intValue()) {
	    		rv[i] = segments.removeFirst().intValue();
	    	}
	    }
			
		byte[] rvb = new byte[16];
	    for (int i = 0; i < rv.length; ++i)	{
	    	rvb[(2*i) + 0] = (byte)((rv[i] & 0xFF00) >> 8);
	    	rvb[(2*i) + 1] = (byte)(rv[i] & 0x0FF);
	    }
		// An embedded IPv4 is rejected if the first group is nonzero.
		if ((doHandleEmbeddedIPv4) && ((0 != rvb[0]) || (0 != rvb[1]))) {
			throw new BadIPAddressException(); 
		}
	    // IPv4-mapped addresses come back as 4 bytes, so callers must accept either length.
	    if (AcsBaseUtilities.ispattern(rvb, 0, IPV4MAPPEDPREFIX)) {
	    	return AcsBaseUtilities.adjustArraySize(rvb, 12, 4);
	    }
	    return rvb;
	}
	

    private String m_hostName; // may be null
    private String m_addrStr; // may be null


    private AcsInetAddress(String hostAndAddr)
    {
        // Only the first '/' splits; text without any '/' gives an instance with neither part.
        int index = hostAndAddr.indexOf('/');
        if ( -1 == index ) 
	    {
	    	m_hostName = null; 
	    	m_addrStr = null; 
	    	return;
	}

        String hostName = hostAndAddr.substring(0, index);
        String addrStr = hostAndAddr.substring(index + 1);

        m_hostName = (0 < hostName.trim().length() ? hostName.trim() : null);
        m_addrStr = (0 < addrStr.trim().length() ? addrStr.trim() : null);
    }

    private AcsInetAddress(String hostName,
			   String addrStr)
    {
        m_hostName = hostName;
        m_addrStr = addrStr;
    }

    /**
     * Get the address bytes of this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}.
     * @return The address bytes, never <code>null</code>.
     * @throws BadIPAddressException If parsing the IP address string fails.
     */

    public final byte[] getAddressBytes()
            throws BadIPAddressException
	{
	    // A null address reaches the parser's null check and is reported as BadIPAddressException.
	    return parseAddress(m_addrStr);
	}

    /**
     * Get the hostname portion of this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}.
     * This method <b>never</b> performs any DNS lookups.
     * This method may return <code>null</code>.
     * @return The hostname portion of this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}.
     * Note that no assumptions can be made about the qualification of 
     * the hostname when used with {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} beyond
     * I will return what ever was passed in to me.
     */

    public final String getHostName()
	{
	    return m_hostName;
	}

    /**
     * Get the IP address string portion of this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}.
     * Note that no assumptions can be made about the normalization of the IP address returned
     * by this method.
     * 
     * @return The IP address portion of the address, as it was passed into me.
     * @see #getAddressBytes()
     * @see #normalizeIPAddr()
     */

    public final String getIPString()
	{
	    return m_addrStr;
	}

    /**
     * Get either the IP address string or hostname.
     * If the IP address string is non-<code>null</code> it will be returned, else the hostname
     * will be returned.
     * 
     * @return The {@link #getIPString() IP address string} or the {@link #getHostName() hostname}.
     * @see #getMostUserFriendlyAddress()
     * @see #getHostName()
     * @see #getIPString()
     */

    public final String getMostAccurateAddress()
    {
        return (null == m_addrStr ? m_hostName : m_addrStr);
    }

    /**
     * Will return the {@link #getHostName() hostname} if non null, else
     * will use the {@link #getIPString() IP address string}.
     * 
     * @return The {@link #getHostName() hostname} or the {@link #getIPString() IP address string}.
     * @see #getMostAccurateAddress()
     * @see #getHostName()
     * @see #getIPString()
     */

    public final String getMostUserFriendlyAddress()
    {
        return (null == m_hostName ? m_addrStr : m_hostName);
    }



    /**
     * Tests if this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} object has a non-<code>null</code>
     * hostname portion that can be accessed by {@link #getHostName() getHostName()}.
     * 
     * @return true is the hostname portion of this instance is non-<code>null</code>.
     * @see #getHostName()
     */

    public boolean hasHostName() {
        return null != m_hostName;
        }

    /**
     * Tests if this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} object has an IP address
     * portion that can be retrieved through {@link #getIPString() getIPString()}.
     * 
     * @return true if this object has an IP address.
     * @see #getIPString()
     */

    public boolean hasIp() { return null != m_addrStr; }

    /**
     * Normalizes the IP address for this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} assuming
     * a valid IP address part is returned by {@link #getIPString() getIPString()} and
     * makes the adjustment to the address within this instance.  This method <b>never</b>
     * performs any DNS lookups.
     * <p>Note that the hostname portion is not normalized.  This method only normalizes the address.</p>
     * 
     * @return This instance, for convenience.
     * @throws BadIPAddressException If the address cannot be parsed.
     */

   public final AcsInetAddress normalizeIPAddr() 
   		throws BadIPAddressException
   {
	   try {
		   m_addrStr = InetAddress.getByAddress(getAddressBytes()).getHostAddress();
		   return this;	   
	   } catch (UnknownHostException uhe) {
		   throw new BadIPAddressException(uhe);
	   }
   }




     /**
      * Do a reverse DNS lookup on the IP address of this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
      * instance and replace the hostname with the result.
      * @return This instance, for convenience.
      * @PLATFORMSPECIFICMETHOD
      * @see AcsBaseUtilities#reverseDNS(String)
      */
     
     public final AcsInetAddress reverseDNS() 
     {
         // Overwrites the hostname even when the lookup result differs or the address is null.
         m_hostName = AcsBaseUtilities.reverseDNS(m_addrStr);
         return this;
     }
     
     
	/**
	 * Attempt to construct a {@link InetAddress} from this object.
	 * The success or failure of this method is entirely dependent 
	 * on the success or failure of {@link InetAddress#getByAddress(String, byte[])}
	 * and {@link InetAddress#getByName(String)}.
	 * 
	 * @return An {@link InetAddress} for presumably this host, 
	 * never <code>null</code>.
	 * @throws UnknownHostException in the rare case that a problem arises.
	 */

	public final InetAddress toInetAddress() 
	        throws UnknownHostException
	{
	    InetAddress rv = null;
	    try {
	    	// A missing or unparsable address falls back to a name lookup; a null hostname there
	    	// resolves to the loopback address.
	    	rv = InetAddress.getByAddress(m_hostName, getAddressBytes());
	    } catch (Exception e) {
	    	rv = InetAddress.getByName(m_hostName); // hostname -> addr
	    }
		return rv;
	}
	

    /**
     * <p>Obtain a String representation of this {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
     * that will contain both the hostname and the IP address portions of the 
     * {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress} object.  The value of this call will
     * always be non-<code>null</code>, though either, or both of the portions of the {@link com.ibm.iaccess.base.AcsInetAddress AcsInetAddress}
     * may be missing.</p>
     * 
     * <p>Note that this format confirms to the {@link java.net.InetAddress#toString() InetAddress.toString} method
     * in the sense that a the <code>{@link #getHostName() hostname}/{@link #getIPString() ip-addr}</code> format is
     * used when both are available, and a <code>/{@link #getIPString() ip-addr}</code> format will be
     * used if the {@link #getHostName() hostname} is <code>null</code>.</p> 
     * 
     * @return The {@link #getHostName() hostname} as returned by {@link #getHostName()}, 
     * followed by a '/', followed by the address string as returned by
     * {@link #getIPString()}, never <code>null</code>.
     */

    @Override
    public final String toString()
    {
        String host = (null == m_hostName ? "" : m_hostName);
        String addr = (null == m_addrStr ? "" : m_addrStr);
        return host + '/' + addr;
    }

    


    /**
     * Applies NFKD normalization, maps the ideographic full stop to '.' and trims,
     * so that addresses typed with wide characters can be parsed.
     */
    public static String normalize(String in) {
        String norm = Normalizer.normalize(in, Normalizer.Form.NFKD);

        // NFKD has already turned full-width digits into ASCII; U+3002 has no compatibility
        // mapping, so it is replaced here.
        return norm.replace('\u3002', '.').trim();
    }

}
