package com.ibm.iaccess.plugins.hwconsole;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsMsgUtil;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

@Copyright("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.\n")
public enum AcsHwConsoleSettings
{
  INSTANCE;

  protected static void browseSSL(Component main, String address)
  {
    // address must not be null, because contains would throw a NullPointerException that none of
    // these catches handle.
    try {

      // Addresses without a scheme (http://, https://) are opened over https
      String url = address.contains("://") ? address : "https://" + address;

      // A malformed URL, a space that toURI rejects, or a missing browser each produce a message
      // instead of an exception.
      AcsDesktop.getDesktop().browse(new URL(url).toURI());
    }
    catch (AcsDesktop.CouldntFindBrowserException e) {

      AcsMsgUtil.msg(main, e);
    }
    catch (MalformedURLException e) {

      AcsMsgUtil.msg(main, e);
    }
    catch (URISyntaxException e) {

      AcsMsgUtil.msg(main, e);
    }
  }
}
