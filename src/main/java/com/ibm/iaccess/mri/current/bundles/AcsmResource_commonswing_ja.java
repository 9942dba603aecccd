package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ja;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * Japanese variant of the commonswing bundle. ResourceBundle.getBundle finds it by the "_ja"
 * suffix for a Japanese locale, so the class name, its public access and its implicit public
 * no-argument constructor must stay as they are.
 */
@Copyright_ja(
"Licensed Materials - Property of IBM\n"+
"5733-XJ1\n"+
"(C) Copyright IBM Corp. 2012, 2017.\n"+
"All Rights Reserved.\n"+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_ja
extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of key and value, and the key must be a String. A null key or
   * value makes ListResourceBundle throw NullPointerException when it builds its lookup table. A
   * key that appears twice is not rejected: the later row silently replaces the earlier one, so
   * check for an existing row before adding one.
   */
  private final Object[][] m_contents = {

    { AcsMriKeys_commonswing.BUTTON_APPLY                                 , "\u9069\u7528(&A)" }, // &A, A, \u9069\u7528
    { AcsMriKeys_commonswing.BUTTON_BROWSE                                , "\u53C2\u7167(&B)" }, // &B, B, \u53C2\u7167
    { AcsMriKeys_commonswing.BUTTON_CANCEL                                , "\u30AD\u30E3\u30F3\u30BB\u30EB(&C)" }, // &C, C, \u30AD\u30E3\u30F3\u30BB\u30EB
    { AcsMriKeys_commonswing.BUTTON_HELP                                  , "\u30D8\u30EB\u30D7(&H)" }, // &H, H, \u30D8\u30EB\u30D7
    { AcsMriKeys_commonswing.BUTTON_OK                                    , "OK(&O)" }, // &O, O, OK
    { AcsMriKeys_commonswing.BUTTON_RESET                                 , "\u30EA\u30BB\u30C3\u30C8(&R)" }, // &R, R, \u30EA\u30BB\u30C3\u30C8
    { AcsMriKeys_commonswing.BUTTON_SAVE                                  , "\u4FDD\u7BA1(&S)" }, // &S, S, \u4FDD\u7BA1
    { AcsMriKeys_commonswing.KEY_ABOUT_TARGET                             , "%1$s \u306B\u3064\u3044\u3066" }, // About <target>
    { AcsMriKeys_commonswing.KEY_ACTIONS                                  , "\u30A2\u30AF\u30B7\u30E7\u30F3" }, // Actions
    { AcsMriKeys_commonswing.KEY_BUILD_ID                                 , "\u30D3\u30EB\u30C9 ID: %1$s" }, // Build ID: ${buildid}
    { AcsMriKeys_commonswing.KEY_BUILD_VERSION                            , "\u30D3\u30EB\u30C9\u30FB\u30D0\u30FC\u30B8\u30E7\u30F3: %1$s" }, // Build Version: ${version}
    { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT                       , "\u69CB\u6210\u30EB\u30FC\u30C8" }, // Configuration Root
    { AcsMriKeys_commonswing.KEY_CONNECTIONS                              , "\u63A5\u7D9A" }, // Connections
    { AcsMriKeys_commonswing.KEY_CONSOLE                                  , "\u30B3\u30F3\u30BD\u30FC\u30EB" }, // Console
    { AcsMriKeys_commonswing.KEY_DATABASE                                 , "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9" }, // Database
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250                             , "5250 \u30B3\u30F3\u30BD\u30FC\u30EB" }, // 5250 Console
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP                        ,
            "<html><b>\u300C5250 \u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u306F\u3001\u9078\u629E\u3055\u308C\u305F\u30B7\u30B9\u30C6\u30E0\u306E\u30B3\u30F3\u30BD\u30FC\u30EB\u3068\u3057\u3066 5250 \u30c7\u30A3\u30B9\u30D7\u30EC\u30A4\u30FB\u30BB\u30C3\u30B7\u30E7\u30F3\u3092\u958B\u59CB\u3057\u307E\u3059\u3002  \u3053\u306E\u30BF\u30B9\u30AF\u306B\u306F\u3001<b>LAN</b>" +
            " \u30B3\u30F3\u30BD\u30FC\u30EB\u307E\u305F\u306F <b>HMC</b> \u30B3\u30F3\u30BD\u30FC\u30EB\u306E\u3044\u305A\u308C\u304B\u306E\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u304C\u5FC5\u8981\u3067\u3059\u3002" + //$NON-NLS-1$
            "<p><b>LAN \u30B3\u30F3\u30BD\u30FC\u30EB</b>\u306F\u3001\u5358\u4E00\u30B7\u30B9\u30C6\u30E0\u3092\u7BA1\u7406\u3059\u308B\u305F\u3081\u306E\u3082\u306E\u3067\u3001\u6B21\u306E\u6A5F\u80FD\u3092\u542B\u307F\u307E\u3059\u3002" + //$NON-NLS-1$
            "<ul><li>\u300C\u30B3\u30F3\u30BD\u30FC\u30EB\u300D\u3068\u3044\u3046\u8A9E\u3092\u542B\u3080\u30A6\u30A9\u30FC\u30BF\u30FC\u30DE\u30FC\u30AF (\u30AA\u30D7\u30B7\u30E7\u30F3)\u3002</li>" + //$NON-NLS-1$
            "<li>\u30B7\u30B9\u30C6\u30E0\u30FB\u30BF\u30A4\u30D7\u3001\u578B\u5F0F\u3001\u30B7\u30EA\u30A2\u30EB\u756A\u53F7\u3001\u533A\u753B\u3001\u73FE\u884C IPL \u30E2\u30FC\u30C9\u3001\u304A\u3088\u3073\u30B7\u30B9\u30C6\u30E0\u53C2\u7167\u30B3\u30FC\u30C9 (SRC) \u3092\u8868\u793A\u3059\u308B\u3001\u30B3\u30F3\u30BD\u30FC\u30EB\u30FB\u30D0\u30FC (\u30AA\u30D7\u30B7\u30E7\u30F3)\u3002</li></ul>" + //$NON-NLS-1$
            "<b>LAN</b> \u30B3\u30F3\u30BD\u30FC\u30EB\u306E\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u307E\u305F\u306F\u5909\u66F4\u3059\u308B\u306B\u306F\u3001<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B\u3089<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>\u3092\u9078\u629E\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "<b>\u300C\u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u30BF\u30D6\u3067<b>\u300CLAN \u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u3092\u9078\u629E\u3057\u3066<b>\u300C\u30B5\u30FC\u30D3\u30B9\u30FB\u30DB\u30B9\u30C8\u540D\u300D</b>\u3092\u5165\u529B\u3057\u307E\u3059\u3002" + //$NON-NLS-1$
            "<p>\u30CF\u30FC\u30C9\u30A6\u30A7\u30A2\u7BA1\u7406\u30B3\u30F3\u30BD\u30FC\u30EB (<b>HMC</b>) \u306F\u3001\u8907\u6570\u306E\u30B7\u30B9\u30C6\u30E0\u307E\u305F\u306F\u533A\u753B\u3092\u7BA1\u7406\u3059\u308B\u305F\u3081\u306E\u3082\u306E\u3067\u3059\u3002" + //$NON-NLS-1$
            "<p>HMC \u30B3\u30F3\u30BD\u30FC\u30EB\u306E\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u307E\u305F\u306F\u5909\u66F4\u3059\u308B\u306B\u306F\u3001<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B\u3089<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>\u3092\u9078\u629E\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "<b>\u300C\u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u30BF\u30D6\u3067\u3001<b>\u300CHMC 5250 \u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u3092\u9078\u629E\u3057\u3001" + //$NON-NLS-1$
            "<b>\u300C\u30DB\u30B9\u30C8\u540D/IP \u30A2\u30C9\u30EC\u30B9\u300D</b>\u3092\u5165\u529B\u3057\u307E\u3059\u3002" + //$NON-NLS-1$
            "</html>"
            }, // <html><b>5250 Console</b> starts a 5250 display session as the console of the selected system. This task requires the system configuration of <b>either</b> a <b>LAN console</b> or an <b>HMC console</b>.<p><b>LAN console</b> is intended to control only a single system and contains
    { AcsMriKeys_commonswing.KEY_CONSOLE_HELP                             ,
            "<html><b>\u300C\u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u30BF\u30B9\u30AF\u306F\u3001IBM i \u30B7\u30B9\u30C6\u30E0\u306E\u30B3\u30F3\u30BD\u30FC\u30EB\u3078\u306E\u30A2\u30AF\u30BB\u30B9\u3092\u63D0\u4F9B\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "\u5404\u30BF\u30B9\u30AF\u306B\u3064\u3044\u3066\u306E\u8FFD\u52A0\u60C5\u5831\u306F\u3001\u30AB\u30FC\u30BD\u30EB\u3092\u30BF\u30B9\u30AF\u306B\u5408\u308F\u305B\u308B\u304B\u3001\u307E\u305F\u306F\u3001\u77E2\u5370\u30AD\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30BF\u30B9\u30AF\u9593\u3092\u30CA\u30D3\u30B2\u30FC\u30C8\u3059\u308B" + //$NON-NLS-1$
            "\u3053\u3068\u306B\u3088\u3063\u3066\u898B\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002" + //$NON-NLS-1$
            "<p>\u3053\u306E\u30B0\u30EB\u30FC\u30D7\u306E\u30BF\u30B9\u30AF\u306F\u3001\u30B3\u30F3\u30BD\u30FC\u30EB\u69CB\u6210\u304C\u542B\u307E\u308C\u3066\u3044\u308B\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u5FC5\u8981\u3068\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u307E\u305F\u306F\u5909\u66F4\u3059\u308B\u306B\u306F\u3001<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B\u3089<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>\u3092\u9078\u629E\u3057\u307E\u3059\u3002" + //$NON-NLS-1$
            "</html>"
            }, // <html><b>"Console"</b> tasks provide access to the console of an IBM i system. More information about each task can be seen by hovering the cursor over the task or by navigating between the tasks using the arrow keys.
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP                              , "\u4EEE\u60F3\u5236\u5FA1\u30D1\u30CD\u30EB" }, // Virtual Control Panel
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP                         ,
            "<html><b>\u4EEE\u60F3\u5236\u5FA1\u30D1\u30CD\u30EB (VCP)</b>" +
            " \u3067\u306F\u3001\u901A\u5E38\u306F\u5236\u5FA1\u30D1\u30CD\u30EB\u3067\u306E\u307F\u5165\u624B\u3067\u304D\u308B\u3001\u30B7\u30B9\u30C6\u30E0\u306B\u95A2\u3059\u308B\u60C5\u5831\u3092\u8868\u793A\u3059\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002  " + //$NON-NLS-1$
            "VCP \u3092\u4F7F\u7528\u3057\u3066\u8868\u793A\u3067\u304D\u308B\u60C5\u5831\u306B\u306F\u3001\u6B21\u306E\u3082\u306E\u304C\u3042\u308A\u307E\u3059\u3002" + //$NON-NLS-1$
            "<ul><li>\u30DE\u30B7\u30F3\u306E\u30BF\u30A4\u30D7\u3001\u578B\u5F0F\u3001\u30B7\u30EA\u30A2\u30EB\u756A\u53F7\u3001\u304A\u3088\u3073\u533A\u753B\u756A\u53F7</li>" + //$NON-NLS-1$
            "<li>\u521D\u671F\u30D7\u30ED\u30B0\u30E9\u30E0\u30FB\u30ED\u30FC\u30C9 (IPL) \u30E2\u30FC\u30C9: \u901A\u5E38\u3001\u624B\u52D5</li>" + //$NON-NLS-1$
            "<li>IPL \u30BF\u30A4\u30D7: A\u3001B\u3001C\u3001D</li>" + //$NON-NLS-1$
            "<li>\u73FE\u884C IPL \u306E\u30B7\u30B9\u30C6\u30E0\u53C2\u7167\u30B3\u30FC\u30C9 (SRC)</li>" + //$NON-NLS-1$
            "<li>\u30B7\u30B9\u30C6\u30E0\u3078\u306E VCP \u63A5\u7D9A\u306E\u72B6\u614B</li></ul>" + //$NON-NLS-1$
            "\u307E\u305F\u3001VCP \u3092\u4F7F\u7528\u3057\u3066\u3001\u4E00\u5B9A\u306E\u4FDD\u5B88\u6A5F\u80FD" + //$NON-NLS-1$
            " (IPL \u30E2\u30FC\u30C9\u306E\u5909\u66F4\u3001\u30B7\u30B9\u30C6\u30E0\u306E\u518D\u59CB\u52D5\u3001\u5C02\u7528\u4FDD\u5B88\u30C4\u30FC\u30EB\u306E\u6D3B\u52D5\u5316\u306A\u3069) \u3092\u5B9F\u884C\u3059\u308B\u3053\u3068\u3082\u3067\u304D\u307E\u3059\u3002" + //$NON-NLS-1$
            "<p>\u3053\u306E\u30BF\u30B9\u30AF\u306B\u306F\u3001<b>\u300CLAN \u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>" + //$NON-NLS-1$
            "\u306E<b>\u300C\u30B5\u30FC\u30D3\u30B9\u30FB\u30DB\u30B9\u30C8\u540D\u300D</b>\u304C\u6307\u5B9A\u3055\u308C\u305F" + //$NON-NLS-1$
            "\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u304C\u5FC5\u8981\u3067\u3059\u3002  \u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0" + //$NON-NLS-1$
            "\u307E\u305F\u306F\u5909\u66F4\u3059\u308B\u306B\u306F\u3001<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B" + //$NON-NLS-1$
            "\u3089<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>\u3092\u9078\u629E\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "<b>\u300CLAN \u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u306E<b>\u300C\u30B5\u30FC\u30D3\u30B9\u30FB\u30DB\u30B9\u30C8\u540D\u300D</b>" + //$NON-NLS-1$
            "\u306F<b>\u300C\u30B3\u30F3\u30BD\u30FC\u30EB\u300D</b>\u30BF\u30D6\u3067\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002" + //$NON-NLS-1$
            "</html>"
            }, // <html><b>Virtual Control Panel (VCP)</b> permits system information that is normally only accessible from the control panel to be viewed.  A list of information viewable via VCP includes:<ul><li>Machine type, model, serial, and partition ID</li><li>Initial Program Load (IPL) mode (normal or manual)</li><li>IPL type (A, B, C, or D)</li><li>Current IPL code (SRC)</li><li>VCP connection state to the system</li></ul>Also, VCP may be used to perform certain service functions, such as changing the IPL mode, re-IPLing the system, or activating service tools. <p>The task requires a system configuration that specifies the <b>"Service host name"</b> of a <b>"LAN console"</b>. A system configuration may be added or changed by selecting the <b>"Management"</b> task and then the <b>"System configurations"</b> task.  Specify the <b>"Service host name"</b> of a <b>"LAN console"</b> in the <b>"Console"</b> tab.</html>
    { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY                          , "\u30C0\u30F3\u30D7\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30FC" }, // Dumps Directory
    { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE                       , "\u30A2\u30AF\u30BB\u30B9\u652F\u63F4\u30E2\u30FC\u30C9\u3092\u6709\u52B9\u306B\u3059\u308B" }, // Enable Access Support Mode
    { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS                      , "\u8AAC\u660E\u30D1\u30CD\u30EB\u3092\u6709\u52B9\u306B\u3059\u308B" }, // Enable Descriptions Panel
    { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS                      , "\u30C4\u30FC\u30EB\u30C1\u30C3\u30D7\u30FB\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u6709\u52B9\u306B\u3059\u308B" }, // Enable tool tip messages
    { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES                        , "\u3059\u3079\u3066\u306E\u30D7\u30ED\u30BB\u30B9\u3092\u7D42\u4E86\u3059\u308B" }, // End all processes
    { AcsMriKeys_commonswing.KEY_GENERAL                                  , "\u4E00\u822C" }, // General
    { AcsMriKeys_commonswing.KEY_GENERAL_HELP                             ,
            "<html><b>\u300C\u4E00\u822C\u300D</b>\u30BF\u30B9\u30AF\u306F\u3001\u6700\u3082\u4E00\u822C\u7684\u306B\u4F7F\u7528\u3055\u308C\u308B\u30BF\u30B9\u30AF\u3067\u3059\u3002  " + //$NON-NLS-1$
            "\u5404\u30BF\u30B9\u30AF\u306B\u3064\u3044\u3066\u306E\u8FFD\u52A0\u60C5\u5831\u306F\u3001\u30AB\u30FC\u30BD\u30EB\u3092\u30BF\u30B9\u30AF\u306B\u5408\u308F\u305B\u308B\u304B\u3001\u307E\u305F\u306F\u3001\u77E2\u5370\u30AD\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30BF\u30B9\u30AF\u9593\u3092\u30CA\u30D3\u30B2\u30FC\u30C8\u3059\u308B\u3053\u3068\u306B\u3088\u3063\u3066\u898B\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002<p>\u3053\u306E\u30B0\u30EB\u30FC\u30D7\u306E\u30BF\u30B9\u30AF\u306B\u306F\u3001\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u304C\u5FC5\u8981\u3067\u3059\u3002" + //$NON-NLS-1$
            " \u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u307E\u305F\u306F\u5909\u66F4\u3059\u308B\u306B\u306F\u3001<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B\u3089<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>\u3092\u9078\u629E\u3057\u307E\u3059\u3002" + //$NON-NLS-1$
            "</html>"
            }, // <html><b>"General"</b> tasks are the most commonly used tasks.  More information about each task can be seen by hovering the cursor over the task or by navigating between tasks using the arrow keys.<p>The task requires a system configuration. A system configuration may be added or changed by selecting the <b>"Management"</b> task and then the <b>"System configurations"</b> task.
    { AcsMriKeys_commonswing.KEY_DATABASE_HELP                            ,
            "<html><b>\u300C\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u300D</b>\u30BF\u30B9\u30AF\u306B\u3088\u308A\u3001DB2 for i \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u30A2\u30AF\u30BB\u30B9\u304A\u3088\u3073\u5206\u6790\u304C\u53EF\u80FD\u306B\u306A\u308A\u307E\u3059\u3002</html>" //$NON-NLS-1$
            },
    { AcsMriKeys_commonswing.KEY_HMI                                      , "\u30CF\u30FC\u30C9\u30A6\u30A7\u30A2\u7BA1\u7406\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9" }, // Hardware Management Interface
    { AcsMriKeys_commonswing.KEY_HMI_1                                    , "\u30CF\u30FC\u30C9\u30A6\u30A7\u30A2\u7BA1\u7406\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9 1" }, // Hardware Management Interface 1
    { AcsMriKeys_commonswing.KEY_HMI_2                                    , "\u30CF\u30FC\u30C9\u30A6\u30A7\u30A2\u7BA1\u7406\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9 2" }, // Hardware Management Interface 2
    { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP                        ,
                    "\u30CF\u30FC\u30C9\u30A6\u30A7\u30A2\u7BA1\u7406\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u306E\u30DB\u30B9\u30C8\u540D\u307E\u305F\u306F IP \u30A2\u30C9\u30EC\u30B9\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002 " + //$NON-NLS-1$
                    "Web \u30D6\u30E9\u30A6\u30B6\u30FC\u306F https \u3092\u4F7F\u7528\u3057\u3066\u8D77\u52D5\u3055\u308C\u307E\u3059\u3002 " + //$NON-NLS-1$
                    "\u5FC5\u8981\u3067\u3042\u308C\u3070\u3001\u7279\u5B9A\u306E\u30DD\u30FC\u30C8\u3092\u7D44\u307F\u8FBC\u3080\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002" //$NON-NLS-1$
        },
    { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME                        , "\u30E9\u30A4\u30BB\u30F3\u30B9\u306E\u6700\u65B0\u8868\u793A\u9593\u9694 (\u5206):" }, // Holding the License Time (minutes):
    { AcsMriKeys_commonswing.KEY_HOST_NAME                                , "\u30DB\u30B9\u30C8\u540D:" }, // Host name:
    { AcsMriKeys_commonswing.KEY_INFORMATION                              , "\u60C5\u5831" }, // information
    { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG                           ,
            "%1$s\n\u5165\u529B\u5024\u306F %2$s \u6587\u5B57\u3088\u308A\u9577\u304F\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002\n\u73FE\u5728\u306E\u9577\u3055\u306F %3$s \u6587\u5B57\u3067\u3059\u3002" //$NON-NLS-1$
        }, // %1$s\nInput can not be more than %2$s characters.\nCurrent length is %3$s characters
    { AcsMriKeys_commonswing.KEY_LAUNCHING                                , "%1$s \u3092\u8D77\u52D5\u3057\u3066\u3044\u307E\u3059" }, // Launching <target>
    { AcsMriKeys_commonswing.KEY_L1C                                      , "Navigator for i" }, // Navigator for i
    { AcsMriKeys_commonswing.KEY_L1C_HELP                                 ,
            "<html><b>\u300CNavigator for i\u300D</b>\u306F\u3001\u9078\u629E\u3055\u308C\u305F\u30B7\u30B9\u30C6\u30E0\u7528\u306E <b>Navigator for i</b> \u30B5\u30A4\u30F3\u30AA\u30F3\u30FB\u30DA\u30FC\u30B8\u3092\u8868\u793A\u3059\u308B\u30C7\u30D5\u30A9\u30EB\u30C8 Web \u30D6\u30E9\u30A6\u30B6\u30FC\u3092\u8D77\u52D5\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "<b>Navigator for i</b> \u306F\u3001IBM i \u30AA\u30DA\u30EC\u30FC\u30C6\u30A3\u30F3\u30B0\u30FB\u30B7\u30B9\u30C6\u30E0\u306B\u7D44\u307F\u8FBC\u307E\u308C\u305F\u3001\u5168\u6A5F\u80FD\u3092\u5099\u3048\u305F\u30B7\u30B9\u30C6\u30E0\u7BA1\u7406\u30B3\u30F3\u30BD\u30FC\u30EB\u3067\u3059\u3002 " + //$NON-NLS-1$
            "<b>Navigator for i</b> \u306F\u3001Web \u30D6\u30E9\u30A6\u30B6\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30EA\u30BD\u30FC\u30B9\u304A\u3088\u3073\u30B8\u30E7\u30D6\u3078\u306E\u30A2\u30AF\u30BB\u30B9\u3068\u7BA1\u7406\u3092\u884C\u3046\u305F\u3081\u306E\u3001Web \u30D9\u30FC\u30B9\u306E\u30B0\u30E9\u30D5\u30A3\u30AB\u30EB\u30FB\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u3067\u3059\u3002" + //$NON-NLS-1$
            "<p><b>Navigator for i</b> \u306E\u30B7\u30B9\u30C6\u30E0\u7BA1\u7406\u30BF\u30B9\u30AF\u306B\u306F\u3001" + //$NON-NLS-1$
            "\u30B7\u30B9\u30C6\u30E0\u30FB\u30BF\u30B9\u30AF\u3001\u57FA\u672C\u64CD\u4F5C\u3001" + //$NON-NLS-1$
            "\u5B9F\u884C\u7BA1\u7406\u6A5F\u80FD\u3001" + //$NON-NLS-1$
            "\u69CB\u6210\u304A\u3088\u3073\u30B5\u30FC\u30D3\u30B9\u3001" + //$NON-NLS-1$
            "\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u3001" + //$NON-NLS-1$
            "\u7D71\u5408\u30B5\u30FC\u30D0\u30FC\u7BA1\u7406\u3001" + //$NON-NLS-1$
            "\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u30FC\u3001" + //$NON-NLS-1$
            "\u30E6\u30FC\u30B6\u30FC\u304A\u3088\u3073\u30B0\u30EB\u30FC\u30D7\u3001" + //$NON-NLS-1$
            "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3001" + //$NON-NLS-1$
            "\u30B8\u30E3\u30FC\u30CA\u30EB\u7BA1\u7406\u3001" + //$NON-NLS-1$
            "\u30D1\u30D5\u30A9\u30FC\u30DE\u30F3\u30B9\u3001" + //$NON-NLS-1$
            "\u30D5\u30A1\u30A4\u30EB\u30FB\u30B7\u30B9\u30C6\u30E0\u3001" + //$NON-NLS-1$
            "\u30A4\u30F3\u30BF\u30FC\u30CD\u30C3\u30C8\u69CB\u6210" + //$NON-NLS-1$
            "\u306A\u3069\u304C\u3042\u308A\u307E\u3059\u3002" + //$NON-NLS-1$
            "<p>\u3053\u306E\u30BF\u30B9\u30AF\u306B\u306F\u3001\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u304C\u5FC5\u8981\u3067\u3059\u3002" + //$NON-NLS-1$
            "  \u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u307E\u305F\u306F\u5909\u66F4\u3059\u308B\u306B\u306F\u3001" + //$NON-NLS-1$
            "<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B\u3089<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>" + //$NON-NLS-1$
            "\u3092\u9078\u629E\u3057\u307E\u3059\u3002" + //$NON-NLS-1$
            "</html>"
            },
    { AcsMriKeys_commonswing.KEY_LAN_CONSOLE                              , "LAN \u30B3\u30F3\u30BD\u30FC\u30EB/\u4EEE\u60F3\u5236\u5FA1\u30D1\u30CD\u30EB" }, // LAN console/Virtual control panel
    { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS                           , "\u30ED\u30FC\u30AB\u30EB\u8A2D\u5B9A" }, // Local Settings
    { AcsMriKeys_commonswing.KEY_LOCALE                                   , "\u30ED\u30B1\u30FC\u30EB:" }, // Locale:
    { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL                            , "\u30ED\u30AE\u30F3\u30B0\u30FB\u30EC\u30D9\u30EB:" }, // Logging level:
    { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY                           , "\u30ED\u30B0\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30FC" }, // Logs Directory
    { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE                           , "HMC 5250 \u30B3\u30F3\u30BD\u30FC\u30EB" }, // HMC 5250 Console
    { AcsMriKeys_commonswing.KEY_MANAGEMENT                               , "\u7BA1\u7406" }, // Management
    { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP                          ,
            "<html><b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u306F\u3001IBM i \u30B7\u30B9\u30C6\u30E0\u306E\u69CB\u6210\u3092\u5B9A\u7FA9\u304A\u3088\u3073\u7D71\u5408\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "\u5404\u30BF\u30B9\u30AF\u306B\u3064\u3044\u3066\u306E\u8FFD\u52A0\u60C5\u5831\u306F\u3001\u30AB\u30FC\u30BD\u30EB\u3092\u30BF\u30B9\u30AF\u306B\u5408\u308F\u305B\u308B\u304B\u3001\u307E\u305F\u306F\u3001\u77E2\u5370\u30AD\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30BF\u30B9\u30AF\u9593\u3092\u30CA\u30D3\u30B2\u30FC\u30C8\u3059\u308B\u3053\u3068\u306B\u3088\u3063\u3066\u898B\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002" + //$NON-NLS-1$
            "</html>"
            }, // <html><b>"Management"</b> tasks define and integrate configurations for the IBM i system.  More information about each task can be seen by hovering the cursor over the task or by navigating between tasks using the arrow keys.</html>
    { AcsMriKeys_commonswing.KEY_MB_SIZE                                  , "%1$s MB" }, // <size> MB
    { AcsMriKeys_commonswing.KEY_NOTES                                    , "\u6CE8" }, // Notes
    { AcsMriKeys_commonswing.KEY_PATH_COLON                               , "\u30D1\u30B9:" }, // Path:
    { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED                       ,
            "%1$s \u3092\u30B7\u30B9\u30C6\u30E0 %2$s \u306B\u5BFE\u3057\u3066\u8D77\u52D5\u3067\u304D\u307E\u305B\u3093\u3002" +
            "\u3053\u306E\u30BF\u30B9\u30AF\u306B\u306F\u73FE\u884C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u304C\u9069\u7528\u3067\u304D\u306A\u3044\u305F\u3081\u3067\u3059\u3002" //$NON-NLS-1$
        }, // Launching <plugin> for system <system> is not allowed because task requires the current system configuration
    { AcsMriKeys_commonswing.KEY_PRODUCT_NAME                             , "IBM i Access Client Solutions" }, // IBM i Access Client Solutions
    { AcsMriKeys_commonswing.KEY_PROVIDED_BY                              , "\u30D7\u30ED\u30D0\u30A4\u30C0\u30FC" }, // Provided by:
    { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM                     ,
            "%1$s \u3092\u4F7F\u7528\u3059\u308B\u306B\u306F\u3001\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u9078\u629E\u307E\u305F\u306F\u4F5C\u6210\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" //$NON-NLS-1$
        }, // You must select or create a system configuration to use <target>.
    { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY                        , "\u30B5\u30FC\u30D3\u30B9\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30FC" }, // Service Directory
    { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME                       , "\u4FDD\u5B88\u30C4\u30FC\u30EB\u540D:" }, // Service tools name
    { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE                        , "\u30B5\u30DD\u30FC\u30C8\u30FB\u30DB\u30FC\u30E0\u30FB\u30DA\u30FC\u30B8" }, // Support Home Page
    { AcsMriKeys_commonswing.KEY_SYSTEM                                   , "\u30B7\u30B9\u30C6\u30E0:" }, // System:
    { AcsMriKeys_commonswing.KEY_TOOLS                                    , "\u30C4\u30FC\u30EB" }, // Tools
    { AcsMriKeys_commonswing.KEY_USE_SSL                                  , "\u30BB\u30AD\u30E5\u30A2\u30FB\u30BD\u30B1\u30C3\u30C8\u3092\u4F7F\u7528" }, // Use Secure Sockets
    { AcsMriKeys_commonswing.KEY_UTILITIES                                , "\u30E6\u30FC\u30C6\u30A3\u30EA\u30C6\u30A3\u30FC" }, // Utilities
    { AcsMriKeys_commonswing.KEY_UTILITIES_HELP                           , "\u30E6\u30FC\u30C6\u30A3\u30EA\u30C6\u30A3\u30FC\u306E\u30D8\u30EB\u30D7" },
    { AcsMriKeys_commonswing.KEY_VALUE                                    , "\u5024" }, // Value
    { AcsMriKeys_commonswing.KEY_VERSION                                  , "\u30D0\u30FC\u30B8\u30E7\u30F3: %1$s" }, // Version: product version/build id
    { AcsMriKeys_commonswing.KEY_VRM_FULL                                 ,
            "\u30D0\u30FC\u30B8\u30E7\u30F3 %1$s \u30EA\u30EA\u30FC\u30B9 %2$s \u30E2\u30C7\u30A3\u30D5\u30A3\u30B1\u30FC\u30B7\u30E7\u30F3 %3$s" //$NON-NLS-1$
        }, // Version a Release b Modification c
        // Welcomes: Product title in html
    { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION                      ,
            "<html><h3><b>IBM i Access Client Solutions \u3078\u3088\u3046\u3053\u305d</b></h3>" + //$NON-NLS-1$
            "IBM i Access Client Solutions \u306F\u3001IBM i \u30B7\u30B9\u30C6\u30E0\u3092\u4F7F\u7528\u304A\u3088\u3073\u7BA1\u7406\u3059\u308B\u305F\u3081\u306E\u6700\u3082\u4E00\u822C\u7684\u306A\u30BF\u30B9\u30AF\u3092\u7D71\u5408\u3059\u308B\u3001\u30D7\u30E9\u30C3\u30C8\u30D5\u30A9\u30FC\u30E0\u306B\u4F9D\u5B58\u3057\u306A\u3044\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9\u3092\u63D0\u4F9B\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "\u5404\u30BF\u30B9\u30AF\u306B\u3064\u3044\u3066\u306E\u8FFD\u52A0\u60C5\u5831\u306F\u3001\u30AB\u30FC\u30BD\u30EB\u3092\u30BF\u30B9\u30AF\u306B\u5408\u308F\u305B\u308B\u304B\u3001" + //$NON-NLS-1$
            "\u307E\u305F\u306F\u3001\u30BF\u30D6\u30FB\u30AD\u30FC\u3068\u77E2\u5370\u30AD\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30B0\u30EB\u30FC\u30D7" + //$NON-NLS-1$
            "\u304A\u3088\u3073\u30BF\u30B9\u30AF\u9593\u3092\u30CA\u30D3\u30B2\u30FC\u30C8\u3059\u308B\u3053\u3068\u306B\u3088\u3063\u3066\u898B\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002" + //$NON-NLS-1$
            "  \u30BF\u30B9\u30AF\u3092\u9078\u629E\u3059\u308B\u306B\u306F\u3001\u30BF\u30B9\u30AF\u3092\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u304B\u3001" + //$NON-NLS-1$
            "\u30BF\u30D6\u30FB\u30AD\u30FC\u3068\u77E2\u5370\u30AD\u30FC\u3092\u4F7F\u7528\u3057\u3066\u30BF\u30B9\u30AF\u307E\u3067\u30CA\u30D3\u30B2\u30FC\u30C8\u3057\u3066\u304B\u3089 Enter \u30AD\u30FC\u3092\u62BC\u3057\u307E\u3059\u3002" + //$NON-NLS-1$
            "<p>\u958B\u59CB\u3059\u308B\u306B\u306F\u3001\u4F7F\u7528\u307E\u305F\u306F\u7BA1\u7406\u3057\u305F\u3044\u5404 IBM i \u30B7\u30B9\u30C6\u30E0\u3054\u3068\u306B 1 \u3064\u306E\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u3057\u307E\u3059\u3002  " + //$NON-NLS-1$
            "\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u3092\u8FFD\u52A0\u3059\u308B\u306B\u306F\u3001<b>\u300C\u7BA1\u7406\u300D</b>\u30BF\u30B9\u30AF\u304B\u3089" + //$NON-NLS-1$
            "<b>\u300C\u30B7\u30B9\u30C6\u30E0\u69CB\u6210\u300D</b>\u3092\u9078\u629E\u3057\u307E\u3059\u3002</p></html>" //$NON-NLS-1$
        }, // <html><h3><b>Welcome to IBM i Access Client Solutions</b></h3>IBM i Access Client Solutions provides a platform-independent interface that integrates the most common tasks for using and administering an IBM i system.  Additional information about each task can be seen by hovering the cursor over the task or by navigating groups and tasks using the tab key and arrow keys.  To select a task, click the task or navigate to the task with the tab and arrow keys and press the 'Enter' key.<p>To begin, add one system configuration for each IBM i system used or administered.  To add a system configuration, select the <b>"Management"</b> task and then the <b>"System configurations"</b> task.</p></html>
    { AcsMriKeys_commonswing.MENU_ADVANCED                                , "\u62E1\u5F35" }, // Advanced
    { AcsMriKeys_commonswing.MENU_EDIT                                    , "\u7DE8\u96C6(&E)" }, // &Edit
    { AcsMriKeys_commonswing.MENU_ACTIONS                                 , "\u30A2\u30AF\u30B7\u30E7\u30F3(&A)" }, // &Actions
    { AcsMriKeys_commonswing.MENU_FILE                                    , "\u30D5\u30A1\u30A4\u30EB(&F)" }, // &File
    { AcsMriKeys_commonswing.MENU_HELP                                    , "\u30D8\u30EB\u30D7(&H)" }, // &Help
    { AcsMriKeys_commonswing.MENU_VIEW                                    , "\u8868\u793A(&V)" }, // &View
    { AcsMriKeys_commonswing.MENU_TOOLS                                   , "\u30C4\u30FC\u30EB(&T)" }, // &Tools
    { AcsMriKeys_commonswing.MENUITEM_ABOUT                               , "\u88FD\u54C1\u60C5\u5831" }, // About
    { AcsMriKeys_commonswing.MENUITEM_COPY                                , "\u30B3\u30D4\u30FC" }, // Copy
    { AcsMriKeys_commonswing.MENUITEM_CUT                                 , "\u5207\u308A\u53D6\u308A" }, // Cut
    { AcsMriKeys_commonswing.MENUITEM_EXIT                                , "\u7D42\u4E86" }, // Exit
    { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS                           , "\u30B7\u30B9\u30C6\u30E0\u306E\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8..." }, // Export system...
    { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS                       , "\u30D8\u30EB\u30D7\u76EE\u6B21" }, // Help contents
    { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS                           , "\u30B7\u30B9\u30C6\u30E0\u306E\u30A4\u30F3\u30DD\u30FC\u30C8..." }, // Import system...
    { AcsMriKeys_commonswing.MENUITEM_NEW                                 , "\u65B0\u898F" }, // New
    { AcsMriKeys_commonswing.MENUITEM_OPEN                                , "\u958B\u304F..." }, // Open...
    { AcsMriKeys_commonswing.MENUITEM_PASTE                               , "\u8CBC\u308A\u4ED8\u3051" }, // Paste
    { AcsMriKeys_commonswing.MENUITEM_PREFERENCES                         , "\u8A2D\u5B9A..." }, // Preferences...
    { AcsMriKeys_commonswing.MENUITEM_REFRESH                             , "\u6700\u65B0\u8868\u793A" }, // Refresh
    { AcsMriKeys_commonswing.MENUITEM_SAVE                                , "\u4FDD\u7BA1" },
    { AcsMriKeys_commonswing.MENUITEM_SAVEAS                              , "\u5225\u540D\u4FDD\u7BA1..." },
    { AcsMriKeys_commonswing.MENUITEM_SELECTALL                           , "\u3059\u3079\u3066\u9078\u629E" }, // Select all
    { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL                         , "\u3059\u3079\u3066\u9078\u629E\u89E3\u9664" }, // Unselect all
    { AcsMriKeys_commonswing.MENUITEM_STATUSBAR                           , "\u30B9\u30C6\u30FC\u30BF\u30B9\u30FB\u30D0\u30FC" }, // Status bar
    { AcsMriKeys_commonswing.MENUITEM_UNDO                                , "\u53D6\u6D88" }, // Undo
    { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP                          , "\u4FDD\u5B88\u30ED\u30B0\u306E\u751F\u6210(&G)" }, // Generate service log (&G)
    { AcsMriKeys_commonswing.PLEASE_WAIT                                  , "\u304A\u5F85\u3061\u304F\u3060\u3055\u3044..." }, // Please wait...
    { AcsMriKeys_commonswing.CHECKING_AUTH                                , "\u6A29\u9650\u3092\u691C\u67FB\u3057\u3066\u3044\u307E\u3059" }, // Checking authorization
    { AcsMriKeys_commonswing.SELECT_A_FILE                                , "\u30D5\u30A1\u30A4\u30EB\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044" }, // Specify a file to use
    { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL                      , "\u5B9F\u884C\u3057\u3066\u3082\u3088\u308D\u3057\u3044\u3067\u3059\u304B?" }, // Do you want to proceed?
    { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR                       , "\u30BF\u30FC\u30B2\u30C3\u30C8\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30FC\u3092\u958B\u304F(&O)" }, // Open target directory (&O)
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK                     , "\u30C0\u30A4\u30A2\u30ED\u30B0\u3092\u9589\u3058\u3066\u3001\u884C\u3063\u305F\u5909\u66F4\u3092\u4FDD\u7BA1\u3057\u307E\u3059" }, // Close the dialog and save the changes that you made
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY                  , "\u30C0\u30A4\u30A2\u30ED\u30B0\u3092\u9589\u3058\u305A\u306B\u3001\u884C\u3063\u305F\u5909\u66F4\u3092\u4FDD\u7BA1\u3057\u307E\u3059" }, // Save the changes that you made without closing the dialog
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL                 , "\u884C\u3063\u305F\u5909\u66F4\u3092\u4FDD\u7BA1\u305B\u305A\u306B\u30C0\u30A4\u30A2\u30ED\u30B0\u3092\u9589\u3058\u307E\u3059" }, // Close dialog without saving changes that you made
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP                   , "\u30C0\u30A4\u30A2\u30ED\u30B0\u306E\u30D8\u30EB\u30D7\u60C5\u5831\u3092\u8868\u793A\u3057\u307E\u3059" }, // Display the help information for this dialog
    { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK                           , "< \u623B\u308B(&B)" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT                           , "\u6B21\u3078 >(&N)" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH                         , "\u7D42\u4E86(&F)" },
    // JFileChooser
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN                     , "\u958B\u304F(&O)" }, // Open
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE                     , "\u4FDD\u7BA1(&S)" }, // Save
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL                   , "\u30AD\u30E3\u30F3\u30BB\u30EB" }, // Cancel
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP             , "\u9078\u629E\u3057\u305F\u30D5\u30A1\u30A4\u30EB\u3092\u958B\u304D\u307E\u3059" }, // Open selected file
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP             , "\u9078\u629E\u3057\u305F\u30D5\u30A1\u30A4\u30EB\u3092\u4FDD\u7BA1\u3057\u307E\u3059" }, // Save selected file
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP           , "\u5909\u66F4\u3092\u4FDD\u7BA1\u305B\u305A\u306B\u30C0\u30A4\u30A2\u30ED\u30B0\u3092\u53D6\u308A\u6D88\u3057\u307E\u3059" }, // Cancel
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN                    , "\u691C\u7D22:" }, // Look in :
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE               , "\u30D5\u30A1\u30A4\u30EB\u306E\u30BF\u30A4\u30D7:" }, // Files of type
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME                  , "\u30D5\u30A1\u30A4\u30EB\u540D:" }, // File name
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME                , "\u30D5\u30A9\u30EB\u30C0\u30FC\u540D:" }, // Folder Name:
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL             , "1 \u30EC\u30D9\u30EB\u4E0A\u3078" }, // ${JFileChooser.iconText.upOneLevel}
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER        , "\u65B0\u898F\u30D5\u30A9\u30EB\u30C0\u30FC\u306E\u4F5C\u6210" }, // ${JFileChooser.iconText.createNewFolder}
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST                   , "\u30EA\u30B9\u30C8" }, // ${JFileChooser.iconText.list}
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS                , "\u8A73\u7D30" }, // ${JFileChooser.iconText.details}
    { AcsMriKeys_commonswing.BUTTON_DELETE                                , "\u524A\u9664" }, // Delete
    { AcsMriKeys_commonswing.BUTTON_OPEN                                  , "\u958B\u304F" }, // Open
    { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL                      , "SSL \u3078\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u901A\u4FE1" }, // SSL default for all
    { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE                     , "\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8 SSL \u306F FIPS \u6E96\u62E0\u3067\u306A\u3051\u308C\u3070\u306A\u3089\u306A\u3044" }, // Client SSL must be FIPS compliant
    // commandline syntax/options
    { AcsMriKeys_commonswing.KEY_SYNTAX                                   , " \u69CB\u6587: %1$s" }, // ${java_command_syntax}
    { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS                         , " \u69CB\u6587: %1$s [Options]" }, // ${java_command_syntax}
    { AcsMriKeys_commonswing.KEY_VALID_OPTIONS                            , " \u6709\u52B9\u306A\u30AA\u30D7\u30B7\u30E7\u30F3\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002" }, // ${java_command_validoptions}
    { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS                      , "\t  /%1$s" }, // ${java_command_option1} ${java_command_idescription}
    { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING                     , "netrc \u30D5\u30A1\u30A4\u30EB\u3092\u8AAD\u307F\u53D6\u3063\u3066\u30ED\u30B0\u30A4\u30F3\u60C5\u5831\u3092\u53D6\u5F97\u3059\u308B" }, // Read netrc file to get login information
    // start autoupdater messaging strings
    { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE                        , "\u7D9A\u884C\u3057\u307E\u3059\u304B?" }, // Do You Want To Continue?
    // autoupdater component
    { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES                   , "\u66F4\u65B0\u306E\u78BA\u8A8D" }, // Check for updates
    { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE                          , "\u66F4\u65B0\u304C\u4F7F\u7528\u53EF\u80FD\u3067\u3059\u3002" }, // An update is available.
    { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE                         , "\u4F7F\u7528\u53EF\u80FD\u306A\u66F4\u65B0\u306F\u3042\u308A\u307E\u305B\u3093\u3002" }, // No updates are currently available.
    { AcsMriKeys_commonswing.CURRENT_VERSION                              , "\u73FE\u884C\u30D0\u30FC\u30B8\u30E7\u30F3    " }, // Current version is
    { AcsMriKeys_commonswing.AVAILABLE_VERSION                            , "\u4F7F\u7528\u53EF\u80FD\u306A\u30D0\u30FC\u30B8\u30E7\u30F3  " }, // Available version is
    { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE                  , "\u66F4\u65B0\u304C\u4F7F\u7528\u53EF\u80FD\u306B\u306A\u3063\u305F\u3068\u304D\u306B\u901A\u77E5" }, // Notify When A New Update Becomes Available
    // end autoupdater messaging strings
  };

  /**
   * ListResourceBundle calls this when it builds its lookup table on first access to the bundle.
   * After that it serves values from its own map, so later changes to the array elements are not
   * seen through getString or getObject.
   */
  @Override
  public Object[][] getContents() {
    // Returns the field itself, not a copy. The field is final, but its rows are mutable, so any
    // caller that writes into the returned array changes this instance's table.
    return m_contents;
  }
}
