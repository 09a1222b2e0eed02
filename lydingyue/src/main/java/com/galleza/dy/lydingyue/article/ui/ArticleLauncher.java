/*
 * Opens an article either by lc article id or by resource plus title id. A free article goes to
 * ArticleActivity and a paid one to AriticlePrivateActivity. Paid articles first need
 * ensureLoggedIn to pass; if it fails, a login or join-member dialog is shown and nothing is
 * started. The extras written here are the keys AriticlePrivateActivity reads in onCreate.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.content.Context;
import android.content.Intent;

import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.view.MemberDialogs;

public class ArticleLauncher {

  /**
   * One MemberDialogs instance is created lazily and shared by every call.
   */
  private static MemberDialogs loginDialog;

  public static void startArticleFromProfile(Context context,
      ArticleProfile profile, String logoUrl) {
    startArticleById(context, profile.isFree(), profile.getArticleId(), logoUrl);
  }

  public static void startResourceArticleFromProfile(Context context,
      ArticleProfile profile) {
    startArticleByResource(context, profile.isFree(), profile.getResourceId(),
        profile.getTitleId());
  }

  public static void startArticleById(Context context, boolean isFree,
      String lcarticleId, String logoUrl) {
    Intent intent;
    // Only the private activity gets logoUrl; the free path passes no logo.
    if (isFree) {
      intent = new Intent(context, ArticleActivity.class);
    } else if (ensureLoggedIn(context)) {
      intent = new Intent(context, AriticlePrivateActivity.class);
      intent.putExtra("logoUrl", logoUrl);
    } else {
      return;
    }
    // The flag set to true tells the reader to use lcarticleId; startArticleByResource sets it to
    // false and passes resourceId and titleId instead.
    intent.putExtra("isLcarticleId", true);
    intent.putExtra("lcarticleId", lcarticleId);
    context.startActivity(intent);
  }

  public static void startArticleByResource(Context context, boolean isFree,
      String resourceId, String titleId) {

    Intent intent;
    if (isFree) {
      intent = new Intent(context, ArticleActivity.class);
    } else if (ensureLoggedIn(context)) {
      intent = new Intent(context, AriticlePrivateActivity.class);
    } else {
      return;
    }

    intent.putExtra("isLcarticleId", false);
    intent.putExtra("resourceId", resourceId);
    intent.putExtra("titleId", titleId);

    context.startActivity(intent);
  }

  /**
   * Returns true only when isAuthValid holds. A user who is not logged in gets the login dialog. A
   * logged-in user without valid auth gets the join-member dialog. Both of those cases return
   * false.
   */
  public static boolean ensureLoggedIn(Context context) {
    boolean result;
    if (LoginManager.getInstance().isAuthValid()) {
      result = true;
    } else {
      if (!LoginManager.getInstance().isLoggedIn()) {
        if (loginDialog == null) {
          loginDialog = new MemberDialogs();
        }
        loginDialog.showLoginDialog(context);
      } else {
        if (loginDialog == null) {
          loginDialog = new MemberDialogs();
        }
        loginDialog.showJoinMemberDialog(context);
      }

      result = false;
    }
    return result;
  }
}
