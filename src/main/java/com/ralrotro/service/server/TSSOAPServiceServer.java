/*
 * Serves a request made as a SOAP web service call. runRemote receives a service class name and
 * its input text, sets the license user name, creates a fresh instance of that class and returns
 * its runRemote result. The instance is kept in a field, so getTextDescription answers for
 * whichever service the latest runRemote call created. A runRemote call must therefore have
 * happened on this object before getTextDescription is used.
 */
package com.ralrotro.service.server;

import com.ralrotro.licensing.TSLicenseManager;
import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSSystem;

import java.lang.reflect.InvocationTargetException;

/**
 * This code represents an implementation of an example service server in the
 * SOAP web services environment.
 *
 * Upon service request, it instantiates appropriate service(layout, analysis, etc.) server.
 *
 */
public class TSSOAPServiceServer
{

    /**
     * This reference represents the actual service provider.
     *
     */
    private TSService service = null;


    /**
     * Constructor, does not do anything interesting.
     */
    public TSSOAPServiceServer()
    {
    }



    private static final String layoutServerName = "Layout Server";

    /**
     * Receives the data to process in the service's text format.
     *
     * @param serviceName  Service name(class name)
     * @param data  Serialized serviceData object
     * @return  String Processed data as specified by the service.
     */
    public String runRemote (String serviceName, String data)
    {
        // Only the two known class names set a user name; for any other name the license user
        // stays as it was before this call.
        if("com.ralrotro.service.analysis.server.TSAnalysisService".equals(serviceName)) {
            TSLicenseManager.setUserName("analysis service user");
        }
        else if("com.ralrotro.service.layout.server.TSLayoutService".equals(serviceName)) {
            TSLicenseManager.setUserName("layout service user");
        }

        TSLicenseManager.initTSSLicensing();

        // Creates the service object anew on every call, replacing the previous one.
        setServiceName(serviceName);

        String output = null;

        TSSystem.println("TSSOAPServiceServer.runRemote debug: Called with input string:\n" + data, 3);


        if(service != null) {
            output = service.runRemote (data);
        }
        else {
            throw new TSServiceException(80, "Service type was not set.");
        }

        return output;
    }// end of runRemote()




    public String getTextDescription() {
        TSSystem.println("TSISOAPServiceProxy debug: About to redirect getTextDescription call to actual service.", 3);

        String output = service.getTextDescription();

        TSSystem.println("TSSOAPServiceServer debug: Have returned from getTextDescription call, value is:\n" + output, 3);

        return output;
    } // end of getTextDescription()



    /**
     * Passes the two known service classes to TSSystem.useReflection, checks the requested name
     * with checkReflection, then builds the instance through its public no-argument constructor.
     * Reflection failures become TSServiceException, with code 81 for access errors and 80 for the
     * rest.
     */
    public void setServiceName(String serviceName) {

        try
        {
            TSSystem.useReflection("com.ralrotro.service.analysis.server.TSAnalysisService");
            TSSystem.useReflection("com.ralrotro.service.layout.server.TSLayoutService");
            TSSystem.checkReflection(serviceName);

            // The cast throws ClassCastException if the named class does not implement TSService.
            service = ( (TSService) ( (Class.forName(serviceName)).getConstructor()).newInstance());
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
        catch(NoSuchMethodException e) {
            throw new TSServiceException(
                                         80, e.getMessage());
        }
        catch(InvocationTargetException e) {
            throw new TSServiceException(
                                         80, e.getMessage());
        }

    }  // end of setServiceName()


}// end of class TSSOAPServiceServer
