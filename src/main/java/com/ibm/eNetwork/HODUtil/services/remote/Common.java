/*
 * Implements both ends of a small remote-object protocol over Java object streams. Each request
 * and each reply is one CommonMsg whose action code selects create (3), invoke (1), destroy (4) or
 * one-shot (8); replies use 5, 6 or 7. Client helpers are split into a send half and a receive
 * half, and the convenience methods simply send and then receive on the same connection. On the
 * server, serverAction reads messages in a loop, dispatches on the low byte of the action and
 * writes an end-of-record marker after each message. Server failures travel back as a
 * DirectoryException, which the client rethrows.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.Hashtable;

public class Common implements Constants
{
/**
 * This bit lies above the low byte, so it rides along with the action code and is stripped by the
 * server's & 0xff before dispatch.
 */
static final int CLOSE_BIT = 256;
static final int NO_RID = -1;

private Common() {
}

// used by Client

public static int createRObject(ObjectOutputStream outStream, ObjectInputStream inStream,
							String className, Object[] args)
 throws DirectoryException, IOException
{ return createRObject(outStream, inStream, className, args, 0); }

/**
 * mode is OR-ed into the action code; the shorter overload passes 0, which leaves create as plain
 * 3.
 */
public static int createRObject(ObjectOutputStream outStream, ObjectInputStream inStream,
							String className, Object[] args, int mode)
 throws DirectoryException, IOException
{
 if (ClientConfigTrace.isTraceOn()) new ClientConfigTrace("remote.Common","createRObject");

 createRObjectSend(outStream, className, args, mode);
 // This blocks until the reply to this request arrives, so nothing else may be read from inStream
 // in between.
 return createRObjectReturn(inStream);
}

public static void createRObjectSend(ObjectOutputStream outStream, String className, Object[] args, int mode)
 throws IOException
{
 if (ClientConfigTrace.isTraceOn()) new ClientConfigTrace("remote.Common","createRObjectSend: "+className);
 new CommonMsg(3 | mode, -1, className, args).send(outStream);
}

public static int createRObjectReturn(ObjectInputStream inStream)
 throws DirectoryException, IOException
{
 ClientConfigTrace tc = null;
 if (ClientConfigTrace.isTraceOn()) tc=new ClientConfigTrace("remote.Common","createRObjectReturn");

 CommonMsg fetchMsg = CommonMsg.receive(inStream);
 int action = fetchMsg.getAction();
 Object[] args = fetchMsg.getArgs();

 // Any action other than 6 is treated as a successful create, and args[0] must then be the Integer
 // id the server assigned.
 if (action == 6) {	// EXCEPTION action
	 DirectoryException de = (DirectoryException)args[0];

	 if (tc != null) {
		 tc.logMessage(1, de + "");
		 if (de.isServerInfoIncluded())
			tc.logMessage(0,
			"Exception from server: "+de.getServerMessage()+"\n"+de.getServerStackTrace());
		 tc.logException(3, de);
		}
	 // Refilling the trace makes it point at the client call site; the server frames remain
	 // available through getServerStackTrace when included.
	 de.fillInStackTrace();
	 throw de;
	}
 else {
	 Integer o = (Integer)args[0];
	 int rid = o.intValue();
	 if (tc != null) tc.logMessage(2, "return rid = " + rid);
	 return rid;
	}
}

public static void destroyRObject(ObjectOutputStream outStream, int rid)
 throws IOException
{ destroyRObject(outStream, rid, 0); }

public static void destroyRObject(ObjectOutputStream outStream, int rid, int mode)
 throws IOException
{
 // No reply is read here: for action 4 the server sends no message, only its end-of-record marker.
 new CommonMsg(4 | mode, rid, null, null).send(outStream);
}

public static Object oneShot(ObjectOutputStream outStream, ObjectInputStream inStream,
							String className, Object[] param,
							String methodName, Object[] methodParam,
							int mode)
 throws DirectoryException, IOException
{
 oneShotSend(outStream, className, param, methodName, methodParam, mode);
 return invokeMethodReturn(inStream);
}

public static void oneShotSend(ObjectOutputStream outStream, String className, Object[] param,
							String methodName, Object[] methodParam, int mode)
 throws IOException
{
 if (ClientConfigTrace.isTraceOn())
	 new ClientConfigTrace("remote.Common","oneShotSend: "+className+"."+methodName+"");
 // The message carries both constructor arguments and the method call, so the server builds a
 // throwaway object and invokes on it in one round trip, with rid -1.
 new CommonMsg(8 | mode, -1, className, param, methodName, methodParam).send(outStream);
}

public static Object invokeMethod(RObject rObject, String methodName, Object[] params)
 throws DirectoryException, IOException
{
 return invokeMethod(rObject, methodName, params, false);
}

public static Object invokeMethod(RObject rObject, String methodName, Object[] params,
							boolean closeAfter)
 throws DirectoryException, IOException
{
 invokeMethodSend(rObject.out, rObject.getRID(), methodName, params, closeAfter);
 return invokeMethodReturn(rObject.in);
}

public static void invokeMethodSend(ObjectOutputStream outStream, int rid, String methodName,
							Object[] params, boolean closeAfter)
 throws IOException
{
 if (ClientConfigTrace.isTraceOn())
	 new ClientConfigTrace("remote.Common","invokeMethodSend("+methodName+")");
 // With closeAfter set, the action becomes 1 | 256 = 257, and the server masks it back to 1 for
 // dispatch.
 new CommonMsg(1 | (closeAfter ? CLOSE_BIT : 0), rid, methodName, params).send(outStream);
}

public static Object invokeMethodReturn(ObjectInputStream inStream)
 throws DirectoryException, IOException
{
 ClientConfigTrace tc = null;
 if (ClientConfigTrace.isTraceOn()) tc = new ClientConfigTrace("remote.Common","invokeMethodReturn");
 CommonMsg fetchMsg = CommonMsg.receive(inStream);
 int action = fetchMsg.getAction();
 Object[] params = fetchMsg.getArgs();

 if (action == 6) {		// EXCEPTION action
	 // An exception reply must carry a DirectoryException in its first slot; an empty or mistyped
	 // payload becomes a generic EX_OPERATION_FAILED instead of a cast failure.
	 if (params.length <= 0) {
		 if (tc != null) tc.logMessage(0, "RObject protocol error 1");
		 throw new DirectoryException("EX_OPERATION_FAILED");
		}
	 if (!(params[0] instanceof DirectoryException)) {
		 if (tc != null) tc.logMessage(0, "RObject protocol error 2");
		 throw new DirectoryException("EX_OPERATION_FAILED");
		}
	 DirectoryException de = (DirectoryException)params[0];
	 de.fillInStackTrace();
	 if (tc != null) {
		 tc.logMessage(1, de + "");
		 if (de.isServerInfoIncluded())
			tc.logMessage(0,
			"Exception from server: "+de.getServerMessage()+"\n"+de.getServerStackTrace());
		 tc.logException(3, de);
		}
	 throw de;
	}
 else {					// METHOD RETURN action
	 // A reply with an empty array yields null, which looks the same as a method that returned
	 // null.
	 if (params.length <= 0) return null;
	 return params[0];
	}
}

// used by Server

static void serverAction(ServerIntf objStor, ConnectionController cc)
 throws IOException, SocketException
{
 byte[] buffer = new byte[4];
 ClientConfigTrace tc = null;
 if (ClientConfigTrace.isTraceOn()) tc = new ClientConfigTrace("remote.Common","serverAction");

 ObjectInputStream objStream = cc.getObjIn();
 ObjectOutputStream outStream = cc.getObjOut();

 while (true) {
	 try {
		 CommonMsg fetchMsg = CommonMsg.receive(objStream);
		 // Only the low eight bits are kept, so mode and CLOSE_BIT flags never change which case
		 // runs.
		 int action = fetchMsg.getAction() & 0xff;
		 if (tc != null) tc.logMessage(2, "action = "+action);

		 switch (action) {
			 case 1:	// INVOKE_METHOD
				serverInvokeMethod1(objStream, outStream, fetchMsg, objStor);
				break;
			 case 3:	// CREATE OBJECT
				serverCreateObject1(objStream, outStream, fetchMsg, objStor);
				break;
			 case 4:	// DESTROY OBJECT
				serverDestroyObject1(objStream, fetchMsg, objStor);
				break;
			 case 8:	// ONE SHOT
				serverOneShot(objStream, outStream, fetchMsg, objStor);
				break;
			 default:
				if (tc != null) tc.logMessage(1, "unknown action: "+action);
			}	// switch
		 // Every handled message gets this marker, including destroy and unknown actions that send
		 // no reply.
		 cc.writeEOR();
		} catch (EOFException eofe) {
			// EOF on the next read is the normal end of a connection and just leaves the loop;
			// other I/O errors are rethrown.
			if (tc != null) tc.logMessage(2, "Connection Closed");
			break;
		} catch (SocketException se) {
			if (tc != null) {
				tc.logMessage(1, se + "");
				se.printStackTrace();
			}
			throw se;
		} catch (IOException ioe) {
			if (tc != null) {
				tc.logMessage(1, ioe + "");
				ioe.printStackTrace();
			}
			throw ioe;
		}
	}	// while
}

static void serverInvokeMethod1(ObjectInputStream objStream, ObjectOutputStream outStream,
				CommonMsg fetchMsg, ServerIntf objStor)
 throws IOException
{
 ClientConfigTrace tc = null;
 if (ClientConfigTrace.isTraceOn()) tc = new ClientConfigTrace("remote.Common","serverInvokeMethod1");
 int rid = fetchMsg.getRid();
 String methodName = fetchMsg.getName();
 if (tc != null) tc.logMessage(2, "RID = " + rid + " method = " + methodName);

 Object[] params = fetchMsg.getArgs();

 // The object is found by the id in the message, and the method by class name and method name
 // only, without regard to parameter types.
 Object obj = objStor.getObject(rid);
 if (tc != null)
	tc.logMessage(3, "Class = " + obj.getClass().getName() + " Num parms = " +
				(params == null ? 0 : params.length) );

 serverInvokeMethod(outStream,
					objStor.getMethod(obj.getClass().getName(), methodName),
					tc, obj, params);
}

static void serverInvokeMethod(ObjectOutputStream outStream, Method method, ClientConfigTrace tc,
							Object obj, Object[] params)
 throws IOException
{
 if (tc != null) tc.logMessage(3, "Invoking: " + method);
 // The reply stays 6 unless invoke returns normally, so every catch below falls through to sending
 // an exception reply.
 int action = 6;		// EXCEPTION
 DirectoryException remoteException = null;
 Object returnObj = null;

 try {
	 returnObj = method.invoke(obj, params);
	 action = 5;		// METHOD RETURN
	}
 catch (InvocationTargetException ite) {
	 Throwable e2 = ite.getTargetException();
	 // A DirectoryException from the target is passed back unchanged; anything else is wrapped by
	 // append, so the client always receives a DirectoryException.
	 if (e2 instanceof DirectoryException) {
		 remoteException = (DirectoryException)e2;
		 if (tc != null) {
			 tc.logMessage(2, "Return Exception: " + remoteException);
			 tc.logException(3, remoteException);
			}
		}
	 else {		// exception other than DirectoryException
		 remoteException = append(e2);
		 if (tc != null) tc.logMessage(0, e2 + " invoking " + method.getName());
		}
	}
 catch (IllegalAccessException iae) {
	 remoteException = append(iae);
	 if (tc != null) tc.logMessage(0, iae + " invoking " + method.getName());
	}
 catch (RuntimeException re) {	// bad arguments or unknown method
	 remoteException = append(re);
	 if (tc != null) tc.logMessage(0, re + " invoking " + method);
	}

 Object[] fetch = new Object[1];
 if (action == 6) {		// EXCEPTION action
	 fetch[0] = remoteException;
	}
 else					// METHOD RETURN action
	 fetch[0] = returnObj;
 if (tc != null) tc.logMessage(2, "Return Object: " + fetch[0]);
 // A reply always carries rid -1 and a one-element array, which is the shape invokeMethodReturn
 // reads.
 new CommonMsg(action, -1, null, fetch).send(outStream);
}

static void serverCreateObject1(ObjectInputStream objStream, ObjectOutputStream outStream,
				CommonMsg fetchMsg, ServerIntf objStor)
 throws IOException
{
 ClientConfigTrace tc = null;
 if (ClientConfigTrace.isTraceOn()) tc = new ClientConfigTrace("remote.Common","serverCreateObject1");

 String className = fetchMsg.getName();
 Object[] params = fetchMsg.getArgs();

 Object obj = null;
 int rid = 0;
 int action = 6;	// exception
 Object[] fetch = new Object[1];

 if (tc != null) tc.logMessage(1, "className = " + className);

 // Classes the store does not allow are refused before any class loading happens.
 if (objStor.isClassAllowed(className) == false) {
	 if (tc != null) tc.logMessage(0, "Illegal class name: " + className);
	 fetch[0] = new DirectoryException("EX_OPERATION_FAILED");
	}
 else {
	 try {
		 Class c = Class.forName(className);
		 // Only the public no-argument constructor is used; the new object is stored, and its id
		 // goes back to the client as an Integer with action 7.
		 Object o = c.getConstructor().newInstance();
		 rid = objStor.putObject(o);
		 action = 7;	// method return
		 fetch[0] = new Integer(rid);
		}
	 catch (Exception e) {
		 if (tc != null) tc.logMessage(0, e + " constructing " + className);
		 fetch[0] = append(e);
		}
	}

 new CommonMsg(action, -1, null, fetch).send(outStream);
}

// wraps any exception into a DirectoryException carrying the server message and stack trace
private static DirectoryException append(Throwable e)
 throws IOException
{
 // Prints the trace locally, then copies the message and the full trace text into the new
 // exception so they cross the wire as strings.
 e.printStackTrace();
 DirectoryException dirExc = new DirectoryException("EX_OPERATION_FAILED");
 dirExc.setServerMessage(e.getMessage());
 StringWriter sw = new StringWriter();
 PrintWriter pw = new PrintWriter(sw);
 e.printStackTrace(pw);
 dirExc.setServerStackTrace(sw.toString());
 return dirExc;
}

static void serverDestroyObject1(ObjectInputStream objStream, CommonMsg fetchMsg,
				ServerIntf objStor)
 throws IOException
{
 if (ClientConfigTrace.isTraceOn())
	 new ClientConfigTrace("remote.Common","serverDestroyObject1");
 int rid = fetchMsg.getRid();
 objStor.removeObject(rid);
}

static void serverOneShot(ObjectInputStream objStream, ObjectOutputStream outStream,
				CommonMsg fetchMsg, ServerIntf objStor)
 throws IOException
{
 ClientConfigTrace tc = null;
 if (ClientConfigTrace.isTraceOn()) tc = new ClientConfigTrace("remote.Common","serverOneShot");
 Object obj = null;
 int rid = 0;
 int action = 6;	// exception
 Object[] fetch = new Object[1];

 String className = fetchMsg.getName();
 Object[] cParams = fetchMsg.getArgs();
 String methodName = fetchMsg.getMethodName();
 Object[] params = fetchMsg.getMethodArgs();

 if (tc != null) tc.logMessage(1, "className = " + className);

 if (objStor.isClassAllowed(className) == false) {
	 if (tc != null) tc.logMessage(0, "Illegal class name: " + className);
	 fetch[0] = new DirectoryException("EX_OPERATION_FAILED");
	 // Each early exit sends its own exception reply and returns, so the client always gets
	 // exactly one reply.
	 new CommonMsg(action, -1, null, fetch).send(outStream);
	 return;
	}

 try {
	 Class c = Class.forName(className);
	 obj = c.getConstructor().newInstance();
	}
 catch (Exception e) {
	 fetch[0] = append(e);
	 new CommonMsg(action, -1, null, fetch).send(outStream);
	 return;
	}

 // The new object is never stored, so it lives only for this call.
 serverInvokeMethod(outStream,
					objStor.getMethod(className,methodName),
					tc, obj, params);
}

static Hashtable publishMethods(Class cls)
{
 Method mArray[] = null;
 // getMethods also returns inherited public methods; the package filter below drops those declared
 // elsewhere. For a.b.C, ns is "a.b", so the methods of java.lang.Object are excluded.
 mArray = cls.getMethods();

 Hashtable publishedMethods = new Hashtable(mArray.length);
 String ns = packageOf(cls.getName());

 for (int i=0; i<mArray.length; ++i) {
	 if (mArray[i].getDeclaringClass().getName().startsWith(ns)) {
		 // Methods are keyed by name alone, so an overloaded name makes this throw an Error rather
		 // than choose between the overloads.
		 if (publishedMethods.containsKey(mArray[i].getName())) {
             System.out.println("*** Remote.Common.publishMethods: Duplicate method: "+mArray[i].getName());
			 throw new Error("Duplicate method: "+mArray[i].getName()+" not allowed!");
			}
			else {
			 publishedMethods.put(mArray[i].getName(), mArray[i]);
			}
		}
	}

 return publishedMethods;
}

private static String packageOf(String className)
{
 int x = className.lastIndexOf('.');
 // A class in the default package has no dot in its name and yields null.
 if (x == -1) return null;
 return className.substring(0, x);
}

public static ObjectInputStream setupInputStream(InputStream in)
                                   throws IOException
{
    BufferedInputStream bis = new BufferedInputStream(in, STREAM_BUF_SIZE);
    ObjectInputStream oin = new RObjectInputStream(bis);
    return oin;
}

public static ObjectOutputStream setupOutputStream(OutputStream out)
                                    throws IOException
{
    BufferedOutputStream bos = new BufferedOutputStream(out, STREAM_BUF_SIZE);
    ObjectOutputStream oos = new RObjectOutputStream(bos);
    // Flushing right away pushes the stream header out of the buffer, so the peer's
    // ObjectInputStream constructor, which waits for that header, can complete.
    oos.flush();
    return oos;
}
}
