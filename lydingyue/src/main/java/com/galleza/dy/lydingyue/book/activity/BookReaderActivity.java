/*
 * Runs an FBReader-based reader over one chapter of a BookModal at a time. onCreate takes the
 * modal and chapter index from the intent and calls openArticle. That method downloads the chapter
 * through BookLoader, and DownloadCallback opens the resulting file. The view widget reports page
 * states through CutBtnStateListener to updateCutState. That method shows a dialog offering the
 * next or previous chapter, and the dialog's button calls openArticle with pageIndex plus or minus
 * one. The contents screen returns a chosen index through onActivityResult, and that index also
 * goes to openArticle.
 */
package com.galleza.dy.lydingyue.book.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.book.c.BookLoader;
import com.galleza.dy.lydingyue.modal.ArticleContent;
import com.galleza.dy.lydingyue.modal.BookModal;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 阅读
 */
public class BookReaderActivity extends FBReader {

    /**
     * Holds the book and its article list; it stays null when the activity is started through
     * startWithUri, so hasChapter is then false.
     */
    BookModal modal;
    /**
     * Index into modal.getArticleContents() of the open chapter; DownloadCallback moves it only
     * after a successful load.
     */
    int pageIndex;

    BookLoader contentLoader;

    private TextView headerView;
    private TextView titleView;
    private View cutButton;

    private Dialog cutDialog;
    boolean forward;//true:next；false:backward
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("bookModal")){

            modal= (BookModal) getIntent().getSerializableExtra("bookModal");
        }

        if(getIntent().hasExtra("pageIndex")){

            pageIndex=getIntent().getIntExtra("pageIndex",0);
            // The first chapter loads only when the pageIndex extra is present; a start without
            // that extra opens nothing here.
            openArticle(pageIndex);
        }

        getViewWidget().setCutBtnStateListens(new CutBtnStateListener(this));
        setFbReaderListener(new ReaderListener(this));
    }

    /**
     * Builds the chapter-switch dialog lazily on the first call. Its state argument is 0 to hide
     * the dialog, 1 to offer the next chapter and 2 to offer the previous one; other values only
     * reach setPageState.
     */
    void updateCutState(int state){

        if(cutDialog==null){
            cutDialog=new Dialog(this,R.style.Dialog);
            cutDialog.dismiss();

            View cutView= LayoutInflater.from(this).inflate(R.layout.fb_reader_cut_dialog,null);
            cutDialog.addContentView(cutView,new ViewGroup.LayoutParams(-1,-2));
            headerView= (TextView) cutView.findViewById(R.id.fb_dialog_tv_heard);
            titleView= (TextView) cutView.findViewById(R.id.fb_dialog_tv_title);
            cutButton=cutView.findViewById(R.id.fb_dialog_btn_cut);
            cutButton.setOnClickListener(new CutClickListener(this));
            cutDialog.setOnDismissListener(new DismissListener(this));
        }

        // The widget is given the state before the dialog decision, so it tracks the request even
        // when no chapter exists in that direction.
        getViewWidget().setPageState(state);
        switch (state){

            case 0:

                if(cutDialog.isShowing()){
                    cutDialog.dismiss();
                }
                break;

            //下一章节
            case 1:

                // At the last chapter there is no next one, so the dialog is closed instead of
                // shown.
                if(!hasChapter(true)){
                    cutDialog.dismiss();
                }else{

                    forward=true;
                    headerView.setText("下一章");
                    titleView.setText(getChapter(true).getTitle());
                    cutDialog.show();
                }

                break;
            //上一章节
            case 2:

                if(!hasChapter(false)){
                    cutDialog.dismiss();
                }else{

                    forward=false;
                    headerView.setText("上一章");
                    titleView.setText(getChapter(false).getTitle());
                    cutDialog.show();
                }

                break;
        }
    }

    /**
     * For forward, a chapter must exist after pageIndex; for backward, pageIndex must not be 0.
     * Example: with 5 articles and pageIndex 4, forward needs 5 > 5 and fails, while backward
     * passes.
     */
    boolean hasChapter(boolean forward){

        return modal!=null && modal.getArticleContents()!=null
                &&(!forward || modal.getArticleContents().size()>pageIndex+1)
                && (forward || pageIndex!=0);
    }

    /**
     * Returns null when hasChapter fails, so callers check hasChapter first, as updateCutState
     * does.
     */
    private ArticleContent getChapter(boolean forward){

        if(!hasChapter(forward)){

            return null;
        }

        else if(forward){

            return modal.getArticleContents().get(pageIndex+1);
        }
        return modal.getArticleContents().get(pageIndex-1);
    }
    public static void start(Context context, BookModal modal, int index){

        Intent intent=new Intent(context,BookReaderActivity.class);
        intent.putExtra("bookModal",modal);
        intent.putExtra("pageIndex",index);

        context.startActivity(intent);
    }

    /**
     * Opens a file or URI directly with no BookModal, so chapter switching and the contents screen
     * get no modal.
     */
    public static void startWithUri(Context context, String uri) {

        Intent intent = new Intent(context, BookReaderActivity.class);
        intent.setData(Uri.parse(uri));
        intent.putExtra("download_id", 0);
        intent.putExtra("is_decryption", false);
        intent.putExtra("type", 1);

        context.startActivity(intent);
    }

    void openArticle(int index){

        // Only the upper bound is checked; an index at or past the list size shows a failure toast
        // and loads nothing.
        if(modal==null || modal.getArticleContents()== null
                || modal.getArticleContents().size()<=index){

            Toast.makeText(this,"打开失败",Toast.LENGTH_SHORT).show();
            return;
        }

        if(contentLoader==null){

            contentLoader=new BookLoader();
        }
        // The progress dialog cannot be cancelled and is dismissed only by DownloadCallback when
        // the load ends.
        ProgressDialog dialog= ProgressDialog.show(this,null,"内容加载中，请等待…",true,false);

        // The download is keyed by the magazine's resource ID and the article's ID. The index
        // travels in the callback so that pageIndex changes only on success.
        contentLoader.loadArticle(modal.getMagazine().getResourceID(),
                    modal.getArticleContents().get(index).getID(),
                    new DownloadCallback(this,dialog,index));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data==null){
            return;
        }

        // Request code 1 is the one BookContentsActivity.start uses; a negative index or a result
        // other than RESULT_OK is ignored.
        switch (requestCode){
            case 1:

                int index=data.getIntExtra("pageIndex",-1);
                if(resultCode==RESULT_OK && index >=0){

                    openArticle(index);
                }
                break;
        }
    }
}
