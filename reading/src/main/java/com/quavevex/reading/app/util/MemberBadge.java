package com.quavevex.reading.app.util;

import androidx.annotation.DrawableRes;

import com.quavevex.reading.R;

/**
 * The badges of accounts: a member's badge by the account's pay type (0 not a member), the sign-in
 * kind of an account (0 phone, else WeChat), and the icon of a member right.
 */
public final class MemberBadge {
    private MemberBadge() {
    }

    @DrawableRes
    public static int getMemberTypeIcon(int payType) {
        return payType > 0 ? R.drawable.ic_member_badge_vip : R.drawable.ic_member_badge_normal;
    }

    @DrawableRes
    public static int getLoginTypeIcon(int loginType) {
        return loginType == 0 ? R.drawable.ic_user_login_type_phone : R.drawable.ic_user_login_type_wechat;
    }

    @DrawableRes
    public static int getIconRes(int rightType) {
        return R.drawable.ic_member_right;
    }
}
