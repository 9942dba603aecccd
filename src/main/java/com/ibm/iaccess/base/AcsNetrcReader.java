package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility helper class that can read credentials from a file
 * <p>
 * The format of file is:
 * <pre>
 * 		machine machineName login loginName password pass_0
 * 		...
 * 		default login loginName password pass_1
 * </pre>
 * This class does not write netrc files
 */
@Copyright("Licensed Materials - Property of Examplecorp\n5733-XJ1\n(C) Copyright Examplecorp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.\n")
public class AcsNetrcReader implements AcsConstants
{
	@Copyright("Licensed Materials - Property of Examplecorp\n5733-XJ1\n(C) Copyright Examplecorp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.\n")
	public static class NetrcLoginCreds{
		private final String m_pass;
		private final String m_user;
		private NetrcLoginCreds(String user, String pass)
		{
			m_user = user;
			m_pass = pass;
		}

		public String getPass()
		{
			return m_pass;
		}

		public String getUser()
		{
			return m_user;
		}
		
		private CharSequence getPasswordLogString()
		{
			// The password itself is never logged, only whether it is null, empty or set.
			return null==m_pass ? "<null>" : m_pass.isEmpty() ? "<empty>" : "<neither null nor empty>";
		}
		
		@Override
		public String toString()
		{
			return getClass().getSimpleName() + ":user="+m_user+ ":password="+getPasswordLogString();
		}
	}
	
	public synchronized static AcsFile getFile()
	{
		/*
		 * The credentials file resides in the user's home directory:
		 * _netrc on Windows, .netrc elsewhere.
		 */				
		String name = AcsUtilities.isWindows() ? "_netrc" : ".netrc";
		//treat as absolute file to see it...
		return new AcsFile( System.getProperty("user.home", "~") + File.separator + name).getAbsoluteFile();
	}
	/** match machine, login and password */
	private static final Pattern MLP = Pattern.compile("^[\\s]*machine[\\s]+([\\S]+)[\\s]+login[\\s]+([\\S]+)[\\s]+password[\\s]+([\\S]+)",Pattern.CASE_INSENSITIVE);
	/** match just default login and password */
	private static final Pattern DLP = Pattern.compile("^[\\s]*default[\\s]+login[\\s]+([\\S]+)[\\s]+password[\\s]+([\\S]+)",Pattern.CASE_INSENSITIVE);

	/** NOTE: we add host and login as lower case */
	private final AcsDblKeyHashMap<String, String,NetrcLoginCreds> m_data = new AcsDblKeyHashMap<String, String,NetrcLoginCreds>();
	private NetrcLoginCreds m_defaultLogin = null;
	/** have we read yet? */
	private volatile boolean m_isReadNeeded = true;
	/** last-modified time of the file when it was last read; 0 if it has never been read. */
	private long m_cachedTimestamp = 0;

	public synchronized NetrcLoginCreds getDefaultLogin() throws IOException
	{
		readIfNeeded();
		return m_defaultLogin;
	}

	public synchronized NetrcLoginCreds getLoginForSystem(String host, String login) throws IOException
	{
		readIfNeeded();
		// Keys are lower-cased with LOC_US to match how they were stored. When there is no exact
		// host and login entry, the default login is returned, which may be null.
		NetrcLoginCreds data = m_data.get(host.toLowerCase(LOC_US), login.toLowerCase(LOC_US)); 		//enforce lower case
		if (null == data)
		{
			data = m_defaultLogin;
		}
		return data;
	}

	/**
	 * return first loginid encountered for the host, for which there will usually be only one.
	 * @param host hostname to search with netrc file to get associated System User Id.
	 */
	public synchronized String getUserIdForSystem(String host, boolean useDefault) throws IOException
	{
		readIfNeeded();

		// Returns the first login stored for the host. With several logins, the map's iteration
		// order decides which one is returned.
		Map<String, NetrcLoginCreds> data = m_data.key1Entries(null == host ? null : host.toLowerCase(LOC_US)); 						//enforce lower case
		if (null != data)
		{
		    for(Iterator<Map.Entry<String, NetrcLoginCreds>> i = data.entrySet().iterator(); i.hasNext(); )                    
		    {
		        Map.Entry<String,NetrcLoginCreds> entry = i.next();
		        return entry.getKey();
		    }
		}
		// An empty string, never null, signals that no user was found.
		if (!useDefault)
		    return "";
		
		if (null == m_defaultLogin)
			return "";
		else
			return m_defaultLogin.getUser();
	}

	private synchronized void processLine(String currentLine)
	{
		try
		{
			Matcher machineMatcher = MLP.matcher(currentLine);
			if (machineMatcher.find())
			{
				String machineName = machineMatcher.group(1);
				String login = machineMatcher.group(2);
				String pass = machineMatcher.group(3);
				// Lines with any empty field are ignored and do not fall through to the default
				// check.
				if (AcsStringUtil.isValidNonEmptyString(machineName) && AcsStringUtil.isValidNonEmptyString(login) && AcsStringUtil.isValidNonEmptyString(pass))
				{
					// Only the keys are lower-cased. The stored credentials keep the case used in
					// the file.
					m_data.put(machineName.toLowerCase(LOC_US), login.toLowerCase(LOC_US), new NetrcLoginCreds(login, pass));
					// A line that matches as a machine entry is never also taken as the default.
					return;
				}
			}
		}
		catch (Exception ex)
		{
			AcsLogUtil.logFine(ex);
		}
		try
		{
			// A later default line replaces an earlier one.
			Matcher defaultMatcher = DLP.matcher(currentLine);
			if (defaultMatcher.find())
			{
			    String defaultLoginId = defaultMatcher.group(1);
			    String defaultPassword = defaultMatcher.group(2);
			    if (AcsStringUtil.isValidNonEmptyString(defaultLoginId) && AcsStringUtil.isValidNonEmptyString(defaultPassword))
					m_defaultLogin = new NetrcLoginCreds(defaultLoginId, defaultPassword);
			}
		}
		catch (Exception ex)
		{
			AcsLogUtil.logFine(ex);
		}
	}
	
	/** Load the netrc file but only read it if it was not read yet or has changed since. 
	 * @throws IOException */
	protected synchronized AcsNetrcReader readIfNeeded() throws IOException
	{
	    AcsFile netrcfile = getFile();
        // A missing file is not an error. Whatever data was already read is kept.
        if(!netrcfile.exists())
        {
            return this;
        }
        
        // The file is re-read when its modification time differs from the last read. Old entries
        // are not cleared first, so entries removed from the file stay until refresh().
        boolean hasTimestampChanged = (netrcfile.lastModified() != m_cachedTimestamp);
        
	    if( !m_isReadNeeded && !hasTimestampChanged )
	    {
	        return this;
	    }
	    
        AcsLogUtil.logFine("Reading from credentials cache at "+netrcfile); 
        AcsLogUtil.logFine("Is timestamp different?"+hasTimestampChanged);
	    
		BufferedReader in = null;
		try
		{
		    in = new BufferedReader(new InputStreamReader(new FileInputStream(netrcfile),"UTF-8"));
			String currentLine = null;
			while(null!=(currentLine=in.readLine()))
			{
				processLine(currentLine);
			}
			// Set only after the whole file was read. An IOException leaves a read pending for the
			// next call.
			m_isReadNeeded = false;
		}
		finally
		{
			if(null!=in)
			{
				try{in.close();}
				catch (IOException ex)
				{
					AcsLogUtil.logWarning(ex);
				}
			}
		}
		
		// The timestamp is taken after reading, so a change made during the read is not detected.
		m_cachedTimestamp = netrcfile.lastModified();
		
		return this;
	}
	/** Wipe out any existing data and order a fresh read - but don't read till getXXX() is later called.
	 */
	public synchronized AcsNetrcReader refresh()
	{
		m_isReadNeeded = true;
		// The default login is not cleared here. It stays until a default line in the file
		// replaces it.
		m_data.clear();
		return this;
	}
	
	public synchronized void writeDumpData(AcsOutputStreamWriter writer) throws IOException {
		writer.writeln("File: "+getFile());
		writer.writeln("Read needed? (if true, file may not have been read in yet) "+m_isReadNeeded);
		writer.writeln("default login: "+m_defaultLogin);
		writer.writeln("netrc contents -- ");
		Set<String> k1 = m_data.key1Set();
		for(Iterator<String> i1 = k1.iterator(); i1.hasNext(); )
		{
			String key1 = i1.next();
			Set<String> k2 = m_data.key2Set(key1);
			for(Iterator<String> i2 = k2.iterator(); i2.hasNext(); )
			{
				String key2 = i2.next();
				writer.writeln("\t"+key1+":"+"\t"+m_data.get(key1, key2));
			}
		}
		writer.flush();
	}

}
