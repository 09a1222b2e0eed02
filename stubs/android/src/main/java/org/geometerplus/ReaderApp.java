/*
 * Stand-in for the reader engine's Application. The engine is not rebuilt (the reader screen is
 * a plain text view, see FBReader), so there is nothing to set up.
 */
package org.geometerplus;

import android.app.Application;

public class ReaderApp extends Application {
}
