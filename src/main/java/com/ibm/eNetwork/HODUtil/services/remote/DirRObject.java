/*
 * Adds an idle timeout and automatic re-login to a remote object connection. Every call goes
 * through open. If the connection is still open, open marks it active; if the worker has closed
 * it, open reconnects, replays the last successful authentication and starts a new worker. The
 * worker closes the connection when four seconds pass with no call.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.User;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;

public class DirRObject extends RObject implements Runnable
{
private boolean hasRemembered = false;
private boolean rememberedAdmin = false;
private Object[] rememberedArgs = null;
private Thread worker = null;
/**
 * This starts true because the constructors leave the connection usable; only close clears it and
 * only open sets it again.
 */
private boolean opened = true;
private boolean active;   // dirty RW, protected by "this" lock

public DirRObject(String host)
                   throws IOException, DirectoryException
{
 super(host);
 startWorker();
}

public DirRObject(String host, int port, String serverType)
                   throws IOException, DirectoryException
{
 super(host, port, serverType);
 startWorker();
}

public DirRObject(URL cb, String serverType)
						throws IOException, DirectoryException
{
 super(cb, serverType);
 startWorker();
}

// invoke a remote Object's method, with no parameters
@Override
public Object invokeMethod(String methodName)
                            throws DirectoryException
{
 return invokeMethod(methodName,null);
}

// invoke a remote Object's method, marshalling parameters if any
@Override
public synchronized Object invokeMethod(String methodName, Object[] params)
                            throws DirectoryException
{
 // The method runs under this object's monitor, so the worker's close cannot interleave with a
 // call, and markActive's notify is made while holding the lock. Any I/O failure becomes
 // EX_NETWORK_FAILURE.
 try {
	 open(methodName);
	 Object returnObj = super.invokeMethod(methodName, params);
	 remember(methodName, params, returnObj);
	 return returnObj;
	}
 catch (IOException ioe)  {
	 throw new DirectoryException("EX_NETWORK_FAILURE");
	}
}

public void open(String methodName) throws IOException, DirectoryException
{
	if (opened) { markActive(); return; }	// if already open, just mark as active
	trace.logMessage(3, "DirRObject.open");

	super.open();
	// Authentication is replayed before the requested call so that the new session is logged on;
	// it is skipped when the call is itself the matching authenticate or logon.
	restoreAuth(methodName);
	startWorker();
	opened = true;
}

@Override
public synchronized void close()
{
	if (!opened) return;
	opened = false;
	super.close();
	active = false;
	// Waking the worker with active false makes it call close again, which returns at once, and
	// then the worker exits.
	notify();		// unblock DirRObject worker
}

private void startWorker()
{
// enable thread access when running under the Netscape security manager
try {
	// A failed privilege request is ignored, and the worker is still started.
	if (Environment.getUseSecurityManager().equals("NS")) { 
		Class nsPrivilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Class[] nsPrivilegeManagerClIn = new Class[1];
		nsPrivilegeManagerClIn[0] = "".getClass();
		Method priv = nsPrivilegeManagerClass.getMethod("enablePrivilege",nsPrivilegeManagerClIn);
		Object[] nsPrivilegeManagerObjIn = new Object[1];
		nsPrivilegeManagerObjIn[0] = "UniversalThreadAccess";
		priv.invoke(nsPrivilegeManagerClass,nsPrivilegeManagerObjIn);
	}
}
catch (Exception e) {
}

 worker = new Thread(this);
 try {
 	worker.setName("DirRObject");
 } catch (Exception e) {}
 worker.setDaemon(true);
 worker.start();
}

private void markActive()
{ active = true; notify(); }

private void remember(String methodName, Object[] params, Object returnObj)
{
 if (methodName.equals("authenticateAdmin")) {
	 if ((returnObj instanceof Boolean) && ((Boolean)returnObj).booleanValue()) {
		 trace.logMessage(3, "remember admin: " + params[0]);
		 rememberedAdmin = true;
		 rememberedArgs = params;
		 hasRemembered = true;
		}
	}

 else if (methodName.equals("authenticateUser")) {
   if ((returnObj instanceof Boolean) && ((Boolean)returnObj).booleanValue()) {
		 trace.logMessage(3, "remember user: " + params[0]);
		 rememberedAdmin = false;
		 rememberedArgs = params;
		 hasRemembered = true;
		}
	}
 
 else if (methodName.equals("logonEndUser")) {
	 if (returnObj != null && (returnObj instanceof User) ) {
		 rememberedAdmin = false;
     // For logonEndUser, the returned User becomes the first argument, so a reopen replays
     // authenticateUser with that User and the original second argument.
     rememberedArgs = new Object[2];
		 rememberedArgs[0] = returnObj;			// return value is user object
		 rememberedArgs[1] = params[1];
		 hasRemembered = true;
		}
	}
}

private void restoreAuth(String methodName)
                          throws DirectoryException
{
 if (hasRemembered) {
	 trace.logMessage(3, "restore auth.: " + rememberedArgs[0]);
	 if (rememberedAdmin) {
		 if (!methodName.equals("authenticateAdmin"))
			 super.invokeMethod("authenticateAdmin", rememberedArgs);
		}
	 else {
		 if (!methodName.equals("logonEndUser") && (!methodName.equals("authenticateUser"))) {
			 super.invokeMethod("authenticateUser", rememberedArgs);
			}
		}
	}
}

// DirRO worker thread: closes the connection after an idle period
public void run()
{
 while(true) {
   synchronized (this) {
	    active = false;
		  try { wait(4*1000); }	// wakeup every 4 seconds
		   catch (InterruptedException ie) { continue; }
		  // active can be true only if markActive ran during the wait, so calls arriving within
		  // four seconds of each other keep the connection open.
		  if (active) continue;  // woken due to activity - check again
	}
   // Reached on a timeout with no activity or on a wake from close; the worker closes the
   // connection and exits, and the next open starts a replacement.
   close();
	 return;
	}
}

}
