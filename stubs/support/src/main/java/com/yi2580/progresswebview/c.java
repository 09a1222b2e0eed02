package com.yi2580.progresswebview;

/**
 * Stand-in for the yi2580 progresswebview: OnWebViewLoadListener under the short name some
 * callers use.
 */
public abstract class c extends OnWebViewLoadListener {
}
