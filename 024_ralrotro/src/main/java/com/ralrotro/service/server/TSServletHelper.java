package com.ralrotro.service.server;

import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.util.TSSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

public class TSServletHelper{

	/**
	 * Creates a helper that reads a service request from the given input stream
	 * and writes the service result to the given output stream.
	 */
	public TSServletHelper(TSServletServiceServer theServlet, InputStream inStream, OutputStream outStream){
		servlet = theServlet;
		inputStream = inStream;
		outputStream = outStream;
	}

	/**
	 * Reads the request, runs the requested service on it and writes the result.
	 */
	public void run() throws IOException {

		fetchGraphData();

		try{
			TSSystem.useReflection("com.ralrotro.service.analysis.server.TSAnalysisService");

			TSSystem.useReflection("com.ralrotro.service.layout.server.TSLayoutService");

			TSSystem.checkReflection(servlet.getServiceName().getServiceFullClassName());
			
			TSService theService = (TSService) ((Class.forName(servlet.getServiceName().getServiceFullClassName())).getConstructor()).newInstance();
			outputData = theService.runRemote(inputData); 
		}
		catch (java.lang.InstantiationException instEx){
			throw new TSServiceException(80, instEx.getMessage());
		}
		catch (IllegalAccessException illEx){
			throw new TSServiceException(81, illEx.getMessage());
		}
		catch (ClassNotFoundException classEx){
			throw new TSServiceException(80, classEx.getMessage());
		}
		catch (NoSuchMethodException noMeth){
			throw new TSServiceException(80, noMeth.getMessage());
		}
		catch (InvocationTargetException target){
			throw new TSServiceException(80, target.getMessage());
		}

		storeGraphData();
	}

	/**
	 * Reads the service name and the input data from the input stream.
	 */
	public void fetchGraphData() throws IOException {

		try{
			ObjectInputStream oObject = new ObjectInputStream(inputStream);
			// Only the service name and the data string that the client proxy writes are read
			oObject.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"com.ralrotro.service.ServiceBase;com.ralrotro.service.layout.TSLayoutServiceName;java.lang.String;!*"));
			ServiceBase theName;
			theName = (ServiceBase) oObject.readObject();
			servlet.setServiceName(theName);
			inputData = (String) oObject.readObject();
		}
		catch (ClassNotFoundException ioe){
			TSServiceException serviceEx;
			serviceEx = new TSServiceException(80, ioe.getMessage());
			serviceEx.setOriginalException(ioe);
			throw serviceEx;
		}
	}

	/**
	 * Returns the input data read from the request.
	 * @return String
	 */
	public String getServiceData(){
		return inputData;
	}

	/**
	 * Writes the output data of the service to the output stream.
	 */
	public void storeGraphData() throws IOException {

		ObjectOutputStream oObject = new ObjectOutputStream(outputStream);

		oObject.writeObject(outputData);
		oObject.flush();
	}

	String inputData;
	String outputData;
	private InputStream inputStream;
	private OutputStream outputStream;
	TSServletServiceServer servlet;

}
