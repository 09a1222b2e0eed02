/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galleza.dy.lydingyue.third;

class EmptyHolder {
}
