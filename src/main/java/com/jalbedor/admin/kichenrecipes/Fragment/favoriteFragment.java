/*
 * Shows the saved favorites from DbHelper and keeps them current: the list is filled once when the
 * view is created, then refilled from the database on each FavoriteEvent. The EventBus
 * registration spans onCreateView to onDestroyView, so events are not delivered to a list whose
 * view is gone.
 */
package com.jalbedor.admin.kichenrecipes.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalbedor.admin.kichenrecipes.Adapter.FavAdapter;
import com.jalbedor.admin.kichenrecipes.DataBase.DbHelper;
import com.jalbedor.admin.kichenrecipes.FavoriteEvent;
import com.jalbedor.admin.kichenrecipes.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Favorites page: the saved meals, reloaded whenever mealDetails saves or removes one.
 */
public class favoriteFragment extends Fragment {
    Context context;
    ListView lv_favorite;
    DbHelper db;

    /**
     * Must run before onCreateView, since the DbHelper and every FavAdapter are built from this
     * context rather than the fragment's own.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        lv_favorite = view.findViewById(R.id.lv_favorite);
        db = new DbHelper(context);
        showFavorites();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FavoriteEvent event) {
        showFavorites();
    }

    void showFavorites() {
        lv_favorite.setAdapter(new FavAdapter(context, db.showRecord()));
    }
}
