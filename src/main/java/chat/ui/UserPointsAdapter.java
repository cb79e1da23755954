/*
 * Fills a ListView with users in one of two row styles, chosen once by the type given to the
 * constructor. Type 0 shows a ranked row with a place number, name and id, point count and avatar.
 * Any other type shows a row with name and id and avatar; its date field is filled but hidden.
 * Each row gets an ActionClickListener built from this adapter and the position, with code 1 for
 * the ranked style and 2 for the other.
 */
package chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

import chat.listeners.ActionClickListener;

import net.quavilin.chat.model.ObjUserPointDatum;
import net.quavilin.run.R;

import images.ImageLoader;
import app.chat.util.ChatUtils;

public final class UserPointsAdapter extends ArrayAdapter<ObjUserPointDatum> {

    public final Object tag;
    /**
     * Final and set once, so every row of one adapter uses the same layout. That is why a recycled
     * convertView can be reused here without checking which layout it came from.
     */
    public final int type;
    public final List<ObjUserPointDatum> items;

    public UserPointsAdapter(final Context context, final List<ObjUserPointDatum> items, final Object tag, final int type) {
        super(context, 0, items);
        this.type = type;
        this.items = items;
        this.tag = tag;
    }



    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // Get the data item for this position
        ObjUserPointDatum userPoints;
        // Check if an existing view is being reused, otherwise inflate the view
        View rowView;

        // 0 picks the ranked points layout; every other value picks the user list layout.
        switch (type) {
            case 0:
                userPoints = getItem(position);
                rowView = convertView;
                if (rowView == null) {
                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.sit30_chat_item_user_points, parent, false);
                }

                TextView tvName = (TextView) rowView.findViewById(R.id.tv_name);
                TextView tvPoint = (TextView) rowView.findViewById(R.id.tv_point);
                TextView tvPornom = (TextView) rowView.findViewById(R.id.tv_pornom);
                RoundedImageView webImage = (RoundedImageView) rowView.findViewById(R.id.webImage);

                ChatUtils.logDebug("TAG", "getImgPath()=" + userPoints.getImgPath());

                // The place number gets a trailing dot, so a user ranked 3 shows "3.".
                tvPornom.setText(userPoints.getPornom() + ".");
                tvName.setText(userPoints.getName() + " (" + userPoints.getIdId() + ")");
                // Concatenating with an empty string turns the point count into text for setText,
                // so 42 points shows "42".
                tvPoint.setText("" + userPoints.getCntPoint());

                // An empty or null path loads the default image, so a recycled row never keeps the
                // previous user's avatar.
                if (userPoints.getImgPath() != null && !userPoints.getImgPath().equals("")) {
                    ImageLoader.get().load(userPoints.getImgPath()).intoView(webImage, null);
                } else {
                    ImageLoader.get().loadDefault().intoView(webImage, null);
                }

                // Code 1 marks a click that came from the ranked layout, so the listener can tell
                // it apart from code 2 below.
                rowView.setOnClickListener(new ActionClickListener(this, position, 1));
                return rowView;
            default:
                userPoints = getItem(position);
                rowView = convertView;
                if (rowView == null) {
                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.sit30_chat_item_show_users, parent, false);
                }

                tvName = (TextView) rowView.findViewById(R.id.tv_name);
                TextView tvDate = (TextView) rowView.findViewById(R.id.tv_date);

                // The date is hidden but its text is still set, so showing the view again would
                // show the current row's last date.
                tvDate.setVisibility(View.GONE);
                tvDate.setText("" + userPoints.getDate_last());
                webImage = (RoundedImageView) rowView.findViewById(R.id.webImage);

                ChatUtils.logDebug("TAG", "getImgPath()=" + userPoints.getImgPath());

                tvName.setText(userPoints.getName() + " (" + userPoints.getIdId() + ")");

                if (userPoints.getImgPath() != null && !userPoints.getImgPath().equals("")) {
                    ImageLoader.get().load(userPoints.getImgPath()).intoView(webImage, null);
                } else {
                    ImageLoader.get().loadDefault().intoView(webImage, null);
                }

                // Code 2 marks a click that came from the user list layout.
                rowView.setOnClickListener(new ActionClickListener(this, position, 2));
                return rowView;
        }
    }
}
