/*
 * Reduces an AppBarLayout's scroll offsets to three states: expanded, collapsed and in between. It
 * calls the subclass's onStateChanged only when the state changes, not on every offset.
 */
package com.galleza.hulu.homepage.utils;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means an app bar first seen part-way scrolled raises no callback until it
     * reaches either end.
     */
    private State currentState=State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded. With a total scroll range of 300, an offset of -300
        // gives COLLAPSED and -150 gives IDLE.
        if(i==0){
           if(currentState!=State.EXPANDED){
               onStateChanged(appBarLayout,State.EXPANDED);
           }
            currentState=State.EXPANDED;
        }else if(Math.abs(i)>=appBarLayout.getTotalScrollRange()){
            if(currentState != State.COLLAPSED){
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        }else{
            if(currentState != State.IDLE){
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
