package com.ibm.eNetwork.HOD.msg;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;

/**
 * Holds the string tables for the components.
 * <p>
 * If the messages for the current locale can't be loaded, the English messages are used.
 * If those fail too, an empty table is used.
 * Each component has only one message table.
 * <p>
 * The heirarchy of message file actions is:
 *		<pre>
 *		1) Load the message class for the selected locale, for example, de_DE
 *		2) If not found, load the properties file for the selected locale
 *		3) If not found, load the English message class, then the English properties file
 *		4) If failed, return an empty hashtable
 *		</pre>
 */
public class MessageTable 
{
	/**
	 * Cache shared by every MessageTable instance, keyed by bundle name; it is created lazily by
	 * the first constructor call, so loadMessages must not run before one instance exists.
	 */
	private static Hashtable msgTable		= null;
	private static final String MSG_DIR		= "msgs";
	private static final String MSG_PACKAGE = "com.ibm.eNetwork.msgs";
	private static final String UNDERSCORE_STRING	=	"_";
	private static final String DOTPROPERTIES_STRING =	".properties";

	/**
		* Constructor
		*/
	public MessageTable()
	{
		if ( msgTable == null )
			msgTable = new Hashtable();
	}

	/**
	 * Load or retrieve a message table for the specified bundle name.
	 *
	 * If the table does not exist, and <i>msgURL</i> is not null
	 * then it is used to locate the message properties file.
	 *
	 * If <i>msgURL</i> is null then the message properties file
	 * is loaded from the local file system.
	 *
	 * Once loaded, the table is stored in the internal MessageTable.
	 *
	 * If the message table can't be loaded, the English message
	 * table is used. If that can't be loaded, then an empty table is
	 * returned.
	 *
	 * @param bundlename name of the bundle to load, relative to the package
	 * @param msgURL URL for the bundle of messages
	 *
	 * @return Message table for this bundle
	 */
	public synchronized Hashtable loadMessages(String bundlename, URL msgURL)
	{
		// If message table already exists then use it
		Hashtable msgs	= (Hashtable)msgTable.get(bundlename);

		// A cached table is returned as is, so later locale changes do not reload a bundle already
		// loaded.
		if ( msgs != null )
			return msgs;
		boolean useEnglish = false;

		// The locale-specific message class is tried first; the properties file is only a
		// fallback.
		msgs = loadMessagesFromClassFile (bundlename, HODLocaleInfo.getHODLocaleString() );
		if (msgs == null)
			msgs = loadMessagesFromPropertyFile (bundlename, HODLocaleInfo.getHODLocaleString(), msgURL);

		// Could not load properties file for the current locale.
		if (msgs == null)
		{
			// When the locale is already "en" there is no further fallback, so a failure goes
			// straight to the empty table.
			if ( !HODLocaleInfo.getHODLocaleString().equals("en") )
			{
				msgs = loadMessagesFromClassFile (bundlename, "en" );
				if (msgs == null)
					msgs = loadMessagesFromPropertyFile (bundlename, "en", msgURL);
				if (msgs != null)
					useEnglish = true;
			}
		}

		// Falling back to English also switches the current locale to en_US, except in the ACS
		// package, so other components stay consistent with the messages shown.
		if (useEnglish && !BaseEnvironment.isAcsPackage())
			HODLocaleInfo.setCurrentLocale(new Locale("en","US"));

		// Only tables that actually loaded are cached; an empty fallback is not stored, so a later
		// call tries loading again.
		if (msgs != null)
			msgTable.put (bundlename, msgs);
		else // Can't load properties file, and English fails too, so return a blank table to the user.
			msgs = new Hashtable ();

		return msgs;
	}


	/**
	 * Attempt to load a .class file.
	 */
	private Hashtable loadMessagesFromClassFile(String bundlename, String localeStr) 
	{
		Hashtable retVal = null;
		// The class name is package, bundle and locale joined with underscores, e.g. bundle
		// "poppad" with "de" gives com.ibm.eNetwork.msgs.poppad_de.
		String classString = MSG_PACKAGE+"."+bundlename + UNDERSCORE_STRING + localeStr;
		try {
			// Any failure here, including a missing class or a class that is not a
			// ListResourceBundle, is caught and leaves retVal null.
			ListResourceBundle bundl = (ListResourceBundle) Class.forName(classString).newInstance();			
			Enumeration enu = bundl.getKeys();
			retVal = new Hashtable();
			while (enu.hasMoreElements()) {
				String key = (String)enu.nextElement();
				Object value = bundl.handleGetObject(key);
				// Values are cast to String, so a bundle holding a non-string value fails and the
				// whole class load yields null.
				retVal.put (key, (String) value);
			}
		}
		catch (Exception e) {
			//Whenever we fail to load a message class, we look for a message property.
		}
		return retVal;
	}

	/**
	 * Attempt to load a .properties file.
	 */

	private Hashtable loadMessagesFromPropertyFile(String bundlename, String localeStr, URL msgURL) 
	{
		try {
			String useSM = Environment.getUseSecurityManager();
			// The privilege request is made only under the "NS" security manager setting; any
			// failure is ignored and loading still proceeds.
			if (useSM.equals("NS"))
			{
				Class pmc = Class.forName("netscape.security.PrivilegeManager");
				Class pprm[] = { "".getClass() };
				Method getMethod = pmc.getMethod("enablePrivilege", pprm);
				Object pargsm[] = { "UniversalConnect" };
				getMethod.invoke(pmc, pargsm);
			}
		}catch (Exception e){
			//If netscape.security.PrivilegeManager is not available, nothing
			//we can do about it - just continue.
		}

		Properties props = new Properties();
		
		if ( msgURL != null )
		{
			// **************************  Load from URL *********************************
			String urlName =  msgURL.toString();
			// A page URL is cut back to its directory, so the messages directory is resolved next
			// to the page rather than under it.
			if (urlName.endsWith(".htm") || urlName.endsWith(".html"))	
				urlName = urlName.substring(0, urlName.lastIndexOf('/')+1);
			urlName = urlName + MSG_DIR + "/" + bundlename + UNDERSCORE_STRING + localeStr + DOTPROPERTIES_STRING;

			try 
			{
				URL url = new URL(urlName);
				InputStream is =  url.openStream();
				props.load(is);
				is.close();
				return props;
			}
			catch (Exception e) 
			{
			}
		}
		else
		{
			// **************************  Load from local file *********************************
			String fileName = MSG_DIR+File.separator+bundlename + UNDERSCORE_STRING + localeStr + DOTPROPERTIES_STRING;
			try
			{
				FileInputStream is = new FileInputStream(fileName);
				props.load(is);
				is.close();
				return props;
			}
			catch (Exception e) 
			{
			}		
		}

		// Reached when the stream cannot be opened or read; the caller treats null as not found.
		return null;
	}
	
}
