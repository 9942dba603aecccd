package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A Socket that is itself connected to the SOCKS server. The constructor negotiates with the
 * server and asks it to open a CONNECT to the final destination, so that later reads and writes on
 * this socket reach that destination through the proxy.
 */
public class HODSocksSocket extends Socket implements HODSocketIntf {

    public static final byte NO_AUTH_PROTOCOL = 0x00;
    public static final byte PLAIN_TEXT_AUTH_PROTOCOL = 0x02;
    public static final byte CHAP_AUTH_PROTOCOL = 0x03;

    private String socksVersion;
    private String socksIPVersion;
    private String socksAuthMethod;

    private boolean authenticationSupported = false;
    /**
     * This socket is the connection to the proxy, so socksProxy is only an alias for this.
     */
    private Socket socksProxy = this;

    private java.io.InputStream socksInputStream;
    private java.io.OutputStream socksOutputStream;

    private String finalDestinationHost;
    private int finalDestinationPort;

    private String configuredSocksHost;
    private String configuredSocksPort;

    private String socksUserID;
    private String socksPassword;

    private String userConfiguredSocksVersion;

    private HODProxyIntf eclSession;
    private java.util.Properties configProps;
    private HODSocksAuthProtocolIntf authorizationObject;

    private static final String[] replies = { "Succeeded", "General SOCKS server failure", 
    "Connection not allowed by ruleset", "Network unreachable", "Host unreachable", 
    "Connection refused", "TTL expired", "Command not supported", "Address type not supported" };
    private static final String[] socksv4Replies = { "Request Granted", "Request Rejected or Failed",
		    "Request Rejected: Socks Server Can Not Connect To identd On Client",
		    "Request Rejected: Client Program and identd Report Different User ID" };

    private static final String USER_HOD = "HOD";

    private static final int IPV4_ADDR_LENGTH = 4;
    
    /**
     * Constructor for a Socks socket inside HOD
     * 
     * There are three steps here:
     * 1) Create and connect to the Socks server using the
     *    socksHost and socksPort
     * 2) Pick the Socks protocol using the socksVersion parameter
     * 3) Send a request to the Socks server to connect 
     *    to the finalDestinationHost on the finalDestinationPort
     */
    public HODSocksSocket(HODProxyIntf eclSess, String destinationHost, int destinationPort,
            String socksHost, String socksPort, int socksVersion)
            throws com.ibm.eNetwork.ECL.ECLErr, java.net.UnknownHostException, java.io.IOException {
        // The superclass constructor opens the TCP connection to the SOCKS server before any field
        // is set. A socksPort that is not a decimal integer throws NumberFormatException here,
        // before any ECLErr can be built.
        super(socksHost, Integer.valueOf(socksPort).intValue());

        eclSession = eclSess;
        configuredSocksHost = socksHost;
        configuredSocksPort = socksPort;

        try {
            // The streams are fetched once and then shared by the negotiation, the authentication
            // object and the CONNECT request, so all of them read and write the same byte sequence
            // in order.
            socksInputStream = socksProxy.getInputStream();
            socksOutputStream = socksProxy.getOutputStream();
        } catch (java.io.IOException ioe) {
            try {
                this.close();
            } catch (java.io.IOException ex) {
            }
            throw new com.ibm.eNetwork.ECL.ECLErr(
                    this.getClass().getName() + ":HODSocksSocket():1",
                    "ECL0301", this.getSocksVersion(), socksHost, socksPort);
        }

        finalDestinationHost = destinationHost;
        finalDestinationPort = destinationPort;

        // configProps must be read after eclSession is assigned, because the session supplies it.
        configProps = eclSession.getProperties();

        // Only 4 and 5 start a handshake. Any other value leaves a plain socket to the proxy with
        // no CONNECT sent and no error raised.
        switch (socksVersion) {
        case 4:
            connectToFinalDestinationViaSocksV4(socksInputStream, socksOutputStream);
            break;

        case 5:
            // setupSocksV5Socket either returns true or throws, so the CONNECT request is sent
            // only after the method negotiation and authentication have succeeded.
            if (setupSocksV5Socket(socksHost, socksPort) == true)
                connectToFinalDestinationViaSocksV5(socksInputStream, socksOutputStream);
            break;
        }
    }

    /**
     * Closes the Socks socket.
     * 
     * @exception Java.io.IOException
     * @see Java.net.Socket
     */
    @Override
    public void close() throws java.io.IOException {
        super.close();
    }

    /**
     * Sets up a Socks V5 socket by initially connecting and authenticating with the Socks server
     * 
     * @param String
     *            socksHost, the hostname of the Socks server
     * @param String
     *            socksPort, the port the Socks server resides on
     * @returns boolean
     */

    private boolean setupSocksV5Socket(String socksHost, String socksPort)
            throws com.ibm.eNetwork.ECL.ECLErr {
        int socks_port_int = Integer.valueOf(socksPort).intValue();
        String authMethod = eclSession.getProxyAuthenMethod();
        byte numberofmethods = 0x00;

        // A null, empty or NONE method offers only "no authentication" (1 method). CLEAR_TEXT
        // offers no-auth and username/password (2 methods). Any other value offers 0 methods,
        // which gives a 2-byte greeting with no method list.
        if ((authMethod == null) || (authMethod.equals(""))
                || (authMethod.equals("SESSION_PROXY_AUTHEN_NONE")))
            numberofmethods = 0x01;
        else if (authMethod.equals("SESSION_PROXY_AUTHEN_CLEAR_TEXT"))
            numberofmethods = 0x02;

        byte[] availableMethods = { NO_AUTH_PROTOCOL, PLAIN_TEXT_AUTH_PROTOCOL };
        // Greeting layout: version, method count, then that many method bytes. With CLEAR_TEXT the
        // greeting is {0x05, 0x02, 0x00, 0x02}.
        byte[] firstConnectSend = new byte[2 + numberofmethods];

        // Setup which methods to communicate to the Socks V5 server:
        firstConnectSend[0] = 0x05; // Protocol version 5
        firstConnectSend[1] = numberofmethods; // Number of authorization methods
        // Copies the first numberofmethods entries of availableMethods, so their order fixes which
        // methods each setting offers.
        System.arraycopy(availableMethods, 0, firstConnectSend, 2, numberofmethods);

        byte[] firstConnectRead = new byte[2];

        // send the proposed authentication methods
        try {
            socksOutputStream.write(firstConnectSend);
            socksOutputStream.flush();

            // waiting for the server's choice of authentication method
            socksInputStream.read(firstConnectRead);
        } catch (java.io.IOException ioe) {
            try {
                this.close();
            } catch (java.io.IOException ex) {
            }
            throw new com.ibm.eNetwork.ECL.ECLErr(
                    this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0301",
                    this.getSocksVersion(), socksHost, socksPort);
        }

        // error in making connection
        if (firstConnectRead[1] == (byte) 0xFF) {
            try {
                this.close();
            } catch (java.io.IOException ex) {
            }
            throw new com.ibm.eNetwork.ECL.ECLErr(
                    this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0305", socksHost);
        }

        String version_string = Byte.toString(firstConnectRead[0]);
        // From here on, the version reported by the server, not the version the caller asked for,
        // is used in messages and in the CONNECT header.
        this.setSocksVersion(Byte.toString(firstConnectRead[0]));

        // The configured proxy type string must contain the server's version digit, for example
        // "5". Otherwise the connection fails with ECL0307. The socket is not closed on this path.
        if (eclSession.getProxyType().indexOf(this.getSocksVersion()) == -1) {
            if (DebugFlag.DEBUG) {
                HODProxySocketFactory
                        .writeLogEntry("Configured Socks proxy version different from actual Socks procy version.");
                HODProxySocketFactory
                        .writeLogEntry("Connecting to destination via Socks v" + this.getSocksVersion()
                                + " proxy: " + configuredSocksHost);
            }
            throw new com.ibm.eNetwork.ECL.ECLErr("HODSocksSocket.setupSocksV5Socket:1", "ECL0307");
        }

        // the authorization object is created for the method chosen by the server
        authorizationObject = HODSocketAuthProtocolFactory.createAuthProtocol(eclSession,
                firstConnectRead[1]);

        // doing authentication based on authorizationObject
        try {
            // A false result closes the socket before ECL0302 is thrown. An IOException throws the
            // same error without closing.
            if (!authorizationObject.authenticateWithSocksServer(socksInputStream, socksOutputStream)) {
                this.close();
                throw new com.ibm.eNetwork.ECL.ECLErr(
                        this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0302",
                        this.getSocksVersion(), socksHost, socksPort);
            }
        } catch (java.io.IOException authIOException) {
            throw new com.ibm.eNetwork.ECL.ECLErr(
                    this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0302",
                    this.getSocksVersion(), socksHost, socksPort);
        }

        if (DebugFlag.DEBUG)
            HODProxySocketFactory.writeLogEntry("Socks Authorization successful");

        return true;
    }

    /**
     * This function gets the Socks server version
     * 
     * @return String, value of the Socks server version  
     */
    public String getSocksVersion() {
        return this.socksVersion;
    }

    void setSocksVersion(String socksVersionFromHost) {
        this.socksVersion = socksVersionFromHost;
    }

    /**
     * This function gets the Socks authorization method
     * 
     * @return String, value of the Socks authorization method   
     */

    String getSocksAuthMethod() {
        return this.socksAuthMethod;
    }

    /**
     * Find out if authentication of the user is supported 
     * (if the user and password can be sent to the socks server or not)
     * 
     * @return boolean, value that determines if authentication is supported
     */

    boolean isAuthenticationSupported() {
        return this.authenticationSupported;
    }

    void setAuthenticationSupported(boolean authSwitch) {
        this.authenticationSupported = authSwitch;
    }

    /**
     * This connects to a final destination when proxy server is socks version 5.
     * 
     * @parms InputStream socksInputStream, the InputStream from the Socks server
     *        OutputStream socksOutputStream, the OutputStream from the Socks server
     */
    private void connectToFinalDestinationViaSocksV5(InputStream socksInputStream,
            OutputStream socksOutputStream) throws com.ibm.eNetwork.ECL.ECLErr {
        // The version string was set from the server reply in setupSocksV5Socket, so it parses
        // back to a byte, normally 5.
        byte socksVersionByte = Byte.parseByte(this.getSocksVersion());
        byte reserved = 0x00;
        byte ipAddr[] = new byte[1];
        boolean isIPv6 = false;
        boolean isIPv4 = false;
        boolean mixedIPv4andIPv6 = false;
        boolean fullyQualifiedDomainName = false;
        int lengthSentOnConnect = 0x00;
        // A 256-byte buffer is large enough for a reply with a domain name, whose length fits in
        // one byte.
        byte responseFromMrSocksToConnect[] = new byte[256];
        int rc = -1;

        if (DebugFlag.DEBUG)
            HODProxySocketFactory
                    .writeLogEntry("Connecting to destination via Socks v" + this.getSocksVersion()
                            + " proxy: " + configuredSocksHost);

        // leading up to the connection to the final destination, use the CONNECT method
        byte command = 0x01;

        isIPv6 = (finalDestinationHost.indexOf(":") != -1) ? true : false;
        isIPv4 = (finalDestinationHost.indexOf(".") != -1) ? true : false;
        mixedIPv4andIPv6 = isIPv4 && isIPv6;

        if ((mixedIPv4andIPv6) && (finalDestinationHost.lastIndexOf(":")) >= (finalDestinationHost.indexOf("."))) {
            try {
                this.close();
            } catch (java.io.IOException ioe) {
            }
            throw new com.ibm.eNetwork.ECL.ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksv5:1", "ECL0303",
                        this.getSocksVersion(), configuredSocksHost); //$NON-NLS-1$
        }

        if ((isIPv6 == false) && (isIPv4 == true)) {
            // determine if the IP address is fully qualified domain name or a IPv4 formatted address
            try {
                String tmpStr = finalDestinationHost.substring(0, finalDestinationHost.indexOf("."));
                int i = Integer.parseInt(tmpStr);

                int indx = 0;

                // Resolves the literal to its 4 address bytes. If resolution fails, ipAddr stays
                // as its 1-byte placeholder and is sent as address type 0x01.
                ipAddr = addDecimalSection(finalDestinationHost);

                lengthSentOnConnect = ipAddr.length;
            } catch (java.lang.NumberFormatException IPv4nfe) {
                fullyQualifiedDomainName = true;
                isIPv4 = false;
            } catch (java.net.UnknownHostException nfe) {
            }
        } else if (isIPv6 == false)
            fullyQualifiedDomainName = true;
        else
            ipAddr = getIPv6FormattedAddress(finalDestinationHost, mixedIPv4andIPv6);

        try {
            // CONNECT request header: version, command 0x01 (CONNECT), reserved 0x00, followed by
            // the address type and address.
            socksOutputStream.write(Byte.parseByte(this.getSocksVersion()));
            socksOutputStream.write(command);
            socksOutputStream.write(reserved);

            if (fullyQualifiedDomainName) 
            {
                if (DebugFlag.DEBUG) 
                { 
                    HODProxySocketFactory.writeLogEntry("Fully qualified name to destination host"); 
                }
                lengthSentOnConnect = finalDestinationHost.length();
                // Address type 0x03 is a domain name, sent as a one-byte length followed by the
                // name. The length is written with write(int), so only its low 8 bits are sent.
                socksOutputStream.write(0x03);
                socksOutputStream.write(lengthSentOnConnect);
                socksOutputStream.write(finalDestinationHost.getBytes());
            } 
            else 
            {
                if (isIPv6 != false) 
                { 
                    if (DebugFlag.DEBUG) 
                    { 
                        HODProxySocketFactory.writeLogEntry("IP version 6 to destination host"); 
                    }
                    // Address type 0x04 is a 16-byte IPv6 address, and 0x01 is a 4-byte IPv4
                    // address.
                    socksOutputStream.write(0x04);
                } 
                else 
                {
                    if (DebugFlag.DEBUG) 
                    { 
                        HODProxySocketFactory.writeLogEntry("IP version 4 to destination host"); 
                    }
                    socksOutputStream.write(0x01);
                }

                socksOutputStream.write(ipAddr);
                lengthSentOnConnect = ipAddr.length;
            }

            // The port always closes the request as 2 bytes in network order.
            socksOutputStream.write(this.getDestinationPortAsArray(this.finalDestinationPort));
            socksOutputStream.flush();

            // A single read is taken as the whole reply. If rc is 0 or less, nothing is checked
            // and the constructor completes.
            rc = socksInputStream.read(responseFromMrSocksToConnect);

            if (rc > 0) {
                // The reply layout is version, reply code, reserved, address type, bound address,
                // then a 2-byte port. Only the reply code decides success.
                byte reply = responseFromMrSocksToConnect[1];
                byte addrType = responseFromMrSocksToConnect[3];
                String replyString = new String(responseFromMrSocksToConnect);
                String redirectedServerAddress = "";
                String redirectedServerPort = "";

                if (DebugFlag.DEBUG) {
                    if (addrType == 0x03)
                        redirectedServerAddress = new String(replyString.substring(3,rc - 2));
                    else if (addrType == 0x01)
                        redirectedServerAddress = buildIPAddrFromSocksServer(responseFromMrSocksToConnect, ".");
                    else if (addrType == 0x04)
                        redirectedServerAddress = buildIPAddrFromSocksServer(responseFromMrSocksToConnect, ":");
                    
                    redirectedServerPort = constructPortSringFromBytes(responseFromMrSocksToConnect, rc);
                    
                    HODProxySocketFactory.writeLogEntry("Response from SOCKS v5 server :");
                    HODProxySocketFactory.writeLogEntry("    reply message: " + replies[reply]);
                    HODProxySocketFactory.writeLogEntry("    SOCKS server identifier: " + redirectedServerAddress);
                    HODProxySocketFactory.writeLogEntry("    SOCKS server port " + redirectedServerPort);
                }
                
                // Any nonzero reply code fails with ECL0304 and carries the code. The socket is
                // not closed on this path.
                if (reply != 0x00)
                    throw new com.ibm.eNetwork.ECL.ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV5:4",
                                "ECL0304", this.getSocksVersion(), configuredSocksHost, Byte.toString(reply));
            }
        } catch (java.io.IOException ioe) {
            try {
                this.close();
            } catch (java.io.IOException ex) {
            }
            throw new com.ibm.eNetwork.ECL.ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV5:3", "ECL0303",
                        this.getSocksVersion(), configuredSocksHost);
        }
    }

    /**
     * Test Method to see if Socks V5 is support.
     * @returns boolen
     *               
     */
    private boolean isSocksV5Supported() {
        return false;
    }

    /**
     * Attempt to format the destination host from an IP V6 address to a usable
     * network message.
     * 
     * @param String destinationHost, the host address of the destination wanting new data from
     *        boolean mixedIPv6andIPv4, a true or false value if the destination host has both IPv4 and IPv6 formatting.
     * @see
     *      <ul>
     *      <li> addHexSection
     *      <li> addDecimalSection
     *      </ul>
     * @returns byte[], a byte array of the destination host the dataformatted for network use
     */
    private byte[] getIPv6FormattedAddress(String destinationHost, boolean mixedIPv4andIPv6) {
        byte ipAddr[] = new byte[16];
        // With "::" as the delimiter set, StringTokenizer splits on each single colon.
        // testTokenizer and tokenCount are not read afterwards.
        StringTokenizer testTokenizer = new StringTokenizer(destinationHost, "::");
        int tokenCount = testTokenizer.countTokens();
        int doubleColonIndex;
        StringTokenizer IPv6Section;
        byte firstPartBytes[];
        byte secondPartBytes[];
        byte zeroBytes[];
        int firstPartCount;
        int secondPartCount;
        int numberOfZerosToAdd;
        String hostPart;

        // prepare the string before changing it to the decimal formed hex parts
        // of the input IPv6 address
        // TWO BASIC FORMATs: XXXX:XXXX:XXXX:XXXX:XXXX:XXXX:XXXX:XXXX
        // or
        // XXXX:XXXX:XXXX:XXXX:XXXX:XXXX:d.d.d.d - d is decimal formatted so
        // this section of the address has to change
        if ((doubleColonIndex = destinationHost.indexOf("::")) != -1) {
            hostPart = destinationHost.substring(0, doubleColonIndex);
            IPv6Section = new StringTokenizer(hostPart, ":");

            firstPartCount = IPv6Section.countTokens();
            firstPartBytes = addHexSection(IPv6Section);

            hostPart = destinationHost.substring(doubleColonIndex + 2, destinationHost.length());
            IPv6Section = new StringTokenizer(hostPart, ":");

            secondPartCount = IPv6Section.countTokens();

            // we have encountered an mixed IPv6/IPv4 format: Xcnt:Xcnt::d.d.d.d
            // in this format, the d.d.d.d, since it is a decimal format replacing
            // what should be two hex sections is calculated as one
            // hex section so adjust the missing address portion appropriately:
            if (mixedIPv4andIPv6)
                numberOfZerosToAdd = 8 - firstPartCount - (secondPartCount + 1);
            else
                numberOfZerosToAdd = 8 - firstPartCount - (secondPartCount);

            // new byte[] is already zero-filled, so the loop below only restates that.
            zeroBytes = new byte[numberOfZerosToAdd * 2];
            for (int indx = 0; indx < zeroBytes.length; indx++)
                zeroBytes[indx] = 0x00;

            secondPartBytes = addHexSection(IPv6Section);

            System.arraycopy(firstPartBytes, 0, ipAddr, 0, firstPartBytes.length);
            System.arraycopy(zeroBytes, 0, ipAddr, firstPartBytes.length, zeroBytes.length);
            // Result is first groups, then the zero groups, then the trailing groups, for 16 bytes
            // in total when the counts are right.
            System.arraycopy(secondPartBytes, 0, ipAddr, firstPartBytes.length
                    + zeroBytes.length, secondPartBytes.length);

            return ipAddr;
        } 
        else {
            IPv6Section = new StringTokenizer(destinationHost, ":");
            byte hexBytes[] = addHexSection(IPv6Section);

            // Without "::", all 8 groups are expected. Fewer groups leave the tail of the 16-byte
            // array as zeros.
            System.arraycopy(hexBytes, 0, ipAddr, 0, hexBytes.length);
        }

        return ipAddr;
    }

    /**
     * This method formats and add the hex portion of an IPv6 address portion of
     * the destination address for a socket connection
     * 
     * @param StringTokenizer
     *            IPSection, the actual IP address of the destination
     *            host
     * @see
     *      <ul>
     *      <li> addDecimalSection
     *      </ul>
     * @returns byte[], of the formated portion of the IP address
     */
    private byte[] addHexSection(StringTokenizer IPSection) {
        String ipAddrHexSectionString;
        // Room for at most 8 groups. A ninth hex group overruns the array.
        byte hexPartArray[] = new byte[16]; // 8 groups of 2 bytes
        byte decimalPartArray[] = new byte[IPV4_ADDR_LENGTH]; // a 4 byte IPv4
        // address
        byte ipAddr[];
        boolean decimalPartDef = false;
        int position = 0;

        while (IPSection.hasMoreTokens()) {
            ipAddrHexSectionString = IPSection.nextToken();
            if (ipAddrHexSectionString.indexOf('.') == -1) {
                // Each group is parsed as hex and stored big-endian. For example "ffff" gives 0xFF
                // 0xFF and "1a" gives 0x00 0x1A.
                int hexTemp = Integer.parseInt(ipAddrHexSectionString, 16);
                hexPartArray[position++] = (byte) ((hexTemp & 0xFF00) >> 8);
                hexPartArray[position++] = (byte) (hexTemp & 0xFF);
            } else {
                decimalPartDef = true;
                try {
                    // A dotted group is resolved to 4 bytes and appended after all hex groups, so
                    // it must be the last group. If resolution fails, the 4 zero bytes from the
                    // initial array are kept.
                    decimalPartArray = addDecimalSection(ipAddrHexSectionString);
                } catch (java.net.UnknownHostException nfe) {
                }
            }
        }

        if (decimalPartDef) {
            ipAddr = new byte[position + decimalPartArray.length];
            System.arraycopy(hexPartArray, 0, ipAddr, 0, position);
            System.arraycopy(decimalPartArray, 0, ipAddr, position, decimalPartArray.length);
        } 
        else {
            ipAddr = new byte[position];
            System.arraycopy(hexPartArray, 0, ipAddr, 0, position);
        }

        return ipAddr;
    }

    /**
     * This method formats and add the decimal portion of an IPv6 address portion of
     * the destination address for a socket connection
     * 
     * @param String
     *            IPSection, the IP address of the destination host
     * @returns byte[], of the formated portion of the IP address
     */
    private byte[] addDecimalSection(String IPSection) throws java.net.UnknownHostException {
        byte[] addr;
        // Used with numeric literals, for which InetAddress returns the bytes without a DNS
        // lookup. For a name, it may perform a lookup.
        InetAddress finalDestination = InetAddress.getByName(IPSection);
        addr = finalDestination.getAddress();
        return addr;
    }

    /**
     * This method returns the destination host port as an array of bytes
     * 
     * @param int
     *            destinationPort, the destination host connection port
     * @returns byte[], an array of bytes representing the destination host port
     */
    private byte[] getDestinationPortAsArray(int destinationPort) {
        byte portID[] = new byte[2];
        // Only the low 16 bits are kept. Port 8080 (0x1F90) gives {0x1F, 0x90}.
        int hexTemp = destinationPort & 0xFFFF;

        portID[0] = (byte) ((hexTemp & 0xFF00) >> 8);
        portID[1] = (byte) (hexTemp & 0xFF);

        return portID;
    }

    private String buildIPAddrFromSocksServer(byte[] socksResponse, String delimiter) {
        int indx = IPV4_ADDR_LENGTH;
        int octets = IPV4_ADDR_LENGTH;
        int arrayEntry;
        String redirectedServerAddress = "";

        if (delimiter.equals(":"))
            octets = 16;
        
        // Writes every byte except the last with a trailing delimiter. The final byte is added
        // below without one.
        while (indx < (octets - 1 + IPV4_ADDR_LENGTH)) {
            arrayEntry = convertByteIfNeeded(socksResponse[indx++]);
            redirectedServerAddress += (Integer.toString(arrayEntry)) + delimiter;
        }
        
        arrayEntry = convertByteIfNeeded(socksResponse[indx++]);
        redirectedServerAddress += Integer.toString(arrayEntry);

        return redirectedServerAddress;
    }

    private String constructPortSringFromBytes(byte[] socksResponse, int arrayLength) {
        int portAsInt = 0;

        // The port is the last 2 bytes actually read, big-endian. For example 0x1F, 0x90 gives
        // "8080".
        portAsInt = (convertByteIfNeeded(socksResponse[arrayLength - 2]) << 8) | convertByteIfNeeded(socksResponse[arrayLength - 1]);

        return Integer.toString(portAsInt);
    }
    
    /**
     * Maps signed Java bytes to 0..255. For example -1 (0xFF) becomes 255.
     */
    private int convertByteIfNeeded(int info) {
        if (info < 0)
            info += 256;

        return info;
    }

    /**
     * Connects to a final destination when proxy server is socks version 4.
     * Send a request (based on SOCKS V4) to Socks V4 server to open a
     * connection to a given final destination.
     * 
     * @param InputStream socksInputStream, the InputStream from the Socks server
     *        OutputStream socksOutputStream, the OutputStream from the Socks server
     */
    private void connectToFinalDestinationViaSocksV4(InputStream socksInputStream,
            OutputStream socksOutputStream) throws com.ibm.eNetwork.ECL.ECLErr,
            java.net.UnknownHostException {
        byte socks_version = 0x04;
        // SOCKS v4 has no version negotiation, so the version is fixed at "4" before any message
        // uses it.
        setSocksVersion(new Byte(socks_version).toString());
        byte responseFromMrSocksToConnect[] = new byte[16];
        int rc = -1;

        if (DebugFlag.DEBUG)
            HODProxySocketFactory
                    .writeLogEntry("Connecting to destination via Socks v" + this.getSocksVersion()
                            + " proxy: " + configuredSocksHost);

        // leading up to the connection to the final destination, use the CONNECT method
        byte command = 0x01;

        // SOCKS v4 carries only a 4-byte IPv4 address, so the host is resolved on this side first.
        // An IPv6 result fails with ECL0303.
        byte ipAddr[] = InetAddress.getByName(finalDestinationHost).getAddress();
        if (ipAddr.length > IPV4_ADDR_LENGTH) {
            throw new com.ibm.eNetwork.ECL.ECLErr(this.getClass().getName()
                    + ":connectToFinalDestinationViaSocksV4:1", "ECL0303",
                    this.getSocksVersion(), configuredSocksHost);
        }

        // build the complete connection message to send to the Socks server
        byte commandToMrSocks[];
        // The 3 covers the version byte, the command byte and the trailing zero after the user id.
        int commandLengthToMrSocks = 3;
        int copy2Location;

        try {
            byte portarray[] = getDestinationPortAsArray(finalDestinationPort);

            String userid = eclSession.getSocksV4UserID();
            // The user id comes from the session, then the user name property, then the constant
            // "HOD". An empty string counts as missing at each step.
            if ((userid == null) || (new String("").equals(userid))) {
                userid = requestUserNameProperty();
                if ((userid == null) || (new String("").equals(userid))) {
                    userid = USER_HOD;
                }
            }
            byte useridarray[] = (new String(userid)).getBytes();

            // Request layout: version, command, port (2), IPv4 (4), user id, 0x00. For user "HOD"
            // that is 3 + 2 + 4 + 3 = 12 bytes.
            commandLengthToMrSocks += portarray.length + ipAddr.length + useridarray.length;
            commandToMrSocks = new byte[commandLengthToMrSocks];

            commandToMrSocks[0] = socks_version;
            commandToMrSocks[1] = command;

            copy2Location = 2;
            System.arraycopy(portarray, 0, commandToMrSocks, copy2Location, portarray.length); // placing the port address
            copy2Location += portarray.length;
            System.arraycopy(ipAddr, 0, commandToMrSocks, copy2Location, ipAddr.length); // placing the IP address
            copy2Location += ipAddr.length;
            System.arraycopy(useridarray, 0, commandToMrSocks, copy2Location, useridarray.length); // place the user id
            commandToMrSocks[commandLengthToMrSocks - 1] = 0x00; // zero terminate

            socksOutputStream.write(commandToMrSocks);
            socksOutputStream.flush();

            rc = socksInputStream.read(responseFromMrSocksToConnect);

            if (rc > 0) {
                // The v4 reply is 8 bytes: a null byte, the result code, then port and address.
                // Result code 90 means granted, and 91 to 93 are rejections.
                byte resultCode = responseFromMrSocksToConnect[1];
                String replyString = new String(responseFromMrSocksToConnect);

                if (DebugFlag.DEBUG) {
                    HODProxySocketFactory.writeLogEntry("Response from SOCKS v4 server :");
                    HODProxySocketFactory.writeLogEntry("    reply message: "
                            + socksv4Replies[resultCode - 90]);
                }

                if (resultCode != 90)
                    throw new com.ibm.eNetwork.ECL.ECLErr(this.getClass().getName()
                            + ":connectToFinalDestinationViaSocksV4:2", "ECL0304",
                            this.getSocksVersion(), configuredSocksHost, Byte.toString(resultCode));
            }
        } catch (java.io.IOException ioe) {
            try {
                this.close();
            } catch (java.io.IOException ex) {
            }
            throw new com.ibm.eNetwork.ECL.ECLErr(this.getClass().getName()
                    + ":connectToFinalDestinationViaSocksV4:3", "ECL0303",
                    this.getSocksVersion(), configuredSocksHost);
        }
    }

    private String requestUserNameProperty() {
        String userProperty = Environment.getUserNameProperty();
        return userProperty;
    }
}
