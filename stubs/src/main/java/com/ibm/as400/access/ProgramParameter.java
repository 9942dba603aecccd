// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * One parameter of a program call: input data, an output length, or both.
 */
public class ProgramParameter
{
  public static final int PASS_BY_VALUE = 1;
  public static final int PASS_BY_REFERENCE = 2;

  private byte[] m_input;
  private int m_outputLength;
  private byte[] m_output;
  private int m_usage = PASS_BY_REFERENCE;

  public ProgramParameter()
  {
  }

  public ProgramParameter(int parameterType, int outputDataLength)
  {
    m_usage = parameterType;
    m_outputLength = outputDataLength;
  }

  public ProgramParameter(int outputDataLength)
  {
    m_outputLength = outputDataLength;
  }

  public ProgramParameter(byte[] inputData)
  {
    m_input = inputData;
  }

  public ProgramParameter(byte[] inputData, int outputDataLength)
  {
    m_input = inputData;
    m_outputLength = outputDataLength;
  }

  public ProgramParameter(int parameterType, byte[] inputData)
  {
    m_usage = parameterType;
    m_input = inputData;
  }

  /**
   * This declares PropertyVetoException but never throws it, as this stub keeps no listeners. The
   * library's ProgramParameter notifies its vetoable-change listeners here, and any of them can
   * veto the new data.
   */
  public void setInputData(byte[] inputData) throws java.beans.PropertyVetoException
  {
    m_input = inputData;
  }

  public byte[] getInputData()
  {
    return m_input;
  }

  public int getOutputDataLength()
  {
    return m_outputLength;
  }

  public void setParameterType(int parameterType)
  {
    m_usage = parameterType;
  }

  public int getParameterType()
  {
    return m_usage;
  }

  public byte[] getOutputData()
  {
    return m_output;
  }

  void setOutputData(byte[] output)
  {
    m_output = output;
  }
}
