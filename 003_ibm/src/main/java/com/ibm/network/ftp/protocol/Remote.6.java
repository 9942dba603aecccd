package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class Remote extends Thread
{
    protected FTPProtocol parent = null;

    private String remoteDir;

    public  String PASSIVE_MODE                   = "automatic";

    private boolean loadRemoteHomeFlag   = true;
    private String  dataConnectionMode   = "automatic";
    private int     passivePort;
    private String  passiveHost;

    private String  type                 = new String("ascii");
    private boolean ebcdicTransEnabled   = false;
    private int     traceLevel           = 0;

    protected int      state = 0; // state 0: not connected
                                  // state 1: connected, not logged in
                                  // state 2: logged in
    private int [] ebdicArray;

    protected String  serverOS;
    protected boolean serverOSOverride;
    private   boolean echo;
    protected boolean aborted;
    private boolean   modeChangedToPassive;
    private boolean   isSSL;
    private ProxyConnection proxyConn;
    private Socket            dataSocket;
    private OutputStream      dataOutput;
    private boolean           isTransferring;

    private boolean isServerIPv6;
    private boolean isClientIPv6;

    private boolean unixSFSVM;
    private boolean transferringDir;
    private boolean isRemoteViewerListEnabled;

    private boolean useEPSV;



    protected void putFile_tail(String fileName, String remoteFileName, boolean append) {
    	
        // VM file names are qualified with the current directory when it contains a colon. The
        // directory and the name are joined by a single dot, and no dot is added if the directory
        // already ends with one.
        if ( serverOS.equalsIgnoreCase("VM") || unixSFSVM )
        {
            // pwd() is called to bring remoteDir up to date before it is used as a prefix.
            pwd();
            if ( remoteDir.indexOf(":") != -1 )
            {
                if ( remoteDir.endsWith(".") )
                    remoteFileName = remoteDir + remoteFileName;
                else
                    remoteFileName = remoteDir + "." + remoteFileName;
            }
        }
        // ASCII uploads with EBCDIC translation are sent in binary and translated locally
        boolean fauxAsciiMode = false;
        // With EBCDIC translation on, the server is switched to image type. The bytes are then
        // translated locally through ebdicArray, and the CR LF conversion below still applies
        // because type stays ASCII.
        if(ebcdicTransEnabled && type.equalsIgnoreCase("ASCII")) {
        	executeCommand("TYPE", "I");
        	fauxAsciiMode = true;
        }
        
        ServerSocket serverSocket = null;
        dataSocket = null;
        int blocks = 0;
        parent.setBytesWrite( 0 );

        int datalength = 0;
        int datalength_new = 0; // use for datachunk_new which is translated from datachunk(original)
        long fileLength = 0;
        boolean trySTOU = true;

        // Only state 2, logged in, continues. States 0 and 1 set aborted and return before any
        // data connection is opened.
        if( state == 0 )
        {
            printText("RMTE_NO_SVR_CANT_SEND", "ERROR You are not connected to FTP Server, unable to send file!\r\n" );
            aborted = true;
            return;
        }
        else if( state == 1 )
        {
            printText("RMTE_NO_LOGIN_CANT_SEND", "ERROR You are not logged in to FTP Server, unable to send file!\r\n" );
            aborted = true;
            return;
        }
        else if ( state == 2 )
        {
            // Get file size to give a graphical update
            String sFLen = new String ();
            Vector fList = parent.getLocalFileList();
            // The list is searched from the end, and the last entry with the same name supplies
            // the size.
            for ( int i=fList.size() - 1; i >= 0; i-- )
            {
                if ( ((FileInfo)fList.elementAt(i)).getName().equals (fileName) )
                {
                    sFLen = ((FileInfo)fList.elementAt(i)).getSize();
                    break;
                }
            }
            try
            {
                if ( isRemoteViewerListEnabled )
                {
                    Vector fList1 = parent.getRemoteFileList();
                    for ( int i=fList1.size() - 1; i >= 0; i-- )
                    {
                        if ( ((FileInfo)fList1.elementAt(i)).getName().equals (fileName) )
                        {
                            // A file of the same name already exists remotely, so a 553 reply is
                            // not retried with STOU.
                            trySTOU = false;
                            break;
                        }
                    }
                }
                else
                    trySTOU = false;

                fileLength = Long.parseLong( sFLen );
            }
            catch (Exception e)
            {
                // If the size cannot be parsed, including when no local entry matched and sFLen
                // stays empty, the length is -1 for the progress display.
                fileLength = -1;
            }

            // Send the file from the local system to the remote system
            String curDir             = parent.getCurrentDir(false);
            String newFile            = new String(parent.addFileSeparatorChar (curDir) + fileName );

            // Get input stream
            DataInputStream dins;
            
            try { 
                // If actual file exists on local machine, get the input stream for it
            	if ( !parent.isStreamedInput() )
                    dins  = new DataInputStream ( new FileInputStream ( newFile ) );
            	// else get the input stream for the stream passed in
            	else
            		dins = new DataInputStream ( parent.getInpStream() );
            }
            catch (Exception e )
            {
                printText("RMTE_LOCAL_FILE_DNE_1", "ERROR: File " + fileName + " not found on local machine" + 
                                            "\r\n", fileName );
                // The method returns before any data connection or transfer command is set up.
                return;
            }
           
            setDataMode ();

            // Check if PASSIVE_MODE is active or passive
            if ( PASSIVE_MODE.equalsIgnoreCase ("active") )
            {
                try
                {
                    // In active mode the client listens and the server connects back. setDataPort
                    // tells the server which address and port to use.
                    serverSocket = setupServerSocket();
                }
                catch (IOException e )
                {
                    // no server socket was created, so there is no local port to report
                    printText("RMTE_NO_DATA_2", "ERROR:Could not create data connection: " + 
                                            "-1, "+e+"\r\n", 
                                            "-1", e.toString());
                    return;
                }
                setDataPort(serverSocket);

                // Execute STOR command; retry with STOU when the server answers 553 and trySTOU allows it
                Response response = executeCommand (append?"APPE":"STOR", remoteFileName );
                // A 553 reply to STOR or APPE is retried once with STOU, but only when trySTOU is
                // still true. That means the remote viewer list is enabled and the file name was
                // not found in it. Any other negative reply goes straight to the error branch
                // below.
                if ( (response.getResponse() == 5) &&
                     (response.getStringResponse().substring(0,3).equals("553")) && trySTOU )
                    response = executeCommand ( "STOU" , remoteFileName);

                if ( response.getResponse() == 1 )
                {
                    try
                    {
                        // The parent's timeout bounds how long accept waits for the server to
                        // connect.
                        serverSocket.setSoTimeout ( parent.getTimeout() );
                        if( aborted )
                        {
                            return;
                        }
                        
                        dataSocket = serverSocket.accept();

                        // TLS is layered on the data socket only after the server has connected.
                        if ( isSSL )
                            dataSocket = (Socket)secureDataSocket( dataSocket );

                        dataOutput = dataSocket.getOutputStream();
                    }
                    catch( IOException e )
                    {
                        printText("RMTE_ACCEPT_FAIL_2", "ERROR:Couldn't create data socket "+
                                                "Accept failed: "+
                                                serverSocket.getLocalPort()+", "+e+"\r\n", 
                                                ""+serverSocket.getLocalPort(), e.toString());
                        return;
                    }
                        
                    try {
                        // Get the data chunks from the file and put to file in current remote directory
                        byte datachunk[]     = new byte[(int)parent.getBufferSize()];
                        // This is twice the read buffer because ASCII conversion can turn every
                        // input byte into two output bytes. For example, a chunk made only of line
                        // feeds doubles in length.
                        byte datachunk_new[] = new byte[(int)parent.getBufferSize() * 2];
                        while (true)
                        {
                            // Progress starts at 0 before the first chunk is read.
                            printFileProgress ( fileName, remoteFileName,  0, fileLength, false);
                            isTransferring = true;
                            while(( datalength = dins.read( datachunk ) ) > 0 )
                            {
                                if(fauxAsciiMode)
                                {
                                    for(int i=0; i<datalength; i++)
                                    {
                                        if(datachunk[i] <= -1)
                                        {
                                            // negative byte values are looked up in the upper part of the table
                                            datachunk[i] = (byte)ebdicArray[Math.abs(datachunk[i]) + 129];
                                        }
                                        else
                                            datachunk[i] = (byte)ebdicArray[datachunk[i]];
                                    }
                                }

                                if (DebugFlag.DEBUG && traceLevel >= 1)
                                {
                                    traceMessage("Remote: DATA IN LOCAL FILE (non SSL)");
                                    traceMessage("Remote: Datachunk length = "+datalength);
                                }
                                
                                // change LF to CR LF for Mac, Linux, Unix only
                                if(type.equalsIgnoreCase("ASCII")==true)
                                {
	                                if(DebugFlag.DEBUG && traceLevel >= 1)
	                            		traceMessage("Remote: Uploading using ASCII MODE");
	                                
                                	if( Environment.isMac()==true )
                                	{
                                		if(DebugFlag.DEBUG && traceLevel >= 1 )
                                			traceMessage("Remote: Client is MAC!");
	                                	int k=0;
	                                	int l=0;
	                                	
	                                	// Lone CR and lone LF both become CR LF, and an existing
	                                	// CR LF pair is copied unchanged. Each chunk is converted
	                                	// on its own. At k == 0 there is no previous byte to test,
	                                	// so a leading LF always gets a CR. At the last index
	                                	// there is no next byte, so a trailing CR always gets an
	                                	// LF. l always points at the last byte written, so the
	                                	// length is l + 1 after the loop.
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(k==datalength-1 && datachunk[k] == '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\r' && datachunk[k+1] != '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else {
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		
	                                		k++;
	                                		l++;
	                                	} // end while
	                                	// datalength_new held the index of the last byte written,
	                                	// so adding one turns it into a count. For example, "a\rb"
	                                	// gives 'a','\r','\n','b', whose last index is 3, so the
	                                	// count becomes 4.
	                                	datalength_new++;
	                                } // end Mac
                                	else if(Environment.isLinux() || Environment.isUnix())
                                	{
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Unix or Linux!");
                                		// change LF to CR LF
	                                	int k=0;
	                                	int l=0;
	                                	// A lone LF becomes CR LF and every other byte is copied.
	                                	// For example, the 3-byte chunk "a\nb" becomes the 4 bytes
	                                	// "a\r\nb". The k == 0 case comes first so that k - 1 is
	                                	// never read at the chunk start.
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else
	                                		{
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		k++;
	                                		l++;
	                                	} // end while
	                                	// The index of the last written byte becomes the byte
	                                	// count.
	                                	datalength_new++;
                                	}  // end Unix or Linux
                                	else
                                	{
                                		// windows, no need to change.
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Windows");
                                		// Both names now refer to the read buffer, so later chunks
                                		// in this transfer are no longer written through the
                                		// doubled buffer.
                                		datachunk_new = datachunk; 
                                		datalength_new = datalength;
                                	} // if windows
                                } // if ASCII
                                else // if BINARY
                                {
                                	datachunk_new = datachunk;
                                	datalength_new = datalength;
                                } // end if binary
                                if (DebugFlag.DEBUG && traceLevel >= 1)
                                {
                                	traceMessage("Remote: DATA SENT");
                                    traceMessage("Remote: Datachunk_new length = "+datalength_new);
                                }
                                dataOutput.write ( datachunk_new, 0, datalength_new );
                                // Progress counts bytes read from the local file, not bytes
                                // written after line-ending expansion. This keeps it comparable
                                // with fileLength.
                                parent.setBytesWrite( (long)(parent.getBytesWrite()+datalength) );
                                // One progress update is printed for each full 4096 bytes crossed.
                                // For example, going from 0 to 10000 bytes prints twice, and
                                // blocks ends at 8192.
                                while ( (int)(parent.getBytesWrite () - blocks) / 4096 > 0 )
                                {
                                    blocks += 4096;
                                    printFileProgress (fileName, remoteFileName, parent.getBytesWrite(), fileLength, false);
                                }
                                
                                // Aborting is checked only after a whole chunk has been written,
                                // so at most one buffer is sent after the flag is set.
                                if( aborted )
                                {
                                    isTransferring = false;
                                    break;
                                }
                            }
                            // The outer loop always runs exactly once. The break here ends it
                            // after the read loop finishes or is aborted.
                            break;
                        }
                        isTransferring = false;
                        // ABOR is sent on the control connection before the data streams are
                        // closed, and the final reply is then read by checkResponse.
                        if ( aborted )
                        {
                            response = executeCommand("ABOR", null );
                            if (!transferringDir)
                                printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        }

                        dins.close();
                        dataOutput.close();
                        dataSocket.close();
                        serverSocket.close();
                        // The transfer completion reply is read only after the data socket is
                        // closed, because closing it marks end of file for a STOR.
                        response = checkResponse();
                    }
                    catch  (IOException e )
                    {
                        isTransferring = false;
                        // Directory transfers skip the per-file failure progress line.
                        if ( !aborted && !transferringDir)
                            printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        try
                        {
                            dins.close();
                            if ( dataSocket != null )
                                dataSocket.close();
                            serverSocket.close();
                            response = checkResponse();
                        }
                        catch (Exception ex )
                        {
                            printText("RMTE_GENERIC_1", "ERROR "+ex.getMessage()+"\r\n", ex.getMessage());
                        }
                        return;
                    }
                    // On success, the final progress line reports bytes written as both sent and
                    // total.
                    if ( !aborted && !transferringDir)
                        printFileProgress(fileName, remoteFileName, parent.getBytesWrite(), parent.getBytesWrite(), false);
                    return;
            
                }
                else
                {
                    // In automatic mode, switch to passive data connections after a failed active transfer
                    if ( !loadRemoteHomeFlag && isRemoteViewerListEnabled )
                    {
                        try
                        {
                            serverSocket.close();
                        }
                        catch (IOException e )
                        {
                            if (echo)
                                printText("RMTE_GENERIC_1", "ERROR: "+e.toString()+"\r\n", e.toString());
                            return;
                        }
                        if ( dataConnectionMode.equalsIgnoreCase ("automatic") )
                        {
                            setPassive ("passive");
                            // This flag is cleared again, and the mode set back to active, after a
                            // later negative reply in passive mode.
                            modeChangedToPassive = true;
                            loadRemoteHomeFlag = true;
                        }
                        return;
                    }
                    else
                    {
                        printText("RMTE_CANT_SEND", "ERROR while trying to send file to server. (1)\r\n");
                        try
                        {
                            serverSocket.close();
                        }
                        catch (IOException e )
                        {
                            printText("RMTE_CLOSE_SOCKET", "ERROR while closing server socket.\r\n");
                            return;
                        }    
                    }
                }
            }
            // Check if PASSIVE_MODE is passive or extended passive
            else if ( PASSIVE_MODE.equalsIgnoreCase("passive") ||
                    PASSIVE_MODE.equalsIgnoreCase("epassive") )
            {
                if ( PASSIVE_MODE.equalsIgnoreCase("epassive") )
                {
                    // After EPSV, useEPSV reports whether the server accepted it.
                    epassive();
                    if  (dataConnectionMode.equalsIgnoreCase ("automatic") && !useEPSV)
                    {
                        // Without IPv6 on either side the transfer is retried
                    	if (!isServerIPv6 && !isClientIPv6)
                    	{
                    		putFile_tail(fileName, remoteFileName, append);
                    		return;
                    	}
                        printText("RMTE_EPSV_ERROR",  "ERROR: FTP Server does not support the EPSV command." );
                        // In the other cases, EPSV is required and a server without it ends the
                        // session.
                        disconnect(true);
                        return;
                    }
                    else if  (dataConnectionMode.equalsIgnoreCase("epassive") && !useEPSV)
                    {
                        printText("RMTE_EPSV_ERROR",  "ERROR: FTP Server does not support the EPSV command." );
                        disconnect(true);
                        return;
                    }
                    
                }
                else
                {
                    passive();
                }

                try
                {
                    // The data socket is opened through proxyConn to the host and port taken from
                    // the PASV or EPSV reply. It is opened before STOR is sent, unlike in active
                    // mode.
                    dataSocket = (Socket)proxyConn.createSocket(passiveHost, passivePort);
                    if( dataSocket == null )
                        throw new IOException("null");
                }
                catch (IOException e )
                {
                    printText("RMTE_CREATE_PASSIVE_1", "ERROR:Could not create passive data connection"+e.getMessage()+"\r\n", e.getMessage());
                    return;
                }

                Response response = executeCommand ( append?"APPE":"STOR", remoteFileName );
                // Retry with STOU when the server answers 553 and trySTOU allows it
                if ( (response.getResponse() == 5) &&
                     (response.getStringResponse().substring(0,3).equals("553")) && trySTOU )
                    response = executeCommand ( "STOU" , remoteFileName);
                if ( response.getResponse() == 1 )
                {
                    try
                    {
                        // TLS is negotiated only after a positive preliminary reply, because the
                        // server starts the data exchange at that point.
                        if ( isSSL )
                            dataSocket = (Socket)secureDataSocket(dataSocket);

                        dataOutput = dataSocket.getOutputStream();

                        // Get the data chunks from the file and put to file in current remote directory
                        byte datachunk [] = new byte[(int)parent.getBufferSize()];
                        byte datachunk_new[] = new byte[(int)parent.getBufferSize() * 2];
                        while (true)
                        {
                            printFileProgress ( fileName, remoteFileName,  0, fileLength, false);
                            isTransferring = true;
                            while(( datalength = dins.read( datachunk ) ) > 0 )
                            {
                            	if (DebugFlag.DEBUG && traceLevel >= 1)
                            	{
                            		traceMessage("Remote: DATA IN LOCAL FILE (SSL)");
                            		traceMessage("Remote: Datachunk length = "+datalength);
                            	}
                            	
                            	// change LF to CR LF for Mac, Linux, Unix only
                            	if(type.equalsIgnoreCase("ASCII")==true){
                            		if(DebugFlag.DEBUG && traceLevel >= 1)
                            			traceMessage("Remote: Uploading using ASCII Mode");
                                	if( Environment.isMac()==true ){
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Clinet is MAC!");
	                                	int k=0;
	                                	int l=0;
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(k==datalength-1 && datachunk[k] == '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\r' && datachunk[k+1] != '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else{
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		k++;
	                                		l++;
	                                	} 
	                                	datalength_new++;
	                                }
                                	else if(Environment.isLinux() || Environment.isUnix()){
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Unix or Linux!");
                                		// change LF to CR LF
	                                	int k=0;
	                                	int l=0;
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else{
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		k++;
	                                		l++;
	                                	} 
	                                	datalength_new++;
                                	}
                                	else{
                                		//windows, no need to change.
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Windows");
                                		datachunk_new = datachunk; 
                                		datalength_new = datalength;
                                	}
                                }
                                else{
                                	// binary
                                	datachunk_new = datachunk;
                                	datalength_new = datalength;
                                }
                                if (DebugFlag.DEBUG && traceLevel >= 1)
                                {
                                	traceMessage("Remote: DATA SENT");
                                	traceMessage("Remote: Datachunk_new length = "+datalength_new);
                                }
                            	// end of change LF to CR LF
                            	
                                dataOutput.write ( datachunk_new, 0, datalength_new );
                                // Progress counts original local bytes, not the expanded output.
                                parent.setBytesWrite( (long)(parent.getBytesWrite()+datalength) );
                                while ( (int)(parent.getBytesWrite() - blocks) / 4096 > 0 )
                                {
                                    blocks += 4096;
                                    printFileProgress (fileName, remoteFileName, parent.getBytesWrite(), fileLength, false);
                                }
                                
                                if( aborted )
                                {
                                    isTransferring = false;
                                    break;
                                }
                            }
                            // The outer loop runs once. This break leaves it after the read loop
                            // ends.
                            break;
                        }

                        isTransferring = false;
                        if ( aborted )
                        {
                            response = executeCommand("ABOR", null );
                            printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        }

                        dins.close();
                        dataOutput.close();
                        dataSocket.close();
                        // The completion reply for the stored file is read after the data socket
                        // is closed.
                        response = checkResponse();
                    }
                    catch  (IOException e )
                    {
                        isTransferring = false;
                        if ( !aborted )
                            printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        try
                        {
                            if ( dataSocket != null )
                                dataSocket.close();
                            response = checkResponse();
                        }
                        catch (Exception ex )
                        {
                            printText("RMTE_GENERIC_1", "ERROR "+ex.getMessage()+"\r\n", ex.getMessage());
                        }
                        return;
                    }
                    printFileProgress(fileName, remoteFileName, parent.getBytesWrite(), parent.getBytesWrite(), false);
                    return;
                }
                else
                {
                    printText("RMTE_CANT_SEND", "ERROR while trying to send file to server. (2)\r\n");
                    try
                    {
                        dataSocket.close();
                    }
                    catch (IOException e )
                    {
                    
                        printText("RMTE_CLOSE_PASSIVE", "ERROR while closing passive data socket.\r\n");
                        return;
                    }
                }

                // When the server was switched to image type for local EBCDIC translation, it is
                // set back to ASCII here.
                if(fauxAsciiMode)
                {
                    executeCommand("TYPE", "A");
                    fauxAsciiMode = false;
                }

                // A negative reply after automatic mode fell back to passive restores active mode
                // for the next transfer.
                if ( (response.getResponse() == 5) && modeChangedToPassive )
                {
                    modeChangedToPassive = false;
                    setPassive ("active");
                }
            }
        }
    }



    private void quote(String param)
    {
        if ( state == 2 )
        {
            Response response = executeCommand ( param, null );
            // Only a positive completion reply prints the success message. When the user has not
            // fixed the server OS, it is detected again because a quoted command may have changed
            // server state.
            if( response.getResponse() == 2 )
            {
                printText("RMTI_QUOTE_OK", "QUOTE command successful\r\n");
                if ( !serverOSOverride )
                    setSystem();
            }
        }
        else if ( state == 0 )
        {
            printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
            aborted = true;
            return;
        }
        else if ( state == 1 )
        {
            printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
            aborted = true;
            return;
        }
    }
            
    private void rename(String oldName, String newName)
    {
        String command = null;
        if ( state == 2 )
        {
            Response response = executeCommand ( "RNFR" , oldName);
            // RNTO may follow only a 3xx reply to RNFR. Any other reply reports the failure and
            // sends ABOR to clear the pending rename.
            if ( response.getResponse() != 3 )
            {
                printText("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename "+oldName+" to "+newName+".\r\n",
                                        oldName, newName);
                response = executeCommand ("ABOR", null);
            }
            else
            {
                response = executeCommand ( "RNTO" , newName);
                if ( isNegResp( response ) )
                {
                    printText("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename "+oldName+" to "+newName+".\r\n",
                                                oldName, newName);
                }
            }
        }
        else if ( state == 0 )
        {
            printText("RMTE_NO_FTP_SVR", "You are not connected to any server \r\n");
            aborted = true;
            return;
        }
        else if ( state == 1 )
        {
            printText("RMTE_NOT_LOGGEDIN", "You are not logged in to any server \r\n");
            aborted = true;
            return;
        }
    }

    // for changing perms to have enough permission to restart performing socket I/O
    private void restart( DataOutput douts, String dir, String fileName )
    {
        // The permission request is chosen by the security manager that FileInfo reports. "IE"
        // uses the Microsoft policy engine, and every other value takes the other path.
        if ( FileInfo.getUseSecurityManager().equals("IE") )
            restart_IE( douts, dir, fileName );
        else
            restart_other( douts, dir, fileName );
    }
    
    private void restart_IE( DataOutput douts, String dir, String fileName ) // used when client java engine is the IE one.
    {
        try
        {
            // The network permission is requested before restart_tail does socket I/O. Failure is
            // ignored, and restart_tail still runs.
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }
        catch ( Exception e)
        {
            // cannot get permission
        }
        restart_tail( douts, dir, fileName );
    }
    
    private void restart_other( DataOutput douts, String dir, String fileName ) // used when client java engine is not the IE one
    {
        try
        {
            if ( FileInfo.getUseSecurityManager().equals("NS") )
            {
                // PrivilegeManager is reached through reflection, so this class loads without it.
                // Connect and accept privileges are enabled one after the other, and any failure
                // is ignored before restart_tail runs.
                Class dirClass = Class.forName("netscape.security.PrivilegeManager");
                Class[] parmTypes = new Class[1];
                parmTypes[0] = "".getClass();
                Method m = dirClass.getMethod("enablePrivilege", parmTypes);
                Object[] argparms = new Object[1];
                argparms[0] =  "UniversalConnect";
                m.invoke( dirClass, argparms );
                argparms[0] =  "UniversalAccept";
                m.invoke( dirClass, argparms );
            }
        }
        catch ( Exception e)
        {
            // cannot get permission
        }
        restart_tail( douts, dir, fileName );
    }



}
