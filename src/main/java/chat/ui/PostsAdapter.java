/*
 * Binds a list of PostsDatum items to post rows, all with one layout. getItemViewType returns that
 * layout's id, and onCreateViewHolder inflates whatever id it is given, so the view type and the
 * layout are the same number. Each bind sets holder.post and tags the settings button and message
 * text with the post, so PostClickListener can read the post from the view. Every visual state is
 * set again on each bind, because rows are recycled.
 */
package chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chat.listeners.PostMenuHandler;

import net.quavilin.chat.model.PostsDatum;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

import images.ImageLoader;
import app.chat.util.ChatSupport;

public final class PostsAdapter extends RecyclerAdapter {

    /**
     * The caller's list is kept as is, not copied, so later changes to it show up as soon as the
     * adapter rebinds.
     */
    public final List posts;
    /**
     * Picks which of two pro icons a post with isPro == 1 shows.
     */
    public final boolean hasPro;
    public final PostMenuHandler clickListener;
    public final PostMenuHandler longClickListener;
    public final Context context;

    public PostsAdapter(final PostActivity context, final ArrayList topics, final boolean hasPro, final PostMenuHandler clickListener, final PostMenuHandler longClickListener) {
        this.posts = topics;
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.hasPro = hasPro;
    }


    @Override
    public int getItemViewType(final int position) {
        // Every position returns the layout resource id. onCreateViewHolder inflates that id
        // directly, so a second row type would need a second layout id here.
        return R.layout.sit30_chat_row_posts_new;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View vh = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new PostViewHolder(PostsAdapter.this, vh, clickListener, longClickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        final PostViewHolder mHolder = (PostViewHolder) holder;
        final PostsDatum post = (PostsDatum) posts.get(position);

        mHolder.post = post;

        final ImageView alarmIcon = mHolder.alarmIcon;
        final ImageView iconView = mHolder.iconView;
        final TextView newBadgeText = mHolder.newBadgeText;
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = mHolder.adapter.context.getTheme();

        // The theme's selectableItemBackground is looked up again on every bind, so the settings
        // button always carries the current theme's touch feedback.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

        final ImageButton settingsButton = mHolder.settingsButton;

        settingsButton.setBackgroundResource(typedValue.resourceId);
        settingsButton.setTag(post);
        // New listener objects are made on each bind and replace those set on the last one. This
        // keeps a recycled row from acting on its old post.
        settingsButton.setOnClickListener(new PostClickListener(mHolder, 0));

        final TextView messageText = mHolder.messageText;

        messageText.setTag(post);
        messageText.setOnClickListener(new PostClickListener(mHolder, 1));
        messageText.setOnLongClickListener(new ChatLongClickListener(mHolder, 4));

        //  Set the content of the item
        mHolder.dateText.setText(post.getDt());
        mHolder.titleText.setText(post.getTitle());

        boolean emptyLastMsg = false;

        // getMsg() must not return null, because equals is called on it directly. An empty message
        // shows blank text, or the localized private-chat label when is_secret_chat is 2.
        if (!post.getMsg().equals("")) {
            messageText.setText(post.getMsg());
        } else {
            messageText.setText("");
            if (post.getIs_secret_chat() == 2) {
                messageText.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_private_chat, "private_chat"));
                emptyLastMsg = true;
            }
        }

        if (post.getMsg().equals("")) {
            emptyLastMsg = true;
        }

        // The badge shows the count with a plus sign, so 3 new messages shows "+3". Its background
        // depends on whether enabled is 1.
        if (post.getColNewMsg() > 0) {
            newBadgeText.setText("+" + post.getColNewMsg());
            newBadgeText.setVisibility(View.VISIBLE);

            if (post.getEnabled() == 1) {
                newBadgeText.setBackground(context.getDrawable(R.drawable.sit30_chat_posts_newmsg_background));
            } else {
                newBadgeText.setBackground(context.getDrawable(R.drawable.sit30_chat_posts_newmsg_no_notyf));
            }
        } else {
            // INVISIBLE keeps the badge's space, so rows with and without new messages keep the
            // same layout.
            newBadgeText.setVisibility(View.INVISIBLE);
        }

        // The icon is reset to the default drawable first, so a recycled row never keeps the pro
        // icon or loaded image of the post it showed before.
        iconView.setImageResource(R.drawable.sit30_chat_chat_theme_01);

        if (post.getIsPro() == 1 && hasPro) {
            iconView.setImageResource(R.drawable.sit30_chat_pro7);
        }

        if (post.getIsPro() == 1 && !hasPro) {
            iconView.setImageResource(R.drawable.sit30_chat_pro);
        }

        alarmIcon.setVisibility(View.GONE);

        // The alarm icon is hidden first and shown only when enabled is 1, for the same reason: a
        // recycled row may have had it visible.
        if (post.getEnabled() == 1) {
            alarmIcon.setVisibility(View.VISIBLE);
        }

        // A non-empty image path replaces whichever drawable was chosen above. getImgPath() must
        // not return null, since equals is called on it.
        if (!post.getImgPath().equals("")) {
            ImageLoader.get().load(post.getImgPath()).intoView(iconView, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the list view shows nothing instead of failing.
        return (posts == null ? 0 : posts.size());
    }
}
