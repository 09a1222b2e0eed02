package com.galleza.hulu.entity.common;

import java.io.Serializable;

/** The base of hulu's entities: they travel in intents and bundles. */
public class BaseBean implements Serializable {

}
