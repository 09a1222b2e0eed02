/*
 * Lets the user pick feature labels from a three-row horizontal staggered grid and then either
 * skip or submit them. onCreate finds the views, builds the adapter from labelEngine's item list,
 * registers the click and load listeners, and only then starts loading. selectedFeatures is
 * created empty here and is what updateButtons reads to show either the skip button or the submit
 * button, and what submitFeatures sends. A startNick extra opens the nickname screen on top right
 * after creation.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.FeatureAdapter;
import com.galleza.dy.lydingyue.book.request.FeatureListRequest;
import com.galleza.dy.lydingyue.modal.FeatureModal;
import com.galleza.dy.lydingyue.social.activity.SetNickActivity;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelActivity extends BaseActivity {

    /**
     * Pixel sizes computed once, when the class loads, from dp values. The first three are the
     * left insets for adapter positions 0, 1 and 2 (55, 8 and 89 dp). itemSpacing (17 dp) is used
     * for every other left inset and for every right inset.
     */
    private static final int firstItemLeftMargin = AppUtils.dpToPx(55);
    private static final int secondItemLeftMargin = AppUtils.dpToPx(8);
    private static final int thirdItemLeftMargin = AppUtils.dpToPx(89);
    private static final int itemSpacing = AppUtils.dpToPx(17);

    private FeatureListRequest labelEngine;
    FeatureAdapter labelAdapter;

    private RecyclerView labelList;

    List<FeatureModal> selectedFeatures;

    private View nextButton;
    private View okButton;

    Dialog loadingDialog;

    /**
     * Static, so it is shared by every instance rather than tied to one activity. handleBackPress
     * sets it on the first press, and a second press while it is still true exits.
     */
    static Boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);

        getViews();

        // Must exist before updateButtons runs below, because updateButtons reads its size.
        // Starting empty shows the skip button and hides the submit button.
        selectedFeatures = new ArrayList<>();

        labelEngine = new FeatureListRequest();
        labelAdapter = new FeatureAdapter(labelEngine.getItems());
        updateButtons();

        // This runs before loadLabels, so labelEngine's load callback is registered before the
        // request starts.
        setupViews();
        loadLabels();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // LoginActivity passes its startNickOnEntry here, and its registration handler sets that
        // to true. The nickname screen then opens above this one.
        Boolean startNick = getIntent().getBooleanExtra("startNick", false);
        if (startNick) {
            Intent intent = new Intent(this, SetNickActivity.class);
            startActivity(intent);
        }
    }

    private void loadLabels() {
        labelEngine.loadFeatures();
    }

    private void getViews() {
        nextButton = findViewById(R.id.btn_label_next);
        okButton = findViewById(R.id.btn_label_ok);
        labelList = (RecyclerView) findViewById(R.id.rv_label);
    }

    private void setupViews() {
        labelList.setLayoutManager(
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        );
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration();
        labelList.addItemDecoration(itemDecoration);
        labelList.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new LabelItemClickListener(this));
        labelEngine.setListener(new LabelLoadCallback(this));
        nextButton.setOnClickListener(new LabelSkipClickListener(this));
        okButton.setOnClickListener(new LabelSubmitClickListener(this));
    }

    final void submitFeatures() throws JSONException, UnsupportedEncodingException {
        // Created on the first call and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = WaitDialogFactory.createWaitDialog(this, "", false);
        }
        loadingDialog.show();
        // With nothing selected, this returns after the dialog is shown, without posting.
        if (selectedFeatures == null || selectedFeatures.size() == 0) {
            return;
        }
        // Builds {"features":[...]} with one entry per selected feature, in list order. The body
        // is sent as a UTF-8 string entity, and the reply goes to LabelSubmitResponseHandler,
        // which is given this activity.
        JSONArray featureIds = new JSONArray();
        for (FeatureModal feature : selectedFeatures) {
            featureIds.put(feature.getId());
        }

        JSONObject params = new JSONObject();
        params.put("features", featureIds);
        StringEntity entity = new StringEntity(params.toString(), "UTF-8");
        DebugLog.debugLog("post请求", params.toString());
        ApiClient.post("http://service.example/api/user/feature", entity, new LabelSubmitResponseHandler(LabelActivity.this));
    }

    final void updateButtons() {
        if (selectedFeatures.size() > 0) {
            nextButton.setVisibility(View.INVISIBLE);
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the horizontal insets of each item. For example, position 1 gets a left inset of 8 dp
     * and position 5 gets 17 dp, and both get a right inset of 17 dp.
     */
    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view with no known adapter position yields RecyclerView.NO_POSITION (-1) and falls
            // to the default case.
            switch (parent.getChildAdapterPosition(view)) {
                case 0:
                    outRect.left = firstItemLeftMargin;
                    break;
                case 1:
                    outRect.left = secondItemLeftMargin;
                    break;
                case 2:
                    outRect.left = thirdItemLeftMargin;
                    break;
                default:
                    outRect.left = itemSpacing;
            }
            outRect.right = itemSpacing;
        }
    }

    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is made on each first press. The task scheduled 2000 ms later is given
            // both this activity and that timer.
            Timer timer = new Timer();
            timer.schedule(new LabelResetTimerTask(this, timer), 2000);
        } else {
            // finish runs first so its fade transition is applied. System.exit(0) then ends the
            // whole process, not only this activity.
            finish();
            System.exit(0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
