/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (see SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's interface.
 */
public interface RefreshLayout {
}
