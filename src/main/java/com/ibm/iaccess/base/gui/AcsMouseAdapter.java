/*
 * Splits each Swing mouse event into two calls on one listener: a pre call that may consume the
 * event, then the main call only if the event is still unconsumed. Each of the five MouseListener
 * methods follows the same order.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A MouseListener that hands each event first to the listener's acsPre... method and then, unless
 * that consumed the event, to its acs... method.
 */
@Copyright()
public class AcsMouseAdapter implements MouseListener
{
  /**
   * Implementers receive every pre call. Consuming the event there cancels the matching main call
   * for that event only.
   */
  @Copyright()
  public interface AcsMouseListener
  {
    void acsPreMouseClicked(MouseEvent e);
    void acsPreMousePressed(MouseEvent e);
    void acsPreMouseReleased(MouseEvent e);
    void acsPreMouseEntered(MouseEvent e);
    void acsPreMouseExited(MouseEvent e);
    void acsMouseClicked(MouseEvent e);
    void acsMousePressed(MouseEvent e);
    void acsMouseReleased(MouseEvent e);
    void acsMouseEntered(MouseEvent e);
    void acsMouseExited(MouseEvent e);
  }

  /**
   * Every event is passed to this listener without a null check.
   */
  private final AcsMouseListener m_listener;

  public AcsMouseAdapter(AcsMouseListener listener)
  {
    m_listener = listener;
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    m_listener.acsPreMouseClicked(e);
    // The main call is also skipped when an earlier listener on the component already consumed the
    // event, because only the flag is checked, not who set it.
    if (!e.isConsumed())
      m_listener.acsMouseClicked(e);
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    m_listener.acsPreMousePressed(e);
    if (!e.isConsumed())
      m_listener.acsMousePressed(e);
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    m_listener.acsPreMouseReleased(e);
    if (!e.isConsumed())
      m_listener.acsMouseReleased(e);
  }

  @Override
  public void mouseEntered(MouseEvent e)
  {
    m_listener.acsPreMouseEntered(e);
    if (!e.isConsumed())
      m_listener.acsMouseEntered(e);
  }

  @Override
  public void mouseExited(MouseEvent e)
  {
    m_listener.acsPreMouseExited(e);
    if (!e.isConsumed())
      m_listener.acsMouseExited(e);
  }
}
