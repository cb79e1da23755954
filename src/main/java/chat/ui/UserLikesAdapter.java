/*
 * Fills a plain ListView with users who liked something, one row each with the user's name and id,
 * and an avatar. It reuses the recycled row view when there is one, loads the avatar from the
 * user's image path or a default image, and attaches a click listener built from this adapter and
 * the row position.
 */
package chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.datepicker.l;

import java.util.List;

import net.quavilin.chat.model.ObjUserPointDatum;
import net.quavilin.run.R;

import images.ImageLoader;
import app.chat.util.ChatUtils;

public final class UserLikesAdapter extends ArrayAdapter<ObjUserPointDatum> {

    public final List<ObjUserPointDatum> items;

    public UserLikesAdapter(final Context context, final List<ObjUserPointDatum> items) {
        // A resource id of 0 is passed because getView inflates its own layout and never uses the
        // one ArrayAdapter would.
        super(context, 0, items);
        this.items = items;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // Get the data item for this position
        ObjUserPointDatum userPoints = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        View rowView = convertView;

        if (rowView == null) {
            // A new row is inflated only when there is no recycled view. Every adapter row uses
            // this same layout, so a recycled view always has the expected children.
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.sit30_chat_item_user_likes, parent, false);
        }

        TextView tvName = (TextView) rowView.findViewById(R.id.tv_name);
        RoundedImageView webImage = (RoundedImageView) rowView.findViewById(R.id.webImage);

        ChatUtils.logDebug("TAG", "getImgPath()=" + userPoints.getImgPath());

        // The name and id are shown as "name (id)". For example, name N with id 12 shows "N (12)".
        tvName.setText(userPoints.getName() + " (" + userPoints.getIdId() + ")");

        // An empty path counts the same as null and falls back to the default image. The else
        // branch also stops a recycled row from keeping the previous user's avatar.
        if (userPoints.getImgPath() != null && !userPoints.getImgPath().equals("")) {
            ImageLoader.get().load(userPoints.getImgPath()).intoView(webImage, null);
        } else {
            ImageLoader.get().loadDefault().intoView(webImage, null);
        }

        // A new listener holding this adapter and the position is attached on every call, which
        // replaces the listener of the row's earlier position.
        rowView.setOnClickListener(new l(this, position));
        return rowView;
    }
}
