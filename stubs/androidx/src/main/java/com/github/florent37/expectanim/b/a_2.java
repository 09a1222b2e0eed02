package com.github.florent37.expectanim.b;

/**
 * Stand-in for ExpectAnim's end listener (obfuscated name as its callers use it).
 */
public interface a_2 {
    void a(com.github.florent37.expectanim.b_2 expectAnim);
}
