/*
 * Builds the list dialogs for a magazine page, each titled with the name of the item it acts on.
 * The article menu offers share and report, and the magazine menu offers share only. Sharing opens
 * a DialogShareResource with a URL from ShareUrlBuilder, the item's title, a summary or subtitle
 * and the cover image, shown on the activity's support fragment manager.
 */
package com.galleza.hulu.magazine.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.ShareUrlBuilder;
import com.galleza.hulu.common.dialog.DialogShareResource;
import com.galleza.hulu.entity.resource.magazine.MagazineInfo;
import com.galleza.hulu.entity.resource.magazine.MagazineItem;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.main.ui.ResourceReportActivity;

/** The menus of an issue's page: for the issue (share, report) and for one of its articles (share). */
public class MagazinePresenter {
    private final BaseActivity activity;

    public MagazinePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void showArticleMenu(final MagazineItem article) {
        new AlertDialog.Builder(activity)
                .setTitle(article.getTitle())
                .setItems(new String[]{"分享", "举报"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index in the items array, so 0 is share and any
                        // other index, here only 1, opens the report.
                        if (which == 0) {
                            // The article URL is built from the resource id, the article id and
                            // ResourceType.ARTICLE.
                            DialogShareResource.newInstance(ShareUrlBuilder.build(article.getResourceId(), article.getArticleId(), ResourceType.ARTICLE),
                                    article.getTitle(), article.getSummary(), article.getCoverImage())
                                    .setOutCancel(true).show(activity.getSupportFragmentManager());
                        } else {
                            // The report screen is opened with the REPORT_ARTICLE kind.
                            ResourceReportActivity.start(activity, ResourceReportActivity.REPORT_ARTICLE);
                        }
                    }
                }).show();
    }

    public void showMagazineMenu(final MagazineInfo info) {
        new AlertDialog.Builder(activity)
                .setTitle(info.getResourceName())
                .setItems(new String[]{"分享"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The menu has a single item, so which is not checked. The URL comes from
                        // buildUrl with the magazine's own resource type, and the subtitle takes
                        // the place of the summary.
                        DialogShareResource.newInstance(ShareUrlBuilder.buildUrl(info.getResourceId(), info.getResourceType()),
                                info.getResourceName(), info.getSubTitle(), info.getCoverImage())
                                .setOutCancel(true).show(activity.getSupportFragmentManager());
                    }
                }).show();
    }
}
