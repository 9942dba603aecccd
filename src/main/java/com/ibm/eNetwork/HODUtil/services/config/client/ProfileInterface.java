/*
 * Declares what a configuration profile exposes: its user and a display name.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * A configuration profile of a user or group.
 */
public interface ProfileInterface
{
  public User getUser();

  public String getNameAndDescription();
}
