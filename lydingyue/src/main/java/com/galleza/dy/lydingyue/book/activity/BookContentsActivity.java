/*
 * Shows a book's table of contents as a list with a header holding the magazine's resource name
 * and summary. start checks that the BookModal has at least one article content, then launches
 * this activity for a result with request code 1, passing the modal and the current chapter index
 * as extras. onCreate reads both extras back and builds an ArticleReaderAdapter over the article
 * contents, with the current index. It adds the header before setting the adapter and sends item
 * taps to ItemClickListener.
 */
package com.galleza.dy.lydingyue.book.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.book.adapter.ArticleReaderAdapter;
import com.galleza.dy.lydingyue.modal.BookModal;

public class BookContentsActivity extends BaseActivity {

    ListView contentsList;
    private View headerView;
    private ArticleReaderAdapter adapter;

    private TextView titleView;
    private TextView authorView;

    private int pageIndex;

    private BookModal modal;

    public static void start(Activity activity,BookModal modal,int index){

        // A null modal, a null contents list or an empty one only shows a toast, and no activity
        // is started.
        if(modal==null || modal.getArticleContents()==null || modal.getArticleContents().size()<1){

            Toast.makeText(activity,"参数错误",Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent=new Intent(activity,BookContentsActivity.class);
        intent.putExtra("bookModal",modal);
        intent.putExtra("pageIndex",index);

        // Request code 1 matches the case 1 branch of BookReaderActivity.onActivityResult, which
        // reads "pageIndex" from the returned data.
        activity.startActivityForResult(intent,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_contents);

        contentsList= (ListView) findViewById(R.id.book_contents_list);

        headerView= LayoutInflater.from(this)
                .inflate(R.layout.book_contents_header,null);

        if(getIntent().hasExtra("bookModal")){

            modal= (BookModal) getIntent().getSerializableExtra("bookModal");
        }
        if(getIntent().hasExtra("pageIndex")){

            pageIndex=getIntent().getIntExtra("pageIndex",-1);
        }

        // modal is dereferenced here without a null check, so this activity relies on the
        // bookModal extra that start supplies.
        adapter=new ArticleReaderAdapter(
                this,
                R.layout.item_reader_contents,
                modal.getArticleContents(),
                pageIndex);

        // The header goes in before setAdapter because older ListView versions reject
        // addHeaderView after an adapter is set; it also shifts every row position by one.
        contentsList.addHeaderView(headerView);

        titleView= (TextView) headerView.findViewById(R.id.contents_header_title);
        titleView.getPaint().setFakeBoldText(true);
        authorView= (TextView) headerView.findViewById(R.id.contents_header_author);

        titleView.setText(modal.getMagazine().getResourceName());
        authorView.setText("作者："+modal.getMagazine().getSummary());

        contentsList.setAdapter(adapter);
        contentsList.setOnItemClickListener(new ItemClickListener(this));
    }
}
