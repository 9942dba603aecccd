/*
 * Shows a modal About dialog with a logo, a block of product, build and JVM text, an optional Java
 * icon and an OK button. The static view overloads fill missing arguments with null and construct
 * the dialog. The constructor resolves the name, builds the content through getContent and then
 * sizes and centres the window. getInformation assembles the text from message resources, jar
 * manifest attributes and system properties. getContent must run before the constructor touches
 * the ok field, because that is where the button is created.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.launch.AcsClassloader;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.jar.Attributes;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

@Copyright

("Licensed Materials - Property of IBM\n"

 +"5733-XJ1\n"

 +"(C) Copyright IBM Corp. 2012, 2017.\n"

 +"All Rights Reserved.\n"

 +"US Government Users Restricted Rights"

     +" - Use, duplication or disclosure restricted"

     +" by GSA ADP Schedule Contract with IBM Corp.\n"

  )

public final class

AcsHelpAboutDialog

extends AcsJDialog implements ActionListener

{

  // Same as the four-argument form, with the default product name, no extra message and no class
  // name for the build lookup.
  public static void

  view(Window parent)

     {

       AcsHelpAboutDialog.view(parent, null, null);

     }



  public static void

  view(Window parent, String name, String message)

     {

       AcsHelpAboutDialog.view(parent, name, message, null);

     }



  // The dialog is application modal, so setVisible(true) blocks until OK hides it or the window is
  // closed. Any exception from building or showing it is logged and reported to the user against
  // the parent window.
  public static void

  view(Window parent, String name, String message, String classNameString)

     {

       try { new AcsHelpAboutDialog(parent, name, message, classNameString)

                 .setVisible(true); }

       catch (Exception e) {

         AcsLogUtil.logSevere(e);

         AcsMsgUtil.msg(parent, e);

       }

     }



  // A call with no extra arguments passes an empty array rather than null, so the looked-up text
  // still goes through String.format. The plain lookup is used only when null is passed
  // explicitly.
  private static String

  nls(final String key, final Object... replacements)

     {

       return (null == replacements)

            ? AcsResourceUtil.___2(key)

            : String.format(AcsResourceUtil.___2(key), replacements);

     }



  // The name argument is treated as a resource key, not display text; a null name falls back to
  // the product-name key before the lookup.
  private

  AcsHelpAboutDialog(final Window parent,

                     String name,

                     final String message,

                     final String classNameString)

     {

       super(parent, Dialog.ModalityType.APPLICATION_MODAL);



       // Set the title of the dialog

       if (null == name) { name = AcsMriKeys_commonswing.KEY_PRODUCT_NAME; }

       name = nls(name);

       // The resolved name is substituted into the About menu text to form the window title.
       setTitle(nls(AcsMriKeys_commonswing.MENUITEM_ABOUT,name));



       final Container contentPane = getContentPane();

       contentPane.add

         (getContent(name, message, classNameString));



       setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);



       // Packing first and then setting the minimum size keeps the window at least 350 by 150 even
       // when the packed content is smaller.
       pack();

       // The ok field is set inside getContent, so this call has to come after the content is
       // added.
       ok.requestFocusInWindow();



       setMinimumSize(new Dimension(350,150));

       setResizable(false);



       // center on parent

       AcsCommon.center(this,parent);

     }



  // Lays the pieces out in a BorderLayout with 10-pixel gaps: logo at line start, read-only text
  // in the centre, Java icon at line end when one is found, and the OK button at the bottom.
  private AcsInsetPanel

  getContent(final String name,

             final String message,

             final String classNameString)

     {



       final AcsInsetPanel content = new AcsInsetPanel();

       content.setLayout(new BorderLayout(10, 10));



       // Picture on left

       {

         final ImageIcon image =

            AcsJarAccessor.getImageIcon("mrm_resources/icons/logo82x82.png");

         content.add(new JLabel(image), BorderLayout.BEFORE_LINE_BEGINS);

       }



       // Info in center

       {

         final String info = getInformation(name,message,classNameString);

         final JTextArea textArea = new JTextArea(info);

         textArea.setEditable(false);

         textArea.setLineWrap(false);

         // The text area takes the dialog's font and is not opaque, so it blends with the panel
         // rather than looking like an input field.
         textArea.setFont(getFont());

         textArea.setOpaque(false);

         content.add(textArea, BorderLayout.CENTER);

       }



       // java icon on right

       try {

         // Two classpath locations are tried in order, and the icon is added only if one resolves;
         // any lookup failure just leaves the right side empty.
         URL url = AcsClassloader.getClassLoader()

                     .getResource("com/sun/java/swing/plaf/windows/icons/JavaCup32.png");

         if (null == url) {

           url = AcsClassloader.getClassLoader()

                     .getResource("javax/swing/plaf/basic/icons/JavaCup16.png");

         }

         if (null != url) {

           content.add(new JLabel(new ImageIcon(url)),

                       BorderLayout.AFTER_LINE_ENDS);

         }

       }

       catch (Exception e) { /* no icon, no problem */ }



       // ok button on bottom

       {

         ok = new JButton(nls(AcsMriKeys_commonswing.BUTTON_OK));

         ok.addActionListener(this);



         final JPanel okPanel = new JPanel();

         // A centred FlowLayout with zero gaps keeps the button at its preferred size instead of
         // stretching across the bottom edge.
         final FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,0,0);

         okPanel.setLayout(flowLayout);

         okPanel.setOpaque(false);

         okPanel.add(ok);



         content.add(okPanel, BorderLayout.SOUTH);

       }



       return content;

     }



  // Name is appended exactly as given; the constructor passes an already resolved string. Each
  // optional section that is missing or fails to parse still adds its newline, so later sections
  // keep their line positions.
  public static String

  getInformation(String name, String message, String classNameString)

     {



       final StringBuilder buff = new StringBuilder(name);

       buff.append("\n");

       buff.append(

         nls(AcsBaseUtilities.is64bit()?CwbMriKeys_cwbmsg.CWB_MSG_64BIT:CwbMriKeys_cwbmsg.CWB_MSG_32BIT));

       buff.append("\n");



       if (null != message) {

         buff.append(message);

         buff.append("\n");

       }



       // Build information comes from the jar manifest attributes

       try {



           final Attributes attributes =

                  AcsJarAccessor.getBuildAttributes(classNameString);



           // Display the Specification Version if available.

           final String SPEC_VERSION = "Specification-Version";

           final String specVersion = attributes.getValue(SPEC_VERSION);

           if (null != specVersion) { buff.append("Version: " + specVersion); }

           buff.append("\n");



           // first parse the buildId: the second space-separated token

           final String DRIVER_BUILD_DATE_KEY = "Driver-Build-Date";

           final String fullBuildDate = attributes.getValue(DRIVER_BUILD_DATE_KEY);

           try {

             // Takes the second space-separated token; for "a b c d" the id is "b". A null value,
             // or no space after the second token, throws and only logs, so the id line is left
             // out.
             String worker = fullBuildDate.substring(fullBuildDate.indexOf((int)' ')+1).trim();

             final String buildId = worker.substring(0,worker.indexOf((int)' '));

             buff.append("Build id: "+buildId);

           } catch (Exception e) {

               AcsLogUtil.logConfig(DRIVER_BUILD_DATE_KEY+'='+fullBuildDate);

               AcsLogUtil.logWarning(e);

           }



           // Then parse the date: skip the first four space-separated tokens

           buff.append("\n");

           String worker = fullBuildDate;

           try {

             // Four strips remove the first four tokens, leaving the text from the fifth token
             // onward, which must match MM/dd/yyyy HH:mm:ss. When a strip finds no space, indexOf
             // gives -1 and the +1 turns it into 0, so the string is left unchanged.
             worker = worker.substring(worker.indexOf((int)' ')+1).trim();

             worker = worker.substring(worker.indexOf((int)' ')+1).trim();

             worker = worker.substring(worker.indexOf((int)' ')+1).trim();

             worker = worker.substring(worker.indexOf((int)' ')+1).trim();

             Date x = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(worker);

             // The parsed time is written in US English with a long date and a full time.
             buff.append(DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.FULL,Locale.US).format(x));

           } catch (Exception e) {

             AcsLogUtil.logConfig(DRIVER_BUILD_DATE_KEY+'='+attributes.getValue(DRIVER_BUILD_DATE_KEY));

             AcsLogUtil.logConfig("worker="+worker);

             AcsLogUtil.logWarning(e);

           }



           // Friendly launch name

           buff.append("\n");

           final String changelist = AcsEnvironment.getFriendlyLaunchName();

           if (null != changelist) buff.append(changelist);

           buff.append("\n");



       } catch (Exception e) {

         AcsLogUtil.logWarning(e);

       }



       // JVM information

       {

         buff.append("\n");

         buff.append("java.version: "+System.getProperty("java.version")+"\n");

         buff.append("java.vendor: "+System.getProperty("java.vendor")+"\n");

         buff.append("java.home: "+System.getProperty("java.home")+"\n");

         String s = System.getProperty("java.fullversion");

         if (null != s) {

           // The regex removes everything from the first opening parenthesis to the end, so "x
           // (y)" becomes "x ".
           buff.append("java.fullversion: "+s.replaceAll("\\(.*","")+"\n");

         }

       }



       // Copyright date

       {

         buff.append("\n");

         buff.append("Copyright(c) IBM Corporation 2012, 2017\n"+"All Rights Reserved");

       }



       return buff.toString();

     }



  @Override public void

  actionPerformed(ActionEvent e)

     {

       // Only hides the dialog, which releases the blocking setVisible(true) call in view;
       // dispose-on-close applies only when the window is closed.
       if (e.getSource().equals(ok)) { setVisible(false); }

     }



  // Created in getContent and compared by identity-based equals in actionPerformed.
  private JButton ok;



  private static final long serialVersionUID = 1L;



}
