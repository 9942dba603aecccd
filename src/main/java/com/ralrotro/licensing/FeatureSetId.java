package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

/**
 * This class identifies the feature set that this client should run.
 */
public class FeatureSetId extends NamedKey {

  public FeatureSetId(String featureSetName) {
    super(featureSetName);
  }

  /**
   * Orders by name using String.compareTo. Both names must be non-null.
   */
  public int compareFeatureSet(FeatureSetId other) {
    return getName().compareTo(other.getName());
  }

}
