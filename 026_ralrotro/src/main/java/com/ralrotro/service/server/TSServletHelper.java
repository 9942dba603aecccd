/*
 * Serves one servlet request. It deserializes a ServiceDefinition and a request string from the
 * input stream and records the definition on the TSServletServiceServer. It then loads and runs
 * the service class that definition names, and serializes the result string to the output stream.
 * run performs these steps in that order, and fetchGraphData must come first because the class
 * name is read back from the server afterwards.
 */
package com.ralrotro.service.server;

import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.util.TSRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs a service on behalf of a TSServletServiceServer, reading the
 * request from one stream and writing the result to another.
 */
public class TSServletHelper {

    private InputStream inStream;
    private OutputStream outStream;
	String serviceData;
	String outputDataString;
	TSServletServiceServer server;

    public TSServletHelper(TSServletServiceServer server, InputStream inStream, OutputStream outStream) {
        this.inStream = inStream;
        this.outStream = outStream;
		this.server = server;
    }

    public void run() throws IOException {
		fetchGraphData();

		try {
			Class serviceClass =
				Class.forName(
					server.getServiceName().getServiceCategory(),
					false,
					TSServletHelper.class.getClassLoader());

			if (!TSService.class.isAssignableFrom(serviceClass)) {
				throw new TSServiceException(
					80,
					"Not a service class: " + serviceClass.getName());
			}

			TSService aService =
				(TSService) serviceClass.getConstructor().newInstance();

			// This result is the only object that storeGraphData writes.
			outputDataString = aService.runRemote(serviceData);
		}
		catch (InstantiationException e) {
			throw new TSServiceException(
				80,
				e.getMessage());
		}
		catch (IllegalAccessException e) {
			throw new TSServiceException(
				81,
				e.getMessage());
		}
		catch (ClassNotFoundException e) {
			throw new TSServiceException(
				80,
				e.getMessage());
		}
		catch (NoSuchMethodException e) {
			throw new TSServiceException(
				80,
				e.getMessage());
		}
		catch (InvocationTargetException e) {
			throw new TSServiceException(
				80,
				e.getMessage());
		}

		storeGraphData();
    }

	public void fetchGraphData() throws IOException {
		try {
			// the data that is passed in.
			ObjectInputStream in = new ObjectInputStream(inStream) {
				protected Class resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
					Class type = super.resolveClass(desc);

					if (!isRequestType(type)) {
						throw new InvalidClassException(
							desc.getName(),
							"Unexpected type in service request");
					}

					return type;
				}
			};

			// The stream must hold a ServiceDefinition followed by a String; any other order fails
			// one of the casts.
			ServiceDefinition serviceName = (ServiceDefinition) in.readObject();
			server.setServiceName(serviceName);

			serviceData = (String) in.readObject();
		}
		catch (ClassNotFoundException e) {
			TSRuntimeException e2 =
				new TSServiceException(
					80,
					e.getMessage());
			e2.setOriginalException(e);
			throw e2;
		}
	}

	public String getServiceData() {
		return serviceData;
	}

	private static boolean isRequestType(Class type) {
		// Array types are judged by their element type; for example String[][] is checked as
		// String.
		while (type.isArray()) {
			type = type.getComponentType();
		}

		if (type.isPrimitive()
			|| ServiceDefinition.class.isAssignableFrom(type)) {
			return true;
		}

		String name = type.getName();
		int dot = name.lastIndexOf('.');
		String pkg = (dot < 0) ? "" : name.substring(0, dot);

		// Only the exact package counts: java.util.HashMap is accepted, but
		// java.util.concurrent.ConcurrentHashMap has the package java.util.concurrent and is
		// rejected. Project classes are matched by prefix, so any of their subpackages pass.
		return "java.lang".equals(pkg)
			|| "java.util".equals(pkg)
			|| name.startsWith("com.ralrotro.");
	}

	public void storeGraphData() throws IOException {
		// A new ObjectOutputStream writes its header first; flush pushes the header and the result
		// to outStream, which this method leaves open for its owner.
		ObjectOutputStream out = new ObjectOutputStream(outStream);
		out.writeObject(outputDataString);
		out.flush();
	}

}
