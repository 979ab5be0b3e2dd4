/*
 * Drawer menu that lists the feeds of one news source. The caller sets the position and listener
 * first; onCreateView then uses the position to pick a NewsSource constant, flattens that source's
 * feeds into the menu adapter and hands the listener on to it. The view is returned through
 * setupReveal from the MenuFragment base.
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
import com.ph.excite.phnews.model.FeedFlattener;
import com.ph.excite.phnews.model.FeedSource;
import com.ph.excite.phnews.model.feeds.BalitaFeeds;
import com.ph.excite.phnews.model.feeds.BusinessWorldFeeds;
import com.ph.excite.phnews.model.feeds.GmaFeeds;
import com.ph.excite.phnews.model.feeds.InquirerFeeds;
import com.ph.excite.phnews.model.feeds.PiaFeeds;
import com.ph.excite.phnews.model.feeds.PinoyFeedburnerFeeds;
import com.ph.excite.phnews.model.feeds.PinoyMoneyTalkFeeds;
import com.ph.excite.phnews.model.feeds.PinoyParazziFeeds;
import com.ph.excite.phnews.model.feeds.RapplerFeeds;
import com.ph.excite.phnews.model.feeds.StarmometerFeeds;
import com.ph.excite.phnews.model.feeds.TechCrunchFeeds;
import com.ph.excite.phnews.ui.adapter.CategoryMenuAdapter;

import java.util.ArrayList;

public class DrawerMenuFragment extends MenuFragment {

    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;

    @BindView(R.id.img_banner)
    ImageView img_banner;

    private CategoryMenuAdapter adapter;
    private OnCategoryListener listener;
    /**
     * Index into NewsSource.values(); it stays 0, the first constant, if setPosition is never
     * called.
     */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_drawer, container, false);
        // Must come before setBanner and setupMenu, which use the bound views.
        ButterKnife.bind(this, view);

        setBanner();
        setupMenu();

        return setupReveal(view);
    }

    private void setBanner(){
        img_banner.setImageResource(R.drawable.category_logo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    private void setupMenu() {
        rv_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        // The position is read only here, so setPosition has effect only if it is called before
        // the view is created; e.g. position 4 picks Rappler. An index outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        adapter = new CategoryMenuAdapter(getContext(), new FeedFlattener().flatten(NewsSource.values()[position].getSources()));
        // The listener is copied into the adapter only here, so setListener must also be called
        // before the view is created; otherwise the adapter gets null.
        adapter.setCategoryListener(listener);
        rv_menu.setAdapter(adapter);
    }

    public void setListener(OnCategoryListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnCategoryListener {
        void onCategorySelected(String url, String title);
    }

    /**
     * Constant order matters, because setupMenu picks a constant by its ordinal. Each constant's
     * feed list is fetched once, when the enum class is first initialized.
     */
    public enum NewsSource {
        Balita(BalitaFeeds.getFeeds()),
        BusinessWorld(BusinessWorldFeeds.getFeeds()),
        Gma(GmaFeeds.getFeeds()),
        PhilDailyInq(InquirerFeeds.getFeeds()),
        Rappler(RapplerFeeds.getFeeds()),
        TechCrunch(TechCrunchFeeds.getFeeds()),
        FeedBurner(PinoyFeedburnerFeeds.getFeeds()),
        PinoyMoneyTalk(PinoyMoneyTalkFeeds.getFeeds()),
        PinoyParazzi(PinoyParazziFeeds.getFeeds()),
        PhilInfoAgency(PiaFeeds.getFeeds()),
        Starmometer(StarmometerFeeds.getFeeds());

        private ArrayList<FeedSource> sources;

        NewsSource(ArrayList<FeedSource> sources) {
            this.sources = sources;
        }

        public ArrayList<FeedSource> getSources() {
            return sources;
        }
    }
}
