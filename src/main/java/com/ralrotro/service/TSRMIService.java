/*
 * Declares the RMI-callable operations of a service: getting an Integer ID, storing and fetching
 * String data keyed by such an ID, and getting or setting a ServiceBase.
 */
package com.ralrotro.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Standard interface for RMI.
 */
public interface TSRMIService extends Remote {
    
    /**
     * Each method declares RemoteException, as Java RMI requires for methods of a Remote
     * interface.
     */
    public Integer getID() throws RemoteException;

    public void store(Integer id, String data) throws RemoteException;

    public String fetch(Integer id) throws RemoteException;
    
    public String fetchData(Integer id) throws RemoteException;

    public void storeData(Integer id,String data) throws RemoteException;

    public void setServiceName(ServiceBase serviceName) 
        throws RemoteException;

    public ServiceBase getServiceName() throws RemoteException;

}
