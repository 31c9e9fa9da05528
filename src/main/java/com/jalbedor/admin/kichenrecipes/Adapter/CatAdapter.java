/*
 * Binds a list of MealModel items to the rows of a list view. Each row shows the meal's name and a
 * thumbnail that Picasso loads and scales to the width and height given at construction. Each
 * row's child views are looked up once and cached in a Holder stored in the view tag, so recycled
 * rows reuse them.
 */
package com.jalbedor.admin.kichenrecipes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbedor.admin.kichenrecipes.Model.MealModel;
import com.jalbedor.admin.kichenrecipes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CatAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<MealModel> categoryList;
    /**
     * Target height in pixels for every thumbnail. getView truncates it to an int before resizing,
     * so 607.5 becomes 607.
     */
    float height;
    /**
     * Target width in pixels, passed straight to Picasso's resize.
     */
    int width;
    public CatAdapter(Context context, ArrayList<MealModel> categoryList,int w,float newHeight) {
        this.context = context;
        this.categoryList = categoryList;
        inflater = LayoutInflater.from(context);
        this.width = w;
        this.height = newHeight;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once and cached. Otherwise the cached Holder is read back from
        // the tag.
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_activity, null);
            holder = new Holder();
            convertView.setTag(holder);

            holder.list_Image = convertView.findViewById(R.id.list_Image);
            holder.txt_strMeal = convertView.findViewById(R.id.txt_strMeal);
            holder.img_fav = convertView.findViewById(R.id.img_fav);
            holder.img_delete = convertView.findViewById(R.id.img_delete);
            // The favorite and delete icons in the shared row layout are hidden here and nothing
            // in this adapter shows them again, so recycled rows keep them hidden.
            holder.img_fav.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.GONE);
        }
        else {
            holder = (Holder)convertView.getTag();
        }

        //show the meal name from categoryList in the text view
        holder.txt_strMeal.setText(categoryList.get(position).mstrMeal);

        String ImgUrl = categoryList.get(position).mstrMealThumb;
        // Picasso replaces any earlier request aimed at the same ImageView, so a recycled row ends
        // up with the current item's thumbnail.
        Picasso.with(context).load(ImgUrl).resize(width,(int)height).into(holder.list_Image);

        return convertView;
    }

    private class Holder{
        TextView txt_strMeal,txt_idMeal;
        ImageView list_Image,img_fav,img_delete;
    }
}
