/*
 * Shows the user's favorite meals as rows with a name and thumbnail, and lets the user remove one
 * after confirming. getView fills a Holder that is cached in each row's tag, loads the thumbnail
 * with Picasso, and sets the delete icon to open an AlertDialog. On "yes" the dialog deletes the
 * record by the meal's rid through DbHelper, removes that entry from the list given to the
 * constructor, and calls notifyDataSetChanged so the list redraws. The adapter keeps a reference
 * to the caller's list rather than a copy, so a removal here also changes the caller's list.
 */
package com.jalbedor.admin.kichenrecipes.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalbedor.admin.kichenrecipes.DataBase.DbHelper;
import com.jalbedor.admin.kichenrecipes.Model.MealModel;
import com.jalbedor.admin.kichenrecipes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    DbHelper db;
    /**
     * This is the caller's own list object. getCount, getItem and the delete handler all read it,
     * so its current size decides how many rows appear.
     */
    ArrayList<MealModel> favoriteList;

    public FavAdapter(Context context, ArrayList<MealModel> favoriteList) {
        this.context = context;
        this.favoriteList = favoriteList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return favoriteList.size();
    }

    @Override
    public Object getItem(int position) {
        return favoriteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an item's id changes after an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new DbHelper is stored on every bind, and the delete handler reads this field when it
        // runs.
        db = new DbHelper(context);
        Holder holder;
        // Child views are looked up only when a row is first inflated. A recycled row reuses the
        // Holder from its tag and keeps the visibility set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_activity, null);
            holder = new Holder();
            convertView.setTag(holder);

            holder.txt_strMeal = convertView.findViewById(R.id.txt_strMeal);
            holder.list_Image = convertView.findViewById(R.id.list_Image);
            holder.img_fav = convertView.findViewById(R.id.img_fav);
            // The favorite icon is hidden in this list, and only the delete icon stays visible.
            holder.img_fav.setVisibility(View.GONE);
            holder.img_delete = convertView.findViewById(R.id.img_delete);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.txt_strMeal.setText(favoriteList.get(position).mstrMeal);
        String images = favoriteList.get(position).mstrMealThumb;
        Picasso.with(context).load(images).into(holder.list_Image);

        // The listener is replaced each time the row is bound, so a recycled row acts on the
        // position it currently shows.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to unfavorite this Item..?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry's rid is the value passed to deleteRecord.
                        String sid = favoriteList.get(position).rid;

                        // delete the record from the database and drop it from the list
                        db.deleteRecord(sid);
                        favoriteList.remove(position);

                        // This makes the ListView call getCount and getView again, so rows after
                        // the removed one are rebound with their new positions and listeners.
                        notifyDataSetChanged();
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This calls the empty finish helper, so choosing "No" only dismisses the
                        // dialog and changes neither the database nor the list.
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        return convertView;
    }

    private void finish() {
    }

    /**
     * Holds a row's child views so that findViewById runs once per inflated row instead of on
     * every bind.
     */
    private class Holder {
        TextView txt_strMeal, txt_idMeal;
        ImageView list_Image, img_fav, img_delete;
    }
}
