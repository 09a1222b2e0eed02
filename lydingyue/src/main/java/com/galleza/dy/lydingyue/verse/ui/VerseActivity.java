/*
 * Shows verses as a swipeable card stack with read and share buttons, opened either on one given
 * verse or on an empty stack. onCreate wires up the views and starts the first page load, and
 * VerseLoadCallback then calls loadMore and updateLoadState as the loader's state changes. Each
 * swipe reaches updateActionButtons through CardSwipeListener, which advances index, and every
 * part that needs the top card reads verses.get(verses.size() - 1 - index).
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.andtinder.view.CardContainer;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.home.api.GroupArticleRequest;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.home.ui.LoadView;

import java.util.ArrayList;
import java.util.List;

public class VerseActivity extends BaseActivity {

    /**
     * Hands the verse from startWithVerse to onCreate; it is set before the activity starts and
     * cleared once read.
     */
    private static ArticleItem pendingVerse;

    public static void startWithVerse(Context context, ArticleItem verse) {
        Intent starter = new Intent(context, VerseActivity.class);
        pendingVerse = verse;
        starter.putExtra("isOne", true);
        context.startActivity(starter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VerseActivity.class);
        starter.putExtra("isOne", false);
        context.startActivity(starter);
    }

    /**
     * Package-visible so the click listeners can read it. The last element is the first card on
     * top, and loaded verses are inserted at the front.
     */
    ArrayList<ArticleItem> verses;

    private GroupArticleRequest verseLoader;

    private CardContainer cardContainer;
    private TextView titleView;

    private CardAdapter cardAdapter;
    private View readButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse);

        singleVerse = getIntent().getBooleanExtra("isOne", false);

        // A single-verse launch with no pending verse, such as a recreation after the static was
        // cleared, has nothing to show.
        if (pendingVerse == null && singleVerse) {
            // inconsistent state
            finish();
            return;
        }

        verses = new ArrayList<>();

        if (singleVerse) {
            verses.add(pendingVerse);
            pendingVerse = null;
        }

        verseLoader = new GroupArticleRequest(30, 0);

        verseLoader.setListener(new VerseLoadCallback(this));

        cardContainer = (CardContainer) findViewById(R.id.verse_layoutview);

        readButton = findViewById(R.id.btn_verse_read);
        shareButton = findViewById(R.id.btn_verse_share);
        loadView = (LoadView) findViewById(R.id.verse_load);
        emptyHint = findViewById(R.id.hint_yerse_no);

        shareButton.setOnClickListener(new ShareClickListener(this));
        readButton.setOnClickListener(new SourceClickListener(this));

        getResources();

        CardAdapter adapter = new CardAdapter(this, verses);

        adapter.notifyDataSetChanged();

        cardContainer.setAdapter(adapter);

        loadFirstPage();

        updateLoadState();
    }

    /**
     * Adds the loaded verses to the card stack.
     */
    final void loadMore() {

        // In single-verse mode the loader's first item is skipped.
        int i = singleVerse ? 1 : 0;

        List<ArticleItem> newVerses = verseLoader.getItems();
        for (; i < newVerses.size(); i++) {
            // Each insert goes to the front, so loaded verses sit beneath the cards already shown:
            // loading [A, B] into an empty list gives [B, A], with A on top.
            verses.add(0, newVerses.get(i));
        }

        for (ArticleItem article : verses) {
            // Every verse, including those from earlier loads, gets a new CardSwipeListener on
            // each call.
            article.a(new CardSwipeListener(this));
        }

        refreshAdapter();

    }


    private boolean singleVerse;

    /**
     * how far we have swiped in the card stack.
     */
    int index = 0;

    private View shareButton;
    private LoadView loadView;
    private View emptyHint;

    final void updateActionButtons() {
        // Called once per swipe. With 3 verses, the first swipe gives nextIndex 1; after the
        // third, nextIndex is -1, so the empty hint shows and both buttons hide.
        index++;

        int nextIndex = verses.size() - 1 - index;

        // The read button follows the card now on top, the last card included.
        if (nextIndex >= 0 && nextIndex < verses.size()) {
            ArticleItem currentVerse = verses.get(verses.size() - 1 - index);
            if (!TextUtils.isEmpty(currentVerse.getResourceUrl())) {
                readButton.setVisibility(View.VISIBLE);
            } else {
                readButton.setVisibility(View.GONE);
            }
        }

        if (nextIndex < 0) {
            emptyHint.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            readButton.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }

    }

    private void refreshAdapter() {
        // The first load creates the adapter and attaches it, and later loads only notify it.
        if (cardAdapter == null) {
            cardAdapter = new CardAdapter(this, verses);
            cardContainer.setAdapter(cardAdapter);
        } else {
            cardAdapter.notifyDataSetChanged();
        }

    }

    final void updateLoadState() {
        if(verses.size() == 0) {
            emptyHint.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            // With no verses, the loader's state picks the load view: -1 and 0 show failure, 1
            // hides it and 2 shows the empty view. Any other value leaves the load view unchanged.
            switch (verseLoader.getState()) {
                case -1:
                case 0:
                    loadView.showFail();
                    break;
                case 1:
                    loadView.hide();
                    break;
                case 2:
                    loadView.showEmpty();
                    break;
            }

            readButton.setVisibility(View.GONE);


        } else {

            // Uses the same top-card arithmetic without advancing index; a negative value means
            // every card has been swiped.
            int nextIndex = verses.size() - 1 - index;
            ArticleItem currentVerse = nextIndex >= 0 ? verses.get(nextIndex) : null;
            if (currentVerse != null && !TextUtils.isEmpty(currentVerse.getResourceUrl())) {
                readButton.setVisibility(View.VISIBLE);
            } else {
                readButton.setVisibility(View.GONE);
            }
            emptyHint.setVisibility(nextIndex < 0 ? View.VISIBLE : View.GONE);
            loadView.hide();
        }

    }

    private void loadFirstPage() {
        verseLoader.loadFirstPage();
        // The loading view shows only when no card is present yet, so a single given verse stays
        // visible while the load runs.
        if (verses.size() == 0) {
            loadView.showLoading();
        }
    }



}
