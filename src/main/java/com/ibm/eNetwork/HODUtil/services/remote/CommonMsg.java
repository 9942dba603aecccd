/*
 * A serializable message that is the only unit exchanged by the remote protocol. It holds an
 * action code, an object id, a name and arguments, plus a method name and method arguments used
 * only by one-shot requests.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class CommonMsg implements Serializable {

int action;
int rid;
String name;
Object[] args;
String methodName;
Object[] methodArgs;

public CommonMsg(int action, int rid, String name, Object[] args) {
 this.action = action;
 this.rid = rid;
 this.name = name;
 this.args = args;
 methodName = null;
 methodArgs = null;
}

public CommonMsg(int action, int rid, String name, Object[] args, String methodName,
					Object[] methodArgs) {
 this.action = action;
 this.rid = rid;
 this.name = name;
 this.args = args;
 this.methodName = methodName;
 this.methodArgs = methodArgs;
}

public int getAction() { return action; }
public int getRid() { return rid; }
public String getName() { return name; }
public Object[] getArgs() { return args; }
public String getMethodName() { return methodName; }
public Object[] getMethodArgs() { return methodArgs; }

public static CommonMsg receive(ObjectInputStream in) throws IOException
{
 CommonMsg msg=null;
 try {
  // Returns null if the message's class cannot be resolved.
  msg = (CommonMsg)in.readObject();
 }
 catch (ClassNotFoundException cnfe) {
     System.out.println("CommonMsg.create() - ClassNotFoundException");
	 cnfe.printStackTrace();
 }
 return msg;
}

public void send(ObjectOutputStream out) throws IOException
{
 out.writeObject(this);
 // reset clears the stream's record of objects already written, so each message is written in full
 // rather than as back-references to earlier messages.
 out.reset();
 out.flush();
}

}
