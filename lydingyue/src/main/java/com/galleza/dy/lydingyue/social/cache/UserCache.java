/*
 * Keeps one MinUser per user id so callers share the same object. Id lookups for the logged-in
 * user go to LoginManager's user instead of the map. The map holds weak references, so users no
 * longer held elsewhere can be collected, and users created here use this cache as their finalize
 * listener to clear stale entries. parseUser and parseUserWithMode update or create users from
 * JSON, and the mode selects one extra section to parse. getUserById and getUserByNick look users
 * up without JSON. All instance methods are synchronized.
 */
package com.galleza.dy.lydingyue.social.cache;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.modal.FinalizeListener;
import com.galleza.dy.lydingyue.social.modal.MinUser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCache implements FinalizeListener<MinUser>
{

    private static UserCache instance;

    /**
     * Each mode selects one extra parser that parseUserWithMode runs after the base parse: 1
     * details, 2 avatar, 3 relation, 4 identity.
     */
    public final static int MODE_1 = 1;
    public final static int MODE_2 = 2;
    public final static int MODE_3 = 3;
    public final static int MODE_4 = 4;

    // link to all users
    private static Map<String, WeakReference<MinUser>> usersById = new HashMap<>();

    private UserCache()
    {
    }

    public static UserCache getInstance()
    {
        if (instance == null)
            instance = new UserCache();
        return instance;
    }

    // if exist, modify and return ; else create
    public synchronized MinUser parseUser(JSONObject jsonObject)
    {
        MinUser user = null;
        try
        {
            String id = jsonObject.getString("id");
            // The logged-in user's JSON is applied to LoginManager's user, and that object is
            // returned. It is not put into usersById.
            if (id.equals(LoginManager.getInstance().getUser().getUserID()))
            {
                LoginManager.getInstance().getUser().setUser(jsonObject);
                user = LoginManager.getInstance().getUser();
            }
            else
            {
                WeakReference<MinUser> ref = usersById.get(id);
                if (ref != null && ref.get() != null)
                {
                    ref.get().parseUser(jsonObject);
                    user = ref.get();
                }
                else
                {
                    user = new MinUser();
                    user.setFinalizeListen(this);
                    user.parseUser(jsonObject);
                    usersById.put(id, new WeakReference<>(user));
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    public synchronized MinUser parseUserWithMode(JSONObject jsonObject, int mode)
    {
        MinUser user = null;
        try
        {
            String id = jsonObject.getString("id");
            WeakReference<MinUser> ref = usersById.get(id);
            // For the logged-in user the base parseUser step is skipped, but the finally block
            // still applies the mode parser to it.
            if (id.equals(LoginManager.getInstance().getUser().getUserID()))
            {
                user = LoginManager.getInstance().getUser();
            }
            else
            {
                if (ref != null && ref.get() != null)
                {
                    ref.get().parseUser(jsonObject);
                    user = ref.get();
                }
                else
                {
                    user = new MinUser();
                    user.setFinalizeListen(this);
                    user.parseUser(jsonObject);
                    usersById.put(id, new WeakReference<>(user));
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        } finally
        {
            // This runs in finally, so the mode parser applies to cached, new and logged-in users
            // alike. It is skipped when no user was assigned before a JSONException. For example,
            // MODE_3 runs parseRelation, and an unknown mode adds nothing.
            if (user != null)
            {
                switch (mode)
                {
                    case MODE_1:
                        user.parseDetails(jsonObject);
                        break;
                    case MODE_2:
                        user.parseAvatar(jsonObject);
                        break;
                    case MODE_3:
                        user.parseRelation(jsonObject);
                        break;
                    case MODE_4:
                        user.parseIdentity(jsonObject);
                        break;
                    default:
                        break;
                }
            }
        }
        return user;
    }

    public synchronized MinUser getUserById(String id)
    {
        MinUser user;
        if (id.equals(LoginManager.getInstance().getUser().getUserID()))
        {
            user = LoginManager.getInstance().getUser();
        }
        else
        {
            WeakReference<MinUser> reference = usersById.get(id);
            if (reference != null && reference.get() != null)
            {
                MinUser user1 = reference.get();
                user = user1;
            }
            else
            {
                // A placeholder holding only the id is registered, so a later parseUser for the
                // same id fills in this object.
                user = new MinUser();
                user.setFinalizeListen(this);
                user.setUserID(id);
                usersById.put(id, new WeakReference<>(user));
            }
        }
        return user;
    }

    public synchronized MinUser getUserByNick(String nick)
    {
        MinUser user;
        if (nick.equals(LoginManager.getInstance().getUser().getNick()))
        {
            user = LoginManager.getInstance().getUser();
        }
        else
        {
            // A linear scan of the live users that compares nicks exactly.
            Iterator<Map.Entry<String, WeakReference<MinUser>>> iterator = usersById.entrySet().iterator();
            while (iterator.hasNext())
            {
                WeakReference<MinUser> reference = iterator.next().getValue();
                if (reference != null && reference.get() != null && reference.get().getNick().equals(nick))
                {
                    return reference.get();
                }
            }
            // When no live user matches, a new user holding only the nick is returned. It is not
            // registered in the map and gets no finalize listener.
            user = new MinUser();
            user.setNick(nick);
        }
        return user;
    }



    @Override
    public synchronized void onFinalized(MinUser user) {
        // Removes the user's id when its entry has been cleared, so the next lookup creates a new instance.
        WeakReference<MinUser> ref = usersById.get(user.getUserID());
        if (ref != null && ref.get() == null)
            usersById.remove(user.getUserID());
    }
}
