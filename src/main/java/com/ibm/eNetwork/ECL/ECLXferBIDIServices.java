/*
 * Setters for the bidirectional text options of a file transfer, each taking its value as a
 * string; checking and applying the values is left to the implementing class.
 */
package com.ibm.eNetwork.ECL;

/**
 * The bidirectional options of a file transfer: file types and orientations on both sides,
 * Lam-Alef expansion and compression, numerals, symmetric swapping and round trip.
 */
public interface ECLXferBIDIServices
{
  public void SetHostFileOrientation(String orientation);

  public void SetPCFileOrientation(String orientation);

  public void SetPCFileType(String type);

  public void SetLam_AlefExpansion(String value);

  public void SetLam_AlefCompression(String value);

  public void SetNumerals(String value);

  public void SetSym_Swap(String value);

  public void SetRound_Trip(String value);
}
