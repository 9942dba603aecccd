/*
 * Runs one queued RMI request on a background thread. It pulls the request's input text from the
 * owning TSRMIServiceImp by request ID and creates the service class named by the server's
 * TSServiceName through its no-argument constructor. It passes the text to runRemote and hands the
 * result back to the server under the same ID. The server creates one helper per stored request
 * and starts it as a daemon thread. Storing the result, even a null one, is what wakes clients
 * blocked in the server's waitForID.
 */
package com.ralrotro.service.server;

import com.ralrotro.service.TSRMIService;
import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceName;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

/**
 * TSRMIHelper reads the data from the pending graph data depositary, and
 * instructs the appropriate server to process its request. Then it goes on to
 * deposit the result in the result depositary, and finally notifies waiting
 * clients that their request is completed.
 */
public class TSRMIHelper implements Runnable
{
    /**
     * Request text read by fetchGraphData; it is null until run starts.
     */
    String inputData;

    /**
     * Stays null when the service fails, and storeData treats a null result as a failed request.
     */
    String resultData;

    Integer requestId;

    TSRMIService server;

    private TSServiceName serviceInfo;


    /**
     * Constructor.
     *
     * @param server  Service implementation.
     * @param id  Request ID.
     */
    public TSRMIHelper(TSRMIService server, Integer id)
    {
        requestId = id;
        this.server = server;

        try
        {
            // Read once here, so the server's setServiceName must have been called before store
            // creates this helper.
            serviceInfo = this.server.getServiceName();
        }
        // ignored; the service name then stays unset
        catch (RemoteException e)
        {
        }
    }


    /**
     * Processes the service request through calling the service's runRemote
     * method.
     */
    public void run()
    {
        // Holding the server's monitor for the whole run lets only one helper per server work at a
        // time. Calls to the server's synchronized fetchData, storeData and waitForID from other
        // threads wait until this request is done, while the nested calls made here re-enter the
        // same lock.
        synchronized (server)
        {
            fetchGraphData();

            try
            {
                TSSystem.useReflection("com.ralrotro.service.analysis.server.TSAnalysisService");
                TSSystem.useReflection("com.ralrotro.service.layout.server.TSLayoutService");

                // A new service object is created for every request, so no state carries over
                // between requests.
                TSService service = (TSService) (Class.forName(serviceInfo.getServiceFullClassName()).getConstructor()).newInstance();
                resultData = service.runRemote(inputData);
            }
            catch (InstantiationException e)
            {
                throw new TSServiceException(
                    80, e.getMessage());
            }
            catch (IllegalAccessException e)
            {
                throw new TSServiceException(
                    81, e.getMessage());
            }
            catch (ClassNotFoundException e)
            {
                throw new TSServiceException(
                    80, e.getMessage());
            }
            catch (NoSuchMethodException e)
            {
                throw new TSServiceException(
                    80, e.getMessage());
            }
            catch (InvocationTargetException e)
            {
                throw new TSServiceException(
                    80, e.getMessage());
            }
            finally
            {
                // Running in finally stores the result even when the service throws, so a failed
                // request reaches storeData with a null result and waiting clients are released.
                // An exception thrown here replaces the one already in flight.
                storeGraphData();
            }
        }
    }


    /**
     * Fetches the argument list corresponding to this helper's service request.
     */
    public void fetchGraphData()
    {
        try
        {
            // On the server this call also replaces the pending entry with a timestamp, so the
            // input text is handed out only once.
            inputData = server.fetchData(requestId);
        }
        catch (RemoteException e)
        {
            TSRuntimeException re = new TSServiceException(
                81, e.getMessage());

            re.setOriginalException(e);

            throw re;
        }
    }


    /**
     * Returns the service's data.
     */
    public String getServiceData()
    {
        return inputData;
    }


    /**
     * Stores the result in the result depositary.
     */
    public void storeGraphData()
    {
        try
        {
            server.storeData(requestId, resultData);
        }
        catch (RemoteException e)
        {
            TSRuntimeException re = new TSServiceException(
                81, e.getMessage());

            re.setOriginalException(e);

            throw re;
        }
    }

}
