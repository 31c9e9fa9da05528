/*
 * Lists meals as rows with a name and thumbnail. It uses the same row layout as the favorites list
 * but hides both the favorite and delete icons, so rows here only display data. Each row's child
 * views are found once and cached in a Holder stored in the view's tag. Later binds reuse that
 * Holder and only set the name text and start a Picasso load of mstrMealThumb. Item ids are plain
 * positions.
 */
package com.jalbedor.admin.kichenrecipes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbedor.admin.kichenrecipes.DataBase.DbHelper;
import com.jalbedor.admin.kichenrecipes.Model.MealModel;
import com.jalbedor.admin.kichenrecipes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class mealAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    DbHelper db;
    ArrayList<MealModel> mealList;

    public mealAdapter(Context context, ArrayList<MealModel> mealList) {
        this.context = context;
        this.mealList = mealList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mealList.size();
    }

    @Override
    public Object getItem(int position) {
        return mealList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        db = new DbHelper(context);
        Holder holder;
        // Visibility is set only when a row is inflated. Recycled rows still have both icons
        // hidden because the binding code below never changes them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_activity, null);
            holder = new Holder();
            convertView.setTag(holder);

            holder.txt_strMeal = convertView.findViewById(R.id.txt_strMeal);
            holder.list_Image = convertView.findViewById(R.id.list_Image);
            holder.img_fav = convertView.findViewById(R.id.img_fav);
            holder.img_delete = convertView.findViewById(R.id.img_delete);
            holder.img_fav.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.GONE);
        }
        else {
            holder = (Holder)convertView.getTag();
        }

        holder.txt_strMeal.setText(mealList.get(position).mstrMeal);
        String images = mealList.get(position).mstrMealThumb;
        // Picasso cancels any earlier request still pending for this ImageView, so a recycled row
        // ends up showing the current meal's image rather than the one from its previous use.
        Picasso.with(context).load(images).into(holder.list_Image);
        return convertView;
    }

    /**
     * Caches a row's child views in the row's tag so that binds do not repeat findViewById.
     */
    private class Holder{
        TextView txt_strMeal,txt_idMeal;
        ImageView list_Image,img_fav,img_delete;
    }
}
