/*
 * Starts the key manager once per class through the command-line plugin route and drives its
 * window the way a user would. openKeyman makes a key pair and exports its certificate with the
 * JDK's keytool, then launch() finds the new AcsKeymanMainGui window. Helpers poll the Swing tree
 * on the event dispatch thread: waitFor retries a query, findAll and find walk components and
 * menus, and dialogWith claims each new dialog once through the shared handled set. Tests import,
 * view, extract and delete entries through buttons and dialogs, then check the list and the key
 * store file read fresh from disk. The store and the window persist across tests, so each test
 * uses its own alias.
 */
package com.ibm.iaccess.keyman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCertificateException;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.gui.AcsBrowseFileWidget;
import com.ibm.iaccess.base.gui.AcsList;
import com.ibm.iaccess.base.keystore.AcsKeymanKsEntry;
import com.ibm.iaccess.base.keystore.AcsKeystoreDataType;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * keyman, started through the command-line route with a display (CI runs under a virtual one):
 * the user's key store is opened, and a certificate made with keytool is imported, viewed,
 * extracted and deleted through the window's buttons and the dialogs they open.
 */
public class AcsKeymanIT
{
  private static File dir;
  private static File certFile;
  private static Certificate cert;
  private static File otherStore;
  private static AcsKeymanMainGui gui;
  /**
   * Compares dialogs by identity so that a dialog already claimed by dialogWith, even if it is
   * still visible, is never handed out again.
   */
  private static final Set<Window> handled = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());

  @BeforeClass
  public static void openKeyman() throws Exception
  {
    // The whole class is skipped without a display, since every test drives real windows.
    assumeFalse(GraphicsEnvironment.isHeadless());
    // most advanced TLS context first (the default order picks TLSv1, which this JDK disables)
    System.setProperty("com.ibm.iaccess.TLSProviderOrder", "false");
    // the environment is set up once per JVM (other tests may have done it)
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    // Under user.home, so each run works in the user folder of the test JVM.
    dir = new File(System.getProperty("user.home"), "keyman").getAbsoluteFile();
    dir.mkdirs();
    otherStore = new File(dir, "other.p12");
    // Removed first so that keytool, which must exit with 0, does not meet an alias "test" left
    // over from an earlier run.
    otherStore.delete();
    keytool("-genkeypair", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Keyman Test,O=Example",
        "-ext", "SAN=dns:keyman.example.test", "-validity", "2", "-storetype", "PKCS12", "-keystore", otherStore.getPath(),
        "-storepass", "changeit", "-keypass", "changeit");
    certFile = new File(dir, "test.cer");
    // Removed first so that the certificate read below is this run's export.
    certFile.delete();
    keytool("-exportcert", "-alias", "test", "-keystore", otherStore.getPath(), "-storepass", "changeit", "-file", certFile.getPath());
    try (InputStream in = new FileInputStream(certFile)) {
      // Kept so that extracted files can be compared byte for byte with its encoding.
      cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
    }

    launch();
  }

  @AfterClass
  public static void close() throws Exception
  {
    // Disposed on the dispatch thread, because Swing components are only touched there.
    if (null != gui)
      EventQueue.invokeAndWait(() -> gui.dispose());
  }

  private static void launch() throws Exception
  {
    // Windows of the same type that are already open are recorded so that waitFor returns only the
    // one this launch opens.
    final List<Window> before = new ArrayList<Window>();
    for (Window w : Window.getWindows())
      if (w instanceof AcsKeymanMainGui)
        before.add(w);
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=keyman" }));
    gui = waitFor(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof AcsKeymanMainGui && w.isVisible() && !before.contains(w))
          return (AcsKeymanMainGui) w;
      return null;
    }, "key manager window");
  }

  private static void keytool(String... args) throws Exception
  {
    final List<String> cmd = new ArrayList<String>();
    // Uses the keytool of the JDK that runs the tests.
    cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
    Collections.addAll(cmd, args);
    // Waits for the process to end and requires exit code 0, so a failed keytool step stops the
    // test at once.
    assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true).start().waitFor());
  }

  // ---- driving the window

  private static <T> T waitFor(Callable<T> what, String name) throws Exception
  {
    // Up to 150 tries with 100 ms pauses, about 15 seconds, and each query runs on the dispatch
    // thread so that it reads Swing state safely.
    for (int i = 0; i < 150; ++i) {
      final AtomicReference<T> r = new AtomicReference<T>();
      EventQueue.invokeAndWait(() -> {
        try {
          r.set(what.call());
        } catch (Exception e) {
          // A Runnable cannot throw checked exceptions, so the failure is rethrown unchecked and
          // invokeAndWait passes it up wrapped.
          throw new IllegalStateException(e);
        }
      });
      // Both null and Boolean.FALSE mean "not yet", so a Callable<Boolean> condition such as
      // target.length() > 0 works too and returns TRUE.
      if (null != r.get() && !Boolean.FALSE.equals(r.get()))
        return r.get();
      Thread.sleep(100);
    }
    throw new AssertionError("not seen: " + name);
  }

  private static <T extends Component> List<T> findAll(Component c, Class<T> type, List<T> found)
  {
    // Walks depth first, parent before children; a JMenu's items are reached through
    // getMenuComponents because they sit in its popup, not among its direct children.
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof JMenu)
      for (Component child : ((JMenu) c).getMenuComponents())
        findAll(child, type, found);
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        findAll(child, type, found);
    return found;
  }

  private static <T extends Component> T find(Component c, Class<T> type)
  {
    final List<T> all = findAll(c, type, new ArrayList<T>());
    // The first match in depth-first order, or null if none.
    return all.isEmpty() ? null : all.get(0);
  }

  /** A new visible dialog that holds a component of the type. */
  private static JDialog dialogWith(Class<? extends Component> type) throws Exception
  {
    final JDialog d = waitFor(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isVisible() && !handled.contains(w) && null != find(w, type))
          return (JDialog) w;
      return null;
    }, "dialog with " + type.getSimpleName());
    // Claimed only after it is found, so the next dialogWith call waits for a different dialog.
    handled.add(d);
    return d;
  }

  private static void click(Component root, String text) throws Exception
  {
    final AbstractButton b = waitFor(() -> {
      for (AbstractButton c : findAll(root, AbstractButton.class, new ArrayList<AbstractButton>()))
        if (text.replace("&", "").equals(c.getText()) && c.isEnabled())
          return c;
      return null;
    }, "enabled button " + text);
    EventQueue.invokeAndWait(() -> b.doClick());
  }

  private static void chooseFile(File f) throws Exception
  {
    final JFileChooser chooser = find(dialogWith(JFileChooser.class), JFileChooser.class);
    EventQueue.invokeAndWait(() -> {
      // Selecting and approving closes the chooser just as the user's approve button would.
      chooser.setSelectedFile(f);
      chooser.approveSelection();
    });
  }

  /** Types the answer into a question dialog and presses its first button (OK). */
  private static void answer(String text) throws Exception
  {
    final JDialog d = dialogWith(JOptionPane.class);
    EventQueue.invokeAndWait(() -> {
      // Takes the first text field and the first button, depth first.
      find(d, JTextComponent.class).setText(text);
      find(d, AbstractButton.class).doClick();
    });
  }

  /** The text of a message dialog, which is then closed with its first button. */
  private static String dismissMessage() throws Exception
  {
    final JDialog d = dialogWith(JOptionPane.class);
    final StringBuilder sb = new StringBuilder();
    EventQueue.invokeAndWait(() -> {
      // Labels first, then text components, one per line, read before the dialog is closed.
      for (JLabel l : findAll(d, JLabel.class, new ArrayList<JLabel>()))
        sb.append(l.getText()).append('\n');
      for (JTextComponent t : findAll(d, JTextComponent.class, new ArrayList<JTextComponent>()))
        sb.append(t.getText()).append('\n');
      find(d, AbstractButton.class).doClick();
    });
    return sb.toString();
  }

  @SuppressWarnings("unchecked")
  private static List<String> aliases() throws Exception
  {
    final List<String> aliases = new ArrayList<String>();
    // aliases() is called both from waitFor's query, already on the dispatch thread, and from the
    // test thread; invokeAndWait may not be called from the dispatch thread, hence the check.
    final Runnable read = () -> {
      final AcsList<AcsKeymanKsEntry> list = find(gui, AcsList.class);
      for (int i = 0; i < list.getModel().getSize(); ++i)
        aliases.add(((AcsKeymanKsEntry) list.getModel().getElementAt(i)).getAlias());
    };
    if (EventQueue.isDispatchThread())
      read.run();
    else
      EventQueue.invokeAndWait(read);
    return aliases;
  }

  @SuppressWarnings("unchecked")
  private static void select(String alias) throws Exception
  {
    // The list can update after the import dialogs close, so this waits until the alias appears.
    waitFor(() -> aliases().contains(alias), "entry " + alias);
    EventQueue.invokeAndWait(() -> {
      final AcsList<AcsKeymanKsEntry> list = find(gui, AcsList.class);
      for (int i = 0; i < list.getModel().getSize(); ++i)
        if (alias.equals(((AcsKeymanKsEntry) list.getModel().getElementAt(i)).getAlias()))
          list.setSelectedIndex(i);
    });
  }

  private static void importCert(File file, String alias) throws Exception
  {
    // The import order is Add, then the file chooser, then the question that asks for the alias.
    click(gui, AcsResourceUtil.__(AcsMriKeys_keyman.IDS_BTN_ADD));
    chooseFile(file);
    answer(alias);
  }

  private static File extract(String alias, String name) throws Exception
  {
    select(alias);
    click(gui, AcsResourceUtil.__(AcsMriKeys_keyman.IDS_BTN_EXTRACT));
    final JDialog d = dialogWith(AcsBrowseFileWidget.class);
    final File target = new File(dir, name);
    // Deleted first so that the length check below passes only once the new file is written.
    target.delete();
    EventQueue.invokeAndWait(() -> {
      // The binary DER format matches what Certificate.getEncoded returns, so the bytes can be
      // compared.
      find(d, JComboBox.class).setSelectedItem(AcsKeystoreDataType.BINARY_DER);
      find(d, AcsBrowseFileWidget.class).setText(target.getPath());
    });
    click(d, AcsResourceUtil.__(AcsMriKeys_commonswing.BUTTON_OK));
    waitFor(() -> target.length() > 0, "extracted file");
    return target;
  }

  private static KeyStore usersStore() throws Exception
  {
    // Reopens the file from disk, so the checks see what the key manager saved and not what its
    // window shows.
    return KeyStore.getInstance(AcsSSLUtils.getCaCertFile(), AcsSSLUtils.getKeystorePassword());
  }

  // ---- the jobs

  @Test
  public void opensTheUsersKeyStore() throws Exception
  {
    final String path = AcsSSLUtils.getCaCertFile().getAbsolutePath();
    waitFor(() -> {
      for (JTextComponent t : findAll(gui, JTextComponent.class, new ArrayList<JTextComponent>()))
        if (path.equals(t.getText()))
          return t;
      return null;
    }, "key store file name " + path);
  }

  @Test
  public void importedCertificateIsListedAndStored() throws Exception
  {
    // Store entries stay between tests, so each test imports under its own alias.
    importCert(certFile, "imported");
    select("imported");
    assertTrue(usersStore().isCertificateEntry("imported"));
  }

  @Test
  public void viewShowsTheCertificate() throws Exception
  {
    importCert(certFile, "viewed");
    select("viewed");
    click(gui, AcsResourceUtil.__(AcsMriKeys_keyman.IDS_BTN_VIEW));
    final JDialog view = dialogWith(JTextComponent.class);
    assertTrue(view instanceof AcsKeymanCertViewDialog);
    final StringBuilder sb = new StringBuilder(view.getTitle()).append('\n');
    EventQueue.invokeAndWait(() -> {
      for (JTextComponent t : findAll(view, JTextComponent.class, new ArrayList<JTextComponent>()))
        sb.append(t.getText()).append('\n');
      view.dispose();
    });
    final String shown = sb.toString();
    // The title carries the alias in brackets; the text must show the subject, the DNS name from
    // the SAN extension and the key size.
    assertTrue(shown, shown.contains("[viewed]"));
    assertTrue(shown, shown.contains("CN=Keyman Test,O=Example"));
    assertTrue(shown, shown.contains("keyman.example.test"));
    assertTrue(shown, shown.contains("2048"));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void certificateWithABackslashInItsNameIsListedByItsName() throws Exception
  {
    keytool("-genkeypair", "-alias", "backslash", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=DOMAIN\\\\user,O=Example",
        "-validity", "2", "-storetype", "PKCS12", "-keystore", otherStore.getPath(), "-storepass", "changeit", "-keypass", "changeit");
    final File file = new File(dir, "backslash.cer");
    file.delete();
    keytool("-exportcert", "-alias", "backslash", "-keystore", otherStore.getPath(), "-storepass", "changeit", "-file", file.getPath());
    importCert(file, "backslashed");
    select("backslashed");
    final AtomicReference<AcsKeymanKsEntry> entry = new AtomicReference<AcsKeymanKsEntry>();
    EventQueue.invokeAndWait(() -> entry.set((AcsKeymanKsEntry) find(gui, AcsList.class).getSelectedValue()));
    assertEquals("backslashed (DOMAIN\\user)", entry.get().getListGuiName());
  }

  @Test
  public void extractWritesTheCertificateToAFile() throws Exception
  {
    importCert(certFile, "extracted");
    final File out = extract("extracted", "extracted.der");
    assertArrayEquals(cert.getEncoded(), Files.readAllBytes(out.toPath()));
  }

  @Test
  public void deleteRemovesTheEntry() throws Exception
  {
    importCert(certFile, "deleted");
    select("deleted");
    click(gui, AcsResourceUtil.__(AcsMriKeys_keyman.IDS_BTN_DELETE));
    // Waits for the list to drop the entry before checking the saved file.
    waitFor(() -> !aliases().contains("deleted"), "entry deleted gone");
    assertFalse(usersStore().containsAlias("deleted"));
  }

  @Test
  public void certificateOfATlsPortOnThisMachineIsExtracted() throws Exception
  {
    // the host's own key pair (the one made above is trusted once the other tests imported it)
    final File hostStore = new File(dir, "host.p12");
    hostStore.delete();
    keytool("-genkeypair", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost,O=Stand-in host",
        "-validity", "2", "-storetype", "PKCS12", "-keystore", hostStore.getPath(), "-storepass", "changeit", "-keypass", "changeit");
    final KeyStore store = KeyStore.getInstance(hostStore, "changeit".toCharArray());
    final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(store, "changeit".toCharArray());
    final SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE"); // the server side is not the program's
    ctx.init(kmf.getKeyManagers(), null, null);
    // Port 0 takes any free port on loopback; try-with-resources closes the socket, which ends the
    // accept loop.
    try (SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
      final Thread t = new Thread(() -> {
        while (!server.isClosed()) {
          try (Socket s = server.accept()) {
            ((SSLSocket) s).startHandshake();
          } catch (Exception e) {
            // the client does not trust the certificate yet
          }
        }
      });
      // Daemon thread, so it never keeps the JVM alive if the loop is still waiting.
      t.setDaemon(true);
      t.start();

      // connecting finds the host's certificate untrusted; the user is asked and trusts it
      final AtomicReference<Integer> added = new AtomicReference<Integer>();
      // The connection runs on its own thread because processCAs waits on the trust question that
      // the test thread must answer.
      final Thread connect = new Thread(() -> {
        try {
          AcsBaseUtilities.verifyConnectionToPort("localhost", true, true, server.getLocalPort(), 5000);
        } catch (Exception e) {
          try {
            // The certificate exception is looked for in the cause chain; processCAs's result must
            // be 1 for the test to pass.
            final AcsCertificateException untrusted = AcsCertificateException.getFromCauseChainOf(e);
            if (null == untrusted)
              e.printStackTrace();
            else
              added.set(untrusted.processCAs(null));
          } catch (Exception e2) {
            throw new IllegalStateException(e2);
          }
        }
      });
      connect.start();
      final JDialog question = dialogWith(JOptionPane.class);
      click(question, AcsInquiryMessage.InquiryChoice.YES.toString());
      // Waits at most 10 seconds; if the thread is still running, added is still null and the
      // assertion fails.
      connect.join(10000);
      assertEquals(Integer.valueOf(1), added.get());
    }

    // the key store opened again lists the host's certificate, which is extracted to a file
    gui.openFile(AcsSSLUtils.getCaCertFile(), AcsSSLUtils.getKeystorePassword());
    String hostAlias = null;
    for (String alias : aliases())
      if (alias.startsWith("ca400_dynamic_"))
        hostAlias = alias;
    assertNotNull(aliases().toString(), hostAlias);
    final File out = extract(hostAlias, "host.der");
    // The extracted bytes must equal the host store's own certificate.
    assertArrayEquals(store.getCertificate("test").getEncoded(), Files.readAllBytes(out.toPath()));
  }

  // ---- error paths

  @Test
  public void wrongKeyStorePasswordIsRefused() throws Exception
  {
    // The menu is opened first; click's search reaches the Open item through getMenuComponents.
    click(gui, AcsResourceUtil.__(AcsMriKeys_keyman.IDS_MENU_KDBFILE));
    click(gui, AcsResourceUtil.__(AcsMriKeys_commonswing.MENUITEM_OPEN));
    chooseFile(otherStore);
    // Answers the password question for otherStore with a wrong value; the message that follows
    // must mention the password.
    answer("wrong password");
    final String msg = dismissMessage();
    assertTrue(msg, msg.toLowerCase().contains("password"));
    // the user's store stays open
    opensTheUsersKeyStore();
  }

  @Test
  public void fileThatIsNoCertificateIsRefused() throws Exception
  {
    // Plain text with a certificate file extension, which the import must refuse.
    final File text = new File(dir, "not-a-cert.cer");
    Files.write(text.toPath(), "this is no certificate\n".getBytes(StandardCharsets.UTF_8));
    importCert(text, "nocert");
    final String msg = dismissMessage();
    assertFalse(msg, msg.trim().isEmpty());
    assertFalse(aliases().contains("nocert"));
    // A refused import must leave no entry, neither in the list nor in the saved store.
    assertFalse(usersStore().containsAlias("nocert"));
  }
}
