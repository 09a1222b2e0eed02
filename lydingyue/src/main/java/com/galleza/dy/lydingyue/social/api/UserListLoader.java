/*
 * Loads a paged list of users tied to one user under a category path, 21 per page. Each request
 * sends the user's id with a start offset and the page size. onSuccess3 turns every "result"
 * element into a MinUser through UserCache with MODE_1, so rows share the cached instances and get
 * their details parsed. Page 1 replaces the inherited item list, later pages append, and the
 * outcome goes to the listener as a state code.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.MinUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListLoader extends PagedRequest<MinUser>
{

    public static final int PAGE_SIZE = 21;

    private MinUser user;
    private String category;
    private UserCache userCache;

    public UserListLoader(MinUser user, String category)
    {
        userCache=UserCache.getInstance();
        this.user = user;
        this.category = category;
    }

    public void loadPage(int pageIndex)
    {
        page=pageIndex;
        // Page numbers are 1-based: page 1 gives start 0 and page 2 gives start 21.
        int offet = (page - 1) * UserListLoader.PAGE_SIZE;
        RequestParams params = new RequestParams();
        params.put("id", user.getUserID());
        params.put("start",String.valueOf(offet));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    public void reloadPage(int pageIndex)
    {
        // Builds the same request as loadPage.
        page=pageIndex;
        int offet = (page - 1) * UserListLoader.PAGE_SIZE;
        RequestParams params = new RequestParams();
        params.put("id", user.getUserID());
        params.put("start",String.valueOf(offet));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int i, Header[] headers, JSONObject jsonObject)
    {
        List<MinUser> list = new ArrayList<>();
        try{
            JSONArray data = jsonObject.getJSONArray("result");
            for (int j = 0; j < data.length(); j++)
            {
                list.add(userCache.parseUserWithMode(data.getJSONObject(j),UserCache.MODE_1));
            }
            // The states are 1 for page 1 with users, 2 for page 1 empty (list cleared), 3 for a
            // later page appended and 4 for a later page empty. A parse error gives 0 and keeps
            // the items.
            if(page==1&&list.size()>0)
            {
                getItems().clear();
                getItems().addAll(list);
                state = 1;
            }
            else if((page==1)&&(list.size()==0))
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
        // A network failure reports 0 without touching the items or the state field.
        if(listener!=null)
            listener.onStateChanged(0);
    }

    @Override
    protected String getPath()
    {
        return category;
    }
}
