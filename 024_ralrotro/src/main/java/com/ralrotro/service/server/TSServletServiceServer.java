/*
 * Exposes services over HTTP. Every GET or POST hands the request body and the response stream to
 * a new TSServletHelper, which calls back into setServiceName once it has read which service is
 * wanted. That setter also sets the licensing user and starts licensing, on every request.
 * SingleThreadModel keeps the container from running two requests through one instance at once, so
 * one request cannot overwrite another's serviceName.
 */
package com.ralrotro.service.server;

import com.ralrotro.licensing.TSLicenseManager;
import com.ralrotro.service.ServiceBase;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TSServletServiceServer extends HttpServlet  implements SingleThreadModel{


	public void init(ServletConfig config) throws ServletException{

		try{  
			super.init(config);
		}   
	   catch (Throwable th){   
		  // Any failure in the base initialization, even an Error, is reported as a
		  // ServletException that carries only the original message.
		  throw new ServletException(th.getMessage());  
		}   
	}

	public void destroy(){
	}

	/**
	 * Handles GET requests the same way as POST requests.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException{

		doPost(request, response);
	}

	/**
	 * Runs the service request read from the request body and writes the result to the response.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{

    	// The body is a Java serialization stream written by the helper, not text.
    	response.setContentType("application/java");
		new TSServletHelper(this, request.getInputStream(), response.getOutputStream()).run();

	}

	/**
	 * Sets the service name and initializes licensing for it.
	 */
	public void setServiceName(ServiceBase theService){

		serviceName = theService;
		// The user name is built from the service's default name; for example, a default name X
		// gives "X service user".
		TSLicenseManager.setUserName(theService.getDefaultName() + " service user");
		TSLicenseManager.initTSSLicensing();
		
	}

	/**
	 * Returns the service name.
	 */
	public ServiceBase getServiceName(){
		return serviceName;
	}


	private ServiceBase serviceName;

	private boolean initialized;

}
