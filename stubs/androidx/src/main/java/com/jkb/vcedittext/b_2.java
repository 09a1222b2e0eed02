package com.jkb.vcedittext;

/**
 * Stand-in for VerificationCodeEditText's VerificationAction (obfuscated name as its callers use
 * it).
 */
public interface b_2 {

    /** Told of each change of the code and when all its figures are typed. */
    interface a_2 {
        /** The code changed (onVerCodeChanged). */
        void a(CharSequence s, int start, int before, int count);

        /** All figures are typed (onInputCompleted). */
        void a(CharSequence s);
    }
}
