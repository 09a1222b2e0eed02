/*
 * Lays out six resource cards, each with a cover image, a name and an issue line. setResources
 * copies the caller's list and resets the page offset. refreshCards then takes the next six items,
 * tags each cover with its item and fills in the covers, names and issue text. A page is drawn
 * only when six whole items remain from the offset, so a list of fewer than six items leaves the
 * cards as they were.
 */
package com.quavevex.reading.mvp.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavevex.reading.R;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块列表卡片资源项 view
 */

public class CardResourceLayout extends RelativeLayout {

    /**
     * Obtained once in initView and reused for every cover load.
     */
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * The cover, name and intro views are matched by position: key 0 of itemsByPosition goes to
     * the "One" views, and so on up to key 5 for the "Six" views.
     */
    private ImageView coverOne, coverTwo, coverThree, coverFour, coverFive, coverSix;

    private TextView nameOne, nameTwo, nameThree, nameFour, nameFive, nameSix;

    private TextView introOne, introTwo, introThree, introFour, introFive, introSix;

    /**
     * 未使用的数据项，每页只展示六个
     */
    private ModuleResourceItem unusedItemOne, unusedItemTwo, unusedItemThree, unusedItemFour;


    // 一页大小,一页 6 个项目
    private final int pageSize = 6;
    // 页偏移量
    private int pageOffset;

    // cardResource 集合
    private List<ModuleResourceItem> resourceList = new ArrayList<>();
    // 当前展示的 cardResource 集合
    private Map<Integer, ModuleResourceItem> itemsByPosition = new HashMap<>();


    public CardResourceLayout(Context context) {
        super(context);
        initView(context);
    }


    public CardResourceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public CardResourceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public CardResourceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        imageLoader = com.jess.arms.c.a_2.d(context).imageLoader();

        // Inflating with this view as root adds the card layout as its children, so the
        // findViewById calls below search it; every id must exist in that layout, or the later
        // setTag and setText calls hit a null view.
        LayoutInflater.from(context).inflate(R.layout.layout_main_card_resource, this);
        coverOne = findViewById(R.id.iv_resource_cover_one);
        coverTwo = findViewById(R.id.iv_resource_cover_two);
        coverThree = findViewById(R.id.iv_resource_cover_three);
        coverFour = findViewById(R.id.iv_resource_cover_four);
        coverFive = findViewById(R.id.iv_resource_cover_five);
        coverSix = findViewById(R.id.iv_resource_cover_six);

        nameOne = findViewById(R.id.tv_resource_name_one);
        nameTwo = findViewById(R.id.tv_resource_name_two);
        nameThree = findViewById(R.id.tv_resource_name_three);
        nameFour = findViewById(R.id.tv_resource_name_four);
        nameFive = findViewById(R.id.tv_resource_name_five);
        nameSix = findViewById(R.id.tv_resource_name_six);

        introOne = findViewById(R.id.tv_resource_intro_one);
        introTwo = findViewById(R.id.tv_resource_intro_two);
        introThree = findViewById(R.id.tv_resource_intro_three);
        introFour = findViewById(R.id.tv_resource_intro_four);
        introFive = findViewById(R.id.tv_resource_intro_five);
        introSix = findViewById(R.id.tv_resource_intro_six);
    }


    /**
     * 设置模块资源列表
     */
    public void setResources(List<ModuleResourceItem> resources) {
        // Null or empty input returns without touching resourceList or the shown cards, so the
        // previous page stays visible.
        if (resources == null || resources.size() == 0) {
            return;
        }
        //重置页偏移量
        pageOffset = 0;
        //加载所有资源
        resourceList.clear();
        // The items are copied into this layout's own list, so later changes to the caller's list
        // do not reach the cards.
        resourceList.addAll(resources);
        //刷新卡片
        refreshCards(false);
    }


    /**
     * Draws one page of six and moves pageOffset forward by six. With 13 items and offset 0, items
     * 0 to 5 are shown and the offset becomes 6. A further call would show items 6 to 11; after
     * that, 12 + 6 = 18 exceeds 13 and nothing is drawn. Both values of random load the same
     * covers.
     */
    private void refreshCards(boolean random) {
        //每页只展示6个
        if (!hasFullPage()) {
            return;
        }
        int position = 0;
        // The loop writes keys 0 to 5 and overwrites the previous page's entries, so
        // itemsByPosition never holds more than six items.
        for (int i = pageOffset; i < pageOffset + pageSize; i++) {
            itemsByPosition.put(position, resourceList.get(i));
            position++;
        }
        pageOffset += pageSize;

        //设置 tag
        coverOne.setTag(R.id.v_resource, itemsByPosition.get(0));
        // Storing the item under R.id.v_resource lets any code holding a cover view read back the
        // shown resource with getTag(R.id.v_resource).
        coverTwo.setTag(R.id.v_resource, itemsByPosition.get(1));
        coverThree.setTag(R.id.v_resource, itemsByPosition.get(2));
        coverFour.setTag(R.id.v_resource, itemsByPosition.get(3));
        coverFive.setTag(R.id.v_resource, itemsByPosition.get(4));
        coverSix.setTag(R.id.v_resource, itemsByPosition.get(5));

        //设置图片
        if (random) {
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverOne, itemsByPosition.get(0).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverTwo, itemsByPosition.get(1).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverThree, itemsByPosition.get(2).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverFour, itemsByPosition.get(3).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverFive, itemsByPosition.get(4).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverSix, itemsByPosition.get(5).getCoverImageUrl());
        } else {
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverOne, itemsByPosition.get(0).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverTwo, itemsByPosition.get(1).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverThree, itemsByPosition.get(2).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverFour, itemsByPosition.get(3).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverFive, itemsByPosition.get(4).getCoverImageUrl());
            ImageLoaderUtils.loadCover(getContext(), imageLoader, coverSix, itemsByPosition.get(5).getCoverImageUrl());
        }

        //设置名称
        nameOne.setText(itemsByPosition.get(0).getResourceName());
        nameTwo.setText(itemsByPosition.get(1).getResourceName());
        nameThree.setText(itemsByPosition.get(2).getResourceName());
        nameFour.setText(itemsByPosition.get(3).getResourceName());
        nameFive.setText(itemsByPosition.get(4).getResourceName());
        nameSix.setText(itemsByPosition.get(5).getResourceName());

        //设置介绍
        introOne.setText(formatIssue(itemsByPosition.get(0)));
        introTwo.setText(formatIssue(itemsByPosition.get(1)));
        introThree.setText(formatIssue(itemsByPosition.get(2)));
        introFour.setText(formatIssue(itemsByPosition.get(3)));
        introFive.setText(formatIssue(itemsByPosition.get(4)));
        introSix.setText(formatIssue(itemsByPosition.get(5)));

        hasFullPage();
    }



    /**
     * Builds the issue line only when both year and issue are non-empty: year Y with issue 5 gives
     * Y年第5期. If either is missing, the result is an empty string, which clears the intro text.
     */
    private String formatIssue(ModuleResourceItem item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getYear()) && !TextUtils.isEmpty(item.getIssue())) {
            builder.append(item.getYear());
            builder.append("年");
            builder.append("第");
            builder.append(item.getIssue());
            builder.append("期");
        }
        return builder.toString();
    }


    private boolean hasFullPage() {
        // True when six items remain from pageOffset: with offset 6 and a list of 12 it is true (6
        // + 6 = 12), and with a list of 11 it is false.
        return pageOffset + pageSize <= resourceList.size();
    }
}
