/*
 * Gson model of one article as the news service returns it, with plain getters and setters over
 * string fields. The fetcher also uses it as an ad placeholder by setting only its title to "ad".
 */
package com.ph.excite.phnews.model.api;

import com.google.gson.annotations.SerializedName;

public class CatArticles {

	/**
	 * Ids are kept as strings, so the fetcher's duplicate check compares them by string equality.
	 */
	private String id;
	private String title;
	private String content;
	private String url;
	private String image;
	private String news_date;
	private String date_added;
	private String status;
	private String source_id;
	private String rss_url;
	/**
	 * Filled from the JSON key "name", not "categoryName".
	 */
	@SerializedName("name")
	private String categoryName;
	private String company;
	private String company_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {this.image = image;}

	public String getNews_date() {
		return news_date;
	}

	public void setNews_date(String news_date) {
		this.news_date = news_date;
	}

	public String getDate_added() {
		return date_added;
	}

	public void setDate_added(String date_added) {
		this.date_added = date_added;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {this.status = status;}

	public String getSource_id() {return source_id;}

	public void setSource_id(String source_id) {this.source_id = source_id;}

	public String getRss_url() {
		return rss_url;
	}

	public void setRss_url(String rss_url) {
		this.rss_url = rss_url;
	}

	public String getCategoryName() {return categoryName;}

	public void setCategoryName(String categoryName) {this.categoryName = categoryName;}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompany_id() {return company_id;}

	public void setCompanyId(String company_id) {this.company_id = company_id;}

	/**
	 * Prints every field, labelling image as image_url and categoryName as name. Unset fields
	 * print as null, so an ad placeholder shows title='ad' and null everywhere else.
	 */
	@Override
	public String toString() {
		return "CatArticles{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", url='" + url + '\'' +
				", image_url='" + image + '\'' +
				", news_date='" + news_date + '\'' +
				", date_added='" + date_added + '\'' +
				", status='" + status + '\'' +
				", source_id='" + source_id + '\'' +
				", rss_url='" + rss_url + '\'' +
				", name='" + categoryName + '\'' +
				", company='" + company + '\'' +
				", company_id='" + company_id + '\'' +
				'}';
	}
}
