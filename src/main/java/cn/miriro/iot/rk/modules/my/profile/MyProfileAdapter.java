/*
 * ListView adapter over a list of Profile rows. It inflates list_profile_item only when no
 * recycled view is offered, and rebinds every field on each call.
 */
package cn.miriro.iot.rk.modules.my.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.entity.Profile;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the profile screen; only row 0 shows the avatar image.
 */
public class MyProfileAdapter extends BaseAdapter {

    private final Context context;
    private final List<Profile> items;

    public MyProfileAdapter(Context context, List<Profile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change if rows are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_profile_item, parent, false);
        Profile item = items.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(item.name);
        ((TextView) view.findViewById(R.id.value)).setText(item.value != null ? item.value : "");

        ImageView avatar = view.findViewById(R.id.avatar);
        // Visibility is set in both branches, because a view recycled from row 0 would otherwise
        // show its avatar on another row.
        if (position == 0) {
            avatar.setVisibility(View.VISIBLE);
            if (item.avatar != null) {
                // Picasso shows ic_avatar while loading and on failure. A null URL skips Picasso
                // and sets that image directly.
                Picasso.get().load(item.avatar).placeholder(R.mipmap.ic_avatar).error(R.mipmap.ic_avatar).into(avatar);
            } else {
                avatar.setImageResource(R.mipmap.ic_avatar);
            }
        } else {
            avatar.setVisibility(View.GONE);
        }
        return view;
    }
}
