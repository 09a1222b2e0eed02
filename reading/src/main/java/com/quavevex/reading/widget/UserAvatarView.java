/*
 * Shows a user avatar in a frame whose ring image depends on a membership level. Each constructor
 * inflates the same layout and looks up the three image views, so setMemberLevel and getAvatarView
 * work right after construction. Callers load the picture into the view from getAvatarView and
 * pick the ring with setMemberLevel.
 */
package com.quavevex.reading.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.quavevex.reading.R;
import com.ruffian.library.widget.RImageView;

public class UserAvatarView extends FrameLayout {

    /**
     * Ring drawables for levels 4, 3, 2 and 1, in that order, as picked in setMemberLevel.
     */
    private static final int superVipBackgroundRes = R.drawable.bg_member_card_super_vip_selected;
    private static final int yearBackgroundRes = R.drawable.bg_member_card_year_selected;
    private static final int seasonBackgroundRes = R.drawable.bg_member_card_season_selected;
    private static final int monthBackgroundRes = R.drawable.bg_member_card_month_selected;

    private RImageView backgroundView;
    private RImageView whiteBackgroundView;
    private RImageView avatarView;

    public UserAvatarView(Context context) {
        super(context);
        initViews();
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = 21)
    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates into this frame itself, then resolves the child views by id. An id missing from
     * that layout leaves its field null, and setMemberLevel then fails.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_user_avatar, this);
        avatarView = findViewById(R.id.iv_layout_user_avatar);
        backgroundView = findViewById(R.id.iv_layout_user_avatar_background);
        whiteBackgroundView = findViewById(R.id.iv_layout_user_avatar_bg_white);
    }

    /**
     * Levels 1 to 4 pick the month, season, year and super-VIP rings and show the white backing.
     * Any other value, such as 0 or a negative, sets the ring to transparent and hides the
     * backing.
     */
    public void setMemberLevel(int memberLevel){
        switch (memberLevel) {
            case 1:
                backgroundView.setImageResource(monthBackgroundRes);
                whiteBackgroundView.setVisibility(VISIBLE);
                break;

            case 2:
                backgroundView.setImageResource(seasonBackgroundRes);
                whiteBackgroundView.setVisibility(VISIBLE);
                break;

            case 3:
                backgroundView.setImageResource(yearBackgroundRes);
                whiteBackgroundView.setVisibility(VISIBLE);
                break;

            case 4:
                backgroundView.setImageResource(superVipBackgroundRes);
                whiteBackgroundView.setVisibility(VISIBLE);
                break;

            default:
                backgroundView.setImageResource(android.R.color.transparent);
                // INVISIBLE rather than GONE keeps the backing counted when the frame measures its
                // children.
                whiteBackgroundView.setVisibility(INVISIBLE);
                break;
        }
    }

    public ImageView getAvatarView() {
        return avatarView;
    }
}
