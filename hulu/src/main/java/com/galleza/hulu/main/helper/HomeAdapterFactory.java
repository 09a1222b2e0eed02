/*
 * Builds the discover page's vlayout blocks, each a BaseDelegateAdapter made on the spot with its
 * layout helper, layout, row count, view type and a binding that reads the lists handed in. Row,
 * grid and scroll-cover blocks share bind, which fills cover, name and intro and sends taps
 * through open. The lists are held by reference and read at bind time, and the row count is taken
 * from a list's size when the block is made. Each list therefore has to keep at least that many
 * items for as long as the block is shown.
 */
package com.galleza.hulu.main.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.main.adapter.BaseDelegateAdapter;
import com.galleza.hulu.resource.ui.ResourceListActivity;
import com.galleza.hulu.thor.ResourceRouter;

import java.util.List;

/**
 * The blocks of the discover page: the ad, the banner, module titles, and the module rows in
 * their templates (1 horizontal scroll, 2 and 3 picture and text side by side, 4 a grid of three).
 * A tap on a resource opens it; a tap on an ad or banner opens its address when it has one.
 */
public class HomeAdapterFactory {
    /**
     * View types 101 to 103 sit above the module types 1 to 4, so the fixed blocks never share a
     * type with a module template.
     */
    public static final int TYPE_AD = 101;
    public static final int TYPE_BANNER = 102;
    public static final int TYPE_TITLE = 103;
    public static final int TYPE_SCROLL = 1;
    public static final int TYPE_RIGHT_VIDEO_LEFT = 2;
    public static final int TYPE_LEFT_VIDEO_RIGHT = 3;
    public static final int TYPE_GRID = 4;

    /**
     * Used to inflate rows, build banner images and start activities, and passed to every block.
     */
    private final Context context;

    public HomeAdapterFactory(Context context) {
        this.context = context;
    }

    /**
     * Serves resources, ads and banners alike. A non-empty app address wins: it is parsed and
     * started as an ACTION_VIEW intent. Otherwise ResourceRouter opens the resource by its id and
     * type.
     */
    private void open(SimpleResource resource) {
        if (!TextUtils.isEmpty(resource.getAppUrl())) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resource.getAppUrl())));
        } else {
            ResourceRouter.open(context, resource.getResourceId(), resource.getResourceType());
        }
    }

    /** The first ad, as a wide picture; none gives an empty block. */
    public BaseDelegateAdapter createAdAdapter(final List<SimpleResource> ads) {
        // No ads gives zero rows, so the block takes no space and onBindViewHolder never reaches
        // ads.get(0). Otherwise the block has one row showing only the first ad.
        return new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_home_ad, ads.isEmpty() ? 0 : 1, TYPE_AD) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                final SimpleResource ad = ads.get(0);
                ViewUtils2.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_home_ad), ad.getCoverImage());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(ad);
                    }
                });
            }
        };
    }

    /** The banners in a pager. */
    public BaseDelegateAdapter createBannerAdapter(final List<SimpleResource> banners) {
        // As with the ad, an empty list gives no row; otherwise there is one row holding a pager
        // of every banner.
        return new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_home_banner, banners.isEmpty() ? 0 : 1, TYPE_BANNER) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ViewPager pager = holder.getView(R.id.vp_home_banner);
                // A new pager adapter is set on every bind, and its count reads the list as it is
                // at that moment.
                pager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return banners.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // Each page is its own image view, so a view matches its key by identity.
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int index) {
                        final SimpleResource banner = banners.get(index);
                        // Each page is an image view built in code rather than inflated, and it is
                        // sized to fill the pager.
                        SimpleDraweeView image = new SimpleDraweeView(context);
                        ViewUtils2.loadImage(image, banner.getCoverImage());
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                open(banner);
                            }
                        });
                        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        return image;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int index, Object object) {
                        // Removes the view the pager no longer keeps; instantiateItem builds a new
                        // one when that page comes back.
                        container.removeView((View) object);
                    }
                });
            }
        };
    }

    /** A module's title; with a resource id (and a count above what shows) a tap opens the whole module. */
    public BaseDelegateAdapter createTitleAdapter(String id, final String resourceId, final String title, final int templateType,
                                                  final String subTitle, int dataCount) {
        return new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_home_title, 1, TYPE_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.setText(R.id.tv_home_title, title);
                // A null subtitle shows as empty.
                holder.setText(R.id.tv_home_title_sub, subTitle == null ? "" : subTitle);
                // The more link and the tap depend on resourceId alone. A null or empty id hides
                // the link and clears the listener, so a recycled title row does not keep an
                // earlier module's tap.
                boolean more = !TextUtils.isEmpty(resourceId);
                holder.setVisible(R.id.tv_home_title_more, more);
                holder.itemView.setOnClickListener(more ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the module's full list, passing the module's template type along.
                        ResourceListActivity.start(context, resourceId, title, templateType);
                    }
                } : null);
            }
        };
    }

    /** A row of covers that scrolls sideways. */
    public BaseDelegateAdapter createHorizontalScrollAdapter(final List<SimpleResource> resources) {
        // The block always has one row, even for an empty list, and that row holds the whole
        // sideways list.
        return new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_home_scroll, 1, TYPE_SCROLL) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                RecyclerView row = holder.getView(R.id.rv_home_scroll);
                // Rebuilt on every bind, so a reused row gets its own layout manager and a
                // CoverAdapter over this block's list.
                row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                row.setAdapter(new CoverAdapter(R.layout.item_home_scroll_cover, resources));
            }
        };
    }

    /**
     * Template 2: one row per resource, using the picture-right layout.
     */
    public BaseDelegateAdapter createImageRightVideoLeftAdapter(List<SimpleResource> resources) {
        return rows(resources, R.layout.item_home_row_image_right, TYPE_RIGHT_VIDEO_LEFT);
    }

    /**
     * Template 3: one row per resource, using the picture-left layout.
     */
    public BaseDelegateAdapter createImageLeftVideoRightAdapter(List<SimpleResource> resources) {
        return rows(resources, R.layout.item_home_row_image_left, TYPE_LEFT_VIDEO_RIGHT);
    }

    /** Three covers a row. */
    public BaseDelegateAdapter createThreeGridAdapter(final List<SimpleResource> resources) {
        // setAutoExpand(false) keeps a short last row's cells at a third of the width instead of
        // stretching them. For example, five covers give a row of three and a row of two, each
        // cell a third wide.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        helper.setAutoExpand(false);
        return new BaseDelegateAdapter(context, helper, R.layout.item_home_grid, resources.size(), TYPE_GRID) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                bind(holder, resources.get(position));
            }
        };
    }

    /**
     * Shared by templates 2 and 3: a linear block with one row per resource in the given layout,
     * each row filled by bind.
     */
    private BaseDelegateAdapter rows(final List<SimpleResource> resources, int layout, int type) {
        return new BaseDelegateAdapter(context, new LinearLayoutHelper(), layout, resources.size(), type) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                bind(holder, resources.get(position));
            }
        };
    }

    /** Cover, name and intro of a resource into a row; a tap opens it. */
    private void bind(BaseViewHolder holder, final SimpleResource resource) {
        // The intro is optional: layouts without tv_home_intro skip it, so this one bind serves
        // rows, grid cells and scroll covers.
        ViewUtils2.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_home_cover), resource.getCoverImage());
        holder.setText(R.id.tv_home_name, resource.getResourceName());
        if (holder.getView(R.id.tv_home_intro) != null) {
            // A null subtitle becomes empty text.
            holder.setText(R.id.tv_home_intro, resource.getSubTitle() != null ? resource.getSubTitle() : "");
        }
        // Set on every bind, replacing the listener left by the holder's earlier resource.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(resource);
            }
        });
    }

    /**
     * Binds the covers of the sideways row through the factory's bind, so they open like any other
     * resource. As an inner class it reaches its factory's bind and open.
     */
    private final class CoverAdapter extends BaseQuickAdapter<SimpleResource, BaseViewHolder> {
        CoverAdapter(int layout, List<SimpleResource> data) {
            super(layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleResource item) {
            bind(helper, item);
        }
    }
}
