package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HODUtil.services.config.client.User;

  /**
   * An object which implements this interface gets notified of
   * successful logons.
   * @see com.ibm.eNetwork.HODUtil.services.config.client.User
   */

public interface LogonInterface {

  /**
   * Notification that the user logged on successfully.
   * @see com.ibm.eNetwork.HODUtil.services.config.client.User
   */
  void validUser(User user);

}
