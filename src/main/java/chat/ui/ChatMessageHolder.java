/*
 * Caches the views of one chat row and routes taps on that row. The constructor looks up every
 * child view once, but only when the row is not an ads row, and attaches this holder as the row's
 * click and long-click listener. The binding code must set the public view fields and the chat
 * field before the row is tapped, because both handlers read chat. A tap on a thread reply removes
 * that reply's row from the adapter, and any other tap goes to the click listener; a long press
 * goes to the action listener.
 */
package chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

import recycler.RecyclerHolder;

/**
 * One class serves both ads rows and message rows. For an ads row every view field stays null and
 * no listeners are attached, so code that fills these fields has to know which kind of row it has.
 */
public final class ChatMessageHolder extends RecyclerHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The message shown in this row. Nothing in this class sets it, and both onClick and
     * onLongClick pass it on, so it must be assigned before any tap.
     */
    public ObjChat chat;
    public final ChatAdapter adapter;
    /**
     * Either listener may be null; the handlers check for null before calling them.
     */
    public final ItemClickListener clickListener;
    public final ItemActionListener longClickListener;

    public TextView dateText;
    public TextView messageText;
    public TextView nameText;
    public LinearLayout statsLayout;
    public LinearLayout actionsLayout;
    public ImageView attachmentImage;
    public ImageView avatar;
    public TextView detailsText;
    public ImageView favoritesIcon;
    public TextView badgeText;
    public Button payButton;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
    public ImageView image5;
    public ImageView image6;
    public ImageView image7;
    public ImageView image8;
    public ImageView image9;

    public Button likeButton;
    public Button repliesButton;
    public Button moderationButton;
    public Button replyButton;
    public Button favoriteButton;

    public LinearLayout repliesLayout;
    public LinearLayout moderationLayout;
    public LinearLayout infoLayout;
    public LinearLayout imagesContainer;
    public LinearLayout contentLayout;
    public LinearLayout quoteLayout;

    public TextView infoText;
    public TextView ratingText;
    public TextView pointsSummary;
    public TextView pointsDetail;
    public TextView pointsText;
    public TextView maggiLabel;
    public TextView maggiCount;
    public ImageView maggiIcon;

    public TextView sportLabel;
    public TextView sportCount;
    public ImageView sportIcon;

    public TextView quoteName;
    public TextView quoteMessage;
    public ImageView pointIcon;

    public ImageView payIcon;
    public ImageView paySchIcon;
    public ImageView payMaggiIcon;

    /**
     * The adapter argument is read here for its canModerate and showInfo flags and later for its
     * list of chats, so it must not be null for a non-ads row.
     */
    public ChatMessageHolder(ChatAdapter adapter, View view,
                      final ItemClickListener clickListener,
                      final ItemActionListener longClickListener,
                      final boolean isAds) {
        super(view);
        this.adapter = adapter;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // For an ads row only the ads container is looked up, and no click handlers are set, so
        // taps on an ads row never reach onClick or onLongClick.
        if (isAds) {
            final ViewGroup ads = (ViewGroup) view.findViewById(R.id.sit30_chat_ads_container);

        } else {
            // The whole row view is the click target, not just the bubble, so a tap anywhere on
            // the row reaches onClick.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            payButton = (Button) view.findViewById(R.id.b_pay);
            statsLayout = (LinearLayout) view.findViewById(R.id.ll_metki);
            actionsLayout = (LinearLayout) view.findViewById(R.id.ll_buttons);
            favoritesIcon = (ImageView) view.findViewById(R.id.ivFavorites);
            nameText = (TextView) view.findViewById(R.id.chat_company_reply_author);
            badgeText = (TextView) view.findViewById(R.id.tv_chat_badge);
            messageText = (TextView) view.findViewById(R.id.message_text);
            dateText = (TextView) view.findViewById(R.id.time_text);
            avatar = (ImageView) view.findViewById(R.id.webImage);
            attachmentImage = (ImageView) view.findViewById(R.id.message_img);
            imagesContainer = (LinearLayout) view.findViewById(R.id.images_root);
            image1 = (ImageView) view.findViewById(R.id.message_img1);
            image2 = (ImageView) view.findViewById(R.id.message_img2);
            image3 = (ImageView) view.findViewById(R.id.message_img3);
            image4 = (ImageView) view.findViewById(R.id.message_img4);
            image5 = (ImageView) view.findViewById(R.id.message_img5);
            image6 = (ImageView) view.findViewById(R.id.message_img6);
            image7 = (ImageView) view.findViewById(R.id.message_img7);
            image8 = (ImageView) view.findViewById(R.id.message_img8);
            image9 = (ImageView) view.findViewById(R.id.message_img9);
            contentLayout = (LinearLayout) view.findViewById(R.id.bubble);
            infoLayout = (LinearLayout) view.findViewById(R.id.LLdop);
            infoText = (TextView) view.findViewById(R.id.TVdop);
            view.findViewById(R.id.Vdop);
            detailsText = (TextView) view.findViewById(R.id.tVtitle_city);

            // Рейтинг
            likeButton = (Button) view.findViewById(R.id.bLike);
            replyButton = (Button) view.findViewById(R.id.bPoint);
            final LinearLayout LLbPoint = (LinearLayout) view.findViewById(R.id.LLPoint);
            favoriteButton = (Button) view.findViewById(R.id.bFav);
            repliesButton = (Button) view.findViewById(R.id.bComment);
            moderationButton = (Button) view.findViewById(R.id.bShow);
            repliesLayout = (LinearLayout) view.findViewById(R.id.LLComment);
            moderationLayout = (LinearLayout) view.findViewById(R.id.LLShow);
            ratingText = (TextView) view.findViewById(R.id.tvRating);
            pointsSummary = (TextView) view.findViewById(R.id.tvPoints);

            pointsDetail = (TextView) view.findViewById(R.id.tvPointsAll);
            pointsText = (TextView) view.findViewById(R.id.tvPointsTitle);
            maggiLabel = (TextView) view.findViewById(R.id.tvMaggiTitle);
            maggiCount = (TextView) view.findViewById(R.id.tvPointsMaggiAll);
            maggiIcon = (ImageView) view.findViewById(R.id.zog_bal_maggi);
            sportLabel = (TextView) view.findViewById(R.id.tvSportTitle);
            sportCount = (TextView) view.findViewById(R.id.tvPointsSportAll);
            sportIcon = (ImageView) view.findViewById(R.id.zog_bal_sport);

            quoteLayout = (LinearLayout) view.findViewById(R.id.LLreply);
            final LinearLayout LLreplyFon = (LinearLayout) view.findViewById(R.id.LLreplyFon);
            quoteName = (TextView) view.findViewById(R.id.parent_user_name);
            quoteMessage = (TextView) view.findViewById(R.id.parent_user_msg);

            payIcon = (ImageView) view.findViewById(R.id.iVsitlogo);
            paySchIcon = (ImageView) view.findViewById(R.id.iVschlogo);
            payMaggiIcon = (ImageView) view.findViewById(R.id.iVmaggilogo);
            // The adapter flags are read only once, when the holder is built, so later changes to
            // canModerate or showInfo do not show or hide this block on holders that already
            // exist.
            if (adapter.canModerate || adapter.showInfo) {
                LLbPoint.setVisibility(View.VISIBLE);
            } else {
                LLbPoint.setVisibility(View.GONE);
            }
            pointIcon = (ImageView) view.findViewById(R.id.zog_bal);
            // The favourites icon starts hidden on every new holder; showing it is left to the
            // binding code.
            favoritesIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(final View view) {
        // A thread reply is marked with setHideShow(true) and then taken out of the list instead
        // of being opened, so the click listener is not called for it.
        if (adapter.isThreadReply(chat)) {
            chat.setHideShow(true);
            // find the position of this chat and update its row
            final List chats = adapter.chats;
            // Rows are matched by chat id, not by object identity or holder position, so a copy of
            // the message with the same id also matches.
            for (int i = 0; i < chats.size(); i++) {
                if (((ObjChat) chats.get(i)).getId() == chat.getId()) {
                    // Only the first row whose id matches is removed, and the method returns at
                    // once. If no row matches, nothing is removed and the click listener is still
                    // not called.
                    adapter.removeAt(i);
                    return;
                }
            }
        } else if (clickListener != null) {
            clickListener.onItemClick(view, chat);
        }
    }

    /**
     * Returning true consumes the long press even when there is no listener. This keeps the same
     * gesture from also firing onClick.
     */
    @Override
    public final boolean onLongClick(final View view) {
        if (longClickListener != null) {
            longClickListener.onItemAction(view, chat);
        }
        return true;
    }


}
