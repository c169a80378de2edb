/*
 * Turns a list of JSON objects into list rows: each row shows the "id", "name" and "workout"
 * strings of its object in three text views. Each call inflates a new row from the given resource
 * and ignores convertView. A missing key prints a stack trace and leaves the remaining fields
 * unset.
 */
package com.brilafen.sevenminworkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListAdapter extends ArrayAdapter<JSONObject> {

    Context context;
    int resource;
    ArrayList<JSONObject> list;

    /**
     * The list is also handed to the ArrayAdapter superclass, which keeps its own reference;
     * getView reads the field stored here.
     */
    public ListAdapter(Context context, int resource, int textViewResourceId, ArrayList<JSONObject> list) {
        super(context, resource, textViewResourceId, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView.
        View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(resource, parent, false);

        TextView txtid = v.findViewById(R.id.txtid);
        TextView txtname = v.findViewById(R.id.txtname);
        TextView txtworkout = v.findViewById(R.id.txtworkout);

        // The fields are set in order, so the first missing key stops the rest, while the fields
        // set before it keep their values.
        try {
            txtid.setText(list.get(position).getString("id"));
            txtname.setText(list.get(position).getString("name"));
            txtworkout.setText(list.get(position).getString("workout"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return v;
    }
}
