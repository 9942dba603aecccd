package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * Kinds of keyword in a configuration keyword tree.
 */
public interface KeywordConstants
{
  /** an inner node: it names a group of keywords */
  int KEYWORD_GROUP = 0;
  /** a leaf holding a value */
  int KEYWORD_VALUE = 1;
}
