package com.galleza.hulu.common.net;

import com.galleza.hulu.common.okgo.HLResponseConverter;

/** Reads a reply frame into the type argument of an anonymous subclass; see {@link HLResponseConverter}. */
public class ResponseConverter<T> extends HLResponseConverter<T> {
}
