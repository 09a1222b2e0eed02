package com.galleza.hulu.tangram.listener;

/** Taps on the parts of a cover card's view: those of any card's view. */
public interface CoverClickListener extends CustomClickListener {
}
