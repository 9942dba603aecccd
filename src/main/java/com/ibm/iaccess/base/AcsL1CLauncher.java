/*
 * Opens the system's web admin console in the desktop browser. It first works out a port and
 * protocol and checks that the server answers. When the host accepts client-cookie authentication
 * over HTTPS and password sign-on is in use, it logs in over HTTP to get an LtpaToken2 cookie and
 * passes that token in the launch URL. Port lookup, reachability and bypass support each retry
 * recursively after AcsCertificateException processes new CAs. Calls share state: the cached
 * PortInfo, a bypass flag that stays MAYBE until decided, the cached token, and one HTTP client
 * whose cookie store collects the login cookies.
 */
package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.l1c.L1CRequestListenerFrame;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsL1CLauncher implements AcsConstants
{
	/**
	 * Page that takes the session token as parameter c and the target path as parameter url; a 200
	 * status here is what marks bypass sign-on as supported.
	 */
	private static final String CLIENT_COOKIE_AUTH_URI = "/ibm/console/clientauth.html";
	/**
	 * Fetched before the credentials are posted and required to return 200; any cookies it sets
	 * land in m_cookieStore and go with the later post.
	 */
	private static final String LOGIN_PAGE = "/ibm/console/login.do?action=secure";
	/**
	 * Form-login endpoint that receives j_username and j_password; only a 302 reply counts as a
	 * successful login.
	 */
	private static final String LOGIN_SECURITY_CHECK = "/ibm/console/j_security_check";

    /**
     * Port mapper service names; as-nav is looked up first, and as-nav-https only when as-nav
     * isn't found.
     */
    private static final String SVC_AS_NAV_HTTPS = "as-nav-https";
    private static final String SVC_AS_NAV = "as-nav";
    /**
     * Timeout passed to every verifyConnectionToPort probe in this class.
     */
    private static final int DEFAULT_VERIFY_TIMEOUT = 5000;    
    /**
     * A port equal to 2004 or 2005 is classified as http or https directly, without a TLS
     * handshake probe.
     */
    private static final int DEFAULT_HTTP_PORT = 2004;
    private static final int DEFAULT_HTTPS_PORT = 2005;  
    
    private final AcsSystemConfig m_sys;
    
	/**
	 * Immutable pair of port number and TLS flag; getProtocol gives the scheme used both in launch
	 * URLs and in HttpHost targets.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class PortInfo
	{
		private final int m_port;
		private final boolean m_isSSL;
		
		private PortInfo(int port, boolean isSSL)
		{
			m_port = port;
			m_isSSL = isSSL;
		}
		
		private int getPortNumber()
		{
			return m_port;
		}
		
		private boolean isSSL()
		{
			return m_isSSL;
		}
		
		public String getProtocol()
		{
		    return isSSL() ?  "https" : "http";
		}
	}
	
	/**
	 * Stays MAYBE until a probe decides; once it is TRUE or FALSE, isBypassSignonSupported returns
	 * it without contacting the host again.
	 */
	private AcsBoolean m_isBypassSupported = AcsBoolean.MAYBE;
	/**
	 * Cached result of getPortInfo; some fallback paths return a PortInfo without storing it here,
	 * so the next call looks the port up again.
	 */
	private PortInfo m_port = null;
	/**
	 * Token from the first successful login, reused by getSessionID for later launches instead of
	 * logging in again.
	 */
	private String m_cookieValue = null;

	/**
	 * The client and the cookie store are tied together, so cookies set by the login page and the
	 * security check collect in m_cookieStore, where getSessionCookie reads them.
	 */
	private final CloseableHttpClient m_client;
	private final BasicCookieStore m_cookieStore;
    
    public AcsL1CLauncher(AcsSystemConfig sys)
    {
        m_sys = sys;
        m_cookieStore = new BasicCookieStore();
        // Every TLS handshake checks the host name against the server certificate through
        // DefaultHostnameVerifier.
        m_client = HttpClients.custom().setDefaultCookieStore(m_cookieStore).setSSLHostnameVerifier(new HostnameVerifier()
                                                                                                    {
                                                                                                        @Override
                                                                                                        public boolean verify(String hostname, SSLSession session)
                                                                                                        {
                                                                                                            return new DefaultHostnameVerifier().verify(hostname, session);
                                                                                                            // Hostname is checked against the certificate
                                                                                                        }
                                                                                                    }).build();
    }    
    
    public void launchToMainPage(Component errorATParent) throws AcsException
    {
        // Launches the console root path.
        launchTo(errorATParent, "/ibm/console");
    }
    
    /**
     * Any failure on the cookie path is logged and the plain URL is opened instead. A failure to
     * resolve or reach the port, or to open the browser, is thrown as AcsException.
     */
    public void launchTo(Component errorATParent, String launchString) throws AcsException
    {
        PortInfo pi = getPortInfo();
        verifyHttpsConnectivity(errorATParent, pi);
        
        // OK, port appears to work at this point, now for bypass signon?
        if (isBypassSignonSupported(errorATParent))
        {
            // Kerberos prompt mode, and a port without TLS, skip the token login and go straight
            // to the plain URL.
            if (AcsSystemConfig.PromptMode.KERBEROS != m_sys.getPromptMode())
            {
                if (pi.isSSL())
                {
                    // OK, bypass is supported and user is using username/password auth, now get their auth cookie...
                    L1CRequestListenerFrame.getAndStart(errorATParent, m_sys);
                    try
                    {
                        String cookieToken = getSessionID(errorATParent, pi);
                        String url = pi.getProtocol()  + "://" + m_sys.getConnectionStringForConnect() + ":" + pi.getPortNumber() + CLIENT_COOKIE_AUTH_URI + "?c=" + cookieToken + "&url=" + launchString;
                        AcsDesktop.getDesktop().browse(new URI(url));
                        return;
                    }
                    catch (Exception e)
                    {
                        // Only exceptions land here; an empty token from declined CAs still opens
                        // the clientauth URL above.
                        AcsLogUtil.logWarning(e); // Fall through and launch without the cookie
                    }
                }
            }
        }

        try
        {
            String url = pi.getProtocol()  + "://" + m_sys.getConnectionStringForConnect() + ":" + pi.getPortNumber() + launchString;
            AcsDesktop.getDesktop().browse(new URI(url));
        }
        catch (Exception e)
        {
            throw AcsException.getFromException(e);
        }
    }
    
    // Basic https connectivity, including CA processing and returning the exception if appropriate
    private void verifyHttpsConnectivity(Component errorATParent, PortInfo pi) throws AcsException
    {
        // Plain HTTP needs a single probe; if it fails, the exception is rethrown with an extra
        // informational MSG_MAY_NEED_L1CSTART message.
        if (!pi.isSSL())
        {
            // http is a pretty straightforward case
            try
            {
                AcsBaseUtilities.verifyConnectionToPort(m_sys.getConnectionString(), false, false, pi.getPortNumber(), DEFAULT_VERIFY_TIMEOUT);
                return;
            }
            catch (Exception e)
            {
                AcsLogUtil.logWarning(e);
                throw AcsException.getFromException(e).addMessage(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART));
            }
        }

        // Need to verify SSL connectivity
        try
        {           
            // First, poke at it with the certs known
            AcsBaseUtilities.verifyConnectionToPort(m_sys.getConnectionString(), true, true, pi.getPortNumber(), DEFAULT_VERIFY_TIMEOUT);
            return;
        }
        catch (Exception success)
        {
            // Despite its name, success holds the TLS probe failure; the later branches rethrow
            // it.
            AcsLogUtil.logWarning(success);
            
            // Was it a CA problem?  If so, process it...
            AcsCertificateException ce = AcsCertificateException.getFromCauseChainOf(success);
            // getFromCauseChainOf returns null when no certificate exception is in the cause
            // chain, so this branch handles TLS failures of any other kind.
            if (null == ce)
            {
                // No, cert isn't bad, but let's try plain http...
                try
                {
                    // If the same port answers plain HTTP, the method returns normally even though
                    // pi still says SSL; only the bypass flag records the result.
                    AcsBaseUtilities.verifyConnectionToPort(m_sys.getConnectionString(), false, false, pi.getPortNumber(), DEFAULT_VERIFY_TIMEOUT);

                    // Only an undecided flag is overwritten, so an earlier TRUE or FALSE is kept.
                    if (AcsBoolean.MAYBE == m_isBypassSupported)
                    {
                        // http works but https doesn't, so bypass is not possible
                        m_isBypassSupported = AcsBoolean.FALSE;
                    }
                }
                catch (Exception rethrowException)
                {
                    // Neither TLS nor plain HTTP answered, so the plain-probe failure is thrown
                    // with the informational message added.
                    throw AcsException.getFromException(rethrowException).addMessage(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART));
                }
            }
            else
            {
                // Yes, cert is bad, let's process the CAs (may pop up dialog(s) or just add the CA(s) automatically), throw if CA was declined
                try
                {
                    // A positive count from processCAs reruns the whole check; a count of zero,
                    // meaning no CA was taken, throws the original TLS failure.
                    if (0 < ce.processCAs(errorATParent))
                    {
                        verifyHttpsConnectivity(errorATParent, pi);
                        // May loop for a bit, but let it, that's OK
                    }
                    else
                    {
                        throw AcsException.getFromException(success);
                    }
                }
                catch (Exception rethrowException)
                {
                    AcsLogUtil.logWarning(rethrowException);
                    // The throw above and any failure from the recursive retry are caught here as
                    // well, so the caller always gets the original TLS exception wrapped, not the
                    // later one.
                    throw AcsException.getFromException(success);
                }
            }
        }
    }

    /**
     * Runs the STRTCPSVR command for the admin HTTP server over the host connection; the command's
     * outcome is ignored and only its messages are logged.
     */
    private void strtcpsvr(Component errorATParent) throws AcsException, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, PropertyVetoException
    {
        CommandCall cc = new CommandCall(m_sys.getAS400Connection(errorATParent));
        cc.run("STRTCPSVR SERVER(*HTTP) HTTPSVR(*ADMIN)"); // Errors OK
        AcsLogUtil.logFine(Arrays.toString(cc.getMessageList()));
    }

    /**
     * Examples: as-nav reporting 2004 gives cached http and 2005 gives cached https. Any other
     * as-nav port is classified by a TLS handshake. An as-nav-https port of 2004 becomes 2005
     * https, and any other as-nav-https port is taken as https.
     */
    public PortInfo getPortInfo()
    {
        if (null != m_port)
        {
            return m_port;
        }
        
        int port = AcsPortMapper.lookupPort(AcsPortMapper.LookupMode.REMOTE_NO_LOCAL_FALLBACK, m_sys.getConnectionString(), SVC_AS_NAV);
        // The port mapper reports -1 when the service isn't found.
        if (-1 != port)
        {
            if (DEFAULT_HTTP_PORT == port)
            {
                return m_port = new PortInfo(port, false);
            }
            if (DEFAULT_HTTPS_PORT == port)
            {
                return m_port = new PortInfo(port, true);
            }
        }
        else
        {
            // Reached only when as-nav isn't found; every port found this way is treated as https
            // without a handshake probe.
            port = AcsPortMapper.lookupPort(AcsPortMapper.LookupMode.REMOTE_NO_LOCAL_FALLBACK, m_sys.getConnectionString(), SVC_AS_NAV_HTTPS);
            if (-1 != port)
            {
                if (DEFAULT_HTTP_PORT == port)
                {
                    return m_port = new PortInfo(DEFAULT_HTTPS_PORT, true);
                }
                
                return m_port = new PortInfo(port, true);
            }
            else
            {
                // Both lookups failed, just use defaults
                return new PortInfo(DEFAULT_HTTPS_PORT, true);    
            }
        }
        
        // From here down, we need to verify that https is on the port we found...
        // Do an ssl handshake; if it fails, it's http
        try
        {
            // A completed handshake means TLS is served on this port, and that result is cached.
            AcsBaseUtilities.verifyConnectionToPort(m_sys.getConnectionString(), true, false, port, DEFAULT_VERIFY_TIMEOUT);
            return m_port = new PortInfo(port, true);
        }
        catch (SSLException e)
        {
            // An SSLException means the port answered but not with TLS, so it is cached as plain
            // http.
            return m_port = new PortInfo(port, false);
        }
        catch (Exception e)
        {
            // Neither clearly http nor https, assume http without caching
        }
        // Any other failure gives http uncached, so the next call probes again.
        return new PortInfo(port, false);
    }
    
    /**
     * Also throws when verifyHttpsConnectivity can't reach the port at all; every other failure is
     * recorded as FALSE instead of thrown.
     */
    public boolean isBypassSignonSupported(Component errorATParent) throws AcsException
    {        
        if (AcsBoolean.MAYBE != m_isBypassSupported)
        {
            return m_isBypassSupported.toBool();
        }
        
        // Basic https connectivity, including CA processing and returning the exception if appropriate
        PortInfo pi = getPortInfo();
        verifyHttpsConnectivity(errorATParent, pi);
   
        try
        {
            // OK, HTTPS should be fine here
            return (m_isBypassSupported = AcsBoolean.valueOf(HttpURLConnection.HTTP_OK == getResponseCodeForURI(CLIENT_COOKIE_AUTH_URI,  pi))).toBool();
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
            
            // Was it a CA problem?  If so, process it...
            AcsCertificateException ce = AcsCertificateException.getFromCauseChainOf(e);
            if (null == ce)
            {
                // Failures that aren't about certificates are cached as unsupported, so they
                // aren't retried on later calls.
                return (m_isBypassSupported = AcsBoolean.FALSE).toBool();
            }
            else
            {
                // Yes, cert is bad, let's process the CAs (may re-pop up dialog(s) or just add the CA(s) automatically)
                try
                {
                    if (0 < ce.processCAs(errorATParent))
                    {
                        // The flag is still MAYBE here, so the recursive call probes the host
                        // again with the newly added CAs.
                        return isBypassSignonSupported(errorATParent);
                    }
                    else
                    {
                        return (m_isBypassSupported = AcsBoolean.FALSE).toBool();
                    }
                }
                catch (Exception rethrowException)
                {
                    AcsLogUtil.logWarning(rethrowException);
                    return (m_isBypassSupported = AcsBoolean.FALSE).toBool();
                }
            }
        }
    }    
	
	
	/**
	 * Certificate failures anywhere in the login are retried after the CAs are processed. Any
	 * other failure, or a token that isn't a valid non-empty string, is thrown as AcsException.
	 */
	private String getSessionID(Component errorATParent, PortInfo pi) throws AcsException
	{
		try 
		{
			// Pre-req: host supports bypass sign-on
			if (!isBypassSignonSupported(errorATParent))
			{
				throw new IOException(AcsMessages.getMessage(AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS));
			}

		    // cache cookie so it doesn't have to be regenerated
			if (null != m_cookieValue)
			{
			    return m_cookieValue;
			}
			
			String cookieID = getSessionIDHelper(errorATParent, pi); 
			// A null token from getSessionCookie fails this test, which leads to the IOException
			// below; that exception is caught by this method's own catch and rethrown.
			if (AcsStringUtil.isValidNonEmptyString(cookieID))
			{
				m_cookieValue = cookieID;
				return cookieID;
			}
			
			throw new IOException(AcsMessages.getMessage(AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE));
		}
		catch (Exception e)
		{			
            // Was it a CA problem?  If so, process it...
            AcsCertificateException ce = AcsCertificateException.getFromCauseChainOf(e);
            if (null == ce)
            {
                // Nope, some other kind of problem, let's bubble it to the user.
                throw AcsException.getFromException(e);
            }
            else
            {
                // Yes, cert is bad, process the CAs
                try
                {
                    if (0 < ce.processCAs(errorATParent))
                    {
                        // May loop for a bit
                        return getSessionID(errorATParent, pi);
                    }
                    else
                    {
                        // declined the CA(s), return gracefully
                        return "";
                    }
                }
                catch (Exception rethrowException)
                {
                    AcsLogUtil.logWarning(rethrowException);
                    throw AcsException.getFromException(e);
                }
            }
		}
	}
	
    /**
     * The entity is consumed so that the response body is fully read before returning; only the
     * status code is kept.
     */
    private int getResponseCodeForURI(String uri, PortInfo info) throws ClientProtocolException, IOException
	{
	    CloseableHttpResponse getResponse = get(uri, info);
	    int responseCode = getResponse.getStatusLine().getStatusCode();
        EntityUtils.consume(getResponse.getEntity());
	    return responseCode;
	}
	
	
    /**
     * The relative path is sent to the HttpHost target, so scheme, host and port all come from
     * PortInfo, and any cookies in the reply go into m_cookieStore.
     */
    private CloseableHttpResponse get(String uri, PortInfo info) throws ClientProtocolException, IOException
    {
        HttpHost httpHost = getHttpHost(info);
        HttpGet getIt = new HttpGet(uri);
        return m_client.execute(httpHost, getIt);
    }
	
	private HttpHost getHttpHost(PortInfo info)
	{
	    // Uses the same connection string as the launch URLs, whereas the reachability probes use
	    // getConnectionString.
	    return new HttpHost(m_sys.getConnectionStringForConnect(), info.getPortNumber(), info.getProtocol());
	}	 	    

	/**
	 * Runs in order: check bypass support, GET the login page, get the credentials, POST them to
	 * the security check, then read the token cookie. Every failure is thrown as AcsException.
	 */
	private String getSessionIDHelper(Component errorATParent, PortInfo pi) throws AcsException
	{
		String cookieValue = null;

		try
		{
			// Pre-req: host supports bypass sign-on
			if (!isBypassSignonSupported(errorATParent))
			{
				throw new IOException(AcsMessages.getMessage(AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS));
			}
			
			CloseableHttpResponse loginResponse = get(LOGIN_PAGE, pi);
            HttpEntity loginResponseEntity = loginResponse.getEntity();
			int responseCode = loginResponse.getStatusLine().getStatusCode();
			EntityUtils.consume(loginResponseEntity);

			if(HttpURLConnection.HTTP_OK != responseCode)
			{
				throw new IOException("Unexpected status code for login page request: " + responseCode);
			}

			// Reflection calls AcsSystemConfig's declared getAuth(Component, boolean) with true;
			// setAccessible lets the call go through whatever the method's access level.
			Method m = AcsSystemConfig.class.getDeclaredMethod("getAuth", Component.class, boolean.class);
			m.setAccessible(true);
			AcsSysAuthData authData = (AcsSysAuthData)m.invoke(m_sys, errorATParent, true);
						
			HttpHost httpHost = getHttpHost(pi);
			HttpPost post = new HttpPost(LOGIN_SECURITY_CHECK);
			List <NameValuePair> formParams = new ArrayList <NameValuePair>();
			formParams.add(new BasicNameValuePair("j_username", authData.getUsername()));
			formParams.add(new BasicNameValuePair("j_password", authData.getPassword()));
			formParams.add(new BasicNameValuePair("action", "Log+in"));
			// The form fields are sent URL-encoded in the request body.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formParams);
			post.setEntity(entity);
			CloseableHttpResponse response = m_client.execute(httpHost, post);
            HttpEntity responseEntity = response.getEntity();
			
			responseCode = response.getStatusLine().getStatusCode();
            EntityUtils.consume(responseEntity);
			
			// A 302 means the login was accepted; the token is then looked up by cookie name and
			// is null if that cookie wasn't set.
			if (HttpURLConnection.HTTP_MOVED_TEMP == responseCode)
			{	
				cookieValue = getSessionCookie();
			}
			else
			{
				throw new IOException("Unexpected status code for security check page request: " + responseCode);
			}
		}
		catch (Exception e) 
		{
		    throw AcsException.getFromException(e);
		}
		finally
		{
		    // The client is closed after every attempt, successful or not.
		    try
		    {
                m_client.close();
            }
		    catch (IOException e)
		    {
		        AcsLogUtil.logWarning(e);
		    }
		}

		return cookieValue;
	}

    /**
     * Follows a chain of 302 replies through their location headers, sending a Cookie header built
     * from the given store. It logs each reply's headers and opens any reply body that isn't a
     * redirect in the browser. It stops at the first non-302 reply or at one without a location
     * header.
     */
    private void followRedirects(CloseableHttpResponse response, BasicCookieStore cookieStore, CloseableHttpClient client, HttpHost httpHost) throws ClientProtocolException, IOException, URISyntaxException
	{
	    if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
	    {
	        AcsLogUtil.logFine("No more redirects");
	        return;
	    }
	    
	    Header h = response.getFirstHeader("location");
	    if (null == h)
	    {
	        AcsLogUtil.logFine("Malformed!");
	        return;
	    }
	    String redir = h.getValue();
        AcsLogUtil.logFine("Redirect to -> " + redir);

        // A relative location is resolved against httpHost, which supplies scheme, host and port.
        CloseableHttpResponse responseRedir = client.execute(httpHost, RequestBuilder.get().setUri(new URI(redir)).addHeader("Cookie", getCookieHeaderString(cookieStore)).build());
        
        AcsLogUtil.logFine(responseRedir.getStatusLine());
        
        HttpEntity entity = responseRedir.getEntity();
        printHeaders(responseRedir);
        if (responseRedir.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
        {
            printEntity(entity);
        }
        EntityUtils.consume(entity);
        
        // Recurses once per hop with the new reply, until a stop case above is hit.
        followRedirects(responseRedir, cookieStore, client, httpHost);
	}
    
    /**
     * For example, cookies a=1 and b=2 build "a=1;b=2;", and the regex strips the final semicolon
     * to give "a=1;b=2"; an empty store gives "".
     */
    private String getCookieHeaderString(BasicCookieStore cookieStore)
    {
        String ret = "";
        for (Cookie cookie : cookieStore.getCookies())
        {
            ret += cookie.getName() + "=" + cookie.getValue() + ";";
        }
        ret = ret.trim().replaceAll(";$", "");
        AcsLogUtil.logFine("Cookie header string: " + ret);
        return ret;
    }
    
	/**
	 * Logs every cookie in m_cookieStore under the label id, or "None" when the store is empty.
	 */
	private void printCookies(String id)
	{
	    AcsLogUtil.logFine("Printing cookies for '" + id + "':");
        List<Cookie> cookies = m_cookieStore.getCookies();
        if (cookies.isEmpty())
        {
            AcsLogUtil.logFine("None");
        }
        else
        {
            for (int i = 0; i < cookies.size(); i++)
            {
                Cookie cookie = cookies.get(i);
                AcsLogUtil.logFine("\t" + cookie.toString());
            }
        }
	}
	
	/**
	 * Returns the value of the first cookie whose name matches LtpaToken2 ignoring case, or null
	 * when there's none or the store is empty.
	 */
	private String getSessionCookie()
	{
	    List<Cookie> cookies = m_cookieStore.getCookies();
        if (cookies.isEmpty())
        {
            AcsLogUtil.logFine("None");
        }
        else
        {
            for (int i = 0; i < cookies.size(); i++)
            {
                Cookie cookie = cookies.get(i);
                // Log only the name, the value is an auth token
                AcsLogUtil.logFine("\t" + cookie.getName());
                if (cookie.getName().equalsIgnoreCase("LtpaToken2"))
                {
                    return cookie.getValue();
                }
            }
        }
	    return null;
	}	
	
	/**
	 * Logs every header of the reply, plus a marker line for any header named jsessionid, matched
	 * ignoring case.
	 */
	private void printHeaders(CloseableHttpResponse responseRedir)
	{
        for (Header header : responseRedir.getAllHeaders())
        {
            AcsLogUtil.logFine(header + "");
            if (header.getName().equalsIgnoreCase("jsessionid"))
            {
                AcsLogUtil.logFine("GOT IT!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        }
	}

	/**
	 * Copies the body into a new temporary .html file and opens it in the browser; a missing
	 * browser is only logged.
	 */
	private void printEntity(HttpEntity entity) throws IOException
	{
        AcsFile tmp = AcsFile.createTempFile("ACS", ".html");
        AcsFileUtils.copyToFile(entity.getContent(), tmp, true);
        try
        {
            AcsDesktop.getDesktop().browse(tmp.toURI());
        }
        catch (AcsDesktop.CouldntFindBrowserException e)
        {
            AcsLogUtil.logFine(e);
        }
	}
}
