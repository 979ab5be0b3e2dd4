/*
 * Serves a list of category names to a ListView, one row per string. getView inflates a row layout
 * only when no recycled view is offered. It keeps the row's ViewHolder in the view tag, so reuse
 * skips the TextView lookup. It then sets the row text and a background that alternates by
 * position. The context must be an Activity, since inflation casts it to one.
 */
package com.ph.excite.phnews.widget.configure;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;

import java.util.List;

public class AdapterConfiguration extends BaseAdapter {
    List<String> categories;
    Context context;
    ViewHolder currentHolder;

   public AdapterConfiguration(Context context,List<String> categories){
       this.context=context;
        this.categories=categories;
    }


    public class ViewHolder {

        @BindView(R.id.txt_category)
        TextView txt_category;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public String getCategory(int position)
    {
        return categories.get(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so row 3 has id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.adapter_configuration_widget, parent, false);
            // currentHolder is shared across calls and holds only the row being filled in the
            // current call.
            currentHolder = new ViewHolder(convertView);
            convertView.setTag(currentHolder);
        }
        else{
            // A recycled view came from this method, which tagged it with its holder when it was
            // inflated.
            currentHolder = (ViewHolder) convertView.getTag();
        }

        currentHolder.txt_category.setText(categories.get(position));
        // Even rows get the white background; odd rows, recycled ones too, have none.
        if(position%2==0)
            currentHolder.txt_category.setBackgroundColor(context.getResources().getColor(R.color.white));
        else
            currentHolder.txt_category.setBackgroundResource(0);

        return convertView;
    }





}
