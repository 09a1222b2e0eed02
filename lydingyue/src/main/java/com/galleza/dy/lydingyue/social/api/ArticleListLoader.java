/*
 * Loads a category's articles one page at a time into the inherited item list. loadPage turns a
 * 1-based page number into a start offset and sends it with the page size. onSuccess3 parses the
 * "result" array into Message2 objects. Page 1 replaces the list, later pages append, and each
 * outcome goes to the listener as a state code.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.modal.Message2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListLoader extends PagedRequest<Message2>
{

    public static final int PAGE_SIZE = 20;

    private String category;

    public ArticleListLoader(String category)
    {
        this.category = category;
    }

    public void loadPage(int pageIndex)
    {
        // Returns without a request while isLoading() is true, so page is not changed while a
        // request is in flight.
        if (isLoading())
            return;
        page = pageIndex;
        // Pages are 1-based: page 1 gives start 0, and page 3 gives start 40 at 20 per page.
        int offet = (page - 1) * ArticleListLoader.PAGE_SIZE;
        RequestParams params = new RequestParams();
        params.put("start",String.valueOf(offet));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int i, Header[] headers, JSONObject jsonObject)
    {
        List<Message2> list = new ArrayList<>();
        try{
            JSONArray data = jsonObject.getJSONArray("result");
            for (int j = 0; j < data.length(); j++)
            {
                Message2 article = new Message2();
                article.fromJson(data.getJSONObject(j));
                list.add(article);
            }
            // The states are 1 for page 1 with items, 2 for page 1 empty (list cleared), 3 for a
            // later page appended and 4 for a later page empty. A missing or malformed "result"
            // gives 0 and leaves the items untouched.
            if(page==1&&list.size()>0)
            {
                getItems().clear();
                getItems().addAll(list);
                state = 1;
            }
            else if((page == 1) && (list.size() == 0))
            {
                getItems().clear();
                state = 2;
            }
            else if(list.size()==0)
            {
                state = 4;
            }
            else{
                getItems().addAll(list);
                state = 3;
            }
        }
        catch(JSONException e)
        {
            state = 0;
            e.printStackTrace();
        }
        finally {
            if(listener!=null)
                listener.onStateChanged(state);
        }
    }

    @Override
    protected void onFailure3(int i, Header[] headers, Throwable throwable, JSONObject jsonObject)
    {
        if(listener!=null)
            listener.onStateChanged(0);
    }

    @Override
    protected String getPath()
    {
        return category;
    }
}
