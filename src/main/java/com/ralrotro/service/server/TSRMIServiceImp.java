/*
 * Runs an RMI server that accepts text requests from clients, processes each one on its own daemon
 * thread through a TSRMIHelper, and hands back the result on request. A client first takes a
 * number from getID, then calls store to place its text in pendingData and start the helper, then
 * calls fetch. fetch blocks in waitForID until the helper has called fetchData and storeData.
 * pendingData and results are keyed by the request number and shared between client calls and
 * helper threads; synchronized methods and notifyAll coordinate them. main reads the port, builds
 * the server from the command line and binds it by name in the RMI registry.
 */
package com.ralrotro.service.server;

import com.ralrotro.licensing.TSLicenseManager;
import com.ralrotro.service.TSRMIService;
import com.ralrotro.service.TSServiceName;
import com.ralrotro.util.TSRuntimeException;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Hashtable;

/**
 * TSRMIServiceImp defines the server's RMI registration, and handles the
 * client's requests. Upon receiving the request from a client, the server
 * instantiates an appropriate TSRMIHelper to handle the task and dispatch
 * necessary fields.
 */
public class TSRMIServiceImp extends UnicastRemoteObject implements
    TSRMIService
{
    // Data members
    String serverName;

    /**
     * Turned on by -verbose; when it is false, report prints nothing.
     */
    boolean verbose;

    /**
     * Registry address as host:port, used by main to build the bind URL.
     */
    String host;

    /**
     * Holds each request's text from store until fetchData, and after that the time of that fetch
     * as a Long. The entry stays until fetch or a failed storeData removes it. Initial capacity 10
     * with load factor 0.9 means the table grows once it holds more than 9 entries.
     */
    Hashtable pendingData = new Hashtable(10, (float) 0.9);

    /**
     * Finished results by request number, filled by storeData and emptied by fetch.
     */
    Hashtable results = new Hashtable(10, (float) 0.9);

    /**
     * Static, so request numbers are unique across all instances in this JVM. It is never reset,
     * and after Integer.MAX_VALUE the increment wraps to negative numbers.
     */
    static int idCounter = 0;

    /**
     * Identifies the service that this instance represents.
     */
    TSServiceName serviceName = null;


    // Constructor/Destructor

    /**
     * Constructor.
     *
     * @param args  Startup parameters.
     * @exception RemoteException
     */
    public TSRMIServiceImp (String[] args) throws RemoteException {

        verbose = false;

        try
        {
            // The registry's default port 1099 is appended here. A -host value replaces the whole
            // string, and a value without a port binds through the registry's default port.
            host = InetAddress.getLocalHost().getHostName() + ":1099";
        }
        catch (UnknownHostException e)
        {
            throw new java.rmi.UnknownHostException(e.getMessage());
        }

        serverName = null;

        // Options may appear in any order. Any argument not starting with '-' becomes the server
        // name, with the last one winning, and the name stays null if none is given.
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];

            if (arg.charAt(0) == '-')
            {
                if ("-verbose".equals(arg))
                {

                    verbose = true;
                }
                else if ("-host".equals(arg))
                {

                    // A trailing -host with no value is ignored, and the local default stays.
                    if ((i + 1) < args.length)
                    {
                        host = args[++i];
                    }
                }
                else if ("-help".equals(arg))
                {

                    printHelpMessage(System.out);
                    // Exits the whole JVM from inside the constructor, so nothing after -help is
                    // parsed.
                    System.exit(0);
                }
                else
                {

                    System.out.println("Unrecognized parameter " + arg);
                }
            }
            else
            {
                serverName = arg;
            }
        }

    }

    /**
     * Constructor.
     *
     * @param args  Startup parameters.
     * @param port  Port for the service
     * @exception RemoteException
     */
    public TSRMIServiceImp (String[] args, int port) throws RemoteException {
        // Exports the object on the given port; 0 lets the RMI runtime pick any free port.
        super(port);

        verbose = false;

        try
        {
            host = InetAddress.getLocalHost().getHostName() + ":1099";
        }
        catch (UnknownHostException e)
        {
            throw new java.rmi.UnknownHostException(e.getMessage());
        }

        serverName = null;

        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];

            if (arg.charAt(0) == '-')
            {
                if ("-verbose".equals(arg))
                {

                    verbose = true;
                }
                else if ("-host".equals(arg))
                {

                    if ((i + 1) < args.length)
                    {
                        host = args[++i];
                    }
                }
                else if ("-serviceport".equals(arg))
                {
                    // main has already read the port, so here its value is only skipped, which
                    // keeps it from being taken as the server name.
                    if ((i + 1) < args.length)
                    {
                        i++;
                    }
                }
                else if ("-help".equals(arg))
                {

                    printHelpMessage(System.out);
                    System.exit(0);
                }
                else
                {

                    System.out.println("Unrecognized parameter " + arg);
                }
            }
            else
            {
                serverName = arg;
            }
        }

    }


    // Main method
    /**
     * Defines and instantiates the Java security manager and
     * the TSRMIService (Remote Method Invocation).
     * Called when running the server.
     *
     * @param args  User arguments regarding the program's options
     *                    (e.g., verbosity, help, host).
     */
    public static void main (String[] args) {

        /* Defines and instantiates Java's security manager. */
        System.setSecurityManager(new RMISecurityManager());

        // Stays 0 when no -serviceport is given, which makes the export use an anonymous port.
        int port = 0;

        for (int i = 0; i < args.length; i++)
        {
	        // Only the first -serviceport counts. Its value is parsed as a decimal number, and a
	        // non-numeric value makes parseInt throw NumberFormatException before any server is
	        // built.
	        if ("-serviceport".equals(args[i]))
	        {
	            i++;
                port = Integer.parseInt(args[i]);
                break;
	        }
        }

        try
        {
            TSRMIServiceImp server;

            String version = System.getProperty("java.version");

            // Uses the constructor with a port for any version string not of the form 1.0 or 1.1.
            // For example, "1.8.0" has '8' at index 2 and "17" does not start with "1.", so both
            // use the port, while "1.1.8" falls back to the constructor without one.
            if (!version.startsWith("1.") || version.charAt(2) >= '2')
            {
                server = new TSRMIServiceImp (args, port);
            }
            else
            {
                server = new TSRMIServiceImp (args);
            }
            System.out.println("Binding to " + server.getHost());
            // rebind replaces any object already bound under this name; with the defaults the URL
            // is //localhostname:1099/servername.
            Naming.rebind("//" + server.getHost() + "/" +
                server.getName(), server);
            server.report("bound in registry");
        }
        catch (Exception e)
        {
            // Any failure in building, exporting or binding is rethrown unchecked, with the cause
            // attached.
            TSRuntimeException re = new TSRuntimeException(
                "Error: " + e.getMessage());

            re.setOriginalException(e);

            throw re;
        }
    }


    /**
     * Setter method for this server's name.
     *
     * @param serviceName   Service name
     */
    public void setServiceName(TSServiceName serviceName)
    {
        // Must run before requests arrive, because each TSRMIHelper reads this name when it is
        // constructed. A default name N gives the license user name "N service user".
        this.serviceName = serviceName;

        TSLicenseManager.setUserName(serviceName.getDefaultName()
            + " service user");
        TSLicenseManager.initTSSLicensing();
    }


    /**
     * Returns the name of this service.
     */
    public TSServiceName getServiceName()
    {
        return serviceName;
    }

    /**
     * Prints out this method's usage.
     *
     * @param p   Print stream
     */
    protected void printHelpMessage(PrintStream p)
    {
        p.println("Use: java -Djava.security.policy=\"Service.policy\" com.ralrotro.service.server.TSRMIServiceImp [-verbose] [-host HOST] ServerName");

        p.println();

        p.println("\t-verbose:\tRequest detailed log of server activities.");
        p.println("\t\t\tBy default the server operates in the quiet mode.");
        p.println("\t-host:\t\tRequest the server to bind to the specified host.");
        p.println("\t\t\tBy default the server binds to the local host on port 1099.");
        p.println("\tServerName:\tThe name used by clients when binding to this server.");
    }


    /**
     * Fetches data with the given ID from the pending graph data depositary.
     * The data is intended to be retrieved by an RMI server (TSRMIHelper).
     * After the data is copied, the current time stamp is registered,
     * underscoring the point when the data was last retrieved.
     *
     * @param id ID used to deposit the graph data.
     * @return The graph file deposited at the depositary with the given ID
     *         number.
     */
    public synchronized String fetchData(Integer id)
    {
        String result = (String) pendingData.get(id);

        report("Graph Manager data " + id + " fetched at "
            + new Date(System.currentTimeMillis()));

        // Updates the time stamp corresponding to this data's
        // last retrieval time.
        pendingData.put(id, new Long(System.currentTimeMillis()));

        return result;
    }


    /**
     * Deposits a serialized graph file with the given ID number for
     * an already existing client.
     *
     * @param id The depositary's ID number.
     * @param data Serialized graph file.
     */
    public synchronized void storeData(Integer id, String data)
    {
        report("Graph Manager data " + id + " deposited at "
            + new Date(System.currentTimeMillis()));

        // A failed request has no result; its pending entry is dropped instead, so that
        // waitForID returns and fetch reports the missing data.
        if (data != null)
        {
            results.put(id, data);
        }
        else
        {
            pendingData.remove(id);
        }
        // Wakes every thread waiting in waitForID. Requests for different IDs share this one
        // monitor, so each woken thread rechecks its own ID.
        notifyAll();
    }


    /**
     *  Suspends the waiting client's operation, until the given data
     *  has been returned back to the server.
     *
     * @param id The server's ID number.
     */

    public synchronized void waitForID(Integer id)
    {
        // Keeps waiting while the request is still pending and has no result. It returns at once
        // if the ID is unknown, or after a failed request has had its pending entry removed;
        // checking in a loop also covers wake-ups meant for other IDs.
        while (!results.containsKey(id) && pendingData.containsKey(id))
        {
            report("Request " + id + " suspended at "
                + new Date(System.currentTimeMillis()));

            try
            {
                // Releases this object's monitor so storeData can run; an interrupt is swallowed
                // and the loop simply checks again.
                wait();
            }
            catch (InterruptedException e)
            {
            }
        }

        report("Request " + id + " ready at "
            + new Date(System.currentTimeMillis()));

        // A null message prints an empty line in verbose mode, separating log entries.
        report(null);
    }


    /**
     * Returns the current value of the idCounter as the ID of a new
     * request and increments the counter.
     */
    public Integer getID() throws RemoteException
    {
        // Locking on the class guards the static counter across all instances. The value returned
        // is the one before the increment, so the first ID is 0.
        synchronized (TSRMIServiceImp.class)
        {
            return new Integer(idCounter++);
        }
    }


    /**
     * Stores the client's data into the pending data depositary.
     */
    public void store(Integer id, String data) throws RemoteException
    {
        report("Client data received at "
            + new Date(System.currentTimeMillis()));

        // The data must be in pendingData before the helper thread starts, because the helper's
        // first step reads it from here.
        pendingData.put(id, data);

        TSRMIHelper helper = getServerHelper(id);

        Thread helperThread = new Thread(helper);
        // Daemon helpers do not keep the JVM alive on their own.
        helperThread.setDaemon(true);
        helperThread.start();
    }


    /**
     * Returns the serverHelper corresponding to the request with the given ID.
     */
    public TSRMIHelper getServerHelper(Integer id)
    {
        // Creates a new helper for each request; the only state helpers share is this server.
        return new TSRMIHelper(this, id);
    }


    /**
     * Fetches the result data stored in the result depositary
     * with the given ID number. If the given ID number is not listed
     * in the remote results hash table, the server suspends the thread
     * until the result for the request has been stored.
     */
    public String fetch(Integer id) throws RemoteException
    {
        report("Client data requested at "
            + new Date(System.currentTimeMillis()));

        // There are three cases. A stored result is returned at once, an unknown ID fails
        // immediately, and a pending ID blocks in waitForID until storeData runs.
        if (!results.containsKey(id))
        {
            if (!pendingData.containsKey(id))
            {
                throw new RemoteException("Unknown ID: " + id);
            }

            waitForID(id);

            if (!results.containsKey(id))
            {
                // Reached when the helper stored a null result and storeData dropped the pending
                // entry.
                throw new RemoteException("Missing data for ID: " + id);
            }
        }

        String result = (String) results.get(id);

        // Cleans up the used positions to allow for memory recollection.
        pendingData.remove(id);
        // Removing both entries means a result can be fetched only once; a second fetch for the
        // same ID reports it as unknown.
        results.remove(id);

        return result;
    }


    /**
     * Getter method for the name of the server.
     */
    public String getName()
    {
        return serverName;
    }


    /**
     * Simple logging facility.
     *
     * @param message   Status message.
     * @see #report(PrintStream, String)
     */
    public void report(String message)
    {
        report(System.out, message);
    }


    /**
     * Simple logging facility.
     *
     * @param log   Print stream for logging operations/status.
     * @param message   Status message.
     */
    public void report(PrintStream log, String message)
    {
        // With verbose off, nothing is printed, not even the blank line a null or empty message
        // would give.
        if (isVerbose())
        {
            if (message != null && message.length() > 0)
            {
                log.println(getName() + ": " + message);
            }
            else
            {
                log.println();
            }
        }
    }


    /**
     * Getter method for the host associated with this service.
     *
     * @return The host of this service.
     */
    public String getHost()
    {
        return host;
    }
    /**
     * Returns whether this service runs in the verbose mode.
     *
     * @return true if verbose.
     */
    public boolean isVerbose()
    {
        return verbose;
    }
}
