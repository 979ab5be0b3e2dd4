/*
 * Lists news publishers in a RecyclerView, one row per CompanyItem, each showing a name, a type
 * and a round logo. The logo comes from the CompanyLogo enum by row position, so the enum order
 * must follow the order of companies. A tap opens NewsListActivity and logs an event. The tapped
 * position is sent as companyId, together with the name at that same index in PublisherCatalog, so
 * that catalog must share the same order.
 */
package com.ph.excite.phnews.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.CompanyItem;
import com.ph.excite.phnews.model.PublisherCatalog;
import com.ph.excite.phnews.ui.NewsListActivity;
import com.ph.excite.phnews.util.EventTracker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NewsCompanyAdapter extends RecyclerView.Adapter {
    ArrayList<CompanyItem> companies;
    Context context;
    private EventTracker tracker = null;

    public NewsCompanyAdapter(Context context, ArrayList<CompanyItem> companies) {
        this.context = context;
        this.companies = companies;
        tracker = EventTracker.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int pos) {
        holder.tv_companyName.setText(companies.get(pos).getName());
        holder.tv_companyType.setText(companies.get(pos).getType());
        // The position indexes the enum directly, so row 0 gets the first constant's logo and row
        // 2 the third. companies may therefore hold at most eleven entries, one for each constant.
        holder.circleView.setImageResource(CompanyLogo.values()[pos].getLogoRes());
    }

    /**
     * Constant order is the contract here: each constant's ordinal is the row position whose logo
     * it supplies.
     */
    enum CompanyLogo {
        Balita(R.drawable.cir_balita)
        , BusinessWorld(R.drawable.cir_businessworld)
        , Gma(R.drawable.cir_gma)
        , PhilDailyInq(R.drawable.cir_inquirer)
        , Rappler(R.drawable.cir_rappler)
        , TechCrunch(R.drawable.cir_techcrunch)
        , FeedBurner(R.drawable.cir_feedburner)
        , PinoyMoneyTalk(R.drawable.cir_pinoymoneytalk)
        , PinoyParazzi(R.drawable.cir_pinoyparazzi)
        , PhilInfoAgency(R.drawable.cir_pia)
        , Starmometer(R.drawable.cir_starmometer);

        private int logoRes;

        CompanyLogo(int logoRes) {
            this.logoRes = logoRes;
        }

        public int getLogoRes() {
            return logoRes;
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_company, parent, false);
        // Every row uses the same layout whatever the view type.
        return new ViewHolder(view, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_companyName)
        TextView tv_companyName;
        @BindView(R.id.tv_companyType)
        TextView tv_companyType;
        @BindView(R.id.circleView)
        CircleImageView circleView;


        public ViewHolder(View itemView, int position) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The tapped position serves both as the company id and as the index into
            // PublisherCatalog; the third row sends companyId 2.
            int pos = getAdapterPosition();
            Intent intent = new Intent(context, NewsListActivity.class);
            intent.putExtra("companyId", pos);
            intent.putExtra("companyName", PublisherCatalog.getPublishers().get(pos).getName());
            tracker.logEvent("Navigation_Drawer", "News_Company", PublisherCatalog.getPublishers().get(pos).getName());
            context.startActivity(intent);

        }
    }
}
