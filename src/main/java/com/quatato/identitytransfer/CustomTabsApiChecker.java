/*
 * Answers whether custom tabs support is available; it unconditionally returns true.
 */
package com.quatato.identitytransfer;

class CustomTabsApiChecker {
	static boolean hasCustomTabsDependency() {
		return true;
	}
}
