/*
 * Provides a help button showing a 24-by-24 help icon that opens its stored URI through the
 * desktop browser when clicked. The URI may be null, in which case a click does nothing, and
 * setHelpURI can replace it at any time because the listener reads the field on each click. File
 * URIs are checked for existence first; a missing file only logs a warning.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * AcsHelpIcon is a help icon button that opens the
 * indicated help URI in a browser.
 */
@Copyright

("Licensed Materials - Property of IBM\n"

 +"5733-XJ1\n"

 +"(C) Copyright IBM Corp. 2012, 2017.\n"

 +"All Rights Reserved.\n"

 +"US Government Users Restricted Rights"

     +" - Use, duplication or disclosure restricted"

     +" by GSA ADP Schedule Contract with IBM Corp.\n"

  )

public class

AcsHelpIcon

extends AcsTabbableIcon

{

  public

  AcsHelpIcon(URI uri)

     {

       super(AcsJarAccessor.get24x24HelpIcon());

       m_helpURL = uri;

       addActionListener(new BrowserLaunchForHelp());

       setToolTipText(__.___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));

     }



  // Copies the tooltip to the accessible name, so screen readers announce the same text; the
  // constructor's call sets both.
  @Override

  public void

  setToolTipText(String s)

     {

       super.setToolTipText(s);

       getAccessibleContext().setAccessibleName(s);

     }



  // A null string gives an icon with no URI; malformed text throws URISyntaxException.
  public

  AcsHelpIcon(String uri) throws URISyntaxException

     {

       this((null==uri) ? null :  new URI(uri));

     }



  public AcsHelpIcon

  setHelpURI(URI uri)

     {

       m_helpURL = uri;

       return this;

     }



  private URI m_helpURL;



  // Refers to the outer button so the inner listener can pass it as the parent component for
  // browsing and error messages.
  private final AcsHelpIcon m_helpthis = this;



  @Copyright

  ("Licensed Materials - Property of IBM\n"

   +"5733-XJ1\n"

   +"(C) Copyright IBM Corp. 2012, 2017.\n"

   +"All Rights Reserved.\n"

   +"US Government Users Restricted Rights"

       +" - Use, duplication or disclosure restricted"

       +" by GSA ADP Schedule Contract with IBM Corp.\n"

    )

  private class

  BrowserLaunchForHelp implements ActionListener

     {

       @Override

       public void

       actionPerformed(ActionEvent e)

          {

            if (null == m_helpURL) { return; }

            if ("file".equalsIgnoreCase(m_helpURL.getScheme())) {

              if (!new AcsFile(m_helpURL).exists()) {

                AcsLogUtil.logWarning

                  ("Aborting because help file does not exist: "

                   +m_helpURL);

                return;

              }

            }

            try {

              // Failures from the browse call are logged and shown to the user as a message
              // anchored on this button.
              AcsDesktop.getDesktop()

                .browseCrippledIfNecessary(m_helpthis, m_helpURL);

            }

            catch (Exception ee) {

              AcsLogUtil.logWarning(ee);

              AcsMsgUtil.msg(m_helpthis, new AcsException(ee));

            }

          }

     }



  private static final long serialVersionUID = 1L;



  // The null-URI path never calls the URI constructor, so the catch only satisfies the checked
  // exception. The icon returned has no URI and ignores clicks until setHelpURI supplies one.
  public static AcsHelpIcon getFallbackHelpIcon()

  {

    try {

      return new AcsHelpIcon((String) null);

    } catch (URISyntaxException ee) {

      AcsLogUtil.logSevere(ee);

    }

    return null;

  }

}
