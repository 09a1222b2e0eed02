/*
 * Opens the current magazine's resource list when the download button is tapped; magazines whose
 * resource type is not 1 ignore the tap.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ContentsDownloadClickListener implements View.OnClickListener {
	final ContentsActivity contentsActivity;

	ContentsDownloadClickListener(ContentsActivity contentsActivity) {
		this.contentsActivity = contentsActivity;
	}

	@Override
	public void onClick(View view) {
		if (contentsActivity.magazine.getResourceType() == 1)
			contentsActivity.openResourceList();
	}
}
