/*
 * Contract for the search screen. init binds a SearchActivity2, search fetches keyword results by
 * page and page size, and getHotWords fetches hot words, one overload without a handler. Response
 * strings are parsed into Magazine or Content lists.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.activity.SearchActivity2;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.Magazine;

import java.util.List;

public interface SearchEngine {
	void init(SearchActivity2 s);
	void search(AsyncHttpResponseHandler handler,String keyword,int page, int pagesize);
	void getHotWords(AsyncHttpResponseHandler handler,Integer length,int page, Integer type);
	void getHotWords(Integer length);
	List<Magazine> searchResponseToMagazines(String b);
	List<Content> searchResponseTContents(String b);

}
