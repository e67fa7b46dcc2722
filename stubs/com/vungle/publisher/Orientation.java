// Stand-in for Vungle's ad orientations (the Vungle SDK can't be had here).
package com.vungle.publisher;

public enum Orientation { matchVideo, autoRotate }
