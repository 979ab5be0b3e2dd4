/*
 * Gson target for a news response whose JSON "data" array holds the articles.
 */
package com.ph.excite.phnews.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArticlesResponse {

	@SerializedName("data")
	ArrayList<CatArticles> articles;

	public ArrayList<CatArticles> getArticles() {
		return articles;
	}
}
