package com.ralrotro.service.server;

import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceName;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * TSServletHelper retrieves data from an incoming request
 * to the servlet and processes the fetched data accordingly.
 */

public class TSServletHelper
{
    /**
     * Classes that may appear in a request: the service name and its data.
     */
    private static final ObjectInputFilter REQUEST_FILTER =
        ObjectInputFilter.Config.createFilter(
            "com.ralrotro.service.**;java.lang.*;!*");

    String inputData;

    String resultData;

    TSServletServiceServer servlet;

    private InputStream input;

    private OutputStream output;


    /**
     * Constructor of this class.
     *
     * @param servlet    Servlet instance to interact with.
     * @param input  Input stream to read from.
     * @param output  Output stream to write to.
     */
    public TSServletHelper(TSServletServiceServer servlet, InputStream input,
        OutputStream output)
    {
        this.servlet = servlet;
        this.input = input;
        this.output = output;
    }


    /**
     * Processes the service request through calling the service's runRemote
     * method.
     */

    public void run() throws IOException
    {
        fetchGraphData();

        try
        {
            TSSystem.useReflection("com.ralrotro.service.analysis.server.TSAnalysisService");
            TSSystem.useReflection("com.ralrotro.service.layout.server.TSLayoutService");
            TSSystem.checkReflection(
                servlet.getServiceName().getServiceFullClassName());

            TSService service = (TSService) ( (Class.forName(servlet.getServiceName().getServiceFullClassName()))
                .getConstructor()).newInstance();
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

        storeGraphData();
    }


    /**
     * Fetches data from the given input stream and extracts the
     * service name from the fetched data.
     */
    public void fetchGraphData() throws IOException
    {
        try
        {
            ObjectInputStream sinput = new ObjectInputStream(input);
            sinput.setObjectInputFilter(REQUEST_FILTER);

            TSServiceName serviceName = (TSServiceName) sinput.readObject();
            servlet.setServiceName(serviceName);
            inputData = (String) sinput.readObject();
        }
        catch (ClassNotFoundException e)
        {
            TSRuntimeException re = new TSServiceException(
                80, e.getMessage());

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
     * Writes the result to the output stream.
     */
    public void storeGraphData() throws IOException
    {
        ObjectOutputStream soutput = new ObjectOutputStream(output);

        soutput.writeObject(resultData);
        soutput.flush();
    }

}
