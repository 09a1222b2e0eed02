/*
 * Shows a user's follow, fans and visitor lists as three swipeable tabs and opens the tab chosen
 * by the caller. Each tab is a UserListFragment given the user id and a type number of 0, 1 or 2.
 * The activity also offers share(): it either shares shareModel to WeChat, or picks a phone
 * contact and opens an SMS draft addressed to that number. readIntent builds shareModel, which
 * share() later uses.
 */
package com.galleza.hulu.homepage.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.share.ShareManager;
import com.galleza.hulu.common.share.model.ShareModel;
import com.galleza.hulu.homepage.fragment.UserListFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity {

    /**
     * These values match the tab positions set by the order of addFragment calls, and callers pass
     * them as the index argument of start().
     */
    public final static int INDEX_FOLLOW = 0;
    public final static int INDEX_FANS = 1;
    public final static int INDEX_VISITOR = 2;

    @BindView(R.id.tv_user_list_name)
    TextView tvUserListName;
    @BindView(R.id.tl_user_list_tab)
    SlidingTabLayout tlUserListTab;
    @BindView(R.id.vp_user_list_viewpager)
    ViewPager vpUserListViewpager;

    private int index;
    private String userId;
    private String userName;
    /**
     * This request code links the contact pick to its result in onActivityResult.
     */
    private static final int REQUEST_PICK_CONTACT = 1001;
    private ShareModel shareModel;
    /**
     * shareTitle and shareContent are used by both the WeChat share and the SMS body.
     */
    private String shareTitle = "最潮最 in 好知识，带你成长带你飞";
    private String shareContent = "我发现了一个宝“葫芦”，只有它才配得上你";

    public static void start(Context context, int index, String userId, String userName) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_list;
    }

    @Override
    protected void readIntent() {
        // If the index extra is missing, the first tab, follow, is opened.
        index = getIntent().getIntExtra("index", 0);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        shareModel = new ShareModel();
        shareModel.setTitle(shareTitle);
        shareModel.setUrl("http://www.share.example");
        shareModel.setContent(shareContent);
        // A logo drawable resource id is handed to setShareCount.
        shareModel.setShareCount(R.mipmap.ic_share_logo);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setDisplayBack(true);
        tvUserListName.setText(userName);
        setupViewPager(vpUserListViewpager);
        tlUserListTab.setViewPager(vpUserListViewpager);
        // The adapter and the tab strip are both attached before the tab is selected. ViewPager
        // clamps an out-of-range index into the valid range.
        vpUserListViewpager.setCurrentItem(index);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Titles are kept in a list parallel to the fragments, and addFragment appends to both so one
     * position indexes each. getCount follows the fragment list.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Every fragment gets the same userId and a type that equals its tab position: 0 for follow, 1
     * for fans, 2 for visitor.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        UserListFragment followFragment = new UserListFragment();
        Bundle followBundle = new Bundle();
        followBundle.putString("userId", userId);
        followBundle.putInt("type", 0);
        followFragment.setArguments(followBundle);

        UserListFragment fansFragment = new UserListFragment();
        Bundle fansBundle = new Bundle();
        fansBundle.putString("userId", userId);
        fansBundle.putInt("type", 1);
        fansFragment.setArguments(fansBundle);

        UserListFragment visitorFragment = new UserListFragment();
        Bundle visitorBundle = new Bundle();
        visitorBundle.putString("userId", userId);
        visitorBundle.putInt("type", 2);
        visitorFragment.setArguments(visitorBundle);

        // The order of these calls fixes the tab positions that the INDEX constants refer to.
        adapter.addFragment(followFragment, "关注");
        adapter.addFragment(fansFragment, "粉丝");
        adapter.addFragment(visitorFragment, "访客");

        viewPager.setAdapter(adapter);
    }

    /**
     * true means pick a phone contact and send an SMS; false means share to WeChat.
     */
    public void share(boolean isFriend) {
        if (isFriend) {
            pickContact();
        } else {
            ShareManager.getInstance(this).share(SHARE_MEDIA.WEIXIN, shareModel);
        }
    }

    private void pickContact() {
        // Picking from the phone data URI returns the URI of one phone-number row, which sendSms
        // queries.
        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactIntent, REQUEST_PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled pick, is only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_CONTACT:
                    sendSms(data);
                    break;
            }
        } else {//PICK CONTACT失败
            Logger.d("RecommendActivity", "Failed to pick contact");
        }
    }

    /**
     * 发送短信
     *
     * @param data
     */
    private void sendSms(Intent data) {
        // The picked row is read for its number, and an SMS composer is opened with the share
        // text. Any exception, such as a null Intent or URI, is printed and the SMS is skipped,
        // and the cursor is closed in every case.
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            //查询所选联系人
            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            //再获取姓名
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String number = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);

            //发送intent
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            // The smsto: URI addresses the message to the picked number, and the sms_body extra
            // pre-fills its text.
            sendIntent.setData(Uri.parse("smsto:" + number));
            sendIntent.putExtra("sms_body", shareContent + "，" + shareTitle + "！http://www.share.example");
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu is set up by the base class and tinted with the black title color.
        initMenu(menu);
        setMenuColor(R.color.black_title);
        return true;
    }
}
