package com.ibm.extend.awt;

/**
 * Asked by a notebook before it turns away from a page: the page can refuse while its input is
 * incomplete.
 */
public interface PageVerifier {

	/**
	 * @param tabLabel the tab of the page being left
	 * @return true if the page may be left
	 */
	boolean verifyPage(Object tabLabel);
}
