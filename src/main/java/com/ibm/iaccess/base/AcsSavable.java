package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface AcsSavable extends AcsConstants
{
  /**
   * Adds a single setting to the savable object.
   */
  public void addSetting(AcsSetting sa, boolean throwExceptionIfInvalidSetting);

  /**
   * Adds each setting in the collection. The flag has the same meaning as in addSetting.
   */
  public void addSettings(AcsSettingsCollection saCollection, boolean throwExceptionIfInvalidSetting);

  public AcsSettingsCollection getSettings();

  /**
   * Returns a String uniquely identifying this savable within the list of settings.
   */
  public String getUniqueKey();

  /**
   * Called before settings are restored into this object.
   */
  public void restoreBegin();

  /**
   * Called after restoring. Throws when the restored state is unusable.
   */
  public void restoreDone(String override) throws AcsCorruptedSavableException;

  /**
   * Called before the settings are read for saving.
   */
  public void prepareForSave();
}
