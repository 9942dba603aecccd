/*
 * Runs an RMI server that accepts request strings from clients, runs a configured service on each
 * one in a background thread, and hands the result back. A client calls getID to get a fresh key,
 * then store, which puts its data in inBox and starts a TSRMIHelper thread. It then calls fetch,
 * which blocks in waitForID until the helper has called fetchData and storeData. Together inBox
 * and outBox track each ID's state: input waiting, input taken (a timestamp replaces it), output
 * ready, or failed (inBox entry removed). main reads the service port, builds the server and binds
 * it in the RMI registry as //host/name.
 */
package com.ralrotro.service.server;

import com.ralrotro.service.TSRMIService;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.util.TSLicenseManager;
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
 * Provides generic remote service API.
 */
public class TSRMIServiceImp extends UnicastRemoteObject
         implements TSRMIService {
    /**
     * This is the box that stores graph data that is to be
     * in the server.
     */
    Hashtable inBox = new Hashtable(10, 0.9f);

    /**
     * This is the box that stores in graph data that reside on the
     * server.
     */
    Hashtable outBox = new Hashtable(10, 0.9f);

    /**
     * The seed of a unique int that will be associated with a graph
     * and a service respectively.
     */
    static int idSeed = 0;

    /**
     * Describes the name of the service.
     */
    ServiceDefinition serviceName = null;

    /**
     * Initializes the newly created TSRMIServiceImp object from the
     * specified parameters.
     */
    public TSRMIServiceImp(String[] args) throws RemoteException {
        // The defaults are quiet mode, the local host name on the standard registry port 1099, and
        // no server name until a bare argument supplies one.
        verbose = false;

        try {
            host = InetAddress.getLocalHost().getHostName() + ":1099";
        } catch (UnknownHostException e) {
            // The checked java.net exception is rethrown as its java.rmi counterpart, a
            // RemoteException, because that is the only checked exception the constructor may
            // throw.
            throw new java.rmi.UnknownHostException(e.getMessage());
        }

        serverName = null;

        // Arguments starting with '-' are options, and any other argument becomes the server name,
        // so the last bare argument wins; for example "A -verbose B" gives name B in verbose mode.
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];

            if (arg.charAt(0) == '-') {
                if ("-verbose".equals(arg)) {
                    verbose = true;
                } else if ("-host".equals(arg)) {
                    // A trailing -host with no value after it leaves the default host unchanged.
                    if (i + 1 < args.length) {
                        host = args[++i];
                    }
                } else if ("-help".equals(arg)) {
                    printHelpMessage(System.out);
                    // -help prints the usage and ends the whole JVM at once, before the object is
                    // ever used.
                    System.exit(0);
                } else {
                    // Unknown options are reported and ignored; they do not stop startup.
                    System.out.println("Unrecognized parameter " + arg);
                }
            } else {
                serverName = arg;
            }
        }
    }

    /**
     * Initializes the newly created TSRMIServiceImp object from the
     * specified parameters. This version provides low level control
     * over which port will be used for the service.
     */
    public TSRMIServiceImp(String[] args, int port)
            throws RemoteException {
        // Exports the object on the given port; 0 lets RMI choose an anonymous port, as the
        // no-port constructor's implicit super() does.
        super(port);
        verbose = false;

        try {
            host = InetAddress.getLocalHost().getHostName() + ":1099";
        } catch (UnknownHostException e) {
            throw new java.rmi.UnknownHostException(e.getMessage());
        }

        serverName = null;

        // Parses the same options as the other constructor, plus -serviceport, whose value main
        // has already read and passed in as port.
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];

            if (arg.charAt(0) == '-') {
                if ("-verbose".equals(arg)) {
                    verbose = true;
                } else if ("-host".equals(arg)) {
                    if (i + 1 < args.length) {
                        // Use the next parameter as the host
                        // indication.
                        host = args[++i];
                    }
                } else if ("-serviceport".equals(arg)) {
                    // The port number has been already initialized above; it is skipped here.
                    if (i + 1 < args.length) {
                        i++;
                    }
                } else if ("-help".equals(arg)) {
                    printHelpMessage(System.out);
                    System.exit(0);
                } else {
                    System.out.println("Unrecognized parameter " + arg);
                }
            } else {
                serverName = arg;
            }
        }
    }

    /**
     * Sets the name of the service.
     *
     * @param serviceName The name of the service.
     */
    public void setServiceName(ServiceDefinition serviceName) {
        // TSRMIHelper reads this once, when store creates it, so a change here affects only
        // requests stored afterwards.
        this.serviceName = serviceName;
    }

    /**
     * Gets the name of the service.
     *
     * @return The name of the service.
     */
    public ServiceDefinition getServiceName() {
        return serviceName;
    }

    /**
     * Print the explanation of the usage.
     */
    protected void printHelpMessage(PrintStream ps) {
        ps.println("Use: java -Djava.security.policy=\"Service.policy\" com.ralrotro.service.server.TSRMIServiceImp [-verbose] [-host HOST] ServerName");
        ps.println();
        ps.println("\t-verbose:\tRequest detailed log of server activities.");
        ps.println("\t\t\tBy default the server operates in the quiet mode.");
        ps.println("\t-host:\t\tRequest the server to bind to the specified host.");
        ps.println("\t\t\tBy default the server binds to the local host on port 1099.");
        ps.println("\tServerName:\tThe name used by clients when binding to this server.");
    }

    /**
     * Get the data corresponding to the specified ID from the input
     * box.
     */
    public synchronized String fetchData(Integer id) {
        // Returns the raw input, then overwrites the slot with the fetch time as a Long, so inBox
        // still holds the ID. That keeps waitForID waiting and stops fetch from calling the ID
        // unknown while the service runs.
        String result = (String) inBox.get(id);
        report("Graph Manager data " + id + " fetched at " +
            new Date(System.currentTimeMillis()));
        inBox.put(id, new Long(System.currentTimeMillis()));

        return result;
    }

    /**
     * Store the specified data in the specified slot in the output
     * box.
     */
    public synchronized void storeData(Integer id, String outputText) {
        report("Graph Manager data " + id + " deposited at " +
            new Date(System.currentTimeMillis()));
        // A failed request has no output; its inbox entry is dropped instead, so that waitForID
        // returns and fetch reports the missing data.
        if (outputText != null) {
            outBox.put(id, outputText);
        } else {
            inBox.remove(id);
        }
        // Wakes every thread in waitForID; each one rechecks its own ID, because a single
        // notifyAll serves all pending requests.
        this.notifyAll();
    }

    /**
     * Suspend this thread until the processing of graph manager data
     * with the given id is complete.
     */
    public synchronized void waitForID(Integer id) {
        // Waits while the output is absent and the request is still pending; it stops when output
        // arrives or when storeData has removed the inBox entry after a failure. Interrupts are
        // swallowed and the condition is simply checked again.
        while (!outBox.containsKey(id) && inBox.containsKey(id)) {
            report("Request " + id + " suspended at " +
                new Date(System.currentTimeMillis()));

            try {
                this.wait();
            } catch (InterruptedException ie) {
            }
        }

        report("Request " + id + " ready at " +
            new Date(System.currentTimeMillis()));
        // A null message prints a blank line in verbose mode, which separates requests in the log.
        report(null);
    }

    /*===========================================================
     * TSRMIService interface
     *=========================================================*/

     /**
      * Generate and return a unique ID.
      */
     public Integer getID() throws RemoteException {
         // Locks the class rather than the instance because idSeed is static and shared by every
         // server in the JVM; the first call returns 0, the next 1, and so on.
         synchronized (TSRMIServiceImp.class) {
             return new Integer(idSeed++);
         }
     }

     /**
      * Store the service XML data that the client transmitted.
      */
     public void store(Integer id, String serviceData)
             throws RemoteException {
         report("Client data received at " +
             new Date(System.currentTimeMillis()));
         // The input is put in place before the helper thread starts so that its fetchData finds
         // it; a repeated ID overwrites the earlier entry.
         inBox.put(id, serviceData);
         TSRMIHelper serverHelper = getServerHelper(id);

         // Each request gets its own thread, but the helper runs while holding this object's
         // monitor, so requests run one at a time.
         Thread aThread = new Thread(serverHelper);
         // Daemon threads do not keep the process alive once the
         // rest of the system has exited.
         aThread.setDaemon(true);
         aThread.start();
     }

     /**
      * Get the service helper object for the thread associated
      * with the connection. This method can be overridden by
      * subclasses to change the helper thread.
      */
     public TSRMIHelper getServerHelper(Integer id) {
         return new TSRMIHelper(this, id);
     }

     /**
      * Obtain the output from the box and return it to the client.
      */
     public String fetch(Integer id) throws RemoteException {
         report("Client data requested at " +
             new Date(System.currentTimeMillis()));

         // There are three outcomes. Output that is already present is returned directly. An ID in
         // neither box was never stored or has already been fetched, and is rejected. Otherwise
         // the call blocks until the helper finishes.
         if (!outBox.containsKey(id)) {
             // Data has not been fetched yet, so wait until it is
             // received.
             if (!inBox.containsKey(id)) {
                 throw new RemoteException("Unknown ID: " + id);
             }
             
             waitForID(id);
             // If there is still no output after waiting, storeData received null, meaning the
             // service run failed.
             if (!outBox.containsKey(id)) {
                 throw new RemoteException(
                     "Missing data for ID: " + id);
             }
         }

         String serviceData = (String) outBox.get(id);
         // Both entries are cleared so each result is delivered only once; a second fetch of the
         // same ID then fails as unknown.
         inBox.remove(id);
         outBox.remove(id);

         return serviceData;
     }

     /**
      * Gets the value of the property "Name".
      * The name is used by clients to bind to this server.
      *
      * @return  property value holder
      */
     public String getName() {
         return serverName;
     }

     /**
      * Write a message to standard output.
      */
     public void report(String message) {
         report(System.out, message);
     }

     /**
      * Write a message to the given stream when verbose; an empty or
      * null message writes a blank line.
      */
     public void report(PrintStream out, String message) {
         if (isVerbose()) {
             if ((message != null) && (message.length() > 0)) {
                 // Each line is prefixed with the server name, which prints as null when no name
                 // was given.
                 out.println(getName() + ": " + message);
             } else {
                 out.println();
             }
         }
     }

     /**
      * Gets the value of the property "Host".
      * When -host parameter is specified on the command line the
      * host indicates the address of the server on the network
      * that clients can use to connect to this server.
      *
      * @return  property value holder
      */
     public String getHost() {
         return host;
     }

     /**
      * Gets the value of the property "Verbose".
      * When true logs all server activity to the system out.
      *
      * @return  property value holder
      */
     public boolean isVerbose() {
         return verbose;
     }

     /**
      * property holder for "host".
      */
     String host;

     /**
      * property holder for "name".
      */
     String serverName;

     /**
      * property holder for "verbose".
      */
     boolean verbose;

     /**
      * Create the server and register it in the system registry.
      */
     public static void main(String[] args) {
         // Installs the RMI security manager before any remote class loading; the policy file
         // passed through -Djava.security.policy in the usage text decides what it permits.
         System.setSecurityManager(new RMISecurityManager());
         int port = 0;

         // Only -serviceport is looked for here, and the next argument is taken as the port;
         // without it the port stays 0, an anonymous port.
         for (int i = 0; i < args.length; i++) {
             if ("-serviceport".equals(args[i])) {
                 i++;
                 port = Integer.parseInt(args[i]);
                 break;
             }
         }

         // Initialize the licensing module.
         TSLicenseManager.initTSSLicensing();

         try {
             TSRMIServiceImp server;

             String version = System.getProperty("java.version");

             // Picks the port-taking constructor on Java 1.2 and later. "1.1.8" has '1' at index 2
             // and uses the plain constructor, while "1.8.0" ('8') and "17.0.2" (no "1." prefix)
             // pass the port.
             if (!version.startsWith("1.") || version.charAt(2) >= '2') {
                 server = new TSRMIServiceImp(args, port);
             } else {
                 server = new TSRMIServiceImp(args);
             }

             System.out.println("Binding to " + server.getHost());
             // rebind replaces any object already bound under the same URL, for example
             // //<host>/Calc for server name Calc, so restarting a server does not fail on an old
             // binding.
             Naming.rebind(new StringBuffer().
                    append("//").append(server.getHost()).
                    append("/").append(server.getName()).toString(),
                    server);
             server.report("bound in registry");
         } catch (Exception e) {
             // Any startup failure is wrapped in the project's runtime exception, with the
             // original attached through setOriginalException, and main ends by throwing it.
             TSRuntimeException e2 =
                 new TSRuntimeException("Error: " + e.getMessage());

             e2.setOriginalException(e);

             throw e2;
         }
     }
}
