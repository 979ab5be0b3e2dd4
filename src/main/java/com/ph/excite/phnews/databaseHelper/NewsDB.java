package com.ph.excite.phnews.databaseHelper;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.ph.excite.phnews.model.NewsArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * The data model class for the news data. Implements the methods for reading and writing to the NewsDB table.
 */
@SuppressWarnings("unused")
@Table(name = "NewsDB")
public class NewsDB extends Model{
    @Column(name = "title")
    public String title;

    @Column(name = "description")
    public String description;

    @Column(name = "news_link")
    public String newsLink;

    @Column(name = "companyID")
    public int companyId;

    @Column(name = "date")
    public String date;

    @Column(name = "companyName")
    public String companyName;

    @Column(name = "expireDateWeekly")
    public String expireDateWeekly;

    @Column(name = "expireDateMonthly")
    public String expireDateMonthly;

    @Column(name = "expireDateYearly")
    public String expireDateYearly;


    /**
     * A simple query used to remove a news article with the same supplied title.
     * @param title
     */
    public static void deleteByTitle(String title) {
        new Delete()
                .from(NewsDB.class)
                .where("title = ?", title)
                .execute();
    }

    /**
     * A simple query used to remove the news articles whose weekly, monthly or yearly expiry date matches the supplied date.
     * @param dateToDelete
     * @param which "week", "month" or "year"
     */
    public static void deleteExpired(String dateToDelete, String which) {
        switch (which) {
            case "week":
                new Delete()
                        .from(NewsDB.class)
                        .where("expireDateWeekly = ?", dateToDelete)
                        .execute();
                break;
            case "month":
                new Delete()
                        .from(NewsDB.class)
                        .where("expireDateMonthly = ?", dateToDelete)
                        .execute();
                break;
            case "year":
                new Delete()
                        .from(NewsDB.class)
                        .where("expireDateYearly = ?", dateToDelete)
                        .execute();
                break;

        }
    }

    /**
     * A simple query used to check if the table holds no records.
     * @return true/false
     */
    public static boolean isEmpty(){
        return new Select()
                .from(NewsDB.class)
                .count() == 0;
    }

    /**
     * A simple query used to delete all the records in NewsDB
     */
    public static void deleteAll(){
        new Delete()
                .from(NewsDB.class)
                .execute();
    }


    /**
     * A simple query used to retrieve each expiration dates.
     * @param which "week", "month" or "year"
     * @return the expiry dates for the given period
     */
    public ArrayList<String> getExpiryDates(String which) {
        List<NewsDB> items = new Select()
                .from(NewsDB.class)
                .execute();
        ArrayList<String> dates = new ArrayList<>();

        for(int i = 0; i < items.size(); i++) {
            switch (which){
                case "week":
                    dates.add(items.get(i).expireDateWeekly);
                    break;
                case "month":
                    dates.add(items.get(i).expireDateMonthly);
                    break;
                case "year":
                    dates.add(items.get(i).expireDateYearly);
                    break;
            }

        }
        return dates;
    }

    /**
     * A simple query used to retrieve a news article with the same supplied title and newsLink
     * @param title
     * @param url
     * @return true if a duplicate is available
     */
    public boolean existsByTitleAndLink(String title, String url) {
        int count = new Select()
                .from(NewsDB.class)
                .where("title = ? AND news_link = ?", title, url)
                .count();

        return count > 0;
    }

    /**
     * A simple query used to retrieve all news items from database
     * @return a list of news
     */
    public ArrayList<NewsArticle> getNewsItems() {
        ArrayList<NewsArticle> newsArticles = new ArrayList<>();
        List<NewsDB> items = new Select()
                .from(NewsDB.class)
                .execute();
        int newsCount = new Select().from(NewsDB.class).count();

        if(!isEmpty()) {
            for(int i = 0; i < newsCount; i++) {
                String title = items.get(i).title;
                String description = items.get(i).description;
                String date = items.get(i).date;
                String newsLink = items.get(i).newsLink;
                int companyId = items.get(i).companyId;
                String companyName = items.get(i).companyName;
                newsArticles.add(new NewsArticle(title, description, date, newsLink, companyId, companyName));
            }
        }

        return newsArticles;
    }

}
