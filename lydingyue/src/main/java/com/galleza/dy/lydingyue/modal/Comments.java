/*
 * Declares an empty class with no fields or methods.
 */
package com.galleza.dy.lydingyue.modal;

public class Comments {
}
