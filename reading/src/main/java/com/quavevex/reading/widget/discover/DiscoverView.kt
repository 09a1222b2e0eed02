/*
 * A horizontally scrolling card feed that stacks three children in one frame: a card container
 * below the top bar, a padded recycler over it, and a centered loading indicator on top. The
 * LoadCallback methods drive it: setData replaces the list, appendData grows that same list in
 * place up to maxCardCount, and showEmpty and onError clear the adapter. showLoading and
 * hideLoading swap the recycler and the loader, with loadingShown recording which one is up.
 * mNeedLoadMore switches the card container on or off and, when turned off while the recycler is
 * shifted sideways, slides it back to zero.
 */
package com.quavevex.reading.widget.discover

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavevex.reading.R
import com.quavevex.reading.app.util.ViewMetrics
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover
import com.quavevex.reading.mvp.model.entity.resource.expand.DiscoverList
import com.quavevex.reading.mvp.ui.main.adapter.DiscoverViewAdapter
import com.qmuiteam.qmui.layout.QMUIFrameLayout

@Suppress("NonAsciiCharacters", "MemberVisibilityCanPrivate", "SpellCheckingInspection")
class DiscoverView : QMUIFrameLayout, LoadCallback<DiscoverList> {
    var mRecyclerView: DiscoverRecyclerView
    var cardContainer: CardContainer
    private var loadingView: LoadingView
    private lateinit var pagerSnapHelper: DiscoverSnapHelper
    private var loadingShown = false
    lateinit var adapter: DiscoverViewAdapter

    var logTag = "DiscoverView"

    var discoverHandler: DiscoverHandler? = null

    private var discoverList: DiscoverList? = null
    var refreshing: Boolean = false


    var appended = false
    /**
     * Every assignment runs this setter, including through setShowLoadMore, but the initial true
     * does not, which is why the constructor sets the container's visibility itself.
     */
    var mNeedLoadMore: Boolean = true
        set(value) {
            field = value

            cardContainer.visibility = if (value)
                View.VISIBLE
            else View.GONE
            // 如果不需要加载更多，就不需要显示卡片了
            if (!value && mRecyclerView.translationX != 0f) {
                ToastUtils.showShort("无更多卡片")
                animateToStart(350)
            }
        }
    val hiddenOffset = -500
    /**
     * Upper bound on items held in discoverList; appendData trims each batch to fit and ignores
     * batches once the bound is reached.
     */
    val maxCardCount = 200

    private lateinit var loadMoreHelper: LoadMoreHelper
    val layoutManager = DiscoverRecyclerLayoutManager(context)
    private val interpolator = DecelerateInterpolator(3.5f)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // With clipping off, the recycler can be translated and its cards can draw past this
        // frame's bounds.
        setClipChildren(false)

        cardContainer = CardContainer(context)
        cardContainer.setClipChildren(false)
        // cardContainer must be assigned before anything sets mNeedLoadMore, because the setter
        // touches it.
        cardContainer.visibility = if (mNeedLoadMore) View.VISIBLE else View.GONE;
        addView(cardContainer)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The container starts one card spacing lower than the recycler, which sits directly under
        // the top bar.
        params.topMargin =
            resources.getDimensionPixelOffset(R.dimen.discover_topbar_height) + resources.getDimensionPixelOffset(R.dimen.discover_card_spacing)
        params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.discover_card_spacing)
        cardContainer.layoutParams = params

        mRecyclerView = DiscoverRecyclerView(getContext())
        mRecyclerView.setClipChildren(false)
        mRecyclerView.setClipToPadding(false)
        mRecyclerView.setInterpolator(interpolator)
        // 28 dp of side padding, together with clipToPadding off, leaves room for neighbouring
        // cards to show at the edges.
        mRecyclerView.setPadding((ViewMetrics.getDensity() * 28).toInt(), 0, (ViewMetrics.getDensity() * 28).toInt(), 0)

        addView(mRecyclerView)

        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.topMargin = resources.getDimensionPixelOffset(R.dimen.discover_topbar_height)
        mRecyclerView.layoutParams = lp

        loadingView = LoadingView(context, 0)
        loadingView.visibility = View.GONE
        addView(loadingView)

        val ret = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // A negative 48 dp top margin lifts the centered loader above the true center.
        ret.topMargin = (ViewMetrics.getDensity() * -48).toInt()
        ret.gravity = Gravity.CENTER
        loadingView.layoutParams = ret

        // Assigns the lateinit adapter, pagerSnapHelper and loadMoreHelper, so it has to run in
        // the constructor before any other method uses them.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {

        adapter = DiscoverViewAdapter(null)

        mRecyclerView.adapter = adapter

        mRecyclerView.layoutManager = layoutManager

        pagerSnapHelper = DiscoverSnapHelper()
        pagerSnapHelper.attachToRecyclerView(mRecyclerView)
        mRecyclerView.setItemAnimator(DiscoverItemAnimator(this))

        mRecyclerView.addItemDecoration(DiscoverItemDecoration(this))

        loadMoreHelper = LoadMoreHelper(context, mRecyclerView)
        loadMoreHelper.setLoadMoreListener(LoadMoreListener(loadMoreHelper, this))
    }

    override fun isLoadingShown(): Boolean {
        return loadingShown
    }


    /**
     * Slides the recycler back to translationX 0, and TranslationListener is called on every
     * animation frame.
     */
    fun animateToStart(duration: Long) {
        mRecyclerView.animate()
            .translationX(0f)
            .setDuration(duration)
            .setUpdateListener(TranslationListener(this))
            .start()
    }

    /**
     * The view swap only happens the first time, but startLoading is called on every call.
     */
    override fun showLoading() {
        if (loadingView.visibility != View.VISIBLE) {
            mRecyclerView.visibility = View.GONE
            loadingShown = true
            loadingView.visibility = View.VISIBLE
        }

        loadingView.startLoading()
    }

    /**
     * Does nothing unless the loader is visible, so calling it repeatedly is harmless.
     */
    override fun hideLoading() {
        if (loadingView.visibility == View.VISIBLE) {
            loadingShown = false
            mRecyclerView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        }
    }

    override fun setData(
        data: DiscoverList?
    ) {
        // A null or empty list clears the adapter and replaces discoverList too.
        if (data == null || data.isEmpty) {
            discoverList = data
            showEmpty()
        } else {
            discoverList = data
            val items = data.items

            adapter.setNewData(items)
            adapter.notifyDataSetChanged()
            if (loadingShown) {
                hideLoading()
            }
            onPositionChanged(0)
        }
    }


    /**
     * The list is mutated in place through discoverList.items. For example, with 190 items and 25
     * new ones, count is 10, only the first 10 are added, and increment is 10.
     */
    fun appendData(appendData: List<Discover>) {
        discoverList?.let {
            if (it.isEmpty) {
                return@let
            }

            val data = it.items
            val oldSize = data.size
            if (data.size >= maxCardCount) {
                // This returns from the whole method, so a full list also skips the translation
                // reset below, while a null or empty discoverList still reaches it.
                return
            }
            val increment: Int = if (data.size + appendData.size > maxCardCount) {
                val count = maxCardCount - data.size
                data.addAll(appendData.subList(0, count))
                count
            } else {
                data.addAll(appendData)
                appendData.size
            }
            adapter.setNewData(data)
            if (increment > 0) {
                appended = true
                // Passes the size before the append so the layout manager knows where the new
                // range starts.
                layoutManager.onItemsAppended(oldSize)
            } else {
                appended = false
            }
            hideLoading()
        }
        // Snaps back without animation and hides both the card and the arrow.
        if (mRecyclerView.translationX != 0f) {
            mRecyclerView.translationX = 0f
            cardContainer.setShowCard(false)
            cardContainer.setShowArrow(false)
        }
    }


    override fun showEmpty() {
        // Only the adapter is cleared; discoverList keeps its old value, so after onError a later
        // appendData still adds to the previous list.
        adapter.setNewData(ArrayList<Discover>())
        adapter.notifyDataSetChanged()
        hideLoading()
    }

    override fun onError(tr: Throwable?) {
        showEmpty()
    }

    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    fun setShowLoadMore(showLoadMore: Boolean) {
        mNeedLoadMore = showLoadMore
    }

    fun onPositionChanged(newPosition: Int) {
        // Out-of-range positions, including any position on an empty adapter, return at once.
        if (newPosition < 0 || newPosition >= adapter.data.size) return
        val item = adapter.data[newPosition] as Discover
    }

    /**
     * Scrolls back to the first card from whatever child sits at the recycler's center. If that
     * item is past position 6, say 40, it jumps to 6 first, so the smooth scroll covers at most
     * six items.
     */
    fun resetScroll() {
        val v = mRecyclerView.findChildViewUnder(
            (mRecyclerView.width / 2).toFloat(),
            (mRecyclerView.height / 2).toFloat()
        )
        if (v == null) {
            mRecyclerView.smoothScrollToPosition(0)
        } else {
            val pos = layoutManager.getItemPosition(v)
            if (pos == -1) {
                mRecyclerView.smoothScrollToPosition(0)
            } else {
                if (pos > 6) {
                    mRecyclerView.scrollToPosition(6)
                    mRecyclerView.smoothScrollToPosition(0)
                } else {
                    mRecyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forwards the attach event to the snap helper, which was set up in the constructor.
        pagerSnapHelper.onAttachedToWindow()
    }

    fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isConnected()
    }

    override fun onFinish() {}
}
