/*
 * Adds nothing but the key set: one shared CurrentContextTranslationTableKeys instance is passed
 * to CurrentContextInfo with each configuration.
 */
package com.ibm.eNetwork.HOD;

/**
 * The translation table of a session: kept in the configuration or in a file of its own.
 */
public class TranslationTableCurrentFile extends CurrentContextInfo
{
	private static final CurrentContextKeys keys = new CurrentContextTranslationTableKeys();

	public TranslationTableCurrentFile(Config config)
  	{
   		super(config, TranslationTableCurrentFile.keys);
  	}
}
