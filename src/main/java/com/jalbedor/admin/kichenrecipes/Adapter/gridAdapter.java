/*
 * Fills a grid of ingredients, where each cell shows an ingredient image, its name and its amount.
 * getView builds the image address by joining the base path in imageUrl, the item's gName and
 * ".png", and Picasso loads that image scaled to 80 by 80 pixels into the cell. Every call
 * inflates a new cell and ignores convertView, so every bind repeats the lookups.
 */
package com.jalbedor.admin.kichenrecipes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbedor.admin.kichenrecipes.Model.gridItemModel;
import com.jalbedor.admin.kichenrecipes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class gridAdapter extends BaseAdapter {
    Context context;
    String imageUrl = "https://www.themealdb.com/images/ingredients/";
    LayoutInflater inflater;
    ArrayList<gridItemModel> imgList;
    public gridAdapter(Context context, ArrayList<gridItemModel> imgList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.grid_view_item,null);
        ImageView gvItem = convertView.findViewById(R.id.gv_item);
        TextView ingredient = convertView.findViewById(R.id.txt_gdName);
        TextView qlt = convertView.findViewById(R.id.txt_gdItemName);

        // For example, a gName of "Salt" gives the base path followed by "Salt.png". The same
        // gName is also the text shown as the ingredient's name.
        String image = imageUrl+imgList.get(position).gName+".png";
        String iName = imgList.get(position).gName;
        String iWeight = imgList.get(position).gWeight;

        Picasso.with(context).load(image).resize(80,80).into(gvItem);
        // gWeight goes into txt_gdItemName and gName into txt_gdName, so the amount and the name
        // use separate TextViews.
        qlt.setText(iWeight);
        ingredient.setText(iName);

        return convertView;
    }
}
