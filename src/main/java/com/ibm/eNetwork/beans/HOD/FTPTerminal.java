/*
 * Presents an FTP client as a single panel bean by pairing a session object, which holds the
 * connection settings and carries out commands, with a screen component that fills the panel. init
 * builds both objects. It makes the screen listen to the session's property, status and file-list
 * events, and makes this bean listen to the screen's commands, which it hands back to the session.
 * Nearly every public getter, setter, action and listener method forwards to one of the two, so
 * both must exist before those methods are called. Before connecting, startCommunication may run
 * an SSL certificate prompt and connects only if that prompt allows it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.FunctionListener;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressListener;
import com.ibm.eNetwork.beans.HOD.event.FTPScreenListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;
import java.util.Vector;

/**
 * Implements FTPCommandListener so the screen can route user commands through command below to the
 * session.
 */
public class FTPTerminal extends HODPanelBean
    implements FTPSessionInterface, FTPCommandListener
{
    /**
     * Target of most accessors here: connection, login, proxy, SSL, SSH and transfer settings,
     * plus listener registration. Also the lock object for command.
     */
    private FTPSession session;
    /**
     * Visible component added to the center of this panel; it receives input listeners, view
     * settings and the file operations.
     */
    private FTPScreen screen;

    private final static String TRACE_NAME = "FTPTerminal";

    /**
     * Dereferences screen, which only init assigns, so this relies on init having run before this
     * line; if it has not, the call throws NullPointerException.
     */
    public FTPTerminal()
    {
        screen.initAsBean();
    }

    /**
     * Unlike the no-argument constructor, this path does not call screen.initAsBean.
     */
    public FTPTerminal(Properties properties)
		throws PropertyVetoException
    {
        super(properties);
    }

    protected void init()
    {
        // The session is created before the screen is wired to it; the listener registrations
        // below need both objects.
        session = new FTPSession(this, properties);

        screen = new FTPScreen(this, properties);

        // From here on, session property changes, status updates and file-list results reach the
        // screen directly, without passing through this bean.
        session.addPropertyChangeListener(screen);
        session.addFTPStatusListener(screen);
        session.addFTPFileListListener(screen);
        // Closes the loop: commands the screen raises arrive in command below and are passed to
        // the session.
        screen.addFTPCommandListener(this);

	setLayout(new BorderLayout(0,0));
	// Because the screen fills the whole panel, mouse, key and focus listeners are registered on
	// the screen rather than on this bean.
	add("Center", screen);
    }
    protected Properties initDefaults()
    {
	return FTPTerminal.defaults();
    }
    /**
     * Static so the defaults can be read without building a bean; initDefaults returns the same
     * set.
     */
    public static Properties defaults()
    {
	return FTPTerminalDefaults.defaults();

    }
    /**
     * Returns the properties reference held by the superclass itself, not a copy.
     */
    public Properties getProperties()
    {
	return properties;
    }

    /**
     * Screen first, then session, then the superclass, so the screen is torn down while the
     * session it listens to still exists.
     */
    public void dispose()
    {
        screen.dispose();
	session.dispose();
	super.dispose();
    }

    /**
     * The listener is registered on both the session and the screen, so it hears vetoable changes
     * from either. The remove method mirrors this so no registration is left behind.
     */
    public void addVetoableChangeListener(VetoableChangeListener l)
    {
        session.addVetoableChangeListener(l);
        screen.addVetoableChangeListener(l);
    }
    public void removeVetoableChangeListener(VetoableChangeListener l)
    {
        session.removeVetoableChangeListener(l);
        screen.removeVetoableChangeListener(l);
    }
    /**
     * A listener added here is notified by both objects. Because the screen also listens to the
     * session, a session change reaches the screen through its own registration as well.
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        session.addPropertyChangeListener(l);
        screen.addPropertyChangeListener(l);
    }
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        session.removePropertyChangeListener(l);
        screen.removePropertyChangeListener(l);
    }

    /**
     * Communication listeners are only tracked by the session, which owns the connection.
     */
    public void addCommListener(CommListener l)
    {
	session.addCommListener(l);
    }
    public void addFTPStatusListener(FTPStatusListener l)
    {
	session.addFTPStatusListener(l);
    }
    public void removeFTPStatusListener(FTPStatusListener l)
    {
	session.removeFTPStatusListener(l);
    }
    public void addFTPFileProgressListener(FTPFileProgressListener l)
    {
	session.addFTPFileProgressListener(l);
    }
    public void removeFTPFileProgressListener(FTPFileProgressListener l)
    {
	session.removeFTPFileProgressListener(l);
    }
    public void addFTPFileListListener(FTPFileListListener l)
    {
	session.addFTPFileListListener(l);
    }
    public void removeFTPFileListListener(FTPFileListListener l)
    {
	session.removeFTPFileListListener(l);
    }
    /**
     * Also registered with the superclass. The null checks allow this to be called before init has
     * created the session and screen; in that case only the superclass registration happens.
     */
    public void addTraceListener(TraceListener l)
    {
	super.addTraceListener(l);
	if(session != null)
	    session.addTraceListener(l);
	if(screen != null)
	    screen.addTraceListener(l);
    }
    /**
     * Unlike the add method, this has no null checks, so it must only be called after init.
     */
    public void removeTraceListener(TraceListener l)
    {
	super.removeTraceListener(l);
	session.removeTraceListener(l);
	screen.removeTraceListener(l);
    }
    public void removeCommListener(CommListener l)
    {
	session.removeCommListener(l);
    }
    /**
     * Decides whether a certificate prompt is needed, runs it if so, and starts the session unless
     * the prompt handler refused. Example: not yet prompted, SSL on, certificate provided, prompt
     * before connect on, JSSE off, how-often FIRST_CONNECT, source IN_URL. With a non-empty URL
     * whose password is not cached, prompt_required becomes true. The handler then runs, and if it
     * returns false the session is never started.
     */
    public void startCommunication()
    {
        // Starts as true, so when no prompt is needed, or the prompt cannot be set up, the
        // connection still goes ahead; only the handler's result can turn it off.
        boolean proceedFTP = true;

        HODSSLCESourceIntf cesource;
        HODSSLCommEventIntf handler;
        boolean prompt_required = false;

        boolean useSSL = this.isSSL();
        boolean setAuth = this.isSSLCertificateProvided();
        boolean prompted = this.isSSLCertificatePrompted();
        boolean promptBeforeConnect = this.isSSLCertificatePromptBeforeConnect();
        boolean useJSSE = this.isUseJSSE();

        // Every part must hold: a certificate already prompted for, no SSL, no provided
        // certificate, no prompt before connect, or JSSE in use each skip the whole decision,
        // leaving prompt_required false.
        if (!prompted && useSSL && setAuth && promptBeforeConnect && !useJSSE)
        {
            boolean promptEach = false, promptFirstConnect = false, promptOnlyOnce = false;
            boolean usingURL = false, usingCSP = false;

            // Only these three how-often values are recognized. Any other value matches none of
            // them, leaves prompt_required false, and the connection proceeds without a prompt.
            promptEach = (getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT"));
            promptFirstConnect = (getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"));
            promptOnlyOnce = (getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"));

            // Likewise, under FIRST_CONNECT or ONLY_ONCE a source that is neither IN_URL nor
            // IN_CSP produces no prompt.
            usingURL = (getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL"));
            usingCSP = (getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"));

            if (promptEach)
            {
                // Always prompt if prompt each connect
                prompt_required = true;
            }
            else if (promptFirstConnect)
            {
                if (usingURL)
                {
                    String url = getSSLCertificateURL();

                    // A null or empty URL means there is nothing to look up in the cache, so the
                    // prompt is forced.
                    if ((url != null) && !(url.equals("")))
                    {
                        // getHODSSLIntf stores the loaded object in the hodSSLIntf field, so once
                        // it returns non-null, the field read on the next line refers to that same
                        // object.
                        if (getHODSSLIntf() != null)
                        {
                            if (!(hodSSLIntf.isPasswordCached(url)))
                            {
                                // For this URL, nothing's in cache yet (cache of prompts)
                                prompt_required = true;
                            }
                        }
                        else
                        {
                            // Prompt the first time if can't determine prompted or not
                            prompt_required = true;
                        }
                    }
                    else
                    {
                        // Prompt the first time if no URL specified
                        prompt_required = true;
                    }
                }
                else if (usingCSP)
                {
                    // For a CSP source, the cache is keyed by session name rather than by URL.
                    if (getHODSSLIntf() != null)
                    {
                        if (!(hodSSLIntf.isSessionPrompted(getSessionName())))
                        {
                            // For this session, nothing's in cache yet (cache of prompts)
                            prompt_required = true;
                        }
                    }
                    else
                    {
                        // Prompt the first time if can't determine prompted or not
                        prompt_required = true;
                    }
                }
            }
            else if (promptOnlyOnce)
            {
                // Under ONLY_ONCE no cache is consulted; the prompt depends only on stored values.
                // For example, a URL of any non-empty text with an empty password and a hash of
                // "abc" needs no prompt, because only both being empty forces one. An empty URL
                // always forces it.
                if (usingURL)
                {
                    String url = getSSLCertificateURL();
                    String pwd = getSSLCertificatePassword();
                    String hash = getSSLCertificateHash();

                    if ((url != null) && !(url.equals("")))
                    {
                        if (((pwd == null) || (pwd.equals(""))) &&
                            ((hash == null) || (hash.equals(""))))
                        {
                            // Neither password nor hash is set
                            prompt_required = true;
                        }
                    }
                    else
                    {
                        // Prompt the first time if no URL specified
                        prompt_required = true;
                    }
                }
                else if (usingCSP)
                {
                    // For a CSP source only the hash matters; the password is not checked.
                    String hash = getSSLCertificateHash();

                    if ((hash == null) || (hash.equals("")))
                    {
                        // Hash is not set
                        prompt_required = true;
                    }
                }
            }
        }

        if (prompt_required)
        {
            try
            {
                // Both prompt classes are loaded by name at run time, so this code compiles and
                // runs even when they are absent; a missing class lands in the catch below.
                cesource = (HODSSLCESourceIntf)Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplFTPTerminal").newInstance();

                // Gives the source object this bean, through which it can reach the certificate
                // settings exposed by the getters below.
                cesource.setSource(this);

                handler = (HODSSLCommEventIntf)Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl").newInstance();

                // The handler's boolean result becomes the go/no-go for the connection.
                proceedFTP = handler.handleCommEventOK(null, Environment.createEnvironment(),
                                                      null, cesource);
            }
            catch (Exception cex)
            {
                // On any failure to load or run the prompt classes, the message is printed and
                // proceedFTP keeps its earlier value, which is still true at this point, so the
                // connection is still started.
                System.out.println("FTPTerminal.startCommunication(): Exception: " + cex);
            }
        }

        if (proceedFTP)
            session.startCommunication();
    }
    /**
     * Stopping and cancelling the login go straight to the session with no extra checks.
     */
    public void stopCommunication()
    {
	session.stopCommunication();
    }
    public void cancelLogin()
    {
	session.cancelLogin();
    }
    public void addMouseListener ( MouseListener l )
    {
	screen.addMouseListener(l);
    }
    public void removeMouseListener ( MouseListener l )
    {
	screen.removeMouseListener(l);
    }
    public void addMouseMotionListener  (MouseMotionListener l)
    {
	screen.addMouseMotionListener(l);
    }
    public void removeMouseMotionListener  (MouseMotionListener l)
    {
	screen.removeMouseMotionListener(l);
    }
    /**
     * Key, mouse and focus listeners are added to the screen, not to this panel, so events raised
     * on the screen reach them.
     */
    public synchronized void addKeyListener(KeyListener l)
    {
	screen.addKeyListener(l);
    }

    public synchronized void removeKeyListener(KeyListener l)
    {
	screen.removeKeyListener(l);
    }

    public synchronized void addFocusListener(FocusListener l)
    {
	// Skips registration when the screen does not exist yet, for example when this is called
	// during construction before init. The listener is dropped rather than kept for later.
	if (screen == null)
	return;
	screen.addFocusListener(l);
    }

    public synchronized void removeFocusListener(FocusListener l)
    {
	screen.removeFocusListener(l);
    }

    /**
     * Focus is handed to the screen because it is the component that handles input.
     */
    public void requestFocus(){
        screen.requestFocus();
    }

    /**
     * On focus gained, focus passes on to the screen. Every other focus event id is ignored, and
     * the superclass handler is not called.
     */
    protected void processFocusEvent(FocusEvent evt)
    {
	int id = evt.getID();
	if (id == FocusEvent.FOCUS_GAINED)
	{
	    requestFocus();
	}
    }

    public String getTraceName()
    {
        return TRACE_NAME;
    }

    private void setCorrelator(String id)
    {
	try
	{
	    screen.setProperty("sessionID", id);
            session.setProperty("sessionID", id);
	}
	catch(PropertyVetoException e)
	{
	}
    }


    public void setTraceLevel(int value) throws PropertyVetoException
    {
    }

    /**
     * From here, most property accessors forward to the session. The PropertyVetoException comes
     * from the session's setter when a vetoable listener rejects the change.
     */
    public void setHost(String value) throws PropertyVetoException
    {
	session.setHost(value);
    }
    public String getHost()
    {
	return session.getHost();
    }
    public void setPort(int value) throws PropertyVetoException
    {
	session.setPort(value);
    }
    public int getPort()
    {
	return session.getPort();
    }
    public void setAnonymousLogin(boolean value) throws PropertyVetoException
    {
	session.setAnonymousLogin(value);
    }
    public boolean isAnonymousLogin()
    {
	return session.isAnonymousLogin();
    }
    public void setEmailAddress(String value) throws PropertyVetoException
    {
	session.setEmailAddress(value);
    }
    public String getEmailAddress()
    {
	return session.getEmailAddress();
    }
    public void setUserid(String value) throws PropertyVetoException
    {
	session.setUserid(value);
    }
    public String getUserid()
    {
	return session.getUserid();
    }
    public void setPassword(String value) throws PropertyVetoException
    {
	session.setPassword(value);
    }
    public void setAccount(String value) throws PropertyVetoException
    {
	session.setAccount(value);
    }
    public String getAccount()
    {
	return session.getAccount();
    }
    public void setAutoConnect(boolean value) throws PropertyVetoException
    {
	session.setAutoConnect(value);
    }
    public boolean isAutoConnect()
    {
	return session.isAutoConnect();
    }
    public boolean isDisplayLoginPrompt()
    {
 	return session.isDisplayLoginPrompt();
    }
    public void setEnableSocks(boolean value) throws PropertyVetoException
    {
	session.setEnableSocks(value);
    }
    public boolean isEnableSocks()
    {
	return session.isEnableSocks();
    }
    public void setSocksHost(String value) throws PropertyVetoException
    {
	session.setSocksHost(value);
    }
    public String getSocksHost()
    {
	return session.getSocksHost();
    }
    public void setSocksPort(int value) throws PropertyVetoException
    {
	session.setSocksPort(value);
    }
    public int getSocksPort()
    {
	return session.getSocksPort();
    }
    public String getSocksV4UserID()
    {
	return session.getSocksV4UserID();
    }
    public void setSocksV4UserID(String id)
    {
	session.setSocksV4UserID(id);
    }
    public void setLocalHome(String value) throws PropertyVetoException
    {
	session.setLocalHome(value);
    }
    public String getLocalHome()
    {
	return session.getLocalHome();
    }
    public void setRemoteHome(String value) throws PropertyVetoException
    {
	session.setRemoteHome(value);
    }
    public String getRemoteHome()
    {
	return session.getRemoteHome();
    }
    /**
     * OPR, confirm-delete and view settings belong to the screen, so those accessors forward there
     * instead of to the session.
     */
    public void setOPR(String value)
	throws PropertyVetoException
    {
	screen.setOPR(value);
    }
    public String getOPR()
    {
	return screen.getOPR();
    }
    public void setDefaultMode(String value) throws PropertyVetoException
    {
	session.setDefaultMode(value);
    }
    public String getDefaultMode()
    {
	return session.getDefaultMode();
    }
    public void setSSL(boolean value) throws PropertyVetoException
    {
	session.setSSL(value);
    }
    public boolean isSSL()
    {
	return session.isSSL();
    }
    /**
     * True only when the property holds a value equal to the string "true". A missing property, a
     * Boolean object or any other string gives false.
     */
    public boolean isUseJSSE()
    {
    Object value = getProperty("SESSION_SSL_USE_JSSE");
    if("true".equals(value))
        return true;
    else
        return false;
    }
    /**
     * True for the SOCKS v5, HTTP and SOCKS-v5-then-v4 proxy types; any other value returns false,
     * including the session's plain SOCKS setting, which has its own accessors above.
     */
    public boolean isProxy()
    {
        if (session.getProxyType().equals("SESSION_PROXY_SOCKS_V5") ||
            session.getProxyType().equals("SESSION_PROXY_HTTP") ||
            session.getProxyType().equals("SESSION_PROXY_SOCKS_V5_THEN_V4"))
            return true;
        else
            return false;
    }
    public void setSecurityProtocol(String value) throws PropertyVetoException
    {
        session.setSecurityProtocol(value);
    }
    public String getSecurityProtocol()
    {
        return session.getSecurityProtocol();
    }
    public void setSSLServerAuthentication(boolean value) throws PropertyVetoException
    {
        session.setSSLServerAuthentication(value);
    }
    public boolean isSSLServerAuthentication()
    {
        return session.isSSLServerAuthentication();
    }
    public void setSSLBrowserKeyringAdded(boolean value) throws PropertyVetoException
    {
        session.setSSLBrowserKeyringAdded(value);
    }
    public boolean isSSLBrowserKeyringAdded()
    {
        return session.isSSLBrowserKeyringAdded();
    }
    public void setSSLCertificateProvided(boolean value) throws PropertyVetoException
    {
        session.setSSLCertificateProvided(value);
    }
    public boolean isSSLCertificateProvided()
    {
        return session.isSSLCertificateProvided();
    }
    public void setSSLCertificateSource(String value) throws PropertyVetoException
    {
        session.setSSLCertificateSource(value);
    }
    public String getSSLCertificateSource()
    {
        return session.getSSLCertificateSource();
    }
    public void setSSLCertificateURL(String value) throws PropertyVetoException
    {
        session.setSSLCertificateURL(value);
    }
    public String getSSLCertificateURL()
    {
        return session.getSSLCertificateURL();
    }
    public void setSSLCertificatePassword(String value) throws PropertyVetoException
    {
        session.setSSLCertificatePassword(value);
    }
    public String getSSLCertificatePassword()
    {
        return session.getSSLCertificatePassword();
    }
    public void setSSLCertificateName(String value) throws PropertyVetoException
    {
        session.setSSLCertificateName(value);
    }
    public String getSSLCertificateName()
    {
        return session.getSSLCertificateName();
    }
    public void setSSLCertificatePromptHowOften(String value) throws PropertyVetoException
    {
        session.setSSLCertificatePromptHowOften(value);
    }
    public String getSSLCertificatePromptHowOften()
    {
        return session.getSSLCertificatePromptHowOften();
    }
    public void setSSLCertificatePromptBeforeConnect(boolean value) throws PropertyVetoException
    {
        session.setSSLCertificatePromptBeforeConnect(value);
    }
    public boolean isSSLCertificatePromptBeforeConnect()
    {
        return session.isSSLCertificatePromptBeforeConnect();
    }
    public void setSSLCertificateHash(String value) throws PropertyVetoException
    {
        session.setSSLCertificateHash(value);
    }
    public String getSSLCertificateHash()
    {
        return session.getSSLCertificateHash();
    }
    public void setSSLCertificatePrompted(boolean value) throws PropertyVetoException
    {
        session.setSSLCertificatePrompted(value);
    }
    public boolean isSSLCertificatePrompted()
    {
        return session.isSSLCertificatePrompted();
    }
    public void setSSLCertificateRemembered(boolean value) throws PropertyVetoException
    {
        session.setSSLCertificateRemembered(value);
    }
    public boolean isSSLCertificateRemembered()
    {
        return session.isSSLCertificateRemembered();
    }
    public void setIgnoreWellKnownTrustedCAs(boolean value) throws PropertyVetoException
    {
        session.setIgnoreWellKnownTrustedCAs(value);
    }
    public boolean isIgnoreWellKnownTrustedCAs()
    {
        return session.isIgnoreWellKnownTrustedCAs();
    }

    private HODSSLIntf hodSSLIntf = null;
    /**
     * Loads the SSL helper lazily by class name and keeps it in the field. On failure the error is
     * printed and null is returned, and because the field stays null, the next call tries the load
     * again.
     */
    private HODSSLIntf getHODSSLIntf()
    {
        if (hodSSLIntf == null)
        {
            try
            {
                hodSSLIntf = (HODSSLIntf)Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
            }
            catch (Exception ee)
            {
                System.out.println("FTPTerminal.getHODSSLIntf(): Exception: " + ee);
            }
        }

        return hodSSLIntf;
    }

    public String     getKeyStoreFilePath()
    {
        return session.getKeyStoreFilePath();
    }
    public String     getKeyStorePassword()
    {
        return session.getKeyStorePassword();
    }
    public String     getKeyAlias()
    {
        return session.getKeyAlias();
    }
    public String     getKeyAliasPassword()
    {
        return session.getKeyAliasPassword();
    }
    public String     getProtocolType()
    {
        return session.getProtocolType();
    }
    public boolean    isSSH()
    {
        return session.isSSH();
    }
    public boolean    isUsePublicKeyAuthentication()
    {
        return session.isUsePublicKeyAuthentication();
    }
    public void       setKeyStoreFilePath(String value)
    throws PropertyVetoException
    {
        session.setKeyStoreFilePath(value);
    }
    public void       setKeyStorePassword(String value)
    throws PropertyVetoException
    {
        session.setKeyStorePassword(value);
    }
    public void       setKeyAlias(String value)
    throws PropertyVetoException
    {
        session.setKeyAlias(value);
    }
    public void       setKeyAliasPassword(String value)
    throws PropertyVetoException
    {
        session.setKeyAliasPassword(value);
    }
    public void       setProtocolType(String value)
    throws PropertyVetoException
    {
        session.setProtocolType(value);
    }
    /**
     * Forwards a notification from the SSH prompt to the session, which may reject it with a
     * PropertyVetoException.
     */
    public void notifyFromSSHPrompt()
	throws PropertyVetoException
    {
        session.notifyFromSSHPrompt();
    }

    /**
     * These pass methods hand login and key-store secrets to the session and, unlike the matching
     * setters, declare no PropertyVetoException.
     */
    public void passUserid(String value)
    {
        session.passUserid(value);
    }
    public void passPassword(String value)
    {
        session.passPassword(value);
    }
    public void passKeyStorePassword(String value)
    {
        session.passKeyStorePassword(value);
    }
    public void passKeyAliasPassword(String value)
    {
        session.passKeyAliasPassword(value);
    }

    public void setPASV(String value)
       throws PropertyVetoException
    {
        session.setPASV(value);
    }
    /**
     * Unlike most is methods, this one returns the passive-mode setting as a String, matching
     * setPASV.
     */
    public String isPASV()
    {
        return session.isPASV();
    }

    public void setXferType(boolean value)
	throws PropertyVetoException
    {
        session.setXferType(value);
    }
    public boolean isXferType()
    {
        return session.isXferType();
    }
    public void setBIDIReorder(boolean value)
	throws PropertyVetoException
    {
        session.setBIDIReorder(value);
    }
    public boolean isBIDIReorder()
    {
        return session.isBIDIReorder();
    }

    public void setHostType(String value) 
	throws PropertyVetoException
    {
	session.setHostType(value);
    }
    public String getHostType()
    {
	return session.getHostType();
    }
    public void setUTF8Language(String value)
	throws PropertyVetoException
    {
        session.setUTF8Language(value);
    }
    public String getUTF8Language()
    {
        return session.getUTF8Language();
    }
    public void setConfirmDelete(boolean value)
	throws PropertyVetoException
    {
        screen.setConfirmDelete(value);
    }
    public boolean isConfirmDelete()
    {
        return screen.isConfirmDelete();
    }
    public void setSessionName(String value)
	throws PropertyVetoException
    {
        session.setSessionName(value);
    }
    public String getSessionName()
    {
        return session.getSessionName();
    }
    public void setDisplaySessionName(String value) throws PropertyVetoException
    {
	session.setDisplaySessionName(value);
    }
    public String getDisplaySessionName()
    {
	return session.getDisplaySessionName();
    }
    public boolean isSessionBusy()
    {
        return session.isSessionBusy();
    }
    public void setAsciiTypes(String value) throws PropertyVetoException
    {
	session.setAsciiTypes(value);
    }
    public String getAsciiTypes()
    {
	return session.getAsciiTypes();
    }
    public String getTransferLists()
    {
	return session.getTransferLists();
    }
    public void setTransferLists(String value) throws PropertyVetoException
    {
	session.setTransferLists(value);
    }

    /**
     * Passes this bean to the screen along with the request for its file entries.
     */
    public Vector getFileEntries()
    {
	return screen.getFileEntries(this);
    }

    public void setAddToTransferList(boolean value)
    {
	screen.setAddToTransferList(value);
    }

    public boolean isRemoteSelected()
    {
	return screen.isRemoteSelected();
    }

    /**
     * Converts the ASCII-types text into the session's list form; the session does the parsing.
     */
    public void asciiTypesStringToVector(String value)
    {
	session.asciiTypesStringToVector(value);
    }

    public void setAutoReconnect(boolean value)
	throws PropertyVetoException
    {
	session.setAutoReconnect(value);
    }
    public boolean isAutoReconnect()
    {
	return session.isAutoReconnect();
    }
    public void setTimeout(int value) throws PropertyVetoException
    {
	session.setTimeout(value);
    }
    public int getTimeout()
    {
	return session.getTimeout();
    }
    public void setDelay(int value) throws PropertyVetoException
    {
	session.setDelay(value);
    }
    public int getDelay()
    {
	return session.getDelay();
    }
    public void setRetries(int value) throws PropertyVetoException
    {
	session.setRetries(value);
    }
    public int getRetries()
    {
	return session.getRetries();
    }
    public String getProxyType()
    {
        return session.getProxyType();
    }
    public void setProxyType(String value) throws PropertyVetoException
    {
        session.setProxyType(value);
    }
    public String getProxyServerName()
    {
        return session.getProxyServerName();
    }
    public void setProxyServerName(String value) throws PropertyVetoException
    {
        session.setProxyServerName(value);
    }
    public String getProxyServerPort()
    {
        return session.getProxyServerPort();
    }
    public void setProxyServerPort(String value) throws PropertyVetoException
    {
        session.setProxyServerPort(value);
    }
    public String getProxyUserID()
    {
        return session.getProxyUserID();
    }
    public void setProxyUserID(String value) throws PropertyVetoException
    {
        session.setProxyUserID(value);
    }
    public String getProxyUserPassword()
    {
        return session.getProxyUserPassword();
    }
    public void setProxyUserPassword(String value) throws PropertyVetoException
    {
        session.setProxyUserPassword(value);
    }
    public String getProxyAuthenMethod()
    {
        return session.getProxyAuthenMethod();
    }
    public void setProxyAuthenMethod(String value) throws PropertyVetoException
    {
        session.setProxyAuthenMethod(value);
    }
    
    public void setQUOTE(String value) throws PropertyVetoException
    {
        session.setQUOTE(value);
    }
    public String getQUOTE()
    {
        return session.getQUOTE();
    }

    public void setView(String value) throws PropertyVetoException
    {
	screen.setView(value);
    }

    public String getView()
    {
	return screen.getView();
    }

    /**
     * Both the generic session and the ECL session come from the FTP session object, not from this
     * bean.
     */
    public Session  getSession()
    {
        return session.getSession();
    }
    public ECLSession getECLSession()
    {
	return session.getECLSession();
    }
    public void       	setCodePage (String codePage)
	throws Exception
    {
	session.setCodePage(codePage);
    }
    public String    	getCodePage ()
    {
	return session.getCodePage();
    }
    public void setSessionID(String value)
	throws Exception
    {
	session.setSessionID(value);
    }
    public String getSessionID()
    {
	return session.getSessionID();
    }
    public void setSessionType(String value)
	throws Exception
    {
	session.setSessionType(value);
    }
    public String getSessionType()
    {
	return session.getSessionType();
    }

    public boolean isDeviceNameReady()
    {
	return session.isDeviceNameReady();
    }

    public String getDeviceName()
    {
	return session.getDeviceName();
    }

    public boolean isWorkstationIDReady()
    {
	return session.isWorkstationIDReady();
    }

    public String getWorkstationID()
    {
	return session.getWorkstationID();
    }

    // Add OIA Listener
    public void addOIAListener(OIAListener l)
    {
        // OIA listeners are kept by the session.
        session.addOIAListener(l);
    }

    public void removeOIAListener(OIAListener l)
    {
        session.removeOIAListener(l);
    }

    /**
     * Asks the session for its FTP session instead of returning the session field directly, so the
     * result depends on what the session returns.
     */
    public FTPSession getFTPSession()
    {
	return session.getFTPSession();
    }

    /**
     * Returns the screen field directly, giving callers the same component that is laid out in
     * this panel.
     */
    public FTPScreen  getFTPScreen()
    {
	return screen;
    }

    /**
     * Communication state comes from the session, which owns the connection.
     */
    public int getCommStatus()
    {
	return session.getCommStatus();
    }

    public boolean isCommStarted()
    {
	return session.isCommStarted();
    }

    /**
     * Locks on the session so that commands passed through this method reach the session one at a
     * time.
     */
    public void command(FTPCommandEvent ce)
    {
	synchronized(session)
	{
	    session.command(ce);
	}
    }

    /**
     * Turns on stacked layout by setting the view to "true"; sideBySideView sets "false". A veto
     * of either change is silently ignored, leaving the current view.
     */
    public void stackedView()
    {
	try
        {
	    screen.setView("true");
	}
	catch(PropertyVetoException e)
	{
	}
    }

    public void sideBySideView()
    {
	try
        {
	    screen.setView("false");
	}
	catch(PropertyVetoException e)
	{
	}
    }

    /**
     * Selection, clipboard, transfer and directory actions from here on all delegate to the
     * screen, which works on its current selection.
     */
    public void selectAll()
    {
	screen.selectAll();
    }

    public void deselectAll()
    {
	screen.deselectAll();
    }

    public Object getCopyInfo()
    {
	return screen.getCopyInfo();
    }

    public void paste(String op, Object o)
    {
	screen.paste(op, o);
    }

    public void upload()
    {
	screen.upload();
    }

    public void download()
    {
	screen.download();
    }

    public void uploadAs()
    {
	screen.uploadAs();
    }

    public void downloadAs()
    {
	screen.downloadAs();
    }

    /**
     * Viewing the host maps to the screen's directory text dialog.
     */
    public void viewHost()
    {
	screen.showDirectoryDialogText();
    }

    public void mkdir()
    {
	screen.mkdir();
    }

    public void chdir()
    {
	screen.chdir();
    }

    public void stopTransfer()
    {
	screen.stopTransfer();
    }

    public void rename()
    {
	screen.rename();
    }

    public void delete()
    {
	screen.delete();
    }

    public void refresh()
    {
	screen.refresh();
    }

    public void quote()
    {
	screen.quote();
    }

    /**
     * Screen and function listeners are kept by the screen, which raises those events.
     */
    public void addFTPScreenListener(FTPScreenListener l)
    {
	screen.addFTPScreenListener(l);
    }

    public void removeFTPScreenListener(FTPScreenListener l)
    {
	screen.removeFTPScreenListener(l);
    }

    public void addFunctionListener(FunctionListener l)
    {
	screen.addFunctionListener(l);
    }

    public void removeFunctionListener(FunctionListener l)
    {
	screen.removeFunctionListener(l);
    }

    /**
     * The status check is answered by the screen for the given object.
     */
    public boolean checkStatus(Object object)
    {
	return screen.checkStatus(object);
    }
}
