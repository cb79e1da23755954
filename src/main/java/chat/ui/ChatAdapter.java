/*
 * Binds a list of chat messages to RecyclerView rows. getItemViewType returns a layout resource ID
 * chosen from the row's ad flag, owner flag and tip value, and onCreateViewHolder inflates that
 * same ID into a ChatMessageHolder. onBindViewHolder then fills every widget from the ObjChat at
 * the position and attaches listeners that carry the chat or a ChatItemTag as the view tag.
 * Recycled holders keep the state of earlier rows, so each visibility and colour is set in both
 * branches. When replyMode is on, replies to other users are drawn as compact grey single lines.
 * toggleLike sends a like change through the chat API, and removeAt drops a row and notifies the
 * list.
 */
package chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import chat.listeners.BaseAdapterHelper;
import chat.listeners.ChatClickListener;

import base.ContextHolder;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjImages;
import net.quavilin.run.R;

import recycler.BaseViewHolder;
import recycler.RecyclerAdapter;

import images.ImageLoader;
import images.ImageRequest;

import util.AdsManager;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;
import app.chat.util.ChatSupport;

import json.JsonConverter;

import height.Converter;

import weight.VesCalculator;

public final class ChatAdapter extends RecyclerAdapter {

    /**
     * Assigned from the ContextHolder passed to the constructor. Used for theme attributes,
     * colours and display density while binding.
     */
    public final Context context;
    /**
     * Raw list of ObjChat rows. It is indexed by adapter position and cast per row. removeAt
     * mutates it, so it must be a modifiable list such as the ArrayList the constructor takes.
     */
    public final List chats;
    /**
     * Unboxed in boolean tests while binding, so it must be non-null. It shows the moderation
     * controls and, together with showInfo, the info block.
     */
    public final Boolean canModerate;
    public final Boolean showInfo;
    public final ItemClickListener actions;
    public final ItemActionListener callbacks;
    /**
     * The value 3 makes the message and the quoted parent text render as HTML. Any other value
     * shows them as plain text.
     */
    public final int viewMode;
    public final int itemWidth;
    public ChatActionListener selectionListener;
    public ChatDetailListener listener;
    /**
     * Read only by isThreadReply. Turning it on collapses replies to other users into compact
     * lines.
     */
    public boolean replyMode = false;

    public ChatAdapter(int itemWidth, int viewMode, ContextHolder context, ArrayList arrayList, Boolean can_moderate, Boolean show_info, ItemClickListener actions, ItemActionListener callbacks) {
        this.chats = arrayList;
        this.context = context;
        this.canModerate = can_moderate;
        this.showInfo = show_info;
        this.actions = actions;
        this.callbacks = callbacks;
        this.viewMode = viewMode;
        this.itemWidth = itemWidth;
    }

    public static void toggleLike(ChatAdapter chatAdapter, ObjChat post, ChatAdapter callback) {
        // Sends the opposite of the current state: 1 when the post is not yet liked, 0 when it is.
        // The callback receives that same target state as a boolean.
        int like = !post.getIsLike() ? 1 : 0;
        String userid = ChatUtils.getInstanceId(chatAdapter.context);
        String authToken = ChatUtils.loadAuthToken();
        ChatApiProvider.getApi().setLike(userid, authToken, post.getId(), post.getIdUser(), like).enqueue(new ChatUpdateCallback(chatAdapter, like != 0, callback, post, 1));
    }

    public static int dp2px(int val) {
        // Uses the density of the context from ChatUtils, not this adapter's context, so it can be
        // static. For example, 297 dp at density 2.0 gives Math.round(594.0) = 594 px.
        Context context = ChatUtils.requireContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(val * displayMetrics.density);
        return px;
    }

    @Override
    public final int getItemCount() {
        List chats = this.chats;
        // A null list reports zero rows instead of throwing.
        if (chats == null) {
            return 0;
        }
        return chats.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The returned value is a layout resource ID, which onCreateViewHolder inflates directly.
        // Ads win over everything else. Otherwise owner and non-owner rows each pick their first
        // layout for tip 1 and their second layout for any other tip.
        ObjChat chat = (ObjChat) this.chats.get(position);
        if (chat.getIs_ads() == 1) {
            return R.layout.sit30_chat_chat_ads_item;
        }

        if (chat.getIsOwner()) {
            if (chat.getTip() == 1) {
                return R.layout.sit30_chat_chat_user2_item;
            }
            return R.layout.sit30_chat_chat_user2_item_tip2;
        }
        if (chat.getTip() == 1) {
            return R.layout.sit30_chat_chat_user1_item;
        }
        return R.layout.sit30_chat_chat_user1_item_tip2;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // onCreateViewHolder only ever creates ChatMessageHolder, so this cast holds for every
        // row.
        ChatMessageHolder holder = (ChatMessageHolder) baseHolder;
        ImageView image5 = holder.image5;
        ImageView image4 = holder.image4;
        ImageView image3 = holder.image3;
        ImageView image2 = holder.image2;
        ImageView image1 = holder.image1;
        TextView sportCount = holder.sportCount;
        TextView maggiCount = holder.maggiCount;
        ImageView payMaggiIcon = holder.payMaggiIcon;
        ImageView paySchIcon = holder.paySchIcon;
        ImageView payIcon = holder.payIcon;
        ImageView pointIcon = holder.pointIcon;
        TextView ratingText = holder.ratingText;
        TextView pointsText = holder.pointsText;
        View imagesContainer = holder.imagesContainer;
        TextView sportLabel = holder.sportLabel;
        TextView maggiLabel = holder.maggiLabel;
        ObjChat chat = (ObjChat) this.chats.get(position);
        View repliesLayout = holder.repliesLayout;
        View moderationLayout = holder.moderationLayout;
        ImageView favoritesIcon = holder.favoritesIcon;
        View quoteLayout = holder.quoteLayout;
        View replyButton = holder.replyButton;
        Button payButton = holder.payButton;
        View moderationButton = holder.moderationButton;
        Button favoriteButton = holder.favoriteButton;
        Button repliesButton = holder.repliesButton;
        ChatAdapter holderAdapter = holder.adapter;
        // Read from the holder's adapter and unboxed below, so a null value would throw here.
        Boolean moderate = holderAdapter.canModerate;
        Context holderContext = holderAdapter.context;
        Button likeButton = holder.likeButton;
        // Stored so that the listeners built from this holder can reach the row currently bound to
        // it.
        holder.chat = chat;
        // Ad rows skip all button wiring. They are hidden further down.
        if (chat.getIs_ads() != 1) {
            payButton.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_pay, "pay"));
            payButton.setTag(chat);
            payButton.setOnClickListener(new ChatButtonClickListener(holder, 1));
            // Resolves the theme's selectable-item background to a resource ID, so every action
            // button shares the same touch feedback.
            TypedValue value = new TypedValue();
            Resources.Theme theme = holderContext.getTheme();
            theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            likeButton.setBackgroundResource(value.resourceId);
            replyButton.setBackgroundResource(value.resourceId);
            favoriteButton.setBackgroundResource(value.resourceId);
            repliesButton.setBackgroundResource(value.resourceId);
            moderationButton.setBackgroundResource(value.resourceId);
            // The favourites icon shows when either favourite flag equals 1.
            if (chat.getIsInfoFavorites() != 1 && chat.getIsFavoritesAdmin() != 1) {
                favoritesIcon.setVisibility(View.GONE);
            } else {
                favoritesIcon.setVisibility(View.VISIBLE);
            }
            if (moderate) {
                moderationLayout.setVisibility(View.VISIBLE);
                moderationButton.setTag(chat);
                moderationButton.setOnClickListener(new ChatButtonClickListener(holder, 2));
                moderationButton.setOnLongClickListener(new ChatLongClickListener(holder, 1));
            } else {
                moderationLayout.setVisibility(View.GONE);
            }
            // The replies count and button appear only for a positive count. Zero or negative
            // counts hide the whole layout.
            if (chat.getCntReply() > 0) {
                repliesLayout.setVisibility(View.VISIBLE);
                repliesButton.setText(String.valueOf(chat.getCntReply()));
                repliesButton.setTextColor(holderContext.getColor(R.color.sit30_chat_gray));
                repliesButton.setTag(chat);
                repliesButton.setOnClickListener(new ChatButtonClickListener(holder, 3));
            } else {
                repliesLayout.setVisibility(View.GONE);
            }
            // The quote block gets a tag and listeners only when the message has a parent.
            if (chat.getIdParent() != 0) {
                quoteLayout.setTag(chat);
                quoteLayout.setOnTouchListener(new ChatItemTouchListener(0));
                quoteLayout.setOnClickListener(new ChatButtonClickListener(holder, 4));
            }
            // Likes on other users' posts go through ChatMenuClickListener, which receives this
            // adapter. Own posts get a ChatButtonClickListener with a different code and a
            // different long-click code.
            if (!chat.getIsOwner()) {
                likeButton.setTag(chat);
                likeButton.setOnClickListener(new ChatMenuClickListener(holder, this, 2));
                likeButton.setOnLongClickListener(new ChatLongClickListener(holder, 2));
            } else {
                likeButton.setTag(chat);
                likeButton.setOnClickListener(new ChatButtonClickListener(holder, 5));
                likeButton.setOnLongClickListener(new ChatLongClickListener(holder, 3));
            }
            replyButton.setTag(chat);
            replyButton.setOnClickListener(new ChatMenuClickListener(holder, this, 0));
            favoriteButton.setTag(chat);
            favoriteButton.setOnClickListener(new ChatMenuClickListener(holder, this, 1));
            // Only moderators get a long-click action on the favourite button.
            if (moderate) {
                favoriteButton.setOnLongClickListener(new ChatLongClickListener(holder, 0));
            }
            pointIcon.setImageResource(R.drawable.sit30_chat_ic_star);
            pointsText.setOnClickListener(new ChatButtonClickListener(holder, 0));
        }
        ImageView sportIcon = holder.sportIcon;
        ImageView maggiIcon = holder.maggiIcon;
        View infoLayout = holder.infoLayout;
        View itemView = holder.itemView;
        TextView infoText = holder.infoText;
        TextView detailsText = holder.detailsText;
        ImageView avatar = holder.avatar;
        TextView nameText = holder.nameText;
        ImageView attachmentImage = holder.attachmentImage;
        TextView messageText = holder.messageText;
        TextView badgeView = holder.badgeText;
        // Ad rows are prepared and then hidden entirely. The return skips all content binding.
        if (chat.getIs_ads() == 1) {
            AdsManager.prepare();
            itemView.setVisibility(View.GONE);
            return;
        }
        if (chat.getButtonPay() == 1) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }
        // All three pay icons are hidden first and then shown one by one from their flags. Without
        // this reset, a recycled holder could keep icons from an earlier row.
        payIcon.setVisibility(View.GONE);
        paySchIcon.setVisibility(View.GONE);
        payMaggiIcon.setVisibility(View.GONE);
        if (attachmentImage != null) {
            attachmentImage.setVisibility(View.GONE);
        }
        if (imagesContainer != null) {
            imagesContainer.setVisibility(View.GONE);
        }
        if (chat.getIsPay() != 0) {
            payIcon.setVisibility(View.VISIBLE);
        }
        if (chat.getIsPayMaggi() != 0) {
            payMaggiIcon.setVisibility(View.VISIBLE);
        }
        if (chat.getIsPaySch() != 0) {
            paySchIcon.setVisibility(View.VISIBLE);
        }
        int mode = viewMode;
        // In HTML mode the quoted parent text is parsed the same way as the message body below.
        if (chat.getIdParent() != 0) {
            holder.quoteName.setText(chat.getNameParent());
            if (mode == 3) {
                holder.quoteMessage.setText(Html.fromHtml(chat.getMsgParent(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.quoteMessage.setText(chat.getMsgParent());
            }
            quoteLayout.setVisibility(View.VISIBLE);
        } else {
            quoteLayout.setVisibility(View.GONE);
        }
        if (chat.getIsFavorite()) {
            favoriteButton.setTextColor(context.getColor(R.color.sit30_chat_dark));
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sit30_chat_ic_favorite_on, 0);
        } else {
            favoriteButton.setTextColor(context.getColor(R.color.sit30_chat_gray));
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sit30_chat_ic_favorite_off, 0);
        }
        // A zero count leaves the text empty, so only the favourite icon shows.
        if (chat.getCntFavorite() > 0) {
            favoriteButton.setText(String.valueOf(chat.getCntFavorite()));
        } else {
            favoriteButton.setText("");
        }
        if (chat.getIsPoint()) {
            pointIcon.setImageResource(R.drawable.sit30_chat_ic_star);
        } else {
            pointIcon.setImageResource(R.drawable.sit30_chat_ic_star_border);
        }
        // Builds one line from three localized labels, for example label, then label_a: 12, then
        // label_t: 3, where 12 is the all-time count and 3 is the other count.
        pointsText.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points, "hls_points"));
        pointsText.append(" " + ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points_a, "hls_points_a") + ": " + chat.getCntPointAll());
        pointsText.append(" " + ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points_t, "hls_points_t") + ": " + chat.getCntPoint());
        holder.pointsDetail.setVisibility(View.GONE);
        holder.pointsSummary.setVisibility(View.GONE);
        // The Maggi block is shown only for a positive total. The Boolean flag is null-checked
        // before unboxing, and when true the label is bold.
        if (chat.getCntPointMaggiAll() > 0) {
            if (chat.getIsPointMaggi() != null && chat.getIsPointMaggi()) {
                maggiLabel.setTypeface(null, Typeface.BOLD);
            } else {
                maggiLabel.setTypeface(null, Typeface.NORMAL);
            }
            maggiLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_circle_of_maggi, "circle_of_maggi") + ":");
            maggiLabel.setVisibility(View.VISIBLE);
            maggiCount.setVisibility(View.VISIBLE);
            maggiIcon.setVisibility(View.VISIBLE);
            maggiCount.setText("" + chat.getCntPointMaggiAll());
        } else {
            maggiLabel.setText("");
            maggiLabel.setVisibility(View.GONE);
            maggiCount.setVisibility(View.GONE);
            maggiIcon.setVisibility(View.GONE);
        }
        // Same rules as the Maggi block, applied to the sport total and its flag.
        if (chat.getCntPointSportAll() > 0) {
            if (chat.getIsPointSport() != null && chat.getIsPointSport()) {
                sportLabel.setTypeface(null, Typeface.BOLD);
            } else {
                sportLabel.setTypeface(null, Typeface.NORMAL);
            }
            sportLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_sport, "sport") + ":");
            sportLabel.setVisibility(View.VISIBLE);
            sportCount.setVisibility(View.VISIBLE);
            sportIcon.setVisibility(View.VISIBLE);
            sportCount.setText("" + chat.getCntPointSportAll());
        } else {
            sportLabel.setText("");
            sportLabel.setVisibility(View.GONE);
            sportCount.setVisibility(View.GONE);
            sportIcon.setVisibility(View.GONE);
        }

        if (chat.getIsLike()) {
            likeButton.setTextColor(context.getColor(R.color.sit30_chat_dark));
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sit30_chat_ic_like_on, 0, 0, 0);
        } else {
            likeButton.setTextColor(context.getColor(R.color.sit30_chat_gray));
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sit30_chat_ic_like_off, 0, 0, 0);
        }
        if (chat.getCntLike() > 0) {
            likeButton.setText(String.valueOf(chat.getCntLike()));
        } else {
            likeButton.setText("");
        }
        // INVISIBLE rather than GONE, so the rating keeps its space and the row layout does not
        // shift when the count is zero.
        if (chat.getCntRating() > 0) {
            ratingText.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_rating, "rating") + ": " + chat.getCntRating());
            ratingText.setVisibility(View.VISIBLE);
        } else {
            ratingText.setText("");
            ratingText.setVisibility(View.INVISIBLE);
        }

        chat.getId();
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.itemView = itemView;
        // Selected rows get a highlight background. Their message text also loses its touch
        // listener below.
        if (chat.getIsSelected()) {
            holder.contentLayout.setBackgroundResource(R.color.sit30_chat_selected_chat);
        } else {
            holder.contentLayout.setBackgroundResource(R.color.sit30_chat_transparent);
        }

        // Every row's item view gets a fresh touch listener on each bind.
        itemView.setOnTouchListener(new ChatItemTouchListener(0));

        // The message text carries a ViewHolder that wraps the item view, which its long-click and
        // click listeners can read.
        messageText.setTag(viewHolder);
        messageText.setOnLongClickListener(new ChatItemLongClickListener(2));
        messageText.setOnClickListener(new TagClickListener());

        if (!chat.getIsSelected()) {
            messageText.setOnTouchListener(new ChatItemTouchListener(1));
        } else {
            messageText.setOnTouchListener(null);
        }
        if (chat.getTip() == 2) {
            attachmentImage.setTag(viewHolder);
            attachmentImage.setTag(Integer.valueOf(position));
            attachmentImage.setOnLongClickListener(new ChatItemLongClickListener(3));
        }
        holder.dateText.setText(chat.getDt());
        nameText.setText(chat.getName());

        // Admin takes priority over Moderator. Both get a rounded coloured pill with white text
        // and a 4 dp end margin converted with the display density. Other users show their getIdId
        // text in grey with no background and no margin, or no badge when that text is empty.
        if (badgeView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) badgeView.getLayoutParams();
            if (chat.getIsAdmin() == 1) {
                badgeView.setText("Admin");
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(50);
                shape.setColor(Color.parseColor("#FF9800"));
                badgeView.setBackground(shape);
                badgeView.setTextColor(Color.WHITE);
                params.setMarginEnd((int) (4 * context.getResources().getDisplayMetrics().density));
                badgeView.setVisibility(View.VISIBLE);
            } else if (chat.getIsModerator() == 1) {
                badgeView.setText("Moderator");
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(50);
                shape.setColor(Color.parseColor("#00803D"));
                badgeView.setBackground(shape);
                badgeView.setTextColor(Color.WHITE);
                params.setMarginEnd((int) (4 * context.getResources().getDisplayMetrics().density));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                if (chat.getIdId() != null && !chat.getIdId().isEmpty()) {
                    badgeView.setText(chat.getIdId());
                    badgeView.setBackground(null);
                    badgeView.setTextColor(Color.GRAY);
                    params.setMarginEnd(0);
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        }
        nameText.setOnClickListener(new ChatProfileClickListener(this, chat, 0));

        // The info block is shown when either canModerate or showInfo is true.
        if (!this.canModerate && !showInfo) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            infoText.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_ves, "ves") + ": " + chat.getThisVes() + ", " + ChatSupport.getLocalizedString(R.string.sit30_chat_starting_weight, "starting_weight") + ": " + chat.getVes() + ", " + ChatSupport.getLocalizedString(R.string.sit30_chat_ves_super, "ves_super") + ": " + chat.getSuperVes() + ", " + ChatSupport.getLocalizedString(R.string.sit30_chat_growth, "growth") + ": " + chat.getRost());

            // Joins the non-zero pay levels with ", ". For example, with the first level at 2, the
            // second at 0 and the third at 1, the line holds the first label with 2, a comma, then
            // the third label with 1.
            String payInfo = chat.getIsPay() != 0 ? "PRO(СИТ): " + chat.getIsPay() : "";

            if (chat.getIsPaySch() != 0) {
                if (!payInfo.equals("")) {
                    payInfo = payInfo.concat(", ");
                }
                payInfo = payInfo + "PRO(Счетчик): " + chat.getIsPaySch();
            }

            if (chat.getIsPayMaggi() != 0) {
                if (!payInfo.equals("")) {
                    payInfo = payInfo.concat(", ");
                }
                payInfo = payInfo + " PRO(Магги): " + chat.getIsPayMaggi();
            }
            infoText.append("\n" + payInfo);

            // Device, OS and app details are added only when a device ID is present.
            if (chat.getIdDevice() != null) {

                infoText.append("\n" + chat.getDeviceInfo() + " (" + chat.getOsInfo() + ")");

                infoText.append("\n" + chat.getAppInfo() + " (" + chat.getVersionApp() + ")");
            }
            infoText.append("\nТекущий месяц: " + chat.getThisMonth() + ", Прошлый месяц: " + chat.getLastMonth());
        }

        // The city goes on its own line only when it is non-empty. getCity must be non-null
        // because equals is called on it.
        String cityPrefix = !chat.getCity().equals("") ? "\n" : "";
        detailsText.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_day, "day") + ": " + chat.getDay() + ", " + ChatSupport.getLocalizedString(R.string.sit30_chat_age, "age") + ": " + chat.getAge());
        // If the weight string does not parse as a float, the catch appends the raw value instead.
        // For example, 70 kg gives stones = 11.0229, conv.stones = 11, pounds = 0.0229 × 14 ≈ 0.32
        // and totalPounds ≈ 154.32.
        if (chat.isIsShowVes()) {
            try {
                float kilograms = Float.parseFloat(chat.getThisVes());
                VesCalculator conv = new VesCalculator(1);
                conv.kilograms = kilograms;
                // kilograms to stones, the remainder in pounds
                float stones = kilograms * 0.15747F;
                conv.stones = (int) stones;
                conv.pounds = (stones - conv.stones) * 14.0F;
                conv.totalPounds = stones * 14.0F;
                detailsText.append(", " + ChatSupport.getLocalizedString(R.string.sit30_chat_ves, "ves") + ": " + conv.format());
            } catch (Exception e) {
                detailsText.append(", " + ChatSupport.getLocalizedString(R.string.sit30_chat_ves, "ves") + ": " + chat.getThisVes());
            }
        }
        // For example, 180 cm gives totalFeet ≈ 5.9055 and feet = 5. Inches = 0.9055 × 30.48 /
        // 2.54 ≈ 10.866, which is rounded through 1087 / 100 to 10.87. Any exception falls back to
        // the raw centimetre value.
        if (chat.isIsShowRost()) {
            try {
                float centimeters = chat.getRost();
                Converter cnv = new Converter();
                cnv.feet = 0.0F;
                cnv.inches = 0.0F;
                cnv.centimeters = centimeters;
                // centimeters to whole feet and inches rounded to two decimals
                float totalFeet = centimeters / 30.48F;
                float feet = (int) totalFeet;
                float inches = Math.round((totalFeet - feet) * 30.48F / 2.54F * 100.0F) / 100.0F;
                cnv.feet = feet;
                cnv.inches = inches;
                detailsText.append(", " + ChatSupport.getLocalizedString(R.string.sit30_chat_growth, "growth") + ": " + cnv.format());
            } catch (Exception e) {
                detailsText.append(", " + ChatSupport.getLocalizedString(R.string.sit30_chat_growth, "growth") + ": " + chat.getRost());
            }
        }
        detailsText.append(cityPrefix + chat.getCity());

        // Admins and moderators get the primary name colour. A ban then overrides the text colour
        // and fills the name background.
        if (chat.getIsAdmin() != 1 && chat.getIsModerator() != 1) {
            nameText.setTextColor(context.getColor(R.color.sit30_chat_holo_blue_light));
        } else {
            nameText.setTextColor(context.getColor(R.color.sit30_chat_primary));
        }
        if (chat.getIsBan() == 1) {
            nameText.setBackgroundColor(context.getColor(R.color.sit30_chat_primary));
            nameText.setTextColor(context.getColor(R.color.sit30_chat_white));
        } else {
            nameText.setBackgroundColor(context.getColor(R.color.sit30_chat_transparent));
        }

        // With an avatar path, the image is loaded and a click opens it through a ChatItemTag that
        // holds the ID, the "<idUser>.ava" name, the user name and the path. Without a path, a
        // placeholder is shown and a click opens the profile.
        if (!chat.getImgPath().equals("")) {
            String name5 = chat.getIdUser() + ".ava";
            ChatSupport.chatCacheDir("avatars", Boolean.FALSE);
            avatar.setTag(new ChatItemTag(String.valueOf(chat.getId()), name5, chat.getName(), chat.getImgPath()));
            avatar.setClickable(true);
            avatar.setOnClickListener(new ChatClickListener(3, this, chat));
            ImageLoader.getInstance().load(chat.getImgPath()).into(avatar, null);
        } else {
            avatar.setClickable(true);
            avatar.setOnClickListener(new ChatProfileClickListener(this, chat, 1));
            avatar.setImageResource(R.drawable.sit30_chat_ic_person_circle);
        }

        chat.getMsg();
        if (mode == 3) {
            messageText.setText(Html.fromHtml(chat.getMsg(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            messageText.setText(chat.getMsg());
        }
        chat.getTip();
        // Tip 2 is a single attachment, except for the "pdf11" extension. The nine gallery slots
        // are hidden so a recycled tip 3 holder shows none of them.
        if (chat.getTip() == 2 && !chat.getExt_file().equals("pdf11")) {
            attachmentImage.setVisibility(View.VISIBLE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image4.setVisibility(View.GONE);
            image5.setVisibility(View.GONE);
            holder.image6.setVisibility(View.GONE);
            holder.image7.setVisibility(View.GONE);
            holder.image8.setVisibility(View.GONE);
            holder.image9.setVisibility(View.GONE);
            // Listeners and loading need a thumbnail path. A "pdf" extension opens as a file with
            // code 0, and other extensions use code 1.
            if (!chat.getImgChatMin().equals("")) {
                attachmentImage.setTag(new ChatItemTag(String.valueOf(chat.getId()), chat.getImgChat(), chat.getName(), chat.getImgChatMin()));
                attachmentImage.setOnLongClickListener(new ChatItemLongClickListener(0));

                if (chat.getExt_file().equals("pdf")) {
                    attachmentImage.setOnClickListener(new ChatFileClickListener(this, 0));
                } else {
                    attachmentImage.setOnClickListener(new ChatFileClickListener(this, 1));
                }
                chat.getId();
                ChatSupport.chatCacheDir("images", Boolean.FALSE);
                ImageLoader.getInstance().load(chat.getImgChatMin()).into(attachmentImage, null);
            }

        }

        // Tip 3 is a gallery whose full-size and thumbnail lists come from two JSON strings. If
        // the first parse succeeds and the second throws, the thumbnails stay an empty list. A
        // null thumbnail result is replaced by an empty list so that the loop and size checks
        // below work.
        if (chat.getTip() == 3) {
            JsonConverter converter = new JsonConverter();
            Type type = new BaseAdapterHelper().type;
            List<ObjImages> imagesListMin = new ArrayList<>();
            List<ObjImages> imagesListMax = new ArrayList<>();
            try {
                imagesListMax = (List<ObjImages>) converter.fromJson(chat.getImgChatJson(), type);
                imagesListMin = (List<ObjImages>) converter.fromJson(chat.getImgChatMinJson(), type);
            } catch (Exception e) {
                Log.d("ChatAdapter", "ERROR " + e.getMessage());
            }
            if (imagesListMin == null) {
                imagesListMin = new ArrayList<>();
            }

            ChatUtils.logDebug("ChatAdapter", "post.getImgChatMinJson()=" + chat.getImgChatMinJson());

            // Every slot is hidden first. The loop then shows one slot per thumbnail, so leftover
            // slots from a recycled holder disappear.
            attachmentImage.setVisibility(View.GONE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image4.setVisibility(View.GONE);
            image5.setVisibility(View.GONE);
            holder.image6.setVisibility(View.GONE);
            holder.image7.setVisibility(View.GONE);
            holder.image8.setVisibility(View.GONE);
            holder.image9.setVisibility(View.GONE);

            int cnt = 0;
            // Thumbnails fill slots image1 to image9 in order. The full-size path for a thumbnail
            // is read from imagesListMax at the same index, cnt. If that list is shorter or null,
            // the catch below logs the error and clears that thumbnail's tag and click listener
            // while its image still loads.
            for (ObjImages imagesItemMin : imagesListMin) {
                int next = cnt + 1;
                ImageView chatImageView;
                // A tenth or later thumbnail has no slot. chatImageView is null, and the first
                // call in the try throws and is caught.
                switch (next) {
                    case 1:
                        chatImageView = image1;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        chatImageView = image2;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        chatImageView = image3;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        chatImageView = image4;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        chatImageView = image5;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        chatImageView = holder.image6;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        chatImageView = holder.image7;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        chatImageView = holder.image8;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        chatImageView = holder.image9;
                        chatImageView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        chatImageView = null;
                        break;
                }
                try {
                    chatImageView.setOnLongClickListener(new ChatItemLongClickListener(1));

                    // For non-PDF galleries, the tag holds the full-size path at index cnt and the
                    // click opens a preview over the whole JSON. For PDFs, every slot points at
                    // the same getImgChat file.
                    if (!chat.getExt_file().equals("pdf")) {
                        chatImageView.setTag(new ChatItemTag(String.valueOf(chat.getId()), imagesListMax.get(cnt).getPath(), chat.getName(), chat.getImgChatMinJson()));
                        chatImageView.setOnClickListener(new ChatImagePreviewClickListener(this, chat.getTip(), chat.getImgChatJson()));
                    } else {
                        chatImageView.setTag(new ChatItemTag(String.valueOf(chat.getId()), chat.getImgChat(), chat.getName(), chat.getImgChatMinJson()));
                        chatImageView.setOnClickListener(new ChatFileClickListener(this, 2));
                    }
                } catch (Exception e16) {
                    Log.d("ChatAdapter", "ERROR " + e16.getMessage());
                    if (chatImageView != null) {
                        chatImageView.setTag(null);
                        chatImageView.setOnClickListener(null);
                    }
                }
                imagesItemMin.getPath();
                // Each slot shows an animated placeholder until its thumbnail loads.
                ImageRequest imageMin = ImageLoader.getInstance().load(imagesItemMin.getPath());

                imageMin.placeholder(R.drawable.sit30_chat_progress_animation);

                imageMin.into(chatImageView, null);
                ChatUtils.logDebug("ChatAdapter", "images = " + imagesItemMin.getPath());
                cnt = next;
            }

            // The container height depends on the thumbnail count: 1→305 dp, 2→149, 3→99, 4→405,
            // 5→247, 6→198, 7→495, 8→346, 9→297. Zero or more than nine keep the 297 dp default.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imagesContainer.getLayoutParams();
            int DEF_HEIGHT = dp2px(297);
            int height = imagesListMin.size() == 1 ? dp2px(305) : DEF_HEIGHT;
            if (imagesListMin.size() == 2) {
                height = dp2px(149);
            }
            if (imagesListMin.size() == 3) {
                height = dp2px(99);
            }
            if (imagesListMin.size() == 4) {
                height = dp2px(405);
            }
            if (imagesListMin.size() == 5) {
                height = dp2px(247);
            }
            if (imagesListMin.size() == 6) {
                height = dp2px(198);
            }
            if (imagesListMin.size() == 7) {
                height = dp2px(495);
            }
            if (imagesListMin.size() == 8) {
                height = dp2px(346);
            }
            if (imagesListMin.size() == 9) {
                height = dp2px(297);
            }
            layoutParams.height = height;

            imagesContainer.setLayoutParams(layoutParams);
        }
        if (isThreadReply(chat)) {
            quoteLayout.setVisibility(View.GONE);

            holder.actionsLayout.setVisibility(View.GONE);
            messageText.setSingleLine(true);
            nameText.setTextColor(context.getColor(R.color.sit30_chat_chat_text_gray));
            messageText.setTextColor(context.getColor(R.color.sit30_chat_chat_text_gray));
            nameText.setTextSize(10f);
            messageText.setTextSize(10f);

            avatar.setVisibility(View.GONE);
            detailsText.setVisibility(View.GONE);
            holder.statsLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            payIcon.setVisibility(View.GONE);
            paySchIcon.setVisibility(View.GONE);
            payMaggiIcon.setVisibility(View.GONE);
            if (chat.getTip() == 2 || chat.getTip() == 3) {
                imagesContainer.setVisibility(View.GONE);
            }

        } else {
            // Restores the full-size state, because a holder may have been bound to a compact
            // reply before. The gallery container is shown only for tip 3 with thumbnail JSON that
            // is not empty, not "[]" and not "null".
            holder.actionsLayout.setVisibility(View.VISIBLE);
            messageText.setSingleLine(false);
            messageText.setTextColor(context.getColor(R.color.sit30_chat_text_osnov));
            nameText.setTextSize(16f);
            messageText.setTextSize(16f);
            avatar.setVisibility(View.VISIBLE);
            detailsText.setVisibility(View.VISIBLE);
            holder.statsLayout.setVisibility(View.VISIBLE);

            if (chat.getTip() == 3 && chat.getImgChatMinJson() != null) {
                String imgnop = chat.getImgChatMinJson().trim();
                if (!imgnop.isEmpty() && !imgnop.equals("[]") && !imgnop.equalsIgnoreCase("null")) {
                    imagesContainer.setVisibility(View.VISIBLE);

                }
            }
        }

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the layout ID from getItemViewType. The view is not attached here, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        boolean isAds = viewType == R.layout.sit30_chat_chat_ads_item;

        if (isAds) {
            AdsManager.prepare();
            ViewGroup adContainer = (ViewGroup) view.findViewById(R.id.sit30_chat_ads_container);
        }

        // Every view type produces a ChatMessageHolder. The ad flag tells the holder which layout
        // it received.
        return new ChatMessageHolder(this, view, actions, callbacks, isAds);
    }

    public final boolean isThreadReply(ObjChat chat) {
        // True only in replyMode, for a message that has a parent, is not the user's own message
        // and is not marked hidden.
        return replyMode && chat.getIdParent() != 0 && !chat.getIsOwner() && !chat.isHideShow();
    }

    /** Takes the row at this position out of the list. */
    public final void removeAt(int position) {
        // The list is changed before the notify call, so RecyclerView sees the new size when it
        // animates the removal at the same index.
        chats.remove(position);
        notifyItemRemoved(position);
    }
}
