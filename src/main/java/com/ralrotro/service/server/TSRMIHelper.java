/*
 * Carries out one queued request for its caller on its own thread. It takes the input for its ID
 * through fetchData, creates the service class named by the caller's service definition, runs it,
 * and returns the output through storeData. The definition is captured when the helper is built.
 * storeData is called even after a failure, so a client waiting on the ID is released.
 */
package com.ralrotro.service.server;

import com.ralrotro.service.TSRMIService;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

/**
 * Runs a service on behalf of a TSRMIService object.
 */
public class TSRMIHelper implements Runnable {
    /**
     * The graph data passed in to the service on which to run.
     */
    String serviceData;

    /**
     * Stores the data output by the service.
     */
    String outputDataString;

    /**
     * Contains the id by which the input and output data is accessed.
     */
    Integer id;

    /**
     * The TSRMIService which is executing on behalf of a client, and
     * whose service name we want to run.
     */
    TSRMIService caller;

    /**
     * Stores the name of the service to run.
     */
    private ServiceDefinition serviceName;

    /**
     * Create a server helper object for the identified TSRMIService
     * object.
     */
    public TSRMIHelper(TSRMIService caller, Integer id) {
        this.id = id;
        this.caller = caller;

        try {
            // A RemoteException here is ignored and leaves serviceName null.
            serviceName = this.caller.getServiceName();
        } catch (RemoteException e) {
        }
    }

    /**
     * Run the service.
     */
    public void run() {
        // Holds the caller's monitor for the whole fetch, run and store sequence. When the caller
        // is the TSRMIServiceImp that created this helper, that is the monitor its synchronized
        // methods use, so concurrent requests run one after another and waitForID only sees the
        // boxes before or after a run.
        synchronized (caller) {
            // Fetch the data.
            fetchGraphData();

            // The finally block below stores output whether the run succeeds or fails. After a
            // failure outputDataString is still null, so storeData drops the inBox entry and fetch
            // reports missing data instead of waiting.
            try {
                // Passing false defers static initialization until the class has passed the
                // TSService check.
                Class serviceClass =
                    Class.forName(serviceName.getServiceCategory(),
                        false,
                        TSRMIHelper.class.getClassLoader());

                if (!TSService.class.isAssignableFrom(serviceClass)) {
                    throw new TSServiceException(
                        80,
                        "Not a service class: " + serviceClass.getName());
                }

                TSService aService =
                    (TSService) serviceClass.getConstructor().newInstance();

                outputDataString = aService.runRemote(serviceData);
            } catch (InstantiationException e) {
                // Reflection failures become TSServiceException, with code 81 for access failures
                // and 80 otherwise; the finally block runs before the exception leaves run.
                throw new TSServiceException(
                    80,
                    e.getMessage());
            } catch (IllegalAccessException e) {
                throw new TSServiceException(
                    81,
                    e.getMessage());
            } catch (ClassNotFoundException e) {
                throw new TSServiceException(
                    80,
                    e.getMessage());
            } catch (NoSuchMethodException e) {
                throw new TSServiceException(
                    80,
                    e.getMessage());
            } catch (InvocationTargetException e) {
                throw new TSServiceException(
                    80,
                    e.getMessage());
            } finally {
                // Store the data.
                storeGraphData();
            }
        }
    }

    /**
     * Get client data from the caller.
     */
    public void fetchGraphData() {
        try {
            // fetchData also replaces the caller's stored input with a timestamp, so this is the
            // one read of the input for this ID.
            serviceData = caller.fetchData(id);
        } catch (RemoteException e) {
            // The RemoteException is wrapped in TSServiceException code 81 with the original
            // attached, which turns it into an unchecked failure of run.
            TSRuntimeException e2 =
                new TSServiceException(
                    81,
                    e.getMessage());
            e2.setOriginalException(e);
            throw e2;
        }
    }

    /**
     * Get the data to be sent back to the client.
     */
    public String getServiceData() {
        return serviceData;
    }

    /**
     * Store the result of the service run into the output buffer of
     * the caller object, awaiting an access by the client.
     */
    public void storeGraphData() {
        try {
            // A null outputDataString tells the caller that the run produced no output.
            caller.storeData(id, outputDataString);
        } catch (RemoteException e) {
            TSRuntimeException e2 =
                new TSServiceException(
                    81,
                    e.getMessage());
            e2.setOriginalException(e);
            throw e2;
        }
    }
}
