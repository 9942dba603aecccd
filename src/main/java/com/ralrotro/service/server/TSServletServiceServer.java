/*
 * Exposes the services over HTTP as a servlet: every GET or POST body goes to a new
 * TSServletHelper, which reads the request and writes the result into the response. The helper
 * reports the requested service back through setServiceName, which also sets up licensing. It
 * later reads the service back through getServiceName within the same request.
 */
package com.ralrotro.service.server;

import com.ralrotro.licensing.TSLicenseManager;
import com.ralrotro.service.TSServiceName;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * TSServletServiceServer defines the server's servlet instantiation.
 * The servlet processes requests from clients.
 */

public class TSServletServiceServer extends HttpServlet implements
    SingleThreadModel
{
    /**
     * Identifies the service that this instance represents.
     */
    private TSServiceName serviceName;

    private boolean ready;


    /**
     * Handles Servlet initialization.
     */
    public void init(ServletConfig config) throws ServletException
    {
        try
        {
            super.init(config);
        }
        catch (Throwable e)
        {
            // Any failure in the container's setup, even an Error, is reported as a
            // ServletException that carries only its message.
            throw new ServletException(e.getMessage());
        }
    }


    /**
     * Handles Servlet destruction.
     */
    public void destroy()
    {
    }


    /**
     * Handles GET requests from client.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
        // GET is served exactly like POST, so both expect the serialized request in the body.
        doPost(req, resp);
    }


    /**
     * Handles POST requests from client.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {

        // The content type is set before the helper writes any of the response body.
        resp.setContentType("application/java");
        new TSServletHelper(this, req.getInputStream(),
            resp.getOutputStream()).run();
    }


    /**
     * Setter method for this server's name.
     *
     * @param serviceName   Service name
     */
    public void setServiceName(TSServiceName serviceName)
    {
        this.serviceName = serviceName;

        // The license user name is the service's default name followed by " service user", and
        // licensing is initialised again on every request.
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
}
