package com.ph.excite.phnews.widget.configure;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.RemoteViews;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.databaseHelper.CategoryNewsArticle;
import com.ph.excite.phnews.util.EventTracker;
import com.ph.excite.phnews.widget.FetchArticleService;

import java.util.Arrays;
import java.util.List;

public class WidgetConfigureActivity extends AppCompatActivity {

    private int appWidgetId;
    private EventTracker tracker = null;
    private static final String TAG = "WidgetConfigureActivity";
    Context context;

    @BindView(R.id.lv_categoryList)
    ListView lv_categoryList;

    List<String> categories;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The result is set to cancelled before anything else, so backing out of the screen leaves
        // the widget unconfigured and the host discards it.
        setResult(RESULT_CANCELED);
        super.onCreate(savedInstanceState);

        //Set layout
        setContentView(R.layout.activity_widget_configure);

        //Set context to global context
        context = this;

        //Set Event Tracker
        tracker = EventTracker.getInstance(this);

        //Bind butterknife
        ButterKnife.bind(this);

        //Get the widget Id
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the extra is missing, appWidgetId stays 0 and the category is saved and the
            // widget updated under that id.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            Log.i(TAG,"WidgetId: "+appWidgetId);
        }
        else {
            Log.i(TAG,"WidgetId: null" );
        }

        //Setup category list
        setupCategoryList();
    }

    /**
     * Creates an object of class CategoryNewsArticle and then saves the category and widget Id
     * @param selectedCat: Selected Category
     */
    private void saveCategory(String selectedCat){
        CategoryNewsArticle categoryNewsArticle = new CategoryNewsArticle();
        categoryNewsArticle.categoryName = selectedCat;
        categoryNewsArticle.widgetId = appWidgetId;
        categoryNewsArticle.save();
    }

    /**
     * Get all category names from res/values/arrays
     */
    private void setupCategoryList(){
        String [] categoryArray = getResources().getStringArray(R.array.categories);
        // Arrays.asList gives a fixed-size view over the resource array, so the adapter and click
        // handler share the same list and its positions.
        categories = Arrays.asList(categoryArray);
         AdapterConfiguration adapter = new AdapterConfiguration(context, categories);
        lv_categoryList.setAdapter(adapter);
    }


    /**
     * Onclick of any of the category
     * @param selectedCat: Selected Category
     */
    public void applyCategory(String selectedCat){
        Log.i("selectedCat","value: "+selectedCat);

        // The category is saved before the widget is updated and the service started, so the
        // service can read the stored choice for this widget id.
        saveCategory(selectedCat);

        //Update user selected category to the widget
        // It is the responsibility of the configuration activity to update the app widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_news);
        views.setTextViewText(R.id.tv_widgetTitle, selectedCat);
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent(context,FetchArticleService.class);
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        resultValue.putExtra("fetch_flag","fetch_new_data");
        setResult(RESULT_OK, resultValue);
        context.startService(resultValue);
        // The activity is closed once the result is set, so the host receives RESULT_OK with the
        // id.
        finish();

    }
/**
 * Click listener for listview
 * @param position: Position of the item
 */
    @OnItemClick(R.id.lv_categoryList)
    void onItemClick(int position){
        // The clicked position indexes the same list the adapter shows, so the logged and applied
        // category match the tapped row.
        tracker.logEvent("User_Interaction","Widget", categories.get(position));
        applyCategory(categories.get(position));
    }
}
