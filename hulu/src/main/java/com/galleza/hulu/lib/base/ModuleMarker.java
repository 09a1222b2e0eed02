package com.galleza.hulu.lib.base;

/** Marks the program's own Weex modules (the native calls its pages may make). */
public interface ModuleMarker {
}
