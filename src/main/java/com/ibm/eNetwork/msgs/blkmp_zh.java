/*
 * Serves fifteen message strings under fixed keys as a ListResourceBundle, with the values stored
 * as literal text. A static initializer turns the flat alternating key/value array into the rows
 * getContents returns, once, during class initialization.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class blkmp_zh extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return resources;
	}
	
	private static Object[][] resources;
	private static final Object[] resourcesTemp = {
		"KEY_BLKMAP_INPUTFORMAT", "输入格式错误。期望的输入是 0 到 255 之间的整数。",
		"KEY_BLKMAP_CURSOR_OPTS", "光标选项",
		"KEY_BLKMAP_ALLOW_BLINK_CURSOR", "允许闪烁光标",
		"KEY_BLKMAP_ALLOW_HOST_COLOR", "主机颜色",
		"KEY_BLKMAP_CHOOSE_COLOR", "设置要分配给映射颜色的颜色",
		"KEY_BLKMAP_GREEN", "绿色",
		"KEY_BLKMAP_SAMPLE", "样本",
		"KEY_BLKMAP_ALLOW_MAPPED_COLOR", "映射颜色",
		"KEY_BLKMAP_BG_COLOR", "背景色",
		"KEY_BLKMAP_TEXT_OPTS", "显示闪烁文本：",
		"KEY_BLKMAP_ALLOW_BLINK", "闪烁文本",
		"KEY_BLKMAP_FG_COLOR", "前景色",
		"KEY_BLKMAP_RED", "红色",
		"KEY_BLKMAP_ERROR", "错误",
		"KEY_BLKMAP_BLUE", "蓝色",

	};
	
	static {
		int iRes = 0;
		int maxRes = resourcesTemp.length / 2;
		resources = new Object[maxRes][];
		while (iRes < maxRes) {
       		// For row iRes 3, iKey is 6 and iValue is 7, which picks the fourth key and its value
       		// out of the flat array.
       		int iKey = iRes * 2;			// index of key
    		int iValue = iKey + 1;			// index of value
       		resources[iRes] = new Object[2];
    		resources[iRes][0] = resourcesTemp[iKey];
    		resources[iRes][1] = resourcesTemp[iValue];
			iRes++;
		}
	}
}
