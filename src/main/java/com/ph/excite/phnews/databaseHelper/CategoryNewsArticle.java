package com.ph.excite.phnews.databaseHelper;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * The data model class for the Category News Article data. Implements the methods for reading and writing to the CATEGORY_ARTICLE table.
 */
@SuppressWarnings("unused")
@Table(name = "CATEGORY_ARTICLE")
public class CategoryNewsArticle extends Model {

    @Column(name = "Title")
    public String title;

    @Column(name = "Content")
    public String content;

    @Column(name = "Url")
    public String url;

    @Column(name = "Image")
    public String image;

    @Column(name = "News_Date")
    public String newsDate;

    @Column(name = "Category_name")
    public String categoryName;

    @Column(name = "Company_name")
    public String companyName;

    @Column(name = "Company_id")
    public int companyId;

    @Column(name = "WidgetId")
    public int widgetId;

    /**
     * A simple query used to retrieve all category news available with the same supplied widgetId.
     * @param widgetId
     * @return property
     */
    public static List<CategoryNewsArticle> findByWidgetId(int widgetId) {
        return new Select()
                .from(CategoryNewsArticle.class)
                .where("WidgetId = ? ", widgetId)
                .execute();
    }


    /**
     * A simple query used to delete all news available with the supplied widgetId
     * @param widgetId
     */
    public static void deleteByWidgetId(int widgetId) {
        new Delete()
                .from(CategoryNewsArticle.class)
                .where("WidgetId = ? ", widgetId)
                .execute();
    }


    /**
     * A simple query used to retrieve a distinct category name available in the database for the same widget.
     * @param widgetId
     * @return name of the category
     */
    public static String getCategoryName(int widgetId) {
        String name ="";
                List<CategoryNewsArticle> result = new Select()
                .distinct()
                .from(CategoryNewsArticle.class)
                .groupBy("Category_name")
                .where("WidgetId = ? ", widgetId)
                .execute();

        if (result.size() >  0) {
            name = result.get(0).categoryName;
        }
        return name;
    }

}
