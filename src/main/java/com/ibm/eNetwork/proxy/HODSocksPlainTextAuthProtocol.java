package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Username/password sub-negotiation for SOCKS5: a version byte of 1, then length-prefixed user ID
 * and password, and a two-byte reply whose second byte is 0 on success.
 */
public class HODSocksPlainTextAuthProtocol implements HODSocksAuthProtocolIntf {

	String socksUserID;
	String socksPassword;
	Environment thisSessionsEnv;
	
	public HODSocksPlainTextAuthProtocol (String userID, String password) {
	 	super();
	 	this.socksUserID = userID;
	 	// Decrypted once here, so the field holds the clear password.
	 	this.socksPassword = PasswordCipher.decrypt(password);
	}
	
	public boolean authenticateWithSocksServer(InputStream socksInputStream, OutputStream socksOutputStream) throws java.io.IOException{

		byte socksReply[] = new byte[2];
		if (DebugFlag.DEBUG) {
			HODProxySocketFactory.writeLogEntry("Authorizing with Socks host.");
		}
		
		//without both user ID and password there is nothing to authenticate with
		if (this.socksUserID==null || this.socksPassword==null)
			return false;	

		socksOutputStream.write(0x01);   // sub-negotiation version (currently 1)
		// Each length goes out as a single byte and counts chars, not encoded bytes, so values
		// over 255 or non-ASCII text yield a malformed request.
		socksOutputStream.write(this.socksUserID.length());  // length of the user ID
		socksOutputStream.write(this.socksUserID.getBytes());  // user ID
		if (this.socksPassword != null) {
			socksOutputStream.write(this.socksPassword.length());  // length of the password
			socksOutputStream.write(this.socksPassword.getBytes());  // password
		}
		else
			socksOutputStream.write(0x00);  // no password

		socksOutputStream.flush();  // send the username/password request to the SOCKS server
		// A single read may return fewer than 2 bytes even when the server replied correctly; that
		// counts as failure.
		int returnCode = socksInputStream.read(socksReply);
		if (returnCode==2 && socksReply[1]==0x00) // a two byte reply with a success status
			return true;
		else {
			if (DebugFlag.DEBUG)
				HODProxySocketFactory.writeLogEntry("Authorization with Socks host failed.");
			return false;
		}

	}
}
