/*
 * Supplies Korean text for shared Swing labels, buttons, menus, tooltips, help panels and messages
 * as a java.util.ListResourceBundle. A single table pairs each key constant from
 * AcsMriKeys_commonswing with a localized String. The inherited ResourceBundle machinery reads
 * that table through getContents when a lookup first needs it. The _ko suffix on the class name is
 * what lets ResourceBundle.getBundle choose this class for a Korean locale. Keys not found here
 * are resolved through the parent bundle chain that getBundle builds.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ko;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * A list resource bundle containing the Korean strings for the common Swing components
 **/

@Copyright_ko
(
    "Licensed Materials - Property of Sample Vendor\n" +
    "5733-XJ1\n" +
    "(C) Copyright Sample Vendor Inc. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n"
)
public class AcsmResource_commonswing_ko extends ListResourceBundle
{
    // Two-column table in the shape ListResourceBundle expects: column zero holds the key, which
    // must be a String for the inherited lookup, and column one holds the Korean value. Row order
    // does not matter, but a key listed twice leaves only one value reachable, and a null key or
    // value throws NullPointerException when the table loads. Placeholders use java.util.Formatter
    // explicit indexes, so a translation may reorder arguments: in the plugin-not-allowed text
    // %2$s comes before %1$s, so String.format with arguments A and B prints B first. Values
    // opening with <html> render as HTML when set on a Swing text component.
    private final Object[][] m_contents =
        {
          { AcsMriKeys_commonswing.BUTTON_APPLY, "\uc801\uc6a9(&A)" }
        , { AcsMriKeys_commonswing.BUTTON_BROWSE, "\ucc3e\uc544\ubcf4\uae30(&B)" }
        , { AcsMriKeys_commonswing.BUTTON_CANCEL, "\ucde8\uc18c(&C)" }
        , { AcsMriKeys_commonswing.BUTTON_HELP, "\ub3c4\uc6c0\ub9d0(&H)" }
        , { AcsMriKeys_commonswing.BUTTON_OK, "\ud655\uc778(&O)" }
        , { AcsMriKeys_commonswing.BUTTON_RESET, "\uc7ac\uc124\uc815(&R)" }
        , { AcsMriKeys_commonswing.BUTTON_SAVE, "\uc800\uc7a5(&S)" }
        , { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "%1$s \uc815\ubcf4" }
        , { AcsMriKeys_commonswing.KEY_ACTIONS, "\uc870\uce58" }
        , { AcsMriKeys_commonswing.KEY_BUILD_ID, "\ube4c\ub4dc ID: %1$s" }
        , { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "\ube4c\ub4dc \ubc84\uc804: %1$s" }
        , { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "\uad6c\uc131 \ub8e8\ud2b8" }
        , { AcsMriKeys_commonswing.KEY_CONNECTIONS, "\uc5f0\uacb0" }
        , { AcsMriKeys_commonswing.KEY_CONSOLE, "\ucf58\uc194" }
        , { AcsMriKeys_commonswing.KEY_DATABASE, "\ub370\uc774\ud130\ubca0\uc774\uc2a4" }
        , { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "5250 \ucf58\uc194" }
        , { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP,
            "<html><b>5250 \ucf58\uc194</b>\uc740 \uc120\ud0dd\ud55c \uc2dc\uc2a4\ud15c\uc758 \ucf58\uc194\uc5d0 \ub300\ud55c 5250 \ud45c\uc2dc\uc7a5\uce58 \uc138\uc158\uc744 \uc2dc\uc791\ud569\ub2c8\ub2e4. " +
                "\uc774 \ud0dc\uc2a4\ud06c\uc5d0 <b>LAN</b> \ucf58\uc194 \ub610\ub294 <b>HMC</b> \ucf58\uc194\uc5d0 \ub300\ud55c \uc2dc\uc2a4\ud15c \uad6c\uc131\uc774 \ud544\uc694\ud569\ub2c8\ub2e4." +
            "<p><b>LAN \ucf58\uc194</b>\uc740 \ub2e8\uc77c \uc2dc\uc2a4\ud15c\uc744 \uad00\ub9ac\ud558\ub294 \ub370 \uc0ac\uc6a9\ub418\uba70 \ub2e4\uc74c \ud53c\ucc98\uac00 \ud3ec\ud568\ub429\ub2c8\ub2e4." +
                "<ul>" +
                  "<li>\ub2e8\uc5b4 Console\uc744 \ud3ec\ud568\ud55c \uc120\ud0dd\uc801 \uc6cc\ud130\ub9c8\ud06c</li>" +
                  "<li>\uc2dc\uc2a4\ud15c \uc720\ud615, \ubaa8\ub378, \uc77c\ub828\ubc88\ud638, \ud30c\ud2f0\uc158, \ud604\uc7ac IPL \ubaa8\ub4dc \ubc0f \uc2dc\uc2a4\ud15c \ucc38\uc870 \ucf54\ub4dc(SRC)\ub97c \ud45c\uc2dc\ud558\ub294 " +
                    "\uc120\ud0dd\uc801 \ucf58\uc194 \ub9c9\ub300</li>" +
                "</ul>" +
                "<b>LAN</b> \ucf58\uc194\uc758 \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74, <b>\uad00\ub9ac</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c " +
                "<b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. <b>\ucf58\uc194</b> \ud0ed\uc5d0\uc11c <b>LAN \ucf58\uc194</b>\uc744 \uc120\ud0dd\ud558\uace0 " +
                "<b>\uc11c\ube44\uc2a4 \ud638\uc2a4\ud2b8 \uc774\ub984</b>\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." +
            "<p><b>HMC</b>(Hardware Management Console)\ub294 \ubcf5\uc218 \uc2dc\uc2a4\ud15c \ub610\ub294 \ud30c\ud2f0\uc158\uc744 \uad00\ub9ac\ud558\ub294 " +
                "\ub370 \uc0ac\uc6a9\ub429\ub2c8\ub2e4." +
            "<p>HMC \ucf58\uc194\uc5d0 \ub300\ud55c \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74 <b>\uad00\ub9ac</b> " +
                "\ud0dc\uc2a4\ud06c\uc5d0\uc11c <b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. <b>\ucf58\uc194</b> \ud0ed\uc5d0\uc11c " +
                "<b>HMC 5250 \ucf58\uc194</b>\uc744 \uc120\ud0dd\ud558\uace0 <b>\ud638\uc2a4\ud2b8 \uc774\ub984/IP \uc8fc\uc18c</b>\ub97c \uc785\ub825\ud558\uc2ed\uc2dc\uc624.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_CONSOLE_HELP,
            "<html><b>\ucf58\uc194</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c\ub294 IBM i \uc2dc\uc2a4\ud15c\uc758 \ucf58\uc194\uc5d0 \ub300\ud55c \uc561\uc138\uc2a4 \uad8c\ud55c\uc744 " +
                "\uc81c\uacf5\ud569\ub2c8\ub2e4. \ud0dc\uc2a4\ud06c \uc704\uc5d0\uc11c \ucee4\uc11c\ub97c \uc6c0\uc9c1\uc774\uac70\ub098 \ud654\uc0b4\ud45c \ud0a4\ub85c \ud0dc\uc2a4\ud06c \uac04\uc5d0 " +
                "\uc774\ub3d9\ud558\uc5ec \uac01 \ud0dc\uc2a4\ud06c\uc5d0 \ub300\ud55c \ucd94\uac00 \uc815\ubcf4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." +
            "<p>\uc774 \uadf8\ub8f9\uc758 \ud0dc\uc2a4\ud06c\uc5d0\ub294 \ucf58\uc194 \uad6c\uc131\uacfc \ud568\uaed8 \uc2dc\uc2a4\ud15c \uad6c\uc131\uc774 \ud544\uc694\ud569\ub2c8\ub2e4. " +
                "\uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74, <b>\uad00\ub9ac</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c " +
                "<b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "\uac00\uc0c1 \uc81c\uc5b4\ud310" }
        , { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP,
            "<html><b>\uac00\uc0c1 \uc81c\uc5b4\ud310(VCP)</b>\uc744 \uc0ac\uc6a9\ud558\uba74 \uc77c\ubc18\uc801\uc73c\ub85c " +
                "\uc81c\uc5b4\ud310\uc5d0\uc11c\ub9cc \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc2dc\uc2a4\ud15c\uc5d0 \ub300\ud55c " +
                "\uc815\ubcf4\ub97c \ubcfc \uc218 \uc788\uc2b5\ub2c8\ub2e4. VCP\ub97c \uc0ac\uc6a9\ud558\uc5ec \ubcfc \uc218 \uc788\ub294 " +
                "\uc815\ubcf4\uc5d0\ub294 \ub2e4\uc74c\uc774 \ud3ec\ud568\ub429\ub2c8\ub2e4." +
                "<ul>" +
                  "<li>\uae30\uacc4 \uc720\ud615, \ubaa8\ub378, \uc77c\ub828\ubc88\ud638 \ubc0f \ud30c\ud2f0\uc158 \ubc88\ud638</li>" +
                  "<li>\ucd08\uae30 \ud504\ub85c\uadf8\ub7a8 \ub85c\ub4dc(IPL) \ubaa8\ub4dc: \uc815\uc0c1, \uc218\ub3d9</li>" +
                  "<li>IPL \uc720\ud615: A, B, C, D</li>" +
                  "<li>\ud604\uc7ac IPL\uc758 \uc2dc\uc2a4\ud15c \ucc38\uc870 \ucf54\ub4dc(SRC)</li>" +
                  "<li>\uc2dc\uc2a4\ud15c\uc5d0 \ub300\ud55c VCP \uc5f0\uacb0 \uc0c1\ud0dc</li>" +
                "</ul>" +
                "VCP\ub97c \uc0ac\uc6a9\ud558\uba74 IPL \ubaa8\ub4dc \uc218\uc815, \uc2dc\uc2a4\ud15c \uc7ac\uc2dc\uc791 \ubc0f " +
                "\uc804\uc6a9 \uc11c\ube44\uc2a4 \ud234 \ud65c\uc131\ud654\uc640 \uac19\uc740 \ud2b9\uc815 \uc11c\ube44\uc2a4 \uae30\ub2a5\uc744 " +
                "\uc218\ud589\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." +
            "<p>\uc774 \ud0dc\uc2a4\ud06c\uc5d0 <b>LAN \ucf58\uc194</b>\uc5d0 \uc9c0\uc815\ub41c <b>\uc11c\ube44\uc2a4 \ud638\uc2a4\ud2b8 \uc774\ub984</b>\uc744 \uac00\uc9c4 " +
                "\uc2dc\uc2a4\ud15c \uad6c\uc131\uc774 \ud544\uc694\ud569\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74, <b>\uad00\ub9ac</b> " +
                "\ud0dc\uc2a4\ud06c\uc5d0\uc11c <b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. <b>LAN \ucf58\uc194</b>\uc5d0 " +
                "\ub300\ud55c <b>\uc11c\ube44\uc2a4 \ud638\uc2a4\ud2b8 \uc774\ub984</b>\uc740 <b>\ucf58\uc194</b> \ud0ed\uc5d0\uc11c \uc9c0\uc815\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "\ub364\ud504 \ub514\ub809\ud1a0\ub9ac" }
        , { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "\uc561\uc138\uc2a4 \uac00\ub2a5\uc131 \ubaa8\ub4dc \uc791\ub3d9 \uac00\ub2a5" }
        , { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "\uc124\uba85 \ud328\ub110 \uc791\ub3d9 \uac00\ub2a5" }
        , { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "\ub3c4\uad6c \ud301 \uba54\uc138\uc9c0 \uc791\ub3d9 \uac00\ub2a5" }
        , { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "\ubaa8\ub4e0 \ud504\ub85c\uc138\uc2a4 \uc885\ub8cc" }
        , { AcsMriKeys_commonswing.KEY_GENERAL, "\uc77c\ubc18" }
        , { AcsMriKeys_commonswing.KEY_GENERAL_HELP,
            "<html><b>\uc77c\ubc18</b> \ud0dc\uc2a4\ud06c\ub294 \uc77c\ubc18\uc801\uc73c\ub85c \uc0ac\uc6a9\ub418\ub294 " +
                "\ud0dc\uc2a4\ud06c\uc785\ub2c8\ub2e4. \ud0dc\uc2a4\ud06c \uc704\uc5d0\uc11c \ucee4\uc11c\ub97c \uc6c0\uc9c1\uc774\uac70\ub098 \ud654\uc0b4\ud45c \ud0a4\ub85c " +
                "\ud0dc\uc2a4\ud06c \uac04\uc5d0 \uc774\ub3d9\ud558\uc5ec \uac01 \ud0dc\uc2a4\ud06c\uc5d0 \ub300\ud55c \ucd94\uac00 \uc815\ubcf4\ub97c " +
                "\uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." +
                "<p>\uc774 \uadf8\ub8f9\uc758 \ud0dc\uc2a4\ud06c\uc5d0\ub294 \uc2dc\uc2a4\ud15c \uad6c\uc131\uc774 \ud544\uc694\ud569\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 " +
                "\ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74, <b>\uad00\ub9ac</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c " +
                "<b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_DATABASE_HELP,
            "<html><b>\ub370\uc774\ud130\ubca0\uc774\uc2a4</b> \ud0dc\uc2a4\ud06c\ub97c \uc0ac\uc6a9\ud574\uc11c DB2 " +
                "for i \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc561\uc138\uc2a4\ud558\uc5ec \ubd84\uc11d\ud560 " +
                "\uc218 \uc788\uc2b5\ub2c8\ub2e4.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_HMI, "\ud558\ub4dc\uc6e8\uc5b4 \uad00\ub9ac \uc778\ud130\ud398\uc774\uc2a4" }
        , { AcsMriKeys_commonswing.KEY_HMI_1, "\ud558\ub4dc\uc6e8\uc5b4 \uad00\ub9ac \uc778\ud130\ud398\uc774\uc2a4 1" }
        , { AcsMriKeys_commonswing.KEY_HMI_2, "\ud558\ub4dc\uc6e8\uc5b4 \uad00\ub9ac \uc778\ud130\ud398\uc774\uc2a4 2" }
        , { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP, "\ud558\ub4dc\uc6e8\uc5b4 \uad00\ub9ac \uc778\ud130\ud398\uc774\uc2a4\uc758 \ud638\uc2a4\ud2b8 \uc774\ub984 " +
                "\ub610\ub294 IP \uc8fc\uc18c\ub97c \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624. \uc6f9 \ube0c\ub77c\uc6b0\uc800\uac00 https\ub97c \uc0ac\uc6a9\ud558\uc5ec \uc2dc\uc791\ub429\ub2c8\ub2e4. " +
                "\ud544\uc694\ud55c \uacbd\uc6b0 \ud2b9\uc815 \ud3ec\ud2b8\ub97c \ud3ec\ud568\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "\ub77c\uc774\uc13c\uc2a4 \ud654\uba74\uc815\ub9ac \uac04\uaca9(\ubd84):" }
        , { AcsMriKeys_commonswing.KEY_HOST_NAME, "\ud638\uc2a4\ud2b8 \uc774\ub984:" }
        , { AcsMriKeys_commonswing.KEY_INFORMATION, "\uc815\ubcf4" }
        , { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG, "%1$s\n\uc785\ub825 \uac12\uc740 %2$s\uc790 \uc774\ud558\uc5ec\uc57c \ud569\ub2c8\ub2e4.\n" +
                "\ud604\uc7ac \uae38\uc774\ub294 %3$s\uc790\uc785\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.KEY_LAUNCHING, "%1$s \uc2dc\uc791 \uc911" }
        , { AcsMriKeys_commonswing.KEY_L1C, "Navigator for i" }
        , { AcsMriKeys_commonswing.KEY_L1C_HELP,
            "<html><b>Navigator for i</b>\ub294 \ub514\ud3f4\ud2b8 \uc6f9 \ube0c\ub77c\uc6b0\uc800\ub97c \uc2e4\ud589\ud558\uc5ec " +
                "\uc120\ud0dd\ud55c \uc2dc\uc2a4\ud15c\uc5d0 \ub300\ud55c <b>Navigator for i</b> \uc0ac\uc778 " +
                "\uc628 \ud398\uc774\uc9c0\ub97c \ud45c\uc2dc\ud569\ub2c8\ub2e4. <b>Navigator for i</b>\ub294 " +
                "IBM i \uc624\ud37c\ub808\uc774\ud305 \uc2dc\uc2a4\ud15c\uc5d0 \ud1b5\ud569\ub41c \uc644\uc804\ud55c " +
                "\ud53c\ucc98\ub97c \uac16\ucd98 \uc2dc\uc2a4\ud15c \uad00\ub9ac \ucf58\uc194\uc785\ub2c8\ub2e4. <b>Navigator for i</b>\ub294 " +
                "\uc6f9 \ube0c\ub77c\uc6b0\uc800\ub97c \uc0ac\uc6a9\ud558\uc5ec \uc790\uc6d0 \ubc0f \uc791\uc5c5\uc744 \uc561\uc138\uc2a4\ud558\uace0 \uad00\ub9ac\ud558\ub294 " +
                "\ub370 \ud544\uc694\ud55c \uc6f9 \uae30\ubc18 \uadf8\ub798\ud53d \uc778\ud130\ud398\uc774\uc2a4\uc785\ub2c8\ub2e4." +
            "<p><b>Navigator for i</b>\uc758 \uc2dc\uc2a4\ud15c \uad00\ub9ac \ud0dc\uc2a4\ud06c\uc5d0\ub294 \uc2dc\uc2a4\ud15c \ud0dc\uc2a4\ud06c, " +
                "\uae30\ubcf8 \uc870\uc791, \uc791\uc5c5 \uad00\ub9ac, \uad6c\uc131 \ubc0f \uc11c\ube44\uc2a4, \ub124\ud2b8\uc6cc\ud06c, " +
                "\ud1b5\ud569\ub41c \uc11c\ubc84 \uad00\ub9ac, \ubcf4\uc548, \uc0ac\uc6a9\uc790 \ubc0f \uadf8\ub8f9, \ub370\uc774\ud130\ubca0\uc774\uc2a4, " +
                "\uc800\ub110 \uad00\ub9ac, \uc131\ub2a5, \ud30c\uc77c \uc2dc\uc2a4\ud15c, \uc778\ud130\ub137 \uad6c\uc131 \ub4f1\uc774 \ud3ec\ud568\ub429\ub2c8\ub2e4." +
            "<p>\uc774 \ud0dc\uc2a4\ud06c\uc5d0 \uc2dc\uc2a4\ud15c \uad6c\uc131\uc774 \ud544\uc694\ud569\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74, " +
                "<b>\uad00\ub9ac</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c <b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "LAN \ucf58\uc194/\uac00\uc0c1 \uc81c\uc5b4\ud310" }
        , { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "\ub85c\uceec \uc124\uc815\uac12" }
        , { AcsMriKeys_commonswing.KEY_LOCALE, "\ub85c\ucf00\uc77c:" }
        , { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "\ub85c\uae45 \ub808\ubca8:" }
        , { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "\ub85c\uadf8 \ub514\ub809\ud1a0\ub9ac" }
        , { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "HMC 5250 \ucf58\uc194" }
        , { AcsMriKeys_commonswing.KEY_MANAGEMENT, "\uad00\ub9ac" }
        , { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP,
            "<html><b>\uad00\ub9ac</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c\ub294 IBM i \uc2dc\uc2a4\ud15c\uc758 \uad6c\uc131\uc744 " +
                "\uc815\uc758\ud558\uace0 \ud1b5\ud569\ud569\ub2c8\ub2e4. \ud0dc\uc2a4\ud06c \uc704\uc5d0\uc11c \ucee4\uc11c\ub97c " +
                "\uc6c0\uc9c1\uc774\uac70\ub098 \ud654\uc0b4\ud45c \ud0a4\ub85c \ud0dc\uc2a4\ud06c \uac04\uc5d0 \uc774\ub3d9\ud558\uc5ec " +
                "\uac01 \ud0dc\uc2a4\ud06c\uc5d0 \ub300\ud55c \ucd94\uac00 \uc815\ubcf4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.</html>"
          }
        , { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$sMB" }
        , { AcsMriKeys_commonswing.KEY_NOTES, "\uc8fc" }
        , { AcsMriKeys_commonswing.KEY_PATH_COLON, "\uacbd\ub85c:" }
        , { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "\uc774 \ud0dc\uc2a4\ud06c\uc5d0 \ud604\uc7ac \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \uc801\uc6a9\ud560 \uc218 \uc5c6\uc73c\ubbc0\ub85c %2$s \uc2dc\uc2a4\ud15c\uc5d0 \ub300\ud574 %1$s\uc744(\ub97c) \uc2dc\uc791\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions" }
        , { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "\uc81c\uacf5\uc790" }
        , { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "%1$s\uc744(\ub97c) \uc0ac\uc6a9\ud560 \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \uc120\ud0dd\ud558\uac70\ub098 \uc791\uc131\ud574\uc57c \ud569\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "\uc11c\ube44\uc2a4 \ub514\ub809\ud1a0\ub9ac" }
        , { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "\uc11c\ube44\uc2a4 \ud234 \uc774\ub984:" }
        , { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "\ud648 \ud398\uc774\uc9c0 \uc9c0\uc6d0" }
        , { AcsMriKeys_commonswing.KEY_SYSTEM, "\uc2dc\uc2a4\ud15c:" }
        , { AcsMriKeys_commonswing.KEY_TOOLS, "\ud234" }
        , { AcsMriKeys_commonswing.KEY_USE_SSL, "\ubcf4\uc548 \uc18c\ucf13 \uc0ac\uc6a9" }
        , { AcsMriKeys_commonswing.KEY_UTILITIES, "\uc720\ud2f8\ub9ac\ud2f0" }
        , { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "\uc720\ud2f8\ub9ac\ud2f0 \ub3c4\uc6c0\ub9d0" }
        , { AcsMriKeys_commonswing.KEY_VALUE, "\uac12" }
        , { AcsMriKeys_commonswing.KEY_VERSION, "\ubc84\uc804: %1$s" }
        , { AcsMriKeys_commonswing.KEY_VRM_FULL, "\ubc84\uc804 %1$s \ub9b4\ub9ac\uc2a4 %2$s \uc218\uc815 %3$s" }
        , { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION,
            "<html>" +
                "<h3><b>IBM i Access Client Solutions \uc2dc\uc791</b></h3>" +
                "IBM i Access Client Solutions\ub294 IBM i \uc2dc\uc2a4\ud15c\uc744 \uc0ac\uc6a9 \ubc0f \uad00\ub9ac\ud558\ub294 \ub370 " +
                "\uc77c\ubc18\uc801\uc73c\ub85c \uc0ac\uc6a9\ub418\ub294 \ud0dc\uc2a4\ud06c\ub97c \ud1b5\ud569\ud558\ub294 \ud50c\ub7ab\ud3fc " +
                "\ub3c5\ub9bd \uc778\ud130\ud398\uc774\uc2a4\ub97c \uc81c\uacf5\ud569\ub2c8\ub2e4. \ud0dc\uc2a4\ud06c \uc704\uc5d0\uc11c " +
                "\ucee4\uc11c\ub97c \uc6c0\uc9c1\uc774\uac70\ub098 \ud0ed\uacfc \ud654\uc0b4\ud45c \ud0a4\ub85c \uadf8\ub8f9\uacfc \ud0dc\uc2a4\ud06c " +
                "\uac04\uc5d0 \uc774\ub3d9\ud558\uc5ec \uac01 \ud0dc\uc2a4\ud06c\uc5d0 \ub300\ud55c \ucd94\uac00 \uc815\ubcf4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4. " +
                "\ud0dc\uc2a4\ud06c\ub97c \uc120\ud0dd\ud558\ub824\uba74, \ud0dc\uc2a4\ud06c\ub97c \ud074\ub9ad\ud558\uac70\ub098 \ud0ed\uacfc \ud654\uc0b4\ud45c \ud0a4\ub97c " +
                "\uc0ac\uc6a9\ud558\uc5ec \ud0dc\uc2a4\ud06c\ub85c \uc774\ub3d9\ud55c \ud6c4 Enter \ud0a4\ub97c \ub204\ub974\uc2ed\uc2dc\uc624." +
            "<p>\uc2dc\uc791\ud558\ub824\uba74 \uc0ac\uc6a9\ud558\uac70\ub098 \uad00\ub9ac\ud560 \uac01 IBM i \uc2dc\uc2a4\ud15c\uc5d0 \ub300\ud55c \uc2dc\uc2a4\ud15c " +
                "\uad6c\uc131\uc744 \ucd94\uac00\ud558\uc2ed\uc2dc\uc624. \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\ub824\uba74, <b>\uad00\ub9ac</b> \ud0dc\uc2a4\ud06c\uc5d0\uc11c " +
                "<b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.</p>" +
            "</html>"
          }
        , { AcsMriKeys_commonswing.MENU_ADVANCED, "\ud655\uc7a5" }
        , { AcsMriKeys_commonswing.MENU_EDIT, "\ud3b8\uc9d1(&E)" }
        , { AcsMriKeys_commonswing.MENU_ACTIONS, "\uc870\uce58(&A)" }
        , { AcsMriKeys_commonswing.MENU_FILE, "\ud30c\uc77c(&F)" }
        , { AcsMriKeys_commonswing.MENU_HELP, "\ub3c4\uc6c0\ub9d0(&H)" }
        , { AcsMriKeys_commonswing.MENU_VIEW, "\ubcf4\uae30(&V)" }
        , { AcsMriKeys_commonswing.MENU_TOOLS, "\ud234(&T)" }
        , { AcsMriKeys_commonswing.MENUITEM_ABOUT, "\uc81c\ud488 \uc815\ubcf4" }
        , { AcsMriKeys_commonswing.MENUITEM_COPY, "\ubcf5\uc0ac" }
        , { AcsMriKeys_commonswing.MENUITEM_CUT, "\uc798\ub77c\ub0b4\uae30" }
        , { AcsMriKeys_commonswing.MENUITEM_EXIT, "\uc885\ub8cc" }
        , { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "\uc2dc\uc2a4\ud15c \ub0b4\ubcf4\ub0b4\uae30..." }
        , { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "\ub3c4\uc6c0\ub9d0 \ubaa9\ucc28" }
        , { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "\uc2dc\uc2a4\ud15c \uac00\uc838\uc624\uae30..." }
        , { AcsMriKeys_commonswing.MENUITEM_NEW, "\uc0c8\ub85c \uc791\uc131" }
        , { AcsMriKeys_commonswing.MENUITEM_OPEN, "\uc5f4\uae30..." }
        , { AcsMriKeys_commonswing.MENUITEM_PASTE, "\ubd99\uc5ec\ub123\uae30" }
        , { AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "\uae30\ubcf8\uc124\uc815..." }
        , { AcsMriKeys_commonswing.MENUITEM_REFRESH, "\ud654\uba74\uc815\ub9ac" }
        , { AcsMriKeys_commonswing.MENUITEM_SAVE, "\uc800\uc7a5" }
        , { AcsMriKeys_commonswing.MENUITEM_SAVEAS, "\ub2e4\ub978 \uc774\ub984\uc73c\ub85c \uc800\uc7a5..." }
        , { AcsMriKeys_commonswing.MENUITEM_SELECTALL, "\ubaa8\ub450 \uc120\ud0dd" }
        , { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "\ubaa8\ub450 \uc120\ud0dd \ucde8\uc18c" }
        , { AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "\uc0c1\ud0dc \ud45c\uc2dc\uc904" }
        , { AcsMriKeys_commonswing.MENUITEM_UNDO, "\uc2e4\ud589\ucde8\uc18c" }
        , { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "\uc11c\ube44\uc2a4 \ub85c\uadf8 \uc0dd\uc131(&G)" }
        , { AcsMriKeys_commonswing.PLEASE_WAIT, "\uc7a0\uc2dc \uae30\ub2e4\ub9ac\uc2ed\uc2dc\uc624..." }
        , { AcsMriKeys_commonswing.CHECKING_AUTH, "\uad8c\ud55c \uac80\uc0ac" }
        , { AcsMriKeys_commonswing.SELECT_A_FILE, "\ud30c\uc77c\uc744 \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624." }
        , { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "\uc774 \uc791\uc5c5\uc744 \uc218\ud589\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" }
        , { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "\ub300\uc0c1 \ub514\ub809\ud1a0\ub9ac \uc5f4\uae30(&O)" }
        , { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "\ub300\ud654\uc0c1\uc790 \ub2eb\uae30 \ubc0f \ubcc0\uacbd\uc0ac\ud56d \uc800\uc7a5" }
        , { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "\ub300\ud654\uc0c1\uc790\ub97c \ub2eb\uc9c0 \uc54a\uace0 \ubcc0\uacbd\uc0ac\ud56d \uc800\uc7a5" }
        , { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "\ubcc0\uacbd\uc0ac\ud56d\uc744 \uc800\uc7a5\ud558\uc9c0 \uc54a\uace0 \ub300\ud654\uc0c1\uc790 \ub2eb\uae30" }
        , { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP, "\ub300\ud654\uc0c1\uc790\uc5d0 \ub300\ud55c \ub3c4\uc6c0\ub9d0 \uc815\ubcf4 \ud45c\uc2dc" }
        , { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< \ub4a4\ub85c(&B)" }
        , { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "\ub2e4\uc74c(&N) >" }
        , { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "\uc644\ub8cc(&F)" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "\uc5f4\uae30(&O)" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "\uc800\uc7a5(&S)" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "\ucde8\uc18c" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "\uc120\ud0dd\ud55c \ud30c\uc77c \uc5f4\uae30" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "\uc120\ud0dd\ud55c \ud30c\uc77c \uc800\uc7a5" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "\ubcc0\uacbd\uc0ac\ud56d\uc744 \uc800\uc7a5\ud558\uc9c0 \uc54a\uace0 \ub300\ud654\uc0c1\uc790 \ucde8\uc18c" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "\ucc3e\uae30 \uc704\uce58:" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "\ud30c\uc77c \uc720\ud615:" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "\ud30c\uc77c\uba85:" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "\ud3f4\ub354 \uc774\ub984:" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "\uc0c1\uc704 \ud3f4\ub354" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "\uc0c8 \ud3f4\ub354 \uc791\uc131" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "\ub9ac\uc2a4\ud2b8" }
        , { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "\uc138\ubd80\uc0ac\ud56d" }
        , { AcsMriKeys_commonswing.BUTTON_DELETE, "\uc0ad\uc81c" }
        , { AcsMriKeys_commonswing.BUTTON_OPEN, "\uc5f4\uae30" }
        , { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL,"SSL\ub85c \ub514\ud3f4\ud2b8 \ud1b5\uc2e0" }
        , { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "\ud074\ub77c\uc774\uc5b8\ud2b8 SSL\uc740 FIPS \ud638\ud658\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.KEY_SYNTAX, "\uad6c\ubb38: %1$s" }
        , { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, "\uad6c\ubb38: %1$s [\uc635\uc158]" }
        , { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, "\uc720\ud6a8\ud55c \uc635\uc158\uc740 \ub2e4\uc74c\uacfc \uac19\uc2b5\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s" }
        , { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "netrc \ud30c\uc77c\uc5d0\uc11c \ub85c\uadf8\uc778 \uc815\ubcf4 \uc77d\uae30" }
        , { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, " \uacc4\uc18d\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" }
        , { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "\uac31\uc2e0 \uac80\uc0ac" }
        , { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE ,"\uac31\uc2e0\uc744 \uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE ,"\uc0ac\uc6a9 \uac00\ub2a5\ud55c \uac31\uc2e0\uc774 \uc5c6\uc2b5\ub2c8\ub2e4." }
        , { AcsMriKeys_commonswing.CURRENT_VERSION ,"\ud604\uc7ac \ubc84\uc804    " }
        , { AcsMriKeys_commonswing.AVAILABLE_VERSION ,"\uc0ac\uc6a9 \uac00\ub2a5\ud55c \ubc84\uc804  " }
        , { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "\uac31\uc2e0\uc774 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc2dc\uae30 \ud1b5\uc9c0" }

         };
    // ListResourceBundle calls this method; application code does not normally call it directly.
    // The first getObject, getString or getKeys on this bundle loads these pairs once into the
    // bundle's own lookup table, and later lookups use that table instead of calling this method
    // again. When this table lacks a key, getObject tries the parent bundle.
    // MissingResourceException reaches the caller only when no bundle in the chain has the key.
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself, so every call yields the same array instance. Because the
        // field is initialised inline and is not static, each bundle object builds this array once
        // when it is constructed. An empty array here would give a bundle with no keys of its own,
        // and every lookup would then fall through to the parent chain.
        return m_contents;
    }
}
