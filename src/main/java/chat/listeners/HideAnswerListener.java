/*
 * Saves the hide-answers switch for the current post, pushes the value into the activity and its
 * adapter, then redraws every row.
 */
package chat.listeners;

import android.widget.CompoundButton;

import app.chat.util.ChatConfig;

import chat.ui.ChatAdapter;

import net.quavilin.chat.ui.ChatActivity;

public final class HideAnswerListener
        implements CompoundButton.OnCheckedChangeListener {
    public final ChatActivity activity;

    public HideAnswerListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl2) {
        final ChatActivity chatActivity = this.activity;
        // Stored per post, e.g. post 42 uses the key HIDE_ANSWER_42, with the value "1" or "0".
        String key = "HIDE_ANSWER_" + chatActivity.postId;
        ChatConfig.getInstance().storage.putString(key, bl2 ? "1" : "0");
        chatActivity.hideAnswers = bl2;
        ChatAdapter adapter = chatActivity.chatAdapter;
        adapter.replyMode = bl2;
        adapter.notifyDataSetChanged();
    }
}
