/*
 * Handles taps for several chat screens; the kind fixed at construction decides how target and
 * data are cast and used. Kinds 0 and 1 toggle an EmojiPopup and swap the activity's emoji button
 * icon, and kind 2 reloads a preview image. Kind 3 builds a bottom-anchored profile dialog for an
 * ObjChat by inflating a layout and revealing just the rows the user has data for. Any other kind
 * forwards an emoji pick to the EmojiPickerHost's callback.
 */
package chat.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.vanniktech.emoji.EmojiImageView;

import app.chat.ActionClickListener;
import app.chat.ChatPreviewClickListener;
import app.dispatch3.EmojiPickerHost;
import app.menu.MenuEntry;
import chat.ui.ChatAdapter;
import dialogs.AlertDialogParams;
import emojicallbacks.EmojiCallbackHolder;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.chat.ui.PreviewActivity;
import net.quavilin.run.R;
import emoji.EmojiPopup;
import emoji.EmojiSelectListener;

/** Dispatched by `kind`:
 *   0 — ChatActivity emoji button (data = EmojiPopup)
 *   1 — FavActivity emoji button (data = EmojiPopup)
 *   2 — PreviewActivity image (data = ImageView)
 *   3 — ChatAdapter user profile dialog (data = ObjChat)
 *   other — EmojiPickerHost emoji click (data = MenuEntry)
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ChatClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) target;
                EmojiPopup emojiPopup = (EmojiPopup) data;
                // Each tap flips the popup: if it is showing it is dismissed and the smiley icon
                // returns, otherwise it is shown and the keyboard icon replaces the smiley.
                if (emojiPopup.popupWindow.isShowing()) {
                    chatActivity.emojiButton.setImageResource(R.drawable.sit30_chat_smiley);
                    emojiPopup.dismiss();
                } else {
                    emojiPopup.show();
                    chatActivity.emojiButton.setImageResource(R.drawable.sit30_chat_ic_action_keyboard);
                }
                break;
            }
            case 1: {
                FavActivity favActivity = (FavActivity) target;
                EmojiPopup emojiPopup = (EmojiPopup) data;
                // Same toggle as kind 0, but the icon belongs to FavActivity's emojiButton.
                if (emojiPopup.popupWindow.isShowing()) {
                    favActivity.emojiButton.setImageResource(R.drawable.sit30_chat_smiley);
                    emojiPopup.dismiss();
                } else {
                    emojiPopup.show();
                    favActivity.emojiButton.setImageResource(R.drawable.sit30_chat_ic_action_keyboard);
                }
                break;
            }
            case 2: {
                PreviewActivity previewActivity = (PreviewActivity) target;
                // The image is loaded from the activity's current imageUrl into the ImageView
                // passed as data, not into the tapped view.
                previewActivity.loadImage(previewActivity.imageUrl, (ImageView) data);
                break;
            }
            case 3: {
                // The adapter's context must be an Activity, since it is cast below to get a
                // LayoutInflater; another Context type throws ClassCastException.
                android.content.Context context = ((ChatAdapter) target).context;
                ObjChat user = (ObjChat) data;
                z6_2 builder = new z6_2(context);
                // Inflating with a null parent leaves the root's layout parameters unresolved
                // against any container.
                View dialogView = ((android.app.Activity) context).getLayoutInflater().inflate(R.layout.sit30_chat_dialog_user_profile, null);
                ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_avatar);
                TextView textView = (TextView) dialogView.findViewById(R.id.tv_name);
                TextView textView2 = (TextView) dialogView.findViewById(R.id.tv_city);
                TextView textView3 = (TextView) dialogView.findViewById(R.id.tv_badge);
                TextView textView4 = (TextView) dialogView.findViewById(R.id.tv_user_id);
                LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.ll_subscriptions);
                ImageView imageView2 = (ImageView) dialogView.findViewById(R.id.iv_sit_logo);
                ImageView imageView3 = (ImageView) dialogView.findViewById(R.id.iv_sch_logo);
                ImageView imageView4 = (ImageView) dialogView.findViewById(R.id.iv_maggi_logo);
                View divider = dialogView.findViewById(R.id.divider);
                LinearLayout llInfo = (LinearLayout) dialogView.findViewById(R.id.ll_info);
                LinearLayout llDay = (LinearLayout) dialogView.findViewById(R.id.ll_day);
                TextView tvDayLabel = (TextView) dialogView.findViewById(R.id.tv_day_label);
                TextView tvDayValue = (TextView) dialogView.findViewById(R.id.tv_day_value);
                LinearLayout llAge = (LinearLayout) dialogView.findViewById(R.id.ll_age);
                TextView tvAgeLabel = (TextView) dialogView.findViewById(R.id.tv_age_label);
                TextView tvAgeValue = (TextView) dialogView.findViewById(R.id.tv_age_value);
                LinearLayout llWeight = (LinearLayout) dialogView.findViewById(R.id.ll_weight);
                TextView tvWeightLabel = (TextView) dialogView.findViewById(R.id.tv_weight_label);
                TextView tvWeightValue = (TextView) dialogView.findViewById(R.id.tv_weight_value);
                LinearLayout llHeight = (LinearLayout) dialogView.findViewById(R.id.ll_height);
                TextView tvHeightLabel = (TextView) dialogView.findViewById(R.id.tv_height_label);
                TextView tvHeightValue = (TextView) dialogView.findViewById(R.id.tv_height_value);
                TextView tvProfileSite = (TextView) dialogView.findViewById(R.id.tv_profile_site);
                // The avatar gets a light grey oval behind it and is clipped to an outline from
                // CircleOutlineProvider, so the grey circle is what shows when no image URL is
                // set.
                android.graphics.drawable.GradientDrawable circle2 = new android.graphics.drawable.GradientDrawable();
                circle2.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                circle2.setColor(android.graphics.Color.parseColor("#E0E0E0"));
                imageView.setBackground(circle2);
                imageView.setClipToOutline(true);
                imageView.setOutlineProvider(new app.ui2.CircleOutlineProvider(2));
                String imgUrl = user.getImgPath();
                // An image is requested only for a non-null, non-empty URL; the placeholder
                // drawable is set on the request before into() binds it to the avatar view.
                if (imgUrl != null && !imgUrl.isEmpty()) {
                    images.ImageRequest request = images.ImageLoader.getInstance().load(imgUrl);
                    request.placeholder(R.drawable.sit30_chat_ic_person_circle);
                    request.into(imageView, null);
                }
                if (imgUrl != null && !imgUrl.isEmpty()) {
                    // Tapping the avatar opens a preview through ChatPreviewClickListener; without
                    // a URL no listener is attached and taps on the avatar do nothing.
                    imageView.setOnClickListener(new ChatPreviewClickListener(context, user, imgUrl));
                }
                String displayName = user.getName();
                // Null, blank, and the literal text null in any letter case all fall back to no
                // name; for example NULL and three spaces both become no name, while a non-blank
                // name is shown untrimmed.
                if (displayName == null || displayName.trim().isEmpty() || displayName.equalsIgnoreCase("null")) {
                    displayName = "no name";
                }
                textView.setText(displayName);
                textView.setTextColor(context.getColor(R.color.sit30_chat_text_osnov));
                String city = user.getCity();
                // The city line is made visible only for a non-empty city; otherwise its
                // visibility is left as the layout defines it, and the same holds for each
                // optional row below.
                if (city != null && !city.isEmpty()) {
                    textView2.setText(city);
                    textView2.setVisibility(View.VISIBLE);
                }
                // Admin is checked first, so a user flagged as both admin and moderator gets the
                // orange Admin pill and no Moderator pill; the corner radius of 50 rounds the
                // badge background.
                if (user.getIsAdmin() == 1) {
                    textView3.setText("Admin");
                    android.graphics.drawable.GradientDrawable pillDrawable = new android.graphics.drawable.GradientDrawable();
                    pillDrawable.setCornerRadius(50f);
                    pillDrawable.setColor(android.graphics.Color.parseColor("#FF9800"));
                    textView3.setBackground(pillDrawable);
                    textView3.setVisibility(View.VISIBLE);
                } else if (user.getIsModerator() == 1) {
                    textView3.setText("Moderator");
                    android.graphics.drawable.GradientDrawable pillDrawable = new android.graphics.drawable.GradientDrawable();
                    pillDrawable.setCornerRadius(50f);
                    pillDrawable.setColor(android.graphics.Color.parseColor("#00803D"));
                    textView3.setBackground(pillDrawable);
                    textView3.setVisibility(View.VISIBLE);
                }
                String idId = user.getIdId();
                // The ID line is skipped for staff: a moderator with idId 42 shows the Moderator
                // badge but no ID line, while a regular user with the same idId shows ID: 42.
                if (idId != null && !idId.isEmpty() && user.getIsAdmin() != 1 && user.getIsModerator() != 1) {
                    textView4.setText("ID: " + idId);
                    textView4.setVisibility(View.VISIBLE);
                }
                // Any nonzero value counts as subscribed, so a value of 2 also reveals a logo;
                // hasSub records whether at least one of the three logos became visible.
                boolean hasSub = false;
                if (user.getIsPay() != 0) {
                    imageView2.setVisibility(View.VISIBLE);
                    hasSub = true;
                }
                if (user.getIsPaySch() != 0) {
                    imageView3.setVisibility(View.VISIBLE);
                    hasSub = true;
                }
                if (user.getIsPayMaggi() != 0) {
                    imageView4.setVisibility(View.VISIBLE);
                    hasSub = true;
                }
                // The subscriptions container is revealed only when it holds a visible logo, so an
                // empty row does not appear.
                if (hasSub) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // hasInfo plays the same role for the day, age, weight and height rows, and
                // infoColor is read once and applied to each shown value.
                boolean hasInfo = false;
                int infoColor = context.getColor(R.color.sit30_chat_text_osnov);
                // Day and age appear only when greater than zero; a value of 0 or below leaves
                // that row as the layout defines it.
                if (user.getDay() > 0) {
                    String daysLabel = app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_day, "day");
                    tvDayLabel.setText(daysLabel);
                    tvDayValue.setText(String.valueOf(user.getDay()));
                    tvDayValue.setTextColor(infoColor);
                    llDay.setVisibility(View.VISIBLE);
                    hasInfo = true;
                }
                if (user.getAge() > 0) {
                    tvAgeLabel.setText(app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_age, "age"));
                    tvAgeValue.setText(String.valueOf(user.getAge()));
                    tvAgeValue.setTextColor(infoColor);
                    llAge.setVisibility(View.VISIBLE);
                    hasInfo = true;
                }
                if (user.isIsShowVes()) {
                    // Weight needs both the show flag and a non-empty string; the value is joined
                    // to the localized unit with a space, so 70 becomes 70 followed by a space and
                    // the kg string.
                    String weight = user.getThisVes();
                    if (weight != null && !weight.isEmpty()) {
                        tvWeightLabel.setText(app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_ves, "ves"));
                        tvWeightValue.setText(weight + " " + app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_kg, "kg"));
                        tvWeightValue.setTextColor(infoColor);
                        llWeight.setVisibility(View.VISIBLE);
                        hasInfo = true;
                    }
                }
                // Height uses the numeric getRost instead of a string and needs it above zero as
                // well as the show flag; 180 is rendered as 180, a space, and the cm string.
                if (user.isIsShowRost() && user.getRost() > 0) {
                    tvHeightLabel.setText(app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_growth, "growth"));
                    tvHeightValue.setText(user.getRost() + " " + app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_cm, "cm"));
                    tvHeightValue.setTextColor(infoColor);
                    llHeight.setVisibility(View.VISIBLE);
                    hasInfo = true;
                }
                if (hasInfo) {
                    // The divider is revealed together with the info block, keeping the two in
                    // step.
                    divider.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.VISIBLE);
                }
                String urlProfile = user.getUrlProfile();
                // The site button appears only for a non-empty profile URL; it gets a green
                // rounded background and hands the URL and context to ActionClickListener in mode
                // 0.
                if (urlProfile != null && !urlProfile.isEmpty()) {
                    tvProfileSite.setText(app.chat.util.ChatSupport.getLocalizedString(R.string.sit30_chat_profile_on_site, "profile_on_site"));
                    tvProfileSite.setVisibility(View.VISIBLE);
                    android.graphics.drawable.GradientDrawable siteButtonBg = new android.graphics.drawable.GradientDrawable();
                    siteButtonBg.setCornerRadius(12f);
                    siteButtonBg.setColor(android.graphics.Color.parseColor("#00803D"));
                    tvProfileSite.setBackground(siteButtonBg);
                    tvProfileSite.setOnClickListener(new ActionClickListener(0, urlProfile, context));
                }
                ((AlertDialogParams) builder.c).customView = dialogView;
                final Dialog dialog = builder.e();
                dialog.show();
                // getWindow() is checked before styling; the transparent window background leaves
                // only the inflated layout's own drawing visible, and BOTTOM gravity anchors the
                // dialog to the lower screen edge.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                break;
            }
            // Forwards an emoji pick to the host's callback, cast to EmojiSelectListener, together
            // with the host's EmojiImageView and the MenuEntry carried in data.
            default: {
                EmojiPickerHost pickerHost = (EmojiPickerHost) target;
                EmojiCallbackHolder holder = (EmojiCallbackHolder) pickerHost.callbackHolder;
                // If either the callback holder or the image view is still null, the click is
                // dropped without error.
                if (holder != null) {
                    EmojiImageView imageView = (EmojiImageView) pickerHost.emojiImageView;
                    if (imageView != null) {
                        MenuEntry emojiEntry = (MenuEntry) data;
                        EmojiSelectListener callback = (EmojiSelectListener) holder;
                        callback.onEmojiSelected(imageView, emojiEntry);
                    }
                }
                break;
            }
        }
    }
}
