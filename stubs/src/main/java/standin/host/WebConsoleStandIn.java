/*
 * STAND-IN (not product code): the host's web console, as a plain HTTPS server of the stand-in
 * host (started by HostServersStandIn on the as-nav-https port, 2005). It has the pages the
 * client's web console launcher (AcsL1CLauncher) asks for and a console page:
 *   /ibm/console/clientauth.html          answers 200 (the console takes a sign-on token); with
 *                                          ?c=TOKEN&url=PAGE it sets the session cookie of that
 *                                          token and sends the browser to PAGE
 *   /ibm/console/login.do?action=secure   the login form
 *   /ibm/console/j_security_check         checks j_username / j_password against the stand-in
 *                                          host's user file (a sign-on through the client library
 *                                          stand-in) and sets the session cookie LtpaToken2, then
 *                                          redirects (302) to the console
 *   /ibm/console                          names the signed-on user and has a form that sends a
 *                                          request to the user's client: it is written to the
 *                                          user's request data queue QNAVACS/<user>, which the
 *                                          client's navreqs listener reads (the stand-in host
 *                                          keeps its data queues in its folder, shared by the
 *                                          processes that use it)
 *   /ibm/console/request                  (POST, field request) writes that request
 * A request is the client's command line, e.g. "/plugin=5250 /system=localhost", written as the
 * client reads it (a String[] in java.beans XML, gzipped).
 */
package standin.host;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.DataQueue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

public class WebConsoleStandIn implements AutoCloseable
{
    static final String CONSOLE = "/ibm/console"; //$NON-NLS-1$
    static final String COOKIE = "LtpaToken2"; //$NON-NLS-1$

    private final HttpsServer m_server;
    private final SecureRandom m_random = new SecureRandom();
    /** Session token to the signed-on user's connection. */
    private final Map<String, AS400> m_sessions = new ConcurrentHashMap<String, AS400>();

    public WebConsoleStandIn(InetSocketAddress address, SSLContext tls) throws IOException
    {
        m_server = HttpsServer.create(address, 50);
        m_server.setHttpsConfigurator(new HttpsConfigurator(tls));
        m_server.setExecutor(Executors.newCachedThreadPool());
        m_server.createContext("/", this::handle); //$NON-NLS-1$
        m_server.start();
    }

    @Override
    public void close()
    {
        m_server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException
    {
        try
        {
            final String path = ex.getRequestURI().getPath();
            final Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) //$NON-NLS-1$
                query.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
            if (path.equals("/") || path.equals(CONSOLE) || path.equals(CONSOLE + "/")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                final AS400 user = session(ex);
                if (null == user)
                    redirect(ex, CONSOLE + "/login.do?action=secure"); //$NON-NLS-1$
                else
                    console(ex, user, null);
            }
            else if (path.equals(CONSOLE + "/clientauth.html")) //$NON-NLS-1$
            {
                final String token = query.get("c"); //$NON-NLS-1$
                if (null == token)
                    page(ex, 200, "Client sign-on", "<p>This console takes the sign-on of a client that holds a session token.</p>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                else if (!m_sessions.containsKey(token))
                    redirect(ex, CONSOLE + "/login.do?action=secure"); //$NON-NLS-1$
                else
                {
                    final String url = query.get("url"); //$NON-NLS-1$
                    ex.getResponseHeaders().add("Set-Cookie", cookie(token)); //$NON-NLS-1$
                    // Only a url that starts with '/' is used as the target. A missing url, or any
                    // other url, sends the browser to the console instead.
                    redirect(ex, null != url && url.startsWith("/") ? url : CONSOLE); //$NON-NLS-1$
                }
            }
            else if (path.equals(CONSOLE + "/login.do")) //$NON-NLS-1$
                login(ex, 200, null);
            else if (path.equals(CONSOLE + "/j_security_check") && "POST".equals(ex.getRequestMethod())) //$NON-NLS-1$ //$NON-NLS-2$
            {
                final AS400 user = new AS400(HostServersStandIn.hostName(), query.get("j_username"), query.get("j_password")); //$NON-NLS-1$ //$NON-NLS-2$
                try
                {
                    user.validateSignon();
                }
                catch (Exception e)
                {
                    login(ex, 401, "Sign-on failed: " + e.getMessage()); //$NON-NLS-1$
                    return;
                }
                // The token is 32 random bytes in URL-safe Base64 without padding, kept only in
                // this process's map. A real LtpaToken2 carries the signed-on identity encrypted
                // with the server's keys.
                final byte[] bytes = new byte[32];
                m_random.nextBytes(bytes);
                final String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                m_sessions.put(token, user);
                ex.getResponseHeaders().add("Set-Cookie", cookie(token)); //$NON-NLS-1$
                redirect(ex, CONSOLE);
            }
            else if (path.equals(CONSOLE + "/request") && "POST".equals(ex.getRequestMethod())) //$NON-NLS-1$ //$NON-NLS-2$
            {
                final AS400 user = session(ex);
                if (null == user)
                    redirect(ex, CONSOLE + "/login.do?action=secure"); //$NON-NLS-1$
                else
                    console(ex, user, send(user, null == query.get("request") ? "" : query.get("request").trim())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            else
                page(ex, 404, "Not found", "<p>" + escape(path) + "</p>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        finally
        {
            ex.close();
        }
    }

    /** Writes the request to the user's request queue and says whether the client took it. */
    private static String send(AS400 user, String request)
    {
        if (request.isEmpty())
            return "No request given."; //$NON-NLS-1$
        try
        {
            final DataQueue queue = new DataQueue(user, "/QSYS.LIB/QNAVACS.LIB/" + user.getUserId() + ".DTAQ"); //$NON-NLS-1$ //$NON-NLS-2$
            if (!queue.exists())
                return "No client of " + user.getUserId() + " listens for requests (its request queue was never created)."; //$NON-NLS-1$ //$NON-NLS-2$
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (XMLEncoder xml = new XMLEncoder(new GZIPOutputStream(bytes)))
            {
                // The request is split on runs of whitespace, so "/plugin=5250 /system=localhost"
                // becomes a two-element array. No quoting is recognised, so an argument with
                // spaces in it is split as well.
                xml.writeObject(request.split("\\s+")); //$NON-NLS-1$
            }
            queue.write(bytes.toByteArray());
            // The queue is peeked up to 40 times, 100 ms apart, for about 4 s in all. The first
            // empty peek is taken to mean the client read the request, whoever actually read it.
            for (int i = 0; i < 40; ++i, Thread.sleep(100))
                if (null == queue.peek())
                    return "The client took the request " + request; //$NON-NLS-1$
            return "The request " + request + " was written; no client took it yet."; //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (Exception e)
        {
            return "The request was not written: " + e; //$NON-NLS-1$
        }
    }

    private AS400 session(HttpExchange ex)
    {
        final String header = ex.getRequestHeaders().getFirst("Cookie"); //$NON-NLS-1$
        if (null != header)
            for (String c : header.split(";")) //$NON-NLS-1$
            {
                final String[] kv = c.trim().split("=", 2); //$NON-NLS-1$
                // Only the LtpaToken2 cookie counts. A cookie whose token is not in m_sessions is
                // skipped, and the first known token wins.
                if (2 == kv.length && COOKIE.equals(kv[0]) && m_sessions.containsKey(kv[1]))
                    return m_sessions.get(kv[1]);
            }
        return null;
    }

    private static String cookie(String token)
    {
        return COOKIE + "=" + token + "; Path=/; Secure; HttpOnly"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static Map<String, String> form(String encoded)
    {
        final Map<String, String> m = new HashMap<String, String>();
        if (null != encoded)
            for (String pair : encoded.split("&")) //$NON-NLS-1$
            {
                final String[] kv = pair.split("=", 2); //$NON-NLS-1$
                // "a=1&b" gives a=1 and b="". A pair with an empty name, as in "=x" or the empty
                // query "", is dropped.
                if (!kv[0].isEmpty())
                    m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), 2 == kv.length ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : ""); //$NON-NLS-1$
            }
        return m;
    }

    private static void login(HttpExchange ex, int status, String message) throws IOException
    {
        page(ex, status, "Log in", (null == message ? "" : "<p>" + escape(message) + "</p>") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            + "<form method=\"post\" action=\"" + CONSOLE + "/j_security_check\">" //$NON-NLS-1$ //$NON-NLS-2$
            + "<p>User ID <input name=\"j_username\"></p><p>Password <input type=\"password\" name=\"j_password\"></p>" //$NON-NLS-1$
            + "<p><input type=\"submit\" name=\"action\" value=\"Log in\"></p></form>"); //$NON-NLS-1$
    }

    private static void console(HttpExchange ex, AS400 user, String message) throws IOException
    {
        page(ex, 200, "Console", "<p>Signed on as " + escape(user.getUserId()) + " to " + escape(HostServersStandIn.hostName()) + ".</p>" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            + (null == message ? "" : "<p>" + escape(message) + "</p>") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + "<form method=\"post\" action=\"" + CONSOLE + "/request\">" //$NON-NLS-1$ //$NON-NLS-2$
            + "<p>Send to your client <input name=\"request\" size=\"60\" value=\"/plugin=5250 /system=localhost\">" //$NON-NLS-1$
            + " <input type=\"submit\" value=\"Send\"></p></form>"); //$NON-NLS-1$
    }

    private static void page(HttpExchange ex, int status, String title, String body) throws IOException
    {
        final byte[] html = ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + body + "</body></html>").getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
        ex.sendResponseHeaders(status, html.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(html);
        }
    }

    private static void redirect(HttpExchange ex, String location) throws IOException
    {
        ex.getResponseHeaders().set("Location", location); //$NON-NLS-1$
        ex.sendResponseHeaders(302, -1);
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    }
}
