package com.jess.arms.a.c;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Stand-in for MVPArms' activity scope annotation (obfuscated name as its callers use it).
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface a_2 {
}
