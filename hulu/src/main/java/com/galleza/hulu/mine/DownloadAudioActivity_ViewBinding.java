/*
 * Connects the download count hint and the download list of DownloadAudioActivity to its fields.
 * unbind nulls them and may run only once.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galleza.hulu.R;

/** Binds the views of DownloadAudioActivity by id and, on unbind, clears them. */
public class DownloadAudioActivity_ViewBinding implements Unbinder {
  private DownloadAudioActivity target;

  @UiThread
  public DownloadAudioActivity_ViewBinding(DownloadAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadAudioActivity_ViewBinding(final DownloadAudioActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks either id or holds another view class
    // there.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_download_number_hint, "field 'tvHint'", TextView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAudioActivity target = this.target;
    // The second call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.rvDownload = null;
  }
}
