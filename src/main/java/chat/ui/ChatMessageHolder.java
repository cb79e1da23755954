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
 * Holder for one chat row. Ad rows and message rows share it. For ad rows no views are looked up
 * and no listeners are set, so every view field stays null and taps never reach onClick or
 * onLongClick.
 */
public final class ChatMessageHolder extends RecyclerHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Not set in the constructor. It must be assigned before a message row can be tapped, because
     * both handlers pass it on as is and onClick reads its id.
     */
    public ObjChat currentChat;
    public final ChatAdapter adapter;
    public final ItemClickListener clickListener;
    public final ItemActionListener longClickListener;

    public TextView timeText;
    public TextView messageText;
    public TextView companyReplyAuthorText;
    public LinearLayout tagsLayout;
    public LinearLayout buttonsLayout;
    public ImageView messageImage;
    public ImageView webImage;
    public TextView cityTitle;
    public ImageView favoritesIcon;
    public TextView badgeText;
    public Button payButton;
    public ImageView messageImage1;
    public ImageView messageImage2;
    public ImageView messageImage3;
    public ImageView messageImage4;
    public ImageView messageImage5;
    public ImageView messageImage6;
    public ImageView messageImage7;
    public ImageView messageImage8;
    public ImageView messageImage9;

    public Button bLike;
    public Button bComment;
    public Button bShow;
    public Button bPoint;
    public Button bFav;

    public LinearLayout LLbLike;
    public LinearLayout LLbShow;
    public LinearLayout LLdop;
    public LinearLayout images_root;
    public LinearLayout bubble;
    public LinearLayout LLreply;

    public TextView TVdop;
    public TextView TVratingLike;
    public TextView TVratingPoint;
    public TextView TVratingAllPoint;
    public TextView TVratingPointName;
    public TextView TVratingPointMaggi;
    public TextView TVratingPointMaggiAll;
    public ImageView zog_bal_maggi;

    public TextView TVratingPointSport;
    public TextView TVratingPointSportAll;
    public ImageView zog_bal_sport;

    public TextView parent_user_name;
    public TextView parent_user_msg;
    public ImageView zog_bal;

    public ImageView iVsitlogo;
    public ImageView iVschlogo;
    public ImageView iVmaggilogo;

    public ChatMessageHolder(ChatAdapter adapter, View view,
                      final ItemClickListener clickListener,
                      final ItemActionListener longClickListener,
                      final boolean isAds) {
        super(view);
        this.adapter = adapter;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // Ad rows only look up the ads container and register no click or long-click listener.
        if (isAds) {
            final ViewGroup ads = (ViewGroup) view.findViewById(R.id.sit30_chat_ads_container);

        } else {
            // The holder handles taps and long presses on the whole row itself; see onClick and
            // onLongClick.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            payButton = (Button) view.findViewById(R.id.b_pay);
            tagsLayout = (LinearLayout) view.findViewById(R.id.ll_metki);
            buttonsLayout = (LinearLayout) view.findViewById(R.id.ll_buttons);
            favoritesIcon = (ImageView) view.findViewById(R.id.ivFavorites);
            companyReplyAuthorText = (TextView) view.findViewById(R.id.chat_company_reply_author);
            badgeText = (TextView) view.findViewById(R.id.tv_chat_badge);
            messageText = (TextView) view.findViewById(R.id.message_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            webImage = (ImageView) view.findViewById(R.id.webImage);
            messageImage = (ImageView) view.findViewById(R.id.message_img);
            images_root = (LinearLayout) view.findViewById(R.id.images_root);
            messageImage1 = (ImageView) view.findViewById(R.id.message_img1);
            messageImage2 = (ImageView) view.findViewById(R.id.message_img2);
            messageImage3 = (ImageView) view.findViewById(R.id.message_img3);
            messageImage4 = (ImageView) view.findViewById(R.id.message_img4);
            messageImage5 = (ImageView) view.findViewById(R.id.message_img5);
            messageImage6 = (ImageView) view.findViewById(R.id.message_img6);
            messageImage7 = (ImageView) view.findViewById(R.id.message_img7);
            messageImage8 = (ImageView) view.findViewById(R.id.message_img8);
            messageImage9 = (ImageView) view.findViewById(R.id.message_img9);
            bubble = (LinearLayout) view.findViewById(R.id.bubble);
            LLdop = (LinearLayout) view.findViewById(R.id.LLdop);
            TVdop = (TextView) view.findViewById(R.id.TVdop);
            view.findViewById(R.id.Vdop);
            cityTitle = (TextView) view.findViewById(R.id.tVtitle_city);

            // Рейтинг
            bLike = (Button) view.findViewById(R.id.bLike);
            bPoint = (Button) view.findViewById(R.id.bPoint);
            final LinearLayout LLbPoint = (LinearLayout) view.findViewById(R.id.LLPoint);
            bFav = (Button) view.findViewById(R.id.bFav);
            bComment = (Button) view.findViewById(R.id.bComment);
            bShow = (Button) view.findViewById(R.id.bShow);
            LLbLike = (LinearLayout) view.findViewById(R.id.LLComment);
            LLbShow = (LinearLayout) view.findViewById(R.id.LLShow);
            TVratingLike = (TextView) view.findViewById(R.id.tvRating);
            TVratingPoint = (TextView) view.findViewById(R.id.tvPoints);

            TVratingAllPoint = (TextView) view.findViewById(R.id.tvPointsAll);
            TVratingPointName = (TextView) view.findViewById(R.id.tvPointsTitle);
            TVratingPointMaggi = (TextView) view.findViewById(R.id.tvMaggiTitle);
            TVratingPointMaggiAll = (TextView) view.findViewById(R.id.tvPointsMaggiAll);
            zog_bal_maggi = (ImageView) view.findViewById(R.id.zog_bal_maggi);
            TVratingPointSport = (TextView) view.findViewById(R.id.tvSportTitle);
            TVratingPointSportAll = (TextView) view.findViewById(R.id.tvPointsSportAll);
            zog_bal_sport = (ImageView) view.findViewById(R.id.zog_bal_sport);

            LLreply = (LinearLayout) view.findViewById(R.id.LLreply);
            final LinearLayout LLreplyFon = (LinearLayout) view.findViewById(R.id.LLreplyFon);
            parent_user_name = (TextView) view.findViewById(R.id.parent_user_name);
            parent_user_msg = (TextView) view.findViewById(R.id.parent_user_msg);

            iVsitlogo = (ImageView) view.findViewById(R.id.iVsitlogo);
            iVschlogo = (ImageView) view.findViewById(R.id.iVschlogo);
            iVmaggilogo = (ImageView) view.findViewById(R.id.iVmaggilogo);
            // The points block's visibility is decided once per holder, from the adapter's
            // canModerate and showInfo flags at creation time.
            if (adapter.canModerate || adapter.showInfo) {
                LLbPoint.setVisibility(View.VISIBLE);
            } else {
                LLbPoint.setVisibility(View.GONE);
            }
            zog_bal = (ImageView) view.findViewById(R.id.zog_bal);
            // The favorites icon always starts hidden on message rows.
            favoritesIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(final View view) {
        // Thread replies do not go to clickListener. The chat is marked with setHideShow(true),
        // and the row whose chat has the same id is removed from the adapter.
        if (adapter.isThreadReply(currentChat)) {
            currentChat.setHideShow(true);
            // find the position of this chat and update its row
            final List chats = adapter.chats;
            // Linear search by id over the whole list. Only the first match is removed before
            // returning. If no id matches, nothing is removed and clickListener is not called
            // either.
            for (int i = 0; i < chats.size(); i++) {
                if (((ObjChat) chats.get(i)).getId() == currentChat.getId()) {
                    adapter.removeAt(i);
                    return;
                }
            }
        } else if (clickListener != null) {
            clickListener.onItemClick(view, currentChat);
        }
    }

    /**
     * Always returns true, so the long press is consumed and no click follows it, even when
     * longClickListener is null.
     */
    @Override
    public final boolean onLongClick(final View view) {
        if (longClickListener != null) {
            longClickListener.onItemAction(view, currentChat);
        }
        return true;
    }


}
