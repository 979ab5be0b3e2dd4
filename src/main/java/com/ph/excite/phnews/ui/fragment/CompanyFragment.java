/*
 * Drawer menu that lists the publishers. It inflates the drawer layout, binds its views, sets the
 * banner image, then fills the list with PublisherCatalog entries through NewsCompanyAdapter. The
 * finished view is passed through setupReveal from the MenuFragment base before it is returned.
 */
package com.ph.excite.phnews.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mxn.soul.flowingdrawer_core.MenuFragment;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.CompanyItem;
import com.ph.excite.phnews.model.PublisherCatalog;
import com.ph.excite.phnews.ui.adapter.NewsCompanyAdapter;

import java.util.ArrayList;

public class CompanyFragment extends MenuFragment {
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;

    private ArrayList<CompanyItem> companies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_drawer, container, false);
        // Must come before setBannerImage and loadCompanies, since both use bound fields that are
        // null until then.
        ButterKnife.bind(this, view);
        setBannerImage();
        loadCompanies();

        return setupReveal(view);
    }

    private void setBannerImage(){
        img_banner.setImageResource(R.drawable.newsph_logo);
    }

    private void loadCompanies() {
        companies = PublisherCatalog.getPublishers();
        rv_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        // The activity, not the fragment's own context, is handed to the adapter.
        NewsCompanyAdapter adapter = new NewsCompanyAdapter(getActivity(), companies);
        rv_menu.setAdapter(adapter);
    }
}
