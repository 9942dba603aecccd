/*
 * Publishes fifteen message strings under fixed keys as a ListResourceBundle. The key/value list
 * is written flat and reshaped into key/value rows by the static initializer, so every call to
 * getContents returns that same prebuilt array.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class blkmp_zh_TW extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return resources;
	}
	
	/**
	 * Has no initializer, so it stays null until the static block below fills it. That block runs
	 * during class initialization, before any instance can call getContents.
	 */
	private static Object[][] resources;
	private static final Object[] resourcesTemp = {
		"KEY_BLKMAP_INPUTFORMAT", "輸入格式錯誤。期望的是 0 到 255 之間的整數。",
		"KEY_BLKMAP_CURSOR_OPTS", "游標選項",
		"KEY_BLKMAP_ALLOW_BLINK_CURSOR", "允許閃爍的游標",
		"KEY_BLKMAP_ALLOW_HOST_COLOR", "主機顏色",
		"KEY_BLKMAP_CHOOSE_COLOR", "設定您要指派給對映顏色的顏色",
		"KEY_BLKMAP_GREEN", "綠色",
		"KEY_BLKMAP_SAMPLE", "範例",
		"KEY_BLKMAP_ALLOW_MAPPED_COLOR", "對映的顏色",
		"KEY_BLKMAP_BG_COLOR", "背景顏色",
		"KEY_BLKMAP_TEXT_OPTS", "顯示閃爍的文字為：",
		"KEY_BLKMAP_ALLOW_BLINK", "閃爍的文字",
		"KEY_BLKMAP_FG_COLOR", "前景顏色",
		"KEY_BLKMAP_RED", "紅色",
		"KEY_BLKMAP_ERROR", "錯誤",
		"KEY_BLKMAP_BLUE", "藍色",

	};
	
	static {
		int iRes = 0;
		int maxRes = resourcesTemp.length / 2;
		resources = new Object[maxRes][];
		while (iRes < maxRes) {
       		int iKey = iRes * 2;			// index of key
    		int iValue = iKey + 1;			// index of value
       		resources[iRes] = new Object[2];
    		resources[iRes][0] = resourcesTemp[iKey];
    		resources[iRes][1] = resourcesTemp[iValue];
			iRes++;
		}
	}
}
