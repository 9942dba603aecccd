/*
 * Dispatches incoming RMI calls to a TSRMIServiceImp under the skeleton protocol. For each call it
 * works out which remote method was meant, reads the arguments from the call's input stream,
 * invokes that method and writes the result back. Methods are numbered by their position in
 * operations, and the switch in dispatch uses those same numbers, so the two must stay in step.
 */
package com.ralrotro.service.server;

import com.ralrotro.service.ServiceDefinition;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class TSRMIServiceImp_Skel implements Skeleton {
    /**
     * The index in this table is the operation number used in dispatch; for example 0 is fetch and
     * 6 is storeData.
     */
    private static final Operation[] operations = {
	new Operation("java.lang.String fetch(java.lang.Integer)"),
	new Operation("java.lang.String fetchData(java.lang.Integer)"),
	new Operation("java.lang.Integer getID()"),
	new Operation("com.ralrotro.service.bb getServiceName()"),
	new Operation("void setServiceName(com.ralrotro.service.bb)"),
	new Operation("void store(java.lang.Integer, java.lang.String)"),
	new Operation("void storeData(java.lang.Integer, java.lang.String)")
    };
    
    /**
     * Checked against the hash sent by callers that address methods by number instead of by
     * per-method hash.
     */
    private static final long interfaceHash = 7241564726082309522L;
    
    public Operation[] getOperations() {
	// Returns a copy so that callers cannot reorder or replace entries in the shared table.
	return (Operation[]) operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller identified the method by its per-method hash; each known
	// hash maps to the matching index, and an unknown hash fails the call.
	if (opnum < 0) {
	    if (hash == -5306864862588635694L) {
		opnum = 0;
	    } else if (hash == 1677505211856012250L) {
		opnum = 1;
	    } else if (hash == -5162034146657755123L) {
		opnum = 2;
	    } else if (hash == -2330267663939664095L) {
		opnum = 3;
	    } else if (hash == -5319127903916948167L) {
		opnum = 4;
	    } else if (hash == 7555775004715792159L) {
		opnum = 5;
	    } else if (hash == -7768229993086364383L) {
		opnum = 6;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // When a method number is given, the interface hash must match, so a caller built for a
	    // different interface is refused.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	com.ralrotro.service.server.TSRMIServiceImp server =
	    (com.ralrotro.service.server.TSRMIServiceImp) obj;
	switch (opnum) {
	case 0:
	    {
		java.lang.Integer $param_Integer_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_Integer_1 =
			(java.lang.Integer) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} finally {
		    // The input stream is released in finally, before the server method runs, whether or
		    // not unmarshalling succeeded.
		    theCall.releaseInputStream();
		}
		// Exceptions thrown by the server method, such as fetch's RemoteException, are not caught
		// here and leave dispatch directly.
		java.lang.String $result = server.fetch($param_Integer_1);
		try {
		    // getResultStream(true) marks a normal return, and the result is then serialized onto
		    // it.
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 1:
	    {
		java.lang.Integer $param_Integer_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_Integer_1 =
			(java.lang.Integer) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		java.lang.String $result = server.fetchData($param_Integer_1);
		try {
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 2:
	    {
		// getID and getServiceName take no arguments, so the input stream is released without
		// reading anything.
		theCall.releaseInputStream();
		java.lang.Integer $result = server.getID();
		try {
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 3:
	    {
		theCall.releaseInputStream();
		ServiceDefinition $result = server.getServiceName();
		try {
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 4:
	    {
		ServiceDefinition $param_ServiceDefinition_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_ServiceDefinition_1 = (ServiceDefinition) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.setServiceName($param_ServiceDefinition_1);
		try {
		    // Void methods still open the result stream, which signals a normal return without
		    // writing a value.
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 5:
	    {
		java.lang.Integer $param_Integer_1;
		java.lang.String $param_String_2;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_Integer_1 =
			(java.lang.Integer) in.readObject();
		    $param_String_2 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.store($param_Integer_1, $param_String_2);
		try {
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 6:
	    {
		java.lang.Integer $param_Integer_1;
		java.lang.String $param_String_2;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_Integer_1 =
			(java.lang.Integer) in.readObject();
		    $param_String_2 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling " +
						 "arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.storeData($param_Integer_1, $param_String_2);
		try {
		    java.io.ObjectOutput out =
			theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	default:
	    // Reached only when opnum is outside 0 to 6 and so matches no operation.
	    throw new UnmarshalException("invalid method number");
	}
    }
    
}
