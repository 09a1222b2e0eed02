/*
 * Fills the activity's seven view fields by looking each id up under a source view and casting it
 * to the field's type, and sets them back to null on unbind.
 */
package com.galleza.hulu.media.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class VoicePlayerActivity_ViewBinding implements Unbinder {
    private VoicePlayerActivity target;

    @UiThread
    public VoicePlayerActivity_ViewBinding(VoicePlayerActivity target) {
        // Without an explicit source the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoicePlayerActivity_ViewBinding(VoicePlayerActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field if the id is missing or the
        // view has another type.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        target.sdvPlayerPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_player_photo, "field 'sdvPlayerPhoto'", SimpleDraweeView.class);
        target.tvPlayerTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_title, "field 'tvPlayerTitle'", BhTextView.class);
        target.ibPlayerPlay = Utils.findRequiredViewAsType(source, R.id.ib_player_play, "field 'ibPlayerPlay'", ImageButton.class);
        target.sbPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_player_seek_bar, "field 'sbPlayerSeekBar'", AppCompatSeekBar.class);
        target.tvPlayerCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_player_current_time, "field 'tvPlayerCurrentTime'", ZhTextView.class);
        target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tvPlayerTime'", ZhTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoicePlayerActivity target = this.target;
        // Unbinding twice is rejected, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be freed while the activity object itself still
        // exists.
        target.toolBarTitle = null;
        target.sdvPlayerPhoto = null;
        target.tvPlayerTitle = null;
        target.ibPlayerPlay = null;
        target.sbPlayerSeekBar = null;
        target.tvPlayerCurrentTime = null;
        target.tvPlayerTime = null;
    }
}
