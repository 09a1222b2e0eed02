package net.soulwolf.widget.ratiolayout;

/**
 * Stand-in for RatioLayout's datum mode: which side is measured and which follows the ratio.
 */
public enum RatioDatumMode {
    /** The width is measured; the height follows. */
    DATUM_WIDTH,
    /** The height is measured; the width follows. */
    DATUM_HEIGHT
}
