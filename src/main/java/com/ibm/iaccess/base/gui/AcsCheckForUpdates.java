/*
 * Tells the user whether a newer client level exists by reading one version line from a
 * configurable location and comparing it with the saved level, then showing the result in a modal
 * dialog. userRequest runs one check on a new thread and always shows the dialog, while
 * autoRequestThread checks in a loop once a day and shows it only when the fetched level is newer.
 * Both use getAvailableVersion and compareVersions, and the dialog text comes from getInformation,
 * which can also be called on its own. getContent assigns the OK button, which the constructor
 * then focuses.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsClassloader;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsCheckForUpdates
  extends AcsJDialog
  implements ActionListener
{
  /**
   * Assigned in getContent; the constructor's focus request and actionPerformed both depend on
   * getContent having run first.
   */
  private JButton ok;
  private static final long serialVersionUID = 1L;

  // The plugin lookup is done once and cached.
  static boolean pluginExists = false;
  static boolean pluginExistsHasBeenSet = false;
  public static synchronized boolean isPluginExists()
  {
    // A null lookup result leaves pluginExists false but still sets the flag, so the lookup is
    // never retried; synchronized keeps two first callers from both doing it.
    if (!pluginExistsHasBeenSet) {
      if (null != AcsEnvironment.getEnvironment().getPluginByCLName(
          AcsPlugin.Plugin.CHECKUPDATES.getName()))
        pluginExists = true;
      pluginExistsHasBeenSet = true;
    }
    return pluginExists;
  }

  public static void userRequest(final Window parent)
  {
    new AcsThread("UserRequestedCheckForUpdates")
    {
      public void run()
      {
        try {
          String currentVersion = AcsEnvironment.getEnvironment().getSavedVRM();
          String availableVersion = getAvailableVersion();
          AcsLogUtil.logInfo("AcsCheckForUpdates::userRequest "+currentVersion+"   "+availableVersion);
          // The dialog is shown whether or not a newer level exists, because getInformation writes
          // either the update text or the no-updates text.
          AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(new AcsCheckForUpdates(parent, currentVersion, availableVersion), true, true);
        }
        catch (Throwable t)
        {
          AcsLogUtil.logSevere(t);
          AcsMsgUtil.msg(parent, t);
        }
      }
    }.start();
  }

  public static void autoRequestThread(final Window parent)
  {
    new AcsDaemonThread("AutoRequestCheckForUpdatesThread")
    {
      public void run()
      {
        try {
          // The current level is read once, before the loop, and each daily fetch is compared with
          // that same value.
          String currentVersion = AcsEnvironment.getEnvironment().getSavedVRM();

          while(true)
          {
            String availableVersion = getAvailableVersion();
            AcsLogUtil.logInfo("AcsCheckForUpdates::autoRequestThread "+currentVersion+"   "+availableVersion);
            if (isUpdateAvailable(currentVersion, availableVersion))
              AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(new AcsCheckForUpdates(parent, currentVersion, availableVersion), true, true);

            Thread.sleep(24*60*60*1000);  // sleep 24 hours.
          }
        }
        catch (Throwable t)
        {
          // Any throwable, including an interrupt during the sleep, ends the loop and the thread
          // after it is logged and reported to the parent window.
          AcsLogUtil.logSevere(t);
          AcsMsgUtil.msg(parent, t);
        }
      }
    }.start();
  }

  private static String nls(String _key, Object... _args)
  {
    // The looked-up text is used as a format string, so its placeholders are filled from _args in
    // order.
    String text = AcsResourceUtil.___2(_key);
    return String.format(text,_args);
  }

  private AcsCheckForUpdates(Window parent, String currentVersion, String availableVersion)
  {
    super(parent, Dialog.ModalityType.APPLICATION_MODAL);
    setTitle(nls(AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES));
    getContentPane().add(getContent(nls(AcsMriKeys_commonswing.KEY_PRODUCT_NAME), currentVersion, availableVersion));
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    pack();
    // This must come after getContent, which assigns ok; pack runs first so the dialog has a size
    // before the minimum is applied and it is centered.
    ok.requestFocusInWindow();
    setMinimumSize(new Dimension(350, 150));
    setResizable(false);
    AcsCommon.center(this, parent);
  }

  private AcsInsetPanel getContent(String             _productTitle,
                                             String             _versionNumber,
                                             String             _gui2000Title)
  {
    AcsInsetPanel mainPanel = new AcsInsetPanel();
    mainPanel.setLayout(new BorderLayout(10, 10));

    // west
    mainPanel.add(new JLabel(AcsJarAccessor.getImageIcon("mrm_resources/icons/logo82x82.png")), BorderLayout.BEFORE_LINE_BEGINS);


    // ctr
    String text = getInformation(true, _productTitle, _versionNumber, _gui2000Title);

    JTextArea info = new JTextArea(text);
    info.setEditable(false);
    info.setLineWrap(false);
    info.setFont(getFont());
    info.setOpaque(false);
    mainPanel.add(info,BorderLayout.CENTER);

    // east


    try
    {
      // The first image is tried and then the second; if neither resource is found, the east side
      // stays empty.
      URL iconURL = AcsClassloader.getClassLoader().getResource("com/sun/java/swing/plaf/windows/icons/JavaCup32.png");
      if (iconURL == null) iconURL = AcsClassloader.getClassLoader().getResource("javax/swing/plaf/basic/icons/JavaCup16.png");
      if (iconURL != null)
      {
        ImageIcon icon = new ImageIcon(iconURL);
        mainPanel.add(new JLabel(icon), BorderLayout.AFTER_LINE_ENDS);
      }
    }
    catch (Throwable t)
    {
      // The icon is optional.
    }

    // south
    {
      ok = new JButton(nls(AcsMriKeys_commonswing.BUTTON_OK));
      ok.addActionListener(this);
      JPanel p = new JPanel();
      p.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      p.setOpaque(false);
      p.add(ok);
      mainPanel.add(p,BorderLayout.SOUTH);
    }

    return mainPanel;
  }

  public static String getInformation(boolean isCrLf, String _productTitle,
      String _versionNumber, String _gui2000Title)
  {
    StringBuilder   sb = new StringBuilder("");
    if (isCrLf) {
      sb.append(_productTitle);
      sb.append("\n");
      sb.append("\n");
    }

    String baseVersion = _versionNumber;
    baseVersion = baseVersion.replaceAll("TESTFIX_", "");  // Compare without the test fix prefix.
    // _gui2000Title holds the available level passed in by the constructor; a negative result
    // means that level is newer than the current one.
    if (compareVersions(baseVersion, _gui2000Title)<0)
    {
      sb.append(nls(AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE));
      sb.append("\n");
      if (isCrLf) sb.append("\n");
      sb.append(nls(AcsMriKeys_commonswing.CURRENT_VERSION)+_versionNumber);
      sb.append("\n");
      sb.append(nls(AcsMriKeys_commonswing.AVAILABLE_VERSION)+_gui2000Title);

      // Updating across 1.1.8.0 requires Java 8.
      if (compareVersions(baseVersion, "1.1.8.0") < 0 &&
          compareVersions(_gui2000Title, "1.1.8.0") >= 0) {
        sb.append("\n");
        if (isCrLf) sb.append("\n");
        sb.append(nls(AcsMriKeys_commonswing.JAVA8_BOUNDARY_MSG));
        sb.append("\n");
        sb.append(nls(AcsMriKeys_commonswing.JAVA_VERSION_WHERE));
        sb.append("\n");
        if (isCrLf) sb.append("\n");
        String javaVersion = System.getProperty("java.version");
        sb.append(nls(AcsMriKeys_commonswing.JAVA_VERSION_INFO,javaVersion));
      }
    }
    else
    {
      sb.append(nls(AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE));
      String javaVersion = System.getProperty("java.version");
      // Only runtimes whose java.version starts with 1.6 or 1.7 get this warning, and only when no
      // update is offered.
      if (javaVersion.startsWith("1.6") ||
          javaVersion.startsWith("1.7")) {
        sb.append("\n");
        if (isCrLf) sb.append("\n");
        sb.append(nls(AcsMriKeys_commonswing.JAVA6_OR_7_WARNING_MSG));
        sb.append("\n");
        sb.append(nls(AcsMriKeys_commonswing.JAVA_VERSION_WHERE));
        sb.append("\n");
        if (isCrLf) sb.append("\n");
        sb.append(nls(AcsMriKeys_commonswing.JAVA_VERSION_INFO,javaVersion));
      }
    }

    return sb.toString();
  }

  public static String getAvailableVersion()
  {
    // If the read fails, this value is returned, and no real current level compares below it, so
    // no update is reported.
    String availableVersion = "0.0.0.0";
    try
    {
      // The property com.ibm.iaccess.UpdateVersionURL, when set, replaces the built-in location.
      URL url = new URL(AcsProperties.getProperties().getProperty("com.ibm.iaccess.UpdateVersionURL", "ftp://public.dhe.ibm.com/as400/products/clientaccess/solutions/updates/CurrentVersion.txt"));
      BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
      // Only the first line of the response is used as the version.
      availableVersion = in.readLine();
      in.close();
    }
    catch (Exception e)
    {
      AcsLogUtil.logWarning(e.toString());
    }
    return availableVersion;
  }

  private static Boolean isUpdateAvailable(String currentVersion, String availableVersion)
  {
    currentVersion = currentVersion.replaceAll("TESTFIX_", "");  // Compare without the test fix prefix.
    return compareVersions(currentVersion, availableVersion)<0;
  }

  private static int compareVersions(String a, String b)
  {
    String[] pa = a.split("\\.");
    String[] pb = b.split("\\.");
    for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
      String x = i < pa.length ? pa[i].trim() : "0";
      String y = i < pb.length ? pb[i].trim() : "0";
      int c;
      try {
        c = Long.compare(Long.parseLong(x), Long.parseLong(y));
      } catch (NumberFormatException e) {
        // If either segment is not a number, the two are compared as strings, so "9a" against "10"
        // returns a positive value because '9' sorts after '1'.
        c = x.compareTo(y);
      }
      if (c != 0) return c;
    }
    return 0;
  }

  public void actionPerformed(ActionEvent _e)
  {
    Object obj = _e.getSource();
    // ok is the only component this dialog registers itself on, and pressing it hides the dialog.
    if (obj.equals(ok)) {
      setVisible(false);
    }
  }
}
