/*
 * Shows a bottom-placed profile dialog for the user behind one chat entry. On click it inflates
 * the profile layout and fills it from the stored ObjChat. Avatar, name, city, badge, ID,
 * subscription logos, the day, age, weight and height rows, and a profile-site button are each
 * filled independently from the getters. Rows are only ever switched to VISIBLE, so a row with no
 * data keeps whatever visibility the layout gives it. The holder supplies the Context, which must
 * be an Activity.
 */
package chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import app.chat.util.ChatSupport;
import app.ui2.CircleOutlineProvider;
import app.chat.ChatPreviewClickListener;
import app.chat.ActionClickListener;

import dialogs.AlertDialogParams;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

import images.ImageLoader;
import images.ImageRequest;

/**
 * Built once per row with a fixed ObjChat; the dialog reads the chat's getters at click time, so
 * it shows the values the object holds when tapped, not when the listener was made.
 */
public final class ChatProfileClickListener implements View.OnClickListener {
    
    // Every action shows the same user profile dialog
    public final int action;
    /**
     * Only its context is used, and that is cast to Activity below, so a holder built on a
     * non-Activity context makes onClick throw ClassCastException.
     */
    public final ChatAdapter holder;
    /**
     * Must not be null, since every getter call in onClick goes through it with no null check.
     */
    public final ObjChat chat;
    
    /**
     * No argument is checked here; bad values only surface when the row is tapped.
     */
    public ChatProfileClickListener(ChatAdapter holder, ObjChat chat, int action) {
        this.action = action;
        this.holder = holder;
        this.chat = chat;
    }
    
    @Override
    public void onClick(View v) {
        // Case 0 and the default branch run the same steps, so the action value does not change
        // what the user sees.
        switch (action) {
            case 0: {
                Context context = holder.context;
                // Each click makes a new builder and a new dialog; nothing is reused, so every tap
                // shows another dialog.
                z6_2 builder = new z6_2(context);
                // Inflate the custom layout
                android.app.Activity activity = (android.app.Activity) context;
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated with a null parent, so the layout's root gets no parent layout params
                // at this point; the dialog becomes its host later.
                View dialogView = inflater.inflate(R.layout.sit30_chat_dialog_user_profile, null);
                
                // Each lookup relies on the id existing in sit30_chat_dialog_user_profile; a
                // missing id gives null and a NullPointerException when that view is first used.
                ImageView ivAvatar = dialogView.findViewById(R.id.iv_avatar);
                TextView tvName = dialogView.findViewById(R.id.tv_name);
                TextView tvCity = dialogView.findViewById(R.id.tv_city);
                TextView tvBadge = dialogView.findViewById(R.id.tv_badge);
                TextView tvUserId = dialogView.findViewById(R.id.tv_user_id);
                android.widget.LinearLayout llSubscriptions =
                    dialogView.findViewById(R.id.ll_subscriptions);
                ImageView ivSitLogo = dialogView.findViewById(R.id.iv_sit_logo);
                ImageView ivSchLogo = dialogView.findViewById(R.id.iv_sch_logo);
                ImageView ivMaggiLogo = dialogView.findViewById(R.id.iv_maggi_logo);
                
                // Views for info section
                View divider = dialogView.findViewById(R.id.divider);
                android.widget.LinearLayout llInfo = dialogView.findViewById(
                    R.id.ll_info);
                android.widget.LinearLayout llDay = dialogView.findViewById(
                    R.id.ll_day);
                TextView tvDayLabel = dialogView.findViewById(
                    R.id.tv_day_label);
                TextView tvDayValue = dialogView.findViewById(
                    R.id.tv_day_value);
                android.widget.LinearLayout llAge = dialogView.findViewById(
                    R.id.ll_age);
                TextView tvAgeLabel = dialogView.findViewById(
                    R.id.tv_age_label);
                TextView tvAgeValue = dialogView.findViewById(
                    R.id.tv_age_value);
                android.widget.LinearLayout llWeight = dialogView.findViewById(
                    R.id.ll_weight);
                TextView tvWeightLabel =
                    dialogView.findViewById(R.id.tv_weight_label);
                TextView tvWeightValue =
                    dialogView.findViewById(R.id.tv_weight_value);
                android.widget.LinearLayout llHeight = dialogView.findViewById(
                    R.id.ll_height);
                TextView tvHeightLabel =
                    dialogView.findViewById(R.id.tv_height_label);
                TextView tvHeightValue =
                    dialogView.findViewById(R.id.tv_height_value);
                TextView tvProfileSite = dialogView.findViewById(
                    R.id.tv_profile_site);
                    
                // Make avatar circular
                android.graphics.drawable.GradientDrawable circleDrawable =
                    new android.graphics.drawable.GradientDrawable();
                // The grey oval is the avatar's backdrop while no image is loaded, or for good
                // when there is no URL.
                circleDrawable.setShape(android.graphics.drawable
                    .GradientDrawable.OVAL);
                circleDrawable.setColor(android.graphics.Color
                    .parseColor("#E0E0E0"));
                ivAvatar.setBackground(circleDrawable);
                // Clipping to the outline makes the loaded image take the circle shape of the
                // outline provider instead of drawing square over the oval.
                ivAvatar.setClipToOutline(true);
                ivAvatar.setOutlineProvider(new CircleOutlineProvider(2));
                    
                final ObjChat currentChat = chat;
                
                // Load avatar image
                final String avatarUrl = currentChat.getImgPath();
                
                // Null and "" both skip loading, so the avatar shows only the grey circle and
                // whatever the layout itself sets.
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    ImageRequest request = ImageLoader.getInstance().load(avatarUrl);
                    // The placeholder shows while the request runs.
                    request.placeholder(R.drawable.sit30_chat_ic_person_circle);
                    request.into(ivAvatar, null);
                }
                
                // Make avatar clickable if it has an image
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    // Tapping the avatar passes the chat and the same URL on; with no URL the
                    // avatar gets no listener here.
                    ivAvatar.setOnClickListener(new ChatPreviewClickListener(
                        context, currentChat, avatarUrl));
                }
                
                // Set name and remove "null" if present
                String fullName = currentChat.getName();
                
                // Whitespace-only names and "null" in any case become "no name": "  " and "NULL"
                // both do, while "Nullah" is kept. Only the check trims, so " Ann " is shown with
                // its spaces.
                if (fullName == null || fullName.trim().isEmpty() ||
                        fullName.equalsIgnoreCase("null")) {
                    fullName = "no name";
                }
                
                tvName.setText(fullName);
                
                // Use the main text color for the name
                tvName.setTextColor(context.getColor(
                        R.color.sit30_chat_text_osnov));
                        
                // Load city
                String headersFamily = currentChat.getCity();
                
                // Show city if present
                if (headersFamily != null && !headersFamily.isEmpty()) {
                    // A city of only spaces passes this check and is shown as blank-looking text.
                    tvCity.setText(headersFamily);
                    tvCity.setVisibility(View.VISIBLE);
                }
                
                // Show badge if admin or moderator
                if (currentChat.getIsAdmin() == 1) {
                    // Admin is checked first, so a user with both flags at 1 gets only the orange
                    // Admin badge; values other than exactly 1, such as 2, show no badge.
                    tvBadge.setText("Admin");
                    android.graphics.drawable.GradientDrawable
                    badgeDrawable =
                        new android.graphics.drawable.GradientDrawable();
                    // The radius is in pixels, so the rounding does not scale with screen density.
                    badgeDrawable.setCornerRadius(50f);
                    badgeDrawable.setColor(android.graphics.Color
                        .parseColor("#FF9800"));
                    tvBadge.setBackground(badgeDrawable);
                    tvBadge.setVisibility(View.VISIBLE);
                } else if (currentChat.getIsModerator() == 1) {
                    tvBadge.setText("Moderator");
                    android.graphics.drawable.GradientDrawable
                    badgeDrawable =
                        new android.graphics.drawable.GradientDrawable();
                    badgeDrawable.setCornerRadius(50f);
                        
                    // Moderator color (green)
                    badgeDrawable.setColor(android.graphics.Color
                        .parseColor("#00803D"));
                    tvBadge.setBackground(badgeDrawable);
                    tvBadge.setVisibility(View.VISIBLE);
                }
                
                // Show user_id only if not admin or moderator
                String userId = currentChat.getIdId();
                
                // Staff never see an ID: with isAdmin or isModerator at 1 it stays hidden even
                // when getIdId returns "42", while a plain user with "42" shows "ID: 42".
                if (userId != null && !userId.isEmpty() &&
                        currentChat.getIsAdmin() != 1 &&
                        currentChat.getIsModerator() != 1) {
                    tvUserId.setText("ID: " + userId);
                    tvUserId.setVisibility(View.VISIBLE);
                }
                
                // Check payment info and show subscription icons
                boolean hasAnySubscription = false;
                
                // Any non-zero value counts, negative ones included; only 0 leaves a logo hidden.
                if (currentChat.getIsPay() != 0) {
                    ivSitLogo.setVisibility(View.VISIBLE);
                    hasAnySubscription = true;
                }
                
                if (currentChat.getIsPaySch() != 0) {
                    ivSchLogo.setVisibility(View.VISIBLE);
                    hasAnySubscription = true;
                }
                
                if (currentChat.getIsPayMaggi() != 0) {
                    ivMaggiLogo.setVisibility(
                        View.VISIBLE);
                    hasAnySubscription = true;
                }
                
                // The subscription row appears only when at least one of the three logos was made
                // visible above.
                if (hasAnySubscription) {
                    llSubscriptions.setVisibility(View.VISIBLE);
                }
                
                // Check if any info to display and show info section
                boolean hasAnyInfo = false;
                
                // Populate info section in custom layout
                // Day
                int textColor = context.getColor(R.color.sit30_chat_text_osnov);
                
                // Zero and negative day values leave the row hidden; 7 shows the label and "7".
                if (currentChat.getDay() > 0) {
                    tvDayLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_day, "day"));
                    tvDayValue.setText(
                        String.valueOf(currentChat.getDay()));
                    // textColor is read once and shared by all four value fields.
                    tvDayValue.setTextColor(textColor);
                    llDay.setVisibility(View.VISIBLE);
                    hasAnyInfo = true;
                }
                
                // Age
                if (currentChat.getAge() > 0) {
                    // Same rule as day: age 0 leaves the row hidden, 30 shows "30".
                    tvAgeLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_age, "age"));
                    tvAgeValue.setText(
                        String.valueOf(currentChat.getAge()));
                    tvAgeValue.setTextColor(textColor);
                    llAge.setVisibility(View.VISIBLE);
                    hasAnyInfo = true;
                }
                
                // Weight
                if (currentChat.isIsShowVes()) {
                    // Weight needs both the show flag and a non-empty string; the text is not
                    // checked as a number, so "72" is shown as "72", a space and the kg string.
                    String weight = currentChat.getThisVes();
                    
                    if (weight != null && !weight.isEmpty()) {
                        tvWeightLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_ves, "ves"));
                        tvWeightValue.setText(weight + " " + ChatSupport.getLocalizedString(R.string.sit30_chat_kg, "kg"));
                        tvWeightValue.setTextColor(textColor);
                        llWeight.setVisibility(View.VISIBLE);
                        hasAnyInfo = true;
                    }
                }
                
                // Height
                if (currentChat.isIsShowRost() && currentChat.getRost() > 0) {
                    // Height needs the show flag and a value above 0; 180 shows "180", a space and
                    // the cm string, while 180 with the flag off stays hidden.
                    tvHeightLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_growth,
                                              "growth"));
                    tvHeightValue.setText(currentChat.getRost() + " " + ChatSupport.getLocalizedString(R.string.sit30_chat_cm, "cm"));
                    tvHeightValue.setTextColor(textColor);
                    llHeight.setVisibility(View.VISIBLE);
                    hasAnyInfo = true;
                }
                
                // Show info section if any info available
                if (hasAnyInfo) {
                    // Divider and info block are shown together, and only when at least one of the
                    // four rows above was filled.
                    divider.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.VISIBLE);
                }
                
                // Show profile site button if URL exists
                String profileUrl = currentChat.getUrlProfile();
                
                // No button is shown for a null or empty URL; the URL's format is not checked.
                if (profileUrl != null && !profileUrl.isEmpty()) {
                    tvProfileSite.setText(
                        ChatSupport.getLocalizedString(R.string.sit30_chat_profile_on_site,
                            "profile_on_site"));
                    tvProfileSite.setVisibility(View.VISIBLE);
                        
                    // Create dark green rounded drawable
                    android.graphics.drawable.GradientDrawable
                    profileSiteDrawable =
                        new android.graphics.drawable.GradientDrawable();
                    // 12 px corners, fixed in pixels like the badge's.
                    profileSiteDrawable.setCornerRadius(12f);
                    profileSiteDrawable.setColor(android.graphics.Color
                        .parseColor("#00803D"));
                    tvProfileSite.setBackground(profileSiteDrawable);
                    // The click goes to ActionClickListener with action 0 and this URL.
                    tvProfileSite.setOnClickListener(new ActionClickListener(0,
                                                         profileUrl, context));
                }
                
                // Attach the custom layout to the builder
                ((AlertDialogParams) builder.c).view = dialogView;
                
                // Show dialog
                android.app.Dialog dialog = builder.e();
                // The window is adjusted only after show(); getWindow() can return null, and both
                // changes are then skipped.
                dialog.show();
                
                // Remove background card
                if (dialog.getWindow() != null) {
                    // A transparent window background lets only the inflated layout's own
                    // background show, and BOTTOM gravity places the dialog at the foot of the
                    // screen.
                    dialog.getWindow().setBackgroundDrawable(new android.graphics.
                            drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
                }
                
                // Ends case 0; the default branch is never reached for action 0.
                break;
            }
                
            // Runs for every action other than 0 and repeats case 0 step for step with renamed
            // locals, so a change made to the dialog in one branch must also be made in the other
            // to keep both actions alike.
            default: {
                Context context = holder.context;
                // As in case 0, a fresh builder and dialog per tap.
                z6_2 builder = new z6_2(context);
                // Inflate the custom layout
                android.app.Activity activity = (android.app.Activity) context;
                LayoutInflater inflater = activity.getLayoutInflater();
                // Same layout id as case 0, so both actions use the same views.
                View dialogView = inflater.inflate(R.layout.sit30_chat_dialog_user_profile, null);
                
                ImageView ivAvatar = dialogView.findViewById(R.id.iv_avatar);
                TextView tvName = dialogView.findViewById(R.id.tv_name);
                TextView tvCity = dialogView.findViewById(R.id.tv_city);
                TextView tvBadge = dialogView.findViewById(R.id.tv_badge);
                TextView tvUserId = dialogView.findViewById(R.id.tv_user_id);
                android.widget.LinearLayout llSubscriptions =
                    dialogView.findViewById(R.id.ll_subscriptions);
                ImageView ivSitLogo = dialogView.findViewById(R.id.iv_sit_logo);
                ImageView ivSchLogo = dialogView.findViewById(R.id.iv_sch_logo);
                ImageView ivMaggiLogo = dialogView.findViewById(R.id.iv_maggi_logo);
                
                // Views for info section
                View divider = dialogView.findViewById(R.id.divider);
                android.widget.LinearLayout llInfo = dialogView.findViewById(
                    R.id.ll_info);
                android.widget.LinearLayout llDay = dialogView.findViewById(
                    R.id.ll_day);
                TextView tvDayLabel = dialogView.findViewById(
                    R.id.tv_day_label);
                TextView tvDayValue = dialogView.findViewById(
                    R.id.tv_day_value);
                android.widget.LinearLayout llAge = dialogView.findViewById(
                    R.id.ll_age);
                TextView tvAgeLabel = dialogView.findViewById(
                    R.id.tv_age_label);
                TextView tvAgeValue = dialogView.findViewById(
                    R.id.tv_age_value);
                android.widget.LinearLayout llWeight = dialogView.findViewById(
                    R.id.ll_weight);
                TextView tvWeightLabel =
                    dialogView.findViewById(R.id.tv_weight_label);
                TextView tvWeightValue =
                    dialogView.findViewById(R.id.tv_weight_value);
                android.widget.LinearLayout llHeight = dialogView.findViewById(
                    R.id.ll_height);
                TextView tvHeightLabel =
                    dialogView.findViewById(R.id.tv_height_label);
                TextView tvHeightValue =
                    dialogView.findViewById(R.id.tv_height_value);
                TextView tvProfileSite = dialogView.findViewById(
                    R.id.tv_profile_site);
                    
                // Make avatar circular
                android.graphics.drawable.GradientDrawable circleDrawable =
                    new android.graphics.drawable.GradientDrawable();
                circleDrawable.setShape(android.graphics.drawable
                    .GradientDrawable.OVAL);
                circleDrawable.setColor(android.graphics.Color
                    .parseColor("#E0E0E0"));
                ivAvatar.setBackground(circleDrawable);
                // The clip must stay enabled for the outline provider to shape the image.
                ivAvatar.setClipToOutline(true);
                ivAvatar.setOutlineProvider(new CircleOutlineProvider(2));
                    
                final ObjChat currentChat = chat;
                
                // Load avatar image
                final String avatarUrl2 = currentChat.getImgPath();
                
                // avatarUrl2 is read once and used both for loading and for the click listener
                // below, so both see the same URL.
                if (avatarUrl2 != null && !avatarUrl2.isEmpty()) {
                    ImageRequest request = ImageLoader.getInstance().load(avatarUrl2);
                    request.placeholder(R.drawable.sit30_chat_ic_person_circle);
                    request.into(ivAvatar, null);
                }
                
                // Make avatar clickable if it has an image
                if (avatarUrl2 != null && !avatarUrl2.isEmpty()) {
                    // Skipped when avatarUrl2 is null or empty; a tap on the avatar then does
                    // nothing from this code.
                    ivAvatar.setOnClickListener(new ChatPreviewClickListener(
                        context, currentChat, avatarUrl2));
                }
                
                // Set name and remove "null" if present
                String fullName = currentChat.getName();
                
                // A null name and "null" both display "no name"; "Bob" displays unchanged.
                if (fullName == null || fullName.trim().isEmpty() ||
                        fullName.equalsIgnoreCase("null")) {
                    fullName = "no name";
                }
                
                tvName.setText(fullName);
                
                // Use the main text color for the name
                tvName.setTextColor(context.getColor(
                        R.color.sit30_chat_text_osnov));
                        
                // Load city
                String headersFamily = currentChat.getCity();
                
                // Show city if present
                if (headersFamily != null && !headersFamily.isEmpty()) {
                    // The city is set as given, with no trimming.
                    tvCity.setText(headersFamily);
                    tvCity.setVisibility(View.VISIBLE);
                }
                
                // Show badge if admin or moderator
                if (currentChat.getIsAdmin() == 1) {
                    // Orange for Admin, green for Moderator; a user with neither flag at 1 keeps
                    // the badge's layout visibility and text.
                    tvBadge.setText("Admin");
                    android.graphics.drawable.GradientDrawable
                    badgeDrawable =
                        new android.graphics.drawable.GradientDrawable();
                    badgeDrawable.setCornerRadius(50f);
                    badgeDrawable.setColor(android.graphics.Color
                        .parseColor("#FF9800"));
                    tvBadge.setBackground(badgeDrawable);
                    tvBadge.setVisibility(View.VISIBLE);
                } else if (currentChat.getIsModerator() == 1) {
                    tvBadge.setText("Moderator");
                    android.graphics.drawable.GradientDrawable
                    badgeDrawable =
                        new android.graphics.drawable.GradientDrawable();
                    badgeDrawable.setCornerRadius(50f);
                        
                    // Moderator color (green)
                    badgeDrawable.setColor(android.graphics.Color
                        .parseColor("#00803D"));
                    tvBadge.setBackground(badgeDrawable);
                    tvBadge.setVisibility(View.VISIBLE);
                }
                
                // Show user_id only if not admin or moderator
                String userId = currentChat.getIdId();
                
                // All three conditions must hold; an empty ID hides the line for plain users too.
                if (userId != null && !userId.isEmpty() &&
                        currentChat.getIsAdmin() != 1 &&
                        currentChat.getIsModerator() != 1) {
                    tvUserId.setText("ID: " + userId);
                    tvUserId.setVisibility(View.VISIBLE);
                }
                
                // Check payment info and show subscription icons
                boolean hasAnySubscription = false;
                
                // The three checks are independent, so one, two or all three logos can show.
                if (currentChat.getIsPay() != 0) {
                    ivSitLogo.setVisibility(View.VISIBLE);
                    hasAnySubscription = true;
                }
                
                if (currentChat.getIsPaySch() != 0) {
                    ivSchLogo.setVisibility(View.VISIBLE);
                    hasAnySubscription = true;
                }
                
                if (currentChat.getIsPayMaggi() != 0) {
                    ivMaggiLogo.setVisibility(
                        View.VISIBLE);
                    hasAnySubscription = true;
                }
                
                // hasAnySubscription is only ever set to true within one click, never reset.
                if (hasAnySubscription) {
                    llSubscriptions.setVisibility(View.VISIBLE);
                }
                
                // Check if any info to display and show info section
                boolean hasAnyInfo = false;
                
                // Populate info section in custom layout
                // Day
                int textColor = context.getColor(R.color.sit30_chat_text_osnov);
                
                // Rows are filled in day, age, weight, height order, but their order on screen
                // comes from the layout.
                if (currentChat.getDay() > 0) {
                    tvDayLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_day, "day"));
                    tvDayValue.setText(
                        String.valueOf(currentChat.getDay()));
                    tvDayValue.setTextColor(textColor);
                    llDay.setVisibility(View.VISIBLE);
                    hasAnyInfo = true;
                }
                
                // Age
                if (currentChat.getAge() > 0) {
                    tvAgeLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_age, "age"));
                    tvAgeValue.setText(
                        String.valueOf(currentChat.getAge()));
                    tvAgeValue.setTextColor(textColor);
                    llAge.setVisibility(View.VISIBLE);
                    hasAnyInfo = true;
                }
                
                // Weight
                if (currentChat.isIsShowVes()) {
                    // getThisVes is called only when isIsShowVes is true.
                    String weight = currentChat.getThisVes();
                    
                    if (weight != null && !weight.isEmpty()) {
                        tvWeightLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_ves, "ves"));
                        tvWeightValue.setText(weight + " " + ChatSupport.getLocalizedString(R.string.sit30_chat_kg, "kg"));
                        tvWeightValue.setTextColor(textColor);
                        llWeight.setVisibility(View.VISIBLE);
                        hasAnyInfo = true;
                    }
                }
                
                // Height
                if (currentChat.isIsShowRost() && currentChat.getRost() > 0) {
                    // Both parts are required; a negative height is treated like 0.
                    tvHeightLabel.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_growth,
                                              "growth"));
                    tvHeightValue.setText(currentChat.getRost() + " " + ChatSupport.getLocalizedString(R.string.sit30_chat_cm, "cm"));
                    tvHeightValue.setTextColor(textColor);
                    llHeight.setVisibility(View.VISIBLE);
                    hasAnyInfo = true;
                }
                
                // Show info section if any info available
                if (hasAnyInfo) {
                    // With hasAnyInfo false, divider and info block keep the layout's visibility,
                    // since no row inside was filled.
                    divider.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.VISIBLE);
                }
                
                // Show profile site button if URL exists
                String profileUrl2 = currentChat.getUrlProfile();
                
                // profileUrl2 is passed unchanged to ActionClickListener below.
                if (profileUrl2 != null && !profileUrl2.isEmpty()) {
                    tvProfileSite.setText(
                        ChatSupport.getLocalizedString(R.string.sit30_chat_profile_on_site,
                            "profile_on_site"));
                    tvProfileSite.setVisibility(View.VISIBLE);
                        
                    // Create dark green rounded drawable
                    android.graphics.drawable.GradientDrawable
                    profileSiteDrawable =
                        new android.graphics.drawable.GradientDrawable();
                    profileSiteDrawable.setCornerRadius(12f);
                    profileSiteDrawable.setColor(android.graphics.Color
                        .parseColor("#00803D"));
                    tvProfileSite.setBackground(profileSiteDrawable);
                    // Same action code 0 as in case 0.
                    tvProfileSite.setOnClickListener(new ActionClickListener(0,
                                                         profileUrl2, context));
                }
                
                // Attach the custom layout to the builder
                ((AlertDialogParams) builder.c).view = dialogView;
                
                // Show dialog
                android.app.Dialog dialog = builder.e();
                // show() comes before the window changes, as in case 0.
                dialog.show();
                
                // Remove background card
                if (dialog.getWindow() != null) {
                    // Same transparent background and bottom gravity as case 0, applied only when
                    // a window exists.
                    dialog.getWindow().setBackgroundDrawable(new android.graphics.
                            drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
                }
                
                // Ends the default branch; since every action value reaches one of the two
                // branches, each click shows a dialog.
                break;
            }
                
        }
    }
}
