package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSGraphElement;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

/**
 * <code>TSAnalysisExtension</code> a container-extension class.
 * Allows <code>TSGraphObject</code>s to contain additional data
 * for use with <code>TSAlgorithm</code> classes.
 */
abstract class TSAnalysisExtension
{

  /**
   * Constructor.
   *
   * @param owner The TSAlgorithmData that contains the extension.
   */
  TSAnalysisExtension(TSAlgorithmData owner)
  {
    this.init(owner);
  }

  /**
   * Initializes all the data members allocated in the TSAnalysisExtension.
   */
  private void init(TSAlgorithmData algoData)
  {
    this.associatedAlgorithmData = algoData;
    // The owner is set later by the node and edge subclass constructors, so it stays null until
    // then.
    ownerObject = null;
  }

  /**
   * Returns a string containing a listing of the the settings
   * of the instance data members.
   *
   * @return A string containing the settings of the instance data members.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    String eol = TSSystem.eol;
    sb.append(this.getClass().getName()).append(eol);
    sb.append('{').append(eol);
    sb.append(getAttributeString()).append(eol);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Returns the string of attributes that will be placed into the
   * <code>toString()</code> method.
   *
   * @return The attribute string to be displayed for this underlying
   *         graph in <code>toString()</code>.
   */
  String getAttributeString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("\towner object: ");
    // Assumes ownerObject is a non-null TSGraphObject; if it were left null, calling toString
    // would throw.
    sb.append(((TSGraphObject)ownerObject).getTagString());
    return sb.toString();
  }


  /**
   * The data that contains this extension.
   */
  TSAlgorithmData associatedAlgorithmData;

  /**
   * The associated container.
   */
  TSGraphElement ownerObject;

};
