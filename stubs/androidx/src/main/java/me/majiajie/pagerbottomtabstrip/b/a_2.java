package me.majiajie.pagerbottomtabstrip.b;

/**
 * Stand-in for PagerBottomTabStrip's tab listener (obfuscated names as its callers use them):
 * c(index, old) a tab got selected, c(index) the selected tab was tapped again.
 */
public interface a_2 {
    void c(int index, int old);

    void c(int index);
}
