/*
 * Takes a service class name and a request string, creates that class by reflection, passes the
 * string to its runRemote and returns the result. The created service is kept in a field, so
 * getTextDescription answers for whichever service the last runRemote or setServiceName call set
 * up.
 */
package com.ralrotro.service.server;

import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;

import java.lang.reflect.InvocationTargetException;

/**
 * Mediator class that redirects a service invocation received
 * through SOAP to the requested core service.
 */
public class TSSOAPServiceServer {
  private TSService service = null;

  /**
   * Run the service as graph data is passed as string input.
   */
  public String runRemote(String serviceName, String inputString) {
    // Licensing is initialized on every call, before the service is created.
    com.ralrotro.util.TSLicenseManager.initTSSLicensing();

    // Creates a fresh service instance on each call, replacing any instance kept from an earlier
    // call.
    setServiceName(serviceName);

    Object outputData = null;

    com.ralrotro.util.TSSystem.println("TSSOAPServiceServer.runRemote debug: "
      + "Called with input string:\n" + inputString,
        3);

    if (service != null) {
      // Call the run method of the instance of the
      // service object.
      return service.runRemote(inputString);
    }
    else {
      // Indicate that the service was not properly set before the
      // runRemote method.
      throw new TSServiceException(
        80,
        "Service type was not set.");
    }
  }

  /**
   * Returns the text description of the service, obtained from
   * the actual service object.
   */
  public String getTextDescription() {
    com.ralrotro.util.TSSystem.println("TSISOAPServiceProxy debug: About to "
      + "redirect getTextDescription call to actual service.",
        3);

    // Needs a prior runRemote or setServiceName; while service is still null, this line throws
    // NullPointerException.
    String returnVal = service.getTextDescription();

    com.ralrotro.util.TSSystem.println("TSSOAPServiceServer debug: Have "
      + "returned from getTextDescription call, value is:\n" + returnVal,
        3);

    return returnVal;
  }

  /**
   * Instantiate the service of the given class name.
   */
  public void setServiceName(String serviceName) {
    try {
      // Passing false loads the class without running its static initializers, so a class that
      // fails the TSService check is never initialized or instantiated.
      Class serviceClass =
        Class.forName(serviceName,
          false,
          TSSOAPServiceServer.class.getClassLoader());

      if (!TSService.class.isAssignableFrom(serviceClass)) {
        throw new TSServiceException(
          80, "Not a service class: " + serviceClass.getName());
      }

      // Requires a public no-argument constructor; if there is none, the failure appears as
      // NoSuchMethodException below.
      service =
        (com.ralrotro.service.TSService)
              serviceClass.getConstructor().newInstance();
    }
    catch (InstantiationException e) {
      // Access failures get code 81, and every other reflection failure gets 80.
      throw new TSServiceException(
        80, e.getMessage());
    }
    catch (IllegalAccessException e) {
      throw new TSServiceException(
        81, e.getMessage());
    }
    catch (ClassNotFoundException e) {
      throw new TSServiceException(
        80, e.getMessage());
    }
    catch (NoSuchMethodException e) {
      throw new TSServiceException(
        80, e.getMessage());
    }
    catch (InvocationTargetException e) {
      throw new TSServiceException(
        80, e.getMessage());
    }
  }
}
