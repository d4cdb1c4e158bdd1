// Stand-in for PageIndicatorView's com.rd.animation.type.AnimationType (library not served).
package com.rd.animation.type;

/** How PageIndicatorView moves between dots; this stand-in draws every type as a plain switch. */
public enum AnimationType {
    NONE,
    THIN_WORM
}
