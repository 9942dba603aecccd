package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.SessionConfig;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * Builds a 5250 device name from a pattern whose symbols are replaced by session letter, session
 * type, collision-avoidance digits or client names, and steps the collision digits on each call.
 */
public class AutoDeviceName5250
{
   static final int     DEVICE_NAME_MAXLEN = 10;
   /**
    * Collision-avoidance digits are base 36: '0'-'9' then 'A'-'Z'.
    */
   static final int     modulo=36;
   static final char    sessionIDSymbol='*', sessionTypeSymbol='%', collisionAvoidanceIDSymbol='=';
   static final char    trimRightSymbol='+', clientNamingPrefixSymbol='&';
   static final char    printerSession='P', displaySession='S';
   /**
    * The '&' prefix is not listed here, so client-naming patterns are detected separately by
    * indexOf.
    */
   static final String  substitutionSymbols = "*%=+";
// clientNaming keywords
//
   static final String computerNameKey = "COMPN";
   static final String userNameKey     = "USERN";
   static final String[] clientNamingKeywords = new String[] {computerNameKey,userNameKey};
//
   int       sessionType=2;
   String    sessionID="A";
   int       collisionAvoidanceID = 0;
   int       startID = 0, thisdigit = 0;
   double    randomSeed = Math.random();
   /**
    * 1295 and 46655 are 36^2-1 and 36^3-1, so the random start covers every value two or three '='
    * digits can hold.
    */
   int       randomStart2 = new Double(randomSeed*1295).intValue();
   int       randomStart3 = new Double(randomSeed*46655).intValue();
   private   ECLSession  session;
   private   String sessionName="";
   private   boolean   notSeeded = true;

    public AutoDeviceName5250()
    {
    }

    /**
     * Needs a non-null session; the no-argument constructor leaves session null, so
     * getAutoDeviceName would fail on it.
     */
    public AutoDeviceName5250(ECLSession aSession)
    {
        session = aSession ;
        sessionType = session.getSessionType();
        sessionName = session.getSessionName();

        if (sessionName != null && sessionName.length() > 0)
        {
            // Keeps at most two characters, and a single lower-case letter becomes two, e.g. "b"
            // -> "0b"; an upper-case single letter stays one character.
            sessionID = session.getSessionName();

            // The string must be two characters
            if (sessionID.length() > 2)
                sessionID = sessionID.substring(0, 2);

            // A single lower case character is prefixed with '0'
            if (sessionID.length() == 1)
            {
                char  c = sessionID.charAt(0);
                if (c >= 'a' && c <= 'z')
                    sessionID = "0" + sessionID;
            }
        }
    }
/**
 * This method implements all the functionality required to generate an
 * automatic device name based on the autoDeviceName parameter set by the user.
 *
 * @param   aDevName  specifies the format of the device name to be constructed.
 * @return   String  contains the 5250 auto generated device name.
 */
    public String getAutoDeviceName( String aDevName )
    {
        StringBuffer    buffer = new StringBuffer();
        StringTokenizer tokens;
        String          str, aDeviceName;
        int             numberOfSymbols=0,n=0,
                        i=0,symbolCount=0;      // number of times equal sign "=" was used
        int             mod=0;
        boolean         symbolUsed = false,clientNaming = false;
        boolean         trimRight = false;      // true if '+' was used
        boolean         matched=false;          // for client naming

        // Records the raw pattern first so the session holds a name even when an early return
        // below keeps the pattern unchanged.
        session.SetDeviceName( aDevName);

        // Note: autoDeviceName must have at least one of the
        //       valid substitution symbols in order for this
        //       routine to generate a sessionName.

        // each of the symbols used represents a potential 1 character
        // substitution.

        // if we are in clientNaming mode, then we could be substituting
        // any number of characters up to the maximum allowable.

        // the following section of code is used to determine
        // if autoDeviceName has any valid substitution symbols.
        //
        // use a token stream so we can parse the string
        // aDevName.  aDevName is a string of type:
        //  eg:  xxx%%== or =%+&COMPN
        //      or even %Veu%+%&COMPN
        //
        str=aDevName;
        // Returning delimiters makes every substitution symbol its own token, so each occurrence
        // is counted once.
        tokens = new StringTokenizer(str,substitutionSymbols,true);
        while (tokens.hasMoreTokens())
        {
            str = tokens.nextToken();
            if (str.charAt(0) == '=') // count all the equals signs...
                symbolCount++;
            if (substitutionSymbols.indexOf(str) != -1)
                numberOfSymbols++;
        }

        aDeviceName = aDevName;

        if ( aDevName.indexOf(clientNamingPrefixSymbol) != -1)
           clientNaming = true;

        // A pattern with neither symbols nor '&' is returned unchanged as a literal device name.
        if ( ( ! clientNaming ) && numberOfSymbols < 1 ) // no stubs
            return aDeviceName;
        //
        // set CAID if we have not yet..
        if ( notSeeded)
        {
            // With zero or one '=' the counter starts at the configured index; with two or three
            // it starts at a random value so that parallel sessions rarely collide.
            if (symbolCount < 2)
            {
                if (BaseEnvironment.isAcsPackage())
                    collisionAvoidanceID = SessionConfig.getAvoidDuplicateNamesStartingIndex(session.getProperties());
                else
                    collisionAvoidanceID = 0;
            }
            else
            {
                if ( symbolCount < 3)
                    collisionAvoidanceID = startID = randomStart2;
                else
                    collisionAvoidanceID = startID = randomStart3;
            }
            notSeeded = false;
        }
        else
        {
            // all collision avoidance IDs have been tried
            if ( startID == collisionAvoidanceID)
            {
                session.SetCommStatus(8, false);

                if ( DebugFlag.DEBUG)
                    System.out.println("Unable to automatically increment Device Name "+aDevName);

                return aDevName;
            }
        }

        // initialize "temporary" collisionAvoidanceID
        int     localCollisionAvoidanceID = collisionAvoidanceID;
        i = 0;
        n = 0;
        symbolUsed = false;
        mod = 0;

        // Output is capped at 10 characters; n counts characters written, not pattern characters
        // consumed.
        while (i < aDeviceName.length() && n<DEVICE_NAME_MAXLEN)
        {
            if (aDeviceName.charAt(i) == sessionTypeSymbol)
            {
                // numberOfSymbols counts the symbols still ahead, which the '=' branch uses to
                // detect the last one and client naming uses to reserve room.
                numberOfSymbols--;
                if (sessionType == 6) // printer session
                    buffer.append(printerSession);
                else
                    buffer.append(displaySession);
                n++;
            }
            else if (aDeviceName.charAt(i) == sessionIDSymbol)
            {
                numberOfSymbols--;
                buffer.append(sessionID);
                n += sessionID.length();
            }
            else if (aDeviceName.charAt(i) == collisionAvoidanceIDSymbol)
            {
                numberOfSymbols--;
                // Only the first '=' takes the counter; later ones get the starting digit unless
                // the counter overflowed into the split branch below.
                if (symbolUsed)
                {
                    // use the default or collision avoidance start character
                    if (BaseEnvironment.isAcsPackage())
                        thisdigit = SessionConfig.getAvoidDuplicateNamesStartingIndex(session.getProperties());
                    else
                        thisdigit = 0;
                }
                else if (localCollisionAvoidanceID < modulo)
                {
                    collisionAvoidanceID++;
                    thisdigit = localCollisionAvoidanceID;
                    symbolUsed = true;
                }
                else // we need to take another path.... because CAID is exhausted...
                {
                    // Overflow on the last '=' wraps to 'Z' and restarts the counter at 1, unless
                    // the random start was 0 or 1, which would make the wrap loop forever.
                    if ( numberOfSymbols == 0) // last substitution symbol
                    {
                        if ( startID <= 1 )
                        {
                            session.SetCommStatus(8, false);

                            if ( DebugFlag.DEBUG)
                                System.out.println("Unable to automatically increment Device Name "+aDevName);

                            return aDevName;
                        }
                        else // (startID > 1 )
                        {
                            thisdigit = modulo-1;  // last digit in modulo 36 string...
                            collisionAvoidanceID = 1;
                        }
                    }
                    else  // we keep on going
                    {
                        int anotherCollisionAvoidanceID;

                        // take the lowest base 36 digit and keep the rest for the next symbols
                        mod = ( localCollisionAvoidanceID / modulo);
                        anotherCollisionAvoidanceID = localCollisionAvoidanceID - modulo*mod;
                        localCollisionAvoidanceID = mod;
                        thisdigit = anotherCollisionAvoidanceID;
                    }
                }

                // Maps 0-35 to '0'-'9','A'-'Z'; e.g. 3 -> '3', 12 -> 'C'.
                if (thisdigit < 10)
                    buffer.append((char) (thisdigit-1+'1'));
                else
                    buffer.append((char) (thisdigit-10+'A'));

                n++;
            }
            else if (aDeviceName.charAt(i) == trimRightSymbol)
            {
                numberOfSymbols--;
                trimRight=true;
            }
            else if (aDeviceName.charAt(i) == clientNamingPrefixSymbol)
            {
                matched = false;
                for (int j=0; j<clientNamingKeywords.length&&!matched; j++)
                {
                    // we should create a string to handle the comparison:
                    int nkeyLen = clientNamingKeywords[j].length();
                    int len2 = 1 + i + nkeyLen;
                    String cand = null;

                    if ( len2 <= aDeviceName.length())
                        cand = aDeviceName.substring(i+1,i+1+nkeyLen);

                    if (cand != null)
                        matched = cand.equalsIgnoreCase(clientNamingKeywords[j]);

                    if (matched)
                    {
                        // Space left after the characters written and the remaining one-character
                        // symbols, never below zero.
                        int  nReserve = Math.max(0, DEVICE_NAME_MAXLEN-n-numberOfSymbols);

                        String value = getClientID(clientNamingKeywords[j]);
                        if (value == null)
                        {
                            session.SetCommStatus(9, false);

                               if ( DebugFlag.DEBUG)
                                   System.out.println("Unable to get the local "+clientNamingKeywords[j]+" name");

                            return aDevName;
                        }

                        if (value.length() < nReserve)
                        {
                            nReserve = value.length();
                        }
                        else if (value.length() > nReserve)
                        {
                            // A longer value keeps its left end when '+' is used, otherwise its
                            // right end; in ACS packages the property truncateCharacters=false
                            // makes it keep the left end instead.
                            if (BaseEnvironment.isAcsPackage())
                            {
                                if (trimRight)
                                {
                                    value = value.substring(0, nReserve);
                                }
                                else if (Boolean.parseBoolean(session.getProperties().getProperty("truncateCharacters", "true")))
                                {
                                    value = value.substring(value.length() - nReserve);
                                }
                            }
                            else if (!trimRight)
                            {
                                value = value.substring(value.length() - nReserve);
                            }
                        }
                        buffer.append(value.substring(0, nReserve));
                        // Skips the keyword; the i++ at the end of the loop skips the '&'.
                        i += nkeyLen;
                        n += nReserve;
                    }
                }
                // An unknown keyword is skipped after setting status 9; the loop goes on with the
                // next character.
                if (!matched)
                {
                    session.SetCommStatus(9, false);

                    if (DebugFlag.DEBUG)
                        System.out.println("Unable to get the local " + aDeviceName.substring(i+1) + " name");
                }
            }
            else if (!clientNaming)
            {
                buffer.append(aDeviceName.charAt(i));
                n++;
            }
            i++;
        }

        session.SetDeviceName(buffer.toString());

        // -1 means the previous call left the counter at 0, so this name is a repeat that can no
        // longer be incremented.
        if (collisionAvoidanceID == -1)
        {
            session.SetCommStatus(10, false);

            if (DebugFlag.DEBUG)
                System.out.println("Device Name " + buffer.toString() + " invalid or in use on the Telnet server" );
        }

        if (collisionAvoidanceID == 0)
            collisionAvoidanceID = -1;

        return buffer.toString(); 
    }  /* end of getAutoDeviceName() */

//
// reset CAID values...
//
    protected  void resetCollisionAvoidanceID()
    {
        if (BaseEnvironment.isAcsPackage())
            collisionAvoidanceID = SessionConfig.getAvoidDuplicateNamesStartingIndex(session.getProperties());
        else
            collisionAvoidanceID = 0;
        startID = 0;
        notSeeded = true;
    }

    /**
     * Returns null when the keyword is unknown or the host name cannot be resolved; the caller
     * reports status 9 in that case.
     */
    public String getClientID( String anID)
    {
        String  newVal = null, u;
        
        if ( anID.equalsIgnoreCase(computerNameKey) ) 
        {
            if ( Environment.isWindows() )
            {
                // On Windows a remote-desktop client name takes precedence over the local host
                // name.
                newVal = System.getenv("CLIENTNAME");
                
                if ( null != newVal)
                    return newVal;
            }
            try
            {
                InetAddress localhost = InetAddress.getLocalHost();
                String name;

                name = localhost.getHostName();
                u = name;
                int index = name.indexOf(".");
                // Keeps only the first label of a dotted host name, e.g. "pc1.example.com" ->
                // "pc1".
                if ( index > 0)
                    u = name.substring(0,index);

                newVal = u;
            }
            catch (UnknownHostException e)
            {
                if ( DebugFlag.DEBUG)
                    System.out.println("Local host unknown!");
            }
        }
        else if ( anID.equalsIgnoreCase( userNameKey ))
        {
            // when we use USERN we need client platform...

            if (Environment.getUseSecurityManager().equals("IE"))
                newVal = getClientID_IE();
            else
                newVal = getClientID_other();

        }
        return newVal;
    }/* end of getClientID() */

    private String getClientID_IE()
    {
        try
        {
            PolicyEngine.assertPermission(PermissionID.PROPERTY);
            // Returns "" rather than null when access is denied, so USERN never triggers the
            // status-9 failure path.
            return System.getProperty( "user.name" );
        }
        catch(Exception e)
        {
            return "";
        }
    }

    private String getClientID_other()
    {
        try
        {
            // Here's what must be done per Netscape
            if (Environment.getUseSecurityManager().equals("NS"))
            {
                Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
                Class[] argTypes = new Class[1];
                argTypes[0] = "".getClass();
                Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", argTypes);
                Object[] args = new Object[1];
                args[0] = "UniversalPropertyRead";
                // Reflection keeps this class loadable when that browser class is missing.
                enablePrivilege.invoke(privilegeManager, args);
            }
            return System.getProperty( "user.name" );
        }
        catch(Exception e)
        {
            // ignore not allowed to read this property.
            return "";
        }
    }

    public static void main( String argv[] )
    {
        // Uses the session-less constructor, so getAutoDeviceName fails on its first session call.
        AutoDeviceName5250 adName = new AutoDeviceName5250();
        System.out.println("Generated autoDevice name "+adName.getAutoDeviceName( argv[0] ));
    }

}
