/*
 * A numbered leaf of a clause whose truth the Evaluator decides; the inherited not flag negates
 * the evaluator's answer here, after it is returned.
 */
package com.ibm.eNetwork.ECL;

/**
 * A leaf of a parsed clause: the id (1-based) of a screen descriptor that the Evaluator checks.
 */
public class Descriptor extends Evaluable
{
  private int id;

  public Descriptor(int id)
  {
    this.id = id;
  }

  public int getID()
  {
    return id;
  }

  public String toString()
  {
    // Prints in clause syntax: id 3 negated gives "!3".
    return (not ? "!" : "") + id;
  }

  public Object clone()
  {
    Descriptor d = new Descriptor(id);
    d.not = not;
    return d;
  }

  public boolean evaluate(Evaluator ev, Object[] vals)
  {
    boolean result = ev.evaluate(this, vals);
    return not ? !result : result;
  }
}
