/*
 * Provides one text row per CategoryModel in catList, showing the model's cName. Rows are inflated
 * from navbar_item with the parent used only for layout params, and the TextView is cached in a
 * Holder on the row's tag so recycled rows just get new text.
 */
package com.jalbedor.admin.kichenrecipes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalbedor.admin.kichenrecipes.Model.CategoryModel;
import com.jalbedor.admin.kichenrecipes.R;

import java.util.ArrayList;

public class navigationAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<CategoryModel> catList;

    public navigationAdapter(Context context, ArrayList<CategoryModel> catList) {
        this.context = context;
        this.catList = catList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return catList.size();
    }

    @Override
    public Object getItem(int position) {
        return catList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids follow list order rather than any category key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Passing parent with false lets the layout's own params resolve against the parent
            // without attaching the view, because the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.navbar_item,parent,false);
            holder = new Holder();
            holder.txt_navItem = convertView.findViewById(R.id.txt_navItem);
            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }
        holder.txt_navItem.setText(catList.get(position).cName);
        return convertView;
    }

    private class Holder{
        TextView txt_navItem;
    }
}
