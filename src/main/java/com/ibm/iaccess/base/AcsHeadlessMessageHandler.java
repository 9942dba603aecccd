/*
 * Shows messages, choice inquiries and text prompts on a text console, ignoring every Component
 * argument. One console is allocated at construction and shared by all calls. Plain messages are
 * logged in English at fine level, then written to the console with toString. A choice inquiry
 * prints its prefix, text and slash-separated choices, then reads a line. It returns a choice only
 * when the answer picks exactly one, and otherwise prompts again; a canceled read returns CANCEL.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

//
// AcsMessageHandler implementation for when the host is running in headless mode.
//
@Copyright("" + "Licensed Materials - Property of Example Corp\n" +
    "5733-XJ1\n" +
    "(C) Copyright Example Corp. 2012, 2017.\n"+
    "All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"
)
class AcsHeadlessMessageHandler implements AcsMessageHandler {
  private final AcsConsole m_console;

  public AcsHeadlessMessageHandler() {
    // Allocated once and held for the handler's lifetime; every prompt and message goes through
    // this same console.
    m_console = AcsUtilities.allocateConsole();
  }

  // java.awt.Component ignored.
  @Override
  public void handleMessage(Component parentComponent, AcsMessage... problems) {
    // The whole batch is logged in English first, then each message is printed with a trailing
    // newline and flushed.
    for (AcsMessage message : problems) {
      AcsLogUtil.logFine(message.toEnglishString());
    }

    for (AcsMessage message : problems) {
      m_console.write(message.toString()+"\n");
      m_console.flush();
    }
  }

  // java.awt.Component ignored.
  @Override
  public AcsInquiryMessage.InquiryChoice handleMessage(Component parentComponent, AcsInquiryMessage inquiry) {
    // Loops until an answer matches exactly one choice or input is canceled; an unmatched or
    // ambiguous answer reprints the whole prompt.
    while (true) {
      {
        AcsMessage prefix = inquiry.getPrefixMessage();
        m_console.write(((null == prefix) ? "" : prefix.toString())+"\n"
                                                       + inquiry.toString()+"(");
      }

      {
        // With choices "yes" and "no" this builds "yes/no/"; the regex strips the last slash,
        // printing "(yes/no) ".
        StringBuilder sb = new StringBuilder(); // slash-delimited choices to print...
        for (InquiryChoice choice : inquiry.getChoices()) {
          sb.append(choice.getCommandLineText()+"/");
        }
        // remove trailing slash...
        m_console.write(sb.toString().replaceFirst("/$", "")+") ");
      }

      // Flushed so the full prompt is visible before readLine blocks.
      m_console.flush();

      //
      // Read response...
      //

      String response;
      try {
        response = m_console.readLine();
      } catch (AcsUserCanceledException e) {
        AcsLogUtil.logFine(e);
        // The wrapped cancel message is shown through the batch handler, and CANCEL is returned
        // instead of asking again.
        handleMessage(parentComponent, e.unwrap());
        return InquiryChoice.CANCEL;
      }

      InquiryChoice choice = getBestChoice(response, inquiry.getChoices());
      if (null == choice) {
        // try again...
      } else {
        return choice;
      }
    }
  }

  /**
   * Matches case-insensitively by prefix after trimming both sides: with "yes" and "no", "Y" picks
   * yes. An empty answer is a prefix of every choice, so it only succeeds when there is a single
   * choice.
   */
  private InquiryChoice getBestChoice(String response, InquiryChoice[] choices) {
    response = response.trim().toLowerCase(LOC_US);
    if (null == response) {
      return null;
    }

    List<InquiryChoice> list = new LinkedList<InquiryChoice>();
    for (InquiryChoice choice : choices) {
      String ctxt = choice.getCommandLineText().toLowerCase(LOC_US).trim();
      if (ctxt.startsWith(response)) {
        list.add(choice);
      }
    }

    // Zero or several matches give null, which the caller treats as a retry.
    if (1 == list.size()) {
      return list.remove(0);
    } else {
      return null;
    }
  }

  // java.awt.Component ignored.
  @Override
  public String handleMessage(Component source, AcsTextInquiryMessage message) throws AcsCouldNotAllocateConsoleException, AcsUserCanceledException {
    m_console.printf(message.toString());
    m_console.flush();

    // A non-password prompt returns readLine's result directly, including its cancel exception.
    if (!message.isPw())
      return m_console.readLine();
    // As for readLine, the end of input (no password) counts as the user canceling.
    final char[] pw = m_console.readPassword();
    if (null == pw)
      throw new AcsUserCanceledException();
    return new String(pw);
  }
}
